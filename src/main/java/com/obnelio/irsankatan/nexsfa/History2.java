/*
 * Shows one customer's order history as a table and lets the user pick a product from it to send
 * back to the calling screen. onCreate reads the customer from the intent extras and the salesman
 * session from row '1' of tbl_temp, then builds the navigation drawer. Two distinct queries on
 * history give the product rows and the date columns; addHeaders and addData turn them into a grid
 * with an order and a realization cell for each date, plus average order and average realization
 * buttons per product. Many query methods take their parameters from instance fields and write
 * their results into shared lists, so each caller sets those fields just before the call. Tapping
 * an average button loads the product and any stored order line for it, fills a result Intent, and
 * finishes with RESULT_OK.
 */
package com.obnelio.irsankatan.nexsfa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;

public class History2 extends Activity implements View.OnClickListener {
	/**
	 * Name of the SQLite database that every query method here opens and then closes within the
	 * same call.
	 */
	public static String DBNAME = "db_nexsfa";
	Button btn_next;
	/**
	 * Shared handle that each query method reassigns with openOrCreateDatabase and closes before
	 * it returns, so no connection stays open between calls.
	 */
	SQLiteDatabase mydb;
	TableLayout tl;
	/**
	 * Row under construction; addHeaders and addData each create a fresh TableRow, fill it, and
	 * add it to tl before moving on.
	 */
	TableRow tr;
	TextView txt_info;
	private Drawer result = null;

	String str_temp_salesmanID;
	String str_temp_salesmanName;
	String str_temp_salesmanDivision;
	String str_temp_salesmanType;
	String str_temp_customerID;
	String str_temp_customerName;
	String str_temp_productID;
	String str_temp_productName;
	String str_temp_deviceid;
	String extra_CustomerID;
	String extra_CustomerName;
	String from_activity;

	/**
	 * Parallel lists filled by selecttblhistory for one product, variant and date; addData reads
	 * only element 0 of the date, order and realization lists.
	 */
	ArrayList<String> h_salesmanID = new ArrayList<String>();
	ArrayList<String> h_deviceID = new ArrayList<String>();
	ArrayList<String> h_divisionID = new ArrayList<String>();
	ArrayList<String> h_customerID = new ArrayList<String>();
	ArrayList<String> h_customerName = new ArrayList<String>();
	ArrayList<String> h_productID = new ArrayList<String>();
	ArrayList<String> h_productName = new ArrayList<String>();
	ArrayList<String> h_productVarianID = new ArrayList<String>();
	ArrayList<String> h_productVarianName = new ArrayList<String>();
	ArrayList<String> h_transactionDate = new ArrayList<String>();
	ArrayList<String> h_stockOrder = new ArrayList<String>();
	ArrayList<String> h_stockRealization = new ArrayList<String>();

	/**
	 * Distinct history dates in ascending order; its size sets how many OR/RZ column pairs the
	 * header and every data row get, and its index order is the column order.
	 */
	ArrayList<String> hdisctinct_transactionDate = new ArrayList<String>();

	/**
	 * Parallel lists from selecttblhistorydistinctproduct, one entry per product and variant pair;
	 * index i is data row i and also the offset in the button ids 5000+i and 6000+i that onClick
	 * maps back to a product.
	 */
	ArrayList<String> hdisctinct_productID = new ArrayList<String>();
	ArrayList<String> hdisctinct_productName = new ArrayList<String>();
	ArrayList<String> hdisctinct_productVarianID = new ArrayList<String>();
	ArrayList<String> hdisctinct_productVarianName = new ArrayList<String>();

	/**
	 * Filled by selectproductbyproductcode for str_hdisctinct_productID; only element 0 of the
	 * conversion and UOM level lists is read, as arguments to viewQtyConvertion.
	 */
	ArrayList<String> p_productCode = new ArrayList<String>();
	ArrayList<String> p_productName = new ArrayList<String>();

	ArrayList<String> p_conversion1to4 = new ArrayList<String>();
	ArrayList<String> p_conversion2to4 = new ArrayList<String>();
	ArrayList<String> p_conversion3to4 = new ArrayList<String>();

	ArrayList<String> p_UOMLevel = new ArrayList<String>();

	/**
	 * Filled by selecttemp from the single tbl_temp row; onCreate copies element 0 of each list
	 * into the str_temp_ fields.
	 */
	ArrayList<String> temp_salesmanID = new ArrayList<String>();
	ArrayList<String> temp_salesmanName = new ArrayList<String>();
	ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
	ArrayList<String> temp_salesmanType = new ArrayList<String>();
	ArrayList<String> temp_customerID = new ArrayList<String>();
	ArrayList<String> temp_customerName = new ArrayList<String>();
	ArrayList<String> temp_productID = new ArrayList<String>();
	ArrayList<String> temp_productName = new ArrayList<String>();

	String salesmanType;
	/**
	 * These three act as query parameters: selecttblhistory and selectproductbyproductcode read
	 * them, so they must be set before each of those calls.
	 */
	String str_hdisctinct_productID;
	String str_hdisctinct_productVarianID;
	String str_hdisctinct_transactionDate;
	/**
	 * Set by selectavgorder and selectavgrealization as text; if a query fails they keep the value
	 * from the previous product.
	 */
	String str_avgorder;
	String str_avgrealization;

	/**
	 * Static helper whose viewQtyConvertion result is split on dots into unit parts by the stock
	 * and UOM methods below.
	 */
	private static qtyHelper qty = new qtyHelper();
	/**
	 * Order screen state that onClick and getOrderd write into: unit buttons, stock labels,
	 * quantities, discount and flag.
	 */
	Transaction trans = new Transaction();
	String qtyAvgOrder;
	String qtyAvgRealization;
	String QTY;

	/**
	 * Filled by getProduct from the last product row matching the clicked code and read by onClick
	 * when building the result.
	 */
	String item_name;
	String item_packaging;
	String item_uom1, item_uom2, item_uom3, item_uom4;
	String item_sellingPrice;
	String UOMlevel_item;
	String stock_item, conversion1to4, conversion2to4, conversion3to4;

	/**
	 * Values copied into the result Intent extras; getOrderd sets them in both the found and the
	 * not-found cases.
	 */
	String str_btn_angka_uom1;
	String str_btn_angka_uom2;
	String str_btn_angka_uom3;
	String str_btn_angka_uom4;
	String str_uom1;
	String str_uom2;
	String str_uom3;
	String str_uom4;
	String str_qtyTemp1;
	String str_qtyTemp2;
	String str_qtyTemp3;
	String str_qtyTemp4;
	String str_trans_discount;
	/**
	 * Set true when getOrderd throws; onClick then returns without setting a result or finishing.
	 */
	boolean orderdFailed;


