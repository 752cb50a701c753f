package com.obnelio.irsankatan.nexsfa;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.util.ArrayList;

/**
 * Activity that loads rows from the local SQLite tables returh, returd, newcustomer and customer
 * into parallel lists of strings. Each table fills its own group of lists, and within a group
 * index i of every list belongs to the same row.
 */
public class SalesmanActivity extends AppCompatActivity{

    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";

    /**
     * Header lists for returh. They are filled only by selectreturh and are refilled in full on
     * every call.
     */
    ArrayList<String> array_returh_salesNomorRetur = new ArrayList<String>();
    ArrayList<String> array_returh_customerID = new ArrayList<String>();
    ArrayList<String> array_returh_salesmanID = new ArrayList<String>();
    ArrayList<String> array_returh_divisionID = new ArrayList<String>();
    ArrayList<String> array_returh_tanggal = new ArrayList<String>();
    ArrayList<String> array_returh_checkintime = new ArrayList<String>();
    ArrayList<String> array_returh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> array_returh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> array_returh_checkouttime = new ArrayList<String>();
    ArrayList<String> array_returh_isHold = new ArrayList<String>();
    ArrayList<String> array_returh_lamakredit = new ArrayList<String>();
    ArrayList<String> array_returh_customerName = new ArrayList<String>();
    ArrayList<String> array_returh_address = new ArrayList<String>();
    ArrayList<String> array_returh_latitudein = new ArrayList<String>();
    ArrayList<String> array_returh_longitudein = new ArrayList<String>();
    ArrayList<String> array_returh_latitudeout = new ArrayList<String>();
    ArrayList<String> array_returh_longitudeout = new ArrayList<String>();
    ArrayList<String> array_returh_deviceID = new ArrayList<String>();
    ArrayList<String> array_returh_sudahPhoto = new ArrayList<String>();
    ArrayList<String> array_returh_sudahBarcode = new ArrayList<String>();
    ArrayList<String> array_returh_sudahNFC = new ArrayList<String>();
    ArrayList<String> array_returh_kodeTC = new ArrayList<String>();
    ArrayList<String> array_returh_orderType = new ArrayList<String>();
    ArrayList<String> array_returh_discountNota = new ArrayList<String>();
    ArrayList<String> array_returh_status = new ArrayList<String>();
    ArrayList<String> array_returh_keterangan = new ArrayList<String>();

    /**
     * Detail lists for returd. They hold the lines of one salesNomorRetur at a time, the one
     * passed to the last selectreturd call.
     */
    ArrayList<String> array_returd_salesNomorRetur = new ArrayList<String>();
    ArrayList<String> array_returd_productID = new ArrayList<String>();
    ArrayList<String> array_returd_productName = new ArrayList<String>();
    ArrayList<String> array_returd_uom1 = new ArrayList<String>();
    ArrayList<String> array_returd_uom2 = new ArrayList<String>();
    ArrayList<String> array_returd_uom3 = new ArrayList<String>();
    ArrayList<String> array_returd_uom4 = new ArrayList<String>();
    ArrayList<String> array_returd_uom1qty = new ArrayList<String>();
    ArrayList<String> array_returd_uom2qty = new ArrayList<String>();
    ArrayList<String> array_returd_uom3qty = new ArrayList<String>();
    ArrayList<String> array_returd_uom4qty = new ArrayList<String>();
    ArrayList<String> array_returd_sellingPrice = new ArrayList<String>();
    ArrayList<String> array_returd_lineDiscount = new ArrayList<String>();
    ArrayList<String> array_returd_freeGood = new ArrayList<String>();

