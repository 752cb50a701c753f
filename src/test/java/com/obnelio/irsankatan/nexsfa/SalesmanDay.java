package com.obnelio.irsankatan.nexsfa;

import static com.obnelio.irsankatan.nexsfa.Datafeed.idle;
import static com.obnelio.irsankatan.nexsfa.Datafeed.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Test support for the salesman jobs: the phone set up and the Salesman screen opened from the
 * home screen's drawer, the day's visits as check-out leaves them in orderh/orderd, the dialogs the
 * user answers, and bounded waits for the tasks that talk to the server.
 */
final class SalesmanDay {

    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Activates the phone, points its servers at server and sets the other parameters (column,
     * value, ...) on the admin screen, puts in the datafeed, logs in and opens Salesman.
     */
    static SalesmanActivity open(String server, String... more) {
        Datafeed.activate();
        Datafeed.pointServerAt(server);
        AdminManager admin = Robolectric.buildActivity(AdminManager.class).setup().get();
        for (int i = 0; i < more.length; i += 2) {
            ((EditText) admin.findViewById(R.id.layout_parameter).findViewWithTag(more[i])).setText(more[i + 1]);
        }
        admin.findViewById(R.id.btn_save).performClick();
        Datafeed.seed();
        Main2Activity home = Datafeed.login();
        Drawers.click(home, "Salesman");
        return Robolectric.buildActivity(SalesmanActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** host:port where nothing listens. */
    static String deadServer() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /**
     * One route-plan visit of S001 as check-out leaves it (checkout "" = not checked out yet), with
     * an orderd line per "product:uom1qty:uom4qty[:freeGood]"; kodeTC is the no-order reason, blank for an order.
     */
    static String visit(String customer, String checkout, String kodeTC, String... lines) {
        String no = "TO" + customer + "D01S001";
        Datafeed.insert("orderh", "salesNomorOrder", no, "customerID", customer, "salesmanID", "S001", "divisionID", "D01",
                "tanggal", TODAY, "checkintime", "08:00", "checkouttime", checkout, "isHold", "N", "lamakredit", "TUNAI",
                "customerName", "Toko " + customer, "address", "Jl. " + customer, "latitudein", "-6.19", "longitudein", "106.82",
                "latitudeout", "-6.19", "longitudeout", "106.82", "deviceID", Datafeed.IMEI, "sudahPhoto", "Y",
                "sudahBarcode", "N", "sudahNFC", "N", "kodeTC", kodeTC, "orderType", "TO", "discountNota", "0",
                "orderDeviance", "N", "isNOO", "N", "isRoutePlan", "Y", "status", "OPEN");
        for (String line : lines) {
            String[] l = line.split(":");
            Datafeed.insert("orderd", "salesNomorOrder", no, "productID", l[0], "productName", "Produk " + l[0],
                    "uom1", "KRT", "uom2", "LSN", "uom3", "PAK", "uom4", "PCS", "uom1qty", l[1], "uom2qty", "0", "uom3qty", "0",
                    "uom4qty", l[2], "sellingPrice", "120000", "lineDiscount", "0", "freeGood", l.length > 3 ? l[3] : "N");
        }
        return no;
    }

    /** Taps the item of the screen's options menu (in its toolbar). */
    static void menu(SalesmanActivity salesman, int item) {
        idle();
        assertTrue(((Toolbar) salesman.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0));
        idle();
    }

    /** Menu "Send Data": OK on the pre-check's information, Yes on "send everything". */
    static void sendData(SalesmanActivity salesman) {
        menu(salesman, R.id.action_senddata);
        answer(AlertDialog.BUTTON_NEUTRAL);
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** Waits for the summary the send shows at its end and returns its text. */
    static String summary() {
        until("the Send Data summary", () -> "Send Data".equals(String.valueOf(shadowOf(dialog()).getTitle())));
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void answer(int button) {
        idle();
        dialog().getButton(button).performClick();
        idle();
    }


    /** The rows of a query on db_nexsfa, each as its columns joined by '|'. */
    static List<String> rows(String sql, String... args) {
        List<String> rows = new ArrayList<String>();
        SQLiteDatabase db = Datafeed.open();
        Cursor c = db.rawQuery(sql, args);
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) row.append(i == 0 ? "" : "|").append(c.getString(i));
            rows.add(row.toString());
        }
        c.close();
        db.close();
        return rows;
    }

    /** Every text shown under view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
