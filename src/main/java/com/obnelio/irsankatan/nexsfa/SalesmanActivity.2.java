package com.obnelio.irsankatan.nexsfa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.util.ExceptionHandler;
import com.obnelio.irsankatan.nexsfa.util.ModeCoding;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.util.ArrayList;

/**
 * Screen for the salesman section. It builds a side drawer whose items depend on the salesman
 * type, loads the current salesman's id, name and division from tbl_temp, and shows the sections
 * in a pager whose swiping is turned off.
 */
public class SalesmanActivity extends AppCompatActivity {
    private String DBNAME = "db_nexsfa";
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private NoSwipeViewPager mViewPager;
    private SQLiteDatabase mydb;
    private Drawer result = null;
    String ipkirim = "";
    private String deviceID;
    private String salesmanID;
    private String salesmanName;
    private String divisionID;
    ArrayList<String> ar_rcv_cashPay = new ArrayList<>();
    ArrayList<String> ar_rcv_giroPay = new ArrayList<>();
    ArrayList<String> ar_rcv_giroNo = new ArrayList<>();
    ArrayList<String> ar_rcv_giroBank = new ArrayList<>();
    ArrayList<String> ar_rcv_giroDueDate = new ArrayList<>();
    ArrayList<String> ar_rcv_giroValue = new ArrayList<>();
    ArrayList<String> ar_rcv_transfer = new ArrayList<>();
    ArrayList<String> ar_rcv_transferBank = new ArrayList<>();
    ArrayList<String> ar_rcv_adjustment = new ArrayList<>();
    ArrayList<String> ar_rcv_adjustmentRemark = new ArrayList<>();
    ArrayList<String> ar_rcv_returPay = new ArrayList<>();
    ArrayList<String> ar_rcv_collectionListDocNumber = new ArrayList<>();
    ArrayList<String> ar_rcv_collectCounter = new ArrayList<>();
    ArrayList<String> ar_rcv_status = new ArrayList<>();
    ArrayList<String> ar_principalID = new ArrayList<>();
    ArrayList<String> ar_distributorID = new ArrayList<>();
    ArrayList<String> ar_salesmanID = new ArrayList<>();
    ArrayList<String> ar_latitude = new ArrayList<>();
    ArrayList<String> ar_longitude = new ArrayList<>();
    ArrayList<String> ar_tanggal = new ArrayList<>();
    ArrayList<String> ar_principalID2 = new ArrayList<>();
    ArrayList<String> ar_distributorID2 = new ArrayList<>();
    ArrayList<String> ar_salesmanID2 = new ArrayList<>();
    ArrayList<String> ar_latitude2 = new ArrayList<>();
    ArrayList<String> ar_longitude2 = new ArrayList<>();
    ArrayList<String> ar_tanggal2 = new ArrayList<>();
    ArrayList<String> ar_principalID3 = new ArrayList<>();
    ArrayList<String> ar_distributorID3 = new ArrayList<>();
    ArrayList<String> ar_salesmanID3 = new ArrayList<>();
    ArrayList<String> ar_latitude3 = new ArrayList<>();
    ArrayList<String> ar_longitude3 = new ArrayList<>();
    ArrayList<String> ar_tanggal3 = new ArrayList<>();
    String datakoneksinexcloud = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views created during the super call and
        // setContentView pick it up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must run before setContentView, or Android throws an exception. The
        // fullscreen flag above can be added at any time.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_salesman);