    /**
     * Lists for the newcustomer table, filled by selectnewcustomer in the same parallel layout.
     */
    ArrayList<String> array_nc_deviceID = new ArrayList<String>();
    ArrayList<String> array_nc_salesmanID = new ArrayList<String>();
    ArrayList<String> array_nc_divisionID = new ArrayList<String>();
    ArrayList<String> array_nc_customerID = new ArrayList<String>();
    ArrayList<String> array_nc_customerName = new ArrayList<String>();
    ArrayList<String> array_nc_address = new ArrayList<String>();
    ArrayList<String> array_nc_cityName = new ArrayList<String>();
    ArrayList<String> array_nc_phone = new ArrayList<String>();
    ArrayList<String> array_nc_latitude = new ArrayList<String>();
    ArrayList<String> array_nc_longitude = new ArrayList<String>();
    ArrayList<String> array_nc_areaID = new ArrayList<String>();
    ArrayList<String> array_nc_subareaID = new ArrayList<String>();
    ArrayList<String> array_nc_channelID = new ArrayList<String>();
    ArrayList<String> array_nc_subchannelID = new ArrayList<String>();
    ArrayList<String> array_nc_groupID = new ArrayList<String>();
    ArrayList<String> array_nc_categoryID = new ArrayList<String>();
    ArrayList<String> array_nc_storeStatusID = new ArrayList<String>();
    ArrayList<String> array_nc_storeLocationID = new ArrayList<String>();
    ArrayList<String> array_nc_topID = new ArrayList<String>();

    /**
     * Customer id and coordinates, filled by selectcustomer for the current salesman, device and
     * division only.
     */
    ArrayList<String> array_cust_customerID = new ArrayList<String>();
    ArrayList<String> array_cust_latitude = new ArrayList<String>();
    ArrayList<String> array_cust_longitude = new ArrayList<String>();


