/*
 * Reads the salesman's locally stored visits and orders from the SQLite database, filtered by the
 * salesman, division and device values that ParameterUtil returns. Each query method opens the
 * shared mydb handle, copies cursor columns into lists and closes the database again. Both list
 * families, ar_ and array_orderh_, are parallel: index i of every list in a family describes the
 * same row. selectOrderd2 fills the ar_ lists for one order. perhitunganDiskon then walks them by
 * index to price each line and build the static total tot_pembelian1, so it must run after
 * selectOrderd2 for the same order.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A ListActivity that also acts as click and long-click listener; the listener methods and
 * lifecycle callbacks it needs are not part of the code here.
 */
public class TransactionCheckInOutBySequence extends ListActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Shared by every instance; perhitunganDiskon passes each price string through dot3.convert
     * before storing it in the display lists.
     */
    private static dotthree dot3 = new dotthree();

    /**
     * Name of the database that every query method opens in read-write mode, creating it if it
     * does not exist.
     */
    public static String DBNAME = "db_nexsfa";

    /**
     * Static, so it keeps the last computed value across instances. perhitunganDiskon resets it to
     * zero and then adds the before-discount total of each non-free-good line.
     */
    public static double tot_pembelian1;

    /**
     * Set by selectOrderd2 to the topDays of the last termofpayment row it reads; it stays empty
     * when no row matches.
     */
    String term_of_payment = "";

    /**
     * Reassigned by every query method. Each method closes it on its normal path, so no method can
     * rely on another having left it open.
     */
    SQLiteDatabase mydb;

    /**
     * Filled by selectOrderd2 with each line's uom1qty value, in the same index order as the other
     * ar_ lists.
     */
    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>();

    /**
     * The array_orderh_ lists hold one orderh column each. selectorderhdivision clears and refills
     * them together, so equal indexes always refer to the same header row.
     */
    ArrayList<String> array_orderh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> array_orderh_customerID = new ArrayList<String>();
    ArrayList<String> array_orderh_salesmanID = new ArrayList<String>();
    ArrayList<String> array_orderh_divisionID = new ArrayList<String>();
    ArrayList<String> array_orderh_tanggal = new ArrayList<String>();
    ArrayList<String> array_orderh_checkintime = new ArrayList<String>();
    ArrayList<String> array_orderh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> array_orderh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> array_orderh_checkouttime = new ArrayList<String>();
    ArrayList<String> array_orderh_isHold = new ArrayList<String>();
    ArrayList<String> array_orderh_lamakredit = new ArrayList<String>();
    ArrayList<String> array_orderh_customerName = new ArrayList<String>();
    ArrayList<String> array_orderh_address = new ArrayList<String>();
    ArrayList<String> array_orderh_latitudein = new ArrayList<String>();
    ArrayList<String> array_orderh_longitudein = new ArrayList<String>();
    ArrayList<String> array_orderh_latitudeout = new ArrayList<String>();
    ArrayList<String> array_orderh_longitudeout = new ArrayList<String>();
    ArrayList<String> array_orderh_deviceID = new ArrayList<String>();
    ArrayList<String> array_orderh_sudahPhoto = new ArrayList<String>();
    ArrayList<String> array_orderh_sudahBarcode = new ArrayList<String>();
    ArrayList<String> array_orderh_sudahNFC = new ArrayList<String>();
    ArrayList<String> array_orderh_kodeTC = new ArrayList<String>();
    ArrayList<String> array_orderh_orderType = new ArrayList<String>();
    ArrayList<String> array_orderh_discountNota = new ArrayList<String>();
    ArrayList<String> array_orderh_orderDeviance = new ArrayList<String>();
    ArrayList<String> array_orderh_isNOO = new ArrayList<String>();
    ArrayList<String> array_orderh_isRoutePlan = new ArrayList<String>();
    ArrayList<String> array_orderh_status = new ArrayList<String>();
    ArrayList<String> array_orderh_keterangan = new ArrayList<String>();

/**
 * Counts this customer's orderh rows that have a non-empty checkouttime, limited to the current
 * salesman, device and division. For example, three visits of which two are checked out return 2.
 */
