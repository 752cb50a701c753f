package com.obnelio.irsankatan.nexsfa;

import static com.obnelio.irsankatan.nexsfa.Datafeed.idle;
import static com.obnelio.irsankatan.nexsfa.Datafeed.sql;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;

import stub.backend.BackendStub;

/**
 * Test fixture of the visit jobs: salesman S001 logged in with the app pointed at a fresh backend
 * stand-in, the phone's GPS fix, the visit list opened from the drawer, and the taps a visit takes.
 */
final class Visit {

    /** C001's order and return numbers for a taking-order visit of S001 in D01. */
    static final String ORDER = "TOC001D01S001", RETUR = "RTOC001D01S001";

    static BackendStub server;

    private Visit() {
    }

    /** Activates and feeds the phone, logs in, sets the parameters (column, value, ...) and returns home. */
    static Main2Activity login(String... parameters) {
        Datafeed.activate();
        Datafeed.seed();
        server = BackendStub.start(0, Paths.get("stubs/server/data"));
        Datafeed.pointServerAt("127.0.0.1:" + server.port());
        for (int i = 0; i < parameters.length; i += 2) parameter(parameters[i], parameters[i + 1]);
        Main2Activity home = Datafeed.login();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens the start left behind (the started list is the application's)
        }
        return home;
    }

    static void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Changes one parameter through the System Parameter screen's Save. */
    static void parameter(String column, String value) {
        AdminManager admin = Robolectric.buildActivity(AdminManager.class).setup().get();
        ((EditText) admin.findViewById(R.id.layout_parameter).findViewWithTag(column)).setText(value);
        admin.findViewById(R.id.btn_save).performClick();
    }

    /** The phone's GPS gets a fix at the place. */
    static void gpsAt(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Taps the home drawer's item and returns the visit list it opens. */
    static <T extends Activity> T open(Activity home, String item, Class<T> screen) {
        Drawers.click(home, item);
        return next(home, screen);
    }

    /** Starts the screen the activity started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " started", intent);
        if (!screen.getName().equals(intent.getComponent().getClassName())) fail("started " + intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return started;
    }

    /** Taps the customer's row in a visit list. */
    static void pick(ListActivity visits, String customerID) {
        for (int i = 0; i < visits.getListAdapter().getCount(); i++) {
            if (visits.getListAdapter().getItem(i).toString().contains(customerID + " - ")) {
                shadowOf(visits.getListView()).performItemClick(i);
                idle();
                return;
            }
        }
        fail(customerID + " not in the visit list");
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog shown last. */
    static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a dialog", dialog);
        dialog.getButton(button).performClick();
        idle();
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Lets the main thread run until the stand-in server has had n requests of the action (bounded). */
    static void awaitReceived(String action, int n) {
        long end = System.currentTimeMillis() + 30000;
        while (server.received(action).size() < n) {
            if (System.currentTimeMillis() > end) fail(action + " not received");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }


    /** The first column of the first row, or null without a row. */
    static String value(String sql, String... args) {
        SQLiteDatabase db = Datafeed.open();
        Cursor c = db.rawQuery(sql, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return value;
    }
}
