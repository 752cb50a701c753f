package com.obnelio.irsankatan.nexsfa;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.util.ArrayList;

public class SalesmanActivity extends AppCompatActivity {

    private String DBNAME = "db_nexsfa";
    private SQLiteDatabase mydb;

    ArrayList<String> ar_stock_deviceID = new ArrayList<String>();
    ArrayList<String> ar_stock_divisionID = new ArrayList<String>();
    ArrayList<String> ar_stock_salesmanID = new ArrayList<String>();
    ArrayList<String> ar_stock_customerID = new ArrayList<String>();
    ArrayList<String> ar_stock_productCode = new ArrayList<String>();
    ArrayList<String> ar_stock_dateStock = new ArrayList<String>();
    ArrayList<String> ar_stock_qtyPcs = new ArrayList<String>();

    ArrayList<String> array_rcv_salesmanID = new ArrayList<String>();
    ArrayList<String> array_rcv_deviceID = new ArrayList<String>();
    ArrayList<String> array_rcv_documentType = new ArrayList<String>();
    ArrayList<String> array_rcv_divisionID = new ArrayList<String>();
    ArrayList<String> array_rcv_divisionName = new ArrayList<String>();
    ArrayList<String> array_rcv_paymentDate = new ArrayList<String>();
    ArrayList<String> array_rcv_remark = new ArrayList<String>();
    ArrayList<String> array_rcv_documentNumber = new ArrayList<String>();
    ArrayList<String> array_rcv_customerID = new ArrayList<String>();
    ArrayList<String> array_rcv_customerName = new ArrayList<String>();
    ArrayList<String> array_rcv_amount = new ArrayList<String>();
    ArrayList<String> array_rcv_amountDue = new ArrayList<String>();
    ArrayList<String> array_rcv_cashPay = new ArrayList<String>();
    ArrayList<String> array_rcv_giroPay = new ArrayList<String>();
    ArrayList<String> array_rcv_giroNo = new ArrayList<String>();
    ArrayList<String> array_rcv_giroBank = new ArrayList<String>();
    ArrayList<String> array_rcv_giroDueDate = new ArrayList<String>();
    ArrayList<String> array_rcv_giroValue = new ArrayList<String>();
    ArrayList<String> array_rcv_transfer = new ArrayList<String>();
    ArrayList<String> array_rcv_transferBank = new ArrayList<String>();
    ArrayList<String> array_rcv_adjustment = new ArrayList<String>();
    ArrayList<String> array_rcv_adjustmentRemark = new ArrayList<String>();
    ArrayList<String> array_rcv_returPay = new ArrayList<String>();
    ArrayList<String> array_rcv_collectionListDocNumber = new ArrayList<String>();
    ArrayList<String> array_rcv_collectCounter = new ArrayList<String>();
    ArrayList<String> array_rcv_status = new ArrayList<String>();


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
    ArrayList<String> ar_diskon = new ArrayList<String>();
    ArrayList<String> ar_uomLevel = new ArrayList<String>();
    ArrayList<String> ar_stock = new ArrayList<String>();
    ArrayList<String> ar_allocated = new ArrayList<String>();
    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>();
    ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> ar_orderd_productID = new ArrayList<String>();
    String term_of_payment = "";

