/*
 * Lets the salesman either go on to order entry for the customer visit held in tbl_temp row '1',
 * or record a reason code (TC) for that visit, and offers a navigation drawer to the other
 * screens. onCreate first loads the current salesman and customer from tbl_temp, then the settings
 * row from parameter, then the reason list. It then selects in the spinner the code already stored
 * on the visit's orderh row. That row and its orderd lines are keyed by an order number built from
 * mode, customer, division and salesman, so "TO" + "C01" + "D1" + "S9" gives "TOC01D1S9". Choosing
 * a reason writes it to orderh and deletes the order lines; the scan and unlock buttons lead on to
 * Transaction, MustHaveListActivity or History.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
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
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;

/**
 * The activity is its own click listener for the scan button and its own item listener for the
 * reason spinner, so both events arrive through methods of this class rather than anonymous
 * objects.
 */
public class Deviance extends Activity implements View.OnClickListener,Spinner.OnItemSelectedListener {

    private TextView formatTxt, contentTxt;
    /**
     * scanBtn is switched by onItemSelected: it is disabled when a real reason code is chosen and
     * enabled again by the RESET TC entry. Both buttons are looked up in onCreate after the
     * delegate has set the content view.
     */
    private Button scanBtn, unlockBtn;
    /**
     * Its positions line up one to one with ar_tcCode and ar_tcDescription, so a selected position
     * can be used directly as an index into the code list.
     */
    Spinner spinner_choosereason;
    /**
     * Name passed to openOrCreateDatabase on every access in this class. It is public and static,
     * so the drawer handlers refer to it as Deviance.DBNAME.
     */
    public static String DBNAME = "db_nexsfa";
    /**
     * Created non-cancelable in onCreate, so the user cannot close it while the unlock request is
     * pending; onSuccess and onFailure both dismiss it before acting on the result.
     */
    private ProgressDialog prgDialog;
    /**
     * Reassigned by every helper and drawer handler and closed right after its statement or query,
     * so no database connection is held open between calls.
     */
    SQLiteDatabase mydb;
    /**
     * Built in onCreate in one of two variants, depending on the salesman type.
     * onSaveInstanceState and onBackPressed both use it; the null check in onBackPressed covers a
     * back press before it exists.
     */
    private Drawer result = null;
    /**
     * Filled by selecttemp from the tbl_temp row with _id_temp '1'. Each list holds one value per
     * returned row, and only index 0 is ever read.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();
    /**
     * Mostly index-0 copies of the temp lists, plus the server address and IDs sent with the
     * unlock request. salesmanType is "TO" or "CV" and is the first part of every order number
     * built here; tcCode follows the spinner's current position.
     */
    String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName, str_temp_deviceid, ipserver = "", str_companyID = "", str_branchID = "", str_deviceID = "", tcCode, tcDescription, salesmanType;
    /**
     * Parallel lists built by selectreason. Positions 0 and 1 always hold the fixed entries "TC"
     * and "RESET TC", and reason rows follow from position 2, which is why onItemSelected treats
     * the first two positions differently from the rest.
     */
    ArrayList<String> ar_tcCode = new ArrayList<String>();
    ArrayList<String> ar_tcDescription = new ArrayList<String>();
    /**
     * One list per column of the parameter row with _id_parameter '1', filled by selectparameter.
     * Of these, companyID, branchID, ipserver, musthavelist, radius and devicemode are read here,
     * each at index 0.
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
    ArrayList<String> aptimeout = new ArrayList<String>();
    /**
     * One list per column returned by selecttblcustomerwithcustomerid for the current visit; the
     * scan handler reads only the latitude and longitude at index 0.
     */
    ArrayList<String> cusdeviceID = new ArrayList<String>();
    ArrayList<String> cussalesmanID = new ArrayList<String>();
    ArrayList<String> cusdivisionID = new ArrayList<String>();
    ArrayList<String> cuscustomerID = new ArrayList<String>();
    ArrayList<String> cuscustomerName = new ArrayList<String>();
    ArrayList<String> cusaddress = new ArrayList<String>();
    ArrayList<String> cuscityName = new ArrayList<String>();
    ArrayList<String> cusphone = new ArrayList<String>();
    ArrayList<String> cuslatitude = new ArrayList<String>();
    ArrayList<String> cuslongitude = new ArrayList<String>();
    ArrayList<String> cusareaName = new ArrayList<String>();
    ArrayList<String> cussubareaName = new ArrayList<String>();
    ArrayList<String> cuschannelName = new ArrayList<String>();
    ArrayList<String> cussubchannelName = new ArrayList<String>();
    ArrayList<String> cusgroupName = new ArrayList<String>();
    ArrayList<String> cuscategoryName = new ArrayList<String>();
    ArrayList<String> cusstoreStatusName = new ArrayList<String>();
    ArrayList<String> cusstoreLocationName  = new ArrayList<String>();
    ArrayList<String> custopName  = new ArrayList<String>();
    ArrayList<String> cusjumlah_faktur_piutang = new ArrayList<String>();
    ArrayList<String> cusjumlah_faktur_sudah_jatuh_tempo = new ArrayList<String>();
    ArrayList<String> cussaldo_piutang = new ArrayList<String>();
    ArrayList<String> cussaldo_piutang_sudah_jatuh_tempo = new ArrayList<String>();
    ArrayList<String> custanggal_jatuh_tempo_berikutnya = new ArrayList<String>();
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
     * Replaced with a new tracker on every selectGPS call.
     */
    private GPSTracker gps;
    /**
     * Static strings holding the salesman's last known coordinates. selectGPS sets them when a
     * location is available, and the scan handler sets both to "0" when selectGPS throws.
     */
    public static String latitude_sales, longitude_sales;
    /**
     * Builds the screen in a fixed order: window flags, delegate and toolbar, the drawer for the
     * salesman type, then the tbl_temp values, device ID, parameter row and reasons. Each loading
     * step reads fields set by the one before it, so reordering these calls breaks the later
     * lookups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before the window and any views are
        // created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // requestFeature has to run before any content is set on the window, which is why both
        // flags come ahead of delegate.setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Empty callback: the delegate is used only to host the toolbar as a support action bar in
        // a plain Activity, and action mode events are ignored.
        AppCompatCallback callback = new AppCompatCallback(){
            @Override
            public void onSupportActionModeStarted(ActionMode mode) {

            }

            @Override
            public void onSupportActionModeFinished(ActionMode mode) {

            }

            @Override
            public android.support.v7.view.ActionMode onWindowStartingSupportActionMode(android.support.v7.view.ActionMode.Callback mode) {
                return null;
            }
        };

        // The delegate gives this class, which extends Activity rather than an AppCompat activity,
        // the support toolbar and action bar. Its onCreate has to run before setContentView and
        // before the action bar is used.
        AppCompatDelegate delegate = AppCompatDelegate.create(this, callback);
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.deviance);
        // Found through the activity because the delegate placed the deviance layout into this
        // window.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        delegate.setSupportActionBar(toolbar);
        // Placeholder title; it is replaced further down once the salesman type read from tbl_temp
        // is known.
        delegate.getSupportActionBar().setTitle("Deviation");

        // Runs before getSalesmanType here and before the getOrderBySequence calls in the drawer
        // handlers read ParameterUtil.
        ParameterUtil.refreshData(getApplicationContext());
        // Only the type "TO" gets the shorter menu; any other type also gets the Transaction
        // Canvas item with identifier 11. These identifiers are what the click handlers switch on
        // and what setSelection uses later, so changing one means changing the other places too.
        if (ParameterUtil.getSalesmanType().equals("TO")) {
            // TO menu: Home is 99, the module screens are 0 to 7, Exit is 98, and the sticky items
            // System Parameter and Contact Information are 100 and 101.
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
                        new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101)
                                .withSelectable(false)
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Starts true and every handled case sets it false; an identifier with no
                        // case returns true, telling the drawer the click was consumed.
                        boolean consume = true;
                        // getIdentifier returns a long, so it is narrowed to int for the switch;
                        // every identifier used here fits an int.
                        switch ((int) drawerItem.getIdentifier()) {
                            case 0:
                                Intent customer = new Intent(getApplicationContext(), Customer.class);
                                startActivity(customer);
                                consume = false;
                                break;
                            // Opens the check-in screen that matches the orderbysequence setting
                            // ("Y" picks the sequence version). It then stores TO as the mode in
                            // tbl_temp row '1', the column this screen reads in onCreate to choose
                            // its title, colour and order-number prefix.
                            case 1:
                                //CHECK MODE PROSES ORDER
                                if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                    Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                    startActivity(transaction);
                                } else {
                                    Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                    startActivity(transaction);
                                }
                                mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
                                mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                mydb.close();
                                consume = false;
                                break;
                            case 2:
                                Intent product = new Intent(getApplicationContext(), Product.class);
                                startActivity(product);
                                consume = false;
                                break;
                            case 3:
                                Intent salesman = new Intent(getApplicationContext(), SalesmanActivity.class);
                                startActivity(salesman);
                                consume = false;
                                break;
                            case 4:
                                Intent accreceivable = new Intent(getApplicationContext(), AccountReceivable.class);
                                startActivity(accreceivable);
                                consume = false;
                                break;
                            case 5:
                                Intent promotion = new Intent(getApplicationContext(), Promotion.class);
                                startActivity(promotion);
                                consume = false;
                                break;
                            case 6:
                                Intent questionaire = new Intent(getApplicationContext(), FirstActivity.class);
                                startActivity(questionaire);
                                consume = false;
                                break;
                            case 7:
                                Intent consumerpromo = new Intent(getApplicationContext(), consumerpromo.class);
                                startActivity(consumerpromo);
                                consume = false;
                                break;
                            case 98:
                                // Finishes this activity and every activity below it in the task
                                // that shares its affinity, which is how Exit leaves the app's
                                // screens.
                                finishAffinity();
                                consume = false;
                                break;
                            case 99:
                                Intent home = new Intent(getApplicationContext(), Main2Activity.class);
                                startActivity(home);
                                consume = false;
                                break;
                            case 100:
                                Intent sysparam = new Intent(getApplicationContext(), Admin_Login.class);
                                startActivity(sysparam);
                                consume = false;
                                break;
                            case 101:
                                // A new dialog is created on each click with the contact layout;
                                // it is not kept in a field.
                                Dialog dialog = new Dialog(Deviance.this);
                                dialog.setContentView(R.layout.dialog_contactinformation);
                                dialog.show();
                                consume = false;
                                break;
                        }
                        return consume;
                    }
                })
                .build();
        }
        else
        {
            // Non-TO menu: the same items as the TO menu plus Transaction Canvas (11), with a
            // handler that has an extra case for it.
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
                        new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101)
                                .withSelectable(false)
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        boolean consume = true;
                        switch ((int) drawerItem.getIdentifier()) {
                            case 0:
                                Intent customer = new Intent(getApplicationContext(), Customer.class);
                                startActivity(customer);
                                consume = false;
                                break;
                            // Same as in the TO handler: the screen opened depends on
                            // orderbysequence, and the mode stored in tbl_temp is TO.
                            case 1:
                                //CHECK MODE PROSES ORDER
                                if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                    Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                    startActivity(transaction);
                                } else {
                                    Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                    startActivity(transaction);
                                }
                                mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
                                mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                mydb.close();
                                consume = false;
                                break;
                            case 2:
                                Intent product = new Intent(getApplicationContext(), Product.class);
                                startActivity(product);
                                consume = false;
                                break;
                            case 3:
                                Intent salesman = new Intent(getApplicationContext(), SalesmanActivity.class);
                                startActivity(salesman);
                                consume = false;
                                break;
                            case 4:
                                Intent accreceivable = new Intent(getApplicationContext(), AccountReceivable.class);
                                startActivity(accreceivable);
                                consume = false;
                                break;
                            case 5:
                                Intent promotion = new Intent(getApplicationContext(), Promotion.class);
                                startActivity(promotion);
                                consume = false;
                                break;
                            case 6:
                                Intent questionaire = new Intent(getApplicationContext(), FirstActivity.class);
                                startActivity(questionaire);
                                consume = false;
                                break;
                            case 7:
                                Intent consumerpromo = new Intent(getApplicationContext(), consumerpromo.class);
                                startActivity(consumerpromo);
                                consume = false;
                                break;
                            // Canvas entry: opens the same check-in screen as identifier 1 but
                            // stores CV, so the next time this screen opens it builds order
                            // numbers with the "CV" prefix and uses the canvass title and colour.
                            case 11:
                                if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                    Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                    startActivity(transaction);
                                } else {
                                    Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                    startActivity(transaction);
                                }
                                mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
                                mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                mydb.close();

                                consume = false;
                                break;
                            case 98:
                                finishAffinity();
                                consume = false;
                                break;
                            case 99:
                                Intent home = new Intent(getApplicationContext(), Main2Activity.class);
                                startActivity(home);
                                consume = false;
                                break;
                            case 100:
                                Intent sysparam = new Intent(getApplicationContext(), Admin_Login.class);
                                startActivity(sysparam);
                                consume = false;
                                break;
                            case 101:
                                Dialog dialog = new Dialog(Deviance.this);
                                dialog.setContentView(R.layout.dialog_contactinformation);
                                dialog.show();
                                consume = false;
                                break;
                        }
                        return consume;
                    }
                })
                .build();

        }

        // One dialog is reused across unlock attempts; its title and message are set again on each
        // click.
        prgDialog = new ProgressDialog(this);
        prgDialog.setCancelable(false);
        //retrieve scan buttons
        scanBtn = (Button)findViewById(R.id.scan_button);
        // The activity itself is the listener, so scan clicks reach onClick(View) below.
        scanBtn.setOnClickListener(this);

        formatTxt = (TextView)findViewById(R.id.scan_format);
        contentTxt = (TextView)findViewById(R.id.scan_content);
        unlockBtn = (Button)findViewById(R.id.unlock_button);

        // Needs the tbl_temp row with _id_temp '1' to exist, because the lines below read index 0
        // of every temp list.
        selecttemp();
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);
        // The device ID filters the reason and customer queries and is sent with the unlock
        // request.
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        str_temp_deviceid = tManager.getDeviceId();

        // Any type other than "TO" is treated as canvass. setSelection with false marks the
        // matching drawer item without running its click handler, so opening this screen does not
        // also start a transaction screen.
        if (str_temp_salesmanType.equals("TO")) {
            salesmanType = "TO";
            delegate.getSupportActionBar().setTitle("Deviation - Taking Order");
            delegate.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.to)));
            result.setSelection(1L, false);

        }
        else
        {
            salesmanType = "CV";
            delegate.getSupportActionBar().setTitle("Deviation - Canvass");
            delegate.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.canvass)));
            result.setSelection(11L, false);

        }

        //select from database
        selectparameter();
        // Read at index 0, so the parameter row '1' must exist. These values and the device ID are
        // copied here for the unlock request.
        str_companyID = ""+apcompanyID.get(0).toString();
        str_branchID = ""+apbranchID.get(0).toString();
        str_deviceID = ""+str_temp_deviceid.toString();
        ipserver = ""+apipserver.get(0).toString();

        // Must follow the tbl_temp and device ID assignments above, because the reason query
        // filters on salesman, device and division.
        selectreason();
        // Always "TC", because selectreason puts that entry first.
        tcCode = ar_tcCode.get(0);
        tcDescription = ar_tcDescription.get(0);
        // Descriptions fill the spinner in the same order as the codes, which keeps spinner
        // position i aligned with ar_tcCode position i.
        String[] lv_ar_tcDescription = ar_tcDescription.toArray(new String[ar_tcDescription.size()]);
        spinner_choosereason = (Spinner) findViewById(R.id.spinner_choosereason);
        SpinnerAdapter adap = new ArrayAdapter<>(this,R.layout.spinner_item,lv_ar_tcDescription);

        spinner_choosereason.setAdapter(adap);
        // After layout the spinner also reports its current selection through this listener. As a
        // result, the stored position chosen below goes through onItemSelected as well.
        spinner_choosereason.setOnItemSelectedListener(this);

        // Looks up the visit's orderh row by order number. For example, mode "CV", customer "C01",
        // division "D1" and salesman "S9" give salesNomorOrder "CVC01D1S9".
        mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderh WHERE salesNomorOrder='"+salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)+"' ", null);
        if (allrows != null) {
            if (allrows.getCount() > 0) {
                //if there are any rows in the cursor

                if (allrows.moveToFirst()) {
                    // Defaults to position 0 ("TC") when the stored kodeTC matches no code. This
                    // covers the empty string that RESET TC writes and a null column.
                    int index=0 ;
                    for( int i=0; i<ar_tcCode.size(); i++) {
                        // Compares codes in list order and stops at the first match, so a
                        // duplicated code selects its first position.
                        if (ar_tcCode.get(i).equals(allrows.getString(allrows.getColumnIndex("kodeTC")))) {
                            index = i;
                            break;
                        }

                    }
                        // Only reached when a row exists; with no orderh row the spinner stays at
                        // position 0.
                        spinner_choosereason.setSelection(index);
                }

            }
        }
        // rawQuery returns a cursor here, so it is closed outside the null check above.
        allrows.close();
        mydb.close();

        // Asks the server whether this customer visit may go on despite the deviation, then offers
        // the Order, Retur and No choice. Unlike device mode 0, this path sends orders through the
        // must-have list when that setting is on.
        unlockBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Show Progress Dialog
                prgDialog.setTitle("Checking With Server");
                // Shown before the request starts and dismissed in both callbacks, so the screen
                // is blocked until the server answers or the call fails.
                prgDialog.setMessage("Please wait..");
                prgDialog.show();

                // A new client on each click; the request runs in the background and the result
                // comes back through the handler passed to post.
                AsyncHttpClient client = new AsyncHttpClient();
                // Make RESTful webservice call using AsyncHttpClient object
                RequestParams params = new RequestParams();
                // All values come from the parameter row, tbl_temp and the device ID read in
                // onCreate, so a change of visit only shows here after the screen is recreated.
                params.put("action", "cekUnlockDeviance");
                params.put("companyId", ""+str_companyID);
                params.put("branchId", ""+str_branchID);
                params.put("deviceId", ""+str_deviceID);
                params.put("salesmanId", ""+str_temp_salesmanID);
                params.put("divisionId", ""+str_temp_salesmanDivision);
                params.put("customerId", ""+str_temp_customerID);

                // ipserver is used as the host part of the URL, so it may carry a port in the
                // host:port form.
                client.post("http://"+ipserver+"/nexdist/NexileDataInterchange", params, new AsyncHttpResponseHandler() {
                    // The handler delivers results on the thread that created it, here the UI
                    // thread, so the dialog and toasts can be used directly.
                    @Override
                    public void onSuccess(String response) {
                        // Hide Progress Dialog
                        prgDialog.dismiss();

                        // The body must be exactly "Y" or "N". Anything else, including extra
                        // whitespace or an empty body, falls through to the generic problem toast.
                        if (response.equals("Y")) {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // With musthavelist "Y" the order goes through
                                            // MustHaveListActivity first. It gets the same extras
                                            // Transaction would get: detail table orderd, number
                                            // column salesNomorOrder, and retur false. finish
                                            // removes this screen from the back stack in both
                                            // branches.
                                            if (apmusthavelist.get(0).equals("Y")) {
                                                Intent mustHaveList = new Intent(Deviance.this, MustHaveListActivity.class);
                                                mustHaveList.putExtra("table", "orderd");
                                                mustHaveList.putExtra("sales_nomor", "salesNomorOrder");
                                                mustHaveList.putExtra("retur", false);
                                                startActivity(mustHaveList);
                                                finish();
                                            } else {
                                                Intent transaction = new Intent(Deviance.this, Transaction.class);
                                                transaction.putExtra("table", "orderd");
                                                transaction.putExtra("sales_nomor", "salesNomorOrder");
                                                transaction.putExtra("retur", false);
                                                startActivity(transaction);
                                                finish();
                                            }
                                            break;

                                        // Leaves the user on this screen with the dialog closed,
                                        // and nothing is written.
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            //No button clicked
                                            break;

                                        // Retur opens Transaction on the returd table keyed by
                                        // salesNomorRetur with retur true, whatever musthavelist
                                        // holds.
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            Intent retur = new Intent(Deviance.this, Transaction.class);
                                            retur.putExtra("table", "returd");
                                            retur.putExtra("sales_nomor", "salesNomorRetur");
                                            retur.putExtra("retur", true);
                                            startActivity(retur);
                                            finish();
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(Deviance.this);
                            // The positive button is Order, the neutral is Retur and the negative
                            // is No; all three go to the same listener, which tells them apart by
                            // the which value.
                            builder.setTitle("").setIcon(R.drawable.segitiga).setMessage("Lanjut ?").setPositiveButton("Order", dialogClickListener)
                                    .setNeutralButton("Retur", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
                        } else if (response.equals("N")) {
                            // "N" means the server refused the request for this visit.
                            Toast.makeText(getApplicationContext(), "You are not authorized.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "There is some problem when checking with server.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Called for non-2xx responses and for requests that got no response at all.
                    // Codes other than 404 and 500 reach the last branch, which lists likely
                    // causes together with the code.
                    @Override
                    public void onFailure(int statusCode, Throwable error, String content) {
                        // Hide Progress Dialog
                        prgDialog.dismiss();

                        // When Http response code is '404'
                        if (statusCode == 404) {
                            Toast.makeText(getApplicationContext(),
                                    "Requested resource not found", Toast.LENGTH_LONG).show();
                        }
                        // When Http response code is '500'
                        else if (statusCode == 500) {
                            Toast.makeText(getApplicationContext(),
                                    "Something went wrong at server end",
                                    Toast.LENGTH_LONG).show();
                        }
                        // When Http response code other than 404, 500

                        else {
                            Toast.makeText(getApplicationContext(), "Error Occured \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : " + statusCode, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

        });
    }

    /**
     * Handles the scan button. It gets the salesman's position, reloads the visit and the customer
     * row, and works out the distance to the customer's stored coordinates. It then continues
     * according to devicemode. The inner catch shows a GPS hint to the user, while the outer one
     * only writes the log.
     */
    public void onClick(View v){
        //respond to clicks
        if(v.getId()==R.id.scan_button){
            //scan
            try{
                // A failure inside selectGPS falls back to coordinates "0","0" instead of ending
                // the scan.
                try
                {
                    //cek GPS enabled or not
                    selectGPS();
                }
                catch (Exception ex)
                {
                    latitude_sales = "0";
                    longitude_sales = "0";
                }

                // If the tracker has no location, selectGPS only opens the settings prompt and
                // leaves the static coordinates as they were. If they were never set, parseDouble
                // gets null and throws, and the catch below shows the GPS toast.
                try {
                    // selecttemp runs again so the customer query uses the current customerID;
                    // salesman, device and division still come from the strings read in onCreate.
                    selecttemp();
                    selecttblcustomerwithcustomerid();
                    // Both points use the same provider label. distanceTo returns metres, so two
                    // points 0.001 degrees of latitude apart give about 111 m.
                    Location selected_location = new Location("locationA");
                    selected_location.setLatitude(Double.parseDouble(cuslatitude.get(0)));
                    selected_location.setLongitude(Double.parseDouble(cuslongitude.get(0)));
                    Location near_locations = new Location("locationA");
                    near_locations.setLatitude(Double.parseDouble(latitude_sales));
                    near_locations.setLongitude(Double.parseDouble(longitude_sales));

                    double distance = selected_location.distanceTo(near_locations);
                    System.out.println("arraylatitude :"+cuslatitude.get(0));
                    System.out.println("arraylongitude :"+cuslongitude.get(0));
                    System.out.println("latitude_sales :"+latitude_sales);
                    System.out.println("longitude_sales :"+longitude_sales);
                    System.out.println("distance :"+distance);
                    // Locale.US fixes the decimal separator to '.', which the split below relies
                    // on; "#.##" writes no grouping separators, so the whole part is plain digits.
                    DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
                    // The radius is parsed from the parameter row. A BigDecimal built from a
                    // double keeps the double's exact binary value, so the printed BigDistance can
                    // show many digits.
                    double radius = Double.parseDouble(apradius.get(0));
                    BigDecimal BigDistance = new BigDecimal(distance);
                    BigDecimal BigRadius = new BigDecimal(radius);
                    System.out.println("distanceFormat :"+BigDistance);
                    // For example, 123.456 formats as "123.46" and splits into "123" and "46",
                    // giving distanceWhole 123. 45.0 formats as "45", and the split then has one
                    // part. 99.999 rounds up to "100".
                    String str_distance = df.format(distance);
                    System.out.println("distanceFormatStr : :"+str_distance);
                    String ar_distance [] = str_distance.split("\\.");
                    int distanceWhole = Integer.parseInt(ar_distance[0]);
                    System.out.println("distanceFormatAr : :"+distanceWhole);

                    // devicemode "0" asks for Order or Retur right here. "1" sends the visit to
                    // History in mode "PVM" with the customer's ID and name. Any other value shows
                    // that value in a message and stays on this screen.
                    if (apdevicemode.get(0).equals("0")) {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // Unlike the unlock path, Order here opens Transaction
                                    // directly, whatever musthavelist holds.
                                    case DialogInterface.BUTTON_POSITIVE:
                                        Intent transaction = new Intent(Deviance.this, Transaction.class);
                                        transaction.putExtra("table", "orderd");
                                        transaction.putExtra("sales_nomor", "salesNomorOrder");
                                        transaction.putExtra("retur", false);
                                        startActivity(transaction);
                                        finish();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        break;
                                    case DialogInterface.BUTTON_NEUTRAL:
                                        Intent retur = new Intent(Deviance.this, Transaction.class);
                                        retur.putExtra("table", "returd");
                                        retur.putExtra("sales_nomor", "salesNomorRetur");
                                        retur.putExtra("retur", true);
                                        startActivity(retur);
                                        finish();
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Deviance.this);
                        builder.setTitle("").setIcon(R.drawable.segitiga).setMessage("Lanjut ?").setPositiveButton("Order", dialogClickListener)
                                .setNeutralButton("Retur", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
                    } else if (apdevicemode.get(0).equals("1")) {
                        // Customer ID and name come from the strings read in onCreate, not from
                        // the lists reloaded above.
                        Intent history = new Intent(Deviance.this, History.class);
                        history.putExtra("mode", "PVM");
                        history.putExtra("extra_CustomerID", "" + str_temp_customerID);
                        history.putExtra("extra_CustomerName", "" + str_temp_customerName);
                        startActivity(history);
                        finish();
                    } else {
                        // Shows the unexpected devicemode value itself, so a misconfigured
                        // parameter row can be seen on the device.
                        Helper.pesan(Deviance.this, "Device Mode tidak dikenal :" + apdevicemode.get(0));
                    }
                } catch (Exception ex) {
                    // Turns the stack trace into a string for Helper.writeLog with the company
                    // name. It then asks the user to check GPS, because missing or unparsable
                    // coordinates end up in this catch.
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    ex.printStackTrace(pw);
                    String sStackTrace = sw.toString();
                    Helper.writeLog(Deviance.this, sStackTrace, Nexile.COMPANY_NAME);
                    Toast.makeText(getApplicationContext(), "Error encountered. Please make sure GPS is enabled and try again.", Toast.LENGTH_LONG).show();
                }

            }
            catch(Exception e) {
                //handle exception
                StringWriter sw = new StringWriter();
                // Outer catch: writes the stack trace the same way but shows nothing to the user.
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                String sStackTrace = sw.toString();

                Helper.writeLog(Deviance.this, sStackTrace, Nexile.COMPANY_NAME);
            }
        }
    }

