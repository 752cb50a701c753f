/*
 * Checks that a return entered on the Transaction screen lands in returd and not in the order
 * lines, and reads P001's stock afterwards. returnEntry checks in a TO visit, adds a layout tab
 * holding P001, opens Transaction for a return and picks that product; each test then enters a
 * quantity through OrderVisit and reads the tables back with SQL. The last test seeds a
 * returnhistory row and follows the screen's dialog to the ReturnHistory grid, collecting every
 * text in it.
 */
package com.obnelio.irsankatan.nexsfa;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A return taken on Transaction (table returd, retur true) and the return history. */
@RunWith(RobolectricTestRunner.class)
public class ReturnTest {

    /**
     * Columns in the order the row assertions list them.
     */
    private static final String RETURNS = "SELECT salesNomorRetur, productID, uom1qty, uom2qty, uom3qty, uom4qty, sellingPrice, lineDiscount, freeGood FROM returd";

    private static Transaction returnEntry() {
        OrderVisit.checkIn("TO");
        // Without a layout row for tab 1 there would be no product for pickFirstProduct to pick.
        Datafeed.insert("layoutitem", "salesmanID", "S001", "divisionID", "D01", "tabNumber", "1", "item1", "P001");
        // The true argument opens the screen for a return, which the "Retur - Taking Order" title
        // check confirms.
        Transaction screen = OrderVisit.start(Transaction.class, true);
        OrderTest.pickFirstProduct(screen);
        return screen;
    }

    @Test
    public void returnIsSavedIntoReturdAndLeavesTheVanStock() {
        Transaction screen = returnEntry();
        OrderVisit.orderCartons(1);

        assertEquals("Retur - Taking Order", screen.getSupportActionBar().getTitle().toString());
        // One carton of P001 gives a single returd row with uom1qty 1, the other units 0, price
        // 120000, no discount and freeGood N. The return number is RTO followed by customer,
        // division and salesman.
        assertEquals(asList(asList("RTOC001D01S001", "P001", "1", "0", "0", "0", "120000", "0", "N")), OrderVisit.rows(RETURNS));
        // A return writes no order line.
        assertEquals(Collections.emptyList(), OrderVisit.rows(OrderTest.LINES));
        assertEquals("240", OrderTest.stockOf("P001"));
    }

    @Test
    public void productMarkedNoSalesReturnIsRefused() {
        returnEntry();
        // The product is flagged after it has been picked but before the quantity is entered; the
        // save is then refused with a toast and writes no row.
        Datafeed.sql("UPDATE product SET isNoSalesReturn = 'Y' WHERE productCode = 'P001'");
        OrderVisit.orderCartons(1);

        assertEquals("Product ini tidak boleh diretur", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), OrderVisit.rows(RETURNS));
    }

    @Test
    public void returnHistoryShowsTheCustomersPastReturns() {
        Transaction screen = returnEntry();
        Datafeed.insert("returnhistory", "deviceID", Datafeed.IMEI, "salesmanID", "S001", "divisionID", "D01",
                "customerID", "C001", "customerName", "Toko Maju", "productID", "P001", "productName", "Teh Botol 350ml",
                "productVarianID", "V1", "productVarianName", "350ml", "salesreturnDate", "2024-05-02",
                "stockFreeGood", "0", "stockReturn", "24");

        // The button is reached through a static field of MustHaveListActivity; confirming its
        // dialog starts ReturnHistory.
        MustHaveListActivity.btn_rcc.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work after the confirm run before the started intent is read.
        Datafeed.idle();
        Intent history = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReturnHistory.class.getName(), history.getComponent().getClassName());

        ReturnHistory grid = Robolectric.buildActivity(ReturnHistory.class, history).setup().get();
        List<String> cells = new ArrayList<String>();
        texts(grid.findViewById(R.id.main_table), cells);
        assertTrue(cells.toString(), cells.containsAll(asList("2024-05-02", "P001", "Teh Botol 350ml", "350ml", "1.0.0.0")));
    }

    /**
     * Depth-first walk that adds every TextView's text in layout order; a view that is both a
     * TextView and a ViewGroup adds its own text first, then its children's.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
