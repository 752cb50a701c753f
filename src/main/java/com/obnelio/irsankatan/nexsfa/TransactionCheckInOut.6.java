package com.obnelio.irsankatan.nexsfa;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import java.util.ArrayList;

/**
 * This screen records a visit to a customer as an open order header and an open return header,
 * keyed by salesman, customer and division. Each query method fills parallel lists that hold one
 * entry per row, so the entries at the same position belong together.
 */
public class TransactionCheckInOut extends ListActivity implements View.OnClickListener,View.OnLongClickListener{

	/**
	 * These are static, so the coordinates persist across instances of this activity until
	 * selectGPS runs again. If selectGPS has not run, they remain null, and String.valueOf stores
	 * the text "null".
	 */
	public static String latitude_sales;
	public static String longitude_sales;
	public static String DBNAME="db_nexsfa";
	private GPSTracker gps;
	String jam;
	SQLiteDatabase mydb;
	String str_salesmanType;
	String tanggal;
	String str_orderDeviance="";
	String str_isNOO="",str_isRoutePlan="";

	ArrayList<String> apfolderpath = new ArrayList<String>();
	ArrayList<String> apftpdirectory = new ArrayList<String>();
	ArrayList<String> apftpusername= new ArrayList<String>();
	ArrayList<String> apftppassword= new ArrayList<String>();
	ArrayList<String> apftpurl= new ArrayList<String>();
	ArrayList<String> apgmt= new ArrayList<String>();
	ArrayList<String> apcheckinmode= new ArrayList<String>();
	ArrayList<String> apcompanyID= new ArrayList<String>();
	ArrayList<String> apbranchID= new ArrayList<String>();
	ArrayList<String> apipserver= new ArrayList<String>();
	ArrayList<String> apcreditlimitmode= new ArrayList<String>();
	ArrayList<String> apmusthavelist= new ArrayList<String>();
	ArrayList<String> apradius= new ArrayList<String>();
	ArrayList<String> aporderbysequence= new ArrayList<String>();
	ArrayList<String> apallcustomermustorder= new ArrayList<String>();
	ArrayList<String> apdevicemode= new ArrayList<String>();
	ArrayList<String> apwarningdeviance= new ArrayList<String>();
	ArrayList<String> aptimeout= new ArrayList<String>();
	ArrayList<String> arraychecksalesnomororder= new ArrayList<String>();
	ArrayList<String> arraychecksalesnomorretur= new ArrayList<String>();
	ArrayList<String> cusdeviceID= new ArrayList<String>();
	ArrayList<String> cuscustomerName= new ArrayList<String>();
	ArrayList<String> cusaddress= new ArrayList<String>();

	ArrayList<String> oh_salesNomorOrder = new ArrayList<String>();
	ArrayList<String> oh_customerID = new ArrayList<String>();
	ArrayList<String> oh_salesmanID = new ArrayList<String>();
	ArrayList<String> oh_tanggal = new ArrayList<String>();
	ArrayList<String> oh_checkintime = new ArrayList<String>();
	ArrayList<String> oh_holdtimeStart = new ArrayList<String>();
	ArrayList<String> oh_holdtimeStop = new ArrayList<String>();
	ArrayList<String> oh_checkouttime = new ArrayList<String>();
	ArrayList<String> oh_isHold = new ArrayList<String>();
	ArrayList<String> oh_lamakredit = new ArrayList<String>();
	ArrayList<String> oh_customerName = new ArrayList<String>();
	ArrayList<String> oh_address = new ArrayList<String>();
	ArrayList<String> oh_latitudein = new ArrayList<String>();
	ArrayList<String> oh_longitudein = new ArrayList<String>();
	ArrayList<String> oh_latitudeout = new ArrayList<String>();
	ArrayList<String> oh_longitudeout = new ArrayList<String>();
	ArrayList<String> oh_deviceID = new ArrayList<String>();
	ArrayList<String> oh_sudahPhoto = new ArrayList<String>();
	ArrayList<String> oh_sudahBarcode = new ArrayList<String>();
	ArrayList<String> oh_sudahNFC = new ArrayList<String>();
	ArrayList<String> oh_kodeTC = new ArrayList<String>();
	ArrayList<String> oh_orderType = new ArrayList<String>();
	ArrayList<String> oh_discountNota = new ArrayList<String>();
	ArrayList<String> oh_orderDeviance = new ArrayList<String>();
	ArrayList<String> oh_isNOO = new ArrayList<String>();
	ArrayList<String> oh_isRoutePlan = new ArrayList<String>();
	ArrayList<String> oh_status= new ArrayList<String>();

