/*
 * Builds a parameter form at runtime from COLUMNS and saves it back to row 1 of the parameter
 * table. onCreate adds one label and one EditText per column, filled from that row, and tags each
 * field with its column name. onClick finds each field again by that tag and writes all values in
 * one UPDATE with bound arguments. After saving, it reloads ParameterUtil and copies the server
 * address, company and branch into Nexile's static fields.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

/**
 * System parameters, behind Admin_Login: shows the settings of parameter row 1, one field per
 * column (the field's tag is the column), and saves them; the servers (ipserver, iplocal,
 * ipnexcloud) are set here.
 */
public class AdminManager extends Activity implements View.OnClickListener {

    /**
     * The order here drives the field order, the SET list and the value array alike, so values[i]
     * always binds to the i-th "column = ?". Each name must exist as a column of the parameter
     * table.
     */
    static final String[] COLUMNS = {"ipserver", "iplocal", "ipnexcloud", "companyID", "branchID", "principalid",
            "distributorid", "folder_path", "ftp_url", "ftp_username", "ftp_password", "ftp_directory", "gmt",
            "checkinmode", "devicemode", "creditlimitmode", "musthavelist", "radius", "orderbysequence",
            "allcustomermustorder", "warningdeviance", "timeout", "syncnexcloud", "syncposition", "interval"};

    LinearLayout layout_parameter;
    Button btn_save;

    SQLiteDatabase mydb;
    public static String DBNAME = "db_nexsfa";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_manager);

        layout_parameter = (LinearLayout) findViewById(R.id.layout_parameter);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // If row 1 is missing, moveToFirst returns false and the first getString throws. The
            // catch then shows the error toast, and only the fields added up to that point remain
            // on screen.
            Cursor allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);
            allrows.moveToFirst();
            for (String column : COLUMNS) {
                TextView label = new TextView(this);
                label.setText(column);
                EditText value = new EditText(this);
                value.setTag(column);
                value.setSingleLine();
                value.setText(allrows.getString(allrows.getColumnIndex(column)));
                layout_parameter.addView(label);
                layout_parameter.addView(value);
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    public void onClick(View v) {
        if (v == btn_save) {
            String[] values = new String[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                // findViewWithTag matches the column name that onCreate set as the tag. Values are
                // trimmed before they are stored.
                values[i] = ((EditText) layout_parameter.findViewWithTag(COLUMNS[i])).getText().toString().trim();
            }
            try {
                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                // For example, joining {"ipserver","iplocal"} with " = ?, " gives "ipserver = ?,
                // iplocal", and the appended " = ?" completes it to "ipserver = ?, iplocal = ?".
                mydb.execSQL("UPDATE parameter SET " + TextUtils.join(" = ?, ", COLUMNS) + " = ? where _id_parameter = '1'", values);
                mydb.close();
                // Runs only after the UPDATE succeeds, so the reloaded parameters and the Nexile
                // fields reflect the new values.
                ParameterUtil.refreshData(getApplicationContext());
                Nexile.ipserver = ParameterUtil.getIpServer();
                Nexile.str_companyID = ParameterUtil.getCompanyId();
                Nexile.str_branchID = ParameterUtil.getBranchId();
                Toast.makeText(this, "Parameter tersimpan", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
