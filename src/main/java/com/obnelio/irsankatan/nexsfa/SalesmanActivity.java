package com.obnelio.irsankatan.nexsfa;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import com.mikepenz.materialdrawer.Drawer;
import java.util.ArrayList;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.util.ExceptionHandler;
import com.obnelio.irsankatan.nexsfa.util.ModeCoding;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import java.io.PrintWriter;
import java.io.StringWriter;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import java.io.ByteArrayOutputStream;
import com.loopj.android.http.SyncHttpClient;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.os.Environment;
import com.obnelio.irsankatan.nexsfa.aes.AES;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;

/**
 * Extends AppCompatActivity so the support toolbar and getSupportFragmentManager are available.
 * Every task class below is a non-static inner class, so each one holds this activity and reads
 * and writes its fields directly, without copying them. That is why the field groups below act as
 * shared buffers: each select* method clears and refills them, and the caller reads them right
 * afterwards.
 */
public class SalesmanActivity extends AppCompatActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private NoSwipeViewPager mViewPager;

    /**
     * Static, so a single instance serves every instance of this activity. perhitunganDiskon
     * passes each formatted amount string through its convert method before storing the result in
     * the discount result lists.
     */
    private static dotthree dot3 = new dotthree();


    /**
     * Read in onCreate from tbl_temp row _id_temp '1'. countTargetCall, countActualCall,
     * countEffectiveCall and sorderhwhere filter on this field, while selectcustomer,
     * selectreceivable and selectorderhdivision use ParameterUtil.getSalesmanId(). The two sources
     * therefore select different rows whenever tbl_temp and the parameters disagree.
     */
    private String salesmanID;
    private String salesmanName;
    /**
     * Filled from the tbl_temp column salesmanDivision, not from a column named divisionID, and
     * used together with salesmanID and deviceID in the count* queries and in the fragment
     * arguments.
     */
    private String divisionID;
    /**
     * Set in onCreate from TelephonyManager.getDeviceId() and passed to every tab fragment and to
     * the count* queries. The stock, customer and receivable code uses ParameterUtil.getDeviceId()
     * instead, so the feeds and the counts can rest on different device IDs.
     */
    private String deviceID;

    /**
     * Shared by CheckConnection, CheckConnectionOrder, DownloadOrder and UploadDetails. Each
     * onPreExecute replaces the reference with a new dialog, and each onPostExecute dismisses
     * whatever the field holds at that moment, so only the most recently created dialog can be
     * dismissed through it.
     */
    private ProgressDialog pDialog;
    /**
     * Used only by the local-address checks CheckConnection2 and CheckConnectionOrder2. A local
     * check therefore shows its own dialog without overwriting the reference in pDialog.
     */
    private ProgressDialog pDialog2;


    /**
     * Every openOrCreateDatabase call in this class opens this name. The calls pass either 0 or
     * Context.MODE_PRIVATE, which has the same value, so all of them open the same private
     * database file.
     */
    private String DBNAME = "db_nexsfa";
    // Set Image
    private Bitmap bitmap;

    /**
     * Public and static. perhitunganDiskon resets it to 0.0 and then adds the pre-discount amount
     * of every paid line, and NexCloudUploadDetails reads it right after each call. Because it is
     * static, the value outlives this activity instance and is visible to any code that reads the
     * field.
     */
    public static double tot_pembelian1;

    /**
     * IDs of customers that have no orderh row at all. The send-data menu clears and fills this
     * list and turns it into warning text before anything is sent.
     */
    private ArrayList<String> array_customerID_belumorder = new ArrayList<String>();
    /**
     * customerID of each orderh row whose checkouttime is the empty string. A customer with two
     * such rows appears twice, and so gets two warning lines.
     */
    private ArrayList<String> array_customerID_belumcheckout = new ArrayList<String>();

    /**
     * The drawer built in onCreate. onSaveInstanceState, onBackPressed and the final setSelection
     * call in onCreate all go through this field, and onBackPressed checks it for null first.
     */
    private Drawer result = null;
    /**
     * Starts true. cekDataOrderd sets it to false when a duplicate detail line is found, and
     * DownloadOrder sets it back to true after every detail line, so each line is judged on its
     * own.
     */
    private boolean flag = true;

    /**
     * One result text per section. CreateFile and UploadDetails reset it to empty at the start of
     * the section, then either append each server reply after a CRLF or set a 'tidak ada data'
     * text when nothing was selected. UploadDetails.onPostExecute joins all of them into its
     * summary dialog.
     */
    private String suksesorder;
    private String suksesretur;
    private String suksesnewcustomer;
    private String suksesrcrgps;
    private String suksesstock;
    /**
     * Each of the four upload tasks that post to the ParameterUtil.getIpnexcloud() address resets
     * this field when it starts. It therefore holds only the replies of the task that ran last,
     * and their onPostExecute methods only print it.
     */
    private String suksesnexcloud;
    private String suksesreceivable;

    /**
     * One handle field reused by every method and task. Each opens the database, stores the handle
     * here and usually closes it again, so a method that calls another one (DownloadOrder calling
     * cekDataOrderd, for example) ends up holding the handle the inner call stored, not the one it
     * opened itself.
     */
    private SQLiteDatabase mydb;


    /**
     * Reply text of the last connection check. A check task writes it in doInBackground and tests
     * it for 'OK' in onPostExecute, so two checks running one after the other read and write the
     * same field.
     */
    String datakoneksi = "";
    /**
     * Host part of the data-interchange URLs. onCreate sets it to ParameterUtil.getIpServer(), and
     * each check task overwrites it with the server or the local address before testing.
     * DownloadOrder, UploadDetails and triggerImageUpload then post to whichever address the last
     * check stored here.
     */
    String ipkirim = "";
    /**
     * Set by selectOrderd2 to the topDays value of the last matching termofpayment row. It stays
     * at its earlier value, empty at first, when no row matches.
     */
    String term_of_payment = "";

    /**
     * Filled from GPSTracker only in the 'W' branch of the send-data menu, then written into the
     * NexCloudUploadDetails summary feed. In any other send path it keeps its earlier value, which
     * is null at first; string concatenation writes null as the text null.
     */
    String string_lat;
    String string_long;


    /**
     * Reply counters filled by UploadDetails. It resets them at the start of its order and return
     * sections, increments them inside the synchronous reply handlers, and shows them in its
     * onPostExecute dialog.
     */
    private int count_suksesorder = 0;
    private int count_suksesretur = 0;
    private int count_gagalorder = 0;
    private int count_gagalretur = 0;
    /**
     * Counts order replies containing 'gagal disimpan sudah'. Such a reply does not contain the
     * substring 'sudah disimpan', so it is not also counted as a success.
     */
    private int count_gagalordersudahimport = 0;

    //KUMPULIN DATA ORDER/////////////////////////////////////
    /**
     * Parallel lists, one per orderh column. Index i in every list refers to the same row, so all
     * of them must be cleared and appended together.
     */
    // Array untuk Select Statement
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
     * Parallel lists for the orderd rows of one order. Each selectorderd call clears and refills
     * them, so they hold only the details of the order number passed last and must be read before
     * the next call.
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
    //KUMPULIN DATA ORDER/////////////////////////////////////

    //KUMPULIN DATA RETUR/////////////////////////////////////
    ArrayList<String> array_returh_salesNomorRetur = new ArrayList<String>();
    /**
     * Return header lists, refilled by selectreturh from returh rows with a non-empty
     * checkouttime. Index i in every list is the same row, so all of them are cleared and appended
     * together, just like the order header lists.
     */
    ArrayList<String> array_returh_customerID = new ArrayList<String>();
    ArrayList<String> array_returh_salesmanID = new ArrayList<String>();
    ArrayList<String> array_returh_divisionID = new ArrayList<String>();
    ArrayList<String> array_returh_tanggal = new ArrayList<String>();
    ArrayList<String> array_returh_checkintime = new ArrayList<String>();
    ArrayList<String> array_returh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> array_returh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> array_returh_checkouttime = new ArrayList<String>();
    ArrayList<String> array_returh_isHold = new ArrayList<String>();
    ArrayList<String> array_returh_lamakredit = new ArrayList<String>();
    ArrayList<String> array_returh_customerName = new ArrayList<String>();
    ArrayList<String> array_returh_address = new ArrayList<String>();
    ArrayList<String> array_returh_latitudein = new ArrayList<String>();
    ArrayList<String> array_returh_longitudein = new ArrayList<String>();
    ArrayList<String> array_returh_latitudeout = new ArrayList<String>();
    ArrayList<String> array_returh_longitudeout = new ArrayList<String>();
    ArrayList<String> array_returh_deviceID = new ArrayList<String>();
    ArrayList<String> array_returh_sudahPhoto = new ArrayList<String>();
    ArrayList<String> array_returh_sudahBarcode = new ArrayList<String>();
    ArrayList<String> array_returh_sudahNFC = new ArrayList<String>();
    ArrayList<String> array_returh_kodeTC = new ArrayList<String>();
    ArrayList<String> array_returh_orderType = new ArrayList<String>();
    ArrayList<String> array_returh_discountNota = new ArrayList<String>();
    ArrayList<String> array_returh_status = new ArrayList<String>();
    ArrayList<String> array_returh_keterangan = new ArrayList<String>();


    /**
     * Refilled by each selectreturd call with the returd rows of a single salesNomorRetur, so they
     * hold only the lines of the return loaded last.
     */
    ArrayList<String> array_returd_salesNomorRetur = new ArrayList<String>();
    ArrayList<String> array_returd_productID = new ArrayList<String>();
    ArrayList<String> array_returd_productName = new ArrayList<String>();
    ArrayList<String> array_returd_uom1 = new ArrayList<String>();
    ArrayList<String> array_returd_uom2 = new ArrayList<String>();
    ArrayList<String> array_returd_uom3 = new ArrayList<String>();
    ArrayList<String> array_returd_uom4 = new ArrayList<String>();
    ArrayList<String> array_returd_uom1qty = new ArrayList<String>();
    ArrayList<String> array_returd_uom2qty = new ArrayList<String>();
    ArrayList<String> array_returd_uom3qty = new ArrayList<String>();
    ArrayList<String> array_returd_uom4qty = new ArrayList<String>();
    ArrayList<String> array_returd_sellingPrice = new ArrayList<String>();
    ArrayList<String> array_returd_lineDiscount = new ArrayList<String>();
    ArrayList<String> array_returd_freeGood = new ArrayList<String>();
    //KUMPULIN DATA RETUR/////////////////////////////////////

    //KUMPULIN DATA NEWCUSTOMER///////////////////////////////////
    ArrayList<String> array_nc_deviceID = new ArrayList<String>();
    /**
     * Filled by selectnewcustomer with every row of newcustomer, with no filter by salesman,
     * device or division.
     */
    ArrayList<String> array_nc_salesmanID = new ArrayList<String>();
    ArrayList<String> array_nc_divisionID = new ArrayList<String>();
    ArrayList<String> array_nc_customerID = new ArrayList<String>();
    ArrayList<String> array_nc_customerName = new ArrayList<String>();
    ArrayList<String> array_nc_address = new ArrayList<String>();
    ArrayList<String> array_nc_cityName = new ArrayList<String>();
    ArrayList<String> array_nc_phone = new ArrayList<String>();
    ArrayList<String> array_nc_latitude = new ArrayList<String>();
    ArrayList<String> array_nc_longitude = new ArrayList<String>();
    ArrayList<String> array_nc_areaID = new ArrayList<String>();
    ArrayList<String> array_nc_subareaID = new ArrayList<String>();
    ArrayList<String> array_nc_channelID = new ArrayList<String>();
    ArrayList<String> array_nc_subchannelID = new ArrayList<String>();
    ArrayList<String> array_nc_groupID = new ArrayList<String>();
    ArrayList<String> array_nc_categoryID = new ArrayList<String>();
    ArrayList<String> array_nc_storeStatusID = new ArrayList<String>();
    ArrayList<String> array_nc_storeLocationID = new ArrayList<String>();
    ArrayList<String> array_nc_topID = new ArrayList<String>();
    //KUMPULIN DATA NEWCUSTOMER///////////////////////////////////

    //KUMPULIN DATA STOCK ///////////////////////////////////
    ArrayList<String> ar_stock_deviceID = new ArrayList<String>();
    /**
     * Filled by selectstock. The feeds built from these lists write only division, salesman,
     * customer, product code and quantity; device ID and date are taken from ParameterUtil instead
     * of the deviceID and dateStock lists.
     */
    ArrayList<String> ar_stock_divisionID = new ArrayList<String>();
    ArrayList<String> ar_stock_salesmanID = new ArrayList<String>();
    ArrayList<String> ar_stock_customerID = new ArrayList<String>();
    ArrayList<String> ar_stock_productCode = new ArrayList<String>();
    ArrayList<String> ar_stock_dateStock = new ArrayList<String>();
    ArrayList<String> ar_stock_qtyPcs = new ArrayList<String>();
    //KUMPULIN DATA STOCK ///////////////////////////////////

    //KUMPULIN DATA CUSTOMER ///////////////////////////////////
    ArrayList<String> array_cust_customerID = new ArrayList<String>();
    /**
     * Filled by selectcustomer with the stored coordinates of this salesman's customers; both
     * feeds send them as rcrgps records.
     */
    ArrayList<String> array_cust_latitude = new ArrayList<String>();
    ArrayList<String> array_cust_longitude = new ArrayList<String>();

    //KUMPULIN DATA CUSTOMER ///////////////////////////////////

    //KUMPULIN DATA RECEIVABLE///////////////////////////////////
    ArrayList<String> array_rcv_salesmanID = new ArrayList<String>();
    /**
     * Receivable rows with amount > 0 for the current salesman, device and division. The values
     * stay text until CreateFile or UploadDetails parses the amount columns with new BigDecimal.
     */
    ArrayList<String> array_rcv_deviceID = new ArrayList<String>();
    ArrayList<String> array_rcv_documentType = new ArrayList<String>();
    ArrayList<String> array_rcv_divisionID = new ArrayList<String>();
    ArrayList<String> array_rcv_divisionName = new ArrayList<String>();
    ArrayList<String> array_rcv_paymentDate = new ArrayList<String>();
    ArrayList<String> array_rcv_remark = new ArrayList<String>();
    ArrayList<String> array_rcv_documentNumber = new ArrayList<String>();
    ArrayList<String> array_rcv_customerID = new ArrayList<String>();
    ArrayList<String> array_rcv_customerName = new ArrayList<String>();
    ArrayList<String> array_rcv_amount = new ArrayList<String>();
    ArrayList<String> array_rcv_amountDue = new ArrayList<String>();
    ArrayList<String> array_rcv_cashPay = new ArrayList<String>();
    ArrayList<String> array_rcv_giroPay = new ArrayList<String>();
    ArrayList<String> array_rcv_giroNo = new ArrayList<String>();
    ArrayList<String> array_rcv_giroBank = new ArrayList<String>();
    ArrayList<String> array_rcv_giroDueDate = new ArrayList<String>();
    ArrayList<String> array_rcv_giroValue = new ArrayList<String>();
    ArrayList<String> array_rcv_transfer = new ArrayList<String>();
    ArrayList<String> array_rcv_transferBank = new ArrayList<String>();
    ArrayList<String> array_rcv_adjustment = new ArrayList<String>();
    ArrayList<String> array_rcv_adjustmentRemark = new ArrayList<String>();
    ArrayList<String> array_rcv_returPay = new ArrayList<String>();
    ArrayList<String> array_rcv_collectionListDocNumber = new ArrayList<String>();
    ArrayList<String> array_rcv_collectCounter = new ArrayList<String>();
    ArrayList<String> array_rcv_status = new ArrayList<String>();

