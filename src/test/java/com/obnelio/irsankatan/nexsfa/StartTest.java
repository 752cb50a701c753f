/*
 * Covers the app's first screens in the order a salesman meets them: the launcher that builds the
 * database, the licence gate in Nexile, login, the division home with its drawer, the list-menu
 * home, and the admin parameter screen. Each test starts from Datafeed.activate, and most add
 * Datafeed.seed. Results are read back through row, which opens its own database handle for each
 * query, and next, which takes the next intent an activity started. tap and find locate drawer
 * entries by their visible text, because those entries sit outside the drawer's list.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/** Jobs 1-4 and 29: the launcher, the licence check, login, division, the homes and the admin screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherCreatesTheSchemaAndStartsNexile() {
        // activate returns the intent the launcher started, and its target must be Nexile. The
        // queries below show that the same call created the schema, parameter row 1 and the device
        // row.
        assertEquals(Nexile.class.getName(), Datafeed.activate().getComponent().getClassName());
        assertEquals("10.10.8.113:8080", row("SELECT ipserver FROM parameter WHERE _id_parameter = '1'"));
        assertEquals(Datafeed.IMEI, row("SELECT device_number FROM tbl_device"));
        // Counts only the app's own tables; SQLite's internal tables and the android_metadata
        // table that Android adds are left out.
        assertEquals("42", row("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name <> 'android_metadata'"));
        // refreshData is called first so the ParameterUtil getters below reflect the parameter row
        // the launcher just wrote.
        ParameterUtil.refreshData(RuntimeEnvironment.getApplication());
        assertEquals("N", ParameterUtil.getSyncNexcloud());
        assertEquals("60000", ParameterUtil.getInterval());
    }

    @Test
    public void licenceRoutesByDueDate() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // route takes a due date in yyyyMMdd and the current day. A due date on or before today
        // gives null, one to 13 days ahead gives Warning, and 14 days ahead already goes to
        // Menu_Login.
        assertNull(Nexile.route("20261218", day.parse("20261218")));
        assertNull(Nexile.route("20261130", day.parse("20261218")));
        assertEquals(Warning.class, Nexile.route("20261219", day.parse("20261218")));
        assertEquals(Warning.class, Nexile.route("20261231", day.parse("20261218")));
        assertEquals(Menu_Login.class, Nexile.route("20270101", day.parse("20261218")));
        Datafeed.activate();
        Datafeed.pointServerAt("127.0.0.1:8765");
        // The real activity is started next, and the test expects it to stop on the expired
        // message without starting anything. It still loads the server address set by
        // pointServerAt, and the device ID, into its static fields.
        Nexile nexile = Robolectric.buildActivity(Nexile.class).setup().get();
        assertEquals("Masa aktif Anda sudah habis !", ((TextView) nexile.findViewById(R.id.txt_nexile)).getText().toString());
        assertNull(next(nexile));
        assertEquals("127.0.0.1:8765", Nexile.ipserver);
        assertEquals(Datafeed.IMEI, Nexile.str_deviceID);
        Warning warning = Robolectric.buildActivity(Warning.class).setup().get();
        // Continue on Warning leads on to the login screen.
        warning.findViewById(R.id.btn_continue).performClick();
        assertEquals(Menu_Login.class.getName(), next(warning).getComponent().getClassName());
    }

    @Test
    public void loginWritesTheSessionAndReachesChooseDivision() {
        Datafeed.activate();
        Datafeed.seed();
        Menu_Login login = Robolectric.buildActivity(Menu_Login.class).setup().get();
        // Login is tapped without typing anything; with the seeded data that is enough to reach
        // ChooseDivision.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(ChooseDivision.class.getName(), next(login).getComponent().getClassName());
        // Session row 1 of tbl_temp is checked as one joined string, and its customerID is still
        // empty right after login.
        assertEquals("S001|Budi Santoso|D01|TO|", row("SELECT salesmanID || '|' || salesmanName || '|' || salesmanDivision || '|'"
                + " || salesmanType || '|' || customerID FROM tbl_temp WHERE _id_temp = '1'"));
    }

    @Test
    public void loginWithoutSalesmanDataSaysTheDownloadIsIncomplete() {
        Datafeed.activate();
        Menu_Login login = Robolectric.buildActivity(Menu_Login.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // Without Datafeed.seed there is no salesman, so login stops on this toast, starts nothing
        // and leaves tbl_temp empty.
        assertEquals("Download data Anda belum lengkap, data salesman kosong", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        assertEquals("0", row("SELECT COUNT(*) FROM tbl_temp"));
    }

    @Test
    public void divisionLeadsHomeAndTheDrawerOpensEveryScreen() {
        Datafeed.activate();
        Datafeed.seed();
        // Datafeed.login walks through login and division and returns the home; the division
        // chosen is kept in the session row.
        Main2Activity home = Datafeed.login();
        assertEquals("D01", row("SELECT salesmanDivision FROM tbl_temp WHERE _id_temp = '1'"));
        assertEquals("EOD = -", ((TextView) home.findViewById(R.id.txt_endofday)).getText().toString());
        String[][] items = {{"Customer", "Customer"}, {"Transaction TO", "TransactionCheckInOut"}, {"Product", "Product"},
                {"Salesman", "SalesmanActivity"}, {"Receivables", "AccountReceivable"}, {"Promotion", "Promotion"},
                {"Questionnaire", "FirstActivity"}, {"Consumer Promo", "consumerpromo"}, {"E-Catalog", "Ecatalogcarousel"},
                {"Home", "Main2Activity"}};
        // Each drawer item must start the named class. The item text is the assertion message, so
        // a failure names the entry.
        for (String[] item : items) {
            Drawers.click(home, item[0]);
            assertEquals(item[0], "com.obnelio.irsankatan.nexsfa." + item[1], next(home).getComponent().getClassName());
        }
        // The session still carries the seeded type TO after the TO entry was tapped in the loop.
        assertEquals("TO", row("SELECT salesmanType FROM tbl_temp WHERE _id_temp = '1'"));
        // These two entries sit below the drawer list and are reached by tap rather than
        // Drawers.click. Contact Information shows a dialog, and System Parameter opens
        // Admin_Login and finishes the home.
        tap(home, "Contact Information");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(home, "System Parameter");
        assertEquals(Admin_Login.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void canvasDrawerMarksTheSessionCanvas() {
        Datafeed.activate();
        Datafeed.seed();
        SQLiteDatabase db = Datafeed.open();
        // The salesman type is changed in the database before login, so the session copies CV and
        // the drawer offers Transaction Canvas.
        db.execSQL("UPDATE salesman SET salesmanType = 'CV'");
        db.close();
        Main2Activity home = Datafeed.login();
        Drawers.click(home, "Transaction Canvas");
        assertEquals(TransactionCheckInOut.class.getName(), next(home).getComponent().getClassName());
        assertEquals("CV", row("SELECT salesmanType FROM tbl_temp WHERE _id_temp = '1'"));
        // Exit finishes the home.
        Drawers.click(home, "Exit");
        assertTrue(home.isFinishing());
    }

    @Test
    public void listMenuHomeShowsTheLicenceAndOpensItsScreens() {
        Datafeed.activate();
        Datafeed.seed();
        Datafeed.login();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        String due = Nexile.ACTIVATION_DUEDATE;
        assertTrue(((TextView) menu.findViewById(R.id.expireddate)).getText().toString()
                .endsWith(due.substring(6) + "-" + due.substring(4, 6) + "-" + due.substring(0, 4)));
        ListView list = menu.getListView();
        // The menu list has 8 entries, and the one at position 2 opens Product.
        assertEquals(8, list.getCount());
        shadowOf(list).performItemClick(2);
        assertEquals(Product.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void adminScreenSavesParameterRowOneBehindTheAdminLogin() {
        Datafeed.activate();
        Admin_Login login = Robolectric.buildActivity(Admin_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.username_admin_login)).setText(Nexile.ADMIN_USERNAME);
        ((EditText) login.findViewById(R.id.password_admin_login)).setText("wrong");
        // The right username with a wrong password gives the error toast and starts nothing.
        login.findViewById(R.id.btn_enter_admin_login).performClick();
        assertEquals("Maaf Username dan Password Anda salah", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        ((EditText) login.findViewById(R.id.password_admin_login)).setText(Nexile.ADMIN_PASSWORD);
        login.findViewById(R.id.btn_enter_admin_login).performClick();
        // With the right password, the intent Admin_Login starts is handed on to build
        // AdminManager, so the admin screen gets whatever that intent carries.
        AdminManager admin = Robolectric.buildActivity(AdminManager.class, next(login)).setup().get();
        // The parameter fields are found by tag, and each tag is a parameter column; ipserver
        // first shows the value the launcher wrote.
        View fields = admin.findViewById(R.id.layout_parameter);
        assertEquals("10.10.8.113:8080", ((EditText) fields.findViewWithTag("ipserver")).getText().toString());
        ((EditText) fields.findViewWithTag("ipserver")).setText("127.0.0.1:8765");
        ((EditText) fields.findViewWithTag("iplocal")).setText("127.0.0.1:8766");
        ((EditText) fields.findViewWithTag("syncnexcloud")).setText("Y");
        // After SAVE the getters return the edited values, the company ID that was not edited
        // keeps its earlier value, and parameter row 1 in the database holds the new server
        // address.
        admin.findViewById(R.id.btn_save).performClick();
        assertEquals("127.0.0.1:8765", ParameterUtil.getIpServer());
        assertEquals("127.0.0.1:8766", ParameterUtil.getIplocal());
        assertEquals("Y", ParameterUtil.getSyncNexcloud());
        assertEquals("NS6011080000875", ParameterUtil.getCompanyId());
        assertEquals("127.0.0.1:8765", row("SELECT ipserver FROM parameter WHERE _id_parameter = '1'"));
    }

    private static Intent next(Activity from) {
        // Takes the next started intent off Robolectric's list, so a second call sees the one
        // after it; gives null when nothing was started.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String row(String sql) {
        // Opens a new handle on every call and closes both cursor and handle before returning.
        // Gives the first column of the first row as text, or null when the query returns no rows.
        SQLiteDatabase db = Datafeed.open();
        Cursor c = db.rawQuery(sql, null);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return value;
    }

    /** Taps a sticky drawer item (below the list) by its name. */
    private static void tap(Activity screen, String name) {
        // Searches the whole window, since these items are outside the drawer list; the name must
        // be on screen.
        View label = find(screen.getWindow().getDecorView(), name);
        while (!label.isClickable()) label = (View) label.getParent();
        label.performClick();
        // Runs what the click posted to the main looper, so the dialog or the started activity is
        // there for the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String name) {
        // A depth-first search in which a TextView whose whole text equals name wins. Otherwise
        // the children are tried in order and the first match is returned, or null when the
        // subtree has none.
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) return view;
        // The instanceof test sits in the loop condition, so a plain View ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }
}
