/*
 * Tests the promotion list and its detail form, reached from the drawer or opened directly with a
 * documentNumber extra. setUp seeds two promotions and two items under PRM-001. Tapping a list row
 * fills the form and rebuilds the items table. The test then checks how each stored field is
 * shown: a pipe-separated area list, frequency codes, a grouped purchase value, and a discount
 * section that hides when its level is 0. Search narrows the list, and later taps pick from the
 * narrowed list.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Promotions (drawer "Promotion"), their search and detail with the promotion items. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    private Main2Activity home;

    @Before
    public void setUp() {
        Datafeed.activate();
        Datafeed.seed();
        // Frequency A, two areas among empty pipe-separated slots, discount level 5.
        promotion("PRM-001", "Diskon Teh", "A", "A01|||SA01||", "5");
        // Frequency O, every area slot empty, discount level 0.
        promotion("PRM-002", "Bonus Kopi", "O", "|||||", "0");
        item("PRM-001", "P001", "Teh Botol 350ml");
        item("PRM-001", "P003", "Air Mineral 600ml");
        home = Datafeed.login();
    }

    private static void promotion(String doc, String remark, String frequency, String areas, String level1) {
        // Only document, remark, frequency, areas and first discount level vary; the other columns
        // are the same for both promotions.
        Datafeed.insert("promotion", "deviceID", Datafeed.IMEI, "salesmanID", "S001", "divisionID", "D01",
                "documentNumber", doc, "validFrom", "2026-01-01", "validThru", "2026-12-31", "vendorName", "PT Vendor",
                "remarkLine1", remark, "remarkLine2", "min 5 KRT", "remarkLine3", "", "frequency", frequency,
                "validAreaListName", areas, "validCustomerSubTypeListName", "CST01", "dcMethod", "C", "dcIsRepeat", "Y",
                "dcLevel1", level1, "dcLineDiscount11", "2", "fg1Method", "P", "fg1isRepeat", "N", "fg1Level1", "0",
                "fg2Method", "P", "fg2isRepeat", "N", "fg2Level1", "0");
    }

    private static void item(String doc, String code, String name) {
        // Each item carries a minimum gross value of 1000000, which the detail form shows
        // formatted.
        Datafeed.insert("promotionitem", "deviceID", Datafeed.IMEI, "salesmanID", "S001", "divisionID", "D01",
                "documentNumber", doc, "productCode", code, "productName", name, "productVarianName", "Original",
                "pgLevel1Name", "Minuman", "minCases", "5", "minPcs", "0", "minGrossValue", "1000000");
    }

    private static String text(Promotion screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tap(Promotion screen, int position) {
        ListView list = screen.getListView();
        // The row's view comes from the adapter, since performItemClick needs a view for that
        // position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void listSearchAndDetailFromTheDrawer() {
        Drawers.click(home, "Promotion");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Promotion.class.getName(), started.getComponent().getClassName());
        Promotion screen = Robolectric.buildActivity(Promotion.class, started).setup().get();

        assertEquals(2, screen.getListAdapter().getCount());
        // A row is the document number, the first and second remark lines, each ending in CRLF.
        assertEquals("PRM-001\r\nDiskon Teh\r\nmin 5 KRT\r\n", screen.getListAdapter().getItem(0));
        tap(screen, 0);
        assertEquals("PRM-001", text(screen, R.id.DocumentNumber_Form));
        assertEquals("2026-01-01 / 2026-12-31", text(screen, R.id.ValidThru_Form));
        // Division D01 is shown as "Division 01".
        assertEquals("Division 01", text(screen, R.id.DivisionPromotion_Form));
        assertEquals("Always", text(screen, R.id.FrequencyPromotion_Form));
        // Empty slots of "A01|||SA01||" are dropped and each area ends with a newline.
        assertEquals("A01\nSA01\n", text(screen, R.id.AreaCoverPromotion_Form));
        // 1000000 is shown with dot thousands and one decimal after a comma.
        assertEquals("1.000.000,0", text(screen, R.id.purchasingvalue_customerbuy));
        // A header row and one row per promotion item.
        TableLayout items = (TableLayout) screen.findViewById(R.id.tbl_customerbuy);
        // PRM-001's two items follow the header, in insert order, so P003 is at index 2.
        assertEquals(3, items.getChildCount());
        assertEquals("P003", ((TextView) ((TableRow) items.getChildAt(2)).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_discount_promotion).getVisibility());

        // The search narrows the list; a tap then picks from the narrowed list.
        ((EditText) screen.findViewById(R.id.edit_text_searchbar)).setText("kopi");
        // "kopi" matches only PRM-002's remark "Bonus Kopi".
        assertEquals(1, screen.getListAdapter().getCount());
        tap(screen, 0);
        assertEquals("PRM-002", text(screen, R.id.DocumentNumber_Form));
        // An all-empty area list is shown as ALL.
        assertEquals("ALL", text(screen, R.id.AreaCoverPromotion_Form));
        assertEquals("Ontime", text(screen, R.id.FrequencyPromotion_Form));
        // No discount level: the discount section is hidden; no items: only the header row.
        assertEquals(View.GONE, screen.findViewById(R.id.linear_discount_promotion).getVisibility());
        // The same table keeps only its header, so the rows from PRM-001 are cleared and not
        // appended to.
        assertEquals(1, items.getChildCount());
    }

    @Test
    public void documentNumberExtraOpensThatPromotion() {
        // Opens directly with the document number, without a list tap.
        Promotion screen = Robolectric.buildActivity(Promotion.class,
                new Intent(home, Promotion.class).putExtra("documentNumber", "PRM-001")).setup().get();
        assertEquals("PRM-001", text(screen, R.id.DocumentNumber_Form));
        assertEquals("Diskon Teh", text(screen, R.id.DescriptionPromotion_Form));
        assertEquals(3, ((TableLayout) screen.findViewById(R.id.tbl_customerbuy)).getChildCount());
    }
}
