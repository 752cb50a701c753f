/*
 * Shows a screen where the salesperson either scans a tag for the customer currently held in
 * tbl_temp, to open an order, a return or the visit history, or picks a reason code that is stored
 * on that customer's order header instead. onCreate builds a navigation drawer, then loads the
 * working row from tbl_temp, the parameter row and the reason list into parallel lists, in that
 * order, because the reason query and the order key use values from tbl_temp. The order number key
 * is rebuilt in several places as salesman type + customer ID + division + salesman ID. Every
 * database step opens the same private SQLite file and closes it before returning.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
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

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Extends the platform Activity rather than an AppCompat one, so the toolbar and action bar are
 * driven through an AppCompatDelegate. The activity itself listens for the scan button and the
 * reason spinner.
 */
public class NFC extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Name of the app's private SQLite database. Every query in this class opens it with
     * openOrCreateDatabase and closes it again, so no connection stays open between calls.
     */
    public static String DBNAME = "db_nexsfa";

    /**
     * Each ap list receives one column of the parameter table's row '1' in selectparameter. The
     * lists run in step, and only index 0 is read, by onActivityResult for the device mode and the
     * must-have flag.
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

    /**
     * Reassigned by every helper that touches the database. Each helper closes it before
     * returning, so it holds no open handle between calls.
     */
    SQLiteDatabase mydb;
    private Button scanBtn;
    private TextView formatTxt, contentTxt;
    private Drawer result = null;
    String salesmanType;
    /**
     * Index-0 copies of the temp lists, taken once in onCreate. selectreason and the sudah_order
     * updates bind these strings as query arguments.
     */
    String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName;
    /**
     * Device identifier from TelephonyManager. Together with salesman and division, it scopes the
     * reason and customer rows to this handset.
     */
    String str_temp_deviceid;

    /**
     * Filled by selecttemp from tbl_temp row '1'. The lists are parallel, with one entry per
     * returned row, and onCreate reads index 0 of each, so an empty result makes those get(0)
     * calls throw.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<>();
    ArrayList<String> temp_salesmanName = new ArrayList<>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<>();
    ArrayList<String> temp_salesmanType = new ArrayList<>();
    ArrayList<String> temp_customerID = new ArrayList<>();
    ArrayList<String> temp_customerName = new ArrayList<>();
    ArrayList<String> temp_productID = new ArrayList<>();
    ArrayList<String> temp_productName = new ArrayList<>();
    /**
     * Parallel lists behind the reason spinner. Position 0 holds TC, position 1 holds RESET TC,
     * and positions from 2 on hold the reason rows, so a spinner position indexes both lists
     * directly.
     */
    ArrayList<String> ar_tcCode = new ArrayList<>();
    ArrayList<String> ar_tcDescription = new ArrayList<>();

    /**
     * tcCode follows the spinner selection and is the value written to orderh.kodeTC.
     * tcDescription is only ever set from index 0.
     */
    String tcCode, tcDescription;
    Spinner spinner_choosereason;

    /**
     * Builds the screen in a fixed order: theme and window flags, delegate and toolbar, drawer,
     * scan button, then data from tbl_temp, parameter and reason, and finally the spinner preset
     * from the stored order header.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate for it to apply to this window.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // The full-screen flag hides the status bar while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must run before any content is set, which is why it comes before
        // delegate.setContentView; calling it after content is added throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // No-op callback. Returning null from onWindowStartingSupportActionMode lets the delegate
        // start its own action mode, and the start and finish notices need no handling here.
        AppCompatCallback callback = new AppCompatCallback() {
            @Override
            public void onSupportActionModeStarted(android.support.v7.view.ActionMode mode) {

            }

            @Override
            public void onSupportActionModeFinished(android.support.v7.view.ActionMode mode) {

            }

            @Nullable
            @Override
            public android.support.v7.view.ActionMode onWindowStartingSupportActionMode(android.support.v7.view.ActionMode.Callback callback) {
                return null;
            }
        };

        // The delegate supplies the support toolbar and action bar for this plain Activity, so the
        // layout must be set through the delegate rather than through the Activity's own
        // setContentView.
        AppCompatDelegate delegate = AppCompatDelegate.create(this, callback);
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.nfc);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        delegate.setSupportActionBar(toolbar);
        ActionBar actionBar = delegate.getSupportActionBar();
        actionBar.setTitle("NFC");

        // Reloads the shared parameter values so that the salesman type and the order-by-sequence
        // flag read below are current.
        ParameterUtil.refreshData(getApplicationContext());

        // TO salesmen get a drawer without the Transaction Canvas entry (identifier 11), while
        // every other type gets both transaction entries. The two click listeners are otherwise
        // identical, so a change to one menu action usually belongs in both.
        if (ParameterUtil.getSalesmanType().equals("TO")){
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
                            // Each handled identifier sets consumed to false, which tells the
                            // drawer the click was not consumed so it closes itself. An identifier
                            // with no case keeps the value true.
                            boolean consumed = true;

                            // The identifier is cast to int because the drawer stores it as a
                            // long. The cases match the identifiers given to the items above.
                            switch ((int)drawerItem.getIdentifier()){
                                case 98:{
                                    // Finishes this activity and every one below it in the same
                                    // task, so Exit clears the app's stack rather than only this
                                    // screen.
                                    finishAffinity();
                                    consumed = false;
                                }
                                break;
                                case 99:{
                                    Intent home = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(home);
                                    consumed = false;
                                }
                                break;
                                case 0:{
                                    Intent customer = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customer);
                                    consumed = false;
                                }
                                break;
                                case 1:{

                                    // When orders must follow the visit sequence, the sequenced
                                    // check-in screen opens; otherwise the free check-in screen
                                    // opens.
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent checkinto = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(checkinto);
                                    }
                                    else{
                                        Intent checkinto = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(checkinto);
                                    }
                                    // Stores the chosen transaction type in tbl_temp row '1', the
                                    // same row selecttemp reads, so code reading that row
                                    // afterwards sees type TO.
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    consumed = false;
                                }
                                break;
                                case 2:{
                                    Intent product = new Intent(getApplicationContext(), Product.class);
                                    startActivity(product);
                                    consumed = false;
                                }
                                break;
                                case 3:{
                                    Intent salesman = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(salesman);
                                    consumed = false;
                                }
                                break;
                                case 4:{
                                    Intent accountreceivable = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(accountreceivable);
                                    consumed = false;
                                }
                                break;
                                case 5:{
                                    Intent promotion = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(promotion);
                                    consumed = false;
                                }
                                break;
                                case 6:{
                                    Intent questionnaire = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(questionnaire);
                                    consumed = false;
                                }
                                break;
                                case 7:{
                                    Intent consumerpromo = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(consumerpromo);
                                    consumed = false;
                                }
                                break;
                                case 100:{
                                    Intent systemparameter = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(systemparameter);
                                    consumed = false;
                                }
                                break;
                                case 101:{

                                    // Contact details appear in a plain dialog over this activity,
                                    // and nothing is passed to it.
                                    final Dialog dialog_contactinformation = new Dialog(NFC.this);
                                    dialog_contactinformation.setContentView(R.layout.dialog_contactinformation);

                                    dialog_contactinformation.show();
                                    consumed = false;
                                }
                                break;
                            }

                            return consumed;
                        }
                    })
                    .build();
        }
        else {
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
                            boolean consumed = true;

                            switch ((int)drawerItem.getIdentifier()){
                                case 98:{
                                    finishAffinity();
                                    consumed = false;
                                }
                                break;
                                case 99:{
                                    Intent home = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(home);
                                    consumed = false;
                                }
                                break;
                                case 0:{
                                    Intent customer = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(customer);
                                    consumed = false;
                                }
                                break;
                                case 1:{

                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent checkinto = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(checkinto);
                                    }
                                    else{
                                        Intent checkinto = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(checkinto);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    consumed = false;
                                }
                                break;
                                // Canvas opens the same check-in screens as TO. The only
                                // difference is the type written to tbl_temp, which is 'CV'
                                // instead of 'TO'.
                                case 11:{

                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent checkincv = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(checkincv);
                                    }
                                    else{
                                        Intent checkincv = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(checkincv);
                                    }

                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();
                                    consumed = false;
                                }
                                break;
                                case 2:{
                                    Intent product = new Intent(getApplicationContext(), Product.class);
                                    startActivity(product);
                                    consumed = false;
                                }
                                break;
                                case 3:{
                                    Intent salesman = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(salesman);
                                    consumed = false;
                                }
                                break;
                                case 4:{
                                    Intent accountreceivable = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(accountreceivable);
                                    consumed = false;
                                }
                                break;
                                case 5:{
                                    Intent promotion = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(promotion);
                                    consumed = false;
                                }
                                break;
                                case 6:{
                                    Intent questionnaire = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(questionnaire);
                                    consumed = false;
                                }
                                break;
                                case 7:{
                                    Intent consumerpromo = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(consumerpromo);
                                    consumed = false;
                                }
                                break;
                                case 100:{
                                    Intent systemparameter = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(systemparameter);
                                    consumed = false;
                                }
                                break;
                                case 101:{

                                    final Dialog dialog_contactinformation = new Dialog(NFC.this);
                                    dialog_contactinformation.setContentView(R.layout.dialog_contactinformation);

                                    dialog_contactinformation.show();
                                    consumed = false;
                                }
                                break;
                            }

                            return consumed;
                        }
                    })
                    .build();
        }

        // Highlights the item with identifier 1 (Transaction TO) without firing the click
        // listener, so building the drawer does not start a check-in screen.
        result.setSelection(1, false);

        //get the widgets reference from XML layout
        scanBtn = (Button)findViewById(R.id.scan_button);
        // The activity itself handles this click in onClick.
        scanBtn.setOnClickListener(this);
        formatTxt = (TextView)findViewById(R.id.scan_format);
        contentTxt = (TextView)findViewById(R.id.scan_content);

        // Select Temp
        selecttemp();
        // selecttemp has just filled the temp lists. These get(0) reads assume tbl_temp row '1'
        // exists; without it they throw and the screen fails to open.
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);
        // getDeviceId needs the phone-state permission. Its value must be in place before
        // selectreason runs, because the reason query filters by it.
        TelephonyManager tManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        str_temp_deviceid = tManager.getDeviceId();
        // Any type other than TO is treated as canvas. salesmanType becomes the prefix of the
        // order number key built below.
        if(str_temp_salesmanType.equals("TO")) {
            salesmanType = "TO";
        }
        else
        {
            salesmanType = "CV";
        }

        // Loads the parameter row. onActivityResult later reads the device mode and must-have flag
        // from index 0.
        selectparameter();

        // Must come after selecttemp and the device-id read, because the reason query binds the
        // salesman, device and division values set above.
        selectreason();

        // selectreason adds TC first, so index 0 exists whenever it reaches its add calls, even
        // when the reason table has no matching rows.
        tcCode = ar_tcCode.get(0);
        tcDescription = ar_tcDescription.get(0);
        final String[] lv_ar_tcDescription = ar_tcDescription.toArray(new String[ar_tcDescription.size()]);

        spinner_choosereason = (Spinner) findViewById(R.id.spinner_choosereason);
        // The adapter shows the descriptions, and its positions line up with ar_tcCode, so
        // onItemSelected can map a position back to a code.
        final SpinnerAdapter adap = new ArrayAdapter <String>(this, R.layout.spinner_item, lv_ar_tcDescription);
        spinner_choosereason.setAdapter(adap);
        // A Spinner reports its initial selection to this listener once it is laid out. The branch
        // for whichever position is selected below therefore also runs when the screen opens.
        spinner_choosereason.setOnItemSelectedListener(this);

        mydb=openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
        String SQL1 = ("SELECT * FROM orderh WHERE salesNomorOrder=? ");
        // Order number key: type + customer + division + salesman, joined with no separator. For
        // example, TO, C01, D1 and S9 give TOC01D1S9. onItemSelected rebuilds the same key for its
        // updates.
        final Cursor allrows  = mydb.rawQuery(SQL1 ,new String[]{salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
        // If an order header exists for this key, the spinner is preset to the reason stored in
        // its kodeTC.
        if (allrows != null && allrows.getCount() > 0 && allrows.moveToFirst())
        {
            int loopIndex = 0;

            // Linear search for the stored code among the spinner codes. With no match, including
            // the blank code written by RESET TC, loopIndex stays 0 and the spinner shows TC.
            for(int i = 0; i < ar_tcCode.size(); i++)
            {
                if(ar_tcCode.get(i).equals(allrows.getString(allrows.getColumnIndex("kodeTC"))))
                {
                    loopIndex = i;
                    break;
                }
            }
            spinner_choosereason.setSelection(loopIndex);
        }
        allrows.close();
        mydb.close();
    }
    /**
     * Only the scan button is wired to this listener. It opens NfcReader for a result under the
     * integrator's request code, so the tag text comes back to onActivityResult as a scan.
     */
    public void onClick(View v){
        //respond to clicks
        if(v.getId()==R.id.scan_button){
            //scan
            Intent scanNfc = new Intent(this, NfcReader.class);
            startActivityForResult(scanNfc, IntentIntegrator.REQUEST_CODE);
        }
    }

    /**
     * Handles a ZXing scan result. The content is split on ';' and its first field must equal the
     * current customer ID before anything opens. Device mode 0 offers order or return entry, mode
     * 1 opens the visit history, and any other mode only shows a message. Any exception is written
     * to the log file with its stack trace instead of reaching the user.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // parseActivityResult returns null when requestCode is not the integrator's own
            // request code, which leads to the no-data toast below.
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

            if (scanningResult != null && scanningResult.getContents() != null) {
                //we have a result
                String scanContent = scanningResult.getContents();
                scanningResult.getFormatName();
                // Content without ';' is ignored silently. For example, C01;ABC splits into C01
                // and ABC, and only C01 is compared with the customer from tbl_temp.
                if(scanContent.contains(";"))
                {
                    String[] Arr = scanContent.split(";");
                    if(temp_customerID.get(0).equals(Arr[0])) {

                        // Shows the configured device mode before acting on it.
                        Helper.pesan(this,  "DeviceMode " + apdevicemode.get(0));

                        // The device mode is compared as a string. Its value comes from the
                        // parameter row loaded by selectparameter.
                        if(apdevicemode.get(0).equals("0")){
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent sales;
                                    switch (which){
                                        // The break inside each branch leaves the switch, so the
                                        // Order case never falls through into Retur.
                                        case DialogInterface.BUTTON_POSITIVE:

                                            // With the must-have list enabled, orders go through
                                            // MustHaveListActivity first. Both paths pass the
                                            // detail table orderd and the key column
                                            // salesNomorOrder, with retur false.
                                            if (apmusthavelist.get(0).equals("Y")) {
                                                Intent mustHave = new Intent(NFC.this, MustHaveListActivity.class);
                                                mustHave.putExtra("table", "orderd");
                                                mustHave.putExtra("sales_nomor", "salesNomorOrder");
                                                mustHave.putExtra("retur", false);

                                                startActivity(mustHave);
                                                // finish removes this screen, so pressing back on
                                                // the next screen does not return here.
                                                finish();
                                                break;
                                            } else {
                                                sales = new Intent(NFC.this, Transaction.class);
                                                sales.putExtra("table", "orderd");
                                                sales.putExtra("sales_nomor", "salesNomorOrder");
                                                sales.putExtra("retur", false);

                                                startActivity(sales);
                                                finish();
                                                break;
                                            }

                                        // Retur opens the same Transaction screen but targets
                                        // returd, keyed by salesNomorRetur, with the retur flag
                                        // true.
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            sales = new Intent(NFC.this, Transaction.class);
                                            sales.putExtra("table", "returd");
                                            sales.putExtra("sales_nomor", "salesNomorRetur");
                                            sales.putExtra("retur", true);

                                            startActivity(sales);
                                            finish();
                                            break;
                                        // No only dismisses the dialog and leaves this screen
                                        // open.
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            };

                            // The dialog is built on this activity so the listener above can start
                            // screens and finish it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("")
                                    .setIcon(R.drawable.segitiga)
                                    .setMessage("Lanjut ?")
                                    .setPositiveButton("Order", dialogClickListener)
                                    .setNeutralButton("Retur", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener)
                                    .show();
                        }
                        else if(apdevicemode.get(0).equals("1")){
                            // Mode 1 skips order entry and opens the history with mode PVM for the
                            // current customer. The empty-string prefix turns a null value into
                            // the text null instead of passing null.
                            Intent history = new Intent(this, History.class);
                            history.putExtra("mode", "PVM");
                            history.putExtra("extra_CustomerID", "" + str_temp_customerID);
                            history.putExtra("extra_CustomerName", "" + str_temp_customerName);
                            startActivity(history);
                            finish();
                        }
                        else{
                            Helper.pesan(this,  "Device Mode tidak dikenal :" + apdevicemode.get(0));
                        }
                    }
                    else {
                        // The scanned code does not match the customer held in tbl_temp.
                        Toast toast = Toast.makeText(getApplicationContext(), "Kode tidak dikenal!", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
            else{
                Toast toast = Toast.makeText(getApplicationContext(),
                        "No scan data received!", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        catch (Exception e){
            // The stack trace is rendered to text so Helper.writeLog can store it under the
            // company name.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(this,  stacktrace, Nexile.COMPANY_NAME);
        }
    }

    /**
     * Rebuilds the temp lists from tbl_temp row '1', clearing them first so repeated calls never
     * stack entries. On any error it only shows a toast, and the lists keep whatever was added
     * before the failure, possibly nothing.
     */
    public void selecttemp()
    {
        try
        {
            mydb=openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
            String SQL1 = ("SELECT * FROM tbl_temp where _id_temp = '1' ");
            final Cursor allrows  = mydb.rawQuery(SQL1 ,null);

            // Column positions are looked up once, before the loop. A missing column gives -1,
            // which makes getString throw and lands in the catch.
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
            temp_customerName.clear();
            temp_productID.clear();
            temp_productName.clear();

            // Every matching row is appended, but callers only read index 0.
            if (allrows.moveToFirst())
            {
                do
                {
                    temp_salesmanID.add(allrows.getString(index_salesmanID));
                    temp_salesmanName.add(allrows.getString(index_salesmanName));
                    temp_salesmanDivision.add(allrows.getString(index_salesmanDivision));
                    temp_salesmanType.add(allrows.getString(index_salesmanType));
                    temp_customerID.add(allrows.getString(index_customerID));
                    temp_customerName.add(allrows.getString(index_customerName));
                    temp_productID.add(allrows.getString(index_productID));
                    temp_productName.add(allrows.getString(index_productName));
                }
                while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();

        }
        catch (Exception e)
        {
            Toast.makeText(getBaseContext(), "Error encountered selecttemp.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reacts to a reason choice by editing the current order's header and details. Position 0 (TC)
     * only updates tcCode. Position 1 (RESET TC) re-enables scanning, blanks kodeTC and deletes
     * the order lines. Any real reason disables scanning, stores its code in kodeTC and deletes
     * the order lines. Each statement opens and closes the database on its own.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch(parent.getId()) {
            case R.id.spinner_choosereason:
                // The position taken from the spinner indexes ar_tcCode directly, because the
                // adapter and the code list share the same order.
                int indexs_choosereason = spinner_choosereason.getSelectedItemPosition();
                tcCode = ar_tcCode.get(indexs_choosereason);

                // Positions from 2 on are real reasons. A reason replaces ordering, so scanning is
                // blocked and this visit's order lines are removed. For example, picking the third
                // entry writes ar_tcCode.get(2) into kodeTC for key TOC01D1S9.
                if (indexs_choosereason > 1 ) {

                    scanBtn.setEnabled(false);

                    try {
                        mydb=openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
                        // The key is built the same way as in onCreate; the empty-string joins
                        // change nothing.
                        mydb.execSQL("UPDATE orderh SET kodeTC = ? where salesNomorOrder = ? ", new Object[]{String.valueOf(tcCode), salesmanType+""+temp_customerID.get(0)+""+temp_salesmanDivision.get(0)+""+temp_salesmanID.get(0)});
                        mydb.close();
                    }catch (Exception e) {
                        if (mydb != null && mydb.isOpen()) mydb.close();
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                    try {
                        mydb=openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
                        // Runs in its own try block, so a failure in the header update does not
                        // stop the detail delete.
                        mydb.execSQL("DELETE FROM orderd WHERE salesNomorOrder = ? ", new Object[]{salesmanType+""+temp_customerID.get(0)+""+temp_salesmanDivision.get(0)+""+temp_salesmanID.get(0)});
                        mydb.close();
                    }catch (Exception e) {
                        if (mydb != null && mydb.isOpen()) mydb.close();
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                }
                else if(indexs_choosereason == 1) {

                    scanBtn.setEnabled(true);

                    try {
                        mydb=openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
                        mydb.execSQL("UPDATE orderh SET kodeTC = ' ' where salesNomorOrder = ? ", new Object[]{salesmanType+""+temp_customerID.get(0)+""+temp_salesmanDivision.get(0)+""+temp_salesmanID.get(0)});
                        mydb.close();
                    }catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                    try {
                        mydb=openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
                        mydb.execSQL("DELETE FROM orderd WHERE salesNomorOrder = ? ", new Object[]{salesmanType+""+temp_customerID.get(0)+""+temp_salesmanDivision.get(0)+""+temp_salesmanID.get(0)});
                        mydb.close();
                    }catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                }

                break;
        }
    }
    /**
     * Clearing the selection needs no action. The last tcCode and the database rows stay as they
     * were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {    }

    /**
     * Rebuilds the reason lists with two fixed entries first, TC then RESET TC, followed by the
     * reason rows for this salesman, device and division. The str_temp fields must already be set.
     * String.valueOf turns a null into the text null, which then matches no row.
     */
    public void selectreason()
    {
        try
        {
            mydb=openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
            String SQL1 = ("SELECT * FROM reason where salesmanID = ? AND deviceID = ? AND divisionID = ? ");
            final Cursor allrows  = mydb.rawQuery(SQL1 ,new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

            Integer index_tcCode = allrows.getColumnIndex("tcCode");
            Integer index_tcDescription = allrows.getColumnIndex("tcDescription");

            ar_tcCode.clear();
            ar_tcDescription.clear();

            // The fixed entries occupy positions 0 and 1. onItemSelected relies on this layout to
            // tell TC, RESET TC and real reasons apart.
            ar_tcCode.add("TC");
            ar_tcDescription.add("TC");
            ar_tcCode.add("RESET TC");
            ar_tcDescription.add("RESET TC");

            if (allrows.moveToFirst())
            {
                do
                {
                    ar_tcCode.add(allrows.getString(index_tcCode));
                    ar_tcDescription.add(allrows.getString(index_tcDescription));
                }
                while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks the current customer as ordered by writing '*' to sudah_order in the customer row that
     * matches customer, salesman, device and division. A failure only shows a toast.
     */
    public void update1tblcustsudahorder()
    {
        try
        {
            mydb=openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
            mydb.execSQL("UPDATE customer SET sudah_order = '*' where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ", new Object[]{String.valueOf(str_temp_customerID), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            mydb.close();
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counterpart of update1tblcustsudahorder: clears the mark with a single space on the same
     * four-key row.
     */
    public void update0tblcustsudahorder()
    {
        try
        {
            mydb=openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,null);
            mydb.execSQL("UPDATE customer SET sudah_order = ' ' where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ", new Object[]{String.valueOf(str_temp_customerID), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            mydb.close();
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reloads every column of parameter row '1' into the ap lists, clearing them first. A failure
     * only prints a line to standard output, so the lists may stay empty, and the later get(0)
     * reads in onActivityResult then throw into its catch.
     */
    public void selectparameter()
    {
        try
        {
            mydb=openOrCreateDatabase(DBNAME,Context.MODE_PRIVATE,null);
            String SQL1 ="SELECT * FROM parameter where _id_parameter = '1'";
            Cursor allrows  = mydb.rawQuery(SQL1 ,null);

            Integer index_folder_path = allrows.getColumnIndex("folder_path");
            Integer index_ftp_url = allrows.getColumnIndex("ftp_url");
            Integer index_ftp_username = allrows.getColumnIndex("ftp_username");
            Integer index_ftp_password = allrows.getColumnIndex("ftp_password");
            Integer index_ftp_directory = allrows.getColumnIndex("ftp_directory");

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
            apftpurl.clear();
            apftpusername.clear();
            apftppassword.clear();
            apftpdirectory.clear();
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

            // One entry per returned row is appended to every list, keeping the lists in step.
            if(allrows.moveToFirst()) {
                do {
                    apfolderpath.add(allrows.getString(index_folder_path));
                    apftpurl.add(allrows.getString(index_ftp_url));
                    apftpusername.add(allrows.getString(index_ftp_username));
                    apftppassword.add(allrows.getString(index_ftp_password));
                    apftpdirectory.add(allrows.getString(index_ftp_directory));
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
        catch (Exception e){
            System.out.println("Select Parameter");
        }
    }

    /**
     * Saves the drawer's state into the bundle the drawer returns, then resets the highlight to
     * identifier 1 without firing the listener, before the platform saves the rest.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        outState = result.saveInstanceState(outState);
        result.setSelection(1, false);
        super.onSaveInstanceState(outState);
    }

    /**
     * The Up arrow in the action bar behaves like the back key, so an open drawer closes first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first closes an open drawer. Only when the drawer is closed, or has not been built,
     * does the activity handle back normally.
     */
    @Override
    public void onBackPressed() {
        //handle the back press: close the drawer first and if the drawer is closed close the activity
        {
            if (result != null && result.isDrawerOpen()) {
                result.closeDrawer();
            } else {
                super.onBackPressed();
            }
        }
    }
}
