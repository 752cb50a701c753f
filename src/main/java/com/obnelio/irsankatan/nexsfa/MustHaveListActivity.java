/*
 * Runs a sales-visit screen where the salesman picks products from a must-sell list, grouped by
 * product group level 2 name, enters quantities in up to four UOM levels and saves them as order
 * or return lines in the local SQLite database DBNAME. onCreate reads the session row from
 * tbl_temp plus customer, salesman and order header data, then fills the ordered-items ListView
 * and the ExpandableListView of must-sell products. Each save or delete reloads the lines with
 * selectOrderd, recomputes prices with perhitunganDiskon and rebuilds both adapters, because
 * screen state lives in parallel ArrayLists indexed by row position that must be refilled
 * together. For salesman type CV it also keeps a receivable row matched to the order total and
 * checks a credit limit before saving. Moving on to the next screen is allowed only when every
 * product flagged Mandatory has an order line. It can also draw a receipt preview PNG and send
 * receipt text to a Bluetooth printer through P25Connector.
 */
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
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.DateUtil;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import android.net.Uri;
import android.view.Menu;
import android.widget.ArrayAdapter;
import com.mikepenz.iconics.IconicsDrawable;
import com.obnelio.irsankatan.nexsfa.pockdata.PocketPos;
import com.obnelio.irsankatan.nexsfa.util.Printer;
import java.lang.reflect.Method;
import android.view.MenuItem;

// Must-have list screen: state fields and the Bluetooth broadcast receiver.
public class MustHaveListActivity extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener
{
    /**
     * Dot-separated stock text returned by qty.viewQtyConvertion for the selected product. The
     * stock helpers split it on "." and put parts 0 to 3 into the four stock views, so it must be
     * set before uom_lvl_1, uom_lvl_2, uom_lvl_3 or stock_UOM1_4 run, and it must hold as many
     * parts as the branch reads or the split index throws.
     */
    public static String QTY;
    /**
     * Line discount input. Its text is stored in the lineDiscount column; a value under 100 is
     * read as a percent and 100 or more as an amount taken off each piece, as perhitunganDiskon
     * shows. An empty field counts as 0 when saving, and saveOrderd writes "0" back into it before
     * inserting or updating.
     */
    public static EditText trans_discount;
    /**
     * The plus 1, plus 5, minus 1 and reset buttons change only the UOM level whose biru flag is
     * 0, that is, the level button currently highlighted. With no level highlighted they do
     * nothing.
     */
    public static Button btn_plus_1;
    public static Button btn_plus_5;
    public static Button btn_min_1;
    public static Button btn_reset;
    public static Button btn_uom1;
    public static Button btn_uom2;
    public static Button btn_uom3;
    public static Button btn_uom4;
    /**
     * These buttons show the entered quantity for each UOM level. The save path and saveOrderd
     * parse their text with Double.parseDouble and Integer.parseInt, so the text must stay integer
     * digits; uom1 to uom4 hold the same numbers as ints and are kept in step by onClick,
     * selectOrder and getorderOrretur_d.
     */
    public static Button btn_angka_uom1;
    public static Button btn_angka_uom2;
    public static Button btn_angka_uom3;
    public static Button btn_angka_uom4;
    public static Button btn_save;
    /**
     * Hidden in onCreate; the toolbar action_next item runs the same mandatory-product check, so
     * either path leads to nextScreen only when nothing mandatory is missing.
     */
    public static Button btn_next;
    /**
     * Runs search(), which filters the must-sell list by the keyword in txt_search.
     */
    public static Button btn_search;

    /**
     * Opens a text dialog that reads and writes the keterangan column of the order or return
     * header for the current sales number.
     */
    public static Button btn_keterangan;
    /**
     * Opens a two-button dialog that starts either the return history screen or the order history
     * screen; only the order history is started for a result.
     */
    public static Button btn_rcc;
    /**
     * Draws the receipt into a bitmap, saves it as printpreview.png and shows it in a dialog with
     * a share button.
     */
    public static Button btn_print_preview;

    /**
     * Label in front of the total; onCreate changes its text when the screen is opened for a
     * return.
     */
    public static TextView txt_tot_pembelian;
    /**
     * Shows term_of_payment, the topDays value that selectOrderd reads from termofpayment.
     */
    public static TextView top;
    public static TextView txtdiscount;
    /**
     * Set by selectSalesman to a label carrying the salesman's datafeed_date.
     */
    public static TextView info_product;
    public static TextView tot_pembelian;
    /**
     * Code of the product being edited. Empty text means nothing is selected; the save branch
     * checks this first and kosong clears it.
     */
    public static TextView product_code;
    public static TextView product_name;
    public static TextView product_packaging;
    public static TextView product_uom1;
    //qty
    public static TextView product_uom2;
    public static TextView product_uom3;
    public static TextView product_uom4;
    /**
     * Shows the UOM1 selling price of the selected product, formatted through dot3.convert.
     */
    public static TextView product_selling_price;
    /**
     * The four stock views show the per-level parts of QTY; levels a product does not use get
     * empty text.
     */
    public static TextView product_stockUOM1;
    public static TextView product_stockUOM2;
    public static TextView product_stockUOM3;
    public static TextView product_stockUOM4;

    /**
     * True when the screen handles a return, from the "retur" intent extra with false as default.
     * It hides the discount, free-good and credit controls, switches the total label, prefixes
     * salesmanType with "R" and skips all stock and receivable updates.
     */
    public static Boolean retur;

    /**
     * Name of the sales-number column in table, from the "sales_nomor" intent extra. It is
     * concatenated into SQL text because SQLite cannot bind column names, so it must be a plain
     * column name.
     */
    public static String sales_nomor;
    /**
     * Name of the detail table that lines are read from and written to, from the "table" intent
     * extra; like sales_nomor it is concatenated into the SQL text.
     */
    public static String table;
    /**
     * Session salesman ID from tbl_temp row 1, loaded by get_Tbl_temp; it is the last part of the
     * sales number key.
     */
    public static String salesmanid;

    /**
     * Quantities of the selected line as last saved, set by selectOrder, getorderOrretur_d or an
     * order-history result. The credit check prices them to take the old line value out of the
     * running total before adding the new value, so they are zero for a product with no saved
     * line.
     */
    public static int qtyTemp1 = 0;
    public static int qtyTemp2 = 0;
    public static int qtyTemp3 = 0;
    public static int qtyTemp4 = 0;
    /**
     * Saved uom1qty of the current product's line, filled by selectorderbynomororder and
     * deleteOrderd. An empty string means no matching row was found, and in that case the stock
     * amount of the old line is taken as 0.
     */
    public static String str_temp_uom1qty = "";
    /**
     * Highlight flag of the UOM1 button: 0 while it is highlighted and receives plus, minus and
     * reset, 1 otherwise. onClick keeps at most one of biru1 to biru4 at 0; onCreate sets all four
     * to 1 so no level starts selected.
     */
    public static int biru1 = 0;
    public static String str_temp_uom2qty = "";
    public static int biru2 = 0;

    public static String str_temp_uom3qty = "";
    public static int biru3 = 0;
    public static String str_temp_uom4qty = "";
    public static int biru4 = 0;
    private LinearLayout line;

    /**
     * isNoSalesReturn value of the product, loaded by getProductReturNo just before a save. A save
     * on a return screen is refused while it equals "Y". It keeps its previous value when the
     * lookup finds no row, and starts as "Y".
     */
    public static String isRetur = "Y";
    /**
     * "Y" or "N" from the free-good checkbox. It is used as the freeGood key when lines are read,
     * updated, inserted and matched, so one product can hold a paid line and a free line under the
     * same sales number.
     */
    public static String isFreegood;
    /**
     * "TUNAI" for cash or the customer's topName text for credit; onCheckedChanged writes it into
     * orderh.lamakredit for the current order.
     */
    public static String iskredit;

    /**
     * The checkboxes are wired to onCheckedChanged in onCreate; toggling free good clears the
     * editor, toggling credit updates the order header at once.
     */
    public static CheckBox isFreeGood;
    public static CheckBox isKredit;
    /**
     * Company and branch texts printed at the top of both receipt forms, loaded by
     * selectcompanyinformation; they start as empty strings until that runs.
     */
    public static String companyName = "";
    public static String branchAddress1 = "";
    public static String branchPhone = "";
    public static String companyNPWP = "";
    /**
     * Product stock in the smallest unit, as text, set by getProductSellingPrice or getProduct
     * together with the three conversion strings below. saveOrderd and deleteOrderd parse all four
     * with Integer.parseInt for the stock arithmetic.
     */
    public static String str_stock;
    /**
     * Count of UOM4 units in one UOM1, per the way quantities are summed: qty1 times this plus
     * qty2 times conversion2to4 plus qty3 times conversion3to4 plus qty4 gives pieces.
     */
    public static String str_arconversion1to4;
    public static String str_arconversion2to4;
    public static String str_arconversion3to4;
    /**
     * Session customer from tbl_temp row 1 via get_Tbl_temp, reloaded by saveOrderd. The string
     * salesmanType + customerID + divisionID + salesmanid is the sales number that every line
     * query keys on.
     */
    public static String customerID;
    /**
     * Session salesman type from tbl_temp. After onCreate it carries an "R" prefix on return
     * screens, so return lines use a sales number different from the order's even for the same
     * customer.
     */
    public static String salesmanType;
    /**
     * Last topDays value found for the salesman and division; selectOrderd sets it on each reload.
     */
    public static String term_of_payment;
    /**
     * Session division from tbl_temp; part of the sales number and of the stock table key.
     */
    public static String divisionID;
    /**
     * True when the current product already has a saved line, so saveOrderd runs an UPDATE; false
     * makes it INSERT and then set the flag back to true. getorderOrretur_d sets it from its
     * lookup and a click on an ordered line sets it to true.
     */
    public static Boolean flag = true;
    /**
     * Cleared while selectOrder sets the free-good checkbox, so onCheckedChanged does not call
     * kosong and wipe the fields selectOrder has just filled.
     */
    public static Boolean flag_select = true;

    /**
     * Search keyword input; search() wraps its text in "%" for the LIKE clauses.
     */
    private static EditText txt_search;

    /**
     * Its convert method is applied to every money string before it is shown in the lists or
     * printed on the receipt.
     */
    private static dotthree dot3 = new dotthree();
    /**
     * Used both ways: viewQtyConvertion gives the dot-separated per-level text for a piece count,
     * and convertionToPsc turns such text back into a piece count, each given the three conversion
     * factors and the UOM level.
     */
    private static qtyHelper qty =new qtyHelper();
    //System
    private Drawer result = null;
    /**
     * Order total after line discounts, summed by perhitunganDiskon over lines whose freeGood
     * value is "N". It is shown on screen, printed and written as amount and amountDue of the
     * receivable row.
     */
    public static double tot_pembelian1;
    /**
     * The same kind of total computed by perhitunganDiskon2 from the saved lines; the credit check
     * treats it as the spend before the line being saved.
     */
    public static double tot_pembelian2;

    /**
     * Must-sell list grouped under product group level 2 names; its adapter is rebuilt after every
     * load, save or search.
     */
    private ExpandableListView lvMhl;

    /**
     * Sliding panel toggled by a tap on main_layout.
     */
    private SlideHolder mSlideHolder;

    /**
     * Customer shelf stock in pieces per must-sell row, parallel to ar_productID: the qtyPcs of
     * the newest stock row, or "0" when there is none. Created in onCreate before any loader fills
     * it.
     */
    ArrayList<String> ar_stockQty;
/**
 * Bluetooth controls. Without an adapter they are disabled by showUnsupported and get no click
 * listeners.
 */
private Button mEnableBtn, mPrintReceiptBtn;
    private Button mConnectBtn;

    /**
     * Null when the device has no Bluetooth; then the scanning dialog, the connector and the
     * button listeners are not created.
     */
    private BluetoothAdapter mBluetoothAdapter;

    private ListView lv;
    /**
     * Spinner of device names; its positions match mDeviceList positions because updateDeviceList
     * builds it from that list.
     */
    private Spinner mDeviceSp;
    /**
     * Printer connection, created only when a Bluetooth adapter exists; its listener drives the
     * connecting dialog and the connect button text.
     */
    private P25Connector mConnector;
    private ProgressDialog mConnectingDlg;
    /**
     * Scanning dialog shown by the receiver on discovery start and dismissed on discovery end or
     * by its Cancel button.
     */
    private ProgressDialog mProgressDlg;

    /**
     * Devices offered in the spinner. onCreate fills it with paired devices; a discovery start
     * replaces it with an empty list that ACTION_FOUND events then fill. connect() indexes it with
     * the spinner position, so the two must be rebuilt together.
     */
    private ArrayList<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();

    /**
     * Customer details filled by selectCustomerByID and printed on the receipt; the last matching
     * row wins.
     */
    String str_customerID;
    String str_customerName;
    String str_customerAddress;
    String str_customerPhone;
    /**
     * Outstanding balance and credit limit as text from the customer row; the save path parses
     * both with Double.parseDouble, so the customer lookup must have found a row with numeric
     * values.
     */
    String str_saldopiutang;
    String str_limitkredit;
    /**
     * Customer's topName text, used as the credit value written to lamakredit when the credit box
     * is checked.
     */
    String str_lamakredit;
    String str_salesmanType;
    String str_divisionName;
    /**
     * Session values copied from index 0 of the temp lists in onCreate; str_temp_salesmanName is
     * later replaced by selectSalesmanByID.
     */
    String str_temp_customerID;
    String str_temp_salesmanID;
    String str_temp_customerName;
    String str_temp_salesmanName;
    /**
     * Telephony device ID, read in onCreate; most WHERE clauses use it as the deviceID key.
     */
    String str_temp_deviceid;
    String str_temp_salesmanDivision;
    String str_temp_salesmanType;
    String str_temp_customerSubType;
    String str_temp_productID;
    String str_temp_productName;
    /**
     * Handle that each helper reassigns with openOrCreateDatabase before its queries.
     */
    private SQLiteDatabase mydb;
    /**
     * Name of the local database opened by every query in this class.
     */
    private String DBNAME = "db_nexsfa";
    /**
     * UOM1 selling price of the current product, set by getProductSellingPrice or getProduct;
     * INSERT stores it as sellingPrice and the save branch divides it by conversion1to4 to get a
     * piece price.
     */
    private String sellingPrice = "";
    /**
     * Chosen in onCreate from Nexile.PRINCIPAL; used in the text receipt footer and the share
     * chooser title.
     */
    private String appname = "NexMile";
    /**
     * Row of controls shown only for salesman type CV.
     */
    LinearLayout linear_top;

    /**
     * Parallel lists, one entry per saved line of the current sales number, filled by selectOrderd
     * from the detail table joined to product. Index x in every list refers to the same line, and
     * the loops take ar_sales_no_order.size() as the line count.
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
    /**
     * Formatted line amounts before and after discount, appended by perhitunganDiskon (and once
     * more by the save branch). Callers clear both before recomputing so that index x keeps
     * matching line x.
     */
    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<String>();
    ArrayList<String> ar_hrg_sesudah_diskon = new ArrayList<String>();
    /**
     * lineDiscount text of each line; below 100 is a percent, 100 or more an amount per piece.
     */
    ArrayList<String> ar_diskon = new ArrayList<String>();
    ArrayList<String> ar_uomLevel = new ArrayList<String>();
    ArrayList<String> ar_stock = new ArrayList<String>();
    /**
     * Formatted discount amount of each line, before minus after; cleared and refilled by
     * perhitunganDiskon and printed in the DISC lines.
     */
    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<String>();
    ArrayList<String> arraytampung = new ArrayList<String>();
    /**
     * Result lists of selectproductbycode, cleared on each call; callers read index 0, the first
     * row for the code.
     */
    ArrayList<String> arproduct_uomLevel = new ArrayList<String>();
    ArrayList<String> arproduct_coversetion1to4 = new ArrayList<String>();
    ArrayList<String> arproduct_coversetion2to4 = new ArrayList<String>();
    ArrayList<String> arproduct_coversetion3to4 = new ArrayList<String>();
    ArrayList<String> arproduct_stock = new ArrayList<String>();
    /**
     * isAllocatedItem of the looked-up product; "Y" makes stock tracking apply even for a salesman
     * type other than CV.
     */
    ArrayList<String> arproduct_allocated = new ArrayList<String>();
    /**
     * Gets one entry per line in selectOrderd; the delete path uses its size to decide between
     * updating and deleting the receivable row.
     */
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
    /**
     * creditlimitmode of parameter row 1, filled by selecttblparameter. When a save exceeds the
     * limit, its first value decides the branch: "T" shows a refusal dialog and saves nothing, "W"
     * asks before saving, and other values lead to the branches that do not match.
     */
    ArrayList<String> apcreditlimitmode = new ArrayList<String>();
    ArrayList<String> apmusthavelist = new ArrayList<String>();
    //temp
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    /**
     * Session lists filled by selecttemp from tbl_temp row 1; onCreate reads index 0 of each, so
     * that row must exist when the screen opens.
     */
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    /**
     * Index 0 of temp_customerID and temp_salesmanDivision is also read directly when building
     * sales numbers and receivable document numbers.
     */
    ArrayList<String> temp_customerID = new ArrayList<String>();
    /**
     * Filled from the customer table by ID and name; index 0 selects which musthavelist rows
     * belong to this customer's subtype.
     */
    ArrayList<String> temp_customersubType = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();
    Nexile nexile = new Nexile();
    /**
     * Count of lines that are not free goods, set by GetSearchResults and printed in the receipt
     * totals; it reflects the last list build.
     */
    int countItems = 0;
    /**
     * Text entered in the keterangan dialog, written to the header when OK is pressed.
     */
    private String m_Text = "";

    /**
     * Registered in onCreate for five Bluetooth actions. Adapter on or off toggles the enable and
     * connect controls; discovery start resets the device list and shows the scanning dialog; each
     * found device is appended; discovery end refreshes the spinner; and a device that reaches
     * BOND_BONDED is connected at once.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // ERROR is the default, so a missing extra matches neither branch and changes
                // nothing.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    showEnabled();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    showDisabled();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                // Discovery starts from an empty list, so after it finishes the spinner holds only
                // devices reported by ACTION_FOUND during this scan, not the paired ones added in
                // onCreate.
                mDeviceList = new ArrayList<BluetoothDevice>();
                mProgressDlg.show();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                mProgressDlg.dismiss();
                updateDeviceList();
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                mDeviceList.add(device);
                showToast("Found device " + device.getName());
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                // Pairing started by createBond in connect() ends here; connect() then runs again
                // with the spinner's current selection.
                if (state == BluetoothDevice.BOND_BONDED) {
                    showToast("Paired");
                    connect();
                }
            }
        }
    };

    /**
     * Entered quantity per UOM level as int. The save branch refuses when all four are 0 or less;
     * onCreate, kosong and getorderOrretur_d reset them to 0.
     */
    public static int uom1 ;
    public static int uom2;
    public static int uom3;
    public static int uom4;
/**
 * Sum of paid amounts (cashpay, giroPay, transfer, adjustment, returPay) on the customer's SI
 * receivables, set by selectsumreceivable; the credit check adds it back to the available limit.
 */
public  static double tot_receivable;
    //KOLOM TABEL ORDER HEADER
    //orderh
    ArrayList<String> oh_salesNomorOrder = new ArrayList<String>();
    /**
     * Columns of the orderh rows for the order's sales number, filled by
     * selectorderhbysalesordernumber. onCreate and both receipt builders read index 0 of
     * oh_lamakredit, oh_tanggal and oh_checkintime, so that header row must exist.
     */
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
    /**
     * Document numbers of receivable rows found for this customer and division; a non-empty list
     * makes the save path update the row instead of inserting one.
     */
    ArrayList<String> rcv_documentNumber = new ArrayList<String>();

    //id for must have
    ArrayList<String> ar_productID = new ArrayList<String>();
    /**
     * Parallel must-sell lists, one entry per product row from selectmusthavelist or search. A
     * clicked product code is turned into the index for all of them through ar_productID.indexOf.
     */
    ArrayList<String> ar_productName = new ArrayList<String>();
    ArrayList<String> ar_productPackaging = new ArrayList<String>();
    ArrayList<String> ar_productUom1 = new ArrayList<String>();
    ArrayList<String> ar_productUom2 = new ArrayList<String>();
    ArrayList<String> ar_productUom3 = new ArrayList<String>();
    ArrayList<String> ar_productUom4 = new ArrayList<String>();
    ArrayList<String> ar_productSellingPriceUom1 = new ArrayList<String>();
    ArrayList<String> ar_productUomLevel = new ArrayList<String>();
    ArrayList<String> ar_productstock = new ArrayList<String>();
    /**
     * mhlStatus of each must-sell product; only the text "Mandatory" makes a product required.
     */
    ArrayList<String> ar_mhlstatus = new ArrayList<String>();
    ArrayList<String> ar_productconversion1to4 = new ArrayList<String>();
    ArrayList<String> ar_productconversion2to4 = new ArrayList<String>();
    ArrayList<String> ar_productconversion3to4 = new ArrayList<String>();
    /**
     * Product group level 2 name of each row; GetMustHaveLists uses it as the group title.
     */
    ArrayList<String> ar_pgLevel2Name = new ArrayList<String>();
    /**
     * False for a Mandatory product that has no line in ar_prod_id; true otherwise. selectOrderd
     * must run before the must-sell loaders so the check sees the current lines, and saveOrderd
     * sets the saved product's entry to true.
     */
    ArrayList<Boolean> ar_checkMhl = new ArrayList<Boolean>();

