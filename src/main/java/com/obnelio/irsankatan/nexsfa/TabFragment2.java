/*
 * Runs the second tab of an order-entry screen, which shows nine product buttons whose product
 * codes come from the layoutitem table for tab '2'. The salesman and division used for that lookup
 * are read from the tbl_temp row whose _id_temp is '1'. onCreateView picks a layout by screen
 * density or device model and calls getsales() to load all nine products into per-slot string
 * fields, then labels the buttons. A click reloads that one slot through its getsalesN(), converts
 * its stock through qtyhelper and copies the product into the views held by trans. It then hides
 * unit controls above the product's UOM level, sets a one-hot int_itemN flag and calls
 * getOrderd(), which restores a saved order line for that product or resets the counters. Each
 * query method reassigns and closes the shared mydb field, so each call must finish before the
 * next one starts.
 */
package com.obnelio.irsankatan.nexsfa;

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
import java.io.Writer;

/**
 * One instance is the click listener for all nine item buttons. onClick tells them apart by
 * comparing the clicked View with each btn_itemN field, so those fields must hold the same objects
 * that were registered in onCreateView.
 */
public class TabFragment2 extends Fragment implements View.OnClickListener{
        /**
         * Nine product buttons. Slot N shows the product whose code is held in itemN, and the
         * button backgrounds mark which slot is currently selected.
         */
        private Button btn_item1,btn_item2,btn_item3
    ,btn_item4,btn_item5,btn_item6,btn_item7,btn_item8,btn_item9;

    /**
     * Name of the SQLite database. Each query method opens it by this name through the hosting
     * Activity and closes it again in its finally block.
     */
    private String DBNAME = "db_nexsfa";
    /**
     * Holds the order-entry views and values that this tab fills when a product is picked: labels,
     * unit buttons, quantity counters, discount, and the table and key column names. The fields
     * read here (table, sales_nomor, salesmanType, isFreegood) must already be set before a click
     * reaches getOrderd.
     */
    Transaction trans = new Transaction();
    Camera cam = new Camera();
    /**
     * Shared database handle. Every query method assigns it on entry and closes it in finally, so
     * it is only valid while one of those methods is running.
     */
    private SQLiteDatabase mydb;
    /**
     * Its viewQtyConvertion takes a stock amount, three conversion factors and the UOM level, and
     * returns the dot-separated text that is stored in QTY.
     */
    qtyHelper qtyhelper = new qtyHelper();
    /**
     * The price view shows the result of its convert method for the selling price, placed after
     * the fixed label.
     */
    dotthree dot3 = new dotthree();
    /**
     * Context read from the tbl_temp row whose _id_temp is '1'. Salesman and division select the
     * tab layout and filter the product joins. All three, together with trans.salesmanType, form
     * the order key in getOrderd. Every getsales method reloads them, so a change to that row
     * takes effect on the next click.
     */
    private String salesmanID,
            divisionID,customerID;

    /**
     * Slot 1 data, kept as strings straight from the cursors. itemN is the product code and the
     * rest come from the product join. UOMlevel, stock and the conversion values must be numeric
     * text because onClick parses them with Integer.parseInt. QTY is shared by all slots and holds
     * the converted stock of the last clicked product. Slots 2 to 9 below use the same set of
     * fields.
     */
    private String item1,item1_name,item1_packaging,
            item1_sellingPrice,UOMlevel_item1,
            item1_uom1,item1_uom2,item1_uom3,item1_uom4,
            stock_item1,QTY,
            conversion1to4_item1,conversion2to4_item1,conversion3to4_item1;

    private String   item2,item2_name,item2_packaging,item2_sellingPrice,UOMlevel_item2,
            item2_uom1,item2_uom2,item2_uom3,item2_uom4,
            stock_item2,conversion1to4_item2,
            conversion2to4_item2,conversion3to4_item2;

    private  String item3,item3_name,item3_packaging,item3_sellingPrice,UOMlevel_item3,
            item3_uom1,item3_uom2,item3_uom3,item3_uom4,
            stock_item3,conversion1to4_item3,
            conversion2to4_item3,conversion3to4_item3;

    private String item4,item4_name,item4_packaging,item4_sellingPrice,UOMlevel_item4,
            item4_uom1,item4_uom2,item4_uom3,item4_uom4
            ,stock_item4,conversion1to4_item4,
            conversion2to4_item4,conversion3to4_item4;

    private String item5,item5_name,item5_packaging,item5_sellingPrice,UOMlevel_item5,
            item5_uom1,item5_uom2,item5_uom3,item5_uom4,
            stock_item5,conversion1to4_item5,
            conversion2to4_item5,conversion3to4_item5;

    private String item6,item6_name,item6_packaging,item6_sellingPrice,UOMlevel_item6,
            item6_uom1,item6_uom2,item6_uom3,item6_uom4,
            stock_item6,conversion1to4_item6,
            conversion2to4_item6,conversion3to4_item6;

    private String item7,item7_name,item7_packaging,item7_sellingPrice,UOMlevel_item7,
            item7_uom1,item7_uom2,item7_uom3,item7_uom4,
            stock_item7,conversion1to4_item7,
            conversion2to4_item7,conversion3to4_item7;

    private String    item8,item8_name,item8_packaging,item8_sellingPrice,UOMlevel_item8,
            item8_uom1,item8_uom2,item8_uom3,item8_uom4,
            stock_item8,conversion1to4_item8,
            conversion2to4_item8,conversion3to4_item8;

    private String   item9,item9_name,item9_packaging,item9_sellingPrice,UOMlevel_item9,
            item9_uom1,item9_uom2,item9_uom3,item9_uom4,
            stock_item9,conversion1to4_item9,
            conversion2to4_item9,conversion3to4_item9;

    /**
     * Selection flags. Each onClick branch sets exactly one of these to 1 and the rest to 0 before
     * calling getOrderd, which tests them in order from 1 to 9 to choose which product code to
     * look up. All start at 0, so no slot counts as selected before the first click.
     */
    private  int  int_item1,int_item2,int_item3,int_item4,int_item5,int_item6,int_item7,int_item8
            ,int_item9;

