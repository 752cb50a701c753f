package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The order history pickers (History2mhl, History2npd, History2plo, History2), opened from their
 * order screen's History button, hand the chosen product and its average order back to it, with the
 * quantities of its line when the product is already on the order.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryPickerTest {

    @Test
    public void eachOrderScreenGetsTheProductPickedFromItsHistory() {
        OrderVisit.checkIn("TO");
        for (String date : new String[]{"2024-05-01", "2024-05-08"}) {
            Datafeed.insert("history", "deviceID", Datafeed.IMEI, "salesmanID", "S001", "divisionID", "D01",
                    "customerID", "C001", "customerName", "Toko Maju", "productID", "P002", "productName", "Kopi Susu 200ml",
                    "productVarianID", "V1", "productVarianName", "200ml", "transactionDate", date,
                    "stockOrder", date.endsWith("01") ? "24" : "72", "stockRealization", "24");
        }
        // P002 is already on the order: the picker finds its line under the order number the app writes.
        Datafeed.insert("orderd", "salesNomorOrder", "TOC001D01S001", "productID", "P002", "productName", "Kopi Susu 200ml",
                "uom1qty", "3", "uom2qty", "0", "uom3qty", "0", "uom4qty", "0", "lineDiscount", "5", "freeGood", "N");
        Class<?>[][] screens = {{MustHaveListActivity.class, History2mhl.class}, {NPDActivity.class, History2npd.class},
                {PLOActivity.class, History2plo.class}, {Transaction.class, History2.class}};
        for (Class<?>[] pair : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = OrderVisit.start((Class<? extends Activity>) pair[0], false);
            MustHaveListActivity.btn_rcc.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Datafeed.idle();
            ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(pair[1].getName(), request.intent.getComponent().getClassName());
            assertEquals(1, request.requestCode);

            Activity picker = Robolectric.buildActivity((Class<? extends Activity>) pair[1], request.intent).setup().get();
            // The average order of P002: (24 + 72) / 2 pieces = 2 cartons.
            picker.findViewById(5000).performClick();
            Datafeed.idle();
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

            assertEquals(pair[0].getSimpleName(), "P002", MustHaveListActivity.product_code.getText().toString());
            assertEquals(pair[0].getSimpleName(), "2", MustHaveListActivity.btn_angka_uom1.getText().toString());
            assertEquals(2, MustHaveListActivity.uom1);
            assertEquals(pair[0].getSimpleName(), 3, MustHaveListActivity.qtyTemp1);
            assertEquals("5", MustHaveListActivity.trans_discount.getText().toString());
        }
    }
}
