package com.obnelio.irsankatan.nexsfa.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small UI and logging helpers shared by the screens.
 */
public class Helper {

    /**
     * Shows a message as a long toast. Call it on the main thread.
     */
    public static void pesan(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Asks the user to turn location on; "Setting" opens the system location settings. The
     * context must be an activity, since a dialog is shown.
     */
    public static void showSettingGps(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("GPS")
                .setMessage("Lokasi tidak didapat. Aktifkan GPS?")
                .setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * Appends an entry (time, company name, then the text, usually a stack trace) to the day's log
     * file log/yyyyMMdd.txt in the app's external files folder, or in its internal files folder
     * when no external storage is mounted. A failure to write is only logged to logcat.
     */
    public static synchronized void writeLog(Context context, String text, String companyName) {
        Log.e("nexsfa", companyName + ": " + text);
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        dir = new File(dir, "log");
        Date now = new Date();
        FileWriter writer = null;
        try {
            dir.mkdirs();
            writer = new FileWriter(new File(dir, new SimpleDateFormat("yyyyMMdd").format(now) + ".txt"), true);
            writer.write("[" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + "] " + companyName + "\n" + text + "\n");
            writer.close();
        } catch (IOException e) {
            Log.e("nexsfa", "writeLog failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
