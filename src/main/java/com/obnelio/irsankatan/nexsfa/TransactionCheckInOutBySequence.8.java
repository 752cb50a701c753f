/*
 * Reads and updates a local SQLite database of customers, order headers (orderh) and order lines
 * (orderd) for a ListActivity screen. Each helper opens the database, runs one query or update,
 * copies the result into instance ArrayLists or String fields, then closes the handle. Callers
 * therefore read results from those fields after the call returns; only sorderhwhere returns its
 * list. Most customer queries are filtered by str_temp_salesmanID, str_temp_deviceid and
 * str_temp_salesmanDivision, and selectorderhbycustomer also needs str_salesmanType and the
 * temp_salesman lists, so these must be filled before those helpers run. The Drawer held in result
 * takes part in back-press handling and saved-state handling.
 */
package com.obnelio.irsankatan.nexsfa;
import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import com.mikepenz.materialdrawer.Drawer;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.util.ArrayList;

/**
 * A ListActivity whose helpers all share the one mydb field: each helper assigns it a fresh handle
 * and closes it before returning on the normal path, so no handle stays open between calls.
 */
public class TransactionCheckInOutBySequence extends ListActivity implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Stays null until a drawer is assigned; onBackPressed checks for null, but
     * onSaveInstanceState uses it directly.
     */
    private Drawer result = null;

    /**
     * Reassigned by every helper, so a handle from an earlier call is never reused once a helper
     * has run.
     */
    SQLiteDatabase mydb;
    /**
     * Name of the database file passed to every openOrCreateDatabase call; it is public, static
     * and not final, so any code can change which file later calls open.
     */
    public static String DBNAME = "db_nexsfa";


    /**
     * Parallel lists filled by selectorderh: index i in every array_orderh_ list describes the
     * same orderh row, so all of them always have the same length.
     */
    ArrayList<String>array_orderh_salesNomorOrder    = new ArrayList<>();
    ArrayList<String>array_orderh_customerID         = new ArrayList<>();
    ArrayList<String>array_orderh_salesmanID         = new ArrayList<>();
    ArrayList<String>array_orderh_divisionID         = new ArrayList<>();
    ArrayList<String>array_orderh_tanggal            = new ArrayList<>();
    ArrayList<String>array_orderh_checkintime        = new ArrayList<>();
    ArrayList<String>array_orderh_holdtimeStart      = new ArrayList<>();
    ArrayList<String>array_orderh_holdtimeStop       = new ArrayList<>();
    ArrayList<String>array_orderh_checkouttime       = new ArrayList<>();
    ArrayList<String>array_orderh_isHold             = new ArrayList<>();
    ArrayList<String>array_orderh_lamakredit         = new ArrayList<>();
    ArrayList<String>array_orderh_customerName       = new ArrayList<>();
    ArrayList<String>array_orderh_address            = new ArrayList<>();
    ArrayList<String>array_orderh_latitudein         = new ArrayList<>();
    ArrayList<String>array_orderh_longitudein        = new ArrayList<>();
    ArrayList<String>array_orderh_latitudeout        = new ArrayList<>();
    ArrayList<String>array_orderh_longitudeout       = new ArrayList<>();
    ArrayList<String>array_orderh_deviceID           = new ArrayList<>();
    ArrayList<String>array_orderh_sudahPhoto         = new ArrayList<>();
    ArrayList<String>array_orderh_sudahBarcode       = new ArrayList<>();
    ArrayList<String>array_orderh_sudahNFC           = new ArrayList<>();
    ArrayList<String>array_orderh_kodeTC             = new ArrayList<>();
    ArrayList<String>array_orderh_orderType          = new ArrayList<>();
    ArrayList<String>array_orderh_discountNota       = new ArrayList<>();
    ArrayList<String>array_orderh_orderDeviance      = new ArrayList<>();
    ArrayList<String>array_orderh_isNOO              = new ArrayList<>();
    ArrayList<String>array_orderh_isRoutePlan        = new ArrayList<>();
    ArrayList<String>array_orderh_status             = new ArrayList<>();
    ArrayList<String>array_orderh_keterangan         = new ArrayList<>();
    
    /**
     * Parallel lists filled by selectorderd, one entry per orderd row, aligned by index in the
     * same way as the orderh lists.
     */
    ArrayList<String>array_orderd_salesNomorOrder    = new ArrayList<>();
    ArrayList<String>array_orderd_productID          = new ArrayList<>();
    ArrayList<String>array_orderd_productName        = new ArrayList<>();
    ArrayList<String>array_orderd_uom1               = new ArrayList<>();
    ArrayList<String>array_orderd_uom2               = new ArrayList<>();
    ArrayList<String>array_orderd_uom3               = new ArrayList<>();
    ArrayList<String>array_orderd_uom4               = new ArrayList<>();
    ArrayList<String>array_orderd_uom1qty            = new ArrayList<>();
    ArrayList<String>array_orderd_uom2qty            = new ArrayList<>();
    ArrayList<String>array_orderd_uom3qty            = new ArrayList<>();
    ArrayList<String>array_orderd_uom4qty            = new ArrayList<>();
    ArrayList<String>array_orderd_sellingPrice       = new ArrayList<>();
    ArrayList<String>array_orderd_lineDiscount       = new ArrayList<>();
    ArrayList<String>array_orderd_freeGood           = new ArrayList<>();

    /**
     * Product IDs from checkorderd, filled without the other line columns.
     */
    ArrayList<String>arraycheck_orderd_productID     = new ArrayList<>();

    /**
     * kodeTC values from checkkodeTC; a salesNomorOrder with no header row leaves it empty.
     */
    ArrayList<String>arraycheck_kodeTC               = new ArrayList<>();

    /**
     * Customer IDs matched by selectcustomerbysequencenumber, in ascending customerID order.
     */
    ArrayList<String>temp_customer                   = new ArrayList<>();
    /**
     * Filled together with temp_customer_checkouttime by selectorderhbycustomer; both are aligned
     * by index.
     */
    ArrayList<String>temp_customer_orderh            = new ArrayList<>();
    ArrayList<String>temp_customer_checkouttime      = new ArrayList<>();
    /**
     * Only element 0 of this list and of temp_salesmanDivision is read, to build the order number
     * in selectorderhbycustomer.
     */
    ArrayList<String>temp_salesmanID                 = new ArrayList<>();
    ArrayList<String>temp_salesmanDivision           = new ArrayList<>();


    /**
     * str_catatan receives the catatan column from selectCustomerByID. The str_temp_ values are
     * bound as filters in the customer queries and updates.
     */
    String str_catatan, str_salesmanType, str_temp_salesmanID, str_temp_salesmanDivision, str_temp_deviceid, str_temp_salesmanType;

    /**
     * Loads every orderh row that matches customer, salesman, division and orderType into the
     * array_orderh_ lists. This is the only loader without a try block, so a failure to open or
     * query the database reaches the caller.
     */
    public void selectorderh(String empID, String customerid, String divid, String rNOrder) {
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

        // String.valueOf on a null String returns the text "null", so a null argument is bound as
        // that four-letter string, not as SQL NULL.
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where customerID = ? AND salesmanID = ? AND divisionID= ? AND orderType= ? ", new String[]{String.valueOf(customerid), String.valueOf(empID), String.valueOf(divid), String.valueOf(rNOrder)});

        // getColumnIndex returns -1 for a column that is not in the result, and a later
        // getString(-1) would throw on the first row.
        Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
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
        Integer idx_orderDeviance = allrows.getColumnIndex("orderDeviance");
        Integer idx_isNOO = allrows.getColumnIndex("isNOO");
        Integer idx_isRoutePlan = allrows.getColumnIndex("isRoutePlan");
        Integer idx_status = allrows.getColumnIndex("status");
        Integer idx_keterangan = allrows.getColumnIndex("keterangan");

        // Clearing happens even when the query returns no rows, so an empty result leaves every
        // list empty rather than holding data from an earlier call.
        array_orderh_customerID.clear();
        array_orderh_salesNomorOrder.clear();
        array_orderh_salesmanID.clear();
        array_orderh_divisionID.clear();
        array_orderh_tanggal.clear();
        array_orderh_checkintime.clear();
        array_orderh_holdtimeStart.clear();
        array_orderh_holdtimeStop.clear();
        array_orderh_checkouttime.clear();
        array_orderh_isHold.clear();
        array_orderh_lamakredit.clear();
        array_orderh_customerName.clear();
        array_orderh_address.clear();
        array_orderh_latitudein.clear();
        array_orderh_longitudein.clear();
        array_orderh_latitudeout.clear();
        array_orderh_longitudeout.clear();
        array_orderh_deviceID.clear();
        array_orderh_sudahPhoto.clear();
        array_orderh_sudahBarcode.clear();
        array_orderh_sudahNFC.clear();
        array_orderh_kodeTC.clear();
        array_orderh_orderType.clear();
        array_orderh_discountNota.clear();
        array_orderh_orderDeviance.clear();
        array_orderh_isNOO.clear();
        array_orderh_isRoutePlan.clear();
        array_orderh_status.clear();
        array_orderh_keterangan.clear();

        // moveToFirst is false for an empty cursor, which skips the do-while; without this guard
        // the loop body would read from an invalid position.
        if (allrows.moveToFirst()) {
            do {
                array_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));

                array_orderh_customerID.add(allrows.getString(idx_customerID));
                array_orderh_salesmanID.add(allrows.getString(idx_salesmanID));
                array_orderh_divisionID.add(allrows.getString(idx_divisionID));
                array_orderh_tanggal.add(allrows.getString(idx_tanggal));
                array_orderh_checkintime.add(allrows.getString(idx_checkintime));
                array_orderh_holdtimeStart.add(allrows.getString(idx_holdtimeStart));
                array_orderh_holdtimeStop.add(allrows.getString(idx_holdtimeStop));
                array_orderh_checkouttime.add(allrows.getString(idx_checkouttime));
                array_orderh_isHold.add(allrows.getString(idx_isHold));
                array_orderh_lamakredit.add(allrows.getString(idx_lamakredit));
                array_orderh_customerName.add(allrows.getString(idx_customerName));
                array_orderh_address.add(allrows.getString(idx_address));
                array_orderh_latitudein.add(allrows.getString(idx_latitudein));
                array_orderh_longitudein.add(allrows.getString(idx_longitudein));
                array_orderh_latitudeout.add(allrows.getString(idx_latitudeout));
                array_orderh_longitudeout.add(allrows.getString(idx_longitudeout));
                array_orderh_deviceID.add(allrows.getString(idx_deviceID));
                array_orderh_sudahPhoto.add(allrows.getString(idx_sudahPhoto));

                array_orderh_sudahBarcode.add(allrows.getString(idx_sudahBarcode));
                array_orderh_sudahNFC.add(allrows.getString(idx_sudahNFC));
                array_orderh_kodeTC.add(allrows.getString(idx_kodeTC));
                array_orderh_orderType.add(allrows.getString(idx_orderType));
                array_orderh_discountNota.add(allrows.getString(idx_discountNota));
                array_orderh_orderDeviance.add(allrows.getString(idx_orderDeviance));
                array_orderh_isNOO.add(allrows.getString(idx_isNOO));
                array_orderh_isRoutePlan.add(allrows.getString(idx_isRoutePlan));
                array_orderh_status.add(allrows.getString(idx_status));
                array_orderh_keterangan.add(allrows.getString(idx_keterangan));
            } while (allrows.moveToNext());
        }
        // The cursor is closed before the database handle that produced it.
        allrows.close();
        mydb.close();
    }

    /**
     * Same pattern as selectorderh, but for the order lines of one order number. The try block
     * turns any failure into a Toast.
     */
    public void selectorderd(String str_salesNomorOrder) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? ", new String[]{String.valueOf(str_salesNomorOrder)});

            Integer idx_salesNomorOrder = allrows.getColumnIndex ("salesNomorOrder");
            Integer idx_productID = allrows.getColumnIndex ("productID");
            Integer idx_productName = allrows.getColumnIndex ("productName");
            Integer idx_uom1 = allrows.getColumnIndex ("uom1");
            Integer idx_uom2 = allrows.getColumnIndex ("uom2");
            Integer idx_uom3 = allrows.getColumnIndex ("uom3");
            Integer idx_uom4 = allrows.getColumnIndex ("uom4");
            Integer idx_uom1qty = allrows.getColumnIndex ("uom1qty");
            Integer idx_uom2qty = allrows.getColumnIndex ("uom2qty");
            Integer idx_uom3qty = allrows.getColumnIndex ("uom3qty");
            Integer idx_uom4qty = allrows.getColumnIndex ("uom4qty");
            Integer idx_sellingPrice = allrows.getColumnIndex("sellingPrice");
            Integer idx_lineDiscount = allrows.getColumnIndex("lineDiscount");
            Integer idx_freeGood = allrows.getColumnIndex("freeGood");

            array_orderd_salesNomorOrder.clear();
            array_orderd_productID.clear();
            array_orderd_productName.clear();
            array_orderd_uom1.clear();
            array_orderd_uom2.clear();
            array_orderd_uom3.clear();
            array_orderd_uom4.clear();
            array_orderd_uom1qty.clear();
            array_orderd_uom2qty.clear();
            array_orderd_uom3qty.clear();
            array_orderd_uom4qty.clear();
            array_orderd_sellingPrice.clear();
            array_orderd_lineDiscount.clear();
            array_orderd_freeGood.clear();

            if (allrows.moveToFirst()) {
                do {

                    array_orderd_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
                    array_orderd_productID.add(allrows.getString(idx_productID));
                    array_orderd_productName.add(allrows.getString(idx_productName));
                    array_orderd_uom1.add(allrows.getString(idx_uom1));
                    array_orderd_uom2.add(allrows.getString(idx_uom2));
                    array_orderd_uom3.add(allrows.getString(idx_uom3));
                    array_orderd_uom4.add(allrows.getString(idx_uom4));
                    array_orderd_uom1qty.add(allrows.getString(idx_uom1qty));
                    array_orderd_uom2qty.add(allrows.getString(idx_uom2qty));
                    array_orderd_uom3qty.add(allrows.getString(idx_uom3qty));
                    array_orderd_uom4qty.add(allrows.getString(idx_uom4qty));
                    array_orderd_sellingPrice.add(allrows.getString(idx_sellingPrice));
                    array_orderd_lineDiscount.add(allrows.getString(idx_lineDiscount));
                    array_orderd_freeGood.add(allrows.getString(idx_freeGood));

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            // If an exception occurs partway through the loop, the array_orderd_ lists keep the
            // rows already added, and the cursor and handle are not closed.
            Toast.makeText(getBaseContext(), "Error encountered selectorderd.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the same orderd rows as selectorderd but keeps only productID. This lets a caller test
     * whether an order has lines (an empty list means none) without touching the array_orderd_
     * lists.
     */
    public void checkorderd(String str_salesNomorOrder) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? ", new String[]{String.valueOf(str_salesNomorOrder)});

            Integer idx_productID = allrows.getColumnIndex ("productID");

            arraycheck_orderd_productID.clear();

            if (allrows.moveToFirst()) {
                do {
                    arraycheck_orderd_productID.add(allrows.getString(idx_productID));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Error encountered checkorderd.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Collects kodeTC for one order number from orderh; more than one entry appears only if
     * several header rows share that number.
     */
    public void checkkodeTC(String str_salesNomorOrder) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesNomorOrder = ? ", new String[]{String.valueOf(str_salesNomorOrder)});

            Integer idx_kodeTC = allrows.getColumnIndex ("kodeTC");

            arraycheck_kodeTC.clear();

            if (allrows.moveToFirst()) {
                do {
                    arraycheck_kodeTC.add(allrows.getString(idx_kodeTC));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Error encountered checkkodeTC.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes '*' into sudah_order for the customer row scoped to the current salesman, device and
     * division. update0tblcustsudahorder writes ' ' with the same filter, so the two methods set
     * and reset the same flag.
     */
    public void update1tblcustsudahorder(String str_customerid) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            // If no row matches all four values, the UPDATE changes nothing and raises no error,
            // so the Toast does not appear.
            mydb.execSQL("UPDATE customer SET sudah_order = '*' where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ", new Object[]{String.valueOf(str_customerid), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inverse of update1tblcustsudahorder. A failure in either method shows the same generic
     * message, so the Toast alone does not tell which one failed.
     */
    public void update0tblcustsudahorder(String str_customerid) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            mydb.execSQL("UPDATE customer SET sudah_order = ' ' where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ", new Object[]{String.valueOf(str_customerid), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the catatan column for one customer into str_catatan; exceptions are only printed, so
     * the caller sees no signal of failure.
     */
    public void selectCustomerByID(String str_customerid) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM customer WHERE customerID= ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC", new String[]{String.valueOf(str_customerid), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

            Integer idx_catatan = allrows.getColumnIndex("catatan");

            if (allrows.moveToFirst()) {
                do {

                    // Each row overwrites str_catatan, so with several matches the last row in
                    // customerID order wins. With no match, str_catatan keeps whatever value it
                    // had before.
                    str_catatan = allrows.getString(idx_catatan);

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finds the customers whose sequence column equals the given value for this salesman, device
     * and division. One sequence can map to several customers, so temp_customer may hold more than
     * one ID.
     */
    public void selectcustomerbysequencenumber(String str_seqnumbers) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM customer WHERE sequence = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC", new String[]{String.valueOf(str_seqnumbers), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            Integer idx_customerID = allrows.getColumnIndex("customerID");

            // Cleared only after the query succeeds. If opening or querying throws, temp_customer
            // still holds the previous result.
            temp_customer.clear();

            if (allrows.moveToFirst()) {
                do {

                    temp_customer.add(allrows.getString(idx_customerID));

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectorderhbycustomer(String str_customerid) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            // the order number is salesman type + customer + division + salesman
            Cursor allrows = mydb.rawQuery("SELECT * FROM orderh WHERE salesNomorOrder = ? ", new String[]{str_salesmanType + str_customerid + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});

            // Example: str_salesmanType "TO", customer "C01", division "D1" and salesman "S9" give
            // the order number "TOC01D1S9". If either temp_salesman list is empty, get(0) throws
            // IndexOutOfBoundsException; the catch prints it, and both result lists keep their
            // previous contents.
            Integer idx_orderh = allrows.getColumnIndex("salesNomorOrder");
            Integer idx_checkouttime = allrows.getColumnIndex("checkouttime");

            temp_customer_orderh.clear();
            temp_customer_checkouttime.clear();

            if (allrows.moveToFirst()) {
                do {

                    temp_customer_orderh.add(allrows.getString(idx_orderh));
                    // An empty temp_customer_orderh after this call means no header exists yet
                    // under the built number. When one exists, the matching index in
                    // temp_customer_checkouttime gives its checkouttime.
                    temp_customer_checkouttime.add(allrows.getString(idx_checkouttime));

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the drawer state into the outgoing bundle, then moves the drawer selection to
     * identifier 1 when str_temp_salesmanType equals "TO" and to 11 otherwise. Passing false means
     * the item's click handler is not fired. Both result and str_temp_salesmanType must be
     * non-null by the time the activity saves state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        Bundle bundle = result.saveInstanceState(outState);

        if (str_temp_salesmanType.equals("TO")) {
            result.setSelection(1L, false);
        } else {
            result.setSelection(11L, false);
        }

        // The bundle returned by the drawer, not the original outState, is passed to the
        // superclass, so the drawer's values are saved along with the activity's own state.
        super.onSaveInstanceState(bundle);
    }

    /**
     * Routes the action bar home button through onBackPressed, so an open drawer closes first
     * instead of the activity finishing at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The null check lets a back press finish the activity even if no drawer was ever assigned.
     */
    @Override
    public void onBackPressed() {
        //close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the distinct order numbers for one customer whose header has lines in orderd, a
     * kodeTC of '' or ' ', a non-empty checkouttime, and a customer whose catatan is not '1'.
     * Salesman and division come from ParameterUtil rather than the str_temp_ fields. The method
     * has no try block, so errors reach the caller.
     */
    public ArrayList<String> sorderhwhere(String custID){
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        // The joins yield one row per orderd line, so DISTINCT collapses an order with several
        // lines to one entry. Under SQL comparison rules a NULL checkouttime or catatan makes the
        // <> test unknown, so those rows are left out. The join on customer matches on customerID
        // only.
        Cursor allrows = mydb.rawQuery("SELECT DISTINCT a.salesNomorOrder FROM orderh AS a , orderd AS b , customer AS c WHERE a.salesNomorOrder = b.salesNomorOrder AND a.customerID = c.customerID AND a.kodeTC IN ('',' ') AND a.divisionID = ? AND a.salesmanID = ? AND a.customerID = ? AND c.catatan <> '1' AND a.checkouttime <> '' ", new String[]{String.valueOf(ParameterUtil.getSalesmanDivision()), String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(custID)});

        Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
        ArrayList<String> ar_orderh_salesNomorOrder    = new ArrayList<>();

        if (allrows.moveToFirst()) {
            do {
                ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
            } while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();

        // A new list is built on every call, and an empty list is returned when nothing matches.
        return ar_orderh_salesNomorOrder;
    }

}
