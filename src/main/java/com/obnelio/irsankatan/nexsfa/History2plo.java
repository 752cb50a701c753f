/*
 * Builds an order history grid for one customer and lets a tap on an average quantity send that
 * product back to the caller as a result. onCreate reads the customer from the intent extras and
 * the salesman context from tbl_temp row '1'. It then fills parallel string lists from the history
 * and product tables and renders two header rows plus one data row per distinct product and
 * varian. The query methods share state through fields: each reads str_temp_*, extra_CustomerID or
 * str_hdisctinct_* values set by its caller and overwrites list fields that the rendering code
 * reads at index 0. onClick maps a button id back to its product, loads product and pending-order
 * details through getProduct and getOrderd, pushes them into a PLOActivity instance's members and
 * returns them as intent extras. Every helper opens and closes its own connection through the
 * shared mydb field.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import java.util.Locale;
import java.util.ArrayList;

/**
 * A plain Activity rather than an AppCompat one, so toolbar support comes from an
 * AppCompatDelegate in onCreate. It is also the click listener for every average-quantity button
 * and tells them apart only by view id.
 */
public class History2plo extends Activity implements View.OnClickListener {

    /**
     * Name of the on-device SQLite database that every query here opens. It is public and static,
     * so it is one value shared by all instances.
     */
    public static String DBNAME = "db_nexsfa";
    /**
     * Fields used to pass inputs and outputs between methods. addData sets the three
     * str_hdisctinct_* keys before calling selecttblhistory and selectproductbyproductcode.
     * selectavgorder and selectavgrealization leave their result text in str_avgorder and
     * str_avgrealization, which the next line parses.
     */
    String str_hdisctinct_productID, str_hdisctinct_productVarianID, str_hdisctinct_transactionDate, str_avgorder, str_avgrealization;

