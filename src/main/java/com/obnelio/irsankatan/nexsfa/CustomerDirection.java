/*
 * Loads the route once in onCreate from CustomerAllStore.stores, which is already in visit order
 * and leaves out customers without coordinates. The map markers and the directions request share
 * that one list, so the marker numbers follow the order of the stops. onClick needs a non-empty
 * route and a GPS fix, then opens Google Maps from the current position through every stop.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;

import java.util.List;

/**
 * The day's route (SalesmanActivity's menu): the customers with coordinates as numbered markers in
 * visit order; Get Direction hands the route from the current GPS fix through them, in that order,
 * to the phone's Google Maps app.
 */
public class CustomerDirection extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener {

    private List<MarkerOptions> route;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_map_action);
        Button btn = (Button) findViewById(R.id.btn_map_action);
        btn.setText(R.string.cust_get_direction);
        btn.setOnClickListener(this);
        route = CustomerAllStore.stores(this);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        for (int i = 0; i < route.size(); i++) {
            // title() sets the text on the same MarkerOptions held in route, so the list entries
            // keep their numbered titles afterwards, for example "1. Toko A".
            googleMap.addMarker(route.get(i).title((i + 1) + ". " + route.get(i).getTitle()));
        }
        if (route.size() > 0) {
            // The camera opens on the first stop, and zooming out is limited to level 12.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(route.get(0).getPosition()));
            googleMap.setMinZoomPreference(12);
        }
    }

    @Override
    public void onClick(View v) {
        // The empty check runs first, so no GPS lookup happens when there is nowhere to go.
        if (route.isEmpty()) {
            Toast.makeText(this, "Tidak ada customer dengan koordinat", Toast.LENGTH_LONG).show();
            return;
        }
        GPSTracker gps = new GPSTracker(this);
        if (!gps.canGetLocation()) {
            Helper.showSettingGps(this);
            return;
        }
        // Google Maps takes the stops after the first destination as "+to:" waypoints.
        StringBuilder daddr = new StringBuilder();
        for (MarkerOptions stop : route) {
            // For example, stops (-6.2,106.8) and (-6.3,106.9) give daddr
            // "-6.2,106.8+to:-6.3,106.9".
            daddr.append(daddr.length() == 0 ? "" : "+to:").append(stop.getPosition().latitude).append(',').append(stop.getPosition().longitude);
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr="
                + gps.getLatitude() + "," + gps.getLongitude() + "&daddr=" + daddr));
        // Targets the Maps app directly. resolveActivity returns null when that app is not
        // installed, so startActivity is only reached when something can handle the intent.
        i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        } else {
            Toast.makeText(this, "Google Maps tidak terpasang", Toast.LENGTH_LONG).show();
        }
    }
}
