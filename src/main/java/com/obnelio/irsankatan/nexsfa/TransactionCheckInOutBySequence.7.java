/*
 * Reads the parameter row and order headers from the local SQLite database named by DBNAME into
 * parallel string lists, and writes new order and return headers for one customer visit. Every
 * method opens the database into the shared mydb field and closes it before returning. Order and
 * return numbers are built from str_salesmanType plus element 0 of temp_customerID,
 * temp_salesmanDivision and temp_salesmanID, so those lists must be filled before the check,
 * select or insert methods run. The inserts also need element 0 of the cus lists, tanggal, jam and
 * the coordinates that selectGPS stores in the static latitude and longitude fields.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import java.util.ArrayList;

/**
 * Query results are kept as groups of parallel ArrayLists: index i of every list in a group comes
 * from the same cursor row, so the lists in a group always have equal length after a successful
 * fill.
 */
public class TransactionCheckInOutBySequence  extends ListActivity implements View.OnClickListener, View.OnLongClickListener{

    /**
     * Static, so the last fix read by selectGPS is shared by every instance; it stays null until a
     * fix succeeds, and the inserts then store it as the text "null".
     */
    public static String latitude_sales;
    public static String longitude_sales;
    /**
     * Reassigned by every method that touches the database, so it only refers to an open database
     * between that method's open and close calls.
     */
    SQLiteDatabase mydb;
    public static String DBNAME = "db_nexsfa";
    /**
     * First segment of both the order and the return number; the orderType column is taken from
     * temp_salesmanType instead, so the two can differ.
     */
    String str_salesmanType;
    private GPSTracker gps;

    /**
     * Written unchanged into orderh by insertorderh and never read by insertreturh; an unset value
     * is stored as an empty string.
     */
    String str_orderDeviance = "";
    String str_isNOO = "";
    String str_isRoutePlan = "";


    /**
     * Filled only by selectparameter, one element per matching parameter row.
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
    ArrayList<String> apcreditlimitmode = new ArrayList<String>();
    ArrayList<String> apmusthavelist = new ArrayList<String>();
    ArrayList<String> apradius = new ArrayList<String>();
    ArrayList<String> aporderbysequence = new ArrayList<String>();
    ArrayList<String> apallcustomermustorder = new ArrayList<String>();
    ArrayList<String> apdevicemode = new ArrayList<String>();
    ArrayList<String> apwarningdeviance = new ArrayList<String>();
    ArrayList<String> aptimeout = new ArrayList<String>();

    /**
     * After checkorderh or checkreturh, an empty list means no header with the built number exists
     * yet, and one element means it does.
     */
    ArrayList<String> arraychecksalesnomororder = new ArrayList<String>();
    ArrayList<String> arraychecksalesnomorretur = new ArrayList<String>();

    /**
     * Only element 0 is read, by both inserts, so each list must hold at least one entry before an
     * insert runs.
     */
    ArrayList<String> cusdeviceID = new ArrayList<String>();
    ArrayList<String> cuscustomerName = new ArrayList<String>();
    ArrayList<String> cusaddress = new ArrayList<String>();

    /**
     * Filled by selectorderhbysalesordernumber with one entry per orderh row that matches the
     * built order number.
     */
    ArrayList<String> oh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> oh_customerID = new ArrayList<String>();
    ArrayList<String> oh_salesmanID = new ArrayList<String>();
    ArrayList<String> oh_tanggal = new ArrayList<String>();
    ArrayList<String> oh_checkintime = new ArrayList<String>();
    ArrayList<String> oh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> oh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> oh_checkouttime = new ArrayList<String>();
    ArrayList<String> oh_isHold = new ArrayList<String>();
    ArrayList<String> oh_lamakredit = new ArrayList<String>();
    ArrayList<String> oh_customerName = new ArrayList<String>();
    ArrayList<String> oh_address = new ArrayList<String>();
    ArrayList<String> oh_latitudein = new ArrayList<String>();
    ArrayList<String> oh_longitudein = new ArrayList<String>();
    ArrayList<String> oh_latitudeout = new ArrayList<String>();
    ArrayList<String> oh_longitudeout = new ArrayList<String>();
    ArrayList<String> oh_deviceID = new ArrayList<String>();
    ArrayList<String> oh_sudahPhoto = new ArrayList<String>();
    ArrayList<String> oh_sudahBarcode = new ArrayList<String>();
    ArrayList<String> oh_sudahNFC = new ArrayList<String>();
    ArrayList<String> oh_kodeTC = new ArrayList<String>();
    ArrayList<String> oh_orderType = new ArrayList<String>();
    ArrayList<String> oh_discountNota = new ArrayList<String>();
    ArrayList<String> oh_orderDeviance = new ArrayList<String>();
    ArrayList<String> oh_isNOO = new ArrayList<String>();
    ArrayList<String> oh_isRoutePlan = new ArrayList<String>();
    ArrayList<String> oh_status = new ArrayList<String>();

