package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;

/**
 * Records the location of the customer passed as "customerId" (Customer's Rec.Location): the map
 * shows the current GPS fix, and the button writes that fix into customer.latitude/longitude, which
 * the day's upload sends as sendrcrgps. Without a fix the GPS settings are offered and nothing is
 * written.
 */
public class MapRecordLocationActivity extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener {

    private String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_map_action);
        customerId = getIntent().getStringExtra("customerId");
        Button btn = (Button) findViewById(R.id.btn_map_action);
        btn.setText(R.string.cust_record);
        btn.setOnClickListener(this);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        GPSTracker gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            LatLng here = new LatLng(gps.getLatitude(), gps.getLongitude());
            googleMap.addMarker(new MarkerOptions().position(here).title(customerId));
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(here));
            googleMap.setMinZoomPreference(15);
        } else {
            Helper.showSettingGps(this);
        }
    }

    @Override
    public void onClick(View v) {
        GPSTracker gps = new GPSTracker(this);
        if (!gps.canGetLocation()) {
            Helper.showSettingGps(this);
            return;
        }
        // Keyed on customerID alone, as Customer.update_customer records a location.
        SQLiteDatabase mydb = openOrCreateDatabase("db_nexsfa", Context.MODE_PRIVATE, null);
        mydb.execSQL("UPDATE customer SET latitude = ?, longitude = ? WHERE customerID = ?",
                new Object[]{gps.getLatitude() + "", gps.getLongitude() + "", customerId});
        mydb.close();
        Toast.makeText(this, "Lokasi customer tersimpan", Toast.LENGTH_SHORT).show();
        finish();
    }
}
