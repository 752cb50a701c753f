package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ExceptionHandler;
import com.obnelio.irsankatan.nexsfa.util.ModeCoding;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class TransactionCheckInOutBySequence extends ListActivity implements View.OnClickListener, View.OnLongClickListener {
    String str_customerID;
    public static String latitude_sales;
    public static String longitude_sales;
    String str_sequence;
    Button btn_pause, btn_unlock;
    private GPSTracker gps;
    String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName, str_temp_deviceid;
    String str_catatan;
    String salesmanType;
    Button edit_checkin;
    Button edit_checkout;
    private EditText ed;
    TextView txt_checkinname;
    TextView txt_pause;
    String jam;
    String tanggal;
    public static String DBNAME="db_nexsfa";
    SQLiteDatabase mydb;
    String appname="NexMile";
    private Drawer result = null;
    private ProgressDialog prgDialog;
 /*    Admin Setting   */
    String ipserver="";
    String str_companyID="";
    String str_branchID="";
    String str_deviceID = "";

 /*    Customer   */
    String str_isNOO = "",str_isRoutePlan="";

    int textlength = 0;
    ArrayList<String> apgmt = new ArrayList();
    ArrayList<String> apcheckinmode = new ArrayList();
    ArrayList<String> apcompanyID = new ArrayList();
    ArrayList<String> apbranchID = new ArrayList();
    ArrayList<String> apipserver = new ArrayList();
    ArrayList<String> arraychecksalesnomororder = new ArrayList();
    ArrayList<String> arraychecksalesnomorretur = new ArrayList();
    ArrayList<String> list_customerID = new ArrayList();
    ArrayList<String> list_customerName = new ArrayList();
    ArrayList<String> list_address = new ArrayList();
    ArrayList<String> list_sudah_order = new ArrayList();
    ArrayList<String> list_tampung = new ArrayList<>();
    ArrayList<String> list_sequence = new ArrayList<>();
    ArrayList<String> cusdeviceID = new ArrayList();
    ArrayList<String> cuscustomerName = new ArrayList();
    ArrayList<String> cusaddress = new ArrayList();
    ArrayList<String> custopName = new ArrayList();
    ArrayList<String> temp_nextnumber = new ArrayList();
    ArrayList<String> temp_customer = new ArrayList();
    ArrayList<String> temp_customer_orderh = new ArrayList();
    ArrayList<String> temp_customer_checkouttime = new ArrayList();
    ArrayList<String> temp_salesmanID = new ArrayList();
    ArrayList<String> temp_salesmanName = new ArrayList();
    ArrayList<String> temp_salesmanDivision = new ArrayList();
    ArrayList<String> temp_salesmanType = new ArrayList();
    ArrayList<String> temp_customerID = new ArrayList();
    ArrayList<String> temp_customerName = new ArrayList();
    ArrayList<String> temp_productID = new ArrayList();
    ArrayList<String> temp_productName = new ArrayList();
    ArrayList<String> temp_sequencenumber = new ArrayList();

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
                    if (textlength <= lv_arraycustomerID[i].length()) {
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
}
