/*
 * Drives the receivables screen through Robolectric, opened from the home drawer, with three open
 * documents seeded before each test. Each test picks a customer and a document from the two lists,
 * types payment amounts and presses save. It then checks the toasts, the dialogs, the totals on
 * screen and the payment columns read back from table receivable through paid(), so the checks
 * rest on the stored row and not only on the screen.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Collecting receivables (drawer "Receivables") into table receivable. */
@RunWith(RobolectricTestRunner.class)
public class AccountReceivableTest {

    private AccountReceivable screen;

    @Before
    public void setUp() {
        Datafeed.activate();
        Datafeed.seed();
        // C001 has an invoice with 80000 of its 95000 still due, and a return that is still fully
        // open. C002's invoice puts a second customer in the list, while pick() expects only
        // C001's two documents.
        receivable("SI", "INV-001", "C001", "Toko Maju", "95000", "80000");
        receivable("SR", "RET-001", "C001", "Toko Maju", "20000", "20000");
        receivable("SI", "INV-002", "C002", "Toko Sejahtera", "15000", "15000");
        Main2Activity home = Datafeed.login();
        Drawers.click(home, "Receivables");
        // The drawer only starts an intent, and the screen is built from that same intent so it
        // gets whatever extras the home screen passed.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountReceivable.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(AccountReceivable.class, started).setup().get();
    }

    /**
     * Column names alternate with values. Every payment column starts at "0" and status at OPEN,
     * so an untouched document reads back as 0 for cash, giro and transfer.
     */
    private static void receivable(String type, String doc, String customer, String name, String amount, String due) {
        Datafeed.insert("receivable", "salesmanID", "S001", "deviceID", Datafeed.IMEI, "divisionID", "D01",
                "divisionName", "Division 01", "documentType", type, "documentNumber", doc, "customerID", customer,
                "customerName", name, "paymentDate", "2026-01-15", "amount", amount, "amountDue", due, "cashPay", "0",
                "giroPay", "0", "giroValue", "0", "transfer", "0", "adjustment", "0", "returPay", "0",
                "collectionListDocNumber", "CL-01", "collectCounter", "1", "status", "OPEN");
    }

    private static void tap(ListView list, int position) {
        // The adapter makes the row view fresh so the click listener gets a filled row; the
        // position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Picks customer C001 and its document at the position (0 INV-001, 1 RET-001). */
    private void pick(int document) {
        ListView customers = (ListView) screen.findViewById(R.id.list1);
        // Customer rows show the id and the name joined by CRLF.
        assertEquals("C001\r\nToko Maju", customers.getAdapter().getItem(0));
        tap(customers, 0);
        ListView documents = (ListView) screen.findViewById(R.id.list2);
        // Only C001's invoice and return appear, because INV-002 belongs to C002.
        assertEquals(2, documents.getAdapter().getCount());
        tap(documents, document);
    }

    private static String paid(String doc) {
        SQLiteDatabase db = Datafeed.open();
        Cursor row = db.rawQuery("SELECT cashPay, giroPay, giroNo, transfer, transferBank FROM receivable WHERE documentNumber = ?",
                new String[]{doc});
        row.moveToFirst();
        // The five columns are joined by '|', e.g. "60000|0||10000|BCA" for cash, giro, an empty
        // giro number, transfer and bank.
        String paid = row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2) + "|" + row.getString(3) + "|" + row.getString(4);
        row.close();
        db.close();
        return paid;
    }

    @Test
    public void paymentIsSavedWithTotals() {
        // A return shows as RETURN and cannot take giro. Picking the invoice afterwards also shows
        // that the lists can be picked again in one session.
        pick(1);
        assertEquals("RETURN", text(R.id.txt_documentType));
        assertFalse(screen.findViewById(R.id.edit_giroPay).isEnabled());

        pick(0);
        assertEquals("INVOICE", text(R.id.txt_documentType));
        // This field shows amountDue (80000), not amount (95000), and writes "Rp." with a dot
        // where the totals below write "Rp".
        assertEquals("Rp. 80.000,0", text(R.id.txt_amountdue));
        type(R.id.edit_cash, "60000");
        type(R.id.edit_transferPay, "10000");
        type(R.id.edit_transferBank, "BCA");
        screen.findViewById(R.id.btn_save).performClick();

        assertEquals("Pembayaran Disimpan", ShadowToast.getTextOfLatestToast());
        assertEquals("60000|0||10000|BCA", paid("INV-001"));
        assertEquals("Rp 60.000,0", text(R.id.txt_kanan_cash));
        // 70.000 is the 60000 cash plus the 10000 transfer.
        assertEquals("Rp 70.000,0", text(R.id.txt_kanan_receivable));
        assertEquals("Rp 80.000,0", text(R.id.txt_kanan_totalamountdue));
        assertEquals("Rp 95.000,0", text(R.id.txt_kanan_alltotalamountdue));
    }

    @Test
    public void paymentOverTheAmountDueWaitsForConfirmation() {
        pick(0);
        type(R.id.edit_cash, "90000");
        screen.findViewById(R.id.btn_save).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Total pelunasan lebih besar dari nilai amountdue , lanjutkan ?",
                shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the dialog button before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0|0||0|", paid("INV-001"));

        // Saving again brings the question back, and only the positive answer stores the 90000
        // overpayment.
        screen.findViewById(R.id.btn_save).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("90000|0||0|", paid("INV-001"));
    }

    @Test
    public void giroWithoutItsDetailsIsRefused() {
        pick(0);
        type(R.id.edit_giroPay, "50000");
        // Giro number, bank and value are all left empty, and one save attempt gives a toast for
        // each of them while the row stays untouched.
        type(R.id.edit_giroValue, "");
        screen.findViewById(R.id.btn_save).performClick();

        assertTrue(ShadowToast.showedToast("Giro Number harus diisi"));
        assertTrue(ShadowToast.showedToast("Giro Bank harus diisi"));
        assertTrue(ShadowToast.showedToast("Giro Value harus diisi"));
        assertFalse(ShadowToast.showedToast("Pembayaran Disimpan"));
        assertEquals("0|0||0|", paid("INV-001"));
    }
}
