package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MustHaveListActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
public static String divisionID, customerID, isFreegood;
    public static TextView info_product,product_name, product_code,product_uom1,product_uom2,product_uom3,product_uom4;
    String str_temp_salesmanID,  str_temp_salesmanDivision, str_temp_deviceid, str_temp_customerSubType;
    private String DBNAME = "db_nexsfa";
    private String sellingPrice = "";
    ArrayList<String> ar_sales_no_order =new ArrayList<String>();
    ArrayList<String> ar_prod_id =new ArrayList<String>();
    ArrayList<String> ar_prod_freegood =new ArrayList<String>();
    ArrayList<String> ar_qtyuom1 =new ArrayList<String>();
    ArrayList<String> ar_qtyuom2 =new ArrayList<String>();
    ArrayList<String> ar_qtyuom3 =new ArrayList<String>();
    ArrayList<String> ar_qtyuom4 =new ArrayList<String>();
    ArrayList<String> ar_selling_price =new ArrayList<String>();
    ArrayList<String> ar_coversetion1to4 =new ArrayList<String>();
    ArrayList<String> ar_coversetion2to4 =new ArrayList<String>();
    ArrayList<String> ar_coversetion3to4 =new ArrayList<String>();
    ArrayList<String> ar_diskon =new ArrayList<String>();
    public static String table;

    public static String sales_nomor;
    public static String salesmanType;
    public static String salesmanid;
    public static EditText trans_discount;
public static Button btn_angka_uom1,btn_angka_uom2,btn_angka_uom3,btn_angka_uom4;
    public static String str_temp_uom1qty="";
    public static String str_temp_uom2qty="";
    public static String str_temp_uom3qty="";
    public static String str_temp_uom4qty="";
   public static String str_arconversion1to4, str_arconversion2to4, str_arconversion3to4;
    private SQLiteDatabase mydb;
    public static Boolean retur;
    ArrayList<String>  arproduct_allocated= new ArrayList<String>();

    ArrayList<String> ar_productID =new ArrayList<String>();
    ArrayList<String> ar_productName =new ArrayList<String>();
    ArrayList<String> ar_productPackaging =new ArrayList<String>();
    ArrayList<String> ar_productUom1 =new ArrayList<String>();
    ArrayList<String> ar_productUom2 =new ArrayList<String>();
    ArrayList<String> ar_productUom3 =new ArrayList<String>();
    ArrayList<String> ar_productUom4 =new ArrayList<String>();
    ArrayList<String> ar_productSellingPriceUom1 =new ArrayList<String>();
    ArrayList<String> ar_productUomLevel =new ArrayList<String>();
    ArrayList<String> ar_productstock =new ArrayList<String>();
    ArrayList<String> ar_mhlstatus =new ArrayList<String>();
    ArrayList<String> ar_productconversion1to4 =new ArrayList<String>();
    ArrayList<String> ar_productconversion2to4 =new ArrayList<String>();
    ArrayList<String> ar_productconversion3to4 =new ArrayList<String>();
    ArrayList<String> ar_pgLevel2Name =new ArrayList<String>();
    ArrayList<Boolean> ar_checkMhl =new ArrayList<Boolean>();
    private ExpandableListView lvMhl;
    public static double tot_pembelian2;


    public static String str_stock;
