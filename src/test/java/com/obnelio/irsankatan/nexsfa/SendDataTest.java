/*
 * Exercises the Salesman screen's Send Data against a BackendStub that records every post it
 * receives. Each test opens the screen through SalesmanDay, pointed at the stub, at a dead port,
 * or at a dead port with iplocal set to the stub. It then inserts the day's orderh/orderd rows and
 * other tables, answers the send's dialogs and waits for the closing summary. Assertions compare
 * the posted feeds, the summary text and the export file under NX2OUTPUT, whose lines mirror the
 * posts with '|' separators and an AES-encrypted customer id. The pre-check tests show the send
 * blocked, or narrowed to the checked-out visits.
 */
package com.obnelio.irsankatan.nexsfa;

import static com.obnelio.irsankatan.nexsfa.SalesmanDay.TODAY;
import static com.obnelio.irsankatan.nexsfa.SalesmanDay.answer;
import static com.obnelio.irsankatan.nexsfa.SalesmanDay.dialog;
import static com.obnelio.irsankatan.nexsfa.Datafeed.until;
import static com.obnelio.irsankatan.nexsfa.SalesmanDay.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;

import com.obnelio.irsankatan.nexsfa.aes.AES;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stub.backend.BackendStub;

/** The Salesman screen's "Send Data" (pre-checks, export file, connection check, posts, summary). */
@RunWith(RobolectricTestRunner.class)
public class SendDataTest {

    /**
     * Two constant leading fields that open every posted record and every export value line.
     */
    private static final String CO = "NS6011080000875", BR = "1442895236962";
    private BackendStub server;
    private String host;