    /**
     * Refills the array_rcv_* lists with receivables of the current salesman, device and division
     * that still have amount > 0, sorted by documentNumber. All lists stay index-aligned per
     * receivable row.
     */
    public void selectreceivable() {

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        // The amount comparison is done by SQLite; if amount is stored as text the comparison
        // follows SQLite type affinity rather than numeric order.
        Cursor allrows = mydb.rawQuery("SELECT * FROM receivable where salesmanID = ? AND deviceID = ? AND divisionID = ? AND amount > 0 ORDER BY documentNumber ASC ",
                new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()), String.valueOf(ParameterUtil.getSalesmanDivision())});

        Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
        Integer idx_deviceID = allrows.getColumnIndex("deviceID");
        Integer idx_documentType = allrows.getColumnIndex("documentType");
        Integer idx_divisionID = allrows.getColumnIndex("divisionID");
        Integer idx_divisionName = allrows.getColumnIndex("divisionName");
        Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
        Integer idx_remark = allrows.getColumnIndex("remark");
        Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
        Integer idx_customerID = allrows.getColumnIndex("customerID");
        Integer idx_customerName = allrows.getColumnIndex("customerName");
        Integer idx_amount = allrows.getColumnIndex("amount");
        Integer idx_amountDue = allrows.getColumnIndex("amountDue");
        Integer idx_cashPay = allrows.getColumnIndex("cashPay");
        Integer idx_giroPay = allrows.getColumnIndex("giroPay");
        Integer idx_giroNo = allrows.getColumnIndex("giroNo");
        Integer idx_giroBank = allrows.getColumnIndex("giroBank");
        Integer idx_giroDueDate = allrows.getColumnIndex("giroDueDate");
        Integer idx_giroValue = allrows.getColumnIndex("giroValue");
        Integer idx_transfer = allrows.getColumnIndex("transfer");
        Integer idx_transferBank = allrows.getColumnIndex("transferBank");
        Integer idx_adjustment = allrows.getColumnIndex("adjustment");
        Integer idx_adjustmentRemark = allrows.getColumnIndex("adjustmentRemark");
        Integer idx_returPay = allrows.getColumnIndex("returPay");
        Integer idx_collectionListDocNumber = allrows.getColumnIndex("collectionListDocNumber");
        Integer idx_collectCounter = allrows.getColumnIndex("collectCounter");
        Integer idx_status = allrows.getColumnIndex("status");

        // Clearing before the loop keeps the lists from accumulating duplicates across calls; with
        // no matching rows they end up empty.
        array_rcv_salesmanID.clear();
        array_rcv_deviceID.clear();
        array_rcv_documentType.clear();
        array_rcv_divisionID.clear();
        array_rcv_divisionName.clear();
        array_rcv_paymentDate.clear();
        array_rcv_remark.clear();
        array_rcv_documentNumber.clear();
        array_rcv_customerID.clear();
        array_rcv_customerName.clear();
        array_rcv_amount.clear();
        array_rcv_amountDue.clear();
        array_rcv_cashPay.clear();
        array_rcv_giroPay.clear();
        array_rcv_giroNo.clear();
        array_rcv_giroBank.clear();
        array_rcv_giroDueDate.clear();
        array_rcv_giroValue.clear();
        array_rcv_transfer.clear();
        array_rcv_transferBank.clear();
        array_rcv_adjustment.clear();
        array_rcv_adjustmentRemark.clear();
        array_rcv_returPay.clear();
        array_rcv_collectionListDocNumber.clear();
        array_rcv_collectCounter.clear();
        array_rcv_status.clear();

        if (allrows.moveToFirst()) {
            do {
                array_rcv_salesmanID.add(allrows.getString(idx_salesmanID));
                array_rcv_deviceID.add(allrows.getString(idx_deviceID));
                array_rcv_documentType.add(allrows.getString(idx_documentType));
                array_rcv_divisionID.add(allrows.getString(idx_divisionID));
                array_rcv_divisionName.add(allrows.getString(idx_divisionName));
                array_rcv_paymentDate.add(allrows.getString(idx_paymentDate));
                array_rcv_remark.add(allrows.getString(idx_remark));
                array_rcv_documentNumber.add(allrows.getString(idx_documentNumber));
                array_rcv_customerID.add(allrows.getString(idx_customerID));
                array_rcv_customerName.add(allrows.getString(idx_customerName));
                array_rcv_amount.add(allrows.getString(idx_amount));
                array_rcv_amountDue.add(allrows.getString(idx_amountDue));
                array_rcv_cashPay.add(allrows.getString(idx_cashPay));
                array_rcv_giroPay.add(allrows.getString(idx_giroPay));
                array_rcv_giroNo.add(allrows.getString(idx_giroNo));
                array_rcv_giroBank.add(allrows.getString(idx_giroBank));
                array_rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
                array_rcv_giroValue.add(allrows.getString(idx_giroValue));
                array_rcv_transfer.add(allrows.getString(idx_transfer));
                array_rcv_transferBank.add(allrows.getString(idx_transferBank));
                array_rcv_adjustment.add(allrows.getString(idx_adjustment));
                array_rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
                array_rcv_returPay.add(allrows.getString(idx_returPay));
                array_rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
                array_rcv_collectCounter.add(allrows.getString(idx_collectCounter));
                array_rcv_status.add(allrows.getString(idx_status));
            }
            while (allrows.moveToNext());

        }
        allrows.close();
        mydb.close();
    }

    /**
     * Reads every row of stock with no salesman or device filter into the ar_stock_* lists, which
     * stay index-aligned per row.
     */
    public void selectstock() {

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM stock ", null);
        Integer idx_deviceID = allrows.getColumnIndex("deviceID");
        Integer idx_divisionID = allrows.getColumnIndex("divisionID");
        Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
        Integer idx_customerID = allrows.getColumnIndex("customerID");
        Integer idx_productCode =  allrows.getColumnIndex("productCode");
        Integer idx_dateStock =  allrows.getColumnIndex("dateStock");
        Integer idx_qtyPcs =  allrows.getColumnIndex("qtyPcs");
        ar_stock_deviceID.clear();
        ar_stock_divisionID.clear();
        ar_stock_salesmanID.clear();
        ar_stock_customerID.clear();
        ar_stock_productCode.clear();
        ar_stock_dateStock.clear();
        ar_stock_qtyPcs.clear();
        // Walk the cursor once and collect the stock columns (device, division, salesman,
        // customer, product code, date and quantity) into parallel ArrayLists.
        if (allrows.moveToFirst()) {
            do{
                ar_stock_deviceID.add(allrows.getString(idx_deviceID));
                ar_stock_divisionID.add(allrows.getString(idx_divisionID));
                ar_stock_salesmanID.add(allrows.getString(idx_salesmanID));
                ar_stock_customerID.add(allrows.getString(idx_customerID));
                ar_stock_productCode.add(allrows.getString(idx_productCode));
                ar_stock_dateStock.add(allrows.getString(idx_dateStock));
                ar_stock_qtyPcs.add(allrows.getString(idx_qtyPcs));
            }
            while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();
    }

    /**
     * Empties both temporary order tables. They are deleted in two separate statements without a
     * transaction, so a failure after the first leaves temporderh empty while temporderd still has
     * rows.
     */
    public void delete_Temp_orderH_orderD(){


        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        mydb.execSQL("DELETE FROM temporderh");
        mydb.execSQL("DELETE FROM temporderd");
        mydb.close();
    }
    /**
     * Starts true and only cekDataOrderd changes it, and only to false.
     */
    private boolean flag = true;

    /**
     * Sets flag to false when temporderd already holds a row for this product and order number.
     * flag is never reset to true here, so once one match is found it stays false for later calls
     * until something else sets it back.
     */
    public void cekDataOrderd(String productCode, String salesNO){

        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // String.valueOf turns a null argument into the text "null", so a null product code or
            // order number matches rows holding that literal rather than failing.
            Cursor rows_temp_orderd = mydb.rawQuery("SELECT * FROM temporderd where productID = ? AND salesNomorOrder = ? ",
                    new String[]{String.valueOf(productCode), String.valueOf(salesNO)});
            System.out.println("disini1 productCode "+productCode );
            // The loop body does no per-row work; only whether at least one row exists matters.
            if (rows_temp_orderd.moveToFirst()) {
                do {
                    System.out.println("disini2 productCode :"+productCode);
                    flag = false;
                }
                while (rows_temp_orderd.moveToNext());

            }
            rows_temp_orderd.close();
        } catch(Exception e){
        }
    }
    /**
     * These three fields filter the call counts and the order query below; nothing in this class
     * assigns them, so until they are set the queries bind the text "null".
     */
    private String deviceID, divisionID, salesmanID;
    /**
     * Target calls: customers of this salesman, device and division whose hari_kunjungan is not
     * '0'. The ORDER BY does not affect the returned count.
     */
    public int countTargetCall(){
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? AND deviceID = ? AND divisionID = ? AND hari_kunjungan <> '0' ORDER BY customerID ASC ",
                new String[]{String.valueOf(salesmanID), String.valueOf(deviceID), String.valueOf(divisionID)});
        int targetCall = allrows.getCount();
        allrows.close();
        mydb.close();

        return targetCall;
    }

    /**
     * Actual calls: route-plan orders of existing outlets (isNOO = 'N') that have a checkout time,
     * i.e. checkouttime is not the empty string.
     */
    public int countActualCall(){
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesmanID = ? AND deviceID = ? AND divisionID = ? AND isNOO = 'N' AND isRoutePlan = 'Y' AND checkouttime <> '' ",
                new String[]{String.valueOf(salesmanID), String.valueOf(deviceID), String.valueOf(divisionID)});
        int actualCall = allrows.getCount();
        allrows.close();
        mydb.close();

        return actualCall;
    }

    /**
     * Effective calls: route-plan orders of existing outlets whose kodeTC is empty or a single
     * space; both forms are accepted as blank.
     */
    public int countEffectiveCall(){
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesmanID = ? AND deviceID = ? AND divisionID = ? AND isNOO = 'N' AND isRoutePlan = 'Y' AND (kodeTC = '' OR kodeTC = ' ') ",
                new String[]{String.valueOf(salesmanID), String.valueOf(deviceID), String.valueOf(divisionID)});
        int effCall = allrows.getCount();
        allrows.close();
        mydb.close();

        return effCall;
    }

    /**
     * Counts non-free order lines of one order. Lines repeating the same product are each counted,
     * so this is a line count rather than a distinct-product count.
     */
    public int countSkuSold(String salesNomorOrder){
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where  freeGood = 'N' AND salesNomorOrder = ? ",
                new String[]{String.valueOf(salesNomorOrder)});
        int skuSold = allrows.getCount();
        allrows.close();
        mydb.close();
        return skuSold;
    }

    /**
     * Returns each order number once (DISTINCT) that has at least one orderd line, a blank kodeTC,
     * a checkout time and a customer whose catatan is not '1'. The local list shadows the field of
     * the same name, so the field is not filled.
     */
    public ArrayList<String> sorderhwhere() {

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT DISTINCT a.salesNomorOrder FROM orderh AS a , orderd AS b , customer AS c WHERE a.salesNomorOrder = b.salesNomorOrder AND a.customerID = c.customerID AND a.kodeTC IN ('',' ') AND a.divisionID = ? AND a.salesmanID = ? AND c.catatan <> '1' AND a.checkouttime <> '' ",
                new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

        Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");

        ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();

        if (allrows.moveToFirst()) {
            do{
                ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
            }
            while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();
        return ar_orderh_salesNomorOrder;
    }


    /**
     * Returns the productIDs of the order's non-free lines in cursor order. On error a toast is
     * shown and whatever was collected so far is returned; the cursor and database are then left
     * open.
     */
    public ArrayList<String> sorderdwhere(String salesNomorOrder) {
        ArrayList<String> ar_orderd_productID = new ArrayList<String>();
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? AND freeGood = 'N' ",
                    new String[]{String.valueOf(salesNomorOrder)});
            Integer idx_productID = allrows.getColumnIndex("productID");

            if (allrows.moveToFirst()) {
                do{
                    ar_orderd_productID.add(allrows.getString(idx_productID));

                }
                while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();

        } catch(Exception e){
            Toast.makeText(this, "Error encountered selectorderh." ,Toast.LENGTH_LONG).show();
        }

        return ar_orderd_productID;
    }
    /**
     * Loads the header term of payment for the current salesman and division, then refills the
     * ar_* order lists with one entry per orderd row of the given order joined to its product. All
     * these lists stay index-aligned: entry i of each belongs to the same row.
     */
    private void selectOrderd2(String salesNomorOrder) {

        Cursor termOfPayment = null;
        Cursor allrows = null;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            termOfPayment = mydb.rawQuery("SELECT * FROM termofpayment where salesmanID = ? AND divisionID = ? ",
                    new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getSalesmanDivision())});
            Integer idx_top_days = termOfPayment.getColumnIndex("topDays");
            // Only the last row's topDays survives the loop; with several matching termofpayment
            // rows the earlier values are overwritten, and with none term_of_payment keeps its
            // previous value.
            if (termOfPayment.moveToFirst()) {
                do {
                    term_of_payment = termOfPayment.getString(idx_top_days);
                } while (termOfPayment.moveToNext());
            }

            allrows = mydb.rawQuery("SELECT *  FROM orderd AS o JOIN product AS p where p.productCode = o.productID AND o.salesNomorOrder = ? ",
                    new String[]{String.valueOf(salesNomorOrder)});
            Integer idx_no_order = allrows.getColumnIndex("salesNomorOrder");
            Integer idx_prod_id = allrows.getColumnIndex("productID");
            Integer idx_prod_name = allrows.getColumnIndex("productName");
            Integer idx_uom1qty = allrows.getColumnIndex("uom1qty");
            Integer idx_uom2qty = allrows.getColumnIndex("uom2qty");
            Integer idx_uom3qty = allrows.getColumnIndex("uom3qty");
            Integer idx_uom4qty = allrows.getColumnIndex("uom4qty");
            Integer idx_uom1 = allrows.getColumnIndex("uom1");
            Integer idx_uom2 = allrows.getColumnIndex("uom2");
            Integer idx_uom3 = allrows.getColumnIndex("uom3");
            Integer idx_uom4 = allrows.getColumnIndex("uom4");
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

            // Every list is cleared before the loop so repeated calls do not append onto the
            // previous order's rows.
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


            if (allrows.moveToFirst()) {
                // Columns are read from a join of orderd and product; getColumnIndex on a name
                // present in both tables returns only one of them, so any shared column name here
                // reads from whichever the cursor reports.
                do {
                    // This list receives the uom1qty column, not productID, so it holds the same
                    // values as ar_qtyuom1 row for row.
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
                }
                while (allrows.moveToNext());

            }
            // mydb is closed before the finally block closes the cursors, and only on the success
            // path; if an exception is thrown the database stays open while the cursors are still
            // closed in finally.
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


}
