package com.obnelio.irsankatan.nexsfa.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

/**
 * One location reading through Android's LocationManager, taken when the tracker is made: the
 * newest last known location of the enabled GPS and network providers. canGetLocation() is false
 * when there is none (location off, no permission, or no fix yet); getLatitude()/getLongitude()
 * are then 0.0. Each tracker also asks the enabled providers for one fresh fix, so a later tracker
 * finds a current location.
 */
public class GPSTracker implements LocationListener {

    private Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            try {
                if (!locationManager.isProviderEnabled(provider)) continue;
                locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
            } catch (RuntimeException e) {
                // SecurityException without the location permission, IllegalArgumentException
                // when the device has no such provider
                Log.w("GPSTracker", provider + ": " + e);
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0.0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        location = newLocation;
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
