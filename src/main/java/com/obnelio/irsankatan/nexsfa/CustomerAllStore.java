package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All stores in the map (menus of Customer, CustomerExtraCall and SalesmanActivity): one marker per
 * customer of this salesman, device and division that has coordinates, titled with its name, the
 * camera on their mean position.
 */
public class CustomerAllStore extends FragmentActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_map);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        List<MarkerOptions> stores = stores(this);
        double lat = 0, lng = 0;
        for (MarkerOptions store : stores) {
            googleMap.addMarker(store);
            lat += store.getPosition().latitude;
            lng += store.getPosition().longitude;
        }
        if (stores.size() > 0) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat / stores.size(), lng / stores.size())));
            googleMap.setMinZoomPreference(10);
        } else {
            Toast.makeText(this, "Tidak ada customer dengan koordinat", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The customers of tbl_temp's salesman and division on this device, in visit order, as markers
     * (name as title, ID as snippet); a customer whose coordinates are empty or 0,0 is left out.
     */
    static List<MarkerOptions> stores(Context context) {
        ParameterUtil.refreshData(context.getApplicationContext());
        List<MarkerOptions> stores = new ArrayList<MarkerOptions>();
        SQLiteDatabase mydb = context.openOrCreateDatabase("db_nexsfa", Context.MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT customerID, customerName, latitude, longitude FROM customer "
                        + "WHERE salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY sequence * 1 ASC",
                new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()),
                        String.valueOf(ParameterUtil.getSalesmanDivision())});
        while (allrows.moveToNext()) {
            try {
                LatLng position = new LatLng(Double.parseDouble(allrows.getString(2)), Double.parseDouble(allrows.getString(3)));
                if (position.latitude != 0 || position.longitude != 0) {
                    stores.add(new MarkerOptions().position(position).title(allrows.getString(1)).snippet(allrows.getString(0)));
                }
            } catch (NumberFormatException | NullPointerException e) {
                // no coordinates recorded yet
            }
        }
        allrows.close();
        mydb.close();
        return stores;
    }
}
