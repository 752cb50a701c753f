/*
 * Lets a salesman confirm a customer visit by scanning a code, or record a reason code for that
 * visit on the pending order header instead. onCreate builds the navigation drawer, then loads
 * into parallel lists the working row of tbl_temp (current salesman, customer and product), the
 * parameter row and the reason list; it fills the reason spinner and preselects the reason already
 * stored on the order. Every orderh and orderd query uses one order number, salesmanType +
 * customerID + division + salesmanID, so selecttemp must run before any of them. A scan whose
 * first ';'-separated field matches the current customer leads, by devicemode, to order or return
 * entry or to a history screen. Each database method opens the shared mydb handle, does its work
 * and closes it again.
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
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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

public class Barcode extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    /**
     * Database file name passed to every openOrCreateDatabase call in this class; tbl_temp,
     * parameter, reason, orderh, orderd and customer are all read or written through it.
     */
    public static String DBNAME = "db_nexsfa";

    /**
     * Navigation drawer built in onCreate. It stays null until then, which is why onBackPressed
     * checks it before use.
     */
    private Drawer result = null;

    private TextView formatTxt, contentTxt;

    /**
     * One handle shared by every method and reassigned on each open. Each method opens and closes
     * it itself, so no connection is held between calls.
     */
    SQLiteDatabase mydb;

    /**
     * Parallel lists filled by selectparameter from the parameter row whose _id_parameter is '1'.
     * Only index 0 is read, for devicemode and musthavelist in onActivityResult. If no row exists
     * the lists stay empty and get(0) throws, which the catch in onActivityResult logs.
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
     * Reason code now chosen. onCreate sets it to the first entry "TC" and onItemSelected
     * overwrites it from the spinner position.
     */
    String tcCode, tcDescription;

    /**
     * Either "TO" or "CV". It forms the first part of the order number used to find the orderh and
     * orderd rows.
     */
    String salesmanType;

    private Button scanBtn;

    /**
     * Parallel lists filled by selectemp from the tbl_temp row whose _id_temp is '1'. onCreate
     * copies element 0 of each into the matching str_temp_ field.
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
     * Element 0 of each temp list, plus the phone's device ID. These are the filter values for the
     * reason and customer queries.
     */
    String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType,
            str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName, str_temp_deviceid;

    /**
     * Spinner model, kept parallel with ar_tcDescription. Index 0 is the fixed "TC" entry, index 1
     * is "RESET TC", and database reasons follow, so a spinner position is also an index into both
     * lists.
     */
    ArrayList<String> ar_tcCode = new ArrayList<String>();
    ArrayList<String> ar_tcDescription = new ArrayList<String>();

    Spinner spinner_choosereason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is built with it. The fullscreen
        // flag and requestFeature must come before delegate.setContentView, because Android
        // rejects window feature requests once content has been added.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // This class extends plain Activity, so an AppCompatDelegate is needed for the support
        // toolbar. This callback only supplies the delegate's required listener and ignores action
        // mode events.
        AppCompatCallback callback = new AppCompatCallback() {
            @Override
            public void onSupportActionModeStarted(ActionMode mode) {

            }
            @Override
            public void onSupportActionModeFinished(ActionMode mode) {

            }
            @Override
            public android.support.v7.view.ActionMode onWindowStartingSupportActionMode(android.support.v7.view.ActionMode.Callback callback)
            {
                return null;
            }
        };

        // The delegate inflates the layout into this activity's window. That is why findViewById
        // for the toolbar, scan button and spinner works afterwards, and why it must come first.
        AppCompatDelegate delegate = AppCompatDelegate.create(this, callback);
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.barcode);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        delegate.setSupportActionBar(toolbar);
        delegate.getSupportActionBar().setTitle("Barcode");

        // Reloads the cached parameters before getSalesmanType and getOrderBySequence are read,
        // here and in the drawer click handlers.
        ParameterUtil.refreshData(getApplicationContext());
        if (ParameterUtil.getSalesmanType().equals("TO")){
            // Drawer variant for salesman type "TO". It has no "Transaction Canvas" entry, so
            // identifier 11 never reaches this listener.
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
                        public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                            // Known identifiers return false, so the drawer handles the click as
                            // usual after navigating. Unknown identifiers return true, which
                            // reports the click as consumed.
                            boolean rvalue = false;
                            switch ((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent intent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(intent);
                                    break;
                                case 0:
                                    Intent intent0 = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(intent0);
                                    break;
                                case 1:
                                    // When the orderbysequence parameter is "Y" the sequence-based
                                    // check-in screen opens; any other value opens the ordinary
                                    // one.
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent f = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(f);
                                    } else {
                                        Intent b = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(b); //execute the CheckInOutActivity
                                    }
                                    // Records the chosen mode in tbl_temp row 1, which later
                                    // screens read as salesmanType. startActivity returns before
                                    // the new screen is created, so the update happens before it
                                    // loads.
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(getApplicationContext(), Product.class);
                                    startActivity(intent2);
                                    break;
                                case 3:
                                    Intent intent3 = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(intent3);
                                    break;
                                case 4:
                                    Intent intent4 = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(intent4);
                                    break;
                                case 5:
                                    Intent intent5 = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(intent5);
                                    break;
                                case 6:
                                    Intent intent6 = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(intent6);
                                    break;
                                case 7:
                                    Intent intentcp = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(intentcp);
                                    break;
                                case 98:
                                    // Closes this activity together with the ones below it in the
                                    // task that share its affinity, which ends the app's visible
                                    // stack.
                                    finishAffinity();
                                    break;
                                case 100:
                                    Intent intent7 = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(intent7);
                                    break;
                                case 101:
                                    // The contact dialog is a plain Dialog with a fixed layout. It
                                    // is shown each time without being kept, so every click
                                    // creates a new one.
                                    final Dialog dialog = new Dialog(Barcode.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    break;
                                default:
                                    rvalue = true;
                                    break;
                            }
                            return rvalue;
                        }
                    })
                    .build();
        }
        else {
            // Variant for every salesman type other than "TO". It adds "Transaction Canvas"
            // (identifier 11) next to "Transaction TO".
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
                        public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                            // Same return rule as the "TO" drawer: false for handled identifiers,
                            // true for anything unrecognised.
                            boolean rvalue = false;
                            switch ((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent intent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(intent);
                                    break;
                                case 0:
                                    Intent intent0 = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(intent0);
                                    break;
                                case 1:
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent f = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(f);
                                    } else {
                                        Intent b = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(b); //execute the CheckInOutActivity
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    break;
                                // Opens the same check-in screen as identifier 1 and follows the
                                // same orderbysequence rule. The only difference is that tbl_temp
                                // row 1 gets salesmanType 'CV' instead of 'TO'.
                                case 11:
                                    if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                        Intent f = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(f);
                                    } else {
                                        Intent b = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(b); //execute the CheckInOutActivity
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(getApplicationContext(), Product.class);
                                    startActivity(intent2);
                                    break;
                                case 3:
                                    Intent intent3 = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(intent3);
                                    break;
                                case 4:
                                    Intent intent4 = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(intent4);
                                    break;
                                case 5:
                                    Intent intent5 = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(intent5);
                                    break;
                                case 6:
                                    Intent intent6 = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(intent6);
                                    break;
                                case 7:
                                    Intent intentcp = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(intentcp);
                                    break;
                                case 98:
                                    finishAffinity();
                                    break;
                                case 100:
                                    Intent intent7 = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(intent7);
                                    break;
                                case 101:
                                    final Dialog dialog = new Dialog(Barcode.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    break;
                                default:
                                    rvalue = true;
                                    break;
                            }
                            return rvalue;
                        }
                    })
                    .build();
        }
        // Marks the drawer item with identifier 1 as selected. The false argument keeps this from
        // firing the click listener, so no navigation starts.
        result.setSelection(1, false);

        scanBtn = (Button)findViewById(R.id.scan_button);
        scanBtn.setOnClickListener(this);

        formatTxt = (TextView)findViewById(R.id.scan_format);
        contentTxt = (TextView)findViewById(R.id.scan_content);

        // Must run before the get(0) calls below. If tbl_temp has no row with _id_temp '1' the
        // lists are empty, and get(0) throws IndexOutOfBoundsException from onCreate.
        selecttemp();
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);
        // The device ID becomes the deviceID filter in selectreason and in the customer updates.
        // Reading it needs the phone-state permission.
        TelephonyManager tManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        str_temp_deviceid = tManager.getDeviceId();

        // Any stored type other than "TO" is treated as "CV". This value, not ParameterUtil's,
        // goes into the order number.
        if (str_temp_salesmanType.equals("TO")) { salesmanType = "TO"; }
        else { salesmanType = "CV"; }

        // selectreason filters by salesman ID, device ID and division, so it must run after those
        // fields are set above.
        selectparameter();
        selectreason();

        // After a successful selectreason the lists always start with the two fixed entries, so
        // index 0 is "TC".
        tcCode = ar_tcCode.get(0);
        tcDescription = ar_tcDescription.get(0);

        // The spinner shows descriptions, but positions line up with ar_tcCode, so onItemSelected
        // can turn a position straight into a code.
        String[] lv_ar_tcDescription = ar_tcDescription.toArray(new String[ar_tcDescription.size()]);

        spinner_choosereason = (Spinner) findViewById(R.id.spinner_choosereason);

        final SpinnerAdapter adap = new ArrayAdapter<String>(this,R.layout.spinner_item,lv_ar_tcDescription);

        spinner_choosereason.setAdapter(adap);
        // Android reports the initial selection to onItemSelected once the spinner is laid out.
        // The preselected position chosen below also goes through that handler.
        spinner_choosereason.setOnItemSelectedListener(this);

        // The order number is built from element 0 of the temp lists. For example, type "TO",
        // customer "C001", division "D1" and salesman "S9" give "TOC001D1S9".
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null); //opens database file
        //ngambil data dari orderh berdasarin salesNomorOrder
        Cursor allrows  = mydb.rawQuery("SELECT * FROM orderh WHERE salesNomorOrder=?",
                new String[]{salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
        if (allrows != null) {
            if(allrows.getCount() > 0) {
                if (allrows.moveToFirst()) {
                    int index = 0;
                    // Linear search for the kodeTC stored on the order header. With ar_tcCode [TC,
                    // RESET TC, R1, R2] and kodeTC "R2" the index becomes 3. A value matching no
                    // entry, such as the blank written by a reset, leaves index 0 ("TC").
                    for (int i = 0; i < ar_tcCode.size(); i++) {
                        if (ar_tcCode.get(i).equals(allrows.getString(allrows.getColumnIndex("kodeTC")))) {
                            index = i;
                            break;
                        }
                    }
                    //set selection position spinner berdasarin index tertentu
                    spinner_choosereason.setSelection(index);
                }
            }
        }
        // Releases the cursor and closes the database handle that the orderh lookup opened.
        allrows.close();
        mydb.close();

    }

    //respond to button clicks
    public void onClick(View v) {
        //initiate scan with our class
        if(v.getId()==R.id.scan_button) {
            // Starts the external ZXing scanner for a result. The scan comes back through
            // onActivityResult on this activity.
            IntentIntegrator scanIntegrator = new IntentIntegrator(this);
            scanIntegrator.initiateScan();
        }
    }

    /**
     * Handles the scanner's result. Any exception, including empty parameter or temp lists, is
     * caught at the end and written to the log as a full stack trace instead of crashing the
     * screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // Returns null when the request code is not the integrator's, so other results fall
            // through to the "No scan data received!" toast.
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanningResult != null) {
                //we have a result
                String scanContent = scanningResult.getContents();
                scanningResult.getFormatName();

                // Only content containing ';' is processed, and its first field must equal the
                // current customer ID. For example, "C001;X" with customer "C001" passes, while
                // content with no ';' is ignored silently.
                if (scanContent != null && scanContent.contains(";")) {
                    String[] Arr = scanContent.split(";");

                    if ((temp_customerID.get(0).equals(Arr[0]))) {
                        Helper.pesan(Barcode.this, "DeviceMode " + apdevicemode.get(0));

                        // devicemode "0" asks whether to order, return or do nothing. "1" opens
                        // the history screen in "PVM" mode. Any other value is reported back with
                        // the unknown mode.
                        if (apdevicemode.get(0).equals("0")) {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE: //aksi saat order

                                            // With musthavelist "Y" the order first goes through
                                            // MustHaveListActivity, otherwise straight to
                                            // Transaction. Both get the same extras: detail table
                                            // orderd, order-number column salesNomorOrder, and
                                            // retur false.
                                            if (apmusthavelist.get(0).equals("Y")) {
                                                Intent b = new Intent(Barcode.this, MustHaveListActivity.class);
                                                b.putExtra("table", "orderd");
                                                b.putExtra("sales_nomor", "salesNomorOrder");
                                                b.putExtra("retur", false);
                                                startActivity(b);
                                                // finish removes this screen so Back from the order
                                                // entry does not return to the scanner.
                                                finish();
                                            } else {
                                                Intent b = new Intent(Barcode.this, Transaction.class);
                                                b.putExtra("table", "orderd");
                                                b.putExtra("sales_nomor", "salesNomorOrder");
                                                b.putExtra("retur", false);
                                                startActivity(b);
                                                finish();
                                            }
                                            break;

                                        case DialogInterface.BUTTON_NEUTRAL: //aksi saat retur
                                            // Return entry uses the returd table and the
                                            // salesNomorRetur column with retur set to true, and
                                            // always goes straight to Transaction whatever
                                            // musthavelist says.
                                            Intent b = new Intent(Barcode.this, Transaction.class);
                                            b.putExtra("table", "returd");
                                            b.putExtra("sales_nomor", "salesNomorRetur");
                                            b.putExtra("retur", true);
                                            startActivity(b);
                                            finish();
                                            break;

                                        // Choosing No only dismisses the dialog and stays on this
                                        // screen.
                                        case DialogInterface.BUTTON_NEGATIVE: //aksi saat tidak mau order / retur
                                            break;
                                    }
                                }
                            };

                            AlertDialog.Builder builder = new AlertDialog.Builder(Barcode.this);
                            builder.setTitle("")
                                    .setIcon(R.drawable.segitiga)
                                    .setMessage("Lanjut ?")
                                    .setPositiveButton("Order", dialogClickListener)
                                    .setNeutralButton("Retur", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener)
                                    .show();
                        } else if (apdevicemode.get(0).equals("1")) {
                            // Passes the cached customer ID and name as strings. Concatenating
                            // with "" turns a null field into the text "null" rather than a null
                            // extra.
                            Intent b = new Intent(Barcode.this, History.class);
                            b.putExtra("mode", "PVM");
                            b.putExtra("extra_CustomerID", ""+str_temp_customerID);
                            b.putExtra("extra_CustomerName", ""+str_temp_customerName);
                            startActivity(b);
                            finish();
                        } else {
                            Helper.pesan(Barcode.this, "Device Mode tidak dikenal :" + apdevicemode.get(0));
                        }
                    } else {
                        // Shown when the scanned customer field differs from the current customer
                        // in tbl_temp.
                        Toast toast = Toast.makeText(getApplicationContext(), "Kode tidak dikenal!", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
            else{
                Toast toast = Toast.makeText(getApplicationContext(), "No scan data received!", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        catch (Exception e) {
            // The stack trace is rendered to a string so Helper.writeLog can store it together
            // with Nexile.COMPANY_NAME.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            Helper.writeLog(Barcode.this,stacktrace,Nexile.COMPANY_NAME);
        }

    }

    /**
     * Fills the temp lists from tbl_temp row '1'. The lists are cleared first so repeated calls do
     * not pile up entries. Each row adds one element to every list, keeping them parallel.
     */
    public void selecttemp(){
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null); //opens database file
            Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            // Columns are found by name. A missing column gives -1, getString then throws, and the
            // catch shows a toast, leaving the lists cleared and empty.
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
                } while(allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }
        catch (Exception e) {
            // The failure is only shown to the user. Callers still read element 0 afterwards.
            Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // One listener could serve several spinners, so the view ID picks the handler. Only the
        // reason spinner is handled.
        switch (parent.getId()) {
            case R.id.spinner_choosereason:
                // Equals the position argument. It indexes ar_tcCode because the spinner and the
                // list share the same order.
                int indexs_choosereason = spinner_choosereason.getSelectedItemPosition();

                // Position 0 ("TC") only updates tcCode: it writes nothing and leaves the scan
                // button as it was.
                tcCode = ar_tcCode.get(indexs_choosereason);

                //TC INDEX
                if (indexs_choosereason > 1) {
                    //Disable ScanQR
                    scanBtn.setEnabled(false);

                    //Update di Order Header
                    try {
                        // Position above 1 means a real reason. The scan button is disabled, the
                        // reason code goes onto the order header and the order lines are deleted.
                        // For example, picking ar_tcCode[3] "R2" sets kodeTC "R2" on "TOC001D1S9"
                        // and removes its orderd rows.
                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        String updateorderh = "UPDATE orderh SET kodeTC = ? where salesNomorOrder = ?";
                        mydb.execSQL(updateorderh, new Object[]{String.valueOf(tcCode), salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                        mydb.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                    //Hapus data di Order Detail
                    try {
                        // Runs in its own try, so the order lines are still removed even if the
                        // header update failed.
                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        String deleteorderd = "DELETE FROM orderd WHERE salesNomorOrder = ?";
                        mydb.execSQL(deleteorderd, new Object[]{salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                        mydb.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                }

                //RESET TC INDEX
                else if (indexs_choosereason == 1) {

                    //Set true ScanQR
                    scanBtn.setEnabled(true);

                    //Update di Order Header
                    try {
                        // "RESET TC" writes a single space to kodeTC. That matches no reason code,
                        // so the next onCreate preselects position 0, and the scan button is
                        // enabled again.
                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null); //opens database file
                        String updateorderh = "UPDATE orderh SET kodeTC = ' ' where salesNomorOrder = ?";
                        mydb.execSQL(updateorderh, new Object[]{salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                        mydb.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                    //Hapus data di Order Detail
                    try {
                        // A reset also clears the order lines for the same order number, just as
                        // choosing a reason does.
                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        String deleteorderd = "DELETE FROM orderd WHERE salesNomorOrder = ?";
                        mydb.execSQL(deleteorderd, new Object[]{salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                        mydb.close();
                    } catch (Exception e) {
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
     * Rebuilds the reason lists for this salesman, device and division. The two fixed entries are
     * added first, so database reasons always start at position 2 and never clash with the "TC"
     * and "RESET TC" handling in onItemSelected.
     */
    public void selectreason(){
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null); //opens database file
            // String.valueOf is applied to each filter field before it is bound as a query
            // argument.
            Cursor allrows = mydb.rawQuery("SELECT * FROM reason where salesmanID = ? AND deviceID = ? AND divisionID = ?",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            Integer index_tcCode = allrows.getColumnIndex("tcCode");
            Integer index_tcDescription = allrows.getColumnIndex("tcDescription");

            ar_tcCode.clear();
            ar_tcDescription.clear();
            ar_tcCode.add("TC");
            ar_tcDescription.add("TC");
            ar_tcCode.add("RESET TC");
            ar_tcDescription.add("RESET TC");

            // Each reason row adds its code and description at the same index, keeping the two
            // lists parallel for the spinner.
            if (allrows.moveToFirst()) {
                do {
                    ar_tcCode.add(allrows.getString(index_tcCode));
                    ar_tcDescription.add(allrows.getString(index_tcDescription));
                } while(allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks the current customer as ordered by writing '*' to sudah_order. The row is matched on
     * customer, salesman, device and division from the cached fields.
     */
    public void update1tblcustsudahorder(){
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            mydb.execSQL("UPDATE customer SET sudah_order = '*' where customerID = ? " +
                    "AND salesmanID = ? " +
                    "AND deviceID = ? " +
                    "AND divisionID = ? ",
                    new Object[]{String.valueOf(str_temp_customerID), String.valueOf(str_temp_salesmanID),
                            String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            mydb.close();
        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reverses update1tblcustsudahorder by writing a single space to sudah_order for the same
     * customer, salesman, device and division match.
     */
    public void update0tblcustsudahorder(){
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            mydb.execSQL("UPDATE customer SET sudah_order = ' ' where customerID = ? " +
                    "AND salesmanID = ? " +
                    "AND deviceID = ? " +
                    "AND divisionID = ? ",
                    new Object[]{String.valueOf(str_temp_customerID), String.valueOf(str_temp_salesmanID),
                            String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            mydb.close();
        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the parameter row '1' into the ap lists, one element per row in each list. As in
     * selecttemp, a missing column throws at getString and lands in the catch.
     */
    public void selectparameter() {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null); //opens database file
            Cursor allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);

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

            if (allrows.moveToFirst()) {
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
        } catch (Exception e) {
            // Failures here are only printed to standard output. The ap lists may be left empty,
            // and onActivityResult then fails on get(0) and logs it.
            System.out.println("Select Parameter");
        }
    }

    /**
     * Stores the drawer's state in the bundle before super saves the rest, so withSavedInstance in
     * onCreate can restore it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        outState = result.saveInstanceState(outState);
        // Marks drawer item 1 as selected again without firing its click listener.
        result.setSelection(1, false);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle the click on the back arrow click
        switch (item.getItemId()) {
            // The toolbar's home button acts like Back, so it also closes an open drawer first.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back first closes an open drawer. Only when the drawer is closed, or was never built, does
     * the activity handle Back as usual.
     */
    public void onBackPressed() {
        //close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

}
