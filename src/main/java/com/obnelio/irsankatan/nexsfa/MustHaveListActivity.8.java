package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MustHaveListActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";
    private static dotthree dot3 = new dotthree();
    private static qtyHelper qty = new qtyHelper();

    public static String customerID;
    public static String salesmanType;
    public static String divisionID;
    public static String sales_nomor;
    public static String table;
    public static String salesmanid;
    public static String term_of_payment;
    String str_temp_salesmanID;
    public static String isFreegood;
    public static double tot_pembelian1;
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
    ArrayList<String> ar_orderd_prod_id = new ArrayList<String>();
    int countItems=0;
    ArrayList<String> ar_stockQty;

    //id for must have
    ArrayList<String> ar_productID = new ArrayList<>();
    ArrayList<String> ar_productName = new ArrayList<>();
    ArrayList<String> ar_productPackaging = new ArrayList<>();
    ArrayList<String> ar_productUom1 = new ArrayList<>();
    ArrayList<String> ar_productUom2 = new ArrayList<>();
    ArrayList<String> ar_productUom3 = new ArrayList<>();
    ArrayList<String> ar_productUom4 = new ArrayList<>();
    ArrayList<String> ar_productUomLevel = new ArrayList<>();
    ArrayList<String> ar_productconversion1to4 = new ArrayList<>();
    ArrayList<String> ar_productconversion2to4 = new ArrayList<>();
    ArrayList<String> ar_productconversion3to4 = new ArrayList<>();
    ArrayList<String> ar_pgLevel2Name = new ArrayList<>();


    private void selectOrderd(){
        try{
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Only the last matching row's topDays is kept when several rows exist.
            Cursor cur_2 = mydb.rawQuery("SELECT * FROM termofpayment where salesmanID = ? AND divisionID = ? ", new String[]{String.valueOf(salesmanid), String.valueOf(divisionID)});
            Integer idx_top_days = cur_2.getColumnIndex("topDays");
            if (cur_2.moveToFirst()){
                do{
                    term_of_payment = cur_2.getString(idx_top_days);
                }while(cur_2.moveToNext());
            }
            cur_2.close();
            // The order number is the concatenation salesmanType + customerID + divisionID +
            // salesmanid, matched against the column named by sales_nomor.
            Cursor allrows = mydb.rawQuery("SELECT *  FROM '" + table + "' AS o JOIN product AS p where p.productCode = o.productID AND o.'"+sales_nomor+"' = ? ", new String[]{salesmanType+customerID+divisionID+salesmanid});
            Integer idx_no_order = allrows.getColumnIndex(sales_nomor);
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
            //clearing array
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
            // Each list gets one entry per row in the same order, so index x refers to the same
            // order line across all of them.
            if(allrows.moveToFirst()){
                do{
                    // This list is filled with the uom1 quantity, not the product ID.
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
                }while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }catch (Exception e){
        }
    }
    private ArrayList<ItemDetails>GetSearchResults(){
        ArrayList<ItemDetails>results = new ArrayList<ItemDetails>();
        System.out.println("ar_sales_no_order.size() :"+ar_sales_no_order.size());
        // countItems counts only lines that are not free goods ("Y" or "FG").
        countItems=0;
        for(int x=0;x<ar_sales_no_order.size();x++) {

            ItemDetails itemDetails = new ItemDetails();
            itemDetails.setproductID(ar_prod_id.get(x));
            itemDetails.setproductName(ar_prod_name.get(x)+" ");
            itemDetails.setPackaging(ar_prod_packaging.get(x)+" ");
            System.out.println("ar_prod_freegood.get(x) :"+ar_prod_freegood.get(x));
            // Line flags may be "Y" on the first pass or "FG" after an earlier pass, so both are
            // excluded from the count.
            if (!ar_prod_freegood.get(x).equals("Y") && !ar_prod_freegood.get(x).equals("FG")) {
                System.out.println("countItems");
                countItems++;
            }
            // This overwrites the flag list: free goods become "FG" and all others become "", so
            // later checks for "N" or "Y" no longer match.
            if(ar_prod_freegood.get(x).equals("Y")) {
                ar_prod_freegood.set(x,"FG");
                itemDetails.setSesudahDiskon("Rp. 0");
            }else {
                ar_prod_freegood.set(x,"");
                // This relies on perhitunganDiskon having filled ar_hrg_sesudah_diskon for every
                // line first; otherwise get(x) throws.
                itemDetails.setSesudahDiskon("Rp. "+ar_hrg_sesudah_diskon.get(x));
            }
            itemDetails.setFreegood(ar_prod_freegood.get(x));
            System.out.println("ar_uomLevel"+ar_uomLevel.get(x));
            // The UOM level decides how many unit columns are shown; any other value, including
            // "4", shows all four.
            if (ar_uomLevel.get(x).equals("3")) {
                System.out.println("tiga");
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2(ar_uom2.get(x)+" |");
                itemDetails.setprodUom3(ar_uom3.get(x)+" |");
                itemDetails.setprodUom4("");

                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty(ar_qtyuom2.get(x)+" ");
                itemDetails.setprodUom3qty(ar_qtyuom3.get(x)+" ");
                itemDetails.setprodUom4qty("");

            } else if (ar_uomLevel.get(x).equals("2")) {
                System.out.println("dua");
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2(ar_uom2.get(x)+" |");
                itemDetails.setprodUom3("");
                itemDetails.setprodUom4("");

                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty(ar_qtyuom2.get(x)+" ");
                itemDetails.setprodUom3qty("");
                itemDetails.setprodUom4qty("");

            } else if (ar_uomLevel.get(x).equals("1")) {
                System.out.println("satu");
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2("");
                itemDetails.setprodUom3("");
                itemDetails.setprodUom4("");

                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty("");
                itemDetails.setprodUom3qty("");
                itemDetails.setprodUom4qty("");

            }else{
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2(ar_uom2.get(x)+" |");
                itemDetails.setprodUom3(ar_uom3.get(x)+" |");
                itemDetails.setprodUom4(ar_uom4.get(x)+" |");

                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty(ar_qtyuom2.get(x)+" ");
                itemDetails.setprodUom3qty(ar_qtyuom3.get(x)+" ");
                itemDetails.setprodUom4qty(ar_qtyuom4.get(x)+" ");
            }
            itemDetails.setSebelumDiskon("Rp. "+ar_hrg_sebelum_diskon.get(x)+" ");
            // The same 100 threshold as in perhitunganDiskon chooses percent or rupiah labelling.
            if(Double.parseDouble(ar_diskon.get(x))<100){
                itemDetails.setDiskon("(Disc "+ar_diskon.get(x)+"%) ");
            }else{
                itemDetails.setDiskon("(Disc Rp. "+ar_diskon.get(x)+") ");
            }

            results.add(itemDetails);
        }
        return results;
    }

    private HashMap<String, List<ItemDetails>> GetMustHaveLists(){

        HashMap<String, List<ItemDetails>> hashMapResults = new HashMap<String, List<ItemDetails>>();

        ArrayList<ItemDetails>results = new ArrayList<ItemDetails>();

        // The database stays open across the loop and is closed once after it.
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        for(int x=0;x<ar_productName.size();x++) {
            ItemDetails itemDetails = new ItemDetails();
            itemDetails.setproductID(ar_productID.get(x));
            itemDetails.setproductName(ar_productName.get(x));
            itemDetails.setPackaging(ar_productPackaging.get(x));

            itemDetails.setprodUom1(ar_productUom1.get(x));
            itemDetails.setprodUom2(ar_productUom2.get(x));
            itemDetails.setprodUom3(ar_productUom3.get(x));
            itemDetails.setprodUom4(ar_productUom4.get(x));

            itemDetails.setStr_pg2_name(ar_pgLevel2Name.get(x));

            // The stock string is expected to hold four dot-separated parts, one per unit level;
            // fewer parts make the split below throw ArrayIndexOutOfBoundsException.
            String qtyStock = qty.viewQtyConvertion(Integer.parseInt(ar_stockQty.get(x)),
                    Integer.parseInt(ar_productconversion1to4.get(x)),
                    Integer.parseInt(ar_productconversion2to4.get(x)),
                    Integer.parseInt(ar_productconversion3to4.get(x)),
                    Integer.parseInt(ar_productUomLevel.get(x)));

            // Each split call re-splits the same string; parts 0 to 3 map to uom1 through uom4.
            itemDetails.setStr_stock_prod_uom1qty(""+qtyStock.split("\\.")[0]);
            itemDetails.setStr_stock_prod_uom2qty(""+qtyStock.split("\\.")[1]);
            itemDetails.setStr_stock_prod_uom3qty(""+qtyStock.split("\\.")[2]);
            itemDetails.setStr_stock_prod_uom4qty(""+qtyStock.split("\\.")[3]);

            // "kosong" is a sentinel; if no order row matches, it stays and all quantities are
            // forced to "0".
            String cek = "kosong";
            try {
                // Existing order quantities are looked up by order number, product and free-good
                // flag. When several rows match, the last one wins.
                Cursor rows = mydb.rawQuery("SELECT * FROM "+table+" where "+sales_nomor+" = ? AND productID=? AND freeGood=?", new String[]{salesmanType + customerID + divisionID + str_temp_salesmanID, String.valueOf(ar_productID.get(x)), String.valueOf(isFreegood)});
                Integer idx_sales_no_order = rows.getColumnIndex(sales_nomor);
                Integer idx_uom1 = rows.getColumnIndex("uom1qty");
                Integer idx_uom2 = rows.getColumnIndex("uom2qty");
                Integer idx_uom3 = rows.getColumnIndex("uom3qty");
                Integer idx_uom4 = rows.getColumnIndex("uom4qty");

                if(rows.moveToFirst()){
                    do{
                        cek = rows.getString(idx_sales_no_order);
                        itemDetails.setprodUom1qty(rows.getString(idx_uom1));
                        itemDetails.setprodUom2qty(rows.getString(idx_uom2));
                        itemDetails.setprodUom3qty(rows.getString(idx_uom3));
                        itemDetails.setprodUom4qty(rows.getString(idx_uom4));

                    }while (rows.moveToNext());
                }
                rows.close();
                if(cek.equals("kosong")){
                    itemDetails.setprodUom1qty("0");
                    itemDetails.setprodUom2qty("0");
                    itemDetails.setprodUom3qty("0");
                    itemDetails.setprodUom4qty("0");
                }
            }catch (Exception e){

            }
            results.add(itemDetails);
        }
        mydb.close();

        // Titles keep first-seen order, but the HashMap built from them does not keep that order.
        ArrayList<String> pg2Title = new ArrayList<>();
        for(ItemDetails item :results){
            if (!pg2Title.contains(item.getStr_pg2_name())){
                pg2Title.add(item.getStr_pg2_name());
            }
        }

        for (String title: pg2Title){
            List<ItemDetails> tempitems = new ArrayList<>();
            for (ItemDetails item : results){
                if(title.equals(item.getStr_pg2_name())){
                    tempitems.add(item);
                }
            }
            // Each product-group title maps to its items; a null group name would fail on
            // title.equals.
            hashMapResults.put(title,tempitems);
        }

        return hashMapResults;
    }

    private void perhitunganDiskon(){
        double hrgPerPCS;
        double hrg_sebelum_diskon;
        double jml_pcs;
        double jmlUom1;
        double jmlUom2;
        double jmlUom3;
        double jmlUom4;
        double df_hrg_sebelum_diskon;

        double hrg_sesudah_diskon_per_pcs;
        double diskon;
        double hrg_sesudah_diskon;
        double df_hrg_sesudah_diskon;

        // The total is reset here, but the price lists are only appended to, so calling this twice
        // without clearing them misaligns their indexes with the order lists.
        tot_pembelian1 = 0;
        for(int x=0;x<ar_sales_no_order.size();x++) {
            DecimalFormat df = new DecimalFormat(".##");
            // Per-piece price is the uom1 selling price divided by how many pieces one uom1 holds.
            // Example: 24000 per box with conversion1to4 of 12 gives 2000 per piece. A conversion
            // of 0 yields Infinity or NaN rather than an exception.
            hrgPerPCS = (Double.parseDouble(ar_selling_price.get(x)) / Double.parseDouble(ar_coversetion1to4.get(x)));
            jmlUom1 = (Double.parseDouble(ar_qtyuom1.get(x))*Double.parseDouble(ar_coversetion1to4.get(x)));
            jmlUom2 = (Double.parseDouble(ar_qtyuom2.get(x))*Double.parseDouble(ar_coversetion2to4.get(x)));
            jmlUom3 = (Double.parseDouble(ar_qtyuom3.get(x))*Double.parseDouble(ar_coversetion3to4.get(x)));
            jmlUom4 = (Double.parseDouble(ar_qtyuom4.get(x)));
            // Every level is brought down to pieces before summing, so uom4 counts as one piece
            // each. Example: 1 box (x12) + 2 packs (x6) + 0 + 3 pieces = 12 + 12 + 0 + 3 = 27
            // pieces.
            jml_pcs = (jmlUom1+jmlUom2+jmlUom3+jmlUom4);
            hrg_sebelum_diskon = (hrgPerPCS*jml_pcs);
            System.out.println("hrg_sebelum_diskon :"+df.format(hrg_sebelum_diskon));
            // The rounded value is parsed back from the ".##" pattern, so it depends on the
            // default locale using "." as decimal separator; with a comma separator parseDouble
            // throws.
            df_hrg_sebelum_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon));
            System.out.println("df_hrg_sebelum_diskon :"+df_hrg_sebelum_diskon);
            ar_hrg_sebelum_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));

            //segment diskon: below 100 it is a percentage, otherwise an amount per piece
            diskon = Double.parseDouble(ar_diskon.get(x));
            // A discount below 100 is a percentage of the per-piece price; 100 or more is a rupiah
            // amount taken off each piece. Example: price 12000 per piece, discount 10 gives
            // 10800, discount 500 gives 11500. The "==0" test is already covered by "<100".
            if(diskon<100||diskon==0){
                hrg_sesudah_diskon_per_pcs = hrgPerPCS-(hrgPerPCS*diskon/100);
            }else{
                hrg_sesudah_diskon_per_pcs = hrgPerPCS-diskon;
            }
            hrg_sesudah_diskon = (hrg_sesudah_diskon_per_pcs*jml_pcs);
            System.out.println("hrg_sesudah_diskon :"+df.format(hrg_sesudah_diskon));
            df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));
            System.out.println("df_hrg_sesudah_diskon :"+df_hrg_sesudah_diskon);
            // The stored discount is the difference before versus after discount, in money, not
            // the raw rate.
            ar_diskonpersenataurupiah.add(dot3.convert(String.valueOf(Double.parseDouble(df.format(hrg_sebelum_diskon-hrg_sesudah_diskon)))));
            ar_hrg_sesudah_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sesudah_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));
            // Only lines flagged "N" add to the total. This runs on the raw freeGood flags, so it
            // must run before GetSearchResults, which rewrites them to "FG" or "".
            if(ar_prod_freegood.get(x).equals("N")) {
                tot_pembelian1 += (df_hrg_sesudah_diskon);
            }
        }
    }
}
