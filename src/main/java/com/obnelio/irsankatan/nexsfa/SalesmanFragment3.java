/*
 * Draws one salesman's sales chart as a combined bar-and-line chart. It reads the salesman,
 * division, device and type arguments and loads the matching salesmanchart rows ordered by date.
 * The date, gross sales and target values go into three parallel lists. From these lists,
 * generateBarData builds paired bars for gross sales and target at each date index, and
 * generateLineData builds a running total of gross sales. The x-axis labels map each index back to
 * its date. A switch toggles the value labels on the chart, and it is only shown when rows exist.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Random;

public class SalesmanFragment3 extends Fragment {
    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";

    private String salesmanID;
    private String deviceID;
    private String divisionID;
    /**
     * Chooses which series of salesmanchart rows is plotted. It is compared against the type
     * column in the query.
     */
    private String type;

    /**
     * These are three parallel lists in which the same index always means the same database row.
     * They are fields because the axis formatter and both generate methods read them after the
     * cursor loop has filled them.
     */
    ArrayList<String> salesGross_mtd = new ArrayList<String>();
    ArrayList<String> date_mtd = new ArrayList<String>();
    ArrayList<String> target_mtd = new ArrayList<String>();

    public SalesmanFragment3() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_salesman3, container, false);
        deviceID = this.getArguments().getString("deviceID");
        divisionID = this.getArguments().getString("divisionID");
        salesmanID = this.getArguments().getString("salesmanID");
        type = this.getArguments().getString("type");

        mydb = getContext().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM salesmanchart where salesmanID = ? AND divisionID = ? AND deviceID = ? AND type = ? ORDER BY date",
                new String[]{String.valueOf(salesmanID), String.valueOf(divisionID), String.valueOf(deviceID), String.valueOf(type)});

        // The fragment instance can outlive its view, so onCreateView may run again. Without
        // clearing, the lists would keep the previous points and the new rows would be appended
        // after them.
        salesGross_mtd.clear();
        date_mtd.clear();
        target_mtd.clear();
        final Switch showNumber = (Switch) rootView.findViewById(R.id.switch_showNumber);
        // With no rows, the switch and the chart are left as the layout defines them, and no chart
        // data is set.
        if(allrows!=null && allrows.getCount() > 0){
            showNumber.setVisibility(View.VISIBLE);
            // The switch starts checked because the value labels are drawn initially, so the
            // switch matches what is on screen.
            showNumber.setChecked(true);
            if (allrows.moveToFirst()) {
                do {
                    date_mtd.add(allrows.getString(allrows.getColumnIndex("date")));
                    salesGross_mtd.add(allrows.getString(allrows.getColumnIndex("salesgross")));
                    target_mtd.add(allrows.getString(allrows.getColumnIndex("target")));
                } while (allrows.moveToNext());
            }

            final CombinedChart chartMTD = (CombinedChart) rootView.findViewById(R.id.chart_mtd);
            chartMTD.getDescription().setEnabled(false);
            chartMTD.setBackgroundColor(Color.TRANSPARENT);
            chartMTD.setDrawGridBackground(false);
            chartMTD.setDrawBarShadow(false);
            chartMTD.setHighlightFullBarEnabled(false);
            // Bars are drawn first and the line afterwards, so the cumulative line appears on top
            // of the bars.
            chartMTD.setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
            });
            Legend l = chartMTD.getLegend();
            l.setWordWrapEnabled(true);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setTextColor(Color.parseColor("#ffffff"));
            YAxis rightAxis = chartMTD.getAxisRight();
            rightAxis.setTextColor(Color.parseColor("#ffffff"));
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisMinimum(0f);
            YAxis leftAxis = chartMTD.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#ffffff"));
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinimum(0f);
            XAxis xAxis = chartMTD.getXAxis();
            xAxis.setTextColor(Color.parseColor("#ffffff"));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The x-axis starts at 0 with a granularity of 1, so labels fall on whole indices, and
            // each index is mapped to its date below.
            xAxis.setAxisMinimum(0f);
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The float position is cast to int, which truncates it, and the result is
                    // used as an index into date_mtd.
                    return date_mtd.get((int) value);
                }
            });

            final CombinedData data = new CombinedData();
            data.setData(generateLineData());
            // Both generators read the lists that the loop above filled, so they must run after
            // that loop.
            data.setData(generateBarData());

            // Adding 0.5 after the largest index leaves a half-unit margin beyond the last x
            // position, giving the final bar group room on the axis.
            xAxis.setAxisMaximum(data.getXMax() + 0.5f);
            chartMTD.setData(data);
            chartMTD.invalidate();
            showNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turns the value labels of every data set on or off together. The data is
                    // then set again and the chart invalidated so it redraws.
                    data.setDrawValues(showNumber.isChecked());
                    chartMTD.setData(data);
                    chartMTD.invalidate();
                }
            });
        }
        // The chart keeps its own entry objects, so closing the cursor and the database here does
        // not affect what is drawn.
        if (allrows != null) {
            allrows.close();
        }
        mydb.close();
        return rootView;
    }

    /**
     * Builds a running total of gross sales. For example, values 100, 250 and 50 give points at
     * 100, 350 and 400 for indices 0, 1 and 2. Each value must be numeric text for
     * Float.parseFloat to succeed.
     */
    private LineData generateLineData() {
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        float sum = 0;
        for (int index = 0; index < date_mtd.size(); index++) {
            sum += Float.parseFloat(salesGross_mtd.get(index));
            entries.add(new Entry(index, sum));
        }
        LineDataSet set = new LineDataSet(entries, "Cumulative Salesgross");
        set.setColor(Color.rgb(240, 238, 70));
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(240, 238, 70));
        set.setCircleRadius(5f);
        set.setFillColor(Color.rgb(240, 238, 70));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.rgb(240, 238, 70));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);
        return d;
    }

    private BarData generateBarData() {
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();
        // Both bar sets use the same x index as the line entries, so every date gets one bar pair
        // and one line point.
        for (int index = 0; index < date_mtd.size(); index++) {
            entries1.add(new BarEntry(index, Float.parseFloat(salesGross_mtd.get(index))));
            entries2.add(new BarEntry(index, Float.parseFloat(target_mtd.get(index))));
        }
        BarDataSet set1 = new BarDataSet(entries1, "Salesgross");
        set1.setColor(Color.rgb(60, 220, 78));
        set1.setValueTextColor(Color.rgb(60, 220, 78));
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarDataSet set2 = new BarDataSet(entries2, "Target");
        set2.setColor(Color.rgb(61, 165, 255));
        set2.setValueTextColor(Color.rgb(61, 165, 255));
        set2.setValueTextSize(10f);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        float barWidth = 0.25f;
        float barSpace = 0.01f;
        // The group width is 2 × (0.25 + 0.01) + 0.48 = 1.0, so each bar pair fills exactly one x
        // unit, matching the one-per-date index spacing. Changing any of these three values makes
        // the groups drift away from the date labels.
        float groupSpace = 0.48f;
        BarData d = new BarData(set1, set2);
        d.setBarWidth(barWidth);
        // shift the groups left so each pair of bars sits around its x index
        d.groupBars(-(0.36f), groupSpace, barSpace);
        return d;
    }

    private float getRandom(int min, int bound) {
        Random rand = new Random();
        float randomNum = (float) (rand.nextInt(bound) + min);
        return randomNum;
    }
}
