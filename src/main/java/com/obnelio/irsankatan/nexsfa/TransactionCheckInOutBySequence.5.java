/*
 * Shows a salesman's customers in numeric sequence order and, when one is tapped, saves it to
 * tbl_temp and fills the check-in, check-out and paused fields from its orderh row. A long press
 * on a filled check-out field asks for confirmation, then blanks check-out time and coordinates in
 * orderh and returh and restarts the screen. Each database step opens and closes its own
 * connection through the shared mydb field. The customer query filters on the str_temp_ salesman,
 * device and division values, so these must be set before it runs.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.ListActivity;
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

public class TransactionCheckInOutBySequence extends ListActivity implements View.OnClickListener, View.OnLongClickListener
{
	public static String latitude_sales;
	public static String longitude_sales;
	public static String DBNAME = "db_nexsfa";
	String appname = "NexMile";
	SQLiteDatabase mydb;
	Button btn_unlock;

	TextView txt_pause, txt_checkinname;
	Button  edit_checkin, edit_checkout;
	/**
	 * The customer lists below are filled together and share indexes, so one position selects the
	 * matching ID, name, address, order flag and sequence.
	 */
	ArrayList<String> arraychecksalesnomororder = new ArrayList<String>();
	ArrayList<String> list_customerID = new ArrayList<String>();
	ArrayList<String> list_customerName = new ArrayList<String>();
	ArrayList<String> list_address = new ArrayList<String>();
	ArrayList<String> list_sudah_order = new ArrayList<String>();
	ArrayList<String> list_sequence = new ArrayList<String>();
	ArrayList<String> oh_tanggal = new ArrayList<String>();
	ArrayList<String> oh_checkintime = new ArrayList<String>();
	ArrayList<String> oh_checkouttime = new ArrayList<String>();
	ArrayList<String> oh_isHold = new ArrayList<String>();
	String str_customerID, str_customerName, str_sequence, str_salesmanType, str_temp_deviceid, str_temp_salesmanDivision, str_temp_salesmanID;
	ArrayList<String> temp_salesmanID = new ArrayList<String>();
	ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
	ArrayList<String> temp_customerID = new ArrayList<String>();

	@Override
	public boolean onLongClick(View view) {
		// A length above 2 means the field holds a date and time, so an empty field after a reset
		// shows no dialog.
		if (view == edit_checkout && edit_checkout.getText().toString().length()>2 ) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
						case DialogInterface.BUTTON_POSITIVE:
							selectGPS();
							selecttemp();
							selectparameter();
							selecttblcustomerwithcustomerid();
							System.out.println("latitude :"+latitude_sales);
							System.out.println("longitude :"+longitude_sales);
							System.out.println("customerID :"+temp_customerID.get(0));

							// Clear the check-out of the current order and return
							mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
							mydb.execSQL("UPDATE orderh SET checkouttime = '', latitudeout = '' , longitudeout = '' where salesNomorOrder = ? ",
									new Object[]{str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
							mydb.close();

							mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
							mydb.execSQL("UPDATE returh SET checkouttime = '', latitudeout = '' , longitudeout = '' where salesNomorRetur = ? ",
									new Object[]{"R"+str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});
							mydb.close();

							update0tblcustsudahorder(temp_customerID.get(0));
							edit_checkout.setText("");
							// Finishing and then starting a new instance of this activity reloads
							// the list and fields from the database.
							finish();
							Intent onbac = new Intent(TransactionCheckInOutBySequence.this, TransactionCheckInOutBySequence.class);
							startActivity(onbac);
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							break;

					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(""+appname)
					.setIcon(R.drawable.segitiga)
					.setMessage("Anda Yakin Untuk RESET CheckOut ?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
		}
		// Returning false leaves the long press unconsumed, whether or not the dialog was shown.
		return false;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		txt_checkinname.setText(""+list_customerName.get(position));
		str_customerID =""+list_customerID.get(position); str_customerName =""+list_customerName.get(position); str_sequence = ""+list_sequence.get(position);
		mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
		// The chosen customer is written to tbl_temp row '1' before selecttemp runs, so that
		// reload sees this customer.
		mydb.execSQL("UPDATE tbl_temp SET customerID = ? , customerName = ? where _id_temp = '1' ",
				new Object[]{str_customerID, str_customerName});
		mydb.close();

		selecttemp();
		checkorderh();
		System.out.print("arraychecksalesnomororder : "+arraychecksalesnomororder);

		// An empty result means this customer has no order header, so all three fields are
		// cleared.
		if (arraychecksalesnomororder.isEmpty() ){
			edit_checkin.setText("");
			edit_checkout.setText("");
			txt_pause.setText("");
		}
		else {
			selectorderhbysalesordernumber();

			edit_checkin.setText(oh_tanggal.get(0)+" "+oh_checkintime.get(0).toString());

			// Only values longer than 4 characters count as a check-out time, so an empty string
			// shows a blank field.
			if (oh_checkouttime.get(0).length()>4) {
				edit_checkout.setText(oh_tanggal.get(0)+" "+oh_checkouttime.get(0).toString());
			}
			else {
				edit_checkout.setText("");
			}
			if (oh_isHold.get(0).toString().equals("Y")){
				txt_pause.setText("PAUSED");
			}
			else{
				txt_pause.setText("");
			}

		}

		// The unlock button is shown only when no check-in time was displayed for the selected
		// customer.
		if (edit_checkin.getText().length() < 1 ){
			btn_unlock.setVisibility(View.VISIBLE);
		}
		else{
			btn_unlock.setVisibility(View.GONE);
		}

	}

	public void selecttblcustomer(){
		try {
			mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// Multiplying sequence by 1 sorts it as a number, so 10 comes after 9 rather than
			// between 1 and 2 as text would.
			Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY sequence * 1 ASC",
					new String[]{""+str_temp_salesmanID, ""+str_temp_deviceid, ""+str_temp_salesmanDivision});
			Integer index_customerID = allrows.getColumnIndex("customerID");
			Integer index_customerName = allrows.getColumnIndex("customerName");
			Integer index_address = allrows.getColumnIndex("address");
			Integer index_sudah_order = allrows.getColumnIndex("sudah_order");
			Integer index_sequence = allrows.getColumnIndex("sequence");
			// All five lists are cleared before refilling so their indexes stay aligned with each
			// other.
			list_customerID.clear();
			list_customerName.clear();
			list_address.clear();
			list_sudah_order.clear();
			list_sequence.clear();

			if (allrows.moveToFirst() ){
				do {
					list_customerID.add(allrows.getString(index_customerID));
					list_customerName.add(allrows.getString(index_customerName));
					list_address.add(allrows.getString(index_address));
					list_sudah_order.add(allrows.getString(index_sudah_order));
					list_sequence.add(allrows.getString(index_sequence));
				}
				while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		}
		catch (Exception ex) {
			// Any failure, such as a missing table, only shows a toast, and the lists keep
			// whatever rows were added before the error.
			Toast.makeText(getBaseContext(), "Error encountered selecttblcustomer.", Toast.LENGTH_LONG).show();
		}
	}


}
