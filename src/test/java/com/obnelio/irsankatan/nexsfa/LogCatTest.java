/*
 * Checks LogCat's listing and reset of positionnexcloud. setUp seeds three rows whose tanggal is
 * ddMMyyyy followed by HHmmss: one dated a year back and two of today, inserted in reverse time
 * order. The test expects only today's rows, ordered by time and each ended with a running index,
 * then confirms the reset dialog and checks that the table is empty. Finally it opens the
 * restarted LogCat and reads its text for an empty table.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Position log: LogCat (reached through its manifest entry) lists today's positions, in
 * time order, and its reset empties positionnexcloud and shows the log again.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCatTest {

    /**
     * Today's date as ddMMyyyy, the prefix of each tanggal and of every expected line.
     */
    private String today;

    @Before
    public void setUp() {
        Datafeed.activate();
        // Computed when the test runs, so the two seeded rows always carry the current date.
        today = new SimpleDateFormat("ddMMyyyy").format(new Date());
        Calendar lastYear = Calendar.getInstance();
        // A year back gives a row with another date prefix, which the listing must leave out.
        lastYear.add(Calendar.YEAR, -1);
        // rows as AlarmReceiver records them: one from a year ago, two of today out of order
        position("-6.3", "106.9", new SimpleDateFormat("ddMMyyyy").format(lastYear.getTime()) + "120000");
        position("-6.2", "106.8", today + "091500");
        position("-6.1", "106.7", today + "080000");
    }

    private static void position(String latitude, String longitude, String tanggal) {
        Datafeed.insert("positionnexcloud", "principalID", "PR01", "distributorID", "DS01", "salesmanID", "S001",
                "latitude", latitude, "longitude", longitude, "tanggal", tanggal);
    }

    private static String shown(LogCat logCat) {
        return ((TextView) logCat.findViewById(R.id.txt_isi)).getText().toString();
    }

    @Test
    public void showsTodaysPositionsAndResetsTheTable() {
        LogCat logCat = Robolectric.buildActivity(LogCat.class).setup().get();
        // The 08:00 row comes first although it was inserted last; each line ends with | and its
        // index, then CRLF.
        assertEquals("PR01 | DS01 | S001 | -6.1 | 106.7 | " + today + "080000|0\r\n"
                + "PR01 | DS01 | S001 | -6.2 | 106.8 | " + today + "091500|1\r\n", shown(logCat));

        logCat.findViewById(R.id.btn_resetlog).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the reset's queued work finish before the table is queried.
        shadowOf(Looper.getMainLooper()).idle();
        Cursor rows = Datafeed.open().rawQuery("SELECT * FROM positionnexcloud", null);
        assertEquals(0, rows.getCount());
        rows.close();
        assertTrue(logCat.isFinishing());
        // Reset finishes the screen and starts LogCat again; building that intent shows the
        // listing after the reset.
        Intent again = shadowOf(logCat).getNextStartedActivity();
        assertEquals(LogCat.class.getName(), again.getComponent().getClassName());
        assertEquals("Tidak ada data", shown(Robolectric.buildActivity(LogCat.class, again).setup().get()));
    }
}
