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
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.view.inputmethod.EditorInfo;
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
import android.widget.ArrayAdapter;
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
    /**
     * Static, so other code can read or overwrite them. This class reads them after selectGPS()
     * and compares them as text with "0" and "0.0" to detect a missing fix. It then parses them as
     * doubles for the distance, puts them in the maps query and writes them to the check-out
     * coordinate columns.
     */
    /**
     * Static, so the last fix read by selectGPS is shared by every instance; it stays null until a
     * fix succeeds, and the inserts then store it as the text "null".
     */
    public static String latitude_sales, longitude_sales;
    public static String addressline_sales, locality_sales, postalcode_sales, country_sales;
    /**
     * Null until a GPSTracker is created, so any call through it before that throws a
     * NullPointerException.
     */
    /**
     * The check-out branch declares a local GPSTracker with the same name, so this field is not
     * assigned there.
     */
    private GPSTracker gps;
    /**
     * A static double starts at 0 and is shared by every instance in the process, so its value
     * carries over to the next instance unless it is reset.
     */
    /**
     * Static, so it keeps the last computed value across instances. perhitunganDiskon resets it to
     * zero and then adds the before-discount total of each non-free-good line.
     */
    public static double tot_pembelian1 = 0;
    /**
     * Public static but not final, so any class can reassign the database name, and every later
     * reader in the process sees the new value.
     */
	/**
	 * Name passed to openOrCreateDatabase, so a first call on a fresh install creates an empty
	 * database rather than failing to open.
	 */
    /**
     * Name of the database file passed to every openOrCreateDatabase call; it is public, static
     * and not final, so any code can change which file later calls open.
     */
    /**
     * Name of the database that every query method opens in read-write mode, creating it if it
     * does not exist.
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
    /**
     * Never held open: every query or statement in this class opens the database with
     * openOrCreateDatabase and closes it right after, so each use stands alone.
     */
	/**
	 * Reassigned by each select method, which opens the handle at its start and closes it when it
	 * succeeds, so no open handle is meant to carry over between calls.
	 */
    /**
     * Reassigned by every method that touches the database, so it only refers to an open database
     * between that method's open and close calls.
     */
    /**
     * Reassigned by every helper, so a handle from an earlier call is never reused once a helper
     * has run.
     */
    /**
     * Reassigned by every query method. Each method closes it on its normal path, so no method can
     * rely on another having left it open.
     */
    SQLiteDatabase mydb;
    /**
     * Private static, so one dotthree object is made when the class is initialised and is then
     * shared by all instances.
     */
    /**
     * Shared by every instance; perhitunganDiskon passes each price string through dot3.convert
     * before storing it in the display lists.
     */
    private static dotthree dot3 = new dotthree();
    /**
     * Null until bound to a view.
     */
    /**
     * Search box whose text drives the live filter installed in onResume.
     */
    private EditText ed;
    private TextWatcher searchWatcher;

    /**
     * Starts as an empty string, unlike str_temp_deviceid, which starts as null. Calling a String
     * method on deviceId before assignment therefore returns a value instead of throwing.
     */
    String deviceId = "";
    /**
     * app name shown as dialog title
     */
    String appname="NexMile";
    /**
     * Unlike str_salesmanType and str_temp_salesmanType, this one has no initialiser and starts as
     * null.
     */
    String salesmanType;
    /**
     * Set by selectOrderd2 to the topDays of the last termofpayment row it reads; it stays empty
     * when no row matches.
     */
    String term_of_payment = "";

    /**
     * Stays null until a drawer is assigned; onBackPressed checks for null, but
     * onSaveInstanceState uses it directly.
     */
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
 /*    Admin Setting   */
    String ipserver = "";
    String str_companyID = "";
    String str_branchID = "";
    String str_deviceID = "";
    /**
     * Written unchanged into orderh by insertorderh and never read by insertreturh; an unset value
     * is stored as an empty string.
     */
    String str_orderDeviance = "";
 /*    Customer   */
    /**
     * string is noo -> to adding in database orderh
     */
    String str_isNOO = "";
    /**
     * string is RoutePlan -> to adding in database orderh
     */
    String str_isRoutePlan = "";
    String str_status = "";

    /**
     * Starts at 0, an int.
     */
    //FILTER
    int textlength = 0;

    // variabel sementara
    /**
     * Stored as given into the tanggal and checkintime columns of a new header; no formatting is
     * applied here.
     */
    String tanggal ;
    /**
     * Has no initialiser, like tanggal, so both are null until set.
     */
    /**
     * jam is the local "HH:mm" time built from the GMT hour plus apgmt. tanggal is the salesman
     * row's datafeed_date. Check-in, pause and check-out all overwrite these shared fields before
     * writing them to the database or button text.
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
    /**
     * Filled only by selectparameter, one element per matching parameter row.
     */
    ArrayList<String> apfolderpath = new ArrayList<String>();
    ArrayList<String> apftpdirectory = new ArrayList<String>();
    ArrayList<String> apftpusername = new ArrayList<String>();
    ArrayList<String> apftppassword = new ArrayList<String>();
    ArrayList<String> apftpurl = new ArrayList<String>();
    /**
     * Parameter values, of which only index 0 is read. apgmt is a whole-hour offset added to the
     * GMT hour. apcheckinmode "0" to "5" picks the follow-up screen. apradius is parsed as a
     * double in meters. apwarningdeviance "Y" lets an out-of-radius check-in be forced.
     */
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
    /**
     * Read right after checkorderh(). When it is empty, insertorderh() runs, so a repeated
     * check-in on the same visit does not add a second header.
     */
	/**
	 * The customer lists below are filled together and share indexes, so one position selects the
	 * matching ID, name, address, order flag and sequence.
	 */
    /**
     * After checkorderh or checkreturh, an empty list means no header with the built number exists
     * yet, and one element means it does.
     */
    ArrayList<String> arraychecksalesnomororder = new ArrayList<String>();//in order to insert orderh once
    ArrayList<String> arraychecksalesnomorretur = new ArrayList<String>();//in order to insert returh once

    /**
     * The buttons and text views are null until bound to views, so a listener callback that fires
     * before binding would find them null.
     */
    Button btn_checkin;
    /**
     * The texts of edit_checkin and edit_checkout double as visit state. A check-in text of five
     * or more characters means checked in, and the same rule applies to check-out. That is why a
     * successful check-in or check-out writes "tanggal jam" into the button.
     */
    Button edit_checkin;
    Button btn_checkout;
    Button edit_checkout;
    Button btn_unlock;
    Button btn_pause;

    /**
     * An empty text means no customer was picked. Check-in then only shows a toast.
     */
    TextView txt_checkinname;
    /**
     * The text "PAUSED" means the visit is on hold. An empty text means it is running. The pause
     * button toggles between the two.
     */
    TextView txt_pause;

    /**
     * Starts empty.
     */
    /**
     * Input lists for perhitunganDiskon, all indexed by order line. ar_hrg_sebelum_diskon,
     * ar_hrg_sesudah_diskon and ar_diskonpersenataurupiah are appended to by perhitunganDiskon and
     * never cleared in this code, so repeated runs add further entries after the earlier ones.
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
    /**
     * Filled by selectOrderd2 with each line's uom1qty value, in the same index order as the other
     * ar_ lists.
     */
    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>();

    /**
     * The list_ group starts empty. list_sequence stores sequence values as strings, so sorting it
     * as text would place "10" before "9".
     */
    /**
     * Parallel lists: entry i of each, together with list_sequence, describes the same customer,
     * and the row builders index them together, so a list shorter than list_customerID makes
     * onResume throw ArrayIndexOutOfBoundsException.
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
    /**
     * Customer row values. Only index 0 is used. cuslatitude and cuslongitude stay strings so they
     * can be compared with "", "0" and "0.0" before use.
     */
	/**
	 * Parallel lists, one per column of the customer table: position i in every cus list comes
	 * from the same result row, so they are filled together and must be read with the same index.
	 */
    /**
     * Only element 0 is read, by both inserts, so each list must hold at least one entry before an
     * insert runs.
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
    /**
     * Filled by selectorderhbysalesordernumber with one entry per orderh row that matches the
     * built order number.
     */
    ArrayList<String> oh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> oh_customerID = new ArrayList<String>();
    ArrayList<String> oh_salesmanID = new ArrayList<String>();
    ArrayList<String> oh_tanggal = new ArrayList<String>();
    ArrayList<String> oh_checkintime = new ArrayList<String>();
    ArrayList<String> oh_holdtimeStart = new ArrayList<String>();
    /**
     * Index 0 is checked before pausing. A value shorter than three characters means the visit has
     * not yet been resumed from a pause.
     */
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
    /**
     * Parallel lists filled by selectorderh: index i in every array_orderh_ list describes the
     * same orderh row, so all of them always have the same length.
     */
    /**
     * The array_orderh_ lists hold one orderh column each. selectorderhdivision clears and refills
     * them together, so equal indexes always refer to the same header row.
     */
	/*array orderh*/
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
    /**
     * Parallel lists filled by selectorderd, one entry per orderd row, aligned by index in the
     * same way as the orderh lists.
     */
	/*array orderd*/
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
    /**
     * Check-out gate: check-out is refused when this list is empty and the first arraycheck_kodeTC
     * entry is "" or a single space.
     */
    /**
     * Product IDs from checkorderd, filled without the other line columns.
     */
    ArrayList<String> arraycheck_orderd_productID = new ArrayList<String>();
    /**
     * kodeTC values from checkkodeTC; a salesNomorOrder with no header row leaves it empty.
     */
    ArrayList<String> arraycheck_kodeTC = new ArrayList<String>();

    /**
     * Two empty lists whose names are used as they stand.
     */
    /**
     * Its first element is the highest sequence number the salesman may choose. The first-time
     * check-in path clears it before the optional refill.
     */
	/**
	 * Sequence numbers returned by selectnextnumber and selectbacknumber, each ordered so that
	 * element 0 is the nearest neighbour of the sequence it was given.
	 */
    ArrayList<String> temp_nextnumber = new ArrayList<String>(); //get next nomor urut
    /**
     * Its first element is the sequence number written back into tbl_temp when coordinates are
     * missing. This rolls back the earlier update made for the rejected check-in.
     */
    ArrayList<String> temp_backnumber = new ArrayList<String>(); //get back nomor urut

    /**
     * These three temp_customer lists are independent and all start empty.
     */
    /**
     * Customer IDs matched by selectcustomerbysequencenumber, in ascending customerID order.
     */
    ArrayList<String> temp_customer = new ArrayList<String>(); // list customer from record with sequenceNumber
    /**
     * Filled together with temp_customer_checkouttime by selectorderhbycustomer; both are aligned
     * by index.
     */
    ArrayList<String> temp_customer_orderh = new ArrayList<String>(); // orderh records of one customer
    ArrayList<String> temp_customer_checkouttime = new ArrayList<String>(); // checkout time of one customer's orderh

    /**
     * These start empty and are not tied to the single-value str_temp_salesman fields below.
     */
	/**
	 * Parallel lists filled from tbl_temp by selecttemp; temp_customerID supplies the customer key
	 * that the customer query reads.
	 */
    /**
     * Element 0 of the customer, division and salesman lists forms the order and return numbers;
     * element 0 of the type list goes into orderType.
     */
    /**
     * Only element 0 of this list and of temp_salesmanDivision is read, to build the order number
     * in selectorderhbycustomer.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<String>();//temp salesman id (inti/general) ex: inti
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();//temp salesman division id (inti/general) ex: general
    /**
     * Only the first element is read, and an empty list makes get(0) throw.
     */
    ArrayList<String> temp_salesmanType = new ArrayList<String>();//temp salesman type id (inti/general) ex: general

    /**
     * Scratch lists for customers, products and sequence numbers. Like every other list here, they
     * start at size 0.
     */
    /**
     * Index 0 supplies the middle of the order key and the customer for the NOO test.
     */
    ArrayList<String> temp_customerID = new ArrayList<String>();//temp customer id
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();
    /**
     * Index 0 is the current sequence group, compared with str_sequence.
     */
    ArrayList<String> temp_sequencenumber = new ArrayList<String>();//temp sequence number

    /**
     * None of these single-value strings has an initialiser, so each is null until assigned.
     */
    /**
     * str_salesmanType starts the order and return key. It is a separate field from
     * str_temp_salesmanType, which only the check-out branch compares with "TO".
     */
    /**
     * First segment of both the order and the return number; the orderType column is taken from
     * temp_salesmanType instead, so the two can differ.
     */
    String str_salesmanType;
    String str_temp_salesmanType;
    String str_temp_salesmanName;
    /**
     * Bound as query arguments through String.valueOf, so a null field binds the text "null" and
     * matches no salesman row. In that case tanggal keeps its previous value.
     */
    String str_temp_salesmanID;
    String str_temp_salesmanDivision;

    String str_temp_customerID;
    String str_temp_customerName;
    String str_temp_productID;
    String str_temp_productName;

    /**
     * Null by default, unlike the "" given to deviceId and str_deviceID.
     */
	/**
	 * Bound as the salesman, device and division filters of the customer query; they have to be
	 * assigned before selecttblcustomerwithcustomerid runs, since no shown method sets them.
	 */
    String str_temp_deviceid ;

    /**
     * str_customerID, str_catatan and str_sequence are null until set, so calling equals on them
     * first would throw.
     */
    String str_customerID ;
    String str_customerName;
    /**
     * When equal to "2", both str_isNOO and str_isRoutePlan become "N". It is read right after
     * selectCustomerByID().
     */
    /**
     * str_catatan receives the catatan column from selectCustomerByID. The str_temp_ values are
     * bound as filters in the customer queries and updates.
     */
    String str_catatan ;
    /**
     * The sequence number chosen for this visit. It is parsed as an int for the ordering checks.
     * The exact string "1" is special: it skips the "finish the previous group" block and the
     * tbl_temp sequencenumber update.
     */
    String str_sequence ;
    String str_temp_sequencenumber;

    /**
     * Instance fields, separate from the static latitude_sales and longitude_sales. Writing one
     * pair does not change the other.
     */
    /**
     * Filled at check-out only, for the "TO" salesman type, from a freshly built GPSTracker rather
     * than from latitude_sales.
     */
    String string_lat;
    String string_long;