    /**
     * Reloads the returh lists with every header whose checkouttime is not the empty string. The
     * database is opened and closed inside the call, so the lists stay readable after it returns.
     * This method has no try/catch, so a failed query or a missing column stops the caller with an
     * exception.
     */
    public void selectreturh()
    {
        mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

        // The filter compares against '' only. In SQL, NULL <> '' evaluates to NULL rather than
        // true, so rows where checkouttime is NULL are left out as well.
        Cursor allrows = mydb.rawQuery("SELECT * FROM returh where checkouttime <> ''  ", null);

        // Column indexes are looked up once per query and reused for every row. getColumnIndex
        // returns -1 when a name is not in the result set, and reading a row with that index then
        // fails.
        Integer idx_salesNomorRetur = allrows.getColumnIndex("salesNomorRetur");
        Integer idx_customerID = allrows.getColumnIndex("customerID");
        Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
        Integer idx_divisionID = allrows.getColumnIndex("divisionID");
        Integer idx_tanggal = allrows.getColumnIndex("tanggal");
        Integer idx_checkintime = allrows.getColumnIndex("checkintime");
        Integer idx_holdtimeStart = allrows.getColumnIndex("holdtimeStart");
        Integer idx_holdtimeStop = allrows.getColumnIndex("holdtimeStop");
        Integer idx_checkouttime = allrows.getColumnIndex("checkouttime");
        Integer idx_isHold = allrows.getColumnIndex("isHold");
        Integer idx_lamakredit = allrows.getColumnIndex("lamakredit");
        Integer idx_customerName = allrows.getColumnIndex("customerName");
        Integer idx_address = allrows.getColumnIndex("address");
        Integer idx_latitudein = allrows.getColumnIndex("latitudein");
        Integer idx_longitudein = allrows.getColumnIndex("longitudein");
        Integer idx_latitudeout = allrows.getColumnIndex("latitudeout");
        Integer idx_longitudeout = allrows.getColumnIndex("longitudeout");
        Integer idx_deviceID = allrows.getColumnIndex("deviceID");
        Integer idx_sudahPhoto = allrows.getColumnIndex("sudahPhoto");
        Integer idx_sudahBarcode = allrows.getColumnIndex("sudahBarcode");
        Integer idx_sudahNFC = allrows.getColumnIndex("sudahNFC");
        Integer idx_kodeTC = allrows.getColumnIndex("kodeTC");
        Integer idx_orderType = allrows.getColumnIndex("orderType");
        Integer idx_discountNota = allrows.getColumnIndex("discountNota");
        Integer idx_status = allrows.getColumnIndex("status");
        Integer idx_keterangan = allrows.getColumnIndex("keterangan");

        // Every list in the group is cleared before any row is added. This keeps all the lists the
        // same length, so index i still lines up across them. An empty result leaves every list
        // empty.
        array_returh_salesNomorRetur.clear();
        array_returh_customerID.clear();
        array_returh_salesmanID.clear();
        array_returh_divisionID.clear();
        array_returh_tanggal.clear();
        array_returh_checkintime.clear();
        array_returh_holdtimeStart.clear();
        array_returh_holdtimeStop.clear();
        array_returh_checkouttime.clear();
        array_returh_isHold.clear();
        array_returh_lamakredit.clear();
        array_returh_customerName.clear();
        array_returh_address.clear();
        array_returh_latitudein.clear();
        array_returh_longitudein.clear();
        array_returh_latitudeout.clear();
        array_returh_longitudeout.clear();
        array_returh_deviceID.clear();
        array_returh_sudahPhoto.clear();
        array_returh_sudahBarcode.clear();
        array_returh_sudahNFC.clear();
        array_returh_kodeTC.clear();
        array_returh_orderType.clear();
        array_returh_discountNota.clear();
        array_returh_status.clear();
        array_returh_keterangan.clear();


        // moveToFirst is false for an empty cursor, so the do/while body never runs on zero rows.
        if (allrows.moveToFirst()) {
            do {
                // Values are read with getString no matter what type the column stores. A NULL
                // column adds a null element, which keeps the list lengths matched.
                array_returh_salesNomorRetur.add(allrows.getString(idx_salesNomorRetur));
                array_returh_customerID.add(allrows.getString(idx_customerID));
                array_returh_salesmanID.add(allrows.getString(idx_salesmanID));
                array_returh_divisionID.add(allrows.getString(idx_divisionID));
                array_returh_tanggal.add(allrows.getString(idx_tanggal));
                array_returh_checkintime.add(allrows.getString(idx_checkintime));
                array_returh_holdtimeStart.add(allrows.getString(idx_holdtimeStart));
                array_returh_holdtimeStop.add(allrows.getString(idx_holdtimeStop));
                array_returh_checkouttime.add(allrows.getString(idx_checkouttime));
                array_returh_isHold.add(allrows.getString(idx_isHold));
                array_returh_lamakredit.add(allrows.getString(idx_lamakredit));
                array_returh_customerName.add(allrows.getString(idx_customerName));
                array_returh_address.add(allrows.getString(idx_address));
                array_returh_latitudein.add(allrows.getString(idx_latitudein));
                array_returh_longitudein.add(allrows.getString(idx_longitudein));
                array_returh_latitudeout.add(allrows.getString(idx_latitudeout));
                array_returh_longitudeout.add(allrows.getString(idx_longitudeout));
                array_returh_deviceID.add(allrows.getString(idx_deviceID));
                array_returh_sudahPhoto.add(allrows.getString(idx_sudahPhoto));
                array_returh_sudahBarcode.add(allrows.getString(idx_sudahBarcode));
                array_returh_sudahNFC.add(allrows.getString(idx_sudahNFC));
                array_returh_kodeTC.add(allrows.getString(idx_kodeTC));
                array_returh_orderType.add(allrows.getString(idx_orderType));
                array_returh_discountNota.add(allrows.getString(idx_discountNota));
                array_returh_status.add(allrows.getString(idx_status));
                array_returh_keterangan.add(allrows.getString(idx_keterangan));

            } while (allrows.moveToNext());
        }

        // The cursor is closed before the database that owns it.
        allrows.close();
        mydb.close();

    }

