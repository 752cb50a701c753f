package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

/**
 * Check-in/check-out activity: the check-out reset dialog, the list item selection handler,
 * and the routines that load customer rows from the local database into parallel lists.
 */
public class TransactionCheckInOut extends ListActivity implements View.OnClickListener,View.OnLongClickListener{
     String appname = "NexMile", str_temp_salesmanID, 
    str_temp_deviceid,
    str_temp_salesmanDivision,str_customerID,
    str_customerName,str_salesmanType;
    /**
     * These are static, so latitude_sales and longitude_sales are shared by all instances and
     * outlive an activity restart, like the one after a checkout reset.
     */
    public static String latitude_sales, longitude_sales,DBNAME = "db_nexsfa";
   
    SQLiteDatabase mydb;
    ArrayList<String> list_customerID = new ArrayList<String>();
    ArrayList<String> list_customerName = new ArrayList<String>();
    ArrayList<String> list_address = new ArrayList<String>();
    ArrayList<String> list_sudah_order = new ArrayList<String>();
    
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
 
    ArrayList<String> oh_tanggal = new ArrayList<String>();
    ArrayList<String> oh_checkintime = new ArrayList<String>();
    ArrayList<String> oh_checkouttime = new ArrayList<String>();
    ArrayList<String> oh_isHold = new ArrayList<String>();
    ArrayList<String> arraychecksalesnomororder = new ArrayList<String>();
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision  = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    TextView txt_checkinname,txt_pause;
	Button btn_unlock,edit_checkin,edit_checkout;
   
    
    
