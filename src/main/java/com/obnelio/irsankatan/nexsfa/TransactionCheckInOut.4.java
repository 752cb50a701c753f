package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Customer visit screen: handles check-in, pause and check-out of a visit.
 */
public class TransactionCheckInOut extends ListActivity implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Name of the local SQLite database that every query and update on this screen opens.
	 */
	public static String DBNAME = "db_nexsfa";

    String str_salesmanType, str_isNOO = "", str_isRoutePlan = "";
    String str_temp_salesmanID,str_temp_deviceid,str_temp_salesmanDivision,str_temp_salesmanType;
    SQLiteDatabase mydb;
	TextView txt_checkinname, txt_pause;
    Button edit_checkin, edit_checkout, btn_pause;
    ArrayList<String> apgmt = new ArrayList<String>();
    ArrayList<String> apcheckinmode = new ArrayList<String>();
    ArrayList<String> apmusthavelist = new ArrayList<String>();
    ArrayList<String> apradius = new ArrayList<String>();
    ArrayList<String> apwarningdeviance = new ArrayList<String>();
    ArrayList<String> arraychecksalesnomororder = new ArrayList<String>();
    ArrayList<String> arraychecksalesnomorretur = new ArrayList<String>();
    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>(); // ORDERD
    ArrayList<String> arraycheck_orderd_productID = new ArrayList<String>();
    ArrayList<String> arraycheck_kodeTC = new ArrayList<String>();
    ArrayList<String> cusdeviceID = new ArrayList<String>();
    ArrayList<String> cuscustomerName = new ArrayList<String>();
    ArrayList<String> cusaddress = new ArrayList<String>();
    ArrayList<String> cuslatitude = new ArrayList<String>();
    ArrayList<String> cuslongitude = new ArrayList<String>();
    ArrayList<String> custopName = new ArrayList<String>();
    ArrayList<String> cuscatatan = new ArrayList<String>();
    ArrayList<String> cussubtype = new ArrayList<String>();
    ArrayList<String> oh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> ar_productID = new ArrayList<String>();
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    String str_catatan, appname = "NexMile";
    String tanggal, jam;
    private GPSTracker gps;
    String string_long, string_lat;

    public static String longitude_sales;

    public static String latitude_sales;

    /**
     * Handles the check-in, pause and check-out buttons. Visit state is read from the button and
     * label texts: a check-in or check-out text of five or more characters means that step is
     * done, and a pause label reading "PAUSED" means the visit is on hold.
     */
    @Override
    public void onClick(View v) {
if(v == edit_checkin){
    try {
        // A visit cannot start until a customer has been picked, which shows as a non-empty
        // customer name.
        if (txt_checkinname.getText().toString().length() <= 0) {
            Toast.makeText(getApplicationContext(), "Anda belum memilih Customer", Toast.LENGTH_SHORT).show();
        } else if ((edit_checkin.getText().toString().equals("")) || (edit_checkin.getText().toString().length() < 5)) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                // These loads fill the salesman position, the temp session lists,
                                // the parameter lists and the customer lists. Everything after
                                // them reads index 0 of those lists, so they must run before any
                                // of those reads.
                                selectGPS();
                                selecttemp();
                                selectparameter();
                                selecttblcustomerwithcustomerid();

                                System.out.println("latitude :" + latitude_sales);
                                System.out.println("longitude :" + longitude_sales);
                                System.out.println("customerID :" + temp_customerID.get(0));
                                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                Cursor allrows = mydb.rawQuery("SELECT * FROM salesman " + "where salesmanID = ?"
                                        + " AND deviceID = ?" + " AND divisionID = ?",
                                        new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
                                // datafeed_date is the visit date. If several salesman rows match,
                                // the last one read wins. If none match, tanggal keeps its
                                // previous value.
                                Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");
                                if (allrows.moveToFirst()) {
                                    do {


                                        tanggal = allrows.getString(idx_datafeed_date);


                                    } while (allrows.moveToNext());
                                }
                                allrows.close();
                                // The clock is formatted in GMT and the configured GMT offset is
                                // then added to the hour by hand. Only the two hour digits change;
                                // waktu2 keeps ":mm".
                                SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                jam = "" + hourFormatGmt.format(new Date());
                                String waktu = jam.substring(0, 2);
                                String waktu2 = jam.substring(2);
                                int waktu_int = Integer.parseInt(waktu);
                                int total_waktu=0;


                                // With no GMT offset set, the local hour cannot be built, so the
                                // user is sent to the Exit screen. The break leaves the dialog
                                // switch, which skips the distance check and every insert.
                                if (apgmt.get(0).equals("")){
                                    Toast.makeText(getApplicationContext(),"Parameter GMT belum diisi",Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(TransactionCheckInOut.this, Exit.class);
                                    startActivityForResult(intent, 0);
                                    break;
                                }else {

                                    // The GMT parameter is parsed as a whole number of hours, so a
                                    // fractional offset cannot be given here.
                                    int gmt_int = Integer.parseInt(apgmt.get(0));
                                    total_waktu = waktu_int + gmt_int;


                                    // Sums of 24 or more wrap into the next day, and single digits
                                    // get a leading zero. Example: GMT 20:15 with offset 7 gives
                                    // 27, wrapped to 3, so jam is "03:15". GMT 02:40 with offset 7
                                    // gives "09:40".
                                    if (total_waktu >= 24) {
                                        total_waktu = total_waktu - 24;
                                        if (total_waktu < 10) {
                                            jam = "0" + total_waktu + "" + waktu2;
                                        } else {
                                            jam = total_waktu + "" + waktu2;
                                        }
                                    } else if (total_waktu < 10) {
                                        jam = "0" + total_waktu + "" + waktu2;
                                    } else {
                                        jam = total_waktu + "" + waktu2;
                                    }
                                    System.out.println("tanggal:" + tanggal);
                                    System.out.println("jam:" + jam);

                                    // Looks up any existing order header for this visit. The
                                    // isEmpty checks further down rely on this lookup to avoid
                                    // inserting a second header.
                                    checkorderh();


                                }
                            }
                            catch (Exception e){
                                StringWriter sw = new StringWriter();
                                e.printStackTrace(new PrintWriter(sw));
                                String stacktrace = sw.toString();
                                Helper.writeLog(TransactionCheckInOut.this,stacktrace, Nexile.COMPANY_NAME);
                            }
                            //JUMLAH JARAK

                            Location selected_location = new Location("locationA");
                            selected_location.setLatitude(Double.parseDouble(cuslatitude.get(0)));
                            selected_location.setLongitude(Double.parseDouble(cuslongitude.get(0)));
                            Location near_locations = new Location("locationA");
                            near_locations.setLatitude(Double.parseDouble(latitude_sales));
                            near_locations.setLongitude(Double.parseDouble(longitude_sales));
                            double distance = selected_location.distanceTo(near_locations);

                            System.out.println("arraylatitude :" + cuslatitude.get(0));
                            System.out.println("arraylongitude :" + cuslongitude.get(0));
                            System.out.println("latitude_sales :" + latitude_sales);
                            System.out.println("longitude_sales :" + longitude_sales);
                            System.out.println("distance :" + distance);
                            DecimalFormat df = new DecimalFormat("#.##");

                            // The radius parameter, in the same metres as the distance, is the
                            // limit a check-in may be away from the customer.
                            double fifty = Double.parseDouble(apradius.get(0));
                            BigDecimal BigDistance = new BigDecimal(distance);
                            BigDecimal BigRadius= new BigDecimal(fifty);

                            System.out.println("distanceFormat :"+BigDistance);
                            // The distance is reduced to whole metres by formatting with "#.##"
                            // and keeping the text before the dot. Example: 123.456 becomes
                            // "123.46", and ar is 123.
                            String str_distance = df.format(distance);
                            System.out.println("distanceFormatStr : :"+ str_distance);
                            String[] arr = str_distance.split("\\.");
                            int ar = Integer.parseInt(arr[0]);
                            System.out.println("distanceFormatAr : :"+ ar);
                            // the distance only counts in deviance mode
                            if(!apcheckinmode.get(0).equals("3")){
                                ar = 0;
                            }
                            System.out.println("latitude_sales :" + latitude_sales);
                            System.out.println("longitude_sales :" + longitude_sales);
                            System.out.println("cuslatitude :" + cuslatitude.get(0));
                            System.out.println("cuslongitude :" + cuslongitude.get(0));
                            try{
                                // A zero or empty coordinate on either side would make the
                                // distance meaningless. The visit is stopped and the user is sent
                                // to Exit, and the break ends the dialog case before any header is
                                // inserted.
                                if (latitude_sales.equals("0") || longitude_sales.equals("0") || latitude_sales.equals("0.0") || longitude_sales.equals("0.0") || cuslatitude.get(0).equals("0") || cuslongitude.get(0).equals("0") || cuslatitude.get(0).equals("") || cuslongitude.get(0).equals("") || cuslatitude.get(0).equals("0.0") || cuslongitude.get(0).equals("0.0")) {
                                    System.out.println("latlong kosong");
                                    Toast.makeText(getApplicationContext(), "Latitude Longitude kosong \r\n" + "lihat setting GPS Anda" + "\r\n" + "atau latitude longitude customer baru masih kosong", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(TransactionCheckInOut.this, Exit.class);
                                    startActivityForResult(intent, 0);
                                    break;
                                }
                            }catch (Exception e){
                                StringWriter sw = new StringWriter();
                                e.printStackTrace(new PrintWriter(sw));
                                String stacktrace = sw.toString();
                                Helper.writeLog(TransactionCheckInOut.this,stacktrace, Nexile.COMPANY_NAME);
                            }
                            // Beyond the radius, a check-in is allowed only through the force
                            // dialog. Without it, only the map can be opened.
                            if (ar > fifty) {
                                    Log.d("asdasd", "Catatan kaki :"+cuscatatan.get(0).toString());
                                    // Forcing is offered when the deviance-warning parameter is
                                    // "Y" or the customer's catatan value is "2". Otherwise only
                                    // an OK button that opens the map is shown.
                                    if((apwarningdeviance.get(0).equals("Y")) || (cuscatatan.get(0).toString().equals("2")) ){
                                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:

                                                        // Forced check-in path. It inserts the same records
                                                        // as the normal path below, but it has no coordinate
                                                        // check of its own because the one above already
                                                        // ran.
                                                        System.out.println("arraychecksalesnomororder:|" + arraychecksalesnomororder + "|");
                                                        if (arraychecksalesnomororder.isEmpty()) {
                                                            System.out.println("masuk orderh insert");
                                                            System.out.println("temp_salesmanID" + temp_salesmanID.get(0));
                                                            System.out.println("temp_salesmandivision" + temp_salesmanDivision.get(0));
                                                            System.out.println("temp_customerID" + temp_customerID.get(0));
                                                            System.out.println("custopName" + custopName.get(0));
                                                            System.out.println("cuscustomerName" + cuscustomerName.get(0));
                                                            System.out.println("cusaddress" + cusaddress.get(0));
                                                            System.out.println("cusdeviceID" + cusdeviceID.get(0));
                                                            System.out.println("temp_salesmanType" + temp_salesmanType.get(0));
                                                            // This call sets str_catatan, which the
                                                            // classification below reads. It must stay before
                                                            // the if/else.
                                                            selectCustomerByID(temp_customerID.get(0));

                                                            // A customer ID containing the salesman ID followed
                                                            // by "BARU0" marks a new outlet (NOO, no route
                                                            // plan). A catatan of "2" is neither NOO nor route
                                                            // plan. Every other customer counts as a route-plan
                                                            // visit.
                                                            if (temp_customerID.get(0).contains(temp_salesmanID.get(0) + "BARU0")) {
                                                                str_isNOO = "Y";
                                                                str_isRoutePlan = "N";
                                                            } else if (str_catatan.equals("2")) {
                                                                str_isNOO = "N";
                                                                str_isRoutePlan = "N";
                                                            } else {
                                                                str_isNOO = "N";
                                                                str_isRoutePlan = "Y";


                                                            }

                                                            // An order header is inserted only when none exists
                                                            // for this visit, so repeating a check-in does not
                                                            // duplicate it.
                                                            insertorderh();
                                                        }
                                                        // The return header follows the same rule as the
                                                        // order header: it is looked up first and inserted
                                                        // only when absent.
                                                        checkreturh();
                                                        System.out.println("arraychecksalesnomorretur:|" + arraychecksalesnomorretur + "|");
                                                        if (arraychecksalesnomorretur.isEmpty()) {
                                                            System.out.println("masuk returh insert");
                                                            insertreturh();
                                                        }
                                                        // Writing the date and time here is what turns later
                                                        // taps into the already-checked-in branch, because
                                                        // the text is now at least five characters long.
                                                        edit_checkin.setText(tanggal + " " + jam);
                                                        // Check-in modes: "0" barcode, "1" camera, "2" NFC,
                                                        // "3" deviance, "4" deviance with camera, "5" asks
                                                        // the user to choose barcode or deviance. Any other
                                                        // value opens nothing.
                                                        String checkinmode = apcheckinmode.get(0).toString();
                                                        if (checkinmode.equals("0")) {
                                                            Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                                                            startActivity(b1);
                                                        } else if (checkinmode.equals("1")) {
                                                            Intent b1 = new Intent(TransactionCheckInOut.this, Camera.class);
                                                            startActivity(b1);
                                                        } else if (checkinmode.equals("2")) {
                                                            Intent b1 = new Intent(TransactionCheckInOut.this, NFC.class);
                                                            startActivity(b1);
                                                        } else if (checkinmode.equals("3")) {
                                                            Intent b1 = new Intent(TransactionCheckInOut.this, Deviance.class);
                                                            startActivity(b1);
                                                        } else if (checkinmode.equals("4")) {
                                                            Intent b1 = new Intent(TransactionCheckInOut.this, Deviancecamera.class);
                                                            startActivity(b1);
                                                        } else if (checkinmode.equals("5")) {
                                                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    switch (which) {
                                                                        case DialogInterface.BUTTON_POSITIVE:
                                                                            Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                                                                            startActivity(b1);


                                                                            break;
                                                                        case DialogInterface.BUTTON_NEGATIVE:
                                                                            Intent b2 = new Intent(TransactionCheckInOut.this, Deviance.class);
                                                                            startActivity(b2);


                                                                            break;
                                                                    }
                                                                }
                                                            };
                                                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TransactionCheckInOut.this);
                                                            builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                                                                    .setNegativeButton("Deviance", dialogClickListener).show();
                                                        }
                                                        // Only the forced path closes this screen after
                                                        // starting the mode screen. The normal path keeps it
                                                        // open.
                                                        finish();


                                                        break;
                                                    case DialogInterface.BUTTON_NEGATIVE:


                                                        break;

                                                    // The neutral button opens driving directions from
                                                    // the salesman's position to the customer in the
                                                    // Maps app. resolveActivity guards against the app
                                                    // not being installed, and any failure here is
                                                    // ignored.
                                                    case DialogInterface.BUTTON_NEUTRAL:
                                                        try {
                                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                                            i.setData(Uri.parse("http://maps.google.com/maps?saddr=" + latitude_sales + "," + longitude_sales + "&daddr=" + cuslatitude.get(0) + "," + cuslongitude.get(0)));
                                                            i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                                                            if (i.resolveActivity(getPackageManager()) != null)
                                                                startActivity(i);
                                                        } catch (Exception ex) {
                                                        }
                                                        break;

                                                }
                                            }
                                        };

                                        AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOut.this);
                                        builder.setTitle("").setIcon(R.drawable.segitiga).setMessage("Distance too far" + "\r\n" + " Force CheckIn ?").setPositiveButton("Yes", dialogClickListener).setNeutralButton("Map", dialogClickListener)
                                                .setNegativeButton("Cancel", dialogClickListener).show();
                                    }else{  try {
                                        // Shown when forcing is not allowed. The only action
                                        // available is the map; no check-in records are written.
                                        new AlertDialog.Builder(TransactionCheckInOut.this)
                                                .setTitle("")
                                                .setMessage("Distance too far")

                                                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface arg0, int arg1) {
                                                        try {
                                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                                            i.setData(Uri.parse("http://maps.google.com/maps?saddr="+latitude_sales+","+longitude_sales+"&daddr="+cuslatitude.get(0)+","+cuslongitude.get(0)));
                                                            i.setClassName("com.google.android.apps.maps",
                                                                    "com.google.android.maps.MapsActivity");
                                                            if
                                                            (i.resolveActivity(getPackageManager()) != null)
                                                                startActivity(i);
                                                        } catch (Exception e) {}
                                                    }
                                                })
                                                .show();
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }}
                            } else {


                                // Normal path within the radius, or in any mode other than "3".
                                // Unlike the forced path, the coordinate check here runs only when
                                // a new order header is about to be inserted.
                                System.out.println("arraychecksalesnomororder:|" + arraychecksalesnomororder + "|");
                                if (arraychecksalesnomororder.isEmpty()) {
                                    System.out.println("masuk orderh insert");
                                    System.out.println("temp_salesmanID" + temp_salesmanID.get(0));
                                    System.out.println("temp_salesmandivision" + temp_salesmanDivision.get(0));
                                    System.out.println("temp_customerID" + temp_customerID.get(0));
                                    System.out.println("custopName" + custopName.get(0));
                                    System.out.println("cuscustomerName" + cuscustomerName.get(0));
                                    System.out.println("cusaddress" + cusaddress.get(0));
                                    System.out.println("cusdeviceID" + cusdeviceID.get(0));
                                    System.out.println("temp_salesmanType" + temp_salesmanType.get(0));
                                    selectCustomerByID(temp_customerID.get(0));

                                    // Same NOO and route-plan classification as the forced path.
                                    // Both copies must be kept in step.
                                    if (temp_customerID.get(0).contains(temp_salesmanID.get(0) + "BARU0")) {
                                        str_isNOO = "Y";
                                        str_isRoutePlan = "N";
                                    } else if (str_catatan.equals("2")) {
                                        str_isNOO = "N";
                                        str_isRoutePlan = "N";
                                    } else {
                                        str_isNOO = "N";
                                        str_isRoutePlan = "Y";


                                    }
                                    System.out.println("latitude_sales :" + latitude_sales);
                                    System.out.println("longitude_sales :" + longitude_sales);
                                    System.out.println("cuslatitude :" + cuslatitude.get(0));
                                    System.out.println("cuslongitude :" + cuslongitude.get(0));
                                    try{
                                        // Rejecting zero or empty coordinates here stops before
                                        // insertorderh. The break also skips the return header and
                                        // the mode screen.
                                        if (latitude_sales.equals("0") || longitude_sales.equals("0") || latitude_sales.equals("0.0") || longitude_sales.equals("0.0") || cuslatitude.get(0).equals("0") || cuslongitude.get(0).equals("0") || cuslatitude.get(0).equals("") || cuslongitude.get(0).equals("") || cuslatitude.get(0).equals("0.0") || cuslongitude.get(0).equals("0.0")) {
                                            System.out.println("latlong kosong");
                                            Toast.makeText(getApplicationContext(), "Latitude Longitude kosong \r\n" + "lihat setting GPS Anda" + "\r\n" + "atau latitude longitude customer baru masih kosong", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(TransactionCheckInOut.this, Exit.class);
                                            startActivityForResult(intent, 0);
                                            break;
                                        }
                                    }catch (Exception e){
                                        StringWriter sw = new StringWriter();
                                        e.printStackTrace(new PrintWriter(sw));
                                        String stacktrace = sw.toString();
                                        Helper.writeLog(TransactionCheckInOut.this,stacktrace,Nexile.COMPANY_NAME);
                                    }
                                    insertorderh(); //INSERT KE ORDER H
                                }


                                //INSERT TO TABLE RETUR H
                                checkreturh();
                                System.out.println("arraychecksalesnomorretur:|" + arraychecksalesnomorretur + "|");
                                if (arraychecksalesnomorretur.isEmpty()) {
                                    System.out.println("masuk returh insert");
                                    insertreturh();
                                }


                                // Marks the visit as checked in. See the length rule at the top of
                                // the method.
                                edit_checkin.setText(tanggal + " " + jam);
                                String checkinmode = apcheckinmode.get(0).toString();
                                if (checkinmode.equals("0")) {
                                    Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("1")) {
                                    Intent b1 = new Intent(TransactionCheckInOut.this, Camera.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("2")) {
                                    Intent b1 = new Intent(TransactionCheckInOut.this, NFC.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("3")) {
                                    Intent b1 = new Intent(TransactionCheckInOut.this, Deviance.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("4")) {
                                    Intent b1 = new Intent(TransactionCheckInOut.this, Deviancecamera.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("5")) {
                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                                                    startActivity(b1);


                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    Intent b2 = new Intent(TransactionCheckInOut.this, Deviance.class);
                                                    startActivity(b2);


                                                    break;
                                            }
                                        }
                                    };
                                    AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOut.this);
                                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                                            .setNegativeButton("Deviance", dialogClickListener).show();
                                }


                            }


                            break;

                        case DialogInterface.BUTTON_NEGATIVE:


                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk CheckIn ?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();


        } else {

            // already checked in: continue with the check-in mode
            if (txt_pause.getText().toString().equals("PAUSED")) {
                Toast.makeText(getApplicationContext(), "Anda masih dalam posisi PAUSED", Toast.LENGTH_SHORT).show();
            } else if (edit_checkout.getText().toString().length() > 2) {
                Toast.makeText(getApplicationContext(), "Anda sudah Check Out", Toast.LENGTH_SHORT).show();
            } else {
                String checkinmode = apcheckinmode.get(0).toString();
                if (checkinmode.equals("0")) {
                    Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                    startActivity(b1);
                } else if (checkinmode.equals("1")) {
                    Intent b1 = new Intent(TransactionCheckInOut.this, Camera.class);
                    startActivity(b1);
                } else if (checkinmode.equals("2")) {
                    Intent b1 = new Intent(TransactionCheckInOut.this, NFC.class);
                    startActivity(b1);
                } else if (checkinmode.equals("3")) {
                    Intent b1 = new Intent(TransactionCheckInOut.this, Deviance.class);
                    startActivity(b1);
                } else if (checkinmode.equals("4")) {
                    Intent b1 = new Intent(TransactionCheckInOut.this, Deviancecamera.class);
                    startActivity(b1);
                } else if (checkinmode.equals("5")) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    Intent b1 = new Intent(TransactionCheckInOut.this, Barcode.class);
                                    startActivity(b1);


                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Intent b2 = new Intent(TransactionCheckInOut.this, Deviance.class);
                                    startActivity(b2);


                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                            .setNegativeButton("Deviance", dialogClickListener).show();
                }
            }


        }

    }
    catch (Exception e){
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String stacktrace = sw.toString();
        Helper.writeLog(TransactionCheckInOut.this,stacktrace, Nexile.COMPANY_NAME);
    }
}else if(v == btn_pause){
// Pause and unpause are allowed only between check-in and check-out. Both check-out tests read the
// same text: the 40-character one comes first, then the shorter one.
if((edit_checkout.getText().toString().length() > 40)){
    Toast.makeText(getApplicationContext(),"Anda Sudah Check Out",Toast.LENGTH_SHORT).show();
}else if(edit_checkin.getText().toString().length() > 4){
        if (edit_checkout.getText().toString().length() > 4){
            Toast.makeText(getApplicationContext(),"Anda Sudah CheckOut",Toast.LENGTH_SHORT).show();
        }else {
            selectorderhbysalesordernumber();
            // A holdtimeStop of fewer than three characters means no unpause has been recorded
            // yet. Once it holds a time, the visit cannot be paused again, so each visit gets one
            // pause.
            if (Integer.parseInt(String.valueOf(oh_holdtimeStop.get(0).toString().length())) < 3) {
                // A non-empty pause label means the visit is paused, so this tap unpauses it. An
                // empty label means the tap starts a pause.
                if (!txt_pause.getText().toString().equals("")) {


                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    txt_pause.setText("");


                                    // Local time is built the same way as at check-in: the GMT
                                    // hour plus the offset, wrapped at 24. Here an empty GMT
                                    // parameter throws instead of showing a message.
                                    SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                    hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    jam = "" + hourFormatGmt.format(new Date());
                                    String waktu = jam.substring(0, 2);
                                    String waktu2 = jam.substring(2);
                                    int waktu_int = Integer.parseInt(waktu);

                                    int gmt_int = Integer.parseInt(apgmt.get(0));
                                    int total_waktu = waktu_int + gmt_int;


                                    if (total_waktu >= 24) {
                                        total_waktu = total_waktu - 24;
                                        if (total_waktu < 10) {
                                            jam = "0" + total_waktu + "" + waktu2;
                                        } else {
                                            jam = total_waktu + "" + waktu2;
                                        }
                                    } else if (total_waktu < 10) {
                                        jam = "0" + total_waktu + "" + waktu2;
                                    } else {
                                        jam = total_waktu + "" + waktu2;
                                    }

                                    //DATABASE UPDATE ORDER and RETUR
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    // The visit's order number is salesman type + customer ID +
                                    // division + salesman ID. The return number is the same string
                                    // with a leading "R". Both headers must be updated so they
                                    // stay in the same hold state.
                                    mydb.execSQL("UPDATE orderh SET isHold = 'N', holdtimeStop = ? where salesNomorOrder = ? ",
                                            new Object[]{jam, str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();

                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE returh SET isHold = 'N', holdtimeStop = ? where salesNomorRetur = ? ",
                                            new Object[]{jam, "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:


                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk UnPause ?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                } else {


                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Pause stores holdtimeStart and sets isHold to 'Y'. Unpause
                                    // stores holdtimeStop and sets isHold back to 'N'.
                                    txt_pause.setText("PAUSED");
                                    SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                    hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    jam = "" + hourFormatGmt.format(new Date());
                                    String waktu = jam.substring(0, 2);
                                    String waktu2 = jam.substring(2);
                                    int waktu_int = Integer.parseInt(waktu);

                                    int gmt_int = Integer.parseInt(apgmt.get(0));
                                    int total_waktu = waktu_int + gmt_int;


                                    if (total_waktu >= 24) {
                                        total_waktu = total_waktu - 24;
                                        if (total_waktu < 10) {
                                            jam = "0" + total_waktu + "" + waktu2;
                                        } else {
                                            jam = total_waktu + "" + waktu2;
                                        }
                                    } else if (total_waktu < 10) {
                                        jam = "0" + total_waktu + "" + waktu2;
                                    } else {
                                        jam = total_waktu + "" + waktu2;
                                    }


                                    //DATABASE UPDATE ORDER and RETUR
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE orderh SET isHold = 'Y', holdtimeStart = ? where salesNomorOrder = ? ",
                                            new Object[]{jam, str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();

                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE returh SET isHold = 'Y', holdtimeStart = ? where salesNomorRetur = ? ",
                                            new Object[]{jam, "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();


                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:


                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk Pause ?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                }
            }else{
                Toast.makeText(getApplicationContext(),"Anda Sudah Pernah Pause",Toast.LENGTH_SHORT).show();
            }
        }
    }else{
    Toast.makeText(getApplicationContext(),"Anda Belum CheckIn",Toast.LENGTH_SHORT).show();
}}else if(v == edit_checkout){
    try {
        // Check-out needs a check-in time of at least five characters.
        if (edit_checkin.getText().toString().length() < 5) {
            Toast.makeText(getApplicationContext(), "Anda Belum CheckIn", Toast.LENGTH_SHORT).show();
        } else if ((edit_checkout.getText().toString().equals("")) || (edit_checkout.getText().toString().length() < 5)) {


            // These fill the order-line product list and KodeTC for this visit's order number. The
            // check right after reads index 0 of the KodeTC list.
            checkorderd(str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0));
            checkkodeTC(str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0));
            System.out.println("KodeTC:|" + arraycheck_kodeTC.get(0) + "|");

            // An order with no lines must carry a non-blank KodeTC before check-out. An empty or
            // single-space value blocks it. Once any order line exists, KodeTC is not required.
            if (arraycheck_orderd_productID.size() == 0 && (arraycheck_kodeTC.get(0).equals("") || arraycheck_kodeTC.get(0).equals(" "))) {


                Toast.makeText(getApplicationContext(), "KodeTC belum diisi", Toast.LENGTH_SHORT).show();


            } else {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                // Reloads the customer so that the subtype used by the must-have
                                // query belongs to the current customer.
                                selecttblcustomerwithcustomerid();
                                boolean mhl = false;

                                // With the must-have parameter at "Y", mhl starts true (blocked).
                                // It is cleared only when every mandatory product for the
                                // customer's subtype appears in this visit's order lines. An empty
                                // mandatory list clears it at once.
                                if (apmusthavelist.get(0).equals("Y")) {

                                    mhl = true;

                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    // GROUP BY productCode keeps one row per mandatory product
                                    // even when the join matches several rows.
                                    Cursor allrows = mydb.rawQuery("SELECT * FROM musthavelist m, product p, customer c " +
                                            "WHERE m.productCode = p.productCode " +
                                            " AND c.customersubtypeID = m.customerSubType " +
                                            " AND m.mhlStatus = 'Mandatory'" +
                                            " AND c.customersubtypeID = ? " +
                                            " GROUP BY m.productCode ORDER BY m.productCode ASC ", new String[]{String.valueOf(cussubtype.get(0))});
                                    ar_productID.clear();
                                    if (allrows.moveToFirst()) {
                                        do {
                                            ar_productID.add(allrows.getString(allrows.getColumnIndex("productCode")));
                                        } while (allrows.moveToNext());
                                    }
                                    allrows.close();
                                    mydb.close();

                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    // Product IDs already ordered in this visit. Only lines whose
                                    // product exists in the product table are counted.
                                    Cursor allrows1 = mydb.rawQuery("SELECT *  " +
                                            "FROM 'orderd' AS o JOIN product AS p " +
                                            "where p.productCode = o.productID AND o.salesNomorOrder = ? ",
                                            new String[]{str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    Integer idx_prod_id = allrows1.getColumnIndex("productID");
                                    ar_orderd_prod_id.clear();
                                    if (allrows1.moveToFirst()) {
                                        do {
                                            ar_orderd_prod_id.add(allrows1.getString(idx_prod_id));
                                        } while (allrows1.moveToNext());
                                    }
                                    allrows1.close();
                                    mydb.close();

                                    // every mandatory product must be in the order
                                    boolean cekMhl = true;
                                    // Stops at the first mandatory product missing from the order;
                                    // one gap is enough to block check-out.
                                    for (String prod_mhl : ar_productID) {
                                        boolean exist = false;
                                        for (String prod_order : ar_orderd_prod_id) {
                                            if (prod_mhl.equals(prod_order)) {
                                                exist = true;
                                            }
                                        }
                                        if (!exist) {
                                            cekMhl = false;
                                            break;
                                        }
                                    }

                                    if (cekMhl) {
                                        mhl = false;
                                    }
                                }

                                if (!mhl) {
                                    // The session, parameter and position loads are repeated so
                                    // that the check-out time and coordinates are fresh and not
                                    // left over from check-in.
                                    selectGPS();
                                    selecttemp();
                                    selectparameter();
                                    System.out.println("latitude :" + latitude_sales);
                                    System.out.println("longitude :" + longitude_sales);
                                    System.out.println("customerID :" + temp_customerID.get(0));
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    Cursor allrows = mydb.rawQuery("SELECT * FROM salesman " + "where salesmanID = ?"
                                            + " AND deviceID = ?" + " AND divisionID = ?",
                                            new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
                                    Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");
                                    if (allrows.moveToFirst()) {
                                        do {


                                            tanggal = allrows.getString(idx_datafeed_date);


                                        } while (allrows.moveToNext());
                                    }
                                    allrows.close();
                                    // Check-out time uses the same GMT-plus-offset rule. Example:
                                    // GMT 09:05 with offset 7 gives "16:05".
                                    SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                    hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    jam = "" + hourFormatGmt.format(new Date());
                                    String waktu = jam.substring(0, 2);
                                    String waktu2 = jam.substring(2);
                                    int waktu_int = Integer.parseInt(waktu);

                                    int gmt_int = Integer.parseInt(apgmt.get(0));
                                    int total_waktu = waktu_int + gmt_int;


                                    if (total_waktu >= 24) {
                                        total_waktu = total_waktu - 24;
                                        if (total_waktu < 10) {
                                            jam = "0" + total_waktu + "" + waktu2;
                                        } else {
                                            jam = total_waktu + "" + waktu2;
                                        }
                                    } else if (total_waktu < 10) {
                                        jam = "0" + total_waktu + "" + waktu2;
                                    } else {
                                        jam = total_waktu + "" + waktu2;
                                    }

                                    //checkout
                                    edit_checkout.setText(tanggal + " " + jam);
                                    //DATABASE UPDATE ORDER and RETUR
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    // The check-out time and position are written to both headers
                                    // using the same order and return numbers as pause.
                                    mydb.execSQL("UPDATE orderh SET " +
                                            "checkouttime = ?" +
                                            ", latitudeout = ?" +
                                            " , longitudeout = ?" +
                                            " where salesNomorOrder = ? ",
                                            new Object[]{jam, String.valueOf(latitude_sales), String.valueOf(longitude_sales),
                                                    str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();

                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE returh SET " +
                                            "checkouttime = ?" +
                                            ", latitudeout = ?" +
                                            " , longitudeout = ?" +
                                            " where salesNomorRetur = ? ",
                                            new Object[]{jam, String.valueOf(latitude_sales), String.valueOf(longitude_sales),
                                                    "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                    mydb.close();


                                    //update customersudahorder
                                    update1tblcustsudahorder(temp_customerID.get(0));


                                    // Only salesman type "TO" uploads right after check-out. The
                                    // NexCloud upload runs as well when its sync parameter is "Y".
                                    if (str_temp_salesmanType.equals("TO")) {
                                        UploadDetails uploaddetails = new UploadDetails();
                                        uploaddetails.execute();

                                        //GPS
                                        GPSTracker gps = new GPSTracker(TransactionCheckInOut.this);
                                        // Stores the current position as text in the string_lat
                                        // and string_long fields when the upload starts.
                                        string_lat = "" + gps.getLatitude();
                                        string_long = "" + gps.getLongitude();

                                        // NEXCLOUD
                                        if (ParameterUtil.getSyncNexcloud().equals("Y")) {

                                            NexCloudUploadDetails nexcloud = new NexCloudUploadDetails();
                                            nexcloud.execute();
                                        }
                                    }


                                }else{
                                    Toast.makeText(TransactionCheckInOut.this, "Pastikan semua barang must have list telah di order." , Toast.LENGTH_LONG).show();
                                }

                                break;

                            case DialogInterface.BUTTON_NEGATIVE:


                                break;
                        }

                    }
                };


                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk CheckOut ?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        } else {

            // Check-out has already happened. A paused visit gets a second message as a reminder.
            Toast.makeText(getApplicationContext(), "Anda Sudah CheckOut", Toast.LENGTH_SHORT).show();


            if (txt_pause.getText().toString().equals("PAUSED")) {
                Toast.makeText(getApplicationContext(), "Anda masih dalam kondisi PAUSED", Toast.LENGTH_SHORT).show();

            }

        }
    }catch(Exception e){
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    String stacktrace = sw.toString();
    Helper.writeLog(TransactionCheckInOut.this,stacktrace, Nexile.COMPANY_NAME);
}
}


    }
}