    /**
     * Reloads the returd lists with the lines whose salesNomorRetur equals the argument. The value
     * is passed as a bound parameter, so it is never spliced into the SQL text.
     */
    public void selectreturd(String str_salesNomorRetur)
    {
        // Any exception here shows a long toast and returns. If the failure happens after the
        // clear calls, the lists may be left partly filled and no longer the same length. The
        // cursor and database are not closed on this path.
        try {
            mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // String.valueOf of a null argument gives the text "null", which is then matched
            // against salesNomorRetur as a string.
            Cursor allrows = mydb.rawQuery("SELECT * FROM returd where salesNomorRetur = ? ",
                    new String[]{String.valueOf(str_salesNomorRetur)});

            Integer idx_salesNomorRetur = allrows.getColumnIndex("salesNomorRetur");
            Integer idx_productID = allrows.getColumnIndex("productID");
            Integer idx_productName = allrows.getColumnIndex("productName");
            Integer idx_uom1 = allrows.getColumnIndex("uom1");
            Integer idx_uom2 = allrows.getColumnIndex("uom2");
            Integer idx_uom3 = allrows.getColumnIndex("uom3");
            Integer idx_uom4 = allrows.getColumnIndex("uom4");
            Integer idx_uom1qty = allrows.getColumnIndex("uom1qty");
            Integer idx_uom2qty = allrows.getColumnIndex("uom2qty");
            Integer idx_uom3qty = allrows.getColumnIndex("uom3qty");
            Integer idx_uom4qty = allrows.getColumnIndex("uom4qty");
            Integer idx_sellingPrice = allrows.getColumnIndex("sellingPrice");
            Integer idx_lineDiscount = allrows.getColumnIndex("lineDiscount");
            Integer idx_freeGood = allrows.getColumnIndex("freeGood");


            // All detail lists are cleared together before filling, so index i refers to the same
            // detail row in every list.
            array_returd_salesNomorRetur.clear();
            array_returd_productID.clear();
            array_returd_productName.clear();
            array_returd_uom1.clear();
            array_returd_uom2.clear();
            array_returd_uom3.clear();
            array_returd_uom4.clear();
            array_returd_uom1qty.clear();
            array_returd_uom2qty.clear();
            array_returd_uom3qty.clear();
            array_returd_uom4qty.clear();
            array_returd_sellingPrice.clear();
            array_returd_lineDiscount.clear();
            array_returd_freeGood.clear();


            if (allrows.moveToFirst()) {
                do {
                    array_returd_salesNomorRetur.add(allrows.getString(idx_salesNomorRetur));
                    array_returd_productID.add(allrows.getString(idx_productID));
                    array_returd_productName.add(allrows.getString(idx_productName));
                    array_returd_uom1.add(allrows.getString(idx_uom1));
                    array_returd_uom2.add(allrows.getString(idx_uom2));
                    array_returd_uom3.add(allrows.getString(idx_uom3));
                    array_returd_uom4.add(allrows.getString(idx_uom4));

                    // The quantity for each uom slot sits at the same index as that uom name. For
                    // example, uom2qty.get(i) is the amount in unit uom2.get(i).
                    array_returd_uom1qty.add(allrows.getString(idx_uom1qty));
                    array_returd_uom2qty.add(allrows.getString(idx_uom2qty));
                    array_returd_uom3qty.add(allrows.getString(idx_uom3qty));
                    array_returd_uom4qty.add(allrows.getString(idx_uom4qty));

                    array_returd_sellingPrice.add(allrows.getString(idx_sellingPrice));
                    array_returd_lineDiscount.add(allrows.getString(idx_lineDiscount));
                    array_returd_freeGood.add(allrows.getString(idx_freeGood));

                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();
        }catch (Exception ex){
            Toast.makeText(this.getBaseContext(), "Error encountered selectreturd.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reloads the newcustomer lists with every row in the table, without any filter. Like
     * selectreturh, it does not catch exceptions.
     */
    public void selectnewcustomer()
    {
        mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

        Cursor allrows = mydb.rawQuery("SELECT * FROM newcustomer ", null);

        Integer idx_deviceID = allrows.getColumnIndex("deviceID");
        Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
        Integer idx_divisionID = allrows.getColumnIndex("divisionID");
        Integer idx_customerID = allrows.getColumnIndex("customerID");
        Integer idx_customerName = allrows.getColumnIndex("customerName");
        Integer idx_address = allrows.getColumnIndex("address");
        Integer idx_cityName = allrows.getColumnIndex("cityName");
        Integer idx_phone = allrows.getColumnIndex("phone");
        Integer idx_latitude = allrows.getColumnIndex("latitude");
        Integer idx_longitude = allrows.getColumnIndex("longitude");
        Integer idx_areaID = allrows.getColumnIndex("areaID");
        Integer idx_subareaID = allrows.getColumnIndex("subareaID");
        Integer idx_channelID = allrows.getColumnIndex("channelID");
        Integer idx_subchannelID = allrows.getColumnIndex("subchannelID");
        Integer idx_groupID = allrows.getColumnIndex("groupID");
        Integer idx_categoryID = allrows.getColumnIndex("categoryID");
        Integer idx_storeStatusID = allrows.getColumnIndex("storeStatusID");
        Integer idx_storeLocationID = allrows.getColumnIndex("storeLocationID");
        Integer idx_topID = allrows.getColumnIndex("topID");

        // The lists are cleared as one group so their lengths stay equal. An empty table leaves
        // all of them empty.
        array_nc_deviceID.clear();
        array_nc_salesmanID.clear();
        array_nc_divisionID.clear();
        array_nc_customerID.clear();
        array_nc_customerName.clear();
        array_nc_address.clear();
        array_nc_cityName.clear();
        array_nc_phone.clear();
        array_nc_latitude.clear();
        array_nc_longitude.clear();
        array_nc_areaID.clear();
        array_nc_subareaID.clear();
        array_nc_channelID.clear();
        array_nc_subchannelID.clear();
        array_nc_groupID.clear();
        array_nc_categoryID.clear();
        array_nc_storeStatusID.clear();
        array_nc_storeLocationID.clear();
        array_nc_topID.clear();


        if (allrows.moveToFirst()) {
            do {
                array_nc_deviceID.add(allrows.getString(idx_deviceID));
                array_nc_salesmanID.add(allrows.getString(idx_salesmanID));
                array_nc_divisionID.add(allrows.getString(idx_divisionID));
                array_nc_customerID.add(allrows.getString(idx_customerID));
                array_nc_customerName.add(allrows.getString(idx_customerName));
                array_nc_address.add(allrows.getString(idx_address));
                array_nc_cityName.add(allrows.getString(idx_cityName));
                array_nc_phone.add(allrows.getString(idx_phone));
                array_nc_latitude.add(allrows.getString(idx_latitude));
                array_nc_longitude.add(allrows.getString(idx_longitude));
                array_nc_areaID.add(allrows.getString(idx_areaID));
                array_nc_subareaID.add(allrows.getString(idx_subareaID));
                array_nc_channelID.add(allrows.getString(idx_channelID));
                array_nc_subchannelID.add(allrows.getString(idx_subchannelID));
                array_nc_groupID.add(allrows.getString(idx_groupID));
                array_nc_categoryID.add(allrows.getString(idx_categoryID));
                array_nc_storeStatusID.add(allrows.getString(idx_storeStatusID));
                array_nc_storeLocationID.add(allrows.getString(idx_storeLocationID));
                array_nc_topID.add(allrows.getString(idx_topID));

            } while (allrows.moveToNext());
        }

        allrows.close();
        mydb.close();

    }

    /**
     * Loads only customerID, latitude and longitude for customers that match all three values from
     * ParameterUtil.
     */
    public void selectcustomer()
    {
        mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

        // Results are sorted by customerID in ascending order, so index i follows that order in
        // all three lists. The comparison is done by SQLite using the column's own type affinity.
        Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC ",
                new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()), String.valueOf(ParameterUtil.getSalesmanDivision())});

        Integer idx_customerID = allrows.getColumnIndex("customerID");
        Integer idx_latitude = allrows.getColumnIndex("latitude");
        Integer idx_longitude = allrows.getColumnIndex("longitude");

        // The three lists are cleared together so each index stays aligned with one customer row.
        array_cust_customerID.clear();
        array_cust_latitude.clear();
        array_cust_longitude.clear();


        if (allrows.moveToFirst()) {
            do {
                array_cust_customerID.add(allrows.getString(idx_customerID));
                array_cust_latitude.add(allrows.getString(idx_latitude));
                array_cust_longitude.add(allrows.getString(idx_longitude));
            } while (allrows.moveToNext());
        }

        allrows.close();
        mydb.close();

    }

}