public static Boolean flag=true;
    ArrayList<String> ar_stockQty;



    /**
     * Sums the discounted value of every non-free line of the current order into tot_pembelian2,
     * working in pieces so all four units add up.
     */
    private void perhitunganDiskon2() {
        double hrgPerPCS,hrg_sebelum_diskon,hrg_sesudah_diskon,diskon, hrg_sesudah_diskon_per_pcs,
                jmlUom1, jmlUom2,jmlUom3,jmlUom4, jml_pcs,df_hrg_sesudah_diskon;
        // The total is rebuilt from zero on each call, so it always reflects the current order
        // lists, which must all be index-aligned with ar_sales_no_order.
        tot_pembelian2=0;

        for(int x=0;x<ar_sales_no_order.size();x++) {
            DecimalFormat df = new DecimalFormat(".##");
            // The list price is for one first unit, so dividing by its conversion to the smallest
            // unit gives a price per piece. Example: 24000 over 24 is 1000.
            hrgPerPCS = Double.parseDouble(ar_selling_price.get(x)) / Double.parseDouble(ar_coversetion1to4.get(x));

            jmlUom1 = Double.parseDouble(ar_qtyuom1.get(x))* Double.parseDouble(ar_coversetion1to4.get(x));
            jmlUom2 = Double.parseDouble(ar_qtyuom2.get(x)) * Double.parseDouble(ar_coversetion2to4.get(x));
            jmlUom3 = Double.parseDouble(ar_qtyuom3.get(x)) * Double.parseDouble(ar_coversetion3to4.get(x));
             jmlUom4 = Double.parseDouble(ar_qtyuom4.get(x));
            jml_pcs = jmlUom1 + jmlUom2+jmlUom3+jmlUom4;

            hrg_sebelum_diskon = hrgPerPCS * jml_pcs;

            // Rounds to two decimals through DecimalFormat; the result is later overwritten by the
            // discounted amount, so only the rounding below reaches the total.
            df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon)); // pembulatan sebelum diskon


            diskon = Double.parseDouble(ar_diskon.get(x));


            // A value strictly between 0 and 100 is read as a percentage; 0 falls to the nominal
            // branch, where subtracting 0 leaves the price unchanged. Example: price 1000 per
            // piece with 10 gives 900, with 150 gives 850.
            if (diskon < 100 && diskon != 0) {      //kalau diskon kurang dari 100 (berarti persen)
                hrg_sesudah_diskon_per_pcs = hrgPerPCS - ((hrgPerPCS * diskon) / 100);
            } else {                                    // diskon 100 atau lebih berarti nominal
                hrg_sesudah_diskon_per_pcs = hrgPerPCS - diskon;
            }
            hrg_sesudah_diskon = hrg_sesudah_diskon_per_pcs * jml_pcs;
            df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));

            // Free-good lines are priced but not added, so the total counts only paid lines.
            if(ar_prod_freegood.get(x).equals("N"))
                tot_pembelian2 = tot_pembelian2 + df_hrg_sesudah_diskon;
        }


    }


/**
 * Saves the product shown on screen into the order table, first checking and reserving stock when
 * the salesman type or the allocation flag needs it, then refreshes the must-have list.
 */
