/*
 * Holds one product row for an order list as plain strings: identifiers, names, four quantity and
 * unit pairs, pricing values, four stock quantities and a group name. Each field has a getter and
 * setter that store and return the reference unchanged, with no parsing, validation or defaults,
 * so every field stays null until it is set. ItemListBaseAdapter reads most of these fields into
 * the text views of one list row. Its getView does not read the stock quantities or the group
 * name.
 */
package com.obnelio.irsankatan.nexsfa;

public class ItemDetails
{
    /**
     * Product code, which getView writes to the product_code view.
     */
    private String str_productid;
    private String str_productfreegood;
    private String str_productpackaging;
    private String str_productName;
    /**
     * Quantities for units one to four, each paired by number with the unit label in str_prod_uom1
     * to str_prod_uom4; getView puts them in angkaUom1 to angkaUom4, beside Uom1 to Uom4.
     */
    private String str_prod_uom1qty;
    private String str_prod_uom2qty;
    private String str_prod_uom3qty;
    private String str_prod_uom4qty;
    private String str_prod_uom1;
    private String str_prod_uom2;
    private String str_prod_uom3;
    private String str_prod_uom4;
    /**
     * Kept as text, so no arithmetic links these three values; whatever the caller sets is shown
     * as it is in hrg_sblm_diskon, hrg_sesudah_diskon and diskon.
     */
    private String str_sebelum_diskon;
    private String str_sesudah_diskon;
    private String str_diskon;
    /**
     * Stock counts per unit, numbered to match the quantity and unit fields above; their getters
     * and setters follow a different naming pattern from the rest of the class.
     */
    private String str_stock_prod_uom1qty;
    private String str_stock_prod_uom2qty;
    private String str_stock_prod_uom3qty;
    private String str_stock_prod_uom4qty;
    /**
     * Stored and returned unchanged; getView does not read it.
     */
    private String str_pg2_name;


    public String getproductID()
    {
        return str_productid;
    }

    public void setproductID(String str_productid) {this.str_productid = str_productid; }

    public String getFreegood()
    {
        return str_productfreegood;
    }
    /**
     * The parameter name differs from the field, but the value goes to str_productfreegood, which
     * getFreegood returns and getView shows in product_freegood.
     */
    public void setFreegood(String str_FreegoodName)
    {
        this.str_productfreegood = str_FreegoodName;
    }


    public String getPackaging()
    {
        return str_productpackaging;
    }

    public void setPackaging(String str_Packaging)
    {
        this.str_productpackaging = str_Packaging;
    }

    public String getproductName()
    {
        return str_productName;
    }
    public void setproductName(String str_productName)
    {
        this.str_productName = str_productName;
    }

    public String getprodUom1qty()
    {
        return str_prod_uom1qty;
    }
    public void setprodUom1qty(String str_prod_uom1qty)
    {
        this.str_prod_uom1qty = str_prod_uom1qty;
    }

    public String getprodUom2qty()
    {
        return str_prod_uom2qty;
    }
    public void setprodUom2qty(String str_prod_uom2qty)
    {
        this.str_prod_uom2qty = str_prod_uom2qty;
    }

    public String getprodUom3qty()
    {
        return str_prod_uom3qty;
    }
    public void setprodUom3qty(String str_prod_uom3qty)
    {
        this.str_prod_uom3qty = str_prod_uom3qty;
    }

    public String getprodUom4qty()
    {
        return str_prod_uom4qty;
    }
    public void setprodUom4qty(String str_prod_uom4qty)
    {
        this.str_prod_uom4qty = str_prod_uom4qty;
    }

    public String getprodUom1()
    {
        return str_prod_uom1;
    }
    public void setprodUom1(String str_prod_uom1)
    {
        this.str_prod_uom1 = str_prod_uom1;
    }

    public String getprodUom2()
    {
        return str_prod_uom2;
    }
    public void setprodUom2(String str_prod_uom2)
    {
        this.str_prod_uom2 = str_prod_uom2;
    }

    public String getprodUom3()
    {
        return str_prod_uom3;
    }
    public void setprodUom3(String str_prod_uom3)
    {
        this.str_prod_uom3 = str_prod_uom3;
    }

    public String getprodUom4()
    {
        return str_prod_uom4;
    }
    public void setprodUom4(String str_prod_uom4)
    {
        this.str_prod_uom4 = str_prod_uom4;
    }

    public String getSebelumDiskon()
    {
        return str_sebelum_diskon;
    }

    public void setSebelumDiskon(String str_sebelum_diskon)
    {
        this.str_sebelum_diskon = str_sebelum_diskon;
    }

    public String getSesudahDiskon()
    {
        return str_sesudah_diskon;
    }

    public void setSesudahDiskon(String str_sesudah_diskon)
    {
        this.str_sesudah_diskon = str_sesudah_diskon;
    }

    public String getDiskon()
    {
        return str_diskon;
    }

    public void setDiskon(String str_diskon)
    {
        this.str_diskon = str_diskon;
    }

    public String getStr_stock_prod_uom1qty() {
        return str_stock_prod_uom1qty;
    }

    public void setStr_stock_prod_uom1qty(String str_stock_prod_uom1qty) {
        this.str_stock_prod_uom1qty = str_stock_prod_uom1qty;
    }

    public String getStr_stock_prod_uom2qty() {
        return str_stock_prod_uom2qty;
    }

    public void setStr_stock_prod_uom2qty(String str_stock_prod_uom2qty) {
        this.str_stock_prod_uom2qty = str_stock_prod_uom2qty;
    }

    public String getStr_stock_prod_uom3qty() {
        return str_stock_prod_uom3qty;
    }

    public void setStr_stock_prod_uom3qty(String str_stock_prod_uom3qty) {
        this.str_stock_prod_uom3qty = str_stock_prod_uom3qty;
    }

    public String getStr_stock_prod_uom4qty() {
        return str_stock_prod_uom4qty;
    }

    public void setStr_stock_prod_uom4qty(String str_stock_prod_uom4qty) {
        this.str_stock_prod_uom4qty = str_stock_prod_uom4qty;
    }

    public String getStr_pg2_name() {
        return str_pg2_name;
    }

    public void setStr_pg2_name(String str_pg2_name) {
        this.str_pg2_name = str_pg2_name;
    }
}
