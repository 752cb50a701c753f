/*
 * Shows one salesman's performance on a fragment. Loaded from the local SQLite database, it shows
 * identity fields, customer and order counts, incentive, a computed sales total and a set of
 * half-ring progress charts. onCreateView drives everything in a fixed order: it reads the
 * identifying arguments, draws a chart per salesmanperformance row, then fills the text views.
 * Those values come from helpers that each open and close the shared mydb handle.
 * perhitunganDiskon depends on selectAllOrderd filling the parallel ar_ lists first; its result
 * goes into the static tot_pembelian1, which the omzet text and the final "T" chart then read.
 */
package com.obnelio.irsankatan.nexsfa;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import static android.content.Context.MODE_PRIVATE;

public class SalesmanFragment1 extends Fragment {

    /**
     * Shared handle that every query method reassigns with its own open and closes before
     * returning, so no method can rely on it still being open after another call.
     */
    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";

    /**
     * deviceID, divisionID and salesmanID come from the fragment arguments and scope every query
     * below, though not every query filters on all three.
     */
    private String deviceID;
    private String divisionID;
    private String salesmanID;

    /**
     * Filled only by getSalesmanDatafeed; they stay null when no salesman row matches.
     */
    private String salesmanName;
    private String salesmanDatafeedDate;
    private String salesmanType;
    private String incentive;

    private View rootView;

    /**
     * Built in onCreateView before any chart is drawn; the "#,###" pattern shows no decimals and
     * groups thousands, so 1234567.8 shows as 1,234,568 in a US locale.
     */
    private DecimalFormat formatter;
    private static dotthree dot3 = new dotthree();
    /**
     * Static, so one value is shared by every instance of this fragment; perhitunganDiskon resets
     * it to 0 and rebuilds it on each call.
     */
    public static double tot_pembelian1;