@Override
    protected void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.transactioncheckinout);
    new ModeCoding();
    if (!ModeCoding.mode_coding)
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TransactionCheckInOutBySequence.this));

    AppCompatCallback callback = new AppCompatCallback() {
        @Override
        public void onSupportActionModeStarted(ActionMode mode) {

        }

        @Override
        public void onSupportActionModeFinished(ActionMode mode) {

        }

        @Nullable
        @Override
        public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
            return null;
        }


    };
    /** Initialize Layout Navigation Bar */
    final AppCompatDelegate delegate = AppCompatDelegate.create(this, callback);
    delegate.onCreate(savedInstanceState);
    delegate.setContentView(R.layout.transactioncheckinout);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitleTextColor(Color.parseColor("#ffffff"));

    delegate.setSupportActionBar(toolbar);
    delegate.getSupportActionBar().setTitle("Transaction Check In/Out");

    ParameterUtil.refreshData(getApplicationContext());

    if (ParameterUtil.getSalesmanType().equals("TO")){
        /** Create Navigation Menu */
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

                                                       switch ((int) drawerItem.getIdentifier()) {
                                                           case 99:
                                                               Intent intent99 = new Intent(getApplicationContext(), Main2Activity.class);
                                                               startActivity(intent99);
                                                               finish();
                                                               return false;
                                                           case 0:
                                                               Intent intent0 = new Intent(getApplicationContext(), Customer.class);
                                                               startActivity(intent0);
                                                               finish();
                                                               return false;
                                                           case 1:
                                                               if (ParameterUtil.getOrderBySequence().equals("Y")){
                                                                   Intent intent11 = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                                                   startActivity(intent11);
                                                               }else{
                                                                   Intent intent11 = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                                                   startActivity(intent11);
                                                               }

                                                               mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                               mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                                               mydb.close();

                                                               finish();

                                                               return false;
                                                           case 2:
                                                               Intent intent2 = new Intent(getApplicationContext(), Product.class);
                                                               startActivity(intent2);
                                                               finish();
                                                               return false;
                                                           case 3:
                                                               Intent intent3 = new Intent(getApplicationContext(), SalesmanActivity.class);
                                                               startActivity(intent3);
                                                               finish();
                                                               return false;
                                                           case 4:
                                                               Intent intent4 = new Intent(getApplicationContext(), AccountReceivable.class);
                                                               startActivity(intent4);
                                                               finish();
                                                               return false;

                                                           case 5:
                                                               Intent intent5 = new Intent(getApplicationContext(), Promotion.class);
                                                               startActivity(intent5);
                                                               finish();
                                                               return false;
                                                           case 6:
                                                               Intent intent6 = new Intent(getApplicationContext(), FirstActivity.class);
                                                               startActivity(intent6);
                                                               finish();
                                                               return false;
                                                           case 7:
                                                               Intent intent7 = new Intent(getApplicationContext(), consumerpromo.class);
                                                               startActivity(intent7);
                                                               finish();
                                                               return false;

                                                           case 98:
                                                               finishAffinity();
                                                               return false;
                                                           case 100:
                                                               Intent administrator = new Intent(getApplicationContext(), Admin_Login.class);
                                                               startActivity(administrator);
                                                               finish();
                                                               return false;
                                                           case 101:
                                                               Dialog dialogLogin = new Dialog(TransactionCheckInOutBySequence.this);
                                                               dialogLogin.setContentView(R.layout.dialog_contactinformation);
                                                               dialogLogin.show();
                                                               return false;
                                                       }
                                                       return true;
                                                   }
                                               }
                )
                .build();

    }else {
        /** Create Navigation Menu */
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
                                                           case 99:
                                                               Intent intent99 = new Intent(getApplicationContext(), Main2Activity.class);
                                                               startActivity(intent99);
                                                               finish();
                                                               return false;
                                                           case 11:
                                                               if (ParameterUtil.getOrderBySequence().equals("Y")){
                                                                   Intent intent11 = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                                                   startActivity(intent11);
                                                               }else{
                                                                   Intent intent11 = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                                                   startActivity(intent11);
                                                               }

                                                               mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                               mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                                               mydb.close();

                                                               finish();
                                                               return false;
                                                           case 0:
                                                               Intent intent0 = new Intent(getApplicationContext(), Customer.class);
                                                               startActivity(intent0);
                                                               finish();
                                                               return false;
                                                           case 1:
                                                               if (ParameterUtil.getOrderBySequence().equals("Y")){
                                                                   Intent intent11 = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                                                   startActivity(intent11);
                                                               }else{
                                                                   Intent intent11 = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                                                   startActivity(intent11);
                                                               }

                                                               mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                               mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                                               mydb.close();

                                                               finish();
                                                               return false;
                                                           case 2:
                                                               Intent intent2 = new Intent(getApplicationContext(), Product.class);
                                                               startActivity(intent2);
                                                               finish();
                                                               return false;
                                                           case 3:
                                                               Intent intent3 = new Intent(getApplicationContext(), SalesmanActivity.class);
                                                               startActivity(intent3);
                                                               finish();
                                                               return false;
                                                           case 4:
                                                               Intent intent4 = new Intent(getApplicationContext(), AccountReceivable.class);
                                                               startActivity(intent4);
                                                               finish();
                                                               return false;

                                                           case 5:
                                                               Intent intent5 = new Intent(getApplicationContext(), Promotion.class);
                                                               startActivity(intent5);
                                                               return false;
                                                           case 6:
                                                               Intent intent6 = new Intent(getApplicationContext(), FirstActivity.class);
                                                               startActivity(intent6);
                                                               finish();
                                                               return false;
                                                           case 7:
                                                               Intent intent7 = new Intent(getApplicationContext(), consumerpromo.class);
                                                               startActivity(intent7);
                                                               finish();
                                                               return false;

                                                           case 98:
                                                               finishAffinity();
                                                               return false;
                                                           case 100:
                                                               Intent administrator = new Intent(getApplicationContext(), Admin_Login.class);
                                                               startActivity(administrator);
                                                               finish();
                                                               return false;
                                                           case 101:
                                                               Dialog dialogLogin = new Dialog(TransactionCheckInOutBySequence.this);
                                                               dialogLogin.setContentView(R.layout.dialog_contactinformation);
                                                               dialogLogin.show();
                                                               return false;
                                                       }
                                                       return true;
                                                   }
                                               }
                )
                .build();
    }
    edit_checkin = (Button) findViewById(R.id.edit_checkin);
    edit_checkin.setOnClickListener(this);
    edit_checkout = (Button) findViewById(R.id.edit_checkout);
    edit_checkout.setOnClickListener(this);
    edit_checkout.setOnLongClickListener(this);
    ed = (EditText) findViewById(R.id.edit_text_searchbar);
    ed.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    txt_checkinname = (TextView) findViewById(R.id.txt_checkinname);
    txt_pause = (TextView) findViewById(R.id.txt_pause);


    btn_unlock = (Button) findViewById(R.id.btn_unlock);
    prgDialog = new ProgressDialog(this);
    //Set Cancelable as False
    prgDialog.setCancelable(false);

    btn_pause = (Button) findViewById(R.id.btn_pause);
    btn_pause.setOnClickListener(this);

    selecttblcustomer();

    Nexile nxl = new Nexile();
    if (nxl.PRINCIPAL.equals("PVM")){
        appname="PV-Pro";
    }else{
        appname="NexMile";
    }

    selecttemp();
    str_temp_salesmanID = temp_salesmanID.get(0);
    str_temp_salesmanName = temp_salesmanName.get(0);
    str_temp_salesmanDivision = temp_salesmanDivision.get(0);
    str_temp_salesmanType = temp_salesmanType.get(0);
    str_temp_customerID = temp_customerID.get(0);
    str_temp_customerName = temp_customerName.get(0);
    str_temp_productID = temp_productID.get(0);
    str_temp_productName = temp_productName.get(0);
    TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    str_temp_deviceid = tManager.getDeviceId();

    if (str_temp_salesmanType.equals("TO")) {
        salesmanType = "TO";
        /** Change Color when Taking Order */
        delegate.getSupportActionBar().setTitle("Transaction Check In/Out - Taking Order");
        delegate.getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.to)));
        result.setSelection(1, false);
    } else {
        salesmanType = "CV";
        /** Change Color when Canvass */
        delegate.getSupportActionBar().setTitle("Transaction Check In/Out - Canvass");
        delegate.getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.canvass)));
        result.setSelection(11, false);
    }

    /* bagian settingan admin mulai dari sini parameter */
        selectparameter();

        str_companyID = apcompanyID.get(0).toString();
        str_branchID = apbranchID.get(0).toString();
        str_deviceID = str_temp_deviceid.toString();

    // ambil ipserver dari setting admin

        ipserver = apipserver.get(0).toString();

    String[] lv_arraycustomerID = list_customerID.toArray(new String[list_customerID.size()]);
    String[] lv_arraycustomerName = list_customerName.toArray(new String[list_customerName.size()]);
    String[] lv_arrayaddress = list_address.toArray(new String[list_address.size()]);
    String[] lv_arraysudahorder = list_sudah_order.toArray(new String[list_sudah_order.size()]);
    String[] lv_arraysequence = list_sequence.toArray(new String[list_sequence.size()]);
        list_tampung.clear();
        for (int i = 0; i < lv_arraycustomerID.length; i++) {
            String status="NV";
            selectCustomerByID(lv_arraycustomerID[i]);
            if (str_catatan.equals("1")) status="NC";
            int ac = countActualCall(lv_arraycustomerID[i]);
            if (ac>0) status="C";
            ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);
            if( orderh.size() > 0 ) {
                status = "EF";
            }
            if(salesmanType.equals("TO")){
                list_tampung.add(lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i]).concat(lv_arraysudahorder[i])
                        .concat("~" + status));
            }else{
                list_tampung.add(lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i]).concat("~" + status));
            }
        }
    String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);
    setListAdapter(new ArrayAdapterListCust(this, lv_arrayarray));

    try{
        ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                textlength = ed.getText().length();
                list_customerID.clear();
                list_customerName.clear();
                list_address.clear();
                list_sudah_order.clear();
                list_tampung.clear();
                list_sequence.clear();
                for (int i = 0; i < lv_arraycustomerID.length; i++) {
                    String status = "NV";
                    selectCustomerByID(lv_arraycustomerID[i]);
                    if (str_catatan.equals("1")) status = "NC";
                    int ac = countActualCall(lv_arraycustomerID[i]);
                    if (ac > 0) status = "C";
                    ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);
                    if (orderh.size() > 0) {
                        status = "EF";
                    }
                    if (textlength <= lv_arraycustomerName[i].length() + lv_arraycustomerID[i].length() + lv_arrayaddress[i].length()) {
                        if (lv_arraycustomerName[i]
                                .concat(lv_arraycustomerID[i]).concat(lv_arrayaddress[i])
                                .toLowerCase()
                                .contains(ed.getText().toString().toLowerCase())) {

                            if (salesmanType.equals("TO")){
                                list_tampung.add(
                                        ((lv_arraysequence[i]).concat(" - "+lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i]).concat(lv_arraysudahorder[i])).concat("~" + status)));
                                list_customerID.add(lv_arraycustomerID[i]);
                                list_customerName.add(lv_arraycustomerName[i]);
                                list_address.add(lv_arrayaddress[i]);
                                list_sudah_order.add(lv_arraysudahorder[i]);
                                list_sequence.add(lv_arraysequence[i]);
                            }else{
                                list_tampung.add(
                                        ((lv_arraysequence[i]).concat(" - "+lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i])).concat("~" + status)));
                                list_customerID.add(lv_arraycustomerID[i]);
                                list_customerName.add(lv_arraycustomerName[i]);
                                list_address.add(lv_arrayaddress[i]);
                                list_sudah_order.add(lv_arraysudahorder[i]);
                                list_sequence.add(lv_arraysequence[i]);
                            }

                        }
                    }
                }
                String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);
                setListAdapter(new ArrayAdapterListCust(TransactionCheckInOutBySequence.this, lv_arrayarray));
            }
        });
    }catch(Exception e){e.printStackTrace();}


    try
    { GPSTracker gps=new GPSTracker(TransactionCheckInOutBySequence.this);
        if(gps.canGetLocation()){
            double currentLatitude = gps.getLatitude();
            double currentLongitude = gps.getLongitude();
            Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED) );
            int level = batteryIntent.getIntExtra("level", 0);
            int scale = batteryIntent.getIntExtra("scale", 100);
            int percent = level * 100 / scale;
            String batLevel = String.valueOf(percent) + "%";
