/*
 * Tests the product list and the e-catalog carousel, both reached from the home drawer after
 * login. setUp seeds the data and adds one product owned by another salesman on the same device
 * and division. Each test clicks a drawer item, checks which screen was started and builds that
 * screen from the started intent. The list test covers row text, salesman filtering and search.
 * The e-catalog test writes a JPEG where the carousel looks for pictures.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product list (drawer "Product") and the e-catalog (home drawer "E-Catalog"). */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    /**
     * The home screen from login, the starting point for each drawer click.
     */
    private Main2Activity home;

    @Before
    public void setUp() {
        Datafeed.activate();
        Datafeed.seed();
        // Another salesman's product on this device and division is not this salesman's.
        Datafeed.insert("product", "salesmanID", "S002", "deviceID", Datafeed.IMEI, "divisionID", "D01",
                "productCode", "P900", "productName", "Teh Celup");
        home = Datafeed.login();
    }

    @Test
    public void productListShowsThisSalesmansProductsAndSearches() {
        Drawers.click(home, "Product");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Product.class.getName(), started.getComponent().getClassName());
        Product screen = Robolectric.buildActivity(Product.class, started).setup().get();

        ListView list = (ListView) screen.findViewById(R.id.list_product);
        // Three rows: the seeded products of S001; P900 of S002 stays out although it shares the
        // device and division.
        assertEquals(3, list.getAdapter().getCount());
        // Each row joins code, name and a line of unit, price and stock with CRLF.
        assertEquals("P001\r\nTeh Botol 350ml\r\nKRT 24 | Rp 120000 | Stock 240", list.getAdapter().getItem(0));

        ((EditText) screen.findViewById(R.id.edit_text_searchbar)).setText("te");
        // "te" leaves only P001, so P900's "Teh Celup" stays out of the search as well.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("P001", list.getAdapter().getItem(0).toString().split("\r\n")[0]);
    }

    @Test
    public void eCatalogShowsEachProductsPicture() throws Exception {
        // The picture folder under external storage, with one file per product code.
        File dir = new File(Environment.getExternalStorageDirectory(), "NX2INPUT/NXPICTURE");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "P002.jpg"))) {
            // A 64 by 48 JPEG for P002 only.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Drawers.click(home, "E-Catalog");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Ecatalogcarousel.class.getName(), started.getComponent().getClassName());
        Ecatalogcarousel screen = Robolectric.buildActivity(Ecatalogcarousel.class, started).setup().get();

        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager_ecatalog);
        TextView caption = (TextView) screen.findViewById(R.id.txt_ecatalog);
        // One page for each of the three products.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("P001 | Teh Botol 350ml", caption.getText().toString());

        pager.setCurrentItem(1);
        // Runs the page-change work posted to the main looper so the caption updates.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("P002 | Kopi Susu 200ml", caption.getText().toString());
        // Page 1 shows P002.jpg at half size.
        Bitmap picture = ((BitmapDrawable) ((ImageView) pager.getChildAt(1)).getDrawable()).getBitmap();
        // 64 by 48 shown at half size gives 32 by 24.
        assertEquals(32, picture.getWidth());
        assertEquals(24, picture.getHeight());
    }
}