    @Before
    public void startServer() {
        // A new stub per test on a free port, serving the shared stub data folder.
        server = BackendStub.start(0, Paths.get("stubs/server/data"));
        host = "127.0.0.1:" + server.port();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The export file the send writes, named after the day's date in yyyy-MM-dd.
     */
    private static File exportFile() {
        return new File(Environment.getExternalStorageDirectory(), "/NX2OUTPUT/" + TODAY + ".TXT");
    }

    @Test
    public void sendsTheDaysDataWritesTheExportFileAndSumsUp() throws Exception {
        SalesmanActivity salesman = SalesmanDay.open(host);
        // Three checked-out route-plan visits, two with order lines and one with a no-order
        // reason, which gives Eff Call 2 out of 3.
        visit("C001", "08:30", "", "P001:1:2", "P002:0:6");
        visit("C002", "09:30", "TC01");
        visit("C003", "10:30", "", "P003:2:0");
        Datafeed.insert("returh", "salesNomorRetur", "RTOC003D01S001", "customerID", "C003", "salesmanID", "S001",
                "divisionID", "D01", "tanggal", TODAY, "checkouttime", "10:30", "deviceID", Datafeed.IMEI, "orderType", "TO");
        Datafeed.insert("returd", "salesNomorRetur", "RTOC003D01S001", "productID", "P003", "productName", "Air Mineral 600ml",
                "uom4qty", "5", "sellingPrice", "48000", "lineDiscount", "0", "freeGood", "N");
        Datafeed.insert("newcustomer", "deviceID", Datafeed.IMEI, "salesmanID", "S001", "divisionID", "D01",
                "customerID", "S001BARU001", "customerName", "Toko Baru", "latitude", "-6.2", "longitude", "106.8");
        // Its feed is expected to carry the document, the customer, an empty field, then amount,
        // amountDue, cashPay and giroPay in that order.
        Datafeed.insert("receivable", "salesmanID", "S001", "deviceID", Datafeed.IMEI, "divisionID", "D01", "documentType", "SI",
                "documentNumber", "SI-0001", "customerID", "C001", "amount", "1500000", "amountDue", "1500000",
                "cashPay", "500000", "giroPay", "0", "giroValue", "0", "transfer", "0", "adjustment", "0", "returPay", "0",
                "collectionListDocNumber", "CL-0001", "collectCounter", "1", "status", "OPEN");
        Datafeed.insert("stock", "deviceID", Datafeed.IMEI, "divisionID", "D01", "salesmanID", "S001", "customerID", "C001",
                "productCode", "P001", "dateStock", TODAY, "qtyPcs", "12");
        // the check-in photo the camera app left in NX2OUTPUT
        File photo = new File(Environment.getExternalStorageDirectory(), "NX2OUTPUT/TOS001-C001-D01.jpg");
        // An 8x8 JPEG is enough for the upload; its name is reported back as the filename, next to
        // salesman S001 and division D01.
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        // sendData answers the pre-check information with Neutral and the send confirmation with
        // Positive.
        SalesmanDay.sendData(salesman);
        String summary = SalesmanDay.summary();

        // All three visits are posted as orders, including the no-order visit C002.
        assertTrue(summary, summary.startsWith("Plan Call : 3\r\nActual Call : 3\r\nEff Call : 2\r\nOrder sukses dikirim : 3\r\n"));
        assertTrue(summary, summary.contains("Retur sukses dikirim : 1\r\nRetur gagal dikirim : 0"));
        assertTrue(summary, summary.contains("Customer S001BARU001 sudah disimpan"));
        String date = TODAY.replace("-", "");
        List<Map<String, String>> orders = server.received("sendorder");
        assertEquals(3, orders.size());
        // The orderh fields are joined by '~', with the order number suffixed by the date without
        // dashes, and end in END#. Then comes one '^'-terminated record per orderd line, here P002
        // before P001, the reverse of insertion.
        assertEquals(CO + "~" + BR + "~TOC001D01S001" + date + "~C001~S001~D01~" + TODAY + "~08:00~~~08:30~N~TUNAI~Toko C001"
                        + "~Jl. C001~-6.19~106.82~-6.19~106.82~" + Datafeed.IMEI + "~Y~N~N~~TO~0~N~N~Y~OPEN~~END#"
                        + CO + "~" + BR + "~TOC001D01S001" + date + "~P002~Produk P002~KRT~LSN~PAK~PCS~0~0~0~6~120000~0~N^"
                        + CO + "~" + BR + "~TOC001D01S001" + date + "~P001~Produk P001~KRT~LSN~PAK~PCS~1~0~0~2~120000~0~N^",
                orders.get(0).get("feed"));
        assertEquals(Datafeed.IMEI, orders.get(0).get("deviceID"));
        assertEquals(1, server.received("sendretur").size());
        assertEquals(1, server.received("sendnewcustomer").size());
        // One rcrgps post per visit.
        assertEquals(3, server.received("sendrcrgps").size());
        assertTrue(server.received("sendreceivable").get(0).get("feed").contains("~SI-0001~C001~~1500000~1500000~500000~0~"));
        assertEquals(CO + "~" + BR + "~" + Datafeed.IMEI + "~D01~S001~C001~P001~" + TODAY + "~12~END^",
                server.received("sendstock").get(0).get("feed"));
        // Cloud posts only go out when syncnexcloud is Y, as in the last test.
        assertTrue("no cloud posts while syncnexcloud is N", server.received("sendactualcall").isEmpty());
        // The photo upload can finish after the summary, so it is polled on its own.
        until("the photo upload", () -> server.received("uploadImage").size() == 1);
        Map<String, String> image = server.received("uploadImage").get(0);
        assertEquals("TOS001-C001-D01.jpg|S001|D01", image.get("filename") + "|" + image.get("salesman") + "|" + image.get("division"));

        // Export lines are separated by CRLF.
        List<String> lines = Arrays.asList(new String(Files.readAllBytes(exportFile().toPath()), StandardCharsets.UTF_8).split("\r\n"));
        AES aes = new AES();
        assertEquals("SFA|documentStart|" + TODAY + "|END", lines.get(0));
        assertEquals("SFA|documentCheck|salesmanID|S001|END", lines.get(1));
        // The same order as the post, but with '|' in the header and the customer id replaced by
        // its 256-bit AES encryption. Each line record ends in ~END^.
        assertEquals("SFA|order|value|" + CO + "|" + BR + "|TOC001D01S001" + date + "|" + aes.encrypt("C001", 256)
                        + "|S001|D01|" + TODAY + "|08:00|||08:30|N|TUNAI|Toko C001|Jl. C001|-6.19|106.82|-6.19|106.82|"
                        + Datafeed.IMEI + "|Y|N|N||TO|0|N|N|Y|OPEN||END#"
                        + CO + "~" + BR + "~TOC001D01S001" + date + "~P002~Produk P002~KRT~LSN~PAK~PCS~0~0~0~6~120000~0~N~END^"
                        + CO + "~" + BR + "~TOC001D01S001" + date + "~P001~Produk P001~KRT~LSN~PAK~PCS~1~0~0~2~120000~0~N~END^",
                lines.get(2));
        assertTrue(lines.get(5), lines.get(5).startsWith("SFA|retur|value|" + CO + "|" + BR + "|RTOC003D01S001" + date + "|"
                + aes.encrypt("C003", 256) + "|S001|"));
        assertTrue(lines.get(6), lines.get(6).startsWith("SFA|newcustomer|value|" + CO + "|" + BR + "|" + Datafeed.IMEI + "|S001|D01|S001BARU001|"));
        // The rcrgps line carries C001's position with six decimals.
        assertEquals("SFA|rcrgps|value|" + CO + "|" + BR + "|C001|-6.195000|106.823000|END", lines.get(7));
        assertTrue(lines.get(10), lines.get(10).contains("|SI-0001|" + aes.encrypt("C001", 256) + "||1500000|1500000|500000|0|"));
        assertEquals("SFA|stock|value|" + CO + "|" + BR + "|" + Datafeed.IMEI + "|D01|S001|C001|P001|" + TODAY + "|12|END", lines.get(11));
        // Twelve lines in all.
        assertEquals(12, lines.size());
    }

    @Test
    public void visitsNotCheckedOutStopTheSendWhenEveryCustomerMustOrder() {
        // With allcustomermustorder Y, the pre-check's findings block the send.
        SalesmanActivity salesman = SalesmanDay.open(host, "allcustomermustorder", "Y");
        visit("C001", "08:30", "", "P001:1:0");
        // C002 is checked in but not out, and C003 from the seeded route has no visit, so both
        // appear in the message.
        visit("C002", "", "", "P002:1:0");

        SalesmanDay.menu(salesman, R.id.action_senddata);
        assertEquals("Customer  C003 belum order \r\nCustomer  C002 belum checkout \r\n", shadowOf(dialog()).getMessage());
        answer(AlertDialog.BUTTON_NEUTRAL);

        // A second dialog refuses the send; neither a connection check nor an export file follows.
        assertEquals("Tidak bisa mengirim data karena masih ada customer yang belum order atau selesai checkout",
                shadowOf(dialog()).getMessage());
        answer(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(server.received("checkconnection").isEmpty());
        assertFalse(exportFile().exists());
    }

    @Test
    public void withOnlyAWarningTheCheckedOutVisitsAreSent() {
        // With the warning setting the pre-check only informs, and the send goes on with the
        // checked-out visits.
        SalesmanActivity salesman = SalesmanDay.open(host);   // allcustomermustorder W, as activation sets it
        visit("C001", "08:30", "", "P001:1:0");
        visit("C002", "", "", "P002:1:0");

        SalesmanDay.sendData(salesman);
        String summary = SalesmanDay.summary();

        // Only C001 is sent; C002, still checked in, is left out.
        assertTrue(summary, summary.contains("Order sukses dikirim : 1\r\n"));
        assertEquals(1, server.received("sendorder").size());
        assertTrue(server.received("sendorder").get(0).get("feed").contains("~TOC001D01S001"));
    }

    @Test
    public void whenTheServerIsDownTheDataGoesToIplocal() throws Exception {
        // The main server is dead and iplocal points at the stub, so every post lands on the stub.
        SalesmanActivity salesman = SalesmanDay.open(SalesmanDay.deadServer(), "iplocal", host);
        visit("C001", "08:30", "", "P001:1:0");
        visit("C002", "09:00", "", "P002:1:0");
        visit("C003", "09:30", "TC01");

        SalesmanDay.sendData(salesman);
        String summary = SalesmanDay.summary();

        assertTrue(summary, summary.contains("Order sukses dikirim : 3\r\n"));
        assertEquals(3, server.received("sendorder").size());
    }

    @Test
    public void withServerAndIplocalBothUnreachableNothingIsSentButTheFileIsWritten() throws Exception {
        // The main port is dead and iplocal keeps its activation value; the test expects the local
        // check to fail with a toast.
        SalesmanActivity salesman = SalesmanDay.open(SalesmanDay.deadServer());
        visit("C001", "08:30", "", "P001:1:0");
        visit("C002", "09:00", "", "P002:1:0");
        visit("C003", "09:30", "TC01");

        SalesmanDay.sendData(salesman);

        until("the local check to fail", () -> "Cannot Connect to Server Local".equals(ShadowToast.getTextOfLatestToast()));
        // The export file exists even though no post went out, and the summary dialog never
        // appears.
        assertTrue(exportFile().exists());
        assertFalse("Send Data".equals(String.valueOf(shadowOf(dialog()).getTitle())));
    }

    @Test
    public void withSyncNexcloudTheCallsAndPositionsGoToTheCloud() {
        SalesmanActivity salesman = SalesmanDay.open(host, "syncnexcloud", "Y", "principalid", "PR1", "distributorid", "DS1");
        visit("C001", "08:30", "", "P001:1:2", "P002:0:6");
        // positionnexcloud timestamps are the day in ddMMyyyy followed by HHmmss.
        String day = new SimpleDateFormat("ddMMyyyy").format(new Date());
        for (String time : new String[]{"070000", "090000", "170000"}) {
            Datafeed.insert("positionnexcloud", "salesmanID", "S001", "tanggal", day + time, "principalID", "PR1",
                    "distributorID", "DS1", "latitude", "-6.19", "longitude", "106.82");
        }

        SalesmanDay.sendData(salesman);
        SalesmanDay.summary();

        List<Map<String, String>> calls = server.received("sendactualcall");
        assertEquals(1, calls.size());
        assertEquals("PR1|DS1|S001|" + TODAY, calls.get(0).get("principalID") + "|" + calls.get(0).get("distributorID")
                + "|" + calls.get(0).get("salesmanID") + "|" + calls.get(0).get("datafeeddate"));
        String feed = calls.get(0).get("feed");
        // The feed begins with the counts 3~1~1~2, and after 10000000 and END comes the
        // per-customer record for C001.
        assertTrue(feed, feed.startsWith("3~1~1~2~") && feed.contains("~10000000~END|C001~2~"));
        List<Map<String, String>> positions = server.received("sendallpositionnexcloud");
        assertEquals(3, positions.size());
        // One post per position row, in time order, each shaped as ^latitude~longitude~timestamp.
        assertEquals("^-6.19~106.82~" + day + "070000", positions.get(0).get("feed"));
        assertEquals("^-6.19~106.82~" + day + "090000", positions.get(1).get("feed"));
        assertEquals("^-6.19~106.82~" + day + "170000", positions.get(2).get("feed"));
    }
}