private void saveOrderd(){
    Boolean flagTidakBisaOrder = true;

    // Loads the price, conversion factors and warehouse stock that the stock check and the insert
    // below both read.
    getProductSellingPrice();
    // An empty discount field is stored as 0 so the discount column always holds a number.
    if(trans_discount.getText().toString().equals("") || trans_discount.getText().toString()==null)
        trans_discount.setText("0");

    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

    Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
    Integer idx_cust_id = allrows.getColumnIndex("customerID");
    Integer idx_division_ID = allrows.getColumnIndex("salesmanDivision");

    // Every matching row overwrites the previous one, so the last row wins.
    if (allrows.moveToFirst()) {
        do {
            divisionID = allrows.getString(idx_division_ID);
            customerID = allrows.getString(idx_cust_id);
        } while (allrows.moveToNext());
    }
    allrows.close();


    // Returns skip the stock check and the stock update entirely.
    if(!retur){
        selectproductbycode(product_code.getText().toString());

        //Stock Checker
        if (salesmanType.equals("CV") || arproduct_allocated.get(0).equals("Y")) {

            selectorderbynomororder();
            // ---------------------- Jumlahkan Data Existing temp
            int tempangka1 = 0;
            int tempangka2 = 0;
            int tempangka3 = 0;
            int tempangka4 = 0;
            int tempstockBeli = 0;
            System.out.println("str_temp_uom1qtya:"+str_temp_uom1qty+"|");
            System.out.println("str_temp_uom2qtya:"+str_temp_uom2qty+"|");
            System.out.println("str_temp_uom3qtya:"+str_temp_uom3qty+"|");
            System.out.println("str_temp_uom4qtya:"+str_temp_uom4qty+"|");



            // An empty saved quantity counts as zero instead of failing the integer parse.
            if (!str_temp_uom1qty.equals("")){
                System.out.println("kosongdisini");
                tempangka1 = Integer.parseInt(str_temp_uom1qty);}
            if (!str_temp_uom2qty.equals("")) tempangka2 = Integer.parseInt(str_temp_uom2qty);
            if (!str_temp_uom3qty.equals("")) tempangka3 = Integer.parseInt(str_temp_uom3qty);
            if (!str_temp_uom4qty.equals("")) tempangka4 = Integer.parseInt(str_temp_uom4qty);
            // The saved quantity is converted to pieces only when the first unit field is
            // non-empty; if only the smaller units were saved, tempstockBeli stays 0 and the
            // earlier quantity is not given back.
            if (!str_temp_uom1qty.equals("")) {
                tempstockBeli = ((Integer.parseInt(str_arconversion1to4) * tempangka1) + Integer.parseInt(str_arconversion2to4) * tempangka2 + (Integer.parseInt(str_arconversion3to4) * tempangka3 + tempangka4));
            }

            // The unit buttons must hold whole numbers; any other text makes the parse throw.
            int angka1 = Integer.parseInt(btn_angka_uom1.getText().toString());
            int angka2 = Integer.parseInt(btn_angka_uom2.getText().toString());
            int angka3 = Integer.parseInt(btn_angka_uom3.getText().toString());
            int angka4 = Integer.parseInt(btn_angka_uom4.getText().toString());
            int totalStock = 0;

            // Quantities in the larger units are turned into the smallest unit with the
            // per-product conversion factors. Example: factors 24, 6, 1 and quantities 1, 2, 0, 3
            // give 24 + 12 + 0 + 3 = 39 pieces.
            int stockBeli = ((Integer.parseInt(str_arconversion1to4) * angka1) + Integer.parseInt(str_arconversion2to4) * angka2 + (Integer.parseInt(str_arconversion3to4) * angka3 + angka4));

            System.out.println("StockBeli = " + stockBeli);
            System.out.println("tempstockBeli = " + tempstockBeli);
            System.out.println("StockGudang = " + str_stock);

            // the quantity already saved for this product is given back before the new one is taken
            totalStock = Integer.parseInt(str_stock) - stockBeli + tempstockBeli;
            System.out.println("TotalStock = " + totalStock);

            // Zero is refused as well as negatives, so an order that would use up exactly the last
            // pieces is rejected and nothing is written.
            if (totalStock > 0) {
                try {
                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                    // The reduced stock is written back before the order line itself, so the
                    // product table already reflects this order when the line is saved.
                    mydb.execSQL("UPDATE product SET stock = ?  where salesmanID = ? " +
                            "AND deviceID = ? " +
                            "AND divisionID = ? " +
                            "AND productCode = ? ",
                            new Object[]{String.valueOf(totalStock), String.valueOf(str_temp_salesmanID),
                                    String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision),
                                    product_code.getText().toString()});
                    mydb.close();
                } catch (Exception e) {
                    System.out.println("Error updateproductstock");
                }

            }else{
                flagTidakBisaOrder = false;
            }
        }// stock
    }

    if(flagTidakBisaOrder == true) {
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

        // When flag is set the existing line is updated in place; otherwise a new line is inserted
        // and flag is set so the next save of the session updates it.
        if (flag) {
            // The order number is built by joining salesman type, customer, division and salesman
            // IDs, so the same combination always addresses the same order.
            mydb.execSQL("UPDATE " + MustHaveListActivity.table + " SET uom1qty = ?, uom2qty = ?,uom3qty = ?,uom4qty = ?,lineDiscount = ? where " + MustHaveListActivity.sales_nomor + " = ? AND productID = ? AND freeGood = ? ",
                    new Object[]{btn_angka_uom1.getText().toString(), btn_angka_uom2.getText().toString(), btn_angka_uom3.getText().toString(), btn_angka_uom4.getText().toString(), trans_discount.getText().toString(),
                            MustHaveListActivity.salesmanType + MustHaveListActivity.customerID + MustHaveListActivity.divisionID + MustHaveListActivity.salesmanid,
                            product_code.getText().toString(), String.valueOf(MustHaveListActivity.isFreegood)});


            mydb.close();
            Toast.makeText(getApplicationContext(), "Berhasil Diperbarui", Toast.LENGTH_LONG).show();
        } else {
            mydb.execSQL("INSERT INTO " + MustHaveListActivity.table + " (" + MustHaveListActivity.sales_nomor + ",productID,productName,uom1,uom2,uom3,uom4,uom1qty,uom2qty,uom3qty,uom4qty,sellingPrice,lineDiscount,freeGood) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{MustHaveListActivity.salesmanType + MustHaveListActivity.customerID + MustHaveListActivity.divisionID + MustHaveListActivity.salesmanid,
                            product_code.getText().toString(), product_name.getText().toString(), product_uom1.getText().toString(), product_uom2.getText().toString(), product_uom3.getText().toString(), product_uom4.getText().toString(),
                            btn_angka_uom1.getText().toString(), btn_angka_uom2.getText().toString(), btn_angka_uom3.getText().toString(), btn_angka_uom4.getText().toString(),
                            String.valueOf(sellingPrice), trans_discount.getText().toString(), String.valueOf(isFreegood)});
            flag = true;
            mydb.close();
            Toast.makeText(getApplicationContext(), "Berhasil disimpan", Toast.LENGTH_LONG).show();
        }

        // Saving a product marks it as covered in the must-have list if that list contains it.
        if (ar_productID.indexOf(product_code.getText().toString()) != -1) {
            ar_checkMhl.set(ar_productID.indexOf(product_code.getText().toString()), true);
        }

        // The adapter is rebuilt from fresh data so the ticks reflect the save just made.
        HashMap<String, List<ItemDetails>> musthavelistitems = GetMustHaveLists();
        lvMhl.setAdapter(new ParentGroupAdapter(this, new ArrayList<>(musthavelistitems.keySet()), musthavelistitems));
    }else{

        //Not Enough Stock
        Toast.makeText(getApplicationContext(),"Stock Tidak Mencukupi", Toast.LENGTH_LONG).show();
    }

}
/**
 * Reads the product on screen; if several rows share the code, the last row's values are kept.
 * Errors are swallowed, leaving the previous values in place.
 */
