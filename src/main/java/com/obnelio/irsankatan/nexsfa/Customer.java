/*
 * Lists the customers assigned to the current salesman, device and division from the local SQLite
 * database, lets the user narrow the list by typing, and shows one customer's full details and
 * stored signature image when a row is tapped. selecttemp must run first, because the salesman ID,
 * division and type it reads from tbl_temp row 1, together with the telephony device ID, are the
 * keys that selectcustomer and the detail queries filter on. The lists ar_customerID,
 * ar_customerName, ar_customerLat and ar_customerLong are parallel: index i in each is the same
 * customer and matches list position i, which onListItemClick stores in posisi for later menu
 * actions and signature results. A MaterialDrawer and an options menu route to other screens, and
 * some routes write the chosen transaction type back into tbl_temp row 1 before the next screen
 * opens.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.ArrayList;

/**
 * Extends ListActivity, so the customer list is the activity's built-in list, filled with
 * setListAdapter and answered through onListItemClick; the click listener interface serves only
 * btn_add and btn_getSignature, which onClick tells apart by view identity.
 */
public class Customer extends ListActivity implements View.OnClickListener{

    /**
     * Created anew in each detail query and used only to format the money-like columns before
     * display; numeric counts, dates and coordinates bypass it.
     */
    private dotthree dotThree;
    /**
     * Shared handle that every method reassigns with openOrCreateDatabase and closes again before
     * returning, so no connection is held between calls; a method that throws before its close
     * leaves the last opened handle here.
     */
    private SQLiteDatabase mydb;

    Button btn_add, btn_getSignature;
    /**
     * Length of the search text at the last keystroke; the filter uses it to skip names shorter
     * than the query before the substring test.
     */
    int textlength=0;
    private EditText ed;
    private TextWatcher searchWatcher;
    /**
     * Detail views, looked up in onCreate and again in onResume, and filled only by
     * selectCustomerByID or selectCustomerByIDOld; until a customer is picked they hold whatever
     * the layout supplies.
     */
    private TextView customerid, no_tlp, city, area, subarea, channel, subchannel, lamakredit, group, category, omzet_rata2,
            customername, cust_address, omzet1, omzet2, omzet3, omzet4, omzet5, omzet6, omzet7, omzet8, omzet9, omzet10, omzet11, omzet12,
            saldo_piutang, jatuh_tempo, limit_kredit, jml_f_piutang, jf_jatuh_tempo, tgl_jatuh_tempo, longitude, latitude,
            item_dibeli_bln_lalu, item_dibeli_2bln_lalu, rata2_item_dibeli, ranking_bln_lalu, ranking_2bln_lalu, omzet_bln_lalu, omzet_2_bln_lalu;
    /**
     * Root of external storage as text, set just before each signature load so the image path can
     * be built as path plus the NX2OUTPUT folder.
     */
    String path;
    ImageView signatureImage;
    /**
     * Set by selectCustomerByID to the tapped customer and cleared in onCreate; the options menu
     * treats an empty value as no selection, and update_customer uses it as the WHERE key when
     * writing coordinates.
     */
    public static String customer_ID = "";
    /**
     * Customer whose signature file is shown; being static it survives the trip to
     * CaptureSignature, so onResume reloads the same customer's image afterwards.
     */
    public static String CUSTOMER_PILIHAN = "";
    /**
     * Request code passed to startActivityForResult for CaptureSignature and matched again in
     * onActivityResult.
     */
    public static final int SIGNATURE_ACTIVITY = 1;
    /**
     * Derived once in onCreate from the stored tbl_temp type: "TO" stays "TO" and any other stored
     * value becomes "CV".
     */
    String salesmanType;
    /**
     * sales_type is written by the transaction-type dialog; latitude_sales and longitude_sales are
     * written by selectGPS as text and keep their previous values whenever no location fix is
     * available.
     */
    public static String sales_type, latitude_sales, longitude_sales,  addressline_sales, postalcode_sales, locality_sales, country_sales;
    private GPSTracker gps;
    /**
     * Database file opened by every query and update in this activity and by the drawer handlers
     * that change tbl_temp.
     */
    private String DBNAME = "db_nexsfa";
    /**
     * Last coordinates read by either detail query, kept as raw strings next to the values shown
     * in the latitude and longitude views.
     */
    private String latitude_cust1 = "", longitude_cust1 = "";

    /**
     * Built in onCreate and read by onBackPressed and onSaveInstanceState; onBackPressed tolerates
     * null, so the back key still works if drawer building never ran.
     */
    private Drawer result = null;

    private static final int[] ITEM_DRAWABLES = {
            R.drawable.location,
            R.drawable.view_order,
            R.drawable.inquiry,
            R.drawable.get_direction,
            R.drawable.get_path,
            R.drawable.all_store_in_gmaps
    };

