/*
 * Shows the promotions stored in the local SQLite database for the current salesman, device and
 * division as a searchable list, and fills a detail form and a product table when one is picked.
 * onCreate reads the session row of tbl_temp, builds the navigation drawer, loads the list through
 * selectpromotion and wires up the search box. A tap on a list row, or a documentNumber extra in
 * the launching intent, runs selectpromotionbydoc, selectpromotionitem, addHeaders and addData in
 * that order. The methods share state through fields: the tbl_temp values key every query,
 * selectpromotionbydoc leaves the keys of the promotion it read for selectpromotionitem, and
 * selectpromotionitem fills the parallel item lists that addData turns into table rows. Every
 * query method opens the database into the shared mydb field and closes it before it returns.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.util.ArrayList;

/**
 * A ListActivity, so the promotion list is shown through setListAdapter and taps on it arrive in
 * onListItemClick. The toolbar comes from an AppCompatDelegate because this class has no AppCompat
 * base class.
 */
public class Promotion extends ListActivity {

    /**
     * Navigation drawer built in onCreate. It is also used to save drawer state and to keep the
     * Promotion entry (identifier 5) highlighted.
     */
    private Drawer result=null;
    private EditText search;
    private TextView DocumentNumberPromotion, ValidThruPromotion, DivisionPromotion, VendorPromotion, DescriptionPromotion, DescriptionPromotion2, DescriptionPromotion3, FrequencyPromotion, AreaCoverPromotion, ChannelCoverPromotion, Method, Repeat, Dispur1 , Disld11 , Disld12 , Disld13 , Disld14 , Disld15 , Dispur2 , Disld21 , Disld22 , Disld23 , Disld24 , Disld25 , Dispur3 , Disld31 , Disld32 , Disld33 , Disld34 , Disld35 , Dispur4 , Disld41 , Disld42 , Disld43 , Disld44 , Disld45 , Dispur5 , Disld51 , Disld52 , Disld53 , Disld54 , Disld55 , Kodefreegood1, Namaprodukfreegood1, Namapackingprodukfreegood1, MethodDiscount_Form1, YNDiscount1, Txt_dispur111, Txt_disld1111, Txt_dispur211, Txt_disld2111, Txt_dispur311, Txt_disld3111, txt_dispur42, txt_disld412, txt_dispur52, txt_disld512, Kodefreegood2, Namaprodukfreegood2, Namapackingprodukfreegood2, MethodDiscount2_Form, YNDiscount2, Txt_dispur22, Txt_disld221, Txt_dispur222, Txt_disld222, Txt_dispur32, Txt_disld132, Txt_dispur422, Txt_disld4122, Txt_dispur522, Txt_disld5122, Purchasingcase_customerbuy, Purchasingpcs_customerbuy, Purchasingvalue_customerbuy, Customerbuystatus1, Customerbuy_status2, Customerbuy_status3, Productbrand;
    /**
     * Formatter used on amounts whose method code is V and on the minimum gross value. Its convert
     * method takes a String and returns the text that is displayed.
     */
    private dotthree dotThree;
    /**
     * Sections of the detail form for the discount and the two free goods. selectpromotionbydoc
     * hides a section when its first level is the string 0.
     */
    LinearLayout linear_discount_promotion, linear_freegood1_promotion, linear_freegood2_promotion;
    Context context;
    /**
     * Length of the search text at the latest change. The filter compares it with each document
     * number's length.
     */
    int textlength=0;
    String salesmanType;
    TableLayout tl;
    TableRow tr;

    /**
     * Values copied from the first tbl_temp row in onCreate. The salesman ID and division,
     * together with the device ID, are the parameters of every promotion query.
     */
    String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName, str_temp_deviceid;

    private String DBNAME = "db_nexsfa";
    /**
     * Shared database handle. Each query method opens it, reads its cursors and closes it, so a
     * method must close it before calling another method that reassigns it.
     */
    private SQLiteDatabase mydb;

    /**
     * divisionID of the promotion being shown, used to look up the division's display name.
     */
    private String str_vendor;
    private String str_division;

    /**
     * Keys of the last promotion row read by selectpromotionbydoc. selectpromotionitem queries
     * promotionitem with exactly these four values.
     */
    private String str_SalesmanID;
    private String str_DivisionID;
    private String str_DeviceID;
    private String str_DocumentNumber;

    /**
     * Display strings for the list: the document number and three remark lines joined by CRLF.
     */
    ArrayList<String> arraytampung = new ArrayList<String>();
    /**
     * Kept in the same order as the displayed list rows, so onListItemClick can map a tapped
     * position to a document number. The three remark lists line up with it when selectpromotion
     * loads them.
     */
    ArrayList<String> ar_documentnumber = new ArrayList<String>();
    ArrayList<String> ar_remakline1 = new ArrayList<String>();
    ArrayList<String> ar_remakline2 = new ArrayList<String>();
    ArrayList<String> ar_remakline3 = new ArrayList<String>();
    /**
     * Parallel lists with one entry per promotionitem row. selectpromotionitem fills them and
     * addData reads them by index.
     */
    ArrayList<String> ar_documentnumber_item = new ArrayList<String>();
    ArrayList<String> ar_ProductCode_item = new ArrayList<String>();
    ArrayList<String> ar_ProductName_item = new ArrayList<String>();
    ArrayList<String> ar_ProductVarian_item = new ArrayList<String>();

