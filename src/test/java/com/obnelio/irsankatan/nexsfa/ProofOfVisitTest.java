/*
 * Covers the proof-of-visit screen that each checkinmode leads to after checking in at C001, and
 * where each screen goes next. The checkIn helper logs in with the mode and any other parameters,
 * fixes the GPS and returns the proof screen. The tests then feed that screen what the phone would
 * give it: a scanner result, a camera file, an NFC tag, a GPS fix or a dialog choice. Started
 * intents are compared by component and by the table, sales_nomor and retur extras. Depending on
 * mode and parameters, they lead to Transaction, MustHaveListActivity or History.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.provider.MediaStore;

import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The proof of visit each parameter.checkinmode asks for, and where it leads by parameter.devicemode. */
@RunWith(RobolectricTestRunner.class)
public class ProofOfVisitTest {

    @After
    public void stop() {
        Visit.stop();
    }

    /** Mode 0: the scanner app's code must name the visited customer; then Order or Retur entry opens. */
    @Test
    public void barcodeOfTheVisitedCustomerOpensOrderOrRetur() {
        Barcode barcode = checkIn("0", Barcode.class);
        // Registers an app for the zxing SCAN intent, so the scan button finds a scanner to start.
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "com.google.zxing.client.android.CaptureActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);

        scan(barcode, "C002;Toko Sejahtera");
        // A code for C002 is refused by toast and nothing opens.
        assertEquals("Kode tidak dikenal!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(barcode).getNextStartedActivity());

        scan(barcode, "C001;Toko Maju");
        assertEquals("Lanjut ?", Visit.dialogMessage());
        // The neutral button of "Lanjut ?" takes the retur path.
        Visit.press(AlertDialog.BUTTON_NEUTRAL);
        Intent retur = shadowOf(barcode).getNextStartedActivity();
        assertEquals(Transaction.class.getName(), retur.getComponent().getClassName());
        assertEquals("returd|salesNomorRetur|true", extras(retur));
        // The proof screen finishes after handing over.
        assertTrue(barcode.isFinishing());
    }

    /** Mode 1: Next waits for the camera app's photo, which marks both headers; with the must-have list on, Order opens it. */
    @Test
    public void cameraPhotoMarksTheVisitAndOpensTheMustHaveList() throws Exception {
        Camera camera = checkIn("1", Camera.class, "musthavelist", "Y");
        camera.findViewById(R.id.btn_next).performClick();
        // Next is refused until a photo exists.
        assertEquals("Foto dulu", ShadowToast.getTextOfLatestToast());

        camera.findViewById(R.id.button_takephoto).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The photo path comes from the EXTRA_OUTPUT URI the screen put in the capture intent.
        File photo = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The file name is the order type and salesman, then the customer and division.
        assertEquals("NX2OUTPUT/TOS001-C001-D01.jpg", photo.getParentFile().getName() + "/" + photo.getName());
        // Writes a real JPEG at that path, as the camera app would, before the result comes back.
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, null);

        // Both the order and the retur header are marked from one photo.
        assertEquals("Y", Visit.value("SELECT sudahPhoto FROM orderh WHERE salesNomorOrder = ?", Visit.ORDER));
        assertEquals("Y", Visit.value("SELECT sudahPhoto FROM returh WHERE salesNomorRetur = ?", Visit.RETUR));
        camera.findViewById(R.id.btn_next).performClick();
        // With musthavelist Y, the positive button opens MustHaveListActivity with the order
        // extras.
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        Intent order = shadowOf(camera).getNextStartedActivity();
        assertEquals(MustHaveListActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("orderd|salesNomorOrder|false", extras(order));
    }

    /** Mode 2: NfcReader reads the tag the phone delivers and NFC takes it as the scan; devicemode 1 goes to the history. */
    @Test
    public void nfcTagOfTheCustomerLeadsToTheHistoryInDeviceMode1() {
        NFC nfc = checkIn("2", NFC.class, "devicemode", "1");
        nfc.findViewById(R.id.scan_button).performClick();
        ShadowActivity.IntentForResult read = shadowOf(nfc).getNextStartedActivityForResult();
        assertEquals(NfcReader.class.getName(), read.intent.getComponent().getClassName());
        // The reader is started with the scanner request code, so NFC takes its answer as it would
        // a barcode scan.
        assertEquals(IntentIntegrator.REQUEST_CODE, read.requestCode);

        ActivityController<NfcReader> reader = Robolectric.buildActivity(NfcReader.class, read.intent).setup();
        // Delivers an NDEF text record of "C001;Toko Maju" as a new intent, as the phone does on a
        // tag.
        reader.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("id", "C001;Toko Maju"))}));
        assertTrue(reader.get().isFinishing());
        // Feeds the result code and intent that NfcReader set back into NFC.
        shadowOf(nfc).receiveResult(read.intent, shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());

        Intent history = shadowOf(nfc).getNextStartedActivity();
        assertEquals(History.class.getName(), history.getComponent().getClassName());
        // devicemode 1 opens History in PVM mode with the scanned customer's ID and name.
        assertEquals("PVM|C001|Toko Maju", history.getStringExtra("mode") + "|" + history.getStringExtra("extra_CustomerID")
                + "|" + history.getStringExtra("extra_CustomerName"));
    }

    /** Mode 3: at the outlet the deviance check goes on to order entry. */
    @Test
    public void devianceAtTheOutletOpensOrderEntry() {
        Deviance deviance = checkIn("3", Deviance.class);
        deviance.findViewById(R.id.scan_button).performClick();
        // The positive button goes on to order entry with the order extras.
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        Intent order = shadowOf(deviance).getNextStartedActivity();
        assertEquals(Transaction.class.getName(), order.getComponent().getClassName());
        assertEquals("orderd|salesNomorOrder|false", extras(order));
    }

    /** Mode 4: the position check refuses a fix beyond the radius; the camera button goes on to the photo. */
    @Test
    public void devianceCameraChecksTheRadiusOrTakesThePhoto() {
        Deviancecamera check = checkIn("4", Deviancecamera.class, "radius", "50");
        // 0.001 degree of latitude from the -6.195 check-in fix, about 111 m, which is beyond the
        // 50 m radius.
        Visit.gpsAt(-6.196, 106.823);
        check.findViewById(R.id.scan_button).performClick();
        assertEquals("Distance too far", Visit.dialogMessage());
        assertNull(shadowOf(check).getNextStartedActivity());

        // 0.0002 degree, about 22 m, within the radius.
        Visit.gpsAt(-6.1952, 106.823);
        check.findViewById(R.id.scan_button).performClick();
        assertEquals("Lanjut ?", Visit.dialogMessage());
        // The camera button hands over to Camera and finishes this screen.
        check.findViewById(R.id.camera_button).performClick();
        assertEquals(Camera.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }

    /** Mode 5: the salesman chooses barcode or deviance at check in. */
    @Test
    public void mode5OffersBarcodeOrDeviance() {
        Main2Activity home = Visit.login("checkinmode", "5");
        Visit.gpsAt(-6.195, 106.823);
        TransactionCheckInOut visits = TransactionCheckInOutTest.checkIn(home, "C001");
        assertEquals("CheckIn Mode ?", Visit.dialogMessage());
        // The negative button picks deviance and the positive button barcode.
        Visit.press(AlertDialog.BUTTON_NEGATIVE);
        Visit.next(visits, Deviance.class);

        // Checking in again asks the same question.
        visits.findViewById(R.id.edit_checkin).performClick();
        Visit.press(AlertDialog.BUTTON_POSITIVE);
        Visit.next(visits, Barcode.class);
    }

    /** Logs in with the check-in mode (and parameters), checks in at C001 and returns the proof screen. */
    private static <T extends Activity> T checkIn(String mode, Class<T> screen, String... parameters) {
        // Puts checkinmode and its value first, then the caller's name and value pairs.
        String[] all = new String[parameters.length + 2];
        all[0] = "checkinmode";
        all[1] = mode;
        System.arraycopy(parameters, 0, all, 2, parameters.length);
        Main2Activity home = Visit.login(all);
        // Fixes the position before check-in, so the check-in and any later radius checks have a
        // location.
        Visit.gpsAt(-6.195, 106.823);
        return Visit.next(TransactionCheckInOutTest.checkIn(home, "C001"), screen);
    }

    /** The scan button and the scanner app's answer. */
    private static void scan(Barcode barcode, String contents) {
        barcode.findViewById(R.id.scan_button).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(barcode).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        // The scan is also recorded as a plain started activity; taking it here means later checks
        // see only what the result starts.
        shadowOf(barcode).getNextStartedActivity();
        shadowOf(barcode).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        // Runs the work the result posts, so toasts and dialogs are in place before the asserts.
        Datafeed.idle();
    }

    static String extras(Intent intent) {
        // The default of true for retur means an order intent reads "false" only if it sets the
        // extra to false.
        return intent.getStringExtra("table") + "|" + intent.getStringExtra("sales_nomor") + "|" + intent.getBooleanExtra("retur", true);
    }
}
