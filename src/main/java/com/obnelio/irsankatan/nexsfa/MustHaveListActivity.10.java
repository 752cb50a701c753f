package com.obnelio.irsankatan.nexsfa;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.mikepenz.materialdrawer.Drawer;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen listing must-have products for the current customer sub-type and division. Per-product
 * data is kept in parallel lists indexed by row position, so every list must be cleared and
 * appended together to stay aligned.
 */
public class MustHaveListActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";
    private Drawer result = null;

    private ExpandableListView lvMhl;
    ArrayList<String> ar_stockQty;
    ArrayList<String> ar_prod_id = new ArrayList<String>();
    ArrayList<String> ar_productID = new ArrayList<>();
    ArrayList<String> ar_productName = new ArrayList<>();
    ArrayList<String> ar_productPackaging = new ArrayList<>();
    ArrayList<String> ar_productUom1 = new ArrayList<>();
    ArrayList<String> ar_productUom2 = new ArrayList<>();
    ArrayList<String> ar_productUom3 = new ArrayList<>();
    ArrayList<String> ar_productUom4 = new ArrayList<>();
    ArrayList<String> ar_productSellingPriceUom1 = new ArrayList<>();
    ArrayList<String> ar_productUomLevel = new ArrayList<>();
    ArrayList<String> ar_productstock = new ArrayList<>();
    ArrayList<String> ar_mhlstatus = new ArrayList<>();
    ArrayList<String> ar_productconversion1to4 = new ArrayList<>();
    ArrayList<String> ar_productconversion2to4 = new ArrayList<>();
    ArrayList<String> ar_productconversion3to4 = new ArrayList<>();
    ArrayList<String> ar_pgLevel2Name = new ArrayList<>();
    ArrayList<Boolean> ar_checkMhl = new ArrayList<>();

    String str_temp_deviceid;
    String str_temp_salesmanID;
    String str_temp_salesmanType;
    String str_temp_customerSubType;

    public static String table;
    public static String isFreegood;
    public static String customerID, divisionID;
    public static int uom1, uom2, uom3, uom4;
    public static int qtyTemp1, qtyTemp2, qtyTemp3, qtyTemp4;
    public static EditText trans_discount;
    public static double tot_receivable;
    public static Button btn_angka_uom1, btn_angka_uom2, btn_angka_uom3, btn_angka_uom4, btn_uom2, btn_uom3, btn_uom4;
    public static TextView product_stockUOM1, product_stockUOM2, product_stockUOM3, product_stockUOM4, product_uom2, product_uom3, product_uom4;
    public static String sales_nomor, salesmanType, QTY, isRetur = "Y", companyName = "", branchAddress1 = "", branchPhone = "", companyNPWP = "";
    public static Boolean flag = true;

    private static EditText txt_search;

    /**
     * QTY is read as four dot-separated parts, one per UOM level, so it must hold at least four
     * parts or the split lookup throws.
     */
    private void stock_UOM1_4() {
        product_stockUOM1.setText(QTY.split("\\.")[0]);
        product_stockUOM2.setText(QTY.split("\\.")[1]);
        product_stockUOM3.setText(QTY.split("\\.")[2]);
        product_stockUOM4.setText(QTY.split("\\.")[3]);
    }

    /**
     * Product with three UOM levels: only the first three parts of QTY are shown and the
     * fourth-level controls are hidden. Visible() runs first so controls hidden by an earlier
     * product are restored before this one hides its own.
     */
    private void uom_lvl_3(){
        Visible();
        product_stockUOM1.setText(QTY.split("\\.")[0]);
        product_stockUOM2.setText(QTY.split("\\.")[1]);
        product_stockUOM3.setText(QTY.split("\\.")[2]);
        product_stockUOM4.setText("");
        btn_uom4.setVisibility(View.GONE);
        btn_angka_uom4.setVisibility(View.GONE);
        product_uom4.setVisibility(View.GONE);
    }

    /**
     * Two-level variant: QTY needs at least two dot-separated parts; third and fourth-level
     * controls are hidden.
     */
    private void uom_lvl_2() {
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
    }

    /**
     * One-level variant: only the first part of QTY is used, so a QTY with no dot still works
     * here.
     */
    private void uom_lvl_1() {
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
    }

    /**
     * Loads the saved quantities and line discount for the product at posisi from the table named
     * in table. The column named by sales_nomor is matched against salesmanType + customerID +
     * divisionID + salesman ID joined with no separator. If several rows match, the last one wins.
     */
    private void getorderOrretur_d(int posisi){
        Cursor allrows = null;
        Integer idx_sales_no_order, idx_uom1, idx_uom2, idx_uom3, idx_uom4, idx_lineDiscount;
        String cek = "kosong";
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Table and column names are concatenated into the SQL because they cannot be bound;
            // only the values go through placeholders.
            allrows = mydb.rawQuery("SELECT * FROM "+ table +" where "+ MustHaveListActivity.sales_nomor +" = ? AND productID = ? AND freeGood = ?",
                    new String[]{MustHaveListActivity.salesmanType + MustHaveListActivity.customerID + MustHaveListActivity.divisionID + str_temp_salesmanID,
                            ar_productID.get(posisi), String.valueOf(MustHaveListActivity.isFreegood)});

            idx_sales_no_order = allrows.getColumnIndex(MustHaveListActivity.sales_nomor);
            idx_uom1 = allrows.getColumnIndex("uom1qty");
            idx_uom2 = allrows.getColumnIndex("uom2qty");
            idx_uom3 = allrows.getColumnIndex("uom3qty");
            idx_uom4 = allrows.getColumnIndex("uom4qty");
            idx_lineDiscount = allrows.getColumnIndex("lineDiscount");

            if (allrows.moveToFirst()) {
                do {
                    // cek keeps the marker "kosong" only when no row matched, which drives the
                    // reset below.
                    cek = allrows.getString(idx_sales_no_order);

                    btn_angka_uom1.setText(allrows.getString(idx_uom1));
                    btn_angka_uom2.setText(allrows.getString(idx_uom2));
                    btn_angka_uom3.setText(allrows.getString(idx_uom3));
                    btn_angka_uom4.setText(allrows.getString(idx_uom4));

                    // Each quantity column must hold an integer string; a null or non-numeric
                    // value throws and the exception is swallowed, leaving the fields partly
                    // filled.
                    MustHaveListActivity.uom1 = Integer.parseInt(allrows.getString(idx_uom1));
                    MustHaveListActivity.uom2 = Integer.parseInt(allrows.getString(idx_uom2));
                    MustHaveListActivity.uom3 = Integer.parseInt(allrows.getString(idx_uom3));
                    MustHaveListActivity.uom4 = Integer.parseInt(allrows.getString(idx_uom4));
                    MustHaveListActivity.trans_discount.setText(allrows.getString(idx_lineDiscount));

                    // qtyTemp keeps a copy of the loaded quantities apart from uom1..uom4.
                    MustHaveListActivity.qtyTemp1 = Integer.parseInt(allrows.getString(idx_uom1));
                    MustHaveListActivity.qtyTemp2 = Integer.parseInt(allrows.getString(idx_uom2));
                    MustHaveListActivity.qtyTemp3 = Integer.parseInt(allrows.getString(idx_uom3));
                    MustHaveListActivity.qtyTemp4 = Integer.parseInt(allrows.getString(idx_uom4));

                    MustHaveListActivity.flag = true;
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();

            // No saved line: flag is cleared, all quantities are zeroed and the discount is
            // emptied so values from the previous product do not carry over. qtyTemp1..4 are not
            // reset here.
            if (cek.equals("kosong")){
                MustHaveListActivity.flag = false;
                btn_angka_uom1.setText("0");
                btn_angka_uom2.setText("0");
                btn_angka_uom3.setText("0");
                btn_angka_uom4.setText("0");

                uom1 = 0;
                uom2 = 0;
                uom3 = 0;
                uom4 = 0;

                MustHaveListActivity.trans_discount.setText("");
            }

        } catch (Exception e) {

        }
    }

    /**
     * Sets isRetur from the product's isNoSalesReturn column. When no product matches, isRetur
     * keeps its previous value (initially "Y").
     */
    private void getProductReturNo(String productID) {
        Cursor allrows = null;
        Integer idx_isNoSalesReturn;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            allrows = mydb.rawQuery("SELECT *  FROM product WHERE productCode = ? ", new String[]{productID});
            idx_isNoSalesReturn = allrows.getColumnIndex("isNoSalesReturn");

            if (allrows.moveToFirst()) {
                do {
                    isRetur = allrows.getString(idx_isNoSalesReturn);
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();
        } catch (Exception e) {

        }
    }

    /**
     * Total amount paid against 'SI' receivables for the customer. If any summed column is null
     * for all rows, SQL SUM gives null, parseDouble throws and tot_receivable keeps its old value.
     */
    private void selectsumreceivable(){
        Cursor allrows = null;
        Integer idx_total;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            allrows = mydb.rawQuery("SELECT (SUM(cashpay)+SUM(giroPay)+SUM(transfer)+SUM(adjustment)+SUM(returPay))AS TOTAL FROM receivable WHERE customerID = ? AND documentType = 'SI' ", new String[]{String.valueOf(customerID)});
            idx_total = allrows.getColumnIndex("TOTAL");

            if (allrows.moveToFirst()) {
                do {
                    tot_receivable = Double.parseDouble(allrows.getString(idx_total));
                } while (allrows.moveToNext());
            }

            allrows.close();
            mydb.close();
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds all parallel lists from must-have rows matching the search text and reloads the
     * grouped list view. The same keyword wrapped in % is bound to four LIKE placeholders, so an
     * empty search box matches every row.
     */
    private void search() {
        Cursor allrows = null, stockRow = null;
        Integer idx_productID, idx_productName, idx_packaging, idx_uom1, idx_uom2, idx_uom3, idx_uom4, idx_sellingPriceuom1, idx_uomlevel, idx_stock,
                idx_mhlStatus, idx_conversion1to4, idx_conversion2to4, idx_conversion3to4, idx_pg2name;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            String keyword = "%" + txt_search.getText().toString() + "%";
            // GROUP BY productCode keeps one row per product even if the join with customer or
            // productgroup2 yields several.
            allrows = mydb.rawQuery("SELECT * FROM musthavelist m, product p, customer c, productgroup2 pg WHERE m.productCode = p.productCode AND c.customersubtypeID = m.customerSubType AND " +
                    "m.divisionID = pg.divisionID AND m.pgLevel1ID = pg.pgLevel1ID AND m.pgLevel2ID = pg.pgLevel2ID AND c.customersubtypeID = ? AND " +
                    "m.divisionID = ? AND (m.productCode LIKE ? OR m.productName LIKE ? OR "
                    + "m.productPackaging LIKE ? OR pg.pgLevel2Name LIKE ?) " +
                    "GROUP BY m.productCode ORDER BY m.productCode ASC ", new String[]{String.valueOf(str_temp_customerSubType),
                    String.valueOf(ParameterUtil.getSalesmanDivision()), keyword, keyword, keyword, keyword});
            idx_productID = allrows.getColumnIndex("productCode");
            idx_productName = allrows.getColumnIndex("productName");
            idx_packaging = allrows.getColumnIndex("productPackaging");
            idx_uom1 = allrows.getColumnIndex("uom1");
            idx_uom2 = allrows.getColumnIndex("uom2");
            idx_uom3 = allrows.getColumnIndex("uom3");
            idx_uom4 = allrows.getColumnIndex("uom4");
            idx_sellingPriceuom1 = allrows.getColumnIndex("sellingPriceUom1");
            idx_uomlevel = allrows.getColumnIndex("UOMLevel");
            idx_stock = allrows.getColumnIndex("stock");
            idx_mhlStatus = allrows.getColumnIndex("mhlStatus");
            idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            idx_pg2name = allrows.getColumnIndex("pgLevel2Name");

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
            // ar_stockQty is never created in this class, so it must be assigned before search()
            // runs; otherwise the NullPointerException is swallowed and the list stays unchanged.
            ar_stockQty.clear();
            ar_pgLevel2Name.clear();

            if (allrows.moveToFirst()) {
                do {
                    // A new stock cursor is opened for every product, so the previous one is
                    // closed first; the last one is closed in finally.
                    if (stockRow != null) {
                        stockRow.close();
                    }
                    stockRow = mydb.rawQuery("SELECT * FROM stock where productCode = ? AND divisionID = ? AND customerID = ? AND deviceID = ? AND salesmanID = ? ORDER BY productCode ASC ",
                            new String[]{String.valueOf(allrows.getString(idx_productID)), String.valueOf(divisionID), String.valueOf(customerID),
                                    String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanID)});
                    // Only the first stock row is used; with no stock row the quantity defaults to
                    // "0".
                    if (stockRow != null && stockRow.getCount() > 0) {
                        stockRow.moveToFirst();
                        ar_stockQty.add(stockRow.getString(stockRow.getColumnIndex("qtyPcs")));
                    } else {
                        ar_stockQty.add("0");
                    }

                    ar_productID.add(allrows.getString(idx_productID));
                    ar_productName.add(allrows.getString(idx_productName));
                    ar_productPackaging.add(allrows.getString(idx_packaging));
                    ar_productUom1.add(allrows.getString(idx_uom1));
                    ar_productUom2.add(allrows.getString(idx_uom2));
                    ar_productUom3.add(allrows.getString(idx_uom3));
                    ar_productUom4.add(allrows.getString(idx_uom4));
                    ar_productSellingPriceUom1.add(allrows.getString(idx_sellingPriceuom1));
                    ar_productUomLevel.add(allrows.getString(idx_uomlevel));
                    ar_productstock.add(allrows.getString(idx_stock));
                    ar_mhlstatus.add(allrows.getString(idx_mhlStatus));

                    // Mandatory items that are not in ar_prod_id stay unchecked
                    if (allrows.getString(idx_mhlStatus).equals("Mandatory")) {
                        // A Mandatory product counts as checked only when its code is already in
                        // ar_prod_id.
                        if (ar_prod_id.indexOf(allrows.getString(idx_productID)) != -1) {
                            ar_checkMhl.add(true);
                        } else {
                            ar_checkMhl.add(false);
                        }
                    } else {
                        ar_checkMhl.add(true);
                    }
                    ar_productconversion1to4.add(allrows.getString(idx_conversion1to4));
                    ar_productconversion2to4.add(allrows.getString(idx_conversion2to4));
                    ar_productconversion3to4.add(allrows.getString(idx_conversion3to4));
                    ar_pgLevel2Name.add(allrows.getString(idx_pg2name));
                } while (allrows.moveToNext());
            }
            // The database is closed before GetMustHaveLists() and the adapter are built, so they
            // must read only the in-memory lists.
            mydb.close();

            HashMap<String, List<ItemDetails>> musthavelistitems = GetMustHaveLists();
            // Group order follows the HashMap key set, so section order is not guaranteed.
            lvMhl.setAdapter(new ParentGroupAdapter(this, new ArrayList<String>(musthavelistitems.keySet()), musthavelistitems));
        } catch (Exception ex) {

        } finally {
            if(allrows != null){
                allrows.close();
            }
            if(stockRow != null){
                stockRow.close();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer state is saved into the bundle before the selection is changed, so the
        // selection set here is not in that saved state.
        Bundle bundle = result.saveInstanceState(outState);
        // str_temp_salesmanType must be set before the state is saved, or equals throws.
        if(str_temp_salesmanType.equals("TO")){
            result.setSelection(1L, false);
        }else{
            result.setSelection(11L, false);
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Reads company details from companyinformation row 1 into static fields used elsewhere. If
     * the row is missing, the fields keep their previous values (initially empty strings). Unlike
     * the other loaders, exceptions here propagate to the caller.
     */
    private void selectcompanyinformation(){
        Cursor allrows = null;
        Integer idx_companyName, idx_branchAddress1, idx_branchPhone, idx_companyNPWP;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            allrows = mydb.rawQuery("SELECT * FROM companyinformation WHERE _id_companyinformation = '1' ", null);
            idx_companyName = allrows.getColumnIndex("companyName");
            idx_branchAddress1 = allrows.getColumnIndex("branchAddress1");
            idx_branchPhone = allrows.getColumnIndex("branchPhone");
            idx_companyNPWP = allrows.getColumnIndex("companyNPWP");

            if (allrows.moveToFirst()) {
                do {
                    companyName = allrows.getString(idx_companyName);
                    branchAddress1 = allrows.getString(idx_branchAddress1);
                    branchPhone = allrows.getString(idx_branchPhone);
                    companyNPWP = allrows.getString(idx_companyNPWP);
                } while (allrows.moveToNext());
            }

            mydb.close();
        } finally {
            if(allrows != null){
                allrows.close();
            }
        }
    }

}
