package com.obnelio.irsankatan.nexsfa;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.mikepenz.materialdrawer.Drawer;
import java.util.ArrayList;

// Must-have list screen: state fields and the Bluetooth broadcast receiver.
public class MustHaveListActivity extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener
{
    /**
     * These static fields belong to the class, not to one screen instance. Their values outlive
     * this activity and carry over into the next instance unless they are reset.
     */
    public static String QTY;
    public static EditText trans_discount;
    public static Button btn_plus_1;
    public static Button btn_plus_5;
    public static Button btn_min_1;
    public static Button btn_reset;
    public static Button btn_uom1;
    public static Button btn_uom2;
    public static Button btn_uom3;
    public static Button btn_uom4;
    public static Button btn_angka_uom1;
    public static Button btn_angka_uom2;
    public static Button btn_angka_uom3;
    public static Button btn_angka_uom4;
    public static Button btn_save;
    public static Button btn_next;
    public static Button btn_search;

    public static Button btn_keterangan;
    public static Button btn_rcc;
    public static Button btn_print_preview;

    public static TextView txt_tot_pembelian;
    public static TextView top;
    public static TextView txtdiscount;
    public static TextView info_product;
    public static TextView tot_pembelian;
    public static TextView product_code;
    public static TextView product_name;
    public static TextView product_packaging;
    public static TextView product_uom1;
    public static TextView product_uom2;
    public static TextView product_uom3;
    public static TextView product_uom4;
    public static TextView product_selling_price;
    public static TextView product_stockUOM1;
    public static TextView product_stockUOM2;
    public static TextView product_stockUOM3;
    public static TextView product_stockUOM4;

    /**
     * retur starts as null. Unboxing it in a boolean condition before it is assigned throws a
     * NullPointerException.
     */
    public static Boolean retur;

    public static String sales_nomor;
    public static String table;
    public static String salesmanid;

    /**
     * There is one pending quantity per unit level (1 to 4), and each starts at zero. They are
     * static, so a value set on one screen is still present when the activity is opened again.
     */
    public static int qtyTemp1 = 0;
    public static int qtyTemp2 = 0;
    public static int qtyTemp3 = 0;
    public static int qtyTemp4 = 0;
    /**
     * The string quantities start as "" rather than null, so they can be concatenated or compared
     * without a null check. Parsing "" as a number still fails.
     */
    public static String str_temp_uom1qty = "";
    public static int biru1 = 0;
    public static String str_temp_uom2qty = "";
    public static int biru2 = 0;

    public static String str_temp_uom3qty = "";
    public static int biru3 = 0;
    public static String str_temp_uom4qty = "";
    public static int biru4 = 0;
    private LinearLayout line;

    public static String isRetur = "Y";
    public static String isFreegood;
    public static String iskredit;

    public static CheckBox isFreeGood;
    public static CheckBox isKredit;
    public static String companyName = "";
    public static String branchAddress1 = "";
    public static String branchPhone = "";
    public static String companyNPWP = "";
    public static String str_stock;
    public static String str_arconversion1to4;
    public static String str_arconversion2to4;
    public static String str_arconversion3to4;
    public static String customerID;
    public static String salesmanType;
    public static String term_of_payment;
    public static String divisionID;
    /**
     * Both flags are boxed Booleans that start as true. Because they are static, a false value set
     * earlier persists until it is set back.
     */
    public static Boolean flag = true;
    public static Boolean flag_select = true;

    private static EditText txt_search;

    /**
     * These helpers are created once when the class loads and are shared by every instance of the
     * screen.
     */
    private static dotthree dot3 = new dotthree();
    private static qtyHelper qty =new qtyHelper();
    private Drawer result = null;
    /**
     * Both totals are doubles, so sums of prices can carry binary rounding error. Round or format
     * them before display or comparison.
     */
    public static double tot_pembelian1;
    public static double tot_pembelian2;

    private ExpandableListView lvMhl;

    private SlideHolder mSlideHolder;

    /**
     * ar_stockQty has no initialiser, unlike the lists below. It stays null until assigned, and
     * calling add() on it before then throws.
     */
    ArrayList<String> ar_stockQty;
private Button mEnableBtn, mPrintReceiptBtn;
    private Button mConnectBtn;

    private BluetoothAdapter mBluetoothAdapter;

    private ListView lv;
    private Spinner mDeviceSp;
    private P25Connector mConnector;
    private ProgressDialog mConnectingDlg;
    private ProgressDialog mProgressDlg;

    /**
     * The list starts empty, so the device list can be rebuilt before any scan without a null
     * check. The receiver replaces this list each time discovery starts.
     */
    private ArrayList<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();

    String str_customerID;
    String str_customerName;
    String str_customerAddress;
    String str_customerPhone;
    String str_saldopiutang;
    String str_limitkredit;
    String str_lamakredit;
    String str_salesmanType;
    String str_divisionName;
    String str_temp_customerID;
    String str_temp_salesmanID;
    String str_temp_customerName;
    String str_temp_salesmanName;
    String str_temp_deviceid;
    String str_temp_salesmanDivision;
    String str_temp_salesmanType;
    String str_temp_customerSubType;
    String str_temp_productID;
    String str_temp_productName;
    /**
     * mydb stays null until a database is opened and assigned. Any query before that throws.
     */
    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";
    private String sellingPrice = "";
    private String appname = "NexMile";
    LinearLayout linear_top;

