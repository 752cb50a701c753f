/*
 * Stand-in for Google Maps for Android (com.google.android.gms.maps, play-services-maps), which no
 * registry serves here. Only the members the app calls. Nothing is drawn and no tiles are fetched:
 * the map holds the markers and camera position it is given so a test can read them back.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
