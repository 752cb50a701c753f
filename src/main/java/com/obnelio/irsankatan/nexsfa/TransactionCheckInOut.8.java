package com.obnelio.irsankatan.nexsfa;
import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Loads a salesman's order headers and order lines from the local SQLite database "db_nexsfa" into
 * parallel lists. Every list in one group holds one entry per cursor row at the same index, so
 * code reading them must use one index across all lists of that group.
 */
public class TransactionCheckInOut extends ListActivity implements
        View.OnClickListener, View.OnLongClickListener {

    SQLiteDatabase mydb;
    public static String DBNAME = "db_nexsfa";
    String term_of_payment = "";

    public static double tot_pembelian1;
    private static dotthree dot3 = new dotthree();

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

    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>();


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
     * Fills the order-line lists for a single order number and sets term_of_payment. The lists are
     * cleared first, so each call replaces the previous order's lines.
     */
    private void selectOrderd2(String str_salesnomororder) {
        Cursor c = null;
        Cursor tp = null;

        try
        {
            mydb = openOrCreateDatabase(DBNAME,
                    Context.MODE_PRIVATE, null);
            String sql = "SELECT * FROM termofpayment where salesmanID = '"+ ParameterUtil.getSalesmanId()+"' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' ";
            tp = mydb.rawQuery(sql, null);

            // If several term-of-payment rows match, the last row's topDays wins. If none match,
            // term_of_payment keeps its previous value.
            int idx_top_days = tp.getColumnIndex("topDays");
            if (tp.moveToFirst()) {
                do {
                    term_of_payment = tp.getString(idx_top_days);

                } while (tp.moveToNext());
            }

            // The JOIN with a WHERE clause acts as an inner join, so order lines whose productID
            // has no matching product row are left out of the lists.
            c = mydb
                    .rawQuery(
                            "SELECT *  FROM orderd AS o JOIN product AS p where p.productCode = o.productID AND o.salesNomorOrder = ? ",
                            new String[]{String.valueOf(str_salesnomororder)});

            int idx_salesNomorOrder = c.getColumnIndex("salesNomorOrder");
            int idx_productID = c.getColumnIndex("productID");
            int idx_productName = c.getColumnIndex("productName");
            int idx_uom1qty = c.getColumnIndex("uom1qty");
            int idx_uom2qty = c.getColumnIndex("uom2qty");
            int idx_uom3qty = c.getColumnIndex("uom3qty");
            int idx_uom4qty = c.getColumnIndex("uom4qty");
            int idx_uom1 = c.getColumnIndex("uom1");
            int idx_uom2 = c.getColumnIndex("uom2");
            int idx_uom3 = c.getColumnIndex("uom3");
            int idx_uom4 = c.getColumnIndex("uom4");
            int idx_freegood = c.getColumnIndex("freeGood");
            int idx_diskon_rupiah_atau_persen = c.getColumnIndex("lineDiscount");
            int idx_packaging = c.getColumnIndex("productPackaging");
            int idx_c1to4 = c.getColumnIndex("conversion1to4");
            int idx_c2to4 = c.getColumnIndex("conversion2to4");
            int idx_c3to4 = c.getColumnIndex("conversion3to4");
            int idx_selling_price = c.getColumnIndex("sellingPriceUom1");
            int idx_uomLevel = c.getColumnIndex("UOMLevel");
            int idx_stock = c.getColumnIndex("stock");
            int idx_allocated = c.getColumnIndex("isAllocatedItem");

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

            if (c.moveToFirst()) {
                do {
                    // This list receives the uom1 quantity, not the product id, despite its name.
                    ar_orderd_prod_id.add(c.getString(idx_uom1qty));
                    ar_coversetion1to4.add(c.getString(idx_c1to4));
                    ar_coversetion2to4.add(c.getString(idx_c2to4));
                    ar_coversetion3to4.add(c.getString(idx_c3to4));
                    ar_selling_price.add(c.getString(idx_selling_price));
                    ar_prod_freegood.add(c.getString(idx_freegood));

                    ar_prod_packaging.add(c.getString(idx_packaging));

                    ar_sales_no_order.add(c.getString(idx_salesNomorOrder));
                    ar_prod_id.add(c.getString(idx_productID));
                    ar_prod_name.add(c.getString(idx_productName));
                    ar_qtyuom1.add(c.getString(idx_uom1qty));
                    ar_qtyuom2.add(c.getString(idx_uom2qty));
                    ar_qtyuom3.add(c.getString(idx_uom3qty));
                    ar_qtyuom4.add(c.getString(idx_uom4qty));
                    ar_uom1.add(c.getString(idx_uom1));
                    ar_uom2.add(c.getString(idx_uom2));
                    ar_uom3.add(c.getString(idx_uom3));
                    ar_uom4.add(c.getString(idx_uom4));
                    ar_diskon.add(c.getString(idx_diskon_rupiah_atau_persen));
                    ar_uomLevel.add(c.getString(idx_uomLevel));
                    ar_stock.add(c.getString(idx_stock));
                    ar_allocated.add(c.getString(idx_allocated));
                }

                while (c.moveToNext());
            }
            // The database is closed before the finally block closes the cursors. If a query
            // throws, mydb is left open.
            mydb.close();
        } finally
        {
            if (tp != null)
            {
                tp.close();
            }
            if (c != null)
            {
                c.close();
            }
        }
    }

    //RUMUS MENGITUNG DISKON
    private void perhitunganDiskon(){
        // tot_pembelian1 is static, so this reset and the running sum are shared by every instance
        // of the activity. The result lists below are never cleared here, so calling this twice
        // appends a second set of entries.
        tot_pembelian1 = 0;

        // Loops over ar_sales_no_order, so selectOrderd2 must have filled all the line lists
        // first. Any null or non-numeric column value makes parseDouble throw.
        for(int x = 0; x < ar_sales_no_order.size(); x++) {
            DecimalFormat df = new DecimalFormat(".##");
            double selling_price = Double.parseDouble(ar_selling_price.get(x));
            // Gives the price of one smallest unit, assuming the selling price is per uom1. A uom1
            // price of 12000 with conversion1to4 of 12 gives 1000 per piece. A zero conversion
            // yields Infinity or NaN rather than an exception.
            double hrg_per_pcs = selling_price / Double.parseDouble(ar_coversetion1to4.get(x));
            // Every quantity is converted to the smallest unit before the lines are summed. For
            // example, 2 of uom1 at 12 per unit plus 3 of uom4 gives 27 pieces.
            double jumlahUom1 = Double.parseDouble(ar_qtyuom1.get(x)) * Double.parseDouble(ar_coversetion1to4.get(x));
            double jumlahUom2 = Double.parseDouble(ar_qtyuom2.get(x)) * Double.parseDouble(ar_coversetion2to4.get(x));
            double jumlahUom3 = Double.parseDouble(ar_qtyuom3.get(x)) * Double.parseDouble(ar_coversetion3to4.get(x));
            // uom4 is the base unit, so its quantity is counted without any conversion factor.
            double jumlahUom4 = Double.parseDouble(ar_qtyuom4.get(x));
            double jml_pcs = jumlahUom1 + jumlahUom2 + jumlahUom3 + jumlahUom4;
            double hrg_sebelum_diskon = hrg_per_pcs * jml_pcs;
            System.out.println("hrg_sebelum_diskon :" + df.format(hrg_sebelum_diskon));
            // The total is rounded to two decimals through DecimalFormat and parsed back to a
            // double. DecimalFormat uses the default locale's decimal separator, so a
            // comma-decimal locale can make parseDouble throw. A value below 1 formats without a
            // leading digit, such as ".5", which parseDouble still accepts.
            double df_hrg_sebelum_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon));
            System.out.println("df_hrg_sebelum_diskon :" + df_hrg_sebelum_diskon);
            ar_hrg_sebelum_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));

            double diskon_rupiah_atau_persen = Double.parseDouble(ar_diskon.get(x));

            //kalau misalnya diskon rupiah atau persen kurang dari 100,maka dia dianggap persen
            //dan juga diskon rupiah atau persen = 0,default udah persen
            double hrg_sesudah_diskon_satuan;
            // A discount value below 100 is taken as a percent of the per-piece price; 100 or more
            // is taken as a flat amount subtracted from each piece. A value of exactly 100 is
            // therefore a flat 100 off per piece, not a 100 percent discount. The "== 0.0" test
            // adds nothing, since 0 is already below 100.
            if (diskon_rupiah_atau_persen < 100.0 || diskon_rupiah_atau_persen == 0.0) {
                // With a per-piece price of 2000 and a discount of 10, this gives 2000 - (10 *
                // 2000 / 100) = 1800 per piece.
                hrg_sesudah_diskon_satuan = hrg_per_pcs - (((diskon_rupiah_atau_persen) * hrg_per_pcs) / 100.0);
            } else {
                // With a per-piece price of 2000 and a discount of 150, this gives 1850 per piece.
                // A flat discount larger than the price yields a negative price.
                hrg_sesudah_diskon_satuan = hrg_per_pcs - diskon_rupiah_atau_persen;
            }

            double hrg_sesudah_diskon = hrg_sesudah_diskon_satuan * jml_pcs;
            System.out.println("hrg_sesudah_diskon :" + df.format(hrg_sesudah_diskon));
            double df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));
            System.out.println("df_hrg_sesudah_diskon :" + df_hrg_sesudah_diskon);

            // The discount is taken from the unrounded before and after totals, so it can differ
            // by a cent from the difference of the two rounded values stored in the lists.
            double diskonDiRupiah = Double.parseDouble(df.format(hrg_sebelum_diskon - hrg_sesudah_diskon));
            ar_diskonpersenataurupiah.add(dot3.convert(String.valueOf(diskonDiRupiah)));


            ar_hrg_sesudah_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sesudah_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));

            // Only lines flagged "N" for freeGood are added to the purchase total. The total uses
            // the price before discount, not after.
            if (ar_prod_freegood.get(x).equals("N")) {
                tot_pembelian1 += df_hrg_sebelum_diskon;
            }
        }
    }

    /**
     * Loads order headers that have a non-empty check-out time, for the current division and
     * salesman, where isNOO is 'N' and isRoutePlan is 'Y'. The lists are cleared first, so each
     * call replaces the previous result.
     */
    public void selectorderhdivision(){
        mydb = openOrCreateDatabase(DBNAME,
                Context.MODE_PRIVATE, null);

        // A NULL checkouttime fails the <> '' test in SQL, so such rows are excluded just as empty
        // ones are.
        Cursor c = mydb
                .rawQuery(
                        "SELECT * FROM orderh where checkouttime <> '' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND isNOO = 'N' AND isRoutePlan = 'Y' ",
                        null);

        int idx_orderh_salesNomorOrder =  c.getColumnIndex("salesNomorOrder");
        int idx_orderh_customerID =  c.getColumnIndex("customerID");
        int idx_orderh_salesmanID =  c.getColumnIndex("salesmanID");
        int idx_orderh_divisionID =  c.getColumnIndex("divisionID");
        int idx_orderh_tanggal =  c.getColumnIndex("tanggal");
        int idx_orderh_checkintime =  c.getColumnIndex("checkintime");
        int idx_orderh_holdtimeStart =  c.getColumnIndex("holdtimeStart");
        int idx_orderh_holdtimeStop =  c.getColumnIndex("holdtimeStop");
        int idx_orderh_checkouttime =  c.getColumnIndex("checkouttime");
        int idx_orderh_isHold =  c.getColumnIndex("isHold");
        int idx_orderh_lamakredit =  c.getColumnIndex("lamakredit");
        int idx_orderh_customerName =  c.getColumnIndex("customerName");
        int idx_orderh_address =  c.getColumnIndex("address");
        int idx_orderh_latitudein =  c.getColumnIndex("latitudein");
        int idx_orderh_longitudein =  c.getColumnIndex("longitudein");
        int idx_orderh_latitudeout =  c.getColumnIndex("latitudeout");
        int idx_orderh_longitudeout =  c.getColumnIndex("longitudeout");
        int idx_orderh_deviceID =  c.getColumnIndex("deviceID");
        int idx_orderh_sudahPhoto =  c.getColumnIndex("sudahPhoto");
        int idx_orderh_sudahBarcode =  c.getColumnIndex("sudahBarcode");
        int idx_orderh_sudahNFC =  c.getColumnIndex("sudahNFC");
        int idx_orderh_kodeTC =  c.getColumnIndex("kodeTC");
        int idx_orderh_orderType =  c.getColumnIndex("orderType");
        int idx_orderh_discountNota =  c.getColumnIndex("discountNota");
        int idx_orderh_orderDeviance =  c.getColumnIndex("orderDeviance");
        int idx_orderh_isNOO =  c.getColumnIndex("isNOO");
        int idx_orderh_isRoutePlan =  c.getColumnIndex("isRoutePlan");
        int idx_orderh_status =  c.getColumnIndex("status");
        int idx_orderh_keterangan =  c.getColumnIndex("keterangan");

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

        if (c.moveToFirst()) {
            do {
                array_orderh_salesNomorOrder.add(c.getString(idx_orderh_salesNomorOrder));
                array_orderh_customerID.add(c.getString(idx_orderh_customerID));
                array_orderh_salesmanID.add(c.getString(idx_orderh_salesmanID));
                array_orderh_divisionID.add(c.getString(idx_orderh_divisionID));
                array_orderh_tanggal.add(c.getString(idx_orderh_tanggal));
                array_orderh_checkintime.add(c.getString(idx_orderh_checkintime));
                array_orderh_holdtimeStart.add(c.getString(idx_orderh_holdtimeStart));
                array_orderh_holdtimeStop.add(c.getString(idx_orderh_holdtimeStop));
                array_orderh_checkouttime.add(c.getString(idx_orderh_checkouttime));
                array_orderh_isHold.add(c.getString(idx_orderh_isHold));
                array_orderh_lamakredit.add(c.getString(idx_orderh_lamakredit));
                array_orderh_customerName.add(c.getString(idx_orderh_customerName));
                array_orderh_address.add(c.getString(idx_orderh_address));
                array_orderh_latitudein.add(c.getString(idx_orderh_latitudein));
                array_orderh_longitudein.add(c.getString(idx_orderh_longitudein));
                array_orderh_latitudeout.add(c.getString(idx_orderh_latitudeout));
                array_orderh_longitudeout.add(c.getString(idx_orderh_longitudeout));
                array_orderh_deviceID.add(c.getString(idx_orderh_deviceID));
                array_orderh_sudahPhoto.add(c.getString(idx_orderh_sudahPhoto));
                array_orderh_sudahBarcode.add(c.getString(idx_orderh_sudahBarcode));
                array_orderh_sudahNFC.add(c.getString(idx_orderh_sudahNFC));
                array_orderh_kodeTC.add(c.getString(idx_orderh_kodeTC));
                array_orderh_orderType.add(c.getString(idx_orderh_orderType));
                array_orderh_discountNota.add(c.getString(idx_orderh_discountNota));
                array_orderh_orderDeviance.add(c.getString(idx_orderh_orderDeviance));
                array_orderh_isNOO.add(c.getString(idx_orderh_isNOO));
                array_orderh_isRoutePlan.add(c.getString(idx_orderh_isRoutePlan));
                array_orderh_status.add(c.getString(idx_orderh_status));
                array_orderh_keterangan.add(c.getString(idx_orderh_keterangan));

            } while (c.moveToNext());
        }


        c.close();
        mydb.close();
    }

    /**
     * Counts order lines that are not free goods for a single order. Each line counts as one SKU
     * row even if the same product appears twice.
     */
    public int countSkuSold(String str_orderh_salesNomorOrder){
        mydb = openOrCreateDatabase(DBNAME,
                Context.MODE_PRIVATE, null);

        Cursor c = mydb
                .rawQuery(
                        "SELECT * FROM orderd where  freeGood = 'N' AND salesNomorOrder = ? ",
                        new String[]{String.valueOf(str_orderh_salesNomorOrder)});
        int x = c.getCount();

        c.close();
        mydb.close();

        return x;
    }

    /**
     * Counts the customers assigned to this salesman, device and division whose hari_kunjungan is
     * not '0'. A NULL hari_kunjungan is also excluded.
     */
    public int countTargetCall(){
        mydb = openOrCreateDatabase(DBNAME,
                Context.MODE_PRIVATE, null);

        Cursor c = mydb
                .rawQuery(
                        "SELECT * FROM customer where salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND deviceID = '"+ParameterUtil.getDeviceId()+"' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND hari_kunjungan <> '0' ORDER BY customerID ASC ",
                        null);
        int x = c.getCount();

        c.close();
        mydb.close();

        return x;
    }

    /**
     * Uses the same filters as selectorderhdivision plus a deviceID match, so this count can be
     * lower than that method's list size when other devices' orders are stored.
     */
    public int countActualCall(){
        mydb = openOrCreateDatabase(DBNAME,
                Context.MODE_PRIVATE, null);

        Cursor c = mydb
                .rawQuery(
                        "SELECT * FROM orderh where salesmanID = '"+ParameterUtil.getSalesmanId()+"' AND deviceID = '"+ParameterUtil.getDeviceId()+"' AND divisionID = '"+ParameterUtil.getSalesmanDivision()+"' AND isNOO = 'N' AND isRoutePlan = 'Y' AND checkouttime <> '' ",
                        null);
        int x = c.getCount();

        c.close();
        mydb.close();

        return x;
    }
}