    @Override
	public boolean onLongClick(View v) {
		
    	// A long press on the checkout field asks for confirmation, then clears the recorded
    	// checkout for the customer stored in tbl_temp.
    	if (v==edit_checkout){
    		// The reset is offered only when the checkout field holds more than 2 characters. The
    		// field is filled as date plus space plus time, or cleared to "", so an empty field
    		// never opens the dialog.
    		if (edit_checkout.getText().toString().length()>2){
   		     DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
   		         @Override
   		         public void onClick(DialogInterface dialog, int which) {
   		             switch (which){
   		             case DialogInterface.BUTTON_POSITIVE:
   		                 //Yes button clicked
							 selectGPS();
   		            	 selecttemp();
   		            	 selectparameter();
				         // This runs before the UPDATEs and reads temp_customerID.get(0), so
				         // selecttemp() has to be called first. Any exception here is caught
				         // inside the method, so the reset carries on even if this load fails.
				         selecttblcustomerwithcustomerid();
				         System.out.println("latitude :" + latitude_sales);
				         System.out.println("longitude :" + longitude_sales);
				         // temp_customerID.get(0) throws IndexOutOfBoundsException when
				         // selecttemp() left the list empty, and that would stop the reset before
				         // any UPDATE runs.
				         System.out.println("customerID :"+ temp_customerID.get(0));
				      
				         mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
				         // The order key is salesmanType + customerID + division + salesmanID,
				         // taken from index 0 of the temp lists, so it matches only if
				         // selecttemp() and selectparameter() have just filled those lists and
				         // str_salesmanType. Clearing checkouttime, latitudeout and longitudeout
				         // to empty strings is what onListItemClick later reads as "not checked
				         // out", since it shows a checkout time only when the stored value is
				         // longer than 4 characters.
				         mydb.execSQL("UPDATE orderh SET checkouttime = '', latitudeout = '' , longitudeout = '' where salesNomorOrder = ? ", new Object[]{str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
				         mydb.close();
				         
				         mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
				         // The return header uses the same key as the order header with "R" in
				         // front, so both records for this visit are reset together. If the key
				         // format changes in one place it must change in the other, or only one of
				         // the two gets reset.
				         mydb.execSQL("UPDATE returh SET checkouttime = '', latitudeout = '' , longitudeout = '' where salesNomorRetur = ? ", new Object[]{"R"+str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
				         mydb.close();
				         
				         // This runs only after both headers are cleared, so the customer's
				         // sudah_order flag goes back to 0 together with the checkout reset.
				         update0tblcustsudahorder(temp_customerID.get(0));
				         
				         edit_checkout.setText("");
				         // Finishing and then starting this same activity rebuilds the screen from
				         // the database, so the list and the check-in/out fields show the reset
				         // state with no stale values left in memory.
				         finish(); 
	   		    		 Intent intent = new Intent(TransactionCheckInOut.this, TransactionCheckInOut.class);
	 					 startActivity(intent);
	 					 break;
  	     	
   
   		             case DialogInterface.BUTTON_NEGATIVE:
   		                 //No button clicked
   		                 break;
   		             }
   		         }
   		     };
   		     AlertDialog.Builder builder = new AlertDialog.Builder(this);
			  builder.setTitle(""+appname).setIcon(R.drawable.segitiga).setMessage("Anda Yakin Untuk RESET CheckOut ?")
				.setPositiveButton("Yes", dialogClickListener)
		    .setNegativeButton("No", dialogClickListener).show();
   		    
    			
    			}
    		}
		
		// Returning false leaves the long click unconsumed, so a normal click listener on the same
		// view can still fire afterwards.
		return false;
	}

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	          txt_checkinname.setText(""+list_customerName.get(position));
	   
	           // The "" prefix turns a null list entry into the text "null" instead of passing
	           // null on.
	           str_customerID = ""+list_customerID.get(position);
	           str_customerName = ""+list_customerName.get(position);
	           
	           mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
				// The selected customer is stored in the single tbl_temp row with _id_temp '1'.
				// selecttemp() then reloads it, so temp_customerID and the related lists match the
				// row that was just tapped.
				mydb.execSQL("UPDATE tbl_temp SET customerID = ? , customerName = ? "
		           		+ "where _id_temp = '1' ", new Object[]{str_customerID, str_customerName});
				mydb.close();
				selecttemp();
		           
		           // checkorderh() fills arraychecksalesnomororder. An empty result means this
		           // customer has no order header yet, so all three status fields are cleared.
		           checkorderh();
	               System.out.print("arraychecksalesnomororder : " + arraychecksalesnomororder);
	        	   if (arraychecksalesnomororder.isEmpty()){
	           				edit_checkin.setText("");
		           			edit_checkout.setText("");
		           			txt_pause.setText("");
	 		     			
		           			}else{
		           								selectorderhbysalesordernumber();
														
														// Only the first header row is used, so there is
														// expected to be at most one header per customer for
														// each salesman and division.
														edit_checkin.setText(""+oh_tanggal.get(0)+" "+oh_checkintime.get(0).toString());
														// The checkout time must be longer than 4 characters
														// to count as present, so the "" written by a reset,
														// or a short placeholder, shows as not checked out.
														if  (oh_checkouttime.get(0).length()>4){
														 edit_checkout.setText(""+oh_tanggal.get(0)+" "+oh_checkouttime.get(0).toString());
														
														}else{
															edit_checkout.setText("");
														}
														// isHold holds "Y" for a paused visit; any other
														// value, including empty, is treated as not paused.
														if  (oh_isHold.get(0).toString().equals("Y")){
			 								  				txt_pause.setText("PAUSED");
			 							  			}else{
			 							  				txt_pause.setText("");
			 							  			}
														
		           							}   

	        	   // The unlock button is shown only when there is no check-in text. That happens
	        	   // only when no order header was found, because a found header always writes
	        	   // date plus space plus time.
	        	   if (edit_checkin.getText().length() < 1){
	        		   btn_unlock.setVisibility(View.VISIBLE);
                       
	        	   	}else{
	        	   		btn_unlock.setVisibility(View.GONE);
	        	   	}
	
               
	}
 
    
    /**
     * Loads every customer for the current salesman, device and division into four parallel lists,
     * where index i in each list is the same row. The order is sequence*1, which makes SQLite
     * compare the values as numbers, so "10" comes after "9" and not after "1".
     */
    public void selecttblcustomer() {
		try {
	
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? " +
					"AND deviceID = ? AND divisionID = ? "
					+ " ORDER BY sequence*1 ASC " , new String[]{""+str_temp_salesmanID, ""+str_temp_deviceid, ""+str_temp_salesmanDivision});
			Integer index_customerID=allrows.getColumnIndex("customerID");
			Integer index_customerName=allrows.getColumnIndex("customerName");
			Integer index_address=allrows.getColumnIndex("address");
			Integer index_sudah_order=allrows.getColumnIndex("sudah_order");
			
			// All four lists are cleared before the loop so they stay the same length. If the
			// query throws, the catch leaves them empty or partly filled, and the only sign is a
			// Toast.
			list_customerID.clear();
			
			list_customerName.clear();
			list_address.clear();
			list_sudah_order.clear();
		
			
			if (allrows.moveToFirst()) {
	            do {
	            	list_customerID.add(allrows.getString(index_customerID));
	            	list_customerName.add(allrows.getString(index_customerName));
	            	list_address.add(allrows.getString(index_address));
	            	list_sudah_order.add(allrows.getString(index_sudah_order));
	            	
	            } while (allrows.moveToNext());
	        }
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered selecttblcustomer.", Toast.LENGTH_LONG).show();;
			
		}
		
	}

    
    /**
     * Loads every column of the current customer from tbl_temp into the cus* lists, with one entry
     * per matching row at the same index in each list. Normally this is zero or one row, as the
     * key is customerID plus salesman, device and division.
     */
    public void selecttblcustomerwithcustomerid() {
		try {
	
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,  null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM customer where customerID = ? " +
					"AND salesmanID = ? AND deviceID = ? " +
					"AND divisionID = ?  ORDER BY customerID ASC " , new String[]{""+temp_customerID.get(0), ""+str_temp_salesmanID, ""+str_temp_deviceid, ""+str_temp_salesmanDivision});
			
			
			Integer index_deviceID=allrows.getColumnIndex("deviceID");
			Integer index_salesmanID=allrows.getColumnIndex("salesmanID");
			Integer index_divisionID=allrows.getColumnIndex("divisionID");
			Integer index_customerID=allrows.getColumnIndex("customerID");
			Integer index_customerName=allrows.getColumnIndex("customerName");
			Integer index_address=allrows.getColumnIndex("address");
			Integer index_cityName=allrows.getColumnIndex("cityName");
			Integer index_phone=allrows.getColumnIndex("phone");
			Integer index_latitude=allrows.getColumnIndex("latitude");
			Integer index_longitude=allrows.getColumnIndex("longitude");
			Integer index_areaName=allrows.getColumnIndex("areaName");
			Integer index_subareaName=allrows.getColumnIndex("subareaName");
			Integer index_channelName=allrows.getColumnIndex("channelName");
			Integer index_subchannelName=allrows.getColumnIndex("subchannelName");
			Integer index_groupName=allrows.getColumnIndex("groupName");
			Integer index_categoryName=allrows.getColumnIndex("categoryName");
			Integer index_storeStatusName=allrows.getColumnIndex("storeStatusName");
			Integer index_storeLocationName=allrows.getColumnIndex("storeLocationName");
			Integer index_topName=allrows.getColumnIndex("topName");
			Integer index_jumlah_faktur_piutang=allrows.getColumnIndex("jumlah_faktur_piutang");
			Integer index_jumlah_faktur_sudah_jatuh_tempo=allrows.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo");
			Integer index_saldo_piutang=allrows.getColumnIndex("saldo_piutang");
			Integer index_saldo_piutang_sudah_jatuh_tempo=allrows.getColumnIndex("saldo_piutang_sudah_jatuh_tempo");
			Integer index_tanggal_jatuh_tempo_berikutnya=allrows.getColumnIndex("tanggal_jatuh_tempo_berikutnya");
			Integer index_credit_limit=allrows.getColumnIndex("credit_limit");
			Integer index_omzet_bulan_lalu=allrows.getColumnIndex("omzet_bulan_lalu");
			Integer index_omzet_dua_bulan_lalu=allrows.getColumnIndex("omzet_dua_bulan_lalu");
			Integer index_omzet_rata2=allrows.getColumnIndex("omzet_rata2");
			Integer index_jumlah_item_dibeli_bulan_lalu=allrows.getColumnIndex("jumlah_item_dibeli_bulan_lalu");
			Integer index_jumlah_item_dibeli_dua_bulan_lalu=allrows.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu");
			Integer index_rata2_item_dibeli=allrows.getColumnIndex("rata2_item_dibeli");
			Integer index_kode_barang_paling_banyak_dibeli=allrows.getColumnIndex("kode_barang_paling_banyak_dibeli");
			Integer index_rangking_bulan_lalu=allrows.getColumnIndex("rangking_bulan_lalu");
			Integer index_rangking_dua_bulan_lalu=allrows.getColumnIndex("rangking_dua_bulan_lalu");
			Integer index_catatan=allrows.getColumnIndex("catatan");
			Integer index_hari_kunjungan=allrows.getColumnIndex("hari_kunjungan");
			Integer index_sudah_order=allrows.getColumnIndex("sudah_order");
			Integer index_omzet_1=allrows.getColumnIndex("omzet_1");
			Integer index_omzet_2=allrows.getColumnIndex("omzet_2");
			Integer index_omzet_3=allrows.getColumnIndex("omzet_3");
			Integer index_omzet_4=allrows.getColumnIndex("omzet_4");
			Integer index_omzet_5=allrows.getColumnIndex("omzet_5");
			Integer index_omzet_6=allrows.getColumnIndex("omzet_6");
			Integer index_omzet_7=allrows.getColumnIndex("omzet_7");
			Integer index_omzet_8=allrows.getColumnIndex("omzet_8");
			Integer index_omzet_9=allrows.getColumnIndex("omzet_9");
			Integer index_omzet_10=allrows.getColumnIndex("omzet_10");
			Integer index_omzet_11=allrows.getColumnIndex("omzet_11");
			Integer index_omzet_12=allrows.getColumnIndex("omzet_12");
			// The subtype column is read as customersubtypeID and stored in cussubtype. If the
			// column is missing, getColumnIndex returns -1 and getString throws, and the catch
			// below ends the load partway through.
			Integer customerSubType = allrows.getColumnIndex("customersubtypeID");
			
			
			 // Every list is cleared before the loop so all of them keep the same length. If a
			 // getString call fails partway through a row, the lists are left with different
			 // lengths.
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
			 cussubtype.clear();
			 
			
			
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
	            	cussubtype.add(allrows.getString(customerSubType));
	            	
	            
	            } while (allrows.moveToNext());
	        }
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			// Failures are only printed to the console, so callers get no signal and go on with
			// whatever the lists hold at that point.
			System.out.println("Error select customer where customerid");
		}	
		
	}

  
}
