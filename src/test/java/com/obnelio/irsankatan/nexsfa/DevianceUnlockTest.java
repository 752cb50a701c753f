/*
 * Tests the deviance unlock against the server's cekUnlockDeviance answer, from the visit list and
 * from the deviance screen. Visit sets up login parameters, GPS and the stub server, and the test
 * waits for each request before waiting for the dialog or toast that follows it. The @After method
 * stops Visit's state after each test.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A supervisor's deviance unlock, asked of the server (cekUnlockDeviance answers Y or N). */
@RunWith(RobolectricTestRunner.class)
public class DevianceUnlockTest {

    @After
    public void stop() {
        // Runs after every test, pass or fail.
        Visit.stop();
    }

    /** On the visit list an unlocked customer is checked in away from the outlet, without the radius check. */
    @Test
    public void unlockOnTheVisitListChecksInAwayFromTheOutlet() throws Exception {
        // Check-in mode 3 with a 50 m radius. The GPS at -6.25,106.9 is far from C002's seeded
        // -6.1975,106.83.
        Main2Activity home = Visit.login("checkinmode", "3", "radius", "50");
        Visit.gpsAt(-6.25, 106.9);
        TransactionCheckInOut visits = Visit.open(home, "Transaction TO", TransactionCheckInOut.class);
        Visit.pick(visits, "C002");
        View unlock = visits.findViewById(R.id.btn_unlock);
        assertEquals(View.VISIBLE, unlock.getVisibility());

        unlock.performClick();
        // The first wait is for the request to reach the server. Only then does the test poll for
        // the dialog that the answer produces.
        Visit.awaitReceived("cekUnlockDeviance", 1);
        Datafeed.until("the check-in question", () -> "Anda Yakin Untuk CheckIn ?".equals(Visit.dialogMessage()));
        Map<String, String> asked = Visit.server.received("cekUnlockDeviance").get(0);
        // The six request fields are joined in one fixed order so a single assertion checks them
        // all.
        assertEquals("NS6011080000875|1442895236962|" + Datafeed.IMEI + "|S001|D01|C002", asked.get("companyId") + "|"
                + asked.get("branchId") + "|" + asked.get("deviceId") + "|" + asked.get("salesmanId") + "|"
                + asked.get("divisionId") + "|" + asked.get("customerId"));
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        // The order header is OPEN and records the phone's latitude, -6.25, not the outlet's.
        assertEquals("OPEN|-6.25", Visit.value("SELECT status||'|'||latitudein FROM orderh WHERE salesNomorOrder = 'TOC002D01S001'"));
        Visit.next(visits, Deviance.class);
    }

    /** On the deviance screen an unlock goes on to order entry; a refused one says so and stays. */
    @Test
    public void unlockOnTheDevianceScreenOpensOrderEntryOrIsRefused() throws Exception {
        Main2Activity home = Visit.login("checkinmode", "3");
        // The GPS sits exactly on C002's seeded coordinates, so this check-in happens at the
        // outlet.
        Visit.gpsAt(-6.1975, 106.83);
        Deviance deviance = Visit.next(TransactionCheckInOutTest.checkIn(home, "C002"), Deviance.class);
        deviance.findViewById(R.id.unlock_button).performClick();
        Visit.awaitReceived("cekUnlockDeviance", 1);
        Datafeed.until("the next-step question", () -> "Lanjut ?".equals(Visit.dialogMessage()));
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        Intent order = shadowOf(deviance).getNextStartedActivity();
        assertEquals(Transaction.class.getName(), order.getComponent().getClassName());
        // The order screen is started with extras for the orderd table keyed by salesNomorOrder.
        assertEquals("orderd|salesNomorOrder|false", ProofOfVisitTest.extras(order));

        // C001's coordinates, for a second visit whose unlock the server refuses.
        Visit.gpsAt(-6.195, 106.823);
        TransactionCheckInOut visits = TransactionCheckInOutTest.checkIn(home, "C001");
        deviance = Visit.next(visits, Deviance.class);
        deviance.findViewById(R.id.unlock_button).performClick();
        // A count of 2 covers both unlock calls in this test.
        Visit.awaitReceived("cekUnlockDeviance", 2);
        Datafeed.until("the refusal", () -> "You are not authorized.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("C001", Visit.server.received("cekUnlockDeviance").get(1).get("customerId"));
        // A refused unlock starts nothing and leaves the deviance screen open.
        assertNull(shadowOf(deviance).getNextStartedActivity());
        assertTrue(!deviance.isFinishing());
    }
}
