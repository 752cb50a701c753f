/*
 * Builds a read-only screen listing the orders stored in the local SQLite tables for the current
 * salesman, with line and order totals after discount. onCreate reads the tbl_temp row first,
 * because its salesman ID and division key every later query. It then reads the parameter row to
 * assemble a server request URL, loads the salesman's temporderh headers and every temporderd
 * detail row into parallel lists, and finally calls addHeaders. addHeaders draws four tables per
 * header and prices each matching detail row through getProduct and then perhitunganDiskon, which
 * share the conversion-factor fields and a running total. Each loader opens the database into the
 * shared mydb field and closes it when it finishes normally.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class downloadOrder extends Activity {

	/**
	 * Holds "TO" only when the tbl_temp salesmanType equals "TO" exactly; every other value,
	 * including a different letter case, yields "CV".
	 */
	String salesmanType;

	LinearLayout linear;

	/**
	 * Reused for every row that addHeaders builds; each assignment replaces the reference after
	 * the previous row was added to its table, so no state carries from one row to the next.
	 */
	TableRow tr;

	private ProgressDialog pDialog;

	/**
	 * Shared handle: each query method reopens db_nexsfa into this field and closes it, so two of
	 * these methods must not run interleaved.
	 */
	private SQLiteDatabase mydb;

	/**
	 * Static, so one instance serves every instance of this activity; its convert output is what
	 * the screen shows after the "Rp " prefix.
	 */
	private static dotthree dot3 = new dotthree();

	Vibrator vibra;

	// VARIABELL//

	String deviceId = "";

	// PROPERTIES//
	// from parameter
	String str_companyID = "";
	/**
	 * Together with str_companyID, these are copied from the first parameter row in onCreate, and
	 * in this class they only feed url_nxorder.
	 */
	String str_branchID = "";
	String str_deviceID = "";
	String ipserver = "";
	String url_nxorder = "";

	/**
	 * Name of the app's private database; every query here opens it with MODE_PRIVATE, and
	 * openOrCreateDatabase creates the file if it is absent.
	 */
	private String DBNAME = "db_nexsfa";

	/**
	 * Parallel lists filled by selectparameter, one entry per parameter row with _id_parameter
	 * '1'; onCreate reads index 0 of the company, branch and server lists.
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

	// from temp
	ArrayList<String> temp_salesmanID = new ArrayList<String>();
	/**
	 * The temp_ lists are filled by selecttemp from tbl_temp row '1'; onCreate copies index 0 of
	 * each into the str_temp_ fields below.
	 */
	ArrayList<String> temp_salesmanName = new ArrayList<String>();
	ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
	ArrayList<String> temp_salesmanType = new ArrayList<String>();
	ArrayList<String> temp_customerID = new ArrayList<String>();
	ArrayList<String> temp_customerName = new ArrayList<String>();
	ArrayList<String> temp_productID = new ArrayList<String>();
	ArrayList<String> temp_productName = new ArrayList<String>();

	/**
	 * First tbl_temp values. str_temp_salesmanID filters the temporderh query, and the salesman
	 * ID, division and device ID together filter the reason lookup.
	 */
	String str_temp_salesmanID, str_temp_salesmanName,
			str_temp_salesmanDivision, str_temp_salesmanType,
			str_temp_customerID, str_temp_customerName, str_temp_productID,
			str_temp_productName, str_temp_deviceid;

	// from temp order h
	ArrayList<String> array_orderh_salesNomorOrder_temp = new ArrayList<String>();
	/**
	 * Header lists filled by select_temp_OrderH_orderD, one entry per temporderh row of the
	 * current salesman; the same index across all of them describes one order, and addHeaders
	 * draws one block per index.
	 */
	ArrayList<String> array_orderh_customerID_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_salesmanID_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_divisionID_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_tanggal_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_checkintime_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_holdtimeStart_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_holdtimeStop_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_checkouttime_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_isHold_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_lamakredit_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_customerName_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_address_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_latitudein_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_longitudein_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_latitudeout_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_longitudeout_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_deviceID_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_sudahPhoto_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_sudahBarcode_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_sudahNFC_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_kodeTC_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_orderType_temp = new ArrayList<String>();
	ArrayList<String> array_orderh_discountNota_temp = new ArrayList<String>();

	// from temp order d
	ArrayList<String> array_orderd_salesNomorOrder_temp = new ArrayList<String>();
	/**
	 * Detail lists holding every temporderd row, parallel by index; salesNomorOrder links each
	 * detail row to its header.
	 */
	ArrayList<String> array_orderd_productID_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_productName_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_uom1_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_uom2_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_uom3_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_uom4_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_uom1qty_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_uom2qty_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_uom3qty_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_uom4qty_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_sellingPrice_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_lineDiscount_temp = new ArrayList<String>();
	ArrayList<String> array_orderd_freeGood_temp = new ArrayList<String>();

	// from reason
	ArrayList<String> ar_tcCode = new ArrayList<String>();
	/**
	 * Rebuilt by selectreason: indexes 0 and 1 hold fixed entries, and matches from the reason
	 * table follow from index 2.
	 */
	ArrayList<String> ar_tcDescription = new ArrayList<String>();

	/**
	 * Conversion factors of the product last passed to getProduct, kept as text. perhitunganDiskon
	 * parses them, so getProduct must run for a line before that line's subtotal is computed.
	 */
	String ar_coversetion1to4 = "", ar_coversetion2to4="", ar_coversetion3to4="";

	/**
	 * hrg_sesudah_diskon is the subtotal of the last priced line. total_hrg_sesudah_diskon sums
	 * the subtotals of the order being drawn and is zeroed after that order's Total Price row is
	 * built.
	 */
	double hrg_sesudah_diskon = 0, total_hrg_sesudah_diskon = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.downloadorderview);

		// getting data

		TelephonyManager tManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Device id from TelephonyManager; it becomes both the deviceID query parameter of the URL
		// and the device key of the reason lookup.
		deviceId = tManager.getDeviceId();

		vibra = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

		linear = (LinearLayout) findViewById(R.id.linear1);

		// selecttemp must run first, because the salesman ID it yields filters the header query.
		// If tbl_temp has no row '1', its lists stay empty and the get(0) calls below throw
		// IndexOutOfBoundsException, so the screen cannot open.
		selecttemp();

		str_temp_salesmanID = temp_salesmanID.get(0);
		str_temp_salesmanName = temp_salesmanName.get(0);
		str_temp_salesmanDivision = temp_salesmanDivision.get(0);
		str_temp_salesmanType = temp_salesmanType.get(0);
		str_temp_customerID = temp_customerID.get(0);
		str_temp_customerName = temp_customerName.get(0);
		str_temp_productID = temp_productID.get(0);
		str_temp_productName = temp_productName.get(0);

		// the reason lookup is keyed on this device, as the datafeed is
		str_temp_deviceid = deviceId;

		if (str_temp_salesmanType.equals("TO")) {
			salesmanType = "TO";
		} else {
			salesmanType = "CV";
		}

		// selectparameter catches nothing, so a failing parameter query stops onCreate; its first
		// row supplies the company, branch and server used below.
		selectparameter();

		str_companyID = "" + apcompanyID.get(0).toString();
		str_branchID = "" + apbranchID.get(0).toString();
		str_deviceID = "" + deviceId.toString();
		ipserver = "" + apipserver.get(0).toString();
		url_nxorder = "http://" + ipserver + "/nexdist/NexileDataInterchange?"
				+ "companyID=" + str_companyID
				+ "&branchID=" + str_branchID
				+ "&deviceID=" + str_deviceID
				+ "&action=getnxorder";

		// Loads headers and details only after str_temp_salesmanID is set. addHeaders reads
		// nothing but the filled lists and fields, so it must come last.
		select_temp_OrderH_orderD();

		addHeaders();

	}// end of oncreate

	/**
	 * Loads the conversion factors of one product into the shared ar_coversetion fields. If
	 * several rows match, the last one wins. If none match, or the query throws, the fields are
	 * left empty, because the exception is swallowed.
	 */
	private void getProduct(String productCode){
		Cursor allrows = null;
		// Cleared before the query so that a lookup finding no row leaves empty text;
		// perhitunganDiskon then fails in parseDouble with NumberFormatException rather than
		// reusing the previous product's factors.
		ar_coversetion1to4 = "";
		ar_coversetion2to4 = "";
		ar_coversetion3to4 = "";
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

			// The product code is bound as a parameter, not spliced into the SQL; String.valueOf
			// turns a null code into the text "null".
			allrows = mydb.rawQuery("SELECT *  FROM product WHERE productCode = ? ", new String[] { String.valueOf(productCode) });

			Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4") ;
			Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4") ;
			Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4") ;

			if (allrows.moveToFirst()) {
				do {

					ar_coversetion1to4 = allrows.getString(idx_conversion1to4);
					ar_coversetion2to4 = allrows.getString(idx_conversion2to4);
					ar_coversetion3to4 = allrows.getString(idx_conversion3to4);

				} while (allrows.moveToNext());
			}

		} catch (Exception e) {

		} finally {
			// The finally block closes the cursor and the database whether or not the query
			// failed, which matters because this runs once per detail line.
			if (allrows != null) {
				allrows.close();
			}
			if (mydb != null && mydb.isOpen()) {
				mydb.close();
			}
		}
	}

	/**
	 * Returns the "Rp "-prefixed subtotal of one detail line after its line discount, and adds
	 * that amount to the order total. The selling price is divided by conversion1to4 to get a
	 * per-unit price, every UOM quantity is converted to those units, and the discount is applied
	 * per unit. Example: price 12000, conversion1to4 12 and quantities 2/0/0/5 give 1000 per unit
	 * and 29 units; discount 10 gives 900 × 29 = 26100, and discount 150 gives 850 × 29 = 24650.
	 */
	private String perhitunganDiskon(String sellingPrice, String qtyuom1, String qtyuom2, String qtyuom3, String qtyuom4, String str_diskon){
		// Pattern ".##" with US symbols keeps at most two decimals and a dot separator whatever
		// the device locale, so the formatted text parses back with parseDouble.
		DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
		double hrgPerPCS = Double.parseDouble(sellingPrice) / Double.parseDouble(ar_coversetion1to4);
		Double.parseDouble(df.format(hrgPerPCS));
		// UOM1, UOM2 and UOM3 quantities are scaled by their own factors; the UOM4 quantity is
		// counted as is. All three factors are parsed even when a quantity is 0.
		double jmlUom1 = Double.parseDouble(qtyuom1) * Double.parseDouble(ar_coversetion1to4);
		double jmlUom2 = Double.parseDouble(qtyuom2) * Double.parseDouble(ar_coversetion2to4);
		double jmlUom3 = Double.parseDouble(qtyuom3) * Double.parseDouble(ar_coversetion3to4);
		double jmlUom4 = Double.parseDouble(qtyuom4);
		double jml_pcs = jmlUom1+jmlUom2+jmlUom3+jmlUom4;

		// parseInt accepts whole numbers only, so discount text such as "2.5" throws
		// NumberFormatException here.
		int diskon = Integer.parseInt(str_diskon);
		double hrg_sesudah_diskon_per_pcs;
		// A discount of 100 or more is an amount subtracted from each unit price; below 100 it is
		// a percentage of the unit price.
		if (diskon >=100 && diskon!=0){
			hrg_sesudah_diskon_per_pcs = hrgPerPCS - diskon;
		}else{
			hrg_sesudah_diskon_per_pcs = hrgPerPCS - ((diskon * hrgPerPCS) /100);
		}

		// The line amount is rounded half-even to two decimals before being stored, so the running
		// total adds rounded subtotals.
		hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon_per_pcs * jml_pcs));
		String str_hrg_sesudah_diskon = String.valueOf(df.format(new BigDecimal( hrg_sesudah_diskon)));

		// Accumulates across all lines of the current order; addHeaders reads it for the Total
		// Price row and then zeroes it.
		total_hrg_sesudah_diskon += hrg_sesudah_diskon;

		return "Rp " + dot3.convert(str_hrg_sesudah_diskon);
	}

	/**
	 * For each header index, draws four stacked tables into linear: column titles with the order's
	 * values, an address row with an optional no-order reason, product lines with subtotals, and a
	 * total row, followed by a spacer and a divider. Detail rows are matched by salesNomorOrder
	 * and numbered from 1 within each order. Each is priced through getProduct and
	 * perhitunganDiskon, which also build the total shown in the last table.
	 */
	public void addHeaders() {

		for (int x = 0; x < array_orderh_salesNomorOrder_temp.size(); x++) {

			TableLayout tableLayout = new TableLayout(this);
			tableLayout.setBackgroundColor(Color.BLACK);
			// View ids are the loop index plus a fixed offset for each kind of view, such as 1000
			// for this title row and 100000 for the product table.
			tableLayout.setId(x + 1);

			tr = new TableRow(this);
			tr.setId(x + 1000);
			tr.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			TextView SNO = new TextView(this);
			SNO.setText("Sales No Order");
			SNO.setLines(1);
			SNO.setGravity(Gravity.CENTER);
			SNO.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			SNO.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			SNO.setPadding(5, 5, 5, 0);

			tr.addView(SNO);

			TextView CustID = new TextView(this);
			CustID.setText("CustomerID");
			CustID.setLines(1);
			CustID.setGravity(Gravity.CENTER);

			CustID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			CustID.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			CustID.setPadding(5, 5, 5, 0);

			tr.addView(CustID);

			TextView CustName = new TextView(this);
			CustName.setText("Customer Name");
			CustName.setLines(1);
			CustName.setGravity(Gravity.CENTER);

			CustName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			CustName.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			CustName.setPadding(5, 5, 5, 0);

			tr.addView(CustName);

			TextView lmKreditDanOrdertype = new TextView(this);

			lmKreditDanOrdertype.setText("Lama Kredit/Order Type");

			lmKreditDanOrdertype.setLines(1);
			lmKreditDanOrdertype.setGravity(Gravity.CENTER);

			lmKreditDanOrdertype.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			lmKreditDanOrdertype.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			lmKreditDanOrdertype.setPadding(5, 5, 5, 0);
			tr.addView(lmKreditDanOrdertype);

			tableLayout.addView(tr, new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			// getter

			tr = new TableRow(this);
			tr.setPadding(0, 0, 0, 10);

			// Second row of the header table: this order's values, in the same column order as the
			// titles above.
			TextView getSNO = new TextView(this);
			getSNO.setText(array_orderh_salesNomorOrder_temp.get(x));
			getSNO.setId(x + 4000);
			getSNO.setLines(1);
			getSNO.setGravity(Gravity.CENTER);

			getSNO.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			getSNO.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			getSNO.setPadding(5, 5, 5, 0);

			tr.addView(getSNO);

			TextView getCustID = new TextView(this);
			getCustID.setText(array_orderh_customerID_temp.get(x));
			getCustID.setLines(1);
			getCustID.setGravity(Gravity.CENTER);

			getCustID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			getCustID.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			getCustID.setPadding(5, 5, 5, 0);

			tr.addView(getCustID);

			TextView getCustName = new TextView(this);
			getCustName.setText(array_orderh_customerName_temp.get(x));
			getCustName.setLines(1);
			getCustName.setGravity(Gravity.CENTER);

			getCustName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			getCustName.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			getCustName.setPadding(5, 5, 5, 0);

			tr.addView(getCustName);

			TextView getlmKreditDanOrdertype = new TextView(this);

			// Credit term and order type share one cell, joined with " / ".
			getlmKreditDanOrdertype.setText(array_orderh_lamakredit_temp.get(x) + " / " + array_orderh_orderType_temp.get(x));

			getlmKreditDanOrdertype.setLines(1);
			getlmKreditDanOrdertype.setGravity(Gravity.CENTER);

			getlmKreditDanOrdertype.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			getlmKreditDanOrdertype
					.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
			getlmKreditDanOrdertype.setPadding(5, 5, 5, 0);
			tr.addView(getlmKreditDanOrdertype);

			tableLayout.addView(tr, new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			// // TABLEHEADER = ADDRESS

			TableLayout tableLayout2 = new TableLayout(this);

			// Being its own TableLayout, the address table sizes its columns independently of the
			// four-column header table, so it can hold an extra reason cell.
			tableLayout2.setBackgroundColor(Color.BLACK);
			tableLayout2.setId(200000 + x);
			tr = new TableRow(this);
			tr.setId(x + 2000);
			tr.setPadding(0, 0, 0, 30);
			TextView address = new TextView(this);
			address.setText("Address :");
			address.setLines(1);
			address.setGravity(Gravity.CENTER);

			address.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			address.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			address.setPadding(5, 5, 5, 0);

			tr.addView(address);

			TextView getaddress = new TextView(this);
			getaddress.setText(array_orderh_address_temp.get(x));
			getaddress.setLines(1);
			getaddress.setGravity(Gravity.CENTER);

			getaddress.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			getaddress.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			getaddress.setPadding(5, 5, 5, 0);

			tr.addView(getaddress);

			// Only a kodeTC longer than one character adds the reason cell; shorter codes leave
			// the address row with two cells.
			if (array_orderh_kodeTC_temp.get(x).toString().length() > 1) {
				// selectreason refills ar_tcDescription, so it must run before it is read; the
				// looked-up description stands after the fixed "TC" and "RESET TC", at index 2.
				selectreason(array_orderh_kodeTC_temp.get(x));
				TextView getreason = new TextView(this);
				getreason.setText("Customer tidak order dikarenakan : "
						+ (ar_tcDescription.size() > 2 ? ar_tcDescription.get(2) : "") + " ("
						+ array_orderh_kodeTC_temp.get(x) + ")");
				getreason.setLines(1);
				getreason.setGravity(Gravity.CENTER);

				getreason.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				getreason.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));

				getreason.setPadding(5, 5, 5, 0);

				tr.addView(getreason);
			}

			tableLayout2.addView(tr, new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			// END OF ADDRESS FIELD ===================================

			// TABLEHEADER = PRODUCT =
			TableLayout tableLayout1 = new TableLayout(this);
			// Product table: one title row, then one row per matching detail line, then an empty
			// spacer row.
			tableLayout1.setBackgroundColor(Color.BLACK);
			tableLayout1.setId(100000 + x);

			tr = new TableRow(this);

			tr.setId(x + 3000);

			TextView no = new TextView(this);
			no.setText("No");
			no.setLines(1);
			no.setGravity(Gravity.CENTER);

			no.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			no.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			no.setPadding(5, 5, 5, 0);
			tr.addView(no);

			TextView prodID = new TextView(this);
			prodID.setText("ProductID");
			prodID.setLines(1);
			prodID.setGravity(Gravity.CENTER);

			prodID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			prodID.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			prodID.setPadding(5, 5, 5, 0);
			tr.addView(prodID);

			TextView prodName = new TextView(this);
			prodName.setText("Product Name");
			prodName.setLines(1);
			prodName.setGravity(Gravity.CENTER);
			prodName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			prodName.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			prodName.setPadding(5, 5, 5, 0);
			tr.addView(prodName);

			TextView sellingPr = new TextView(this);
			sellingPr.setText("Selling Price");
			sellingPr.setLines(1);
			sellingPr.setGravity(Gravity.CENTER);
			sellingPr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			sellingPr.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			sellingPr.setPadding(5, 5, 5, 0);
			tr.addView(sellingPr);

			TextView fg = new TextView(this);
			fg.setText("FG?");
			fg.setLines(1);
			fg.setGravity(Gravity.CENTER);
			fg.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			fg.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			fg.setPadding(5, 5, 5, 0);
			tr.addView(fg);

			TextView uom1qty = new TextView(this);
			uom1qty.setText("UOM1 QTY");
			uom1qty.setLines(1);
			uom1qty.setGravity(Gravity.CENTER);
			uom1qty.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			uom1qty.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			uom1qty.setPadding(5, 5, 5, 0);
			tr.addView(uom1qty);

			TextView uom1 = new TextView(this);
			uom1.setText("UOM1");
			uom1.setLines(1);
			uom1.setGravity(Gravity.CENTER);
			uom1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			uom1.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			uom1.setPadding(5, 5, 5, 0);
			tr.addView(uom1);

			TextView uom2qty = new TextView(this);
			uom2qty.setText("UOM2 QTY");
			uom2qty.setLines(1);
			uom2qty.setGravity(Gravity.CENTER);
			uom2qty.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			uom2qty.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			uom2qty.setPadding(5, 5, 5, 0);
			tr.addView(uom2qty);

			TextView uom2 = new TextView(this);
			uom2.setText("UOM2");
			uom2.setLines(1);
			uom2.setGravity(Gravity.CENTER);
			uom2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			uom2.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			uom2.setPadding(5, 5, 5, 0);
			tr.addView(uom2);

			TextView uom3qty = new TextView(this);
			uom3qty.setText("UOM3 QTY");
			uom3qty.setLines(1);
			uom3qty.setGravity(Gravity.CENTER);
			uom3qty.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			uom3qty.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			uom3qty.setPadding(5, 5, 5, 0);
			tr.addView(uom3qty);

			TextView uom3 = new TextView(this);
			uom3.setText("UOM3");
			uom3.setLines(1);
			uom3.setGravity(Gravity.CENTER);
			uom3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			uom3.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			uom3.setPadding(5, 5, 5, 0);
			tr.addView(uom3);

			TextView uom4qty = new TextView(this);
			uom4qty.setText("UOM4 QTY");
			uom4qty.setLines(1);
			uom4qty.setGravity(Gravity.CENTER);
			uom4qty.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			uom4qty.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			uom4qty.setPadding(5, 5, 5, 0);
			tr.addView(uom4qty);

			TextView uom4 = new TextView(this);
			uom4.setText("UOM4");
			uom4.setLines(1);
			uom4.setGravity(Gravity.CENTER);
			uom4.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			uom4.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			uom4.setPadding(5, 5, 5, 0);
			tr.addView(uom4);

			TextView disc = new TextView(this);
			disc.setText("Discount");
			disc.setLines(1);
			disc.setGravity(Gravity.CENTER);
			disc.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			disc.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			disc.setPadding(5, 5, 5, 0);
			tr.addView(disc);

			TextView tot_price = new TextView(this);
			tot_price.setText("Sub Total Price");
			tot_price.setLines(1);
			tot_price.setGravity(Gravity.CENTER);
			tot_price.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tot_price.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			tot_price.setPadding(5, 5, 5, 0);
			tr.addView(tot_price);

			tableLayout1.addView(tr, new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			// getter

			int noo = 1;

			// temporderd was loaded without a salesman filter, so every header scans the whole
			// detail list and keeps only rows whose salesNomorOrder equals its own. A header with
			// no match gets only the title row and a total built from zero.
			for (int a = 0; a < array_orderd_salesNomorOrder_temp.size(); a++) {

				// For a matching row, getProduct runs before the row is built, because
				// perhitunganDiskon, called for the last cell, reads the conversion factors it
				// loads.
				if (array_orderd_salesNomorOrder_temp.get(a).equals(array_orderh_salesNomorOrder_temp.get(x))) {

					//*****get datas for count/hitung***********
					getProduct(array_orderd_productID_temp.get(a));
					//*******************************************

					tr = new TableRow(this);
					tr.setId(a + 4000);
					tr.setPadding(0, 10, 10, 5);

					TextView getno = new TextView(this);
					getno.setText(String.valueOf(noo));
					getno.setId(a + 10000);
					getno.setLines(1);
					getno.setGravity(Gravity.CENTER);

					getno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getno.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getno.setPadding(5, 5, 5, 0);
					tr.addView(getno);
					// noo counts only matching rows, so line numbers run 1, 2, 3 within each order
					// even when the detail list interleaves orders.
					noo++;

					TextView getprodID = new TextView(this);
					getprodID.setText(array_orderd_productID_temp.get(a));
					getprodID.setLines(1);
					getprodID.setId(a + 11000);
					getprodID.setGravity(Gravity.CENTER);

					getprodID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getprodID.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getprodID.setPadding(5, 5, 5, 0);
					tr.addView(getprodID);

					TextView getprodName = new TextView(this);
					getprodName.setText(array_orderd_productName_temp.get(a));
					getprodName.setLines(1);
					getprodName.setId(a + 12000);
					getprodName.setGravity(Gravity.CENTER);

					getprodName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getprodName.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getprodName.setPadding(5, 5, 5, 0);
					tr.addView(getprodName);

					TextView getsellingPr = new TextView(this);
					// The selling price is shown as stored; perhitunganDiskon treats it as the
					// price of one UOM1 and divides it by conversion1to4.
					getsellingPr.setText("Rp "
							+ dot3.convert(array_orderd_sellingPrice_temp
							.get(a)));
					getsellingPr.setLines(1);
					getsellingPr.setId(a + 13000);
					getsellingPr.setGravity(Gravity.RIGHT);
					getsellingPr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getsellingPr.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getsellingPr.setPadding(5, 5, 5, 0);
					tr.addView(getsellingPr);

					TextView getfg = new TextView(this);
					getfg.setText(array_orderd_freeGood_temp.get(a));
					getfg.setLines(1);
					getfg.setId(a + 14000);
					getfg.setGravity(Gravity.CENTER);
					getfg.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getfg.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getfg.setPadding(5, 5, 5, 0);
					tr.addView(getfg);

					TextView getuom1qty = new TextView(this);
					getuom1qty.setText(array_orderd_uom1qty_temp.get(a));
					getuom1qty.setLines(1);
					getuom1qty.setId(a + 15000);
					getuom1qty.setGravity(Gravity.CENTER);
					getuom1qty.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getuom1qty.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getuom1qty.setPadding(5, 5, 5, 0);
					tr.addView(getuom1qty);

					TextView getuom1 = new TextView(this);
					getuom1.setText(array_orderd_uom1_temp.get(a));
					getuom1.setLines(1);
					getuom1.setId(a + 16000);
					getuom1.setGravity(Gravity.CENTER);
					getuom1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getuom1.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getuom1.setPadding(5, 5, 5, 0);
					tr.addView(getuom1);

					TextView getuom2qty = new TextView(this);
					getuom2qty.setText(array_orderd_uom2qty_temp.get(a));
					getuom2qty.setLines(1);
					getuom2qty.setId(a + 17000);
					getuom2qty.setGravity(Gravity.CENTER);
					getuom2qty.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getuom2qty.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getuom2qty.setPadding(5, 5, 5, 0);
					tr.addView(getuom2qty);

					TextView getuom2 = new TextView(this);
					getuom2.setText(array_orderd_uom2_temp.get(a));
					getuom2.setLines(1);
					getuom2.setId(a + 18000);
					getuom2.setGravity(Gravity.CENTER);
					getuom2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getuom2.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getuom2.setPadding(5, 5, 5, 0);
					tr.addView(getuom2);

					TextView getuom3qty = new TextView(this);
					getuom3qty.setText(array_orderd_uom3qty_temp.get(a));
					getuom3qty.setLines(1);
					getuom3qty.setId(a + 19000);
					getuom3qty.setGravity(Gravity.CENTER);
					getuom3qty.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getuom3qty.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getuom3qty.setPadding(5, 5, 5, 0);
					tr.addView(getuom3qty);

					TextView getuom3 = new TextView(this);
					getuom3.setText(array_orderd_uom3_temp.get(a));
					getuom3.setLines(1);
					getuom3.setId(a + 20000);
					getuom3.setGravity(Gravity.CENTER);
					getuom3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getuom3.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getuom3.setPadding(5, 5, 5, 0);
					tr.addView(getuom3);

					TextView getuom4qty = new TextView(this);
					getuom4qty.setText(array_orderd_uom4qty_temp.get(a));
					getuom4qty.setLines(1);
					getuom4qty.setId(a + 21000);
					getuom4qty.setGravity(Gravity.CENTER);
					getuom4qty.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getuom4qty.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getuom4qty.setPadding(5, 5, 5, 0);
					tr.addView(getuom4qty);

					TextView getuom4 = new TextView(this);
					getuom4.setText(array_orderd_uom4_temp.get(a));
					getuom4.setLines(1);
					getuom4.setId(a + 22000);
					getuom4.setGravity(Gravity.CENTER);
					getuom4.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getuom4.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getuom4.setPadding(5, 5, 5, 0);
					tr.addView(getuom4);

					String diskon;
					// Uses the same threshold of 100 as perhitunganDiskon: 15 shows "15%", and
					// 2000 shows "Rp " plus dot3's form of "2000". Non-integer text throws
					// NumberFormatException here.
					if (Integer.parseInt(array_orderd_lineDiscount_temp.get(a)) < 100){
						diskon = array_orderd_lineDiscount_temp.get(a)+"%";
					}else{
						diskon = "Rp "
								+ dot3.convert(array_orderd_lineDiscount_temp.get(a));
					}
					TextView getdisc = new TextView(this);
					getdisc.setText(diskon);
					getdisc.setLines(1);
					getdisc.setId(a + 23000);
					getdisc.setGravity(Gravity.RIGHT);
					getdisc.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					getdisc.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					getdisc.setPadding(5, 5, 5, 0);
					tr.addView(getdisc);

					// Sub-total cell: perhitunganDiskon returns the formatted text and also adds
					// the line's amount to total_hrg_sesudah_diskon.
					TextView gettot_price = new TextView(this);

					//perhitungan harga per pcs

					gettot_price.setText(perhitunganDiskon(array_orderd_sellingPrice_temp.get(a),array_orderd_uom1qty_temp.get(a),array_orderd_uom2qty_temp.get(a),array_orderd_uom3qty_temp.get(a),	array_orderd_uom4qty_temp.get(a),array_orderd_lineDiscount_temp.get(a)));

					gettot_price.setLines(1);
					gettot_price.setId(a + 24000);
					gettot_price.setGravity(Gravity.RIGHT);
					gettot_price.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					gettot_price.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					gettot_price.setPadding(5, 5, 5, 0);
					tr.addView(gettot_price);

					tableLayout1.addView(tr, new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));

				}

			}

			// The spacer and divider are added after the four tables at the end of each iteration.
			View viewSpace = new View(this);
			LinearLayout.LayoutParams lpSpace = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 20);
			viewSpace.setLayoutParams(lpSpace);

			View view = new View(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			view.setLayoutParams(lp);
			view.setBackgroundResource(R.drawable.list_divider);

			String hrg_sudah_diskon = dot3.convert(String.format("%.0f",
					total_hrg_sesudah_diskon));

			// By now every line of this order has been priced, so the total formatted above is the
			// order sum; "%.0f" rounds half-up to a whole number, so 26100.5 becomes "26101". The
			// empty row added here spaces the product lines from the table below.
			tr = new TableRow(this);
			TextView kosong = new TextView(this);
			kosong.setLines(1);
			kosong.setHeight(20);
			tr.addView(kosong);

			tableLayout1.addView(tr, new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			TableLayout tableLayout3 = new TableLayout(this);
			tableLayout3.setBackgroundColor(Color.BLACK);
			tableLayout3.setId(1000000 + x);
			tr = new TableRow(this);
			tr.setId(x + 30001);
			TextView total_price = new TextView(this);

			total_price.setText("Total Price");
			total_price.setLines(1);
			total_price.setGravity(Gravity.CENTER);
			total_price.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			total_price.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			total_price.setPadding(5, 5, 5, 0);
			tr.addView(total_price);

			TextView hrg_total_price = new TextView(this);
			hrg_total_price.setText("Rp " + hrg_sudah_diskon);
			hrg_total_price.setLines(1);
			hrg_total_price.setGravity(Gravity.CENTER);
			hrg_total_price.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			hrg_total_price.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			hrg_total_price.setPadding(5, 5, 5, 0);
			tr.addView(hrg_total_price);

			tableLayout3.addView(tr, new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			// Zeroed only after the total row's text was taken, so the next order starts from 0.
			// Moving this above the formatting would show a zero total for every order.
			total_hrg_sesudah_diskon = 0;

			// This add order fixes the on-screen sequence for each order: header, address,
			// products, total, space, divider.
			linear.addView(tableLayout);// header
			linear.addView(tableLayout2);// address
			linear.addView(tableLayout1);// product
			linear.addView(tableLayout3);// total price
			linear.addView(viewSpace);//space
			linear.addView(view);// divider

		}// end of for loop
	}// end of addheaders

	/**
	 * Reads the parameter row with _id_parameter '1' into the ap lists. The lists are cleared
	 * first, so a repeated call does not append duplicates, and they stay empty when no such row
	 * exists. No exception is caught here, so a failing query propagates to onCreate.
	 */
	public void selectparameter() {

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

		Cursor allrows = mydb
				.rawQuery("SELECT * FROM parameter where _id_parameter = '1'",
						null);

		// getColumnIndex returns -1 for a column absent from the parameter table.
		Integer index_folder_path = allrows.getColumnIndex("folder_path");
		Integer index_ftp_directory_param = allrows
				.getColumnIndex("ftp_directory");
		Integer index_ftp_username_param = allrows
				.getColumnIndex("ftp_username");
		Integer index_ftp_password_param = allrows
				.getColumnIndex("ftp_password");
		Integer index_ftp_url = allrows.getColumnIndex("ftp_url");
		Integer index_gmt = allrows.getColumnIndex("gmt");
		Integer index_checkinmode = allrows.getColumnIndex("checkinmode");

		Integer index_companyID = allrows.getColumnIndex("companyID");
		Integer index_branchID = allrows.getColumnIndex("branchID");
		Integer index_ipserver = allrows.getColumnIndex("ipserver");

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

		if (allrows.moveToFirst()) {
			do {
				apfolderpath.add(allrows.getString(index_folder_path));
				apftpdirectory.add(allrows
						.getString(index_ftp_directory_param));
				apftpusername.add(allrows.getString(index_ftp_username_param));
				apftppassword.add(allrows.getString(index_ftp_password_param));
				apftpurl.add(allrows.getString(index_ftp_url));
				apgmt.add(allrows.getString(index_gmt));
				apcheckinmode.add(allrows.getString(index_checkinmode));

				apcompanyID.add(allrows.getString(index_companyID));
				apbranchID.add(allrows.getString(index_branchID));
				apipserver.add(allrows.getString(index_ipserver));

			} while (allrows.moveToNext());
		}

		allrows.close();
		mydb.close();
	}// end of select parameter

	/**
	 * Fills the header lists with every temporderh row whose salesmanID equals
	 * str_temp_salesmanID, then fills the detail lists with every temporderd row, unfiltered. Each
	 * set of lists is cleared before filling, so every list in a set ends with the same length and
	 * equal indexes belong to one row. str_temp_salesmanID must be set first; a null ID is bound
	 * as the text "null" by String.valueOf.
	 */
	public void select_temp_OrderH_orderD() {

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

		// get from temp orderh

		Cursor allrows = mydb.rawQuery("SELECT * FROM temporderh"
				+ " where " + "salesmanID = ?",
				new String[] { String.valueOf(str_temp_salesmanID) });

		Integer idx_salesNomorOrder = allrows
				.getColumnIndex("salesNomorOrder");
		Integer idx_customerID = allrows.getColumnIndex("customerID");
		Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
		Integer idx_divisionID = allrows.getColumnIndex("divisionID");
		Integer idx_tanggal = allrows.getColumnIndex("tanggal");
		Integer idx_checkintime = allrows.getColumnIndex("checkintime");
		Integer idx_holdtimeStart = allrows.getColumnIndex("holdtimeStart");
		Integer idx_holdtimeStop = allrows.getColumnIndex("holdtimeStop");
		Integer idx_checkouttime = allrows.getColumnIndex("checkouttime");
		Integer idx_isHold = allrows.getColumnIndex("isHold");
		Integer idx_lamakredit = allrows.getColumnIndex("lamakredit");
		Integer idx_customerName = allrows.getColumnIndex("customerName");
		Integer idx_address = allrows.getColumnIndex("address");

		Integer idx_latitudein = allrows.getColumnIndex("latitudein");
		Integer idx_longitudein = allrows.getColumnIndex("longitudein");
		Integer idx_latitudeout = allrows.getColumnIndex("latitudeout");
		Integer idx_longitudeout = allrows.getColumnIndex("longitudeout");
		Integer idx_deviceID = allrows.getColumnIndex("deviceID");

		Integer idx_sudahPhoto = allrows.getColumnIndex("sudahPhoto");
		Integer idx_sudahBarcode = allrows.getColumnIndex("sudahBarcode");
		Integer idx_sudahNFC = allrows.getColumnIndex("sudahNFC");

		Integer idx_kodeTC = allrows.getColumnIndex("kodeTC");
		Integer idx_orderType = allrows.getColumnIndex("orderType");
		Integer idx_discountNota = allrows.getColumnIndex("discountNota");

		// Cleared so that reloading replaces, rather than appends to, the lists from an earlier
		// call.
		array_orderh_salesNomorOrder_temp.clear();
		array_orderh_customerID_temp.clear();
		array_orderh_salesmanID_temp.clear();
		array_orderh_divisionID_temp.clear();
		array_orderh_tanggal_temp.clear();
		array_orderh_checkintime_temp.clear();
		array_orderh_holdtimeStart_temp.clear();
		array_orderh_holdtimeStop_temp.clear();
		array_orderh_checkouttime_temp.clear();
		array_orderh_isHold_temp.clear();
		array_orderh_lamakredit_temp.clear();
		array_orderh_customerName_temp.clear();
		array_orderh_address_temp.clear();

		array_orderh_latitudein_temp.clear();
		array_orderh_longitudein_temp.clear();
		array_orderh_latitudeout_temp.clear();
		array_orderh_longitudeout_temp.clear();
		array_orderh_deviceID_temp.clear();

		array_orderh_sudahPhoto_temp.clear();
		array_orderh_sudahBarcode_temp.clear();
		array_orderh_sudahNFC_temp.clear();

		array_orderh_kodeTC_temp.clear();
		array_orderh_orderType_temp.clear();
		array_orderh_discountNota_temp.clear();

		// Each header row appends one value to every header list; getString returns null for a
		// NULL column, and that null is stored as is.
		if (allrows.moveToFirst()) {
			do {
				array_orderh_salesNomorOrder_temp.add(allrows
						.getString(idx_salesNomorOrder));
				array_orderh_customerID_temp.add(allrows
						.getString(idx_customerID));
				array_orderh_salesmanID_temp.add(allrows
						.getString(idx_salesmanID));
				array_orderh_divisionID_temp.add(allrows
						.getString(idx_divisionID));
				array_orderh_tanggal_temp.add(allrows.getString(idx_tanggal));
				array_orderh_checkintime_temp.add(allrows
						.getString(idx_checkintime));
				array_orderh_holdtimeStart_temp.add(allrows
						.getString(idx_holdtimeStart));
				array_orderh_holdtimeStop_temp.add(allrows
						.getString(idx_holdtimeStop));
				array_orderh_checkouttime_temp.add(allrows
						.getString(idx_checkouttime));
				array_orderh_isHold_temp.add(allrows.getString(idx_isHold));
				array_orderh_lamakredit_temp.add(allrows
						.getString(idx_lamakredit));
				array_orderh_customerName_temp.add(allrows
						.getString(idx_customerName));
				array_orderh_address_temp
						.add(allrows.getString(idx_address));

				array_orderh_latitudein_temp.add(allrows
						.getString(idx_latitudein));
				array_orderh_longitudein_temp.add(allrows
						.getString(idx_longitudein));
				array_orderh_latitudeout_temp.add(allrows
						.getString(idx_latitudeout));
				array_orderh_longitudeout_temp.add(allrows
						.getString(idx_longitudeout));

				array_orderh_deviceID_temp.add(allrows
						.getString(idx_deviceID));

				array_orderh_sudahPhoto_temp.add(allrows
						.getString(idx_sudahPhoto));
				array_orderh_sudahBarcode_temp.add(allrows
						.getString(idx_sudahBarcode));
				array_orderh_sudahNFC_temp.add(allrows
						.getString(idx_sudahNFC));

				array_orderh_kodeTC_temp.add(allrows
						.getString(idx_kodeTC));
				array_orderh_orderType_temp.add(allrows.getString(idx_orderType));
				array_orderh_discountNota_temp.add(allrows.getString(idx_discountNota));

			} while (allrows.moveToNext());
		}// end of allrows

		// The header cursor is closed before the detail query, while the same database handle
		// stays open for it.
		allrows.close();

		// get from temp orderd

		Cursor rows_temp_orderd = mydb.rawQuery("SELECT * FROM temporderd", null);

		// The detail query has no WHERE clause; addHeaders does the matching by salesNomorOrder.
		Integer idx_salesNomorOrder_orderd = rows_temp_orderd.getColumnIndex("salesNomorOrder");
		Integer idx_productID = rows_temp_orderd.getColumnIndex("productID");
		Integer idx_productName = rows_temp_orderd.getColumnIndex("productName");
		Integer idx_uom1 = rows_temp_orderd.getColumnIndex("uom1");
		Integer idx_uom2 = rows_temp_orderd.getColumnIndex("uom2");
		Integer idx_uom3 = rows_temp_orderd.getColumnIndex("uom3");
		Integer idx_uom4 = rows_temp_orderd.getColumnIndex("uom4");

		Integer idx_uom1qty = rows_temp_orderd.getColumnIndex("uom1qty");
		Integer idx_uom2qty = rows_temp_orderd.getColumnIndex("uom2qty");
		Integer idx_uom3qty = rows_temp_orderd.getColumnIndex("uom3qty");
		Integer idx_uom4qty = rows_temp_orderd.getColumnIndex("uom4qty");

		Integer idx_sellingPrice = rows_temp_orderd.getColumnIndex("sellingPrice");
		Integer idx_lineDiscount = rows_temp_orderd.getColumnIndex("lineDiscount");
		Integer idx_freeGood = rows_temp_orderd.getColumnIndex("freeGood");

		array_orderd_salesNomorOrder_temp.clear();

		array_orderd_productID_temp.clear();
		array_orderd_productName_temp.clear();
		array_orderd_uom1_temp.clear();
		array_orderd_uom2_temp.clear();
		array_orderd_uom3_temp.clear();
		array_orderd_uom4_temp.clear();
		array_orderd_uom1qty_temp.clear();
		array_orderd_uom2qty_temp.clear();
		array_orderd_uom3qty_temp.clear();
		array_orderd_uom4qty_temp.clear();
		array_orderd_sellingPrice_temp.clear();
		array_orderd_lineDiscount_temp.clear();
		array_orderd_freeGood_temp.clear();

		if (rows_temp_orderd.moveToFirst()) {
			do {
				array_orderd_salesNomorOrder_temp.add(rows_temp_orderd
						.getString(idx_salesNomorOrder_orderd));

				array_orderd_productID_temp.add(rows_temp_orderd.getString(idx_productID));
				array_orderd_productName_temp.add(rows_temp_orderd.getString(idx_productName));
				array_orderd_uom1_temp.add(rows_temp_orderd.getString(idx_uom1));
				array_orderd_uom2_temp.add(rows_temp_orderd.getString(idx_uom2));
				array_orderd_uom3_temp.add(rows_temp_orderd.getString(idx_uom3));
				array_orderd_uom4_temp.add(rows_temp_orderd.getString(idx_uom4));
				array_orderd_uom1qty_temp.add(rows_temp_orderd.getString(idx_uom1qty));
				array_orderd_uom2qty_temp.add(rows_temp_orderd.getString(idx_uom2qty));
				array_orderd_uom3qty_temp.add(rows_temp_orderd.getString(idx_uom3qty));
				array_orderd_uom4qty_temp.add(rows_temp_orderd.getString(idx_uom4qty));
				array_orderd_sellingPrice_temp.add(rows_temp_orderd.getString(idx_sellingPrice));
				array_orderd_lineDiscount_temp.add(rows_temp_orderd.getString(idx_lineDiscount));
				array_orderd_freeGood_temp.add(rows_temp_orderd.getString(idx_freeGood));

			} while (rows_temp_orderd.moveToNext());
		}// end of rows_temp_orderd

		rows_temp_orderd.close();

		mydb.close();

	}// end of select_temp_OrderH_orderD

	/**
	 * Rebuilds ar_tcCode and ar_tcDescription for one TC code. Two fixed entries, "TC" and "RESET
	 * TC", come first, followed by every reason row matching the current salesman, device,
	 * division and the given code. With a match, its description sits at index 2, which addHeaders
	 * reads. Any exception shows a long "Error encountered." toast and leaves the lists as they
	 * stood when it was thrown.
	 */
	public void selectreason(String kodeTC) {

		try {

			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

			Cursor allrows = mydb
					.rawQuery("SELECT * FROM reason"
							+ " where salesmanID = ?"
							+ " AND " + "deviceID = ?"
							+ " AND " + "divisionID = ?"
							+ " AND " + "tcCode = ? ",
							new String[] { String.valueOf(str_temp_salesmanID),
									String.valueOf(str_temp_deviceid),
									String.valueOf(str_temp_salesmanDivision),
									String.valueOf(kodeTC) });

			Integer index_tcCode = allrows.getColumnIndex("tcCode");
			Integer index_tcDescription = allrows
					.getColumnIndex("tcDescription");

			// Cleared on every call, because addHeaders calls this once per header that has a code
			// and reads index 2 straight after.
			ar_tcCode.clear();
			ar_tcDescription.clear();

			// The fixed entries go in before the query results, so indexes 0 and 1 keep the same
			// meaning on every call.
			ar_tcCode.add("TC");
			ar_tcDescription.add("TC");
			ar_tcCode.add("RESET TC");
			ar_tcDescription.add("RESET TC");

			
			if (allrows.moveToFirst()) {

				do {

					// getting datas
					ar_tcCode.add(allrows.getString(index_tcCode));
					ar_tcDescription.add(allrows
							.getString(index_tcDescription));
				} while (allrows.moveToNext());

			}

			allrows.close();

			mydb.close();

		} catch (Exception e) {

			Toast.makeText(getApplicationContext(),
					"Error encountered.", Toast.LENGTH_LONG).show();

		}

	}// end of selectreason

	/**
	 * Loads tbl_temp row '1' into the temp_ lists, clearing them first; onCreate reads index 0 of
	 * each. Errors are caught and reported with a long "Error encountered selecttemp." toast,
	 * after which the lists may be empty and onCreate's get(0) calls throw.
	 */
	public void selecttemp() {

		try {
			
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

			Cursor allrows = mydb.rawQuery(
					"SELECT * FROM tbl_temp where _id_temp = '1' ", null);

			Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
			Integer index_salesmanName = allrows
					.getColumnIndex("salesmanName");
			Integer index_salesmanDivision = allrows
					.getColumnIndex("salesmanDivision");
			Integer index_salesmanType = allrows
					.getColumnIndex("salesmanType");
			Integer index_customerID = allrows.getColumnIndex("customerID");
			Integer index_customerName = allrows
					.getColumnIndex("customerName");
			Integer index_productID = allrows.getColumnIndex("productID");
			Integer index_productName = allrows
					.getColumnIndex("productName");

			temp_salesmanID.clear();
			temp_salesmanName.clear();
			temp_salesmanDivision.clear();
			temp_salesmanType.clear();
			temp_customerID.clear();
			temp_customerName.clear();
			temp_productID.clear();
			temp_productName.clear();

			// Each row found appends one value to all eight lists, which keeps them the same
			// length.
			if (allrows.moveToFirst()) {
				do {

					// getting datas
					temp_salesmanID.add(allrows.getString(index_salesmanID));
					temp_salesmanName.add(allrows
							.getString(index_salesmanName));
					temp_salesmanDivision.add(allrows
							.getString(index_salesmanDivision));
					temp_salesmanType.add(allrows
							.getString(index_salesmanType));
					temp_customerID.add(allrows.getString(index_customerID));
					temp_customerName.add(allrows
							.getString(index_customerName));
					temp_productID.add(allrows.getString(index_productID));
					temp_productName.add(allrows.getString(index_productName));

				} while (allrows.moveToNext());

			}

			allrows.close();

			mydb.close();

		} catch (Exception e) {
			Toast.makeText(getBaseContext(),
					"Error encountered selecttemp.", Toast.LENGTH_LONG).show();
		}// end of try catch

	}// end of selectwhere temp

}
