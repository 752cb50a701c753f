/*
 * Tests the Salesman screen's order download. Two visits are recorded and sent to the stub server,
 * then downloaded back into temporderh and temporderd, and the downloadOrder screen's texts are
 * checked. The download runs on another thread, so the test polls for the started screen before
 * reading the tables.
 */
package com.obnelio.irsankatan.nexsfa;

import static com.obnelio.irsankatan.nexsfa.SalesmanDay.TODAY;
import static com.obnelio.irsankatan.nexsfa.SalesmanDay.rows;
import static com.obnelio.irsankatan.nexsfa.Datafeed.until;
import static com.obnelio.irsankatan.nexsfa.SalesmanDay.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendStub;

/** The Salesman screen's "Download Order" fetches the orders the server holds for this phone and shows them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadOrderTest {

    private BackendStub server;

    @Before
    public void startServer() {
        // A fresh stub per test, whose port the salesman's day is pointed at.
        server = BackendStub.start(0, Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSentOrdersComeBackIntoTheTemporaryTablesAndAreShown() {
        final SalesmanActivity salesman = SalesmanDay.open("127.0.0.1:" + server.port());
        // Each line reads product:first-unit qty:fourth-unit qty, with an optional ":Y" marking a
        // free good. The assertions below show P001 1/2, P002 0/6 and a free P001 0/1.
        visit("C001", "08:30", "", "P001:1:2", "P002:0:6", "P001:0:1:Y");
        // C002 orders nothing and gives reason TC01.
        visit("C002", "09:30", "TC01");
        SalesmanDay.sendData(salesman);
        SalesmanDay.summary();

        SalesmanDay.menu(salesman, R.id.action_downloadorder);
        SalesmanDay.answer(AlertDialog.BUTTON_POSITIVE);
        // peek leaves the start in place, so it can be taken at the build below.
        until("downloadOrder to open", () -> shadowOf(salesman).peekNextStartedActivity() != null && downloadOrder.class.getName()
                .equals(shadowOf(salesman).peekNextStartedActivity().getComponent().getClassName()));

        // The order number ends with TODAY without its dashes.
        String date = TODAY.replace("-", "");
        assertEquals(Arrays.asList("TOC001D01S001" + date + "|C001|S001|08:30||TO", "TOC002D01S001" + date + "|C002|S001|09:30|TC01|TO"),
                rows("SELECT salesNomorOrder, customerID, salesmanID, checkouttime, kodeTC, orderType FROM temporderh ORDER BY customerID"));
        // Ordering by productID and then freeGood puts P001's normal line (N) before its free line
        // (Y).
        assertEquals(Arrays.asList("TOC001D01S001" + date + "|P001|1|2|N", "TOC001D01S001" + date + "|P001|0|1|Y",
                "TOC001D01S001" + date + "|P002|0|6|N"),
                rows("SELECT salesNomorOrder, productID, uom1qty, uom4qty, freeGood FROM temporderd ORDER BY productID, freeGood"));

        downloadOrder shown = Robolectric.buildActivity(downloadOrder.class, shadowOf(salesman).getNextStartedActivity()).setup().get();
        List<String> texts = SalesmanDay.texts(shown.findViewById(R.id.linear1));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("TOC001D01S001" + date, "TOC002D01S001" + date, "P001", "P002")));
        assertTrue(texts.toString(), texts.contains("Customer tidak order dikarenakan : Toko tutup (TC01)"));
        // P001 appears twice because its normal and free lines are shown separately.
        assertEquals(texts.toString(), 2, Collections.frequency(texts, "P001"));
    }
}
