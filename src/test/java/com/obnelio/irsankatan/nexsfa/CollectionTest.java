package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Collection on a visit: after the history (device mode 1) the visited customer's receivables are collected, then the order follows. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @After
    public void stop() {
        Visit.stop();
    }

    /** A cash payment on the customer's invoice is saved on the receivable, and Next opens the must-have list. */
    @Test
    public void paymentOnTheInvoiceIsSavedAndTheOrderFollows() {
        Collection collection = open();
        pay(collection, "edit_cash", "500000");
        assertEquals("Pembayaran Disimpan", ShadowToast.getTextOfLatestToast());
        assertEquals("500000|0|0|Tunai", Visit.value("SELECT cashPay||'|'||giroPay||'|'||transfer||'|'||remark FROM receivable WHERE documentNumber = 'SI-0001'"));
        assertEquals("0", Visit.value("SELECT cashPay FROM receivable WHERE documentNumber = 'SI-0002'"));

        shadowOf(collection).clickMenuItem(R.id.action_next);
        Intent order = shadowOf(collection).getNextStartedActivity();
        assertEquals(MustHaveListActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("orderd|salesNomorOrder|false", ProofOfVisitTest.extras(order));
    }

    /** A giro payment without its number and bank, or above the giro's value, is refused. */
    @Test
    public void giroWithoutItsDetailsIsRefused() {
        Collection collection = open();
        pay(collection, "edit_giroPay", "100000");
        assertTrue(ShadowToast.showedToast("Giro Number harus diisi"));
        assertTrue(ShadowToast.showedToast("Giro Bank harus diisi"));
        assertEquals("Giro Pay tidak boleh melebihi Giro Value", ShadowToast.getTextOfLatestToast());
        assertEquals("0|0", Visit.value("SELECT cashPay||'|'||giroPay FROM receivable WHERE documentNumber = 'SI-0001'"));
    }

    /** A giro payment without its details is refused even when it exceeds the amount due: no overpayment question is asked. */
    @Test
    public void giroWithoutItsDetailsIsRefusedAboveTheAmountDue() {
        Collection collection = open();
        ((EditText) collection.findViewById(R.id.edit_giroValue)).setText("2000000");
        pay(collection, "edit_giroPay", "2000000");
        assertTrue(ShadowToast.showedToast("Giro Number harus diisi"));
        assertNotEquals("Total pelunasan lebih besar dari nilai amountdue , lanjutkan ?", Visit.dialogMessage());
        assertEquals("0|0", Visit.value("SELECT cashPay||'|'||giroPay FROM receivable WHERE documentNumber = 'SI-0001'"));
    }

    /** The receivables of C001 and C002 as the datafeed sends them, and Collection as the history's Next opens it. */
    private static Collection open() {
        History history = HistoryTest.openHistory();
        receivable("SI-0001", "C001", "Toko Maju", "1500000");
        receivable("SI-0002", "C002", "Toko Sejahtera", "250000");
        history.findViewById(R.id.btn_next).performClick();
        return Visit.next(history, Collection.class);
    }

    /** Taps the customer and the invoice, enters the amount in the field and saves. */
    private static void pay(Collection collection, String field, String amount) {
        ListView customers = (ListView) collection.findViewById(R.id.list1);
        assertEquals(1, customers.getCount());
        shadowOf(customers).performItemClick(0);
        ListView documents = (ListView) collection.findViewById(R.id.list2);
        assertEquals("SI-0001", documents.getItemAtPosition(0));
        shadowOf(documents).performItemClick(0);
        assertEquals("INVOICE", TransactionCheckInOutTest.text(collection, R.id.txt_documentType));
        ((EditText) collection.findViewById(R.id.edit_remark)).setText("Tunai");
        ((EditText) collection.findViewById(collection.getResources().getIdentifier(field, "id", collection.getPackageName()))).setText(amount);
        collection.findViewById(R.id.btn_save).performClick();
        Datafeed.idle();
    }

    private static void receivable(String document, String customerID, String name, String amount) {
        Datafeed.insert("receivable", "salesmanID", "S001", "deviceID", Datafeed.IMEI, "documentType", "SI", "divisionID", "D01",
                "divisionName", "Division 01", "paymentDate", "2024-01-10", "documentNumber", document, "customerID", customerID,
                "customerName", name, "amount", amount, "amountDue", amount, "cashPay", "0", "giroPay", "0", "giroValue", "0",
                "transfer", "0", "adjustment", "0", "returPay", "0", "collectionListDocNumber", "CL-0001", "collectCounter", "1",
                "status", "OPEN");
    }
}
