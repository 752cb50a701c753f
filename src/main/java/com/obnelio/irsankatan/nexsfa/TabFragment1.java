/*
 * Lets the user pick one of nine products on tab '1' of a layout, then loads that product's stock
 * and any saved order line into the widgets held by a Transaction object. When the view is
 * created, getsales reads the salesman, division and customer from tbl_temp, reads the nine
 * product codes from layoutitem and reads each product's attributes from product, then labels the
 * nine buttons. A click rereads the chosen slot through its getsalesN method and passes the stock
 * to qtyhelper, which returns a dot-separated quantity string. The click then fills the
 * Transaction views, shows or hides the UOM controls by UOM level, loads saved quantities through
 * getOrderd and highlights the button. The per-slot fields, the nine selection flags and QTY are
 * shared state, so each click must run these steps in the order its branch lists them.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obnelio.irsankatan.nexsfa.helper.Helper;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One instance is the click listener for all nine buttons, so onClick tells them apart by
 * comparing the clicked view's reference with each button field rather than by view id.
 */
public class TabFragment1 extends Fragment implements View.OnClickListener {
    //DB
    private String DBNAME = "db_nexsfa";
    /**
     * Reassigned by every database method on entry and closed in that method's finally block, so
     * it is never left open between calls and no method can reuse a handle from another.
     */
    private SQLiteDatabase mydb;

    /**
     * One button per layout slot, bound to R.id.btn_1 through btn_9; onClick gives the clicked one
     * the _click drawable and the other eight the plain one.
     */
    private Button btn_item1;
    private Button btn_item2;
    private Button btn_item3;
    private Button btn_item4;
    private Button btn_item5;
    private Button btn_item6;
    private Button btn_item7;
    private Button btn_item8;
    private Button btn_item9;
    /**
     * Read from the tbl_temp row whose _id_temp is '1' by getsales and by each getsalesN; it is
     * part of the order key getOrderd binds, so it has to be reloaded before getOrderd runs, which
     * every click branch does.
     */
    private String customerID;
    /**
     * salesmanID and divisionID also filter the layoutitem and product queries, so a change in
     * tbl_temp moves all nine slots to another layout row the next time they are loaded.
     */
    private String salesmanID;
    private String divisionID;

    /**
     * Product codes of the nine slots, read from columns item1 to item9 of the layoutitem row;
     * each code is bound as productCode in the product lookup and as productID in the order
     * lookup.
     */
    private String item1;
    private String item2;
    private String item3;
    private String item4;
    private String item5;
    private String item6;
    private String item7;
    private String item8;
    private String item9;

    /**
     * Attributes of the product in slot one, read from the joined layoutitem and product rows and
     * kept as strings. The numeric ones are parsed only in onClick, so a missing or non-numeric
     * value fails on click rather than at load time. Slots two to nine follow the same pattern.
     */
    private String item1_name;
    private String item1_uom1;
    private String item1_uom2;
    private String item1_uom3;
    private String item1_uom4;
    private String item1_sellingPrice;
    private String item1_packaging;
    /**
     * Compared as text with "3", "2" and "1" in hideButtonitem1 to choose how many UOM columns to
     * show, and also parsed as the last argument of viewQtyConvertion. Any other text, such as "4"
     * or "03", shows all four columns.
     */
    private String UOMlevel_item1;
    /**
     * Parsed with Integer.parseInt before conversion, so it must be a plain decimal integer
     * string. A value such as "12.0" throws NumberFormatException, which the click branch catches
     * and logs.
     */
    private String stock_item1;

    private String item2_name;
    private String item2_uom1;
    private String item2_uom2;
    private String item2_uom3;
    private String item2_uom4;
    private String item2_sellingPrice;
    private String item2_packaging;
    private String UOMlevel_item2;
    private String stock_item2;

    private String item3_name;
    private String item3_uom1;
    private String item3_uom2;
    private String item3_uom3;
    private String item3_uom4;
    private String item3_sellingPrice;
    private String item3_packaging;
    private String UOMlevel_item3;
    private String stock_item3;

    private String item4_name;
    private String item4_uom1;
    private String item4_uom2;
    private String item4_uom3;
    private String item4_uom4;
    private String item4_sellingPrice;
    private String item4_packaging;
    private String UOMlevel_item4;
    private String stock_item4;

    private String item5_name;
    private String item5_uom1;
    private String item5_uom2;
    private String item5_uom3;
    private String item5_uom4;
    private String item5_sellingPrice;
    private String item5_packaging;
    private String UOMlevel_item5;
    private String stock_item5;

    private String item6_name;
    private String item6_uom1;
    private String item6_uom2;
    private String item6_uom3;
    private String item6_uom4;
    private String item6_sellingPrice;
    private String item6_packaging;
    private String UOMlevel_item6;
    private String stock_item6;

    private String item7_name;
    private String item7_uom1;
    private String item7_uom2;
    private String item7_uom3;
    private String item7_uom4;
    private String item7_sellingPrice;
    private String item7_packaging;
    private String UOMlevel_item7;
    private String stock_item7;

    private String item8_name;
    private String item8_uom1;
    private String item8_uom2;
    private String item8_uom3;
    private String item8_uom4;
    private String item8_sellingPrice;
    private String item8_packaging;
    private String UOMlevel_item8;
    private String stock_item8;

    private String item9_name;
    private String item9_uom1;
    private String item9_uom2;
    private String item9_uom3;
    private String item9_uom4;
    private String item9_sellingPrice;
    private String item9_packaging;
    private String UOMlevel_item9;
    private String stock_item9;

    /**
     * Read from the product columns conversion1to4, conversion2to4 and conversion3to4. After
     * parseInt they are passed, in that order, as the second to fourth arguments of
     * viewQtyConvertion, with the stock and UOM level of the same slot.
     */
    private String conversion1to4_item1;
    private String conversion2to4_item1;
    private String conversion3to4_item1;

    private String conversion1to4_item2;
    private String conversion2to4_item2;
    private String conversion3to4_item2;

    private String conversion1to4_item3;
    private String conversion2to4_item3;
    private String conversion3to4_item3;

    private String conversion1to4_item4;
    private String conversion2to4_item4;
    private String conversion3to4_item4;

    private String conversion1to4_item5;
    private String conversion2to4_item5;
    private String conversion3to4_item5;

    private String conversion1to4_item6;
    private String conversion2to4_item6;
    private String conversion3to4_item6;

    private String conversion1to4_item7;
    private String conversion2to4_item7;
    private String conversion3to4_item7;

    private String conversion1to4_item8;
    private String conversion2to4_item8;
    private String conversion3to4_item8;

    private String conversion1to4_item9;
    private String conversion2to4_item9;
    private String conversion3to4_item9;

    //which item is selected
    private int int_item1;
    /**
     * Each onClick branch sets its own flag to 1 and the other eight to 0 just before getOrderd.
     * getOrderd tests the flags from slot one to nine and queries the first one that is 1. If none
     * is 1, its cursor stays null and getColumnIndex throws NullPointerException.
     */
    private int int_item2;
    private int int_item3;
    private int int_item4;
    private int int_item5;
    private int int_item6;
    private int int_item7;
    private int int_item8;
    private int int_item9;

    /**
     * Result of the latest viewQtyConvertion call, set in onClick and read by stock_UOM1_4 and the
     * uom_lvl methods, which split it on dots into the stock for UOM 1 to 4. It must be set before
     * the matching hideButtonitemN runs.
     */
    private String QTY;

    /**
     * Supplies the product, stock, quantity and discount views this fragment writes to, the order
     * fields it sets, and the table name, key column, salesman type and free-good value that
     * getOrderd reads. This fragment creates its own instance.
     */
    Transaction trans = new Transaction();
    Camera cam = new Camera();
    /**
     * Called once per click with the parsed stock, three conversion factors and UOM level. Its
     * returned string becomes QTY, and the stock methods expect one dot-separated part for each
     * UOM they display.
     */
    qtyHelper qtyhelper = new qtyHelper();
    /**
     * Its convert method receives the raw selling price string read from the product table, and
     * the result is appended to the fixed price label in each click branch.
     */
    dotthree dot3 = new dotthree();
    //End of Variable for trasaction


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Build.MODEL is compared with one exact model string, so any other model, including one
        // differing only in a suffix, gets the default layout unless its density matches first.
        String PhoneModel = android.os.Build.MODEL;

        View view;
        // Logical density factor from DisplayMetrics. It is compared by exact equality, so a value
        // such as 1.3312 falls through to the model test.
        float density = getResources().getDisplayMetrics().density;
        // The density test comes first, so a device reporting exactly 1.5 gets tab_fragment_1vibec
        // even if its model is the one checked next. 1.5 is exactly representable as a float, so
        // the == test holds whenever the platform reports that value.
        if(density == 1.5 ){
            view = inflater.inflate(R.layout.tab_fragment_1vibec, container, false);
        }
        else if(PhoneModel.equals("SM-P355")){
            view = inflater.inflate(R.layout.tab_fragment_1smp355, container, false);
        }
        else {
            // Default layout. All three layouts must define btn_1 to btn_9, because each lookup
            // below is cast and used without a null check.
            view = inflater.inflate(R.layout.tab_fragment_1, container, false);
        }

        // If a layout lacked one of these ids, the null result would fail at setOnClickListener
        // below, before any data is loaded.
        btn_item1 = (Button)view.findViewById(R.id.btn_1);
        btn_item2 = (Button)view.findViewById(R.id.btn_2);
        btn_item3 = (Button)view.findViewById(R.id.btn_3);
        btn_item4 = (Button)view.findViewById(R.id.btn_4);
        btn_item5 = (Button)view.findViewById(R.id.btn_5);
        btn_item6 = (Button)view.findViewById(R.id.btn_6);
        btn_item7 = (Button)view.findViewById(R.id.btn_7);
        btn_item8 = (Button)view.findViewById(R.id.btn_8);
        btn_item9 = (Button)view.findViewById(R.id.btn_9);
        // Listeners are attached before getsales runs. getsales has no catch, so an exception
        // while loading propagates out of onCreateView before the view is returned.
        btn_item1.setOnClickListener(this);
        btn_item2.setOnClickListener(this);
        btn_item3.setOnClickListener(this);
        btn_item4.setOnClickListener(this);
        btn_item5.setOnClickListener(this);
        btn_item6.setOnClickListener(this);
        btn_item7.setOnClickListener(this);
        btn_item8.setOnClickListener(this);
        btn_item9.setOnClickListener(this);

        //get sales and require custID
        getsales();

        //button labels: code, name and packaging
        btn_item1.setText(item1 + "\r\n"+ item1_name+ "\r\n"+item1_packaging);
        // Each label joins code, name and packaging with CR LF breaks. String concatenation turns
        // a null field into the text "null", so a slot with no layoutitem or product row shows
        // that word.
        btn_item2.setText(item2 + "\r\n"+ item2_name+ "\r\n"+item2_packaging);
        btn_item3.setText(item3 + "\r\n"+ item3_name+ "\r\n"+item3_packaging);
        btn_item4.setText(item4 + "\r\n"+ item4_name+ "\r\n"+item4_packaging);
        btn_item5.setText(item5 + "\r\n"+ item5_name+ "\r\n"+item5_packaging);
        btn_item6.setText(item6 + "\r\n"+ item6_name+ "\r\n"+item6_packaging);
        btn_item7.setText(item7 + "\r\n"+ item7_name+ "\r\n"+item7_packaging);
        btn_item8.setText(item8 + "\r\n"+ item8_name+ "\r\n"+item8_packaging);
        btn_item9.setText(item9 + "\r\n"+ item9_name+ "\r\n"+item9_packaging);


