/*
 * Drives the questionnaire screens under Robolectric against a local BackendStub that serves one
 * questionnaire with two questions. setUp writes the question file, starts the stub, activates and
 * seeds the phone, points it at the stub and logs in, leaving the home screen for openFromDrawer.
 * Each test opens FirstActivity from the drawer, presses Refresh or Save and then polls with
 * waitFor, which idles the main looper between checks so work posted back by the server calls can
 * run. The answers helper counts the local answer rows to show what a save stored and what an
 * upload cleared or kept.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/**
 * The questionnaire (drawer "Questionnaire"): refresh from the server, answer a
 * questionnaire, upload the answers (cleared once the server takes them, kept when it refuses).
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    /**
     * Started fresh for each test in setUp on a free port and stopped in tearDown, so received()
     * only holds this test's posts.
     */
    private BackendStub server;
    /**
     * Home screen after login; openFromDrawer starts FirstActivity from its drawer.
     */
    private Main2Activity home;

    @Before
    public void setUp() throws Exception {
        // A new temporary folder per run, so the stub serves only the five lines written below.
        Path data = Files.createTempDirectory("questions");
        // Each served line is q1 or q2 followed by an option number and option text. The two
        // prefixes differ only in the seventh field (1 or 2), the question text and the type L or
        // CL, and the test later expects questionID 1 and 2 under qrID 1.
        String q1 = "*~*~QR-0001~Survey Toko~Januari~1~1~Produk dipajang di rak depan?~L~";
        String q2 = "*~*~QR-0001~Survey Toko~Januari~1~2~Produk apa yang dijual?~CL~";
        // Two options for question 1 and three for question 2, all under QR-0001, so a refresh
        // lists exactly one questionnaire.
        Files.write(data.resolve("questions.txt"), Arrays.asList(q1 + "1~Ya", q1 + "2~Tidak",
                q2 + "1~Teh", q2 + "2~Kopi", q2 + "3~Air"), StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which server.port() reads back.
        server = BackendStub.start(0, data);
        Datafeed.activate();
        // Activation and seeding come before login, and the stub address is set before login, so
        // the refreshes and uploads below reach the stub.
        Datafeed.seed();
        Datafeed.pointServerAt("127.0.0.1:" + server.port());
        home = Datafeed.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls done every 5 ms for up to 10 seconds, idling the main looper on each round. The
     * deadline is checked before each idle, so a condition that never turns true fails with "timed
     * out" instead of hanging the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Clicks the drawer item, checks that the started intent targets FirstActivity, and builds the
     * activity from that same intent so it gets whatever extras the drawer set.
     */
    private FirstActivity openFromDrawer() {
        Drawers.click(home, "Questionnaire");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FirstActivity.class, started).setup().get();
    }

    /** Presses the screen's Refresh; returns its questionnaire list. */
    private static ListView refresh(FirstActivity first) {
        // Only starts the refresh; callers must waitFor the list count because the list fills
        // later.
        first.findViewById(R.id.buttonQuestionnaireRefresh).performClick();
        return (ListView) first.findViewById(R.id.listViewQuestionnaire);
    }

    /**
     * Opens and closes the adapter around each count, so the method can be called over and over
     * from inside waitFor.
     */
    private static int answers() {
        AnswerDBAdapter answers = new AnswerDBAdapter(RuntimeEnvironment.getApplication()).open();
        Cursor cursor = answers.fetchAllAnswers();
        int count = cursor.getCount();
        cursor.close();
        answers.close();
        return count;
    }

    @Test
    public void answersAreFilledUploadedAndCleared() throws Exception {
        FirstActivity first = openFromDrawer();
        final ListView list = refresh(first);
        // One entry, because all five question lines share QR-0001.
        waitFor(() -> list.getAdapter().getCount() == 1);

        // Clicking row 0 starts the Questionnaire activity for that document, and the document
        // number travels as the documentNumber extra.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = shadowOf(first).getNextStartedActivity();
        assertEquals("QR-0001", open.getStringExtra("documentNumber"));
        Questionnaire questionnaire = Robolectric.buildActivity(Questionnaire.class, open).setup().get();
        // Idles so that the pager's fragments are created before their views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) questionnaire.findViewById(R.id.pager_questionnaire);
        // One page per question number.
        assertEquals(2, pager.getAdapter().getCount());
        // Question 1 is single choice (FragmentL): "Tidak". Question 2 is multiple choice
        // (FragmentCL, its question text first): "Teh" and "Air".
        ((RadioGroup) pager.findViewById(R.id.l_radiogroup)).getChildAt(1).performClick();
        // Child 0 of the box list is the question text, so children 1 and 3 are the first and
        // third options.
        LinearLayout boxes = (LinearLayout) pager.findViewById(R.id.cl_linearlayout);
        boxes.getChildAt(1).performClick();
        boxes.getChildAt(3).performClick();
        // Saving finishes the screen and stores one row per chosen option: one for question 1 and
        // two for question 2, giving 3.
        questionnaire.findViewById(R.id.btn_questionnaire_save).performClick();
        assertTrue(questionnaire.isFinishing());
        assertEquals(3, answers());
        // The long press reports how many have filled the document; a single save gives 1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("1 people have filled QR-0001", ShadowToast.getTextOfLatestToast());

        // The stub accepts the upload, and the local answer rows are then removed, so the count
        // drops to 0.
        first.findViewById(R.id.buttonQuestionnaireSave).performClick();
        waitFor(() -> answers() == 0);
        assertEquals("All answers successfully uploaded", ShadowToast.getTextOfLatestToast());
        // The stub records the saveAnswer post; its listAnswer field is a JSON array with one
        // object per stored answer.
        JSONArray posted = new JSONArray(server.received("saveAnswer").get(0).get("listAnswer"));
        assertEquals(3, posted.length());
        // questionID|answer in posted order: question 1 option 2, then question 2 options 1 and 3.
        String[] expected = {"1|2", "2|1", "2|3"};
        for (int i = 0; i < 3; i++) {
            JSONObject answer = posted.getJSONObject(i);
            assertEquals("QR-0001", answer.getString("documentNumber"));
            assertEquals(1, answer.getInt("qrID"));
            assertEquals(expected[i], answer.getInt("questionID") + "|" + answer.getString("answer"));
            assertEquals("S001", answer.getString("salesmanId"));
        }
    }

    /** A server that answers every call with "Gagal". */
    private static HttpServer refusing() throws Exception {
        // Loopback on port 0 so the system picks a free port; a backlog of 0 takes the system
        // default.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] reply = "Gagal".getBytes(StandardCharsets.UTF_8);
            // Status 200 with a fixed-length body: the refusal is carried in the body text, not in
            // the HTTP status.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        refusing.start();
        return refusing;
    }

    @Test
    public void aRefreshAnsweredWithoutAListKeepsTheQuestionnaires() throws Exception {
        FirstActivity first = openFromDrawer();
        final ListView list = refresh(first);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Started only after the first refresh has stored the questionnaire, so there is something
        // for a failed refresh to keep.
        HttpServer refusing = refusing();
        try {
            // Repointing affects only later calls; the second FirstActivity is opened afresh from
            // the drawer and uses the refusing server.
            Datafeed.pointServerAt("127.0.0.1:" + refusing.getAddress().getPort());
            ListView refreshed = refresh(openFromDrawer());
            waitFor(() -> "Refresh failed".equals(ShadowToast.getTextOfLatestToast()));
            // The refused refresh leaves the stored questionnaire in place: still one entry.
            assertEquals(1, refreshed.getAdapter().getCount());
        } finally {
            refusing.stop(0);
        }
    }

    @Test
    public void answersRefusedByTheServerAreKept() throws Exception {
        HttpServer refusing = refusing();
        try {
            Datafeed.pointServerAt("127.0.0.1:" + refusing.getAddress().getPort());
            AnswerDBAdapter stored = new AnswerDBAdapter(RuntimeEnvironment.getApplication()).open();
            // One answer is stored directly, bypassing the questionnaire screen, so the upload has
            // something to send.
            stored.insertAnswer("QR-0001", 1, 1, "2");
            stored.close();

            FirstActivity first = openFromDrawer();
            first.findViewById(R.id.buttonQuestionnaireSave).performClick();
            waitFor(() -> "There is a problem while saving the answer".equals(ShadowToast.getTextOfLatestToast()));
            // The refused upload leaves the stored row in place.
            assertEquals(1, answers());
        } finally {
            refusing.stop(0);
        }
    }
}
