/*
 * Runs one customer visit in a numbered visit sequence: check-in, pause and resume, and check-out.
 * A single onClick picks the branch by which view was clicked. Check-in first checks that the
 * chosen sequence number does not skip past the allowed next number and that earlier groups are
 * closed. It then builds a local "HH:mm" time from the GMT parameter, compares the
 * device-to-customer distance with a radius, inserts order and return headers once, and opens the
 * screen for the configured check-in mode. Pause and check-out update orderh and returh rows keyed
 * by a string built from the salesman type, customer, division and salesman IDs. State is shared
 * through instance lists that are read at index 0 right after select calls, through button texts
 * whose length marks whether check-in or check-out happened, and through static coordinate fields.
 */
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
 * The activity is its own click listener. onClick compares the clicked view by identity with
 * edit_checkin, btn_pause and edit_checkout, so those fields must hold the actual widget instances
 * that the listener is registered on.
 */
public class TransactionCheckInOutBySequence extends ListActivity implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * app name shown as dialog title
     */
    String appname = "NexMile";

    /**
     * string is noo -> to adding in database orderh
     */
    String str_isNOO = "";

    /**
     * string is RoutePlan -> to adding in database orderh
     */
    String str_isRoutePlan = "";

    /**
     * Static, so other code can read or overwrite them. This class reads them after selectGPS()
     * and compares them as text with "0" and "0.0" to detect a missing fix. It then parses them as
     * doubles for the distance, puts them in the maps query and writes them to the check-out
     * coordinate columns.
     */
    public static String latitude_sales, longitude_sales;

    /**
     * Never held open: every query or statement in this class opens the database with
     * openOrCreateDatabase and closes it right after, so each use stands alone.
     */
    SQLiteDatabase mydb;
    public static String DBNAME = "db_nexsfa";

    /**
     * The sequence number chosen for this visit. It is parsed as an int for the ordering checks.
     * The exact string "1" is special: it skips the "finish the previous group" block and the
     * tbl_temp sequencenumber update.
     */
    String str_sequence;
    /**
     * An empty text means no customer was picked. Check-in then only shows a toast.
     */
    TextView txt_checkinname;
    /**
     * Parameter values, of which only index 0 is read. apgmt is a whole-hour offset added to the
     * GMT hour. apcheckinmode "0" to "5" picks the follow-up screen. apradius is parsed as a
     * double in meters. apwarningdeviance "Y" lets an out-of-radius check-in be forced.
     */
    ArrayList<String> apgmt = new ArrayList<String>();
    ArrayList<String> apcheckinmode = new ArrayList<String>();
    ArrayList<String> apradius = new ArrayList<String>();
    ArrayList<String> apwarningdeviance = new ArrayList<String>();
    /**
     * The texts of edit_checkin and edit_checkout double as visit state. A check-in text of five
     * or more characters means checked in, and the same rule applies to check-out. That is why a
     * successful check-in or check-out writes "tanggal jam" into the button.
     */
    Button edit_checkin, edit_checkout, btn_pause;
    /**
     * The text "PAUSED" means the visit is on hold. An empty text means it is running. The pause
     * button toggles between the two.
     */
    TextView txt_pause;
    /**
     * Read right after checkorderh(). When it is empty, insertorderh() runs, so a repeated
     * check-in on the same visit does not add a second header.
     */
    ArrayList<String> arraychecksalesnomororder = new ArrayList<String>();//in order to insert orderh once
    ArrayList<String> arraychecksalesnomorretur = new ArrayList<String>();//in order to insert returh once
    /**
     * jam is the local "HH:mm" time built from the GMT hour plus apgmt. tanggal is the salesman
     * row's datafeed_date. Check-in, pause and check-out all overwrite these shared fields before
     * writing them to the database or button text.
     */
    String jam,tanggal;
    /**
     * Customer row values. Only index 0 is used. cuslatitude and cuslongitude stay strings so they
     * can be compared with "", "0" and "0.0" before use.
     */
    ArrayList<String> cusdeviceID = new ArrayList<String>();
    ArrayList<String> cuscustomerName = new ArrayList<String>();
    ArrayList<String> cusaddress = new ArrayList<String>();
    ArrayList<String> cuslatitude = new ArrayList<String>();
    ArrayList<String> cuslongitude = new ArrayList<String>();
    ArrayList<String> custopName = new ArrayList<String>();
    ArrayList<String> cuscatatan = new ArrayList<String>();
    /**
     * Bound as query arguments through String.valueOf, so a null field binds the text "null" and
     * matches no salesman row. In that case tanggal keeps its previous value.
     */
    String str_temp_salesmanID, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_deviceid;
    /**
     * str_salesmanType starts the order and return key. It is a separate field from
     * str_temp_salesmanType, which only the check-out branch compares with "TO".
     */
    String str_salesmanType;
    /**
     * When equal to "2", both str_isNOO and str_isRoutePlan become "N". It is read right after
     * selectCustomerByID().
     */
    String str_catatan;
    /**
     * Index 0 is checked before pausing. A value shorter than three characters means the visit has
     * not yet been resumed from a pause.
     */
    ArrayList<String> oh_holdtimeStop = new ArrayList<String>();
    /**
     * Filled at check-out only, for the "TO" salesman type, from a freshly built GPSTracker rather
     * than from latitude_sales.
     */
    String string_lat;
    String string_long;

    /**
     * Check-out gate: check-out is refused when this list is empty and the first arraycheck_kodeTC
     * entry is "" or a single space.
     */
    ArrayList<String> arraycheck_orderd_productID = new ArrayList<String>();
    ArrayList<String> arraycheck_kodeTC = new ArrayList<String>();
    /**
     * Its first element is the highest sequence number the salesman may choose. The first-time
     * check-in path clears it before the optional refill.
     */
    ArrayList<String> temp_nextnumber = new ArrayList<String>(); //get next nomor urut
    /**
     * Its first element is the sequence number written back into tbl_temp when coordinates are
     * missing. This rolls back the earlier update made for the rejected check-in.
     */
    ArrayList<String> temp_backnumber = new ArrayList<String>(); //get back nomor urut
    ArrayList<String> temp_customer = new ArrayList<String>(); // list customer from record with sequenceNumber
    ArrayList<String> temp_customer_orderh = new ArrayList<String>(); // orderh records of one customer
    ArrayList<String> temp_customer_checkouttime = new ArrayList<String>(); // checkout time of one customer's orderh
    ArrayList<String> temp_salesmanID = new ArrayList<String>();//temp salesman id (inti/general) ex: inti
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();//temp salesman division id (inti/general) ex: general
    ArrayList<String> temp_salesmanType = new ArrayList<String>();//temp salesman type id (inti/general) ex: general
    /**
     * Index 0 supplies the middle of the order key and the customer for the NOO test.
     */
    ArrayList<String> temp_customerID = new ArrayList<String>();//temp customer id
    /**
     * Index 0 is the current sequence group, compared with str_sequence.
     */
    ArrayList<String> temp_sequencenumber = new ArrayList<String>();//temp sequence number

    /**
     * The check-out branch declares a local GPSTracker with the same name, so this field is not
     * assigned there.
     */
    private GPSTracker gps;

    /**
     * Each branch only validates and shows a dialog. The database writes run later, in the dialog
     * listener, after the user confirms.
     */
    @Override
    public void onClick(View v) {
        // This outer try logs exceptions through Helper.writeLog. It does not cover the dialog
        // callbacks, because they run after onClick has returned.
        if (v == edit_checkin) {

            try {


                // A blank customer name stops everything here. Nothing is read from the database
                // before this test.
                if (txt_checkinname.getText().toString().length() > 0) {
                    // A check-in text that is empty or shorter than five characters means no
                    // check-in yet. This is the first-time path. The else branch further down only
                    // reopens the mode screen for a visit already checked in.
                    if (edit_checkin.getText().toString().equals("") || edit_checkin.getText().toString().length() < 5) {

                        /*
                         * get all customer of the current sequence
                         * and check whether all of them have checked out
                         * then next checkin
                         * else tidak bisa next
                        */

                        selecttemp();
                        // flag becomes false when any customer in the current group has no orderh
                        // row yet, which suppresses the next-number lookup. bolehnext becomes
                        // false when a customer has an orderh row that is not checked out.
                        Boolean flag = true;
                        Boolean bolehnext = true;
                        selectcustomerbysequencenumber(temp_sequencenumber.get(0));

                        // For each customer of the current group, the orderh lookup is repeated.
                        // The loop reads the first checkout time of each customer that has orderh
                        // rows.
                        for (int i = 0; i < temp_customer.size(); i++) {
                            selectorderhbycustomer(temp_customer.get(i));

                            if (temp_customer_orderh.size() == 0) {
                                flag = false;
                            } else {
                                System.out.println("|" + temp_customer_checkouttime.get(0) + "|");
                                // A checkout time shorter than two characters counts as not
                                // checked out. Example: current group 3 with one open visit gives
                                // bolehnext false.
                                if (temp_customer_checkouttime.get(0).length() < 2) {
                                    bolehnext = false;
                                    // Choosing the current group itself is still allowed. With
                                    // group 3 open, choosing 3 keeps bolehnext true, while
                                    // choosing 4 leaves it false and is blocked below.
                                    if (Integer.parseInt(str_sequence) == Integer.parseInt(temp_sequencenumber.get(0))) {
                                        bolehnext = true;

                                    }
                                }

                            }
                        }
                        // Cleared here so that, when flag is false and no lookup runs, an old
                        // value from a previous click is not taken as the next number.
                        temp_nextnumber.clear();
                        if (flag == true) {
                            selectnextnumber(temp_sequencenumber.get(0));
                        }
                        int nxtnmbr;
                        try {
                            // Example: current group 4 with no next-number entry gives nxtnmbr 4,
                            // so only numbers up to 4 are accepted. Current group 1 with none
                            // gives nxtnmbr 10. A next-number entry of "5" gives 5.
                            if (temp_nextnumber.size() == 0) {
                                nxtnmbr = Integer.parseInt(temp_sequencenumber.get(0));
                                if (nxtnmbr == 1) {
                                    nxtnmbr = 10;
                                }
                            } else {
                                nxtnmbr = Integer.parseInt(temp_nextnumber.get(0));
                            }
                        } catch (Exception e) {
                            selectnextnumber("0");
                            try {
                                nxtnmbr = Integer.parseInt(temp_nextnumber.get(temp_nextnumber.size() - 1));
                            } catch (Exception ex) {
                                nxtnmbr = 0;
                                ex.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                        // Sequence "1" skips the open-group block. Every other number is refused
                        // while the current group still has a visit that is not checked out.
                        if (bolehnext == false && str_sequence.equals("1") == false) {
                            Helper.pesan(TransactionCheckInOutBySequence.this, "Selesaikan dahulu grup sequence sebelumnya");
                        } else if (Integer.parseInt(str_sequence) <= nxtnmbr) {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //Yes button clicked
                                            try {

                                                // Except for sequence "1", the chosen number is
                                                // stored in tbl_temp row '1' before the reload
                                                // calls. A rejected check-in further down writes the
                                                // back number there instead.
                                                if (str_sequence.equals("1") == false) {
                                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                    mydb.execSQL("UPDATE tbl_temp SET sequencenumber = ? where _id_temp = '1' ", new Object[]{str_sequence});
                                                    mydb.close();
                                                    Log.d("asdasd", "2isi str_sequence:" + str_sequence);
                                                }


                                                // Reloads GPS, temp, parameter and customer state
                                                // right before use. The values read below come from
                                                // these calls, not from the checks above.
                                                selectGPS();
                                                selecttemp();
                                                selectparameter();
                                                selecttblcustomerwithcustomerid();

                                                System.out.println("latitude :" + latitude_sales);
                                                System.out.println("longitude :" + longitude_sales);

                                                System.out.println("customerID :" + temp_customerID.get(0));
                                                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                // select filter query for salesman
                                                Cursor allrows = mydb.rawQuery("SELECT * FROM " + "salesman" + " where " + "salesmanID" + " = ? AND " + "deviceID" + " = ? AND " + "divisionID" + " = ?", new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

                                                Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");


                                                if (allrows.moveToFirst()) {
                                                    do {
                                                        tanggal = allrows.getString(idx_datafeed_date);

                                                    } while (allrows.moveToNext());
                                                }
                                                allrows.close();
                                                /**
                                                 * pada bagian ini mencari masing masing tanggal dan time
                                                 */
                                                SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                                hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                jam = "" + (hourFormatGmt.format(new Date()));
                                                // waktu is the two-digit hour. waktu2 keeps the
                                                // colon and minutes, for example ":45", so the hour
                                                // can be swapped back in front of it.
                                                String waktu = jam.substring(0, 2);
                                                String waktu2 = jam.substring(2);
                                                int waktu_int = Integer.parseInt(waktu);

                                                /**
                                                 * after get jam and gmt , calculate waktu+gmt =  total_waktu and set to to jam which be packed
                                                 * if(total_waktu >=24){
                                                 *     --24
                                                 * }
                                                 * ex: gmt = 14 then 13+14 = 27 (27-24 = 3)   ---> jam would be 03:xx
                                                 */
                                                if (apgmt.get(0).equals("")) {
                                                    Toast.makeText(getApplicationContext(), "Parameter GMT belum diisi", Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent(TransactionCheckInOutBySequence.this, Exit.class);
                                                    startActivityForResult(intent, 0);
                                                    break;
                                                } else {
                                                    int gmt_int = Integer.parseInt(apgmt.get(0));
                                                    // Example: GMT time "22:45" with apgmt 7 gives 29.
                                                    // Subtracting 24 gives 5, which is padded to
                                                    // "05:45". GMT "03:10" with apgmt 7 gives "10:10"
                                                    // with no padding.
                                                    int total_waktu = waktu_int + gmt_int;

                                                    if (total_waktu >= 24) {
                                                        total_waktu = total_waktu - 24;

                                                        // Single-digit hours get a leading zero, so jam
                                                        // always has the "HH:mm" shape that later length
                                                        // tests rely on.
                                                        if (total_waktu < 10) {
                                                            jam = ("0" + total_waktu + "" + waktu2);
                                                        } else {
                                                            jam = (total_waktu + "" + waktu2);
                                                        }
                                                    } else {
                                                        if (total_waktu < 10) {
                                                            jam = ("0" + total_waktu + "" + waktu2);
                                                        } else {
                                                            jam = (total_waktu + "" + waktu2);
                                                        }
                                                    }

                                                    System.out.println("tanggal:" + tanggal);
                                                    System.out.println("jam:" + jam);

                                                    // check orderh
                                                    checkorderh();

                                                }
                                            } catch (Exception e) {
                                                StringWriter sw = new StringWriter();
                                                e.printStackTrace(new PrintWriter(sw));
                                                String stacktrace = sw.toString();
                                                Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
                                            }

                                            /**
                                             * after get sales latitude longitude -now check the distance between customer to sales
                                             if distance < radius then allow to checkin
                                             if distance > radius then show error
                                             */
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

                                            // format distance to at most two decimals
                                            DecimalFormat df = new DecimalFormat("#.##");

                                            /**
                                             * radius from parameter; distance is compared by its whole meters only
                                             */
                                            double fifty = Double.parseDouble(apradius.get(0));
                                            BigDecimal BigDistance = new BigDecimal(distance);
                                            BigDecimal BigRadius = new BigDecimal(fifty);
                                            System.out.println("distanceFormat :" + BigDistance);
                                            String str_distance = df.format(distance);
                                            System.out.println("distanceFormatStr : :" + str_distance);
                                            // split takes a regular expression, hence the escaped
                                            // dot. A value without a fraction, such as "50", still
                                            // yields its whole number as element 0.
                                            int ar = Integer.parseInt(str_distance.split("\\.")[0]);
                                            System.out.println("distanceFormatAr : :" + ar);
                                         /*
                                         for checkin mode other than 3 (deviance) , int ar = 0 ---> allow to checkin
                                          */
                                            if (apcheckinmode.get(0).equals("3") == false) {
                                                ar = 0;
                                            }

                                            System.out.println("latitude_sales :" + latitude_sales);
                                            System.out.println("longitude_sales :" + longitude_sales);
                                            System.out.println("cuslatitude :" + cuslatitude.get(0));
                                            System.out.println("cuslongitude :" + cuslongitude.get(0));
                                            /*
                                             check that location data latlong is not kosong
                                             */

                                            try {
                                                // This check runs before the radius test. A zero or
                                                // blank coordinate on either side aborts the
                                                // check-in: the previous sequence number is
                                                // restored, the Exit screen starts, and the break
                                                // skips every insert below.
                                                if (latitude_sales.equals("0") || longitude_sales.equals("0") || latitude_sales.equals("0.0") || longitude_sales.equals("0.0") || cuslatitude.get(0).equals("0") || cuslongitude.get(0).equals("0") || cuslatitude.get(0).equals("") || cuslongitude.get(0).equals("") || cuslatitude.get(0).equals("0.0") || cuslongitude.get(0).equals("0.0")) {
                                                    System.out.println("latlong kosong");
                                                    Toast.makeText(getApplicationContext(), "Latitude Longitude kosong \r\nlihat setting GPS Anda\r\natau latitude longitude customer baru masih kosong", Toast.LENGTH_SHORT).show();
                                                    // The back number is derived like the next number.
                                                    // The code tries the first back number for the
                                                    // current group, then the last one found from "0",
                                                    // and falls back to 0 if both fail.
                                                    selectbacknumber(temp_sequencenumber.get(0));
                                                    int backnmbr;
                                                    try {
                                                        backnmbr = Integer.parseInt(temp_backnumber.get(0));
                                                    } catch (Exception e) {
                                                        selectbacknumber("0");
                                                        try {
                                                            backnmbr = Integer.parseInt(temp_backnumber.get(temp_backnumber.size() - 1));
                                                        } catch (Exception ex) {
                                                            backnmbr = 0;
                                                            ex.printStackTrace();
                                                        }

                                                        e.printStackTrace();
                                                    }
                                                    // Undoes the earlier tbl_temp update by writing the
                                                    // back number. Example: group 2 was stored for the
                                                    // attempt, the back number is 1, so sequencenumber
                                                    // becomes "1" again.
                                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                    mydb.execSQL("UPDATE tbl_temp SET sequencenumber = ? where _id_temp = '1' ", new Object[]{String.valueOf(backnmbr)});
                                                    mydb.close();
                                                    Intent intent = new Intent(TransactionCheckInOutBySequence.this, Exit.class);
                                                    startActivityForResult(intent, 0);
                                                    break;

                                                }
                                            } catch (Exception e) {
                                                StringWriter sw = new StringWriter();
                                                e.printStackTrace(new PrintWriter(sw));
                                                String stacktrace = sw.toString();
                                                Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
                                            }

                                            // The whole-meter distance is compared with the
                                            // radius. Example: radius 50 and ar 51 are too far,
                                            // while ar 50 passes because the test is strictly
                                            // greater.
                                            if (ar > fifty) {
                                                Log.d("asdasd", "Catatan kaki :" + cuscatatan.get(0).toString());
                                                 /*
                                                catatan kaki = 2  -> set checkin bisa di lokasi manapun
                                                 */
                                                if (!apwarningdeviance.get(0).equals("Y") && !cuscatatan.get(0).toString().equals("2")) {
                                                    try {
                                                        new AlertDialog.Builder(TransactionCheckInOutBySequence.this)
                                                                .setTitle("").setMessage("Distance too far").setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                try {
                                                                    // Builds a maps route from the salesman to the
                                                                    // customer, pinned to the Google Maps app component.
                                                                    // resolveActivity keeps startActivity from running
                                                                    // when that app is missing, and any exception is
                                                                    // swallowed so the dialog just closes.
                                                                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude_sales + "," + longitude_sales + "&daddr=" + cuslatitude.get(0) + "," + cuslongitude.get(0)));
                                                                    i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                                                                    if (i.resolveActivity(getPackageManager()) != null) {
                                                                        startActivity(i);
                                                                    }
                                                                } catch (Exception e) {
                                                                }
                                                            }
                                                        }).show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {

                                                    // Offers three choices: Yes forces the check-in, Map
                                                    // shows the route, and Cancel leaves everything
                                                    // unchanged.
                                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                case DialogInterface.BUTTON_POSITIVE:
                                                                    //Yes button clicked

                                                                    /**
                                                                     * insert header for order
                                                                     * if arraychecksalesnomororder is empty
                                                                     */
                                                                    System.out.println("arraychecksalesnomororder:|" + arraychecksalesnomororder + "|");
                                                                    // The forced path repeats the normal insert logic.
                                                                    // It has no coordinate guard of its own, because the
                                                                    // zero-coordinate case already exited above.
                                                                    if (arraychecksalesnomororder.isEmpty() == true) {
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

                                                                        /*
                                                                         * customer id containing salesmanID + "BARU0" is NOO
                                                                         *  then isNOO = Y, isRoutePlan = N
                                                                         * catatan kaki 2
                                                                         *  then isNOO = N, isRoutePlan = N
                                                                         * else RoutePlan
                                                                         *  then isNOO = N, isRoutePlan = Y
                                                                         */
                                                                        if (temp_customerID.get(0).contains(temp_salesmanID.get(0) + "BARU" + "0")) {
                                                                            str_isNOO = "Y";
                                                                            str_isRoutePlan = "N";
                                                                        } else if (str_catatan.equals("2")) {
                                                                            str_isNOO = "N";
                                                                            str_isRoutePlan = "N";
                                                                        } else {
                                                                            str_isNOO = "N";
                                                                            str_isRoutePlan = "Y";
                                                                        }
                                                                        // Runs after both flags are set, because the field
                                                                        // notes tie them to the orderh row being added.
                                                                        insertorderh();
                                                                    }
                                                                    // Refreshes arraychecksalesnomorretur, which the
                                                                    // next test reads to decide whether a returh header
                                                                    // is needed.
                                                                    checkreturh();

                                                                    /**
                                                                     * insert header for return
                                                                     * if arraychecksalesnomorretur is empty
                                                                     */
                                                                    System.out.println("arraychecksalesnomorretur:|" + arraychecksalesnomorretur + "|");
                                                                    if (arraychecksalesnomorretur.isEmpty() == true) {
                                                                        System.out.println("masuk returh insert");
                                                                        insertreturh();
                                                                    }

                                                                    // set text
                                                                    edit_checkin.setText(tanggal + " " + jam);

                                                                    /**
                                                                     * after save orderh and returh
                                                                     -> do intent to specific mode
                                                                     */
                                                                    String checkinmode = apcheckinmode.get(0).toString();
                                                                    if (checkinmode.equals("0")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("1")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Camera.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("2")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, NFC.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("3")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("4")) {
                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviancecamera.class);
                                                                        startActivity(b1);
                                                                    } else if (checkinmode.equals("5")) {
                                                                        DialogInterface.OnClickListener dialogClickListenerbarcode = new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                switch (which) {
                                                                                    case DialogInterface.BUTTON_POSITIVE:
                                                                                        //barcode button clicked
                                                                                        Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                                                        startActivity(b1);
                                                                                        break;
                                                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                                                        //deviance button clicked
                                                                                        Intent b2 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                                                        startActivity(b2);

                                                                                        break;
                                                                                }
                                                                            }
                                                                        };
                                                                        AlertDialog.Builder builderbarcode = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                                                        builderbarcode.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListenerbarcode)
                                                                                .setNegativeButton("Deviance", dialogClickListenerbarcode).show();
                                                                    }
                                                                    // In the forced path the activity finishes right
                                                                    // after launching the mode screen, so coming back
                                                                    // does not return to this screen.
                                                                    finish();
                                                                    break;
                                                                // Map only shows the route. The forced-check-in
                                                                // dialog is dismissed without writing anything.
                                                                case DialogInterface.BUTTON_NEUTRAL:

                                                                    /**
                                                                     * open map from sales to customer
                                                                     */
                                                                    try {
                                                                        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude_sales + "," + longitude_sales + "&daddr=" + cuslatitude.get(0) + "," + cuslongitude.get(0)));
                                                                        i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                                                                        if (i.resolveActivity(getPackageManager()) != null) {
                                                                            startActivity(i);
                                                                        }
                                                                    } catch (Exception e) {
                                                                    }
                                                                    break;
                                                                case DialogInterface.BUTTON_NEGATIVE:
                                                                    //No button clicked

                                                                    break;
                                                            }
                                                        }
                                                    };
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                                    builder.setTitle("").setIcon(R.drawable.segitiga).setMessage("Distance too far \r\n Force CheckIn ?").setPositiveButton("Yes", dialogClickListener)
                                                            .setNeutralButton("Map", dialogClickListener).setNegativeButton("Cancel", dialogClickListener).show();

                                                }
                                            } else {
                                                /**
                                                 * insert header for order
                                                 * if arraychecksalesnomororder is empty
                                                 */
                                                System.out.println("arraychecksalesnomororder:|" + arraychecksalesnomororder + "|");
                                                if (arraychecksalesnomororder.isEmpty() == true) {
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
                                                    /*
                                                    * if customerid contains salesmanID + "BARU0" then isnoo = Y and isrouteplan = N
                                                    * if catatan kaki 2 then isnoo = N and isrouteplan = N
                                                    * else isnoo = N and isrouteplan = Y
                                                    */
                                                    if (temp_customerID.get(0).contains(temp_salesmanID.get(0) + "BARU" + "0")) {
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
                                                    try {
                                                        // The condition is the negation of the earlier zero
                                                        // test. The empty body means valid coordinates
                                                        // simply continue to insertorderh().
                                                        if (!latitude_sales.equals("0") && !longitude_sales.equals("0") && !latitude_sales.equals("0.0") && !longitude_sales.equals("0.0") && !cuslatitude.get(0).equals("0") && !cuslongitude.get(0).equals("0") && !cuslatitude.get(0).equals("") && !cuslongitude.get(0).equals("") && !cuslatitude.get(0).equals("0.0") && !cuslongitude.get(0).equals("0.0")) {


                                                        } else {
                                                            System.out.println("latlong kosong");
                                                            Toast.makeText(getApplicationContext(), "Latitude Longitude kosong \r\nlihat setting GPS Anda\r\natau latitude longitude customer baru masih kosong", Toast.LENGTH_SHORT).show();
                                                            selectbacknumber(temp_sequencenumber.get(0));
                                                            int backnmbr;
                                                            try {
                                                                backnmbr = Integer.parseInt(temp_backnumber.get(0));
                                                            } catch (Exception e) {
                                                                selectbacknumber("0");
                                                                try {
                                                                    backnmbr = Integer.parseInt(temp_backnumber.get(temp_backnumber.size() - 1));
                                                                } catch (Exception ex) {
                                                                    backnmbr = 0;
                                                                    ex.printStackTrace();
                                                                }
                                                                e.printStackTrace();
                                                            }
                                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                                            mydb.execSQL("UPDATE tbl_temp SET sequencenumber = ? where _id_temp = '1' ", new Object[]{String.valueOf(backnmbr)});
                                                            mydb.close();
                                                            Intent intent = new Intent(TransactionCheckInOutBySequence.this, Exit.class);
                                                            startActivityForResult(intent, 0);
                                                            // Leaving the switch here skips insertorderh(),
                                                            // checkreturh() and the mode screen, so a visit with
                                                            // missing coordinates gets no headers.
                                                            break;
                                                        }
                                                    } catch (Exception e) {
                                                        StringWriter sw = new StringWriter();
                                                        e.printStackTrace(new PrintWriter(sw));
                                                        String stacktrace = sw.toString();
                                                        Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
                                                    }

                                                    // Placed after the coordinate guard so the orderh
                                                    // header is only added when both locations are
                                                    // known.
                                                    insertorderh();
                                                }
                                                checkreturh();

                                                /**
                                                 * insert header for return
                                                 * if arraychecksalesnomorretur is empty
                                                 */
                                                System.out.println("arraychecksalesnomorretur:|" + arraychecksalesnomorretur + "|");
                                                if (arraychecksalesnomorretur.isEmpty() == true) {
                                                    System.out.println("masuk returh insert");
                                                    insertreturh();
                                                }

                                                // set text
                                                edit_checkin.setText(tanggal + " " + jam);

                                                // The dispatch matches the forced path, except that
                                                // finish() is not called, so this screen stays on
                                                // the back stack.
                                                String checkinmode = apcheckinmode.get(0).toString();
                                                if (checkinmode.equals("0")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("1")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Camera.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("2")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, NFC.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("3")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("4")) {
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviancecamera.class);
                                                    startActivity(b1);
                                                } else if (checkinmode.equals("5")) {
                                                    DialogInterface.OnClickListener dialogClickListenerbarcode = new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                case DialogInterface.BUTTON_POSITIVE:
                                                                    //barcode button clicked
                                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                                    startActivity(b1);
                                                                    break;
                                                                case DialogInterface.BUTTON_NEGATIVE:
                                                                    //deviance button clicked
                                                                    Intent b2 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                                    startActivity(b2);

                                                                    break;
                                                            }
                                                        }
                                                    };
                                                    AlertDialog.Builder builderbarcode = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                                    builderbarcode.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListenerbarcode)
                                                            .setNegativeButton("Deviance", dialogClickListenerbarcode).show();

                                                }
                                            }

                                            break;

                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                            builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk CheckIn ?").setPositiveButton("Yes", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener).show();

                        } else {
                            Helper.pesan(TransactionCheckInOutBySequence.this, " Pilihlah checkin dengan nomor urut berikutnya \r\n nomor urut selanjutnya : " + nxtnmbr);

                        }
                    } else {
                        // already checked in: go straight to the checkin mode screen
                        if (txt_pause.getText().toString().equals("PAUSED")) {
                            Toast.makeText(getApplicationContext(), "Anda masih dalam posisi PAUSED", Toast.LENGTH_SHORT).show();
                        } else if (edit_checkout.getText().toString().length() > 2) {
                            Toast.makeText(getApplicationContext(), "Anda sudah Check Out", Toast.LENGTH_SHORT).show();
                        } else {
                            selecttemp();
                            Boolean flag = true;
                            selectcustomerbysequencenumber(temp_sequencenumber.get(0));

                            for (int i = 0; i < temp_customer.size(); i++) {
                                selectorderhbycustomer(temp_customer.get(i));

                                if (temp_customer_orderh.size() == 0) {
                                    flag = false;
                                }
                            }
                            // The next-number rule is the same as in the first-time path. However,
                            // the list is not cleared first, and an empty-list result falls into
                            // the catch below.
                            if (flag == true) {
                                selectnextnumber(temp_sequencenumber.get(0));
                            }
                            // Starts at 0, so when no next number can be found at all, any
                            // positive str_sequence fails the test below and gets the "next
                            // number: 0" message.
                            int nxtnmbr = 0;
                            try {
                                nxtnmbr = Integer.parseInt(temp_nextnumber.get(0));
                            } catch (Exception e) {
                                selectnextnumber("0");
                                if (temp_nextnumber.size() > 0) {
                                    nxtnmbr = Integer.parseInt(temp_nextnumber.get(temp_nextnumber.size() - 1));
                                    e.printStackTrace();
                                }
                            }
                            // The same ordering rule as the first check-in. A customer whose
                            // number is above the allowed next number cannot reopen the mode
                            // screen.
                            if (Integer.parseInt(str_sequence) <= nxtnmbr) {
                                String checkinmode = apcheckinmode.get(0).toString();
                                if (checkinmode.equals("0")) {
                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("1")) {
                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Camera.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("2")) {
                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, NFC.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("3")) {
                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("4")) {
                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Deviancecamera.class);
                                    startActivity(b1);
                                } else if (checkinmode.equals("5")) {
                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    //barcode button clicked
                                                    Intent b1 = new Intent(TransactionCheckInOutBySequence.this, Barcode.class);
                                                    startActivity(b1);
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    //deviance button clicked
                                                    Intent b2 = new Intent(TransactionCheckInOutBySequence.this, Deviance.class);
                                                    startActivity(b2);
                                                    break;
                                            }
                                        }
                                    };
                                    AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                                    builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("CheckIn Mode ?").setPositiveButton("Barcode", dialogClickListener)
                                            .setNegativeButton("Deviance", dialogClickListener).show();
                                }
                            } else {
                                Helper.pesan(TransactionCheckInOutBySequence.this, " Pilihlah checkin dengan nomor urut berikutnya \r\n nomor urut selanjutnya : " + nxtnmbr);
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Anda belum memilih Customer", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
            }
        } else if (v == btn_pause) {
            /**
             * button paused
             * flow:
             * cek checkout sudah ? --> sudah tidak bisa pause
             * next --> cek pause sudah ? --> empty pause text --> pause
             *                            --> PAUSED text      --> unpause
             */
            if (edit_checkout.getText().toString().length() > 40) {
                Toast.makeText(getApplicationContext(), "Anda Sudah Check Out", Toast.LENGTH_SHORT).show();
            } else if (edit_checkin.getText().toString().length() > 4) {

                if (edit_checkout.getText().toString().length() > 4) {
                    Toast.makeText(getApplicationContext(), "Anda Sudah CheckOut", Toast.LENGTH_SHORT).show();
                } else {
                    // Reads the visit's orderh row. Only its first holdtimeStop value is used.
                    selectorderhbysalesordernumber();
                    /*
                    pause is only allowed while holdtimeStop is still kosong
                    */
                    if (oh_holdtimeStop.get(0).toString().length() < 3) {
                        // An empty pause text means running, so this dialog pauses. A text of
                        // "PAUSED" falls to the else branch, which resumes.
                        if (txt_pause.getText().toString().equals("")) {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //Yes button clicked
                                            txt_pause.setText("PAUSED");


                                            // The hour is built as at check-in: the GMT hour plus
                                            // apgmt, wrapped past 24 and padded to two digits.
                                            SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                            hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                            jam = "" + (hourFormatGmt.format(new Date()));
                                            String waktu = jam.substring(0, 2);
                                            String waktu2 = jam.substring(2);
                                            int waktu_int = Integer.parseInt(waktu);
                                            int gmt_int = Integer.parseInt(apgmt.get(0));
                                            int total_waktu = waktu_int + gmt_int;
                                            if (total_waktu >= 24) {
                                                total_waktu = total_waktu - 24;

                                                if (total_waktu < 10) {
                                                    jam = ("0" + total_waktu + "" + waktu2);
                                                } else {
                                                    jam = (total_waktu + "" + waktu2);
                                                }
                                            } else {
                                                if (total_waktu < 10) {
                                                    jam = ("0" + total_waktu + "" + waktu2);
                                                } else {
                                                    jam = (total_waktu + "" + waktu2);
                                                }
                                            }

                                            // UPDATE DATABASE
                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                            // The key joins type, customer, division and salesman.
                                            // Example: "A", "C7", "D2", "S5" give salesNomorOrder
                                            // "AC7D2S5". The return row uses the same string with
                                            // an "R" in front.
                                            mydb.execSQL("UPDATE orderh SET isHold = 'Y', holdtimeStart = ? where salesNomorOrder = ? ", new Object[]{jam, str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                            mydb.close();

                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                            // The returh row is put on hold with the same start
                                            // time, so the order and return headers keep matching
                                            // hold state.
                                            mydb.execSQL("UPDATE returh SET isHold = 'Y', holdtimeStart = ? where salesNomorRetur = ? ", new Object[]{jam, "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                            mydb.close();
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            //No button clicked

                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                            builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk Pause ?").setPositiveButton("Yes", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener).show();
                        } else {
                            // Resuming clears the pause text and records the stop time on both
                            // headers. From then on, holdtimeStop is long enough to block another
                            // pause.
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //Yes button clicked
                                            txt_pause.setText("");

                                            SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                            hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                            jam = "" + (hourFormatGmt.format(new Date()));
                                            String waktu = jam.substring(0, 2);
                                            String waktu2 = jam.substring(2);
                                            int waktu_int = Integer.parseInt(waktu);
                                            int gmt_int = Integer.parseInt(apgmt.get(0));
                                            int total_waktu = waktu_int + gmt_int;
                                            if (total_waktu >= 24) {
                                                total_waktu = total_waktu - 24;

                                                if (total_waktu < 10) {
                                                    jam = ("0" + total_waktu + "" + waktu2);
                                                } else {
                                                    jam = (total_waktu + "" + waktu2);
                                                }
                                            } else {
                                                if (total_waktu < 10) {
                                                    jam = ("0" + total_waktu + "" + waktu2);
                                                } else {
                                                    jam = (total_waktu + "" + waktu2);
                                                }
                                            }


                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                            // Writing holdtimeStop here is what makes the
                                            // once-only test above refuse any later pause.
                                            mydb.execSQL("UPDATE orderh SET isHold = 'N', holdtimeStop = ? where salesNomorOrder = ? ", new Object[]{jam, str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                            mydb.close();

                                            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                            mydb.execSQL("UPDATE returh SET isHold = 'N', holdtimeStop = ? where salesNomorRetur = ? ", new Object[]{jam, "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                            mydb.close();
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            //No button clicked
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                            builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk UnPause ?").setPositiveButton("Yes", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Anda Sudah Pernah Pause", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "Anda Belum CheckIn", Toast.LENGTH_SHORT).show();
            }


        } else if (v == edit_checkout) {

            try {


                if (edit_checkin.getText().toString().length() < 5) {
                    Toast.makeText(getApplicationContext(), "Anda Belum CheckIn", Toast.LENGTH_SHORT).show();
                } else if (edit_checkout.getText().toString().equals("") || edit_checkout.getText().toString().length() < 5) {


                    // Both lookups use the same order key as pause. arraycheck_kodeTC.get(0)
                    // throws on an empty list, and that exception is caught and logged below.
                    checkorderd(str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0));
                    checkkodeTC(str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0));
                    System.out.println("KodeTC:|" + arraycheck_kodeTC.get(0) + "|");
                    // Check-out is refused only when the order has no product lines and the TC
                    // code is blank. Either one being present lets the dialog open.
                    if (arraycheck_orderd_productID.size() == 0 && (arraycheck_kodeTC.get(0).equals("") || arraycheck_kodeTC.get(0).equals(" "))) {
                        Toast.makeText(getApplicationContext(), "KodeTC belum diisi", Toast.LENGTH_SHORT).show();
                    } else {
                        // checkout
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked

                                        selectGPS();
                                        // Reloads the same state as check-in, so the check-out
                                        // coordinates and time come from this moment and not from
                                        // check-in.
                                        selecttemp();
                                        selectparameter();

                                        selecttblcustomerwithcustomerid();

                                        System.out.println("latitude :" + latitude_sales);
                                        System.out.println("longitude :" + longitude_sales);
                                        System.out.println("customerID :" + temp_customerID.get(0));
                                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                        // select filter query for salesman
                                        Cursor allrows = mydb.rawQuery("SELECT * FROM " + "salesman" + " where " + "salesmanID" + " = ? AND " + "deviceID" + " = ? AND " + "divisionID" + " = ?", new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

                                        Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");


                                        if (allrows.moveToFirst()) {
                                            do {
                                                tanggal = allrows.getString(idx_datafeed_date);

                                            } while (allrows.moveToNext());
                                        }
                                        allrows.close();
                                        /**
                                         * pada bagian ini mencari masing masing tanggal dan time
                                         */
                                        SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                                        hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                        jam = "" + (hourFormatGmt.format(new Date()));
                                        String waktu = jam.substring(0, 2);
                                        String waktu2 = jam.substring(2);

                                        int waktu_int = Integer.parseInt(waktu);
                                        int gmt_int = Integer.parseInt(apgmt.get(0));
                                        int total_waktu = waktu_int + gmt_int;

                                        if (total_waktu >= 24) {
                                            total_waktu = total_waktu - 24;

                                            if (total_waktu < 10) {
                                                jam = ("0" + total_waktu + "" + waktu2);
                                            } else {
                                                jam = (total_waktu + "" + waktu2);
                                            }
                                        } else {
                                            if (total_waktu < 10) {
                                                jam = ("0" + total_waktu + "" + waktu2);
                                            } else {
                                                jam = (total_waktu + "" + waktu2);
                                            }
                                        }
                                        // SET TEXT CHECKOUT
                                        edit_checkout.setText(tanggal + " " + jam);

                                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                        // Check-out time and the current device coordinates go
                                        // onto the orderh row, and the next statement does the
                                        // same for the matching "R" returh row.
                                        mydb.execSQL("UPDATE orderh SET checkouttime = ?, latitudeout = ? , longitudeout = ? where salesNomorOrder = ? ", new Object[]{jam, latitude_sales, longitude_sales, str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                        mydb.close();

                                        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                        mydb.execSQL("UPDATE returh SET checkouttime = ?, latitudeout = ? , longitudeout = ? where salesNomorRetur = ? ", new Object[]{jam, latitude_sales, longitude_sales, "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
                                        mydb.close();

                                        // Runs after both headers carry a check-out time, passing
                                        // the visited customer's ID.
                                        update1tblcustsudahorder(temp_customerID.get(0));

                                        // detect salesmantype
                                        if (str_temp_salesmanType.equals("TO")) {
                                            new UploadDetails().execute();
                                            // A new tracker is built here, and its coordinates,
                                            // not latitude_sales, fill string_lat and string_long.
                                            GPSTracker gps = new GPSTracker(TransactionCheckInOutBySequence.this);
                                             string_lat = "" + gps.getLatitude();
                                             string_long = "" + gps.getLongitude();

                                            // The second upload runs only when the sync parameter
                                            // is exactly "Y".
                                            if (ParameterUtil.getSyncNexcloud().equals("Y")) {
                                                new NexCloudUploadDetails().execute();
                                            }
                                        }
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(TransactionCheckInOutBySequence.this);
                        builder.setTitle("" + appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk CheckOut ?").setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).show();

                    }
                } else {
                    // A repeated check-out click only reports the state. It also warns when the
                    // visit is still marked PAUSED.
                    Toast.makeText(getApplicationContext(), "Anda Sudah CheckOut", Toast.LENGTH_SHORT).show();
                    if (txt_pause.getText().toString().equals("PAUSED")) {
                        Toast.makeText(getApplicationContext(), "Anda masih dalam kondisi PAUSED", Toast.LENGTH_SHORT).show();

                    }
                }


            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(TransactionCheckInOutBySequence.this, stacktrace, Nexile.COMPANY_NAME);
            }
        }
    }

}