    /**
     * Element 0 of the customer, division and salesman lists forms the order and return numbers;
     * element 0 of the type list goes into orderType.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();

    /**
     * Stored as given into the tanggal and checkintime columns of a new header; no formatting is
     * applied here.
     */
    String tanggal;
    String jam;

    /**
     * Loads every column of the parameter row into its own ap list. Unlike the other readers it
     * has no try block, so a query or column failure propagates to the caller.
     */
    public void selectparameter()
    {
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        // The loop handles any number of rows with this id; if none exist, every ap list is left
        // empty after the clears below.
        Cursor rs = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);
        // Column positions are looked up once by name, so the loop does not depend on the table's
        // column order.
        Integer index_folder_path = rs.getColumnIndex("folder_path");
        Integer index_ftp_directory_param = rs.getColumnIndex("ftp_directory");
        Integer index_ftp_username_param = rs.getColumnIndex("ftp_username");
        Integer index_ftp_password_param = rs.getColumnIndex("ftp_password");
        Integer index_ftp_url = rs.getColumnIndex("ftp_url");
        Integer index_gmt = rs.getColumnIndex("gmt");
        Integer index_checkinmode = rs.getColumnIndex("checkinmode");
        Integer index_companyID = rs.getColumnIndex("companyID");
        Integer index_branchID = rs.getColumnIndex("branchID");
        Integer index_ipserver = rs.getColumnIndex("ipserver");
        Integer index_creditlimitmode = rs.getColumnIndex("creditlimitmode");
        Integer index_musthavelist = rs.getColumnIndex("musthavelist");
        Integer index_radius = rs.getColumnIndex("radius");
        Integer index_orderbysequence = rs.getColumnIndex("orderbysequence");
        Integer index_allcustomermustorder = rs.getColumnIndex("allcustomermustorder");
        Integer index_devicemode = rs.getColumnIndex("devicemode");
        Integer index_warningdeviance = rs.getColumnIndex("warningdeviance");
        Integer index_timeout = rs.getColumnIndex("timeout");

        // Clearing first makes repeated calls replace the previous result instead of appending to
        // it.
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
        apcreditlimitmode.clear();
        apmusthavelist.clear();
        apradius.clear();
        aporderbysequence.clear();
        apallcustomermustorder.clear();
        apdevicemode.clear();
        apwarningdeviance.clear();
        aptimeout.clear();

        if (rs.moveToFirst()) {
            do {

                apfolderpath.add(rs.getString(index_folder_path));
                apftpdirectory.add(rs.getString(index_ftp_directory_param));
                apftpusername.add(rs.getString(index_ftp_username_param));
                apftppassword.add(rs.getString(index_ftp_password_param));
                apftpurl.add(rs.getString(index_ftp_url));
                apgmt.add(rs.getString(index_gmt));
                apcheckinmode.add(rs.getString(index_checkinmode));
                apcompanyID.add(rs.getString(index_companyID));
                apbranchID.add(rs.getString(index_branchID));
                apipserver.add(rs.getString(index_ipserver));
                apcreditlimitmode.add(rs.getString(index_creditlimitmode));
                apmusthavelist.add(rs.getString(index_musthavelist));
                apradius.add(rs.getString(index_radius));
                aporderbysequence.add(rs.getString(index_orderbysequence));
                apallcustomermustorder.add(rs.getString(index_allcustomermustorder));
                apdevicemode.add(rs.getString(index_devicemode));
                apwarningdeviance.add(rs.getString(index_warningdeviance));
                aptimeout.add(rs.getString(index_timeout));

            } while (rs.moveToNext());
        }

