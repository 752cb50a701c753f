/*
 * Shows one customer's order history as a table and hands a chosen product back to the caller.
 * onCreate reads the session row from tbl_temp, then loads the distinct products and distinct
 * transaction dates from the history table for this salesman, device, division and customer.
 * addHeaders builds one column pair (OR, RZ) per date, and addData builds one row per product with
 * average order and realization buttons. Tapping an average button runs onClick, which loads the
 * product and any existing order line, fills a result Intent and finishes. The query methods take
 * their inputs from fields rather than parameters, so each field must be assigned before its query
 * is called.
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
 * Both btn_next and every average button created in addData send their clicks to onClick here.
 * onClick casts the view to Button and acts only on ids from 5000 to 6999, so any other button
 * reaches the method but triggers no lookup or result.
 */
public class History2mhl extends Activity implements View.OnClickListener{
    /* MENU*/
    private Drawer result = null;

    /**
     * Every query method and drawer handler opens this database by name and closes it before
     * returning, so no connection stays open between calls.
     */
    public static String DBNAME = "db_nexsfa";

    /**
     * A single shared handle, reassigned by each query method. None of the shown methods calls
     * another query method while its own handle is open, so no handle is overwritten before it is
     * closed.
     */
    SQLiteDatabase mydb;
    /**
     * tl is the table from the layout. tr is reused as the row under construction: addHeaders and
     * addData each create a fresh TableRow, fill it with cells, and then add it to tl.
     */
    TableLayout tl;
    TableRow tr;
    /**
     * Title line above the table, filled in onCreate from the customer extras.
     */
    TextView txt_info;
    /**
     * Shares this activity's onClick. Its id falls outside the 5000 to 6999 ranges that onClick
     * decodes, so clicking it sends no result.
     */
    Button btn_next;

    /**
     * Set in onCreate from the tbl_temp salesman type. "TO" stays "TO" and any other value,
     * including an empty string, becomes "CV".
     */
    String salesmanType;

    /**
     * Values copied from index 0 of the temp_* lists after selecttemp runs. The salesman ID and
     * division are part of every history filter, and the customer ID and division are part of the
     * sales number that getOrderd builds.
     */
    String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName;

    /**
     * Device ID from TelephonyManager. It filters the history queries and the
     * selectproductbyproductcode lookup, so rows stored under another device never appear in this
     * table.
     */
    String str_temp_deviceid;

    /**
     * Read from the launching Intent's extras. extra_CustomerID is used in the title, the history
     * filters and both average queries. from_activity is read here but not used by the shown code.
     */
    String extra_CustomerID, extra_CustomerName, from_activity;

    /**
     * The h_* lists hold the rows that selecttblhistory returns for one product, variant and date
     * cell. addData reads only index 0, so only the first matching history row is shown in a cell.
     */
    ArrayList<String> h_salesmanID = new ArrayList<>();
    ArrayList<String> h_deviceID = new ArrayList<>();
    ArrayList<String> h_divisionID = new ArrayList<>();
    ArrayList<String> h_customerID = new ArrayList<>();
    ArrayList<String> h_customerName = new ArrayList<>();
    ArrayList<String> h_productID = new ArrayList<>();
    ArrayList<String> h_productName = new ArrayList<>();
    ArrayList<String> h_productVarianID = new ArrayList<>();
    ArrayList<String> h_productVarianName = new ArrayList<>();
    ArrayList<String> h_transactionDate = new ArrayList<>();
    ArrayList<String> h_stockOrder = new ArrayList<>();
    ArrayList<String> h_stockRealization = new ArrayList<>();

    /**
     * Parallel lists. The date list decides how many OR/RZ column pairs exist, and index i of the
     * four product lists always comes from the same distinct history row, so a row shows one
     * product ID, name and variant that belong together.
     */
    ArrayList<String> hdisctinct_transactionDate = new ArrayList<>();
    ArrayList<String> hdisctinct_productID = new ArrayList<>();
    ArrayList<String> hdisctinct_productName = new ArrayList<>();
    ArrayList<String> hdisctinct_productVarianID = new ArrayList<>();
    ArrayList<String> hdisctinct_productVarianName = new ArrayList<>();
    /**
     * Inputs that selecttblhistory and selectproductbyproductcode read instead of taking
     * parameters. addData assigns them just before each call, so calling either method elsewhere
     * needs these fields set first.
     */
    String str_hdisctinct_transactionDate, str_hdisctinct_productID, str_hdisctinct_productVarianID;

    //avg sql
    private static qtyHelper qty = new qtyHelper();
    /**
     * str_avgorder and str_avgrealization are the outputs of selectavgorder and
     * selectavgrealization. The conversion strings, UOMlevel_item and stock_item are filled by
     * getProduct and converted to int in onClick.
     */
    String str_avgorder, str_avgrealization, qtyAvgOrder, qtyAvgRealization, conversion1to4, conversion2to4, conversion3to4, UOMlevel_item;
    /**
     * Filled by selectproductbyproductcode with every product row matching the current code and
     * device. Only index 0 is read, so the first row in productCode order supplies the conversion
     * factors and UOM level for quantity display.
     */
    ArrayList<String> p_productCode = new ArrayList<>();
    ArrayList<String> p_productName = new ArrayList<>();
    ArrayList<String> p_conversion1to4 = new ArrayList<>();
    ArrayList<String> p_conversion2to4 = new ArrayList<>();
    ArrayList<String> p_conversion3to4 = new ArrayList<>();
    ArrayList<String> p_UOMLevel = new ArrayList<>();

    /**
     * The last converted quantity string. In onClick it holds the product's stock, which
     * stock_UOM1_4 and the uom_lvl_* methods split on dots into per-unit parts.
     */
    String QTY;

