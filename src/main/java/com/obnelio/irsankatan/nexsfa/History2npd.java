/*
 * Shows one customer's order history as a grid, and lets the user pick a product's average order
 * or average realization to hand back to the calling screen. onCreate takes the customer from the
 * intent extras and the salesman, division and device from tbl_temp and the phone. It builds a
 * navigation drawer whose items depend on the salesman type, then loads the distinct products and
 * dates from the history table and draws two header rows plus one row per product, with an order
 * and a realization cell per date. The query helpers take their inputs from fields and leave their
 * results in fields, so each must run after the fields it binds are set and before the lists it
 * fills are read. Clicking an average button looks the product up again, fills the widgets
 * reachable through trans, looks for an existing order line, and finishes with a RESULT_OK intent
 * carrying those values.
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
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;

/**
 * Implements OnClickListener itself, so btn_next and every average button created in addData share
 * one onClick. That method tells the buttons apart only by their view id, so the id ranges
 * assigned in addData are part of how clicks are routed.
 */
public class History2npd extends Activity implements View.OnClickListener {

    //Declare an object of Drawer
    private Drawer result = null;
    //Declare variable
    TableLayout tl;
    /**
     * Row under construction, reused: addHeaders and addData assign a fresh TableRow here, add its
     * cells, and attach it to tl before the field is reassigned for the next row.
     */
    TableRow tr;
    TextView txt_info;
    Button btn_next;
    /**
     * Shared database handle. Every query helper and drawer action reopens it with
     * openOrCreateDatabase and closes it before returning, so no method can rely on it still being
     * open after another one has run.
     */
    SQLiteDatabase mydb;
    //Values read from tbl_temp and the device
    String str_temp_salesmanID,str_temp_salesmanName,str_temp_salesmanDivision,str_temp_salesmanType,
            str_temp_customerID,str_temp_customerName,str_temp_productID,str_temp_productName,str_temp_deviceid;
    /**
     * Query parameters and results passed through fields. addData sets the three str_hdisctinct_
     * values before selecttblhistory and selectproductbyproductcode bind them, and selectavgorder
     * and selectavgrealization leave their averages here as text.
     */
    String str_hdisctinct_productID,str_hdisctinct_productVarianID,str_hdisctinct_transactionDate,str_avgorder,
            str_avgrealization;
    //Declare String CustomerID, CustomerName, calling activity from intent, and SalesmanType
    String extra_CustomerID,extra_CustomerName,from_activity,salesmanType;
    /**
     * Holds the latest output of qty.viewQtyConvertion. The stock helpers split it on dots, so
     * onClick must set it for the clicked product before uom_lvl_1, uom_lvl_2, uom_lvl_3 or
     * stock_UOM1_4 runs.
     */
    String QTY;

    //Declare array of string
    ArrayList<String> h_salesmanID = new ArrayList<String>();
    ArrayList<String> h_deviceID = new ArrayList<String>();
    ArrayList<String> h_divisionID = new ArrayList<String>();
    /**
     * These lists hold the rows of the history query for one product, variant and date, filled by
     * selecttblhistory. addData reads only index 0 of the date, order and realization lists, so
     * further rows for the same date are not shown.
     */
    ArrayList<String> h_customerID = new ArrayList<String>();
    ArrayList<String> h_customerName = new ArrayList<String>();
    ArrayList<String> h_productID = new ArrayList<String>();
    ArrayList<String> h_productName = new ArrayList<String>();
    ArrayList<String> h_productVarianID = new ArrayList<String>();
    ArrayList<String> h_productVarianName = new ArrayList<String>();
    ArrayList<String> h_transactionDate = new ArrayList<String>();
    ArrayList<String> h_stockOrder = new ArrayList<String>();
    ArrayList<String> h_stockRealization = new ArrayList<String>();
    /**
     * Ascending distinct transaction dates for this customer. Each date adds a two-column header
     * cell and an OR and RZ cell to every product row, so the table is five plus twice this size
     * columns wide.
     */
    ArrayList<String> hdisctinct_transactionDate = new ArrayList<String>();
    /**
     * Distinct product and variant combinations, index-aligned with the name, variant id and
     * variant name lists below. A product's index here is also the offset added to the ids of its
     * row, cells and average buttons.
     */
    ArrayList<String> hdisctinct_productID = new ArrayList<String>();
    ArrayList<String> hdisctinct_productName = new ArrayList<String>();
    ArrayList<String> hdisctinct_productVarianID = new ArrayList<String>();
    ArrayList<String> hdisctinct_productVarianName = new ArrayList<String>();
    /**
     * Product-table rows matched by code and device, filled by selectproductbyproductcode. addData
     * converts quantities with the conversions and UOM level at index 0, so every history product
     * needs at least one matching product row.
     */
    ArrayList<String> p_productCode = new ArrayList<String>();
    ArrayList<String> p_productName = new ArrayList<String>();
    ArrayList<String> p_conversion1to4 = new ArrayList<String>();
    ArrayList<String> p_conversion2to4 = new ArrayList<String>();
    ArrayList<String> p_conversion3to4 = new ArrayList<String>();
    ArrayList<String> p_UOMLevel = new ArrayList<String>();
    //Declare array temp (to get SalesmanID,DeviceID,DivisionID,CustomerID,CustomerName,ProductID,ProductName)
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();

