/*
 * Reads the salesmen downloaded for this handset from table salesman into parallel lists, shows
 * their labels in a spinner, and on Login writes the chosen salesman into tbl_temp before starting
 * ChooseDivision. selectsalesman fills the lists in onCreate before the spinner gets its adapter.
 * As a result, a spinner position indexes every list alike. onClick relies on that to pick the
 * matching ID, name, division and type.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Login: the salesman chooses himself among the salesmen the datafeed gave this device. The
 * choice becomes tbl_temp row 1, which every later screen reads, and ChooseDivision follows.
 */
public class Menu_Login extends Activity implements View.OnClickListener {

    Button btn_login;
    Spinner spinner_salesman;

    SQLiteDatabase mydb;
    public static String DBNAME = "db_nexsfa";

    String str_temp_deviceid;

    /**
     * Entry n of each list belongs to the same salesman. s_label holds the text shown for that
     * entry, such as "S01 - Name", so the spinner position is the index into the other four.
     */
    ArrayList<String>
            s_salesmanID = new ArrayList<String>(),
            s_salesmanName = new ArrayList<String>(),
            s_divisionID = new ArrayList<String>(),
            s_salesmanType = new ArrayList<String>(),
            s_label = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_login);

        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The device ID is the value selectsalesman filters salesman rows by, so only rows
        // downloaded for this handset appear.
        str_temp_deviceid = tManager.getDeviceId();

        // This runs before the adapter is built, so the adapter wraps lists that are already
        // filled.
        selectsalesman();

        spinner_salesman = (Spinner) findViewById(R.id.spinner_salesman);
        spinner_salesman.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, s_label));

        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v == btn_login) {
            // With no rows, because nothing was downloaded for this device or the query failed,
            // there is no position to read, so the toast stops the login here.
            if (s_salesmanID.isEmpty()) {
                Toast.makeText(this, "Download data Anda belum lengkap, data salesman kosong", Toast.LENGTH_LONG).show();
                return;
            }
            int i = spinner_salesman.getSelectedItemPosition();
            try {
                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                // INSERT OR REPLACE on _id_temp "1" overwrites the row of any earlier login
                // instead of adding one. The customer, product and sequence columns are reset to
                // empty strings.
                mydb.execSQL("INSERT OR REPLACE INTO tbl_temp (_id_temp, salesmanID, salesmanName, salesmanDivision, salesmanType,"
                                + " customerID, customerName, productID, productName, sequencenumber) VALUES (?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{"1", s_salesmanID.get(i), s_salesmanName.get(i), s_divisionID.get(i), s_salesmanType.get(i),
                                "", "", "", "", ""});
                mydb.close();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                // On a failed write the screen stays, so ChooseDivision only starts once this
                // login's row has been written.
                return;
            }
            startActivity(new Intent(this, ChooseDivision.class));
            // finish takes the login screen off the back stack, so Back from ChooseDivision does
            // not return to it.
            finish();
        }
    }

    public void selectsalesman() {
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // GROUP BY salesmanID keeps one row per ID. ORDER BY gives the spinner ascending ID
            // order.
            Cursor allrows = mydb.rawQuery("SELECT salesmanID, salesmanName, divisionID, salesmanType FROM salesman"
                    + " where deviceID = ? GROUP BY salesmanID ORDER BY salesmanID ASC", new String[]{String.valueOf(str_temp_deviceid)});
            // Clearing first lets a repeated call rebuild the lists rather than append duplicates.
            s_salesmanID.clear();
            s_salesmanName.clear();
            s_divisionID.clear();
            s_salesmanType.clear();
            s_label.clear();
            while (allrows.moveToNext()) {
                s_salesmanID.add(allrows.getString(0));
                s_salesmanName.add(allrows.getString(1));
                s_divisionID.add(allrows.getString(2));
                s_salesmanType.add(allrows.getString(3));
                s_label.add(allrows.getString(0) + " - " + allrows.getString(1));
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            // When the query fails the lists may stay empty; onClick's empty check then blocks the
            // login.
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }
}
