/*
 * Shows one customer's sales history as a grid. Each row is a product and variant that the current
 * salesman, device and division sold to that customer, with average order and realization
 * quantities and an order/realization pair of cells for each distinct transaction date. onCreate
 * reads the customer from intent extras, loads the working context from row 1 of tbl_temp and the
 * device ID, and fills the distinct product and date lists; then addHeaders and addData draw the
 * table, in that order. The query methods each open the local SQLite database, store their results
 * in shared fields and close it again. Most take their filter values from instance fields that
 * callers must set first. A navigation drawer, built with one of two item sets depending on
 * ParameterUtil's salesman type, links to other screens, and the next button or menu item moves on
 * to Collection.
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
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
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

/**
 * Implements View.OnClickListener itself, so one onClick handles the next button and every average
 * button created in addData, telling them apart by view ID.
 */
public class History extends Activity implements View.OnClickListener{

    /**
     * Table that all rows are appended to; addHeaders must run before addData so the two header
     * rows end up on top.
     */
    TableLayout tl;
    /**
     * Row under construction, reused as scratch by addHeaders and addData, each of which adds it
     * to tl before starting a new one.
     */
    TableRow tr;
    TextView txt_info;
    /**
     * Scratch text for the converted quantity of the OR or RZ cell that addData is building.
     */
    String QTY;
    Button btn_next;

    /**
     * One handle shared by every query method and by both drawer update cases; each opens it, uses
     * it and closes it again before returning on the normal path.
     */
    SQLiteDatabase mydb;
    /**
     * Name of the app's private SQLite database, opened through openOrCreateDatabase by every
     * query in this class.
     */
    public static String DBNAME = "db_nexsfa";

    /**
     * One converter shared by all instances. addData passes it a raw quantity with the product's
     * three conversion factors and UOM level, and shows the string it returns.
     */
    private static qtyHelper qty = new qtyHelper();
    /**
     * Converted display text for the two average buttons of the row being built.
     */
    String qtyAvgOrder, qtyAvgRealization;
    /**
     * The str_temp_* values are entry 0 of the matching temp_* lists after selecttemp, while
     * str_temp_deviceid comes from TelephonyManager; salesman ID, device ID and division, with
     * extra_CustomerID, filter the grid's history queries.
     */
    String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, salesmanType, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName, str_temp_deviceid;
    /**
     * Inputs to selecttblhistory and selectproductbyproductcode, which read these fields instead
     * of taking parameters, so addData sets them for the current product, variant and date before
     * each call.
     */
    String str_hdisctinct_transactionDate, str_hdisctinct_productID, str_hdisctinct_productVarianID;
    /**
     * str_avgorder and str_avgrealization hold the text of the last AVG query; str_mode is the
     * intent's mode extra, and the value PVM shows the next arrow in the options menu.
     */
    String str_avgorder, str_avgrealization, str_mode;
    /**
     * Customer passed by the calling screen; it appears in the heading and filters every history
     * query.
     */
    String extra_CustomerID, extra_CustomerName;

    /**
     * The h_* lists hold the rows of the latest selecttblhistory call; addData reads only index 0
     * of the date, order and realization lists.
     */
    ArrayList<String> h_salesmanID   = new ArrayList<String>();
    ArrayList<String> h_deviceID   = new ArrayList<String>();
    ArrayList<String> h_divisionID   = new ArrayList<String>();
    ArrayList<String> h_customerID   = new ArrayList<String>();
    ArrayList<String> h_customerName = new ArrayList<String>();
    ArrayList<String> h_productID   = new ArrayList<String>();
    ArrayList<String> h_productName = new ArrayList<String>();
    ArrayList<String> h_productVarianID   = new ArrayList<String>();
    ArrayList<String> h_productVarianName = new ArrayList<String>();
    ArrayList<String> h_transactionDate = new ArrayList<String>();
    ArrayList<String> h_stockOrder = new ArrayList<String>();
    ArrayList<String> h_stockRealization = new ArrayList<String>();
    /**
     * The hdisctinct_* lists describe the grid: one entry per distinct transaction date (the
     * columns) and, index-aligned across the four product lists, one per distinct product and
     * variant (the rows).
     */
    ArrayList<String> hdisctinct_transactionDate = new ArrayList<String>();
    ArrayList<String> hdisctinct_productID = new ArrayList<String>();
    ArrayList<String> hdisctinct_productName = new ArrayList<String>();
    ArrayList<String> hdisctinct_productVarianID = new ArrayList<String>();
    ArrayList<String> hdisctinct_productVarianName = new ArrayList<String>();
    /**
     * The p_* lists hold the product rows for the code in str_hdisctinct_productID; addData uses
     * entry 0 as the conversion factors and UOM level.
     */
    ArrayList<String> p_productCode = new ArrayList<String>();
    ArrayList<String> p_productName = new ArrayList<String>();
    ArrayList<String> p_conversion1to4 = new ArrayList<String>();
    ArrayList<String> p_conversion2to4 = new ArrayList<String>();
    ArrayList<String> p_conversion3to4 = new ArrayList<String>();
    ArrayList<String> p_UOMLevel = new ArrayList<String>();
    /**
     * The temp_* lists hold the tbl_temp row with _id_temp '1'; onCreate copies entry 0 of each
     * into the str_temp_* fields.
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
     * Navigation drawer. It is restored from the instance bundle, writes its state back in
     * onSaveInstanceState, and is closed first by onBackPressed.
     */
    private Drawer result = null;

