/*
 * Loads customer and session data from the local SQLite database into in-memory string lists that
 * the activity's list screen works from. A session row in tbl_temp supplies the current customer,
 * and together with the device, salesman and division strings it selects that customer's full
 * record into the cus lists. Two other queries collect the customer sequence numbers above and
 * below a given one, for stepping forward and back through the visit order. Every method opens the
 * database, fills its lists, closes the cursor and database again, and reports failure by catching
 * the exception.
 */
package com.obnelio.irsankatan.nexsfa;
import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;
import java.util.ArrayList;

/**
 * Every query result is held in fields rather than returned, so callers read the lists after the
 * matching select method has run; the click and long-click listener interfaces tie the class to
 * button handling on this screen.
 */
public class TransactionCheckInOutBySequence extends ListActivity implements View.OnClickListener, View.OnLongClickListener {
	
	/**
	 * Reassigned by each select method, which opens the handle at its start and closes it when it
	 * succeeds, so no open handle is meant to carry over between calls.
	 */
	SQLiteDatabase mydb;
	/**
	 * Name passed to openOrCreateDatabase, so a first call on a fresh install creates an empty
	 * database rather than failing to open.
	 */
	public static String DBNAME = "db_nexsfa";
	/**
	 * Bound as the salesman, device and division filters of the customer query; they have to be
	 * assigned before selecttblcustomerwithcustomerid runs, since no shown method sets them.
	 */
	String str_temp_deviceid, str_temp_salesmanID, str_temp_salesmanDivision;
	
	/**
	 * Parallel lists, one per column of the customer table: position i in every cus list comes
	 * from the same result row, so they are filled together and must be read with the same index.
	 */
	ArrayList<String> cusdeviceID 				 = new ArrayList<String>();
	ArrayList<String> cussalesmanID 			 = new ArrayList<String>();
	ArrayList<String> cusdivisionID				 = new ArrayList<String>();
	ArrayList<String> cuscustomerID 		 	 = new ArrayList<String>();
	ArrayList<String> cuscustomerName 			 = new ArrayList<String>();
	ArrayList<String> cusaddress 			 	 = new ArrayList<String>();
	ArrayList<String> cuscityName				 = new ArrayList<String>();
	ArrayList<String> cusphone		 			 = new ArrayList<String>();
	ArrayList<String> cuslatitude				 = new ArrayList<String>();
	ArrayList<String> cuslongitude			 	 = new ArrayList<String>();
	ArrayList<String> cusareaName				 = new ArrayList<String>();
	ArrayList<String> cussubareaName			 = new ArrayList<String>();
	ArrayList<String> cuschannelName			 = new ArrayList<String>();
	ArrayList<String> cussubchannelName			 = new ArrayList<String>();
	ArrayList<String> cusgroupName				 = new ArrayList<String>();
	ArrayList<String> cuscategoryName			 = new ArrayList<String>();
	ArrayList<String> cusstoreStatusName		 = new ArrayList<String>();
	ArrayList<String> cusstoreLocationName		 = new ArrayList<String>();
	ArrayList<String> custopName			 	 = new ArrayList<String>();
	ArrayList<String> cusjumlah_faktur_piutang	 = new ArrayList<String>();
	ArrayList<String> cusjumlah_faktur_sudah_jatuh_tempo	 = new ArrayList<String>();
	ArrayList<String> cussaldo_piutang			 = new ArrayList<String>();
	ArrayList<String> cussaldo_piutang_sudah_jatuh_tempo	 = new ArrayList<String>();
	ArrayList<String> custanggal_jatuh_tempo_berikutnya	 = new ArrayList<String>();
	ArrayList<String> cuscredit_limit			 = new ArrayList<String>();
	ArrayList<String> cusomzet_bulan_lalu		 = new ArrayList<String>();
	ArrayList<String> cusomzet_dua_bulan_lalu 	 = new ArrayList<String>();
	ArrayList<String> cusomzet_rata2			 = new ArrayList<String>();
	ArrayList<String> cusjumlah_item_dibeli_bulan_lalu	 = new ArrayList<String>();
	ArrayList<String> cusjumlah_item_dibeli_dua_bulan_lalu		= new ArrayList<String>();
	ArrayList<String> cusrata2_item_dibeli = new ArrayList<String>();
	ArrayList<String> cuskode_barang_paling_banyak_dibeli 		= new ArrayList<String>();
	ArrayList<String> cusrangking_bulan_lalu 		= new ArrayList<String>();
	ArrayList<String> cusrangking_dua_bulan_lalu 	= new ArrayList<String>();
	ArrayList<String> cuscatatan 					= new ArrayList<String>();
	ArrayList<String> cushari_kunjungan 			= new ArrayList<String>();
	ArrayList<String> cussudah_order 				= new ArrayList<String>();
	ArrayList<String> cusomzet_1 					= new ArrayList<String>();
	ArrayList<String> cusomzet_2 					= new ArrayList<String>();
	ArrayList<String> cusomzet_3 					= new ArrayList<String>();
	ArrayList<String> cusomzet_4 					= new ArrayList<String>();
	ArrayList<String> cusomzet_5 					= new ArrayList<String>();
	ArrayList<String> cusomzet_6 					= new ArrayList<String>();
	ArrayList<String> cusomzet_7 					= new ArrayList<String>();
	ArrayList<String> cusomzet_8 					= new ArrayList<String>();
	ArrayList<String> cusomzet_9 					= new ArrayList<String>();
	ArrayList<String> cusomzet_10 					= new ArrayList<String>();
	ArrayList<String> cusomzet_11 					= new ArrayList<String>();
	ArrayList<String> cusomzet_12 					= new ArrayList<String>();
	
