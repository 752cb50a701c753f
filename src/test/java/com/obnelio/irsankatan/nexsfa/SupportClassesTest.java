/*
 * Checks GPSTracker against Robolectric's shadow location manager, and ND6Parser.bacadariUrl
 * against a real HTTP server on a loopback port. The server helper records the raw query of each
 * request into a one-slot array. It answers with a fixed status and body, so a test can check both
 * what was sent and what came back.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Location readings (GPSTracker) and the server GET client (ND6Parser). */
@RunWith(RobolectricTestRunner.class)
public class SupportClassesTest {

    /**
     * The Robolectric application of the current test; its shadow grants permissions, and its
     * location service receives the simulated fix.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Without a fix the screens' canGetLocation() check fails, so they ask to turn GPS on. */
    @Test
    public void gpsWithoutFixCannotGetLocation() {
        // Permission is granted before GPSTracker is built. No location is simulated here, so the
        // tracker reports no fix and a latitude of 0.0.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GPSTracker gps = new GPSTracker(app);
        assertFalse(gps.canGetLocation());
        assertEquals(0.0, gps.getLatitude(), 0);
    }

    @Test
    public void gpsWithFixGivesItsCoordinates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.2);
        fix.setLongitude(106.8);
        fix.setTime(System.currentTimeMillis());
        // The fix, stamped with the current time, is simulated before GPSTracker is constructed.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        GPSTracker gps = new GPSTracker(app);
        assertTrue(gps.canGetLocation());
        // Concatenating to a string compares the printed double, so no tolerance is needed: -6.2
        // must come back as exactly that value.
        assertEquals("-6.2", "" + gps.getLatitude());
        assertEquals("106.8", "" + gps.getLongitude());
    }

    /** The body comes back byte for byte (no trimming, newlines kept); spaces in the URL are escaped. */
    @Test
    public void getReturnsBodyVerbatim() throws Exception {
        // A one-slot array lets the handler, which runs on the server's own thread, hand the raw
        // query back to the test.
        final String[] query = new String[1];
        HttpServer server = server(200, "OK\r\nbaris ~ dua\n\n", query);
        try {
            String body = new ND6Parser().bacadariUrl("http://127.0.0.1:" + server.getAddress().getPort()
                    + "/nexdist/NexileDataInterchange?action=checkconnection&nama=A b~c@d");
            assertEquals("OK\r\nbaris ~ dua\n\n", body);
            // The raw query shows the space sent as %20, while ~ and @ are left as typed.
            assertEquals("action=checkconnection&nama=A%20b~c@d", query[0]);
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }

    /** A failed request gives null, which sends the callers to the local server. */
    @Test
    public void errorStatusGivesNull() throws Exception {
        HttpServer server = server(404, "unknown action", new String[1]);
        try {
            // A 404 with a body still gives null rather than that body.
            assertNull(new ND6Parser().bacadariUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/x?action=y"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void refusedConnectionGivesNull() throws Exception {
        // Binding port 0 picks a free port, and closing the socket at once leaves that port with
        // no listener, so the connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        assertNull(new ND6Parser().bacadariUrl("http://127.0.0.1:" + port + "/nexdist/NexileDataInterchange?action=checkconnection"));
    }

    private static HttpServer server(final int status, final String body, final String[] query) throws Exception {
        // Port 0 lets the system choose, and the tests read the chosen port from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query[0] = exchange.getRequestURI().getRawQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length, and closing the body stream
            // ends the exchange.
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        return server;
    }
}
