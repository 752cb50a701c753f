/*
 * Runs End of Day against a BackendStub started for each test on port 0 with data from
 * stubs/server/data. Each test opens a salesman day pointed at that stub, builds EndOfDay from the
 * intent its menu action started, and waits until the info text is filled before reading the count
 * table. Matching counts show the close button; confirming it sets eodStatus to DONE and posts one
 * sendendofday feed. Differing counts hide the button and leave eodStatus empty, with nothing
 * posted to the server.
 */
package com.obnelio.irsankatan.nexsfa;

import static com.obnelio.irsankatan.nexsfa.SalesmanDay.TODAY;
import static com.obnelio.irsankatan.nexsfa.Datafeed.until;
import static com.obnelio.irsankatan.nexsfa.SalesmanDay.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import stub.backend.BackendStub;

/** End of Day compares the day's call counts with the server's and closes the day. */
@RunWith(RobolectricTestRunner.class)
public class EndOfDayTest {

    private BackendStub server;

    @Before
    public void startServer() {
        // Port 0 lets the stub take any free port; the tests read it back through server.port()
        // when pointing the app at it.
        server = BackendStub.start(0, Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Paired with startServer, so each test talks to its own stub and frees its port
        // afterwards.
        server.stop();
    }

    private static EndOfDay endOfDay(SalesmanActivity salesman) {
        SalesmanDay.menu(salesman, R.id.action_endofday);
        // Under Robolectric the menu action only records the intent it starts; building EndOfDay
        // from that intent runs it with whatever extras the menu set.
        final EndOfDay eod = Robolectric.buildActivity(EndOfDay.class, shadowOf(salesman).getNextStartedActivity()).setup().get();
        // The info text fills only once the server's counts have arrived, so the table is read
        // after this wait rather than straight after setup.
        until("the server's counts", () -> ((TextView) eod.findViewById(R.id.txt_info)).length() > 0);
        return eod;
    }

    @Test
    public void whenTheServerHasTheSameCountsTheDayIsClosed() {
        SalesmanActivity salesman = SalesmanDay.open("127.0.0.1:" + server.port());
        visit("C001", "08:30", "", "P001:1:0");
        visit("C002", "09:30", "", "P002:2:0");
        visit("C003", "10:30", "TC01");
        SalesmanDay.sendData(salesman);
        SalesmanDay.summary();

        EndOfDay eod = endOfDay(salesman);
        assertEquals("\r\nData SFA dan ND6 sudah sama, lanjutkan proses End of Day ?", ((TextView) eod.findViewById(R.id.txt_info)).getText().toString());
        // Cells read row by row: the header (blank, TC, AC, EC), then the SFA row and the ND6 row.
        // The third visit carries reason TC01 and no product line, which is why the last column
        // reads 2 and not 3.
        assertEquals(Arrays.asList("", "TC", "AC", "EC", "SFA", "3", "3", "2", "ND6", "3", "3", "2"),
                SalesmanDay.texts(eod.findViewById(R.id.main_table)));
        View button = eod.findViewById(R.id.btn_eod);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        SalesmanDay.answer(AlertDialog.BUTTON_POSITIVE);
        // The close is polled on the endofday table after the dialog answer instead of being
        // asserted at once.
        until("the day to be closed", () -> SalesmanDay.rows("SELECT eodStatus FROM endofday").equals(Arrays.asList("DONE")));
        Map<String, String> sent = server.received("sendendofday").get(0);
        // The feed is the SFA counts, then the ND6 counts, then three NoData fields and END, all
        // joined with ~.
        assertEquals("3~3~2~3~3~2~NoData~NoData~NoData~END", sent.get("feed"));
        assertEquals("S001|D01|" + TODAY + "|" + Datafeed.IMEI,
                sent.get("salesmanID") + "|" + sent.get("divisionID") + "|" + sent.get("generatedate") + "|" + sent.get("deviceID"));
    }

    @Test
    public void countsThatDifferFromTheServerKeepTheDayOpen() {
        SalesmanActivity salesman = SalesmanDay.open("127.0.0.1:" + server.port());
        visit("C001", "08:30", "", "P001:1:0");   // checked out but never sent

        EndOfDay eod = endOfDay(salesman);
        // Only C001 is visited and it is never sent, so SFA shows AC and EC of 1 against the
        // server's 0.
        assertEquals("\r\nData SFA dan ND6 berbeda, ulangi proses Send Data !", ((TextView) eod.findViewById(R.id.txt_info)).getText().toString());
        assertEquals(Arrays.asList("", "TC", "AC", "EC", "SFA", "3", "1", "1", "ND6", "3", "0", "0"),
                SalesmanDay.texts(eod.findViewById(R.id.main_table)));
        // With the counts differing the button is GONE, so no sendendofday can be posted and
        // eodStatus stays empty.
        assertEquals(View.GONE, eod.findViewById(R.id.btn_eod).getVisibility());
        assertEquals(Arrays.asList(""), SalesmanDay.rows("SELECT eodStatus FROM endofday"));
        assertTrue(server.received("sendendofday").isEmpty());
    }
}