        /**
         * Inflates the tab, wires the nine buttons and labels them from the database. getsales
         * must run before the setText calls because those calls read the fields it fills.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,

                Bundle savedInstanceState) {
            // Density is checked first and device model second. A screen with density 1.5 gets the
            // first layout even on the named model, so the model check only applies at other
            // densities.
            String PhoneModel = Build.MODEL;
            float density = getResources().getDisplayMetrics().density;
            View view;
            // 1.5 is exactly representable as a float, so this equality test matches screens that
            // report exactly that density factor and no others.
            if(density == 1.5){
                view= inflater.inflate(R.layout.tab_fragment_2vibec, container, false);
            }else if(PhoneModel.equals("SM-P355")) {
                view= inflater.inflate(R.layout.tab_fragment_2smp355, container, false);
            }else {
                // Default layout. Every layout variant must contain views with ids btn_1 to btn_9,
                // because the casts below expect Buttons with those ids.
                view = inflater.inflate(R.layout.tab_fragment_2, container, false);
            }
    // findViewById returns null when the inflated layout lacks the id, and the setOnClickListener
    // call below would then throw. So all three layouts have to provide these nine ids.
    btn_item1 = (Button)view.findViewById(R.id.btn_1);
            btn_item2 = (Button)view.findViewById(R.id.btn_2);
            btn_item3 = (Button)view.findViewById(R.id.btn_3);
            btn_item4 = (Button)view.findViewById(R.id.btn_4);
            btn_item5 = (Button)view.findViewById(R.id.btn_5);
            btn_item6 = (Button)view.findViewById(R.id.btn_6);
            btn_item7 = (Button)view.findViewById(R.id.btn_7);
            btn_item8 = (Button)view.findViewById(R.id.btn_8);
            btn_item9 = (Button)view.findViewById(R.id.btn_9);
        // All nine buttons share this fragment as their listener, and onClick dispatches by
        // comparing view references.
        btn_item1.setOnClickListener(this);
        btn_item2.setOnClickListener(this);
        btn_item3.setOnClickListener(this);
        btn_item4.setOnClickListener(this);
        btn_item5.setOnClickListener(this);
        btn_item6.setOnClickListener(this);
        btn_item7.setOnClickListener(this);
        btn_item8.setOnClickListener(this);
        btn_item9.setOnClickListener(this);
        // Loads the context IDs, the nine layout codes and the nine products' details into fields.
        // No catch surrounds this call, so an exception from it propagates out of onCreateView.
        getsales();

            // Each label is code, name and packaging on three lines separated by CRLF. A slot
            // whose query found no row shows the text null in those places, because Java string
            // concatenation renders a null reference that way.
            btn_item1.setText(item1+"\r\n"+item1_name+"\r\n"+item1_packaging);
            btn_item2.setText(item2+"\r\n"+item2_name+"\r\n"+item2_packaging);
            btn_item3.setText(item3+"\r\n"+item3_name+"\r\n"+item3_packaging);
            btn_item4.setText(item4+"\r\n"+item4_name+"\r\n"+item4_packaging);
            btn_item5.setText(item5+"\r\n"+item5_name+"\r\n"+item5_packaging);
            btn_item6.setText(item6+"\r\n"+item6_name+"\r\n"+item6_packaging);
            btn_item7.setText(item7+"\r\n"+item7_name+"\r\n"+item7_packaging);
            btn_item8.setText(item8+"\r\n"+item8_name+"\r\n"+item8_packaging);
            btn_item9.setText(item9+"\r\n"+item9_name+"\r\n"+item9_packaging);

        return view;
        }

    /**
     * Handles a product button. Each branch runs the same sequence for its own slot: refresh from
     * the database, convert stock, adjust unit controls, copy the product into trans, set the
     * selection flag, restore the saved order line, then highlight the button. An exception at any
     * step is logged and skips the remaining steps of that branch, which can leave the shared
     * views partly updated.
     */
    @Override
    public void onClick(View v) {
        // A reference comparison is correct here, since v is one of the exact Button objects
        // stored in onCreateView.
        if(v==btn_item1){
            try {
                // Re-reads slot 1 from the database instead of trusting the values loaded at
                // creation. This way stock, price and UOM data reflect the database at the moment
                // of the click.
                getsales1();
                // Integer.parseInt throws NumberFormatException on null or non-numeric text, which
                // jumps to the catch before any view is touched. For example, stock '25', factors
                // '24', '12', '6' and level '4' are passed as 25, 24, 12, 6 and 4. The text
                // returned is what the UOM helpers later split on dots.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item1),Integer.parseInt(conversion1to4_item1)
                        ,Integer.parseInt(conversion2to4_item1)
                        ,Integer.parseInt(conversion3to4_item1),Integer.parseInt(UOMlevel_item1));
                // Must come after the QTY assignment, because the UOM helpers read QTY to fill the
                // per-unit stock views.
                hideButtonitem1();
                // Copies slot 1's product into the shared order views. The four unit labels go
                // both to the product_uom views and to the btn_uom buttons, so both sets show the
                // same unit names.
                trans.product_code.setText(item1);
                trans.product_name.setText(item1_name);
                trans.product_packaging.setText(item1_packaging);
                trans.product_uom1.setText(item1_uom1);
                trans.product_uom2.setText(item1_uom2);
                trans.product_uom3.setText(item1_uom3);
                trans.product_uom4.setText(item1_uom4);
                // The price shown is sellingPriceUom1 from the product table, formatted by
                // dot3.convert and placed after a fixed label text.
                trans.product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(item1_sellingPrice));
                trans.btn_uom1.setText(item1_uom1);
                trans.btn_uom2.setText(item1_uom2);
                trans.btn_uom3.setText(item1_uom3);
                trans.btn_uom4.setText(item1_uom4);
                // One-hot selection: only int_item1 is 1, so the first test in getOrderd picks
                // item1 as the product to look up.
                int_item1=1;
                int_item2=0;
                int_item3=0;
                int_item4=0;
                int_item5=0;
                int_item6=0;
                int_item7=0;
                int_item8=0;
                int_item9=0;
                // Runs after the flags are set and after the product views are filled. A saved
                // line for this product then overwrites the quantity counters and discount, and a
                // missing line resets them to zero.
                getOrderd();
                // The _click drawable marks the selected slot. Every other button gets the plain
                // drawable, so only one button looks selected after a successful click.
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));

            }catch (Exception e) {
                // Captures the full stack trace as text by printing the exception into a
                // StringWriter through a PrintWriter.
                final Writer result = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                String stacktrace = result.toString();
                // Passes the trace to Helper.writeLog with the fragment's Context and a name
                // constant. getContext() returns null once the fragment is detached from its host.
                Helper.writeLog(getContext(), stacktrace, Nexile.COMPANY_NAME);
            }
        }
        else if(v==btn_item2){
            try {
                // Refreshes slot 2 only. The other eight slots keep whatever values were loaded
                // before.
                getsales2();
                // Same conversion as for slot 1, using slot 2's fields. If slot 2's product join
                // returned no row, these fields are still null and parseInt throws, so nothing
                // below runs.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item2),Integer.parseInt(conversion1to4_item2)
                        ,Integer.parseInt(conversion2to4_item2)
                        ,Integer.parseInt(conversion3to4_item2),Integer.parseInt(UOMlevel_item2));
                // Applies slot 2's UOM level to the unit controls, using the QTY value just
                // computed.
                hideButtonitem2();
                trans.product_code.setText(item2);
                trans.product_name.setText(item2_name);
                trans.product_packaging.setText(item2_packaging);
                trans.product_uom1.setText(item2_uom1);
                trans.product_uom2.setText(item2_uom2);
                trans.product_uom3.setText(item2_uom3);
                trans.product_uom4.setText(item2_uom4);
                // Price label for slot 2, built the same way as for slot 1.
                trans.product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(item2_sellingPrice));
                trans.btn_uom1.setText(item2_uom1);
                trans.btn_uom2.setText(item2_uom2);
                trans.btn_uom3.setText(item2_uom3);
                trans.btn_uom4.setText(item2_uom4);
                int_item1=0;
                // Slot 2 is selected. Clearing int_item1 here matters, because getOrderd tests
                // int_item1 first and would otherwise still query item1.
                int_item2=1;
                int_item3=0;
                int_item4=0;
                int_item5=0;
                int_item6=0;
                int_item7=0;
                int_item8=0;
                int_item9=0;
                // Restores or resets the order line for item2 under the current order key.
                getOrderd();
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // The highlight moves to button 2, and every other button, including any
                // previously selected one, goes back to the plain drawable.
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
            }catch (Exception e) {
                // Same logging as the slot 1 branch. No message is shown in the UI here, so a
                // failed selection only leaves a trace in the log.
                final Writer result = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                String stacktrace = result.toString();
                Helper.writeLog(getContext(), stacktrace, Nexile.COMPANY_NAME);
            }
        }
        else if(v==btn_item3){
            try {
                // getsales3 also reloads the salesman, division and customer IDs, so the order key
                // built in getOrderd uses the current tbl_temp values.
                getsales3();
                // Converts slot 3's stock. The UOM level parsed here is the same string that
                // hideButtonitem3 then compares as text.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item3),Integer.parseInt(conversion1to4_item3)
                        ,Integer.parseInt(conversion2to4_item3)
                        ,Integer.parseInt(conversion3to4_item3),Integer.parseInt(UOMlevel_item3));
                // Hides unit controls above slot 3's level. Controls hidden by an earlier
                // selection are shown again first, inside the level helpers.
                hideButtonitem3();
                trans.product_code.setText(item3);
                trans.product_name.setText(item3_name);
                trans.product_packaging.setText(item3_packaging);
                trans.product_uom1.setText(item3_uom1);
                trans.product_uom2.setText(item3_uom2);
                trans.product_uom3.setText(item3_uom3);
                trans.product_uom4.setText(item3_uom4);
                // Slot 3's unit-1 selling price goes into the price label.
                trans.product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(item3_sellingPrice));
                trans.btn_uom1.setText(item3_uom1);
                trans.btn_uom2.setText(item3_uom2);
                trans.btn_uom3.setText(item3_uom3);
                trans.btn_uom4.setText(item3_uom4);
                int_item1=0;
                int_item2=0;
                // Only int_item3 is set to 1, so getOrderd passes over the first two tests and
                // queries item3.
                int_item3=1;
                int_item4=0;
                int_item5=0;
                int_item6=0;
                int_item7=0;
                int_item8=0;
                int_item9=0;
                // Looks up a saved line for item3, matched on the order key, product code and
                // trans.isFreegood.
                getOrderd();
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Button 3 gets the selected drawable and the others get the plain one.
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));

            }catch (Exception e) {
                final Writer result = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                String stacktrace = result.toString();
                Helper.writeLog(getContext(), stacktrace, Nexile.COMPANY_NAME);
            }
        }
        else if(v==btn_item4){
            try {
                // Reloads slot 4 from the database, along with the context IDs and all nine layout
                // codes.
                getsales4();
                // Slot 4 conversion. Its conversion fields must be numeric text, or the click is
                // abandoned in the catch below.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item4),Integer.parseInt(conversion1to4_item4)
                        ,Integer.parseInt(conversion2to4_item4)
                        ,Integer.parseInt(conversion3to4_item4),Integer.parseInt(UOMlevel_item4));
                // Applies slot 4's UOM level to the unit controls.
                hideButtonitem4();
                trans.product_code.setText(item4);
                trans.product_name.setText(item4_name);
                trans.product_packaging.setText(item4_packaging);
                trans.product_uom1.setText(item4_uom1);
                trans.product_uom2.setText(item4_uom2);
                trans.product_uom3.setText(item4_uom3);
                trans.product_uom4.setText(item4_uom4);
                // Slot 4's price label, formatted in the same way as the other slots.
                trans.product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(item4_sellingPrice));
                trans.btn_uom1.setText(item4_uom1);
                trans.btn_uom2.setText(item4_uom2);
                trans.btn_uom3.setText(item4_uom3);
                trans.btn_uom4.setText(item4_uom4);
                int_item1=0;
                int_item2=0;
                int_item3=0;
                // Only int_item4 is set to 1 for getOrderd's lookup.
                int_item4=1;
                int_item5=0;
                int_item6=0;
                int_item7=0;
                int_item8=0;
                int_item9=0;

                // Restores slot 4's saved quantities and discount, or zeros them if no line is
                // saved.
                getOrderd();
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Button 4 is shown as selected.
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));

            }catch (Exception e) {
                final Writer result = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                String stacktrace = result.toString();
                Helper.writeLog(getContext(), stacktrace, Nexile.COMPANY_NAME);
            }
        }
        else if(v==btn_item5){
            try {
                // Reloads slot 5 and the shared context before its fields are parsed.
                getsales5();
                // Slot 5 conversion; QTY is overwritten, so any earlier slot's converted stock is
                // lost.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item5),Integer.parseInt(conversion1to4_item5)
                        ,Integer.parseInt(conversion2to4_item5)
                        ,Integer.parseInt(conversion3to4_item5),Integer.parseInt(UOMlevel_item5));
                // Applies slot 5's UOM level to the unit controls.
                hideButtonitem5();
                trans.product_code.setText(item5);
                trans.product_name.setText(item5_name);
                trans.product_packaging.setText(item5_packaging);
                trans.product_uom1.setText(item5_uom1);
                trans.product_uom2.setText(item5_uom2);
                trans.product_uom3.setText(item5_uom3);
                trans.product_uom4.setText(item5_uom4);
                // Slot 5's price label.
                trans.product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(item5_sellingPrice));
                trans.btn_uom1.setText(item5_uom1);
                trans.btn_uom2.setText(item5_uom2);
                trans.btn_uom3.setText(item5_uom3);
                trans.btn_uom4.setText(item5_uom4);
                int_item1=0;
                int_item2=0;
                int_item3=0;
                int_item4=0;
                // Only int_item5 is set to 1 for the lookup.
                int_item5=1;
                int_item6=0;
                int_item7=0;
                int_item8=0;
                int_item9=0;
                // Restores or resets the order line for item5.
                getOrderd();
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Button 5 gets the selected drawable.
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));

            }catch (Exception e) {
                final Writer result = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                String stacktrace = result.toString();
                Helper.writeLog(getContext(), stacktrace, Nexile.COMPANY_NAME);
            }
        }
        else if(v==btn_item6){
            try {
                // Reloads slot 6 and the context IDs.
                getsales6();
                // Slot 6 conversion. A parse failure here skips every later step of this branch.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item6),Integer.parseInt(conversion1to4_item6)
                        ,Integer.parseInt(conversion2to4_item6)
                        ,Integer.parseInt(conversion3to4_item6),Integer.parseInt(UOMlevel_item6));
                // Applies slot 6's UOM level to the unit controls.
                hideButtonitem6();
                trans.product_code.setText(item6);
                trans.product_name.setText(item6_name);
                trans.product_packaging.setText(item6_packaging);
                trans.product_uom1.setText(item6_uom1);
                trans.product_uom2.setText(item6_uom2);
                trans.product_uom3.setText(item6_uom3);
                trans.product_uom4.setText(item6_uom4);
                // Slot 6's price label.
                trans.product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(item6_sellingPrice));
                trans.btn_uom1.setText(item6_uom1);
                trans.btn_uom2.setText(item6_uom2);
                trans.btn_uom3.setText(item6_uom3);
                trans.btn_uom4.setText(item6_uom4);
                int_item1=0;
                int_item2=0;
                int_item3=0;
                int_item4=0;
                int_item5=0;
                // Only int_item6 is set to 1 for getOrderd.
                int_item6=1;
                int_item7=0;
                int_item8=0;
                int_item9=0;
                // Looks up a saved line for item6.
                getOrderd();
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Button 6 gets the selected drawable.
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));

            }catch (Exception e) {
                final Writer result = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                String stacktrace = result.toString();
                Helper.writeLog(getContext(), stacktrace, Nexile.COMPANY_NAME);
            }
        }
        else if(v==btn_item7){
            try {
                // Reloads slot 7 and the context IDs.
                getsales7();
                // Slot 7 conversion into QTY.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item7),Integer.parseInt(conversion1to4_item7)
                        ,Integer.parseInt(conversion2to4_item7)
                        ,Integer.parseInt(conversion3to4_item7),Integer.parseInt(UOMlevel_item7));
                // Applies slot 7's UOM level to the unit controls.
                hideButtonitem7();
                trans.product_code.setText(item7);
                trans.product_name.setText(item7_name);
                trans.product_packaging.setText(item7_packaging);
                trans.product_uom1.setText(item7_uom1);
                trans.product_uom2.setText(item7_uom2);
                trans.product_uom3.setText(item7_uom3);
                trans.product_uom4.setText(item7_uom4);
                // Slot 7's price label.
                trans.product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(item7_sellingPrice));
                trans.btn_uom1.setText(item7_uom1);
                trans.btn_uom2.setText(item7_uom2);
                trans.btn_uom3.setText(item7_uom3);
                trans.btn_uom4.setText(item7_uom4);
                int_item1=0;
                int_item2=0;
                int_item3=0;
                int_item4=0;
                int_item5=0;
                int_item6=0;
                // Only int_item7 is set to 1 for the lookup.
                int_item7=1;
                int_item8=0;
                int_item9=0;
                // Restores or resets the order line for item7.
                getOrderd();
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Button 7 gets the selected drawable.
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));

            }catch (Exception e) {
                final Writer result = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                String stacktrace = result.toString();
                Helper.writeLog(getContext(), stacktrace, Nexile.COMPANY_NAME);
            }
        }
        else if(v==btn_item8){
            try {
                // Reloads slot 8 and the context IDs.
                getsales8();
                // Slot 8 conversion into QTY.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item8),Integer.parseInt(conversion1to4_item8)
                        ,Integer.parseInt(conversion2to4_item8)
                        ,Integer.parseInt(conversion3to4_item8),Integer.parseInt(UOMlevel_item8));
                // Applies slot 8's UOM level to the unit controls.
                hideButtonitem8();
                trans.product_code.setText(item8);
                trans.product_name.setText(item8_name);
                trans.product_packaging.setText(item8_packaging);
                trans.product_uom1.setText(item8_uom1);
                trans.product_uom2.setText(item8_uom2);
                trans.product_uom3.setText(item8_uom3);
                trans.product_uom4.setText(item8_uom4);
                // Slot 8's price label.
                trans.product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(item8_sellingPrice));
                trans.btn_uom1.setText(item8_uom1);
                trans.btn_uom2.setText(item8_uom2);
                trans.btn_uom3.setText(item8_uom3);
                trans.btn_uom4.setText(item8_uom4);
                int_item1=0;
                int_item2=0;
                int_item3=0;
                int_item4=0;
                int_item5=0;
                int_item6=0;
                int_item7=0;
                // Only int_item8 is set to 1 for the lookup.
                int_item8=1;
                int_item9=0;
                // Restores or resets the order line for item8.
                getOrderd();
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Button 8 gets the selected drawable.
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
            }catch (Exception e) {
                final Writer result = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                String stacktrace = result.toString();
                Helper.writeLog(getContext(), stacktrace, Nexile.COMPANY_NAME);
            }
        }
        else if(v==btn_item9){
            try {
                // Reloads slot 9 and the context IDs.
                getsales9();
                // Slot 9 conversion into QTY.
                QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(stock_item9),Integer.parseInt(conversion1to4_item9)
                        ,Integer.parseInt(conversion2to4_item9)
                        ,Integer.parseInt(conversion3to4_item9),Integer.parseInt(UOMlevel_item9));
                // Applies slot 9's UOM level to the unit controls.
                hideButtonitem9();
                trans.product_code.setText(item9);
                trans.product_name.setText(item9_name);
                trans.product_packaging.setText(item9_packaging);
                trans.product_uom1.setText(item9_uom1);
                trans.product_uom2.setText(item9_uom2);
                trans.product_uom3.setText(item9_uom3);
                trans.product_uom4.setText(item9_uom4);
                // Slot 9's price label.
                trans.product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(item9_sellingPrice));
                trans.btn_uom1.setText(item9_uom1);
                trans.btn_uom2.setText(item9_uom2);
                trans.btn_uom3.setText(item9_uom3);
                trans.btn_uom4.setText(item9_uom4);
                int_item1=0;
                int_item2=0;
                int_item3=0;
                int_item4=0;
                int_item5=0;
                int_item6=0;
                int_item7=0;
                int_item8=0;
                // Only int_item9 is set to 1. It is the last test in getOrderd's chain, so all
                // eight flags before it must be 0 for item9 to be used.
                int_item9=1;
                // Restores or resets the order line for item9.
                getOrderd();
                btn_item1.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item2.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item3.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item4.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item5.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item6.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item7.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                btn_item8.setBackground(getResources().getDrawable(R.drawable.btn_transparant3));
                // Button 9 gets the selected drawable.
                btn_item9.setBackground(getResources().getDrawable(R.drawable.btn_transparant3_click));

            }catch (Exception e) {
                final Writer result = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                String stacktrace = result.toString();
                Helper.writeLog(getContext(), stacktrace, Nexile.COMPANY_NAME);
            }
        }
    }


    /**
     * Applies slot 1's UOM level to the unit controls. Levels '3', '2' and '1' show that many
     * units, and any other value, such as '4', shows all four. The comparison is on the raw
     * string, so '03' or ' 3' falls into the four-unit branch. A null level throws
     * NullPointerException, which the caller's catch logs.
     */
    private void hideButtonitem1(){
        if(UOMlevel_item1.equals("3")){
            uom_lvl_3();
        }else if(UOMlevel_item1.equals("2")){
            uom_lvl_2();
        }else if(UOMlevel_item1.equals("1")){
            uom_lvl_1();
        }else{
            // Fills all four stock views and then makes every unit control visible. These two
            // calls touch different views, so their order does not matter.
            stock_UOM1_4();
            Visible();

        }
    }
    /**
     * Same level decision, made on slot 2's UOMlevel string.
     */
    private void hideButtonitem2(){
        if(UOMlevel_item2.equals("3")){
            // Three-unit case for slot 2.
            uom_lvl_3();
        }else if(UOMlevel_item2.equals("2")){
            uom_lvl_2();
        }else if(UOMlevel_item2.equals("1")){
            uom_lvl_1();
        }else{
            stock_UOM1_4();
            Visible();
        }
    }
    /**
     * Same level decision for slot 3. QTY must already hold slot 3's converted stock.
     */
    private void hideButtonitem3(){
        if(UOMlevel_item3.equals("3")){
            uom_lvl_3();
        }else if(UOMlevel_item3.equals("2")){
            uom_lvl_2();
        }else if(UOMlevel_item3.equals("1")){
            uom_lvl_1();
        }else{
            stock_UOM1_4();
            Visible();
        }
    }
    /**
     * Same level decision for slot 4.
     */
    private void hideButtonitem4(){
        if(UOMlevel_item4.equals("3")){
            uom_lvl_3();
        }else if(UOMlevel_item4.equals("2")){
            uom_lvl_2();
        }else if(UOMlevel_item4.equals("1")){
            uom_lvl_1();
        }else{
            stock_UOM1_4();
            Visible();
        }
    }
    /**
     * Same level decision for slot 5.
     */
    private void hideButtonitem5(){
        if(UOMlevel_item5.equals("3")){
            uom_lvl_3();
        }else if(UOMlevel_item5.equals("2")){
            uom_lvl_2();
        }else if(UOMlevel_item5.equals("1")){
            uom_lvl_1();
        }else{
            stock_UOM1_4();
            Visible();
        }
    }
    /**
     * Same level decision for slot 6.
     */
    private void hideButtonitem6(){
        if(UOMlevel_item6.equals("3")){
            uom_lvl_3();
        }else if(UOMlevel_item6.equals("2")){
            uom_lvl_2();
        }else if(UOMlevel_item6.equals("1")){
            uom_lvl_1();
        }else{
            stock_UOM1_4();
            Visible();
        }
    }
    /**
     * Same level decision for slot 7.
     */
    private void hideButtonitem7(){
        if(UOMlevel_item7.equals("3")){
            uom_lvl_3();
        }else if(UOMlevel_item7.equals("2")){
            uom_lvl_2();
        }else if(UOMlevel_item7.equals("1")){
            uom_lvl_1();
        }else{
            stock_UOM1_4();
            Visible();
        }
    }
    /**
     * Same level decision for slot 8.
     */
    private void hideButtonitem8(){
        if(UOMlevel_item8.equals("3")){
            uom_lvl_3();
        }else if(UOMlevel_item8.equals("2")){
            uom_lvl_2();
        }else if(UOMlevel_item8.equals("1")){
            uom_lvl_1();
        }else{
            stock_UOM1_4();
            Visible();
        }
    }
    /**
     * Same level decision for slot 9.
     */
    private void hideButtonitem9(){
        if(UOMlevel_item9.equals("3")){
            uom_lvl_3();
        }else if(UOMlevel_item9.equals("2")){
            uom_lvl_2();
        }else if(UOMlevel_item9.equals("1")){
            uom_lvl_1();
        }else{
            stock_UOM1_4();
            Visible();
        }
    }
    private void stock_UOM1_4(){
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
        trans.product_stockUOM4.setText(QTY.split("\\.")[3]);
    }
    /**
     * Three-unit product. Visible runs first to restore every control that an earlier selection
     * may have hidden, then unit 4's button, counter and label are hidden and its stock view is
     * cleared. QTY must have at least three dot-separated parts, e.g. '3.1.4' shows 3, 1 and 4.
     */
    private void uom_lvl_3(){
        Visible();
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
        trans.product_stockUOM4.setText("");
        trans.btn_uom4.setVisibility(View.GONE);
        trans.btn_angka_uom4.setVisibility(View.GONE);
        trans.product_uom4.setVisibility(View.GONE);
    }
    /**
     * Two-unit product. Units 3 and 4 are cleared and hidden after Visible resets them. For
     * example, QTY '7.4' shows 7 and 4 in the first two stock views.
     */
    private void uom_lvl_2(){
        Visible();
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
        trans.product_stockUOM3.setText("");
        trans.product_stockUOM4.setText("");
        trans.btn_uom3.setVisibility(View.GONE);
        trans.btn_angka_uom3.setVisibility(View.GONE);
        trans.product_uom3.setVisibility(View.GONE);
        trans.btn_uom4.setVisibility(View.GONE);
        trans.btn_angka_uom4.setVisibility(View.GONE);
        trans.product_uom4.setVisibility(View.GONE);
    }
    /**
     * One-unit product. Only part 0 of QTY is read, so text with no dot also works: '12' shows 12
     * and the other three stock views are blanked.
     */
    private void uom_lvl_1(){
        Visible();
        trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
        trans.product_stockUOM2.setText("");
        trans.product_stockUOM3.setText("");
        trans.product_stockUOM4.setText("");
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
     * Makes units 2 to 4 visible again. Unit 1's controls are never hidden by these helpers, so
     * they are not touched. Visibility persists in the shared views across selections, so every
     * level helper calls this before hiding anything.
     */
    private void Visible(){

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

    /**
     * Restores or clears the saved order line for the selected product. The selected product is
     * the first itemN whose int_itemN flag is 1. A row counts as that product's line when it
     * matches the order key, productID and trans.isFreegood.
     */
    public void getOrderd(){
        // "kosong" stays when no existing order line is found for the selected item
        String cek ="kosong";
        // Declared outside the try block so that finally can close it.
        Cursor orderd = null;
        try{
            // Opens the database through the hosting Activity. getActivity() returns null once the
            // fragment is detached.
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            if(int_item1==1){
                // The order key is salesmanType, customerID, divisionID and salesmanID joined with
                // no separator. The leading "" turns the whole expression into string
                // concatenation, so 'A', 'C100', 'D1' and 'S7' give 'AC100D1S7'. Values are bound
                // as arguments. The table and key column names come from trans and are placed into
                // the SQL text, because bind arguments can only stand for values.
                orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where "+ trans.sales_nomor+" = ? AND productID=? AND freeGood=?",
                        new String[]{""+trans.salesmanType+customerID+divisionID+salesmanID, ""+item1, ""+trans.isFreegood});
            }else if(int_item2==1){
                // Same query with item2 as the productID. The flag chain means only one of these
                // branches runs per call.
                orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where "+ trans.sales_nomor+" = ? AND productID=? AND freeGood=?",
                        new String[]{""+trans.salesmanType+customerID+divisionID+salesmanID, ""+item2, ""+trans.isFreegood});
            }
            else if(int_item3==1){
                orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where "+ trans.sales_nomor+" = ? AND productID=? AND freeGood=?",
                        new String[]{""+trans.salesmanType+customerID+divisionID+salesmanID, ""+item3, ""+trans.isFreegood});
            }else if(int_item4==1){
                orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where "+ trans.sales_nomor+" = ? AND productID=? AND freeGood=?",
                        new String[]{""+trans.salesmanType+customerID+divisionID+salesmanID, ""+item4, ""+trans.isFreegood});
            }else if(int_item5==1){
                orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where "+ trans.sales_nomor+" = ? AND productID=? AND freeGood=?",
                        new String[]{""+trans.salesmanType+customerID+divisionID+salesmanID, ""+item5, ""+trans.isFreegood});
            }else if(int_item6==1){
                orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where "+ trans.sales_nomor+" = ? AND productID=? AND freeGood=?",
                        new String[]{""+trans.salesmanType+customerID+divisionID+salesmanID, ""+item6, ""+trans.isFreegood});
            }else if(int_item7==1){
                orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where "+ trans.sales_nomor+" = ? AND productID=? AND freeGood=?",
                        new String[]{""+trans.salesmanType+customerID+divisionID+salesmanID, ""+item7, ""+trans.isFreegood});
            }else if(int_item8==1){
                orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where "+ trans.sales_nomor+" = ? AND productID=? AND freeGood=?",
                        new String[]{""+trans.salesmanType+customerID+divisionID+salesmanID, ""+item8, ""+trans.isFreegood});
            }else if(int_item9==1){
                orderd = mydb.rawQuery("SELECT * FROM " + trans.table + " where "+ trans.sales_nomor+" = ? AND productID=? AND freeGood=?",
                        new String[]{""+trans.salesmanType+customerID+divisionID+salesmanID, ""+item9, ""+trans.isFreegood});
            }
            // Column indexes are looked up once per cursor. getColumnIndex returns -1 for a column
            // that is absent, and reading index -1 fails, so these names must match the order
            // table's columns.
            Integer idx_sales_no_order = orderd.getColumnIndex(trans.sales_nomor);
            Integer idx_uom1 = orderd.getColumnIndex("uom1qty");
            Integer idx_uom2 = orderd.getColumnIndex("uom2qty");
            Integer idx_uom3 = orderd.getColumnIndex("uom3qty");
            Integer idx_uom4 = orderd.getColumnIndex("uom4qty");
            Integer idx_lineDiscount = orderd.getColumnIndex("lineDiscount");

            // When several rows match, each one overwrites the previous, so the last row's values
            // are the ones left in trans.
            if (orderd.moveToFirst()) {
                do {
                    System.out.println("disini");
                    // Any non-null key value replaces the sentinel, which is how the test after
                    // the loop knows that a row was found.
                    cek=orderd.getString(idx_sales_no_order);
                    trans.btn_angka_uom1.setText(orderd.getString(idx_uom1));
                    trans.btn_angka_uom2.setText(orderd.getString(idx_uom2));
                    trans.btn_angka_uom3.setText(orderd.getString(idx_uom3));
                    trans.btn_angka_uom4.setText(orderd.getString(idx_uom4));
                    // The saved quantities are parsed from text. A null or non-numeric value
                    // throws, and because getOrderd has no catch, the exception reaches onClick's
                    // handler after finally has closed the cursor and the database.
                    trans.uom1=Integer.parseInt(orderd.getString(idx_uom1));
                    trans.uom2=Integer.parseInt(orderd.getString(idx_uom2));
                    trans.uom3=Integer.parseInt(orderd.getString(idx_uom3));
                    trans.uom4=Integer.parseInt(orderd.getString(idx_uom4));
                    trans.trans_discount.setText(orderd.getString(idx_lineDiscount));
                    // qtyTemp1 to qtyTemp4 receive the same saved quantities as uom1 to uom4.
                    trans.qtyTemp1=Integer.parseInt(orderd.getString(idx_uom1));
                    trans.qtyTemp2=Integer.parseInt(orderd.getString(idx_uom2));
                    trans.qtyTemp3=Integer.parseInt(orderd.getString(idx_uom3));
                    trans.qtyTemp4=Integer.parseInt(orderd.getString(idx_uom4));
                    // A true flag marks that the selected product already has an order line. It is
                    // set back to false in the no-row branch below.
                    trans.flag=true;
                } while (orderd.moveToNext());
            }
            // No matching row: the counters show 0, the uom values and discount are cleared, and
            // flag becomes false. qtyTemp1 to qtyTemp4 are not assigned here and keep their
            // earlier values.
            if(cek.equals("kosong")){
                System.out.println("disana");
                trans.flag=false;
                trans.btn_angka_uom1.setText("0");
                trans.btn_angka_uom2.setText("0");
                trans.btn_angka_uom3.setText("0");
                trans.btn_angka_uom4.setText("0");
                trans.uom1=0;
                trans.uom2=0;
                trans.uom3=0;
                trans.uom4=0;
                trans.trans_discount.setText("");
            }
        }
        finally {
            // The cursor is closed before the database that produced it.
            if (orderd != null)
                orderd.close();
            mydb.close();
        }
    }

    /**
     * Full load used when the view is created. It reads the context row, the tab '2' layout codes,
     * then runs one product query per slot and fills every slot's fields. Each cursor loop keeps
     * the last row's values. An empty cursor leaves that slot's fields as they were, which is null
     * on the first load.
     */
    public void getsales(){
        // All cursors start as null, so finally closes only the ones actually opened if an
        // exception stops the sequence part-way.
        Cursor allrows = null,rows= null,item_name1=null,item_name2=null
                ,item_name3=null,item_name4=null,item_name5=null,item_name6=null
                ,item_name7=null,item_name8=null,item_name9=null;
        try {
            // Reassigns the shared handle. It stays open through all eleven queries below.
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            // Only the row whose _id_temp is '1' is read. If that row is missing, the three IDs
            // keep their previous values, and on a first load the bind arguments below become the
            // text 'null'.
            allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allrows.getColumnIndex("customerID");

            // If more than one row matched, the last one's IDs are kept.
            if (allrows.moveToFirst()) {
                do {
                    salesmanID = allrows.getString(idx_sales_id);
                    divisionID = allrows.getString(idx_sales_division_ID);
                    customerID = allrows.getString(idx_cust_id);
                } while (allrows.moveToNext());
            }
            // Fetches the layout row for this division, salesman and tab 2. Its item1 to item9
            // columns hold the product codes for the nine buttons, and if several rows match, the
            // last one is used.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '2' ", new String[]{""+divisionID, ""+salesmanID});

            Integer idx_item1 = rows.getColumnIndex("item1");
            Integer idx_item2 = rows.getColumnIndex("item2");
            Integer idx_item3 = rows.getColumnIndex("item3");
            Integer idx_item4 = rows.getColumnIndex("item4");
            Integer idx_item5 = rows.getColumnIndex("item5");
            Integer idx_item6 = rows.getColumnIndex("item6");
            Integer idx_item7 = rows.getColumnIndex("item7");
            Integer idx_item8 = rows.getColumnIndex("item8");
            Integer idx_item9 = rows.getColumnIndex("item9");

            // A missing layout row leaves item1 to item9 unchanged, so the product queries then
            // bind either the old codes or the text 'null'.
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
            // The join has no ON clause. The WHERE keeps the layoutitem rows for this salesman,
            // division and tab, each paired with the product whose productCode equals item1. If
            // several layout rows match, the same product repeats once per row and the loop keeps
            // the last. A null item1 is bound as 'null', which matches no code unless a product
            // really has that code.
            item_name1 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item1, ""+salesmanID, ""+divisionID});
            // Indexes of the product columns that slot 1 needs. The same twelve column names are
            // read for every slot.
            Integer idx_itemname1 = item_name1.getColumnIndex("productName");
            Integer idx_item1_packaging = item_name1.getColumnIndex("productPackaging");
            Integer idx_item1_uom1 = item_name1.getColumnIndex("uom1");
            Integer idx_item1_uom2 = item_name1.getColumnIndex("uom2");
            Integer idx_item1_uom3 = item_name1.getColumnIndex("uom3");
            Integer idx_item1_uom4 = item_name1.getColumnIndex("uom4");
            Integer idx_item1_sellingPriceuom1 = item_name1.getColumnIndex("sellingPriceUom1");
            Integer idx_item1_uomlevel = item_name1.getColumnIndex("UOMLevel");
            Integer idx_item1_stock = item_name1.getColumnIndex("stock");
            Integer idx_conversion1to4_item1 = item_name1.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item1 = item_name1.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item1 = item_name1.getColumnIndex("conversion3to4");
            // If no row matches, slot 1's detail fields keep their previous values.
            if (item_name1.moveToFirst()) {
                do {
                    // Name and packaging become lines two and three of the button label in
                    // onCreateView.
                    item1_name = item_name1.getString(idx_itemname1);
                    item1_packaging = item_name1.getString(idx_item1_packaging);
                    // Unit names 1 to 4, which go to both the unit labels and the unit buttons in
                    // trans.
                    item1_uom1 = item_name1.getString(idx_item1_uom1);
                    item1_uom2 = item_name1.getString(idx_item1_uom2);
                    item1_uom3 = item_name1.getString(idx_item1_uom3);
                    item1_uom4 = item_name1.getString(idx_item1_uom4);
                    // Only the unit-1 price is kept, and onClick shows it on the price label.
                    item1_sellingPrice = item_name1.getString(idx_item1_sellingPriceuom1);
                    // UOMLevel is kept as text and later compared with '3', '2' and '1' in
                    // hideButtonitem1.
                    UOMlevel_item1 = item_name1.getString(idx_item1_uomlevel);
                    // Stock and the three conversion factors are the numeric inputs to
                    // viewQtyConvertion.
                    stock_item1 = item_name1.getString(idx_item1_stock);
                    conversion1to4_item1 = item_name1.getString(idx_conversion1to4_item1);
                    conversion2to4_item1 = item_name1.getString(idx_conversion2to4_item1);
                    conversion3to4_item1 = item_name1.getString(idx_conversion3to4_item1);
                } while (item_name1.moveToNext());
            }

            // Slot 2's query, identical to slot 1's except that item2 is the bound product code.
            item_name2 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item2, ""+salesmanID, ""+divisionID});
            Integer idx_itemname2 = item_name2.getColumnIndex("productName");
            Integer idx_item2_packaging = item_name2.getColumnIndex("productPackaging");
            Integer idx_item2_uom1 = item_name2.getColumnIndex("uom1");
            Integer idx_item2_uom2 = item_name2.getColumnIndex("uom2");
            Integer idx_item2_uom3 = item_name2.getColumnIndex("uom3");
            Integer idx_item2_uom4 = item_name2.getColumnIndex("uom4");
            Integer idx_item2_sellingPriceuom1 = item_name2.getColumnIndex("sellingPriceUom1");
            Integer idx_item2_uomlevel = item_name2.getColumnIndex("UOMLevel");
            Integer idx_item2_stock = item_name2.getColumnIndex("stock");
            Integer idx_conversion1to4_item2 = item_name2.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item2 = item_name2.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item2 = item_name2.getColumnIndex("conversion3to4");
            // Fills slot 2's detail fields; an empty result leaves them unchanged.
            if (item_name2.moveToFirst()) {
                do {
                    item2_name = item_name2.getString(idx_itemname2);
                    item2_packaging = item_name2.getString(idx_item2_packaging);
                    item2_uom1 = item_name2.getString(idx_item2_uom1);
                    item2_uom2 = item_name2.getString(idx_item2_uom2);
                    item2_uom3 = item_name2.getString(idx_item2_uom3);
                    item2_uom4 = item_name2.getString(idx_item2_uom4);
                    item2_sellingPrice = item_name2.getString(idx_item2_sellingPriceuom1);
                    UOMlevel_item2 = item_name2.getString(idx_item2_uomlevel);
                    stock_item2 = item_name2.getString(idx_item2_stock);
                    conversion1to4_item2 = item_name2.getString(idx_conversion1to4_item2);
                    conversion2to4_item2 = item_name2.getString(idx_conversion2to4_item2);
                    conversion3to4_item2 = item_name2.getString(idx_conversion3to4_item2);
                } while (item_name2.moveToNext());
            }

            // Slot 3's query, with item3 as the bound product code.
            item_name3 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item3, ""+salesmanID, ""+divisionID});
            Integer idx_itemname3 = item_name3.getColumnIndex("productName");
            Integer idx_item3_packaging = item_name3.getColumnIndex("productPackaging");
            Integer idx_item3_uom1 = item_name3.getColumnIndex("uom1");
            Integer idx_item3_uom2 = item_name3.getColumnIndex("uom2");
            Integer idx_item3_uom3 = item_name3.getColumnIndex("uom3");
            Integer idx_item3_uom4 = item_name3.getColumnIndex("uom4");
            Integer idx_item3_sellingPriceuom1 = item_name3.getColumnIndex("sellingPriceUom1");
            Integer idx_item3_uomlevel = item_name3.getColumnIndex("UOMLevel");
            Integer idx_item3_stock = item_name3.getColumnIndex("stock");
            Integer idx_conversion1to4_item3 = item_name3.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item3 = item_name3.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item3 = item_name3.getColumnIndex("conversion3to4");
            // Fills slot 3's detail fields; an empty result leaves them unchanged.
            if (item_name3.moveToFirst()) {
                do {
                    item3_name = item_name3.getString(idx_itemname3);
                    item3_packaging = item_name3.getString(idx_item3_packaging);
                    item3_uom1 = item_name3.getString(idx_item3_uom1);
                    item3_uom2 = item_name3.getString(idx_item3_uom2);
                    item3_uom3 = item_name3.getString(idx_item3_uom3);
                    item3_uom4 = item_name3.getString(idx_item3_uom4);
                    item3_sellingPrice = item_name3.getString(idx_item3_sellingPriceuom1);
                    UOMlevel_item3 = item_name3.getString(idx_item3_uomlevel);
                    stock_item3 = item_name3.getString(idx_item3_stock);
                    conversion1to4_item3 = item_name3.getString(idx_conversion1to4_item3);
                    conversion2to4_item3 = item_name3.getString(idx_conversion2to4_item3);
                    conversion3to4_item3 = item_name3.getString(idx_conversion3to4_item3);
                } while (item_name3.moveToNext());
            }

            // Slot 4's query, with item4 as the bound product code.
            item_name4 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item4, ""+salesmanID, ""+divisionID});
            Integer idx_itemname4 = item_name4.getColumnIndex("productName");
            Integer idx_item4_packaging = item_name4.getColumnIndex("productPackaging");
            Integer idx_item4_uom1 = item_name4.getColumnIndex("uom1");
            Integer idx_item4_uom2 = item_name4.getColumnIndex("uom2");
            Integer idx_item4_uom3 = item_name4.getColumnIndex("uom3");
            Integer idx_item4_uom4 = item_name4.getColumnIndex("uom4");
            Integer idx_item4_sellingPriceuom1 = item_name4.getColumnIndex("sellingPriceUom1");
            Integer idx_item4_uomlevel = item_name4.getColumnIndex("UOMLevel");
            Integer idx_item4_stock = item_name4.getColumnIndex("stock");
            Integer idx_conversion1to4_item4 = item_name4.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item4 = item_name4.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item4 = item_name4.getColumnIndex("conversion3to4");
            // Fills slot 4's detail fields; an empty result leaves them unchanged.
            if (item_name4.moveToFirst()) {
                do {
                    item4_name = item_name4.getString(idx_itemname4);
                    item4_packaging = item_name4.getString(idx_item4_packaging);
                    item4_uom1 = item_name4.getString(idx_item4_uom1);
                    item4_uom2 = item_name4.getString(idx_item4_uom2);
                    item4_uom3 = item_name4.getString(idx_item4_uom3);
                    item4_uom4 = item_name4.getString(idx_item4_uom4);
                    item4_sellingPrice = item_name4.getString(idx_item4_sellingPriceuom1);
                    UOMlevel_item4 = item_name4.getString(idx_item4_uomlevel);
                    stock_item4 = item_name4.getString(idx_item4_stock);
                    conversion1to4_item4 = item_name4.getString(idx_conversion1to4_item4);
                    conversion2to4_item4 = item_name4.getString(idx_conversion2to4_item4);
                    conversion3to4_item4 = item_name4.getString(idx_conversion3to4_item4);
                } while (item_name4.moveToNext());
            }

            // Slot 5's query, with item5 as the bound product code.
            item_name5 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item5, ""+salesmanID, ""+divisionID});
            Integer idx_itemname5 = item_name5.getColumnIndex("productName");
            Integer idx_item5_packaging = item_name5.getColumnIndex("productPackaging");
            Integer idx_item5_uom1 = item_name5.getColumnIndex("uom1");
            Integer idx_item5_uom2 = item_name5.getColumnIndex("uom2");
            Integer idx_item5_uom3 = item_name5.getColumnIndex("uom3");
            Integer idx_item5_uom4 = item_name5.getColumnIndex("uom4");
            Integer idx_item5_sellingPriceuom1 = item_name5.getColumnIndex("sellingPriceUom1");
            Integer idx_item5_uomlevel = item_name5.getColumnIndex("UOMLevel");
            Integer idx_item5_stock = item_name5.getColumnIndex("stock");
            Integer idx_conversion1to4_item5 = item_name5.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item5 = item_name5.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item5 = item_name5.getColumnIndex("conversion3to4");
            // Fills slot 5's detail fields; an empty result leaves them unchanged.
            if (item_name5.moveToFirst()) {
                do {
                    item5_name = item_name5.getString(idx_itemname5);
                    item5_packaging = item_name5.getString(idx_item5_packaging);
                    item5_uom1 = item_name5.getString(idx_item5_uom1);
                    item5_uom2 = item_name5.getString(idx_item5_uom2);
                    item5_uom3 = item_name5.getString(idx_item5_uom3);
                    item5_uom4 = item_name5.getString(idx_item5_uom4);
                    item5_sellingPrice = item_name5.getString(idx_item5_sellingPriceuom1);
                    UOMlevel_item5 = item_name5.getString(idx_item5_uomlevel);
                    stock_item5 = item_name5.getString(idx_item5_stock);
                    conversion1to4_item5 = item_name5.getString(idx_conversion1to4_item5);
                    conversion2to4_item5 = item_name5.getString(idx_conversion2to4_item5);
                    conversion3to4_item5 = item_name5.getString(idx_conversion3to4_item5);
                } while (item_name5.moveToNext());
            }
            // Slot 6's query, with item6 as the bound product code.
            item_name6 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item6, ""+salesmanID, ""+divisionID});
            Integer idx_itemname6 = item_name6.getColumnIndex("productName");
            Integer idx_item6_packaging = item_name6.getColumnIndex("productPackaging");
            Integer idx_item6_uom1 = item_name6.getColumnIndex("uom1");
            Integer idx_item6_uom2 = item_name6.getColumnIndex("uom2");
            Integer idx_item6_uom3 = item_name6.getColumnIndex("uom3");
            Integer idx_item6_uom4 = item_name6.getColumnIndex("uom4");
            Integer idx_item6_sellingPriceuom1 = item_name6.getColumnIndex("sellingPriceUom1");
            Integer idx_item6_uomlevel = item_name6.getColumnIndex("UOMLevel");
            Integer idx_item6_stock = item_name6.getColumnIndex("stock");
            Integer idx_conversion1to4_item6 = item_name6.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item6 = item_name6.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item6 = item_name6.getColumnIndex("conversion3to4");
            // Fills slot 6's detail fields; an empty result leaves them unchanged.
            if (item_name6.moveToFirst()) {
                do {
                    item6_name = item_name6.getString(idx_itemname6);
                    item6_packaging = item_name6.getString(idx_item6_packaging);
                    item6_uom1 = item_name6.getString(idx_item6_uom1);
                    item6_uom2 = item_name6.getString(idx_item6_uom2);
                    item6_uom3 = item_name6.getString(idx_item6_uom3);
                    item6_uom4 = item_name6.getString(idx_item6_uom4);
                    item6_sellingPrice = item_name6.getString(idx_item6_sellingPriceuom1);
                    UOMlevel_item6 = item_name6.getString(idx_item6_uomlevel);
                    stock_item6 = item_name6.getString(idx_item6_stock);
                    conversion1to4_item6 = item_name6.getString(idx_conversion1to4_item6);
                    conversion2to4_item6 = item_name6.getString(idx_conversion2to4_item6);
                    conversion3to4_item6 = item_name6.getString(idx_conversion3to4_item6);
                } while (item_name6.moveToNext());
            }

            // Slot 7's query, with item7 as the bound product code.
            item_name7 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item7, ""+salesmanID, ""+divisionID});
            Integer idx_itemname7 = item_name7.getColumnIndex("productName");
            Integer idx_item7_packaging = item_name7.getColumnIndex("productPackaging");
            Integer idx_item7_uom1 = item_name7.getColumnIndex("uom1");
            Integer idx_item7_uom2 = item_name7.getColumnIndex("uom2");
            Integer idx_item7_uom3 = item_name7.getColumnIndex("uom3");
            Integer idx_item7_uom4 = item_name7.getColumnIndex("uom4");
            Integer idx_item7_sellingPriceuom1 = item_name7.getColumnIndex("sellingPriceUom1");
            Integer idx_item7_uomlevel = item_name7.getColumnIndex("UOMLevel");
            Integer idx_item7_stock = item_name7.getColumnIndex("stock");
            Integer idx_conversion1to4_item7 = item_name7.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item7 = item_name7.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item7 = item_name7.getColumnIndex("conversion3to4");
            // Fills slot 7's detail fields; an empty result leaves them unchanged.
            if (item_name7.moveToFirst()) {
                do {
                    item7_name = item_name7.getString(idx_itemname7);
                    item7_packaging = item_name7.getString(idx_item7_packaging);
                    item7_uom1 = item_name7.getString(idx_item7_uom1);
                    item7_uom2 = item_name7.getString(idx_item7_uom2);
                    item7_uom3 = item_name7.getString(idx_item7_uom3);
                    item7_uom4 = item_name7.getString(idx_item7_uom4);
                    item7_sellingPrice = item_name7.getString(idx_item7_sellingPriceuom1);
                    UOMlevel_item7 = item_name7.getString(idx_item7_uomlevel);
                    stock_item7 = item_name7.getString(idx_item7_stock);
                    conversion1to4_item7 = item_name7.getString(idx_conversion1to4_item7);
                    conversion2to4_item7 = item_name7.getString(idx_conversion2to4_item7);
                    conversion3to4_item7 = item_name7.getString(idx_conversion3to4_item7);
                } while (item_name7.moveToNext());
            }

            // Slot 8's query, with item8 as the bound product code.
            item_name8 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item8, ""+salesmanID, ""+divisionID});
            Integer idx_itemname8 = item_name8.getColumnIndex("productName");
            Integer idx_item8_packaging = item_name8.getColumnIndex("productPackaging");
            Integer idx_item8_uom1 = item_name8.getColumnIndex("uom1");
            Integer idx_item8_uom2 = item_name8.getColumnIndex("uom2");
            Integer idx_item8_uom3 = item_name8.getColumnIndex("uom3");
            Integer idx_item8_uom4 = item_name8.getColumnIndex("uom4");
            Integer idx_item8_sellingPriceuom1 = item_name8.getColumnIndex("sellingPriceUom1");
            Integer idx_item8_uomlevel = item_name8.getColumnIndex("UOMLevel");
            Integer idx_item8_stock = item_name8.getColumnIndex("stock");
            Integer idx_conversion1to4_item8 = item_name8.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item8 = item_name8.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item8 = item_name8.getColumnIndex("conversion3to4");
            // Fills slot 8's detail fields; an empty result leaves them unchanged.
            if (item_name8.moveToFirst()) {
                do {
                    item8_name = item_name8.getString(idx_itemname8);
                    item8_packaging = item_name8.getString(idx_item8_packaging);
                    item8_uom1 = item_name8.getString(idx_item8_uom1);
                    item8_uom2 = item_name8.getString(idx_item8_uom2);
                    item8_uom3 = item_name8.getString(idx_item8_uom3);
                    item8_uom4 = item_name8.getString(idx_item8_uom4);
                    item8_sellingPrice = item_name8.getString(idx_item8_sellingPriceuom1);
                    UOMlevel_item8 = item_name8.getString(idx_item8_uomlevel);
                    stock_item8 = item_name8.getString(idx_item8_stock);
                    conversion1to4_item8 = item_name8.getString(idx_conversion1to4_item8);
                    conversion2to4_item8 = item_name8.getString(idx_conversion2to4_item8);
                    conversion3to4_item8 = item_name8.getString(idx_conversion3to4_item8);
                } while (item_name8.moveToNext());
            }
            // Slot 9's query, with item9 as the bound product code, and the last query on this
            // connection.
            item_name9 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item9, ""+salesmanID, ""+divisionID});
            Integer idx_itemname9 = item_name9.getColumnIndex("productName");
            Integer idx_item9_packaging = item_name9.getColumnIndex("productPackaging");
            Integer idx_item9_uom1 = item_name9.getColumnIndex("uom1");
            Integer idx_item9_uom2 = item_name9.getColumnIndex("uom2");
            Integer idx_item9_uom3 = item_name9.getColumnIndex("uom3");
            Integer idx_item9_uom4 = item_name9.getColumnIndex("uom4");
            Integer idx_item9_sellingPriceuom1 = item_name9.getColumnIndex("sellingPriceUom1");
            Integer idx_item9_uomlevel = item_name9.getColumnIndex("UOMLevel");
            Integer idx_item9_stock = item_name9.getColumnIndex("stock");
            Integer idx_conversion1to4_item9 = item_name9.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item9 = item_name9.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item9 = item_name9.getColumnIndex("conversion3to4");
            // Fills slot 9's detail fields; an empty result leaves them unchanged.
            if (item_name9.moveToFirst()) {
                do {
                    item9_name = item_name9.getString(idx_itemname9);
                    item9_packaging = item_name9.getString(idx_item9_packaging);
                    item9_uom1 = item_name9.getString(idx_item9_uom1);
                    item9_uom2 = item_name9.getString(idx_item9_uom2);
                    item9_uom3 = item_name9.getString(idx_item9_uom3);
                    item9_uom4 = item_name9.getString(idx_item9_uom4);
                    item9_sellingPrice = item_name9.getString(idx_item9_sellingPriceuom1);
                    UOMlevel_item9 = item_name9.getString(idx_item9_uomlevel);
                    stock_item9 = item_name9.getString(idx_item9_stock);
                    conversion1to4_item9 = item_name9.getString(idx_conversion1to4_item9);
                    conversion2to4_item9 = item_name9.getString(idx_conversion2to4_item9);
                    conversion3to4_item9 = item_name9.getString(idx_conversion3to4_item9);
                } while (item_name9.moveToNext());
            }
        }
        finally {
            // Each of the eleven cursors is closed only if it was created, and the database is
            // closed last.
            if (allrows != null)
                allrows.close();
            if (rows != null)
                rows.close();
            if (item_name1 != null)
                item_name1.close();
            if (item_name2 != null)
                item_name2.close();
            if (item_name3 != null)
                item_name3.close();
            if (item_name4 != null)
                item_name4.close();
            if (item_name5 != null)
                item_name5.close();
            if (item_name6 != null)
                item_name6.close();
            if (item_name7 != null)
                item_name7.close();
            if (item_name8 != null)
                item_name8.close();
            if (item_name9 != null)
                item_name9.close();
            // Closed after every cursor that came from it.
            mydb.close();
        }
    }
    /**
     * Reloads slot 1 for onClick. It repeats the context and layout reads from getsales,
     * refreshing the three IDs and all nine codes, then queries the product for item1 and
     * overwrites only slot 1's detail fields.
     */
    public void getsales1(){
        Cursor allrows = null,rows= null,item_name1=null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            // Refreshes the IDs that getOrderd will use in the order key right after this call.
            allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allrows.getColumnIndex("customerID");
            if (allrows.moveToFirst()) {
                do {
                    salesmanID = allrows.getString(idx_sales_id);
                    divisionID = allrows.getString(idx_sales_division_ID);
                    customerID = allrows.getString(idx_cust_id);
                } while (allrows.moveToNext());
            }
            // All nine codes are refreshed, although only item1 is used for the product query
            // below.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '2' ", new String[]{""+divisionID, ""+salesmanID});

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
            // The same layout-and-product query as in getsales, bound to the current item1.
            item_name1 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item1, ""+salesmanID, ""+divisionID});
            Integer idx_itemname1 = item_name1.getColumnIndex("productName");
            Integer idx_item1_packaging = item_name1.getColumnIndex("productPackaging");
            Integer idx_item1_uom1 = item_name1.getColumnIndex("uom1");
            Integer idx_item1_uom2 = item_name1.getColumnIndex("uom2");
            Integer idx_item1_uom3 = item_name1.getColumnIndex("uom3");
            Integer idx_item1_uom4 = item_name1.getColumnIndex("uom4");
            Integer idx_item1_sellingPriceuom1 = item_name1.getColumnIndex("sellingPriceUom1");
            Integer idx_item1_uomlevel = item_name1.getColumnIndex("UOMLevel");
            Integer idx_item1_stock = item_name1.getColumnIndex("stock");
            Integer idx_conversion1to4_item1 = item_name1.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item1 = item_name1.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item1 = item_name1.getColumnIndex("conversion3to4");
            // With no matching row, slot 1 keeps the details from its previous load, which onClick
            // then parses.
            if (item_name1.moveToFirst()) {
                do {
                    item1_name = item_name1.getString(idx_itemname1);
                    item1_packaging = item_name1.getString(idx_item1_packaging);
                    item1_uom1 = item_name1.getString(idx_item1_uom1);
                    item1_uom2 = item_name1.getString(idx_item1_uom2);
                    item1_uom3 = item_name1.getString(idx_item1_uom3);
                    item1_uom4 = item_name1.getString(idx_item1_uom4);
                    item1_sellingPrice = item_name1.getString(idx_item1_sellingPriceuom1);
                    UOMlevel_item1 = item_name1.getString(idx_item1_uomlevel);
                    stock_item1 = item_name1.getString(idx_item1_stock);
                    conversion1to4_item1 = item_name1.getString(idx_conversion1to4_item1);
                    conversion2to4_item1 = item_name1.getString(idx_conversion2to4_item1);
                    conversion3to4_item1 = item_name1.getString(idx_conversion3to4_item1);
                } while (item_name1.moveToNext());
            }

        }
        finally {
            // Closes the three cursors that were opened, then the database.
            if (allrows != null)
                allrows.close();
            if (rows != null)
                rows.close();
            if (item_name1 != null)
                item_name1.close();

            mydb.close();
        }
    }
    /**
     * Reloads slot 2 for onClick. It refreshes the context IDs and the nine codes, then overwrites
     * slot 2's detail fields from the product table.
     */
    public void getsales2(){
        Cursor allrows = null,rows= null,item_name2=null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allrows.getColumnIndex("customerID");
            if (allrows.moveToFirst()) {
                do {
                    salesmanID = allrows.getString(idx_sales_id);
                    divisionID = allrows.getString(idx_sales_division_ID);
                    customerID = allrows.getString(idx_cust_id);
                } while (allrows.moveToNext());
            }
            // The tab '2' layout row supplies the current code for item2.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '2' ", new String[]{""+divisionID, ""+salesmanID});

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
            // Product query bound to item2, with the same filters as the other slots.
            item_name2 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item2, ""+salesmanID, ""+divisionID});
            Integer idx_itemname2 = item_name2.getColumnIndex("productName");
            Integer idx_item2_packaging = item_name2.getColumnIndex("productPackaging");
            Integer idx_item2_uom1 = item_name2.getColumnIndex("uom1");
            Integer idx_item2_uom2 = item_name2.getColumnIndex("uom2");
            Integer idx_item2_uom3 = item_name2.getColumnIndex("uom3");
            Integer idx_item2_uom4 = item_name2.getColumnIndex("uom4");
            Integer idx_item2_sellingPriceuom1 = item_name2.getColumnIndex("sellingPriceUom1");
            Integer idx_item2_uomlevel = item_name2.getColumnIndex("UOMLevel");
            Integer idx_item2_stock = item_name2.getColumnIndex("stock");
            Integer idx_conversion1to4_item2 = item_name2.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item2 = item_name2.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item2 = item_name2.getColumnIndex("conversion3to4");
            // An empty result keeps slot 2's earlier details.
            if (item_name2.moveToFirst()) {
                do {
                    item2_name = item_name2.getString(idx_itemname2);
                    item2_packaging = item_name2.getString(idx_item2_packaging);
                    item2_uom1 = item_name2.getString(idx_item2_uom1);
                    item2_uom2 = item_name2.getString(idx_item2_uom2);
                    item2_uom3 = item_name2.getString(idx_item2_uom3);
                    item2_uom4 = item_name2.getString(idx_item2_uom4);
                    item2_sellingPrice = item_name2.getString(idx_item2_sellingPriceuom1);
                    UOMlevel_item2 = item_name2.getString(idx_item2_uomlevel);
                    stock_item2 = item_name2.getString(idx_item2_stock);
                    conversion1to4_item2 = item_name2.getString(idx_conversion1to4_item2);
                    conversion2to4_item2 = item_name2.getString(idx_conversion2to4_item2);
                    conversion3to4_item2 = item_name2.getString(idx_conversion3to4_item2);
                } while (item_name2.moveToNext());
            }
        }
        finally {
            // Closes the cursors that were opened, then the database.
            if (allrows != null)
                allrows.close();
            if (rows != null)
                rows.close();
            if (item_name2 != null)
                item_name2.close();

            mydb.close();
        }
    }
    /**
     * Reloads slot 3 for onClick: context IDs, all nine codes, then slot 3's product details.
     */
    public void getsales3(){
        Cursor allrows = null,rows= null,item_name3=null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allrows.getColumnIndex("customerID");
            if (allrows.moveToFirst()) {
                do {
                    salesmanID = allrows.getString(idx_sales_id);
                    divisionID = allrows.getString(idx_sales_division_ID);
                    customerID = allrows.getString(idx_cust_id);
                } while (allrows.moveToNext());
            }
            // The layout row gives the current item3 code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '2' ", new String[]{""+divisionID, ""+salesmanID});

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
            // Product query bound to item3.
            item_name3 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item3, ""+salesmanID, ""+divisionID});
            Integer idx_itemname3 = item_name3.getColumnIndex("productName");
            Integer idx_item3_packaging = item_name3.getColumnIndex("productPackaging");
            Integer idx_item3_uom1 = item_name3.getColumnIndex("uom1");
            Integer idx_item3_uom2 = item_name3.getColumnIndex("uom2");
            Integer idx_item3_uom3 = item_name3.getColumnIndex("uom3");
            Integer idx_item3_uom4 = item_name3.getColumnIndex("uom4");
            Integer idx_item3_sellingPriceuom1 = item_name3.getColumnIndex("sellingPriceUom1");
            Integer idx_item3_uomlevel = item_name3.getColumnIndex("UOMLevel");
            Integer idx_item3_stock = item_name3.getColumnIndex("stock");
            Integer idx_conversion1to4_item3 = item_name3.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item3 = item_name3.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item3 = item_name3.getColumnIndex("conversion3to4");
            // An empty result keeps slot 3's earlier details.
            if (item_name3.moveToFirst()) {
                do {
                    item3_name = item_name3.getString(idx_itemname3);
                    item3_packaging = item_name3.getString(idx_item3_packaging);
                    item3_uom1 = item_name3.getString(idx_item3_uom1);
                    item3_uom2 = item_name3.getString(idx_item3_uom2);
                    item3_uom3 = item_name3.getString(idx_item3_uom3);
                    item3_uom4 = item_name3.getString(idx_item3_uom4);
                    item3_sellingPrice = item_name3.getString(idx_item3_sellingPriceuom1);
                    UOMlevel_item3 = item_name3.getString(idx_item3_uomlevel);
                    stock_item3 = item_name3.getString(idx_item3_stock);
                    conversion1to4_item3 = item_name3.getString(idx_conversion1to4_item3);
                    conversion2to4_item3 = item_name3.getString(idx_conversion2to4_item3);
                    conversion3to4_item3 = item_name3.getString(idx_conversion3to4_item3);
                } while (item_name3.moveToNext());
            }

        }
        finally {
            // Closes the cursors and then the database.
            if (allrows != null)
                allrows.close();
            if (rows != null)
                rows.close();
            if (item_name3 != null)
                item_name3.close();

            mydb.close();
        }
    }
    /**
     * Reloads slot 4 for onClick: context IDs, nine codes, then slot 4's product details.
     */
    public void getsales4(){
        Cursor allrows = null,rows= null,item_name4=null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allrows.getColumnIndex("customerID");
            if (allrows.moveToFirst()) {
                do {
                    salesmanID = allrows.getString(idx_sales_id);
                    divisionID = allrows.getString(idx_sales_division_ID);
                    customerID = allrows.getString(idx_cust_id);
                } while (allrows.moveToNext());
            }
            // The layout row gives the current item4 code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '2' ", new String[]{""+divisionID, ""+salesmanID});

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
            // Product query bound to item4.
            item_name4 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item4, ""+salesmanID, ""+divisionID});
            Integer idx_itemname4 = item_name4.getColumnIndex("productName");
            Integer idx_item4_packaging = item_name4.getColumnIndex("productPackaging");
            Integer idx_item4_uom1 = item_name4.getColumnIndex("uom1");
            Integer idx_item4_uom2 = item_name4.getColumnIndex("uom2");
            Integer idx_item4_uom3 = item_name4.getColumnIndex("uom3");
            Integer idx_item4_uom4 = item_name4.getColumnIndex("uom4");
            Integer idx_item4_sellingPriceuom1 = item_name4.getColumnIndex("sellingPriceUom1");
            Integer idx_item4_uomlevel = item_name4.getColumnIndex("UOMLevel");
            Integer idx_item4_stock = item_name4.getColumnIndex("stock");
            Integer idx_conversion1to4_item4 = item_name4.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item4 = item_name4.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item4 = item_name4.getColumnIndex("conversion3to4");
            // An empty result keeps slot 4's earlier details.
            if (item_name4.moveToFirst()) {
                do {
                    item4_name = item_name4.getString(idx_itemname4);
                    item4_packaging = item_name4.getString(idx_item4_packaging);
                    item4_uom1 = item_name4.getString(idx_item4_uom1);
                    item4_uom2 = item_name4.getString(idx_item4_uom2);
                    item4_uom3 = item_name4.getString(idx_item4_uom3);
                    item4_uom4 = item_name4.getString(idx_item4_uom4);
                    item4_sellingPrice = item_name4.getString(idx_item4_sellingPriceuom1);
                    UOMlevel_item4 = item_name4.getString(idx_item4_uomlevel);
                    stock_item4 = item_name4.getString(idx_item4_stock);
                    conversion1to4_item4 = item_name4.getString(idx_conversion1to4_item4);
                    conversion2to4_item4 = item_name4.getString(idx_conversion2to4_item4);
                    conversion3to4_item4 = item_name4.getString(idx_conversion3to4_item4);
                } while (item_name4.moveToNext());
            }

        }
        finally {
            // Closes the cursors and then the database.
            if (allrows != null)
                allrows.close();
            if (rows != null)
                rows.close();
            if (item_name4 != null)
                item_name4.close();

            mydb.close();
        }
    }
    /**
     * Reloads slot 5 for onClick: context IDs, nine codes, then slot 5's product details.
     */
    public void getsales5(){
        Cursor allrows = null,rows= null,item_name5=null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allrows.getColumnIndex("customerID");
            if (allrows.moveToFirst()) {
                do {
                    salesmanID = allrows.getString(idx_sales_id);
                    divisionID = allrows.getString(idx_sales_division_ID);
                    customerID = allrows.getString(idx_cust_id);
                } while (allrows.moveToNext());
            }
            // The layout row gives the current item5 code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '2' ", new String[]{""+divisionID, ""+salesmanID});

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
            // Product query bound to item5.
            item_name5 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item5, ""+salesmanID, ""+divisionID});
            Integer idx_itemname5 = item_name5.getColumnIndex("productName");
            Integer idx_item5_packaging = item_name5.getColumnIndex("productPackaging");
            Integer idx_item5_uom1 = item_name5.getColumnIndex("uom1");
            Integer idx_item5_uom2 = item_name5.getColumnIndex("uom2");
            Integer idx_item5_uom3 = item_name5.getColumnIndex("uom3");
            Integer idx_item5_uom4 = item_name5.getColumnIndex("uom4");
            Integer idx_item5_sellingPriceuom1 = item_name5.getColumnIndex("sellingPriceUom1");
            Integer idx_item5_uomlevel = item_name5.getColumnIndex("UOMLevel");
            Integer idx_item5_stock = item_name5.getColumnIndex("stock");
            Integer idx_conversion1to4_item5 = item_name5.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item5 = item_name5.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item5 = item_name5.getColumnIndex("conversion3to4");
            // An empty result keeps slot 5's earlier details.
            if (item_name5.moveToFirst()) {
                do {
                    item5_name = item_name5.getString(idx_itemname5);
                    item5_packaging = item_name5.getString(idx_item5_packaging);
                    item5_uom1 = item_name5.getString(idx_item5_uom1);
                    item5_uom2 = item_name5.getString(idx_item5_uom2);
                    item5_uom3 = item_name5.getString(idx_item5_uom3);
                    item5_uom4 = item_name5.getString(idx_item5_uom4);
                    item5_sellingPrice = item_name5.getString(idx_item5_sellingPriceuom1);
                    UOMlevel_item5 = item_name5.getString(idx_item5_uomlevel);
                    stock_item5 = item_name5.getString(idx_item5_stock);
                    conversion1to4_item5 = item_name5.getString(idx_conversion1to4_item5);
                    conversion2to4_item5 = item_name5.getString(idx_conversion2to4_item5);
                    conversion3to4_item5 = item_name5.getString(idx_conversion3to4_item5);
                } while (item_name5.moveToNext());
            }

        }
        finally {
            // Closes the cursors and then the database.
            if (allrows != null)
                allrows.close();
            if (rows != null)
                rows.close();
            if (item_name5 != null)
                item_name5.close();


            mydb.close();
        }
    }
    /**
     * Reloads slot 6 for onClick: context IDs, nine codes, then slot 6's product details.
     */
    public void getsales6(){
        Cursor allrows = null,rows= null,item_name6=null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allrows.getColumnIndex("customerID");
            if (allrows.moveToFirst()) {
                do {
                    salesmanID = allrows.getString(idx_sales_id);
                    divisionID = allrows.getString(idx_sales_division_ID);
                    customerID = allrows.getString(idx_cust_id);
                } while (allrows.moveToNext());
            }
            // The layout row gives the current item6 code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '2' ", new String[]{""+divisionID, ""+salesmanID});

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
            // Product query bound to item6.
            item_name6 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item6, ""+salesmanID, ""+divisionID});
            Integer idx_itemname6 = item_name6.getColumnIndex("productName");
            Integer idx_item6_packaging = item_name6.getColumnIndex("productPackaging");
            Integer idx_item6_uom1 = item_name6.getColumnIndex("uom1");
            Integer idx_item6_uom2 = item_name6.getColumnIndex("uom2");
            Integer idx_item6_uom3 = item_name6.getColumnIndex("uom3");
            Integer idx_item6_uom4 = item_name6.getColumnIndex("uom4");
            Integer idx_item6_sellingPriceuom1 = item_name6.getColumnIndex("sellingPriceUom1");
            Integer idx_item6_uomlevel = item_name6.getColumnIndex("UOMLevel");
            Integer idx_item6_stock = item_name6.getColumnIndex("stock");
            Integer idx_conversion1to4_item6 = item_name6.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item6 = item_name6.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item6 = item_name6.getColumnIndex("conversion3to4");
            // An empty result keeps slot 6's earlier details.
            if (item_name6.moveToFirst()) {
                do {
                    item6_name = item_name6.getString(idx_itemname6);
                    item6_packaging = item_name6.getString(idx_item6_packaging);
                    item6_uom1 = item_name6.getString(idx_item6_uom1);
                    item6_uom2 = item_name6.getString(idx_item6_uom2);
                    item6_uom3 = item_name6.getString(idx_item6_uom3);
                    item6_uom4 = item_name6.getString(idx_item6_uom4);
                    item6_sellingPrice = item_name6.getString(idx_item6_sellingPriceuom1);
                    UOMlevel_item6 = item_name6.getString(idx_item6_uomlevel);
                    stock_item6 = item_name6.getString(idx_item6_stock);
                    conversion1to4_item6 = item_name6.getString(idx_conversion1to4_item6);
                    conversion2to4_item6 = item_name6.getString(idx_conversion2to4_item6);
                    conversion3to4_item6 = item_name6.getString(idx_conversion3to4_item6);
                } while (item_name6.moveToNext());
            }
        }finally {
            // Closes the cursors and then the database.
            if (allrows != null)
                allrows.close();
            if (rows != null)
                rows.close();
            if (item_name6 != null)
                item_name6.close();

            mydb.close();
        }
    }
    /**
     * Reloads slot 7 for onClick: context IDs, nine codes, then slot 7's product details.
     */
    public void getsales7(){
        Cursor allrows = null,rows= null,item_name7=null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allrows.getColumnIndex("customerID");
            if (allrows.moveToFirst()) {
                do {
                    salesmanID = allrows.getString(idx_sales_id);
                    divisionID = allrows.getString(idx_sales_division_ID);
                    customerID = allrows.getString(idx_cust_id);
                } while (allrows.moveToNext());
            }
            // The layout row gives the current item7 code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '2' ", new String[]{""+divisionID, ""+salesmanID});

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
            // Product query bound to item7.
            item_name7 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item7, ""+salesmanID, ""+divisionID});
            Integer idx_itemname7 = item_name7.getColumnIndex("productName");
            Integer idx_item7_packaging = item_name7.getColumnIndex("productPackaging");
            Integer idx_item7_uom1 = item_name7.getColumnIndex("uom1");
            Integer idx_item7_uom2 = item_name7.getColumnIndex("uom2");
            Integer idx_item7_uom3 = item_name7.getColumnIndex("uom3");
            Integer idx_item7_uom4 = item_name7.getColumnIndex("uom4");
            Integer idx_item7_sellingPriceuom1 = item_name7.getColumnIndex("sellingPriceUom1");
            Integer idx_item7_uomlevel = item_name7.getColumnIndex("UOMLevel");
            Integer idx_item7_stock = item_name7.getColumnIndex("stock");
            Integer idx_conversion1to4_item7 = item_name7.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item7 = item_name7.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item7 = item_name7.getColumnIndex("conversion3to4");
            // An empty result keeps slot 7's earlier details.
            if (item_name7.moveToFirst()) {
                do {
                    item7_name = item_name7.getString(idx_itemname7);
                    item7_packaging = item_name7.getString(idx_item7_packaging);
                    item7_uom1 = item_name7.getString(idx_item7_uom1);
                    item7_uom2 = item_name7.getString(idx_item7_uom2);
                    item7_uom3 = item_name7.getString(idx_item7_uom3);
                    item7_uom4 = item_name7.getString(idx_item7_uom4);
                    item7_sellingPrice = item_name7.getString(idx_item7_sellingPriceuom1);
                    UOMlevel_item7 = item_name7.getString(idx_item7_uomlevel);
                    stock_item7 = item_name7.getString(idx_item7_stock);
                    conversion1to4_item7 = item_name7.getString(idx_conversion1to4_item7);
                    conversion2to4_item7 = item_name7.getString(idx_conversion2to4_item7);
                    conversion3to4_item7 = item_name7.getString(idx_conversion3to4_item7);
                } while (item_name7.moveToNext());
            }

        }finally {
            // Closes the cursors and then the database.
            if (allrows != null)
                allrows.close();
            if (rows != null)
                rows.close();
            if (item_name7 != null)
                item_name7.close();

            mydb.close();
        }
    }
    /**
     * Reloads slot 8 for onClick: context IDs, nine codes, then slot 8's product details.
     */
    public void getsales8(){
        Cursor allrows = null,rows= null,item_name8=null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allrows.getColumnIndex("customerID");

            if (allrows.moveToFirst()) {
                do {
                    salesmanID = allrows.getString(idx_sales_id);
                    divisionID = allrows.getString(idx_sales_division_ID);
                    customerID = allrows.getString(idx_cust_id);
                } while (allrows.moveToNext());
            }
            // The layout row gives the current item8 code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '2' ", new String[]{""+divisionID, ""+salesmanID});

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
            // Product query bound to item8.
            item_name8 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item8, ""+salesmanID, ""+divisionID});
            Integer idx_itemname8 = item_name8.getColumnIndex("productName");
            Integer idx_item8_packaging = item_name8.getColumnIndex("productPackaging");
            Integer idx_item8_uom1 = item_name8.getColumnIndex("uom1");
            Integer idx_item8_uom2 = item_name8.getColumnIndex("uom2");
            Integer idx_item8_uom3 = item_name8.getColumnIndex("uom3");
            Integer idx_item8_uom4 = item_name8.getColumnIndex("uom4");
            Integer idx_item8_sellingPriceuom1 = item_name8.getColumnIndex("sellingPriceUom1");
            Integer idx_item8_uomlevel = item_name8.getColumnIndex("UOMLevel");
            Integer idx_item8_stock = item_name8.getColumnIndex("stock");
            Integer idx_conversion1to4_item8 = item_name8.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item8 = item_name8.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item8 = item_name8.getColumnIndex("conversion3to4");
            // An empty result keeps slot 8's earlier details.
            if (item_name8.moveToFirst()) {
                do {
                    item8_name = item_name8.getString(idx_itemname8);
                    item8_packaging = item_name8.getString(idx_item8_packaging);
                    item8_uom1 = item_name8.getString(idx_item8_uom1);
                    item8_uom2 = item_name8.getString(idx_item8_uom2);
                    item8_uom3 = item_name8.getString(idx_item8_uom3);
                    item8_uom4 = item_name8.getString(idx_item8_uom4);
                    item8_sellingPrice = item_name8.getString(idx_item8_sellingPriceuom1);
                    UOMlevel_item8 = item_name8.getString(idx_item8_uomlevel);
                    stock_item8 = item_name8.getString(idx_item8_stock);
                    conversion1to4_item8 = item_name8.getString(idx_conversion1to4_item8);
                    conversion2to4_item8 = item_name8.getString(idx_conversion2to4_item8);
                    conversion3to4_item8 = item_name8.getString(idx_conversion3to4_item8);
                } while (item_name8.moveToNext());
            }

        }finally {
            // Closes the cursors and then the database.
            if (allrows != null)
                allrows.close();
            if (rows != null)
                rows.close();
            if (item_name8 != null)
                item_name8.close();

            mydb.close();
        }
    }
    /**
     * Reloads slot 9 for onClick: context IDs, nine codes, then slot 9's product details.
     */
    public void getsales9(){
        Cursor allrows = null,rows= null,item_name9=null;
        try {
            mydb = getActivity().openOrCreateDatabase(DBNAME, 0, null);
            allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
            Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
            Integer idx_cust_id = allrows.getColumnIndex("customerID");
            if (allrows.moveToFirst()) {
                do {
                    salesmanID = allrows.getString(idx_sales_id);
                    divisionID = allrows.getString(idx_sales_division_ID);
                    customerID = allrows.getString(idx_cust_id);
                } while (allrows.moveToNext());
            }
            // The layout row gives the current item9 code.
            rows = mydb.rawQuery("SELECT * FROM layoutitem where divisionID = ? AND salesmanID = ? AND tabNumber = '2' ", new String[]{""+divisionID, ""+salesmanID});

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
            // Product query bound to item9.
            item_name9 = mydb.rawQuery( "SELECT * FROM layoutitem AS a JOIN  product AS p where p.productCode= ? AND a.tabNumber = '2' AND a.salesmanID = ?"
                    + " AND a.divisionID = ? ", new String[]{""+item9, ""+salesmanID, ""+divisionID});
            Integer idx_itemname9 = item_name9.getColumnIndex("productName");
            Integer idx_item9_packaging = item_name9.getColumnIndex("productPackaging");
            Integer idx_item9_uom1 = item_name9.getColumnIndex("uom1");
            Integer idx_item9_uom2 = item_name9.getColumnIndex("uom2");
            Integer idx_item9_uom3 = item_name9.getColumnIndex("uom3");
            Integer idx_item9_uom4 = item_name9.getColumnIndex("uom4");
            Integer idx_item9_sellingPriceuom1 = item_name9.getColumnIndex("sellingPriceUom1");
            Integer idx_item9_uomlevel = item_name9.getColumnIndex("UOMLevel");
            Integer idx_item9_stock = item_name9.getColumnIndex("stock");
            Integer idx_conversion1to4_item9 = item_name9.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4_item9 = item_name9.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4_item9 = item_name9.getColumnIndex("conversion3to4");
            // An empty result keeps slot 9's earlier details.
            if (item_name9.moveToFirst()) {
                do {
                    item9_name = item_name9.getString(idx_itemname9);
                    item9_packaging = item_name9.getString(idx_item9_packaging);
                    item9_uom1 = item_name9.getString(idx_item9_uom1);
                    item9_uom2 = item_name9.getString(idx_item9_uom2);
                    item9_uom3 = item_name9.getString(idx_item9_uom3);
                    item9_uom4 = item_name9.getString(idx_item9_uom4);
                    item9_sellingPrice = item_name9.getString(idx_item9_sellingPriceuom1);
                    UOMlevel_item9 = item_name9.getString(idx_item9_uomlevel);
                    stock_item9 = item_name9.getString(idx_item9_stock);
                    conversion1to4_item9 = item_name9.getString(idx_conversion1to4_item9);
                    conversion2to4_item9 = item_name9.getString(idx_conversion2to4_item9);
                    conversion3to4_item9 = item_name9.getString(idx_conversion3to4_item9);
                } while (item_name9.moveToNext());
            }

        }finally {
            // Closes the cursors and then the database.
            if (allrows != null)
                allrows.close();
            if (rows != null)
                rows.close();
            if (item_name9 != null)
                item_name9.close();

            mydb.close();
        }
    }
}
