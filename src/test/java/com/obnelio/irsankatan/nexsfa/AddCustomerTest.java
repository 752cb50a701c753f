/*
 * Exercises the new-outlet screen reached from the customer list in three cases: an outlet typed
 * in and saved with a recorded GPS fix, a save refused for a missing name, and a scanned QR code
 * added the first time and refused the second. Results are checked in the newcustomer and customer
 * tables through SalesmanDay.rows(), whose expected rows are '|'-joined column values, and through
 * the toasts shown.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** A new outlet (Customer's add button → "NOO" → AddCustomer), typed in or scanned from a QR code. */
@RunWith(RobolectricTestRunner.class)
public class AddCustomerTest {

    private static AddCustomer open() {
        Customer customers = CustomerScreens.open(null);
        customers.findViewById(R.id.btn_add).performClick();
        // The positive button of the dialog raised by the add button is the choice that leads to
        // AddCustomer.
        SalesmanDay.answer(AlertDialog.BUTTON_POSITIVE);
        return CustomerScreens.follow(customers, AddCustomer.class);
    }

    private static void type(AddCustomer screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void newOutletTypedInWithItsLocation() {
        AddCustomer screen = open();
        type(screen, R.id.cusname, "Toko Baru");
        type(screen, R.id.address, "Jl. Baru 5");
        type(screen, R.id.city, "Jakarta");
        type(screen, R.id.phone, "0215550123");
        // Gives the device a location fix, so that recording the location fills in latitude and
        // longitude.
        CustomerScreens.fix(-6.21, 106.84);
        screen.findViewById(R.id.btn_recloc).performClick();
        assertEquals("-6.21", ((EditText) screen.findViewById(R.id.latitude)).getText().toString());
        screen.findViewById(R.id.bsave_customer).performClick();

        // The typed fields and the fix go to newcustomer together with the option ids A01 to TOP14
        // that the screen holds when the test picks nothing else.
        assertEquals(Collections.singletonList("S001BARU001|Toko Baru|Jakarta|-6.21|106.84|A01|SA01|CT01|CST01|CG01|CC01|SS01|SL01|TOP14"),
                SalesmanDay.rows("SELECT customerID, customerName, cityName, latitude, longitude, areaID, subareaID, channelID,"
                        + " subchannelID, groupID, categoryID, storeStatusID, storeLocationID, topID FROM newcustomer"));
        // the customer row keeps the chosen names, flagged as a new outlet
        assertEquals(Collections.singletonList("S001BARU001|Jakarta Pusat|Menteng|Retail|Toko Kelontong|Umum|Regular|Milik Sendiri|Pasar|14|CST01"),
                SalesmanDay.rows("SELECT customerID, areaName, subareaName, channelName, subchannelName, groupName, categoryName,"
                        + " storeStatusName, storeLocationName, topName, customersubtypeID FROM customer WHERE catatan = '1'"));
        // A successful save closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingNameOrFixSavesNothing() {
        AddCustomer screen = open();
        screen.findViewById(R.id.btn_recloc).performClick();
        // without a GPS fix the settings question is asked
        assertTrue(SalesmanDay.dialog().isShowing());
        screen.findViewById(R.id.bsave_customer).performClick();
        // The name check stops the save, so neither table gets a row.
        assertEquals("Customer Name Belum Diisi", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), SalesmanDay.rows("SELECT * FROM newcustomer"));
        assertEquals(Collections.emptyList(), SalesmanDay.rows("SELECT * FROM customer WHERE catatan = '1'"));
    }

    /** The QR code holds the 16 fields; the scanner app's part is played here. */
    @Test
    public void scannedOutletIsAddedOnce() {
        AddCustomer screen = open();
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        ShadowPackageManager pm = shadowOf(screen.getPackageManager());
        // Registers the scanner's capture activity for the SCAN action so that the scan intent
        // resolves to an app.
        pm.addActivityIfNotPresent(scanner);
        IntentFilter scan = new IntentFilter("com.google.zxing.client.android.SCAN");
        scan.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(scanner, scan);
        // Fields are separated by ';' in this order: id, name, address, city, phone, latitude,
        // longitude, then the eight option ids.
        Intent result = new Intent().putExtra("SCAN_RESULT_FORMAT", "QR_CODE").putExtra("SCAN_RESULT",
                "C900;Toko QR;Jl. Asia Afrika 8;Bandung;0225550111;-6.9175;107.6191;A01;SA01;CT01;CST01;CG01;CC01;SS01;SL01;TOP14");

        // The same scan is delivered twice: the first inserts the outlet and the second is told
        // C900 already exists. The second toast text ends with a space.
        for (String toast : Arrays.asList("Data Berhasil Dimasukkan", "Customer Sudah Ada ")) {
            screen.findViewById(R.id.btn_barcode).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.google.zxing.client.android.SCAN", started.getAction());
            // Plays the scanner's part by handing the prepared result back to the screen as if the
            // capture activity had returned it.
            shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        // Exactly one C900 row remains after both scans, flagged with catatan "1" like a typed-in
        // outlet.
        assertEquals(Collections.singletonList("C900|Toko QR|Bandung|-6.9175|107.6191|CST01|1"),
                SalesmanDay.rows("SELECT customerID, customerName, cityName, latitude, longitude, subchannelName, catatan"
                        + " FROM customer WHERE customerID = 'C900'"));
    }
}
