/*
 * Checks what the Salesman screen's five tabs show once the day's visits, performance rows and
 * chart rows are in the database. Both tests open the screen through SalesmanDay against a port
 * where nothing listens. The first test reopens the screen from the drawer so it loads the
 * inserted rows, then reads each page's views and chart data. The fragment helper finds a page's
 * fragment by class, and ys reduces chart entries to their y values for comparison. The second
 * test taps three menu items and checks which activity each one starts.
 */
package com.obnelio.irsankatan.nexsfa;

import static com.obnelio.irsankatan.nexsfa.SalesmanDay.visit;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Salesman screen's tabs: summary, performance and the chart pages. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanDashboardTest {

    /**
     * Fails with a cast or null error if the id is missing or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Keeps entry order, so the list comparisons also check the order of the entries.
     */
    private static List<Float> ys(List<? extends Entry> entries) {
        List<Float> ys = new ArrayList<Float>();
        for (Entry e : entries) ys.add(e.getY());
        return ys;
    }

    @Test
    public void theTabsShowTheDaysSummaryThePerformanceAndTheCharts() throws Exception {
        SalesmanActivity first = SalesmanDay.open(SalesmanDay.deadServer());
        // C001 is an order visit with two lines: P001 at 1 carton and 2 pieces, and P002 at 6
        // pieces. C002 carries the no-order reason TC01.
        visit("C001", "08:30", "", "P001:1:2", "P002:0:6");
        visit("C002", "09:30", "TC01");
        // Shared key columns, passed pairwise into each insert below.
        String[] key = {"deviceID", Datafeed.IMEI, "salesmanID", "S001", "divisionID", "D01"};
        // The Y row feeds the _y performance fields and the chart_y_tv text; the MTD row feeds the
        // _mtd fields and the MTD pie.
        Datafeed.insert("salesmanperformance", key[0], key[1], key[2], key[3], key[4], key[5], "type", "Y", "salesgross", "2000000",
                "target", "4000000", "plancall", "20", "actualcall", "18", "effectivecall", "15", "avgskusold", "3.5");
        Datafeed.insert("salesmanperformance", key[0], key[1], key[2], key[3], key[4], key[5], "type", "MTD", "salesgross", "900000",
                "target", "600000", "plancall", "60", "actualcall", "55", "effectivecall", "40", "avgskusold", "2");
        // Two MTD chart days with sales of 100 and 50, each against a target of 150.
        for (String[] day : new String[][]{{"2024-05-01", "100"}, {"2024-05-02", "50"}}) {
            Datafeed.insert("salesmanchart", key[0], key[1], key[2], key[3], key[4], key[5], "type", "MTD", "date", day[0],
                    "salesgross", day[1], "target", "150");
        }
        // the drawer's Salesman item opens the screen afresh with the day's figures
        Drawers.click(first, "Salesman");
        SalesmanActivity salesman = Robolectric.buildActivity(SalesmanActivity.class, shadowOf(first).getNextStartedActivity())
                .setup().get();
        // Lets the reopened screen finish loading before its tabs are read.
        Datafeed.idle();

        TabLayout tabs = (TabLayout) salesman.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(Arrays.asList("Summary", "Performance", "Chart Last Week", "Chart This Week", "Chart MTD"), titles);

        View summary = fragment(salesman, SalesmanFragment1.class).getView();
        assertEquals(Arrays.asList("Budi Santoso", "S001", "D01", "TO", SalesmanDay.TODAY, "3", "1", "2", "500,000", "154,000"),
                Arrays.asList(text(summary, R.id.sales_name), text(summary, R.id.sales_id), text(summary, R.id.sales_division_name),
                        text(summary, R.id.sales_type), text(summary, R.id.sales_datafeed_date), text(summary, R.id.sales_tot_cust),
                        text(summary, R.id.sales_efftv_call), text(summary, R.id.sales_tot_line), text(summary, R.id.sales_incentive),
                        text(summary, R.id.sales_omzet)));
        PieChart today = (PieChart) summary.findViewById(R.id.chart_t);
        // The today pie's slices are 154,000 and the remainder 9,846,000, which sum to 10,000,000;
        // 154,000 / 10,000,000 = 1.54 %, shown as 1.5%.
        assertEquals("T\n1.5%", today.getCenterText().toString());
        assertEquals(Arrays.asList(154000f, 9846000f), ys(today.getData().getDataSets().get(0).getValues()));
        assertEquals("G: 2,000,000\nT: 4,000,000", text(summary, R.id.chart_y_tv));
        // 900,000 against a target of 600,000 gives 150.0%, so the ratio is not capped at 100.
        assertEquals("MTD\n150.0%", ((PieChart) summary.findViewById(R.id.chart_mtd)).getCenterText().toString());

        View performance = fragment(salesman, SalesmanFragment2.class).getView();
        // sku_y shows 4 for the stored avgskusold of 3.5, and sku_mtd shows 2 for 2. call_wtd is
        // empty because no WTD row was inserted.
        assertEquals(Arrays.asList("20", "18", "15", "4", "2,000,000", "4,000,000", "60", "55", "40", "2", "900,000", "600,000", ""),
                Arrays.asList(text(performance, R.id.call_y), text(performance, R.id.ac_y), text(performance, R.id.ec_y),
                        text(performance, R.id.sku_y), text(performance, R.id.salesgross_y), text(performance, R.id.target_y),
                        text(performance, R.id.call_mtd), text(performance, R.id.ac_mtd), text(performance, R.id.ec_mtd),
                        text(performance, R.id.sku_mtd), text(performance, R.id.salesgross_mtd), text(performance, R.id.target_mtd),
                        text(performance, R.id.call_wtd)));

        // Selecting tab 4 makes its page the menu-visible one that fragment() picks among the
        // SalesmanFragment3 instances.
        tabs.getTabAt(4).select();
        Datafeed.idle();
        CombinedChart mtd = (CombinedChart) fragment(salesman, SalesmanFragment3.class).getView().findViewById(R.id.chart_mtd);
        // Bar set 0 holds the daily sales and bar set 1 the daily targets.
        assertEquals(Arrays.asList(100f, 50f), ys(mtd.getData().getBarData().getDataSets().get(0).getValues()));
        assertEquals(Arrays.asList(150f, 150f), ys(mtd.getData().getBarData().getDataSets().get(1).getValues()));
        // The line set is the running total: 100, then 100 + 50 = 150.
        assertEquals(Arrays.asList(100f, 150f), ys(mtd.getData().getLineData().getDataSets().get(0).getValues()));
        // Index 1 on the x axis is labelled with the second inserted day.
        assertEquals("2024-05-02", mtd.getXAxis().getValueFormatter().getFormattedValue(1f, mtd.getXAxis()));
    }

    @Test
    public void theMenuOpensTheMapScreens() throws Exception {
        SalesmanActivity salesman = SalesmanDay.open(SalesmanDay.deadServer());
        SalesmanDay.menu(salesman, R.id.action_refreshstock);
        assertEquals(CustomerDirection.class.getName(), shadowOf(salesman).getNextStartedActivity().getComponent().getClassName());
        SalesmanDay.menu(salesman, R.id.action_allstoreingooglemap);
        assertEquals(CustomerAllStore.class.getName(), shadowOf(salesman).getNextStartedActivity().getComponent().getClassName());
        SalesmanDay.menu(salesman, R.id.action_salesmancallplanmaps);
        // The call-plan map asks for a confirmation first; the other two menu items start their
        // screens at once.
        SalesmanDay.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MapsActivity.class.getName(), shadowOf(salesman).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown fragment of that class (for the chart pages: the one of the selected tab). */
    private static Fragment fragment(SalesmanActivity salesman, Class<?> type) {
        // Several fragments of one class can be attached, one per chart tab. The loop keeps the
        // first one with a view, and then any later one with a view that is menu-visible replaces
        // it, so the last visible page wins.
        Fragment found = null;
        for (Fragment f : salesman.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && (found == null || f.isMenuVisible())) found = f;
        }
        return found;
    }
}