    /**
     * Every list here holds strings, so numeric values such as quantities, prices and conversions
     * must be parsed before arithmetic. Parsing fails on an empty or non-numeric entry.
     */
    ArrayList<String> ar_sales_no_order = new ArrayList<String>();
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
    ArrayList<String> ar_selling_price = new ArrayList<String>();
    ArrayList<String> ar_coversetion1to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion2to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion3to4 = new ArrayList<String>();
    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<String>();
    ArrayList<String> ar_hrg_sesudah_diskon = new ArrayList<String>();
    ArrayList<String> ar_diskon = new ArrayList<String>();
    ArrayList<String> ar_uomLevel = new ArrayList<String>();
    ArrayList<String> ar_stock = new ArrayList<String>();
    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<String>();
    ArrayList<String> arraytampung = new ArrayList<String>();
    ArrayList<String> arproduct_uomLevel = new ArrayList<String>();
    ArrayList<String> arproduct_coversetion1to4 = new ArrayList<String>();
    ArrayList<String> arproduct_coversetion2to4 = new ArrayList<String>();
    ArrayList<String> arproduct_coversetion3to4 = new ArrayList<String>();
    ArrayList<String> arproduct_stock = new ArrayList<String>();
    ArrayList<String> arproduct_allocated = new ArrayList<String>();
    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>();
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
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customersubType = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();
    Nexile nexile = new Nexile();
    int countItems = 0;
    private String m_Text = "";

    /**
     * Receives the Bluetooth adapter, discovery and bonding broadcasts. It only reacts to actions
     * it is registered for, so each action handled below must also be in the registering filter.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // ERROR is the default, so an intent with no state extra matches neither branch
                // below and is ignored. The in-between states (turning on or off) are ignored the
                // same way, so the UI changes only once the adapter is fully on or fully off.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    showEnabled();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    showDisabled();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                // A new list is assigned rather than the old one cleared, so each scan starts
                // empty. Anything still holding the previous list keeps the old results and will
                // not see devices found from now on.
                mDeviceList = new ArrayList<BluetoothDevice>();
                // mProgressDlg must already exist before a discovery starts, or this call throws a
                // NullPointerException.
                mProgressDlg.show();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // The dialog is closed before the device list is rebuilt from the devices
                // collected during this scan.
                mProgressDlg.dismiss();
                updateDeviceList();
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Each found device is added as reported, with no check for duplicates. A device
                // announced twice during one scan appears twice in mDeviceList.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                mDeviceList.add(device);
                // getName() can return null for a device with no known name. String concatenation
                // then shows "Found device null" rather than throwing.
                showToast("Found device " + device.getName());
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                // Only a completed bond triggers connect(). The BONDING and NONE states are
                // ignored, so a failed pairing shows nothing here.
                if (state == BluetoothDevice.BOND_BONDED) {
                    showToast("Paired");
                    connect();
                }
            }
        }
    };

    public static int uom1 ;
    public static int uom2;
    public static int uom3;
    public static int uom4;
/**
 * tot_receivable is static and starts at 0.0. It keeps its last value across screen instances
 * until it is overwritten.
 */
public  static double tot_receivable;
    //KOLOM TABEL ORDER HEADER
    ArrayList<String> oh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> oh_customerID = new ArrayList<String>();
    ArrayList<String> oh_salesmanID = new ArrayList<String>();
    ArrayList<String> oh_tanggal = new ArrayList<String>();
    ArrayList<String> oh_checkintime = new ArrayList<String>();
    ArrayList<String> oh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> oh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> oh_checkouttime = new ArrayList<String>();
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
    ArrayList<String> oh_keterangan = new ArrayList<String>();
    ArrayList<String> rcv_documentNumber = new ArrayList<String>();

    ArrayList<String> ar_productID = new ArrayList<String>();
    ArrayList<String> ar_productName = new ArrayList<String>();
    ArrayList<String> ar_productPackaging = new ArrayList<String>();
    ArrayList<String> ar_productUom1 = new ArrayList<String>();
    ArrayList<String> ar_productUom2 = new ArrayList<String>();
    ArrayList<String> ar_productUom3 = new ArrayList<String>();
    ArrayList<String> ar_productUom4 = new ArrayList<String>();
    ArrayList<String> ar_productSellingPriceUom1 = new ArrayList<String>();
    ArrayList<String> ar_productUomLevel = new ArrayList<String>();
    ArrayList<String> ar_productstock = new ArrayList<String>();
    ArrayList<String> ar_mhlstatus = new ArrayList<String>();
    ArrayList<String> ar_productconversion1to4 = new ArrayList<String>();
    ArrayList<String> ar_productconversion2to4 = new ArrayList<String>();
    ArrayList<String> ar_productconversion3to4 = new ArrayList<String>();
    ArrayList<String> ar_pgLevel2Name = new ArrayList<String>();
    /**
     * The elements are boxed Booleans, so a null element throws when it is unboxed in a condition.
     */
    ArrayList<Boolean> ar_checkMhl = new ArrayList<Boolean>();
}
