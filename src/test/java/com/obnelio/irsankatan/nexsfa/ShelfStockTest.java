/*
 * Drives the two screens that open the shelf-stock dialog with a long press: the must-have list
 * and the product tab of a visit. Each test then checks the one row that screen leaves in table
 * stock. Both tests use count to fill and save the dialog. They compare the whole table, read
 * through OrderVisit.rows, against a single expected row built from the device ID, the seeded
 * division, salesman, customer and product, and today's date.
 */
package com.obnelio.irsankatan.nexsfa;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The customer's shelf stock counted in "Edit Stock Toko" is written to table stock. */
@RunWith(RobolectricTestRunner.class)
public class ShelfStockTest {

    /**
     * The column order here sets the order of every inner list in the assertions; qtyPcs holds the
     * whole count as one number.
     */
    private static final String STOCK = "SELECT deviceID, divisionID, salesmanID, customerID, productCode, dateStock, qtyPcs FROM stock";

    /** Fills the open stock dialog: +5 cartons on the first unit, the given pieces, then SAVE. */
    private static void count(String pieces) {
        // The dialog the long press opened is the latest one Robolectric has seen, so count must
        // follow the press directly.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogeditstock_edittext_uom1).performClick();
        dialog.findViewById(R.id.dialogeditstock_plus5Button).performClick();
        ((EditText) dialog.findViewById(R.id.dialogeditstock_edittext_uom4)).setText(pieces);
        // SAVE is the positive button, and Datafeed.idle follows it before any row is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Datafeed.idle();
    }

    /**
     * Formats the device clock as yyyy-MM-dd, the form dateStock is compared in.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void mustHaveListLongPressCountsTheShelfStockOncePerDay() {
        MustHaveListActivity screen = MustHaveListTest.mustHaveList();
        MustHaveListTest.touchMustHaveProduct(screen, true);
        count("3");
        // 123 fits 24 pieces to the carton: 5 × 24 + 3 = 123.
        assertEquals(asList(asList(Datafeed.IMEI, "D01", "S001", "C001", "P001", today(), "123")), OrderVisit.rows(STOCK));

        // The next count of the day replaces the first (the dialog opens on the saved 5 cartons 3 pieces).
        MustHaveListTest.touchMustHaveProduct(screen, true);
        // The reopened dialog starts at 5 cartons, +5 makes 10, and the pieces are set to 0.
        count("0");
        // 10 × 24 + 0 = 240, and the table still holds one row rather than two.
        assertEquals(asList(asList(Datafeed.IMEI, "D01", "S001", "C001", "P001", today(), "240")), OrderVisit.rows(STOCK));
    }

    @Test
    public void productSearchTabLongPressCountsTheShelfStock() {
        OrderVisit.checkIn("TO");
        Transaction screen = OrderVisit.start(Transaction.class, false);
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2);
        Datafeed.idle();
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            // Only the TabFragment6 gets the long press; every other fragment in the manager is
            // skipped.
            if (tab instanceof TabFragment6) {
                ListView products = (ListView) tab.getView().findViewById(android.R.id.list);
                // The listener is called directly with a null view at position 0, so the first
                // product of the list is the one counted.
                products.getOnItemLongClickListener().onItemLongClick(products, null, 0, 0);
            }
        }
        count("3");
        assertEquals(asList(asList(Datafeed.IMEI, "D01", "S001", "C001", "P001", today(), "123")), OrderVisit.rows(STOCK));
    }
}
