/*
 * Runs the visit screen of a field salesman: a searchable customer list, then check-in, an
 * optional single pause and resume, and check-out for the chosen customer, with every step stored
 * in a local SQLite database. Row 1 of tbl_temp carries the salesman and the chosen customer
 * between screens, and row 1 of parameter carries settings such as time offset, check-in mode,
 * radius and must-have rule. Each visit is one orderh row and one returh row, keyed by the
 * salesman type, customer, division and salesman, and check-in inserts them, pause stamps hold
 * times, and check-out stamps the end and marks the customer. For taking-order salesmen, check-out
 * then starts background tasks that post the orders to the server and optionally a call summary to
 * a cloud server. The many parallel lists are shared scratch state: the select helpers clear and
 * refill their group, and later steps read index 0 of it, so a select must run before its lists
 * are read.
 */
package com.obnelio.irsankatan.nexsfa;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.mikepenz.materialdrawer.Drawer;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import java.util.ArrayList;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ExceptionHandler;
import com.obnelio.irsankatan.nexsfa.util.ModeCoding;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import android.view.inputmethod.EditorInfo;
import android.location.Location;
import android.net.Uri;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import android.widget.ListView;
import android.view.MenuItem;
import android.os.AsyncTask;
import com.loopj.android.http.SyncHttpClient;

public class TransactionCheckInOut extends ListActivity implements  View.OnClickListener, View.OnLongClickListener {
    /**
     * One converter instance shared by all screens of this class; perhitunganDiskon passes each
     * formatted amount through its convert method before storing the result in the amount lists.
     */
    private static dotthree dot3 = new dotthree();
    /**
     * Name of the local SQLite file that every helper here opens. The helpers open it, run one
     * query or statement, and close it again, so no connection is held between user actions.
     */
    public static String DBNAME= "db_nexsfa";
    /**
     * Reassigned by whichever helper runs next; it is not kept open between calls, so any method
     * that needs the database opens it itself instead of relying on a previous open.
     */
    SQLiteDatabase mydb;
    Context context;
    private GPSTracker gps;
    /**
     * tanggal holds datafeed_date read from the salesman row, and jam holds the local HH:mm built
     * from the GMT clock plus the gmt parameter. Check-in, pause and check-out refresh them right
     * before writing, and insertorderh and insertreturh read them as the check-in date and time,
     * so they must be set before those inserts run.
     */
    String jam, tanggal;
    /**
     * Position read at check-out just before the cloud task starts; NexCloudUploadDetails writes
     * both values into the call summary feed.
     */
    String string_lat, string_long;
    String deviceId ="";
    /**
     * Title of every confirmation dialog on this screen; onCreate replaces this default according
     * to Nexile.PRINCIPAL.
     */
    String appname ="NexMile";
    /**
     * The navigation drawer. onCreate builds it, onCreate and onSaveInstanceState mark the active
     * transaction entry in it, and onBackPressed closes it before the screen itself is left.
     */
    private Drawer result = null;
    /* Connection */
    String ipserver="";
    /**
     * Together with ipserver above, these come from parameter row 1 and the device in onCreate and
     * are sent with the unlock request and with every order upload as company, branch and device
     * identifiers.
     */
    String str_companyID="";
    String str_branchID="";
    String str_deviceID="";
    /**
     * suksesorder collects the replies of UploadDetails. str_isNOO and str_isRoutePlan are chosen
     * right before insertorderh, which writes them together with str_orderDeviance into the new
     * order header.
     */
    String suksesnexcloud,suksesorder="",str_orderDeviance="",str_isNOO="",str_isRoutePlan="",str_status="";
    /**
     * term_of_payment receives topDays of the last termofpayment row that selectOrderd2 reads for
     * this salesman and division.
     */
    String suksesreceivable,term_of_payment="";
    String suksesretur;
    /**
     * Length of the search text, refreshed on every keystroke and compared with each customer's
     * combined text length before the slower contains test.
     */
    int textlength = 0;
    /**
     * edit_checkin and edit_checkout are buttons whose text doubles as state: empty or shorter
     * than 5 characters means no check-in or check-out yet, and a filled one shows the stamped
     * date and time. The click handlers test these lengths instead of querying the database.
     */
    Button edit_checkout,edit_checkin,btn_checkin,btn_checkout;
    /**
     * btn_pause toggles the hold state of the current visit. btn_unlock asks the server to allow a
     * check-in; it is shown in check-in mode 3 and whenever the chosen customer has no check-in
     * text.
     */
    Button btn_pause,btn_unlock;

    /**
     * Columns of parameter row 1. selectparameter clears and refills all ap lists together, and
     * callers read only index 0, so the parameter row must exist before any of them is read.
     */
    ArrayList<String> apfolderpath = new ArrayList<>();
    ArrayList<String> apftpdirectory = new ArrayList<>();
    ArrayList<String> apftpusername = new ArrayList<>();
    ArrayList<String> apftppassword = new ArrayList<>();
    ArrayList<String> apftpurl = new ArrayList<>();
    /*import tbl_parameter*/

    ArrayList<String> apgmt = new ArrayList<>();
    /**
     * Check-in mode picks the screen opened after check-in: 0 Barcode, 1 Camera, 2 NFC, 3
     * Deviance, 4 Deviancecamera, 5 a dialog choosing Barcode or Deviance. Mode 3 also turns on
     * the distance test and the unlock button.
     */
    ArrayList<String> apcheckinmode = new ArrayList<>();
    ArrayList<String> apcompanyID = new ArrayList<>();
    ArrayList<String> apbranchID = new ArrayList<>();
    ArrayList<String> apipserver = new ArrayList<>();
    ArrayList<String> apcreditlimitmode = new ArrayList<>();
    /**
     * Y makes check-out require every mandatory product of the customer's subtype to be present
     * among the order lines.
     */
    ArrayList<String> apmusthavelist = new ArrayList<>();
    /**
     * Radius compared with the whole-meter distance from Location.distanceTo, which returns
     * meters; parsed with Double.parseDouble at check-in.
     */
    ArrayList<String> apradius = new ArrayList<>();
    ArrayList<String> aporderbysequence = new ArrayList<>();
    ArrayList<String> apallcustomermustorder = new ArrayList<>();
    ArrayList<String> apdevicemode = new ArrayList<>();
    /**
     * When Y, a check-in beyond the radius can be forced after a confirmation; when not Y, only
     * customers whose catatan is 2 get that option and the others only see a map.
     */
    ArrayList<String> apwarningdeviance = new ArrayList<>();
    ArrayList<String> aptimeout = new ArrayList<>();

    /*import tbl_orderh*/

    ArrayList<String> arraychecksalesnomororder = new ArrayList<>();
    /*import tbl_returh*/

    ArrayList<String> arraychecksalesnomorretur = new ArrayList<>();
    /**
     * Order lines joined with product data. selectOrderd2 fills these lists at the same index per
     * line, and perhitunganDiskon reads them by index and appends its computed amounts to the
     * ar_hrg and ar_diskon lists below.
     */
    ArrayList<String> ar_sales_no_order = new ArrayList<>();
    ArrayList<String> ar_prod_id = new ArrayList<>();
    ArrayList<String> ar_prod_name = new ArrayList<>();
    ArrayList<String> ar_prod_packaging = new ArrayList<>();
    ArrayList<String> ar_prod_freegood = new ArrayList<>();
    ArrayList<String> ar_uom1 = new ArrayList<>();
    ArrayList<String> ar_uom2 = new ArrayList<>();
    ArrayList<String> ar_uom3 = new ArrayList<>();
    ArrayList<String> ar_uom4 = new ArrayList<>();
    ArrayList<String> ar_qtyuom1 = new ArrayList<>();
    ArrayList<String> ar_qtyuom2 = new ArrayList<>();
    ArrayList<String> ar_qtyuom3 = new ArrayList<>();
    ArrayList<String> ar_qtyuom4 = new ArrayList<>();
    ArrayList<String> ar_selling_price = new ArrayList<>();
    ArrayList<String> ar_coversetion1to4 = new ArrayList<>();
    ArrayList<String> ar_coversetion2to4 = new ArrayList<>();
    ArrayList<String> ar_coversetion3to4 = new ArrayList<>();
    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<>();
    ArrayList<String> ar_hrg_sesudah_diskon = new ArrayList<>();
    ArrayList<String> ar_diskon = new ArrayList<>();
    ArrayList<String> ar_uomLevel = new ArrayList<>();
    ArrayList<String> ar_stock= new ArrayList<>();
    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<>();
    ArrayList<String> ar_allocated = new ArrayList<>();

    /**
     * Product codes of the current visit's order lines, filled at check-out and compared with
     * ar_productID; selectOrderd2 also refills this list when building the cloud feed.
     */
    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>(); // ORDERD
    /**
     * arraycheck_orderd_productID is filled by checkorderd and arraycheck_kodeTC by checkkodeTC;
     * check-out needs at least one order line or a kodeTC that is not blank.
     */
    ArrayList<String> arraycheck_orderd_productID = new ArrayList<>();
    ArrayList<String> arraycheck_kodeTC = new ArrayList<>();

    /*import tbl_customer*/

    ArrayList<String> list_customerID = new ArrayList<>();
    /**
     * list_customerID, list_customerName, list_address and list_sudah_order are parallel lists,
     * index i describing one customer. After a search they hold only the matches in display order,
     * so onListItemClick can use the clicked position directly as an index into them.
     */
    ArrayList<String> list_customerName = new ArrayList<>();
    ArrayList<String> list_address = new ArrayList<>();
    ArrayList<String> list_sudah_order = new ArrayList<>();
    /**
     * Display strings handed to the list adapter: ID, a dash and the name, a line break, the
     * address, for TO also the sudah_order marker, then a tilde and the visit status.
     */
    ArrayList<String> list_tampung = new ArrayList<>();

    /*import tbl_customer by customerID*/

    ArrayList<String> cusdeviceID = new ArrayList<>();
    /**
     * Details of the single chosen customer, filled by selecttblcustomerwithcustomerid. Check-in
     * reads latitude, longitude, name, address, deviceID and catatan at index 0, and check-out
     * reads the subtype, so these lists are empty and get(0) throws until that select has found a
     * row.
     */
    ArrayList<String> cussalesmanID = new ArrayList<>();
    ArrayList<String> cusdivisionID = new ArrayList<>();
    ArrayList<String> cuscustomerID = new ArrayList<>();
    ArrayList<String> cuscustomerName = new ArrayList<>();
    ArrayList<String> cusaddress = new ArrayList<>();
    ArrayList<String> cuscityName = new ArrayList<>();
    ArrayList<String> cusphone = new ArrayList<>();
    ArrayList<String> cuslatitude = new ArrayList<>();
    ArrayList<String> cuslongitude = new ArrayList<>();
    ArrayList<String> cusareaName = new ArrayList<>();
    ArrayList<String> cussubareaName = new ArrayList<>();
    ArrayList<String> cuschannelName = new ArrayList<>();
    ArrayList<String> cussubchannelName = new ArrayList<>();
    ArrayList<String> cusgroupName = new ArrayList<>();
    ArrayList<String> cuscategoryName = new ArrayList<>();
    ArrayList<String> cusstoreStatusName = new ArrayList<>();
    ArrayList<String> cusstoreLocationName = new ArrayList<>();
    ArrayList<String> custopName = new ArrayList<>();
    ArrayList<String> cusjumlah_faktur_piutang = new ArrayList<>();
    ArrayList<String> cusjumlah_faktur_sudah_jatuh_tempo = new ArrayList<>();
    ArrayList<String> cussaldo_piutang  = new ArrayList<>();
    ArrayList<String> cussaldo_piutang_sudah_jatuh_tempo  = new ArrayList<>();
    ArrayList<String> custanggal_jatuh_tempo_berikutnya  = new ArrayList<>();
    ArrayList<String> cuscredit_limit  = new ArrayList<>();
    ArrayList<String> cusomzet_bulan_lalu  = new ArrayList<>();
    ArrayList<String> cusomzet_dua_bulan_lalu  = new ArrayList<>();
    ArrayList<String> cusomzet_rata2  = new ArrayList<>();
    ArrayList<String> cusjumlah_item_dibeli_bulan_lalu  = new ArrayList<>();
    ArrayList<String> cusjumlah_item_dibeli_dua_bulan_lalu  = new ArrayList<>();
    ArrayList<String> cusrata2_item_dibeli  = new ArrayList<>();
    ArrayList<String> cuskode_barang_paling_banyak_dibeli  = new ArrayList<>();
    ArrayList<String> cusrangking_bulan_lalu  = new ArrayList<>();
    ArrayList<String> cusrangking_dua_bulan_lalu  = new ArrayList<>();
    ArrayList<String> cuscatatan  = new ArrayList<>();
    ArrayList<String> cushari_kunjungan  = new ArrayList<>();
    ArrayList<String> cussudah_order  = new ArrayList<>();
    ArrayList<String> cusomzet_1  = new ArrayList<>();
    ArrayList<String> cusomzet_2  = new ArrayList<>();
    ArrayList<String> cusomzet_3  = new ArrayList<>();
    ArrayList<String> cusomzet_4  = new ArrayList<>();
    ArrayList<String> cusomzet_5  = new ArrayList<>();
    ArrayList<String> cusomzet_6  = new ArrayList<>();
    ArrayList<String> cusomzet_7  = new ArrayList<>();
    ArrayList<String> cusomzet_8  = new ArrayList<>();
    ArrayList<String> cusomzet_9  = new ArrayList<>();
    ArrayList<String> cusomzet_10  = new ArrayList<>();
    ArrayList<String> cusomzet_11  = new ArrayList<>();
    ArrayList<String> cusomzet_12 = new ArrayList<>();
    ArrayList<String> cussubtype = new ArrayList<>();


    /**
     * Header of the current visit's order, filled by selectorderhbysalesordernumber.
     * onListItemClick uses it to restore the check-in, check-out and pause display, and the pause
     * handler reads holdtimeStop to allow only one pause.
     */
    ArrayList<String> oh_salesNomorOrder = new ArrayList<>();
    ArrayList<String> oh_customerID = new ArrayList<>();
    ArrayList<String> oh_salesmanID = new ArrayList<>();
    ArrayList<String> oh_tanggal = new ArrayList<>();
    ArrayList<String> oh_checkintime = new ArrayList<>();
    ArrayList<String> oh_holdtimeStart = new ArrayList<>();
    ArrayList<String> oh_holdtimeStop = new ArrayList<>();
    ArrayList<String> oh_checkouttime = new ArrayList<>();
    ArrayList<String> oh_isHold = new ArrayList<>();
    ArrayList<String> oh_lamakredit = new ArrayList<>();
    ArrayList<String> oh_customerName = new ArrayList<>();
    ArrayList<String> oh_address = new ArrayList<>();
    ArrayList<String> oh_latitudein = new ArrayList<>();
    ArrayList<String> oh_longitudein = new ArrayList<>();
    ArrayList<String> oh_latitudeout = new ArrayList<>();
    ArrayList<String> oh_longitudeout = new ArrayList<>();
    ArrayList<String> oh_deviceID = new ArrayList<>();
    ArrayList<String> oh_sudahPhoto = new ArrayList<>();
    ArrayList<String> oh_sudahBarcode = new ArrayList<>();
    ArrayList<String> oh_sudahNFC = new ArrayList<>();
    ArrayList<String> oh_kodeTC = new ArrayList<>();
    ArrayList<String> oh_orderType = new ArrayList<>();
    ArrayList<String> oh_discountNota = new ArrayList<>();
    ArrayList<String> oh_orderDeviance = new ArrayList<>();
    ArrayList<String> oh_isNOO = new ArrayList<>();
    ArrayList<String> oh_isRoutePlan = new ArrayList<>();
    ArrayList<String> oh_status = new ArrayList<>();

    /**
     * Header rows for uploading. selectorderh fills them with one customer's headers and
     * selectorderhdivision with all checked-out route-plan visits; both clear and overwrite the
     * same lists, so their readers must use them right after the fill.
     */
    ArrayList<String> array_orderh_salesNomorOrder = new ArrayList<>();
    ArrayList<String> array_orderh_customerID = new ArrayList<>();
    ArrayList<String> array_orderh_salesmanID = new ArrayList<>();
    ArrayList<String> array_orderh_divisionID = new ArrayList<>();
    ArrayList<String> array_orderh_tanggal = new ArrayList<>();
    ArrayList<String> array_orderh_checkintime = new ArrayList<>();
    ArrayList<String> array_orderh_holdtimeStart = new ArrayList<>();
    ArrayList<String> array_orderh_holdtimeStop = new ArrayList<>();
    ArrayList<String> array_orderh_checkouttime = new ArrayList<>();
    ArrayList<String> array_orderh_isHold = new ArrayList<>();
    ArrayList<String> array_orderh_lamakredit = new ArrayList<>();
    ArrayList<String> array_orderh_customerName = new ArrayList<>();
    ArrayList<String> array_orderh_address = new ArrayList<>();
    ArrayList<String> array_orderh_latitudein = new ArrayList<>();
    ArrayList<String> array_orderh_longitudein = new ArrayList<>();
    ArrayList<String> array_orderh_latitudeout = new ArrayList<>();
    ArrayList<String> array_orderh_longitudeout = new ArrayList<>();
    ArrayList<String> array_orderh_deviceID = new ArrayList<>();
    ArrayList<String> array_orderh_sudahPhoto = new ArrayList<>();
    ArrayList<String> array_orderh_sudahBarcode = new ArrayList<>();
    ArrayList<String> array_orderh_sudahNFC = new ArrayList<>();
    ArrayList<String> array_orderh_kodeTC = new ArrayList<>();
    ArrayList<String> array_orderh_orderType = new ArrayList<>();
    ArrayList<String> array_orderh_discountNota = new ArrayList<>();
    ArrayList<String> array_orderh_orderDeviance = new ArrayList<>();
    ArrayList<String> array_orderh_isNOO = new ArrayList<>();
    ArrayList<String> array_orderh_isRoutePlan = new ArrayList<>();
    ArrayList<String> array_orderh_status = new ArrayList<>();
    ArrayList<String> array_orderh_keterangan = new ArrayList<>();

    /**
     * Lines of one order, refilled by selectorderd for each header while UploadDetails builds its
     * feed.
     */
    ArrayList<String> array_orderd_salesNomorOrder = new ArrayList<>();
    ArrayList<String> array_orderd_productID = new ArrayList<>();
    ArrayList<String> array_orderd_productName = new ArrayList<>();
    ArrayList<String> array_orderd_uom1 = new ArrayList<>();
    ArrayList<String> array_orderd_uom2 = new ArrayList<>();
    ArrayList<String> array_orderd_uom3 = new ArrayList<>();
    ArrayList<String> array_orderd_uom4 = new ArrayList<>();
    ArrayList<String> array_orderd_uom1qty = new ArrayList<>();
    ArrayList<String> array_orderd_uom2qty = new ArrayList<>();
    ArrayList<String> array_orderd_uom3qty = new ArrayList<>();
    ArrayList<String> array_orderd_uom4qty = new ArrayList<>();
    ArrayList<String> array_orderd_sellingPrice = new ArrayList<>();
    ArrayList<String> array_orderd_lineDiscount = new ArrayList<>();
    ArrayList<String> array_orderd_freeGood = new ArrayList<>();
    /**
     * Mandatory product codes of the customer's subtype, loaded at check-out when the must-have
     * parameter is Y.
     */
    ArrayList<String> ar_productID  = new ArrayList<>();
    /**
     * prgDialog is made non-cancelable in onCreate and covers the screen while the unlock request
     * is running.
     */
    private ProgressDialog prgDialog,prodial;
    String suksesnewcustomer;
    String suksesrcrgps;
    /**
     * salesmanType is decided in onCreate and only chooses title, color and row format there.
     * str_salesmanType, set in onResume from tbl_temp, is the prefix of every order and return
     * number built in this class.
     */
    String salesmanType;
    /**
     * str_customerID is the customer picked in the list and is sent with the unlock request.
     */
    String str_customerID,str_customerName;
    String str_salesmanType;
    String str_temp_salesmanType;
    /**
     * Catatan of the customer last looked up by selectCustomerByID. A value of 1 gives status NC
     * in the list; a value of 2 writes isRoutePlan N on check-in.
     */
    String str_catatan;
    /*import tbl_temp*/

    ArrayList<String> temp_salesmanID  = new ArrayList<>();
    /**
     * Row 1 of tbl_temp, the selection shared between screens. selecttemp refills these lists and
     * callers read index 0, so the row must exist whenever this screen is used.
     */
    ArrayList<String> temp_salesmanName  = new ArrayList<>();
    ArrayList<String> temp_salesmanDivision  = new ArrayList<>();
    ArrayList<String> temp_salesmanType  = new ArrayList<>();
    ArrayList<String> temp_customerID  = new ArrayList<>();
    ArrayList<String> temp_customerName  = new ArrayList<>();
    ArrayList<String> temp_productID  = new ArrayList<>();
    ArrayList<String> temp_productName  = new ArrayList<>();