    /**
     * Builds the screen in a fixed order: theme and window flags, layout, drawer, intent extras,
     * database loads, Bluetooth controls, view bindings, then the ordered list and the must-sell
     * list. Later steps read index 0 of lists filled by earlier ones, and the list builders read
     * the price lists filled by perhitunganDiskon, so the order of these steps must be kept.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the theme applies to every view inflated afterwards.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // FLAG_FULLSCREEN hides the status bar; requestFeature must come before setContentView,
        // otherwise the platform throws an AndroidRuntimeException.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ar_stockQty = new ArrayList<String>();

        String PhoneModel = Build.MODEL;
        System.out.println("isi Phone Model : " + PhoneModel);

        // A density of exactly 1.5 picks one layout, the SM-P355 model another, all others the
        // default. Each layout must define every view ID looked up below, since the results are
        // used without null checks.
        float density = getResources().getDisplayMetrics().density;
        if (density == 1.5) {
            setContentView(R.layout.musthavelistvibec);
        } else {
            if (PhoneModel.equals("SM-P355")){
                setContentView(R.layout.musthavelistsmp355);
            }else {
                setContentView(R.layout.activity_must_have_list);
            }
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Must Sell List");

        // Runs before the ParameterUtil getters read below and in the drawer callbacks.
        ParameterUtil.refreshData(getApplicationContext());

        // Type "TO" gets a drawer without the canvass transaction item; any other type gets the
        // extra item with identifier 11. In both, each identifier maps to one screen or action,
        // and returning false lets the drawer close itself after the click, the library's handling
        // of an unconsumed click.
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
                            // Starts true; an identifier not listed in the switch keeps it true
                            // and nothing happens.
                            boolean returnz = true;
                            Intent b;
                            switch ((int) drawerItem.getIdentifier()) {
                                case 0:
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    returnz = false;
                                    break;
                                case 1:

                                    // Parameter value "Y" selects the sequenced check-in screen;
                                    // anything else the normal one.
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        b = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(b);
                                    } else {
                                        b = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(b);
                                    }


                                    // Records salesman type TO in tbl_temp row 1, the row that
                                    // get_Tbl_temp and selecttemp load the session from.
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    returnz = false;
                                    break;
                                case 2:
                                    Intent productIntent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(productIntent);
                                    returnz = false;
                                    break;
                                case 3:
                                    Intent salesmanIntent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(salesmanIntent);
                                    returnz = false;
                                    break;
                                case 4:
                                    Intent accReceivableIntent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(accReceivableIntent);
                                    returnz = false;
                                    break;
                                case 5:
                                    Intent promotionIntent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(promotionIntent);
                                    returnz = false;
                                    break;
                                case 6:
                                    Intent questionnaireIntent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(questionnaireIntent);
                                    returnz = false;
                                    break;
                                case 7:
                                    Intent consumerpromoIntent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(consumerpromoIntent);
                                    returnz = false;
                                    break;

                                case 99:
                                    Intent homeIntent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(homeIntent);
                                    returnz = false;
                                    break;

                                case 100:
                                    Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(adminIntent);
                                    returnz = false;
                                    break;
                                case 101:
                                    // Contact details come from a fixed layout; this item is
                                    // marked not selectable, so the drawer selection stays on the
                                    // transaction entry.
                                    Dialog dialog = new Dialog(MustHaveListActivity.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    returnz = false;
                                    break;
                                case 98:
                                    // Closes this activity and all activities below it in the same
                                    // task.
                                    finishAffinity();
                                    returnz = false;
                                    break;
                            }
                            return returnz;
                        }
                    })
                    .build();
        } else {
            // Same drawer as above plus "Transaction Canvas" with identifier 11, offered to
            // salesman types other than TO.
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
                            boolean returnz = true;
                            Intent b;
                            switch ((int) drawerItem.getIdentifier()) {
                                case 0:
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    returnz = false;
                                    break;
                                case 1:

                                    // Both transaction entries open the same check-in screen; only
                                    // the type written into tbl_temp differs.
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        b = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(b);
                                    } else {
                                        b = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(b);
                                    }


                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    returnz = false;
                                    break;

                                case 11:

                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        b = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(b);
                                    } else {
                                        b = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(b);
                                    }


                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    // Records type CV in tbl_temp row 1 so the next session load
                                    // treats the visit as canvass.
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();

                                    returnz = false;
                                    break;
                                case 2:
                                    Intent productIntent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(productIntent);
                                    returnz = false;
                                    break;
                                case 3:
                                    Intent salesmanIntent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(salesmanIntent);
                                    returnz = false;
                                    break;
                                case 4:
                                    Intent accReceivableIntent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(accReceivableIntent);
                                    returnz = false;
                                    break;
                                case 5:
                                    Intent promotionIntent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(promotionIntent);
                                    returnz = false;
                                    break;
                                case 6:
                                    Intent questionnaireIntent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(questionnaireIntent);
                                    returnz = false;
                                    break;
                                case 7:
                                    Intent consumerpromoIntent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(consumerpromoIntent);
                                    returnz = false;
                                    break;

                                case 99:
                                    Intent homeIntent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(homeIntent);
                                    returnz = false;
                                    break;

                                case 100:
                                    Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(adminIntent);
                                    returnz = false;
                                    break;
                                case 101:
                                    Dialog dialog = new Dialog(MustHaveListActivity.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    returnz = false;
                                    break;
                                case 98:
                                    finishAffinity();
                                    returnz = false;
                                    break;
                            }
                            return returnz;
                        }
                    })
                    .build();
        }

        // Extras may be missing, giving null for table and sales_nomor; the SQL built from them
        // then names a table or column "null", so callers must pass both.
        table = getIntent().getStringExtra("table");
        sales_nomor = getIntent().getStringExtra("sales_nomor");
        // A missing "retur" extra counts as an order screen.
        retur = getIntent().getBooleanExtra("retur", false);
        System.out.println("isi table : " + table);
        System.out.println("isi sales_nomor :" + sales_nomor);
        System.out.println("isi retur :" + retur);

        // Parameter row 1 and company row 1 are read before anything else;
        // apcreditlimitmode.get(0) later needs the parameter row.
        selecttblparameter();
        selectcompanyinformation();
        new Nexile();
        // Nexile.PRINCIPAL equal to "PVM" selects the alternate appname for the receipt footer and
        // share title.
        if (Nexile.PRINCIPAL.equals("PVM")) {
            appname = "PV-Pro";
        } else {
            appname = "NexMile";
        }

        // selecttemp fills the temp lists; each get(0) below throws IndexOutOfBoundsException if
        // tbl_temp row 1 is missing or no customer row matches both ID and name.
        selecttemp();
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerSubType = temp_customersubType.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);

        // getDeviceId needs the READ_PHONE_STATE permission; its value is the deviceID key for
        // customer, salesman, product, stock and receivable queries.
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        str_temp_deviceid = tManager.getDeviceId();
        // The type from tbl_temp sets the title, toolbar colour and drawer selection.
        // str_salesmanType never gets the "R" prefix, so order header, receivable and keterangan
        // keys built from it point at the order even on a return screen.
        if (str_temp_salesmanType.equals("TO")){
            str_salesmanType = "TO";
            getSupportActionBar().setTitle("Must Sell List - Taking Order");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.to)));
            result.setSelection(1L, false);
        }else {
            str_salesmanType = "CV";
            getSupportActionBar().setTitle("Must Sell List - Canvass");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.canvass)));
            result.setSelection(11L, false);
        }
        linear_top = (LinearLayout)findViewById(R.id.linear_top);
        System.out.println("str_salesmanType :" + str_salesmanType);
        // Only the canvass type shows linear_top.
        if(str_salesmanType.equals("CV")){
            linear_top.setVisibility(View.VISIBLE);
        }else {
            linear_top.setVisibility(View.GONE);
        }

        /**********************
         * bluetooth
         */
        mConnectBtn = (Button) findViewById(R.id.btn_connect);
        mEnableBtn = (Button) findViewById(R.id.btn_enable);
        mPrintReceiptBtn = (Button) findViewById(R.id.btn_print_receipt);
        mDeviceSp = (Spinner) findViewById(R.id.sp_device);
        // A null adapter means no Bluetooth hardware; only the unsupported state is shown.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            showUnsupported();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                showDisabled();
            } else {
                showEnabled();
                // Paired devices are offered straight away without scanning; null from
                // getBondedDevices skips the spinner fill.
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                if (pairedDevices != null) {
                    mDeviceList.addAll(pairedDevices);
                    updateDeviceList();
                }
            }
            // Created whenever an adapter exists, even if Bluetooth is off, because the receiver
            // shows it when a later scan starts.
            mProgressDlg = new ProgressDialog(this);
            mProgressDlg.setMessage("Scanning...");
            mProgressDlg.setCancelable(false);
            // Cancel stops discovery; the resulting ACTION_DISCOVERY_FINISHED broadcast then
            // refreshes the spinner.
            mProgressDlg.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mBluetoothAdapter.cancelDiscovery();
                }
            });
            mConnectingDlg = new ProgressDialog(this);
            mConnectingDlg.setMessage("Connecting...");
            mConnectingDlg.setCancelable(false);
            // The listener maps connector events to the UI: the connecting dialog shows while
            // connecting and closes on success, failure or cancel; success and disconnect switch
            // the connect button text and the print button state.
            mConnector = new P25Connector(new P25Connector.P25ConnectionListener() {

                @Override
                public void onStartConnecting() {
                    mConnectingDlg.show();
                }

                @Override
                public void onConnectionSuccess() {
                    mConnectingDlg.dismiss();
                    showConnected();
                }

                @Override
                public void onConnectionFailed(String error) {
                    mConnectingDlg.dismiss();
                }

                @Override
                public void onConnectionCancelled() {
                    mConnectingDlg.dismiss();
                }

                @Override
                public void onDisconnected() {
                    showDisonnected();
                }
            });
            mEnableBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The result of request 1000 is not handled in onActivityResult; the
                    // ACTION_STATE_CHANGED broadcast updates the controls once Bluetooth turns on.
                    startActivityForResult(intent, 1000);
                }
            });

            mConnectBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    connect();
                }
            });

            mPrintReceiptBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    printStruk();

                }
            });

        }

        // Registered even without an adapter; onDestroy unregisters it, so the two calls must stay
        // paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(mReceiver, filter);

        // Quantities start at 0 and biru flags at 1, so no UOM level is selected and plus or minus
        // do nothing until one is chosen.
        uom1 = 0;
        uom2 = 0;
        uom3 = 0;
        uom4 = 0;
        biru1 = 1;
        biru2 = 1;
        biru3 = 1;
        biru4 = 1;
        // ".##" with US symbols rounds to at most two decimals (HALF_EVEN by default) with "." as
        // separator and no grouping; 1234.567 gives "1234.57" and 0.5 gives ".5".
        // Double.parseDouble reads both forms back.
        DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));

        trans_discount = (EditText) findViewById(R.id.edit_discount);
        // Keeps the full-screen extract editor off when the keyboard opens in landscape.
        trans_discount.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);


        isFreeGood = (CheckBox) findViewById(R.id.check_freegood);
        isKredit = (CheckBox) findViewById(R.id.check_kredit);
        btn_save = (Button) findViewById(R.id.btn_save_trans);
        btn_uom1 = (Button) findViewById(R.id.btn_uom_1);
        btn_angka_uom1 = (Button) findViewById(R.id.btn_angka_1);
        btn_angka_uom2 = (Button) findViewById(R.id.btn_angka_2);
        btn_angka_uom3 = (Button) findViewById(R.id.btn_angka_3);
        btn_angka_uom4 = (Button) findViewById(R.id.btn_angka_4);
        btn_uom2 = (Button) findViewById(R.id.btn_uom_2);
        btn_uom3 = (Button) findViewById(R.id.btn_uom_3);
        btn_uom4 = (Button) findViewById(R.id.btn_uom_4);
        btn_plus_5 = (Button) findViewById(R.id.btn_plus_lima);
        btn_plus_1 = (Button) findViewById(R.id.btn_plus_satu);
        btn_min_1 = (Button) findViewById(R.id.btn_minus_satu);
        btn_reset = (Button) findViewById(R.id.btn_reset);
        btn_print_preview = (Button) findViewById(R.id.btn_print_preview);
        btn_keterangan = (Button) findViewById(R.id.btn_keterangan);
        btn_rcc = (Button) findViewById(R.id.btn_rcc);

        btn_next = (Button)findViewById(R.id.btn_next_trans);
        // The toolbar next action replaces this button.
        btn_next.setVisibility(View.GONE);
        btn_search = (Button)findViewById(R.id.btn_search) ;
        txt_search = (EditText)findViewById(R.id.edit_text_searchbar);
        // The search button goes through onClick, which calls search().
        btn_search.setOnClickListener(this);
        txt_search.setFocusable(true);

        txt_search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("asdasd", txt_search.getText().toString());
            }
        });

        txt_search.setHint("");
        mSlideHolder = (SlideHolder) findViewById(R.id.slideHolder);
        info_product = (TextView) findViewById(R.id.info_product);
        product_code = (TextView) findViewById(R.id.product_code);
        product_name = (TextView) findViewById(R.id.product_name);
        product_packaging = (TextView) findViewById(R.id.product_packaging);
        product_uom1 = (TextView) findViewById(R.id.product_uom1);
        product_uom2 = (TextView) findViewById(R.id.product_uom2);
        product_uom3 = (TextView) findViewById(R.id.product_uom3);
        product_uom4 = (TextView) findViewById(R.id.product_uom4);
        product_selling_price = (TextView) findViewById(R.id.product_selling_price_uom1);
        tot_pembelian = (TextView) findViewById(R.id.tot_pembelian);
        top = (TextView) findViewById(R.id.top);
        txtdiscount = (TextView) findViewById(R.id.txtdiscount);

        product_stockUOM1  =(TextView)findViewById(R.id.stock_product_uom1) ;
        product_stockUOM2  =(TextView)findViewById(R.id.stock_product_uom2) ;
        product_stockUOM3  =(TextView)findViewById(R.id.stock_product_uom3) ;
        product_stockUOM4  =(TextView)findViewById(R.id.stock_product_uom4) ;

        txt_tot_pembelian = (TextView)findViewById(R.id.txt_tot_pembelian);
        // The checkbox listeners are set before the isKredit.setChecked call further down, so that
        // call reaches onCheckedChanged and writes lamakredit; setChecked calls the listener only
        // when the state really changes.
        isFreeGood.setOnCheckedChangeListener(this);
        isKredit.setOnCheckedChangeListener(this);
        btn_uom1.setOnClickListener(this);
        btn_uom2.setOnClickListener(this);
        btn_uom3.setOnClickListener(this);
        btn_uom4.setOnClickListener(this);
        btn_plus_5.setOnClickListener(this);
        btn_plus_1.setOnClickListener(this);
        btn_min_1.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_print_preview.setOnClickListener(this);
        btn_keterangan.setOnClickListener(this);
        btn_rcc.setOnClickListener(this);
        btn_next.setOnClickListener(this);



        // Fills customerID, divisionID, salesmanid and salesmanType; the type test below and every
        // sales-number key depend on it.
        get_Tbl_temp();

        //Jika Transaction Order...
        if (salesmanType.equals("TO")) {
            // Taking-order lines carry no discount, free good or credit choice; the credit text is
            // set from str_lamakredit.
            trans_discount.setVisibility(View.GONE);
            isFreeGood.setVisibility(View.GONE);
            txtdiscount.setVisibility(View.GONE);
            isFreegood = "N";
            isKredit.setVisibility(View.GONE);
            iskredit = str_lamakredit;
        } else {
            // Returns hide the discount, free-good and credit controls and default to cash; plain
            // canvass orders show them, also defaulting to cash until the header says otherwise.
            if (retur) {
                trans_discount.setVisibility(View.GONE);
                isFreeGood.setVisibility(View.GONE);
                txtdiscount.setVisibility(View.GONE);
                isFreegood = "N";
                System.out.println("gone");
                isKredit.setVisibility(View.GONE);
                iskredit = "TUNAI";
            } else {
                trans_discount.setVisibility(View.VISIBLE);
                isFreeGood.setVisibility(View.VISIBLE);
                txtdiscount.setVisibility(View.VISIBLE);
                isFreegood = "N";
                System.out.println("visible");
                isKredit.setVisibility(View.VISIBLE);
                iskredit = "TUNAI";
            }
        }



        // The prefix is applied after the visibility choices, so those compared the plain type;
        // every later line key uses the prefixed form.
        if (retur) {
            salesmanType = "R" + salesmanType;
        }
        if (retur) {
            txt_tot_pembelian.setText("Total Retur :");
        }
        // selectOrderd needs the prefixed salesmanType and the session keys; selectCustomerByID
        // fills the credit fields the save path parses; the header load gives the credit state
        // read below.
        selectSalesman();
        selectOrderd();
        selectSalesmanByID(str_temp_salesmanID);
        selectCustomerByID(str_temp_customerID);
        selectorderhbysalesordernumber();

        // Must follow selectOrderd: it walks the freshly loaded line lists and fills
        // tot_pembelian1 and the price lists used by GetSearchResults.
        perhitunganDiskon();
        top.setText(term_of_payment);
        try {
            // Any formatting failure falls back to "Rp. 0".
            tot_pembelian.setText("Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))));

        } catch (Exception e) {
            tot_pembelian.setText("Rp. 0");
        }
        // Needs the orderh row; "TUNAI" leaves the box unchecked, any other value checks it and
        // uses the customer's topName text.
        if (oh_lamakredit.get(0).equals("TUNAI")) {
            isKredit.setChecked(false);
            iskredit = "TUNAI";
        } else {
            isKredit.setChecked(true);
            iskredit = str_lamakredit;
        }

        // GetSearchResults reads ar_hrg_sesudah_diskon by index, so perhitunganDiskon must have
        // run for the same lines first.
        ArrayList<ItemDetails> image_details = GetSearchResults();
        lv = (ListView) findViewById(android.R.id.list);
        // Must have list
        lvMhl = (ExpandableListView) findViewById(R.id.listMhl);
        lv.setAdapter(new ItemListBaseAdapter(this, image_details));


        // A tap on an ordered line loads it into the editor and shows the product's stock split
        // per UOM level.
        lv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Fills the editor from the line lists and copies the saved quantities into
                // qtyTemp1 to qtyTemp4 for the credit check.
                selectOrder(position);


                // Stock comes from the product row joined in selectOrderd, converted with that
                // line's conversion factors and UOM level.
                QTY = qty.viewQtyConvertion(Integer.parseInt(ar_stock.get(position)), Integer.parseInt(ar_coversetion1to4.get(position)),
                        Integer.parseInt(ar_coversetion2to4.get(position)), Integer.parseInt(ar_coversetion3to4.get(position)), Integer.parseInt(ar_uomLevel.get(position)));

                // Visible() first shows levels 2 to 4, then the branch hides the levels this
                // product does not have and blanks their stock views.
                if(ar_uomLevel.get(position).equals("3")) {
                    Visible();

                    product_stockUOM1.setText(QTY.split("\\.")[0]);
                    product_stockUOM2.setText(QTY.split("\\.")[1]);
                    product_stockUOM3.setText(QTY.split("\\.")[2]);
                    product_stockUOM4.setText("");

                    btn_uom4.setVisibility(View.GONE);
                    btn_angka_uom4.setVisibility(View.GONE);
                    product_uom4.setVisibility(View.GONE);
                }else if (ar_uomLevel.get(position).equals("2")) {
                    Visible();
                    product_stockUOM1.setText(QTY.split("\\.")[0]);
                    product_stockUOM2.setText(QTY.split("\\.")[1]);
                    product_stockUOM3.setText("");
                    product_stockUOM4.setText("");

                    btn_uom3.setVisibility(View.GONE);
                    btn_angka_uom3.setVisibility(View.GONE);

                    product_uom3.setVisibility(View.GONE);

                    btn_uom4.setVisibility(View.GONE);
                    btn_angka_uom4.setVisibility(View.GONE);

                    product_uom4.setVisibility(View.GONE);
                }else if (ar_uomLevel.get(position).equals("1")) {
                    Visible();
                    product_stockUOM1.setText(QTY.split("\\.")[0]);
                    product_stockUOM2.setText("");
                    product_stockUOM3.setText("");
                    product_stockUOM4.setText("");

                    btn_uom2.setVisibility(View.GONE);
                    btn_angka_uom2.setVisibility(View.GONE);
                    product_uom2.setVisibility(View.GONE);
                    btn_uom3.setVisibility(View.GONE);
                    btn_angka_uom3.setVisibility(View.GONE);
                    product_uom3.setVisibility(View.GONE);

                    btn_uom4.setVisibility(View.GONE);
                    btn_angka_uom4.setVisibility(View.GONE);
                    product_uom4.setVisibility(View.GONE);
                }else {

                    // Any level other than "1", "2" or "3" shows all four parts, so QTY must then
                    // contain four dot-separated parts.
                    product_stockUOM1.setText(QTY.split("\\.")[0]);
                    product_stockUOM2.setText(QTY.split("\\.")[1]);
                    product_stockUOM3.setText(QTY.split("\\.")[2]);
                    product_stockUOM4.setText(QTY.split("\\.")[3]);

                    // Enable all buttons
                    Visible();
                }
                    // The product now has a saved line, so the next save runs an UPDATE instead of
                    // an INSERT.
                    flag = true;

            }
        });

        // Long click: delete the ordered item
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                    // A long press asks for confirmation; Yes deletes the line, returns its stock
                    // where stock is tracked, recomputes totals, rebuilds both lists and brings
                    // the receivable row in line with the new total.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
                                    // The price lists are cleared before selectOrderd and
                                    // perhitunganDiskon because perhitunganDiskon only appends to
                                    // them.
                                    deleteOrderd(position);
                                    ar_hrg_sebelum_diskon.clear();
                                    ar_hrg_sesudah_diskon.clear();
                                    selectOrderd();
                                    // Runs after selectOrderd so ar_checkMhl marks the deleted
                                    // product as missing again if it is Mandatory.
                                    selectmusthavelist();
                                    perhitunganDiskon();
                                    try {
                                        tot_pembelian.setText("Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))));
                                    } catch (Exception e) {
                                        tot_pembelian.setText("Rp. 0");
                                    }

                                    ArrayList<ItemDetails> image_details = GetSearchResults();
                                    lv.setAdapter(new ItemListBaseAdapter(MustHaveListActivity.this, image_details));


                                    // must have list
                                    HashMap<String, List<ItemDetails>> musthavelistitems = GetMustHaveLists();
                                    lvMhl.setAdapter(new ParentGroupAdapter(MustHaveListActivity.this, new ArrayList<String>(musthavelistitems.keySet()), musthavelistitems));

                                    // For canvass orders the receivable row follows the order:
                                    // with lines left its amount, amountDue and cashpay are set to
                                    // the new total, with none left the row is deleted. Its
                                    // document number is str_salesmanType + customer + division,
                                    // without the salesman ID the line key carries.
                                    if (!retur) {
                                        if (salesmanType.equals("CV")) {
                                            System.out.println("ar_orderd_prod_id.size() :" + ar_orderd_prod_id.size());
                                            if (ar_orderd_prod_id.size() > 0) {
                                                // String.valueOf of new BigDecimal(double) writes
                                                // the exact binary value, which can be long: new
                                                // BigDecimal(0.1) prints
                                                // 0.1000000000000000055511151231257827021181583404541015625.
                                                String TotPembelian = String.valueOf(new BigDecimal(tot_pembelian1));
                                                String cashPay;
                                                // A credit sale records no cash payment; a cash sale
                                                // records the whole total as cashpay.
                                                if (isKredit.isChecked()) {
                                                    cashPay = "0";
                                                } else {
                                                    cashPay = String.valueOf(new BigDecimal(tot_pembelian1));
                                                }
                                                try {
                                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                    mydb.execSQL("UPDATE receivable SET   amount = '" + TotPembelian + "' " +
                                                            ",amountDue = '" + TotPembelian + "' " +
                                                            ",cashpay = '" + cashPay + "'  " +
                                                            "where salesmanID = '" + str_temp_salesmanID + "' AND deviceID = '" + str_temp_deviceid + "' AND divisionID = '" + str_temp_salesmanDivision + "' AND documentNumber = '" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + "' ");
                                                    mydb.close();
                                                } catch (Exception e) {
                                                    System.out.println("Error updatereceivable");
                                                }
                                            } else {
                                                try {
                                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                    mydb.execSQL("DELETE FROM receivable WHERE salesmanID = '" + str_temp_salesmanID + "' AND deviceID = '" + str_temp_deviceid + "' AND divisionID = '" + str_temp_salesmanDivision + "' AND documentNumber = '" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + "' ");
                                                    mydb.close();
                                                } catch (Exception e) {
                                                    System.out.println("Error updatereceivable");
                                                }
                                            }
                                        }
                                    }
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    };

                    // The dialog names the line's product from ar_prod_name at the pressed
                    // position.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MustHaveListActivity.this);
                    builder.setTitle("")
                            .setIcon(R.drawable.icon)
                            .setMessage("Anda Yakin ingin menghapus : \r\n" + ar_prod_name.get(position) + " ?")
                            .setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();


                // Returning true consumes the long press so the ordinary item click does not also
                // fire.
                return true;
            }
        });




        // A tap on the main layout opens or closes the slide holder.
        View toggleView = findViewById(R.id.main_layout);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlideHolder.toggle();
            }
        });



        // First must-sell load; selectOrderd ran earlier in onCreate, so Mandatory products that
        // already have lines are marked done.
        selectmusthavelist();
        HashMap<String, List<ItemDetails>> musthavelistitems = GetMustHaveLists();
        // Groups come from HashMap.keySet, whose iteration order is unspecified, so group headers
        // do not follow product code or insertion order.
        lvMhl.setAdapter(new ParentGroupAdapter(MustHaveListActivity.this, new ArrayList<String>(musthavelistitems.keySet()), musthavelistitems));

        // A tap on a product loads it into the editor, shows its stock and loads any saved line
        // for it, or resets the quantities when there is none.
        lvMhl.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Get the selected item
                String productCode = ((TextView) v.findViewById(R.id.product)).getText().toString().split(" \\| ")[0];
                // indexOf returns -1 for an unknown code, and the get calls below then throw
                // IndexOutOfBoundsException.
                final int position = ar_productID.indexOf(productCode);

                    // The stock shown here is the product table stock (ar_productstock); the
                    // long-press editor uses the customer's shelf stock instead.
                    QTY = qty.viewQtyConvertion(Integer.parseInt(ar_productstock.get(position)), Integer.parseInt(ar_productconversion1to4.get(position)), Integer.parseInt(ar_productconversion2to4.get(position)), Integer.parseInt(ar_productconversion3to4.get(position)), Integer.parseInt(ar_productUomLevel.get(position)));

                    product_code.setText(ar_productID.get(position));
                    product_name.setText(ar_productName.get(position));
                    product_packaging.setText(ar_productPackaging.get(position));
                    product_uom1.setText(ar_productUom1.get(position));
                    product_uom2.setText(ar_productUom2.get(position));
                    product_uom3.setText(ar_productUom3.get(position));
                    product_uom4.setText(ar_productUom4.get(position));
                    // dot3.convert formats the UOM1 price before it is shown.
                    product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(ar_productSellingPriceUom1.get(position)));

                    btn_uom1.setText(ar_productUom1.get(position));
                    btn_uom2.setText(ar_productUom2.get(position));
                    btn_uom3.setText(ar_productUom3.get(position));
                    btn_uom4.setText(ar_productUom4.get(position));

                    System.out.println("ar_productUomLevel.get(position) :" + ar_productUomLevel.get(position));
                    // The level helpers set QTY parts into the stock views and hide the unused
                    // level controls; any other level shows all four.
                    if (ar_productUomLevel.get(position).toString().equals("3")) {
                        uom_lvl_3();
                        System.out.println("disini1");
                    } else if (ar_productUomLevel.get(position).toString().equals("2")) {
                        uom_lvl_2();
                        System.out.println("disini2");
                    } else if (ar_productUomLevel.get(position).toString().equals("1")) {
                        uom_lvl_1();
                        System.out.println("disini3");
                    } else {
                        stock_UOM1_4();
                        Visible();
                        System.out.println("disini4");
                    }


                    // Loads the saved quantities and discount of this product's line, or clears
                    // them and sets flag false so the next save inserts.
                    getorderOrretur_d(position);
                // false leaves the click to the ExpandableListView's default handling.
                return false;
            }
        });

        // A long press on a product row opens an editor for the customer's shelf stock of that
        // product; a long press on a group header is not handled.
        lvMhl.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int positionz, long id) {
                boolean handledHere = false;
                final int groupPosition, childPosition;

                // The id of an expandable list item is a packed position; only the child type is
                // handled.
                final int itemType = ExpandableListView.getPackedPositionType(id);
                if ( itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD ) {
                    groupPosition = ExpandableListView.getPackedPositionGroup(id);
                    childPosition = ExpandableListView.getPackedPositionChild(id);


                    // Same code-to-index lookup as the child click; an unknown code makes the gets
                    // below throw.
                    String productCode = ((TextView) view.findViewById(R.id.product)).getText().toString().split(" \\| ")[0];
                    final int position = ar_productID.indexOf(productCode);
                    // Shelf stock in pieces from ar_stockQty, split per UOM level; the four
                    // setText calls read parts 0 to 3, so the text must have four parts.
                    String qtyStock = qty.viewQtyConvertion(Integer.parseInt(ar_stockQty.get(position)), Integer.parseInt(ar_productconversion1to4.get(position)), Integer.parseInt(ar_productconversion2to4.get(position)), Integer.parseInt(ar_productconversion3to4.get(position)), Integer.parseInt(ar_productUomLevel.get(position)));

                    LayoutInflater li = LayoutInflater.from(MustHaveListActivity.this);
                    View promptsView = li.inflate(R.layout.dialog_edit_stock, null);

                    android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(MustHaveListActivity.this);

                    // set the edit stock layout to the alert dialog builder
                    alertDialogBuilder.setView(promptsView);

                    final EditText uom1EditText = (EditText) promptsView.findViewById(R.id.dialogeditstock_edittext_uom1);
                    final EditText uom2EditText = (EditText) promptsView.findViewById(R.id.dialogeditstock_edittext_uom2);
                    final EditText uom3EditText = (EditText) promptsView.findViewById(R.id.dialogeditstock_edittext_uom3);
                    final EditText uom4EditText = (EditText) promptsView.findViewById(R.id.dialogeditstock_edittext_uom4);

                    final TextView uom1TextView = (TextView) promptsView.findViewById(R.id.dialogeditstock_uom1);
                    final TextView uom2TextView = (TextView) promptsView.findViewById(R.id.dialogeditstock_uom2);
                    final TextView uom3TextView = (TextView) promptsView.findViewById(R.id.dialogeditstock_uom3);
                    final TextView uom4TextView = (TextView) promptsView.findViewById(R.id.dialogeditstock_uom4);
                    uom1TextView.setText(ar_productUom1.get(position));
                    uom2TextView.setText(ar_productUom2.get(position));
                    uom3TextView.setText(ar_productUom3.get(position));
                    uom4TextView.setText(ar_productUom4.get(position));
                    uom1EditText.setText(qtyStock.split("\\.")[0]);
                    uom2EditText.setText(qtyStock.split("\\.")[1]);
                    uom3EditText.setText(qtyStock.split("\\.")[2]);
                    uom4EditText.setText(qtyStock.split("\\.")[3]);

                    Button plus5Button = (Button) promptsView.findViewById(R.id.dialogeditstock_plus5Button);
                    Button min1Button = (Button) promptsView.findViewById(R.id.dialogeditstock_min1Button);
                    Button plus1Button = (Button) promptsView.findViewById(R.id.dialogeditstock_plus1Button);
                    Button cancelButton = (Button) promptsView.findViewById(R.id.dialogeditstock_cancelButton);

                    // A one-element array lets the anonymous listeners change the focused field. 0
                    // means no field was tapped, and then the plus, minus and reset buttons do
                    // nothing.
                    final int[] focus = {0};

                    uom1EditText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a field makes it the target of the dialog buttons and shades
                            // it grey while the others turn transparent.
                            focus[0] = 1;
                            uom1EditText.setBackgroundColor(Color.LTGRAY);
                            uom2EditText.setBackgroundColor(Color.TRANSPARENT);
                            uom3EditText.setBackgroundColor(Color.TRANSPARENT);
                            uom4EditText.setBackgroundColor(Color.TRANSPARENT);
                        }
                    });

                    uom2EditText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            focus[0] = 2;
                            uom1EditText.setBackgroundColor(Color.TRANSPARENT);
                            uom2EditText.setBackgroundColor(Color.LTGRAY);
                            uom3EditText.setBackgroundColor(Color.TRANSPARENT);
                            uom4EditText.setBackgroundColor(Color.TRANSPARENT);
                        }
                    });

                    uom3EditText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            focus[0] = 3;
                            uom1EditText.setBackgroundColor(Color.TRANSPARENT);
                            uom2EditText.setBackgroundColor(Color.TRANSPARENT);
                            uom3EditText.setBackgroundColor(Color.LTGRAY);
                            uom4EditText.setBackgroundColor(Color.TRANSPARENT);
                        }
                    });

                    uom4EditText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            focus[0] = 4;
                            uom1EditText.setBackgroundColor(Color.TRANSPARENT);
                            uom2EditText.setBackgroundColor(Color.TRANSPARENT);
                            uom3EditText.setBackgroundColor(Color.TRANSPARENT);
                            uom4EditText.setBackgroundColor(Color.LTGRAY);
                        }
                    });

                    // Adds 5 to the focused field; Integer.parseInt throws on empty or non-numeric
                    // text, and the exception is not caught.
                    plus5Button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(focus[0]==1){
                                int temp = Integer.parseInt(uom1EditText.getText().toString());
                                temp=temp+5;
                                uom1EditText.setText(""+temp);
                            } else if(focus[0]==2){
                                int temp = Integer.parseInt(uom2EditText.getText().toString());
                                temp=temp+5;
                                uom2EditText.setText(""+temp);
                            } else if(focus[0]==3){
                                int temp = Integer.parseInt(uom3EditText.getText().toString());
                                temp=temp+5;
                                uom3EditText.setText(""+temp);
                            } else if(focus[0]==4){
                                int temp = Integer.parseInt(uom4EditText.getText().toString());
                                temp=temp+5;
                                uom4EditText.setText(""+temp);
                            }
                        }
                    });

                    // Adds 1 to the focused field, with the same parsing rule as plus 5.
                    plus1Button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(focus[0]==1){
                                int temp = Integer.parseInt(uom1EditText.getText().toString());
                                temp=temp+1;
                                uom1EditText.setText(""+temp);
                            } else if(focus[0]==2){
                                int temp = Integer.parseInt(uom2EditText.getText().toString());
                                temp=temp+1;
                                uom2EditText.setText(""+temp);
                            } else if(focus[0]==3){
                                int temp = Integer.parseInt(uom3EditText.getText().toString());
                                temp=temp+1;
                                uom3EditText.setText(""+temp);
                            } else if(focus[0]==4){
                                int temp = Integer.parseInt(uom4EditText.getText().toString());
                                temp=temp+1;
                                uom4EditText.setText(""+temp);
                            }
                        }
                    });

                    // Subtracts 1 but not below 0: "0" stays "0", "3" becomes "2".
                    min1Button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(focus[0]==1){
                                int temp = Integer.parseInt(uom1EditText.getText().toString());
                                if(temp-1>=0){
                                    temp=temp-1;
                                }else{
                                    temp=0;
                                }
                                uom1EditText.setText(""+temp);
                            } else if(focus[0]==2){
                                int temp = Integer.parseInt(uom2EditText.getText().toString());
                                if(temp-1>=0){
                                    temp=temp-1;
                                }else{
                                    temp=0;
                                }
                                uom2EditText.setText(""+temp);
                            } else if(focus[0]==3){
                                int temp = Integer.parseInt(uom3EditText.getText().toString());
                                if(temp-1>=0){
                                    temp=temp-1;
                                }else{
                                    temp=0;
                                }
                                uom3EditText.setText(""+temp);
                            } else if(focus[0]==4){
                                int temp = Integer.parseInt(uom4EditText.getText().toString());
                                if(temp-1>=0){
                                    temp=temp-1;
                                }else{
                                    temp=0;
                                }
                                uom4EditText.setText(""+temp);
                            }
                        }
                    });

                    // This button in the layout sets only the focused field to 0; it does not
                    // close the dialog.
                    cancelButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(focus[0]==1){
                                uom1EditText.setText("0");
                            }else if(focus[0]==2) {
                                uom2EditText.setText("0");
                            }else if(focus[0]==3) {
                                uom3EditText.setText("0");
                            }else if(focus[0]==4) {
                                uom4EditText.setText("0");
                            }
                        }
                    });

                    alertDialogBuilder
                            .setTitle("Edit Stock Toko " + ar_productID.get(position))
                            .setMessage("Produk: "+ar_productName.get(position)+" "+ar_productPackaging.get(position))
                            .setPositiveButton("SAVE",
                                    new DialogInterface.OnClickListener() {
                                        // Joins the four fields as "u1.u2.u3.u4" and converts them
                                        // to pieces with the product's conversion factors and
                                        // level, the reverse of viewQtyConvertion.
                                        public void onClick(DialogInterface dialog,int id) {

                                            //konversi to psc
                                            String conv = uom1EditText.getText().toString()+"."+uom2EditText.getText().toString()+"."+uom3EditText.getText().toString()+"."+uom4EditText.getText().toString();
                                            int qtyPcs = qty.convertionToPsc(conv, Integer.parseInt(ar_productconversion1to4.get(position)), Integer.parseInt(ar_productconversion2to4.get(position)), Integer.parseInt(ar_productconversion3to4.get(position)), Integer.parseInt(ar_productUomLevel.get(position)));

                                            // Stock rows are keyed by product, division, customer,
                                            // device, salesman and yyyy-MM-dd date: a second edit
                                            // on the same day updates that day's row, an edit on a
                                            // later day inserts a new row, and the loaders read
                                            // the newest.
                                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                            Date dateobj = new Date();

                                            //save ke stock
                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                            //cek if stock exist
                                            Cursor checkStock = mydb.rawQuery("SELECT * FROM stock where productCode = '"+ar_productID.get(position)+"' AND divisionID = '"+divisionID+"' AND customerID = '"+temp_customerID.get(0)+"' AND deviceID = '"+str_temp_deviceid+"' AND salesmanID = '"+str_temp_salesmanID+"' AND dateStock ='" + df.format(dateobj) + "' ORDER BY productCode ASC ", null);
                                            // Only the first matching row is updated, located by
                                            // its _id_stock.
                                            if (checkStock != null && checkStock.getCount() > 0) {
                                                checkStock.moveToFirst();
                                                //update if exist

                                                ContentValues cv = new ContentValues();
                                                cv.put("qtyPcs", ""+qtyPcs);
                                                cv.put("dateStock", df.format(dateobj));

                                                mydb.update("stock",cv,"_id_stock="+checkStock.getInt(checkStock.getColumnIndex("_id_stock")),null);
                                            }else {
                                                //insert
                                                String sql = "INSERT INTO stock (deviceID,divisionID,salesmanID,customerID,productCode,dateStock,qtyPcs) VALUES (?,?,?,?,?,?,?)";

                                                // Values are bound; qtyPcs is stored as text.
                                                mydb.execSQL(sql,
                                                        new Object[]{str_temp_deviceid, divisionID, str_temp_salesmanID, temp_customerID.get(0), ar_productID.get(position), df.format(dateobj), "" + qtyPcs});
                                            }
                                            checkStock.close();
                                            mydb.close();

                                            // Reloads the must-sell lists and rebuilds the adapter
                                            // so the new shelf stock shows.
                                            selectmusthavelist();
                                            HashMap<String, List<ItemDetails>> musthavelistitems = GetMustHaveLists();
                                            lvMhl.setAdapter(new ParentGroupAdapter(MustHaveListActivity.this, new ArrayList<String>(musthavelistitems.keySet()), musthavelistitems));

                                        }
                                    })
                            .setNegativeButton("CANCEL",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,int id) {
                                        }
                                    });

                    // create alert dialog
                    android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();

                    // true tells the list the long press was handled.
                    handledHere = true;


                }

                return handledHere;
            }
        });

    }

    /**
     * Reloads lines and must-sell data so ar_checkMhl is current when returning from another
     * screen; the adapters are not rebuilt here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        selectOrderd();
        selectmusthavelist();
    }



    /**
     * One handler for every button registered with this; it compares the clicked view with each
     * button field in turn.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {

        // Tapping an unselected UOM button highlights it orange, sets the others blue and makes it
        // the only level with biru 0; tapping the selected one again turns it blue and leaves no
        // level selected.
        if(v == btn_uom1) {
            if (biru1 == 1) {
                btn_uom1.setBackground(getResources().getDrawable(R.drawable.orange_button_hi));
                btn_uom2.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom3.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom4.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru1 = 0;
                biru2 = 1;
                biru3 = 1;
                biru4 = 1;
            } else {
                btn_uom1.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru1 = 1;
            }
        }else if(v == btn_uom2) {
            if (biru2 == 1) {
                btn_uom2.setBackground(getResources().getDrawable(R.drawable.orange_button_hi));
                btn_uom1.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom3.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom4.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru1 = 1;
                biru2 = 0;
                biru3 = 1;
                biru4 = 1;
            } else {
                btn_uom2.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru2 = 1;
            }
        }else if(v == btn_uom3) {
            if (biru3 == 1) {
                btn_uom3.setBackground(getResources().getDrawable(R.drawable.orange_button_hi));
                btn_uom4.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom2.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom1.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru1 = 1;
                biru2 = 1;
                biru3 = 0;
                biru4 = 1;
            } else {
                btn_uom3.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru3 = 1;
            }
        }else if(v == btn_uom4) {
            if (biru4 == 1) {
                btn_uom3.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom4.setBackground(getResources().getDrawable(R.drawable.orange_button_hi));
                btn_uom2.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom1.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru1 = 1;
                biru2 = 1;
                biru3 = 1;
                biru4 = 0;
            } else {
                btn_uom4.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru4 = 1;
            }
        } else if(v == btn_plus_5){
                    if(biru1 == 0) {
                        uom1 += 5;
                        String str_uom1 = String.valueOf(uom1);
                        btn_angka_uom1.setText(str_uom1);
                    }else
                    if(biru2 == 0) {
                        uom2 += 5;
                        String str_uom2 = String.valueOf(uom2);
                        btn_angka_uom2.setText(str_uom2);
                    }else
                    if(biru3 == 0) {
                        uom3 += 5;
                        String str_uom3 = String.valueOf(uom3);
                        btn_angka_uom3.setText(str_uom3);
                    }else
                    if(biru4 == 0) {
                        uom4 += 5;
                        String str_uom4 = String.valueOf(uom4);
                        btn_angka_uom4.setText(str_uom4);
                    }
        } else if(v == btn_plus_1){
                    if(biru1 == 0) {
                        uom1 += 1;
                        String str_uom1 = String.valueOf(uom1);
                        btn_angka_uom1.setText(str_uom1);
                    }else
                    if(biru2 == 0) {
                        uom2 += 1;
                        String str_uom2 = String.valueOf(uom2);
                        btn_angka_uom2.setText(str_uom2);
                    }else
                    if(biru3 == 0) {
                        uom3 += 1;
                        String str_uom3 = String.valueOf(uom3);
                        btn_angka_uom3.setText(str_uom3);
                    }else
                    if(biru4 == 0){
                        uom4 += 1;
                        String str_uom4 = String.valueOf(uom4);
                        btn_angka_uom4.setText(str_uom4);
                    }
        } else if(v == btn_min_1){
                    // Going below 0 shows a toast and sets the counter back to 0 without changing
                    // the button text; from 0, a tap leaves both at 0.
                    if(biru1 == 0) {
                        uom1 -= 1;
                        if(uom1 < 0 ) {
                            Toast.makeText(getApplicationContext(), "Harus Lebih besar dari 0", Toast.LENGTH_LONG).show();
                            uom1 = 0;
                        } else {
                            String str_uom1 = String.valueOf(uom1);
                            btn_angka_uom1.setText(str_uom1);
                        }
                    }else if(biru2 == 0){
                        uom2 -= 1;
                        if(uom2 < 0) {
                            Toast.makeText(getApplicationContext(), "Harus Lebih besar dari 0", Toast.LENGTH_LONG).show();
                            uom2 = 0;
                        } else {
                            String str_uom2 = String.valueOf(uom2);
                            btn_angka_uom2.setText(str_uom2);
                        }
                    }else
                    if(biru3 == 0) {
                        uom3 -= 1;
                        if(uom3 < 0) {
                            Toast.makeText(getApplicationContext(), "Harus Lebih besar dari 0", Toast.LENGTH_LONG).show();
                            uom3 = 0;
                        } else {
                            String str_uom3 = String.valueOf(uom3);
                            btn_angka_uom3.setText(str_uom3);
                        }
                    }else
                    if(biru4 == 0) {
                        uom4 -= 1;
                        if (uom4 < 0) {
                            Toast.makeText(getApplicationContext(), "Harus Lebih besar dari 0", Toast.LENGTH_LONG).show();
                            uom4 = 0;
                        } else {
                            String str_uom4 = String.valueOf(uom4);
                            btn_angka_uom4.setText(str_uom4);
                        }
                    }
        } else if(v == btn_reset){
                    if(biru1 == 0 ) {
                        uom1 = 0;
                        btn_angka_uom1.setText("0");
                    }else if(biru2 == 0) {
                        uom2 = 0;
                        btn_angka_uom2.setText("0");
                    }else if(biru3 == 0) {
                        uom3 = 0;
                        btn_angka_uom3.setText("0");
                    }else if(biru4 == 0) {
                        uom4 = 0;
                        btn_angka_uom4.setText("0");
                    }
        } else if(v == btn_save){
            // Loads isRetur for the chosen product before the checks; any exception has its stack
            // trace written through Helper.writeLog and the save continues with the previous
            // isRetur.
            try{
                if(!product_code.getText().toString().equals("")){
                    getProductReturNo(product_code.getText().toString());
                }
            }catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
            }
            // Saving needs a chosen product and, on return screens, a product whose
            // isNoSalesReturn is not "Y".
            if(product_code.getText().toString().equals("")) {
                Helper.pesan(this, "Product belum dipilih");
            } else if (retur && isRetur.equals("Y")) {
                Helper.pesan(this, "Product ini tidak boleh diretur");
            } else {
                // getProductSellingPrice loads the price and conversions of the chosen product;
                // selectsumreceivable loads tot_receivable for the credit check.
                getProductSellingPrice();
                selectsumreceivable();
                DecimalFormat df2 = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
                // Piece price and piece count of the entered quantity. Example: UOM1 price 12000
                // with conversion1to4 12 gives 1000 per piece; 2 in UOM1 and 3 in UOM4 give 24 + 3
                // = 27 pieces and 27000 before discount.
                double hrgPerPCS = Double.parseDouble(sellingPrice) / Double.parseDouble(str_arconversion1to4);
                double jmlUom1 = Double.parseDouble(btn_angka_uom1.getText().toString()) * Double.parseDouble(str_arconversion1to4);
                double jmlUom2 = Double.parseDouble(btn_angka_uom2.getText().toString()) * Double.parseDouble(str_arconversion2to4);
                double jmlUom3 = Double.parseDouble(btn_angka_uom3.getText().toString()) * Double.parseDouble(str_arconversion3to4);
                double jmlUom4 = Double.parseDouble(btn_angka_uom4.getText().toString());
                double jml_pcs = jmlUom1 + jmlUom2 + jmlUom3 + jmlUom4;
                double hrg_sebelum_diskon = hrgPerPCS * jml_pcs;
                System.out.println("888hrg_sebelum_diskon :" + df2.format(hrg_sebelum_diskon));
                double df_hrg_sebelum_diskon = Double.parseDouble(df2.format(hrg_sebelum_diskon));
                System.out.println("888df_hrg_sebelum_diskon :" + df_hrg_sebelum_diskon);
                // Appends the before-discount amount; the saving branches clear this list before
                // perhitunganDiskon refills it.
                ar_hrg_sebelum_diskon.add( dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));
                double hrg_sesudah_diskon = 0;

                System.out.println("qtytemp1:" + qtyTemp1);
                System.out.println("qtytemp2:" + qtyTemp2);
                System.out.println("qtytemp3:" + qtyTemp3);
                System.out.println("qtytemp4:" + qtyTemp4);

                System.out.println("uom1:" + uom1);
                System.out.println("uom2:" + uom2);
                System.out.println("uom3:" + uom3);
                System.out.println("uom4:" + uom4);
                // Piece count of the line as last saved, from qtyTemp1 to qtyTemp4, used to take
                // the old line value out of the running total.
                double jmlUom1temp = Double.parseDouble("" + qtyTemp1) * Double.parseDouble(str_arconversion1to4);
                double jmlUom2temp = Double.parseDouble("" + qtyTemp2) * Double.parseDouble(str_arconversion2to4);
                double jmlUom3temp = Double.parseDouble("" + qtyTemp3) * Double.parseDouble(str_arconversion3to4);
                double jmlUom4temp = Double.parseDouble("" + qtyTemp4);

                double jml_pcstemp = jmlUom1temp + jmlUom2temp + jmlUom3temp + jmlUom4temp;
                double hrg_sesudah_diskon_per_pcs = 0;
                String transdiscount;
                if (trans_discount.getText().toString().equals("")) transdiscount = "0";
                else transdiscount = trans_discount.getText().toString();
                // Non-numeric discount text makes Double.parseDouble throw, and it is not caught
                // here.
                double diskon = Double.parseDouble(transdiscount);
                // below 100 the discount is a percentage, otherwise an amount per piece
                if (diskon < 100 || diskon == 0) {
                    // Example with 1000 per piece: a discount of 10 gives 900 per piece, so 27
                    // pieces give 24300; a discount of 150 is 100 or more, so 850 per piece and
                    // 22950.
                    hrg_sesudah_diskon_per_pcs = hrgPerPCS - ((hrgPerPCS * diskon) / 100);
                } else {
                    hrg_sesudah_diskon_per_pcs = hrgPerPCS - diskon;
                }
                hrg_sesudah_diskon = hrg_sesudah_diskon_per_pcs * jml_pcs;
                System.out.println("888hrg_sesudah_diskon :" + df2.format(hrg_sesudah_diskon));
                double df_hrg_sesudah_diskon = Double.parseDouble(df2.format(hrg_sesudah_diskon));
                System.out.println("888df_hrg_sesudah_diskon :" + df_hrg_sesudah_diskon);
                double hrg_sesudah_diskontemp = hrg_sesudah_diskon_per_pcs * jml_pcstemp;
                double df_hrg_sesudah_diskontemp = Double.parseDouble(df2.format(hrg_sesudah_diskontemp));
                // Adds the new line to the current total unless it is a free good; this value is
                // only printed.
                double total_pembelian1 = tot_pembelian1;
                if (isFreegood.equals("N")) {
                    total_pembelian1 = total_pembelian1 + df_hrg_sesudah_diskon;
                }

                // Reloads saved lines and computes tot_pembelian2, which still contains the old
                // saved version of the line being edited.
                selectOrderd();
                perhitunganDiskon2();

                //----- start check credit limit
                double dbl_limitkredit = Double.parseDouble(str_limitkredit);
                double dbl_saldopiutang = Double.parseDouble(str_saldopiutang);
                double dbl_jumlahbelanjasebelumnya = tot_pembelian2;
                double dbl_jumlahbelanjasekarang = total_pembelian1;

                System.out.println("df_hrg_sesudah_diskontemp" + df_hrg_sesudah_diskontemp);
                System.out.println("df_hrg_sesudah_diskon" + df_hrg_sesudah_diskon);
                double jumlahbelanjasaatini = dbl_jumlahbelanjasebelumnya - df_hrg_sesudah_diskontemp + df_hrg_sesudah_diskon;
                System.out.println("jumlahbelanjasaatini" + jumlahbelanjasaatini);

                System.out.println("dbl_limitkredit" + dbl_limitkredit);
                System.out.println("dbl_saldopiutang" + dbl_saldopiutang);

                System.out.println("dbl_jumlahbelanjasebelumnya" + new BigDecimal(dbl_jumlahbelanjasebelumnya));
                System.out.println("dbl_jumlahbelanjasekarang" + new BigDecimal(dbl_jumlahbelanjasekarang));
                System.out.println("tot_receivable" + new BigDecimal(tot_receivable));
                // Example: limit 1000000, balance 400000, spend 550000, paid 0 gives 50000, above
                // 0, so the line saves directly. With a spend of 700000 the result is -100000 and
                // the parameter mode decides.
                double dbl_tersedia = dbl_limitkredit - dbl_saldopiutang - jumlahbelanjasaatini + tot_receivable;
                System.out.println("dbl_tersedia" + new BigDecimal(dbl_tersedia));
                String btn_wartol;
                // A positive remainder or a limit of 0 means no limit action; any other case,
                // including a remainder of exactly 0, takes the first creditlimitmode value.
                if (dbl_tersedia > 0) {
                    btn_wartol = "";
                } else if (dbl_limitkredit == 0) {
                    btn_wartol = "";
                } else {
                    btn_wartol = apcreditlimitmode.get(0).toString();
                    System.out.println("btn_Wartol :" + btn_wartol);
                }
                //----- end of check credit limit

                if (product_code.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Pilih Product Terlebih Dahulu", Toast.LENGTH_LONG).show();
                } else if (uom1 <= 0 && uom2 <= 0 && uom3 <= 0 && uom4 <= 0) {
                    // Reached when every level counter is 0 or less; the counters decide this, not
                    // the button text.
                    Toast.makeText(getApplicationContext(), "Harus Diisi", Toast.LENGTH_LONG).show();
                } else if (btn_wartol.equals("T")) {
                    //===== Start TOLAK =====
                    try {
                        // "T": a dialog lists limit, balance, paid amount, spend and remainder;
                        // only OK is offered and nothing is saved.
                        new AlertDialog.Builder(this).setTitle("Credit Limit Tolak !!!")
                                .setMessage("Pembelian melebihi sisa credit limit!" + "\r\n"
                                        + "Credit Limit : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(dbl_limitkredit)))) + "\r\n"
                                        + "Saldo Piutang : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(dbl_saldopiutang)))) + "\r\n"
                                        + "Pelunasan : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(tot_receivable)))) + "\r\n"
                                        + "Total Belanja : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(jumlahbelanjasaatini)))) + "\r\n"
                                        + "Sisa Limit : Rp." + dot3.convert(String.valueOf(df2.format((new BigDecimal(dbl_tersedia))))))
                                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int whichButton) {

                                    }
                                }).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //===== End TOLAK =====
                } else if (btn_wartol.equals("W")) {
                    //===== Start WARNING =====
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    //Yes button clicked
                                    DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
                                    // "W" and Yes: the same save, refresh and receivable steps as
                                    // the branch for no limit action below.
                                    saveOrderd();
                                    ar_hrg_sebelum_diskon.clear();
                                    ar_hrg_sesudah_diskon.clear();
                                    selectOrderd();
                                    // Shows the product's stock after saveOrderd changed it.
                                    refreshtampilanstock();
                                    perhitunganDiskon();
                                    try {
                                            tot_pembelian.setText("Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))));
                                    }catch (Exception e){
                                        tot_pembelian.setText("Rp. " + 0);

                                    }
                                    selectmusthavelist();
                                    ArrayList<ItemDetails> image_details = GetSearchResults();
                                    lv.setAdapter(new ItemListBaseAdapter(MustHaveListActivity.this, image_details));

                                    if (!retur && salesmanType.equals("CV")) {
                                        // For canvass orders the receivable row is brought in line
                                        // with the new total. paymentDate is the datafeed_date of
                                        // the last matching salesman row, or empty when there is
                                        // none.
                                        selectreceivablewheredocnumber();
                                        String tanggal="";

                                        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                        Cursor allrows = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
                                                new String[]{str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision});
                                        Integer idx_datafeed_date=allrows.getColumnIndex("datafeed_date");
                                        if (allrows.moveToFirst()) {
                                            do {
                                                tanggal = allrows.getString(idx_datafeed_date);
                                            } while(allrows.moveToNext());
                                        }
                                        allrows.close();
                                        mydb.close();

                                        String TotPembelian = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                                        String cashPay;
                                        // An existing receivable row is updated; otherwise one SI
                                        // row with status OPEN is inserted, with the division name
                                        // looked up first.
                                        if (rcv_documentNumber.size() > 0) {
                                            //ada data receivable, harus update kartu piutang pelanggan
                                            if (isKredit.isChecked()) cashPay="0";
                                            else cashPay = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                                            try {
                                                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                                mydb.execSQL("UPDATE receivable SET paymentDate = ? ,remark = 'from Nexile' " +
                                                        ",amount = ? ,amountDue = ? ,cashpay = ? " +
                                                        " where salesmanID = ? AND deviceID = ? AND divisionID = ? " +
                                                        "AND documentNumber = ? ",
                                                        new Object[]{tanggal, TotPembelian, TotPembelian, cashPay, str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision,
                                                                str_salesmanType + (temp_customerID.get(0)) + temp_salesmanDivision.get(0)});
                                                mydb.close();
                                            } catch (Exception e) {
                                                System.out.println("Error updatereceivable");
                                            }
                                        } else {
                                            //belum ada data receivable, harus insert data receivable
                                            if (isKredit.isChecked()) cashPay="0";
                                            else cashPay = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                                            selectdivisionname(str_temp_salesmanDivision);
                                            try {
                                                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                                mydb.execSQL("INSERT INTO receivable (salesmanID,deviceID,documentType,divisionID,divisionName,paymentDate,remark,documentNumber,customerID,customerName,amount,amountDue,cashPay,giroPay,giroNo,giroBank,giroDueDate,giroValue,transfer,transferBank,adjustment,adjustmentRemark,returPay,collectionListDocNumber,collectCounter,status) " +
                                                        "VALUES (?,?,'SI',?,?,?,'fromNexile',?,?,?,?,?,?,'0','','','','0','0','','0','','0','','0','OPEN')",
                                                        new Object[]{str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision, str_divisionName, tanggal,
                                                                str_salesmanType + (temp_customerID.get(0)) + temp_salesmanDivision.get(0),
                                                                str_temp_customerID, str_customerName, TotPembelian, TotPembelian, cashPay});
                                                mydb.close();
                                            } catch (Exception e) {
                                                System.out.println("Error insertreceivable");
                                            }
                                        }
                                    }

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked; do nothing
                                    break;
                            }
                        }
                    };

                    // Warning dialog with the same figures as the refusal, plus a question; Yes
                    // saves.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("CREDIT LIMIT WARNING!!!")
                            .setIcon(R.drawable.icon)
                            .setMessage("Pembelian melebihi sisa credit limit! " + "\r\n"
                                    + "Credit Limit : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(dbl_limitkredit)))) + "\r\n"
                                    + "Saldo Piutang : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(dbl_saldopiutang)))) + "\r\n"
                                    + "Pelunasan : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(tot_receivable)))) + "\r\n"
                                    + "Total Belanja : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(jumlahbelanjasaatini)))) + "\r\n"
                                    + "Sisa Limit : Rp." + dot3.convert(String.valueOf(df2.format((new BigDecimal(dbl_tersedia))))) + "\r\n"
                                    + "Lanjutkan ?")
                            .setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
                    //===== End WARNING =====
                } else if (btn_wartol.equals("")) {
                        // No limit action: save the line, reload lines, refresh stock, recompute
                        // totals, rebuild the ordered list and sync the receivable row.
                        DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
                        saveOrderd();
                        ar_hrg_sebelum_diskon.clear();
                        ar_hrg_sesudah_diskon.clear();
                        selectOrderd();
                        refreshtampilanstock();
                        perhitunganDiskon();
                        try {
                            tot_pembelian.setText("Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))));
                        }catch (Exception e){
                            tot_pembelian.setText("Rp. " + 0);

                        }
                        selectmusthavelist();
                        ArrayList<ItemDetails> image_details = GetSearchResults();
                        lv.setAdapter(new ItemListBaseAdapter(MustHaveListActivity.this, image_details));

                        if (!retur && salesmanType.equals("CV")) {
                            selectreceivablewheredocnumber();
                            String tanggal="";

                            // Reads the datafeed_date of the last matching salesman row as
                            // paymentDate for the receivable row.
                            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                            Cursor allrows = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
                                    new String[]{str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision});
                            Integer idx_datafeed_date=allrows.getColumnIndex("datafeed_date");
                            if (allrows.moveToFirst()) {
                                do {
                                    tanggal = allrows.getString(idx_datafeed_date);
                                } while(allrows.moveToNext());
                            }
                            allrows.close();

                            // The receivable amounts use the ".##" formatted total.
                            String TotPembelian = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                            String cashPay;
                            if (rcv_documentNumber.size() > 0) {
                                //ada data receivable, harus update kartu piutang pelanggan
                                if (isKredit.isChecked()) cashPay="0";
                                else cashPay = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                                try {
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE receivable SET paymentDate = ? ,remark = 'from NexMile' " +
                                            ",amount = ? ,amountDue = ? ,cashpay = ? " +
                                            " where salesmanID = ? AND deviceID = ? AND divisionID = ? " +
                                            "AND documentNumber = ? ",
                                            new Object[]{tanggal, TotPembelian, TotPembelian, cashPay, str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision,
                                                    str_salesmanType + (temp_customerID.get(0)) + temp_salesmanDivision.get(0)});
                                    mydb.close();
                                } catch (Exception e) {
                                    System.out.println("Error updatereceivable");
                                }
                            } else {
                                //belum ada data receivable, harus insert data receivable
                                if (isKredit.isChecked()) cashPay="0";
                                else cashPay = String.valueOf(new BigDecimal(tot_pembelian1));
                                selectdivisionname(str_temp_salesmanDivision);
                                try {
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("INSERT INTO receivable (salesmanID,deviceID,documentType,divisionID,divisionName,paymentDate,remark,documentNumber,customerID,customerName,amount,amountDue,cashPay,giroPay,giroNo,giroBank,giroDueDate,giroValue,transfer,transferBank,adjustment,adjustmentRemark,returPay,collectionListDocNumber,collectCounter,status) " +
                                            "VALUES (?,?,'SI',?,?,?,'fromNexMile',?,?,?,?,?,?,'0','','','','0','0','','0','','0','','0','OPEN')",
                                            new Object[]{str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision, str_divisionName, tanggal,
                                                    str_salesmanType + (temp_customerID.get(0)) + temp_salesmanDivision.get(0),
                                                    str_temp_customerID, str_customerName, TotPembelian, TotPembelian, cashPay});
                                    mydb.close();
                                } catch (Exception e) {
                                    System.out.println("Error insertreceivable");
                                }
                            }
                        }
                }
            }
        } else if (v == btn_print_preview){
            // Renders the receipt onto a template bitmap; screen density sets the line spacing and
            // the preview size, and the number of lines sets the template.
            final float density = this.getResources().getDisplayMetrics().density;
            System.out.println("Density :" + density);
            // The PNG goes to NX2INPUT/NXPICTURE under external storage; if the folder cannot be
            // written the stream throws FileNotFoundException, a toast shows and no preview opens.
            String path = Environment.getExternalStorageDirectory() + "";
            selectOrderd();
            perhitunganDiskon();
            DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));

            // Milisecond to Date Time Format..
            final long milis = System.currentTimeMillis();
            String date = DateUtil.timeMilisToString(milis, "dd-MM-yyyy / HH:mm:ss");

            Bitmap src,dest;
            Canvas cs;
            float x_coord;
            // Template by line count: more than 15 lines uses struk1_6, 12 to 15 struk1, 8 to 11
            // struk1_4, up to 7 struk1_short.
            if (ar_sales_no_order.size() > 15 ) {
                src = BitmapFactory.decodeResource(getResources(), R.drawable.struk1_6);
                dest = Bitmap.createBitmap(src.getWidth(),
                        src.getHeight(), Bitmap.Config.ARGB_8888);
            } else if (ar_sales_no_order.size() > 11 && ar_sales_no_order.size() <= 15 ) {
                src = BitmapFactory.decodeResource(getResources(), R.drawable.struk1);
                dest = Bitmap.createBitmap(src.getWidth(),
                        src.getHeight(), Bitmap.Config.ARGB_8888);
            } else if (ar_sales_no_order.size() > 7 && ar_sales_no_order.size() <= 11 ) {
                src = BitmapFactory.decodeResource(getResources(), R.drawable.struk1_4);
                dest = Bitmap.createBitmap(src.getWidth(),
                        src.getHeight(), Bitmap.Config.ARGB_8888);
            } else {
                src = BitmapFactory.decodeResource(getResources(), R.drawable.struk1_short);
                System.out.println("width :" + src.getWidth());
                System.out.println("height :" + src.getHeight());
                dest = Bitmap.createBitmap(src.getWidth(),
                        src.getHeight(), Bitmap.Config.ARGB_8888);
            }
            float tg_huruf,tg_pemisah,a,pemisah;
            int bitmapWidth,bitmapHeights;
            int MY_DIP_VALUE = 35;
            // Spacing and preview size per density: letter gap tg_huruf, section gap tg_pemisah,
            // item line step pemisah. A density of exactly 1.0 is not above 1.0, so it falls into
            // the last branch.
            if (density > (float)1.0 && density < 1.5 ) {
                tg_huruf = 40;
                tg_pemisah = 20;
                a = 0;
                pemisah = 42;
                bitmapWidth = 400;
                bitmapHeights = 730;
            } else if ( density == 1.5){
                System.out.println ("Density 1.5");
                tg_huruf = 40;
                tg_pemisah = 20;
                a = 0;
                pemisah = 42;
                bitmapWidth = 400;
                bitmapHeights = 730;
            } else if ( density == 3){
                System.out.println ("Density 3");
                tg_huruf = 90;
                tg_pemisah = 60;
                a = 0;
                pemisah = 90;
                bitmapWidth = 720;
                bitmapHeights = 1460;
            } else if ( density == 2){
                System.out.println ("Density 2");
                tg_huruf = 80;
                tg_pemisah = 42;
                a = 0;
                pemisah = 90;
                bitmapWidth = 400;
                bitmapHeights = 730;
            } else {
                tg_huruf = 30;
                tg_pemisah = 20;
                a = 0;
                pemisah = 32;
                bitmapWidth = 360;
                bitmapHeights = 730;
            }

            int bitmapHeight;
            // Each line beyond 7 adds 120 pixels to the preview height: 10 lines at density 3 give
            // 1460 + 3 × 120 = 1820.
            if(ar_sales_no_order.size() > 7){
                int pjg = (ar_sales_no_order.size() - 7) * 120;
                bitmapHeight = bitmapHeights + pjg;
            } else {
                bitmapHeight = bitmapHeights;
            }
            // 35 dp in pixels: 105 at density 3, 70 at density 2.
            int txtSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MY_DIP_VALUE, getResources().getDisplayMetrics());
            cs = new Canvas(dest);
            Paint tPaint = new Paint();
            tPaint.setTextSize(txtSize);
            tPaint.setColor(Color.BLACK);
            tPaint.setStyle(Paint.Style.FILL);
            cs.drawBitmap(src, 0f, 0f, null);
            String yourText = "";
            // measureText returns the width of "yY"; that width serves as the offset of the first
            // line from the top.
            float height = tPaint.measureText("yY");
            float width = tPaint.measureText(yourText);
            // Header lines are centred on the template using their own width.
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tg_pemisah, tPaint);

            float tgtotal = tg_huruf + tg_pemisah;
            yourText = "" + companyName;
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + branchAddress1;
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + branchPhone;
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + companyNPWP;
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            // tgtotal moves down one letter gap per header line, plus a section gap between
            // blocks.
            tgtotal = tgtotal + tg_huruf + tg_pemisah;
            //----- Data Pelanggan
            String bagpelanggan = "Pelanggan : customerid1234";
            // From here lines are placed by the width of the fixed sample bagpelanggan, not their
            // own, so they share one left edge.
            yourText = "Pelanggan : " + str_customerID;
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + str_customerName;
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + str_customerAddress;
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + str_customerPhone;
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf + tg_pemisah;
            //----- data order h
            yourText = salesmanType + str_temp_customerID + str_temp_salesmanDivision ;
            // Document number line: the possibly "R"-prefixed salesmanType followed by customer
            // and division.
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height +tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "Salesman : " + str_temp_salesmanName;
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height +tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            // Needs the orderh row for the date and check-in time.
            yourText = "Tanggal  : "+ oh_tanggal.get(0) + "/" + oh_checkintime.get(0);
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height +tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf  + tg_pemisah;
            //----- DATA orderd
            yourText = "Nama    QTY   Harga/Krt    Total";
            // Column heading for the item lines that follow.
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height +tgtotal, tPaint);
            tgtotal = tgtotal + tg_huruf;
            // Item lines move down through a, which grows by pemisah per drawn line, while tgtotal
            // stays put.
            for (int c = 0; c < ar_sales_no_order.size(); c++) {
                String freegood = "";
                // Subtotal before discount; free goods print 0.
                String subtotl = "" + ar_hrg_sebelum_diskon.get(c);
                // GetSearchResults has rewritten free-good markers to "FG", so both "Y" and "FG"
                // are checked.
                if (ar_prod_freegood.get(c).equals("Y") || ar_prod_freegood.get(c).equals("FG")) {
                    freegood = "FG";
                    subtotl = "0";
                }
                    yourText = "" + ar_prod_name.get(c) + " " + ar_prod_packaging.get(c) + " " + freegood;
                    width = tPaint.measureText(bagpelanggan);
                    x_coord = (src.getWidth() - width) / 2;
                    cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                    a = a + pemisah;

                // Quantities of all four levels, each followed by its UOM name and separated by
                // "|".
                yourText = "  " + ar_qtyuom1.get(c) + " " + ar_uom1.get(c) + "|" + ar_qtyuom2.get(c) + " " + ar_uom2.get(c) + "|" + ar_qtyuom3.get(c) + " " + ar_uom3.get(c) + "|" + ar_qtyuom4.get(c) + " " + ar_uom4.get(c);
                width = tPaint.measureText(bagpelanggan);
                x_coord = (src.getWidth() - width) / 2;
                cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                a = a + pemisah;


                // Padding that right-aligns the subtotal in a 23-character field. Example: a
                // 6-character price, a 3-character UOM1 name and a 6-character subtotal give 23 −
                // 6 − 3 − 6 = 8 spaces; a negative count adds none.
                int jumlahspasi2 = 23 - dot3.convert(String.valueOf(ar_selling_price.get(c))).length() - ar_uom1.get(c).length() - subtotl.length();
                String spasi2 = "";
                for (int e = 0; e < jumlahspasi2; e++) {
                    spasi2 = spasi2 + " ";
                }
                yourText = "  Rp." + dot3.convert(String.valueOf(ar_selling_price.get(c))) + "/" + ar_uom1.get(c) + "" + spasi2 + "Rp." + subtotl;
                width = tPaint.measureText(bagpelanggan);
                x_coord = (src.getWidth() - width) / 2;
                cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                a = a + pemisah;
                String diskon = "";
                // Integer.parseInt needs whole-number discount text; under 100 prints as a
                // percent, otherwise as an amount.
                if (Integer.parseInt(ar_diskon.get(c)) < 100) {
                    diskon = "(" + ar_diskon.get(c) + "%) ";
                } else {
                    diskon = "(Rp." + ar_diskon.get(c) + ")";
                }
                int jumlahspasi = 23 - diskon.length() - ar_diskonpersenataurupiah.get(c).length();
                String spasi = "";
                for (int f = 0; f < jumlahspasi; f++) {
                    spasi = spasi + " ";
                }

                // A DISC line is drawn only for a discount above 0.
                if (Integer.parseInt(ar_diskon.get(c)) > 0) {
                    yourText = "  DISC " + diskon + spasi + "(" + ar_diskonpersenataurupiah.get(c) + ")";
                    width = tPaint.measureText(bagpelanggan);
                    x_coord = (src.getWidth() - width) / 2;
                    cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                    a = a + pemisah;
                }
            }

            tgtotal = tgtotal + tg_huruf + tg_pemisah;

            //----- total
            try {
                // Total of non-free lines and the discounted order total; a formatting failure
                // prints 0.
                yourText = "Total " + countItems + " items : Rp." + dot3.convert(String.valueOf(df.format( new BigDecimal (tot_pembelian1))));
                width = tPaint.measureText(yourText);
                x_coord = (src.getWidth() - width) / 2;
                cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                a = a + pemisah;
            } catch (Exception e) {
                yourText = "Total " + countItems + " items : Rp. " + 0;
                width = tPaint.measureText(yourText);
                x_coord = (src.getWidth() - width) / 2;
                cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                a = a + pemisah;
            }
            tgtotal = tgtotal + tg_huruf + tg_pemisah;

            //----- footer
            yourText = "Terima Kasih Atas Pembelian Anda";
            // Footer lines are centred by their own width again.
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;
            yourText = "Barang yg sudah dibeli tidak dpt";
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;
            yourText = "ditukar / dikembalikan.";
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;

            //----- Tanggal
            yourText = "NEXILE " + date;
            // Prints the current time formatted as dd-MM-yyyy / HH:mm:ss.
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;

            // The two empty lines only advance a to leave space at the bottom.
            yourText = "";
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;

            yourText = "";
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;

            FileOutputStream previewOut = null;
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                previewOut = new FileOutputStream(new File(path + "/NX2INPUT/NXPICTURE/printpreview.png"));
                dest.compress(Bitmap.CompressFormat.PNG, 100, previewOut);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showToast("Gagal menyimpan print preview");
                return;
            } finally {
                if (previewOut != null) {
                    try {
                        previewOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int x = size.x;
            int y = size.y;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // The saved file is decoded and scaled to the density's width and computed height for
            // display.
            Bitmap bitmap = BitmapFactory.decodeFile(path + "/NX2INPUT/NXPICTURE/printpreview.png", options);
            BitmapDrawable resizedBitmap = new BitmapDrawable(this.getResources(), Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, false));
            final Dialog dialog = new Dialog(MustHaveListActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.thumbnail);
            ImageView image = (ImageView) dialog.findViewById(R.id.imageview);
            Button btn_share = (Button) dialog.findViewById(R.id.btn_share);
            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareImage();
                }
            });

            // Shown as the background of the ImageView in a title-less dialog with a share button.
            image.setBackground(resizedBitmap);
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.show();
        } else if (v == btn_rcc){
                //Order / Return History
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Positive button "Return" opens ReturnHistory; negative button "Order"
                        // opens historyScreen() and waits for its result under request code 1.
                        case DialogInterface.BUTTON_POSITIVE:
                            //Return button clicked

                            Intent intent1 = new Intent(MustHaveListActivity.this, ReturnHistory.class);
                            intent1.putExtra("extra_CustomerID", "" + str_temp_customerID);
                            intent1.putExtra("extra_CustomerName", "" + str_temp_customerName);
                            intent1.putExtra("from_activity", "mhl");

                            startActivity(intent1);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //Order button clicked

                            Intent b = new Intent (MustHaveListActivity.this, historyScreen());
                            // Both history screens get the customer ID and name and "mhl" as the
                            // caller tag.
                            b.putExtra("extra_CustomerID", "" + str_temp_customerID);
                            b.putExtra("extra_CustomerName", "" + str_temp_customerName);
                            b.putExtra("from_activity", "mhl");

                            // start the order history with result
                            startActivityForResult(b, 1);
                            break;
                    }
                }

            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("").setIcon(R.drawable.icon)
                    .setMessage("Pilih Tipe History ").setPositiveButton("Return", dialogClickListener)
                    .setNegativeButton("Order", dialogClickListener).show();

        } else if (v == btn_next){
            // Same check as the toolbar next action: reload lines and must-sell data, list the
            // missing Mandatory products, and move on only when that list is empty.
            String message = "";
            selectOrderd();
            selectmusthavelist();
            for (int i = 0; i < ar_checkMhl.size(); i++) {
                if (!ar_checkMhl.get(i)) {
                    message = message + ar_productID.get(i) + " " + ar_productName.get(i) + " - " + ar_productPackaging.get(i) + "\n";
                }
            }
            if (message.equals("")) {
                // The next screen always gets the order table and column and retur false; finish
                // removes this screen from the back stack.
                Intent b = new Intent(this, nextScreen());
                b.putExtra("table", "orderd");
                b.putExtra("sales_nomor", "salesNomorOrder");
                b.putExtra("retur", false);
                startActivity(b);
                finish();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(MustHaveListActivity.this).create();
                alertDialog.setTitle("Barang ini harus dipesan");
                alertDialog.setMessage(message);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
            }
        } else if (v == btn_search){
            search();
        } else if (v==btn_keterangan) {
            // Header table and prefix follow retur: "orderh" for orders, "returh" with "R" for
            // returns. The key joins prefix, str_salesmanType, customer, division and salesman,
            // e.g. "R" + "CV" + "C1" + "D1" + "S1" gives "RCVC1D1S1".
            String tables;
            String hurufR;
            if (!retur) {
                tables = "orderh";
                hurufR = "";
            } else {
                tables = "returh";
                hurufR = "R";
            }
            System.out.println("tables909 : " + tables);
            System.out.println("SELECT * FROM " + tables + " where " + sales_nomor + " = '" + hurufR + str_salesmanType + (temp_customerID.get(0)) + (temp_salesmanDivision.get(0)) + (temp_salesmanID.get(0)) + "'");
            try {
                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

                // sales_nomor is concatenated as the column name; only the value is bound.
                Cursor allrows = mydb.rawQuery("SELECT * FROM " + tables + " where " + sales_nomor + " = ?",
                        new String[]{hurufR + str_salesmanType + (temp_customerID.get(0)) + (temp_salesmanDivision.get(0)) + (temp_salesmanID.get(0))});
                Integer cindex_keterangan=allrows.getColumnIndex("keterangan");

                oh_keterangan.clear();
                if (allrows.moveToFirst()) {
                    do {
                        oh_keterangan.add(allrows.getString(cindex_keterangan));
                    } while(allrows.moveToNext());
                }
                allrows.close();
                mydb.close();
            } catch (Exception e) {
                System.out.println("select " + tables);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Info");
            // Set up the input //
            View viewInflated = LayoutInflater.from(this).inflate(R.layout.text_input, (ViewGroup) findViewById(android.R.id.content), false);
            final EditText input = (EditText) viewInflated.findViewById(R.id.input);

            // With no header row get(0) throws and the field starts empty.
            try{
                input.setText("" + oh_keterangan.get(0));
            }catch (Exception e){
                input.setText("");
            }
            builder.setView(viewInflated);

            // OK writes the text back with the same table and key; the value is bound, so quotes
            // in the text are stored as typed.
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    m_Text = input.getText().toString();
                    String tables;
                    String hurufR;
                    System.out.println("retur:" + retur);
                    if (!retur) {
                        tables = "orderh";
                        hurufR = "";
                    } else {
                        tables = "returh";
                        hurufR = "R";
                    }
                    System.out.println("m_Text:" + m_Text);
                    System.out.println("tables:" + tables);
                    System.out.println("UPDATE " + tables + " SET keterangan = '" + m_Text + "' where " + sales_nomor + " = '" + hurufR + str_salesmanType + (temp_customerID.get(0)) + (temp_salesmanDivision.get(0)) + (temp_salesmanID.get(0)) + "'");
                    try {
                        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                        mydb.execSQL("UPDATE " + tables + " SET keterangan = ? where " + sales_nomor + " = ?",
                                new Object[]{m_Text, hurufR + str_salesmanType + (temp_customerID.get(0)) + (temp_salesmanDivision.get(0)) + (temp_salesmanID.get(0))});
                        mydb.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.show();

        }
    }
    



    // The order screens that extend this one (NPDActivity, PLOActivity, Transaction) open their own
    // history picker and lead on to their own next screen.
    protected Class<?> historyScreen() { return History2mhl.class; }
    protected Class<?> nextScreen() { return NPDActivity.class; }

    /**
     * Request 1 with RESULT_OK fills the editor from the order history screen's extras.
     * Integer.parseInt needs every trans_uom and trans_qtytemp extra as integer text; a missing
     * extra makes it throw. flag is left as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("requestCode " + requestCode);
        System.out.println("resultCode " + resultCode);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            product_code.setText(data.getStringExtra("trans_product_code"));
            product_name.setText(data.getStringExtra("trans_product_name"));
            product_packaging.setText(data.getStringExtra("trans_product_packaging"));

            product_uom1.setText(data.getStringExtra("trans_product_uom1"));
            product_uom2.setText(data.getStringExtra("trans_product_uom2"));
            product_uom3.setText(data.getStringExtra("trans_product_uom3"));
            product_uom4.setText(data.getStringExtra("trans_product_uom4"));
            product_selling_price.setText(data.getStringExtra("trans_product_selling_price"));

            btn_uom1.setText(data.getStringExtra("trans_product_uom1"));
            btn_uom2.setText(data.getStringExtra("trans_product_uom2"));
            btn_uom3.setText(data.getStringExtra("trans_product_uom3"));
            btn_uom4.setText(data.getStringExtra("trans_product_uom4"));

            btn_angka_uom1.setText(data.getStringExtra("trans_btn_angka_uom1"));
            btn_angka_uom2.setText(data.getStringExtra("trans_btn_angka_uom2"));
            btn_angka_uom3.setText(data.getStringExtra("trans_btn_angka_uom3"));
            btn_angka_uom4.setText(data.getStringExtra("trans_btn_angka_uom4"));

            // Counters and old-line quantities come from the chosen history line, so the credit
            // check treats that line as already saved.
            uom1 = Integer.parseInt(data.getStringExtra("trans_uom1"));
            uom2 = Integer.parseInt(data.getStringExtra("trans_uom2"));
            uom3 = Integer.parseInt(data.getStringExtra("trans_uom3"));
            uom4 = Integer.parseInt(data.getStringExtra("trans_uom4"));

            trans_discount.setText(data.getStringExtra("trans_discount"));

            qtyTemp1 = Integer.parseInt(data.getStringExtra("trans_qtytemp1"));
            qtyTemp2 = Integer.parseInt(data.getStringExtra("trans_qtytemp2"));
            qtyTemp3 = Integer.parseInt(data.getStringExtra("trans_qtytemp3"));
            qtyTemp4 = Integer.parseInt(data.getStringExtra("trans_qtytemp4"));

            System.out.println("masuk OnActivityResult");
        }
    }

    //share struk image (printpreview.png)
    private void shareImage(){
        // Shares the PNG written by the print preview; the chooser title carries appname.
        Intent share = new Intent(Intent.ACTION_SEND);

        share.setType("image/*");

        String imagePath = Environment.getExternalStorageDirectory()
                + "/NX2INPUT/NXPICTURE/printpreview.png";

        File imageFileToShare = new File(imagePath);

        Uri uri = Uri.fromFile(imageFileToShare);
        share.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(share, "Struk " + appname));
    }

    /**
     * Free good toggles the discount field and clears the editor through kosong unless selectOrder
     * set flag_select false; credit writes the new lamakredit value to the order header at once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == isFreeGood){
            if (isChecked){
                isFreeGood.setText("Is FreeGood? Yes");
                isFreegood = "Y";

                trans_discount.setVisibility(View.GONE);
                txtdiscount.setVisibility(View.GONE);

                // Clears the editor so a paid line is not saved as free by mistake, and the
                // reverse.
                if (flag_select){ kosong(); }
            } else {
                isFreeGood.setText("Is FreeGood? No");
                isFreegood = "N";

                txtdiscount.setVisibility(View.VISIBLE);
                trans_discount.setVisibility(View.VISIBLE);

                if (flag_select){ kosong(); }
            }
        } else if (buttonView == isKredit){
            if (isChecked){
                isKredit.setText("Is Kredit? Yes");
                iskredit = str_lamakredit;
                // Checked stores the customer's topName text, unchecked stores "TUNAI".
                updateorderhwheresalesnomororder(iskredit);
            } else {
                isKredit.setText("Is Kredit? No");
                iskredit = "TUNAI";
                updateorderhwheresalesnomororder(iskredit);
            }
        }
    }

    /**
     * Writes lamakredit of the order header keyed by str_salesmanType + customer + division +
     * salesman; any exception is ignored.
     */
    private void updateorderhwheresalesnomororder(String iskredit) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            mydb.execSQL("UPDATE orderh SET lamakredit = ? where salesNomorOrder = ?", new Object[]{
                    String.valueOf(iskredit),
                    str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
            mydb.close();
        } catch (Exception e){

        }
    }

    /**
     * Clears the product editor: labels back to UM1 to UM4, counters and number buttons to 0,
     * discount and stock views empty, all four level buttons shown and painted blue.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void kosong(){
        btn_uom3.setVisibility(View.VISIBLE);
        btn_angka_uom3.setVisibility(View.VISIBLE);

        btn_uom4.setVisibility(View.VISIBLE);
        btn_angka_uom4.setVisibility(View.VISIBLE);

        // menset background item list
        btn_uom3.setBackground(getResources().getDrawable(R.drawable.listblue));
        btn_uom4.setBackground(getResources().getDrawable(R.drawable.listblue));
        btn_uom2.setBackground(getResources().getDrawable(R.drawable.listblue));
        btn_uom1.setBackground(getResources().getDrawable(R.drawable.listblue));

        // mengkosongkan isi item list
        product_code.setText("");
        product_name.setText("");
        product_packaging.setText("");

        product_uom1.setText("");
        product_uom2.setText("");
        product_uom3.setText("");
        product_uom4.setText("");
        product_selling_price.setText("");

        btn_uom1.setText("UM1");
        btn_angka_uom1.setText("0");
        uom1 = 0;

        btn_uom2.setText("UM2");
        btn_angka_uom2.setText("0");
        uom2 = 0;

        btn_uom3.setText("UM3");
        btn_angka_uom3.setText("0");
        uom3 = 0;

        btn_uom4.setText("UM4");
        btn_angka_uom4.setText("0");
        uom4 = 0;

        trans_discount.setText("");

        product_stockUOM1.setText("");
        product_stockUOM2.setText("");
        product_stockUOM3.setText("");
        product_stockUOM4.setText("");
    }

    /**
     * Copies parameter row 1 into the ap lists after clearing them; apcreditlimitmode.get(0) is
     * read in the save path, so the row must exist.
     */
    public void selecttblparameter(){
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);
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

        if (allrows.moveToFirst()) {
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
            } while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();
    }

    /**
     * Fills the temp lists from tbl_temp row 1, then looks up the customer subtype by both
     * customer ID and name. Any exception shows a toast and leaves the lists as far as they were
     * filled.
     */
    public void selecttemp(){
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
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
            temp_customersubType.clear();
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

            Cursor customerRows = mydb.rawQuery("SELECT * FROM customer where customerID = ? AND customerName = ? ",
                    new String[]{String.valueOf(temp_customerID.get(0)), String.valueOf(temp_customerName.get(0))});
            Integer index_customerSubType = customerRows.getColumnIndex("customersubtypeID");
            if (customerRows.moveToFirst()){
                do {
                    temp_customersubType.add(customerRows.getString(index_customerSubType));
                } while (customerRows.moveToNext());
            }
            customerRows.close();

            mydb.close();

        } catch (Exception e){
            Toast.makeText(MustHaveListActivity.this.getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the receipt as text sections, then sends the joined text to the connected printer. It
     * reloads the lines and recomputes prices first so the receipt matches the database.
     */
    public void printStruk() {
        selectOrderd();
        perhitunganDiskon();

        // Uses the default locale's symbols, so on a locale with a comma decimal separator the
        // total text gets a comma.
        DecimalFormat df = new DecimalFormat( ".##" );

        // status picks one of the two receipt layouts below; they differ in blank lines, the
        // document number label and the tax number label.
        String status = "1";

        String titleStr0 = " \n";
        StringBuilder companyStr = new StringBuilder();

        StringBuilder customerStr = new StringBuilder();

        long milis = System.currentTimeMillis();
        String date = DateUtil.timeMilisToString(milis, "dd-MM-yyyy / HH:mm:ss");

        StringBuilder transactionHeadStr = new StringBuilder();
        StringBuilder transactionDetailStr = new StringBuilder();

        String totalItemStr = "";
        String message2 = "";
        if (status.equals("0")) {
            companyStr.append(companyName + "\n");
            companyStr.append(branchAddress1 + "\n");
            companyStr.append("Tlp. " + branchPhone + "\n");
            companyStr.append("NPWP : " + companyNPWP + "\n");

            customerStr.append("Pelanggan : " + str_customerID + "\n");
            customerStr.append(str_customerName + "\n");
            customerStr.append(str_customerAddress + "\n");
            customerStr.append(str_customerPhone + "\n");
            transactionHeadStr.append("No.Doc   : " + salesmanType+str_temp_customerID+str_temp_salesmanDivision + "\n");
            transactionHeadStr.append("Salesman : " + str_temp_salesmanName + "\n");
            transactionHeadStr.append("Tanggal  : " + oh_tanggal.get(0) + "/" + oh_checkintime.get(0) + "\n");
            transactionDetailStr.append("Nama    QTY   Harga/Krt    Total\n");
            for (int c = 0; c < this.ar_sales_no_order.size(); c++) {
                String freegood = "";
                // Subtotal before discount; free goods print 0, as in the preview.
                String subtotl = ""+ar_hrg_sebelum_diskon.get(c)+"";
                if (this.ar_prod_freegood.get(c).equals("Y")||this.ar_prod_freegood.get(c).equals("FG")) {
                    freegood = "FG";
                    subtotl="0";
                }
                transactionDetailStr.append("" + this.ar_prod_name.get(c) + " " + this.ar_prod_packaging.get(c) + " " + freegood + "\n");

                transactionDetailStr.append("  " + this.ar_qtyuom1.get(c) + " " +
                        this.ar_uom1.get(c) + "|" +
                        this.ar_qtyuom2.get(c) + " " +
                        this.ar_uom2.get(c) + "|" +
                        this.ar_qtyuom3.get(c) + " " +
                        this.ar_uom3.get(c) + "|" +
                        this.ar_qtyuom4.get(c) + " " +
                        this.ar_uom4.get(c) + "\n");

                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))) : "+dot3.convert(String.valueOf(ar_selling_price.get(c))));

                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))).length() : "+dot3.convert(String.valueOf(ar_selling_price.get(c))).length());
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))) : "+ar_hrg_sebelum_diskon.get(c));
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))).length() : "+subtotl.length());

                // padding so the price line fills the receipt width
                int jumlahspasi2 = 23-dot3.convert(String.valueOf(ar_selling_price.get(c))).length()-ar_uom1.get(c).length()-subtotl.length();
                System.out.println("jumlahspasi2 : "+jumlahspasi2);
                String spasi2="";

                for (int x = 0;x<jumlahspasi2;x++){
                    spasi2=spasi2+" ";
                }
                transactionDetailStr.append("  Rp." + dot3.convert(String.valueOf(ar_selling_price.get(c))) + "/" +ar_uom1.get(c)+""+spasi2+ "Rp." + subtotl + "\n");

                String diskon = "";
                if (Integer.parseInt(ar_diskon.get(c)) < 100) {
                    diskon = "(" + ar_diskon.get(c) + "%) ";
                }else {
                    diskon = "(Rp." + ar_diskon.get(c) + ")";
                }

                int jumlahspasi = 23-diskon.length()-ar_diskonpersenataurupiah.get(c).length();
                String spasi="";

                for (int x = 0;x<jumlahspasi;x++){
                    spasi=spasi+" ";
                }

                if (Integer.parseInt(ar_diskon.get(c)) > 0) {
                    transactionDetailStr.append("  DISC " +diskon+ spasi +"("+ ar_diskonpersenataurupiah.get(c) + ")\n");
                }
            }

            try{
                totalItemStr = "Total " + countItems + " items : Rp." + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))) + "\n";
            }catch (Exception e){
                totalItemStr = "Total " + countItems + " items : Rp. "+0 + "\n";
            }

            message2 = "Terima Kasih Atas Pembelian Anda\n" +
                    "Barang yg sudah dibeli tidak dpt ditukar / dikembalikan.\n" + appname + " " + date + "\n\n";
        } else if (status.equals("1")) {

            // This layout adds blank lines between sections and prints the document number and tax
            // number without labels.
            companyStr.append(companyName + "\n");
            companyStr.append(branchAddress1 + "\n");
            companyStr.append("Tlp. " + branchPhone + "\n");
            companyStr.append(companyNPWP + "\n");

            customerStr.append("\nPelanggan : " + str_customerID + "\n");
            customerStr.append(str_customerName + "\n");
            customerStr.append(str_customerAddress + "\n");
            customerStr.append(str_customerPhone + "\n");
            transactionHeadStr.append("\n" + salesmanType + str_temp_customerID+str_temp_salesmanDivision + "\n");
            transactionHeadStr.append("Salesman : " + str_temp_salesmanName + "\n");
            transactionHeadStr.append("Tanggal  : " + oh_tanggal.get(0) + "/" + oh_checkintime.get(0) + "\n");
            transactionDetailStr.append("Nama    QTY   Harga/Krt    Total\n");
            for (int c = 0; c < this.ar_sales_no_order.size(); c++) {
                String freegood = "";
                String subtotl = ""+ar_hrg_sebelum_diskon.get(c)+"";
                if (this.ar_prod_freegood.get(c).equals("Y")||this.ar_prod_freegood.get(c).equals("FG")) {
                    freegood = "FG";
                    subtotl="0";
                }
                transactionDetailStr.append("" + this.ar_prod_name.get(c) + " " + this.ar_prod_packaging.get(c) + " " + freegood + "\n");

                transactionDetailStr.append("  " + this.ar_qtyuom1.get(c) + " " +
                        this.ar_uom1.get(c) + "|" +
                        this.ar_qtyuom2.get(c) + " " +
                        this.ar_uom2.get(c) + "|" +
                        this.ar_qtyuom3.get(c) + " " +
                        this.ar_uom3.get(c) + "|" +
                        this.ar_qtyuom4.get(c) + " " +
                        this.ar_uom4.get(c) + "\n");

                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))) : "+dot3.convert(String.valueOf(ar_selling_price.get(c))));

                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))).length() : "+dot3.convert(String.valueOf(ar_selling_price.get(c))).length());
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))) : "+ar_hrg_sebelum_diskon.get(c));
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))).length() : "+subtotl.length());

                // padding so the price line fills the receipt width
                int jumlahspasi2 = 23-dot3.convert(String.valueOf(ar_selling_price.get(c))).length()-ar_uom1.get(c).length()-subtotl.length();
                System.out.println("jumlahspasi2 : "+jumlahspasi2);
                String spasi2="";

                for (int x = 0;x<jumlahspasi2;x++){
                    spasi2=spasi2+" ";
                }
                transactionDetailStr.append("  Rp." + dot3.convert(String.valueOf(ar_selling_price.get(c))) + "/" +ar_uom1.get(c)+""+spasi2+ "Rp." + subtotl + "\n");

                String diskon = "";
                if (Integer.parseInt(ar_diskon.get(c)) < 100) {
                    diskon = "(" + ar_diskon.get(c) + "%) ";
                }else {
                    diskon = "(Rp." + ar_diskon.get(c) + ")";
                }

                int jumlahspasi = 23-diskon.length()-ar_diskonpersenataurupiah.get(c).length();
                String spasi="";

                for (int x = 0;x<jumlahspasi;x++){
                    spasi=spasi+" ";
                }


                if (Integer.parseInt(ar_diskon.get(c)) > 0) {
                    transactionDetailStr.append("  DISC " +diskon+ spasi +"("+ ar_diskonpersenataurupiah.get(c) + ")\n");
                }
            }

            try{
                totalItemStr = "\nTotal " + countItems + " items : Rp." + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))) + "\n";
            }catch (Exception e){
                totalItemStr = "Total " + countItems + " items : Rp. "+0+ "\n";
            }

            message2 = "\nTerima Kasih Atas Pembelian Anda\n" +
                    "Barang yg sudah dibeli tidak dpt ditukar / dikembalikan.\n" + appname + " " + date + "\n\n\n";
        }

        //FONT SECTION
        byte[] titleByte0 = Printer.printfont(titleStr0, (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        // Each section is passed through Printer.printfont with its own byte arguments; the
        // customer section uses a different first argument from the others.
        byte[] companyByte = Printer.printfont(companyStr.toString(), (byte) 0, (byte) 1, (byte) 6, (byte) 0);
        byte[] customerByte = Printer.printfont(customerStr.toString(), (byte) -128, (byte) 48, (byte) 6, (byte) 0);
        byte[] transactionHeadByte = Printer.printfont(transactionHeadStr.toString(), (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] transactionDetailByte = Printer.printfont(transactionDetailStr.toString(), (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] totalItemByte = Printer.printfont(totalItemStr, (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] message2Byte = Printer.printfont(message2, (byte) 0, (byte) 1, (byte) 6, (byte) 0);

        //SEND SECTION
        //concat all parts
        byte[] totalByte = new byte[
                titleByte0.length
                        + companyByte.length
                        + customerByte.length
                        + transactionHeadByte.length
                        + transactionDetailByte.length
                        + totalItemByte.length
                        + message2Byte.length
                ];

        // Sections are copied one after another into totalByte, with offset advanced by each
        // section's length.
        int offset = 0;
        System.arraycopy(titleByte0, 0, totalByte, offset, titleByte0.length);
        offset += titleByte0.length;

        System.arraycopy(companyByte, 0, totalByte, offset, companyByte.length);
        offset += companyByte.length;

        System.arraycopy(customerByte, 0, totalByte, offset, customerByte.length);
        offset += customerByte.length;

        System.arraycopy(transactionHeadByte, 0, totalByte, offset, transactionHeadByte.length);
        offset += transactionHeadByte.length;

        System.arraycopy(transactionDetailByte, 0, totalByte, offset, transactionDetailByte.length);
        offset += transactionDetailByte.length;

        System.arraycopy(totalItemByte, 0, totalByte, offset, totalItemByte.length);
        offset += totalItemByte.length;

        System.arraycopy(message2Byte, 0, totalByte, offset, message2Byte.length);

        PocketPos.FramePack((byte) 68, totalByte, 0, totalByte.length);


        // The printer receives this concatenated text through sendData2.
        String str_senddata = titleStr0+companyStr+""+customerStr+transactionHeadStr+transactionDetailStr+totalItemStr+message2;
        sendData2(str_senddata);

    }


    /**
     * Without Bluetooth hardware connect, print and device choice are disabled.
     */
    public void showUnsupported() {
        showToast("Bluetooth is unsupported by this device");

        mConnectBtn.setEnabled(false);
        mPrintReceiptBtn.setEnabled(false);
        mDeviceSp.setEnabled(false);
    }

    /**
     * While connected the connect button disconnects, printing is enabled and the device choice is
     * locked.
     */
    public void showConnected() {
        showToast("Connected");

        mConnectBtn.setText("Disconnect");
        mPrintReceiptBtn.setEnabled(true);
        mDeviceSp.setEnabled(false);
    }

    public void showDisonnected() {
        showToast("Disconnected");

        mConnectBtn.setText("Connect");
        mPrintReceiptBtn.setEnabled(false);
        mDeviceSp.setEnabled(true);
    }

    /**
     * Uses the device at the spinner position. An unpaired device is paired first and the
     * connection attempt follows at once; the bond broadcast calls this again once pairing
     * completes. When already connected, the same button disconnects.
     */
    public void connect() {
        if (mDeviceList == null || mDeviceList.size() == 0) {
            return;
        }

        BluetoothDevice device = mDeviceList.get(mDeviceSp.getSelectedItemPosition());

        // createBond failures show a toast and stop here.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            try {
                createBond(device);
            } catch (Exception e) {
                showToast("Failed to pair device");
                return;
            }
        }

        try {
            if (!mConnector.isConnected()) {
                mConnector.connect(device);
            } else {
                mConnector.disconnect();
                showDisonnected();
            }

        } catch (P25ConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * createBond is called through reflection on BluetoothDevice; any failure is printed and
     * rethrown to connect().
     */
    public void createBond(BluetoothDevice device) throws Exception {
        try {
            Class<?> cl = Class.forName("android.bluetooth.BluetoothDevice");
            Class<?>[] par = {};

            Method method = cl.getMethod("createBond", par);

            method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Sends raw bytes to the printer; connection errors are printed only.
     */
    public void sendData(byte[] bytes) {
        try {
            mConnector.sendData(bytes);
        } catch (P25ConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends text to the printer; connection errors are printed only.
     */
    public void sendData2(String msg) {
        try {
            mConnector.sendData2(msg);
        } catch (P25ConnectionException e) {
            e.printStackTrace();
        }
    }

    public void showToast(final String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Spinner entries are the device names in mDeviceList order, with the first selected.
     */
    public void updateDeviceList() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, getArray(mDeviceList));
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        mDeviceSp.setAdapter(adapter);
        mDeviceSp.setSelection(0);
    }

    /**
     * Bluetooth off: only the enable button is shown.
     */
    public void showDisabled() {
        showToast("Bluetooth disabled");

        mEnableBtn.setVisibility(View.VISIBLE);
        mConnectBtn.setVisibility(View.GONE);
        mDeviceSp.setVisibility(View.GONE);
    }

    /**
     * Bluetooth on: the connect button and device spinner replace the enable button.
     */
    public void showEnabled() {
        showToast("Bluetooth enabled");

        mEnableBtn.setVisibility(View.GONE);
        mConnectBtn.setVisibility(View.VISIBLE);
        mDeviceSp.setVisibility(View.VISIBLE);
    }

    /**
     * The first menu item gets a white arrow icon of 24 dp.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);

        menu.getItem(0).setIcon(
                new IconicsDrawable(this)
                        .icon(FontAwesome.Icon.faw_arrow_right).color(Color.WHITE)
                        .sizeDp(24));

        return true;
    }


    /**
     * Home goes back, scan starts Bluetooth discovery, and next leaves for nextScreen only when no
     * Mandatory product is missing an order line; the unmatched items fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_scan:
                mBluetoothAdapter.startDiscovery();
                break;
            case R.id.action_next:

                String ar_musthavelist="";

                selectOrderd();

                selectmusthavelist();

                // collect the must-have products that were not ordered
                for (int i = 0; i<ar_checkMhl.size(); i++){
                    // Collects each missing Mandatory product as "code name - packaging" on its
                    // own line.
                    if(ar_checkMhl.get(i).equals(false)){
                        ar_musthavelist  += ar_productID.get(i)+ " " + ar_productName.get(i) + " - " + ar_productPackaging.get(i)+ "\n";
                    }
                }

                if(ar_musthavelist.equals("")){
                    Intent b1 = new Intent(MustHaveListActivity.this, nextScreen());
                    b1.putExtra("table","orderd");
                    b1.putExtra("sales_nomor","salesNomorOrder");
                    b1.putExtra("retur", false);
                    startActivity(b1);
                    finish();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(MustHaveListActivity.this).create();
                    alertDialog.setTitle("Barang ini harus dipesan");
                    alertDialog.setMessage(ar_musthavelist);
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        } });
                    alertDialog.show();
                }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; the next back press leaves the screen.
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Leaving the screen stops discovery and drops the printer connection, so printing needs a new
     * connect after returning.
     */
    @Override
    public void onPause() {
        // make sure Bluetooth device discovery has stopped
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }

        if (mConnector != null && mConnector.isConnected()) {
            try {
                mConnector.disconnect();
            } catch (P25ConnectionException e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // unregister the BroadcastReceiver
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Null input gives an empty array; each entry is the device name, which may be null.
     */
    public String[] getArray(ArrayList<BluetoothDevice> data) {
        String[] list = new String[0];
        if (data != null) {
            int size = data.size();
            list = new String[size];
            for (int i = 0; i < size; i++) {
                list[i] = data.get(i).getName();
            }
        }
        return list;
    }
    /**
     * Loads name, address, phone, topName, balance and credit limit of the customer for this
     * salesman, device and division; the last matching row wins and with no row the fields keep
     * their earlier values. Errors are printed only.
     */
    public void selectCustomerByID(String custID){
        try{
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            Cursor cursor_customerByID = mydb.rawQuery(
                    "SELECT * FROM customer" +
                            " WHERE customerID" + "=?" +
                            " AND salesmanID" + " = ?" +
                            " AND deviceID" + " = ?" +
                            " AND divisionID" + " = ?" +
                            " ORDER BY customerID" + " ASC",
                    new String[]{String.valueOf(custID), String.valueOf(str_temp_salesmanID),
                            String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            Integer cindex_phone = cursor_customerByID.getColumnIndex("phone");
            Integer cindex_customerName = cursor_customerByID.getColumnIndex("customerName");
            Integer cindex_address = cursor_customerByID.getColumnIndex("address");
            Integer cindex_topName = cursor_customerByID.getColumnIndex("topName");
            Integer cindex_saldopiutang = cursor_customerByID.getColumnIndex("saldo_piutang");
            Integer cindex_creditlimit = cursor_customerByID.getColumnIndex("credit_limit");

            if (cursor_customerByID.moveToFirst()) {
                do {
                    str_customerID = custID;
                    str_customerName = cursor_customerByID.getString(cindex_customerName);
                    str_customerAddress = cursor_customerByID.getString(cindex_address);
                    str_customerPhone = cursor_customerByID.getString(cindex_phone);
                    str_lamakredit = cursor_customerByID.getString(cindex_topName);
                    str_saldopiutang = cursor_customerByID.getString(cindex_saldopiutang);
                    str_limitkredit = cursor_customerByID.getString(cindex_creditlimit);
                } while (cursor_customerByID.moveToNext());
            }

            cursor_customerByID.close();
            mydb.close();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Replaces str_temp_salesmanName with the name from the salesman table, keyed by the session
     * salesman, device and division fields.
     */
    public void selectSalesmanByID(String salID) {
        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            Cursor cursor_customerByID = mydb.rawQuery(
                    "SELECT * FROM salesman" +
                            " WHERE salesmanID" + " = ?" +
                            " AND deviceID" + " = ?" +
                            " AND divisionID" + " = ?" +
                            " ORDER BY salesmanID" + " ASC",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
                            String.valueOf(str_temp_salesmanDivision)});
            Integer cindex_salesmanname = cursor_customerByID.getColumnIndex("salesmanName");


            if (cursor_customerByID.moveToFirst()) {
                do {
                    str_temp_salesmanName = cursor_customerByID.getString(cindex_salesmanname);
                } while (cursor_customerByID.moveToNext());
            }

            cursor_customerByID.close();
            mydb.close();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Loads the orderh row for str_salesmanType + customer + division + salesman, without the "R"
     * prefix, so return screens read the order's header. Errors print a message and leave the
     * lists cleared.
     */
    public void selectorderhbysalesordernumber(){
        try{
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            Cursor cursor_orderhbysalesordernumber = mydb.rawQuery("SELECT * FROM orderh where salesNomorOrder = ?", new String[]{str_salesmanType  + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
            Integer cindex_salesnomororder = cursor_orderhbysalesordernumber.getColumnIndex("salesNomorOrder");
            Integer cindex_customerID = cursor_orderhbysalesordernumber.getColumnIndex("customerID");
            Integer cindex_salesmanID = cursor_orderhbysalesordernumber.getColumnIndex("salesmanID");
            Integer cindex_tanggal = cursor_orderhbysalesordernumber.getColumnIndex("tanggal");
            Integer cindex_checkintime = cursor_orderhbysalesordernumber.getColumnIndex("checkintime");
            Integer cindex_holdtimeStart = cursor_orderhbysalesordernumber.getColumnIndex("holdtimeStart");
            Integer cindex_holdtimeStop = cursor_orderhbysalesordernumber.getColumnIndex("holdtimeStop");
            Integer cindex_checkouttime = cursor_orderhbysalesordernumber.getColumnIndex("checkouttime");
            Integer cindex_isHold = cursor_orderhbysalesordernumber.getColumnIndex("isHold");
            Integer cindex_lamakredit = cursor_orderhbysalesordernumber.getColumnIndex("lamakredit");
            Integer cindex_customerName = cursor_orderhbysalesordernumber.getColumnIndex("customerName");
            Integer cindex_address = cursor_orderhbysalesordernumber.getColumnIndex("address");
            Integer cindex_latitudein = cursor_orderhbysalesordernumber.getColumnIndex("latitudein");
            Integer cindex_longitudein = cursor_orderhbysalesordernumber.getColumnIndex("longitudein");
            Integer cindex_latitudeout = cursor_orderhbysalesordernumber.getColumnIndex("latitudeout");
            Integer cindex_longitudeout = cursor_orderhbysalesordernumber.getColumnIndex("longitudeout");
            Integer cindex_deviceID = cursor_orderhbysalesordernumber.getColumnIndex("deviceID");
            Integer cindex_sudahPhoto = cursor_orderhbysalesordernumber.getColumnIndex("sudahPhoto");
            Integer cindex_sudahBarcode = cursor_orderhbysalesordernumber.getColumnIndex("sudahBarcode");
            Integer cindex_sudahNFC = cursor_orderhbysalesordernumber.getColumnIndex("sudahNFC");
            Integer cindex_kodeTC = cursor_orderhbysalesordernumber.getColumnIndex("kodeTC");
            Integer cindex_orderType = cursor_orderhbysalesordernumber.getColumnIndex("orderType");
            Integer cindex_discountNota = cursor_orderhbysalesordernumber.getColumnIndex("discountNota");
            Integer cindex_orderDeviance = cursor_orderhbysalesordernumber.getColumnIndex("orderDeviance");
            Integer cindex_isNOO = cursor_orderhbysalesordernumber.getColumnIndex("isNOO");
            Integer cindex_isRoutePlan = cursor_orderhbysalesordernumber.getColumnIndex("isRoutePlan");
            Integer cindex_status = cursor_orderhbysalesordernumber.getColumnIndex("status");
            Integer cindex_keterangan = cursor_orderhbysalesordernumber.getColumnIndex("keterangan");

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
            oh_keterangan.clear();

            if (cursor_orderhbysalesordernumber.moveToFirst()) {
                do {
                    oh_salesNomorOrder.add(cursor_orderhbysalesordernumber.getString(cindex_salesnomororder));
                    oh_customerID.add(cursor_orderhbysalesordernumber.getString(cindex_customerID));
                    oh_salesmanID.add(cursor_orderhbysalesordernumber.getString(cindex_salesmanID));
                    oh_tanggal.add(cursor_orderhbysalesordernumber.getString(cindex_tanggal));
                    oh_checkintime.add(cursor_orderhbysalesordernumber.getString(cindex_checkintime));
                    oh_holdtimeStart.add(cursor_orderhbysalesordernumber.getString(cindex_holdtimeStart));
                    oh_holdtimeStop.add(cursor_orderhbysalesordernumber.getString(cindex_holdtimeStop));
                    oh_checkouttime.add(cursor_orderhbysalesordernumber.getString(cindex_checkouttime));
                    oh_isHold.add(cursor_orderhbysalesordernumber.getString(cindex_isHold));
                    oh_lamakredit.add(cursor_orderhbysalesordernumber.getString(cindex_lamakredit));
                    oh_customerName.add(cursor_orderhbysalesordernumber.getString(cindex_customerName));
                    oh_address.add(cursor_orderhbysalesordernumber.getString(cindex_address));
                    oh_latitudein.add(cursor_orderhbysalesordernumber.getString(cindex_latitudein));
                    oh_longitudein.add(cursor_orderhbysalesordernumber.getString(cindex_longitudein));
                    oh_latitudeout.add(cursor_orderhbysalesordernumber.getString(cindex_latitudeout));
                    oh_longitudeout.add(cursor_orderhbysalesordernumber.getString(cindex_longitudeout));
                    oh_deviceID.add(cursor_orderhbysalesordernumber.getString(cindex_deviceID));
                    oh_sudahPhoto.add(cursor_orderhbysalesordernumber.getString(cindex_sudahPhoto));
                    oh_sudahBarcode.add(cursor_orderhbysalesordernumber.getString(cindex_sudahBarcode));
                    oh_sudahNFC.add(cursor_orderhbysalesordernumber.getString(cindex_sudahNFC));
                    oh_kodeTC.add(cursor_orderhbysalesordernumber.getString(cindex_kodeTC));
                    oh_orderType.add(cursor_orderhbysalesordernumber.getString(cindex_orderType));
                    oh_discountNota.add(cursor_orderhbysalesordernumber.getString(cindex_discountNota));
                    oh_orderDeviance.add(cursor_orderhbysalesordernumber.getString(cindex_orderDeviance));
                    oh_isNOO.add(cursor_orderhbysalesordernumber.getString(cindex_isNOO));
                    oh_isRoutePlan.add(cursor_orderhbysalesordernumber.getString(cindex_isRoutePlan));
                    oh_status.add(cursor_orderhbysalesordernumber.getString(cindex_status));
                    oh_keterangan.add(cursor_orderhbysalesordernumber.getString(cindex_keterangan));

                } while (cursor_orderhbysalesordernumber.moveToNext());
            }

            cursor_orderhbysalesordernumber.close();
            mydb.close();
        }catch(Exception e){
            System.out.println("select OrderH");
        }
    }

    /**
     * Collects receivable document numbers equal to str_salesmanType + customer + division; errors
     * are ignored and the list stays cleared.
     */
    private void selectreceivablewheredocnumber() {
        try{
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            Cursor rcv = mydb.rawQuery("SELECT * FROM receivable where documentNumber = ? ", new String[]{str_salesmanType  + temp_customerID.get(0) + temp_salesmanDivision.get(0)});
            Integer cindex_documentNumber = rcv.getColumnIndex("documentNumber");

            rcv_documentNumber.clear();

            if (rcv.moveToFirst()) {
                do {
                    rcv_documentNumber.add(rcv.getString(cindex_documentNumber));
                } while (rcv.moveToNext());
            }

            rcv.close();
            mydb.close();
        }catch(Exception e){}
    }

    /**
     * Sets str_divisionName from salesmandivision for this device; with no row it keeps its
     * earlier value.
     */
    private void selectdivisionname(String salesmanDivision) {
        try{
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            Cursor cursor_cursor_divisionname = mydb.rawQuery("SELECT * FROM salesmandivision where deviceID = ? and divisionID = ? " , new String[]{String.valueOf(str_temp_deviceid), String.valueOf(salesmanDivision)});
            Integer cindex_divisionname = cursor_cursor_divisionname.getColumnIndex("divisionName");

            if (cursor_cursor_divisionname.moveToFirst()) {
                do {
                    str_divisionName = cursor_cursor_divisionname.getString(cindex_divisionname);
                } while (cursor_cursor_divisionname.moveToNext());
            }

            cursor_cursor_divisionname.close();
            mydb.close();
        }catch(Exception e){

        }
    }

    /**
     * Reloads the chosen product's stock and conversions and shows its stock per level, hiding the
     * unused level controls. Any failure, including an empty lookup, is printed and the views stay
     * as they were.
     */
    private void refreshtampilanstock() {
        try {
            selectproductbycode(product_code.getText().toString());
            QTY = qty.viewQtyConvertion(Integer.parseInt(arproduct_stock.get(0)), Integer.parseInt(arproduct_coversetion1to4.get(0)), Integer.parseInt(arproduct_coversetion2to4.get(0)), Integer.parseInt(arproduct_coversetion3to4.get(0)), Integer.parseInt(arproduct_uomLevel.get(0)));

            if (arproduct_uomLevel.get(0).equals("3")) {
                Visible();
                product_stockUOM1.setText(QTY.split("\\.")[0]);
                product_stockUOM2.setText(QTY.split("\\.")[1]);
                product_stockUOM3.setText(QTY.split("\\.")[2]);
                product_stockUOM4.setText("");

                btn_uom4.setVisibility(View.GONE);
                btn_angka_uom4.setVisibility(View.GONE);
                product_uom4.setVisibility(View.GONE);

            }
            else if (arproduct_uomLevel.get(0).equals("2")) {
                Visible();
                product_stockUOM1.setText(QTY.split("\\.")[0]);
                product_stockUOM2.setText(QTY.split("\\.")[1]);
                product_stockUOM3.setText("");
                product_stockUOM4.setText("");

                btn_uom3.setVisibility(View.GONE);
                btn_angka_uom3.setVisibility(View.GONE);
                product_uom3.setVisibility(View.GONE);

                btn_uom4.setVisibility(View.GONE);
                btn_angka_uom4.setVisibility(View.GONE);
                product_uom4.setVisibility(View.GONE);
            }
            else if (arproduct_uomLevel.get(0).equals("1")) {
                Visible();
                product_stockUOM1.setText(QTY.split("\\.")[0]);
                product_stockUOM2.setText("");
                product_stockUOM3.setText("");
                product_stockUOM4.setText("");

                btn_uom2.setVisibility(View.GONE);
                btn_angka_uom2.setVisibility(View.GONE);
                product_uom2.setVisibility(View.GONE);

                btn_uom3.setVisibility(View.GONE);
                btn_angka_uom3.setVisibility(View.GONE);
                product_uom3.setVisibility(View.GONE);

                btn_uom4.setVisibility(View.GONE);
                btn_angka_uom4.setVisibility(View.GONE);
                product_uom4.setVisibility(View.GONE);

            } else {
                product_stockUOM1.setText(QTY.split("\\.")[0]);
                product_stockUOM2.setText(QTY.split("\\.")[1]);
                product_stockUOM3.setText(QTY.split("\\.")[2]);
                product_stockUOM4.setText(QTY.split("\\.")[3]);
                Visible();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Same as refreshtampilanstock but reads the lookup result at the given position, so position
     * must be within the rows found for that code.
     */
    private void refreshtampilanstock2(final String kodeproduct, final int position)
    {
        selectproductbycode(kodeproduct);
        QTY = qty.viewQtyConvertion(Integer.parseInt(arproduct_stock.get(position)), Integer.parseInt(arproduct_coversetion1to4.get(position)), Integer.parseInt(arproduct_coversetion2to4.get(position)), Integer.parseInt(arproduct_coversetion3to4.get(position)), Integer.parseInt(arproduct_uomLevel.get(position)));
        if (arproduct_uomLevel.get(position).equals("3"))
        {
            Visible();
            product_stockUOM1.setText(QTY.split("\\.")[0]);
            product_stockUOM2.setText(QTY.split("\\.")[1]);
            product_stockUOM3.setText(QTY.split("\\.")[2]);
            product_stockUOM4.setText("");
            btn_uom4.setVisibility(View.GONE);
            btn_angka_uom4.setVisibility(View.GONE);
            product_uom4.setVisibility(View.GONE);

        }else
        {
            if (arproduct_uomLevel.get(position).equals("2"))
            {
                Visible();
                product_stockUOM1.setText(QTY.split("\\.")[0]);
                product_stockUOM2.setText(QTY.split("\\.")[1]);
                product_stockUOM3.setText("");
                product_stockUOM4.setText("");
                btn_uom3.setVisibility(View.GONE);
                btn_angka_uom3.setVisibility(View.GONE);
                product_uom3.setVisibility(View.GONE);
                btn_uom4.setVisibility(View.GONE);
                btn_angka_uom4.setVisibility(View.GONE);
                product_uom4.setVisibility(View.GONE);
            }else {
                if (arproduct_uomLevel.get(position).equals("1"))
                {
                    Visible();
                    product_stockUOM1.setText(QTY.split("\\.")[0]);
                    product_stockUOM2.setText("");
                    product_stockUOM3.setText("");
                    product_stockUOM4.setText("");
                    btn_uom2.setVisibility(View.GONE);
                    btn_angka_uom2.setVisibility(View.GONE);
                    product_uom2.setVisibility(View.GONE);
                    btn_uom3.setVisibility(View.GONE);
                    btn_angka_uom3.setVisibility(View.GONE);
                    product_uom3.setVisibility(View.GONE);
                    btn_uom4.setVisibility(View.GONE);
                    btn_angka_uom4.setVisibility(View.GONE);
                    product_uom4.setVisibility(View.GONE);

                }else
                {
                    product_stockUOM1.setText(QTY.split("\\.")[0]);
                    product_stockUOM2.setText(QTY.split("\\.")[1]);
                    product_stockUOM3.setText(QTY.split("\\.")[2]);
                    product_stockUOM4.setText(QTY.split("\\.")[3]);
                    Visible();
                }
            }
        }
    }
    /**
     * Fills the arproduct lists for one product code restricted to the session salesman, device
     * and division; errors are ignored and leave the lists cleared or partly filled.
     */
    private void selectproductbycode(String kodeproduct)
    {
        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM product WHERE productCode=? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY productCode ASC ", new String[]{String.valueOf(kodeproduct), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            Integer ID_UOMLevel = allrows.getColumnIndex("UOMLevel");
            Integer ID_conversion1to4    = allrows.getColumnIndex("conversion1to4");
            Integer ID_conversion2to4    = allrows.getColumnIndex("conversion2to4");
            Integer ID_conversion3to4    = allrows.getColumnIndex("conversion3to4");
            Integer ID_stock    = allrows.getColumnIndex("stock");
            Integer ID_allocated    = allrows.getColumnIndex("isAllocatedItem");

            arproduct_coversetion1to4.clear();
            arproduct_coversetion2to4.clear();
            arproduct_coversetion3to4.clear();
            arproduct_uomLevel.clear();
            arproduct_stock.clear();
            arproduct_allocated.clear();


            if (allrows.moveToFirst()) {
                do {
                    arproduct_coversetion1to4.add(allrows.getString(ID_conversion1to4));
                    arproduct_coversetion2to4.add(allrows.getString(ID_conversion2to4));
                    arproduct_coversetion3to4.add(allrows.getString(ID_conversion3to4));
                    arproduct_uomLevel.add(allrows.getString(ID_UOMLevel));
                    arproduct_stock.add(allrows.getString(ID_stock));
                    arproduct_allocated.add(allrows.getString(ID_allocated));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Resets the four saved-quantity strings to "" and then reads the current product's line for
     * the current sales number and free-good value, so no row leaves them "".
     */
    private void selectorderbynomororder()
    {
        System.out.println("table:"+table);
        System.out.println("isFreegood:"+isFreegood);
        System.out.println("sales_nomor:"+sales_nomor);
        System.out.println("salesmanType + customerID + divisionID:"+salesmanType + customerID + divisionID+salesmanid);
        System.out.println("productCode:"+product_code.getText().toString());

        str_temp_uom1qty = "";
        str_temp_uom2qty = "";
        str_temp_uom3qty = "";
        str_temp_uom4qty = "";
        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // table and column names cannot be bound, only the values
            Cursor allrows = mydb.rawQuery("SELECT * FROM "+table+" where productID = ? AND freeGood = ? AND "+sales_nomor+" = ? ", new String[]{product_code.getText().toString(), String.valueOf(isFreegood), salesmanType + customerID + divisionID+salesmanid});
            Integer ID_uom1qty = allrows.getColumnIndex("uom1qty");
            Integer ID_uom2qty = allrows.getColumnIndex("uom2qty");
            Integer ID_uom3qty = allrows.getColumnIndex("uom3qty");
            Integer ID_uom4qty = allrows.getColumnIndex("uom4qty");

            if (allrows.moveToFirst()) {
                do {
                    str_temp_uom1qty = allrows.getString(ID_uom1qty);
                    System.out.println("str_temp_uom1qtyc:"+str_temp_uom1qty);

                    str_temp_uom2qty = allrows.getString(ID_uom2qty);
                    System.out.println("str_temp_uom2qtyc:"+str_temp_uom2qty);

                    str_temp_uom3qty = allrows.getString(ID_uom3qty);
                    System.out.println("str_temp_uom3qtyc:"+str_temp_uom3qty);

                    str_temp_uom4qty = allrows.getString(ID_uom4qty);
                    System.out.println("str_temp_uom4qtyc:"+str_temp_uom4qty);
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Shows the controls of levels 2 to 4; level 1 controls are not touched. The level helpers
     * call this first and then hide what they do not need.
     */
    private void Visible()
    {
        btn_uom2.setVisibility(View.VISIBLE);
        btn_angka_uom2.setVisibility(View.VISIBLE);
        product_uom2.setVisibility(View.VISIBLE);
        btn_uom3.setVisibility(View.VISIBLE);
        btn_angka_uom3.setVisibility(View.VISIBLE);
        product_uom3.setVisibility(View.VISIBLE);
        btn_uom4.setVisibility(View.VISIBLE);
        btn_angka_uom4.setVisibility(View.VISIBLE);
        product_uom4.setVisibility(View.VISIBLE);
    }

    /**
     * Loads line position into the editor, copying its quantities into the counters, number
     * buttons and qtyTemp1 to qtyTemp4, and setting the discount and free-good box. After
     * GetSearchResults a free-good line is marked "FG".
     */
    private void selectOrder(final int position)
    {
        product_code.setText(ar_prod_id.get(position));
        product_name.setText(ar_prod_name.get(position));
        product_packaging.setText(ar_prod_packaging.get(position));
        product_uom1.setText(ar_uom1.get(position));
        product_uom2.setText(ar_uom2.get(position));
        product_uom3.setText(ar_uom3.get(position));
        product_uom4.setText(ar_uom4.get(position));
        product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(ar_selling_price.get(position)));

        btn_uom1.setText(ar_uom1.get(position));
        btn_uom2.setText(ar_uom2.get(position));
        btn_uom3.setText(ar_uom3.get(position));
        btn_uom4.setText(ar_uom4.get(position));

        btn_angka_uom1.setText(ar_qtyuom1.get(position));
        uom1      = Integer.parseInt(ar_qtyuom1.get(position));
        btn_angka_uom2.setText(ar_qtyuom2.get(position));
        uom2      = Integer.parseInt(ar_qtyuom2.get(position));
        btn_angka_uom3.setText(ar_qtyuom3.get(position));
        uom3      = Integer.parseInt(ar_qtyuom3.get(position));
        btn_angka_uom4.setText(ar_qtyuom4.get(position));
        uom4      = Integer.parseInt(ar_qtyuom4.get(position));
        qtyTemp1 = uom1;
        qtyTemp2 = uom2;
        qtyTemp3 = uom3;
        qtyTemp4 = uom4;
        btn_uom4.setText(ar_uom4.get(position));
        btn_uom4.setText(ar_uom4.get(position));
        btn_uom4.setText(ar_uom4.get(position));
        trans_discount.setText(ar_diskon.get(position));
        // Guard against onCheckedChanged clearing the editor while the checkbox is set.
        flag_select = false;
        if (ar_prod_freegood.get(position).equals("FG")) {
            isFreeGood.setChecked(true);
        }else{
            isFreeGood.setChecked(false);
        }
        flag_select = true;
    }

    private void deleteOrderd(final int position)
    {
        String freegood = "";
        // The list marks free goods "FG", while the table stores "Y" or "N".
        if (ar_prod_freegood.get(position).equals("FG"))
        {
            freegood = "Y";
        }else{
            freegood = "N";
        }
        if (!retur)
        {
            // This lookup keys on ar_prod_id at this position, the line being deleted.
            selectproductbycode(ar_prod_id.get(position));
            // Stock goes back only for salesman type "CV" or for products flagged as allocated.
            // The check reads index 0, so it throws if selectproductbycode found no row for the
            // product code of this line.
            if (salesmanType.equals("CV") || arproduct_allocated.get(0).equals("Y"))
            {
                // read the ordered quantities so they can be returned to stock
                try
                {
                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                    // Reads the quantities of the line being deleted so they can go back into
                    // product stock.
                    Cursor allrows = mydb.rawQuery("SELECT * FROM "+table+" where productID = ? AND freeGood = ? AND "+sales_nomor+" = ? ", new String[]{String.valueOf(ar_prod_id.get(position)), freegood, salesmanType + customerID + divisionID+salesmanid});
                    Integer ID_uom1qty = allrows.getColumnIndex("uom1qty");
                    Integer ID_uom2qty = allrows.getColumnIndex("uom2qty");
                    Integer ID_uom3qty = allrows.getColumnIndex("uom3qty");
                    Integer ID_uom4qty = allrows.getColumnIndex("uom4qty");

                    if (allrows.moveToFirst()) {
                        do {
                            str_temp_uom1qty = allrows.getString(ID_uom1qty);
                            str_temp_uom2qty = allrows.getString(ID_uom2qty);
                            str_temp_uom3qty = allrows.getString(ID_uom3qty);
                            str_temp_uom4qty = allrows.getString(ID_uom4qty);
                        } while (allrows.moveToNext());
                    }
                    allrows.close();
                    mydb.close();
                }
                catch (Exception e)
                {
                }
                System.out.println("str_temp_uom1qtye:" + str_temp_uom1qty);
                System.out.println("str_temp_uom2qtye:" + str_temp_uom2qty);
                System.out.println("str_temp_uom3qtye:" + str_temp_uom3qty);
                System.out.println("str_temp_uom4qtye:" + str_temp_uom4qty);

                int tempangka1a = 0;
                int tempangka2a = 0;
                int tempangka3a = 0;
                int tempangka4a = 0;
                int tempstockBeli2 = 0;
                System.out.println("str_temp_uom1qtya:" + str_temp_uom1qty + "|");
                System.out.println("str_temp_uom2qtya:" + str_temp_uom2qty + "|");
                System.out.println("str_temp_uom3qtya:" + str_temp_uom3qty + "|");
                System.out.println("str_temp_uom4qtya:" + str_temp_uom4qty + "|");

                // Each level quantity is parsed only when a row gave a value; otherwise it stays
                // 0.
                if (!str_temp_uom1qty.equals("")) {
                    System.out.println("kosongdisini");
                    tempangka1a = Integer.parseInt(str_temp_uom1qty);
                }
                if (!str_temp_uom2qty.equals("")) {
                    tempangka2a = Integer.parseInt(str_temp_uom2qty);
                }
                if (!str_temp_uom3qty.equals("")) {
                    tempangka3a = Integer.parseInt(str_temp_uom3qty);
                }
                if (!str_temp_uom4qty.equals("")) {
                    tempangka4a = Integer.parseInt(str_temp_uom4qty);
                }

                // getProduct fills str_stock and the conversion strings used below, for every line.
                getProduct(ar_prod_id.get(position));
                if (!str_temp_uom1qty.equals(""))
                {
                    // Pieces returned to stock. Example: conversions 24, 6 and 1 with quantities
                    // 1, 2, 0 and 3 give 24 + 12 + 0 + 3 = 39.
                    tempstockBeli2 = ((Integer.parseInt(str_arconversion1to4) * tempangka1a) + (Integer.parseInt(str_arconversion2to4) * tempangka2a) + (Integer.parseInt(str_arconversion3to4) * tempangka3a) + (tempangka4a));
                }
                System.out.println("StockGudang = "+str_stock);
                // Example: a stock of 100 plus 39 returned gives 139.
                int totalStock = Integer.parseInt(str_stock) + tempstockBeli2;
                System.out.println("TotalStock = "+totalStock);
                try {
                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                    mydb.execSQL("UPDATE product SET stock = '"+totalStock+"'  where salesmanID = ? AND deviceID = ? AND divisionID = ? AND productCode = ? ", new Object[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision), String.valueOf(ar_prod_id.get(position))});
                    mydb.close();
                } catch (Exception e) {
                    System.out.println("Error updateproductstock");
                }
            }
        }

        System.out.println("table = "+table);
        System.out.println(sales_nomor+" = "+salesmanType + customerID + divisionID+salesmanid);
        System.out.println("productID = "+ar_prod_id.get(position));
        System.out.println("freegood = "+freegood);

        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // The line is matched by sales number, product and freeGood value, so a paid and a
            // free line of the same product are deleted separately.
            mydb.execSQL("DELETE FROM "+table+" WHERE "+sales_nomor+" = ? AND productID = ? AND freeGood = ? ", new Object[]{salesmanType + customerID + divisionID+salesmanid, String.valueOf(ar_prod_id.get(position)), freegood});
            mydb.close();
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        // Runs the line lookup again after the delete, which leaves the four saved-quantity
        // strings empty.
        selectorderbynomororder();
    }

    /**
     * Loads customerID, divisionID, salesmanid and salesmanType from tbl_temp row 1; the last row
     * wins and errors are ignored.
     */
    private void get_Tbl_temp(){
            try {
                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                Cursor allrows1 = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
                Integer ID_cust_id = allrows1.getColumnIndex("customerID");
                Integer ID_division_ID = allrows1.getColumnIndex("salesmanDivision");
                Integer ID_salesman_ID = allrows1.getColumnIndex("salesmanID");
                Integer ID_salesman_type = allrows1.getColumnIndex("salesmanType");

                if (allrows1.moveToFirst()) {
                    do {
                        customerID = allrows1.getString(ID_cust_id);
                        divisionID = allrows1.getString(ID_division_ID);
                        salesmanid = allrows1.getString(ID_salesman_ID);
                        salesmanType = allrows1.getString(ID_salesman_type);
                    } while (allrows1.moveToNext());
                }
                allrows1.close();
                mydb.close();
            }
            catch (Exception e) {
            }
    }



    /**
     * Reloads the term of payment and all lines of the current sales number, joined to product for
     * names, prices, conversions, level and stock. Errors are ignored, which can leave the lists
     * cleared or partly filled.
     */
    private void selectOrderd(){
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor cur_2 = mydb.rawQuery("SELECT * FROM termofpayment where salesmanID = ? AND divisionID = ? ", new String[]{String.valueOf(salesmanid), String.valueOf(divisionID)});
            Integer idx_top_days = cur_2.getColumnIndex("topDays");
            if (cur_2.moveToFirst()){
                do{
                    term_of_payment = cur_2.getString(idx_top_days);
                }while(cur_2.moveToNext());
            }
            cur_2.close();
            // Table and column names are wrapped in single quotes, which SQLite reads as
            // identifiers in these positions; only the sales number is bound.
            Cursor allrows = mydb.rawQuery("SELECT *  FROM '" + table + "' AS o JOIN product AS p where p.productCode = o.productID AND o.'"+sales_nomor+"' = ? ", new String[]{salesmanType+customerID+divisionID+salesmanid});
            Integer idx_no_order = allrows.getColumnIndex(sales_nomor);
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
            //clearing array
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
            if(allrows.moveToFirst()){
                do{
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
                }while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }catch (Exception e){
        }
    }
    /**
     * Builds one list entry per line with names, per-level quantities, amounts and discount label.
     * It also rewrites ar_prod_freegood in place, "Y" to "FG" and anything else to "", and counts
     * the lines that were not free goods.
     */
    private ArrayList<ItemDetails>GetSearchResults(){
        ArrayList<ItemDetails>results = new ArrayList<ItemDetails>();
        System.out.println("ar_sales_no_order.size() :"+ar_sales_no_order.size());
        countItems=0;
        for(int x=0;x<ar_sales_no_order.size();x++) {

            ItemDetails itemDetails = new ItemDetails();
            itemDetails.setproductID(ar_prod_id.get(x));
            itemDetails.setproductName(ar_prod_name.get(x)+" ");
            itemDetails.setPackaging(ar_prod_packaging.get(x)+" ");
            System.out.println("ar_prod_freegood.get(x) :"+ar_prod_freegood.get(x));
            if (!ar_prod_freegood.get(x).equals("Y") && !ar_prod_freegood.get(x).equals("FG")) {
                System.out.println("countItems");
                countItems++;
            }
            if(ar_prod_freegood.get(x).equals("Y")) {
                ar_prod_freegood.set(x,"FG");
                itemDetails.setSesudahDiskon("Rp. 0");
            }else {
                ar_prod_freegood.set(x,"");
                // Reads the discounted amount by index, so perhitunganDiskon must have filled the
                // list for these same lines.
                itemDetails.setSesudahDiskon("Rp. "+ar_hrg_sesudah_diskon.get(x));
            }
            itemDetails.setFreegood(ar_prod_freegood.get(x));
            System.out.println("ar_uomLevel"+ar_uomLevel.get(x));
            // Levels 1 to 3 leave the unused levels blank; any other value shows all four.
            if (ar_uomLevel.get(x).equals("3")) {
                System.out.println("tiga");
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2(ar_uom2.get(x)+" |");
                itemDetails.setprodUom3(ar_uom3.get(x)+" |");
                itemDetails.setprodUom4("");

                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty(ar_qtyuom2.get(x)+" ");
                itemDetails.setprodUom3qty(ar_qtyuom3.get(x)+" ");
                itemDetails.setprodUom4qty("");

            } else if (ar_uomLevel.get(x).equals("2")) {
                System.out.println("dua");
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2(ar_uom2.get(x)+" |");
                itemDetails.setprodUom3("");
                itemDetails.setprodUom4("");

                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty(ar_qtyuom2.get(x)+" ");
                itemDetails.setprodUom3qty("");
                itemDetails.setprodUom4qty("");

            } else if (ar_uomLevel.get(x).equals("1")) {
                System.out.println("satu");
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2("");
                itemDetails.setprodUom3("");
                itemDetails.setprodUom4("");

                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty("");
                itemDetails.setprodUom3qty("");
                itemDetails.setprodUom4qty("");

            }else{
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2(ar_uom2.get(x)+" |");
                itemDetails.setprodUom3(ar_uom3.get(x)+" |");
                itemDetails.setprodUom4(ar_uom4.get(x)+" |");

                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty(ar_qtyuom2.get(x)+" ");
                itemDetails.setprodUom3qty(ar_qtyuom3.get(x)+" ");
                itemDetails.setprodUom4qty(ar_qtyuom4.get(x)+" ");
            }
            itemDetails.setSebelumDiskon("Rp. "+ar_hrg_sebelum_diskon.get(x)+" ");
            // Under 100 the label shows a percent, otherwise an amount.
            if(Double.parseDouble(ar_diskon.get(x))<100){
                itemDetails.setDiskon("(Disc "+ar_diskon.get(x)+"%) ");
            }else{
                itemDetails.setDiskon("(Disc Rp. "+ar_diskon.get(x)+") ");
            }

            results.add(itemDetails);
        }
        return results;
    }

    /**
     * Builds one entry per must-sell product with its shelf stock split per level and the
     * quantities of any saved line for this sales number and free-good value, then groups the
     * entries by product group level 2 name. The database stays open for the whole loop.
     */
    private HashMap<String, List<ItemDetails>> GetMustHaveLists(){

        HashMap<String, List<ItemDetails>> hashMapResults = new HashMap<String, List<ItemDetails>>();

        ArrayList<ItemDetails>results = new ArrayList<ItemDetails>();

        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        for(int x=0;x<ar_productName.size();x++) {
            ItemDetails itemDetails = new ItemDetails();
            itemDetails.setproductID(ar_productID.get(x));
            itemDetails.setproductName(ar_productName.get(x));
            itemDetails.setPackaging(ar_productPackaging.get(x));

            itemDetails.setprodUom1(ar_productUom1.get(x));
            itemDetails.setprodUom2(ar_productUom2.get(x));
            itemDetails.setprodUom3(ar_productUom3.get(x));
            itemDetails.setprodUom4(ar_productUom4.get(x));

            itemDetails.setStr_pg2_name(ar_pgLevel2Name.get(x));

            String qtyStock = qty.viewQtyConvertion(Integer.parseInt(ar_stockQty.get(x)),
                    Integer.parseInt(ar_productconversion1to4.get(x)),
                    Integer.parseInt(ar_productconversion2to4.get(x)),
                    Integer.parseInt(ar_productconversion3to4.get(x)),
                    Integer.parseInt(ar_productUomLevel.get(x)));

            // The shelf stock text must have four parts, or the split indexes throw.
            itemDetails.setStr_stock_prod_uom1qty(""+qtyStock.split("\\.")[0]);
            itemDetails.setStr_stock_prod_uom2qty(""+qtyStock.split("\\.")[1]);
            itemDetails.setStr_stock_prod_uom3qty(""+qtyStock.split("\\.")[2]);
            itemDetails.setStr_stock_prod_uom4qty(""+qtyStock.split("\\.")[3]);

            // "kosong" stays when no line was found, and then the quantities show 0.
            String cek = "kosong";
            try {
                // This key uses str_temp_salesmanID as its last part, where the other line queries
                // use salesmanid; both come from tbl_temp row 1.
                Cursor rows = mydb.rawQuery("SELECT * FROM "+table+" where "+sales_nomor+" = ? AND productID=? AND freeGood=?", new String[]{salesmanType + customerID + divisionID + str_temp_salesmanID, String.valueOf(ar_productID.get(x)), String.valueOf(isFreegood)});
                Integer idx_sales_no_order = rows.getColumnIndex(sales_nomor);
                Integer idx_uom1 = rows.getColumnIndex("uom1qty");
                Integer idx_uom2 = rows.getColumnIndex("uom2qty");
                Integer idx_uom3 = rows.getColumnIndex("uom3qty");
                Integer idx_uom4 = rows.getColumnIndex("uom4qty");

                if(rows.moveToFirst()){
                    do{
                        cek = rows.getString(idx_sales_no_order);
                        itemDetails.setprodUom1qty(rows.getString(idx_uom1));
                        itemDetails.setprodUom2qty(rows.getString(idx_uom2));
                        itemDetails.setprodUom3qty(rows.getString(idx_uom3));
                        itemDetails.setprodUom4qty(rows.getString(idx_uom4));

                    }while (rows.moveToNext());
                }
                rows.close();
                if(cek.equals("kosong")){
                    itemDetails.setprodUom1qty("0");
                    itemDetails.setprodUom2qty("0");
                    itemDetails.setprodUom3qty("0");
                    itemDetails.setprodUom4qty("0");
                }
            }catch (Exception e){

            }
            results.add(itemDetails);
        }
        mydb.close();

        // Group titles are collected in first-seen order, but the HashMap returned does not keep
        // that order.
        ArrayList<String> pg2Title = new ArrayList<>();
        for(ItemDetails item :results){
            if (!pg2Title.contains(item.getStr_pg2_name())){
                pg2Title.add(item.getStr_pg2_name());
            }
        }

        for (String title: pg2Title){
            List<ItemDetails> tempitems = new ArrayList<>();
            for (ItemDetails item : results){
                if(title.equals(item.getStr_pg2_name())){
                    tempitems.add(item);
                }
            }
            hashMapResults.put(title,tempitems);
        }

        return hashMapResults;
    }

    /**
     * Recomputes before and after discount amounts per line from price, conversions, quantities
     * and lineDiscount, appends them to the price lists, refills the discount list and sums the
     * order total. Example: price 12000 with conversion 12, 27 pieces and discount 10 give 27000
     * before, 24300 after.
     */
    private void perhitunganDiskon(){
        double hrgPerPCS;
        double hrg_sebelum_diskon;
        double jml_pcs;
        double jmlUom1;
        double jmlUom2;
        double jmlUom3;
        double jmlUom4;
        double df_hrg_sebelum_diskon;

        double hrg_sesudah_diskon_per_pcs;
        double diskon;
        double hrg_sesudah_diskon;
        double df_hrg_sesudah_diskon;

        // The total and the discount list are reset here, but the two price lists are only
        // appended to, so calling this twice without clearing them misaligns their indexes with
        // the order lists.
        tot_pembelian1 = 0;
        ar_diskonpersenataurupiah.clear();
        for(int x=0;x<ar_sales_no_order.size();x++) {
            DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
            // The price is for one UOM1, so dividing by conversion1to4 gives the price of one
            // piece.
            hrgPerPCS = (Double.parseDouble(ar_selling_price.get(x)) / Double.parseDouble(ar_coversetion1to4.get(x)));
            jmlUom1 = (Double.parseDouble(ar_qtyuom1.get(x))*Double.parseDouble(ar_coversetion1to4.get(x)));
            jmlUom2 = (Double.parseDouble(ar_qtyuom2.get(x))*Double.parseDouble(ar_coversetion2to4.get(x)));
            jmlUom3 = (Double.parseDouble(ar_qtyuom3.get(x))*Double.parseDouble(ar_coversetion3to4.get(x)));
            jmlUom4 = (Double.parseDouble(ar_qtyuom4.get(x)));
            jml_pcs = (jmlUom1+jmlUom2+jmlUom3+jmlUom4);
            hrg_sebelum_diskon = (hrgPerPCS*jml_pcs);
            System.out.println("hrg_sebelum_diskon :"+df.format(hrg_sebelum_diskon));
            // The rounded value is parsed back from the ".##" pattern, which always uses "." as
            // decimal separator.
            df_hrg_sebelum_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon));
            System.out.println("df_hrg_sebelum_diskon :"+df_hrg_sebelum_diskon);
            ar_hrg_sebelum_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));

            //segment diskon: below 100 it is a percentage, otherwise an amount per piece
            diskon = Double.parseDouble(ar_diskon.get(x));
            if(diskon<100||diskon==0){
                // Example: 1000 per piece with discount 10 gives 900; with discount 0 the full
                // price stays.
                hrg_sesudah_diskon_per_pcs = hrgPerPCS-(hrgPerPCS*diskon/100);
            }else{
                hrg_sesudah_diskon_per_pcs = hrgPerPCS-diskon;
            }
            hrg_sesudah_diskon = (hrg_sesudah_diskon_per_pcs*jml_pcs);
            System.out.println("hrg_sesudah_diskon :"+df.format(hrg_sesudah_diskon));
            df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));
            System.out.println("df_hrg_sesudah_diskon :"+df_hrg_sesudah_diskon);
            // Discount amount of the line: 27000 − 24300 = 2700 in the example above.
            ar_diskonpersenataurupiah.add(dot3.convert(String.valueOf(Double.parseDouble(df.format(hrg_sebelum_diskon-hrg_sesudah_diskon)))));
            ar_hrg_sesudah_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sesudah_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));
            // Only lines whose freeGood value is exactly "N" add to the total.
            if(ar_prod_freegood.get(x).equals("N")) {
                tot_pembelian1 += (df_hrg_sesudah_diskon);
            }
        }
    }



    /**
     * Computes only the total, into tot_pembelian2, with the same per-line formula; no list is
     * changed. A zero discount goes to the amount branch and subtracts 0, giving the same result
     * as perhitunganDiskon.
     */
    private void perhitunganDiskon2() {
        double hrgPerPCS,hrg_sebelum_diskon,hrg_sesudah_diskon,diskon, hrg_sesudah_diskon_per_pcs,
                jmlUom1, jmlUom2,jmlUom3,jmlUom4, jml_pcs,df_hrg_sesudah_diskon;
        tot_pembelian2=0;

        for(int x=0;x<ar_sales_no_order.size();x++) {
            DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
            hrgPerPCS = Double.parseDouble(ar_selling_price.get(x)) / Double.parseDouble(ar_coversetion1to4.get(x));

            jmlUom1 = Double.parseDouble(ar_qtyuom1.get(x))* Double.parseDouble(ar_coversetion1to4.get(x));
            jmlUom2 = Double.parseDouble(ar_qtyuom2.get(x)) * Double.parseDouble(ar_coversetion2to4.get(x));
            jmlUom3 = Double.parseDouble(ar_qtyuom3.get(x)) * Double.parseDouble(ar_coversetion3to4.get(x));
             jmlUom4 = Double.parseDouble(ar_qtyuom4.get(x));
            jml_pcs = jmlUom1 + jmlUom2+jmlUom3+jmlUom4;

            hrg_sebelum_diskon = hrgPerPCS * jml_pcs;

            df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon)); // pembulatan sebelum diskon


            diskon = Double.parseDouble(ar_diskon.get(x));


            if (diskon < 100 && diskon != 0) {      //kalau diskon kurang dari 100 (berarti persen)
                hrg_sesudah_diskon_per_pcs = hrgPerPCS - ((hrgPerPCS * diskon) / 100);
            } else {                                    // diskon 100 atau lebih berarti nominal
                hrg_sesudah_diskon_per_pcs = hrgPerPCS - diskon;
            }
            hrg_sesudah_diskon = hrg_sesudah_diskon_per_pcs * jml_pcs;
            df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));

            if(ar_prod_freegood.get(x).equals("N"))
                tot_pembelian2 = tot_pembelian2 + df_hrg_sesudah_diskon;
        }


    }


/**
 * Saves the editor's quantities as a line. On order screens with tracked stock it first moves
 * stock by the difference between new and old quantity and refuses when stock would go negative;
 * then it updates the existing line or inserts one, marks the product done in the must-sell check
 * and rebuilds the must-sell list.
 */
private void saveOrderd(){
    Boolean flagTidakBisaOrder = true;

    // Loads price, conversions and stock of the product in the editor; the stock arithmetic below
    // parses them.
    getProductSellingPrice();
    if(trans_discount.getText().toString().equals("") || trans_discount.getText().toString()==null)
        trans_discount.setText("0");

    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

    // Reloads divisionID and customerID from tbl_temp row 1 before building the line key.
    Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
    Integer idx_cust_id = allrows.getColumnIndex("customerID");
    Integer idx_division_ID = allrows.getColumnIndex("salesmanDivision");

    if (allrows.moveToFirst()) {
        do {
            divisionID = allrows.getString(idx_division_ID);
            customerID = allrows.getString(idx_cust_id);
        } while (allrows.moveToNext());
    }
    allrows.close();


    if(!retur){
        selectproductbycode(product_code.getText().toString());

        //Stock Checker
        if (salesmanType.equals("CV") || arproduct_allocated.get(0).equals("Y")) {

            // Reads the saved quantities of the current line so its pieces can be given back
            // before the new quantity is taken.
            selectorderbynomororder();
            // ---------------------- Jumlahkan Data Existing temp
            int tempangka1 = 0;
            int tempangka2 = 0;
            int tempangka3 = 0;
            int tempangka4 = 0;
            int tempstockBeli = 0;
            System.out.println("str_temp_uom1qtya:"+str_temp_uom1qty+"|");
            System.out.println("str_temp_uom2qtya:"+str_temp_uom2qty+"|");
            System.out.println("str_temp_uom3qtya:"+str_temp_uom3qty+"|");
            System.out.println("str_temp_uom4qtya:"+str_temp_uom4qty+"|");



            if (!str_temp_uom1qty.equals("")){
                System.out.println("kosongdisini");
                tempangka1 = Integer.parseInt(str_temp_uom1qty);}
            if (!str_temp_uom2qty.equals("")) tempangka2 = Integer.parseInt(str_temp_uom2qty);
            if (!str_temp_uom3qty.equals("")) tempangka3 = Integer.parseInt(str_temp_uom3qty);
            if (!str_temp_uom4qty.equals("")) tempangka4 = Integer.parseInt(str_temp_uom4qty);
            if (!str_temp_uom1qty.equals("")) {
                tempstockBeli = ((Integer.parseInt(str_arconversion1to4) * tempangka1) + Integer.parseInt(str_arconversion2to4) * tempangka2 + (Integer.parseInt(str_arconversion3to4) * tempangka3 + tempangka4));
            }

            int angka1 = Integer.parseInt(btn_angka_uom1.getText().toString());
            int angka2 = Integer.parseInt(btn_angka_uom2.getText().toString());
            int angka3 = Integer.parseInt(btn_angka_uom3.getText().toString());
            int angka4 = Integer.parseInt(btn_angka_uom4.getText().toString());
            int totalStock = 0;

            // Pieces being ordered. Example: conversions 24, 6 and 1 with 2, 1, 0 and 3 give 48 +
            // 6 + 0 + 3 = 57.
            int stockBeli = ((Integer.parseInt(str_arconversion1to4) * angka1) + Integer.parseInt(str_arconversion2to4) * angka2 + (Integer.parseInt(str_arconversion3to4) * angka3 + angka4));

            System.out.println("StockBeli = " + stockBeli);
            System.out.println("tempstockBeli = " + tempstockBeli);
            System.out.println("StockGudang = " + str_stock);

            // the quantity already saved for this product is given back before the new one is taken
            totalStock = Integer.parseInt(str_stock) - stockBeli + tempstockBeli;
            System.out.println("TotalStock = " + totalStock);

            // Only a negative result is refused, so an order that uses up exactly the last pieces
            // is still accepted.
            if (totalStock >= 0) {
                try {
                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                    mydb.execSQL("UPDATE product SET stock = ?  where salesmanID = ? " +
                            "AND deviceID = ? " +
                            "AND divisionID = ? " +
                            "AND productCode = ? ",
                            new Object[]{String.valueOf(totalStock), String.valueOf(str_temp_salesmanID),
                                    String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision),
                                    product_code.getText().toString()});
                    mydb.close();
                } catch (Exception e) {
                    System.out.println("Error updateproductstock");
                }

            }else{
                flagTidakBisaOrder = false;
            }
        }// stock
    }

    // The line is written only when the stock check passed or did not apply.
    if(flagTidakBisaOrder == true) {
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

        // flag true updates the existing line by sales number, product and freeGood value; false
        // inserts a new one and sets flag true so a second tap updates it.
        if (flag) {
            mydb.execSQL("UPDATE " + MustHaveListActivity.table + " SET uom1qty = ?, uom2qty = ?,uom3qty = ?,uom4qty = ?,lineDiscount = ? where " + MustHaveListActivity.sales_nomor + " = ? AND productID = ? AND freeGood = ? ",
                    new Object[]{btn_angka_uom1.getText().toString(), btn_angka_uom2.getText().toString(), btn_angka_uom3.getText().toString(), btn_angka_uom4.getText().toString(), trans_discount.getText().toString(),
                            MustHaveListActivity.salesmanType + MustHaveListActivity.customerID + MustHaveListActivity.divisionID + MustHaveListActivity.salesmanid,
                            product_code.getText().toString(), String.valueOf(MustHaveListActivity.isFreegood)});


            mydb.close();
            Toast.makeText(getApplicationContext(), "Berhasil Diperbarui", Toast.LENGTH_LONG).show();
        } else {
            mydb.execSQL("INSERT INTO " + MustHaveListActivity.table + " (" + MustHaveListActivity.sales_nomor + ",productID,productName,uom1,uom2,uom3,uom4,uom1qty,uom2qty,uom3qty,uom4qty,sellingPrice,lineDiscount,freeGood) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{MustHaveListActivity.salesmanType + MustHaveListActivity.customerID + MustHaveListActivity.divisionID + MustHaveListActivity.salesmanid,
                            product_code.getText().toString(), product_name.getText().toString(), product_uom1.getText().toString(), product_uom2.getText().toString(), product_uom3.getText().toString(), product_uom4.getText().toString(),
                            btn_angka_uom1.getText().toString(), btn_angka_uom2.getText().toString(), btn_angka_uom3.getText().toString(), btn_angka_uom4.getText().toString(),
                            String.valueOf(sellingPrice), trans_discount.getText().toString(), String.valueOf(isFreegood)});
            flag = true;
            mydb.close();
            Toast.makeText(getApplicationContext(), "Berhasil disimpan", Toast.LENGTH_LONG).show();
        }

        // Marks the product as ordered in the must-sell check without reloading the list.
        if (ar_productID.indexOf(product_code.getText().toString()) != -1) {
            ar_checkMhl.set(ar_productID.indexOf(product_code.getText().toString()), true);
        }

        // Rebuilds the must-sell adapter so the saved quantities show under the product.
        HashMap<String, List<ItemDetails>> musthavelistitems = GetMustHaveLists();
        lvMhl.setAdapter(new ParentGroupAdapter(this, new ArrayList<>(musthavelistitems.keySet()), musthavelistitems));
    }else{

        //Not Enough Stock
        Toast.makeText(getApplicationContext(),"Stock Tidak Mencukupi", Toast.LENGTH_LONG).show();
    }

}
/**
 * Loads price, conversions and stock of the product in the editor by code alone; with several rows
 * the last one wins, and errors are ignored.
 */
private void getProductSellingPrice(){
   try{
       mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
     Cursor allrows = mydb.rawQuery("SELECT *  FROM product WHERE productCode = ? ", new String[]{product_code.getText().toString()});
      Integer idx_sellingPrice = allrows.getColumnIndex("sellingPriceUom1");
      Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
        Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
        Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
        Integer idx_stock = allrows.getColumnIndex("stock");
       if (allrows.moveToFirst()) {

           do {
               sellingPrice = allrows.getString(idx_sellingPrice);
               str_arconversion1to4 = allrows.getString(idx_conversion1to4);
               str_arconversion2to4 = allrows.getString(idx_conversion2to4);
               str_arconversion3to4 = allrows.getString(idx_conversion3to4);
               str_stock = allrows.getString(idx_stock);
           } while (allrows.moveToNext());
       }
       allrows.close();
       mydb.close();
   }catch (Exception e) {

   }
}

    /**
     * Same lookup as getProductSellingPrice for a given code, used by deleteOrderd.
     */
    private void getProduct(String productID){
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT *  FROM product WHERE productCode = ? ", new String[]{String.valueOf(productID)});

            Integer idx_sellingPrice = allrows.getColumnIndex("sellingPriceUom1");
            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_stock = allrows.getColumnIndex("stock");



            if (allrows.moveToFirst()) {

                do {
                    sellingPrice = allrows.getString(idx_sellingPrice);
                    str_arconversion1to4 = allrows.getString(idx_conversion1to4);
                    str_arconversion2to4 = allrows.getString(idx_conversion2to4);
                    str_arconversion3to4 = allrows.getString(idx_conversion3to4);
                    str_stock = allrows.getString(idx_stock);
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }catch (Exception e) {

        }
    }

    /**
     * Sets the product info label from the datafeed_date of the session salesman; errors are
     * printed only.
     */
    private void selectSalesman() {
        Cursor allrows = null;
        String outputfeed = "";

        try {


            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            allrows = mydb.rawQuery("SELECT * FROM salesman " +
                    "where salesmanID = ? " +
                        "AND deviceID = ? "  +
                    "AND divisionID = ?",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

             Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");

            if (allrows.moveToFirst()) {

                do {
                    outputfeed =  allrows.getString(idx_datafeed_date);
                    info_product.setText("Info Product ("+outputfeed+")");

                } while (allrows.moveToNext());

            }

            allrows.close();
            mydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Loads the must-sell products for the session customer's subtype and the ParameterUtil
     * division, one per product code, joined to product data and product group names. For each it
     * reads the newest shelf stock and decides whether a Mandatory product still lacks a line.
     * Exceptions are not caught here; the finally block closes the cursor.
     */
    public void selectmusthavelist(){
        Cursor allrows = null;
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);



            // GROUP BY m.productCode keeps one row per product even when several customers or
            // group rows match the joins.
            allrows = mydb.rawQuery("SELECT * FROM musthavelist m, product p, customer c, productgroup2 pg WHERE " +
                    "m.productCode = p.productCode AND c.customersubtypeID = m.customerSubType AND m.divisionID = pg.divisionID AND m.pgLevel1ID = pg.pgLevel1ID AND m.pgLevel2ID = pg.pgLevel2ID AND c.customersubtypeID = ? AND m.divisionID=? GROUP BY m.productCode ORDER BY m.productCode ASC ",
                    new String[]{String.valueOf(str_temp_customerSubType), String.valueOf(ParameterUtil.getSalesmanDivision())});

            Integer idx_productID = allrows.getColumnIndex("productCode");
            Integer idx_productName = allrows.getColumnIndex("productName");
            Integer idx_packaging = allrows.getColumnIndex("productPackaging");
            Integer idx_uom1 = allrows.getColumnIndex("uom1");
            Integer idx_uom2 = allrows.getColumnIndex("uom2");
            Integer idx_uom3 = allrows.getColumnIndex("uom3");
            Integer idx_uom4 = allrows.getColumnIndex("uom4");
            Integer idx_sellingPriceuom1 = allrows.getColumnIndex("sellingPriceUom1");
            Integer idx_uomlevel = allrows.getColumnIndex("UOMLevel");
            Integer idx_stock = allrows.getColumnIndex("stock");

            Integer idx_mhlStatus = allrows.getColumnIndex("mhlStatus");
            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_pggroup2 = allrows.getColumnIndex("pgLevel2Name");


            ar_productID.clear();
            ar_productName.clear();
            ar_productPackaging.clear();
            ar_productUom1.clear();
            ar_productUom2.clear();
            ar_productUom3.clear();
            ar_productUom4.clear();
            ar_productSellingPriceUom1.clear();
            ar_productUomLevel.clear();
            ar_productstock.clear();
            ar_mhlstatus.clear();
            ar_productconversion1to4.clear();
            ar_productconversion2to4.clear();
            ar_productconversion3to4.clear();
            ar_checkMhl.clear();
            ar_stockQty.clear();
            ar_pgLevel2Name.clear();


            if (allrows.moveToFirst()) {

                do {
                    Cursor stockRow = null;
                    try {
                        // Newest date first, and newest _id_stock within a date, so the first row
                        // is the latest count.
                        stockRow = mydb.rawQuery("SELECT * FROM stock where productCode = ? AND divisionID = ? AND customerID = ? AND deviceID = ? AND salesmanID = ?  ORDER BY dateStock DESC, _id_stock DESC ",
                                new String[]{String.valueOf(allrows.getString(idx_productID.intValue())), String.valueOf(divisionID), String.valueOf(customerID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanID)});


                        if (stockRow == null || stockRow.getCount() <= 0) {
                            ar_stockQty.add("0");
                        }else{
                            // Only the newest stock row is used when several match.
                            stockRow.moveToFirst();
                            ar_stockQty.add(stockRow.getString(stockRow.getColumnIndex("qtyPcs")));
                        }
                    }finally {
                                if (stockRow != null) {
                                    stockRow.close();
                                }
                            }
                    ar_productID.add(allrows.getString(idx_productID.intValue()));
                    ar_productName.add(allrows.getString(idx_productName.intValue()));
                    ar_productPackaging.add(allrows.getString(idx_packaging.intValue()));
                    ar_productUom1.add(allrows.getString(idx_uom1.intValue()));
                    ar_productUom2.add(allrows.getString(idx_uom2.intValue()));
                    ar_productUom3.add(allrows.getString(idx_uom3.intValue()));
                    ar_productUom4.add(allrows.getString(idx_uom4.intValue()));
                    ar_productSellingPriceUom1.add(allrows.getString(idx_sellingPriceuom1.intValue()));
                    ar_productUomLevel.add(allrows.getString(idx_uomlevel.intValue()));
                    ar_productstock.add(allrows.getString(idx_stock.intValue()));
                    ar_mhlstatus.add(allrows.getString(idx_mhlStatus.intValue()));
                    // a mandatory product counts as done only once it is in the order
                    if(allrows.getString(idx_mhlStatus).equals("Mandatory")  && ar_prod_id.indexOf(allrows.getString(idx_productID.intValue())) == -1)
                        ar_checkMhl.add(false);

                    else ar_checkMhl.add(true);
                    ar_productconversion1to4.add(allrows.getString(idx_conversion1to4.intValue()));
                    ar_productconversion2to4.add(allrows.getString(idx_conversion2to4.intValue()));
                    ar_productconversion3to4.add(allrows.getString(idx_conversion3to4.intValue()));
                    ar_pgLevel2Name.add(allrows.getString(idx_pggroup2.intValue()));

                } while (allrows.moveToNext());

            }

            // Closed inside the try; an exception skips this while the finally block still closes
            // the cursor.
            mydb.close();
        } finally {
            if (allrows != null) {
                allrows.close();
            }
        }
    }



    /**
     * Shows all four stock parts; QTY must have four parts.
     */
    private void stock_UOM1_4() {
        product_stockUOM1.setText(QTY.split("\\.")[0]);
        product_stockUOM2.setText(QTY.split("\\.")[1]);
        product_stockUOM3.setText(QTY.split("\\.")[2]);
        product_stockUOM4.setText(QTY.split("\\.")[3]);
    }

    /**
     * Level 3: three stock parts and the level 4 controls hidden.
     */
    private void uom_lvl_3(){
        Visible();
        product_stockUOM1.setText(QTY.split("\\.")[0]);
        product_stockUOM2.setText(QTY.split("\\.")[1]);
        product_stockUOM3.setText(QTY.split("\\.")[2]);
        product_stockUOM4.setText("");
        btn_uom4.setVisibility(View.GONE);
        btn_angka_uom4.setVisibility(View.GONE);
        product_uom4.setVisibility(View.GONE);
    }

    /**
     * Level 2: two stock parts and the level 3 and 4 controls hidden.
     */
    private void uom_lvl_2() {
        Visible();
        product_stockUOM1.setText(QTY.split("\\.")[0]);
        product_stockUOM2.setText(QTY.split("\\.")[1]);

        product_stockUOM3.setText("");
        product_stockUOM4.setText("");

        btn_uom3.setVisibility(View.GONE);
        btn_angka_uom3.setVisibility(View.GONE);
        product_uom3.setVisibility(View.GONE);
        btn_uom4.setVisibility(View.GONE);
        btn_angka_uom4.setVisibility(View.GONE);
        product_uom4.setVisibility(View.GONE);
    }

    /**
     * Level 1: one stock part and the controls of levels 2 to 4 hidden.
     */
    private void uom_lvl_1() {
        Visible();
        product_stockUOM1.setText(QTY.split("\\.")[0]);

        product_stockUOM2.setText("");
        product_stockUOM3.setText("");
        product_stockUOM4.setText("");

        btn_uom2.setVisibility(View.GONE);
        btn_angka_uom2.setVisibility(View.GONE);
        product_uom2.setVisibility(View.GONE);
        btn_uom3.setVisibility(View.GONE);
        btn_angka_uom3.setVisibility(View.GONE);
        product_uom3.setVisibility(View.GONE);
        btn_uom4.setVisibility(View.GONE);
        btn_angka_uom4.setVisibility(View.GONE);
        product_uom4.setVisibility(View.GONE);
    }

    /**
     * Looks up the saved line of must-sell product posisi and copies its quantities and discount
     * into the editor, counters and qtyTemp values, setting flag true. Errors are ignored.
     */
    private void getorderOrretur_d(int posisi){
        Cursor allrows = null;
        Integer idx_sales_no_order, idx_uom1, idx_uom2, idx_uom3, idx_uom4, idx_lineDiscount;
        String cek = "kosong";
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            allrows = mydb.rawQuery("SELECT * FROM "+ table +" where "+ MustHaveListActivity.sales_nomor +" = ? AND productID = ? AND freeGood = ?",
                    new String[]{MustHaveListActivity.salesmanType + MustHaveListActivity.customerID + MustHaveListActivity.divisionID + str_temp_salesmanID,
                            ar_productID.get(posisi), String.valueOf(MustHaveListActivity.isFreegood)});

            idx_sales_no_order = allrows.getColumnIndex(MustHaveListActivity.sales_nomor);
            idx_uom1 = allrows.getColumnIndex("uom1qty");
            idx_uom2 = allrows.getColumnIndex("uom2qty");
            idx_uom3 = allrows.getColumnIndex("uom3qty");
            idx_uom4 = allrows.getColumnIndex("uom4qty");
            idx_lineDiscount = allrows.getColumnIndex("lineDiscount");

            if (allrows.moveToFirst()) {
                do {
                    cek = allrows.getString(idx_sales_no_order);

                    btn_angka_uom1.setText(allrows.getString(idx_uom1));
                    btn_angka_uom2.setText(allrows.getString(idx_uom2));
                    btn_angka_uom3.setText(allrows.getString(idx_uom3));
                    btn_angka_uom4.setText(allrows.getString(idx_uom4));

                    MustHaveListActivity.uom1 = Integer.parseInt(allrows.getString(idx_uom1));
                    MustHaveListActivity.uom2 = Integer.parseInt(allrows.getString(idx_uom2));
                    MustHaveListActivity.uom3 = Integer.parseInt(allrows.getString(idx_uom3));
                    MustHaveListActivity.uom4 = Integer.parseInt(allrows.getString(idx_uom4));
                    MustHaveListActivity.trans_discount.setText(allrows.getString(idx_lineDiscount));

                    MustHaveListActivity.qtyTemp1 = Integer.parseInt(allrows.getString(idx_uom1));
                    MustHaveListActivity.qtyTemp2 = Integer.parseInt(allrows.getString(idx_uom2));
                    MustHaveListActivity.qtyTemp3 = Integer.parseInt(allrows.getString(idx_uom3));
                    MustHaveListActivity.qtyTemp4 = Integer.parseInt(allrows.getString(idx_uom4));

                    MustHaveListActivity.flag = true;
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();

            // No saved line: flag is cleared, all quantities are zeroed and the discount is
            // emptied so values from the previous product do not carry over. qtyTemp1..4 are
            // reset as well.
            if (cek.equals("kosong")){
                MustHaveListActivity.flag = false;
                MustHaveListActivity.qtyTemp1 = 0;
                MustHaveListActivity.qtyTemp2 = 0;
                MustHaveListActivity.qtyTemp3 = 0;
                MustHaveListActivity.qtyTemp4 = 0;
                btn_angka_uom1.setText("0");
                btn_angka_uom2.setText("0");
                btn_angka_uom3.setText("0");
                btn_angka_uom4.setText("0");

                uom1 = 0;
                uom2 = 0;
                uom3 = 0;
                uom4 = 0;

                MustHaveListActivity.trans_discount.setText("");
            }

        } catch (Exception e) {

        }
    }

    /**
     * Reads isNoSalesReturn of the product into isRetur; with no row or an error isRetur keeps its
     * previous value.
     */
    private void getProductReturNo(String productID) {
        Cursor allrows = null;
        Integer idx_isNoSalesReturn;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            allrows = mydb.rawQuery("SELECT *  FROM product WHERE productCode = ? ", new String[]{productID});
            idx_isNoSalesReturn = allrows.getColumnIndex("isNoSalesReturn");

            if (allrows.moveToFirst()) {
                do {
                    isRetur = allrows.getString(idx_isNoSalesReturn);
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();
        } catch (Exception e) {

        }
    }

    /**
     * Sums the paid amounts of all SI receivables of the customer. With no rows SUM gives NULL,
     * parsing null throws, the exception is ignored and tot_receivable keeps its earlier value, 0
     * at first.
     */
    private void selectsumreceivable(){
        Cursor allrows = null;
        Integer idx_total;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            allrows = mydb.rawQuery("SELECT (SUM(cashpay)+SUM(giroPay)+SUM(transfer)+SUM(adjustment)+SUM(returPay))AS TOTAL FROM receivable WHERE customerID = ? AND documentType = 'SI' ", new String[]{String.valueOf(customerID)});
            idx_total = allrows.getColumnIndex("TOTAL");

            if (allrows.moveToFirst()) {
                do {
                    tot_receivable = Double.parseDouble(allrows.getString(idx_total));
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();
        } catch (Exception e) {

        }
    }

    /**
     * Reloads the must-sell lists with only products whose code, name, packaging or group name
     * contains the keyword, then rebuilds the grouped list. Errors are ignored and both cursors
     * are closed in finally.
     */
    private void search() {
        Cursor allrows = null, stockRow = null;
        Integer idx_productID, idx_productName, idx_packaging, idx_uom1, idx_uom2, idx_uom3, idx_uom4, idx_sellingPriceuom1, idx_uomlevel, idx_stock,
                idx_mhlStatus, idx_conversion1to4, idx_conversion2to4, idx_conversion3to4, idx_pg2name;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // Example: "abc" becomes "%abc%"; an empty keyword matches every row, and "%" or "_"
            // typed by the user act as wildcards.
            String keyword = "%" + txt_search.getText().toString() + "%";
            allrows = mydb.rawQuery("SELECT * FROM musthavelist m, product p, customer c, productgroup2 pg WHERE m.productCode = p.productCode AND c.customersubtypeID = m.customerSubType AND " +
                    "m.divisionID = pg.divisionID AND m.pgLevel1ID = pg.pgLevel1ID AND m.pgLevel2ID = pg.pgLevel2ID AND c.customersubtypeID = ? AND " +
                    "m.divisionID = ? AND (m.productCode LIKE ? OR m.productName LIKE ? OR "
                    + "m.productPackaging LIKE ? OR pg.pgLevel2Name LIKE ?) " +
                    "GROUP BY m.productCode ORDER BY m.productCode ASC ", new String[]{String.valueOf(str_temp_customerSubType),
                    String.valueOf(ParameterUtil.getSalesmanDivision()), keyword, keyword, keyword, keyword});
            idx_productID = allrows.getColumnIndex("productCode");
            idx_productName = allrows.getColumnIndex("productName");
            idx_packaging = allrows.getColumnIndex("productPackaging");
            idx_uom1 = allrows.getColumnIndex("uom1");
            idx_uom2 = allrows.getColumnIndex("uom2");
            idx_uom3 = allrows.getColumnIndex("uom3");
            idx_uom4 = allrows.getColumnIndex("uom4");
            idx_sellingPriceuom1 = allrows.getColumnIndex("sellingPriceUom1");
            idx_uomlevel = allrows.getColumnIndex("UOMLevel");
            idx_stock = allrows.getColumnIndex("stock");
            idx_mhlStatus = allrows.getColumnIndex("mhlStatus");
            idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            idx_pg2name = allrows.getColumnIndex("pgLevel2Name");

            ar_productID.clear();
            ar_productName.clear();
            ar_productPackaging.clear();
            ar_productUom1.clear();
            ar_productUom2.clear();
            ar_productUom3.clear();
            ar_productUom4.clear();
            ar_productSellingPriceUom1.clear();
            ar_productUomLevel.clear();
            ar_productstock.clear();
            ar_mhlstatus.clear();
            ar_productconversion1to4.clear();
            ar_productconversion2to4.clear();
            ar_productconversion3to4.clear();
            ar_checkMhl.clear();
            ar_stockQty.clear();
            ar_pgLevel2Name.clear();

            if (allrows.moveToFirst()) {
                do {
                    if (stockRow != null) {
                        stockRow.close();
                    }
                    // Closing the previous stock cursor first keeps one stock cursor open at a
                    // time.
                    stockRow = mydb.rawQuery("SELECT * FROM stock where productCode = ? AND divisionID = ? AND customerID = ? AND deviceID = ? AND salesmanID = ? ORDER BY dateStock DESC, _id_stock DESC ",
                            new String[]{String.valueOf(allrows.getString(idx_productID)), String.valueOf(divisionID), String.valueOf(customerID),
                                    String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanID)});
                    // Only the newest stock row is used; with no stock row the quantity defaults to
                    // "0".
                    if (stockRow != null && stockRow.getCount() > 0) {
                        stockRow.moveToFirst();
                        ar_stockQty.add(stockRow.getString(stockRow.getColumnIndex("qtyPcs")));
                    } else {
                        ar_stockQty.add("0");
                    }

                    ar_productID.add(allrows.getString(idx_productID));
                    ar_productName.add(allrows.getString(idx_productName));
                    ar_productPackaging.add(allrows.getString(idx_packaging));
                    ar_productUom1.add(allrows.getString(idx_uom1));
                    ar_productUom2.add(allrows.getString(idx_uom2));
                    ar_productUom3.add(allrows.getString(idx_uom3));
                    ar_productUom4.add(allrows.getString(idx_uom4));
                    ar_productSellingPriceUom1.add(allrows.getString(idx_sellingPriceuom1));
                    ar_productUomLevel.add(allrows.getString(idx_uomlevel));
                    ar_productstock.add(allrows.getString(idx_stock));
                    ar_mhlstatus.add(allrows.getString(idx_mhlStatus));

                    // Mandatory items that are not in ar_prod_id stay unchecked
                    if (allrows.getString(idx_mhlStatus).equals("Mandatory")) {
                        if (ar_prod_id.indexOf(allrows.getString(idx_productID)) != -1) {
                            ar_checkMhl.add(true);
                        } else {
                            ar_checkMhl.add(false);
                        }
                    } else {
                        ar_checkMhl.add(true);
                    }
                    ar_productconversion1to4.add(allrows.getString(idx_conversion1to4));
                    ar_productconversion2to4.add(allrows.getString(idx_conversion2to4));
                    ar_productconversion3to4.add(allrows.getString(idx_conversion3to4));
                    ar_pgLevel2Name.add(allrows.getString(idx_pg2name));
                } while (allrows.moveToNext());
            }
            mydb.close();

            HashMap<String, List<ItemDetails>> musthavelistitems = GetMustHaveLists();
            lvMhl.setAdapter(new ParentGroupAdapter(this, new ArrayList<String>(musthavelistitems.keySet()), musthavelistitems));
        } catch (Exception ex) {

        } finally {
            if(allrows != null){
                allrows.close();
            }
            if(stockRow != null){
                stockRow.close();
            }
        }
    }

    /**
     * Saves the drawer state and then sets the drawer selection back to the transaction entry
     * matching the session type.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Bundle bundle = result.saveInstanceState(outState);
        if(str_temp_salesmanType.equals("TO")){
            result.setSelection(1L, false);
        }else{
            result.setSelection(11L, false);
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Loads company name, branch address, phone and tax number from companyinformation row 1;
     * exceptions are not caught and the cursor is closed in finally.
     */
    private void selectcompanyinformation(){
        Cursor allrows = null;
        Integer idx_companyName, idx_branchAddress1, idx_branchPhone, idx_companyNPWP;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            allrows = mydb.rawQuery("SELECT * FROM companyinformation WHERE _id_companyinformation = '1' ", null);
            idx_companyName = allrows.getColumnIndex("companyName");
            idx_branchAddress1 = allrows.getColumnIndex("branchAddress1");
            idx_branchPhone = allrows.getColumnIndex("branchPhone");
            idx_companyNPWP = allrows.getColumnIndex("companyNPWP");

            if (allrows.moveToFirst()) {
                do {
                    companyName = allrows.getString(idx_companyName);
                    branchAddress1 = allrows.getString(idx_branchAddress1);
                    branchPhone = allrows.getString(idx_branchPhone);
                    companyNPWP = allrows.getString(idx_companyNPWP);
                } while (allrows.moveToNext());
            }

            mydb.close();
        } finally {
            if(allrows != null){
                allrows.close();
            }
        }
    }

}
