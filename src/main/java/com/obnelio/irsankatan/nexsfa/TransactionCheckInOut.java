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
 * As a View.OnClickListener and View.OnLongClickListener, this class must supply onClick and
 * onLongClick, so one instance can be registered on several views.
 */
public class TransactionCheckInOut extends ListActivity implements  View.OnClickListener, View.OnLongClickListener {
    /**
     * Static, so one dotthree object is created when the class loads and is shared by every
     * instance of this activity.
     */
    private static dotthree dot3 = new dotthree();
    /**
     * Public, static and not final, so any class can reassign it, and every instance reads the
     * same value.
     */
    public static String DBNAME= "db_nexsfa";
    SQLiteDatabase mydb;
    Context context;
    private GPSTracker gps;
    String jam, tanggal;
    String string_lat, string_long;
    String deviceId ="";
    String appname ="NexMile";
    /**
     * Stays null until assigned, so code that reads it must not run before that assignment.
     */
    private Drawer result = null;
    String ipserver="";
    String str_companyID="";
    String str_branchID="";
    String str_deviceID="";
    /**
     * Only suksesnexcloud starts as null. The other strings declared on this line start as empty
     * strings, so null checks and isEmpty checks behave differently for them.
     */
    String suksesnexcloud,suksesorder="",str_orderDeviance="",str_isNOO="",str_isRoutePlan="",str_status="";
    /**
     * suksesreceivable starts as null while term_of_payment starts as an empty string.
     */
    String suksesreceivable,term_of_payment="";
    String suksesretur;
    /**
     * Starts at zero for each new instance of the activity.
     */
    int textlength = 0;
    Button edit_checkout,edit_checkin,btn_checkin,btn_checkout;
    Button btn_pause,btn_unlock;

    /**
     * Every list below is created empty for each instance, so reading index 0 before anything is
     * added throws IndexOutOfBoundsException.
     */
    ArrayList<String> apfolderpath = new ArrayList<>();
    ArrayList<String> apftpdirectory = new ArrayList<>();
    ArrayList<String> apftpusername = new ArrayList<>();
    ArrayList<String> apftppassword = new ArrayList<>();
    ArrayList<String> apftpurl = new ArrayList<>();
    ArrayList<String> apgmt = new ArrayList<>();
    ArrayList<String> apcheckinmode = new ArrayList<>();
    ArrayList<String> apcompanyID = new ArrayList<>();
    ArrayList<String> apbranchID = new ArrayList<>();
    ArrayList<String> apipserver = new ArrayList<>();
    ArrayList<String> apcreditlimitmode = new ArrayList<>();
    ArrayList<String> apmusthavelist = new ArrayList<>();
    ArrayList<String> apradius = new ArrayList<>();
    ArrayList<String> aporderbysequence = new ArrayList<>();
    ArrayList<String> apallcustomermustorder = new ArrayList<>();
    ArrayList<String> apdevicemode = new ArrayList<>();
    ArrayList<String> apwarningdeviance = new ArrayList<>();
    ArrayList<String> aptimeout = new ArrayList<>();

    ArrayList<String> arraychecksalesnomororder = new ArrayList<>();
    ArrayList<String> arraychecksalesnomorretur = new ArrayList<>();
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

    ArrayList<String> ar_orderd_prod_id = new ArrayList<>();
    ArrayList<String> arraycheck_orderd_productID = new ArrayList<>();
    ArrayList<String> arraycheck_kodeTC = new ArrayList<>();

    ArrayList<String> list_customerID = new ArrayList<>();
    ArrayList<String> list_customerName = new ArrayList<>();
    ArrayList<String> list_address = new ArrayList<>();
    ArrayList<String> list_sudah_order = new ArrayList<>();
    ArrayList<String> list_tampung = new ArrayList<>();

    ArrayList<String> cusdeviceID = new ArrayList<>();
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
     * Lists with the oh_ prefix are separate objects from the array_orderh_ lists below. Filling
     * one group does not change the other.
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
     * This group has array_orderh_divisionID and array_orderh_keterangan, which the oh_ group
     * lacks, so the two groups do not line up field for field.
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
    ArrayList<String> ar_productID  = new ArrayList<>();
    private ProgressDialog prgDialog,prodial;
    String suksesnewcustomer;
    String suksesrcrgps;
    String salesmanType;
    String str_customerID,str_customerName;
    String str_salesmanType;
    String str_temp_salesmanType;
    String str_catatan;
    /**
     * These temp_ lists are per-instance and start empty; the matching str_temp_ strings below
     * start as null.
     */
    ArrayList<String> temp_salesmanID  = new ArrayList<>();
    ArrayList<String> temp_salesmanName  = new ArrayList<>();
    ArrayList<String> temp_salesmanDivision  = new ArrayList<>();
    ArrayList<String> temp_salesmanType  = new ArrayList<>();
    ArrayList<String> temp_customerID  = new ArrayList<>();
    ArrayList<String> temp_customerName  = new ArrayList<>();
    ArrayList<String> temp_productID  = new ArrayList<>();
    ArrayList<String> temp_productName  = new ArrayList<>();

    /**
     * None of these strings is initialised, so each is null until assigned.
     */
    String str_temp_salesmanID;
    String str_temp_salesmanName;
    String str_temp_salesmanDivision;
    String str_temp_customerID;
    String str_temp_customerName;
    String str_temp_productID;
    String str_temp_productName;
    String str_temp_deviceid;
    TextView txt_checkinname,txt_pause;
    private EditText ed;
    /**
     * Static, so the value outlives any single activity instance and is shared by all of them. It
     * starts at 0.0.
     */
    public static double tot_pembelian1;
    private ProgressDialog pDialog;
    /**
     * These public static fields start as null and keep their last assigned value across activity
     * instances until the process ends.
     */
    public static String addressline_sales;
    public static String locality_sales;
    public static String postalcode_sales;
    public static String country_sales;
    public static String latitude_sales;
    public static String longitude_sales;
}
