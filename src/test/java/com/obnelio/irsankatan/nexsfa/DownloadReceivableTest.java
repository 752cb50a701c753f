/*
 * Tests the Salesman screen's receivable download. Confirming the menu dialog starts
 * downloadReceivable, which asks the stub for the salesman's receivables, stores them in the
 * generic temporary table and lists them per customer. The test waits for the list to fill before
 * checking the request, the stored rows and the shown texts.
 */
package com.obnelio.irsankatan.nexsfa;

import static com.obnelio.irsankatan.nexsfa.SalesmanDay.rows;
import static com.obnelio.irsankatan.nexsfa.Datafeed.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

/** The Salesman screen's "Download Receivable" fetches the salesman's open receivables and reports them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadReceivableTest {

    private BackendStub server;

    @Before
    public void startServer() {
        // A fresh stub per test, whose received requests are read below.
        server = BackendStub.start(0, Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theReceivablesAreStoredInTemporaryAndReportedPerCustomer() {
        SalesmanActivity salesman = SalesmanDay.open("127.0.0.1:" + server.port());

        SalesmanDay.menu(salesman, R.id.action_downloadreceivable);
        SalesmanDay.answer(AlertDialog.BUTTON_POSITIVE);
        // The screen is built from the intent the menu started. Its rows arrive later, from the
        // HTTP call.
        downloadReceivable report = Robolectric.buildActivity(downloadReceivable.class, shadowOf(salesman).getNextStartedActivity())
                .setup().get();
        final ViewGroup linear = (ViewGroup) report.findViewById(R.id.linear_download_receivable);
        until("the report", () -> linear.getChildCount() > 0);

        // The request carries the salesman and this device's IMEI.
        assertEquals("S001|" + Datafeed.IMEI, server.received("getnxreceivable").get(0).get("salesmanID") + "|"
                + server.received("getnxreceivable").get(0).get("deviceID"));
        // The temporary table has generic column names. The invoice number is in temp6, so
        // ordering by it gives SI-0001 and then SI-0002. The amount 250000.5 keeps its decimal as
        // stored.
        assertEquals(Arrays.asList(
                "SI|D01|Division 01|2024-01-10|SI-0001|C001|Toko Sumber Rejeki|1500000|1500000|0|0|0|CL-0001|1|0",
                "SI|D01|Division 01|2024-01-12|SI-0002|C002|Toko Makmur Jaya|250000.5|100000|0|0|0|CL-0001|1|0"),
                rows("SELECT temp1, temp2, temp3, temp4, temp6, temp7, temp8, temp9, temp10, temp11, temp12, temp17,"
                        + " temp22, temp23, temp24 FROM temporary ORDER BY temp6"));
        // containsAll checks only presence, not how often a text appears, so the shared CL-0001 is
        // checked once.
        List<String> texts = SalesmanDay.texts(linear);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("C001", "Toko Sumber Rejeki", "CL-0001", "SI-0001",
                "C002", "Toko Makmur Jaya", "SI-0002", "Subtotal :")));
    }
}
