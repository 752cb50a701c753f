/*
 * Shows one salesman's performance figures as a grid of text cells. The rows of the grid are
 * metrics: plan calls, actual calls, effective calls, average SKUs sold, gross sales and target.
 * The columns are the periods Y, WTD, MTD and YTD. When the view is created it reads the salesman,
 * division and device ids from the fragment arguments and opens the local db_nexsfa database. It
 * then queries the salesmanperformance rows for those ids and writes each row's figures into the
 * cell column chosen by the row's type. The cursor and the database are closed before the view is
 * returned.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;

public class SalesmanFragment2 extends Fragment {
    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";

    private String salesmanID;
    private String deviceID;
    private String divisionID;
    /**
     * The "#,###" pattern groups thousands and shows no decimals. For example, 1234567.6 is shown
     * as "1,234,568".
     */
    private DecimalFormat formatter;

    public SalesmanFragment2() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_salesman2, container, false);
        // getArguments() has to return a Bundle, so this fragment must be created with arguments.
        // A missing key yields null here.
        deviceID = this.getArguments().getString("deviceID");
        divisionID = this.getArguments().getString("divisionID");
        salesmanID = this.getArguments().getString("salesmanID");
        formatter = new DecimalFormat("#,###");

        // Each TextView id ends in its period (y, wtd, mtd, ytd). The type value of a row picks
        // which of these four columns receives that row's six figures.
        TextView CallYTextView = (TextView) rootView.findViewById(R.id.call_y);
        TextView CallWTDTextView = (TextView) rootView.findViewById(R.id.call_wtd);
        TextView CallMTDTextView = (TextView) rootView.findViewById(R.id.call_mtd);
        TextView CallYTDTextView = (TextView) rootView.findViewById(R.id.call_ytd);

        TextView ACYTextView = (TextView) rootView.findViewById(R.id.ac_y);
        TextView ACWTDTextView = (TextView) rootView.findViewById(R.id.ac_wtd);
        TextView ACMTDTextView = (TextView) rootView.findViewById(R.id.ac_mtd);
        TextView ACYTDTextView = (TextView) rootView.findViewById(R.id.ac_ytd);

        TextView ECYTextView = (TextView) rootView.findViewById(R.id.ec_y);
        TextView ECWTDTextView = (TextView) rootView.findViewById(R.id.ec_wtd);
        TextView ECMTDTextView = (TextView) rootView.findViewById(R.id.ec_mtd);
        TextView ECYTDTextView = (TextView) rootView.findViewById(R.id.ec_ytd);

        TextView SKUYTextView = (TextView) rootView.findViewById(R.id.sku_y);
        TextView SKUWTDTextView = (TextView) rootView.findViewById(R.id.sku_wtd);
        TextView SKUMTDTextView = (TextView) rootView.findViewById(R.id.sku_mtd);
        TextView SKUYTDTextView = (TextView) rootView.findViewById(R.id.sku_ytd);

        TextView salesValueYTextView = (TextView) rootView.findViewById(R.id.salesgross_y);
        TextView salesValueWTDTextView = (TextView) rootView.findViewById(R.id.salesgross_wtd);
        TextView salesValueMTDTextView = (TextView) rootView.findViewById(R.id.salesgross_mtd);
        TextView salesValueYTDTextView = (TextView) rootView.findViewById(R.id.salesgross_ytd);

        TextView targetYTextView = (TextView) rootView.findViewById(R.id.target_y);
        TextView targetWTDTextView = (TextView) rootView.findViewById(R.id.target_wtd);
        TextView targetMTDTextView = (TextView) rootView.findViewById(R.id.target_mtd);
        TextView targetYTDTextView = (TextView) rootView.findViewById(R.id.target_ytd);

        // The database handle lives only during this method. The finally block below closes it, so
        // each view creation opens it again.
        mydb = getContext().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

        // The three ids are bound as parameters. String.valueOf turns a null id into the text
        // "null", which is bound as that text and not as SQL NULL.
        Cursor allrows = mydb.rawQuery("SELECT * FROM salesmanperformance where salesmanID = ? AND divisionID = ? AND deviceID = ? ",
                new String[]{String.valueOf(salesmanID), String.valueOf(divisionID), String.valueOf(deviceID)});
        try {
        if (allrows.moveToFirst()) {
            do {
                // A row whose type is not one of the four values is skipped. If two rows share a
                // type, the later row overwrites the cells filled by the earlier one.
                if (allrows.getString(allrows.getColumnIndex("type")).equals("Y")){
                    // Each figure is read as text and parsed with Double.parseDouble, so the
                    // column must hold numeric text or a NumberFormatException is thrown. For
                    // example, "12.6" is parsed and then shown as "13".
                    CallYTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("plancall")))));
                    ACYTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("actualcall")))));
                    ECYTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("effectivecall")))));
                    SKUYTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("avgskusold")))));
                    salesValueYTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("salesgross")))));
                    targetYTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("target")))));
                }else if (allrows.getString(allrows.getColumnIndex("type")).equals("WTD")){
                    CallWTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("plancall")))));
                    ACWTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("actualcall")))));
                    ECWTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("effectivecall")))));
                    SKUWTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("avgskusold")))));
                    salesValueWTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("salesgross")))));
                    targetWTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("target")))));
                }else if (allrows.getString(allrows.getColumnIndex("type")).equals("MTD")){
                    CallMTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("plancall")))));
                    ACMTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("actualcall")))));
                    ECMTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("effectivecall")))));
                    SKUMTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("avgskusold")))));
                    salesValueMTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("salesgross")))));
                    targetMTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("target")))));
                }else if (allrows.getString(allrows.getColumnIndex("type")).equals("YTD")){
                    CallYTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("plancall")))));
                    ACYTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("actualcall")))));
                    ECYTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("effectivecall")))));
                    SKUYTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("avgskusold")))));
                    salesValueYTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("salesgross")))));
                    targetYTDTextView.setText(formatter.format(Double.parseDouble(allrows.getString(allrows.getColumnIndex("target")))));
                }
            } while (allrows.moveToNext());
        }
        } finally {
        // The finally block closes the cursor and then the database even when parsing throws. The
        // cursor is closed first because it reads from that database.
        allrows.close();
        mydb.close();
        }
        return rootView;
    }
}
