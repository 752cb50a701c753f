package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support for the customer jobs: Customer opened from the drawer, taps, a GPS fix, the map. */
final class CustomerScreens {

    /**
     * Activates the phone (its servers at server, when given), puts in the datafeed and runs the
     * given SQL on it, logs in and opens Customer from the home screen's drawer.
     */
    static Customer open(String server, String... sql) {
        Datafeed.activate();
        if (server != null) Datafeed.pointServerAt(server);
        Datafeed.seed();
        SQLiteDatabase db = Datafeed.open();
        for (String statement : sql) db.execSQL(statement);
        db.close();
        Main2Activity home = Datafeed.login();
        Drawers.click(home, "Customer");
        Customer customers = follow(home, Customer.class);
        forget(home);
        return customers;
    }

    /** Forgets the screens started so far, so a test sees only what comes next. */
    static void forget(Activity any) {
        while (shadowOf(any).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The phone has the Google Maps app. */
    static void installMaps() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
    }

    /** Starts the screen the last one started, with the intent it was given. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T next = Robolectric.buildActivity(screen, started).setup().get();
        Datafeed.idle();
        return next;
    }

    static void tap(ListActivity screen, int position) {
        ListView list = screen.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The phone's GPS has a fix at lat, lng. */
    static void fix(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The map a map screen shows. */
    static GoogleMap map(FragmentActivity screen) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        Datafeed.idle();
        return map[0];
    }
}