    /**
     * Sets up window, toolbar and drawer, then loads the session row from tbl_temp, binds the
     * views, loads the customer list and attaches the search filter; the session values must be
     * loaded before selectcustomer because its query binds them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that every view inflated afterwards is
        // styled by it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before any content is set, otherwise Android throws;
        // that is why this precedes setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customer);

        // ListActivity has no AppCompat support of its own, so a delegate is created by hand to
        // host the support Toolbar as the action bar; this callback ignores action mode events,
        // and returning null from the start hook leaves action mode handling to the delegate.
        AppCompatCallback callback = new AppCompatCallback()
        {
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

        // The delegate receives the lifecycle call and installs the layout a second time inside
        // its own decor; the Toolbar and all views looked up below come from this second
        // inflation.
        final AppCompatDelegate delegate = AppCompatDelegate.create(this,callback);
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.customer);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        delegate.setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar has just been
        // called with the Toolbar.
        delegate.getSupportActionBar().setTitle("Customer");

        // Refreshed first because the salesman type and the order-by-sequence flag read below come
        // through ParameterUtil.
        ParameterUtil.refreshData(getApplicationContext());

        //if you want to update the items at a later time it is recommended to keep it in a variable
        if (ParameterUtil.getSalesmanType().equals("TO")) {
            // Both drawer variants share identifiers and targets; the non-TO variant adds only
            // "Transaction Canvas" with identifier 11, so any new item must be added to both
            // builders and both click listeners to keep them in step.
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
                        // Each handled identifier starts its screen and, for most, finishes this
                        // activity so the back stack does not fill with copies; returning false
                        // lets the drawer close as usual, while unknown identifiers return true to
                        // consume the click.
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            Intent intent = null;

                            // Choosing Customer again restarts this activity, which rebuilds the
                            // list from the database and clears the current selection.
                            if (drawerItem.getIdentifier() == 0) {
                                intent = new Intent(getApplicationContext(), Customer.class);
                                startActivity(intent);
                                finish();
                            } else if (drawerItem.getIdentifier() == 1) {
                                // The check-in screen depends on the order-by-sequence parameter:
                                // "Y" opens TransactionCheckInOutBySequence and anything else
                                // opens TransactionCheckInOut.
                                if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                    intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                    startActivity(intent);
                                }
                                // startActivity does not create the next activity at once, so this
                                // write of type TO into tbl_temp row 1 lands before the
                                // transaction screen starts and can read it.
                                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                mydb.close();
                                finish();
                            } else if (drawerItem.getIdentifier() == 2) {
                                intent = new Intent(getApplicationContext(), Product.class);
                                startActivity(intent);
                                finish();
                            } else if (drawerItem.getIdentifier() == 3) {
                                intent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (drawerItem.getIdentifier() == 4) {
                                intent = new Intent(getApplicationContext(), AccountReceivable.class);
                                startActivity(intent);
                                finish();
                            } else if (drawerItem.getIdentifier() == 5) {
                                intent = new Intent(getApplicationContext(), Promotion.class);
                                startActivity(intent);
                                finish();
                            } else if (drawerItem.getIdentifier() == 6) {
                                intent = new Intent(getApplicationContext(), FirstActivity.class);
                                startActivity(intent);
                                finish();
                            }else if (drawerItem.getIdentifier() == 7) {
                                intent = new Intent(getApplicationContext(), consumerpromo.class);
                                startActivity(intent);
                                finish();
                            }else if (drawerItem.getIdentifier() == 98) {
                                // Exit closes this activity and every activity below it in the
                                // same task that shares its affinity.
                                finishAffinity();
                            }else if (drawerItem.getIdentifier() == 99) {
                                intent = new Intent(getApplicationContext(), Main2Activity.class);
                                startActivity(intent);
                                finish();
                            }else if (drawerItem.getIdentifier() == 100) {
                                intent = new Intent(getApplicationContext(), Admin_Login.class);
                                startActivity(intent);
                                finish();
                            }else if (drawerItem.getIdentifier() == 101) {
                                // Contact Information only shows a dialog; the item is not
                                // selectable, so the drawer highlight stays on Customer and this
                                // activity keeps running.
                                Dialog dialog = new Dialog(Customer.this);
                                dialog.setContentView(R.layout.dialog_contactinformation);
                                dialog.show();
                            } else {
                                return true;
                            }
                            return false;
                        }
                    })

                    .build();
        } else {
            // Variant for every salesman type other than "TO"; it differs from the TO drawer only
            // by the extra canvas transaction item.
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
                        // Same routing as the TO drawer, plus identifier 11, which stores type CV
                        // instead of TO.
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            Intent intent = null;

                            if (drawerItem.getIdentifier() == 0) {
                                intent = new Intent(getApplicationContext(), Customer.class);
                                startActivity(intent);
                                finish();
                            } else if (drawerItem.getIdentifier() == 1) {
                                if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                    intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                    startActivity(intent);
                                }
                                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                mydb.close();
                                finish();
                            } else if (drawerItem.getIdentifier() == 11) {
                                if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                    intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                    startActivity(intent);
                                }
                                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                mydb.close();
                                finish();
                            } else if (drawerItem.getIdentifier() == 2) {
                                intent = new Intent(getApplicationContext(), Product.class);
                                startActivity(intent);
                                finish();
                            } else if (drawerItem.getIdentifier() == 3) {
                                intent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (drawerItem.getIdentifier() == 4) {
                                intent = new Intent(getApplicationContext(), AccountReceivable.class);
                                startActivity(intent);
                                finish();
                            } else if (drawerItem.getIdentifier() == 5) {
                                intent = new Intent(getApplicationContext(), Promotion.class);
                                startActivity(intent);
                                finish();
                            } else if (drawerItem.getIdentifier() == 6) {
                                intent = new Intent(getApplicationContext(), FirstActivity.class);
                                startActivity(intent);
                                finish();
                            }else if (drawerItem.getIdentifier() == 7) {
                                intent = new Intent(getApplicationContext(), consumerpromo.class);
                                startActivity(intent);
                                finish();
                            }else if (drawerItem.getIdentifier() == 98) {
                                finishAffinity();
                            }else if (drawerItem.getIdentifier() == 99) {
                                intent = new Intent(getApplicationContext(), Main2Activity.class);
                                startActivity(intent);
                                finish();
                            }else if (drawerItem.getIdentifier() == 100) {
                                intent = new Intent(getApplicationContext(), Admin_Login.class);
                                startActivity(intent);
                                finish();
                            }else if (drawerItem.getIdentifier() == 101) {
                                Dialog dialog = new Dialog(Customer.this);
                                dialog.setContentView(R.layout.dialog_contactinformation);
                                dialog.show();
                            } else {
                                return true;
                            }
                            return false;
                        }
                    })

                    .build();
        }

        // Highlights the Customer item with the click listener suppressed; firing it would restart
        // this activity from inside onCreate and repeat without end.
        result.setSelection(0, false);

        // selecttemp fills the temp lists from tbl_temp row 1 and only index 0 is read; if that
        // row is missing the lists stay empty and get(0) throws IndexOutOfBoundsException,
        // stopping the activity from starting.
        selecttemp();
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);
        // The telephony device ID becomes the deviceID value that selectcustomer and both detail
        // queries bind, so customers stored under another device ID never appear here.
        TelephonyManager tManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        str_temp_deviceid = tManager.getDeviceId();
        // An equality test, so a stored type of "to" or "TO " also maps to CV.
        if(str_temp_salesmanType.equals("TO"))
        {
            salesmanType = "TO";
        }else{
            salesmanType = "CV";
        }

        // Creates one ImageView per entry in ITEM_DRAWABLES and sets its icon resource.
        for (int ITEM_DRAWABLE : ITEM_DRAWABLES) {
            ImageView item = new ImageView(this);
            item.setImageResource(ITEM_DRAWABLE);
        }

        // The signature button starts hidden and is shown only after onListItemClick has chosen a
        // customer, since the signature belongs to the chosen customer.
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        btn_getSignature = (Button) findViewById(R.id.btn_getSignature);
        btn_getSignature.setOnClickListener(this);
        btn_getSignature.setVisibility(View.GONE);
        signatureImage = (ImageView) findViewById(R.id.signatureImage);
        ed = (EditText) this.findViewById(R.id.edit_text_searchbar);
        customerid = (TextView) findViewById(R.id.cust_id);
        customername = (TextView) findViewById(R.id.cust_name) ;
        cust_address = (TextView) findViewById(R.id.cust_address);
        city = (TextView) findViewById(R.id.cust_city);
        no_tlp = (TextView) findViewById(R.id.cust_phone);
        area = (TextView) findViewById(R.id.cust_area);
        subarea = (TextView) findViewById(R.id.cust_sub_area);
        channel = (TextView) findViewById(R.id.cust_channel);
        subchannel = (TextView) findViewById(R.id.cust_sub_channel);
        lamakredit = (TextView) findViewById(R.id.cust_lama_kredit);
        group = (TextView) findViewById(R.id.cust_group);
        category = (TextView) findViewById(R.id.cust_category);

        omzet1 = (TextView) findViewById(R.id.cust_omzet1);
        omzet2 = (TextView) findViewById(R.id.cust_omzet2);
        omzet3 = (TextView) findViewById(R.id.cust_omzet3);
        omzet4 = (TextView) findViewById(R.id.cust_omzet4);
        omzet5 = (TextView) findViewById(R.id.cust_omzet5);
        omzet6 = (TextView) findViewById(R.id.cust_omzet6);
        omzet7 = (TextView) findViewById(R.id.cust_omzet7);
        omzet8 = (TextView) findViewById(R.id.cust_omzet8);
        omzet9 = (TextView) findViewById(R.id.cust_omzet9);
        omzet10 = (TextView) findViewById(R.id.cust_omzet10);
        omzet11 = (TextView) findViewById(R.id.cust_omzet11);
        omzet12 = (TextView) findViewById(R.id.cust_omzet12);

        omzet_bln_lalu = (TextView) findViewById(R.id.cust_omzet_bln_lalu);
        omzet_2_bln_lalu = (TextView) findViewById(R.id.cust_omzet_2_bln_lalu);

        omzet_rata2 = (TextView) findViewById(R.id.cust_omzet_rata2);
        saldo_piutang = (TextView) findViewById(R.id.cust_saldo_piutang);
        jatuh_tempo = (TextView) findViewById(R.id.cust_jatuh_tempo);
        limit_kredit = (TextView) findViewById(R.id.cust_credit_limit);
        jml_f_piutang = (TextView) findViewById(R.id.cust_jml_F_piutang);
        jf_jatuh_tempo = (TextView) findViewById(R.id.cust_jml_F_jatuh_tempo);
        tgl_jatuh_tempo = (TextView) findViewById(R.id.cust_tgl_jatuh_tempo);
        longitude = (TextView)findViewById(R.id.cust_longitude);
        latitude = (TextView)findViewById(R.id.cust_latitude);
        item_dibeli_bln_lalu = (TextView) findViewById(R.id.cust_item_dibeli_bln_lalu);
        item_dibeli_2bln_lalu = (TextView) findViewById(R.id.cust_item_dibeli_2bln_lalu);
        rata2_item_dibeli = (TextView) findViewById(R.id.cust_item_dibeli_rata2);
        ranking_bln_lalu = (TextView) findViewById(R.id.cust_ranking_bln_lalu);
        ranking_2bln_lalu = (TextView) findViewById(R.id.cust_ranking_2_bln_lalu);

        // Keeps the search field inline in landscape instead of letting the keyboard open a
        // full-screen extract editor.
        ed.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // Loads the full list for this salesman, device and division into the parallel lists; it
        // must follow selecttemp and the device ID lookup, whose values it binds.
        selectcustomer();

        // Cleared so the options menu treats the freshly opened screen as having no customer
        // chosen.
        customer_ID = "";
        // Snapshots the unfiltered lists into arrays that the watcher below keeps as its source,
        // because the filter clears and refills the live ar_ lists on every keystroke.
        final String[] lv_arraycustomerID = ar_customerID.toArray(new String[ar_customerID.size()]);
        final String[] lv_arraycustomerName = ar_customerName.toArray(new String[ar_customerName.size()]);
        final String[] lv_arraycustomerLat = ar_customerLat.toArray(new String[ar_customerLong.size()]);
        final String[] lv_arraycustomerLong = ar_customerLong.toArray(new String[ar_customerLong.size()]);
        arraytampung.clear();
        for(int i=0;i<lv_arraycustomerName.length;i++)
        {
            // Each row shows the ID and name on two lines; for ID C001 and name Toko A the entry
            // is C001, a CRLF, then Toko A.
            arraytampung.add(lv_arraycustomerID[i].concat("\r\n" + lv_arraycustomerName[i]));
        }

        final String[] lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);
        // The first adapter is ArrayAdapterCustomer; once the user types, a plain ArrayAdapter on
        // list_customer with its label view replaces it.
        setListAdapter(new ArrayAdapterCustomer(this, lv_arrayarray));

        try{
            ed.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // For each customer, the name must be at least as long as the query, then the
                    // lowercase name plus ID must contain the lowercase query. Example: query
                    // "ab1" (length 3) against name "Al" (length 2) and ID "AB1" is skipped by the
                    // length test, while name "Xab" with any ID passes both.
                    textlength = ed.getText().length();
                    // All four parallel lists and the display list are rebuilt together in the
                    // same order, so list position i after filtering still points at the same
                    // customer in every list, which onListItemClick and posisi depend on.
                    ar_customerID.clear();
                    ar_customerName.clear();
                    ar_customerLat.clear();
                    ar_customerLong.clear();
                    arraytampung.clear();
                    for (int i = 0; i < lv_arraycustomerName.length; i++)
                    {
                        if (textlength <= lv_arraycustomerName[i].length())
                        {
                            if(lv_arraycustomerName[i].concat(lv_arraycustomerID[i]).toLowerCase().contains(ed.getText().toString().toLowerCase()))
                            {
                                arraytampung.add(lv_arraycustomerID[i].concat("\r\n" + lv_arraycustomerName[i]));
                                ar_customerName.add(lv_arraycustomerName[i]);
                                ar_customerID.add(lv_arraycustomerID[i]);
                                ar_customerLat.add(lv_arraycustomerLat[i]);
                                ar_customerLong.add(lv_arraycustomerLong[i]);
                            }
                        }}

                    // The adapter is backed directly by arraytampung, and a new one is set on
                    // every keystroke; with an empty query every customer passes and the full list
                    // returns.
                    setListAdapter(new ArrayAdapter<String>(Customer.this,R.layout.list_customer,R.id.label,arraytampung));
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Runs after onCreate and on every return to this screen, such as after CaptureSignature,
     * AddCustomer or CustomerExtraCall; it reloads the signature image and re-queries the customer
     * list so newly added customers appear, and attaches a search watcher over the new snapshot.
     * customer_ID is not cleared here, so a selection made before leaving still counts for menu
     * actions.
     */
    @Override
    protected void onResume() {
        super.onResume();

        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        btn_getSignature = (Button) findViewById(R.id.btn_getSignature);
        btn_getSignature.setOnClickListener(this);
        btn_getSignature.setVisibility(View.GONE);
        signatureImage = (ImageView) findViewById(R.id.signatureImage);
        path = Environment.getExternalStorageDirectory() +"";
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes at half the width and half the height, a quarter of the
        // pixels; an 800 by 600 file becomes a 400 by 300 bitmap, which keeps memory low for the
        // preview.
        options.inSampleSize = 2;
        try {
            // The file name comes from CUSTOMER_PILIHAN; customer ID C001 gives
            // NX2OUTPUT/SIGN-C001.jpg under the external storage root, and decodeFile returns null
            // when that file is missing or not an image.
            Bitmap bitmap = BitmapFactory.decodeFile(path+"/NX2OUTPUT/SIGN-"+CUSTOMER_PILIHAN+".jpg",options);
            // throws when no signature file could be decoded
            bitmap.getRowBytes();
            signatureImage.setImageBitmap(bitmap);

        }catch (Exception e)
        {
            // Any failure to load, including no customer chosen yet, shows the noimage placeholder
            // instead of leaving the previous customer's signature.
            signatureImage.setImageResource(R.drawable.noimage);
        }

        ed = (EditText) this.findViewById(R.id.edit_text_searchbar);
        customerid = (TextView) findViewById(R.id.cust_id);
        customername = (TextView) findViewById(R.id.cust_name) ;
        cust_address = (TextView) findViewById(R.id.cust_address);
        city = (TextView) findViewById(R.id.cust_city);
        no_tlp = (TextView) findViewById(R.id.cust_phone);
        area = (TextView) findViewById(R.id.cust_area);
        subarea = (TextView) findViewById(R.id.cust_sub_area);
        channel = (TextView) findViewById(R.id.cust_channel);
        subchannel = (TextView) findViewById(R.id.cust_sub_channel);
        lamakredit = (TextView) findViewById(R.id.cust_lama_kredit);
        group = (TextView) findViewById(R.id.cust_group);
        category = (TextView) findViewById(R.id.cust_category);

        omzet1 = (TextView) findViewById(R.id.cust_omzet1);
        omzet2 = (TextView) findViewById(R.id.cust_omzet2);
        omzet3 = (TextView) findViewById(R.id.cust_omzet3);
        omzet4 = (TextView) findViewById(R.id.cust_omzet4);
        omzet5 = (TextView) findViewById(R.id.cust_omzet5);
        omzet6 = (TextView) findViewById(R.id.cust_omzet6);
        omzet7 = (TextView) findViewById(R.id.cust_omzet7);
        omzet8 = (TextView) findViewById(R.id.cust_omzet8);
        omzet9 = (TextView) findViewById(R.id.cust_omzet9);
        omzet10 = (TextView) findViewById(R.id.cust_omzet10);
        omzet11 = (TextView) findViewById(R.id.cust_omzet11);
        omzet12 = (TextView) findViewById(R.id.cust_omzet12);

        omzet_bln_lalu = (TextView) findViewById(R.id.cust_omzet_bln_lalu);
        omzet_2_bln_lalu = (TextView) findViewById(R.id.cust_omzet_2_bln_lalu);

        omzet_rata2 = (TextView) findViewById(R.id.cust_omzet_rata2);
        saldo_piutang = (TextView) findViewById(R.id.cust_saldo_piutang);
        jatuh_tempo = (TextView) findViewById(R.id.cust_jatuh_tempo);
        limit_kredit = (TextView) findViewById(R.id.cust_credit_limit);
        jml_f_piutang = (TextView) findViewById(R.id.cust_jml_F_piutang);
        jf_jatuh_tempo = (TextView) findViewById(R.id.cust_jml_F_jatuh_tempo);
        tgl_jatuh_tempo = (TextView) findViewById(R.id.cust_tgl_jatuh_tempo);
        longitude = (TextView)findViewById(R.id.cust_longitude);
        latitude = (TextView)findViewById(R.id.cust_latitude);
        item_dibeli_bln_lalu = (TextView) findViewById(R.id.cust_item_dibeli_bln_lalu);
        item_dibeli_2bln_lalu = (TextView) findViewById(R.id.cust_item_dibeli_2bln_lalu);
        rata2_item_dibeli = (TextView) findViewById(R.id.cust_item_dibeli_rata2);
        ranking_bln_lalu = (TextView) findViewById(R.id.cust_ranking_bln_lalu);
        ranking_2bln_lalu = (TextView) findViewById(R.id.cust_ranking_2_bln_lalu);

        ed.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // Rebuilds the lists from the database; as in onCreate, the snapshot arrays taken next
        // become the source for the filter attached below.
        selectcustomer();
        // This snapshot covers IDs, names and coordinates, and the watcher below rebuilds those
        // four lists and the display list.
        final String[] lv_arraycustomerID = ar_customerID.toArray(new String[ar_customerID.size()]);
        final String[] lv_arraycustomerName = ar_customerName.toArray(new String[ar_customerName.size()]);
        final String[] lv_arraycustomerLat = ar_customerLat.toArray(new String[ar_customerLat.size()]);
        final String[] lv_arraycustomerLong = ar_customerLong.toArray(new String[ar_customerLong.size()]);
        arraytampung.clear();
        for(int i=0;i<lv_arraycustomerName.length;i++)
        {
            arraytampung.add(lv_arraycustomerID[i].concat("\r\n"  + lv_arraycustomerName[i]));
        }

        final String[] lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);
        setListAdapter(new ArrayAdapterCustomer(this, lv_arrayarray));

