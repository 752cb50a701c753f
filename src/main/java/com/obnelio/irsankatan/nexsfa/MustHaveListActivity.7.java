package com.obnelio.irsankatan.nexsfa;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

public class MustHaveListActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private String DBNAME = "db_nexsfa";
    private SQLiteDatabase mydb;

    ArrayList<String> ar_prod_id    = new ArrayList<String>();
    ArrayList<String> ar_prod_name  = new ArrayList<String>();
    ArrayList<String> ar_prod_packaging    = new ArrayList<String>();
    ArrayList<String> ar_prod_freegood    = new ArrayList<String>();
    ArrayList<String> ar_uom1      = new ArrayList<String>();
    ArrayList<String> ar_uom2      = new ArrayList<String>();
    ArrayList<String> ar_uom3      = new ArrayList<String>();
    ArrayList<String> ar_uom4      = new ArrayList<String>();
    ArrayList<String> ar_qtyuom1   = new ArrayList<String>();
    ArrayList<String> ar_qtyuom2   = new ArrayList<String>();
    ArrayList<String> ar_qtyuom3   = new ArrayList<String>();
    ArrayList<String> ar_qtyuom4   = new ArrayList<String>();
    ArrayList<String> ar_selling_price   = new ArrayList<String>();
    ArrayList<String> ar_diskon   = new ArrayList<String>();

    ArrayList<String> arproduct_uomLevel  = new ArrayList<String>();
    ArrayList<String> arproduct_coversetion1to4   = new ArrayList<String>();
    ArrayList<String> arproduct_coversetion2to4   = new ArrayList<String>();
    ArrayList<String> arproduct_coversetion3to4   = new ArrayList<String>();
    ArrayList<String> arproduct_stock   = new ArrayList<String>();
    ArrayList<String> arproduct_allocated   = new ArrayList<String>();

    String str_temp_salesmanID;
    String str_temp_deviceid;
    String str_temp_salesmanDivision;
    public static CheckBox isFreeGood;
    public static String customerID;
    public static String divisionID;
    public static String salesmanid;
    public static String salesmanType;
    public static String isFreegood;
    public static String table;
    public static Boolean retur;
    public static String sales_nomor;

    public static String str_temp_uom1qty = "";
    public static String str_temp_uom2qty = "";
    public static String str_temp_uom3qty = "";
    public static String str_temp_uom4qty = "";

    public static String str_stock;
    public static String str_arconversion1to4;
    public static String str_arconversion2to4;
    public static String str_arconversion3to4;
    public static String QTY;
    public static Boolean flag_select = true;

    public static TextView product_code;
    public static TextView product_name;
    public static TextView product_packaging;
    public static TextView product_uom1;
    public static TextView product_uom2;
    public static TextView product_uom3;
    public static TextView product_uom4;
    public static TextView product_selling_price;
    public static Button btn_uom1;
    public static Button btn_uom2;
    public static Button btn_uom3;
    public static Button btn_uom4;
    public static Button btn_angka_uom1;
    public static Button btn_angka_uom2;
    public static Button btn_angka_uom3;
    public static Button btn_angka_uom4;
    public static EditText trans_discount;
    public static TextView product_stockUOM1;
    public static TextView product_stockUOM2;
    public static TextView product_stockUOM3;
    public static TextView product_stockUOM4;
    public static int uom1;
    public static int uom2;
    public static int uom3;
    public static int uom4;
    public static int qtyTemp1;
    public static int qtyTemp2;
    public static int qtyTemp3;
    public static int qtyTemp4;

    private static dotthree dot3 = new dotthree();
    private static qtyHelper qty = new qtyHelper();

    /**
     * This shows the stock of one product split across its units of measure, and hides the unit
     * controls above the product's UOM level. The position indexes the arproduct lists, which
     * selectproductbycode has just refilled for this one code. Only position 0 is valid, unless
     * several rows share the code.
     */
    private void refreshtampilanstock2(final String kodeproduct, final int position)
    {
        selectproductbycode(kodeproduct);
        // The converted quantity is a dot-separated string, with one part per unit level. The
        // number of parts split out below must match the UOM level, or the array index throws.
        QTY = qty.viewQtyConvertion(Integer.parseInt(arproduct_stock.get(position)), Integer.parseInt(arproduct_coversetion1to4.get(position)), Integer.parseInt(arproduct_coversetion2to4.get(position)), Integer.parseInt(arproduct_coversetion3to4.get(position)), Integer.parseInt(arproduct_uomLevel.get(position)));
        // Levels "3", "2" and "1" each hide the unused higher units. Any other value, including
        // "4", shows all four units.
        if (arproduct_uomLevel.get(position).equals("3"))
        {
            // Visible() is called first because it turns units 2 to 4 back on. Each branch then
            // hides what it doesn't need, and the order can't be swapped.
            Visible();
            product_stockUOM1.setText(QTY.split("\\.")[0]);
            product_stockUOM2.setText(QTY.split("\\.")[1]);
            product_stockUOM3.setText(QTY.split("\\.")[2]);
            product_stockUOM4.setText("");
            btn_uom4.setVisibility(View.GONE);
            btn_angka_uom4.setVisibility(View.GONE);
            product_uom4.setVisibility(View.GONE);

        }else
        {
            if (arproduct_uomLevel.get(position).equals("2"))
            {
                Visible();
                product_stockUOM1.setText(QTY.split("\\.")[0]);
                product_stockUOM2.setText(QTY.split("\\.")[1]);
                product_stockUOM3.setText("");
                product_stockUOM4.setText("");
                btn_uom3.setVisibility(View.GONE);
                btn_angka_uom3.setVisibility(View.GONE);
                product_uom3.setVisibility(View.GONE);
                btn_uom4.setVisibility(View.GONE);
                btn_angka_uom4.setVisibility(View.GONE);
                product_uom4.setVisibility(View.GONE);
            }else {
                if (arproduct_uomLevel.get(position).equals("1"))
                {
                    Visible();
                    product_stockUOM1.setText(QTY.split("\\.")[0]);
                    product_stockUOM2.setText("");
                    product_stockUOM3.setText("");
                    product_stockUOM4.setText("");
                    btn_uom2.setVisibility(View.GONE);
                    btn_angka_uom2.setVisibility(View.GONE);
                    product_uom2.setVisibility(View.GONE);
                    btn_uom3.setVisibility(View.GONE);
                    btn_angka_uom3.setVisibility(View.GONE);
                    product_uom3.setVisibility(View.GONE);
                    btn_uom4.setVisibility(View.GONE);
                    btn_angka_uom4.setVisibility(View.GONE);
                    product_uom4.setVisibility(View.GONE);

                }else
                {
                    product_stockUOM1.setText(QTY.split("\\.")[0]);
                    product_stockUOM2.setText(QTY.split("\\.")[1]);
                    product_stockUOM3.setText(QTY.split("\\.")[2]);
                    product_stockUOM4.setText(QTY.split("\\.")[3]);
                    // In this branch Visible() comes after the texts are set, and it hides
                    // nothing.
                    Visible();
                }
            }
        }
    }
    /**
     * This refills the six arproduct lists with every product row that matches the code for the
     * current salesman, device and division. The lists stay index-aligned.
     */
    private void selectproductbycode(String kodeproduct)
    {
        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM product WHERE productCode=? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY productCode ASC ", new String[]{String.valueOf(kodeproduct), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            Integer ID_UOMLevel = allrows.getColumnIndex("UOMLevel");
            Integer ID_conversion1to4    = allrows.getColumnIndex("conversion1to4");
            Integer ID_conversion2to4    = allrows.getColumnIndex("conversion2to4");
            Integer ID_conversion3to4    = allrows.getColumnIndex("conversion3to4");
            Integer ID_stock    = allrows.getColumnIndex("stock");
            Integer ID_allocated    = allrows.getColumnIndex("isAllocatedItem");

            // The lists are cleared only after the query succeeds. If opening the database or the
            // query fails, the exception is swallowed and the previous product's values remain.
            arproduct_coversetion1to4.clear();
            arproduct_coversetion2to4.clear();
            arproduct_coversetion3to4.clear();
            arproduct_uomLevel.clear();
            arproduct_stock.clear();
            arproduct_allocated.clear();


            if (allrows.moveToFirst()) {
                do {
                    arproduct_coversetion1to4.add(allrows.getString(ID_conversion1to4));
                    arproduct_coversetion2to4.add(allrows.getString(ID_conversion2to4));
                    arproduct_coversetion3to4.add(allrows.getString(ID_conversion3to4));
                    arproduct_uomLevel.add(allrows.getString(ID_UOMLevel));
                    arproduct_stock.add(allrows.getString(ID_stock));
                    arproduct_allocated.add(allrows.getString(ID_allocated));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }
        catch (Exception e)
        {
        }
    }

    private void selectorderbynomororder()
    {
        System.out.println("table:"+table);
        System.out.println("isFreegood:"+isFreegood);
        System.out.println("sales_nomor:"+sales_nomor);
        System.out.println("salesmanType + customerID + divisionID:"+salesmanType + customerID + divisionID+salesmanid);
        System.out.println("productCode:"+product_code.getText().toString());

        // The quantities are reset first so that when no row matches, callers see empty strings
        // and not values left from an earlier product.
        str_temp_uom1qty = "";
        str_temp_uom2qty = "";
        str_temp_uom3qty = "";
        str_temp_uom4qty = "";
        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // table and column names cannot be bound, only the values
            Cursor allrows = mydb.rawQuery("SELECT * FROM "+table+" where productID = ? AND freeGood = ? AND "+sales_nomor+" = ? ", new String[]{product_code.getText().toString(), String.valueOf(isFreegood), salesmanType + customerID + divisionID+salesmanid});
            Integer ID_uom1qty = allrows.getColumnIndex("uom1qty");
            Integer ID_uom2qty = allrows.getColumnIndex("uom2qty");
            Integer ID_uom3qty = allrows.getColumnIndex("uom3qty");
            Integer ID_uom4qty = allrows.getColumnIndex("uom4qty");

            // If several rows match, the last one wins, because every iteration overwrites the
            // same fields.
            if (allrows.moveToFirst()) {
                do {
                    str_temp_uom1qty = allrows.getString(ID_uom1qty);
                    System.out.println("str_temp_uom1qtyc:"+str_temp_uom1qty);

                    str_temp_uom2qty = allrows.getString(ID_uom2qty);
                    System.out.println("str_temp_uom2qtyc:"+str_temp_uom2qty);

                    str_temp_uom3qty = allrows.getString(ID_uom3qty);
                    System.out.println("str_temp_uom3qtyc:"+str_temp_uom3qty);

                    str_temp_uom4qty = allrows.getString(ID_uom4qty);
                    System.out.println("str_temp_uom4qtyc:"+str_temp_uom4qty);
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }
        catch (Exception e)
        {
        }
    }

    private void Visible()
    {
        btn_uom2.setVisibility(View.VISIBLE);
        btn_angka_uom2.setVisibility(View.VISIBLE);
        product_uom2.setVisibility(View.VISIBLE);
        btn_uom3.setVisibility(View.VISIBLE);
        btn_angka_uom3.setVisibility(View.VISIBLE);
        product_uom3.setVisibility(View.VISIBLE);
        btn_uom4.setVisibility(View.VISIBLE);
        btn_angka_uom4.setVisibility(View.VISIBLE);
        product_uom4.setVisibility(View.VISIBLE);
    }

    /**
     * This loads the list entry at this position into the edit fields and seeds the current
     * quantities and qtyTemp copies from the same numbers.
     */
    private void selectOrder(final int position)
    {
        product_code.setText(ar_prod_id.get(position));
        product_name.setText(ar_prod_name.get(position));
        product_packaging.setText(ar_prod_packaging.get(position));
        product_uom1.setText(ar_uom1.get(position));
        product_uom2.setText(ar_uom2.get(position));
        product_uom3.setText(ar_uom3.get(position));
        product_uom4.setText(ar_uom4.get(position));
        product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(ar_selling_price.get(position)));

        btn_uom1.setText(ar_uom1.get(position));
        btn_uom2.setText(ar_uom2.get(position));
        btn_uom3.setText(ar_uom3.get(position));
        btn_uom4.setText(ar_uom4.get(position));

        btn_angka_uom1.setText(ar_qtyuom1.get(position));
        // Each quantity must be a whole-number string. An empty value throws here.
        uom1      = Integer.parseInt(ar_qtyuom1.get(position));
        btn_angka_uom2.setText(ar_qtyuom2.get(position));
        uom2      = Integer.parseInt(ar_qtyuom2.get(position));
        btn_angka_uom3.setText(ar_qtyuom3.get(position));
        uom3      = Integer.parseInt(ar_qtyuom3.get(position));
        btn_angka_uom4.setText(ar_qtyuom4.get(position));
        uom4      = Integer.parseInt(ar_qtyuom4.get(position));
        qtyTemp1 = uom1;
        qtyTemp2 = uom2;
        qtyTemp3 = uom3;
        qtyTemp4 = uom4;
        btn_uom4.setText(ar_uom4.get(position));
        btn_uom4.setText(ar_uom4.get(position));
        btn_uom4.setText(ar_uom4.get(position));
        trans_discount.setText(ar_diskon.get(position));
        // flag_select is false while the checkbox is set, so the checked-change listener can tell
        // this programmatic change apart from a tap by the user.
        flag_select = false;
        // Only the exact marker "FG" counts as a free good. Any other value unchecks the box.
        if (ar_prod_freegood.get(position).equals("FG")) {
            isFreeGood.setChecked(true);
        }else{
            isFreeGood.setChecked(false);
        }
        flag_select = true;
    }

    /**
     * This deletes one order line. In sales mode it first adds the line's quantity back to the
     * product stock, and only for "CV" salesmen or allocated items.
     */
    private void deleteOrderd(final int position)
    {
        String freegood = "";
        if (ar_prod_freegood.get(position).equals("FG"))
        {
            freegood = "Y";
        }else{
            freegood = "N";
        }
        // In returns mode the stock is left unchanged.
        if (!retur)
        {
            // This lookup keys on the code shown on screen, not on ar_prod_id at this position.
            // The two must match, or the allocation check reads a different product.
            selectproductbycode(product_code.getText().toString());
            // Stock goes back only for salesman type "CV" or for products flagged as allocated.
            // The check reads index 0, so it throws if selectproductbycode found no row for the
            // current product code.
            if (salesmanType.equals("CV") || arproduct_allocated.get(0).equals("Y"))
            {
                // read the ordered quantities so they can be returned to stock
                try
                {
                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                    // The freeGood column is matched as "Y" or "N", derived from the "FG" marker
                    // in the list. The order key is the concatenation of salesman type, customer,
                    // division and salesman id, in that order.
                    Cursor allrows = mydb.rawQuery("SELECT * FROM "+table+" where productID = ? AND freeGood = ? AND "+sales_nomor+" = ? ", new String[]{String.valueOf(ar_prod_id.get(position)), freegood, salesmanType + customerID + divisionID+salesmanid});
                    Integer ID_uom1qty = allrows.getColumnIndex("uom1qty");
                    Integer ID_uom2qty = allrows.getColumnIndex("uom2qty");
                    Integer ID_uom3qty = allrows.getColumnIndex("uom3qty");
                    Integer ID_uom4qty = allrows.getColumnIndex("uom4qty");

                    if (allrows.moveToFirst()) {
                        do {
                            str_temp_uom1qty = allrows.getString(ID_uom1qty);
                            str_temp_uom2qty = allrows.getString(ID_uom2qty);
                            str_temp_uom3qty = allrows.getString(ID_uom3qty);
                            str_temp_uom4qty = allrows.getString(ID_uom4qty);
                        } while (allrows.moveToNext());
                    }
                    allrows.close();
                    mydb.close();
                }
                catch (Exception e)
                {
                }
                System.out.println("str_temp_uom1qtye:" + str_temp_uom1qty);
                System.out.println("str_temp_uom2qtye:" + str_temp_uom2qty);
                System.out.println("str_temp_uom3qtye:" + str_temp_uom3qty);
                System.out.println("str_temp_uom4qtye:" + str_temp_uom4qty);

                int tempangka1a = 0;
                int tempangka2a = 0;
                int tempangka3a = 0;
                int tempangka4a = 0;
                int tempstockBeli2 = 0;
                System.out.println("str_temp_uom1qtya:" + str_temp_uom1qty + "|");
                System.out.println("str_temp_uom2qtya:" + str_temp_uom2qty + "|");
                System.out.println("str_temp_uom3qtya:" + str_temp_uom3qty + "|");
                System.out.println("str_temp_uom4qtya:" + str_temp_uom4qty + "|");

                // An empty quantity counts as zero. A non-numeric value throws
                // NumberFormatException, which nothing here catches.
                if (!str_temp_uom1qty.equals("")) {
                    System.out.println("kosongdisini");
                    tempangka1a = Integer.parseInt(str_temp_uom1qty);
                }
                if (!str_temp_uom2qty.equals("")) {
                    tempangka2a = Integer.parseInt(str_temp_uom2qty);
                }
                if (!str_temp_uom3qty.equals("")) {
                    tempangka3a = Integer.parseInt(str_temp_uom3qty);
                }
                if (!str_temp_uom4qty.equals("")) {
                    tempangka4a = Integer.parseInt(str_temp_uom4qty);
                }

                // The amount returned to stock is only computed when the first-unit quantity is
                // non-empty. An order row with an empty first-unit quantity returns nothing, even
                // if the other units hold values.
                if (!str_temp_uom1qty.equals(""))
                {
                    // getProduct fills str_stock and the conversion strings used below. If it is
                    // skipped, those keep the values from the previous call.
                    getProduct(ar_prod_id.get(position));
                    tempstockBeli2 = ((Integer.parseInt(str_arconversion1to4) * tempangka1a) + (Integer.parseInt(str_arconversion2to4) * tempangka2a) + (Integer.parseInt(str_arconversion3to4) * tempangka3a) + (tempangka4a));
                }
                System.out.println("StockGudang = "+str_stock);
                // Stock is restored in the smallest unit. With conversions 24, 12 and 6 and an
                // order of 1, 2, 0 and 3 the amount is 24 + 24 + 0 + 3 = 51, which is added to the
                // stored stock before the row is deleted.
                int totalStock = Integer.parseInt(str_stock) + tempstockBeli2;
                System.out.println("TotalStock = "+totalStock);
                try {
                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                    // The new stock is written into the SQL text as a quoted number, while the row
                    // filters are bound. Only the product row for this salesman, device and
                    // division changes.
                    mydb.execSQL("UPDATE product SET stock = '"+totalStock+"'  where salesmanID = ? AND deviceID = ? AND divisionID = ? AND productCode = ? ", new Object[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision), String.valueOf(ar_prod_id.get(position))});
                    mydb.close();
                } catch (Exception e) {
                    System.out.println("Error updateproductstock");
                }
            }
        }

        System.out.println("table = "+table);
        System.out.println(sales_nomor+" = "+salesmanType + customerID + divisionID+salesmanid);
        System.out.println("productID = "+ar_prod_id.get(position));
        System.out.println("freegood = "+freegood);

        try
        {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // The delete runs in returns mode and for unallocated products too. Only the stock
            // restore above is skipped in those cases.
            mydb.execSQL("DELETE FROM "+table+" WHERE "+sales_nomor+" = ? AND productID = ? AND freeGood = ? ", new Object[]{salesmanType + customerID + divisionID+salesmanid, String.valueOf(ar_prod_id.get(position)), freegood});
            mydb.close();
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        // This reloads the quantity fields after the delete. When no matching row remains, all
        // four stay as empty strings.
        selectorderbynomororder();
    }

    /**
     * This loads the session's customer, division, salesman id and type from the single tbl_temp
     * row whose _id_temp is '1'. If that row is missing, the fields keep their earlier values.
     */
    private void get_Tbl_temp(){
            try {
                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                Cursor allrows1 = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
                Integer ID_cust_id = allrows1.getColumnIndex("customerID");
                Integer ID_division_ID = allrows1.getColumnIndex("salesmanDivision");
                Integer ID_salesman_ID = allrows1.getColumnIndex("salesmanID");
                Integer ID_salesman_type = allrows1.getColumnIndex("salesmanType");

                if (allrows1.moveToFirst()) {
                    do {
                        customerID = allrows1.getString(ID_cust_id);
                        divisionID = allrows1.getString(ID_division_ID);
                        salesmanid = allrows1.getString(ID_salesman_ID);
                        salesmanType = allrows1.getString(ID_salesman_type);
                    } while (allrows1.moveToNext());
                }
                allrows1.close();
                mydb.close();
            }
            catch (Exception e) {
            }
    }

}
