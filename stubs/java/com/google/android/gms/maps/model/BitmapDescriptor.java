/*
 * Stand-in for Google Maps for Android (com.google.android.gms.maps, play-services-maps), which no
 * registry serves here. Only the members the app calls. Nothing is drawn and no tiles are fetched:
 * the map holds the markers and camera position it is given so a test can read them back.
 */
package com.google.android.gms.maps.model;

/** A marker image; here only a default marker of some hue. */
public final class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    /** Not in the real API (its descriptor is opaque): the hue of the default marker. */
    public float getHue() {
        return hue;
    }
}