    // Dot
    dotthree dot3=new dotthree();
    /**
     * The pattern has no required integer digit and at most two fraction digits, rounded half-even
     * by default. So 15000 formats as "15000", 12.346 as "12.35" and 0.5 as ".5". It is used only
     * for the selling price extra in onClick.
     */
    DecimalFormat df=new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));

    //ArrayList
    ArrayList<String> h_salesmanID, h_deviceID, h_divisionID, h_customerID, h_customerName, h_productID, h_productName, h_productVarianID, h_productVarianName, h_transactionDate, h_stockOrder, h_stockRealization,
            hdisctinct_transactionDate, hdisctinct_productID, hdisctinct_productName, hdisctinct_productVarianID, hdisctinct_productVarianName,
            p_productCode, p_productName, p_conversion1to4, p_conversion2to4, p_conversion3to4, p_UOMLevel,
            temp_salesmanID, temp_salesmanName, temp_salesmanDivision, temp_salesmanType, temp_customerID, temp_customerName, temp_productID, temp_productName;

    //Nav
    private Drawer result = null;

    //Deklarasi
    SQLiteDatabase mydb;

    /**
     * Views looked up from R.layout.history. tr holds the row currently being built by addHeaders
     * and addData and is replaced with a new TableRow for every row.
     */
    Button btn_next;
    TextView txt_info;
    TableLayout tl;
    TableRow tr;

    /**
     * Product details filled by getProduct for the clicked product. Each holds the text of the
     * last matching row's column, and onClick reads them for the quantity conversion and the
     * result extras.
     */
    String item_name, item_packaging, item_uom1, item_uom2, item_uom3, item_uom4,
            item_sellingPrice, UOMlevel_item, stock_item, conversion1to4, conversion2to4, conversion3to4;

    //Temp Data
    String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName;
    /**
     * Sent back as the trans_uom1..4 extras. getOrderd sets them from the clicked button's text
     * parts whether or not a pending order row exists.
     */
    String str_uom1, str_uom2, str_uom3, str_uom4;
    /**
     * Line discount text from the pending order row, or an empty string when getOrderd finds no
     * row.
     */
    String str_trans_discount;
    boolean orderdFailed;
    /**
     * Device identifier read in onCreate. Every history query and selectproductbyproductcode
     * filter on it, so rows stored under another device id are not shown.
     */
    String str_temp_deviceid;
    /**
     * Quantity display strings from qty.viewQtyConvertion. QTY is reused: addData writes it for
     * each history cell, and onClick overwrites it with the clicked product's stock before the
     * uom_lvl helpers split it on dots.
     */
    String qtyAvgOrder, qtyAvgRealization, QTY;

    /**
     * The customer passed in by the starting activity. extra_CustomerID is bound into every
     * history and average query, so it decides which rows appear at all.
     */
    String extra_CustomerID, extra_CustomerName, from_activity;

    /**
     * salesmanType is TO when tbl_temp holds TO and CV for any other value. The str_btn_angka_uom*
     * and str_qtyTemp* groups are filled by getOrderd and returned as extras. The qtyTemp values
     * default to "0" when no pending order row matches.
     */
    String salesmanType, str_btn_angka_uom1, str_btn_angka_uom2, str_btn_angka_uom3, str_btn_angka_uom4, str_qtyTemp1,
            str_qtyTemp2, str_qtyTemp3, str_qtyTemp4;

    //QTY Helper
    private static qtyHelper qty = new qtyHelper();

    /**
     * A PLOActivity created with new, not started through an intent. onClick and the uom_lvl
     * helpers write its widget and field members. getOrderd reads its table, sales_nomor,
     * salesmanType and isFreegood members to build the pending-order query.
     */
    PLOActivity trans = new PLOActivity();

    /**
     * Runs the whole screen setup in a fixed order: window flags, extras, toolbar and drawer,
     * views, tbl_temp context, device id, list allocation, the two distinct queries, then the
     * table. Later steps read fields written by earlier ones, so moving a step above the one that
     * fills its inputs changes the query parameters or throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // requestFeature must run before any content view is installed, which happens at
        // delegate.setContentView below; calling it later makes the framework throw.
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Extras are optional at this point. However, the info line below calls toUpperCase on
        // both customer fields, so starting this screen without extra_CustomerID and
        // extra_CustomerName ends in a NullPointerException.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            extra_CustomerID = extras.getString("extra_CustomerID");
            extra_CustomerName= extras.getString("extra_CustomerName");
            from_activity= extras.getString("from_activity");
            System.out.println("extra_CustomerID:"+extra_CustomerID);
        }

        // Toolbar
        AppCompatCallback callback = new AppCompatCallback() {
            // The callback does nothing when an action mode starts or finishes. Returning null
            // from onWindowStartingSupportActionMode leaves action mode creation to the delegate's
            // default handling.
            @Override
            public void onSupportActionModeStarted(@NonNull ActionMode actionMode) {
            }

            @Override
            public void onSupportActionModeFinished(@NonNull ActionMode actionMode) {
            }

            @Nullable
            @Override
            public ActionMode onWindowStartingSupportActionMode(@NonNull ActionMode.Callback callback) {
                return null;
            }
        };
        // Because this class extends Activity, the AppCompatDelegate supplies the support toolbar.
        // The delegate must receive onCreate before setContentView, and the toolbar lookup only
        // works after the layout is set.
        AppCompatDelegate delegate = AppCompatDelegate.create(this, callback);
        delegate.onCreate(savedInstanceState);
        // R.layout.history must provide the toolbar, btn_next, main_table and info views that are
        // looked up later in onCreate.
        delegate.setContentView(R.layout.history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        delegate.setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two lines must stay in this order.
        delegate.getSupportActionBar().setTitle("Order History");

        // refreshData reloads system parameters so that getSalesmanType and getOrderBySequence
        // return current values. A TO salesman gets a drawer with only the TO transaction entry.
        // Any other type also gets Transaction Canvas, with identifier 11.
        ParameterUtil.refreshData(getApplicationContext());
        if (ParameterUtil.getSalesmanType().equals("TO")) {
            // Navigation Bar
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withSavedInstance(savedInstanceState)
                    .withDisplayBelowStatusBar(true)
                    .withTranslucentStatusBar(false)
                    .withToolbar(toolbar)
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
                            new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off).withIdentifier(98)
                    )
                    .addStickyDrawerItems(
                            new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
                            new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false))
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                            // Identifiers are the ones given to the items above: 99 home, 0 to 7
                            // the feature screens, 98 exit, and 100 and 101 the sticky items.
                            // Matched cases return false, which leaves the drawer library's
                            // default handling, closing the drawer, in place. Any other identifier
                            // returns true.
                            switch ((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent homeIntent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(homeIntent);
                                    return false;
                                case 0:
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    return false;
                                case 1:
                                    // An order-by-sequence parameter of Y picks the sequenced
                                    // check-in screen; any other value picks the plain one.
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }
                                    // The started activity is created only after this handler
                                    // returns, so it reads tbl_temp row '1' with salesmanType
                                    // already set to TO. The connection is stored in the shared
                                    // mydb field and closed at once.
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    final String INSERTTABLE_TEMP_SALESMAN_TYPE = "UPDATE tbl_temp SET " +
                                            "salesmanType = 'TO' where _id_temp = '1' ";
                                    mydb.execSQL(INSERTTABLE_TEMP_SALESMAN_TYPE);
                                    mydb.close();
                                    return false;
                                case 2:
                                    Intent productIntent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(productIntent);
                                    return false;
                                case 3:
                                    Intent salesmanIntent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(salesmanIntent);
                                    return false;
                                case 4:
                                    Intent accReceivableIntent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(accReceivableIntent);
                                    return false;
                                case 5:
                                    Intent promotionIntent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(promotionIntent);
                                    return false;
                                case 6:
                                    Intent questionnaireIntent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(questionnaireIntent);
                                    return false;
                                case 7:
                                    Intent consumerpromoIntent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(consumerpromoIntent);
                                    return false;
                                // finishAffinity closes this activity and every activity below it
                                // with the same affinity in the task, ending the app's visible
                                // stack.
                                case 98:
                                    finishAffinity();
                                    return false;
                                case 100:
                                    Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(adminIntent);
                                    return false;
                                case 101:
                                    // Contact information is shown in place as a dialog. The item
                                    // was built with withSelectable(false), so the drawer
                                    // selection stays where it was.
                                    Dialog dialog = new Dialog(History2plo.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    return false;
                            }
                            return true;
                        }
                    })
                    .build();
        } else {
            // Same drawer as the TO branch plus item 11. The two listeners differ only in case 11,
            // so a change to any shared case has to be made in both.
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withSavedInstance(savedInstanceState)
                    .withDisplayBelowStatusBar(true)
                    .withTranslucentStatusBar(false)
                    .withToolbar(toolbar)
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
                            new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off).withIdentifier(98)
                    )
                    .addStickyDrawerItems(
                            new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
                            new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false))
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                            switch ((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent homeIntent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(homeIntent);
                                    return false;
                                case 0:
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    return false;
                                case 1:
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    final String INSERTTABLE_TEMP_SALESMAN_TYPE = "UPDATE tbl_temp SET " +
                                            "salesmanType = 'TO' where _id_temp = '1' ";
                                    mydb.execSQL(INSERTTABLE_TEMP_SALESMAN_TYPE);
                                    mydb.close();
                                    return false;
                                // Opens the same check-in screen as case 1. The only difference is
                                // that CV instead of TO is left in tbl_temp row '1'.
                                case 11:
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    final String INSERTTABLE_TEMP_SALESMAN_TYPE2 = "UPDATE tbl_temp SET " +
                                            "salesmanType = 'CV' where _id_temp = '1' ";
                                    mydb.execSQL(INSERTTABLE_TEMP_SALESMAN_TYPE2);
                                    mydb.close();
                                    return false;
                                case 2:
                                    Intent productIntent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(productIntent);
                                    return false;
                                case 3:
                                    Intent salesmanIntent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(salesmanIntent);
                                    return false;
                                case 4:
                                    Intent accReceivableIntent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(accReceivableIntent);
                                    return false;
                                case 5:
                                    Intent promotionIntent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(promotionIntent);
                                    return false;
                                case 6:
                                    Intent questionnaireIntent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(questionnaireIntent);
                                    return false;
                                case 7:
                                    Intent consumerpromoIntent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(consumerpromoIntent);
                                    return false;
                                case 98:
                                    finishAffinity();
                                    return false;
                                case 100:
                                    Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(adminIntent);
                                    return false;
                                case 101:
                                    Dialog dialog = new Dialog(History2plo.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    return false;
                            }
                            return true;
                        }
                    })
                    .build();
        }
        //Content Detail
        result.setSelection(1L, false);

        // btn_next shares this activity's onClick. Its id lies outside the 5000-6999 ranges, so
        // onClick only casts it and matches neither branch.
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        // main_table receives rows in this order: the date row and the column-label row from
        // addHeaders, then one row per product from addData.
        tl = (TableLayout) findViewById(R.id.main_table);
        txt_info = (TextView) findViewById(R.id.info);

        // Size unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 24sp. The text is the
        // upper-cased customer id and name plus a fixed suffix; for example, C01 and Shop A give
        // "C01 SHOP A     HISTORY".
        txt_info.setTextSize(2, 24);
        txt_info.setTypeface(null, Typeface.BOLD);
        txt_info.setText(extra_CustomerID.toUpperCase()+" "+extra_CustomerName.toUpperCase() + "     HISTORY");

        //Arraylist Temp
        hdisctinct_transactionDate = new ArrayList<String>();
        // selecttemp clears and fills these lists, so they must exist before it runs. It only
        // appends when tbl_temp has a row with _id_temp '1'.
        hdisctinct_transactionDate.clear();
        temp_salesmanID = new ArrayList<String>();
        temp_salesmanID.clear();
        temp_salesmanName = new ArrayList<String>();
        temp_salesmanName.clear();
        temp_salesmanDivision = new ArrayList<String>();
        temp_salesmanDivision.clear();
        temp_salesmanType = new ArrayList<String>();
        temp_salesmanType.clear();
        temp_customerID = new ArrayList<String>();
        temp_customerID.clear();
        temp_customerName = new ArrayList<String>();
        temp_customerID.clear();
        temp_productID = new ArrayList<String>();
        temp_productID.clear();
        temp_productName = new ArrayList<String>();
        temp_productName.clear();

        //SelectTransactionTemp
        selecttemp();

        //SetTempData
        str_temp_salesmanID = temp_salesmanID.get(0);
        // Precondition: tbl_temp row '1' exists. When selecttemp finds no row or logs an error,
        // these get(0) calls throw IndexOutOfBoundsException, and nothing in onCreate catches it.
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);

        //DeviceIDHpSales
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission. The result is bound as deviceID through
        // String.valueOf, so a null id binds the text "null" and matches no stored rows.
        str_temp_deviceid = tManager.getDeviceId();

        // Reduces the stored type to two values: exactly TO stays TO, and every other value
        // becomes CV.
        if (str_temp_salesmanType.equals("TO")){
            salesmanType = "TO";
        } else {
            salesmanType = "CV";
        }



        System.out.println("str_temp_salesmanID : "+str_temp_salesmanID);
        System.out.println("str_temp_salesmanDivision : "+str_temp_salesmanDivision);
        System.out.println("str_temp_salesmanType : " + str_temp_salesmanType);

        // History, distinct and product lists are allocated before the queries that fill them. The
        // lists whose index 0 the rendering reads are cleared at the start of each query call, so
        // repeated calls in addData see only their own rows.
        h_salesmanID = new ArrayList<String>();
        h_salesmanID.clear();
        h_deviceID = new ArrayList<String>();
        h_deviceID.clear();
        h_divisionID = new ArrayList<String>();
        h_divisionID.clear();
        h_customerID = new ArrayList<String>();
        h_customerID.clear();
        h_customerName = new ArrayList<String>();
        h_customerID.clear();
        h_productID = new ArrayList<String>();
        h_productID.clear();
        h_productName = new ArrayList<String>();
        h_productName.clear();
        h_productVarianID = new ArrayList<String>();
        h_productVarianID.clear();
        h_productVarianName = new ArrayList<String>();
        h_productVarianName.clear();
        h_transactionDate = new ArrayList<String>();
        h_transactionDate.clear();
        h_stockOrder = new ArrayList<String>();
        h_stockOrder.clear();
        h_stockRealization = new ArrayList<String>();
        h_stockRealization.clear();
        // hdisctinct_transactionDate was already created above. This second allocation replaces it
        // with another empty list before selecttblhistorydistinct fills it.
        hdisctinct_transactionDate = new ArrayList<String>();
        hdisctinct_transactionDate.clear();
        hdisctinct_productID = new ArrayList<String>();
        hdisctinct_productID.clear();
        hdisctinct_productName = new ArrayList<String>();
        hdisctinct_productName.clear();
        hdisctinct_productVarianID = new ArrayList<String>();
        hdisctinct_productVarianID.clear();
        hdisctinct_productVarianName = new ArrayList<String>();
        hdisctinct_productVarianName.clear();

        // The p_* lists are refilled by selectproductbyproductcode for every product and every
        // cell. addData reads only their first entry.
        p_productCode = new ArrayList<String>();
        p_productCode.clear();
        p_productName = new ArrayList<String>();
        p_productName.clear();
        p_conversion1to4 = new ArrayList<String>();
        p_conversion1to4.clear();
        p_conversion2to4 = new ArrayList<String>();
        p_conversion2to4.clear();
        p_conversion3to4 = new ArrayList<String>();
        p_conversion3to4.clear();
        p_UOMLevel = new ArrayList<String>();
        p_UOMLevel.clear();

        // Both distinct queries bind str_temp_salesmanID, str_temp_deviceid,
        // str_temp_salesmanDivision and extra_CustomerID, which are all set above. Their relative
        // order does not matter: one fills the product lists and the other fills the date list.
        selecttblhistorydistinctproduct();
        selecttblhistorydistinct();

        // Debug output of the date columns to standard out; it does not affect the table.
        System.out.println("hdisctinct_transactionDatesize : "+hdisctinct_transactionDate.size());
        for (int x = 0; x < hdisctinct_transactionDate.size(); x++) {
            System.out.println("hdisctinct_transactionDate " + x + " : " + hdisctinct_transactionDate.get(x));
        }
        // Headers come first so the date row and the label row sit above the product rows. Both
        // methods size their columns from hdisctinct_transactionDate, so that list must be
        // complete before either runs.
        addHeaders();
        addData();
    }

    //OnCreate
    public void addHeaders() {

        // Set Date on Table
        tr = new TableRow(this);
        // addHeaders builds two rows. The first has a label cell spanning the five fixed columns,
        // then one cell per date spanning two columns. The second has the five column labels, then
        // an OR and RZ pair per date. For example, three dates give 5 + 6 = 11 columns in both
        // rows.
        tr.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // Date Label
        TextView pBlank = new TextView(this);
        pBlank.setText("Date :");
        pBlank.setLines(1);
        pBlank.setWidth(1160);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A span of 5 covers Code, Product, Varian, Avg OR and Avg RZ in the next row, so each
        // date cell starts directly over its own OR column.
        params1.span = 5;
        pBlank.setLayoutParams(params1);
        pBlank.setTextColor(0xFF888888);
        pBlank.setBackgroundResource(R.drawable.border);
        pBlank.setGravity(Gravity.CENTER);
        pBlank.setPadding(5, 5, 5, 0);
        pBlank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        tr.addView(pBlank);

        // Set Date on Table
        for (int x=0 ; x<hdisctinct_transactionDate.size(); x++) {

            TextView pDate = new TextView(this);
            // Date cells get ids 1000+x. These stay below the 5000-6999 ranges that onClick
            // decodes as long as there are fewer than 4000 dates.
            pDate.setId(x + 1000);
            pDate.setText("" + hdisctinct_transactionDate.get(x));
            pDate.setBackgroundResource(R.drawable.border);
            pDate.setLines(1);
            pDate.setWidth(400);
            pDate.setGravity(Gravity.CENTER);
            pDate.setTextColor(0xFF888888);
            pDate.setBackgroundResource(R.drawable.border);
            TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // A span of 2 places each date above both its OR and RZ columns in the next row. Dates
            // arrive in ascending column order from selecttblhistorydistinct.
            params.span = 2;
            pDate.setLayoutParams(params);
            pDate.setPadding(5, 5, 5, 0);
            pDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);


            tr.addView(pDate);
        }

        // Add Date to main table
        tl.addView(tr, new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Set Header
        tr = new TableRow(this);
        // Labels for the five fixed columns. addData adds its cells in the same order, so
        // reordering them here means reordering them there too.
        tr.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // Label Product Code
        TextView pCode = new TextView(this);
        pCode.setText("Code");
        pCode.setLines(1);
        pCode.setWidth(280);
        pCode.setGravity(Gravity.CENTER);
        pCode.setBackgroundResource(R.drawable.border);
        pCode.setTextColor(0xFF888888);
        pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        pCode.setLayoutParams(new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pCode.setPadding(5, 5, 5, 0);
        tr.addView(pCode);

        // Label Product Name
        TextView pName = new TextView(this);
        pName.setText("Product");
        pName.setLines(1);
        pName.setWidth(600);
        pName.setGravity(Gravity.CENTER);
        pName.setBackgroundResource(R.drawable.border);
        pName.setTextColor(0xFF888888);
        pName.setLayoutParams(new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pName.setPadding(5, 5, 5, 0);
        pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pName);

        // Label Varian
        TextView pVarian = new TextView(this);
        pVarian.setText("Varian");
        pVarian.setLines(1);
        pVarian.setWidth(280);
        pVarian.setGravity(Gravity.CENTER);
        pVarian.setBackgroundResource(R.drawable.border);
        pVarian.setTextColor(0xFF888888);
        pVarian.setLayoutParams(new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pVarian.setPadding(5, 5, 5, 0);
        pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pVarian);

        // Label Order
        TextView pAvgOrder= new TextView(this);
        pAvgOrder.setText("Avg OR");
        pAvgOrder.setLines(1);
        pAvgOrder.setWidth(280);
        pAvgOrder.setGravity(Gravity.CENTER);
        pAvgOrder.setBackgroundResource(R.drawable.border);
        pAvgOrder.setTextColor(0xFF888888);
        pAvgOrder.setLayoutParams(new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pAvgOrder.setPadding(5, 5, 5, 0);
        pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pAvgOrder);

        // Label Realization
        TextView pAvgRealization= new TextView(this);
        pAvgRealization.setText("Avg RZ");
        pAvgRealization.setLines(1);
        pAvgRealization.setWidth(280);
        pAvgRealization.setGravity(Gravity.CENTER);
        pAvgRealization.setBackgroundResource(R.drawable.border);
        pAvgRealization.setTextColor(0xFF888888);
        pAvgRealization.setLayoutParams(new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pAvgRealization.setPadding(5, 5, 5, 0);
        pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pAvgRealization);

        // Set Header Order[], Realization[]
        for (int x = 0; x < hdisctinct_transactionDate.size(); x++) {

            // Label Order
            TextView pOr = new TextView(this);
            // Ids 1100+x and 1200+x tag the OR and RZ labels of date x. The loop adds exactly two
            // cells per date, matching the span of 2 given to that date in the row above.
            pOr.setId(x + 1100);
            pOr.setText("OR");
            pOr.setWidth(200);
            pOr.setGravity(Gravity.CENTER);
            pOr.setBackgroundResource(R.drawable.border);
            pOr.setTextColor(0xFF888888);
            TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.span = 1;
            pOr.setLayoutParams(params);
            pOr.setPadding(5, 5, 5, 0);
            pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pOr);

            // Label Realization
            TextView pRz = new TextView(this);
            pRz.setId(x + 1200);
            pRz.setText("RZ");
            pRz.setWidth(200);
            pRz.setGravity(Gravity.CENTER);
            pRz.setBackgroundResource(R.drawable.border);
            pRz.setTextColor(0xFF888888);
            TableRow.LayoutParams params2 = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.span = 1;
            pRz.setLayoutParams(params2);
            pRz.setPadding(5, 5, 5, 0);
            pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pRz);
        }

        // Add Header to main table
        tl.addView(tr, new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //OnCreate
    public void addData() {

        // One table row per distinct productID and varian pair from
        // selecttblhistorydistinctproduct. Each row gets five fixed cells followed by two cells
        // per date, so its column count matches the header rows.
        for (int x = 0; x < hdisctinct_productID.size(); x++) {

            tr = new TableRow(this);
            // Row ids are 20000+x; for example, the third product row gets 20002.
            tr.setId(20000 + x);
            tr.setLayoutParams(new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            //TaskCodeByProductID
            str_hdisctinct_productID = hdisctinct_productID.get(x);

            //selectproductbyproductcode
            selectproductbyproductcode();

            // Product Code
            TextView pCode = new TextView(this);
            // selectproductbyproductcode has just loaded this code's conversions and UOM level for
            // the device. The conversions below read index 0, so a product missing from the
            // product table for this device makes get(0) throw, and addData has no catch.
            pCode.setText("" + hdisctinct_productID.get(x));
            pCode.setId(x + 2000);
            pCode.setLines(1);
            pCode.setWidth(280);
            pCode.setHeight(80);
            pCode.setGravity(Gravity.CENTER);
            pCode.setBackgroundResource(R.drawable.border);
            pCode.setTextColor(0xFF888888);
            pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            pCode.setLayoutParams(new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            pCode.setPadding(5, 5, 5, 0);
            tr.addView(pCode);

            // Product Name
            TextView pName = new TextView(this);
            pName.setText("" + hdisctinct_productName.get(x));
            pName.setId(x + 3000);
            pName.setLines(1);
            pName.setHeight(80);
            pName.setGravity(Gravity.CENTER);
            pName.setBackgroundResource(R.drawable.border);
            pName.setTextColor(0xFF888888);
            pName.setLayoutParams(new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            pName.setPadding(5, 5, 5, 0);
            pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pName);

            // Product Varian
            TextView pVarian = new TextView(this);
            pVarian.setText("" + hdisctinct_productVarianName.get(x));
            pVarian.setId(x + 4000);
            pVarian.setLines(1);
            pVarian.setHeight(80);
            pVarian.setGravity(Gravity.CENTER);
            pVarian.setBackgroundResource(R.drawable.border);
            pVarian.setTextColor(0xFF888888);
            pVarian.setLayoutParams(new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            pVarian.setPadding(5, 5, 5, 0);
            pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pVarian);

            // Label Order (average is fractional, rounded to a whole quantity)
            selectavgorder(hdisctinct_productID.get(x),extra_CustomerID);
            // The SQLite average arrives as text, is parsed, and is rounded half up by Math.round.
            // It is then passed to viewQtyConvertion together with the three conversion factors
            // and the UOM level. For example, averages of 12.5 and 12.4 enter the conversion as 13
            // and 12.
            qtyAvgOrder=qty.viewQtyConvertion ((int) Math.round(Double.parseDouble(str_avgorder)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)), Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
            Button pAvgOrder = new Button(this);
            pAvgOrder.setText("" + qtyAvgOrder);
            // Ids 5000+x let onClick recover the product index as id minus 5000; realization
            // buttons use 6000+x. The two ranges stay apart only while there are fewer than 1000
            // product rows, since x = 1000 would give 6000.
            pAvgOrder.setId(x + 5000);
            pAvgOrder.setLines(1);
            pAvgOrder.setWidth(280);
            pAvgOrder.setHeight(80);
            pAvgOrder.setGravity(Gravity.CENTER);
            pAvgOrder.setBackgroundResource(R.drawable.border);
            pAvgOrder.setTextColor(Color.GREEN);
            pAvgOrder.setLayoutParams(new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            pAvgOrder.setPadding(5, 5, 5, 0);
            pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pAvgOrder);
            // Only the two average buttons per row are registered with onClick. Header and history
            // cells are TextViews without listeners.
            pAvgOrder.setOnClickListener(this);


            // Label Realization
            selectavgrealization(hdisctinct_productID.get(x),extra_CustomerID);
            // Same conversion as the order average, but using AVG(stockRealization), which
            // selectavgrealization has just stored in str_avgrealization.
            qtyAvgRealization=qty.viewQtyConvertion ((int) Math.round(Double.parseDouble(str_avgrealization)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)), Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
            Button pAvgRealization = new Button(this);
            pAvgRealization.setText("" + qtyAvgRealization);
            pAvgRealization.setId(x + 6000);
            pAvgRealization.setLines(1);
            pAvgRealization.setWidth(280);
            pAvgRealization.setHeight(80);
            pAvgRealization.setGravity(Gravity.CENTER);
            pAvgRealization.setBackgroundResource(R.drawable.border);
            pAvgRealization.setTextColor(Color.BLUE);
            pAvgRealization.setLayoutParams(new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            pAvgRealization.setPadding(5, 5, 5, 0);
            pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pAvgRealization);
            pAvgRealization.setOnClickListener(this);

            //Visible Line Table
            for (int y = 0; y < hdisctinct_transactionDate.size(); y++) {

                // Sets the three key fields that selecttblhistory reads. The product and varian
                // come from row x and the date from column y, so each pass fetches the history for
                // a single cell.
                str_hdisctinct_productID = hdisctinct_productID.get(x);
                str_hdisctinct_productVarianID = hdisctinct_productVarianID.get(x);
                str_hdisctinct_transactionDate = hdisctinct_transactionDate.get(y);

                //SELECTTABLE_HISTORY
                selecttblhistory();

                //selectproductbyproductcode
                selectproductbyproductcode();

                // Only the first returned row is shown. Each pass also reruns
                // selectproductbyproductcode for the same product. With P products and D dates,
                // that costs about 2·P·D extra connection opens; for example, 20 products and 6
                // dates make 240.
                if (h_transactionDate.size()>0) {
                    if (h_transactionDate.get(0).equals(hdisctinct_transactionDate.get(y))) {

                        //Label Order
                        TextView pOr = new TextView(this);
                        pOr.setId(x + 11000);
                        // The stored order quantity is converted with the product's factors into
                        // the display string. Integer.parseInt requires stockOrder to be
                        // whole-number text; otherwise the NumberFormatException leaves addData.
                        QTY = qty.viewQtyConvertion(Integer.parseInt(h_stockOrder.get(0)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)), Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
                        pOr.setText("" + QTY);
                        pOr.setGravity(Gravity.CENTER);
                        pOr.setBackgroundResource(R.drawable.border);
                        pOr.setTextColor(0xFF888888);
                        TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.span = 1;
                        pOr.setLayoutParams(params);
                        pOr.setPadding(5, 5, 5, 0);
                        pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        tr.addView(pOr);

                        //Label Realization
                        TextView pRz = new TextView(this);
                        pRz.setId(x + 12000);
                        QTY = qty.viewQtyConvertion(Integer.parseInt(h_stockRealization.get(0)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)), Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
                        pRz.setText("" + QTY);
                        pRz.setGravity(Gravity.CENTER);
                        // A realization below the order is drawn in black, otherwise in grey like
                        // the other cells. For example, order 10 with realization 8 gives black,
                        // and 10 with 10 gives grey.
                        if (Integer.parseInt(h_stockRealization.get(0)) < Integer.parseInt(h_stockOrder.get(0))) {
                            pRz.setBackgroundResource(R.drawable.border);
                            pRz.setTextColor(Color.BLACK);
                        } else {
                            pRz.setBackgroundResource(R.drawable.border);
                            pRz.setTextColor(0xFF888888);
                        }
                        TableRow.LayoutParams params2 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.span = 1;
                        pRz.setLayoutParams(params2);
                        pRz.setPadding(5, 5, 5, 0);
                        pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        tr.addView(pRz);
                    }
                } else {

                    //Label Order
                    TextView pOr = new TextView(this);
                    // No history exists for this product, varian and date, so two empty cells keep
                    // the row aligned with that date's OR and RZ columns.
                    pOr.setId(x + 11000);
                    pOr.setText("");
                    pOr.setGravity(Gravity.CENTER);
                    pOr.setBackgroundResource(R.drawable.border);
                    pOr.setTextColor(0xFF888888);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    params.span = 1;
                    pOr.setLayoutParams(params);
                    pOr.setPadding(5, 5, 5, 0);
                    pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tr.addView(pOr);

                    //Label Realization
                    TextView pRz = new TextView(this);
                    pRz.setId(x + 12000);
                    pRz.setText("");
                    pRz.setGravity(Gravity.CENTER);
                    pRz.setBackgroundResource(R.drawable.border);
                    pRz.setTextColor(0xFF888888);
                    TableRow.LayoutParams params2 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    params.span = 1;
                    pRz.setLayoutParams(params2);
                    pRz.setPadding(5, 5, 5, 0);
                    pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tr.addView(pRz);
                }
            }

            // Add Data to main table
            tl.addView(tr, new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //SelectTable
    public void selecttblhistory() {
        // Loads the history rows for one cell, matching salesman, device, division, customer,
        // product, varian and date. Callers must set str_hdisctinct_productID,
        // str_hdisctinct_productVarianID and str_hdisctinct_transactionDate first.
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Values are bound as ? parameters. String.valueOf on a null field binds the text
            // "null" rather than SQL NULL, so a missing id matches no rows instead of throwing.
            Cursor allrows = mydb.rawQuery("SELECT * FROM history where salesmanID = ? AND deviceID = ? AND divisionID = ? AND customerID = ? AND productID = ? AND productVarianID = ? AND transactionDate = ?  ",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID), String.valueOf(str_hdisctinct_productID), String.valueOf(str_hdisctinct_productVarianID), String.valueOf(str_hdisctinct_transactionDate)});

            Integer index_customerID = allrows.getColumnIndex("customerID");
            Integer index_customerName = allrows.getColumnIndex("customerName");
            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");
            Integer index_productVarianID = allrows.getColumnIndex("productVarianID");
            Integer index_productVarianName = allrows.getColumnIndex("productVarianName");
            Integer index_transactionDate = allrows.getColumnIndex("transactionDate");
            Integer index_stockOrder = allrows.getColumnIndex("stockOrder");
            Integer index_stockRealization = allrows.getColumnIndex("stockRealization");

            // Cleared before filling so that index 0 refers to this call's rows. An empty result
            // leaves h_transactionDate empty, which sends addData to its blank-cell branch.
            h_customerID.clear();
            h_productID.clear();
            h_productID.clear();
            h_productName.clear();
            h_productVarianID.clear();
            h_productVarianName.clear();
            h_transactionDate.clear();
            h_stockOrder.clear();
            h_stockRealization.clear();

            // getString returns every column as text whatever its stored type. addData later
            // parses stockOrder and stockRealization with Integer.parseInt.
            if (allrows.moveToFirst()) {
                do {
                    h_customerID.add(allrows.getString(index_customerID));
                    h_customerName.add(allrows.getString(index_customerName));
                    h_productID.add(allrows.getString(index_productID));
                    h_productName.add(allrows.getString(index_productName));
                    h_productVarianID.add(allrows.getString(index_productVarianID));
                    h_productVarianName.add(allrows.getString(index_productVarianName));
                    h_transactionDate.add(allrows.getString(index_transactionDate));
                    h_stockOrder.add(allrows.getString(index_stockOrder));
                    h_stockRealization.add(allrows.getString(index_stockRealization));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            // Failures are written through Helper.writeLog with the full stack trace and then
            // swallowed, so the caller continues with whatever the lists held by then.
            Helper.writeLog(History2plo.this, (String) stacktrace, Nexile.COMPANY_NAME);


        }
    }

    public void selecttemp() {
        // Reads the working-context row with _id_temp '1' from tbl_temp into the temp_* lists.
        // onCreate uses only index 0 of each.
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
            Integer index_salesmanName = allrows.getColumnIndex("salesmanName");
            Integer index_salesmanDivision = allrows.getColumnIndex("salesmanDivision");
            Integer index_salesmanType = allrows.getColumnIndex("salesmanType");
            Integer index_customerID = allrows.getColumnIndex("customerID");
            Integer index_customerName = allrows.getColumnIndex("customerName");
            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");

            temp_salesmanID.clear();
            temp_salesmanName.clear();
            temp_salesmanDivision.clear();
            temp_salesmanType.clear();
            temp_customerID.clear();
            temp_customerName.clear();
            temp_productID.clear();
            temp_productName.clear();

            if (allrows.moveToFirst()) {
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
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2plo.this, (String) stacktrace, Nexile.COMPANY_NAME);


        }
    }

    public void selecttblhistorydistinct() {
        // Distinct transaction dates for this salesman, device, division and customer, in
        // ascending order. ORDER BY compares the stored values, so text dates appear in string
        // order, and that order becomes the left-to-right column order.
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT DISTINCT transactionDate FROM history where salesmanID = ? AND deviceID = ? AND divisionID = ? AND customerID = ? ORDER BY transactionDate ASC  ",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID)});

            Integer index_transactionDate = allrows.getColumnIndex("transactionDate");
            hdisctinct_transactionDate.clear();

            if (allrows.moveToFirst()) {
                do {
                    hdisctinct_transactionDate.add(allrows.getString(index_transactionDate));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2plo.this, (String) stacktrace, Nexile.COMPANY_NAME);


        }
    }

    public void selecttblhistorydistinctproduct() {
        // Distinct product and varian combinations for the same filters, ordered by productID.
        // DISTINCT applies to all four columns. So a product with two varians, or with a name that
        // differs between rows, yields two entries and two table rows.
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT DISTINCT productID, productName, productVarianID, productVarianName FROM history where salesmanID = ? AND deviceID = ? AND divisionID = ? AND customerID = ? ORDER BY productID ASC  ",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID)});

            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");
            Integer index_productVarianID = allrows.getColumnIndex("productVarianID");
            Integer index_productVarianName = allrows.getColumnIndex("productVarianName");

            // Only hdisctinct_productID is cleared here, while the name and varian lists are
            // appended to. onCreate calls this method once, right after creating all four lists,
            // so their indexes line up.
            hdisctinct_productID.clear();


            if (allrows.moveToFirst()) {
                do {
                    hdisctinct_productID.add(allrows.getString(index_productID));
                    hdisctinct_productName.add(allrows.getString(index_productName));
                    hdisctinct_productVarianID.add(allrows.getString(index_productVarianID));
                    hdisctinct_productVarianName.add(allrows.getString(index_productVarianName));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2plo.this, (String) stacktrace, Nexile.COMPANY_NAME);
        }

    }

    public void selectproductbyproductcode() {

        // Loads the conversion factors and UOM level for the code in str_hdisctinct_productID on
        // this device into the p_* lists, which are cleared first. addData reads only index 0, so
        // when a code has several rows for the device, the first returned one is used.
        try {

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM product where productCode = ?  AND deviceID = ?  ORDER BY productCode ASC ",
                    new String[]{String.valueOf(str_hdisctinct_productID), String.valueOf(str_temp_deviceid)});

            Integer idx_productCode = allrows.getColumnIndex("productCode");
            Integer idx_productName = allrows.getColumnIndex("productName");

            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_UOMLevel = allrows.getColumnIndex("UOMLevel");


            p_productCode.clear();
            p_productName.clear();
            p_conversion1to4.clear();
            p_conversion2to4.clear();
            p_conversion3to4.clear();
            p_UOMLevel.clear();

            if (allrows.moveToFirst()) {
                do {
                    p_productCode.add(allrows.getString(idx_productCode));
                    p_productName.add(allrows.getString(idx_productName));
                    p_conversion1to4.add(allrows.getString(idx_conversion1to4));
                    p_conversion2to4.add(allrows.getString(idx_conversion2to4));
                    p_conversion3to4.add(allrows.getString(idx_conversion3to4));
                    p_UOMLevel.add(allrows.getString(idx_UOMLevel));

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2plo.this, (String) stacktrace, Nexile.COMPANY_NAME);
        }
    }

    private void selectavgorder(String productID, String customerID) {
        // Averages stockOrder over every history row for this product and customer. The salesman,
        // device, division and varian filters of the per-date cells are not applied, so one
        // average covers all varians of a product. SQLite AVG always returns one row, holding NULL
        // when nothing matches.
        try {
            mydb= openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT AVG(stockOrder) AS AVGORDER FROM history WHERE productID = ? AND customerID = ?",
                    new String[]{String.valueOf(productID), String.valueOf(customerID)});

            Integer idx_avgorder = allrows.getColumnIndex("AVGORDER");

            // getString gives the average as text; for example, rows of 10 and 15 give "12.5". The
            // single result row overwrites str_avgorder. A NULL average leaves it null, and the
            // parseDouble in addData then throws.
            if (allrows.moveToFirst()) {
                do {
                    str_avgorder = allrows.getString(idx_avgorder);

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2plo.this, (String) stacktrace, Nexile.COMPANY_NAME);


        }
    }

    private void selectavgrealization(String productID, String customerID) {
        // Same as selectavgorder but over stockRealization, writing str_avgrealization.
        try {
            mydb= openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT AVG(stockRealization) AS AVGREALIZATION FROM history WHERE productID = ? AND customerID = ?",
                    new String[]{String.valueOf(productID), String.valueOf(customerID)});

            Integer idx_avgrealization = allrows.getColumnIndex("AVGREALIZATION");

            if (allrows.moveToFirst()) {
                do {
                    str_avgrealization = allrows.getString(idx_avgrealization);

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2plo.this, (String) stacktrace, Nexile.COMPANY_NAME);


        }
    }

    //OnClick
    @Override
    public void onClick(View v) {
        // Handles the average buttons. It recovers the product index from the id, loads product
        // details and converts the product's stock into QTY for the PLOActivity stock fields. It
        // then looks up any pending order line and returns everything to the caller as string
        // extras before finishing. Exceptions anywhere in the chain, including from getProduct,
        // which has no catch of its own, are logged, and the activity stays open.
        try {
            Integer x = 0;
            Integer y = 0;

            //SisipanData
            Button b = (Button) v;
            String[] angkaButton = b.getText().toString().split("\\.");// dari string button di split berdasarkan . (titik.bumi.begini.lah)

            // Ids 5000-5999 are Avg OR buttons and 6000-6999 are Avg RZ buttons. Subtracting the
            // base gives the row index, so id 5002 and id 6002 both refer to
            // hdisctinct_productID.get(2). Any other id falls through both branches and does
            // nothing.
            if (v.getId() >= 5000 && v.getId() < 6000) {
                y = v.getId() - 5000;
                Toast.makeText(getBaseContext(), "ProductID order: " + hdisctinct_productID.get(y), Toast.LENGTH_LONG).show();

                /** Start - Menampilkan Height Qty**/
                //Product Name
                getProduct(hdisctinct_productID.get(y));
                // stock and the three conversion columns loaded by getProduct must be integer
                // text. The resulting QTY is split on dots by the UOM helpers, so it needs at
                // least as many parts as the level chosen below uses.
                QTY = qty.viewQtyConvertion(Integer.parseInt(stock_item), Integer.parseInt(conversion1to4), Integer.parseInt(conversion2to4), Integer.parseInt(conversion3to4), Integer.parseInt(UOMlevel_item));
                // The UOM level decides how many stock parts are shown: 3 fills three and hides
                // UOM4, 2 fills two, 1 fills one. Any other value fills all four and shows every
                // widget.
                if (UOMlevel_item.equals("3")) {
                    uom_lvl_3();
                } else if (UOMlevel_item.equals("2")) {
                    uom_lvl_2();
                } else if (UOMlevel_item.equals("1")) {
                    uom_lvl_1();
                } else {
                    stock_UOM1_4();
                    Visible();
                }
                // Runs after the stock display so that its button texts and trans fields are the
                // final ones. It also sets the str_* values that the extras below read.
                getOrderd(hdisctinct_productID.get(y),angkaButton);
                if (orderdFailed) {
                    return;
                }

                /** End - Menampilkan Height Qty**/

                Intent intent = new Intent();

                // All extras are strings. The "" + prefix turns a null field into the text "null"
                // instead of throwing.
                intent.putExtra("trans_product_code", "" + hdisctinct_productID.get(y));
                intent.putExtra("trans_product_name", "" + item_name);
                intent.putExtra("trans_product_packaging", "" + item_packaging);
                intent.putExtra("trans_product_uom1", "" + item_uom1);

                intent.putExtra("trans_product_uom2", "" + item_uom2);
                intent.putExtra("trans_product_uom3", "" + item_uom3);
                intent.putExtra("trans_product_uom4", "" + item_uom4);
                // The selling price text is parsed as a BigDecimal, formatted with df and then
                // passed to dot3.convert behind a fixed label prefix; for example, "15000.00"
                // becomes "15000" before the conversion. A null or non-numeric price throws here,
                // and the click is only logged.
                intent.putExtra("trans_product_selling_price", "Harga/krt : Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(item_sellingPrice)))));
                intent.putExtra("trans_btn_angka_uom1", "" + str_btn_angka_uom1);
                intent.putExtra("trans_btn_angka_uom2", "" + str_btn_angka_uom2);
                intent.putExtra("trans_btn_angka_uom3", "" + str_btn_angka_uom3);
                intent.putExtra("trans_btn_angka_uom4", "" + str_btn_angka_uom4);
                intent.putExtra("trans_uom1", "" + str_uom1);
                intent.putExtra("trans_uom2", "" + str_uom2);
                intent.putExtra("trans_uom3", "" + str_uom3);
                intent.putExtra("trans_uom4", "" + str_uom4);
                intent.putExtra("trans_discount", "" + str_trans_discount);
                intent.putExtra("trans_qtytemp1", "" + str_qtyTemp1);
                intent.putExtra("trans_qtytemp2", "" + str_qtyTemp2);
                intent.putExtra("trans_qtytemp3", "" + str_qtyTemp3);
                intent.putExtra("trans_qtytemp4", "" + str_qtyTemp4);

                // RESULT_OK with these extras goes to whichever activity started this one for a
                // result, and finish ends the screen immediately.
                setResult(RESULT_OK, intent);
                finish();

            } else if (v.getId() >= 6000 && v.getId() < 7000) {
                // Mirrors the order branch with the 6000 base. The extras are built the same way,
                // but angkaButton now comes from the realization average text.
                y = v.getId() - 6000;
                Toast.makeText(getBaseContext(), "ProductID realization: " + hdisctinct_productID.get(y), Toast.LENGTH_LONG).show();

                /** Start - Menampilkan Height Qty**/
                //Product Name
                getProduct(hdisctinct_productID.get(y));
                QTY = qty.viewQtyConvertion(Integer.parseInt(stock_item), Integer.parseInt(conversion1to4), Integer.parseInt(conversion2to4), Integer.parseInt(conversion3to4), Integer.parseInt(UOMlevel_item));
                if (UOMlevel_item.equals("3")) {
                    uom_lvl_3();
                } else if (UOMlevel_item.equals("2")) {
                    uom_lvl_2();
                } else if (UOMlevel_item.equals("1")) {
                    uom_lvl_1();
                } else {
                    stock_UOM1_4();
                    Visible();
                }
                getOrderd(hdisctinct_productID.get(y),angkaButton);
                if (orderdFailed) {
                    return;
                }

                /** End - Menampilkan Height Qty**/

                Intent intent = new Intent();

                intent.putExtra("trans_product_code", "" + hdisctinct_productID.get(y));
                intent.putExtra("trans_product_name", "" + item_name);
                intent.putExtra("trans_product_packaging", "" + item_packaging);
                intent.putExtra("trans_product_uom1", "" + item_uom1);

                intent.putExtra("trans_product_uom2", "" + item_uom2);
                intent.putExtra("trans_product_uom3", "" + item_uom3);
                intent.putExtra("trans_product_uom4", "" + item_uom4);
                intent.putExtra("trans_product_selling_price", "Harga/krt : Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(item_sellingPrice)))));
                intent.putExtra("trans_btn_angka_uom1", "" + str_btn_angka_uom1);
                intent.putExtra("trans_btn_angka_uom2", "" + str_btn_angka_uom2);
                intent.putExtra("trans_btn_angka_uom3", "" + str_btn_angka_uom3);
                intent.putExtra("trans_btn_angka_uom4", "" + str_btn_angka_uom4);
                intent.putExtra("trans_uom1", "" + str_uom1);
                intent.putExtra("trans_uom2", "" + str_uom2);
                intent.putExtra("trans_uom3", "" + str_uom3);
                intent.putExtra("trans_uom4", "" + str_uom4);
                intent.putExtra("trans_discount", "" + str_trans_discount);
                intent.putExtra("trans_qtytemp1", "" + str_qtyTemp1);
                intent.putExtra("trans_qtytemp2", "" + str_qtyTemp2);
                intent.putExtra("trans_qtytemp3", "" + str_qtyTemp3);
                intent.putExtra("trans_qtytemp4", "" + str_qtyTemp4);

                setResult(RESULT_OK, intent);
                finish();

            }

        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2plo.this, (String) stacktrace, Nexile.COMPANY_NAME);
        }

    }

    //SetItem
    public void getProduct(String getProductID) {
        // Matches productCode only, not deviceID as selectproductbyproductcode does. With several
        // rows, the last row's values stay in the item_* fields; with none, the previous values
        // stay untouched. Errors are not caught here and reach onClick's handler.
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor item_name2 = mydb.rawQuery("SELECT * FROM product where productCode= ? ", new String[]{String.valueOf(getProductID)});
        Integer idx_itemname = item_name2.getColumnIndex("productName");
        Integer idx_item_packaging = item_name2.getColumnIndex("productPackaging");
        Integer idx_item_uom1 = item_name2.getColumnIndex("uom1");
        Integer idx_item_uom2 = item_name2.getColumnIndex("uom2");
        Integer idx_item_uom3 = item_name2.getColumnIndex("uom3");
        Integer idx_item_uom4 = item_name2.getColumnIndex("uom4");
        Integer idx_item_sellingPriceuom1 = item_name2.getColumnIndex("sellingPriceUom1");
        Integer idx_item_uomlevel = item_name2.getColumnIndex("UOMLevel");
        Integer idx_item_stock = item_name2.getColumnIndex("stock");
        Integer idx_conversion1to4_item = item_name2.getColumnIndex("conversion1to4");
        Integer idx_conversion2to4_item = item_name2.getColumnIndex("conversion2to4");
        Integer idx_conversion3to4_item = item_name2.getColumnIndex("conversion3to4");

        // Every row overwrites the same fields, so only the last matching row's values remain.
        if (item_name2.moveToFirst()) {
            do {
                item_name = item_name2.getString(idx_itemname);
                item_packaging = item_name2.getString(idx_item_packaging);
                item_uom1 = item_name2.getString(idx_item_uom1);
                item_uom2 = item_name2.getString(idx_item_uom2);
                item_uom3 = item_name2.getString(idx_item_uom3);
                item_uom4 = item_name2.getString(idx_item_uom4);
                item_sellingPrice = item_name2.getString(idx_item_sellingPriceuom1);
                UOMlevel_item = item_name2.getString(idx_item_uomlevel);
                stock_item = item_name2.getString(idx_item_stock);
                conversion1to4 = item_name2.getString(idx_conversion1to4_item);
                conversion2to4 = item_name2.getString(idx_conversion2to4_item);
                conversion3to4 = item_name2.getString(idx_conversion3to4_item);

            } while (item_name2.moveToNext());
        }


        item_name2.close();
        mydb.close();

    }

    //SetItem UOM1-UOM4
    private void stock_UOM1_4() {
        // Sets all four stock texts from QTY parts 0 to 3. QTY must have at least four
        // dot-separated parts, or the array index throws.
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
        trans.product_stockUOM4.setText(QTY.split("\\.")[3]);
    }

    //SetItem - UOMLEVEL 3
    private void uom_lvl_3() {
        // Visible runs first to reset widgets that an earlier call may have hidden. Then UOM4 is
        // blanked and its three widgets are hidden. QTY needs at least three parts.
        Visible();
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
        trans.product_stockUOM4.setText("");
        trans.btn_uom4.setVisibility(View.GONE);
        trans.btn_angka_uom4.setVisibility(View.GONE);
        trans.product_uom4.setVisibility(View.GONE);
    }

    //SetItem - UOMLEVEL 2
    private void uom_lvl_2() {
        // Same pattern for level 2: two parts are used, and UOM3 and UOM4 are blanked and their
        // widgets hidden.
        Visible();

        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText("");
        trans.product_stockUOM4.setText("");
        trans.btn_uom3.setVisibility(View.GONE);
        trans.btn_angka_uom3.setVisibility(View.GONE);
        trans.product_uom3.setVisibility(View.GONE);
        trans.btn_uom4.setVisibility(View.GONE);
        trans.btn_angka_uom4.setVisibility(View.GONE);
        trans.product_uom4.setVisibility(View.GONE);
    }

    //SetItem - UOMLEVEL 1
    private void uom_lvl_1() {
        // Level 1 uses only the first part and hides the UOM2 to UOM4 widgets.
        Visible();

        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText("");
        trans.product_stockUOM3.setText("");
        trans.product_stockUOM4.setText("");
        trans.btn_uom2.setVisibility(View.GONE);
        trans.btn_angka_uom2.setVisibility(View.GONE);
        trans.product_uom2.setVisibility(View.GONE);

        trans.btn_uom3.setVisibility(View.GONE);
        trans.btn_angka_uom3.setVisibility(View.GONE);
        trans.product_uom3.setVisibility(View.GONE);
        trans.btn_uom4.setVisibility(View.GONE);
        trans.btn_angka_uom4.setVisibility(View.GONE);
        trans.product_uom4.setVisibility(View.GONE);

    }

    /**
     * Shows the button, number button and label for UOM2 to UOM4. The uom_lvl helpers never hide
     * UOM1 widgets, so they are not touched here.
     */
    private void Visible() {
        trans.btn_uom2.setVisibility(View.VISIBLE);
        trans.btn_angka_uom2.setVisibility(View.VISIBLE);
        trans.product_uom2.setVisibility(View.VISIBLE);
        trans.btn_uom3.setVisibility(View.VISIBLE);
        trans.btn_angka_uom3.setVisibility(View.VISIBLE);
        trans.product_uom3.setVisibility(View.VISIBLE);
        trans.btn_uom4.setVisibility(View.VISIBLE);
        trans.btn_angka_uom4.setVisibility(View.VISIBLE);
        trans.product_uom4.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up a pending order line for the product in the table named by trans.table and copies
     * its quantities and discount into trans and the str_* fields. The clicked button's parts
     * become the UOM numbers in either case.
     */
    public void getOrderd(String productID, String[] angkaButton) {

        // A sentinel kept until a matching row replaces it with that row's sales number. If it is
        // still unchanged after the cursor closes, no pending line was found.
        String cek = "kosong";
        orderdFailed = false;
        Cursor orderd = null;
        try {
            // The sales number key is trans.salesmanType, str_temp_customerID,
            // str_temp_salesmanDivision and str_temp_salesmanID joined without separators; for
            // example, TO, C01, D1 and S01 give TOC01D1S01. The customer here comes from tbl_temp, not extra_CustomerID, and
            // freeGood is matched against trans.isFreegood as text.
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // table and column names come from PLOActivity; only the values are bound
            orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where " + trans.sales_nomor + " = ? AND productID=? AND freeGood=?",
                    new String[]{"" + trans.salesmanType + str_temp_customerID + str_temp_salesmanDivision + str_temp_salesmanID, String.valueOf(productID), String.valueOf(trans.isFreegood)});
            Integer idx_sales_no_order = orderd.getColumnIndex(trans.sales_nomor);
            Integer idx_uom1 = orderd.getColumnIndex("uom1qty");
            Integer idx_uom2 = orderd.getColumnIndex("uom2qty");
            Integer idx_uom3 = orderd.getColumnIndex("uom3qty");
            Integer idx_uom4 = orderd.getColumnIndex("uom4qty");
            Integer idx_lineDiscount = orderd.getColumnIndex("lineDiscount");

            // Every matching row overwrites the same fields, so when several rows match, the last
            // one wins.
            if (orderd.moveToFirst()) {
                do {
                    cek = orderd.getString(idx_sales_no_order);

                    trans.btn_angka_uom1.setText(angkaButton[0]);
                    trans.btn_angka_uom2.setText(angkaButton[1]);
                    trans.btn_angka_uom3.setText(angkaButton[2]);
                    trans.btn_angka_uom4.setText(angkaButton[3]);

                    // Each part goes through Integer.parseInt. A non-numeric part throws, and the
                    // catch below logs it, leaving only the fields set before that point.
                    trans.uom1 = Integer.parseInt(angkaButton[0]);
                    trans.uom2 = Integer.parseInt(angkaButton[1]);
                    trans.uom3 = Integer.parseInt(angkaButton[2]);
                    trans.uom4 = Integer.parseInt(angkaButton[3]);


                    str_btn_angka_uom1 = angkaButton[0];
                    str_btn_angka_uom2 = angkaButton[1];
                    str_btn_angka_uom3 = angkaButton[2];
                    str_btn_angka_uom4 = angkaButton[3];

                    str_uom1 = angkaButton[0];
                    str_uom2 = angkaButton[1];
                    str_uom3 = angkaButton[2];
                    str_uom4 = angkaButton[3];

                    trans.trans_discount.setText(orderd.getString(idx_lineDiscount));

                    // The stored per-UOM quantities must be integer text. The same values also go
                    // to str_qtyTemp1..4 as raw strings for the result extras.
                    trans.qtyTemp1 = Integer.parseInt(orderd.getString(idx_uom1));
                    trans.qtyTemp2 = Integer.parseInt(orderd.getString(idx_uom2));
                    trans.qtyTemp3 = Integer.parseInt(orderd.getString(idx_uom3));
                    trans.qtyTemp4 = Integer.parseInt(orderd.getString(idx_uom4));


                    str_trans_discount = orderd.getString(idx_lineDiscount);

                    str_qtyTemp1 = orderd.getString(idx_uom1);
                    str_qtyTemp2 = orderd.getString(idx_uom2);
                    str_qtyTemp3 = orderd.getString(idx_uom3);
                    str_qtyTemp4 = orderd.getString(idx_uom4);


                    // trans.flag is true when a pending line was found; the no-row branch below
                    // sets it to false.
                    trans.flag = true;


                } while (orderd.moveToNext());

            }
            orderd.close();
            mydb.close();


            // When no row matched, the button parts still become the UOM numbers, the discount
            // becomes empty and the quantities become "0". This way the returned extras do not
            // carry values from an earlier lookup.
            if (cek.equals("kosong")) {
                trans.flag = false;

                str_btn_angka_uom1 = angkaButton[0];
                str_btn_angka_uom2 = angkaButton[1];
                str_btn_angka_uom3 = angkaButton[2];
                str_btn_angka_uom4 = angkaButton[3];

                str_uom1 = angkaButton[0];
                str_uom2 = angkaButton[1];
                str_uom3 = angkaButton[2];
                str_uom4 = angkaButton[3];

                str_trans_discount = "";

                str_qtyTemp1 = "0";
                str_qtyTemp2 = "0";
                str_qtyTemp3 = "0";
                str_qtyTemp4 = "0";

            }

        } catch (Exception e) {
            orderdFailed = true;
            if (orderd != null && !orderd.isClosed()) orderd.close();
            if (mydb != null && mydb.isOpen()) mydb.close();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2plo.this, (String) stacktrace, Nexile.COMPANY_NAME);
        }


    }

    /**
     * Stores the drawer's state in the bundle so that withSavedInstance in onCreate can restore
     * it. It then reselects identifier 1, Transaction TO, with fireOnClick false so no navigation
     * runs, matching the call onCreate makes after building the drawer.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState = result.saveInstanceState(outState);
        result.setSelection(1L, false);
        super.onSaveInstanceState(outState);
    }

    //Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A home selection is routed to onBackPressed, so an open drawer closes before the
        // activity does.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishing through back calls no setResult, so a caller that started this screen for a result
     * gets RESULT_CANCELED and no extras.
     */
    @Override
    public void onBackPressed() {
        //hanldle the back press :D close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

}
