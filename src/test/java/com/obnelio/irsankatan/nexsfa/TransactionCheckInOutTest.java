/*
 * Drives the ordinary visit list, TransactionCheckInOut, through check in, pause, check out and
 * its reset, along with the rules that can stop a check in or a check out. Tests log in through
 * Visit with parameter name/value pairs and place the simulated GPS fix. They then read the order
 * header orderh and the return header returh under the numbers Visit.ORDER and Visit.RETUR.
 * checkIn, orderLine and text are shared helpers, and orderLine writes order lines straight into
 * orderd instead of going through the order screens.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.Map;

/** The visit list from the drawer, check in, pause and check out. */
@RunWith(RobolectricTestRunner.class)
public class TransactionCheckInOutTest {

    /**
     * Runs after each test, including failed ones.
     */
    @After
    public void stop() {
        Visit.stop();
    }

    /** Drawer "Transaction TO", tap C001, Check In at the outlet: both headers are written and the proof screen opens. */
    @Test
    public void checkInFromTheDrawerWritesTheHeadersAndOpensTheProofScreen() {
        Main2Activity home = Visit.login("checkinmode", "0");
        Visit.gpsAt(-6.195, 106.823);
        // checkIn uses the TO drawer entry, picks C001 and confirms with Yes.
        TransactionCheckInOut visits = checkIn(home, "C001");

        // The TO entry writes salesman type TO into the session.
        assertEquals("TO", Visit.value("SELECT salesmanType FROM tbl_temp WHERE _id_temp = '1'"));
        String checkin = Visit.value("SELECT checkintime FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER);
        // The check-in time is stored as HH:mm, and the string is also the message when the match
        // fails.
        assertTrue(checkin, checkin.matches("\\d\\d:\\d\\d"));
        // In order: customer, salesman, division, type, status, isNOO, isRoutePlan, the GPS fix as
        // latitudein and longitudein, the customer name, isHold, and an empty checkouttime.
        assertEquals("C001|S001|D01|TO|OPEN|N|Y|-6.195|106.823|Toko Maju|N|",
                Visit.value("SELECT customerID||'|'||salesmanID||'|'||divisionID||'|'||orderType||'|'||status||'|'||isNOO||'|'"
                        + "||isRoutePlan||'|'||latitudein||'|'||longitudein||'|'||customerName||'|'||isHold||'|'||checkouttime"
                        + " FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));
        // The return header gets the same check-in time and status.
        assertEquals(checkin + "|OPEN", Visit.value("SELECT checkintime||'|'||status FROM returh WHERE salesNomorRetur = ?", Visit.RETUR));
        // The check-in field shows the salesman's datafeed date, a space, then the HH:mm time.
        assertEquals(Visit.value("SELECT datafeed_date FROM salesman") + " " + checkin, text(visits, R.id.edit_checkin));
        Visit.next(visits, Barcode.class);
    }

    /** A visit is paused once: pause and resume set the hold flag and times of both headers. */
    @Test
    public void pauseHoldsTheVisitOnce() {
        Main2Activity home = Visit.login("checkinmode", "0");
        Visit.gpsAt(-6.195, 106.823);
        TransactionCheckInOut visits = checkIn(home, "C001");

        // The first press asks, and Yes pauses: the label reads PAUSED, orderh.isHold becomes Y,
        // and returh gets holdtimeStart.
        visits.findViewById(R.id.btn_pause).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("PAUSED", text(visits, R.id.txt_pause));
        assertEquals("Y", Visit.value("SELECT isHold FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));
        assertTrue(Visit.value("SELECT holdtimeStart FROM returh WHERE salesNomorRetur = ?", Visit.RETUR).matches("\\d\\d:\\d\\d"));

        // A second press with Yes resumes: isHold goes back to N and holdtimeStop is set.
        visits.findViewById(R.id.btn_pause).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("N", Visit.value("SELECT isHold FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));
        assertTrue(Visit.value("SELECT holdtimeStop FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER).matches("\\d\\d:\\d\\d"));

        // A third press is refused at once with a toast and no dialog.
        visits.findViewById(R.id.btn_pause).performClick();
        assertEquals("Anda Sudah Pernah Pause", ShadowToast.getTextOfLatestToast());
    }

    /** Check out of an ordered TO visit: times and place are written and the order (and the actual call) reach the server. */
    @Test
    public void checkOutSendsTheOrderAndTheActualCall() throws Exception {
        // syncnexcloud Y, together with principal and distributor IDs, makes check out send the
        // order and the actual call to Visit.server.
        Main2Activity home = Visit.login("checkinmode", "0", "syncnexcloud", "Y", "principalid", "PR1", "distributorid", "DI1");
        Visit.gpsAt(-6.195, 106.823);
        TransactionCheckInOut visits = checkIn(home, "C001");
        // Two cartons of P001 give the visit an order line, which check out needs.
        orderLine(Visit.ORDER, "P001", "2");

        // The fix moves slightly so the stored check-out place can be told apart from the check-in
        // place.
        Visit.gpsAt(-6.1951, 106.8231);
        visits.findViewById(R.id.edit_checkout).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        // Waits until the server has one sendorder request before reading the database, since the
        // request may arrive after the dialog closes.
        Visit.awaitReceived("sendorder", 1);

        String checkout = Visit.value("SELECT checkouttime FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER);
        assertTrue(checkout, checkout.matches("\\d\\d:\\d\\d"));
        assertEquals(checkout + "|-6.1951|106.8231", Visit.value("SELECT checkouttime||'|'||latitudeout||'|'||longitudeout FROM returh WHERE salesNomorRetur = ?", Visit.RETUR));
        // sudah_order set to * marks C001 as ordered; the mark shows later in the list item.
        assertEquals("*", Visit.value("SELECT sudah_order FROM customer WHERE customerID = 'C001'"));
        Map<String, String> sent = Visit.server.received("sendorder").get(0);
        // tanggal without its dashes is appended to the order number inside the feed.
        String date = Visit.value("SELECT tanggal FROM orderh").replace("-", "");
        assertEquals(Datafeed.IMEI, sent.get("deviceID"));
        // The feed's header part comes first, and the line for P001 follows a # separator; both
        // carry the order number plus the date.
        assertTrue(sent.get("feed"), sent.get("feed").startsWith("NS6011080000875~1442895236962~" + Visit.ORDER + date + "~C001~S001~D01~"));
        assertTrue(sent.get("feed"), sent.get("feed").contains("#NS6011080000875~1442895236962~" + Visit.ORDER + date + "~P001~Teh Botol 350ml~"));
        // An actual-call request for salesman S001 follows, and its feed includes C001~1~.
        Visit.awaitReceived("sendactualcall", 1);
        assertEquals("S001", Visit.server.received("sendactualcall").get(0).get("salesmanID"));
        assertTrue(Visit.server.received("sendactualcall").get(0).get("feed").contains("C001~1~"));

        // Once the list finishes it starts a new one, which shows C001 with the * mark after its
        // address.
        Datafeed.until("the visit list to close", () -> visits.isFinishing());
        TransactionCheckInOut again = Visit.next(visits, TransactionCheckInOut.class);
        assertEquals("C001 - Toko Maju \r\nJl. Toko Maju*~EF", again.getListAdapter().getItem(0));
    }

    /** A canvass visit (drawer "Transaction Canvas") keeps its own headers and is not sent at check out. */
    @Test
    public void canvassVisitIsNotSentAtCheckOut() {
        Visit.login("checkinmode", "0");
        // The type changes after login, so a new home is built whose drawer carries Transaction
        // Canvas.
        Datafeed.sql("UPDATE salesman SET salesmanType = 'CV'");
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Visit.gpsAt(-6.195, 106.823);
        TransactionCheckInOut visits = Visit.open(home, "Transaction Canvas", TransactionCheckInOut.class);
        Visit.pick(visits, "C001");
        visits.findViewById(R.id.edit_checkin).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        // Canvass headers use the CV prefix: CVC001D01S001 for the order and RCVC001D01S001 for
        // the return, with orderType CV.
        assertEquals("CV|OPEN", Visit.value("SELECT orderType||'|'||status FROM orderh WHERE salesNomorOrder = 'CVC001D01S001'"));
        assertEquals("OPEN", Visit.value("SELECT status FROM returh WHERE salesNomorRetur = 'RCVC001D01S001'"));
        orderLine("CVC001D01S001", "P001", "1");

        // Check out still records the time and leaves the confirmation as the last dialog, yet the
        // server has no sendorder request.
        visits.findViewById(R.id.edit_checkout).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Visit.value("SELECT checkouttime FROM orderh WHERE salesNomorOrder = 'CVC001D01S001'").matches("\\d\\d:\\d\\d"));
        assertEquals("Anda Yakin Untuk CheckOut ?", Visit.dialogMessage());
        assertTrue(Visit.server.received("sendorder").isEmpty());
    }

    /** A long press on Check Out and Yes take the check out back. */
    @Test
    public void longPressOnCheckOutResetsIt() {
        Main2Activity home = Visit.login("checkinmode", "0");
        Visit.gpsAt(-6.195, 106.823);
        TransactionCheckInOut visits = checkIn(home, "C001");
        // A check out with a kodeTC is written straight into both headers, and C001 is marked
        // ordered, so the reset has something to undo.
        Datafeed.sql("UPDATE orderh SET checkouttime = '10:00', kodeTC = 'TC01'");
        Datafeed.sql("UPDATE returh SET checkouttime = '10:00'");
        Datafeed.sql("UPDATE customer SET sudah_order = '*' WHERE customerID = 'C001'");
        Visit.pick(visits, "C001");

        // Only a long press on Check Out offers the reset, and Yes confirms it.
        visits.findViewById(R.id.edit_checkout).performLongClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        // Yes clears both checkouttime values to empty strings, sets sudah_order to a single space
        // and finishes the list.
        assertEquals("", Visit.value("SELECT checkouttime FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));
        assertEquals("", Visit.value("SELECT checkouttime FROM returh WHERE salesNomorRetur = ?", Visit.RETUR));
        assertEquals(" ", Visit.value("SELECT sudah_order FROM customer WHERE customerID = 'C001'"));
        assertTrue(visits.isFinishing());
    }

    /** Check out of a visit without order lines and without a no-order reason is refused. */
    @Test
    public void checkOutWithoutOrderOrReasonIsRefused() {
        Main2Activity home = Visit.login("checkinmode", "0");
        Visit.gpsAt(-6.195, 106.823);
        TransactionCheckInOut visits = checkIn(home, "C001");

        // Without an order line or a kodeTC, the press is refused with a toast before any dialog,
        // and nothing is written or sent.
        visits.findViewById(R.id.edit_checkout).performClick();
        assertEquals("KodeTC belum diisi", ShadowToast.getTextOfLatestToast());
        assertEquals("", Visit.value("SELECT checkouttime FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));
        assertTrue(Visit.server.received("sendorder").isEmpty());
    }

    /** With the must-have list on, check out waits until every mandatory product of the customer's subtype is ordered. */
    @Test
    public void mustHaveListMustBeOrderedBeforeCheckOut() {
        Main2Activity home = Visit.login("checkinmode", "0", "musthavelist", "Y");
        // P001 becomes mandatory for division D01 and subtype CST01. The test expects C001 to be
        // of that subtype, so ordering only P002 is not enough.
        Datafeed.insert("musthavelist", "divisionID", "D01", "productCode", "P001", "customerSubType", "CST01", "mhlStatus", "Mandatory");
        Visit.gpsAt(-6.195, 106.823);
        TransactionCheckInOut visits = checkIn(home, "C001");
        orderLine(Visit.ORDER, "P002", "1");

        visits.findViewById(R.id.edit_checkout).performClick();
        // The must-have check runs after Yes, so the dialog is confirmed first; then the toast
        // appears and checkouttime stays empty.
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Pastikan semua barang must have list telah di order.", ShadowToast.getTextOfLatestToast());
        assertEquals("", Visit.value("SELECT checkouttime FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));

        // With P001 added, the same steps check out and send the order.
        orderLine(Visit.ORDER, "P001", "1");
        visits.findViewById(R.id.edit_checkout).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Visit.value("SELECT checkouttime FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER).matches("\\d\\d:\\d\\d"));
        Visit.awaitReceived("sendorder", 1);
    }

    /** A customer without coordinates (empty, as the datafeed sends them) cannot be checked in: the visit goes to Exit, which closes at once. */
    @Test
    public void customerWithoutCoordinatesGoesToExit() {
        Main2Activity home = Visit.login("checkinmode", "0");
        // Only C002 loses its coordinates, and the fix is placed for C002 before the list opens.
        Datafeed.sql("UPDATE customer SET latitude = '', longitude = '' WHERE customerID = 'C002'");
        Visit.gpsAt(-6.1975, 106.83);
        TransactionCheckInOut visits = Visit.open(home, "Transaction TO", TransactionCheckInOut.class);
        Visit.pick(visits, "C002");
        visits.findViewById(R.id.edit_checkin).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Latitude Longitude kosong"));
        assertNull(Visit.value("SELECT salesNomorOrder FROM orderh"));
        // Exit is started for a result, so it is read from the for-result list rather than from
        // getNextStartedActivity.
        Intent exit = shadowOf(visits).getNextStartedActivityForResult().intent;
        assertEquals(Exit.class.getName(), exit.getComponent().getClassName());
        // Building Exit from that intent shows it finishing during setup with RESULT_CANCELED.
        Activity closed = Robolectric.buildActivity(Exit.class, exit).setup().get();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    /** In deviance mode a check in beyond the radius is refused, or forced when warningdeviance allows it. */
    @Test
    public void tooFarOutsideTheRadiusIsRefusedUnlessForced() {
        // checkinmode 3 with radius 50 turns on the distance check.
        Main2Activity home = Visit.login("checkinmode", "3", "radius", "50");
        // The fix is 0.01 degree of latitude, about 1.1 km, south of the point the other tests
        // use.
        Visit.gpsAt(-6.205, 106.823);
        TransactionCheckInOut visits = checkIn(home, "C001");
        // After Yes the check in stops on this message: no header is written and no screen opens.
        assertEquals("Distance too far", Visit.dialogMessage());
        assertNull(Visit.value("SELECT salesNomorOrder FROM orderh"));
        assertNull(shadowOf(visits).getNextStartedActivity());

        // warningdeviance Y turns the refusal into a question, and the list is opened again from
        // the drawer.
        Visit.parameter("warningdeviance", "Y");
        visits = Visit.open(home, "Transaction TO", TransactionCheckInOut.class);
        Visit.pick(visits, "C001");
        visits.findViewById(R.id.edit_checkin).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        // The force question comes after the confirmation. Yes on it checks in, opens Deviance and
        // finishes the list.
        assertEquals("Distance too far\r\n Force CheckIn ?", Visit.dialogMessage());
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("OPEN", Visit.value("SELECT status FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));
        Visit.next(visits, Deviance.class);
        assertTrue(visits.isFinishing());
    }

    /** On a phone set to Indonesian, which writes decimals with a comma, a check in a few metres from the outlet goes through. */
    @Test
    public void checkInOnAnIndonesianPhone() {
        Locale phone = Locale.getDefault();
        // The default locale is JVM-wide, so it is restored in finally to keep later tests on the
        // old one.
        Locale.setDefault(new Locale("in", "ID"));
        try {
            Main2Activity home = Visit.login("checkinmode", "0");
            // 0.00005 degree of latitude is about 5.6 m from the other tests' point, so the check
            // in must succeed whatever the decimal separator.
            Visit.gpsAt(-6.19505, 106.823);
            checkIn(home, "C001");
            assertEquals("OPEN", Visit.value("SELECT status FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));
        } finally {
            Locale.setDefault(phone);
        }
    }

    /** The search box finds a customer by a name longer than its ID. */
    @Test
    public void searchFindsTheCustomerByName() {
        Main2Activity home = Visit.login("checkinmode", "0");
        TransactionCheckInOut visits = Visit.open(home, "Transaction TO", TransactionCheckInOut.class);
        ((EditText) visits.findViewById(R.id.edit_text_searchbar)).setText("Sejahtera");
        assertEquals(1, visits.getListView().getCount());
    }

    /** Opens the visit list from the drawer, taps the customer and checks in (Yes). */
    static TransactionCheckInOut checkIn(Main2Activity home, String customerID) {
        // Uses the TO entry, so it suits only TO visits. It asserts that the picked customer's
        // name is on the check-in panel before pressing Check In.
        TransactionCheckInOut visits = Visit.open(home, "Transaction TO", TransactionCheckInOut.class);
        Visit.pick(visits, customerID);
        assertEquals(Visit.value("SELECT customerName FROM customer WHERE customerID = ?", customerID), text(visits, R.id.txt_checkinname));
        visits.findViewById(R.id.edit_checkin).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        return visits;
    }

    /** An order line as the order screens write it (cartons of the product). */
    static void orderLine(String order, String product, String cartons) {
        // uom1 to uom4 get the fixed units KRT, LSN, PAK and PCS, and only uom1qty carries the
        // count. The price is the product's uom1 selling price, with no discount and no free good.
        Datafeed.insert("orderd", "salesNomorOrder", order, "productID", product,
                "productName", Visit.value("SELECT productName FROM product WHERE productCode = ?", product),
                "uom1", "KRT", "uom2", "LSN", "uom3", "PAK", "uom4", "PCS", "uom1qty", cartons, "uom2qty", "0", "uom3qty", "0",
                "uom4qty", "0", "sellingPrice", Visit.value("SELECT sellingPriceUom1 FROM product WHERE productCode = ?", product),
                "lineDiscount", "0", "freeGood", "N");
    }

    static String text(Activity screen, int id) {
        // Reads a view's text by id; the view must be a TextView, or the cast throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
