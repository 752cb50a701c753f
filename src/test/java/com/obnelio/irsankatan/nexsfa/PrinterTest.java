/*
 * Pins the receipt bytes that Printer.printfont builds and that PocketPos.FramePack wraps. It also
 * drives P25Connector against a Robolectric Bluetooth device: connect, send text, disconnect, then
 * a send that must throw. Connection callbacks are recorded as strings in a list, so the order of
 * the events can be asserted.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.obnelio.irsankatan.nexsfa.pockdata.PocketPos;
import com.obnelio.irsankatan.nexsfa.util.Printer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/** The receipt's byte format and the Bluetooth link to the printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {

    /** A receipt line: size, gravity, offset, hz_external, the 4-byte length, then the text and its newline. */
    @Test
    public void printfontMakesAStyledBlock() {
        // The length field is big-endian and counts the text and its newline: "Total\n" is 6
        // bytes, so it reads 0, 0, 0, 6.
        assertArrayEquals(new byte[] { -128, 48, 6, 0, 0, 0, 0, 6, 'T', 'o', 't', 'a', 'l', '\n' },
                Printer.printfont("Total", (byte) -128, (byte) 48, (byte) 6, (byte) 0));
        // Empty text yields null, not a block with a zero length.
        assertNull(Printer.printfont("", (byte) 0, (byte) 1, (byte) 6, (byte) 0));
    }

    @Test
    public void framePackWrapsTheBlocks() {
        byte[] block = Printer.printfont("A", (byte) 0, (byte) 1, (byte) 6, (byte) 0);
        // The frame is 2, the command byte 68, a 4-byte length of 10 (the block: 4 style bytes, 4
        // length bytes, 'A' and newline), the block, then 3.
        byte[] frame = PocketPos.FramePack((byte) 68, block, 0, block.length);
        assertArrayEquals(new byte[] { 2, 68, 0, 0, 0, 10, 0, 1, 6, 0, 0, 0, 0, 2, 'A', '\n', 3 }, frame);
    }

    /** Connect reports start and success on the main thread; sent text reaches the printer's socket. */
    @Test
    public void connectorSendsReceiptTextToThePrinter() throws Exception {
        // Grants the Bluetooth connect permission so the connect attempt can get as far as the
        // socket.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        final List<String> events = new ArrayList<>();
        P25Connector connector = new P25Connector(listener(events));
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");

        connector.connect(printer);
        // Polls up to 500 times, 10 ms apart, idling the main looper so the callbacks the
        // connector posts there run.
        for (int i = 0; i < 500 && !connector.isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[start, success]", events.toString());

        // The socket is private, so it is read by reflection to reach its shadow's output.
        BluetoothSocket socket = ReflectionHelpers.getField(connector, "mSocket");
        connector.sendData2("Total 2 items : Rp.10.000\n");
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] got = new byte[sink.available()];
        sink.read(got);
        // ISO-8859-1 maps each byte to one character, so the text must arrive byte for byte.
        assertEquals("Total 2 items : Rp.10.000\n", new String(got, "ISO-8859-1"));

        connector.disconnect();
        // Disconnect adds only the disconnected event.
        assertEquals("[start, success, disconnected]", events.toString());
        try {
            // Sending after disconnect must throw P25ConnectionException; reaching fail() means it
            // did not.
            connector.sendData(new byte[] { 1 });
            fail();
        } catch (P25ConnectionException expected) {
            assertTrue(!connector.isConnected());
        }
    }

    /**
     * Each callback appends one word; a failure also records its error text, so it shows up in the
     * event list.
     */
    private static P25Connector.P25ConnectionListener listener(final List<String> events) {
        return new P25Connector.P25ConnectionListener() {
            @Override public void onStartConnecting() { events.add("start"); }
            @Override public void onConnectionSuccess() { events.add("success"); }
            @Override public void onConnectionFailed(String error) { events.add("failed " + error); }
            @Override public void onConnectionCancelled() { events.add("cancelled"); }
            @Override public void onDisconnected() { events.add("disconnected"); }
        };
    }
}