private void getProductSellingPrice(){
   try{
       mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
     Cursor allrows = mydb.rawQuery("SELECT *  FROM product WHERE productCode = ? ", new String[]{product_code.getText().toString()});
      Integer idx_sellingPrice = allrows.getColumnIndex("sellingPriceUom1");
      Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
        Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
        Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
        Integer idx_stock = allrows.getColumnIndex("stock");
       if (allrows.moveToFirst()) {

           do {
               sellingPrice = allrows.getString(idx_sellingPrice);
               str_arconversion1to4 = allrows.getString(idx_conversion1to4);
               str_arconversion2to4 = allrows.getString(idx_conversion2to4);
               str_arconversion3to4 = allrows.getString(idx_conversion3to4);
               str_stock = allrows.getString(idx_stock);
           } while (allrows.moveToNext());
       }
       allrows.close();
       mydb.close();
   }catch (Exception e) {

   }
}

    /**
     * Same lookup as getProductSellingPrice but for a given product code.
     */
    private void getProduct(String productID){
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT *  FROM product WHERE productCode = ? ", new String[]{String.valueOf(productID)});

            Integer idx_sellingPrice = allrows.getColumnIndex("sellingPriceUom1");
            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_stock = allrows.getColumnIndex("stock");



            if (allrows.moveToFirst()) {

                do {
                    sellingPrice = allrows.getString(idx_sellingPrice);
                    str_arconversion1to4 = allrows.getString(idx_conversion1to4);
                    str_arconversion2to4 = allrows.getString(idx_conversion2to4);
                    str_arconversion3to4 = allrows.getString(idx_conversion3to4);
                    str_stock = allrows.getString(idx_stock);
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }catch (Exception e) {

        }
    }

    /**
     * Shows the data-feed date of the current salesman in the product info header; with several
     * matches the last one stays on screen.
     */
    private void selectSalesman() {
        Cursor allrows = null;
        String outputfeed = "";

        try {


            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            allrows = mydb.rawQuery("SELECT * FROM salesman " +
                    "where salesmanID = ? " +
                        "AND deviceID = ? "  +
                    "AND divisionID = ?",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

             Integer idx_datafeed_date = allrows.getColumnIndex("datafeed_date");

            if (allrows.moveToFirst()) {

                do {
                    outputfeed =  allrows.getString(idx_datafeed_date);
                    info_product.setText("Info Product ("+outputfeed+")");

                } while (allrows.moveToNext());

            }

            allrows.close();
            mydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Fills the must-have lists for the customer sub-type and division; all the ar_product lists,
     * ar_checkMhl, ar_stockQty and ar_pgLevel2Name stay index-aligned, one entry per product code.
     */
    public void selectmusthavelist(){
        Cursor allrows = null;
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);



            // GROUP BY on the product code keeps one row per product even when the joins match
            // several customers.
            allrows = mydb.rawQuery("SELECT * FROM musthavelist m, product p, customer c, productgroup2 pg WHERE " +
                    "m.productCode = p.productCode AND c.customersubtypeID = m.customerSubType AND m.divisionID = pg.divisionID AND m.pgLevel1ID = pg.pgLevel1ID AND m.pgLevel2ID = pg.pgLevel2ID AND c.customersubtypeID = ? AND m.divisionID=? GROUP BY m.productCode ORDER BY m.productCode ASC ",
                    new String[]{String.valueOf(str_temp_customerSubType), String.valueOf(ParameterUtil.getSalesmanDivision())});

            Integer idx_productID = allrows.getColumnIndex("productCode");
            Integer idx_productName = allrows.getColumnIndex("productName");
            Integer idx_packaging = allrows.getColumnIndex("productPackaging");
            Integer idx_uom1 = allrows.getColumnIndex("uom1");
            Integer idx_uom2 = allrows.getColumnIndex("uom2");
            Integer idx_uom3 = allrows.getColumnIndex("uom3");
            Integer idx_uom4 = allrows.getColumnIndex("uom4");
            Integer idx_sellingPriceuom1 = allrows.getColumnIndex("sellingPriceUom1");
            Integer idx_uomlevel = allrows.getColumnIndex("UOMLevel");
            Integer idx_stock = allrows.getColumnIndex("stock");

            Integer idx_mhlStatus = allrows.getColumnIndex("mhlStatus");
            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_pggroup2 = allrows.getColumnIndex("pgLevel2Name");


            ar_productID.clear();
            ar_productName.clear();
            ar_productPackaging.clear();
            ar_productUom1.clear();
            ar_productUom2.clear();
            ar_productUom3.clear();
            ar_productUom4.clear();
            ar_productSellingPriceUom1.clear();
            ar_productUomLevel.clear();
            ar_productstock.clear();
            ar_mhlstatus.clear();
            ar_productconversion1to4.clear();
            ar_productconversion2to4.clear();
            ar_productconversion3to4.clear();
            ar_checkMhl.clear();
            // ar_stockQty must already be created before this call, since it is not initialised
            // where declared.
            ar_stockQty.clear();
            ar_pgLevel2Name.clear();


            if (allrows.moveToFirst()) {

                do {
                    Cursor stockRow = null;
                    try {
                        stockRow = mydb.rawQuery("SELECT * FROM stock where productCode = ? AND divisionID = ? AND customerID = ? AND deviceID = ? AND salesmanID = ?  ORDER BY productCode ASC ",
                                new String[]{String.valueOf(allrows.getString(idx_productID.intValue())), String.valueOf(divisionID), String.valueOf(customerID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanID)});


                        // A product with no stock record for this customer counts as zero pieces.
                        if (stockRow == null || stockRow.getCount() <= 0) {
                            ar_stockQty.add("0");
                        }else{
                            // Only the first stock row is used when several match.
                            stockRow.moveToFirst();
                            ar_stockQty.add(stockRow.getString(stockRow.getColumnIndex("qtyPcs")));
                        }
                    }finally {
                                if (stockRow != null) {
                                    stockRow.close();
                                }
                            }
                    ar_productID.add(allrows.getString(idx_productID.intValue()));
                    ar_productName.add(allrows.getString(idx_productName.intValue()));
                    ar_productPackaging.add(allrows.getString(idx_packaging.intValue()));
                    ar_productUom1.add(allrows.getString(idx_uom1.intValue()));
                    ar_productUom2.add(allrows.getString(idx_uom2.intValue()));
                    ar_productUom3.add(allrows.getString(idx_uom3.intValue()));
                    ar_productUom4.add(allrows.getString(idx_uom4.intValue()));
                    ar_productSellingPriceUom1.add(allrows.getString(idx_sellingPriceuom1.intValue()));
                    ar_productUomLevel.add(allrows.getString(idx_uomlevel.intValue()));
                    ar_productstock.add(allrows.getString(idx_stock.intValue()));
                    ar_mhlstatus.add(allrows.getString(idx_mhlStatus.intValue()));
                    // a mandatory product counts as done only once it is in the order
                    if(allrows.getString(idx_mhlStatus).equals("Mandatory")  && ar_prod_id.indexOf(allrows.getString(idx_productID.intValue())) == -1)
                        ar_checkMhl.add(false);

                    else ar_checkMhl.add(true);
                    ar_productconversion1to4.add(allrows.getString(idx_conversion1to4.intValue()));
                    ar_productconversion2to4.add(allrows.getString(idx_conversion2to4.intValue()));
                    ar_productconversion3to4.add(allrows.getString(idx_conversion3to4.intValue()));
                    ar_pgLevel2Name.add(allrows.getString(idx_pggroup2.intValue()));

                } while (allrows.moveToNext());

            }

            // The database is closed before the cursor in finally; the cursor is still closed even
            // if the query loop throws.
            mydb.close();
        } finally {
            if (allrows != null) {
                allrows.close();
            }
        }
    }
}
