/*
 * Reads the customer extras inside onMapReady rather than onCreate, because they are needed only
 * once the map exists. The customer marker is always added when the coordinates parse. The
 * salesman's marker is added only with a GPS fix; otherwise the GPS settings are offered, and the
 * camera still opens on the customer.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;

/**
 * The way to one customer (Customer's and CustomerExtraCall's Get Path): the customer from the
 * extras latitude_intent, longitude_intent, customername_intent and address_intent, and the
 * salesman's current GPS fix, as two markers with the camera on the customer. A customer without
 * coordinates closes the screen with a message.
 */
public class CustomerGetPath extends FragmentActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_map);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intent in = getIntent();
        LatLng customer;
        try {
            // A missing extra makes parseDouble throw NullPointerException, and text that is not a
            // number throws NumberFormatException. Both cases close the screen. Unlike
            // CustomerAllStore.stores, this accepts 0,0.
            customer = new LatLng(Double.parseDouble(in.getStringExtra("latitude_intent")),
                    Double.parseDouble(in.getStringExtra("longitude_intent")));
        } catch (NumberFormatException | NullPointerException e) {
            Toast.makeText(this, "Koordinat customer belum ada", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        googleMap.addMarker(new MarkerOptions().position(customer)
                .title(in.getStringExtra("customername_intent")).snippet(in.getStringExtra("address_intent")));
        GPSTracker gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            // An azure marker sets the salesman's position apart from the customer's default red
            // marker.
            googleMap.addMarker(new MarkerOptions().position(new LatLng(gps.getLatitude(), gps.getLongitude()))
                    .title("Posisi Anda").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        } else {
            Helper.showSettingGps(this);
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(customer));
        // Stops the user from zooming out beyond level 13.
        googleMap.setMinZoomPreference(13);
    }
}