//  KUMPULIN DATA RECEIVABLE///////////////////////////////////

    ///MASUKIN DATA SALES NO ORDER KE ARRAY LIST/////////////////////////////////////
    ArrayList<String> ar_sales_no_order = new ArrayList<String>();
    ///MASUKIN DATA SALES NO ORDER KE ARRAY LIST/////////////////////////////////////

    ///DATA DETAIL ORDER/////////////////////////////////////////////////////////////////////////////
    ArrayList<String> ar_prod_id = new ArrayList<String>();
    /**
     * Detail lists filled by selectOrderd2 from orderd joined with product. perhitunganDiskon
     * reads them all at the same index x, with ar_sales_no_order setting the loop length.
     */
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

    ArrayList<String> ar_selling_price = new ArrayList<String>();
    ArrayList<String> ar_coversetion1to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion2to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion3to4 = new ArrayList<String>();
    /**
     * Outputs of perhitunganDiskon, one entry appended for each line it processes: the rounded
     * amounts before and after discount and the discount value, each passed through dot3.convert.
     */
    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<String>();
    ArrayList<String> ar_hrg_sesudah_diskon = new ArrayList<String>();
    ArrayList<String> ar_diskon = new ArrayList<String>();
    ArrayList<String> ar_uomLevel = new ArrayList<String>();
    ArrayList<String> ar_stock = new ArrayList<String>();
    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<String>();
    ArrayList<String> ar_allocated = new ArrayList<String>();
    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>();
    ///DATA DETAIL ORDER/////////////////////////////////////////////////////////////////////////////

    ///TEMP VARIABEL ORDER
    ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> ar_orderh_customerID = new ArrayList<String>();
    ArrayList<String> ar_orderh_salesmanID = new ArrayList<String>();
    ArrayList<String> ar_orderh_divisionID = new ArrayList<String>();
    ArrayList<String> ar_orderh_tanggal = new ArrayList<String>();
    ArrayList<String> ar_orderh_checkintime = new ArrayList<String>();
    ArrayList<String> ar_orderh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> ar_orderh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> ar_orderh_checkouttime = new ArrayList<String>();
    ArrayList<String> ar_orderh_isHold = new ArrayList<String>();
    ArrayList<String> ar_orderh_lamakredit = new ArrayList<String>();
    ArrayList<String> ar_orderh_customerName = new ArrayList<String>();
    ArrayList<String> ar_orderh_address = new ArrayList<String>();
    ArrayList<String> ar_orderh_latitudein = new ArrayList<String>();
    ArrayList<String> ar_orderh_longitudein = new ArrayList<String>();
    ArrayList<String> ar_orderh_latitudeout = new ArrayList<String>();
    ArrayList<String> ar_orderh_longitudeout = new ArrayList<String>();
    ArrayList<String> ar_orderh_deviceID = new ArrayList<String>();
    ArrayList<String> ar_orderh_sudahPhoto = new ArrayList<String>();
    ArrayList<String> ar_orderh_sudahBarcode = new ArrayList<String>();
    ArrayList<String> ar_orderh_sudahNFC = new ArrayList<String>();
    ArrayList<String> ar_orderh_kodeTC = new ArrayList<String>();
    ArrayList<String> ar_orderh_orderType = new ArrayList<String>();
    ArrayList<String> ar_orderh_discountNota = new ArrayList<String>();
    ArrayList<String> ar_orderh_orderDeviance = new ArrayList<String>();
    ArrayList<String> ar_orderh_isNOO = new ArrayList<String>();
    ArrayList<String> ar_orderh_isRoutePlan = new ArrayList<String>();
    ArrayList<String> ar_orderh_status = new ArrayList<String>();
    ArrayList<String> ar_orderh_keterangan = new ArrayList<String>();


    ArrayList<String> ar_orderd_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> ar_orderd_productID = new ArrayList<String>();
    ArrayList<String> ar_orderd_productName = new ArrayList<String>();
    ArrayList<String> ar_orderd_uom1 = new ArrayList<String>();
    ArrayList<String> ar_orderd_uom2 = new ArrayList<String>();
    ArrayList<String> ar_orderd_uom3 = new ArrayList<String>();
    ArrayList<String> ar_orderd_uom4 = new ArrayList<String>();
    ArrayList<String> ar_orderd_uom1qty = new ArrayList<String>();
    ArrayList<String> ar_orderd_uom2qty = new ArrayList<String>();
    ArrayList<String> ar_orderd_uom3qty = new ArrayList<String>();
    ArrayList<String> ar_orderd_uom4qty = new ArrayList<String>();
    ArrayList<String> ar_orderd_sellingPrice = new ArrayList<String>();
    ArrayList<String> ar_orderd_lineDiscount = new ArrayList<String>();
    ArrayList<String> ar_orderd_freeGood = new ArrayList<String>();
    ///TEMP VARIABEL ORDER

    ///TEMP VARIABEL RETUR
    ArrayList<String> ar_returh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> ar_returh_customerID = new ArrayList<String>();
    ArrayList<String> ar_returh_salesmanID = new ArrayList<String>();
    ArrayList<String> ar_returh_divisionID = new ArrayList<String>();
    ArrayList<String> ar_returh_tanggal = new ArrayList<String>();
    ArrayList<String> ar_returh_checkintime = new ArrayList<String>();
    ArrayList<String> ar_returh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> ar_returh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> ar_returh_checkouttime = new ArrayList<String>();
    ArrayList<String> ar_returh_isHold = new ArrayList<String>();
    ArrayList<String> ar_returh_lamakredit = new ArrayList<String>();
    ArrayList<String> ar_returh_customerName = new ArrayList<String>();
    ArrayList<String> ar_returh_address = new ArrayList<String>();
    ArrayList<String> ar_returh_latitudein = new ArrayList<String>();
    ArrayList<String> ar_returh_longitudein = new ArrayList<String>();
    ArrayList<String> ar_returh_latitudeout = new ArrayList<String>();
    ArrayList<String> ar_returh_longitudeout = new ArrayList<String>();
    ArrayList<String> ar_returh_deviceID = new ArrayList<String>();
    ArrayList<String> ar_returh_sudahPhoto = new ArrayList<String>();
    ArrayList<String> ar_returh_sudahBarcode = new ArrayList<String>();
    ArrayList<String> ar_returh_sudahNFC = new ArrayList<String>();
    ArrayList<String> ar_returh_kodeTC = new ArrayList<String>();
    ArrayList<String> ar_returh_orderType = new ArrayList<String>();
    ArrayList<String> ar_returh_discountNota = new ArrayList<String>();
    ArrayList<String> ar_returh_status = new ArrayList<String>();
    ArrayList<String> ar_returh_keterangan = new ArrayList<String>();


    ArrayList<String> ar_returd_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> ar_returd_productID = new ArrayList<String>();
    ArrayList<String> ar_returd_productName = new ArrayList<String>();
    ArrayList<String> ar_returd_uom1 = new ArrayList<String>();
    ArrayList<String> ar_returd_uom2 = new ArrayList<String>();
    ArrayList<String> ar_returd_uom3 = new ArrayList<String>();
    ArrayList<String> ar_returd_uom4 = new ArrayList<String>();
    ArrayList<String> ar_returd_uom1qty = new ArrayList<String>();
    ArrayList<String> ar_returd_uom2qty = new ArrayList<String>();
    ArrayList<String> ar_returd_uom3qty = new ArrayList<String>();
    ArrayList<String> ar_returd_uom4qty = new ArrayList<String>();
    ArrayList<String> ar_returd_sellingPrice = new ArrayList<String>();
    ArrayList<String> ar_returd_lineDiscount = new ArrayList<String>();
    ArrayList<String> ar_returd_freeGood = new ArrayList<String>();
    ///TEMP VARIABEL RETUR


    ///TEMP VARIABEL NEWCUSTOMER
    ArrayList<String> ar_newcustomer_deviceID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_salesmanID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_divisionID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_customerID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_customerName = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_address = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_cityName = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_phone = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_latitude = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_longtitude = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_areaID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_subareaID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_channelID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_subchannelID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_groupID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_categoryID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_storeStatusID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_storeLocationID = new ArrayList<String>();
    ArrayList<String> ar_newcustomer_topID = new ArrayList<String>();
    ///TEMP VARIABEL NEWCUSTOMER

    ///TEMP VARIABEL RCRGPS
    ArrayList<String> ar_rcrgps_customerID = new ArrayList<String>();
    ArrayList<String> ar_rcrgps_latitude = new ArrayList<String>();
    ArrayList<String> ar_rcrgps_longtitude = new ArrayList<String>();
    ///TEMP VARIABEL RCRGPS

    ///TEMP VARIABEL RECEIVABLE
    ArrayList<String> ar_rcv_salesmanID = new ArrayList<String>();
    ArrayList<String> ar_rcv_deviceID = new ArrayList<String>();
    ArrayList<String> ar_rcv_documentType = new ArrayList<String>();
    ArrayList<String> ar_rcv_divisionID = new ArrayList<String>();
    ArrayList<String> ar_rcv_divisionName = new ArrayList<String>();
    ArrayList<String> ar_rcv_paymentDate = new ArrayList<String>();
    ArrayList<String> ar_rcv_remark = new ArrayList<String>();
    ArrayList<String> ar_rcv_documentNumber = new ArrayList<String>();
    ArrayList<String> ar_rcv_customerID = new ArrayList<String>();
    ArrayList<String> ar_rcv_customerName = new ArrayList<String>();
    ArrayList<String> ar_rcv_amount = new ArrayList<String>();
    ArrayList<String> ar_rcv_amountDue = new ArrayList<String>();
    //TEMP VARIABEL RECEIVABLE



    ArrayList<String> ar_rcv_cashPay = new ArrayList<>();
    ArrayList<String> ar_rcv_giroPay = new ArrayList<>();
    ArrayList<String> ar_rcv_giroNo = new ArrayList<>();
    ArrayList<String> ar_rcv_giroBank = new ArrayList<>();
    ArrayList<String> ar_rcv_giroDueDate = new ArrayList<>();
    ArrayList<String> ar_rcv_giroValue = new ArrayList<>();
    ArrayList<String> ar_rcv_transfer = new ArrayList<>();
    ArrayList<String> ar_rcv_transferBank = new ArrayList<>();
    ArrayList<String> ar_rcv_adjustment = new ArrayList<>();
    ArrayList<String> ar_rcv_adjustmentRemark = new ArrayList<>();
    ArrayList<String> ar_rcv_returPay = new ArrayList<>();
    ArrayList<String> ar_rcv_collectionListDocNumber = new ArrayList<>();
    ArrayList<String> ar_rcv_collectCounter = new ArrayList<>();
    ArrayList<String> ar_rcv_status = new ArrayList<>();
    /**
     * Rows of the first position window, filled by NexCloudUploadAllPosition1. The lists with
     * suffix 2 and 3 belong to NexCloudUploadAllPosition2 and NexCloudUploadAllPosition3, so the
     * three tasks never clear each other's lists.
     */
    ArrayList<String> ar_principalID = new ArrayList<>();
    ArrayList<String> ar_distributorID = new ArrayList<>();
    ArrayList<String> ar_salesmanID = new ArrayList<>();
    ArrayList<String> ar_latitude = new ArrayList<>();
    ArrayList<String> ar_longitude = new ArrayList<>();
    ArrayList<String> ar_tanggal = new ArrayList<>();
    ArrayList<String> ar_principalID2 = new ArrayList<>();
    ArrayList<String> ar_distributorID2 = new ArrayList<>();
    ArrayList<String> ar_salesmanID2 = new ArrayList<>();
    ArrayList<String> ar_latitude2 = new ArrayList<>();
    ArrayList<String> ar_longitude2 = new ArrayList<>();
    ArrayList<String> ar_tanggal2 = new ArrayList<>();
    ArrayList<String> ar_principalID3 = new ArrayList<>();
    ArrayList<String> ar_distributorID3 = new ArrayList<>();
    ArrayList<String> ar_salesmanID3 = new ArrayList<>();
    ArrayList<String> ar_latitude3 = new ArrayList<>();
    ArrayList<String> ar_longitude3 = new ArrayList<>();
    ArrayList<String> ar_tanggal3 = new ArrayList<>();
    /**
     * Reply of the CheckConnectionNexCloud check; it is tested for 'OK' before
     * NexCloudUploadDetails is started from there.
     */
    String datakoneksinexcloud = "";

    /**
     * Builds the screen in a fixed order: theme and window flags, the optional crash handler, the
     * toolbar, the parameters, the drawer (two variants chosen by salesman type), the device and
     * salesman identity, and finally the tab pager. The pager must come after the identity fields
     * because SectionsPagerAdapter copies them into each fragment's arguments when it creates a
     * page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate so the theme applies to the decor and to the
        // views inflated afterwards.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must come before setContentView; called after the content is set, it
        // throws an AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_salesman);

        // When ModeCoding.mode_coding is false, uncaught exceptions on any thread go to
        // ExceptionHandler. When it is true, the platform default handler stays in place.
        ModeCoding codingmode = new ModeCoding();
        if(!codingmode.mode_coding){
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        // handle toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must come before getSupportActionBar, which would otherwise return
        // null. The drawer built below also receives this toolbar for its toggle.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Salesman");

        //get parameter to get connection setting
        ParameterUtil.refreshData(getApplicationContext());

        //log ip server
        Log.d("asdasd", "IP: "+ ParameterUtil.getIpServer());

        // Exactly 'TO' gets the drawer without the 'Transaction Canvas' item (identifier 11). Any
        // other value, including 'to' in another case, since equals is case-sensitive, gets the
        // full list.
        if(ParameterUtil.getSalesmanType().equals("TO")) {
            // Drawer identifiers route the clicks: 0 to 7 open feature screens, 98 exits, 99 goes
            // to the home screen, 100 opens Admin_Login and 101 shows a contact dialog.
            // withSavedInstance restores the drawer state that onSaveInstanceState stored.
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
                            Intent intent;

                            // getIdentifier returns a long. The identifiers are small constants,
                            // so the cast to int keeps their values for the switch.
                            switch ((int)drawerItem.getIdentifier()){
                                case 98 :
                                    // finishAffinity closes this activity together with the
                                    // activities below it in the task that share its affinity.
                                    finishAffinity();
                                    return false;
                                case 99 :
                                    intent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 100 :
                                    intent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 101 :
                                    // The contact dialog opens over this screen without finishing
                                    // it, and its item is not selectable, so the Salesman item
                                    // stays marked in the drawer.
                                    Dialog dialog = new Dialog(SalesmanActivity.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();

                                    return false;
                                case 0 :
                                    intent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 1 :

                                    // A value of exactly 'Y' opens
                                    // TransactionCheckInOutBySequence; anything else, including an
                                    // empty value, opens TransactionCheckInOut.
                                    if(ParameterUtil.getOrderBySequence().equals("Y")) {
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }
                                    else{
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }

                                    // Records the chosen mode in tbl_temp row _id_temp '1' as
                                    // salesmanType 'TO'. The Canvas item (11) in the other drawer
                                    // writes 'CV' to the same column, and that is the only
                                    // difference between the two items.
                                    mydb = openOrCreateDatabase(DBNAME ,0, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    finish();
                                    return false;
                                case 2 :
                                    intent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 3 :
                                    // Choosing Salesman starts a new instance of this same
                                    // activity and finishes the current one, so the screen is
                                    // rebuilt with fresh identity and parameters.
                                    intent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 4 :
                                    intent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 5 :
                                    intent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 6 :
                                    intent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 7 :
                                    intent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(intent);
                                    finish();
                                    return false;

                                // Returning true keeps the drawer open for unhandled identifiers;
                                // every handled item returns false.
                                default:
                                    return true;
                            }
                        }
                    }).build();
        }else{
            // The same drawer as above plus item 11, 'Transaction Canvas', for every salesman type
            // other than 'TO'.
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
                            Intent intent;

                            switch ((int)drawerItem.getIdentifier()){
                                case 98 :
                                    finishAffinity();
                                    return false;
                                case 99 :
                                    intent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 100 :
                                    intent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 101 :
                                    Dialog dialog = new Dialog(SalesmanActivity.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();

                                    return false;
                                case 0 :
                                    intent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 1 :

                                    if(ParameterUtil.getOrderBySequence().equals("Y")) {
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }
                                    else{
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }

                                    mydb = openOrCreateDatabase(DBNAME ,0, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    finish();
                                    return false;
                                case 11 :

                                    if(ParameterUtil.getOrderBySequence().equals("Y")) {
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }
                                    else{
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }

                                    // Stores 'CV' where item 1 stores 'TO'; both items then open
                                    // the same screen choice.
                                    mydb = openOrCreateDatabase(DBNAME ,0, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();

                                    finish();
                                    return false;
                                case 2 :
                                    intent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 3 :
                                    intent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 4 :
                                    intent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 5 :
                                    intent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 6 :
                                    intent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 7 :
                                    intent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(intent);
                                    finish();
                                    return false;

                                default:
                                    return true;
                            }
                        }
                    }).build();
        }
        // Marks the Salesman item (identifier 3) as selected. The false argument keeps the click
        // listener from firing, which would otherwise start this activity again and finish the
        // current one.
        result.setSelection(3, false);

        //device id
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The value is copied into the fragment arguments and used by the count* queries; the
        // feeds use ParameterUtil.getDeviceId() instead.
        deviceID = tManager.getDeviceId();

        // Reads the salesman identity for this screen from tbl_temp. If several rows match, the
        // last one wins; if none match, the three fields stay null and are passed to the fragments
        // as null.
        mydb = openOrCreateDatabase(DBNAME ,0, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

        if(allrows.moveToFirst()){

            do {
                salesmanID = allrows.getString(allrows.getColumnIndex("salesmanID"));
                salesmanName = allrows.getString(allrows.getColumnIndex("salesmanName"));
                divisionID = allrows.getString(allrows.getColumnIndex("salesmanDivision"));
            }while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();

        // Create the adapter that will return a fragment for each section
        // of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (NoSwipeViewPager) findViewById(R.id.pager);
        // With the adapter in place, setupWithViewPager below creates one tab per page and takes
        // the tab titles from getPageTitle.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setPagingEnabled(false);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);

        // Default target address. The connection-check tasks overwrite it before each send or
        // download, so this value is used only until a check runs.
        ipkirim = ParameterUtil.getIpServer();
    }

    /**
     * result.saveInstanceState adds the drawer state to outState and returns that bundle, which is
     * what super receives. setSelection(3, false) marks Salesman again without firing the
     * listener.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Bundle b = result.saveInstanceState(outState);
        result.setSelection(3, false);
        super.onSaveInstanceState(b);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the event as consumed; any other id falls through
        // to the superclass.
        switch (item.getItemId()){


            // The refresh-stock menu item opens CustomerDirection directly, without confirmation.
            case R.id.action_refreshstock:

                Intent customerDirection= new Intent(SalesmanActivity.this, CustomerDirection.class);
                startActivity(customerDirection);

                return true;
            // Download flow: a confirmation dialog, then CheckConnectionOrder. On a reply
            // containing 'OK' that task starts DownloadOrder; when its check throws, it tries the
            // local address through CheckConnectionOrder2.
            case R.id.action_downloadorder:
                Toast.makeText(SalesmanActivity.this, "Download Order", Toast.LENGTH_LONG).show();

                try {

                    DialogInterface.OnClickListener dialogClickListener1 = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button acts; 'No' matches no case, and the dialog
                            // simply closes.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Yes button clicked
                                    new CheckConnectionOrder().execute();
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    builder1.setTitle("").setIcon(R.drawable.icon).setMessage("Download Order ?")
                            .setPositiveButton("Yes", dialogClickListener1)
                            .setNegativeButton("No", dialogClickListener1)
                            .show();

                } catch (Exception e) {

                    // Only exceptions raised while building or showing the dialog land here; the
                    // stack trace text is handed to Helper.writeLog and the menu still reports the
                    // event as handled.
                    java.io.StringWriter sw = new java.io.StringWriter();
                    e.printStackTrace(new java.io.PrintWriter(sw));
                    String stacktrace = sw.toString();
                    Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);

                }
                return true;
            // End of day opens EndOfDay directly, with no confirmation and no connection check.
            case R.id.action_endofday:
                Intent c = new Intent(SalesmanActivity.this, EndOfDay.class);
                startActivity(c);
                return true;
            case R.id.action_allstoreingooglemap:
                Toast.makeText(SalesmanActivity.this, "All Store In GoogleMaps", Toast.LENGTH_SHORT).show();
                Intent b = new Intent(SalesmanActivity.this, CustomerAllStore.class);
                startActivity(b);
                return true;

            case R.id.action_salesmancallplanmaps:
                Toast.makeText(getApplicationContext(), "Salesman Callplan Maps", Toast.LENGTH_LONG).show();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                Intent b = new Intent(SalesmanActivity.this, MapsActivity.class);
                                startActivity(b);
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("").setIcon(R.drawable.icon).setMessage("View Salesman Callplan Maps")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener)
                        .show();

                return true;

            // Receivables are downloaded by the downloadReceivable screen after confirmation, not
            // by a task in this class.
            case R.id.action_downloadreceivable:

                Toast.makeText(SalesmanActivity.this, "Download Receivable", Toast.LENGTH_LONG).show();
                DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                Intent b = new Intent(SalesmanActivity.this, downloadReceivable.class);
                                startActivity(b);
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("").setIcon(R.drawable.icon).setMessage("Download Receivable ?")
                        .setPositiveButton("Yes", dialogClickListener2)
                        .setNegativeButton("No", dialogClickListener2)
                        .show();
                return true;

            // Send flow: collect the customers with no order and the visits not checked out, show
            // them in a dialog, then either send, send after a GPS reading when
            // getAllCustomerMustOrder is 'W', or refuse.
            case R.id.action_senddata:

                try {

                    Toast.makeText(SalesmanActivity.this, "send by http", Toast.LENGTH_LONG).show();

                    //cari customer tidak ada di order

                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                    // NOT IN lists customers with no orderh row at all. A customer whose visit has
                    // an orderh row but is not checked out counts as ordered here and appears only
                    // in the checkout list below.
                    Cursor allrows2 = mydb.rawQuery("SELECT * from customer where customerID NOT IN (SELECT customerID FROM orderh) ", null);
                    Integer idx_customerID = allrows2.getColumnIndex("customerID");
                    array_customerID_belumorder.clear();
                    if (allrows2.moveToFirst()) {

                        do {
                            array_customerID_belumorder.add(allrows2.getString(idx_customerID));
                        } while (allrows2.moveToNext());
                    }
                    allrows2.close();
                    mydb.close();

                    //cek apakah semua customer sudah order

                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                    // The same query runs again; the list is cleared first, so it ends up holding
                    // this result alone.
                    Cursor allrows = mydb.rawQuery("SELECT * from customer where customerID NOT IN (SELECT customerID FROM orderh) ", null);
                    Integer idx_customerID0 = allrows.getColumnIndex("customerID");
                    array_customerID_belumorder.clear();
                    if (allrows.moveToFirst()) {

                        do {
                            array_customerID_belumorder.add(allrows.getString(idx_customerID0));
                        } while (allrows.moveToNext());
                    }
                    allrows.close();
                    mydb.close();

                    //cek semua customer sudah selesai checkout

                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                    // Collects customerIDs of visits whose checkouttime equals the empty string.
                    // In SQL '=' never matches NULL, so a visit with a NULL checkouttime is not
                    // listed.
                    Cursor allrows3 = mydb.rawQuery("SELECT customerID FROM orderh where checkouttime = '' ", null);
                    Integer idx_customerID2 = allrows3.getColumnIndex("customerID");
                    array_customerID_belumcheckout.clear();
                    if (allrows3.moveToFirst()) {

                        do {
                            array_customerID_belumcheckout.add(allrows3.getString(idx_customerID2));
                        } while (allrows3.moveToNext());
                    }
                    allrows3.close();
                    mydb.close();

                    // Builds one line per pending customer, order lines first and checkout lines
                    // after, e.g. 'Customer  C1 belum order' followed by CRLF. The text stays
                    // empty only when both lists are empty.
                    String isibelumorder = "";
                    for (int i = 0; i < array_customerID_belumorder.size(); i++) {
                        isibelumorder = isibelumorder + "Customer  " + array_customerID_belumorder.get(i) + " belum order \r\n";
                    }
                    for (int i = 0; i < array_customerID_belumcheckout.size(); i++) {
                        isibelumorder = isibelumorder + "Customer  " + array_customerID_belumcheckout.get(i) + " belum checkout \r\n";
                    }

                    final String finalIsibelumorder = isibelumorder;
                    // The OK button of this information dialog decides the next step: empty text
                    // leads to the send confirmation; otherwise the getAllCustomerMustOrder rule
                    // decides.
                    new AlertDialog.Builder(SalesmanActivity.this)
                            .setTitle("Information")
                            .setMessage(isibelumorder)
                            .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // finalIsibelumorder is empty only when neither list had an
                                    // entry.
                                    if (finalIsibelumorder.equals("")){
                                        //proses send data
                                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which){
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        //Yes button clicked
                                                        try {

                                                            // AsyncTask.execute queues tasks on one shared
                                                            // background thread that runs them one at a time, so
                                                            // CreateFile finishes before CheckConnection's check
                                                            // starts, and the upload tasks queued below wait
                                                            // behind them. CheckConnection starts UploadDetails
                                                            // from its onPostExecute, so that upload is queued
                                                            // after every task queued in this block.
                                                            new CreateFile().execute();
                                                            new CheckConnection().execute();

                                                            System.out.println("Sync NexCloud :" + ParameterUtil.getSyncNexcloud());

                                                            // The uploads to the second address run only when
                                                            // getSyncNexcloud is exactly 'Y'.
                                                            if (ParameterUtil.getSyncNexcloud().equals("Y")) {
                                                                new NexCloudUploadDetails().execute();
                                                                new NexCloudUploadAllPosition1().execute();
                                                                new NexCloudUploadAllPosition2().execute();
                                                                new NexCloudUploadAllPosition3().execute();
                                                            }

                                                            // break leaves the switch once the tasks are
                                                            // started; an exception while starting them is
                                                            // logged and nothing else happens.
                                                            break;
                                                        }catch (Exception e){

                                                            java.io.StringWriter sw = new java.io.StringWriter();
                                                            e.printStackTrace(new java.io.PrintWriter(sw));
                                                            String stacktrace = sw.toString();
                                                            Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                                                        }
                                                }
                                            }
                                        };
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SalesmanActivity.this);
                                        builder.setTitle("").setIcon(R.drawable.ic_launcher).setMessage("Mengirim Semua Data ke Server ?")
                                                .setPositiveButton("Yes", dialogClickListener)
                                                .setNegativeButton("No", dialogClickListener)
                                                .show();

                                    }else{

                                        //chek allcustomermustorder

                                        if (ParameterUtil.getAllCustomerMustOrder().equals("W")){

                                            //proses send data
                                            DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    switch (which){
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            //Yes button clicked
                                                            try{

                                                                // Only this path takes a GPS reading. string_lat and
                                                                // string_long keep it for NexCloudUploadDetails,
                                                                // which runs later on the task thread and writes
                                                                // both into its summary feed.
                                                                GPSTracker gps = new GPSTracker(SalesmanActivity.this);
                                                                string_lat = String.valueOf(gps.getLatitude());
                                                                string_long = String.valueOf(gps.getLongitude());

                                                                // The same task sequence as in the branch above,
                                                                // started only after the GPS reading is stored.
                                                                new CreateFile().execute();
                                                                new CheckConnection().execute();

                                                                System.out.println("Sync NexCloud :" + ParameterUtil.getSyncNexcloud());

                                                                if (ParameterUtil.getSyncNexcloud().equals("Y")) {
                                                                    new NexCloudUploadDetails().execute();
                                                                    new NexCloudUploadAllPosition1().execute();
                                                                    new NexCloudUploadAllPosition2().execute();
                                                                    new NexCloudUploadAllPosition3().execute();
                                                                }

                                                                break;

                                                            }catch (Exception e){

                                                                java.io.StringWriter sw = new java.io.StringWriter();
                                                                e.printStackTrace(new java.io.PrintWriter(sw));
                                                                String stacktrace = sw.toString();
                                                                Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                                                            }
                                                    }
                                                }
                                            };
                                            AlertDialog.Builder builder = new AlertDialog.Builder(SalesmanActivity.this);
                                            builder.setTitle("").setIcon(R.drawable.ic_launcher).setMessage("Mengirim Semua Data ke Server ?")
                                                    .setPositiveButton("Yes", dialogClickListener2)
                                                    .setNegativeButton("No", dialogClickListener2)
                                                    .show();
                                        }else {
                                            // Any value other than 'W' blocks sending; the OK
                                            // handler does nothing, and no task is started.
                                            new AlertDialog.Builder(SalesmanActivity.this)
                                                    .setTitle("Information")
                                                    .setMessage("Tidak bisa mengirim data karena masih ada customer yang belum order atau selesai checkout")
                                                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //berhentilah sampai disini
                                                        }
                                                    }).show();
                                        }


                                    }
                                }
                            }).show();


                }catch (Exception e){

                    // Exceptions from the three queries or from building the dialog land here and
                    // are logged; no dialog appears in that case.
                    java.io.StringWriter sw = new java.io.StringWriter();
                    e.printStackTrace(new java.io.PrintWriter(sw));
                    String stacktrace = sw.toString();
                    Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                }
                return true;

            // The toolbar's home button behaves like Back, so an open drawer closes first.
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer instead of leaving the screen; only with the drawer closed
        // does the activity handle it.
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_salesman, menu);
        // Returning true lets the menu inflated from menu_salesman be shown.
        return true;
    }

    /**
     * Loads every orderh row with a non-empty checkouttime into the array_orderh_* lists. '<> '''
     * is not true for NULL in SQLite, so rows with a NULL checkouttime are left out too. Column
     * indexes are looked up once before the loop; getColumnIndex returns -1 for a missing column,
     * and getString(-1) then throws. CreateFile and UploadDetails call it before building their
     * order feeds.
     */
    public void selectorderh() {

        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where checkouttime <> '' ", null);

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


        // Every list is cleared before the loop, so index i lines up with the rows of this query
        // only and not with rows from an earlier call.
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


        // moveToFirst is false for an empty result, which leaves every list empty; callers test
        // the size of array_orderh_salesNomorOrder.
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
     * Fills the same array_orderh_* lists as selectorderh, narrowed to checked-out route-plan
     * visits (isNOO 'N', isRoutePlan 'Y') for the division and salesman from ParameterUtil.
     * Whichever of the two methods ran last decides the contents of the lists.
     * NexCloudUploadDetails calls it on the same task thread where CreateFile and UploadDetails
     * call selectorderh.
     */
    public void selectorderhdivision() {
        Cursor allrows;
        mydb = openOrCreateDatabase(DBNAME, 0, null);
        // The two ? placeholders bind divisionID first and salesmanID second, in the order of the
        // array that follows.
        allrows = mydb.rawQuery("SELECT * FROM orderh where checkouttime <> '' " + " AND divisionID = ? AND salesmanID = ? AND isNOO = 'N' AND isRoutePlan = 'Y' ",
                new String[]{String.valueOf(ParameterUtil.getSalesmanDivision()), String.valueOf(ParameterUtil.getSalesmanId())});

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
     * Replaces the array_orderd_* lists with the orderd rows of one order number; callers read
     * them right after the call, before the next order is loaded. On an exception the catch builds
     * a Toast, and the lists keep whatever state they had reached.
     */
    public void selectorderd(String salesNomorOrder) {
        try {
            Cursor allrows;
            mydb = openOrCreateDatabase(DBNAME, 0, null);
            // The order number is bound as a parameter rather than pasted into the SQL, so quotes
            // in it do not change the query.
            allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? ", new String[]{String.valueOf(salesNomorOrder)});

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
            Toast.makeText(getBaseContext(), "Error encountered selectorderd.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts a task that decodes the image file, compresses it and Base64-encodes the bytes in the
     * background. onPostExecute then builds the upload parameters (image, filename, salesman,
     * division) and hands them to triggerImageUpload. Both arguments are final so the anonymous
     * task can read them.
     */
    public void encodeImagetoString(final String imgpath, final String filename) {

        new AsyncTask<Void, Void, String>() {
            // Stays empty when decoding or compression fails; the upload in onPostExecute still
            // runs, and its image value is then empty.
            String encodedString = "";

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize asks the decoder for a smaller bitmap. BitmapFactory works in
                    // powers of 2, so 3 acts as 2 and a 4000×3000 photo decodes to about
                    // 2000×1500, a quarter of the pixels.
                    options.inSampleSize = 3;
                    // decodeFile returns null when the file cannot be decoded; the compress call
                    // below then throws into the catch, and encodedString stays empty.
                    bitmap = BitmapFactory.decodeFile(imgpath, options);
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

                    // The lower-cased text after the last dot picks the format: png, jpg or jpeg.
                    // Any other extension compresses nothing and leaves the byte stream empty. For
                    // PNG, Bitmap.compress ignores the quality value; only the JPEG branches use
                    // 50.
                    if (imgpath.substring(imgpath.lastIndexOf(".")+1).toLowerCase().equals("png")) {
                        // compress 50%
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteStream);
                    } else if (imgpath.substring(imgpath.lastIndexOf(".")+1).toLowerCase().equals("jpg")) {
                        // compress 50%
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteStream);
                    } else if (imgpath.substring(imgpath.lastIndexOf(".")+1).toLowerCase().equals("jpeg")) {
                        // compress 50%
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteStream);
                    }

                    // Base64.DEFAULT breaks the output into lines, so the encoded text is
                    // multi-line rather than a single line.
                    byte[] b = byteStream.toByteArray();
                    encodedString = Base64.encodeToString(b, Base64.DEFAULT);

                } catch (Exception e) {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    String stacktrace = sw.toString();
                    Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                }
                // The result is not used; onPostExecute reads encodedString from the task's field
                // instead.
                return "";
            }

            // Runs on the UI thread after doInBackground. The parameters are built here and passed
            // on, so an upload always starts, even when encodedString is still empty.
            @Override
            protected void onPostExecute(String msg) {
                RequestParams params = new RequestParams();
                params.put("image", encodedString);
                params.put("filename", filename);
                params.put("salesman", ParameterUtil.getSalesmanId());
                params.put("division", ParameterUtil.getSalesmanDivision());
                triggerImageUpload(params);
            }
        }.execute(null, null, null);
    }

    /**
     * Posts the parameters with action 'uploadImage' to the data-interchange endpoint at ipkirim
     * using the asynchronous client. The call returns at once, and the outcome is reported only by
     * Toasts.
     */
    public void triggerImageUpload(RequestParams params) {

        AsyncHttpClient client = new AsyncHttpClient();
        // The action is added to the caller's RequestParams, so one object carries image,
        // filename, salesman, division and action.
        params.put("action", "uploadImage");

        // ipkirim is read at call time, so a connection check that ran earlier may have switched
        // it to the local IP.
        client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",
                params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(final String response) {

                        // runOnUiThread keeps each Toast on the UI thread whichever thread the
                        // callback runs on. On success the Toast shows the server's reply text.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        response, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onFailure(final int statusCode, Throwable error,
                                          String content) {

                        // When Http response code is '404'
                        if (statusCode == 404) {
                            // 404 and 500 get fixed messages; any other status gets the longer
                            // help text with the status code appended.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(),
                                            "Requested resource not found",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        // When Http response code is '500'
                        else if (statusCode == 500) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(
                                            getApplicationContext(),
                                            "Something went wrong at server end",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        // When Http response code other than 404, 500
                        else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(
                                            getApplicationContext(),
                                            "Error Occured when image upload \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : " + statusCode,
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });
    }




    /**
     * Loads checked-out returh rows into array_returh_*. Unlike orders, the feeds later skip any
     * return for which selectreturd finds no detail rows.
     */
    public void selectreturh()
    {
        mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

        Cursor allrows = mydb.rawQuery("SELECT * FROM returh where checkouttime <> ''  ", null);

        Integer idx_salesNomorRetur = allrows.getColumnIndex("salesNomorRetur");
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
        Integer idx_status = allrows.getColumnIndex("status");
        Integer idx_keterangan = allrows.getColumnIndex("keterangan");

        array_returh_salesNomorRetur.clear();
        array_returh_customerID.clear();
        array_returh_salesmanID.clear();
        array_returh_divisionID.clear();
        array_returh_tanggal.clear();
        array_returh_checkintime.clear();
        array_returh_holdtimeStart.clear();
        array_returh_holdtimeStop.clear();
        array_returh_checkouttime.clear();
        array_returh_isHold.clear();
        array_returh_lamakredit.clear();
        array_returh_customerName.clear();
        array_returh_address.clear();
        array_returh_latitudein.clear();
        array_returh_longitudein.clear();
        array_returh_latitudeout.clear();
        array_returh_longitudeout.clear();
        array_returh_deviceID.clear();
        array_returh_sudahPhoto.clear();
        array_returh_sudahBarcode.clear();
        array_returh_sudahNFC.clear();
        array_returh_kodeTC.clear();
        array_returh_orderType.clear();
        array_returh_discountNota.clear();
        array_returh_status.clear();
        array_returh_keterangan.clear();


        if (allrows.moveToFirst()) {
            do {
                array_returh_salesNomorRetur.add(allrows.getString(idx_salesNomorRetur));
                array_returh_customerID.add(allrows.getString(idx_customerID));
                array_returh_salesmanID.add(allrows.getString(idx_salesmanID));
                array_returh_divisionID.add(allrows.getString(idx_divisionID));
                array_returh_tanggal.add(allrows.getString(idx_tanggal));
                array_returh_checkintime.add(allrows.getString(idx_checkintime));
                array_returh_holdtimeStart.add(allrows.getString(idx_holdtimeStart));
                array_returh_holdtimeStop.add(allrows.getString(idx_holdtimeStop));
                array_returh_checkouttime.add(allrows.getString(idx_checkouttime));
                array_returh_isHold.add(allrows.getString(idx_isHold));
                array_returh_lamakredit.add(allrows.getString(idx_lamakredit));
                array_returh_customerName.add(allrows.getString(idx_customerName));
                array_returh_address.add(allrows.getString(idx_address));
                array_returh_latitudein.add(allrows.getString(idx_latitudein));
                array_returh_longitudein.add(allrows.getString(idx_longitudein));
                array_returh_latitudeout.add(allrows.getString(idx_latitudeout));
                array_returh_longitudeout.add(allrows.getString(idx_longitudeout));
                array_returh_deviceID.add(allrows.getString(idx_deviceID));
                array_returh_sudahPhoto.add(allrows.getString(idx_sudahPhoto));
                array_returh_sudahBarcode.add(allrows.getString(idx_sudahBarcode));
                array_returh_sudahNFC.add(allrows.getString(idx_sudahNFC));
                array_returh_kodeTC.add(allrows.getString(idx_kodeTC));
                array_returh_orderType.add(allrows.getString(idx_orderType));
                array_returh_discountNota.add(allrows.getString(idx_discountNota));
                array_returh_status.add(allrows.getString(idx_status));
                array_returh_keterangan.add(allrows.getString(idx_keterangan));

            } while (allrows.moveToNext());
        }

        allrows.close();
        mydb.close();

    }

    public void selectreturd(String str_salesNomorRetur)
    {
        try {
            mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // The bound str_salesNomorRetur picks the lines of one return; the lists are replaced
            // on every call, so they hold one return at a time.
            Cursor allrows = mydb.rawQuery("SELECT * FROM returd where salesNomorRetur = ? ",
                    new String[]{String.valueOf(str_salesNomorRetur)});

            Integer idx_salesNomorRetur = allrows.getColumnIndex("salesNomorRetur");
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


            array_returd_salesNomorRetur.clear();
            array_returd_productID.clear();
            array_returd_productName.clear();
            array_returd_uom1.clear();
            array_returd_uom2.clear();
            array_returd_uom3.clear();
            array_returd_uom4.clear();
            array_returd_uom1qty.clear();
            array_returd_uom2qty.clear();
            array_returd_uom3qty.clear();
            array_returd_uom4qty.clear();
            array_returd_sellingPrice.clear();
            array_returd_lineDiscount.clear();
            array_returd_freeGood.clear();


            if (allrows.moveToFirst()) {
                do {
                    array_returd_salesNomorRetur.add(allrows.getString(idx_salesNomorRetur));
                    array_returd_productID.add(allrows.getString(idx_productID));
                    array_returd_productName.add(allrows.getString(idx_productName));
                    array_returd_uom1.add(allrows.getString(idx_uom1));
                    array_returd_uom2.add(allrows.getString(idx_uom2));
                    array_returd_uom3.add(allrows.getString(idx_uom3));
                    array_returd_uom4.add(allrows.getString(idx_uom4));

                    array_returd_uom1qty.add(allrows.getString(idx_uom1qty));
                    array_returd_uom2qty.add(allrows.getString(idx_uom2qty));
                    array_returd_uom3qty.add(allrows.getString(idx_uom3qty));
                    array_returd_uom4qty.add(allrows.getString(idx_uom4qty));

                    array_returd_sellingPrice.add(allrows.getString(idx_sellingPrice));
                    array_returd_lineDiscount.add(allrows.getString(idx_lineDiscount));
                    array_returd_freeGood.add(allrows.getString(idx_freeGood));

                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();
        }catch (Exception ex){
            Toast.makeText(this.getBaseContext(), "Error encountered selectreturd.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads every newcustomer row with no filter by salesman, device or date, so every row in the
     * table is written and sent each time.
     */
    public void selectnewcustomer()
    {
        mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

        Cursor allrows = mydb.rawQuery("SELECT * FROM newcustomer ", null);

        Integer idx_deviceID = allrows.getColumnIndex("deviceID");
        Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
        Integer idx_divisionID = allrows.getColumnIndex("divisionID");
        Integer idx_customerID = allrows.getColumnIndex("customerID");
        Integer idx_customerName = allrows.getColumnIndex("customerName");
        Integer idx_address = allrows.getColumnIndex("address");
        Integer idx_cityName = allrows.getColumnIndex("cityName");
        Integer idx_phone = allrows.getColumnIndex("phone");
        Integer idx_latitude = allrows.getColumnIndex("latitude");
        Integer idx_longitude = allrows.getColumnIndex("longitude");
        Integer idx_areaID = allrows.getColumnIndex("areaID");
        Integer idx_subareaID = allrows.getColumnIndex("subareaID");
        Integer idx_channelID = allrows.getColumnIndex("channelID");
        Integer idx_subchannelID = allrows.getColumnIndex("subchannelID");
        Integer idx_groupID = allrows.getColumnIndex("groupID");
        Integer idx_categoryID = allrows.getColumnIndex("categoryID");
        Integer idx_storeStatusID = allrows.getColumnIndex("storeStatusID");
        Integer idx_storeLocationID = allrows.getColumnIndex("storeLocationID");
        Integer idx_topID = allrows.getColumnIndex("topID");

        array_nc_deviceID.clear();
        array_nc_salesmanID.clear();
        array_nc_divisionID.clear();
        array_nc_customerID.clear();
        array_nc_customerName.clear();
        array_nc_address.clear();
        array_nc_cityName.clear();
        array_nc_phone.clear();
        array_nc_latitude.clear();
        array_nc_longitude.clear();
        array_nc_areaID.clear();
        array_nc_subareaID.clear();
        array_nc_channelID.clear();
        array_nc_subchannelID.clear();
        array_nc_groupID.clear();
        array_nc_categoryID.clear();
        array_nc_storeStatusID.clear();
        array_nc_storeLocationID.clear();
        array_nc_topID.clear();


        if (allrows.moveToFirst()) {
            do {
                array_nc_deviceID.add(allrows.getString(idx_deviceID));
                array_nc_salesmanID.add(allrows.getString(idx_salesmanID));
                array_nc_divisionID.add(allrows.getString(idx_divisionID));
                array_nc_customerID.add(allrows.getString(idx_customerID));
                array_nc_customerName.add(allrows.getString(idx_customerName));
                array_nc_address.add(allrows.getString(idx_address));
                array_nc_cityName.add(allrows.getString(idx_cityName));
                array_nc_phone.add(allrows.getString(idx_phone));
                array_nc_latitude.add(allrows.getString(idx_latitude));
                array_nc_longitude.add(allrows.getString(idx_longitude));
                array_nc_areaID.add(allrows.getString(idx_areaID));
                array_nc_subareaID.add(allrows.getString(idx_subareaID));
                array_nc_channelID.add(allrows.getString(idx_channelID));
                array_nc_subchannelID.add(allrows.getString(idx_subchannelID));
                array_nc_groupID.add(allrows.getString(idx_groupID));
                array_nc_categoryID.add(allrows.getString(idx_categoryID));
                array_nc_storeStatusID.add(allrows.getString(idx_storeStatusID));
                array_nc_storeLocationID.add(allrows.getString(idx_storeLocationID));
                array_nc_topID.add(allrows.getString(idx_topID));

            } while (allrows.moveToNext());
        }

        allrows.close();
        mydb.close();

    }

    /**
     * Customers of the salesman, device and division held by ParameterUtil, sorted by customerID.
     * Only the ID and the coordinates are kept, for the rcrgps feed.
     */
    public void selectcustomer()
    {
        mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

        Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC ",
                new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()), String.valueOf(ParameterUtil.getSalesmanDivision())});

        Integer idx_customerID = allrows.getColumnIndex("customerID");
        Integer idx_latitude = allrows.getColumnIndex("latitude");
        Integer idx_longitude = allrows.getColumnIndex("longitude");

        array_cust_customerID.clear();
        array_cust_latitude.clear();
        array_cust_longitude.clear();


        if (allrows.moveToFirst()) {
            do {
                array_cust_customerID.add(allrows.getString(idx_customerID));
                array_cust_latitude.add(allrows.getString(idx_latitude));
                array_cust_longitude.add(allrows.getString(idx_longitude));
            } while (allrows.moveToNext());
        }

        allrows.close();
        mydb.close();

    }


    /**
     * Receivables of the current salesman, device and division with amount > 0, sorted by
     * documentNumber. All 26 columns are copied as text; rows with amount 0 or below are skipped
     * and never sent.
     */
    public void selectreceivable() {

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM receivable where salesmanID = ? AND deviceID = ? AND divisionID = ? AND amount > 0 ORDER BY documentNumber ASC ",
                new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()), String.valueOf(ParameterUtil.getSalesmanDivision())});

        Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
        Integer idx_deviceID = allrows.getColumnIndex("deviceID");
        Integer idx_documentType = allrows.getColumnIndex("documentType");
        Integer idx_divisionID = allrows.getColumnIndex("divisionID");
        Integer idx_divisionName = allrows.getColumnIndex("divisionName");
        Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
        Integer idx_remark = allrows.getColumnIndex("remark");
        Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
        Integer idx_customerID = allrows.getColumnIndex("customerID");
        Integer idx_customerName = allrows.getColumnIndex("customerName");
        Integer idx_amount = allrows.getColumnIndex("amount");
        Integer idx_amountDue = allrows.getColumnIndex("amountDue");
        Integer idx_cashPay = allrows.getColumnIndex("cashPay");
        Integer idx_giroPay = allrows.getColumnIndex("giroPay");
        Integer idx_giroNo = allrows.getColumnIndex("giroNo");
        Integer idx_giroBank = allrows.getColumnIndex("giroBank");
        Integer idx_giroDueDate = allrows.getColumnIndex("giroDueDate");
        Integer idx_giroValue = allrows.getColumnIndex("giroValue");
        Integer idx_transfer = allrows.getColumnIndex("transfer");
        Integer idx_transferBank = allrows.getColumnIndex("transferBank");
        Integer idx_adjustment = allrows.getColumnIndex("adjustment");
        Integer idx_adjustmentRemark = allrows.getColumnIndex("adjustmentRemark");
        Integer idx_returPay = allrows.getColumnIndex("returPay");
        Integer idx_collectionListDocNumber = allrows.getColumnIndex("collectionListDocNumber");
        Integer idx_collectCounter = allrows.getColumnIndex("collectCounter");
        Integer idx_status = allrows.getColumnIndex("status");

        array_rcv_salesmanID.clear();
        array_rcv_deviceID.clear();
        array_rcv_documentType.clear();
        array_rcv_divisionID.clear();
        array_rcv_divisionName.clear();
        array_rcv_paymentDate.clear();
        array_rcv_remark.clear();
        array_rcv_documentNumber.clear();
        array_rcv_customerID.clear();
        array_rcv_customerName.clear();
        array_rcv_amount.clear();
        array_rcv_amountDue.clear();
        array_rcv_cashPay.clear();
        array_rcv_giroPay.clear();
        array_rcv_giroNo.clear();
        array_rcv_giroBank.clear();
        array_rcv_giroDueDate.clear();
        array_rcv_giroValue.clear();
        array_rcv_transfer.clear();
        array_rcv_transferBank.clear();
        array_rcv_adjustment.clear();
        array_rcv_adjustmentRemark.clear();
        array_rcv_returPay.clear();
        array_rcv_collectionListDocNumber.clear();
        array_rcv_collectCounter.clear();
        array_rcv_status.clear();

        if (allrows.moveToFirst()) {
            do {
                array_rcv_salesmanID.add(allrows.getString(idx_salesmanID));
                array_rcv_deviceID.add(allrows.getString(idx_deviceID));
                array_rcv_documentType.add(allrows.getString(idx_documentType));
                array_rcv_divisionID.add(allrows.getString(idx_divisionID));
                array_rcv_divisionName.add(allrows.getString(idx_divisionName));
                array_rcv_paymentDate.add(allrows.getString(idx_paymentDate));
                array_rcv_remark.add(allrows.getString(idx_remark));
                array_rcv_documentNumber.add(allrows.getString(idx_documentNumber));
                array_rcv_customerID.add(allrows.getString(idx_customerID));
                array_rcv_customerName.add(allrows.getString(idx_customerName));
                array_rcv_amount.add(allrows.getString(idx_amount));
                array_rcv_amountDue.add(allrows.getString(idx_amountDue));
                array_rcv_cashPay.add(allrows.getString(idx_cashPay));
                array_rcv_giroPay.add(allrows.getString(idx_giroPay));
                array_rcv_giroNo.add(allrows.getString(idx_giroNo));
                array_rcv_giroBank.add(allrows.getString(idx_giroBank));
                array_rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
                array_rcv_giroValue.add(allrows.getString(idx_giroValue));
                array_rcv_transfer.add(allrows.getString(idx_transfer));
                array_rcv_transferBank.add(allrows.getString(idx_transferBank));
                array_rcv_adjustment.add(allrows.getString(idx_adjustment));
                array_rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
                array_rcv_returPay.add(allrows.getString(idx_returPay));
                array_rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
                array_rcv_collectCounter.add(allrows.getString(idx_collectCounter));
                array_rcv_status.add(allrows.getString(idx_status));
            }
            while (allrows.moveToNext());

        }
        allrows.close();
        mydb.close();
    }

    /**
     * Copies every stock row, with no filter, into the ar_stock_* lists.
     */
    public void selectstock() {

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM stock ", null);
        Integer idx_deviceID = allrows.getColumnIndex("deviceID");
        Integer idx_divisionID = allrows.getColumnIndex("divisionID");
        Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
        Integer idx_customerID = allrows.getColumnIndex("customerID");
        Integer idx_productCode =  allrows.getColumnIndex("productCode");
        Integer idx_dateStock =  allrows.getColumnIndex("dateStock");
        Integer idx_qtyPcs =  allrows.getColumnIndex("qtyPcs");
        ar_stock_deviceID.clear();
        ar_stock_divisionID.clear();
        ar_stock_salesmanID.clear();
        ar_stock_customerID.clear();
        ar_stock_productCode.clear();
        ar_stock_dateStock.clear();
        ar_stock_qtyPcs.clear();
        // Walk the cursor once and collect the stock columns (device, division, salesman,
        // customer, product code, date and quantity) into parallel ArrayLists.
        if (allrows.moveToFirst()) {
            do{
                ar_stock_deviceID.add(allrows.getString(idx_deviceID));
                ar_stock_divisionID.add(allrows.getString(idx_divisionID));
                ar_stock_salesmanID.add(allrows.getString(idx_salesmanID));
                ar_stock_customerID.add(allrows.getString(idx_customerID));
                ar_stock_productCode.add(allrows.getString(idx_productCode));
                ar_stock_dateStock.add(allrows.getString(idx_dateStock));
                ar_stock_qtyPcs.add(allrows.getString(idx_qtyPcs));
            }
            while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();
    }

    /**
     * Empties both temp tables so DownloadOrder starts from no rows. It runs at the start of every
     * download, so a download that fails afterwards still leaves the tables empty.
     */
    public void delete_Temp_orderH_orderD(){


        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        mydb.execSQL("DELETE FROM temporderh");
        mydb.execSQL("DELETE FROM temporderd");
        mydb.close();
    }

    /**
     * Sets flag to false when temporderd already holds a row for this product, order number and
     * free-good flag (a paid line and a free-good line of one product are two lines).
     * flag is never reset to true here, so once one match is found it stays false for later calls
     * until something else sets it back.
     */
    public void cekDataOrderd(String productCode, String salesNO, String freeGood){

        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // This assigns the shared mydb field and leaves that handle open. DownloadOrder's
            // later inserts and its final close therefore go through the handle assigned here.
            Cursor rows_temp_orderd = mydb.rawQuery("SELECT * FROM temporderd where productID = ? AND salesNomorOrder = ? AND freeGood = ? ",
                    new String[]{String.valueOf(productCode), String.valueOf(salesNO), String.valueOf(freeGood)});
            System.out.println("disini1 productCode "+productCode );
            if (rows_temp_orderd.moveToFirst()) {
                do {
                    System.out.println("disini2 productCode :"+productCode);
                    flag = false;
                }
                while (rows_temp_orderd.moveToNext());

            }
            // An exception is swallowed and leaves flag unchanged, so the caller goes on to insert
            // the line.
            rows_temp_orderd.close();
        } catch(Exception e){
        }
    }
    /**
     * Counts customers of the tbl_temp salesman, the TelephonyManager device ID and the tbl_temp
     * division whose hari_kunjungan is not '0'; rows where it is NULL are not counted either.
     * Shown as Plan Call and sent first in the summary feed.
     */
    public int countTargetCall(){
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? AND deviceID = ? AND divisionID = ? AND hari_kunjungan <> '0' ORDER BY customerID ASC ",
                new String[]{String.valueOf(salesmanID), String.valueOf(deviceID), String.valueOf(divisionID)});
        int targetCall = allrows.getCount();
        allrows.close();
        mydb.close();

        return targetCall;
    }

    /**
     * Counts checked-out orderh visits that are route-plan ('Y') and not new outlets ('N'), for
     * the same salesman, device and division; this is Actual Call in the summary and the second
     * value in the summary feed.
     */
    public int countActualCall(){
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesmanID = ? AND deviceID = ? AND divisionID = ? AND isNOO = 'N' AND isRoutePlan = 'Y' AND checkouttime <> '' ",
                new String[]{String.valueOf(salesmanID), String.valueOf(deviceID), String.valueOf(divisionID)});
        int actualCall = allrows.getCount();
        allrows.close();
        mydb.close();

        return actualCall;
    }

    /**
     * Same salesman, device and division filters as countActualCall, but matching kodeTC empty or
     * a single space, with no checkout condition. The summary dialog's Eff Call uses the size of
     * sorderhwhere's result instead.
     */
    public int countEffectiveCall(){
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesmanID = ? AND deviceID = ? AND divisionID = ? AND isNOO = 'N' AND isRoutePlan = 'Y' AND (kodeTC = '' OR kodeTC = ' ') ",
                new String[]{String.valueOf(salesmanID), String.valueOf(deviceID), String.valueOf(divisionID)});
        int effCall = allrows.getCount();
        allrows.close();
        mydb.close();

        return effCall;
    }

    /**
     * Counts the orderd lines with freeGood 'N' in one order; a product split over two paid lines
     * counts twice.
     */
    public int countSkuSold(String salesNomorOrder){
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where  freeGood = 'N' AND salesNomorOrder = ? ",
                new String[]{String.valueOf(salesNomorOrder)});
        int skuSold = allrows.getCount();
        allrows.close();
        mydb.close();
        return skuSold;
    }

    /**
     * Returns distinct order numbers of checked-out orders with kodeTC '' or ' ', at least one
     * orderd line (the join drops orders without lines) and a customer whose catatan is not '1',
     * for the tbl_temp division and salesman. A NULL catatan is excluded too. The result's size is
     * Eff Call in the summary and the order count in the summary feed.
     */
    public ArrayList<String> sorderhwhere() {

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT DISTINCT a.salesNomorOrder FROM orderh AS a , orderd AS b , customer AS c WHERE a.salesNomorOrder = b.salesNomorOrder AND a.customerID = c.customerID AND a.kodeTC IN ('',' ') AND a.divisionID = ? AND a.salesmanID = ? AND c.catatan <> '1' AND a.checkouttime <> '' ",
                new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

        Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");

        ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();

        if (allrows.moveToFirst()) {
            do{
                ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
            }
            while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();
        return ar_orderh_salesNomorOrder;
    }


    /**
     * Product IDs of the paid (freeGood 'N') lines of one order. NexCloudUploadDetails sums the
     * list sizes over all sorderhwhere orders to get its line count. On an error the list returned
     * may be empty or partly filled.
     */
    public ArrayList<String> sorderdwhere(String salesNomorOrder) {
        ArrayList<String> ar_orderd_productID = new ArrayList<String>();
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? AND freeGood = 'N' ",
                    new String[]{String.valueOf(salesNomorOrder)});
            Integer idx_productID = allrows.getColumnIndex("productID");

            if (allrows.moveToFirst()) {
                do{
                    ar_orderd_productID.add(allrows.getString(idx_productID));

                }
                while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();

        } catch(Exception e){
            Toast.makeText(this, "Error encountered selectorderh." ,Toast.LENGTH_LONG).show();
        }

        return ar_orderd_productID;
    }
    /**
     * Loads one order's lines, joined with product data, into the ar_* detail lists for
     * perhitunganDiskon, and records term_of_payment. The finally block closes both cursors even
     * when a query throws.
     */
    private void selectOrderd2(String salesNomorOrder) {

        Cursor termOfPayment = null;
        Cursor allrows = null;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            termOfPayment = mydb.rawQuery("SELECT * FROM termofpayment where salesmanID = ? AND divisionID = ? ",
                    new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getSalesmanDivision())});
            // If several termofpayment rows match, the loop keeps the last topDays value.
            Integer idx_top_days = termOfPayment.getColumnIndex("topDays");
            if (termOfPayment.moveToFirst()) {
                do {
                    term_of_payment = termOfPayment.getString(idx_top_days);
                } while (termOfPayment.moveToNext());
            }

            // A JOIN whose condition is in WHERE acts as an inner join: a line whose productID has
            // no product row is left out, so perhitunganDiskon never prices it.
            allrows = mydb.rawQuery("SELECT *  FROM orderd AS o JOIN product AS p where p.productCode = o.productID AND o.salesNomorOrder = ? ",
                    new String[]{String.valueOf(salesNomorOrder)});
            Integer idx_no_order = allrows.getColumnIndex("salesNomorOrder");
            Integer idx_prod_id = allrows.getColumnIndex("productID");
            Integer idx_prod_name = allrows.getColumnIndex("productName");
            Integer idx_uom1qty = allrows.getColumnIndex("uom1qty");
            Integer idx_uom2qty = allrows.getColumnIndex("uom2qty");
            Integer idx_uom3qty = allrows.getColumnIndex("uom3qty");
            Integer idx_uom4qty = allrows.getColumnIndex("uom4qty");
            Integer idx_uom1 = allrows.getColumnIndex("uom1");
            Integer idx_uom2 = allrows.getColumnIndex("uom2");
            Integer idx_uom3 = allrows.getColumnIndex("uom3");
            Integer idx_uom4 = allrows.getColumnIndex("uom4");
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

            ar_orderd_prod_id.clear();

            ar_diskon.clear();
            ar_coversetion1to4.clear();
            ar_coversetion2to4.clear();
            ar_coversetion3to4.clear();
            ar_selling_price.clear();
            ar_prod_freegood.clear();
            ar_prod_packaging.clear();
            // ar_sales_no_order sets the loop length in perhitunganDiskon, so every list read
            // there must be refilled in step with it in this loop.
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
                }
                while (allrows.moveToNext());

            }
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
     * For each line loaded by selectOrderd2, converts all four unit quantities to pieces and
     * prices them at sellingPriceUom1 divided by conversion1to4. It then applies the line
     * discount, appends formatted amounts, and adds the pre-discount total of paid lines to
     * tot_pembelian1 after resetting it. Worked line: price 12000 with conversion1to4 12 gives
     * 1000 per piece; quantities 2, 1, 0, 3 with conversions 12, 6, 4 give 24+6+0+3 = 33 pieces,
     * so 33000 before discount.
     */
    private void perhitunganDiskon() {

        tot_pembelian1 = 0.0;

        for (int x = 0; x < ar_sales_no_order.size(); x++) {

            // The pattern '.##' keeps at most two decimals with no forced integer digit, and
            // Locale.US makes the separator a dot, so Double.parseDouble can read the text back:
            // 1234.567 formats as 1234.57 and 0.5 as .5.
            DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));

            // Price per piece is sellingPriceUom1 divided by conversion1to4, e.g. 12000 / 12 =
            // 1000. A conversion of 0 gives Infinity, and null or non-numeric text makes
            // parseDouble throw.
            double hrgPerPCS = Double.parseDouble(ar_selling_price.get(x)) / Double.parseDouble(ar_coversetion1to4.get(x));
            double jmlUom1 = Double.parseDouble(ar_qtyuom1.get(x)) * Double.parseDouble(ar_coversetion1to4.get(x));
            double jmlUom2 = Double.parseDouble(ar_qtyuom2.get(x))  * Double.parseDouble(ar_coversetion2to4.get(x));
            double jmlUom3 = Double.parseDouble(ar_qtyuom3.get(x))  * Double.parseDouble(ar_coversetion3to4.get(x));
            // uom4 quantities are added as they are, with no conversion factor, so they already
            // count as pieces.
            double jmlUom4 = Double.parseDouble(ar_qtyuom4.get(x));

            double jml_pcs = jmlUom1 + jmlUom2 + jmlUom3 + jmlUom4;
            double hrg_sebelum_diskon = jml_pcs * hrgPerPCS;

            System.out.println("hrg_sebelum_diskon :" + df.format(hrg_sebelum_diskon));
            // The total is rounded through the '.##' text and parsed back, so later steps use at
            // most two decimals. setScale(2) then always shows two decimals: 33000 becomes
            // 33000.00 before dot3.convert.
            double df_hrg_sebelum_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon));
            System.out.println("df_hrg_sebelum_diskon :" + df_hrg_sebelum_diskon);

            ar_hrg_sebelum_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));


            double hrg_sesudah_diskon_per_pcs;
            double diskon = Double.parseDouble(ar_diskon.get(x));
            // discounts of 100 or more are an amount per piece, smaller ones a percentage
            if (diskon >= 100 && diskon != 0) {
                // Amount discount: with diskon 150 and 1000 per piece, the piece price is 850, so
                // 33 pieces come to 28050.
                hrg_sesudah_diskon_per_pcs = hrgPerPCS - diskon;
            } else {
                // Percentage discount: diskon 10 gives 1000 - 100 = 900 per piece, which is 29700
                // for 33 pieces. diskon 0 also takes this branch and leaves the price unchanged.
                hrg_sesudah_diskon_per_pcs = hrgPerPCS - ((hrgPerPCS * diskon) / 100);
            }


            double hrg_sesudah_diskon = jml_pcs * hrg_sesudah_diskon_per_pcs;

            System.out.println("hrg_sesudah_diskon :" + df.format(hrg_sesudah_diskon));
            double df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));
            System.out.println("df_hrg_sesudah_diskon :" + df_hrg_sesudah_diskon);

            // The discount amount comes from the unrounded totals: 33000 - 29700 = 3300 in the 10%
            // example.
            double hasil_pengurangan_hrg_sebelum_diskon_dengan_hrg_sesudah_diskon = hrg_sebelum_diskon - hrg_sesudah_diskon;

            ar_diskonpersenataurupiah.add(dot3.convert(String.valueOf(Double.parseDouble(df.format(hasil_pengurangan_hrg_sebelum_diskon_dengan_hrg_sesudah_diskon)))));

            ar_hrg_sesudah_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sesudah_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));



            // Lines with any flag other than 'N' are priced and appended but left out of
            // tot_pembelian1. The total sums pre-discount amounts, not discounted ones.
            if (ar_prod_freegood.get(x).equals("N")) {
                tot_pembelian1 += df_hrg_sebelum_diskon;
            }


        }
    }

    /**
     * Sends today's positionnexcloud rows whose tanggal lies from ddMMyyyy160000 to ddMMyyyy235959
     * as one feed to ParameterUtil.getIpnexcloud(). NexCloudUploadAllPosition1 and
     * NexCloudUploadAllPosition2 do the same for 000000 to 080000 and 080000 to 160000, each with
     * its own set of lists.
     */
    class NexCloudUploadAllPosition3 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            suksesnexcloud = "";
            String feedposition = "";

            // SimpleDateFormat uses the device's default time zone, so 'today' means the device's
            // local day.
            SimpleDateFormat tgl = new SimpleDateFormat("ddMMyyyy");
            // Both bounds are inclusive: a row stamped exactly ...160000 falls into this window
            // and into Position2's. Comparing text against ddMMyyyy plus six digits selects one
            // day's rows only if tanggal is stored in that same layout.
            String tanggalAwal = tgl.format(new Date()) + "160000";
            String tanggalAkhir =  tgl.format(new Date()) + "235959";

            // The query is built by concatenation from the two bound strings made above. ORDER BY
            // tanggal * 1 sorts numerically, so within one day the rows come out in time order.
            String queryCari = "SELECT * FROM positionnexcloud where tanggal >= '"+tanggalAwal+"' AND tanggal <= '"+tanggalAkhir+"'  ORDER BY tanggal * 1 ASC ";

            try {
                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                Cursor allrows = mydb.rawQuery(queryCari,  null);
                Integer idx_principalid              = allrows.getColumnIndex("principalID");
                Integer idx_distributorid               = allrows.getColumnIndex("distributorID");
                Integer idx_salesmanID               = allrows.getColumnIndex("salesmanID");
                Integer idx_latitude               = allrows.getColumnIndex("latitude");
                Integer idx_longitude               = allrows.getColumnIndex("longitude");
                Integer idx_tanggal               = allrows.getColumnIndex("tanggal");

                ar_principalID3.clear();
                ar_distributorID3.clear();
                ar_salesmanID3.clear();
                ar_latitude3.clear();
                ar_longitude3.clear();
                ar_tanggal3.clear();


                if (allrows.moveToFirst()) {
                    do {

                        ar_principalID3.add(allrows.getString(idx_principalid));
                        ar_distributorID3.add(allrows.getString(idx_distributorid));
                        ar_salesmanID3.add(allrows.getString(idx_salesmanID));
                        ar_latitude3.add(allrows.getString(idx_latitude));
                        ar_longitude3.add(allrows.getString(idx_longitude));
                        ar_tanggal3.add(allrows.getString(idx_tanggal));
                    } while (allrows.moveToNext());
                }
                allrows.close();
                mydb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ar_tanggal3.size() > 0) {
                for (int i = 0; i < ar_tanggal3.size(); i++) {

                    // Each row adds '^lat~long~tanggal', so the feed starts with '^': two rows
                    // give '^a~b~t1^c~d~t2'. With no rows the feed is empty and is still posted.
                    feedposition = feedposition + "^" + ar_latitude3.get(i) + "~" + ar_longitude3.get(i) + "~" + ar_tanggal3.get(i);
                }
            }

            System.out.println("FeedNexCloud : "+feedposition);
            System.out.println("principalID : "+ParameterUtil.getPrincipalID());
            System.out.println("distributorID : "+ParameterUtil.getDistributorID());
            System.out.println("salesmanID : "+ParameterUtil.getSalesmanId());

            // SyncHttpClient runs the request on this background thread and calls the handler
            // before post returns, so suksesnexcloud is complete when doInBackground ends.
            SyncHttpClient client = new SyncHttpClient();
            RequestParams param = new RequestParams();
            param.put("action", "sendallpositionnexcloud");
            param.put("principalID", ParameterUtil.getPrincipalID());
            param.put("distributorID", ParameterUtil.getDistributorID());
            param.put("salesmanID", ParameterUtil.getSalesmanId());
            param.put("feed", feedposition);

            client.post("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange",
                    param, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(String response) {
                            // Non-empty replies are appended after a CRLF; onPostExecute only
                            // prints the collected text.
                            if (response.length() > 0) {
                                suksesnexcloud = suksesnexcloud+"\r\n"+response;
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error,
                                              String content) {

                            System.out.println("StatusCode :"+statusCode);


                            // This callback runs on the task thread, so the Toast is posted to the
                            // UI thread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "There is a problem while sending data to NexCloud", Toast.LENGTH_SHORT).show();
                                }
                            });


                        }
                    });

            return null;
        }

        protected void onPostExecute(String file_url) {
            String txt = ""+suksesnexcloud;

            System.out.println("Isi suksesnexcloud : "+txt);


        }

    }



    /**
     * Same as NexCloudUploadAllPosition3 for the window from ...080000 to ...160000, using the
     * lists with suffix 2.
     */
    class NexCloudUploadAllPosition2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            suksesnexcloud = "";
            String feedposition = "";

            SimpleDateFormat tgl = new SimpleDateFormat("ddMMyyyy");
            // The start bound ...080000 is also Position1's end bound, so a row stamped exactly at
            // it is sent by both tasks.
            String tanggalAwal = tgl.format(new Date()) + "080000";
            String tanggalAkhir =  tgl.format(new Date()) + "160000";

            String queryCari = "SELECT * FROM positionnexcloud where tanggal >= '"+tanggalAwal+"' AND tanggal <= '"+tanggalAkhir+"'  ORDER BY tanggal * 1 ASC ";

            try {
                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                Cursor allrows = mydb.rawQuery(queryCari,  null);
                Integer idx_principalid              = allrows.getColumnIndex("principalID");
                Integer idx_distributorid               = allrows.getColumnIndex("distributorID");
                Integer idx_salesmanID               = allrows.getColumnIndex("salesmanID");
                Integer idx_latitude               = allrows.getColumnIndex("latitude");
                Integer idx_longitude               = allrows.getColumnIndex("longitude");
                Integer idx_tanggal               = allrows.getColumnIndex("tanggal");

                 ar_principalID2.clear();
                 ar_distributorID2.clear();
                 ar_salesmanID2.clear();
                 ar_latitude2.clear();
                 ar_longitude2.clear();
                 ar_tanggal2.clear();


                if (allrows.moveToFirst()) {
                    do {

                        ar_principalID2.add(allrows.getString(idx_principalid));
                        ar_distributorID2.add(allrows.getString(idx_distributorid));
                        ar_salesmanID2.add(allrows.getString(idx_salesmanID));
                        ar_latitude2.add(allrows.getString(idx_latitude));
                        ar_longitude2.add(allrows.getString(idx_longitude));
                        ar_tanggal2.add(allrows.getString(idx_tanggal));
                    } while (allrows.moveToNext());
                }
                allrows.close();
                mydb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ar_tanggal2.size() > 0) {
                for (int i = 0; i < ar_tanggal2.size(); i++) {

                    feedposition = feedposition + "^" + ar_latitude2.get(i) + "~" + ar_longitude2.get(i) + "~" + ar_tanggal2.get(i);
                }
            }

            System.out.println("FeedNexCloud : "+feedposition);
            System.out.println("principalID : "+ParameterUtil.getPrincipalID());
            System.out.println("distributorID : "+ParameterUtil.getDistributorID());
            System.out.println("salesmanID : "+ParameterUtil.getSalesmanId());

            SyncHttpClient client = new SyncHttpClient();
            RequestParams param = new RequestParams();
            param.put("action", "sendallpositionnexcloud");
            param.put("principalID", ParameterUtil.getPrincipalID());
            param.put("distributorID", ParameterUtil.getDistributorID());
            param.put("salesmanID", ParameterUtil.getSalesmanId());
            param.put("feed", feedposition);

            client.post("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange",
                    param, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(String response) {
                            if (response.length() > 0) {
                                suksesnexcloud = suksesnexcloud+"\r\n"+response;
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error,
                                              String content) {

                            System.out.println("StatusCode :"+statusCode);


                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "There is a problem while sending data to NexCloud", Toast.LENGTH_SHORT).show();
                                }
                            });


                        }
                    });

            return null;
        }

        protected void onPostExecute(String file_url) {
            String txt = ""+suksesnexcloud;

            System.out.println("Isi suksesnexcloud : "+txt);


        }

    }

    /**
     * Same as NexCloudUploadAllPosition3 for the window from ...000000 to ...080000, using the
     * lists without a suffix.
     */
    class NexCloudUploadAllPosition1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            suksesnexcloud = "";
            String feedposition = "";

            SimpleDateFormat tgl = new SimpleDateFormat("ddMMyyyy");
            String tanggalAwal = tgl.format(new Date()) + "000000";
            String tanggalAkhir =  tgl.format(new Date()) + "080000";

            String queryCari = "SELECT * FROM positionnexcloud where tanggal >= '"+tanggalAwal+"' AND tanggal <= '"+tanggalAkhir+"'  ORDER BY tanggal * 1 ASC ";

            try {
                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                Cursor allrows = mydb.rawQuery(queryCari,  null);
                Integer idx_principalid              = allrows.getColumnIndex("principalID");
                Integer idx_distributorid               = allrows.getColumnIndex("distributorID");
                Integer idx_salesmanID               = allrows.getColumnIndex("salesmanID");
                Integer idx_latitude               = allrows.getColumnIndex("latitude");
                Integer idx_longitude               = allrows.getColumnIndex("longitude");
                Integer idx_tanggal               = allrows.getColumnIndex("tanggal");

                ar_principalID.clear();
                ar_distributorID.clear();
                ar_salesmanID.clear();
                ar_latitude.clear();
                ar_longitude.clear();
                ar_tanggal.clear();


                if (allrows.moveToFirst()) {
                    do {

                        ar_principalID.add(allrows.getString(idx_principalid));
                        ar_distributorID.add(allrows.getString(idx_distributorid));
                        ar_salesmanID.add(allrows.getString(idx_salesmanID));
                        ar_latitude.add(allrows.getString(idx_latitude));
                        ar_longitude.add(allrows.getString(idx_longitude));
                        ar_tanggal.add(allrows.getString(idx_tanggal));


                    } while (allrows.moveToNext());
                }
                allrows.close();
                mydb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ar_tanggal.size() > 0) {
                for (int i = 0; i < ar_tanggal.size(); i++) {

                    feedposition = feedposition + "^" + ar_latitude.get(i) + "~" + ar_longitude.get(i) + "~" + ar_tanggal.get(i);
                }
            }

            System.out.println("FeedNexCloud : "+feedposition);
            System.out.println("principalID : "+ParameterUtil.getPrincipalID());
            System.out.println("distributorID : "+ParameterUtil.getDistributorID());
            System.out.println("salesmanID : "+ParameterUtil.getSalesmanId());

            SyncHttpClient client = new SyncHttpClient();
            RequestParams param = new RequestParams();
            param.put("action", "sendallpositionnexcloud");
            param.put("principalID", ParameterUtil.getPrincipalID());
            param.put("distributorID", ParameterUtil.getDistributorID());
            param.put("salesmanID", ParameterUtil.getSalesmanId());
            param.put("feed", feedposition);

            client.post("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange",
                    param, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(String response) {
                            if (response.length() > 0) {
                                suksesnexcloud = suksesnexcloud+"\r\n"+response;
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error,
                                              String content) {

                            System.out.println("StatusCode :"+statusCode);


                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "There is a problem while sending data to NexCloud", Toast.LENGTH_SHORT).show();
                                }
                            });


                        }
                    });

            return null;
        }

        protected void onPostExecute(String file_url) {
            String txt = ""+suksesnexcloud;

            System.out.println("Isi suksesnexcloud : "+txt);


        }

    }

    /**
     * Writes one text file with every pending record: a two-line header, then the order, return,
     * new customer, rcrgps, receivable and stock sections. Each record is a pipe-separated line
     * ending in '|END' and CRLF. It reuses the select* methods, so it replaces the shared lists
     * that UploadDetails later loads again.
     */
    class CreateFile extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // '#.##' prints at most two decimals and drops trailing zeros, e.g. 1250.00 as
                // 1250 and 12.5 as 12.5; Locale.US keeps the decimal point a dot.
                DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
                // x.encrypt is applied with 256 to the customer IDs in the order, return and
                // receivable records; every other field is written as stored.
                AES x = new AES();

                /* BODY */
                String isi_order = "";
                String isi_retur = "";
                String isi_newcustomer = "";
                String isi_rcrgps = "";
                String isi_receivable = "";
                String isi_stock = "";

                /* HEADER */
                String header = "SFA|documentStart|" + ParameterUtil.getDatafeeddate() + "|END\r\n"
                        + "SFA|documentCheck|salesmanID|" + ParameterUtil.getSalesmanId() + "|END\r\n";

                /* isi_order */
                suksesorder = "";
                // The size test below decides between writing order records and setting
                // suksesorder to its no-data text.
                selectorderh();
                System.out.println("size SO :" + array_orderh_salesNomorOrder.size());

                if (array_orderh_salesNomorOrder.size() > 0){
                    for (int i = 0 ; i < array_orderh_salesNomorOrder.size() ; i++){
                        String feed2 = "";
                        // tanggal with dashes removed is appended to the order number to form the
                        // record key, and the same suffix is added to each detail line's order
                        // number.
                        String tgl = array_orderh_tanggal.get(i).replaceAll("-","");
                        // Record layout: SFA|order|value|company|branch|order number plus
                        // date|customer, then 27 stored columns and |END; the details follow after
                        // '#'.
                        String feed = "SFA|order|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                + array_orderh_salesNomorOrder.get(i) + tgl + "|"
                                + x.encrypt(array_orderh_customerID.get(i),256) + "|"
                                + array_orderh_salesmanID.get(i) + "|"
                                + array_orderh_divisionID.get(i) + "|"
                                + array_orderh_tanggal.get(i) + "|"
                                + array_orderh_checkintime.get(i) + "|"
                                + array_orderh_holdtimeStart.get(i) + "|"
                                + array_orderh_holdtimeStop.get(i) + "|"
                                + array_orderh_checkouttime.get(i) + "|"
                                + array_orderh_isHold.get(i) + "|"
                                + array_orderh_lamakredit.get(i) + "|"
                                + array_orderh_customerName.get(i) + "|"
                                + array_orderh_address.get(i) + "|"
                                + array_orderh_latitudein.get(i) + "|"
                                + array_orderh_longitudein.get(i) + "|"
                                + array_orderh_latitudeout.get(i) + "|"
                                + array_orderh_longitudeout.get(i) + "|"
                                + array_orderh_deviceID.get(i) + "|"
                                + array_orderh_sudahPhoto.get(i) + "|"
                                + array_orderh_sudahBarcode.get(i) + "|"
                                + array_orderh_sudahNFC.get(i) + "|"
                                + array_orderh_kodeTC.get(i) + "|"
                                + array_orderh_orderType.get(i) + "|"
                                + array_orderh_discountNota.get(i) + "|"
                                + array_orderh_orderDeviance.get(i) + "|"
                                + array_orderh_isNOO.get(i) + "|"
                                + array_orderh_isRoutePlan.get(i) + "|"
                                + array_orderh_status.get(i) + "|"
                                + array_orderh_keterangan.get(i)+ "|END";

                        // selectorderd replaces the detail lists, so they must be read inside this
                        // iteration, before the next header loads its lines.
                        selectorderd(array_orderh_salesNomorOrder.get(i));
                        if (array_orderd_productID.size() > 0) {
                            for (int a = 0; a < array_orderd_productID.size(); a++) {
                                // Each detail goes in front of the ones already built, so details
                                // come out in reverse cursor order: lines A then B give
                                // 'B~END^A~END^'.
                                feed2 = ParameterUtil.getCompanyId() + "~" + ParameterUtil.getBranchId() + "~"
                                        + array_orderd_salesNomorOrder.get(a) + tgl + "~"
                                        + array_orderd_productID.get(a) + "~"
                                        + array_orderd_productName.get(a) + "~"
                                        + array_orderd_uom1.get(a) + "~"
                                        + array_orderd_uom2.get(a) + "~"
                                        + array_orderd_uom3.get(a) + "~"
                                        + array_orderd_uom4.get(a) + "~"
                                        + array_orderd_uom1qty.get(a) + "~"
                                        + array_orderd_uom2qty.get(a) + "~"
                                        + array_orderd_uom3qty.get(a) + "~"
                                        + array_orderd_uom4qty.get(a) + "~"
                                        + array_orderd_sellingPrice.get(a) + "~"
                                        + array_orderd_lineDiscount.get(a) + "~"
                                        + array_orderd_freeGood.get(a) + "~END^"
                                        + feed2;

                            }
                        }
                        // An order with no lines still gets a record, ending in '#' and CRLF.
                        feed = feed + "#" + feed2 + "\r\n";

                        isi_order  = isi_order + feed;
                    }

                } else{
                    suksesorder = "Order tidak ada data";
                }
                /* isi_order END */

                /* isi_retur */
                suksesretur = "";
                selectreturh();
                System.out.println("size SRO :" + array_returh_salesNomorRetur.size());

                if (array_returh_salesNomorRetur.size() > 0){
                    for (int i = 0 ; i < array_returh_salesNomorRetur.size() ; i++){
                        System.out.println("1" + array_returh_salesNomorRetur.get(i));
                        System.out.println("2" + array_returh_customerID.get(i));;
                        // A return is written only when it has lines; one without lines is skipped
                        // with no message, while suksesretur reports only the case of no headers
                        // at all.
                        selectreturd(array_returh_salesNomorRetur.get(i));
                        System.out.println("size SROD :" + array_returd_productID.size());
                        String feedr2 = "";
                        if (array_returd_productID.size() > 0) {
                            String tgl = array_returh_tanggal.get(i).replaceAll("-","");
                            String feedr = "SFA|retur|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                    + array_returh_salesNomorRetur.get(i) + tgl + "|"
                                    + x.encrypt(array_returh_customerID.get(i),256) + "|"
                                    + array_returh_salesmanID.get(i) + "|"
                                    + array_returh_divisionID.get(i) + "|"
                                    + array_returh_tanggal.get(i) + "|"
                                    + array_returh_checkintime.get(i) + "|"
                                    + array_returh_holdtimeStart.get(i) + "|"
                                    + array_returh_holdtimeStop.get(i) + "|"
                                    + array_returh_checkouttime.get(i) + "|"
                                    + array_returh_isHold.get(i) + "|"
                                    + array_returh_lamakredit.get(i) + "|"
                                    + array_returh_customerName.get(i) + "|"
                                    + array_returh_address.get(i) + "|"
                                    + array_returh_latitudein.get(i) + "|"
                                    + array_returh_longitudein.get(i) + "|"
                                    + array_returh_latitudeout.get(i) + "|"
                                    + array_returh_longitudeout.get(i) + "|"
                                    + array_returh_deviceID.get(i) + "|"
                                    + array_returh_sudahPhoto.get(i) + "|"
                                    + array_returh_sudahBarcode.get(i) + "|"
                                    + array_returh_sudahNFC.get(i) + "|"
                                    + array_returh_kodeTC.get(i) + "|"
                                    + array_returh_orderType.get(i) + "|"
                                    + array_returh_discountNota.get(i) + "|"
                                    + array_returh_status.get(i) + "|"
                                    + array_returh_keterangan.get(i)+ "|END";

                            for (int a = 0; a < array_returd_productID.size(); a++) {
                                feedr2 = ParameterUtil.getCompanyId() + "~" + ParameterUtil.getBranchId() + "~"
                                        + array_returd_salesNomorRetur.get(a) + tgl + "~"
                                        + array_returd_productID.get(a) + "~"
                                        + array_returd_productName.get(a) + "~"
                                        + array_returd_uom1.get(a) + "~"
                                        + array_returd_uom2.get(a) + "~"
                                        + array_returd_uom3.get(a) + "~"
                                        + array_returd_uom4.get(a) + "~"
                                        + array_returd_uom1qty.get(a) + "~"
                                        + array_returd_uom2qty.get(a) + "~"
                                        + array_returd_uom3qty.get(a) + "~"
                                        + array_returd_uom4qty.get(a) + "~"
                                        + array_returd_sellingPrice.get(a) + "~"
                                        + array_returd_lineDiscount.get(a) + "~"
                                        + array_returd_freeGood.get(a)+ "~END^"
                                        + feedr2;
                            }

                            feedr = feedr + "#" + feedr2 + "\r\n";

                            isi_retur = isi_retur + feedr;
                        }
                    }
                } else{
                    suksesretur = "Retur tidak ada data";
                }
                /* isi_retur END */

                /* isi_newcustomer */
                suksesnewcustomer = "";
                selectnewcustomer();
                System.out.println("size newcust :" + array_nc_customerID.size());
                if (array_nc_customerID.size() > 0) {
                    for (int i = 0 ; i < array_nc_customerID.size() ; i++){
                        String feednc = "SFA|newcustomer|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                + array_nc_deviceID.get(i) + "|"
                                + array_nc_salesmanID.get(i) + "|"
                                + array_nc_divisionID.get(i) + "|"
                                + array_nc_customerID.get(i) + "|"
                                + array_nc_customerName.get(i) + "|"
                                + array_nc_address.get(i) + "|"
                                + array_nc_cityName.get(i) + "|"
                                + array_nc_phone.get(i) + "|"
                                + array_nc_latitude.get(i) + "|"
                                + array_nc_longitude.get(i) + "|"
                                + array_nc_areaID.get(i) + "|"
                                + array_nc_subareaID.get(i) + "|"
                                + array_nc_channelID.get(i) + "|"
                                + array_nc_subchannelID.get(i) + "|"
                                + array_nc_groupID.get(i) + "|"
                                + array_nc_categoryID.get(i) + "|"
                                + array_nc_storeStatusID.get(i) + "|"
                                + array_nc_storeLocationID.get(i) + "|"
                                + array_nc_topID.get(i)
                                + "|END" + "\r\n";

                        isi_newcustomer = isi_newcustomer + feednc;
                    }
                } else{
                    suksesnewcustomer = "New Customer tidak ada data";
                }
                /* isi_newcustomer END */

                /* isi_rcrgps */
                suksesrcrgps = "";
                // The rcrgps section lists the stored coordinates of every customer of this
                // salesman, not only the visited ones.
                selectcustomer();
                System.out.println("size rcrgps :" + array_cust_customerID.size());
                if (array_cust_customerID.size() > 0) {
                    for (int i = 0 ; i < array_cust_customerID.size() ; i++){
                        String feedgps =
                                "SFA|rcrgps|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                        + array_cust_customerID.get(i) + "|"
                                        + array_cust_latitude.get(i) + "|"
                                        + array_cust_longitude.get(i)
                                        + "|END" + "\r\n";

                        isi_rcrgps = isi_rcrgps + feedgps;
                    }
                } else{
                    suksesrcrgps = "Record GPS tidak ada data";
                }
                /* isi_rcrgps END */

                /* isi_receivable */
                suksesreceivable = "";
                // Each amount goes through new BigDecimal(String), which throws for text that is
                // not a number. The outer catch then logs it, and no file is written, for any
                // section.
                selectreceivable();
                System.out.println("size rcv :" + array_rcv_documentType.size());
                if (array_rcv_documentType.size() > 0) {
                    for (int i = 0; i < array_rcv_documentType.size(); i++) {
                        String feedrcv =
                                "SFA|receivable|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                        + array_rcv_salesmanID.get(i) + "|"
                                        + array_rcv_deviceID.get(i) + "|"
                                        + array_rcv_documentType.get(i) + "|"
                                        + array_rcv_divisionID.get(i) + "|"
                                        + array_rcv_divisionName.get(i) + "|"
                                        + array_rcv_paymentDate.get(i) + "|"
                                        + array_rcv_remark.get(i) + "|"
                                        + array_rcv_documentNumber.get(i) + "|"
                                        + x.encrypt(array_rcv_customerID.get(i),256) + "|"
                                        + array_rcv_customerName.get(i) + "|"
                                        + df.format(new BigDecimal(array_rcv_amount.get(i))) + "|"
                                        + df.format(new BigDecimal(array_rcv_amountDue.get(i))) + "|"
                                        + df.format(new BigDecimal(array_rcv_cashPay.get(i))) + "|"
                                        + df.format(new BigDecimal(array_rcv_giroPay.get(i))) + "|"
                                        + array_rcv_giroNo.get(i) + "|"
                                        + array_rcv_giroBank.get(i) + "|"
                                        + array_rcv_giroDueDate.get(i) + "|"
                                        + df.format(new BigDecimal(array_rcv_giroValue.get(i))) + "|"
                                        + df.format(new BigDecimal(array_rcv_transfer.get(i))) + "|"
                                        + array_rcv_transferBank.get(i) + "|"
                                        + df.format(new BigDecimal(array_rcv_adjustment.get(i))) + "|"
                                        + array_rcv_adjustmentRemark.get(i) + "|"
                                        + df.format(new BigDecimal(array_rcv_returPay.get(i))) + "|"
                                        + array_rcv_collectionListDocNumber.get(i) + "|"
                                        + array_rcv_collectCounter.get(i) + "|"
                                        + array_rcv_status.get(i)
                                        + "|END" + "\r\n";

                        isi_receivable = isi_receivable + feedrcv;
                    }
                } else{
                    suksesreceivable = "Receivable tidak ada data";
                }
                /* isi_receivable END */

                /* isi_stock */
                suksesstock = "";
                // Stock records take the device ID and date from ParameterUtil, not from the
                // stored deviceID and dateStock.
                selectstock();
                System.out.println("size stock :" + ar_stock_productCode.size());
                if (ar_stock_productCode.size() > 0) {
                    for (int i = 0 ; i < ar_stock_productCode.size() ; i++) {
                        String feedstock =
                                "SFA|stock|value|" + ParameterUtil.getCompanyId() + "|" + ParameterUtil.getBranchId() + "|"
                                        + ParameterUtil.getDeviceId() + "|"
                                        + ar_stock_divisionID.get(i) + "|"
                                        + ar_stock_salesmanID.get(i) + "|"
                                        + ar_stock_customerID.get(i) + "|"
                                        + ar_stock_productCode.get(i) + "|"
                                        + ParameterUtil.getDatafeeddate() + "|"
                                        + ar_stock_qtyPcs.get(i) + "|"
                                        + "END" + "\r\n";

                        isi_stock = isi_stock + feedstock;
                    }
                } else{
                    suksesstock = "Stock tidak ada data";
                }
                /* isi_stock END */

                /* EOF */
                String isi_file = header + isi_order + isi_retur + isi_newcustomer + isi_rcrgps + isi_receivable + isi_stock;
                /* EOF END */


                File file;
                // The file goes to external storage under
                // getFolderPath()/NX2OUTPUT/<datafeeddate>.TXT. FileWriter replaces any file of
                // that name; if the folder does not exist, opening the writer fails and the
                // exception is logged.
                BufferedWriter writer;
                try {
                    file = new File(Environment.getExternalStorageDirectory(), ParameterUtil.getFolderPath()+"/NX2OUTPUT/" + ParameterUtil.getDatafeeddate() + ".TXT");
                    writer = new BufferedWriter(new FileWriter(file));
                    writer.write(isi_file);
                    writer.flush();
                    writer.close();
                    System.out.println("File " + ParameterUtil.getDatafeeddate() + ".txt berhasil dibuat");
                } catch (Exception ex) {
                    StringWriter sw = new StringWriter();
                    ex.printStackTrace(new PrintWriter(sw));
                    String stacktrace = sw.toString();
                    Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                }


            } catch (Exception ex) {
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
            }
            return null;
        }


        /**
         * Nothing to update when the task ends; the file is the only output.
         */
        @Override
        protected void onPostExecute(String file_url) {
        }

    }

    /**
     * Fetches the orders for this company, branch and device from ipkirim with action getnxorder,
     * stores them in temporderh and temporderd, and opens the downloadOrder screen. Reply layout
     * as parsed below: orders separated by '^', each 'header#details', header fields separated by
     * '~', detail lines by ';' and their fields by '~'.
     */
    class DownloadOrder extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SalesmanActivity.this);
            pDialog.setMessage("Connecting to server. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Downloading orders in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            try {
                // The temp tables are emptied before the request, so a failed download leaves them
                // empty.
                delete_Temp_orderH_orderD();
                ND6Parser parser = new ND6Parser();
                // Stays empty if the request throws; the code below then stores nothing and opens
                // no screen.
                String data_order = "";
                try {
                    data_order = parser.bacadariUrl("http://"+ ipkirim +"/nexdist/NexileDataInterchange?companyID="
                            +ParameterUtil.getCompanyId()
                            +"&branchID="+ParameterUtil.getBranchId()
                            +"&deviceID="+ParameterUtil.getDeviceId()
                            +"&action=getnxorder");
                } catch (Exception e1) {
                    Helper.pesan( SalesmanActivity.this, "Tidak berhasil mendownload data");
                }

                mydb = openOrCreateDatabase(DBNAME, 0, null);
                // An empty reply skips parsing, and the downloadOrder screen is not opened.
                if(!data_order.equals("")){
                    String[] arDataOrder = data_order.split("\\^");
                    // The loop covers indexes 0 to length-2, so it leaves out the last piece that
                    // split returned.
                    for(int x=0; x<arDataOrder.length-1; x++){
                        String[] ar_order = arDataOrder[x].split("#");
                        String[] ar_orderh = ar_order[0].split("\\~"); // orderh
                        String[] ar_orderd = null;
                        try{
                            // When the piece has no '#' part, reading ar_order[1] throws
                            // ArrayIndexOutOfBoundsException. It is caught here, so ar_orderd
                            // stays null and only the header is stored.
                            if(ar_order[1] != null || !ar_order[1].equals("")){
                                ar_orderd = ar_order[1].split("\\;"); // orderd
                            }
                        }catch(Exception e){
                            System.out.println("error di ar_order[1]");
                        }

                        // Header fields 2 to 25 fill the 24 columns in the listed order; fields 0
                        // and 1 are not stored. A header with fewer than 26 fields throws, and the
                        // outer catch ends the whole download: no later orders are stored and no
                        // screen opens.
                        mydb.execSQL("INSERT INTO temporderh (salesNomorOrder," +
                                "customerID,salesmanID,divisionID,tanggal,checkintime,holdtimeStart,holdtimeStop,checkouttime,isHold," +
                                "lamakredit,customerName,address,latitudein,longitudein,latitudeout,longitudeout,deviceID,sudahPhoto,sudahBarcode,sudahNFC,kodeTC,orderType,discountNota) VALUES(" +
                                "?,?,?,?," +
                                "?,?,?,?," +
                                "?,?,?,?," +
                                "?,?,?,?," +
                                "?,?,?,?," +
                                "?,?,?,?)",
                                new Object[]{
                                        ar_orderh[2], ar_orderh[3], ar_orderh[4], ar_orderh[5],
                                        ar_orderh[6], ar_orderh[7], ar_orderh[8], ar_orderh[9],
                                        ar_orderh[10], ar_orderh[11], ar_orderh[12], ar_orderh[13],
                                        ar_orderh[14], ar_orderh[15], ar_orderh[16], ar_orderh[17],
                                        ar_orderh[18], ar_orderh[19], ar_orderh[20], ar_orderh[21],
                                        ar_orderh[22], ar_orderh[23], ar_orderh[24], ar_orderh[25]});

                        if(ar_orderd != null){
                            for(int z=0; z<ar_orderd.length; z++){
                                // Detail fields 2 to 15 fill 14 columns; fields 2, 3 and 15 (order
                                // number, product, free-good flag) are the keys for the duplicate
                                // check.
                                String[] ar_orderd_details = ar_orderd[z].split("\\~");
                                // cekDataOrderd assigns the shared mydb field, so from the first
                                // detail line on, this loop's inserts go through the handle it
                                // opened.
                                cekDataOrderd(ar_orderd_details[3],ar_orderd_details[2],ar_orderd_details[15]);
                                if(flag == true){
                                    mydb.execSQL("INSERT INTO temporderd (salesNomorOrder,productID,productName,uom1,uom2,uom3,uom4,uom1qty,uom2qty,uom3qty,uom4qty,sellingPrice,lineDiscount,freeGood) VALUES" +
                                            "(?,?,?," +
                                            "?,?,?," +
                                            "?,?,?," +
                                            "?,?,?," +
                                            "?,?)",
                                            new Object[]{
                                                    ar_orderd_details[2], ar_orderd_details[3], ar_orderd_details[4],
                                                    ar_orderd_details[5], ar_orderd_details[6], ar_orderd_details[7],
                                                    ar_orderd_details[8], ar_orderd_details[9], ar_orderd_details[10],
                                                    ar_orderd_details[11], ar_orderd_details[12], ar_orderd_details[13],
                                                    ar_orderd_details[14], ar_orderd_details[15]});
                                }

                                // flag is reset after every line, so a duplicate skips only
                                // itself.
                                flag = true;
                            }
                        }
                    }
                    mydb.close();

                    // The screen is started from the background thread after all inserts, and only
                    // when the reply was not empty.
                    Intent intent = new Intent(SalesmanActivity.this, downloadOrder.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
            }
            return null;
        }


        /**
         * After completing background task
         * Dismiss the progress dialog after the orders were downloaded
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the orders were downloaded
            if (pDialog != null && pDialog.isShowing()) {
                // The dialog is cancelable and may already have been dismissed by the user, hence
                // the isShowing test.
                pDialog.dismiss();
            }
        }

    }

    /**
     * Sends each section to the data-interchange endpoint at ipkirim one record per request (stock
     * as one batched request), counts the order and return replies, uploads .jpg/.jpeg files, and
     * then shows a summary. Fields are joined with '~'; unlike CreateFile, customer IDs are sent
     * as stored and the record trailers differ.
     */
    class UploadDetails extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SalesmanActivity.this);
            pDialog.setMessage("Connecting to server. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

	 
		@Override
        protected String doInBackground(String... args) {
			String feed,feed2,tgl;
			// Same '#.##' format as CreateFile, used for the receivable amounts.
			DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

			//check send order
			suksesorder="";

			// selectorderh reloads the headers here, replacing whatever CreateFile or
			// NexCloudUploadDetails left in the shared lists.
			selectorderh();
			count_suksesorder=0;
			count_gagalordersudahimport=0;
			count_gagalorder=0;
            System.out.println("size SO :"+array_orderh_salesNomorOrder.size());
			// Without braces, the if controls only the for loop, and the later else belongs to
			// this if.
			if(array_orderh_salesNomorOrder.size()>0)
		    	 for(int i=0; i<array_orderh_salesNomorOrder.size();i++){
					 tgl=array_orderh_tanggal.get(i).toString().replaceAll("-","");
		    		 feed2="";
		    		 // Order fields: company~branch~order number plus date~customer~ and the 27
		    		 // stored columns, then ~END; details follow after '#'.
		    		 feed=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_orderh_salesNomorOrder.get(i).toString()+tgl+'~'+array_orderh_customerID.get(i).toString()+'~'+
			    		  array_orderh_salesmanID.get(i).toString()+'~'+array_orderh_divisionID.get(i).toString()+'~'+array_orderh_tanggal.get(i).toString()+'~'+array_orderh_checkintime.get(i).toString()+'~'+
			    		  array_orderh_holdtimeStart.get(i).toString()+'~'+array_orderh_holdtimeStop.get(i).toString()+'~'+array_orderh_checkouttime.get(i).toString()+'~'+
			    		  array_orderh_isHold.get(i).toString()+'~'+array_orderh_lamakredit.get(i).toString()+'~'+array_orderh_customerName.get(i).toString()+'~'+array_orderh_address.get(i).toString()+'~'+
			    		  array_orderh_latitudein.get(i).toString()+'~'+array_orderh_longitudein.get(i).toString()+'~'+array_orderh_latitudeout.get(i).toString()+'~'+array_orderh_longitudeout.get(i).toString()+'~'+
			    		  array_orderh_deviceID.get(i).toString()+'~'+array_orderh_sudahPhoto.get(i).toString()+'~'+array_orderh_sudahBarcode.get(i).toString()+'~'+array_orderh_sudahNFC.get(i).toString()+'~'+array_orderh_kodeTC.get(i).toString()+'~'+
						  array_orderh_orderType.get(i).toString()+'~'+  array_orderh_discountNota.get(i).toString()+'~'+array_orderh_orderDeviance.get(i).toString()+'~'+ array_orderh_isNOO.get(i).toString()+'~'+ array_orderh_isRoutePlan.get(i).toString()+'~'
						  +array_orderh_status.get(i).toString()+'~'+
			    		  array_orderh_keterangan.get(i).toString()+"~END";
				   selectorderd(array_orderh_salesNomorOrder.get(i).toString());
				   if (array_orderd_productID.size()>0)
				   for (int d=0; d<array_orderd_productID.size(); d++) {
					  // Detail lines end with '^' only, not '~END^' as in the file, and each is
					  // put in front of the earlier ones, so two lines A and B give 'B^A^'.
					  feed2 = ParameterUtil.getCompanyId() + "~" + ParameterUtil.getBranchId() + "~" + array_orderd_salesNomorOrder.get(d) + tgl + '~' +array_orderd_productID.get(d) + '~' +
							  array_orderd_productName.get(d) + '~' + array_orderd_uom1.get(d) + '~' + array_orderd_uom2.get(d) + '~' +
							  array_orderd_uom3.get(d) + '~' + array_orderd_uom4.get(d) + '~' + array_orderd_uom1qty.get(d) + '~' +
							  array_orderd_uom2qty.get(d) + '~' + array_orderd_uom3qty.get(d) + '~' + array_orderd_uom4qty.get(d) + '~' +
							  array_orderd_sellingPrice.get(d) + '~' + array_orderd_lineDiscount.get(d) + '~'+array_orderd_freeGood.get(d) + "^" + feed2;
				   }
				   feed = feed + "#" + feed2;

			    		  // A new SyncHttpClient for each record; post blocks until the reply
			    		  // arrives and runs the handler on this thread, so the counters are final
			    		  // before onPostExecute reads them.
			    		  SyncHttpClient client = new SyncHttpClient();
			    		  RequestParams param = new RequestParams();
			    		  param.put("action", "sendorder");
			    		  param.put("companyID",ParameterUtil.getCompanyId());
			    		  param.put("branchID", ParameterUtil.getBranchId());
			    		  param.put("deviceID", ParameterUtil.getDeviceId());
			    		  param.put("feed",feed );
			    		  
			    		  client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
			    				 
			    		    @Override
			    		    public void onSuccess(String response) {
					    		    if (response.length()>0) {
									    suksesorder=suksesorder+"\r\n"+response;
									    // The reply text decides the count: 'sudah disimpan' is a
									    // success, 'gagal disimpan sudah' an already-imported
									    // failure, anything else a failure. Empty replies and HTTP
									    // failures are not counted at all.
									    if (response.contains("sudah disimpan")) {
											count_suksesorder++;
										} else if (response.contains("gagal disimpan sudah")) {
											count_gagalordersudahimport++;
									    } else {
											count_gagalorder++;
										}
					    		    }
					    		    else
					    		    {
					    		    	runOnUiThread(new Runnable() {
					    		    		public void run() {
					    		    		    Toast.makeText(getApplicationContext(), "There is a problem while saving the answer", Toast.LENGTH_SHORT).show();
					    		     	      
					    		    		}
					    		    	});

					    		    }
								}

			    				@Override public void onFailure(int statusCode, Throwable error, String content) {

									if (statusCode == 404) {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();

											}
										});
									} else if (statusCode == 500) {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();

											}
										});
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Error Occured in Send Order\n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
														+ statusCode, Toast.LENGTH_LONG).show();

											}
										});

									}

								}
			    		  });
		    		} //for i
			else
			{
				suksesorder="Order tidak ada data yang dikirim";
			}

			//ckeck send retur
        	 suksesretur="";
			// The return counters are reset here; returns have only a success count and a failure
			// count.
			count_suksesretur=0;
			count_gagalretur=0;
        	 selectreturh();
			System.out.println("size SRO :"+array_returh_salesNomorRetur.size());

			 // Returns without lines are not sent, the same rule CreateFile applies.
			 if(array_returh_salesNomorRetur.size()>0)
		    	 for(int i=0; i<array_returh_salesNomorRetur.size();i++){
					 System.out.println("1"+array_returh_salesNomorRetur.get(i).toString());
					 System.out.println("2"+array_returh_customerID.get(i).toString());
					 selectreturd(array_returh_salesNomorRetur.get(i).toString());
					 if (array_returd_productID.size()>0)
					 {
						 feed2="";
						 tgl=array_returh_tanggal.get(i).toString().replaceAll("-","");
						 feed=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_returh_salesNomorRetur.get(i).toString()+tgl+'~'+array_returh_customerID.get(i).toString()+'~'+
				    		  array_returh_salesmanID.get(i).toString()+'~'+array_returh_divisionID.get(i).toString()+'~'+array_returh_tanggal.get(i).toString()+'~'+array_returh_checkintime.get(i).toString()+'~'+
				    		  array_returh_holdtimeStart.get(i).toString()+'~'+array_returh_holdtimeStop.get(i).toString()+'~'+array_returh_checkouttime.get(i).toString()+'~'+
				    		  array_returh_isHold.get(i).toString()+'~'+array_returh_lamakredit.get(i).toString()+'~'+array_returh_customerName.get(i).toString()+'~'+array_returh_address.get(i).toString()+'~'+
				    		  array_returh_latitudein.get(i).toString()+'~'+array_returh_longitudein.get(i).toString()+'~'+array_returh_latitudeout.get(i).toString()+'~'+array_returh_longitudeout.get(i).toString()+'~'+
							  array_returh_deviceID.get(i).toString()+'~'+array_returh_sudahPhoto.get(i).toString()+'~'+array_returh_sudahBarcode.get(i).toString()+'~'+array_returh_sudahNFC.get(i).toString()+'~'+array_returh_kodeTC.get(i).toString()+'~'+
							  array_returh_orderType.get(i).toString()+'~'+array_returh_discountNota.get(i).toString()+'~'+array_returh_status.get(i).toString()+'~'+array_returh_keterangan.get(i).toString()+"~END";
						 for (int d=0; d<array_returd_productID.size(); d++)
						 {
							feed2=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_returd_salesNomorRetur.get(d).toString()+tgl+'~'+array_returd_productID.get(d).toString()+'~'+
								  array_returd_productName.get(d).toString()+'~'+array_returd_uom1.get(d).toString()+'~'+array_returd_uom2.get(d).toString()+'~'+
								  array_returd_uom3.get(d).toString()+'~'+array_returd_uom4.get(d).toString()+'~'+array_returd_uom1qty.get(d).toString()+'~'+
								  array_returd_uom2qty.get(d).toString()+'~'+array_returd_uom3qty.get(d).toString()+'~'+array_returd_uom4qty.get(d).toString()+'~'+
								  array_returd_sellingPrice.get(d).toString()+'~'+array_returd_lineDiscount.get(d).toString()+'~'+array_returd_freeGood.get(d).toString()+"^"+feed2;
						 }
						 feed=feed+"#"+feed2;
						 SyncHttpClient client = new SyncHttpClient();
			    		 RequestParams param = new RequestParams();
			    		 param.put("action", "sendretur");
			    		 param.put("companyID",ParameterUtil.getCompanyId());
			    		 param.put("branchID", ParameterUtil.getBranchId());
			    		 param.put("deviceID", ParameterUtil.getDeviceId());
			    		 param.put("feed",feed );
			    		 client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
			    				 
			    		    @Override
			    		    public void onSuccess(String response) {
					    		    if (response.length()>0) {
									    suksesretur=suksesretur+"\r\n"+response;
									    if (response.contains("sudah disimpan")) {
											count_suksesretur++;
									    } else {
											count_gagalretur++;
										}
					    		    }
					    		    else
					    		    {
					    		    	runOnUiThread(new Runnable() {
					    		    		public void run() {
					    		    		    Toast.makeText(getApplicationContext(), "There is a problem while saving the answer", Toast.LENGTH_SHORT).show();

					    		    		}
					    		    	});

					    		    }
								}

			    				@Override public void onFailure(int statusCode, Throwable error, String content) {

									if (statusCode == 404) {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();

											}
										});
									} else if (statusCode == 500) {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();

											}
										});
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Error Occured in Send Retur\n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
														+ statusCode, Toast.LENGTH_LONG).show();

											}
										});

									}

								}
			    		  });
		    		}
		    	 }
			 else
			 {
				 suksesretur="Retur tidak ada data yang dikirim";
			 }

			//check new customer
    	    suksesnewcustomer="";
       	    selectnewcustomer();
            if(array_nc_customerID.size()>0)
        	  for(int i=0; i<array_nc_customerID.size();i++){
        		  // The new-customer feed has no '~END' trailer, and its replies are only
        		  // collected into suksesnewcustomer, not counted.
        		  feed=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_nc_deviceID.get(i).toString()+'~'+array_nc_salesmanID.get(i).toString()+'~'+
	    		  array_nc_divisionID.get(i).toString()+'~'+array_nc_customerID.get(i).toString()+'~'+array_nc_customerName.get(i).toString()+'~'+
	    		  array_nc_address.get(i).toString()+'~'+array_nc_cityName.get(i).toString()+'~'+array_nc_phone.get(i).toString()+'~'+
	    		  array_nc_latitude.get(i).toString()+'~'+array_nc_longitude.get(i).toString()+'~'+array_nc_areaID.get(i).toString()+'~'+
	    		  array_nc_subareaID.get(i).toString()+'~'+array_nc_channelID.get(i).toString()+'~'+array_nc_subchannelID.get(i).toString()+'~'+
	    		  array_nc_groupID.get(i).toString()+'~'+array_nc_categoryID.get(i).toString()+'~'+array_nc_storeStatusID.get(i).toString()+'~'+
	    		  array_nc_storeLocationID.get(i).toString()+'~'+array_nc_topID.get(i).toString();
        		  SyncHttpClient client = new SyncHttpClient();
	        	  RequestParams param = new RequestParams();
	        	  param.put("action", "sendnewcustomer");
	        	  param.put("companyID",ParameterUtil.getCompanyId());
	        	  param.put("branchID", ParameterUtil.getBranchId());
	        	  param.put("deviceID", ParameterUtil.getDeviceId());
				  param.put("feed",feed );
		    		  
		    	  client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
		    				 
		    		    @Override
		    		    public void onSuccess(String response) {
	    		    		if (response.length()>0) {
							   suksesnewcustomer=suksesnewcustomer+"\r\n"+response;
	    		    		   
	    		    		}
	    		    		else
	    		    		{
		    		    		runOnUiThread(new Runnable() {
		    		    		     public void run() {
		    		    		    	   Toast.makeText(getApplicationContext(), "There is a problem while sending data", Toast.LENGTH_SHORT).show();
		    		    			 }
		    		    	     });
	    		    		 
	    		    		}
  		    		  }
		    	    @Override public void onFailure(int statusCode, Throwable error, String content) {
						if (statusCode == 404) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();

								}
							});
						} else if (statusCode == 500) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();

								}
							});
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Error Occured in Send New Customer \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
											+ statusCode, Toast.LENGTH_LONG).show();

								}
							});

						}

					}
			});

             }//for

            else
            {
            	suksesnewcustomer="New Customer tidak ada data yang dikirim";
            }

	//check send rcr GPS
		 suksesrcrgps="";
    	 // Sends the same customer list CreateFile wrote as rcrgps records, one request per
    	 // customer, with company~branch~customer~lat~long.
    	 selectcustomer();
         if(array_cust_customerID.size()>0)
           	  for(int i=0; i<array_cust_customerID.size();i++){
           		  feed=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_cust_customerID.get(i).toString()+'~'+array_cust_latitude.get(i).toString()+'~'+
                    array_cust_longitude.get(i).toString();
           		  
           		  SyncHttpClient client = new SyncHttpClient();
   	        	  RequestParams param = new RequestParams();
   	        	  param.put("action", "sendrcrgps");
   	        	  param.put("companyID",ParameterUtil.getCompanyId());
   	        	  param.put("branchID", ParameterUtil.getBranchId());
   	        	  param.put("deviceID", ParameterUtil.getDeviceId());
				  param.put("feed",feed );
   		    		  
   		    	  client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
   		    				 
   					@Override
   					public void onSuccess(String response) {
   						if (response.length()>0) {
   					    	suksesrcrgps=suksesrcrgps+"\r\n"+response;
   						} else
   						{
   							runOnUiThread(new Runnable() {
   			    		    	public void run() {
   			    		    		Toast.makeText(getApplicationContext(), "There is a problem while sending data", Toast.LENGTH_SHORT).show();
   			    		     	}
   			    		    });
   						}
   					}

   					@Override public void onFailure(int statusCode, Throwable error, String content) {
						if (statusCode == 404) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();

								}
							});
						} else if (statusCode == 500) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();

								}
							});
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Error Occured in Send RCRGPS \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
											+ statusCode, Toast.LENGTH_LONG).show();

								}
							});

						}

					}
   		    	  });
   		    	  
   		      }//for
         else
         {
        	suksesrcrgps="Record GPS tidak ada data yang dikirim";
         }
    
	    //check send receivable 
               suksesreceivable="";
               selectreceivable();
               if(array_rcv_documentType.size()>0)
           	  for(int i=0; i<array_rcv_documentType.size();i++){
           		  // Receivable fields in the same order as in the file, with the customer ID
           		  // unchanged and amounts formatted by df. A value new BigDecimal cannot parse
           		  // throws out of doInBackground.
           		  feed=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_rcv_salesmanID.get(i).toString()+'~'+array_rcv_deviceID.get(i).toString()+'~'+
                   array_rcv_documentType.get(i).toString()+'~'+array_rcv_divisionID.get(i).toString()+'~'+array_rcv_divisionName.get(i).toString()+'~'+
                   array_rcv_paymentDate.get(i).toString()+'~'+array_rcv_remark.get(i).toString()+'~'+array_rcv_documentNumber.get(i).toString()+'~'+
                   array_rcv_customerID.get(i).toString()+'~'+array_rcv_customerName.get(i).toString()+'~'+
                   df.format(new BigDecimal(array_rcv_amount.get(i).toString()))+'~'+
				   df.format(new BigDecimal(array_rcv_amountDue.get(i).toString()))+'~'+
				   df.format(new BigDecimal(array_rcv_cashPay.get(i).toString()))+'~'+
				   df.format(new BigDecimal(array_rcv_giroPay.get(i).toString()))+'~'+array_rcv_giroNo.get(i).toString()+'~'+array_rcv_giroBank.get(i).toString()+'~'+
				   array_rcv_giroDueDate.get(i).toString()+'~'+
				   df.format(new BigDecimal(array_rcv_giroValue.get(i).toString()))+'~'+
				   df.format(new BigDecimal(array_rcv_transfer.get(i).toString()))+'~'+array_rcv_transferBank.get(i).toString()+'~'+
				   df.format(new BigDecimal(array_rcv_adjustment.get(i).toString()))+'~'+array_rcv_adjustmentRemark.get(i).toString()+'~'+
				   df.format(new BigDecimal(array_rcv_returPay.get(i).toString()))+'~'+array_rcv_collectionListDocNumber.get(i).toString()+'~'+array_rcv_collectCounter.get(i).toString()+'~'+array_rcv_status.get(i).toString()
           		  +"~END";
				  SyncHttpClient client = new SyncHttpClient();
        		  RequestParams param = new RequestParams();
	        	  param.put("action", "sendreceivable");
	        	  param.put("companyID",ParameterUtil.getCompanyId());
	        	  param.put("branchID", ParameterUtil.getBranchId());
	        	  param.put("deviceID", ParameterUtil.getDeviceId());
				  param.put("feed",feed );
		    		  
		    	  client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
		    				 
		    		    @Override
		    		    public void onSuccess(String response) {
        					    if (response.length()>0) {
    		    		    		   suksesreceivable=suksesreceivable+"\r\n"+response;
    		    		    		   
					    		}
	    					    else
					    		{
					    			runOnUiThread(new Runnable() {
					    		    	public void run() {
					    		    		Toast.makeText(getApplicationContext(), "There is a problem while sending the data", Toast.LENGTH_SHORT).show();
					    		        }
					    		    });
					    		}
		    		  		}
	    	    @Override public void onFailure(int statusCode, Throwable error, String content) {
					if (statusCode == 404) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();

							}
						});
					} else if (statusCode == 500) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();

							}
						});
					} else {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "Error Occured in Send Receivable\n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
										+ statusCode, Toast.LENGTH_LONG).show();

							}
						});

					}

				}

		    	});
		
           	  }//for
            else
            {
            	suksesreceivable="Receivable tidak ada data yang dikirim";
            }
		 //check Stok
		suksesstock="";
		// feed is reused to collect the stock batch, so it is reset first; otherwise the batch
		// would start with the last receivable record.
		feed="";
		selectstock();
		 System.out.println("size stock :"+ar_stock_productCode.size());

		 // All stock rows go in one request, each ending in '~END^': two rows give
		 // 'r1~END^r2~END^'.
		 if(ar_stock_productCode.size()>0) {
		 	for(int i=0;i<ar_stock_productCode.size();i++){
				// The date is always getDatafeeddate, so every row in the batch carries the same
				// date.
				feed = feed + ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+ ParameterUtil.getDeviceId()+
						"~"+ar_stock_divisionID.get(i).toString()+"~"+ar_stock_salesmanID.get(i).toString()+"~"+
						ar_stock_customerID.get(i).toString()+"~"+ar_stock_productCode.get(i).toString()+"~"+
						ParameterUtil.getDatafeeddate()+"~"+ar_stock_qtyPcs.get(i).toString()+
						"~END^";
			}
		 SyncHttpClient client = new SyncHttpClient();
		 RequestParams param = new RequestParams();
		 param.put("action", "sendstock");
		 param.put("companyID",ParameterUtil.getCompanyId());
		 param.put("branchID", ParameterUtil.getBranchId());
		 param.put("deviceID", ParameterUtil.getDeviceId());
		 param.put("feed",feed);
		 client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
			 @Override
			 public void onSuccess(String response) {
				 if (response.length()>0) {
					 suksesstock=suksesstock+"\r\n"+response;
				 } else
				 {
					 runOnUiThread(new Runnable() {
						 public void run() {
							 Toast.makeText(getApplicationContext(), "There is a problem while saving the answer", Toast.LENGTH_SHORT).show();
						 }
					 });
				 }
			 }

			 @Override public void onFailure(int statusCode, Throwable error, String content) {
				 if (statusCode == 404) {
					 runOnUiThread(new Runnable() {
						 public void run() {
							 Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
						 }
					 });
				 } else if (statusCode == 500) {
					 runOnUiThread(new Runnable() {
						 public void run() {
							 Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
						 }
					 });
				 } else {
					 runOnUiThread(new Runnable() {
						 public void run() {
							 Toast.makeText(getApplicationContext(), "Error Occured Send Customer Stock\n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
									 + statusCode, Toast.LENGTH_LONG).show();
						 }
					 });

				 }

			 }
		 });
		 } else {
			 suksesstock="Stock tidak ada data yang dikirim";
		 }
		 // Sending Images
		 try {
			 // Images are read from NX2OUTPUT directly under the external storage root. listFiles
			 // returns null when that folder is missing, which leads to the 'No image found'
			 // message.
			 String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			 String targetPath = ExternalStorageDirectoryPath + "/NX2OUTPUT/";
			 Log.d("asdasd", "targetpath:" +targetPath);

			 File targetDirector = new File(targetPath);
			 File[] files = targetDirector.listFiles();
			 if (files != null && files.length > 0) {
				 for (File file : files) {
					 String imgPath = file.getAbsolutePath();
					 String[] fileNameSegments = imgPath.split("/");
					 String fileName = fileNameSegments[fileNameSegments.length -1];

					 Log.d("asdasda","imagePath:" +imgPath);
					 // endsWith is case-sensitive, so 'photo.JPG' is skipped; each matching file
					 // starts its own encode-and-upload task.
					 if (fileName.endsWith("." + "jpeg") || fileName.endsWith("." + "jpg")) {
						 encodeImagetoString(imgPath, fileName);
					 }
				 }
			 } else {
				 Log.d("asdasd", "empty");
				 runOnUiThread(new Runnable() {
					 public void run() {
						 Toast.makeText(SalesmanActivity.this, "No image found", Toast.LENGTH_LONG).show();
					 }
				 });
			 }

		 } catch (Exception e) {
			 final StringWriter sw = new StringWriter();
			 e.printStackTrace(new PrintWriter(sw));
			 final String stacktrace = sw.toString();
			 Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
		 }

		 return null;
            }

           

        @Override
        protected void onPostExecute(String file_url) {

            // The counters and sukses texts read below are already complete, because every post in
            // doInBackground was synchronous.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // Plan and Actual come from countTargetCall and countActualCall, and Eff Call is the
            // number of order numbers sorderhwhere returns. These queries run on the UI thread.
            ArrayList<String> sOrderHWhere = sorderhwhere();
            int plan = countTargetCall();
            int act = countActualCall();

            String dialog = "Plan Call : " + plan
                    + "\r\nActual Call : " + act
                    + "\r\nEff Call : " + sOrderHWhere.size()
                    + "\r\nOrder sukses dikirim : " + count_suksesorder
                    + "\r\n"
                    + Html.fromHtml("<font color='#ff0000'>Order gagal sudah import : "+count_gagalordersudahimport+"</font>")
                    + "\r\n"
                    + Html.fromHtml("<font color='#ff0000'>Order gagal dikirim : "+count_gagalorder+"</font>")
                    + "\r\nRetur sukses dikirim : " + count_suksesretur
                    + "\r\nRetur gagal dikirim : " + count_gagalretur;

            // The server replies of every section are appended after the counts, each section's
            // text on a new line.
            dialog+="\r\n"+suksesorder;
            dialog+="\r\n"+suksesretur;
            dialog+="\r\n"+suksesnewcustomer;
            dialog+="\r\n"+suksesreceivable;
            dialog+="\r\n"+suksesrcrgps;
            dialog+="\r\n"+suksesstock;

            try{
                new AlertDialog.Builder(SalesmanActivity.this)
                        .setTitle("Send Data")
                        .setMessage(dialog)
                        .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        }
                        ).show();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds a two-part feed for the address from ParameterUtil.getIpnexcloud(): a summary of call
     * counts, line count, GPS reading and target, then '|', then one '^'-terminated record per
     * route-plan order with customer, SKU count, gross amount divided by 1.1, and the check-in
     * coordinates and times.
     */
    class NexCloudUploadDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            suksesnexcloud = "";
            String  feedorderh = "", feedactualcall = "",target = "";
            int int_tot_line = 0;

            // The line total sums paid lines over the orders sorderhwhere returns: two orders with
            // 3 and 2 paid lines give 5.
            ArrayList<String> orderh = sorderhwhere();
            for(int x=0; x<orderh.size();x++){
                ArrayList<String> products = sorderdwhere(orderh.get(x));
                int_tot_line += products.size();
            }

            mydb = openOrCreateDatabase(DBNAME, 0, null);
            // target keeps the value of the last matching salesman row, or stays empty if none
            // matches.
            Cursor c = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
                    new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()),
                            String.valueOf(ParameterUtil.getSalesmanDivision())});
            Integer idx_target = c.getColumnIndex("target");
            if (c.moveToFirst()) {
                do {
                    target = c.getString(idx_target);
                } while (c.moveToNext());
            }
            c.close();

            // target call ~ actual call ~ order count ~ order line count ~ latitude ~ longitude ~ target
            feedactualcall = countTargetCall()+"~"+countActualCall()+"~"+orderh.size()+"~"+int_tot_line+"~"+string_lat+"~"+string_long+"~"+target+"~END";


            // selectorderhdivision replaces the shared array_orderh_* lists with route-plan,
            // non-NOO orders before the loop reads them.
            selectorderhdivision();
            if(array_orderh_salesNomorOrder.size() > 0){
                for(int i =0; i<array_orderh_salesNomorOrder.size(); i++) {

                    // countSkuSold is independent, but perhitunganDiskon must follow selectOrderd2
                    // because it reads the lists that call fills.
                    int skuSold = countSkuSold(array_orderh_salesNomorOrder.get(i));
                    selectOrderd2(array_orderh_salesNomorOrder.get(i));
                    perhitunganDiskon();
                    System.out.println("Isi skuSold Nexcloud  :" + skuSold);
                    System.out.println("Isi grossAmount Nexcloud  :" + new BigDecimal(tot_pembelian1 / 1.1));

                    // tot_pembelian1 / 1.1 is wrapped in new BigDecimal(double), which prints the
                    // exact binary value: 33000 / 1.1 is close to 30000 but may print with many
                    // digits. Each record goes in front of the earlier ones, so the last order
                    // comes first.
                    feedorderh = array_orderh_customerID.get(i) + "~" + skuSold + "~" + (new BigDecimal(tot_pembelian1 / 1.1)) + "~" + array_orderh_latitudein.get(i) + "~" + array_orderh_longitudein.get(i) + "~" + array_orderh_checkintime.get(i) + "~" + array_orderh_checkouttime.get(i) + "~END^" + feedorderh;
                }
            }



            // '|' joins the summary and the orders; with no orders, the feed ends right after '|'.
            String feednxc = feedactualcall+"|"+feedorderh;
            System.out.println("FeedNexCloud : "+feednxc);
            System.out.println("principalID : "+ParameterUtil.getPrincipalID());
            System.out.println("distributorID : "+ParameterUtil.getDistributorID());
            System.out.println("salesmanID : "+ParameterUtil.getSalesmanId());
            System.out.println("datafeeddate : "+ParameterUtil.getDatafeeddate());

            // lanjutkan utk upload ke nex cloud
            SyncHttpClient client = new SyncHttpClient();
            RequestParams param = new RequestParams();
            param.put("action", "sendactualcall");
            param.put("principalID", ParameterUtil.getPrincipalID());
            param.put("distributorID", ParameterUtil.getDistributorID());
            param.put("salesmanID", ParameterUtil.getSalesmanId());
            param.put("datafeeddate", ParameterUtil.getDatafeeddate());
            param.put("feed", feednxc);
            client.post("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange", param,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            Log.d("asdasd", "Response:|" + response + "|");
                            if (response.length() > 0) {
                                suksesnexcloud += "\r\n" +response;
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, Throwable error, String content) {
                            System.out.println("StatusCode :" + statusCode);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(),
                                            "There is a problem while sending data to NexCloud",
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            String txt = "" + suksesnexcloud;
            System.out.println("Isi suksesnexcloud : " + txt);
        }

    }

    /**
     * Checks the checkconnectionnexcloud action on ipkirim and, when the reply contains 'OK',
     * starts NexCloudUploadDetails.
     */
    class CheckConnectionNexCloud extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            ND6Parser parser = new ND6Parser();
            datakoneksinexcloud = parser.bacadariUrl("http://" + ipkirim + "/DataInterchange?action=checkconnectionnexcloud");
            System.out.println("isi:" + datakoneksinexcloud);
            return null;
        }

        @Override
        protected void onPostExecute(String url) {
            {
                try {


                    // onPostExecute already runs on the UI thread, so runOnUiThread executes the
                    // block at once. A reply without 'OK' does nothing; the catch runs only if the
                    // test itself throws.
                    if (datakoneksinexcloud.contains("OK")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Helper.pesan(SalesmanActivity.this, "Creating Connection to Server");
                                new NexCloudUploadDetails().execute();
                            }
                        });

                    }
                }catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Helper.pesan(SalesmanActivity.this, "Cannot Connect to Server");
                        }
                    });
                }
            }
        }
    }


    // connection Local

    class CheckConnectionOrder2 extends AsyncTask<String, String, String> {

        /**
         * Local-address fallback for downloads, started by CheckConnectionOrder when its check
         * throws. It uses pDialog2, so its dialog does not replace pDialog.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(SalesmanActivity.this);
            pDialog2.setMessage("Checking Connection to Local. Please wait...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(true);
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            System.out.println("Ip local:"+ParameterUtil.getIplocal());

            ND6Parser parser = new ND6Parser();
            // ipkirim is switched to the local address before the check, so it stays local for the
            // DownloadOrder started from onPostExecute.
            ipkirim = ParameterUtil.getIplocal();
            datakoneksi = parser.bacadariUrl("http://" + ipkirim + "/nexdist/NexileDataInterchange?action=checkconnection");
            System.out.println("isiKoneksi2:" + datakoneksi);
            return null;
        }

        @Override
        protected void onPostExecute(String url) {

            if (pDialog2 != null && pDialog2.isShowing()) {
                pDialog2.dismiss();
            }

            try {
                if (datakoneksi.contains("OK")) {

                    runOnUiThread(new Runnable() {

                        @Override

                        public void run() {

                            Helper.pesan(SalesmanActivity.this, "Creating Connection to Server Local");
                            ipkirim = ParameterUtil.getIplocal();
                            new DownloadOrder().execute();

                        }

                    });


                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Helper.pesan(SalesmanActivity.this, "Cannot Connect to Server Local");
                    }
                });
            }
        }

    }


    /**
     * Server-address check for downloads: a reply containing 'OK' starts DownloadOrder, an
     * exception reports the failure and starts CheckConnectionOrder2, and any other reply only
     * closes the dialog.
     */
    class CheckConnectionOrder extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SalesmanActivity.this);
            pDialog.setMessage("Checking Connection. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            ND6Parser parser = new ND6Parser();
            // Resets ipkirim to the server address each time, replacing a local address left by an
            // earlier fallback.
            ipkirim = ParameterUtil.getIpServer();
            datakoneksi = parser.bacadariUrl("http://" + ipkirim + "/nexdist/NexileDataInterchange?action=checkconnection");
            System.out.println("isi:" + datakoneksi);
            return null;
        }

        @Override
        protected void onPostExecute(String url) {

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }


            System.out.println("isi3:" + datakoneksi);
            try {
                if (datakoneksi.contains("OK")) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Helper.pesan(SalesmanActivity.this, "Creating Connection to Server");
                            new DownloadOrder().execute();
                        }
                    });


                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Helper.pesan(SalesmanActivity.this, "Cannot Connect to Server");
                        new CheckConnectionOrder2().execute();

                    }
                });
            }
        }
    }


    /**
     * Server-address check before UploadDetails; when the check throws, it falls back to
     * CheckConnection2 only if a local IP is configured.
     */
    class CheckConnection extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SalesmanActivity.this);
            pDialog.setMessage("Checking Connection. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            ND6Parser parser = new ND6Parser();
            ipkirim = ParameterUtil.getIpServer();
            datakoneksi = parser.bacadariUrl("http://" + ipkirim + "/nexdist/NexileDataInterchange?action=checkconnection");
            System.out.println("isi:" + datakoneksi);
            return null;
        }

        @Override
        protected void onPostExecute(String url) {

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }


            System.out.println("isi3:" + datakoneksi);
            try {
                if (datakoneksi.contains("OK")) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Helper.pesan(SalesmanActivity.this, "Creating Connection to Server");
                            new UploadDetails().execute();
                        }
                    });


                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Helper.pesan(SalesmanActivity.this, "Cannot Connect to Server");
                        try{
                            // A non-empty getIplocal starts the local check; otherwise the user is
                            // told that the local IP is not set.
                            if(!ParameterUtil.getIplocal().equals("")){
                                new CheckConnection2().execute();
                            }
                            else{
                                Helper.pesan(SalesmanActivity.this, "IP Local belum diisi");
                            }
                        }
                        catch(Exception error){
                            StringWriter sw = new StringWriter();
                            error.printStackTrace(new PrintWriter(sw));
                            String stacktrace = sw.toString();
                            Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                        }
                    }
                });
            }
        }
    }



    /**
     * Local-address check before UploadDetails. It sets ipkirim to the local IP in doInBackground
     * and again right before starting the upload.
     */
    class CheckConnection2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(SalesmanActivity.this);
            pDialog2.setMessage("Checking Connection to Local. Please wait...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(true);
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            System.out.println("Ip local:"+ParameterUtil.getIplocal());

            ND6Parser parser = new ND6Parser();
            ipkirim = ParameterUtil.getIplocal();
            datakoneksi = parser.bacadariUrl("http://" + ipkirim + "/nexdist/NexileDataInterchange?action=checkconnection");
            System.out.println("isiKoneksi2:" + datakoneksi);
            return null;
        }

        @Override
        protected void onPostExecute(String url) {

            if (pDialog2 != null && pDialog2.isShowing()) {
                pDialog2.dismiss();
            }

            try {
                if (datakoneksi.contains("OK")) {

                    runOnUiThread(new Runnable() {

                        @Override

                        public void run() {

                            Helper.pesan(SalesmanActivity.this, "Creating Connection to Server Local");
                            ipkirim = ParameterUtil.getIplocal();
                            new UploadDetails().execute();

                        }

                    });


                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Helper.pesan(SalesmanActivity.this, "Cannot Connect to Server Local");
                    }
                });
            }
        }

    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem
         * runs only when the manager has no fragment for a page yet, and the arguments reflect the
         * fields at that moment.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every page gets the same four identity values from onCreate; pages 2 to 4 share
            // SalesmanFragment3 and differ only in the type argument LW, TW or MTD.
            Fragment fragment = null;
            Bundle data = new Bundle();
            data.putString("deviceID", deviceID);
            data.putString("salesmanID", salesmanID);
            data.putString("divisionID", divisionID);
            data.putString("salesmanName", salesmanName);
            switch (position) {
                case 0:
                    fragment = new SalesmanFragment1();
                    fragment.setArguments(data);
                    break;
                case 1:
                    fragment = new SalesmanFragment2();
                    fragment.setArguments(data);
                    break;
                case 2:
                    fragment = new SalesmanFragment3();
                    data.putString("type", "LW");
                    fragment.setArguments(data);
                    break;
                case 3:
                    fragment = new SalesmanFragment3();
                    data.putString("type", "TW");
                    fragment.setArguments(data);
                    break;
                case 4:
                    fragment = new SalesmanFragment3();
                    data.putString("type", "MTD");
                    fragment.setArguments(data);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle: a position outside 0 to 4 gets a
            // null fragment and a null title.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Summary";
                case 1:
                    return "Performance";
                case 2:
                    return "Chart Last Week";
                case 3:
                    return "Chart This Week";
                case 4:
                    return "Chart MTD";
            }
            return null;
        }
    }
}