	ArrayList<String> temp_salesmanID= new ArrayList<String>();
	ArrayList<String> temp_salesmanName= new ArrayList<String>();
	ArrayList<String> temp_salesmanDivision=new ArrayList<String>();
	ArrayList<String> temp_salesmanType = new ArrayList<String>();
	ArrayList<String> temp_customerID= new ArrayList<String>();
	ArrayList<String> temp_customerName= new ArrayList<String>();
	ArrayList<String> temp_productID= new ArrayList<String>();
	ArrayList<String> temp_productName= new ArrayList<String>();

	/**
	 * Loads the single tbl_temp row with id 1 into the temp_ lists. Later key-building methods
	 * read index 0 of those lists, so this must run first. If no row exists, the lists stay empty
	 * and those get(0) calls throw.
	 */
	public void selecttemp(){
		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

			Cursor allrows  = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ",null);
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
			// The lists are cleared before reading, so a repeated call replaces the earlier values
			// instead of appending to them.
			if (allrows.moveToFirst ()){
				do {
					temp_salesmanID.add(allrows.getString(index_salesmanID));
					temp_salesmanName.add(allrows.getString(index_salesmanName));
					temp_salesmanDivision.add(allrows.getString(index_salesmanDivision));
					temp_salesmanType.add(allrows.getString(index_salesmanType));
					temp_customerID.add(allrows.getString(index_customerID));
					temp_customerName.add(allrows.getString(index_customerName));
					temp_productID.add(allrows.getString(index_productID));
					temp_productName.add(allrows.getString(index_productName));
				}while(allrows.moveToNext ());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception e) {
			// Failures show only a toast. The lists may then be empty or partly filled, and the
			// callers do not check for that.
			Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Loads parameter row 1 into the ap lists. Unlike the other loaders, this method has no
	 * try/catch, so a database error propagates to the caller.
	 */
	public void selectparameter(){
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		Cursor allrows  = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'",null);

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
		Integer index_devicemode = allrows.getColumnIndex("devicemode");
		Integer index_warningdeviance = allrows.getColumnIndex("warningdeviance");
		Integer index_timeout = allrows.getColumnIndex("timeout");

		apfolderpath.clear();apftpdirectory.clear();apftpusername.clear();apftppassword.clear();apftpurl.clear();
		apgmt.clear();apcheckinmode.clear();apcompanyID.clear();apbranchID.clear();apipserver.clear();
		apcreditlimitmode.clear();apmusthavelist.clear();apradius.clear();aporderbysequence.clear();
		apallcustomermustorder.clear();apdevicemode.clear(); apwarningdeviance.clear();aptimeout.clear();

		if (allrows.moveToFirst ()){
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
			}while(allrows.moveToNext());
		}
		allrows.close();
		mydb.close();
	}
	/**
	 * Fills arraychecksalesnomororder with any orderh rows that match the key. An empty list means
	 * no header exists yet for this visit. It needs selecttemp to have run, because it reads
	 * temp_* index 0.
	 */
	public void checkorderh(){
		String salesnomororder;
		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// The order number is the plain concatenation salesmanType + customerID + division +
			// salesmanID with no separator. For example, "C" + "1001" + "D2" + "S07" gives
			// "C1001D2S07". Distinct field values can therefore collide into the same key, so
			// checkorderh, selectorderhbysalesordernumber and insertorderh must all build it the
			// same way.
			salesnomororder=str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0);

			Cursor allrows  = mydb.rawQuery("SELECT * FROM orderh where salesNomorOrder = ?",
							new String[]{salesnomororder});
			Integer cindex_salesnomororder = allrows.getColumnIndex("salesNomorOrder");

			arraychecksalesnomororder.clear();
			if (allrows.moveToFirst ())
			{
				do {
					arraychecksalesnomororder.add(allrows.getString(cindex_salesnomororder));
				}while(allrows.moveToNext ());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception e) {
			// If the temp lists are empty, get(0) throws here. The check list is then left as it
			// was before this call, because the clear has not been reached.
			System.out.println("Check SalesNomorOrder OrderH");
		}
	}
	/**
	 * This is the return counterpart of checkorderh. It fills arraychecksalesnomorretur, and an
	 * empty result means no return header exists yet.
	 */
	public void checkreturh(){
		String salesnomorretur;
		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// The return number is the order number with a leading "R", so it is never equal to an
			// order number built from the same fields. It must match the one built in
			// insertreturh.
			salesnomorretur="R"+str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0);
			Cursor allrows  = mydb.rawQuery("SELECT * FROM returh where salesNomorRetur = ?",
							new String[]{salesnomorretur});
			Integer cindex_salesnomorretur = allrows.getColumnIndex("salesNomorRetur");