    /**
     * Loads the tbl_temp row with _id_temp '1' into the temp lists. A missing column gives index
     * -1, and getString then throws inside the loop. That ends in the toast, with the lists empty
     * or only partly filled.
     */
    public void selecttemp() {
        try {
            mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
            Integer index_salesmanName = allrows.getColumnIndex("salesmanName");
            Integer index_salesmanDivision = allrows.getColumnIndex("salesmanDivision");
            Integer index_salesmanType = allrows.getColumnIndex("salesmanType");
            Integer index_customerID = allrows.getColumnIndex("customerID");
            Integer index_customerName = allrows.getColumnIndex("customerName");
            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");

            // Clearing first makes repeated calls, from onCreate and from each scan, replace the
            // lists rather than append to them, so index 0 stays the current row.
            temp_salesmanID.clear();
            temp_salesmanName.clear();
            temp_salesmanDivision.clear();
            temp_salesmanType.clear();
            temp_customerID.clear();
            temp_customerName.clear();
            temp_productID.clear();
            temp_productName.clear();
            // moveToFirst returns false on an empty result, leaving every list empty.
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
            mydb.close();

        }
        catch(Exception ex){
            Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the chosen reason to the visit's order. Position 0 ("TC") changes nothing. Position
     * 1 ("RESET TC") enables scan, blanks kodeTC and deletes the orderd lines. Position 2 and
     * above disables scan, stores that code and deletes the lines. For example, with reasons R1
     * and R2 loaded, position 3 stores R2.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        int indexs_choosereason;

        switch(parent.getId())
        {
            case R.id.spinner_choosereason:
                indexs_choosereason = spinner_choosereason.getSelectedItemPosition();
                // tcCode follows every position, including 0 and 1, where it takes the fixed
                // values "TC" and "RESET TC".
                tcCode = ar_tcCode.get(indexs_choosereason);

                if(indexs_choosereason > 1)
                {
                    scanBtn.setEnabled(false);
                    try {
                        mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
                        // The UPDATE only changes an existing orderh row. If there is none,
                        // nothing is written, but the orderd delete below still runs.
                        mydb.execSQL("UPDATE orderh SET kodeTC = '" + tcCode + "' where salesNomorOrder = '"+salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)+"' ");
                        mydb.close();

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                    try
                    {
                        mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
                        // Deleting the lines means a visit with a reason code keeps no item lines
                        // under its order number.
                        mydb.execSQL("DELETE FROM orderd WHERE salesNomorOrder = '"+salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)+"' ");
                        mydb.close();
                        // Returning here skips the break, with the same result.
                        return;
                    }
                    catch (Exception ex)
                    {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                }
                else if(indexs_choosereason == 1)
                {
                    // Choosing RESET TC is the only way shown here to re-enable the scan button
                    // after a reason disabled it.
                    scanBtn.setEnabled(true);
                    try {
                        mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
                        // An empty code matches none of the codes in onCreate's lookup, so the
                        // next time this screen opens it starts at position 0.
                        mydb.execSQL("UPDATE orderh SET kodeTC = '' where salesNomorOrder = '"+salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)+"' ");
                        mydb.close();

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                    try
                    {
                        mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
                        mydb.execSQL("DELETE FROM orderd WHERE salesNomorOrder = '"+salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)+"' ");
                        mydb.close();
                    }
                    catch (Exception ex)
                    {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }


                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the reason lists: the fixed "TC" and "RESET TC" entries, then each reason row for
     * this salesman, device and division in query order. With three matching rows the lists hold
     * five entries, and the first reason is at position 2. The three filter strings must be set
     * before this is called.
     */
    public void selectreason(){
        try {
            mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM reason where salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ", null);
            Integer index_tcCode = allrows.getColumnIndex("tcCode");
            Integer index_tcDescription = allrows.getColumnIndex("tcDescription");

            ar_tcCode.clear();
            ar_tcDescription.clear();

            // The fixed entries are added before any query row, so they stay at positions 0 and 1
            // even when no reason row matches.
            ar_tcCode.add("TC");
            ar_tcDescription.add("TC");

            ar_tcCode.add("RESET TC");
            ar_tcDescription.add("RESET TC");
            if (allrows.moveToFirst()) {
                do {
                    ar_tcCode.add(allrows.getString(index_tcCode));
                    ar_tcDescription.add(allrows.getString(index_tcDescription));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks the current customer with sudah_order '*'. The row is matched on customer, salesman,
     * device and division, using the strings read in onCreate.
     */
    public void update1tblcustsudahorder() {
        try {
            mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
            mydb.execSQL("UPDATE customer SET sudah_order = '*' where customerID = '"+str_temp_customerID+"' AND salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ");
            mydb.close();

        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counterpart of update1tblcustsudahorder: it sets sudah_order back to a single space for the
     * same row.
     */
    public void update0tblcustsudahorder() {
        try {
            mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
            mydb.execSQL("UPDATE customer SET sudah_order = ' ' where customerID = '"+str_temp_customerID+"' AND salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ");
            mydb.close();

        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates a new tracker on each call and copies its latitude and longitude into the static
     * fields as strings, so 1.5 becomes "1.5". Without a location it calls Helper.showSettingGps
     * and leaves the fields unchanged.
     */
    public void selectGPS()
    {
        gps = new GPSTracker(Deviance.this);

        // check if GPS enabled
        if(gps.canGetLocation()){

            latitude_sales  = ""+gps.getLatitude();
            longitude_sales = ""+gps.getLongitude();

        }else{
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            Helper.showSettingGps(Deviance.this);
        }
    }

    /**
     * Loads every column of the customer row for the current visit. The filter on customer,
     * salesman, device and division normally returns one row, and ORDER BY keeps the order fixed
     * when more match. On an error it shows a toast; an empty cuslatitude then makes the caller's
     * get(0) throw into its catch.
     */
    public void selecttblcustomerwithcustomerid() {
        try{
            // customerID comes from the freshly reloaded temp list, while the other filters use
            // strings read in onCreate.
            mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM customer where customerID = '"+temp_customerID.get(0)+"' AND salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY customerID ASC ", null);
            Integer index_cusdeviceID = allrows.getColumnIndex("deviceID");
            Integer index_cussalesmanID = allrows.getColumnIndex("salesmanID");
            Integer index_cusdivisionID = allrows.getColumnIndex("divisionID");
            Integer index_cuscustomerID = allrows.getColumnIndex("customerID");
            Integer index_cuscustomerName = allrows.getColumnIndex("customerName");
            Integer index_cusaddress = allrows.getColumnIndex("address");
            Integer index_cuscityName = allrows.getColumnIndex("cityName");
            Integer index_cusphone = allrows.getColumnIndex("phone");
            Integer index_cuslatitude = allrows.getColumnIndex("latitude");
            Integer index_cuslongitude = allrows.getColumnIndex("longitude");
            Integer index_cusareaName = allrows.getColumnIndex("areaName");
            Integer index_cussubareaName = allrows.getColumnIndex("subareaName");
            Integer index_cuschannelName = allrows.getColumnIndex("channelName");
            Integer index_cussubchannelName = allrows.getColumnIndex("subchannelName");
            Integer index_cusgroupName = allrows.getColumnIndex("groupName");
            Integer index_cuscategoryName = allrows.getColumnIndex("categoryName");
            Integer index_cusstoreStatusName = allrows.getColumnIndex("storeStatusName");
            Integer index_cusstoreLocationName = allrows.getColumnIndex("storeLocationName");
            Integer index_custopName = allrows.getColumnIndex("topName");
            Integer index_cusjumlah_faktur_piutang = allrows.getColumnIndex("jumlah_faktur_piutang");
            Integer index_cusjumlah_faktur_sudah_jatuh_tempo = allrows.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo");
            Integer index_cussaldo_piutang = allrows.getColumnIndex("saldo_piutang");
            Integer index_cussaldo_piutang_sudah_jatuh_tempo = allrows.getColumnIndex("saldo_piutang_sudah_jatuh_tempo");
            Integer index_custanggal_jatuh_tempo_berikutnya = allrows.getColumnIndex("tanggal_jatuh_tempo_berikutnya");
            Integer index_cuscredit_limit = allrows.getColumnIndex("credit_limit");
            Integer index_cusomzet_bulan_lalu = allrows.getColumnIndex("omzet_bulan_lalu");
            Integer index_cusomzet_dua_bulan_lalu = allrows.getColumnIndex("omzet_dua_bulan_lalu");
            Integer index_cusomzet_rata2 = allrows.getColumnIndex("omzet_rata2");
            Integer index_cusjumlah_item_dibeli_bulan_lalu = allrows.getColumnIndex("jumlah_item_dibeli_bulan_lalu");
            Integer index_cusjumlah_item_dibeli_dua_bulan_lalu = allrows.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu");
            Integer index_cusrata2_item_dibeli = allrows.getColumnIndex("rata2_item_dibeli");
            Integer index_cuskode_barang_paling_banyak_dibeli = allrows.getColumnIndex("kode_barang_paling_banyak_dibeli");
            Integer index_cusrangking_bulan_lalu = allrows.getColumnIndex("rangking_bulan_lalu");
            Integer index_cusrangking_dua_bulan_lalu = allrows.getColumnIndex("rangking_dua_bulan_lalu");
            Integer index_cuscatatan = allrows.getColumnIndex("catatan");
            Integer index_cushari_kunjungan = allrows.getColumnIndex("hari_kunjungan");
            Integer index_cussudah_order = allrows.getColumnIndex("sudah_order");
            Integer index_cusomzet_1 = allrows.getColumnIndex("omzet_1");
            Integer index_cusomzet_2 = allrows.getColumnIndex("omzet_2");
            Integer index_cusomzet_3 = allrows.getColumnIndex("omzet_3");
            Integer index_cusomzet_4 = allrows.getColumnIndex("omzet_4");
            Integer index_cusomzet_5 = allrows.getColumnIndex("omzet_5");
            Integer index_cusomzet_6 = allrows.getColumnIndex("omzet_6");
            Integer index_cusomzet_7 = allrows.getColumnIndex("omzet_7");
            Integer index_cusomzet_8 = allrows.getColumnIndex("omzet_8");
            Integer index_cusomzet_9 = allrows.getColumnIndex("omzet_9");
            Integer index_cusomzet_10 = allrows.getColumnIndex("omzet_10");
            Integer index_cusomzet_11 = allrows.getColumnIndex("omzet_11");
            Integer index_cusomzet_12 = allrows.getColumnIndex("omzet_12");
            // The lists are cleared only after all column lookups succeed, so each call replaces
            // the previous result rather than appending to it.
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
            if (allrows.moveToFirst()) {
                do {
                    cusdeviceID.add(allrows.getString(index_cusdeviceID));
                    cussalesmanID.add(allrows.getString(index_cussalesmanID));
                    cusdivisionID.add(allrows.getString(index_cusdivisionID));
                    cuscustomerID.add(allrows.getString(index_cuscustomerID));
                    cuscustomerName.add(allrows.getString(index_cuscustomerName));
                    cusaddress.add(allrows.getString(index_cusaddress));
                    cuscityName.add(allrows.getString(index_cuscityName));
                    cusphone.add(allrows.getString(index_cusphone));
                    cuslatitude.add(allrows.getString(index_cuslatitude));
                    cuslongitude.add(allrows.getString(index_cuslongitude));
                    cusareaName.add(allrows.getString(index_cusareaName));
                    cussubareaName.add(allrows.getString(index_cussubareaName));
                    cuschannelName.add(allrows.getString(index_cuschannelName));
                    cussubchannelName.add(allrows.getString(index_cussubchannelName));
                    cusgroupName.add(allrows.getString(index_cusgroupName));
                    cuscategoryName.add(allrows.getString(index_cuscategoryName));
                    cusstoreStatusName.add(allrows.getString(index_cusstoreStatusName));
                    cusstoreLocationName.add(allrows.getString(index_cusstoreLocationName));
                    custopName.add(allrows.getString(index_custopName));
                    cusjumlah_faktur_piutang.add(allrows.getString(index_cusjumlah_faktur_piutang));
                    cusjumlah_faktur_sudah_jatuh_tempo.add(allrows.getString(index_cusjumlah_faktur_sudah_jatuh_tempo));
                    cussaldo_piutang.add(allrows.getString(index_cussaldo_piutang));
                    cussaldo_piutang_sudah_jatuh_tempo.add(allrows.getString(index_cussaldo_piutang_sudah_jatuh_tempo));
                    custanggal_jatuh_tempo_berikutnya.add(allrows.getString(index_custanggal_jatuh_tempo_berikutnya));
                    cuscredit_limit.add(allrows.getString(index_cuscredit_limit));
                    cusomzet_bulan_lalu.add(allrows.getString(index_cusomzet_bulan_lalu));
                    cusomzet_dua_bulan_lalu.add(allrows.getString(index_cusomzet_dua_bulan_lalu));
                    cusomzet_rata2.add(allrows.getString(index_cusomzet_rata2));
                    cusjumlah_item_dibeli_bulan_lalu.add(allrows.getString(index_cusjumlah_item_dibeli_bulan_lalu));
                    cusjumlah_item_dibeli_dua_bulan_lalu.add(allrows.getString(index_cusjumlah_item_dibeli_dua_bulan_lalu));
                    cusrata2_item_dibeli.add(allrows.getString(index_cusrata2_item_dibeli));
                    cuskode_barang_paling_banyak_dibeli.add(allrows.getString(index_cuskode_barang_paling_banyak_dibeli));
                    cusrangking_bulan_lalu.add(allrows.getString(index_cusrangking_bulan_lalu));
                    cusrangking_dua_bulan_lalu.add(allrows.getString(index_cusrangking_dua_bulan_lalu));
                    cuscatatan.add(allrows.getString(index_cuscatatan));
                    cushari_kunjungan.add(allrows.getString(index_cushari_kunjungan));
                    cussudah_order.add(allrows.getString(index_cussudah_order));
                    cusomzet_1.add(allrows.getString(index_cusomzet_1));
                    cusomzet_2.add(allrows.getString(index_cusomzet_2));
                    cusomzet_3.add(allrows.getString(index_cusomzet_3));
                    cusomzet_4.add(allrows.getString(index_cusomzet_4));
                    cusomzet_5.add(allrows.getString(index_cusomzet_5));
                    cusomzet_6.add(allrows.getString(index_cusomzet_6));
                    cusomzet_7.add(allrows.getString(index_cusomzet_7));
                    cusomzet_8.add(allrows.getString(index_cusomzet_8));
                    cusomzet_9.add(allrows.getString(index_cusomzet_9));
                    cusomzet_10.add(allrows.getString(index_cusomzet_10));
                    cusomzet_11.add(allrows.getString(index_cusomzet_11));
                    cusomzet_12.add(allrows.getString(index_cusomzet_12));
                } while (allrows.moveToNext());
            }

            // Reached only when the query and all reads succeed; the catch below shows a toast
            // without closing either handle.
            allrows.close();
            mydb.close();
        }
        catch(Exception ex)
        {
            System.out.println("Error select customer where customerid");
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Loads the parameter row with _id_parameter '1' into the ap lists, one list per column. This
     * loader has no catch, so a query error propagates to onCreate.
     */
    public void selectparameter() {
        mydb = openOrCreateDatabase(Deviance.DBNAME, Context.MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);

        Integer index_folder_path = allrows.getColumnIndex("folder_path");
        Integer index_ftp_directory = allrows.getColumnIndex("ftp_directory");
        Integer index_ftp_username = allrows.getColumnIndex("ftp_username");
        Integer index_ftp_password = allrows.getColumnIndex("ftp_password");
        Integer index_ftp_url = allrows.getColumnIndex("ftp_url");
        Integer index_gmt = allrows.getColumnIndex("gmt");
        Integer index_checkinmode = allrows.getColumnIndex("checkinmode");
        Integer index_companyID = allrows.getColumnIndex("companyID");
        Integer index_branchID = allrows.getColumnIndex("branchID");
        Integer index_ipserver = allrows.getColumnIndex("ipserver");
        Integer index_creditlimitmode = allrows.getColumnIndex("creditlimitmode");
        Integer index_musthavelist = allrows.getColumnIndex("musthavelist");
        Integer index_radius = allrows.getColumnIndex("radius");
        Integer index_orderbysequence = allrows.getColumnIndex("orderbysequence");
        Integer index_allcustomermustorder = allrows.getColumnIndex("allcustomermustorder");
        Integer index_devicemode = allrows.getColumnIndex("devicemode");
        Integer index_warningdeviance = allrows.getColumnIndex("warningdeviance");
        Integer index_timeout = allrows.getColumnIndex("timeout");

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

        // With no matching row every list stays empty, and the index-0 reads in onCreate then
        // throw.
        if (allrows.moveToFirst()) {
            do {
                apfolderpath.add(allrows.getString(index_folder_path));
                apftpdirectory.add(allrows.getString(index_ftp_directory));
                apftpusername.add(allrows.getString(index_ftp_username));
                apftppassword.add(allrows.getString(index_ftp_password));
                apftpurl.add(allrows.getString(index_ftp_url));
                apgmt.add(allrows.getString(index_gmt));
                apcheckinmode.add(allrows.getString(index_checkinmode));
                apcompanyID.add(allrows.getString(index_companyID));
                apbranchID.add(allrows.getString(index_branchID));
                apipserver.add(allrows.getString(index_ipserver));
                apcreditlimitmode.add(allrows.getString(index_creditlimitmode));
                apmusthavelist.add(allrows.getString(index_musthavelist));
                apradius.add(allrows.getString(index_radius));
                aporderbysequence.add(allrows.getString(index_orderbysequence));
                apallcustomermustorder.add(allrows.getString(index_allcustomermustorder));
                apdevicemode.add(allrows.getString(index_devicemode));
                apwarningdeviance.add(allrows.getString(index_warningdeviance));
                aptimeout.add(allrows.getString(index_timeout));
            } while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();

    }

    /**
     * Lets the drawer add its state to the outgoing bundle, then marks the drawer item for the
     * current mode again without firing it. The returned bundle is passed on to super.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        Bundle savedInstanceState = result.saveInstanceState(outState);
        // Same TO/CV choice as in onCreate, based on the type read from tbl_temp.
        if (str_temp_salesmanType.equals("TO")) {
            result.setSelection(1L, false);
        }
        else
        {
            result.setSelection(11L, false);
        }
        super.onSaveInstanceState(savedInstanceState);

    }

    /**
     * The home item is treated as a back press, so an open drawer closes first; any other item
     * gets the default handling and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                consume = super.onOptionsItemSelected(item);
                break;
        }
        return consume;
    }

    @Override
    public void onBackPressed() {
        //handle the back press :D close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