    /**
     * temp sql
     */
    ArrayList<String> temp_salesmanID = new ArrayList<>();
    /**
     * Like temp_salesmanID, each of these lists gets one entry per tbl_temp row with _id_temp '1'.
     * onCreate reads only index 0 of each.
     */
    ArrayList<String> temp_salesmanName = new ArrayList<>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<>();
    ArrayList<String> temp_salesmanType = new ArrayList<>();
    ArrayList<String> temp_customerID = new ArrayList<>();
    ArrayList<String> temp_customerName = new ArrayList<>();
    ArrayList<String> temp_productID = new ArrayList<>();
    ArrayList<String> temp_productName = new ArrayList<>();

    /**
     * Created with new inside this activity rather than started through an Intent. getOrderd and
     * the UOM methods write straight into its view fields and counters, and getOrderd reads its
     * table name, sales-number column, salesman type and free-good flag.
     */
    MustHaveListActivity trans = new MustHaveListActivity();

    //transaction
    String stock_item, item_name, item_packaging, item_uom1, item_uom2, item_uom3, item_uom4, item_sellingPrice;

    //UOM
    String str_uom1, str_uom2, str_uom3, str_uom4;
    /**
     * Both groups are copied from the clicked button's dot-separated digits in getOrderd and sent
     * back as the trans_btn_angka_uom* and trans_uom* extras.
     */
    String str_btn_angka_uom1, str_btn_angka_uom2, str_btn_angka_uom3, str_btn_angka_uom4;
    /**
     * Discount and per-unit quantities of an existing order line as text. When getOrderd finds no
     * line they default to "" and "0".
     */
    String str_trans_discount, str_qtyTemp1, str_qtyTemp2, str_qtyTemp3, str_qtyTemp4;
    boolean orderdFailed;

    /**
     * df keeps at most two decimal places and forces no leading zero, so 1500 formats as "1500",
     * 12.5 as "12.5" and 0.5 as ".5". onClick passes the result through dot3.convert before
     * building the price extra.
     */
    dotthree dot3 = new dotthree();
    DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window is created with this style.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android accepts requestFeature only before content is added, so this call must stay
        // ahead of delegate.setContentView below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Without extras the customer fields stay null, and the title line further down
        // dereferences extra_CustomerID and extra_CustomerName.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extra_CustomerID = extras.getString("extra_CustomerID");
            extra_CustomerName = extras.getString("extra_CustomerName");
            from_activity = extras.getString("from_activity");

