/*
 * Runs a receivables screen. A salesman picks one of their customers, sees that customer's
 * documents from the local receivable table, and records cash, giro, transfer, adjustment and
 * return payments against one document. Customer, receivable and session rows are read into
 * parallel ArrayLists held as fields. Every query also filters by the salesman, division and
 * device taken from tbl_temp. A list1 click loads a customer's documents and totals, and a list2
 * click fills the edit form from one row. The save button validates the form, updates the row and
 * reloads the lists and totals, and a navigation drawer links to the app's other screens.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Extends plain Activity, so the toolbar action bar comes from an AppCompatDelegate built in
 * onCreate. Most state lives in fields shared between the lifecycle methods, the list listeners
 * and the query helpers. Each query helper clears and refills its lists, so a caller must read a
 * list straight after the helper that filled it, before any other helper runs.
 */
public class AccountReceivable extends Activity implements View.OnClickListener{

    /**
     * One SQLite handle field reused by every helper and drawer case. Each of them opens the
     * database, runs its statement and closes it again, so the field does not stay open between
     * calls.
     */
    private SQLiteDatabase mydb;
    /**
     * Date picker for the giro due date. It is rebuilt in onCreate and in onResume, and onClick
     * shows it when edit_giroDate is tapped.
     */
    private DatePickerDialog setDatePickerDialog;
    /**
     * Formats the picked giro date as yyyy-MM-dd with Locale.US, so the digits written into the
     * field, and later saved as giroDueDate, are ASCII whatever the device locale.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Name passed to openOrCreateDatabase in every helper and drawer case, so all reads and writes
     * here go to this one database.
     */
    private String DBNAME = "db_nexsfa";
    /**
     * Set only in kalkulasi. The list2 click uses it to format amounts. That works because list2
     * can only have rows after a list1 click, and that click runs kalkulasi before list2 is
     * clickable.
     */
    private dotthree dotThree;
    /**
     * Length of the search text, set on each keystroke and compared with each customer name's
     * length in the filter.
     */
    int textlength = 0;
    /**
     * Search box above list1; its watcher filters the customer rows on every change.
     */
    EditText ed;
    /**
     * Holds the current search listener so onResume can remove the previous one before adding its
     * own to the same field.
     */
    TextWatcher searchWatcher;
    /**
     * list1 lists customers and list2 the chosen customer's documents. Both adapters are replaced
     * with new ones on every reload rather than updated in place.
     */
    ListView list1 = null;
    ListView list2 = null;
    /**
     * Backing array for list1 rows. myAdapter reads it by position, so it must be reassigned
     * before a new myAdapter is set.
     */
    String[] lv_arrayarray = new String[] { };
    /**
     * Backing array for list2 rows, read by myAdapter2 the same way. Each refresh sets it from
     * arraytampung2 and then builds a new adapter.
     */
    String[] lv_arrayarray2 = new String[] { };
    /**
     * Read-only labels. The txt_kanan_ views without all in their names show the selected
     * customer's totals. Those with all show totals over every customer of the salesman, division
     * and device. kalkulasi writes all sixteen.
     */
    TextView txt_documentType,txt_collectionlistdocnumber,txt_divisionName,txt_kanan_adjustment, txt_kanan_allgiro, txt_kanan_cash, txt_kanan_alltransfer,
            txt_kanan_receivable, txt_kanan_totalamountdue, txt_documentNumber, txt_customerName, txt_date, txt_amount, txt_amountdue,
            txt_kanan_transfer, txt_kanan_giro, txt_kanan_retur, txt_kanan_retur2,txt_kanan_alladjustment, txt_kanan_allretur,
            txt_kanan_allretur2,txt_kanan_allreceivable, txt_kanan_alltotalamountdue, txt_kanan_allcash;
    /**
     * Editable payment form for the selected document. The list2 click fills these fields from the
     * rcv_ lists, and onClick reads them back into the str_ fields before saving.
     */
    EditText edit_remark, edit_cash, edit_giroPay, edit_gironumber, edit_giroBank, edit_giroDate, edit_giroValue,
            edit_transferPay, edit_transferBank, edit_adjustment, edit_adjustmentremark, edit_returpay;
    /**
     * Hidden after a list1 click and shown after a list2 click, so a save can only start once a
     * document row is loaded into the form.
     */
    Button btn_save ;
    myAdapter myadp;
    myAdapter2 myadp2;
    /**
     * Running sums filled by kalkulasi. The first group covers the selected customer, and the
     * dbl_all group covers all customers of the salesman, division and device. dbl_amountdue
     * instead holds the amount due of the document loaded by the last list2 click and is the limit
     * in the overpayment check.
     */
    double  dbl_cashpay = 0,dbl_giropay  = 0 ,dbl_transferpay = 0,dbl_adjustment = 0,dbl_returpay = 0, dbl_returpotong = 0,dbl_totalreceivable = 0,dbl_totalamountdue = 0,
            dbl_amountdue,
            dbl_allcashpay= 0,dbl_allgiropay  = 0 ,dbl_alltransferpay = 0,dbl_alladjustment = 0,dbl_allreturpay = 0,dbl_allreturpotong = 0,dbl_alltotalreceivable = 0,
            dbl_alltotalamountdue= 0;
    /**
     * Form values copied from the edit fields in onClick and normalised there. updatereceivable
     * binds them in this order as the UPDATE parameters. str_txtdocumentNumber is the document
     * key, set by the list2 click without the counter suffix shown on screen.
     */
    String str_txtdocumentNumber
            , str_cashpay
            , str_remark
            , str_giropay
            , str_gironumber
            , str_girobank
            , str_girodate
            , str_girovalue
            , str_transferpay
            , str_transferbank
            , str_adjustment
            , str_adjustmentremark
            , str_returpay
            ;
    String str_alltxtdocumentNumber
            , str_allcashpay
            , str_allremark
            , str_allgiropay
            , str_allgironumber
            , str_allgirobank
            , str_allgirodate
            , str_allgirovalue
            , str_alltransferpay
            , str_alltransferbank
            , str_alladjustment
            , str_alladjustmentremark
            , str_allreturpay
            ;
    /**
     * Validation result for one save. onClick sets it true, each failed check sets it false, and
     * only a true value lets updatereceivable run. The confirm dialog's buttons also write it.
     */
    boolean flag = true;
    /**
     * Drawer built in onCreate. onBackPressed checks it for null, while onSaveInstanceState uses
     * it directly.
     */
    private Drawer result = null;
    /**
     * Row texts for list1, rebuilt by the setup code and by each search keystroke.
     */
    ArrayList<String> arraytampung = new ArrayList<String>();
    /**
     * Document numbers for list2, rebuilt from rcv_documentNumber after each load or save.
     */
    ArrayList<String> arraytampung2 = new ArrayList<String>();
    /**
     * Customer IDs and names in list1 display order. selectcustomer fills them with every customer
     * and the search watcher cuts them down to the matches. A list1 position therefore indexes
     * ar_customerID directly.
     */
    ArrayList<String> ar_customerID = new ArrayList<String>();
    ArrayList<String> ar_customerName = new ArrayList<String>();
    /**
     * Twenty-three parallel lists holding one receivable row per index. Each select helper clears
     * all of them and refills them from its own query, so the last helper called decides what they
     * hold. kalkulasi ends with selectreceivable so the list2 click sees the selected customer's
     * rows in list2 order.
     */
    ArrayList<String> rcv_documentType = new ArrayList<String>();
    ArrayList<String> rcv_collectionListDocNumber = new ArrayList<String>();
    ArrayList<String> rcv_collectCounter = new ArrayList<String>();
    ArrayList<String> rcv_divisionID = new ArrayList<String>();
    ArrayList<String> rcv_divisionName = new ArrayList<String>();
    ArrayList<String> rcv_paymentDate = new ArrayList<String>();
    ArrayList<String> rcv_remark = new ArrayList<String>();
    ArrayList<String> rcv_documentNumber = new ArrayList<String>();
    ArrayList<String> rcv_customerID = new ArrayList<String>();
    ArrayList<String> rcv_customerName = new ArrayList<String>();
    ArrayList<String> rcv_amount = new ArrayList<String>();
    ArrayList<String> rcv_amountDue = new ArrayList<String>();
    ArrayList<String> rcv_cashPay = new ArrayList<String>();
    ArrayList<String> rcv_giroPay = new ArrayList<String>();
    ArrayList<String> rcv_giroNo = new ArrayList<String>();
    ArrayList<String> rcv_giroBank = new ArrayList<String>();
    ArrayList<String> rcv_giroDueDate = new ArrayList<String>();
    ArrayList<String> rcv_giroValue = new ArrayList<String>();
    ArrayList<String> rcv_transfer = new ArrayList<String>();
    ArrayList<String> rcv_transferBank = new ArrayList<String>();
    ArrayList<String> rcv_adjustment = new ArrayList<String>();
    ArrayList<String> rcv_adjustmentRemark = new ArrayList<String>();
    ArrayList<String> rcv_returpay = new ArrayList<String>();
    /**
     * Columns of the tbl_temp session row read by selecttemp. onCreate copies index 0 of each into
     * the str_temp_ fields.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();
    /**
     * Set by a list1 click and built into the WHERE clause of selectreceivable,
     * selectreceivableforinvoice and selectreceivableforreturn.
     */
    String str_customerID;

    /**
     * Session values copied from tbl_temp in onCreate. Together with the device ID, the salesman
     * ID and division filter every customer and receivable query.
     */
    String
            str_temp_salesmanID,str_temp_salesmanName,str_temp_salesmanDivision,str_temp_salesmanType,str_temp_customerID,str_temp_customerName,str_temp_productID,
            str_temp_productName,str_temp_deviceid,salesmanType;

