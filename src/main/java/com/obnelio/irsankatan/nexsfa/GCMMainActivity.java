package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.google.android.gcm.GCMRegistrar;

	public class GCMMainActivity extends Activity {

		private ProgressDialog pDialog;
		
		String deviceIDexist;

		public static String deviceID;

		TextView lblMessage;
		Controller aController;
		public static String GCMemail;
		
		AsyncTask<Void, Void, Void> mRegisterTask;

		// GCM sender ID (Google project number)
		public static final String newkeygcm="YOUR_GCM_SENDER_ID";

		private static String encodeParam(String value) {
			try {
				return URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return String.valueOf(value);
			}
		}

	    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				
				String newMessage = intent.getExtras().getString("message");
				aController.acquireWakeLock(getApplicationContext());
				
				System.out.println("ini BroadcastReceiver mHandleMessageReceiver");

				lblMessage.append(newMessage + "\n");
				Toast.makeText(getApplicationContext(),
						"Got Message: " + newMessage, Toast.LENGTH_LONG).show();

				aController.releaseWakeLock();
			}

		};

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.gcmmainactivity);

			aController = (Controller) getApplicationContext();

			// Check if Internet present
			if (!aController.isConnectingToInternet()) {

				// Internet Connection is not present
				aController.showAlertDialog(
						GCMMainActivity.this,
						"Internet Connection Error",
						"Please connect to Internet connection", false);
				
			}else{
				
				Intent i = getIntent();
				deviceID = i.getStringExtra("deviceID");
				GCMemail = i.getStringExtra("GCMemail");
				
				// Make sure the device has the proper dependencies.
				GCMRegistrar.checkDevice(this);

				// Make sure the manifest was properly set.
				GCMRegistrar.checkManifest(this);

				lblMessage = (TextView) findViewById(R.id.lblMessage);

				// Register custom Broadcast receiver to show messages on activity
				registerReceiver(mHandleMessageReceiver, new IntentFilter("com.obnelio.irsankatan.nexsfa.DISPLAY_MESSAGE"));

				new RegisterGCM().execute();

			}
		}
		
		
		class RegisterGCM extends AsyncTask<String, String, String> {

			/**
			 * Before starting background thread Show Progress Dialog
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Showing progress dialog before making http request

				pDialog = new ProgressDialog(GCMMainActivity.this);
				pDialog.setMessage("Connecting to server. Please wait...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.show();
			}

			/**
			 * Checking on the server whether this device is mapped
			 * */
			protected String doInBackground(String... args) {
				String urlchecknxdevicemapping="http://" + Nexile.ipserver
						+ "/nexdist/NexileDataInterchange?"
						+ "companyID="+Nexile.str_companyID
						+ "&branchID="+Nexile.str_branchID
						+ "&deviceID="+Nexile.str_deviceID
						+ "&action=checknxdevicemapping";		
				System.out.println("urlchecknxdevicemapping :"+urlchecknxdevicemapping);
					
				ND6Parser sh = new ND6Parser();				
				deviceIDexist = sh.bacadariUrl(urlchecknxdevicemapping);				
				System.out.println("deviceIDexist :"+deviceIDexist);
				
				return null;
			}

			/**
			 * After completing background task Dismiss the progress dialog
			 * **/
			protected void onPostExecute(String file_url) {
				// dismiss the dialog
				pDialog.dismiss();
												
				if(deviceIDexist.contains("tidakada")){
					Toast.makeText(getApplicationContext(),"IMEI belum terdaftar di ND6", Toast.LENGTH_LONG).show();

					final Context context = GCMMainActivity.this;
					
					// Get GCM registration id
					final String regId = GCMRegistrar.getRegistrationId(GCMMainActivity.this);
					System.out.println(""+ regId);

					// Check if regid already presents
					if (regId.equals("")) {

						// Register with GCM
						GCMRegistrar.register(GCMMainActivity.this,newkeygcm);

					} else {

						// Device is already registered on GCM Server
						if (GCMRegistrar.isRegisteredOnServer(GCMMainActivity.this)) {
							
							new InstertGCM().execute();
							Toast.makeText(getApplicationContext(),"Already registered with GCM Server", Toast.LENGTH_LONG).show();

						} else {

							// Try to register again, but not in the UI thread.
							// It's also necessary to cancel the thread onDestroy(),
							// hence the use of AsyncTask instead of a raw thread.
							mRegisterTask = new AsyncTask<Void, Void, Void>() {

								@Override
								protected Void doInBackground(Void... params) {

									// Register on our server
									aController.register(context, deviceID, GCMemail, regId);

									return null;
								}

								@Override
								protected void onPostExecute(Void result) {									
									new InstertGCM().execute();
									
									mRegisterTask = null;
								}

							};

							// execute AsyncTask
							mRegisterTask.execute(null, null, null);
						}
					}
					
					
				}

						
			}

		}
		
		class InstertGCM extends AsyncTask<String, String, String> {

			/**
			 * Before starting background thread Show Progress Dialog
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Showing progress dialog before making http request

				pDialog = new ProgressDialog(GCMMainActivity.this);
				pDialog.setMessage("Connecting to server. Please wait...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.show();
			}

			@Override
			protected String doInBackground(String... arg0) {
				
				// Get GCM registration id
				final String regId = GCMRegistrar.getRegistrationId(GCMMainActivity.this);
				
				String urlsendnxgcm="http://" + Nexile.ipserver + "/nexdist/NexileDataInterchange?"
											+ "companyID=" + Nexile.str_companyID
											+ "&branchID=" + Nexile.str_branchID
											+ "&deviceID=" + Nexile.str_deviceID
											+ "&GCMemail="+encodeParam(GCMemail)
											+ "&GCMregistrationID="+ encodeParam(regId)
											+ "&action=sendnxgcm";
				
				System.out.println("urlsendnxgcm :"+urlsendnxgcm);
				
				// Send the registration id to the server
				ND6Parser sh = new ND6Parser();
							
				deviceIDexist = sh.bacadariUrl(urlsendnxgcm);	
				
				System.out.println("insert sendnxgcm :"+deviceIDexist);
				
				return null;
			}

			/**
			 * After completing background task Dismiss the progress dialog
			 * **/
			protected void onPostExecute(String file_url) {
				// dismiss the dialog
				pDialog.dismiss();   
				
				if (deviceIDexist.contains("Gagal")) {
					
					Toast.makeText(getApplicationContext(),"Gagal mengupdate RegisterID GCM ke ND6", Toast.LENGTH_LONG).show();

				}else{
					
					Toast.makeText(getApplicationContext(),"Berhasil mengupdate RegisterID GCM ke ND6", Toast.LENGTH_LONG).show();
					
				}
				
			}

		}
		
		

		@Override
		protected void onDestroy() {
			// Cancel AsyncTask
			if (mRegisterTask != null) {
				mRegisterTask.cancel(true);
			}
			try {
				unregisterReceiver(mHandleMessageReceiver);
				GCMRegistrar.onDestroy(this);
			} catch (Exception e) {
				Log.e("UnRegister Rcvr Error", "> " + e.getMessage());
			}
			super.onDestroy();
		}

	}
