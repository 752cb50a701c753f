package com.obnelio.irsankatan.nexsfa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fired every minute by the alarm AlarmBootReceiver sets at boot, with the extras it puts. Records
 * the device's position in positionnexcloud (listed by LogCat, uploaded by SalesmanActivity's
 * sendallpositionnexcloud) and, when syncposition is "Y", posts it with the battery level to the
 * server (sendposition1m). Without a location fix nothing is recorded or sent.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GPSTracker gps = new GPSTracker(context);
        if (!gps.canGetLocation()) {
            Log.d("AlarmReceiver", "No location fix, no position recorded");
            return;
        }
        String latitude = gps.getLatitude() + "";
        String longitude = gps.getLongitude() + "";

        SQLiteDatabase mydb = context.openOrCreateDatabase("db_nexsfa", Context.MODE_PRIVATE, null);
        mydb.execSQL("INSERT INTO positionnexcloud (principalID, distributorID, salesmanID, latitude, longitude, tanggal) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{intent.getStringExtra("principalID"), intent.getStringExtra("distributorID"),
                        intent.getStringExtra("salesmanID"), latitude, longitude,
                        new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date())});
        mydb.close();

        if (!"Y".equals(intent.getStringExtra("syncposition"))) {
            return;
        }
        // the last battery level, from the sticky ACTION_BATTERY_CHANGED broadcast
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int percent = (battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100) / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        RequestParams params1m = new RequestParams();
        params1m.put("action", "sendposition1m");
        params1m.put("companyID", intent.getStringExtra("companyID"));
        params1m.put("branchID", intent.getStringExtra("branchID"));
        params1m.put("deviceID", intent.getStringExtra("deviceID"));
        params1m.put("latitude", latitude);
        params1m.put("longitude", longitude);
        params1m.put("batteryLevel", percent + "%");
        // keeps the receiver (and the alarm's wake lock) alive until the post has finished
        final PendingResult pending = goAsync();
        new AsyncHttpClient().post("http://" + intent.getStringExtra("ip_server") + "/nexdist/NexileDataInterchange", params1m,
                new AsyncHttpResponseHandler() {
                    @Override public void onFailure(int statusCode, Throwable error, String content) {
                        Log.d("AlarmReceiver", "sendposition1m failed: " + statusCode);
                    }
                    @Override public void onFinish() {
                        pending.finish();
                    }
                });
    }
}
