/*
 * Handles broadcasts by first refreshing ParameterUtil and then, only for BOOT_COMPLETED, starting
 * MyService and scheduling a repeating wake-up broadcast to AlarmReceiver. The broadcast's extras
 * come from the parameter row with id 1, which selectparameter reads into one list per column,
 * plus the telephony device id and ParameterUtil's salesman id. selectparameter must run before
 * the lists are read, because it clears and refills them and sets deviceId.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.util.ArrayList;

public class AlarmBootReceiver extends BroadcastReceiver {

    /**
     * One list per parameter column; each holds at most one value, since selectparameter queries
     * by primary key.
     */
    ArrayList<String> apcompanyID = new ArrayList<String>();
    ArrayList<String> apbranchID = new ArrayList<String>();
    ArrayList<String> apipserver = new ArrayList<String>();
    ArrayList<String> apsyncnexcloud = new ArrayList<String>();
    ArrayList<String> apprincipalid = new ArrayList<String>();
    ArrayList<String> apdistributorid = new ArrayList<String>();
    ArrayList<String> apipnexcloud = new ArrayList<String>();
    ArrayList<String> apiplocal = new ArrayList<String>();
    ArrayList<String> apsyncposition = new ArrayList<String>();
    ArrayList<String> apinterval = new ArrayList<String>();

    String deviceId = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        ParameterUtil.refreshData(context);
        // Any other action only gets the ParameterUtil refresh above.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

            Intent i = new Intent(context, MyService.class);
            context.startService(i);

            selectparameter(context);
            // get(0) throws IndexOutOfBoundsException when no row with id 1 exists, and a null
            // column value makes toString throw before the concatenation.
            String str_companyID = "" + apcompanyID.get(0).toString();
            String str_branchID = "" + apbranchID.get(0).toString();
            // A null telephony id becomes an empty string instead of the text "null".
            String str_deviceID = "" + (deviceId == null ? "" : deviceId);
            String ipserver = "" + apipserver.get(0).toString();
            String str_principalID = "" + apprincipalid.get(0).toString();
            String str_distributorID = "" + apdistributorid.get(0).toString();
            String str_salesmanID = "" + ParameterUtil.getSalesmanId();
            String str_syncposition = "" + apsyncposition.get(0).toString();
            String str_interval = "" + apinterval.get(0).toString();
            Log.d("zxczxc","str_principalID"+str_principalID);
            Log.d("zxczxc","str_distributorID"+str_distributorID);
            Log.d("zxczxc","str_salesmanID"+str_salesmanID);

            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            alarmIntent.putExtra("ip_server", ipserver);
            alarmIntent.putExtra("companyID", str_companyID);
            alarmIntent.putExtra("branchID", str_branchID);
            alarmIntent.putExtra("deviceID", str_deviceID);
            alarmIntent.putExtra("principalID", str_principalID);
            alarmIntent.putExtra("distributorID", str_distributorID);
            alarmIntent.putExtra("salesmanID", str_salesmanID);
            alarmIntent.putExtra("syncposition", str_syncposition);
            alarmIntent.putExtra("interval", str_interval);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The period is fixed at 60,000 ms (one minute); the stored interval only travels to
            // AlarmReceiver as an extra.
            int interval = 1 * 60 * 1000;
            System.out.println("Interval : " + interval);
            // RTC_WAKEUP wakes the device, and the first trigger is the current time. Calling
            // setRepeating again with an equal PendingIntent replaces the earlier alarm, so
            // repeated boots do not stack alarms.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pendingIntent);


        }
    }


    public void selectparameter(Context context) {

        // Opens the same db_nexsfa database that the activities write; nothing closes it if the
        // query throws.
        SQLiteDatabase mydb = context.openOrCreateDatabase("db_nexsfa", Context.MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);
        Integer cindex_companyID = allrows.getColumnIndex("companyID");
        Integer cindex_branchID = allrows.getColumnIndex("branchID");
        Integer cindex_ipserver = allrows.getColumnIndex("ipserver");
        // getColumnIndex returns -1 for any column the parameter table lacks.
        Integer cindex_synnexcloud = allrows.getColumnIndex("syncnexcloud");
        Integer cindex_principalid = allrows.getColumnIndex("principalid");
        Integer cindex_distributorid = allrows.getColumnIndex("distributorid");
        Integer cindex_ipnexcloud = allrows.getColumnIndex("ipnexcloud");
        Integer cindex_iplocal = allrows.getColumnIndex("iplocal");
        Integer cindex_syncposition = allrows.getColumnIndex("syncposition");
        Integer cindex_interval = allrows.getColumnIndex("interval");
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This may be null; onReceive turns null into an empty string.
        deviceId = tManager.getDeviceId();

        // Clearing first means a second call replaces the values instead of appending, so index 0
        // always holds this query's result.
        apcompanyID.clear();
        apbranchID.clear();
        apipserver.clear();
        apsyncnexcloud.clear();
        apprincipalid.clear();
        apdistributorid.clear();
        apipnexcloud.clear();
        apiplocal.clear();
        apsyncposition.clear();
        apinterval.clear();

        // Filtering on the primary key yields at most one row, so each list ends with zero or one
        // element.
        if (allrows.moveToFirst()) {
            do {
                apcompanyID.add(allrows.getString(cindex_companyID));
                apbranchID.add(allrows.getString(cindex_branchID));
                apipserver.add(allrows.getString(cindex_ipserver));
                apsyncnexcloud.add(allrows.getString(cindex_synnexcloud));
                apprincipalid.add(allrows.getString(cindex_principalid));
                apdistributorid.add(allrows.getString(cindex_distributorid));
                apipnexcloud.add(allrows.getString(cindex_ipnexcloud));
                apiplocal.add(allrows.getString(cindex_iplocal));
                apsyncposition.add(allrows.getString(cindex_syncposition));
                apinterval.add(allrows.getString(cindex_interval));
            } while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();


    }
}