    /**
     * Order matters here. The theme is set before super.onCreate, and the window flags and
     * no-title feature are requested before any content is set. The grid can only be built after
     * selecttemp, the device ID and both distinct queries have filled the fields that addHeaders
     * and addData read. An exception escaping the steps after the drawer is built stops the
     * remaining setup and is logged, leaving the screen as far as it got.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Read before anything else; onCreateOptionsMenu later calls equals on it, so callers are
        // expected to pass a mode extra.
        str_mode = getIntent().getStringExtra("mode");


        setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to come before content is set on the window, which happens a few
        // steps later through the delegate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The class extends the framework Activity, so an AppCompatDelegate supplies the support
        // toolbar and action bar; content must go through the delegate for the toolbar to be found
        // in it.
        AppCompatDelegate delegate = null;

        // Returning null from onWindowStartingSupportActionMode lets the delegate start action
        // modes itself; the start and finish hooks need no work here.
        AppCompatCallback callback = new AppCompatCallback() {
            @Override
            public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
                return null;
            }

            @Override
            public void onSupportActionModeStarted(ActionMode mMode) {

            }

            @Override
            public void onSupportActionModeFinished(ActionMode mMode) {

            }
        };

        delegate = AppCompatDelegate.create(this, callback);
        // The delegate receives onCreate before setContentView so it can set up its window decor
        // first.
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.history);

        final android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(0xFFFFFFFF);
        // The toolbar becomes the action bar before the drawer is attached to it; the title set
        // here is set again to the same text later in onCreate.
        delegate.setSupportActionBar(toolbar);
        delegate.getSupportActionBar().setTitle("History");

        // Reloads the stored parameters so getSalesmanType and getOrderBySequence below reflect
        // current settings.
        ParameterUtil.refreshData(getApplicationContext());


        // A TO salesman gets a drawer without the Transaction Canvas item (identifier 11); any
        // other type gets both transaction entries.
        if (ParameterUtil.getSalesmanType().equals("TO")){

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
                            new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false)
                    )

                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

                            // The item's identifier, not its position, picks the action. Returning
                            // false after a handled case lets the drawer close; the default case
                            // returns true for unknown identifiers, which the library treats as
                            // consumed, so the drawer stays open.
                            switch ((int) drawerItem.getIdentifier()) {

                                case 0:
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    break;
                                case 1:
                                    // An OrderBySequence parameter of Y chooses the sequenced
                                    // check-in screen; any other value opens the plain check-in
                                    // screen.
                                    if(ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent transactionIntent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(transactionIntent);
                                    }
                                    else{
                                        Intent transactionIntent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(transactionIntent);
                                    }


                                    // Stores the chosen mode in tbl_temp row 1, the same row
                                    // selecttemp reads, so later screens and a later History see
                                    // salesman type TO.
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    break;

                                case 2:
                                    Intent productIntent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(productIntent);
                                    break;
                                case 3:
                                    Intent salesmanIntent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(salesmanIntent);
                                    break;
                                case 4:
                                    Intent accReceivableIntent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(accReceivableIntent);
                                    break;
                                case 5:
                                    Intent promotionIntent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(promotionIntent);
                                    break;
                                case 6:
                                    Intent questionnaireIntent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(questionnaireIntent);
                                    break;
                                case 7:
                                    Intent consumerpromoIntent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(consumerpromoIntent);
                                    break;
                                case 99:
                                    Intent homeIntent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(homeIntent);
                                    break;

                                case 100:
                                    Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(adminIntent);
                                    break;
                                case 101:
                                    // A plain dialog showing the contact layout; the item is not
                                    // selectable, so the drawer keeps highlighting the current
                                    // entry.
                                    Dialog dialog = new Dialog(History.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    break;
                                case 98:
                                    // Finishes this activity and every activity below it in the
                                    // same task.
                                    finishAffinity();
                                    break;
                                default:
                                    return true;
                            }
                            return false;
                        }
                    })
                    .build();


        }
        else {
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
                            new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false)
                    )

                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

                            switch ((int) drawerItem.getIdentifier()) {

                                case 0:
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    break;
                                case 1:
                                    if(ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent transactionIntent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(transactionIntent);
                                    }
                                    else{
                                        Intent transactionIntent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(transactionIntent);
                                    }

                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    break;
                                // Opens the same check-in screens as Transaction TO but records
                                // salesman type CV, which a later onCreate reads to pick the
                                // canvass color and select this item.
                                case 11:
                                    if(ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent transactionIntent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(transactionIntent);
                                    }
                                    else {
                                        Intent transactionIntent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(transactionIntent);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();
                                    break;
                                case 2:
                                    Intent productIntent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(productIntent);
                                    break;
                                case 3:
                                    Intent salesmanIntent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(salesmanIntent);
                                    break;
                                case 4:
                                    Intent accReceivableIntent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(accReceivableIntent);
                                    break;
                                case 5:
                                    Intent promotionIntent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(promotionIntent);
                                    break;
                                case 6:
                                    Intent questionnaireIntent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(questionnaireIntent);
                                    break;
                                case 7:
                                    Intent consumerpromoIntent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(consumerpromoIntent);
                                    break;
                                case 99:
                                    Intent homeIntent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(homeIntent);
                                    break;

                                case 100:
                                    Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(adminIntent);
                                    break;
                                case 101:
                                    Dialog dialog = new Dialog(History.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    break;
                                case 98:
                                    finishAffinity();
                                    break;
                                default:
                                    return true;
                            }
                            return false;
                        }
                    })
                    .build();
        }

        try {

            // The next button and the options menu item both lead to Collection.
            btn_next = (Button) findViewById(R.id.btn_next);
            btn_next.setOnClickListener(this);

            if (str_mode.equals("PVM")){
            }

            // Both customer extras are used without a null check below; if either is absent,
            // toUpperCase throws and the catch skips building the grid.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                extra_CustomerID = extras.getString("extra_CustomerID");
                extra_CustomerName = extras.getString("extra_CustomerName");
                System.out.println("extra_CustomerID:" + extra_CustomerID);
            }

            tl = (TableLayout) findViewById(R.id.main_table);
            txt_info = (TextView) findViewById(R.id.info);
            txt_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txt_info.setTypeface(null, Typeface.BOLD);
            // For customer ID c01 and name abc the heading reads "C01 ABC     HISTORY".
            txt_info.setText(extra_CustomerID.toUpperCase() + " " + extra_CustomerName.toUpperCase() + "     HISTORY");


            // selecttemp must run before the get(0) calls; if tbl_temp has no row 1 the lists are
            // empty, get(0) throws IndexOutOfBoundsException and setup ends in the catch.
            selecttemp();

            str_temp_salesmanID = temp_salesmanID.get(0);
            str_temp_salesmanName = temp_salesmanName.get(0);
            str_temp_salesmanDivision = temp_salesmanDivision.get(0);
            str_temp_salesmanType = temp_salesmanType.get(0);
            str_temp_customerID = temp_customerID.get(0);
            str_temp_customerName = temp_customerName.get(0);
            str_temp_productID = temp_productID.get(0);
            str_temp_productName = temp_productName.get(0);

            // getDeviceId needs the READ_PHONE_STATE permission; its value becomes the deviceID
            // filter for the grid's history queries and the product lookup.
            final TelephonyManager tManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            str_temp_deviceid = tManager.getDeviceId();
            System.out.println("str_temp_deviceid"+str_temp_deviceid);

            // Follows the mode stored in tbl_temp: TO uses the to color and selects identifier 1,
            // and anything else uses the canvass color and selects 11. Passing false to
            // setSelection highlights the item without running the click listener, so no
            // transaction screen is started.
            if (str_temp_salesmanType.equals("TO")) {
                salesmanType = "TO";
                delegate.getSupportActionBar().setTitle("History");
                delegate.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.to)));
                result.setSelection(1, false);

            } else {
                salesmanType = "CV";
                delegate.getSupportActionBar().setTitle("History");
                delegate.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.canvass)));
                result.setSelection(11, false);
            }

            System.out.println("str_temp_salesmanID : "+str_temp_salesmanID);
            System.out.println("str_temp_salesmanDivision : "+str_temp_salesmanDivision);
            System.out.println("str_temp_salesmanType : "+str_temp_salesmanType);

            // Products first, then dates: addHeaders needs only the date list, while addData walks
            // products as rows and dates as columns.
            selecttblhistorydistinctproduct();

            selecttblhistorydistinct();

            System.out.println("hdisctinct_transactionDatesize : "+hdisctinct_transactionDate.size());
            for(int i=0; i<hdisctinct_transactionDate.size(); i++) {
                System.out.println("hdisctinct_transactionDate " + i + " : " + hdisctinct_transactionDate.get(i));
            }

            // Headers before data, because both methods append rows to tl in the order they are
            // called.
            addHeaders();
            addData();

        } catch (Exception e) {
            // Setup failures are not shown to the user; the full stack trace text is passed to
            // Helper.writeLog.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }

    }

    /**
     * Builds two header rows whose spans line up with the data rows. The first has a Date label
     * spanning the five fixed columns, then one cell per date spanning two columns. The second
     * names the fixed columns (Code, Product, Varian, Avg OR, Avg RZ), then an OR and an RZ cell
     * per date. With three dates, the first row has 4 cells covering 5 + 3 × 2 = 11 columns and
     * the second has 5 + 6 = 11 cells.
     */
    public void addHeaders() {
        /** Create a TableRow dynamically **/
        tr = new TableRow(this);
        tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


        /** Creating a TextView to add to the row **/
        TextView pBlank = new TextView(this);
        pBlank.setText("Date :");
        pBlank.setLines(1);
        pBlank.setWidth(480);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A span of 5 covers Code, Product, Varian, Avg OR and Avg RZ in the second header row and
        // in each data row.
        params1.span = 5;
        pBlank.setLayoutParams(params1);
        pBlank.setTextColor(Color.GRAY);
        pBlank.setBackgroundResource(R.drawable.border);
        pBlank.setGravity(Gravity.CENTER);
        pBlank.setPadding(5, 5, 5, 0);
        pBlank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pBlank);


