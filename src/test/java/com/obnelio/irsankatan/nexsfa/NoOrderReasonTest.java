/*
 * Checks the no-order reason on the Barcode proof screen. After login with checkinmode 0, a GPS
 * fix and check-in at C001, the spinner lists TC, RESET TC and then the rows of the reason table.
 * Picking a reason writes its code into orderh.kodeTC, deletes the order lines and disables
 * scanning. The proof shows the same reason when it is reopened, and checkout then sends the order
 * feed with that code. Picking RESET TC afterwards writes a blank kodeTC back, enables scanning
 * again and blocks checkout with a toast.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The no-order reason of the proof screens (reason spinner: TC, RESET TC, then the reason table). */
@RunWith(RobolectricTestRunner.class)
public class NoOrderReasonTest {

    @After
    public void stop() {
        // Each test logs in through Visit, so Visit.stop runs after every one.
        Visit.stop();
    }

    /** A reason drops the order lines and marks the header; the visit then checks out and is sent with its reason. */
    @Test
    public void reasonReplacesTheOrderAndLetsTheVisitCheckOut() {
        Main2Activity home = Visit.login("checkinmode", "0");
        Visit.gpsAt(-6.195, 106.823);
        TransactionCheckInOut visits = TransactionCheckInOutTest.checkIn(home, "C001");
        // An order line is added first so the test can see the reason delete it.
        TransactionCheckInOutTest.orderLine(Visit.ORDER, "P001", "2");
        Barcode barcode = Visit.next(visits, Barcode.class);
        Spinner reasons = (Spinner) barcode.findViewById(R.id.spinner_choosereason);
        assertEquals("TC|RESET TC|Toko tutup", items(reasons));

        // Position 2 is the first reason row, whose code TC01 is expected in the header.
        choose(reasons, 2);
        assertEquals("TC01", Visit.value("SELECT kodeTC FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));
        assertEquals("0", Visit.value("SELECT COUNT(*) FROM orderd WHERE salesNomorOrder = ?", Visit.ORDER));
        assertFalse(barcode.findViewById(R.id.scan_button).isEnabled());
        visits.findViewById(R.id.edit_checkin).performClick();
        Barcode again = Visit.next(visits, Barcode.class);
        // Reopening the proof shows the stored reason still selected.
        assertEquals(2, ((Spinner) again.findViewById(R.id.spinner_choosereason)).getSelectedItemPosition());

        visits.findViewById(R.id.edit_checkout).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        // Waits for the first sendorder to reach the stub before reading its feed.
        Visit.awaitReceived("sendorder", 1);
        // The feed carries TC01 followed by the TO visit type.
        assertTrue(Visit.server.received("sendorder").get(0).get("feed").contains("~N~N~N~TC01~TO~"));
    }

    /** RESET TC takes the reason back, so the visit needs an order or a reason again to check out. */
    @Test
    public void resetTcTakesTheReasonBack() {
        Main2Activity home = Visit.login("checkinmode", "0");
        Visit.gpsAt(-6.195, 106.823);
        TransactionCheckInOut visits = TransactionCheckInOutTest.checkIn(home, "C001");
        Barcode barcode = Visit.next(visits, Barcode.class);
        Spinner reasons = (Spinner) barcode.findViewById(R.id.spinner_choosereason);
        choose(reasons, 2);
        // Position 1 is RESET TC; choosing it after a reason writes a single space back to kodeTC.
        choose(reasons, 1);

        assertEquals(" ", Visit.value("SELECT kodeTC FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));
        assertTrue(barcode.findViewById(R.id.scan_button).isEnabled());
        visits.findViewById(R.id.edit_checkout).performClick();
        assertEquals("KodeTC belum diisi", ShadowToast.getTextOfLatestToast());
    }

    private static void choose(Spinner reasons, int position) {
        // The looper is idled after each selection so the spinner's listener has run before the
        // database is read.
        reasons.setSelection(position);
        Datafeed.idle();
    }

    private static String items(Spinner spinner) {
        StringBuilder all = new StringBuilder();
        // Joins the spinner's items with |, the form of the expected list.
        for (int i = 0; i < spinner.getCount(); i++) all.append(i > 0 ? "|" : "").append(spinner.getItemAtPosition(i));
        return all.toString();
    }
}