    /**
     * Column values from tbl_temp rows with _id_temp '1'. onCreate uses only index 0 of each.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();

    private String document_number = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and before any inflation, so views pick up
        // its attributes.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must come before setContentView, otherwise the framework throws. Hiding
        // the window title leaves room for the toolbar installed below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.promotion);

        final Toolbar toolbar;

        // No-op callback required by AppCompatDelegate.create. Returning null from
        // onWindowStartingSupportActionMode leaves action modes to the default handling.
        AppCompatCallback callback = new AppCompatCallback() {
            @Override
            public void onSupportActionModeStarted(android.support.v7.view.ActionMode mode) {
            }

            @Override
            public void onSupportActionModeFinished(android.support.v7.view.ActionMode mode) {
            }

            @Override
            public android.support.v7.view.ActionMode onWindowStartingSupportActionMode(android.support.v7.view.ActionMode.Callback callback) {
                return null;
            }
        };
        // The delegate gives this ListActivity a support action bar. It must receive onCreate
        // before setContentView, and both must happen before the toolbar is attached.
        final AppCompatDelegate delegate = AppCompatDelegate.create(this, callback);
        delegate.onCreate(savedInstanceState);
        // The delegate installs the layout into its own decor. The toolbar lookup and
        // setSupportActionBar have to come after this call.
        delegate.setContentView(R.layout.promotion);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // ARGB colour value: opaque white title text on the toolbar.
        toolbar.setTitleTextColor(0xFFFFFFFF);
        delegate.setSupportActionBar(toolbar);
        delegate.getSupportActionBar().setTitle("Promotion");

        // ParameterUtil is refreshed before its getters are read, both here and in the drawer
        // click handlers.
        ParameterUtil.refreshData(getApplicationContext());
        // A salesman of type TO gets a drawer without the Transaction Canvas entry. Every other
        // type gets that extra entry, with identifier 11.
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
                            // The cases match the withIdentifier values above. Every handled case
                            // returns false, and an identifier without a case returns true. Most
                            // cases start the target screen and then finish this one, so back does
                            // not return here.
                            switch ((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent inthome = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(inthome);
                                    finish();
                                    return false;
                                case 0 :
                                    Intent intent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 1 :
                                    // An order-by-sequence setting of Y opens the sequenced
                                    // check-in screen. Any other value opens the plain one.
                                    if (ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(i);
                                    }else{
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(i);
                                    }
                                    // The session row is marked as TO after startActivity. The new
                                    // screen is created later on the same main thread, so it
                                    // already sees this update.
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    finish();
                                    return false;
                                case 2 :
                                    Intent intProduct = new Intent(getApplicationContext(), Product.class);
                                    startActivity(intProduct);
                                    finish();
                                    return false;
                                case 3 :
                                    Intent intSalesman = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(intSalesman);
                                    finish();
                                    return false;
                                case 4 :
                                    Intent intAccReceivable = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(intAccReceivable);
                                    finish();
                                    return false;
                                case 5 :
                                    // Picking Promotion again starts a fresh instance and finishes
                                    // this one, which reloads every list from the database.
                                    Intent intPromotion = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(intPromotion);
                                    finish();
                                    return false;
                                case 6 :
                                    Intent intQuestionnaire = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(intQuestionnaire);
                                    finish();
                                    return false;

                                case 7:
                                    Intent intConsumerPromo = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(intConsumerPromo);
                                    finish();
                                    return false;

                                case 100 :
                                    Intent intent_adminEdit = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(intent_adminEdit);
                                    finish();
                                    return false;
                                case 101 :
                                    // Contact Information opens a dialog over this screen and does
                                    // not finish the activity. Because the item is not selectable,
                                    // the highlight stays on Promotion.
                                    Dialog dialog = new Dialog(Promotion.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    return false;
                                case 98 :
                                    // Exit finishes this activity and every activity below it in
                                    // the task that has the same affinity.
                                    finishAffinity();
                                    return false;
                            }
                            return true;
                        }
                    }
                    )
                    .build();
        } else {
            // Same drawer as the TO branch, plus Transaction Canvas. When changing either branch,
            // keep the item lists and the switch cases in step.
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
                            // Same identifier handling as the TO branch, with one extra case for
                            // 11.
                            switch ((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent inthome = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(inthome);
                                    finish();
                                    return false;
                                case 0 :
                                    Intent intent = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(intent);
                                    finish();
                                    return false;
                                case 1 :
                                    if (ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(i);
                                    }else{
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(i);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();
                                    finish();
                                    return false;
                                // Transaction Canvas opens the same check-in screens as
                                // Transaction TO. Only the salesmanType written to tbl_temp
                                // differs: CV instead of TO.
                                case 11 :
                                    if (ParameterUtil.getOrderBySequence().equals("Y")){
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(i);
                                    }else {
                                        Intent i = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(i);
                                    }
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    // Written after startActivity, as in case 1. The started
                                    // screen runs after this handler returns, so it reads CV.
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();
                                    finish();
                                    return false;

                                case 2 :
                                    Intent intProduct = new Intent(getApplicationContext(), Product.class);
                                    startActivity(intProduct);
                                    finish();
                                    return false;
                                case 3 :
                                    Intent intSalesman = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(intSalesman);
                                    finish();
                                    return false;
                                case 4 :
                                    Intent intAccReceivable = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(intAccReceivable);
                                    finish();
                                    return false;
                                case 5 :
                                    Intent intPromotion = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(intPromotion);
                                    finish();
                                    return false;
                                case 6 :
                                    Intent intQuestionnaire = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(intQuestionnaire);
                                    finish();
                                    return false;

                                case 7:
                                    Intent intConsumerPromo = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(intConsumerPromo);
                                    finish();
                                    return false;

                                case 100 :
                                    Intent intent_adminEdit = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(intent_adminEdit);
                                    finish();
                                    return false;
                                case 101 :
                                    Dialog dialog = new Dialog(Promotion.this);
                                    dialog.setContentView(R.layout.dialog_contactinformation);
                                    dialog.show();
                                    return false;
                                case 98 :
                                    finishAffinity();
                                    return false;
                            }
                            return true;
                        }
                    }
                    )
                    .build();
        }
        // Highlights the Promotion entry without firing the click listener, whose case 5 would
        // otherwise restart this screen.
        result.setSelection(5, false);

        // selecttemp must run before the get(0) calls. If it finds no tbl_temp row with _id_temp
        // '1', the lists stay empty and get(0) throws IndexOutOfBoundsException.
        selecttemp();
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);

        // getDeviceId requires the READ_PHONE_STATE permission. The value is matched against the
        // deviceID column of promotion rows.
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        str_temp_deviceid = tManager.getDeviceId();


        // Any salesman type other than TO is treated as CV here.
        if (str_temp_salesmanType.equals("TO")){
            salesmanType = "TO";
        } else {
            salesmanType = "CV";
        }
        // Runs only after the tbl_temp values and the device ID are set, because they are its
        // query parameters.
        selectpromotion();

        // Created before any call that formats Value amounts. Both selectpromotionbydoc and
        // selectpromotionitem use it.
        dotThree   = new dotthree();

        // These views are looked up after selectpromotion because that method only fills lists.
        // The methods that write into these views run later.
        linear_discount_promotion = (LinearLayout)findViewById(R.id.linear_discount_promotion);
        linear_freegood1_promotion = (LinearLayout) findViewById(R.id.linear_freegood1_promotion);
        linear_freegood2_promotion = (LinearLayout) findViewById(R.id.linear_freegood2_promotion);
        search = (EditText) findViewById(R.id.edit_text_searchbar);
        DocumentNumberPromotion = (TextView)findViewById(R.id.DocumentNumber_Form);
        ValidThruPromotion = (TextView)findViewById(R.id.ValidThru_Form);
        DivisionPromotion = (TextView)findViewById(R.id.DivisionPromotion_Form);
        VendorPromotion = (TextView)findViewById(R.id.VendorPromotion_Form);
        DescriptionPromotion = (TextView)findViewById(R.id.DescriptionPromotion_Form);
        DescriptionPromotion2 = (TextView) findViewById(R.id.Description2Promotion_Form);
        DescriptionPromotion3 = (TextView) findViewById(R.id.Description3Promotion_Form);
        FrequencyPromotion = (TextView)findViewById(R.id.FrequencyPromotion_Form);
        AreaCoverPromotion = (TextView)findViewById(R.id.AreaCoverPromotion_Form);
        ChannelCoverPromotion = (TextView) findViewById(R.id.ChannelCoverPromotion_Form);
        Method = (TextView) findViewById(R.id.MethodDiscount_Form);
        Repeat = (TextView) findViewById(R.id.YNDiscount);

        Dispur1 = (TextView) findViewById(R.id.txt_dispur1);
        Disld11 = (TextView) findViewById(R.id.txt_disld11);
        Disld12 = (TextView) findViewById(R.id.txt_disld12);
        Disld13 = (TextView) findViewById(R.id.txt_disld13);
        Disld14 = (TextView) findViewById(R.id.txt_disld14);
        Disld15 = (TextView) findViewById(R.id.txt_disld15);

        Dispur2 = (TextView) findViewById(R.id.txt_dispur2);
        Disld21 = (TextView) findViewById(R.id.txt_disld21);
        Disld22 = (TextView) findViewById(R.id.txt_disld22);
        Disld23 = (TextView) findViewById(R.id.txt_disld23);
        Disld24 = (TextView) findViewById(R.id.txt_disld24);
        Disld25 = (TextView) findViewById(R.id.txt_disld25);

        Dispur3 = (TextView) findViewById(R.id.txt_dispur3);
        Disld31 = (TextView) findViewById(R.id.txt_disld31);
        Disld32 = (TextView) findViewById(R.id.txt_disld32);
        Disld33 = (TextView) findViewById(R.id.txt_disld33);
        Disld34 = (TextView) findViewById(R.id.txt_disld34);
        Disld35 = (TextView) findViewById(R.id.txt_disld35);

        Dispur4 = (TextView) findViewById(R.id.txt_dispur4);
        Disld41 = (TextView) findViewById(R.id.txt_disld41);
        Disld42 = (TextView) findViewById(R.id.txt_disld42);
        Disld43 = (TextView) findViewById(R.id.txt_disld43);
        Disld44 = (TextView) findViewById(R.id.txt_disld44);
        Disld45 = (TextView) findViewById(R.id.txt_disld45);

        Dispur5 = (TextView) findViewById(R.id.txt_dispur5);
        Disld51 = (TextView) findViewById(R.id.txt_disld51);
        Disld52 = (TextView) findViewById(R.id.txt_disld52);
        Disld53 = (TextView) findViewById(R.id.txt_disld53);
        Disld54 = (TextView) findViewById(R.id.txt_disld54);
        Disld55 = (TextView) findViewById(R.id.txt_disld55);

        Kodefreegood1 = (TextView) findViewById(R.id.kodefreegood1);
        Namaprodukfreegood1 = (TextView) findViewById(R.id.namaprodukfreegood1);
        Namapackingprodukfreegood1 = (TextView) findViewById(R.id.namapackingprodukfreegood1);
        MethodDiscount_Form1 = (TextView) findViewById(R.id.MethodDiscount_Form1);
        YNDiscount1 = (TextView) findViewById(R.id.YNDiscount1);
        Txt_dispur111 = (TextView) findViewById(R.id.txt_dispur111);
        Txt_disld1111 = (TextView) findViewById(R.id.txt_disld1111);
        Txt_dispur211 = (TextView) findViewById(R.id.txt_dispur211);
        Txt_disld2111 = (TextView) findViewById(R.id.txt_disld2111);
        Txt_dispur311 = (TextView) findViewById(R.id.txt_dispur311);
        Txt_disld3111 = (TextView) findViewById(R.id.txt_disld3111);
        Txt_dispur422 = (TextView) findViewById(R.id.txt_dispur422);
        Txt_disld4122 = (TextView) findViewById(R.id.txt_disld4122);
        Txt_dispur522 = (TextView) findViewById(R.id.txt_dispur522);
        Txt_disld5122 = (TextView) findViewById(R.id.txt_disld5122);

        Kodefreegood2 = (TextView) findViewById(R.id.kodefreegood2);
        Namaprodukfreegood2 = (TextView) findViewById(R.id.namaprodukfreegood2);
        Namapackingprodukfreegood2 = (TextView) findViewById(R.id.namapackingprodukfreegood2);
        MethodDiscount2_Form = (TextView) findViewById(R.id.MethodDiscount2_Form);
        YNDiscount2 = (TextView) findViewById(R.id.YNDiscount2);
        Txt_dispur22 = (TextView) findViewById(R.id.txt_dispur22);
        Txt_disld221 = (TextView) findViewById(R.id.txt_disld221);
        Txt_dispur222 = (TextView) findViewById(R.id.txt_dispur222);
        Txt_disld222 = (TextView) findViewById(R.id.txt_disld222);
        Txt_dispur32 = (TextView) findViewById(R.id.txt_dispur32);
        Txt_disld132 = (TextView) findViewById(R.id.txt_disld132);
        txt_dispur42 = (TextView) findViewById(R.id.txt_dispur42);
        txt_disld412 = (TextView) findViewById(R.id.txt_disld412);
        txt_dispur52 = (TextView) findViewById(R.id.txt_dispur52);
        txt_disld512 = (TextView) findViewById(R.id.txt_disld512);

        Customerbuystatus1 = (TextView) findViewById(R.id.customerbuystatus1);
        Customerbuy_status2 = (TextView) findViewById(R.id.customerbuy_status2);
        Customerbuy_status3 = (TextView) findViewById(R.id.kode_customerbuy3);
        Productbrand        = (TextView) findViewById(R.id.productbrand);
        Purchasingcase_customerbuy = (TextView)findViewById(R.id.purchasingcase_customerbuy);
        Purchasingpcs_customerbuy = (TextView)findViewById(R.id.purchasingpcs_customerbuy);
        Purchasingvalue_customerbuy = (TextView)findViewById(R.id.purchasingvalue_customerbuy);

        // Table that addHeaders and addData rebuild for the items of the chosen promotion.
        tl  = (TableLayout) findViewById(R.id.tbl_customerbuy);

        // Snapshots of the full list. The search listener captures these final arrays, so
        // filtering always starts from everything loaded here, even after the ArrayLists are
        // cleared.
        final String[] lv_arraydocumentnumber = ar_documentnumber.toArray(new String[ar_documentnumber.size()]);
        final String[] lv_remarkline1 = ar_remakline1.toArray(new String[ar_remakline1.size()]);
        final String[] lv_remarkline2 = ar_remakline2.toArray(new String[ar_remakline2.size()]);
        final String[] lv_remarkline3 = ar_remakline3.toArray(new String[ar_remakline3.size()]);

        // Cleared first so the list holds only the entries built from these snapshots.
        arraytampung.clear();
        for (int i = 0; i < lv_arraydocumentnumber.length; i++) {
            // For example, PRM1 with remarks A, B and C becomes PRM1\r\nA\r\nB\r\nC. A null remark
            // is concatenated as the text null.
            arraytampung.add(lv_arraydocumentnumber[i].concat("\r\n"+lv_remarkline1[i]).concat("\r\n"+lv_remarkline2[i]).concat("\r\n"+lv_remarkline3[i]));
        }
        String[] lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);
        System.out.println("lv_arrayarray "+lv_arrayarray);
        // Initial list. ar_documentnumber is in the same order, which onListItemClick relies on.
        setListAdapter(new ArrayAdapterPromotion(Promotion.this, lv_arrayarray));

        try{
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every text change rebuilds the filtered list from the snapshots, not from
                    // the previous filter result.
                    textlength = search.getText().length();
                    // ar_documentnumber is refilled with the matches only, so it stays aligned
                    // with the filtered rows. The remark lists are cleared and not refilled.
                    ar_documentnumber.clear();
                    ar_remakline1.clear();
                    ar_remakline2.clear();
                    ar_remakline3.clear();
                    arraytampung.clear();
                    for (int i = 0; i < lv_arraydocumentnumber.length; i++) {
                        // An entry is considered only if the query is no longer than its document
                        // number. With document number P1, the query abc is skipped even if a
                        // remark contains it.
                        if (textlength <= lv_arraydocumentnumber[i].length()) {
                            // Case-insensitive match against the document number and remarks
                            // joined without separators, so a query can span the end of one field
                            // and the start of the next. An empty query matches every entry.
                            if ((lv_arraydocumentnumber[i].concat(lv_remarkline1[i]).concat(lv_remarkline2[i]).concat(lv_remarkline3[i])).toLowerCase().contains(search.getText().toString().toLowerCase())) {
                                arraytampung.add(lv_arraydocumentnumber[i].concat("\r\n"+lv_remarkline1[i]).concat("\r\n"+lv_remarkline2[i]).concat("\r\n"+lv_remarkline3[i]));
                                ar_documentnumber.add(lv_arraydocumentnumber[i]);
                            }
                        }
                    }
                    // Filtered rows are shown through a plain ArrayAdapter on list_promotion,
                    // which writes each string into its label view.
                    setListAdapter(new ArrayAdapter<String>(Promotion.this, R.layout.list_promotion, R.id.label, arraytampung));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // A caller can pass documentNumber in the intent to open that promotion's details at once.
        // A null or empty value leaves only the list.
        String passedDocNumber = getIntent().getStringExtra("documentNumber");

        if (passedDocNumber != null && !passedDocNumber.equals("")) {
            // Same sequence as onListItemClick: header fields, then items, then the table header,
            // then its rows.
            selectpromotionbydoc(passedDocNumber);
            selectpromotionitem();
            addHeaders();
            addData();
        }

    }

    /**
     * Appends one three-column row per promotionitem row, reading the parallel item lists at the
     * same index. addHeaders must run first, because that is what removes the rows of a previously
     * shown promotion.
     */
    public void addData() {

        System.out.println("Size docnum :"+ ar_documentnumber_item.size());
        System.out.println("Size PC :"+ar_ProductCode_item.size());

        // The loop is bounded by the document-number list. selectpromotionitem fills the product
        // lists in the same loop, so all four have the same size.
        for (int i = 0; i < ar_documentnumber_item.size(); i++) {

            // tr is replaced on every pass and holds only the row being built.
            tr = new TableRow(this);

////----------------KODE PRODUK customerbuy ---------------------------------------------------
            TextView pCodeItem = new TextView(this);
            pCodeItem.setText(ar_ProductCode_item.get(i));
            pCodeItem.setLines(1);
            // setWidth is in pixels. 140 matches the Code and Varian header cells.
            pCodeItem.setWidth(140);
            pCodeItem.setTextColor(0xFFFFFFFF);
            // Each cell gets its own LayoutParams object rather than sharing one between views.
            TableRow.LayoutParams params1 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            pCodeItem.setLayoutParams(params1);
            pCodeItem.setGravity(Gravity.CENTER);
            pCodeItem.setPadding(5, 5, 5, 0);
            pCodeItem.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pCodeItem);

////----------------nama PRODUCT -------------------------------------------------------------------
            TextView pName = new TextView(this);
            pName.setText(ar_ProductName_item.get(i));
            pName.setLines(1);
            pName.setWidth(140);
            pName.setTextColor(0xFFFFFFFF);
            TableRow.LayoutParams params2 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            pName.setLayoutParams(params2);
            pName.setGravity(Gravity.CENTER);
            pName.setPadding(5, 5, 5, 0);
            pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(pName);

////----------------Varian PRODUCT -------------------------------------------------------------------
            TextView validthru = new TextView(this);
            validthru.setText(ar_ProductVarian_item.get(i));
            validthru.setLines(1);
            validthru.setWidth(140);
            validthru.setTextColor(0xFFFFFFFF);
            TableRow.LayoutParams params4 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            validthru.setLayoutParams(params4);
            validthru.setGravity(Gravity.CENTER);
            validthru.setPadding(5, 5, 5, 0);
            validthru.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(validthru);

            // The finished row is added to the end of the table, below the header and any earlier
            // rows.
            tl.addView(tr, new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Clears the table, then adds the Code, Name and Varian header row. Call it before addData so
     * rows from a previously chosen promotion disappear.
     */
    public void addHeaders() {
        tl.removeAllViews();
        tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        TextView pCode = new TextView(this);
        pCode.setText("Code");
        pCode.setLines(1);
        pCode.setWidth(140);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        pCode.setLayoutParams(params1);
        // Header cells use red text on the shape drawable, unlike the bold white item cells.
        pCode.setTextColor(getResources().getColor(R.color.rednexsoft));
        pCode.setBackgroundResource(R.drawable.shape);
        pCode.setGravity(Gravity.CENTER);
        pCode.setPadding(5, 5, 5, 0);
        pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pCode);

        TextView pName = new TextView(this);
        pName.setText("Name");
        pName.setLines(1);
        // The Name header is 200 px wide, wider than the 140 px cells of the other columns.
        pName.setWidth(200);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        pName.setLayoutParams(params2);
        pName.setTextColor(getResources().getColor(R.color.rednexsoft));
        pName.setBackgroundResource(R.drawable.shape);
        pName.setGravity(Gravity.CENTER);
        pName.setPadding(5, 5, 5, 0);
        pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pName);

        TextView pVarian = new TextView(this);
        pVarian.setText("Varian");
        pVarian.setLines(1);
        pVarian.setWidth(140);
        pVarian.setTextColor(getResources().getColor(R.color.rednexsoft));
        pVarian.setBackgroundResource(R.drawable.shape);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        pVarian.setLayoutParams(params3);
        pVarian.setGravity(Gravity.CENTER);
        pVarian.setPadding(5, 5, 5, 0);
        pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pVarian);

