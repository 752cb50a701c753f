package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Started by Aktivasi. Holds the company and licence values the other screens read, loads the
 * server settings of this device from parameter row 1, and checks the licence: expired, it says so
 * and goes no further; ending in less than 14 days, Warning; otherwise Menu_Login.
 */
public class Nexile extends Activity {

    public static final String COMPANY_NAME = "NexSFA";
    public static final String PRINCIPAL = "NEXMILE";
    public static final String ADMIN_USERNAME = "admin";
    public static final String ADMIN_PASSWORD = "abcde";
    // Licence due date (yyyyMMdd), shown by MainActivity as the expiry date.
    public static final String ACTIVATION_DUEDATE = "20241231";

    public static String ipserver, str_companyID, str_branchID, str_deviceID;

    SQLiteDatabase mydb;
    public static String DBNAME = "db_nexsfa";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nexile);

        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        str_deviceID = tManager.getDeviceId();
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);
            if (allrows.moveToFirst()) {
                ipserver = allrows.getString(allrows.getColumnIndex("ipserver"));
                str_companyID = allrows.getString(allrows.getColumnIndex("companyID"));
                str_branchID = allrows.getString(allrows.getColumnIndex("branchID"));
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Class<?> next = route(ACTIVATION_DUEDATE, new Date());
        if (next == null) {
            ((TextView) findViewById(R.id.txt_nexile)).setText("Masa aktif Anda sudah habis !");
        } else {
            startActivity(new Intent(this, next));
            finish();
        }
    }

    /**
     * The screen the licence allows on the given day: null once the due date has come, Warning
     * when fewer than 14 days are left, else Menu_Login.
     */
    public static Class<?> route(String dueDate, Date today) {
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyyMMdd");
        long daysLeft;
        try {
            daysLeft = Math.round((yyyyMMdd.parse(dueDate).getTime() - yyyyMMdd.parse(yyyyMMdd.format(today)).getTime()) / 86400000.0);
        } catch (Exception e) {
            daysLeft = 0;
        }
        if (daysLeft <= 0) {
            return null;
        }
        return daysLeft < 14 ? Warning.class : Menu_Login.class;
    }
}
