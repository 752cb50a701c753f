package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MustHaveListActivity extends AppCompatActivity implements OnClickListener, CompoundButton.OnCheckedChangeListener {


    private Drawer result = null;
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customersubType = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();
    ArrayList<String> ar_stockQty;
    public static String table;
    public static String sales_nomor;
    public static Boolean retur;
    public static String divisionID;
    public static Boolean flag = true;
    public static EditText trans_discount;
    public static CheckBox isFreeGood, isKredit;
    public static Button btn_save, btn_uom1, btn_uom2, btn_uom3, btn_uom4,btn_plus_5, btn_plus_1, btn_min_1, btn_reset, btn_print_preview, btn_keterangan , btn_rcc,
            btn_next,btn_angka_uom1,btn_angka_uom2,btn_angka_uom3,btn_angka_uom4;
    public static Button btn_search;
    private static EditText txt_search;
    String str_temp_deviceid;
    String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_customerID, str_temp_customerSubType, str_temp_customerName, str_temp_productID, str_temp_productName, str_salesmanType;
    ArrayList<String> oh_lamakredit = new ArrayList<String>();
    String str_lamakredit;
    private SlideHolder mSlideHolder;
    LinearLayout linear_top;
    public static String term_of_payment;
    public static TextView info_product, product_code, product_name, product_packaging;
    public static TextView product_uom1, product_uom2, product_uom3, product_uom4, top, tot_pembelian, product_selling_price,
    product_stockUOM1,product_stockUOM2,product_stockUOM3,product_stockUOM4,txt_tot_pembelian;
    public static int uom1, uom2, uom3, uom4, biru1, biru2, biru3, biru4;
    public static double tot_pembelian1;
    public static TextView txtdiscount;
    ArrayList<String> ar_prod_name = new ArrayList<String>();
    private ListView lv;
    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";
    private String appname = "NexMile";
    public static String iskredit;
    public static String isFreegood;
    public static String salesmanType;
    private ExpandableListView lvMhl;
    static private dotthree dot3 = new dotthree();
    static private qtyHelper qty = new qtyHelper();

    ArrayList<String> ar_coversetion1to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion2to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion3to4 = new ArrayList<String>();

    ArrayList<String> ar_uomLevel = new ArrayList<String>();
    ArrayList<String> ar_stock = new ArrayList<String>();

    public static String QTY;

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
    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>();

    private BluetoothAdapter mBluetoothAdapter;
    private Button mConnectBtn;
    private Button mEnableBtn;
    private Button mPrintReceiptBtn;
    private Spinner mDeviceSp;
    private ArrayList<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();
    private ProgressDialog mProgressDlg;
    private ProgressDialog mConnectingDlg;
    private P25Connector mConnector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate, and the window feature must be requested
        // before setContentView below, or Android throws when the content is set.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ar_stockQty = new ArrayList<String>();

        String PhoneModel = Build.MODEL;
        System.out.println("isi Phone Model : " + PhoneModel);

        float density = getResources().getDisplayMetrics().density;
        // A density of exactly 1.5 picks a separate layout, and so does the model "SM-P355". Every
        // layout must define the same view ids, because all the findViewById calls below assume
        // they exist.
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

        // ParameterUtil has to be refreshed before getSalesmanType() and getOrderBySequence() are
        // read, both here and later in the drawer handlers.
        ParameterUtil.refreshData(getApplicationContext());

        // A "TO" salesman gets a drawer with no Canvas entry (id 11). Any other type gets both
        // transaction entries. The two listener blocks are otherwise the same, so a change to one
        // has to be copied to the other.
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
                            // Every handled identifier sets this to false, which lets the drawer
                            // close after a click. An identifier not listed in the switch leaves
                            // it true.
                            boolean returnz = true;
                            Intent b;
                            switch ((int) drawerItem.getIdentifier()) {
                                case 0:
                                    Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customerIntent);
                                    returnz = false;
                                    break;
                                case 1:

                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        b = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(b);
                                    } else {
                                        b = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(b);
                                    }


                                    // Both order screens are opened from the same place, and only
                                    // this row in tbl_temp (_id_temp = '1') records whether the
                                    // next transaction is Taking Order or Canvass. The started
                                    // activity reads it later, so the update must happen on every
                                    // click.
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
        } else {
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


                                    // The same order screens as case 1, but with the mode written
                                    // as 'CV'. The value written here is the only thing that tells
                                    // the two menu entries apart.
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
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

        // The caller passes "table", "sales_nomor" and the "retur" flag. When "retur" is absent it
        // counts as false, which means a sale.
        table = getIntent().getStringExtra("table");
        sales_nomor = getIntent().getStringExtra("sales_nomor");
        retur = getIntent().getBooleanExtra("retur", false);
        System.out.println("isi table : " + table);
        System.out.println("isi sales_nomor :" + sales_nomor);
        System.out.println("isi retur :" + retur);

        selecttblparameter();
        selectcompanyinformation();
        // An instance is created only for its side effects. Nexile.PRINCIPAL is read as a static
        // right afterwards, so it must not be null when this line runs.
        new Nexile();
        if (Nexile.PRINCIPAL.equals("PVM")) {
            appname = "PV-Pro";
        } else {
            appname = "NexMile";
        }

        // selecttemp must fill every temp_* list with at least one row. Each get(0) below throws
        // IndexOutOfBounds if tbl_temp is empty.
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

        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        str_temp_deviceid = tManager.getDeviceId();
        if (str_temp_salesmanType.equals("TO")){
            str_salesmanType = "TO";
            getSupportActionBar().setTitle("Must Sell List - Taking Order");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.to)));
            // Highlights the drawer entry that matches the stored mode: 1 for Taking Order, 11 for
            // Canvass. The false argument means the click listener does not fire again.
            result.setSelection(1L, false);
        }else {
            str_salesmanType = "CV";
            getSupportActionBar().setTitle("Must Sell List - Canvass");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.canvass)));
            result.setSelection(11L, false);
        }
        linear_top = (LinearLayout)findViewById(R.id.linear_top);
        System.out.println("str_salesmanType :" + str_salesmanType);
        // The top panel is shown only for Canvass. Its contents are defined in the layout.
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
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth. In that case the printer buttons get
        // no listeners, and mProgressDlg and mConnector stay null.
        if (mBluetoothAdapter == null) {
            showUnsupported();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                showDisabled();
            } else {
                showEnabled();
                // Only devices that are already paired are listed at start. Devices found during
                // discovery come in through mReceiver.
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                if (pairedDevices != null) {
                    mDeviceList.addAll(pairedDevices);
                    updateDeviceList();
                }
            }
            mProgressDlg = new ProgressDialog(this);
            mProgressDlg.setMessage("Scanning...");
            mProgressDlg.setCancelable(false);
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
                    // The result comes back through onActivityResult with request code 1000.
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

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // The receiver is registered even when there is no Bluetooth adapter.
        registerReceiver(mReceiver, filter);

        // The quantity counters reset to 0 and the biru flags to 1 on every create, because they
        // are static and would otherwise keep their values from an earlier visit.
        uom1 = 0;
        uom2 = 0;
        uom3 = 0;
        uom4 = 0;
        biru1 = 1;
        biru2 = 1;
        biru3 = 1;
        biru4 = 1;
        // The ".##" pattern keeps at most two decimals and drops a leading zero, so 1234.5 formats
        // as "1234.5" and 0.25 as ".25".
        DecimalFormat df = new DecimalFormat(".##");

        trans_discount = (EditText) findViewById(R.id.edit_discount);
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
        // Drives the must-sell screen for one customer visit: lists ordered lines, shows must-sell
        // products grouped by category, edits shelf stock and handles the Bluetooth printer. Many
        // views and totals are public static so other classes can read and change them while this
        // screen is open.
        btn_min_1 = (Button) findViewById(R.id.btn_minus_satu);
        btn_reset = (Button) findViewById(R.id.btn_reset);
        btn_print_preview = (Button) findViewById(R.id.btn_print_preview);
        btn_keterangan = (Button) findViewById(R.id.btn_keterangan);
        btn_rcc = (Button) findViewById(R.id.btn_rcc);

        btn_next = (Button)findViewById(R.id.btn_next_trans);
        btn_next.setVisibility(View.GONE);
        btn_search = (Button)findViewById(R.id.btn_search) ;
        txt_search = (EditText)findViewById(R.id.edit_text_searchbar);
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



        // get_Tbl_temp has to run before the salesmanType branch below, which reads the static it
        // sets.
        get_Tbl_temp();

        //Jika Transaction Order...
        if (salesmanType.equals("TO")) {
            trans_discount.setVisibility(View.GONE);
            isFreeGood.setVisibility(View.GONE);
            txtdiscount.setVisibility(View.GONE);
            isFreegood = "N";
            isKredit.setVisibility(View.GONE);
            iskredit = str_lamakredit;
        } else {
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



        // The "R" prefix is added only after the visibility branch above has compared against the
        // plain "TO". Code that runs later sees "RTO" or "RCV" for returns.
        if (retur) {
            salesmanType = "R" + salesmanType;
        }
        if (retur) {
            txt_tot_pembelian.setText("Total Retur :");
        }
        // The order matters: selectOrderd fills the ordered-line lists and
        // selectorderhbysalesordernumber fills oh_lamakredit, and both must finish before
        // perhitunganDiskon computes tot_pembelian1 and before the get(0) below.
        selectSalesman();
        selectOrderd();
        selectSalesmanByID(str_temp_salesmanID);
        selectCustomerByID(str_temp_customerID);
        selectorderhbysalesordernumber();

        perhitunganDiskon();
        top.setText(term_of_payment);
        try {
            // Any formatting failure, such as a NaN or infinite total, falls back to showing "Rp.
            // 0" instead of crashing.
            tot_pembelian.setText("Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))));

        } catch (Exception e) {
            tot_pembelian.setText("Rp. 0");
        }
        // oh_lamakredit must hold at least one row. "TUNAI" unchecks credit, and any other value
        // checks it and uses str_lamakredit as the payment term.
        if (oh_lamakredit.get(0).equals("TUNAI")) {
            isKredit.setChecked(false);
            iskredit = "TUNAI";
        } else {
            isKredit.setChecked(true);
            iskredit = str_lamakredit;
        }

        ArrayList<ItemDetails> image_details = GetSearchResults();
        lv = (ListView) findViewById(android.R.id.list);
        // Must have list
        lvMhl = (ExpandableListView) findViewById(R.id.listMhl);
        lv.setAdapter(new ItemListBaseAdapter(this, image_details));


        lv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                selectOrder(position);


                QTY = qty.viewQtyConvertion(Integer.parseInt(ar_stock.get(position)), Integer.parseInt(ar_coversetion1to4.get(position)),
                        Integer.parseInt(ar_coversetion2to4.get(position)), Integer.parseInt(ar_coversetion3to4.get(position)), Integer.parseInt(ar_uomLevel.get(position)));

                // For levels 1 to 3, Visible() first shows every UOM control, then the levels the
                // product lacks are hidden. Any other level shows all four.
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

                    product_stockUOM1.setText(QTY.split("\\.")[0]);
                    product_stockUOM2.setText(QTY.split("\\.")[1]);
                    product_stockUOM3.setText(QTY.split("\\.")[2]);
                    product_stockUOM4.setText(QTY.split("\\.")[3]);

                    // Enable all buttons
                    Visible();
                }
                    // Set again after every selection, so the next quantity button press is
                    // treated as a fresh entry.
                    flag = true;

            }
        });

        // Long click: delete the ordered item
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                    // After a confirmed delete, the ordered list, the must-sell list and the total
                    // are all reloaded, so the screen matches the database.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    DecimalFormat df = new DecimalFormat(".##");
                                    deleteOrderd(position);
                                    selectOrderd();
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

                                    // Only a Canvass sale keeps a receivable row in step with the
                                    // total. The document number is the mode plus the customer
                                    // plus the division, so it matches the row created for this
                                    // visit.
                                    if (!retur) {
                                        if (salesmanType.equals("CV")) {
                                            System.out.println("ar_orderd_prod_id.size() :" + ar_orderd_prod_id.size());
                                            if (ar_orderd_prod_id.size() > 0) {
                                                String TotPembelian = String.valueOf(new BigDecimal(tot_pembelian1));
                                                String cashPay;
                                                // On credit nothing is paid in cash yet, so cashpay
                                                // is 0. Otherwise the whole total counts as paid.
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

                    AlertDialog.Builder builder = new AlertDialog.Builder(MustHaveListActivity.this);
                    builder.setTitle("")
                            .setIcon(R.drawable.icon)
                            .setMessage("Anda Yakin ingin menghapus : \r\n" + ar_prod_name.get(position) + " ?")
                            .setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();


                return true;
            }
        });




        View toggleView = findViewById(R.id.main_layout);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlideHolder.toggle();
            }
        });



        // selectmusthavelist must fill the ar_product* and conversion lists before
        // GetMustHaveLists builds the groups from them.
        selectmusthavelist();
        HashMap<String, List<ItemDetails>> musthavelistitems = GetMustHaveLists();
        lvMhl.setAdapter(new ParentGroupAdapter(MustHaveListActivity.this, new ArrayList<String>(musthavelistitems.keySet()), musthavelistitems));

        lvMhl.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Get the selected item
                String productCode = ((TextView) v.findViewById(R.id.product)).getText().toString().split(" \\| ")[0];
                final int position = ar_productID.indexOf(productCode);

                    QTY = qty.viewQtyConvertion(Integer.parseInt(ar_productstock.get(position)), Integer.parseInt(ar_productconversion1to4.get(position)), Integer.parseInt(ar_productconversion2to4.get(position)), Integer.parseInt(ar_productconversion3to4.get(position)), Integer.parseInt(ar_productUomLevel.get(position)));

                    product_code.setText(ar_productID.get(position));
                    product_name.setText(ar_productName.get(position));
                    product_packaging.setText(ar_productPackaging.get(position));
                    product_uom1.setText(ar_productUom1.get(position));
                    product_uom2.setText(ar_productUom2.get(position));
                    product_uom3.setText(ar_productUom3.get(position));
                    product_uom4.setText(ar_productUom4.get(position));
                    product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(ar_productSellingPriceUom1.get(position)));

                    btn_uom1.setText(ar_productUom1.get(position));
                    btn_uom2.setText(ar_productUom2.get(position));
                    btn_uom3.setText(ar_productUom3.get(position));
                    btn_uom4.setText(ar_productUom4.get(position));

                    System.out.println("ar_productUomLevel.get(position) :" + ar_productUomLevel.get(position));
                    // The uom_lvl_* helpers set up the stock text and the UOM buttons for products
                    // with fewer than four levels. Any other level shows all four.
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


                    // Loads any quantities already ordered or returned for this product. It runs
                    // after the UOM setup above so the values land on the visible controls.
                    getorderOrretur_d(position);
                // Returning false leaves the default child-click behaviour in place.
                return false;
            }
        });

        lvMhl.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int positionz, long id) {
                boolean handledHere = false;
                final int groupPosition, childPosition;

                // Only a long press on a child (a product row) opens the stock editor. A long
                // press on a group header returns false and is not consumed.
                final int itemType = ExpandableListView.getPackedPositionType(id);
                if ( itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD ) {
                    groupPosition = ExpandableListView.getPackedPositionGroup(id);
                    childPosition = ExpandableListView.getPackedPositionChild(id);


                    String productCode = ((TextView) view.findViewById(R.id.product)).getText().toString().split(" \\| ")[0];
                    final int position = ar_productID.indexOf(productCode);
                    // ar_stockQty is the stock recorded at the store, which is different from
                    // ar_productstock, the salesman's own stock used on a plain click. This path
                    // always splits into four parts, so viewQtyConvertion must return four fields
                    // here whatever the level.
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

                    // A one-element array, because the anonymous listeners can only capture an
                    // effectively final variable yet still need to change it. 0 means no field is
                    // selected yet, and then +5, +1, -1 and cancel all do nothing.
                    final int[] focus = {0};

                    uom1EditText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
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

                    plus5Button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(focus[0]==1){
                                // parseInt throws if the field is empty or not a number. The
                                // fields start with the converted stock, but the user can type
                                // over them.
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

                    min1Button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(focus[0]==1){
                                int temp = Integer.parseInt(uom1EditText.getText().toString());
                                // The minus button never goes below zero. Pressing it at 0 leaves
                                // 0.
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

                    cancelButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cancel button clears only the selected field to 0. The dialog
                            // stays open.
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
                                        public void onClick(DialogInterface dialog,int id) {

                                            //konversi to psc
                                            String conv = uom1EditText.getText().toString()+"."+uom2EditText.getText().toString()+"."+uom3EditText.getText().toString()+"."+uom4EditText.getText().toString();
                                            int qtyPcs = qty.convertionToPsc(conv, Integer.parseInt(ar_productconversion1to4.get(position)), Integer.parseInt(ar_productconversion2to4.get(position)), Integer.parseInt(ar_productconversion3to4.get(position)), Integer.parseInt(ar_productUomLevel.get(position)));

                                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                            Date dateobj = new Date();

                                            //save ke stock
                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                            //cek if stock exist
                                            Cursor checkStock = mydb.rawQuery("SELECT * FROM stock where productCode = '"+ar_productID.get(position)+"' AND divisionID = '"+divisionID+"' AND customerID = '"+temp_customerID.get(0)+"' AND deviceID = '"+str_temp_deviceid+"' AND salesmanID = '"+str_temp_salesmanID+"' AND dateStock ='" + df.format(dateobj) + "' ORDER BY productCode ASC ", null);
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

                                                mydb.execSQL(sql,
                                                        new Object[]{str_temp_deviceid, divisionID, str_temp_salesmanID, temp_customerID.get(0), ar_productID.get(position), df.format(dateobj), "" + qtyPcs});
                                            }
                                            mydb.close();

                                            // Reloading after the save refreshes ar_stockQty, so
                                            // the next long press shows the value just saved.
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

                    handledHere = true;


                }

                return handledHere;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the ordered lines and the must-sell data after returning from another screen,
        // which may have changed orders or stock. The adapters are not rebuilt here.
        selectOrderd();
        selectmusthavelist();
    }
}
