/*
 * Records payments that a salesman collects against receivable documents stored in the local
 * SQLite database. onCreate reads the session row from tbl_temp, builds a navigation drawer and a
 * searchable customer list. Picking a customer loads that customer's receivable rows into the
 * parallel rcv_ lists and shows their document numbers. Picking a document copies its stored
 * payment fields into the edit boxes. Save validates those boxes, writes them back with
 * updatereceivable and calls kalkulasi to recompute per-customer and all-customer totals; the
 * select methods all overwrite the same rcv_ lists, so kalkulasi ends by reloading the customer's
 * full list to keep positions in step with list2, and onBackPressed refuses to leave while the
 * all-customer return totals differ.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Activity that is also the click listener for the giro date box, the Save button and the Next
 * button; onClick tells them apart by comparing the clicked view reference with each field.
 */
public class Collection extends Activity implements View.OnClickListener {
	/**
	 * Opened fresh for every query or update and closed right after it, so no method relies on a
	 * connection left open by another.
	 */
	private SQLiteDatabase mydb;

	/**
	 * Recreated in both onCreate and onResume; it always opens on the day it was built and writes
	 * its choice into edit_giroDate.
	 */
	private DatePickerDialog setDatePickerDialog;
	private SimpleDateFormat dateFormatter;
	/**
	 * Null until kalkulasi first assigns it, and the list2 click handler calls convert on it.
	 * list2 only gets rows after a customer pick, which calls kalkulasi first, so a document row
	 * can never be clicked before it exists.
	 */
	private dotthree dotThree;

	/**
	 * Name passed to every openOrCreateDatabase call, so all queries and updates here work on the
	 * same database file.
	 */
	private String DBNAME = "db_nexsfa";

	/**
	 * The txt_kanan_ views show totals filled by kalkulasi: names without "all" hold sums for the
	 * selected customer, names with "all" hold sums over every customer of the session's salesman,
	 * device and division.
	 */
	TextView  txt_documentType, txt_divisionName, txt_documentNumber, txt_customerName, txt_date, txt_amount,
			txt_amountdue, txt_collectionlistdocnumber,
			txt_kanan_cash, txt_kanan_transfer, txt_kanan_giro, txt_kanan_adjustment, txt_kanan_retur, txt_kanan_retur2,
			txt_kanan_receivable, txt_kanan_totalamountdue, txt_kanan_allcash, txt_kanan_alltransfer, txt_kanan_allgiro,
			txt_kanan_alladjustment, txt_kanan_allretur, txt_kanan_allretur2, txt_kanan_allreceivable, txt_kanan_alltotalamountdue;
	/**
	 * ed is the customer search box; the other edit boxes mirror the payment columns of one
	 * receivable row and are read back on Save.
	 */
	EditText edit_cash, edit_giroPay, edit_gironumber, edit_giroBank, edit_giroDate, edit_giroValue, edit_transferPay,
			edit_transferBank, edit_adjustment, edit_adjustmentremark, edit_returpay, ed, edit_remark;
	private TextWatcher searchWatcher;
	Button btn_save, btn_next;
	/**
	 * Length of the search text, refreshed on each keystroke and compared against each customer
	 * name length by the filter.
	 */
	int textlength = 0;
	ListView list1 = null;
	ListView list2 = null;
	/**
	 * Arrays read by position in the getView methods of myAdapter and myAdapter2, so each must
	 * hold the same entries, in the same order, as the array passed to its adapter.
	 */
	String[] lv_arrayarray = new String[] {};
	String[] lv_arrayarray2 = new String[] {};
	/**
	 * Save validation result; the dialog listener also sets it, but only after the user answers.
	 */
	boolean flag = true;

	/**
	 * Rebuilt with a new array each time list2 is refilled, after a customer pick or a save.
	 */
	myAdapter2 myadp2;
	myAdapter myadp;

	private Drawer result = null;

	/**
	 * Display strings for list1 (customers) and list2 (document numbers); each is cleared and
	 * refilled before a new adapter is built from it.
	 */
	ArrayList<String> arraytampung = new ArrayList<String>();
	ArrayList<String> arraytampung2 = new ArrayList<String>();
	// customer
	ArrayList<String> ar_customerID = new ArrayList<String>();
	/**
	 * Kept index-aligned with ar_customerID and with the rows shown in list1; the search filter
	 * rebuilds both lists so a clicked position still maps to the right customer ID.
	 */
	ArrayList<String> ar_customerName = new ArrayList<String>();
	// receivable
	ArrayList<String> rcv_documentType = new ArrayList<String>();
	/**
	 * The rcv_ lists are the columns of one receivable query: index i of every list describes the
	 * same row. Each select method clears and refills all of them together, so after any call they
	 * hold only that query's rows and nothing from an earlier query.
	 */
	ArrayList<String> rcv_collectionListDocNumber = new ArrayList<String>();
	ArrayList<String> rcv_collectCounter = new ArrayList<String>();
	ArrayList<String> rcv_divisionID = new ArrayList<String>();
	ArrayList<String> rcv_divisionName = new ArrayList<String>();
	ArrayList<String> rcv_paymentDate = new ArrayList<String>();
	ArrayList<String> rcv_remark = new ArrayList<String>();
	ArrayList<String> rcv_documentNumber = new ArrayList<String>();
	ArrayList<String> rcv_customerID = new ArrayList<String>();
	ArrayList<String> rcv_customerName = new ArrayList<String>();
	ArrayList<String> rcv_amount = new ArrayList<String>();
	ArrayList<String> rcv_amountDue = new ArrayList<String>();
	ArrayList<String> rcv_cashPay = new ArrayList<String>();
	ArrayList<String> rcv_giroPay = new ArrayList<String>();
	ArrayList<String> rcv_giroNo = new ArrayList<String>();
	ArrayList<String> rcv_giroBank = new ArrayList<String>();
	ArrayList<String> rcv_giroDueDate = new ArrayList<String>();
	ArrayList<String> rcv_giroValue = new ArrayList<String>();
	ArrayList<String> rcv_transfer = new ArrayList<String>();
	ArrayList<String> rcv_transferBank = new ArrayList<String>();
	ArrayList<String> rcv_adjustment = new ArrayList<String>();
	ArrayList<String> rcv_adjustmentRemark = new ArrayList<String>();
	ArrayList<String> rcv_returpay = new ArrayList<String>();

	/**
	 * Columns of the tbl_temp session row read by selecttemp; onCreate copies index 0 of each into
	 * the matching str_temp_ field.
	 */
	ArrayList<String> temp_salesmanID = new ArrayList<String>();
	ArrayList<String> temp_salesmanName = new ArrayList<String>();
	ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
	ArrayList<String> temp_salesmanType = new ArrayList<String>();
	ArrayList<String> temp_customerID = new ArrayList<String>();
	ArrayList<String> temp_customerName = new ArrayList<String>();
	ArrayList<String> temp_productID = new ArrayList<String>();
	ArrayList<String> temp_productName = new ArrayList<String>();

	/**
	 * Raw strings read from the edit boxes on Save, normalised by the validation (empty amounts
	 * become "0", unused bank and remark fields become empty) and then bound by updatereceivable
	 * in this same order.
	 */
	String str_txtdocumentNumber, str_customerID, str_cashpay, str_remark, str_giropay,
			str_gironumber, str_girobank, str_girodate, str_girovalue, str_transferpay, str_transferbank,
			str_adjustment, str_adjustmentremark, str_returpay;

	/**
	 * Session values; salesman ID, division and device ID filter every customer and receivable
	 * query, and the customer ID restricts selectcustomer.
	 */
	String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType,
			str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName, str_temp_deviceid;

	String str_alltxtdocumentNumber, str_alladjustmentremark, str_alladjustment, str_allreturpay,
			str_allremark, str_allcashpay, str_allgiropay, str_allgironumber,
			str_alltransferpay, str_alltransferbank, str_allgirobank, str_allgirodate, str_allgirovalue;

	/**
	 * Per-customer sums from kalkulasi. dbl_amountdue is different: it holds the amount due of the
	 * document last clicked in list2 and is the limit Save compares the payment total with.
	 */
	double dbl_cashpay, dbl_giropay, dbl_transferpay, dbl_adjustment, dbl_returpay, dbl_totalamountdue,
			dbl_totalreceivable, dbl_amountdue, dbl_returpotong;
	/**
	 * Sums over all customers from kalkulasi; onBackPressed compares dbl_allreturpay with
	 * dbl_allreturpotong before letting the user leave.
	 */
	double dbl_allcashpay, dbl_allgiropay, dbl_alltransferpay, dbl_alladjustment, dbl_allreturpay,
			dbl_alltotalamountdue, dbl_alltotalreceivable, dbl_allreturpotong;

	String salesmanType;

	private int posisi;

