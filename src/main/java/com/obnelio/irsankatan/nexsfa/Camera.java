/*
 * Runs the photo step of a customer visit: the salesman takes one picture, picks a reason code and
 * moves on to ordering or history. On create it reads the current salesman, customer and division
 * from tbl_temp row 1, and the device settings from parameter row 1. It joins those values into a
 * jpg file name under external storage and into an order number that keys the orderh, returh and
 * orderd rows. Taking a photo launches the system camera, marks both header tables as
 * photographed, then shrinks and re-saves the picture. The spinner rewrites the header's kodeTC
 * and clears the order lines, and the next button routes by the devicemode parameter.
 */
package com.obnelio.irsankatan.nexsfa;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Handles its own button clicks and spinner selection, so onClick compares the clicked view to the
 * three button fields and onItemSelected switches on the parent id.
 */
public class Camera extends Activity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    /**
     * Every helper opens its own connection under this name and closes it before returning, and
     * they all reuse the mydb field, so that field only ever holds the most recently opened
     * handle.
     */
    public static String DBNAME = "db_nexsfa";
    SQLiteDatabase mydb;

    public static String table;
    public static String sales_nomor;
    public static Boolean retur;

    private Drawer result = null;

    // Camera Begin
    ImageView image;
    TextView field;
    /**
     * path is the external storage root set in onCreate; path2 is the full jpg path, set in
     * startCameraActivity and onRestoreInstanceState and read back in onPhotoTaken after the camera returns.
     */
    String path,path2;
    public Vibrator vibra;
    /**
     * Set to true in onPhotoTaken and written to the saved-state bundle under PHOTO_TAKEN, so
     * onRestoreInstanceState can repeat the preview and re-save.
     */
    protected boolean taken;
    protected static final String PHOTO_TAKEN = "photo_taken";
    Button button_takephoto,button_delete,btn_next;
    private ProgressDialog prodial;
    Spinner spinner_choosereason;

    // Camera End
    private boolean imgCapFlag = false;
    String str_url, str_image_name, str_btn_id;
    String  str_sales_id, str_cust_id,str_sales_division;
    String  str_temp_customerID, str_temp_customerName, str_temp_deviceid, str_temp_salesmanType , str_temp_salesmanName, str_temp_salesmanDivision;
    String  str_temp_salesmanID, str_temp_productID , str_temp_productName;
    String tanggal, jam, tcCode, tcDescription, salesmanType;
    /**
     * Parallel lists filled by selecttemp, one entry per tbl_temp row with _id_temp '1'; only
     * index 0 is ever read, so the code expects exactly that one row.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();
    ArrayList<String> array_sudahPhoto = new ArrayList<String>();
    /**
     * Parallel lists holding the columns of parameter row 1, filled by selectparameter; this
     * screen only reads the devicemode and musthavelist entries at index 0.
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
     * Reason codes and descriptions kept at matching indexes, and the index equals the spinner
     * position: 0 is the "TC" placeholder, 1 is "RESET TC", and 2 onward come from the reason
     * table.
     */
    ArrayList<String> ar_tcCode = new ArrayList<String>();
    ArrayList<String> ar_tcDescription = new ArrayList<String>();

    // GPS Begin
    public static String latitude_sales;
    /**
     * Class-wide location strings written by updateWithNewLocation; each new fix or address lookup
     * overwrites the values left by the previous one.
     */
    public static String longitude_sales;
    public static String addressline_sales;
    public static String locality_sales;
    public static String postalcode_sales;
    public static String country_sales;
    // GPS End

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is applied before super.onCreate so that every view inflated for this screen
        // picks it up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A window feature has to be requested before any content view is set, because Android
        // throws once content exists, so this stays ahead of delegate.setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // A callback that does nothing: returning null from onWindowStartingSupportActionMode lets
        // the delegate build its own action mode.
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
        // The class extends plain Activity, so an AppCompatDelegate supplies the support toolbar
        // and action bar that an AppCompatActivity would have built in.
        AppCompatDelegate delegate = AppCompatDelegate.create(this, callback);

        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.camera);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        delegate.setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here and the title lands on that toolbar.
        delegate.getSupportActionBar().setTitle("Camera");

        // Reloads the cached parameters before the salesman type is read below and before the
        // drawer clicks later read the order-by-sequence flag.
        ParameterUtil.refreshData(getApplicationContext());

        // A "TO" salesman gets a drawer without the Canvas transaction entry; every other type
        // gets the drawer below, which adds identifier 11.
        if(ParameterUtil.getSalesmanType().equals("TO")){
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
                            // Starts as true, so an identifier that no case matches reports the
                            // click as consumed; every handled case sets false, which lets the
                            // MaterialDrawer library close the drawer after the action.
                            boolean b = true;
                            Intent a;
                            switch ((int)drawerItem.getIdentifier())
                            {
                                case 0 :
                                    a = new Intent(getApplicationContext(),Customer.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 1 :
                                    // When the orderbysequence parameter is "Y", the sequenced
                                    // check-in screen opens; any other value opens the plain one.
                                    if(ParameterUtil.getOrderBySequence().equals("Y"))
                                    {
                                        a = new Intent(getApplicationContext(),TransactionCheckInOutBySequence.class);
                                        startActivity(a);
                                    }
                                    else
                                    {
                                        a = new Intent(getApplicationContext(),TransactionCheckInOut.class);
                                        startActivity(a);
                                    }
                                    // The chosen transaction type is stored as 'TO' in tbl_temp
                                    // row 1, the same row selecttemp reads, right after the next
                                    // screen is started.
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    b=false;

                                    break;
                                case 2 :
                                    a = new Intent(getApplicationContext(),Product.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 3 :
                                    a = new Intent(getApplicationContext(),SalesmanActivity.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 4 :
                                    a = new Intent(getApplicationContext(),AccountReceivable.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 5 :
                                    a = new Intent(getApplicationContext(),Promotion.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 6 :
                                    a = new Intent(getApplicationContext(),FirstActivity.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 7 :
                                    a = new Intent(getApplicationContext(),consumerpromo.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 98 :
                                    // Finishes this activity and every activity below it in the
                                    // same task, which closes the app's stack.
                                    Camera.this.finishAffinity();
                                    b=false;
                                    break;
                                case 99 :
                                    a = new Intent(getApplicationContext(),Main2Activity.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 100 :
                                    a = new Intent(getApplicationContext(),Admin_Login.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 101 :
                                    // Shows the contact layout in a plain dialog. The item was
                                    // built with withSelectable(false), so it never becomes the
                                    // highlighted drawer entry.
                                    final Dialog dialog = new Dialog(Camera.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);


                                    dialog.show();
                                    b=false;
                                    break;
                            }
                            return b;
                        }
                    })
                    .build();
        }
        else
        {
            // The same drawer as the "TO" branch plus identifier 11; its click handler matches the
            // one above except for that extra case.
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
                            boolean b = true;
                            Intent a;
                            switch ((int)drawerItem.getIdentifier())
                            {
                                case 0 :
                                    a = new Intent(getApplicationContext(),Customer.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 1 :
                                    if(ParameterUtil.getOrderBySequence().equals("Y"))
                                    {
                                        a = new Intent(getApplicationContext(),TransactionCheckInOutBySequence.class);
                                        startActivity(a);
                                    }
                                    else
                                    {
                                        a = new Intent(getApplicationContext(),TransactionCheckInOut.class);
                                        startActivity(a);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    b=false;

                                    break;
                                // The Canvas entry opens the same check-in screens as case 1 but
                                // stores 'CV' as the salesman type in tbl_temp row 1.
                                case 11 :
                                    if(ParameterUtil.getOrderBySequence().equals("Y"))
                                    {
                                        a = new Intent(getApplicationContext(),TransactionCheckInOutBySequence.class);
                                        startActivity(a);
                                    }
                                    else
                                    {
                                        a = new Intent(getApplicationContext(),TransactionCheckInOut.class);
                                        startActivity(a);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();

                                    b=false;

                                    break;
                                case 2 :
                                    a = new Intent(getApplicationContext(),Product.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 3 :
                                    a = new Intent(getApplicationContext(),SalesmanActivity.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 4 :
                                    a = new Intent(getApplicationContext(),AccountReceivable.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 5 :
                                    a = new Intent(getApplicationContext(),Promotion.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 6 :
                                    a = new Intent(getApplicationContext(),FirstActivity.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 7 :
                                    a = new Intent(getApplicationContext(),consumerpromo.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 98 :
                                    Camera.this.finishAffinity();
                                    b=false;
                                    break;
                                case 99 :
                                    a = new Intent(getApplicationContext(),Main2Activity.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 100 :
                                    a = new Intent(getApplicationContext(),Admin_Login.class);
                                    startActivity(a);
                                    b=false;
                                    break;
                                case 101 :
                                    final Dialog dialog = new Dialog(Camera.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);


                                    dialog.show();
                                    b=false;
                                    break;
                            }
                            return b;
                        }
                    })
                    .build();
        }

        // Highlights the item with identifier 1 without firing the click listener, so building the
        // screen never starts another activity.
        result.setSelection(1L, false);

        // A 50 ms pulse from this vibrator is used as feedback on the next button and on the
        // dialog choices.
        vibra = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        btn_next = (Button) findViewById(R.id.btn_next);

        btn_next.setOnClickListener(this);
        button_takephoto = (Button) findViewById(R.id.button_takephoto);
        button_takephoto.setOnClickListener(this);
        button_delete = (Button) findViewById(R.id.button_delete);
        button_delete.setOnClickListener(this);

        image = (ImageView) findViewById(R.id.image);
        field = (TextView) findViewById(R.id.field);
        // Adding an empty string turns the File into its path text. Every photo path is built as
        // this root plus "/NX2OUTPUT/" plus the file name.
        path = Environment.getExternalStorageDirectory() + "" ;

        // Must run before the get(0) calls below, and those need tbl_temp row 1 to exist: with no
        // row the lists stay empty and get(0) throws IndexOutOfBoundsException.
        selecttemp();

        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName= temp_customerName.get(0);
        str_temp_productID= temp_productID.get(0);
        str_temp_productName= temp_productName.get(0);

        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is read before selectreason runs, because selectreason filters the reason
        // table by deviceID together with salesman and division.
        str_temp_deviceid = tManager.getDeviceId();

        // Only "TO" is kept as is; any other stored type, such as the 'CV' written by drawer case
        // 11, becomes "CV". This prefix starts both the file name and the order number.
        if(str_temp_salesmanType.equals("TO")) {salesmanType="TO";}
        else {salesmanType="CV";}

        // Loads parameter row 1 so the next button can read devicemode and musthavelist; if the
        // row is missing those lists stay empty.
        selectparameter();

        // The same values as the str_temp fields, copied under the names used to build the photo
        // file name.
        str_cust_id = temp_customerID.get(0).toString();
        str_sales_id = temp_salesmanID.get(0).toString();
        str_sales_division = temp_salesmanDivision.get(0).toString();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With a sample size of 2 the decoder halves width and height, so a 4000x3000 photo
        // becomes a 2000x1500 bitmap with a quarter of the pixels.
        options.inSampleSize = 2;
        System.out.println("path : " +path);
        // File name is type + salesman + "-" + customer + "-" + division, so "TO", "S01", "C9",
        // "D1" gives NX2OUTPUT/TOS01-C9-D1.jpg. decodeFile returns null when no photo exists yet,
        // and the view then shows nothing.
        Bitmap bitmap = BitmapFactory.decodeFile(path+"/NX2OUTPUT/"+salesmanType+str_sales_id+"-"+str_cust_id+"-"+ str_sales_division+".jpg",options);
        try {
            image.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.e("TesCameraDynamic", "setImageBitmap");
        }
        // The text field is hidden every time the preview is loaded, both here and in onRestart
        // and onPhotoTaken.
        field.setVisibility(View.GONE);



        // Fills the spinner lists; it depends on the salesman, device and division values set
        // above, so it cannot move earlier.
        selectreason();

        // Starts on the "TC" placeholder that selectreason always puts at index 0.
        tcCode=ar_tcCode.get(0);
        tcDescription=ar_tcDescription.get(0);

        String[] lv_ar_tcDescription = ar_tcDescription.toArray(new String[ar_tcDescription.size()]);

        spinner_choosereason = (Spinner) findViewById(R.id.spinner_choosereason);



        // Spinner positions follow the order of ar_tcDescription, so a position can index
        // ar_tcCode directly.
        final SpinnerAdapter adap = new ArrayAdapter<String>(this,R.layout.spinner_item,lv_ar_tcDescription);
        spinner_choosereason.setAdapter(adap);
        // The listener is attached before the saved selection is applied below, so that selection
        // also passes through onItemSelected and repeats its database writes for the restored
        // position.
        spinner_choosereason.setOnItemSelectedListener(this);

        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        // Order number is type + customer + division + salesman, a different order from the file
        // name: "TO", "C9", "D1", "S01" gives "TOC9D1S01".
        Cursor mCursor = mydb.rawQuery("SELECT * FROM orderh WHERE salesNomorOrder=? " , new String[] { salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0) });

        if (mCursor != null && mCursor.getCount() > 0)
        {
            int selectPosition=0;
            // Positioning to row
            if (mCursor.moveToFirst())
            {
                // Looks for the header's stored kodeTC in the code list; an empty or unknown code
                // matches nothing and leaves position 0, the placeholder.
                for (int i = 0; i < ar_tcCode.size(); i++) {
                    if (ar_tcCode.get(i).equals(mCursor.getString(mCursor.getColumnIndex("kodeTC")))) {
                        selectPosition = i;
                        break;
                    }
                }

                // Restores the reason saved for this order header, so coming back to the screen
                // shows the earlier choice.
                spinner_choosereason.setSelection(selectPosition);
            }
        }

        // The cursor and connection are closed whether or not a header row was found.
        mCursor.close();
        mydb.close();
    }


    @Override
    public void onRestart()
    {
        super.onRestart();
        // Decodes the photo from disk again every time the activity comes back to the front, so a
        // picture deleted or retaken elsewhere shows up at once.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        System.out.println("path : " +path);
        // Uses the same file name parts set in onCreate, so the path always matches what
        // startCameraActivity writes.
        Bitmap bitmap = BitmapFactory.decodeFile(path+"/NX2OUTPUT/"+salesmanType+str_sales_id+"-"+str_cust_id+"-"+ str_sales_division+".jpg",options);
        image.setImageBitmap(bitmap);
        field.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v)
    {
        // The view id is only turned into text for the log line; the branches below compare view
        // references instead.
        str_btn_id= "" + v.getId();
        System.out.println("str_btn_id :" +str_btn_id);
        if (v == button_takephoto)
        {

            try {
                // Any exception raised while launching the camera is turned into a stack trace
                // text and passed to Helper.writeLog along with the company name constant.
                startCameraActivity();
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();

                Helper.writeLog(this,stacktrace,Nexile.COMPANY_NAME);
            }

        }
        else if (v == button_delete)
        {
            try{
                // Deletes only the jpg file; the sudahPhoto flags in orderh and returh keep
                // whatever value they already have.
                File file = new File(path+"/NX2OUTPUT/"+salesmanType+str_sales_id+"-"+str_cust_id+"-"+ str_sales_division+".jpg");
                file.delete();
                image.setImageResource(-1);
                Toast.makeText(getApplicationContext(), "Foto dihapus", Toast.LENGTH_SHORT).show();
            }
            catch(Exception e){
                e.printStackTrace();
            }

        }

        else if (v == btn_next)
        {
            // Before leaving, the current sudahPhoto value of this order header is read from the
            // database.
            vibra.vibrate(50);
            selectorderhsudahphoto();
            // Needs an orderh row for this order number and salesman, or get(0) throws. A value of
            // "0" or "N" blocks moving on and shows a toast.
            if (array_sudahPhoto.get(0).toString().equals("0") || array_sudahPhoto.get(0).toString().equals("N"))
            {
                Toast.makeText(getApplicationContext(), "Foto dulu", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Shows the devicemode value through Helper.pesan before branching on it.
                Helper.pesan(this,"DeviceMode " + apdevicemode.get(0));

                // Mode "0" asks for Order, Retur or No; mode "1" goes straight to history; any
                // other value only shows a message and stays on this screen.
                if(apdevicemode.get(0).equals("0"))
                {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            switch (which)
                            {
                                case DialogInterface.BUTTON_POSITIVE:
                                    vibra.vibrate(50);
                                    // When musthavelist is "Y", the must-have list screen comes
                                    // before the transaction screen. Both receive the order table,
                                    // the order number column and retur set to false.
                                    if(apmusthavelist.get(0).equals("Y"))
                                    {
                                        Intent b = new Intent(Camera.this, MustHaveListActivity.class);
                                        b.putExtra("table","orderd");
                                        b.putExtra("sales_nomor","salesNomorOrder");
                                        b.putExtra("retur",false);
                                        startActivity(b);
                                        // This screen is finished after each forward navigation,
                                        // so Back from the next screen skips it.
                                        Camera.this.finish();


                                    }
                                    else
                                    {
                                        Intent b = new Intent(Camera.this, Transaction.class);
                                        b.putExtra("table","orderd");
                                        b.putExtra("sales_nomor","salesNomorOrder");
                                        b.putExtra("retur",false);
                                        startActivity(b);
                                        Camera.this.finish();
                                    }
                                    break;

                                // Retur opens the same Transaction screen, pointed at the returd
                                // table and the salesNomorRetur column, with retur set to true.
                                case DialogInterface.BUTTON_NEUTRAL:

                                    vibra.vibrate(50);
                                    Intent i = new Intent(Camera.this, Transaction.class);
                                    i.putExtra("table","returd");
                                    i.putExtra("sales_nomor","salesNomorRetur");
                                    i.putExtra("retur",true);
                                    startActivity(i);
                                    Camera.this.finish();
                                    break;

                                // No only vibrates; the dialog closes and the user stays on this
                                // screen.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    vibra.vibrate(50);
                                    break;
                            }
                        }
                    };

                    // All three buttons share one listener, which tells them apart by the button
                    // constant passed in as which.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder
                            .setTitle("")
                            .setIcon(R.drawable.segitiga)
                            .setMessage("Lanjut ?")
                            .setPositiveButton("Order", dialogClickListener)
                            .setNeutralButton("Retur", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener)
                            .show();
                }
                else if(apdevicemode.get(0).equals("1"))
                {
                    // Mode "1" opens History in "PVM" mode for this customer; the empty-string
                    // prefix turns a null id or name into the text "null".
                    Intent b = new Intent(this, History.class);
                    b.putExtra("mode", "PVM");
                    b.putExtra("extra_CustomerID",""+str_temp_customerID);
                    b.putExtra("extra_CustomerName",""+str_temp_customerName);
                    startActivity(b);
                    Camera.this.finish();
                }
                else
                {
                    // Any other devicemode value, including an empty one, only shows a message and
                    // never navigates.
                    Helper.pesan(this,"Device Mode tidak dikenal :"+apdevicemode.get(0));
                }


            }
        }
    }

    /**
     * Builds the target file from the same name parts as the preview and hands it to the system
     * camera through EXTRA_OUTPUT, so the camera writes the full-size picture straight to that
     * path.
     */
    protected void startCameraActivity()
    {
        try {
            Log.i("", "startCameraActivity()");
            // path2 must be set before the camera starts, because onPhotoTaken reads this field
            // once the result comes back.
            path2 = path+"/NX2OUTPUT/"+salesmanType+str_sales_id+"-"+str_cust_id+"-"+ str_sales_division+".jpg" ;
            str_url = "/NX2OUTPUT/"+salesmanType+str_sales_id+"-"+str_cust_id+"-"+ str_sales_division+".jpg" ;

            // str_url and str_image_name are the relative path and bare file name of the same jpg,
            // kept in fields.
            str_image_name = salesmanType+str_sales_id+"-"+str_cust_id+"-"+ str_sales_division+".jpg" ;
            File file = new File(path2);
            System.out.println("path2+/NX2OUTPUT/+salesmanType+str_sales_id+\"-\"+str_cust_id+'-'+str_id : " + path2 + "/NX2OUTPUT/"+salesmanType+str_sales_id+"-"+str_cust_id+"-"+ str_sales_division+".jpg");
            Uri outputFileUri = Uri.fromFile(file);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

            // Request code 0 is passed here, and onActivityResult ignores the request code and
            // switches only on the result code.
            startActivityForResult( intent, 0 );
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();

            Helper.writeLog(this,stacktrace,Nexile.COMPANY_NAME);
        }
    }

    /**
     * Handles the camera result; this screen starts no other activity for a result, so the request
     * code is never checked.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        Log.i( "StarCallSheet", "resultCode: " + resultCode );

        // 0 is Activity.RESULT_CANCELED and -1 is Activity.RESULT_OK; any other code does nothing.
        switch( resultCode )
        {
            case 0:
                Log.i("asdasd", "User cancelled");
                break;

            case -1:
                try {
                    // The header flags are set before the image is processed; an exception here is
                    // only logged, and the preview and re-save still run.
                    updateisphoto();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Error updateisphoto");
                }
                onPhotoTaken();
                break;

            default:
                break;
        }
    }

    /**
     * Loads the file the camera just wrote at half resolution, shows it, and overwrites the same
     * file with that smaller bitmap. Each call shrinks the stored picture again.
     */
    protected void onPhotoTaken()
    {
        Log.i( "", "onPhotoTaken" );

        taken = true;

        imgCapFlag = true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Width and height are halved, so a 3264x2448 capture is stored back as 1632x1224.
        options.inSampleSize = 2;

        Bitmap bitmap = BitmapFactory.decodeFile(path2,options);

        image.setImageBitmap(bitmap);
        image.setVisibility(View.VISIBLE);
        field.setVisibility(View.GONE);

        // Re-save the downsampled picture over the original file
        FileOutputStream out = null;

        try
        {
            try {
                // Opening the stream empties the file at path2, so from here the file holds only
                // the recompressed bitmap.
                out = new FileOutputStream(path2);
                System.out.println("isi path2:" + path2);
                // JPEG quality 80 on a 0 to 100 scale; together with the halved size this keeps
                // the stored file small.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finally {
            // The stream is closed in finally so the file handle is released even when compress
            // throws.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls onPhotoTaken again when the saved taken flag is true, so the preview and the
     * downsize-and-save repeat after the activity is recreated.
     */
    @Override
    protected void onRestoreInstanceState( Bundle savedInstanceState )
    {
        Log.i( "", "onRestoreInstanceState()");
        path2 = path+"/NX2OUTPUT/"+salesmanType+str_sales_id+"-"+str_cust_id+"-"+ str_sales_division+".jpg" ;
        if( savedInstanceState.getBoolean( Camera.PHOTO_TAKEN ) )
        {
            onPhotoTaken();
        }
    }

    /**
     * Stores latitude and longitude as text, then asks the platform Geocoder for one address. A
     * null location sets both to "0" and shows an alert. An IOException from the lookup is
     * swallowed, so the address fields keep their earlier values.
     */
    private void updateWithNewLocation(Location location)
    {
        if (location != null) // There is still a posibility that there is no location
        {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            latitude_sales = "" +lat;
            longitude_sales = "" +lng;

            Geocoder gc = new Geocoder(this, Locale.getDefault());

            try
            {
                // The results of the Geocoder are passed to the address list
                List<Address> addresses = gc.getFromLocation(lat, lng, 1);
                StringBuilder sb = new StringBuilder();
                if (addresses.size() > 0)
                {
                    Address address = addresses.get(0);

                    // Loops through every address line up to the highest index, and
                    // addressline_sales is overwritten each time, so it ends up holding only the
                    // last line.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
                    {
                        sb.append(address.getAddressLine(i)).append("\n");
                        addressline_sales = "" +address.getAddressLine(i);
                    }

                    sb.append(address.getLocality()).append("\n");
                    sb.append(address.getPostalCode()).append("\n");
                    sb.append(address.getCountryName());
                    locality_sales = "" +address.getLocality();
                    postalcode_sales = "" +address.getPostalCode();
                    country_sales = "" +address.getCountryName();
                }
            }
            catch (IOException e) {}
        }
        else {
            // "0" stands in for both coordinates when no fix is available.
            latitude_sales = "0";
            longitude_sales = "0";
            new AlertDialog.Builder(Camera.this)
                    .setTitle("")
                    .setMessage("GPS tidak dapat me-lock posisi Anda. Pastikan koneksi data Anda aktif")
                    .setNeutralButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    })
                    .show();
        }

        System.out.println("latitude : " +latitude_sales);
        System.out.println("longitude : " +longitude_sales);

        System.out.println("alamat : " +addressline_sales);
        System.out.println("locality : " +locality_sales);
        System.out.println("postalcode : " +postalcode_sales);
        System.out.println("country : " +country_sales);
    }

    /**
     * Forwards every new fix to updateWithNewLocation; a disabled provider passes null, which sets
     * the coordinates to "0" and shows the alert.
     */
    private final LocationListener locationListener = new LocationListener()
    {
        public void onLocationChanged(Location location)
        {
            updateWithNewLocation(location);
        }

        public void onProviderDisabled(String provider)
        {
            updateWithNewLocation(null);
        }

        public void onProviderEnabled(String provider) {}

        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };

    /**
     * Picks the best enabled provider for fine accuracy at low power, applies the last known
     * location at once, then subscribes locationListener for further updates.
     */
    public void selectGPS()
    {
        String context = Context.LOCATION_SERVICE;
        LocationManager locationManager = (LocationManager)getSystemService(context);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // Passing true limits the choice to providers that are currently enabled.
        String provider = locationManager.getBestProvider(criteria, true);

        // Runs when either fine or coarse location permission is granted; without both, nothing is
        // requested and the location fields keep their previous values.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(provider);

            updateWithNewLocation(location);

            // Updates arrive at most every 2000 ms and only after the device moves at least 10
            // metres.
            locationManager.requestLocationUpdates(provider, 2000, 10, locationListener);
        }
    }

    /**
     * Marks the order header and the return header for this visit as photographed. The two updates
     * use separate connections and separate error toasts, so a failure in one still lets the other
     * run.
     */
    public void updateisphoto() {

        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            String determineOrder = "UPDATE orderh SET sudahPhoto = 'Y' "+
                    " where salesNomorOrder = ? AND salesmanID = ? ";
            // Same order number as in onCreate, type + customer + division + salesman, with the
            // salesman id as a second filter.
            mydb.execSQL(determineOrder, new Object[] { salesmanType+str_cust_id+str_sales_division+str_sales_id, String.valueOf(str_temp_salesmanID) });
            mydb.close();
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered updateisphoto.", Toast.LENGTH_LONG).show();
        }

        // The return header's number is the order number with a leading "R", so both headers
        // carry the flag; the next button checks the order header's.
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            String determineOrder = "UPDATE returh SET sudahPhoto = 'Y' "+
                    " where salesNomorRetur = ? AND salesmanID = ? ";
            mydb.execSQL(determineOrder, new Object[] { "R"+salesmanType+str_cust_id+str_sales_division+str_sales_id, String.valueOf(str_temp_salesmanID) });
            mydb.close();
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered updateisphoto2.", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Copies tbl_temp row 1 into the temp lists. Any exception only shows a toast and leaves the
     * lists empty, and onCreate then throws on get(0).
     */
    public void selecttemp()
    {
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor mCursor = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer index_salesmanID = mCursor.getColumnIndex("salesmanID");
            Integer index_salesmanName = mCursor.getColumnIndex("salesmanName");
            Integer index_salesmanDivision = mCursor.getColumnIndex("salesmanDivision");
            Integer index_salesmanType = mCursor.getColumnIndex("salesmanType");
            Integer index_customerID = mCursor.getColumnIndex("customerID");
            Integer index_customerName = mCursor.getColumnIndex("customerName");
            Integer index_productID = mCursor.getColumnIndex("productID");
            Integer index_productName = mCursor.getColumnIndex("productName");

            // Clearing first means a repeated call replaces the previous values instead of adding
            // to them.
            temp_salesmanID.clear();
            temp_salesmanName.clear();
            temp_salesmanDivision.clear();
            temp_salesmanType.clear();
            temp_customerID.clear();
            temp_customerName.clear();
            temp_productID.clear();
            temp_productName.clear();

            // Loops over every row, although the _id_temp filter means there is normally one.
            if (mCursor.moveToFirst())
            {
                do {
                    temp_salesmanID.add(mCursor.getString(index_salesmanID));
                    temp_salesmanName.add(mCursor.getString(index_salesmanName));
                    temp_salesmanDivision.add(mCursor.getString(index_salesmanDivision));
                    temp_salesmanType.add(mCursor.getString(index_salesmanType));
                    temp_customerID.add(mCursor.getString(index_customerID));
                    temp_customerName.add(mCursor.getString(index_customerName));
                    temp_productID.add(mCursor.getString(index_productID));
                    temp_productName.add(mCursor.getString(index_productName));
                } while (mCursor.moveToNext());
            }
            mCursor.close();
            mydb.close();
        }
        catch(Exception e)
        {
            Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies parameter row 1 into the ap lists. On failure it only prints a message, and every
     * list stays empty.
     */
    public void selectparameter()
    {
        try
        {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor mCursor = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);

            Integer index_folder_path = mCursor.getColumnIndex("folder_path");
            Integer index_ftp_url = mCursor.getColumnIndex("ftp_url");
            Integer index_ftp_username = mCursor.getColumnIndex("ftp_username");
            Integer index_ftp_password = mCursor.getColumnIndex("ftp_password");
            Integer index_ftp_directory = mCursor.getColumnIndex("ftp_directory");
            Integer index_gmt = mCursor.getColumnIndex("gmt");
            Integer index_checkinmode = mCursor.getColumnIndex("checkinmode");
            Integer index_companyID = mCursor.getColumnIndex("companyID");
            Integer index_branchID = mCursor.getColumnIndex("branchID");
            Integer index_ipserver = mCursor.getColumnIndex("ipserver");
            Integer index_creditlimitmode = mCursor.getColumnIndex("creditlimitmode");
            Integer index_musthavelist = mCursor.getColumnIndex("musthavelist");
            Integer index_radius = mCursor.getColumnIndex("radius");
            Integer index_orderbysequence = mCursor.getColumnIndex("orderbysequence");
            Integer index_allcustomermustorder = mCursor.getColumnIndex("allcustomermustorder");
            Integer index_devicemode = mCursor.getColumnIndex("devicemode");
            Integer index_warningdeviance = mCursor.getColumnIndex("warningdeviance");
            Integer index_timeout = mCursor.getColumnIndex("timeout");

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

            // One value per column is appended for each row, so all lists keep the same length and
            // share indexes.
            if (mCursor.moveToFirst())
            {
                do {
                    apfolderpath.add(mCursor.getString(index_folder_path));
                    apftpurl.add(mCursor.getString(index_ftp_url));
                    apftpusername.add(mCursor.getString(index_ftp_username));
                    apftppassword.add(mCursor.getString(index_ftp_password));
                    apftpdirectory.add(mCursor.getString(index_ftp_directory));
                    apgmt.add(mCursor.getString(index_gmt));
                    apcheckinmode.add(mCursor.getString(index_checkinmode));
                    apcompanyID.add(mCursor.getString(index_companyID));
                    apbranchID.add(mCursor.getString(index_branchID));
                    apipserver.add(mCursor.getString(index_ipserver));
                    apcreditlimitmode.add(mCursor.getString(index_creditlimitmode));
                    apmusthavelist.add(mCursor.getString(index_musthavelist));
                    apradius.add(mCursor.getString(index_radius));
                    aporderbysequence.add(mCursor.getString(index_orderbysequence));
                    apallcustomermustorder.add(mCursor.getString(index_allcustomermustorder));
                    apdevicemode.add(mCursor.getString(index_devicemode));
                    apwarningdeviance.add(mCursor.getString(index_warningdeviance));
                    aptimeout.add(mCursor.getString(index_timeout));


                } while (mCursor.moveToNext());
            }
            mCursor.close();
            mydb.close();

        }
        catch(Exception e)
        {
            System.out.println("Select Parameter");
        }

    }

    /**
     * Reloads sudahPhoto for the current order header into array_sudahPhoto, clearing the list
     * first. A query failure only prints a message and leaves the list empty.
     */
    public void selectorderhsudahphoto() {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Builds the order number from the temp lists rather than the str_ copies; the values
            // are the same ones set in onCreate.
            Cursor mCursor = mydb.rawQuery("SELECT * FROM orderh where salesNomorOrder = ? AND salesmanID = ?", new String[] { salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0), String.valueOf(str_temp_salesmanID) });
            Integer cindex_sudahphoto = mCursor.getColumnIndex("sudahPhoto");

            array_sudahPhoto.clear();

            if (mCursor.moveToFirst()) {
                do {
                    array_sudahPhoto.add(mCursor.getString(cindex_sudahphoto));


                } while (mCursor.moveToNext());
            }
            mCursor.close();
            mydb.close();
        } catch (Exception f) {
            System.out.println("Check SalesNomorOrder OrderH sudahphoto");
        }
    }

    /**
     * Reacts to spinner changes for this order header: position 0 does nothing, position 1 resets
     * the reason, and positions 2 and up apply a reason code.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId())
        {
            case R.id.spinner_choosereason:
                // The selected position indexes ar_tcCode directly because the adapter was built
                // from the description list in the same order.
                int indexs_choosereason = spinner_choosereason.getSelectedItemPosition();
                tcCode=ar_tcCode.get(indexs_choosereason);
                // A real reason disables the next button, stores the code in kodeTC, and deletes
                // every orderd line under this order number.
                if(indexs_choosereason>1){
                    btn_next.setEnabled(false);
                    try {
                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        mydb.execSQL("UPDATE orderh SET kodeTC = ? where salesNomorOrder = ? ", new Object[] { String.valueOf(tcCode), salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) +  temp_salesmanID.get(0) });
                        mydb.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                    try {
                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        // Removes all order lines under this order number; the header row itself
                        // is kept.
                        mydb.execSQL("DELETE FROM orderd WHERE salesNomorOrder = ? ", new Object[] { salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0) });
                        mydb.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                } else if(indexs_choosereason==1){
                    // "RESET TC" enables the next button again, clears kodeTC to an empty string
                    // and deletes the order lines, so the next visit to this screen starts on the
                    // placeholder.
                    btn_next.setEnabled(true);
                    try {
                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        mydb.execSQL("UPDATE orderh SET kodeTC = '' where salesNomorOrder = ? ", new Object[] { salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) +  temp_salesmanID.get(0) });
                        mydb.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                    try {
                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        mydb.execSQL("DELETE FROM orderd WHERE salesNomorOrder = ? ", new Object[] { salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0) });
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
     * Builds the reason list: two fixed entries first, then every reason for this salesman, device
     * and division. The fixed entries are what give positions 0 and 1 their special meaning in
     * onItemSelected.
     */
    public void selectreason()
    {
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor mCursor = mydb.rawQuery("SELECT * FROM reason where salesmanID = ? AND deviceID = ? AND divisionID = ? ", new String[] { String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });

            Integer index_tcCode = mCursor.getColumnIndex("tcCode");
            Integer index_tcDescription = mCursor.getColumnIndex("tcDescription");

            ar_tcCode.clear();
            ar_tcDescription.clear();

            // Both entries use the same text for code and description, so position 0 maps to the
            // code "TC".
            ar_tcCode.add("TC");
            ar_tcDescription.add("TC");

            ar_tcCode.add("RESET TC");
            ar_tcDescription.add("RESET TC");


            // Database reasons start at index 2; a salesman with no rows still gets the two fixed
            // entries.
            if (mCursor.moveToFirst())
            {
                do {
                    ar_tcCode.add(mCursor.getString(index_tcCode));
                    ar_tcDescription.add(mCursor.getString(index_tcDescription));
                } while (mCursor.moveToNext());
            }
            mCursor.close();
            mydb.close();
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Sets sudah_order to '*' on the customer row matching customer, salesman, device and
     * division; update0tblcustsudahorder writes a single space with the same filter.
     */
    public void update1tblcustsudahorder()
    {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            String determineOrder = "UPDATE customer SET sudah_order = '*'"+
                    " where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ";

            mydb.execSQL(determineOrder, new Object[] { String.valueOf(str_temp_customerID), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
            mydb.close();
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Puts the single-space value back in sudah_order, using the same four-key filter as
     * update1tblcustsudahorder.
     */
    public void update0tblcustsudahorder()
    {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            String determineOrder = "UPDATE customer SET sudah_order = ' '"+
                    " where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ";

            mydb.execSQL(determineOrder, new Object[] { String.valueOf(str_temp_customerID), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
            mydb.close();
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Saves the taken flag for onRestoreInstanceState, adds the drawer's state through the
     * library, and highlights identifier 1 again without firing a click.
     */
    @Override
    protected void onSaveInstanceState( Bundle outState )
    {
        outState.putBoolean(PHOTO_TAKEN, taken);
        //add the values which need to be saved from the drawer to the bundle
        Bundle outState2 = result.saveInstanceState(outState);
        result.setSelection(1L, false);
        super.onSaveInstanceState(outState2);
    }

    /**
     * The toolbar's home arrow goes through onBackPressed, so an open drawer is closed before the
     * activity is left.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                //handle the click on the back arrow click
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back first closes an open drawer; only when the drawer is already closed does it finish the
     * activity.
     */
    @Override
    public void onBackPressed()
    {
        //close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
