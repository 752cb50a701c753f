/*
 * Tests CustomerExtraCall, reached from Customer's add button by answering the choice dialog's
 * negative button. setUp writes two extra-call rows, for C101 and C103, into a temporary folder
 * served by a BackendStub. downloaded presses this screen's add button, confirms with Yes and
 * waits until the list shows both rows. longPress confirms adding a listed row to the customer
 * table. The tests cover a single insertion with the duplicate toast, the server-down message,
 * recording a fix for C103 through the ArcMenu, and the ArcMenu's History item.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import stub.backend.BackendStub;

/**
 * Extra-call customers (Customer's add button → "Extra Call" → CustomerExtraCall) downloaded
 * from the server and added to the day's customers; and job 7 through its ArcMenu's record item.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerExtraCallTest {

    /**
     * JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder();
        // Rows are '~'-separated. C103's row has empty latitude and longitude fields, the "~~~"
        // after its phone number.
        Files.write(new File(data, "extracall.txt").toPath(), Arrays.asList(
                "*~*~S001~*~D01~C101~Toko Extra Satu~Jl. Kebon Jeruk 11~Jakarta~0217654301~-6.1900~106.7700~A01~SA01~CT01~CST01~Umum~Regular~Pasar~Pasar~14",
                "*~*~S001~*~D01~C103~Toko Extra Tiga~Jl. Palmerah 3~Jakarta~0217654303~~~A01~SA01~CT01~CST01~Umum~Regular~Pasar~Pasar~14"),
                StandardCharsets.UTF_8);
        // Port 0 picks a free port, and the stub serves files from the temporary data folder.
        server = BackendStub.start(0, data.toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static CustomerExtraCall open(String server) {
        Customer customers = CustomerScreens.open(server);
        customers.findViewById(R.id.btn_add).performClick();
        // The negative answer leads on to CustomerExtraCall, which follow then builds from
        // Customer's started intent.
        SalesmanDay.answer(AlertDialog.BUTTON_NEGATIVE);
        return CustomerScreens.follow(customers, CustomerExtraCall.class);
    }

    /** The add button here refreshes the list from the server, after a Yes. */
    private static CustomerExtraCall downloaded(String server) {
        final CustomerExtraCall screen = open(server);
        screen.findViewById(R.id.btn_add).performClick();
        SalesmanDay.answer(AlertDialog.BUTTON_POSITIVE);
        // The list only fills after the answer, so Datafeed.until waits for the adapter to reach
        // two rows.
        Datafeed.until("the extra-call list", () -> screen.getListView().getAdapter().getCount() == 2);
        return screen;
    }

    private static void longPress(CustomerExtraCall screen, int position) {
        ListView list = screen.getListView();
        // Calls the long-click listener directly with no row view; the position doubles as the id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        SalesmanDay.answer(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void downloadedCustomerIsAddedAsExtraCallOnce() {
        CustomerExtraCall screen = downloaded("127.0.0.1:" + server.port());
        // The download request carries the device's IMEI as deviceID.
        assertEquals(Datafeed.IMEI, server.received("getnxcustomerextracall2").get(0).get("deviceID"));
        // Both downloaded rows are stored with catatan 2.
        assertEquals(Arrays.asList("C101|Toko Extra Satu|2", "C103|Toko Extra Tiga|2"),
                SalesmanDay.rows("SELECT customerID, customerName, catatan FROM customerextracall ORDER BY customerID"));

        longPress(screen, 0);
        // A second long press on the same row adds nothing and shows "Customer sudah ada.".
        longPress(screen, 0);
        assertEquals("Customer sudah ada.", ShadowToast.getTextOfLatestToast());
        // A single row proves the insertion happened once. The latitude is kept exactly as sent,
        // "-6.1900", and deviceID is set to the IMEI.
        assertEquals(Collections.singletonList("Toko Extra Satu|-6.1900|A01|2|" + Datafeed.IMEI),
                SalesmanDay.rows("SELECT customerName, latitude, areaName, catatan, deviceID FROM customer WHERE customerID = 'C101'"));
    }

    @Test
    public void serverDownLeavesNoList() throws Exception {
        // SalesmanDay.deadServer gives an address with no server behind it.
        CustomerExtraCall screen = open(SalesmanDay.deadServer());
        screen.findViewById(R.id.btn_add).performClick();
        SalesmanDay.answer(AlertDialog.BUTTON_POSITIVE);
        Datafeed.until("the no-server message", () -> ShadowToast.showedToast("Server tidak terhubung"));
        // A failed download stores no extra-call rows.
        assertEquals(Collections.emptyList(), SalesmanDay.rows("SELECT * FROM customerextracall"));
    }

    /** The ArcMenu's first item records the GPS fix for an added extra call without coordinates. */
    @Test
    public void arcMenuRecordsTheLocation() {
        CustomerExtraCall screen = downloaded("127.0.0.1:" + server.port());
        // Position 1 is C103, the row without coordinates.
        longPress(screen, 1);
        CustomerScreens.fix(-6.188, 106.791);
        CustomerScreens.tap(screen, 1);
        ((ViewGroup) screen.findViewById(R.id.arc_menu)).getChildAt(0).performClick();
        // The dialog's message must offer to record the location before Yes is pressed.
        assertTrue(String.valueOf(shadowOf(SalesmanDay.dialog()).getMessage()).contains("Record this Location"));
        SalesmanDay.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("-6.188|106.791"),
                SalesmanDay.rows("SELECT latitude, longitude FROM customer WHERE customerID = 'C103'"));
    }

    /** The ArcMenu's History item opens the chosen customer's history, whose menu reads the mode it is given. */
    @Test
    public void arcMenuOpensTheHistory() {
        CustomerExtraCall screen = downloaded("127.0.0.1:" + server.port());
        longPress(screen, 0);
        CustomerScreens.tap(screen, 0);
        ((ViewGroup) screen.findViewById(R.id.arc_menu)).getChildAt(2).performClick();
        History history = CustomerScreens.follow(screen, History.class);
        // RoboMenu lets onCreateOptionsMenu run without a real action bar.
        RoboMenu menu = new RoboMenu(history);
        assertTrue(history.onCreateOptionsMenu(menu));
        // The first menu item is hidden for the mode that the ArcMenu passes to History.
        assertFalse(menu.getItem(0).isVisible());
    }
}