        // The labels are set here once and no later click changes them, even though each click
        // rereads the slot's data from the database.
        return view;
    }

    /**
     * Handles only the nine buttons. Each branch reloads its slot, recomputes QTY, sets the UOM
     * layout, fills the Transaction views, marks the selection, loads the saved order and repaints
     * the buttons, all inside one try, so any failure skips the remaining steps and is only
     * logged.
     */
    @Override
    public void onClick(View v) {
        // Buttons are matched by reference; a click from any other view matches no branch and
        // nothing happens.
        if(v == btn_item1){
            // Everything from the reload to the background change is in this try. A
            // NumberFormatException from a non-numeric stock or conversion, or an index error from
            // a short QTY, stops the branch with the previous item's details still on screen.
            try {
                //get sales and require item nama
                getsales1();
                // All five values are parsed here. parseInt throws NumberFormatException for null,
                // blank or decimal text, so item one's stock, conversions and level must all be
                // whole-number strings.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item1),
                        Integer.parseInt(conversion1to4_item1),
                        Integer.parseInt(conversion2to4_item1),
                        Integer.parseInt(conversion3to4_item1), Integer.parseInt(UOMlevel_item1));

                // Depends on QTY from the line above, because the level methods split it to fill
                // the stock views. Calling it earlier would show the stock of the previously
                // clicked item, or fail on the first click, when QTY is still null.
                hideButtonitem1();

                // These fields were just refreshed by getsales1, so the panel shows the product
                // row as it is now in the database, not as it was when the buttons were labelled.
                trans.product_code.setText(item1);
                trans.product_name.setText(item1_name);
                trans.product_packaging.setText(item1_packaging);
                trans.product_uom1.setText(item1_uom1);
                trans.product_uom2.setText(item1_uom2);
                trans.product_uom3.setText(item1_uom3);
                trans.product_uom4.setText(item1_uom4);
                // The label text is fixed; only the price from the sellingPriceUom1 column goes
                // through dot3.convert, whatever UOM level the product has.
                trans.product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(item1_sellingPrice));
                // The UOM names go to two sets of views, product_uom1 to 4 and btn_uom1 to 4;
                // hideButtonitem1 has already set which of them stay visible.
                trans.btn_uom1.setText(item1_uom1);
                trans.btn_uom2.setText(item1_uom2);
                trans.btn_uom3.setText(item1_uom3);
                trans.btn_uom4.setText(item1_uom4);
                //Code untuk mengetahui yg d klik
                int_item1 =1;
                // Clears the other eight flags so getOrderd, which tests them from one to nine,
                // cannot pick a slot left set by an earlier click.
                int_item2 =0;
                int_item3 =0;
                int_item4 =0;
                int_item5 =0;
                int_item6 =0;
                int_item7 =0;
                int_item8 =0;
                int_item9 =0;
                // Must come after the flags are set and after getsales1 has refreshed customerID,
                // divisionID and salesmanID, because getOrderd chooses the product code by flag
                // and builds the key from those ids.
                getOrderd();

                //Code untuk menampilkan pilihan d klik dan tdak
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                // Resets the other eight buttons to the plain drawable so only the clicked one
                // shows the _click background; without this, earlier selections would stay
                // highlighted.
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
            }
            catch (Exception e){
                //error catching
                StringWriter sw = new StringWriter();
                // The trace is printed into a StringWriter rather than to the console, so the
                // whole trace can be passed on as a single string.
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                // The exception goes no further: nothing is shown to the user, and the branch
                // steps after the one that failed do not run.
                Helper.writeLog(getContext(),stacktrace,Nexile.COMPANY_NAME);
            }
        } else if(v == btn_item2){
            try {
                //get sales dan required item2 Attr.
                getsales2();
                // Slot two's level reaches viewQtyConvertion as a parsed int and hideButtonitem2
                // as text; for example "2" becomes the int 2 here and matches the "2" test there,
                // so one field drives both.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item2),
                        Integer.parseInt(conversion1to4_item2),
                        Integer.parseInt(conversion2to4_item2),
                        Integer.parseInt(conversion3to4_item2), Integer.parseInt(UOMlevel_item2));

                // Chooses the UOM layout from UOMlevel_item2, which getsales2 has just reloaded,
                // so a level changed in the product table takes effect on this click.
                hideButtonitem2();

                trans.product_code.setText(item2);
                trans.product_name.setText(item2_name);
                trans.product_packaging.setText(item2_packaging);
                trans.product_uom1.setText(item2_uom1);
                trans.product_uom2.setText(item2_uom2);
                trans.product_uom3.setText(item2_uom3);
                trans.product_uom4.setText(item2_uom4);
                // Formats the slot-two price from the sellingPriceUom1 column, as in every branch,
                // under the same fixed label.
                trans.product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(item2_sellingPrice));
                trans.btn_uom1.setText(item2_uom1);
                trans.btn_uom2.setText(item2_uom2);
                trans.btn_uom3.setText(item2_uom3);
                trans.btn_uom4.setText(item2_uom4);

                int_item1 =0;
                // Slot two's flag; getOrderd reaches its query only after finding int_item1 is 0.
                int_item2 =1;
                int_item3 =0;
                int_item4 =0;
                int_item5 =0;
                int_item6 =0;
                int_item7 =0;
                int_item8 =0;
                int_item9 =0;
                // Loads any saved line for item2 under the current key; with no matching row it
                // sets the four quantity inputs to "0" and clears the discount.
                getOrderd();

                //Code untuk menampilkan pilihan d klik dan tdak
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Slot one returns to the plain drawable because it is no longer selected; every
                // branch uses the same pair of drawables.
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
            }
            catch (Exception e){
                //error catching
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                // Same logging path as the other branches; getContext() supplies the context
                // passed to Helper.writeLog.
                Helper.writeLog(getContext(),stacktrace,Nexile.COMPANY_NAME);
            }
        } else if(v == btn_item3){
            try {
                //get Sales dan require item3
                getsales3();
                // Any one invalid value among these five skips everything after it; a null
                // conversion3to4_item3, for example, stops the branch before hideButtonitem3.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item3),
                        Integer.parseInt(conversion1to4_item3),
                        Integer.parseInt(conversion2to4_item3),
                        Integer.parseInt(conversion3to4_item3), Integer.parseInt(UOMlevel_item3));

                // Runs after QTY holds slot three's conversion, so the stock parts it displays
                // belong to item3.
                hideButtonitem3();

                trans.product_code.setText(item3);
                trans.product_name.setText(item3_name);
                trans.product_packaging.setText(item3_packaging);
                trans.product_uom1.setText(item3_uom1);
                trans.product_uom2.setText(item3_uom2);
                trans.product_uom3.setText(item3_uom3);
                trans.product_uom4.setText(item3_uom4);
                // Slot three's price label, built from the freshly reloaded item3_sellingPrice.
                trans.product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(item3_sellingPrice));
                trans.btn_uom1.setText(item3_uom1);
                trans.btn_uom2.setText(item3_uom2);
                trans.btn_uom3.setText(item3_uom3);
                trans.btn_uom4.setText(item3_uom4);

                int_item1 =0;
                int_item2 =0;
                // Slot three's flag; the first two flags are already 0, so getOrderd queries
                // item3.
                int_item3 =1;
                int_item4 =0;
                int_item5 =0;
                int_item6 =0;
                int_item7 =0;
                int_item8 =0;
                int_item9 =0;
                // getOrderd sets trans.flag true when a saved line exists for item3 under this key
                // and free-good value, and false otherwise.
                getOrderd();

                //Code untuk menampilkan pilihan d klik dan tdak
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // The clicked third button gets the _click drawable; the eight set around it
                // return to the plain one.
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
            }
            catch (Exception e){
                //error catching
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                // The logged trace covers any failure from getsales3 through the background
                // changes.
                Helper.writeLog(getContext(),stacktrace,Nexile.COMPANY_NAME);
            }
        } else if(v == btn_item4){
            try {
                //get Sales dan require item4
                getsales4();
                // Slot four's five values are parsed in the order stock, three conversions, level,
                // matching the parameter order of viewQtyConvertion.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item4),
                        Integer.parseInt(conversion1to4_item4),
                        Integer.parseInt(conversion2to4_item4),
                        Integer.parseInt(conversion3to4_item4), Integer.parseInt(UOMlevel_item4));

                hideButtonitem4();

                trans.product_code.setText(item4);
                trans.product_name.setText(item4_name);
                trans.product_packaging.setText(item4_packaging);
                trans.product_uom1.setText(item4_uom1);
                trans.product_uom2.setText(item4_uom2);
                trans.product_uom3.setText(item4_uom3);
                trans.product_uom4.setText(item4_uom4);
                // Price label for slot four; the text before the price is fixed.
                trans.product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(item4_sellingPrice));
                trans.btn_uom1.setText(item4_uom1);
                trans.btn_uom2.setText(item4_uom2);
                trans.btn_uom3.setText(item4_uom3);
                trans.btn_uom4.setText(item4_uom4);

                int_item1 =0;
                int_item2 =0;
                int_item3 =0;
                // Slot four's flag; flags one to three are 0, so getOrderd's fourth branch runs.
                int_item4 =1;
                int_item5 =0;
                int_item6 =0;
                int_item7 =0;
                int_item8 =0;
                int_item9 =0;
                // Reads the saved quantities for item4 into both the quantity buttons and
                // trans.uom1 to uom4.
                getOrderd();

                //Code untuk menampilkan pilihan d klik dan tdak
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Fourth button highlighted; the same drawable pair is used as in every branch.
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
            }
            catch (Exception e){
                //error catching
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                // The log receives the full trace text from any step of the slot-four sequence.
                Helper.writeLog(getContext(),stacktrace,Nexile.COMPANY_NAME);
            }
        } else if(v == btn_item5){
            try {
                //get Sales dan require item5
                getsales5();
                // A UOM level stored as "2" reaches viewQtyConvertion as 2; one stored as "two"
                // throws here before any view changes.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item5),
                        Integer.parseInt(conversion1to4_item5),
                        Integer.parseInt(conversion2to4_item5),
                        Integer.parseInt(conversion3to4_item5), Integer.parseInt(UOMlevel_item5));

                // hideButtonitem5 reads UOMlevel_item5 and the QTY just computed.
                hideButtonitem5();

                trans.product_code.setText(item5);
                trans.product_name.setText(item5_name);
                trans.product_packaging.setText(item5_packaging);
                trans.product_uom1.setText(item5_uom1);
                trans.product_uom2.setText(item5_uom2);
                trans.product_uom3.setText(item5_uom3);
                trans.product_uom4.setText(item5_uom4);
                // Slot five's price, passed through dot3.convert like the others.
                trans.product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(item5_sellingPrice));
                trans.btn_uom1.setText(item5_uom1);
                trans.btn_uom2.setText(item5_uom2);
                trans.btn_uom3.setText(item5_uom3);
                trans.btn_uom4.setText(item5_uom4);

                int_item1 =0;
                int_item2 =0;
                int_item3 =0;
                int_item4 =0;
                // Slot five's flag; getOrderd skips the first four branches because their flags
                // are 0.
                int_item5 =1;
                int_item6 =0;
                int_item7 =0;
                int_item8 =0;
                int_item9 =0;
                // Runs after the flags and ids are current, so the bound key and product code
                // match slot five.
                getOrderd();

                //Code untuk menampilkan pilihan d klik dan tdak
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Only the fifth button shows the _click drawable after this block.
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
            }
            catch (Exception e){
                //error catching
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                // The failure is logged and the handler returns normally.
                Helper.writeLog(getContext(),stacktrace,Nexile.COMPANY_NAME);
            }
        } else if(v == btn_item6){
            try {
                //get Sales dan require item6
                getsales6();
                // Stock and factors for slot six come from the getsales6 reload just above, not
                // from the values read when the buttons were labelled.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item6),
                        Integer.parseInt(conversion1to4_item6),
                        Integer.parseInt(conversion2to4_item6),
                        Integer.parseInt(conversion3to4_item6), Integer.parseInt(UOMlevel_item6));

                // Sets visibility for the UOM controls from slot six's level before the UOM names
                // are written into them.
                hideButtonitem6();

                trans.product_code.setText(item6);
                trans.product_name.setText(item6_name);
                trans.product_packaging.setText(item6_packaging);
                trans.product_uom1.setText(item6_uom1);
                trans.product_uom2.setText(item6_uom2);
                trans.product_uom3.setText(item6_uom3);
                trans.product_uom4.setText(item6_uom4);
                // Price label for slot six.
                trans.product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(item6_sellingPrice));
                trans.btn_uom1.setText(item6_uom1);
                trans.btn_uom2.setText(item6_uom2);
                trans.btn_uom3.setText(item6_uom3);
                trans.btn_uom4.setText(item6_uom4);

                int_item1 =0;
                int_item2 =0;
                int_item3 =0;
                int_item4 =0;
                int_item5 =0;
                // Slot six's flag; the eight others are 0.
                int_item6 =1;
                int_item7 =0;
                int_item8 =0;
                int_item9 =0;
                // Loads item6's saved line; if it has none, the quantity inputs are set to zero
                // rather than left from the previous item.
                getOrderd();

                //Code untuk menampilkan pilihan d klik dan tdak
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Sixth button highlighted.
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
            }
            catch (Exception e){
                //error catching
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                // Same logging path; the exception is not rethrown.
                Helper.writeLog(getContext(),stacktrace,Nexile.COMPANY_NAME);
            }
        } else if(v == btn_item7){
            try {
                //get Sales and requirr item7
                getsales7();
                // Parses slot seven's stock and factors; a conversion stored with a decimal point
                // throws here and is logged below.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item7),
                        Integer.parseInt(conversion1to4_item7),
                        Integer.parseInt(conversion2to4_item7),
                        Integer.parseInt(conversion3to4_item7), Integer.parseInt(UOMlevel_item7));

                // Uses slot seven's level and the QTY just returned.
                hideButtonitem7();

                trans.product_code.setText(item7);
                trans.product_name.setText(item7_name);
                trans.product_packaging.setText(item7_packaging);
                trans.product_uom1.setText(item7_uom1);
                trans.product_uom2.setText(item7_uom2);
                trans.product_uom3.setText(item7_uom3);
                trans.product_uom4.setText(item7_uom4);
                // Price label for slot seven.
                trans.product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(item7_sellingPrice));
                trans.btn_uom1.setText(item7_uom1);
                trans.btn_uom2.setText(item7_uom2);
                trans.btn_uom3.setText(item7_uom3);
                trans.btn_uom4.setText(item7_uom4);

                int_item1 =0;
                int_item2 =0;
                int_item3 =0;
                int_item4 =0;
                int_item5 =0;
                int_item6 =0;
                // Slot seven's flag; getOrderd reaches its seventh branch because flags one to six
                // are 0.
                int_item7 =1;
                int_item8 =0;
                int_item9 =0;
                // Looks up item7 under the key built from salesman type, customer, division and
                // salesman.
                getOrderd();

                //Code untuk menampilkan pilihan d klik dan tdak
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Seventh button highlighted; the others are reset.
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
            }
            catch (Exception e){
                //error catching
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                // The logged trace covers every step from getsales7 onward.
                Helper.writeLog(getContext(),stacktrace,Nexile.COMPANY_NAME);
            }
        } else if(v == btn_item8){
            try {
                //get sales amd require item8
                getsales8();
                // Parses slot eight's values in viewQtyConvertion's parameter order.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item8),
                        Integer.parseInt(conversion1to4_item8),
                        Integer.parseInt(conversion2to4_item8),
                        Integer.parseInt(conversion3to4_item8), Integer.parseInt(UOMlevel_item8));

                // Chooses the UOM layout for slot eight before the UOM name views are filled.
                hideButtonitem8();

                trans.product_code.setText(item8);
                trans.product_name.setText(item8_name);
                trans.product_packaging.setText(item8_packaging);
                trans.product_uom1.setText(item8_uom1);
                trans.product_uom2.setText(item8_uom2);
                trans.product_uom3.setText(item8_uom3);
                trans.product_uom4.setText(item8_uom4);
                // Price label for slot eight.
                trans.product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(item8_sellingPrice));
                trans.btn_uom1.setText(item8_uom1);
                trans.btn_uom2.setText(item8_uom2);
                trans.btn_uom3.setText(item8_uom3);
                trans.btn_uom4.setText(item8_uom4);

                int_item1 =0;
                int_item2 =0;
                int_item3 =0;
                int_item4 =0;
                int_item5 =0;
                int_item6 =0;
                int_item7 =0;
                // Slot eight's flag.
                int_item8 =1;
                int_item9 =0;
                // Reads item8's saved line, if any, into the quantity inputs and discount.
                getOrderd();

                //Code untuk menampilkan pilihan d klik dan tdak
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Eighth button highlighted.
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
            }
            catch (Exception e){
                //error catching
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                // Logs the full trace.
                Helper.writeLog(getContext(),stacktrace,Nexile.COMPANY_NAME);
            }
        } else if(v == btn_item9){
            try {
                //get Sales dan require item9
                getsales9();
                // Slot nine's stock and factors, freshly reloaded by getsales9.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item9),
                        Integer.parseInt(conversion1to4_item9),
                        Integer.parseInt(conversion2to4_item9),
                        Integer.parseInt(conversion3to4_item9), Integer.parseInt(UOMlevel_item9));

                // Applies slot nine's UOM level using the QTY just set.
                hideButtonitem9();

                trans.product_code.setText(item9);
                trans.product_name.setText(item9_name);
                trans.product_packaging.setText(item9_packaging);
                trans.product_uom1.setText(item9_uom1);
                trans.product_uom2.setText(item9_uom2);
                trans.product_uom3.setText(item9_uom3);
                trans.product_uom4.setText(item9_uom4);
                // Price label for slot nine.
                trans.product_selling_price.setText("Harga/krt : Rp. " + dot3.convert(item9_sellingPrice));
                trans.btn_uom1.setText(item9_uom1);
                trans.btn_uom2.setText(item9_uom2);
                trans.btn_uom3.setText(item9_uom3);
                trans.btn_uom4.setText(item9_uom4);

                int_item1 =0;
                int_item2 =0;
                int_item3 =0;
                int_item4 =0;
                int_item5 =0;
                int_item6 =0;
                int_item7 =0;
                int_item8 =0;
                // Slot nine's flag; getOrderd's ninth branch runs only when all eight earlier
                // flags are 0, as set here.
                int_item9 =1;
                // Reads item9's saved line under the current key.
                getOrderd();

                //Code untuk menampilkan pilihan d klik dan tdak
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Ninth button highlighted; buttons one to eight are reset.
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
            }
            catch (Exception e){
                //error catching
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                // Any failure in slot nine's steps is logged here and goes no further.
                Helper.writeLog(getContext(),stacktrace,Nexile.COMPANY_NAME);
            }
        }

    }

    //showing and hiding part order
    private void hideButtonitem1(){
        // Compares text, not numbers: "3" keeps three UOM columns, "2" two and "1" one. A null
        // level throws NullPointerException into the caller's catch, and any other text, such as
        // "4" or " 3", takes the last branch.
        if(UOMlevel_item1.equals("3")){
            uom_lvl_3();
        } else if(UOMlevel_item1.equals("2")){
            uom_lvl_2();
        } else if(UOMlevel_item1.equals("1")){
            uom_lvl_1();
        } else {
            // In the last branch the stock is written first and then Visible restores the
            // controls; the order does not matter here because Visible only changes visibility.
            stock_UOM1_4();
            // Needed because an earlier click on a product with fewer levels may have left some
            // UOM controls GONE.
            Visible();
        }

    }

    /**
     * Same decision for slot two, reading UOMlevel_item2; all nine of these methods act on the
     * same shared Transaction views and QTY.
     */
    private void hideButtonitem2(){
        // A level of "2" sends slot two to uom_lvl_2, which shows two stock parts and hides UOM 3
        // and 4.
        if(UOMlevel_item2.equals("3")){
            uom_lvl_3();
        } else if(UOMlevel_item2.equals("2")){
            uom_lvl_2();
        } else if(UOMlevel_item2.equals("1")){
            uom_lvl_1();
        } else {
            // Four-level path for slot two: requires QTY to have at least four dot-separated
            // parts.
            stock_UOM1_4();
            Visible();
        }

    }

    /**
     * Slot three version; it must run after QTY holds slot three's conversion, which its branch
     * ensures.
     */
    private void hideButtonitem3(){
        // Text comparison as in the other slots; the level field was refreshed by getsales3 in the
        // same click.
        if(UOMlevel_item3.equals("3")){
            uom_lvl_3();
        } else if(UOMlevel_item3.equals("2")){
            uom_lvl_2();
        } else if(UOMlevel_item3.equals("1")){
            uom_lvl_1();
        } else {
            // Any level other than "1", "2" or "3" reads all four parts of QTY.
            stock_UOM1_4();
            Visible();
        }
    }


    /**
     * Slot four version; like the others it changes only visibility and stock text, never the UOM
     * names.
     */
    private void hideButtonitem4(){
        // Slot four's level selects one of the same three helpers every slot uses.
        if(UOMlevel_item4.equals("3")){
            uom_lvl_3();
        } else if(UOMlevel_item4.equals("2")){
            uom_lvl_2();
        } else if(UOMlevel_item4.equals("1")){
            uom_lvl_1();
        } else {
            stock_UOM1_4();
            Visible();
        }
    }

    /**
     * Slot five version, reading UOMlevel_item5.
     */
    private void hideButtonitem5(){
        // With a level of "3", the fourth stock view is cleared and its controls hidden.
        if(UOMlevel_item5.equals("3")){
            uom_lvl_3();
        } else if(UOMlevel_item5.equals("2")){
            uom_lvl_2();
        } else if(UOMlevel_item5.equals("1")){
            uom_lvl_1();
        } else {
            stock_UOM1_4();
            Visible();
        }

    }

    /**
     * Slot six version, reading UOMlevel_item6.
     */
    private void hideButtonitem6(){
        // A level of "1" leaves only the first UOM's controls shown.
        if(UOMlevel_item6.equals("3")){
            uom_lvl_3();
        } else if(UOMlevel_item6.equals("2")){
            uom_lvl_2();
        } else if(UOMlevel_item6.equals("1")){
            uom_lvl_1();
        } else {
            stock_UOM1_4();
            Visible();
        }

    }

    /**
     * Slot seven version, reading UOMlevel_item7.
     */
    private void hideButtonitem7(){
        // The same test order applies: "3", then "2", then "1", then everything else.
        if(UOMlevel_item7.equals("3")){
            uom_lvl_3();
        } else if(UOMlevel_item7.equals("2")){
            uom_lvl_2();
        } else if(UOMlevel_item7.equals("1")){
            uom_lvl_1();
        } else {
            stock_UOM1_4();
            Visible();
        }

    }

    /**
     * Slot eight version, reading UOMlevel_item8.
     */
    private void hideButtonitem8(){
        // A null level throws here, stopping slot eight's branch before the product fields are
        // shown.
        if(UOMlevel_item8.equals("3")){
            uom_lvl_3();
        } else if(UOMlevel_item8.equals("2")){
            uom_lvl_2();
        } else if(UOMlevel_item8.equals("1")){
            uom_lvl_1();
        } else {
            stock_UOM1_4();
            Visible();
        }

    }

    /**
     * Slot nine version, reading UOMlevel_item9.
     */
    private void hideButtonitem9(){
        // The chosen helper's output depends only on QTY and the level, not on which button was
        // clicked.
        if(UOMlevel_item9.equals("3")){
            uom_lvl_3();
        } else if(UOMlevel_item9.equals("2")){
            uom_lvl_2();
        } else if(UOMlevel_item9.equals("1")){
            uom_lvl_1();
        } else {
            stock_UOM1_4();
            Visible();
        }

    }

    //show stock for all four UOM levels
    private void stock_UOM1_4(){
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        // QTY is split again for each view; each call yields the same array, and only the index
        // read differs.
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
        trans.product_stockUOM4.setText(QTY.split("\\.")[3]);
    }

    //show stock for three UOM levels, hide the fourth
    private void uom_lvl_3(){
        // Visible runs first so the GONE calls below take effect; reversing the order would leave
        // the fourth UOM's controls shown for a three-level product.
        Visible();
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
        // The fourth stock view is cleared rather than hidden, so text left from a four-level
        // product does not remain.
        trans.product_stockUOM4.setText("");

        // The fourth UOM's name button, quantity button and name view are hidden together, while
        // its stock view stays visible and empty.
        trans.btn_uom4.setVisibility(View.GONE);
        trans.btn_angka_uom4.setVisibility(View.GONE);
        trans.product_uom4.setVisibility(View.GONE);
    }

    //show stock for two UOM levels, hide the third and fourth
    private void uom_lvl_2(){
        // Same pattern as uom_lvl_3: restore everything, then hide. Only parts 0 and 1 of QTY are
        // read, so a two-part string such as "8.3" is enough here.
        Visible();
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        // The third and fourth stock views are emptied so no value from a previously selected
        // product stays visible.
        trans.product_stockUOM3.setText("");
        trans.product_stockUOM4.setText("");

        // UOM 3 and UOM 4 controls are hidden in groups of three views each.
        trans.btn_uom3.setVisibility(View.GONE);
        trans.btn_angka_uom3.setVisibility(View.GONE);
        trans.product_uom3.setVisibility(View.GONE);

        trans.btn_uom4.setVisibility(View.GONE);
        trans.btn_angka_uom4.setVisibility(View.GONE);
        trans.product_uom4.setVisibility(View.GONE);
    }

    //show stock for the first UOM level only
    private void uom_lvl_1(){
        // Reads only part 0, so QTY needs no dot here; a QTY of "12" shows 12 as the first UOM's
        // stock.
        Visible();
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        // Stock views 2 to 4 are emptied rather than hidden.
        trans.product_stockUOM2.setText("");
        trans.product_stockUOM3.setText("");
        trans.product_stockUOM4.setText("");

        // Hides the controls for UOM 2 to 4. No method here hides the UOM 1 controls, so Visible
        // does not need to restore them.
        trans.btn_uom2.setVisibility(View.GONE);
        trans.btn_angka_uom2.setVisibility(View.GONE);
        trans.product_uom2.setVisibility(View.GONE);

        trans.btn_uom3.setVisibility(View.GONE);
        trans.btn_angka_uom3.setVisibility(View.GONE);
        trans.product_uom3.setVisibility(View.GONE);

        trans.btn_uom4.setVisibility(View.GONE);
        trans.btn_angka_uom4.setVisibility(View.GONE);
        trans.product_uom4.setVisibility(View.GONE);
    }

    /**
     * Makes the name button, quantity button and name view of UOM 2, 3 and 4 visible again; each
     * level helper calls it before hiding what its level lacks.
     */
    private void Visible(){
        // The three views of each UOM always change visibility together, so Visible restores them
        // together.
        trans.btn_uom2.setVisibility(View.VISIBLE);
        trans.btn_angka_uom2.setVisibility(View.VISIBLE);
        trans.product_uom2.setVisibility(View.VISIBLE);

        trans.btn_uom3.setVisibility(View.VISIBLE);
        trans.btn_angka_uom3.setVisibility(View.VISIBLE);
        trans.product_uom3.setVisibility(View.VISIBLE);

        trans.btn_uom4.setVisibility(View.VISIBLE);
        trans.btn_angka_uom4.setVisibility(View.VISIBLE);
        trans.product_uom4.setVisibility(View.VISIBLE);
    }

    //get order part
    public void getOrderd(){
        // Stays null when no flag is 1; the null check in the finally block means close is
        // attempted only on a cursor that was created.
        Cursor allRows = null;
        String get_order_item1_SalesNomor;
        // Marker for "no row read". The loop below overwrites it with each row's sales number, so
        // it still holds this text after the loop only when the query returned no rows.
        get_order_item1_SalesNomor = "kosong";
        try {
            // Opens a handle of its own because the getsalesN call before it has already closed
            // its handle in its finally block.
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // Flags are tested in slot order and only the first match is queried; the nine queries
            // are identical apart from the bound product code.
            if(int_item1 == 1){
                // Table and column names cannot be bound as ? parameters, so trans.table and
                // trans.sales_nomor are spliced into the SQL, while the key, product code and
                // free-good value are bound. The key joins salesman type, customer, division and
                // salesman, so "A", "C1", "D2" and "S3" give "AC1D2S3".
                allRows = mydb.rawQuery("SELECT * FROM " +trans.table+ " where " +trans.sales_nomor+" = ? " +
                        "AND productID=? AND freeGood=?", new String[]{trans.salesmanType+customerID+divisionID+salesmanID, String.valueOf(item1), String.valueOf(trans.isFreegood)});
            } else if(int_item2 == 1){
                // String.valueOf turns a null product code into the text "null", which is then
                // bound like any other value.
                allRows = mydb.rawQuery("SELECT * FROM " +trans.table+ " where " +trans.sales_nomor+" = ? " +
                        "AND productID=? AND freeGood=?", new String[]{trans.salesmanType+customerID+divisionID+salesmanID, String.valueOf(item2), String.valueOf(trans.isFreegood)});
            }
            else if(int_item3 == 1){
                // Slot three's query; the key and free-good value are the same as in every branch.
                allRows = mydb.rawQuery("SELECT * FROM " +trans.table+ " where " +trans.sales_nomor+" = ? " +
                        "AND productID=? AND freeGood=?", new String[]{trans.salesmanType+customerID+divisionID+salesmanID, String.valueOf(item3), String.valueOf(trans.isFreegood)});
            }
            else if(int_item4 == 1){
                allRows = mydb.rawQuery("SELECT * FROM " +trans.table+ " where " +trans.sales_nomor+" = ? " +
                        "AND productID=? AND freeGood=?", new String[]{trans.salesmanType+customerID+divisionID+salesmanID, String.valueOf(item4), String.valueOf(trans.isFreegood)});
            }
            else if(int_item5 == 1){
                allRows = mydb.rawQuery("SELECT * FROM " +trans.table+ " where " +trans.sales_nomor+" = ? " +
                        "AND productID=? AND freeGood=?", new String[]{trans.salesmanType+customerID+divisionID+salesmanID, String.valueOf(item5), String.valueOf(trans.isFreegood)});
            }
            else if(int_item6 == 1){
                allRows = mydb.rawQuery("SELECT * FROM " +trans.table+ " where " +trans.sales_nomor+" = ? " +
                        "AND productID=? AND freeGood=?", new String[]{trans.salesmanType+customerID+divisionID+salesmanID, String.valueOf(item6), String.valueOf(trans.isFreegood)});
            }
            else if(int_item7 == 1){
                allRows = mydb.rawQuery("SELECT * FROM " +trans.table+ " where " +trans.sales_nomor+" = ? " +
                        "AND productID=? AND freeGood=?", new String[]{trans.salesmanType+customerID+divisionID+salesmanID, String.valueOf(item7), String.valueOf(trans.isFreegood)});
            }
            else if(int_item8 == 1){
                allRows = mydb.rawQuery("SELECT * FROM " +trans.table+ " where " +trans.sales_nomor+" = ? " +
                        "AND productID=? AND freeGood=?", new String[]{trans.salesmanType+customerID+divisionID+salesmanID, String.valueOf(item8), String.valueOf(trans.isFreegood)});
            }
            else if(int_item9 == 1){
                // Last branch. With no else after it, a call where every flag is 0 leaves allRows
                // null.
                allRows = mydb.rawQuery("SELECT * FROM " +trans.table+ " where " +trans.sales_nomor+" = ? " +
                        "AND productID=? AND freeGood=?", new String[]{trans.salesmanType+customerID+divisionID+salesmanID, String.valueOf(item9), String.valueOf(trans.isFreegood)});
            }
            // Column positions are looked up once before the loop. getColumnIndex returns -1 for a
            // name the result lacks, and getString cannot read that index.
            Integer idx_sales_no_order = allRows.getColumnIndex(trans.sales_nomor);
            Integer idx_uom1 = allRows.getColumnIndex("uom1qty");
            Integer idx_uom2 = allRows.getColumnIndex("uom2qty");
            Integer idx_uom3 = allRows.getColumnIndex("uom3qty");
            Integer idx_uom4 = allRows.getColumnIndex("uom4qty");
            // lineDiscount supplies the value shown in the discount view for an existing line.
            Integer idx_lineDiscount = allRows.getColumnIndex("lineDiscount");

            // Each matching row overwrites the inputs, so if several rows share the key, product
            // and free-good value, the last row returned is what stays on screen.
            if (allRows.moveToFirst()) {
                do {
                    // Records that a row was found; the check after the loop compares this value
                    // with the marker.
                    get_order_item1_SalesNomor = allRows.getString(idx_sales_no_order);
                    // The stored text is shown as is, while the same values are parsed below. A
                    // stored "2.0" would be displayed but then make parseInt throw before
                    // trans.flag is set, and the exception would reach onClick's catch.
                    trans.btn_angka_uom1.setText(allRows.getString(idx_uom1));
                    trans.btn_angka_uom2.setText(allRows.getString(idx_uom2));
                    trans.btn_angka_uom3.setText(allRows.getString(idx_uom3));
                    trans.btn_angka_uom4.setText(allRows.getString(idx_uom4));
                    // The parsed quantities become the working order values in trans and match the
                    // text just placed on the quantity buttons.
                    trans.uom1 = Integer.parseInt(allRows.getString(idx_uom1));
                    trans.uom2 = Integer.parseInt(allRows.getString(idx_uom2));
                    trans.uom3 = Integer.parseInt(allRows.getString(idx_uom3));
                    trans.uom4 = Integer.parseInt(allRows.getString(idx_uom4));

                    // The saved line discount is displayed, and it is cleared only in the no-row
                    // case below.
                    trans.trans_discount.setText(allRows.getString(idx_lineDiscount));//for discount

                    // The qtyTemp fields get the same four values as uom1 to uom4; they are
                    // written only when a row exists and keep their earlier values when none does.
                    trans.qtyTemp1 = Integer.parseInt(allRows.getString(idx_uom1));
                    trans.qtyTemp2 =  Integer.parseInt(allRows.getString(idx_uom2));
                    trans.qtyTemp3 = Integer.parseInt(allRows.getString(idx_uom3));
                    trans.qtyTemp4 = Integer.parseInt(allRows.getString(idx_uom4));
                    // Set true only after every parse in the row has succeeded, so it means an
                    // existing order line was loaded.
                    trans.flag = true;

                } while (allRows.moveToNext());
            }
            //no existing order for this item: reset the inputs
            if(get_order_item1_SalesNomor.equals("kosong") ){
                // No matching row: the flag becomes false so the rest of the order code can tell
                // this product has no saved line.
                trans.flag = false;

                // The quantity buttons show "0", which matches the int values reset just below.
                trans.btn_angka_uom1.setText("0");
                trans.btn_angka_uom2.setText("0");
                trans.btn_angka_uom3.setText("0");
                trans.btn_angka_uom4.setText("0");

                // Resetting the ints keeps the working quantities from the previous product from
                // carrying over to this one.
                trans.uom1 = 0;
                trans.uom2 = 0;
                trans.uom3 = 0;
                trans.uom4 = 0;

                // The discount view is emptied, not set to zero.
                trans.trans_discount.setText("");

            }

        }
        finally {
            // Runs whether the query succeeded or threw; any exception still propagates to the
            // caller afterwards.
            if (allRows != null) {
                allRows.close();
            }
            // Closes the handle opened at the start of the try.
            mydb.close();
        }
    }

    //get item name on buttons
    public void getsales(){
        // All ten cursors start as null, so the finally block can close whichever ones were
        // created before a failure.
        Cursor allRows = null;
        Cursor rows = null;
        Cursor item_name1 = null;
        Cursor item_name2 = null;
        Cursor item_name3 = null;
        Cursor item_name4 = null;
        Cursor item_name5 = null;
        Cursor item_name6 = null;
        Cursor item_name7 = null;
        Cursor item_name8 = null;
        Cursor item_name9 = null;
        try {
            // One handle serves all eleven queries in this method and is closed in the finally
            // block.
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // First table
            allRows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            // tbl_temp supplies the current salesman, division and customer; its salesmanDivision
            // column fills divisionID.
            Integer idx_sales_id = allRows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allRows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allRows.getColumnIndex("customerID");


            // Only the row with _id_temp '1' matches. If several rows matched, the last would win;
            // with none, the three ids keep their earlier values, which are null on the first
            // load.
            if (allRows.moveToFirst()) {
                do {
                    // These ids drive every later query here and the order key in getOrderd.
                    salesmanID = allRows.getString(idx_sales_id);
                    divisionID = allRows.getString(idx_sales_division_ID);
                    customerID= allRows.getString(idx_cust_id);
                } while (allRows.moveToNext());
            }
            //getall attiribut from layoutitem db table
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '1' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

            // Positions of the nine slot columns in the layout row.
            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");
            // With no layout row for this division, salesman and tab '1', item1 to item9 keep
            // their earlier values; a null code is then bound as the text "null" in the product
            // queries below.
            if (rows.moveToFirst()) {
                do {
                    // Each code is stored as read; getsalesN and getOrderd rely on these fields
                    // holding the current layout.
                    item1 = rows.getString(idx_item1);
                    item2 = rows.getString(idx_item2);
                    item3 = rows.getString(idx_item3);
                    item4 = rows.getString(idx_item4);
                    item5 = rows.getString(idx_item5);
                    item6 = rows.getString(idx_item6);
                    item7 = rows.getString(idx_item7);
                    item8 = rows.getString(idx_item8);
                    item9 = rows.getString(idx_item9);
                } while (rows.moveToNext());
            }

            //Table Item Name
            item_name1 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item1), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // The join has no ON clause, so the WHERE filters a cross product: every layout row
            // for this salesman, division and tab is paired with every product row that has this
            // code. Each pair carries one product row's values, and the last one read is kept.
            Integer idx_itemname1 = item_name1.getColumnIndex("productName");
            Integer idx_item1_packaging = item_name1.getColumnIndex("productPackaging");
            Integer idx_item1_uom1 = item_name1.getColumnIndex("uom1");
            Integer idx_item1_uom2 = item_name1.getColumnIndex("uom2");
            Integer idx_item1_uom3 = item_name1.getColumnIndex("uom3");
            Integer idx_item1_uom4 = item_name1.getColumnIndex("uom4");
            Integer idx_item1_sellingPriceuom1 = item_name1.getColumnIndex("sellingPriceUom1");
            Integer idx_item1_uomlevel = item_name1.getColumnIndex("UOMLevel");
            Integer idx_item1_stock= item_name1.getColumnIndex("stock");
            Integer idx_conversion1to4_item1= item_name1.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item1= item_name1.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item1= item_name1.getColumnIndex("conversion3to4");
            // The fields are written only when the query returns a row; otherwise they keep their
            // earlier values, which on the first load are null and show as "null" in the button
            // label.
            if (item_name1.moveToFirst()) {
                do {
                    // productName and productPackaging, together with the code, form the button
                    // label.
                    item1_name = item_name1.getString(idx_itemname1);
                    item1_packaging = item_name1.getString(idx_item1_packaging);
                    item1_uom1 = item_name1.getString(idx_item1_uom1);
                    item1_uom2= item_name1.getString(idx_item1_uom2);
                    item1_uom3= item_name1.getString(idx_item1_uom3);
                    item1_uom4= item_name1.getString(idx_item1_uom4);
                    item1_sellingPrice = item_name1.getString(idx_item1_sellingPriceuom1);
                    // The UOM level, stock and conversion factors stay as strings here and are
                    // parsed only when the slot is clicked.
                    UOMlevel_item1 = item_name1.getString(idx_item1_uomlevel);
                    stock_item1 = item_name1.getString(idx_item1_stock);
                    conversion1to4_item1 = item_name1.getString(idx_conversion1to4_item1);
                    conversion2to4_item1 = item_name1.getString(idx_conversion2to4_item1);
                    conversion3to4_item1= item_name1.getString(idx_conversion3to4_item1);

                } while (item_name1.moveToNext());
            }
            //Table Item Name
            item_name2 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item2), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Slot two's lookup repeats slot one's query with item2 bound; the column names are
            // the same for every slot, and only the target fields differ.
            Integer idx_itemname2 = item_name2.getColumnIndex("productName");
            Integer idx_item2_packaging = item_name2.getColumnIndex("productPackaging");
            Integer idx_item2_uom1 = item_name2.getColumnIndex("uom1");
            Integer idx_item2_uom2 = item_name2.getColumnIndex("uom2");
            Integer idx_item2_uom3 = item_name2.getColumnIndex("uom3");
            Integer idx_item2_uom4 = item_name2.getColumnIndex("uom4");
            Integer idx_item2_sellingPriceuom1 = item_name2.getColumnIndex("sellingPriceUom1");
            Integer idx_item2_uomlevel = item_name2.getColumnIndex("UOMLevel");
            Integer idx_item2_stock= item_name2.getColumnIndex("stock");
            Integer idx_conversion1to4_item2= item_name2.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item2= item_name2.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item2= item_name2.getColumnIndex("conversion3to4");
            // Fills slot two's fields; as with slot one, a missing product row leaves them
            // unchanged.
            if (item_name2.moveToFirst()) {
                do {
                    item2_name = item_name2.getString(idx_itemname2);
                    item2_packaging = item_name2.getString(idx_item2_packaging);
                    item2_uom1 = item_name2.getString(idx_item2_uom1);
                    item2_uom2= item_name2.getString(idx_item2_uom2);
                    item2_uom3= item_name2.getString(idx_item2_uom3);
                    item2_uom4= item_name2.getString(idx_item2_uom4);
                    item2_sellingPrice = item_name2.getString(idx_item2_sellingPriceuom1);
                    UOMlevel_item2 = item_name2.getString(idx_item2_uomlevel);
                    stock_item2 = item_name2.getString(idx_item2_stock);
                    conversion1to4_item2 = item_name2.getString(idx_conversion1to4_item2);
                    conversion2to4_item2 = item_name2.getString(idx_conversion2to4_item2);
                    conversion3to4_item2= item_name2.getString(idx_conversion3to4_item2);

                } while (item_name2.moveToNext());
            }
            //Table Item Name
            item_name3 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item3), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Slot three's lookup, bound to item3 with the same salesman and division.
            Integer idx_itemname3 = item_name3.getColumnIndex("productName");
            Integer idx_item3_packaging = item_name3.getColumnIndex("productPackaging");
            Integer idx_item3_uom1 = item_name3.getColumnIndex("uom1");
            Integer idx_item3_uom2 = item_name3.getColumnIndex("uom2");
            Integer idx_item3_uom3 = item_name3.getColumnIndex("uom3");
            Integer idx_item3_uom4 = item_name3.getColumnIndex("uom4");
            Integer idx_item3_sellingPriceuom1 = item_name3.getColumnIndex("sellingPriceUom1");
            Integer idx_item3_uomlevel = item_name3.getColumnIndex("UOMLevel");
            Integer idx_item3_stock= item_name3.getColumnIndex("stock");
            Integer idx_conversion1to4_item3= item_name3.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item3= item_name3.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item3= item_name3.getColumnIndex("conversion3to4");
            if (item_name3.moveToFirst()) {
                do {
                    item3_name = item_name3.getString(idx_itemname3);
                    item3_packaging = item_name3.getString(idx_item3_packaging);
                    item3_uom1 = item_name3.getString(idx_item3_uom1);
                    item3_uom2= item_name3.getString(idx_item3_uom2);
                    item3_uom3= item_name3.getString(idx_item3_uom3);
                    item3_uom4= item_name3.getString(idx_item3_uom4);
                    item3_sellingPrice = item_name3.getString(idx_item3_sellingPriceuom1);
                    UOMlevel_item3 = item_name3.getString(idx_item3_uomlevel);
                    stock_item3 = item_name3.getString(idx_item3_stock);
                    conversion1to4_item3 = item_name3.getString(idx_conversion1to4_item3);
                    conversion2to4_item3 = item_name3.getString(idx_conversion2to4_item3);
                    conversion3to4_item3= item_name3.getString(idx_conversion3to4_item3);
                } while (item_name3.moveToNext());
            }
            //Table Item Name
            item_name4 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item4), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Slot four's lookup; its cursor is closed in the finally block like the others.
            Integer idx_itemname4 = item_name4.getColumnIndex("productName");
            Integer idx_item4_packaging = item_name4.getColumnIndex("productPackaging");
            Integer idx_item4_uom1 = item_name4.getColumnIndex("uom1");
            Integer idx_item4_uom2 = item_name4.getColumnIndex("uom2");
            Integer idx_item4_uom3 = item_name4.getColumnIndex("uom3");
            Integer idx_item4_uom4 = item_name4.getColumnIndex("uom4");
            Integer idx_item4_sellingPriceuom1 = item_name4.getColumnIndex("sellingPriceUom1");
            Integer idx_item4_uomlevel = item_name4.getColumnIndex("UOMLevel");
            Integer idx_item4_stock= item_name4.getColumnIndex("stock");
            Integer idx_conversion1to4_item4= item_name4.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item4= item_name4.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item4= item_name4.getColumnIndex("conversion3to4");
            if (item_name4.moveToFirst()) {
                do {
                    item4_name = item_name4.getString(idx_itemname4);
                    item4_packaging = item_name4.getString(idx_item4_packaging);
                    item4_uom1 = item_name4.getString(idx_item4_uom1);
                    item4_uom2= item_name4.getString(idx_item4_uom2);
                    item4_uom3= item_name4.getString(idx_item4_uom3);
                    item4_uom4= item_name4.getString(idx_item4_uom4);
                    item4_sellingPrice = item_name4.getString(idx_item4_sellingPriceuom1);
                    UOMlevel_item4 = item_name4.getString(idx_item4_uomlevel);
                    stock_item4 = item_name4.getString(idx_item4_stock);
                    conversion1to4_item4 = item_name4.getString(idx_conversion1to4_item4);
                    conversion2to4_item4 = item_name4.getString(idx_conversion2to4_item4);
                    conversion3to4_item4= item_name4.getString(idx_conversion3to4_item4);
                } while (item_name4.moveToNext());
            }
            //Table Item Name
            item_name5 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item5), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Slot five's lookup; a code with no product row leaves slot five's fields and label
            // unchanged.
            Integer idx_itemname5 = item_name5.getColumnIndex("productName");
            Integer idx_item5_packaging = item_name5.getColumnIndex("productPackaging");
            Integer idx_item5_uom1 = item_name5.getColumnIndex("uom1");
            Integer idx_item5_uom2 = item_name5.getColumnIndex("uom2");
            Integer idx_item5_uom3 = item_name5.getColumnIndex("uom3");
            Integer idx_item5_uom4 = item_name5.getColumnIndex("uom4");
            Integer idx_item5_sellingPriceuom1 = item_name5.getColumnIndex("sellingPriceUom1");
            Integer idx_item5_uomlevel = item_name5.getColumnIndex("UOMLevel");
            Integer idx_item5_stock= item_name5.getColumnIndex("stock");
            Integer idx_conversion1to4_item5= item_name5.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item5= item_name5.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item5= item_name5.getColumnIndex("conversion3to4");
            if (item_name5.moveToFirst()) {
                do {
                    item5_name = item_name5.getString(idx_itemname5);
                    item5_packaging = item_name5.getString(idx_item5_packaging);
                    item5_uom1 = item_name5.getString(idx_item5_uom1);
                    item5_uom2= item_name5.getString(idx_item5_uom2);
                    item5_uom3= item_name5.getString(idx_item5_uom3);
                    item5_uom4= item_name5.getString(idx_item5_uom4);
                    item5_sellingPrice = item_name5.getString(idx_item5_sellingPriceuom1);
                    UOMlevel_item5 = item_name5.getString(idx_item5_uomlevel);
                    stock_item5 = item_name5.getString(idx_item5_stock);
                    conversion1to4_item5 = item_name5.getString(idx_conversion1to4_item5);
                    conversion2to4_item5 = item_name5.getString(idx_conversion2to4_item5);
                    conversion3to4_item5= item_name5.getString(idx_conversion3to4_item5);
                } while (item_name5.moveToNext());
            }
            //Table Item Name
            item_name6 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item6), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Slot six's lookup; same column names and the same cross-join filter as slot one.
            Integer idx_itemname6 = item_name6.getColumnIndex("productName");
            Integer idx_item6_packaging = item_name6.getColumnIndex("productPackaging");
            Integer idx_item6_uom1 = item_name6.getColumnIndex("uom1");
            Integer idx_item6_uom2 = item_name6.getColumnIndex("uom2");
            Integer idx_item6_uom3 = item_name6.getColumnIndex("uom3");
            Integer idx_item6_uom4 = item_name6.getColumnIndex("uom4");
            Integer idx_item6_sellingPriceuom1 = item_name6.getColumnIndex("sellingPriceUom1");
            Integer idx_item6_uomlevel = item_name6.getColumnIndex("UOMLevel");
            Integer idx_item6_stock= item_name6.getColumnIndex("stock");
            Integer idx_conversion1to4_item6= item_name6.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item6= item_name6.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item6= item_name6.getColumnIndex("conversion3to4");
            if (item_name6.moveToFirst()) {
                do {
                    item6_name = item_name6.getString(idx_itemname6);
                    item6_packaging = item_name6.getString(idx_item6_packaging);
                    item6_uom1 = item_name6.getString(idx_item6_uom1);
                    item6_uom2= item_name6.getString(idx_item6_uom2);
                    item6_uom3= item_name6.getString(idx_item6_uom3);
                    item6_uom4= item_name6.getString(idx_item6_uom4);
                    item6_sellingPrice = item_name6.getString(idx_item6_sellingPriceuom1);
                    UOMlevel_item6 = item_name6.getString(idx_item6_uomlevel);
                    stock_item6 = item_name6.getString(idx_item6_stock);
                    conversion1to4_item6 = item_name6.getString(idx_conversion1to4_item6);
                    conversion2to4_item6 = item_name6.getString(idx_conversion2to4_item6);
                    conversion3to4_item6= item_name6.getString(idx_conversion3to4_item6);
                } while (item_name6.moveToNext());
            }
            //Table Item Name
            item_name7 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item7), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Slot seven's lookup.
            Integer idx_itemname7 = item_name7.getColumnIndex("productName");
            Integer idx_item7_packaging = item_name7.getColumnIndex("productPackaging");
            Integer idx_item7_uom1 = item_name7.getColumnIndex("uom1");
            Integer idx_item7_uom2 = item_name7.getColumnIndex("uom2");
            Integer idx_item7_uom3 = item_name7.getColumnIndex("uom3");
            Integer idx_item7_uom4 = item_name7.getColumnIndex("uom4");
            Integer idx_item7_sellingPriceuom1 = item_name7.getColumnIndex("sellingPriceUom1");
            Integer idx_item7_uomlevel = item_name7.getColumnIndex("UOMLevel");
            Integer idx_item7_stock= item_name7.getColumnIndex("stock");
            Integer idx_conversion1to4_item7= item_name7.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item7= item_name7.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item7= item_name7.getColumnIndex("conversion3to4");
            if (item_name7.moveToFirst()) {
                do {
                    item7_name = item_name7.getString(idx_itemname7);
                    item7_packaging = item_name7.getString(idx_item7_packaging);
                    item7_uom1 = item_name7.getString(idx_item7_uom1);
                    item7_uom2= item_name7.getString(idx_item7_uom2);
                    item7_uom3= item_name7.getString(idx_item7_uom3);
                    item7_uom4= item_name7.getString(idx_item7_uom4);
                    item7_sellingPrice = item_name7.getString(idx_item7_sellingPriceuom1);
                    UOMlevel_item7 = item_name7.getString(idx_item7_uomlevel);
                    stock_item7 = item_name7.getString(idx_item7_stock);
                    conversion1to4_item7 = item_name7.getString(idx_conversion1to4_item7);
                    conversion2to4_item7 = item_name7.getString(idx_conversion2to4_item7);
                    conversion3to4_item7= item_name7.getString(idx_conversion3to4_item7);
                } while (item_name7.moveToNext());
            }
            //Table Item Name
            item_name8 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item8), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Slot eight's lookup.
            Integer idx_itemname8 = item_name8.getColumnIndex("productName");
            Integer idx_item8_packaging = item_name8.getColumnIndex("productPackaging");
            Integer idx_item8_uom1 = item_name8.getColumnIndex("uom1");
            Integer idx_item8_uom2 = item_name8.getColumnIndex("uom2");
            Integer idx_item8_uom3 = item_name8.getColumnIndex("uom3");
            Integer idx_item8_uom4 = item_name8.getColumnIndex("uom4");
            Integer idx_item8_sellingPriceuom1 = item_name8.getColumnIndex("sellingPriceUom1");
            Integer idx_item8_uomlevel = item_name8.getColumnIndex("UOMLevel");
            Integer idx_item8_stock= item_name8.getColumnIndex("stock");
            Integer idx_conversion1to4_item8= item_name8.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item8= item_name8.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item8= item_name8.getColumnIndex("conversion3to4");
            if (item_name8.moveToFirst()) {
                do {
                    item8_name = item_name8.getString(idx_itemname8);
                    item8_packaging = item_name8.getString(idx_item8_packaging);
                    item8_uom1 = item_name8.getString(idx_item8_uom1);
                    item8_uom2= item_name8.getString(idx_item8_uom2);
                    item8_uom3= item_name8.getString(idx_item8_uom3);
                    item8_uom4= item_name8.getString(idx_item8_uom4);
                    item8_sellingPrice = item_name8.getString(idx_item8_sellingPriceuom1);
                    UOMlevel_item8 = item_name8.getString(idx_item8_uomlevel);
                    stock_item8 = item_name8.getString(idx_item8_stock);
                    conversion1to4_item8 = item_name8.getString(idx_conversion1to4_item8);
                    conversion2to4_item8 = item_name8.getString(idx_conversion2to4_item8);
                    conversion3to4_item8= item_name8.getString(idx_conversion3to4_item8);
                } while (item_name8.moveToNext());
            }
            //Table Item Name
            item_name9 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item9), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Slot nine's lookup, the last query opened before the finally block.
            Integer idx_itemname9 = item_name9.getColumnIndex("productName");
            Integer idx_item9_packaging = item_name9.getColumnIndex("productPackaging");
            Integer idx_item9_uom1 = item_name9.getColumnIndex("uom1");
            Integer idx_item9_uom2 = item_name9.getColumnIndex("uom2");
            Integer idx_item9_uom3 = item_name9.getColumnIndex("uom3");
            Integer idx_item9_uom4 = item_name9.getColumnIndex("uom4");
            Integer idx_item9_sellingPriceuom1 = item_name9.getColumnIndex("sellingPriceUom1");
            Integer idx_item9_uomlevel = item_name9.getColumnIndex("UOMLevel");
            Integer idx_item9_stock= item_name9.getColumnIndex("stock");
            Integer idx_conversion1to4_item9= item_name9.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item9= item_name9.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item9= item_name9.getColumnIndex("conversion3to4");
            // Fills slot nine's fields; onCreateView uses item9_name and item9_packaging for the
            // ninth label.
            if (item_name9.moveToFirst()) {
                do {
                    item9_name = item_name9.getString(idx_itemname9);
                    item9_packaging = item_name9.getString(idx_item9_packaging);
                    item9_uom1 = item_name9.getString(idx_item9_uom1);
                    item9_uom2= item_name9.getString(idx_item9_uom2);
                    item9_uom3= item_name9.getString(idx_item9_uom3);
                    item9_uom4= item_name9.getString(idx_item9_uom4);
                    item9_sellingPrice = item_name9.getString(idx_item9_sellingPriceuom1);
                    UOMlevel_item9 = item_name9.getString(idx_item9_uomlevel);
                    stock_item9 = item_name9.getString(idx_item9_stock);
                    conversion1to4_item9 = item_name9.getString(idx_conversion1to4_item9);
                    conversion2to4_item9 = item_name9.getString(idx_conversion2to4_item9);
                    conversion3to4_item9= item_name9.getString(idx_conversion3to4_item9);
                } while (item_name9.moveToNext());
            }

        }
        finally {
            // Closes the cursors in the order they were opened and skips any that are still null;
            // the database is closed last.
            if (allRows != null) {
                allRows.close();
            }
            if (rows != null) {
                rows.close();
            }
            if (item_name1 != null) {
                item_name1.close();
            }
            if (item_name2 != null) {
                item_name2.close();
            }
            if (item_name3 != null) {
                item_name3.close();
            }
            if (item_name4 != null) {
                item_name4.close();
            }
            if (item_name5 != null) {
                item_name5.close();
            }
            if (item_name6 != null) {
                item_name6.close();
            }
            if (item_name7 != null) {
                item_name7.close();
            }
            if (item_name8 != null) {
                item_name8.close();
            }
            if (item_name9 != null) {
                item_name9.close();
            }
            // Closing here means the click handlers' later getsalesN calls must open their own
            // handles, which they do.
            mydb.close();
        }
    }

    /**
     * Reloads what slot one needs on a click: the session ids, all nine slot codes and slot one's
     * product fields. The product fields of the other eight slots are not touched.
     */
    public void getsales1(){
        Cursor allRows = null;
        Cursor rows = null;
        Cursor item_name1 = null;
        try {
            // Opens a fresh handle; the click branch calls this before viewQtyConvertion, so the
            // parsed values reflect the database at the time of the click.
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // First table
            allRows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            // Same tbl_temp columns as in getsales.
            Integer idx_sales_id = allRows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allRows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allRows.getColumnIndex("customerID");


            // Refreshes customerID as well, which getOrderd needs for the order key later in the
            // same click.
            if (allRows.moveToFirst()) {
                do {
                    salesmanID = allRows.getString(idx_sales_id);
                    divisionID = allRows.getString(idx_sales_division_ID);
                    customerID= allRows.getString(idx_cust_id);
                } while (allRows.moveToNext());
            }
            // All nine codes are reread here, and only item1 is used in the product query below.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '1' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");
            // With no layout row, item1 keeps the code read earlier.
            if (rows.moveToFirst()) {
                do {
                    item1 = rows.getString(idx_item1);
                    item2 = rows.getString(idx_item2);
                    item3 = rows.getString(idx_item3);
                    item4 = rows.getString(idx_item4);
                    item5 = rows.getString(idx_item5);
                    item6 = rows.getString(idx_item6);
                    item7 = rows.getString(idx_item7);
                    item8 = rows.getString(idx_item8);
                    item9 = rows.getString(idx_item9);
                } while (rows.moveToNext());
            }

            //Table Item Name
            item_name1 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item1), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Column lookups for the slot-one product row, as in getsales.
            Integer idx_itemname1 = item_name1.getColumnIndex("productName");
            Integer idx_item1_packaging = item_name1.getColumnIndex("productPackaging");
            Integer idx_item1_uom1 = item_name1.getColumnIndex("uom1");
            Integer idx_item1_uom2 = item_name1.getColumnIndex("uom2");
            Integer idx_item1_uom3 = item_name1.getColumnIndex("uom3");
            Integer idx_item1_uom4 = item_name1.getColumnIndex("uom4");
            Integer idx_item1_sellingPriceuom1 = item_name1.getColumnIndex("sellingPriceUom1");
            Integer idx_item1_uomlevel = item_name1.getColumnIndex("UOMLevel");
            Integer idx_item1_stock= item_name1.getColumnIndex("stock");
            Integer idx_conversion1to4_item1= item_name1.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item1= item_name1.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item1= item_name1.getColumnIndex("conversion3to4");
            // Overwrites slot one's fields only when a product row exists; otherwise the click
            // continues with the earlier values.
            if (item_name1.moveToFirst()) {
                do {
                    item1_name = item_name1.getString(idx_itemname1);
                    item1_packaging = item_name1.getString(idx_item1_packaging);
                    item1_uom1 = item_name1.getString(idx_item1_uom1);
                    item1_uom2= item_name1.getString(idx_item1_uom2);
                    item1_uom3= item_name1.getString(idx_item1_uom3);
                    item1_uom4= item_name1.getString(idx_item1_uom4);
                    item1_sellingPrice = item_name1.getString(idx_item1_sellingPriceuom1);
                    // The level read here decides which hideButtonitem1 path runs in the same
                    // click.
                    UOMlevel_item1 = item_name1.getString(idx_item1_uomlevel);
                    stock_item1 = item_name1.getString(idx_item1_stock);
                    conversion1to4_item1 = item_name1.getString(idx_conversion1to4_item1);
                    conversion2to4_item1 = item_name1.getString(idx_conversion2to4_item1);
                    conversion3to4_item1= item_name1.getString(idx_conversion3to4_item1);

                } while (item_name1.moveToNext());
            }

        }
        finally {
            // The three cursors used by this method are closed here, then the database.
            if (allRows != null) {
                allRows.close();
            }
            if (rows != null) {
                rows.close();
            }
            if (item_name1 != null) {
                item_name1.close();
            }
            // Closes the handle before onClick calls getOrderd, which opens its own.
            mydb.close();
        }
    }

    /**
     * Slot two's reload for a click: the session ids, the nine codes and slot two's product
     * fields.
     */
    public void getsales2(){
        Cursor allRows = null;
        Cursor rows = null;
        Cursor item_name2 = null;
        try {
            // A fresh handle is opened for this reload alone.
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // First table
            allRows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer idx_sales_id = allRows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allRows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allRows.getColumnIndex("customerID");


            if (allRows.moveToFirst()) {
                do {
                    salesmanID = allRows.getString(idx_sales_id);
                    divisionID = allRows.getString(idx_sales_division_ID);
                    customerID= allRows.getString(idx_cust_id);
                } while (allRows.moveToNext());
            }
            // The layout row is reread so item2 reflects the current layout before the product
            // lookup.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '1' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");
            if (rows.moveToFirst()) {
                do {
                    item1 = rows.getString(idx_item1);
                    item2 = rows.getString(idx_item2);
                    item3 = rows.getString(idx_item3);
                    item4 = rows.getString(idx_item4);
                    item5 = rows.getString(idx_item5);
                    item6 = rows.getString(idx_item6);
                    item7 = rows.getString(idx_item7);
                    item8 = rows.getString(idx_item8);
                    item9 = rows.getString(idx_item9);
                } while (rows.moveToNext());
            }

            //Table Item Name
            item_name2 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item2), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Column lookups for slot two's product row.
            Integer idx_itemname2 = item_name2.getColumnIndex("productName");
            Integer idx_item2_packaging = item_name2.getColumnIndex("productPackaging");
            Integer idx_item2_uom1 = item_name2.getColumnIndex("uom1");
            Integer idx_item2_uom2 = item_name2.getColumnIndex("uom2");
            Integer idx_item2_uom3 = item_name2.getColumnIndex("uom3");
            Integer idx_item2_uom4 = item_name2.getColumnIndex("uom4");
            Integer idx_item2_sellingPriceuom1 = item_name2.getColumnIndex("sellingPriceUom1");
            Integer idx_item2_uomlevel = item_name2.getColumnIndex("UOMLevel");
            Integer idx_item2_stock= item_name2.getColumnIndex("stock");
            Integer idx_conversion1to4_item2= item_name2.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item2= item_name2.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item2= item_name2.getColumnIndex("conversion3to4");
            // Slot two's fields change only when a product row is returned.
            if (item_name2.moveToFirst()) {
                do {
                    item2_name = item_name2.getString(idx_itemname2);
                    item2_packaging = item_name2.getString(idx_item2_packaging);
                    item2_uom1 = item_name2.getString(idx_item2_uom1);
                    item2_uom2= item_name2.getString(idx_item2_uom2);
                    item2_uom3= item_name2.getString(idx_item2_uom3);
                    item2_uom4= item_name2.getString(idx_item2_uom4);
                    item2_sellingPrice = item_name2.getString(idx_item2_sellingPriceuom1);
                    UOMlevel_item2 = item_name2.getString(idx_item2_uomlevel);
                    stock_item2 = item_name2.getString(idx_item2_stock);
                    conversion1to4_item2 = item_name2.getString(idx_conversion1to4_item2);
                    conversion2to4_item2 = item_name2.getString(idx_conversion2to4_item2);
                    conversion3to4_item2= item_name2.getString(idx_conversion3to4_item2);

                } while (item_name2.moveToNext());
            }

        }
        finally {
            if (allRows != null) {
                allRows.close();
            }
            if (rows != null) {
                rows.close();
            }
            if (item_name2 != null) {
                item_name2.close();
            }
            // Closed before the branch continues with the conversion and getOrderd.
            mydb.close();
        }
    }

    /**
     * Slot three's reload for a click, the same three queries as the other getsalesN methods.
     */
    public void getsales3(){
        Cursor allRows = null;
        Cursor rows = null;
        Cursor item_name3 = null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // First table
            allRows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer idx_sales_id = allRows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allRows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allRows.getColumnIndex("customerID");


            if (allRows.moveToFirst()) {
                do {
                    salesmanID = allRows.getString(idx_sales_id);
                    divisionID = allRows.getString(idx_sales_division_ID);
                    customerID= allRows.getString(idx_cust_id);
                } while (allRows.moveToNext());
            }
            // Rereads the layout row so item3 is current.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '1' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");
            if (rows.moveToFirst()) {
                do {
                    item1 = rows.getString(idx_item1);
                    item2 = rows.getString(idx_item2);
                    item3 = rows.getString(idx_item3);
                    item4 = rows.getString(idx_item4);
                    item5 = rows.getString(idx_item5);
                    item6 = rows.getString(idx_item6);
                    item7 = rows.getString(idx_item7);
                    item8 = rows.getString(idx_item8);
                    item9 = rows.getString(idx_item9);
                } while (rows.moveToNext());
            }

            //Table Item Name
            item_name3 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item3), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Column lookups for slot three's product row.
            Integer idx_itemname3 = item_name3.getColumnIndex("productName");
            Integer idx_item3_packaging = item_name3.getColumnIndex("productPackaging");
            Integer idx_item3_uom1 = item_name3.getColumnIndex("uom1");
            Integer idx_item3_uom2 = item_name3.getColumnIndex("uom2");
            Integer idx_item3_uom3 = item_name3.getColumnIndex("uom3");
            Integer idx_item3_uom4 = item_name3.getColumnIndex("uom4");
            Integer idx_item3_sellingPriceuom1 = item_name3.getColumnIndex("sellingPriceUom1");
            Integer idx_item3_uomlevel = item_name3.getColumnIndex("UOMLevel");
            Integer idx_item3_stock= item_name3.getColumnIndex("stock");
            Integer idx_conversion1to4_item3= item_name3.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item3= item_name3.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item3= item_name3.getColumnIndex("conversion3to4");
            // Slot three's fields, including the level and stock parsed next in onClick.
            if (item_name3.moveToFirst()) {
                do {
                    item3_name = item_name3.getString(idx_itemname3);
                    item3_packaging = item_name3.getString(idx_item3_packaging);
                    item3_uom1 = item_name3.getString(idx_item3_uom1);
                    item3_uom2= item_name3.getString(idx_item3_uom2);
                    item3_uom3= item_name3.getString(idx_item3_uom3);
                    item3_uom4= item_name3.getString(idx_item3_uom4);
                    item3_sellingPrice = item_name3.getString(idx_item3_sellingPriceuom1);
                    UOMlevel_item3 = item_name3.getString(idx_item3_uomlevel);
                    stock_item3 = item_name3.getString(idx_item3_stock);
                    conversion1to4_item3 = item_name3.getString(idx_conversion1to4_item3);
                    conversion2to4_item3 = item_name3.getString(idx_conversion2to4_item3);
                    conversion3to4_item3= item_name3.getString(idx_conversion3to4_item3);
                } while (item_name3.moveToNext());
            }

        }
        finally {
            if (allRows != null) {
                allRows.close();
            }
            if (rows != null) {
                rows.close();
            }
            if (item_name3 != null) {
                item_name3.close();
            }
            // Closes the database opened at the start of this method.
            mydb.close();
        }
    }

    /**
     * Slot four's reload for a click.
     */
    public void getsales4(){
        Cursor allRows = null;
        Cursor rows = null;
        Cursor item_name4 = null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // First table
            allRows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer idx_sales_id = allRows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allRows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allRows.getColumnIndex("customerID");


            if (allRows.moveToFirst()) {
                do {
                    salesmanID = allRows.getString(idx_sales_id);
                    divisionID = allRows.getString(idx_sales_division_ID);
                    customerID= allRows.getString(idx_cust_id);
                } while (allRows.moveToNext());
            }
            // Rereads the layout row for this division, salesman and tab '1'.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '1' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");
            if (rows.moveToFirst()) {
                do {
                    item1 = rows.getString(idx_item1);
                    item2 = rows.getString(idx_item2);
                    item3 = rows.getString(idx_item3);
                    item4 = rows.getString(idx_item4);
                    item5 = rows.getString(idx_item5);
                    item6 = rows.getString(idx_item6);
                    item7 = rows.getString(idx_item7);
                    item8 = rows.getString(idx_item8);
                    item9 = rows.getString(idx_item9);
                } while (rows.moveToNext());
            }

            //Table Item Name
            item_name4 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item4), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Column lookups for slot four's product row.
            Integer idx_itemname4 = item_name4.getColumnIndex("productName");
            Integer idx_item4_packaging = item_name4.getColumnIndex("productPackaging");
            Integer idx_item4_uom1 = item_name4.getColumnIndex("uom1");
            Integer idx_item4_uom2 = item_name4.getColumnIndex("uom2");
            Integer idx_item4_uom3 = item_name4.getColumnIndex("uom3");
            Integer idx_item4_uom4 = item_name4.getColumnIndex("uom4");
            Integer idx_item4_sellingPriceuom1 = item_name4.getColumnIndex("sellingPriceUom1");
            Integer idx_item4_uomlevel = item_name4.getColumnIndex("UOMLevel");
            Integer idx_item4_stock= item_name4.getColumnIndex("stock");
            Integer idx_conversion1to4_item4= item_name4.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item4= item_name4.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item4= item_name4.getColumnIndex("conversion3to4");
            // Slot four's fields are overwritten only if a product row is found.
            if (item_name4.moveToFirst()) {
                do {
                    item4_name = item_name4.getString(idx_itemname4);
                    item4_packaging = item_name4.getString(idx_item4_packaging);
                    item4_uom1 = item_name4.getString(idx_item4_uom1);
                    item4_uom2= item_name4.getString(idx_item4_uom2);
                    item4_uom3= item_name4.getString(idx_item4_uom3);
                    item4_uom4= item_name4.getString(idx_item4_uom4);
                    item4_sellingPrice = item_name4.getString(idx_item4_sellingPriceuom1);
                    UOMlevel_item4 = item_name4.getString(idx_item4_uomlevel);
                    stock_item4 = item_name4.getString(idx_item4_stock);
                    conversion1to4_item4 = item_name4.getString(idx_conversion1to4_item4);
                    conversion2to4_item4 = item_name4.getString(idx_conversion2to4_item4);
                    conversion3to4_item4= item_name4.getString(idx_conversion3to4_item4);

                } while (item_name4.moveToNext());
            }

        }
        finally {
            if (allRows != null) {
                allRows.close();
            }
            if (rows != null) {
                rows.close();
            }
            if (item_name4 != null) {
                item_name4.close();
            }
            // Closes the database opened at the start of this method.
            mydb.close();
        }
    }

    /**
     * Slot five's reload for a click.
     */
    public void getsales5(){
        Cursor allRows = null;
        Cursor rows = null;
        Cursor item_name5 = null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // First table
            allRows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer idx_sales_id = allRows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allRows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allRows.getColumnIndex("customerID");


            if (allRows.moveToFirst()) {
                do {
                    salesmanID = allRows.getString(idx_sales_id);
                    divisionID = allRows.getString(idx_sales_division_ID);
                    customerID= allRows.getString(idx_cust_id);
                } while (allRows.moveToNext());
            }
            // Rereads the layout row so item5 holds the current code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '1' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");
            if (rows.moveToFirst()) {
                do {
                    item1 = rows.getString(idx_item1);
                    item2 = rows.getString(idx_item2);
                    item3 = rows.getString(idx_item3);
                    item4 = rows.getString(idx_item4);
                    item5 = rows.getString(idx_item5);
                    item6 = rows.getString(idx_item6);
                    item7 = rows.getString(idx_item7);
                    item8 = rows.getString(idx_item8);
                    item9 = rows.getString(idx_item9);
                } while (rows.moveToNext());
            }

            //Table Item Name
            item_name5 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item5), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Column lookups for slot five's product row.
            Integer idx_itemname5 = item_name5.getColumnIndex("productName");
            Integer idx_item5_packaging = item_name5.getColumnIndex("productPackaging");
            Integer idx_item5_uom1 = item_name5.getColumnIndex("uom1");
            Integer idx_item5_uom2 = item_name5.getColumnIndex("uom2");
            Integer idx_item5_uom3 = item_name5.getColumnIndex("uom3");
            Integer idx_item5_uom4 = item_name5.getColumnIndex("uom4");
            Integer idx_item5_sellingPriceuom1 = item_name5.getColumnIndex("sellingPriceUom1");
            Integer idx_item5_uomlevel = item_name5.getColumnIndex("UOMLevel");
            Integer idx_item5_stock= item_name5.getColumnIndex("stock");
            Integer idx_conversion1to4_item5= item_name5.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item5= item_name5.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item5= item_name5.getColumnIndex("conversion3to4");
            // Slot five's fields, read fresh for this click.
            if (item_name5.moveToFirst()) {
                do {
                    item5_name = item_name5.getString(idx_itemname5);
                    item5_packaging = item_name5.getString(idx_item5_packaging);
                    item5_uom1 = item_name5.getString(idx_item5_uom1);
                    item5_uom2= item_name5.getString(idx_item5_uom2);
                    item5_uom3= item_name5.getString(idx_item5_uom3);
                    item5_uom4= item_name5.getString(idx_item5_uom4);
                    item5_sellingPrice = item_name5.getString(idx_item5_sellingPriceuom1);
                    UOMlevel_item5 = item_name5.getString(idx_item5_uomlevel);
                    stock_item5 = item_name5.getString(idx_item5_stock);
                    conversion1to4_item5 = item_name5.getString(idx_conversion1to4_item5);
                    conversion2to4_item5 = item_name5.getString(idx_conversion2to4_item5);
                    conversion3to4_item5= item_name5.getString(idx_conversion3to4_item5);
                } while (item_name5.moveToNext());
            }

        }
        finally {
            if (allRows != null) {
                allRows.close();
            }
            if (rows != null) {
                rows.close();
            }
            if (item_name5 != null) {
                item_name5.close();
            }
            // Closes the database opened at the start of this method.
            mydb.close();
        }
    }

    /**
     * Slot six's reload for a click.
     */
    public void getsales6(){
        Cursor allRows = null;
        Cursor rows = null;
        Cursor item_name6 = null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // First table
            allRows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer idx_sales_id = allRows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allRows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allRows.getColumnIndex("customerID");


            if (allRows.moveToFirst()) {
                do {
                    salesmanID = allRows.getString(idx_sales_id);
                    divisionID = allRows.getString(idx_sales_division_ID);
                    customerID= allRows.getString(idx_cust_id);
                } while (allRows.moveToNext());
            }
            // Rereads the layout row so item6 holds the current code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '1' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");
            if (rows.moveToFirst()) {
                do {
                    item1 = rows.getString(idx_item1);
                    item2 = rows.getString(idx_item2);
                    item3 = rows.getString(idx_item3);
                    item4 = rows.getString(idx_item4);
                    item5 = rows.getString(idx_item5);
                    item6 = rows.getString(idx_item6);
                    item7 = rows.getString(idx_item7);
                    item8 = rows.getString(idx_item8);
                    item9 = rows.getString(idx_item9);
                } while (rows.moveToNext());
            }

            //Table Item Name
            item_name6 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item6), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Column lookups for slot six's product row.
            Integer idx_itemname6 = item_name6.getColumnIndex("productName");
            Integer idx_item6_packaging = item_name6.getColumnIndex("productPackaging");
            Integer idx_item6_uom1 = item_name6.getColumnIndex("uom1");
            Integer idx_item6_uom2 = item_name6.getColumnIndex("uom2");
            Integer idx_item6_uom3 = item_name6.getColumnIndex("uom3");
            Integer idx_item6_uom4 = item_name6.getColumnIndex("uom4");
            Integer idx_item6_sellingPriceuom1 = item_name6.getColumnIndex("sellingPriceUom1");
            Integer idx_item6_uomlevel = item_name6.getColumnIndex("UOMLevel");
            Integer idx_item6_stock= item_name6.getColumnIndex("stock");
            Integer idx_conversion1to4_item6= item_name6.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item6= item_name6.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item6= item_name6.getColumnIndex("conversion3to4");
            // Slot six's fields, read fresh for this click.
            if (item_name6.moveToFirst()) {
                do {
                    item6_name = item_name6.getString(idx_itemname6);
                    item6_packaging = item_name6.getString(idx_item6_packaging);
                    item6_uom1 = item_name6.getString(idx_item6_uom1);
                    item6_uom2= item_name6.getString(idx_item6_uom2);
                    item6_uom3= item_name6.getString(idx_item6_uom3);
                    item6_uom4= item_name6.getString(idx_item6_uom4);
                    item6_sellingPrice = item_name6.getString(idx_item6_sellingPriceuom1);
                    UOMlevel_item6 = item_name6.getString(idx_item6_uomlevel);
                    stock_item6 = item_name6.getString(idx_item6_stock);
                    conversion1to4_item6 = item_name6.getString(idx_conversion1to4_item6);
                    conversion2to4_item6 = item_name6.getString(idx_conversion2to4_item6);
                    conversion3to4_item6= item_name6.getString(idx_conversion3to4_item6);

                } while (item_name6.moveToNext());
            }

        }
        finally {
            if (allRows != null) {
                allRows.close();
            }
            if (rows != null) {
                rows.close();
            }
            if (item_name6 != null) {
                item_name6.close();
            }
            // Closes the database opened at the start of this method.
            mydb.close();
        }
    }

    /**
     * Slot seven's reload for a click.
     */
    public void getsales7(){
        Cursor allRows = null;
        Cursor rows = null;
        Cursor item_name7 = null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // First table
            allRows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer idx_sales_id = allRows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allRows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allRows.getColumnIndex("customerID");


            if (allRows.moveToFirst()) {
                do {
                    salesmanID = allRows.getString(idx_sales_id);
                    divisionID = allRows.getString(idx_sales_division_ID);
                    customerID= allRows.getString(idx_cust_id);
                } while (allRows.moveToNext());
            }
            // Rereads the layout row so item7 holds the current code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '1' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");
            if (rows.moveToFirst()) {
                do {
                    item1 = rows.getString(idx_item1);
                    item2 = rows.getString(idx_item2);
                    item3 = rows.getString(idx_item3);
                    item4 = rows.getString(idx_item4);
                    item5 = rows.getString(idx_item5);
                    item6 = rows.getString(idx_item6);
                    item7 = rows.getString(idx_item7);
                    item8 = rows.getString(idx_item8);
                    item9 = rows.getString(idx_item9);
                } while (rows.moveToNext());
            }

            //Table Item Name
            item_name7 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item7), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Column lookups for slot seven's product row.
            Integer idx_itemname7 = item_name7.getColumnIndex("productName");
            Integer idx_item7_packaging = item_name7.getColumnIndex("productPackaging");
            Integer idx_item7_uom1 = item_name7.getColumnIndex("uom1");
            Integer idx_item7_uom2 = item_name7.getColumnIndex("uom2");
            Integer idx_item7_uom3 = item_name7.getColumnIndex("uom3");
            Integer idx_item7_uom4 = item_name7.getColumnIndex("uom4");
            Integer idx_item7_sellingPriceuom1 = item_name7.getColumnIndex("sellingPriceUom1");
            Integer idx_item7_uomlevel = item_name7.getColumnIndex("UOMLevel");
            Integer idx_item7_stock= item_name7.getColumnIndex("stock");
            Integer idx_conversion1to4_item7= item_name7.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item7= item_name7.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item7= item_name7.getColumnIndex("conversion3to4");
            // Slot seven's fields, read fresh for this click.
            if (item_name7.moveToFirst()) {
                do {
                    item7_name = item_name7.getString(idx_itemname7);
                    item7_packaging = item_name7.getString(idx_item7_packaging);
                    item7_uom1 = item_name7.getString(idx_item7_uom1);
                    item7_uom2= item_name7.getString(idx_item7_uom2);
                    item7_uom3= item_name7.getString(idx_item7_uom3);
                    item7_uom4= item_name7.getString(idx_item7_uom4);
                    item7_sellingPrice = item_name7.getString(idx_item7_sellingPriceuom1);
                    UOMlevel_item7 = item_name7.getString(idx_item7_uomlevel);
                    stock_item7 = item_name7.getString(idx_item7_stock);
                    conversion1to4_item7 = item_name7.getString(idx_conversion1to4_item7);
                    conversion2to4_item7 = item_name7.getString(idx_conversion2to4_item7);
                    conversion3to4_item7= item_name7.getString(idx_conversion3to4_item7);

                } while (item_name7.moveToNext());
            }

        }
        finally {
            if (allRows != null) {
                allRows.close();
            }
            if (rows != null) {
                rows.close();
            }
            if (item_name7 != null) {
                item_name7.close();
            }
            // Closes the database opened at the start of this method.
            mydb.close();
        }
    }

    /**
     * Slot eight's reload for a click.
     */
    public void getsales8(){
        Cursor allRows = null;
        Cursor rows = null;
        Cursor item_name8 = null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // First table
            allRows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer idx_sales_id = allRows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allRows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allRows.getColumnIndex("customerID");


            if (allRows.moveToFirst()) {
                do {
                    salesmanID = allRows.getString(idx_sales_id);
                    divisionID = allRows.getString(idx_sales_division_ID);
                    customerID= allRows.getString(idx_cust_id);
                } while (allRows.moveToNext());
            }
            // Rereads the layout row so item8 holds the current code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '1' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");
            if (rows.moveToFirst()) {
                do {
                    item1 = rows.getString(idx_item1);
                    item2 = rows.getString(idx_item2);
                    item3 = rows.getString(idx_item3);
                    item4 = rows.getString(idx_item4);
                    item5 = rows.getString(idx_item5);
                    item6 = rows.getString(idx_item6);
                    item7 = rows.getString(idx_item7);
                    item8 = rows.getString(idx_item8);
                    item9 = rows.getString(idx_item9);
                } while (rows.moveToNext());
            }

            //Table Item Name
            item_name8 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item8), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Column lookups for slot eight's product row.
            Integer idx_itemname8 = item_name8.getColumnIndex("productName");
            Integer idx_item8_packaging = item_name8.getColumnIndex("productPackaging");
            Integer idx_item8_uom1 = item_name8.getColumnIndex("uom1");
            Integer idx_item8_uom2 = item_name8.getColumnIndex("uom2");
            Integer idx_item8_uom3 = item_name8.getColumnIndex("uom3");
            Integer idx_item8_uom4 = item_name8.getColumnIndex("uom4");
            Integer idx_item8_sellingPriceuom1 = item_name8.getColumnIndex("sellingPriceUom1");
            Integer idx_item8_uomlevel = item_name8.getColumnIndex("UOMLevel");
            Integer idx_item8_stock= item_name8.getColumnIndex("stock");
            Integer idx_conversion1to4_item8= item_name8.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item8= item_name8.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item8= item_name8.getColumnIndex("conversion3to4");
            // Slot eight's fields, read fresh for this click.
            if (item_name8.moveToFirst()) {
                do {
                    item8_name = item_name8.getString(idx_itemname8);
                    item8_packaging = item_name8.getString(idx_item8_packaging);
                    item8_uom1 = item_name8.getString(idx_item8_uom1);
                    item8_uom2= item_name8.getString(idx_item8_uom2);
                    item8_uom3= item_name8.getString(idx_item8_uom3);
                    item8_uom4= item_name8.getString(idx_item8_uom4);
                    item8_sellingPrice = item_name8.getString(idx_item8_sellingPriceuom1);
                    UOMlevel_item8 = item_name8.getString(idx_item8_uomlevel);
                    stock_item8 = item_name8.getString(idx_item8_stock);
                    conversion1to4_item8 = item_name8.getString(idx_conversion1to4_item8);
                    conversion2to4_item8 = item_name8.getString(idx_conversion2to4_item8);
                    conversion3to4_item8= item_name8.getString(idx_conversion3to4_item8);

                } while (item_name8.moveToNext());
            }

        }
        finally {
            if (allRows != null) {
                allRows.close();
            }
            if (rows != null) {
                rows.close();
            }
            if (item_name8 != null) {
                item_name8.close();
            }
            // Closes the database opened at the start of this method.
            mydb.close();
        }
    }

    /**
     * Slot nine's reload for a click, the last of the per-slot reload methods.
     */
    public void getsales9(){
        Cursor allRows = null;
        Cursor rows = null;
        Cursor item_name9 = null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // First table
            allRows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer idx_sales_id = allRows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allRows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allRows.getColumnIndex("customerID");


            if (allRows.moveToFirst()) {
                do {
                    salesmanID = allRows.getString(idx_sales_id);
                    divisionID = allRows.getString(idx_sales_division_ID);
                    customerID= allRows.getString(idx_cust_id);
                } while (allRows.moveToNext());
            }
            // Rereads the layout row so item9 holds the current code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '1' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});

            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");
            if (rows.moveToFirst()) {
                do {
                    item1 = rows.getString(idx_item1);
                    item2 = rows.getString(idx_item2);
                    item3 = rows.getString(idx_item3);
                    item4 = rows.getString(idx_item4);
                    item5 = rows.getString(idx_item5);
                    item6 = rows.getString(idx_item6);
                    item7 = rows.getString(idx_item7);
                    item8 = rows.getString(idx_item8);
                    item9 = rows.getString(idx_item9);
                } while (rows.moveToNext());
            }

            //Table Item Name
            item_name9 = mydb.rawQuery("SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '1' AND a.salesmanID = ? AND a.divisionID = ? ", new String[]{String.valueOf(item9), String.valueOf(salesmanID), String.valueOf(divisionID)});
            // Column lookups for slot nine's product row.
            Integer idx_itemname9 = item_name9.getColumnIndex("productName");
            Integer idx_item9_packaging = item_name9.getColumnIndex("productPackaging");
            Integer idx_item9_uom1 = item_name9.getColumnIndex("uom1");
            Integer idx_item9_uom2 = item_name9.getColumnIndex("uom2");
            Integer idx_item9_uom3 = item_name9.getColumnIndex("uom3");
            Integer idx_item9_uom4 = item_name9.getColumnIndex("uom4");
            Integer idx_item9_sellingPriceuom1 = item_name9.getColumnIndex("sellingPriceUom1");
            Integer idx_item9_uomlevel = item_name9.getColumnIndex("UOMLevel");
            Integer idx_item9_stock= item_name9.getColumnIndex("stock");
            Integer idx_conversion1to4_item9= item_name9.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item9= item_name9.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item9= item_name9.getColumnIndex("conversion3to4");
            // Slot nine's fields, read fresh for this click; with no product row they keep their
            // earlier values.
            if (item_name9.moveToFirst()) {
                do {
                    item9_name = item_name9.getString(idx_itemname9);
                    item9_packaging = item_name9.getString(idx_item9_packaging);
                    item9_uom1 = item_name9.getString(idx_item9_uom1);
                    item9_uom2= item_name9.getString(idx_item9_uom2);
                    item9_uom3= item_name9.getString(idx_item9_uom3);
                    item9_uom4= item_name9.getString(idx_item9_uom4);
                    item9_sellingPrice = item_name9.getString(idx_item9_sellingPriceuom1);
                    UOMlevel_item9 = item_name9.getString(idx_item9_uomlevel);
                    stock_item9 = item_name9.getString(idx_item9_stock);
                    conversion1to4_item9 = item_name9.getString(idx_conversion1to4_item9);
                    conversion2to4_item9 = item_name9.getString(idx_conversion2to4_item9);
                    conversion3to4_item9= item_name9.getString(idx_conversion3to4_item9);
                } while (item_name9.moveToNext());
            }

        }
        finally {
            // Cursors are closed only if they were created, even when a query threw.
            if (allRows != null) {
                allRows.close();
            }
            if (rows != null) {
                rows.close();
            }
            if (item_name9 != null) {
                item_name9.close();
            }
            // Closes the handle before onClick moves on to the conversion and getOrderd.
            mydb.close();
        }
    }

}