        // The cursor is closed before the database it reads from.
        rs.close();
        mydb.close();

    }


    /**
     * Looks up whether an orderh row already has the order number for the current customer,
     * division and salesman, and leaves the matching numbers in arraychecksalesnomororder.
     */
    public void checkorderh()
    {
        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // The number is bound as a parameter. For example, type "S", customer "C01", division
            // "D1" and salesman "SM9" give "SC01D1SM9".
            Cursor rs = mydb.rawQuery("SELECT * FROM orderh where " +
                    "salesNomorOrder = ?", new String[]{str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
            Integer cindex_salesnomororder = rs.getColumnIndex("salesNomorOrder");
            // Cleared only after the query succeeds; if a temp list is empty, get(0) throws first
            // and the list keeps the previous call's contents.
            arraychecksalesnomororder.clear();

            if (rs.moveToFirst()) {
                do {
                    arraychecksalesnomororder.add(rs.getString(cindex_salesnomororder));
                } while (rs.moveToNext());
            }

            rs.close();
            mydb.close();
        }
        catch (Exception e)
        {
            // Any failure, including an empty temp list, only prints this line; callers cannot
            // tell a failure from a stale result.
            System.out.println("Check SalesNomorOrder OrderH");
        }

    }

    /**
     * Same check as checkorderh, against returh and its salesNomorRetur column.
     */
    public void checkreturh()
    {
        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // The return number is the order number with "R" in front, so the example above
            // becomes "RSC01D1SM9".
            Cursor rs = mydb.rawQuery("SELECT * FROM returh where " +
                    "salesNomorRetur = ?", new String[]{"R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
            Integer cindex_salesnomorretur = rs.getColumnIndex("salesNomorRetur");
            arraychecksalesnomorretur.clear();

            if (rs.moveToFirst()) {
                do {
                    arraychecksalesnomorretur.add(rs.getString(cindex_salesnomorretur));
                } while (rs.moveToNext());
            }

            rs.close();
            mydb.close();
        }
        catch (Exception e)
        {
            System.out.println("Check SalesNomorRetur ReturH");
        }

    }

    /**
     * Reads every listed orderh column for the current order number into the oh lists, one entry
     * per matching row, so index i of each oh list describes the same header.
     */
    public void selectorderhbysalesordernumber()
    {
        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Matches the number exactly as checkorderh does, so the row count here equals the
            // size of arraychecksalesnomororder from a check run with the same inputs.
            Cursor rs = mydb.rawQuery("SELECT * FROM orderh where " +
                    "salesNomorOrder = ?", new String[]{str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
            Integer cindex_salesnomororder = rs.getColumnIndex("salesNomorOrder");
            Integer cindex_customerID = rs.getColumnIndex("customerID");
            Integer cindex_salesmanID = rs.getColumnIndex("salesmanID");
            Integer cindex_tanggal = rs.getColumnIndex("tanggal");
            Integer cindex_checkintime = rs.getColumnIndex("checkintime");
            Integer cindex_holdtimeStart = rs.getColumnIndex("holdtimeStart");
            Integer cindex_holdtimeStop = rs.getColumnIndex("holdtimeStop");
            Integer cindex_checkouttime = rs.getColumnIndex("checkouttime");
            Integer cindex_isHold = rs.getColumnIndex("isHold");
            Integer cindex_lamakredit = rs.getColumnIndex("lamakredit");
            Integer cindex_customerName = rs.getColumnIndex("customerName");
            Integer cindex_address = rs.getColumnIndex("address");
            Integer cindex_latitudein = rs.getColumnIndex("latitudein");
            Integer cindex_longitudein = rs.getColumnIndex("longitudein");
            Integer cindex_latitudeout = rs.getColumnIndex("latitudeout");
            Integer cindex_longitudeout = rs.getColumnIndex("longitudeout");
            Integer cindex_deviceID = rs.getColumnIndex("deviceID");
            Integer cindex_sudahPhoto = rs.getColumnIndex("sudahPhoto");
            Integer cindex_sudahBarcode = rs.getColumnIndex("sudahBarcode");
            Integer cindex_sudahNFC = rs.getColumnIndex("sudahNFC");
            Integer cindex_kodeTC = rs.getColumnIndex("kodeTC");
            Integer cindex_orderType = rs.getColumnIndex("orderType");
            Integer cindex_discountNota = rs.getColumnIndex("discountNota");
            Integer cindex_orderDeviance = rs.getColumnIndex("orderDeviance");
            Integer cindex_isNOO = rs.getColumnIndex("isNOO");
            Integer cindex_isRoutePlan = rs.getColumnIndex("isRoutePlan");
            Integer cindex_status = rs.getColumnIndex("status");

            // All oh lists are cleared together so they stay aligned. A failure before this point
            // leaves the previous call's contents in place.
            oh_salesNomorOrder.clear();
            oh_customerID.clear();
            oh_salesmanID.clear();
            oh_tanggal.clear();
            oh_checkintime.clear();
            oh_holdtimeStart.clear();
            oh_holdtimeStop.clear();
            oh_checkouttime.clear();
            oh_isHold.clear();
            oh_lamakredit.clear();
            oh_customerName.clear();
            oh_address.clear();
            oh_latitudein.clear();
            oh_longitudein.clear();
            oh_latitudeout.clear();
            oh_longitudeout.clear();
            oh_deviceID.clear();
            oh_sudahPhoto.clear();
            oh_sudahBarcode.clear();
            oh_sudahNFC.clear();
            oh_kodeTC.clear();
            oh_orderType.clear();
            oh_discountNota.clear();
            oh_orderDeviance.clear();
            oh_isNOO.clear();
            oh_isRoutePlan.clear();
            oh_status.clear();

            // The order of the add calls does not matter, but every list must get exactly one add
            // per row to keep the indexes aligned.
            if (rs.moveToFirst()) {
                do {
                    oh_salesNomorOrder.add(rs.getString(cindex_salesnomororder));
                    oh_customerID.add(rs.getString(cindex_customerID));
                    oh_salesmanID.add(rs.getString(cindex_salesmanID));
                    oh_tanggal.add(rs.getString(cindex_tanggal));
                    oh_checkintime.add(rs.getString(cindex_checkintime));
                    oh_holdtimeStart.add(rs.getString(cindex_holdtimeStart));
                    oh_holdtimeStop.add(rs.getString(cindex_holdtimeStop));
                    oh_checkouttime.add(rs.getString(cindex_checkouttime));
                    oh_isHold.add(rs.getString(cindex_isHold));
                    oh_lamakredit.add(rs.getString(cindex_lamakredit));
                    oh_customerName.add(rs.getString(cindex_customerName));
                    oh_address.add(rs.getString(cindex_address));
                    oh_latitudein.add(rs.getString(cindex_latitudein));
                    oh_longitudein.add(rs.getString(cindex_longitudein));
                    oh_latitudeout.add(rs.getString(cindex_latitudeout));
                    oh_longitudeout.add(rs.getString(cindex_longitudeout));
                    oh_deviceID.add(rs.getString(cindex_deviceID));
                    oh_sudahPhoto.add(rs.getString(cindex_sudahPhoto));
                    oh_sudahBarcode.add(rs.getString(cindex_sudahBarcode));
                    oh_sudahNFC.add(rs.getString(cindex_sudahNFC));
                    oh_kodeTC.add(rs.getString(cindex_kodeTC));
                    oh_orderType.add(rs.getString(cindex_orderType));
                    oh_discountNota.add(rs.getString(cindex_discountNota));
                    oh_orderDeviance.add(rs.getString(cindex_orderDeviance));
                    oh_isNOO.add(rs.getString(cindex_isNOO));
                    oh_isRoutePlan.add(rs.getString(cindex_isRoutePlan));
                    oh_status.add(rs.getString(cindex_status));

                } while (rs.moveToNext());
            }

            rs.close();
            mydb.close();
        }
        catch (Exception e)
        {
            // Any exception prints this line and returns; the lists may hold a partial last row if
            // a getString call fails midway through the loop.
            System.out.println("select OrderH");
        }

    }

    /**
     * Creates an open order header for the visit. Check-out time, hold times and check-out
     * coordinates start empty, isHold and the photo, barcode and NFC flags start as 'N',
     * lamakredit as 'TUNAI', discountNota as '0' and status as 'OPEN'. The fifteen bound values
     * must stay in the same order as the fifteen placeholders.
     */
    public void insertorderh()
    {
        try
        {
            // It does not check for an existing header; pairing it with checkorderh beforehand is
            // what detects a duplicate order number.
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Values are bound as text; String.valueOf keeps a missing value stored as "null"
            mydb.execSQL("INSERT INTO orderh " +
                    "(salesNomorOrder,customerID,salesmanID,divisionID,tanggal,checkintime," +
                    "holdtimeStart,holdtimeStop,checkouttime,isHold,lamakredit," +
                    "customerName,address,latitudein,longitudein,latitudeout,longitudeout," +
                    "deviceID,sudahPhoto,sudahBarcode,sudahNFC,kodeTC,orderType," +
                    "discountNota,orderDeviance,isNOO,isRoutePlan,status,keterangan) VALUES " +
                    "(?,?,?,?,?,?," +
                    "'','','','N','TUNAI'," +
                    "?,?,?,?,'','',?," +
                    "'N','N','N','',?," +
                    "'0',?,?,?,'OPEN','')",
                    new Object[]{
                            str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0),
                            String.valueOf(temp_customerID.get(0)), String.valueOf(temp_salesmanID.get(0)), String.valueOf(temp_salesmanDivision.get(0)),
                            String.valueOf(tanggal), String.valueOf(jam),
                            String.valueOf(cuscustomerName.get(0)), String.valueOf(cusaddress.get(0)),
                            String.valueOf(latitude_sales), String.valueOf(longitude_sales), String.valueOf(cusdeviceID.get(0)),
                            String.valueOf(temp_salesmanType.get(0)),
                            String.valueOf(str_orderDeviance), String.valueOf(str_isNOO), String.valueOf(str_isRoutePlan)
                    }
            );
            mydb.close();
        }
        catch (Exception e)
        {
            // On any failure, such as an empty source list or a rejected row, only this line is
            // printed and no header is written.
            System.out.println("Error insertorderh");
        }
    }



    /**
     * Creates an open return header, like insertorderh but keyed by the "R" number, with
     * discountNota set to a single space and without the deviance, NOO and route-plan columns. Its
     * twelve bound values map to the twelve placeholders in order.
     */
    public void insertreturh()
    {
        try
        {
            // Like insertorderh, it relies on checkreturh beforehand to detect an existing return
            // number.
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Values are bound as text; String.valueOf keeps a missing value stored as "null"
            mydb.execSQL("INSERT INTO returh " +
                    "(salesNomorRetur,customerID," +
                    "salesmanID,divisionID,tanggal,checkintime," +
                    "holdtimeStart,holdtimeStop,checkouttime,isHold,lamakredit," +
                    "customerName,address,latitudein,longitudein,latitudeout,longitudeout,deviceID," +
                    "sudahPhoto,sudahBarcode,sudahNFC,kodeTC,orderType,discountNota,Status,keterangan) " +
                    "VALUES (?,?,?,?,?,?," +
                    "'','','','N','TUNAI'," +
                    "?,?,?,?,'','',?," +
                    "'N','N','N','',?," +
                    "' ','OPEN','')",
                    new Object[]{
                            "R" + str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0),
                            String.valueOf(temp_customerID.get(0)), String.valueOf(temp_salesmanID.get(0)), String.valueOf(temp_salesmanDivision.get(0)),
                            String.valueOf(tanggal), String.valueOf(jam),
                            String.valueOf(cuscustomerName.get(0)), String.valueOf(cusaddress.get(0)),
                            String.valueOf(latitude_sales), String.valueOf(longitude_sales), String.valueOf(cusdeviceID.get(0)),
                            String.valueOf(temp_salesmanType.get(0))
                    }
            );
            mydb.close();
        }
        catch (Exception e)
        {
            // Any failure prints this line only, and no return header is written.
            System.out.println("Error insertreturh");
        }
    }


    /**
     * Builds a new GPSTracker on every call. When a location is available it overwrites the static
     * coordinates; otherwise it asks Helper to show the GPS settings prompt and leaves any earlier
     * coordinates unchanged, so a later insert may store an older fix or "null".
     */
    public void selectGPS() {
        gps = new GPSTracker(TransactionCheckInOutBySequence.this);
        if (gps.canGetLocation()) {
            // Concatenation with "" turns the double into its Double.toString text, so -6.2 is
            // stored as "-6.2".
            latitude_sales = gps.getLatitude() + "";
            longitude_sales = gps.getLongitude() + "";
        } else {
            Helper.showSettingGps(this);
        }
    }

}