	dotthree dot3 = new dotthree();
	/**
	 * Pattern ".##" with US symbols keeps at most two fraction digits, uses a dot separator, and
	 * needs no integer digit, so 12500.456 becomes "12500.46" and 0.5 becomes ".5".
	 */
	DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));

	/**
	 * Builds the screen in a fixed order: window flags, toolbar through an AppCompatDelegate,
	 * parameters, drawer, session row, the two distinct queries, and finally the table rows.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("HardwareIds")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so that the views inflated later use it.
		this.setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature must run before any content view is set, which is why it comes before the
		// delegate sets the layout.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		Bundle extras = getIntent().getExtras();

		// extra_CustomerID and extra_CustomerName are used later for the header text and as the
		// customer filter in every history query.
		if (extras != null) {
			extra_CustomerID = extras.getString("extra_CustomerID");
			extra_CustomerName = extras.getString("extra_CustomerName");
			from_activity = extras.getString("from_activity");
			System.out.println("extra_CustomerID:"+extra_CustomerID);
		}
		// Lets this plain Activity host an AppCompatDelegate so it can use the support Toolbar;
		// the callbacks do nothing, and returning null leaves action mode handling to the
		// delegate.
		AppCompatCallback callback = new AppCompatCallback() {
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
		AppCompatDelegate delegate = AppCompatDelegate.create(this, callback );
		// The delegate must receive onCreate before setContentView; the layout is set through it
		// so the support action bar can be attached to the toolbar.
		delegate.onCreate(savedInstanceState);
		delegate.setContentView(R.layout.history);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(Color.WHITE);
        delegate.setSupportActionBar(toolbar);
        delegate.getSupportActionBar().setTitle("Order History");

		/* refresh parameter-parameter diawal */
		ParameterUtil.refreshData(getApplicationContext());

		// Salesman type "TO" gets a drawer without the Transaction Canvas entry (id 11); any other
		// type gets that extra entry. Both listeners map the same ids to the same screens.
		if (ParameterUtil.getSalesmanType().equals("TO")) {
			result = new DrawerBuilder()
					.withActivity(this)
					.withSavedInstance(savedInstanceState)
					.withDisplayBelowStatusBar(true)
					.withTranslucentStatusBar(false)
					.withToolbar(toolbar)
					.withDrawerLayout(R.layout.material_drawer_fits_not)
					.addDrawerItems(
							new PrimaryDrawerItem().withName("Home").withIcon(FontAwesome.Icon.faw_home).withIdentifier(99),
							new PrimaryDrawerItem().withName("Customer").withIcon(FontAwesome.Icon.faw_users)
									.withIdentifier(0),
							new PrimaryDrawerItem().withName("Transaction TO")
									.withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(1),
							new PrimaryDrawerItem().withName("Product")
									.withIcon(FontAwesome.Icon.faw_shopping_cart).withIdentifier(2),
							new PrimaryDrawerItem().withName("Salesman").withIcon(FontAwesome.Icon.faw_user)
									.withIdentifier(3),
							new PrimaryDrawerItem().withName("Receivables").withIcon(FontAwesome.Icon.faw_briefcase)
									.withIdentifier(4),
							new PrimaryDrawerItem().withName("Promotion").withIcon(FontAwesome.Icon.faw_percent)
									.withIdentifier(5),
							new PrimaryDrawerItem().withName("Questionnaire").withIcon(FontAwesome.Icon.faw_question)
									.withIdentifier(6),
					new PrimaryDrawerItem().withName("Consumer Promo").withIcon(FontAwesome.Icon.faw_comments_o)
							.withIdentifier(7),
							new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off)
									.withIdentifier(98))
					.addStickyDrawerItems(
							new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog)
									.withIdentifier(100),
							new SecondaryDrawerItem().withName("Contact Information")
									.withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101)
									.withSelectable(false))
					.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
						@Override
						public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
							// Each identifier opens one screen. Returning false lets the drawer
							// close after the click, while the default branch returns true for ids
							// that are not handled.
							switch ((int) drawerItem.getIdentifier()) {
								case 0:
									Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
									startActivity(customerIntent);
									break;
								case 1:
									// The "Y" value of the order-by-sequence parameter chooses the
									// sequence-based check-in screen; any other value opens the
									// plain one.
									if (ParameterUtil.getOrderBySequence().equals("Y")) {
										Intent b = new Intent(getApplicationContext(),
												TransactionCheckInOutBySequence.class);
										startActivity(b);
									} else {
										Intent b = new Intent(getApplicationContext(), TransactionCheckInOut.class);
										startActivity(b);
									}
									mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
									// Marks the session row read by selecttemp as salesman type
									// 'TO'; case 11 writes 'CV' into the same row.
									mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
									mydb.close();
									break;
								case 2:
									Intent productIntent = new Intent(getApplicationContext(), Product.class);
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
									Intent promotionIntent = new Intent(getApplicationContext(), Promotion.class);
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
									// Closes this activity and the activities below it in the task
									// that share its affinity.
									finishAffinity();
									break;
								case 99:
									Intent homeIntent = new Intent(getApplicationContext(), Main2Activity.class);
									startActivity(homeIntent);
									break;
								case 100:
									Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
									startActivity(adminIntent);
									break;
								case 101:
									// Contact information opens a dialog; its drawer item is not
									// selectable, so the highlighted item stays where it was.
									final Dialog dialog = new Dialog(History2.this);
									dialog.setContentView(R.layout.dialog_contactinformation);
									dialog.show();
									break;
								default:
									return true;
							}
							return false;
						}
					}).build();
		} else {
			result = new DrawerBuilder()
					.withActivity(this)
					.withSavedInstance(savedInstanceState)
					.withDisplayBelowStatusBar(true)
					.withTranslucentStatusBar(false)
					.withToolbar(toolbar)
					.withDrawerLayout(R.layout.material_drawer_fits_not)
					.addDrawerItems(
							new PrimaryDrawerItem().withName("Home").withIcon(FontAwesome.Icon.faw_home).withIdentifier(99),
							new PrimaryDrawerItem().withName("Customer").withIcon(FontAwesome.Icon.faw_users)
									.withIdentifier(0),
							new PrimaryDrawerItem().withName("Transaction TO")
									.withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(1),
							new PrimaryDrawerItem().withName("Transaction Canvas")
									.withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(11),
							new PrimaryDrawerItem().withName("Product")
									.withIcon(FontAwesome.Icon.faw_shopping_cart).withIdentifier(2),
							new PrimaryDrawerItem().withName("Salesman").withIcon(FontAwesome.Icon.faw_user)
									.withIdentifier(3),
							new PrimaryDrawerItem().withName("Receivables").withIcon(FontAwesome.Icon.faw_briefcase)
									.withIdentifier(4),
							new PrimaryDrawerItem().withName("Promotion").withIcon(FontAwesome.Icon.faw_percent)
									.withIdentifier(5),
							new PrimaryDrawerItem().withName("Questionnaire").withIcon(FontAwesome.Icon.faw_question)
									.withIdentifier(6),
							new PrimaryDrawerItem().withName("Consumer Promo").withIcon(FontAwesome.Icon.faw_comments_o)
									.withIdentifier(7),
							new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off)
									.withIdentifier(98))
					.addStickyDrawerItems(
							new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog)
									.withIdentifier(100),
							new SecondaryDrawerItem().withName("Contact Information")
									.withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101)
									.withSelectable(false))
					.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
						@Override
						public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
							switch ((int) drawerItem.getIdentifier()) {
								case 0:
									Intent customerIntent = new Intent(getApplicationContext(), Customer.class);
									startActivity(customerIntent);
									break;
								case 1:
									if (ParameterUtil.getOrderBySequence().equals("Y")) {
										Intent b = new Intent(getApplicationContext(),
												TransactionCheckInOutBySequence.class);
										startActivity(b);
									} else {
										Intent b = new Intent(getApplicationContext(), TransactionCheckInOut.class);
										startActivity(b);
									}
									mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
									mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
									mydb.close();
									break;
								case 2:
									Intent productIntent = new Intent(getApplicationContext(), Product.class);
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
									Intent promotionIntent = new Intent(getApplicationContext(), Promotion.class);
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
								case 11:
									// Same navigation as case 1, but the session row is switched
									// to type 'CV' afterwards.
									if (ParameterUtil.getOrderBySequence().equals("Y")) {
										Intent x = new Intent(getApplicationContext(),
												TransactionCheckInOutBySequence.class);
										startActivity(x);
									} else {
										Intent x = new Intent(getApplicationContext(), TransactionCheckInOut.class);
										startActivity(x);
									}
									mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
									mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
									mydb.close();
									break;
								case 98:
									finishAffinity();
									break;
								case 99:
									Intent homeIntent = new Intent(getApplicationContext(), Main2Activity.class);
									startActivity(homeIntent);
									break;
								case 100:
									Intent adminIntent = new Intent(getApplicationContext(), Admin_Login.class);
									startActivity(adminIntent);
									break;
								case 101:
									final Dialog dialog = new Dialog(History2.this);
									dialog.setContentView(R.layout.dialog_contactinformation);
									dialog.show();
									break;
								default:
									return true;
							}
							return false;
						}
					}).build();
		}
		// Highlights drawer item 1 without firing the click listener, since the second argument
		// turns off the click event.
		result.setSelection(1L, false);

		btn_next = (Button) findViewById(R.id.btn_next);
		// onClick only acts on button ids from 5000 to 6999, the range assigned to the average
		// cells in addData.
		btn_next.setOnClickListener(this);

		tl = (TableLayout) findViewById(R.id.main_table);
		txt_info = (TextView) findViewById(R.id.info);

		txt_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		txt_info.setTypeface(null, Typeface.BOLD);
		// Both extras must be present here, because toUpperCase is called on them.
		txt_info.setText(extra_CustomerID.toUpperCase() + " " + extra_CustomerName.toUpperCase() + "     HISTORY");

		// selecttemp must run before the element 0 reads below, and tbl_temp must contain row '1'
		// or those reads fail.
		selecttemp();

		str_temp_salesmanID = temp_salesmanID.get(0);
		str_temp_salesmanName = temp_salesmanName.get(0);
		str_temp_salesmanDivision = temp_salesmanDivision.get(0);
		str_temp_salesmanType = temp_salesmanType.get(0);
		str_temp_customerID = temp_customerID.get(0);
		str_temp_customerName = temp_customerName.get(0);
		str_temp_productID = temp_productID.get(0);
		str_temp_productName = temp_productName.get(0);

		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is part of the filter in the history and product queries, so only rows
		// stored for this device are shown.
		str_temp_deviceid = tManager.getDeviceId();

		// Any stored type other than "TO" is treated as "CV".
		if (str_temp_salesmanType.equals("TO")) {
			salesmanType = "TO";
		} else {
			salesmanType = "CV";
		}

		System.out.println("str_temp_salesmanID : " + str_temp_salesmanID);
		System.out.println("str_temp_salesmanDivision : " + str_temp_salesmanDivision);
		System.out.println("str_temp_salesmanType : " + str_temp_salesmanType);

		// Both lists must be filled before addHeaders and addData, because the row count comes
		// from the products and the column count comes from the dates.
		selecttblhistorydistinctproduct();
		selecttblhistorydistinct();

		System.out.println("hdisctinct_transactionDatesize : " + hdisctinct_transactionDate.size());

		for (int i = 0; i < hdisctinct_transactionDate.size(); i++) {
			System.out.println("hdisctinct_transactionDate " + i + " : " + hdisctinct_transactionDate.get(i));
		}

		// Headers are added first so the two header rows sit above the product rows in tl.
		addHeaders();
		addData();
	}

	/**
	 * Builds two header rows. The first has a "Date :" cell spanning the five fixed columns and
	 * one cell spanning two columns per date. The second labels the five fixed columns and then
	 * adds an OR and RZ pair per date. With 3 dates, both rows cover 5 + 3×2 = 11 columns, so each
	 * date sits above its own pair.
	 */
	public void addHeaders() {
		/** Create a TableRow dynamically **/
		tr = new TableRow(this);
		tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		/** Creating the span to be added in Header ***/
		TextView pBlank = new TextView(this);
		pBlank.setText("Date :");
		pBlank.setLines(1);
		pBlank.setWidth(1160);
		TableRow.LayoutParams params1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Span 5 covers Code, Product, Varian, Avg OR and Avg RZ in the second row.
		params1.span = 5;
		pBlank.setLayoutParams(params1);
		pBlank.setTextColor(Color.GRAY);
		pBlank.setBackgroundResource(R.drawable.border);
		pBlank.setGravity(Gravity.CENTER);
		pBlank.setPadding(5, 5, 5, 0);
		pBlank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(pBlank);

		for (int i = 0; i < hdisctinct_transactionDate.size(); i++) {
			/** Create a TextView to be the row-content **/
			TextView pDate = new TextView(this);
			// Header ids 1000+i, 1100+i and 1200+i fall outside the 5000–6999 range that onClick
			// handles.
			pDate.setId(1000 + i);
			pDate.setText(hdisctinct_transactionDate.get(i) + "");
			pDate.setBackgroundResource(R.drawable.border);
			pDate.setLines(1);
			pDate.setWidth(400);
			pDate.setGravity(Gravity.CENTER);
			pDate.setTextColor(Color.GRAY);
			pDate.setBackgroundResource(R.drawable.border);
			TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Span 2 places each date above its OR and RZ columns.
			params.span = 2;
			pDate.setLayoutParams(params);
			pDate.setPadding(5, 5, 5, 0);
			pDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(pDate);
		}
		tl.addView(tr, new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		/********
		 * Creating Second row * Creating a TableRow dynamically
		 *********************************/
		tr = new TableRow(this);
		tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		/** Creating the span to be added in Header ***/
		TextView pCode = new TextView(this);
		pCode.setText("Code");
		pCode.setLines(1);
		pCode.setWidth(280);
		pCode.setGravity(Gravity.CENTER);
		pCode.setBackgroundResource(R.drawable.border);
		pCode.setTextColor(Color.GRAY);
		pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		pCode.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pCode.setPadding(5, 5, 5, 0);
		tr.addView(pCode);

		/** Creating the span to be added in Header ***/
		TextView pName = new TextView(this);
		pName.setText("Product");
		pName.setLines(1);
		pName.setWidth(600);
		pName.setGravity(Gravity.CENTER);
		pName.setBackgroundResource(R.drawable.border);
		pName.setTextColor(Color.GRAY);
		pName.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pName.setPadding(5, 5, 5, 0);
		pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(pName);

		/** Creating the span to be added in Header ***/
		TextView pVarian = new TextView(this);
		pVarian.setText("Varian");
		pVarian.setLines(1);
		pVarian.setWidth(280);
		pVarian.setGravity(Gravity.CENTER);
		pVarian.setBackgroundResource(R.drawable.border);
		pVarian.setTextColor(Color.GRAY);
		pVarian.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pVarian.setPadding(5, 5, 5, 0);
		pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(pVarian);

		/** Creating the span to be added in Header ***/
		TextView pAvgOrder = new TextView(this);
		pAvgOrder.setText("Avg OR");
		pAvgOrder.setLines(1);
		pAvgOrder.setWidth(280);
		pAvgOrder.setGravity(Gravity.CENTER);
		pAvgOrder.setBackgroundResource(R.drawable.border);
		pAvgOrder.setTextColor(Color.GRAY);
		pAvgOrder.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pAvgOrder.setPadding(5, 5, 5, 0);
		pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(pAvgOrder);

		/** Creating the span to be added in Header ***/
		TextView pAvgRealization = new TextView(this);
		pAvgRealization.setText("Avg RZ");
		pAvgRealization.setLines(1);
		pAvgRealization.setWidth(280);
		pAvgRealization.setGravity(Gravity.CENTER);
		pAvgRealization.setBackgroundResource(R.drawable.border);
		pAvgRealization.setTextColor(Color.GRAY);
		pAvgRealization.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pAvgRealization.setPadding(5, 5, 5, 0);
		pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(pAvgRealization);

		// Pairs are added in the same order as hdisctinct_transactionDate, so each pair lines up
		// under its date cell from the first row.
		for (int i = 0; i < hdisctinct_transactionDate.size(); i++) {
			/** Creating the span to be added in Header ***/
			TextView pOr = new TextView(this);
			pOr.setId(1100 + i);
			pOr.setText("OR");
			pOr.setWidth(200);
			pOr.setGravity(Gravity.CENTER);
			pOr.setBackgroundResource(R.drawable.border);
			pOr.setTextColor(Color.GRAY);
			TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			params.span = 1;
			pOr.setLayoutParams(params);
			pOr.setPadding(5, 5, 5, 0);
			pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(pOr);

			/** Creating the span to be added in Header ***/
			TextView pRz = new TextView(this);
			pRz.setId(1200 + i);
			pRz.setText("RZ");
			pRz.setWidth(200);
			pRz.setGravity(Gravity.CENTER);
			pRz.setBackgroundResource(R.drawable.border);
			pRz.setTextColor(Color.GRAY);
			TableRow.LayoutParams params2 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			params.span = 1;
			pRz.setLayoutParams(params2);
			pRz.setPadding(5, 5, 5, 0);
			pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(pRz);
		}

		tl.addView(tr, new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** This function adds one row per product to the table **/
	@SuppressLint("InflateParams")
	public void addData() {
		// One row per distinct product and variant pair; row id 20000+i and cell ids 2000+i
		// through 6000+i all use the same index i.
		for (int i = 0; i < hdisctinct_productID.size(); i++) {
			/**** Create a TableRow dynamically **/
			tr = new TableRow(this);
			tr.setId(20000 + i);
			tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// selectproductbyproductcode reads this field as its query parameter, so it is set
			// first; the p_ lists then hold the conversion factors used for this row.
			str_hdisctinct_productID = hdisctinct_productID.get(i);

			selectproductbyproductcode();

			/** Creating product code cell **/
			TextView pCode = new TextView(this);
			pCode.setText("" + hdisctinct_productID.get(i));
			pCode.setId(2000 + i);
			pCode.setLines(1);
			pCode.setWidth(280);
			pCode.setHeight(80);
			pCode.setGravity(Gravity.CENTER);
			pCode.setBackgroundResource(R.drawable.border);
			pCode.setTextColor(Color.GRAY);
			pCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			pCode.setLayoutParams(
					new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			pCode.setPadding(5, 5, 5, 0);
			tr.addView(pCode);

			/** Creating product name cell **/
			TextView pName = new TextView(this);
			pName.setText("" + hdisctinct_productName.get(i));
			pName.setId(3000 + i);
			pName.setLines(1);
			pName.setHeight(80);
			pName.setGravity(Gravity.CENTER);
			pName.setBackgroundResource(R.drawable.border);
			pName.setTextColor(Color.GRAY);
			pName.setLayoutParams(
					new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			pName.setPadding(5, 5, 5, 0);
			pName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(pName);

			/** Creating product variant cell **/
			TextView pVarian = new TextView(this);
			pVarian.setText("" + hdisctinct_productVarianName.get(i));
			pVarian.setId(4000 + i);
			pVarian.setLines(1);
			pVarian.setHeight(80);
			pVarian.setGravity(Gravity.CENTER);
			pVarian.setBackgroundResource(R.drawable.border);
			pVarian.setTextColor(Color.GRAY);
			pVarian.setLayoutParams(
					new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			pVarian.setPadding(5, 5, 5, 0);
			pVarian.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(pVarian);

			// Averages stockOrder over every history row for this product code and customer,
			// without the salesman, device, variant or date filters used by the grid.
			selectavgorder(hdisctinct_productID.get(i), extra_CustomerID);

			// The average comes back as text and is rounded to whole units before conversion:
			// orders of 10 and 15 average "12.5", and Math.round gives 13. It needs a product row
			// for this code and device, because p_ element 0 is read.
			qtyAvgOrder = qty.viewQtyConvertion((int) Math.round(Double.parseDouble(str_avgorder)),
					Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)),
					Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));

			Button pAvgOrder = new Button(this);
			pAvgOrder.setText("" + qtyAvgOrder);
			// onClick recovers the row from the id: 5003 minus 5000 gives product index 3. The
			// order and realization ranges stay apart only while there are fewer than 1000
			// products.
			pAvgOrder.setId(5000 + i);
			pAvgOrder.setLines(1);
			pAvgOrder.setWidth(280);
			pAvgOrder.setHeight(80);
			pAvgOrder.setGravity(Gravity.CENTER);
			pAvgOrder.setBackgroundResource(R.drawable.border);
			pAvgOrder.setTextColor(Color.GREEN);
			pAvgOrder.setLayoutParams(
					new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			pAvgOrder.setPadding(5, 5, 5, 0);
			pAvgOrder.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(pAvgOrder);

			pAvgOrder.setOnClickListener(this);

			selectavgrealization(hdisctinct_productID.get(i), extra_CustomerID);

			// Same rounding as the order average, applied to the realization average from
			// selectavgrealization.
			qtyAvgRealization = qty.viewQtyConvertion(
					(int) Math.round(Double.parseDouble(str_avgrealization)),
					Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)),
					Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));

			Button pAvgRealization = new Button(this);
			pAvgRealization.setText("" + qtyAvgRealization);
			// Realization buttons use 6000+i, which onClick maps back to the product index the
			// same way.
			pAvgRealization.setId(6000 + i);
			pAvgRealization.setLines(1);
			pAvgRealization.setWidth(280);
			pAvgRealization.setHeight(80);
			pAvgRealization.setGravity(Gravity.CENTER);
			pAvgRealization.setBackgroundResource(R.drawable.border);
			pAvgRealization.setTextColor(Color.BLUE);
			pAvgRealization.setLayoutParams(
					new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			pAvgRealization.setPadding(5, 5, 5, 0);
			pAvgRealization.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(pAvgRealization);

			pAvgRealization.setOnClickListener(this);

			// For each date column, sets the three query fields and loads the history rows for
			// this product, variant and date. The product lookup is repeated for the same code, so
			// the p_ lists stay current.
			for (int ii = 0; ii < hdisctinct_transactionDate.size(); ii++) {
				str_hdisctinct_productID = hdisctinct_productID.get(i);
				str_hdisctinct_productVarianID = hdisctinct_productVarianID.get(i);
				str_hdisctinct_transactionDate = hdisctinct_transactionDate.get(ii);

				selecttblhistory();

				selectproductbyproductcode();

				// With no history row for this date, two empty cells are added so later columns
				// stay aligned. With a row whose date matches, cells are filled from its first
				// row. Otherwise no cells are added for this date.
				if (h_transactionDate.size() > 0) {
					if (h_transactionDate.get(0).equals(hdisctinct_transactionDate.get(ii))) {
						TextView pOr = new TextView(this);
						pOr.setId(11000 + i);

						// Only the first matching history row is shown, converted into units with
						// this product's factors.
						QTY = qty.viewQtyConvertion(Integer.parseInt(h_stockOrder.get(0)),
								Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)),
								Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));

						pOr.setText("" + QTY);
						pOr.setGravity(Gravity.CENTER);
						pOr.setBackgroundResource(R.drawable.border);
						pOr.setTextColor(Color.GRAY);
						TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT);
						params.span = 1;
						pOr.setLayoutParams(params);
						pOr.setPadding(5, 5, 5, 0);
						pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
						tr.addView(pOr);

						TextView pRz = new TextView(this);
						pRz.setId(12000 + i);

						QTY = qty.viewQtyConvertion(Integer.parseInt(h_stockRealization.get(0)),
								Integer.parseInt(p_conversion1to4.get(0)), Integer.parseInt(p_conversion2to4.get(0)),
								Integer.parseInt(p_conversion3to4.get(0)), Integer.parseInt(p_UOMLevel.get(0)));

						pRz.setText("" + QTY);
						pRz.setGravity(Gravity.CENTER);

						// Realization text is black when it is below the ordered amount, for
						// example order 10 and realization 8, and gray when realization equals or
						// exceeds it.
						if (Integer.parseInt(h_stockRealization.get(0)) < Integer.parseInt(h_stockOrder.get(0))) {
							pRz.setBackgroundResource(R.drawable.border);
							pRz.setTextColor(Color.BLACK);
						} else {
							pRz.setBackgroundResource(R.drawable.border);
							pRz.setTextColor(Color.GRAY);
						}
						
						TableRow.LayoutParams params2 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT);
						params.span = 1;
						pRz.setLayoutParams(params2);
						pRz.setPadding(5, 5, 5, 0);
						pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
						tr.addView(pRz);
					}// end if (h_transactionDate.get(0).equals
				} else {

					// Placeholder cells keep the row's cell count equal to the number of header
					// columns when the product has no history on this date.
					TextView pOr = new TextView(this);
					pOr.setId(11000 + i);
					pOr.setText("");
					pOr.setGravity(Gravity.CENTER);
					pOr.setBackgroundResource(R.drawable.border);
					pOr.setTextColor(Color.GRAY);
					TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.MATCH_PARENT);
					params.span = 1;
					pOr.setLayoutParams(params);
					pOr.setPadding(5, 5, 5, 0);
					pOr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					tr.addView(pOr);

					TextView pRz = new TextView(this);
					pRz.setId(12000 + i);
					pRz.setText("");
					pRz.setGravity(Gravity.CENTER);
					pRz.setBackgroundResource(R.drawable.border);
					pRz.setTextColor(Color.GRAY);
					TableRow.LayoutParams params2 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.MATCH_PARENT);
					params.span = 1;
					pRz.setLayoutParams(params2);
					pRz.setPadding(5, 5, 5, 0);
					pRz.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					tr.addView(pRz);
				}
			}
			/** Add the TableRow to the TableLayout **/
			tl.addView(tr, new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Loads the history rows for the current salesman, device, division, customer, product,
	 * variant and date. It resets the date, order and realization lists before refilling them, so
	 * addData sees only this call's rows.
	 */
	public void selecttblhistory() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery(
					"SELECT * FROM history where " + "salesmanID = ? AND " + "deviceID = ? AND "
							+ "divisionID = ? AND " + "customerID = ? AND " + "productID = ? AND "
							+ "productVarianID = ? AND " + "transactionDate = ?  ",
					new String[] { String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
							String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID),
							String.valueOf(str_hdisctinct_productID), String.valueOf(str_hdisctinct_productVarianID),
							String.valueOf(str_hdisctinct_transactionDate) });

			Integer index_customerID = allrows.getColumnIndex("customerID");
			Integer index_customerName = allrows.getColumnIndex("customerName");
			Integer index_productID = allrows.getColumnIndex("productID");
			Integer index_productName = allrows.getColumnIndex("productName");
			Integer index_productVarianID = allrows.getColumnIndex("productVarianID");
			Integer index_productVarianName = allrows.getColumnIndex("productVarianName");
			Integer index_transactionDate = allrows.getColumnIndex("transactionDate");
			Integer index_stockOrder = allrows.getColumnIndex("stockOrder");
			Integer index_stockRealization = allrows.getColumnIndex("stockRealization");

			h_customerID.clear();
			h_productID.clear();
			h_productID.clear();
			h_productName.clear();
			h_productVarianID.clear();
			h_productVarianName.clear();
			h_transactionDate.clear();
			h_stockOrder.clear();
			h_stockRealization.clear();

			if (allrows.moveToFirst()) {
				do {
					h_customerID.add(allrows.getString(index_customerID));
					h_customerName.add(allrows.getString(index_customerName));
					h_productID.add(allrows.getString(index_productID));
					h_productName.add(allrows.getString(index_productName));
					h_productVarianID.add(allrows.getString(index_productVarianID));
					h_productVarianName.add(allrows.getString(index_productVarianName));
					h_transactionDate.add(allrows.getString(index_transactionDate));
					h_stockOrder.add(allrows.getString(index_stockOrder));
					h_stockRealization.add(allrows.getString(index_stockRealization));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(History2.this, stacktrace, Nexile.COMPANY_NAME);

		}
	}

	/**
	 * Reads the single session row '1' of tbl_temp, the same row the drawer handlers update, and
	 * fills the temp_ lists with its salesman, customer and product columns.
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
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(History2.this, stacktrace, Nexile.COMPANY_NAME);
		}
	}

	/**
	 * Collects each distinct transaction date for this salesman, device, division and customer in
	 * ascending order; these become the date columns.
	 */
	public void selecttblhistorydistinct() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery(
					"SELECT DISTINCT transactionDate FROM history where " + "salesmanID = ? AND "
							+ "deviceID = ? AND " + "divisionID = ? AND " + "customerID = ?"
							+ " ORDER BY transactionDate ASC  ",
					new String[] { String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
							String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID) });

			Integer index_transactionDate = allrows.getColumnIndex("transactionDate");

			hdisctinct_transactionDate.clear();

			if (allrows.moveToFirst()) {
				do {
					hdisctinct_transactionDate.add(allrows.getString(index_transactionDate));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(History2.this, stacktrace, Nexile.COMPANY_NAME);
		}

	}

	/**
	 * Collects each distinct product and variant combination for the same filters, ordered by
	 * productID. One code can appear on several rows when it has more than one variant.
	 */
	public void selecttblhistorydistinctproduct() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery(
					"SELECT DISTINCT productID, productName, productVarianID, productVarianName FROM history where "
							+ "salesmanID = ? AND " + "deviceID = ? AND " + "divisionID = ? AND " + "customerID = ?"
							+ " ORDER BY productID ASC  ",
					new String[] { String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
							String.valueOf(str_temp_salesmanDivision), String.valueOf(extra_CustomerID) });

			Integer index_productID = allrows.getColumnIndex("productID");
			Integer index_productName = allrows.getColumnIndex("productName");
			Integer index_productVarianID = allrows.getColumnIndex("productVarianID");
			Integer index_productVarianName = allrows.getColumnIndex("productVarianName");

			hdisctinct_productID.clear();

			if (allrows.moveToFirst()) {
				do {
					hdisctinct_productID.add(allrows.getString(index_productID));
					hdisctinct_productName.add(allrows.getString(index_productName));
					hdisctinct_productVarianID.add(allrows.getString(index_productVarianID));
					hdisctinct_productVarianName.add(allrows.getString(index_productVarianName));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(History2.this, stacktrace, Nexile.COMPANY_NAME);
		}

	}

	/**
	 * Looks up the product by the code in str_hdisctinct_productID and by this device, filling the
	 * p_ lists of which addData uses element 0.
	 */
	public void selectproductbyproductcode() {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM product where productCode = ?"
							+ "  AND " + "deviceID = ?" + "  ORDER BY productCode ASC ",
					new String[] { String.valueOf(str_hdisctinct_productID), String.valueOf(str_temp_deviceid) });

			Integer idx_productCode = allrows.getColumnIndex("productCode");
			Integer idx_productName = allrows.getColumnIndex("productName");
			Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
			Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
			Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
			Integer idx_UOMLevel = allrows.getColumnIndex("UOMLevel");

			p_productCode.clear();
			p_productName.clear();
			p_conversion1to4.clear();
			p_conversion2to4.clear();
			p_conversion3to4.clear();
			p_UOMLevel.clear();

			if (allrows.moveToFirst()) {
				do {
					p_productCode.add(allrows.getString(idx_productCode));
					p_productName.add(allrows.getString(idx_productName));
					p_conversion1to4.add(allrows.getString(idx_conversion1to4));
					p_conversion2to4.add(allrows.getString(idx_conversion2to4));
					p_conversion3to4.add(allrows.getString(idx_conversion3to4));
					p_UOMLevel.add(allrows.getString(idx_UOMLevel));
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(History2.this, stacktrace, Nexile.COMPANY_NAME);
		}
	}

	/**
	 * AVG without GROUP BY always returns one row, so the loop runs once and str_avgorder gets
	 * that value as text.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("Recycle")
	private void selectavgorder(String productID, String customerID) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery(
					"SELECT AVG(stockOrder) AS AVGORDER FROM history WHERE productID = ?"
							+ " AND customerID = ?",
					new String[] { String.valueOf(productID), String.valueOf(customerID) });

			Integer idx_avgorder = allrows.getColumnIndex("AVGORDER");

			if (allrows.moveToFirst()) {
				do {
					str_avgorder = allrows.getString(idx_avgorder);
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(History2.this, stacktrace, Nexile.COMPANY_NAME);
		}
	}

	/**
	 * Mirror of selectavgorder for stockRealization, writing str_avgrealization.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("Recycle")
	private void selectavgrealization(String productID, String customerID) {
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT AVG(stockRealization) AS AVGREALIZATION FROM history WHERE "
					+ "productID = ? AND " + "customerID = ?",
					new String[] { String.valueOf(productID), String.valueOf(customerID) });

			Integer idx_avgrealization = allrows.getColumnIndex("AVGREALIZATION");

			if (allrows.moveToFirst()) {
				do {
					str_avgrealization = allrows.getString(idx_avgrealization);
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(History2.this, stacktrace, Nexile.COMPANY_NAME);
		}
	}

	/**
	 * Handles taps on the average buttons. It loads the product and its stored order line, fills
	 * the unit widgets on trans, and returns the product details to the caller as the activity
	 * result.
	 */
	@Override
	public void onClick(View v) {
		try {
			Integer urutOrder = 0;
			Integer urutRealization = 0;

			// Every view registered with this listener here is a Button, so the cast holds for
			// them.
			Button b = (Button) v;

			String temp = b.getText().toString();
			String[] angkaButton = temp.split("\\.");

			// Ids 5000–5999 are average order buttons; subtracting 5000 gives the index into
			// hdisctinct_productID.
			if (v.getId() >= 5000 && v.getId() < 6000) {

				urutOrder = v.getId() - 5000;

				Toast.makeText(getBaseContext(), "ProductID order: " + hdisctinct_productID.get(urutOrder),
						Toast.LENGTH_LONG).show();

				// getProduct fills item_ fields, stock and conversion factors, and QTY then holds
				// the stock split into units for the stock labels.
				getProduct(hdisctinct_productID.get(urutOrder));

				QTY = qty.viewQtyConvertion(Integer.parseInt(stock_item), Integer.parseInt(conversion1to4),
						Integer.parseInt(conversion2to4), Integer.parseInt(conversion3to4),
						Integer.parseInt(UOMlevel_item));

				// The UOM level decides how many of the four unit widgets on trans stay visible;
				// any value other than 1, 2 or 3 shows all four.
				if (UOMlevel_item.equals("3")) {
					uom_lvl_3();
				} else if (UOMlevel_item.equals("2")) {
					uom_lvl_2();
				} else if (UOMlevel_item.equals("1")) {
					uom_lvl_1();
				} else {
					stock_UOM1_4();
					Visible();
				}

				getOrderd(hdisctinct_productID.get(urutOrder), angkaButton);
				// A failed order lookup leaves the screen open and returns no result.
				if (orderdFailed) {
					return;
				}

				
				// The Intent has no target because it is only a result for the activity that
				// started this one. Each value has "" appended, so a null field is sent as the
				// text "null".
				Intent intent = new Intent();				
				
				intent.putExtra("trans_product_code",hdisctinct_productID.get(urutOrder)+"");
				intent.putExtra("trans_product_name", item_name+"");
				intent.putExtra("trans_product_packaging", item_packaging+"");
				intent.putExtra("trans_product_uom1", item_uom1+"");
				intent.putExtra("trans_product_uom2", item_uom2+"");
				intent.putExtra("trans_product_uom3", item_uom3+"");
				intent.putExtra("trans_product_uom4", item_uom4+"");
				// The price is parsed as BigDecimal, cut to at most two decimals by df, then
				// passed through dot3.convert before the prefix text is added.
				intent.putExtra("trans_product_selling_price", "Harga/krt : Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(item_sellingPrice))))+"");
				intent.putExtra("trans_btn_angka_uom1", str_btn_angka_uom1+"");
				intent.putExtra("trans_btn_angka_uom2", str_btn_angka_uom2+"");
				intent.putExtra("trans_btn_angka_uom3", str_btn_angka_uom3+"");
				intent.putExtra("trans_btn_angka_uom4", str_btn_angka_uom4+"");
				intent.putExtra("trans_uom1", str_uom1+"");
				intent.putExtra("trans_uom2", str_uom2+"");
				intent.putExtra("trans_uom3", str_uom3+"");
				intent.putExtra("trans_uom4", str_uom4+"");
				intent.putExtra("trans_discount", str_trans_discount+"");
				intent.putExtra("trans_qtytemp1", str_qtyTemp1+"");
				intent.putExtra("trans_qtytemp2", str_qtyTemp2+"");
				intent.putExtra("trans_qtytemp3", str_qtyTemp3+"");
				intent.putExtra("trans_qtytemp4", str_qtyTemp4+"");				

				// The result must be set before finish so the caller receives it in its result
				// callback.
				setResult(RESULT_OK, intent);
				finish();

			}

			// Ids 6000–6999 are the average realization buttons and follow the same steps as the
			// order branch, using id minus 6000 as the product index.
			if (v.getId() >= 6000 && v.getId() < 7000) {

				urutRealization = v.getId() - 6000;

				Toast.makeText(getBaseContext(), "ProductID realization: " + hdisctinct_productID.get(urutRealization),
						Toast.LENGTH_LONG).show();

				getProduct(hdisctinct_productID.get(urutRealization));

				QTY = qty.viewQtyConvertion(Integer.parseInt(stock_item), Integer.parseInt(conversion1to4),
						Integer.parseInt(conversion2to4), Integer.parseInt(conversion3to4),
						Integer.parseInt(UOMlevel_item));

				if (UOMlevel_item.equals("3")) {
					uom_lvl_3();
				} else if (UOMlevel_item.equals("2")) {
					uom_lvl_2();
				} else if (UOMlevel_item.equals("1")) {
					uom_lvl_1();
				} else {
					stock_UOM1_4();
					Visible();
				}

				getOrderd(hdisctinct_productID.get(urutRealization), angkaButton);
				if (orderdFailed) {
					return;
				}

				Intent intent = new Intent();				
				
				intent.putExtra("trans_product_code",""+hdisctinct_productID.get(urutRealization));
				intent.putExtra("trans_product_name", item_name+"");
				intent.putExtra("trans_product_packaging", item_packaging+"");
				intent.putExtra("trans_product_uom1", item_uom1+"");
				intent.putExtra("trans_product_uom2", item_uom2+"");
				intent.putExtra("trans_product_uom3", item_uom3+"");
				intent.putExtra("trans_product_uom4", item_uom4+"");
				intent.putExtra("trans_product_selling_price", "Harga/krt : Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(item_sellingPrice))))+"");
				intent.putExtra("trans_btn_angka_uom1", str_btn_angka_uom1+"");
				intent.putExtra("trans_btn_angka_uom2", str_btn_angka_uom2+"");
				intent.putExtra("trans_btn_angka_uom3", str_btn_angka_uom3+"");
				intent.putExtra("trans_btn_angka_uom4", str_btn_angka_uom4+"");
				intent.putExtra("trans_uom1", str_uom1+"");
				intent.putExtra("trans_uom2", str_uom2+"");
				intent.putExtra("trans_uom3", str_uom3+"");
				intent.putExtra("trans_uom4", str_uom4+"");
				intent.putExtra("trans_discount", str_trans_discount+"");
				intent.putExtra("trans_qtytemp1", str_qtyTemp1+"");
				intent.putExtra("trans_qtytemp2", str_qtyTemp2+"");
				intent.putExtra("trans_qtytemp3", str_qtyTemp3+"");
				intent.putExtra("trans_qtytemp4", str_qtyTemp4+"");				
				
				setResult(RESULT_OK, intent);
				finish();

			}
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(History2.this, stacktrace, Nexile.COMPANY_NAME);
		}

	}

	/**
	 * Reads the product by code only, without the device filter, so when several rows match, the
	 * last one wins. It has no try block, so errors reach the caller's catch.
	 */
	public void getProduct(String productID) {
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

		Cursor item_name2 = mydb.rawQuery("SELECT * FROM product where productCode= ? ",
				new String[] { String.valueOf(productID) });

		Integer idx_itemname2 = item_name2.getColumnIndex("productName");

		Integer idx_item2_packaging = item_name2.getColumnIndex("productPackaging");

		Integer idx_item2_uom1 = item_name2.getColumnIndex("uom1");
		Integer idx_item2_uom2 = item_name2.getColumnIndex("uom2");
		Integer idx_item2_uom3 = item_name2.getColumnIndex("uom3");
		Integer idx_item2_uom4 = item_name2.getColumnIndex("uom4");
		Integer idx_item2_sellingPriceuom1 = item_name2.getColumnIndex("sellingPriceUom1");

		Integer idx_item2_uomlevel = item_name2.getColumnIndex("UOMLevel");
		Integer idx_item2_stock = item_name2.getColumnIndex("stock");

		Integer idx_conversion1to4_item2 = item_name2.getColumnIndex("conversion1to4");
		Integer idx_conversion2to4_item2 = item_name2.getColumnIndex("conversion2to4");
		Integer idx_conversion3to4_item2 = item_name2.getColumnIndex("conversion3to4");

		if (item_name2.moveToFirst()) {
			do {
				item_name = item_name2.getString(idx_itemname2);
				item_packaging = item_name2.getString(idx_item2_packaging);
				item_uom1 = item_name2.getString(idx_item2_uom1);
				item_uom2 = item_name2.getString(idx_item2_uom2);
				item_uom3 = item_name2.getString(idx_item2_uom3);
				item_uom4 = item_name2.getString(idx_item2_uom4);
				item_sellingPrice = item_name2.getString(idx_item2_sellingPriceuom1);
				UOMlevel_item = item_name2.getString(idx_item2_uomlevel);

				stock_item = item_name2.getString(idx_item2_stock);

				conversion1to4 = item_name2.getString(idx_conversion1to4_item2);
				conversion2to4 = item_name2.getString(idx_conversion2to4_item2);
				conversion3to4 = item_name2.getString(idx_conversion3to4_item2);

			} while (item_name2.moveToNext());
		}
		item_name2.close();
		mydb.close();
	}

	/**
	 * Fills all four stock labels from the dot-separated parts of QTY, so QTY must have at least
	 * four parts here.
	 */
	private void stock_UOM1_4() {
		trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
		trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
		trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
		trans.product_stockUOM4.setText(QTY.split("\\.")[3]);
	}

	/**
	 * Visible runs first because an earlier tap on a lower-level product may have hidden widgets;
	 * then only the fourth unit is hidden and its stock label cleared.
	 */
	private void uom_lvl_3() {
		Visible();
		trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
		trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
		trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
		trans.product_stockUOM4.setText("");

		trans.btn_uom4.setVisibility(View.GONE);
		trans.btn_angka_uom4.setVisibility(View.GONE);
		trans.product_uom4.setVisibility(View.GONE);
	}

	/**
	 * Level 2 keeps units 1 and 2 and hides and clears units 3 and 4.
	 */
	private void uom_lvl_2() {
		Visible();
		trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
		trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
		trans.product_stockUOM3.setText("");
		trans.product_stockUOM4.setText("");

		trans.btn_uom3.setVisibility(View.GONE);
		trans.btn_angka_uom3.setVisibility(View.GONE);
		trans.product_uom3.setVisibility(View.GONE);

		trans.btn_uom4.setVisibility(View.GONE);
		trans.btn_angka_uom4.setVisibility(View.GONE);
		trans.product_uom4.setVisibility(View.GONE);
	}

	/**
	 * Level 1 keeps only unit 1 and hides and clears the other three.
	 */
	private void uom_lvl_1() {
		Visible();
		trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
		trans.product_stockUOM2.setText("");
		trans.product_stockUOM3.setText("");
		trans.product_stockUOM4.setText("");

		trans.btn_uom2.setVisibility(View.GONE);
		trans.btn_angka_uom2.setVisibility(View.GONE);
		trans.product_uom2.setVisibility(View.GONE);

		trans.btn_uom3.setVisibility(View.GONE);
		trans.btn_angka_uom3.setVisibility(View.GONE);
		trans.product_uom3.setVisibility(View.GONE);

		trans.btn_uom4.setVisibility(View.GONE);
		trans.btn_angka_uom4.setVisibility(View.GONE);
		trans.product_uom4.setVisibility(View.GONE);
	}

	/**
	 * Resets units 2 to 4 to visible; unit 1 widgets are never hidden, so they are not touched.
	 */
	private void Visible() {
		trans.btn_uom2.setVisibility(View.VISIBLE);
		trans.btn_angka_uom2.setVisibility(View.VISIBLE);
		trans.product_uom2.setVisibility(View.VISIBLE);

		trans.btn_uom3.setVisibility(View.VISIBLE);
		trans.btn_angka_uom3.setVisibility(View.VISIBLE);
		trans.product_uom3.setVisibility(View.VISIBLE);

		trans.btn_uom4.setVisibility(View.VISIBLE);
		trans.btn_angka_uom4.setVisibility(View.VISIBLE);
		trans.product_uom4.setVisibility(View.VISIBLE);
	}

	/**
	 * Looks for an existing non-free-good order line for this product under the sales number built
	 * from the salesman type, customer id, division and salesman id. If one exists, its quantities and discount
	 * are copied into trans and the str_ result fields, and trans.flag is set.
	 */
	public void getOrderd(String productID, String[] angkaButton) {
		// stays "kosong" (empty) when no matching order line exists
		String cek = "kosong";
		// Declared outside the try block so the catch can close it if the query has already opened
		// it.
		Cursor orderd = null;
		// Cleared on each call so a failure from an earlier tap does not block this one.
		orderdFailed = false;

		try {

			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			// The sales number is the concatenation Transaction.salesmanType + customer id +
			// division + salesman id. For example, "TO" + "C01" + "D1" + "S01" gives "TOC01D1S01".
			orderd = mydb.rawQuery("SELECT * FROM " + Transaction.table + " where " + Transaction.sales_nomor
					+ " = ? AND productID= ? AND freeGood= ?",
					new String[] { Transaction.salesmanType + str_temp_customerID + str_temp_salesmanDivision + str_temp_salesmanID,
							String.valueOf(productID), String.valueOf(Transaction.isFreegood) });

			// The discount and the stored quantities per unit come from the order line; the
			// displayed unit values come from the tapped button text.
			Integer idx_sales_no_order = orderd.getColumnIndex(Transaction.sales_nomor);
			Integer idx_uom1 = orderd.getColumnIndex("uom1qty");
			Integer idx_uom2 = orderd.getColumnIndex("uom2qty");
			Integer idx_uom3 = orderd.getColumnIndex("uom3qty");
			Integer idx_uom4 = orderd.getColumnIndex("uom4qty");
			Integer idx_lineDiscount = orderd.getColumnIndex("lineDiscount");

			// Each matching line overwrites the same fields, so when several lines match, the last
			// one wins.
			if (orderd.moveToFirst()) {
				do {
					cek = orderd.getString(idx_sales_no_order);

					// The tapped history cell's unit breakdown is put on the unit buttons and the
					// str_ fields, while qtyTemp below holds the quantities already stored in the
					// order line.
					trans.btn_angka_uom1.setText(angkaButton[0]);
					trans.btn_angka_uom2.setText(angkaButton[1]);
					trans.btn_angka_uom3.setText(angkaButton[2]);
					trans.btn_angka_uom4.setText(angkaButton[3]);

					trans.uom1 = Integer.parseInt(angkaButton[0]);
					trans.uom2 = Integer.parseInt(angkaButton[1]);
					trans.uom3 = Integer.parseInt(angkaButton[2]);
					trans.uom4 = Integer.parseInt(angkaButton[3]);

					str_btn_angka_uom1 = angkaButton[0];
					str_btn_angka_uom2 = angkaButton[1];
					str_btn_angka_uom3 = angkaButton[2];
					str_btn_angka_uom4 = angkaButton[3];

					str_uom1 = angkaButton[0];
					str_uom2 = angkaButton[1];
					str_uom3 = angkaButton[2];
					str_uom4 = angkaButton[3];

					trans.trans_discount.setText(orderd.getString(idx_lineDiscount));

					trans.qtyTemp1 = Integer.parseInt(orderd.getString(idx_uom1));
					trans.qtyTemp2 = Integer.parseInt(orderd.getString(idx_uom2));
					trans.qtyTemp3 = Integer.parseInt(orderd.getString(idx_uom3));
					trans.qtyTemp4 = Integer.parseInt(orderd.getString(idx_uom4));

					str_trans_discount = orderd.getString(idx_lineDiscount);

					str_qtyTemp1 = orderd.getString(idx_uom1);
					str_qtyTemp2 = orderd.getString(idx_uom2);
					str_qtyTemp3 = orderd.getString(idx_uom3);
					str_qtyTemp4 = orderd.getString(idx_uom4);

					trans.flag = true;

				} while (orderd.moveToNext());

			}

			orderd.close();
			mydb.close();

			// With no stored line, flag is false, the unit values still come from the tapped
			// button, the discount is empty, and all four stored quantities are "0".
			if (cek.equals("kosong")) {
				trans.flag = false;

				str_btn_angka_uom1 = angkaButton[0];
				str_btn_angka_uom2 = angkaButton[1];
				str_btn_angka_uom3 = angkaButton[2];
				str_btn_angka_uom4 = angkaButton[3];

				str_uom1 = angkaButton[0];
				str_uom2 = angkaButton[1];
				str_uom3 = angkaButton[2];
				str_uom4 = angkaButton[3];

				str_trans_discount = "";
				str_qtyTemp1 = "0";
				str_qtyTemp2 = "0";
				str_qtyTemp3 = "0";
				str_qtyTemp4 = "0";

			}
		} catch (Exception e) {
			// Records the failure for onClick, then releases the cursor and the database if they
			// were opened before the exception.
			orderdFailed = true;
			if (orderd != null) {
				orderd.close();
			}
			if (mydb != null && mydb.isOpen()) {
				mydb.close();
			}
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(History2.this, stacktrace, Nexile.COMPANY_NAME);
		}

	}

	/**
	 * The drawer's state is saved into the bundle before the superclass saves its own state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//add the values which need to be saved from the drawer to the bundle
		outState = result.saveInstanceState(outState);
		// Selection is reset to item 1 without firing its click handler, matching what onCreate
		// sets.
		result.setSelection(1L, false);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button behaves like the back key.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// An open drawer is closed first; only when it is already closed does back leave the
		// screen.
		if (result != null && result.isDrawerOpen()) {
			result.closeDrawer();
		} else {
			super.onBackPressed();
		}
	}
}
