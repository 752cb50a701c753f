/*
 * Shows today's rows of the positionnexcloud table from the local SQLite database db_nexsfa as
 * plain text. onCreate builds today's date key and calls selectlogcat, which fills six parallel
 * lists and the load_failed flag. onCreate then joins the lists into one string for txt_isi. The
 * reset button asks for confirmation, deletes the table's rows and restarts the activity. The
 * refresh button restarts it without deleting anything, so the query runs again in a new instance.
 */
package com.obnelio.irsankatan.nexsfa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LogCat extends Activity implements View.OnClickListener
{
	TextView txt_isi;
	Button btn_resetlog,btn_refresh;
	private static String DBNAME = "db_nexsfa";
	/**
	 * Static, so all instances share one handle; each operation opens it, uses it and closes it
	 * before returning.
	 */
	private static SQLiteDatabase mydb;
	/**
	 * Set by selectlogcat and read by onCreate right after, so that a failed query can be told
	 * apart from an empty result.
	 */
	private boolean load_failed = false;

	/**
	 * Parallel lists: index i in all six holds the columns of the same row, in query order.
	 */
	ArrayList<String> ar_principalID = new ArrayList<String>();
	ArrayList<String> ar_distributorID = new ArrayList<String>();
	ArrayList<String> ar_salesmanID = new ArrayList<String>();
	ArrayList<String> ar_latitude = new ArrayList<String>();
	ArrayList<String> ar_longitude = new ArrayList<String>();
	ArrayList<String> ar_tanggal = new ArrayList<String>();

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logcat);

        //get tanggal
		String tanggal = "";

        // Formats with the device's default time zone, so "today" means the device's local day.
        SimpleDateFormat df_today = new SimpleDateFormat("ddMMyyyy");
		// Midnight in the ddMMyyyy plus hhmmss layout, for example 05032024000000. The query
		// matches rows whose first eight characters equal this date part.
		tanggal = df_today.format(new Date())+"000000";
		Log.d("asdasd","tanggal:"+tanggal);

		String isi_for = "";

        txt_isi = (TextView) findViewById(R.id.txt_isi);
        
        btn_resetlog = (Button) findViewById(R.id.btn_resetlog);
        btn_resetlog.setOnClickListener(this);

		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_refresh.setOnClickListener(this);

		//select data
		selectlogcat(tanggal);

		if (!load_failed && ar_tanggal.size() > 0) 
		{
			//put data to for
			for (int i = 0; i < ar_tanggal.size(); i++)
			{

				// One line per row, such as P1 | D1 | S1 | lat | lon | tanggal|0 followed by CRLF;
				// the trailing number is the row's index in the lists.
				isi_for += ar_principalID.get(i)+" | "+ ar_distributorID.get(i)+" | "+ ar_salesmanID.get(i)+" | "+ ar_latitude.get(i)+" | "+ ar_longitude.get(i)+" | "+ ar_tanggal.get(i)+"|"+i+"\r\n";
			}
		}
		else 
		{
			// Shown when the query returns no rows, or a failure message when the query fails.
			isi_for = load_failed ? "Gagal memuat data" : "Tidak ada data";
		}

        txt_isi.setText(isi_for);
    }

	public void selectlogcat(String tanggal) 
	{
		// Reset first so that a failure from an earlier call does not carry over.
		load_failed = false;
		Cursor allrows = null;
		try
		{
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

			// Matches rows whose first eight tanggal characters equal today's date part. tanggal *
			// 1 makes SQLite compare the values as numbers, and all matched rows share the same
			// date prefix. So rows of equal length sort by their trailing time digits.
			allrows = mydb.rawQuery("SELECT * FROM positionnexcloud where substr(tanggal,1,8) = substr('"+tanggal +"',1,8) ORDER BY tanggal * 1 ASC ", null); //ASC = ascending (1,2,3), DESC = descending (3,2,1)


			Integer idx_principalid = allrows.getColumnIndex("principalID");
			Integer idx_distributorid = allrows.getColumnIndex("distributorID");
			Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
			Integer idx_latitude = allrows.getColumnIndex("latitude");
			Integer idx_longitude = allrows.getColumnIndex("longitude");
			Integer idx_tanggal = allrows.getColumnIndex("tanggal");

			// Emptied before reading so that repeated calls do not append to earlier results.
			ar_principalID.clear();
			ar_distributorID.clear();
			ar_salesmanID.clear();
			ar_latitude.clear();
			ar_longitude.clear();
			ar_tanggal.clear();


			// moveToFirst returns false on an empty result, which leaves all the lists empty.
			if (allrows.moveToFirst())
			{
				do 
				{
					ar_principalID.add(allrows.getString(idx_principalid));
					ar_distributorID.add(allrows.getString(idx_distributorid));
					ar_salesmanID.add(allrows.getString(idx_salesmanID));
					ar_latitude.add(allrows.getString(idx_latitude));
					ar_longitude.add(allrows.getString(idx_longitude));
					ar_tanggal.add(allrows.getString(idx_tanggal));

				}
				while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// A failure part way through can leave the lists partly filled; onCreate checks this
			// flag first and shows the failure text instead.
			load_failed = true;
			if (allrows != null && !allrows.isClosed()) allrows.close();
			if (mydb != null && mydb.isOpen()) mydb.close();
		}
	}

	@Override
	public void onClick(View v) 
	{
		if (v==btn_resetlog) 
		{
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
			{
				@SuppressLint("SdCardPath") 
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					switch (which)
					{
					case DialogInterface.BUTTON_POSITIVE:
						// Yes button clicked
						try
						{
							// Deletes every row of the table, not only today's rows.
							mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
							mydb.execSQL("DELETE FROM positionnexcloud");
			            	mydb.close();
		        		}
	        			catch (Exception e)
	        			{
	        				e.printStackTrace();
	        			}
			            // Runs even when the delete failed: the activity closes and a new instance
			            // reloads the list.
			            finish();			    	
				    	Intent varmainmenu = new Intent(LogCat.this, LogCat.class);
				    	startActivity(varmainmenu);
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						//No button clicked
						break;
					}
				}
			};
			new AlertDialog.Builder(this).setTitle("Log Reset").setIcon(R.drawable.segitiga).setMessage("Anda ingin reset log ?").setPositiveButton("Ya", dialogClickListener)
					.setNegativeButton("Tidak", dialogClickListener).show();
		}
		else if (v==btn_refresh) 
		{
			finish();
			Intent varmainmenu = new Intent(LogCat.this, LogCat.class);
			startActivity(varmainmenu);
		}
	}
}
