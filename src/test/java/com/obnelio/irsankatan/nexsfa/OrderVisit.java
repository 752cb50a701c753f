package com.obnelio.irsankatan.nexsfa;

import static com.obnelio.irsankatan.nexsfa.Datafeed.idle;
import static com.obnelio.irsankatan.nexsfa.Datafeed.sql;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Test fixture of the order jobs: salesman S001 logged in and checked in at customer C001 (the
 * orderh and returh rows and tbl_temp as the check-in leaves them), and the order screens started
 * with the extras the proof-of-visit screens give them.
 */
final class OrderVisit {

    static final String CUSTOMER = "C001";

    private OrderVisit() {
    }

    /** Logs in and checks in at C001 as a taking-order ("TO") or canvass ("CV") visit. */
    static void checkIn(String type) {
        Datafeed.activate();
        Datafeed.seed();
        Datafeed.login();
        // Static across screens; a fresh app process starts with no collected payments and no earlier line quantities.
        MustHaveListActivity.tot_receivable = 0;
        MustHaveListActivity.qtyTemp1 = MustHaveListActivity.qtyTemp2 = MustHaveListActivity.qtyTemp3 = MustHaveListActivity.qtyTemp4 = 0;
        sql("UPDATE tbl_temp SET salesmanType = ?, customerID = ?, customerName = ? WHERE _id_temp = '1'", type, CUSTOMER, "Toko Maju");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String[] header = {"customerID", CUSTOMER, "salesmanID", "S001", "divisionID", "D01", "tanggal", today,
                "checkintime", "08:00:00", "isHold", "N", "lamakredit", "TUNAI", "customerName", "Toko Maju",
                "address", "Jl. Toko Maju", "deviceID", Datafeed.IMEI, "sudahPhoto", "N", "sudahBarcode", "N",
                "sudahNFC", "N", "orderType", type, "status", "OPEN"};
        Datafeed.insert("orderh", concat(header, "salesNomorOrder", type + CUSTOMER + "D01S001", "discountNota", "0"));
        Datafeed.insert("returh", concat(header, "salesNomorRetur", "R" + type + CUSTOMER + "D01S001", "discountNota", " "));
    }

    /** Starts an order screen as the proof screens' Order (retur false) or Retur (retur true) does. */
    static <T extends Activity> T start(Class<T> screen, boolean retur) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("table", retur ? "returd" : "orderd")
                .putExtra("sales_nomor", retur ? "salesNomorRetur" : "salesNomorOrder")
                .putExtra("retur", retur);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Changes one parameter through the System Parameter screen's Save. */
    static void setParameter(String column, String value) {
        AdminManager admin = Robolectric.buildActivity(AdminManager.class).setup().get();
        ((EditText) admin.findViewById(R.id.layout_parameter).findViewWithTag(column)).setText(value);
        admin.findViewById(R.id.btn_save).performClick();
    }

    /** Enters a quantity in the first unit (cartons) of the shown product and presses Save. */
    static void orderCartons(int cartons) {
        if (MustHaveListActivity.biru1 != 0) MustHaveListActivity.btn_uom1.performClick();
        for (int i = 0; i < cartons; i++) MustHaveListActivity.btn_plus_1.performClick();
        MustHaveListActivity.btn_save.performClick();
        idle();
    }

    /** The rows of a query, each as its column values in order. */
    static List<List<String>> rows(String sql, String... args) {
        SQLiteDatabase db = Datafeed.open();
        Cursor c = db.rawQuery(sql, args);
        List<List<String>> rows = new ArrayList<List<String>>();
        while (c.moveToNext()) {
            List<String> row = new ArrayList<String>();
            for (int i = 0; i < c.getColumnCount(); i++) row.add(c.getString(i));
            rows.add(row);
        }
        c.close();
        db.close();
        return rows;
    }

    private static String[] concat(String[] a, String... b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
