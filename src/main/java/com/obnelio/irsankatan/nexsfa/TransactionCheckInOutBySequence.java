/*
 * Holds the state of an Android list screen that acts as its own click and long-click listener.
 * Its fields fall into groups: a GPS position kept in public static strings, configuration in the
 * ap lists, customer data in the cus and list_ lists, order headers in the oh and array_orderh
 * lists, order lines in the array_orderd lists, and scratch values in the temp and str_temp
 * fields. Every value is held as a String or a list of Strings, so prices, quantities and
 * coordinates are text and must be parsed before any arithmetic. Static fields are shared by every
 * instance and outlive any one of them. All other fields are built fresh for each new activity
 * instance.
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

/**
 * Extending ListActivity gives the screen its own list view, and implementing both listener
 * interfaces lets the activity register itself as the handler for short and long presses.
 */
public class TransactionCheckInOutBySequence extends ListActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Package-private and null until assigned, so any use before assignment throws a
     * NullPointerException.
     */
    Context context;
    /**
     * These are public static, so one instance can write a position that other classes and later
     * instances then read. They stay null until first written.
     */
    public static String latitude_sales, longitude_sales;
    public static String addressline_sales, locality_sales, postalcode_sales, country_sales;
    /**
     * Null until a GPSTracker is created, so any call through it before that throws a
     * NullPointerException.
     */
    private GPSTracker gps;
    /**
     * A static double starts at 0 and is shared by every instance in the process, so its value
     * carries over to the next instance unless it is reset.
     */
    public static double tot_pembelian1 = 0;
    /**
     * Public static but not final, so any class can reassign the database name, and every later
     * reader in the process sees the new value.
     */
    public static String DBNAME = "db_nexsfa";
    /**
     * This is one of three separate ProgressDialog fields, along with prgDialog and pDialog. Each
     * is null until built, and showing or dismissing one does not affect the others.
     */
    private ProgressDialog pDialog;
    /**
     * Null until a database is opened and assigned to it.
     */
    SQLiteDatabase mydb;
    /**
     * Private static, so one dotthree object is made when the class is initialised and is then
     * shared by all instances.
     */
    private static dotthree dot3 = new dotthree();
    /**
     * Null until bound to a view.
     */
    private EditText ed;

    /**
     * Starts as an empty string, unlike str_temp_deviceid, which starts as null. Calling a String
     * method on deviceId before assignment therefore returns a value instead of throwing.
     */
    String deviceId = "";
    String appname="NexMile";
    /**
     * Unlike str_salesmanType and str_temp_salesmanType, this one has no initialiser and starts as
     * null.
     */
    String salesmanType;
    String term_of_payment = "";

    private Drawer result = null;

    /**
     * Only suksesorder gets the empty-string initialiser. The other five names in this declaration
     * start as null, so suksesnexcloud.equals("") would throw before they are set.
     */
    String suksesnexcloud ,suksesnewcustomer ,suksesreceivable ,suksesorder = "" ,suksesrcrgps,suksesretur;
    /**
     * This field and the str_ fields below it start as "" rather than null, so a string comparison
     * on them works before they receive data.
     */
    String ipserver = "";
    String str_companyID = "";
    String str_branchID = "";
    String str_deviceID = "";
    String str_orderDeviance = "";
    String str_isNOO = "";
    String str_isRoutePlan = "";
    String str_status = "";

    /**
     * Starts at 0, an int.
     */
    int textlength = 0;

    // variabel sementara
    String tanggal ;
    /**
     * Has no initialiser, like tanggal, so both are null until set.
     */
    String jam;
    private ProgressDialog prgDialog;

    /**
     * Private and separate from pDialog and prgDialog, with the same null start.
     */
    private ProgressDialog prodial;

    /**
     * Each ap list starts empty. For example, apipserver.get(0) throws IndexOutOfBoundsException
     * until at least one element has been added.
     */
    ArrayList<String> apfolderpath = new ArrayList<String>();
    ArrayList<String> apftpdirectory = new ArrayList<String>();
    ArrayList<String> apftpusername = new ArrayList<String>();
    ArrayList<String> apftppassword = new ArrayList<String>();
    ArrayList<String> apftpurl = new ArrayList<String>();
    ArrayList<String> apgmt = new ArrayList<String>();
    ArrayList<String> apcheckinmode = new ArrayList<String>();
    ArrayList<String> apcompanyID = new ArrayList<String>();
    ArrayList<String> apbranchID = new ArrayList<String>();
    ArrayList<String> apipserver = new ArrayList<String>();
    ArrayList<String> apcreditlimitmode = new ArrayList<String>();
    ArrayList<String> apmusthavelist = new ArrayList<String>();
    ArrayList<String> apradius = new ArrayList<String>();
    ArrayList<String> aporderbysequence = new ArrayList<String>();
    ArrayList<String> apallcustomermustorder = new ArrayList<String>();
    ArrayList<String> apdevicemode = new ArrayList<String>();
    ArrayList<String> apwarningdeviance = new ArrayList<String>();
    /**
     * Like the other ap lists, it holds its values as text, so a numeric use needs
     * Integer.parseInt or a similar call first.
     */
    ArrayList<String> aptimeout = new ArrayList<String>();

    /**
     * Two independent lists that both start empty. Neither is cleared or filled by its
     * declaration.
     */
    ArrayList<String> arraychecksalesnomororder = new ArrayList<String>();
    ArrayList<String> arraychecksalesnomorretur = new ArrayList<String>();

    /**
     * The buttons and text views are null until bound to views, so a listener callback that fires
     * before binding would find them null.
     */
    Button btn_checkin;
    Button edit_checkin;
    Button btn_checkout;
    Button edit_checkout;
    Button btn_unlock;
    Button btn_pause;

    TextView txt_checkinname;
    TextView txt_pause;

    /**
     * Starts empty.
     */
    ArrayList<String> ar_sales_no_order = new ArrayList<String>();

    /**
     * The ar_ product lists are separate lists of the same element type, so adding to one does not
     * change the size of the others.
     */
    ArrayList<String> ar_prod_id = new ArrayList<String>();
    ArrayList<String> ar_prod_name = new ArrayList<String>();
    ArrayList<String> ar_prod_packaging = new ArrayList<String>();
    ArrayList<String> ar_prod_freegood = new ArrayList<String>();
    ArrayList<String> ar_uom1 = new ArrayList<String>();
    ArrayList<String> ar_uom2 = new ArrayList<String>();
    ArrayList<String> ar_uom3 = new ArrayList<String>();
    ArrayList<String> ar_uom4 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom1 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom2 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom3 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom4 = new ArrayList<String>();
    /**
     * Prices and discounts are stored as strings. For example, a price of "12500" must be parsed
     * before it can be multiplied by a quantity held in ar_qtyuom1.
     */
    ArrayList<String> ar_selling_price = new ArrayList<String>();
    ArrayList<String> ar_coversetion1to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion2to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion3to4 = new ArrayList<String>();
    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<String>();
    ArrayList<String> ar_hrg_sesudah_diskon = new ArrayList<String>();
    ArrayList<String> ar_diskon = new ArrayList<String>();
    /**
     * Holds uom levels as text, like the quantity lists.
     */
    ArrayList<String> ar_uomLevel = new ArrayList<String>();
    ArrayList<String> ar_stock = new ArrayList<String>();
    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<String>();
    ArrayList<String> ar_allocated = new ArrayList<String>();

    /**
     * Kept apart from ar_prod_id, so the two lists can differ in length and content.
     */
    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>();

    /**
     * The list_ group starts empty. list_sequence stores sequence values as strings, so sorting it
     * as text would place "10" before "9".
     */
    ArrayList<String> list_customerID = new ArrayList<String>();
    ArrayList<String> list_customerName = new ArrayList<String>();
    ArrayList<String> list_address = new ArrayList<String>();
    ArrayList<String> list_sudah_order = new ArrayList<String>();
    ArrayList<String> list_tampung = new ArrayList<String>();
    ArrayList<String> list_sequence = new ArrayList<String>();
    /**
     * The cus lists start empty and hold every customer attribute as text, including coordinates,
     * credit limit and receivable balances.
     */
    ArrayList<String> cusdeviceID = new ArrayList<String>();
    ArrayList<String> cussalesmanID = new ArrayList<String>();
    ArrayList<String> cusdivisionID = new ArrayList<String>();
    ArrayList<String> cuscustomerID = new ArrayList<String>();
    ArrayList<String> cuscustomerName = new ArrayList<String>();
    ArrayList<String> cusaddress = new ArrayList<String>();
    ArrayList<String> cuscityName = new ArrayList<String>();
    ArrayList<String> cusphone = new ArrayList<String>();
    /**
     * Coordinates are kept as strings here, so any distance calculation has to parse them to
     * numbers first.
     */
    ArrayList<String> cuslatitude = new ArrayList<String>();
    ArrayList<String> cuslongitude = new ArrayList<String>();
    ArrayList<String> cusareaName = new ArrayList<String>();
    ArrayList<String> cussubareaName = new ArrayList<String>();
    ArrayList<String> cuschannelName = new ArrayList<String>();
    ArrayList<String> cussubchannelName = new ArrayList<String>();
    ArrayList<String> cusgroupName = new ArrayList<String>();
    ArrayList<String> cuscategoryName = new ArrayList<String>();
    ArrayList<String> cusstoreStatusName = new ArrayList<String>();
    ArrayList<String> cusstoreLocationName = new ArrayList<String>();
    ArrayList<String> custopName = new ArrayList<String>();
    ArrayList<String> cusjumlah_faktur_piutang = new ArrayList<String>();
    ArrayList<String> cusjumlah_faktur_sudah_jatuh_tempo = new ArrayList<String>();
    ArrayList<String> cussaldo_piutang = new ArrayList<String>();
    ArrayList<String> cussaldo_piutang_sudah_jatuh_tempo = new ArrayList<String>();
    ArrayList<String> custanggal_jatuh_tempo_berikutnya = new ArrayList<String>();
    /**
     * Credit limit and the saldo_piutang lists are text and must be parsed before any comparison
     * with an order total.
     */
    ArrayList<String> cuscredit_limit = new ArrayList<String>();
    ArrayList<String> cusomzet_bulan_lalu = new ArrayList<String>();
    ArrayList<String> cusomzet_dua_bulan_lalu = new ArrayList<String>();
    ArrayList<String> cusomzet_rata2 = new ArrayList<String>();
    ArrayList<String> cusjumlah_item_dibeli_bulan_lalu = new ArrayList<String>();
    ArrayList<String> cusjumlah_item_dibeli_dua_bulan_lalu = new ArrayList<String>();
    ArrayList<String> cusrata2_item_dibeli = new ArrayList<String>();
    ArrayList<String> cuskode_barang_paling_banyak_dibeli = new ArrayList<String>();
    ArrayList<String> cusrangking_bulan_lalu = new ArrayList<String>();
    ArrayList<String> cusrangking_dua_bulan_lalu = new ArrayList<String>();
    ArrayList<String> cuscatatan = new ArrayList<String>();
    ArrayList<String> cushari_kunjungan = new ArrayList<String>();
    ArrayList<String> cussudah_order = new ArrayList<String>();
    /**
     * Twelve separate lists, cusomzet_1 to cusomzet_12. None is an array, so they cannot be looped
     * over by index.
     */
    ArrayList<String> cusomzet_1 = new ArrayList<String>();
    ArrayList<String> cusomzet_2 = new ArrayList<String>();
    ArrayList<String> cusomzet_3 = new ArrayList<String>();
    ArrayList<String> cusomzet_4 = new ArrayList<String>();
    ArrayList<String> cusomzet_5 = new ArrayList<String>();
    ArrayList<String> cusomzet_6 = new ArrayList<String>();
    ArrayList<String> cusomzet_7 = new ArrayList<String>();
    ArrayList<String> cusomzet_8 = new ArrayList<String>();
    ArrayList<String> cusomzet_9 = new ArrayList<String>();
    ArrayList<String> cusomzet_10 = new ArrayList<String>();
    ArrayList<String> cusomzet_11 = new ArrayList<String>();
    ArrayList<String> cusomzet_12 = new ArrayList<String>();
    /**
     * The oh lists cover header fields such as times, coordinates and flags, all as text. They
     * have no divisionID or keterangan list.
     */
    ArrayList<String> oh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> oh_customerID = new ArrayList<String>();
    ArrayList<String> oh_salesmanID = new ArrayList<String>();
    ArrayList<String> oh_tanggal = new ArrayList<String>();
    ArrayList<String> oh_checkintime = new ArrayList<String>();
    ArrayList<String> oh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> oh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> oh_checkouttime = new ArrayList<String>();
    /**
     * Flags such as isHold and the sudah lists are strings rather than booleans, so a test must
     * compare text.
     */
    ArrayList<String> oh_isHold = new ArrayList<String>();
    ArrayList<String> oh_lamakredit = new ArrayList<String>();
    ArrayList<String> oh_customerName = new ArrayList<String>();
    ArrayList<String> oh_address = new ArrayList<String>();
    ArrayList<String> oh_latitudein = new ArrayList<String>();
    ArrayList<String> oh_longitudein = new ArrayList<String>();
    ArrayList<String> oh_latitudeout = new ArrayList<String>();
    ArrayList<String> oh_longitudeout = new ArrayList<String>();
    ArrayList<String> oh_deviceID = new ArrayList<String>();
    ArrayList<String> oh_sudahPhoto = new ArrayList<String>();
    ArrayList<String> oh_sudahBarcode = new ArrayList<String>();
    ArrayList<String> oh_sudahNFC = new ArrayList<String>();
    ArrayList<String> oh_kodeTC = new ArrayList<String>();
    ArrayList<String> oh_orderType = new ArrayList<String>();
    ArrayList<String> oh_discountNota = new ArrayList<String>();
    ArrayList<String> oh_orderDeviance = new ArrayList<String>();
    ArrayList<String> oh_isNOO = new ArrayList<String>();
    ArrayList<String> oh_isRoutePlan = new ArrayList<String>();
    ArrayList<String> oh_status = new ArrayList<String>();


    /**
     * The array_orderh lists mirror the oh lists but add array_orderh_divisionID and
     * array_orderh_keterangan.
     */
    ArrayList<String> array_orderh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> array_orderh_customerID = new ArrayList<String>();
    ArrayList<String> array_orderh_salesmanID = new ArrayList<String>();
    ArrayList<String> array_orderh_divisionID = new ArrayList<String>();
    ArrayList<String> array_orderh_tanggal = new ArrayList<String>();
    ArrayList<String> array_orderh_checkintime = new ArrayList<String>();
    ArrayList<String> array_orderh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> array_orderh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> array_orderh_checkouttime = new ArrayList<String>();
    ArrayList<String> array_orderh_isHold = new ArrayList<String>();
    ArrayList<String> array_orderh_lamakredit = new ArrayList<String>();
    ArrayList<String> array_orderh_customerName = new ArrayList<String>();
    ArrayList<String> array_orderh_address = new ArrayList<String>();
    ArrayList<String> array_orderh_latitudein = new ArrayList<String>();
    ArrayList<String> array_orderh_longitudein = new ArrayList<String>();
    ArrayList<String> array_orderh_latitudeout = new ArrayList<String>();
    ArrayList<String> array_orderh_longitudeout = new ArrayList<String>();
    ArrayList<String> array_orderh_deviceID = new ArrayList<String>();
    ArrayList<String> array_orderh_sudahPhoto = new ArrayList<String>();
    ArrayList<String> array_orderh_sudahBarcode = new ArrayList<String>();
    ArrayList<String> array_orderh_sudahNFC = new ArrayList<String>();
    ArrayList<String> array_orderh_kodeTC = new ArrayList<String>();
    ArrayList<String> array_orderh_orderType = new ArrayList<String>();
    ArrayList<String> array_orderh_discountNota = new ArrayList<String>();
    ArrayList<String> array_orderh_orderDeviance = new ArrayList<String>();
    ArrayList<String> array_orderh_isNOO = new ArrayList<String>();
    ArrayList<String> array_orderh_isRoutePlan = new ArrayList<String>();
    ArrayList<String> array_orderh_status = new ArrayList<String>();
    ArrayList<String> array_orderh_keterangan = new ArrayList<String>();

    /**
     * The array_orderd lists hold line-level values such as four uom names, four quantities,
     * price, line discount and free good. Each starts empty.
     */
    ArrayList<String> array_orderd_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> array_orderd_productID = new ArrayList<String>();
    ArrayList<String> array_orderd_productName = new ArrayList<String>();
    ArrayList<String> array_orderd_uom1 = new ArrayList<String>();
    ArrayList<String> array_orderd_uom2 = new ArrayList<String>();
    ArrayList<String> array_orderd_uom3 = new ArrayList<String>();
    ArrayList<String> array_orderd_uom4 = new ArrayList<String>();
    ArrayList<String> array_orderd_uom1qty = new ArrayList<String>();
    ArrayList<String> array_orderd_uom2qty = new ArrayList<String>();
    ArrayList<String> array_orderd_uom3qty = new ArrayList<String>();
    ArrayList<String> array_orderd_uom4qty = new ArrayList<String>();
    ArrayList<String> array_orderd_sellingPrice = new ArrayList<String>();
    ArrayList<String> array_orderd_lineDiscount = new ArrayList<String>();
    ArrayList<String> array_orderd_freeGood = new ArrayList<String>();

    /**
     * A list of product IDs separate from array_orderd_productID, so membership checks against it
     * do not touch the main line lists.
     */
    ArrayList<String> arraycheck_orderd_productID = new ArrayList<String>();
    ArrayList<String> arraycheck_kodeTC = new ArrayList<String>();

    /**
     * Two empty lists whose names are used as they stand.
     */
    ArrayList<String> temp_nextnumber = new ArrayList<String>();
    ArrayList<String> temp_backnumber = new ArrayList<String>();

    /**
     * These three temp_customer lists are independent and all start empty.
     */
    ArrayList<String> temp_customer = new ArrayList<String>();
    ArrayList<String> temp_customer_orderh = new ArrayList<String>();
    ArrayList<String> temp_customer_checkouttime = new ArrayList<String>();

    /**
     * These start empty and are not tied to the single-value str_temp_salesman fields below.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();

    /**
     * Scratch lists for customers, products and sequence numbers. Like every other list here, they
     * start at size 0.
     */
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();
    ArrayList<String> temp_sequencenumber = new ArrayList<String>();

    /**
     * None of these single-value strings has an initialiser, so each is null until assigned.
     */
    String str_salesmanType;
    String str_temp_salesmanType;
    String str_temp_salesmanName;
    String str_temp_salesmanID;
    String str_temp_salesmanDivision;

    String str_temp_customerID;
    String str_temp_customerName;
    String str_temp_productID;
    String str_temp_productName;

    /**
     * Null by default, unlike the "" given to deviceId and str_deviceID.
     */
    String str_temp_deviceid ;

    /**
     * str_customerID, str_catatan and str_sequence are null until set, so calling equals on them
     * first would throw.
     */
    String str_customerID ;
    String str_customerName;
    String str_catatan ;
    String str_sequence ;
    String str_temp_sequencenumber;

    /**
     * Instance fields, separate from the static latitude_sales and longitude_sales. Writing one
     * pair does not change the other.
     */
    String string_lat;
    String string_long;


}