        ModeCoding codingmode = new ModeCoding();
        // The global uncaught exception handler is installed only when coding mode is off. In
        // coding mode, crashes reach the default handler.
        if(!codingmode.mode_coding){
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        // handle toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here only because setSupportActionBar has just been
        // given the toolbar.
        getSupportActionBar().setTitle("Salesman");

        //get parameter to get connection setting
        ParameterUtil.refreshData(getApplicationContext());

        //log ip server
        Log.d("asdasd", "IP: "+ ParameterUtil.getIpServer());

        // Only the salesman type "TO" gets the drawer without the "Transaction Canvas" item
        // (identifier 11). Any other value falls through to the fuller drawer. The comparison
        // calls equals on the returned value, so a null salesman type would throw.
        if(ParameterUtil.getSalesmanType().equals("TO")) {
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
                        // Item identifiers map to screens: 0 to 7 are the menu sections, 98 is
                        // Exit, 99 is Home, 100 is System Parameter and 101 is Contact
                        // Information. Any identifier not handled here returns true, which tells
                        // the drawer the click was consumed.
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            Intent intent;

                            // getIdentifier returns a long. The cast is safe for these small
                            // identifiers.
                            switch ((int)drawerItem.getIdentifier()){
                                case 98 :
                                    // finishAffinity closes every activity in this task, not only
                                    // this screen.
                                    finishAffinity();
                                    return false;
                                case 99 :
                                    intent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(intent);
                                    // Most items start the target screen and then finish this one,
                                    // so screens replace each other instead of stacking up on the
                                    // back stack.
                                    finish();
                                    return false;
                                case 100 :
                                    intent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                // Contact Information is built with withSelectable(false) and only
                                // shows a dialog, so this activity stays open and the drawer
                                // selection does not move.
                                case 101 :
                                    Dialog dialog = new Dialog(SalesmanActivity.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();

                                    return false;
                                case 0 :
                                    intent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 1 :

                                    // The flag must be exactly "Y" to pick the by-sequence
                                    // check-in screen. Any other value, including an empty string,
                                    // uses the plain check-in screen.
                                    if(ParameterUtil.getOrderBySequence().equals("Y")) {
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }
                                    else{
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }

                                    // The salesman type in tbl_temp row 1 is written after
                                    // startActivity. The new activity's onCreate runs only after
                                    // this click handler returns, so it reads the updated value.
                                    mydb = openOrCreateDatabase(DBNAME ,0, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    finish();
                                    return false;
                                case 2 :
                                    intent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                // Choosing the current screen starts a fresh SalesmanActivity and
                                // finishes this one, which rebuilds the drawer and reloads the
                                // salesman data.
                                case 3 :
                                    intent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 4 :
                                    intent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 5 :
                                    intent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 6 :
                                    intent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 7 :
                                    intent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(intent);
                                    finish();
                                    return false;

                                default:
                                    return true;
                            }
                        }
                    }).build();
        }else{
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
                        // This listener mirrors the TO listener above, plus case 11. Any change to
                        // a shared case must be made in both listeners.
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            Intent intent;

                            switch ((int)drawerItem.getIdentifier()){
                                case 98 :
                                    finishAffinity();
                                    return false;
                                case 99 :
                                    intent = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 100 :
                                    intent = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 101 :
                                    Dialog dialog = new Dialog(SalesmanActivity.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();

                                    return false;
                                case 0 :
                                    intent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 1 :

                                    if(ParameterUtil.getOrderBySequence().equals("Y")) {
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }
                                    else{
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }

                                    mydb = openOrCreateDatabase(DBNAME ,0, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    finish();
                                    return false;
                                // Canvas uses the same check-in screens as TO. The only difference
                                // is that it writes 'CV' instead of 'TO' into tbl_temp row 1.
                                case 11 :

                                    if(ParameterUtil.getOrderBySequence().equals("Y")) {
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(intent);
                                    }
                                    else{
                                        intent = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(intent);
                                    }

                                    mydb = openOrCreateDatabase(DBNAME ,0, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();

                                    finish();
                                    return false;
                                case 2 :
                                    intent = new Intent(getApplicationContext(), Product.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 3 :
                                    intent = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 4 :
                                    intent = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 5 :
                                    intent = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 6 :
                                    intent = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 7 :
                                    intent = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(intent);
                                    finish();
                                    return false;

                                default:
                                    return true;
                            }
                        }
                    }).build();
        }
        // Identifier 3 is the Salesman item, so the drawer opens showing this screen as selected.
        // Passing false selects it without firing the click listener, which would otherwise
        // restart this activity.
        result.setSelection(3, false);

        //device id
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission and may return null, for example on
        // devices without telephony.
        deviceID = tManager.getDeviceId();

        mydb = openOrCreateDatabase(DBNAME ,0, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

        // The query is limited to _id_temp '1'. The loop keeps the last row's values, and if there
        // is no row, salesmanID, salesmanName and divisionID stay null.
        if(allrows.moveToFirst()){

            do {
                salesmanID = allrows.getString(allrows.getColumnIndex("salesmanID"));
                salesmanName = allrows.getString(allrows.getColumnIndex("salesmanName"));
                divisionID = allrows.getString(allrows.getColumnIndex("salesmanDivision"));
            }while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();

        // Create the adapter that will return a fragment for each section
        // of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (NoSwipeViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Paging is disabled so sections change only through the tabs, not by swiping.
        mViewPager.setPagingEnabled(false);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The tabs are set up after the adapter is attached, because setupWithViewPager takes its
        // tab titles from the adapter.
        tabLayout.setupWithViewPager(mViewPager);

        // The server IP is cached here after the refresh at the top of this method. It is not
        // re-read if the parameters change while this screen is open.
        ipkirim = ParameterUtil.getIpServer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer adds its state to the bundle it returns, and that bundle is handed to super
        // so the drawer state is restored by withSavedInstance on recreation.
        Bundle b = result.saveInstanceState(outState);
        // The Salesman item is selected again without firing the listener, so the saved state and
        // the visible drawer keep this screen selected.
        result.setSelection(3, false);
        super.onSaveInstanceState(b);
    }

}
