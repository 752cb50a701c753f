/*
 * Lets the salesman choose the division to work under on this device and stores the choice in the
 * local SQLite database. onCreate loads the tbl_temp row, the device ID and the parameter row,
 * then fills the spinner from this device's salesmanDivision rows. The parallel sd_ lists share
 * indexes with the spinner items, so a selection sets divisionID and salesmanID from the same row.
 * The next button writes them into tbl_temp and opens Main2Activity. When location is available,
 * it also posts the position and battery level to the server named in the parameter row.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.util.HomeKeyLocker;

import java.util.ArrayList;

public class ChooseDivision extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{

	Button btn_next;

	/**
	 * Each query method opens its own handle into mydb under this name and closes it again.
	 */
	public static String DBNAME = "db_nexsfa";
	SQLiteDatabase mydb;

	Spinner spinner_choosedivision;

	/**
	 * Current choice: set from the first division row in onCreate and changed by onItemSelected.
	 * It stays null when the device has no rows, which onClick checks.
	 */
	String divisionID, salesmanID, salesmanType;

	String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName;
	String str_temp_deviceid;

	HomeKeyLocker mHomeKeyLocker;

	/**
	 * Each group is filled column by column from one query, so index i of every list in a group
	 * belongs to the same row. The temp_ and ap lists are read only at index 0.
	 */
	ArrayList<String>
			sd_salesmanID = new ArrayList<String>(),
			sd_deviceID = new ArrayList<String>(),
			sd_divisionID = new ArrayList<String>(),
			sd_divisionName = new ArrayList<String>(),

			temp_salesmanID = new ArrayList<String>(),
			temp_salesmanName = new ArrayList<String>(),
			temp_salesmanDivision = new ArrayList<String>(),
			temp_salesmanType = new ArrayList<String>(),
			temp_customerID = new ArrayList<String>(),
			temp_customerName = new ArrayList<String>(),
			temp_productID = new ArrayList<String>(),
			temp_productName = new ArrayList<String>(),

			apfolderpath = new ArrayList<String>(),
			apftpdirectory = new ArrayList<String>(),
			apftpusername = new ArrayList<String>(),
			apftppassword = new ArrayList<String>(),
			apftpurl = new ArrayList<String>(),
			apgmt = new ArrayList<String>(),
			apcheckinmode = new ArrayList<String>(),
			apcompanyID = new ArrayList<String>(),
			apbranchID = new ArrayList<String>(),
			apipserver = new ArrayList<String>(),
			apcreditlimitmode = new ArrayList<String>(),
			apmusthavelist = new ArrayList<String>(),
			apradius = new ArrayList<String>(),
			aporderbysequence = new ArrayList<String>(),
			apallcustomermustorder = new ArrayList<String>(),
			apdevicemode = new ArrayList<String>(),
			apwarningdeviance = new ArrayList<String>(),
			aptimeout = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// requestWindowFeature must be called before setContentView adds content, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choosedivision);

		// This must run first. The lines below read element 0 of each temp list, which throws
		// IndexOutOfBoundsException if no tbl_temp row with _id_temp 1 was loaded.
		selecttemp();

		str_temp_salesmanID = temp_salesmanID.get(0);
		str_temp_salesmanName = temp_salesmanName.get(0);
		str_temp_salesmanDivision = temp_salesmanDivision.get(0);
		str_temp_salesmanType = temp_salesmanType.get(0);
		str_temp_customerID = temp_customerID.get(0);
		str_temp_customerName = temp_customerName.get(0);
		str_temp_productID = temp_productID.get(0);
		str_temp_productName = temp_productName.get(0);
		//deviceID
		final TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device ID must be set before selectsalesmanDivision, whose query filters on it.
		str_temp_deviceid = tManager.getDeviceId();
		// Any stored type other than exactly "TO" is treated as "CV".
		if (str_temp_salesmanType.equals("TO")){
			salesmanType = "TO";
		}else {
			salesmanType = "CV";
		}

		// This method has no catch of its own, so a database error here propagates out of
		// onCreate.
		selecttblparameter();

		btn_next= (Button)findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);

		selectsalesmanDivision();

		// If the device has no salesmanDivision rows, get(0) throws, and the spinner is never
		// found or given an adapter. divisionID and salesmanID then stay null and only the toast
		// appears.
		try {
			divisionID = sd_divisionID.get(0);
			salesmanID = sd_salesmanID.get(0);
			final String[] lv_sd_divisionName = sd_divisionName.toArray(new String[sd_divisionName.size()]);

		    //Inisialisasi spinner yang ada pada layout baru
			spinner_choosedivision = (Spinner)findViewById(R.id.spinner_choosedivision);
			          
			//create an ArrayAdapter using the string array and a custom spinner item layout
			ArrayAdapter< String > adap= new ArrayAdapter<String>(this,
					R.layout.spinner_item,lv_sd_divisionName);
			spinner_choosedivision.setAdapter(adap);
			// Setting the adapter leads to an initial onItemSelected for position 0, which matches
			// the defaults taken from index 0 above.
			spinner_choosedivision.setOnItemSelectedListener(this);

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Tidak ada data untuk device ini.", Toast.LENGTH_LONG).show();
		}

	}

	@Override public void onClick(View v) {

			if ( v == btn_next ){
				// This guards the case where onCreate found no division rows for this device.
				if (divisionID == null || salesmanID == null) {
					Toast.makeText(getApplicationContext(), "Tidak ada data untuk device ini.", Toast.LENGTH_LONG).show();
					return;
				}
				try {
					mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
					// Only the tbl_temp row with _id_temp 1 is changed, with values bound as
					// parameters. If this fails, a toast is shown but Main2Activity still starts
					// below.
					mydb.execSQL("UPDATE tbl_temp SET " +
							"salesmanDivision = ?" +
							", salesmanID = ?" +
							" where _id_temp = '1' ",
							new Object[]{String.valueOf(divisionID), String.valueOf(salesmanID)});
					mydb.close();
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
				}

				// The next screen opens before the location report, so a GPS or network problem
				// below does not hold up navigation.
				Intent intent = new Intent(this,Main2Activity.class);
					startActivity(intent);

				try{
					GPSTracker gps = new GPSTracker(this);
					// check if GPS enabled
					if(gps.canGetLocation()){

						double currentLatitude = gps.getLatitude();
						double currentLongitude = gps.getLongitude();

						//Ini adalah proses nge-get nilai t_tegangan batere terakhir
						Intent tempintent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
						int level = tempintent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
						int scale = tempintent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
						// Integer math turns the level into a percentage. For example, level 37
						// with scale 50 gives 3700/50 = 74, sent as "74%". Missing extras default
						// to level 0 and scale 100.
						int percent = (level*100)/scale;
						String batLevel = String.valueOf(percent) + "%";

						AsyncHttpClient client1m = new AsyncHttpClient();
						RequestParams params1m = new RequestParams();
						params1m.put("action", "sendposition1m");
						// Company, branch and server come from the first parameter row loaded in
						// onCreate. If that table had no row, get(0) throws and the outer catch
						// only prints the stack trace.
						params1m.put("companyID", apcompanyID.get(0));
						params1m.put("branchID", apbranchID.get(0));
						params1m.put("deviceID", str_temp_deviceid+"x");
						params1m.put("latitude", currentLatitude+"");
						params1m.put("longitude", currentLongitude+"");
						params1m.put("batteryLevel", batLevel);
						// The post is fire-and-forget. Success is ignored and failures are only
						// logged by status code, so nothing is retried or shown to the user.
						client1m.post("http://"+ apipserver.get(0) +"/nexdist/NexileDataInterchange", params1m, new AsyncHttpResponseHandler() {
							@Override public void onSuccess(String response) {}
							@Override public void onFailure(int statusCode, Throwable error, String content) {
								if (statusCode == 404) {
									Log.d("asdasd", "Requested resource not found");
								} else if (statusCode == 500) {
									Log.d("asdasd","Something went wrong at server end");
								} else {
									Log.d("asdasd", "Error Occured: "+statusCode);
								}
							}
						});

					}else{
						// can't get location
						// GPS or Network is not enabled
						// Ask user to enable GPS/network in settings
						Toast.makeText(this, "Please turn on your GPS.", Toast.LENGTH_LONG).show();
						// This sends the user to the system location settings without waiting for
						// a result, so the report is not sent when they come back.
						Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
					}
				}catch(Exception e){
					e.printStackTrace();
				}

			}

	}

	/**
	 * Loads every salesmanDivision row for the current device ID into the four sd_ lists, clearing
	 * them first so a repeat call does not append duplicates. String.valueOf turns a null ID into
	 * the text "null", which is then what the query compares against.
	 */
	public void selectsalesmanDivision() {
		try {
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			Cursor allrows  = mydb.rawQuery("SELECT * FROM salesmanDivision where deviceID = ? ", new String[]{String.valueOf(str_temp_deviceid)});
			Integer
					cindex_salesmanID = allrows.getColumnIndex("salesmanID"),
					cindex_deviceID = allrows.getColumnIndex("deviceID"),
					cindex_divisionID = allrows.getColumnIndex("divisionID"),
					cindex_divisionName = allrows.getColumnIndex("divisionName");

			sd_salesmanID.clear();
			sd_deviceID.clear();
			sd_divisionID.clear();
			sd_divisionName.clear();

			// Rows keep cursor order, and that order becomes the spinner order.
			if (allrows.moveToFirst()) {
				do {
					sd_salesmanID.add(allrows.getString(cindex_salesmanID));
					sd_deviceID.add(allrows.getString(cindex_deviceID));
					sd_divisionID.add(allrows.getString(cindex_divisionID));
					sd_divisionName.add(allrows.getString(cindex_divisionName));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * The spinner position selects the same row in the parallel sd_ lists; for example, picking
	 * the third name reads index 2 of both lists.
	 */
	@Override public void onItemSelected(AdapterView<?> parent, View view, int position,	long id) {
		switch (parent.getId())
	    {			
			case R.id.spinner_choosedivision:
				int indexs_choosedivision = spinner_choosedivision.getSelectedItemPosition();
				divisionID = sd_divisionID.get(indexs_choosedivision);
				salesmanID = sd_salesmanID.get(indexs_choosedivision);
				break;
	    }

	}

	@Override public void onNothingSelected(AdapterView<?> parent) {}

	/**
	 * Reads the tbl_temp row with _id_temp 1 into the temp_ lists. On a database error it shows a
	 * toast and returns normally, so callers must cope with empty or partly filled lists.
	 */
	public void selecttemp() {
		try {
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			Cursor allrows  = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
			Integer
					index_salesmanID = allrows.getColumnIndex("salesmanID"),
					index_salesmanName = allrows.getColumnIndex("salesmanName"),
					index_salesmanDivision = allrows.getColumnIndex("salesmanDivision"),
					index_salesmanType = allrows.getColumnIndex("salesmanType"),
					index_customerID = allrows.getColumnIndex("customerID"),
					index_customerName = allrows.getColumnIndex("customerName"),
					index_productID = allrows.getColumnIndex("productID"),
					index_productName = allrows.getColumnIndex("productName");

			temp_salesmanID.clear();
			temp_salesmanName.clear();
			temp_salesmanDivision.clear();
			temp_salesmanType.clear();
			temp_customerID.clear();
			temp_customerName.clear();
			temp_productID.clear();
			temp_productName.clear();

			if (allrows.moveToFirst()) {
				do {
					temp_salesmanID.add(allrows.getString(index_salesmanID));
					temp_salesmanName.add(allrows.getString(index_salesmanName));
					temp_salesmanDivision.add(allrows.getString(index_salesmanDivision));
					temp_salesmanType.add(allrows.getString(index_salesmanType));
					temp_customerID.add(allrows.getString(index_customerID));
					temp_customerName.add(allrows.getString(index_customerName));
					temp_productID.add(allrows.getString(index_productID));
					temp_productName.add(allrows.getString(index_productName));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Loads the parameter row with _id_parameter 1 into the ap lists, cleared first. It has no
	 * catch: errors propagate to the caller, and the finally block only closes the cursor.
	 */
	public void selecttblparameter() {
		Cursor allrows = null;
		try {
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);
			Integer
					index_folder_path = allrows.getColumnIndex("folder_path"),
					index_ftp_directory_param = allrows.getColumnIndex("ftp_directory"),
					index_ftp_username_param = allrows.getColumnIndex("ftp_username"),
					index_ftp_password_param = allrows.getColumnIndex("ftp_password"),
					index_ftp_url = allrows.getColumnIndex("ftp_url"),
					index_gmt = allrows.getColumnIndex("gmt"),
					index_checkinmode = allrows.getColumnIndex("checkinmode"),
					index_companyID = allrows.getColumnIndex("companyID"),
					index_branchID = allrows.getColumnIndex("branchID"),
					index_ipserver = allrows.getColumnIndex("ipserver"),
					index_creditlimitmode = allrows.getColumnIndex("creditlimitmode"),
					index_musthavelist = allrows.getColumnIndex("musthavelist"),
					index_radius = allrows.getColumnIndex("radius"),
					index_orderbysequence = allrows.getColumnIndex("orderbysequence"),
					index_allcustomermustorder = allrows.getColumnIndex("allcustomermustorder"),
					index_devicemode = allrows.getColumnIndex("devicemode"),
					index_warningdeviance = allrows.getColumnIndex("warningdeviance"),
					index_timeout = allrows.getColumnIndex("timeout");

			apfolderpath.clear();
			apftpdirectory.clear();
			apftpusername.clear();
			apftppassword.clear();
			apftpurl.clear();
			apgmt.clear();
			apcheckinmode.clear();
			apcompanyID.clear();
			apbranchID.clear();
			apipserver.clear();
			apcreditlimitmode.clear();
			apmusthavelist.clear();
			apradius.clear();
			aporderbysequence.clear();
			apallcustomermustorder.clear();
			apdevicemode.clear();
			apwarningdeviance.clear();
			aptimeout.clear();


			if (allrows.moveToFirst()){
				do {
					apfolderpath.add(allrows.getString(index_folder_path));
					apftpdirectory.add(allrows.getString(index_ftp_directory_param));
					apftpusername.add(allrows.getString(index_ftp_username_param));
					apftppassword.add(allrows.getString(index_ftp_password_param));
					apftpurl.add(allrows.getString(index_ftp_url));
					apgmt.add(allrows.getString(index_gmt));
					apcheckinmode.add(allrows.getString(index_checkinmode));
					apcompanyID.add(allrows.getString(index_companyID));
					apbranchID.add(allrows.getString(index_branchID));
					apipserver.add(allrows.getString(index_ipserver));
					apcreditlimitmode.add(allrows.getString(index_creditlimitmode));
					apmusthavelist.add(allrows.getString(index_musthavelist));
					apradius.add(allrows.getString(index_radius));
					aporderbysequence.add(allrows.getString(index_orderbysequence));
					apallcustomermustorder.add(allrows.getString(index_allcustomermustorder));
					apdevicemode.add(allrows.getString(index_devicemode));
					apwarningdeviance.add(allrows.getString(index_warningdeviance));
					aptimeout.add(allrows.getString(index_timeout));
				} while (allrows.moveToNext());
			}
			mydb.close();
		}
		finally {
			// The cursor closes on every path, including when the query or a read throws.
			if (allrows != null) allrows.close();
		}
	}


	 
}
