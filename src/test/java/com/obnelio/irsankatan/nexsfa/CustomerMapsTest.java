package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.backend.BackendStub;

/**
 * Maps: the week's call plan (Salesman's menu → MapsActivity), the way to a customer, all
 * stores and directions in the phone's Google Maps app (Customer's menu), and the day's route
 * (Salesman's menu → CustomerDirection).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerMapsTest {

    private BackendStub server;

    @Before
    public void setUp() {
        // A fresh stub per test keeps one test's recorded requests, read through server.received,
        // out of the next test. Tests build the address from server.port(), not from the 0 passed
        // here.
        server = BackendStub.start(0, Paths.get("stubs/server/data"));
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so a failed test still stops its stub.
        server.stop();
    }

    /**
     * Flattens each marker to "title|snippet|lat,lng", plus "|hue" only when an icon is set, so a
     * whole map can be compared with one list. A null snippet prints as "null", as in "Posisi
     * Anda|null|-6.2,106.8|hue".
     */
    private static List<String> markers(GoogleMap map) {
        List<String> markers = new ArrayList<String>();
        for (MarkerOptions m : map.getMarkers()) {
            markers.add(m.getTitle() + "|" + m.getSnippet() + "|" + m.getPosition().latitude + "," + m.getPosition().longitude
                    + (m.getIcon() == null ? "" : "|" + m.getIcon().getHue()));
        }
        return markers;
    }

    /**
     * Opens the salesman's day against the stub, picks the call-plan maps menu item, confirms the
     * dialog and starts the MapsActivity it asked for.
     */
    private MapsActivity callPlan() {
        SalesmanActivity salesman = SalesmanDay.open("127.0.0.1:" + server.port());
        // follow checks the next started screen, so screens started while opening the day must be
        // dropped first. Otherwise follow would see one of those instead of MapsActivity.
        CustomerScreens.forget(salesman);
        shadowOf(salesman).clickMenuItem(R.id.action_salesmancallplanmaps);
        SalesmanDay.answer(AlertDialog.BUTTON_POSITIVE);
        return CustomerScreens.follow(salesman, MapsActivity.class);
    }

    /**
     * Types the week and presses the button. An empty text is refused at once with a toast, so no
     * request is made.
     */
    private static void askWeek(MapsActivity maps, String week) {
        ((EditText) maps.findViewById(R.id.weekNumberEditText)).setText(week);
        maps.findViewById(R.id.getSalesCallplanButton).performClick();
    }

    @Test
    public void weekCallPlanAsMarkers() {
        MapsActivity maps = callPlan();
        final GoogleMap map = CustomerScreens.map(maps);
        // Before any week is asked, the camera sits at a fixed starting latitude, not on any
        // customer.
        assertEquals(-2.600029, map.getCameraPosition().target.latitude, 1e-9);
        askWeek(maps, "1");
        // The plan arrives through an HTTP call on another thread, so the test polls until both
        // markers exist rather than idling once.
        Datafeed.until("the call plan", () -> map.getMarkers().size() == 2);

        Map<String, String> asked = server.received("getSalesCallplan").get(0);
        assertEquals("S001", asked.get("salesmanID"));
        assertEquals("1", asked.get("weekNumber"));
        assertEquals(Arrays.asList("Toko Sumber Rejeki|C001 Senin|-6.2001,106.8166|" + BitmapDescriptorFactory.HUE_AZURE,
                "Toko Makmur Jaya|C002 Rabu|-6.2102,106.8201|" + BitmapDescriptorFactory.HUE_GREEN), markers(map));
        // After loading, the camera centres between the two stores: (-6.2001 + -6.2102) / 2 =
        // -6.20515, at zoom 6.
        assertEquals((-6.2001 - 6.2102) / 2, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(6f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void emptyOrUnplannedWeek() {
        MapsActivity maps = callPlan();
        final GoogleMap map = CustomerScreens.map(maps);
        askWeek(maps, "");
        // The empty week is checked locally, so the toast is already there without waiting.
        assertEquals("Week number cannot be empty", ShadowToast.getTextOfLatestToast());
        askWeek(maps, "9");
        // Week 9 goes to the server, which has no plan for it. The screen then shows a toast and
        // adds no markers.
        Datafeed.until("the empty plan", () -> ShadowToast.showedToast("There is no callplan for week 9"));
        assertEquals(0, map.getMarkers().size());
    }

    @Test
    public void pathToTheChosenCustomer() {
        Customer customers = CustomerScreens.open(null);
        // The GPS fix must exist before the path screen opens, since its own-position marker is
        // placed at -6.2,106.8.
        CustomerScreens.fix(-6.2, 106.8);
        shadowOf(customers).clickMenuItem(R.id.action_getpath);
        // Without a tapped row the menu item only toasts and starts nothing. The later follow
        // would fail if a screen had been started here.
        assertEquals("Anda belum memilih Customer", ShadowToast.getTextOfLatestToast());
        CustomerScreens.tap(customers, 0);
        shadowOf(customers).clickMenuItem(R.id.action_getpath);
        GoogleMap map = CustomerScreens.map(CustomerScreens.follow(customers, CustomerGetPath.class));
        assertEquals(Arrays.asList("Toko Maju|Jl. Toko Maju|-6.195,106.823",
                "Posisi Anda|null|-6.2,106.8|" + BitmapDescriptorFactory.HUE_AZURE), markers(map));
        // The camera targets the customer at -6.195, not the phone's position.
        assertEquals(-6.195, map.getCameraPosition().target.latitude, 0);
    }

    @Test
    public void pathToACustomerWithoutCoordinatesCloses() {
        // C002 is row 1 in visit order (sequence 1, 2, 3). Blanking its coordinates makes the path
        // screen toast and finish itself.
        Customer customers = CustomerScreens.open(null, "UPDATE customer SET latitude = '', longitude = '' WHERE customerID = 'C002'");
        CustomerScreens.tap(customers, 1);
        shadowOf(customers).clickMenuItem(R.id.action_getpath);
        CustomerGetPath path = CustomerScreens.follow(customers, CustomerGetPath.class);
        assertEquals("Koordinat customer belum ada", ShadowToast.getTextOfLatestToast());
        assertTrue(path.isFinishing());
    }

    @Test
    public void allStoresWithCoordinates() {
        // C003 at 0,0 counts as having no coordinates, so only two stores are marked. The camera
        // longitude is their midpoint: (106.823 + 106.83) / 2 = 106.8265.
        Customer customers = CustomerScreens.open(null, "UPDATE customer SET latitude = '0', longitude = '0' WHERE customerID = 'C003'");
        shadowOf(customers).clickMenuItem(R.id.action_allstoreingooglemap);
        GoogleMap map = CustomerScreens.map(CustomerScreens.follow(customers, CustomerAllStore.class));
        assertEquals(Arrays.asList("Toko Maju|C001|-6.195,106.823", "Toko Sejahtera|C002|-6.1975,106.83"), markers(map));
        assertEquals((106.823 + 106.83) / 2, map.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void directionToTheChosenCustomerInMapsApp() {
        Customer customers = CustomerScreens.open(null);
        CustomerScreens.fix(-6.2, 106.8);
        CustomerScreens.installMaps();
        CustomerScreens.tap(customers, 2);
        shadowOf(customers).clickMenuItem(R.id.action_getdirection);
        Intent maps = shadowOf(customers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        // Row 2 is C003. Its destination keeps six decimals (-6.201000,106.827500), while the
        // start comes from the GPS fix as -6.2,106.8.
        assertEquals("http://maps.google.com/maps?saddr=-6.2,106.8&daddr=-6.201000,106.827500", maps.getDataString());
    }

    @Test
    public void daysRouteFromTheSalesmanMenu() {
        SalesmanActivity salesman = SalesmanDay.open("127.0.0.1:" + server.port());
        CustomerScreens.fix(-6.2, 106.8);
        CustomerScreens.installMaps();
        CustomerScreens.forget(salesman);
        // This menu item opens CustomerDirection, the day's route, as the follow below checks.
        shadowOf(salesman).clickMenuItem(R.id.action_refreshstock);
        CustomerDirection direction = CustomerScreens.follow(salesman, CustomerDirection.class);
        // Markers are numbered in visit order.
        assertEquals(Arrays.asList("1. Toko Maju|C001|-6.195,106.823", "2. Toko Sejahtera|C002|-6.1975,106.83",
                "3. Warung Bu Sri|C003|-6.201,106.8275"), markers(CustomerScreens.map(direction)));

        direction.findViewById(R.id.btn_map_action).performClick();
        Intent maps = shadowOf(direction).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        // The route URL lists every customer in sequence order, joined by "+to:". Unlike the
        // single-customer direction, the coordinates here are not padded to six decimals.
        assertEquals("http://maps.google.com/maps?saddr=-6.2,106.8&daddr=-6.195,106.823+to:-6.1975,106.83+to:-6.201,106.8275",
                maps.getDataString());
    }
}
