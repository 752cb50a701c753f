/*
 * Stand-in for Google Maps for Android (com.google.android.gms.maps, play-services-maps), which no
 * registry serves here. Only the members the app calls. Nothing is drawn and no tiles are fetched:
 * the map holds the markers and camera position it is given so a test can read them back.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map: keeps the markers added and the camera. The camera starts at (0, 0), zoom 0; moving it
 * keeps the zoom, and a minimum zoom preference raises the zoom to at least that level.
 */
public final class GoogleMap {

    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0f);
    private float minZoom;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        markers.add(options);
        return new Marker();
    }

    public void clear() {
        markers.clear();
    }

    /** Not in the real API (it keeps no marker list): the markers added, in order. */
    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public void moveCamera(CameraUpdate update) {
        camera = CameraPosition.fromLatLngZoom(update.target, Math.max(camera.zoom, minZoom));
    }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = minZoomPreference;
        camera = CameraPosition.fromLatLngZoom(camera.target, Math.max(camera.zoom, minZoom));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }
}
