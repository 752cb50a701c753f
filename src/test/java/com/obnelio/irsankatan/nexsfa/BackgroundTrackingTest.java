/*
 * Checks background position tracking against a BackendStub started for each test. setUp must
 * prepare the app in this order: activate, seed, point at the stub's port and log in. It then
 * saves the principal, distributor and syncposition values through AdminManager, grants fine
 * location and enables GPS. Each test calls boot to collect the started services and the
 * one-minute alarm, optionally supplies a fix, fires the alarm and idles the main looper. Only
 * then does it read positionnexcloud or the requests the stub received. The last test checks
 * MonitorService2's ten-second pulse alarm on its own, without booting.
 */
package com.obnelio.irsankatan.nexsfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stub.backend.BackendStub;

/**
 * Background position tracking. The boot broadcast sets the one-minute alarm; each firing
 * records the position in positionnexcloud and (syncposition Y) sends it as sendposition1m. The
 * ten-second pulse keeps MyService, the location listener, running.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTrackingTest {

    /**
     * A fresh stub for each test, stopped in tearDown.
     */
    private BackendStub server;
    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub pick a free port, which is read back through server.port().
        server = BackendStub.start(0, Files.createTempDirectory("tracking"));
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Datafeed.activate();
        Datafeed.seed();
        Datafeed.pointServerAt("127.0.0.1:" + server.port());
        Datafeed.login();
        AdminManager admin = Robolectric.buildActivity(AdminManager.class).setup().get();
        // The array holds flat tag/value pairs, and the loop steps by two. For example, the field
        // tagged "syncposition" gets "Y".
        String[] settings = {"principalid", "PR01", "distributorid", "DS01", "syncposition", "Y"};
        for (int i = 0; i < settings.length; i += 2) {
            ((EditText) admin.findViewById(R.id.layout_parameter).findViewWithTag(settings[i])).setText(settings[i + 1]);
        }
        // syncpositionOffRecordsWithoutSending later overwrites this syncposition directly in the
        // parameter table.
        admin.findViewById(R.id.btn_save).performClick();
        // With the permission granted and the GPS provider enabled, fixes simulated by fix() are
        // delivered through the shadow LocationManager.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a GPS Location stamped with the current time and hands it to
     * ShadowLocationManager.simulateLocation.
     */
    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Sends the boot broadcast and returns the one-minute alarm it set. */
    private ShadowAlarmManager.ScheduledAlarm boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the boot broadcast to its receiver before the started services are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        // Each getNextStartedService call removes one intent from the queue, so the loop collects
        // every started service and stops at null.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(MyService.class.getName()));
        assertTrue(started.toString(), started.contains(MonitorService2.class.getName()));
        // peek leaves the alarm scheduled so that the test can fire it. An interval of 60 * 1000
        // ms is one minute.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(60 * 1000, alarm.interval);
        return alarm;
    }

    private static List<String[]> positions() {
        List<String[]> rows = new ArrayList<>();
        // The column order is fixed, so index 5 is always tanggal.
        Cursor c = Datafeed.open().rawQuery("SELECT principalID, distributorID, salesmanID, latitude, longitude, tanggal FROM positionnexcloud", null);
        while (c.moveToNext()) rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)});
        c.close();
        return rows;
    }

    @Test
    public void bootRecordsAndSendsThePositionEveryMinute() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = boot();
        fix(-6.1950, 106.8230);
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        List<String[]> rows = positions();
        assertEquals(1, rows.size());
        // The first five columns joined, "PR01|DS01|S001|-6.195|106.823", are exactly 29
        // characters. The substring therefore drops the timestamp that follows. The fix's -6.1950
        // is stored as -6.195.
        assertEquals("PR01|DS01|S001|-6.195|106.823", String.join("|", rows.get(0)).substring(0, 29));
        // Only the timestamp's form is checked: exactly 14 digits.
        assertTrue(rows.get(0)[5].matches("\\d{14}"));
        // The post is awaited by polling the stub every 5 ms for up to 10 seconds, and the test
        // fails with "timed out" if it never arrives.
        for (long end = System.currentTimeMillis() + 10000; server.received("sendposition1m").isEmpty(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        Map<String, String> sent = server.received("sendposition1m").get(0);
        assertEquals(Datafeed.IMEI, sent.get("deviceID"));
        assertEquals("NS6011080000875", sent.get("companyID"));
        assertEquals("1442895236962", sent.get("branchID"));
        assertEquals("-6.195", sent.get("latitude"));
        assertEquals("106.823", sent.get("longitude"));
        // "80%" is the battery level of the phone that Datafeed emulates.
        assertEquals("80%", sent.get("batteryLevel"));
    }

    @Test
    public void withoutAFixNothingIsRecordedOrSent() {
        // No fix() call is made, so the alarm fires with no location available.
        shadowOf(alarms).fireAlarm(boot());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, positions().size());
        assertTrue(server.received("sendposition1m").isEmpty());
    }

    @Test
    public void syncpositionOffRecordsWithoutSending() {
        // This update runs before boot, so the very first firing already sees 'N'.
        Datafeed.open().execSQL("UPDATE parameter SET syncposition = 'N'");
        ShadowAlarmManager.ScheduledAlarm alarm = boot();
        fix(-6.2, 106.8);
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, positions().size());
        assertTrue(server.received("sendposition1m").isEmpty());
    }

    @Test
    public void pulseRestartsTheLocationServiceEveryTenSeconds() {
        // startCommand(0, 1) means no flags and start id 1.
        Robolectric.buildService(MonitorService2.class).create().startCommand(0, 1);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm pulse = shadowOf(alarms).peekNextScheduledAlarm();
        // Whole seconds until the pulse fires. For example, a trigger 9995 ms ahead gives 9, so
        // the range (8, 10] allows for time that elapses inside the test.
        long inSeconds = (pulse.triggerAtTime - System.currentTimeMillis()) / 1000;
        assertTrue("" + inSeconds, inSeconds > 8 && inSeconds <= 10);

        shadowOf(alarms).fireAlarm(pulse);
        shadowOf(Looper.getMainLooper()).idle();
        // Firing the pulse starts MonitorService2 again.
        assertEquals(MonitorService2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
