package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order history on a visit: in device mode 1 the proof of visit leads to the customer's order history (mode PVM). */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @After
    public void stop() {
        Visit.stop();
    }

    /** The history shows each product's orders and realizations per date (in cartons.dozens.packs.pieces) and goes on to Collection. */
    @Test
    public void historyOfTheVisitedCustomerLeadsToCollection() {
        History history = openHistory();
        assertEquals("C001 TOKO MAJU     HISTORY", TransactionCheckInOutTest.text(history, R.id.info));
        TableLayout table = (TableLayout) history.findViewById(R.id.main_table);
        assertEquals("Date :|2024-01-10|2024-02-10", cells(table.getChildAt(0)));
        assertEquals("P001|Teh Botol 350ml|Original|1.1.0.0|1.0.0.3|2.0.0.0|1.0.1.0|1.0.0.0|1.0.0.0", cells(table.getChildAt(2)));

        history.findViewById(R.id.btn_next).performClick();
        Visit.next(history, Collection.class);
        assertTrue(history.isFinishing());
    }

    /** Logs in (device mode 1, deviance check in), feeds C001's history, checks in and returns the history the proof opens. */
    static History openHistory() {
        Main2Activity home = Visit.login("checkinmode", "3", "devicemode", "1");
        history("2024-01-10", "48", "30");
        history("2024-02-10", "24", "24");
        Visit.gpsAt(-6.195, 106.823);
        Deviance deviance = Visit.next(TransactionCheckInOutTest.checkIn(home, "C001"), Deviance.class);
        deviance.findViewById(R.id.scan_button).performClick();
        return Visit.next(deviance, History.class);
    }

    private static void history(String date, String ordered, String realized) {
        Datafeed.insert("history", "deviceID", Datafeed.IMEI, "salesmanID", "S001", "divisionID", "D01", "customerID", "C001",
                "customerName", "Toko Maju", "productID", "P001", "productName", "Teh Botol 350ml", "productVarianID", "V1",
                "productVarianName", "Original", "transactionDate", date, "stockOrder", ordered, "stockRealization", realized);
    }

    private static String cells(View row) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            all.append(i > 0 ? "|" : "").append(((TextView) ((ViewGroup) row).getChildAt(i)).getText());
        }
        return all.toString();
    }
}
