package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class TransactionCheckInOut extends ListActivity  implements View.OnClickListener, View.OnLongClickListener {
    private Drawer result = null;
    private EditText ed;
    Button
            edit_checkin
            ,edit_checkout
            ,btn_pause
            ;
    private ProgressDialog prgDialog;
    String str_customerID;
    String str_catatan;

    TextView
            txt_checkinname
            ,txt_pause

            ;

    String  jam
            ;
    String  str_temp_salesmanID
            ,str_temp_salesmanName
            ,str_temp_salesmanDivision
            ,str_temp_salesmanType
            ,str_temp_customerID
            ,str_temp_customerName
            ,str_temp_productID
            ,str_temp_productName
            ,str_temp_deviceid
            ,salesmanType
            ;
    /* Connection */
    String ipserver="";
    String  str_companyID=""
            ,str_branchID=""
            ,str_deviceID="";
    String  str_isNOO=""
            ,str_isRoutePlan="";
    SQLiteDatabase
            mydb
            ;
    /* GPS */
    public static String latitude_sales
            ,longitude_sales;
    Button
            btn_unlock
            ;
    String appname="NexMile";
    String tanggal;

    int textlength=0;

    /*import tbl_parameter*/

    ArrayList<String>   apgmt=new ArrayList<String>();
    ArrayList<String>   apcheckinmode=new ArrayList<String>();
    ArrayList<String>   apcompanyID=new ArrayList<String>();
    ArrayList<String>   apbranchID=new ArrayList<String>();
    ArrayList<String>   apipserver=new ArrayList<String>();

    /*import tbl_orderh*/

    ArrayList<String>  arraychecksalesnomororder=new ArrayList<String>();

    /*import tbl_returh*/

    ArrayList<String>  arraychecksalesnomorretur=new ArrayList<String>();

    /*import tbl_customer*/

    ArrayList<String>   list_customerID=new ArrayList<String>();
    ArrayList<String>   list_customerName=new ArrayList<String>();
    ArrayList<String>   list_address=new ArrayList<String>();
    ArrayList<String>   list_sudah_order=new ArrayList<String>();
    ArrayList<String>   list_tampung=new ArrayList<String>();

    /*import tbl_customer by customerID*/

    ArrayList<String>   cusdeviceID=new ArrayList<String>();
    ArrayList<String>   cuscustomerName=new ArrayList<String>();
    ArrayList<String>   cusaddress=new ArrayList<String>();
    ArrayList<String>   cuslatitude=new ArrayList<String>();
    ArrayList<String>   cuslongitude=new ArrayList<String>();
    ArrayList<String>   custopName=new ArrayList<String>();

    /*import tbl_temp*/

    ArrayList<String>   temp_salesmanID=new ArrayList<String>();
    ArrayList<String>   temp_salesmanName=new ArrayList<String>();
    ArrayList<String>   temp_salesmanDivision=new ArrayList<String>();
    ArrayList<String>   temp_salesmanType=new ArrayList<String>();
    ArrayList<String>   temp_customerID=new ArrayList<String>();
    ArrayList<String>   temp_customerName=new ArrayList<String>();

    ArrayList<String>   temp_productID=new ArrayList<String>();
    ArrayList<String>   temp_productName=new ArrayList<String>();

    public static String DBNAME = "db_nexsfa";

    @Override
    protected void onCreate(Bundle savedinstancestate)
    {

        setTheme(R.style.AppTheme);
        super.onCreate(savedinstancestate);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.transactioncheckinout);

        ModeCoding mode_coding=new ModeCoding();

        if(!mode_coding.mode_coding){
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TransactionCheckInOut.this));
        }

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
        ParameterUtil.refreshData(getApplicationContext());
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

        prgDialog.setCancelable(false);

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
        str_temp_deviceid = tManager.getDeviceId();

        /* UNTUK MENGECEK salesmanType MANA  */
        if(str_temp_salesmanType.equals("TO"))
        {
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

        str_companyID       = ""+apcompanyID.get(0).toString();
        str_branchID        = ""+apbranchID.get(0).toString();
        str_deviceID        = ""+ str_temp_deviceid.toString();
        ipserver            = ""+ apipserver.get(0).toString();



        final String[] lv_arraycustomerID = list_customerID.toArray (new String[list_customerID.size()]);
        final String[] lv_arraycustomerName = list_customerName.toArray (new String[list_customerName.size()]);
        final String[] lv_arrayaddress = list_address.toArray (new String[list_address.size()]);
        final String[] lv_arraysudahorder =  list_sudah_order.toArray (new String[list_sudah_order.size()]);

        list_tampung.clear();
        for (int i = 0; i < lv_arraycustomerID.length; i++) {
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
            if (salesmanType.equals("TO")){
                list_tampung.add(lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i]).concat(lv_arraysudahorder[i]).concat("~" + status));
            }else {
                list_tampung.add(lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i]).concat("~" + status));
            }
        }


        String[] lv_arrayarray = list_tampung.toArray (new String[list_tampung.size()]);

        setListAdapter(new ArrayAdapterListCust(this, lv_arrayarray));

        try {
            ed.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                    textlength=ed.getText().length();
                    list_customerID.clear();
                    list_customerName.clear();
                    list_address.clear();
                    list_sudah_order.clear();
                    list_tampung.clear();



                    for(int i=0;i<lv_arraycustomerID.length;i++)
                    {


                        if (textlength <= lv_arraycustomerID[i].length()) {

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
            btn_unlock.setVisibility(View.VISIBLE);
        }



        btn_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                prgDialog.setTitle("Checking With Server");
                prgDialog.setMessage("Please wait..");
                prgDialog.show();

                AsyncHttpClient client = new AsyncHttpClient();

                RequestParams params = new RequestParams();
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
                btn_unlock.setVisibility(View.GONE);
                client.post("http://"+ipserver+"/nexdist/NexileDataInterchange", params,
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(String response) {
                                prgDialog.dismiss();


                                if (response.equals("Y")) {
                                    try {

                                        /* Mengecek sudah Isi customer belum?*/
                                        if(txt_checkinname.getText().toString().length() > 0) {

                                        if (edit_checkin.getText().toString().equals("") || edit_checkin.getText().toString().length() < 5) {

                                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                int which) {
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                        // Yes button clicked

                                                        try {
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
                                                        Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");
                                                        if (allrows.moveToFirst()) {
                                                            do {
                                                                tanggal = allrows.getString(idx_datafeed_date);

                                                            } while (allrows.moveToNext());
                                                        }
                                                        allrows.close();

                                                        /* Ambil Jam*/
                                                        SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                                        hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));

                                                        jam = "" + hourFormatGmt.format(new Date());
                                                        String waktu = jam.substring(0, 2);
                                                        String waktu2 = jam.substring(2);
                                                        int waktu_int = Integer.parseInt(waktu);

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

                                                        checkorderh();
                                                        } catch (Exception e) {
                                                            StringWriter sw = new StringWriter();
                                                            e.printStackTrace(new PrintWriter(sw));
                                                            String stacktrace = sw.toString();
                                                            Helper.writeLog(TransactionCheckInOut.this, stacktrace, Nexile.COMPANY_NAME);
                                                        }
                                                        System.out.println("arraychecksalesnomororder:|"+arraychecksalesnomororder+"|");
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
                                                            insertorderh();

                                                        }

                                                        checkreturh();
                                                        System.out.println("arraychecksalesnomorretur:|"+arraychecksalesnomorretur+"|");
                                                        if(arraychecksalesnomorretur.isEmpty()){
                                                            System.out.println("masuk returh insert");

                                                            insertreturh();

                                                        }

                                            edit_checkin.setText(tanggal + " " + jam);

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

}
