/*
 * Tests the consumer promo list opened from the home screen's drawer. setUp activates the app and
 * seeds it, then inserts two promos and writes a JPEG named after CP-01 under NX2INPUT/NXPICTURE,
 * all before logging in. The test follows the intent that the drawer started. It then filters the
 * list by search text and taps the remaining row to check its details and thumbnail. Finally it
 * opens the picture in a dialog and checks that Share sends it through a chooser wrapping an
 * ACTION_SEND with the file as its stream.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowDialog;

/** Consumer promos (drawer "Consumer Promo"), their picture and its share. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerPromoTest {

    /**
     * The screen returned by login, used to click the drawer.
     */
    private Main2Activity home;

    @Before
    public void setUp() throws Exception {
        Datafeed.activate();
        Datafeed.seed();
        // The two promo IDs differ only in their last digits, so the search "01" later leaves only
        // CP-01.
        Datafeed.insert("consumerpromo", "consumerpromoID", "CP-01", "validityFrom", "2026-01-01",
                "validityThrough", "2026-01-31", "remark", "Beli 2 gratis 1");
        Datafeed.insert("consumerpromo", "consumerpromoID", "CP-02", "validityFrom", "2026-02-01",
                "validityThrough", "2026-02-28", "remark", "Undian");
        // Only CP-01 gets a picture file.
        File dir = new File(Environment.getExternalStorageDirectory(), "NX2INPUT/NXPICTURE");
        dir.mkdirs();
        // try-with-resources closes the file before the app reads it. The picture is a blank 80x60
        // bitmap saved as JPEG at quality 90.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "CP-01.jpg"))) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        home = Datafeed.login();
    }

    /**
     * Builds the real row view through the adapter's getView and passes it to performItemClick,
     * using the position as the id.
     */
    private static void tap(consumerpromo screen, int position) {
        ListView list = screen.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void promoPictureAndShareFromTheDrawer() {
        Drawers.click(home, "Consumer Promo");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(consumerpromo.class.getName(), started.getComponent().getClassName());
        consumerpromo screen = Robolectric.buildActivity(consumerpromo.class, started).setup().get();

        // Both promos are listed before filtering.
        assertEquals(2, screen.getListAdapter().getCount());
        ((EditText) screen.findViewById(R.id.edit_text_searchbar)).setText("01");
        // After "01" is typed into the search bar, one row remains.
        assertEquals(1, screen.getListAdapter().getCount());
        tap(screen, 0);
        assertEquals("CP-01", ((TextView) screen.findViewById(R.id.promoid_Form)).getText().toString());
        // The validity dates are joined with " - ".
        assertEquals("2026-01-01 - 2026-01-31", ((TextView) screen.findViewById(R.id.ValidThruConsumerPromo_Form)).getText().toString());
        assertEquals("Beli 2 gratis 1", ((TextView) screen.findViewById(R.id.remark_Form)).getText().toString());
        ImageView image = (ImageView) screen.findViewById(R.id.imagecp);
        // The 80-pixel-wide picture is shown at width 40, half its size.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // The picture opens whole in a dialog whose Share sends it on.
        image.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.btn_share).performClick();
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream URI ends with the picture's file name.
        assertEquals("CP-01.jpg", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }
}
