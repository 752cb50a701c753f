/*
 * Prepares the app for a test: a device identity and battery, activation through the launcher,
 * server addresses through the admin screen, master rows written straight into SQLite, and a login
 * through the real screens. Callers run activate before seed, because the launcher creates the
 * schema. Seeding must come before login, because login picks S001 and "Division 01" from spinners
 * filled from those rows. Each database helper opens and closes its own connection. idle and until
 * drive the main looper for work the screens post.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.List;

/**
 * Test fixture for every test: the host's part in a start (the phone's IMEI, a battery) and the
 * company's datafeed, which puts the master rows into db_nexsfa (the app has no code that
 * downloads them).
 */
public class Datafeed {

    /**
     * Used as deviceID in every keyed seed row and by tests that check what the server received.
     */
    public static final String IMEI = "356938035643809";

    /**
     * Gives the phone its IMEI and a battery, then starts the launcher (schema and parameter row 1);
     * returns the start it asks for (Nexile), taken off the list of started screens.
     */
    public static Intent activate() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted so the app may read the device ID set just below.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        // A sticky broadcast stays available to receivers registered later, so the app reads a
        // battery at 80 of 100 whenever it asks.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // getNextStartedActivity also removes that start, so later follow calls do not see it.
        return shadowOf(Robolectric.buildActivity(Aktivasi.class).setup().get()).getNextStartedActivity();
    }

    /** Points ipserver, iplocal and ipnexcloud at hostPort through the admin screen's Save. */
    public static void pointServerAt(String hostPort) {
        AdminManager admin = Robolectric.buildActivity(AdminManager.class).setup().get();
        // The admin fields are found by tags equal to the column names. Saving through the screen
        // stores the values the way the app itself would.
        for (String column : new String[]{"ipserver", "iplocal", "ipnexcloud"}) {
            ((EditText) admin.findViewById(R.id.layout_parameter).findViewWithTag(column)).setText(hostPort);
        }
        admin.findViewById(R.id.btn_save).performClick();
    }

    /** The master rows of salesman S001 (type TO, division D01) on this device. */
    public static void seed() {
        // datafeed_date is the run's own date in yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Pairs prepended to each keyed row, tying it to this device, salesman S001 and division
        // D01.
        String[] key = {"deviceID", IMEI, "salesmanID", "S001", "divisionID", "D01"};
        insert("salesman", key, "salesmanName", "Budi Santoso", "salesmanType", "TO", "datafeed_date", today,
                "incentive", "500000", "target", "10000000");
        insert("salesmandivision", key, "divisionName", "Division 01");
        insert("endofday", key, "eodStatus", "", "eodDate", "", "eodTime", "");
        // companyinformation takes no key and gets an explicit row id of 1.
        insert("companyinformation", "_id_companyinformation", "1", "companyName", "PT Contoh Distribusi",
                "branchAddress1", "Jl. Contoh No. 1", "branchPhone", "021-5550100", "companyNPWP", "01.234.567.8-901.000");
        insert("area", key, "areaID", "A01", "areaName", "Jakarta Pusat");
        insert("subarea", key, "areaID", "A01", "subareaID", "SA01", "subareaName", "Menteng");
        insert("customertype", key, "customerTypeID", "CT01", "customerTypeName", "Retail", "marketsegmentID", "MS1");
        insert("customersubtype", key, "customerTypeID", "CT01", "customerSubTypeID", "CST01",
                "customerSubTypeName", "Toko Kelontong", "marketSegmentID", "MS1");
        insert("customergroup", key, "customerGroupID", "CG01", "customerGroupName", "Umum");
        insert("customercategory", key, "customerCategoryID", "CC01", "customerCategoryName", "Regular");
        insert("storestatus", key, "storeStatusID", "SS01", "storeStatusName", "Milik Sendiri");
        insert("storelocation", key, "storeLocationID", "SL01", "storeLocationName", "Pasar");
        insert("termofpayment", key, "topID", "TOP14", "topName", "14", "topDays", "14");
        insert("reason", key, "tcCode", "TC01", "tcDescription", "Toko tutup");
        // The last argument is the visit sequence, giving the list order C001, C002, C003.
        customer(key, "C001", "Toko Maju", "-6.195000", "106.823000", "1");
        customer(key, "C002", "Toko Sejahtera", "-6.197500", "106.830000", "2");
        customer(key, "C003", "Warung Bu Sri", "-6.201000", "106.827500", "3");
        // The product-group rows carry salesman and division but no deviceID.
        insert("productgroup2", "salesmanID", "S001", "divisionID", "D01", "pgLevel1ID", "G1", "pgLevel2ID", "G2A", "pgLevel2Name", "Minuman");
        insert("productgroup3", "salesmanID", "S001", "divisionID", "D01", "pgLevel3ID", "G3A", "pgLevel3Name", "Siap Minum");
        product(key, "P001", "Teh Botol 350ml", "120000", "240");
        product(key, "P002", "Kopi Susu 200ml", "96000", "120");
        product(key, "P003", "Air Mineral 600ml", "48000", "480");
    }

    /**
     * Builds a full customer row. The area, subarea, channel and subchannel name columns hold
     * lookup codes (A01, SA01, CT01, CST01), which the screens resolve through the seeded lookup
     * tables.
     */
    private static void customer(String[] key, String id, String name, String lat, String lng, String sequence) {
        List<String> row = new ArrayList<String>(Arrays.asList("customerID", id, "customerName", name, "address", "Jl. " + name,
                "cityName", "Jakarta", "phone", "021-5550199", "latitude", lat, "longitude", lng, "areaName", "A01",
                "subareaName", "SA01", "channelName", "CT01", "subchannelName", "CST01", "customersubtypeID", "CST01",
                "groupName", "Umum", "categoryName", "Regular", "storeStatusName", "Milik Sendiri", "storeLocationName", "Pasar",
                "topName", "14", "credit_limit", "5000000", "catatan", "0", "hari_kunjungan", "1", "sequence", sequence));
        // Splits the 24 figure-column names on spaces and sets each to "0", so these columns hold
        // zero instead of the empty text insert would give them.
        for (String figure : ("jumlah_faktur_piutang jumlah_faktur_sudah_jatuh_tempo saldo_piutang saldo_piutang_sudah_jatuh_tempo"
                + " omzet_bulan_lalu omzet_dua_bulan_lalu omzet_rata2 jumlah_item_dibeli_bulan_lalu jumlah_item_dibeli_dua_bulan_lalu"
                + " rata2_item_dibeli rangking_bulan_lalu rangking_dua_bulan_lalu omzet_1 omzet_2 omzet_3 omzet_4 omzet_5 omzet_6"
                + " omzet_7 omzet_8 omzet_9 omzet_10 omzet_11 omzet_12").split(" ")) {
            row.add(figure);
            row.add("0");
        }
        insert("customer", key, row.toArray(new String[0]));
    }

    /**
     * Four units, with conversions of 24, 12 and 6 to the fourth unit (PCS). The price is per
     * first unit and the stock is given.
     */
    private static void product(String[] key, String code, String name, String price, String stock) {
        insert("product", key, "productCode", code, "productName", name, "productPackaging", "KRT 24",
                "uom1", "KRT", "uom2", "LSN", "uom3", "PAK", "uom4", "PCS", "UOMLevel", "4", "conversion1to4", "24",
                "conversion2to4", "12", "conversion3to4", "6", "sellingPriceUom1", price, "stock", stock,
                "pgLevel2ID", "G2A", "pgLevel3ID", "G3A", "productStatus", "A", "isAllocatedItem", "N", "isNoSalesReturn", "N");
    }

    /**
     * Puts the key pairs before the row's own pairs. A column named in both takes the row's value,
     * because insert writes the pairs in order.
     */
    private static void insert(String table, String[] key, String... colValuePairs) {
        String[] all = new String[key.length + colValuePairs.length];
        System.arraycopy(key, 0, all, 0, key.length);
        System.arraycopy(colValuePairs, 0, all, key.length, colValuePairs.length);
        insert(table, all);
    }

    /** Inserts one row as the datafeed sends it: every column not named is an empty text. */
    public static void insert(String table, String... colValuePairs) {
        SQLiteDatabase db = open();
        ContentValues values = new ContentValues();
        Cursor columns = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (columns.moveToNext()) {
            if (columns.getInt(columns.getColumnIndex("pk")) == 0) values.put(columns.getString(columns.getColumnIndex("name")), "");
        }
        columns.close();
        // The pairs must come in even numbers: an odd count reads past the end. Naming a column
        // the table lacks makes insertOrThrow throw.
        for (int i = 0; i < colValuePairs.length; i += 2) values.put(colValuePairs[i], colValuePairs[i + 1]);
        db.insertOrThrow(table, null, values);
        db.close();
    }

    /** Logs in as S001 on Menu_Login, chooses division D01 and returns the home screen it reaches. */
    public static Main2Activity login() {
        // Each step builds the next screen from the intent the previous one started, so the extras
        // reach it just as in the app.
        Menu_Login menu = Robolectric.buildActivity(Menu_Login.class).setup().get();
        select((Spinner) menu.findViewById(R.id.spinner_salesman), "S001");
        menu.findViewById(R.id.btn_login).performClick();
        ChooseDivision division = Robolectric.buildActivity(ChooseDivision.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        select((Spinner) division.findViewById(R.id.spinner_choosedivision), "Division 01");
        division.findViewById(R.id.btn_next).performClick();
        return Robolectric.buildActivity(Main2Activity.class, shadowOf(division).getNextStartedActivity()).setup().get();
    }

    /** Runs what the main looper has queued. */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (tasks and HTTP calls finish on their own threads), at most 30 s. */
    static void until(String what, Callable<Boolean> done) {
        // The deadline is 30 s from the first call. The looper is idled before every check, so
        // callbacks posted by background threads run.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                idle();
                if (done.call()) return;
                // assertTrue throws an AssertionError, which is not an Exception, so the timeout
                // message passes the catch below unchanged.
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Exceptions thrown by done, or an interrupted sleep, end the test as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    /** Runs one statement on db_nexsfa, with its values as parameters. */
    static void sql(String sql, Object... args) {
        SQLiteDatabase db = open();
        db.execSQL(sql, args);
        db.close();
    }

    /**
     * The caller must close the returned database. The file is created if it is missing.
     */
    public static SQLiteDatabase open() {
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("db_nexsfa", Context.MODE_PRIVATE, null);
    }

    private static void select(Spinner spinner, String startOfItem) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // The loop does not stop at the first match, so the last item starting with the prefix
            // is selected. With no match the selection stays as it was.
            if (spinner.getItemAtPosition(i).toString().startsWith(startOfItem)) spinner.setSelection(i);
        }
        // Idling lets the spinner's selection callback run before the next click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
