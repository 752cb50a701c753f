package com.obnelio.irsankatan.nexsfa;
import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import com.mikepenz.materialdrawer.Drawer;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.util.ArrayList;

/**
 * Database query helpers for order headers, order details, and customer records,
 * along with the drawer selection and back-navigation handling.
 */
public class TransactionCheckInOut extends ListActivity implements
		View.OnClickListener, View.OnLongClickListener {

	/**
	 * Every helper opens this database by name and closes it before returning, so mydb is only
	 * valid during a single call.
	 */
	public static String DBNAME = "db_nexsfa";


	private Drawer result = null;

	String str_catatan, str_temp_deviceid, str_temp_salesmanID,
			str_temp_salesmanType, str_temp_salesmanDivision;

	SQLiteDatabase mydb;

	/**
	 * These lists are filled by checkorderd and checkkodeTC and are replaced on each call.
	 */
	ArrayList<String> arraycheck_orderd_productID = new ArrayList<String>();
	ArrayList<String> arraycheck_kodeTC = new ArrayList<String>();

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

	public void selectorderh(String salesmanID, String customerID, String divisionID, String orderType) {

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		// The bind array lists customerID first to match the SQL placeholder order, not the
		// parameter order of this method.
		Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where customerID = ?"
				+ " AND salesmanID = ?"
				+ " AND divisionID= ?"
				+ " AND orderType=? "
				, new String[] { String.valueOf(customerID), String.valueOf(salesmanID),
						String.valueOf(divisionID), String.valueOf(orderType) });

		// Each column must exist in orderh. getColumnIndex returns -1 for an unknown name, and
		// reading index -1 fails in getString.
		Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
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
		Integer idx_orderDeviance = allrows.getColumnIndex("orderDeviance");
		Integer idx_isNOO = allrows.getColumnIndex("isNOO");
		Integer idx_isRoutePlan = allrows.getColumnIndex("isRoutePlan");
		Integer idx_status = allrows.getColumnIndex("status");
		Integer idx_keterangan = allrows.getColumnIndex("keterangan");

		// All array_orderh_* lists are parallel, so index i in each of them describes the same
		// orderh row. They are all cleared together so that a shorter result cannot leave stale
		// rows at the end. An empty result leaves every list empty.
		array_orderh_salesNomorOrder.clear();
		array_orderh_customerID.clear();
		array_orderh_salesmanID.clear();
		array_orderh_divisionID.clear();
		array_orderh_tanggal.clear();
		array_orderh_checkintime.clear();
		array_orderh_holdtimeStart.clear();
		array_orderh_holdtimeStop.clear();
		array_orderh_checkouttime.clear();
		array_orderh_isHold.clear();
		array_orderh_lamakredit.clear();
		array_orderh_customerName.clear();
		array_orderh_address.clear();
		array_orderh_latitudein.clear();
		array_orderh_longitudein.clear();
		array_orderh_latitudeout.clear();
		array_orderh_longitudeout.clear();
		array_orderh_deviceID.clear();
		array_orderh_sudahPhoto.clear();
		array_orderh_sudahBarcode.clear();
		array_orderh_sudahNFC.clear();
		array_orderh_kodeTC.clear();
		array_orderh_orderType.clear();
		array_orderh_discountNota.clear();
		array_orderh_orderDeviance.clear();
		array_orderh_isNOO.clear();
		array_orderh_isRoutePlan.clear();
		array_orderh_status.clear();
		array_orderh_keterangan.clear();


		if (allrows.moveToFirst()) {
			do {

				array_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
				array_orderh_customerID.add(allrows.getString(idx_customerID));
				array_orderh_salesmanID.add(allrows.getString(idx_salesmanID));
				array_orderh_divisionID.add(allrows.getString(idx_divisionID));
				array_orderh_tanggal.add(allrows.getString(idx_tanggal));
				array_orderh_checkintime.add(allrows.getString(idx_checkintime));
				array_orderh_holdtimeStart.add(allrows.getString(idx_holdtimeStart));
				array_orderh_holdtimeStop.add(allrows.getString(idx_holdtimeStop));
				array_orderh_checkouttime.add(allrows.getString(idx_checkouttime));
				array_orderh_isHold.add(allrows.getString(idx_isHold));
				array_orderh_lamakredit.add(allrows.getString(idx_lamakredit));
				array_orderh_customerName.add(allrows.getString(idx_customerName));
				array_orderh_address.add(allrows.getString(idx_address));
				array_orderh_latitudein.add(allrows.getString(idx_latitudein));
				array_orderh_longitudein.add(allrows.getString(idx_longitudein));
				array_orderh_latitudeout.add(allrows.getString(idx_latitudeout));
				array_orderh_longitudeout.add(allrows.getString(idx_longitudeout));
				array_orderh_deviceID.add(allrows.getString(idx_deviceID));
				array_orderh_sudahPhoto.add(allrows.getString(idx_sudahPhoto));
				array_orderh_sudahBarcode.add(allrows.getString(idx_sudahBarcode));
				array_orderh_sudahNFC.add(allrows.getString(idx_sudahNFC));
				array_orderh_kodeTC.add(allrows.getString(idx_kodeTC));
				array_orderh_orderType.add(allrows.getString(idx_orderType));
				array_orderh_discountNota.add(allrows.getString(idx_discountNota));
				array_orderh_orderDeviance.add(allrows.getString(idx_orderDeviance));
				array_orderh_isNOO.add(allrows.getString(idx_isNOO));
				array_orderh_isRoutePlan.add(allrows.getString(idx_isRoutePlan));
				array_orderh_status.add(allrows.getString(idx_status));
				array_orderh_keterangan.add(allrows.getString(idx_keterangan));

			} while (allrows.moveToNext());
		}

		allrows.close();
		// This method has no try/catch, so a database error propagates to the caller instead of
		// showing a toast.
		mydb.close();

	}

	public void selectorderd(String str_salesNomorOrder) {

		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			Cursor allrows = mydb
					.rawQuery(
							"SELECT * FROM orderd where salesNomorOrder = ? ",
							new String[] { String.valueOf(str_salesNomorOrder) });

			Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
			Integer idx_productID = allrows.getColumnIndex("productID");
			Integer idx_productName = allrows.getColumnIndex("productName");
			Integer idx_uom1 = allrows.getColumnIndex("uom1");
			Integer idx_uom2 = allrows.getColumnIndex("uom2");
			Integer idx_uom3 = allrows.getColumnIndex("uom3");
			Integer idx_uom4 = allrows.getColumnIndex("uom4");
			Integer idx_uom1qty = allrows.getColumnIndex("uom1qty");
			Integer idx_uom2qty = allrows.getColumnIndex("uom2qty");
			Integer idx_uom3qty = allrows.getColumnIndex("uom3qty");
			Integer idx_uom4qty = allrows.getColumnIndex("uom4qty");
			Integer idx_sellingPrice = allrows.getColumnIndex("sellingPrice");
			Integer idx_lineDiscount = allrows.getColumnIndex("lineDiscount");
			Integer idx_freeGood = allrows.getColumnIndex("freeGood");

			// The array_orderd_* lists are parallel in the same way as the header lists, with one
			// index per orderd row of the given order.
			array_orderd_salesNomorOrder.clear();
			array_orderd_productID.clear();
			array_orderd_productName.clear();
			array_orderd_uom1.clear();
			array_orderd_uom2.clear();
			array_orderd_uom3.clear();
			array_orderd_uom4.clear();
			array_orderd_uom1qty.clear();
			array_orderd_uom2qty.clear();
			array_orderd_uom3qty.clear();
			array_orderd_uom4qty.clear();
			array_orderd_sellingPrice.clear();
			array_orderd_lineDiscount.clear();
			array_orderd_freeGood.clear();

			if (allrows.moveToFirst()) {
				do {

					array_orderd_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
					array_orderd_productID.add(allrows.getString(idx_productID));
					array_orderd_productName.add(allrows.getString(idx_productName));
					array_orderd_uom1.add(allrows.getString(idx_uom1));
					array_orderd_uom2.add(allrows.getString(idx_uom2));
					array_orderd_uom3.add(allrows.getString(idx_uom3));
					array_orderd_uom4.add(allrows.getString(idx_uom4));
					array_orderd_uom1qty.add(allrows.getString(idx_uom1qty));
					array_orderd_uom2qty.add(allrows.getString(idx_uom2qty));
					array_orderd_uom3qty.add(allrows.getString(idx_uom3qty));
					array_orderd_uom4qty.add(allrows.getString(idx_uom4qty));
					array_orderd_sellingPrice.add(allrows.getString(idx_sellingPrice));
					array_orderd_lineDiscount.add(allrows.getString(idx_lineDiscount));
					array_orderd_freeGood.add(allrows.getString(idx_freeGood));

				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered selectorderd.",
					Toast.LENGTH_LONG).show();
		}

	}

	public void update1tblcustsudahorder(String customerID) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			// str_temp_salesmanID, str_temp_deviceid and str_temp_salesmanDivision must be set
			// before this call. String.valueOf(null) produces the text "null", which would then be
			// used as the match value.
			mydb.execSQL("UPDATE customer SET " + "sudah_order = '*' "
					+ "where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ",
					new String[] { String.valueOf(customerID), String.valueOf(str_temp_salesmanID),
							String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.",
					Toast.LENGTH_LONG).show();
		}
	}

	public void update0tblcustsudahorder(String customerID) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			// This writes a single space rather than '*', which marks the customer as not yet
			// ordered. Code that reads sudah_order has to treat ' ' and '*' as the two states.
			mydb.execSQL("UPDATE customer SET " + "sudah_order = ' ' "
					+ "where customerID = ? AND salesmanID = ? AND deviceID = ? AND divisionID = ? ",
					new String[] { String.valueOf(customerID), String.valueOf(str_temp_salesmanID),
							String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error encountered.",
					Toast.LENGTH_LONG).show();
		}
	}

	public void selectCustomerByID(String customerID) {

		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			Cursor allrows = mydb
					.rawQuery(
							"SELECT * FROM customer WHERE customerID=?"
									+ " AND salesmanID = ? AND deviceID = ? AND divisionID = ?"
									+ " ORDER BY customerID ASC",
							new String[] { String.valueOf(customerID), String.valueOf(str_temp_salesmanID),
									String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });

			// Only the catatan column is read from the customer row.
			Integer idx_catatan = allrows.getColumnIndex("catatan");

			if (allrows.moveToFirst()) {
				do {

					// If several rows match, the last row's catatan wins. If no row matches,
					// str_catatan keeps its previous value instead of being reset.
					str_catatan = allrows.getString(idx_catatan);

				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			// Failures here are only printed, with no toast, so str_catatan may silently keep its
			// previous value.
			e.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//add the values which need to be saved from the drawer to the bundle
		outState = result.saveInstanceState(outState);

		// str_temp_salesmanType must be non-null by the time state is saved. The salesman type
		// "TO" selects drawer item 1, and every other type selects item 11.
		if (str_temp_salesmanType.equals("TO")){
			// The false argument changes the selection without firing the drawer's click listener,
			// so saving state does not trigger navigation.
			result.setSelection(1L,false);
		}else{
			result.setSelection(11L,false);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				onBackPressed();return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		//handle the back press: close the drawer first and if the drawer is closed close the activity
		if (result != null && result.isDrawerOpen()) {
			result.closeDrawer();
		} else {
			super.onBackPressed();
		}
	}

	public void checkorderd(String str_salesNomorOrder) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			Cursor allrows = mydb
					.rawQuery(
							"SELECT * FROM orderd where salesNomorOrder = ? ",
							new String[] { String.valueOf(str_salesNomorOrder) });

			Integer idx_productID = allrows.getColumnIndex("productID");

			// The list is cleared even when the query returns no rows, so an order without detail
			// lines leaves it empty.
			arraycheck_orderd_productID.clear();

			if (allrows.moveToFirst()) {
				do {
					arraycheck_orderd_productID.add(allrows.getString(idx_productID));

				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered checkorderd.",
					Toast.LENGTH_LONG).show();
		}

	}

	public void checkkodeTC(String str_salesNomorOrder) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			Cursor allrows = mydb
					.rawQuery(
							"SELECT * FROM orderh where salesNomorOrder = ? ",
							new String[] { String.valueOf(str_salesNomorOrder) });

			Integer idx_kodeTC = allrows.getColumnIndex("kodeTC");

			// salesNomorOrder may match more than one header row, in which case the list gets one
			// kodeTC per row.
			arraycheck_kodeTC.clear();

			if (allrows.moveToFirst()) {
				do {
					arraycheck_kodeTC.add(allrows.getString(idx_kodeTC));

				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered checkkodeTC.",
					Toast.LENGTH_LONG).show();
		}

	}

	public ArrayList<String> sorderhwhere(String custID) {

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		// DISTINCT is required because the join with orderd yields one row per detail line, so an
		// order with several lines would otherwise appear several times. Orders without any orderd
		// row never appear.
		Cursor allrows = mydb.rawQuery("SELECT DISTINCT a.salesNomorOrder " +
				"FROM orderh AS a , orderd AS b , customer AS c " +
				"WHERE a.salesNomorOrder = b.salesNomorOrder " +
				"AND a.customerID = c.customerID " +
				"AND a.kodeTC IN ('',' ') " +
				"AND a.divisionID = ? " +
				"AND a.salesmanID = ? " +
				"AND a.customerID = ? " +
				"AND c.catatan <> '1' " +
				"AND a.checkouttime <> '' "
				, new String[] { String.valueOf(ParameterUtil.getSalesmanDivision()),
						String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(custID) });

		Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");

		ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();

		if (allrows.moveToFirst()) {
			do {
				ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
			} while (allrows.moveToNext());
		}

		allrows.close();
		mydb.close();

		return ar_orderh_salesNomorOrder;

	}

	public int countActualCall(String custID) {

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
				null);
		// Only headers with a non-empty, non-NULL checkouttime are counted as actual calls.
		// Headers that were checked in but never checked out are left out.
		Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesmanID = ?"
				+ " AND deviceID = ?"
				+ " AND divisionID = ?"
				+ " AND customerID = ?"
				+ " AND checkouttime <> '' "
				, new String[] { String.valueOf(ParameterUtil.getSalesmanId()),
						String.valueOf(ParameterUtil.getDeviceId()),
						String.valueOf(ParameterUtil.getSalesmanDivision()), String.valueOf(custID) });

		// The count is the number of matching orderh rows, so several orders for one customer each
		// add one.
		int actualCall = allrows.getCount();

		allrows.close();
		mydb.close();

		return actualCall;
	}

	public ArrayList<String> sorderhwhere() {

		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		// This is the same query as sorderhwhere(String) without the customer filter, so it
		// returns every matching order for the current salesman and division.
		Cursor allrows = mydb.rawQuery("SELECT DISTINCT a.salesNomorOrder " +
				"FROM orderh AS a , orderd AS b , customer AS c " +
				"WHERE a.salesNomorOrder = b.salesNomorOrder " +
				"AND a.customerID = c.customerID " +
				"AND a.kodeTC IN ('',' ') " +
				"AND a.divisionID = ? " +
				"AND a.salesmanID = ? " +
				"AND c.catatan <> '1' " +
				"AND a.checkouttime <> '' "
				, new String[] { String.valueOf(ParameterUtil.getSalesmanDivision()),
						String.valueOf(ParameterUtil.getSalesmanId()) });

		Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");

		ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();

		if (allrows.moveToFirst()) {
			do {
				ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
			} while (allrows.moveToNext());
		}

		allrows.close();
		mydb.close();

		return ar_orderh_salesNomorOrder;

	}

	public ArrayList<String> sorderdwhere(String str_salesNomorOrder) {

		// The list is created before the try block, so a database error still returns an empty
		// list rather than null.
		ArrayList<String> ar_orderd_productID = new ArrayList<String>();

		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			// Only lines with freeGood exactly 'N' are returned. Any other value, including NULL,
			// is left out.
			Cursor allrows = mydb.rawQuery("SELECT * FROM orderd where " +
					"salesNomorOrder = ? " +
					"AND freeGood = 'N' "
					, new String[] { String.valueOf(str_salesNomorOrder) });

			Integer idx_productID = allrows.getColumnIndex("productID");

			if (allrows.moveToFirst()) {
				do {
					ar_orderd_productID.add(allrows.getString(idx_productID));

				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e) {
			// This message names selectorderh although it is shown by sorderdwhere.
			Toast.makeText(this, "Error encountered selectorderh.",
					Toast.LENGTH_LONG).show();
		}

		return ar_orderd_productID;

	}

}
