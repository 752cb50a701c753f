/*
 * Screen for registering a customer on the device. It reads the logged-in salesman row from
 * tbl_temp and fills nine spinners from master-data tables filtered by salesman, device and
 * division. On save it writes the form twice: to newcustomer with the selected IDs, and to
 * customer with the selected names and default figures. Picking an area or channel reloads the
 * dependent sub-area or sub-channel spinner, and that sub-level choice also overwrites areaID or
 * channelID. A location button copies GPS coordinates into the form, and a barcode button scans a
 * semicolon-separated record that goes straight into customer unless its customer ID is already
 * stored. Selections, form text and salesman context live in instance fields shared by these
 * methods, while the coordinate fields are static and outlive any one instance.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Acts as its own click and item-selected listener: onClick tells the three buttons apart by
 * object identity, and onItemSelected tells the spinners apart by view id.
 */
public class AddCustomer extends Activity implements View.OnClickListener,OnItemSelectedListener{

	public static String addressline_sales;
	public static String country_sales;
	/**
	 * latitude_sales and longitude_sales are written by selectGPS as decimal text and read by the
	 * location button; being static, the last fix is still there for any later instance of this
	 * screen.
	 */
	public static String latitude_sales;
	public static String locality_sales;
	public static String longitude_sales;
	public static String postalcode_sales;
	/**
	 * Replaced with a new tracker on every selectGPS call.
	 */
	private GPSTracker gps;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcustomer);

		// Must run before the master-data lookups below, because every selecttable method filters
		// on the salesman ID and division copied out of these lists here. The get(0) calls need
		// tbl_temp to hold the row with _id_temp '1'; without it they throw and onCreate fails.
		selecttemp();
		str_temp_salesmanID=temp_salesmanID.get(0);
		str_temp_salesmanName=temp_salesmanName.get(0);
		str_temp_salesmanDivision=temp_salesmanDivision.get(0);
		str_temp_salesmanType=temp_salesmanType.get(0);
		str_temp_customerID=temp_customerID.get(0);
		str_temp_customerName=temp_customerName.get(0);
		str_temp_productID=temp_productID.get(0);
		str_temp_productName=temp_productName.get(0);

		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// This ID, not the deviceId fallback set further down, is what the master-data lookups
		// filter on; the customer rows and their duplicate check use deviceId.
		str_temp_deviceid = tManager.getDeviceId();
		// Any type other than exactly TO is stored as CV.
		if(str_temp_salesmanType.equals("TO")){salesmanType="TO";}
		else{salesmanType="CV";}
		
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to its full-screen edit view in
		// landscape, so the form stays visible while typing.
		cusname = (EditText) findViewById(R.id.cusname);
		cusname.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		address = (EditText) findViewById(R.id.address);
		address.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		city = (EditText) findViewById(R.id.city);
		city.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		phone = (EditText) findViewById(R.id.phone);
		phone.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        latitude = (EditText) findViewById(R.id.latitude);
        latitude.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        longtitude = (EditText) findViewById(R.id.longtitude);
        longtitude.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		bsave_customer = (Button) findViewById(R.id.bsave_customer);
		bsave_customer.setOnClickListener(this);

        btn_recloc = (Button) findViewById(R.id.btn_recloc);
        btn_recloc.setOnClickListener(this);

        btn_barcode = (Button) findViewById(R.id.btn_barcode);
        btn_barcode.setOnClickListener(this);

		// Fills the seven independent Name/ID list pairs. Sub-area and sub-channel lists are
		// loaded later, from the area and channel listeners.
		selecttablearea();
		selecttablechannel();
		selecttablegroup();
		selecttablecategori();
		selecttablestorestatus();
		selecttablestorelocation();
		selecttabletop();
		
		// Seeds each ID with the first row so a save works even if a spinner is never touched. An
		// empty list throws IndexOutOfBoundsException, which is caught and leaves that ID null.
		// sd_subareaID and sd_subchannelID are still empty at this point, so subareaID and
		// subchannelID stay null until their spinners report a selection.
		try {areaID=sd_areaID.get(0);} catch (Exception e) {e.printStackTrace();}
		try {subareaID=sd_subareaID.get(0);} catch (Exception e) {e.printStackTrace();}
		try {channelID=sd_channelID.get(0);} catch (Exception e) {e.printStackTrace();}
		try {subchannelID=sd_subchannelID.get(0);} catch (Exception e) {e.printStackTrace();}
		try {groupID=sd_groupID.get(0);} catch (Exception e) {e.printStackTrace();}
		try {categoryID=sd_categoryID.get(0);} catch (Exception e) {e.printStackTrace();}
		try {storestatusID=sd_storestatusID.get(0);} catch (Exception e) {e.printStackTrace();}
		try {storelocationID=sd_storelocationID.get(0);} catch (Exception e) {e.printStackTrace();}
		try {topID=sd_topID.get(0);} catch (Exception e) {e.printStackTrace();}
		
		// Each adapter gets an array built from its name list, so position i in a spinner matches
		// index i of both the Name and ID lists filled in the same cursor loop.
		String[] lv_sd_sd_areaName = sd_areaName.toArray(new String[sd_areaName.size()]);
		sarea = (Spinner) findViewById(R.id.sarea);		
		
		String[] lv_sd_sd_channelName = sd_channelName.toArray(new String[sd_channelName.size()]);
		schannel = (Spinner) findViewById(R.id.schannel);		
		
		String[] lv_sd_sd_groupName = sd_groupName.toArray(new String[sd_groupName.size()]);
		sgroup = (Spinner) findViewById(R.id.sgroup);		
		
		String[] lv_sd_sd_categoryName = sd_categoryName.toArray(new String[sd_categoryName.size()]);
		scategory = (Spinner) findViewById(R.id.scategory);		
		
		String[] lv_sd_sd_storestatusName = sd_storestatusName.toArray(new String[sd_storestatusName.size()]);
		sstorestatus = (Spinner) findViewById(R.id.sstorestatus);		
		
		String[] lv_sd_sd_storelocationName = sd_storelocationName.toArray(new String[sd_storelocationName.size()]);
		sstorelocation = (Spinner) findViewById(R.id.sstorelocation);		
		
		String[] lv_sd_sd_topName = sd_topName.toArray(new String[sd_topName.size()]);
		stop = (Spinner) findViewById(R.id.stop);		
		
		ArrayAdapter<String> adap=new ArrayAdapter<String>(this, R.layout.spinner_item, lv_sd_sd_areaName);
		sarea.setAdapter(adap);
		sarea.setOnItemSelectedListener(this);
		
		ArrayAdapter<String> adap3=new ArrayAdapter<String>(this, R.layout.spinner_item, lv_sd_sd_channelName);
		schannel.setAdapter(adap3);
		schannel.setOnItemSelectedListener(this);
		
		ArrayAdapter<String> adap5=new ArrayAdapter<String>(this, R.layout.spinner_item, lv_sd_sd_groupName);
		sgroup.setAdapter(adap5);
		sgroup.setOnItemSelectedListener(this);
		
		ArrayAdapter<String> adap6=new ArrayAdapter<String>(this, R.layout.spinner_item, lv_sd_sd_categoryName);
		scategory.setAdapter(adap6);
		scategory.setOnItemSelectedListener(this);
		
		ArrayAdapter<String> adap7=new ArrayAdapter<String>(this, R.layout.spinner_item, lv_sd_sd_storestatusName);
		sstorestatus.setAdapter(adap7);
		sstorestatus.setOnItemSelectedListener(this);
		
		ArrayAdapter<String> adap8=new ArrayAdapter<String>(this, R.layout.spinner_item, lv_sd_sd_storelocationName);
		sstorelocation.setAdapter(adap8);
		sstorelocation.setOnItemSelectedListener(this);
		
		ArrayAdapter<String> adap9=new ArrayAdapter<String>(this, R.layout.spinner_item, lv_sd_sd_topName);
		stop.setAdapter(adap9);
		stop.setOnItemSelectedListener(this);
		

		TelephonyManager tManager2 = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tManager2.getDeviceId();
		

		try {
			if (deviceId==null) {
				// DAPAT ID KOSONG (DEVICE TANPA IMEI)
				deviceId="00000000";
			}
		}  catch (Exception e) { }
		
		// Reloads the same tbl_temp row. salesmanID and divisionID are the values written into
		// inserted rows, and the "" + prefix turns a null column into the text null rather than a
		// null field.
		selecttemp();
		salesmanID= "" + temp_salesmanID.get(0);
		divisionID = "" + temp_salesmanDivision.get(0);

		// This listener replaces the one set on sarea above, so the R.id.sarea branch of
		// onItemSelected no longer runs; selecting an area keeps its name and reloads the
		// sub-area spinner.
		sarea.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // position indexes sd_areaName and sd_areaID together. areaID itself is set later,
                // from the chosen sub-area row, so if this area has no sub-areas, areaID keeps its
                // earlier value.
                areaName = sd_areaName.get(position);
                selecttablesubarea(sd_areaID.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
		
		// Replaces the earlier listener on schannel in the same way (keeping the channel's name);
		// channelID is then taken from the selected sub-channel row.
		schannel.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // If the chosen channel has no sub-channels, channelID and subchannelID keep
                // whatever values they held before.
                channelName = sd_channelName.get(position);
                selecttablesubchannel(sd_channelID.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
	}

    /**
     * ssubarea and ssubchannel are looked up again each time their lists are reloaded.
     */
    Spinner sarea,ssubarea,schannel,ssubchannel,sgroup,scategory,sstorestatus,sstorelocation,stop;
    EditText cusname,address,city,phone,latitude,longtitude;
    Button bsave_customer,btn_recloc,btn_barcode;
    /**
     * Each Name/ID pair is filled row by row from one cursor, so the two lists have equal length
     * and matching order; onItemSelected relies on this when it reads both at the same position.
     */
    ArrayList<String> sd_areaName =new ArrayList<String>();
    ArrayList<String> sd_areaID =new ArrayList<String>();
    ArrayList<String> sd_subareaName =new ArrayList<String>();
    ArrayList<String> sd_subareaID =new ArrayList<String>();
    /**
     * Parent area of each sub-area row, read on a sub-area selection to set areaID.
     */
    ArrayList<String> sd_areaID2 =new ArrayList<String>();
    ArrayList<String> sd_channelName =new ArrayList<String>();
    ArrayList<String> sd_channelID =new ArrayList<String>();
    ArrayList<String> sd_subchannelName =new ArrayList<String>();
    ArrayList<String> sd_subchannelID =new ArrayList<String>();
    /**
     * Parent channel of each sub-channel row, read on a sub-channel selection to set channelID.
     */
    ArrayList<String> sd_channelID2 =new ArrayList<String>();
    ArrayList<String> sd_groupName =new ArrayList<String>();
    ArrayList<String> sd_groupID =new ArrayList<String>();
    ArrayList<String> sd_categoryName =new ArrayList<String>();
    ArrayList<String> sd_categoryID =new ArrayList<String>();
    ArrayList<String> sd_storestatusName =new ArrayList<String>();
    ArrayList<String> sd_storestatusID =new ArrayList<String>();
    ArrayList<String> sd_storelocationName =new ArrayList<String>();
    ArrayList<String> sd_storelocationID =new ArrayList<String>();
    ArrayList<String> sd_topName =new ArrayList<String>();
    ArrayList<String> sd_topID =new ArrayList<String>();
    /**
     * Scratch list reused by both insert methods only to count existing rows for the next sequence
     * number.
     */
    ArrayList<String> sd_cusID =new ArrayList<String>();

    /**
     * Matches found by the barcode duplicate check; any entry means the scanned customer ID is
     * already stored.
     */
    ArrayList<String> array_customerid = new ArrayList<String>();

	/**
	 * Every method opens this database afresh and closes it after use, so no connection is kept
	 * between calls.
	 */
	public static String DBNAME="db_nexsfa";
	/**
	 * Reassigned on each open and only meaningful inside the method that opened it.
	 */
	SQLiteDatabase mydb;

	String str_cusname,str_address,str_city,str_phone,str_latitude,str_longtitude;
	String salesmanID,salesmanType,divisionID,deviceId;
	/**
	 * Current selections: the IDs go into newcustomer and the names into customer. A field no
	 * selection has set is still null when saved.
	 */
	String areaID,areaName,subareaID,subareaName,channelID,channelName,subchannelID,subchannelName,groupID,groupName,categoryID,categoryName,storestatusID,storestatusName,storelocationID,storelocationName,topID,topName;

	ArrayList<String> sd_customerID =new ArrayList<String>();

	/**
	 * Columns of the tbl_temp row, one entry per row read; callers use only index 0.
	 */
	ArrayList<String> temp_salesmanID =new ArrayList<String>();
	ArrayList<String> temp_salesmanName =new ArrayList<String>();
	ArrayList<String> temp_salesmanDivision =new ArrayList<String>();
	ArrayList<String> temp_salesmanType =new ArrayList<String>();
	ArrayList<String> temp_customerID =new ArrayList<String>();
	ArrayList<String> temp_customerName =new ArrayList<String>();
	ArrayList<String> temp_productID =new ArrayList<String>();
	ArrayList<String> temp_productName =new ArrayList<String>();

	/**
	 * Salesman context copied from tbl_temp in onCreate. str_temp_deviceid holds the device ID
	 * with no fallback, and every master-data query filters on it.
	 */
	String str_temp_salesmanID,str_temp_salesmanName,str_temp_salesmanType,str_temp_salesmanDivision,str_temp_customerID,str_temp_customerName,str_temp_productID,str_temp_productName,str_temp_deviceid;

	/**
	 * Reloads the area lists for the current salesman, device and division, ordered by areaID. On
	 * any error a toast is shown and the lists keep whatever they held at that point.
	 */
	public void selecttablearea() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM area where salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY areaID ASC  ", null);

			Integer cindex_areaName = allrows.getColumnIndex("areaName"); 
			Integer cindex_areaID = allrows.getColumnIndex("areaID"); 

			sd_areaName.clear();
			sd_areaID.clear();
			// moveToFirst returns false on an empty result, so the do/while adds rows only when at
			// least one exists.
			if (allrows.moveToFirst()) {
				do {	
					sd_areaName.add(allrows.getString(cindex_areaName));
					sd_areaID.add(allrows.getString(cindex_areaID));
				}while (allrows.moveToNext()); }

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Loads the sub-areas of areaIDx, keeping each row's parent in sd_areaID2, then rebuilds the
	 * sub-area spinner with a new adapter. The spinner part runs even after a failed query and
	 * shows whatever the lists hold.
	 */
	private void selecttablesubarea(String areaIDx) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows2 = mydb.rawQuery("SELECT * FROM subarea where areaID = '"+areaIDx+"' AND salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY subareaID ASC  ", null);

			Integer cindex_subareaName = allrows2.getColumnIndex("subareaName"); 
			Integer cindex_subareaID = allrows2.getColumnIndex("subareaID"); 
			Integer cindex_areaID = allrows2.getColumnIndex("areaID"); 

			sd_subareaName.clear();
			sd_subareaID.clear();
			sd_areaID2.clear();
			if (allrows2.moveToFirst()) {
				do {	
					sd_subareaName.add(allrows2.getString(cindex_subareaName));
					sd_subareaID.add(allrows2.getString(cindex_subareaID));
					sd_areaID2.add(allrows2.getString(cindex_areaID));
				}while (allrows2.moveToNext()); }

			allrows2.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}

		String[] lv_sd_sd_subareaName = sd_subareaName.toArray(new String[sd_subareaName.size()]);
		ssubarea = (Spinner) findViewById(R.id.ssubarea);		

		ArrayAdapter<String> adap2=new ArrayAdapter<String>(this, R.layout.spinner_item, lv_sd_sd_subareaName);
		ssubarea.setAdapter(adap2);
		// When the spinner reports a selection, the ssubarea case of onItemSelected sets
		// subareaID, subareaName and areaID from the same index.
		ssubarea.setOnItemSelectedListener(this);
	}

	/**
	 * Channels are the customertype rows, ordered by customerTypeID; each row is also written to
	 * the debug log under tag CCC.
	 */
	private void selecttablechannel() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);			
			Cursor allrows3 = mydb.rawQuery("SELECT * FROM customertype where salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY customerTypeID ASC   ", null);		

			Integer cindex_channelName = allrows3.getColumnIndex("customerTypeName"); 
			Integer cindex_channelID = allrows3.getColumnIndex("customerTypeID"); 

			sd_channelName.clear();
			sd_channelID.clear();
			if (allrows3.moveToFirst()) {
				do {	
					sd_channelName.add(allrows3.getString(cindex_channelName));
					sd_channelID.add(allrows3.getString(cindex_channelID));
					Log.d("CCC",allrows3.getString(cindex_channelID)+ " ~ "+allrows3.getString(cindex_channelName));
				}while (allrows3.moveToNext()); }

			allrows3.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Sub-channels are the customersubtype rows of one customerTypeID. As with sub-areas, the
	 * spinner is rebuilt even after a failed query, and its selection sets subchannelID,
	 * subchannelName and channelID.
	 */
	private void selecttablesubchannel(String sd_channelIDx) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);			
			Cursor allrows4 = mydb.rawQuery("SELECT * FROM customersubtype where customerTypeID = '"+sd_channelIDx+"' AND salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY customerSubTypeID ASC  ", null);		

			Integer cindex_subchannelName = allrows4.getColumnIndex("customerSubTypeName"); 
			Integer cindex_subchannelID = allrows4.getColumnIndex("customerSubTypeID"); 
			Integer cindex_channelID = allrows4.getColumnIndex("customerTypeID"); 

			sd_subchannelName.clear();
			sd_subchannelID.clear();
			sd_channelID2.clear();
			if (allrows4.moveToFirst()) {
				do {	
					sd_subchannelName.add(allrows4.getString(cindex_subchannelName));
					sd_subchannelID.add(allrows4.getString(cindex_subchannelID));
					sd_channelID2.add(allrows4.getString(cindex_channelID));
					Log.d("CCC",allrows4.getString(cindex_channelID)+ " ~ "+allrows4.getString(cindex_subchannelName));
				}while (allrows4.moveToNext()); }

			allrows4.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}

		String[] lv_sd_sd_subchannelName = sd_subchannelName.toArray(new String[sd_subchannelName.size()]);
		ssubchannel = (Spinner) findViewById(R.id.ssubchannel);		

		ArrayAdapter<String> adap4=new ArrayAdapter<String>(this, R.layout.spinner_item, lv_sd_sd_subchannelName);
		ssubchannel.setAdapter(adap4);
		ssubchannel.setOnItemSelectedListener(this);
	}

	/**
	 * Same load pattern as selecttablearea, over customergroup ordered by customerGroupID.
	 */
	private void selecttablegroup() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);			
			Cursor allrows5 = mydb.rawQuery("SELECT * FROM customergroup where salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY customerGroupID ASC  ", null);		

			Integer cindex_cusgroupName = allrows5.getColumnIndex("customerGroupName"); 
			Integer cindex_cusgroupID = allrows5.getColumnIndex("customerGroupID"); 

			sd_groupName.clear();
			sd_groupID.clear();
			if (allrows5.moveToFirst()) {
				do {	
					sd_groupName.add(allrows5.getString(cindex_cusgroupName));
					sd_groupID.add(allrows5.getString(cindex_cusgroupID));
				}while (allrows5.moveToNext()); }

			allrows5.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}


	}

	/**
	 * Same load pattern over customercategory, ordered by customerCategoryID.
	 */
	private void selecttablecategori() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);			
			Cursor allrows6 = mydb.rawQuery("SELECT * FROM customercategory where salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY customerCategoryID ASC   ", null);		

			Integer cindex_cuscatName = allrows6.getColumnIndex("customerCategoryName"); 
			Integer cindex_cuscatID = allrows6.getColumnIndex("customerCategoryID"); 

			sd_categoryName.clear();
			sd_categoryID.clear();
			if (allrows6.moveToFirst()) {
				do {	
					sd_categoryName.add(allrows6.getString(cindex_cuscatName));
					sd_categoryID.add(allrows6.getString(cindex_cuscatID));
				}while (allrows6.moveToNext()); }

			allrows6.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Same load pattern over storestatus, ordered by storeStatusID.
	 */
	private void selecttablestorestatus() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);			
			Cursor allrows7 = mydb.rawQuery("SELECT * FROM storestatus where salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY storeStatusID ASC   ", null);		

			Integer cindex_stostaName = allrows7.getColumnIndex("storeStatusName"); 
			Integer cindex_stostaID = allrows7.getColumnIndex("storeStatusID"); 

			sd_storestatusName.clear();
			sd_storestatusID.clear();
			if (allrows7.moveToFirst()) {
				do {	
					sd_storestatusName.add(allrows7.getString(cindex_stostaName));
					sd_storestatusID.add(allrows7.getString(cindex_stostaID));
				}while (allrows7.moveToNext()); }

			allrows7.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Same load pattern over storelocation, ordered by storeLocationID.
	 */
	private void selecttablestorelocation() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);			
			Cursor allrows8 = mydb.rawQuery("SELECT * FROM storelocation where salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY storeLocationID ASC   ", null);		

			Integer cindex_stolocName = allrows8.getColumnIndex("storeLocationName"); 
			Integer cindex_stolocID = allrows8.getColumnIndex("storeLocationID"); 

			sd_storelocationName.clear();
			sd_storelocationID.clear();
			if (allrows8.moveToFirst()) {
				do {	
					sd_storelocationName.add(allrows8.getString(cindex_stolocName));
					sd_storelocationID.add(allrows8.getString(cindex_stolocID));
				}while (allrows8.moveToNext()); }

			allrows8.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Term-of-payment choices come from termofpayment, ordered by topID, using the same load
	 * pattern.
	 */
	private void selecttabletop() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);			
			Cursor allrows9 = mydb.rawQuery("SELECT * FROM termofpayment where salesmanID = '"+str_temp_salesmanID+"' AND deviceID = '"+str_temp_deviceid+"' AND divisionID = '"+str_temp_salesmanDivision+"' ORDER BY topID ASC   ", null);		

			Integer cindex_topName = allrows9.getColumnIndex("topName"); 
			Integer cindex_topID = allrows9.getColumnIndex("topID"); 

			sd_topName.clear();
			sd_topID.clear();
			if (allrows9.moveToFirst()) {
				do {	
					sd_topName.add(allrows9.getString(cindex_topName));
					sd_topID.add(allrows9.getString(cindex_topID));
				}while (allrows9.moveToNext()); }

			allrows9.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
		}
	}



	/**
	 * Reads the index through getSelectedItemPosition, which here equals position, and copies the
	 * ID and name from that index of the matching lists. For sub-area and sub-channel it also
	 * overwrites the parent ID, so areaID and channelID follow the sub-level choice.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.sarea:
		{
			int indexs_sarea = sarea.getSelectedItemPosition(); 
			areaID=sd_areaID.get(indexs_sarea);
			areaName=sd_areaName.get(indexs_sarea);
			break;
		}
		case R.id.scategory:
		{
			int indexs_scategory = scategory.getSelectedItemPosition(); 
			categoryID=sd_categoryID.get(indexs_scategory);
			categoryName=sd_categoryName.get(indexs_scategory);
			break;
		}
		case R.id.schannel:
		{
			int indexs_schannel = schannel.getSelectedItemPosition(); 
			channelID=sd_channelID.get(indexs_schannel);
			channelName=sd_channelName.get(indexs_schannel);
			break;
		}
		case R.id.sgroup:
		{
			int indexs_sgroup = sgroup.getSelectedItemPosition(); 
			groupID=sd_groupID.get(indexs_sgroup);
			groupName=sd_groupName.get(indexs_sgroup);
			break;
		}
		case R.id.sstorelocation:
		{
			int indexs_sstorelocation = sstorelocation.getSelectedItemPosition(); 
			storelocationID=sd_storelocationID.get(indexs_sstorelocation);
			storelocationName=sd_storelocationName.get(indexs_sstorelocation);
			break;
		}
		case R.id.sstorestatus:
		{
			int indexs_sstorestatus = sstorestatus.getSelectedItemPosition(); 
			storestatusID=sd_storestatusID.get(indexs_sstorestatus);
			storestatusName=sd_storestatusName.get(indexs_sstorestatus);
			break;
		}
		case R.id.ssubarea:
		{
			int indexs_ssubarea = ssubarea.getSelectedItemPosition(); 
			// Example: selecting the third sub-area reads index 2 of sd_subareaID, sd_subareaName
			// and sd_areaID2, so areaID becomes that row's parent area.
			subareaID=sd_subareaID.get(indexs_ssubarea);
			subareaName=sd_subareaName.get(indexs_ssubarea);
			areaID=sd_areaID2.get(indexs_ssubarea);
			break;
		}
		case R.id.ssubchannel:
		{
			int indexs_ssubchannel = ssubchannel.getSelectedItemPosition(); 
			subchannelID=sd_subchannelID.get(indexs_ssubchannel);
			subchannelName=sd_subchannelName.get(indexs_ssubchannel);
			channelID=sd_channelID2.get(indexs_ssubchannel);
			break;
		}
		case R.id.stop:
		{
			int indexs_stop = stop.getSelectedItemPosition(); 
			topID=sd_topID.get(indexs_stop);
			topName=sd_topName.get(indexs_stop);
			break;
		}
		default:
			break;
		} 
	}						

	public void onNothingSelected(AdapterView<?> parent) {
	}                			

	/**
	 * Save runs both inserts in turn, each re-reading and validating the form by itself, then
	 * calls finish() whatever the outcome. A missing field therefore shows its toast once from
	 * each insert before the screen closes.
	 */
	public void onClick(View v) {
		if (v == bsave_customer){
			insertnewcustomer();
			insertcustomer();
			finish();
		}
        else if ( v == btn_recloc) {
            // selectGPS updates the static coordinates before these lines read them. The "" +
            // means a value that was never set appears as the text null.
            selectGPS();

            latitude.setText("" + latitude_sales);
            longtitude.setText("" + longitude_sales);
        }
        else if ( v == btn_barcode) {
            // initiateScan starts the ZXing scanner activity, and its result comes back through
            // onActivityResult.
            IntentIntegrator scanIntegrator = new IntentIntegrator(this);
            scanIntegrator.initiateScan();
        }
	}

    /**
     * The scan text must hold at least 16 fields separated by ";" in the order read below; fewer
     * fields, or a cancelled scan with null contents, throws and ends in the catch, which shows an
     * error toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            //retrieve scan result
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            // parseActivityResult returns null for a result that does not carry the scanner's
            // request code, which takes the else branch.
            if (scanningResult != null) {
                //we have a result
                String scanContent = scanningResult.getContents();
                // split drops trailing empty strings, so a record whose last fields are blank
                // yields fewer than 16 entries and fails.
                String []array = scanContent.split(";");

                // Field order: ID, name, address, city, phone, latitude, longitude, then the names
                // of area, sub-area, channel, sub-channel, group, category, status, location and
                // term of payment. Fields after index 15 are ignored.
                String cusID = array[0];
                // Apostrophes are removed from the name here; the later replaceAll on cusName
                // repeats this with no further effect.
                String cusName = array[1].replaceAll("'", "");
                String cusAdrres = array[2];
                String cusCity = array[3];
                String cusPhone = array[4];
                String cusLatitude = array[5];
                String cusLongtitude = array[6];
                String cusArea = array[7];
                String cusSubArea = array[8];
                String cusChannel = array[9];
                String cusSubChannel = array[10];
                String cusCusGroup = array[11];
                String cusCategory = array[12];
                String cusStatus = array[13];
                String cusLocation = array[14];
                String cusTOP = array[15];

                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                // customerID is bound as a parameter, while the other filters come from the
                // salesman context and deviceId, which has the fallback.
                Cursor allrows = mydb.rawQuery("SELECT * FROM customer where customerID = ? AND salesmanID = '" + str_temp_salesmanID + "' AND deviceID = '" + deviceId + "' AND divisionID = '" + str_temp_salesmanDivision + "' ORDER BY customerID ASC   ", new String[]{cusID});
                Integer index_customerID = allrows.getColumnIndex("customerID");
                array_customerid.clear();
                if (allrows.moveToFirst()) {
                    do {
                        array_customerid.add(allrows.getString(index_customerID));
                    } while (allrows.moveToNext());
                }
                allrows.close();
                mydb.close();
                // A scanned ID is inserted only when no row exists for it with this salesman,
                // device and division; otherwise a toast reports it as already present.
                if (array_customerid.size() < 1) {
                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                    // Like insertcustomer, this stores names rather than IDs. The fixed tail
                    // writes zeros for the figures, '1' into catatan and sequence, and a single
                    // space as customersubtypeID. Because catatan is '1', scanned rows count
                    // toward insertcustomer's numbering.
                    mydb.execSQL("INSERT INTO customer (deviceID,salesmanID,divisionID,customerID,customerName,address,cityName,phone,latitude,longitude,areaName,subareaName,channelName,subchannelName,groupName,categoryName,storeStatusName,storeLocationName,topName,jumlah_faktur_piutang,jumlah_faktur_sudah_jatuh_tempo,saldo_piutang,saldo_piutang_sudah_jatuh_tempo,tanggal_jatuh_tempo_berikutnya,credit_limit,omzet_bulan_lalu,omzet_dua_bulan_lalu,omzet_rata2,jumlah_item_dibeli_bulan_lalu,jumlah_item_dibeli_dua_bulan_lalu,rata2_item_dibeli,kode_barang_paling_banyak_dibeli,rangking_bulan_lalu,rangking_dua_bulan_lalu,catatan,hari_kunjungan,sudah_order,omzet_1,omzet_2,omzet_3,omzet_4,omzet_5,omzet_6,omzet_7,omzet_8,omzet_9,omzet_10,omzet_11,omzet_12,sequence,customersubtypeID) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ",'0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','1','0','0','0','0','0','0','0','0','0','0','0','0','0','0','1',' ')",
                            new Object[]{deviceId, salesmanID, divisionID, cusID, cusName.replaceAll("'", ""), cusAdrres, cusCity, cusPhone, cusLatitude, cusLongtitude, cusArea, cusSubArea, cusChannel, cusSubChannel, cusCusGroup, cusCategory, cusStatus, cusLocation, cusTOP});
                    mydb.close();
                    Toast.makeText(AddCustomer.this, "Data Berhasil Dimasukkan", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddCustomer.this, "Customer Sudah Ada ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "No scan data received!", Toast.LENGTH_SHORT);
                toast.show();
            }
        }catch(Exception e){
            System.out.println("Error di barcode");
            Toast.makeText(AddCustomer.this, "Error di barcode", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies the six text fields into the str_ fields; both insert methods call it first so they
     * validate and store the current form text.
     */
    public void tostring(){
		str_cusname=cusname.getText().toString();
		str_address=address.getText().toString();
		str_city=city.getText().toString();
		str_phone=phone.getText().toString();
		str_latitude=latitude.getText().toString();
		str_longtitude=longtitude.getText().toString();
	}

	/**
	 * Checks name, address, city, then latitude and longitude in that order and reports only the
	 * first empty one; phone may be empty. If all pass, it numbers the customer from the count of
	 * all newcustomer rows and stores the selected IDs.
	 */
	public void insertnewcustomer(){
		tostring();
		if(str_cusname.equals("")){
			Toast.makeText(this,"Customer Name Belum Diisi",Toast.LENGTH_SHORT).show();
		}else if (str_address.equals("")) {
			Toast.makeText(this,"Address Belum Diisi",Toast.LENGTH_SHORT).show();
		}else if (str_city.equals("")) {
			Toast.makeText(this,"City Belum Diisi",Toast.LENGTH_SHORT).show();
		}else if (str_latitude.equals("") || str_longtitude.equals("")) {
			Toast.makeText(this,"Latitude Longitude Belum Diisi",Toast.LENGTH_SHORT).show();
		}else{

			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);      
			// Counts every newcustomer row, across all salesmen and devices, to derive the next
			// number.
			Cursor allrows = mydb.rawQuery("SELECT * FROM newcustomer ", null);       
			Integer cusID = allrows.getColumnIndex("customerID"); 
			sd_cusID.clear();
			if (allrows.moveToFirst()) {
				do { 
					sd_cusID.add(allrows.getString(cusID));
				}while (allrows.moveToNext()); }

			allrows.close();	
			mydb.close();
			// Example: 4 rows give cus 5 and padding "00", so the code ends in BARU005; 41 rows
			// give BARU042. From 99 rows up no padding is added, so 120 rows give BARU121.
			int cus=sd_cusID.size() + 1;
			String kode;
			String nolnol;
			if ( cus<10){
				nolnol = "00";
			}else if(cus>9 && cus <100){
				nolnol = "0";
			}else{
				nolnol = "";
			}		
			kode=""+str_temp_salesmanID+"BARU"+nolnol+cus;
			// INSERT INTO NEWCUSTOMER			
			try {
				mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
				// String.valueOf turns a selection field that was never set into the text "null"
				// rather than an SQL NULL.
				mydb.execSQL("INSERT INTO newcustomer (deviceID,salesmanID,divisionID,customerID,customerName,address,cityName,phone,latitude,longitude,areaID,subareaID,channelID,subchannelID,groupID,categoryID,storeStatusID,storeLocationID,topID)"+
			" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]{deviceId,salesmanID,divisionID,kode,str_cusname.replaceAll("'", ""),str_address,str_city,str_phone,str_latitude,str_longtitude,
				String.valueOf(areaID),String.valueOf(subareaID),String.valueOf(channelID),String.valueOf(subchannelID),String.valueOf(groupID),String.valueOf(categoryID),String.valueOf(storestatusID),String.valueOf(storelocationID),String.valueOf(topID)});
				mydb.close();
				Toast.makeText(this,"Data Berhasil Dimasukkan",Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				String stacktrace = sw.toString();
				Helper.writeLog(this, stacktrace,Nexile.COMPANY_NAME);
			}
		}
	}

	/**
	 * Repeats the same validation, then adds the customer to the customer table with the selected
	 * names, default figures and the sub-channel ID, numbered from the rows already flagged with
	 * catatan '1'.
	 */
	private void insertcustomer(){
		tostring();

		if(str_cusname.equals("")){
			Toast.makeText(this,"Customer Name Belum Diisi",Toast.LENGTH_SHORT).show();
		}else if (str_address.equals("")) {
			Toast.makeText(this,"Address Belum Diisi",Toast.LENGTH_SHORT).show();
		}else if (str_city.equals("")) {
			Toast.makeText(this,"City Belum Diisi",Toast.LENGTH_SHORT).show();
		}else if (str_latitude.equals("") || str_longtitude.equals("")) {
			Toast.makeText(this,"Latitude Longitude Belum Diisi",Toast.LENGTH_SHORT).show();
		}else{			
			///////////////Untuk mendapatkan no urut///////////////
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			// This insert and the barcode path both write '1' into catatan, so customers added
			// either way count toward the next number, whichever salesman added them.
			Cursor allrows = mydb.rawQuery("SELECT * FROM customer WHERE catatan = '1' ", null);
			Integer cusID = allrows.getColumnIndex("customerID"); 
			sd_cusID.clear();
			if (allrows.moveToFirst()) {
				do {	
					sd_cusID.add(allrows.getString(cusID));
				}while (allrows.moveToNext()); }
			allrows.close();	
			mydb.close();
			// The two counts come from different tables, so one save can produce two different
			// codes. For example, 3 newcustomer rows and 5 flagged customer rows give BARU004 in
			// newcustomer and BARU006 here.
			int cus = sd_cusID.size()+1;
			String kode = "";
			String nolnol="";
			if ( cus<10){
				nolnol= "00";
			}else if (cus>9 && cus <100 ) {
				nolnol= "0";
			}else{
				nolnol= "";	
			}
			kode = str_temp_salesmanID + "BARU"+ nolnol + cus ;
			//////////////////////////////////////////////////////////
			try{
				mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
				// The tail fills the 32 columns after topName: fifteen '0' figures, '1' for
				// catatan, '0' for hari_kunjungan and sudah_order, twelve '0' omzet values, '1'
				// for sequence, and the bound subchannelID for customersubtypeID.
				mydb.execSQL("INSERT INTO customer (deviceID,salesmanID,divisionID,customerID,customerName,address,cityName,phone,latitude,longitude,areaName,subareaName,channelName,subchannelName,groupName,categoryName,storeStatusName,storeLocationName,topName,jumlah_faktur_piutang,jumlah_faktur_sudah_jatuh_tempo,saldo_piutang,saldo_piutang_sudah_jatuh_tempo,tanggal_jatuh_tempo_berikutnya,credit_limit,omzet_bulan_lalu,omzet_dua_bulan_lalu,omzet_rata2,jumlah_item_dibeli_bulan_lalu,jumlah_item_dibeli_dua_bulan_lalu,rata2_item_dibeli,kode_barang_paling_banyak_dibeli,rangking_bulan_lalu,rangking_dua_bulan_lalu,catatan,hari_kunjungan,sudah_order,omzet_1,omzet_2,omzet_3,omzet_4,omzet_5,omzet_6,omzet_7,omzet_8,omzet_9,omzet_10,omzet_11,omzet_12,sequence,customersubtypeID)"+
				" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"+
				",'0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','1','0','0',"+
				"'0','0','0','0','0','0','0','0','0','0','0','0','1',?)",
				new Object[]{deviceId,salesmanID,divisionID,kode,str_cusname.replaceAll("'", ""),str_address,str_city,str_phone,str_latitude,str_longtitude,
				String.valueOf(areaName),String.valueOf(subareaName),String.valueOf(channelName),String.valueOf(subchannelName),String.valueOf(groupName),String.valueOf(categoryName),String.valueOf(storestatusName),String.valueOf(storelocationName),String.valueOf(topName),
				String.valueOf(subchannelID)});
				mydb.close();
				Toast.makeText(this,"Data Berhasil Dimasukkan",Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				String stacktrace = sw.toString();
				Helper.writeLog(this, stacktrace,Nexile.COMPANY_NAME);
			}

		}
	}
	/**
	 * Reloads all eight column lists from the tbl_temp row with _id_temp '1'. On an error it shows
	 * a toast and the lists may be left empty, which makes the callers' get(0) throw.
	 */
	public void selecttemp(){
		try {
	        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);      
	        Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);       

	        Integer index_salesmanID = allrows.getColumnIndex("salesmanID"); 
	        Integer index_salesmanName = allrows.getColumnIndex("salesmanName"); 
	        Integer index_salesmanDivision = allrows.getColumnIndex("salesmanDivision"); 
	        Integer index_salesmanType = allrows.getColumnIndex("salesmanType"); 
	        Integer index_customerID = allrows.getColumnIndex("customerID"); 
	        Integer index_customerName = allrows.getColumnIndex("customerName"); 
	        Integer index_productID = allrows.getColumnIndex("productID"); 
	        Integer index_productName = allrows.getColumnIndex("productName"); 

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
	            }while (allrows.moveToNext()); }

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
		}
	}

    /**
     * Creates a new GPSTracker on each call. When canGetLocation is false it calls
     * Helper.showSettingGps and leaves the static coordinates unchanged, so the location button
     * then shows the previous values.
     */
    public void selectGPS(){

        gps = new GPSTracker(this);
        if(gps.canGetLocation()){
            // Appending "" turns each double into its decimal text form for the EditText fields.
            latitude_sales = gps.getLatitude()+"";
            longitude_sales = gps.getLongitude()+"";
        }else{
            Helper.showSettingGps(this);
        }
    }

}
