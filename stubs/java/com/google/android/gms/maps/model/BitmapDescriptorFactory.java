/*
 * Stand-in for Google Maps for Android (com.google.android.gms.maps, play-services-maps), which no
 * registry serves here. Only the members the app calls. Nothing is drawn and no tiles are fetched:
 * the map holds the markers and camera position it is given so a test can read them back.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static final float HUE_ORANGE = 30.0f;
    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_AZURE = 210.0f;
    public static final float HUE_BLUE = 240.0f;
    public static final float HUE_VIOLET = 270.0f;
    public static final float HUE_MAGENTA = 300.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
