/*
 * Runs the Transaction order screen end to end on the database that OrderVisit's check-in leaves.
 * Each test checks in as a taking order (TO) or canvass (CV), puts P001 on tab 1, picks it and
 * saves a carton quantity. It then reads orderd, the product stock and the receivable back through
 * SQL. A TO line leaves stock and receivables alone. A CV line takes van stock counted in pieces
 * and opens a receivable, unless the stock runs short. A customer credit limit below the line's
 * value rejects it or asks first, depending on creditlimitmode.
 */
package com.obnelio.irsankatan.nexsfa;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** An order (TO) or canvass sale (CV) taken on Transaction from a checked-in visit. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * The columns in the order each expected row below lists them: order number, product, the four
     * unit quantities, price, line discount and the free-good flag.
     */
    static final String LINES = "SELECT salesNomorOrder, productID, uom1qty, uom2qty, uom3qty, uom4qty, sellingPrice, lineDiscount, freeGood FROM orderd";
    /**
     * The amount columns are cast to REAL so they compare by value whatever type they were stored
     * as.
     */
    private static final String RECEIVABLE = "SELECT documentType, documentNumber, customerID, CAST(amount AS REAL), CAST(amountDue AS REAL), CAST(cashPay AS REAL), status FROM receivable";

    /** Taps the first product of tab 1 (P001, 120.000 a carton of 24) into the line editor. */
    static void pickFirstProduct(Transaction screen) {
        // Visits every fragment and clicks btn_1 only in the TabFragment1 one, which is tab 1,
        // where the layoutitem row placed P001 as item1.
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TabFragment1) tab.getView().findViewById(R.id.btn_1).performClick();
        }
        // The line editor's fields are static on MustHaveListActivity, so the picked product is
        // read there and not from Transaction.
        assertEquals("P001", MustHaveListActivity.product_code.getText().toString());
    }

    /** Checks in as type, then opens Transaction as the proof screen's Order does. */
    static Transaction transaction(String type) {
        OrderVisit.checkIn(type);
        // Without this layoutitem row for S001 and D01, tab 1 has no P001 for pickFirstProduct to
        // tap.
        Datafeed.insert("layoutitem", "salesmanID", "S001", "divisionID", "D01", "tabNumber", "1", "item1", "P001");
        Transaction screen = OrderVisit.start(Transaction.class, false);
        pickFirstProduct(screen);
        return screen;
    }

    static String stockOf(String product) {
        // Takes the first column of the first row, so the product must exist or get(0) throws.
        return OrderVisit.rows("SELECT stock FROM product WHERE productCode = ?", product).get(0).get(0);
    }

    private static void creditLimit(String limit) {
        // Only C001 changes, the customer OrderVisit checks in at.
        Datafeed.sql("UPDATE customer SET credit_limit = ? WHERE customerID = 'C001'", limit);
    }

    @Test
    public void takingOrderSavesTheLineFromTheProductTab() {
        transaction("TO");
        OrderVisit.orderCartons(2);

        // The order number is type, customer, division and salesman, as checkIn builds it; the 2
        // cartons land in the first unit column.
        assertEquals(asList(asList("TOC001D01S001", "P001", "2", "0", "0", "0", "120000", "0", "N")), OrderVisit.rows(LINES));
        // A taking order leaves the 240 pieces of stock as they were.
        assertEquals("240", stockOf("P001"));
        assertEquals(Collections.emptyList(), OrderVisit.rows(RECEIVABLE));
    }

    @Test
    public void canvassSaleTakesVanStockAndOpensTheReceivable() {
        Transaction screen = transaction("CV");
        // A 10 percent line discount, which only the first, paid line carries.
        MustHaveListActivity.trans_discount.setText("10");
        OrderVisit.orderCartons(1);
        // A free carton: it leaves the van but adds nothing to the amount due.
        MustHaveListActivity.isFreeGood.setChecked(true);
        pickFirstProduct(screen);
        OrderVisit.orderCartons(1);

        assertEquals(asList(asList("CVC001D01S001", "P001", "1", "0", "0", "0", "120000", "10", "N"),
                asList("CVC001D01S001", "P001", "1", "0", "0", "0", "120000", "0", "Y")), OrderVisit.rows(LINES));
        // Stock counts pieces: two cartons of 24 leave 240 - 48 = 192, the free carton included.
        assertEquals("192", stockOf("P001"));
        // Amount due is 120000 less 10 percent, 108000; cashPay equals it on this cash header. The
        // document number is the order number without S001.
        assertEquals(asList(asList("SI", "CVC001D01", "C001", "108000", "108000", "108000", "OPEN")), OrderVisit.rows(RECEIVABLE));
    }

    @Test
    public void creditTermLeavesTheCanvassSaleUnpaid() {
        transaction("CV");
        MustHaveListActivity.isKredit.setChecked(true);
        OrderVisit.orderCartons(1);

        // With credit checked, the header's lamakredit becomes 14, the receivable stays at the
        // full 120000 due and cashPay is 0.
        assertEquals("14", OrderVisit.rows("SELECT lamakredit FROM orderh").get(0).get(0));
        assertEquals(asList(asList("SI", "CVC001D01", "C001", "120000", "120000", "0", "OPEN")), OrderVisit.rows(RECEIVABLE));
    }

    @Test
    public void canvassRefusesMoreThanTheVanStock() {
        transaction("CV");
        // 11 cartons are 264 pieces, more than the 240 on hand, so a toast refuses the line and
        // stock stays as it was.
        OrderVisit.orderCartons(11);

        assertEquals("Stock Tidak Mencukupi", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), OrderVisit.rows(LINES));
        assertEquals("240", stockOf("P001"));
    }

    /** An order that takes exactly the last cartons of the van stock is accepted. */
    @Test
    public void canvassTakesTheLastOfTheVanStock() {
        transaction("CV");
        // 10 cartons of 24 are exactly the 240 pieces on hand.
        OrderVisit.orderCartons(10);

        assertEquals("10", OrderVisit.rows(LINES).get(0).get(2));
        assertEquals("0", stockOf("P001"));
    }

    @Test
    public void creditLimitModeTRejectsTheLine() {
        OrderVisit.checkIn("TO");
        // Saved through AdminManager before the Transaction screen opens.
        OrderVisit.setParameter("creditlimitmode", "T");
        // A limit of 100000 is below the 120000 of one carton.
        creditLimit("100000");
        Datafeed.insert("layoutitem", "salesmanID", "S001", "divisionID", "D01", "tabNumber", "1", "item1", "P001");
        pickFirstProduct(OrderVisit.start(Transaction.class, false));
        OrderVisit.orderCartons(1);

        assertEquals("Credit Limit Tolak !!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(Collections.emptyList(), OrderVisit.rows(LINES));
    }

    @Test
    public void creditLimitModeWWarnsAndSavesWhenTheUserGoesOn() {
        OrderVisit.checkIn("TO");
        // creditlimitmode stays as seeded here.
        creditLimit("100000");
        Datafeed.insert("layoutitem", "salesmanID", "S001", "divisionID", "D01", "tabNumber", "1", "item1", "P001");
        pickFirstProduct(OrderVisit.start(Transaction.class, false));
        OrderVisit.orderCartons(1);

        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("CREDIT LIMIT WARNING!!!", shadowOf(warning).getTitle().toString());
        // Nothing is written while the warning is open.
        assertEquals(Collections.emptyList(), OrderVisit.rows(LINES));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the positive button run before the lines are read.
        Datafeed.idle();
        assertEquals(1, OrderVisit.rows(LINES).size());
    }
}
