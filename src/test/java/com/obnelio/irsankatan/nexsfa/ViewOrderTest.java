/*
 * Robolectric tests of viewing a visit's order, deleting a line and printing its receipt over
 * Bluetooth, plus the must-have list's printing and its print preview. Before each test the
 * adapter is switched on with one bonded printer, whose socket output goes into a pipe that the
 * test reads back as the receipt text. The viewOrder helper walks the customer list and the
 * transaction dialog to open the order screen. checkOut must run before printing, because an order
 * that is not checked out is refused with a toast.
 */
package com.obnelio.irsankatan.nexsfa;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.HashSet;
import java.util.UUID;

/**
 * The visit's order viewed from Customer's "choose transaction" (ViewOrder), a line
 * deleted, and the receipt printed to a paired Bluetooth printer (Robolectric's Bluetooth plays
 * the printer; the test reads the bytes it receives). MustHaveListActivity prints the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewOrderTest {

    private BluetoothDevice printer;

    /** The host's part: Bluetooth on, with the receipt printer already paired. */
    @Before
    public void pairPrinter() {
        // Both Bluetooth permissions are granted up front so that the app's permission checks pass
        // and do not block pairing or connecting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        printer = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(printer).setName("P25 Printer");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // The adapter then reports exactly this one printer as bonded.
        shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(asList(printer)));
    }

    /** Connects the screen to the printer with its Connect button; returns what the printer receives. */
    private PipedInputStream connect(Activity screen) throws Exception {
        // The pipe is attached to this socket's output before the Connect click, so bytes the
        // screen writes once connected land in the pipe.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // The pipe buffer is 65536 bytes; writes block when it is full and nothing reads, so a
        // receipt larger than that would stall the print.
        PipedInputStream received = new PipedInputStream(1 << 16);
        shadowOf(socket).setOutputStream(new PipedOutputStream(received));
        Button connect = (Button) screen.findViewById(R.id.btn_connect);
        connect.performClick();
        // The loop polls until the button text reads "Disconnect", which is taken as the sign of a
        // connection, trying up to 500 times with 10 ms sleeps (about 5 seconds) and idling the
        // feed each time; the assertion after it fails if that never happened.
        for (int i = 0; i < 500 && !connect.getText().toString().equals("Disconnect"); i++) {
            Thread.sleep(10);
            Datafeed.idle();
        }
        assertEquals("Disconnect", connect.getText().toString());
        return received;
    }

    private static String receipt(PipedInputStream received) throws Exception {
        // Only what is already buffered is taken, in a single read, so this must run after the
        // print click has returned.
        byte[] bytes = new byte[received.available()];
        received.read(bytes);
        // ISO-8859-1 maps each byte to one char, so printer control bytes come through without any
        // decoding error.
        return new String(bytes, "ISO-8859-1");
    }

    /** Customer: the first customer (C001), then "choose transaction" Order (TO) or Canvass (CV). */
    private static ViewOrder viewOrder(boolean canvass) {
        Customer customers = Robolectric.buildActivity(Customer.class).setup().get();
        shadowOf(customers.getListView()).performItemClick(0);
        shadowOf(customers).clickMenuItem(R.id.action_choosetransaction);
        // Canvass is the dialog's negative button and Order the positive one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(canvass ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        Datafeed.idle();
        // The screen is built from the intent Customer actually started, so it carries whatever
        // extras Customer put on it.
        ViewOrder screen = Robolectric.buildActivity(ViewOrder.class, shadowOf(customers).getNextStartedActivity()).setup().get();
        Datafeed.idle();
        return screen;
    }

    private static void checkOut() {
        // This sets the checkout time on every order header; the receipt is refused without it, as
        // receiptIsNotPrintedBeforeCheckOut shows.
        Datafeed.sql("UPDATE orderh SET checkouttime = '09:30:00'");
    }

    /** Amounts are shown with dots between thousands and keep their decimal part. */
    @Test
    public void amountsKeepTheirDecimalPart() {
        dotthree dot3 = new dotthree();
        // Dots group the thousands and a comma marks the decimal part; a whole number gains ",0",
        // so 1234567 becomes "1.234.567,0".
        assertEquals("26.041,67", dot3.convert("26041.67"));
        assertEquals("401.041,67", dot3.convert("401041.67"));
        assertEquals("1.234.567,0", dot3.convert("1234567"));
    }

    @Test
    public void checkedOutOrderPrintsItsReceipt() throws Exception {
        OrderTest.transaction("TO");
        OrderVisit.orderCartons(2);
        checkOut();
        ViewOrder screen = viewOrder(false);
        assertEquals(1, ((ListView) screen.findViewById(android.R.id.list)).getAdapter().getCount());

        PipedInputStream received = connect(screen);
        screen.findViewById(R.id.btn_print_receipt).performClick();
        String text = receipt(received);

        // Two cartons at 120.000 each (the line price seen in the canvass test) give the total of
        // Rp.240.000.
        for (String line : asList("PT Contoh Distribusi\n", "Jl. Contoh No. 1\n", "Pelanggan : C001\n", "Toko Maju\n", "TOC001D01\n",
                "Salesman : Budi Santoso\n", "Teh Botol 350ml KRT 24 \n", "  2 KRT|0 LSN|0 PAK|0 PCS\n", "Total 1 items : Rp.240.000",
                "Terima Kasih Atas Pembelian Anda\n")) {
            assertTrue(line + " in " + text, text.contains(line));
        }
    }

    /** A line of ten million rupiah and more is printed in full, as the order screen's receipt prints it. */
    @Test
    public void receiptPrintsLinesOfTenMillionInFull() throws Exception {
        OrderTest.transaction("TO");
        OrderVisit.orderCartons(2);
        // 93 cartons at 120.000 is 11.160.000, which must appear in full with its ",00" decimal
        // part.
        Datafeed.sql("UPDATE orderd SET uom1qty = '93'");
        checkOut();
        ViewOrder screen = viewOrder(false);
        PipedInputStream received = connect(screen);
        screen.findViewById(R.id.btn_print_receipt).performClick();
        String text = receipt(received);
        assertTrue(text, text.contains("Rp.11.160.000,00\n"));
    }

    @Test
    public void receiptIsNotPrintedBeforeCheckOut() throws Exception {
        OrderTest.transaction("TO");
        OrderVisit.orderCartons(2);
        ViewOrder screen = viewOrder(false);
        PipedInputStream received = connect(screen);
        screen.findViewById(R.id.btn_print_receipt).performClick();

        assertEquals("Tidak bisa di print, Order belum di CheckOut", ShadowToast.getTextOfLatestToast());
        // No bytes in the pipe means nothing reached the printer even though it was connected.
        assertEquals(0, received.available());
    }

    @Test
    public void deletingACanvassLineReturnsItsStockAndLowersTheReceivable() {
        Transaction entry = OrderTest.transaction("CV");
        OrderVisit.orderCartons(1);
        // The second line is ordered as a free good, so the visit has two lines of the same
        // product.
        MustHaveListActivity.isFreeGood.setChecked(true);
        OrderTest.pickFirstProduct(entry);
        OrderVisit.orderCartons(1);
        // Two cartons are out of stock at this point; after the delete it rises by 24, one
        // carton's worth.
        assertEquals("192", OrderTest.stockOf("P001"));
        ViewOrder screen = viewOrder(true);

        ListView lines = (ListView) screen.findViewById(android.R.id.list);
        assertEquals(2, lines.getAdapter().getCount());
        // The long-click listener is called directly on position 0, the first line; it needs no
        // view, so null is passed.
        lines.getOnItemLongClickListener().onItemLongClick(lines, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Datafeed.idle();

        // Only the other line is left in the table.
        assertEquals(asList(asList("CVC001D01S001", "P001", "1", "0", "0", "0", "120000", "0", "Y")), OrderVisit.rows(OrderTest.LINES));
        assertEquals("216", OrderTest.stockOf("P001"));
        // The receivable of the canvass document falls to zero.
        assertEquals(asList(asList("0")), OrderVisit.rows("SELECT CAST(amount AS REAL) FROM receivable WHERE documentNumber = 'CVC001D01'"));
    }

    @Test
    public void mustHaveListPrintsTheReceiptOfItsLines() throws Exception {
        MustHaveListActivity screen = MustHaveListTest.mustHaveList();
        MustHaveListTest.touchMustHaveProduct(screen, false);
        OrderVisit.orderCartons(1);

        PipedInputStream received = connect(screen);
        screen.findViewById(R.id.btn_print_receipt).performClick();
        String text = receipt(received);
        for (String line : asList("PT Contoh Distribusi\n", "Pelanggan : C001\n", "TOC001D01\n", "  1 KRT|0 LSN|0 PAK|0 PCS\n", "Total 1 items : Rp.")) {
            assertTrue(line + " in " + text, text.contains(line));
        }
    }

    @Test
    public void mustHaveListPrintPreviewWritesTheReceiptPictureToShare() {
        MustHaveListActivity screen = MustHaveListTest.mustHaveList();
        MustHaveListTest.touchMustHaveProduct(screen, false);
        OrderVisit.orderCartons(1);
        // The datafeed's picture folder on the phone's storage.
        File pictures = new File(Environment.getExternalStorageDirectory(), "NX2INPUT/NXPICTURE");
        // The preview is written into this folder, so it must exist before the click.
        pictures.mkdirs();

        screen.findViewById(R.id.btn_print_preview).performClick();
        assertTrue(new File(pictures, "printpreview.png").length() > 0);
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.btn_share).performClick();
        // The share goes out wrapped in a chooser, so the send intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("printpreview.png", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }
}
