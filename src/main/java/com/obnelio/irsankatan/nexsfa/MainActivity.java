/*
 * Builds the app's main menu screen. It reads the working row of tbl_temp and the salesman table
 * to decide whether the user is a TO or CV salesman, shows the matching menu, and opens the chosen
 * feature screen. The single parameter row is loaded into parallel lists so the transaction items
 * can pick the by-sequence or plain check-in screen. Each database method opens db_nexsfa,
 * queries, and closes it again, so mydb is not held open between calls. onCreate must run
 * selecttemp before reading the temp lists, and selecttblparameter before any list click uses
 * aporderbysequence.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnelio.irsankatan.nexsfa.helper.Helper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class MainActivity extends ListActivity implements View.OnClickListener {
	String comname;
	/**
	 * Nine entries for CV salesmen; positions in the CV branch of onListItemClick follow this
	 * order, with Transaction Canvass at position 2.
	 */
	String[] menuitem = { "Customer",  "Transaction TO",
			"Transaction Canvass", "Product", "Salesman", "Receivables", "Promotion", "Questionnaire", "Consumer Promo" };
	/**
	 * Same list without Transaction Canvass, used for TO salesmen, so every item after Transaction
	 * TO sits one position lower than in menuitem.
	 */
	String[] menuitem2 = { "Customer",  "Transaction TO",
			"Product", "Salesman", "Receivables", "Promotion", "Questionnaire", "Consumer Promo" };
	
	String str_temp_salesmanID, str_temp_salesmanName, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName, 
	salesmanType, str_temp_salesmanDivision, str_temp_salesmanType, encrypt, str_temp_deviceid;
	TextView nomortelepon, email, downloadpdf, expireddate, productkey,companyname;
	int idposisi;
	cryptograph1 x = new cryptograph1();
	String masterpassword = "MASTER_PASSWORD_PLACEHOLDER";
	String deviceId = "";
	
	private static Nexile nexile = new Nexile();
	
	/**
	 * Parallel lists filled by selecttemp, one entry per tbl_temp row at the same index; onCreate
	 * reads only index 0.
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
	 * Parallel lists filled by selecttblparameter from the parameter table; this class reads only
	 * aporderbysequence, at index 0.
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
	 * Reassigned by each method that touches the database and closed before that method returns.
	 */
	private SQLiteDatabase mydb;
	private String DBNAME = "db_nexsfa";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature has to come before setContentView, which is why the window is set up
		// first; calling it afterwards throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		try {
			// The result becomes the serial number shown at the end of onCreate; if encrypt
			// throws, the field stays null and the label shows the text null.
			encrypt = x.encrypt(masterpassword, deviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Must run before the get(0) calls below, which throw if tbl_temp has no row with _id_temp
		// 1.
		selecttemp();

		str_temp_salesmanID = temp_salesmanID.get(0);
		str_temp_salesmanName = temp_salesmanName.get(0);
		str_temp_salesmanDivision = temp_salesmanDivision.get(0);
		str_temp_salesmanType = temp_salesmanType.get(0);
		str_temp_customerID = temp_customerID.get(0);
		str_temp_customerName= temp_customerName.get(0);
		str_temp_productID = temp_productID.get(0);
		str_temp_productName= temp_productName.get(0);
		
		TelephonyManager tManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission; the value joins salesmanID and division as
		// the lookup key into the salesman table.
		str_temp_deviceid = tManager.getDeviceId();
		
		// Default taken from tbl_temp: any value other than exactly TO counts as CV.
		if(str_temp_salesmanType.equals("TO")){
			salesmanType = "TO";
			}
			else {
				salesmanType = "CV";
			}
		
		// salesman type registered for this salesman, device and division
		mydb = openOrCreateDatabase(DBNAME, android.content.Context.MODE_PRIVATE, null);
		// Placeholders bind the three values, so the SQL text is never built from them.
		Cursor allrows = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
				new String[] { String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });	
		Integer idx_sales_type = allrows.getColumnIndex("salesmanType");
		// If several rows match, the last row's salesmanType wins; with no match the tbl_temp
		// default above is kept.
		if (allrows.moveToFirst()) {
			do {
				salesmanType = allrows.getString(idx_sales_type);
			} while (allrows.moveToNext());
		}
		allrows.close();
		mydb.close();
		
		// Example: a salesman row with salesmanType TO gives the eight-item menu, while any other
		// value keeps the nine-item list with Transaction Canvass.
		if(salesmanType.equals("TO")){
		menuitem = menuitem2;
		}
		
		setListAdapter(new ArrayAdapterCust(this, menuitem));

		// Loads the parameter row that onListItemClick needs for the order-by-sequence choice.
		selecttblparameter();
		
		nomortelepon = (TextView) findViewById(R.id.nomortelepon);
		nomortelepon
				.setText(Html
						.fromHtml("<font color='#FFFFFF'> T </font> 021-5550100 |<font color='#FFFFFF'> F </font> 021-5550101"));

		email = (TextView) findViewById(R.id.email);
		email.setText(Html
				.fromHtml("<font color='#FFFFFF'> E </font> cs@vendor.example "));

		// The due date text is read as eight digits, year then month then day, and shown as
		// day-month-year; substring throws if the text is shorter than eight characters.
		String datenow = ""+nexile.ACTIVATION_DUEDATE;
		String tahun = datenow.substring(0,4);
		String bulan = datenow.substring(4,6);
		String hari = datenow.substring(6,8);
		// Local variable that hides the comname field; only the company label below uses it.
		String comname = ""+nexile.COMPANY_NAME;
		
		companyname = (TextView) findViewById(R.id.companyname);
		companyname.setText(""+comname);
		
		expireddate = (TextView) findViewById(R.id.expireddate);
		expireddate.setText(Html
				.fromHtml("<font color='#FFFFFF'> Expired Date </font> "+hari+"-"+bulan+"-"+tahun));
		
		productkey = (TextView) findViewById(R.id.productkey);
		productkey.setText(Html
				.fromHtml("<font color='#FFFFFF'> Serial Number : </font> "+encrypt));
		
		downloadpdf = (TextView) findViewById(R.id.downloadpdf);
		downloadpdf.setText("Download PDF");
		downloadpdf.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Maps the tapped position to a screen using the index layout of whichever menu array onCreate
	 * chose, so salesmanType must match that choice or items open the wrong screen.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		

		if(salesmanType.equals("TO")){
			if (position == 0) {
				Intent b = new Intent(this, Customer.class);
				startActivity(b);
			} else if (position == 1) {

				// Needs the parameter row loaded; Y opens the sequence-ordered check-in screen,
				// any other value the plain one.
				if(aporderbysequence.get(0).equals("Y")){
				Intent b = new Intent(this, TransactionCheckInOutBySequence.class);
				startActivity(b);
			}
				else {
					Intent b = new Intent(this, TransactionCheckInOut.class);
					startActivity(b);
				}
				// Records the chosen mode in tbl_temp for the launched transaction screen;
				// startActivity only queues the launch, so this update runs before that screen
				// starts.
				mydb = openOrCreateDatabase(DBNAME,
						MODE_PRIVATE, null);
				mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
				
				mydb.close();
			} else if (position == 2) {
				Intent b = new Intent(this, Product.class);
				startActivity(b);
			} else if (position == 3) {
				Intent b = new Intent(this, SalesmanActivity.class);
				startActivity(b);
			} else if (position == 4) {
				Intent b = new Intent(this, AccountReceivable.class);
				startActivity(b);
			} else if (position == 5) {
				Intent b = new Intent(this, Promotion.class);
				startActivity(b);
			} else if (position == 6) {
				Intent b = new Intent(this, FirstActivity.class);
				startActivity(b);
			} else if (position == 7) {
				Intent b = new Intent(this, consumerpromo.class);
				startActivity(b);
			}
		}
		else {
			// CV menu: positions follow menuitem, so Transaction TO is 1, Transaction Canvass is
			// 2, and each later item is one higher than in the TO branch.
			if (position == 0) {
				Intent b = new Intent(this, Customer.class);
				startActivity(b);
			} else if (position == 1) {
				if (aporderbysequence.get(0).equals("Y")) {
					Intent b = new Intent(this,
							TransactionCheckInOutBySequence.class);
					startActivity(b);
				} else {
					Intent b = new Intent(this,
							TransactionCheckInOut.class);
					startActivity(b);
				}
				mydb = openOrCreateDatabase(DBNAME,
						MODE_PRIVATE, null);
				// Picking Transaction TO from the CV menu still stores TO, so the transaction
				// screen runs in TO mode.
				mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
				mydb.close();
			} else if (position == 2) {
				if (aporderbysequence.get(0).equals("Y")) {
					Intent b = new Intent(this,
							TransactionCheckInOutBySequence.class);
					startActivity(b);
				} else {
					Intent b = new Intent(this,
							TransactionCheckInOut.class);
					startActivity(b);
				}
				mydb = openOrCreateDatabase(DBNAME,
						MODE_PRIVATE, null);
				// Only this path stores CV; both transaction items open the same screens and
				// differ just by this saved type.
				mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
				mydb.close();
			} else if (position == 3) {
				Intent b = new Intent(this, Product.class);
				startActivity(b);
			} else if (position == 4) {
				Intent b = new Intent(this, SalesmanActivity.class);
				startActivity(b);
			} else if (position == 5) {
				Intent b = new Intent(this, AccountReceivable.class);
				startActivity(b);
			} else if (position == 6) {
				Intent b = new Intent(this, Promotion.class);
				startActivity(b);
			} else if (position == 7) {
				Intent b = new Intent(this, FirstActivity.class);
				startActivity(b);
			} else if (position == 8) {
				Intent b = new Intent(this, consumerpromo.class);
				startActivity(b);
			}
		}

	}
	

	public void onClick(View v) {

		// Only the Download PDF label registers this listener; ACTION_VIEW hands the address to
		// whatever installed app handles it.
		if (v == downloadpdf) {
			Intent myIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://203.0.113.10/nexdist/dbimages/nxpicture/DailyCallReport.pdf"));
			startActivity(myIntent);
		}
	}
	
	/**
	 * Reads the working row of tbl_temp (_id_temp 1) into the temp_ lists.
	 */
	public void selecttemp() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery(
					"SELECT * FROM tbl_temp where _id_temp = '1' ", null);

			// get column index
			Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
			Integer index_salesmanName = allrows.getColumnIndex("salesmanName");
			Integer index_salesmanDivision = allrows.getColumnIndex("salesmanDivision");
			Integer index_salesmanType = allrows.getColumnIndex("salesmanType");
			Integer index_customerID = allrows.getColumnIndex("customerID");
			Integer index_customerName = allrows.getColumnIndex("customerName");
			Integer index_productID = allrows.getColumnIndex("productID");
			Integer index_productName = allrows.getColumnIndex("productName");
			
			// Clearing first keeps repeated calls from leaving old entries ahead of index 0.
			temp_salesmanID.clear();
			temp_salesmanName.clear();
			temp_salesmanDivision.clear();
			temp_salesmanType.clear();
			temp_customerID.clear();
			temp_customerName.clear();
			temp_productID.clear();
			temp_productName.clear();
			
			// An empty result leaves every list empty.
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
			// On any exception only a toast appears, and the lists may be left empty or partly
			// filled.
			Toast.makeText(getBaseContext(), "Error encountered selecttemp.",
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Any launched activity returning RESULT_CANCELED closes this menu too; other result codes are
	 * ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	    if(resultCode == RESULT_CANCELED){
	        finish();
	    }
	}
	
	/**
	 * Same pattern as selecttemp for the single parameter row _id_parameter 1, filling the ap
	 * lists in parallel.
	 */
	public void selecttblparameter() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery(
					"SELECT * FROM parameter where _id_parameter = '1'", null);

			// get column index
			Integer index_folder_path = allrows.getColumnIndex("folder_path");
			Integer index_ftp_directory_param = allrows
					.getColumnIndex("ftp_directory");
			Integer index_ftp_username_param = allrows
					.getColumnIndex("ftp_username");
			Integer index_ftp_password_param = allrows
					.getColumnIndex("ftp_password");
			Integer index_ftp_url = allrows
					.getColumnIndex("ftp_url");
			Integer index_gmt = allrows
					.getColumnIndex("gmt");
			Integer index_checkinmode  = allrows
					.getColumnIndex("checkinmode");
			Integer index_companyID   = allrows
					.getColumnIndex("companyID");
			Integer index_branchID    = allrows
					.getColumnIndex("branchID");
			Integer index_ipserver = allrows
					.getColumnIndex("ipserver");
			Integer index_creditlimitmode = allrows
					.getColumnIndex("creditlimitmode");
			Integer index_musthavelist = allrows
					.getColumnIndex("musthavelist");
			Integer index_radius = allrows
					.getColumnIndex("radius");

			Integer index_orderbysequence = allrows
					.getColumnIndex("orderbysequence");

			Integer index_allcustomermustorder = allrows
					.getColumnIndex("allcustomermustorder");
			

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
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			// The full stack trace goes to Helper.writeLog under the company name, so failures
			// here show nothing on screen.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);	
		}
	}
}
