package com.obnelio.irsankatan.nexsfa;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The ten-second pulse, started at boot by LaunchBootReceiver10s and by each pulse through
 * LaunchReceiver10s: starts MyService again should the system have stopped it (a running service
 * only gets onStartCommand), then sets the next pulse, an ACTION_PULSE_SERVER_ALARM10S broadcast
 * to LaunchReceiver10s ten seconds on, and stops.
 */
public class MonitorService2 extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startService(new Intent(this, MyService.class));

        Intent pulse = new Intent(this, LaunchReceiver10s.class).setAction(LaunchReceiver10s.ACTION_PULSE_SERVER_ALARM10S);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, pulse, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000, pendingIntent);

        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
