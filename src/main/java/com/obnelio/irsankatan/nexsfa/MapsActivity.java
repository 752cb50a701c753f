/*
 * Loads the current salesman from the local SQLite table tbl_temp and the server settings from the
 * table parameter, then shows a Google map. When the user enters a week number and taps the
 * button, it posts a getSalesCallplan request to the configured server. On success it clears the
 * map, adds one marker per customer coloured by day of week, and centres the camera on the
 * customers' average position. selecttemp and selectparameter must fill their lists before
 * onCreate reads element 0 of each. mMap is set only in onMapReady, and the response handler draws
 * on it.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate can hand the map back through
 * onMapReady.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs; the success handler of a callplan request clears it and
     * adds markers to it.
     */
    private GoogleMap mMap;
    private Button btn;
    private EditText weekInput;

    private SQLiteDatabase mydb;
    /**
     * Passed to openOrCreateDatabase by both query methods, so tbl_temp and parameter live in the
     * same database.
     */
    private String DBNAME = "db_nexsfa";

    /**
     * Parallel lists filled by selecttemp, one entry per matching tbl_temp row, so index i in
     * every list belongs to the same row; onCreate reads only index 0.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();

    /**
     * Copies of element 0 of the lists above, taken once in onCreate; only the salesman ID is sent
     * to the server.
     */
    String str_temp_salesmanID;
    String str_temp_salesmanName;
    String str_temp_salesmanDivision;
    String str_temp_salesmanType;
    String str_temp_customerID;
    String str_temp_customerName;
    String str_temp_productID;
    String str_temp_productName;
    String str_temp_deviceid;
    /**
     * Holds "TO" only when the stored type is exactly "TO"; any other text, including lowercase
     * "to", gives "CV".
     */
    String salesmanType;

    /**
     * Parallel lists filled by selectparameter from the parameter table; onCreate reads index 0 of
     * the company, branch and server lists only.
     */
    ArrayList<String> apfolderpath = new ArrayList<String>();
    ArrayList<String> apftpdirectory = new ArrayList<String>();
    ArrayList<String> apftpusername = new ArrayList<String>();
    ArrayList<String> apftppassword = new ArrayList<String>();
    ArrayList<String> apftpurl = new ArrayList<String>();
    ArrayList<String> apgmt = new ArrayList<String>();
    ArrayList<String> apcheckinmode = new ArrayList<String>();
    ArrayList<String> apcompanyID = new ArrayList<String>();
    ArrayList<String> apbranchID = new ArrayList<String>();
    ArrayList<String> apipserver = new ArrayList<String>();

    /**
     * Placed between the scheme prefix and the fixed servlet path of the request URL, so it can
     * carry a host with an optional port.
     */
    String ipserver = "";
    String str_companyID = "";
    String str_branchID = "";
    String str_deviceID = "";

    /**
     * Created once in onCreate and reused for every request; shown when a request starts and
     * hidden in both response callbacks.
     */
    private ProgressDialog prgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps2);

        // If tbl_temp has no row with _id_temp 1, or selecttemp fails and only shows its toast,
        // the lists are empty and the get(0) calls below throw IndexOutOfBoundsException out of
        // onCreate.
        selecttemp();
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);
        TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId may return null, which is replaced by an empty string further down.
        str_temp_deviceid = tManager.getDeviceId();

        // The stored type must be non-null here, because equals is called on it.
        if(str_temp_salesmanType.equals ("TO")) {
            salesmanType = "TO";
        } else{
            salesmanType = "CV";
        }

        // selectparameter has no try/catch, so a database error propagates out of onCreate, and an
        // empty result makes the get(0) calls below fail.
        selectparameter();
        // toString is called on each value, so the companyID, branchID and ipserver columns must
        // not be null.
        str_companyID = "" + apcompanyID.get(0).toString();
        str_branchID = "" + apbranchID.get(0).toString();
        // getDeviceId can return null, in which case an empty device ID is used.
        str_deviceID  = "" + (str_temp_deviceid != null ? str_temp_deviceid : "");
        ipserver = "" + apipserver.get(0).toString();

        prgDialog = new ProgressDialog(this);
        // Set Cancelable as False
        prgDialog.setCancelable(false);

        // Debug output of the values that make up each request.
        System.out.println("str_companyID:" + str_companyID);
        System.out.println("str_branchID:" + str_branchID);
        System.out.println("str_temp_salesmanID:" + str_temp_salesmanID);
        System.out.println("ipserver:" + ipserver);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Returns at once; onMapReady runs later, so mMap is null until then.
        mapFragment.getMapAsync(this);

        weekInput = (EditText)findViewById(R.id.weekNumberEditText);
        btn = (Button)findViewById(R.id.getSalesCallplanButton);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the text is sent to the server unchanged.
                if (weekInput.getText().length() > 0) {
                    prgDialog.setMessage("Getting Callplan");
                    prgDialog.show();
                    AsyncHttpClient client = new AsyncHttpClient();
                    // Http Request Params Object
                    RequestParams params = new RequestParams();

                    // "action" selects the server operation; the other four fields identify the
                    // company, branch, salesman and week.
                    params.put("action", "getSalesCallplan");
                    params.put("companyId", "" + str_companyID );
                    params.put("branchId", "" + str_branchID);
                    params.put("salesmanID", "" +  str_temp_salesmanID);
                    params.put("weekNumber", weekInput.getText().toString());

                    // The post is asynchronous: onClick returns immediately, and the result later
                    // arrives in onSuccess or onFailure.
                    client.post("http://" + ipserver + "/nexdist/NexileDataInterchange", params, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(String response) {
                            try {
                                // If the body is not a JSON array, or an element lacks a key,
                                // JSONException jumps to the catch; markers added before that
                                // point stay, and the camera is not moved.
                                JSONArray jArray = new JSONArray(response);
                                // Running sums of coordinates, turned into means after the loop.
                                double avgLat = 0;
                                double avgLong = 0;

                                // The map is cleared first, so fetching a second week shows only
                                // that week's markers.
                                mMap.clear();
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject e = jArray.getJSONObject(i);

                                    // Every row adds to the sums, whatever its day, so the camera
                                    // centre covers all the week's customers.
                                    avgLat += e.getDouble("customerLatitude");
                                    avgLong += e.getDouble("customerLongitude");

                                    // Days 1 to 6 each get their own hue and day label in the
                                    // snippet after the customer ID.
                                    if(e.getInt("dayOfWeek") == 1 ){
                                        mMap.addMarker(new MarkerOptions().position(new LatLng(e.getDouble("customerLatitude"),
                                                    e.getDouble("customerLongitude")))
                                                .title(e.getString("customerName"))
                                                .snippet(e.getString("customerID") + " Senin")
                                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
                                    } else if (e.getInt("dayOfWeek") == 2){
                                        mMap.addMarker(new MarkerOptions().position(new LatLng(e.getDouble("customerLatitude"),
                                                e.getDouble("customerLongitude")))
                                                .title(e.getString("customerName"))
                                                .snippet(e.getString("customerID") + " Selasa")
                                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
                                    } else if (e.getInt("dayOfWeek") == 3){
                                        mMap.addMarker(new MarkerOptions().position(new LatLng(e.getDouble("customerLatitude"),
                                                e.getDouble("customerLongitude")))
                                                .title(e.getString("customerName"))
                                                .snippet(e.getString("customerID") + " Rabu")
                                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                                    } else if (e.getInt("dayOfWeek") == 4){
                                        mMap.addMarker(new MarkerOptions().position(new LatLng(e.getDouble("customerLatitude"),
                                                e.getDouble("customerLongitude")))
                                                .title(e.getString("customerName"))
                                                .snippet(e.getString("customerID") + " Kamis")
                                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA)));
                                    } else if (e.getInt("dayOfWeek") == 5){
                                        mMap.addMarker(new MarkerOptions().position(new LatLng(e.getDouble("customerLatitude"),
                                                e.getDouble("customerLongitude")))
                                                .title(e.getString("customerName"))
                                                .snippet(e.getString("customerID") + " Jumat")
                                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
                                    } else if (e.getInt("dayOfWeek") == 6){
                                        mMap.addMarker(new MarkerOptions().position(new LatLng(e.getDouble("customerLatitude"),
                                                e.getDouble("customerLongitude")))
                                                .title(e.getString("customerName"))
                                                .snippet(e.getString("customerID") + " Sabtu")
                                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)));
                                    } else {
                                        mMap.addMarker(new MarkerOptions().position(new LatLng(e.getDouble("customerLatitude"),
                                                e.getDouble("customerLongitude")))
                                                .title(e.getString("customerName"))
                                                .snippet(e.getString("customerID") + " Minggu"));
                                    }
                                }

                                // The guard avoids dividing by zero; for example, two customers at
                                // latitudes -6.2 and -6.4 give a centre latitude of -6.3.
                                if (jArray.length() > 0){
                                    avgLat = avgLat / jArray.length();
                                    avgLong = avgLong / jArray.length();
                                    LatLng center = new LatLng(avgLat, avgLong);

                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(center));
                                    // Replaces the minimum zoom of 4 set in onMapReady, and it
                                    // stays at 6 for later requests.
                                    mMap.setMinZoomPreference(6);
                                } else {
                                    // The map has already been cleared, so an empty week leaves no
                                    // markers and the camera where it was.
                                    Toast.makeText(MapsActivity.this, "There is no callplan for week " + weekInput.getText().toString(), Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException er) {
                                // A parse error is only printed; the user sees no message.
                                er.printStackTrace();
                            }
                            // Placed after the try/catch so the dialog also closes when parsing
                            // fails; hide keeps the dialog for the next request.
                            prgDialog.hide();
                        }

                        // When error occured
                        @Override
                        public void onFailure(int statusCode, Throwable error, String content) {
                            prgDialog.hide();
                            // Only 404 and 500 get specific messages; every other status falls to
                            // the generic text, which includes the code.
                            if (statusCode == 404) {
                                Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                            } else if (statusCode == 500) {
                                Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error Occured \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : " + statusCode, Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                } else {
                    // With an empty week field no request is sent and the dialog is not shown.
                    Toast.makeText(MapsActivity.this, "Week number cannot be empty", Toast.LENGTH_SHORT).show();
                }
            };
        });
    }

    /**
     * Called once the map is available: keeps the map reference, enables the
     * callplan button and centers the camera over Indonesia.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before any marker is drawn, so responses that arrive after this point can use the
        // map.
        mMap = googleMap;
        // Makes the button respond to clicks once the map exists.
        btn.setClickable(true);
        // Move the camera over Indonesia


        LatLng indo = new LatLng(-2.600029, 118.015776);

        mMap.moveCamera(CameraUpdateFactory.newLatLng(indo));
        // Keeps the user from zooming out past level 4 until a callplan response raises the limit
        // to 6.
        mMap.setMinZoomPreference(4);
    }

    /**
     * Opens the database, reads the tbl_temp row with _id_temp '1' into the temp lists, and closes
     * the database again on each call.
     */
    public void selecttemp() {
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            // getColumnIndex returns -1 for a missing column, and getString(-1) then throws, which
            // lands in the catch below.
            Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
            Integer index_salesmanName = allrows.getColumnIndex("salesmanName");
            Integer index_salesmanDivision = allrows.getColumnIndex("salesmanDivision");
            Integer index_salesmanType = allrows.getColumnIndex("salesmanType");
            Integer index_customerID = allrows.getColumnIndex("customerID");
            Integer index_customerName = allrows.getColumnIndex("customerName");
            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");

            // Cleared first so that repeated calls replace the lists instead of appending
            // duplicate rows.
            temp_salesmanID.clear();
            temp_salesmanName.clear();
            temp_salesmanDivision.clear();
            temp_salesmanType.clear();
            temp_customerID.clear();
            temp_customerName.clear();
            temp_productID.clear();
            temp_productName.clear();

            // moveToFirst is false for an empty result, which leaves every list empty.
            if (allrows.moveToFirst() ){
                // All matching rows are collected, though callers read only the first.
                do {

                    temp_salesmanID.add(allrows.getString(index_salesmanID));
                    temp_salesmanName.add(allrows.getString(index_salesmanName));
                    temp_salesmanDivision.add(allrows.getString(index_salesmanDivision));
                    temp_salesmanType.add(allrows.getString(index_salesmanType));
                    temp_customerID.add(allrows.getString(index_customerID));
                    temp_customerName.add(allrows.getString(index_customerName));
                    temp_productID.add(allrows.getString(index_productID));
                    temp_productName.add(allrows.getString(index_productName));

                }while (allrows.moveToNext());

            }
            allrows.close();
            mydb.close();

        } catch (Exception e) {
            // Any exception ends up here with a toast, leaving the lists empty or only partly
            // filled.
            Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the parameter row with _id_parameter '1' into the ap lists, following the same pattern
     * as selecttemp but with no exception handling.
     */
    public void selectparameter() {
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        // The query loads every stored setting, including the FTP and gmt columns, though onCreate
        // uses only three of them.
        Cursor allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);

        Integer index_folder_path = allrows.getColumnIndex("folder_path");
        Integer index_ftp_directory_param = allrows.getColumnIndex("ftp_directory");
        Integer index_ftp_username_param = allrows.getColumnIndex("ftp_username");
        Integer index_ftp_password_param = allrows.getColumnIndex("ftp_password");
        Integer index_ftp_url = allrows.getColumnIndex("ftp_url");
        Integer index_gmt = allrows.getColumnIndex("gmt");
        Integer index_checkinmode = allrows.getColumnIndex("checkinmode");
        Integer index_companyID = allrows.getColumnIndex("companyID");
        Integer index_branchID = allrows.getColumnIndex("branchID");
        Integer index_ipserver = allrows.getColumnIndex("ipserver");

        // Cleared first so that a second call does not leave stale or duplicate entries ahead of
        // the new row.
        apfolderpath.clear();
        apftpdirectory.clear();
        apftpusername.clear();
        apftppassword.clear();
        apftpurl.clear();
        apgmt.clear();
        apcheckinmode.clear();
        apcompanyID.clear();
        apbranchID.clear();
        apipserver.clear();

        // On an empty result, every ap list stays empty.
        if (allrows.moveToFirst()) {
            do {
                apfolderpath.add(allrows.getString(index_folder_path));
                apftpdirectory.add(allrows.getString(index_ftp_directory_param));
                apftpusername.add(allrows.getString(index_ftp_username_param));
                apftppassword.add(allrows.getString(index_ftp_password_param));
                apftpurl.add(allrows.getString(index_ftp_url));
                apgmt.add(allrows.getString(index_gmt));
                apcheckinmode.add(allrows.getString(index_checkinmode));
                apcompanyID.add(allrows.getString(index_companyID));
                apbranchID.add(allrows.getString(index_branchID));
                apipserver.add(allrows.getString(index_ipserver));
            } while (allrows.moveToNext());
        }
        // The cursor is closed before its database.
        allrows.close();
        mydb.close();
    }
}