	/**
	 * Builds the screen once: drawer, session values, views, the giro date picker, the customer
	 * list with its search and both list click handlers. onResume runs right after this and on
	 * every return, repeating most of the setup, so its adapters and listeners replace the ones
	 * installed here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so the window is created with it.
		this.setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);

		// Both window changes come before setContentView because requestFeature must be called
		// before any content is added.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.collection);

		// AppCompatDelegate needs a callback to give this plain Activity a support toolbar; the
		// hooks do nothing, and returning null means no custom action mode is supplied.
		AppCompatCallback cb = new AppCompatCallback() {

			@Override
			public void onSupportActionModeStarted(ActionMode mode) {

			}

			@Override
			public void onSupportActionModeFinished(ActionMode mode) {

			}

			@Nullable
			@Override
			public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
				return null;
			}
		};

		// The delegate installs the layout and sets the toolbar as support action bar, which a
		// plain Activity cannot do on its own.
		AppCompatDelegate delegate = AppCompatDelegate.create(this, cb);
		delegate.onCreate(savedInstanceState);
		delegate.setContentView(R.layout.collection);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(Color.WHITE);
		delegate.setSupportActionBar(toolbar);
		delegate.getSupportActionBar().setTitle("Collection");

		// Reloads ParameterUtil's settings so the salesman type and order-by-sequence values read
		// below and in the drawer handlers are current.
		ParameterUtil.refreshData(getApplicationContext());

		// The drawer variant follows ParameterUtil's salesman type: only the non-TO drawer offers
		// the canvas transaction item with identifier 11. The bar colour and selected item further
		// down follow the tbl_temp row instead, so the two can come from different sources.
		if (ParameterUtil.getSalesmanType().equals("TO")) {
			result = new DrawerBuilder().withActivity(this).withSavedInstance(savedInstanceState)
					.withDisplayBelowStatusBar(true).withTranslucentStatusBar(false).withToolbar(toolbar)
					.withDrawerLayout(R.layout.material_drawer_fits_not)
					.addDrawerItems(new PrimaryDrawerItem().withName("Home")
							.withIcon(FontAwesome.Icon.faw_home).withIdentifier(99),
							new PrimaryDrawerItem().withName("Customer")
									.withIcon(FontAwesome.Icon.faw_users).withIdentifier(0),
							new PrimaryDrawerItem().withName("Transaction TO")
									.withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(1),
							new PrimaryDrawerItem().withName("Product")
									.withIcon(FontAwesome.Icon.faw_shopping_cart).withIdentifier(2),
							new PrimaryDrawerItem().withName("Salesman")
									.withIcon(FontAwesome.Icon.faw_user).withIdentifier(3),
							new PrimaryDrawerItem().withName("Receivables")
									.withIcon(FontAwesome.Icon.faw_briefcase).withIdentifier(4),
							new PrimaryDrawerItem().withName("Promotion")
									.withIcon(FontAwesome.Icon.faw_percent).withIdentifier(5),

							new PrimaryDrawerItem().withName("Questionnaire")
									.withIcon(FontAwesome.Icon.faw_question).withIdentifier(6),
							new PrimaryDrawerItem().withName("Consumer Promo")
									.withIcon(FontAwesome.Icon.faw_comments_o).withIdentifier(7),
							new PrimaryDrawerItem().withName("Exit")
									.withIcon(FontAwesome.Icon.faw_power_off).withIdentifier(98))
					.addStickyDrawerItems(
							new SecondaryDrawerItem().withName("System Parameter")
									.withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
							new SecondaryDrawerItem().withName("Contact Information")
									.withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101)
									.withSelectable(false))
					.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
						@Override
						public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
							// Each identifier opens one screen. Handled items return false,
							// letting the drawer library carry on with its default click handling;
							// unlisted identifiers return true at once.
							switch ((int) drawerItem.getIdentifier()) {
								case 99:
									Intent homeIntent = new Intent(getApplicationContext(),
											Main2Activity.class);
									startActivity(homeIntent);
									break;
								case 0:
									Intent customerIntent = new Intent(getApplicationContext(),
											Customer.class);
									startActivity(customerIntent);
									break;
								case 1:
									// Order-by-sequence "Y" opens the sequential check-in screen,
									// anything else the plain one.
									if (ParameterUtil.getOrderBySequence().equals("Y")) {
										Intent b = new Intent(getApplicationContext(),
												TransactionCheckInOutBySequence.class);
										startActivity(b);
									} else {
										Intent b = new Intent(getApplicationContext(),
												TransactionCheckInOut.class);
										startActivity(b);
									}
									// Stores TO as salesmanType in tbl_temp row 1, the row
									// selecttemp reads on each Collection start, so the next visit
									// here uses the TO colour and selection.
									mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
									mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
									mydb.close();
									break;
								case 2:
									Intent productIntent = new Intent(getApplicationContext(),
											Product.class);
									startActivity(productIntent);
									break;
								case 3:
									Intent salesmanIntent = new Intent(getApplicationContext(),
											SalesmanActivity.class);
									startActivity(salesmanIntent);
									break;
								case 4:
									Intent accReceivableIntent = new Intent(getApplicationContext(),
											AccountReceivable.class);
									startActivity(accReceivableIntent);
									break;
								case 5:
									Intent promotionIntent = new Intent(getApplicationContext(),
											Promotion.class);
									startActivity(promotionIntent);
									break;
								case 6:
									Intent questionnaireIntent = new Intent(getApplicationContext(),
											FirstActivity.class);
									startActivity(questionnaireIntent);
									break;
								case 7:
									Intent consumerpromoIntent = new Intent(getApplicationContext(),
											consumerpromo.class);
									startActivity(consumerpromoIntent);
									break;
								case 98:
									// Closes this activity and the ones beneath it in the task
									// that share its affinity.
									finishAffinity();
									break;
								case 100:
									Intent adminIntent = new Intent(getApplicationContext(),
											Admin_Login.class);
									startActivity(adminIntent);
									break;
								case 101:
									// Shown as a plain dialog; the item is not selectable, so the
									// drawer selection stays where it was.
									final Dialog dialog1 = new Dialog(Collection.this);
									dialog1.setContentView(R.layout.dialog_contactinformation);
									dialog1.show();
									break;
								default:
									return true;
							}
							return false;
						}
					}).build();
		} else {
			// Same drawer as the TO branch plus the Transaction Canvas item with identifier 11.
			result = new DrawerBuilder().withActivity(this).withSavedInstance(savedInstanceState)
					.withDisplayBelowStatusBar(true).withTranslucentStatusBar(false).withToolbar(toolbar)
					.withDrawerLayout(R.layout.material_drawer_fits_not)
					.addDrawerItems(new PrimaryDrawerItem().withName("Home")
							.withIcon(FontAwesome.Icon.faw_home).withIdentifier(99),
							new PrimaryDrawerItem().withName("Customer")
									.withIcon(FontAwesome.Icon.faw_users).withIdentifier(0),
							new PrimaryDrawerItem().withName("Transaction TO")
									.withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(1),
							new PrimaryDrawerItem().withName("Transaction Canvas")
									.withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(11),
							new PrimaryDrawerItem().withName("Product")
									.withIcon(FontAwesome.Icon.faw_shopping_cart).withIdentifier(2),
							new PrimaryDrawerItem().withName("Salesman")
									.withIcon(FontAwesome.Icon.faw_user).withIdentifier(3),
							new PrimaryDrawerItem().withName("Receivables")
									.withIcon(FontAwesome.Icon.faw_briefcase).withIdentifier(4),
							new PrimaryDrawerItem().withName("Promotion")
									.withIcon(FontAwesome.Icon.faw_percent).withIdentifier(5),
							new PrimaryDrawerItem().withName("Questionnaire")
									.withIcon(FontAwesome.Icon.faw_question).withIdentifier(6),
							new PrimaryDrawerItem().withName("Consumer Promo")
									.withIcon(FontAwesome.Icon.faw_comments_o).withIdentifier(7),
							new PrimaryDrawerItem().withName("Exit")
									.withIcon(FontAwesome.Icon.faw_power_off).withIdentifier(98))
					.addStickyDrawerItems(
							new SecondaryDrawerItem().withName("System Parameter")
									.withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
							new SecondaryDrawerItem().withName("Contact Information")
									.withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101)
									.withSelectable(false))
					.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
						@Override
						public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
							switch ((int) drawerItem.getIdentifier()) {
								case 99:
									Intent homeIntent = new Intent(getApplicationContext(),
											Main2Activity.class);
									startActivity(homeIntent);
									break;
								case 0:
									Intent customerIntent = new Intent(getApplicationContext(),
											Customer.class);
									startActivity(customerIntent);
									break;
								case 1:
									if (ParameterUtil.getOrderBySequence().equals("Y")) {
										Intent b = new Intent(getApplicationContext(),
												TransactionCheckInOutBySequence.class);
										startActivity(b);
									} else {
										Intent b = new Intent(getApplicationContext(),
												TransactionCheckInOut.class);
										startActivity(b);
									}
									mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
									mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
									mydb.close();
									break;
								// Opens the same check-in screens as item 1 but stores CV instead
								// of TO, which makes the next Collection start use the canvass
								// colour and select item 11.
								case 11:
									if (ParameterUtil.getOrderBySequence().equals("Y")) {
										Intent b = new Intent(getApplicationContext(),
												TransactionCheckInOutBySequence.class);
										startActivity(b);
									} else {
										Intent b = new Intent(getApplicationContext(),
												TransactionCheckInOut.class);
										startActivity(b);
									}
									mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
									mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
									mydb.close();
									break;
								case 2:
									Intent productIntent = new Intent(getApplicationContext(),
											Product.class);
									startActivity(productIntent);
									break;
								case 3:
									Intent salesmanIntent = new Intent(getApplicationContext(),
											SalesmanActivity.class);
									startActivity(salesmanIntent);
									break;
								case 4:
									Intent accReceivableIntent = new Intent(getApplicationContext(),
											AccountReceivable.class);
									startActivity(accReceivableIntent);
									break;
								case 5:
									Intent promotionIntent = new Intent(getApplicationContext(),
											Promotion.class);
									startActivity(promotionIntent);
									break;
								case 6:
									Intent questionnaireIntent = new Intent(getApplicationContext(),
											FirstActivity.class);
									startActivity(questionnaireIntent);
									break;
								case 7:
									Intent consumerpromoIntent = new Intent(getApplicationContext(),
											consumerpromo.class);
									startActivity(consumerpromoIntent);
									break;
								case 98:
									finishAffinity();
									break;
								case 100:
									Intent adminIntent = new Intent(getApplicationContext(),
											Admin_Login.class);
									startActivity(adminIntent);
									break;
								case 101:
									final Dialog dialog1 = new Dialog(Collection.this);
									dialog1.setContentView(R.layout.dialog_contactinformation);
									dialog1.show();
									break;
								default:
									return true;
							}
							return false;
						}
					}).build();
		}

		// Giro dates are written as year-month-day with dashes; Locale.US keeps the digits and
		// separators fixed whatever the device locale is.
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		@SuppressWarnings("unused")
		DecimalFormat df = new DecimalFormat("#");
		// selecttemp must fill the temp_ lists before the get(0) calls below; if tbl_temp holds no
		// row with _id_temp 1 the lists are empty and the first get(0) throws
		// IndexOutOfBoundsException.
		selecttemp();

		str_temp_salesmanID = temp_salesmanID.get(0);
		str_temp_salesmanName = temp_salesmanName.get(0);
		str_temp_salesmanDivision = temp_salesmanDivision.get(0);
		str_temp_salesmanType = temp_salesmanType.get(0);
		str_temp_customerID = temp_customerID.get(0);
		str_temp_customerName = temp_customerName.get(0);
		str_temp_productID = temp_productID.get(0);
		str_temp_productName = temp_productName.get(0);
		// The device ID joins salesman and division in every customer and receivable filter, so
		// rows stored under another device ID are never listed or totalled here.
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		str_temp_deviceid = tManager.getDeviceId();
		// TO gives the TO colour and selects drawer item 1; any other value is treated as canvass
		// with item 11. The false argument keeps setSelection from firing the drawer's click
		// listener, so no screen is started.
		if (str_temp_salesmanType.equals("TO")) {
			salesmanType = "TO";
			delegate.getSupportActionBar().setTitle("Collection");
			delegate.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.to)));
			result.setSelection(1, false);
		} else {
			salesmanType = "CV";
			delegate.getSupportActionBar().setTitle("Collection");
			delegate.getSupportActionBar()
					.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.canvass)));
			result.setSelection(11, false);
		}

		// All views are looked up after the delegate installed the layout, since findViewById
		// searches the current content.
		ed = (EditText) findViewById(R.id.edit_text_searchbar);
		list1 = (ListView) findViewById(R.id.list1);
		list2 = (ListView) findViewById(R.id.list2);

		txt_documentType = (TextView) findViewById(R.id.txt_documentType);
		txt_collectionlistdocnumber = (TextView) findViewById(R.id.txt_collectionlistdocnumber);
		txt_divisionName = (TextView) findViewById(R.id.txt_divisionName);
		edit_remark = (EditText) findViewById(R.id.edit_remark);
		txt_documentNumber = (TextView) findViewById(R.id.txt_documentNumber);
		txt_customerName = (TextView) findViewById(R.id.txt_customerName);
		txt_date = (TextView) findViewById(R.id.txt_date);
		txt_amount = (TextView) findViewById(R.id.txt_amount);
		txt_amountdue = (TextView) findViewById(R.id.txt_amountdue);
		txt_amountdue = (TextView) findViewById(R.id.txt_amountdue);

		edit_cash = (EditText) findViewById(R.id.edit_cash);
		edit_giroPay = (EditText) findViewById(R.id.edit_giroPay);
		edit_gironumber = (EditText) findViewById(R.id.edit_gironumber);
		edit_giroBank = (EditText) findViewById(R.id.edit_giroBank);
		// edit giro date
		edit_giroDate = (EditText) findViewById(R.id.edit_giroDate);
		// TYPE_NULL keeps the soft keyboard away, so the box is filled only through the date
		// picker that onClick opens.
		edit_giroDate.setInputType(InputType.TYPE_NULL);
		edit_giroDate.requestFocus();
		edit_giroDate.setOnClickListener(this);

		Calendar newCalendar = Calendar.getInstance();
		// Both DatePicker and Calendar count months from 0, so monthOfYear passes straight into
		// set: picking the third month arrives as 2 and Calendar stores it as the third month
		// again.
		setDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				edit_giroDate.setText(dateFormatter.format(newDate.getTime()));
			}

		}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

		edit_giroValue = (EditText) findViewById(R.id.edit_giroValue);
		edit_transferPay = (EditText) findViewById(R.id.edit_transferPay);
		edit_transferBank = (EditText) findViewById(R.id.edit_transferBank);
		edit_adjustment = (EditText) findViewById(R.id.edit_adjustment);
		edit_adjustmentremark = (EditText) findViewById(R.id.edit_adjustmentremark);
		edit_returpay = (EditText) findViewById(R.id.edit_returpay);

		// txt kanan

		txt_kanan_cash = (TextView) findViewById(R.id.txt_kanan_cash);
		txt_kanan_transfer = (TextView) findViewById(R.id.txt_kanan_transfer);
		txt_kanan_giro = (TextView) findViewById(R.id.txt_kanan_giro);
		txt_kanan_adjustment = (TextView) findViewById(R.id.txt_kanan_adjustment);
		txt_kanan_retur = (TextView) findViewById(R.id.txt_kanan_retur);
		txt_kanan_retur2 = (TextView) findViewById(R.id.txt_kanan_retur2);

		txt_kanan_receivable = (TextView) findViewById(R.id.txt_kanan_receivable);
		txt_kanan_totalamountdue = (TextView) findViewById(R.id.txt_kanan_totalamountdue);

		txt_kanan_allcash = (TextView) findViewById(R.id.txt_kanan_allcash);
		txt_kanan_alltransfer = (TextView) findViewById(R.id.txt_kanan_alltransfer);
		txt_kanan_allgiro = (TextView) findViewById(R.id.txt_kanan_allgiro);

		txt_kanan_alladjustment = (TextView) findViewById(R.id.txt_kanan_alladjustment);
		txt_kanan_allretur = (TextView) findViewById(R.id.txt_kanan_allretur);
		txt_kanan_allretur2 = (TextView) findViewById(R.id.txt_kanan_allretur2);

		txt_kanan_allreceivable = (TextView) findViewById(R.id.txt_kanan_allreceivable);
		txt_kanan_alltotalamountdue = (TextView) findViewById(R.id.txt_kanan_alltotalamountdue);

		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
		// Next stays hidden; the toolbar's action_next item starts the same MustHaveListActivity
		// screen.
		btn_next.setVisibility(View.GONE);

		// selectcustomer also filters on the customer ID stored in tbl_temp, so the list holds
		// only rows for that one ID.
		selectcustomer();

		// get customer to array
		String[] lv_arraycustomerID = ar_customerID.toArray(new String[ar_customerID.size()]);
		String[] lv_arraycustomerName = ar_customerName.toArray(new String[ar_customerName.size()]);

		arraytampung.clear();
		for (int i = 0; i < lv_arraycustomerName.length; i++) {
			arraytampung.add(lv_arraycustomerName[i]);
		}
		// In onCreate the rows show the customer name only; onResume later rebuilds them with ID
		// and name.
		lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);

		// list view
		myadp = new myAdapter(this, lv_arrayarray);
		list1.setAdapter(myadp);

		try {
			// The try only guards adding the watcher; exceptions thrown later inside onTextChanged
			// are not caught here.
			ed.addTextChangedListener(searchWatcher = new TextWatcher() {

				@Override
				public void afterTextChanged(Editable arg0) {

				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				}

				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					// Matching is case-insensitive on name followed by ID. Typing "ab" keeps a
					// customer named "Abadi" with ID "C01", because "abadic01" contains "ab", and
					// the matching ID and name are appended to ar_customerID and ar_customerName
					// in the same order.
					textlength = ed.getText().length();
					ar_customerID.clear();
					ar_customerName.clear();
					arraytampung.clear();

					for (int i = 0; i < lv_arraycustomerName.length; i++) {
						// Names shorter than the typed text are skipped even if the ID would
						// match: name "Jo", ID "C1234", text "c123" gives 4 > 2, so the row is
						// left out.
						if (textlength <= lv_arraycustomerName[i].length()) {

							if (lv_arraycustomerName[i].concat(lv_arraycustomerID[i]).toLowerCase()
									.contains(ed.getText().toString().toLowerCase())) {
								arraytampung.add(lv_arraycustomerName[i]);

								ar_customerName.add(lv_arraycustomerName[i]);
								ar_customerID.add(lv_arraycustomerID[i]);
							}
						}
					}
					// A plain ArrayAdapter over arraytampung replaces myAdapter, so filtered rows
					// use the lv_rows layout without myAdapter's yellow text colour.
					list1.setAdapter(new ArrayAdapter<String>(Collection.this, R.layout.lv_rows, R.id.item_title,
							arraytampung));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The position indexes ar_customerID, which the filter keeps aligned with the rows
				// on screen.
				str_customerID = ar_customerID.get(arg2);
				System.out.println("isi custID :" + str_customerID);
				// Fills the rcv_ lists with all of this customer's receivable rows, ordered by
				// document number.
				selectreceivable();
				String[] lv_rcvdocumentnumber = rcv_documentNumber
						.toArray(new String[rcv_documentNumber.size()]);

				arraytampung2.clear();
				System.out.println("isi length :" + lv_rcvdocumentnumber.length);
				for (int i = 0; i < lv_rcvdocumentnumber.length; i++) {

					arraytampung2.add(lv_rcvdocumentnumber[i]);
				}

				lv_arrayarray2 = arraytampung2.toArray(new String[arraytampung2.size()]);
				myadp2 = new myAdapter2(Collection.this, lv_arrayarray2);
				list2.setAdapter(myadp2);

				// kalkulasi reloads the rcv_ lists several times but finishes with
				// selectreceivable, so they match list2's positions again when the user clicks a
				// document.
				kalkulasi();

				// Clears the previous document's details so nothing from another customer stays on
				// screen.
				txt_collectionlistdocnumber.setText("");
				txt_divisionName.setText("");
				edit_remark.setText("");
				txt_documentNumber.setText("");
				txt_customerName.setText("");
				txt_date.setText("");
				txt_amount.setText("");
				txt_amountdue.setText("");

				edit_cash.setText("");
				edit_giroPay.setText("");
				edit_gironumber.setText("");
				edit_giroBank.setText("");
				edit_giroDate.setText("");
				edit_giroValue.setText("");
				edit_transferPay.setText("");
				edit_transferBank.setText("");
				edit_adjustment.setText("");
				edit_adjustmentremark.setText("");
				edit_returpay.setText("");
				// INVISIBLE hides Save while keeping its layout space; it reappears when a
				// document is clicked in list2.
				btn_save.setVisibility(View.INVISIBLE);
			}
		});

		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
				// invoices can be paid in every way, returns only in cash
				if (rcv_documentType.get(arg2).toString().equals("SI")
						|| rcv_documentType.get(arg2).toString().equals("DN")) {
					// SI and DN rows count as invoices. Every other type shows RETURN with only
					// cash and remark editable, matching kalkulasi, which treats SR and CN rows as
					// returns.
					txt_documentType.setText("INVOICE");
					edit_giroPay.setEnabled(true);
					edit_gironumber.setEnabled(true);
					edit_giroBank.setEnabled(true);
					edit_giroDate.setEnabled(true);
					edit_giroValue.setEnabled(true);
					edit_transferPay.setEnabled(true);
					edit_transferBank.setEnabled(true);
					edit_returpay.setEnabled(true);
					edit_adjustment.setEnabled(true);
					edit_adjustmentremark.setEnabled(true);
				} else {
					txt_documentType.setText("RETURN");
					edit_giroPay.setEnabled(false);
					edit_gironumber.setEnabled(false);
					edit_giroBank.setEnabled(false);
					edit_giroDate.setEnabled(false);
					edit_giroValue.setEnabled(false);
					edit_transferPay.setEnabled(false);
					edit_transferBank.setEnabled(false);
					edit_returpay.setEnabled(false);
					edit_adjustment.setEnabled(false);
					edit_adjustmentremark.setEnabled(false);
				}
				// Shown for either document type; the validation in onClick applies to both.
				btn_save.setVisibility(View.VISIBLE);

				// "#.##" prints at most two decimals and no grouping, and Locale.US keeps the dot
				// as decimal separator so Save can parse the text back with Double.parseDouble. A
				// stored 1500.00 shows as 1500 and 12.345 as 12.34, since DecimalFormat rounds
				// half-even by default.
				DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

				txt_divisionName.setText(rcv_divisionName.get(arg2) + "");
				txt_collectionlistdocnumber.setText(rcv_collectionListDocNumber.get(arg2) + "");
				edit_remark.setText(rcv_remark.get(arg2) + "");
				// The bare document number is the key updatereceivable writes to; the displayed
				// text adds the collect counter after a slash.
				str_txtdocumentNumber = "" + rcv_documentNumber.get(arg2);
				txt_documentNumber.setText(rcv_documentNumber.get(arg2) + " / " + rcv_collectCounter.get(arg2));
				txt_customerName.setText(rcv_customerID.get(arg2) + " | " + rcv_customerName.get(arg2));
				txt_date.setText(rcv_paymentDate.get(arg2) + "");
				// The stored amount string is parsed to BigDecimal, rounded by df and passed
				// through dotThree.convert before the Rp. prefix is added.
				txt_amount.setText("Rp. " + dotThree.convert(df.format(new BigDecimal(rcv_amount.get(arg2))) + ""));
				txt_amountdue.setText("Rp. " + dotThree.convert(df.format(new BigDecimal(rcv_amountDue.get(arg2))) + ""));
				System.out.println("rcv_amountDue.get(arg2) :" + rcv_amountDue.get(arg2));
				// Amount due of this document; Save asks for confirmation when the payment total
				// exceeds it.
				dbl_amountdue = Double.parseDouble(rcv_amountDue.get(arg2));
				System.out.println("dbl_amountdue1 :" + dbl_amountdue);

				// The boxes are pre-filled with the stored values, so saving without edits writes
				// the same values back.
				edit_cash.setText(df.format(new BigDecimal(rcv_cashPay.get(arg2))) + "");
				edit_giroPay.setText(df.format(new BigDecimal(rcv_giroPay.get(arg2))) + "");
				edit_gironumber.setText(rcv_giroNo.get(arg2) + "");
				edit_giroBank.setText(rcv_giroBank.get(arg2) + "");
				edit_giroDate.setText(rcv_giroDueDate.get(arg2) + "");
				edit_giroValue.setText(df.format(new BigDecimal(rcv_giroValue.get(arg2))) + "");
				edit_transferPay.setText(df.format(new BigDecimal(rcv_transfer.get(arg2))) + "");
				edit_transferBank.setText(rcv_transferBank.get(arg2) + "");
				edit_adjustment.setText(df.format(new BigDecimal(rcv_adjustment.get(arg2))) + "");
				edit_adjustmentremark.setText(rcv_adjustmentRemark.get(arg2) + "");
				edit_returpay.setText(df.format(new BigDecimal(rcv_returpay.get(arg2))) + "");
			}
		});
	}

	/**
	 * Runs after onCreate and on every return to the screen, redoing the view lookups, date
	 * picker, customer list, search and click handlers. Differences from onCreate: customer rows
	 * show ID and name on two lines, the previous search watcher is removed first, btn_next
	 * visibility is left alone, and txt_collectionlistdocnumber is not looked up again, so it
	 * keeps the view found in onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		ed = (EditText) findViewById(R.id.edit_text_searchbar);
		list1 = (ListView) findViewById(R.id.list1);
		list2 = (ListView) findViewById(R.id.list2);

		txt_documentType = (TextView) findViewById(R.id.txt_documentType);
		txt_divisionName = (TextView) findViewById(R.id.txt_divisionName);
		edit_remark = (EditText) findViewById(R.id.edit_remark);
		txt_documentNumber = (TextView) findViewById(R.id.txt_documentNumber);
		txt_customerName = (TextView) findViewById(R.id.txt_customerName);
		txt_date = (TextView) findViewById(R.id.txt_date);
		txt_amount = (TextView) findViewById(R.id.txt_amount);
		txt_amountdue = (TextView) findViewById(R.id.txt_amountdue);
		txt_amountdue = (TextView) findViewById(R.id.txt_amountdue);

		edit_cash = (EditText) findViewById(R.id.edit_cash);
		edit_giroPay = (EditText) findViewById(R.id.edit_giroPay);
		edit_gironumber = (EditText) findViewById(R.id.edit_gironumber);
		edit_giroBank = (EditText) findViewById(R.id.edit_giroBank);
		// edit giro date
		edit_giroDate = (EditText) findViewById(R.id.edit_giroDate);
		edit_giroDate.setInputType(InputType.TYPE_NULL);
		edit_giroDate.requestFocus();
		edit_giroDate.setOnClickListener(this);

		Calendar newCalendar = Calendar.getInstance();
		setDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				edit_giroDate.setText(dateFormatter.format(newDate.getTime()));
			}

		}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

		edit_giroValue = (EditText) findViewById(R.id.edit_giroValue);
		edit_transferPay = (EditText) findViewById(R.id.edit_transferPay);
		edit_transferBank = (EditText) findViewById(R.id.edit_transferBank);
		edit_adjustment = (EditText) findViewById(R.id.edit_adjustment);
		edit_adjustmentremark = (EditText) findViewById(R.id.edit_adjustmentremark);
		edit_returpay = (EditText) findViewById(R.id.edit_returpay);

		// txt kanan

		txt_kanan_cash = (TextView) findViewById(R.id.txt_kanan_cash);
		txt_kanan_transfer = (TextView) findViewById(R.id.txt_kanan_transfer);
		txt_kanan_giro = (TextView) findViewById(R.id.txt_kanan_giro);
		txt_kanan_adjustment = (TextView) findViewById(R.id.txt_kanan_adjustment);
		txt_kanan_retur = (TextView) findViewById(R.id.txt_kanan_retur);
		txt_kanan_retur2 = (TextView) findViewById(R.id.txt_kanan_retur2);

		txt_kanan_receivable = (TextView) findViewById(R.id.txt_kanan_receivable);
		txt_kanan_totalamountdue = (TextView) findViewById(R.id.txt_kanan_totalamountdue);

		txt_kanan_allcash = (TextView) findViewById(R.id.txt_kanan_allcash);
		txt_kanan_alltransfer = (TextView) findViewById(R.id.txt_kanan_alltransfer);
		txt_kanan_allgiro = (TextView) findViewById(R.id.txt_kanan_allgiro);

		txt_kanan_alladjustment = (TextView) findViewById(R.id.txt_kanan_alladjustment);
		txt_kanan_allretur = (TextView) findViewById(R.id.txt_kanan_allretur);
		txt_kanan_allretur2 = (TextView) findViewById(R.id.txt_kanan_allretur2);

		txt_kanan_allreceivable = (TextView) findViewById(R.id.txt_kanan_allreceivable);
		txt_kanan_alltotalamountdue = (TextView) findViewById(R.id.txt_kanan_alltotalamountdue);

		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);

		// The customer list is reloaded from the database each time the screen is shown, dropping
		// any search filter in effect.
		selectcustomer();

		// get customer to array
		String[] lv_arraycustomerID = ar_customerID.toArray(new String[ar_customerID.size()]);
		String[] lv_arraycustomerName = ar_customerName.toArray(new String[ar_customerName.size()]);

		arraytampung.clear();
		for (int i = 0; i < lv_arraycustomerName.length; i++) {
			// Each row reads ID, a line break, then name; the filter below builds its matches the
			// same way.
			arraytampung.add(lv_arraycustomerID[i].concat("\r\n" + lv_arraycustomerName[i]));
		}
		lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);

		// list view
		myadp = new myAdapter(this, lv_arrayarray);
		list1.setAdapter(myadp);

		try {
			// Removing the watcher added by the previous call keeps repeated resumes from stacking
			// several watchers on the box, each of which would rebuild the list.
			if (searchWatcher != null) {
				ed.removeTextChangedListener(searchWatcher);
			}
			ed.addTextChangedListener(searchWatcher = new TextWatcher() {

				@Override
				public void afterTextChanged(Editable arg0) {

				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				}

				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					// Same filter as in onCreate, matching name followed by ID and skipping names
					// shorter than the typed text.
					textlength = ed.getText().length();
					ar_customerID.clear();
					ar_customerName.clear();
					arraytampung.clear();

					for (int i = 0; i < lv_arraycustomerName.length; i++) {
						if (textlength <= lv_arraycustomerName[i].length()) {

							if (lv_arraycustomerName[i].concat(lv_arraycustomerID[i]).toLowerCase()
									.contains(ed.getText().toString().toLowerCase())) {
								arraytampung.add(lv_arraycustomerID[i].concat("\r\n" + lv_arraycustomerName[i]));

								ar_customerName.add(lv_arraycustomerName[i]);
								ar_customerID.add(lv_arraycustomerID[i]);
							}
						}
					}
					list1.setAdapter(new ArrayAdapter<String>(Collection.this, R.layout.lv_rows, R.id.item_title,
							arraytampung));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Same handler as in onCreate, installed again so it replaces the earlier listener.
		list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				str_customerID = ar_customerID.get(arg2);
				System.out.println("isi custID :" + str_customerID);
				selectreceivable();
				String[] lv_rcvdocumentnumber = rcv_documentNumber
						.toArray(new String[rcv_documentNumber.size()]);

				arraytampung2.clear();
				System.out.println("isi length :" + lv_rcvdocumentnumber.length);
				for (int i = 0; i < lv_rcvdocumentnumber.length; i++) {

					arraytampung2.add(lv_rcvdocumentnumber[i]);
				}

				lv_arrayarray2 = arraytampung2.toArray(new String[arraytampung2.size()]);
				myadp2 = new myAdapter2(Collection.this, lv_arrayarray2);
				list2.setAdapter(myadp2);

				kalkulasi();

				txt_divisionName.setText("");
				txt_collectionlistdocnumber.setText("");
				edit_remark.setText("");
				txt_documentNumber.setText("");
				txt_customerName.setText("");
				txt_date.setText("");
				txt_amount.setText("");
				txt_amountdue.setText("");

				edit_cash.setText("");
				edit_giroPay.setText("");
				edit_gironumber.setText("");
				edit_giroBank.setText("");
				edit_giroDate.setText("");
				edit_giroValue.setText("");
				edit_transferPay.setText("");
				edit_transferBank.setText("");
				edit_adjustment.setText("");
				edit_adjustmentremark.setText("");
				edit_returpay.setText("");
				btn_save.setVisibility(View.INVISIBLE);
			}
		});

		// Same handler as in onCreate: it fills the details and edit boxes from the rcv_ lists at
		// the clicked position.
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
				// invoices can be paid in every way, returns only in cash
				if (rcv_documentType.get(arg2).toString().equals("SI")
						|| rcv_documentType.get(arg2).toString().equals("DN")) {
					txt_documentType.setText("INVOICE");
					edit_giroPay.setEnabled(true);
					edit_gironumber.setEnabled(true);
					edit_giroBank.setEnabled(true);
					edit_giroDate.setEnabled(true);
					edit_giroValue.setEnabled(true);
					edit_transferPay.setEnabled(true);
					edit_transferBank.setEnabled(true);
					edit_returpay.setEnabled(true);
					edit_adjustment.setEnabled(true);
					edit_adjustmentremark.setEnabled(true);
				} else {
					txt_documentType.setText("RETURN");
					edit_giroPay.setEnabled(false);
					edit_gironumber.setEnabled(false);
					edit_giroBank.setEnabled(false);
					edit_giroDate.setEnabled(false);
					edit_giroValue.setEnabled(false);
					edit_transferPay.setEnabled(false);
					edit_transferBank.setEnabled(false);
					edit_returpay.setEnabled(false);
					edit_adjustment.setEnabled(false);
					edit_adjustmentremark.setEnabled(false);
				}
				btn_save.setVisibility(View.VISIBLE);

				DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

				txt_divisionName.setText(rcv_divisionName.get(arg2) + "");
				txt_collectionlistdocnumber.setText(rcv_collectionListDocNumber.get(arg2) + "");
				edit_remark.setText(rcv_remark.get(arg2) + "");
				str_txtdocumentNumber = "" + rcv_documentNumber.get(arg2);
				txt_documentNumber.setText(rcv_documentNumber.get(arg2) + " / " + rcv_collectCounter.get(arg2));
				txt_customerName.setText(rcv_customerID.get(arg2) + " | " + rcv_customerName.get(arg2));
				txt_date.setText(rcv_paymentDate.get(arg2) + "");
				txt_amount.setText("Rp. " + dotThree.convert(df.format(new BigDecimal(rcv_amount.get(arg2))) + ""));
				txt_amountdue.setText("Rp. " + dotThree.convert(df.format(new BigDecimal(rcv_amountDue.get(arg2))) + ""));
				System.out.println("rcv_amountDue.get(arg2) :" + rcv_amountDue.get(arg2));

				dbl_amountdue = Double.parseDouble(rcv_amountDue.get(arg2));
				System.out.println("dbl_amountdue1 :" + dbl_amountdue);

				edit_cash.setText(df.format(new BigDecimal(rcv_cashPay.get(arg2))) + "");
				edit_giroPay.setText(df.format(new BigDecimal(rcv_giroPay.get(arg2))) + "");
				edit_gironumber.setText(rcv_giroNo.get(arg2) + "");
				edit_giroBank.setText(rcv_giroBank.get(arg2) + "");
				edit_giroDate.setText(rcv_giroDueDate.get(arg2) + "");
				edit_giroValue.setText(df.format(new BigDecimal(rcv_giroValue.get(arg2))) + "");
				edit_transferPay.setText(df.format(new BigDecimal(rcv_transfer.get(arg2))) + "");
				edit_transferBank.setText(rcv_transferBank.get(arg2) + "");
				edit_adjustment.setText(df.format(new BigDecimal(rcv_adjustment.get(arg2))) + "");
				edit_adjustmentremark.setText(rcv_adjustmentRemark.get(arg2) + "");
				edit_returpay.setText(df.format(new BigDecimal(rcv_returpay.get(arg2))) + "");
			}
		});
	}

	/**
	 * Handles the giro date box, Save and Next. Save copies the edit boxes into the str_ fields,
	 * normalises and checks them, and then either saves at once or first asks for confirmation
	 * when the payment total exceeds the document's amount due.
	 */
	@Override
	public void onClick(View v) {
		if (v == edit_giroDate) {
			// The picker's listener writes the chosen date into edit_giroDate.
			setDatePickerDialog.show();
		} else if (v == btn_save) {
			// flag collects validation results. Any failed check sets it false, and then both the
			// overpayment dialog and the save are skipped.
			flag = true;
			System.out.println("str_txtdocumentNumber" + str_txtdocumentNumber);
			// Nothing is saved until a document was clicked in list2, which sets
			// str_txtdocumentNumber.
			if (str_txtdocumentNumber != null && !str_txtdocumentNumber.equals("")) {
				str_remark = edit_remark.getText().toString();
				str_cashpay = edit_cash.getText().toString();
				str_giropay = edit_giroPay.getText().toString();
				str_gironumber = edit_gironumber.getText().toString();
				str_girobank = edit_giroBank.getText().toString();
				str_girodate = edit_giroDate.getText().toString();
				str_girovalue = edit_giroValue.getText().toString();
				str_transferpay = edit_transferPay.getText().toString();
				str_transferbank = edit_transferBank.getText().toString();
				str_adjustment = edit_adjustment.getText().toString();
				str_adjustmentremark = edit_adjustmentremark.getText().toString();
				str_returpay = edit_returpay.getText().toString();

				// validasi
				// cash
				if (str_cashpay.equals("0") || str_cashpay.equals("")) {
					str_cashpay = "0";
				} else {

				}
				// giro pay
				if (!str_giropay.equals("0") && !str_giropay.equals("")) {
					// no giro
					if (str_gironumber.equals("0") || str_gironumber.equals("")) {
						Toast.makeText(Collection.this, "Giro Number harus diisi", Toast.LENGTH_SHORT).show();
						flag = false;
					}
					// giro bank
					if (str_girobank.equals("0") || str_girobank.equals("")) {
						Toast.makeText(Collection.this, "Giro Bank harus diisi", Toast.LENGTH_SHORT).show();
						flag = false;
					}
					// giro value
					if (str_girovalue.equals("0") || str_girovalue.equals("")) {
						Toast.makeText(Collection.this, "Giro Value harus diisi", Toast.LENGTH_SHORT).show();
						flag = false;
					}
					// validasi giro pay $ giro value
					if (!str_girovalue.equals("") && Double.parseDouble(str_giropay) > Double.parseDouble(str_girovalue)) {
						Toast.makeText(Collection.this, "Giro Pay tidak boleh melebihi Giro Value", Toast.LENGTH_SHORT)
								.show();
						flag = false;
					}
				} else {
					// With no giro payment the giro number, bank and value are reset so no
					// leftover giro data is written; the giro date is kept as typed.
					str_gironumber = "";
					str_girobank = "";
					str_girovalue = "0";
					str_giropay = "0";
				}
				// transfer pay
				// transfer bank
				if (!str_transferpay.equals("0") && !str_transferpay.equals("")) {

					// A non-zero transfer needs a bank; with no transfer the bank is cleared and
					// the amount stored as 0.
					if (str_transferbank.equals("0") || str_transferbank.equals("")) {
						Toast.makeText(Collection.this, "Transfer Bank harus diisi", Toast.LENGTH_SHORT).show();
						flag = false;
					}
				} else {
					str_transferbank = "";
					str_transferpay = "0";
				}
				// retur pay
				if (str_returpay.equals("0") || str_returpay.equals("")) {
					// Return pay is only normalised to 0 when empty; it has no other check and
					// does not count toward the total below.
					str_returpay = "0";
				} else {

				}
				// adjustment && adjustment remark
				if (!str_adjustment.equals("0") && !str_adjustment.equals("")) {
					// A non-zero adjustment needs a remark; with no adjustment the remark is
					// cleared and the amount stored as 0.
					if (str_adjustmentremark.equals("0") || str_adjustmentremark.equals("")) {
						Toast.makeText(Collection.this, "Adjustment Remark harus diisi", Toast.LENGTH_SHORT).show();
						flag = false;
					}
				} else {
					str_adjustmentremark = "";
					str_adjustment = "0";
				}

				// cekdata total Amount
				// dbl_amountdue
				double totalpelunasan = Double.parseDouble(str_cashpay) + Double.parseDouble(str_giropay) +
						Double.parseDouble(str_transferpay) + Double.parseDouble(str_adjustment);
				// The total adds cash, giro, transfer and adjustment. Cash 100, giro 0, transfer
				// 50, adjustment 0 gives 150: against an amount due of 120 the confirm dialog is
				// shown, against 150 the save goes ahead directly. Every part must parse as a
				// number at this point.
				System.out.println("totalpelunasan" + totalpelunasan);
				System.out.println("dbl_amountdue" + dbl_amountdue);
				// The dialog is only offered when validation passed. show() does not wait: onClick
				// returns at once and the save runs later from the listener, and only on Yes.
				if (flag && totalpelunasan > dbl_amountdue) {
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Yes button clicked
								flag = true;

								if (flag) {
									// Saves, reloads the customer's documents into list2 and
									// recomputes totals, the same sequence as the direct path
									// below.
									updatereceivable();
									selectreceivable();
									String[] lv_rcvdocumentnumber = rcv_documentNumber
											.toArray(new String[rcv_documentNumber.size()]);

									arraytampung2.clear();
									for (int i = 0; i < lv_rcvdocumentnumber.length; i++) {

										arraytampung2.add(lv_rcvdocumentnumber[i]);
									}

									lv_arrayarray2 = arraytampung2.toArray(new String[arraytampung2.size()]);
									myadp2 = new myAdapter2(Collection.this, lv_arrayarray2);
									list2.setAdapter(myadp2);

									kalkulasi();

									Toast.makeText(Collection.this, "Pembayaran Disimpan", Toast.LENGTH_SHORT).show();
								}
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								// No button clicked
								flag = false;
								// No only leaves flag false; nothing is written and the edit boxes
								// keep their values.
								break;
							}
						}
					};
					new android.app.AlertDialog.Builder(this).setTitle("")
							.setIcon(R.drawable.ic_launcher)
							.setMessage("Total pelunasan lebih besar dari nilai amountdue , lanjutkan ?").setPositiveButton("Yes", dialogClickListener)
							.setNegativeButton("No", dialogClickListener).show();
				} else {
					if (flag) {
						// Saves only when every check passed; a failed check has already shown its
						// toast and nothing is written.
						updatereceivable();
						selectreceivable();
						String[] lv_rcvdocumentnumber = rcv_documentNumber
								.toArray(new String[rcv_documentNumber.size()]);

						arraytampung2.clear();
						for (int i = 0; i < lv_rcvdocumentnumber.length; i++) {

							arraytampung2.add(lv_rcvdocumentnumber[i]);
						}

						lv_arrayarray2 = arraytampung2.toArray(new String[arraytampung2.size()]);
						myadp2 = new myAdapter2(this, lv_arrayarray2);
						list2.setAdapter(myadp2);

						kalkulasi();

						Toast.makeText(this, "Pembayaran Disimpan", Toast.LENGTH_SHORT)
								.show();
					}

				}

			} else {
				// Shown when Save is pressed before any document was clicked in list2.
				Toast.makeText(this, "Pilih Dokumen", Toast.LENGTH_SHORT).show();
			}
		} else if (v == btn_next) {
			// Passes the table name, sales number key and retur=false to the next screen, then
			// finishes this one so Back does not return here.
			Intent b1 = new Intent(Collection.this, MustHaveListActivity.class);
			b1.putExtra("table", "orderd");
			b1.putExtra("sales_nomor", "salesNomorOrder");
			b1.putExtra("retur", false);
			startActivity(b1);
			finish();
		}
	}

	/**
	 * Writes the normalised str_ values into the receivable rows whose documentNumber equals
	 * str_txtdocumentNumber; the filter uses the document number alone, without customer, salesman
	 * or device. Values are bound in the order of the SET list, so adding a column means adding
	 * its value at the same position in the array.
	 */
	public void updatereceivable() {
		System.out.println("str_cashpay" + str_cashpay);
		System.out.println("str_remark" + str_remark);
		System.out.println("str_giropay" + str_giropay);
		System.out.println("str_gironumber" + str_gironumber);
		System.out.println("str_cashpay" + str_cashpay);
		System.out.println("str_txtdocumentNumber" + str_txtdocumentNumber);
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		mydb.execSQL("UPDATE receivable SET cashPay = ? , remark = ? , "
				+ "giroPay = ? , giroNo = ? , " + "giroBank = ? , giroDueDate = ? , "
				+ "giroValue = ? , transfer = ? , transferBank = ? , "
				+ "adjustment = ? , adjustmentRemark = ? , "
				+ "returPay = ?  where documentNumber = ? ",
				new Object[] { str_cashpay, str_remark, str_giropay, str_gironumber, str_girobank, str_girodate,
						str_girovalue, str_transferpay, str_transferbank, str_adjustment, str_adjustmentremark,
						str_returpay, str_txtdocumentNumber });
		mydb.close();
	}

	/**
	 * Fills both sets of txt_kanan_ totals. It sums the selected customer's invoice rows, then
	 * their return rows, then does the same across all customers, reloading the rcv_ lists for
	 * each step. It ends with selectreceivable so the lists hold the customer's full set again.
	 * Callers must set str_customerID first.
	 */
	public void kalkulasi() {
		selectreceivableforinvoice();

		// Totals are reset before summing because the fields keep their values between calls.
		dbl_cashpay = 0;
		dbl_giropay = 0;
		dbl_transferpay = 0;
		dbl_adjustment = 0;
		dbl_returpay = 0;
		dbl_returpotong = 0;

		dbl_totalreceivable = 0;
		dbl_totalamountdue = 0;

		// Sums each payment column over the customer's SI and DN rows, plus their amount due.
		for (int i = 0; i < rcv_documentNumber.size(); i++) {
			dbl_cashpay += Double.parseDouble(rcv_cashPay.get(i));
			dbl_giropay += Double.parseDouble(rcv_giroPay.get(i));
			dbl_transferpay += Double.parseDouble(rcv_transfer.get(i));
			dbl_adjustment += Double.parseDouble(rcv_adjustment.get(i));
			dbl_returpay += Double.parseDouble(rcv_returpay.get(i));
			dbl_totalamountdue += Double.parseDouble(rcv_amountDue.get(i));
		}

		// return diambil dari table retur
		selectreceivableforreturn();
		// Replaces the rcv_ lists with the customer's SR and CN rows; the cash paid on those rows
		// is summed as the return amount used.
		for (int i = 0; i < rcv_documentNumber.size(); i++) {
			dbl_returpotong += Double.parseDouble(rcv_cashPay.get(i).toString());
		}

		// Return pay counts toward collected receivables. Invoices with cash 100 and 200, no giro,
		// transfer or adjustment, and return pay 50 give 350.
		dbl_totalreceivable = dbl_cashpay + dbl_giropay + dbl_transferpay + dbl_adjustment + dbl_returpay;

		// dotthree
		this.dotThree = new dotthree();
		// kanan
		BigDecimal b_dbl_cashpay = new BigDecimal(dbl_cashpay);
		BigDecimal b_dbl_giropay = new BigDecimal(dbl_giropay);
		BigDecimal b_dbl_transferpay = new BigDecimal(dbl_transferpay);
		BigDecimal b_dbl_adjustment = new BigDecimal(dbl_adjustment);
		BigDecimal b_dbl_returpay = new BigDecimal(dbl_returpay);
		BigDecimal b_dbl_returpotong = new BigDecimal(dbl_returpotong);
		BigDecimal b_dbl_totalreceivable = new BigDecimal(dbl_totalreceivable);
		BigDecimal b_dbl_totalamountdue = new BigDecimal(dbl_totalamountdue);

		DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		txt_kanan_cash.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_cashpay + "")) + ""));
		txt_kanan_transfer.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_transferpay + "")) + ""));
		txt_kanan_giro.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_giropay + "")) + ""));
		txt_kanan_adjustment
				.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_adjustment + "")) + ""));
		txt_kanan_retur.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_returpay + "")) + ""));
		txt_kanan_retur2.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_returpotong + "")) + ""));
		txt_kanan_receivable
				.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_totalreceivable + "")) + ""));
		txt_kanan_totalamountdue
				.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_totalamountdue + "")) + ""));

		// Same sums without the customer filter: every invoice of the session's salesman, device
		// and division.
		selectreceivableforinvoiceall();

		dbl_allcashpay = 0;
		dbl_allgiropay = 0;
		dbl_alltransferpay = 0;
		dbl_alladjustment = 0;
		dbl_allreturpay = 0;
		dbl_allreturpotong = 0;

		dbl_alltotalreceivable = 0;
		dbl_alltotalamountdue = 0;

		for (int i = 0; i < rcv_documentNumber.size(); i++) {
			dbl_allcashpay += Double.parseDouble(rcv_cashPay.get(i));
			dbl_allgiropay += Double.parseDouble(rcv_giroPay.get(i));
			dbl_alltransferpay += Double.parseDouble(rcv_transfer.get(i));
			dbl_alladjustment += Double.parseDouble(rcv_adjustment.get(i));
			dbl_allreturpay += Double.parseDouble(rcv_returpay.get(i));
			dbl_alltotalamountdue += Double.parseDouble(rcv_amountDue.get(i));
		}

		// return diambil dari table retur
		selectreceivableforreturnall();
		// Cash paid on all return rows of the session, compared with dbl_allreturpay in
		// onBackPressed.
		for (int i = 0; i < rcv_documentNumber.size(); i++) {
			dbl_allreturpotong += Double.parseDouble(rcv_cashPay.get(i).toString());
		}

		// Built the same way as dbl_totalreceivable, over all customers.
		dbl_alltotalreceivable = dbl_allcashpay + dbl_allgiropay + dbl_alltransferpay + dbl_alladjustment
				+ dbl_allreturpay;

		// dotthree
		this.dotThree = new dotthree();
		// kanan
		BigDecimal b_dbl_allcashpay = new BigDecimal(dbl_allcashpay);
		BigDecimal b_dbl_allgiropay = new BigDecimal(dbl_allgiropay);
		BigDecimal b_dbl_alltransferpay = new BigDecimal(dbl_alltransferpay);
		BigDecimal b_dbl_alladjustment = new BigDecimal(dbl_alladjustment);
		BigDecimal b_dbl_allreturpay = new BigDecimal(dbl_allreturpay);
		BigDecimal b_dbl_allreturpotong = new BigDecimal(dbl_allreturpotong);
		BigDecimal b_dbl_alltotalreceivable = new BigDecimal(dbl_alltotalreceivable);
		BigDecimal b_dbl_alltotalamountdue = new BigDecimal(dbl_alltotalamountdue);

		txt_kanan_allcash.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_allcashpay + "")) + ""));
		txt_kanan_alltransfer
				.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_alltransferpay + "")) + ""));
		txt_kanan_allgiro.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_allgiropay + "")) + ""));
		txt_kanan_alladjustment
				.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_alladjustment + "")) + ""));
		txt_kanan_allretur.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_allreturpay + "")) + ""));
		txt_kanan_allretur2
				.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_allreturpotong + "")) + ""));
		txt_kanan_allreceivable
				.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_alltotalreceivable + "")) + ""));
		txt_kanan_alltotalamountdue
				.setText("Rp " + dotThree.convert(df.format(new BigDecimal(b_dbl_alltotalamountdue + "")) + ""));

		// Restores the customer's full list so rcv_ indexes match list2 rows again, which the
		// list2 click handler relies on.
		selectreceivable();

	}

	// ########SELECT########
	public void selectcustomer() {
		// Loads customers for the session's salesman, device and division whose ID equals the one
		// stored in tbl_temp, replacing ar_customerID and ar_customerName. Any exception is
		// printed and leaves the lists as far as they were filled.
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = ? "
					+ "AND deviceID = ? AND " + "divisionID = ? AND customerID = ? "
					+ "ORDER BY customerID ASC ",
					new String[] { String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
							String.valueOf(str_temp_salesmanDivision), String.valueOf(str_temp_customerID) });
			Integer idx_customerID = allrows.getColumnIndex("customerID");
			Integer idx_customerName = allrows.getColumnIndex("customerName");
			ar_customerID.clear();
			ar_customerName.clear();
			// moveToFirst returns false on an empty result, so the do-while body never runs
			// without a row.
			if (allrows.moveToFirst()) {
				do {
					ar_customerID.add(allrows.getString(idx_customerID));
					ar_customerName.add(allrows.getString(idx_customerName));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads all receivable rows, of every document type, for str_customerID under the session
	 * filters, ordered by document number. This is the only select whose row order matches list2,
	 * so it must be the last one run before list2 is clicked.
	 */
	public void selectreceivable() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM receivable where customerID = ? "
					+ "AND salesmanID = ? " + "AND deviceID = ? "
					+ "AND divisionID = ? " + "ORDER BY documentNumber ASC",
					new String[] { String.valueOf(str_customerID), String.valueOf(str_temp_salesmanID),
							String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
			Integer idx_documentType = allrows.getColumnIndex("documentType");
			Integer idx_divisionID = allrows.getColumnIndex("divisionID");
			Integer idx_divisionName = allrows.getColumnIndex("divisionName");
			Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
			Integer idx_remark = allrows.getColumnIndex("remark");
			Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
			Integer idx_customerID = allrows.getColumnIndex("customerID");
			Integer idx_customerName = allrows.getColumnIndex("customerName");
			Integer idx_amount = allrows.getColumnIndex("amount");
			Integer idx_amountDue = allrows.getColumnIndex("amountDue");
			Integer idx_cashPay = allrows.getColumnIndex("cashPay");
			Integer idx_giroPay = allrows.getColumnIndex("giroPay");
			Integer idx_giroNo = allrows.getColumnIndex("giroNo");
			Integer idx_giroBank = allrows.getColumnIndex("giroBank");
			Integer idx_giroDueDate = allrows.getColumnIndex("giroDueDate");
			Integer idx_giroValue = allrows.getColumnIndex("giroValue");
			Integer idx_transfer = allrows.getColumnIndex("transfer");
			Integer idx_transferBank = allrows.getColumnIndex("transferBank");
			Integer idx_adjustment = allrows.getColumnIndex("adjustment");
			Integer idx_adjustmentRemark = allrows.getColumnIndex("adjustmentRemark");
			Integer idx_returPay = allrows.getColumnIndex("returPay");
			Integer idx_collectionListDocNumber = allrows.getColumnIndex("collectionListDocNumber");
			Integer idx_collectCounter = allrows.getColumnIndex("collectCounter");

			// All rcv_ lists are cleared together so they stay index-aligned; a query that fails
			// before this point leaves the previous rows in place.
			rcv_documentType.clear();
			rcv_divisionID.clear();
			rcv_divisionName.clear();
			rcv_paymentDate.clear();
			rcv_remark.clear();
			rcv_documentNumber.clear();
			rcv_customerID.clear();
			rcv_customerName.clear();
			rcv_amount.clear();
			rcv_amountDue.clear();
			rcv_cashPay.clear();
			rcv_giroPay.clear();
			rcv_giroNo.clear();
			rcv_giroBank.clear();
			rcv_giroDueDate.clear();
			rcv_giroValue.clear();
			rcv_transfer.clear();
			rcv_transferBank.clear();
			rcv_adjustment.clear();
			rcv_adjustmentRemark.clear();
			rcv_returpay.clear();
			rcv_collectionListDocNumber.clear();
			rcv_collectCounter.clear();
			if (allrows.moveToFirst()) {
				do {
					rcv_documentType.add(allrows.getString(idx_documentType));
					rcv_divisionID.add(allrows.getString(idx_divisionID));
					rcv_divisionName.add(allrows.getString(idx_divisionName));
					rcv_paymentDate.add(allrows.getString(idx_paymentDate));
					rcv_remark.add(allrows.getString(idx_remark));
					rcv_documentNumber.add(allrows.getString(idx_documentNumber));
					rcv_customerID.add(allrows.getString(idx_customerID));
					rcv_customerName.add(allrows.getString(idx_customerName));
					rcv_amount.add(allrows.getString(idx_amount));
					rcv_amountDue.add(allrows.getString(idx_amountDue));
					rcv_cashPay.add(allrows.getString(idx_cashPay));
					rcv_giroPay.add(allrows.getString(idx_giroPay));
					rcv_giroNo.add(allrows.getString(idx_giroNo));
					rcv_giroBank.add(allrows.getString(idx_giroBank));
					rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
					rcv_giroValue.add(allrows.getString(idx_giroValue));
					rcv_transfer.add(allrows.getString(idx_transfer));
					rcv_transferBank.add(allrows.getString(idx_transferBank));
					rcv_adjustment.add(allrows.getString(idx_adjustment));
					rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
					rcv_returpay.add(allrows.getString(idx_returPay));
					rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
					rcv_collectCounter.add(allrows.getString(idx_collectCounter));

				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same column load as selectreceivable, restricted to document types SI and DN for the
	 * selected customer; used by kalkulasi for invoice totals.
	 */
	public void selectreceivableforinvoice() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM receivable where customerID = ? "
					+ "AND documentType IN ('SI','DN') AND salesmanID = ? " + "AND deviceID = ? "
					+ "AND divisionID = ? " + "ORDER BY documentNumber ASC ",
					new String[] { String.valueOf(str_customerID), String.valueOf(str_temp_salesmanID),
							String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
			Integer idx_documentType = allrows.getColumnIndex("documentType");
			Integer idx_divisionID = allrows.getColumnIndex("divisionID");
			Integer idx_divisionName = allrows.getColumnIndex("divisionName");
			Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
			Integer idx_remark = allrows.getColumnIndex("remark");
			Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
			Integer idx_customerID = allrows.getColumnIndex("customerID");
			Integer idx_customerName = allrows.getColumnIndex("customerName");
			Integer idx_amount = allrows.getColumnIndex("amount");
			Integer idx_amountDue = allrows.getColumnIndex("amountDue");
			Integer idx_cashPay = allrows.getColumnIndex("cashPay");
			Integer idx_giroPay = allrows.getColumnIndex("giroPay");
			Integer idx_giroNo = allrows.getColumnIndex("giroNo");
			Integer idx_giroBank = allrows.getColumnIndex("giroBank");
			Integer idx_giroDueDate = allrows.getColumnIndex("giroDueDate");
			Integer idx_giroValue = allrows.getColumnIndex("giroValue");
			Integer idx_transfer = allrows.getColumnIndex("transfer");
			Integer idx_transferBank = allrows.getColumnIndex("transferBank");
			Integer idx_adjustment = allrows.getColumnIndex("adjustment");
			Integer idx_adjustmentRemark = allrows.getColumnIndex("adjustmentRemark");
			Integer idx_returPay = allrows.getColumnIndex("returPay");
			Integer idx_collectionListDocNumber = allrows.getColumnIndex("collectionListDocNumber");
			Integer idx_collectCounter = allrows.getColumnIndex("collectCounter");

			rcv_documentType.clear();
			rcv_divisionID.clear();
			rcv_divisionName.clear();
			rcv_paymentDate.clear();
			rcv_remark.clear();
			rcv_documentNumber.clear();
			rcv_customerID.clear();
			rcv_customerName.clear();
			rcv_amount.clear();
			rcv_amountDue.clear();
			rcv_cashPay.clear();
			rcv_giroPay.clear();
			rcv_giroNo.clear();
			rcv_giroBank.clear();
			rcv_giroDueDate.clear();
			rcv_giroValue.clear();
			rcv_transfer.clear();
			rcv_transferBank.clear();
			rcv_adjustment.clear();
			rcv_adjustmentRemark.clear();
			rcv_returpay.clear();
			rcv_collectionListDocNumber.clear();
			rcv_collectCounter.clear();

			if (allrows.moveToFirst()) {
				do {
					rcv_documentType.add(allrows.getString(idx_documentType));
					rcv_divisionID.add(allrows.getString(idx_divisionID));
					rcv_divisionName.add(allrows.getString(idx_divisionName));
					rcv_paymentDate.add(allrows.getString(idx_paymentDate));
					rcv_remark.add(allrows.getString(idx_remark));
					rcv_documentNumber.add(allrows.getString(idx_documentNumber));
					rcv_customerID.add(allrows.getString(idx_customerID));
					rcv_customerName.add(allrows.getString(idx_customerName));
					rcv_amount.add(allrows.getString(idx_amount));
					rcv_amountDue.add(allrows.getString(idx_amountDue));
					rcv_cashPay.add(allrows.getString(idx_cashPay));
					rcv_giroPay.add(allrows.getString(idx_giroPay));
					rcv_giroNo.add(allrows.getString(idx_giroNo));
					rcv_giroBank.add(allrows.getString(idx_giroBank));
					rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
					rcv_giroValue.add(allrows.getString(idx_giroValue));
					rcv_transfer.add(allrows.getString(idx_transfer));
					rcv_transferBank.add(allrows.getString(idx_transferBank));
					rcv_adjustment.add(allrows.getString(idx_adjustment));
					rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
					rcv_returpay.add(allrows.getString(idx_returPay));
					rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
					rcv_collectCounter.add(allrows.getString(idx_collectCounter));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same column load restricted to document types SR and CN for the selected customer; kalkulasi
	 * sums their cash pay as returns used.
	 */
	public void selectreceivableforreturn() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM receivable where customerID = ? "
					+ "AND documentType IN ('SR','CN') AND salesmanID = ? " + "AND deviceID = ? "
					+ "AND divisionID = ? "
					+ "ORDER BY documentNumber ASC  ",
					new String[] { String.valueOf(str_customerID), String.valueOf(str_temp_salesmanID),
							String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision) });
			Integer idx_documentType = allrows.getColumnIndex("documentType");
			Integer idx_divisionID = allrows.getColumnIndex("divisionID");
			Integer idx_divisionName = allrows.getColumnIndex("divisionName");
			Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
			Integer idx_remark = allrows.getColumnIndex("remark");
			Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
			Integer idx_customerID = allrows.getColumnIndex("customerID");
			Integer idx_customerName = allrows.getColumnIndex("customerName");
			Integer idx_amount = allrows.getColumnIndex("amount");
			Integer idx_amountDue = allrows.getColumnIndex("amountDue");
			Integer idx_cashPay = allrows.getColumnIndex("cashPay");
			Integer idx_giroPay = allrows.getColumnIndex("giroPay");
			Integer idx_giroNo = allrows.getColumnIndex("giroNo");
			Integer idx_giroBank = allrows.getColumnIndex("giroBank");
			Integer idx_giroDueDate = allrows.getColumnIndex("giroDueDate");
			Integer idx_giroValue = allrows.getColumnIndex("giroValue");
			Integer idx_transfer = allrows.getColumnIndex("transfer");
			Integer idx_transferBank = allrows.getColumnIndex("transferBank");
			Integer idx_adjustment = allrows.getColumnIndex("adjustment");
			Integer idx_adjustmentRemark = allrows.getColumnIndex("adjustmentRemark");
			Integer idx_returPay = allrows.getColumnIndex("returPay");
			Integer idx_collectionListDocNumber = allrows.getColumnIndex("collectionListDocNumber");
			Integer idx_collectCounter = allrows.getColumnIndex("collectCounter");

			rcv_documentType.clear();
			rcv_divisionID.clear();
			rcv_divisionName.clear();
			rcv_paymentDate.clear();
			rcv_remark.clear();
			rcv_documentNumber.clear();
			rcv_customerID.clear();
			rcv_customerName.clear();
			rcv_amount.clear();
			rcv_amountDue.clear();
			rcv_cashPay.clear();
			rcv_giroPay.clear();
			rcv_giroNo.clear();
			rcv_giroBank.clear();
			rcv_giroDueDate.clear();
			rcv_giroValue.clear();
			rcv_transfer.clear();
			rcv_transferBank.clear();
			rcv_adjustment.clear();
			rcv_adjustmentRemark.clear();
			rcv_returpay.clear();
			rcv_collectionListDocNumber.clear();
			rcv_collectCounter.clear();

			if (allrows.moveToFirst()) {
				do {
					rcv_documentType.add(allrows.getString(idx_documentType));
					rcv_divisionID.add(allrows.getString(idx_divisionID));
					rcv_divisionName.add(allrows.getString(idx_divisionName));
					rcv_paymentDate.add(allrows.getString(idx_paymentDate));
					rcv_remark.add(allrows.getString(idx_remark));
					rcv_documentNumber.add(allrows.getString(idx_documentNumber));
					rcv_customerID.add(allrows.getString(idx_customerID));
					rcv_customerName.add(allrows.getString(idx_customerName));
					rcv_amount.add(allrows.getString(idx_amount));
					rcv_amountDue.add(allrows.getString(idx_amountDue));
					rcv_cashPay.add(allrows.getString(idx_cashPay));
					rcv_giroPay.add(allrows.getString(idx_giroPay));
					rcv_giroNo.add(allrows.getString(idx_giroNo));
					rcv_giroBank.add(allrows.getString(idx_giroBank));
					rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
					rcv_giroValue.add(allrows.getString(idx_giroValue));
					rcv_transfer.add(allrows.getString(idx_transfer));
					rcv_transferBank.add(allrows.getString(idx_transferBank));
					rcv_adjustment.add(allrows.getString(idx_adjustment));
					rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
					rcv_returpay.add(allrows.getString(idx_returPay));
					rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
					rcv_collectCounter.add(allrows.getString(idx_collectCounter));

				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * SI and DN rows for every customer of the session's salesman, device and division; used for
	 * the all-customer totals.
	 */
	public void selectreceivableforinvoiceall() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM receivable where "
					+ "documentType IN ('SI','DN') AND salesmanID = ? " + "AND deviceID = ? "
					+ "AND divisionID = ? "
					+ "ORDER BY documentNumber ASC  ",
					new String[] { String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
							String.valueOf(str_temp_salesmanDivision) });
			Integer idx_documentType = allrows.getColumnIndex("documentType");
			Integer idx_divisionID = allrows.getColumnIndex("divisionID");
			Integer idx_divisionName = allrows.getColumnIndex("divisionName");
			Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
			Integer idx_remark = allrows.getColumnIndex("remark");
			Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
			Integer idx_customerID = allrows.getColumnIndex("customerID");
			Integer idx_customerName = allrows.getColumnIndex("customerName");
			Integer idx_amount = allrows.getColumnIndex("amount");
			Integer idx_amountDue = allrows.getColumnIndex("amountDue");
			Integer idx_cashPay = allrows.getColumnIndex("cashPay");
			Integer idx_giroPay = allrows.getColumnIndex("giroPay");
			Integer idx_giroNo = allrows.getColumnIndex("giroNo");
			Integer idx_giroBank = allrows.getColumnIndex("giroBank");
			Integer idx_giroDueDate = allrows.getColumnIndex("giroDueDate");
			Integer idx_giroValue = allrows.getColumnIndex("giroValue");
			Integer idx_transfer = allrows.getColumnIndex("transfer");
			Integer idx_transferBank = allrows.getColumnIndex("transferBank");
			Integer idx_adjustment = allrows.getColumnIndex("adjustment");
			Integer idx_adjustmentRemark = allrows.getColumnIndex("adjustmentRemark");
			Integer idx_returPay = allrows.getColumnIndex("returPay");
			Integer idx_collectionListDocNumber = allrows.getColumnIndex("collectionListDocNumber");
			Integer idx_collectCounter = allrows.getColumnIndex("collectCounter");

			rcv_documentType.clear();
			rcv_divisionID.clear();
			rcv_divisionName.clear();
			rcv_paymentDate.clear();
			rcv_remark.clear();
			rcv_documentNumber.clear();
			rcv_customerID.clear();
			rcv_customerName.clear();
			rcv_amount.clear();
			rcv_amountDue.clear();
			rcv_cashPay.clear();
			rcv_giroPay.clear();
			rcv_giroNo.clear();
			rcv_giroBank.clear();
			rcv_giroDueDate.clear();
			rcv_giroValue.clear();
			rcv_transfer.clear();
			rcv_transferBank.clear();
			rcv_adjustment.clear();
			rcv_adjustmentRemark.clear();
			rcv_returpay.clear();
			rcv_collectionListDocNumber.clear();
			rcv_collectCounter.clear();

			if (allrows.moveToFirst()) {
				do {
					rcv_documentType.add(allrows.getString(idx_documentType));
					rcv_divisionID.add(allrows.getString(idx_divisionID));
					rcv_divisionName.add(allrows.getString(idx_divisionName));
					rcv_paymentDate.add(allrows.getString(idx_paymentDate));
					rcv_remark.add(allrows.getString(idx_remark));
					rcv_documentNumber.add(allrows.getString(idx_documentNumber));
					rcv_customerID.add(allrows.getString(idx_customerID));
					rcv_customerName.add(allrows.getString(idx_customerName));
					rcv_amount.add(allrows.getString(idx_amount));
					rcv_amountDue.add(allrows.getString(idx_amountDue));
					rcv_cashPay.add(allrows.getString(idx_cashPay));
					rcv_giroPay.add(allrows.getString(idx_giroPay));
					rcv_giroNo.add(allrows.getString(idx_giroNo));
					rcv_giroBank.add(allrows.getString(idx_giroBank));
					rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
					rcv_giroValue.add(allrows.getString(idx_giroValue));
					rcv_transfer.add(allrows.getString(idx_transfer));
					rcv_transferBank.add(allrows.getString(idx_transferBank));
					rcv_adjustment.add(allrows.getString(idx_adjustment));
					rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
					rcv_returpay.add(allrows.getString(idx_returPay));
					rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
					rcv_collectCounter.add(allrows.getString(idx_collectCounter));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * SR and CN rows for every customer of the session; their cash pay becomes dbl_allreturpotong.
	 */
	public void selectreceivableforreturnall() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM receivable where "
					+ "documentType IN ('SR','CN') AND salesmanID = ? " + "AND deviceID = ? "
					+ "AND divisionID = ? "
					+ "ORDER BY documentNumber ASC ",
					new String[] { String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
							String.valueOf(str_temp_salesmanDivision) });
			Integer idx_documentType = allrows.getColumnIndex("documentType");
			Integer idx_divisionID = allrows.getColumnIndex("divisionID");
			Integer idx_divisionName = allrows.getColumnIndex("divisionName");
			Integer idx_paymentDate = allrows.getColumnIndex("paymentDate");
			Integer idx_remark = allrows.getColumnIndex("remark");
			Integer idx_documentNumber = allrows.getColumnIndex("documentNumber");
			Integer idx_customerID = allrows.getColumnIndex("customerID");
			Integer idx_customerName = allrows.getColumnIndex("customerName");
			Integer idx_amount = allrows.getColumnIndex("amount");
			Integer idx_amountDue = allrows.getColumnIndex("amountDue");
			Integer idx_cashPay = allrows.getColumnIndex("cashPay");
			Integer idx_giroPay = allrows.getColumnIndex("giroPay");
			Integer idx_giroNo = allrows.getColumnIndex("giroNo");
			Integer idx_giroBank = allrows.getColumnIndex("giroBank");
			Integer idx_giroDueDate = allrows.getColumnIndex("giroDueDate");
			Integer idx_giroValue = allrows.getColumnIndex("giroValue");
			Integer idx_transfer = allrows.getColumnIndex("transfer");
			Integer idx_transferBank = allrows.getColumnIndex("transferBank");
			Integer idx_adjustment = allrows.getColumnIndex("adjustment");
			Integer idx_adjustmentRemark = allrows.getColumnIndex("adjustmentRemark");
			Integer idx_returPay = allrows.getColumnIndex("returPay");
			Integer idx_collectionListDocNumber = allrows.getColumnIndex("collectionListDocNumber");
			Integer idx_collectCounter = allrows.getColumnIndex("collectCounter");

			rcv_documentType.clear();
			rcv_divisionID.clear();
			rcv_divisionName.clear();
			rcv_paymentDate.clear();
			rcv_remark.clear();
			rcv_documentNumber.clear();
			rcv_customerID.clear();
			rcv_customerName.clear();
			rcv_amount.clear();
			rcv_amountDue.clear();
			rcv_cashPay.clear();
			rcv_giroPay.clear();
			rcv_giroNo.clear();
			rcv_giroBank.clear();
			rcv_giroDueDate.clear();
			rcv_giroValue.clear();
			rcv_transfer.clear();
			rcv_transferBank.clear();
			rcv_adjustment.clear();
			rcv_adjustmentRemark.clear();
			rcv_returpay.clear();
			rcv_collectionListDocNumber.clear();
			rcv_collectCounter.clear();

			if (allrows.moveToFirst()) {
				do {
					rcv_documentType.add(allrows.getString(idx_documentType));
					rcv_divisionID.add(allrows.getString(idx_divisionID));
					rcv_divisionName.add(allrows.getString(idx_divisionName));
					rcv_paymentDate.add(allrows.getString(idx_paymentDate));
					rcv_remark.add(allrows.getString(idx_remark));
					rcv_documentNumber.add(allrows.getString(idx_documentNumber));
					rcv_customerID.add(allrows.getString(idx_customerID));
					rcv_customerName.add(allrows.getString(idx_customerName));
					rcv_amount.add(allrows.getString(idx_amount));
					rcv_amountDue.add(allrows.getString(idx_amountDue));
					rcv_cashPay.add(allrows.getString(idx_cashPay));
					rcv_giroPay.add(allrows.getString(idx_giroPay));
					rcv_giroNo.add(allrows.getString(idx_giroNo));
					rcv_giroBank.add(allrows.getString(idx_giroBank));
					rcv_giroDueDate.add(allrows.getString(idx_giroDueDate));
					rcv_giroValue.add(allrows.getString(idx_giroValue));
					rcv_transfer.add(allrows.getString(idx_transfer));
					rcv_transferBank.add(allrows.getString(idx_transferBank));
					rcv_adjustment.add(allrows.getString(idx_adjustment));
					rcv_adjustmentRemark.add(allrows.getString(idx_adjustmentRemark));
					rcv_returpay.add(allrows.getString(idx_returPay));
					rcv_collectionListDocNumber.add(allrows.getString(idx_collectionListDocNumber));
					rcv_collectCounter.add(allrows.getString(idx_collectCounter));

				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// back pressed
	@Override
	public void onBackPressed() {
		// An open drawer is closed first and consumes the back press.
		if (result != null && result.isDrawerOpen()) {
			result.closeDrawer();
			return;
		}

		// validasi total retur dengan total retur terpakai
		if (dbl_allreturpay != dbl_allreturpotong) {
			new android.app.AlertDialog.Builder(this).setTitle("")
					.setMessage("Retur dibayar dengan retur terpakai tidak sama")
					.setNeutralButton("OK", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		} else {
			// The custom animation runs only when the activity actually closes.
			super.onBackPressed();
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
		}
	}

	/**
	 * Adapter for list2's document numbers, drawn in white with the lv_rows layout.
	 */
	class myAdapter2 extends ArrayAdapter<String> {

		View row;
		ImageView image;
		TextView label;

		public myAdapter2(Context context, String[] arr) {
			super(context, android.R.layout.simple_list_item_1, arr);
		}

		/**
		 * Inflates a new row on every call without reusing convertView, and takes the text from
		 * lv_arrayarray2 by position rather than from the adapter's own items. Any exception is
		 * swallowed and the last row built is returned.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				row = getLayoutInflater().inflate(R.layout.lv_rows, parent, false);
				label = (TextView) row.findViewById(R.id.item_title);
				label.setText(lv_arrayarray2[position]);
				label.setTextColor(Color.WHITE);
			} catch (Exception e) {

			}

			return row;
		}
	}

	/**
	 * Adapter for list1's customer rows, drawn in yellow with the lv_rows layout; the search
	 * filter swaps it for a plain ArrayAdapter.
	 */
	class myAdapter extends ArrayAdapter<String> {

		View row;
		ImageView image;
		TextView label;

		public myAdapter(Context context, String[] arr) {
			super(context, android.R.layout.simple_list_item_1, arr);
		}

		/**
		 * Same pattern as myAdapter2.getView, but reading lv_arrayarray.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				row = getLayoutInflater().inflate(R.layout.lv_rows, parent, false);
				label = (TextView) row.findViewById(R.id.item_title);
				label.setText(lv_arrayarray[position]);
				label.setTextColor(Color.YELLOW);
			} catch (Exception e) {

			}

			return row;
		}
	}

	/**
	 * Loads the tbl_temp row with _id_temp 1 into the temp_ lists. onCreate reads index 0 of each
	 * list, so that row must exist. On any exception only a toast is shown and the lists stay as
	 * far as they were filled.
	 */
	public void selecttemp() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
			Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
			Integer index_salesmanName = allrows.getColumnIndex("salesmanName");
			Integer index_salesmanDivision = allrows.getColumnIndex("salesmanDivision");
			Integer index_salesmanType = allrows.getColumnIndex("salesmanType");
			Integer index_customerID = allrows.getColumnIndex("customerID");
			Integer index_customerName = allrows.getColumnIndex("customerName");
			Integer index_productID = allrows.getColumnIndex("productID");
			Integer index_productName = allrows.getColumnIndex("productName");

			temp_salesmanID.clear();
			temp_salesmanName.clear();
			temp_salesmanDivision.clear();
			temp_salesmanType.clear();
			temp_customerID.clear();
			temp_customerName.clear();
			temp_productID.clear();
			temp_productName.clear();
			// Each list gets one entry per matching row, so with a single session row every list
			// has exactly one element.
			if (allrows.moveToFirst()) {
				do {
					temp_salesmanID.add(allrows.getString(index_salesmanID));
					temp_salesmanName.add(allrows.getString(index_salesmanName));
					temp_salesmanDivision.add(allrows.getString(index_salesmanDivision));
					temp_salesmanType.add(allrows.getString(index_salesmanType));
					temp_customerID.add(allrows.getString(index_customerID));
					temp_customerName.add(allrows.getString(index_customerName));
					temp_productID.add(allrows.getString(index_productID));
					temp_productName.add(allrows.getString(index_productName));
				} while (allrows.moveToNext());
			} else {
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The first menu item, action_next, gets a white arrow icon drawn from the FontAwesome
		// font.
		getMenuInflater().inflate(R.menu.menu_next, menu);
		MenuItem item = menu.getItem(0);
		item.setIcon(new IconicsDrawable(this)
				.icon(FontAwesome.Icon.faw_arrow_right)
				.color(Color.WHITE)
				.sizeDp(24));
		return true;
	}

	/**
	 * result.saveInstanceState adds the drawer's state and returns the bundle that is then passed
	 * to super. The selection is reset from str_temp_salesmanType, which onCreate sets, again
	 * without firing the click listener.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//add the values which need to be saved from the drawer to the bundle
		Bundle _outState = result.saveInstanceState(outState);
		if (str_temp_salesmanType.equals("TO")) {
			result.setSelection(1, false);
		} else {
			result.setSelection(11, false);
		}
		super.onSaveInstanceState(_outState);
	}

	/**
	 * Home goes through onBackPressed, so the return-total check applies there too. action_next
	 * starts MustHaveListActivity and finishes this screen; it has no return of its own, so
	 * control leaves the switch and super's result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_next: {
				Intent b1 = new Intent(Collection.this, MustHaveListActivity.class);
				b1.putExtra("table", "orderd");
				b1.putExtra("sales_nomor", "salesNomorOrder");
				b1.putExtra("retur", false);
				startActivity(b1);
				finish();
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