        // Date cells get IDs 1000 plus their index, so the third date is 1002; each is 140 wide,
        // matching the two 70-wide OR and RZ cells beneath it.
        for (int i = 0; i < hdisctinct_transactionDate.size(); i++) {
            TextView pDate = new TextView(this);
            pDate.setId(i + 1000);
            pDate.setText("" + hdisctinct_transactionDate.get(i));
            pDate.setBackgroundResource(R.drawable.border);
            pDate.setLines(1);
            pDate.setWidth(140);
            pDate.setGravity(Gravity.CENTER);
            pDate.setTextColor(Color.GRAY);
            pDate.setBackgroundResource(R.drawable.border);
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Span 2 places each date over its own OR and RZ pair below.
            params.span = 2;
            pDate.setLayoutParams(params);
            pDate.setPadding(5, 5, 5, 0);
            pDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pDate);
        }
        tl.addView(tr, new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        /** Create a TableRow dynamically **/
        tr = new TableRow(this);

        tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        /** Creating a TextView to add to the row **/
        TextView pCode = new TextView(this);
        pCode.setText("Code");
        pCode.setLines(1);
        pCode.setWidth(140);
        pCode.setGravity(Gravity.CENTER);
        pCode.setBackgroundResource(R.drawable.border);
        pCode.setTextColor(Color.GRAY);
        pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        pCode.setLayoutParams(new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pCode.setPadding(5, 5, 5, 0);
        tr.addView(pCode);

        /** Creating another textview **/
        TextView pName = new TextView(this);
        pName.setText("Product");
        pName.setLines(1);
        pName.setWidth(200);
        pName.setGravity(Gravity.CENTER);
        pName.setBackgroundResource(R.drawable.border);
        pName.setTextColor(Color.GRAY);
        pName.setLayoutParams(new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pVarian.setPadding(5, 5, 5, 0);
        pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pVarian);

        TextView pAvgOrder = new TextView(this);
        pAvgOrder.setText("Avg OR");
        pAvgOrder.setLines(1);
        pAvgOrder.setWidth(140);
        pAvgOrder.setGravity(Gravity.CENTER);
        pAvgOrder.setBackgroundResource(R.drawable.border);
        pAvgOrder.setTextColor(Color.GRAY);
        pAvgOrder.setLayoutParams(new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pAvgOrder.setPadding(5, 5, 5, 0);
        pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pAvgOrder);

        TextView pAvgRealization = new TextView(this);
        pAvgRealization.setText("Avg RZ");
        pAvgRealization.setLines(1);
        pAvgRealization.setWidth(140);
        pAvgRealization.setGravity(Gravity.CENTER);
        pAvgRealization.setBackgroundResource(R.drawable.border);
        pAvgRealization.setTextColor(Color.GRAY);
        pAvgRealization.setLayoutParams(new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pAvgRealization.setPadding(5, 5, 5, 0);
        pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pAvgRealization);


        // Per date, OR comes before RZ, with IDs 1100 and 1200 plus the index; addData adds its
        // quantity cells in the same order so columns match.
        for (int i = 0; i < hdisctinct_transactionDate.size(); i++) {

            TextView pOr = new TextView(this);
            pOr.setId(i + 1100);
            pOr.setText("OR");
            pOr.setWidth(70);
            pOr.setGravity(Gravity.CENTER);
            pOr.setBackgroundResource(R.drawable.border);
            pOr.setTextColor(Color.GRAY);
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.span = 1;
            pOr.setLayoutParams(params);
            pOr.setPadding(5, 5, 5, 0);
            pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pOr);

            TextView pRz = new TextView(this);
            pRz.setId(i + 1200);
            pRz.setText("RZ");
            pRz.setWidth(70);
            pRz.setGravity(Gravity.CENTER);
            pRz.setBackgroundResource(R.drawable.border);
            pRz.setTextColor(Color.GRAY);
            TableRow.LayoutParams params2 = new TableRow.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.span = 1;
            pRz.setLayoutParams(params2);
            pRz.setPadding(5, 5, 5, 0);
            pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pRz);
        }
        tl.addView(tr, new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    /**
     * Adds one row per entry of hdisctinct_productID, in the order selecttblhistorydistinctproduct
     * returned them, so those index-aligned lists must already be filled. Each row holds code,
     * name and variant, two average buttons, then the cells for each date in
     * hdisctinct_transactionDate. The product lookup must find a row for each code on this device,
     * because conversion factors are read from index 0; otherwise the exception stops the loop and
     * is logged by onCreate's catch.
     */
    public void addData(){
        for (int i = 0; i < hdisctinct_productID.size(); i++) {

            /** Create a TableRow dynamically **/
            tr = new TableRow(this);
            // Row IDs start at 20000, and each cell in row i gets a base plus i: code 2000, name
            // 3000, variant 4000, average buttons 5000 and 6000, quantity cells 11000 and 12000.
            // For i = 4 the average order button is 5004.
            tr.setId(i + 20000);
            tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // The product code is set as a field first, because selectproductbyproductcode reads
            // it to fill the p_* lists used by both average conversions below.
            str_hdisctinct_productID=  hdisctinct_productID.get(i);
            selectproductbyproductcode();

            TextView pCode = new TextView(this);
            pCode.setText("" + hdisctinct_productID.get(i));
            pCode.setId(i + 2000);
            pCode.setLines(1);
            pCode.setWidth(140);
            pCode.setHeight(70);
            pCode.setGravity(Gravity.CENTER);
            pCode.setBackgroundResource(R.drawable.border);
            pCode.setTextColor(Color.GRAY);
            pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            pCode.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            pCode.setPadding(5, 5, 5, 0);
            tr.addView(pCode);

            /** Creating another textview **/
            TextView pName = new TextView(this);
            pName.setText("" + hdisctinct_productName.get(i));
            pName.setId(i + 3000);
            pName.setLines(1);
            pName.setMaxLines(1);
            pName.setHeight(70);
            // Long product names are cut to one line ending in an ellipsis, so every row keeps the
            // 70 height.
            pName.setEllipsize(TextUtils.TruncateAt.END);
            pName.setGravity(Gravity.CENTER);
            pName.setBackgroundResource(R.drawable.border);
            pName.setTextColor(Color.GRAY);
            pName.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            pName.setPadding(5, 5, 5, 0);
            pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pName);

            TextView pVarian = new TextView(this);
            pVarian.setText("" + hdisctinct_productVarianName.get(i));
            pVarian.setId(i + 4000);
            pVarian.setLines(1);
            pVarian.setWidth(140);
            pVarian.setHeight(70);
            pVarian.setGravity(Gravity.CENTER);
            pVarian.setBackgroundResource(R.drawable.border);
            pVarian.setTextColor(Color.GRAY);
            pVarian.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            pVarian.setPadding(5, 5, 5, 0);
            pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pVarian);

            // The average covers all history rows for this product and customer, whatever the
            // salesman, device, division or variant. AVG yields decimal text such as 12.5, which
            // is parsed and rounded to the whole number 13 before conversion; a NULL average
            // leaves str_avgorder null and parseDouble throws.
            selectavgorder(hdisctinct_productID.get(i), extra_CustomerID);
            qtyAvgOrder = qty.viewQtyConvertion(
                    (int) Math.round(Double.parseDouble(str_avgorder)),
                    Integer.parseInt(p_conversion1to4.get(0)),
                    Integer.parseInt(p_conversion2to4.get(0)),
                    Integer.parseInt(p_conversion3to4.get(0)),
                    Integer.parseInt(p_UOMLevel.get(0)));
            Button pAvgOrder = new Button(this);
            pAvgOrder.setText("" + qtyAvgOrder);
            pAvgOrder.setId(i + 5000);
            pAvgOrder.setLines(1);
            pAvgOrder.setWidth(140);
            pAvgOrder.setHeight(70);
            pAvgOrder.setGravity(Gravity.CENTER);
            pAvgOrder.setBackgroundResource(R.drawable.border);
            pAvgOrder.setTextColor(Color.GREEN );
            pAvgOrder.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            pAvgOrder.setPadding(5, 5, 5, 0);
            pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pAvgOrder);
            // A click shows the product code through onClick, which maps ID 5000 + i back to index
            // i.
            pAvgOrder.setOnClickListener(this);

            // Same rule as the order average, computed from stockRealization and shown in blue.
            selectavgrealization(hdisctinct_productID.get(i), extra_CustomerID);
            qtyAvgRealization = qty.viewQtyConvertion(
                    (int) Math.round(Double.parseDouble(str_avgrealization)),
                    Integer.parseInt(p_conversion1to4.get(0)),
                    Integer.parseInt(p_conversion2to4.get(0)),
                    Integer.parseInt(p_conversion3to4.get(0)),
                    Integer.parseInt(p_UOMLevel.get(0)));
            Button pAvgRealization = new Button(this);
            pAvgRealization.setText("" + qtyAvgRealization);
            pAvgRealization.setId(i + 6000);
            pAvgRealization.setLines(1);
            pAvgRealization.setWidth(140);
            pAvgRealization.setHeight(70);
            pAvgRealization.setGravity(Gravity.CENTER);
            pAvgRealization.setBackgroundResource(R.drawable.border);
            pAvgRealization.setTextColor(Color.BLUE );
            pAvgRealization.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            pAvgRealization.setPadding(5, 5, 5, 0);
            pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pAvgRealization);
            pAvgRealization.setOnClickListener(this);

            // Walks the date columns in header order, filling each with the OR and RZ cells for
            // this product and variant on that date.
            for (int a = 0; a < hdisctinct_transactionDate.size(); a++) {

                // The three lookup fields are set again on every pass because selecttblhistory
                // reads them; the product lookup is repeated too, refilling the p_* lists for the
                // same product.
                str_hdisctinct_productID=  hdisctinct_productID.get(i);
                str_hdisctinct_productVarianID =  hdisctinct_productVarianID.get(i);
                str_hdisctinct_transactionDate=  hdisctinct_transactionDate.get(a);
                selecttblhistory();

                selectproductbyproductcode();

                // Quantity cells are added when a history row exists and its date equals this
                // column's date; with no row, two empty cells hold the column's place.
                if (h_transactionDate.size() > 0) {
                    if ((h_transactionDate.get(0)).equals(hdisctinct_transactionDate.get(a))) {

                        TextView pOr = new TextView(this);
                        pOr.setId(i + 11000);
                        // The stored order quantity is an integer string, converted to display
                        // text with the product's factors; the realization below is converted the
                        // same way.
                        QTY = qty.viewQtyConvertion(
                                Integer.parseInt(h_stockOrder.get(0)),
                                Integer.parseInt(p_conversion1to4.get(0)),
                                Integer.parseInt(p_conversion2to4.get(0)),
                                Integer.parseInt(p_conversion3to4.get(0)),
                                Integer.parseInt(p_UOMLevel.get(0)));
                        pOr.setText("" + QTY);
                        pOr.setGravity(Gravity.CENTER);
                        pOr.setBackgroundResource(R.drawable.border);
                        pOr.setTextColor(Color.GRAY);
                        TableRow.LayoutParams params = new TableRow.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        params.span = 1;
                        pOr.setLayoutParams(params);
                        pOr.setPadding(5, 5, 5, 0);
                        pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        tr.addView(pOr);

                        TextView pRz = new TextView(this);
                        pRz.setId(i + 12000);
                        QTY = qty.viewQtyConvertion(
                                Integer.parseInt(h_stockRealization.get(0)),
                                Integer.parseInt(p_conversion1to4.get(0)),
                                Integer.parseInt(p_conversion2to4.get(0)),
                                Integer.parseInt(p_conversion3to4.get(0)),
                                Integer.parseInt(p_UOMLevel.get(0)));
                        pRz.setText("" + QTY);
                        pRz.setGravity(Gravity.CENTER);

                        // A realization below the order is shown in red: order 10 with realization
                        // 8 is red, while 10 and 10 stays gray.
                        if ((Integer.parseInt(h_stockRealization.get(0))) < (Integer.parseInt(h_stockOrder.get(0)))) {

                            pRz.setBackgroundResource(R.drawable.border);
                            pRz.setTextColor(Color.RED);

                        } else {
                            pRz.setBackgroundResource(R.drawable.border);
                            pRz.setTextColor(Color.GRAY);
                        }

                        TableRow.LayoutParams params2 = new TableRow.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        params.span = 1;
                        pRz.setLayoutParams(params2);
                        pRz.setPadding(5, 5, 5, 0);
                        pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        tr.addView(pRz);
                    }
                } else {
                    // Empty placeholders keep the OR/RZ pair for a date on which this product and
                    // variant has no history.
                    TextView pOr = new TextView(this);
                    pOr.setId(i + 11000);
                    pOr.setText("");
                    pOr.setGravity(Gravity.CENTER);
                    pOr.setBackgroundResource(R.drawable.border);
                    pOr.setTextColor(Color.GRAY);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    params.span = 1;
                    pOr.setLayoutParams(params);
                    pOr.setPadding(5, 5, 5, 0);
                    pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tr.addView(pOr);

                    TextView pRz = new TextView(this);
                    pRz.setId(i + 12000);
                    pRz.setText("");
                    pRz.setGravity(Gravity.CENTER);
                    pRz.setBackgroundResource(R.drawable.border);
                    pRz.setTextColor(Color.GRAY);
                    TableRow.LayoutParams params2 = new TableRow.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    params.span = 1;
                    pRz.setLayoutParams(params2);
                    pRz.setPadding(5, 5, 5, 0);
                    pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tr.addView(pRz);
                }

            }
            // The finished row is appended only after all its date cells, so rows appear in
            // product order.
            tl.addView(tr, new TableRow.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Fetches the history rows matching the current salesman, device, division and customer, plus
     * the product, variant and date fields that addData sets. The date, order and realization
     * lists are cleared before filling, so each call replaces the last result; an empty result
     * leaves them empty, which addData treats as no entry for that date.
     */
    public void selecttblhistory(){
        try{
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // String.valueOf keeps a null value as the text "null"
            Cursor allrows = mydb.rawQuery("SELECT * FROM history where salesmanID = ? AND deviceID = ? AND divisionID = ? AND customerID = ? AND productID = ? AND productVarianID = ? AND transactionDate = ?  ",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID), String.valueOf(str_hdisctinct_productID), String.valueOf(str_hdisctinct_productVarianID), String.valueOf(str_hdisctinct_transactionDate)});

            // Column indexes are looked up once per cursor rather than once per row.
            Integer index_customerID = allrows.getColumnIndex("customerID");
            Integer index_customerName = allrows.getColumnIndex("customerName");
            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");
            Integer index_productVarianID = allrows.getColumnIndex("productVarianID");
            Integer index_productVarianName = allrows.getColumnIndex("productVarianName");
            Integer index_transactionDate = allrows.getColumnIndex("transactionDate");
            Integer index_stockOrder = allrows.getColumnIndex("stockOrder");
            Integer index_stockRealization = allrows.getColumnIndex("stockRealization");

            h_customerID.clear();
            h_productID.clear();
            h_productID.clear();
            h_productName.clear();
            h_productVarianID.clear();
            h_productVarianName.clear();
            h_transactionDate.clear();
            h_stockOrder.clear();
            h_stockRealization.clear();

            // moveToFirst returns false on an empty result, so the do-while body runs only when
            // there is at least one row.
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
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }

    }

    /**
     * Loads the working context row, _id_temp '1', which the drawer's transaction items also
     * update. Each temp_* list ends with one entry per matching row, and onCreate uses only the
     * first.
     */
    public void selecttemp() {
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
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Distinct transaction dates for this salesman, device, division and customer, in ascending
     * order as SQLite compares the stored values; they become the grid's date columns from left to
     * right.
     */
    public void selecttblhistorydistinct() {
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
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }

    }
    /**
     * DISTINCT covers all four columns, so one product code with two variants gives two entries
     * and two grid rows, sorted by productID. The four lists stay index-aligned because each
     * cursor row adds to all of them.
     */
    public void selecttblhistorydistinctproduct() {
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT DISTINCT productID, productName, productVarianID, productVarianName FROM history where salesmanID = ? AND deviceID = ? AND divisionID = ? AND customerID = ? ORDER BY productID ASC  ",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID)});

            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");
            Integer index_productVarianID = allrows.getColumnIndex("productVarianID");
            Integer index_productVarianName = allrows.getColumnIndex("productVarianName");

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
     * Looks up the product table by code and device ID, taking the code from
     * str_hdisctinct_productID, so history's productID is matched against productCode. The p_*
     * lists are cleared first, and addData relies on at least one match.
     */
    public void selectproductbyproductcode() {
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM product " + "where productCode = ? " + " AND deviceID = ? "+" ORDER BY productCode ASC ",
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
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Stores its result in str_avgorder instead of returning it. AVG without GROUP BY always
     * produces exactly one row, which holds NULL when no non-null stockOrder values match.
     */
    private void selectavgorder(String productID, String customerID) {
        try {

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT AVG(stockOrder) AS AVGORDER FROM history WHERE productID = ? AND customerID = ?",
                    new String[]{String.valueOf(productID), String.valueOf(customerID)});

            // The AVGORDER alias in the query gives the computed column a name that getColumnIndex
            // can find.
            Integer idx_avgorder = allrows.getColumnIndex("AVGORDER");
            if (allrows.moveToFirst()) {
                do {
                    // The loop body runs once because the aggregate returns a single row;
                    // getString gives the decimal value as text.
                    str_avgorder  = allrows.getString(idx_avgorder);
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
     * Same pattern as selectavgorder, averaging stockRealization into str_avgrealization.
     */
    private void selectavgrealization(String productID, String customerID) {
        try {

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT AVG(stockRealization) AS AVGREALIZATION FROM history WHERE productID = ? AND customerID = ?",
                    new String[]{String.valueOf(productID), String.valueOf(customerID)});

            Integer idx_avgrealization = allrows.getColumnIndex("AVGREALIZATION");

            if (allrows.moveToFirst()) {
                do {
                    str_avgrealization  = allrows.getString(idx_avgrealization);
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
     * IDs 5000 to 5999 are average order buttons and 6000 to 6999 average realization buttons,
     * each offset by the row index; ID 6002 shows the product code at index 2. The two ranges stay
     * distinct only while there are fewer than 1000 product rows. The next button is checked
     * separately; it opens Collection and finishes this screen.
     */
    @Override
    public void onClick(View v) {
        Integer urutOrder = 0, urutRealization = 0;
        if((v.getId()>=5000) && (v.getId()<6000)){
            urutOrder = v.getId()-5000;
            Toast.makeText(getBaseContext(), "ProductID order: "+hdisctinct_productID.get(urutOrder), Toast.LENGTH_LONG).show();
        }
        else if ((v.getId()>=6000) && (v.getId()<7000)) {
            urutRealization = v.getId()-6000;
            Toast.makeText(getBaseContext(), "ProductID realization: "+hdisctinct_productID.get(urutRealization), Toast.LENGTH_LONG).show();
        }
        if (v == btn_next) {

            Intent collectionIntent = new Intent(this, Collection.class);
            startActivity(collectionIntent);
            finish();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_next, menu);
        // In PVM mode the first menu item shows a white right arrow 24dp in size; in any other
        // mode it is hidden and disabled.
        if (str_mode.equals("PVM")) {
            menu.getItem(0).setIcon(new IconicsDrawable(this)
                    .icon(FontAwesome.Icon.faw_arrow_right)
                    .color(Color.WHITE)
                    .sizeDp(24));
        } else {
            menu.getItem(0).setEnabled(false).setVisible(false);
        }
        return true;
    }

    /**
     * The drawer writes its state into the bundle first, and the returned bundle is what super
     * saves; the selection is then set to the item for the stored salesman type without firing the
     * listener.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        Bundle bundle = result.saveInstanceState(outState);
        if ("TO".equals(str_temp_salesmanType)) {
            result.setSelection(1, false);

        } else {
            result.setSelection(11, false);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home behaves like back, so an open drawer closes before the activity does. action_next
        // starts Collection and finishes; that case has no return, so control goes on to the super
        // call.
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                return true;

            case R.id.action_next:

                Intent collectionIntent = new Intent(this, Collection.class);
                startActivity(collectionIntent);
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        //close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }



}