            System.out.println("extra_CustomerID:" + extra_CustomerID);
        }

        // A callback with no behaviour for the AppCompat delegate. Returning null from
        // onWindowStartingSupportActionMode leaves action-mode handling to the delegate.
        AppCompatCallback callback = new AppCompatCallback() {
            @Override
            public void onSupportActionModeStarted(ActionMode actionMode) {}
            @Override
            public void onSupportActionModeFinished(ActionMode actionMode) {}
            @Override
            public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {return null;}
        };

        // The delegate lets this plain Activity use an AppCompat layout and a support Toolbar as
        // its action bar. The content view must therefore be set through the delegate rather than
        // through setContentView on the activity.
        AppCompatDelegate delegate = AppCompatDelegate.create(this, callback);
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.history);

        // The toolbar can only be found after the delegate has inflated R.layout.history.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        delegate.setSupportActionBar(toolbar);
        delegate.getSupportActionBar().setTitle("Order History");

        // Reloads the cached parameters, so that getSalesmanType here and getOrderBySequence in
        // the drawer handlers read current values.
        ParameterUtil.refreshData(getApplicationContext());

        // A "TO" salesman gets a menu without the Transaction Canvas entry (id 11). Every other
        // type gets the second builder, which adds that entry and its handler.
        if (ParameterUtil.getSalesmanType().equals("TO")) {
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
                            // The handler returns false for every known identifier and true only
                            // for an unknown one (the default case). That return value tells the
                            // drawer library whether the click was consumed.
                            boolean validation = false;
                            switch ((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent mainIntent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(mainIntent);
                                    break;
                                case 0:
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    break;
                                case 1:
                                    // When order-by-sequence is "Y" the sequenced check-in screen
                                    // opens; any other value opens the plain one.
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(i);
                                    } else {
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(i);
                                    }
                                    // Rewrites the shared tbl_temp row '1' that selecttemp reads.
                                    // It marks the session as "TO" so that screens reading that
                                    // row see the type chosen from this menu.
                                    mydb = openOrCreateDatabase(DBNAME, 0, null);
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
                                case 100:
                                    Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(adminIntent);
                                    break;
                                case 98:
                                    // finishAffinity closes this activity and all activities below
                                    // it in the task that share its affinity.
                                    finishAffinity();
                                    break;
                                case 101:
                                    // The contact dialog is shown over this activity. Its drawer
                                    // item was built with withSelectable(false), so tapping it
                                    // does not change the highlighted item.
                                    final Dialog dialog = new Dialog(History2mhl.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    break;
                                default:
                                    validation = true;
                                    break;
                            }
                            return validation;
                        }
                    })
                    .build();
        } else {
            // Builder for every non-"TO" salesman type. It matches the one above except for the
            // extra Transaction Canvas item, whose handler stores 'CV' instead of 'TO'.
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
                            boolean validation = false;
                            switch ((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent mainIntent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(mainIntent);
                                    break;
                                case 0:
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    break;
                                case 1:
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(i);
                                    } else {
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(i);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, 0, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    break;
                                // Opens the same check-in screens as case 1. The only difference
                                // is the salesmanType written to tbl_temp row '1'.
                                case 11:
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(i);
                                    } else {
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(i);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, 0, null);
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
                                case 100:
                                    Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(adminIntent);
                                    break;
                                case 98:
                                    finishAffinity();
                                    break;
                                case 101:
                                    final Dialog dialog = new Dialog(History2mhl.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    break;
                                default:
                                    validation = true;
                                    break;
                            }
                            return validation;
                        }
                    })
                    .build(); }
        // Highlights the item with identifier 1 (Transaction TO). The false argument keeps the
        // click listener from firing, so no activity is started.
        result.setSelection(1L, false);
        /* MENU*/

        btn_next = (Button)findViewById(R.id.btn_next);
        // Registered with this activity as listener. See onClick for how the click is decoded.
        btn_next.setOnClickListener(this);

        tl = (TableLayout) findViewById(R.id.main_table);
        txt_info = (TextView) findViewById(R.id.info);

        // The title is uppercased and followed by "     HISTORY". For example, ID "ab12" and name
        // "shop" give "AB12 SHOP     HISTORY".
        txt_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        txt_info.setTypeface(null, Typeface.BOLD);
        txt_info.setText(extra_CustomerID.toUpperCase()+ " " +extra_CustomerName.toUpperCase()+ "     HISTORY");

        // selecttemp must finish before the get(0) reads below. If tbl_temp has no row with
        // _id_temp '1', the lists are empty and get(0) throws IndexOutOfBoundsException, which
        // onCreate does not catch.
        selecttemp();
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);

        final TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The device ID is read once here and reused in every later query on this screen.
        str_temp_deviceid = tManager.getDeviceId();

        // Any type other than exactly "TO" is stored as "CV".
        if (str_temp_salesmanType.equals("TO")) {
            salesmanType = "TO";
        } else { salesmanType = "CV";}

        // Debug output to standard out only; nothing else reads these lines.
        System.out.println("str_temp_salesmanID : " + str_temp_salesmanID);
        System.out.println("str_temp_salesmanDivision : " + str_temp_salesmanDivision);
        System.out.println("str_temp_salesmanType : " + str_temp_salesmanType);

        // Both distinct queries depend on the salesman, division, device and customer values
        // assigned above, so they must run after those assignments and before the table is built.
        selecttblhistorydistinctproduct();
        selecttblhistorydistinct();
        System.out.println("hdisctinct_transactionDatesize : " + hdisctinct_transactionDate.size());
        for (int i=0; i<hdisctinct_transactionDate.size(); i++) {
            System.out.println("hdisctinct_transactionDate " + i + " : " + hdisctinct_transactionDate.get(i));
        }

        // Headers come first so that the date columns exist before addData appends the OR/RZ cells
        // that sit under them.
        addHeaders( );
        addData( );
    }

    /**
     * Builds two header rows. The first holds a "Date :" cell spanning five columns (code,
     * product, variant, avg OR, avg RZ) and one cell spanning two columns per date. The second
     * labels those five columns and then adds an OR and an RZ cell per date. With three dates,
     * both rows cover 5 + 3 × 2 = 11 columns, so each date sits above its OR/RZ pair.
     */
    public void addHeaders( ){
        tr = new TableRow (this);
        tr.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));

        /** Creating a TextView to add to the row **/

        TextView pBlank = new TextView(this);
        pBlank.setText("Date :");
        pBlank.setLines(1);
        // 290 × 4 gives a minimum width of 1160 pixels for the five-column label cell.
        pBlank.setWidth(290 * 4);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. A span of 5 lines the cell up with the five
        // fixed columns in the second header row.
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(-1, -2);
        params1.span = 5;
        pBlank.setLayoutParams(params1);
        pBlank.setTextColor(Color.GRAY);
        pBlank.setBackgroundResource(R.drawable.border);
        pBlank.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        pBlank.setPadding(5, 5,5, 0);
        pBlank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pBlank);

        for (int i=0; i<hdisctinct_transactionDate.size(); i++) {
            TextView pDate = new TextView(this);
            // Date headers take ids 1000+i, and their OR and RZ labels take 1100+i and 1200+i.
            // These ranges stay apart only while there are fewer than 100 dates; the 101st date
            // would reuse id 1100.
            pDate.setId(1000+i);
            pDate.setText("" + hdisctinct_transactionDate.get(i));
            pDate.setBackgroundResource(R.drawable.border);
            pDate.setLines(1);
            pDate.setWidth(400);
            pDate.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            pDate.setTextColor(Color.GRAY);
            pDate.setBackgroundResource(R.drawable.border);
            TableRow.LayoutParams params = new TableRow.LayoutParams(-1, -2);
            // A span of 2 stretches each date over its OR and RZ columns in the row below.
            params.span = 2;
            pDate.setLayoutParams(params);
            pDate.setPadding(5, 5, 5, 0);
            pDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pDate);
        }
        // Adds the first header row before the second row is started, because tr is replaced on
        // the next line.
        tl.addView(tr, new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));

        /** Create a TableRow **/
        tr = new TableRow(this);
        // Second header row. Its first five cells must stay in the same order as the cells addData
        // adds to each product row.
        tr.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));

        /** Creating a TextView to add to the row **/
        TextView pCode = new TextView(this);
        pCode.setText("Code");
        // 280 pixels matches the code column width that addData uses for its product rows.
        int width = 280;
        pCode.setLines(1);
        pCode.setWidth(width);
        pCode.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        pCode.setBackgroundResource(R.drawable.border);
        pCode.setTextColor(Color.GRAY);
        pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        pCode.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));
        pCode.setPadding(5, 5, 5, 0);
        tr.addView(pCode);  // Adding textView to tablerow.

        /** Creating a TextView to add to the row **/
        TextView pName = new TextView(this);
        pName.setText("Product");
        pName.setLines(1);
        pName.setWidth(600);
        pName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        pName.setBackgroundResource(R.drawable.border);
        pName.setTextColor(Color.GRAY);
        pName.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));
        pName.setPadding(5, 5, 5, 0);
        pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pName);  // Adding textView to tablerow.

        TextView pVarian = new TextView(this);
        pVarian.setText("Varian");
        pVarian.setLines(1);
        pVarian.setWidth(280);
        pVarian.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        pVarian.setBackgroundResource(R.drawable.border);
        pVarian.setTextColor(Color.GRAY);
        pVarian.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));
        pVarian.setPadding(5, 5, 5, 0);
        pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pVarian);  // Adding textView to tablerow.

        TextView pAvgOrder = new TextView(this);
        pAvgOrder.setText("Avg OR");
        pAvgOrder.setLines(1);
        pAvgOrder.setWidth(280);
        pAvgOrder.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        pAvgOrder.setBackgroundResource(R.drawable.border);
        pAvgOrder.setTextColor(Color.GRAY);
        pAvgOrder.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));
        pAvgOrder.setPadding(5, 5, 5, 0);
        pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pAvgOrder);  // Adding textView to tablerow.

        TextView pAvgRealization = new TextView(this);
        pAvgRealization.setText("Avg RZ");
        pAvgRealization.setLines(1);
        pAvgRealization.setWidth(280);
        pAvgRealization.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        pAvgRealization.setBackgroundResource(R.drawable.border);
        pAvgRealization.setTextColor(Color.GRAY);
        pAvgRealization.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));
        pAvgRealization.setPadding(5, 5, 5, 0);
        pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pAvgRealization);  // Adding textView to tablerow.

        // One OR and one RZ label per date, in the same order as the dates in the first row.
        // addData appends its data cells in that order.
        for (int i=0; i<hdisctinct_transactionDate.size(); i++) {
            TextView pOr = new TextView(this);
            pOr.setId(1100+i);
            pOr.setText("OR");
            pOr.setWidth(200);
            pOr.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            pOr.setBackgroundResource(R.drawable.border);
            pOr.setTextColor(Color.GRAY);
            // -1, -1 makes the label fill the cell in both directions.
            TableRow.LayoutParams params = new TableRow.LayoutParams(-1, -1);
            params.span = 1;
            pOr.setLayoutParams(params);
            pOr.setPadding(5, 5, 5, 0);
            pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pOr);  // Adding textView to tablerow.

            TextView pRz = new TextView(this);
            pRz.setId(1200+i);
            pRz.setText("RZ");
            pRz.setWidth(200);
            pRz.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            pRz.setBackgroundResource(R.drawable.border);
            pRz.setTextColor(Color.GRAY);
            TableRow.LayoutParams params2 = new TableRow.LayoutParams(-1, -1);
            params.span = 1;
            pRz.setLayoutParams(params2);
            pRz.setPadding(5, 5, 5, 0);
            pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pRz);  // Adding textView to tablerow.
        }
        // Add the TableRow to the TableLayout
        tl.addView(tr, new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds one table row per distinct product row. Each row holds code, name and variant text,
     * two average buttons, and then an OR/RZ cell pair for each date column. Ids encode the row
     * index: row 20000+i, code 2000+i, name 3000+i, variant 4000+i, average buttons 5000+i and
     * 6000+i, and date cells 11000+i and 12000+i. The date cells share their id across all dates
     * in one row.
     */
    public void addData(){

        for (int i=0; i<hdisctinct_productID.size(); i++) {
            tr = new TableRow(this);
            tr.setId(20000+i);
            tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            // selectproductbyproductcode reads this field instead of taking a parameter, so it is
            // set first. Afterwards p_* holds this product's conversion factors for both average
            // buttons.
            str_hdisctinct_productID = hdisctinct_productID.get(i);
            selectproductbyproductcode();

            TextView pCode = new TextView(this);
            pCode.setText("" + hdisctinct_productID.get(i));
            pCode.setId(2000+i);
            int width = 280;
            pCode.setLines(1);
            pCode.setWidth(width);
            pCode.setHeight(80);
            pCode.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            pCode.setBackgroundResource(R.drawable.border);
            pCode.setTextColor(Color.GRAY);
            pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            pCode.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));
            pCode.setPadding(5, 5, 5, 0);
            tr.addView(pCode);

            TextView pName = new TextView(this);
            pName.setText(""+hdisctinct_productName.get(i));
            pName.setId(3000+i);
            pName.setLines(1);
            pName.setHeight(80);
            pName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            pName.setBackgroundResource(R.drawable.border);
            pName.setTextColor(Color.GRAY);
            pName.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            pName.setPadding(5, 5, 5, 0);
            pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pName);

            TextView pVarian = new TextView(this);
            pVarian.setText("" + hdisctinct_productVarianName.get(i));
            pVarian.setId(4000+i);
            pVarian.setLines(1);
            pVarian.setHeight(80);
            pVarian.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            pVarian.setBackgroundResource(R.drawable.border);
            pVarian.setTextColor(Color.GRAY);
            pVarian.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            pVarian.setPadding(5, 5, 5, 0);
            pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pVarian);

            // Unlike the distinct queries, the average is taken over every history row for this
            // product and customer, with no salesman, device or division filter. For example,
            // stockOrder values 10, 20 and 25 give 18.33, which is rounded to 18 before
            // conversion.
            selectavgorder(hdisctinct_productID.get(i), extra_CustomerID);
            // The average arrives as text from the cursor. It is parsed, rounded to the nearest
            // whole number and converted with the product's factors and UOM level from p_* index
            // 0.
            qtyAvgOrder = qty.viewQtyConvertion((int) Math.round(Double.parseDouble(str_avgorder)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)), Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));

            Button pAvgOrder1 = new Button(this);
            pAvgOrder1.setText("" + qtyAvgOrder);
            // onClick subtracts 5000 from this id to get the row index back; id 5003, for example,
            // maps to hdisctinct_productID index 3. This decoding stays unambiguous only while
            // there are fewer than 1000 products, because the realization buttons start at 6000.
            pAvgOrder1.setId(5000+i);
            pAvgOrder1.setLines(1);
            pAvgOrder1.setWidth(280);
            pAvgOrder1.setHeight(80);
            pAvgOrder1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            pAvgOrder1.setBackgroundResource(R.drawable.border);
            // Average order is shown in green and average realization in blue.
            pAvgOrder1.setTextColor(Color.GREEN);
            pAvgOrder1.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));
            pAvgOrder1.setPadding(5, 5, 5, 0);
            pAvgOrder1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pAvgOrder1);
            pAvgOrder1.setOnClickListener(this);

            // Same steps as the order average, but over stockRealization. The result goes into
            // str_avgrealization.
            selectavgrealization(hdisctinct_productID.get(i), extra_CustomerID);
            qtyAvgRealization = qty.viewQtyConvertion((int) Math.round(Double.parseDouble(str_avgrealization)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)), Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));

            Button pAvgRealization1 = new Button(this);
            pAvgRealization1.setText(""+qtyAvgRealization);
            // Decoded in onClick by subtracting 6000.
            pAvgRealization1.setId(6000+i);
            pAvgRealization1.setLines(1);
            pAvgRealization1.setWidth(280);
            pAvgRealization1.setHeight(80);
            pAvgRealization1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            pAvgRealization1.setBackgroundResource(R.drawable.border);
            pAvgRealization1.setTextColor(Color.BLUE);
            pAvgRealization1.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));
            pAvgRealization1.setPadding(5, 5, 5, 0);
            pAvgRealization1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pAvgRealization1);
            pAvgRealization1.setOnClickListener(this);

            // For each date column, the three query inputs are set and then the history cell is
            // fetched. selectproductbyproductcode runs again with the same product ID, so p_* is
            // reloaded with the same values.
            for (int a=0; a<hdisctinct_transactionDate.size(); a++) {
                str_hdisctinct_productID = hdisctinct_productID.get(i);
                str_hdisctinct_productVarianID = hdisctinct_productVarianID.get(i);
                str_hdisctinct_transactionDate = hdisctinct_transactionDate.get(a);

                selecttblhistory();
                selectproductbyproductcode();
                // An empty result means this product and variant has no history on this date, and
                // the else branch adds blank cells to keep the columns aligned.
                if (h_transactionDate.size() > 0) {
                    // The query already filters on this date, so this compares the returned date
                    // with the column's date. If the check failed, no cells would be added for
                    // this column and later cells would shift one pair to the left.
                    if (h_transactionDate.get(0).equals(hdisctinct_transactionDate.get(a))) {
                        TextView pOr = new TextView(this);
                        pOr.setId(11000+i);
                        // Raw stock order from the first matching history row, converted with the
                        // product's factors for display.
                        QTY = qty.viewQtyConvertion(Integer.parseInt(h_stockOrder.get(0)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)), Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
                        pOr.setText(""+QTY);
                        pOr.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                        pOr.setBackgroundResource(R.drawable.border);
                        pOr.setTextColor(Color.GRAY);
                        TableRow.LayoutParams params = new TableRow.LayoutParams(-2, -1);
                        params.span = 1;
                        pOr.setLayoutParams(params);
                        pOr.setPadding(5, 5, 5, 0);
                        pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        tr.addView(pOr);

                        TextView pRz = new TextView(this);
                        pRz.setId(12000+i);
                        QTY = qty.viewQtyConvertion(Integer.parseInt(h_stockRealization.get(0)), Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)), Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));
                        pRz.setText(""+QTY);
                        pRz.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                        // Realization below the order quantity is shown in black text, and an
                        // equal or larger realization in gray. For example, order 24 with
                        // realization 20 is black, and 24 with 24 is gray. The comparison uses the
                        // raw numbers, not the converted text.
                        if (Integer.parseInt(h_stockRealization.get(0)) < Integer.parseInt(h_stockOrder.get(0))) {
                            pRz.setBackgroundResource(R.drawable.border);
                            pRz.setTextColor(Color.BLACK);
                        } else {
                            pRz.setBackgroundResource(R.drawable.border);
                            pRz.setTextColor(Color.GRAY);
                        }
                        TableRow.LayoutParams params2 = new TableRow.LayoutParams(-2, -1);
                        params.span = 1;
                        pRz.setLayoutParams(params2);
                        pRz.setPadding(5, 5, 5, 0);
                        pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        tr.addView(pRz);
                    } } else {
                    TextView pOr = new TextView(this);
                    pOr.setId(11000+i);
                    pOr.setText("");
                    pOr.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                    pOr.setBackgroundResource(R.drawable.border);
                    pOr.setTextColor(Color.GRAY);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(-2, -1);
                    params.span = 1;
                    pOr.setLayoutParams(params);
                    pOr.setPadding(5, 5, 5, 0);
                    pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tr.addView(pOr);  // Adding textView to tablerow.

                    TextView pRz = new TextView(this);
                    pRz.setId(12000+i);
                    pRz.setText("");
                    pRz.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                    pRz.setBackgroundResource(R.drawable.border);
                    pRz.setTextColor(Color.GRAY);
                    TableRow.LayoutParams params2 = new TableRow.LayoutParams(-2, -1);
                    params.span = 1;
                    pRz.setLayoutParams(params2);
                    pRz.setPadding(5, 5, 5, 0);
                    pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tr.addView(pRz);  // Adding textView to tablerow.
                }
            }
            // Add the TableRow to the TableLayout
            tl.addView(tr, new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT,  TableRow.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Loads the history rows for one table cell, matching the salesman, device, division,
     * customer, product, variant and date. All inputs come from fields, so the three
     * str_hdisctinct_* values must be set before the call. Failures are logged and swallowed.
     */
    public void selecttblhistory() {
        try {
            mydb = openOrCreateDatabase(DBNAME, 0, null);
            // All values are passed as bound arguments. String.valueOf turns a null field into the
            // text "null" rather than binding SQL NULL.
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

            // The lists are cleared so that a date with no rows leaves h_transactionDate empty,
            // which is what sends addData to its blank-cell branch.
            h_customerID.clear();
            h_productID.clear();
            h_productID.clear();
            h_productName.clear();
            h_productVarianID.clear();
            h_productVarianName.clear();
            h_transactionDate.clear();
            h_stockOrder.clear();
            h_stockRealization.clear();

            // moveToFirst is false for an empty result, which skips the loop and leaves the
            // cleared lists empty.
            if(allrows.moveToFirst()) {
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
     * Reads the shared tbl_temp row with _id_temp '1', which the drawer handlers also update. Each
     * column goes into its own list, and onCreate uses only index 0.
     */
    public void selecttemp() {
        try {
            mydb = openOrCreateDatabase(DBNAME, 0, null);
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

            if(allrows.moveToFirst()) {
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
     * Fills the date list that sets the number and order of column pairs. Dates are compared as
     * text in ascending order, so the columns appear in chronological order only if the stored
     * format sorts that way.
     */
    public void selecttblhistorydistinct(){
        try {
            mydb = openOrCreateDatabase(DBNAME, 0, null);
            Cursor allrows = mydb.rawQuery("SELECT DISTINCT transactionDate FROM history where salesmanID = ? AND deviceID = ? AND divisionID = ? AND customerID = ? ORDER BY transactionDate ASC  ",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID)});
            Integer index_transactionDate = allrows.getColumnIndex("transactionDate");

            // Cleared first so that calling the method again does not duplicate columns.
            hdisctinct_transactionDate.clear();

            if(allrows.moveToFirst()) {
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
     * DISTINCT applies to all four columns together. A product with two variants, or with two
     * different stored names, therefore produces two rows, and both appear in the table. Rows are
     * ordered by productID as text.
     */
    public void selecttblhistorydistinctproduct() {
        try {
            mydb = openOrCreateDatabase(DBNAME, 0, null);
            Cursor allrows = mydb.rawQuery("SELECT DISTINCT productID, productName, productVarianID, productVarianName FROM history where salesmanID = ? AND deviceID = ? AND divisionID = ? AND customerID = ? ORDER BY productID ASC  ",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID)});
            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");
            Integer index_productVarianID = allrows.getColumnIndex("productVarianID");
            Integer index_productVarianName = allrows.getColumnIndex("productVarianName");

            hdisctinct_productID.clear();

            if(allrows.moveToFirst()) {
                do {
                    // The four lists are filled in step, so one index points at one distinct row
                    // in all of them.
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
     * Loads the conversion factors and UOM level for the product code in str_hdisctinct_productID,
     * limited to this device. Callers use only the first row, which is the first in productCode
     * order.
     */
    public void selectproductbyproductcode() {
        try {
            mydb = openOrCreateDatabase(DBNAME, 0, null);
            // Unlike getProduct, this lookup also filters on deviceID.
            Cursor allrows = mydb.rawQuery("SELECT * FROM product where productCode = ?  AND deviceID = ?  ORDER BY productCode ASC ",
                    new String[]{String.valueOf(str_hdisctinct_productID), String.valueOf(str_temp_deviceid)});

            Integer idx_productCode = allrows.getColumnIndex("productCode");
            Integer idx_productName = allrows.getColumnIndex("productName");
            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_UOMLevel = allrows.getColumnIndex("UOMLevel");

            // Cleared first so that a code with no product row leaves the lists empty and nothing
            // from the previous product remains.
            p_productCode.clear();
            p_productName.clear();
            p_conversion1to4.clear();
            p_conversion2to4.clear();
            p_conversion3to4.clear();
            p_UOMLevel.clear();

            if(allrows.moveToFirst()) {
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

    //method select AVG order
    private void selectavgorder(String productID, String customerID) {
        try {
            mydb = openOrCreateDatabase(DBNAME, 0, null);
            // AVG is an aggregate, so the query always returns one row. When no history row
            // matches, the value in that row is SQL NULL and getString returns null.
            Cursor allrows = mydb.rawQuery("SELECT AVG(stockOrder) AS AVGORDER " +
                    "FROM history " +
                    "WHERE productID = ? " +
                    "AND customerID = ?", new String[]{String.valueOf(productID), String.valueOf(customerID)});
            Integer idx_avgorder = allrows.getColumnIndex("AVGORDER");

            // With the single aggregate row, the loop runs once and stores the average as text.
            if(allrows.moveToFirst()) {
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
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    //method select AVG realization
    private void selectavgrealization(String productID, String customerID) {
        try {
            mydb = openOrCreateDatabase(DBNAME, 0, null);
            // Mirrors selectavgorder for stockRealization and writes str_avgrealization.
            Cursor allrows = mydb.rawQuery("SELECT AVG(stockRealization) AS AVGREALIZATION" +
                    " FROM history" +
                    " WHERE productID = ?" +
                    " AND customerID = ?", new String[]{String.valueOf(productID), String.valueOf(customerID)});

            Integer idx_avgrealization = allrows.getColumnIndex("AVGREALIZATION");

            if(allrows.moveToFirst()) {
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
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    @Override
    public void onClick(View v){
        try {
            Integer urutOrder = 0, urutRealization = 0;
            Button b = (Button)v;
            String buttonText = b.getText().toString();
            // The button's text is the converted quantity, split at each dot. getOrderd reads
            // indices 0 to 3, so the text needs four dot-separated whole numbers. With fewer parts
            // an ArrayIndexOutOfBoundsException is thrown and caught below.
            String[] angkaButton = buttonText.split("\\.");

            if (v.getId()>=5000 && v.getId()<6000 ) {
                // Reverses the id scheme from addData. For example, id 5002 gives row 2, and the
                // Toast shows that row's product ID.
                urutOrder = v.getId()-5000;
                Toast.makeText(getBaseContext(), "ProductID order: " + hdisctinct_productID.get(urutOrder), Toast.LENGTH_LONG).show();

                // getProduct fills item_*, stock_item, UOMlevel_item and the conversion fields
                // used on the next lines.
                getProduct(hdisctinct_productID.get(urutOrder));

                Integer in = Integer.parseInt(stock_item);
                // Converts the product's stock into the dot-separated form that the UOM methods
                // split.
                QTY = qty.viewQtyConvertion(in, Integer.parseInt(conversion1to4), Integer.parseInt(conversion2to4), Integer.parseInt(conversion3to4), Integer.parseInt(UOMlevel_item));

                // UOM level "3", "2" or "1" shows that many unit slots and hides the rest. Any
                // other value fills all four stock parts and shows every slot.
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
                // Must run after the UOM setup and before the Intent is built, because it sets the
                // str_btn_angka_*, str_uom*, discount and qtyTemp fields read below.
                getOrderd(hdisctinct_productID.get(urutOrder), angkaButton);
                if (orderdFailed) {
                    return;
                }
                // A result Intent with no target. The activity that started this one receives
                // these extras when it reads its result.
                Intent intent = new Intent();
                intent.putExtra("trans_product_code","" + hdisctinct_productID.get(urutOrder));
                intent.putExtra("trans_product_name", "" + item_name);
                intent.putExtra("trans_product_packaging", "" + item_packaging);
                intent.putExtra("trans_product_uom1", "" + item_uom1);
                intent.putExtra("trans_product_uom2", "" + item_uom2);
                intent.putExtra("trans_product_uom3", "" + item_uom3);
                intent.putExtra("trans_product_uom4", "" + item_uom4);
                // Parses sellingPriceUom1 as a BigDecimal, formats it with df, passes it through
                // dot3.convert and adds a fixed label prefix. A price that does not parse throws
                // NumberFormatException and skips the result.
                intent.putExtra("trans_product_selling_price", "Harga/krt : Rp. "+dot3.convert(String.valueOf(df.format(new BigDecimal(item_sellingPrice)))));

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

                // The result is set before finish so that the caller receives RESULT_OK with these
                // extras.
                setResult(RESULT_OK, intent);
                finish();
            } else if (v.getId()>=6000 && v.getId()<7000 ) {
                // Same flow as the order branch, but the row index comes from id minus 6000. The
                // quantities sent back are the digits of the clicked realization average.
                urutRealization = v.getId()-6000;
                Toast.makeText(getBaseContext(), "ProductID realization: " + hdisctinct_productID.get(urutRealization), Toast.LENGTH_LONG).show();

                getProduct(hdisctinct_productID.get(urutRealization));

                Integer in = Integer.parseInt(stock_item);
                QTY = qty.viewQtyConvertion(in, Integer.parseInt(conversion1to4), Integer.parseInt(conversion2to4), Integer.parseInt(conversion3to4), Integer.parseInt(UOMlevel_item));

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

                // Called after the UOM setup for the same reason as in the order branch.
                getOrderd(hdisctinct_productID.get(urutRealization), angkaButton);
                if (orderdFailed) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("trans_product_code", "" + hdisctinct_productID.get(urutRealization));
                intent.putExtra("trans_product_name", "" + item_name);
                intent.putExtra("trans_product_packaging", "" + item_packaging);
                intent.putExtra("trans_product_uom1", "" + item_uom1);
                intent.putExtra("trans_product_uom2", "" + item_uom2);
                intent.putExtra("trans_product_uom3", "" + item_uom3);
                intent.putExtra("trans_product_uom4", "" + item_uom4);
                intent.putExtra("trans_product_selling_price", "Harga/krt : Rp. "+dot3.convert(String.valueOf(df.format(new BigDecimal(item_sellingPrice)))));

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

                // Finishes with the same extras layout as the order branch, so the caller cannot
                // tell from the keys which button was pressed.
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            // Logs the stack trace and keeps the activity open. No result is set in this case.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Loads display and stock details for a product code with no device filter and no try block. A
     * database exception therefore reaches onClick's catch. When several rows match, the loop
     * leaves the values of the last one. When none match, the fields keep their earlier values,
     * which are null before the first successful call.
     */
    public void getProduct(String productID) {
        mydb = openOrCreateDatabase(DBNAME, 0, null);
        Cursor item_name2 = mydb.rawQuery("SELECT * FROM product where productCode= ? ", new String[]{String.valueOf(productID)});

        Integer idx_itemname2 = item_name2.getColumnIndex("productName");
        Integer idx_item2_packaging = item_name2.getColumnIndex("productPackaging");
        Integer idx_item2_uom1 = item_name2.getColumnIndex("uom1");
        Integer idx_item2_uom2 = item_name2.getColumnIndex("uom2");
        Integer idx_item2_uom3 = item_name2.getColumnIndex("uom3");
        Integer idx_item2_uom4 = item_name2.getColumnIndex("uom4");
        Integer idx_item2_sellingPriceuom1 = item_name2.getColumnIndex("sellingPriceUom1");
        Integer idx_item2_uomlevel = item_name2.getColumnIndex("UOMLevel");
        Integer idx_item2_stock = item_name2.getColumnIndex("stock");

        Integer idx_conversion1to4_item2 = item_name2.getColumnIndex("conversion1to4");
        Integer idx_conversion2to4_item2 = item_name2.getColumnIndex("conversion2to4");
        Integer idx_conversion3to4_item2 = item_name2.getColumnIndex("conversion3to4");

        // Each field is overwritten on every pass, so only the final matching row's values remain
        // after the loop.
        if (item_name2.moveToFirst()) {
            do {
                item_name = item_name2.getString(idx_itemname2);
                item_packaging = item_name2.getString(idx_item2_packaging);
                item_uom1 = item_name2.getString(idx_item2_uom1);
                item_uom2 = item_name2.getString(idx_item2_uom2);
                item_uom3 = item_name2.getString(idx_item2_uom3);
                item_uom4 = item_name2.getString(idx_item2_uom4);
                item_sellingPrice = item_name2.getString(idx_item2_sellingPriceuom1);

                UOMlevel_item = item_name2.getString(idx_item2_uomlevel);
                stock_item = item_name2.getString(idx_item2_stock);

                conversion1to4 = item_name2.getString(idx_conversion1to4_item2);
                conversion2to4 = item_name2.getString(idx_conversion2to4_item2);
                conversion3to4 = item_name2.getString(idx_conversion3to4_item2);
            } while (item_name2.moveToNext());
        }
        item_name2.close();
        mydb.close();
    }

    /**
     * Writes the four dot-separated parts of QTY into trans's stock views. QTY needs at least four
     * parts here, otherwise an ArrayIndexOutOfBoundsException goes up to onClick.
     */
    private void stock_UOM1_4() {
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
        trans.product_stockUOM4.setText(QTY.split("\\.")[3]);
    }

    /**
     * Visible runs first so that every slot starts shown. Only the fourth unit is then hidden and
     * blanked, and the first three parts of QTY are written.
     */
    private void uom_lvl_3() {
        Visible();
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
        trans.product_stockUOM4.setText("");

        trans.btn_uom4.setVisibility(View.GONE);
        trans.btn_angka_uom4.setVisibility(View.GONE);
        trans.product_uom4.setVisibility(View.GONE);
    }

    /**
     * Same pattern as uom_lvl_3, but it keeps two units and hides the third and fourth.
     */
    private void uom_lvl_2() {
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

    /**
     * Keeps only the first unit. The stock text for units 2 to 4 is blanked and their buttons and
     * labels are hidden.
     */
    private void uom_lvl_1() {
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
     * Shows units 2 to 4 again. Unit 1 is never hidden by these methods, so it needs no reset.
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
     * Looks up an existing order line for this product in the table named by trans.table. The
     * sales number is built as trans.salesmanType + the temp customer ID + the division + the
     * salesman ID; for example "TO", "C1", "D2" and "S1" give "TOC1D2S1". If a line is found, its discount and quantities
     * are loaded into trans and the str_* fields and trans.flag is set to true. Otherwise the
     * defaults are set and the flag is false. The button digits always come from angkaButton.
     */
    public void getOrderd(String productID, String[] angkaButton) {
        // A marker that stays unchanged only when no row was read, because every row overwrites it
        // with its sales number. The check after the cursor is closed uses it.
        String cek = "kosong";
        orderdFailed = false;
        Cursor orderd = null;
        try {
            mydb = openOrCreateDatabase(DBNAME, 0, null);
            // table and column names come from MustHaveListActivity and cannot be bound
            orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where " + trans.sales_nomor + " = ? AND productID= ? AND freeGood= ?",
                    new String[]{trans.salesmanType + str_temp_customerID + str_temp_salesmanDivision + str_temp_salesmanID, String.valueOf(productID), "" + trans.isFreegood});

            // The column index is looked up by the same configurable column name that is used in
            // the WHERE clause.
            Integer idx_sales_no_order = orderd.getColumnIndex(trans.sales_nomor);
            Integer idx_uom1 = orderd.getColumnIndex("uom1qty");
            Integer idx_uom2 = orderd.getColumnIndex("uom2qty");
            Integer idx_uom3 = orderd.getColumnIndex("uom3qty");
            Integer idx_uom4 = orderd.getColumnIndex("uom4qty");
            Integer idx_lineDiscount = orderd.getColumnIndex("lineDiscount");

            if (orderd.moveToFirst()) {
                do {
                    cek = orderd.getString(idx_sales_no_order);
                    // The quantities shown on the buttons come from the clicked average, not from
                    // the stored order line.
                    trans.btn_angka_uom1.setText("" + angkaButton[0]);
                    trans.btn_angka_uom2.setText("" + angkaButton[1]);
                    trans.btn_angka_uom3.setText("" + angkaButton[2]);
                    trans.btn_angka_uom4.setText("" + angkaButton[3]);

                    // The same digits go into trans's integer counters. A part that is not a whole
                    // number throws NumberFormatException, which is caught below.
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

                    // The stored line's per-unit quantities are loaded into trans's counters, and
                    // the text versions are kept for the result extras.
                    trans.qtyTemp1 = Integer.parseInt(orderd.getString(idx_uom1));
                    trans.qtyTemp2 = Integer.parseInt(orderd.getString(idx_uom2));
                    trans.qtyTemp3 = Integer.parseInt(orderd.getString(idx_uom3));
                    trans.qtyTemp4 = Integer.parseInt(orderd.getString(idx_uom4));

                    str_trans_discount = orderd.getString(idx_lineDiscount);

                    str_qtyTemp1 = orderd.getString(idx_uom1);
                    str_qtyTemp2 = orderd.getString(idx_uom2);
                    str_qtyTemp3 = orderd.getString(idx_uom3);
                    str_qtyTemp4 = orderd.getString(idx_uom4);

                    // Marks trans as holding an existing line. The check below sets it back to
                    // false only when no row was found.
                    trans.flag = true;
                } while (orderd.moveToNext());
            }
            orderd.close();
            mydb.close();

            // No order line matched. The button digits still come from the clicked average, while
            // the discount is empty and all four stored quantities are "0".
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
            // Logs the stack trace and marks the lookup failed, so onClick returns no result
            // built from the fields assigned before the exception.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
        } finally {
            if (orderd != null && !orderd.isClosed()) orderd.close();
            if (mydb != null && mydb.isOpen()) mydb.close();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Bundle bundle = result.saveInstanceState(outState);
        result.setSelection(1L, false);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean validation;
        // The toolbar's home button behaves like the back key, so it also closes an open drawer
        // first.
        switch (item.getItemId()) {
            case android.R.id.home:
                History2mhl.this.onBackPressed();
                validation = true;
                break;
            default:
                validation = super.onOptionsItemSelected(item);
                break;
        }
        return validation;
    }

    @Override
    public void onBackPressed() {
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