			arraychecksalesnomorretur.clear();
			if (allrows.moveToFirst ())
			{
				do {
					arraychecksalesnomorretur.add(allrows.getString(cindex_salesnomorretur));
				}while(allrows.moveToNext ());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception e) {
			System.out.println("Check SalesNomorRetur ReturH");
		}
	}
	/**
	 * Loads every column of the matching orderh rows into the oh_ lists, all cleared first so they
	 * stay the same length. It uses the same key as checkorderh.
	 */
	public void selectorderhbysalesordernumber(){
		String salesnomororder;
		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			salesnomororder=str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0);

			Cursor allrows  = mydb.rawQuery("SELECT * FROM orderh where salesNomorOrder = ?",
							new String[]{salesnomororder});
			Integer cindex_salesnomororder = allrows.getColumnIndex("salesNomorOrder");
			Integer cindex_customerID = allrows.getColumnIndex("customerID");
			Integer cindex_salesmanID = allrows.getColumnIndex("salesmanID");
			Integer cindex_tanggal = allrows.getColumnIndex("tanggal");
			Integer cindex_checkintime = allrows.getColumnIndex("checkintime");
			Integer cindex_holdtimeStart = allrows.getColumnIndex("holdtimeStart");
			Integer cindex_holdtimeStop = allrows.getColumnIndex("holdtimeStop");
			Integer cindex_checkouttime = allrows.getColumnIndex("checkouttime");
			Integer cindex_isHold = allrows.getColumnIndex("isHold");
			Integer cindex_lamakredit = allrows.getColumnIndex("lamakredit");
			Integer cindex_customerName = allrows.getColumnIndex("customerName");
			Integer cindex_address = allrows.getColumnIndex("address");
			Integer cindex_latitudein = allrows.getColumnIndex("latitudein");
			Integer cindex_longitudein = allrows.getColumnIndex("longitudein");
			Integer cindex_latitudeout = allrows.getColumnIndex("latitudeout");
			Integer cindex_longitudeout = allrows.getColumnIndex("longitudeout");
			Integer cindex_deviceID = allrows.getColumnIndex("deviceID");
			Integer cindex_sudahPhoto = allrows.getColumnIndex("sudahPhoto");
			Integer cindex_sudahBarcode = allrows.getColumnIndex("sudahBarcode");
			Integer cindex_sudahNFC = allrows.getColumnIndex("sudahNFC");
			Integer cindex_kodeTC = allrows.getColumnIndex("kodeTC");
			Integer cindex_orderType = allrows.getColumnIndex("orderType");
			Integer cindex_discountNota = allrows.getColumnIndex("discountNota");
			Integer cindex_orderDeviance = allrows.getColumnIndex("orderDeviance");
			Integer cindex_isNOO = allrows.getColumnIndex("isNOO");
			Integer cindex_isRoutePlan = allrows.getColumnIndex("isRoutePlan");
			Integer cindex_status = allrows.getColumnIndex("status");


			oh_salesNomorOrder.clear();
			oh_customerID.clear();
			oh_salesmanID.clear();
			oh_tanggal.clear();
			oh_checkintime.clear();
			oh_holdtimeStart.clear();
			oh_holdtimeStop.clear();
			oh_checkouttime.clear();
			oh_isHold.clear();
			oh_lamakredit.clear();
			oh_customerName.clear();
			oh_address.clear();
			oh_latitudein.clear();
			oh_longitudein.clear();
			oh_latitudeout.clear();
			oh_longitudeout.clear();
			oh_deviceID.clear();
			oh_sudahPhoto.clear();
			oh_sudahBarcode.clear();
			oh_sudahNFC.clear();
			oh_kodeTC.clear();
			oh_orderType.clear();
			oh_discountNota.clear();
			oh_orderDeviance.clear();
			oh_isNOO.clear();
			oh_isRoutePlan.clear();
			oh_status.clear();

			if (allrows.moveToFirst ()){
				do {
					oh_salesNomorOrder.add(allrows.getString(cindex_salesnomororder));
					oh_customerID.add(allrows.getString(cindex_customerID));
					oh_salesmanID.add(allrows.getString(cindex_salesmanID));
					oh_tanggal.add(allrows.getString(cindex_tanggal));
					oh_checkintime.add(allrows.getString(cindex_checkintime));
					oh_holdtimeStart.add(allrows.getString(cindex_holdtimeStart));
					oh_holdtimeStop.add(allrows.getString(cindex_holdtimeStop));
					oh_checkouttime.add(allrows.getString(cindex_checkouttime));
					oh_isHold.add(allrows.getString(cindex_isHold));
					oh_lamakredit.add(allrows.getString(cindex_lamakredit));
					oh_customerName.add(allrows.getString(cindex_customerName));
					oh_address.add(allrows.getString(cindex_address));
					oh_latitudein.add(allrows.getString(cindex_latitudein));
					oh_longitudein.add(allrows.getString(cindex_longitudein));
					oh_latitudeout.add(allrows.getString(cindex_latitudeout));
					oh_longitudeout.add(allrows.getString(cindex_longitudeout));
					oh_deviceID.add(allrows.getString(cindex_deviceID));
					oh_sudahPhoto.add(allrows.getString(cindex_sudahPhoto));
					oh_sudahBarcode.add(allrows.getString(cindex_sudahBarcode));
					oh_sudahNFC.add(allrows.getString(cindex_sudahNFC));
					oh_kodeTC.add(allrows.getString(cindex_kodeTC));
					oh_orderType.add(allrows.getString(cindex_orderType));
					oh_discountNota.add(allrows.getString(cindex_discountNota));
					oh_orderDeviance.add(allrows.getString(cindex_orderDeviance));
					oh_isNOO.add(allrows.getString(cindex_isNOO));
					oh_isRoutePlan.add(allrows.getString(cindex_isRoutePlan));
					oh_status.add(allrows.getString(cindex_status));


				}while(allrows.moveToNext ());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception e) {
			System.out.println("select OrderH");
		}
	}
	/**
	 * Inserts a new open order header. The check-out time, hold times and out-coordinates are left
	 * blank, hold and the sudah flags are N, the credit term is TUNAI and the discount is 0. It
	 * requires the temp_ and cus* lists to have at least one entry each, and tanggal, jam and the
	 * GPS fields to be set.
	 */
	public void insertorderh(){
		String salesnomororder;

		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// The key uses str_salesmanType, but the orderType column below takes
			// temp_salesmanType.get(0). These are two separate sources and are not guaranteed to
			// agree.
			salesnomororder=str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0);

			// Fixed values stay inline; the variable values are bound as text
			mydb.execSQL("INSERT INTO orderh (salesNomorOrder,customerID,salesmanID,divisionID,"+
					"tanggal,checkintime,holdtimeStart,holdtimeStop,checkouttime,isHold,"+
					"lamakredit,customerName,address,latitudein,longitudein,latitudeout,longitudeout,"+
					"deviceID,sudahPhoto,sudahBarcode,sudahNFC,kodeTC,orderType,discountNota,orderDeviance,"+
					"isNOO,isRoutePlan,status,keterangan)"+
					" VALUES "+
					"(?,?,?,?,?,?,'','','','N','TUNAI',?,?,?,?,'','',?,'N','N','N','',?,'0',?,?,?,'OPEN','')",
					new Object[]{
					salesnomororder,
					String.valueOf(temp_customerID.get(0)),
					String.valueOf(temp_salesmanID.get(0)),
					String.valueOf(temp_salesmanDivision.get(0)),
					String.valueOf(tanggal),
					String.valueOf(jam), //checkintime DateTime
					String.valueOf(cuscustomerName.get(0)), //customerName
					String.valueOf(cusaddress.get(0)), //address
					String.valueOf(latitude_sales), //latitudein
					String.valueOf(longitude_sales), //longitudein
					String.valueOf(cusdeviceID.get(0)), //deviceID
					String.valueOf(temp_salesmanType.get(0)), //orderType
					String.valueOf(str_orderDeviance), //orderDeviance
					String.valueOf(str_isNOO), //isNOO Y N
					String.valueOf(str_isRoutePlan)}); //isRoutePlan
			mydb.close();
		}
		catch (Exception e) {
			// Any failure, including an empty list or a constraint error, is only printed. No row
			// is written, and the caller is not told.
			System.out.println("Error insertorderh");
		}
	}
	/**
	 * Inserts a new open return header with the same blank and default fields as the order. The
	 * return table has no orderDeviance, isNOO or isRoutePlan columns.
	 */
	public void insertreturh(){
		String salesnomorretur;

		try{
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// The key built here must match the one in checkreturh exactly, or the existence check
			// and the insert refer to different rows.
			salesnomorretur="R"+str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0);
			// Fixed values stay inline; discountNota is blank for returns
			mydb.execSQL("INSERT INTO returh (salesNomorRetur,customerID,salesmanID,divisionID,"+
					"tanggal,checkintime,holdtimeStart,holdtimeStop,checkouttime,isHold,"+
					"lamakredit,customerName,address,latitudein,longitudein,latitudeout,longitudeout,"+
					"deviceID,sudahPhoto,sudahBarcode,sudahNFC,kodeTC,orderType,discountNota,Status,"+
					"keterangan)"+
					" VALUES "+
					"(?,?,?,?,?,?,'','','','N','TUNAI',?,?,?,?,'','',?,'N','N','N','',?,' ','OPEN','')",
					new Object[]{
					salesnomorretur,
					String.valueOf(temp_customerID.get(0)),
					String.valueOf(temp_salesmanID.get(0)),
					String.valueOf(temp_salesmanDivision.get(0)),
					String.valueOf(tanggal),
					String.valueOf(jam), //checkintime DateTime
					String.valueOf(cuscustomerName.get(0)), //customerName
					String.valueOf(cusaddress.get(0)), //address
					String.valueOf(latitude_sales), //latitudein
					String.valueOf(longitude_sales), //longitudein
					String.valueOf(cusdeviceID.get(0)), //deviceID
					String.valueOf(temp_salesmanType.get(0))}); //orderType
			mydb.close();
		}
		catch (Exception e) {
			System.out.println("Error insertreturh");
		}
	}
	/**
	 * Takes one location reading into the static coordinates. If location is unavailable, it opens
	 * the GPS settings prompt and keeps the previous coordinates, or null if none were ever read.
	 */
	public void selectGPS()
	{
		gps = new GPSTracker(TransactionCheckInOut.this);
		if(gps.canGetLocation()){

			// Concatenating with "" turns the doubles into strings, for example -6.2 becomes
			// "-6.2".
			latitude_sales=""+gps.getLatitude();
			longitude_sales=""+gps.getLongitude();

		}
		else{
			Helper.showSettingGps(TransactionCheckInOut.this);
		}
	}
}
