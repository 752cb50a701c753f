package com.obnelio.irsankatan.nexsfa;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SalesmanActivity extends AppCompatActivity {
    String ipkirim="";
    private int count_suksesorder=0;
    private int count_suksesretur=0;
    private int count_gagalorder=0;
    private int count_gagalretur=0;
    private int count_gagalordersudahimport=0;
    private String suksesorder;
    private String suksesnewcustomer;
    private String suksesrcrgps;
    private String suksesstock;
    private String suksesreceivable;
    private String suksesretur;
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

    ArrayList<String> array_orderd_salesNomorOrder= new ArrayList<String>();
    ArrayList<String> array_orderd_productID= new ArrayList<String>();
    ArrayList<String> array_orderd_productName= new ArrayList<String>();
    ArrayList<String> array_orderd_uom1= new ArrayList<String>();
    ArrayList<String> array_orderd_uom2= new ArrayList<String>();
    ArrayList<String> array_orderd_uom3= new ArrayList<String>();
    ArrayList<String> array_orderd_uom4= new ArrayList<String>();
    ArrayList<String> array_orderd_uom1qty= new ArrayList<String>();
    ArrayList<String> array_orderd_uom2qty= new ArrayList<String>();
    ArrayList<String> array_orderd_uom3qty= new ArrayList<String>();
    ArrayList<String> array_orderd_uom4qty= new ArrayList<String>();
    ArrayList<String> array_orderd_sellingPrice= new ArrayList<String>();
	ArrayList<String> array_orderd_lineDiscount= new ArrayList<String>();
	ArrayList<String> array_orderd_freeGood= new ArrayList<String>();
	
	ArrayList<String> array_returh_salesNomorRetur = new ArrayList<String>();
    ArrayList<String> array_returh_customerID = new ArrayList<String>();
    ArrayList<String> array_returh_salesmanID = new ArrayList<String>();
    ArrayList<String> array_returh_divisionID = new ArrayList<String>();
    ArrayList<String> array_returh_tanggal = new ArrayList<String>();
    ArrayList<String> array_returh_checkintime = new ArrayList<String>();
    ArrayList<String> array_returh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> array_returh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> array_returh_checkouttime = new ArrayList<String>();
    ArrayList<String> array_returh_isHold = new ArrayList<String>();
    ArrayList<String> array_returh_lamakredit = new ArrayList<String>();
    ArrayList<String> array_returh_customerName = new ArrayList<String>();
    ArrayList<String> array_returh_address = new ArrayList<String>();
    ArrayList<String> array_returh_latitudein = new ArrayList<String>();
    ArrayList<String> array_returh_longitudein = new ArrayList<String>();
    ArrayList<String> array_returh_latitudeout = new ArrayList<String>();
    ArrayList<String> array_returh_longitudeout = new ArrayList<String>();

	class UploadDetails extends AsyncTask<String, String, String> {

	 
		@Override
        protected String doInBackground(String... args) {
			String feed,feed2,tgl;
			DecimalFormat df = new DecimalFormat("#.##");

			//check send order
			suksesorder="";

			selectorderh();
			count_suksesorder=0;
			count_gagalordersudahimport=0;
			count_gagalorder=0;
            System.out.println("size SO :"+array_orderh_salesNomorOrder.size());
			if(array_orderh_salesNomorOrder.size()>0)
		    	 for(int i=0; i<array_orderh_salesNomorOrder.size();i++){
					 tgl=array_orderh_tanggal.get(i).toString().replaceAll("-","");
		    		 feed2="";
		    		 feed=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_orderh_salesNomorOrder.get(i).toString()+tgl+'~'+array_orderh_customerID.get(i).toString()+'~'+
			    		  array_orderh_salesmanID.get(i).toString()+'~'+array_orderh_divisionID.get(i).toString()+'~'+array_orderh_tanggal.get(i).toString()+'~'+array_orderh_checkintime.get(i).toString()+'~'+
			    		  array_orderh_holdtimeStart.get(i).toString()+'~'+array_orderh_holdtimeStop.get(i).toString()+'~'+array_orderh_checkouttime.get(i).toString()+'~'+
			    		  array_orderh_isHold.get(i).toString()+'~'+array_orderh_lamakredit.get(i).toString()+'~'+array_orderh_customerName.get(i).toString()+'~'+array_orderh_address.get(i).toString()+'~'+
			    		  array_orderh_latitudein.get(i).toString()+'~'+array_orderh_longitudein.get(i).toString()+'~'+array_orderh_latitudeout.get(i).toString()+'~'+array_orderh_longitudeout.get(i).toString()+'~'+
			    		  array_orderh_deviceID.get(i).toString()+'~'+array_orderh_sudahPhoto.get(i).toString()+'~'+array_orderh_sudahBarcode.get(i).toString()+'~'+array_orderh_sudahNFC.get(i).toString()+'~'+array_orderh_kodeTC.get(i).toString()+'~'+
						  array_orderh_orderType.get(i).toString()+'~'+  array_orderh_discountNota.get(i).toString()+'~'+array_orderh_orderDeviance.get(i).toString()+'~'+ array_orderh_isNOO.get(i).toString()+'~'+ array_orderh_isRoutePlan.get(i).toString()+'~'
						  +array_orderh_status.get(i).toString()+'~'+
			    		  array_orderh_keterangan.get(i).toString()+"~END";
				   selectorderd(array_orderh_salesNomorOrder.get(i).toString());
				   if (array_orderd_productID.size()>0)
				   for (int d=0; d<array_orderd_productID.size(); d++) {
					  feed2 = ParameterUtil.getCompanyId() + "~" + ParameterUtil.getBranchId() + "~" + array_orderd_salesNomorOrder.get(d) + tgl + '~' +array_orderd_productID.get(d) + '~' +
							  array_orderd_productName.get(d) + '~' + array_orderd_uom1.get(d) + '~' + array_orderd_uom2.get(d) + '~' +
							  array_orderd_uom3.get(d) + '~' + array_orderd_uom4.get(d) + '~' + array_orderd_uom1qty.get(d) + '~' +
							  array_orderd_uom2qty.get(d) + '~' + array_orderd_uom3qty.get(d) + '~' + array_orderd_uom4qty.get(d) + '~' +
							  array_orderd_sellingPrice.get(d) + '~' + array_orderd_lineDiscount.get(d) + '~'+array_orderd_freeGood.get(d) + "^" + feed2;
				   }
				   feed = feed + "#" + feed2;

			    		  SyncHttpClient client = new SyncHttpClient();
			    		  RequestParams param = new RequestParams();
			    		  param.put("action", "sendorder");
			    		  param.put("companyID",ParameterUtil.getCompanyId());
			    		  param.put("branchID", ParameterUtil.getBranchId());
			    		  param.put("deviceID", ParameterUtil.getDeviceId());
			    		  param.put("feed",feed );
			    		  
			    		  client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
			    				 
			    		    @Override
			    		    public void onSuccess(String response) {
					    		    if (response.length()>0) {
									    suksesorder=suksesorder+"\r\n"+response;
									    if (response.contains("sudah disimpan")) {
											count_suksesorder++;
										} else if (response.contains("gagal disimpan sudah")) {
											count_gagalordersudahimport++;
									    } else {
											count_gagalorder++;
										}
					    		    }
					    		    else
					    		    {
					    		    	runOnUiThread(new Runnable() {
					    		    		public void run() {
					    		    		    Toast.makeText(getApplicationContext(), "There is a problem while saving the answer", Toast.LENGTH_SHORT).show();
					    		     	      
					    		    		}
					    		    	});

					    		    }
								}

			    				@Override public void onFailure(int statusCode, Throwable error, String content) {

									if (statusCode == 404) {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();

											}
										});
									} else if (statusCode == 500) {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();

											}
										});
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Error Occured in Send Order\n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
														+ statusCode, Toast.LENGTH_LONG).show();

											}
										});

									}

								}
			    		  });
		    		} //for i
			else
			{
				suksesorder="Order tidak ada data yang dikirim";
			}

			//ckeck send retur
        	 suksesretur="";
			count_suksesretur=0;
			count_gagalretur=0;
        	 selectreturh();
			System.out.println("size SRO :"+array_returh_salesNomorRetur.size());

			 if(array_returh_salesNomorRetur.size()>0)
		    	 for(int i=0; i<array_returh_salesNomorRetur.size();i++){
					 System.out.println("1"+array_returh_salesNomorRetur.get(i).toString());
					 System.out.println("2"+array_returh_customerID.get(i).toString());
					 selectreturd(array_returh_salesNomorRetur.get(i).toString());
					 if (array_returd_productID.size()>0)
					 {
						 feed2="";
						 tgl=array_returh_tanggal.get(i).toString().replaceAll("-","");
						 feed=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_returh_salesNomorRetur.get(i).toString()+tgl+'~'+array_returh_customerID.get(i).toString()+'~'+
				    		  array_returh_salesmanID.get(i).toString()+'~'+array_returh_divisionID.get(i).toString()+'~'+array_returh_tanggal.get(i).toString()+'~'+array_returh_checkintime.get(i).toString()+'~'+
				    		  array_returh_holdtimeStart.get(i).toString()+'~'+array_returh_holdtimeStop.get(i).toString()+'~'+array_returh_checkouttime.get(i).toString()+'~'+
				    		  array_returh_isHold.get(i).toString()+'~'+array_returh_lamakredit.get(i).toString()+'~'+array_returh_customerName.get(i).toString()+'~'+array_returh_address.get(i).toString()+'~'+
				    		  array_returh_latitudein.get(i).toString()+'~'+array_returh_longitudein.get(i).toString()+'~'+array_returh_latitudeout.get(i).toString()+'~'+array_returh_longitudeout.get(i).toString()+'~'+
							  array_returh_deviceID.get(i).toString()+'~'+array_returh_sudahPhoto.get(i).toString()+'~'+array_returh_sudahBarcode.get(i).toString()+'~'+array_returh_sudahNFC.get(i).toString()+'~'+array_returh_kodeTC.get(i).toString()+'~'+
							  array_returh_orderType.get(i).toString()+'~'+array_returh_discountNota.get(i).toString()+'~'+array_returh_status.get(i).toString()+'~'+array_returh_keterangan.get(i).toString()+"~END";
						 for (int d=0; d<array_returd_productID.size(); d++)
						 {
							feed2=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_returd_salesNomorRetur.get(d).toString()+tgl+'~'+array_returd_productID.get(d).toString()+'~'+
								  array_returd_productName.get(d).toString()+'~'+array_returd_uom1.get(d).toString()+'~'+array_returd_uom2.get(d).toString()+'~'+
								  array_returd_uom3.get(d).toString()+'~'+array_returd_uom4.get(d).toString()+'~'+array_returd_uom1qty.get(d).toString()+'~'+
								  array_returd_uom2qty.get(d).toString()+'~'+array_returd_uom3qty.get(d).toString()+'~'+array_returd_uom4qty.get(d).toString()+'~'+
								  array_returd_sellingPrice.get(d).toString()+'~'+array_returd_lineDiscount.get(d).toString()+'~'+array_returd_freeGood.get(d).toString()+"^"+feed2;
						 }
						 feed=feed+"#"+feed2;
						 SyncHttpClient client = new SyncHttpClient();
			    		 RequestParams param = new RequestParams();
			    		 param.put("action", "sendretur");
			    		 param.put("companyID",ParameterUtil.getCompanyId());
			    		 param.put("branchID", ParameterUtil.getBranchId());
			    		 param.put("deviceID", ParameterUtil.getDeviceId());
			    		 param.put("feed",feed );
			    		 client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
			    				 
			    		    @Override
			    		    public void onSuccess(String response) {
					    		    if (response.length()>0) {
									    suksesretur=suksesretur+"\r\n"+response;
									    if (response.contains("sudah disimpan")) {
											count_suksesretur++;
									    } else {
											count_gagalretur++;
										}
					    		    }
					    		    else
					    		    {
					    		    	runOnUiThread(new Runnable() {
					    		    		public void run() {
					    		    		    Toast.makeText(getApplicationContext(), "There is a problem while saving the answer", Toast.LENGTH_SHORT).show();

					    		    		}
					    		    	});

					    		    }
								}

			    				@Override public void onFailure(int statusCode, Throwable error, String content) {

									if (statusCode == 404) {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();

											}
										});
									} else if (statusCode == 500) {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();

											}
										});
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getApplicationContext(), "Error Occured in Send Retur\n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
														+ statusCode, Toast.LENGTH_LONG).show();

											}
										});

									}

								}
			    		  });
		    		}
		    	 }
			 else
			 {
				 suksesretur="Retur tidak ada data yang dikirim";
			 }

			//check new customer
    	    suksesnewcustomer="";
       	    selectnewcustomer();
            if(array_nc_customerID.size()>0)
        	  for(int i=0; i<array_nc_customerID.size();i++){
        		  feed=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_nc_deviceID.get(i).toString()+'~'+array_nc_salesmanID.get(i).toString()+'~'+
	    		  array_nc_divisionID.get(i).toString()+'~'+array_nc_customerID.get(i).toString()+'~'+array_nc_customerName.get(i).toString()+'~'+
	    		  array_nc_address.get(i).toString()+'~'+array_nc_cityName.get(i).toString()+'~'+array_nc_phone.get(i).toString()+'~'+
	    		  array_nc_latitude.get(i).toString()+'~'+array_nc_longitude.get(i).toString()+'~'+array_nc_areaID.get(i).toString()+'~'+
	    		  array_nc_subareaID.get(i).toString()+'~'+array_nc_channelID.get(i).toString()+'~'+array_nc_subchannelID.get(i).toString()+'~'+
	    		  array_nc_groupID.get(i).toString()+'~'+array_nc_categoryID.get(i).toString()+'~'+array_nc_storeStatusID.get(i).toString()+'~'+
	    		  array_nc_storeLocationID.get(i).toString()+'~'+array_nc_topID.get(i).toString();
        		  SyncHttpClient client = new SyncHttpClient();
	        	  RequestParams param = new RequestParams();
	        	  param.put("action", "sendnewcustomer");
	        	  param.put("companyID",ParameterUtil.getCompanyId());
	        	  param.put("branchID", ParameterUtil.getBranchId());
	        	  param.put("deviceID", ParameterUtil.getDeviceId());
				  param.put("feed",feed );
		    		  
		    	  client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
		    				 
		    		    @Override
		    		    public void onSuccess(String response) {
	    		    		if (response.length()>0) {
							   suksesnewcustomer=suksesnewcustomer+"\r\n"+response;
	    		    		   
	    		    		}
	    		    		else
	    		    		{
		    		    		runOnUiThread(new Runnable() {
		    		    		     public void run() {
		    		    		    	   Toast.makeText(getApplicationContext(), "There is a problem while sending data", Toast.LENGTH_SHORT).show();
		    		    			 }
		    		    	     });
	    		    		 
	    		    		}
  		    		  }
		    	    @Override public void onFailure(int statusCode, Throwable error, String content) {
						if (statusCode == 404) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();

								}
							});
						} else if (statusCode == 500) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();

								}
							});
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Error Occured in Send New Customer \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
											+ statusCode, Toast.LENGTH_LONG).show();

								}
							});

						}

					}
			});

             }//for

            else
            {
            	suksesnewcustomer="New Customer tidak ada data yang dikirim";
            }

	//check send rcr GPS
		 suksesrcrgps="";
    	 selectcustomer();
         if(array_cust_customerID.size()>0)
           	  for(int i=0; i<array_cust_customerID.size();i++){
           		  feed=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_cust_customerID.get(i).toString()+'~'+array_cust_latitude.get(i).toString()+'~'+
                    array_cust_longitude.get(i).toString();
           		  
           		  SyncHttpClient client = new SyncHttpClient();
   	        	  RequestParams param = new RequestParams();
   	        	  param.put("action", "sendrcrgps");
   	        	  param.put("companyID",ParameterUtil.getCompanyId());
   	        	  param.put("branchID", ParameterUtil.getBranchId());
   	        	  param.put("deviceID", ParameterUtil.getDeviceId());
				  param.put("feed",feed );
   		    		  
   		    	  client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
   		    				 
   					@Override
   					public void onSuccess(String response) {
   						if (response.length()>0) {
   					    	suksesrcrgps=suksesrcrgps+"\r\n"+response;
   						} else
   						{
   							runOnUiThread(new Runnable() {
   			    		    	public void run() {
   			    		    		Toast.makeText(getApplicationContext(), "There is a problem while sending data", Toast.LENGTH_SHORT).show();
   			    		     	}
   			    		    });
   						}
   					}

   					@Override public void onFailure(int statusCode, Throwable error, String content) {
						if (statusCode == 404) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();

								}
							});
						} else if (statusCode == 500) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();

								}
							});
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "Error Occured in Send RCRGPS \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
											+ statusCode, Toast.LENGTH_LONG).show();

								}
							});

						}

					}
   		    	  });
   		    	  
   		      }//for
         else
         {
        	suksesrcrgps="Record GPS tidak ada data yang dikirim";
         }
    
	    //check send receivable 
               suksesreceivable="";
               selectreceivable();
               if(array_rcv_documentType.size()>0)
           	  for(int i=0; i<array_rcv_documentType.size();i++){
           		  feed=ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+array_rcv_salesmanID.get(i).toString()+'~'+array_rcv_deviceID.get(i).toString()+'~'+
                   array_rcv_documentType.get(i).toString()+'~'+array_rcv_divisionID.get(i).toString()+'~'+array_rcv_divisionName.get(i).toString()+'~'+
                   array_rcv_paymentDate.get(i).toString()+'~'+array_rcv_remark.get(i).toString()+'~'+array_rcv_documentNumber.get(i).toString()+'~'+
                   array_rcv_customerID.get(i).toString()+'~'+array_rcv_customerName.get(i).toString()+'~'+
                   df.format(new BigDecimal(array_rcv_amount.get(i).toString()))+'~'+
				   df.format(new BigDecimal(array_rcv_amountDue.get(i).toString()))+'~'+
				   df.format(new BigDecimal(array_rcv_cashPay.get(i).toString()))+'~'+
				   df.format(new BigDecimal(array_rcv_giroPay.get(i).toString()))+'~'+array_rcv_giroNo.get(i).toString()+'~'+array_rcv_giroBank.get(i).toString()+'~'+
				   array_rcv_giroDueDate.get(i).toString()+'~'+
				   df.format(new BigDecimal(array_rcv_giroValue.get(i).toString()))+'~'+
				   df.format(new BigDecimal(array_rcv_transfer.get(i).toString()))+'~'+array_rcv_transferBank.get(i).toString()+'~'+
				   df.format(new BigDecimal(array_rcv_adjustment.get(i).toString()))+'~'+array_rcv_adjustmentRemark.get(i).toString()+'~'+
				   df.format(new BigDecimal(array_rcv_returPay.get(i).toString()))+'~'+array_rcv_collectionListDocNumber.get(i).toString()+'~'+array_rcv_collectCounter.get(i).toString()+'~'+array_rcv_status.get(i).toString()
           		  +"~END";
				  SyncHttpClient client = new SyncHttpClient();
        		  RequestParams param = new RequestParams();
	        	  param.put("action", "sendreceivable");
	        	  param.put("companyID",ParameterUtil.getCompanyId());
	        	  param.put("branchID", ParameterUtil.getBranchId());
	        	  param.put("deviceID", ParameterUtil.getDeviceId());
				  param.put("feed",feed );
		    		  
		    	  client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
		    				 
		    		    @Override
		    		    public void onSuccess(String response) {
        					    if (response.length()>0) {
    		    		    		   suksesreceivable=suksesreceivable+"\r\n"+response;
    		    		    		   
					    		}
	    					    else
					    		{
					    			runOnUiThread(new Runnable() {
					    		    	public void run() {
					    		    		Toast.makeText(getApplicationContext(), "There is a problem while sending the data", Toast.LENGTH_SHORT).show();
					    		        }
					    		    });
					    		}
		    		  		}
	    	    @Override public void onFailure(int statusCode, Throwable error, String content) {
					if (statusCode == 404) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();

							}
						});
					} else if (statusCode == 500) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();

							}
						});
					} else {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "Error Occured in Send Receivable\n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
										+ statusCode, Toast.LENGTH_LONG).show();

							}
						});

					}

				}

		    	});
		
           	  }//for
            else
            {
            	suksesreceivable="Receivable tidak ada data yang dikirim";
            }
		 //check Stok
		suksesstock="";
		feed="";
		selectstock();
		 System.out.println("size stock :"+ar_stock_productCode.size());

		 if(ar_stock_productCode.size()>0) {
		 	for(int i=0;i<ar_stock_productCode.size();i++){
				feed = feed + ParameterUtil.getCompanyId()+"~" + ParameterUtil.getBranchId()+"~"+ ParameterUtil.getDeviceId()+
						"~"+ar_stock_divisionID.get(i).toString()+"~"+ar_stock_salesmanID.get(i).toString()+"~"+
						ar_stock_customerID.get(i).toString()+"~"+ar_stock_productCode.get(i).toString()+"~"+
						ParameterUtil.getDatafeeddate()+"~"+ar_stock_qtyPcs.get(i).toString()+
						"~END^";
			}
		 SyncHttpClient client = new SyncHttpClient();
		 RequestParams param = new RequestParams();
		 param.put("action", "sendstock");
		 param.put("companyID",ParameterUtil.getCompanyId());
		 param.put("branchID", ParameterUtil.getBranchId());
		 param.put("deviceID", ParameterUtil.getDeviceId());
		 param.put("feed",feed);
		 client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",param, new AsyncHttpResponseHandler() {
			 @Override
			 public void onSuccess(String response) {
				 if (response.length()>0) {
					 suksesstock=suksesstock+"\r\n"+response;
				 } else
				 {
					 runOnUiThread(new Runnable() {
						 public void run() {
							 Toast.makeText(getApplicationContext(), "There is a problem while saving the answer", Toast.LENGTH_SHORT).show();
						 }
					 });
				 }
			 }

			 @Override public void onFailure(int statusCode, Throwable error, String content) {
				 if (statusCode == 404) {
					 runOnUiThread(new Runnable() {
						 public void run() {
							 Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
						 }
					 });
				 } else if (statusCode == 500) {
					 runOnUiThread(new Runnable() {
						 public void run() {
							 Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
						 }
					 });
				 } else {
					 runOnUiThread(new Runnable() {
						 public void run() {
							 Toast.makeText(getApplicationContext(), "Error Occured Send Customer Stock\n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
									 + statusCode, Toast.LENGTH_LONG).show();
						 }
					 });

				 }

			 }
		 });
		 } else {
			 suksesstock="Stock tidak ada data yang dikirim";
		 }
		 // Sending Images
		 try {
			 String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			 String targetPath = ExternalStorageDirectoryPath + "/NX2OUTPUT/";
			 Log.d("asdasd", "targetpath:" +targetPath);

			 File targetDirector = new File(targetPath);
			 File[] files = targetDirector.listFiles();
			 if (files != null && files.length > 0) {
				 for (File file : files) {
					 String imgPath = file.getAbsolutePath();
					 String[] fileNameSegments = imgPath.split("/");
					 String fileName = fileNameSegments[fileNameSegments.length -1];

					 Log.d("asdasda","imagePath:" +imgPath);
					 if (fileName.endsWith("." + "jpeg") || fileName.endsWith("." + "jpg")) {
						 encodeImagetoString(imgPath, fileName);
					 }
				 }
			 } else {
				 Log.d("asdasd", "empty");
				 runOnUiThread(new Runnable() {
					 public void run() {
						 Toast.makeText(SalesmanActivity.this, "No image found", Toast.LENGTH_LONG).show();
					 }
				 });
			 }

		 } catch (Exception e) {
			 final StringWriter sw = new StringWriter();
			 e.printStackTrace(new PrintWriter(sw));
			 final String stacktrace = sw.toString();
			 Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
		 }

		 return null;
            }
           
	 }  
}
