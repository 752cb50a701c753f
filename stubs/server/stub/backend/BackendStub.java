/*
 * BackendStub: a small STAND-IN for the company backend that the NexSFA app talks to
 * (ND6 "/nexdist/NexileDataInterchange" and NexCloud "/dataInterchange"). It is NOT the real
 * backend. It was written only from /work/shared/notes/server-protocol.md and the app's own callers,
 * for local tries and tests.
 *
 * Run:   java stubs/server/stub/backend/BackendStub.java [port] [dataDir]
 *        (defaults 8765 and stubs/server/data; listens on 127.0.0.1 only).
 * In-process (JUnit): BackendStub s = BackendStub.start(0, dir); s.port(); s.received("sendorder"); s.stop();
 *
 * What the app posts is kept in memory. Back-office data (receivables, extra-call customers,
 * questions, call plans, deviance unlocks, device mapping, customer master) is read at start from
 * plain files in dataDir: one record a line, fields separated by '~', lines starting with '#' are
 * comments, a missing file means no rows. "*" in a key column of a data file matches any value.
 * Every reply is computed from what is stored or read; nothing is canned.
 * GET values may hold raw ~ @ : + (kept as is; %XX is decoded). A raw space cannot be recovered: the JDK
 * HTTP server ends the request target at it, so GET clients must send it escaped (%20).
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class BackendStub {
    // Java 8 API only (the Maven build compiles this test source with -source 1.8)
    private static final List<String> PATHS =
            Arrays.asList("/nexdist/NexileDataInterchange", "/dataInterchange", "/DataInterchange");
    private static final List<String> JSON_ACTIONS = Arrays.asList("getQuestionList", "getSalesCallplan");

    /** A sendorder/sendretur document: header fields, details keyed by productID|freeGood. */
    private static final class Doc {
        String[] h; String device = ""; String at = ""; boolean imported;
        final Map<String, String[]> d = new LinkedHashMap<>();
    }

    // customer master columns (customers.txt; also fed by sendnewcustomer / sendrcrgps)
    private static final int C_CO = 0, C_BR = 1, C_SM = 2, C_DEV = 3, C_DIV = 4, C_ID = 5, C_NAME = 6,
            C_LAT = 10, C_LON = 11, C_HARI = 12, C_CAT = 13, C_N = 14;
    private static final int[] RCV_NUM = {12, 13, 14, 15, 19, 20, 22, 24};

    private final HttpServer server;
    private final ExecutorService pool;
    volatile boolean verbose;
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();

    // back-office data read at start (customers and receivables are also updated by the app's posts)
    private final List<String[]> customers, extraCalls, receivables, questions, callPlans, unlocks, devices;

    // what the app posts
    private final Map<String, Doc> orders = new LinkedHashMap<>(), returs = new LinkedHashMap<>();
    private final Map<String, String[]> newCustomers = new LinkedHashMap<>(), stock = new LinkedHashMap<>(),
            endOfDay = new LinkedHashMap<>(), gcm = new LinkedHashMap<>(), actualCalls = new LinkedHashMap<>(),
            cloudPositions = new LinkedHashMap<>();
    private final Map<String, List<String[]>> actualCallOrders = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final List<String[]> gpsHistory = new ArrayList<>(), positions = new ArrayList<>();
    private final List<Map<String, String>> answers = new ArrayList<>();

    private BackendStub(int port, Path dir) throws IOException {
        customers = rows(dir, "customers.txt", C_N);
        extraCalls = rows(dir, "extracall.txt", 53);
        receivables = rows(dir, "receivables.txt", 28);
        receivables.forEach(BackendStub::normaliseReceivable);
        questions = rows(dir, "questions.txt", 11);
        callPlans = rows(dir, "callplan.txt", 6);
        unlocks = rows(dir, "deviance_unlock.txt", 6);
        devices = rows(dir, "device_mapping.txt", 3);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    // ------------------------------------------------------------------ public API

    /** Starts a stub on 127.0.0.1:port (0 = any free port), reading back-office data from dataDir. */
    public static BackendStub start(int port, Path dataDir) {
        try { return new BackendStub(port, dataDir); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** Param maps (query + form body merged) of every request received for this action, in order. */
    public synchronized List<Map<String, String>> received(String action) {
        return new ArrayList<>(received.getOrDefault(action, Collections.emptyList()));
    }

    /** Back-office step: flag a stored order as imported, so a re-sent order is refused. */
    public synchronized boolean markImported(String companyID, String branchID, String orderNo) {
        Doc d = orders.get(companyID + "|" + branchID + "|" + orderNo);
        if (d != null) d.imported = true;
        return d != null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        BackendStub s = start(port, dir);
        s.verbose = true;
        System.out.println("BackendStub (stand-in for the NexSFA backend, not the real one) listening on http://127.0.0.1:"
                + s.port() + "/nexdist/NexileDataInterchange and /dataInterchange, data from " + dir.toAbsolutePath());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body, action = "";
        try {
            String path = ex.getRequestURI().getPath();
            if (!PATHS.contains(path)) {
                code = 404; body = "not found";
            } else {
                Map<String, String> q = new LinkedHashMap<>();
                parseParams(ex.getRequestURI().getRawQuery(), q, false);
                byte[] in = readAll(ex.getRequestBody());
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (in.length > 0 && (ct == null || ct.toLowerCase().contains("x-www-form-urlencoded")))
                    parseParams(new String(in, StandardCharsets.UTF_8), q, true);
                action = p(q, "action");
                synchronized (this) {
                    received.computeIfAbsent(action, k -> new ArrayList<>())
                            .add(Collections.unmodifiableMap(new LinkedHashMap<>(q)));
                    body = dispatch(action, q, !path.startsWith("/nexdist/"));
                }
                if (body == null) { code = 400; body = "unknown action"; }
            }
        } catch (RuntimeException e) {
            code = 500; body = "error: " + e;
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (code == 200 && JSON_ACTIONS.contains(action)
                ? "application/json" : "text/plain") + "; charset=UTF-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        if (verbose) System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " action=" + action
                + " -> " + code + " " + (body.length() > 100 ? body.substring(0, 100) + "..." : body));
    }

    private String dispatch(String a, Map<String, String> q, boolean cloud) {
        switch (a) {
            case "checkconnection": case "checkconnectionnexcloud": return "OK";
            case "sendorder": return sendDoc(q, orders, "Order", 26);
            case "sendretur": return sendDoc(q, returs, "Retur", 26);
            case "sendnewcustomer": return sendNewCustomer(q);
            case "sendrcrgps": return sendRcrGps(q);
            case "sendreceivable": return sendReceivable(q);
            case "sendstock": return sendStock(q);
            case "uploadImage": return uploadImage(q);
            case "getnxorder": return getNxOrder(q);
            case "getnxreceivable": return getNxReceivable(q);
            case "getnxcustomerextracall2": return getExtraCall(q);
            case "ceksalescall": return cloud ? cekSalesCallCloud(q) : cekSalesCall(q);
            case "sendendofday": return sendEndOfDay(q);
            case "cekUnlockDeviance": return cekUnlock(q);
            case "getQuestionList": return getQuestionList(q);
            case "saveAnswer": return saveAnswer(q);
            case "getSalesCallplan": return getSalesCallplan(q);
            case "sendposition1m": return sendPosition1m(q);
            case "checknxdevicemapping": return checkDeviceMapping(q);
            case "sendnxgcm": return sendNxGcm(q);
            case "sendactualcall": return sendActualCall(q);
            case "sendallpositionnexcloud": return sendAllPositionNexCloud(q);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ posts the app makes

    /** sendorder / sendretur: feed = HEADER~...~END#DETAIL^DETAIL^... ; details attach by their own field 2. */
    private String sendDoc(Map<String, String> q, Map<String, Doc> store, String label, int minFields) {
        String feed = p(q, "feed");
        int hash = feed.indexOf('#');
        String[] h = (hash < 0 ? feed : feed.substring(0, hash)).split("~", -1);
        String no = h.length > 2 ? h[2] : "";
        if (h.length < minFields || no.isEmpty()) return label + " gagal disimpan: format feed tidak valid";
        String key = h[0] + "|" + h[1] + "|" + no;
        Doc doc = store.computeIfAbsent(key, k -> new Doc());
        if (doc.imported) return label + " " + no + " gagal disimpan sudah diimport";
        doc.h = h; doc.device = p(q, "deviceID"); doc.at = now();
        doc.d.clear();
        if (hash >= 0) for (String rec : feed.substring(hash + 1).split("\\^")) {
            String[] f = rec.split("~", -1);
            if (f.length < 16) continue;
            String k = f[0] + "|" + f[1] + "|" + f[2];
            Doc t = k.equals(key) ? doc : store.computeIfAbsent(k, x -> new Doc());
            if (!t.imported) t.d.put(f[3] + "|" + f[15], f);
        }
        return label + " " + no + " sudah disimpan";
    }

    /** feed: co~br~deviceID~salesmanID~divisionID~customerID~name~address~city~phone~lat~long~area...~topID */
    private String sendNewCustomer(Map<String, String> q) {
        String[] f = p(q, "feed").split("~", -1);
        if (f.length < 12 || f[5].isEmpty()) return "Customer gagal disimpan: format feed tidak valid";
        newCustomers.put(f[0] + "|" + f[1] + "|" + f[5], f);
        String[] c = {f[0], f[1], f[3], f[2], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], "0", "1"};
        // NOO in the master with hari_kunjungan 0 and catatan 1, as AddCustomer stores it on the device
        upsert(customers, c, o -> m(o[C_CO], f[0]) && m(o[C_BR], f[1]) && o[C_ID].equals(f[5]) && o[C_SM].equals(f[3]));
        return "Customer " + f[5] + " sudah disimpan";
    }

    /** feed: co~br~customerID~latitude~longitude */
    private String sendRcrGps(Map<String, String> q) {
        String[] f = p(q, "feed").split("~", -1);
        if (f.length < 5 || f[2].isEmpty()) return "GPS gagal disimpan: format feed tidak valid";
        for (String[] c : customers)
            if (m(c[C_CO], f[0]) && m(c[C_BR], f[1]) && c[C_ID].equals(f[2])) { c[C_LAT] = f[3]; c[C_LON] = f[4]; }
        gpsHistory.add(new String[]{f[0], f[1], f[2], f[3], f[4], p(q, "deviceID"), now()});
        return "GPS " + f[2] + " sudah disimpan";
    }

    /** feed: the 28 receivable fields (see receivables.txt) + END; upsert by co, br, documentNumber, collectionListDocNumber. */
    private String sendReceivable(Map<String, String> q) {
        String[] f = p(q, "feed").split("~", -1);
        if (f.length < 27 || f[9].isEmpty()) return "Receivable gagal disimpan: format feed tidak valid";
        String[] r = normaliseReceivable(fit(f, 28));
        upsert(receivables, r, o -> m(o[0], r[0]) && m(o[1], r[1]) && o[9].equals(r[9]) && o[25].equals(r[25]));
        return "Receivable " + r[9] + " sudah disimpan";
    }

    /** feed: (co~br~deviceID~divisionID~salesmanID~customerID~productCode~date~qtyPcs~END^)* */
    private String sendStock(Map<String, String> q) {
        int n = 0;
        for (String rec : p(q, "feed").split("\\^")) {
            String[] f = rec.split("~", -1);
            if (f.length < 9 || f[6].isEmpty()) continue;
            stock.put(f[0] + "|" + f[1] + "|" + f[5] + "|" + f[6] + "|" + f[7], f);
            n++;
        }
        return n == 0 ? "Stock gagal disimpan: tidak ada baris yang valid" : "Stock " + n + " baris sudah disimpan";
    }

    private String uploadImage(Map<String, String> q) {
        String fn = p(q, "filename");
        // base64 may carry '\n' every 76 chars; a raw '+' sent unencoded arrives as ' '
        String b64 = p(q, "image").replace(' ', '+').replaceAll("\\s", "");
        byte[] img;
        try { img = Base64.getDecoder().decode(b64); } catch (IllegalArgumentException e) { img = new byte[0]; }
        if (fn.isEmpty() || img.length == 0) return "Image " + fn + " gagal diupload: data tidak valid";
        images.put(p(q, "salesman") + "|" + p(q, "division") + "|" + fn, img);
        return "Image " + fn + " uploaded (" + img.length + " bytes)";
    }

    private String sendEndOfDay(Map<String, String> q) {
        String[] f = p(q, "feed").split("~", -1);
        if (f.length < 9 || p(q, "salesmanID").isEmpty()) return "Gagal: feed end of day tidak valid";
        String[] r = {p(q, "companyID"), p(q, "branchID"), p(q, "deviceID"), p(q, "salesmanID"), p(q, "divisionID"),
                p(q, "generatedate"), f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], now()};
        endOfDay.put(String.join("|", Arrays.asList(r).subList(0, 6)), r);
        return "OK";
    }

    private String saveAnswer(Map<String, String> q) {
        Object parsed;
        try { parsed = new Json(p(q, "listAnswer")).parse(); }
        catch (RuntimeException e) { return "Gagal: listAnswer bukan JSON yang valid"; }
        if (!(parsed instanceof List)) return "Gagal: listAnswer harus array JSON";
        List<Map<String, String>> got = new ArrayList<>();
        for (Object o : (List<?>) parsed) {
            if (!(o instanceof Map)) return "Gagal: isi listAnswer harus objek JSON";
            Map<String, String> a = new LinkedHashMap<>();
            ((Map<?, ?>) o).forEach((k, v) -> a.put(String.valueOf(k), v == null ? "" : String.valueOf(v)));
            a.put("receivedAt", now());
            got.add(a);
        }
        answers.addAll(got);
        return "OK";
    }

    private String sendPosition1m(Map<String, String> q) {
        positions.add(new String[]{p(q, "companyID"), p(q, "branchID"), p(q, "deviceID"), p(q, "latitude"),
                p(q, "longitude"), p(q, "batteryLevel"), now()});
        return "OK";
    }

    private String sendNxGcm(Map<String, String> q) {
        String dev = p(q, "deviceID"), reg = p(q, "GCMregistrationID");
        if (dev.isEmpty() || reg.isEmpty()) return "Gagal: deviceID atau GCMregistrationID kosong";
        gcm.put(p(q, "companyID") + "|" + p(q, "branchID") + "|" + dev, new String[]{p(q, "GCMemail"), reg, now()});
        return "Berhasil";
    }

    /** NexCloud: feed = TC~AC~EC~orderLines~lat~long~target~END|ORD^ORD^... ; replaces the day's summary. */
    private String sendActualCall(Map<String, String> q) {
        String feed = p(q, "feed");
        int bar = feed.indexOf('|');
        String key = p(q, "principalID") + "|" + p(q, "distributorID") + "|" + p(q, "salesmanID") + "|" + p(q, "datafeeddate");
        actualCalls.put(key, (bar < 0 ? feed : feed.substring(0, bar)).split("~", -1));
        List<String[]> ords = new ArrayList<>();
        if (bar >= 0) for (String rec : feed.substring(bar + 1).split("\\^"))
            if (!rec.trim().isEmpty()) ords.add(rec.split("~", -1));
        actualCallOrders.put(key, ords);
        return "OK";
    }

    /** NexCloud: feed = (^lat~long~ddMMyyyyHHmmss)* ; duplicates by (principal, distributor, salesman, time) dropped. */
    private String sendAllPositionNexCloud(Map<String, String> q) {
        String who = p(q, "principalID") + "|" + p(q, "distributorID") + "|" + p(q, "salesmanID") + "|";
        for (String rec : p(q, "feed").split("\\^")) {
            String[] f = rec.split("~", -1);
            if (f.length >= 3 && !f[2].isEmpty()) cloudPositions.putIfAbsent(who + f[2], f);
        }
        return "OK";
    }

    // ------------------------------------------------------------------ questions the app asks

    /** Orders stored by sendorder for this company/branch/deviceID (POST deviceID), not imported: HEADER#D;D^...^END */
    private String getNxOrder(Map<String, String> q) {
        String co = p(q, "companyID"), br = p(q, "branchID"), dev = p(q, "deviceID");
        List<String> recs = new ArrayList<>();
        for (Doc d : orders.values()) {
            if (d.h == null || d.imported || !d.h[0].equals(co) || !d.h[1].equals(br) || !d.device.equals(dev)) continue;
            StringBuilder sb = new StringBuilder(rec(d.h));
            List<String> det = new ArrayList<>();
            for (String[] f : d.d.values()) {
                String[] g = fit(f, 16);
                if (g[15].isEmpty()) g[15] = "N";   // a trailing empty freeGood would vanish in the app's split
                det.add(rec(g));
            }
            if (!det.isEmpty()) sb.append('#').append(String.join(";", det));
            recs.add(sb.toString());
        }
        return list(recs);
    }

    /** Receivables (file + sendreceivable) of company/branch/salesmanID: 28 fields + END per record. */
    private String getNxReceivable(Map<String, String> q) {
        String co = p(q, "companyID"), br = p(q, "branchID"), sm = p(q, "salesmanID"), dev = p(q, "deviceID");
        List<String> recs = new ArrayList<>();
        for (String[] r : receivables) {
            if (!m(r[0], co) || !m(r[1], br) || !m(r[2], sm)) continue;
            String[] o = r.clone();
            o[0] = co; o[1] = br; o[2] = sm;
            if (o[3].equals("*")) o[3] = dev;
            if (o[26].isEmpty()) o[26] = "0";
            recs.add(rec(o) + "~END");
        }
        return list(recs);
    }

    /** Extra-call candidates for company/branch/deviceID: 53 fields, catatan [36] = 2. */
    private String getExtraCall(Map<String, String> q) {
        String co = p(q, "companyID"), br = p(q, "branchID"), dev = p(q, "deviceID");
        List<String> recs = new ArrayList<>();
        for (String[] r : extraCalls) {
            if (!m(r[0], co) || !m(r[1], br) || !m(r[3], dev)) continue;
            String[] o = r.clone();
            o[0] = co; o[1] = br; o[3] = dev; o[36] = "2";
            for (int i = 21; i < 53; i++) if (o[i].isEmpty()) o[i] = "0";   // numbers; also keeps [52] non-empty
            recs.add(rec(o));
        }
        return list(recs);
    }

    /** TC~AC~EC computed like EndOfDay's local counts, from the customer master and the stored orders of that date. */
    private String cekSalesCall(Map<String, String> q) {
        String co = p(q, "companyID"), br = p(q, "branchID"), dev = p(q, "deviceID"), sm = p(q, "salesmanID"),
                div = p(q, "divisionID"), date = p(q, "date");
        int tc = 0, ac = 0, ec = 0;
        for (String[] c : customers)
            if (m(c[C_CO], co) && m(c[C_BR], br) && m(c[C_SM], sm) && m(c[C_DEV], dev) && m(c[C_DIV], div)
                    && !c[C_HARI].equals("0") && !c[C_CAT].equals("2")) tc++;
        for (Doc d : orders.values()) {
            String[] h = d.h == null ? null : fit(d.h, 29);
            if (h == null || !h[0].equals(co) || !h[1].equals(br) || !h[4].equals(sm) || !h[5].equals(div)
                    || !(date.isEmpty() || h[6].equals(date)) || !h[27].equals("N") || !h[28].equals("Y")
                    || h[10].isEmpty()) continue;
            if (h[19].equals(dev)) ac++;                                   // AC: orderh of this device
            if (!d.d.isEmpty() && (h[23].isEmpty() || h[23].equals(" ")) && customerNotNoo(co, br, h[3])) ec++;
        }
        return tc + "~" + ac + "~" + ec;
    }

    private boolean customerNotNoo(String co, String br, String id) {
        return customers.stream().anyMatch(c -> m(c[C_CO], co) && m(c[C_BR], br) && c[C_ID].equals(id) && !c[C_CAT].equals("1"));
    }

    /** NexCloud ceksalescall: TC~AC~EC from the stored sendactualcall summary of that day, else 0~0~0. */
    private String cekSalesCallCloud(Map<String, String> q) {
        String[] h = actualCalls.get(p(q, "principalID") + "|" + p(q, "distributorID") + "|" + p(q, "salesmanID")
                + "|" + p(q, "tanggal"));
        return h == null || h.length < 3 ? "0~0~0" : num(h[0]) + "~" + num(h[1]) + "~" + num(h[2]);
    }

    private String cekUnlock(Map<String, String> q) {
        String[] k = {p(q, "companyId"), p(q, "branchId"), p(q, "deviceId"), p(q, "salesmanId"), p(q, "divisionId"),
                p(q, "customerId")};
        return unlocks.stream().anyMatch(u -> IntStream.range(0, 6).allMatch(i -> m(u[i], k[i]))) ? "Y" : "N";
    }

    private String checkDeviceMapping(Map<String, String> q) {
        return devices.stream().anyMatch(d -> m(d[0], p(q, "companyID")) && m(d[1], p(q, "branchID"))
                && m(d[2], p(q, "deviceID"))) ? "ada" : "tidakada";
    }

    /** JSON array, one object per question option of this company/branch. */
    private String getQuestionList(Map<String, String> q) {
        List<String> objs = new ArrayList<>();
        for (String[] r : questions) {
            if (!m(r[0], p(q, "companyId")) || !m(r[1], p(q, "branchId"))) continue;
            Integer qr = toInt(r[5]), qid = toInt(r[6]), opt = toInt(r[9]);
            if (qr == null || qid == null || opt == null) continue;
            objs.add("{\"documentNumber\":" + js(r[2]) + ",\"subject\":" + js(r[3]) + ",\"remark\":" + js(r[4])
                    + ",\"qrID\":" + qr + ",\"questionID\":" + qid + ",\"question\":" + js(r[7])
                    + ",\"questionType\":" + js(r[8]) + ",\"optionID\":" + opt + ",\"option\":" + js(r[10]) + "}");
        }
        return "[" + String.join(",", objs) + "]";
    }

    /** JSON array: the salesman's call plan for that week joined with the customer master. */
    private String getSalesCallplan(Map<String, String> q) {
        String co = p(q, "companyId"), br = p(q, "branchId"), sm = p(q, "salesmanID"), week = p(q, "weekNumber");
        List<String> objs = new ArrayList<>();
        for (String[] r : callPlans) {
            if (!m(r[0], co) || !m(r[1], br) || !m(r[2], sm) || !sameNumber(r[3], week)) continue;
            String[] c = null;
            for (String[] x : customers)
                if (m(x[C_CO], co) && m(x[C_BR], br) && x[C_ID].equals(r[5]) && (c == null || x[C_SM].equals(sm))) c = x;
            Integer day = toInt(r[4]);
            Double lat = toDouble(c == null ? "" : c[C_LAT]), lon = toDouble(c == null ? "" : c[C_LON]);
            if (day == null || lat == null || lon == null) continue;
            objs.add("{\"customerLatitude\":" + lat + ",\"customerLongitude\":" + lon + ",\"dayOfWeek\":" + day
                    + ",\"customerName\":" + js(c[C_NAME]) + ",\"customerID\":" + js(r[5]) + "}");
        }
        return "[" + String.join(",", objs) + "]";
    }

    // ------------------------------------------------------------------ helpers

    private static String now() { return LocalDateTime.now().withNano(0).toString(); }
    /** Data-file value matches a request value ("*" = any). */
    private static boolean m(String fileVal, String req) { return fileVal.equals("*") || fileVal.equals(req); }

    /** Param by name, case-insensitive (the app mixes companyID / companyId), trimmed, "" if missing. */
    private static String p(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null) for (Map.Entry<String, String> e : q.entrySet()) if (e.getKey().equalsIgnoreCase(name)) v = e.getValue();
        return v == null ? "" : v.trim();
    }

    /** Replaces the first row that is the same as r, or appends r. */
    private static void upsert(List<String[]> rows, String[] r, Predicate<String[]> same) {
        for (int i = 0; i < rows.size(); i++) if (same.test(rows.get(i))) { rows.set(i, r); return; }
        rows.add(r);
    }

    private static String[] normaliseReceivable(String[] r) { for (int i : RCV_NUM) r[i] = num(r[i]); return r; }

    /** Money as the app's Double parser wants it: '.' decimal, no grouping, never empty. */
    private static String num(String s) {
        try { return new BigDecimal(s.trim().replace(',', '.')).stripTrailingZeros().toPlainString(); }
        catch (NumberFormatException e) { return "0"; }
    }

    private static Integer toInt(String s) { try { return Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; } }

    private static Double toDouble(String s) {
        try { double d = Double.parseDouble(s.trim()); return Double.isFinite(d) ? d : null; }
        catch (NumberFormatException e) { return null; }
    }

    private static boolean sameNumber(String a, String b) { return m(a, b) || (toInt(a) != null && toInt(a).equals(toInt(b))); }

    /** Exactly n fields: cut or filled with "". */
    private static String[] fit(String[] f, int n) {
        String[] g = Arrays.copyOf(f, n);
        for (int i = f.length; i < n; i++) g[i] = "";
        return g;
    }

    /** One text record: fields joined by '~', separators and quote characters removed from values. */
    private static String rec(String[] f) {
        return Arrays.stream(f).map(v -> v.replaceAll("[\\^~#;'`\\r\\n]", "")).collect(Collectors.joining("~"));
    }
    /** rec1^rec2^...^END (the app skips the last element); an empty list is "". */
    private static String list(List<String> recs) { return recs.isEmpty() ? "" : String.join("^", recs) + "^END"; }

    private static String js(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** Reads dir/name: '#' lines are comments, fields split by '~', trimmed, fitted to n. Missing file = no rows. */
    private static List<String[]> rows(Path dir, String name, int n) throws IOException {
        List<String[]> out = new ArrayList<>();
        Path f = dir.resolve(name);
        if (!Files.isRegularFile(f)) return out;
        for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            String[] v = line.split("~", -1);
            for (int i = 0; i < v.length; i++) v[i] = v[i].trim();
            out.add(fit(v, n));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Lenient a=b&c=d parsing: %XX decoded when valid, anything else kept raw; '+' is a space only in form bodies. */
    private static void parseParams(String s, Map<String, String> into, boolean form) {
        if (s == null || s.isEmpty()) return;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = dec(eq < 0 ? part : part.substring(0, eq), form);
            into.put(k, eq < 0 ? "" : dec(part.substring(eq + 1), form));
        }
    }

    private static String dec(String s, boolean plusIsSpace) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream(b.length);
        for (int i = 0; i < b.length; i++) {
            int hi = i + 2 < b.length ? Character.digit(b[i + 1], 16) : -1, lo = hi >= 0 ? Character.digit(b[i + 2], 16) : -1;
            if (b[i] == '%' && hi >= 0 && lo >= 0) { out.write(hi * 16 + lo); i += 2; }
            else out.write(b[i] == '+' && plusIsSpace ? ' ' : b[i]);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Minimal JSON reader (objects, arrays, strings, numbers, true/false/null) for saveAnswer's listAnswer. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) { this.s = s; }
        Object parse() { Object v = value(); if (skip() != s.length()) throw bad(); return v; }
        private int skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; return i; }
        private char next() { skip(); return s.charAt(i++); }   // past the end: StringIndexOutOfBoundsException
        private boolean eat(char c) { boolean y = skip() < s.length() && s.charAt(i) == c; if (y) i++; return y; }
        private IllegalArgumentException bad() { return new IllegalArgumentException("bad JSON at " + i); }

        private Object value() {
            char c = next();
            if (c == '{') {
                Map<String, Object> o = new LinkedHashMap<>();
                if (eat('}')) return o;
                do {
                    if (next() != '"') throw bad();
                    String k = string();
                    if (next() != ':') throw bad();
                    o.put(k, value());
                } while (eat(','));
                if (next() != '}') throw bad();
                return o;
            }
            if (c == '[') {
                List<Object> a = new ArrayList<>();
                if (eat(']')) return a;
                do a.add(value()); while (eat(','));
                if (next() != ']') throw bad();
                return a;
            }
            if (c == '"') return string();
            int st = --i;
            while (i < s.length() && "+-.0123456789eEtrufalsn".indexOf(s.charAt(i)) >= 0) i++;
            String t = s.substring(st, i);
            if (t.equals("null")) return null;
            if (!t.equals("true") && !t.equals("false")) new BigDecimal(t);   // else NumberFormatException
            return t;
        }

        private String string() {
            StringBuilder sb = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                int k = "bfnrt".indexOf(e);
                if (e == 'u') { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else sb.append(k >= 0 ? "\b\f\n\r\t".charAt(k) : e);
            }
            return sb.toString();
        }
    }
}