public int countActualCall(String custID){
    mydb = openOrCreateDatabase(DBNAME, SQLiteDatabase.OPEN_READWRITE, null);
    String query = "SELECT * FROM orderh where salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND deviceID = '"+ParameterUtil.getDeviceId()+"' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND customerID = ? AND checkouttime <> '' ";
    // Only the customer ID is bound as a parameter. String.valueOf on a null String yields "null",
    // so a null ID matches a customerID literally stored as "null" rather than failing.
    Cursor allrows = mydb.rawQuery(query, new String[]{String.valueOf(custID)});
    // getCount on the cursor gives the number of matching rows directly, so no row has to be read.
    int actualCall = allrows.getCount();
    allrows.close();
    mydb.close();
    return actualCall;
}

    public ArrayList<String> sorderhwhere() {
        mydb = openOrCreateDatabase(DBNAME, SQLiteDatabase.OPEN_READWRITE, null);
        // The inner joins keep only orders that have at least one orderd line and whose customer's
        // catatan is not '1'. kodeTC must be empty or a single space, and checkouttime must be
        // set. DISTINCT is needed because the join to orderd repeats the order number once per
        // line.
        String query = "SELECT DISTINCT a.salesNomorOrder FROM orderh AS a , orderd AS b , customer AS c WHERE a.salesNomorOrder = b.salesNomorOrder AND a.customerID = c.customerID AND a.kodeTC IN ('',' ') AND a.divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND a.salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND c.catatan <> '1' AND a.checkouttime <> '' ";
        Cursor allrows = mydb.rawQuery(query, null);
        Integer idx_salesNomorOrder  = allrows.getColumnIndex("salesNomorOrder");
        ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();
        // When there are no rows, moveToFirst returns false and an empty list is returned.
        if (allrows.moveToFirst()) {
            do {
                ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
            } while (allrows.moveToNext()) ;
        }
        allrows.close();
        mydb.close();
        return ar_orderh_salesNomorOrder;
    }

    /**
     * Returns the productIDs of one order's lines whose freeGood is 'N', in cursor order. Any
     * exception is caught and shown as a toast. In that case, whatever IDs were collected before
     * the failure are still returned.
     */
    public ArrayList<String> sorderdwhere(String str_salesNomorOrder) {
        ArrayList<String> ar_orderd_productID = new ArrayList<String>();
        try{
            mydb = openOrCreateDatabase(DBNAME, SQLiteDatabase.OPEN_READWRITE, null);

            // freeGood = 'N' excludes free-good lines, so an order made only of free goods yields
            // an empty list.
            Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? AND freeGood = 'N' ", new String[]{String.valueOf(str_salesNomorOrder)});
            Integer idx_productID  = allrows.getColumnIndex("productID");
            if (allrows.moveToFirst()) {
                do {
                    ar_orderd_productID.add(allrows.getString(idx_productID));
                } while (allrows.moveToNext()) ;
            }
            allrows.close();
            mydb.close();
        }catch (Exception e){
            // The toast is the only report of the failure; the caller cannot tell an error from an
            // order with no lines.
            Toast.makeText(this, "Error encountered selectorderh.", Toast.LENGTH_LONG).show();
        }
        return ar_orderd_productID;
    }

    /**
     * Loads the term of payment and all lines of one order, joined with product data, into the ar_
     * lists. It has no catch, so a database error reaches the caller, although the finally block
     * still closes any cursor that was opened.
     */
    private void selectOrderd2(String str_salesnomororder) {
        Cursor termOfPayment = null;
        Cursor allrows = null;

        try{
            mydb = openOrCreateDatabase(DBNAME, SQLiteDatabase.OPEN_READWRITE, null);
            // Read before the order lines so that term_of_payment is set even when the order has
            // no lines.
            String query_top = "SELECT * FROM termofpayment where salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' ";

            termOfPayment = mydb.rawQuery(query_top, null);
            Integer idx_top_days = termOfPayment.getColumnIndex("topDays");
            if (termOfPayment.moveToFirst()) {
                do {
                    // The loop overwrites on every row, so with several matching rows only the
                    // last one's topDays is kept.
                    term_of_payment = termOfPayment.getString(idx_top_days);
                } while (termOfPayment.moveToNext()) ;
            }

            // The join condition p.productCode = o.productID drops any order line whose product is
            // missing from the product table. Such a line appears in no ar_ list.
            String query = "SELECT *  FROM orderd AS o JOIN product AS p where p.productCode = o.productID AND o.salesNomorOrder = ? ";

            allrows = mydb.rawQuery(query, new String[]{String.valueOf(str_salesnomororder)});
            Integer idx_no_order  = allrows.getColumnIndex("salesNomorOrder");
            Integer idx_prod_id  = allrows.getColumnIndex("productID");
            Integer idx_prod_name  = allrows.getColumnIndex("productName");
            Integer idx_uom1qty  = allrows.getColumnIndex("uom1qty");
            Integer idx_uom2qty  = allrows.getColumnIndex("uom2qty");
            Integer idx_uom3qty  = allrows.getColumnIndex("uom3qty");
            Integer idx_uom4qty  = allrows.getColumnIndex("uom4qty");
            Integer idx_uom1  = allrows.getColumnIndex("uom1");
            Integer idx_uom2  = allrows.getColumnIndex("uom2");
            Integer idx_uom3  = allrows.getColumnIndex("uom3");
            Integer idx_uom4  = allrows.getColumnIndex("uom4");
            Integer idx_freeGood = allrows.getColumnIndex("freeGood");
            Integer idx_diskon = allrows.getColumnIndex("lineDiscount");
            Integer idx_packaging = allrows.getColumnIndex("productPackaging");

            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_sellingPriceUom1 = allrows.getColumnIndex("sellingPriceUom1");

            Integer idx_uomLevel = allrows.getColumnIndex("UOMLevel");
            Integer idx_stock = allrows.getColumnIndex("stock");
            Integer idx_allocated = allrows.getColumnIndex("isAllocatedItem");
            // All ar_ input lists are cleared first so they hold only this order's lines. The
            // result lists filled by perhitunganDiskon are not cleared here.
            ar_orderd_prod_id.clear();
            ar_diskon.clear();
            ar_coversetion1to4.clear();
            ar_coversetion2to4.clear();
            ar_coversetion3to4.clear();
            ar_selling_price.clear();
            ar_prod_freegood.clear();
            ar_prod_packaging.clear();
            ar_sales_no_order.clear();
            ar_prod_id.clear();
            ar_prod_name.clear();
            ar_qtyuom1.clear();
            ar_qtyuom2.clear();
            ar_qtyuom3.clear();
            ar_qtyuom4.clear();
            ar_uom1.clear();
            ar_uom2.clear();
            ar_uom3.clear();
            ar_uom4.clear();
            ar_uomLevel.clear();
            ar_stock.clear();
            ar_allocated.clear();
            // Each row appends exactly one entry to every list, which keeps the index alignment
            // that perhitunganDiskon depends on.
            if (allrows.moveToFirst()) {
                do {
                    ar_orderd_prod_id.add(allrows.getString(idx_uom1qty));
                    ar_coversetion1to4.add(allrows.getString(idx_conversion1to4));
                    ar_coversetion2to4.add(allrows.getString(idx_conversion2to4));
                    ar_coversetion3to4.add(allrows.getString(idx_conversion3to4));
                    ar_selling_price.add(allrows.getString(idx_sellingPriceUom1));
                    ar_prod_freegood.add(allrows.getString(idx_freeGood));
                    ar_prod_packaging.add(allrows.getString(idx_packaging));

                    ar_sales_no_order.add(allrows.getString(idx_no_order));
                    ar_prod_id.add(allrows.getString(idx_prod_id));
                    ar_prod_name.add(allrows.getString(idx_prod_name));
                    ar_qtyuom1.add(allrows.getString(idx_uom1qty));
                    ar_qtyuom2.add(allrows.getString(idx_uom2qty));
                    ar_qtyuom3.add(allrows.getString(idx_uom3qty));
                    ar_qtyuom4.add(allrows.getString(idx_uom4qty));
                    ar_uom1.add(allrows.getString(idx_uom1));
                    ar_uom2.add(allrows.getString(idx_uom2));
                    ar_uom3.add(allrows.getString(idx_uom3));
                    ar_uom4.add(allrows.getString(idx_uom4));
                    ar_diskon.add(allrows.getString(idx_diskon));

                    ar_uomLevel.add(allrows.getString(idx_uomLevel));
                    ar_stock.add(allrows.getString(idx_stock));
                    ar_allocated.add(allrows.getString(idx_allocated));
                } while (allrows.moveToNext()) ;
            }
            // The database is closed inside the try block, while the cursors are closed in the
            // finally block.
            mydb.close();
        } finally {
            if (termOfPayment != null) {
                termOfPayment.close();
            }
            if (allrows != null) {
                allrows.close();
            }
        }
    }

    /**
     * Input lists for perhitunganDiskon, all indexed by order line. ar_hrg_sebelum_diskon,
     * ar_hrg_sesudah_diskon and ar_diskonpersenataurupiah are appended to by perhitunganDiskon and
     * never cleared in this code, so repeated runs add further entries after the earlier ones.
     */
    ArrayList<String> ar_sales_no_order = new ArrayList<String>();
    ArrayList<String> ar_prod_id = new ArrayList<String>();
    ArrayList<String> ar_prod_name = new ArrayList<String>();
    ArrayList<String> ar_prod_packaging = new ArrayList<String>();
    ArrayList<String> ar_prod_freegood = new ArrayList<String>();
    ArrayList<String> ar_uom1 = new ArrayList<String>();
    ArrayList<String> ar_uom2 = new ArrayList<String>();
    ArrayList<String> ar_uom3 = new ArrayList<String>();
    ArrayList<String> ar_uom4 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom1 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom2 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom3 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom4 = new ArrayList<String>();
    ArrayList<String> ar_selling_price = new ArrayList<String>();
    ArrayList<String> ar_coversetion1to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion2to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion3to4 = new ArrayList<String>();
    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<String>();
    ArrayList<String> ar_hrg_sesudah_diskon = new ArrayList<String>();
    ArrayList<String> ar_diskon = new ArrayList<String>();
    ArrayList<String> ar_uomLevel = new ArrayList<String>();
    ArrayList<String> ar_stock = new ArrayList<String>();
    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<String>();
    ArrayList<String> ar_allocated = new ArrayList<String>();

    /**
     * For each line, computes a per-piece price and a piece count, then the line totals before and
     * after discount and the discount amount. It stores them as formatted strings and sums the
     * before-discount totals into tot_pembelian1.
     */
    private void perhitunganDiskon() {
        tot_pembelian1 = 0.00;

        double df_hrg_sebelum_diskon = 0.00;
        double df_hrg_sesudah_diskon = 0.00;

        for (int x = 0; x < ar_sales_no_order.size(); x++) {
            // The ".##" pattern keeps at most two decimals and drops trailing zeros, so 355000.0
            // formats as 355000.
            DecimalFormat df = new DecimalFormat(".##");
            // The per-piece price is sellingPriceUom1 divided by conversion1to4. For example,
            // 120000 / 24 = 5000. Double.parseDouble throws on a null or non-numeric value, and a
            // zero conversion gives an infinite double instead of an exception.
            double hrgPerPCS = Double.parseDouble(ar_selling_price.get(x)) / Double.parseDouble(ar_coversetion1to4.get(x));

            // Each UOM quantity is converted to pieces with its own conversion factor, while uom4
            // is already counted in pieces. For example, 2 uom1 at 24 plus 3 uom2 at 6 plus 5 uom4
            // gives 48 + 18 + 5 = 71 pieces.
            double jmlUom1 = Double.parseDouble(ar_qtyuom1.get(x))*Double.parseDouble(ar_coversetion1to4.get(x));
            double jmlUom2 = Double.parseDouble(ar_qtyuom2.get(x))*Double.parseDouble(ar_coversetion2to4.get(x));
            double jmlUom3 = Double.parseDouble(ar_qtyuom3.get(x))*Double.parseDouble(ar_coversetion3to4.get(x));
            double jmlUom4 = Double.parseDouble(ar_qtyuom4.get(x));
            // Converting the sum to a String and parsing it back leaves the value unchanged.
            double jml_pcs = Double.parseDouble(String.valueOf(jmlUom1+jmlUom2+jmlUom3+jmlUom4));

            // Continuing the example, 5000 × 71 = 355000 before discount.
            double hrg_sebelum_diskon = hrgPerPCS * jml_pcs;
            System.out.println("hrg_sebelum_diskon :"+df.format(hrg_sebelum_diskon));
//                convert ke 2 ke 2 kalau perlu
            df_hrg_sebelum_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon));
            System.out.println("df_hrg_sebelum_diskon :"+df_hrg_sebelum_diskon);
            // BigDecimal of the double, set to scale 2 with HALF_UP rounding, gives a string such
            // as 355000.00 before dot3.convert is applied.
            ar_hrg_sebelum_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));

            //hrg_sesudah_diskon
            double hrg_sesudah_diskon_per_pcs ;
            double diskon ;
            double hrg_sesudah_diskon;

            diskon = Double.parseDouble(ar_diskon.get(x));
            // a discount below 100 is a percentage, otherwise an amount per piece
            if(diskon < 100.00 || ((diskon == 0.00)) ) {
                hrg_sesudah_diskon_per_pcs = (hrgPerPCS-((hrgPerPCS*diskon)/100.00));
            }else {
                hrg_sesudah_diskon_per_pcs = (hrgPerPCS-diskon);
            }
            // With the 10% case, 4500 × 71 = 319500.
            hrg_sesudah_diskon = hrg_sesudah_diskon_per_pcs * jml_pcs;
            System.out.println("hrg_sesudah_diskon :"+df.format(hrg_sesudah_diskon));
