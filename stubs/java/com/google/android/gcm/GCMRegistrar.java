/*
 * Stand-in for GCMRegistrar of the old Google Cloud Messaging client library (gcm.jar,
 * com.google.android.gcm), which no registry serves here and whose service is long shut down.
 * Only the members the app calls. There is no Google push service here, so:
 * - checkDevice and checkManifest check nothing (the real ones look for the Google Services
 *   Framework and the GCM manifest entries) and onDestroy has no retry receiver to release;
 * - register sends the same REGISTER request intent to the Google Services Framework that the real
 *   library sends (without its "app" PendingIntent), and nothing answers it, so it stores nothing;
 * - getRegistrationId and isRegisteredOnServer read what the library keeps in the shared
 *   preferences "com.google.android.gcm" ("regId", default ""; "onServer", default false), so an id
 *   is there only if something puts it there. The real library's app-version and 7-day expiry
 *   checks on these values are left out, since nothing here writes them.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static void register(Context context, String... senderIds) {
        context.startService(new Intent("com.google.android.c2dm.intent.REGISTER")
                .setPackage("com.google.android.gsf").putExtra("sender", TextUtils.join(",", senderIds)));
    }

    public static String getRegistrationId(Context context) {
        return getPreferences(context).getString("regId", "");
    }

    public static boolean isRegisteredOnServer(Context context) {
        return getPreferences(context).getBoolean("onServer", false);
    }

    public static void onDestroy(Context context) {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
    }
}
