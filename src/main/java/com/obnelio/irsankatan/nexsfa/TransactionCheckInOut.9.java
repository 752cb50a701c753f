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

public class TransactionCheckInOut extends ListActivity implements
		View.OnClickListener, View.OnLongClickListener {
	SQLiteDatabase mydb;
	public static String DBNAME = "db_nexsfa";
	private ProgressDialog pDialog;
	String suksesnexcloud, suksesorder;
	public static double tot_pembelian1;
	String string_lat, string_long;

	String ipserver = "";
	String str_companyID = "";
	String str_branchID = "";
	String str_deviceID = "";
	String str_temp_deviceid, str_temp_salesmanDivision;

	ArrayList<String> array_orderh_lamakredit = new ArrayList<String>();
	ArrayList<String> temp_salesmanID = new ArrayList<String>();
	ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
	ArrayList<String> temp_salesmanType = new ArrayList<String>();
	ArrayList<String> temp_customerID = new ArrayList<String>();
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

	class UploadDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(TransactionCheckInOut.this);
			pDialog.setMessage("Connecting to server. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			String feed = "";
			suksesorder = "";
			selecttemp();
			selectorderh(temp_salesmanID.get(0), temp_customerID.get(0),
					temp_salesmanDivision.get(0), temp_salesmanType.get(0));
			// detail lines are accumulated over all orders
			String feed2 = "";
			System.out.println("size SO :" + array_orderh_salesNomorOrder.size());
			if (array_orderh_salesNomorOrder.size() > 0) {
				for (int f = 0; f < array_orderh_salesNomorOrder.size(); f++) {
					String format_date = array_orderh_tanggal.get(f)
							.replaceAll("-", "");
					feed = str_companyID + "~" + str_branchID
							+ "~"
							+ array_orderh_salesNomorOrder.get(f)
							+ format_date
							+ "~"
							+ array_orderh_customerID.get(f)
							+ "~"
							+ array_orderh_salesmanID.get(f)
							+ "~"
							+ array_orderh_divisionID.get(f)
							+ "~"
							+ array_orderh_tanggal.get(f)
							+ "~"
							+ array_orderh_checkintime
									.get(f)
							+ "~"
							+ array_orderh_holdtimeStart
									.get(f)
							+ "~"
							+ array_orderh_holdtimeStop
									.get(f)
							+ "~"
							+ array_orderh_checkouttime
									.get(f)
							+ "~"
							+ array_orderh_isHold
									.get(f)
							+ "~"
							+ array_orderh_lamakredit
									.get(f)
							+ "~"
							+ array_orderh_customerName
									.get(f)
							+ "~"
							+ array_orderh_address
									.get(f)
							+ "~"
							+ array_orderh_latitudein
									.get(f)
							+ "~"
							+ array_orderh_longitudein
									.get(f)
							+ "~"
							+ array_orderh_latitudeout
									.get(f)
							+ "~"
							+ array_orderh_longitudeout
									.get(f)
							+ "~"
							+ array_orderh_deviceID
									.get(f)
							+ "~"
							+ array_orderh_sudahPhoto
									.get(f)
							+ "~"
							+ array_orderh_sudahBarcode
									.get(f)
							+ "~"
							+ array_orderh_sudahNFC
									.get(f)
							+ "~"
							+ array_orderh_kodeTC
									.get(f)
							+ "~"
							+ array_orderh_orderType
									.get(f)
							+ "~"
							+ array_orderh_discountNota
									.get(f)
							+ "~"
									+ array_orderh_orderDeviance
											.get(f)
							+ "~"
							+ array_orderh_isNOO
									.get(f)
							+ "~"
							+ array_orderh_isRoutePlan
									.get(f)
							+ "~"
							+ array_orderh_status
									.get(f)
							+ "~"
							+ array_orderh_keterangan
									.get(f) + "~END";
					selectorderd(array_orderh_salesNomorOrder.get(f));
					if (array_orderd_productID.size() > 0) {
						System.out.println("array_orderd_productID.size() :"
								+ array_orderd_productID.size());
						for (int g = 0; g < array_orderd_productID.size(); g++) {
							feed2 = str_companyID
									+ "~"
									+ str_branchID
									+ "~"
									+ array_orderd_salesNomorOrder
											.get(g)
									+ format_date
									+ "~"
									+ array_orderd_productID
											.get(g)
									+ "~"
									+ array_orderd_productName
											.get(g)
									+ "~"
									+ array_orderd_uom1
											.get(g)
									+ "~"
									+ array_orderd_uom2
											.get(g)
									+ "~"
									+ array_orderd_uom3
											.get(g)
									+ "~"
									+ array_orderd_uom4
											.get(g)
									+ "~"
									+ array_orderd_uom1qty
											.get(g)
									+ "~"
									+ array_orderd_uom2qty
											.get(g)
									+ "~"
									+ array_orderd_uom3qty
											.get(g)
									+ "~"
									+ array_orderd_uom4qty
											.get(g)
									+ "~"
									+ array_orderd_sellingPrice
											.get(g)
									+ "~"
									+ array_orderd_lineDiscount
											.get(g)
									+ "~"
									+ array_orderd_freeGood
											.get(g) + "^" + feed2;
						}
					}

					feed = feed + "#" + feed2;
					AsyncHttpClient client = new AsyncHttpClient();
					RequestParams param = new RequestParams();
					param.put("action", "sendorder");
					param.put("companyID", str_companyID);
					param.put("branchID", str_branchID);
					param.put("deviceID", str_deviceID);
					param.put("feed", feed);
					client.post("http://" + ipserver
							+ "/nexdist/NexileDataInterchange", param,
							new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String response) {
									System.out.println("666" + response);
									if (response.length() > 0) {
										suksesorder = suksesorder + "\r\n"
												+ response;
										System.out.println("suksesorder:"
												+ suksesorder);
									}
								}

								@Override
								public void onFailure(int statusCode,
										Throwable error, String content) {
									if (statusCode == 404) {
										Toast.makeText(
												getApplicationContext(),
												"Requested resource not found",
												Toast.LENGTH_LONG).show();
									} else if (statusCode == 500) {
										Toast.makeText(
												getApplicationContext(),
												"Something went wrong at server end",
												Toast.LENGTH_LONG).show();
									} else {
										Toast.makeText(
												getApplicationContext(),
												"Error Occured \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
														+ statusCode,
												Toast.LENGTH_LONG).show();
									}
								}

							});
				}
			} else {
				suksesorder = "Order tidak ada data yang dikirim";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();

			finish();
			Intent openScreen = new Intent(TransactionCheckInOut.this,
					TransactionCheckInOut.class);
			startActivity(openScreen);
		}

	}

	class NexCloudUploadDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			String feedorderh = "";
			suksesnexcloud = "";
			ArrayList<String> orderh = sorderhwhere();
			int int_tot_line = 0;
			for (int x = 0; x < orderh.size(); x++) {
				ArrayList<String> products = sorderdwhere(orderh.get(x));
				int_tot_line = int_tot_line + products.size();
			}
			String target = "";
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery(
					"SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
					new String[] {
							String.valueOf(ParameterUtil.getSalesmanId()),
							String.valueOf(str_temp_deviceid),
							String.valueOf(str_temp_salesmanDivision) });
			Integer idx_target = allrows.getColumnIndex("target");
			if (allrows.moveToFirst()) {
				do {
					target = allrows.getString(idx_target);
				} while (allrows.moveToNext());
			}
			allrows.close();
			String feedactualcall = countTargetCall() + "~" + countActualCall()
					+ "~" + orderh.size() + "~" + int_tot_line + "~"
					+ string_lat + "~" + string_long + "~" + target + "~END";

			selectorderhdivision();
			if (array_orderh_salesNomorOrder.size() > 0) {
				for (int h = 0; h < array_orderh_salesNomorOrder.size(); h++) {
					int skuSold = countSkuSold(array_orderh_salesNomorOrder
							.get(h));

					selectOrderd2(array_orderh_salesNomorOrder.get(h));
					perhitunganDiskon();
					BigDecimal grossAmount = new BigDecimal(tot_pembelian1);

					System.out.println("custid:"
							+ array_orderh_customerID.get(h));
					System.out
							.println("isNoo:" + array_orderh_isNOO.get(h));
					System.out.println("Routeplan:"
							+ array_orderh_isRoutePlan.get(h));

					System.out.println("Isi skuSold Nexcloud  :" + skuSold);
					System.out.println("Isi grossAmount Nexcloud  :"
							+ grossAmount);

					feedorderh = array_orderh_customerID.get(h) + "~" + skuSold
							+ "~" + grossAmount + "~"
							+ array_orderh_latitudein.get(h) + "~"
							+ array_orderh_longitudein.get(h) + "~"
							+ array_orderh_checkintime.get(h) + "~"
							+ array_orderh_checkouttime.get(h) + "~END^"
							+ feedorderh;

				}
			}

			String feednxc = feedactualcall + "|" + feedorderh;
			System.out.println("FeedNexCloud : " + feednxc);
			System.out.println("principalID : " + ParameterUtil.getPrincipalID());
			System.out.println("distributorID : " + ParameterUtil.getDistributorID());
			System.out.println("salesmanID : " + ParameterUtil.getSalesmanId());
			System.out.println("datafeeddate : " + ParameterUtil.getDatafeeddate());
			SyncHttpClient client = new SyncHttpClient();
			RequestParams param = new RequestParams();
			param.put("action", "sendactualcall");
			param.put("principalID", ParameterUtil.getPrincipalID());
			param.put("distributorID", ParameterUtil.getDistributorID());
			param.put("salesmanID", ParameterUtil.getSalesmanId());
			param.put("datafeeddate", ParameterUtil.getDatafeeddate());
			param.put("feed", feednxc);
			client.post("http://" + ParameterUtil.getIpnexcloud() + "/dataInterchange", param,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							if (response.length() > 0) {
								suksesnexcloud = suksesnexcloud + "\r\n"
										+ response;
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
									}
								});
							}
						}

						@Override
						public void onFailure(int statusCode,
								Throwable error, String content) {
							System.out.println("StatusCode :" + statusCode);
						}
					});
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			String sukses = "" + suksesnexcloud;
			System.out.println("Isi suksesnexcloud : " + sukses);

		}
	}

}