//                convert ke 2 ke 2 kalau perlu
            df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));
            System.out.println("df_hrg_sesudah_diskon :"+df_hrg_sesudah_diskon);

            // The discount amount is the difference of the unrounded totals, rounded once: 355000
            // − 319500 = 35500.
            double diskonpersenataurupiah_db = Double.parseDouble(df.format(hrg_sebelum_diskon - hrg_sesudah_diskon));
            String diskonpersenataurupiah_str = String.valueOf(diskonpersenataurupiah_db);
            ar_diskonpersenataurupiah.add(dot3.convert(diskonpersenataurupiah_str));

            ar_hrg_sesudah_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sesudah_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));
            // Only lines whose freeGood is exactly "N" add to the total, and they add the
            // before-discount value rather than the discounted one. A null flag throws here.
            if(ar_prod_freegood.get(x).equals("N")){
                tot_pembelian1 = tot_pembelian1 + (df_hrg_sebelum_diskon);
            }
        }
    }

    /**
     * Reloads every orderh row that is checked out, has isNOO 'N' and isRoutePlan 'Y', for the
     * current division and salesman. Unlike countActualCall, it applies no device filter.
     */
    public void selectorderhdivision() {
        mydb = openOrCreateDatabase(DBNAME, SQLiteDatabase.OPEN_READWRITE, null);

        String query = "SELECT * FROM orderh where checkouttime <> '' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND isNOO = 'N' AND isRoutePlan = 'Y' ";
        Cursor allrows = mydb.rawQuery(query, null);

        Integer idx_salesNomorOrder  = allrows.getColumnIndex("salesNomorOrder");
        Integer idx_customerID= allrows.getColumnIndex("customerID");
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
        // Every list is cleared before reloading, so the lists reflect only this query and stay
        // the same length.
        array_orderh_salesNomorOrder.clear();
        array_orderh_customerID.clear();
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

        // Every row appends one value to each of the 29 lists. A column missing from the table
        // gives index −1, and reading that index would throw.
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
            } while (allrows.moveToNext()) ;
        }
        // The cursor is closed before the database is closed. Neither is closed if an exception is
        // thrown earlier.
        allrows.close();
        mydb.close();
    }

}
