/*
 * Checks recording a customer's position from the Customer list menu. Tests either blank C002's
 * latitude and longitude first or keep the seeded values, tap a row, choose the record-location
 * item and follow the started MapRecordLocationActivity. With a GPS fix set beforehand the map
 * holds one marker at it and the action button writes the fix into customer. With no fix the
 * button raises a dialog and the columns stay empty, and a customer that already has coordinates
 * gets a toast and no screen.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** A customer's location recorded from Customer's menu (Rec.Location → MapRecordLocationActivity). */
@RunWith(RobolectricTestRunner.class)
public class MapRecordLocationTest {

    private static Customer withoutLocation() {
        // Blanking C002's coordinates is needed, because the menu refuses a customer that already
        // has a location, as the last test shows.
        return CustomerScreens.open(null, "UPDATE customer SET latitude = '', longitude = '' WHERE customerID = 'C002'");
    }

    private static MapRecordLocationActivity start(Customer customers) {
        // Row 1 is C002, which the customerId extra check below confirms.
        CustomerScreens.tap(customers, 1);
        shadowOf(customers).clickMenuItem(R.id.action_recordlocation);
        MapRecordLocationActivity screen = CustomerScreens.follow(customers, MapRecordLocationActivity.class);
        assertEquals("C002", screen.getIntent().getStringExtra("customerId"));
        return screen;
    }

    @Test
    public void currentFixBecomesTheCustomersLocation() {
        Customer customers = withoutLocation();
        // The fix is set before the screen opens, so the map's marker is placed at it from the
        // start.
        CustomerScreens.fix(-6.25, 106.85);
        MapRecordLocationActivity screen = start(customers);
        GoogleMap map = CustomerScreens.map(screen);
        assertEquals(1, map.getMarkers().size());
        assertEquals(-6.25, map.getMarkers().get(0).getPosition().latitude, 0);

        screen.findViewById(R.id.btn_map_action).performClick();
        // SalesmanDay.rows joins the selected columns with |, giving latitude|longitude.
        assertEquals(Collections.singletonList("-6.25|106.85"),
                SalesmanDay.rows("SELECT latitude, longitude FROM customer WHERE customerID = 'C002'"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noFixRecordsNothing() {
        MapRecordLocationActivity screen = start(withoutLocation());
        screen.findViewById(R.id.btn_map_action).performClick();
        // the GPS settings question is asked instead
        assertTrue(SalesmanDay.dialog().isShowing());
        // "|" means both columns are still empty.
        assertEquals(Collections.singletonList("|"),
                SalesmanDay.rows("SELECT latitude, longitude FROM customer WHERE customerID = 'C002'"));
    }

    @Test
    public void customerWithALocationIsNotRecordedAgain() {
        Customer customers = CustomerScreens.open(null);
        // Row 0 keeps its seeded coordinates, which triggers the refusal toast and stops any
        // screen from starting.
        CustomerScreens.tap(customers, 0);
        shadowOf(customers).clickMenuItem(R.id.action_recordlocation);
        assertTrue(ShadowToast.showedToast("Latitude dan Longitude harus kosong jika ingin direcord"));
        assertNull(shadowOf(customers).getNextStartedActivity());
    }
}
