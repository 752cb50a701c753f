/*
 * Checks GCMMainActivity's device-mapping check and its upload of the GCM registration id against
 * a BackendStub. Each test writes a one-line device_mapping.txt into a new temp directory, starts
 * the stub on it, starts the app and points it at the stub; the device field of that line decides
 * whether the device counts as mapped. Tests may then store a registration id in the GCM library's
 * preferences, open the activity with deviceID and GCMemail extras, and poll the main looper until
 * a toast or a dialog shows the outcome. Only then do they read what the stub received.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/**
 * Push registration: GCMMainActivity (reached through its manifest entry, extras deviceID
 * and GCMemail) asks the server whether the device is mapped; if not, it sends the GCM
 * registration id (sendnxgcm) and shows the pushed messages it is sent (DISPLAY_MESSAGE).
 */
@RunWith(RobolectricTestRunner.class)
public class GCMMainActivityTest {

    /**
     * Company and branch ids written into the mapping line and expected back on each sendnxgcm
     * request.
     */
    private static final String COMPANY = "NS6011080000875", BRANCH = "1442895236962";
    private BackendStub server;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // server is set in start(), which every test calls first; stopping it here frees the port
        // after each test.
        server.stop();
    }

    /** The back office's device mapping holds mappedDevice; the app starts, then the admin screen points it at the server. */
    private void start(String mappedDevice) throws Exception {
        // A new directory per test keeps one test's mapping file from being read in another.
        Path data = Files.createTempDirectory("gcm");
        // A single line of company, branch and device, separated by ~.
        Files.write(data.resolve("device_mapping.txt"), Collections.singletonList(COMPANY + "~" + BRANCH + "~" + mappedDevice),
                StandardCharsets.UTF_8);
        server = BackendStub.start(0, data);
        Datafeed.activate();
        Robolectric.buildActivity(Nexile.class).setup();
        Datafeed.pointServerAt("127.0.0.1:" + server.port());
    }

    /** What the GCM library keeps once Google has answered the registration. */
    private void registeredWithGoogle(String regId) {
        // With regId already in these preferences the activity finds a registration and goes on to
        // upload it; the last test leaves it out and sees a REGISTER service started instead.
        app.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit().putString("regId", regId).commit();
    }

    private GCMMainActivity open() {
        Intent intent = new Intent(app, GCMMainActivity.class).putExtra("deviceID", Datafeed.IMEI)
                .putExtra("GCMemail", "budi@contoh.co.id");
        return Robolectric.buildActivity(GCMMainActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 5 ms for up to 10 s, idling the main looper each round so posted callbacks,
        // toasts and dialog dismissals run; once the deadline passes with the condition still
        // false, the assert fails the test.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unmappedDeviceSendsItsRegistrationIdAndShowsPushedMessages() throws Exception {
        start("358240051111110");
        registeredWithGoogle("APA91bRegId");
        GCMMainActivity gcm = open();
        // The upload test waits for this toast before counting the sendnxgcm requests.
        waitFor(() -> "Berhasil mengupdate RegisterID GCM ke ND6".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("IMEI belum terdaftar di ND6"));
        assertEquals(Datafeed.IMEI, server.received("checknxdevicemapping").get(0).get("deviceID"));
        // first through Controller.register (not yet on the server), then InstertGCM
        List<Map<String, String>> sent = server.received("sendnxgcm");
        // Both requests must carry the same fields, so each is checked against the same joined
        // string.
        assertEquals(2, sent.size());
        for (Map<String, String> params : sent) {
            assertEquals(COMPANY + "|" + BRANCH + "|" + Datafeed.IMEI + "|budi@contoh.co.id|APA91bRegId",
                    params.get("companyID") + "|" + params.get("branchID") + "|" + params.get("deviceID") + "|"
                            + params.get("GCMemail") + "|" + params.get("GCMregistrationID"));
        }

        // The broadcast reaches the activity's receiver only once the looper idles, hence the idle
        // before reading lblMessage.
        app.sendBroadcast(new Intent(Config.DISPLAY_MESSAGE_ACTION).putExtra(Config.EXTRA_MESSAGE, "Promo minggu ini"));
        shadowOf(Looper.getMainLooper()).idle();
        // The label shows the message followed by a newline, and a toast repeats it.
        assertEquals("Promo minggu ini\n", ((TextView) gcm.findViewById(R.id.lblMessage)).getText().toString());
        assertEquals("Got Message: Promo minggu ini", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mappedDeviceSendsNothing() throws Exception {
        // Mapping the device's own IMEI makes the check pass, so no registration id is sent.
        start(Datafeed.IMEI);
        registeredWithGoogle("APA91bRegId");
        open();
        // The latest dialog closing marks the end of the check; no toast is shown in this case to
        // wait for.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.received("checknxdevicemapping").size());
        assertTrue(server.received("sendnxgcm").isEmpty());
        assertFalse(ShadowToast.showedToast("IMEI belum terdaftar di ND6"));
    }

    @Test
    public void withoutAnAnswerFromGoogleNothingIsSent() throws Exception {
        start("358240051111110");
        open();
        waitFor(() -> ShadowToast.showedToast("IMEI belum terdaftar di ND6"));
        // No regId is stored, so the next started service is the c2dm REGISTER intent carrying the
        // activity's sender id.
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        assertEquals(GCMMainActivity.newkeygcm, register.getStringExtra("sender"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received("sendnxgcm").isEmpty());
    }
}