        try{
            if (searchWatcher != null) {
                ed.removeTextChangedListener(searchWatcher);
            }
            ed.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same length and substring test as the onCreate watcher, applied to the
                    // snapshot taken in this onResume call.
                    textlength = ed.getText().length();
                    ar_customerID.clear();
                    ar_customerName.clear();
                    ar_customerLat.clear();
                    ar_customerLong.clear();
                    arraytampung.clear();
                    for (int i = 0; i < lv_arraycustomerName.length; i++)
                    {
                        if (textlength <= lv_arraycustomerName[i].length())
                        {
                            if(lv_arraycustomerName[i].concat(lv_arraycustomerID[i]).toLowerCase().contains(ed.getText().toString().toLowerCase()))
                            {
                                arraytampung.add(lv_arraycustomerID[i].concat("\r\n" + lv_arraycustomerName[i]));
                                ar_customerName.add(lv_arraycustomerName[i]);
                                ar_customerID.add(lv_arraycustomerID[i]);
                                ar_customerLat.add(lv_arraycustomerLat[i]);
                                ar_customerLong.add(lv_arraycustomerLong[i]);
                            }
                        }}

                    setListAdapter(new ArrayAdapter<String>(Customer.this,R.layout.list_customer,R.id.label,arraytampung));
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * position indexes the lists as they stand after any filtering; it is kept in posisi for
     * onActivityResult and the inquiry and record-location menu actions. Details are loaded first,
     * which also sets customer_ID, then the signature for the same ID is shown and its capture
     * button revealed.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        posisi = position;
        selectCustomerByID(ar_customerID.get(position));
        CUSTOMER_PILIHAN = ar_customerID.get(position);
        btn_getSignature.setVisibility(View.VISIBLE);
        path = Environment.getExternalStorageDirectory() +"";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        try {
            // Same half-size signature load as onResume, now for the customer just tapped; a
            // missing file leaves the placeholder.
            Bitmap bitmap = BitmapFactory.decodeFile(path+"/NX2OUTPUT/SIGN-"+CUSTOMER_PILIHAN+".jpg",options);
            // throws when no signature file could be decoded
            bitmap.getRowBytes();
            signatureImage.setImageBitmap(bitmap);

        }catch (Exception e)
        {
            signatureImage.setImageResource(R.drawable.noimage);
        }
    }

