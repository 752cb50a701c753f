/*
 * Shows the home screen: a side drawer whose items open the app's other screens, and a label with
 * the latest end-of-day status read from the local SQLite database. onCreate reads the salesman
 * type from ParameterUtil. If the type is missing, it shows a message and closes. Otherwise it
 * builds one of two drawers: type "TO" gets one transaction entry, and any other type also gets a
 * "Transaction Canvas" entry. Each transaction entry stores a salesman-type marker in tbl_temp.
 * onResume re-reads the endofday table every time the screen comes to the front, and the back and
 * save-state handlers depend on the drawer built in onCreate.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ExceptionHandler;
import com.obnelio.irsankatan.nexsfa.util.HomeKeyLocker;
import com.obnelio.irsankatan.nexsfa.util.ModeCoding;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Main2Activity extends AppCompatActivity {

    /**
     * Header logo; its drawable depends on whether Nexile.PRINCIPAL is "PVM".
     */
    private ImageView imPrincipal;
    HomeKeyLocker mHomeKeyLocker;
    /**
     * Shared database handle, reassigned on every use: each block opens it with
     * openOrCreateDatabase and closes it before leaving, so no connection stays open between
     * calls.
     */
    private SQLiteDatabase mydb;
    /**
     * Label that shows "EOD = DONE" with its date and time, or "EOD = -"; it is filled in onCreate
     * and again in every onResume.
     */
    TextView txt_endofday;
    /**
     * The built drawer; it stays null when onCreate finishes early or throws before building it,
     * which is why onBackPressed checks it for null.
     */
    private Drawer result = null;
    private String DBNAME = "db_nexsfa";

    /**
     * Last values read from endofday; they live as fields, so when a later query returns no rows
     * the label keeps showing the previous result instead of falling back to empty.
     */
    String eodStatus = "", eodDate = "", eodTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and before any view is inflated, so the
        // inflated views use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // Makes the window fullscreen, hiding the status bar while this screen is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestFeature must come before setContentView; Android throws if a window feature is
        // requested after content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main2);

        new ModeCoding();
        // When ModeCoding.mode_coding is false, every uncaught exception on any thread goes to
        // ExceptionHandler for this activity instead of the platform default; when true, crashes
        // behave normally.
        if (!ModeCoding.mode_coding) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Main2Activity.this));
        }

        // Everything from here to the end of onCreate runs inside one try; any exception is turned
        // into a stack-trace string and passed to Helper.writeLog, so the screen stays open and
        // may be only partly set up.
        try{

        new Nexile();
        // For "PVM" the main background image is swapped; for every other value the layout's own
        // image stays.
        if (Nexile.PRINCIPAL.equals("PVM")) {
            ImageView imPVM = (ImageView) findViewById(R.id.imageUtama);
            imPVM.setImageResource(R.drawable.bg_pvm);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Home");
        txt_endofday = (TextView) findViewById(R.id.txt_endofday);

        // Reloads the parameters that every later ParameterUtil getter in this activity reads
        // (salesman type, order-by-sequence flag, division, id, device id), so it must run before
        // them.
        ParameterUtil.refreshData(getApplicationContext());

        // Without a salesman type there is nothing to build the menu for. finish() inside onCreate
        // makes Android skip onStart and onResume, so the end-of-day query never runs for this
        // instance.
        if (ParameterUtil.getSalesmanType() == null) {
            Helper.pesan(Main2Activity.this, "Download data Anda belum lengkap, data salesman kosong");
            finish();
        } else {

            // Type "TO" gets a menu without the Canvas transaction; every other non-null type uses
            // the second builder, which adds item 11. The identifiers, not the list positions,
            // decide what each click does.
            if (ParameterUtil.getSalesmanType().equals("TO")) {
                // Create the Drawer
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
                                new PrimaryDrawerItem().withName("E-Catalog").withIcon(FontAwesome.Icon.faw_file_image_o).withIdentifier(8),
                                new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off).withIdentifier(98)
                        )
                        .addStickyDrawerItems(
                                new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
                                new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false)
                        )
                        .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                            // Returning false lets the drawer close after the click; the default
                            // branch returns true for unknown identifiers, which keeps the drawer
                            // open.
                            @Override
                            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                                // Handle click
                                switch ((int) drawerItem.getIdentifier()) {
                                    // Starts a fresh instance of this same activity on top of the
                                    // current one, since the intent carries no flags to reuse the
                                    // existing instance.
                                    case 99:
                                        Intent home = new Intent(getApplicationContext(), Main2Activity.class);
                                        startActivity(home);
                                        break;
                                    case 0:
                                        Intent intent = new Intent(getApplicationContext(), Customer.class);
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        // ParameterUtil.getOrderBySequence() must be non-null
                                        // here, because a null value would throw on equals; "Y"
                                        // opens the sequence-based check-in screen and any other
                                        // value opens the plain one.
                                        if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                            Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                            startActivity(transaction);
                                        } else {
                                            Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                            startActivity(transaction);
                                        }
                                        // Writes the marker 'TO' into row _id_temp '1' of tbl_temp
                                        // in the same click handler that launches the transaction
                                        // screen. Only an existing row is changed: if the row is
                                        // missing, nothing is written.
                                        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                        mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                        mydb.close();

                                        break;
                                    case 2:
                                        Intent product = new Intent(getApplicationContext(), Product.class);
                                        startActivity(product);
                                        break;
                                    case 3:
                                        Intent salesman = new Intent(getApplicationContext(), SalesmanActivity.class);
                                        startActivity(salesman);
                                        break;
                                    case 4:
                                        Intent accReceivable = new Intent(getApplicationContext(), AccountReceivable.class);
                                        startActivity(accReceivable);
                                        break;
                                    case 5:
                                        Intent promotion = new Intent(getApplicationContext(), Promotion.class);
                                        startActivity(promotion);
                                        break;
                                    case 6:
                                        Intent questionnaire = new Intent(getApplicationContext(), FirstActivity.class);
                                        startActivity(questionnaire);
                                        break;
                                    case 7:
                                        Intent consumerpromo = new Intent(getApplicationContext(), consumerpromo.class);
                                        startActivity(consumerpromo);
                                        break;
                                    case 8:
                                        Intent ecatalog = new Intent(getApplicationContext(), Ecatalogcarousel.class);
                                        startActivity(ecatalog);
                                        break;
                                    // finishAffinity closes this activity and every activity below
                                    // it in the same task.
                                    case 98:
                                        finishAffinity();
                                        break;
                                    // In this menu, opening System Parameter also finishes the
                                    // home screen, so returning from Admin_Login does not come
                                    // back here; the second menu's item 100 leaves the home screen
                                    // open.
                                    case 100:
                                        Intent systemParameter = new Intent(getApplicationContext(), Admin_Login.class);
                                        startActivity(systemParameter);
                                        finish();
                                        break;
                                    // The contact dialog is built fresh on each click from its
                                    // layout. The item is marked non-selectable, so the highlight
                                    // stays on the previous entry.
                                    case 101:
                                        final Dialog dialog = new Dialog(Main2Activity.this);
                                        dialog.setContentView(R.layout.dialog_contactinformation);
                                        dialog.show();
                                        break;
                                    default:
                                        return true;
	                            }
                                return false;
                            }
                        })
                        .build();
            } else {
                // Create the Drawer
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
                                new PrimaryDrawerItem().withName("E-Catalog").withIcon(FontAwesome.Icon.faw_file_image_o).withIdentifier(8),
                                new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off).withIdentifier(98)
                        )
                        .addStickyDrawerItems(
                                new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
                                new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false)
                        )
                        .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                            // Same listener contract as the first menu: false closes the drawer,
                            // and the default true keeps it open for unhandled identifiers.
                            @Override
                            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                                // Handle click
                                switch ((int) drawerItem.getIdentifier()) {
                                    case 99:
                                        Intent home = new Intent(getApplicationContext(), Main2Activity.class);
                                        startActivity(home);
                                        break;
                                    case 0:
                                        Intent intent = new Intent(getApplicationContext(), Customer.class);
                                        startActivity(intent);
                                        break;
                                    // In this menu, item 1 also marks the transaction as 'TO',
                                    // even though the salesman's own type is not "TO".
                                    case 1:
                                        if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                            Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                            startActivity(transaction);
                                        } else {
                                            Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                            startActivity(transaction);
                                        }
                                        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                        mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                        mydb.close();
                                        break;
                                    // Opens the same check-in screens as item 1. The only
                                    // difference is the marker 'CV' written to tbl_temp, which is
                                    // all that separates a Canvas transaction from a TO one in
                                    // this activity.
                                    case 11:
                                        if (ParameterUtil.getOrderBySequence().equals("Y")) {
                                            Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                            startActivity(transaction);
                                        } else {
                                            Intent transaction = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                            startActivity(transaction);
                                        }
                                        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                        mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                        mydb.close();
                                        break;
                                    case 2:
                                        Intent product = new Intent(getApplicationContext(), Product.class);
                                        startActivity(product);
                                        break;
                                    case 3:
                                        Intent salesman = new Intent(getApplicationContext(), SalesmanActivity.class);
                                        startActivity(salesman);
                                        break;
                                    case 4:
                                        Intent accReceivable = new Intent(getApplicationContext(), AccountReceivable.class);
                                        startActivity(accReceivable);
                                        break;
                                    case 5:
                                        Intent promotion = new Intent(getApplicationContext(), Promotion.class);
                                        startActivity(promotion);
                                        break;
                                    case 6:
                                        Intent questionnaire = new Intent(getApplicationContext(), FirstActivity.class);
                                        startActivity(questionnaire);
                                        break;
                                    case 7:
                                        Intent consumerpromo = new Intent(getApplicationContext(), consumerpromo.class);
                                        startActivity(consumerpromo);
                                        break;
                                    case 8:
                                        Intent ecatalog = new Intent(getApplicationContext(), Ecatalogcarousel.class);
                                        startActivity(ecatalog);
                                        break;
                                    case 98:
                                        finishAffinity();
                                        break;
                                    // In this menu the home screen stays on the back stack under
                                    // Admin_Login.
                                    case 100:
                                        Intent systemParameter = new Intent(getApplicationContext(), Admin_Login.class);
                                        startActivity(systemParameter);
                                        break;
                                    case 101:
                                        final Dialog dialog = new Dialog(Main2Activity.this);
                                        dialog.setContentView(R.layout.dialog_contactinformation);
                                        dialog.show();
                                        break;
                                    default:
                                        return true;
                                }
                                return false;
                            }
                        })
                        .build();
            }

            //set the selection to the item with the identifier 99
            result.setSelection(99, false);

            // Reached only when a drawer was built. The logo uses the same "PVM" test as the
            // background above.
            imPrincipal = (ImageView) findViewById(R.id.imagePrincipal);
            new Nexile();
            if (Nexile.PRINCIPAL.equals("PVM")) {
                imPrincipal.setImageResource(R.drawable.pvmlogosmall);
            } else {
                imPrincipal.setImageResource(R.drawable.segitiga);
            }

            // DATABASE
            try {
                // The inner try keeps a database failure, such as a missing endofday table or
                // column, from reaching the outer handler; it is only printed, and the label keeps
                // its layout text.
                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                // The three filter values are passed as bound arguments rather than joined into
                // the SQL text. String.valueOf turns each getter's result into the string compared
                // against the column.
                Cursor allrows = mydb.rawQuery("SELECT * FROM endofday where divisionID = ? and salesmanID = ? and deviceID = ? ",
                        new String[]{String.valueOf(ParameterUtil.getSalesmanDivision()),
                                String.valueOf(ParameterUtil.getSalesmanId()),
                                String.valueOf(ParameterUtil.getDeviceId())});
                // getColumnIndex returns -1 for a missing column, and getString(-1) then throws
                // inside the loop, which lands in the catch below.
                Integer index_eodStatus = allrows.getColumnIndex("eodStatus");
                Integer index_eodDate = allrows.getColumnIndex("eodDate");
                Integer index_eodTime = allrows.getColumnIndex("eodTime");
                // Every matching row overwrites the three fields, so the last row returned wins.
                // With no rows the fields keep their earlier values, which are the empty strings
                // on first start.
                if (allrows.moveToFirst()) {
                    do {
                        eodStatus = allrows.getString(index_eodStatus);
                        eodDate = allrows.getString(index_eodDate);
                        eodTime = allrows.getString(index_eodTime);
                    } while (allrows.moveToNext());
                }

                allrows.close();
                mydb.close();

                // equals is called on eodStatus, so a NULL eodStatus column makes getString return
                // null and this line throw; the catch then leaves the label unchanged.
                if (eodStatus.equals("DONE")) {
                    // Example: status "DONE", date "01-01-20" and time "17:30" show as "EOD =
                    // DONE" and then "01-01-20 17:30" on a second line.
                    txt_endofday.setText("EOD = DONE" + "\r\n" + eodDate + " " + eodTime);
                } else {
                    txt_endofday.setText("EOD = -");
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }}catch(Exception e){
            // Turns the whole stack trace into one string so Helper.writeLog can store it together
            // with Nexile.COMPANY_NAME.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();

            Helper.writeLog(Main2Activity.this, stacktrace, Nexile.COMPANY_NAME);
        }


    }

    /**
     * Runs right after onCreate and again every time the screen returns to the front, such as
     * after an end-of-day screen closes, so the label reflects the table's current contents. On
     * first start the same query from onCreate runs twice.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try{
            // Repeats the onCreate query. It relies on the ParameterUtil data already loaded in
            // onCreate, because refreshData is not called again here.
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM endofday where divisionID = ? and salesmanID = ? and deviceID = ? ",
                    new String[]{String.valueOf(ParameterUtil.getSalesmanDivision()),
                            String.valueOf(ParameterUtil.getSalesmanId()),
                            String.valueOf(ParameterUtil.getDeviceId())});
            Integer index_eodStatus = allrows.getColumnIndex("eodStatus");
            Integer index_eodDate = allrows.getColumnIndex("eodDate");
            Integer index_eodTime = allrows.getColumnIndex("eodTime");
            // As in onCreate, the last matching row wins, and no rows leaves the fields as they
            // were on the previous read, so an emptied table keeps the old label.
            if (allrows.moveToFirst()) {
                do {
                    eodStatus = allrows.getString(index_eodStatus);
                    eodDate = allrows.getString(index_eodDate);
                    eodTime = allrows.getString(index_eodTime);
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();

            // txt_endofday is assigned in onCreate. If onCreate threw before assigning it, this
            // line throws and the catch below only prints the error.
            if (eodStatus.equals("DONE")) {
                txt_endofday.setText("EOD = DONE" + "\r\n" + eodDate + " " + eodTime);
            } else {
                txt_endofday.setText("EOD = -");
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * result is used without a null check, so this relies on onCreate having built the drawer.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        outState = result.saveInstanceState(outState);
        // Home is reselected only after the drawer state is written to the bundle, so the bundle
        // keeps whichever item was selected while the live drawer shows Home again.
        result.setSelection(99, false);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home button is handled here; every other menu item goes to the
        // default handling.
        switch (item.getItemId()) {
            // The toolbar's home button is sent through onBackPressed, so an open drawer is closed
            // first instead of the activity ending.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A back press with the drawer open only closes the drawer; a second press, or one with the
     * drawer closed or never built, performs the normal back action.
     */
    @Override
    public void onBackPressed() {
        //close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

}
