package com.obnelio.irsankatan.nexsfa;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * Started at boot by AlarmBootReceiver, next to the one-minute position alarm: while it runs it
 * keeps the GPS and network providers delivering fixes (one a minute), so the GPSTracker of each
 * AlarmReceiver run finds a current last known location. Sticky: the system restarts it after
 * stopping it.
 */
public class MyService extends Service implements LocationListener {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            try {
                locationManager.requestLocationUpdates(provider, 60 * 1000, 0, this);
            } catch (RuntimeException e) {
                // no location permission, or no such provider on the device
                Log.w("MyService", provider + ": " + e);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