    /**
     * Copies of index 0 of the temp lists taken in onCreate. The customer list query, the salesman
     * lookups and the customer updates filter on these copies.
     */
    String str_temp_salesmanID;
    String str_temp_salesmanName;
    String str_temp_salesmanDivision;
    String str_temp_customerID;
    String str_temp_customerName;
    String str_temp_productID;
    String str_temp_productName;
    /**
     * Device identifier from TelephonyManager, matched against the deviceID column of the customer
     * and salesman tables.
     */
    String str_temp_deviceid;
    /**
     * txt_checkinname shows the chosen customer and stays empty until a row is clicked. txt_pause
     * shows PAUSED while the visit is on hold, and the check-in, pause and check-out handlers test
     * that text.
     */
    TextView txt_checkinname,txt_pause;
    private EditText ed;
    /**
     * The single watcher attached to the search box; onResume removes it before adding a new one.
     */
    private TextWatcher searchWatcher;
    /**
     * Static gross total of one order, reset and summed by perhitunganDiskon over non-free lines
     * and read immediately after as the gross amount of the cloud feed entry.
     */
    public static double tot_pembelian1;
    /**
     * Progress dialog shown by UploadDetails while its background work runs.
     */
    private ProgressDialog pDialog;
    public static String addressline_sales;
    public static String locality_sales;
    public static String postalcode_sales;
    public static String country_sales;
    /* GPS */
    public static String latitude_sales;
    /**
     * latitude_sales and longitude_sales hold the last fix as text from selectGPS. They keep their
     * earlier value when no fix is available, and check-in refuses the values 0 or 0.0.
     */
    public static String longitude_sales;

    @Override
    protected void onCreate(Bundle savedinstancestate)
    {

        // Theme and window features are set before super.onCreate and setContentView;
        // requestFeature must be called before content is added, otherwise the platform throws.
        setTheme(R.style.AppTheme);
        super.onCreate(savedinstancestate);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.transactioncheckinout);

        // Only when mode_coding is false is an ExceptionHandler installed as the default handler
        // for uncaught exceptions on this thread.
        ModeCoding mode_coding=new ModeCoding();

