/*
 * Runs the sequence-ordered visit list, which Transaction TO opens when parameter orderbysequence
 * is Y. Each test logs in through Visit with parameter name/value pairs, moves the simulated GPS
 * fix, picks a customer and presses Check In. It then reads tbl_temp.sequencenumber, the group
 * reached so far, together with the orderh and returh headers. An order number joins type,
 * customer, division and salesman, as in TOC002D01S001, and the return number puts R in front.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** With parameter.orderbysequence Y, visits follow the customers' sequence groups. */
@RunWith(RobolectricTestRunner.class)
public class TransactionCheckInOutBySequenceTest {

    /**
     * Runs after each test, failed or not.
     */
    @After
    public void stop() {
        Visit.stop();
    }

    /** The drawer opens the sequence list; checking in at a group's customer keeps the group and writes the headers. */
    @Test
    public void checkInFollowsTheSequenceGroups() {
        Main2Activity home = Visit.login("checkinmode", "0", "orderbysequence", "Y");
        Visit.gpsAt(-6.1975, 106.83);
        TransactionCheckInOutBySequence visits = Visit.open(home, "Transaction TO", TransactionCheckInOutBySequence.class);
        // C002 belongs to group 2, the group the refusal toast in the last test names as next from
        // a fresh session.
        Visit.pick(visits, "C002");
        visits.findViewById(R.id.edit_checkin).performClick();
        // Yes on the confirmation dialog performs the check in.
        Visit.press(AlertDialog.BUTTON_POSITIVE);

        // The session now holds group 2, both headers are OPEN, and the order is marked as on the
        // route plan.
        assertEquals("2", Visit.value("SELECT sequencenumber FROM tbl_temp WHERE _id_temp = '1'"));
        assertEquals("OPEN|Y", Visit.value("SELECT status||'|'||isRoutePlan FROM orderh WHERE salesNomorOrder = 'TOC002D01S001'"));
        assertEquals("OPEN", Visit.value("SELECT status FROM returh WHERE salesNomorRetur = 'RTOC002D01S001'"));
        // A successful check in opens the Barcode screen.
        Visit.next(visits, Barcode.class);
    }

    /** A customer without coordinates is not checked in: group 2 is taken back to the group before it (none: 0). */
    @Test
    public void customerWithoutCoordinatesKeepsTheSequence() {
        Main2Activity home = Visit.login("checkinmode", "0", "orderbysequence", "Y");
        // Missing coordinates are written as empty strings, not NULL.
        Datafeed.sql("UPDATE customer SET latitude = '', longitude = '' WHERE customerID = 'C002'");
        Visit.gpsAt(-6.1975, 106.83);
        TransactionCheckInOutBySequence visits = Visit.open(home, "Transaction TO", TransactionCheckInOutBySequence.class);
        Visit.pick(visits, "C002");
        visits.findViewById(R.id.edit_checkin).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Latitude Longitude kosong"));
        // sequencenumber stays at 0, no order header is written, and the visit goes on to Exit.
        assertEquals("0", Visit.value("SELECT sequencenumber FROM tbl_temp WHERE _id_temp = '1'"));
        assertNull(Visit.value("SELECT salesNomorOrder FROM orderh"));
        Visit.next(visits, Exit.class);
    }

    /** A customer beyond the next group, or of the next group while the current one is not checked out, is refused. */
    @Test
    public void skippingASequenceGroupIsRefused() {
        Main2Activity home = Visit.login("checkinmode", "0", "orderbysequence", "Y");
        Visit.gpsAt(-6.201, 106.8275);
        TransactionCheckInOutBySequence visits = Visit.open(home, "Transaction TO", TransactionCheckInOutBySequence.class);
        Visit.pick(visits, "C003");
        visits.findViewById(R.id.edit_checkin).performClick();
        // With nothing checked in yet, a customer of a later group is turned away before any
        // dialog, and the toast names group 2 as next.
        assertEquals(" Pilihlah checkin dengan nomor urut berikutnya \r\n nomor urut selanjutnya : 2", ShadowToast.getTextOfLatestToast());

        Visit.gpsAt(-6.1975, 106.83);
        Visit.pick(visits, "C002");
        visits.findViewById(R.id.edit_checkin).performClick();
        // Checking in at C002 opens group 2 but leaves it without a check-out time.
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        Visit.gpsAt(-6.201, 106.8275);
        Visit.pick(visits, "C003");
        visits.findViewById(R.id.edit_checkin).performClick();
        // While C002's order has no checkouttime, C003 is refused with a different toast, and no
        // header is written for it.
        assertEquals("Selesaikan dahulu grup sequence sebelumnya", ShadowToast.getTextOfLatestToast());
        assertNull(Visit.value("SELECT salesNomorOrder FROM orderh WHERE customerID = 'C003'"));

        // Setting checkouttime on C002's order closes group 2 for this check. C003 is still the
        // picked customer, so Check In is pressed again without a new pick.
        Datafeed.sql("UPDATE orderh SET checkouttime = '10:00' WHERE customerID = 'C002'");
        visits.findViewById(R.id.edit_checkin).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        // The session moves to group 3, and C003's order gets a check-in time in HH:mm form.
        assertEquals("3", Visit.value("SELECT sequencenumber FROM tbl_temp WHERE _id_temp = '1'"));
        assertTrue(Visit.value("SELECT checkintime FROM orderh WHERE salesNomorOrder = 'TOC003D01S001'").matches("\\d\\d:\\d\\d"));
    }
}
