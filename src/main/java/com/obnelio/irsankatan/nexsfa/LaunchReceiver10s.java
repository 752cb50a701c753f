/*
 * Starts MonitorService2 on every broadcast it receives, whatever the intent's action or extras,
 * and then prints a trace line to standard output.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LaunchReceiver10s extends BroadcastReceiver
{
	public static final String ACTION_PULSE_SERVER_ALARM10S = "com.obnelio.irsankatan.nexsfa.ACTION_PULSE_SERVER_ALARM10S";
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Intent in = new Intent(context, MonitorService2.class);
		context.startService(in);

		System.out.println("LaunchReceiver10s");
	}

}