/* first Time Connection */
            final AsyncHttpClient client = new AsyncHttpClient();
            // Create AsycHttpClient object
            RequestParams params = new RequestParams();
            params.put("action", "sendposition1m");
            params.put("companyID", apcompanyID.get(0));
            params.put("branchID", apbranchID.get(0));
            params.put("deviceID", str_temp_deviceid+"x");
            params.put("latitude",""+currentLatitude);
            params.put("longitude",""+currentLongitude);
            params.put("batteryLevel", batLevel);
            client.post("http://" + apipserver.get(0) + "/nexdist/NexileDataInterchange", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(String response) {

                }

                @Override
                // When error occured, log the status code
                public void onFailure(int statusCode, Throwable error,
                                      String content) {

                    // When Http response code is '404'
                    if (statusCode == 404) {
                        Log.d("asdasd", "Requested resource not found");
                    }
                    // When Http response code is '500'
                    else if (statusCode == 500) {
                        Log.d("asdasd", "Something went wrong at server end");
                    }
                    // When Http response code other than 404, 500
                    else {
                        Log.d("asdasd", "Error Occured: " + statusCode);
                    }
                }
            });

        }else{
            Toast.makeText(this,"Please turn on your GPS.", Toast.LENGTH_LONG).show();
            Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }catch(Exception e){ e.printStackTrace();}

    if(apcheckinmode.get(0).equals("3")){
            btn_unlock.setVisibility(View.VISIBLE);
        }

    btn_unlock.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Show ProgressBar
            prgDialog.setTitle("Checking With Server");
            prgDialog.setMessage("Please wait..");
            prgDialog.show();

            final AsyncHttpClient log_position = new AsyncHttpClient();
            // Create AsycHttpClient object
            RequestParams to_log_position = new RequestParams();
            to_log_position.put("action", "cekUnlockDeviance");
            to_log_position.put("companyId", ""+str_companyID);
            to_log_position.put("branchId", ""+str_branchID);
            to_log_position.put("deviceId", ""+str_deviceID);
            to_log_position.put("salesmanId", ""+str_temp_salesmanID);
            to_log_position.put("divisionId", ""+str_temp_salesmanDivision);
            to_log_position.put("customerId", ""+str_customerID);

            btn_unlock.setVisibility(View.GONE);
          log_position.post("http://" + ipserver + "/nexdist/NexileDataInterchange",
                    to_log_position, new AsyncHttpResponseHandler() {
                        @Override
                        // When the response returned by REST has Http
                        // response code '200'
                        public void onSuccess(String response) {
                            // Hide ProgressBar
                            prgDialog.dismiss();
                            if (response.equals("Y")) {
                                try{
                                    if (txt_checkinname.getText().toString().length() > 0) {
                                        if (!edit_checkin.getText().toString().equals("") && edit_checkin.getText().toString().length() >= 5) {
                                            if (txt_pause.getText().toString().equals("PAUSED")) {
                                                Toast.makeText(getApplicationContext(), "Anda masih dalam posisi PAUSED", Toast.LENGTH_SHORT).show();
                                            } else if (edit_checkout.getText().toString().length() > 2) {
                                                Toast.makeText(getApplicationContext(), "Anda sudah Check Out", Toast.LENGTH_SHORT).show();
                                            } else {
                                            selecttemp();
                                            Boolean flag = true;
                                            selectcustomerbysequencenumber(temp_sequencenumber.get(0));
                                            for (int i=0; i<temp_customer.size(); i++) {
                                                selectorderhbycustomer(temp_customer.get(i));
                                                if (temp_customer_orderh.size() == 0) {
                                                    flag = false;
                                                }
                                            }
                                            if (flag) {
                                                selectnextnumber(temp_sequencenumber.get(0));
                                            }

                                            int nxtnmbr = 0;
                                            try {
                                                nxtnmbr = Integer.parseInt(temp_nextnumber.get(0));
                                            } catch (Exception e) {
                                                selectnextnumber("0");
                                                if(temp_nextnumber.size()>0) {
                                                    nxtnmbr = Integer.parseInt(temp_nextnumber.get(temp_nextnumber.size()-1));
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (Integer.parseInt(str_sequence)<=nxtnmbr) {
                                                String checkinmode = apcheckinmode.get(0).toString();
                                                if (checkinmode.equals("0")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("1")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Camera.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("2")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, NFC.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("3")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("4")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviancecamera.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("5")) {
                                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                case DialogInterface.BUTTON_POSITIVE:
                                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                                    startActivity(b1);

                                                                    break;

                                                                case DialogInterface.BUTTON_NEGATIVE:
                                                                    Intent b2 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                                    startActivity(b2);
                                                                    break;
                                                            }
                                                        }
                                                    };

                                                    AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga)
                                                            .setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                                                            .setNegativeButton("Deviance", dialogClickListener).show();
                                                }
                                            } else {
                                                Helper.pesan(TransactionCheckInOutBySequence.this, " Pilihlah checkin dengan nomor urut berikutnya \r\n nomor urut selanjutnya : "+nxtnmbr);
                                            }
                                            }
                                        } else {
                                            selecttemp();
                                            Boolean flag = true;
                                            Boolean bolehnext = true;
                                            selectcustomerbysequencenumber(temp_sequencenumber.get(0));
                                            for (int i=0; i<temp_customer.size(); i++) {
                                                selectorderhbycustomer(temp_customer.get(i));
                                                if (temp_customer_orderh.size() == 0) {
                                                    flag = false;
                                                }else{
                                                    System.out.println("|"+temp_customer_checkouttime.get(0)+"|");
                                                    if (temp_customer_checkouttime.get(0).length()<2){
                                                        bolehnext = false;
                                                        if(Integer.parseInt(str_sequence) == Integer.parseInt(temp_sequencenumber.get(0))){
                                                            bolehnext = true;
                                                        }
                                                    }
                                                }
                                            }
                                                temp_nextnumber.clear();
                                                if (flag) {
                                                    selectnextnumber(temp_sequencenumber.get(0));
                                                }
                                            int nxtnmbr = 0;
                                            try {
                                                if (temp_nextnumber.size() == 0) {
                                                    nxtnmbr = Integer.parseInt(temp_sequencenumber.get(0));
                                                    if (nxtnmbr == 1) nxtnmbr = 10;
                                                } else {
                                                    nxtnmbr = Integer.parseInt(temp_nextnumber.get(0));
                                                }
                                            } catch (Exception e) {
                                                selectnextnumber("0");
                                                try {
                                                    nxtnmbr = Integer.parseInt(temp_nextnumber.get(temp_nextnumber.size() - 1));
                                                } catch (Exception e1) {
                                                  nxtnmbr = 0;
                                                  e1.printStackTrace();
                                                }
                                                e.printStackTrace();
                                            }
                                            if (!bolehnext){
                                                if (str_sequence.equals("1")){
                                                    bolehnext = true;
                                                }
                                            }
                                            if (bolehnext){
                                                if (Integer.parseInt(str_sequence)<=nxtnmbr){
                                                    //Kondisi dimana kita check urutan dari customer sudah bener belum
                                                    /* Konfirmasi popup windows */
                                    /* Bagian Confirm Check in */
                                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                case DialogInterface.BUTTON_POSITIVE:
                                                                    try {
                                                                        if (str_sequence.equals("1")) {
                                                                        } else {
                                                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                                            mydb.execSQL("UPDATE tbl_temp SET sequencenumber = '" + str_sequence + "' where _id_temp = '1' ");
                                                                            mydb.close();
                                                                            Log.d("asdasd","isi str_sequence:"+str_sequence);
                                                                        }

                                                                        selectGPS();
                                                                        selecttemp();
                                                                        selectparameter();
                                                                        selecttblcustomerwithcustomerid();
                                                                        System.out.println("latitude :" + latitude_sales);
                                                                        System.out.println("longitude :" + longitude_sales);
                                                                        System.out.println("customerID :" + temp_customerID.get(0));
                                                                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                                        Cursor allrows = mydb.rawQuery("SELECT * FROM " + "salesman" + " where "
                                                                                + "salesmanID" + " = ? AND " + "deviceID" + " = ? AND " + "divisionID" + " = ?",
                                                                                new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

                                                                        Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date"); // Getting the column

                                                                        if (allrows.moveToFirst()) {
                                                                            do {
                                                                                tanggal = allrows.getString(idx_datafeed_date);
                                                                            } while (allrows.moveToNext());
                                                                        }
                                                                        allrows.close();

                                                                        SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                                                        hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                                        jam = hourFormatGmt.format(new Date()) + "";

                                                                        String waktu = jam.substring(0, 2);
                                                                        String waktu2 = jam.substring(2);
                                                                        int waktu_int = Integer.parseInt(waktu);
                                                                        if(apgmt.get(0).equals("")){
                                                                            Toast.makeText(getApplicationContext(),
                                                                                    "Parameter GMT belum diisi", Toast.LENGTH_SHORT).show();
                                                                            Intent intent = new Intent(TransactionCheckInOutBySequence.this, Exit.class);
                                                                            startActivityForResult(intent, 0);
                                                                            break;
                                                                        }else{
                                                                            int gmt_int = Integer.parseInt(apgmt.get(0));
                                                                            int total_waktu = waktu_int+gmt_int;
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
                                                                            System.out.println("tanggal:" + tanggal);
                                                                            System.out.println("jam:" + jam);
                            /*bagian Orderh */

                                                                            checkorderh();
                                                                        }
                                                                    }catch (Exception e) {
                                                                        StringWriter sw = new StringWriter();
                                                                        e.printStackTrace(new PrintWriter(sw));
                                                                        String stacktrace = sw.toString();
                                                                        Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
                                                                    }
                                                                    System.out.println("arraychecksalesnomororder:|"+arraychecksalesnomororder+"|");
                                                                    if (arraychecksalesnomororder.isEmpty()) {
                                                                        System.out.println("masuk orderh insert");
                                                                        System.out.println("temp_salesmanID"+temp_salesmanID.get(0));
                                                                        System.out.println("temp_salesmandivision"+temp_salesmanDivision.get(0));
                                                                        System.out.println("temp_customerID"+temp_customerID.get(0));
                                                                        System.out.println("custopName"+custopName.get(0));
                                                                        System.out.println("cuscustomerName"+cuscustomerName.get(0));
                                                                        System.out.println("cusaddress"+cusaddress.get(0));
                                                                        System.out.println("cusdeviceID"+cusdeviceID.get(0));
                                                                        System.out.println("temp_salesmanType"+temp_salesmanType.get(0));
                                                                        selectCustomerByID(temp_customerID.get(0));
                                                                        if (temp_customerID.get(0).contains(temp_salesmanID.get(0)+"BARU0")) {
                                                                            str_isNOO = "Y";
                                                                            str_isRoutePlan = "N";
                                                                        } else {
                                                                            if (str_catatan.equals("2")) {
                                                                                str_isNOO = "N";
                                                                                str_isRoutePlan = "N";
                                                                            } else {
                                                                                str_isNOO = "N";
                                                                                str_isRoutePlan = "Y";
                                                                            }
                                                                        }
                                                                        insertorderh();
                                                                    }
                                                                    checkreturh();
                                                                    System.out.println("arraychecksalesnomorretur:|"+arraychecksalesnomorretur+"|");
                                                                    if (arraychecksalesnomorretur.isEmpty()) {
                                                                        System.out.println("masuk returh insert");
                                                                        insertreturh();
                                                                    }
                                                                    edit_checkin.setText(tanggal + " " + jam);
                                                                    String checkinmode = apcheckinmode.get(0).toString();
                                                                    if (checkinmode.equals("0")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("1")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Camera.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("2")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, NFC.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("3")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("4")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviancecamera.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("5")) {
                                                                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                switch (which) {
                                                                                    case DialogInterface.BUTTON_POSITIVE:
                                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                                                        startActivity(b1);

                                                                                        break;

                                                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                                                        Intent b2 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                                                        startActivity(b2);
                                                                                        break;
                                                                                }
                                                                            }
                                                                        };

                                                                        AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                                                        builder.setTitle("" + appname).setIcon(R.drawable.segitiga)
                                                                                .setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                                                                                .setNegativeButton("Deviance", dialogClickListener).show();
                                                                    }
                                                                    break;

                                                                case DialogInterface.BUTTON_NEGATIVE:

                                                                    break;
                                                            }
                                                        }
                                                    };

                                                    AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga)
                                                            .setMessage("Anda Yakin Untuk CheckIn ?").setPositiveButton("Yes", dialogClickListener)
                                                            .setNegativeButton("No", dialogClickListener).show();
                                    /* sampai sini Bagian Popup Windows Check in */

                                                }else{
                                                    Helper.pesan(TransactionCheckInOutBySequence.this, " Pilihlah checkin dengan nomor urut berikutnya \r\n nomor urut selanjutnya : "+nxtnmbr);
                                                }
                                            }else{
                                                Helper.pesan(TransactionCheckInOutBySequence.this, "Selesaikan dahulu grup sequence sebelumnya");
                                            }

                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Anda belum memilih Customer", Toast.LENGTH_SHORT).show();
                                    }

                                }catch (Exception e) {
                                    StringWriter sw = new StringWriter();
                                    e.printStackTrace(new PrintWriter(sw));
                                    String stacktrace = sw.toString();
                                    Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
                                }
                            }else if(response.equals("N")) {
                                Toast.makeText(getApplicationContext(),
                                        "You are not authorized."  , Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(getApplicationContext(),
                                        "There is some problem when checking with server." , Toast.LENGTH_SHORT).show();
                            }

                        }

                        // When the request fails
                        @Override
                        public void onFailure(int statusCode, Throwable error,
                                              String content) {
                            prgDialog.dismiss();
                            // When Http response code is '404'
                            if (statusCode == 404) {
                                Toast.makeText(getApplicationContext(),
                                        "Requested resource not found",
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

    /*
     * Lists customers with their sequence value and a visit status, and filters that list live from a
     * search box. onResume binds the buttons and views and calls the select helpers. It then copies
     * the customer lists into arrays and builds one display string per customer for
     * ArrayAdapterListCust. The text watcher always filters against those full arrays, while the
     * member lists are cleared and refilled with only the matches.
     */
    /**
     * Registered in onResume as the click listener for the check-in, check-out and pause buttons.
     */


    @Override
    protected void onResume() {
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

        // The customer lists and temp_salesmanType are read right after these calls, so they must
        // be populated by the time these return.
        selecttblcustomer();
        selecttemp();
        selectparameter();

        //*** tbl_temp ***//
        if (temp_salesmanType.get(0).equals("TO")) {
            str_salesmanType = "TO";
        } else {
            // Any type other than TO is treated as CV.
            str_salesmanType = "CV";
        }
        //*** tbl_customer ***//
        String[] lv_arraycustomerID = list_customerID.toArray(new String[list_customerID.size()]);
        // These array copies are what the filter reads, not the member lists it clears, so
        // filtering never loses customers.
        String[] lv_arraycustomerName = list_customerName.toArray(new String[list_customerName.size()]);
        String[] lv_arrayaddress = list_address.toArray(new String[list_address.size()]);
        String[] lv_arraysudahorder = list_sudah_order.toArray(new String[list_sudah_order.size()]);
        String[] lv_arraysequence = list_sequence.toArray(new String[list_sequence.size()]);

        list_tampung.clear();
        for (int i = 0; i < lv_arraycustomerID.length; i++) {
            // The checks run in order and later ones overwrite earlier ones, so EF wins over C, C
            // over NC and NC over NV; a customer with both an actual call and an order header ends
            // as EF.
            String status = "NV";

            selectCustomerByID(lv_arraycustomerID[i]);
            // str_catatan is read right after the lookup for this customer, and a null value would
            // throw here.
            if (str_catatan.equals("1")) status = "NC";

            int ac = countActualCall(lv_arraycustomerID[i]);
            if (ac > 0) status = "C";

            ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);
            if (orderh.size() > 0) status = "EF";

            // TO rows append the order field straight after the address with no separator; for CV,
            // sequence 3, ID C01, name Ana, address Main St and status C give "3 - C01 - Ana
            // \r\nMain St~C".
            if (str_salesmanType.equals("TO")) {
                list_tampung.add(lv_arraysequence[i].concat(" - " + lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i])
                        .concat(lv_arraysudahorder[i])).concat("~" + status));
            } else {
                list_tampung.add(lv_arraysequence[i].concat(" - " + lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i])).concat("~" + status));
            }
        }

        String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);
        ArrayAdapter<String> baru = new ArrayAdapterListCust(TransactionCheckInOutBySequence.this, lv_arrayarray);
        setListAdapter(baru);

        //*** filter11 ***//
        try {
            if (searchWatcher != null) ed.removeTextChangedListener(searchWatcher);
            ed.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    textlength = ed.getText().length();
                    list_customerID.clear();
                    list_customerName.clear();
                    list_address.clear();
                    list_sudah_order.clear();
                    list_tampung.clear();
                    list_sequence.clear();
                    // Statuses are recomputed for every customer on each keystroke, which means
                    // one lookup, one call count and one order query per customer.
                    for (int i = 0; i < lv_arraycustomerID.length; i++) {
                        String status = "NV";

                        selectCustomerByID(lv_arraycustomerID[i]);
                        if (str_catatan.equals("1")) status = "NC";

                        int ac = countActualCall(lv_arraycustomerID[i]);
                        if (ac > 0) status = "C";

                        ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);
                        if (orderh.size() > 0) status = "EF";

                        // Customers whose combined name, ID and address is shorter than the
                        // typed text cannot match and are skipped.
                        if (textlength <= lv_arraycustomerName[i].length() + lv_arraycustomerID[i].length() + lv_arrayaddress[i].length()) {
                            // Case-insensitive substring test over name, ID and address joined
                            // with no separator, so a match may span the boundary between two
                            // fields.
                            if (lv_arraycustomerName[i].concat(lv_arraycustomerID[i]).concat(lv_arrayaddress[i]).toLowerCase()
                                    .contains(ed.getText().toString().toLowerCase())) {
                                if (str_salesmanType.equals("TO")) {
                                    list_tampung.add(lv_arraysequence[i].concat(" - " + lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i])
                                            .concat(lv_arraysudahorder[i])).concat("~" + status));
                                    // Matching customers are pushed back into the member lists,
                                    // leaving them index-aligned with the adapter rows.
                                    list_customerID.add(lv_arraycustomerID[i]);
                                    list_customerName.add(lv_arraycustomerName[i]);
                                    list_address.add(lv_arrayaddress[i]);
                                    list_sudah_order.add(lv_arraysudahorder[i]);
                                    list_sequence.add(lv_arraysequence[i]);
                                } else {
                                    list_tampung.add(lv_arraysequence[i].concat(" - " + lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i])).concat("~" + status));
                                    list_customerID.add(lv_arraycustomerID[i]);
                                    list_customerName.add(lv_arraycustomerName[i]);
                                    list_address.add(lv_arrayaddress[i]);
                                    list_sudah_order.add(lv_arraysudahorder[i]);
                                    list_sequence.add(lv_arraysequence[i]);
                                }
                            }
                        }
                    }

                    // A fresh adapter replaces the old one each time, and an empty query passes
                    // every row, restoring the full list.
                    String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);
                    ArrayAdapter<String> baru = new ArrayAdapterListCust(TransactionCheckInOutBySequence.this, lv_arrayarray);
                    setListAdapter(baru);

                }
            });

        } catch (Exception f) {
            // Only exceptions raised while registering the listener reach here, and ones thrown
            // later inside onTextChanged are not caught by this block.
            f.printStackTrace();
        }
    }


    /*
     * Runs one customer visit in a numbered visit sequence: check-in, pause and resume, and check-out.
     * A single onClick picks the branch by which view was clicked. Check-in first checks that the
     * chosen sequence number does not skip past the allowed next number and that earlier groups are
     * closed. It then builds a local "HH:mm" time from the GMT parameter, compares the
     * device-to-customer distance with a radius, inserts order and return headers once, and opens the
     * screen for the configured check-in mode. Pause and check-out update orderh and returh rows keyed
     * by a string built from the salesman type, customer, division and salesman IDs. State is shared
     * through instance lists that are read at index 0 right after select calls, through button texts
     * whose length marks whether check-in or check-out happened, and through static coordinate fields.
     */
    /**
     * The activity is its own click listener. onClick compares the clicked view by identity with
     * edit_checkin, btn_pause and edit_checkout, so those fields must hold the actual widget instances
     * that the listener is registered on.
     */


    /**
     * Each branch only validates and shows a dialog. The database writes run later, in the dialog
     * listener, after the user confirms.
     */
    @Override
    public void onClick(View v) {
        // This outer try logs exceptions through Helper.writeLog. It does not cover the dialog
        // callbacks, because they run after onClick has returned.
        if (v == edit_checkin) {

            try {


                // A blank customer name stops everything here. Nothing is read from the database
                // before this test.
                if (txt_checkinname.getText().toString().length() > 0) {
                    // A check-in text that is empty or shorter than five characters means no
                    // check-in yet. This is the first-time path. The else branch further down only
                    // reopens the mode screen for a visit already checked in.
                    if (edit_checkin.getText().toString().equals("") || edit_checkin.getText().toString().length() < 5) {

                        /*
                         * get all customer of the current sequence
                         * and check whether all of them have checked out
                         * then next checkin
                         * else tidak bisa next
                        */

                        selecttemp();
                        // flag becomes false when any customer in the current group has no orderh
                        // row yet, which suppresses the next-number lookup. bolehnext becomes
                        // false when a customer has an orderh row that is not checked out.
                        Boolean flag = true;
                        Boolean bolehnext = true;
                        selectcustomerbysequencenumber(temp_sequencenumber.get(0));

                        // For each customer of the current group, the orderh lookup is repeated.
                        // The loop reads the first checkout time of each customer that has orderh
                        // rows.
                        for (int i = 0; i < temp_customer.size(); i++) {
                            selectorderhbycustomer(temp_customer.get(i));

                            if (temp_customer_orderh.size() == 0) {
                                flag = false;
                            } else {
                                System.out.println("|" + temp_customer_checkouttime.get(0) + "|");
                                // A checkout time shorter than two characters counts as not
                                // checked out. Example: current group 3 with one open visit gives
                                // bolehnext false.
                                if (temp_customer_checkouttime.get(0).length() < 2) {
                                    bolehnext = false;
                                    // Choosing the current group itself is still allowed. With
                                    // group 3 open, choosing 3 keeps bolehnext true, while
                                    // choosing 4 leaves it false and is blocked below.
                                    if (Integer.parseInt(str_sequence) == Integer.parseInt(temp_sequencenumber.get(0))) {
                                        bolehnext = true;

                                    }
                                }

                            }
                        }
                        // Cleared here so that, when flag is false and no lookup runs, an old
                        // value from a previous click is not taken as the next number.
                        temp_nextnumber.clear();
                        if (flag == true) {
                            selectnextnumber(temp_sequencenumber.get(0));
                        }
                        int nxtnmbr;
                        try {
                            // Example: current group 4 with no next-number entry gives nxtnmbr 4,
                            // so only numbers up to 4 are accepted. Current group 1 with none
                            // gives nxtnmbr 10. A next-number entry of "5" gives 5.
                            if (temp_nextnumber.size() == 0) {
                                nxtnmbr = Integer.parseInt(temp_sequencenumber.get(0));
                                if (nxtnmbr == 1) {
                                    nxtnmbr = 10;
                                }
                            } else {
                                nxtnmbr = Integer.parseInt(temp_nextnumber.get(0));
                            }
                        } catch (Exception e) {
                            selectnextnumber("0");
                            try {
                                nxtnmbr = Integer.parseInt(temp_nextnumber.get(temp_nextnumber.size() - 1));
                            } catch (Exception ex) {
                                nxtnmbr = 0;
                                ex.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                        // Sequence "1" skips the open-group block. Every other number is refused
                        // while the current group still has a visit that is not checked out.
                        if (bolehnext == false && str_sequence.equals("1") == false) {
                            Helper.pesan(TransactionCheckInOutBySequence.this, "Selesaikan dahulu grup sequence sebelumnya");
                        } else if (Integer.parseInt(str_sequence) <= nxtnmbr) {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //Yes button clicked
                                            try {

                                                // Except for sequence "1", the chosen number is
                                                // stored in tbl_temp row '1' before the reload
                                                // calls. A rejected check-in further down writes the
                                                // back number there instead.
                                                if (str_sequence.equals("1") == false) {
                                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                    mydb.execSQL("UPDATE tbl_temp SET sequencenumber = ? where _id_temp = '1' ", new Object[]{str_sequence});
                                                    mydb.close();
                                                    Log.d("asdasd", "2isi str_sequence:" + str_sequence);
                                                }


                                                // Reloads GPS, temp, parameter and customer state
                                                // right before use. The values read below come from
                                                // these calls, not from the checks above.
                                                selectGPS();
                                                selecttemp();
                                                selectparameter();
                                                selecttblcustomerwithcustomerid();

                                                System.out.println("latitude :" + latitude_sales);
                                                System.out.println("longitude :" + longitude_sales);

                                                System.out.println("customerID :" + temp_customerID.get(0));
                                                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                // select filter query for salesman
                                                Cursor allrows = mydb.rawQuery("SELECT * FROM " + "salesman" + " where " + "salesmanID" + " = ? AND " + "deviceID" + " = ? AND " + "divisionID" + " = ?", new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

                                                Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");


                                                if (allrows.moveToFirst()) {
                                                    do {
                                                        tanggal = allrows.getString(idx_datafeed_date);

                                                    } while (allrows.moveToNext());
                                                }
                                                allrows.close();
                                                /**
                                                 * pada bagian ini mencari masing masing tanggal dan time
                                                 */
                                                SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                                hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                jam = "" + (hourFormatGmt.format(new Date()));
                                                // waktu is the two-digit hour. waktu2 keeps the
                                                // colon and minutes, for example ":45", so the hour
                                                // can be swapped back in front of it.
                                                String waktu = jam.substring(0, 2);
                                                String waktu2 = jam.substring(2);
                                                int waktu_int = Integer.parseInt(waktu);

                                                /**
                                                 * after get jam and gmt , calculate waktu+gmt =  total_waktu and set to to jam which be packed
                                                 * if(total_waktu >=24){
                                                 *     --24
                                                 * }
                                                 * ex: gmt = 14 then 13+14 = 27 (27-24 = 3)   ---> jam would be 03:xx
                                                 */
                                                if (apgmt.get(0).equals("")) {
                                                    Toast.makeText(getApplicationContext(), "Parameter GMT belum diisi", Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent(TransactionCheckInOutBySequence.this, Exit.class);
                                                    startActivityForResult(intent, 0);
                                                    break;
                                                } else {
                                                    int gmt_int = Integer.parseInt(apgmt.get(0));
                                                    // Example: GMT time "22:45" with apgmt 7 gives 29.
                                                    // Subtracting 24 gives 5, which is padded to
                                                    // "05:45". GMT "03:10" with apgmt 7 gives "10:10"
                                                    // with no padding.
                                                    int total_waktu = waktu_int + gmt_int;

                                                    if (total_waktu >= 24) {
                                                        total_waktu = total_waktu - 24;

                                                        // Single-digit hours get a leading zero, so jam
                                                        // always has the "HH:mm" shape that later length
                                                        // tests rely on.
                                                        if (total_waktu < 10) {
                                                            jam = ("0" + total_waktu + "" + waktu2);
                                                        } else {
                                                            jam = (total_waktu + "" + waktu2);
                                                        }
                                                    } else {
                                                        if (total_waktu < 10) {
                                                            jam = ("0" + total_waktu + "" + waktu2);
                                                        } else {
                                                            jam = (total_waktu + "" + waktu2);
                                                        }
                                                    }

                                                    System.out.println("tanggal:" + tanggal);
                                                    System.out.println("jam:" + jam);

                                                    // check orderh
                                                    checkorderh();

                                                }
                                            } catch (Exception e) {
                                                StringWriter sw = new StringWriter();
                                                e.printStackTrace(new PrintWriter(sw));
                                                String stacktrace = sw.toString();
                                                Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
                                            }

                                            /*
                                             check that location data latlong is not kosong
                                             */

                                            try {
                                                // This check runs before the radius test. A zero or
                                                // blank coordinate on either side aborts the
                                                // check-in: the previous sequence number is
                                                // restored, the Exit screen starts, and the break
                                                // skips every insert below.
                                                if (latitude_sales.equals("0") || longitude_sales.equals("0") || latitude_sales.equals("0.0") || longitude_sales.equals("0.0") || cuslatitude.get(0).equals("0") || cuslongitude.get(0).equals("0") || cuslatitude.get(0).equals("") || cuslongitude.get(0).equals("") || cuslatitude.get(0).equals("0.0") || cuslongitude.get(0).equals("0.0")) {
                                                    System.out.println("latlong kosong");
                                                    Toast.makeText(getApplicationContext(), "Latitude Longitude kosong \r\nlihat setting GPS Anda\r\natau latitude longitude customer baru masih kosong", Toast.LENGTH_SHORT).show();
                                                    // The back number is derived like the next number.
                                                    // The code tries the first back number for the
                                                    // current group, then the last one found from "0",
                                                    // and falls back to 0 if both fail.
                                                    selectbacknumber(temp_sequencenumber.get(0));
                                                    int backnmbr;
                                                    try {
                                                        backnmbr = Integer.parseInt(temp_backnumber.get(0));
                                                    } catch (Exception e) {
                                                        selectbacknumber("0");
                                                        try {
                                                            backnmbr = Integer.parseInt(temp_backnumber.get(temp_backnumber.size() - 1));
                                                        } catch (Exception ex) {
                                                            backnmbr = 0;
                                                            ex.printStackTrace();
                                                        }

                                                        e.printStackTrace();
                                                    }
                                                    // Undoes the earlier tbl_temp update by writing the
                                                    // back number. Example: group 2 was stored for the
                                                    // attempt, the back number is 1, so sequencenumber
                                                    // becomes "1" again.
                                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                    mydb.execSQL("UPDATE tbl_temp SET sequencenumber = ? where _id_temp = '1' ", new Object[]{String.valueOf(backnmbr)});
                                                    mydb.close();
                                                    Intent intent = new Intent(TransactionCheckInOutBySequence.this, Exit.class);
                                                    startActivityForResult(intent, 0);
                                                    break;

                                                }
                                            } catch (Exception e) {
                                                StringWriter sw = new StringWriter();
                                                e.printStackTrace(new PrintWriter(sw));
                                                String stacktrace = sw.toString();
                                                Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
                                            }
                                            /**
                                             * after get sales latitude longitude -now check the distance between customer to sales
                                             if distance < radius then allow to checkin
                                             if distance > radius then show error
                                             */
                                            Location selected_location = new Location("locationA");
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

                                            // format distance to at most two decimals
                                            DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

                                            /**
                                             * radius from parameter; distance is compared by its whole meters only
                                             */
                                            double fifty = Double.parseDouble(apradius.get(0));
                                            BigDecimal BigDistance = new BigDecimal(distance);
                                            BigDecimal BigRadius = new BigDecimal(fifty);
                                            System.out.println("distanceFormat :" + BigDistance);
                                            String str_distance = df.format(distance);
                                            System.out.println("distanceFormatStr : :" + str_distance);
                                            // split takes a regular expression, hence the escaped
                                            // dot. A value without a fraction, such as "50", still
                                            // yields its whole number as element 0.
                                            int ar = Integer.parseInt(str_distance.split("\\.")[0]);
                                            System.out.println("distanceFormatAr : :" + ar);
                                         /*
                                         for checkin mode other than 3 (deviance) , int ar = 0 ---> allow to checkin
                                          */
                                            if (apcheckinmode.get(0).equals("3") == false) {
                                                ar = 0;
                                            }

                                            System.out.println("latitude_sales :" + latitude_sales);
                                            System.out.println("longitude_sales :" + longitude_sales);
                                            System.out.println("cuslatitude :" + cuslatitude.get(0));
                                            System.out.println("cuslongitude :" + cuslongitude.get(0));

                                            // The whole-meter distance is compared with the
                                            // radius. Example: radius 50 and ar 51 are too far,
                                            // while ar 50 passes because the test is strictly
                                            // greater.
                                            if (ar > fifty) {
                                                Log.d("asdasd", "Catatan kaki :" + cuscatatan.get(0).toString());
                                                 /*
                                                catatan kaki = 2  -> set checkin bisa di lokasi manapun
                                                 */
                                                if (!apwarningdeviance.get(0).equals("Y") && !cuscatatan.get(0).toString().equals("2")) {
                                                    try {
                                                        new AlertDialog.Builder(TransactionCheckInOutBySequence.this)
                                                                .setTitle("").setMessage("Distance too far").setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                try {
                                                                    // Builds a maps route from the salesman to the
                                                                    // customer, pinned to the Google Maps app component.
                                                                    // resolveActivity keeps startActivity from running
                                                                    // when that app is missing, and any exception is
                                                                    // swallowed so the dialog just closes.
                                                                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude_sales + "," + longitude_sales + "&daddr=" + cuslatitude.get(0) + "," + cuslongitude.get(0)));
                                                                    i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                                                                    if (i.resolveActivity(getPackageManager()) != null) {
                                                                        startActivity(i);
                                                                    }
                                                                } catch (Exception e) {
                                                                }
                                                            }
                                                        }).show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {

                                                    // Offers three choices: Yes forces the check-in, Map
                                                    // shows the route, and Cancel leaves everything
                                                    // unchanged.
                                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                case DialogInterface.BUTTON_POSITIVE:
                                                                    //Yes button clicked

                                                                    /**
                                                                     * insert header for order
                                                                     * if arraychecksalesnomororder is empty
                                                                     */
                                                                    System.out.println("arraychecksalesnomororder:|" + arraychecksalesnomororder + "|");
                                                                    // The forced path repeats the normal insert logic.
                                                                    // It has no coordinate guard of its own, because the
                                                                    // zero-coordinate case already exited above.
                                                                    if (arraychecksalesnomororder.isEmpty() == true) {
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

                                                                        /*
                                                                         * customer id containing salesmanID + "BARU0" is NOO
                                                                         *  then isNOO = Y, isRoutePlan = N
                                                                         * catatan kaki 2
                                                                         *  then isNOO = N, isRoutePlan = N
                                                                         * else RoutePlan
                                                                         *  then isNOO = N, isRoutePlan = Y
                                                                         */
                                                                        if (temp_customerID.get(0).contains(temp_salesmanID.get(0) + "BARU" + "0")) {
                                                                            str_isNOO = "Y";
                                                                            str_isRoutePlan = "N";
                                                                        } else if (str_catatan.equals("2")) {
                                                                            str_isNOO = "N";
                                                                            str_isRoutePlan = "N";
                                                                        } else {
                                                                            str_isNOO = "N";
                                                                            str_isRoutePlan = "Y";
                                                                        }
                                                                        // Runs after both flags are set, because the field
                                                                        // notes tie them to the orderh row being added.
                                                                        insertorderh();
                                                                    }
                                                                    // Refreshes arraychecksalesnomorretur, which the
                                                                    // next test reads to decide whether a returh header
                                                                    // is needed.
                                                                    checkreturh();

                                                                    /**
                                                                     * insert header for return
                                                                     * if arraychecksalesnomorretur is empty
                                                                     */
                                                                    System.out.println("arraychecksalesnomorretur:|" + arraychecksalesnomorretur + "|");
                                                                    if (arraychecksalesnomorretur.isEmpty() == true) {
                                                                        System.out.println("masuk returh insert");
                                                                        insertreturh();
                                                                    }

                                                                    // set text
                                                                    edit_checkin.setText(tanggal + " " + jam);

                                                                    /**
                                                                     * after save orderh and returh
                                                                     -> do intent to specific mode
                                                                     */
                                                                    String checkinmode = apcheckinmode.get(0).toString();
                                                                    if (checkinmode.equals("0")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("1")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Camera.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("2")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, NFC.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("3")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("4")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviancecamera.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("5")) {
                                                                        DialogInterface.OnClickListener dialogClickListenerbarcode = new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                switch (which) {
                                                                                    case DialogInterface.BUTTON_POSITIVE:
                                                                                        //barcode button clicked
                                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                                                        startActivity(b1);
                                                                                        break;
                                                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                                                        //deviance button clicked
                                                                                        Intent b2 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                                                        startActivity(b2);

                                                                                        break;
                                                                                }
                                                                            }
                                                                        };
                                                                        AlertDialog.Builder builderbarcode = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                                                        builderbarcode.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListenerbarcode)
                                                                                .setNegativeButton("Deviance", dialogClickListenerbarcode).show();
                                                                    }
                                                                    // In the forced path the activity finishes right
                                                                    // after launching the mode screen, so coming back
                                                                    // does not return to this screen.
                                                                    finish();
                                                                    break;
                                                                // Map only shows the route. The forced-check-in
                                                                // dialog is dismissed without writing anything.
                                                                case DialogInterface.BUTTON_NEUTRAL:

                                                                    /**
                                                                     * open map from sales to customer
                                                                     */
                                                                    try {
                                                                        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude_sales + "," + longitude_sales + "&daddr=" + cuslatitude.get(0) + "," + cuslongitude.get(0)));
                                                                        i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                                                                        if (i.resolveActivity(getPackageManager()) != null) {
                                                                            startActivity(i);
                                                                        }
                                                                    } catch (Exception e) {
                                                                    }
                                                                    break;
                                                                case DialogInterface.BUTTON_NEGATIVE:
                                                                    //No button clicked

                                                                    break;
                                                            }
                                                        }
                                                    };
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                                    builder.setTitle("").setIcon(R.drawable.segitiga).setMessage("Distance too far \r\n Force CheckIn ?").setPositiveButton("Yes", dialogClickListener)
                                                            .setNeutralButton("Map", dialogClickListener).setNegativeButton("Cancel", dialogClickListener).show();

                                                }
                                            } else {
                                                /**
                                                 * insert header for order
                                                 * if arraychecksalesnomororder is empty
                                                 */
                                                System.out.println("arraychecksalesnomororder:|" + arraychecksalesnomororder + "|");
                                                if (arraychecksalesnomororder.isEmpty() == true) {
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
                                                    /*
                                                    * if customerid contains salesmanID + "BARU0" then isnoo = Y and isrouteplan = N
                                                    * if catatan kaki 2 then isnoo = N and isrouteplan = N
                                                    * else isnoo = N and isrouteplan = Y
                                                    */
                                                    if (temp_customerID.get(0).contains(temp_salesmanID.get(0) + "BARU" + "0")) {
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
                                                    try {
                                                        // The condition is the negation of the earlier zero
                                                        // test. The empty body means valid coordinates
                                                        // simply continue to insertorderh().
                                                        if (!latitude_sales.equals("0") && !longitude_sales.equals("0") && !latitude_sales.equals("0.0") && !longitude_sales.equals("0.0") && !cuslatitude.get(0).equals("0") && !cuslongitude.get(0).equals("0") && !cuslatitude.get(0).equals("") && !cuslongitude.get(0).equals("") && !cuslatitude.get(0).equals("0.0") && !cuslongitude.get(0).equals("0.0")) {


                                                        } else {
                                                            System.out.println("latlong kosong");
                                                            Toast.makeText(getApplicationContext(), "Latitude Longitude kosong \r\nlihat setting GPS Anda\r\natau latitude longitude customer baru masih kosong", Toast.LENGTH_SHORT).show();
                                                            selectbacknumber(temp_sequencenumber.get(0));
                                                            int backnmbr;
                                                            try {
                                                                backnmbr = Integer.parseInt(temp_backnumber.get(0));
                                                            } catch (Exception e) {
                                                                selectbacknumber("0");
                                                                try {
                                                                    backnmbr = Integer.parseInt(temp_backnumber.get(temp_backnumber.size() - 1));
                                                                } catch (Exception ex) {
                                                                    backnmbr = 0;
                                                                    ex.printStackTrace();
                                                                }
                                                                e.printStackTrace();
                                                            }
                                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                            mydb.execSQL("UPDATE tbl_temp SET sequencenumber = ? where _id_temp = '1' ", new Object[]{String.valueOf(backnmbr)});
                                                            mydb.close();
                                                            Intent intent = new Intent(TransactionCheckInOutBySequence.this, Exit.class);
                                                            startActivityForResult(intent, 0);
                                                            // Leaving the switch here skips insertorderh(),
                                                            // checkreturh() and the mode screen, so a visit with
                                                            // missing coordinates gets no headers.
                                                            break;
                                                        }
                                                    } catch (Exception e) {
                                                        StringWriter sw = new StringWriter();
                                                        e.printStackTrace(new PrintWriter(sw));
                                                        String stacktrace = sw.toString();
                                                        Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
                                                    }

                                                    // Placed after the coordinate guard so the orderh
                                                    // header is only added when both locations are
                                                    // known.
                                                    insertorderh();
                                                }
                                                checkreturh();

                                                /**
                                                 * insert header for return
                                                 * if arraychecksalesnomorretur is empty
                                                 */
                                                System.out.println("arraychecksalesnomorretur:|" + arraychecksalesnomorretur + "|");
                                                if (arraychecksalesnomorretur.isEmpty() == true) {
                                                    System.out.println("masuk returh insert");
                                                    insertreturh();
                                                }

                                                // set text
                                                edit_checkin.setText(tanggal + " " + jam);

                                                // The dispatch matches the forced path, except that
                                                // finish() is not called, so this screen stays on
                                                // the back stack.
                                                String checkinmode = apcheckinmode.get(0).toString();
                                                if (checkinmode.equals("0")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("1")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Camera.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("2")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, NFC.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("3")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("4")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviancecamera.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("5")) {
                                                    DialogInterface.OnClickListener dialogClickListenerbarcode = new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                case DialogInterface.BUTTON_POSITIVE:
                                                                    //barcode button clicked
                                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                                    startActivity(b1);
                                                                    break;
                                                                case DialogInterface.BUTTON_NEGATIVE:
                                                                    //deviance button clicked
                                                                    Intent b2 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                                    startActivity(b2);

                                                                    break;
                                                            }
                                                        }
                                                    };
                                                    AlertDialog.Builder builderbarcode = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                                    builderbarcode.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListenerbarcode)
                                                            .setNegativeButton("Deviance", dialogClickListenerbarcode).show();

                                                }
                                            }

                                            break;

                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                            builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk CheckIn ?").setPositiveButton("Yes", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener).show();

                        } else {
                            Helper.pesan(TransactionCheckInOutBySequence.this, " Pilihlah checkin dengan nomor urut berikutnya \r\n nomor urut selanjutnya : " + nxtnmbr);

                        }
                    } else {
                        // already checked in: go straight to the checkin mode screen
                        if (txt_pause.getText().toString().equals("PAUSED")) {
                            Toast.makeText(getApplicationContext(), "Anda masih dalam posisi PAUSED", Toast.LENGTH_SHORT).show();
                        } else if (edit_checkout.getText().toString().length() > 2) {
                            Toast.makeText(getApplicationContext(), "Anda sudah Check Out", Toast.LENGTH_SHORT).show();
                        } else {
                            selecttemp();
                            Boolean flag = true;
                            selectcustomerbysequencenumber(temp_sequencenumber.get(0));

                            for (int i = 0; i < temp_customer.size(); i++) {
                                selectorderhbycustomer(temp_customer.get(i));

                                if (temp_customer_orderh.size() == 0) {
                                    flag = false;
                                }
                            }
                            // The next-number rule is the same as in the first-time path. The
                            // list is cleared first, and an empty-list result falls into
                            // the catch below.
                            temp_nextnumber.clear();
                            if (flag == true) {
                                selectnextnumber(temp_sequencenumber.get(0));
                            }
                            // Starts at 0, so when no next number can be found at all, any
                            // positive str_sequence fails the test below and gets the "next
                            // number: 0" message.
                            int nxtnmbr = 0;
                            try {
                                nxtnmbr = Integer.parseInt(temp_nextnumber.get(0));
                            } catch (Exception e) {
                                selectnextnumber("0");
                                if (temp_nextnumber.size() > 0) {
                                    nxtnmbr = Integer.parseInt(temp_nextnumber.get(temp_nextnumber.size() - 1));
                                    e.printStackTrace();
                                }
                            }
                            // The same ordering rule as the first check-in. A customer whose
                            // number is above the allowed next number cannot reopen the mode
                            // screen.
                            if (Integer.parseInt(str_sequence) <= nxtnmbr) {
                                String checkinmode = apcheckinmode.get(0).toString();
                                if (checkinmode.equals("0")) {
                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("1")) {
                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Camera.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("2")) {
                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, NFC.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("3")) {
                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("4")) {
                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviancecamera.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("5")) {
                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    //barcode button clicked
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                    startActivity(b1);
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    //deviance button clicked
                                                    Intent b2 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                    startActivity(b2);
                                                    break;
                                            }
                                        }
                                    };
                                    AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                                            .setNegativeButton("Deviance", dialogClickListener).show();
                                }
                            } else {
                                Helper.pesan(TransactionCheckInOutBySequence.this, " Pilihlah checkin dengan nomor urut berikutnya \r\n nomor urut selanjutnya : " + nxtnmbr);
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Anda belum memilih Customer", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
            }
        } else if (v == btn_pause) {
            /**
             * button paused
             * flow:
             * cek checkout sudah ? --> sudah tidak bisa pause
             * next --> cek pause sudah ? --> empty pause text --> pause
             *                            --> PAUSED text      --> unpause
             */
            if (edit_checkout.getText().toString().length() > 40) {
                Toast.makeText(getApplicationContext(), "Anda Sudah Check Out", Toast.LENGTH_SHORT).show();
            } else if (edit_checkin.getText().toString().length() > 4) {

                if (edit_checkout.getText().toString().length() > 4) {
                    Toast.makeText(getApplicationContext(), "Anda Sudah CheckOut", Toast.LENGTH_SHORT).show();
                } else {
                    // Reads the visit's orderh row. Only its first holdtimeStop value is used.
                    selectorderhbysalesordernumber();
                    /*
                    pause is only allowed while holdtimeStop is still kosong
                    */
                    if (oh_holdtimeStop.get(0).toString().length() < 3) {
                        // An empty pause text means running, so this dialog pauses. A text of
                        // "PAUSED" falls to the else branch, which resumes.
                        if (txt_pause.getText().toString().equals("")) {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //Yes button clicked
                                            txt_pause.setText("PAUSED");


                                            // The hour is built as at check-in: the GMT hour plus
                                            // apgmt, wrapped past 24 and padded to two digits.
                                            SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                            hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                            jam = "" + (hourFormatGmt.format(new Date()));
                                            String waktu = jam.substring(0, 2);
                                            String waktu2 = jam.substring(2);
                                            int waktu_int = Integer.parseInt(waktu);
                                            int gmt_int = Integer.parseInt(apgmt.get(0));
                                            int total_waktu = waktu_int + gmt_int;
                                            if (total_waktu >= 24) {
                                                total_waktu = total_waktu - 24;

                                                if (total_waktu < 10) {
                                                    jam = ("0" + total_waktu + "" + waktu2);
                                                } else {
                                                    jam = (total_waktu + "" + waktu2);
                                                }
                                            } else {
                                                if (total_waktu < 10) {
                                                    jam = ("0" + total_waktu + "" + waktu2);
                                                } else {
                                                    jam = (total_waktu + "" + waktu2);
                                                }
                                            }

                                            // UPDATE DATABASE
                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                            // The key joins type, customer, division and salesman.
                                            // Example: "A", "C7", "D2", "S5" give salesNomorOrder
                                            // "AC7D2S5". The return row uses the same string with
                                            // an "R" in front.
                                            mydb.execSQL("UPDATE orderh SET isHold = 'Y', holdtimeStart = ? where salesNomorOrder = ? ", new Object[]{jam, str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                            mydb.close();

                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                            // The returh row is put on hold with the same start
                                            // time, so the order and return headers keep matching
                                            // hold state.
                                            mydb.execSQL("UPDATE returh SET isHold = 'Y', holdtimeStart = ? where salesNomorRetur = ? ", new Object[]{jam, "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                            mydb.close();
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            //No button clicked

                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                            builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk Pause ?").setPositiveButton("Yes", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener).show();
                        } else {
                            // Resuming clears the pause text and records the stop time on both
                            // headers. From then on, holdtimeStop is long enough to block another
                            // pause.
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //Yes button clicked
                                            txt_pause.setText("");

                                            SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                            hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                            jam = "" + (hourFormatGmt.format(new Date()));
                                            String waktu = jam.substring(0, 2);
                                            String waktu2 = jam.substring(2);
                                            int waktu_int = Integer.parseInt(waktu);
                                            int gmt_int = Integer.parseInt(apgmt.get(0));
                                            int total_waktu = waktu_int + gmt_int;
                                            if (total_waktu >= 24) {
                                                total_waktu = total_waktu - 24;

                                                if (total_waktu < 10) {
                                                    jam = ("0" + total_waktu + "" + waktu2);
                                                } else {
                                                    jam = (total_waktu + "" + waktu2);
                                                }
                                            } else {
                                                if (total_waktu < 10) {
                                                    jam = ("0" + total_waktu + "" + waktu2);
                                                } else {
                                                    jam = (total_waktu + "" + waktu2);
                                                }
                                            }


                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                            // Writing holdtimeStop here is what makes the
                                            // once-only test above refuse any later pause.
                                            mydb.execSQL("UPDATE orderh SET isHold = 'N', holdtimeStop = ? where salesNomorOrder = ? ", new Object[]{jam, str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                            mydb.close();

                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                            mydb.execSQL("UPDATE returh SET isHold = 'N', holdtimeStop = ? where salesNomorRetur = ? ", new Object[]{jam, "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                            mydb.close();
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            //No button clicked
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                            builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk UnPause ?").setPositiveButton("Yes", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Anda Sudah Pernah Pause", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "Anda Belum CheckIn", Toast.LENGTH_SHORT).show();
            }


        } else if (v == edit_checkout) {

            try {


                if (edit_checkin.getText().toString().length() < 5) {
                    Toast.makeText(getApplicationContext(), "Anda Belum CheckIn", Toast.LENGTH_SHORT).show();
                } else if (edit_checkout.getText().toString().equals("") || edit_checkout.getText().toString().length() < 5) {


                    // Both lookups use the same order key as pause. arraycheck_kodeTC.get(0)
                    // throws on an empty list, and that exception is caught and logged below.
                    checkorderd(str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0));
                    checkkodeTC(str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0));
                    System.out.println("KodeTC:|" + arraycheck_kodeTC.get(0) + "|");
                    // Check-out is refused only when the order has no product lines and the TC
                    // code is blank. Either one being present lets the dialog open.
                    if (arraycheck_orderd_productID.size() == 0 && (arraycheck_kodeTC.get(0).equals("") || arraycheck_kodeTC.get(0).equals(" "))) {
                        Toast.makeText(getApplicationContext(), "KodeTC belum diisi", Toast.LENGTH_SHORT).show();
                    } else {
                        // checkout
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked

                                        selectGPS();
                                        // Reloads the same state as check-in, so the check-out
                                        // coordinates and time come from this moment and not from
                                        // check-in.
                                        selecttemp();
                                        selectparameter();

                                        selecttblcustomerwithcustomerid();

                                        System.out.println("latitude :" + latitude_sales);
                                        System.out.println("longitude :" + longitude_sales);
                                        System.out.println("customerID :" + temp_customerID.get(0));
                                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                        // select filter query for salesman
                                        Cursor allrows = mydb.rawQuery("SELECT * FROM " + "salesman" + " where " + "salesmanID" + " = ? AND " + "deviceID" + " = ? AND " + "divisionID" + " = ?", new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

                                        Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");


                                        if (allrows.moveToFirst()) {
                                            do {
                                                tanggal = allrows.getString(idx_datafeed_date);

                                            } while (allrows.moveToNext());
                                        }
                                        allrows.close();
                                        /**
                                         * pada bagian ini mencari masing masing tanggal dan time
                                         */
                                        SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                        hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                        jam = "" + (hourFormatGmt.format(new Date()));
                                        String waktu = jam.substring(0, 2);
                                        String waktu2 = jam.substring(2);

                                        int waktu_int = Integer.parseInt(waktu);
                                        int gmt_int = Integer.parseInt(apgmt.get(0));
                                        int total_waktu = waktu_int + gmt_int;

                                        if (total_waktu >= 24) {
                                            total_waktu = total_waktu - 24;

                                            if (total_waktu < 10) {
                                                jam = ("0" + total_waktu + "" + waktu2);
                                            } else {
                                                jam = (total_waktu + "" + waktu2);
                                            }
                                        } else {
                                            if (total_waktu < 10) {
                                                jam = ("0" + total_waktu + "" + waktu2);
                                            } else {
                                                jam = (total_waktu + "" + waktu2);
                                            }
                                        }
                                        // SET TEXT CHECKOUT
                                        edit_checkout.setText(tanggal + " " + jam);

                                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                        // Check-out time and the current device coordinates go
                                        // onto the orderh row, and the next statement does the
                                        // same for the matching "R" returh row.
                                        mydb.execSQL("UPDATE orderh SET checkouttime = ?, latitudeout = ? , longitudeout = ? where salesNomorOrder = ? ", new Object[]{jam, latitude_sales, longitude_sales, str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                        mydb.close();

                                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                        mydb.execSQL("UPDATE returh SET checkouttime = ?, latitudeout = ? , longitudeout = ? where salesNomorRetur = ? ", new Object[]{jam, latitude_sales, longitude_sales, "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                        mydb.close();

                                        // Runs after both headers carry a check-out time, passing
                                        // the visited customer's ID.
                                        update1tblcustsudahorder(temp_customerID.get(0));

                                        // detect salesmantype
                                        if (str_temp_salesmanType.equals("TO")) {
                                            new UploadDetails().execute();
                                            // A new tracker is built here, and its coordinates,
                                            // not latitude_sales, fill string_lat and string_long.
                                            GPSTracker gps = new GPSTracker(TransactionCheckInOutBySequence.this);
                                             string_lat = "" + gps.getLatitude();
                                             string_long = "" + gps.getLongitude();

                                            // The second upload runs only when the sync parameter
                                            // is exactly "Y".
                                            if (ParameterUtil.getSyncNexcloud().equals("Y")) {
                                                new NexCloudUploadDetails().execute();
                                            }
                                        }
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                        builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk CheckOut ?").setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).show();

                    }
                } else {
                    // A repeated check-out click only reports the state. It also warns when the
                    // visit is still marked PAUSED.
                    Toast.makeText(getApplicationContext(), "Anda Sudah CheckOut", Toast.LENGTH_SHORT).show();
                    if (txt_pause.getText().toString().equals("PAUSED")) {
                        Toast.makeText(getApplicationContext(), "Anda masih dalam kondisi PAUSED", Toast.LENGTH_SHORT).show();

                    }
                }


            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
            }
        }
    }


    /*
     * Shows a salesman's customers in numeric sequence order and, when one is tapped, saves it to
     * tbl_temp and fills the check-in, check-out and paused fields from its orderh row. A long press
     * on a filled check-out field asks for confirmation, then blanks check-out time and coordinates in
     * orderh and returh and restarts the screen. Each database step opens and closes its own
     * connection through the shared mydb field. The customer query filters on the str_temp_ salesman,
     * device and division values, so these must be set before it runs.
     */


	@Override
	public boolean onLongClick(View view) {
		// A length above 2 means the field holds a date and time, so an empty field after a reset
		// shows no dialog.
		if (view == edit_checkout && edit_checkout.getText().toString().length()>2 ) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
						case DialogInterface.BUTTON_POSITIVE:
							selectGPS();
							selecttemp();
							selectparameter();
							selecttblcustomerwithcustomerid();
							System.out.println("latitude :"+latitude_sales);
							System.out.println("longitude :"+longitude_sales);
							System.out.println("customerID :"+temp_customerID.get(0));

							// Clear the check-out of the current order and return
							mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
							mydb.execSQL("UPDATE orderh SET checkouttime = '', latitudeout = '' , longitudeout = '' where salesNomorOrder = ? ",
									new Object[]{str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
							mydb.close();

							mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
							mydb.execSQL("UPDATE returh SET checkouttime = '', latitudeout = '' , longitudeout = '' where salesNomorRetur = ? ",
									new Object[]{"R"+str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
							mydb.close();

							update0tblcustsudahorder(temp_customerID.get(0));
							edit_checkout.setText("");
							// Finishing and then starting a new instance of this activity reloads
							// the list and fields from the database.
							finish();
							Intent onbac = new Intent(TransactionCheckInOutBySequence.this, TransactionCheckInOutBySequence.class);
							startActivity(onbac);
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							break;

					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(""+appname)
					.setIcon(R.drawable.segitiga)
					.setMessage("Anda Yakin Untuk RESET CheckOut ?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
		}
		// Returning false leaves the long press unconsumed, whether or not the dialog was shown.
		return false;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		txt_checkinname.setText(""+list_customerName.get(position));
		str_customerID =""+list_customerID.get(position); str_customerName =""+list_customerName.get(position); str_sequence = ""+list_sequence.get(position);
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		// The chosen customer is written to tbl_temp row '1' before selecttemp runs, so that
		// reload sees this customer.
		mydb.execSQL("UPDATE tbl_temp SET customerID = ? , customerName = ? where _id_temp = '1' ",
				new Object[]{str_customerID, str_customerName});
		mydb.close();

		selecttemp();
		checkorderh();
		System.out.print("arraychecksalesnomororder : "+arraychecksalesnomororder);

		// An empty result means this customer has no order header, so all three fields are
		// cleared.
		if (arraychecksalesnomororder.isEmpty() ){
			edit_checkin.setText("");
			edit_checkout.setText("");
			txt_pause.setText("");
		}
		else {
			selectorderhbysalesordernumber();

			edit_checkin.setText(oh_tanggal.get(0)+" "+oh_checkintime.get(0).toString());

			// Only values longer than 4 characters count as a check-out time, so an empty string
			// shows a blank field.
			if (oh_checkouttime.get(0).length()>4) {
				edit_checkout.setText(oh_tanggal.get(0)+" "+oh_checkouttime.get(0).toString());
			}
			else {
				edit_checkout.setText("");
			}
			if (oh_isHold.get(0).toString().equals("Y")){
				txt_pause.setText("PAUSED");
			}
			else{
				txt_pause.setText("");
			}

		}

		// The unlock button is shown only when no check-in time was displayed for the selected
		// customer.
		if (edit_checkin.getText().length() < 1 ){
			btn_unlock.setVisibility(View.VISIBLE);
		}
		else{
			btn_unlock.setVisibility(View.GONE);
		}

	}

	public void selecttblcustomer(){
		try {
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// Multiplying sequence by 1 sorts it as a number, so 10 comes after 9 rather than
			// between 1 and 2 as text would.
			Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY sequence * 1 ASC",
					new String[]{""+str_temp_salesmanID, ""+str_temp_deviceid, ""+str_temp_salesmanDivision});
			Integer index_customerID = allrows.getColumnIndex("customerID");
			Integer index_customerName = allrows.getColumnIndex("customerName");
			Integer index_address = allrows.getColumnIndex("address");
			Integer index_sudah_order = allrows.getColumnIndex("sudah_order");
			Integer index_sequence = allrows.getColumnIndex("sequence");
			// All five lists are cleared before refilling so their indexes stay aligned with each
			// other.
			list_customerID.clear();
			list_customerName.clear();
			list_address.clear();
			list_sudah_order.clear();
			list_sequence.clear();

			if (allrows.moveToFirst() ){
				do {
					list_customerID.add(allrows.getString(index_customerID));
					list_customerName.add(allrows.getString(index_customerName));
					list_address.add(allrows.getString(index_address));
					list_sudah_order.add(allrows.getString(index_sudah_order));
					list_sequence.add(allrows.getString(index_sequence));
				}
				while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception ex) {
			// Any failure, such as a missing table, only shows a toast, and the lists keep
			// whatever rows were added before the error.
			Toast.makeText(getBaseContext(), "Error encountered selecttblcustomer.", Toast.LENGTH_LONG).show();
		}
	}



    /*
     * Loads customer and session data from the local SQLite database into in-memory string lists that
     * the activity's list screen works from. A session row in tbl_temp supplies the current customer,
     * and together with the device, salesman and division strings it selects that customer's full
     * record into the cus lists. Two other queries collect the customer sequence numbers above and
     * below a given one, for stepping forward and back through the visit order. Every method opens the
     * database, fills its lists, closes the cursor and database again, and reports failure by catching
     * the exception.
     */
    /**
     * Every query result is held in fields rather than returned, so callers read the lists after the
     * matching select method has run; the click and long-click listener interfaces tie the class to
     * button handling on this screen.
     */

	
	/**
	 * Reads the customer whose ID is the first entry of temp_customerID, limited to the current
	 * salesman, device and division, and fills every cus list with its rows. selecttemp must have
	 * run first: with temp_customerID empty, get(0) throws before the query, the catch only prints
	 * a line, and the cus lists keep whatever an earlier call left in them. Matching zero rows
	 * leaves all cus lists empty.
	 */
	public void selecttblcustomerwithcustomerid() {
		try {
	         // Opens the handle afresh each call because every method closes it at its end.
	         mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
	         // values are bound as text; a null value matches the literal text "null" as before
	         Cursor resultSet = mydb.rawQuery("SELECT * FROM customer where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC ",
	        		 new String[] { String.valueOf(temp_customerID.get(0)), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
	         // getColumnIndex returns -1 for a column the table lacks, and getString(-1) then
	         // throws inside the loop, so the table must have every one of these columns for the
	         // read to work.
	         Integer index_deviceID = resultSet.getColumnIndex("deviceID");
	         Integer index_salesmanID = resultSet.getColumnIndex("salesmanID");
	         Integer index_divisionID = resultSet.getColumnIndex("divisionID");
	         Integer index_customerID = resultSet.getColumnIndex("customerID");
	         Integer index_customerName = resultSet.getColumnIndex("customerName");
	         Integer index_address = resultSet.getColumnIndex("address");
	         Integer index_cityName = resultSet.getColumnIndex("cityName");
	         Integer index_phone = resultSet.getColumnIndex("phone");
	         Integer index_latitude = resultSet.getColumnIndex("latitude");
	         Integer index_longitude = resultSet.getColumnIndex("longitude");
	 		 Integer index_areaName = resultSet.getColumnIndex("areaName");
	 		 Integer index_subareaName = resultSet.getColumnIndex("subareaName");
	 		 Integer index_channelName = resultSet.getColumnIndex("channelName");
	 		 Integer index_subchannelName = resultSet.getColumnIndex("subchannelName");
	         Integer index_groupName = resultSet.getColumnIndex("groupName");
	         Integer index_categoryName = resultSet.getColumnIndex("categoryName");
	         Integer index_storeStatusName = resultSet.getColumnIndex("storeStatusName");
	         Integer index_storeLocationName = resultSet.getColumnIndex("storeLocationName");
	 		 Integer index_topName = resultSet.getColumnIndex("topName");
	 		 Integer index_jumlah_faktur_piutang = resultSet.getColumnIndex("jumlah_faktur_piutang");
	 		 Integer index_jumlah_faktur_sudah_jatuh_tempo = resultSet.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo");
	 		 Integer index_saldo_piutang = resultSet.getColumnIndex("saldo_piutang");
	 		 Integer index_saldo_piutang_sudah_jatuh_tempo = resultSet.getColumnIndex("saldo_piutang_sudah_jatuh_tempo");
	 		 Integer index_tanggal_jatuh_tempo_berikutnya = resultSet.getColumnIndex("tanggal_jatuh_tempo_berikutnya");
	 		 Integer index_credit_limit = resultSet.getColumnIndex("credit_limit");
	 		 Integer index_omzet_bulan_lalu = resultSet.getColumnIndex("omzet_bulan_lalu");
	 		 Integer index_omzet_dua_bulan_lalu = resultSet.getColumnIndex("omzet_dua_bulan_lalu");
	 		 Integer index_omzet_rata2 = resultSet.getColumnIndex("omzet_rata2");
	 		 Integer index_jumlah_item_dibeli_bulan_lalu = resultSet.getColumnIndex("jumlah_item_dibeli_bulan_lalu");
	 		 Integer index_jumlah_item_dibeli_dua_bulan_lalu = resultSet.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu");
	 		 Integer index_rata2_item_dibeli = resultSet.getColumnIndex("rata2_item_dibeli");
	 		 Integer index_kode_barang_paling_banyak_dibeli = resultSet.getColumnIndex("kode_barang_paling_banyak_dibeli");
	 		 Integer index_rangking_bulan_lalu = resultSet.getColumnIndex("rangking_bulan_lalu");
	 		 Integer index_rangking_dua_bulan_lalu = resultSet.getColumnIndex("rangking_dua_bulan_lalu");
	 		 Integer index_catatan = resultSet.getColumnIndex("catatan");
	 		 Integer index_hari_kunjungan = resultSet.getColumnIndex("hari_kunjungan");
	 		 Integer index_sudah_order = resultSet.getColumnIndex("sudah_order");
	 		 Integer index_omzet_1 = resultSet.getColumnIndex("omzet_1");
	 		 Integer index_omzet_2 = resultSet.getColumnIndex("omzet_2");
	 		 Integer index_omzet_3 = resultSet.getColumnIndex("omzet_3");
			 Integer index_omzet_4 = resultSet.getColumnIndex("omzet_4");
			 Integer index_omzet_5 = resultSet.getColumnIndex("omzet_5");
			 Integer index_omzet_6 = resultSet.getColumnIndex("omzet_6");
			 Integer index_omzet_7 = resultSet.getColumnIndex("omzet_7");
			 Integer index_omzet_8 = resultSet.getColumnIndex("omzet_8");
			 Integer index_omzet_9 = resultSet.getColumnIndex("omzet_9");
			 Integer index_omzet_10 = resultSet.getColumnIndex("omzet_10");
			 Integer index_omzet_11 = resultSet.getColumnIndex("omzet_11");
			 Integer index_omzet_12 = resultSet.getColumnIndex("omzet_12");
	         
	         // Cleared only after the query has returned, so a failure in opening, binding or
	         // querying leaves the previous contents in place instead of empty lists.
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
	         
	         // moveToFirst is false on an empty result, which skips the do-while; without this
	         // guard the first getString would run on a cursor with no current row.
	         if (resultSet.moveToFirst()) {
			    do {
			    	cusdeviceID.add(resultSet.getString(index_deviceID));
			    	cussalesmanID.add(resultSet.getString(index_salesmanID));
			    	cusdivisionID.add(resultSet.getString(index_divisionID));
			    	cuscustomerID.add(resultSet.getString(index_customerID));
			    	cuscustomerName.add(resultSet.getString(index_customerName));
			    	cusaddress.add(resultSet.getString(index_address));
			    	cuscityName.add(resultSet.getString(index_cityName));
			    	cusphone.add(resultSet.getString(index_phone));
			    	cuslatitude.add(resultSet.getString(index_latitude));
			    	cuslongitude.add(resultSet.getString(index_longitude));
			    	cusareaName.add(resultSet.getString(index_areaName));
			    	cussubareaName.add(resultSet.getString(index_subareaName));
			    	cuschannelName.add(resultSet.getString(index_channelName));
			    	cussubchannelName.add(resultSet.getString(index_subchannelName));
			    	cusgroupName.add(resultSet.getString(index_groupName));
			    	cuscategoryName.add(resultSet.getString(index_categoryName));
			    	cusstoreStatusName.add(resultSet.getString(index_storeStatusName));
			    	cusstoreLocationName.add(resultSet.getString(index_storeLocationName));
					custopName.add(resultSet.getString(index_topName));
			    	cusjumlah_faktur_piutang.add(resultSet.getString(index_jumlah_faktur_piutang));
			    	cusjumlah_faktur_sudah_jatuh_tempo.add(resultSet.getString(index_jumlah_faktur_sudah_jatuh_tempo));
			    	cussaldo_piutang.add(resultSet.getString(index_saldo_piutang));
			    	cussaldo_piutang_sudah_jatuh_tempo.add(resultSet.getString(index_saldo_piutang_sudah_jatuh_tempo));
			    	custanggal_jatuh_tempo_berikutnya.add(resultSet.getString(index_tanggal_jatuh_tempo_berikutnya));
			    	cuscredit_limit.add(resultSet.getString(index_credit_limit));
			    	cusomzet_bulan_lalu.add(resultSet.getString(index_omzet_bulan_lalu));
			    	cusomzet_dua_bulan_lalu.add(resultSet.getString(index_omzet_dua_bulan_lalu));
			    	cusomzet_rata2.add(resultSet.getString(index_omzet_rata2));
			    	cusjumlah_item_dibeli_bulan_lalu.add(resultSet.getString(index_jumlah_item_dibeli_bulan_lalu));
			    	cusjumlah_item_dibeli_dua_bulan_lalu.add(resultSet.getString(index_jumlah_item_dibeli_dua_bulan_lalu));
			    	cusrata2_item_dibeli.add(resultSet.getString(index_rata2_item_dibeli));
			    	cuskode_barang_paling_banyak_dibeli.add(resultSet.getString(index_kode_barang_paling_banyak_dibeli));
			    	cusrangking_bulan_lalu.add(resultSet.getString(index_rangking_bulan_lalu));
			    	cusrangking_dua_bulan_lalu.add(resultSet.getString(index_rangking_dua_bulan_lalu));
			    	cuscatatan.add(resultSet.getString(index_catatan));
			    	cushari_kunjungan.add(resultSet.getString(index_hari_kunjungan));
			    	cussudah_order.add(resultSet.getString(index_sudah_order));
			    	cusomzet_1.add(resultSet.getString(index_omzet_1));
			    	cusomzet_2.add(resultSet.getString(index_omzet_2));
			    	cusomzet_3.add(resultSet.getString(index_omzet_3));
			    	cusomzet_4.add(resultSet.getString(index_omzet_4));
			    	cusomzet_5.add(resultSet.getString(index_omzet_5));
			    	cusomzet_6.add(resultSet.getString(index_omzet_6));
			    	cusomzet_7.add(resultSet.getString(index_omzet_7));
			    	cusomzet_8.add(resultSet.getString(index_omzet_8));
			    	cusomzet_9.add(resultSet.getString(index_omzet_9));
			    	cusomzet_10.add(resultSet.getString(index_omzet_10));
			    	cusomzet_11.add(resultSet.getString(index_omzet_11));
			    	cusomzet_12.add(resultSet.getString(index_omzet_12));
			    } while (resultSet.moveToNext());
		    }
		    
		    // Closed only on the success path; reaching the catch skips both close calls.
		    resultSet.close();
		    mydb.close();
			
	      }catch(Exception e) {
	         // Only printed to standard output, not shown to the user, unlike the other methods,
	         // which raise a Toast.
	         System.out.println("Error select customer where customerid");
	      }
	}
	
	/**
	 * Loads the session row of tbl_temp (the one whose _id_temp is '1') into the temp lists,
	 * giving the current salesman, customer, product and sequence number. If no such row exists,
	 * the lists end up empty, and selecttblcustomerwithcustomerid then fails on
	 * temp_customerID.get(0).
	 */
	public void selecttemp() {
		try {
	         mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
	         // The key is fixed, so the method always reads the same session row; if several rows
	         // shared that key, each list would get one entry per row, in cursor order.
	         Cursor resultSet = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
	         Integer index_salesmanID = resultSet.getColumnIndex("salesmanID");
	         Integer index_salesmanName = resultSet.getColumnIndex("salesmanName");
	         Integer index_salesmanDivision = resultSet.getColumnIndex("salesmanDivision");
	         Integer index_salesmanType = resultSet.getColumnIndex("salesmanType");
	         Integer index_customerID = resultSet.getColumnIndex("customerID"); 	
	         Integer index_customerName = resultSet.getColumnIndex("customerName"); 
	 		 Integer index_productID = resultSet.getColumnIndex("productID"); 
	         Integer index_productName = resultSet.getColumnIndex("productName"); 
	 		 Integer index_sequencenumber = resultSet.getColumnIndex("sequencenumber"); 

	         // Clearing before the loop means a call replaces the session data rather than adding
	         // to it.
	         temp_salesmanID.clear();
	         temp_salesmanName.clear();
	         temp_salesmanDivision.clear();
	         temp_salesmanType.clear();
	         temp_customerID.clear();
	         temp_customerName.clear();
	         temp_productID.clear();
	         temp_productName.clear();
	         temp_sequencenumber.clear();
	         
	         if (resultSet.moveToFirst()) {
			    do {
			    	temp_salesmanID.add(resultSet.getString(index_salesmanID));
			    	temp_salesmanName.add(resultSet.getString(index_salesmanName));
			    	temp_salesmanDivision.add(resultSet.getString(index_salesmanDivision));
			    	temp_salesmanType.add(resultSet.getString(index_salesmanType));
			    	temp_customerID.add(resultSet.getString(index_customerID));
			    	temp_customerName.add(resultSet.getString(index_customerName));
			    	temp_productID.add(resultSet.getString(index_productID));
			    	temp_productName.add(resultSet.getString(index_productName));
			    	temp_sequencenumber.add(resultSet.getString(index_sequencenumber));
			    } while (resultSet.moveToNext());
		    }
		    
		    resultSet.close();
		    mydb.close();
	         
	      }catch(Exception e) {
	    	  // A Toast needs a Context, so this path only works while the activity exists.
	    	  Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
	      }
	}
	
	/**
	 * Collects every customer sequence greater than the given one, ascending, so
	 * temp_nextnumber.get(0) is the next stop. The filter covers all customer rows, with no
	 * salesman, device or division condition.
	 */
	public void selectnextnumber(String sequencenumber) {
		try {
	         mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
	         // Multiplying by 1 makes SQLite compare and sort the values as numbers rather than
	         // text: as text "10" sorts before "9", but 10 * 1 sorts after 9 * 1. Example: with
	         // sequences 1, 3, 4, 7 and 12 and input "4", the result is [7, 12]. Rows whose
	         // sequence is '1' are always left out. A null input is bound as the text "null",
	         // which multiplies to 0, so every sequence above 0 except '1' comes back.
	         Cursor resultSet = mydb.rawQuery("SELECT * FROM customer where sequence * 1 > ? * 1 AND sequence <> '1' ORDER BY sequence * 1 ASC ", new String[] { String.valueOf(sequencenumber) });
	         Integer index_sequence = resultSet.getColumnIndex("sequence");
	         
	         // Emptied before the loop, so no larger sequence yields an empty list, and callers
	         // must check its size before reading element 0.
	         temp_nextnumber.clear();

	         if (resultSet.moveToFirst()) {
			    do {
			    	temp_nextnumber.add(resultSet.getString(index_sequence));
			    } while (resultSet.moveToNext());
		    }
		    
		    resultSet.close();
		    mydb.close();
	         
	      }catch(Exception e) {
	    	  Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
	      }
	}
	
	/**
	 * Mirror of selectnextnumber: collects every customer sequence below the given one,
	 * descending, so temp_backnumber.get(0) is the nearest earlier stop.
	 */
	public void selectbacknumber(String sequencenumber) {
		try {
	         mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
	         // Same numeric coercion as the forward query, with the order reversed. Example: with
	         // sequences 1, 3, 4, 7 and 12 and input "7", the result is [4, 3]; 1 is excluded by
	         // the sequence <> '1' condition, so from "3" the list comes back empty even though a
	         // row with sequence 1 exists.
	         Cursor resultSet = mydb.rawQuery("SELECT * FROM customer where sequence * 1 < ? * 1 AND sequence <> '1' ORDER BY sequence * 1 DESC ", new String[] { String.valueOf(sequencenumber) });
	         Integer index_sequence = resultSet.getColumnIndex("sequence");
	         
	         temp_backnumber.clear();

	         if (resultSet.moveToFirst()) {
			    do {
			    	temp_backnumber.add(resultSet.getString(index_sequence));
			    } while (resultSet.moveToNext());
		    }
		    
		    resultSet.close();
		    mydb.close();
	         
	      }catch(Exception e) {
	    	  // Uses the same message text as selecttemp and selectnextnumber, so the Toast alone
	    	  // does not show which of the three queries failed.
	    	  Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
	      }
	}
	

    /*
     * Reads the parameter row and order headers from the local SQLite database named by DBNAME into
     * parallel string lists, and writes new order and return headers for one customer visit. Every
     * method opens the database into the shared mydb field and closes it before returning. Order and
     * return numbers are built from str_salesmanType plus element 0 of temp_customerID,
     * temp_salesmanDivision and temp_salesmanID, so those lists must be filled before the check,
     * select or insert methods run. The inserts also need element 0 of the cus lists, tanggal, jam and
     * the coordinates that selectGPS stores in the static latitude and longitude fields.
     */
    /**
     * Query results are kept as groups of parallel ArrayLists: index i of every list in a group comes
     * from the same cursor row, so the lists in a group always have equal length after a successful
     * fill.
     */


    /**
     * Loads every column of the parameter row into its own ap list. Unlike the other readers it
     * has no try block, so a query or column failure propagates to the caller.
     */
    public void selectparameter()
    {
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        // The loop handles any number of rows with this id; if none exist, every ap list is left
        // empty after the clears below.
        Cursor rs = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);
        // Column positions are looked up once by name, so the loop does not depend on the table's
        // column order.
        Integer index_folder_path = rs.getColumnIndex("folder_path");
        Integer index_ftp_directory_param = rs.getColumnIndex("ftp_directory");
        Integer index_ftp_username_param = rs.getColumnIndex("ftp_username");
        Integer index_ftp_password_param = rs.getColumnIndex("ftp_password");
        Integer index_ftp_url = rs.getColumnIndex("ftp_url");
        Integer index_gmt = rs.getColumnIndex("gmt");
        Integer index_checkinmode = rs.getColumnIndex("checkinmode");
        Integer index_companyID = rs.getColumnIndex("companyID");
        Integer index_branchID = rs.getColumnIndex("branchID");
        Integer index_ipserver = rs.getColumnIndex("ipserver");
        Integer index_creditlimitmode = rs.getColumnIndex("creditlimitmode");
        Integer index_musthavelist = rs.getColumnIndex("musthavelist");
        Integer index_radius = rs.getColumnIndex("radius");
        Integer index_orderbysequence = rs.getColumnIndex("orderbysequence");
        Integer index_allcustomermustorder = rs.getColumnIndex("allcustomermustorder");
        Integer index_devicemode = rs.getColumnIndex("devicemode");
        Integer index_warningdeviance = rs.getColumnIndex("warningdeviance");
        Integer index_timeout = rs.getColumnIndex("timeout");

        // Clearing first makes repeated calls replace the previous result instead of appending to
        // it.
        apfolderpath.clear();
        apftpdirectory.clear();
        apftpusername.clear();
        apftppassword.clear();
        apftpurl.clear();
        apgmt.clear();
        apcheckinmode.clear();
        apcompanyID.clear();
        apbranchID.clear();
        apipserver.clear();
        apcreditlimitmode.clear();
        apmusthavelist.clear();
        apradius.clear();
        aporderbysequence.clear();
        apallcustomermustorder.clear();
        apdevicemode.clear();
        apwarningdeviance.clear();
        aptimeout.clear();

        if (rs.moveToFirst()) {
            do {

                apfolderpath.add(rs.getString(index_folder_path));
                apftpdirectory.add(rs.getString(index_ftp_directory_param));
                apftpusername.add(rs.getString(index_ftp_username_param));
                apftppassword.add(rs.getString(index_ftp_password_param));
                apftpurl.add(rs.getString(index_ftp_url));
                apgmt.add(rs.getString(index_gmt));
                apcheckinmode.add(rs.getString(index_checkinmode));
                apcompanyID.add(rs.getString(index_companyID));
                apbranchID.add(rs.getString(index_branchID));
                apipserver.add(rs.getString(index_ipserver));
                apcreditlimitmode.add(rs.getString(index_creditlimitmode));
                apmusthavelist.add(rs.getString(index_musthavelist));
                apradius.add(rs.getString(index_radius));
                aporderbysequence.add(rs.getString(index_orderbysequence));
                apallcustomermustorder.add(rs.getString(index_allcustomermustorder));
                apdevicemode.add(rs.getString(index_devicemode));
                apwarningdeviance.add(rs.getString(index_warningdeviance));
                aptimeout.add(rs.getString(index_timeout));

            } while (rs.moveToNext());
        }

        // The cursor is closed before the database it reads from.
        rs.close();
        mydb.close();

    }


    /**
     * Looks up whether an orderh row already has the order number for the current customer,
     * division and salesman, and leaves the matching numbers in arraychecksalesnomororder.
     */
    public void checkorderh()
    {
        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // The number is bound as a parameter. For example, type "S", customer "C01", division
            // "D1" and salesman "SM9" give "SC01D1SM9".
            Cursor rs = mydb.rawQuery("SELECT * FROM orderh where " +
                    "salesNomorOrder = ?", new String[]{str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
            Integer cindex_salesnomororder = rs.getColumnIndex("salesNomorOrder");
            // Cleared only after the query succeeds; if a temp list is empty, get(0) throws first
            // and the list keeps the previous call's contents.
            arraychecksalesnomororder.clear();

            if (rs.moveToFirst()) {
                do {
                    arraychecksalesnomororder.add(rs.getString(cindex_salesnomororder));
                } while (rs.moveToNext());
            }

            rs.close();
            mydb.close();
        }
        catch (Exception e)
        {
            // Any failure, including an empty temp list, only prints this line; callers cannot
            // tell a failure from a stale result.
            System.out.println("Check SalesNomorOrder OrderH");
        }

    }

    /**
     * Same check as checkorderh, against returh and its salesNomorRetur column.
     */
    public void checkreturh()
    {
        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // The return number is the order number with "R" in front, so the example above
            // becomes "RSC01D1SM9".
            Cursor rs = mydb.rawQuery("SELECT * FROM returh where " +
                    "salesNomorRetur = ?", new String[]{"R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
            Integer cindex_salesnomorretur = rs.getColumnIndex("salesNomorRetur");
            arraychecksalesnomorretur.clear();

            if (rs.moveToFirst()) {
                do {
                    arraychecksalesnomorretur.add(rs.getString(cindex_salesnomorretur));
                } while (rs.moveToNext());
            }

            rs.close();
            mydb.close();
        }
        catch (Exception e)
        {
            System.out.println("Check SalesNomorRetur ReturH");
        }

    }

    /**
     * Reads every listed orderh column for the current order number into the oh lists, one entry
     * per matching row, so index i of each oh list describes the same header.
     */
    public void selectorderhbysalesordernumber()
    {
        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Matches the number exactly as checkorderh does, so the row count here equals the
            // size of arraychecksalesnomororder from a check run with the same inputs.
            Cursor rs = mydb.rawQuery("SELECT * FROM orderh where " +
                    "salesNomorOrder = ?", new String[]{str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
            Integer cindex_salesnomororder = rs.getColumnIndex("salesNomorOrder");
            Integer cindex_customerID = rs.getColumnIndex("customerID");
            Integer cindex_salesmanID = rs.getColumnIndex("salesmanID");
            Integer cindex_tanggal = rs.getColumnIndex("tanggal");
            Integer cindex_checkintime = rs.getColumnIndex("checkintime");
            Integer cindex_holdtimeStart = rs.getColumnIndex("holdtimeStart");
            Integer cindex_holdtimeStop = rs.getColumnIndex("holdtimeStop");
            Integer cindex_checkouttime = rs.getColumnIndex("checkouttime");
            Integer cindex_isHold = rs.getColumnIndex("isHold");
            Integer cindex_lamakredit = rs.getColumnIndex("lamakredit");
            Integer cindex_customerName = rs.getColumnIndex("customerName");
            Integer cindex_address = rs.getColumnIndex("address");
            Integer cindex_latitudein = rs.getColumnIndex("latitudein");
            Integer cindex_longitudein = rs.getColumnIndex("longitudein");
            Integer cindex_latitudeout = rs.getColumnIndex("latitudeout");
            Integer cindex_longitudeout = rs.getColumnIndex("longitudeout");
            Integer cindex_deviceID = rs.getColumnIndex("deviceID");
            Integer cindex_sudahPhoto = rs.getColumnIndex("sudahPhoto");
            Integer cindex_sudahBarcode = rs.getColumnIndex("sudahBarcode");
            Integer cindex_sudahNFC = rs.getColumnIndex("sudahNFC");
            Integer cindex_kodeTC = rs.getColumnIndex("kodeTC");
            Integer cindex_orderType = rs.getColumnIndex("orderType");
            Integer cindex_discountNota = rs.getColumnIndex("discountNota");
            Integer cindex_orderDeviance = rs.getColumnIndex("orderDeviance");
            Integer cindex_isNOO = rs.getColumnIndex("isNOO");
            Integer cindex_isRoutePlan = rs.getColumnIndex("isRoutePlan");
            Integer cindex_status = rs.getColumnIndex("status");

            // All oh lists are cleared together so they stay aligned. A failure before this point
            // leaves the previous call's contents in place.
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

            // The order of the add calls does not matter, but every list must get exactly one add
            // per row to keep the indexes aligned.
            if (rs.moveToFirst()) {
                do {
                    oh_salesNomorOrder.add(rs.getString(cindex_salesnomororder));
                    oh_customerID.add(rs.getString(cindex_customerID));
                    oh_salesmanID.add(rs.getString(cindex_salesmanID));
                    oh_tanggal.add(rs.getString(cindex_tanggal));
                    oh_checkintime.add(rs.getString(cindex_checkintime));
                    oh_holdtimeStart.add(rs.getString(cindex_holdtimeStart));
                    oh_holdtimeStop.add(rs.getString(cindex_holdtimeStop));
                    oh_checkouttime.add(rs.getString(cindex_checkouttime));
                    oh_isHold.add(rs.getString(cindex_isHold));
                    oh_lamakredit.add(rs.getString(cindex_lamakredit));
                    oh_customerName.add(rs.getString(cindex_customerName));
                    oh_address.add(rs.getString(cindex_address));
                    oh_latitudein.add(rs.getString(cindex_latitudein));
                    oh_longitudein.add(rs.getString(cindex_longitudein));
                    oh_latitudeout.add(rs.getString(cindex_latitudeout));
                    oh_longitudeout.add(rs.getString(cindex_longitudeout));
                    oh_deviceID.add(rs.getString(cindex_deviceID));
                    oh_sudahPhoto.add(rs.getString(cindex_sudahPhoto));
                    oh_sudahBarcode.add(rs.getString(cindex_sudahBarcode));
                    oh_sudahNFC.add(rs.getString(cindex_sudahNFC));
                    oh_kodeTC.add(rs.getString(cindex_kodeTC));
                    oh_orderType.add(rs.getString(cindex_orderType));
                    oh_discountNota.add(rs.getString(cindex_discountNota));
                    oh_orderDeviance.add(rs.getString(cindex_orderDeviance));
                    oh_isNOO.add(rs.getString(cindex_isNOO));
                    oh_isRoutePlan.add(rs.getString(cindex_isRoutePlan));
                    oh_status.add(rs.getString(cindex_status));

                } while (rs.moveToNext());
            }

            rs.close();
            mydb.close();
        }
        catch (Exception e)
        {
            // Any exception prints this line and returns; the lists may hold a partial last row if
            // a getString call fails midway through the loop.
            System.out.println("select OrderH");
        }

    }

    /**
     * Creates an open order header for the visit. Check-out time, hold times and check-out
     * coordinates start empty, isHold and the photo, barcode and NFC flags start as 'N',
     * lamakredit as 'TUNAI', discountNota as '0' and status as 'OPEN'. The fifteen bound values
     * must stay in the same order as the fifteen placeholders.
     */
    public void insertorderh()
    {
        try
        {
            // It does not check for an existing header; pairing it with checkorderh beforehand is
            // what detects a duplicate order number.
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Values are bound as text; String.valueOf keeps a missing value stored as "null"
            mydb.execSQL("INSERT INTO orderh " +
                    "(salesNomorOrder,customerID,salesmanID,divisionID,tanggal,checkintime," +
                    "holdtimeStart,holdtimeStop,checkouttime,isHold,lamakredit," +
                    "customerName,address,latitudein,longitudein,latitudeout,longitudeout," +
                    "deviceID,sudahPhoto,sudahBarcode,sudahNFC,kodeTC,orderType," +
                    "discountNota,orderDeviance,isNOO,isRoutePlan,status,keterangan) VALUES " +
                    "(?,?,?,?,?,?," +
                    "'','','','N','TUNAI'," +
                    "?,?,?,?,'','',?," +
                    "'N','N','N','',?," +
                    "'0',?,?,?,'OPEN','')",
                    new Object[]{
                            str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0),
                            String.valueOf(temp_customerID.get(0)), String.valueOf(temp_salesmanID.get(0)), String.valueOf(temp_salesmanDivision.get(0)),
                            String.valueOf(tanggal), String.valueOf(jam),
                            String.valueOf(cuscustomerName.get(0)), String.valueOf(cusaddress.get(0)),
                            String.valueOf(latitude_sales), String.valueOf(longitude_sales), String.valueOf(cusdeviceID.get(0)),
                            String.valueOf(temp_salesmanType.get(0)),
                            String.valueOf(str_orderDeviance), String.valueOf(str_isNOO), String.valueOf(str_isRoutePlan)
                    }
            );
            mydb.close();
        }
        catch (Exception e)
        {
            // On any failure, such as an empty source list or a rejected row, only this line is
            // printed and no header is written.
            System.out.println("Error insertorderh");
        }
    }



    /**
     * Creates an open return header, like insertorderh but keyed by the "R" number, with
     * discountNota set to a single space and without the deviance, NOO and route-plan columns. Its
     * twelve bound values map to the twelve placeholders in order.
     */
    public void insertreturh()
    {
        try
        {
            // Like insertorderh, it relies on checkreturh beforehand to detect an existing return
            // number.
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Values are bound as text; String.valueOf keeps a missing value stored as "null"
            mydb.execSQL("INSERT INTO returh " +
                    "(salesNomorRetur,customerID," +
                    "salesmanID,divisionID,tanggal,checkintime," +
                    "holdtimeStart,holdtimeStop,checkouttime,isHold,lamakredit," +
                    "customerName,address,latitudein,longitudein,latitudeout,longitudeout,deviceID," +
                    "sudahPhoto,sudahBarcode,sudahNFC,kodeTC,orderType,discountNota,Status,keterangan) " +
                    "VALUES (?,?,?,?,?,?," +
                    "'','','','N','TUNAI'," +
                    "?,?,?,?,'','',?," +
                    "'N','N','N','',?," +
                    "' ','OPEN','')",
                    new Object[]{
                            "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0),
                            String.valueOf(temp_customerID.get(0)), String.valueOf(temp_salesmanID.get(0)), String.valueOf(temp_salesmanDivision.get(0)),
                            String.valueOf(tanggal), String.valueOf(jam),
                            String.valueOf(cuscustomerName.get(0)), String.valueOf(cusaddress.get(0)),
                            String.valueOf(latitude_sales), String.valueOf(longitude_sales), String.valueOf(cusdeviceID.get(0)),
                            String.valueOf(temp_salesmanType.get(0))
                    }
            );
            mydb.close();
        }
        catch (Exception e)
        {
            // Any failure prints this line only, and no return header is written.
            System.out.println("Error insertreturh");
        }
    }


    /**
     * Builds a new GPSTracker on every call. When a location is available it overwrites the static
     * coordinates; otherwise it asks Helper to show the GPS settings prompt and leaves any earlier
     * coordinates unchanged, so a later insert may store an older fix or "null".
     */
    public void selectGPS() {
        gps = new GPSTracker(TransactionCheckInOutBySequence.this);
        if (gps.canGetLocation()) {
            // Concatenation with "" turns the double into its Double.toString text, so -6.2 is
            // stored as "-6.2".
            latitude_sales = gps.getLatitude() + "";
            longitude_sales = gps.getLongitude() + "";
        } else {
            Helper.showSettingGps(this);
        }
    }


    /*
     * Reads and updates a local SQLite database of customers, order headers (orderh) and order lines
     * (orderd) for a ListActivity screen. Each helper opens the database, runs one query or update,
     * copies the result into instance ArrayLists or String fields, then closes the handle. Callers
     * therefore read results from those fields after the call returns; only sorderhwhere returns its
     * list. Most customer queries are filtered by str_temp_salesmanID, str_temp_deviceid and
     * str_temp_salesmanDivision, and selectorderhbycustomer also needs str_salesmanType and the
     * temp_salesman lists, so these must be filled before those helpers run. The Drawer held in result
     * takes part in back-press handling and saved-state handling.
     */
    /**
     * A ListActivity whose helpers all share the one mydb field: each helper assigns it a fresh handle
     * and closes it before returning on the normal path, so no handle stays open between calls.
     */


    /**
     * Loads every orderh row that matches customer, salesman, division and orderType into the
     * array_orderh_ lists. This is the only loader without a try block, so a failure to open or
     * query the database reaches the caller.
     */
    public void selectorderh(String empID, String customerid, String divid, String rNOrder) {
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

        // String.valueOf on a null String returns the text "null", so a null argument is bound as
        // that four-letter string, not as SQL NULL.
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where customerID = ? AND salesmanID = ? AND divisionID= ? AND orderType= ? ", new String[]{String.valueOf(customerid), String.valueOf(empID), String.valueOf(divid), String.valueOf(rNOrder)});

        // getColumnIndex returns -1 for a column that is not in the result, and a later
        // getString(-1) would throw on the first row.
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

        // Clearing happens even when the query returns no rows, so an empty result leaves every
        // list empty rather than holding data from an earlier call.
        array_orderh_customerID.clear();
        array_orderh_salesNomorOrder.clear();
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

        // moveToFirst is false for an empty cursor, which skips the do-while; without this guard
        // the loop body would read from an invalid position.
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
        // The cursor is closed before the database handle that produced it.
        allrows.close();
        mydb.close();
    }

    /**
     * Same pattern as selectorderh, but for the order lines of one order number. The try block
     * turns any failure into a Toast.
     */
    public void selectorderd(String str_salesNomorOrder) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? ", new String[]{String.valueOf(str_salesNomorOrder)});

            Integer idx_salesNomorOrder = allrows.getColumnIndex ("salesNomorOrder");
            Integer idx_productID = allrows.getColumnIndex ("productID");
            Integer idx_productName = allrows.getColumnIndex ("productName");
            Integer idx_uom1 = allrows.getColumnIndex ("uom1");
            Integer idx_uom2 = allrows.getColumnIndex ("uom2");
            Integer idx_uom3 = allrows.getColumnIndex ("uom3");
            Integer idx_uom4 = allrows.getColumnIndex ("uom4");
            Integer idx_uom1qty = allrows.getColumnIndex ("uom1qty");
            Integer idx_uom2qty = allrows.getColumnIndex ("uom2qty");
            Integer idx_uom3qty = allrows.getColumnIndex ("uom3qty");
            Integer idx_uom4qty = allrows.getColumnIndex ("uom4qty");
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
            // If an exception occurs partway through the loop, the array_orderd_ lists keep the
            // rows already added, and the cursor and handle are not closed.
            Toast.makeText(getBaseContext(), "Error encountered selectorderd.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the same orderd rows as selectorderd but keeps only productID. This lets a caller test
     * whether an order has lines (an empty list means none) without touching the array_orderd_
     * lists.
     */
    public void checkorderd(String str_salesNomorOrder) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? ", new String[]{String.valueOf(str_salesNomorOrder)});

            Integer idx_productID = allrows.getColumnIndex ("productID");

            arraycheck_orderd_productID.clear();

            if (allrows.moveToFirst()) {
                do {
                    arraycheck_orderd_productID.add(allrows.getString(idx_productID));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Error encountered checkorderd.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Collects kodeTC for one order number from orderh; more than one entry appears only if
     * several header rows share that number.
     */
    public void checkkodeTC(String str_salesNomorOrder) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesNomorOrder = ? ", new String[]{String.valueOf(str_salesNomorOrder)});

            Integer idx_kodeTC = allrows.getColumnIndex ("kodeTC");

            arraycheck_kodeTC.clear();

            if (allrows.moveToFirst()) {
                do {
                    arraycheck_kodeTC.add(allrows.getString(idx_kodeTC));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Error encountered checkkodeTC.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes '*' into sudah_order for the customer row scoped to the current salesman, device and
     * division. update0tblcustsudahorder writes ' ' with the same filter, so the two methods set
     * and reset the same flag.
     */
    public void update1tblcustsudahorder(String str_customerid) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            // If no row matches all four values, the UPDATE changes nothing and raises no error,
            // so the Toast does not appear.
            mydb.execSQL("UPDATE customer SET sudah_order = '*' where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ", new Object[]{String.valueOf(str_customerid), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inverse of update1tblcustsudahorder. A failure in either method shows the same generic
     * message, so the Toast alone does not tell which one failed.
     */
    public void update0tblcustsudahorder(String str_customerid) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            mydb.execSQL("UPDATE customer SET sudah_order = ' ' where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ", new Object[]{String.valueOf(str_customerid), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the catatan column for one customer into str_catatan; exceptions are only printed, so
     * the caller sees no signal of failure.
     */
    public void selectCustomerByID(String str_customerid) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM customer WHERE customerID= ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC", new String[]{String.valueOf(str_customerid), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

            Integer idx_catatan = allrows.getColumnIndex("catatan");

            if (allrows.moveToFirst()) {
                do {

                    // Each row overwrites str_catatan, so with several matches the last row in
                    // customerID order wins. With no match, str_catatan keeps whatever value it
                    // had before.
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
     * Finds the customers whose sequence column equals the given value for this salesman, device
     * and division. One sequence can map to several customers, so temp_customer may hold more than
     * one ID.
     */
    public void selectcustomerbysequencenumber(String str_seqnumbers) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM customer WHERE sequence = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC", new String[]{String.valueOf(str_seqnumbers), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            Integer idx_customerID = allrows.getColumnIndex("customerID");

            // Cleared only after the query succeeds. If opening or querying throws, temp_customer
            // still holds the previous result.
            temp_customer.clear();

            if (allrows.moveToFirst()) {
                do {

                    temp_customer.add(allrows.getString(idx_customerID));

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectorderhbycustomer(String str_customerid) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            // the order number is salesman type + customer + division + salesman
            Cursor allrows = mydb.rawQuery("SELECT * FROM orderh WHERE salesNomorOrder = ? ", new String[]{str_salesmanType + str_customerid + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});

            // Example: str_salesmanType "TO", customer "C01", division "D1" and salesman "S9" give
            // the order number "TOC01D1S9". If either temp_salesman list is empty, get(0) throws
            // IndexOutOfBoundsException; the catch prints it, and both result lists keep their
            // previous contents.
            Integer idx_orderh = allrows.getColumnIndex("salesNomorOrder");
            Integer idx_checkouttime = allrows.getColumnIndex("checkouttime");

            temp_customer_orderh.clear();
            temp_customer_checkouttime.clear();

            if (allrows.moveToFirst()) {
                do {

                    temp_customer_orderh.add(allrows.getString(idx_orderh));
                    // An empty temp_customer_orderh after this call means no header exists yet
                    // under the built number. When one exists, the matching index in
                    // temp_customer_checkouttime gives its checkouttime.
                    temp_customer_checkouttime.add(allrows.getString(idx_checkouttime));

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the drawer state into the outgoing bundle, then moves the drawer selection to
     * identifier 1 when str_temp_salesmanType equals "TO" and to 11 otherwise. Passing false means
     * the item's click handler is not fired. Both result and str_temp_salesmanType must be
     * non-null by the time the activity saves state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        Bundle bundle = result.saveInstanceState(outState);

        if (str_temp_salesmanType.equals("TO")) {
            result.setSelection(1L, false);
        } else {
            result.setSelection(11L, false);
        }

        // The bundle returned by the drawer, not the original outState, is passed to the
        // superclass, so the drawer's values are saved along with the activity's own state.
        super.onSaveInstanceState(bundle);
    }

    /**
     * Routes the action bar home button through onBackPressed, so an open drawer closes first
     * instead of the activity finishing at once.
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
     * The null check lets a back press finish the activity even if no drawer was ever assigned.
     */
    @Override
    public void onBackPressed() {
        //close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the distinct order numbers for one customer whose header has lines in orderd, a
     * kodeTC of '' or ' ', a non-empty checkouttime, and a customer whose catatan is not '1'.
     * Salesman and division come from ParameterUtil rather than the str_temp_ fields. The method
     * has no try block, so errors reach the caller.
     */
    public ArrayList<String> sorderhwhere(String custID){
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        // The joins yield one row per orderd line, so DISTINCT collapses an order with several
        // lines to one entry. Under SQL comparison rules a NULL checkouttime or catatan makes the
        // <> test unknown, so those rows are left out. The join on customer matches on customerID
        // only.
        Cursor allrows = mydb.rawQuery("SELECT DISTINCT a.salesNomorOrder FROM orderh AS a , orderd AS b , customer AS c WHERE a.salesNomorOrder = b.salesNomorOrder AND a.customerID = c.customerID AND a.kodeTC IN ('',' ') AND a.divisionID = ? AND a.salesmanID = ? AND a.customerID = ? AND c.catatan <> '1' AND a.checkouttime <> '' ", new String[]{String.valueOf(ParameterUtil.getSalesmanDivision()), String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(custID)});

        Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
        ArrayList<String> ar_orderh_salesNomorOrder    = new ArrayList<>();

        if (allrows.moveToFirst()) {
            do {
                ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
            } while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();

        // A new list is built on every call, and an empty list is returned when nothing matches.
        return ar_orderh_salesNomorOrder;
    }


    /*
     * Reads the salesman's locally stored visits and orders from the SQLite database, filtered by the
     * salesman, division and device values that ParameterUtil returns. Each query method opens the
     * shared mydb handle, copies cursor columns into lists and closes the database again. Both list
     * families, ar_ and array_orderh_, are parallel: index i of every list in a family describes the
     * same row. selectOrderd2 fills the ar_ lists for one order. perhitunganDiskon then walks them by
     * index to price each line and build the static total tot_pembelian1, so it must run after
     * selectOrderd2 for the same order.
     */
    /**
     * A ListActivity that also acts as click and long-click listener; the listener methods and
     * lifecycle callbacks it needs are not part of the code here.
     */


/**
 * Counts this customer's orderh rows that have a non-empty checkouttime, limited to the current
 * salesman, device and division. For example, three visits of which two are checked out return 2.
 */
public int countActualCall(String custID){
    mydb = openOrCreateDatabase(DBNAME, SQLiteDatabase.OPEN_READWRITE, null);
    String query = "SELECT * FROM orderh where salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND deviceID = '"+ParameterUtil.getDeviceId()+"' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND customerID = ? AND checkouttime <> '' ";
    // Only the customer ID is bound as a parameter. String.valueOf on a null String yields "null",
    // so a null ID matches a customerID literally stored as "null" rather than failing.
    Cursor allrows = mydb.rawQuery(query, new String[]{String.valueOf(custID)});
    // getCount on the cursor gives the number of matching rows directly, so no row has to be read.
    int actualCall = allrows.getCount();
    allrows.close();
    mydb.close();
    return actualCall;
}

    public ArrayList<String> sorderhwhere() {
        mydb = openOrCreateDatabase(DBNAME, SQLiteDatabase.OPEN_READWRITE, null);
        // The inner joins keep only orders that have at least one orderd line and whose customer's
        // catatan is not '1'. kodeTC must be empty or a single space, and checkouttime must be
        // set. DISTINCT is needed because the join to orderd repeats the order number once per
        // line.
        String query = "SELECT DISTINCT a.salesNomorOrder FROM orderh AS a , orderd AS b , customer AS c WHERE a.salesNomorOrder = b.salesNomorOrder AND a.customerID = c.customerID AND a.kodeTC IN ('',' ') AND a.divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND a.salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND c.catatan <> '1' AND a.checkouttime <> '' ";
        Cursor allrows = mydb.rawQuery(query, null);
        Integer idx_salesNomorOrder  = allrows.getColumnIndex("salesNomorOrder");
        ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();
        // When there are no rows, moveToFirst returns false and an empty list is returned.
        if (allrows.moveToFirst()) {
            do {
                ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
            } while (allrows.moveToNext()) ;
        }
        allrows.close();
        mydb.close();
        return ar_orderh_salesNomorOrder;
    }

    /**
     * Returns the productIDs of one order's lines whose freeGood is 'N', in cursor order. Any
     * exception is caught and shown as a toast. In that case, whatever IDs were collected before
     * the failure are still returned.
     */
    public ArrayList<String> sorderdwhere(String str_salesNomorOrder) {
        ArrayList<String> ar_orderd_productID = new ArrayList<String>();
        try{
            mydb = openOrCreateDatabase(DBNAME, SQLiteDatabase.OPEN_READWRITE, null);

            // freeGood = 'N' excludes free-good lines, so an order made only of free goods yields
            // an empty list.
            Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? AND freeGood = 'N' ", new String[]{String.valueOf(str_salesNomorOrder)});
            Integer idx_productID  = allrows.getColumnIndex("productID");
            if (allrows.moveToFirst()) {
                do {
                    ar_orderd_productID.add(allrows.getString(idx_productID));
                } while (allrows.moveToNext()) ;
            }
            allrows.close();
            mydb.close();
        }catch (Exception e){
            // The toast is the only report of the failure; the caller cannot tell an error from an
            // order with no lines.
            Toast.makeText(this, "Error encountered selectorderh.", Toast.LENGTH_LONG).show();
        }
        return ar_orderd_productID;
    }

    /**
     * Loads the term of payment and all lines of one order, joined with product data, into the ar_
     * lists. It has no catch, so a database error reaches the caller, although the finally block
     * still closes any cursor that was opened.
     */
    private void selectOrderd2(String str_salesnomororder) {
        Cursor termOfPayment = null;
        Cursor allrows = null;

        try{
            mydb = openOrCreateDatabase(DBNAME, SQLiteDatabase.OPEN_READWRITE, null);
            // Read before the order lines so that term_of_payment is set even when the order has
            // no lines.
            String query_top = "SELECT * FROM termofpayment where salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' ";

            termOfPayment = mydb.rawQuery(query_top, null);
            Integer idx_top_days = termOfPayment.getColumnIndex("topDays");
            if (termOfPayment.moveToFirst()) {
                do {
                    // The loop overwrites on every row, so with several matching rows only the
                    // last one's topDays is kept.
                    term_of_payment = termOfPayment.getString(idx_top_days);
                } while (termOfPayment.moveToNext()) ;
            }

            // The join condition p.productCode = o.productID drops any order line whose product is
            // missing from the product table. Such a line appears in no ar_ list.
            String query = "SELECT *  FROM orderd AS o JOIN product AS p where p.productCode = o.productID AND o.salesNomorOrder = ? ";

            allrows = mydb.rawQuery(query, new String[]{String.valueOf(str_salesnomororder)});
            Integer idx_no_order  = allrows.getColumnIndex("salesNomorOrder");
            Integer idx_prod_id  = allrows.getColumnIndex("productID");
            Integer idx_prod_name  = allrows.getColumnIndex("productName");
            Integer idx_uom1qty  = allrows.getColumnIndex("uom1qty");
            Integer idx_uom2qty  = allrows.getColumnIndex("uom2qty");
            Integer idx_uom3qty  = allrows.getColumnIndex("uom3qty");
            Integer idx_uom4qty  = allrows.getColumnIndex("uom4qty");
            Integer idx_uom1  = allrows.getColumnIndex("uom1");
            Integer idx_uom2  = allrows.getColumnIndex("uom2");
            Integer idx_uom3  = allrows.getColumnIndex("uom3");
            Integer idx_uom4  = allrows.getColumnIndex("uom4");
            Integer idx_freeGood = allrows.getColumnIndex("freeGood");
            Integer idx_diskon = allrows.getColumnIndex("lineDiscount");
            Integer idx_packaging = allrows.getColumnIndex("productPackaging");

            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_sellingPriceUom1 = allrows.getColumnIndex("sellingPriceUom1");

            Integer idx_uomLevel = allrows.getColumnIndex("UOMLevel");
            Integer idx_stock = allrows.getColumnIndex("stock");
            Integer idx_allocated = allrows.getColumnIndex("isAllocatedItem");
            // All ar_ input lists are cleared first so they hold only this order's lines. The
            // result lists filled by perhitunganDiskon are not cleared here.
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
            // Each row appends exactly one entry to every list, which keeps the index alignment
            // that perhitunganDiskon depends on.
            if (allrows.moveToFirst()) {
                do {
                    ar_orderd_prod_id.add(allrows.getString(idx_uom1qty));
                    ar_coversetion1to4.add(allrows.getString(idx_conversion1to4));
                    ar_coversetion2to4.add(allrows.getString(idx_conversion2to4));
                    ar_coversetion3to4.add(allrows.getString(idx_conversion3to4));
                    ar_selling_price.add(allrows.getString(idx_sellingPriceUom1));
                    ar_prod_freegood.add(allrows.getString(idx_freeGood));
                    ar_prod_packaging.add(allrows.getString(idx_packaging));

                    ar_sales_no_order.add(allrows.getString(idx_no_order));
                    ar_prod_id.add(allrows.getString(idx_prod_id));
                    ar_prod_name.add(allrows.getString(idx_prod_name));
                    ar_qtyuom1.add(allrows.getString(idx_uom1qty));
                    ar_qtyuom2.add(allrows.getString(idx_uom2qty));
                    ar_qtyuom3.add(allrows.getString(idx_uom3qty));
                    ar_qtyuom4.add(allrows.getString(idx_uom4qty));
                    ar_uom1.add(allrows.getString(idx_uom1));
                    ar_uom2.add(allrows.getString(idx_uom2));
                    ar_uom3.add(allrows.getString(idx_uom3));
                    ar_uom4.add(allrows.getString(idx_uom4));
                    ar_diskon.add(allrows.getString(idx_diskon));

                    ar_uomLevel.add(allrows.getString(idx_uomLevel));
                    ar_stock.add(allrows.getString(idx_stock));
                    ar_allocated.add(allrows.getString(idx_allocated));
                } while (allrows.moveToNext()) ;
            }
            // The database is closed inside the try block, while the cursors are closed in the
            // finally block.
            mydb.close();
        } finally {
            if (termOfPayment != null) {
                termOfPayment.close();
            }
            if (allrows != null) {
                allrows.close();
            }
        }
    }

    /**
     * For each line, computes a per-piece price and a piece count, then the line totals before and
     * after discount and the discount amount. It stores them as formatted strings and sums the
     * before-discount totals into tot_pembelian1.
     */
    private void perhitunganDiskon() {
        tot_pembelian1 = 0.00;

        double df_hrg_sebelum_diskon = 0.00;
        double df_hrg_sesudah_diskon = 0.00;

        for (int x = 0; x < ar_sales_no_order.size(); x++) {
            // The ".##" pattern keeps at most two decimals and drops trailing zeros, so 355000.0
            // formats as 355000.
            DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
            // The per-piece price is sellingPriceUom1 divided by conversion1to4. For example,
            // 120000 / 24 = 5000. Double.parseDouble throws on a null or non-numeric value, and a
            // zero conversion gives an infinite double instead of an exception.
            double hrgPerPCS = Double.parseDouble(ar_selling_price.get(x)) / Double.parseDouble(ar_coversetion1to4.get(x));

            // Each UOM quantity is converted to pieces with its own conversion factor, while uom4
            // is already counted in pieces. For example, 2 uom1 at 24 plus 3 uom2 at 6 plus 5 uom4
            // gives 48 + 18 + 5 = 71 pieces.
            double jmlUom1 = Double.parseDouble(ar_qtyuom1.get(x))*Double.parseDouble(ar_coversetion1to4.get(x));
            double jmlUom2 = Double.parseDouble(ar_qtyuom2.get(x))*Double.parseDouble(ar_coversetion2to4.get(x));
            double jmlUom3 = Double.parseDouble(ar_qtyuom3.get(x))*Double.parseDouble(ar_coversetion3to4.get(x));
            double jmlUom4 = Double.parseDouble(ar_qtyuom4.get(x));
            // Converting the sum to a String and parsing it back leaves the value unchanged.
            double jml_pcs = Double.parseDouble(String.valueOf(jmlUom1+jmlUom2+jmlUom3+jmlUom4));

            // Continuing the example, 5000 × 71 = 355000 before discount.
            double hrg_sebelum_diskon = hrgPerPCS * jml_pcs;
            System.out.println("hrg_sebelum_diskon :"+df.format(hrg_sebelum_diskon));
//                convert ke 2 ke 2 kalau perlu
            df_hrg_sebelum_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon));
            System.out.println("df_hrg_sebelum_diskon :"+df_hrg_sebelum_diskon);
            // BigDecimal of the double, set to scale 2 with HALF_UP rounding, gives a string such
            // as 355000.00 before dot3.convert is applied.
            ar_hrg_sebelum_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));

            //hrg_sesudah_diskon
            double hrg_sesudah_diskon_per_pcs ;
            double diskon ;
            double hrg_sesudah_diskon;

            diskon = Double.parseDouble(ar_diskon.get(x));
            // a discount below 100 is a percentage, otherwise an amount per piece
            if(diskon < 100.00 || ((diskon == 0.00)) ) {
                hrg_sesudah_diskon_per_pcs = (hrgPerPCS-((hrgPerPCS*diskon)/100.00));
            }else {
                hrg_sesudah_diskon_per_pcs = (hrgPerPCS-diskon);
            }
            // With the 10% case, 4500 × 71 = 319500.
            hrg_sesudah_diskon = hrg_sesudah_diskon_per_pcs * jml_pcs;
            System.out.println("hrg_sesudah_diskon :"+df.format(hrg_sesudah_diskon));
//                convert ke 2 ke 2 kalau perlu
            df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));
            System.out.println("df_hrg_sesudah_diskon :"+df_hrg_sesudah_diskon);

            // The discount amount is the difference of the unrounded totals, rounded once: 355000
            // − 319500 = 35500.
            double diskonpersenataurupiah_db = Double.parseDouble(df.format(hrg_sebelum_diskon - hrg_sesudah_diskon));
            String diskonpersenataurupiah_str = String.valueOf(diskonpersenataurupiah_db);
            ar_diskonpersenataurupiah.add(dot3.convert(diskonpersenataurupiah_str));

            ar_hrg_sesudah_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sesudah_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));
            // Only lines whose freeGood is exactly "N" add to the total, and they add the
            // before-discount value rather than the discounted one. A null flag throws here.
            if(ar_prod_freegood.get(x).equals("N")){
                tot_pembelian1 = tot_pembelian1 + (df_hrg_sebelum_diskon);
            }
        }
    }

    /**
     * Reloads every orderh row that is checked out, has isNOO 'N' and isRoutePlan 'Y', for the
     * current division and salesman. Unlike countActualCall, it applies no device filter.
     */
    public void selectorderhdivision() {
        mydb = openOrCreateDatabase(DBNAME, SQLiteDatabase.OPEN_READWRITE, null);

        String query = "SELECT * FROM orderh where checkouttime <> '' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND isNOO = 'N' AND isRoutePlan = 'Y' ";
        Cursor allrows = mydb.rawQuery(query, null);

        Integer idx_salesNomorOrder  = allrows.getColumnIndex("salesNomorOrder");
        Integer idx_customerID= allrows.getColumnIndex("customerID");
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
        // Every list is cleared before reloading, so the lists reflect only this query and stay
        // the same length.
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

        // Every row appends one value to each of the 29 lists. A column missing from the table
        // gives index −1, and reading that index would throw.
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
            } while (allrows.moveToNext()) ;
        }
        // The cursor is closed before the database is closed. Neither is closed if an exception is
        // thrown earlier.
        allrows.close();
        mydb.close();
    }

	
	
	
	
	class NexCloudUploadDetails extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		
		protected String doInBackground(final String... params) {
			suksesnexcloud ="";
			String feedorderh = "";
			
			//hitung order line			
			ArrayList<String> orderh = sorderhwhere();
			int int_tot_line=0;
			for(int x=0; x < orderh.size(); x++){
				ArrayList<String> products = sorderdwhere(orderh.get(x));
				int_tot_line += products.size();
			}
			
			//cari target
			String target ="";
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
					new String[] { String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(str_temp_deviceid),
							String.valueOf(str_temp_salesmanDivision) });
			Integer idx_target = allrows.getColumnIndex("target");
			if (allrows.moveToFirst()) {
				do {
					target = allrows.getString(idx_target);					
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
			String feedactualcall = countTargetCall()+"~"+countActualCall()+"~"+orderh.size()+"~"+int_tot_line+"~"+string_lat+"~"+string_long+"~"+target+"~END";
			
			
			
			
			//get feedorderh
			selectorderhdivision();
			if(array_orderh_salesNomorOrder.size()>0){
				for (int i = 0; i < array_orderh_salesNomorOrder.size(); i++) {
					int skuSold = countSkuSold(array_orderh_salesNomorOrder.get(i));
					selectOrderd2(array_orderh_salesNomorOrder.get(i));
					perhitunganDiskon();
					System.out.println("Isi skuSold Nexcloud  :"+skuSold);
					System.out.println("Isi grossAmount Nexcloud  :"+new BigDecimal(tot_pembelian1));
					
					feedorderh = array_orderh_customerID.get(i) + "~" +
							 skuSold + "~" +
							new BigDecimal(tot_pembelian1) + "~" +
							array_orderh_latitudein.get(i) + "~" +
							array_orderh_longitudein.get(i) + "~" +
							array_orderh_checkintime.get(i) + "~" +
							array_orderh_checkouttime.get(i) + "~END^"+ feedorderh;
							
					
				}

			}
			
			String feednxc = feedactualcall+"|"+feedorderh;
			
			System.out.println("FeedNexCloud : "+feednxc);
			System.out.println("principalID : "+ParameterUtil.getPrincipalID());
			System.out.println("distributorID : "+ParameterUtil.getDistributorID());
			System.out.println("salesmanID : "+ParameterUtil.getSalesmanId());
			System.out.println("datafeeddate : "+ParameterUtil.getDatafeeddate());
			// Create SyncHttpClient object
			SyncHttpClient client = new SyncHttpClient();
			// Http Request Params Object
			RequestParams param = new RequestParams();

			param.put("action", "sendactualcall");
			param.put("principalID", ParameterUtil.getPrincipalID());
			param.put("distributorID", ParameterUtil.getDistributorID());
			param.put("salesmanID", ParameterUtil.getSalesmanId());
			param.put("datafeeddate", ParameterUtil.getDatafeeddate());
			param.put("feed", feednxc);
			// Invoke POST request
			client.post("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange", param,
					new AsyncHttpResponseHandler() {
						// Response Success Message
						@Override
						public void onSuccess(String response) {
							if(response.length()>0){
								suksesnexcloud = suksesnexcloud + "\r\n"+response;
							}
							else{
								runOnUiThread(new Runnable() {
									public void run() {
									}
								});
							}
							
							
						}
						
						// Invoked when error occured
						@Override
						public void onFailure(int statusCode, Throwable error,
								String content) {
							int status = statusCode;
							int status_three = status;
							System.out.println("StatusCode :"+status_three);
						}
					});
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			String txt = ""+suksesnexcloud;
			
			System.out.println("Isi suksesnexcloud : "+txt);
			 
			
		}

	}

	class UploadDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(TransactionCheckInOutBySequence.this);
			pDialog.setMessage("Connecting to server. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		protected String doInBackground(final String... params) {
			suksesorder = "";
			selecttemp();
			selectorderh(temp_salesmanID.get(0),temp_customerID.get(0),temp_salesmanDivision.get(0),temp_salesmanType.get(0));
			
			String feed = "";
			String feed2 = "";
			System.out.println("size SO :"+array_orderh_salesNomorOrder.size());
			if(array_orderh_salesNomorOrder.size()>0){
				for (int i = 0; i < array_orderh_salesNomorOrder.size(); i++) {
					String tgl = array_orderh_tanggal.get(i).replaceAll("-", "");
					feed = str_companyID + "~" +
							 str_branchID + "~"+
							 array_orderh_salesNomorOrder.get(i) + tgl + "~" +
							 array_orderh_customerID.get(i) + "~" +
							 array_orderh_salesmanID.get(i) + "~" +
							 array_orderh_divisionID.get(i) + "~" +
							 array_orderh_tanggal.get(i) + "~" +
							 array_orderh_checkintime.get(i) + "~" +
							 array_orderh_holdtimeStart.get(i) + "~" +
							 array_orderh_holdtimeStop.get(i) + "~" + 
							 array_orderh_checkouttime.get(i) + "~" +
							 array_orderh_isHold.get(i) + "~" +
							 array_orderh_lamakredit.get(i) + "~" +
							 array_orderh_customerName.get(i) + "~" +
							 array_orderh_address.get(i) + "~" + 
							 array_orderh_latitudein.get(i)+ "~" + 
							 array_orderh_longitudein.get(i) + "~" + 
							 array_orderh_latitudeout.get(i) + "~" +
							 array_orderh_longitudeout.get(i) + "~" + 
							 array_orderh_deviceID.get(i) + "~" + 
							 array_orderh_sudahPhoto.get(i) + "~" +							 
							 array_orderh_sudahBarcode.get(i) + "~" +
							 array_orderh_sudahNFC.get(i) + "~" +
							 array_orderh_kodeTC.get(i) + "~" +
							 array_orderh_orderType.get(i) + "~" +
							 array_orderh_discountNota.get(i) + "~" +
							 array_orderh_orderDeviance.get(i) + "~" +
							 array_orderh_isNOO.get(i) + "~" +
							array_orderh_isRoutePlan.get(i) + "~" +
							 array_orderh_status.get(i) + "~" +
							 array_orderh_keterangan.get(i) + "~END";
					
					selectorderd(array_orderh_salesNomorOrder.get(i));
					if (array_orderd_productID.size() > 0) {
						System.out.println("array_orderd_productID.size() :"+ array_orderd_productID.size());
						for (int a = 0; a < array_orderd_productID.size(); a++) {
							feed2 =  str_companyID + "~" + 
									 str_branchID + "~"+
									 array_orderd_salesNomorOrder.get(a) + tgl + "~" +
									 array_orderd_productID.get(a) + "~" + 
									 array_orderd_productName.get(a) + "~" +
									 array_orderd_uom1.get(a) + "~" +
									 array_orderd_uom2.get(a) + "~" +
									 array_orderd_uom3.get(a) + "~" +
									 array_orderd_uom4.get(a) + "~" +
									 array_orderd_uom1qty.get(a) + "~" +							 
									 array_orderd_uom2qty.get(a) + "~" +
									 array_orderd_uom3qty.get(a) + "~" +
									 array_orderd_uom4qty.get(a) + "~" +
									 array_orderd_sellingPrice.get(a) + "~" +
									 array_orderd_lineDiscount.get(a) + "~" +
									 array_orderd_freeGood.get(a) + "^"+ feed2;

						}
					}				
					
					feed =feed+"#"+ feed2;
					
					// Create AsycHttpClient object
					AsyncHttpClient client = new AsyncHttpClient();
					// Http Request Params Object
					RequestParams param = new RequestParams();

					param.put("action", "sendorder");
					param.put("companyID", str_companyID);
					param.put("branchID", str_branchID);
					param.put("deviceID",str_deviceID);
					param.put("feed", feed);
					
					// Invoke POST request
					client.post("http://"+ipserver+"/nexdist/NexileDataInterchange", param,
							new AsyncHttpResponseHandler() {
								// Response Success Message
								@Override
								public void onSuccess(final String response) {
									System.out.println("666"+response);
									if(response.length()>0){
										suksesorder = suksesorder + "\r\n"+response;
										System.out.println("suksesorder:"+suksesorder); 
									}
									
								}
								
								// Invoked when error occured
								@Override
								public void onFailure(int statusCode, Throwable error,
										String content) {
									final int status = statusCode;
									runOnUiThread(new Runnable() {
									@Override
									public void run() {
									// When Http response code is '404'
									if (status == 404) {
										Toast.makeText(
												getApplicationContext(),
												"Requested resource not found",
												Toast.LENGTH_LONG).show();
									}
									// When Http response code is '500'
									else if (status == 500) {
										Toast.makeText(
												getApplicationContext(),
												"Something went wrong at server end",
												Toast.LENGTH_LONG).show();
									}
									// When Http response code other than 404, 500
									else {
										Toast.makeText(
												getApplicationContext(),
												"Error Occured \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
														+ status,
												Toast.LENGTH_LONG).show();
									}
									}
									});
								}
							});

				}

			}
			else{
				suksesorder = "Order tidak ada data yang dikirim";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			 pDialog.dismiss();
			TransactionCheckInOutBySequence.this.finish();
			Intent intent = new Intent(TransactionCheckInOutBySequence.this, 
					TransactionCheckInOutBySequence.class);
			startActivity(intent);
		}

	}
	
	
	public int countSkuSold(String str_salesNomorOrder) {
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		Cursor allrows = mydb.rawQuery(
				"SELECT * FROM orderd where " +
				" freeGood = 'N' AND " +
				"salesNomorOrder = ? ", new String[] { String.valueOf(str_salesNomorOrder) });
		int skuSold = allrows.getCount();
		allrows.close();
		mydb.close();
		return skuSold;
	}
	
	
	//function target call dan actual call untuk nexcloud
		public int countTargetCall() {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? AND deviceID = ? AND divisionID = ? AND hari_kunjungan <> '0' ORDER BY customerID ASC ",
					new String[] { String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()),
							String.valueOf(ParameterUtil.getSalesmanDivision()) });
			int targetCall = allrows.getCount();
			allrows.close();
			mydb.close();
			return targetCall;
		}
		public int countActualCall() {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesmanID = ? AND deviceID = ? AND divisionID = ? AND isNOO = 'N' AND isRoutePlan = 'Y' AND checkouttime <> '' ",
					new String[] { String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()),
							String.valueOf(ParameterUtil.getSalesmanDivision()) });
			int actualCall = allrows.getCount();
			allrows.close();
			mydb.close();
			return actualCall;
		}
	

}
