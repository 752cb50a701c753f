/*
 * Runs a check screen for the customer visit recorded in the local SQLite session row, which must
 * pass before the order or return screens open. onCreate loads the session row from tbl_temp, then
 * the parameter row, then the reason list, in that order: the reason query and the order number
 * both use the session values. The scan button compares the device's GPS position with the
 * customer's stored coordinates against the configured radius. The unlock button asks the server
 * instead. Either path ends in an Order/Retur/No dialog. Picking a reason in the spinner writes
 * that reason onto the order header and deletes its detail lines.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Deviancecamera extends Activity implements View.OnClickListener  ,AdapterView.OnItemSelectedListener {
	/**
	 * Database name passed to openOrCreateDatabase by every query method; each method opens its
	 * own handle and closes it before returning.
	 */
	public static String DBNAME = "db_nexsfa";

	/**
	 * Reassigned by each database method in turn rather than kept open, so no method may assume
	 * another left it open.
	 */
	SQLiteDatabase mydb;

	/**
	 * Shown only while the unlock request runs; it is made non-cancelable, so it stays until
	 * onSuccess or onFailure dismisses it.
	 */
	private ProgressDialog prgDialog;

	/**
	 * scanBtn uses this activity as its click listener, while unlockBtn and cameraBtn get their
	 * own anonymous listeners in onCreate.
	 */
	private Button scanBtn, unlockBtn, cameraBtn;

	private TextView formatTxt, contentTxt;

	/**
	 * Its positions match ar_tcCode indexes, which onItemSelected relies on to turn a position
	 * into a code.
	 */
	Spinner spinner_choosereason;
	/**
	 * Starts as the first placeholder code and then holds the code of the latest spinner row
	 * picked.
	 */
	String tcCode;
	String tcDescription;
	/**
	 * Device identifier from TelephonyManager, used both as a query filter and as the deviceId
	 * request parameter.
	 */
	String str_temp_deviceid;
	/**
	 * Either "TO" or "CV"; it is the first part of every order number built in onItemSelected.
	 */
	String salesmanType;


	/**
	 * Copies of the first tbl_temp row taken in onCreate; later reloads of the lists by selecttemp
	 * do not update them.
	 */
	String str_temp_salesmanID;
	String str_temp_salesmanName;
	String str_temp_salesmanDivision;
	String str_temp_salesmanType;
	String str_temp_customerID;
	String str_temp_customerName;
	String str_temp_productID;
	String str_temp_productName;
	/**
	 * Parallel lists, one entry per tbl_temp row; they are cleared and refilled by each selecttemp
	 * call, and only index 0 is read.
	 */
	ArrayList<String> temp_salesmanID = new ArrayList<String>();
	ArrayList<String> temp_salesmanName = new ArrayList<String>();
	ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
	ArrayList<String> temp_salesmanType = new ArrayList<String>();
	ArrayList<String> temp_customerID = new ArrayList<String>();
	ArrayList<String> temp_customerName = new ArrayList<String>();
	ArrayList<String> temp_productID = new ArrayList<String>();
	ArrayList<String> temp_productName = new ArrayList<String>();

	/**
	 * Filled in onCreate from the parameter row and the device id; ipserver becomes the host part
	 * of the unlock URL.
	 */
	String ipserver="";
	String str_companyID="";
	String str_branchID="";
	String str_deviceID="";

	/**
	 * Parallel code and description lists; indexes 0 and 1 always hold the fixed "TC" and "RESET
	 * TC" entries, and real reasons start at index 2.
	 */
	ArrayList<String> ar_tcCode = new ArrayList<String>();
	ArrayList<String> ar_tcDescription = new ArrayList<String>();

	/**
	 * One entry per parameter row as read by selectparameter; the code here only reads index 0 of
	 * companyID, branchID, ipserver, musthavelist and radius.
	 */
	ArrayList<String> apfolderpath = new ArrayList<String>();
	ArrayList<String> apftpdirectory = new ArrayList<String>();
	ArrayList<String> apftpusername = new ArrayList<String>();
	ArrayList<String> apftppassword = new ArrayList<String>();
	ArrayList<String> apftpurl = new ArrayList<String>();
	ArrayList<String> apgmt = new ArrayList<String>();
	ArrayList<String> apcheckinmode = new ArrayList<String>();
	ArrayList<String> apcompanyID = new ArrayList<String>();
	ArrayList<String> apbranchID = new ArrayList<String>();
	ArrayList<String> apipserver = new ArrayList<String>();
	ArrayList<String> apcreditlimitmode = new ArrayList<String>();
	ArrayList<String> apmusthavelist = new ArrayList<String>();
	ArrayList<String> apradius = new ArrayList<String>();
	ArrayList<String> aporderbysequence = new ArrayList<String>();
	ArrayList<String> apallcustomermustorder = new ArrayList<String>();

	/**
	 * Parallel lists for the current customer's rows, refilled by selecttblcustomerwithcustomerid;
	 * only the latitude and longitude at index 0 are read here.
	 */
	ArrayList<String> cusdeviceID = new ArrayList<String>();
	ArrayList<String> cussalesmanID = new ArrayList<String>();
	ArrayList<String> cusdivisionID = new ArrayList<String>();
	ArrayList<String> cuscustomerID = new ArrayList<String>();
	ArrayList<String> cuscustomerName = new ArrayList<String>();
	ArrayList<String> cusaddress = new ArrayList<String>();
	ArrayList<String> cuscityName = new ArrayList<String>();
	ArrayList<String> cusphone = new ArrayList<String>();
	ArrayList<String> cuslatitude = new ArrayList<String>();
	ArrayList<String> cuslongitude = new ArrayList<String>();
	ArrayList<String> cusareaName = new ArrayList<String>();
	ArrayList<String> cussubareaName = new ArrayList<String>();
	ArrayList<String> cuschannelName = new ArrayList<String>();
	ArrayList<String> cussubchannelName = new ArrayList<String>();
	ArrayList<String> cusgroupName = new ArrayList<String>();
	ArrayList<String> cuscategoryName = new ArrayList<String>();
	ArrayList<String> cusstoreStatusName = new ArrayList<String>();
	ArrayList<String> cusstoreLocationName = new ArrayList<String>();
	ArrayList<String> custopName = new ArrayList<String>();
	ArrayList<String> cusjumlah_faktur_piutang = new ArrayList<String>();
	ArrayList<String> cusjumlah_faktur_sudah_jatuh_tempo = new ArrayList<String>();
	ArrayList<String> cussaldo_piutang = new ArrayList<String>();
	ArrayList<String> cussaldo_piutang_sudah_jatuh_tempo = new ArrayList<String>();
	ArrayList<String> custanggal_jatuh_tempo_berikutnya = new ArrayList<String>();
	ArrayList<String> cuscredit_limit = new ArrayList<String>();
	ArrayList<String> cusomzet_bulan_lalu = new ArrayList<String>();
	ArrayList<String> cusomzet_dua_bulan_lalu = new ArrayList<String>();
	ArrayList<String> cusomzet_rata2 = new ArrayList<String>();
	ArrayList<String> cusjumlah_item_dibeli_bulan_lalu = new ArrayList<String>();
	ArrayList<String> cusjumlah_item_dibeli_dua_bulan_lalu = new ArrayList<String>();
	ArrayList<String> cusrata2_item_dibeli = new ArrayList<String>();
	ArrayList<String> cuskode_barang_paling_banyak_dibeli = new ArrayList<String>();
	ArrayList<String> cusrangking_bulan_lalu = new ArrayList<String>();
	ArrayList<String> cusrangking_dua_bulan_lalu = new ArrayList<String>();
	ArrayList<String> cuscatatan = new ArrayList<String>();
	ArrayList<String> cushari_kunjungan = new ArrayList<String>();
	ArrayList<String> cussudah_order = new ArrayList<String>();
	ArrayList<String> cusomzet_1 = new ArrayList<String>();
	ArrayList<String> cusomzet_2 = new ArrayList<String>();
	ArrayList<String> cusomzet_3 = new ArrayList<String>();
	ArrayList<String> cusomzet_4 = new ArrayList<String>();
	ArrayList<String> cusomzet_5 = new ArrayList<String>();
	ArrayList<String> cusomzet_6 = new ArrayList<String>();
	ArrayList<String> cusomzet_7 = new ArrayList<String>();
	ArrayList<String> cusomzet_8 = new ArrayList<String>();
	ArrayList<String> cusomzet_9 = new ArrayList<String>();
	ArrayList<String> cusomzet_10 = new ArrayList<String>();
	ArrayList<String> cusomzet_11 = new ArrayList<String>();
	ArrayList<String> cusomzet_12 = new ArrayList<String>();

	/**
	 * Static, so values from an earlier GPS read stay across instances; they stay null until a
	 * location is first read, and are set to "0" when reading throws.
	 */
	public static String latitude_sales;
	public static String longitude_sales;
	/**
	 * A new tracker is created on each selectGPS call.
	 */
	private GPSTracker gps;
	
	

	/**
	 * Setup order matters: selecttemp, selectparameter and selectreason each fill lists that the
	 * next lines read at index 0, so an empty result throws IndexOutOfBoundsException here and
	 * stops the screen from opening.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deviancecamera);

		// Instantiate Progress Dialog object
		prgDialog = new ProgressDialog(this);
		// Set Cancelable as False
		prgDialog.setCancelable(false);

		scanBtn = (Button) findViewById(R.id.scan_button);
		scanBtn.setOnClickListener(this);

		formatTxt = (TextView) findViewById(R.id.scan_format);
		contentTxt = (TextView) findViewById(R.id.scan_content);
		unlockBtn = (Button) findViewById(R.id.unlock_button);
		cameraBtn= (Button) findViewById(R.id.camera_button);

		// selecttemp only shows a toast on failure, so a missing session row shows up at the
		// get(0) calls below and not inside it.
		selecttemp();
		str_temp_salesmanID = temp_salesmanID.get(0);
		str_temp_salesmanName = temp_salesmanName.get(0);
		str_temp_salesmanDivision = temp_salesmanDivision.get(0);
		str_temp_salesmanType = temp_salesmanType.get(0);
		str_temp_customerID = temp_customerID.get(0);
		str_temp_customerName = temp_customerName.get(0);
		str_temp_productID = temp_productID.get(0);
		str_temp_productName = temp_productName.get(0);
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		str_temp_deviceid = tManager.getDeviceId();

		// Only an exact "TO" keeps that type; any other value, such as "to" or "CV1", becomes
		// "CV".
		if (str_temp_salesmanType.equals("TO")){
			salesmanType = "TO";
		} else {
			salesmanType = "CV";
		}

		// selectparameter has no catch of its own, so a database error there propagates out of
		// onCreate.
		selectparameter();
		str_companyID =""+apcompanyID.get(0).toString();
		str_branchID = ""+apbranchID.get(0).toString();

		str_deviceID = ""+str_temp_deviceid.toString();
		ipserver = "" + apipserver.get(0).toString();

		// Once selectreason reaches its placeholder adds, index 0 is always "TC", so the first
		// selection starts as that placeholder.
		selectreason();
		tcCode = ar_tcCode.get(0);
		tcDescription = ar_tcDescription.get(0);
		// The spinner shows descriptions in list order, so position n in the spinner maps to
		// ar_tcCode index n.
		String dataKelasTC[] = ar_tcDescription.toArray(new String[ar_tcDescription.size()]);
		spinner_choosereason = (Spinner) findViewById(R.id.spinner_choosereason);
		SpinnerAdapter adap = new ArrayAdapter<String>(this, R.layout.spinner_item, dataKelasTC);
		spinner_choosereason.setAdapter(adap);
		// When the spinner reports its first selection, position 0 is "TC", which onItemSelected
		// handles in neither branch, so nothing is written to the database.
		spinner_choosereason.setOnItemSelectedListener(this);

		unlockBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Show Progress Dialog
				prgDialog.setTitle("Checking With Server");
				// The dialog stays up until one of the response callbacks dismisses it.
				prgDialog.setMessage("Please wait..");
				prgDialog.show();
				
				// Make RESTful webservice call using AsyncHttpClient object
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				params.put("action", "cekUnlockDeviance" );
				params.put("companyId", ""+str_companyID );
				params.put("branchId", ""+str_branchID );
				params.put("deviceId", ""+str_deviceID );
				params.put("salesmanId", ""+str_temp_salesmanID );
				params.put("divisionId", ""+str_temp_salesmanDivision );
				params.put("customerId", ""+str_temp_customerID );
				
				// Make RESTful webservice call using AsyncHttpClient object
				client.post("http://"+ipserver+"/nexdist/NexileDataInterchange", params, new AsyncHttpResponseHandler() {
					
					@Override
					public void onSuccess(String response) {
						// Hide Progress Dialog
						prgDialog.dismiss();

						// The body must match exactly: "Y" unlocks, "N" means not authorized, and
						// anything else, such as an empty body or "Y" with a trailing newline,
						// gets the generic problem message.
						if(response.equals("Y")) {
							DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									switch (which){
										case DialogInterface.BUTTON_POSITIVE:
											// With must-have mode "Y", Order goes first to
											// MustHaveListActivity with the same extras the direct
											// Transaction route uses.
											if(apmusthavelist.get(0).equals("Y")) {
												Intent mustHaveIntent = new Intent(Deviancecamera.this, MustHaveListActivity.class);
												mustHaveIntent.putExtra("table", "orderd");
												mustHaveIntent.putExtra("sales_nomor", "salesNomorOrder");
												mustHaveIntent.putExtra("retur", false);
												startActivity(mustHaveIntent);
												finish();
											} else {

												// The extras choose the detail table ("orderd"), the
												// name of the order-number key ("salesNomorOrder")
												// and a non-return flag; the return route passes
												// "returd", "salesNomorRetur" and true.
												Intent orderIntent = new Intent(Deviancecamera.this,
														Transaction.class);

												orderIntent.putExtra("table", "orderd");
												orderIntent.putExtra("sales_nomor", "salesNomorOrder");
												orderIntent.putExtra("retur", false);
												startActivity(orderIntent);
												finish();
											}
											break;

										// No only closes the dialog; the user stays on this screen
										// and can try again.
										case DialogInterface.BUTTON_NEGATIVE:
											break;
										// Retur always goes straight to Transaction, whatever the
										// must-have setting.
										case DialogInterface.BUTTON_NEUTRAL:
											Intent returIntent = new Intent(Deviancecamera.this,
													Transaction.class);

											returIntent.putExtra("table", "returd");
											returIntent.putExtra("sales_nomor", "salesNomorRetur");
											returIntent.putExtra("retur", true);
											startActivity(returIntent);
											finish();
											break;
									}
								}
							};

							// The positive button is labelled Order, the neutral button Retur and
							// the negative button No, which is how the switch above tells them
							// apart.
							AlertDialog.Builder builder = new AlertDialog.Builder(Deviancecamera.this);
							builder.setTitle("")
									.setIcon(R.drawable.segitiga)
									.setMessage("Lanjut ?")
									.setPositiveButton("Order",dialogClickListener)
									.setNeutralButton("Retur", dialogClickListener)
									.setNegativeButton("No",dialogClickListener).show();
						}
						// When Device is not authorized
						else if(response.equals("N")) {
							// Shown for an exact "N" body.
							Toast.makeText(getApplicationContext(), "You are not authorized.", Toast.LENGTH_SHORT).show();
						}
						 else 	{
							 Toast.makeText(getApplicationContext(), "There is some problem when checking with server.", Toast.LENGTH_SHORT).show();
						}
						
					}
					
					// When error occured
					@Override
					public void onFailure(int statusCode, Throwable error,
						String content) {
						// Hide Progress Dialog
						prgDialog.dismiss();
						// When Http response code is '404'
						if(statusCode == 404) {
							// onFailure gives 404 and 500 their own messages; every other status
							// code gets the general list with the code added.
							Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
						} 
						// When Http response code is '500'
						else if(statusCode == 500) {
							Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
						}
						// When Http response code other than 404, 500
						else {
							Toast.makeText(
									getApplicationContext(),
									"Error Occured \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
										+ statusCode, Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});

		// Opens the Camera activity and finishes this one, so Back does not return here.
		cameraBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent cameraIntent = new Intent(Deviancecamera.this, Camera.class);

				startActivity(cameraIntent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the scan button is routed here; the other buttons have their own listeners.
		if (v.getId() == R.id.scan_button) {
			// If reading the location throws, both coordinates become "0", so the distance is
			// measured from latitude 0, longitude 0.
			try {
				selectGPS();
			} catch (Exception e) {
				latitude_sales = "0";
				longitude_sales = "0";
			}
			// When GPS is off, selectGPS only opens the settings prompt, so this check stops the
			// scan only if no location was ever read; otherwise the earlier static values are
			// used.
			if (latitude_sales == null || longitude_sales == null) {
				return;
			}
			// Reloads the session row so the customer lookup below uses the current tbl_temp
			// customer, which it reads from temp_customerID at index 0.
			selecttemp();

			selecttblcustomerwithcustomerid();

			// The lookup must return at least one row, or get(0) throws; this check only covers a
			// row whose coordinate columns are NULL.
			if (cuslatitude.get(0) == null || cuslongitude.get(0) == null) {
				Toast.makeText(getApplicationContext(), "Customer location not available.", Toast.LENGTH_LONG).show();
				return;
			}
			Location selected_location = new Location("locationA");
			// parseDouble throws NumberFormatException if a stored coordinate is empty or not a
			// number.
			selected_location.setLatitude(Double.parseDouble(cuslatitude.get(0)));
			selected_location.setLongitude(Double.parseDouble(cuslongitude.get(0)));

			Location near_locations = new Location("locationA");
			near_locations.setLatitude(Double.parseDouble(latitude_sales));
			near_locations.setLongitude(Double.parseDouble(longitude_sales));

			// distanceTo returns meters, so the configured radius is compared as meters.
			double distance = selected_location.distanceTo(near_locations);
			System.out.println("arraylatitude :" + cuslatitude.get(0));
			System.out.println("arraylongitude :" + cuslongitude.get(0));
			System.out.println("latitude_sales :" + latitude_sales);
			System.out.println("longitude_sales :" + longitude_sales);
			System.out.println("distance :" + distance);

			DecimalFormat df = new DecimalFormat("#.##");

			// Holds the configured radius from the parameter row, not a fixed fifty; it must parse
			// as a number.
			double fifty = Double.parseDouble(apradius.get(0));

			// The BigDecimal values are only printed and do not affect the check.
			BigDecimal BigDistance = new BigDecimal(distance);
			BigDecimal BigFifty = new BigDecimal(fifty);

			System.out.println("distanceFormat :" + BigDistance);
			// "#.##" rounds to at most two decimals and adds no grouping separators; for example
			// 123.456 becomes "123.46", or "123,46" in a comma locale.
			String str_distance = df.format(distance);
			System.out.println("distanceFormatStr : :" + str_distance);
			// integer part of the distance; the decimal separator depends on the locale
			int ar = Integer.parseInt(str_distance.split("[.,]")[0]);
			// The split keeps only the integer part: "123.46" gives 123, and a value that rounds
			// up, such as 99.999 giving "100", gives 100.
			System.out.println("distanceFormatAr : :" + ar);

			// The check is strictly greater on the truncated distance; with radius "50", 50.99 m
			// gives ar 50 and passes, while 51.2 m gives 51 and is rejected.
			if(ar>fifty){
				try {
					// The too-far dialog's only button offers directions from the salesman's
					// position to the customer in the maps app.
					new AlertDialog.Builder(this)
							.setTitle("")
							.setMessage("Distance too far")

								.setNeutralButton("OK", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										// saddr is the salesman's static coordinates and daddr is
										// the customer's stored coordinates.
										Intent i = new Intent(Intent.ACTION_VIEW,
												Uri.parse("http://maps.google.com/maps?saddr="+Deviancecamera.latitude_sales+","+Deviancecamera.longitude_sales+"&daddr="+cuslatitude.get(0)+","+cuslongitude.get(0)));

										// The intent is tied to the Google Maps activity; if that
										// app is missing, resolveActivity returns null and nothing
										// is launched.
										i.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");

										// launch intent only if it can be handled
										if(i.resolveActivity(getPackageManager()) != null) {
											startActivity(i);
										}
									}
								})
							.show();
				}catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Within the radius, the same Order/Retur/No choice is offered as after a server
				// unlock, except that Order always goes straight to Transaction without the
				// must-have check.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which){
							case DialogInterface.BUTTON_POSITIVE:
								Intent orderIntent = new Intent(Deviancecamera.this,
										Transaction.class);

								orderIntent.putExtra("table", "orderd");
								orderIntent.putExtra("sales_nomor", "salesNomorOrder");
								orderIntent.putExtra("retur", false);
								startActivity(orderIntent);
								finish();
								break;

							case DialogInterface.BUTTON_NEGATIVE:

								break;
							case DialogInterface.BUTTON_NEUTRAL:
								Intent returIntent = new Intent(Deviancecamera.this,
										Transaction.class);

								returIntent.putExtra("table", "returd");
								returIntent.putExtra("sales_nomor", "salesNomorRetur");
								returIntent.putExtra("retur", true);
								startActivity(returIntent);
								finish();
								break;
						}
					}
				};

				// The same button mapping as the unlock dialog: Order positive, Retur neutral, No
				// negative.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("")
						.setIcon(R.drawable.segitiga)
						.setMessage("Lanjut ?")
						.setPositiveButton("Order",dialogClickListener)
						.setNeutralButton("Retur", dialogClickListener)
						.setNegativeButton("No",dialogClickListener).show();
			}
		}
	}



	/**
	 * Loads the session row with _id_temp '1' into the temp_ lists; the lists are cleared first,
	 * so repeat calls replace rather than add to them.
	 */
	public void selecttemp()
	{
		try{
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

			String selectQuery = "SELECT * FROM tbl_temp where _id_temp = '1' ";
			Cursor allrows = mydb.rawQuery(selectQuery, null);

			Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
			Integer index_salesmanName = allrows.getColumnIndex("salesmanName");
			Integer index_salesmanDivision = allrows.getColumnIndex("salesmanDivision");
			Integer index_salesmanType = allrows.getColumnIndex("salesmanType");
			Integer index_customerID = allrows.getColumnIndex("customerID");
			Integer index_customerName = allrows.getColumnIndex("customerName");
			Integer index_productID = allrows.getColumnIndex("productID");
			Integer index_productName = allrows.getColumnIndex("productName");


			// The lists are cleared after the query succeeds, so a failed query leaves the earlier
			// contents in place.
			temp_salesmanID.clear();
			temp_salesmanName.clear();
			temp_salesmanDivision.clear();
			temp_salesmanType.clear();
			temp_customerID.clear();
			temp_customerName.clear();
			temp_productID.clear();
			temp_productName.clear();


			// moveToFirst is false for an empty result, which leaves every list empty.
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
				}while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e){
			// Errors only raise a toast, so callers find a missing row through their own get(0)
			// calls.
			Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Reason picks change the local order for number salesmanType + customerID + division +
	 * salesmanID; for example "CV", "C01", "D1", "S9" gives "CVC01D1S9".
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
			case R.id.spinner_choosereason:
				// The position is used as an index into ar_tcCode, which lines up with the
				// spinner's items.
				int indexs_choosereason = spinner_choosereason.getSelectedItemPosition();
				tcCode = ar_tcCode.get(indexs_choosereason);
				// Position 0 ("TC") reaches neither branch, so selecting it changes nothing; index
				// 2 and above are real reasons.
				if (indexs_choosereason>1){

					// With a reason recorded, the distance check is switched off until "RESET TC"
					// is chosen.
					scanBtn.setEnabled(false);

					// The update and the delete each have their own try, so a failed update still
					// lets the delete run.
					try{
						mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
						// Stores the reason code on the order header; the number is built from the
						// temp_ lists, not the str_temp_ copies.
						mydb.execSQL("UPDATE orderh SET kodeTC = ? where salesNomorOrder = ? ", new Object[]{tcCode, salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
						mydb.close();
					}catch (Exception e) {
						Toast.makeText(getApplicationContext(),"Error encountered." , Toast.LENGTH_LONG).show();
					}

					try{
						mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
						// Deletes the order's detail lines, leaving only the header with its
						// reason code.
						mydb.execSQL("DELETE FROM orderd WHERE salesNomorOrder = ? ", new Object[]{salesmanType + temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
						mydb.close();
					}catch (Exception e) {
						Toast.makeText(getApplicationContext(),"Error encountered." , Toast.LENGTH_LONG).show();
					}

				} else if (indexs_choosereason==1){
					// "RESET TC" turns the distance check back on.
					scanBtn.setEnabled(true);
					try{
						mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
						// Sets kodeTC to a single space rather than NULL, and the detail lines
						// below are deleted as well.
						mydb.execSQL("UPDATE orderh SET kodeTC = ' ' where salesNomorOrder = ? ", new Object[]{salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
						mydb.close();
					}catch (Exception e) {
						Toast.makeText(getApplicationContext(),"Error encountered." , Toast.LENGTH_LONG).show();
					}

					try{
						mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
						mydb.execSQL("DELETE FROM orderd WHERE salesNomorOrder = ? ", new Object[]{salesmanType + temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
						mydb.close();
					}catch (Exception e) {
						Toast.makeText(getApplicationContext(),"Error encountered." , Toast.LENGTH_LONG).show();
					}
				}
				break;
		}}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Builds the spinner data: the two fixed entries first, then the reason rows for this
	 * salesman, device and division, in cursor order.
	 */
	public void selectreason()
	{
		try{

			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			String selectQuery = "SELECT * FROM reason where salesmanID = ? AND deviceID = ? AND divisionID = ? ";
			// String.valueOf turns a null value into the text "null", which then simply matches no
			// rows instead of throwing.
			Cursor allrows = mydb.rawQuery(selectQuery, new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

			Integer index_tcCode = allrows.getColumnIndex("tcCode");
			Integer index_tcDescription = allrows.getColumnIndex("tcDescription");


			// Clearing happens only after the query succeeds; if the query throws, the lists keep
			// their earlier contents, which are empty on the first call.
			ar_tcCode.clear();
			ar_tcDescription.clear();

			// These two entries take positions 0 and 1, and onItemSelected's branches depend on
			// that.
			ar_tcCode.add("TC");
			ar_tcDescription.add("TC");
			ar_tcCode.add("RESET TC");
			ar_tcDescription.add("RESET TC");

			if (allrows.moveToFirst()) {
				do {
					ar_tcCode.add(allrows.getString(index_tcCode));
					ar_tcDescription.add(allrows.getString(index_tcDescription));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();


		}catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered." , Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Marks this customer row with '*' in sudah_order, matching on customer, salesman, device and
	 * division from the str_temp_ copies.
	 */
	public void update1tblcustsudahorder() {
		try{
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			// Uses bound arguments, so the four values are passed as data rather than pasted into
			// the SQL.
			String updateQuery = "UPDATE customer SET sudah_order = '*' where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ";
			mydb.execSQL(updateQuery, new Object[]{String.valueOf(str_temp_customerID), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
			mydb.close();
		} catch (Exception e){
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sets sudah_order back to a single space for the same customer key that
	 * update1tblcustsudahorder marks.
	 */
	public void update0tblcustsudahorder() {
		try{
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			String updateQuery = "UPDATE customer SET sudah_order = ' ' where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ";
			mydb.execSQL(updateQuery, new Object[]{String.valueOf(str_temp_customerID), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
			mydb.close();
		} catch (Exception e){
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sets the static coordinates only when the tracker reports a usable location; otherwise it
	 * opens the GPS settings prompt and leaves them as they were.
	 */
	public void selectGPS(){
		gps = new GPSTracker(Deviancecamera.this);
		// check if GPS enabled
		if(gps.canGetLocation()){
			// Doubles are stored as text, so onClick parses them back with Double.parseDouble.
			latitude_sales = ""+gps.getLatitude();
			longitude_sales =""+gps.getLongitude();

		}else{
			Helper.showSettingGps(Deviancecamera.this);
		}
	}

	/**
	 * Loads the current customer's rows into the cus lists, keyed by the customerID at
	 * temp_customerID index 0 plus the session's salesman, device and division.
	 */
	public void selecttblcustomerwithcustomerid()
	{
		try{

			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			String selectQuery = "SELECT * FROM customer where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC ";
			// temp_customerID must have an entry, otherwise get(0) throws here and the catch below
			// only prints the error.
			Cursor allrows = mydb.rawQuery(selectQuery, new String[]{String.valueOf(temp_customerID.get(0)), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

			Integer index_deviceID = allrows.getColumnIndex("deviceID");
			Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
			Integer index_divisionID = allrows.getColumnIndex("divisionID");
			Integer index_customerID = allrows.getColumnIndex("customerID");
			Integer index_customerName = allrows.getColumnIndex("customerName");
			Integer index_address = allrows.getColumnIndex("address");
			Integer index_cityName = allrows.getColumnIndex("cityName");
			Integer index_phone = allrows.getColumnIndex("phone");
			Integer index_latitude = allrows.getColumnIndex("latitude");
			Integer index_longitude = allrows.getColumnIndex("longitude");
			Integer index_areaName = allrows.getColumnIndex("areaName");
			Integer index_subareaName = allrows.getColumnIndex("subareaName");
			Integer index_channelName = allrows.getColumnIndex("channelName");
			Integer index_subchannelName = allrows.getColumnIndex("subchannelName");
			Integer index_groupName = allrows.getColumnIndex("groupName");
			Integer index_categoryName = allrows.getColumnIndex("categoryName");
			Integer index_storeStatusName = allrows.getColumnIndex("storeStatusName");
			Integer index_storeLocationName = allrows.getColumnIndex("storeLocationName");
			Integer index_topName = allrows.getColumnIndex("topName");
			Integer index_jumlah_faktur_piutang = allrows.getColumnIndex("jumlah_faktur_piutang");
			Integer index_jumlah_faktur_sudah_jatuh_tempo = allrows.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo");
			Integer index_saldo_piutang = allrows.getColumnIndex("saldo_piutang");
			Integer index_saldo_piutang_sudah_jatuh_tempo = allrows.getColumnIndex("saldo_piutang_sudah_jatuh_tempo");
			Integer index_tanggal_jatuh_tempo_berikutnya = allrows.getColumnIndex("tanggal_jatuh_tempo_berikutnya");
			Integer index_credit_limit = allrows.getColumnIndex("credit_limit");
			Integer index_omzet_bulan_lalu = allrows.getColumnIndex("omzet_bulan_lalu");
			Integer index_omzet_dua_bulan_lalu = allrows.getColumnIndex("omzet_dua_bulan_lalu");
			Integer index_omzet_rata2 = allrows.getColumnIndex("omzet_rata2");
			Integer index_jumlah_item_dibeli_bulan_lalu = allrows.getColumnIndex("jumlah_item_dibeli_bulan_lalu");
			Integer index_jumlah_item_dibeli_dua_bulan_lalu = allrows.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu");
			Integer index_rata2_item_dibeli = allrows.getColumnIndex("rata2_item_dibeli");
			Integer index_kode_barang_paling_banyak_dibeli = allrows.getColumnIndex("kode_barang_paling_banyak_dibeli");
			Integer index_rangking_bulan_lalu = allrows.getColumnIndex("rangking_bulan_lalu");
			Integer index_rangking_dua_bulan_lalu = allrows.getColumnIndex("rangking_dua_bulan_lalu");
			Integer index_catatan = allrows.getColumnIndex("catatan");
			Integer index_hari_kunjungan = allrows.getColumnIndex("hari_kunjungan");
			Integer index_sudah_order = allrows.getColumnIndex("sudah_order");

			Integer index_omzet_1 = allrows.getColumnIndex("omzet_1");
			Integer index_omzet_2 = allrows.getColumnIndex("omzet_2");
			Integer index_omzet_3 = allrows.getColumnIndex("omzet_3");
			Integer index_omzet_4 = allrows.getColumnIndex("omzet_4");
			Integer index_omzet_5 = allrows.getColumnIndex("omzet_5");
			Integer index_omzet_6 = allrows.getColumnIndex("omzet_6");
			Integer index_omzet_7 = allrows.getColumnIndex("omzet_7");
			Integer index_omzet_8 = allrows.getColumnIndex("omzet_8");
			Integer index_omzet_9 = allrows.getColumnIndex("omzet_9");
			Integer index_omzet_10 = allrows.getColumnIndex("omzet_10");
			Integer index_omzet_11 = allrows.getColumnIndex("omzet_11");
			Integer index_omzet_12 = allrows.getColumnIndex("omzet_12");


			// Clearing comes before the row loop, so an empty result leaves every list empty and
			// onClick's get(0) throws.
			cusdeviceID.clear();
			cussalesmanID.clear();
			cusdivisionID.clear();
			cuscustomerID.clear();
			cuscustomerName.clear();
			cusaddress.clear();
			cuscityName.clear();
			cusphone.clear();
			cuslatitude.clear();
			cuslongitude.clear();
			cusareaName.clear();
			cussubareaName.clear();
			cuschannelName.clear();
			cussubchannelName.clear();
			cusgroupName.clear();
			cuscategoryName.clear();
			cusstoreStatusName.clear();
			cusstoreLocationName.clear();
			custopName.clear();
			cusjumlah_faktur_piutang.clear();
			cusjumlah_faktur_sudah_jatuh_tempo.clear();
			cussaldo_piutang.clear();
			cussaldo_piutang_sudah_jatuh_tempo.clear();
			custanggal_jatuh_tempo_berikutnya.clear();
			cuscredit_limit.clear();
			cusomzet_bulan_lalu.clear();
			cusomzet_dua_bulan_lalu.clear();
			cusomzet_rata2.clear();
			cusjumlah_item_dibeli_bulan_lalu.clear();
			cusjumlah_item_dibeli_dua_bulan_lalu.clear();
			cusrata2_item_dibeli.clear();
			cuskode_barang_paling_banyak_dibeli.clear();
			cusrangking_bulan_lalu.clear();
			cusrangking_dua_bulan_lalu.clear();
			cuscatatan.clear();
			cushari_kunjungan.clear();
			cussudah_order.clear();

			cusomzet_1.clear();
			cusomzet_2.clear();
			cusomzet_3.clear();
			cusomzet_4.clear();
			cusomzet_5.clear();
			cusomzet_6.clear();
			cusomzet_7.clear();
			cusomzet_8.clear();
			cusomzet_9.clear();
			cusomzet_10.clear();
			cusomzet_11.clear();
			cusomzet_12.clear();

			// Each row adds one entry to every list, keeping them aligned by index.
			if (allrows.moveToFirst()) {
				do {
					cusdeviceID.add(allrows.getString(index_deviceID));
					cussalesmanID.add(allrows.getString(index_salesmanID));
					cusdivisionID.add(allrows.getString(index_divisionID));
					cuscustomerID.add(allrows.getString(index_customerID));
					cuscustomerName.add(allrows.getString(index_customerName));
					cusaddress.add(allrows.getString(index_address));
					cuscityName.add(allrows.getString(index_cityName));
					cusphone.add(allrows.getString(index_phone));
					cuslatitude.add(allrows.getString(index_latitude));
					cuslongitude.add(allrows.getString(index_longitude));
					cusareaName.add(allrows.getString(index_areaName));
					cussubareaName.add(allrows.getString(index_subareaName));
					cuschannelName.add(allrows.getString(index_channelName));
					cussubchannelName.add(allrows.getString(index_subchannelName));
					cusgroupName.add(allrows.getString(index_groupName));
					cuscategoryName.add(allrows.getString(index_categoryName));
					cusstoreStatusName.add(allrows.getString(index_storeStatusName));
					cusstoreLocationName.add(allrows.getString(index_storeLocationName));
					custopName.add(allrows.getString(index_topName));
					cusjumlah_faktur_piutang.add(allrows.getString(index_jumlah_faktur_piutang));
					cusjumlah_faktur_sudah_jatuh_tempo.add(allrows.getString(index_jumlah_faktur_sudah_jatuh_tempo));
					cussaldo_piutang.add(allrows.getString(index_saldo_piutang));
					cussaldo_piutang_sudah_jatuh_tempo.add(allrows.getString(index_saldo_piutang_sudah_jatuh_tempo));
					custanggal_jatuh_tempo_berikutnya.add(allrows.getString(index_tanggal_jatuh_tempo_berikutnya));
					cuscredit_limit.add(allrows.getString(index_credit_limit));
					cusomzet_bulan_lalu.add(allrows.getString(index_omzet_bulan_lalu));
					cusomzet_dua_bulan_lalu.add(allrows.getString(index_omzet_dua_bulan_lalu));
					cusomzet_rata2.add(allrows.getString(index_omzet_rata2));
					cusjumlah_item_dibeli_bulan_lalu.add(allrows.getString(index_jumlah_item_dibeli_bulan_lalu));
					cusjumlah_item_dibeli_dua_bulan_lalu.add(allrows.getString(index_jumlah_item_dibeli_dua_bulan_lalu));
					cusrata2_item_dibeli.add(allrows.getString(index_rata2_item_dibeli));
					cuskode_barang_paling_banyak_dibeli.add(allrows.getString(index_kode_barang_paling_banyak_dibeli));
					cusrangking_bulan_lalu.add(allrows.getString(index_rangking_bulan_lalu));
					cusrangking_dua_bulan_lalu.add(allrows.getString(index_rangking_dua_bulan_lalu));
					cuscatatan.add(allrows.getString(index_catatan));
					cushari_kunjungan.add(allrows.getString(index_hari_kunjungan));
					cussudah_order.add(allrows.getString(index_sudah_order));

					cusomzet_1.add(allrows.getString(index_omzet_1));
					cusomzet_2.add(allrows.getString(index_omzet_2));
					cusomzet_3.add(allrows.getString(index_omzet_3));
					cusomzet_4.add(allrows.getString(index_omzet_4));
					cusomzet_5.add(allrows.getString(index_omzet_5));
					cusomzet_6.add(allrows.getString(index_omzet_6));
					cusomzet_7.add(allrows.getString(index_omzet_7));
					cusomzet_8.add(allrows.getString(index_omzet_8));
					cusomzet_9.add(allrows.getString(index_omzet_9));
					cusomzet_10.add(allrows.getString(index_omzet_10));
					cusomzet_11.add(allrows.getString(index_omzet_11));
					cusomzet_12.add(allrows.getString(index_omzet_12));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();

		} catch (Exception e){
			// Errors are only printed, so callers see nothing but possibly empty lists.
			System.out.println("Error select customer where customerid");
		}
	}

	/**
	 * Loads the parameter row with _id_parameter '1' into the ap lists; it has no catch, so
	 * callers get any database exception directly.
	 */
	public void selectparameter(){
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			// Only the row with id '1' is read, so each ap list holds at most one entry.
			String selectQuery = "SELECT * FROM parameter where _id_parameter = '1'";
			Cursor allrows = mydb.rawQuery(selectQuery, null);

			// getColumnIndex returns -1 for a missing column, and getString(-1) on a row then
			// throws.
			Integer index_folder_path = allrows.getColumnIndex("folder_path");
			Integer index_ftp_directory_param = allrows.getColumnIndex("ftp_directory");
			Integer index_ftp_username_param = allrows.getColumnIndex("ftp_username");
			Integer index_ftp_password_param = allrows.getColumnIndex("ftp_password");
			Integer index_ftp_url = allrows.getColumnIndex("ftp_url");
			Integer index_gmt = allrows.getColumnIndex("gmt");
			Integer index_checkinmode = allrows.getColumnIndex("checkinmode");
			Integer index_companyID = allrows.getColumnIndex("companyID");
			Integer index_branchID = allrows.getColumnIndex("branchID");
			Integer index_ipserver = allrows.getColumnIndex("ipserver");
			Integer index_creditlimitmode = allrows.getColumnIndex("creditlimitmode");
			Integer index_musthavelist = allrows.getColumnIndex("musthavelist");
			Integer index_radius = allrows.getColumnIndex("radius");
			Integer index_orderbysequence = allrows.getColumnIndex("orderbysequence");
			Integer index_allcustomermustorder = allrows.getColumnIndex("allcustomermustorder");

			// Clearing first keeps the lists from growing across repeat calls.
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

			if (allrows.moveToFirst()) {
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
				} while (allrows.moveToNext());
			}
			// The cursor and database are closed only when no exception came first.
			allrows.close();
			mydb.close();
		 }

}
