package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

/**
 * The app's Application (android:name=".Controller"), holding the push (GCM) helpers that
 * GCMMainActivity reaches through getApplicationContext().
 */
public class Controller extends Application {

    private PowerManager.WakeLock wakeLock;

    /**
     * Registers the device's GCM registration id with the ND6 server (action sendnxgcm). Blocks,
     * so call it off the main thread.
     */
    public void register(Context context, String deviceID, String email, String regId) {
        new ND6Parser().bacadariUrl("http://" + Nexile.ipserver + "/nexdist/NexileDataInterchange?"
                + "companyID=" + Nexile.str_companyID
                + "&branchID=" + Nexile.str_branchID
                + "&deviceID=" + deviceID
                + "&GCMemail=" + email
                + "&GCMregistrationID=" + regId
                + "&action=sendnxgcm");
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    /**
     * A dialog with an OK button; status picks the icon (true: information, false: alert).
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Wakes the screen while a push message is shown; releaseWakeLock lets it sleep again.
     */
    public void acquireWakeLock(Context context) {
        releaseWakeLock();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "nexsfa:gcm");
        wakeLock.acquire();
    }

    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        wakeLock = null;
    }
}
