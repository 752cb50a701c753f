/*
 * Builds a screen of receivable documents for the current salesman. On creation it reads the
 * salesman row and the parameter row from the local SQLite database and builds a request URL. It
 * then checks the remote server and, if that check throws, checks a local server; whichever check
 * answers "OK" starts the download task. The download task stores each '^'-separated record in the
 * temporary table, and its completion handler reads the rows back grouped by customer, collection
 * list and division. Each group becomes a header table plus a document table with a subtotal row,
 * and the last group also gets grand totals. The parallel rcv_ lists and the running
 * hitung/tothitung sums are instance fields that the query methods fill and the row builders read,
 * so the call order in the completion handler matters.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.util.ArrayList;

/**
 * Nearly all state lives in instance fields shared between the AsyncTask inner classes and the
 * table builders. The mydb field is reopened and closed by each query method rather than held
 * open.
 */
public class downloadReceivable extends Activity{
	LinearLayout linear;
	private SQLiteDatabase mydb;
	TableRow tr;
	TableLayout tableLayout,tableLayout1,tableLayout2;
	/**
	 * pDialog is used by both CheckConnection and DownloadReceivable. Each task creates its own
	 * dialog in onPreExecute, and the check's dialog is dismissed before the download task
	 * replaces it.
	 */
	private ProgressDialog pDialog,pDialog2;
	/**
	 * Filled from TelephonyManager in onCreate and sent as the deviceID query parameter.
	 */
	String deviceId ="";
	String str_temp_salesmanID,str_temp_customerID,str_temp_customerName,str_temp_productID,str_temp_productName;
	String str_temp_salesmanType,str_temp_salesmanName,str_temp_salesmanDivision,str_temp_deviceid;
	/**
	 * These values make up the request URL. str_salesmanID comes from selectTemp. ipkirim is
	 * overwritten by whichever connection check runs, and url_nxreceivable is rebuilt there before
	 * the download starts.
	 */
	String str_companyID="",str_branchID="",str_deviceID="",str_salesmanID="",datakoneksi="",ipkirim="",url_nxreceivable="";
	/**
	 * Set for each block in onPostExecute just before selectTempByCustID, whose query filters on
	 * it as the division (temp3).
	 */
	private String str_divisionDistinct="";
	private String DBNAME = "db_nexsfa";
	/**
	 * One static instance, shared by every instance of this activity, formats each money string
	 * shown in the tables.
	 */
	private static dotthree dot3 = new dotthree();
	/**
	 * The hitung values are per-block subtotals: onPostExecute resets them and hitung2 adds to
	 * them. The tothitung values start at zero and are never reset. The cash, giro, transfer,
	 * retur and adjustment totals grow in the subtotal branch of addData2. tothitungAmountDue
	 * grows directly in hitung2, and tothitungReceivable is computed once, on the last block.
	 */
	double hitungCashPay=0,hitungGiroPay=0,hitungTransfer=0,hitungRetur=0,hitungAdjsument=0,
		   tothitungCashPay=0,tothitungGiroPay=0,tothitungTransfer=0,tothitungRetur=0,tothitungAdjsument=0,tothitungAmountDue=0,
		   tothitungReceivable=0;
	/**
	 * Incremented once per rendered block in onPostExecute.
	 */
	int temp=0;
	Vibrator vibra;
	String salesmanType;
	/**
	 * Parallel lists filled by selectparameter from the parameter row with _id_parameter 1.
	 * onCreate reads only index 0 of the company, branch and server address lists.
	 */
	ArrayList<String> 	apfolderpath = new ArrayList<String>(),apftpdirectory= new ArrayList<String>(),
				   apftpusername= new ArrayList<String>(),apftppassword= new ArrayList<String>(),
				   apftpurl = new ArrayList<String>(),apgmt = new ArrayList<String>(),
				   apcheckinmode= new ArrayList<String>(),
				   apcompanyID= new ArrayList<String>(),
				   apbranchID= new ArrayList<String>(),
				   apipserver= new ArrayList<String>();
	/**
	 * Filled by selectcustomer on the download thread with customers that match the salesman,
	 * device and division.
	 */
	ArrayList<String> 	array_cust_customerID= new ArrayList<String>(),
	 					array_cust_latitude = new ArrayList<String>(),
	 					array_cust_longitude = new ArrayList<String>();
	/**
	 * The per-document rcv_ lists run in parallel: index i in each refers to the same temporary
	 * row, and selectTempByCustID refills them for every block. The four _distinct lists are also
	 * parallel, with one entry per block, and selectTemporaryDistinct fills them.
	 */
	ArrayList<String>	rcv_documentType = new ArrayList<String>(),rcv_collectionListDocNumber = new ArrayList<String>(),
						rcv_collectCounter = new ArrayList<String>(),rcv_divisionID = new ArrayList<String>(),
						rcv_divisionName = new ArrayList<String>(),rcv_paymentDate = new ArrayList<String>(),
						rcv_remark = new ArrayList<String>(),rcv_documentNumber = new ArrayList<String>(),
						rcv_customerID	 = new ArrayList<String>(),rcv_customerName	 	 = new ArrayList<String>(),
						rcv_amount = new ArrayList<String>(),rcv_amountDue = new ArrayList<String>(),
						rcv_cashPay = new ArrayList<String>(),rcv_giroPay = new ArrayList<String>(),
						rcv_giroNo = new ArrayList<String>(),rcv_giroBank = new ArrayList<String>(),
						rcv_giroDueDate = new ArrayList<String>(),rcv_giroValue = new ArrayList<String>(),
						rcv_transfer = new ArrayList<String>(),rcv_transferBank = new ArrayList<String>(),
						rcv_adjustment = new ArrayList<String>(),
						rcv_adjustmentRemark = new ArrayList<String>(),rcv_returpay = new ArrayList<String>(),
						rcv_custID_distinct = new ArrayList<String>(),rcv_cust_name_distinct= new ArrayList<String>(),
						rcv_cuollectionListNo_distinct = new ArrayList<String>(),
						rcv_divisionName_distinct = new ArrayList<String>();
	/**
	 * Parallel lists filled by selecttemp2 from tbl_temp row 1; onCreate copies index 0 of each
	 * into the str_temp_ fields.
	 */
	ArrayList<String> 	temp_salesmanID = new ArrayList<String>(),temp_salesmanName		= new ArrayList<String>(),
	   					temp_salesmanDivision 	= new ArrayList<String>(),
	   					temp_salesmanType 		= new ArrayList<String>(),
	   					temp_customerID 		= new ArrayList<String>(),
	   					temp_customerName 		= new ArrayList<String>(),
	   					temp_productID 			= new ArrayList<String>(),
						temp_productName 		= new ArrayList<String>();
	
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.downloadreceivable);
	        // Must run before the get(0) calls below. If tbl_temp has no row with _id_temp 1, or
	        // selecttemp2 hits an exception and only shows its toast, the lists are empty and
	        // get(0) throws IndexOutOfBoundsException.
	        selecttemp2();
	        str_temp_salesmanID			= temp_salesmanID.get(0);
	        str_temp_salesmanName 		= temp_salesmanName.get(0);
			str_temp_salesmanDivision 	= temp_salesmanDivision.get(0);
			str_temp_salesmanType 		= temp_salesmanType.get(0);
			str_temp_customerID 		= temp_customerID.get(0);
			str_temp_customerName 		= temp_customerName.get(0);
			str_temp_productID 			= temp_productID.get(0);
			str_temp_productName 		= temp_productName.get(0);
			
			TelephonyManager tManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	        // Used by selectcustomer as the deviceID filter, together with the salesman ID and
	        // division read just above.
	        str_temp_deviceid		= tManager.getDeviceId();
			// Exactly "TO" gives "TO"; every other value, including lower-case "to", gives "CV". A
			// null type from the database would throw NullPointerException on equals.
			if(str_temp_salesmanType.equals("TO")){
				salesmanType ="TO";
			}else{
				salesmanType ="CV";
			}
			
	        // Read a second time for the URL field; str_temp_deviceid above feeds only the
	        // customer query.
	        deviceId = tManager.getDeviceId();
	        vibra		= (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
	        linear = (LinearLayout) findViewById(R.id.linear_download_receivable);
	        
	        
	        // Runs before CheckConnection and CheckConnection2 read getIpServer and getIplocal
	        // from ParameterUtil.
	        ParameterUtil.refreshData(getApplicationContext());
	        
	        // Sets str_salesmanID from the same tbl_temp row; on any exception it stays "", and
	        // the URL is then sent with an empty salesmanID.
	        selectTemp();
	        // selectparameter is not wrapped in a try block, so a database error here propagates
	        // out of onCreate; an empty parameter table makes the get(0) calls below throw.
	        selectparameter();
	        str_companyID = "" + apcompanyID.get(0).toString();
	        str_branchID = "" + apbranchID.get(0).toString();
	        str_deviceID = "" + deviceId.toString();
	        ipkirim  = "" + apipserver.get(0).toString();
			url_nxreceivable = "http://" + ipkirim
					+ "/nexdist/NexileDataInterchange?companyID="+str_companyID+"&branchID="+str_branchID
					+"&deviceID="+str_deviceID+"&salesmanID="+str_salesmanID+"&action=getnxreceivable";
			// Starts the chain: CheckConnection, then DownloadReceivable when it gets "OK", or
			// CheckConnection2 when the check throws, then DownloadReceivable again on "OK".
			new CheckConnection().execute();
	    }
		
		/**
		 * Creates a fresh TableLayout for each call, stores it in the tableLayout field and
		 * appends it to the linear container. Because onPostExecute calls it once per block, every
		 * block gets its own four-column heading.
		 */
		private void addHeader1()
		{
			tableLayout = new TableLayout(this);
			tableLayout.setBackgroundColor(Color.BLACK);
			tr = new TableRow(this);
			tr.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
		
			TextView CustID = new TextView(this);
			CustID.setText("Customer ID");
			CustID.setLines(1);
			CustID.setGravity(Gravity.CENTER);
			CustID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			CustID.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			CustID.setPadding(5, 5, 5, 0);
			tr.addView(CustID);
			
			TextView CustName = new TextView(this);
			CustName.setText("Customer Name");
			CustName.setLines(1);
			CustName.setGravity(Gravity.CENTER);
			CustName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			CustName.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			CustName.setPadding(5, 5, 5, 0);
			tr.addView(CustName);
			
			TextView CollectionListNo = new TextView(this);
			CollectionListNo.setText("Collection List No");
			CollectionListNo.setLines(1);
			CollectionListNo.setGravity(Gravity.CENTER);
			CollectionListNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			CollectionListNo.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			CollectionListNo.setPadding(5, 5, 5, 0);
			tr.addView(CollectionListNo);
			
			TextView division = new TextView(this);
			division.setText("Division");
			division.setLines(1);
			division.setGravity(Gravity.CENTER);
			division.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			division.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			division.setPadding(5, 5, 5, 0);
			tr.addView(division);
			
			// The heading row is added to the table before the table goes into linear, so the
			// header appears above the addData1 row that follows.
			tableLayout.addView(tr,new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			
			linear.addView(tableLayout);
		}
		
		/**
		 * Appends a separate one-row black table holding the customer ID, name, collection list
		 * number and division of distinct entry a. The four columns line up with addHeader1's
		 * headings. Index a must be below the size of the distinct lists that
		 * selectTemporaryDistinct filled.
		 */
		private void addData1(int a,TableLayout tableLayout1)
		{
			TableLayout tableLayout1Data = new TableLayout(this);
			tableLayout1Data.setBackgroundColor(Color.BLACK);
		
		tr = new TableRow(this);
		
		TextView getCustID = new TextView(this);
		getCustID.setText(rcv_custID_distinct.get(a));
		getCustID.setLines(1);
		getCustID.setGravity(Gravity.CENTER);
		getCustID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getCustID.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getCustID.setPadding(5, 5, 5, 0);
		tr.addView(getCustID);
		
		TextView getCustName = new TextView(this);
		getCustName.setText(rcv_cust_name_distinct.get(a));
		getCustName.setLines(1);
		getCustName.setGravity(Gravity.CENTER);
		getCustName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getCustName.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getCustName.setPadding(5, 5, 5, 0);
		tr.addView(getCustName);
		
		TextView getCollectionListNo = new TextView(this);
		getCollectionListNo.setText(rcv_cuollectionListNo_distinct.get(a));
		getCollectionListNo.setLines(1);
		getCollectionListNo.setGravity(Gravity.CENTER);
		getCollectionListNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getCollectionListNo.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getCollectionListNo.setPadding(5, 5, 5, 0);
		tr.addView(getCollectionListNo);
		
		TextView getdivision = new TextView(this);
		getdivision.setText(rcv_divisionName_distinct.get(a));
		getdivision.setLines(1);
		getdivision.setGravity(Gravity.CENTER);
		getdivision.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getdivision.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getdivision.setPadding(5, 5, 5, 0);
		tr.addView(getdivision);
		
		tableLayout1Data.addView(tr,new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		
		linear.addView(tableLayout1Data);
	}
		
	/**
	 * Adds the 16-column heading row to the tableLayout2 field, which onPostExecute must create
	 * first; a null table would throw. The column order matches the document rows built by
	 * addData2.
	 */
	private void addHeader2()
	{
				tr = new TableRow(this);
			
				// TableLayout ignores a child's own width and forces rows to fill its width, so
				// these params have little visible effect beyond documenting the intent.
				tr.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
			
				TextView docNum = new TextView(this);
				docNum.setText("Document Number");
				docNum.setLines(1);
				docNum.setGravity(Gravity.CENTER);
				docNum.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				docNum.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				docNum.setPadding(5, 5, 5, 0);
				tr.addView(docNum);
				
				TextView date = new TextView(this);
				date.setText("Date");
				date.setLines(1);
				date.setGravity(Gravity.CENTER);
				date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				date.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				date.setPadding(5, 5, 5, 0);
				tr.addView(date);
				
				TextView amount = new TextView(this);
				amount.setText("Amount");
				amount.setLines(1);
				amount.setGravity(Gravity.CENTER);
				amount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				amount.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				amount.setPadding(5, 5, 5, 0);
				tr.addView(amount);
	
				TextView amountDue = new TextView(this);
				amountDue.setText("AmountDue");
				amountDue.setLines(1);
				amountDue.setGravity(Gravity.CENTER);
				amountDue.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				amountDue.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				amountDue.setPadding(5, 5, 5, 0);
				tr.addView(amountDue);
				
				TextView cashPay = new TextView(this);
				cashPay.setText("CashPay");
				cashPay.setLines(1);
				cashPay.setGravity(Gravity.CENTER);
				cashPay.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				cashPay.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				cashPay.setPadding(5, 5, 5, 0);
				tr.addView(cashPay);
				
				TextView giroPay = new TextView(this);
				giroPay.setText("GiroPay");
				giroPay.setLines(1);
				giroPay.setGravity(Gravity.CENTER);
				giroPay.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				giroPay.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				giroPay.setPadding(5, 5, 5, 0);
				tr.addView(giroPay);
				
				TextView giroNo = new TextView(this);
				giroNo.setText("Giro Number");
				giroNo.setLines(1);
				giroNo.setGravity(Gravity.CENTER);
				giroNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				giroNo.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				giroNo.setPadding(5, 5, 5, 0);
				tr.addView(giroNo);
				
				TextView giroBank = new TextView(this);
				giroBank.setText("Giro bank");
				giroBank.setLines(1);
				giroBank.setGravity(Gravity.CENTER);
				giroBank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				giroBank.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				giroBank.setPadding(5, 5, 5, 0);
				tr.addView(giroBank);
				
				TextView giroDuedate = new TextView(this);
				giroDuedate.setText("Giro DueDate");
				giroDuedate.setLines(1);
				giroDuedate.setGravity(Gravity.CENTER);
				giroDuedate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				giroDuedate.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				giroDuedate.setPadding(5, 5, 5, 0);
				tr.addView(giroDuedate);

				TextView giroValue = new TextView(this);
				giroValue.setText("Giro Value");
				giroValue.setLines(1);
				giroValue.setGravity(Gravity.CENTER);
				giroValue.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				giroValue.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				giroValue.setPadding(5, 5, 5, 0);
				tr.addView(giroValue);
				
				TextView trans = new TextView(this);
				trans.setText("Transfer");
				trans.setLines(1);
				trans.setGravity(Gravity.CENTER);
				trans.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				trans.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				trans.setPadding(5, 5, 5, 0);
				tr.addView(trans);
				
				TextView transbank = new TextView(this);
				transbank.setText("Transfer Bank");
				transbank.setLines(1);
				transbank.setGravity(Gravity.CENTER);
				transbank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				transbank.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				transbank.setPadding(5, 5, 5, 0);
				tr.addView(transbank);
				
				TextView retur = new TextView(this);
				retur.setText("Retur");
				retur.setLines(1);
				retur.setGravity(Gravity.CENTER);
				retur.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				retur.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				retur.setPadding(5, 5, 5, 0);
				tr.addView(retur);
				
				TextView adjust = new TextView(this);
				adjust.setText("Adjusment");
				adjust.setLines(1);
				adjust.setGravity(Gravity.CENTER);
				adjust.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				adjust.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				adjust.setPadding(5, 5, 5, 0);
				tr.addView(adjust);
				
				TextView adjustremark = new TextView(this);
				adjustremark.setText("Adjusment Remark");
				adjustremark.setLines(1);
				adjustremark.setGravity(Gravity.CENTER);
				adjustremark.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				adjustremark.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				adjustremark.setPadding(5, 5, 5, 0);
				tr.addView(adjustremark);
				
				TextView remark = new TextView(this);
				remark.setText("Remark");
				remark.setLines(1);
				remark.setGravity(Gravity.CENTER);
				remark.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				remark.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				remark.setPadding(5, 5, 5, 0);
				tr.addView(remark);
			
			tableLayout2.addView(tr,new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
	}

	// Row a < panjang is a document row; otherwise the subtotal row (and the grand total on the last block).
	private void addData2(int a,TableLayout tableLayout2,int panjang,int b,int panjangB)
	{
		tr = new TableRow(this);
		// Document rows get IDs 1..n and the subtotal row gets n+1, for example 1, 2, 3 and 4 for
		// three documents. IDs repeat across blocks because each block has its own table.
		tr.setId(a+ 1);
		// The caller's loop runs a from 0 to panjang inclusive, so the else branch runs exactly
		// once per block, on the final pass.
		if(a<panjang){
		
		TextView getdocNum = new TextView(this);
		// Reads index a of every rcv_ list; selectTempByCustID filled them all in the same row
		// order, so they stay aligned.
		getdocNum.setText(rcv_documentNumber.get(a));
		getdocNum.setLines(1);
		getdocNum.setGravity(Gravity.CENTER);
		getdocNum.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getdocNum.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getdocNum.setPadding(5, 5, 5, 0);
		tr.addView(getdocNum);
		
		TextView getdate = new TextView(this);
		getdate.setText(rcv_paymentDate.get(a));
		getdate.setLines(1);
		getdate.setGravity(Gravity.CENTER);
		getdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getdate.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getdate.setPadding(5, 5, 5, 0);
		tr.addView(getdate);
		
		TextView getamount = new TextView(this);
		// Money columns take "Rp " plus the dot3-formatted string and align right; text columns
		// such as the document number and the date align centred.
		getamount.setText("Rp "+dot3.convert(rcv_amount.get(a)));
		getamount.setLines(1);
		getamount.setGravity(Gravity.RIGHT);
		getamount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getamount.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getamount.setPadding(5, 5, 5, 0);
		tr.addView(getamount);
		
		TextView getamountDue = new TextView(this);
		getamountDue.setText("Rp "+dot3.convert(rcv_amountDue.get(a)));
		getamountDue.setLines(1);
		getamountDue.setGravity(Gravity.RIGHT);
		getamountDue.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getamountDue.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getamountDue.setPadding(5, 5, 5, 0);
		tr.addView(getamountDue);
		
		TextView getcashPay = new TextView(this);
		getcashPay.setText("Rp "+dot3.convert(rcv_cashPay.get(a)));
		getcashPay.setLines(1);
		getcashPay.setGravity(Gravity.RIGHT);
		getcashPay.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getcashPay.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getcashPay.setPadding(5, 5, 5, 0);
		tr.addView(getcashPay);
		
		TextView getgiroPay = new TextView(this);
		getgiroPay.setText("Rp "+dot3.convert(rcv_giroPay.get(a)));
		getgiroPay.setLines(1);
		getgiroPay.setGravity(Gravity.RIGHT);
		getgiroPay.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getgiroPay.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getgiroPay.setPadding(5, 5, 5, 0);
		tr.addView(getgiroPay);
		
		TextView getgiroNo = new TextView(this);
		getgiroNo.setText(rcv_giroNo.get(a));
		getgiroNo.setLines(1);
		getgiroNo.setGravity(Gravity.CENTER);
		getgiroNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getgiroNo.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getgiroNo.setPadding(5, 5, 5, 0);
		tr.addView(getgiroNo);
		
		TextView getgiroBank = new TextView(this);
		getgiroBank.setText(rcv_giroBank.get(a));
		getgiroBank.setLines(1);
		getgiroBank.setGravity(Gravity.CENTER);
		getgiroBank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getgiroBank.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getgiroBank.setPadding(5, 5, 5, 0);
		tr.addView(getgiroBank);
		
		TextView getgiroDuedate = new TextView(this);
		getgiroDuedate.setText(rcv_giroDueDate.get(a));
		getgiroDuedate.setLines(1);
		getgiroDuedate.setGravity(Gravity.CENTER);
		getgiroDuedate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getgiroDuedate.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getgiroDuedate.setPadding(5, 5, 5, 0);
		tr.addView(getgiroDuedate);

		TextView getgiroValue = new TextView(this);
		// The giro value is shown as stored and centred, without the "Rp " prefix or dot3
		// formatting used for the other money columns.
		getgiroValue.setText(rcv_giroValue.get(a));
		getgiroValue.setLines(1);
		getgiroValue.setGravity(Gravity.CENTER);
		getgiroValue.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getgiroValue.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getgiroValue.setPadding(5, 5, 5, 0);
		tr.addView(getgiroValue);
		
		TextView gettrans = new TextView(this);
		gettrans.setText("Rp "+dot3.convert(rcv_transfer.get(a)));
		gettrans.setLines(1);
		gettrans.setGravity(Gravity.RIGHT);
		gettrans.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		gettrans.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		gettrans.setPadding(5, 5, 5, 0);
		tr.addView(gettrans);
		
		TextView gettransbank = new TextView(this);
		gettransbank.setText(rcv_transferBank.get(a));
		gettransbank.setLines(1);
		gettransbank.setGravity(Gravity.CENTER);
		gettransbank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		gettransbank.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		gettransbank.setPadding(5, 5, 5, 0);
		tr.addView(gettransbank);
		
		TextView getretur = new TextView(this);
		getretur.setText("Rp "+dot3.convert(rcv_returpay.get(a)));
		getretur.setLines(1);
		getretur.setGravity(Gravity.RIGHT);
		getretur.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getretur.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getretur.setPadding(5, 5, 5, 0);
		tr.addView(getretur);
		
		TextView getadjust = new TextView(this);
		getadjust.setText("Rp "+dot3.convert(rcv_adjustment.get(a)));
		// Adjustment and its remark come from temp19 and temp20, while retur comes from temp21;
		// the display order differs from the column order.
		getadjust.setLines(1);
		getadjust.setGravity(Gravity.RIGHT);
		getadjust.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getadjust.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getadjust.setPadding(5, 5, 5, 0);
		tr.addView(getadjust);
		
		TextView getadjustremark = new TextView(this);
		getadjustremark.setText(rcv_adjustmentRemark.get(a));
		getadjustremark.setLines(1);
		getadjustremark.setGravity(Gravity.CENTER);
		getadjustremark.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getadjustremark.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getadjustremark.setPadding(5, 5, 5, 0);
		tr.addView(getadjustremark);
		
		TextView getremark = new TextView(this);
		getremark.setText(rcv_remark.get(a));
		getremark.setLines(1);
		getremark.setGravity(Gravity.CENTER);
		getremark.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		getremark.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		getremark.setPadding(5, 5, 5, 0);
		tr.addView(getremark);
		
		tableLayout2.addView(tr,new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		}
		else{
			// A span of 4 lets "Subtotal :" cover Document Number, Date, Amount and AmountDue, so
			// the next two cells fall under CashPay and GiroPay.
			TableRow.LayoutParams params2 = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			params2.span = 4;
			
			TextView subtotal = new TextView(this);
			subtotal.setText("Subtotal :");
			subtotal.setLines(1);
			subtotal.setGravity(Gravity.LEFT);
			subtotal.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			subtotal.setLayoutParams(params2);
			subtotal.setPadding(5, 5, 5, 0);
			tr.addView(subtotal);
			

			TextView subcashPay = new TextView(this);
			// String.valueOf on a double always includes a decimal part, for example 150 becomes
			// "150.0" before dot3 converts it.
			subcashPay.setText("Rp "+ dot3.convert(String.valueOf(hitungCashPay)));
			subcashPay.setLines(1);
			subcashPay.setGravity(Gravity.RIGHT);
			subcashPay.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			subcashPay.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			subcashPay.setPadding(5, 5, 5, 0);
			tr.addView(subcashPay);
			
			TextView subgiroPay = new TextView(this);
			subgiroPay.setText("Rp "+ dot3.convert(String.valueOf(hitungGiroPay)));
			subgiroPay.setLines(1);
			subgiroPay.setGravity(Gravity.RIGHT);
			subgiroPay.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			subgiroPay.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			subgiroPay.setPadding(5, 5, 5, 0);
			tr.addView(subgiroPay);
			
			// This spacer spans Giro Number, Giro bank, Giro DueDate and Giro Value, which places
			// the transfer subtotal under the Transfer column.
			TableRow.LayoutParams params3 = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			params3.span = 4;
			
			TextView kosong = new TextView(this);
			kosong.setText("");
			kosong.setLines(1);
			kosong.setGravity(Gravity.CENTER);
			kosong.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			kosong.setLayoutParams(params3);
			kosong.setPadding(5, 5, 5, 0);
			tr.addView(kosong);
			
			TextView subtransfer = new TextView(this);
			subtransfer.setText("Rp "+ dot3.convert(String.valueOf(hitungTransfer)));
			subtransfer.setLines(1);
			subtransfer.setGravity(Gravity.RIGHT);
			subtransfer.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			subtransfer.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			subtransfer.setPadding(5, 5, 5, 0);
			tr.addView(subtransfer);
			
			// Single blank cell under Transfer Bank; the retur and adjustment subtotals then land
			// under Retur and Adjusment, and the two remark columns stay empty.
			TextView kosong1 = new TextView(this);
			kosong1.setText("");
			kosong1.setLines(1);
			kosong1.setGravity(Gravity.CENTER);
			kosong1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			kosong1.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			kosong1.setPadding(5, 5, 5, 0);
			tr.addView(kosong1);

			
			TextView subretur = new TextView(this);
			subretur.setText("Rp "+ dot3.convert(String.valueOf(hitungRetur)));
			subretur.setLines(1);
			subretur.setGravity(Gravity.RIGHT);
			subretur.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			subretur.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			subretur.setPadding(5, 5, 5, 0);
			tr.addView(subretur);
			
			TextView subadjusment = new TextView(this);
			subadjusment.setText("Rp "+ dot3.convert(String.valueOf(hitungAdjsument)));
			subadjusment.setLines(1);
			subadjusment.setGravity(Gravity.RIGHT);
			subadjusment.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			subadjusment.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			subadjusment.setPadding(5, 5, 5, 0);
			tr.addView(subadjusment);
			
			// Runs once per block, so the totals add up block subtotals. For example, cash
			// subtotals of 100 in block 0 and 50 in block 1 give tothitungCashPay 150 after block
			// 1.
			tothitungCashPay += hitungCashPay;
			tothitungGiroPay += hitungGiroPay;
			tothitungTransfer += hitungTransfer;
			tothitungRetur += hitungRetur;
			tothitungAdjsument += hitungAdjsument;
			
			
			
			tableLayout2.addView(tr,new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			
			// A one-cell blank row separates this block's subtotal from the next block or from the
			// grand totals.
			tr = new TableRow(this);
			
			TextView kosong2 = new TextView(this);
			kosong2.setText("");
			kosong2.setLines(1);
			kosong2.setGravity(Gravity.CENTER);
			kosong2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			kosong2.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			kosong2.setPadding(5, 5, 5, 0);
			tr.addView(kosong2);
			
			tableLayout2.addView(tr,new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			// The caller passes b as the block index and panjangB as the number of blocks minus 1,
			// so this is true only for the last block. The grand-total rows are therefore appended
			// once, inside the last block's table.
			if(b==panjangB){
				tr = new TableRow(this);
				// Same layout as the subtotal row: a four-column label, cash, giro, a four-column
				// gap, transfer, a blank cell, retur and adjustment.
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				params.span = 4;
				
				TextView total = new TextView(this);
				total.setText("Total :");
				total.setLines(1);
				total.setGravity(Gravity.LEFT);
				total.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				total.setLayoutParams(params);
				total.setPadding(5, 5, 5, 0);
				tr.addView(total);
				
	
				TextView totcashPay = new TextView(this);
				totcashPay.setText("Rp "+ dot3.convert(String.valueOf(tothitungCashPay)));
				totcashPay.setLines(1);
				totcashPay.setGravity(Gravity.RIGHT);
				totcashPay.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				totcashPay.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				totcashPay.setPadding(5, 5, 5, 0);
				tr.addView(totcashPay);
				
				TextView totgiroPay = new TextView(this);
				totgiroPay.setText("Rp "+ dot3.convert(String.valueOf(tothitungGiroPay)));
				totgiroPay.setLines(1);
				totgiroPay.setGravity(Gravity.RIGHT);
				totgiroPay.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				totgiroPay.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				totgiroPay.setPadding(5, 5, 5, 0);
				tr.addView(totgiroPay);
				
				TableRow.LayoutParams params4 = new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				params4.span = 4;
				
				TextView totkosong = new TextView(this);
				totkosong.setText("");
				totkosong.setLines(1);
				totkosong.setGravity(Gravity.CENTER);
				totkosong.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				totkosong.setLayoutParams(params4);
				totkosong.setPadding(5, 5, 5, 0);
				tr.addView(totkosong);
				
				TextView tottransfer = new TextView(this);
				tottransfer.setText("Rp "+ dot3.convert(String.valueOf(tothitungTransfer)));
				tottransfer.setLines(1);
				tottransfer.setGravity(Gravity.RIGHT);
				tottransfer.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				tottransfer.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				tottransfer.setPadding(5, 5, 5, 0);
				tr.addView(tottransfer);
				
				TextView totkosong1 = new TextView(this);
				totkosong1.setText("");
				totkosong1.setLines(1);
				totkosong1.setGravity(Gravity.CENTER);
				totkosong1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				totkosong1.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				totkosong1.setPadding(5, 5, 5, 0);
				tr.addView(totkosong1);
				
				TextView totretur = new TextView(this);
				totretur.setText("Rp "+ dot3.convert(String.valueOf(tothitungRetur)));
				totretur.setLines(1);
				totretur.setGravity(Gravity.RIGHT);
				totretur.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				totretur.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				totretur.setPadding(5, 5, 5, 0);
				tr.addView(totretur);
				
				TextView totadjusment = new TextView(this);
				totadjusment.setText("Rp "+ dot3.convert(String.valueOf(tothitungAdjsument)));
				totadjusment.setLines(1);
				totadjusment.setGravity(Gravity.RIGHT);
				totadjusment.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				totadjusment.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				totadjusment.setPadding(5, 5, 5, 0);
				tr.addView(totadjusment);
				
				// Sums the five payment totals. For example, cash 100, giro 50, transfer 0, retur
				// 20 and adjustment 5 give 175. The row below shows it beside the summed amount
				// due.
				tothitungReceivable = tothitungCashPay+tothitungGiroPay+tothitungTransfer+tothitungRetur+tothitungAdjsument;
				
				tableLayout2.addView(tr,new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				
				tr = new TableRow(this);
				TableRow.LayoutParams params5 = new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				params5.span = 4;
				
				// The label spans the first four columns, so the receivable total sits under
				// CashPay, "VS" under GiroPay and the amount due under Giro Number.
				TextView RvsAD = new TextView(this);
				RvsAD.setText("Receivable VS AmountDue :");
				RvsAD.setLines(1);
				RvsAD.setGravity(Gravity.LEFT);
				RvsAD.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				RvsAD.setLayoutParams(params5);
				RvsAD.setPadding(5, 5, 5, 0);
				tr.addView(RvsAD);
				

				TextView totreceivable = new TextView(this);
				totreceivable.setText("Rp "+ dot3.convert(String.valueOf(tothitungReceivable)));
				totreceivable.setLines(1);
				totreceivable.setGravity(Gravity.RIGHT);
				totreceivable.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				totreceivable.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				totreceivable.setPadding(5, 5, 5, 0);
				tr.addView(totreceivable);
				
				TextView vs = new TextView(this);
				vs.setText("VS");
				vs.setLines(1);
				vs.setGravity(Gravity.CENTER);
				vs.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				vs.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				vs.setPadding(5, 5, 5, 0);
				tr.addView(vs);
				
				TextView totamountdue = new TextView(this);
				// Writes the raw double to standard output before it is rounded for display.
				System.out.println("tothitungAmountDue:"+tothitungAmountDue);
				// "%.0f" rounds to a whole number with no decimal part, for example 1234.6 becomes
				// "1235". The other totals go through String.valueOf and keep a ".0" suffix.
				totamountdue.setText("Rp "+dot3.convert((String.format("%.0f",tothitungAmountDue))));
				totamountdue.setLines(1);
				totamountdue.setGravity(Gravity.RIGHT);
				totamountdue.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				totamountdue.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				totamountdue.setPadding(5, 5, 5, 0);
				tr.addView(totamountdue);
				
				tableLayout2.addView(tr,new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
			}
		}
		
	}
	
	/**
	 * Downloads the receivable text for url_nxreceivable, replaces the temporary table's contents
	 * with it on the background thread, and then renders all blocks on the UI thread.
	 */
	class DownloadReceivable extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog can be cancelled; dismissing it does not stop the task, and onPostExecute
            // still dismisses it at the end.
            pDialog = new ProgressDialog(downloadReceivable.this);
            pDialog.setMessage("Connecting to server. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        
        protected String doInBackground(String... params) {
        	
        	ND6Parser parser = new ND6Parser();
			// bacadariUrl runs on the background thread; the URL must already point at the server
			// chosen by the connection check.
			final String data_receivable = parser.bacadariUrl(url_nxreceivable);
			if(data_receivable == null){
				// onPostExecute still runs after this early return and renders whatever rows the
				// temporary table already holds.
				return null;
			}
			
			// Fills the customer lists using the salesman, device and division read in onCreate;
			// it opens and closes mydb itself before the database is reopened below.
			selectcustomer();
			
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			// Every earlier row is removed, so the table afterwards holds only this download's
			// records.
			mydb.execSQL("DELETE FROM " + "temporary");
	       
			// Records are separated by '^', fields by '~'; the last segment after the final '^' is skipped.
			String[] arDataReceivable = data_receivable.split("\\^");
    		// Every record must have at least 27 '~' fields, or the indexes below throw
    		// ArrayIndexOutOfBoundsException. A null response returns earlier, before the table is cleared.
    		for(int x=0;x<arDataReceivable.length-1;x++){
    			String[] arDataReceivable1 = arDataReceivable[x].split("\\~");
    			// Fields 4 to 26 go to temp1 to temp23 in order (tempN is field N+3), and temp24
    			// to temp30 are set to '0'. For example, field 4 becomes temp1 (type), field 9
    			// temp6 (document number), field 10 temp7 (customer ID), field 13 temp10 (amount
    			// due) and field 25 temp22 (collection list). Fields 0 to 3 are dropped. No
    			// transaction wraps the loop, so rows inserted before a failing record stay in the
    			// table.
    			mydb.execSQL("INSERT INTO temporary (temp1,temp2,temp3,temp4,temp5,temp6,temp7,temp8,temp9,temp10,temp11,temp12,temp13,temp14," +
    					"temp15,temp16,temp17,temp18,temp19,temp20,temp21,temp22,temp23,temp24,temp25,temp26,temp27,temp28,temp29,temp30) VALUES(" +
    					"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'0','0','0','0','0','0','0'"
    						+ ")",
    					new Object[]{
    						arDataReceivable1[4],arDataReceivable1[5],arDataReceivable1[6],
    						arDataReceivable1[7],arDataReceivable1[8],arDataReceivable1[9],
    						arDataReceivable1[10],arDataReceivable1[11],arDataReceivable1[12],
    						arDataReceivable1[13],arDataReceivable1[14],arDataReceivable1[15],
    						arDataReceivable1[16],arDataReceivable1[17],arDataReceivable1[18],
    						arDataReceivable1[19],arDataReceivable1[20],arDataReceivable1[21],
    						arDataReceivable1[22],arDataReceivable1[23],arDataReceivable1[24],
    						arDataReceivable1[25],arDataReceivable1[26]});
    		}
    		mydb.close();
			return null;
			
        }
        
        protected void onPostExecute(String file_url) {
        	// Each distinct combination of customer ID, name, collection list and division becomes
        	// one block; a customer with two divisions gives two blocks.
        	selectTemporaryDistinct();
    		for(int x=0;x<rcv_custID_distinct.size();x++){
    			temp = temp+1;
				// Must be set before selectTempByCustID, which reads this field as its division
				// filter.
				str_divisionDistinct = rcv_divisionName_distinct.get(x);
				// Refills the rcv_ lists with only this block's documents; if its query throws,
				// the lists may be empty or part-filled and the block shows only a subtotal row.
				selectTempByCustID(rcv_custID_distinct.get(x),rcv_cuollectionListNo_distinct.get(x));
				addHeader1();
				addData1(x,tableLayout1);
				// Each block gets its own document table, created before addHeader2 writes into
				// the tableLayout2 field. Its ID is x + 10000, for example 10000 for the first
				// block.
				tableLayout2 = new TableLayout(downloadReceivable.this);
				tableLayout2.setBackgroundColor(Color.BLACK);
				tableLayout2.setId(x+ 10000);
				addHeader2();
				// Only the block subtotals are reset; the tothitung totals keep growing across
				// blocks.
				hitungCashPay = 0;
				hitungGiroPay = 0;
				hitungTransfer = 0;
				hitungRetur = 0;
				hitungAdjsument = 0;
				// One extra iteration past the last document adds the subtotal row.
				for(int z=0;z<rcv_documentNumber.size()+1;z++){	
	    			// hitung2 runs before addData2 on every pass. By the final pass (z equal to
	    			// the size) the subtotals include all documents, and that pass adds nothing.
	    			// With three documents, z runs 0 to 3: three document rows, then the subtotal.
	    			hitung2(z,rcv_documentNumber.size());
	    			// Passing the block index and the block count minus 1 lets addData2 detect the
	    			// last block and append the grand totals there.
	    			addData2(z,tableLayout2,rcv_documentNumber.size(),x,rcv_custID_distinct.size()-1);
				}
				linear.addView(tableLayout2);
    		}
	        // The dialog is dismissed only after all blocks are added to linear; an exception
	        // thrown while rendering leaves it on screen.
	        pDialog.dismiss();
        }
	}
	
	/**
	 * Reads salesmanID from tbl_temp row 1; if more rows matched, the last one would win. Any
	 * exception is swallowed and str_salesmanID keeps its previous value.
	 */
	public void selectTemp() {
	    try{ 		
			mydb = openOrCreateDatabase(DBNAME,Context.MODE_PRIVATE,null);
			Cursor rows1 = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);   
			Integer idx_sales_id  = rows1.getColumnIndex("salesmanID");	
	 	    if (rows1.moveToFirst()) {
	 	    	do {  
		  	    	 str_salesmanID		= rows1.getString(idx_sales_id);
		  
	 		 } while (rows1.moveToNext());
	 	    }	
	 	   rows1.close();
	 	   mydb.close();
	      
	    }catch(Exception e){}
	}
	
	/**
	 * Fills the parameter lists from the row with _id_parameter 1. The lists are cleared first, so
	 * repeated calls do not append duplicates. No exception is caught here.
	 */
	public void selectparameter() {    	
		mydb = openOrCreateDatabase(DBNAME,Context.MODE_PRIVATE,null);
		Cursor allrows  = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);
		Integer index_folder_path		= allrows.getColumnIndex("folder_path");
		Integer index_ftp_directory_param	= allrows.getColumnIndex("ftp_directory");
		Integer index_ftp_username_param	= allrows.getColumnIndex("ftp_username");
		Integer index_ftp_password_param	= allrows.getColumnIndex("ftp_password");
		Integer index_ftp_url			= allrows.getColumnIndex("ftp_url");
		Integer index_gmt			= allrows.getColumnIndex("gmt");
		Integer index_checkinmode	= allrows.getColumnIndex("checkinmode");
		Integer index_companyID	= allrows.getColumnIndex("companyID");
		Integer index_branchID	= allrows.getColumnIndex("branchID");
		Integer index_ipserver	= allrows.getColumnIndex("ipserver");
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
		if(allrows.moveToFirst()){
		do{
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
		}while(allrows.moveToNext());
		}
		allrows.close();
		mydb.close();
	}
	
	/**
	 * Loads the documents of one customer, collection list and division (str_divisionDistinct),
	 * sorted by document number (temp6).
	 * The column mapping follows the insert order in DownloadReceivable: temp1 is the document
	 * type and temp10 is the amount due. Any exception is swallowed, so the lists may stay empty
	 * or part-filled.
	 */
	private void selectTempByCustID(String custID, String collectionDocID) {	
	    try{ 		
			mydb = openOrCreateDatabase(DBNAME,Context.MODE_PRIVATE,null);	
			// String.valueOf on a null String argument yields the text "null", so a null ID or
			// division is matched as that literal text, not as SQL NULL.
			Cursor rows2 = mydb.rawQuery("SELECT * FROM temporary where temp7 = ? AND temp22 = ? AND temp3 = ? ORDER BY temp6 ",
					new String[]{String.valueOf(custID),String.valueOf(collectionDocID),String.valueOf(str_divisionDistinct)});   	
			// getColumnIndex returns -1 for a missing column, and getString(-1) then throws; the
			// catch below absorbs it.
			Integer idx_doc_type  		= rows2.getColumnIndex("temp1");
			Integer idx_doc_number  	= rows2.getColumnIndex("temp6");
			Integer idx_date  			= rows2.getColumnIndex("temp4");
			Integer idx_amount		  	= rows2.getColumnIndex("temp9");
			Integer idx_amountdue		  	= rows2.getColumnIndex("temp10");
			Integer idx_cashpay		  	= rows2.getColumnIndex("temp11");
			Integer idx_giropay		  	= rows2.getColumnIndex("temp12");
			Integer idx_girono			= rows2.getColumnIndex("temp13");
			Integer idx_girobank		= rows2.getColumnIndex("temp14");
			Integer idx_giroduedate	= rows2.getColumnIndex("temp15");
			Integer idx_girovalue		= rows2.getColumnIndex("temp16");
			Integer idx_transfer		= rows2.getColumnIndex("temp17");
			Integer idx_transfer_bank		= rows2.getColumnIndex("temp18");
			Integer idx_retur		= rows2.getColumnIndex("temp21");
			Integer idx_adjusment			= rows2.getColumnIndex("temp19");
			Integer idx_adjusmentremark			= rows2.getColumnIndex("temp20");
			Integer idx_remark			= rows2.getColumnIndex("temp5");
			
			// Every list is cleared before filling, so after the call they hold only the current
			// block's documents, all of the same length.
			rcv_documentType.clear();		// idx_doc_type     	
			rcv_documentNumber.clear();  	// idx_doc_number	
			rcv_paymentDate.clear();  		// idx_date			
			rcv_amount.clear();		  		// idx_amount		
			rcv_amountDue.clear();		  	// idx_amountdue		
			rcv_cashPay.clear();		  	// idx_cashpay		
			rcv_giroPay.clear();		  	// idx_giropay		
			rcv_giroNo.clear();		// idx_girono				
			rcv_giroBank.clear();	// idx_girobank				
			rcv_giroDueDate.clear();	// idx_giroduedate	
			rcv_giroValue.clear();		// idx_girovalue		
			rcv_transfer.clear();		// idx_transfer		
			rcv_transferBank.clear();
			rcv_returpay.clear();
			rcv_adjustment.clear();			// idx_adjusment	
			rcv_adjustmentRemark.clear();			// idx_adjusmentremark
			rcv_remark.clear();			// idx_remark	
			
			
	 	    if (rows2.moveToFirst()) {
	 	    	do {  
	 	    		rcv_documentType.add(rows2.getString(idx_doc_type));
	 	    		rcv_documentNumber.add(rows2.getString(idx_doc_number));
	 	    		rcv_paymentDate.add(rows2.getString(idx_date));
	 	    		rcv_amount.add(rows2.getString(idx_amount));
	 	    		rcv_amountDue.add(rows2.getString(idx_amountdue));
	 	    		rcv_cashPay.add(rows2.getString(idx_cashpay));
	 	    		rcv_giroPay.add(rows2.getString(idx_giropay));
	 	    		rcv_giroNo.add(rows2.getString(idx_girono));
	 	    		rcv_giroBank.add(rows2.getString(idx_girobank));
	 	    		rcv_giroDueDate.add(rows2.getString(idx_giroduedate));
	 	    		rcv_giroValue.add(rows2.getString(idx_girovalue));
	 	    		rcv_transfer.add(rows2.getString(idx_transfer));
	 	    		rcv_transferBank.add(rows2.getString(idx_transfer_bank));
	 	    		rcv_returpay.add(rows2.getString(idx_retur));
	 	    		rcv_adjustment.add(rows2.getString(idx_adjusment));
	 	    		rcv_adjustmentRemark.add(rows2.getString(idx_adjusmentremark));
		  	    	rcv_remark.add(rows2.getString(idx_remark));
		  	  							
	 		 } while (rows2.moveToNext());
	 	    }	 	    
	 	   rows2.close();
		   // If an exception occurs after the database opens, neither this close nor the cursor
		   // close runs.
		   mydb.close();

	      
	    }catch(Exception e){}
	}
	
	/**
	 * Fills the four parallel _distinct lists, one entry per block. The query has no ORDER BY, so
	 * blocks appear in whatever order SQLite returns. Exceptions are swallowed, which leaves zero
	 * blocks to render.
	 */
	private void selectTemporaryDistinct(){
		try{ 		
			mydb = openOrCreateDatabase(DBNAME,Context.MODE_PRIVATE,null);	
			// DISTINCT applies to all four columns together, so a customer whose name differs
			// between two rows also produces two blocks.
			Cursor rows1 = mydb.rawQuery("SELECT DISTINCT temp7,temp8,temp22,temp3 FROM temporary",null);   
			Integer idx_cust_id_distinct  			= rows1.getColumnIndex("temp7");
			Integer idx_cust_name_distinct  		= rows1.getColumnIndex("temp8");
			Integer idx_colectionListNo_distinct	= rows1.getColumnIndex("temp22");//collection list no
			Integer idx_division_distinct			= rows1.getColumnIndex("temp3");	//division
			
			rcv_custID_distinct.clear();
			rcv_cust_name_distinct.clear();
			rcv_cuollectionListNo_distinct.clear();
			rcv_divisionName_distinct.clear();
	 	    if (rows1.moveToFirst()) {
	 	    	do {  
		  	    rcv_custID_distinct.add(rows1.getString(idx_cust_id_distinct));
		  	    rcv_cust_name_distinct.add(rows1.getString(idx_cust_name_distinct));
		  	    rcv_cuollectionListNo_distinct.add(rows1.getString(idx_colectionListNo_distinct));
		  	    rcv_divisionName_distinct.add(rows1.getString(idx_division_distinct));
		  	    
	 		 } while (rows1.moveToNext());
	 	    }	
	 	   rows1.close();
	 	  mydb.close();	      
	    }catch(Exception e){}
	}
	
	// Only SI and DN documents count towards the subtotals.
	private void hitung2(int x, int y){
		if(x<y){
			// A substring test, not equality, so any type string containing "SI" or "DN" counts. A
			// document whose type has neither still gets a row of its own but adds nothing to the
			// sums or to the amount due.
			if(rcv_documentType.get(x).toString().contains("SI") || rcv_documentType.get(x).toString().contains("DN") ){
				// new Double parses the stored text; a null value throws NullPointerException and
				// non-numeric text throws NumberFormatException. Either error is uncaught here, on
				// the UI thread.
				hitungCashPay += new Double(rcv_cashPay.get(x));
				hitungGiroPay += new Double(rcv_giroPay.get(x));
				hitungTransfer += new Double(rcv_transfer.get(x));
				hitungRetur += new Double(rcv_returpay.get(x));
				hitungAdjsument += new Double(rcv_adjustment.get(x));
				// The amount due goes straight into the grand total rather than a block subtotal,
				// because only the last block's Receivable VS AmountDue row shows it.
				tothitungAmountDue += new Double (rcv_amountDue.get(x));
			}
		}		
	}
	
	/**
	 * Runs on the download thread; it has no try block, so a query error propagates out of
	 * doInBackground.
	 */
	public void selectcustomer(){
		
		mydb = openOrCreateDatabase(DBNAME,Context.MODE_PRIVATE,null);
		// The bound values come from tbl_temp and the telephony device ID read in onCreate; a null
		// becomes the text "null" through String.valueOf.
		Cursor allrows  = mydb.rawQuery("SELECT * FROM customer where salesmanID = ?" +
				" AND deviceID = ? AND divisionID = ? ORDER BY customerID ASC ",
				new String[]{String.valueOf(str_temp_salesmanID),String.valueOf(str_temp_deviceid),String.valueOf(str_temp_salesmanDivision)});
		Integer idx_customerID 	= allrows.getColumnIndex("customerID");
		Integer idx_latitude 	= allrows.getColumnIndex("latitude");
		Integer idx_longitude 	= allrows.getColumnIndex("longitude");
		array_cust_customerID.clear();
		array_cust_latitude.clear();
		array_cust_longitude.clear();
		if(allrows.moveToFirst()){
		do{
			array_cust_customerID.add(allrows.getString(idx_customerID));
			array_cust_latitude.add(allrows.getString(idx_latitude));
			array_cust_longitude.add(allrows.getString(idx_longitude));
		}while(allrows.moveToNext());
		}
		allrows.close();
		mydb.close();
	}
	
	/**
	 * Reads the salesman and customer context from tbl_temp row 1 into the temp_ lists. On an
	 * exception it shows a toast, and onCreate's get(0) calls then throw if the lists stayed
	 * empty.
	 */
	public void selecttemp2(){
		try{			
		 	 mydb = openOrCreateDatabase(DBNAME,Context.MODE_PRIVATE,null);
			 Cursor allrows  = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null); 
			 Integer index_salesmanID 		= allrows.getColumnIndex("salesmanID");
		 	 Integer index_salesmanName 		= allrows.getColumnIndex("salesmanName");
			 Integer index_salesmanDivision 	= allrows.getColumnIndex("salesmanDivision");
			 Integer index_salesmanType 		= allrows.getColumnIndex("salesmanType");
			 Integer index_customerID 			= allrows.getColumnIndex("customerID");
			 Integer index_customerName 		= allrows.getColumnIndex("customerName");
			 Integer index_productID 			= allrows.getColumnIndex("productID");
			 Integer index_productName 			= allrows.getColumnIndex("productName");
			 
			 temp_salesmanID.clear();
			 temp_salesmanName.clear();
			 temp_salesmanDivision.clear();
			 temp_salesmanType.clear();
			 temp_customerID.clear();
			 temp_customerName.clear();
			 temp_productID.clear();
			 temp_productName.clear();  
			 if(allrows.moveToFirst())
			 {
			 	do{
			 		temp_salesmanID.add(allrows.getString(index_salesmanID));
			 		temp_salesmanName.add(allrows.getString(index_salesmanName));
			 		temp_salesmanDivision.add(allrows.getString(index_salesmanDivision));
			 		temp_salesmanType.add(allrows.getString(index_salesmanType));
			 		temp_customerID.add(allrows.getString(index_customerID));
			 		temp_customerName.add(allrows.getString(index_customerName));
			 		temp_productID.add(allrows.getString(index_productID));
			 		temp_productName.add(allrows.getString(index_productName));
					 	
			 	}while(allrows.moveToNext());
			 }		 
			 allrows.close();
			 mydb.close();
		}catch(Exception e){
			// Called from onCreate on the UI thread, so the toast can be shown directly.
			Toast.makeText(getBaseContext(),"Error encountered selecttemp.", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Fallback check against the local address, started only from CheckConnection's catch block.
	 * On "OK" it rebuilds the URL with that address and starts the download.
	 */
	class CheckConnection2 extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
			
            pDialog2 = new ProgressDialog(downloadReceivable.this);
            pDialog2.setMessage("Checking Connection to Local. Please wait...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(true);
            pDialog2.show();
        }

        
        protected String doInBackground(String... params) {
        	System.out.println("Ip local:"+ParameterUtil.getIplocal());
        	ND6Parser parser = new ND6Parser();
        	// Overwrites ipkirim on the background thread; onPostExecute reads the local address
        	// again before building the URL.
        	ipkirim  = ParameterUtil.getIplocal();
			// If bacadariUrl returns null, datakoneksi is null and contains() in onPostExecute
			// throws, which routes to the "Cannot Connect" message.
			datakoneksi = parser.bacadariUrl("http://" + ipkirim+ "/nexdist/NexileDataInterchange?action=checkconnection");
			System.out.println("isiKoneksi2:"+datakoneksi);
			
			return null;
			
        }
        
        protected void onPostExecute(String url) {
            pDialog2.dismiss();
            try{
        		// A non-null answer without "OK" falls through both branches: no message is shown
        		// and no download starts.
        		if(datakoneksi.contains("OK")){
        			// onPostExecute already runs on the UI thread, and runOnUiThread runs the
        			// block at once when called from that thread.
        			runOnUiThread(new Runnable() {
                        public void run() {
	            			Helper.pesan(downloadReceivable.this,"Creating Connection to Server Local");
	            			ipkirim  = ParameterUtil.getIplocal();	
	            			
	            			url_nxreceivable = "http://" + ipkirim
	            					+ "/nexdist/NexileDataInterchange?companyID="+str_companyID+"&branchID="+str_branchID
	            					+"&deviceID="+str_deviceID+"&salesmanID="+str_salesmanID+"&action=getnxreceivable";
	            			// The URL is rebuilt just above, so the download uses the local
	            			// address together with the values loaded in onCreate.
	            			new DownloadReceivable().execute();
	                        } 
						});
        			
        		}
        	}catch(Exception e){
        		runOnUiThread(new Runnable() {
                    public void run() {
                    	Helper.pesan(downloadReceivable.this,"Cannot Connect to Server Local");
                        } 
					});
        		
        	}
        }
	}
	
	/**
	 * First check, run from onCreate against ParameterUtil's server address; its result decides
	 * between starting the download and falling back to CheckConnection2.
	 */
	class CheckConnection extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
			
            pDialog = new ProgressDialog(downloadReceivable.this);
            pDialog.setMessage("Checking Connection. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        
        protected String doInBackground(String... params) {
        	ND6Parser parser = new ND6Parser();
        	// Only the query result is stored; the URL is rebuilt later in onPostExecute.
        	ipkirim  = ParameterUtil.getIpServer();
			datakoneksi = parser.bacadariUrl("http://" + ipkirim
					+ "/nexdist/NexileDataInterchange?action=checkconnection");
			System.out.println("isi:"+datakoneksi);
			return null;
			
        }
        
        // On failure (e.g. no response) falls back to the local server check.
        protected void onPostExecute(String url) {
            pDialog.dismiss();
            System.out.println("isi3:"+datakoneksi);
            try{
        		// A null response makes contains() throw and takes the catch path to
        		// CheckConnection2. A non-null answer without "OK" does nothing: no download and
        		// no fallback.
        		if(datakoneksi.contains("OK")){
    	        
            	
        		ipkirim  = ParameterUtil.getIpServer();	
    			
    			// Replaces the URL built in onCreate from the parameter table's address with one
    			// that uses ParameterUtil's server address.
    			url_nxreceivable = "http://" + ipkirim
    	    			+ "/nexdist/NexileDataInterchange?companyID="+str_companyID+"&branchID="+str_branchID
    	    			+"&deviceID="+str_deviceID+"&salesmanID="+str_salesmanID+"&action=getnxreceivable";
			
        		runOnUiThread(new Runnable() {
                    public void run() {
            			Helper.pesan(downloadReceivable.this,"Creating Connection to Server");
            			// Starting the download here keeps the order: pDialog is already dismissed
            			// and url_nxreceivable is already rebuilt before DownloadReceivable's
            			// onPreExecute runs.
            			new DownloadReceivable().execute();
                        } 
					});
        		}}catch(Exception e){
            		runOnUiThread(new Runnable() {
                        public void run() {
                        	Helper.pesan(downloadReceivable.this,"Cannot Connect to Server");
                        	// The local check is the only route to a download once the server
                        	// check throws; if it also fails, the screen stays empty apart from
                        	// the message.
                        	new CheckConnection2().execute();
                            } 
    					});
            		
            			
            	}
        }
	}
}