	/**
	 * Sequence numbers returned by selectnextnumber and selectbacknumber, each ordered so that
	 * element 0 is the nearest neighbour of the sequence it was given.
	 */
	ArrayList<String> temp_nextnumber							= new ArrayList<String>();
	ArrayList<String> temp_backnumber							= new ArrayList<String>();
	/**
	 * Parallel lists filled from tbl_temp by selecttemp; temp_customerID supplies the customer key
	 * that the customer query reads.
	 */
	ArrayList<String> temp_salesmanID				 			= new ArrayList<String>();
	ArrayList<String> temp_salesmanName							= new ArrayList<String>();
	ArrayList<String> temp_salesmanDivision			 			= new ArrayList<String>();
	ArrayList<String> temp_salesmanType							= new ArrayList<String>();
	ArrayList<String> temp_customerID							= new ArrayList<String>();
	ArrayList<String> temp_customerName							= new ArrayList<String>();
	ArrayList<String> temp_productID							= new ArrayList<String>();
	ArrayList<String> temp_productName							= new ArrayList<String>();
	ArrayList<String> temp_sequencenumber			 			= new ArrayList<String>();
	
	/**
	 * Reads the customer whose ID is the first entry of temp_customerID, limited to the current
	 * salesman, device and division, and fills every cus list with its rows. selecttemp must have
	 * run first: with temp_customerID empty, get(0) throws before the query, the catch only prints
	 * a line, and the cus lists keep whatever an earlier call left in them. Matching zero rows
	 * leaves all cus lists empty.
	 */
	public void selecttblcustomerwithcustomerid() {
		try {
	         // Opens the handle afresh each call because every method closes it at its end.
	         mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
	         // values are bound as text; a null value matches the literal text "null" as before
	         Cursor resultSet = mydb.rawQuery("SELECT * FROM customer where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC ",
	        		 new String[] { String.valueOf(temp_customerID.get(0)), String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
	         // getColumnIndex returns -1 for a column the table lacks, and getString(-1) then
	         // throws inside the loop, so the table must have every one of these columns for the
	         // read to work.
	         Integer index_deviceID = resultSet.getColumnIndex("deviceID");
	         Integer index_salesmanID = resultSet.getColumnIndex("salesmanID");
	         Integer index_divisionID = resultSet.getColumnIndex("divisionID");
	         Integer index_customerID = resultSet.getColumnIndex("customerID");
	         Integer index_customerName = resultSet.getColumnIndex("customerName");
	         Integer index_address = resultSet.getColumnIndex("address");
	         Integer index_cityName = resultSet.getColumnIndex("cityName");
	         Integer index_phone = resultSet.getColumnIndex("phone");
	         Integer index_latitude = resultSet.getColumnIndex("latitude");
	         Integer index_longitude = resultSet.getColumnIndex("longitude");
	 		 Integer index_areaName = resultSet.getColumnIndex("areaName");
	 		 Integer index_subareaName = resultSet.getColumnIndex("subareaName");
	 		 Integer index_channelName = resultSet.getColumnIndex("channelName");
	 		 Integer index_subchannelName = resultSet.getColumnIndex("subchannelName");
	         Integer index_groupName = resultSet.getColumnIndex("groupName");
	         Integer index_categoryName = resultSet.getColumnIndex("categoryName");
	         Integer index_storeStatusName = resultSet.getColumnIndex("storeStatusName");
	         Integer index_storeLocationName = resultSet.getColumnIndex("storeLocationName");
	 		 Integer index_topName = resultSet.getColumnIndex("topName");
	 		 Integer index_jumlah_faktur_piutang = resultSet.getColumnIndex("jumlah_faktur_piutang");
	 		 Integer index_jumlah_faktur_sudah_jatuh_tempo = resultSet.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo");
	 		 Integer index_saldo_piutang = resultSet.getColumnIndex("saldo_piutang");
	 		 Integer index_saldo_piutang_sudah_jatuh_tempo = resultSet.getColumnIndex("saldo_piutang_sudah_jatuh_tempo");
	 		 Integer index_tanggal_jatuh_tempo_berikutnya = resultSet.getColumnIndex("tanggal_jatuh_tempo_berikutnya");
	 		 Integer index_credit_limit = resultSet.getColumnIndex("credit_limit");
	 		 Integer index_omzet_bulan_lalu = resultSet.getColumnIndex("omzet_bulan_lalu");
	 		 Integer index_omzet_dua_bulan_lalu = resultSet.getColumnIndex("omzet_dua_bulan_lalu");
	 		 Integer index_omzet_rata2 = resultSet.getColumnIndex("omzet_rata2");
	 		 Integer index_jumlah_item_dibeli_bulan_lalu = resultSet.getColumnIndex("jumlah_item_dibeli_bulan_lalu");
	 		 Integer index_jumlah_item_dibeli_dua_bulan_lalu = resultSet.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu");
	 		 Integer index_rata2_item_dibeli = resultSet.getColumnIndex("rata2_item_dibeli");
	 		 Integer index_kode_barang_paling_banyak_dibeli = resultSet.getColumnIndex("kode_barang_paling_banyak_dibeli");
	 		 Integer index_rangking_bulan_lalu = resultSet.getColumnIndex("rangking_bulan_lalu");
	 		 Integer index_rangking_dua_bulan_lalu = resultSet.getColumnIndex("rangking_dua_bulan_lalu");
	 		 Integer index_catatan = resultSet.getColumnIndex("catatan");
	 		 Integer index_hari_kunjungan = resultSet.getColumnIndex("hari_kunjungan");
	 		 Integer index_sudah_order = resultSet.getColumnIndex("sudah_order");
	 		 Integer index_omzet_1 = resultSet.getColumnIndex("omzet_1");
	 		 Integer index_omzet_2 = resultSet.getColumnIndex("omzet_2");
	 		 Integer index_omzet_3 = resultSet.getColumnIndex("omzet_3");
			 Integer index_omzet_4 = resultSet.getColumnIndex("omzet_4");
			 Integer index_omzet_5 = resultSet.getColumnIndex("omzet_5");
			 Integer index_omzet_6 = resultSet.getColumnIndex("omzet_6");
			 Integer index_omzet_7 = resultSet.getColumnIndex("omzet_7");
			 Integer index_omzet_8 = resultSet.getColumnIndex("omzet_8");
			 Integer index_omzet_9 = resultSet.getColumnIndex("omzet_9");
			 Integer index_omzet_10 = resultSet.getColumnIndex("omzet_10");
			 Integer index_omzet_11 = resultSet.getColumnIndex("omzet_11");
			 Integer index_omzet_12 = resultSet.getColumnIndex("omzet_12");
	         
	         // Cleared only after the query has returned, so a failure in opening, binding or
	         // querying leaves the previous contents in place instead of empty lists.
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
	         
	         // moveToFirst is false on an empty result, which skips the do-while; without this
	         // guard the first getString would run on a cursor with no current row.
	         if (resultSet.moveToFirst()) {
			    do {
			    	cusdeviceID.add(resultSet.getString(index_deviceID));
			    	cussalesmanID.add(resultSet.getString(index_salesmanID));
			    	cusdivisionID.add(resultSet.getString(index_divisionID));
			    	cuscustomerID.add(resultSet.getString(index_customerID));
			    	cuscustomerName.add(resultSet.getString(index_customerName));
			    	cusaddress.add(resultSet.getString(index_address));
			    	cuscityName.add(resultSet.getString(index_cityName));
			    	cusphone.add(resultSet.getString(index_phone));
			    	cuslatitude.add(resultSet.getString(index_latitude));
			    	cuslongitude.add(resultSet.getString(index_longitude));
			    	cusareaName.add(resultSet.getString(index_areaName));
			    	cussubareaName.add(resultSet.getString(index_subareaName));
			    	cuschannelName.add(resultSet.getString(index_channelName));
			    	cussubchannelName.add(resultSet.getString(index_subchannelName));
			    	cusgroupName.add(resultSet.getString(index_groupName));
			    	cuscategoryName.add(resultSet.getString(index_categoryName));
			    	cusstoreStatusName.add(resultSet.getString(index_storeStatusName));
			    	cusstoreLocationName.add(resultSet.getString(index_storeLocationName));
					custopName.add(resultSet.getString(index_topName));
			    	cusjumlah_faktur_piutang.add(resultSet.getString(index_jumlah_faktur_piutang));
			    	cusjumlah_faktur_sudah_jatuh_tempo.add(resultSet.getString(index_jumlah_faktur_sudah_jatuh_tempo));
			    	cussaldo_piutang.add(resultSet.getString(index_saldo_piutang));
			    	cussaldo_piutang_sudah_jatuh_tempo.add(resultSet.getString(index_saldo_piutang_sudah_jatuh_tempo));
			    	custanggal_jatuh_tempo_berikutnya.add(resultSet.getString(index_tanggal_jatuh_tempo_berikutnya));
			    	cuscredit_limit.add(resultSet.getString(index_credit_limit));
			    	cusomzet_bulan_lalu.add(resultSet.getString(index_omzet_bulan_lalu));
			    	cusomzet_dua_bulan_lalu.add(resultSet.getString(index_omzet_dua_bulan_lalu));
			    	cusomzet_rata2.add(resultSet.getString(index_omzet_rata2));
			    	cusjumlah_item_dibeli_bulan_lalu.add(resultSet.getString(index_jumlah_item_dibeli_bulan_lalu));
			    	cusjumlah_item_dibeli_dua_bulan_lalu.add(resultSet.getString(index_jumlah_item_dibeli_dua_bulan_lalu));
			    	cusrata2_item_dibeli.add(resultSet.getString(index_rata2_item_dibeli));
			    	cuskode_barang_paling_banyak_dibeli.add(resultSet.getString(index_kode_barang_paling_banyak_dibeli));
			    	cusrangking_bulan_lalu.add(resultSet.getString(index_rangking_bulan_lalu));
			    	cusrangking_dua_bulan_lalu.add(resultSet.getString(index_rangking_dua_bulan_lalu));
			    	cuscatatan.add(resultSet.getString(index_catatan));
			    	cushari_kunjungan.add(resultSet.getString(index_hari_kunjungan));
			    	cussudah_order.add(resultSet.getString(index_sudah_order));
			    	cusomzet_1.add(resultSet.getString(index_omzet_1));
			    	cusomzet_2.add(resultSet.getString(index_omzet_2));
			    	cusomzet_3.add(resultSet.getString(index_omzet_3));
			    	cusomzet_4.add(resultSet.getString(index_omzet_4));
			    	cusomzet_5.add(resultSet.getString(index_omzet_5));
			    	cusomzet_6.add(resultSet.getString(index_omzet_6));
			    	cusomzet_7.add(resultSet.getString(index_omzet_7));
			    	cusomzet_8.add(resultSet.getString(index_omzet_8));
			    	cusomzet_9.add(resultSet.getString(index_omzet_9));
			    	cusomzet_10.add(resultSet.getString(index_omzet_10));
			    	cusomzet_11.add(resultSet.getString(index_omzet_11));
			    	cusomzet_12.add(resultSet.getString(index_omzet_12));
			    } while (resultSet.moveToNext());
		    }
		    
		    // Closed only on the success path; reaching the catch skips both close calls.
		    resultSet.close();
		    mydb.close();
			
	      }catch(Exception e) {
	         // Only printed to standard output, not shown to the user, unlike the other methods,
	         // which raise a Toast.
	         System.out.println("Error select customer where customerid");
	      }
	}
	
	/**
	 * Loads the session row of tbl_temp (the one whose _id_temp is '1') into the temp lists,
	 * giving the current salesman, customer, product and sequence number. If no such row exists,
	 * the lists end up empty, and selecttblcustomerwithcustomerid then fails on
	 * temp_customerID.get(0).
	 */
	public void selecttemp() {
		try {
	         mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
	         // The key is fixed, so the method always reads the same session row; if several rows
	         // shared that key, each list would get one entry per row, in cursor order.
	         Cursor resultSet = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
	         Integer index_salesmanID = resultSet.getColumnIndex("salesmanID");
	         Integer index_salesmanName = resultSet.getColumnIndex("salesmanName");
	         Integer index_salesmanDivision = resultSet.getColumnIndex("salesmanDivision");
	         Integer index_salesmanType = resultSet.getColumnIndex("salesmanType");
	         Integer index_customerID = resultSet.getColumnIndex("customerID"); 	
	         Integer index_customerName = resultSet.getColumnIndex("customerName"); 
	 		 Integer index_productID = resultSet.getColumnIndex("productID"); 
	         Integer index_productName = resultSet.getColumnIndex("productName"); 
	 		 Integer index_sequencenumber = resultSet.getColumnIndex("sequencenumber"); 

	         // Clearing before the loop means a call replaces the session data rather than adding
	         // to it.
	         temp_salesmanID.clear();
	         temp_salesmanName.clear();
	         temp_salesmanDivision.clear();
	         temp_salesmanType.clear();
	         temp_customerID.clear();
	         temp_customerName.clear();
	         temp_productID.clear();
	         temp_productName.clear();
	         temp_sequencenumber.clear();
	         
	         if (resultSet.moveToFirst()) {
			    do {
			    	temp_salesmanID.add(resultSet.getString(index_salesmanID));
			    	temp_salesmanName.add(resultSet.getString(index_salesmanName));
			    	temp_salesmanDivision.add(resultSet.getString(index_salesmanDivision));
			    	temp_salesmanType.add(resultSet.getString(index_salesmanType));
			    	temp_customerID.add(resultSet.getString(index_customerID));
			    	temp_customerName.add(resultSet.getString(index_customerName));
			    	temp_productID.add(resultSet.getString(index_productID));
			    	temp_productName.add(resultSet.getString(index_productName));
			    	temp_sequencenumber.add(resultSet.getString(index_sequencenumber));
			    } while (resultSet.moveToNext());
		    }
		    
		    resultSet.close();
		    mydb.close();
	         
	      }catch(Exception e) {
	    	  // A Toast needs a Context, so this path only works while the activity exists.
	    	  Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
	      }
	}
	
	/**
	 * Collects every customer sequence greater than the given one, ascending, so
	 * temp_nextnumber.get(0) is the next stop. The filter covers all customer rows, with no
	 * salesman, device or division condition.
	 */
	public void selectnextnumber(String sequencenumber) {
		try {
	         mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
	         // Multiplying by 1 makes SQLite compare and sort the values as numbers rather than
	         // text: as text "10" sorts before "9", but 10 * 1 sorts after 9 * 1. Example: with
	         // sequences 1, 3, 4, 7 and 12 and input "4", the result is [7, 12]. Rows whose
	         // sequence is '1' are always left out. A null input is bound as the text "null",
	         // which multiplies to 0, so every sequence above 0 except '1' comes back.
	         Cursor resultSet = mydb.rawQuery("SELECT * FROM customer where sequence * 1 > ? * 1 AND sequence <> '1' ORDER BY sequence * 1 ASC ", new String[] { String.valueOf(sequencenumber) });
	         Integer index_sequence = resultSet.getColumnIndex("sequence");
	         
	         // Emptied before the loop, so no larger sequence yields an empty list, and callers
	         // must check its size before reading element 0.
	         temp_nextnumber.clear();

	         if (resultSet.moveToFirst()) {
			    do {
			    	temp_nextnumber.add(resultSet.getString(index_sequence));
			    } while (resultSet.moveToNext());
		    }
		    
		    resultSet.close();
		    mydb.close();
	         
	      }catch(Exception e) {
	    	  Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
	      }
	}
	
	/**
	 * Mirror of selectnextnumber: collects every customer sequence below the given one,
	 * descending, so temp_backnumber.get(0) is the nearest earlier stop.
	 */
	public void selectbacknumber(String sequencenumber) {
		try {
	         mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
	         // Same numeric coercion as the forward query, with the order reversed. Example: with
	         // sequences 1, 3, 4, 7 and 12 and input "7", the result is [4, 3]; 1 is excluded by
	         // the sequence <> '1' condition, so from "3" the list comes back empty even though a
	         // row with sequence 1 exists.
	         Cursor resultSet = mydb.rawQuery("SELECT * FROM customer where sequence * 1 < ? * 1 AND sequence <> '1' ORDER BY sequence * 1 DESC ", new String[] { String.valueOf(sequencenumber) });
	         Integer index_sequence = resultSet.getColumnIndex("sequence");
	         
	         temp_backnumber.clear();

	         if (resultSet.moveToFirst()) {
			    do {
			    	temp_backnumber.add(resultSet.getString(index_sequence));
			    } while (resultSet.moveToNext());
		    }
		    
		    resultSet.close();
		    mydb.close();
	         
	      }catch(Exception e) {
	    	  // Uses the same message text as selecttemp and selectnextnumber, so the Toast alone
	    	  // does not show which of the three queries failed.
	    	  Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
	      }
	}
	
}