    /**
     * NPDActivity instance whose widgets, UOM counters, discount, flag and table settings are
     * written and read by the click path, that is getOrderd and the UOM helpers.
     */
    NPDActivity trans = new NPDActivity();
    /**
     * Used only to format the selling price sent back in the result intent.
     */
    dotthree dot3 = new dotthree();
    /**
     * The pattern .## keeps at most two fraction digits and no mandatory integer digit, so a price
     * of 12500.456 formats as 12500.46 and 0.5 as .5 before dot3 receives it.
     */
    DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));

    //Name of the local database
    public static String DBNAME = "db_nexsfa";

    //Instance of class qtyHelper
    private static qtyHelper qty = new qtyHelper();
    /**
     * Product details from the last getProduct call. When several product rows share the code, the
     * last row's values stay, because the read loop overwrites the fields on each row.
     */
    String item_name, item_packaging, item_sellingPrice, UOMlevel_item, stock_item,
            item_uom1, item_uom2, item_uom3, item_uom4,
            conversion1to4, conversion2to4, conversion3to4;

    /**
     * Converted average-order text shown on the current row's green button; it is overwritten for
     * every product row.
     */
    String qtyAvgOrder;
    String qtyAvgRealization;
    /**
     * Values sent back in the result intent. getOrderd fills them either from an existing order
     * line or, when none matches, from the clicked button's parts with an empty discount and zero
     * temporary quantities.
     */
    String str_uom1,str_uom2,str_uom3,str_uom4,str_trans_discount,str_qtyTemp1,str_qtyTemp2,str_qtyTemp3,str_qtyTemp4,
            str_btn_angka_uom1,str_btn_angka_uom2,str_btn_angka_uom3,str_btn_angka_uom4;
    boolean orderdFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so the window and every view created
        // afterwards use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        //Make FullScreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to run before any content is set, which is why it comes before
        // delegate.setContentView below; the platform throws if a feature is requested after the
        // content exists.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        /* get Intent About Customer */
        Bundle extras = getIntent().getExtras();
        // When no extras arrive, the customer fields stay null and the header text built from them
        // further down throws. Callers must therefore pass extra_CustomerID and
        // extra_CustomerName.
        if (extras != null) {
            extra_CustomerID = extras.getString("extra_CustomerID");
            extra_CustomerName = extras.getString("extra_CustomerName");
            from_activity = extras.getString("from_activity");
            System.out.println("extra_CustomerID:" + extra_CustomerID);
        }

        //callback for the AppCompatDelegate
        AppCompatCallback mActionCallback = new AppCompatCallback() {
            @Override
            public void onSupportActionModeStarted(ActionMode mode) {

            }

            @Override
            public void onSupportActionModeFinished(ActionMode mode) {

            }

            @Override
            public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
                // Returning null leaves the creation of the action mode to the delegate's default
                // handling.
                return null;
            }
        };

        //retrieve the instance of AppCompatDelegate to Provide backwards-compatible access
        AppCompatDelegate delegate = AppCompatDelegate.create(this, mActionCallback);
        // The delegate wraps this plain Activity and must receive onCreate before setContentView,
        // so the layout is inflated through it; findViewById then finds the toolbar in that
        // layout.
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.history);

        //retrieve the instance of toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        //set title text color in the toolbar to white
        toolbar.setTitleTextColor(Color.WHITE);

        //to replace the action bar with this toolbar and used the action item and option menu
        delegate.setSupportActionBar(toolbar);

        //set the action bar title
        delegate.getSupportActionBar().setTitle("Order History");

        //refresh the data parameter table
        ParameterUtil.refreshData(getApplicationContext());

        //if condition to handle if salesman type is "TO" to access "transaction"
        if (ParameterUtil.getSalesmanType().equals("TO")) {
            // Handle Toolbar
            //Create the drawer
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
                            // Any identifier not handled below leaves this true, which tells the
                            // drawer the click was consumed. Every handled item returns false, so
                            // the drawer goes on with its default handling and closes.
                            boolean returnValue = true;
                            // The identifiers are the ones given with withIdentifier above;
                            // getIdentifier returns a long, hence the cast to int for the switch.
                            switch ((int) drawerItem.getIdentifier()) {
                                case 0:
                                    //if selected Customer
                                    Intent custList = new Intent(History2npd.this.getApplicationContext(), Customer.class);
                                    History2npd.this.startActivity(custList);
                                    returnValue = false;
                                    break;
                                // Item 1 opens the sequence-based check-in screen when the
                                // order-by-sequence parameter is Y, and the plain check-in screen
                                // otherwise.
                                case 1:
                                    // if selected Transaction
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent order = new Intent(History2npd.this.getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        History2npd.this.startActivity(order);
                                    } else {
                                        Intent order = new Intent(History2npd.this.getApplicationContext(), TransactionCheckInOut.class);
                                        History2npd.this.startActivity(order);
                                    }

                                    //Update table_temp :: set salesmanType ="TO" under column _id_temp ="1"
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    String query_update_salesmantype = "UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ";
                                    mydb.execSQL(query_update_salesmantype);
                                    mydb.close();

                                    returnValue = false;
                                    break;
                                case 2:
                                    //if selected product
                                    Intent product = new Intent(History2npd.this.getApplicationContext(), Product.class);
                                    History2npd.this.startActivity(product);
                                    returnValue = false;
                                    break;
                                case 3:
                                    //if selected salesman
                                    Intent salesman = new Intent(History2npd.this.getApplicationContext(), SalesmanActivity.class);
                                    History2npd.this.startActivity(salesman);
                                    returnValue = false;
                                    break;
                                case 4:
                                    //if selected receivables
                                    Intent receivable = new Intent(History2npd.this.getApplicationContext(), AccountReceivable.class);
                                    History2npd.this.startActivity(receivable);
                                    returnValue = false;
                                    break;
                                case 5:
                                    //if selected promotion
                                    Intent promo = new Intent(History2npd.this.getApplicationContext(), Promotion.class);
                                    History2npd.this.startActivity(promo);
                                    returnValue = false;
                                    break;
                                case 6:
                                    //if selected questionnaire
                                    Intent survey = new Intent(History2npd.this.getApplicationContext(), FirstActivity.class);
                                    History2npd.this.startActivity(survey);
                                    returnValue = false;
                                    break;
                                case 7:
                                    //if selected consumer promo
                                    Intent frmMKT = new Intent(History2npd.this.getApplicationContext(), consumerpromo.class);
                                    History2npd.this.startActivity(frmMKT);
                                    returnValue = false;
                                    break;
                                // finishAffinity closes this activity and every activity below it
                                // in the current task that shares its affinity.
                                case 98:
                                    //if selected exit
                                    History2npd.this.finishAffinity();
                                    returnValue = false;
                                    break;
                                case 99:
                                    //if selected Home
                                    Intent MainActivity2 = new Intent(History2npd.this.getApplicationContext(), Main2Activity.class);
                                    History2npd.this.startActivity(MainActivity2);
                                    returnValue = false;
                                    break;
                                case 100:
                                    //if selected system parameter ---> Open admin activity
                                    Intent chSystemSetting = new Intent(History2npd.this.getApplicationContext(), Admin_Login.class);
                                    History2npd.this.startActivity(chSystemSetting);
                                    returnValue = false;
                                    break;
                                // Contact Information is declared non-selectable, so choosing it
                                // shows the dialog without moving the drawer's highlighted item.
                                case 101:
                                    //if selected contact info---->Open dialog box contact info
                                    final Dialog dialog = new Dialog(History2npd.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    returnValue = false;
                                    break;
                            }
                            return returnValue;
                        }
                    })
                    .build();

        } else { //the else if salesman type is "CV", enable both

            // Handle Toolbar
            // Create the drawer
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
                            boolean returnValue = true;
                            // This drawer differs from the TO drawer only by item 11, Transaction
                            // Canvas. Any salesman type other than TO reaches this branch, not
                            // only CV.
                            switch ((int) drawerItem.getIdentifier()) {
                                case 0:
                                    //if selected customer
                                    Intent custList = new Intent(History2npd.this.getApplicationContext(), Customer.class);
                                    History2npd.this.startActivity(custList);
                                    returnValue = false;
                                    break;
                                case 1:
                                    //if selected "Transaction TO"
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent order = new Intent(History2npd.this.getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        History2npd.this.startActivity(order);
                                    } else {
                                        Intent order = new Intent(History2npd.this.getApplicationContext(), TransactionCheckInOut.class);
                                        History2npd.this.startActivity(order);
                                    }

                                    //Update table_temp :: set salesmanType ="TO" under column _id_temp ="1"
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    returnValue = false;
                                    break;
                                // Item 11 opens the same check-in screen as item 1. The two items
                                // differ only in writing CV instead of TO into tbl_temp's
                                // salesmanType for the row with _id_temp 1, the value that
                                // selecttemp reads back in this activity.
                                case 11:
                                    //if selected Transaction canvas
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent order = new Intent(History2npd.this.getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        History2npd.this.startActivity(order);
                                    } else {
                                        Intent order = new Intent(History2npd.this.getApplicationContext(), TransactionCheckInOut.class);
                                        History2npd.this.startActivity(order);
                                    }

                                    //Update table_temp :: set salesmanType ="CV" under column _id_temp ="1"
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();

                                    returnValue = false;
                                    break;
                                case 2:
                                    //if selected product
                                    Intent product = new Intent(History2npd.this.getApplicationContext(), Product.class);
                                    History2npd.this.startActivity(product);
                                    returnValue = false;
                                    break;
                                case 3:
                                    //if selected salesman
                                    Intent salesman = new Intent(History2npd.this.getApplicationContext(), SalesmanActivity.class);
                                    History2npd.this.startActivity(salesman);
                                    returnValue = false;
                                    break;
                                case 4:
                                    //if selected receivables
                                    Intent receivable = new Intent(History2npd.this.getApplicationContext(), AccountReceivable.class);
                                    History2npd.this.startActivity(receivable);
                                    returnValue = false;
                                    break;
                                case 5:
                                    // if selected promotion
                                    Intent promo = new Intent(History2npd.this.getApplicationContext(), Promotion.class);
                                    History2npd.this.startActivity(promo);
                                    returnValue = false;
                                    break;
                                case 6:
                                    //if selected questionnaire
                                    Intent survey = new Intent(History2npd.this.getApplicationContext(), FirstActivity.class);
                                    History2npd.this.startActivity(survey);
                                    returnValue = false;
                                    break;
                                case 7:
                                    //if selected consumer promo
                                    Intent frmMKT = new Intent(History2npd.this.getApplicationContext(), consumerpromo.class);
                                    History2npd.this.startActivity(frmMKT);
                                    returnValue = false;
                                    break;
                                case 98:
                                    //if selected Exit
                                    History2npd.this.finishAffinity();
                                    returnValue = false;
                                    break;
                                case 99:
                                    //if selected Home
                                    Intent MainActivity2 = new Intent(History2npd.this.getApplicationContext(), Main2Activity.class);
                                    History2npd.this.startActivity(MainActivity2);
                                    returnValue = false;
                                    break;
                                case 100:
                                    //if selected  system parameter ---> Open admin activity
                                    Intent chSystemSetting = new Intent(History2npd.this.getApplicationContext(), Admin_Login.class);
                                    History2npd.this.startActivity(chSystemSetting);
                                    returnValue = false;
                                    break;
                                case 101:
                                    //if selected contact info ---> Open dialog box contact information
                                    final Dialog dialog = new Dialog(History2npd.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    returnValue = false;
                                    break;
                            }
                            return returnValue;
                        }
                    }).build();
        }

        //select the transaction item without firing the listener
        result.setSelection(1, false);

        //Connect btn_next
        btn_next = (Button)findViewById(R.id.btn_next);
        // btn_next shares onClick with the average buttons. onClick acts only on ids in the 5000
        // and 6000 ranges, so a click here changes nothing unless its resource id falls in one of
        // them.
        btn_next.setOnClickListener(this);

        // tl is the grid that addHeaders and addData append their rows to.
        tl = (TableLayout) findViewById(R.id.main_table);

        //Set the TextView (CustID + CustName)
        txt_info = (TextView)findViewById(R.id.info);
        txt_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        txt_info.setTypeface(null, Typeface.BOLD);
        // toUpperCase on a missing customer extra throws here, before any history is loaded.
        txt_info.setText(extra_CustomerID.toUpperCase()+" "+extra_CustomerName.toUpperCase() + "     HISTORY");

        // selecttemp must run first. The get(0) calls below read the tbl_temp row with _id_temp 1
        // and throw IndexOutOfBoundsException if that row is missing, or if the query failed and
        // left the lists empty.
        selecttemp();
        //Retrieve data from tbl_temp (SalesmanID,DivisionID,SalesmanType,CustomerID,CustomerName,ProductID,ProductName)
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);
        //Get deviceID
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is a filter in every history and product query below, so history stored
        // under another device never appears here. getDeviceId needs the phone-state permission.
        str_temp_deviceid = tManager.getDeviceId();

        //Define salesmanType
        if(str_temp_salesmanType.equals("TO")){
            salesmanType="TO";
        }else {
            salesmanType="CV";
        }
        System.out.println("str_temp_salesmanID : "+str_temp_salesmanID);
        System.out.println("str_temp_salesmanDivision : "+str_temp_salesmanDivision);
        System.out.println("str_temp_salesmanType : "+str_temp_salesmanType);

        //select table history with product distinct
        selecttblhistorydistinctproduct();
        //select table history with date distinct (DATE=> 4/4/15, 4/5/15, 5/5/15)
        selecttblhistorydistinct();

        // Both distinct queries above bind the salesman, division and device read earlier, so they
        // must follow those assignments. addHeaders and addData below depend on the lists these
        // queries fill.
        System.out.println("hdisctinct_transactionDatesize : "+hdisctinct_transactionDate.size());
        //To show the content of array of string
        for(int i = 0; i < hdisctinct_transactionDate.size(); i++){
            System.out.println("hdisctinct_transactionDate "+i+" : "+hdisctinct_transactionDate.get(i));
        }

        //call Method addHeaders
        addHeaders();

        //call Method addData
        addData();

    }

    /**
     * Adds the two header rows. The first holds a Date label spanning the five fixed columns
     * (Code, Product, Varian, Avg OR, Avg RZ) and one cell per date spanning two columns. The
     * second holds the five fixed labels and an OR and an RZ label per date, so each date sits
     * above its own pair. With three dates the table is 5 + 2 × 3 = 11 columns wide. Date cell ids
     * are 1000 plus the date index, and the OR and RZ labels start at 1100 and 1200.
     */
    public void addHeaders() {

        //Row "Date"
        tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        TextView pBlank = new TextView(this);
        pBlank.setText("Date :");
        pBlank.setLines(1);
        pBlank.setWidth(1160);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // Span 5 covers Code, Product, Varian, Avg OR and Avg RZ in the rows below.
        params1.span = 5;
        pBlank.setLayoutParams(params1);
        pBlank.setTextColor(Color.GRAY);
        pBlank.setBackgroundResource(R.drawable.border);
        pBlank.setGravity(Gravity.CENTER);
        pBlank.setPadding(5, 5, 5, 0);
        pBlank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pBlank);

        for (int i = 0; i < hdisctinct_transactionDate.size(); i++) {
            TextView pDate = new TextView(this);
            pDate.setId(i+1000);
            pDate.setText(hdisctinct_transactionDate.get(i) + "");
            pDate.setBackgroundResource(R.drawable.border);
            pDate.setLines(1);
            pDate.setWidth(400);
            pDate.setGravity(Gravity.CENTER);
            pDate.setTextColor(Color.GRAY);
            pDate.setBackgroundResource(R.drawable.border);
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            // Span 2 places each date over its OR and RZ pair, both in the second header row and
            // in every data row.
            params.span = 2;
            pDate.setLayoutParams(params);
            pDate.setPadding(5, 5, 5, 0);
            pDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pDate);
        }
        // The first header row must be added to tl before tr is reassigned for the second one.
        tl.addView(tr, new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));


        //Row "Code,Product,Varian"
        tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        //Row Code
        TextView pCode = new TextView(this);
        pCode.setText("Code");
        pCode.setLines(1);
        pCode.setWidth(280);
        pCode.setGravity(Gravity.CENTER);
        pCode.setBackgroundResource(R.drawable.border);
        pCode.setTextColor(Color.GRAY);
        pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        pCode.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        pCode.setPadding(5, 5, 5, 0);
        tr.addView(pCode);

        //Row Product
        TextView pName = new TextView(this);
        pName.setText("Product");
        pName.setLines(1);
        pName.setWidth(600);
        pName.setGravity(Gravity.CENTER);
        pName.setBackgroundResource(R.drawable.border);
        pName.setTextColor(Color.GRAY);
        pName.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        pName.setPadding(5, 5, 5, 0);
        pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pName);

        //Row "Varian"
        TextView pVarian = new TextView(this);
        pVarian.setText("Varian");
        pVarian.setLines(1);
        pVarian.setWidth(280);
        pVarian.setGravity(Gravity.CENTER);
        pVarian.setBackgroundResource(R.drawable.border);
        pVarian.setTextColor(Color.GRAY);
        pVarian.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        pVarian.setPadding(5, 5, 5, 0);
        pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pVarian);

        //Row "AvgOrder,AvgRealization"
        //Row "AvgOdr"
        TextView pAvgOrder = new TextView(this);
        pAvgOrder.setText("Avg OR");
        pAvgOrder.setLines(1);
        pAvgOrder.setWidth(280);
        pAvgOrder.setGravity(Gravity.CENTER);
        pAvgOrder.setBackgroundResource(R.drawable.border);
        pAvgOrder.setTextColor(Color.GRAY);
        pAvgOrder.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        pAvgOrder.setPadding(5, 5, 5, 0);
        pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pAvgOrder);

        //Row "AvgRz"
        TextView pAvgRealization = new TextView(this);
        pAvgRealization.setText("Avg RZ");
        pAvgRealization.setLines(1);
        pAvgRealization.setWidth(280);
        pAvgRealization.setGravity(Gravity.CENTER);
        pAvgRealization.setBackgroundResource(R.drawable.border);
        pAvgRealization.setTextColor(Color.GRAY);
        pAvgRealization.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        pAvgRealization.setPadding(5, 5, 5, 0);
        pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pAvgRealization);

        //Row "Or" and "Rz" for every date
        for (int i = 0; i < hdisctinct_transactionDate.size(); i++) {
            TextView pOr = new TextView(this);
            pOr.setId(i+1100);
            pOr.setText("OR");
            pOr.setWidth(200);
            pOr.setGravity(Gravity.CENTER);
            pOr.setBackgroundResource(R.drawable.border);
            pOr.setTextColor(Color.GRAY);
            // MATCH_PARENT height makes each OR and RZ label fill the full row height.
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.MATCH_PARENT);
            params.span = 1;
            pOr.setLayoutParams(params);
            pOr.setPadding(5, 5, 5, 0);
            pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pOr);

            TextView pRz = new TextView(this);
            pRz.setId(i+1200);
            pRz.setText("RZ");
            pRz.setWidth(200);
            pRz.setGravity(Gravity.CENTER);
            pRz.setBackgroundResource(R.drawable.border);
            pRz.setTextColor(Color.GRAY);
            TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.MATCH_PARENT);
            params.span = 1;
            pRz.setLayoutParams(params2);
            pRz.setPadding(5, 5, 5, 0);
            pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pRz);
        }
        tl.addView(tr, new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
    }

    //Mehod addData
    public void addData() {
        // Builds one row per distinct product and variant, in the order of the product query. Each
        // row has code, name and variant cells, the two average buttons and, for every date,
        // either the stored order and realization or two empty cells. None of the parses here are
        // inside a try, so a missing product row or an unparsable value throws out of onCreate.
        for (int i = 0; i < hdisctinct_productID.size(); i++) {

            tr = new TableRow(this);
            // The row id is 20000 plus the product index.
            tr.setId(i+20000);
            tr.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            //product of the current row
            str_hdisctinct_productID = hdisctinct_productID.get(i);

            //select data from table product (CODE, NAME, CONVERSION, UOMLEVEL)
            selectproductbyproductcode();

            //Col Code
            TextView pCode = new TextView(this);
            // At this point the p_ lists describe this row's product, because
            // str_hdisctinct_productID was set just before selectproductbyproductcode bound it.
            pCode.setText("" + hdisctinct_productID.get(i));
            pCode.setId(i + 2000);
            pCode.setLines(1);
            pCode.setWidth(280);
            pCode.setHeight(80);
            pCode.setGravity(Gravity.CENTER);
            pCode.setBackgroundResource(R.drawable.border);
            pCode.setTextColor(Color.GRAY);
            pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            pCode.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            pCode.setPadding(5, 5, 5, 0);
            tr.addView(pCode);

            //Col Produk
            TextView pName = new TextView(this);
            // Name and variant cells use WRAP_CONTENT width. A TableLayout column takes the width
            // of its widest cell, so a long name widens that column for every row.
            pName.setText("" + hdisctinct_productName.get(i));
            pName.setId(i + 3000);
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

            //Col Varian
            TextView pVarian = new TextView(this);
            pVarian.setText("" + hdisctinct_productVarianName.get(i));
            pVarian.setId(i + 4000);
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

            //Col AvgOrder
            //selectavgorder(query from tbl History)
            selectavgorder(hdisctinct_productID.get(i), extra_CustomerID);

            //adjust the digit qty avgorder to UOM1,UOM2,UOM3,UOM4
            qtyAvgOrder = qty.viewQtyConvertion((int) Math.round(Double.parseDouble(str_avgorder)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)),
                    Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
            // The average arrives as text such as 12.5 from SQLite's AVG. It is parsed, rounded to
            // the nearest whole unit (12.5 becomes 13) and converted with the product's
            // conversions and UOM level. This button's text is what onClick later splits into
            // per-UOM counts.
            Button pAvgOrder = new Button(this);
            pAvgOrder.setText(""+qtyAvgOrder);
            // The id is 5000 plus the product index, so onClick can recover the row: id 5003 maps
            // back to index 3. Ids stay inside the 5000 range only while there are fewer than 1000
            // rows.
            pAvgOrder.setId(i + 5000);
            pAvgOrder.setLines(1);
            pAvgOrder.setWidth(280);
            pAvgOrder.setHeight(80);
            pAvgOrder.setGravity(Gravity.CENTER);
            pAvgOrder.setBackgroundResource(R.drawable.border);
            pAvgOrder.setTextColor(Color.GREEN);
            pAvgOrder.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            pAvgOrder.setPadding(5, 5, 5, 0);
            pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pAvgOrder);
            // The click is routed by the id set above, so the id must not change after this point.
            pAvgOrder.setOnClickListener(this);

            //Col AvgRealization
            selectavgrealization(hdisctinct_productID.get(i), extra_CustomerID);
            //adjust the digit qty avgrealization to UOM1,UOM2,UOM3,UOM4
            qtyAvgRealization = qty.viewQtyConvertion((int) Math.round(Double.parseDouble(str_avgrealization)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)),
                    Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
            // Derived the same way as the order average, from AVG(stockRealization); for example
            // 8.5 is rounded to 9 before conversion.
            Button pAvgRealization = new Button(this);
            pAvgRealization.setText(""+qtyAvgRealization);
            // Ids 6000 plus the index form the realization range checked in onClick.
            pAvgRealization.setId(i + 6000);
            pAvgRealization.setLines(1);
            pAvgRealization.setWidth(280);
            pAvgRealization.setHeight(80);
            pAvgRealization.setGravity(Gravity.CENTER);
            pAvgRealization.setBackgroundResource(R.drawable.border);
            pAvgRealization.setTextColor(Color.BLUE);
            pAvgRealization.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            pAvgRealization.setPadding(5, 5, 5, 0);
            pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pAvgRealization);
            pAvgRealization.setOnClickListener(this);

            // One pass per distinct date, in the same order as the header, so each pair of cells
            // lines up under its own date.
            for (int j = 0; j < hdisctinct_transactionDate.size(); j++) {
                //get productID,ProductVarianID,TransctionDate from ArrayList hdisctinct (from View)
                str_hdisctinct_productID = hdisctinct_productID.get(i);
                str_hdisctinct_productVarianID = hdisctinct_productVarianID.get(i);
                str_hdisctinct_transactionDate = hdisctinct_transactionDate.get(j);

                //select ProductID,ProductVarianID,TransactionDate from Table History
                selecttblhistory();

                //Select CODE,NAME,CONVERSION,UOMLEVEL from Table Product
                selectproductbyproductcode();

                // selecttblhistory already filters on this date, so any row it returns carries the
                // same date and the equals check passes. Only the first row's quantities are
                // shown.
                if (h_transactionDate.size() > 0) {
                    if (h_transactionDate.get(0).equals(hdisctinct_transactionDate.get(j))) {

                        //Col Or
                        TextView pOr = new TextView(this);
                        pOr.setId(i+11000);

                        //adjust the digit of QtyOrder to UOM1,UOM2,UOM3,UOM4
                        QTY = qty.viewQtyConvertion(Integer.parseInt(h_stockOrder.get(0)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)),
                                Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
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

                        //Col RZ
                        TextView pRz = new TextView(this);
                        pRz.setId(i+12000);

                        //adjust the digit of QtyRealization to UOM1,UOM2,UOM3,UOM4
                        QTY = qty.viewQtyConvertion(Integer.parseInt(h_stockRealization.get(0)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)),
                                Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
                        pRz.setText("" + QTY);
                        pRz.setGravity(Gravity.CENTER);

                        //If the rz less than or
                        if ((Integer.parseInt(h_stockRealization.get(0)) < Integer.parseInt(h_stockOrder.get(0)))) {
                            pRz.setBackgroundResource(R.drawable.border);
                            pRz.setTextColor(Color.BLACK);
                        } else {
                            pRz.setBackgroundResource(R.drawable.border);
                            pRz.setTextColor(Color.GRAY);
                        }
                        TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                        params.span = 1;
                        pRz.setLayoutParams(params2);
                        pRz.setPadding(5, 5, 5, 0);
                        pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        tr.addView(pRz);
                    }
                } else {
                    //Col Or
                    TextView pOr = new TextView(this);
                    pOr.setId(i+11000);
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

                    //Col Rz
                    TextView pRz = new TextView(this);
                    pRz.setId(i+12000);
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
            // The row is attached only after all its date cells exist, and before tr is reassigned
            // for the next product.
            tl.addView(tr, new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
        }
    }

    //Select table history with condition   :: SalesmanID,DeviceID,DivisionID,CustomerID,ProductVarianID,TransactionDate
    //Store data :: CustomerID,ProductIDProductName,ProductVarianID,ProductVarianName,TransctionDate,sockOrder,StockRealization
    public void selecttblhistory(){
        try {
            // Matches on all seven keys, so the result holds only the rows for one customer,
            // product, variant and date under the current salesman, division and device.
            // Exceptions go to the log through Helper.writeLog, and the lists then keep what they
            // held before, since clearing happens after the query.
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM history where salesmanID = ? AND deviceID = ?"+
                    " AND divisionID = ? AND customerID = ?"+
                    " AND productID = ? AND productVarianID = ?"+
                    " AND transactionDate = ?  ", new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
                    String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID),
                    String.valueOf(str_hdisctinct_productID), String.valueOf(str_hdisctinct_productVarianID),
                    String.valueOf(str_hdisctinct_transactionDate)});

            // getColumnIndex returns -1 for a column the result does not have, and reading it then
            // fails into the catch below.
            Integer index_customerID= allrows.getColumnIndex("customerID");
            Integer index_customerName= allrows.getColumnIndex("customerName");
            Integer index_productID= allrows.getColumnIndex("productID");
            Integer index_productName= allrows.getColumnIndex("productName");
            Integer index_productVarianID= allrows.getColumnIndex("productVarianID");
            Integer index_productVarianName= allrows.getColumnIndex("productVarianName");
            Integer index_transactionDate= allrows.getColumnIndex("transactionDate");
            Integer index_stockOrder= allrows.getColumnIndex("stockOrder");
            Integer index_stockRealization= allrows.getColumnIndex("stockRealization");

            // Clearing is needed because addData calls this once per product and date and reads
            // index 0 of the fresh result.
            h_customerID.clear();
            h_productID.clear();
            h_productID.clear();
            h_productName.clear();
            h_productVarianID.clear();
            h_productVarianName.clear();
            h_transactionDate.clear();
            h_stockOrder.clear();
            h_stockRealization.clear();
            // moveToFirst is false on an empty result, so the lists stay empty and addData writes
            // blank cells for that date.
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
            Helper.writeLog(History2npd.this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    //Select table temp with condition   :: _id_temp = '1'
    //Sotre data :: temp_salesmanID,SalesmanName,SalesmanDivision,CustomerID,CustomerName,ProductID,ProductName
    public void selecttemp(){
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Reads the row with _id_temp 1, the same row the drawer actions write salesmanType
            // into. onCreate uses index 0 of each list.
            Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer index_salesmanID= allrows.getColumnIndex("salesmanID");
            Integer index_salesmanName= allrows.getColumnIndex("salesmanName");
            Integer index_salesmanDivision= allrows.getColumnIndex("salesmanDivision");
            Integer index_salesmanType= allrows.getColumnIndex("salesmanType");
            Integer index_customerID= allrows.getColumnIndex("customerID");
            Integer index_customerName= allrows.getColumnIndex("customerName");
            Integer index_productID= allrows.getColumnIndex("productID");
            Integer index_productName= allrows.getColumnIndex("productName");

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
            Helper.writeLog(History2npd.this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    //Select table history with distinct transaction date (DATE=> 4/4/15, 4/5/15, 5/5/15, ....)
    //Sotre data :: hdisctinct_transactionDate (daftar tgl transaksi)
    public void selecttblhistorydistinct(){
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Dates are limited to this salesman, device, division and customer, and are ordered
            // by the stored value as SQLite compares it. That order sets the left-to-right order
            // of the date columns.
            Cursor allrows = mydb.rawQuery("SELECT DISTINCT transactionDate FROM history where salesmanID = ? AND deviceID = ?"+
                    " AND divisionID = ? AND customerID = ?"+
                    " ORDER BY transactionDate ASC  ", new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
                    String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID)});

            Integer index_transactionDate= allrows.getColumnIndex("transactionDate");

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
            Helper.writeLog(History2npd.this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    //Select table history with distinct productID (kode produk 001, 002, 003, ....)
    //Sotre data :: hdisctinct_productID
    public void selecttblhistorydistinctproduct(){
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // DISTINCT applies to the four columns together, so a product sold in two variants
            // gives two entries with the same productID, and the grid shows one row for each.
            Cursor allrows = mydb.rawQuery("SELECT DISTINCT productID, productName, productVarianID, productVarianName FROM history where salesmanID = ? AND deviceID = ?"+
                    " AND divisionID = ? AND customerID = ?"+
                    " ORDER BY productID ASC  ", new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
                    String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID)});

            Integer index_productID= allrows.getColumnIndex("productID");
            Integer index_productName= allrows.getColumnIndex("productName");
            Integer index_productVarianID= allrows.getColumnIndex("productVarianID");
            Integer index_productVarianName= allrows.getColumnIndex("productVarianName");

            // Runs once from onCreate, so the four lists are filled together and share indexes.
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
            Helper.writeLog(History2npd.this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    //Select table product with condition :: productCode =hdisctinct_productID
    //Sotre data :: productCode, productName, conversion1to4, conversion2to4, conversion3to3, UOMLevel dari product
    public void selectproductbyproductcode(){
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Matches by code and device. Callers read index 0, the first row in code order.
            Cursor allrows = mydb.rawQuery("SELECT * FROM product where productCode = ?  AND deviceID = ?"+
                    "  ORDER BY productCode ASC ", new String[]{String.valueOf(str_hdisctinct_productID), String.valueOf(str_temp_deviceid)});

            Integer idx_productCode= allrows.getColumnIndex("productCode");
            Integer idx_productName= allrows.getColumnIndex("productName");
            Integer idx_conversion1to4= allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4= allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4= allrows.getColumnIndex("conversion3to4");
            Integer idx_UOMLevel= allrows.getColumnIndex("UOMLevel");

            // Clearing first means each call reflects only the current product; addData calls this
            // once per row and again for every date.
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
            Helper.writeLog(History2npd.this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    // Select table History with condition :: productID = productID, customerID = customerID
    // Return of the method store AvgOdr on table history
    private void selectavgorder(String productID, String customerID){
        try {
            mydb = this.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Averages stockOrder over every history row for this product and customer, without
            // the salesman, device, division or variant filters used by the grid queries. Stock
            // orders of 10 and 15 give 12.5.
            String queryAvg = "SELECT AVG(stockOrder) AS AVGORDER" +" FROM history"+
                    " WHERE productID = ? AND customerID = ?";
            Cursor allrows = mydb.rawQuery(queryAvg, new String[]{String.valueOf(productID), String.valueOf(customerID)});

            Integer idx_avgorder= allrows.getColumnIndex("AVGORDER");
            // An aggregate query without GROUP BY returns exactly one row, so the loop runs once.
            // AVG skips NULL values, and with no matching rows it yields NULL, which leaves
            // str_avgorder null.
            if (allrows.moveToFirst()) {
                do {
                    str_avgorder=allrows.getString(idx_avgorder);
                }while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2npd.this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    //Select table History with condition :: productID = productID, customerID = customerID
    //Return of the method sotre AvgRz on table history
    private void selectavgrealization(String productID, String customerID){
        try {
            mydb = this.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Same query shape as selectavgorder, applied to stockRealization; realizations of 8
            // and 9 give 8.5, which addData rounds to 9.
            String queryAvg = "SELECT AVG(stockRealization) AS AVGREALIZATION" +" FROM history"+
                    " WHERE productID = ? AND customerID = ?";
            Cursor allrows = mydb.rawQuery(queryAvg, new String[]{String.valueOf(productID), String.valueOf(customerID)});

            Integer idx_avgrealization = allrows.getColumnIndex("AVGREALIZATION");
            if (allrows.moveToFirst()) {
                do {
                    str_avgrealization = allrows.getString(idx_avgrealization);
                }while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2npd.this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    @Override
    public void onClick(View v){

        // Everything runs inside one try, so any failure below, from a wrong view type to a short
        // button text, is logged and the activity stays open without a result.
        try {
            Integer i = 0;
            Integer x = 0;

            // Only Buttons are registered with this listener, so the cast holds for every view
            // that reaches here.
            Button b = (Button) v;
            // The clicked average text is split on dots into per-UOM counts. getOrderd reads
            // indexes 0 to 3 and parses them as integers, so the text needs four numeric parts.
            String[] angkaButton = b.getText().toString().split("\\.");

            // Ids 5000 to 5999 are the average-order buttons; subtracting 5000 gives the row
            // index, so 5002 means the third product.
            if (v.getId() >= 5000 && v.getId() < 6000) { // Avg order button

                Integer urutOrder = (v.getId()-5000);
                // The toast shows the product id of the clicked row before any lookup runs.
                Toast.makeText(this.getBaseContext(),
                        "ProductID order: "+hdisctinct_productID.get(urutOrder), Toast.LENGTH_LONG).show();

                // Fills the item_, stock and conversion fields for the product; the conversion
                // right after relies on them.
                getProduct(hdisctinct_productID.get(urutOrder));

                //adjust the amount of stock_itemm to UOM1,UOM2,UOM3,UOM4
                QTY = qty.viewQtyConvertion(Integer.parseInt(stock_item), Integer.parseInt(conversion1to4), Integer.parseInt(conversion2to4),
                        Integer.parseInt(conversion3to4),Integer.parseInt(UOMlevel_item));

                //adjust the amount of the stock to UOM level
                if(UOMlevel_item.equals("3")) {
                    // Levels 3, 2 and 1 show that many stock parts and hide the higher UOM
                    // widgets. Any other level shows all four parts and all widgets.
                    uom_lvl_3();
                } else if(UOMlevel_item.equals("2")) {
                    uom_lvl_2();
                }else if(UOMlevel_item.equals("1")) {
                    uom_lvl_1();
                } else {
                    // stock_UOM1_4 expects QTY to have four dot-separated parts.
                    stock_UOM1_4();
                    // Visible restores widgets that a lower-level product may have hidden on an
                    // earlier click.
                    Visible();
                }

                //set ordered item for products.
                getOrderd(hdisctinct_productID.get(urutOrder), angkaButton);
                if (orderdFailed) {
                    return;
                }

                // result intent for the calling activity
                Intent intent = new Intent();
                // Every extra is built with an empty-string prefix, so a null field arrives as the
                // text null rather than as an absent extra.
                intent.putExtra("trans_product_code", ""+(String)hdisctinct_productID.get(urutOrder));
                intent.putExtra("trans_product_name", ""+item_name);
                intent.putExtra("trans_product_packaging", ""+item_packaging);
                intent.putExtra("trans_product_uom1", ""+item_uom1);
                intent.putExtra("trans_product_uom2", ""+item_uom2);
                intent.putExtra("trans_product_uom3", ""+item_uom3);
                intent.putExtra("trans_product_uom4", ""+item_uom4);
                // The price goes through BigDecimal, the .## pattern and dot3, then gets the fixed
                // text prefix. A null or non-numeric price throws into the catch, and no result is
                // sent.
                intent.putExtra("trans_product_selling_price", "Harga/krt : Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(item_sellingPrice)))));
                intent.putExtra("trans_btn_angka_uom1", ""+str_btn_angka_uom1);
                intent.putExtra("trans_btn_angka_uom2", ""+str_btn_angka_uom2);
                intent.putExtra("trans_btn_angka_uom3", ""+str_btn_angka_uom3);
                intent.putExtra("trans_btn_angka_uom4", ""+str_btn_angka_uom4);
                intent.putExtra("trans_uom1", ""+str_uom1);
                intent.putExtra("trans_uom2", ""+str_uom2);
                intent.putExtra("trans_uom3", ""+str_uom3);
                intent.putExtra("trans_uom4", ""+str_uom4);
                intent.putExtra("trans_discount", ""+str_trans_discount);
                intent.putExtra("trans_qtytemp1", ""+str_qtyTemp1);
                intent.putExtra("trans_qtytemp2", ""+str_qtyTemp2);
                intent.putExtra("trans_qtytemp3", ""+str_qtyTemp3);
                intent.putExtra("trans_qtytemp4", ""+str_qtyTemp4);
                // RESULT_OK with this intent goes to the activity that started this one for a
                // result, and finish closes the history screen.
                setResult(RESULT_OK, intent);
                finish();

            } else if(v.getId() >= 6000 && v.getId() < 7000) { // Avg realization button

                // Same steps as the order branch, keyed on ids 6000 to 6999. Only the button whose
                // text is split differs, so the counts handed back come from the realization
                // average.
                Integer urutRealization = (v.getId()-6000);
                Toast.makeText(this.getBaseContext(),
                        "ProductID realization: "+hdisctinct_productID.get(urutRealization), Toast.LENGTH_LONG).show();

                getProduct(hdisctinct_productID.get(urutRealization));

                //adjust the amount of stock_itemm to UOM1,UOM2,UOM3,UOM4
                QTY = qty.viewQtyConvertion(Integer.parseInt(stock_item), Integer.parseInt(conversion1to4), Integer.parseInt(conversion2to4),
                        Integer.parseInt(conversion3to4),Integer.parseInt(UOMlevel_item));

                //adjust the amount of the stock to UOM level
                if(UOMlevel_item.equals("3")) {
                    uom_lvl_3();
                } else if(UOMlevel_item.equals("2")) {
                    uom_lvl_2();
                }else if(UOMlevel_item.equals("1")) {
                    uom_lvl_1();
                } else {
                    stock_UOM1_4();
                    Visible();
                }

                //set ordered item for products.
                getOrderd(hdisctinct_productID.get(urutRealization), angkaButton);
                if (orderdFailed) {
                    return;
                }

                // result intent for the calling activity
                Intent intent = new Intent();
                intent.putExtra("trans_product_code", ""+(String)hdisctinct_productID.get(urutRealization));
                intent.putExtra("trans_product_name", ""+item_name);
                intent.putExtra("trans_product_packaging", ""+item_packaging);
                intent.putExtra("trans_product_uom1", ""+item_uom1);
                intent.putExtra("trans_product_uom2", ""+item_uom2);
                intent.putExtra("trans_product_uom3", ""+item_uom3);
                intent.putExtra("trans_product_uom4", ""+item_uom4);
                intent.putExtra("trans_product_selling_price", "Harga/krt : Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(item_sellingPrice)))));
                intent.putExtra("trans_btn_angka_uom1", ""+str_btn_angka_uom1);
                intent.putExtra("trans_btn_angka_uom2", ""+str_btn_angka_uom2);
                intent.putExtra("trans_btn_angka_uom3", ""+str_btn_angka_uom3);
                intent.putExtra("trans_btn_angka_uom4", ""+str_btn_angka_uom4);
                intent.putExtra("trans_uom1", ""+str_uom1);
                intent.putExtra("trans_uom2", ""+str_uom2);
                intent.putExtra("trans_uom3", ""+str_uom3);
                intent.putExtra("trans_uom4", ""+str_uom4);
                intent.putExtra("trans_discount", ""+str_trans_discount);
                intent.putExtra("trans_qtytemp1", ""+str_qtyTemp1);
                intent.putExtra("trans_qtytemp2", ""+str_qtyTemp2);
                intent.putExtra("trans_qtytemp3", ""+str_qtyTemp3);
                intent.putExtra("trans_qtytemp4", ""+str_qtyTemp4);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2npd.this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    //Get the product from the table
    public void getProduct(String productID){
        // Not wrapped in a try, so a failure here reaches onClick's catch. The lookup uses
        // productCode alone, without the device filter that selectproductbyproductcode applies.
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        Cursor item_name2 = mydb.rawQuery("SELECT * FROM product where productCode= ?" +
                " ", new String[]{String.valueOf(productID)});

        Integer idx_itemname2 = item_name2.getColumnIndex("productName");
        Integer idx_item2_packaging = item_name2.getColumnIndex("productPackaging");
        Integer idx_item2_uom1 = item_name2.getColumnIndex("uom1");
        Integer idx_item2_uom2 = item_name2.getColumnIndex("uom2");
        Integer idx_item2_uom3= item_name2.getColumnIndex("uom3");
        Integer idx_item2_uom4= item_name2.getColumnIndex("uom4");
        Integer idx_item2_sellingPriceuom1 = item_name2.getColumnIndex("sellingPriceUom1");
        Integer idx_item2_uomlevel = item_name2.getColumnIndex("UOMLevel");
        Integer idx_item2_stock = item_name2.getColumnIndex("stock");
        Integer idx_conversion1to4_item2 = item_name2.getColumnIndex("conversion1to4");
        Integer idx_conversion2to4_item2 = item_name2.getColumnIndex("conversion2to4");
        Integer idx_conversion3to4_item2 = item_name2.getColumnIndex("conversion3to4");

        // Each row overwrites the fields, so with duplicate codes the last row wins. With no row,
        // the fields keep the previous product's values.
        if (item_name2.moveToFirst()) {
            do {
                item_name=item_name2.getString(idx_itemname2);
                item_packaging=item_name2.getString(idx_item2_packaging);
                item_uom1=item_name2.getString(idx_item2_uom1);
                item_uom2=item_name2.getString(idx_item2_uom2);
                item_uom3=item_name2.getString(idx_item2_uom3);
                item_uom4=item_name2.getString(idx_item2_uom4);
                item_sellingPrice =item_name2.getString(idx_item2_sellingPriceuom1);
                UOMlevel_item=item_name2.getString(idx_item2_uomlevel);
                stock_item=item_name2.getString(idx_item2_stock);
                conversion1to4=item_name2.getString(idx_conversion1to4_item2);
                conversion2to4=item_name2.getString(idx_conversion2to4_item2);
                conversion3to4=item_name2.getString(idx_conversion3to4_item2);
            } while (item_name2.moveToNext());
        }

        item_name2.close();
        mydb.close();
    }

    //Adjust the amount of the stock accordingly
    private void stock_UOM1_4(){
        // Copies the four parts of QTY into the stock fields. A QTY with fewer parts throws
        // ArrayIndexOutOfBoundsException, which ends in onClick's catch.
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
        trans.product_stockUOM4.setText(QTY.split("\\.")[3]);
    }

    private void uom_lvl_3(){
        // Visible runs first so that widgets hidden for a previous product reappear; then only the
        // fourth UOM is cleared and hidden.
        Visible();
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
        trans.product_stockUOM4.setText("");
        trans.btn_uom4.setVisibility(View.GONE);
        trans.btn_angka_uom4.setVisibility(View.GONE);
        trans.product_uom4.setVisibility(View.GONE);
    }


    private void uom_lvl_2(){
        // Shows two stock parts and hides the third and fourth UOM controls.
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

    private void uom_lvl_1(){
        // Shows only the first part; the controls for UOM 2 to 4 are hidden.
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
     * Makes the UOM 2 to 4 buttons, number buttons and labels visible. The level helpers never
     * hide UOM 1 controls, so this does not touch them.
     */
    private void Visible(){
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
     * Looks for an existing order line for this product in trans.table. The line is keyed on a
     * sales number made of salesmanType, customer id and division joined together, plus the
     * freeGood setting. With a match, it copies the clicked counts into the trans number buttons
     * and counters, takes the discount and UOM quantities from the row, and sets trans.flag.
     * Without one, it sets the flag false and fills the result fields with the clicked counts, an
     * empty discount and zero quantities.
     */
    public void getOrderd(String productID, String[] angkaButton){
        // A sentinel that stays unchanged only when the loop below never runs, that is, when no
        // order line matched.
        String cek = "kosong";
        Cursor orderd = null;
        orderdFailed = false;
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Table and column names come from trans and are joined into the SQL text; only the
            // values are bound. For salesman type TO, customer C01, division D1 and salesman S01
            // the bound key is TOC01D1S01.
            orderd = mydb.rawQuery("SELECT * FROM "+trans.table+" where "+trans.sales_nomor+" = ? AND productID=? AND freeGood=?",
                    new String[]{trans.salesmanType+str_temp_customerID+str_temp_salesmanDivision+str_temp_salesmanID, String.valueOf(productID), String.valueOf(trans.isFreegood)});

            // Reads the same column the query matched on, so for a matching row cek receives the
            // bound key value.
            Integer idx_sales_no_order = orderd.getColumnIndex(trans.sales_nomor);
            Integer idx_uom1 = orderd.getColumnIndex("uom1qty");
            Integer idx_uom2 = orderd.getColumnIndex("uom2qty");
            Integer idx_uom3 = orderd.getColumnIndex("uom3qty");
            Integer idx_uom4 = orderd.getColumnIndex("uom4qty");
            Integer idx_lineDiscount = orderd.getColumnIndex("lineDiscount");

            if (orderd.moveToFirst()) {
                do {
                    // With several matching rows, the values of the last one remain.
                    cek = orderd.getString(idx_sales_no_order);

                    trans.btn_angka_uom1.setText(angkaButton[0]);
                    trans.btn_angka_uom2.setText(angkaButton[1]);
                    trans.btn_angka_uom3.setText(angkaButton[2]);
                    trans.btn_angka_uom4.setText(angkaButton[3]);
                    // The counts are parsed into trans's integer counters, and the same strings
                    // also go into the result fields below.
                    trans.uom1 = Integer.parseInt(angkaButton[0]);
                    trans.uom2 = Integer.parseInt(angkaButton[1]);
                    trans.uom3 = Integer.parseInt(angkaButton[2]);
                    trans.uom4 = Integer.parseInt(angkaButton[3]);
                    str_btn_angka_uom1=angkaButton[0];
                    str_btn_angka_uom2=angkaButton[1];
                    str_btn_angka_uom3=angkaButton[2];
                    str_btn_angka_uom4=angkaButton[3];
                    str_uom1=angkaButton[0];
                    str_uom2=angkaButton[1];
                    str_uom3=angkaButton[2];
                    str_uom4=angkaButton[3];
                    trans.trans_discount.setText(orderd.getString(idx_lineDiscount));
                    // parseInt on the stored quantities throws for null or non-numeric values. The
                    // catch logs it and leaves the result fields only partly set.
                    trans.qtyTemp1= Integer.parseInt(orderd.getString(idx_uom1));
                    trans.qtyTemp2= Integer.parseInt(orderd.getString(idx_uom2));
                    trans.qtyTemp3= Integer.parseInt(orderd.getString(idx_uom3));
                    trans.qtyTemp4= Integer.parseInt(orderd.getString(idx_uom4));
                    str_trans_discount=orderd.getString(idx_lineDiscount);
                    str_qtyTemp1=orderd.getString(idx_uom1);
                    str_qtyTemp2=orderd.getString(idx_uom2);
                    str_qtyTemp3=orderd.getString(idx_uom3);
                    str_qtyTemp4=orderd.getString(idx_uom4);

                    trans.flag = true;
                } while (orderd.moveToNext());
            }
            orderd.close();
            mydb.close();

            // Without a matching line, the clicked average's parts still become the proposed UOM
            // counts.
            if (cek.equals("kosong")){
                trans.flag = false;

                // These mirror the matched-path fields so onClick can put every extra in the
                // intent whichever path ran.
                str_btn_angka_uom1=angkaButton[0];
                str_btn_angka_uom2=angkaButton[1];
                str_btn_angka_uom3=angkaButton[2];
                str_btn_angka_uom4=angkaButton[3];
                str_uom1=angkaButton[0];
                str_uom2=angkaButton[1];
                str_uom3=angkaButton[2];
                str_uom4=angkaButton[3];
                str_trans_discount="";
                str_qtyTemp1="0";
                str_qtyTemp2="0";
                str_qtyTemp3="0";
                str_qtyTemp4="0";
            }
        } catch (Exception e) {
            orderdFailed = true;
            if (orderd != null && !orderd.isClosed()) orderd.close();
            if (mydb != null && mydb.isOpen()) mydb.close();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(History2npd.this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        Bundle mybundle = result.saveInstanceState(outState);
        // Reselects item 1 without firing the listener, so the drawer's highlight stays on the
        // transaction entry.
        result.setSelection(1, false);
        // The bundle returned by the drawer, holding its state, is the one passed on to the
        // platform to be saved.
        super.onSaveInstanceState(mybundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            // The toolbar's home button is handled like the back key, so an open drawer closes
            // before the activity does.
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @Override
    public void onBackPressed() {
        //handle the back press :D close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