    /**
     * Takes a location fix through selectGPS, then stores it as the coordinates of customer_ID; if
     * no fix was available the values written are whatever latitude_sales and longitude_sales last
     * held, and nothing is written when they were never set. Called from onActivityResult only
     * when the chosen customer has no usable coordinates.
     */
    public void update_customer(){
        selectGPS();
        if (latitude_sales == null || longitude_sales == null) {
            return;
        }
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
            // Bound parameters keep the values out of the SQL text; the update matches on
            // customerID alone, so every customer row with that ID receives the coordinates.
            mydb.execSQL("UPDATE customer SET longitude = ?, latitude = ? where customerID = ? ",
                    new Object[]{String.valueOf(longitude_sales), String.valueOf(latitude_sales), String.valueOf(customer_ID)});
            mydb.close();
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the detail views in two stages: first a query that swaps the customer's stored area,
     * subarea, channel and subchannel codes for names from the lookup tables, and, when that
     * returns no row, selectCustomerByIDOld, which shows the customer table's own values.
     */
    public void selectCustomerByID(String customerID){


        Log.d("cus_tes", "apa nih " + customerID);

        // The joins carry no ON clause; the WHERE equalities do the matching, so a customer
        // appears only when its subchannelName, channelName, subareaName and areaName each equal
        // an ID in customersubtype, customertype, subarea and area. A missing lookup row therefore
        // yields no result and triggers the fallback; the table-prefixed aliases keep
        // area.areaName apart from customer.areaName when columns are looked up by name.
        String sqlnya = "SELECT customer.cityName, customer.phone, customer.areaName, " +
                "customer.subareaName, customer.channelName, customer.subchannelName, customer.groupName, customer.categoryName, " +
                "customer.customerName, customer.address, customer.topName, " +
                "customer.omzet_1, customer.omzet_2, customer.omzet_3, customer.omzet_4, customer.omzet_5, " +
                "customer.omzet_6, customer.omzet_7, customer.omzet_8, customer.omzet_9, customer.omzet_10," +
                " customer.omzet_11, customer.omzet_12, " +
                "customer.saldo_piutang, customer.saldo_piutang_sudah_jatuh_tempo, customer.credit_limit," +
                " customer.jumlah_faktur_piutang, customer.jumlah_faktur_sudah_jatuh_tempo, customer.tanggal_jatuh_tempo_berikutnya, " +
                "customer.longitude, customer.latitude, " +
                "customer.jumlah_item_dibeli_bulan_lalu, customer.jumlah_item_dibeli_dua_bulan_lalu, " +
                "customer.rata2_item_dibeli, " +
                "customer.rangking_bulan_lalu, customer.rangking_dua_bulan_lalu, " +
                "customer.omzet_bulan_lalu, customer.omzet_dua_bulan_lalu, customer.omzet_rata2, " +
                "area._id_area as area_id_area, area.deviceID as area_deviceID, area.salesmanID as area_salesmanID, " +
                "area.divisionID as area_divisionID, area.areaID as area_areaID, area.areaName as area_areaName, " +
                "subarea._id_subarea as subarea_id_subarea, subarea.deviceID as subarea_deviceID, subarea.salesmanID as subarea_salesmanID, " +
                "subarea.divisionID as subarea_divisionID, subarea.areaID as subarea_areaID, subarea.subareaID as subarea_subareaID, subarea.subareaName as subarea_subareaName, " +
                "customertype._id_customertype as customertype_id_customertype, customertype.deviceID as customertype_deviceID, customertype.salesmanID as customertype_salesmanID, " +
                "customertype.divisionID as customertype_divisionID, customertype.marketsegmentID as customertype_marketsegmentID, customertype.customerTypeID as customertype_customerTypeID, customertype.customerTypeName as customertype_customerTypeName, " +
                "customersubtype._id_customersubtype as customersubtype_id_customersubtype, customersubtype.deviceID as customersubtype_deviceID, customersubtype.salesmanID as customersubtype_salesmanID, " +
                "customersubtype.divisionID as customersubtype_divisionID, customersubtype.marketSegmentID as customersubtype_marketSegmentID, customersubtype.customerTypeID as customersubtype_customerTypeID, customersubtype.customerSubTypeID as customersubtype_customerSubTypeID, customersubtype.customerSubTypeName as customersubtype_customerSubTypeName " +
                "FROM customer " +
                "LEFT JOIN area LEFT JOIN subarea LEFT JOIN customertype LEFT JOIN customersubtype " +
                "WHERE customer.subchannelName = customersubtype.customerSubTypeID " +
                "AND customer.channelName = customertype.customerTypeID " +
                "AND customer.subareaName = subarea.subareaID  AND customer.areaName = area.areaID " +
                "AND customer.customerID=? AND customer.salesmanID = ? " +
                "AND customer.deviceID = ? AND customer.divisionID = ? " +
                "ORDER BY customer.customerID ASC ";
        // Set before the query runs, so the selection is recorded even if the query fails or finds
        // nothing.
        customer_ID = customerID;
        try{
            dotThree = new dotthree();
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
            Cursor allrows  = mydb.rawQuery(sqlnya, new String[]{String.valueOf(customerID),
                    String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
                    String.valueOf(str_temp_salesmanDivision)});
            // Column indexes are resolved once by name before the row loop; every name asked for
            // is in the select list, the lookup names through their aliases.
            Integer idx_city = allrows.getColumnIndex("cityName");
            Integer idx_no_tlp = allrows.getColumnIndex("phone");
            // These read the alias columns, so area, subarea, channel and subchannel show the
            // lookup tables' names rather than the codes stored on the customer.
            Integer idx_area = allrows.getColumnIndex("area_areaName");
            Integer idx_subArea = allrows.getColumnIndex("subarea_subareaName");
            Integer idx_channel = allrows.getColumnIndex("customertype_customerTypeName");
            Integer idx_sub_channel = allrows.getColumnIndex("customersubtype_customerSubTypeName");
            Integer idx_group = allrows.getColumnIndex("groupName");
            Integer idx_category = allrows.getColumnIndex("categoryName");
            Integer idx_cust_name = allrows.getColumnIndex("customerName");
            Integer idx_cust_address = allrows.getColumnIndex("address");
            Integer idx_topname = allrows.getColumnIndex("topName");

            Integer idx_omzet_1 = allrows.getColumnIndex("omzet_1");
            Integer idx_omzet_2 = allrows.getColumnIndex("omzet_2");
            Integer idx_omzet_3 = allrows.getColumnIndex("omzet_3");
            Integer idx_omzet_4 = allrows.getColumnIndex("omzet_4");
            Integer idx_omzet_5 = allrows.getColumnIndex("omzet_5");
            Integer idx_omzet_6 = allrows.getColumnIndex("omzet_6");
            Integer idx_omzet_7 = allrows.getColumnIndex("omzet_7");
            Integer idx_omzet_8 = allrows.getColumnIndex("omzet_8");
            Integer idx_omzet_9 = allrows.getColumnIndex("omzet_9");
            Integer idx_omzet_10 = allrows.getColumnIndex("omzet_10");
            Integer idx_omzet_11 = allrows.getColumnIndex("omzet_11");
            Integer idx_omzet_12 = allrows.getColumnIndex("omzet_12");

            Integer idx_saldo_piutang = allrows.getColumnIndex("saldo_piutang");
            Integer idx_saldo_piutang_jatuh_tempo = allrows.getColumnIndex("saldo_piutang_sudah_jatuh_tempo");
            Integer idx_credit_limit = allrows.getColumnIndex("credit_limit");
            Integer idx_jml_f_piutang = allrows.getColumnIndex("jumlah_faktur_piutang");
            Integer idx_jml_f_jatuh_tempo = allrows.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo");
            Integer idx_tgl_jatuh_tempo = allrows.getColumnIndex("tanggal_jatuh_tempo_berikutnya");
            Integer idx_longitude = allrows.getColumnIndex("longitude");
            Integer idx_latitude = allrows.getColumnIndex("latitude");
            Integer idx_item_dibeli_bln_lalu = allrows.getColumnIndex("jumlah_item_dibeli_bulan_lalu");
            Integer idx_item_dibeli_2_bln_lalu = allrows.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu");
            Integer idx_rata2_item_dibeli = allrows.getColumnIndex("rata2_item_dibeli");
            Integer idx_ranking_bln_lalu = allrows.getColumnIndex("rangking_bulan_lalu");
            Integer idx_ranking_2_bln_lalu = allrows.getColumnIndex("rangking_dua_bulan_lalu");
            Integer idx_omzet_bln_lalu = allrows.getColumnIndex("omzet_bulan_lalu");
            Integer idx_omzet_2_bln_lalu = allrows.getColumnIndex("omzet_dua_bulan_lalu");
            Integer idx_omzet_rata2 = allrows.getColumnIndex("omzet_rata2");

            // With several matching rows, for example duplicate lookup rows for one code, the loop
            // overwrites the views each time and the last row's values remain on screen.
            if  (allrows.moveToFirst() ){
                do
                {
                    // The ID shown is the argument passed in, not a column from the result.
                    customerid.setText(customerID);
                    customername.setText(allrows.getString(idx_cust_name));
                    cust_address.setText(allrows.getString(idx_cust_address));
                    city.setText(allrows.getString(idx_city));
                    no_tlp.setText(allrows.getString(idx_no_tlp));
                    area.setText(allrows.getString(idx_area));
                    subarea.setText(allrows.getString(idx_subArea));
                    channel.setText(allrows.getString(idx_channel));
                    subchannel.setText(allrows.getString(idx_sub_channel));
                    group.setText(allrows.getString(idx_group));
                    category.setText(allrows.getString(idx_category));
                    lamakredit.setText(allrows.getString(idx_topname));

                    // Only omzet, receivable balance, overdue balance and credit limit pass
                    // through dotThree.convert; the invoice counts, due date, coordinates, item
                    // counts and rankings are shown as stored.
                    omzet1.setText(dotThree.convert(allrows.getString(idx_omzet_1)));
                    omzet2.setText(dotThree.convert(allrows.getString(idx_omzet_2)));
                    omzet3.setText(dotThree.convert(allrows.getString(idx_omzet_3)));
                    omzet4.setText(dotThree.convert(allrows.getString(idx_omzet_4)));
                    omzet5.setText(dotThree.convert(allrows.getString(idx_omzet_5)));
                    omzet6.setText(dotThree.convert(allrows.getString(idx_omzet_6)));
                    omzet7.setText(dotThree.convert(allrows.getString(idx_omzet_7)));
                    omzet8.setText(dotThree.convert(allrows.getString(idx_omzet_8)));
                    omzet9.setText(dotThree.convert(allrows.getString(idx_omzet_9)));
                    omzet10.setText(dotThree.convert(allrows.getString(idx_omzet_10)));
                    omzet11.setText(dotThree.convert(allrows.getString(idx_omzet_11)));
                    omzet12.setText(dotThree.convert(allrows.getString(idx_omzet_12)));

                    omzet_bln_lalu.setText(dotThree.convert(allrows.getString(idx_omzet_bln_lalu)));
                    omzet_2_bln_lalu.setText(dotThree.convert(allrows.getString(idx_omzet_2_bln_lalu)));

                    omzet_rata2.setText(dotThree.convert(allrows.getString(idx_omzet_rata2)));
                    saldo_piutang.setText(dotThree.convert(allrows.getString(idx_saldo_piutang)));
                    jatuh_tempo.setText(dotThree.convert(allrows.getString(idx_saldo_piutang_jatuh_tempo)));
                    limit_kredit.setText(dotThree.convert(allrows.getString(idx_credit_limit)));
                    jml_f_piutang.setText(allrows.getString(idx_jml_f_piutang));
                    jf_jatuh_tempo.setText(allrows.getString(idx_jml_f_jatuh_tempo));
                    tgl_jatuh_tempo.setText(allrows.getString(idx_tgl_jatuh_tempo));
                    longitude.setText(allrows.getString(idx_longitude));
                    // The raw longitude and latitude are also kept in longitude_cust1 and
                    // latitude_cust1 alongside the views.
                    longitude_cust1 = allrows.getString(idx_longitude);
                    latitude.setText(allrows.getString(idx_latitude));
                    latitude_cust1 = allrows.getString(idx_latitude);
                    item_dibeli_bln_lalu.setText(allrows.getString(idx_item_dibeli_bln_lalu));
                    item_dibeli_2bln_lalu.setText(allrows.getString(idx_item_dibeli_2_bln_lalu));
                    rata2_item_dibeli.setText(allrows.getString(idx_rata2_item_dibeli));
                    ranking_bln_lalu.setText(allrows.getString(idx_ranking_bln_lalu));
                    ranking_2bln_lalu.setText(allrows.getString(idx_ranking_2_bln_lalu));
                }while (allrows.moveToNext());
                Log.d("ADA_GAK", "Ada! " + customerID);
            }else{
                // No joined row marks this customer for the fallback query; an exception before
                // this point leaves the flag at NEW and skips the fallback.
                cusIDType = "OLD";
                Log.d("ADA_GAK", "Gak ada! " + customerID);
            }
            allrows.close();
            mydb.close();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Checked after the cursor and database are closed, so the fallback opens its own
        // connection; the flag is reset afterwards so the next lookup starts with the joined query
        // again. Example: a customer whose areaName code has no row in area gets the fallback and
        // shows the code itself in the area view.
        if(cusIDType.equals("OLD"))
        {
            selectCustomerByIDOld(customerID);
            cusIDType = "NEW";
        }

    }

    /**
     * Position in the filtered lists at the last tap; it stays 0 until the first tap.
     */
    private int posisi = 0;

    /**
     * Flag passed from the joined lookup to its fallback: "OLD" means the joined query found
     * nothing and the plain query must run.
     */
    private String cusIDType = "NEW";

    /**
     * Same filters as the joined query but reads the customer table alone, so area, subarea,
     * channel and subchannel show whatever the customer row stores; if this also finds nothing the
     * views keep their previous content.
     */
    private void selectCustomerByIDOld(String customerID){

        customer_ID = customerID;
        try{
            dotThree = new dotthree();
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
            Cursor allrows  = mydb.rawQuery("SELECT * FROM customer WHERE customerID=? AND " +
                    "salesmanID = ? AND deviceID = ? AND " +
                    "divisionID = ? ORDER BY customerID ASC", new String[]{String.valueOf(customerID),
                    String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
                    String.valueOf(str_temp_salesmanDivision)});
            Integer idx_city = allrows.getColumnIndex("cityName");
            Integer idx_no_tlp = allrows.getColumnIndex("phone");
            Integer idx_area = allrows.getColumnIndex("areaName");
            Integer idx_subArea = allrows.getColumnIndex("subareaName");
            Integer idx_channel = allrows.getColumnIndex("channelName");
            Integer idx_sub_channel = allrows.getColumnIndex("subchannelName");
            Integer idx_group = allrows.getColumnIndex("groupName");
            Integer idx_category = allrows.getColumnIndex("categoryName");
            Integer idx_cust_name = allrows.getColumnIndex("customerName");
            Integer idx_cust_address = allrows.getColumnIndex("address");
            Integer idx_topname = allrows.getColumnIndex("topName");

            Integer idx_omzet_1 = allrows.getColumnIndex("omzet_1");
            Integer idx_omzet_2 = allrows.getColumnIndex("omzet_2");
            Integer idx_omzet_3 = allrows.getColumnIndex("omzet_3");
            Integer idx_omzet_4 = allrows.getColumnIndex("omzet_4");
            Integer idx_omzet_5 = allrows.getColumnIndex("omzet_5");
            Integer idx_omzet_6 = allrows.getColumnIndex("omzet_6");
            Integer idx_omzet_7 = allrows.getColumnIndex("omzet_7");
            Integer idx_omzet_8 = allrows.getColumnIndex("omzet_8");
            Integer idx_omzet_9 = allrows.getColumnIndex("omzet_9");
            Integer idx_omzet_10 = allrows.getColumnIndex("omzet_10");
            Integer idx_omzet_11 = allrows.getColumnIndex("omzet_11");
            Integer idx_omzet_12 = allrows.getColumnIndex("omzet_12");
            Integer idx_saldo_piutang = allrows.getColumnIndex("saldo_piutang");
            Integer idx_saldo_piutang_jatuh_tempo = allrows.getColumnIndex("saldo_piutang_sudah_jatuh_tempo");
            Integer idx_credit_limit = allrows.getColumnIndex("credit_limit");
            Integer idx_jml_f_piutang = allrows.getColumnIndex("jumlah_faktur_piutang");
            Integer idx_jml_f_jatuh_tempo = allrows.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo");
            Integer idx_tgl_jatuh_tempo = allrows.getColumnIndex("tanggal_jatuh_tempo_berikutnya");
            Integer idx_longitude = allrows.getColumnIndex("longitude");
            Integer idx_latitude = allrows.getColumnIndex("latitude");
            Integer idx_item_dibeli_bln_lalu = allrows.getColumnIndex("jumlah_item_dibeli_bulan_lalu");
            Integer idx_item_dibeli_2_bln_lalu = allrows.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu");
            Integer idx_rata2_item_dibeli = allrows.getColumnIndex("rata2_item_dibeli");
            Integer idx_ranking_bln_lalu = allrows.getColumnIndex("rangking_bulan_lalu");
            Integer idx_ranking_2_bln_lalu = allrows.getColumnIndex("rangking_dua_bulan_lalu");
            Integer idx_omzet_bln_lalu = allrows.getColumnIndex("omzet_bulan_lalu");
            Integer idx_omzet_2_bln_lalu = allrows.getColumnIndex("omzet_dua_bulan_lalu");
            Integer idx_omzet_rata2 = allrows.getColumnIndex("omzet_rata2");

            // Without a matching row none of the views is touched, so details of the previously
            // chosen customer remain visible.
            if  (allrows.moveToFirst() ){
                do
                {
                    customerid.setText(customerID);
                    customername.setText(allrows.getString(idx_cust_name));
                    cust_address.setText(allrows.getString(idx_cust_address));
                    city.setText(allrows.getString(idx_city));
                    no_tlp.setText(allrows.getString(idx_no_tlp));
                    area.setText(allrows.getString(idx_area));
                    subarea.setText(allrows.getString(idx_subArea));
                    channel.setText(allrows.getString(idx_channel));
                    subchannel.setText(allrows.getString(idx_sub_channel));
                    group.setText(allrows.getString(idx_group));
                    category.setText(allrows.getString(idx_category));
                    lamakredit.setText(allrows.getString(idx_topname));

                    omzet1.setText(dotThree.convert(allrows.getString(idx_omzet_1)));
                    omzet2.setText(dotThree.convert(allrows.getString(idx_omzet_2)));
                    omzet3.setText(dotThree.convert(allrows.getString(idx_omzet_3)));
                    omzet4.setText(dotThree.convert(allrows.getString(idx_omzet_4)));
                    omzet5.setText(dotThree.convert(allrows.getString(idx_omzet_5)));
                    omzet6.setText(dotThree.convert(allrows.getString(idx_omzet_6)));
                    omzet7.setText(dotThree.convert(allrows.getString(idx_omzet_7)));
                    omzet8.setText(dotThree.convert(allrows.getString(idx_omzet_8)));
                    omzet9.setText(dotThree.convert(allrows.getString(idx_omzet_9)));
                    omzet10.setText(dotThree.convert(allrows.getString(idx_omzet_10)));
                    omzet11.setText(dotThree.convert(allrows.getString(idx_omzet_11)));
                    omzet12.setText(dotThree.convert(allrows.getString(idx_omzet_12)));

                    omzet_bln_lalu.setText(dotThree.convert(allrows.getString(idx_omzet_bln_lalu)));
                    omzet_2_bln_lalu.setText(dotThree.convert(allrows.getString(idx_omzet_2_bln_lalu)));

                    omzet_rata2.setText(dotThree.convert(allrows.getString(idx_omzet_rata2)));
                    saldo_piutang.setText(dotThree.convert(allrows.getString(idx_saldo_piutang)));
                    jatuh_tempo.setText(dotThree.convert(allrows.getString(idx_saldo_piutang_jatuh_tempo)));
                    limit_kredit.setText(dotThree.convert(allrows.getString(idx_credit_limit)));
                    jml_f_piutang.setText(allrows.getString(idx_jml_f_piutang));
                    jf_jatuh_tempo.setText(allrows.getString(idx_jml_f_jatuh_tempo));
                    tgl_jatuh_tempo.setText(allrows.getString(idx_tgl_jatuh_tempo));
                    longitude.setText(allrows.getString(idx_longitude));
                    longitude_cust1 = allrows.getString(idx_longitude);
                    latitude.setText(allrows.getString(idx_latitude));
                    latitude_cust1 = allrows.getString(idx_latitude);
                    item_dibeli_bln_lalu.setText(allrows.getString(idx_item_dibeli_bln_lalu));
                    item_dibeli_2bln_lalu.setText(allrows.getString(idx_item_dibeli_2_bln_lalu));
                    rata2_item_dibeli.setText(allrows.getString(idx_rata2_item_dibeli));
                    ranking_bln_lalu.setText(allrows.getString(idx_ranking_bln_lalu));
                    ranking_2bln_lalu.setText(allrows.getString(idx_ranking_2_bln_lalu));
                }while (allrows.moveToNext());

            }
            allrows.close();
            mydb.close();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * arraytampung holds the two-line display strings, and the ar_ lists hold the matching
     * customer fields at the same indexes.
     */
    ArrayList<String> arraytampung = new ArrayList<String>();
    ArrayList<String> ar_customerID = new ArrayList<String>();
    ArrayList<String> ar_customerName = new ArrayList<String>();
    ArrayList<String> ar_customerLat = new ArrayList<String>();
    ArrayList<String> ar_customerLong = new ArrayList<String>();

    /**
     * Loads every customer for the current salesman, device and division into the parallel lists.
     * ORDER BY sequence * 1 makes SQLite compare sequence as a number, so "10" sorts after "9"
     * instead of between "1" and "2".
     */
    public void selectcustomer() {
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
            Cursor allrows  = mydb.rawQuery( "SELECT * FROM customer where salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY sequence * 1 ASC",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)} );
            Integer idx_customerID = allrows.getColumnIndex("customerID");
            Integer idx_customerName = allrows.getColumnIndex("customerName");
            Integer idx_cust_address = allrows.getColumnIndex("address");
            Integer idx_longitude = allrows.getColumnIndex("longitude");
            Integer idx_latitude = allrows.getColumnIndex("latitude");

            // The lists are cleared only after the query succeeds, so an exception in opening or
            // querying leaves the previous contents in place.
            ar_customerID.clear();
            ar_customerName.clear();
            ar_customerLat.clear();
            ar_customerLong.clear();

            if  (allrows.moveToFirst() ){
                do
                {
                    // Values are added in the same order to every list, which keeps the lists
                    // parallel; NULL columns go in as null entries.
                    ar_customerID.add(allrows.getString(idx_customerID));
                    ar_customerName.add(allrows.getString(idx_customerName));
                    ar_customerLong.add(allrows.getString(idx_longitude));
                    ar_customerLat.add(allrows.getString(idx_latitude));
                }while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On success stores the fix as text, so a latitude of -6.2 becomes "-6.2"; otherwise
     * Helper.showSettingGps is called and latitude_sales and longitude_sales keep their previous
     * values, which callers then use as they are.
     */
    public void selectGPS(){
        gps = new GPSTracker(this);

        // Check if GPS enabled
        if (gps.canGetLocation()) {
            latitude_sales = gps.getLatitude() + "";
            longitude_sales = gps.getLongitude() + "";
        } else {
            // Can't get location.
            // GPS or network is not enabled.
            // Ask user to enable GPS/network in settings.
            Helper.showSettingGps(this);
        }
    }

    /**
     * Back first closes an open drawer and only otherwise leaves the activity, with the slide
     * animation applied to that exit.
     */
    @Override
    public void onBackPressed() {
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
    }

    @Override
    public void onClick(View v) {
        // The button fields are reassigned in onResume to the views found in the current layout,
        // so this identity test compares against the same views that received the listener.
        if (v == btn_add){
            // The positive button (NOO) opens AddCustomer and the negative button (Extra Call)
            // opens CustomerExtraCall; dismissing the dialog opens neither.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            Intent intent = new Intent(Customer.this, AddCustomer.class);
                            startActivity(intent);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            Intent intent2 = new Intent(Customer.this, CustomerExtraCall.class);
                            startActivity(intent2);
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("")
                    .setIcon(R.drawable.segitiga)
                    .setMessage("Add Customer For ?")
                    .setPositiveButton("NOO", dialogClickListener)
                    .setNegativeButton("Extra Call", dialogClickListener)
                    .show();
        }else if(v == btn_getSignature){
            // CaptureSignature is started for a result so onActivityResult can react when the
            // capture reports "done".
            Intent i = new Intent(this, CaptureSignature.class);
            startActivityForResult(i, SIGNATURE_ACTIVITY);
        }
    }

    /**
     * Android delivers this just before onResume, so the lists read here still hold the entries
     * from before CaptureSignature opened and posisi still indexes the same customer. Only
     * RESULT_OK with a status of "done" in any letter case is acted on.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        switch (requestCode) {
            case SIGNATURE_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String status  = bundle.getString("status");
                    if(status.equalsIgnoreCase("done")){
                        Toast toast = Toast.makeText(this, "Signature capture successful!", Toast.LENGTH_SHORT);
                        // The toast is placed at the top of the screen, shifted 105 pixels across
                        // and 50 down.
                        toast.setGravity(Gravity.TOP, 105, 50);
                        toast.show();

                        // Coordinates count as missing when either latitude or longitude is null,
                        // "0", "" or "0.0"; for example latitude "0.0" with longitude "106.8" still
                        // qualifies. Only then is the current location written to the customer and
                        // the details reloaded so the new values show.
                        if(ar_customerLat.get(posisi) == null || ar_customerLong.get(posisi) == null ||
                                ar_customerLat.get(posisi).equals("0") || ar_customerLong.get(posisi).equals("0") ||
                                ar_customerLat.get(posisi).equals("") || ar_customerLong.get(posisi).equals("") ||
                                ar_customerLat.get(posisi).equals("0.0") || ar_customerLong.get(posisi).equals("0.0") ){
                            update_customer();
                            selectCustomerByID(ar_customerID.get(posisi));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Hold the rows of tbl_temp with _id_temp '1'; onCreate reads only the first entry of each.
     */
    ArrayList<String> temp_salesmanID= new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();
    /**
     * Session values copied from the first tbl_temp row plus the device ID; the salesman ID,
     * division and device ID are the filter keys of every customer query here.
     */
    String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName, str_temp_deviceid;

    /**
     * Reads tbl_temp row 1 into the temp lists after clearing them; on any failure only a toast is
     * shown, and the lists keep whatever state they had, which onCreate then indexes.
     */
    public void selecttemp(){
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
            Cursor allrows  = mydb.rawQuery( "SELECT * FROM tbl_temp where _id_temp = '1' ", null );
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

            if  (allrows.moveToFirst() ){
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

                }while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();

        }catch (Exception e){
            Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The drawer writes its state into the bundle it returns, and that bundle goes to the
     * superclass so both states survive together; onCreate restores the drawer through
     * withSavedInstance. The Customer item is reselected without firing the listener.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        Bundle temp_savedInstance = result.saveInstanceState(outState);
        result.setSelection(0, false);
        super.onSaveInstanceState(temp_savedInstance);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer, menu);
        return true;
    }

    /**
     * Handled items return true; anything else goes to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        Intent b;
        boolean exit  = false;

        switch (id){
            case R.id.action_choosetransaction:

                System.out.println("customer_ID :" + customer_ID);

                // An empty customer_ID means nothing has been tapped since onCreate, so the
                // transaction dialog is not shown.
                if(customer_ID.equals(""))
                {
                    Toast.makeText(this, "Customer Belum Dipilih", Toast.LENGTH_LONG).show();
                }else {
                    // Order stores type TO and Canvass stores type CV, both in the static
                    // sales_type and in tbl_temp row 1, before ViewOrder is started for the chosen
                    // customer.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    //Yes button clicked
                                    sales_type = "TO";
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    Intent intent = new Intent(Customer.this, ViewOrder.class);
                                    startActivity(intent);

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    sales_type = "CV";
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();
                                    Intent intent2 = new Intent(Customer.this, ViewOrder.class);
                                    startActivity(intent2);

                                    break;
                            }
                        }
                    };


                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("")
                            .setIcon(R.drawable.icon)
                            .setMessage("Pilih Tipe Transaksi ")
                            .setPositiveButton("Order", dialogClickListener)
                            .setNegativeButton("Canvass", dialogClickListener)
                            .show();

                }

                exit = true;
                break;

            case R.id.action_allstoreingooglemap:
                b = new Intent(this, CustomerAllStore.class);
                startActivity(b);
                Toast.makeText(this, "All Store In GoogleMaps", Toast.LENGTH_SHORT).show();
                exit = true;
                break;

            case R.id.action_inquiryRCC:

                // The inquiry screen gets the customer at posisi in the current lists plus an
                // empty mode extra; the "Inquiry/RCC" toast is shown whether or not a customer was
                // chosen.
                if(!customer_ID.equals("") ) {
                    b = new Intent(this, History.class);
                    b.putExtra("mode", "");
                    b.putExtra("extra_CustomerID", "" + ar_customerID.get(posisi));
                    b.putExtra("extra_CustomerName", "" + ar_customerName.get(posisi));
                    startActivity(b);
                }else {
                    Toast.makeText(this, "Customer Belum Dipilih", Toast.LENGTH_LONG).show();
                }

                Toast.makeText(this, "Inquiry/RCC", Toast.LENGTH_SHORT).show();
                exit = true;
                break;

            case R.id.action_getdirection:

                // Selection is judged by the displayed customer name here, not customer_ID; a name
                // shorter than two characters counts as not chosen.
                if(customername.getText().length()<2) {
                    Toast.makeText(this, "Anda belum memilih Customer", Toast.LENGTH_SHORT).show();
                }else {
                    // A fresh GPS fix gives the start point and the coordinates shown in the
                    // detail views give the destination. The intent is aimed at the Google Maps
                    // app's activity, and if nothing resolves it no screen opens, though the "Get
                    // Direction" toast still appears.
                    selectGPS();
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?saddr="+latitude_sales+","+longitude_sales+"&daddr="+
                                    latitude.getText().toString() + ","+ longitude.getText().toString()));
                    i.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
                    if(i.resolveActivity(getPackageManager()) != null){
                        startActivity(i);
                    }
                    Toast.makeText(this, "Get Direction", Toast.LENGTH_SHORT).show();
                }
                exit = true;
                break;

            case R.id.action_getpath:

                if(customername.getText().length()<2) {
                    Toast.makeText(this, "Anda belum memilih Customer", Toast.LENGTH_SHORT).show();
                }else {
                    // CustomerGetPath receives the shown coordinates, name and address as string
                    // extras, each built from the views' current text.
                    b = new Intent(this, CustomerGetPath.class);
                    b.putExtra("latitude_intent",""+latitude.getText().toString());
                    b.putExtra("longitude_intent",""+longitude.getText().toString());
                    b.putExtra("customername_intent",""+customername.getText().toString());
                    b.putExtra("address_intent",""+cust_address.getText().toString());
                    startActivity(b);
                    Toast.makeText(this, "Get Path", Toast.LENGTH_SHORT).show();
                }
                exit = true;
                break;

            case R.id.action_recordlocation:
                try {
                    if (!customer_ID.equals("")) {
                        // Recording is allowed only when the stored latitude at posisi is empty,
                        // "0", or any value whose trimmed text is "0." followed only by zeros; otherwise the user
                        // is told the coordinates must be empty first. The longitude is not
                        // checked.
                        if (ar_customerLat.get(posisi).equals("") || ar_customerLat.get(posisi).equals("0") || ar_customerLat.get(posisi).trim().matches("0\\.0+")) {
                            b = new Intent(this, MapRecordLocationActivity.class);
                            b.putExtra("customerId", customer_ID);
                            startActivity(b);
                        } else {
                            Toast.makeText(this, "Latitude dan Longitude harus kosong jika ingin direcord", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "Customer Belum Dipilih", Toast.LENGTH_LONG).show();
                    }

                    Toast.makeText(this, "Rec.Location", Toast.LENGTH_LONG).show();
                }catch (Exception e){
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    String stacktrace = sw.toString();
                    Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
                }
                exit = true;
                break;
            // The toolbar's home button goes through onBackPressed, so it closes an open drawer
            // first, like the back key.
            case  android.R.id.home:
                exit = true;
                onBackPressed();
                break;

            default:
                exit = super.onOptionsItemSelected(item);
        }

        return exit;
    }

}