    /**
     * Builds the window, the toolbar and the drawer. Then, inside one try, it loads the session
     * row, binds the views, fills list1 and wires the search box and both list listeners. An
     * exception anywhere in that try skips the rest of the setup, and its stack trace text goes to
     * Helper.writeLog. onResume then binds the views and listeners again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before any view is inflated so the layouts below use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // FEATURE_NO_TITLE must be requested before setContentView adds content, which is why both
        // window calls come first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accountreceivable);

        // Callback for the AppCompatDelegate below. Its two notification methods do nothing and
        // its window hook returns null.
        final android.support.v7.app.AppCompatCallback callback = new android.support.v7.app.AppCompatCallback()  {
            @Override
            public void onSupportActionModeStarted(android.support.v7.view.ActionMode mode) {
            }

            @Override
            public void onSupportActionModeFinished(android.support.v7.view.ActionMode mode) {
            }

            @Override
            public android.support.v7.view.ActionMode onWindowStartingSupportActionMode(android.support.v7.view.ActionMode.Callback callback) {
                return null;
            }
        };

        // A plain Activity has no support action bar, so an AppCompatDelegate is created and given
        // the lifecycle call and the layout. The toolbar then becomes the delegate's support
        // action bar, which is why getSupportActionBar is called on the delegate.
        android.support.v7.app.AppCompatDelegate mDelegate = android.support.v7.app.AppCompatDelegate.create(this, callback);
        mDelegate.onCreate(savedInstanceState);
        mDelegate.setContentView(R.layout.accountreceivable);
        // The toolbar is looked up after the delegate set the layout. It is then handed to both
        // the delegate and the drawer builder.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mDelegate.setSupportActionBar(mToolbar);
        // The title goes on the delegate's action bar, which exists only after setSupportActionBar
        // above.
        mDelegate.getSupportActionBar().setTitle("Receivable");

        //================================================START MENU DRAWER============================================================//
        ParameterUtil.refreshData(getApplicationContext());
        // ParameterUtil.refreshData runs first so that getSalesmanType reads current values.
        // Salesman type TO gets a drawer without the Transaction Canvas item, identifier 11; any
        // other value gets the full list. The two branches otherwise match item for item and case
        // for case.
        if(ParameterUtil.getSalesmanType().equals("TO")) {

            // Items carry fixed identifiers that the click handler switches on: 99 home, 0 to 7
            // the feature screens, 98 exit, and 100 and 101 the sticky items. The order of items
            // in the drawer does not matter to the handler.
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withSavedInstance(savedInstanceState)
                    .withDisplayBelowStatusBar(true)
                    .withTranslucentStatusBar(false)
                    .withToolbar(mToolbar)
                    .withDrawerLayout(R.layout.material_drawer_fits_not)
                    .addDrawerItems(
                            new PrimaryDrawerItem().withName("Home").withIcon(FontAwesome.Icon.faw_home).withIdentifier(99),
                            new PrimaryDrawerItem().withName("Customer").withIcon(FontAwesome.Icon.faw_users).withIdentifier(0),
                            new PrimaryDrawerItem().withName("Transaction TO").withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(1),
                            new PrimaryDrawerItem().withName("Product").withIcon(FontAwesome.Icon.faw_shopping_cart).withIdentifier(2),
                            new PrimaryDrawerItem().withName("Salesman").withIcon(FontAwesome.Icon.faw_user).withIdentifier(3),
                            new PrimaryDrawerItem().withName("Receivables").withIcon(FontAwesome.Icon.faw_briefcase).withIdentifier(4),
                            new PrimaryDrawerItem().withName("Promotion").withIcon(FontAwesome.Icon.faw_percent).withIdentifier(5),
                            new PrimaryDrawerItem().withName("Questionnaire").withIcon(FontAwesome.Icon.faw_question).withIdentifier(6),
                            new PrimaryDrawerItem().withName("Consumer Promo").withIcon(FontAwesome.Icon.faw_comments_o).withIdentifier(7),
                            new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off).withIdentifier(98))


                    .addStickyDrawerItems(
                            new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
                            new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false)
                    )
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            // Each handled identifier sets present to false before acting. An
                            // identifier with no case leaves it true, and that value is returned
                            // to the drawer.
                            boolean present = true;

                            // getIdentifier returns a long, which is cast to int to switch on the
                            // fixed identifiers given above.
                            switch ((int)drawerItem.getIdentifier()) {
                                case 0 : {
                                    present = false;
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    // Each navigation case starts the next screen and then
                                    // finishes this one, so this screen is not kept behind it.
                                    finish();
                                    break;
                                }
                                case 1 : {
                                    present = false;
                                    // Both transaction entries pick the by-sequence screen when
                                    // the order-by-sequence parameter equals Y, and the plain
                                    // screen otherwise.
                                    if(ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }
                                    // After the transaction screen is started, the chosen mode is
                                    // written into the tbl_temp row that selecttemp reads, here
                                    // TO; the canvas entry in the other drawer writes CV instead.
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    finish();
                                    break;
                                }
                                case 2 : {
                                    present = false;
                                    Intent productIntent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(productIntent);
                                    finish();
                                    break;
                                }
                                case 3 : {
                                    present = false;
                                    Intent salesmanIntent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(salesmanIntent);
                                    finish();
                                    break;
                                }
                                case 4 : {
                                    present = false;
                                    // Choosing Receivables again starts a fresh copy of this
                                    // activity and finishes the current one, so every list and
                                    // total is reloaded from the database.
                                    Intent accReceivableIntent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(accReceivableIntent);
                                    finish();
                                    break;
                                }
                                case 5 : {
                                    present = false;
                                    Intent promotionIntent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(promotionIntent);
                                    finish();
                                    break;
                                }
                                case 6 : {
                                    present = false;
                                    Intent questionnaireIntent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(questionnaireIntent);
                                    finish();
                                    break;
                                }
                                case 7 : {
                                    present = false;
                                    Intent consumerpromoIntent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(consumerpromoIntent);
                                    finish();
                                    break;
                                }
                                case 99 : {
                                    present = false;
                                    Intent homeIntent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(homeIntent);
                                    finish();
                                    break;
                                }
                                case 98 : {
                                    present = false;
                                    // Exit finishes this activity and the activities below it in
                                    // the same task that share its affinity.
                                    finishAffinity();
                                    break;
                                }
                                case 100 : {
                                    present = false;
                                    Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
                                    // System Parameter opens Admin_Login and finishes this screen
                                    // like the other entries.
                                    startActivity(adminIntent);
                                    finish();
                                    break;
                                }
                                case 101 : {
                                    present = false;
                                    // Contact information only opens a dialog over this screen;
                                    // the activity is not finished and the drawer entry is not
                                    // selectable.
                                    final Dialog dialog = new Dialog(AccountReceivable.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    break;
                                }
                            }

                            return present;
                        }
                    })
                    .build();
        } else {

            // Same drawer setup as above, with Transaction Canvas, identifier 11, placed after
            // Transaction TO.
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withSavedInstance(savedInstanceState)
                    .withDisplayBelowStatusBar(true)
                    .withTranslucentStatusBar(false)
                    .withToolbar(mToolbar)
                    .withDrawerLayout(R.layout.material_drawer_fits_not)
                    .addDrawerItems(
                            new PrimaryDrawerItem().withName("Home").withIcon(FontAwesome.Icon.faw_home).withIdentifier(99),
                            new PrimaryDrawerItem().withName("Customer").withIcon(FontAwesome.Icon.faw_users).withIdentifier(0),
                            new PrimaryDrawerItem().withName("Transaction TO").withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(1),
                            new PrimaryDrawerItem().withName("Transaction Canvas").withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(11),
                            new PrimaryDrawerItem().withName("Product").withIcon(FontAwesome.Icon.faw_shopping_cart).withIdentifier(2),
                            new PrimaryDrawerItem().withName("Salesman").withIcon(FontAwesome.Icon.faw_user).withIdentifier(3),
                            new PrimaryDrawerItem().withName("Receivables").withIcon(FontAwesome.Icon.faw_briefcase).withIdentifier(4),
                            new PrimaryDrawerItem().withName("Promotion").withIcon(FontAwesome.Icon.faw_percent).withIdentifier(5),
                            new PrimaryDrawerItem().withName("Questionnaire").withIcon(FontAwesome.Icon.faw_question).withIdentifier(6),
                            new PrimaryDrawerItem().withName("Consumer Promo").withIcon(FontAwesome.Icon.faw_comments_o).withIdentifier(7),
                            new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off).withIdentifier(98))

                    .addStickyDrawerItems(
                            new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
                            new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false)
                    )

                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            boolean present = true;

                            switch ((int)drawerItem.getIdentifier()) {
                                case 0 : {
                                    present = false;
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    finish();
                                    break;
                                }
                                // Entry 1 also writes TO here, so picking Transaction TO after
                                // Transaction Canvas switches the stored type back.
                                case 1 : {
                                    present = false;
                                    if(ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    finish();
                                    break;
                                }
                                // Canvas opens the same transaction screens as entry 1 but stores
                                // CV as the salesman type in tbl_temp.
                                case 11 : {
                                    present = false;
                                    if(ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();
                                    finish();
                                    break;
                                }
                                case 2 : {
                                    present = false;
                                    Intent productIntent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(productIntent);
                                    finish();
                                    break;
                                }
                                case 3 : {
                                    present = false;
                                    Intent salesmanIntent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(salesmanIntent);
                                    finish();
                                    break;
                                }
                                case 4 : {
                                    present = false;
                                    Intent accReceivableIntent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(accReceivableIntent);
                                    finish();
                                    break;
                                }
                                case 5 : {
                                    present = false;
                                    Intent promotionIntent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(promotionIntent);
                                    finish();
                                    break;
                                }
                                case 6 : {
                                    present = false;
                                    Intent questionnaireIntent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(questionnaireIntent);
                                    finish();
                                    break;
                                }
                                case 7 : {
                                    present = false;
                                    Intent consumerpromoIntent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(consumerpromoIntent);
                                    finish();
                                    break;
                                }
                                case 99 : {
                                    present = false;
                                    Intent homeIntent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(homeIntent);
                                    finish();
                                    break;
                                }
                                case 98 : {
                                    present = false;
                                    finishAffinity();
                                    break;
                                }
                                case 100 : {
                                    present = false;
                                    Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(adminIntent);
                                    finish();
                                    break;
                                }
                                case 101 : {
                                    present = false;
                                    final Dialog dialog = new Dialog(AccountReceivable.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    break;
                                }
                            }

                            return present;
                        }
                    })
                    .build();
        }
        //================================================END MENU DRAWER============================================================//

        result.setSelection(4, false);

        // Everything from the session lookup to the list listeners sits in one try. A failure at
        // any step, such as an empty tbl_temp, stops the remaining setup and only logs the stack
        // trace.
        try{

            dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            DecimalFormat df = new DecimalFormat("#");
            // selecttemp must run before the get(0) calls, which read index 0 of the lists it
            // fills. If no tbl_temp row has _id_temp 1 the lists are empty, get(0) throws
            // IndexOutOfBoundsException and the catch below logs it.
            selecttemp();

            str_temp_salesmanID = temp_salesmanID.get(0);
            str_temp_salesmanName = temp_salesmanName.get(0);
            str_temp_salesmanDivision = temp_salesmanDivision.get(0);
            str_temp_salesmanType = temp_salesmanType.get(0);
            str_temp_customerID = temp_customerID.get(0);
            str_temp_customerName = temp_customerName.get(0);
            str_temp_productID = temp_productID.get(0);
            str_temp_productName = temp_productName.get(0);
            // The device ID becomes the deviceID filter in every customer and receivable query, so
            // rows stored under another device ID are not shown here.
            TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            str_temp_deviceid = tManager.getDeviceId();

            // Any value other than exactly TO is treated as CV. A null type in tbl_temp throws
            // here and ends the setup in the catch.
            if(str_temp_salesmanType.equals("TO")) {
                salesmanType = "TO";
            } else{
                salesmanType = "CV";
            }

            ed = (EditText)findViewById(R.id.edit_text_searchbar);
            list1 = (ListView)findViewById(R.id.list1);
            list2 = (ListView)findViewById(R.id.list2);

            txt_documentType = (TextView)findViewById(R.id.txt_documentType);
            txt_collectionlistdocnumber = (TextView)findViewById(R.id.txt_collectionlistdocnumber);
            txt_divisionName = (TextView)findViewById(R.id.txt_divisionName);
            edit_remark = (EditText)findViewById(R.id.edit_remark);
            txt_documentNumber = (TextView)findViewById(R.id.txt_documentNumber);
            txt_customerName = (TextView)findViewById(R.id.txt_customerName);
            txt_date = (TextView)findViewById(R.id.txt_date);
            txt_amount = (TextView)findViewById(R.id.txt_amount);
            txt_amountdue = (TextView)findViewById(R.id.txt_amountdue);
            txt_amountdue = (TextView)findViewById(R.id.txt_amountdue);
            edit_cash = (EditText)findViewById(R.id.edit_cash);
            edit_giroPay = (EditText)findViewById(R.id.edit_giroPay);
            edit_gironumber = (EditText)findViewById(R.id.edit_gironumber);
            edit_giroBank = (EditText)findViewById(R.id.edit_giroBank);
            edit_giroDate = (EditText)findViewById(R.id.edit_giroDate);
            // TYPE_NULL keeps the soft keyboard from opening for the giro date, and the click
            // listener opens the picker instead. The field text is set either by the picker or by
            // a list2 click.
            edit_giroDate.setInputType(InputType.TYPE_NULL);
            edit_giroDate.requestFocus();
            edit_giroDate.setOnClickListener(this);
            Calendar newCalendar = Calendar.getInstance();
            // The picker opens on the current date. Its monthOfYear is zero-based, the same as
            // Calendar, so it is passed to Calendar.set unchanged before formatting.
            setDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    // The date is written only into the field; it reaches the database when a save
                    // copies it into str_girodate.
                    edit_giroDate.setText(dateFormatter.format(newDate.getTime()));
                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            edit_giroValue = (EditText)findViewById(R.id.edit_giroValue);
            edit_transferPay = (EditText)findViewById(R.id.edit_transferPay);
            edit_transferBank = (EditText)findViewById(R.id.edit_transferBank);
            edit_adjustment = (EditText)findViewById(R.id.edit_adjustment);
            edit_adjustmentremark = (EditText)findViewById(R.id.edit_adjustmentremark);
            edit_returpay = (EditText)findViewById(R.id.edit_returpay);

            txt_kanan_cash = (TextView)findViewById(R.id.txt_kanan_cash);
            txt_kanan_transfer = (TextView)findViewById(R.id.txt_kanan_transfer);
            txt_kanan_giro = (TextView)findViewById(R.id.txt_kanan_giro);
            txt_kanan_adjustment = (TextView)findViewById(R.id.txt_kanan_adjustment);
            txt_kanan_retur = (TextView)findViewById(R.id.txt_kanan_retur);
            txt_kanan_retur2 = (TextView)findViewById(R.id.txt_kanan_retur2);
            txt_kanan_receivable = (TextView)findViewById(R.id.txt_kanan_receivable);
            txt_kanan_totalamountdue = (TextView)findViewById(R.id.txt_kanan_totalamountdue);
            txt_kanan_allcash = (TextView)findViewById(R.id.txt_kanan_allcash);
            txt_kanan_alltransfer = (TextView)findViewById(R.id.txt_kanan_alltransfer);
            txt_kanan_allgiro = (TextView)findViewById(R.id.txt_kanan_allgiro);
            txt_kanan_alladjustment = (TextView)findViewById(R.id.txt_kanan_alladjustment);
            txt_kanan_allretur = (TextView)findViewById(R.id.txt_kanan_allretur);
            txt_kanan_allretur2 = (TextView)findViewById(R.id.txt_kanan_allretur2);
            txt_kanan_allreceivable = (TextView)findViewById(R.id.txt_kanan_allreceivable);
            txt_kanan_alltotalamountdue = (TextView)findViewById(R.id.txt_kanan_alltotalamountdue);
            btn_save = (Button)findViewById(R.id.btn_save);
            btn_save.setOnClickListener(this);

            // selectcustomer builds the session values and device ID set above into its WHERE
            // clause, so it must run after them.
            selectcustomer();
            // These arrays are snapshots of the full customer list. The watcher's filter always
            // scans them, while ar_customerID and ar_customerName are cut down to the matches.
            String[] lv_rcvcustomerID = ar_customerID.toArray(new String[ar_customerID.size()]);
            final String[] lv_rcvcustomerName = ar_customerName.toArray(new String[ar_customerName.size()]);

            // In onCreate list1 shows names only. onResume runs after onCreate and rebuilds the
            // list with the ID on a first line and the name on a second.
            arraytampung.clear();
            for (int i = 0; i < lv_rcvcustomerName.length; i++) {
                arraytampung.add(lv_rcvcustomerName[i]);
            }

            lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);
            // myAdapter reads lv_arrayarray by position, so the array is assigned before the
            // adapter is built.
            myadp=new myAdapter(this,lv_arrayarray);
            list1.setAdapter(myadp);

            try {
                // onCreate's watcher is stored in searchWatcher so that onResume can remove it
                // before adding its own.
                ed.addTextChangedListener(searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                        // A customer is kept only if the query is no longer than its name and the
                        // lower-cased name followed by its ID contains the lower-cased query. For
                        // name Toko A and ID C01, toko ac01 contains ac0, so a match can span the
                        // join. A 5-character query c0001 is dropped for a 3-letter name even when
                        // the ID holds it.
                        textlength = ed.getText().length();
                        // The three lists are rebuilt together, so each list1 position still
                        // indexes the matching ID in ar_customerID.
                        ar_customerID.clear();
                        ar_customerName.clear();
                        arraytampung.clear();
                        for (int i = 0; i < lv_rcvcustomerName.length; i++) {
                            if (textlength <= lv_rcvcustomerName[i].length()) {
                                if(lv_rcvcustomerName[i].concat(lv_rcvcustomerID[i]).toLowerCase().contains(
                                        ed.getText().toString().toLowerCase())) {
                                    arraytampung.add(lv_rcvcustomerName[i]);
                                    ar_customerName.add(lv_rcvcustomerName[i]);
                                    ar_customerID.add(lv_rcvcustomerID[i]);
                                }
                            }
                        }
                        // Filtered rows use a plain ArrayAdapter over arraytampung on the same row
                        // layout, so myAdapter's yellow text colour is not applied to them.
                        list1.setAdapter(new ArrayAdapter<String>(AccountReceivable.this, R.layout.lv_rows, R.id.item_title, arraytampung));
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            //================================================== My KODE LIST 1 =========================================================//
            list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes ar_customerID, which holds either all customers or the
                    // current search matches in the order shown.
                    str_customerID = ar_customerID.get(position);
                    System.out.println("isi custID :"+str_customerID);
                    // Loads every document of the customer into the rcv_ lists; list2 is then
                    // built from rcv_documentNumber in the same order.
                    selectreceivable();
                    // The document numbers are copied through arraytampung2 into lv_arrayarray2,
                    // which myAdapter2 reads by position.
                    String[] lv_rcvdocumentnumber = rcv_documentNumber.toArray(new String[rcv_documentNumber.size()]);
                    arraytampung2.clear();
                    System.out.println("isi length :"+lv_rcvdocumentnumber.length);
                    for (int i = 0; i < lv_rcvdocumentnumber.length; i++) {
                        arraytampung2.add(lv_rcvdocumentnumber[i]);
                    }
                    lv_arrayarray2 = arraytampung2.toArray(new String[arraytampung2.size()]);
                    myadp2=new myAdapter2(AccountReceivable.this,lv_arrayarray2);
                    list2.setAdapter(myadp2);
                    // kalkulasi reloads the rcv_ lists several times for its sums and ends with
                    // selectreceivable. After it returns, the lists again match list2 row by row.
                    kalkulasi();
                    // The detail form is cleared because no document of the new customer is chosen
                    // yet. str_txtdocumentNumber keeps its old value, but the hidden button cannot
                    // be pressed to use it.
                    txt_collectionlistdocnumber.setText("");
                    txt_divisionName.setText("");
                    edit_remark.setText("");
                    txt_documentNumber.setText("");
                    txt_customerName.setText("");
                    txt_date.setText("");
                    txt_amount.setText("");
                    txt_amountdue.setText("");
                    edit_cash.setText("");
                    edit_giroPay.setText("");
                    edit_gironumber.setText("");
                    edit_giroBank.setText("");
                    edit_giroDate.setText("");
                    edit_giroValue.setText("");
                    edit_transferPay.setText("");
                    edit_transferBank.setText("");
                    edit_adjustment.setText("");
                    edit_adjustmentremark.setText("");
                    edit_returpay.setText("");
                    // INVISIBLE keeps the button's space in the layout while it takes no clicks.
                    btn_save.setVisibility(View.INVISIBLE);
                }
            });
            //================================================== My KODE LIST 1 =========================================================//

            //=============================================================== My KODE LIST 2 =========================================================//
            list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                        long arg3) {
                    // SI and DN rows count as invoices and enable every payment field. Any other
                    // type, including SR and CN, is shown as a return with the giro, transfer,
                    // return and adjustment fields disabled. Cash and remark stay editable, and
                    // for SR and CN rows kalkulasi reads cashPay as the used return amount.
                    if(rcv_documentType.get(arg2).toString().equals("SI") || rcv_documentType.get(arg2).toString().equals("DN")) {
                        txt_documentType.setText("INVOICE");
                        edit_giroPay.setEnabled(true);
                        edit_gironumber.setEnabled(true);
                        edit_giroBank.setEnabled(true);
                        edit_giroDate.setEnabled(true);
                        edit_giroValue.setEnabled(true);
                        edit_transferPay.setEnabled(true);
                        edit_transferBank.setEnabled(true);
                        edit_returpay.setEnabled(true);
                        edit_adjustment.setEnabled(true);
                        edit_adjustmentremark.setEnabled(true);
                    } else {
                        txt_documentType.setText("RETURN");
                        edit_giroPay.setEnabled(false);
                        edit_gironumber.setEnabled(false);
                        edit_giroBank.setEnabled(false);
                        edit_giroDate.setEnabled(false);
                        edit_giroValue.setEnabled(false);
                        edit_transferPay.setEnabled(false);
                        edit_transferBank.setEnabled(false);
                        edit_returpay.setEnabled(false);
                        edit_adjustment.setEnabled(false);
                        edit_adjustmentremark.setEnabled(false);
                    }
                    // Save becomes available only now that a document row has been loaded into the
                    // form.
                    btn_save.setVisibility(View.VISIBLE);
                    // A #.## pattern with US symbols prints at most two decimals with a dot and no
                    // grouping. A stored 150000.00 shows as 150000 and 1234.567 shows as 1234.57.
                    DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
                    txt_divisionName.setText(""+ rcv_divisionName.get(arg2));
                    txt_collectionlistdocnumber.setText(""+ rcv_collectionListDocNumber.get(arg2));
                    edit_remark.setText(""+ rcv_remark.get(arg2));
                    // The bare document number is kept as the UPDATE key, while the label adds the
                    // collect counter after a slash.
                    str_txtdocumentNumber = ""+rcv_documentNumber.get(arg2);
                    txt_documentNumber.setText(""+ rcv_documentNumber.get(arg2)+" / "+ rcv_collectCounter.get(arg2));
                    txt_customerName.setText(""+rcv_customerID.get(arg2)+" | "+rcv_customerName.get(arg2));
                    txt_date.setText(""+rcv_paymentDate.get(arg2));
                    // new BigDecimal parses the stored text, so a null or non-numeric amount
                    // throws here. This listener runs after onCreate has returned, so the try
                    // around the setup does not catch it.
                    txt_amount.setText("Rp. " + dotThree.convert(df.format(new BigDecimal(rcv_amount.get(arg2)))));
                    txt_amountdue.setText("Rp. " + dotThree.convert(df.format(new BigDecimal(rcv_amountDue.get(arg2)))));
                    System.out.println("rcv_amountDue.get(arg2) :"+rcv_amountDue.get(arg2));
                    // The amount due is kept as a double for the overpayment check in onClick.
                    dbl_amountdue = Double.parseDouble(rcv_amountDue.get(arg2));
                    System.out.println("dbl_amountdue1 :"+dbl_amountdue);
                    // Numeric columns go through df before being put into the edit fields, so a
                    // saved value later reads back without trailing zeros.
                    edit_cash.setText(""+df.format(new BigDecimal(rcv_cashPay.get(arg2))));
                    edit_giroPay.setText(""+df.format(new BigDecimal(rcv_giroPay.get(arg2))));
                    edit_gironumber.setText(""+rcv_giroNo.get(arg2));
                    edit_giroBank.setText(""+rcv_giroBank.get(arg2));
                    // The stored giroDueDate is shown as it is in the table, which need not match
                    // the picker's yyyy-MM-dd format.
                    edit_giroDate.setText(""+rcv_giroDueDate.get(arg2));
                    edit_giroValue.setText(""+df.format(new BigDecimal(rcv_giroValue.get(arg2))));
                    edit_transferPay.setText(""+df.format(new BigDecimal(rcv_transfer.get(arg2))));
                    edit_transferBank.setText(""+rcv_transferBank.get(arg2));
                    edit_adjustment.setText(""+df.format(new BigDecimal(rcv_adjustment.get(arg2))));
                    edit_adjustmentremark.setText(""+rcv_adjustmentRemark.get(arg2));
                    edit_returpay.setText(""+df.format(new BigDecimal(rcv_returpay.get(arg2))));

                }
            });
            //==================================================== My KODE LIST 2========================================================//

        } catch (Exception e){
            String stacktrace="";
            StringWriter sw=new StringWriter();
            PrintWriter pw=new PrintWriter(sw);
            e.printStackTrace(pw);
            stacktrace=sw.toString();
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
        //================================================== END ON CREATE KODE ===========================================================//

    }

    /**
     * Repeats onCreate's view binding and listener setup each time the activity comes to the
     * foreground, reloading the customer list from the database. Session values from onCreate are
     * reused, not reread. list1 rows here show the customer ID and name. The watcher and list
     * listeners set here replace the earlier ones, and errors are logged through Helper.writeLog
     * as in onCreate.
     */
    @Override
    protected void onResume(){
        super.onResume();

        try{

            dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            ed = (EditText)findViewById(R.id.edit_text_searchbar);
            list1 = (ListView)findViewById(R.id.list1);
            list2 = (ListView)findViewById(R.id.list2);

            // txt_collectionlistdocnumber is not looked up here; it keeps the view bound in
            // onCreate.
            txt_documentType = (TextView)findViewById(R.id.txt_documentType);
            txt_divisionName = (TextView)findViewById(R.id.txt_divisionName);
            edit_remark = (EditText)findViewById(R.id.edit_remark);
            txt_documentNumber = (TextView)findViewById(R.id.txt_documentNumber);
            txt_customerName = (TextView)findViewById(R.id.txt_customerName);
            txt_date = (TextView)findViewById(R.id.txt_date);
            txt_amount = (TextView)findViewById(R.id.txt_amount);
            txt_amountdue = (TextView)findViewById(R.id.txt_amountdue);
            txt_amountdue = (TextView)findViewById(R.id.txt_amountdue);
            edit_cash = (EditText)findViewById(R.id.edit_cash);
            edit_giroPay = (EditText)findViewById(R.id.edit_giroPay);
            edit_gironumber = (EditText)findViewById(R.id.edit_gironumber);
            edit_giroBank = (EditText)findViewById(R.id.edit_giroBank);
            edit_giroDate = (EditText)findViewById(R.id.edit_giroDate);
            edit_giroDate.setInputType(InputType.TYPE_NULL);
            edit_giroDate.requestFocus();
            edit_giroDate.setOnClickListener(this);
            Calendar newCalendar = Calendar.getInstance();
            // The picker is rebuilt on each resume, so it opens on the date the activity last came
            // to the foreground, not on the last chosen date.
            setDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    edit_giroDate.setText(dateFormatter.format(newDate.getTime()));
                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            edit_giroValue = (EditText)findViewById(R.id.edit_giroValue);
            edit_transferPay = (EditText)findViewById(R.id.edit_transferPay);
            edit_transferBank = (EditText)findViewById(R.id.edit_transferBank);
            edit_adjustment = (EditText)findViewById(R.id.edit_adjustment);
            edit_adjustmentremark = (EditText)findViewById(R.id.edit_adjustmentremark);
            edit_returpay = (EditText)findViewById(R.id.edit_returpay);

            txt_kanan_cash = (TextView)findViewById(R.id.txt_kanan_cash);
            txt_kanan_transfer = (TextView)findViewById(R.id.txt_kanan_transfer);
            txt_kanan_giro = (TextView)findViewById(R.id.txt_kanan_giro);
            txt_kanan_adjustment = (TextView)findViewById(R.id.txt_kanan_adjustment);
            txt_kanan_retur = (TextView)findViewById(R.id.txt_kanan_retur);
            txt_kanan_retur2 = (TextView)findViewById(R.id.txt_kanan_retur2);
            txt_kanan_receivable = (TextView)findViewById(R.id.txt_kanan_receivable);
            txt_kanan_totalamountdue = (TextView)findViewById(R.id.txt_kanan_totalamountdue);
            txt_kanan_allcash = (TextView)findViewById(R.id.txt_kanan_allcash);
            txt_kanan_alltransfer = (TextView)findViewById(R.id.txt_kanan_alltransfer);
            txt_kanan_allgiro = (TextView)findViewById(R.id.txt_kanan_allgiro);
            txt_kanan_alladjustment = (TextView)findViewById(R.id.txt_kanan_alladjustment);
            txt_kanan_allretur = (TextView)findViewById(R.id.txt_kanan_allretur);
            txt_kanan_allretur2 = (TextView)findViewById(R.id.txt_kanan_allretur2);
            txt_kanan_allreceivable = (TextView)findViewById(R.id.txt_kanan_allreceivable);
            txt_kanan_alltotalamountdue = (TextView)findViewById(R.id.txt_kanan_alltotalamountdue);
            btn_save = (Button)findViewById(R.id.btn_save);
            btn_save.setOnClickListener(this);

            // Rereads the customers using the session values and device ID stored by onCreate.
            selectcustomer();
            String[] lv_rcvcustomerID = ar_customerID.toArray(new String[ar_customerID.size()]);
            final String[] lv_rcvcustomerName = ar_customerName.toArray(new String[ar_customerName.size()]);

            arraytampung.clear();
            for (int i = 0; i < lv_rcvcustomerName.length; i++) {
                // Each row text is the ID, a CR LF line break and the name, so the row shows on
                // two lines.
                arraytampung.add(lv_rcvcustomerID[i].concat("\r\n"+lv_rcvcustomerName[i]));
            }

            lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);
            myadp=new myAdapter(this,lv_arrayarray);
            list1.setAdapter(myadp);

            try {
                // Each onResume replaces the previous watcher on the same field, so only one
                // rebuilds the shared lists.
                if (searchWatcher != null) {
                    ed.removeTextChangedListener(searchWatcher);
                }
                ed.addTextChangedListener(searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                        textlength = ed.getText().length();
                        ar_customerID.clear();
                        ar_customerName.clear();
                        arraytampung.clear();
                        for (int i = 0; i < lv_rcvcustomerName.length; i++) {
                            if (textlength <= lv_rcvcustomerName[i].length()) {
                                // Same match rule as onCreate's watcher: name plus ID is searched,
                                // but names shorter than the query are skipped.
                                if(lv_rcvcustomerName[i].concat(lv_rcvcustomerID[i]).toLowerCase().contains(
                                        ed.getText().toString().toLowerCase())) {
                                    // Matching rows keep the two-line ID and name text of the
                                    // unfiltered list.
                                    arraytampung.add(lv_rcvcustomerID[i].concat("\r\n"+lv_rcvcustomerName[i]));
                                    ar_customerName.add(lv_rcvcustomerName[i]);
                                    ar_customerID.add(lv_rcvcustomerID[i]);
                                }
                            }
                        }
                        // As in onCreate, filtered rows use a plain ArrayAdapter rather than
                        // myAdapter.
                        list1.setAdapter(new ArrayAdapter<String>(AccountReceivable.this, R.layout.lv_rows, R.id.item_title, arraytampung));
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            //================================================== My KODE LIST 1 =========================================================//
            list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    str_customerID = ar_customerID.get(position);
                    System.out.println("isi custID :"+str_customerID);
                    // Same flow as the list1 listener set in onCreate, which this one replaces on
                    // the same ListView.
                    selectreceivable();
                    String[] lv_rcvdocumentnumber = rcv_documentNumber.toArray(new String[rcv_documentNumber.size()]);
                    arraytampung2.clear();
                    System.out.println("isi length :"+lv_rcvdocumentnumber.length);
                    for (int i = 0; i < lv_rcvdocumentnumber.length; i++) {
                        arraytampung2.add(lv_rcvdocumentnumber[i]);
                    }
                    lv_arrayarray2 = arraytampung2.toArray(new String[arraytampung2.size()]);
                    myadp2=new myAdapter2(AccountReceivable.this,lv_arrayarray2);
                    list2.setAdapter(myadp2);
                    kalkulasi();
                    txt_divisionName.setText("");
                    txt_collectionlistdocnumber.setText("");
                    edit_remark.setText("");
                    txt_documentNumber.setText("");
                    txt_customerName.setText("");
                    txt_date.setText("");
                    txt_amount.setText("");
                    txt_amountdue.setText("");
                    edit_cash.setText("");
                    edit_giroPay.setText("");
                    edit_gironumber.setText("");
                    edit_giroBank.setText("");
                    edit_giroDate.setText("");
                    edit_giroValue.setText("");
                    edit_transferPay.setText("");
                    edit_transferBank.setText("");
                    edit_adjustment.setText("");
                    edit_adjustmentremark.setText("");
                    edit_returpay.setText("");
                    btn_save.setVisibility(View.INVISIBLE);
                }
            });
            //================================================== My KODE LIST 1 =========================================================//

