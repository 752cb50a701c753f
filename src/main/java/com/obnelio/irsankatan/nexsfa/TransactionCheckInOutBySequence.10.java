package com.obnelio.irsankatan.nexsfa;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.math.BigDecimal;
import java.util.ArrayList;

public class TransactionCheckInOutBySequence extends ListActivity implements
		View.OnClickListener,View.OnLongClickListener{


	public static double tot_pembelian1; 
	public static String DBNAME = "db_nexsfa";
	SQLiteDatabase mydb;
	private ProgressDialog pDialog;
	String string_lat,string_long;
	String suksesnexcloud;
	
	
	String str_temp_deviceid,str_temp_salesmanDivision;
	String ipserver = "";
	String str_companyID = "";
	String str_branchID = "";
	String str_deviceID = "";
	
	String suksesorder = "";
	
	/*array orderh*/
	ArrayList<String> array_orderh_salesNomorOrder = new ArrayList<String>();
	ArrayList<String> array_orderh_customerID = new ArrayList<String>();
	ArrayList<String> array_orderh_salesmanID = new ArrayList<String>();
	ArrayList<String> array_orderh_divisionID = new ArrayList<String>();
	ArrayList<String> array_orderh_tanggal = new ArrayList<String>();
	ArrayList<String> array_orderh_checkintime = new ArrayList<String>();
	ArrayList<String> array_orderh_holdtimeStart = new ArrayList<String>();
	ArrayList<String> array_orderh_holdtimeStop = new ArrayList<String>();
	ArrayList<String> array_orderh_checkouttime = new ArrayList<String>();
	ArrayList<String> array_orderh_isHold = new ArrayList<String>();
	ArrayList<String> array_orderh_lamakredit = new ArrayList<String>();
	ArrayList<String> array_orderh_customerName = new ArrayList<String>();
	ArrayList<String> array_orderh_address = new ArrayList<String>();
	ArrayList<String> array_orderh_latitudein = new ArrayList<String>();
	ArrayList<String> array_orderh_longitudein = new ArrayList<String>();
	ArrayList<String> array_orderh_latitudeout = new ArrayList<String>();
	ArrayList<String> array_orderh_longitudeout = new ArrayList<String>();
	ArrayList<String> array_orderh_deviceID = new ArrayList<String>();
	ArrayList<String> array_orderh_sudahPhoto = new ArrayList<String>();
	ArrayList<String> array_orderh_sudahBarcode = new ArrayList<String>();
	ArrayList<String> array_orderh_sudahNFC = new ArrayList<String>();
	ArrayList<String> array_orderh_kodeTC = new ArrayList<String>();
	ArrayList<String> array_orderh_orderType = new ArrayList<String>();
	ArrayList<String> array_orderh_discountNota = new ArrayList<String>();
	ArrayList<String> array_orderh_orderDeviance = new ArrayList<String>();
	ArrayList<String> array_orderh_isNOO = new ArrayList<String>();
	ArrayList<String> array_orderh_isRoutePlan = new ArrayList<String>();
	ArrayList<String> array_orderh_status = new ArrayList<String>();
	ArrayList<String> array_orderh_keterangan = new ArrayList<String>();
	
	/*array orderd*/
	ArrayList<String> array_orderd_salesNomorOrder = new ArrayList<String>();
	ArrayList<String> array_orderd_productID = new ArrayList<String>();
	ArrayList<String> array_orderd_productName = new ArrayList<String>();
	ArrayList<String> array_orderd_uom1 = new ArrayList<String>();
	ArrayList<String> array_orderd_uom2 = new ArrayList<String>();
	ArrayList<String> array_orderd_uom3 = new ArrayList<String>();
	ArrayList<String> array_orderd_uom4 = new ArrayList<String>();
	ArrayList<String> array_orderd_uom1qty = new ArrayList<String>();
	ArrayList<String> array_orderd_uom2qty = new ArrayList<String>();
	ArrayList<String> array_orderd_uom3qty = new ArrayList<String>();
	ArrayList<String> array_orderd_uom4qty = new ArrayList<String>();
	ArrayList<String> array_orderd_sellingPrice = new ArrayList<String>();
	ArrayList<String> array_orderd_lineDiscount = new ArrayList<String>();
	ArrayList<String> array_orderd_freeGood = new ArrayList<String>();
	
	
	ArrayList<String> temp_salesmanID = new ArrayList<String>();
	ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
	ArrayList<String> temp_salesmanType = new ArrayList<String>();
	ArrayList<String> temp_customerID = new ArrayList<String>();
	
	
	
	
	class NexCloudUploadDetails extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		
		protected String doInBackground(final String... params) {
			suksesnexcloud ="";
			String feedorderh = "";
			
			//hitung order line			
			ArrayList<String> orderh = sorderhwhere();
			int int_tot_line=0;
			for(int x=0; x < orderh.size(); x++){
				ArrayList<String> products = sorderdwhere(orderh.get(x));
				int_tot_line += products.size();
			}
			
			//cari target
			String target ="";
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
					new String[] { String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(str_temp_deviceid),
							String.valueOf(str_temp_salesmanDivision) });
			Integer idx_target = allrows.getColumnIndex("target");
			if (allrows.moveToFirst()) {
				do {
					target = allrows.getString(idx_target);					
				} while (allrows.moveToNext());
			}
			allrows.close();
			String feedactualcall = countTargetCall()+"~"+countActualCall()+"~"+orderh.size()+"~"+int_tot_line+"~"+string_lat+"~"+string_long+"~"+target+"~END";
			
			
			
			
			//get feedorderh
			selectorderhdivision();
			if(array_orderh_salesNomorOrder.size()>0){
				for (int i = 0; i < array_orderh_salesNomorOrder.size(); i++) {
					int skuSold = countSkuSold(array_orderh_salesNomorOrder.get(i));
					selectOrderd2(array_orderh_salesNomorOrder.get(i));
					perhitunganDiskon();
					System.out.println("Isi skuSold Nexcloud  :"+skuSold);
					System.out.println("Isi grossAmount Nexcloud  :"+new BigDecimal(tot_pembelian1));
					
					feedorderh = array_orderh_customerID.get(i) + "~" +
							 skuSold + "~" +
							new BigDecimal(tot_pembelian1) + "~" +
							array_orderh_latitudein.get(i) + "~" +
							array_orderh_longitudein.get(i) + "~" +
							array_orderh_checkintime.get(i) + "~" +
							array_orderh_checkouttime.get(i) + "~END^"+ feedorderh;
							
					
				}

			}
			
			String feednxc = feedactualcall+"|"+feedorderh;
			
			System.out.println("FeedNexCloud : "+feednxc);
			System.out.println("principalID : "+ParameterUtil.getPrincipalID());
			System.out.println("distributorID : "+ParameterUtil.getDistributorID());
			System.out.println("salesmanID : "+ParameterUtil.getSalesmanId());
			System.out.println("datafeeddate : "+ParameterUtil.getDatafeeddate());
			// Create SyncHttpClient object
			SyncHttpClient client = new SyncHttpClient();
			// Http Request Params Object
			RequestParams param = new RequestParams();

			param.put("action", "sendactualcall");
			param.put("principalID", ParameterUtil.getPrincipalID());
			param.put("distributorID", ParameterUtil.getDistributorID());
			param.put("salesmanID", ParameterUtil.getSalesmanId());
			param.put("datafeeddate", ParameterUtil.getDatafeeddate());
			param.put("feed", feednxc);
			// Invoke POST request
			client.post("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange", param,
					new AsyncHttpResponseHandler() {
						// Response Success Message
						@Override
						public void onSuccess(String response) {
							if(response.length()>0){
								suksesnexcloud = suksesnexcloud + "\r\n"+response;
							}
							else{
								runOnUiThread(new Runnable() {
									public void run() {
									}
								});
							}
							
							
						}
						
						// Invoked when error occured
						@Override
						public void onFailure(int statusCode, Throwable error,
								String content) {
							int status = statusCode;
							int status_three = status;
							System.out.println("StatusCode :"+status_three);
						}
					});
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			String txt = ""+suksesnexcloud;
			
			System.out.println("Isi suksesnexcloud : "+txt);
			 
			
		}

	}

	class UploadDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(TransactionCheckInOutBySequence.this);
			pDialog.setMessage("Connecting to server. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		protected String doInBackground(final String... params) {
			suksesorder = "";
			selecttemp();
			selectorderh(temp_salesmanID.get(0),temp_customerID.get(0),temp_salesmanDivision.get(0),temp_salesmanType.get(0));
			
			String feed = "";
			String feed2 = "";
			System.out.println("size SO :"+array_orderh_salesNomorOrder.size());
			if(array_orderh_salesNomorOrder.size()>0){
				for (int i = 0; i < array_orderh_salesNomorOrder.size(); i++) {
					String tgl = array_orderh_tanggal.get(i).replaceAll("-", "");
					feed = str_companyID + "~" +
							 str_branchID + "~"+
							 array_orderh_salesNomorOrder.get(i) + tgl + "~" +
							 array_orderh_customerID.get(i) + "~" +
							 array_orderh_salesmanID.get(i) + "~" +
							 array_orderh_divisionID.get(i) + "~" +
							 array_orderh_tanggal.get(i) + "~" +
							 array_orderh_checkintime.get(i) + "~" +
							 array_orderh_holdtimeStart.get(i) + "~" +
							 array_orderh_holdtimeStop.get(i) + "~" + 
							 array_orderh_checkouttime.get(i) + "~" +
							 array_orderh_isHold.get(i) + "~" +
							 array_orderh_lamakredit.get(i) + "~" +
							 array_orderh_customerName.get(i) + "~" +
							 array_orderh_address.get(i) + "~" + 
							 array_orderh_latitudein.get(i)+ "~" + 
							 array_orderh_longitudein.get(i) + "~" + 
							 array_orderh_latitudeout.get(i) + "~" +
							 array_orderh_longitudeout.get(i) + "~" + 
							 array_orderh_deviceID.get(i) + "~" + 
							 array_orderh_sudahPhoto.get(i) + "~" +							 
							 array_orderh_sudahBarcode.get(i) + "~" +
							 array_orderh_sudahNFC.get(i) + "~" +
							 array_orderh_kodeTC.get(i) + "~" +
							 array_orderh_orderType.get(i) + "~" +
							 array_orderh_discountNota.get(i) + "~" +
							 array_orderh_orderDeviance.get(i) + "~" +
							 array_orderh_isNOO.get(i) + "~" +
							array_orderh_isRoutePlan.get(i) + "~" +
							 array_orderh_status.get(i) + "~" +
							 array_orderh_keterangan.get(i) + "~END";
					
					selectorderd(array_orderh_salesNomorOrder.get(i));
					if (array_orderd_productID.size() > 0) {
						System.out.println("array_orderd_productID.size() :"+ array_orderd_productID.size());
						for (int a = 0; a < array_orderd_productID.size(); a++) {
							feed2 =  str_companyID + "~" + 
									 str_branchID + "~"+
									 array_orderd_salesNomorOrder.get(a) + tgl + "~" +
									 array_orderd_productID.get(a) + "~" + 
									 array_orderd_productName.get(a) + "~" +
									 array_orderd_uom1.get(a) + "~" +
									 array_orderd_uom2.get(a) + "~" +
									 array_orderd_uom3.get(a) + "~" +
									 array_orderd_uom4.get(a) + "~" +
									 array_orderd_uom1qty.get(a) + "~" +							 
									 array_orderd_uom2qty.get(a) + "~" +
									 array_orderd_uom3qty.get(a) + "~" +
									 array_orderd_uom4qty.get(a) + "~" +
									 array_orderd_sellingPrice.get(a) + "~" +
									 array_orderd_lineDiscount.get(a) + "~" +
									 array_orderd_freeGood.get(a) + "^"+ feed2;

						}
					}				
					
					feed =feed+"#"+ feed2;
					
					// Create AsycHttpClient object
					AsyncHttpClient client = new AsyncHttpClient();
					// Http Request Params Object
					RequestParams param = new RequestParams();

					param.put("action", "sendorder");
					param.put("companyID", str_companyID);
					param.put("branchID", str_branchID);
					param.put("deviceID",str_deviceID);
					param.put("feed", feed);
					
					// Invoke POST request
					client.post("http://"+ipserver+"/nexdist/NexileDataInterchange", param,
							new AsyncHttpResponseHandler() {
								// Response Success Message
								@Override
								public void onSuccess(final String response) {
									System.out.println("666"+response);
									if(response.length()>0){
										suksesorder = suksesorder + "\r\n"+response;
										System.out.println("suksesorder:"+suksesorder); 
									}
									
								}
								
								// Invoked when error occured
								@Override
								public void onFailure(int statusCode, Throwable error,
										String content) {
									int status = statusCode;
									
									// When Http response code is '404'
									if (status == 404) {
										Toast.makeText(
												getApplicationContext(),
												"Requested resource not found",
												Toast.LENGTH_LONG).show();
									}
									// When Http response code is '500'
									else if (status == 500) {
										Toast.makeText(
												getApplicationContext(),
												"Something went wrong at server end",
												Toast.LENGTH_LONG).show();
									}
									// When Http response code other than 404, 500
									else {
										Toast.makeText(
												getApplicationContext(),
												"Error Occured \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
														+ status,
												Toast.LENGTH_LONG).show();
									}
								}
							});

				}

			}
			else{
				suksesorder = "Order tidak ada data yang dikirim";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			 pDialog.dismiss();
			TransactionCheckInOutBySequence.this.finish();
			Intent intent = new Intent(TransactionCheckInOutBySequence.this, 
					TransactionCheckInOutBySequence.class);
			startActivity(intent);
		}

	}
	
	
	public int countSkuSold(String str_salesNomorOrder) {
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		Cursor allrows = mydb.rawQuery(
				"SELECT * FROM orderd where " +
				" freeGood = 'N' AND " +
				"salesNomorOrder = ? ", new String[] { String.valueOf(str_salesNomorOrder) });
		int skuSold = allrows.getCount();
		allrows.close();
		mydb.close();
		return skuSold;
	}
	
	
	//function target call dan actual call untuk nexcloud
		public int countTargetCall() {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? AND deviceID = ? AND divisionID = ? AND hari_kunjungan <> '0' ORDER BY customerID ASC ",
					new String[] { String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()),
							String.valueOf(ParameterUtil.getSalesmanDivision()) });
			int targetCall = allrows.getCount();
			allrows.close();
			mydb.close();
			return targetCall;
		}
		public int countActualCall() {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesmanID = ? AND deviceID = ? AND divisionID = ? AND isNOO = 'N' AND isRoutePlan = 'Y' AND checkouttime <> '' ",
					new String[] { String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()),
							String.valueOf(ParameterUtil.getSalesmanDivision()) });
			int actualCall = allrows.getCount();
			allrows.close();
			mydb.close();
			return actualCall;
		}
	

}
