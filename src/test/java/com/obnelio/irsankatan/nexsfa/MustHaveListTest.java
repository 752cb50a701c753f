/*
 * Checks the must-have list's gate on the order flow and the Next chain of the later order
 * screens. mustHaveList checks in a TO visit, sets musthavelist to Y, seeds P001 as Mandatory for
 * subtype CST01 and opens MustHaveListActivity. next() clicks the Next menu item, lets pending
 * work finish and returns the started intent, or null when nothing started. The first test shows
 * Next held back with a dialog until one carton of P001 is ordered, after which Next reaches
 * NPDActivity. The second walks NPDActivity to PLOActivity to Transaction, whose Next starts
 * nothing and finishes the screen.
 */
package com.obnelio.irsankatan.nexsfa;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * With parameter musthavelist Y the order starts on the must-have list, and Next is
 * blocked until every mandatory product is ordered; then the order goes on through NPDActivity and
 * PLOActivity to Transaction.
 */
@RunWith(RobolectricTestRunner.class)
public class MustHaveListTest {

    /** A visit at C001 (subtype CST01) with P001 mandatory for that subtype in division D01. */
    static MustHaveListActivity mustHaveList() {
        OrderVisit.checkIn("TO");
        OrderVisit.setParameter("musthavelist", "Y");
        Datafeed.insert("musthavelist", "divisionID", "D01", "productCode", "P001", "customerSubType", "CST01",
                "pgLevel1ID", "G1", "pgLevel2ID", "G2A", "productName", "Teh Botol 350ml", "productPackaging", "KRT 24",
                "mhlStatus", "Mandatory");
        return OrderVisit.start(MustHaveListActivity.class, false);
    }

    /** Taps (or long-presses) the first product under the first group of the must-have list. */
    static void touchMustHaveProduct(MustHaveListActivity screen, boolean longPress) {
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.listMhl);
        list.expandGroup(0);
        // The row view is built from the adapter and passed on as the clicked view.
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        // The packed position of group 0, child 0 goes in as the id; flat position 1 is the child
        // right under the expanded first group.
        long id = ExpandableListView.getPackedPositionForChild(0, 0);
        // A long-press calls the registered listener directly with the same row and positions.
        if (longPress) list.getOnItemLongClickListener().onItemLongClick(list, row, 1, id);
        else list.performItemClick(row, 1, id);
        // Idling lets the tap's follow-up work finish before callers read the entry fields.
        Datafeed.idle();
    }

    private static Intent next(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_next);
        Datafeed.idle();
        // Returns null when Next started nothing, which is how the tests see the gate hold.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void nextIsBlockedUntilTheMandatoryProductIsOrdered() {
        MustHaveListActivity screen = mustHaveList();

        // Nothing is ordered yet, so Next starts no screen and a dialog names the missing product.
        assertNull(next(screen));
        AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Barang ini harus dipesan", shadowOf(missing).getTitle().toString());
        assertTrue(shadowOf(missing).getMessage().toString().startsWith("P001 Teh Botol 350ml - KRT 24"));
        assertFalse(screen.isFinishing());

        touchMustHaveProduct(screen, false);
        assertEquals("P001", MustHaveListActivity.product_code.getText().toString());
        OrderVisit.orderCartons(1);
        // One carton lands in the first of the four unit quantities, with freeGood N.
        assertEquals(asList(asList("TOC001D01S001", "P001", "1", "0", "0", "0", "120000", "0", "N")), OrderVisit.rows(OrderTest.LINES));

        Intent npd = next(screen);
        assertEquals(NPDActivity.class.getName(), npd.getComponent().getClassName());
        // NPDActivity gets the order-line table, its key column and retur false, so it goes on
        // with the same order.
        assertEquals("orderd", npd.getStringExtra("table"));
        assertEquals("salesNomorOrder", npd.getStringExtra("sales_nomor"));
        assertFalse(npd.getBooleanExtra("retur", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void npdLeadsToPloAndPloToTransactionWhichEndsTheEntry() {
        OrderVisit.checkIn("TO");
        NPDActivity npd = OrderVisit.start(NPDActivity.class, false);
        Intent plo = next(npd);
        assertEquals(PLOActivity.class.getName(), plo.getComponent().getClassName());
        assertEquals("orderd", plo.getStringExtra("table"));

        // Each screen is started afresh through OrderVisit, since the test checks only where Next
        // leads.
        PLOActivity ploScreen = OrderVisit.start(PLOActivity.class, false);
        Intent transaction = next(ploScreen);
        assertEquals(Transaction.class.getName(), transaction.getComponent().getClassName());
        assertEquals("salesNomorOrder", transaction.getStringExtra("sales_nomor"));

        Transaction entry = OrderVisit.start(Transaction.class, false);
        // Transaction is the last order screen: its Next starts nothing and finishes it.
        assertNull(next(entry));
        assertTrue(entry.isFinishing());
    }
}