        // The header row is the only child left after removeAllViews, so it is always the first
        // row.
        tl.addView(tr, new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes ar_documentnumber. That list holds the full list before any search and
        // only the matches afterwards, in displayed order.
        super.onListItemClick(l, v, position, id);
        selectpromotionbydoc(ar_documentnumber.get(position));
        selectpromotionitem();
        addHeaders();
        addData();
    }

    /**
     * Fills the detail form from the promotion with the given document number for the current
     * salesman, device and division, then loads its items. Any exception, such as equals called on
     * a null column, is printed, and the fields not yet reached keep their earlier text.
     */
    public void selectpromotionbydoc(String documentNumber) {
        try {
            mydb = this.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // If several rows match, the loop writes each one in turn. The last row's values
            // remain on screen and in the key fields.
            Cursor allrows = mydb.rawQuery("SELECT * FROM promotion WHERE documentNumber=? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY documentNumber ASC  ",
                    new String[]{String.valueOf(documentNumber), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            // promotion header
            Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
            Integer idx_validFrom = allrows.getColumnIndex("validFrom");
            Integer idx_validThru = allrows.getColumnIndex("validThru");
            Integer idx_divisionID = allrows.getColumnIndex("divisionID");
            Integer idx_vendorName = allrows.getColumnIndex("vendorName");
            Integer idx_remarkLine1 = allrows.getColumnIndex("remarkLine1");
            Integer idx_remarkLine2 = allrows.getColumnIndex("remarkLine2");
            Integer idx_remarkLine3 = allrows.getColumnIndex("remarkLine3");
            Integer idx_frequency = allrows.getColumnIndex("frequency");
            Integer idx_validAreaListName = allrows.getColumnIndex("validAreaListName");
            Integer idx_validCustomerSubTypeListName = allrows.getColumnIndex("validCustomerSubTypeListName");

            //promotion detail level

            Integer idx_method = allrows.getColumnIndex("dcMethod");
            Integer idx_repeat = allrows.getColumnIndex("dcIsRepeat");

            // Five discount levels. Each has a threshold, dcLevelN, and five line discounts,
            // dcLineDiscountN1 to dcLineDiscountN5.
            Integer idx_dispur1 = allrows.getColumnIndex("dcLevel1");
            Integer idx_disld11 = allrows.getColumnIndex("dcLineDiscount11");
            Integer idx_disld12 = allrows.getColumnIndex("dcLineDiscount12");
            Integer idx_disld13 = allrows.getColumnIndex("dcLineDiscount13");
            Integer idx_disld14 = allrows.getColumnIndex("dcLineDiscount14");
            Integer idx_disld15 = allrows.getColumnIndex("dcLineDiscount15");
            Integer idx_dispur2 = allrows.getColumnIndex("dcLevel2");
            Integer idx_disld21 =allrows.getColumnIndex("dcLineDiscount21");
            Integer idx_disld22 =allrows.getColumnIndex("dcLineDiscount22");
            Integer idx_disld23 =allrows.getColumnIndex("dcLineDiscount23");
            Integer idx_disld24 =allrows.getColumnIndex("dcLineDiscount24");
            Integer idx_disld25 =allrows.getColumnIndex("dcLineDiscount25");

            Integer idx_dispur3 =allrows.getColumnIndex("dcLevel3");
            Integer idx_disld31 =allrows.getColumnIndex("dcLineDiscount31");
            Integer idx_disld32 =allrows.getColumnIndex("dcLineDiscount32");
            Integer idx_disld33 =allrows.getColumnIndex("dcLineDiscount33");
            Integer idx_disld34 =allrows.getColumnIndex("dcLineDiscount34");
            Integer idx_disld35 =allrows.getColumnIndex("dcLineDiscount35");
            Integer idx_dispur4 =allrows.getColumnIndex("dcLevel4");
            Integer idx_disld41 =allrows.getColumnIndex("dcLineDiscount41");
            Integer idx_disld42 =allrows.getColumnIndex("dcLineDiscount42");
            Integer idx_disld43 =allrows.getColumnIndex("dcLineDiscount43");
            Integer idx_disld44 =allrows.getColumnIndex("dcLineDiscount44");
            Integer idx_disld45 =allrows.getColumnIndex("dcLineDiscount45");
            Integer idx_dispur5 =allrows.getColumnIndex("dcLevel5");
            Integer idx_disld51 =allrows.getColumnIndex("dcLineDiscount51");
            Integer idx_disld52 =allrows.getColumnIndex("dcLineDiscount52");
            Integer idx_disld53 =allrows.getColumnIndex("dcLineDiscount53");
            Integer idx_disld54 =allrows.getColumnIndex("dcLineDiscount54");
            Integer idx_disld55 =allrows.getColumnIndex("dcLineDiscount55");

            // Free good 1 and free good 2 each have product details, a method, a repeat flag and
            // five level/quantity pairs.
            Integer idx_kodefreegood1 = allrows.getColumnIndex("fg1ProductCode");
            Integer idx_namaprodukfreegood1 = allrows.getColumnIndex("fg1ProductName");
            Integer idx_namapackingprodukfreegood1 = allrows.getColumnIndex("fg1ProductPackagingName");

            Integer idx_MethodDiscount_Form1 = allrows.getColumnIndex("fg1Method");
            Integer idx_YNDiscount1 = allrows.getColumnIndex("fg1isRepeat");
            Integer idx_txt_dispur111 = allrows.getColumnIndex("fg1Level1");
            Integer idx_txt_disld1111 = allrows.getColumnIndex("fg1Quantity1");
            Integer idx_txt_dispur211 = allrows.getColumnIndex("fg1Level2");
            Integer idx_txt_disld12111 = allrows.getColumnIndex("fg1Quantity2");
            Integer idx_txt_dispur311 = allrows.getColumnIndex("fg1Level3");
            Integer idx_txt_disld13111 = allrows.getColumnIndex("fg1Quantity3");
            Integer idx_txt_dispur422 = allrows.getColumnIndex("fg1Level4");
            Integer idx_txt_disld4122 = allrows.getColumnIndex("fg1Quantity4");
            Integer idx_txt_dispur522 = allrows.getColumnIndex("fg1Level5");
            Integer idx_txt_disld5122 = allrows.getColumnIndex("fg1Quantity5");

            Integer idx_kodefreegood2 = allrows.getColumnIndex("fg2ProductCode");
            Integer idx_namaprodukfreegood2 = allrows.getColumnIndex("fg2ProductName");
            Integer idx_namapackingprodukfreegood2 = allrows.getColumnIndex("fg2ProductPackagingName");

            Integer idx_MethodDiscount2_Form = allrows.getColumnIndex("fg2Method");
            Integer idx_YNDiscount2 = allrows.getColumnIndex("fg2isRepeat");
            Integer idx_txt_dispur22 = allrows.getColumnIndex("fg2Level1");
            Integer idx_txt_disld221 = allrows.getColumnIndex("fg2Quantity1");
            Integer idx_txt_dispur222 = allrows.getColumnIndex("fg2Level2");
            Integer idx_txt_disld222 = allrows.getColumnIndex("fg2Quantity2");
            Integer idx_txt_dispur32 = allrows.getColumnIndex("fg2Level3");
            Integer idx_txt_disld132 = allrows.getColumnIndex("fg2Quantity3");
            Integer idx_txt_dispur42 = allrows.getColumnIndex("fg2Level4");
            Integer idx_txt_disld412 = allrows.getColumnIndex("fg2Quantity4");
            Integer idx_txt_dispur52 = allrows.getColumnIndex("fg2Level5");
            Integer idx_txt_disld512 = allrows.getColumnIndex("fg2Quantity5");

            Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
            Integer idx_deviceID = allrows.getColumnIndex("deviceID");


            if(allrows.moveToFirst()){
                do {

                    DocumentNumberPromotion.setText(allrows.getString(idx_documentNumber));
                    // The valid-from and valid-thru values are shown in one field, joined by " /
                    // ".
                    ValidThruPromotion.setText(allrows.getString(idx_validFrom)+" / "+allrows.getString(idx_validThru));
                    str_division = allrows.getString(idx_divisionID);

                    // The division name comes from a second query on the still-open database. The
                    // last matching salesmandivision row wins, and with no match the field keeps
                    // its previous text.
                    Cursor crgr = mydb.rawQuery("SELECT * FROM salesmandivision where divisionID = ? ", new String[]{String.valueOf(str_division)});
                    Integer idx_division_name = crgr.getColumnIndex("divisionName");

                    if (crgr.moveToFirst()) {
                        do {

                            DivisionPromotion.setText(crgr.getString(idx_division_name));
                        }while (crgr.moveToNext());
                    }
                    crgr.close();

                    VendorPromotion.setText(allrows.getString(idx_vendorName));
                    DescriptionPromotion.setText(allrows.getString(idx_remarkLine1));
                    DescriptionPromotion2.setText(allrows.getString(idx_remarkLine2));
                    DescriptionPromotion3.setText(allrows.getString(idx_remarkLine3));
                    // Frequency code A shows Always and O shows Ontime. Any other non-null code
                    // shows Monthly.
                    if (allrows.getString(idx_frequency).equals("A")) {
                        FrequencyPromotion.setText("Always");
                    } else if (allrows.getString(idx_frequency).equals("O"))
                    FrequencyPromotion.setText("Ontime");
                    else
                        FrequencyPromotion.setText("Monthly");

                    // Each replaceAll pass halves runs of separators, so four passes bring any run
                    // of up to 16 down to one. For example, X|||Y becomes X||Y, then X|Y, and the
                    // last step puts X and Y on separate lines. A leading or trailing separator
                    // becomes a blank line at that end.
                    String valfor = allrows.getString(idx_validAreaListName);
                    // Five separators with nothing between them mean all areas, shown as ALL.
                    if (allrows.getString(idx_validAreaListName).equals("|||||")){
                       valfor = "ALL";

                    }else {
                        // collapse repeated separators, then put each area on its own line
                        valfor = valfor.replaceAll("\\|\\|", "\\|").replaceAll("\\|\\|", "\\|")
                                .replaceAll("\\|\\|", "\\|").replaceAll("\\|\\|", "\\|")
                                .replaceAll("\\|","\n");
                    }
                    AreaCoverPromotion.setText(""+valfor);
                    // Channel coverage is shown as stored, without the separator handling used for
                    // areas.
                    ChannelCoverPromotion.setText(allrows.getString(idx_validCustomerSubTypeListName));

                    // Method code P shows Pcs. V shows Value and passes the thresholds through
                    // dotThree.convert. Anything else shows Cases. Only the thresholds depend on
                    // the method; the line discounts below are always shown raw.
                    if (allrows.getString(idx_method).equals("P")){
                        Method.setText("Pcs");
                        Dispur1.setText(allrows.getString(idx_dispur1));
                        Dispur2.setText(allrows.getString(idx_dispur2));
                        Dispur3.setText(allrows.getString(idx_dispur3));
                        Dispur4.setText(allrows.getString(idx_dispur4));
                        Dispur5.setText(allrows.getString(idx_dispur5));
                    } else if (allrows.getString(idx_method).equals("V")){
                       Method.setText("Value");
                        Dispur1.setText(dotThree.convert(allrows.getString(idx_dispur1)));
                        Dispur2.setText(dotThree.convert(allrows.getString(idx_dispur2)));
                        Dispur3.setText(dotThree.convert(allrows.getString(idx_dispur3)));
                        Dispur4.setText(dotThree.convert(allrows.getString(idx_dispur4)));
                        Dispur5.setText(dotThree.convert(allrows.getString(idx_dispur5)));
                    }else {
                        Method.setText("Cases");
                        Dispur1.setText(allrows.getString(idx_dispur1));
                        Dispur2.setText(allrows.getString(idx_dispur2));
                        Dispur3.setText(allrows.getString(idx_dispur3));
                        Dispur4.setText(allrows.getString(idx_dispur4));
                        Dispur5.setText(allrows.getString(idx_dispur5));
                    }

                    // Only Y counts as repeating. Any other value shows No.
                    if (allrows.getString(idx_repeat).equals("Y")){
                        Repeat.setText("Yes");
                    }else {
                        Repeat.setText("No");
                    }

                    Disld11.setText(allrows.getString(idx_disld11));
                    Disld12.setText(allrows.getString(idx_disld12));
                    Disld13.setText(allrows.getString(idx_disld13));
                    Disld14.setText(allrows.getString(idx_disld14));
                    Disld15.setText(allrows.getString(idx_disld15));

                    Disld21.setText(allrows.getString(idx_disld21));
                    Disld22.setText(allrows.getString(idx_disld22));
                    Disld23.setText(allrows.getString(idx_disld23));
                    Disld24.setText(allrows.getString(idx_disld24));
                    Disld25.setText(allrows.getString(idx_disld25));

                    Disld31.setText(allrows.getString(idx_disld31));
                    Disld32.setText(allrows.getString(idx_disld32));
                    Disld33.setText(allrows.getString(idx_disld33));
                    Disld34.setText(allrows.getString(idx_disld34));
                    Disld35.setText(allrows.getString(idx_disld35));

                    Disld41.setText(allrows.getString(idx_disld41));
                    Disld42.setText(allrows.getString(idx_disld42));
                    Disld43.setText(allrows.getString(idx_disld43));
                    Disld44.setText(allrows.getString(idx_disld44));
                    Disld45.setText(allrows.getString(idx_disld45));

                    Disld51.setText(allrows.getString(idx_disld51));
                    Disld52.setText(allrows.getString(idx_disld52));
                    Disld53.setText(allrows.getString(idx_disld53));
                    Disld54.setText(allrows.getString(idx_disld54));
                    Disld55.setText(allrows.getString(idx_disld55));

                    // Product code, name and packaging name of free good 1 are shown as stored.
                    Kodefreegood1.setText(allrows.getString(idx_kodefreegood1));
                    Namaprodukfreegood1.setText(allrows.getString(idx_namaprodukfreegood1));
                    Namapackingprodukfreegood1.setText(allrows.getString(idx_namapackingprodukfreegood1));

                    // Same P / V / other rule as the discount method, applied to the free good 1
                    // levels.
                    if (allrows.getString(idx_MethodDiscount_Form1).equals("P")){
                        MethodDiscount_Form1.setText("Pcs");
                        Txt_dispur111.setText(allrows.getString(idx_txt_dispur111));
                        Txt_dispur211.setText(allrows.getString(idx_txt_dispur211));
                        Txt_dispur311.setText(allrows.getString(idx_txt_dispur311));
                        Txt_dispur422.setText(allrows.getString(idx_txt_dispur422));
                        Txt_dispur522.setText(allrows.getString(idx_txt_dispur522));
                    } else if (allrows.getString(idx_MethodDiscount_Form1).equals("V")){
                        MethodDiscount_Form1.setText("Value");
                        Txt_dispur111.setText(dotThree.convert(allrows.getString(idx_txt_dispur111)));
                        Txt_dispur211.setText(dotThree.convert(allrows.getString(idx_txt_dispur211)));
                        Txt_dispur311.setText(dotThree.convert(allrows.getString(idx_txt_dispur311)));
                        Txt_dispur422.setText(dotThree.convert(allrows.getString(idx_txt_dispur422)));
                        Txt_dispur522.setText(dotThree.convert(allrows.getString(idx_txt_dispur522)));
                    }else {
                        MethodDiscount_Form1.setText("Cases");
                        Txt_dispur111.setText(allrows.getString(idx_txt_dispur111));
                        Txt_dispur211.setText(allrows.getString(idx_txt_dispur211));
                        Txt_dispur311.setText(allrows.getString(idx_txt_dispur311));
                        Txt_dispur422.setText(allrows.getString(idx_txt_dispur422));
                        Txt_dispur522.setText(allrows.getString(idx_txt_dispur522));
                    }

                    // The whole discount section is hidden when the raw dcLevel1 text is exactly
                    // 0. The formatted value is not what is checked.
                    if (allrows.getString(idx_dispur1).equals("0")){
                        linear_discount_promotion.setVisibility(LinearLayout.GONE);
                    }

                    // The free good 1 section is hidden on the raw fg1Level1 text, in the same
                    // way.
                    if (allrows.getString(idx_txt_dispur111).equals("0")){
                        linear_freegood1_promotion.setVisibility(LinearLayout.GONE);
                    }

                    // The free good 2 section is decided on fg2Level1, read here before that
                    // good's fields are filled below. The order has no effect because the check
                    // reads the cursor, not the views.
                    if (allrows.getString(idx_txt_dispur22).equals("0")){
                        linear_freegood2_promotion.setVisibility(LinearLayout.GONE);
                    }

                    if (allrows.getString(idx_YNDiscount1).equals("Y")){
                        YNDiscount1.setText("Yes");
                    }else {
                        YNDiscount1.setText("No");
                    }

                    // Free good 1 quantities are shown raw, whatever its method.
                    Txt_disld1111.setText(allrows.getString(idx_txt_disld1111));
                    Txt_disld2111.setText(allrows.getString(idx_txt_disld12111));
                    Txt_disld3111.setText(allrows.getString(idx_txt_disld13111));
                    Txt_disld4122.setText(allrows.getString(idx_txt_disld4122));
                    Txt_disld5122.setText(allrows.getString(idx_txt_disld5122));

                    Kodefreegood2.setText(allrows.getString(idx_kodefreegood2));
                    Namaprodukfreegood2.setText(allrows.getString(idx_namaprodukfreegood2));
                    Namapackingprodukfreegood2.setText(allrows.getString(idx_namapackingprodukfreegood2));

                    // Free good 2 follows the same method rule as free good 1.
                    if (allrows.getString(idx_MethodDiscount2_Form).equals("P")){
                        MethodDiscount2_Form.setText("Pcs");
                        Txt_dispur22.setText(allrows.getString(idx_txt_dispur22));
                        Txt_dispur222.setText(allrows.getString(idx_txt_dispur222));
                        Txt_dispur32.setText(allrows.getString(idx_txt_dispur32));
                        txt_dispur42.setText(allrows.getString(idx_txt_dispur42));
                        txt_dispur52.setText(allrows.getString(idx_txt_dispur52));
                    } else if (allrows.getString(idx_MethodDiscount2_Form).equals("V")){
                        MethodDiscount2_Form.setText("Value");
                        Txt_dispur22.setText(dotThree.convert(allrows.getString(idx_txt_dispur22)));
                        Txt_dispur222.setText(dotThree.convert(allrows.getString(idx_txt_dispur222)));
                        Txt_dispur32.setText(dotThree.convert(allrows.getString(idx_txt_dispur32)));
                        txt_dispur42.setText(dotThree.convert(allrows.getString(idx_txt_dispur42)));
                        txt_dispur52.setText(dotThree.convert(allrows.getString(idx_txt_dispur52)));
                    }else {
                        MethodDiscount2_Form.setText("Cases");
                        Txt_dispur22.setText(allrows.getString(idx_txt_dispur22));
                        Txt_dispur222.setText(allrows.getString(idx_txt_dispur222));
                        Txt_dispur32.setText(allrows.getString(idx_txt_dispur32));
                        txt_dispur42.setText(allrows.getString(idx_txt_dispur42));
                        txt_dispur52.setText(allrows.getString(idx_txt_dispur52));
                    }

                    if (allrows.getString(idx_YNDiscount2).equals("Y")){
                        YNDiscount2.setText("Yes");
                    }else {
                        YNDiscount2.setText("No");
                    }

                    // Free good 2 quantities are likewise shown raw.
                    Txt_disld221.setText(allrows.getString(idx_txt_disld221));
                    Txt_disld222.setText(allrows.getString(idx_txt_disld222));
                    Txt_disld132.setText(allrows.getString(idx_txt_disld132));
                    txt_disld412.setText(allrows.getString(idx_txt_disld412));
                    txt_disld512.setText(allrows.getString(idx_txt_disld512));

                    // Keys from the row just shown, so selectpromotionitem can find its items.
                    // With no matching row they keep the values from the previous call.
                    str_SalesmanID = allrows.getString(idx_salesmanID);
                    str_DeviceID = allrows.getString(idx_deviceID);
                    str_DivisionID = allrows.getString(idx_divisionID);
                    str_DocumentNumber = allrows.getString(idx_documentNumber);

                } while (allrows.moveToNext());

            }
            // Closed before selectpromotionitem, which opens the database again into the same mydb
            // field.
            allrows.close();
            mydb.close();

            // Loads the items here as well, so the item lists and purchase fields match this
            // promotion even when this method is called on its own.
            selectpromotionitem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the promotionitem rows for the promotion last read by selectpromotionbydoc into the
     * parallel lists used by addData, and fills the purchase-requirement fields. It depends on
     * str_SalesmanID, str_DeviceID, str_DivisionID and str_DocumentNumber already being set.
     * String.valueOf turns a null key into the text null.
     */
    public void selectpromotionitem() {
        try {
            mydb       = this.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            System.out.println("str_SalesmanID "+str_SalesmanID);
            System.out.println("str_DeviceID "+str_DeviceID);
            System.out.println("str_DivisionID "+str_DivisionID);
            System.out.println("str_DocumentNumber "+str_DocumentNumber);

            Cursor allrowscust = mydb.rawQuery("SELECT * FROM promotionitem WHERE salesmanID=? AND deviceID = ? AND divisionID = ? AND documentNumber = ? ",
                    new String[]{String.valueOf(str_SalesmanID), String.valueOf(str_DeviceID), String.valueOf(str_DivisionID), String.valueOf(str_DocumentNumber)});

            // customer buytable
            Integer idx_pgLevel1Name = allrowscust.getColumnIndex("pgLevel1Name");
            Integer idx_pgLevel2Name = allrowscust.getColumnIndex("pgLevel2Name");
            Integer idx_pgLevel3Name = allrowscust.getColumnIndex("pgLevel3Name");
            Integer idx_brandID = allrowscust.getColumnIndex("brandID");
            Integer idx_code2customerbuy = allrowscust.getColumnIndex("productCode");
            Integer idx_Productname2customerbuy = allrowscust.getColumnIndex("productName");
            Integer idx_Varian2_customerbuy = allrowscust.getColumnIndex("productVarianName");
            Integer idx_docNum_item = allrowscust.getColumnIndex("documentNumber");

            Integer idx_purchasingcase_customerbuy = allrowscust.getColumnIndex("minCases");
            Integer idx_purchasingpcs_customerbuy = allrowscust.getColumnIndex("minPcs");
            Integer idx_purchasingvalue_customerbuy = allrowscust.getColumnIndex("minGrossValue");

            // Cleared before reading so a new selection does not append to the previous
            // promotion's items. With no rows, the table gets its header only.
            ar_documentnumber_item.clear();
            ar_ProductCode_item.clear();
            ar_ProductName_item.clear();
            ar_ProductVarian_item.clear();

            if(allrowscust.moveToFirst()){
                do{

                    ar_documentnumber_item.add(allrowscust.getString(idx_docNum_item));
                    ar_ProductCode_item.add(allrowscust.getString(idx_code2customerbuy));
                    ar_ProductName_item.add(allrowscust.getString(idx_Productname2customerbuy));
                    ar_ProductVarian_item.add(allrowscust.getString(idx_Varian2_customerbuy));


                    // These fields are overwritten for every item. They end up showing the last
                    // item's product group names, brand and minimums.
                    Customerbuystatus1.setText(allrowscust.getString(idx_pgLevel1Name));
                    Customerbuy_status2.setText(allrowscust.getString(idx_pgLevel2Name));
                    Customerbuy_status3.setText(allrowscust.getString(idx_pgLevel3Name));
                    Productbrand.setText(allrowscust.getString(idx_brandID));
                    Purchasingcase_customerbuy.setText(allrowscust.getString(idx_purchasingcase_customerbuy));
                    Purchasingpcs_customerbuy.setText(allrowscust.getString(idx_purchasingpcs_customerbuy));
                    // The minimum gross value goes through dotThree.convert, while minimum cases
                    // and pieces are shown raw.
                    Purchasingvalue_customerbuy.setText(dotThree.convert(allrowscust.getString(idx_purchasingvalue_customerbuy)));

                }while (allrowscust.moveToNext());
            }

            allrowscust.close();
            mydb.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the document number and remarks of every promotion for the current salesman, device
     * and division, sorted by document number, into the four parallel lists that onCreate turns
     * into the list view.
     */
    public void selectpromotion() {
        try {
            mydb       = this.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM promotion where salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY documentNumber ASC ",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

            // idx_productCode holds the index of the documentNumber column.
            Integer idx_productCode = allrows.getColumnIndex("documentNumber");
            Integer idx_remarkLine1 = allrows.getColumnIndex("remarkLine1");
            Integer idx_remarkLine2 = allrows.getColumnIndex("remarkLine2");
            Integer idx_remarkLine3 = allrows.getColumnIndex("remarkLine3");

            // Cleared first so the lists hold exactly the rows of this query.
            ar_documentnumber.clear();
            ar_remakline1.clear();
            ar_remakline2.clear();
            ar_remakline3.clear();

            // moveToFirst returns false for an empty result, which leaves the lists, and so the
            // list view, empty.
            if(allrows.moveToFirst()){
                do {

                    ar_documentnumber.add(allrows.getString(idx_productCode));
                    ar_remakline1.add(allrows.getString(idx_remarkLine1));
                    ar_remakline2.add(allrows.getString(idx_remarkLine2));
                    ar_remakline3.add(allrows.getString(idx_remarkLine3));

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
     * Copies the session row of tbl_temp into the temp_ lists. onCreate takes index 0 of each.
     */
    public void selecttemp(){
        try{
            mydb       = this.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Only rows with _id_temp '1' are read, and onCreate ignores all but the first.
            Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ",null);
            Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
            Integer index_salesmanName = allrows.getColumnIndex("salesmanName");
            Integer index_salesmanDivision = allrows.getColumnIndex("salesmanDivision");
            Integer index_salesmanType = allrows.getColumnIndex("salesmanType");

            Integer index_customerID = allrows.getColumnIndex("customerID");
            Integer index_customerName = allrows.getColumnIndex("customerName");

            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");

            // Cleared so the lists hold only this query's rows.
            temp_salesmanID.clear();
            temp_salesmanName.clear();
            temp_salesmanDivision.clear();
            temp_salesmanType.clear();

            temp_customerID.clear();
            temp_customerName.clear();

            temp_productID.clear();
            temp_productName.clear();

            if(allrows.moveToFirst()){
                do{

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

        } catch (Exception e) {
            // On failure a toast is shown, and the lists stay as far as they were filled, possibly
            // empty.
            Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();

        }
    }

    //save our header or result
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        outState = result.saveInstanceState(outState);
        // Re-applied after saving so the Promotion entry stays highlighted. false keeps the click
        // listener from running.
        result.setSelection(5, false);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the back button, including closing an open drawer
        // first.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }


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