        if(!mode_coding.mode_coding){
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TransactionCheckInOut.this));
        }

        // ListActivity does not provide a support action bar, so an AppCompatDelegate hosts the
        // toolbar. The callback ignores support action modes, and returning null leaves no custom
        // action mode started.
        AppCompatCallback ac = new AppCompatCallback() {
            @Override
            public void onSupportActionModeStarted(ActionMode actionMode) {

            }

            @Override
            public void onSupportActionModeFinished(ActionMode actionMode) {

            }

            @Override
            public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
                return null;
            }
        };
        AppCompatDelegate acd = AppCompatDelegate.create(this, ac);
        acd.onCreate(savedinstancestate);
        acd.setContentView(R.layout.transactioncheckinout);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        acd.setSupportActionBar(myToolbar);
        acd.getSupportActionBar().setTitle("Transaction Check In/Out");
        // refreshData reloads the shared parameters, so the salesman type tested next and the
        // order-by-sequence flag read in the drawer handlers are current.
        ParameterUtil.refreshData(getApplicationContext());
        // A TO salesman gets a drawer with only the Transaction TO entry; anyone else gets both
        // transaction entries, told apart by identifiers 1 and 11.
        if(ParameterUtil.getSalesmanType().equals("TO"))
        {
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withSavedInstance(savedinstancestate)
                    .withDisplayBelowStatusBar(true)
                    .withTranslucentStatusBar(false)
                    .withToolbar(myToolbar)
                    .withDrawerLayout(R.layout.material_drawer_fits_not)
                    .addDrawerItems
                            (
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
                    .addStickyDrawerItems
                            (
                                    new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
                                    new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false)

                            )
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            boolean returningValue = true;
                            switch ((int) drawerItem.getIdentifier()){
                                case 99:
                                    Intent home=new Intent(getApplicationContext(),Main2Activity.class);
                                    startActivity(home);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 0:
                                    Intent customer=new Intent(getApplicationContext(),Customer.class);
                                    startActivity(customer);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 1:
                                    // Transaction TO reopens the transaction screen, the
                                    // by-sequence variant when that parameter is Y, then stores TO
                                    // in tbl_temp row 1. The new screen reads that row in its
                                    // onCreate, which runs after this handler returns, so it sees
                                    // TO.
                                    if(ParameterUtil.getOrderBySequence().equals("Y"))
                                    {
                                        Intent m=new Intent(getApplicationContext(),TransactionCheckInOutBySequence.class);
                                        startActivity(m);
                                    }
                                    else
                                    {
                                        Intent m=new Intent(getApplicationContext(),TransactionCheckInOut.class);
                                        startActivity(m);
                                    }
                                    mydb = TransactionCheckInOut.this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    finish();
                                    returningValue = false;
                                    break;
                                case 2:
                                    Intent product=new Intent(getApplicationContext(),Product.class);
                                    startActivity(product);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 3:
                                    Intent salesman=new Intent(getApplicationContext(),SalesmanActivity.class);
                                    startActivity(salesman);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 4:
                                    Intent AccReceivable=new Intent(getApplicationContext(),AccountReceivable.class);
                                    startActivity(AccReceivable);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 5:
                                    Intent promo=new Intent(getApplicationContext(),Promotion.class);
                                    startActivity(promo);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 6:
                                    Intent questionnare=new Intent(getApplicationContext(),FirstActivity.class);
                                    startActivity(questionnare);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 7:
                                    Intent consumerpromoIntent=new Intent(getApplicationContext(),consumerpromo.class);
                                    startActivity(consumerpromoIntent);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 98:
                                    // finishAffinity closes this screen and the screens below it
                                    // in the same task.
                                    finishAffinity();
                                    returningValue = false;
                                    break;
                                case 100:
                                    Intent admin=new Intent(getApplicationContext(),Admin_Login.class);
                                    startActivity(admin);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 101:
                                    // Contact information opens a dialog over this screen without
                                    // leaving it.
                                    final Dialog dialog101 = new Dialog(TransactionCheckInOut.this);
                                    dialog101.setContentView(R.layout.dialog_contactinformation);
                                    dialog101.show();
                                    returningValue = false;
                                    break;
                            }
                            return returningValue ;
                        }
                    })
                    .build();
        }
        else
        {
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withSavedInstance(savedinstancestate)
                    .withDisplayBelowStatusBar(true)
                    .withTranslucentStatusBar(false)
                    .withToolbar(myToolbar)
                    .withDrawerLayout(R.layout.material_drawer_fits_not)
                    .addDrawerItems
                            (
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
                    .addStickyDrawerItems
                            (
                                    new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
                                    new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false)
                            )
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            boolean returningValue = true;
                            switch ((int) drawerItem.getIdentifier()){
                                case 99:
                                    Intent home=new Intent(getApplicationContext(),Main2Activity.class);
                                    startActivity(home);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 0:
                                    Intent customer=new Intent(getApplicationContext(),Customer.class);
                                    startActivity(customer);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 1:
                                    if(ParameterUtil.getOrderBySequence().equals("Y"))
                                    {
                                        Intent m=new Intent(getApplicationContext(),TransactionCheckInOutBySequence.class);
                                        startActivity(m);
                                    }
                                    else
                                    {
                                        Intent m=new Intent(getApplicationContext(),TransactionCheckInOut.class);
                                        startActivity(m);
                                    }
                                    mydb = TransactionCheckInOut.this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    finish();
                                    returningValue = false;
                                    break;
                                case 11:
                                    // Canvass entry: same target screen as entry 1, but it stores
                                    // CV in tbl_temp, which switches the reopened screen to
                                    // canvass title, color and order prefix.
                                    if(ParameterUtil.getOrderBySequence().equals("Y"))
                                    {
                                        Intent m=new Intent(getApplicationContext(),TransactionCheckInOutBySequence.class);
                                        startActivity(m);
                                    }
                                    else
                                    {
                                        Intent m=new Intent(getApplicationContext(),TransactionCheckInOut.class);
                                        startActivity(m);
                                    }
                                    mydb = TransactionCheckInOut.this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();
                                    finish();
                                    returningValue = false;
                                    break;
                                case 2:
                                    Intent product=new Intent(getApplicationContext(),Product.class);
                                    startActivity(product);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 3:
                                    Intent salesman=new Intent(getApplicationContext(),SalesmanActivity.class);
                                    startActivity(salesman);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 4:
                                    Intent AccReceivable=new Intent(getApplicationContext(),AccountReceivable.class);
                                    startActivity(AccReceivable);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 5:
                                    Intent promo=new Intent(getApplicationContext(),Promotion.class);
                                    startActivity(promo);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 6:
                                    Intent questionnare=new Intent(getApplicationContext(),FirstActivity.class);
                                    startActivity(questionnare);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 7:
                                    Intent consumerpromoIntent=new Intent(getApplicationContext(),consumerpromo.class);
                                    startActivity(consumerpromoIntent);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 98:
                                    finishAffinity();
                                    returningValue = false;
                                    break;
                                case 100:
                                    Intent admin=new Intent(getApplicationContext(),Admin_Login.class);
                                    startActivity(admin);
                                    finish();
                                    returningValue = false;
                                    break;
                                case 101:
                                    final Dialog dialog101 = new Dialog(TransactionCheckInOut.this);
                                    dialog101.setContentView(R.layout.dialog_contactinformation);
                                    dialog101.show();
                                    returningValue = false;
                                    break;
                            }
                            return returningValue ;
                        }
                    })
                    .build();

        }

        // Buttons are bound here and again in onResume; only edit_checkout gets a long-click
        // handler, which offers to reset a check-out.
        edit_checkin = (Button)findViewById(R.id.edit_checkin);
        edit_checkin.setOnClickListener(this);
        edit_checkout = (Button)findViewById(R.id.edit_checkout);
        edit_checkout.setOnClickListener(this);
        edit_checkout.setOnLongClickListener(this);
        ed = (EditText) findViewById(R.id.edit_text_searchbar);
        ed.setImeOptions(268435456);
        txt_checkinname = (TextView)findViewById(R.id.txt_checkinname);
        txt_pause = (TextView)findViewById(R.id.txt_pause);
        btn_pause = (Button)findViewById(R.id.btn_pause);
        btn_pause.setOnClickListener(this);
        btn_unlock = (Button)findViewById(R.id.btn_unlock);
        // Set Cancelable as False
        prgDialog = new ProgressDialog(this);

        // Non-cancelable, so the user cannot dismiss it while the unlock request is pending; the
        // response callbacks dismiss it.
        prgDialog.setCancelable(false);

        // appname is chosen from Nexile.PRINCIPAL and becomes the title of the confirmation
        // dialogs.
        Nexile ne = new Nexile();

        if(ne.PRINCIPAL.equals("PVM"))
        {
            appname="PV-Pro";
        }
        else
        {
            appname="NexMile";
        }

        /* ambil tbl_temp */

        selecttblcustomer();
        // Reads tbl_temp row 1; the get(0) calls below throw when that row is missing, so the row
        // is a precondition of this screen.
        selecttemp();
        str_temp_salesmanID     = temp_salesmanID.get(0);
        str_temp_salesmanName   = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType   = temp_salesmanType.get(0);
        str_temp_customerID     = temp_customerID.get(0);
        str_temp_customerName   = temp_customerName.get(0);
        str_temp_productID      = temp_productID.get(0);
        str_temp_productName    = temp_productName.get(0);

        /* End ambil tbl_temp */

        /* untuk mengambil deviceid*/

        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission; the value becomes the device filter of the
        // customer and salesman queries.
        str_temp_deviceid = tManager.getDeviceId();

        /* UNTUK MENGECEK salesmanType MANA  */
        if(str_temp_salesmanType.equals("TO"))
        {
            // Any type other than TO is handled as canvass. setSelection with false marks the
            // drawer entry without firing its click handler, so the screen does not restart
            // itself.
            salesmanType="TO";
            acd.getSupportActionBar().setTitle("Transaction Check In/Out - Taking Order");
            acd.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.to)));
            result.setSelection(1L, false);
        }
        else
        {
            salesmanType="CV";
            acd.getSupportActionBar().setTitle("Transaction Check In/Out - Canvass");
            acd.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.canvass)));
            result.setSelection(11L, false);
        }

        /* import tbl_parameter */
        selectparameter();

        // Values used by the unlock request and the uploads; selectparameter above must have found
        // parameter row 1, otherwise get(0) throws.
        str_companyID       = ""+apcompanyID.get(0).toString();
        str_branchID        = ""+apbranchID.get(0).toString();
        str_deviceID        = ""+ str_temp_deviceid.toString();
        ipserver            = ""+ apipserver.get(0).toString();



        // Snapshots of the full customer list taken before any filtering. The watcher below always
        // filters these arrays, while the list_ fields are cleared and refilled with the matches,
        // so deleting characters brings customers back.
        final String[] lv_arraycustomerID = list_customerID.toArray (new String[list_customerID.size()]);
        final String[] lv_arraycustomerName = list_customerName.toArray (new String[list_customerName.size()]);
        final String[] lv_arrayaddress = list_address.toArray (new String[list_address.size()]);
        final String[] lv_arraysudahorder =  list_sudah_order.toArray (new String[list_sudah_order.size()]);

        // Builds one display row per customer and picks its status. Later checks overwrite earlier
        // ones, so the precedence is EF, then C, then NC, then NV.
        list_tampung.clear();
        for (int i = 0; i < lv_arraycustomerID.length; i++) {
            int ac2 = 0;
            String status = "NV";
            // selectCustomerByID sets str_catatan for this customer; a catatan of 1 gives NC.
            selectCustomerByID(lv_arraycustomerID[i]);

            if (str_catatan.equals("1")) {
                status = "NC";
            }
            // Any checked-out header for this customer counts as a call and gives C.
            ac2 = countActualCall(lv_arraycustomerID[i]);

            if (ac2 > 0){
                status = "C";
            }


            // sorderhwhere finds this customer's checked-out orders that have at least one line
            // and a blank kodeTC; any such order gives EF.
            ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);

            if (orderh.size() > 0){
                status = "EF";
            }
            // Example for TO with ID C01, name Toko A, address Jl 1, sudah_order * and status C:
            // C01 - Toko A, a line break, then Jl 1*~C. Canvass rows leave out the sudah_order
            // marker.
            if (salesmanType.equals("TO")){
                list_tampung.add(lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i]).concat(lv_arraysudahorder[i]).concat("~" + status));
            }else {
                list_tampung.add(lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i]).concat("~" + status));
            }
        }


        String[] lv_arrayarray = list_tampung.toArray (new String[list_tampung.size()]);

        // The adapter gets the full list here, and the list_ fields still hold every customer, so
        // a click position matches before any search.
        setListAdapter(new ArrayAdapterListCust(this, lv_arrayarray));

        try {
            ed.addTextChangedListener(searchWatcher = new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                    // Each change clears the list_ fields and refills them with the matches only,
                    // in the same order as the display rows, which keeps click positions aligned
                    // with the visible list.
                    textlength=ed.getText().length();
                    list_customerID.clear();
                    list_customerName.clear();
                    list_address.clear();
                    list_sudah_order.clear();
                    list_tampung.clear();



                    for(int i=0;i<lv_arraycustomerID.length;i++)
                    {


                        // A combined text shorter than the query cannot contain it. Example: a
                        // 10-character query against name, ID and address totalling 8 characters
                        // is skipped without any database lookup.
                        if (textlength <= lv_arraycustomerName[i].length() + lv_arraycustomerID[i].length() + lv_arrayaddress[i].length()) {

                            // The status is computed for every customer that passes the length
                            // test, before the contains test, so each keystroke runs three lookups
                            // per such customer whether it matches or not.
                            int ac = 0;
                            String status = "NV";
                            selectCustomerByID(lv_arraycustomerID[i]);

                            if (str_catatan.equals("1")) {
                                status = "NC";
                            }
                            ac = countActualCall(lv_arraycustomerID[i]);

                            if (ac > 0){
                                status = "C";
                            }


                            ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);

                            if (orderh.size() > 0){
                                status = "EF";
                            }

                            // Case-insensitive match on name, ID and address joined without
                            // separators, so a query may span a boundary: name Toko and ID C01
                            // give TokoC01, which matches koc0.
                            if ((lv_arraycustomerName[i].concat(lv_arraycustomerID[i]).concat(lv_arrayaddress[i])).toLowerCase().contains(ed.getText().toString().toLowerCase())) {

                                if (salesmanType.equals("TO"))
                                {
                                    list_tampung.add(lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i]).concat(lv_arraysudahorder[i]).concat("~" + status));
                                    list_customerID.add(lv_arraycustomerID[i]);
                                    list_customerName.add(lv_arraycustomerName[i]);
                                    list_address.add(lv_arrayaddress[i]);
                                    list_sudah_order.add(lv_arraysudahorder[i]);
                                }
                                else
                                {
                                    list_tampung.add(lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i]).concat("~" + status));
                                    list_customerID.add(lv_arraycustomerID[i]);
                                    list_customerName.add(lv_arraycustomerName[i]);
                                    list_address.add(lv_arrayaddress[i]);
                                    list_sudah_order.add(lv_arraysudahorder[i]);
                                }

                            }
                        }
                    }

                    String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);
                // The adapter is replaced with the filtered rows on every keystroke.
                setListAdapter(new ArrayAdapterListCust(
                            TransactionCheckInOut.this,
                            lv_arrayarray));
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            }
            );
        }catch (Exception e)
        {
            e.printStackTrace();
        }



        // Check-in mode 3 (Deviance) can be unlocked by the server
        if(apcheckinmode.get(0).equals("3"))
        {
            // In check-in mode 3 the unlock button is visible from the start; onListItemClick
            // later shows or hides it depending on whether the chosen customer has a check-in.
            btn_unlock.setVisibility(View.VISIBLE);
        }



        btn_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The progress dialog blocks the screen until one of the response callbacks
                // dismisses it.
                prgDialog.setTitle("Checking With Server");
                prgDialog.setMessage("Please wait..");
                prgDialog.show();

                AsyncHttpClient client = new AsyncHttpClient();

                RequestParams params = new RequestParams();
                // Action cekUnlockDeviance asks the server whether this salesman may check in to
                // the picked customer; the reply is Y or N.
                params.put("action", "cekUnlockDeviance");
                params.put("companyId", "" + str_companyID);
                params.put("branchId", "" + str_branchID);
                params.put("deviceId", "" + str_deviceID);
                params.put("salesmanId", "" + str_temp_salesmanID);
                params.put("divisionId", "" + str_temp_salesmanDivision);
                params.put("customerId", "" + str_customerID);

                Log.d("asdasd", "companyID" + str_companyID);
                Log.d("asdasd", "branchId" + str_branchID);
                Log.d("asdasd", "deviceId" + str_deviceID);
                Log.d("asdasd", "salesmanId" + str_temp_salesmanID);
                Log.d("asdasd", "divisionId" + str_temp_salesmanDivision);
                Log.d("asdasd", "customerId" + str_temp_customerID);
                // The button is hidden before the request is sent, so one tap sends one request; a
                // later list click can show it again.
                btn_unlock.setVisibility(View.GONE);
                // The response handler is created on the main thread, so the loopj callbacks run
                // there and may touch dialogs and views directly.
                client.post("http://"+ipserver+"/nexdist/NexileDataInterchange", params,
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(String response) {
                                prgDialog.dismiss();


                                // Y continues into the same check-in flow as the check-in button,
                                // except that no distance to the customer is measured.
                                if (response.equals("Y")) {
                                    try {

                                        /* Mengecek sudah Isi customer belum?*/
                                        if(txt_checkinname.getText().toString().length() > 0) {

                                        // A check-in text under 5 characters means this visit has
                                        // no check-in yet, so the confirmation dialog follows;
                                        // otherwise the visit is continued in the else branch
                                        // below.
                                        if (edit_checkin.getText().toString().equals("") || edit_checkin.getText().toString().length() < 5) {

                                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                int which) {
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                        // Yes button clicked

                                                        try {
                                                        // Refreshes GPS, tbl_temp, parameters and the chosen
                                                        // customer's details so the headers written below
                                                        // use current values.
                                                        selectGPS();

                                                        selecttemp();
                                                        selectparameter();
                                                        selecttblcustomerwithcustomerid();
                                                        System.out.println("latitude :" + latitude_sales);
                                                        System.out.println("longitude :" + longitude_sales);
                                                        System.out.println("customerID :" + temp_customerID.get(0));

                                                        /*Ambil Tanggal*/

                                                        mydb = TransactionCheckInOut.this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                                        //select salesman
                                                        Cursor allrows = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
                                                                new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
                                                        // tanggal becomes datafeed_date of the matching
                                                        // salesman row; with several rows the last one wins,
                                                        // and with none tanggal keeps its earlier value.
                                                        Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");
                                                        if (allrows.moveToFirst()) {
                                                            do {
                                                                tanggal = allrows.getString(idx_datafeed_date);

                                                            } while (allrows.moveToNext());
                                                        }
                                                        allrows.close();

                                                        /* Ambil Jam*/
                                                        SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                                        // jam is read in GMT and shifted by the gmt
                                                        // parameter in whole hours, wrapping past midnight.
                                                        // Example: 17:45 GMT with gmt 7 gives 24, which
                                                        // wraps to 0 and is written 00:45; 02:30 with gmt 7
                                                        // gives 09:30.
                                                        hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));

                                                        jam = "" + hourFormatGmt.format(new Date());
                                                        String waktu = jam.substring(0, 2);
                                                        String waktu2 = jam.substring(2);
                                                        int waktu_int = Integer.parseInt(waktu);

                                                        // An empty gmt parameter stops the check-in: the
                                                        // Exit screen opens, and break leaves the switch,
                                                        // skipping every later step of this case including
                                                        // the inserts.
                                                        if(apgmt.get(0).equals(""))
                                                        {

                                                            Toast.makeText(getApplicationContext(), "Parameter GMT belum diisi", Toast.LENGTH_SHORT).show();
                                                            Intent intent = new Intent(TransactionCheckInOut.this, Exit.class);
                                                            startActivityForResult(intent, 0);
                                                            break;
                                                        } else {
                                                            int gmt_int = Integer.parseInt(apgmt.get(0));
                                                            int total_waktu = waktu_int + gmt_int;
                                                            if (total_waktu >= 24) {
                                                                total_waktu = total_waktu - 24;
                                                                if (total_waktu < 10) {
                                                                    jam = "0" + total_waktu + "" + waktu2;
                                                                } else {
                                                                    jam = total_waktu + "" + waktu2;
                                                                }

                                                            } else {
                                                                if (total_waktu < 10) {
                                                                    jam = "0" + total_waktu + "" + waktu2;
                                                                } else {
                                                                    jam = total_waktu + "" + waktu2;
                                                                }
                                                            }
                                                        }
                                                        /*akhir mengambil jam*/

                                                        System.out.println("tanggal:"+tanggal);
                                                        System.out.println("jam:"+jam);

                                                        // checkorderh fills arraychecksalesnomororder with
                                                        // this visit's header if one exists; an empty list
                                                        // means a first check-in.
                                                        checkorderh();
                                                        } catch (Exception e) {
                                                            StringWriter sw = new StringWriter();
                                                            e.printStackTrace(new PrintWriter(sw));
                                                            String stacktrace = sw.toString();
                                                            Helper.writeLog(TransactionCheckInOut.this, stacktrace, Nexile.COMPANY_NAME);
                                                        }
                                                        System.out.println("arraychecksalesnomororder:|"+arraychecksalesnomororder+"|");
                                                        // A header is inserted only on the first check-in,
                                                        // so confirming check-in again never adds a second
                                                        // header for the same visit key.
                                                        if(arraychecksalesnomororder.isEmpty()){

                                                            System.out.println("masuk orderh insert");

                                                            System.out.println("temp_salesmanID"+temp_salesmanID.get(0));
                                                            System.out.println("temp_salesmandivision"+temp_salesmanDivision.get(0));
                                                            System.out.println("temp_customerID"+temp_customerID.get(0));
                                                            System.out.println("custopName"+custopName.get(0));
                                                            System.out.println("cuscustomerName"+cuscustomerName.get(0));
                                                            System.out.println("cusaddress"+cusaddress.get(0));
                                                            System.out.println("cusdeviceID"+cusdeviceID.get(0));
                                                            System.out.println("temp_salesmanType"+temp_salesmanType.get(0));

                                                            //customer where customerID = customerID.get(0)
                                                            selectCustomerByID(temp_customerID.get(0));

                                                            // A customer ID containing the salesman ID followed
                                                            // by BARU0 marks a new outlet: isNOO Y and
                                                            // isRoutePlan N. Example: salesman S1 and customer
                                                            // S1BARU001. Otherwise catatan 2 gives N and N, and
                                                            // anything else N and Y.
                                                            if((temp_customerID.get(0).contains(temp_salesmanID.get(0) + "BARU0"))) {
                                                                str_isNOO = "Y";
                                                                str_isRoutePlan = "N";
                                                            }
                                                            else if(str_catatan.equals("2")) {
                                                                str_isNOO = "N";
                                                                str_isRoutePlan = "N";
                                                            }
                                                            else  {
                                                                str_isNOO = "N";
                                                                str_isRoutePlan = "Y";
                                                            }

                                                            System.out.println("latitude_sales :" + latitude_sales);
                                                            System.out.println("longitude_sales :" + longitude_sales);
                                                            System.out.println("cuslatitude :" + cuslatitude.get(0));
                                                            System.out.println("cuslongitude :" + cuslongitude.get(0));

                                                            try {
                                                                // The then-branch is empty; the else-branch runs
                                                                // when the salesman position is 0 or 0.0, or the
                                                                // customer position is 0, 0.0 or empty, and ends the
                                                                // check-in before anything is inserted.
                                                                if (!((latitude_sales.equals("0")) || (longitude_sales.equals("0")) ||
                                                                        (latitude_sales.equals("0.0")) || (longitude_sales.equals("0.0")) ||
                                                                        (cuslatitude.get(0).equals("0")) || (cuslongitude.get(0).equals("0")) ||
                                                                        (cuslatitude.get(0).equals("")) || (cuslongitude.get(0).equals("")) ||
                                                                        (cuslatitude.get(0).equals("0.0")) || (cuslongitude.get(0).equals("0.0")))) {

                                                                } else {
                                                                    System.out.println("latlong kosong");
                                                                    Toast.makeText(getApplicationContext(), "Latitude Longitude kosong \r\nlihat setting GPS Anda\r\natau latitude longitude customer baru masih kosong", Toast.LENGTH_SHORT).show();
                                                                    Intent intent = new Intent(TransactionCheckInOut.this, Exit.class);
                                                                    startActivityForResult(intent, 0);
                                                                    break;
                                                                }
                                                            } catch (Exception e) {
                                                                StringWriter sw = new StringWriter();
                                                                e.printStackTrace(new PrintWriter(sw));
                                                                String stacktrace = sw.toString();
                                                                Helper.writeLog(TransactionCheckInOut.this, stacktrace, Nexile.COMPANY_NAME);
                                                            }
                                                            // Writes the header with jam, tanggal, the GPS
                                                            // position and the flags chosen above.
                                                            insertorderh();

                                                        }

                                                        // The return header is checked and inserted the same
                                                        // way, keyed by R in front of the order key.
                                                        checkreturh();
                                                        System.out.println("arraychecksalesnomorretur:|"+arraychecksalesnomorretur+"|");
                                                        if(arraychecksalesnomorretur.isEmpty()){
                                                            System.out.println("masuk returh insert");

                                                            insertreturh();

                                                        }

                                            // Filling the check-in text switches the button into
                                            // the checked-in state that the pause, check-out and
                                            // later check-in clicks test.
                                            edit_checkin.setText(tanggal + " " + jam);

                                            // The check-in mode parameter picks the screen that
                                            // collects proof of the visit; mode 5 lets the user
                                            // choose Barcode or Deviance in a dialog.
                                            String checkinmode= apcheckinmode.get(0).toString();
                                            if(checkinmode.equals("0"))
                                            {
                                                Intent b = new Intent(TransactionCheckInOut.this, Barcode.class);
                                                startActivity(b);
                                            } else if(checkinmode.equals("1"))
                                            {
                                                Intent b = new Intent(TransactionCheckInOut.this, Camera.class);
                                                startActivity(b);
                                            }
                                            else if(checkinmode.equals("2"))
                                            {
                                                Intent b = new Intent(TransactionCheckInOut.this, NFC.class);
                                                startActivity(b);
                                            }
                                            else if(checkinmode.equals("3"))
                                            {
                                                Intent b = new Intent(TransactionCheckInOut.this, Deviance.class);
                                                startActivity(b);
                                            }
                                            else if(checkinmode.equals("4"))
                                            {
                                                Intent b = new Intent(TransactionCheckInOut.this, Deviancecamera.class);
                                                startActivity(b);
                                            }
                                            else if(checkinmode.equals("5"))
                                            {
                                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                            case DialogInterface.BUTTON_POSITIVE:
                                                             //barcode
                                                                Intent b = new Intent(TransactionCheckInOut.this, Barcode.class);
                                                                startActivity(b);
                                                            break;

                                                            case DialogInterface.BUTTON_NEGATIVE:
                                                            //deviance
                                                                Intent c = new Intent(TransactionCheckInOut.this, Deviance.class);
                                                                startActivity(c);
                                                            break;
                                                               }
                                                            }
                                                        };
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOut.this);
                                                        builder.setTitle(""+appname).setIcon(R.drawable.segitiga)
                                                        .setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                                                        .setNegativeButton("Deviance", dialogClickListener).show();

                                            }



                                                        break;

                                 case DialogInterface.BUTTON_NEGATIVE:
                                            //No button clicked
                                            break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOut.this);
                        builder.setTitle(""+appname)
                                .setIcon(R.drawable.segitiga)
                                .setMessage("Anda Yakin Untuk CheckIn ?")
                                .setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener)
                                .show();


                    }
                                        else {
                                            // Already checked in: a paused or checked-out visit is
                                            // refused, otherwise the mode screen opens again
                                            // without writing anything.
                                            if (txt_pause.getText().toString().equals("PAUSED")) {
                                                Toast.makeText(getApplicationContext(), "Anda masih dalam posisi PAUSED", Toast.LENGTH_SHORT).show();
                                            } else if (edit_checkout.getText().toString().length() > 2) {
                                                Toast.makeText(getApplicationContext(), "Anda sudah Check Out", Toast.LENGTH_SHORT).show();
                                            } else {
                                                String checkinmode= apcheckinmode.get(0).toString();
                                                if(checkinmode.equals("0"))
                                                {
                                                    Intent b = new Intent(TransactionCheckInOut.this, Barcode.class);
                                                    startActivity(b);
                                                } else if(checkinmode.equals("1"))
                                                {
                                                    Intent b = new Intent(TransactionCheckInOut.this, Camera.class);
                                                    startActivity(b);
                                                }
                                                else if(checkinmode.equals("2"))
                                                {
                                                    Intent b = new Intent(TransactionCheckInOut.this, NFC.class);
                                                    startActivity(b);
                                                }
                                                else if(checkinmode.equals("3"))
                                                {
                                                    Intent b = new Intent(TransactionCheckInOut.this, Deviance.class);
                                                    startActivity(b);
                                                }
                                                else if(checkinmode.equals("4"))
                                                {
                                                    Intent b = new Intent(TransactionCheckInOut.this, Deviancecamera.class);
                                                    startActivity(b);
                                                }
                                                else if(checkinmode.equals("5"))
                                                {
                                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                case DialogInterface.BUTTON_POSITIVE:
                                                                    //barcode
                                                                    Intent b = new Intent(TransactionCheckInOut.this, Barcode.class);
                                                                    startActivity(b);
                                                                    break;

                                                                case DialogInterface.BUTTON_NEGATIVE:
                                                                    //deviance
                                                                    Intent c = new Intent(TransactionCheckInOut.this, Deviance.class);
                                                                    startActivity(c);
                                                                    break;
                                                            }
                                                        }
                                                    };
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOut.this);
                                                    builder.setTitle(""+appname).setIcon(R.drawable.segitiga)
                                                            .setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                                                            .setNegativeButton("Deviance", dialogClickListener).show();
                                                }
                                            }
                                        }



                                    }
                                        else {
                                            Toast.makeText(getApplicationContext(), "Anda belum memilih Customer", Toast.LENGTH_SHORT).show();
                                        }
                                } catch (Exception e) {
                                    StringWriter sw = new StringWriter();
                                    e.printStackTrace(new PrintWriter(sw));
                                    String stacktrace = sw.toString();
                                    Helper.writeLog(TransactionCheckInOut.this, stacktrace, Nexile.COMPANY_NAME);
                                }
                                } else if (response.equals("N")) {
                                    Toast.makeText(getApplicationContext(), "You are not authorized.",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "There is some problem when checking with server." ,
                                            Toast.LENGTH_SHORT).show();
                                }
                        }

                        // When error occured
                        @Override
                        public void onFailure(int statusCode, Throwable error, String content) {
                            // On failure the dialog closes and the HTTP status chooses the
                            // message; the unlock button stays hidden until a list click shows it
                            // again.
                            prgDialog.dismiss();
                            // When Http response code is '404'
                            if (statusCode == 404) {
                                Toast.makeText(getApplicationContext(), "Requested resource not found",
                                        Toast.LENGTH_LONG).show();
                            }
                            // When Http response code is '500'
                            else if (statusCode == 500) {
                                Toast.makeText(getApplicationContext(),
                                        "Something went wrong at server end",
                                        Toast.LENGTH_LONG).show();
                            }
                            // When Http response code other than 404, 500
                            else {
                                Toast.makeText(
                                        getApplicationContext(),
                                        "Error Occured \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
                                                + statusCode, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    });
            }
        });

    }





    @Override
    protected void onResume() {
        // Runs after onCreate and whenever the screen returns; it rebinds the views and rebuilds
        // the customer list so statuses reflect visits finished on other screens.
        super.onResume();
        edit_checkin = (Button) findViewById(R.id.edit_checkin);
        edit_checkin.setOnClickListener(this);
        edit_checkout = (Button) findViewById(R.id.edit_checkout);
        edit_checkout.setOnClickListener(this);
        ed = (EditText) findViewById(R.id.edit_text_searchbar);
        ed.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        txt_checkinname = (TextView) findViewById(R.id.txt_checkinname);
        txt_pause = (TextView) findViewById(R.id.txt_pause);
        btn_pause = (Button) findViewById(R.id.btn_pause);
        btn_pause.setOnClickListener(this);

        // The customer query filters on the str_temp_ salesman, device and division fields that
        // onCreate filled.
        selecttblcustomer();

        selecttemp();
        selectparameter();
        // str_salesmanType is assigned only here in this class. checkorderh, the inserts, pause,
        // check-out and reset build their keys from it, so those steps rely on onResume having
        // run.
        if(temp_salesmanType.get(0).equals("TO")) {
            str_salesmanType = "TO";
        }else{
            str_salesmanType = "CV";
        }

        // Fresh snapshots of the full list for the new watcher, taken before any filtering.
        final     String[] lv_arraycustomerID = list_customerID.toArray(new String[list_customerID.size()]);
        final    String[] lv_arraycustomerName = list_customerName.toArray(new String[list_customerName.size()]);
        final   String[] lv_arrayaddress = list_address.toArray(new String[list_address.size()]);
        final   String[] lv_arraysudahorder = list_sudah_order.toArray(new String[list_sudah_order.size()]);
        // Same status rules as in onCreate: EF over C over NC over NV.
        list_tampung.clear();
        for (int i=0;i<lv_arraycustomerID.length;i++){
            String status = "NV";
            selectCustomerByID(lv_arraycustomerID[i]);
            if(str_catatan.equals("1")){ // udah namun tidak closing
                status = "NC";

            }
            int ac = countActualCall(lv_arraycustomerID[i]);
            if(ac >0){
                status = "C";
            }
            ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);
            if(orderh.size() >0){
                status = "EF";
            }
            if(str_salesmanType.equals("TO")){
                list_tampung.add(lv_arraycustomerID[i].concat(" - "+lv_arraycustomerName[i]+" \r\n").concat(lv_arrayaddress[i]).concat(lv_arraysudahorder[i]).concat("~"+status));
            }else {
                list_tampung.add(lv_arraycustomerID[i].concat(" - "+lv_arraycustomerName[i]+" \r\n").concat(lv_arrayaddress[i]).concat("~"+status));
            }
        }

        String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);

        setListAdapter(new ArrayAdapterListCust(this, lv_arrayarray));


        try {
            // Removing the previous watcher keeps a single listener; otherwise every resume would
            // add another and each keystroke would rebuild the list once per attached watcher.
            if (searchWatcher != null) {
                ed.removeTextChangedListener(searchWatcher);
            }
            ed.addTextChangedListener(searchWatcher = new TextWatcher() {

                // rebuilds the customer list filtered by the search text
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    textlength = ed.getText().length();
                    list_customerID.clear();
                    list_customerName.clear();
                    list_address.clear();
                    list_sudah_order.clear();
                    list_tampung.clear();

                    for (int i = 0; i < lv_arraycustomerID.length; i++) {
                        // Customers whose combined name, ID and address is shorter than the
                        // typed text cannot match and are skipped.
                        if (textlength <= lv_arraycustomerName[i].length() + lv_arraycustomerID[i].length() + lv_arrayaddress[i].length()) {

                            // Name, ID and address joined without separators; the contains test
                            // below runs on its lowercase form.
                            final String search = lv_arraycustomerName[i].concat(lv_arraycustomerID[i]).concat(lv_arrayaddress[i]);
                            String status = "NV";
                            selectCustomerByID(lv_arraycustomerID[i]);
                            if(str_catatan.equals("1")){ // udah namun tidak closing
                                status = "NC";

                            }
                            int ac = countActualCall(lv_arraycustomerID[i]);
                            if(ac >0){
                                status = "C";
                                }

                            ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);
                            if(orderh.size() >0){
                                status = "EF";
                            }

                           // Both the combined text and the query are lowercased, so the match
                           // ignores case.
                           if(search.toLowerCase().contains(ed.getText().toString().toLowerCase())) {
                                if(str_salesmanType.equals("TO")){
                                    list_tampung.add(lv_arraycustomerID[i].concat(" - "+lv_arraycustomerName[i]+" \r\n").concat(lv_arrayaddress[i]).concat(lv_arraysudahorder[i]).concat("~"+status));
                                    list_customerID.add(lv_arraycustomerID[i]);
                                    list_customerName.add(lv_arraycustomerName[i]);
                                    list_address.add(lv_arrayaddress[i]);
                                    list_sudah_order.add(lv_arraysudahorder[i]);
                                }else {
                                    list_tampung.add(lv_arraycustomerID[i].concat(" - "+lv_arraycustomerName[i]+" \r\n").concat(lv_arrayaddress[i]).concat("~"+status));
                                    list_customerID.add(lv_arraycustomerID[i]);
                                    list_customerName.add(lv_arraycustomerName[i]);
                                    list_address.add(lv_arrayaddress[i]);
                                    list_sudah_order.add(lv_arraysudahorder[i]);
                                }
                            }

                        }
                    }

                    String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);
                    // The adapter is replaced with the filtered rows, matching the refilled list_
                    // fields.
                    setListAdapter(new ArrayAdapterListCust(TransactionCheckInOut.this, lv_arrayarray));

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Customer visit screen: handles check-in, pause and check-out of a visit.
     */


    @Override
    public void onClick(View v) {
// Check-in button. Refuses when no customer is chosen, asks for confirmation on a first check-in,
// or reopens the mode screen for a visit already checked in.
if(v == edit_checkin){
    try {
        // txt_checkinname stays empty until a list row is clicked.
        if (txt_checkinname.getText().toString().length() <= 0) {
            Toast.makeText(getApplicationContext(), "Anda belum memilih Customer", Toast.LENGTH_SHORT).show();
        } else if ((edit_checkin.getText().toString().equals("")) || (edit_checkin.getText().toString().length() < 5)) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                // Refreshes GPS, tbl_temp, parameters and customer details before
                                // the time, coordinate and distance checks.
                                selectGPS();
                                selecttemp();
                                selectparameter();
                                selecttblcustomerwithcustomerid();

                                System.out.println("latitude :" + latitude_sales);
                                System.out.println("longitude :" + longitude_sales);
                                System.out.println("customerID :" + temp_customerID.get(0));
                                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                // The salesman row is matched on salesman, device and division;
                                // tanggal keeps its earlier value when no row matches.
                                Cursor allrows = mydb.rawQuery("SELECT * FROM salesman " + "where salesmanID = ?"
                                        + " AND deviceID = ?" + " AND divisionID = ?",
                                        new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
                                Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");
                                if (allrows.moveToFirst()) {
                                    do {


                                        tanggal = allrows.getString(idx_datafeed_date);


                                    } while (allrows.moveToNext());
                                }
                                allrows.close();
                                SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                jam = "" + hourFormatGmt.format(new Date());
                                String waktu = jam.substring(0, 2);
                                String waktu2 = jam.substring(2);
                                int waktu_int = Integer.parseInt(waktu);
                                int total_waktu=0;


                                // An empty gmt ends this case through break before any header is
                                // written, and the Exit screen is started for result.
                                if (apgmt.get(0).equals("")){
                                    Toast.makeText(getApplicationContext(),"Parameter GMT belum diisi",Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(TransactionCheckInOut.this, Exit.class);
                                    startActivityForResult(intent, 0);
                                    break;
                                }else {

                                    int gmt_int = Integer.parseInt(apgmt.get(0));
                                    total_waktu = waktu_int + gmt_int;


                                    // Example with gmt 7: 20:10 GMT gives 27, minus 24 is 3,
                                    // written as 03:10.
                                    if (total_waktu >= 24) {
                                        total_waktu = total_waktu - 24;
                                        if (total_waktu < 10) {
                                            jam = "0" + total_waktu + "" + waktu2;
                                        } else {
                                            jam = total_waktu + "" + waktu2;
                                        }
                                    } else if (total_waktu < 10) {
                                        jam = "0" + total_waktu + "" + waktu2;
                                    } else {
                                        jam = total_waktu + "" + waktu2;
                                    }
                                    System.out.println("tanggal:" + tanggal);
                                    System.out.println("jam:" + jam);

                                    // Looks up the header of this visit before the coordinate and
                                    // distance checks decide whether to insert.
                                    checkorderh();


                                }
                            }
                            catch (Exception e){
                                StringWriter sw = new StringWriter();
                                e.printStackTrace(new PrintWriter(sw));
                                String stacktrace = sw.toString();
                                Helper.writeLog(TransactionCheckInOut.this,stacktrace, Nexile.COMPANY_NAME);
                            }
                            try{
                                // Stops the check-in when either position is missing. An exception
                                // here, such as no customer row loaded or no fix stored yet, is
                                // logged and also ends the case through break.
                                if (latitude_sales.equals("0") || longitude_sales.equals("0") || latitude_sales.equals("0.0") || longitude_sales.equals("0.0") || cuslatitude.get(0).equals("0") || cuslongitude.get(0).equals("0") || cuslatitude.get(0).equals("") || cuslongitude.get(0).equals("") || cuslatitude.get(0).equals("0.0") || cuslongitude.get(0).equals("0.0")) {
                                    System.out.println("latlong kosong");
                                    Toast.makeText(getApplicationContext(), "Latitude Longitude kosong \r\n" + "lihat setting GPS Anda" + "\r\n" + "atau latitude longitude customer baru masih kosong", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(TransactionCheckInOut.this, Exit.class);
                                    startActivityForResult(intent, 0);
                                    break;
                                }
                            }catch (Exception e){
                                StringWriter sw = new StringWriter();
                                e.printStackTrace(new PrintWriter(sw));
                                String stacktrace = sw.toString();
                                Helper.writeLog(TransactionCheckInOut.this,stacktrace, Nexile.COMPANY_NAME);
                                break;
                            }
                            //JUMLAH JARAK

                            Location selected_location = new Location("locationA");
                            // Location.distanceTo gives the distance in meters between the
                            // customer and the salesman.
                            selected_location.setLatitude(Double.parseDouble(cuslatitude.get(0)));
                            selected_location.setLongitude(Double.parseDouble(cuslongitude.get(0)));
                            Location near_locations = new Location("locationA");
                            near_locations.setLatitude(Double.parseDouble(latitude_sales));
                            near_locations.setLongitude(Double.parseDouble(longitude_sales));
                            double distance = selected_location.distanceTo(near_locations);

                            System.out.println("arraylatitude :" + cuslatitude.get(0));
                            System.out.println("arraylongitude :" + cuslongitude.get(0));
                            System.out.println("latitude_sales :" + latitude_sales);
                            System.out.println("longitude_sales :" + longitude_sales);
                            System.out.println("distance :" + distance);
                            // Locale.US fixes the dot as decimal separator, so the split on a dot
                            // below works whatever the device locale.
                            DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

                            double fifty = Double.parseDouble(apradius.get(0));
                            BigDecimal BigDistance = new BigDecimal(distance);
                            BigDecimal BigRadius= new BigDecimal(fifty);

                            System.out.println("distanceFormat :"+BigDistance);
                            String str_distance = df.format(distance);
                            System.out.println("distanceFormatStr : :"+ str_distance);
                            // The integer part of the two-decimal text is the distance used below.
                            // Example: 123.456 formats as 123.46, giving 123; 49.996 rounds to 50
                            // first, giving 50.
                            String[] arr = str_distance.split("\\.");
                            int ar = Integer.parseInt(arr[0]);
                            System.out.println("distanceFormatAr : :"+ ar);
                            // the distance only counts in deviance mode
                            if(!apcheckinmode.get(0).equals("3")){
                                ar = 0;
                            }
                            System.out.println("latitude_sales :" + latitude_sales);
                            System.out.println("longitude_sales :" + longitude_sales);
                            System.out.println("cuslatitude :" + cuslatitude.get(0));
                            System.out.println("cuslongitude :" + cuslongitude.get(0));
                            // Only whole meters above the radius count as too far. Example: radius
                            // 50 and distance 75.3 give 75, too far; distance 50.4 gives 50,
                            // allowed.
                            if (ar > fifty) {
                                    Log.d("asdasd", "Catatan kaki :"+cuscatatan.get(0).toString());
                                    // Forcing is offered when the warning parameter is Y or the
                                    // customer's catatan is 2; every other customer only gets a
                                    // notice and a map.
                                    if((apwarningdeviance.get(0).equals("Y")) || (cuscatatan.get(0).toString().equals("2")) ){
                                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:

                                                        System.out.println("arraychecksalesnomororder:|" + arraychecksalesnomororder + "|");
                                                        // Forced check-in: same insert steps as a check-in
                                                        // inside the radius; the coordinates were already
                                                        // checked above.
                                                        if (arraychecksalesnomororder.isEmpty()) {
                                                            System.out.println("masuk orderh insert");
                                                            System.out.println("temp_salesmanID" + temp_salesmanID.get(0));
                                                            System.out.println("temp_salesmandivision" + temp_salesmanDivision.get(0));
                                                            System.out.println("temp_customerID" + temp_customerID.get(0));
                                                            System.out.println("custopName" + custopName.get(0));
                                                            System.out.println("cuscustomerName" + cuscustomerName.get(0));
                                                            System.out.println("cusaddress" + cusaddress.get(0));
                                                            System.out.println("cusdeviceID" + cusdeviceID.get(0));
                                                            System.out.println("temp_salesmanType" + temp_salesmanType.get(0));
                                                            selectCustomerByID(temp_customerID.get(0));

                                                            if (temp_customerID.get(0).contains(temp_salesmanID.get(0) + "BARU0")) {
                                                                str_isNOO = "Y";
                                                                str_isRoutePlan = "N";
                                                            } else if (str_catatan.equals("2")) {
                                                                str_isNOO = "N";
                                                                str_isRoutePlan = "N";
                                                            } else {
                                                                str_isNOO = "N";
                                                                str_isRoutePlan = "Y";


                                                            }

                                                            insertorderh();
                                                        }
                                                        checkreturh();
                                                        System.out.println("arraychecksalesnomorretur:|" + arraychecksalesnomorretur + "|");
                                                        if (arraychecksalesnomorretur.isEmpty()) {
                                                            System.out.println("masuk returh insert");
                                                            insertreturh();
                                                        }
                                                        edit_checkin.setText(tanggal + " " + jam);
                                                        String checkinmode = apcheckinmode.get(0).toString();
                                                        if (checkinmode.equals("0")) {
                                                            Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                                                            startActivity(b1);
                                                        } else if (checkinmode.equals("1")) {
                                                            Intent b1 = new Intent(TransactionCheckInOut.this, Camera.class);
                                                            startActivity(b1);
                                                        } else if (checkinmode.equals("2")) {
                                                            Intent b1 = new Intent(TransactionCheckInOut.this, NFC.class);
                                                            startActivity(b1);
                                                        } else if (checkinmode.equals("3")) {
                                                            Intent b1 = new Intent(TransactionCheckInOut.this, Deviance.class);
                                                            startActivity(b1);
                                                        } else if (checkinmode.equals("4")) {
                                                            Intent b1 = new Intent(TransactionCheckInOut.this, Deviancecamera.class);
                                                            startActivity(b1);
                                                        } else if (checkinmode.equals("5")) {
                                                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    switch (which) {
                                                                        case DialogInterface.BUTTON_POSITIVE:
                                                                            Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                                                                            startActivity(b1);


                                                                            break;
                                                                        case DialogInterface.BUTTON_NEGATIVE:
                                                                            Intent b2 = new Intent(TransactionCheckInOut.this, Deviance.class);
                                                                            startActivity(b2);


                                                                            break;
                                                                    }
                                                                }
                                                            };
                                                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TransactionCheckInOut.this);
                                                            builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                                                                    .setNegativeButton("Deviance", dialogClickListener).show();
                                                        }
                                                        // This screen finishes right after the mode screen
                                                        // is started, leaving that screen on top.
                                                        finish();


                                                        break;
                                                    case DialogInterface.BUTTON_NEGATIVE:


                                                        break;

                                                    // Map opens directions from the salesman's position
                                                    // to the customer in the maps app, only if an
                                                    // activity can handle the intent; errors are
                                                    // ignored.
                                                    case DialogInterface.BUTTON_NEUTRAL:
                                                        try {
                                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                                            i.setData(Uri.parse("http://maps.google.com/maps?saddr=" + latitude_sales + "," + longitude_sales + "&daddr=" + cuslatitude.get(0) + "," + cuslongitude.get(0)));
                                                            i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                                                            if (i.resolveActivity(getPackageManager()) != null)
                                                                startActivity(i);
                                                        } catch (Exception ex) {
                                                        }
                                                        break;

                                                }
                                            }
                                        };

                                        AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOut.this);
                                        // Three choices: Yes forces the check-in, Map shows the
                                        // route, Cancel does nothing.
                                        builder.setTitle("").setIcon(R.drawable.segitiga).setMessage("Distance too far" + "\r\n" + " Force CheckIn ?").setPositiveButton("Yes", dialogClickListener).setNeutralButton("Map", dialogClickListener)
                                                .setNegativeButton("Cancel", dialogClickListener).show();
                                    }else{  try {
                                        // Without forcing, the only button opens the map; no
                                        // header is written and the check-in text stays empty.
                                        new AlertDialog.Builder(TransactionCheckInOut.this)
                                                .setTitle("")
                                                .setMessage("Distance too far")

                                                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface arg0, int arg1) {
                                                        try {
                                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                                            i.setData(Uri.parse("http://maps.google.com/maps?saddr="+latitude_sales+","+longitude_sales+"&daddr="+cuslatitude.get(0)+","+cuslongitude.get(0)));
                                                            i.setClassName("com.google.android.apps.maps",
                                                                    "com.google.android.maps.MapsActivity");
                                                            if
                                                            (i.resolveActivity(getPackageManager()) != null)
                                                                startActivity(i);
                                                        } catch (Exception e) {}
                                                    }
                                                })
                                                .show();
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }}
                            } else {


                                // Within the radius, the visit is checked in without a distance
                                // prompt.
                                System.out.println("arraychecksalesnomororder:|" + arraychecksalesnomororder + "|");
                                if (arraychecksalesnomororder.isEmpty()) {
                                    System.out.println("masuk orderh insert");
                                    System.out.println("temp_salesmanID" + temp_salesmanID.get(0));
                                    System.out.println("temp_salesmandivision" + temp_salesmanDivision.get(0));
                                    System.out.println("temp_customerID" + temp_customerID.get(0));
                                    System.out.println("custopName" + custopName.get(0));
                                    System.out.println("cuscustomerName" + cuscustomerName.get(0));
                                    System.out.println("cusaddress" + cusaddress.get(0));
                                    System.out.println("cusdeviceID" + cusdeviceID.get(0));
                                    System.out.println("temp_salesmanType" + temp_salesmanType.get(0));
                                    selectCustomerByID(temp_customerID.get(0));

                                    if (temp_customerID.get(0).contains(temp_salesmanID.get(0) + "BARU0")) {
                                        str_isNOO = "Y";
                                        str_isRoutePlan = "N";
                                    } else if (str_catatan.equals("2")) {
                                        str_isNOO = "N";
                                        str_isRoutePlan = "N";
                                    } else {
                                        str_isNOO = "N";
                                        str_isRoutePlan = "Y";


                                    }
                                    System.out.println("latitude_sales :" + latitude_sales);
                                    System.out.println("longitude_sales :" + longitude_sales);
                                    System.out.println("cuslatitude :" + cuslatitude.get(0));
                                    System.out.println("cuslongitude :" + cuslongitude.get(0));
                                    // The coordinates are checked again right before a first
                                    // insert; a missing one opens the Exit screen and ends the
                                    // case.
                                    try{
                                        if (latitude_sales.equals("0") || longitude_sales.equals("0") || latitude_sales.equals("0.0") || longitude_sales.equals("0.0") || cuslatitude.get(0).equals("0") || cuslongitude.get(0).equals("0") || cuslatitude.get(0).equals("") || cuslongitude.get(0).equals("") || cuslatitude.get(0).equals("0.0") || cuslongitude.get(0).equals("0.0")) {
                                            System.out.println("latlong kosong");
                                            Toast.makeText(getApplicationContext(), "Latitude Longitude kosong \r\n" + "lihat setting GPS Anda" + "\r\n" + "atau latitude longitude customer baru masih kosong", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(TransactionCheckInOut.this, Exit.class);
                                            startActivityForResult(intent, 0);
                                            break;
                                        }
                                    }catch (Exception e){
                                        StringWriter sw = new StringWriter();
                                        e.printStackTrace(new PrintWriter(sw));
                                        String stacktrace = sw.toString();
                                        Helper.writeLog(TransactionCheckInOut.this,stacktrace,Nexile.COMPANY_NAME);
                                    }
                                    insertorderh(); //INSERT KE ORDER H
                                }


                                //INSERT TO TABLE RETUR H
                                checkreturh();
                                System.out.println("arraychecksalesnomorretur:|" + arraychecksalesnomorretur + "|");
                                if (arraychecksalesnomorretur.isEmpty()) {
                                    System.out.println("masuk returh insert");
                                    insertreturh();
                                }


                                // Marks the visit as checked in for the pause and check-out
                                // handlers.
                                edit_checkin.setText(tanggal + " " + jam);
                                String checkinmode = apcheckinmode.get(0).toString();
                                if (checkinmode.equals("0")) {
                                    Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("1")) {
                                    Intent b1 = new Intent(TransactionCheckInOut.this, Camera.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("2")) {
                                    Intent b1 = new Intent(TransactionCheckInOut.this, NFC.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("3")) {
                                    Intent b1 = new Intent(TransactionCheckInOut.this, Deviance.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("4")) {
                                    Intent b1 = new Intent(TransactionCheckInOut.this, Deviancecamera.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("5")) {
                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                                                    startActivity(b1);


                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    Intent b2 = new Intent(TransactionCheckInOut.this, Deviance.class);
                                                    startActivity(b2);


                                                    break;
                                            }
                                        }
                                    };
                                    AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOut.this);
                                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                                            .setNegativeButton("Deviance", dialogClickListener).show();
                                }


                            }


                            break;

                        case DialogInterface.BUTTON_NEGATIVE:


                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk CheckIn ?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();


        } else {

            // already checked in: continue with the check-in mode
            if (txt_pause.getText().toString().equals("PAUSED")) {
                Toast.makeText(getApplicationContext(), "Anda masih dalam posisi PAUSED", Toast.LENGTH_SHORT).show();
            } else if (edit_checkout.getText().toString().length() > 2) {
                Toast.makeText(getApplicationContext(), "Anda sudah Check Out", Toast.LENGTH_SHORT).show();
            } else {
                // Already checked in and neither paused nor checked out: the mode screen opens
                // again and nothing is written.
                String checkinmode = apcheckinmode.get(0).toString();
                if (checkinmode.equals("0")) {
                    Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                    startActivity(b1);
                } else if (checkinmode.equals("1")) {
                    Intent b1 = new Intent(TransactionCheckInOut.this, Camera.class);
                    startActivity(b1);
                } else if (checkinmode.equals("2")) {
                    Intent b1 = new Intent(TransactionCheckInOut.this, NFC.class);
                    startActivity(b1);
                } else if (checkinmode.equals("3")) {
                    Intent b1 = new Intent(TransactionCheckInOut.this, Deviance.class);
                    startActivity(b1);
                } else if (checkinmode.equals("4")) {
                    Intent b1 = new Intent(TransactionCheckInOut.this, Deviancecamera.class);
                    startActivity(b1);
                } else if (checkinmode.equals("5")) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                                    startActivity(b1);


                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Intent b2 = new Intent(TransactionCheckInOut.this, Deviance.class);
                                    startActivity(b2);


                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                            .setNegativeButton("Deviance", dialogClickListener).show();
                }
            }


        }

    }
    catch (Exception e){
        // Any exception in the check-in handler is written to the log file through Helper.writeLog
        // instead of ending the screen.
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String stacktrace = sw.toString();
        Helper.writeLog(TransactionCheckInOut.this,stacktrace, Nexile.COMPANY_NAME);
    }
}else if(v == btn_pause){
// Pause button. A check-out text over 40 characters, or over 4 characters once checked in, means
// the visit is closed and cannot be paused.
if((edit_checkout.getText().toString().length() > 40)){
    Toast.makeText(getApplicationContext(),"Anda Sudah Check Out",Toast.LENGTH_SHORT).show();
}else if(edit_checkin.getText().toString().length() > 4){
        if (edit_checkout.getText().toString().length() > 4){
            Toast.makeText(getApplicationContext(),"Anda Sudah CheckOut",Toast.LENGTH_SHORT).show();
        }else {
            // Loads the visit header to read holdtimeStop.
            selectorderhbysalesordernumber();
            // A holdtimeStop shorter than 3 characters means no resume has been stamped yet, so
            // pausing is still allowed. Example: an empty value allows it, while 10:15 gives the
            // already-paused message, so each visit gets one pause and one resume.
            if (Integer.parseInt(String.valueOf(oh_holdtimeStop.get(0).toString().length())) < 3) {
                // A non-empty pause label means the visit is on hold, so the button offers to
                // resume it.
                if (!txt_pause.getText().toString().equals("")) {


                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Resume clears the label and stamps holdtimeStop with isHold
                                    // N on both the order and the return header.
                                    txt_pause.setText("");


                                    SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                    hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    jam = "" + hourFormatGmt.format(new Date());
                                    String waktu = jam.substring(0, 2);
                                    String waktu2 = jam.substring(2);
                                    int waktu_int = Integer.parseInt(waktu);

                                    // Same GMT-plus-offset hour as at check-in; the gmt parameter
                                    // is parsed as a whole number of hours.
                                    int gmt_int = Integer.parseInt(apgmt.get(0));
                                    int total_waktu = waktu_int + gmt_int;


                                    if (total_waktu >= 24) {
                                        total_waktu = total_waktu - 24;
                                        if (total_waktu < 10) {
                                            jam = "0" + total_waktu + "" + waktu2;
                                        } else {
                                            jam = total_waktu + "" + waktu2;
                                        }
                                    } else if (total_waktu < 10) {
                                        jam = "0" + total_waktu + "" + waktu2;
                                    } else {
                                        jam = total_waktu + "" + waktu2;
                                    }

                                    //DATABASE UPDATE ORDER and RETUR
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    // Both headers share the visit key; the return key is R plus
                                    // the order key. Example: TO, customer C01, division D1,
                                    // salesman S1 give TOC01D1S1 and RTOC01D1S1.
                                    mydb.execSQL("UPDATE orderh SET isHold = 'N', holdtimeStop = ? where salesNomorOrder = ? ",
                                            new Object[]{jam, str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();

                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE returh SET isHold = 'N', holdtimeStop = ? where salesNomorRetur = ? ",
                                            new Object[]{jam, "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:


                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk UnPause ?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                } else {


                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Pause sets the label and stamps holdtimeStart with isHold Y
                                    // on both headers.
                                    txt_pause.setText("PAUSED");
                                    SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                    hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    jam = "" + hourFormatGmt.format(new Date());
                                    String waktu = jam.substring(0, 2);
                                    String waktu2 = jam.substring(2);
                                    int waktu_int = Integer.parseInt(waktu);

                                    int gmt_int = Integer.parseInt(apgmt.get(0));
                                    int total_waktu = waktu_int + gmt_int;


                                    if (total_waktu >= 24) {
                                        total_waktu = total_waktu - 24;
                                        if (total_waktu < 10) {
                                            jam = "0" + total_waktu + "" + waktu2;
                                        } else {
                                            jam = total_waktu + "" + waktu2;
                                        }
                                    } else if (total_waktu < 10) {
                                        jam = "0" + total_waktu + "" + waktu2;
                                    } else {
                                        jam = total_waktu + "" + waktu2;
                                    }


                                    //DATABASE UPDATE ORDER and RETUR
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE orderh SET isHold = 'Y', holdtimeStart = ? where salesNomorOrder = ? ",
                                            new Object[]{jam, str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();

                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE returh SET isHold = 'Y', holdtimeStart = ? where salesNomorRetur = ? ",
                                            new Object[]{jam, "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();


                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:


                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk Pause ?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                }
            }else{
                // holdtimeStop is already stamped, so this visit has used its one pause.
                Toast.makeText(getApplicationContext(),"Anda Sudah Pernah Pause",Toast.LENGTH_SHORT).show();
            }
        }
    }else{
    // Pausing needs a check-in text longer than 4 characters.
    Toast.makeText(getApplicationContext(),"Anda Belum CheckIn",Toast.LENGTH_SHORT).show();
}}else if(v == edit_checkout){
    try {
        // Check-out button. Needs a check-in text of at least 5 characters; a check-out text of at
        // least 5 means check-out is done already.
        if (edit_checkin.getText().toString().length() < 5) {
            Toast.makeText(getApplicationContext(), "Anda Belum CheckIn", Toast.LENGTH_SHORT).show();
        } else if ((edit_checkout.getText().toString().equals("")) || (edit_checkout.getText().toString().length() < 5)) {


            // checkorderd lists the order's product lines and checkkodeTC reads its kodeTC; get(0)
            // throws when no header exists, and the outer catch logs that.
            checkorderd(str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0));
            checkkodeTC(str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0));
            System.out.println("KodeTC:|" + arraycheck_kodeTC.get(0) + "|");

            // Check-out needs either at least one order line or a kodeTC that is not blank.
            // Example: no lines and a kodeTC of one space are refused.
            if (arraycheck_orderd_productID.size() == 0 && (arraycheck_kodeTC.get(0).equals("") || arraycheck_kodeTC.get(0).equals(" "))) {


                Toast.makeText(getApplicationContext(), "KodeTC belum diisi", Toast.LENGTH_SHORT).show();


            } else {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                // Loads the customer to get its subtype for the must-have query.
                                selecttblcustomerwithcustomerid();
                                boolean mhl = false;

                                // mhl true blocks check-out. It is set true when the must-have
                                // parameter is Y and cleared again only if every mandatory product
                                // is ordered.
                                if (apmusthavelist.get(0).equals("Y")) {

                                    mhl = true;

                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    // Mandatory products of the customer's subtype, grouped so
                                    // each product code appears once.
                                    Cursor allrows = mydb.rawQuery("SELECT * FROM musthavelist m, product p, customer c " +
                                            "WHERE m.productCode = p.productCode " +
                                            " AND c.customersubtypeID = m.customerSubType " +
                                            " AND m.mhlStatus = 'Mandatory'" +
                                            " AND c.customersubtypeID = ? " +
                                            " GROUP BY m.productCode ORDER BY m.productCode ASC ", new String[]{String.valueOf(cussubtype.get(0))});
                                    ar_productID.clear();
                                    if (allrows.moveToFirst()) {
                                        do {
                                            ar_productID.add(allrows.getString(allrows.getColumnIndex("productCode")));
                                        } while (allrows.moveToNext());
                                    }
                                    allrows.close();
                                    mydb.close();

                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    // Product codes of this visit's order lines that have a
                                    // matching product row.
                                    Cursor allrows1 = mydb.rawQuery("SELECT *  " +
                                            "FROM 'orderd' AS o JOIN product AS p " +
                                            "where p.productCode = o.productID AND o.salesNomorOrder = ? ",
                                            new String[]{str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    Integer idx_prod_id = allrows1.getColumnIndex("productID");
                                    ar_orderd_prod_id.clear();
                                    if (allrows1.moveToFirst()) {
                                        do {
                                            ar_orderd_prod_id.add(allrows1.getString(idx_prod_id));
                                        } while (allrows1.moveToNext());
                                    }
                                    allrows1.close();
                                    mydb.close();

                                    // every mandatory product must be in the order
                                    boolean cekMhl = true;
                                    for (String prod_mhl : ar_productID) {
                                        boolean exist = false;
                                        for (String prod_order : ar_orderd_prod_id) {
                                            if (prod_mhl.equals(prod_order)) {
                                                exist = true;
                                            }
                                        }
                                        if (!exist) {
                                            cekMhl = false;
                                            break;
                                        }
                                    }

                                    // Example: mandatory P1 and P2 with only P1 ordered leaves P2
                                    // missing, so cekMhl is false and check-out is refused. An
                                    // empty mandatory list passes.
                                    if (cekMhl) {
                                        mhl = false;
                                    }
                                }

                                if (!mhl) {
                                    // Refreshes GPS, tbl_temp and parameters, then reads tanggal
                                    // and computes jam the same way as at check-in.
                                    selectGPS();
                                    selecttemp();
                                    selectparameter();
                                    System.out.println("latitude :" + latitude_sales);
                                    System.out.println("longitude :" + longitude_sales);
                                    System.out.println("customerID :" + temp_customerID.get(0));
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    Cursor allrows = mydb.rawQuery("SELECT * FROM salesman " + "where salesmanID = ?"
                                            + " AND deviceID = ?" + " AND divisionID = ?",
                                            new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
                                    Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");
                                    if (allrows.moveToFirst()) {
                                        do {


                                            tanggal = allrows.getString(idx_datafeed_date);


                                        } while (allrows.moveToNext());
                                    }
                                    allrows.close();
                                    SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                    hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    jam = "" + hourFormatGmt.format(new Date());
                                    String waktu = jam.substring(0, 2);
                                    String waktu2 = jam.substring(2);
                                    int waktu_int = Integer.parseInt(waktu);

                                    int gmt_int = Integer.parseInt(apgmt.get(0));
                                    int total_waktu = waktu_int + gmt_int;


                                    if (total_waktu >= 24) {
                                        total_waktu = total_waktu - 24;
                                        if (total_waktu < 10) {
                                            jam = "0" + total_waktu + "" + waktu2;
                                        } else {
                                            jam = total_waktu + "" + waktu2;
                                        }
                                    } else if (total_waktu < 10) {
                                        jam = "0" + total_waktu + "" + waktu2;
                                    } else {
                                        jam = total_waktu + "" + waktu2;
                                    }

                                    //checkout
                                    edit_checkout.setText(tanggal + " " + jam);
                                    //DATABASE UPDATE ORDER and RETUR
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    // Stamps check-out time and position on the order header, then
                                    // on the return header, both found by the visit key.
                                    mydb.execSQL("UPDATE orderh SET " +
                                            "checkouttime = ?" +
                                            ", latitudeout = ?" +
                                            " , longitudeout = ?" +
                                            " where salesNomorOrder = ? ",
                                            new Object[]{jam, String.valueOf(latitude_sales), String.valueOf(longitude_sales),
                                                    str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();

                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE returh SET " +
                                            "checkouttime = ?" +
                                            ", latitudeout = ?" +
                                            " , longitudeout = ?" +
                                            " where salesNomorRetur = ? ",
                                            new Object[]{jam, String.valueOf(latitude_sales), String.valueOf(longitude_sales),
                                                    "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();


                                    //update customersudahorder
                                    update1tblcustsudahorder(temp_customerID.get(0));


                                    // The customer was just marked with sudah_order *, which the
                                    // TO list shows after the address. Uploads run only for TO;
                                    // canvass check-outs stay local here.
                                    if (str_temp_salesmanType.equals("TO")) {
                                        UploadDetails uploaddetails = new UploadDetails();
                                        // AsyncTask.execute runs tasks one at a time on a shared
                                        // background thread, so the cloud task started below
                                        // begins after UploadDetails finishes its background work.
                                        uploaddetails.execute();

                                        //GPS
                                        GPSTracker gps = new GPSTracker(TransactionCheckInOut.this);
                                        // The position read here goes into the cloud call summary
                                        // and is set before the cloud task is started.
                                        string_lat = "" + gps.getLatitude();
                                        string_long = "" + gps.getLongitude();

                                        // NEXCLOUD
                                        if (ParameterUtil.getSyncNexcloud().equals("Y")) {

                                            NexCloudUploadDetails nexcloud = new NexCloudUploadDetails();
                                            nexcloud.execute();
                                        }
                                    }


                                }else{
                                    // A missing mandatory product leaves the visit open and
                                    // nothing is stamped.
                                    Toast.makeText(TransactionCheckInOut.this, "Pastikan semua barang must have list telah di order." , Toast.LENGTH_LONG).show();
                                }

                                break;

                            case DialogInterface.BUTTON_NEGATIVE:


                                break;
                        }

                    }
                };


                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk CheckOut ?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        } else {

            // Check-out already done; a second message follows when the pause label is still set.
            Toast.makeText(getApplicationContext(), "Anda Sudah CheckOut", Toast.LENGTH_SHORT).show();


            if (txt_pause.getText().toString().equals("PAUSED")) {
                Toast.makeText(getApplicationContext(), "Anda masih dalam kondisi PAUSED", Toast.LENGTH_SHORT).show();

            }

        }
    }catch(Exception e){
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    String stacktrace = sw.toString();
    Helper.writeLog(TransactionCheckInOut.this,stacktrace, Nexile.COMPANY_NAME);
}
}


    }

    /**
     * Check-in/check-out activity: the check-out reset dialog, the list item selection handler,
     * and the routines that load customer rows from the local database into parallel lists.
     */

   
    
    
    @Override
	public boolean onLongClick(View v) {
		
    	// A long press on check-out offers a reset when a check-out is shown, that is when its
    	// text is longer than 2 characters.
    	if (v==edit_checkout){
    		if (edit_checkout.getText().toString().length()>2){
   		     DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
   		         @Override
   		         public void onClick(DialogInterface dialog, int which) {
   		             switch (which){
   		             case DialogInterface.BUTTON_POSITIVE:
   		                 //Yes button clicked
							 selectGPS();
   		            	 selecttemp();
   		            	 selectparameter();
				         selecttblcustomerwithcustomerid();
				         System.out.println("latitude :" + latitude_sales);
				         System.out.println("longitude :" + longitude_sales);
				         System.out.println("customerID :"+ temp_customerID.get(0));
				      
				         mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
				         // Blanks check-out time and position in both headers, so the visit counts
				         // as open again; countActualCall and sorderhwhere skip it because they
				         // need a check-out time.
				         mydb.execSQL("UPDATE orderh SET checkouttime = '', latitudeout = '' , longitudeout = '' where salesNomorOrder = ? ", new Object[]{str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
				         mydb.close();
				         
				         mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
				         mydb.execSQL("UPDATE returh SET checkouttime = '', latitudeout = '' , longitudeout = '' where salesNomorRetur = ? ", new Object[]{"R"+str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
				         mydb.close();
				         
				         // sudah_order goes back to a single space, removing the marker from the
				         // TO list.
				         update0tblcustsudahorder(temp_customerID.get(0));
				         
				         edit_checkout.setText("");
				         // The screen restarts to reload the list and the visit state.
				         finish(); 
	   		    		 Intent intent = new Intent(TransactionCheckInOut.this, TransactionCheckInOut.class);
	 					 startActivity(intent);
	 					 break;
  	     	
   
   		             case DialogInterface.BUTTON_NEGATIVE:
   		                 //No button clicked
   		                 break;
   		             }
   		         }
   		     };
   		     AlertDialog.Builder builder = new AlertDialog.Builder(this);
			  builder.setTitle(""+appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk RESET CheckOut ?")
				.setPositiveButton("Yes", dialogClickListener)
		    .setNegativeButton("No", dialogClickListener).show();
   		    
    			
    			}
    		}
		
		// Always false, so the long press is never reported as consumed.
		return false;
	}

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		// position indexes the list_ fields, which match the shown rows even after a search.
		super.onListItemClick(l, v, position, id);
	          txt_checkinname.setText(""+list_customerName.get(position));
	   
	           str_customerID = ""+list_customerID.get(position);
	           str_customerName = ""+list_customerName.get(position);
	           
	           mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
				// The choice is stored in tbl_temp row 1 so other screens and the visit key use
				// it; selecttemp then reloads temp_customerID from that row.
				mydb.execSQL("UPDATE tbl_temp SET customerID = ? , customerName = ? "
		           		+ "where _id_temp = '1' ", new Object[]{str_customerID, str_customerName});
				mydb.close();
				selecttemp();
		           
		           // Restores this customer's visit state: blanks when it has no header, otherwise
		           // the check-in time, the check-out time when longer than 4 characters, and
		           // PAUSED when isHold is Y.
		           checkorderh();
	               System.out.print("arraychecksalesnomororder : " + arraychecksalesnomororder);
	        	   if (arraychecksalesnomororder.isEmpty()){
	           				edit_checkin.setText("");
		           			edit_checkout.setText("");
		           			txt_pause.setText("");
	 		     			
		           			}else{
		           								selectorderhbysalesordernumber();
														
														edit_checkin.setText(""+oh_tanggal.get(0)+" "+oh_checkintime.get(0).toString());
														if  (oh_checkouttime.get(0).length()>4){
														 edit_checkout.setText(""+oh_tanggal.get(0)+" "+oh_checkouttime.get(0).toString());
														
														}else{
															edit_checkout.setText("");
														}
														if  (oh_isHold.get(0).toString().equals("Y")){
			 								  				txt_pause.setText("PAUSED");
			 							  			}else{
			 							  				txt_pause.setText("");
			 							  			}
														
		           							}   

	        	   // The unlock button is shown only while the chosen customer has no check-in
	        	   // text.
	        	   if (edit_checkin.getText().length() < 1){
	        		   btn_unlock.setVisibility(View.VISIBLE);
                       
	        	   	}else{
	        	   		btn_unlock.setVisibility(View.GONE);
	        	   	}
	
               
	}
 
    
    /**
     * Loads the salesman's customers for this device and division into the list_ fields. An error
     * shows a toast and leaves the lists as far as they were filled.
     */
    public void selecttblcustomer() {
		try {
	
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
			// sequence*1 makes SQLite compare sequence as a number, so 10 sorts after 9 instead of
			// right after 1.
			Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? " +
					"AND deviceID = ? AND divisionID = ? "
					+ " ORDER BY sequence*1 ASC " , new String[]{""+str_temp_salesmanID, ""+str_temp_deviceid, ""+str_temp_salesmanDivision});
			Integer index_customerID=allrows.getColumnIndex("customerID");
			Integer index_customerName=allrows.getColumnIndex("customerName");
			Integer index_address=allrows.getColumnIndex("address");
			Integer index_sudah_order=allrows.getColumnIndex("sudah_order");
			
			list_customerID.clear();
			
			list_customerName.clear();
			list_address.clear();
			list_sudah_order.clear();
		
			
			if (allrows.moveToFirst()) {
	            do {
	            	list_customerID.add(allrows.getString(index_customerID));
	            	list_customerName.add(allrows.getString(index_customerName));
	            	list_address.add(allrows.getString(index_address));
	            	list_sudah_order.add(allrows.getString(index_sudah_order));
	            	
	            } while (allrows.moveToNext());
	        }
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered selecttblcustomer.", Toast.LENGTH_LONG).show();;
			
		}
		
	}

    
    /**
     * Loads every column of the customer in temp_customerID index 0, for this salesman, device and
     * division, into the cus lists. With no row the lists stay empty, and errors only print a
     * message.
     */
    public void selecttblcustomerwithcustomerid() {
		try {
	
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM customer where customerID = ? " +
					"AND salesmanID = ? AND deviceID = ? " +
					"AND divisionID = ?  ORDER BY customerID ASC " , new String[]{""+temp_customerID.get(0), ""+str_temp_salesmanID, ""+str_temp_deviceid, ""+str_temp_salesmanDivision});
			
			
			Integer index_deviceID=allrows.getColumnIndex("deviceID");
			Integer index_salesmanID=allrows.getColumnIndex("salesmanID");
			Integer index_divisionID=allrows.getColumnIndex("divisionID");
			Integer index_customerID=allrows.getColumnIndex("customerID");
			Integer index_customerName=allrows.getColumnIndex("customerName");
			Integer index_address=allrows.getColumnIndex("address");
			Integer index_cityName=allrows.getColumnIndex("cityName");
			Integer index_phone=allrows.getColumnIndex("phone");
			Integer index_latitude=allrows.getColumnIndex("latitude");
			Integer index_longitude=allrows.getColumnIndex("longitude");
			Integer index_areaName=allrows.getColumnIndex("areaName");
			Integer index_subareaName=allrows.getColumnIndex("subareaName");
			Integer index_channelName=allrows.getColumnIndex("channelName");
			Integer index_subchannelName=allrows.getColumnIndex("subchannelName");
			Integer index_groupName=allrows.getColumnIndex("groupName");
			Integer index_categoryName=allrows.getColumnIndex("categoryName");
			Integer index_storeStatusName=allrows.getColumnIndex("storeStatusName");
			Integer index_storeLocationName=allrows.getColumnIndex("storeLocationName");
			Integer index_topName=allrows.getColumnIndex("topName");
			Integer index_jumlah_faktur_piutang=allrows.getColumnIndex("jumlah_faktur_piutang");
			Integer index_jumlah_faktur_sudah_jatuh_tempo=allrows.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo");
			Integer index_saldo_piutang=allrows.getColumnIndex("saldo_piutang");
			Integer index_saldo_piutang_sudah_jatuh_tempo=allrows.getColumnIndex("saldo_piutang_sudah_jatuh_tempo");
			Integer index_tanggal_jatuh_tempo_berikutnya=allrows.getColumnIndex("tanggal_jatuh_tempo_berikutnya");
			Integer index_credit_limit=allrows.getColumnIndex("credit_limit");
			Integer index_omzet_bulan_lalu=allrows.getColumnIndex("omzet_bulan_lalu");
			Integer index_omzet_dua_bulan_lalu=allrows.getColumnIndex("omzet_dua_bulan_lalu");
			Integer index_omzet_rata2=allrows.getColumnIndex("omzet_rata2");
			Integer index_jumlah_item_dibeli_bulan_lalu=allrows.getColumnIndex("jumlah_item_dibeli_bulan_lalu");
			Integer index_jumlah_item_dibeli_dua_bulan_lalu=allrows.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu");
			Integer index_rata2_item_dibeli=allrows.getColumnIndex("rata2_item_dibeli");
			Integer index_kode_barang_paling_banyak_dibeli=allrows.getColumnIndex("kode_barang_paling_banyak_dibeli");
			Integer index_rangking_bulan_lalu=allrows.getColumnIndex("rangking_bulan_lalu");
			Integer index_rangking_dua_bulan_lalu=allrows.getColumnIndex("rangking_dua_bulan_lalu");
			Integer index_catatan=allrows.getColumnIndex("catatan");
			Integer index_hari_kunjungan=allrows.getColumnIndex("hari_kunjungan");
			Integer index_sudah_order=allrows.getColumnIndex("sudah_order");
			Integer index_omzet_1=allrows.getColumnIndex("omzet_1");
			Integer index_omzet_2=allrows.getColumnIndex("omzet_2");
			Integer index_omzet_3=allrows.getColumnIndex("omzet_3");
			Integer index_omzet_4=allrows.getColumnIndex("omzet_4");
			Integer index_omzet_5=allrows.getColumnIndex("omzet_5");
			Integer index_omzet_6=allrows.getColumnIndex("omzet_6");
			Integer index_omzet_7=allrows.getColumnIndex("omzet_7");
			Integer index_omzet_8=allrows.getColumnIndex("omzet_8");
			Integer index_omzet_9=allrows.getColumnIndex("omzet_9");
			Integer index_omzet_10=allrows.getColumnIndex("omzet_10");
			Integer index_omzet_11=allrows.getColumnIndex("omzet_11");
			Integer index_omzet_12=allrows.getColumnIndex("omzet_12");
			// The subtype feeds the must-have query at check-out.
			Integer customerSubType = allrows.getColumnIndex("customersubtypeID");
			
			
			 cusdeviceID.clear();
			 cussalesmanID.clear();
			 cusdivisionID.clear();
			 cuscustomerID.clear();
			 cuscustomerName.clear();
			 cusaddress.clear();
			 cuscityName.clear();
			 cusphone.clear();
			 cuslatitude.clear();
			 cuslongitude.clear();
			 cusareaName.clear();
			 cussubareaName.clear();
			 cuschannelName.clear();
			 cussubchannelName.clear();
			 cusgroupName.clear();
			 cuscategoryName.clear();
			 cusstoreStatusName.clear();
			 cusstoreLocationName.clear();
			 custopName.clear();
			 cusjumlah_faktur_piutang.clear();
			 cusjumlah_faktur_sudah_jatuh_tempo.clear();
			 cussaldo_piutang.clear();
			 cussaldo_piutang_sudah_jatuh_tempo.clear();
			 custanggal_jatuh_tempo_berikutnya.clear();
			 cuscredit_limit.clear();
			 cusomzet_bulan_lalu.clear();
			 cusomzet_dua_bulan_lalu.clear();
			 cusomzet_rata2.clear();
			 cusjumlah_item_dibeli_bulan_lalu.clear();
			 cusjumlah_item_dibeli_dua_bulan_lalu.clear();
			 cusrata2_item_dibeli.clear();
			 cuskode_barang_paling_banyak_dibeli.clear();
			 cusrangking_bulan_lalu.clear();
			 cusrangking_dua_bulan_lalu.clear();
			 cuscatatan.clear();
		 	 cushari_kunjungan.clear();
			 cussudah_order.clear();
			 cusomzet_1.clear();
			 cusomzet_2.clear();
			 cusomzet_3.clear();
			 cusomzet_4.clear();
			 cusomzet_5.clear();
			 cusomzet_6.clear();
			 cusomzet_7.clear();
			 cusomzet_8.clear();
			 cusomzet_9.clear();
			 cusomzet_10.clear();
			 cusomzet_11.clear();
			 cusomzet_12.clear();
			 cussubtype.clear();
			 
			
			
			if (allrows.moveToFirst()) {
	            do {
	            	cusdeviceID.add(allrows.getString(index_deviceID));
	            	cussalesmanID.add(allrows.getString(index_salesmanID));
	            	cusdivisionID.add(allrows.getString(index_divisionID));
	            	cuscustomerID.add(allrows.getString(index_customerID));
	            	cuscustomerName.add(allrows.getString(index_customerName));
	            	cusaddress.add(allrows.getString(index_address));
	            	cuscityName.add(allrows.getString(index_cityName));
	            	cusphone.add(allrows.getString(index_phone));
	            	cuslatitude.add(allrows.getString(index_latitude));
	            	cuslongitude.add(allrows.getString(index_longitude));
	            	cusareaName.add(allrows.getString(index_areaName));
	            	cussubareaName.add(allrows.getString(index_subareaName));
	            	cuschannelName.add(allrows.getString(index_channelName));
	            	cussubchannelName.add(allrows.getString(index_subchannelName));
	            	cusgroupName.add(allrows.getString(index_groupName));
	            	cuscategoryName.add(allrows.getString(index_categoryName));
	            	cusstoreStatusName.add(allrows.getString(index_storeStatusName));
	            	cusstoreLocationName.add(allrows.getString(index_storeLocationName));
	            	custopName.add(allrows.getString(index_topName));
	            	cusjumlah_faktur_piutang.add(allrows.getString(index_jumlah_faktur_piutang));
	            	cusjumlah_faktur_sudah_jatuh_tempo.add(allrows.getString(index_jumlah_faktur_sudah_jatuh_tempo));
	            	cussaldo_piutang.add(allrows.getString(index_saldo_piutang));
	            	cussaldo_piutang_sudah_jatuh_tempo.add(allrows.getString(index_saldo_piutang_sudah_jatuh_tempo));
	            	custanggal_jatuh_tempo_berikutnya.add(allrows.getString(index_tanggal_jatuh_tempo_berikutnya));
	            	cuscredit_limit.add(allrows.getString(index_credit_limit));
	            	cusomzet_bulan_lalu.add(allrows.getString(index_omzet_bulan_lalu));
	            	cusomzet_dua_bulan_lalu.add(allrows.getString(index_omzet_dua_bulan_lalu));
	            	cusomzet_rata2.add(allrows.getString(index_omzet_rata2));
	            	cusjumlah_item_dibeli_bulan_lalu.add(allrows.getString(index_jumlah_item_dibeli_bulan_lalu));
	            	cusjumlah_item_dibeli_dua_bulan_lalu.add(allrows.getString(index_jumlah_item_dibeli_dua_bulan_lalu));
	            	cusrata2_item_dibeli.add(allrows.getString(index_rata2_item_dibeli));
	            	cuskode_barang_paling_banyak_dibeli.add(allrows.getString(index_kode_barang_paling_banyak_dibeli));
	            	cusrangking_bulan_lalu.add(allrows.getString(index_rangking_bulan_lalu));
	            	cusrangking_dua_bulan_lalu.add(allrows.getString(index_rangking_dua_bulan_lalu));
	            	cuscatatan.add(allrows.getString(index_catatan));
	            	cushari_kunjungan.add(allrows.getString(index_hari_kunjungan));
	            	cussudah_order.add(allrows.getString(index_sudah_order));
	            	cusomzet_1.add(allrows.getString(index_omzet_1));
	            	cusomzet_2.add(allrows.getString(index_omzet_2));
	            	cusomzet_3.add(allrows.getString(index_omzet_3));
	            	cusomzet_4.add(allrows.getString(index_omzet_4));
	            	cusomzet_5.add(allrows.getString(index_omzet_5));
	            	cusomzet_6.add(allrows.getString(index_omzet_6));
	            	cusomzet_7.add(allrows.getString(index_omzet_7));
	            	cusomzet_8.add(allrows.getString(index_omzet_8));
	            	cusomzet_9.add(allrows.getString(index_omzet_9));
	            	cusomzet_10.add(allrows.getString(index_omzet_10));
	            	cusomzet_11.add(allrows.getString(index_omzet_11));
	            	cusomzet_12.add(allrows.getString(index_omzet_12));
	            	cussubtype.add(allrows.getString(customerSubType));
	            	
	            
	            } while (allrows.moveToNext());
	        }
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			System.out.println("Error select customer where customerid");
		}	
		
	}

  



	/**
	 * Reloads row 1 of tbl_temp into the temp lists; errors show a toast and leave the lists
	 * cleared or partly filled.
	 */
	public void selecttemp(){
		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

			Cursor allrows  = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ",null);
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
			if (allrows.moveToFirst ()){
				do {
					temp_salesmanID.add(allrows.getString(index_salesmanID));
					temp_salesmanName.add(allrows.getString(index_salesmanName));
					temp_salesmanDivision.add(allrows.getString(index_salesmanDivision));
					temp_salesmanType.add(allrows.getString(index_salesmanType));
					temp_customerID.add(allrows.getString(index_customerID));
					temp_customerName.add(allrows.getString(index_customerName));
					temp_productID.add(allrows.getString(index_productID));
					temp_productName.add(allrows.getString(index_productName));
				}while(allrows.moveToNext ());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Loads parameter row 1 into the ap lists. It has no try block, so a database error reaches
	 * the caller.
	 */
	public void selectparameter(){
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor allrows  = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'",null);

		Integer index_folder_path = allrows.getColumnIndex("folder_path");
		Integer index_ftp_directory_param = allrows.getColumnIndex("ftp_directory");
		Integer index_ftp_username_param = allrows.getColumnIndex("ftp_username");
		Integer index_ftp_password_param = allrows.getColumnIndex("ftp_password");
		Integer index_ftp_url = allrows.getColumnIndex("ftp_url");
		Integer index_gmt = allrows.getColumnIndex("gmt");
		Integer index_checkinmode = allrows.getColumnIndex("checkinmode");
		Integer index_companyID = allrows.getColumnIndex("companyID");
		Integer index_branchID = allrows.getColumnIndex("branchID");
		Integer index_ipserver = allrows.getColumnIndex("ipserver");
		Integer index_creditlimitmode = allrows.getColumnIndex("creditlimitmode");
		Integer index_musthavelist = allrows.getColumnIndex("musthavelist");
		Integer index_radius = allrows.getColumnIndex("radius");
		Integer index_orderbysequence = allrows.getColumnIndex("orderbysequence");
		Integer index_allcustomermustorder = allrows.getColumnIndex("allcustomermustorder");
		Integer index_devicemode = allrows.getColumnIndex("devicemode");
		Integer index_warningdeviance = allrows.getColumnIndex("warningdeviance");
		Integer index_timeout = allrows.getColumnIndex("timeout");

		apfolderpath.clear();apftpdirectory.clear();apftpusername.clear();apftppassword.clear();apftpurl.clear();
		apgmt.clear();apcheckinmode.clear();apcompanyID.clear();apbranchID.clear();apipserver.clear();
		apcreditlimitmode.clear();apmusthavelist.clear();apradius.clear();aporderbysequence.clear();
		apallcustomermustorder.clear();apdevicemode.clear(); apwarningdeviance.clear();aptimeout.clear();

		if (allrows.moveToFirst ()){
			do {
				apfolderpath.add(allrows.getString(index_folder_path));
				apftpdirectory.add(allrows.getString(index_ftp_directory_param));
				apftpusername.add(allrows.getString(index_ftp_username_param));
				apftppassword.add(allrows.getString(index_ftp_password_param));
				apftpurl.add(allrows.getString(index_ftp_url));
				apgmt.add(allrows.getString(index_gmt));
				apcheckinmode.add(allrows.getString(index_checkinmode));
				apcompanyID.add(allrows.getString(index_companyID));
				apbranchID.add(allrows.getString(index_branchID));
				apipserver.add(allrows.getString(index_ipserver));
				apcreditlimitmode.add(allrows.getString(index_creditlimitmode));
				apmusthavelist.add(allrows.getString(index_musthavelist));
				apradius.add(allrows.getString(index_radius));
				aporderbysequence.add(allrows.getString(index_orderbysequence));
				apallcustomermustorder.add(allrows.getString(index_allcustomermustorder));
				apdevicemode.add(allrows.getString(index_devicemode));
				apwarningdeviance.add(allrows.getString(index_warningdeviance));
				aptimeout.add(allrows.getString(index_timeout));
			}while(allrows.moveToNext());
		}
		allrows.close();
		mydb.close();
	}
	/**
	 * Fills arraychecksalesnomororder with this visit's order header, found by the key of type,
	 * customer, division and salesman; an empty list means no check-in yet.
	 */
	public void checkorderh(){
		String salesnomororder;
		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			salesnomororder=str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0);

			Cursor allrows  = mydb.rawQuery("SELECT * FROM orderh where salesNomorOrder = ?",
							new String[]{salesnomororder});
			Integer cindex_salesnomororder = allrows.getColumnIndex("salesNomorOrder");

			arraychecksalesnomororder.clear();
			if (allrows.moveToFirst ())
			{
				do {
					arraychecksalesnomororder.add(allrows.getString(cindex_salesnomororder));
				}while(allrows.moveToNext ());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception e) {
			System.out.println("Check SalesNomorOrder OrderH");
		}
	}
	/**
	 * Same lookup for the return header, keyed by R plus the order key.
	 */
	public void checkreturh(){
		String salesnomorretur;
		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			salesnomorretur="R"+str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0);
			Cursor allrows  = mydb.rawQuery("SELECT * FROM returh where salesNomorRetur = ?",
							new String[]{salesnomorretur});
			Integer cindex_salesnomorretur = allrows.getColumnIndex("salesNomorRetur");

			arraychecksalesnomorretur.clear();
			if (allrows.moveToFirst ())
			{
				do {
					arraychecksalesnomorretur.add(allrows.getString(cindex_salesnomorretur));
				}while(allrows.moveToNext ());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception e) {
			System.out.println("Check SalesNomorRetur ReturH");
		}
	}
	/**
	 * Loads the whole header of the current visit into the oh lists; with no header they stay
	 * empty.
	 */
	public void selectorderhbysalesordernumber(){
		String salesnomororder;
		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			salesnomororder=str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0);

			Cursor allrows  = mydb.rawQuery("SELECT * FROM orderh where salesNomorOrder = ?",
							new String[]{salesnomororder});
			Integer cindex_salesnomororder = allrows.getColumnIndex("salesNomorOrder");
			Integer cindex_customerID = allrows.getColumnIndex("customerID");
			Integer cindex_salesmanID = allrows.getColumnIndex("salesmanID");
			Integer cindex_tanggal = allrows.getColumnIndex("tanggal");
			Integer cindex_checkintime = allrows.getColumnIndex("checkintime");
			Integer cindex_holdtimeStart = allrows.getColumnIndex("holdtimeStart");
			Integer cindex_holdtimeStop = allrows.getColumnIndex("holdtimeStop");
			Integer cindex_checkouttime = allrows.getColumnIndex("checkouttime");
			Integer cindex_isHold = allrows.getColumnIndex("isHold");
			Integer cindex_lamakredit = allrows.getColumnIndex("lamakredit");
			Integer cindex_customerName = allrows.getColumnIndex("customerName");
			Integer cindex_address = allrows.getColumnIndex("address");
			Integer cindex_latitudein = allrows.getColumnIndex("latitudein");
			Integer cindex_longitudein = allrows.getColumnIndex("longitudein");
			Integer cindex_latitudeout = allrows.getColumnIndex("latitudeout");
			Integer cindex_longitudeout = allrows.getColumnIndex("longitudeout");
			Integer cindex_deviceID = allrows.getColumnIndex("deviceID");
			Integer cindex_sudahPhoto = allrows.getColumnIndex("sudahPhoto");
			Integer cindex_sudahBarcode = allrows.getColumnIndex("sudahBarcode");
			Integer cindex_sudahNFC = allrows.getColumnIndex("sudahNFC");
			Integer cindex_kodeTC = allrows.getColumnIndex("kodeTC");
			Integer cindex_orderType = allrows.getColumnIndex("orderType");
			Integer cindex_discountNota = allrows.getColumnIndex("discountNota");
			Integer cindex_orderDeviance = allrows.getColumnIndex("orderDeviance");
			Integer cindex_isNOO = allrows.getColumnIndex("isNOO");
			Integer cindex_isRoutePlan = allrows.getColumnIndex("isRoutePlan");
			Integer cindex_status = allrows.getColumnIndex("status");


			oh_salesNomorOrder.clear();
			oh_customerID.clear();
			oh_salesmanID.clear();
			oh_tanggal.clear();
			oh_checkintime.clear();
			oh_holdtimeStart.clear();
			oh_holdtimeStop.clear();
			oh_checkouttime.clear();
			oh_isHold.clear();
			oh_lamakredit.clear();
			oh_customerName.clear();
			oh_address.clear();
			oh_latitudein.clear();
			oh_longitudein.clear();
			oh_latitudeout.clear();
			oh_longitudeout.clear();
			oh_deviceID.clear();
			oh_sudahPhoto.clear();
			oh_sudahBarcode.clear();
			oh_sudahNFC.clear();
			oh_kodeTC.clear();
			oh_orderType.clear();
			oh_discountNota.clear();
			oh_orderDeviance.clear();
			oh_isNOO.clear();
			oh_isRoutePlan.clear();
			oh_status.clear();

			if (allrows.moveToFirst ()){
				do {
					oh_salesNomorOrder.add(allrows.getString(cindex_salesnomororder));
					oh_customerID.add(allrows.getString(cindex_customerID));
					oh_salesmanID.add(allrows.getString(cindex_salesmanID));
					oh_tanggal.add(allrows.getString(cindex_tanggal));
					oh_checkintime.add(allrows.getString(cindex_checkintime));
					oh_holdtimeStart.add(allrows.getString(cindex_holdtimeStart));
					oh_holdtimeStop.add(allrows.getString(cindex_holdtimeStop));
					oh_checkouttime.add(allrows.getString(cindex_checkouttime));
					oh_isHold.add(allrows.getString(cindex_isHold));
					oh_lamakredit.add(allrows.getString(cindex_lamakredit));
					oh_customerName.add(allrows.getString(cindex_customerName));
					oh_address.add(allrows.getString(cindex_address));
					oh_latitudein.add(allrows.getString(cindex_latitudein));
					oh_longitudein.add(allrows.getString(cindex_longitudein));
					oh_latitudeout.add(allrows.getString(cindex_latitudeout));
					oh_longitudeout.add(allrows.getString(cindex_longitudeout));
					oh_deviceID.add(allrows.getString(cindex_deviceID));
					oh_sudahPhoto.add(allrows.getString(cindex_sudahPhoto));
					oh_sudahBarcode.add(allrows.getString(cindex_sudahBarcode));
					oh_sudahNFC.add(allrows.getString(cindex_sudahNFC));
					oh_kodeTC.add(allrows.getString(cindex_kodeTC));
					oh_orderType.add(allrows.getString(cindex_orderType));
					oh_discountNota.add(allrows.getString(cindex_discountNota));
					oh_orderDeviance.add(allrows.getString(cindex_orderDeviance));
					oh_isNOO.add(allrows.getString(cindex_isNOO));
					oh_isRoutePlan.add(allrows.getString(cindex_isRoutePlan));
					oh_status.add(allrows.getString(cindex_status));


				}while(allrows.moveToNext ());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception e) {
			System.out.println("select OrderH");
		}
	}
	/**
	 * Inserts the visit's order header with check-in date, time and position. tanggal, jam, the
	 * GPS fields, the cus lists and the NOO and route flags must be set first; errors only print a
	 * message.
	 */
	public void insertorderh(){
		String salesnomororder;

		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// The header starts open: no hold times, no check-out, isHold N, TUNAI, blank kodeTC,
			// discount 0 and status OPEN. The bound values must stay in the same order as the
			// placeholders.
			salesnomororder=str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0);

			// Fixed values stay inline; the variable values are bound as text
			mydb.execSQL("INSERT INTO orderh (salesNomorOrder,customerID,salesmanID,divisionID,"+
					"tanggal,checkintime,holdtimeStart,holdtimeStop,checkouttime,isHold,"+
					"lamakredit,customerName,address,latitudein,longitudein,latitudeout,longitudeout,"+
					"deviceID,sudahPhoto,sudahBarcode,sudahNFC,kodeTC,orderType,discountNota,orderDeviance,"+
					"isNOO,isRoutePlan,status,keterangan)"+
					" VALUES "+
					"(?,?,?,?,?,?,'','','','N','TUNAI',?,?,?,?,'','',?,'N','N','N','',?,'0',?,?,?,'OPEN','')",
					new Object[]{
					salesnomororder,
					String.valueOf(temp_customerID.get(0)),
					String.valueOf(temp_salesmanID.get(0)),
					String.valueOf(temp_salesmanDivision.get(0)),
					String.valueOf(tanggal),
					String.valueOf(jam), //checkintime DateTime
					String.valueOf(cuscustomerName.get(0)), //customerName
					String.valueOf(cusaddress.get(0)), //address
					String.valueOf(latitude_sales), //latitudein
					String.valueOf(longitude_sales), //longitudein
					String.valueOf(cusdeviceID.get(0)), //deviceID
					String.valueOf(temp_salesmanType.get(0)), //orderType
					String.valueOf(str_orderDeviance), //orderDeviance
					String.valueOf(str_isNOO), //isNOO Y N
					String.valueOf(str_isRoutePlan)}); //isRoutePlan
			mydb.close();
		}
		catch (Exception e) {
			System.out.println("Error insertorderh");
		}
	}
	/**
	 * Inserts the matching return header with the same check-in data; errors only print a message.
	 */
	public void insertreturh(){
		String salesnomorretur;

		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// Return key is R plus the order key; discountNota is stored as a single space and no
			// NOO or route flags are written.
			salesnomorretur="R"+str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0);
			// Fixed values stay inline; discountNota is blank for returns
			mydb.execSQL("INSERT INTO returh (salesNomorRetur,customerID,salesmanID,divisionID,"+
					"tanggal,checkintime,holdtimeStart,holdtimeStop,checkouttime,isHold,"+
					"lamakredit,customerName,address,latitudein,longitudein,latitudeout,longitudeout,"+
					"deviceID,sudahPhoto,sudahBarcode,sudahNFC,kodeTC,orderType,discountNota,Status,"+
					"keterangan)"+
					" VALUES "+
					"(?,?,?,?,?,?,'','','','N','TUNAI',?,?,?,?,'','',?,'N','N','N','',?,' ','OPEN','')",
					new Object[]{
					salesnomorretur,
					String.valueOf(temp_customerID.get(0)),
					String.valueOf(temp_salesmanID.get(0)),
					String.valueOf(temp_salesmanDivision.get(0)),
					String.valueOf(tanggal),
					String.valueOf(jam), //checkintime DateTime
					String.valueOf(cuscustomerName.get(0)), //customerName
					String.valueOf(cusaddress.get(0)), //address
					String.valueOf(latitude_sales), //latitudein
					String.valueOf(longitude_sales), //longitudein
					String.valueOf(cusdeviceID.get(0)), //deviceID
					String.valueOf(temp_salesmanType.get(0))}); //orderType
			mydb.close();
		}
		catch (Exception e) {
			System.out.println("Error insertreturh");
		}
	}
	/**
	 * Stores a new fix as text in the static position fields; without a location it opens the GPS
	 * settings prompt and leaves both fields unchanged.
	 */
	public void selectGPS()
	{
		gps = new GPSTracker(TransactionCheckInOut.this);
		if(gps.canGetLocation()){

			latitude_sales=""+gps.getLatitude();
			longitude_sales=""+gps.getLongitude();

		}
		else{
			Helper.showSettingGps(TransactionCheckInOut.this);
		}
	}

    /**
     * Database query helpers for order headers, order details, and customer records,
     * along with the drawer selection and back-navigation handling.
     */


	public void selectorderh(String salesmanID, String customerID, String divisionID, String orderType) {

		// Loads every header of one customer for this salesman, division and order type into the
		// array_orderh lists. The SQL binds customerID first, although the method takes salesmanID
		// first.
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where customerID = ?"
				+ " AND salesmanID = ?"
				+ " AND divisionID= ?"
				+ " AND orderType=? "
				, new String[] { String.valueOf(customerID), String.valueOf(salesmanID),
						String.valueOf(divisionID), String.valueOf(orderType) });

		Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
		Integer idx_customerID = allrows.getColumnIndex("customerID");
		Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
		Integer idx_divisionID = allrows.getColumnIndex("divisionID");
		Integer idx_tanggal = allrows.getColumnIndex("tanggal");
		Integer idx_checkintime = allrows.getColumnIndex("checkintime");
		Integer idx_holdtimeStart = allrows.getColumnIndex("holdtimeStart");
		Integer idx_holdtimeStop = allrows.getColumnIndex("holdtimeStop");
		Integer idx_checkouttime = allrows.getColumnIndex("checkouttime");
		Integer idx_isHold = allrows.getColumnIndex("isHold");
		Integer idx_lamakredit = allrows.getColumnIndex("lamakredit");
		Integer idx_customerName = allrows.getColumnIndex("customerName");
		Integer idx_address = allrows.getColumnIndex("address");
		Integer idx_latitudein = allrows.getColumnIndex("latitudein");
		Integer idx_longitudein = allrows.getColumnIndex("longitudein");
		Integer idx_latitudeout = allrows.getColumnIndex("latitudeout");
		Integer idx_longitudeout = allrows.getColumnIndex("longitudeout");
		Integer idx_deviceID = allrows.getColumnIndex("deviceID");
		Integer idx_sudahPhoto = allrows.getColumnIndex("sudahPhoto");
		Integer idx_sudahBarcode = allrows.getColumnIndex("sudahBarcode");
		Integer idx_sudahNFC = allrows.getColumnIndex("sudahNFC");
		Integer idx_kodeTC = allrows.getColumnIndex("kodeTC");
		Integer idx_orderType = allrows.getColumnIndex("orderType");
		Integer idx_discountNota = allrows.getColumnIndex("discountNota");
		Integer idx_orderDeviance = allrows.getColumnIndex("orderDeviance");
		Integer idx_isNOO = allrows.getColumnIndex("isNOO");
		Integer idx_isRoutePlan = allrows.getColumnIndex("isRoutePlan");
		Integer idx_status = allrows.getColumnIndex("status");
		Integer idx_keterangan = allrows.getColumnIndex("keterangan");

		array_orderh_salesNomorOrder.clear();
		array_orderh_customerID.clear();
		array_orderh_salesmanID.clear();
		array_orderh_divisionID.clear();
		array_orderh_tanggal.clear();
		array_orderh_checkintime.clear();
		array_orderh_holdtimeStart.clear();
		array_orderh_holdtimeStop.clear();
		array_orderh_checkouttime.clear();
		array_orderh_isHold.clear();
		array_orderh_lamakredit.clear();
		array_orderh_customerName.clear();
		array_orderh_address.clear();
		array_orderh_latitudein.clear();
		array_orderh_longitudein.clear();
		array_orderh_latitudeout.clear();
		array_orderh_longitudeout.clear();
		array_orderh_deviceID.clear();
		array_orderh_sudahPhoto.clear();
		array_orderh_sudahBarcode.clear();
		array_orderh_sudahNFC.clear();
		array_orderh_kodeTC.clear();
		array_orderh_orderType.clear();
		array_orderh_discountNota.clear();
		array_orderh_orderDeviance.clear();
		array_orderh_isNOO.clear();
		array_orderh_isRoutePlan.clear();
		array_orderh_status.clear();
		array_orderh_keterangan.clear();


		if (allrows.moveToFirst()) {
			do {

				array_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
				array_orderh_customerID.add(allrows.getString(idx_customerID));
				array_orderh_salesmanID.add(allrows.getString(idx_salesmanID));
				array_orderh_divisionID.add(allrows.getString(idx_divisionID));
				array_orderh_tanggal.add(allrows.getString(idx_tanggal));
				array_orderh_checkintime.add(allrows.getString(idx_checkintime));
				array_orderh_holdtimeStart.add(allrows.getString(idx_holdtimeStart));
				array_orderh_holdtimeStop.add(allrows.getString(idx_holdtimeStop));
				array_orderh_checkouttime.add(allrows.getString(idx_checkouttime));
				array_orderh_isHold.add(allrows.getString(idx_isHold));
				array_orderh_lamakredit.add(allrows.getString(idx_lamakredit));
				array_orderh_customerName.add(allrows.getString(idx_customerName));
				array_orderh_address.add(allrows.getString(idx_address));
				array_orderh_latitudein.add(allrows.getString(idx_latitudein));
				array_orderh_longitudein.add(allrows.getString(idx_longitudein));
				array_orderh_latitudeout.add(allrows.getString(idx_latitudeout));
				array_orderh_longitudeout.add(allrows.getString(idx_longitudeout));
				array_orderh_deviceID.add(allrows.getString(idx_deviceID));
				array_orderh_sudahPhoto.add(allrows.getString(idx_sudahPhoto));
				array_orderh_sudahBarcode.add(allrows.getString(idx_sudahBarcode));
				array_orderh_sudahNFC.add(allrows.getString(idx_sudahNFC));
				array_orderh_kodeTC.add(allrows.getString(idx_kodeTC));
				array_orderh_orderType.add(allrows.getString(idx_orderType));
				array_orderh_discountNota.add(allrows.getString(idx_discountNota));
				array_orderh_orderDeviance.add(allrows.getString(idx_orderDeviance));
				array_orderh_isNOO.add(allrows.getString(idx_isNOO));
				array_orderh_isRoutePlan.add(allrows.getString(idx_isRoutePlan));
				array_orderh_status.add(allrows.getString(idx_status));
				array_orderh_keterangan.add(allrows.getString(idx_keterangan));

			} while (allrows.moveToNext());
		}

		allrows.close();
		mydb.close();

	}

	/**
	 * Loads all lines of one order into the array_orderd lists; errors show a toast.
	 */
	public void selectorderd(String str_salesNomorOrder) {

		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			Cursor allrows = mydb
					.rawQuery(
							"SELECT * FROM orderd where salesNomorOrder = ? ",
							new String[] { String.valueOf(str_salesNomorOrder) });

			Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
			Integer idx_productID = allrows.getColumnIndex("productID");
			Integer idx_productName = allrows.getColumnIndex("productName");
			Integer idx_uom1 = allrows.getColumnIndex("uom1");
			Integer idx_uom2 = allrows.getColumnIndex("uom2");
			Integer idx_uom3 = allrows.getColumnIndex("uom3");
			Integer idx_uom4 = allrows.getColumnIndex("uom4");
			Integer idx_uom1qty = allrows.getColumnIndex("uom1qty");
			Integer idx_uom2qty = allrows.getColumnIndex("uom2qty");
			Integer idx_uom3qty = allrows.getColumnIndex("uom3qty");
			Integer idx_uom4qty = allrows.getColumnIndex("uom4qty");
			Integer idx_sellingPrice = allrows.getColumnIndex("sellingPrice");
			Integer idx_lineDiscount = allrows.getColumnIndex("lineDiscount");
			Integer idx_freeGood = allrows.getColumnIndex("freeGood");

			array_orderd_salesNomorOrder.clear();
			array_orderd_productID.clear();
			array_orderd_productName.clear();
			array_orderd_uom1.clear();
			array_orderd_uom2.clear();
			array_orderd_uom3.clear();
			array_orderd_uom4.clear();
			array_orderd_uom1qty.clear();
			array_orderd_uom2qty.clear();
			array_orderd_uom3qty.clear();
			array_orderd_uom4qty.clear();
			array_orderd_sellingPrice.clear();
			array_orderd_lineDiscount.clear();
			array_orderd_freeGood.clear();

			if (allrows.moveToFirst()) {
				do {

					array_orderd_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
					array_orderd_productID.add(allrows.getString(idx_productID));
					array_orderd_productName.add(allrows.getString(idx_productName));
					array_orderd_uom1.add(allrows.getString(idx_uom1));
					array_orderd_uom2.add(allrows.getString(idx_uom2));
					array_orderd_uom3.add(allrows.getString(idx_uom3));
					array_orderd_uom4.add(allrows.getString(idx_uom4));
					array_orderd_uom1qty.add(allrows.getString(idx_uom1qty));
					array_orderd_uom2qty.add(allrows.getString(idx_uom2qty));
					array_orderd_uom3qty.add(allrows.getString(idx_uom3qty));
					array_orderd_uom4qty.add(allrows.getString(idx_uom4qty));
					array_orderd_sellingPrice.add(allrows.getString(idx_sellingPrice));
					array_orderd_lineDiscount.add(allrows.getString(idx_lineDiscount));
					array_orderd_freeGood.add(allrows.getString(idx_freeGood));

				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered selectorderd.",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Marks the customer with sudah_order *, the marker the TO list appends after the address.
	 */
	public void update1tblcustsudahorder(String customerID) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			mydb.execSQL("UPDATE customer SET " + "sudah_order = '*' "
					+ "where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ",
					new String[] { String.valueOf(customerID), String.valueOf(str_temp_salesmanID),
							String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sets sudah_order back to a single space after a check-out reset.
	 */
	public void update0tblcustsudahorder(String customerID) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			mydb.execSQL("UPDATE customer SET " + "sudah_order = ' ' "
					+ "where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ",
					new String[] { String.valueOf(customerID), String.valueOf(str_temp_salesmanID),
							String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sets str_catatan for one customer of this salesman, device and division. With no match it
	 * keeps the previous value, and errors only print a stack trace.
	 */
	public void selectCustomerByID(String customerID) {

		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			Cursor allrows = mydb
					.rawQuery(
							"SELECT * FROM customer WHERE customerID=?"
									+ " AND salesmanID = ? AND deviceID = ? AND divisionID = ?"
									+ " ORDER BY customerID ASC",
							new String[] { String.valueOf(customerID), String.valueOf(str_temp_salesmanID),
									String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });

			Integer idx_catatan = allrows.getColumnIndex("catatan");

			if (allrows.moveToFirst()) {
				do {

					str_catatan = allrows.getString(idx_catatan);

				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After the drawer state is saved, the transaction entry is marked again without firing its
	 * click.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//add the values which need to be saved from the drawer to the bundle
		outState = result.saveInstanceState(outState);

		if (str_temp_salesmanType.equals("TO")){
			result.setSelection(1L,false);
		}else{
			result.setSelection(11L,false);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home item behaves like the back button.
		switch (item.getItemId()){
			case android.R.id.home:
				onBackPressed();return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		//handle the back press: close the drawer first and if the drawer is closed close the activity
		if (result != null && result.isDrawerOpen()) {
			// An open drawer takes the first back press.
			result.closeDrawer();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Fills arraycheck_orderd_productID with the product codes of one order; errors show a toast.
	 */
	public void checkorderd(String str_salesNomorOrder) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			Cursor allrows = mydb
					.rawQuery(
							"SELECT * FROM orderd where salesNomorOrder = ? ",
							new String[] { String.valueOf(str_salesNomorOrder) });

			Integer idx_productID = allrows.getColumnIndex("productID");

			arraycheck_orderd_productID.clear();

			if (allrows.moveToFirst()) {
				do {
					arraycheck_orderd_productID.add(allrows.getString(idx_productID));

				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered checkorderd.",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Fills arraycheck_kodeTC with the kodeTC of the headers matching one order key.
	 */
	public void checkkodeTC(String str_salesNomorOrder) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			Cursor allrows = mydb
					.rawQuery(
							"SELECT * FROM orderh where salesNomorOrder = ? ",
							new String[] { String.valueOf(str_salesNomorOrder) });

			Integer idx_kodeTC = allrows.getColumnIndex("kodeTC");

			arraycheck_kodeTC.clear();

			if (allrows.moveToFirst()) {
				do {
					arraycheck_kodeTC.add(allrows.getString(idx_kodeTC));

				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered checkkodeTC.",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Returns distinct order numbers of one customer that have at least one line, a blank kodeTC,
	 * a check-out time and a customer whose catatan is not 1; a non-empty result gives status EF.
	 * Salesman and division come from ParameterUtil, not tbl_temp.
	 */
	public ArrayList<String> sorderhwhere(String custID) {

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		// Joining orderd keeps only headers with lines, and DISTINCT collapses the repeats the
		// joins produce.
		Cursor allrows = mydb.rawQuery("SELECT DISTINCT a.salesNomorOrder " +
				"FROM orderh AS a , orderd AS b , customer AS c " +
				"WHERE a.salesNomorOrder = b.salesNomorOrder " +
				"AND a.customerID = c.customerID " +
				"AND a.kodeTC IN ('',' ') " +
				"AND a.divisionID = ? " +
				"AND a.salesmanID = ? " +
				"AND a.customerID = ? " +
				"AND c.catatan <> '1' " +
				"AND a.checkouttime <> '' "
				, new String[] { String.valueOf(ParameterUtil.getSalesmanDivision()),
						String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(custID) });

		Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");

		ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();

		if (allrows.moveToFirst()) {
			do {
				ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
			} while (allrows.moveToNext());
		}

		allrows.close();
		mydb.close();

		return ar_orderh_salesNomorOrder;

	}

	/**
	 * Counts this customer's checked-out headers; any count above 0 gives status C.
	 */
	public int countActualCall(String custID) {

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
				null);
		Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesmanID = ?"
				+ " AND deviceID = ?"
				+ " AND divisionID = ?"
				+ " AND customerID = ?"
				+ " AND checkouttime <> '' "
				, new String[] { String.valueOf(ParameterUtil.getSalesmanId()),
						String.valueOf(ParameterUtil.getDeviceId()),
						String.valueOf(ParameterUtil.getSalesmanDivision()), String.valueOf(custID) });

		int actualCall = allrows.getCount();

		allrows.close();
		mydb.close();

		return actualCall;
	}

	/**
	 * Same query as the one-customer variant but over all customers, used for the cloud summary
	 * counts.
	 */
	public ArrayList<String> sorderhwhere() {

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		Cursor allrows = mydb.rawQuery("SELECT DISTINCT a.salesNomorOrder " +
				"FROM orderh AS a , orderd AS b , customer AS c " +
				"WHERE a.salesNomorOrder = b.salesNomorOrder " +
				"AND a.customerID = c.customerID " +
				"AND a.kodeTC IN ('',' ') " +
				"AND a.divisionID = ? " +
				"AND a.salesmanID = ? " +
				"AND c.catatan <> '1' " +
				"AND a.checkouttime <> '' "
				, new String[] { String.valueOf(ParameterUtil.getSalesmanDivision()),
						String.valueOf(ParameterUtil.getSalesmanId()) });

		Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");

		ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();

		if (allrows.moveToFirst()) {
			do {
				ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
			} while (allrows.moveToNext());
		}

		allrows.close();
		mydb.close();

		return ar_orderh_salesNomorOrder;

	}

	/**
	 * Product codes of the non-free lines of one order; errors show a toast and return what was
	 * read.
	 */
	public ArrayList<String> sorderdwhere(String str_salesNomorOrder) {

		ArrayList<String> ar_orderd_productID = new ArrayList<String>();

		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where " +
					"salesNomorOrder = ? " +
					"AND freeGood = 'N' "
					, new String[] { String.valueOf(str_salesNomorOrder) });

			Integer idx_productID = allrows.getColumnIndex("productID");

			if (allrows.moveToFirst()) {
				do {
					ar_orderd_productID.add(allrows.getString(idx_productID));

				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(this, "Error encountered selectorderh.",
					Toast.LENGTH_LONG).show();
		}

		return ar_orderd_productID;

	}





    /**
     * Loads one order's lines joined with product data into the ar lists for perhitunganDiskon,
     * plus the salesman's term of payment. Both cursors are closed in finally.
     */
    private void selectOrderd2(String str_salesnomororder) {
        Cursor c = null;
        Cursor tp = null;

        try
        {
            mydb = openOrCreateDatabase(DBNAME,
                    Context.MODE_PRIVATE, null);
            // term_of_payment becomes topDays of the last matching row.
            String sql = "SELECT * FROM termofpayment where salesmanID = '"+ ParameterUtil.getSalesmanId()+"' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' ";
            tp = mydb.rawQuery(sql, null);

            int idx_top_days = tp.getColumnIndex("topDays");
            if (tp.moveToFirst()) {
                do {
                    term_of_payment = tp.getString(idx_top_days);

                } while (tp.moveToNext());
            }

            // Joining product brings price, conversions, packaging and stock along with each line.
            c = mydb
                    .rawQuery(
                            "SELECT *  FROM orderd AS o JOIN product AS p where p.productCode = o.productID AND o.salesNomorOrder = ? ",
                            new String[]{String.valueOf(str_salesnomororder)});

            int idx_salesNomorOrder = c.getColumnIndex("salesNomorOrder");
            int idx_productID = c.getColumnIndex("productID");
            int idx_productName = c.getColumnIndex("productName");
            int idx_uom1qty = c.getColumnIndex("uom1qty");
            int idx_uom2qty = c.getColumnIndex("uom2qty");
            int idx_uom3qty = c.getColumnIndex("uom3qty");
            int idx_uom4qty = c.getColumnIndex("uom4qty");
            int idx_uom1 = c.getColumnIndex("uom1");
            int idx_uom2 = c.getColumnIndex("uom2");
            int idx_uom3 = c.getColumnIndex("uom3");
            int idx_uom4 = c.getColumnIndex("uom4");
            int idx_freegood = c.getColumnIndex("freeGood");
            int idx_diskon_rupiah_atau_persen = c.getColumnIndex("lineDiscount");
            int idx_packaging = c.getColumnIndex("productPackaging");
            int idx_c1to4 = c.getColumnIndex("conversion1to4");
            int idx_c2to4 = c.getColumnIndex("conversion2to4");
            int idx_c3to4 = c.getColumnIndex("conversion3to4");
            int idx_selling_price = c.getColumnIndex("sellingPriceUom1");
            int idx_uomLevel = c.getColumnIndex("UOMLevel");
            int idx_stock = c.getColumnIndex("stock");
            int idx_allocated = c.getColumnIndex("isAllocatedItem");

            ar_orderd_prod_id.clear();
            ar_diskon.clear();
            ar_coversetion1to4.clear();
            ar_coversetion2to4.clear();
            ar_coversetion3to4.clear();
            ar_selling_price.clear();
            ar_prod_freegood.clear();

            ar_prod_packaging.clear();

            ar_sales_no_order.clear();
            ar_prod_id.clear();
            ar_prod_name.clear();
            ar_qtyuom1.clear();
            ar_qtyuom2.clear();
            ar_qtyuom3.clear();
            ar_qtyuom4.clear();
            ar_uom1.clear();
            ar_uom2.clear();
            ar_uom3.clear();
            ar_uom4.clear();
            ar_uomLevel.clear();
            ar_stock.clear();
            ar_allocated.clear();

            if (c.moveToFirst()) {
                do {
                    ar_orderd_prod_id.add(c.getString(idx_uom1qty));
                    ar_coversetion1to4.add(c.getString(idx_c1to4));
                    ar_coversetion2to4.add(c.getString(idx_c2to4));
                    ar_coversetion3to4.add(c.getString(idx_c3to4));
                    ar_selling_price.add(c.getString(idx_selling_price));
                    ar_prod_freegood.add(c.getString(idx_freegood));

                    ar_prod_packaging.add(c.getString(idx_packaging));

                    ar_sales_no_order.add(c.getString(idx_salesNomorOrder));
                    ar_prod_id.add(c.getString(idx_productID));
                    ar_prod_name.add(c.getString(idx_productName));
                    ar_qtyuom1.add(c.getString(idx_uom1qty));
                    ar_qtyuom2.add(c.getString(idx_uom2qty));
                    ar_qtyuom3.add(c.getString(idx_uom3qty));
                    ar_qtyuom4.add(c.getString(idx_uom4qty));
                    ar_uom1.add(c.getString(idx_uom1));
                    ar_uom2.add(c.getString(idx_uom2));
                    ar_uom3.add(c.getString(idx_uom3));
                    ar_uom4.add(c.getString(idx_uom4));
                    ar_diskon.add(c.getString(idx_diskon_rupiah_atau_persen));
                    ar_uomLevel.add(c.getString(idx_uomLevel));
                    ar_stock.add(c.getString(idx_stock));
                    ar_allocated.add(c.getString(idx_allocated));
                }

                while (c.moveToNext());
            }
            mydb.close();
        } finally
        {
            if (tp != null)
            {
                tp.close();
            }
            if (c != null)
            {
                c.close();
            }
        }
    }

    //RUMUS MENGITUNG DISKON
    private void perhitunganDiskon(){
        // Computes per-line amounts for the lines selectOrderd2 loaded and sums the gross of
        // non-free lines into tot_pembelian1, starting from 0.
        tot_pembelian1 = 0;

        for(int x = 0; x < ar_sales_no_order.size(); x++) {
            DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
            double selling_price = Double.parseDouble(ar_selling_price.get(x));
            // Amounts are in the smallest unit: price per piece is the UOM1 price over
            // conversion1to4, and each unit's quantity is converted with its conversion to unit 4.
            // Example: price 120000, conversion 12, one UOM1 and six UOM4 give 10000 per piece, 18
            // pieces, 180000 before discount.
            double hrg_per_pcs = selling_price / Double.parseDouble(ar_coversetion1to4.get(x));
            double jumlahUom1 = Double.parseDouble(ar_qtyuom1.get(x)) * Double.parseDouble(ar_coversetion1to4.get(x));
            double jumlahUom2 = Double.parseDouble(ar_qtyuom2.get(x)) * Double.parseDouble(ar_coversetion2to4.get(x));
            double jumlahUom3 = Double.parseDouble(ar_qtyuom3.get(x)) * Double.parseDouble(ar_coversetion3to4.get(x));
            double jumlahUom4 = Double.parseDouble(ar_qtyuom4.get(x));
            double jml_pcs = jumlahUom1 + jumlahUom2 + jumlahUom3 + jumlahUom4;
            double hrg_sebelum_diskon = hrg_per_pcs * jml_pcs;
            System.out.println("hrg_sebelum_diskon :" + df.format(hrg_sebelum_diskon));
            // The total is rounded to two decimals through DecimalFormat and parsed back to a
            // double. DecimalFormat always uses a dot as the decimal separator here, so
            // parseDouble can read it back. A value below 1 formats without a
            // leading digit, such as ".5", which parseDouble still accepts.
            double df_hrg_sebelum_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon));
            System.out.println("df_hrg_sebelum_diskon :" + df_hrg_sebelum_diskon);
            ar_hrg_sebelum_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));

            double diskon_rupiah_atau_persen = Double.parseDouble(ar_diskon.get(x));

            //kalau misalnya diskon rupiah atau persen kurang dari 100,maka dia dianggap persen
            //dan juga diskon rupiah atau persen = 0,default udah persen
            double hrg_sesudah_diskon_satuan;
            // Example with the line above: a discount of 10 gives 9000 per piece and 162000; a
            // discount of 500 is money, giving 9500 per piece and 171000. Exactly 100 counts as
            // money, since the test is below 100.
            if (diskon_rupiah_atau_persen < 100.0 || diskon_rupiah_atau_persen == 0.0) {
                hrg_sesudah_diskon_satuan = hrg_per_pcs - (((diskon_rupiah_atau_persen) * hrg_per_pcs) / 100.0);
            } else {
                hrg_sesudah_diskon_satuan = hrg_per_pcs - diskon_rupiah_atau_persen;
            }

            double hrg_sesudah_diskon = hrg_sesudah_diskon_satuan * jml_pcs;
            System.out.println("hrg_sesudah_diskon :" + df.format(hrg_sesudah_diskon));
            double df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));
            System.out.println("df_hrg_sesudah_diskon :" + df_hrg_sesudah_diskon);

            // The discount amount is the difference of the unrounded totals, rounded: 18000 in the
            // 10 example.
            double diskonDiRupiah = Double.parseDouble(df.format(hrg_sebelum_diskon - hrg_sesudah_diskon));
            ar_diskonpersenataurupiah.add(dot3.convert(String.valueOf(diskonDiRupiah)));


            ar_hrg_sesudah_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sesudah_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));

            // Only lines with freeGood N add their gross, before discount, to the total.
            if (ar_prod_freegood.get(x).equals("N")) {
                tot_pembelian1 += df_hrg_sebelum_diskon;
            }
        }
    }

    /**
     * Loads every checked-out, route-plan, non-NOO header of the salesman and division into the
     * array_orderh lists, overwriting whatever selectorderh put there.
     */
    public void selectorderhdivision(){
        mydb = openOrCreateDatabase(DBNAME,
                Context.MODE_PRIVATE, null);

        Cursor c = mydb
                .rawQuery(
                        "SELECT * FROM orderh where checkouttime <> '' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND isNOO = 'N' AND isRoutePlan = 'Y' ",
                        null);

        int idx_orderh_salesNomorOrder =  c.getColumnIndex("salesNomorOrder");
        int idx_orderh_customerID =  c.getColumnIndex("customerID");
        int idx_orderh_salesmanID =  c.getColumnIndex("salesmanID");
        int idx_orderh_divisionID =  c.getColumnIndex("divisionID");
        int idx_orderh_tanggal =  c.getColumnIndex("tanggal");
        int idx_orderh_checkintime =  c.getColumnIndex("checkintime");
        int idx_orderh_holdtimeStart =  c.getColumnIndex("holdtimeStart");
        int idx_orderh_holdtimeStop =  c.getColumnIndex("holdtimeStop");
        int idx_orderh_checkouttime =  c.getColumnIndex("checkouttime");
        int idx_orderh_isHold =  c.getColumnIndex("isHold");
        int idx_orderh_lamakredit =  c.getColumnIndex("lamakredit");
        int idx_orderh_customerName =  c.getColumnIndex("customerName");
        int idx_orderh_address =  c.getColumnIndex("address");
        int idx_orderh_latitudein =  c.getColumnIndex("latitudein");
        int idx_orderh_longitudein =  c.getColumnIndex("longitudein");
        int idx_orderh_latitudeout =  c.getColumnIndex("latitudeout");
        int idx_orderh_longitudeout =  c.getColumnIndex("longitudeout");
        int idx_orderh_deviceID =  c.getColumnIndex("deviceID");
        int idx_orderh_sudahPhoto =  c.getColumnIndex("sudahPhoto");
        int idx_orderh_sudahBarcode =  c.getColumnIndex("sudahBarcode");
        int idx_orderh_sudahNFC =  c.getColumnIndex("sudahNFC");
        int idx_orderh_kodeTC =  c.getColumnIndex("kodeTC");
        int idx_orderh_orderType =  c.getColumnIndex("orderType");
        int idx_orderh_discountNota =  c.getColumnIndex("discountNota");
        int idx_orderh_orderDeviance =  c.getColumnIndex("orderDeviance");
        int idx_orderh_isNOO =  c.getColumnIndex("isNOO");
        int idx_orderh_isRoutePlan =  c.getColumnIndex("isRoutePlan");
        int idx_orderh_status =  c.getColumnIndex("status");
        int idx_orderh_keterangan =  c.getColumnIndex("keterangan");

        array_orderh_salesNomorOrder.clear();
        array_orderh_customerID.clear();
        array_orderh_salesmanID.clear();
        array_orderh_divisionID.clear();
        array_orderh_tanggal.clear();
        array_orderh_checkintime.clear();
        array_orderh_holdtimeStart.clear();
        array_orderh_holdtimeStop.clear();
        array_orderh_checkouttime.clear();
        array_orderh_isHold.clear();
        array_orderh_lamakredit.clear();
        array_orderh_customerName.clear();
        array_orderh_address.clear();
        array_orderh_latitudein.clear();
        array_orderh_longitudein.clear();
        array_orderh_latitudeout.clear();
        array_orderh_longitudeout.clear();
        array_orderh_deviceID.clear();
        array_orderh_sudahPhoto.clear();
        array_orderh_sudahBarcode.clear();
        array_orderh_sudahNFC.clear();
        array_orderh_kodeTC.clear();
        array_orderh_orderType.clear();
        array_orderh_discountNota.clear();
        array_orderh_orderDeviance.clear();
        array_orderh_isNOO.clear();
        array_orderh_isRoutePlan.clear();
        array_orderh_status.clear();
        array_orderh_keterangan.clear();

        if (c.moveToFirst()) {
            do {
                array_orderh_salesNomorOrder.add(c.getString(idx_orderh_salesNomorOrder));
                array_orderh_customerID.add(c.getString(idx_orderh_customerID));
                array_orderh_salesmanID.add(c.getString(idx_orderh_salesmanID));
                array_orderh_divisionID.add(c.getString(idx_orderh_divisionID));
                array_orderh_tanggal.add(c.getString(idx_orderh_tanggal));
                array_orderh_checkintime.add(c.getString(idx_orderh_checkintime));
                array_orderh_holdtimeStart.add(c.getString(idx_orderh_holdtimeStart));
                array_orderh_holdtimeStop.add(c.getString(idx_orderh_holdtimeStop));
                array_orderh_checkouttime.add(c.getString(idx_orderh_checkouttime));
                array_orderh_isHold.add(c.getString(idx_orderh_isHold));
                array_orderh_lamakredit.add(c.getString(idx_orderh_lamakredit));
                array_orderh_customerName.add(c.getString(idx_orderh_customerName));
                array_orderh_address.add(c.getString(idx_orderh_address));
                array_orderh_latitudein.add(c.getString(idx_orderh_latitudein));
                array_orderh_longitudein.add(c.getString(idx_orderh_longitudein));
                array_orderh_latitudeout.add(c.getString(idx_orderh_latitudeout));
                array_orderh_longitudeout.add(c.getString(idx_orderh_longitudeout));
                array_orderh_deviceID.add(c.getString(idx_orderh_deviceID));
                array_orderh_sudahPhoto.add(c.getString(idx_orderh_sudahPhoto));
                array_orderh_sudahBarcode.add(c.getString(idx_orderh_sudahBarcode));
                array_orderh_sudahNFC.add(c.getString(idx_orderh_sudahNFC));
                array_orderh_kodeTC.add(c.getString(idx_orderh_kodeTC));
                array_orderh_orderType.add(c.getString(idx_orderh_orderType));
                array_orderh_discountNota.add(c.getString(idx_orderh_discountNota));
                array_orderh_orderDeviance.add(c.getString(idx_orderh_orderDeviance));
                array_orderh_isNOO.add(c.getString(idx_orderh_isNOO));
                array_orderh_isRoutePlan.add(c.getString(idx_orderh_isRoutePlan));
                array_orderh_status.add(c.getString(idx_orderh_status));
                array_orderh_keterangan.add(c.getString(idx_orderh_keterangan));

            } while (c.moveToNext());
        }


        c.close();
        mydb.close();
    }

    /**
     * Counts the non-free lines of one order, sent as SKUs sold in the cloud feed.
     */
    public int countSkuSold(String str_orderh_salesNomorOrder){
        mydb = openOrCreateDatabase(DBNAME,
                Context.MODE_PRIVATE, null);

        Cursor c = mydb
                .rawQuery(
                        "SELECT * FROM orderd where  freeGood = 'N' AND salesNomorOrder = ? ",
                        new String[]{String.valueOf(str_orderh_salesNomorOrder)});
        int x = c.getCount();

        c.close();
        mydb.close();

        return x;
    }

    /**
     * Customers with hari_kunjungan other than 0 count as planned calls.
     */
    public int countTargetCall(){
        mydb = openOrCreateDatabase(DBNAME,
                Context.MODE_PRIVATE, null);

        Cursor c = mydb
                .rawQuery(
                        "SELECT * FROM customer where salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND deviceID = '"+ParameterUtil.getDeviceId()+"' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND hari_kunjungan <> '0' ORDER BY customerID ASC ",
                        null);
        int x = c.getCount();

        c.close();
        mydb.close();

        return x;
    }

    /**
     * Counts checked-out route-plan visits that are not new outlets, the actual calls of the
     * summary.
     */
    public int countActualCall(){
        mydb = openOrCreateDatabase(DBNAME,
                Context.MODE_PRIVATE, null);

        Cursor c = mydb
                .rawQuery(
                        "SELECT * FROM orderh where salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND deviceID = '"+ParameterUtil.getDeviceId()+"' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND isNOO = 'N' AND isRoutePlan = 'Y' AND checkouttime <> '' ",
                        null);
        int x = c.getCount();

        c.close();
        mydb.close();

        return x;
    }

	/**
	 * After a TO check-out, sends the headers and lines of the current customer's orders to the
	 * server, then restarts the screen.
	 */
	class UploadDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancelable dialog shown while the background work runs; onPostExecute dismisses it.
			pDialog = new ProgressDialog(TransactionCheckInOut.this);
			pDialog.setMessage("Connecting to server. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// suksesorder is reset so it holds only replies to this run.
			String feed = "";
			suksesorder = "";
			selecttemp();
			// Loads all headers of the current customer with the current order type into the
			// array_orderh lists.
			selectorderh(temp_salesmanID.get(0), temp_customerID.get(0),
					temp_salesmanDivision.get(0), temp_salesmanType.get(0));
			// detail lines are accumulated over all orders
			String feed2 = "";
			System.out.println("size SO :" + array_orderh_salesNomorOrder.size());
			if (array_orderh_salesNomorOrder.size() > 0) {
				for (int f = 0; f < array_orderh_salesNomorOrder.size(); f++) {
					// tanggal with its dashes removed is appended to the order number to form the
					// key sent to the server.
					String format_date = array_orderh_tanggal.get(f)
							.replaceAll("-", "");
					// Header feed: company, branch, key and every header column joined by a tilde
					// in column order, ending with END.
					feed = str_companyID + "~" + str_branchID
							+ "~"
							+ array_orderh_salesNomorOrder.get(f)
							+ format_date
							+ "~"
							+ array_orderh_customerID.get(f)
							+ "~"
							+ array_orderh_salesmanID.get(f)
							+ "~"
							+ array_orderh_divisionID.get(f)
							+ "~"
							+ array_orderh_tanggal.get(f)
							+ "~"
							+ array_orderh_checkintime
									.get(f)
							+ "~"
							+ array_orderh_holdtimeStart
									.get(f)
							+ "~"
							+ array_orderh_holdtimeStop
									.get(f)
							+ "~"
							+ array_orderh_checkouttime
									.get(f)
							+ "~"
							+ array_orderh_isHold
									.get(f)
							+ "~"
							+ array_orderh_lamakredit
									.get(f)
							+ "~"
							+ array_orderh_customerName
									.get(f)
							+ "~"
							+ array_orderh_address
									.get(f)
							+ "~"
							+ array_orderh_latitudein
									.get(f)
							+ "~"
							+ array_orderh_longitudein
									.get(f)
							+ "~"
							+ array_orderh_latitudeout
									.get(f)
							+ "~"
							+ array_orderh_longitudeout
									.get(f)
							+ "~"
							+ array_orderh_deviceID
									.get(f)
							+ "~"
							+ array_orderh_sudahPhoto
									.get(f)
							+ "~"
							+ array_orderh_sudahBarcode
									.get(f)
							+ "~"
							+ array_orderh_sudahNFC
									.get(f)
							+ "~"
							+ array_orderh_kodeTC
									.get(f)
							+ "~"
							+ array_orderh_orderType
									.get(f)
							+ "~"
							+ array_orderh_discountNota
									.get(f)
							+ "~"
									+ array_orderh_orderDeviance
											.get(f)
							+ "~"
							+ array_orderh_isNOO
									.get(f)
							+ "~"
							+ array_orderh_isRoutePlan
									.get(f)
							+ "~"
							+ array_orderh_status
									.get(f)
							+ "~"
							+ array_orderh_keterangan
									.get(f) + "~END";
					selectorderd(array_orderh_salesNomorOrder.get(f));
					if (array_orderd_productID.size() > 0) {
						System.out.println("array_orderd_productID.size() :"
								+ array_orderd_productID.size());
						for (int g = 0; g < array_orderd_productID.size(); g++) {
							// Each line is put in front of the earlier text and ends with a caret,
							// so lines appear in reverse order: L1 then L2 give L2^L1^.
							feed2 = str_companyID
									+ "~"
									+ str_branchID
									+ "~"
									+ array_orderd_salesNomorOrder
											.get(g)
									+ format_date
									+ "~"
									+ array_orderd_productID
											.get(g)
									+ "~"
									+ array_orderd_productName
											.get(g)
									+ "~"
									+ array_orderd_uom1
											.get(g)
									+ "~"
									+ array_orderd_uom2
											.get(g)
									+ "~"
									+ array_orderd_uom3
											.get(g)
									+ "~"
									+ array_orderd_uom4
											.get(g)
									+ "~"
									+ array_orderd_uom1qty
											.get(g)
									+ "~"
									+ array_orderd_uom2qty
											.get(g)
									+ "~"
									+ array_orderd_uom3qty
											.get(g)
									+ "~"
									+ array_orderd_uom4qty
											.get(g)
									+ "~"
									+ array_orderd_sellingPrice
											.get(g)
									+ "~"
									+ array_orderd_lineDiscount
											.get(g)
									+ "~"
									+ array_orderd_freeGood
											.get(g) + "^" + feed2;
						}
					}

					// The posted feed is the header, a hash sign, then the lines.
					feed = feed + "#" + feed2;
					AsyncHttpClient client = new AsyncHttpClient();
					RequestParams param = new RequestParams();
					param.put("action", "sendorder");
					param.put("companyID", str_companyID);
					param.put("branchID", str_branchID);
					param.put("deviceID", str_deviceID);
					param.put("feed", feed);
					// post only queues the request and returns; the loop does not wait for
					// replies, so onPostExecute can run before they arrive.
					client.post("http://" + ipserver
							+ "/nexdist/NexileDataInterchange", param,
							new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String response) {
									System.out.println("666" + response);
									if (response.length() > 0) {
										suksesorder = suksesorder + "\r\n"
												+ response;
										System.out.println("suksesorder:"
												+ suksesorder);
									}
								}

								@Override
								public void onFailure(final int statusCode,
										Throwable error, String content) {
									// runOnUiThread moves the toast to the main thread.
									runOnUiThread(new Runnable() {
									@Override
									public void run() {
									if (statusCode == 404) {
										Toast.makeText(
												getApplicationContext(),
												"Requested resource not found",
												Toast.LENGTH_LONG).show();
									} else if (statusCode == 500) {
										Toast.makeText(
												getApplicationContext(),
												"Something went wrong at server end",
												Toast.LENGTH_LONG).show();
									} else {
										Toast.makeText(
												getApplicationContext(),
												"Error Occured \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
														+ statusCode,
												Toast.LENGTH_LONG).show();
									}
									}
									});
								}

							});
				}
			} else {
				// With no headers nothing is posted and suksesorder holds this message.
				suksesorder = "Order tidak ada data yang dikirim";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// The restart shows the checked-out state and the refreshed statuses.
			pDialog.dismiss();

			finish();
			Intent openScreen = new Intent(TransactionCheckInOut.this,
					TransactionCheckInOut.class);
			startActivity(openScreen);
		}

	}

	/**
	 * When SyncNexcloud is Y, sends the cloud server a summary of the salesman's calls followed by
	 * one entry per checked-out route-plan visit.
	 */
	class NexCloudUploadDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			String feedorderh = "";
			suksesnexcloud = "";
			// Order count and total non-free line count over checked-out orders that have lines
			// and a blank kodeTC, across all customers.
			ArrayList<String> orderh = sorderhwhere();
			int int_tot_line = 0;
			for (int x = 0; x < orderh.size(); x++) {
				ArrayList<String> products = sorderdwhere(orderh.get(x));
				int_tot_line = int_tot_line + products.size();
			}
			String target = "";
			// target is read from the salesman row; with several rows the last one wins.
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery(
					"SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
					new String[] {
							String.valueOf(ParameterUtil.getSalesmanId()),
							String.valueOf(str_temp_deviceid),
							String.valueOf(str_temp_salesmanDivision) });
			Integer idx_target = allrows.getColumnIndex("target");
			if (allrows.moveToFirst()) {
				do {
					target = allrows.getString(idx_target);
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
			// Example with 20 planned calls, 5 actual, 3 orders, 12 lines and target 1000:
			// 20~5~3~12~, then latitude and longitude, then 1000~END.
			String feedactualcall = countTargetCall() + "~" + countActualCall()
					+ "~" + orderh.size() + "~" + int_tot_line + "~"
					+ string_lat + "~" + string_long + "~" + target + "~END";

			selectorderhdivision();
			if (array_orderh_salesNomorOrder.size() > 0) {
				for (int h = 0; h < array_orderh_salesNomorOrder.size(); h++) {
					int skuSold = countSkuSold(array_orderh_salesNomorOrder
							.get(h));

					// selectOrderd2 then perhitunganDiskon leave in tot_pembelian1 the gross
					// before discount of this order's non-free lines.
					selectOrderd2(array_orderh_salesNomorOrder.get(h));
					perhitunganDiskon();
					BigDecimal grossAmount = new BigDecimal(tot_pembelian1);

					System.out.println("custid:"
							+ array_orderh_customerID.get(h));
					System.out
							.println("isNoo:" + array_orderh_isNOO.get(h));
					System.out.println("Routeplan:"
							+ array_orderh_isRoutePlan.get(h));

					System.out.println("Isi skuSold Nexcloud  :" + skuSold);
					System.out.println("Isi grossAmount Nexcloud  :"
							+ grossAmount);

					// Visit entries are placed in front of the earlier ones, each ending with END
					// and a caret.
					feedorderh = array_orderh_customerID.get(h) + "~" + skuSold
							+ "~" + grossAmount + "~"
							+ array_orderh_latitudein.get(h) + "~"
							+ array_orderh_longitudein.get(h) + "~"
							+ array_orderh_checkintime.get(h) + "~"
							+ array_orderh_checkouttime.get(h) + "~END^"
							+ feedorderh;

				}
			}

			// Summary and visit entries are joined by a vertical bar.
			String feednxc = feedactualcall + "|" + feedorderh;
			System.out.println("FeedNexCloud : " + feednxc);
			System.out.println("principalID : " + ParameterUtil.getPrincipalID());
			System.out.println("distributorID : " + ParameterUtil.getDistributorID());
			System.out.println("salesmanID : " + ParameterUtil.getSalesmanId());
			System.out.println("datafeeddate : " + ParameterUtil.getDatafeeddate());
			// SyncHttpClient blocks this background thread until the reply arrives, so
			// suksesnexcloud is complete when onPostExecute reads it.
			SyncHttpClient client = new SyncHttpClient();
			RequestParams param = new RequestParams();
			param.put("action", "sendactualcall");
			param.put("principalID", ParameterUtil.getPrincipalID());
			param.put("distributorID", ParameterUtil.getDistributorID());
			param.put("salesmanID", ParameterUtil.getSalesmanId());
			param.put("datafeeddate", ParameterUtil.getDatafeeddate());
			param.put("feed", feednxc);
			client.post("http://" + ParameterUtil.getIpnexcloud() + "/dataInterchange", param,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							if (response.length() > 0) {
								suksesnexcloud = suksesnexcloud + "\r\n"
										+ response;
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
									}
								});
							}
						}

						@Override
						public void onFailure(int statusCode,
								Throwable error, String content) {
							System.out.println("StatusCode :" + statusCode);
						}
					});
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// Only prints the collected replies; nothing on screen changes.
			String sukses = "" + suksesnexcloud;
			System.out.println("Isi suksesnexcloud : " + sukses);

		}
	}

}