    /**
     * Parallel lists: index i of each describes the same orderd row. selectAllOrderd fills most of
     * them and perhitunganDiskon appends the price and discount ones.
     */
    ArrayList<String> ar_sales_no_order = new ArrayList<>();
    ArrayList<String> ar_prod_id = new ArrayList<>();
    ArrayList<String> ar_prod_name = new ArrayList<>();
    ArrayList<String> ar_prod_packaging = new ArrayList<>();
    ArrayList<String> ar_prod_freegood = new ArrayList<>();
    ArrayList<String> ar_uom1 = new ArrayList<>();
    ArrayList<String> ar_uom2 = new ArrayList<>();
    ArrayList<String> ar_uom3 = new ArrayList<>();
    ArrayList<String> ar_uom4 = new ArrayList<>();
    ArrayList<String> ar_qtyuom1 = new ArrayList<>();
    ArrayList<String> ar_qtyuom2 = new ArrayList<>();
    ArrayList<String> ar_qtyuom3 = new ArrayList<>();
    ArrayList<String> ar_qtyuom4 = new ArrayList<>();
    ArrayList<String> ar_selling_price = new ArrayList<>();
    ArrayList<String> ar_coversetion1to4 = new ArrayList<>();
    ArrayList<String> ar_coversetion2to4 = new ArrayList<>();
    ArrayList<String> ar_coversetion3to4 = new ArrayList<>();
    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<>();
    ArrayList<String> ar_hrg_sesudah_diskon = new ArrayList<>();
    ArrayList<String> ar_diskon = new ArrayList<>();
    ArrayList<String> ar_uomLevel = new ArrayList<>();
    ArrayList<String> ar_stock = new ArrayList<>();
    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_salesman1, container, false);

        // getArguments() must carry these three keys; a fragment created without arguments fails
        // here.
        this.deviceID = getArguments().getString("deviceID");
        this.divisionID = getArguments().getString("divisionID");
        this.salesmanID = getArguments().getString("salesmanID");

        // openOrCreateDatabase creates an empty database if none exists yet, in which case the
        // queries below fail on missing tables.
        mydb = getContext().openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

        Cursor allrows = mydb.rawQuery("SELECT * FROM salesmanperformance WHERE deviceID = ? AND divisionID = ? AND salesmanID = ?", new String[]{String.valueOf(deviceID), String.valueOf(divisionID), String.valueOf(salesmanID)});

        // Must be set before the loop below, because generateChart2 formats its gross and target
        // text with it.
        formatter = new DecimalFormat("#,###");

        // Each salesmanperformance row draws the chart chosen by its type column. salesgross and
        // target are parsed as doubles, so those columns must hold numeric text.
        if (allrows.moveToFirst()) {
            do {
                generateChart2
                        (
                            Double.parseDouble(allrows.getString(allrows.getColumnIndex("salesgross"))),
                            Double.parseDouble(allrows.getString(allrows.getColumnIndex("target"))),
                            allrows.getString(allrows.getColumnIndex("type"))
                        );
            } while (allrows.moveToNext());
        }

        // Close cursor
        allrows.close();
        // Close Database connection
        mydb.close();

        /*initialize basic information*/
        TextView divisionTextView = (TextView) rootView.findViewById(R.id.sales_division_name);
        divisionTextView.setText(divisionID);

        TextView salesmanIDTextView = (TextView) rootView.findViewById(R.id.sales_id);
        salesmanIDTextView.setText(salesmanID);

        TextView salesmanTotCustTextView = (TextView) rootView.findViewById(R.id.sales_tot_cust);
        // Number of customer rows for this salesman, device and division.
        salesmanTotCustTextView.setText(countCustomer()+"");

        // Effective calls are the distinct checked-out orders from sorderhwhere; total lines add
        // up each order's non-free-good detail rows. For example, order A with three paid lines
        // and one free line plus order B with two paid lines gives 2 calls and 5 lines.
        ArrayList<String> orderh = sorderhwhere();
        int int_tot_line = 0;
        for (int x = 0; x < orderh.size(); x++) {
            // Opens and closes the database once per order number.
            ArrayList<String> products = sorderdwhere(orderh.get(x));
            int_tot_line += products.size();
        }

        // Must run before the incentive check, since it is what sets incentive.
        getSalesmanDatafeed();
        System.out.println("Incentive: |"+incentive+"|");
        // Covers both a SQL NULL, which getString returns as null, and the literal text "null", so
        // that Double.parseDouble at the incentive text view gets a number.
        if(incentive == null || "null".equals(incentive)){
            incentive = "0";
            System.out.println("Incentive masuk: |"+incentive+"|");
        }

        // Fills tot_pembelian1, which the omzet text and the final chart read, so it has to run
        // before both.
        perhitunganDiskon();

        TextView salesmanEffectiveCallTextView = (TextView) rootView.findViewById(R.id.sales_efftv_call);
        salesmanEffectiveCallTextView.setText(orderh.size()+"");

        TextView salesmanTotalLineTextView = (TextView) rootView.findViewById(R.id.sales_tot_line);
        salesmanTotalLineTextView.setText(int_tot_line + "");

        TextView salesmanTypeTextView = (TextView) rootView.findViewById(R.id.sales_type);
        salesmanTypeTextView.setText(salesmanType);

        TextView salesmanNameTextView = (TextView) rootView.findViewById(R.id.sales_name);
        salesmanNameTextView.setText(salesmanName);

        TextView salesmanDatafeedDateTextView = (TextView) rootView.findViewById(R.id.sales_datafeed_date);
        salesmanDatafeedDateTextView.setText(salesmanDatafeedDate);

        TextView salesmanIncentiveTextView = (TextView) rootView.findViewById(R.id.sales_incentive);
        salesmanIncentiveTextView.setText(formatter.format(Double.parseDouble(incentive)));

        TextView salesmanOmzetTextView = (TextView) rootView.findViewById(R.id.sales_omzet);
        salesmanOmzetTextView.setText(formatter.format(tot_pembelian1)+"");

        //Get salesman target, then create chart at the next line
        String target = "0";
        // Reads the target column; if several rows match, the loop keeps the last one. If none
        // match, target stays "0".
        mydb = getContext().openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows2 = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?", new String[]{String.valueOf(salesmanID), String.valueOf(deviceID), String.valueOf(divisionID)});
        Integer idx_target   = allrows2.getColumnIndex("target");
        if (allrows2.moveToFirst()) {
            do {
                target = allrows2.getString(idx_target);
            } while (allrows2.moveToNext());
        }

        //Close the cursor
        allrows2.close();
        //Close DB connection
        mydb.close();

        BigDecimal number = new BigDecimal(tot_pembelian1);
        number.floatValue();

        // Redraws chart_t and its text with the computed total against the salesman target,
        // replacing anything a salesmanperformance row of type T drew earlier.
        generateChart2(Double.parseDouble(tot_pembelian1+""), Double.parseDouble(target), "T");
        return rootView;
    }

    // this method will generate the chart
    private void generateChart(float salesGross, float target, String type) {

        // Float version of generateChart2, with the same view selection, slices and styling; the
        // percentage is computed directly in float.
        ArrayList<PieEntry> values = new ArrayList<PieEntry>();

        PieChart mChart = null;

        // type must be one of Y, T, WTD, MTD or YTD; any other value leaves mChart null before the
        // calls that dereference it.
        if(type.equals("Y")){
            TextView yTextView = (TextView) rootView.findViewById(R.id.chart_y_tv);
            yTextView.setText("G: "+formatter.format(salesGross)+"\nT: "+formatter.format(target));
            mChart = (PieChart) rootView.findViewById(R.id.chart_y);
            mChart.setCenterText("Y");
        }  else if(type.equals("T")){
            TextView tTextView = (TextView) rootView.findViewById(R.id.chart_t_tv);
            tTextView.setText("G: "+formatter.format(salesGross)+"\nT: "+formatter.format(target));
            mChart = (PieChart) rootView.findViewById(R.id.chart_t);
            mChart.setCenterText("T");
        }  else if(type.equals("WTD")){
            TextView wtdTextView = (TextView) rootView.findViewById(R.id.chart_wtd_tv);
            wtdTextView.setText("G: "+formatter.format(salesGross)+"\nT: "+formatter.format(target));
            mChart = (PieChart) rootView.findViewById(R.id.chart_wtd);
            mChart.setCenterText("WTD");
        }  else if(type.equals("MTD")){
            TextView mtdTextView = (TextView) rootView.findViewById(R.id.chart_mtd_tv);
            mtdTextView.setText("G: "+formatter.format(salesGross)+"\nT: "+formatter.format(target));
            mChart = (PieChart) rootView.findViewById(R.id.chart_mtd);
            mChart.setCenterText("MTD");
        }  else if(type.equals("YTD")){
            TextView ytdTextView = (TextView) rootView.findViewById(R.id.chart_ytd_tv);
            ytdTextView.setText("G: "+formatter.format(salesGross)+"\nT: "+formatter.format(target));
            mChart = (PieChart) rootView.findViewById(R.id.chart_ytd);
            mChart.setCenterText("YTD");
        }

        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setCenterTextSize(16f);
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleAlpha(0);

        mChart.setHoleRadius(36f);
        mChart.setTransparentCircleRadius(38f);

        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        // A 180-degree max angle together with a 180-degree rotation draws a half ring that starts
        // on the left and sweeps over the top.
        mChart.setMaxAngle(180f);
        mChart.setRotationAngle(180f);
        mChart.setCenterTextOffset(0, -20);

        // Set the gross
        values.add(new PieEntry(salesGross,0));

        //percentage using formula gross/target * 100%, shown with 1 decimal
        float percentage2 = salesGross / target * 100;
        // The remainder slice is added only while gross is below target, so a met or exceeded
        // target fills the whole half ring.
        if((target - salesGross) > 0) {
            values.add(new PieEntry((target - salesGross), 1));
        }
        float f = percentage2;

        mChart.setCenterText(mChart.getCenterText()+"\n"+String.format("%.1f",f)+"%");

        PieDataSet dataSet = new PieDataSet(values, "Data");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        dataSet.setSelectionShift(0f);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.TRANSPARENT);

        mChart.setData(data);

        mChart.invalidate();
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Draws one half-ring progress chart. type picks which of the five chart and text-view pairs
     * is used. The first slice is salesGross, a second slice holds the shortfall when there is
     * one, and the centre shows the label with gross/target as a percentage. The double inputs are
     * converted to float through their string form for the chart entries.
     */
    private void generateChart2(double salesGross, double target, String type) {

        ArrayList<PieEntry> values = new ArrayList<PieEntry>();

        PieChart mChart = null;

        // Each branch writes "G:" gross and "T:" target, formatted with formatter, into the text
        // view beside the chosen chart. type must be one of these five strings, or mChart stays
        // null.
        if(type.equals("Y")){
            TextView yTextView = (TextView) rootView.findViewById(R.id.chart_y_tv);
            yTextView.setText("G: "+formatter.format(salesGross)+"\nT: "+formatter.format(target));
            mChart = (PieChart) rootView.findViewById(R.id.chart_y);
            mChart.setCenterText("Y");
        }  else if(type.equals("T")){
            TextView tTextView = (TextView) rootView.findViewById(R.id.chart_t_tv);
            tTextView.setText("G: "+formatter.format(salesGross)+"\nT: "+formatter.format(target));
            mChart = (PieChart) rootView.findViewById(R.id.chart_t);
            mChart.setCenterText("T");
        }  else if(type.equals("WTD")){
            TextView wtdTextView = (TextView) rootView.findViewById(R.id.chart_wtd_tv);
            wtdTextView.setText("G: "+formatter.format(salesGross)+"\nT: "+formatter.format(target));
            mChart = (PieChart) rootView.findViewById(R.id.chart_wtd);
            mChart.setCenterText("WTD");
        }  else if(type.equals("MTD")){
            TextView mtdTextView = (TextView) rootView.findViewById(R.id.chart_mtd_tv);
            mtdTextView.setText("G: "+formatter.format(salesGross)+"\nT: "+formatter.format(target));
            mChart = (PieChart) rootView.findViewById(R.id.chart_mtd);
            mChart.setCenterText("MTD");
        }  else if(type.equals("YTD")){
            TextView ytdTextView = (TextView) rootView.findViewById(R.id.chart_ytd_tv);
            ytdTextView.setText("G: "+formatter.format(salesGross)+"\nT: "+formatter.format(target));
            mChart = (PieChart) rootView.findViewById(R.id.chart_ytd);
            mChart.setCenterText("YTD");
        }

        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setCenterTextSize(16f);
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleAlpha(0);

        mChart.setHoleRadius(36f);
        mChart.setTransparentCircleRadius(38f);

        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setMaxAngle(180f);
        mChart.setRotationAngle(180f);
        // Raises the centre text by 20 so it sits inside the visible upper half of the ring.
        mChart.setCenterTextOffset(0, -20);

        // Set the gross
        values.add(new PieEntry(Float.parseFloat(""+salesGross),0));

        //percentage using formula gross/target * 100%, shown with 1 decimal
        float percentage2 = Float.parseFloat(""+salesGross) / Float.parseFloat(""+target) * 100;

        // With gross 750 and target 1000 the slices are 750 and 250. With gross 1200 only the 1200
        // slice exists.
        if((target - salesGross) > 0) {
            values.add(new PieEntry((Float.parseFloat(""+target) - Float.parseFloat(""+salesGross)), 1));
        }
        float f = percentage2;

        // String.format uses the default locale, so the decimal separator in the centre text
        // follows the device settings.
        mChart.setCenterText(mChart.getCenterText()+"\n"+String.format("%.1f",f)+"%");

        PieDataSet dataSet = new PieDataSet(values, "Data");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        // This later call overrides the 5f shift set just above, so tapped slices do not move
        // outward.
        dataSet.setSelectionShift(0f);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        // The percent labels are made transparent, so slices show no value text; the numbers
        // appear only in the centre text and the side text view.
        data.setValueTextColor(Color.TRANSPARENT);

        mChart.setData(data);

        mChart.invalidate();
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    //count customer per sales
    public int countCustomer(){
        mydb = getContext().openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows  = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC ", new String[]{String.valueOf(this.salesmanID), String.valueOf(this.deviceID), String.valueOf(this.divisionID)});
        // getCount gives the row count; the ORDER BY has no effect on it.
        int totCustomer = allrows.getCount();

        // Close cursor
        allrows.close();
        // Close Database connection
        mydb.close();

        return totCustomer;
    }

    //select the distinct order numbers of the salesman's checked-out orders
    public ArrayList<String> sorderhwhere() {

        mydb = getContext().openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

        // Joining orderd means only orders with at least one detail row qualify. DISTINCT
        // collapses that one-row-per-line join back to one entry per order. Orders count only when
        // kodeTC is empty or a single space, the customer's catatan is not '1' and checkouttime is
        // non-empty. deviceID is not part of this filter.
        Cursor allrows = mydb.rawQuery("SELECT DISTINCT a.salesNomorOrder FROM orderh AS a , orderd AS b , customer AS c WHERE a.salesNomorOrder = b.salesNomorOrder AND a.customerID = c.customerID AND a.kodeTC IN ('',' ') AND a.divisionID = ? AND a.salesmanID = ? AND c.catatan <> '1' AND a.checkouttime <> '' ", new String[]{String.valueOf(divisionID), String.valueOf(salesmanID)});
        Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
        // Cycle through orderh
        ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<>();

        if (allrows.moveToFirst()) {
            do {
                ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));

            } while (allrows.moveToNext());
        }

        //Close the cursor
        allrows.close();
        //Close DB connection
        mydb.close();

        return ar_orderh_salesNomorOrder;
    }

    //select all product order based on salesnomororder
    public ArrayList<String> sorderdwhere(String str_salesNomorOrder) {
        // Returned even after an exception, in which case it holds only the IDs read before the
        // failure.
        ArrayList<String> ar_orderd_productID = new ArrayList<>();

        try {
            mydb = getContext().openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Only lines with freeGood = 'N' are counted; every matching row adds one productID,
            // duplicates included.
            Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? AND freeGood = 'N' ", new String[]{String.valueOf(str_salesNomorOrder)});
            Integer idx_productID = allrows.getColumnIndex("productID");
            // Cycle through orderd
            if (allrows.moveToFirst()) {
                do {
                    ar_orderd_productID.add(allrows.getString(idx_productID));

                } while (allrows.moveToNext());
            }
            //Close the cursor
            allrows.close();
            //Close DB connection
            mydb.close();
        } catch (Exception e) {
            // The user sees a toast and the caller still gets the possibly partial list.
            Toast.makeText(getContext(), "Error encountered selectorderh.", Toast.LENGTH_LONG).show();
        }

        return ar_orderd_productID;
    }

    /**
     * Reads only the first matching salesman row into salesmanName, salesmanDatafeedDate,
     * salesmanType and incentive, and leaves them unchanged when nothing matches.
     */
    public void getSalesmanDatafeed() {
        mydb = getContext().openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND divisionID = ? AND deviceID = ? ", new String[]{String.valueOf(this.salesmanID), String.valueOf(this.divisionID), String.valueOf(this.deviceID)});
        if (allrows.moveToFirst()) {
            salesmanName = allrows.getString(allrows.getColumnIndex("salesmanName"));
            salesmanDatafeedDate = allrows.getString(allrows.getColumnIndex("datafeed_date"));
            salesmanType = allrows.getString(allrows.getColumnIndex("salesmanType"));
            incentive = allrows.getString(allrows.getColumnIndex("incentive"));
        }
        allrows.close();
        mydb.close();
    }
    /**
     * Builds styled centre text whose span ranges are fixed character counts. The string is 42
     * characters long, so the first span covers 0 to 14 (the first line), the grey, smaller middle
     * span covers 14 to 27, and the italic blue span covers the last 14 characters, 28 to 42.
     * Changing the text means recomputing these offsets.
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("MPAndroidChart\ndeveloped by Philipp Jahoda");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }
    /**
     * Pushes the chart down with a negative bottom margin of 65% of the display height; 1920 px
     * gives an offset of 1248 and margins 25, 5, 5, -1248. The cast requires the chart's parent to
     * be a RelativeLayout.
     */
    private void moveOffScreen(PieChart mChart) {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();  // deprecated
        int offset = (int)(height * 0.65); /* percent to move */

        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mChart.getLayoutParams();
        rlParams.setMargins(25, 5, 5, -offset );
        mChart.setLayoutParams(rlParams);
    }
    /**
     * Turns each orderd row from selectAllOrderd into an undiscounted price, a discounted price
     * and a discount amount, appending each to its display list through dot3.convert. Only rows
     * with freeGood "N" are added to tot_pembelian1.
     */
    private void perhitunganDiskon() {

        selectAllOrderd();
        tot_pembelian1 = 0;
        for (int x = 0; x < ar_sales_no_order.size(); x++) {

            // The pattern has no grouping and uses US symbols, so its output always re-parses with
            // Double.parseDouble. Values are rounded to at most two decimals, and a value below 1
            // loses its leading zero, as in ".5".
            DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));

            // price per smallest unit (pcs) times the ordered quantity converted to pcs
            double hrgPerPCS = (Double.parseDouble(ar_selling_price.get(x)) / Double.parseDouble(ar_coversetion1to4.get(x)));
            // Quantities in the first three UOMs are converted to the fourth through their
            // conversion factors. Example: price 24000 with conversion1to4 12 gives 2000 per unit;
            // uom1qty 2 and uom4qty 3 give 27 units and 54000 before discount.
            double jmlUom1 = (Double.parseDouble(ar_qtyuom1.get(x)) * Double.parseDouble(ar_coversetion1to4.get(x)));
            double jmlUom2 = (Double.parseDouble(ar_qtyuom2.get(x)) * Double.parseDouble(ar_coversetion2to4.get(x)));
            double jmlUom3 = (Double.parseDouble(ar_qtyuom3.get(x)) * Double.parseDouble(ar_coversetion3to4.get(x)));
            double jmlUom4 = (Double.parseDouble(ar_qtyuom4.get(x)));
            double jml_pcs = jmlUom1 + jmlUom2 + jmlUom3 + jmlUom4;
            double hrg_sebelum_diskon = (hrgPerPCS * jml_pcs);
            System.out.println("hrg_sebelum_diskon :" + df.format(hrg_sebelum_diskon));
            double df_hrg_sebelum_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon));
            System.out.println("df_hrg_sebelum_diskon :" + df_hrg_sebelum_diskon);
            ar_hrg_sebelum_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));

            // (jumlah pcs ) * ( harga sesudah diskon)
            double diskon = Double.parseDouble(ar_diskon.get(x));
            double hrg_sesudah_diskon = 0.0;
            // A discount below 100 is read as a percentage and anything from 100 up as an amount
            // taken off each unit. With 2000 per unit and 27 units, discount 10 gives 1800 per
            // unit and 48600 in total (5400 off); discount 150 gives 1850 per unit and 49950 in
            // total.
            if (diskon < 100 || diskon == 0.0) {
                hrg_sesudah_diskon = ((hrgPerPCS) - ((hrgPerPCS) * diskon / 100));
            } else {
                hrg_sesudah_diskon = ((hrgPerPCS) - (diskon));
            }

            double hrg_jml_diskon = (hrg_sesudah_diskon * jml_pcs);
            System.out.println("hrg_sesudah_diskon :" + df.format(hrg_jml_diskon));
            double df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_jml_diskon));
            System.out.println("df_hrg_sesudah_diskon :" + df_hrg_sesudah_diskon);
            // Discount amount is the undiscounted total minus the discounted total, rounded
            // through df before conversion.
            ar_diskonpersenataurupiah.add(dot3.convert(String.valueOf(Double.parseDouble(df.format(hrg_sebelum_diskon - hrg_jml_diskon)))));
            ar_hrg_sesudah_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sesudah_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));

            // Free-good rows still get price entries in the lists but are left out of the sales
            // total.
            if (ar_prod_freegood.get(x).equals("N")) {
                tot_pembelian1 = tot_pembelian1 + df_hrg_sesudah_diskon;
            }
        }
    }

    /**
     * Loads the orderd rows of this salesman's orders in this division, each joined to its
     * product, into the parallel ar_ lists, one index per row. Any exception is swallowed, leaving
     * whatever the lists held at that point.
     */
    private void selectAllOrderd() {

        try {
            mydb = getContext().openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // The joins are written as WHERE conditions. Orders are filtered only by salesman and
            // division, with no checkout, kodeTC or freeGood condition, so this total can cover
            // more orders than the effective-call count. Columns from orderd and product are then
            // looked up by name alone.
            String query = "SELECT o.*, p.*  FROM orderd AS o JOIN product AS p JOIN orderh AS h where p.productCode = o.productID AND h.salesNomorOrder = o.salesNomorOrder AND h.salesmanID = ? AND h.divisionID = ? "; //orderd

            Cursor allrows = mydb.rawQuery(query, new String[]{String.valueOf(salesmanID), String.valueOf(divisionID)});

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

            // Clearing all twenty lists first keeps them index-aligned; each cursor row below then
            // appends exactly one value to every one of them.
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
            if (allrows.moveToFirst()) {
                do {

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

                } while (allrows.moveToNext());
            }
            // Close cursor
            allrows.close();
            // Close Database connection
            mydb.close();
        } catch (Exception e) {
        }

    }


}