            //=============================================================== My KODE LIST 2 =========================================================//
            list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                        long arg3) {
                    // Same document handling as onCreate's list2 listener, which this one replaces
                    // on the same ListView.
                    if (rcv_documentType.get(arg2).toString().equals("SI") || rcv_documentType.get(arg2).toString().equals("DN")) {
                        txt_documentType.setText("INVOICE");
                        edit_giroPay.setEnabled(true);
                        edit_gironumber.setEnabled(true);
                        edit_giroBank.setEnabled(true);
                        edit_giroDate.setEnabled(true);
                        edit_giroValue.setEnabled(true);
                        edit_transferPay.setEnabled(true);
                        edit_transferBank.setEnabled(true);
                        edit_returpay.setEnabled(true);
                        edit_adjustment.setEnabled(true);
                        edit_adjustmentremark.setEnabled(true);
                    } else {
                        txt_documentType.setText("RETURN");
                        edit_giroPay.setEnabled(false);
                        edit_gironumber.setEnabled(false);
                        edit_giroBank.setEnabled(false);
                        edit_giroDate.setEnabled(false);
                        edit_giroValue.setEnabled(false);
                        edit_transferPay.setEnabled(false);
                        edit_transferBank.setEnabled(false);
                        edit_returpay.setEnabled(false);
                        edit_adjustment.setEnabled(false);
                        edit_adjustmentremark.setEnabled(false);
                    }
                    btn_save.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
                    txt_divisionName.setText(""+ rcv_divisionName.get(arg2));
                    txt_collectionlistdocnumber.setText(""+ rcv_collectionListDocNumber.get(arg2));
                    edit_remark.setText(""+ rcv_remark.get(arg2));
                    str_txtdocumentNumber = ""+rcv_documentNumber.get(arg2);
                    txt_documentNumber.setText(""+ rcv_documentNumber.get(arg2)+" / "+ rcv_collectCounter.get(arg2));
                    txt_customerName.setText(""+rcv_customerID.get(arg2)+" | "+rcv_customerName.get(arg2));
                    txt_date.setText(""+rcv_paymentDate.get(arg2));
                    txt_amount.setText("Rp. " + dotThree.convert(df.format(new BigDecimal(rcv_amount.get(arg2)))));
                    txt_amountdue.setText("Rp. " + dotThree.convert(df.format(new BigDecimal(rcv_amountDue.get(arg2)))));
                    System.out.println("rcv_amountDue.get(arg2) :"+rcv_amountDue.get(arg2));
                    dbl_amountdue = Double.parseDouble(rcv_amountDue.get(arg2));
                    System.out.println("dbl_amountdue1 :"+dbl_amountdue);
                    edit_cash.setText(""+df.format(new BigDecimal(rcv_cashPay.get(arg2))));
                    edit_giroPay.setText(""+df.format(new BigDecimal(rcv_giroPay.get(arg2))));
                    edit_gironumber.setText(""+rcv_giroNo.get(arg2));
                    edit_giroBank.setText(""+rcv_giroBank.get(arg2));
                    edit_giroDate.setText(""+rcv_giroDueDate.get(arg2));
                    edit_giroValue.setText(""+df.format(new BigDecimal(rcv_giroValue.get(arg2))));
                    edit_transferPay.setText(""+df.format(new BigDecimal(rcv_transfer.get(arg2))));
                    edit_transferBank.setText(""+rcv_transferBank.get(arg2));
                    edit_adjustment.setText(""+df.format(new BigDecimal(rcv_adjustment.get(arg2))));
                    edit_adjustmentremark.setText(""+rcv_adjustmentRemark.get(arg2));
                    edit_returpay.setText(""+df.format(new BigDecimal(rcv_returpay.get(arg2))));

                }
            });
            //==================================================== My KODE LIST 2========================================================//

        } catch (Exception e){
            String stacktrace="";
            StringWriter sw=new StringWriter();
            PrintWriter pw=new PrintWriter(sw);
            e.printStackTrace(pw);
            stacktrace=sw.toString();
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }

    }

    /**
     * Handles the giro date field and the save button. A save copies the form into the str_ fields
     * and turns empty or zero amounts into 0, clearing the number, bank or remark tied to a zero
     * amount. It runs every check, each failed one showing its own toast. If the checks pass, an
     * overpayment asks for confirmation first; otherwise the row is updated at once and list2 and
     * the totals are reloaded.
     */
    @Override
    public void onClick(View view) {
        // The views are compared by reference with the fields, which onResume rebinds to the same
        // view IDs.
        if(view == edit_giroDate) {
            setDatePickerDialog.show();
        } else if(view == btn_save) {
            // flag is reset on every press, so one failed attempt does not block the next.
            flag = true;
            System.out.println("str_txtdocumentNumber"+str_txtdocumentNumber);
            // A document must have been loaded by a list2 click; str_txtdocumentNumber is null
            // before the first one.
            if(str_txtdocumentNumber != null && !str_txtdocumentNumber.equals("")) {
                str_remark = edit_remark.getText().toString();
                str_cashpay = edit_cash.getText().toString();
                str_giropay = edit_giroPay.getText().toString();
                str_gironumber = edit_gironumber.getText().toString();
                str_girobank = edit_giroBank.getText().toString();
                str_girodate = edit_giroDate.getText().toString();
                str_girovalue = edit_giroValue.getText().toString();
                str_transferpay = edit_transferPay.getText().toString();
                str_transferbank = edit_transferBank.getText().toString();
                str_adjustment = edit_adjustment.getText().toString();
                str_adjustmentremark = edit_adjustmentremark.getText().toString();
                str_returpay = edit_returpay.getText().toString();
                // An empty cash field becomes 0 so the parse in the sum below does not fail on it.
                if (str_cashpay.equals("0") || str_cashpay.equals("")) str_cashpay = "0";
                // Zero giro pay clears the number and bank and sets the value to 0, but the giro
                // date text is saved as it stands.
                if (str_giropay.equals("0") || str_giropay.equals("")) {
                    str_gironumber = "";
                    str_girobank = "";
                    str_girovalue = "0";
                    str_giropay = "0";
                }
                else {
                    // With a giro amount, the number, bank and value must all be filled. Every
                    // check runs even after one fails, so several toasts can queue.
                    if (str_gironumber.equals("0") || str_gironumber.equals("")) {
                        Toast.makeText(AccountReceivable.this, "Giro Number harus diisi", Toast.LENGTH_SHORT).show();
                        flag = false;
                    }
                    if (str_girobank.equals("0") || str_girobank.equals("")) {
                        Toast.makeText(AccountReceivable.this, "Giro Bank harus diisi", Toast.LENGTH_SHORT).show();
                        flag = false;
                    }
                    if (str_girovalue.equals("0") || str_girovalue.equals("")) {
                        Toast.makeText(AccountReceivable.this, "Giro Value harus diisi", Toast.LENGTH_SHORT).show();
                        flag = false;
                    }
                    // The giro payment may not exceed the giro value. For example, pay 60000
                    // against value 50000 is rejected. An empty value is left to the check above,
                    // as in Collection.
                    if(!str_girovalue.equals("") && Double.parseDouble(str_giropay) > Double.parseDouble(str_girovalue)) {
                        Toast.makeText(AccountReceivable.this, "Giro Pay tidak boleh melebihi Giro Value", Toast.LENGTH_SHORT).show();
                        flag = false;
                    }
                }
                    // Transfer follows the same rule: a zero amount clears the bank, and a nonzero
                    // amount needs a bank.
                    if (str_transferpay.equals("0") || str_transferpay.equals("")) {
                        str_transferbank = "";
                        str_transferpay = "0";
                    }else {
                        if (str_transferbank.equals("0") || str_transferbank.equals("")) {
                            Toast.makeText(AccountReceivable.this, "Transfer Bank harus diisi", Toast.LENGTH_SHORT).show();
                            flag = false;
                        }
                    }
                // Return pay is only normalised here and is left out of the overpayment sum below.
                if(str_returpay.equals("0") || str_returpay.equals("")) str_returpay = "0";
                // A nonzero adjustment needs a remark; a zero adjustment clears the remark.
                if (str_adjustment.equals("0") || str_adjustment.equals("")) {
                    str_adjustmentremark = "";
                    str_adjustment = "0";
                }
                else {
                    if (str_adjustmentremark.equals("0") || str_adjustmentremark.equals("")) {
                        Toast.makeText(AccountReceivable.this, "Adjustment Remark harus diisi", Toast.LENGTH_SHORT).show();
                        flag = false;
                    }
                }

                // Adds cash, giro, transfer and adjustment, without return pay. Cash 50000 and
                // giro 30000 give 80000, and against an amount due of 75000 the confirm dialog
                // opens. Double.parseDouble throws on text such as 1,000, and onClick has no try
                // around it.
                double totalpelunasan = Double.parseDouble(str_cashpay) + Double.parseDouble(str_giropay) + Double.parseDouble(str_transferpay)
                        + Double.parseDouble(str_adjustment);
                System.out.println("totalpelunasan"+totalpelunasan);
                System.out.println("dbl_amountdue"+dbl_amountdue);
                // The dialog appears only when validation passed. With flag false the else branch
                // saves nothing, and only the toasts show.
                if(flag && totalpelunasan > dbl_amountdue){
                    // Runs later, when a dialog button is pressed after onClick has returned. It
                    // reads the str_ fields that were set before the dialog opened.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Choosing "Yes" sets flag to true before the check. The
                                    // dialog only appears after every validation step passed.
                                    flag = true;
                                    if(flag)
                                    {
                                        // Save and reload: updatereceivable writes the row,
                                        // selectreceivable and the new adapter redraw list2, and
                                        // kalkulasi refreshes both total panels.
                                        updatereceivable();
                                        selectreceivable();
                                        String[] lv_rcvdocumentnumber = rcv_documentNumber.toArray(new String[rcv_documentNumber.size()]);
                                        arraytampung2.clear();
                                        for (int i = 0; i < lv_rcvdocumentnumber.length; i++) {
                                            arraytampung2.add(lv_rcvdocumentnumber[i]);
                                        }
                                        lv_arrayarray2 = arraytampung2.toArray(new String[arraytampung2.size()]);
                                        myadp2=new myAdapter2(AccountReceivable.this,lv_arrayarray2);
                                        list2.setAdapter(myadp2);
                                        kalkulasi();
                                        Toast.makeText(AccountReceivable.this, "Pembayaran Disimpan", Toast.LENGTH_SHORT).show();
                                    }
                                    break;

                                // No leaves the stored row unchanged and keeps the form as typed.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    flag = false;
                                    break;

                            }
                        }
                    };

                    // The dialog is shown and onClick returns at once; the save happens only in
                    // the listener above.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("")
                            .setIcon(R.drawable.ic_launcher)
                            .setMessage("Total pelunasan lebih besar dari nilai amountdue , lanjutkan ?")
                            .setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener)
                            .show();
                }
                else {
                    // Same save and reload as the dialog's Yes branch, for payments that do not
                    // exceed the amount due.
                    if (flag) {
                        updatereceivable();
                        selectreceivable();
                        String[] lv_rcvdocumentnumber = rcv_documentNumber.toArray(new String[rcv_documentNumber.size()]);
                        arraytampung2.clear();
                        for (int i = 0; i < lv_rcvdocumentnumber.length; i++) {
                            arraytampung2.add(lv_rcvdocumentnumber[i]);
                        }
                        lv_arrayarray2 = arraytampung2.toArray(new String[arraytampung2.size()]);
                        myadp2 = new myAdapter2(this, lv_arrayarray2);
                        list2.setAdapter(myadp2);
                        kalkulasi();
                        Toast.makeText(AccountReceivable.this, "Pembayaran Disimpan", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Shown when save is pressed before any list2 click has loaded a document.
                Toast.makeText(AccountReceivable.this, "Pilih Dokumen", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Writes the normalised str_ form values into the receivable table through bound parameters,
     * in the same order as the placeholders. The WHERE clause matches documentNumber alone, so
     * every row with that number is updated, whatever its customer, salesman or device. amountDue
     * and the other columns not listed keep their values.
     */
    public void updatereceivable(){
        System.out.println("str_cashpay" + str_cashpay);
        System.out.println("str_remark" + str_remark);
        System.out.println("str_giropay" + str_giropay);
        System.out.println("str_gironumber" + str_gironumber);
        System.out.println("str_cashpay" + str_cashpay);
        System.out.println("str_txtdocumentNumber" + str_txtdocumentNumber);
        // Opens its own handle and closes it after the single statement, like the select helpers.
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        mydb.execSQL(
                  "UPDATE receivable SET "
                + "cashPay = ? "
                + ", remark = ? "
                + ", giroPay = ? "
                + ", giroNo = ? "
                + ", giroBank = ? "
                + ", giroDueDate = ? "
                + ", giroValue = ? "
                + ", transfer = ? "
                + ", transferBank = ? "
                + ", adjustment = ? "
                + ", adjustmentRemark = ? "
                + ", returPay = ? "
                + " where "
                + "documentNumber = ? ",
                new Object[] { str_cashpay, str_remark, str_giropay, str_gironumber, str_girobank, str_girodate,
                        str_girovalue, str_transferpay, str_transferbank, str_adjustment, str_adjustmentremark,
                        str_returpay, str_txtdocumentNumber }
        );
        mydb.close();
    }

    /**
     * Rebuilds both total panels. It sums the selected customer's invoice rows, SI and DN, and
     * then sums the cashPay of that customer's return rows, SR and CN, as the used return amount.
     * It repeats both sums over every customer of the salesman, division and device. Each loop
     * must run straight after its query because the helpers share the rcv_ lists, and the final
     * selectreceivable puts back the rows list2 positions point into.
     */
    public void kalkulasi(){
        selectreceivableforinvoice();
        // The totals are fields, so they are reset before each run; without this each call would
        // add onto the previous result.
        dbl_cashpay = 0; dbl_giropay = 0 ;dbl_transferpay = 0;dbl_adjustment = 0;dbl_returpay = 0;
        dbl_returpotong = 0;dbl_totalreceivable = 0;dbl_totalamountdue = 0;
        for (int wew = 0; wew < rcv_documentNumber.size(); wew++) {
            // Each column is parsed with Double.parseDouble, so a null column throws
            // NullPointerException and non-numeric text throws NumberFormatException.
            dbl_cashpay = dbl_cashpay + Double.parseDouble(rcv_cashPay.get(wew));
            dbl_giropay = dbl_giropay + Double.parseDouble(rcv_giroPay.get(wew));
            dbl_transferpay = dbl_transferpay + Double.parseDouble(rcv_transfer.get(wew));
            dbl_adjustment = dbl_adjustment + Double.parseDouble(rcv_adjustment.get(wew));
            dbl_returpay = dbl_returpay + Double.parseDouble(rcv_returpay.get(wew));
            // Amount due is summed over the customer's invoice rows only; return rows are not
            // subtracted from it.
            dbl_totalamountdue = dbl_totalamountdue + Double.parseDouble(rcv_amountDue.get(wew));
        }
        // For return rows only the cashPay column is summed, into dbl_returpotong.
        selectreceivableforreturn();
        for (int wew = 0; wew < rcv_documentNumber.size(); wew++) {
            dbl_returpotong = dbl_returpotong + Double.parseDouble(rcv_cashPay.get(wew).toString());
        }

        // The received total includes return pay, unlike the overpayment sum in onClick. Cash 100,
        // giro 0, transfer 50, adjustment 0 and return pay 20 give 170.
        dbl_totalreceivable = dbl_cashpay+dbl_giropay+dbl_transferpay+dbl_adjustment+dbl_returpay;
        dotThree = new dotthree();
        // new BigDecimal(double) keeps the exact binary value, so a sum of 0.1 becomes
        // 0.1000000000000000055511151231257827021181583404541015625. The two-decimal df then
        // prints it as 0.1.
        BigDecimal b_dbl_cashpay = new BigDecimal(dbl_cashpay);
        BigDecimal b_dbl_giropay = new BigDecimal(dbl_giropay);
        BigDecimal b_dbl_transferpay = new BigDecimal(dbl_transferpay);
        BigDecimal b_dbl_adjustment = new BigDecimal(dbl_adjustment);
        BigDecimal b_dbl_returpay = new BigDecimal(dbl_returpay);
        BigDecimal b_dbl_returpotong = new BigDecimal(dbl_returpotong);
        BigDecimal b_dbl_totalreceivable = new BigDecimal(dbl_totalreceivable);
        BigDecimal b_dbl_totalamountdue = new BigDecimal(dbl_totalamountdue);
        // US symbols keep a dot as the decimal separator whatever the device locale, and that text
        // is what dotThree.convert receives.
        DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        // Each total is turned into text, parsed back to BigDecimal, formatted by df with at most
        // two decimals and passed through dotThree.convert behind the Rp prefix.
        txt_kanan_cash.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_cashpay + ""))));
        txt_kanan_transfer.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_transferpay + ""))));
        txt_kanan_giro.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_giropay + ""))));
        txt_kanan_adjustment.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_adjustment + ""))));
        txt_kanan_retur.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_returpay + ""))));
        txt_kanan_retur2.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_returpotong + ""))));
        txt_kanan_receivable.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_totalreceivable + ""))));
        txt_kanan_totalamountdue.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_totalamountdue + ""))));
        // The same sums without the customer filter: all invoice rows and all return rows for this
        // salesman, division and device. onBackPressed compares dbl_allreturpay with
        // dbl_allreturpotong from this block.
        selectreceivableforinvoiceall();
        dbl_allcashpay = 0; dbl_allgiropay = 0 ;dbl_alltransferpay = 0;dbl_alladjustment = 0;
        dbl_allreturpay = 0;dbl_allreturpotong = 0;dbl_alltotalreceivable = 0;dbl_alltotalamountdue = 0;
        for (int wew = 0; wew < rcv_documentNumber.size(); wew++) {
            dbl_allcashpay = dbl_allcashpay + Double.parseDouble(rcv_cashPay.get(wew));
            dbl_allgiropay = dbl_allgiropay + Double.parseDouble(rcv_giroPay.get(wew));
            dbl_alltransferpay = dbl_alltransferpay + Double.parseDouble(rcv_transfer.get(wew));
            dbl_alladjustment = dbl_alladjustment + Double.parseDouble(rcv_adjustment.get(wew));
            dbl_allreturpay = dbl_allreturpay + Double.parseDouble(rcv_returpay.get(wew));
            dbl_alltotalamountdue = dbl_alltotalamountdue + Double.parseDouble(rcv_amountDue.get(wew));
        }
        selectreceivableforreturnall();
        for (int wew = 0; wew < rcv_documentNumber.size(); wew++) {
            dbl_allreturpotong = dbl_allreturpotong + Double.parseDouble(rcv_cashPay.get(wew).toString());
        }
        // Same received-total formula as the per-customer panel, over all customers.
        dbl_alltotalreceivable = dbl_allcashpay+dbl_allgiropay+dbl_alltransferpay+dbl_alladjustment+dbl_allreturpay;
        dotThree = new dotthree();
        BigDecimal b_dbl_allcashpay = new BigDecimal(dbl_allcashpay);
        BigDecimal b_dbl_allgiropay = new BigDecimal(dbl_allgiropay);
        BigDecimal b_dbl_alltransferpay = new BigDecimal(dbl_alltransferpay);
        BigDecimal b_dbl_alladjustment = new BigDecimal(dbl_alladjustment);
        BigDecimal b_dbl_allreturpay = new BigDecimal(dbl_allreturpay);
        BigDecimal b_dbl_allreturpotong = new BigDecimal(dbl_allreturpotong);
        BigDecimal b_dbl_alltotalreceivable = new BigDecimal(dbl_alltotalreceivable);
        BigDecimal b_dbl_alltotalamountdue = new BigDecimal(dbl_alltotalamountdue);
        txt_kanan_allcash.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_allcashpay + ""))));
        txt_kanan_alltransfer.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_alltransferpay + ""))));
        txt_kanan_allgiro.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_allgiropay + ""))));
        txt_kanan_alladjustment.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_alladjustment + ""))));
        txt_kanan_allretur.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_allreturpay + ""))));
        txt_kanan_allretur2.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_allreturpotong + ""))));
        txt_kanan_allreceivable.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_alltotalreceivable + ""))));
        txt_kanan_alltotalamountdue.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_alltotalamountdue + ""))));
        // Restores the rcv_ lists to the selected customer's rows, which the list2 click indexes
        // by list position.
        selectreceivable();
    }

    /**
     * Replaces ar_customerID and ar_customerName with the customers of the current salesman,
     * device and division, ordered by customerID. Both lists are filled from the same cursor row,
     * so equal indexes belong to one customer. On an exception it only prints the stack trace, and
     * the lists keep whatever they held at that point.
     */
    public void selectcustomer(){

        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows  = mydb.rawQuery("SELECT * FROM customer where salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY customerID ASC ", null);
            // Column indexes are looked up once and reused for every row.
            Integer idx_customerID = allrows.getColumnIndex("customerID");
            Integer idx_customerName  = allrows.getColumnIndex("customerName");

            ar_customerID.clear(); ar_customerName.clear();
            // moveToFirst returns false for an empty result, which leaves both lists empty and
            // list1 without rows.
            if (allrows.moveToFirst()){

                do {
                    ar_customerID.add(allrows.getString(idx_customerID));
                    ar_customerName.add(allrows.getString(idx_customerName));
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Loads every receivable row of str_customerID for this salesman, device and division into
      * the twenty-three rcv_ lists. A column missing from the table gives index -1, and getString
      * then throws; the catch only prints the stack trace.
      */
     public void selectreceivable(){

        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // ORDER BY documentNumber fixes the list2 row order, which the list2 click relies on
            // to index the rcv_ lists.
            Cursor allrows  = mydb.rawQuery("SELECT * FROM receivable where customerID = '"+str_customerID+"' AND salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY documentNumber ASC", null);
            Integer idx_documentType  = allrows.getColumnIndex("documentType");
            Integer idx_divisionID  = allrows.getColumnIndex("divisionID");
            Integer idx_divisionName  = allrows.getColumnIndex("divisionName");
            Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
            Integer idx_remark  = allrows.getColumnIndex("remark");
            Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
            Integer idx_customerID  = allrows.getColumnIndex("customerID");
            Integer idx_customerName  = allrows.getColumnIndex("customerName");
            Integer idx_amount  = allrows.getColumnIndex("amount");
            Integer idx_amountDue  = allrows.getColumnIndex("amountDue");
            Integer idx_cashPay  = allrows.getColumnIndex("cashPay");
            Integer idx_giroPay  = allrows.getColumnIndex("giroPay");
            Integer idx_giroNo = allrows.getColumnIndex("giroNo");
            Integer idx_giroBank  = allrows.getColumnIndex("giroBank");
            Integer idx_giroDueDate  = allrows.getColumnIndex("giroDueDate");
            Integer idx_giroValue  = allrows.getColumnIndex("giroValue");
            Integer idx_transfer  = allrows.getColumnIndex("transfer");
            Integer idx_transferBank = allrows.getColumnIndex("transferBank");
            Integer idx_adjustment  = allrows.getColumnIndex("adjustment");
            Integer idx_adjustmentRemark  = allrows.getColumnIndex("adjustmentRemark");
            Integer idx_returPay  = allrows.getColumnIndex("returPay");
            Integer idx_collectionListDocNumber  = allrows.getColumnIndex("collectionListDocNumber");
            Integer idx_collectCounter  = allrows.getColumnIndex("collectCounter");

            // All lists are cleared together so rows from an earlier query cannot remain in any of
            // them.
            rcv_documentType.clear(); rcv_divisionID.clear(); rcv_divisionName.clear(); rcv_paymentDate.clear(); rcv_remark.clear(); rcv_documentNumber.clear();
            rcv_customerID.clear(); rcv_customerName.clear(); rcv_amount.clear(); rcv_amountDue.clear();
            rcv_cashPay.clear(); rcv_giroPay.clear(); rcv_giroNo.clear(); rcv_giroBank.clear(); rcv_giroDueDate.clear(); rcv_giroValue.clear();
            rcv_transfer.clear(); rcv_transferBank.clear(); rcv_adjustment.clear(); rcv_adjustmentRemark.clear(); rcv_returpay.clear();
            rcv_collectionListDocNumber.clear(); rcv_collectCounter.clear();

            // Each row adds one entry to every list, keeping the lists the same length and aligned
            // by index.
            if (allrows.moveToFirst()){
                do {
                    rcv_documentType.add(allrows.getString(idx_documentType));
                    rcv_divisionID.add(allrows.getString(idx_divisionID));
                    rcv_divisionName.add(allrows.getString(idx_divisionName));
                    rcv_paymentDate.add(allrows.getString(idx_paymentDate));
                    rcv_remark.add(allrows.getString(idx_remark));
                    rcv_documentNumber.add(allrows.getString(idx_documentNumber));
                    rcv_customerID.add(allrows.getString(idx_customerID));
                    rcv_customerName.add(allrows.getString(idx_customerName));
                    rcv_amount.add(allrows.getString(idx_amount));
                    rcv_amountDue.add(allrows.getString(idx_amountDue));
                    rcv_cashPay.add(allrows.getString(idx_cashPay));
                    rcv_giroPay.add(allrows.getString(idx_giroPay));
                    rcv_giroNo.add(allrows.getString(idx_giroNo));
                    rcv_giroBank.add(allrows.getString(idx_giroBank));
                    rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
                    rcv_giroValue.add(allrows.getString(idx_giroValue));
                    rcv_transfer.add(allrows.getString(idx_transfer));
                    rcv_transferBank.add(allrows.getString(idx_transferBank));
                    rcv_adjustment.add(allrows.getString(idx_adjustment));
                    rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
                    rcv_returpay.add(allrows.getString(idx_returPay));
                    rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
                    rcv_collectCounter.add(allrows.getString(idx_collectCounter));
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loading as selectreceivable, limited to the customer's SI and DN rows. Only kalkulasi
     * calls it, for the per-customer invoice sums.
     */
    public void selectreceivableforinvoice(){

        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows  = mydb.rawQuery("SELECT * FROM receivable where customerID = '"+str_customerID+"' AND documentType IN ('SI','DN') AND salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY documentNumber ASC ", null);
            Integer idx_documentType  = allrows.getColumnIndex("documentType");
            Integer idx_divisionID  = allrows.getColumnIndex("divisionID");
            Integer idx_divisionName  = allrows.getColumnIndex("divisionName");
            Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
            Integer idx_remark  = allrows.getColumnIndex("remark");
            Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
            Integer idx_customerID  = allrows.getColumnIndex("customerID");
            Integer idx_customerName  = allrows.getColumnIndex("customerName");
            Integer idx_amount  = allrows.getColumnIndex("amount");
            Integer idx_amountDue  = allrows.getColumnIndex("amountDue");
            Integer idx_cashPay  = allrows.getColumnIndex("cashPay");
            Integer idx_giroPay  = allrows.getColumnIndex("giroPay");
            Integer idx_giroNo = allrows.getColumnIndex("giroNo");
            Integer idx_giroBank  = allrows.getColumnIndex("giroBank");
            Integer idx_giroDueDate  = allrows.getColumnIndex("giroDueDate");
            Integer idx_giroValue  = allrows.getColumnIndex("giroValue");
            Integer idx_transfer  = allrows.getColumnIndex("transfer");
            Integer idx_transferBank = allrows.getColumnIndex("transferBank");
            Integer idx_adjustment  = allrows.getColumnIndex("adjustment");
            Integer idx_adjustmentRemark  = allrows.getColumnIndex("adjustmentRemark");
            Integer idx_returPay  = allrows.getColumnIndex("returPay");
            Integer idx_collectionListDocNumber  = allrows.getColumnIndex("collectionListDocNumber");
            Integer idx_collectCounter  = allrows.getColumnIndex("collectCounter");

            // After this clear and refill, the rcv_ lists hold invoice rows only until the next
            // select helper runs.
            rcv_documentType.clear(); rcv_divisionID.clear(); rcv_divisionName.clear(); rcv_paymentDate.clear(); rcv_remark.clear(); rcv_documentNumber.clear();
            rcv_customerID.clear(); rcv_customerName.clear(); rcv_amount.clear(); rcv_amountDue.clear();
            rcv_cashPay.clear(); rcv_giroPay.clear(); rcv_giroNo.clear(); rcv_giroBank.clear(); rcv_giroDueDate.clear(); rcv_giroValue.clear();
            rcv_transfer.clear(); rcv_transferBank.clear(); rcv_adjustment.clear(); rcv_adjustmentRemark.clear(); rcv_returpay.clear();
            rcv_collectionListDocNumber.clear(); rcv_collectCounter.clear();

            if (allrows.moveToFirst()){

                do {
                    rcv_documentType.add(allrows.getString(idx_documentType));
                    rcv_divisionID.add(allrows.getString(idx_divisionID));
                    rcv_divisionName.add(allrows.getString(idx_divisionName));
                    rcv_paymentDate.add(allrows.getString(idx_paymentDate));
                    rcv_remark.add(allrows.getString(idx_remark));
                    rcv_documentNumber.add(allrows.getString(idx_documentNumber));
                    rcv_customerID.add(allrows.getString(idx_customerID));
                    rcv_customerName.add(allrows.getString(idx_customerName));
                    rcv_amount.add(allrows.getString(idx_amount));
                    rcv_amountDue.add(allrows.getString(idx_amountDue));
                    rcv_cashPay.add(allrows.getString(idx_cashPay));
                    rcv_giroPay.add(allrows.getString(idx_giroPay));
                    rcv_giroNo.add(allrows.getString(idx_giroNo));
                    rcv_giroBank.add(allrows.getString(idx_giroBank));
                    rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
                    rcv_giroValue.add(allrows.getString(idx_giroValue));
                    rcv_transfer.add(allrows.getString(idx_transfer));
                    rcv_transferBank.add(allrows.getString(idx_transferBank));
                    rcv_adjustment.add(allrows.getString(idx_adjustment));
                    rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
                    rcv_returpay.add(allrows.getString(idx_returPay));
                    rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
                    rcv_collectCounter.add(allrows.getString(idx_collectCounter));
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loading, limited to the customer's SR and CN rows; kalkulasi sums their cashPay as the
     * used return amount.
     */
    public void selectreceivableforreturn(){

        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows  = mydb.rawQuery("SELECT * FROM receivable where customerID = '"+str_customerID+"' AND documentType IN ('SR','CN') AND salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY documentNumber ASC  ", null);
            Integer idx_documentType  = allrows.getColumnIndex("documentType");
            Integer idx_divisionID  = allrows.getColumnIndex("divisionID");
            Integer idx_divisionName  = allrows.getColumnIndex("divisionName");
            Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
            Integer idx_remark  = allrows.getColumnIndex("remark");
            Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
            Integer idx_customerID  = allrows.getColumnIndex("customerID");
            Integer idx_customerName  = allrows.getColumnIndex("customerName");
            Integer idx_amount  = allrows.getColumnIndex("amount");
            Integer idx_amountDue  = allrows.getColumnIndex("amountDue");
            Integer idx_cashPay  = allrows.getColumnIndex("cashPay");
            Integer idx_giroPay  = allrows.getColumnIndex("giroPay");
            Integer idx_giroNo = allrows.getColumnIndex("giroNo");
            Integer idx_giroBank  = allrows.getColumnIndex("giroBank");
            Integer idx_giroDueDate  = allrows.getColumnIndex("giroDueDate");
            Integer idx_giroValue  = allrows.getColumnIndex("giroValue");
            Integer idx_transfer  = allrows.getColumnIndex("transfer");
            Integer idx_transferBank = allrows.getColumnIndex("transferBank");
            Integer idx_adjustment  = allrows.getColumnIndex("adjustment");
            Integer idx_adjustmentRemark  = allrows.getColumnIndex("adjustmentRemark");
            Integer idx_returPay  = allrows.getColumnIndex("returPay");
            Integer idx_collectionListDocNumber  = allrows.getColumnIndex("collectionListDocNumber");
            Integer idx_collectCounter  = allrows.getColumnIndex("collectCounter");

            rcv_documentType.clear(); rcv_divisionID.clear(); rcv_divisionName.clear(); rcv_paymentDate.clear(); rcv_remark.clear(); rcv_documentNumber.clear();
            rcv_customerID.clear(); rcv_customerName.clear(); rcv_amount.clear(); rcv_amountDue.clear();
            rcv_cashPay.clear(); rcv_giroPay.clear(); rcv_giroNo.clear(); rcv_giroBank.clear(); rcv_giroDueDate.clear(); rcv_giroValue.clear();
            rcv_transfer.clear(); rcv_transferBank.clear(); rcv_adjustment.clear(); rcv_adjustmentRemark.clear(); rcv_returpay.clear();
            rcv_collectionListDocNumber.clear(); rcv_collectCounter.clear();

            if (allrows.moveToFirst()){

                do {
                    rcv_documentType.add(allrows.getString(idx_documentType));
                    rcv_divisionID.add(allrows.getString(idx_divisionID));
                    rcv_divisionName.add(allrows.getString(idx_divisionName));
                    rcv_paymentDate.add(allrows.getString(idx_paymentDate));
                    rcv_remark.add(allrows.getString(idx_remark));
                    rcv_documentNumber.add(allrows.getString(idx_documentNumber));
                    rcv_customerID.add(allrows.getString(idx_customerID));
                    rcv_customerName.add(allrows.getString(idx_customerName));
                    rcv_amount.add(allrows.getString(idx_amount));
                    rcv_amountDue.add(allrows.getString(idx_amountDue));
                    rcv_cashPay.add(allrows.getString(idx_cashPay));
                    rcv_giroPay.add(allrows.getString(idx_giroPay));
                    rcv_giroNo.add(allrows.getString(idx_giroNo));
                    rcv_giroBank.add(allrows.getString(idx_giroBank));
                    rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
                    rcv_giroValue.add(allrows.getString(idx_giroValue));
                    rcv_transfer.add(allrows.getString(idx_transfer));
                    rcv_transferBank.add(allrows.getString(idx_transferBank));
                    rcv_adjustment.add(allrows.getString(idx_adjustment));
                    rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
                    rcv_returpay.add(allrows.getString(idx_returPay));
                    rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
                    rcv_collectCounter.add(allrows.getString(idx_collectCounter));
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the SI and DN rows of every customer for the salesman, device and division, with no
     * customer filter; kalkulasi uses them for the dbl_all invoice sums.
     */
    public void selectreceivableforinvoiceall(){

        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows  = mydb.rawQuery("SELECT * FROM receivable where documentType IN ('SI','DN') AND salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY documentNumber ASC  ", null);
            Integer idx_documentType  = allrows.getColumnIndex("documentType");
            Integer idx_divisionID  = allrows.getColumnIndex("divisionID");
            Integer idx_divisionName  = allrows.getColumnIndex("divisionName");
            Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
            Integer idx_remark  = allrows.getColumnIndex("remark");
            Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
            Integer idx_customerID  = allrows.getColumnIndex("customerID");
            Integer idx_customerName  = allrows.getColumnIndex("customerName");
            Integer idx_amount  = allrows.getColumnIndex("amount");
            Integer idx_amountDue  = allrows.getColumnIndex("amountDue");
            Integer idx_cashPay  = allrows.getColumnIndex("cashPay");
            Integer idx_giroPay  = allrows.getColumnIndex("giroPay");
            Integer idx_giroNo = allrows.getColumnIndex("giroNo");
            Integer idx_giroBank  = allrows.getColumnIndex("giroBank");
            Integer idx_giroDueDate  = allrows.getColumnIndex("giroDueDate");
            Integer idx_giroValue  = allrows.getColumnIndex("giroValue");
            Integer idx_transfer  = allrows.getColumnIndex("transfer");
            Integer idx_transferBank = allrows.getColumnIndex("transferBank");
            Integer idx_adjustment  = allrows.getColumnIndex("adjustment");
            Integer idx_adjustmentRemark  = allrows.getColumnIndex("adjustmentRemark");
            Integer idx_returPay  = allrows.getColumnIndex("returPay");
            Integer idx_collectionListDocNumber  = allrows.getColumnIndex("collectionListDocNumber");
            Integer idx_collectCounter  = allrows.getColumnIndex("collectCounter");

            rcv_documentType.clear(); rcv_divisionID.clear(); rcv_divisionName.clear(); rcv_paymentDate.clear(); rcv_remark.clear(); rcv_documentNumber.clear();
            rcv_customerID.clear(); rcv_customerName.clear(); rcv_amount.clear(); rcv_amountDue.clear();
            rcv_cashPay.clear(); rcv_giroPay.clear(); rcv_giroNo.clear(); rcv_giroBank.clear(); rcv_giroDueDate.clear(); rcv_giroValue.clear();
            rcv_transfer.clear(); rcv_transferBank.clear(); rcv_adjustment.clear(); rcv_adjustmentRemark.clear(); rcv_returpay.clear();
            rcv_collectionListDocNumber.clear(); rcv_collectCounter.clear();

            if (allrows.moveToFirst()){
                do {
                    rcv_documentType.add(allrows.getString(idx_documentType));
                    rcv_divisionID.add(allrows.getString(idx_divisionID));
                    rcv_divisionName.add(allrows.getString(idx_divisionName));
                    rcv_paymentDate.add(allrows.getString(idx_paymentDate));
                    rcv_remark.add(allrows.getString(idx_remark));
                    rcv_documentNumber.add(allrows.getString(idx_documentNumber));
                    rcv_customerID.add(allrows.getString(idx_customerID));
                    rcv_customerName.add(allrows.getString(idx_customerName));
                    rcv_amount.add(allrows.getString(idx_amount));
                    rcv_amountDue.add(allrows.getString(idx_amountDue));
                    rcv_cashPay.add(allrows.getString(idx_cashPay));
                    rcv_giroPay.add(allrows.getString(idx_giroPay));
                    rcv_giroNo.add(allrows.getString(idx_giroNo));
                    rcv_giroBank.add(allrows.getString(idx_giroBank));
                    rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
                    rcv_giroValue.add(allrows.getString(idx_giroValue));
                    rcv_transfer.add(allrows.getString(idx_transfer));
                    rcv_transferBank.add(allrows.getString(idx_transferBank));
                    rcv_adjustment.add(allrows.getString(idx_adjustment));
                    rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
                    rcv_returpay.add(allrows.getString(idx_returPay));
                    rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
                    rcv_collectCounter.add(allrows.getString(idx_collectCounter));
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the SR and CN rows of every customer for the salesman, device and division; kalkulasi
     * sums their cashPay into dbl_allreturpotong.
     */
    public void selectreceivableforreturnall(){

        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows  = mydb.rawQuery("SELECT * FROM receivable where documentType IN ('SR','CN') AND salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY documentNumber ASC ", null);
            Integer idx_documentType  = allrows.getColumnIndex("documentType");
            Integer idx_divisionID  = allrows.getColumnIndex("divisionID");
            Integer idx_divisionName  = allrows.getColumnIndex("divisionName");
            Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
            Integer idx_remark  = allrows.getColumnIndex("remark");
            Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
            Integer idx_customerID  = allrows.getColumnIndex("customerID");
            Integer idx_customerName  = allrows.getColumnIndex("customerName");
            Integer idx_amount  = allrows.getColumnIndex("amount");
            Integer idx_amountDue  = allrows.getColumnIndex("amountDue");
            Integer idx_cashPay  = allrows.getColumnIndex("cashPay");
            Integer idx_giroPay  = allrows.getColumnIndex("giroPay");
            Integer idx_giroNo = allrows.getColumnIndex("giroNo");
            Integer idx_giroBank  = allrows.getColumnIndex("giroBank");
            Integer idx_giroDueDate  = allrows.getColumnIndex("giroDueDate");
            Integer idx_giroValue  = allrows.getColumnIndex("giroValue");
            Integer idx_transfer  = allrows.getColumnIndex("transfer");
            Integer idx_transferBank = allrows.getColumnIndex("transferBank");
            Integer idx_adjustment  = allrows.getColumnIndex("adjustment");
            Integer idx_adjustmentRemark  = allrows.getColumnIndex("adjustmentRemark");
            Integer idx_returPay  = allrows.getColumnIndex("returPay");
            Integer idx_collectionListDocNumber  = allrows.getColumnIndex("collectionListDocNumber");
            Integer idx_collectCounter  = allrows.getColumnIndex("collectCounter");

            rcv_documentType.clear(); rcv_divisionID.clear(); rcv_divisionName.clear(); rcv_paymentDate.clear(); rcv_remark.clear(); rcv_documentNumber.clear();
            rcv_customerID.clear(); rcv_customerName.clear(); rcv_amount.clear(); rcv_amountDue.clear();
            rcv_cashPay.clear(); rcv_giroPay.clear(); rcv_giroNo.clear(); rcv_giroBank.clear(); rcv_giroDueDate.clear(); rcv_giroValue.clear();
            rcv_transfer.clear(); rcv_transferBank.clear(); rcv_adjustment.clear(); rcv_adjustmentRemark.clear(); rcv_returpay.clear();
            rcv_collectionListDocNumber.clear(); rcv_collectCounter.clear();

            if (allrows.moveToFirst()){
                do {
                    rcv_documentType.add(allrows.getString(idx_documentType));
                    rcv_divisionID.add(allrows.getString(idx_divisionID));
                    rcv_divisionName.add(allrows.getString(idx_divisionName));
                    rcv_paymentDate.add(allrows.getString(idx_paymentDate));
                    rcv_remark.add(allrows.getString(idx_remark));
                    rcv_documentNumber.add(allrows.getString(idx_documentNumber));
                    rcv_customerID.add(allrows.getString(idx_customerID));
                    rcv_customerName.add(allrows.getString(idx_customerName));
                    rcv_amount.add(allrows.getString(idx_amount));
                    rcv_amountDue.add(allrows.getString(idx_amountDue));
                    rcv_cashPay.add(allrows.getString(idx_cashPay));
                    rcv_giroPay.add(allrows.getString(idx_giroPay));
                    rcv_giroNo.add(allrows.getString(idx_giroNo));
                    rcv_giroBank.add(allrows.getString(idx_giroBank));
                    rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
                    rcv_giroValue.add(allrows.getString(idx_giroValue));
                    rcv_transfer.add(allrows.getString(idx_transfer));
                    rcv_transferBank.add(allrows.getString(idx_transferBank));
                    rcv_adjustment.add(allrows.getString(idx_adjustment));
                    rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
                    rcv_returpay.add(allrows.getString(idx_returPay));
                    rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
                    rcv_collectCounter.add(allrows.getString(idx_collectCounter));
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaving is blocked while the return pay recorded on all invoices differs from the cashPay
     * total of all return rows, as last computed by kalkulasi. Return rows totalling 20000 against
     * invoice return pay of 15000 show the alert and keep the screen open. Before any customer is
     * chosen both totals are 0, so back works. Otherwise an open drawer is closed first, and only
     * a second press leaves.
     */
    @Override
    public void onBackPressed() {
        // Uses the dbl_all fields from the last kalkulasi run: saves refresh them, while edits
        // that were not saved do not.
        if(dbl_allreturpay != dbl_allreturpotong) {
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("Retur dibayar dengan retur terpakai tidak sama")
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {

                        // OK only dismisses the alert; the activity stays open.
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    }).show();
        }
        else {

            if (result != null && result.isDrawerOpen()) {
                result.closeDrawer();
            } else {
                // super.onBackPressed finishes the activity, and the transition override right
                // after it sets the exit animation.
                super.onBackPressed();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
            }
        }
    }

    /**
     * Reads the session row with _id_temp 1 from tbl_temp into the temp_ lists, clearing them
     * first. onCreate reads only index 0. With no such row the lists stay empty and onCreate's
     * get(0) fails. Any exception here shows a long toast instead of a stack trace.
     */
    public void selecttemp(){

        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // This is the same row the drawer's transaction entries update with the salesman type.
            Cursor allrows  = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
            Integer index_salesmanName = allrows.getColumnIndex("salesmanName");
            Integer index_salesmanDivision= allrows.getColumnIndex("salesmanDivision");
            Integer index_salesmanType= allrows.getColumnIndex("salesmanType");
            Integer index_customerID  = allrows.getColumnIndex("customerID");
            Integer index_customerName  = allrows.getColumnIndex("customerName");
            Integer index_productID  = allrows.getColumnIndex("productID");
            Integer index_productName  = allrows.getColumnIndex("productName");

            temp_salesmanID.clear(); temp_salesmanName.clear(); temp_salesmanDivision.clear();
            temp_salesmanType.clear();
            temp_customerID.clear(); temp_customerName.clear();
            temp_productID.clear(); temp_productName.clear();

            if (allrows.moveToFirst()){

                do {
                    temp_salesmanID.add(allrows.getString(index_salesmanID));
                    temp_salesmanName.add(allrows.getString(index_salesmanName));
                    temp_salesmanDivision.add(allrows.getString(index_salesmanDivision));
                    temp_salesmanType.add(allrows.getString(index_salesmanType));
                    temp_customerID.add(allrows.getString(index_customerID));
                    temp_customerName.add(allrows.getString(index_customerName));
                    temp_productID.add(allrows.getString(index_productID));
                    temp_productName.add(allrows.getString(index_productName));
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();
        } catch (Exception e) {
            // The lists keep whatever was added before the failure.
            Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Stores the drawer's state in the bundle before the superclass saves the rest.
     */
    @Override
    protected void onSaveInstanceState (Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        outState = result.saveInstanceState(outState);
        // Passing false restores the Receivables highlight without calling the drawer's click
        // handler, which would restart this activity through case 4.
        result.setSelection(4, false);
        super.onSaveInstanceState(outState);
    }

    /**
     * The toolbar's home button runs the same checks as the back key, including the return balance
     * alert.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch ( item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter for list2 rows. getView builds a new lv_rows row on every call instead of reusing
     * convertView. It takes the text from lv_arrayarray2 by position, not from the array given to
     * the constructor. The two stay equal because every caller assigns lv_arrayarray2 and then
     * builds a new adapter from it.
     */
    class myAdapter2 extends ArrayAdapter<String>
    {
        TextView label;
        ImageView image;
        View row;
        /**
         * simple_list_item_1 is only passed to the superclass; getView inflates lv_rows instead.
         */
        public myAdapter2(Context context,String[] arr) {
            super(context, android.R.layout.simple_list_item_1,arr);
        }
        public View getView(int position, View convertView, ViewGroup parent)
        {
            try{
                // Any exception is swallowed, and row, a field, is returned as it was last set.
                row=getLayoutInflater().inflate(R.layout.lv_rows, parent,false);
                label=(TextView)row.findViewById(R.id.item_title);
                // position indexes lv_arrayarray2 as it stands when getView runs, and the text is
                // drawn white.
                label.setText(lv_arrayarray2[position]);
                label.setTextColor(Color.WHITE);
            }catch (Exception e) { }
            return(row);
        }
    }

    /**
     * Adapter for the unfiltered list1. It is built the same way as myAdapter2, but reads
     * lv_arrayarray and colours the text yellow. Search results use a plain ArrayAdapter instead.
     */
    class myAdapter extends ArrayAdapter<String>
    {
        TextView label;
        ImageView image;
        View row;
        public myAdapter(Context context,String[] arr) {
            super(context, android.R.layout.simple_list_item_1,arr);
        }
        public View getView(int position, View convertView, ViewGroup parent)
        {
            try{
                row=getLayoutInflater().inflate(R.layout.lv_rows, parent,false);
                label=(TextView)row.findViewById(R.id.item_title);
                // position indexes lv_arrayarray, which the setup code assigns just before
                // creating this adapter.
                label.setText(lv_arrayarray[position]);
                label.setTextColor(Color.YELLOW);
            }catch (Exception e) { }
            return(row);
        }
    }


}
