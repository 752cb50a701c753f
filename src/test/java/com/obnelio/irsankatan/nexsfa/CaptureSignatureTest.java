/*
 * Tests signature capture launched from Customer. start taps a customer row, presses the signature
 * button, checks the request code and follows into CaptureSignature. stroke draws one line on the
 * pad's first child using a down, move and up touch sequence. A drawn signature is saved as a JPEG
 * under NX2OUTPUT and finishes the pad with RESULT_OK. Handing that result back to Customer gives
 * a customer stored at 0,0 the simulated GPS fix. Clearing the pad before saving leaves nothing to
 * save.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** The customer signs (Customer's signature button → CaptureSignature). */
@RunWith(RobolectricTestRunner.class)
public class CaptureSignatureTest {

    /**
     * For example, customer C003 maps to NX2OUTPUT/SIGN-C003.jpg under external storage.
     */
    private static File signature(String customer) {
        return new File(Environment.getExternalStorageDirectory(), "NX2OUTPUT/SIGN-" + customer + ".jpg");
    }

    /**
     * All three events share the down time t. The move and up events come 10 and 20 ms later,
     * going from (20,20) to (160,90).
     */
    private static void stroke(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 160, 90, 0));
    }

    private static CaptureSignature start(Customer customers, int position) {
        CustomerScreens.tap(customers, position);
        customers.findViewById(R.id.btn_getSignature).performClick();
        // peek does not consume the intent, and its request code must be
        // Customer.SIGNATURE_ACTIVITY.
        ShadowActivity.IntentForResult started = shadowOf(customers).peekNextStartedActivityForResult();
        assertEquals(Customer.SIGNATURE_ACTIVITY, started.requestCode);
        return CustomerScreens.follow(customers, CaptureSignature.class);
    }

    /** The signature is saved where Customer reads it; a customer without coordinates gets the GPS fix. */
    @Test
    public void signatureSavedAndCustomerLocated() {
        // C003's coordinates are reset to 0,0 so that the fix is what gets stored.
        Customer customers = CustomerScreens.open(null, "UPDATE customer SET latitude = '0', longitude = '0' WHERE customerID = 'C003'");
        CustomerScreens.fix(-6.2011, 106.8276);
        // Position 2 is C003, as the assertions on its file and row show.
        CaptureSignature pad = start(customers, 2);
        stroke(((ViewGroup) pad.findViewById(R.id.signature_pad)).getChildAt(0));
        pad.findViewById(R.id.btn_sign_save).performClick();

        assertTrue(signature("C003").length() > 0);
        assertTrue(pad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        // The pad's result code and intent are passed back to Customer as the result of its
        // CaptureSignature request.
        shadowOf(customers).receiveResult(new Intent(customers, CaptureSignature.class),
                shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        assertEquals(Collections.singletonList("-6.2011|106.8276"),
                SalesmanDay.rows("SELECT latitude, longitude FROM customer WHERE customerID = 'C003'"));
    }

    /** Save with an empty (or cleared) pad writes nothing and stays open. */
    @Test
    public void emptyPadIsNotSaved() {
        // Position 0 is C001, whose signature file must not exist afterwards.
        CaptureSignature pad = start(CustomerScreens.open(null), 0);
        View signature = ((ViewGroup) pad.findViewById(R.id.signature_pad)).getChildAt(0);
        stroke(signature);
        // Clearing removes the stroke, so save sees an empty pad and shows the "not signed" toast.
        pad.findViewById(R.id.btn_sign_clear).performClick();
        pad.findViewById(R.id.btn_sign_save).performClick();

        assertEquals("Customer belum tanda tangan", ShadowToast.getTextOfLatestToast());
        assertFalse(signature("C001").exists());
        assertFalse(pad.isFinishing());
    }
}
