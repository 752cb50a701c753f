/*
 * Shows a grid of returned stock for one customer, by product and return date, read from the local
 * SQLite database. The customer comes in through intent extras. onCreate sets up the toolbar and
 * navigation drawer, then loads the salesman context from row 1 of tbl_temp and the device ID. It
 * then fills the distinct product and date lists that set the grid's rows and column pairs.
 * addHeaders and addData must run after those lists are filled. The query methods take their
 * inputs from instance fields and leave their results in instance fields, and each one opens and
 * closes the database itself.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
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
import java.util.ArrayList;

public class ReturnHistory extends Activity implements View.OnClickListener {
    /**
     * Database name passed to openOrCreateDatabase by every query and by the drawer's tbl_temp
     * updates, so all of them read and write the same file.
     */
    public static String DBNAME = "db_nexsfa";
    /**
     * Table that addHeaders and addData append rows to; tr is reused as the row currently being
     * built, and is replaced before each new row.
     */
    TableLayout tl;
    TableRow tr;
    TextView txt_info;
    /**
     * Navigation drawer built in onCreate; it stays null before that, which is why onBackPressed
     * checks it before use.
     */
    private Drawer result = null;

    /**
     * Parallel lists refilled by selecttblreturnhistory for one product, variant and date; index n
     * of each list describes the same returnhistory row, and addData only reads index 0.
     */
    ArrayList<String> h_salesmanID = new ArrayList<String>();
    ArrayList<String> h_deviceID = new ArrayList<String>();
    ArrayList<String> h_divisionID = new ArrayList<String>();
    ArrayList<String> h_customerID = new ArrayList<String>();
    ArrayList<String> h_customerName = new ArrayList<String>();
    ArrayList<String> h_productID = new ArrayList<String>();
    ArrayList<String> h_productName = new ArrayList<String>();
    ArrayList<String> h_productVarianID = new ArrayList<String>();
    ArrayList<String> h_productVarianName = new ArrayList<String>();
    ArrayList<String> h_salesreturnDate = new ArrayList<String>();
    ArrayList<String> h_stockFreeGood = new ArrayList<String>();
    ArrayList<String> h_stockReturn = new ArrayList<String>();
    ArrayList<String> h_invoiceDate = new ArrayList<String>();

    /**
     * Distinct return dates, sorted ascending; each entry becomes one FG/RTN column pair in the
     * grid, in this order.
     */
    ArrayList<String> hdisctinct_salesreturnDate = new ArrayList<String>();
    /**
     * Parallel lists of distinct product and variant combinations; index i is grid data row i, and
     * the same i is added to the base view IDs 2000, 3000, 4000, 5000, 6000, 11000, 12000 and to
     * row ID 20000.
     */
    ArrayList<String> hdisctinct_productID = new ArrayList<String>();
    ArrayList<String> hdisctinct_productName = new ArrayList<String>();
    ArrayList<String> hdisctinct_productVarianID = new ArrayList<String>();
    ArrayList<String> hdisctinct_productVarianName = new ArrayList<String>();

    /**
     * Query inputs that addData sets before calling selecttblreturnhistory and
     * selectproductbyproductcode, which read these fields instead of taking parameters.
     */
    String str_hdisctinct_salesreturnDate;
    String str_hdisctinct_productID;
    String str_hdisctinct_productVarianID;

    /**
     * Product master lookup filled by selectproductbyproductcode; addData reads only index 0 of
     * the conversion and UOM lists when converting quantities.
     */
    ArrayList<String> p_productCode = new ArrayList<String>();
    ArrayList<String> p_productName = new ArrayList<String>();
    ArrayList<String> p_conversion1to4 = new ArrayList<String>();
    ArrayList<String> p_conversion2to4 = new ArrayList<String>();
    ArrayList<String> p_conversion3to4 = new ArrayList<String>();
    ArrayList<String> p_UOMLevel = new ArrayList<String>();

    /**
     * Raw values from row 1 of tbl_temp, loaded by selecttemp; onCreate copies index 0 of each
     * into the str_temp fields.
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
     * Salesman context used as filter values in the returnhistory queries; these must be set
     * before any of those queries run.
     */
    String str_temp_salesmanID;
    String str_temp_salesmanName;
    String str_temp_salesmanDivision;
    String str_temp_salesmanType;
    String str_temp_customerID;
    String str_temp_customerName;
    String str_temp_productID;
    String str_temp_productName;
    /**
     * Device ID from TelephonyManager; every returnhistory and product lookup filters on it, so
     * rows stored under another device ID never show up.
     */
    String str_temp_deviceid;

    String extra_CustomerID, extra_CustomerName;
    /**
     * QTY is reused for each converted FG and RTN cell text; salesmanType is derived from the
     * stored tbl_temp type in onCreate.
     */
    String QTY, salesmanType;

    /**
     * Shared handle field; each query method and drawer action opens a new connection into it and
     * closes it before returning.
     */
    SQLiteDatabase mydb;

    /** QTY HELPER **/
    private static qtyHelper qty = new qtyHelper();

    /**
     * Scalar averages left by selectavgfreegood and selectavgreturn as the text that SQLite AVG
     * returns, plus their converted display strings.
     */
    String str_avgfreegood, str_avgreturn, qtyAvgFreeGood, qtyAvgReturn;

    /**
     * Builds the screen in a fixed order: window flags, extras, delegate and toolbar, drawer,
     * header text, tbl_temp and device ID, the distinct lists, and then the grid. Each later step
     * reads fields that an earlier step set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views inflated later use it.
        this.setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to run before any content is set; the layout is installed further
        // down through the delegate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Customer ID and name chosen on the calling screen; both filter the queries and fill the
        // header text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extra_CustomerID = extras.getString("extra_CustomerID");
            extra_CustomerName = extras.getString("extra_CustomerName");
            System.out.println("extra_CustomerID:" + extra_CustomerID);
        }

        // Callback the AppCompatDelegate requires; returning null leaves creating an action mode
        // to the delegate, and the start and finish hooks do nothing.
        android.support.v7.app.AppCompatCallback callback = new android.support.v7.app.AppCompatCallback() {
            @Override
            public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
                return null;
            }

            @Override
            public void onSupportActionModeStarted(ActionMode mode) {

            }

            @Override
            public void onSupportActionModeFinished(ActionMode mode) {

            }

        };

        // A plain Activity has no built-in support action bar, so the delegate hosts the support
        // Toolbar; its onCreate must run before its setContentView.
        AppCompatDelegate delegate = AppCompatDelegate.create(this, callback);
        delegate.onCreate(savedInstanceState);
        // The layout is set through the delegate rather than Activity.setContentView so it is
        // installed under the delegate's window decor; the findViewById calls below depend on
        // that.
        delegate.setContentView(R.layout.history);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is registered with the delegate, so the title and the drawer toggle attach
        // to it.
        delegate.setSupportActionBar(toolbar);
        delegate.getSupportActionBar().setTitle("Return History");

        //SET PARAMETER SalesmanType
        ParameterUtil.refreshData(getApplicationContext());

        // ParameterUtil is refreshed on the line above, so this check reads the current salesman
        // type. "TO" builds a drawer without the Transaction Canvas entry (identifier 11); every
        // other value builds the drawer that has it.
        if (ParameterUtil.getSalesmanType().equals("TO")){
            // Drawer for salesman type "TO". Identifiers 99, 0 to 7, 98, 100 and 101 are the keys
            // that the click listener below switches on.
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withSavedInstance(savedInstanceState)
                    .withDisplayBelowStatusBar(true)
                    .withTranslucentStatusBar(false)
                    .withToolbar(toolbar)
                    .withDrawerLayout(R.layout.material_drawer_fits_not)
                    .addDrawerItems(
                            new PrimaryDrawerItem()
                                    .withName("Home")
                                    .withIcon(FontAwesome.Icon.faw_home)
                                    .withIdentifier(99),

                            new PrimaryDrawerItem()
                                    .withName("Customer")
                                    .withIcon(FontAwesome.Icon.faw_users)
                                    .withIdentifier(0),
                            new PrimaryDrawerItem()
                                    .withName("Transaction TO")
                                    .withIcon(FontAwesome.Icon.faw_pencil_square_o)
                                    .withIdentifier(1),
                            new PrimaryDrawerItem()
                                    .withName("Product")
                                    .withIcon(FontAwesome.Icon.faw_shopping_cart)
                                    .withIdentifier(2),
                            new PrimaryDrawerItem()
                                    .withName("Salesman")
                                    .withIcon(FontAwesome.Icon.faw_user)
                                    .withIdentifier(3),
                            new PrimaryDrawerItem()
                                    .withName("Receivables")
                                    .withIcon(FontAwesome.Icon.faw_briefcase)
                                    .withIdentifier(4),
                            new PrimaryDrawerItem()
                                    .withName("Promotion")
                                    .withIcon(FontAwesome.Icon.faw_percent)
                                    .withIdentifier(5),
                            new PrimaryDrawerItem()
                                    .withName("Questionnaire")
                                    .withIcon(FontAwesome.Icon.faw_question)
                                    .withIdentifier(6),
                            new PrimaryDrawerItem()
                                    .withName("Consumer Promo")
                                    .withIcon(FontAwesome.Icon.faw_comments_o)
                                    .withIdentifier(7),
                            new PrimaryDrawerItem()
                                    .withName("Exit")
                                    .withIcon(FontAwesome.Icon.faw_power_off)
                                    .withIdentifier(98)
                    )
                    .addStickyDrawerItems(
                            new SecondaryDrawerItem()
                                    .withName("System Parameter")
                                    .withIcon(FontAwesome.Icon.faw_cog)
                                    .withIdentifier(100),
                            new SecondaryDrawerItem()
                                    .withName("Contact Information")
                                    .withIcon(FontAwesome.Icon.faw_info_circle)
                                    .withIdentifier(101)
                                    .withSelectable(false)
                    )
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        // Maps the clicked drawer item's identifier to an action. Returning false
                        // lets the drawer handle the click as usual; unknown identifiers return
                        // true from the default branch.
                        @Override
                        public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                            switch ((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent MainIntentLog = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(MainIntentLog);
                                    break;
                                // The order screen depends on the OrderBySequence parameter: "Y"
                                // opens TransactionCheckInOutBySequence and any other value opens
                                // TransactionCheckInOut.
                                case 1:
                                    if (ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }
                                    // After the transaction screen starts, row 1 of tbl_temp is
                                    // stamped with salesman type 'TO'; selecttemp reads that same
                                    // row on later screens.
                                    mydb = openOrCreateDatabase(DBNAME, ContextWrapper.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    break;
                                case 0:
                                    Intent CustomerIntentLog = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(CustomerIntentLog);
                                    break;
                                case 2:
                                    Intent ProductIntentLog = new Intent(getApplicationContext(), Product.class);
                                    startActivity(ProductIntentLog);
                                    break;
                                case 3:
                                    Intent SalesmanIntentLog = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(SalesmanIntentLog);
                                    break;
                                case 4:
                                    Intent AccountReceivableIntentLog = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(AccountReceivableIntentLog);
                                    break;
                                case 5:
                                    Intent PromotionIntentLog = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(PromotionIntentLog);
                                    break;
                                case 6:
                                    Intent QuestionnaireIntentLog = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(QuestionnaireIntentLog);
                                    break;
                                case 7:
                                    Intent ConsumerPromoIntentLog = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(ConsumerPromoIntentLog);
                                    break;
                                // finishAffinity closes this activity and the activities below it
                                // in the same task that share its affinity.
                                case 98:
                                    finishAffinity();
                                    break;
                                case 100:
                                    Intent AdminIntentLog = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(AdminIntentLog);
                                    break;
                                // Contact Information only shows a dialog; the item is built with
                                // withSelectable(false) so the current selection stays unchanged.
                                case 101:
                                    final Dialog dialog1 = new Dialog(ReturnHistory.this);
                                    dialog1.setContentView(R.layout.dialog_contactinformation);
                                    dialog1.show();
                                    break;
                                default:
                                    return true;
                            }
                            return false;
                        }
                    })
                    .build();
        } else {
            // Drawer for every salesman type except "TO". It matches the one above plus
            // "Transaction Canvas" (identifier 11).
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withSavedInstance(savedInstanceState)
                    .withDisplayBelowStatusBar(true)
                    .withTranslucentStatusBar(false)
                    .withToolbar(toolbar)
                    .withDrawerLayout(R.layout.material_drawer_fits_not)
                    .addDrawerItems(
                            new PrimaryDrawerItem()
                                    .withName("Home")
                                    .withIcon(FontAwesome.Icon.faw_home)
                                    .withIdentifier(99),

                            new PrimaryDrawerItem()
                                    .withName("Customer")
                                    .withIcon(FontAwesome.Icon.faw_users)
                                    .withIdentifier(0),
                            new PrimaryDrawerItem()
                                    .withName("Transaction TO")
                                    .withIcon(FontAwesome.Icon.faw_pencil_square_o)
                                    .withIdentifier(1),
                            new PrimaryDrawerItem()
                                    .withName("Transaction Canvas")
                                    .withIcon(FontAwesome.Icon.faw_pencil_square_o)
                                    .withIdentifier(11),
                            new PrimaryDrawerItem()
                                    .withName("Product")
                                    .withIcon(FontAwesome.Icon.faw_shopping_cart)
                                    .withIdentifier(2),
                            new PrimaryDrawerItem()
                                    .withName("Salesman")
                                    .withIcon(FontAwesome.Icon.faw_user)
                                    .withIdentifier(3),
                            new PrimaryDrawerItem()
                                    .withName("Receivables")
                                    .withIcon(FontAwesome.Icon.faw_briefcase)
                                    .withIdentifier(4),
                            new PrimaryDrawerItem()
                                    .withName("Promotion")
                                    .withIcon(FontAwesome.Icon.faw_percent)
                                    .withIdentifier(5),
                            new PrimaryDrawerItem()
                                    .withName("Questionnaire")
                                    .withIcon(FontAwesome.Icon.faw_question)
                                    .withIdentifier(6),
                            new PrimaryDrawerItem()
                                    .withName("Consumer Promo")
                                    .withIcon(FontAwesome.Icon.faw_comments_o)
                                    .withIdentifier(7),
                            new PrimaryDrawerItem()
                                    .withName("Exit")
                                    .withIcon(FontAwesome.Icon.faw_power_off)
                                    .withIdentifier(98)
                    )
                    .addStickyDrawerItems(
                            new SecondaryDrawerItem()
                                    .withName("System Parameter")
                                    .withIcon(FontAwesome.Icon.faw_cog)
                                    .withIdentifier(100),
                            new SecondaryDrawerItem()
                                    .withName("Contact Information")
                                    .withIcon(FontAwesome.Icon.faw_info_circle)
                                    .withIdentifier(101)
                                    .withSelectable(false)
                    )
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        // Same routing as the "TO" drawer, plus case 11, which opens the same
                        // transaction screens but records type 'CV'.
                        @Override
                        public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                            switch ((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent MainIntentLog = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(MainIntentLog);
                                    break;
                                case 1:
                                    if (ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, ContextWrapper.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    break;
                                // Transaction Canvas chooses the screen by OrderBySequence in the
                                // same way as case 1; the difference is the 'CV' value written to
                                // tbl_temp.
                                case 11:
                                    if (ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }
                                    // Stamping 'CV' here is what makes selecttemp report a
                                    // non-"TO" type afterwards, which onCreate maps to
                                    // salesmanType "CV".
                                    mydb = openOrCreateDatabase(DBNAME, ContextWrapper.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();
                                    break;
                                case 0:
                                    Intent CustomerIntentLog = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(CustomerIntentLog);
                                    break;
                                case 2:
                                    Intent ProductIntentLog = new Intent(getApplicationContext(), Product.class);
                                    startActivity(ProductIntentLog);
                                    break;
                                case 3:
                                    Intent SalesmanIntentLog = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(SalesmanIntentLog);
                                    break;
                                case 4:
                                    Intent AccountReceivableIntentLog = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(AccountReceivableIntentLog);
                                    break;
                                case 5:
                                    Intent PromotionIntentLog = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(PromotionIntentLog);
                                    break;
                                case 6:
                                    Intent QuestionnaireIntentLog = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(QuestionnaireIntentLog);
                                    break;
                                case 7:
                                    Intent ConsumerPromoIntentLog = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(ConsumerPromoIntentLog);
                                    break;
                                case 98:
                                    finishAffinity();
                                    break;
                                case 100:
                                    Intent AdminIntentLog = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(AdminIntentLog);
                                    break;
                                case 101:
                                    final Dialog dialog1 = new Dialog(ReturnHistory.this);
                                    dialog1.setContentView(R.layout.dialog_contactinformation);
                                    dialog1.show();
                                    break;
                                default:
                                    return true;
                            }
                            // Reached by every handled case; false lets the drawer carry on with
                            // its usual handling after the action.
                            return false;
                        }
                    })
                    .build();
        }
        // Marks the item with identifier 1 as selected; the false argument keeps this from firing
        // the click listener, so no transaction screen opens.
        result.setSelection(1, false);

        // Container for the grid; addHeaders and addData append every row to it.
        tl = (TableLayout) findViewById(R.id.main_table);
        txt_info = (TextView) findViewById(R.id.info);
        txt_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        txt_info.setTypeface(null, Typeface.BOLD);
        // The header shows the customer ID and name from the extras, upper-cased, followed by a
        // fixed "RETURN HISTORY" label.
        txt_info.setText(extra_CustomerID.toUpperCase() + " " + extra_CustomerName.toUpperCase() + "     RETURN HISTORY");

        // Loads row 1 of tbl_temp into the temp lists; the get(0) calls below expect that row to
        // exist.
        selecttemp();

        // Index 0 of each temp list holds the single row selected by _id_temp = '1'.
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);

        // The device ID is read through TelephonyManager, which needs the phone-state permission;
        // it is the deviceID filter for every history and product query.
        TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        str_temp_deviceid = tManager.getDeviceId();
        System.out.println("str_temp_deviceid"+str_temp_deviceid);
////////////////////////GET DEFAULT SalesmanType/////////////////
        if(str_temp_salesmanType.equals("TO")){
            // The stored type is reduced to two values. "TO" stays "TO", and anything else,
            // including 'CV' written by the drawer, becomes "CV".
            salesmanType = "TO";
        }else{
            salesmanType = "CV";
        }

        System.out.println("str_temp_salesmanID : " + str_temp_salesmanID);
        System.out.println("str_temp_salesmanDivision : " + str_temp_salesmanDivision);
        System.out.println("str_temp_salesmanType : " + str_temp_salesmanType);

        // The distinct queries need str_temp_salesmanID, str_temp_salesmanDivision,
        // str_temp_deviceid and extra_CustomerID, so they run only after those are set above.
        // Products give the grid rows, and dates give the column pairs.
        selecttblreturnhistorydistinctproduct();
        selecttblreturnhistorydistinct();

        // Debug output listing each distinct return date that will become a column pair.
        System.out.println("str_hdisctinct_salesreturnDatesize : " + hdisctinct_salesreturnDate.size());
        for (int i = 0; i < hdisctinct_salesreturnDate.size(); i++) {
            System.out.println("hdisctinct_salesreturnDate " + i + " : " + hdisctinct_salesreturnDate.get(i));
        }

        // The headers must be added before the data so they become the table's first two rows;
        // both methods walk the same date list, so the column counts match.
        addHeaders();
        addData();
    }

    /** Create a View to be the row-header **/
    public void addHeaders() {
        // First header row: a "Date :" cell spanning the five fixed columns, then one cell per
        // return date spanning that date's FG and RTN columns.
        tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        // Placeholder above Code, Product, Varian, Avg FG and Avg RTN; span 5 keeps the date cells
        // lined up over their column pairs.
        TextView pBlank = new TextView(this);
        pBlank.setText("Date :");
        pBlank.setLines(1);
        pBlank.setWidth(480);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // Span 5 matches the five fixed cells in the second header row. With 3 dates the table has
        // 5 + 2 × 3 = 11 columns.
        params1.span = 5;
        pBlank.setLayoutParams(params1);
        pBlank.setTextColor(Color.GRAY);
        pBlank.setBackgroundResource(R.drawable.border);
        pBlank.setGravity(Gravity.CENTER);
        pBlank.setPadding(5, 5, 5, 0);
        pBlank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pBlank);
        // One cell per distinct date, in the ascending order returned by
        // selecttblreturnhistorydistinct.
        for (int i = 0; i < hdisctinct_salesreturnDate.size(); i++) {
            TextView pDate = new TextView(this);
            // IDs 1000 + i name the date header cells, so date 0 is 1000 and date 2 is 1002.
            pDate.setId(i + 1000);
            pDate.setText("" + hdisctinct_salesreturnDate.get(i));
            pDate.setBackgroundResource(R.drawable.border);
            pDate.setLines(1);
            pDate.setWidth(140);
            pDate.setGravity(Gravity.CENTER);
            pDate.setTextColor(Color.GRAY);
            pDate.setBackgroundResource(R.drawable.border);
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            // Span 2 covers that date's FG and RTN sub-columns in the rows below.
            params.span = 2;
            pDate.setLayoutParams(params);
            pDate.setPadding(5, 5, 5, 0);
            pDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pDate);
        }
        // First header row done; it is added to the table before the second row is started in tr.
        tl.addView(tr, new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        // Second header row: labels for the five fixed columns, then an FG and an RTN label for
        // each date.
        tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        // "Code" header over the product code column of the data rows.
        TextView pCode = new TextView(this);
        pCode.setText("Code");
        pCode.setLines(1);
        pCode.setWidth(140);
        pCode.setGravity(Gravity.CENTER);
        pCode.setBackgroundResource(R.drawable.border);
        pCode.setTextColor(Color.GRAY);
        pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        pCode.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        pCode.setPadding(5, 5, 5, 0);
        tr.addView(pCode);

        TextView pName = new TextView(this);
        pName.setText("Product");
        pName.setLines(1);
        pName.setWidth(200);
        pName.setGravity(Gravity.CENTER);
        pName.setBackgroundResource(R.drawable.border);
        pName.setTextColor(Color.GRAY);
        pName.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        pName.setPadding(5, 5, 5, 0);
        pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pName);

        TextView pVarian = new TextView(this);
        pVarian.setText("Varian");
        pVarian.setLines(1);
        pVarian.setWidth(140);
        pVarian.setGravity(Gravity.CENTER);
        pVarian.setBackgroundResource(R.drawable.border);
        pVarian.setTextColor(Color.GRAY);
        pVarian.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        pVarian.setPadding(5, 5, 5, 0);
        pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pVarian);

        // "Avg FG" header over the average free-good button column.
        TextView pAvgOrder = new TextView(this);
        pAvgOrder.setText("Avg FG");
        pAvgOrder.setLines(1);
        pAvgOrder.setWidth(140);
        pAvgOrder.setGravity(Gravity.CENTER);
        pAvgOrder.setBackgroundResource(R.drawable.border);
        pAvgOrder.setTextColor(Color.GRAY);
        pAvgOrder.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        pAvgOrder.setPadding(5, 5, 5, 0);
        pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pAvgOrder);

        // "Avg RTN" header over the average return button column.
        TextView pAvgRealization = new TextView(this);
        pAvgRealization.setText("Avg RTN");
        pAvgRealization.setLines(1);
        pAvgRealization.setWidth(140);
        pAvgRealization.setGravity(Gravity.CENTER);
        pAvgRealization.setBackgroundResource(R.drawable.border);
        pAvgRealization.setTextColor(Color.GRAY);
        pAvgRealization.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        pAvgRealization.setPadding(5, 5, 5, 0);
        pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pAvgRealization);

        // Two sub-column labels per date, in the same order as the date cells above, so FG and RTN
        // sit under their date.
        for (int i = 0; i < hdisctinct_salesreturnDate.size(); i++) {
            TextView pOr = new TextView(this);
            // FG labels use IDs 1100 + i and RTN labels use IDs 1200 + i, one pair per date index
            // i.
            pOr.setId(i + 1100);
            pOr.setText("FG");
            pOr.setWidth(70);
            pOr.setGravity(Gravity.CENTER);
            pOr.setBackgroundResource(R.drawable.border);
            pOr.setTextColor(Color.GRAY);
            // Each label fills one column; the span assignments leave these one column wide.
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
            params.span = 1;
            pOr.setLayoutParams(params);
            pOr.setPadding(5, 5, 5, 0);
            pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pOr);

            TextView pRz = new TextView(this);
            pRz.setId(i + 1200);
            pRz.setText("RTN");
            pRz.setWidth(70);
            pRz.setGravity(Gravity.CENTER);
            pRz.setBackgroundResource(R.drawable.border);
            pRz.setTextColor(Color.GRAY);
            TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
            params.span = 1;
            pRz.setLayoutParams(params2);
            pRz.setPadding(5, 5, 5, 0);
            pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pRz);
        }

        // Second header row done; the data rows from addData follow it.
        tl.addView(tr, new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
    }

    /** Create a TableRow dynamically **/
    public void addData() {
        // Builds one data row per distinct product and variant combination. The three text columns
        // and two average buttons come first, then one FG/RTN cell pair per distinct date. Index i
        // ties each view ID to the lists read in onClick.
        for (int i = 0; i < hdisctinct_productID.size(); i++) {
            tr = new TableRow(this);
            // Row IDs start at 20000, so row 3 is 20003.
            tr.setId(20000 + i);
            tr.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            // selectproductbyproductcode reads str_hdisctinct_productID instead of an argument, so
            // it must be set before the call; the p_ lists then hold this product's conversions.
            str_hdisctinct_productID = hdisctinct_productID.get(i);
            // Loads the conversion factors and UOM level that the average conversions below read
            // at index 0.
            selectproductbyproductcode();

            TextView pCode = new TextView(this);
            pCode.setText("" + hdisctinct_productID.get(i));
            pCode.setId(2000 + i);
            pCode.setLines(1);
            pCode.setWidth(140);
            pCode.setHeight(80);
            pCode.setGravity(Gravity.CENTER);
            pCode.setBackgroundResource(R.drawable.border);
            pCode.setTextColor(Color.GRAY);
            pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            pCode.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            pCode.setPadding(5, 5, 5, 0);
            tr.addView(pCode);

            TextView pName = new TextView(this);
            pName.setText("" + hdisctinct_productName.get(i));
            pName.setId(3000 + i);
            pName.setLines(1);
            pName.setHeight(80);
            pName.setGravity(Gravity.CENTER);
            pName.setBackgroundResource(R.drawable.border);
            pName.setTextColor(Color.GRAY);
            pName.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            pName.setPadding(5, 5, 5, 0);
            pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pName);

            TextView pVarian = new TextView(this);
            pVarian.setText("" + hdisctinct_productVarianName.get(i));
            pVarian.setId(4000 + i);
            pVarian.setLines(1);
            pVarian.setHeight(80);
            pVarian.setGravity(Gravity.CENTER);
            pVarian.setBackgroundResource(R.drawable.border);
            pVarian.setTextColor(Color.GRAY);
            pVarian.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            pVarian.setPadding(5, 5, 5, 0);
            pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pVarian);

            // The average covers every returnhistory row for this product and customer, with no
            // salesman, device, division or variant filter. Two variant rows of one product
            // therefore show the same averages.
            selectavgfreegood(hdisctinct_productID.get(i), extra_CustomerID);
            // AVG comes back as text such as "3.5"; it is parsed, rounded to 4 and passed as an
            // int with the product's three conversion factors and UOM level. The helper's result
            // string becomes the button label.
            qtyAvgFreeGood = convertQty((int) Math.round(Double.parseDouble(str_avgfreegood)));

            // The average is a Button so it can receive clicks; onClick tells its kind from its ID
            // range.
            Button pAvgOrder = new Button(this);
            pAvgOrder.setText("" + qtyAvgFreeGood);
            // IDs 5000 + i mark free-good average buttons; onClick subtracts 5000 to recover i.
            pAvgOrder.setId(5000 + i);
            pAvgOrder.setLines(1);
            pAvgOrder.setWidth(140);
            pAvgOrder.setHeight(80);
            pAvgOrder.setGravity(Gravity.CENTER);
            pAvgOrder.setBackgroundResource(R.drawable.shapeblue);
            pAvgOrder.setTextColor(Color.GREEN);
            pAvgOrder.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            pAvgOrder.setPadding(5, 5, 5, 0);
            pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pAvgOrder);
            // This activity is the click listener, so both average buttons end up in onClick.
            pAvgOrder.setOnClickListener(this);

            // Same average as above but over stockReturn; its buttons use IDs 6000 + i, which
            // onClick decodes by subtracting 6000.
            selectavgreturn(hdisctinct_productID.get(i), extra_CustomerID);
            qtyAvgReturn = convertQty((int) Math.round(Double.parseDouble(str_avgreturn)));
            Button pAvgRealization = new Button(this);
            pAvgRealization.setText("" + qtyAvgReturn);
            pAvgRealization.setId(6000 + i);
            pAvgRealization.setLines(1);
            pAvgRealization.setWidth(140);
            pAvgRealization.setHeight(80);
            pAvgRealization.setGravity(Gravity.CENTER);
            pAvgRealization.setBackgroundResource(R.drawable.shapegreen);
            pAvgRealization.setTextColor(Color.BLUE);
            pAvgRealization.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            pAvgRealization.setPadding(5, 5, 5, 0);
            pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pAvgRealization);
            pAvgRealization.setOnClickListener(this);

            // One FG/RTN cell pair per distinct date, in header order, so every row gets two cells
            // per date and the columns stay aligned.
            for (int x = 0; x < hdisctinct_salesreturnDate.size(); x++) {
                // The product, variant and date are written into the query fields just before
                // selecttblreturnhistory, which reads them instead of taking arguments.
                str_hdisctinct_productID = hdisctinct_productID.get(i);
                str_hdisctinct_productVarianID = hdisctinct_productVarianID.get(i);
                str_hdisctinct_salesreturnDate = hdisctinct_salesreturnDate.get(x);
                // Refills the h_ lists with the rows for this product, variant and date; an empty
                // result means nothing was returned on that date.
                selecttblreturnhistory();

                // Runs the product lookup again with the same str_hdisctinct_productID set above,
                // so the p_ lists still hold this product's conversions.
                selectproductbyproductcode();

                // A non-empty result draws the quantities; an empty one goes to the else branch,
                // which adds blank cells so later dates stay under their own headers.
                if(h_salesreturnDate.size() > 0){
                    // The query already filters on this date, so the first row's date matches it.
                    // Only that first row is shown, and further rows for the same product, variant
                    // and date are not added together.
                    if(h_salesreturnDate.get(0).equals(hdisctinct_salesreturnDate.get(x))){
                        TextView pOr = new TextView(this);
                        pOr.setId(11000 + i);
                        // FG cells use IDs 11000 + i and RTN cells 12000 + i, where i is the
                        // product row. Every date column in a row therefore shares those IDs.
                        QTY = convertQty(Integer.parseInt(h_stockFreeGood.get(0)));
                        pOr.setText("" + QTY);
                        pOr.setGravity(Gravity.CENTER);
                        pOr.setBackgroundResource(R.drawable.border);
                        pOr.setTextColor(Color.GRAY);
                        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                        params.span = 1;
                        pOr.setLayoutParams(params);
                        pOr.setPadding(5, 5, 5, 0);
                        pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        tr.addView(pOr);

                        TextView pRz = new TextView(this);
                        pRz.setId(12000 + i);
                        // The stored return quantity is converted with the same conversion factors
                        // and UOM level as the FG cell.
                        QTY = convertQty(Integer.parseInt(h_stockReturn.get(0)));
                        pRz.setText("" + QTY);
                        pRz.setGravity(Gravity.CENTER);
                        pRz.setBackgroundResource(R.drawable.border);
                        pRz.setTextColor(Color.GRAY);
                        TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                        params.span = 1;
                        pRz.setLayoutParams(params2);
                        pRz.setPadding(5, 5, 5, 0);
                        pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        tr.addView(pRz);
                    }
                }else{
                    // Empty FG and RTN cells keep this row's column count equal to the header's 5
                    // + 2 × dates.
                    TextView pOr = new TextView(this);
                    pOr.setId(11000 + i);
                    pOr.setText("");
                    pOr.setGravity(Gravity.CENTER);
                    pOr.setBackgroundResource(R.drawable.border);
                    pOr.setTextColor(Color.GRAY);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                    params.span = 1;
                    pOr.setLayoutParams(params);
                    pOr.setPadding(5, 5, 5, 0);
                    pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tr.addView(pOr);

                    TextView pRz = new TextView(this);
                    pRz.setId(12000 + i);
                    pRz.setText("");
                    pRz.setGravity(Gravity.CENTER);
                    pRz.setBackgroundResource(R.drawable.border);
                    pRz.setTextColor(Color.GRAY);
                    TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                    params.span = 1;
                    pRz.setLayoutParams(params2);
                    pRz.setPadding(5, 5, 5, 0);
                    pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tr.addView(pRz);
                }


            }
            // The finished product row is added below the headers and any earlier product rows.
            tl.addView(tr, new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Converts a quantity with the first product row's conversions; without a product row the
     * unconverted quantity is shown.
     */
    private String convertQty(int value) {
        if (p_conversion1to4.isEmpty()) {
            return String.valueOf(value);
        }
        return qty.viewQtyConvertion(value, Integer.parseInt(p_conversion1to4.get(0)),
                Integer.parseInt(p_conversion2to4.get(0)), Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
    }

    /**
     * Loads the returnhistory rows that match the current salesman, device, division and customer
     * plus the product, variant and date held in the str_hdisctinct fields. It clears the h_ lists
     * before refilling them so that addData sees only this cell's rows.
     */
    public void selecttblreturnhistory() {//Buat nge check
        try {
            mydb = openOrCreateDatabase(DBNAME, ContextWrapper.MODE_PRIVATE, null);
            // Bound "?" parameters carry the filter values; String.valueOf turns a null field into
            // the text "null" rather than passing a null argument.
            Cursor allrows = mydb.rawQuery(
                    "SELECT * FROM returnhistory " +
                            "where salesmanID = ? " +
                            "AND deviceID = ? " +
                            "AND divisionID = ? " +
                            "AND customerID = ? " +
                            "AND productID = ? " +
                            "AND productVarianID = ? " +
                            "AND salesreturnDate = ?  ",
                    new String[]{
                            String.valueOf(str_temp_salesmanID),
                            String.valueOf(str_temp_deviceid),
                            String.valueOf(str_temp_salesmanDivision),
                            String.valueOf(extra_CustomerID),
                            String.valueOf(str_hdisctinct_productID),
                            String.valueOf(str_hdisctinct_productVarianID),
                            String.valueOf(str_hdisctinct_salesreturnDate)});

            // Column indexes are looked up once by name before the cursor is walked.
            Integer index_customerID = allrows.getColumnIndex("customerID");
            Integer index_customerName = allrows.getColumnIndex("customerName");
            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");
            Integer index_productVarianID = allrows.getColumnIndex("productVarianID");
            Integer index_productVarianName = allrows.getColumnIndex("productVarianName");
            Integer index_salesreturnDate = allrows.getColumnIndex("salesreturnDate");
            Integer index_stockFreeGood = allrows.getColumnIndex("stockFreeGood");
            Integer index_stockReturn = allrows.getColumnIndex("stockReturn");

            // The lists are cleared so that an empty result leaves h_salesreturnDate empty, which
            // is the case addData renders as blank cells.
            h_customerID.clear();
            h_productID.clear();
            h_productID.clear();
            h_productName.clear();
            h_productVarianID.clear();
            h_productVarianName.clear();
            h_salesreturnDate.clear();
            h_stockFreeGood.clear();
            h_stockReturn.clear();

            // moveToFirst returns false on an empty cursor, so nothing is added; otherwise each
            // row appends one entry to every list at the same index.
            if (allrows.moveToFirst()) {
                do {
                    h_customerID.add(allrows.getString(index_customerID));
                    h_customerName.add(allrows.getString(index_customerName));
                    h_productID.add(allrows.getString(index_productID));
                    h_productName.add(allrows.getString(index_productName));
                    h_productVarianID.add(allrows.getString(index_productVarianID));
                    h_productVarianName.add(allrows.getString(index_productVarianName));
                    h_salesreturnDate.add(allrows.getString(index_salesreturnDate));
                    h_stockFreeGood.add(allrows.getString(index_stockFreeGood));
                    h_stockReturn.add(allrows.getString(index_stockReturn));
                } while (allrows.moveToNext());
            }
            // The cursor and the database are both closed before returning; the next query method
            // opens its own connection.
            allrows.close();
            mydb.close();

        } catch (Exception e) {
            // Any failure is caught and its stack trace text is passed to Helper.writeLog, and the
            // lists keep whatever state they had at that point.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Loads row _id_temp = '1' of tbl_temp, which holds the salesman, customer and product
     * context; the drawer's transaction items write salesmanType into the same row.
     */
    public void selecttemp() {
        try {
            mydb = openOrCreateDatabase(DBNAME, ContextWrapper.MODE_PRIVATE, null);
            // The query takes no parameters; the row key is a literal in the SQL.
            Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
            Integer index_salesmanName = allrows.getColumnIndex("salesmanName");
            Integer index_salesmanDivision = allrows.getColumnIndex("salesmanDivision");
            Integer index_salesmanType = allrows.getColumnIndex("salesmanType");
            Integer index_customerID = allrows.getColumnIndex("customerID");
            Integer index_customerName = allrows.getColumnIndex("customerName");
            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");

            // The lists are cleared before refilling, so index 0 always belongs to the latest
            // read.
            temp_salesmanID.clear();
            temp_salesmanName.clear();
            temp_salesmanDivision.clear();
            temp_salesmanType.clear();
            temp_customerID.clear();
            temp_customerName.clear();
            temp_productID.clear();
            temp_productName.clear();

            // One entry per returned row is appended to each parallel list; onCreate reads only
            // index 0.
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
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Fills the list of distinct return dates for the current salesman, device, division and
     * customer; its size decides how many FG/RTN column pairs the grid has.
     */
    public void selecttblreturnhistorydistinct() {//Buat nge check
        try {
            mydb = openOrCreateDatabase(DBNAME, ContextWrapper.MODE_PRIVATE, null);
            // DISTINCT gives each date once, however many products were returned on it; ORDER BY
            // sorts by the stored values, which sets the left-to-right column order.
            Cursor allrows = mydb.rawQuery(
                    "SELECT DISTINCT salesreturnDate FROM returnhistory " +
                            "where salesmanID = ? " +
                            "AND deviceID = ? " +
                            "AND divisionID = ? " +
                            "AND customerID = ? " +
                            "ORDER BY salesreturnDate ASC  ",
                    new String[]{
                            String.valueOf(str_temp_salesmanID),
                            String.valueOf(str_temp_deviceid),
                            String.valueOf(str_temp_salesmanDivision),
                            String.valueOf(extra_CustomerID)});

            // Only salesreturnDate is selected, so it is the single column read here.
            Integer index_salesreturnDate = allrows.getColumnIndex("salesreturnDate");

            // The list is emptied first so a repeated call does not leave duplicate dates behind.
            hdisctinct_salesreturnDate.clear();

            if (allrows.moveToFirst()) {
                do {
                    hdisctinct_salesreturnDate.add(allrows.getString(index_salesreturnDate));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();

        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Fills the distinct product and variant combinations for the current salesman, device,
     * division and customer, sorted by product ID; each combination becomes one grid row.
     */
    public void selecttblreturnhistorydistinctproduct() {//Buat nge check
        try {
            mydb = openOrCreateDatabase(DBNAME, ContextWrapper.MODE_PRIVATE, null);
            // DISTINCT applies to all four columns, so one product returned in two variants yields
            // two entries and two grid rows.
            Cursor allrows = mydb.rawQuery(
                    "SELECT DISTINCT productID, productName, productVarianID, productVarianName FROM returnhistory " +
                            "where salesmanID = ? " +
                            "AND deviceID = ? " +
                            "AND divisionID = ? " +
                            "AND customerID = ? " +
                            "ORDER BY productID ASC  ",
                    new String[]{
                            String.valueOf(str_temp_salesmanID),
                            String.valueOf(str_temp_deviceid),
                            String.valueOf(str_temp_salesmanDivision),
                            String.valueOf(extra_CustomerID)});

            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");
            Integer index_productVarianID = allrows.getColumnIndex("productVarianID");
            Integer index_productVarianName = allrows.getColumnIndex("productVarianName");

            // Only the product ID list is cleared here; the name and variant lists are appended to
            // on every call.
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
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Loads the product master rows whose code equals str_hdisctinct_productID for this device;
     * addData reads conversion1to4, conversion2to4, conversion3to4 and UOMLevel from the first
     * row.
     */
    public void selectproductbyproductcode() {
        try {
            mydb = openOrCreateDatabase(DBNAME, ContextWrapper.MODE_PRIVATE, null);
            // productCode is matched against the product ID taken from returnhistory, so those two
            // columns have to hold the same code.
            Cursor allrows = mydb.rawQuery(
                    "SELECT * FROM product " +
                            "where productCode = ? " +
                            " AND deviceID = ? " +
                            " ORDER BY productCode ASC ",
                    new String[]{
                            String.valueOf(str_hdisctinct_productID),
                            String.valueOf(str_temp_deviceid)});

            //Find column indexes.
            Integer idx_productCode = allrows.getColumnIndex("productCode");
            Integer idx_productName = allrows.getColumnIndex("productName");
            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_UOMLevel = allrows.getColumnIndex("UOMLevel");

            // The lists are cleared first, so index 0 never holds conversions left from an earlier
            // product.
            p_productCode.clear();
            p_productName.clear();
            p_conversion1to4.clear();
            p_conversion2to4.clear();
            p_conversion3to4.clear();
            p_UOMLevel.clear();

            // One entry per matching product row is appended; the values stay text until addData
            // parses them with Integer.parseInt.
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
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Stores AVG(stockFreeGood) over all returnhistory rows for the given product and customer in
     * str_avgfreegood as text; addData parses and rounds it.
     */
    private void selectavgfreegood(String productID, String customerID) {
        try {
            mydb = openOrCreateDatabase(DBNAME, ContextWrapper.MODE_PRIVATE, null);
            // The two filter values come in as arguments here, unlike the other query methods that
            // read fields.
            Cursor allrows = mydb.rawQuery(
                    "SELECT AVG(stockFreeGood) AS AVGFREEGOOD FROM returnhistory " +
                            "WHERE productID = ? " +
                            "AND customerID = ?",
                    new String[]{String.valueOf(productID), String.valueOf(customerID)});

            // An aggregate query without GROUP BY returns a single row, so the loop runs once and
            // the last read value is the one kept.
            Integer idx_avgfreegood = allrows.getColumnIndex("AVGFREEGOOD");
            if (allrows.moveToFirst()) {
                do {
                    str_avgfreegood = allrows.getString(idx_avgfreegood);
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();

        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Stores AVG(stockReturn) for the given product and customer in str_avgreturn, in the same way
     * as the free-good average; the same product gives the same value on every variant row.
     */
    private void selectavgreturn(String productID, String customerID) {
        try {
            mydb = openOrCreateDatabase(DBNAME, ContextWrapper.MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery(
                    "SELECT AVG(stockReturn) AS AVGRETURN FROM returnhistory " +
                            "WHERE productID = ? " +
                            "AND customerID = ?",
                    new String[]{String.valueOf(productID), String.valueOf(customerID)});

            // AVGRETURN is the alias from the SELECT; a different alias would give index -1 here.
            Integer idx_avgreturn = allrows.getColumnIndex("AVGRETURN");
            if (allrows.moveToFirst()) {
                do {
                    str_avgreturn = allrows.getString(idx_avgreturn);
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();

        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Handles clicks on the average buttons by decoding their view IDs back into the product index
     * and showing that product's ID in a toast.
     */
    @Override
    public void onClick(View v) {
        // Both indexes start at 0; only the one that matches the clicked button's range is set.
        Integer urutFreeGood = 0;
        Integer urutReturn = 0;

        // IDs 5000 to 5999 are free-good average buttons: ID 5002 gives index 2, which is
        // hdisctinct_productID row 2.
        if (v.getId() >= 5000 && v.getId() < 6000) {
            urutFreeGood = v.getId() - 5000;
            // The toast shows only the product ID, so two variant rows of the same product show
            // the same text.
            Toast.makeText(getBaseContext(), "ProductID freeorder: "
                    + hdisctinct_productID.get(urutFreeGood), Toast.LENGTH_LONG).show();
        } else if (v.getId() >= 6000 && v.getId() < 7000) {
            // IDs 6000 to 6999 are return average buttons: ID 6001 gives index 1.
            urutReturn = v.getId() - 6000;
            Toast.makeText(getBaseContext(), "ProductID return: "
                    + hdisctinct_productID.get(urutReturn), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Saves the drawer state into the outgoing bundle before the Activity adds its own state, then
     * selects identifier 1 again without firing its click listener.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // saveInstanceState adds the drawer's state to outState, and its return value is what goes
        // to super, so both sets of state travel together.
        Bundle bundle = result.saveInstanceState(outState);
        result.setSelection(1, false);
        super.onSaveInstanceState(bundle);
    }

    /**
     * The toolbar's home button is routed to onBackPressed, so it also closes an open drawer
     * before leaving the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes an open drawer first; only when no drawer is open does it fall through to the
     * usual back handling that finishes the activity.
     */
    @Override
    public void onBackPressed() {
        // The null check covers the case where result has not been built yet.
        if(result != null && result.isDrawerOpen()){
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

}
