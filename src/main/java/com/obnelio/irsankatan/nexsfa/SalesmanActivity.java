package com.obnelio.irsankatan.nexsfa;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import com.mikepenz.materialdrawer.Drawer;
import java.util.ArrayList;

public class SalesmanActivity extends AppCompatActivity {
    /**
     * Every list field in this class is created when the activity is constructed, so none of them
     * is ever null. They are only empty until filled.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private NoSwipeViewPager mViewPager;

    /**
     * Static, so one instance is shared by every SalesmanActivity and lives as long as the class
     * stays loaded, not just one activity.
     */
    private static dotthree dot3 = new dotthree();


    private String salesmanID;
    private String salesmanName;
    private String divisionID;
    private String deviceID;

    private ProgressDialog pDialog;
    private ProgressDialog pDialog2;


    /**
     * Not final, so any code in the class can point later database opens at a different name.
     */
    private String DBNAME = "db_nexsfa";
    private Bitmap bitmap;

    /**
     * Public and static, so any class can read or overwrite it and the value survives the activity
     * being recreated. It starts at 0.0 until something assigns it.
     */
    public static double tot_pembelian1;

    private ArrayList<String> array_customerID_belumorder = new ArrayList<String>();
    private ArrayList<String> array_customerID_belumcheckout = new ArrayList<String>();

    /**
     * Null until the drawer is built, so anything that touches it earlier must check for null.
     */
    private Drawer result = null;
    /**
     * Starts true for every new activity instance and is not carried across instances.
     */
    private boolean flag = true;

    private String suksesorder;
    private String suksesretur;
    private String suksesnewcustomer;
    private String suksesrcrgps;
    private String suksesstock;
    private String suksesnexcloud;
    private String suksesreceivable;

    private SQLiteDatabase mydb;


    /**
     * These three start as empty strings rather than null, so string calls on them before
     * assignment will not throw.
     */
    String datakoneksi = "";
    String ipkirim = "";
    String term_of_payment = "";

    /**
     * Unlike the strings above, these start as null until assigned.
     */
    String string_lat;
    String string_long;


    /**
     * These counters are instance fields starting at zero, so a recreated activity begins counting
     * again from zero.
     */
    private int count_suksesorder = 0;
    private int count_suksesretur = 0;
    private int count_gagalorder = 0;
    private int count_gagalretur = 0;
    private int count_gagalordersudahimport = 0;

    //KUMPULIN DATA ORDER/////////////////////////////////////
    ArrayList<String> array_orderh_salesNomorOrder = new ArrayList<String>();
    /**
     * Each column of an order header is its own list. Code that reads one header by index depends
     * on every list in this group having the same length and order, so every add or remove must
     * touch all of them together.
     */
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
     * Order details are kept in lists separate from the headers. salesNomorOrder is the only
     * column the detail group shares with the header group, so it is the only way to match a
     * detail row to its header.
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
     * The retur header group has the order header columns except orderDeviance, isNOO and
     * isRoutePlan. Code copied from the order side that reads those columns has no matching list
     * here.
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
     * The retur details use salesNomorRetur to match their header, while the temporary retur lists
     * below call the same column salesNomorOrder. Searching by either name alone will miss the
     * other group.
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
     * New customer columns are also parallel lists. A row is the same index across all of them.
     */
    ArrayList<String> array_nc_salesmanID = new ArrayList<String>();
    ArrayList<String> array_nc_divisionID = new ArrayList<String>();
    ArrayList<String> array_nc_customerID = new ArrayList<String>();
    ArrayList<String> array_nc_customerName = new ArrayList<String>();
    ArrayList<String> array_nc_address = new ArrayList<String>();
    ArrayList<String> array_nc_cityName = new ArrayList<String>();
    ArrayList<String> array_nc_phone = new ArrayList<String>();
    ArrayList<String> array_nc_latitude = new ArrayList<String>();
    /**
     * This group spells the column longitude. The temporary new customer and rcrgps groups spell
     * it longtitude, so a search for one spelling will miss the other.
     */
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
     * Stock rows are also split across parallel lists and read by index. The quantity is held as
     * text, like every other column here, so it must be parsed before any arithmetic.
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
     * These three lists hold one customer location per index.
     */
    ArrayList<String> array_cust_latitude = new ArrayList<String>();
    ArrayList<String> array_cust_longitude = new ArrayList<String>();

    //KUMPULIN DATA CUSTOMER ///////////////////////////////////

    //KUMPULIN DATA RECEIVABLE///////////////////////////////////
    ArrayList<String> array_rcv_salesmanID = new ArrayList<String>();
    /**
     * This receivable group has 26 columns. The temporary receivable group further down stops
     * after amountDue, so only the first twelve columns have a temporary counterpart.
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
     * These product lists, together with the uom, quantity and price lists below, are indexed
     * alike. The entry at position i in each list belongs to the same product.
     */
    ArrayList<String> ar_prod_name = new ArrayList<String>();
    ArrayList<String> ar_prod_packaging = new ArrayList<String>();
    ArrayList<String> ar_prod_freegood = new ArrayList<String>();

    /**
     * There are four unit-of-measure levels, each with a name list and a matching quantity list.
     */
    ArrayList<String> ar_uom1 = new ArrayList<String>();
    ArrayList<String> ar_uom2 = new ArrayList<String>();
    ArrayList<String> ar_uom3 = new ArrayList<String>();
    ArrayList<String> ar_uom4 = new ArrayList<String>();

    ArrayList<String> ar_qtyuom1 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom2 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom3 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom4 = new ArrayList<String>();

    ArrayList<String> ar_selling_price = new ArrayList<String>();
    /**
     * There are conversion lists from levels 1, 2 and 3 to level 4 only. Changing from one upper
     * level to another has to go through level 4.
     */
    ArrayList<String> ar_coversetion1to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion2to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion3to4 = new ArrayList<String>();
    /**
     * Prices before and after discount sit in separate lists next to the discount itself.
     * ar_diskonpersenataurupiah sits beside them, so all four must stay aligned by index.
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
    /**
     * The temporary order header lists mirror the array_orderh_ group column for column, so a
     * column added to one group needs a matching list in the other.
     */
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
    /**
     * These temporary detail lists mirror the array_orderd_ group with the same fourteen columns.
     */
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
    /**
     * Mirrors the array_returh_ columns, but the key list is named salesNomorOrder rather than
     * salesNomorRetur.
     */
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
    /**
     * Mirrors the array_nc_ group with the same nineteen columns, apart from the longtitude
     * spelling.
     */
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
    /**
     * These three lists carry one customer ID and its coordinates per index, matching the
     * array_cust_ group.
     */
    ArrayList<String> ar_rcrgps_latitude = new ArrayList<String>();
    ArrayList<String> ar_rcrgps_longtitude = new ArrayList<String>();
    ///TEMP VARIABEL RCRGPS

    ///TEMP VARIABEL RECEIVABLE
    ArrayList<String> ar_rcv_salesmanID = new ArrayList<String>();
    /**
     * Only the first twelve receivable columns are mirrored here. The payment, giro, transfer,
     * adjustment and status columns have no temporary list.
     */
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

}
