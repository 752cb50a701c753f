/*
 * Lists the extra-call customers held in the local SQLite table customerextracall for the current
 * salesman, device and division. It offers search, a detail panel, a signature image, and a
 * long-press action that copies a customer into the customer table. onCreate reads tbl_temp and
 * the parameter row first, because their values filter every query and build the download URL.
 * onResume rebuilds the list and its handlers each time the screen returns; DownloadExtraCall
 * replaces the table from the server and then calls onResume again. Row taps set posisi and
 * customer_ID, which the arc menu actions use.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.capricorn.ArcMenu;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * A ListActivity that also implements OnClickListener, so btn_add and btn_getSignature both route
 * through the single onClick method near the end of the class.
 */
public class CustomerExtraCall extends ListActivity implements OnClickListener {

	Button btn_add;
	Button btn_getSignature;
	/**
	 * Shows the signature JPEG for the tapped customer, or the noimage drawable when that file
	 * cannot be decoded.
	 */
	ImageView signatureImage;
	/**
	 * Request code matched in onActivityResult; results arriving under any other request code fall
	 * through the switch and are ignored.
	 */
	public static final int SIGNATURE_ACTIVITY = 1;

	/**
	 * Length of the search box text, stored by the watcher on each keystroke and compared against
	 * each customer name length.
	 */
	int textlength = 0;
	/**
	 * Index of the last tapped row in the ar_customer* lists, set in onListItemClick; the arc menu
	 * and onActivityResult read that row's ID, name and coordinates through it.
	 */
	private int posisi;
	/**
	 * Shared handle that each method opens, uses and closes again, so it holds no open connection
	 * between calls.
	 */
	private SQLiteDatabase mydb;
	/**
	 * Object whose convert method formats the omzet, saldo and credit_limit values in
	 * selectCustomerByID; a new one is created on each lookup and copy.
	 */
	private dotthree dotThree;
	/**
	 * Name of the app's SQLite database, passed to every openOrCreateDatabase call in this class.
	 */
	private String DBNAME = "db_nexsfa";
	private EditText ed;
	private ProgressDialog prgDialog;
	/**
	 * Recreated on every selectGPS call, so each location request uses a fresh tracker.
	 */
	private GPSTracker gps;
	private ListView lv;
	/**
	 * Raw coordinate strings of the customer last loaded by selectCustomerByID.
	 */
	private String latitude_cust1 = "";
	private String longitude_cust1 = "";
	/**
	 * Navigation drawer built in onCreate; onSaveInstanceState stores its state and onCreate
	 * restores it through withSavedInstance.
	 */
	private Drawer result = null;
	/**
	 * Current search watcher, kept so onResume can detach the previous one before adding another;
	 * without the removal, every resume would stack one more listener on the same EditText.
	 */
	private TextWatcher searchWatcher;

	// textview
	private TextView customerid;
	private TextView customername;
	private TextView cust_address;
	private TextView no_tlp;
	private TextView city;
	private TextView area;
	private TextView subarea;
	private TextView channel;
	private TextView subchannel;
	private TextView group;
	private TextView lamakredit;
	private TextView category;
	private TextView omzet1;
	private TextView omzet2;
	private TextView omzet3;
	private TextView omzet4;
	private TextView omzet5;
	private TextView omzet6;
	private TextView omzet7;
	private TextView omzet8;
	private TextView omzet9;
	private TextView omzet10;
	private TextView omzet11;
	private TextView omzet12;

	private TextView omzet_bln_lalu;
	private TextView omzet_2_bln_lalu;
	private TextView omzet_rata2;

	private TextView saldo_piutang;
	private TextView jatuh_tempo;
	private TextView limit_kredit;
	private TextView jml_f_piutang;
	private TextView jf_jatuh_tempo;
	private TextView tgl_jatuh_tempo;

	private TextView longitude;
	private TextView latitude;

	private TextView item_dibeli_bln_lalu;
	private TextView item_dibeli_2bln_lalu;
	private TextView rata2_item_dibeli;

	private TextView ranking_bln_lalu;
	private TextView ranking_2bln_lalu;

	// icon
	private static final int[] ITEM_DRAWABLES = { R.drawable.location, R.drawable.view_order, R.drawable.inquiry, R.drawable.get_direction, R.drawable.get_path, R.drawable.all_store_in_gmaps };
	/**
	 * Selected customer ID, static so it outlives this instance; onCreate resets it to the empty
	 * string, which the arc menu treats as no customer chosen.
	 */
	public static String customer_ID = "";
	/**
	 * ID of the tapped customer, used to build the signature image file name SIGN-<id>.jpg.
	 */
	public static String CUSTOMER_PILIHAN = "";

	/**
	 * Public static so other screens can read them; selectGPS writes longitude_sales and
	 * latitude_sales, and the view-order dialog sets sales_type.
	 */
	public static String longitude_sales;
	public static String latitude_sales;
	public static String country_sales;
	public static String postalcode_sales;
	public static String addressline_sales;
	public static String locality_sales;
	public static String sales_type;

	/**
	 * Records from the last download, one per caret-separated segment of the response.
	 */
	String[] arData = {};
	/**
	 * Display strings of the form ID, line break, name, kept in the same order as ar_customerID
	 * and ar_customerName.
	 */
	ArrayList<String> arraytampung = new ArrayList<>();
	/**
	 * Parallel lists: index i in all four describes the same row as the i-th list item.
	 * selectcustomer fills them and the search watcher narrows them.
	 */
	ArrayList<String> ar_customerID = new ArrayList<>();
	ArrayList<String> ar_customerName = new ArrayList<>();
	ArrayList<String> ar_customerLat = new ArrayList<>();
	ArrayList<String> ar_customerLong = new ArrayList<>();
	/**
	 * One entry per parameter row loaded by selectparameter; onCreate reads index 0 of the
	 * companyID, branchID and ipserver lists.
	 */
	ArrayList<String> apfolderpath = new ArrayList<>();
	ArrayList<String> apftpdirectory = new ArrayList<>();
	ArrayList<String> apftpusername = new ArrayList<>();
	ArrayList<String> apftppassword = new ArrayList<>();
	ArrayList<String> apftpurl = new ArrayList<>();
	ArrayList<String> apgmt = new ArrayList<>();
	ArrayList<String> apcheckinmode = new ArrayList<>();
	ArrayList<String> apcompanyID = new ArrayList<>();
	ArrayList<String> apbranchID = new ArrayList<>();
	ArrayList<String> apipserver = new ArrayList<>();
	ArrayList<String> apmusthavelist = new ArrayList<>();
	ArrayList<String> apradius = new ArrayList<>();
	ArrayList<String> aporderbysequence = new ArrayList<>();
	ArrayList<String> apallcustomermustorder = new ArrayList<>();
	ArrayList<String> apdevicemode = new ArrayList<>();
	ArrayList<String> apwarningdeviance = new ArrayList<>();
	ArrayList<String> aptimeout = new ArrayList<>();

	/**
	 * Values sent in the download URL, taken from the first parameter row and the device ID.
	 */
	String str_companyID, str_branchID, str_deviceID, ipserver;

	// tbl temp
	String str_temp_salesmanID, str_temp_salesmanName, str_temp_salesmanDivision, str_temp_salesmanType, str_temp_customerID, str_temp_customerName, str_temp_productID, str_temp_productName, str_temp_deviceid;

	/**
	 * Filled by selecttemp from tbl_temp row 1; onCreate copies index 0 of each into the
	 * str_temp_* fields.
	 */
	ArrayList<String> temp_salesmanID = new ArrayList<>();
	ArrayList<String> temp_salesmanName = new ArrayList<>();
	ArrayList<String> temp_salesmanDivision = new ArrayList<>();
	ArrayList<String> temp_salesmanType = new ArrayList<>();
	ArrayList<String> temp_customerID = new ArrayList<>();
	ArrayList<String> temp_customerName = new ArrayList<>();
	ArrayList<String> temp_productID = new ArrayList<>();
	ArrayList<String> temp_productName = new ArrayList<>();

	/**
	 * TO when tbl_temp's salesmanType is exactly TO, otherwise CV.
	 */
	String salesmanType;
	/**
	 * External storage root as a string, used as the prefix of the signature image path.
	 */
	String path;

	/**
	 * Order matters here: theme before super.onCreate, window flags and NO_TITLE before any
	 * content is set, then the drawer, then selecttemp and the device ID before selectcustomer,
	 * whose query filters on them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature must run before content is added to the window; calling it after
		// setContentView throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// Set the root view
		setContentView(R.layout.customerextracall);
		// Callback with empty action-mode hooks; returning null from
		// onWindowStartingSupportActionMode leaves the delegate to create action modes itself.
		AppCompatCallback callback = new AppCompatCallback() {
			@Override
			public void onSupportActionModeStarted(ActionMode actionMode) {

			}

			@Override
			public void onSupportActionModeFinished(ActionMode actionMode) {

			}

			@Override
			public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
				return null;
			}
		};
		// The AppCompatDelegate supplies the support Toolbar and action bar to this plain
		// ListActivity, which has no AppCompat base class; the delegate gets onCreate before its
		// setContentView and setSupportActionBar calls.
		AppCompatDelegate mDelegate = AppCompatDelegate.create(this, callback);
		mDelegate.onCreate(savedInstanceState);
		mDelegate.setContentView(R.layout.customer);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		mDelegate.setSupportActionBar(toolbar);
		mDelegate.getSupportActionBar().setTitle("Customer");

		// Refreshes ParameterUtil so that getSalesmanType here and getOrderBySequence in the
		// drawer handlers see current values.
		ParameterUtil.refreshData(getApplicationContext());

		// TO salesmen get a drawer without the Transaction Canvas item (identifier 11); all others
		// get both transaction entries.
		if (ParameterUtil.getSalesmanType().equals("TO")) {
			result = new DrawerBuilder().withActivity(this).withSavedInstance(savedInstanceState)
					.withDisplayBelowStatusBar(true).withTranslucentStatusBar(false).withToolbar(toolbar)
					.withDrawerLayout(R.layout.material_drawer_fits_not)
					.addDrawerItems(
							new PrimaryDrawerItem().withName("Home").withIcon(FontAwesome.Icon.faw_home)
									.withIdentifier(99),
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
							new PrimaryDrawerItem().withName("Consumer Promo")
									.withIcon(FontAwesome.Icon.faw_comments_o).withIdentifier(7),
							new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off)
									.withIdentifier(98)
					)
					.addStickyDrawerItems(
							new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog)
									.withIdentifier(100),
							new SecondaryDrawerItem().withName("Contact Information")
									.withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101)
									.withSelectable(false))
					.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
						// Dispatch uses the identifier set by withIdentifier, not the position, so
						// adding or reordering drawer items only needs matching identifiers in the
						// switch.
						@Override
						public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
							// do something with the clicked item :D
							switch ((int) drawerItem.getIdentifier()) {
								case 0: {
									Intent intentcustomer = new Intent(getApplicationContext(), Customer.class);
									startActivity(intentcustomer);
								}break;
								case 1: {
									// An orderbysequence value of Y picks the sequence-ordered
									// check-in screen; any other value opens the plain check-in
									// screen.
									if (ParameterUtil.getOrderBySequence().equals("Y")) {
										Intent intentcheckinvo = new Intent(getApplicationContext(),
												TransactionCheckInOutBySequence.class);
										startActivity(intentcheckinvo);
									} else {
										Intent intentcheckinvo = new Intent(getApplicationContext(),
												TransactionCheckInOut.class);
										startActivity(intentcheckinvo);
									}
									// startActivity only queues the launch, so this write to
									// tbl_temp row 1 completes on the main thread before the next
									// screen's onCreate can read salesmanType.
									mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
									mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
									mydb.close();
								}break;
								case 2: {
									Intent intentproduct = new Intent(getApplicationContext(), Product.class);
									startActivity(intentproduct);
								}break;
								case 3: {
									Intent intentsalesman = new Intent(getApplicationContext(),
											SalesmanActivity.class);
									startActivity(intentsalesman);
								}break;
								case 4: {
									Intent intentaccreceivable = new Intent(getApplicationContext(),
											AccountReceivable.class);
									startActivity(intentaccreceivable);
								}break;
								case 5: {
									Intent intentpromotion = new Intent(getApplicationContext(), Promotion.class);
									startActivity(intentpromotion);
								}break;
								case 6: {
									Intent intentquest = new Intent(getApplicationContext(), FirstActivity.class);
									startActivity(intentquest);
								}break;
								case 7: {
									Intent intentconsumerpromo = new Intent(getApplicationContext(),
											consumerpromo.class);
									startActivity(intentconsumerpromo);
								}break;
								case 98: {
									// finishAffinity closes this activity together with the
									// activities below it in the same task.
									finishAffinity();
								}break;
								case 99: {
									Intent intentmain2activity = new Intent(getApplicationContext(),
											Main2Activity.class);
									startActivity(intentmain2activity);
								}break;
								case 100: {
									Intent intentadminlogin = new Intent(getApplicationContext(), Admin_Login.class);
									startActivity(intentadminlogin);
								}break;
								case 101: {
									// Contact Information is not selectable; it only shows its
									// layout in a plain dialog.
									Dialog dialog = new Dialog(CustomerExtraCall.this);
									dialog.setContentView(R.layout.dialog_contactinformation);
									dialog.show();
								}break;
								default:
									// Unknown identifiers return true, which marks the click as
									// consumed; the handled cases break out and return false, so
									// the library applies its normal click handling.
									return true;
							}
							return false;
						}
					}).build();

		} else {
			result = new DrawerBuilder().withActivity(this).withSavedInstance(savedInstanceState)
					.withDisplayBelowStatusBar(true).withTranslucentStatusBar(false).withToolbar(toolbar)
					.withDrawerLayout(R.layout.material_drawer_fits_not)
					.addDrawerItems(
							new PrimaryDrawerItem().withName("Home").withIcon(FontAwesome.Icon.faw_home)
									.withIdentifier(99),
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
							new PrimaryDrawerItem().withName("Consumer Promo")
									.withIcon(FontAwesome.Icon.faw_comments_o).withIdentifier(7),
							new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off)
									.withIdentifier(98)
					)
					.addStickyDrawerItems(
							new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog)
									.withIdentifier(100),
							new SecondaryDrawerItem().withName("Contact Information")
									.withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101)
									.withSelectable(false))
					.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
						// Same mapping as the TO drawer, plus identifier 11 for the canvas
						// transaction.
						@Override
						public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
							// do something with the clicked item :D
							switch ((int) drawerItem.getIdentifier()) {
								case 0: {
									Intent intentcustomer = new Intent(getApplicationContext(), Customer.class);
									startActivity(intentcustomer);
								}break;
								case 1: {
									if (ParameterUtil.getOrderBySequence().equals("Y")) {
										Intent intentcheckinvo = new Intent(getApplicationContext(),
												TransactionCheckInOutBySequence.class);
										startActivity(intentcheckinvo);
									} else {
										Intent intentcheckinvo = new Intent(getApplicationContext(),
												TransactionCheckInOut.class);
										startActivity(intentcheckinvo);
									}
									mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
									mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
									mydb.close();
								}break;
								case 2: {
									Intent intentproduct = new Intent(getApplicationContext(), Product.class);
									startActivity(intentproduct);
								}break;
								case 3: {
									Intent intentsalesman = new Intent(getApplicationContext(),
											SalesmanActivity.class);
									startActivity(intentsalesman);
								}break;
								case 4: {
									Intent intentaccreceivable = new Intent(getApplicationContext(),
											AccountReceivable.class);
									startActivity(intentaccreceivable);
								}break;
								case 5: {
									Intent intentpromotion = new Intent(getApplicationContext(), Promotion.class);
									startActivity(intentpromotion);
								}break;
								case 6: {
									Intent intentquest = new Intent(getApplicationContext(), FirstActivity.class);
									startActivity(intentquest);
								}break;
								case 7: {
									Intent intentconsumerpromo = new Intent(getApplicationContext(),
											consumerpromo.class);
									startActivity(intentconsumerpromo);
								}break;
								// The Canvas entry opens the same check-in screens as identifier
								// 1; the only difference is that it stores CV as salesmanType.
								case 11: {
									if (ParameterUtil.getOrderBySequence().equals("Y")) {
										Intent intentcheckinvo = new Intent(getApplicationContext(),
												TransactionCheckInOutBySequence.class);
										startActivity(intentcheckinvo);
									} else {
										Intent intentcheckinvo = new Intent(getApplicationContext(),
												TransactionCheckInOut.class);
										startActivity(intentcheckinvo);
									}
									mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
									mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
									mydb.close();
								}break;
								case 98: {
									finishAffinity();
								}break;
								case 99: {
									Intent intentmain2activity = new Intent(getApplicationContext(),
											Main2Activity.class);
									startActivity(intentmain2activity);
								}break;
								case 100: {
									Intent intentadminlogin = new Intent(getApplicationContext(), Admin_Login.class);
									startActivity(intentadminlogin);
								}break;
								case 101: {
									Dialog dialog = new Dialog(CustomerExtraCall.this);
									dialog.setContentView(R.layout.dialog_contactinformation);
									dialog.show();
								}break;
								default:
									return true;
							}
							return false;
						}
					}).build();
		}
		// Highlights the Customer item (identifier 0) without firing its click listener, which
		// would otherwise start another Customer screen.
		result.setSelection(0, false);

		// Must run before the lines below, which read index 0 of every tbl_temp list; if row 1 is
		// missing, the lists stay empty and get(0) throws IndexOutOfBoundsException.
		selecttemp();

		str_temp_salesmanID = temp_salesmanID.get(0);
		str_temp_salesmanName = temp_salesmanName.get(0);
		str_temp_salesmanDivision = temp_salesmanDivision.get(0);
		str_temp_salesmanType = temp_salesmanType.get(0);
		str_temp_customerID = temp_customerID.get(0);
		str_temp_customerName = temp_customerName.get(0);
		str_temp_productID = temp_productID.get(0);
		str_temp_productName = temp_productName.get(0);

		// The device ID from TelephonyManager is part of every customer query filter and of the
		// download URL.
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		str_temp_deviceid = tManager.getDeviceId();

		// Any value other than exactly TO, including a different letter case, becomes CV.
		if (str_temp_salesmanType.equals("TO")) {
			salesmanType = "TO";
		} else {
			salesmanType = "CV";
		}

		// selectparameter has no try block, so a database error there propagates out of onCreate.
		selectparameter();

		// This dialog is replaced by a fresh one in DownloadExtraCall.onPreExecute.
		prgDialog = new ProgressDialog(this);
		prgDialog.setCancelable(false);
		// Index 0 means the parameter row must exist; prefixing an empty string only turns the
		// value into a String.
		str_companyID = "" + apcompanyID.get(0).toString();
		str_branchID = "" + apbranchID.get(0).toString();
		str_deviceID = "" + str_temp_deviceid.toString();
		ipserver = "" + apipserver.get(0).toString();

		int itemCount = ITEM_DRAWABLES.length;
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(ITEM_DRAWABLES[i]);

		}
		// Builds the arc menu from the icon array; the click handling for each icon lives in
		// initArcMenu.
		initArcMenu((ArcMenu) findViewById(R.id.arc_menu), ITEM_DRAWABLES);

		btn_add = findViewById(R.id.btn_add);
		btn_add.setOnClickListener(this);
		btn_add.setText("");
		// The refresh button shows only its drawable; tapping it asks whether to re-download the
		// extra-call data.
		btn_add.setBackground(getResources().getDrawable(R.drawable.update_status));

		btn_getSignature = findViewById(R.id.btn_getSignature);
		btn_getSignature.setOnClickListener(this);
		// Hidden until a row is tapped; onResume hides it again.
		btn_getSignature.setVisibility(View.GONE);

		signatureImage = findViewById(R.id.signatureImage);

		ed = findViewById(R.id.edit_text_searchbar);

		customerid = findViewById(R.id.cust_id);
		customername = findViewById(R.id.cust_name);
		cust_address = findViewById(R.id.cust_address);
		city = findViewById(R.id.cust_city);
		no_tlp = findViewById(R.id.cust_phone);

		area = findViewById(R.id.cust_area);
		subarea = findViewById(R.id.cust_sub_area);
		channel = findViewById(R.id.cust_channel);
		subchannel = findViewById(R.id.cust_sub_channel);
		lamakredit = findViewById(R.id.cust_lama_kredit);
		group = findViewById(R.id.cust_group);
		category = findViewById(R.id.cust_category);

		omzet1 = findViewById(R.id.cust_omzet1);
		omzet2 = findViewById(R.id.cust_omzet2);
		omzet3 = findViewById(R.id.cust_omzet3);
		omzet4 = findViewById(R.id.cust_omzet4);
		omzet5 = findViewById(R.id.cust_omzet5);
		omzet6 = findViewById(R.id.cust_omzet6);
		omzet7 = findViewById(R.id.cust_omzet7);
		omzet8 = findViewById(R.id.cust_omzet8);
		omzet9 = findViewById(R.id.cust_omzet9);
		omzet10 = findViewById(R.id.cust_omzet10);
		omzet11 = findViewById(R.id.cust_omzet11);
		omzet12 = findViewById(R.id.cust_omzet12);

		omzet_bln_lalu = findViewById(R.id.cust_omzet_bln_lalu);
		omzet_2_bln_lalu = findViewById(R.id.cust_omzet_2_bln_lalu);
		omzet_rata2 = findViewById(R.id.cust_omzet_rata2);

		saldo_piutang = findViewById(R.id.cust_saldo_piutang);
		jatuh_tempo = findViewById(R.id.cust_jatuh_tempo);
		limit_kredit = findViewById(R.id.cust_credit_limit);
		jml_f_piutang = findViewById(R.id.cust_jml_F_piutang);
		jf_jatuh_tempo = findViewById(R.id.cust_jml_F_jatuh_tempo);
		tgl_jatuh_tempo = findViewById(R.id.cust_tgl_jatuh_tempo);

		longitude = findViewById(R.id.cust_longitude);
		latitude = findViewById(R.id.cust_latitude);

		item_dibeli_bln_lalu = findViewById(R.id.cust_item_dibeli_bln_lalu);
		item_dibeli_2bln_lalu = findViewById(R.id.cust_item_dibeli_2bln_lalu);
		rata2_item_dibeli = findViewById(R.id.cust_item_dibeli_rata2);

		ranking_bln_lalu = findViewById(R.id.cust_ranking_bln_lalu);
		ranking_2bln_lalu = findViewById(R.id.cust_ranking_2_bln_lalu);

		// IME flag: no fullscreen extract UI
		ed.setImeOptions(268435456);

		// Fills the parallel lists from customerextracall for this salesman, device and division;
		// it needs the str_temp values and the device ID set above.
		selectcustomer();
		// Cleared after loading so the arc menu requires a fresh row tap, even if an earlier
		// instance left a value in this static field.
		customer_ID = "";

		// Snapshots of the full, unfiltered lists; the watcher filters from these, so deleting
		// characters brings rows back.
		final String[] lv_arraycustomerID = ar_customerID.toArray(new String[ar_customerID.size()]);
		final String[] lv_arraycustomerName = ar_customerName.toArray(new String[ar_customerName.size()]);

		arraytampung.clear();

		for (int i = 0; i < lv_arraycustomerName.length; i++) {
			// Each item reads ID, line break, name: ID C001 with name Shop A becomes C001 followed
			// by Shop A on the next line.
			arraytampung.add(lv_arraycustomerID[i].concat("\r\n" + lv_arraycustomerName[i]));
		}
		String[] lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);

		// ArrayAdapterCustomer renders the combined strings; this watcher swaps in a plain
		// ArrayAdapter once the user types.
		setListAdapter(new ArrayAdapterCustomer(this, lv_arrayarray));

		try {
			// onResume always runs after onCreate and replaces this watcher, removing
			// searchWatcher first, so this one only acts until the first resume.
			ed.addTextChangedListener(searchWatcher = new TextWatcher() {

				@Override
				public void afterTextChanged(Editable arg0) {

				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				}

				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
					// A row stays when the query is no longer than its name and the lowercase
					// name+ID contains the lowercase query. Name Shop A with ID C001 gives shop
					// ac001, so both shop and c001 match; an empty query matches every row.
					textlength = ed.getText().length();

					ar_customerID.clear();
					ar_customerName.clear();
					arraytampung.clear();

					for (int i = 0; i < lv_arraycustomerName.length; i++) {

						if (textlength <= lv_arraycustomerName[i].length()) {

							String tampung = lv_arraycustomerName[i].concat(lv_arraycustomerID[i]);
							if (tampung.toLowerCase().contains(
									ed.getText().toString().toLowerCase())) {
								arraytampung.add(lv_arraycustomerID[i].concat("\r\n" + lv_arraycustomerName[i]));
								ar_customerName.add(lv_arraycustomerName[i]);
								ar_customerID.add(lv_arraycustomerID[i]);
							}
						}
					}

					setListAdapter(new ArrayAdapter<String>(CustomerExtraCall.this,
							R.layout.list_customer, R.id.label, arraytampung));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the list from customerextracall each time the screen returns, and again when
	 * DownloadExtraCall finishes. It re-finds every view, reloads the signature image for
	 * CUSTOMER_PILIHAN, and rebinds the long-press and search handlers to the fresh data.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		btn_add = findViewById(R.id.btn_add);
		btn_add.setOnClickListener(this);

		btn_getSignature = findViewById(R.id.btn_getSignature);
		btn_getSignature.setOnClickListener(this);
		btn_getSignature.setVisibility(View.GONE);

		signatureImage = findViewById(R.id.signatureImage);

		// With inSampleSize 2 the decoder halves width and height, so an 800x600 image loads as
		// 400x300 with a quarter of the pixels.
		path = Environment.getExternalStorageDirectory() + "";
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		try {
			// The path is <external storage>/NX2OUTPUT/SIGN-<id>.jpg. decodeFile returns null when
			// the file is missing or unreadable, so getRowBytes then throws and the catch shows
			// the noimage drawable.
			Bitmap bitmap = BitmapFactory.decodeFile(path + "/NX2OUTPUT/SIGN-" + CUSTOMER_PILIHAN + ".jpg", options);
			bitmap.getRowBytes();
			signatureImage.setImageBitmap(bitmap);
		} catch (Exception e1) {
			signatureImage.setImageResource(R.drawable.noimage);
		}

		ed = (EditText) findViewById(R.id.edit_text_searchbar);

		customerid = (TextView) findViewById(R.id.cust_id);
		customername = (TextView) findViewById(R.id.cust_name);
		cust_address = (TextView) findViewById(R.id.cust_address);
		city = (TextView) findViewById(R.id.cust_city);
		no_tlp = (TextView) findViewById(R.id.cust_phone);

		area = (TextView) findViewById(R.id.cust_area);
		subarea = (TextView) findViewById(R.id.cust_sub_area);
		channel = (TextView) findViewById(R.id.cust_channel);
		subchannel = (TextView) findViewById(R.id.cust_sub_channel);
		lamakredit = (TextView) findViewById(R.id.cust_lama_kredit);
		group = (TextView) findViewById(R.id.cust_group);
		category = (TextView) findViewById(R.id.cust_category);

		omzet1 = (TextView) findViewById(R.id.cust_omzet1);
		omzet2 = (TextView) findViewById(R.id.cust_omzet2);
		omzet3 = (TextView) findViewById(R.id.cust_omzet3);
		omzet4 = (TextView) findViewById(R.id.cust_omzet4);
		omzet5 = (TextView) findViewById(R.id.cust_omzet5);
		omzet6 = (TextView) findViewById(R.id.cust_omzet6);
		omzet7 = (TextView) findViewById(R.id.cust_omzet7);
		omzet8 = (TextView) findViewById(R.id.cust_omzet8);
		omzet9 = (TextView) findViewById(R.id.cust_omzet9);
		omzet10 = (TextView) findViewById(R.id.cust_omzet10);
		omzet11 = (TextView) findViewById(R.id.cust_omzet11);
		omzet12 = (TextView) findViewById(R.id.cust_omzet12);

		omzet_bln_lalu = (TextView) findViewById(R.id.cust_omzet_bln_lalu);
		omzet_2_bln_lalu = (TextView) findViewById(R.id.cust_omzet_2_bln_lalu);
		omzet_rata2 = (TextView) findViewById(R.id.cust_omzet_rata2);

		saldo_piutang = (TextView) findViewById(R.id.cust_saldo_piutang);
		jatuh_tempo = (TextView) findViewById(R.id.cust_jatuh_tempo);
		limit_kredit = (TextView) findViewById(R.id.cust_credit_limit);
		jml_f_piutang = (TextView) findViewById(R.id.cust_jml_F_piutang);
		jf_jatuh_tempo = (TextView) findViewById(R.id.cust_jml_F_jatuh_tempo);
		tgl_jatuh_tempo = (TextView) findViewById(R.id.cust_tgl_jatuh_tempo);

		longitude = (TextView) findViewById(R.id.cust_longitude);
		latitude = (TextView) findViewById(R.id.cust_latitude);

		item_dibeli_bln_lalu = (TextView) findViewById(R.id.cust_item_dibeli_bln_lalu);
		item_dibeli_2bln_lalu = (TextView) findViewById(R.id.cust_item_dibeli_2bln_lalu);
		rata2_item_dibeli = (TextView) findViewById(R.id.cust_item_dibeli_rata2);

		ranking_bln_lalu = (TextView) findViewById(R.id.cust_ranking_bln_lalu);
		ranking_2bln_lalu = (TextView) findViewById(R.id.cust_ranking_2_bln_lalu);

		// IME flag: no fullscreen extract UI
		ed.setImeOptions(268435456);

		// Resets the parallel lists to every row, dropping any filter applied earlier.
		selectcustomer();

		final String[] lv_arraycustomerID = ar_customerID.toArray(new String[ar_customerID.size()]);
		final String[] lv_arraycustomerName = ar_customerName.toArray(new String[ar_customerName.size()]);
		// Coordinates are snapshotted as well, so the filtered latitude and longitude lists stay
		// aligned with the IDs used by the arc menu.
		final String[] lv_arraycustomerLat = ar_customerLat.toArray(new String[ar_customerLat.size()]);
		final String[] lv_arraycustomerLong = ar_customerLong.toArray(new String[ar_customerLong.size()]);

		arraytampung.clear();
		for (int i = 0; i < lv_arraycustomerName.length; i++) {
			arraytampung.add(lv_arraycustomerID[i].concat("\r\n" + lv_arraycustomerName[i]));
		}

		try {

			String[] lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);
			// The adapter is set directly on the android.R.id.list view; since that is the
			// ListActivity's own list, onListItemClick still fires for taps.
			lv = findViewById(android.R.id.list);
			lv.setAdapter(new ArrayAdapterCustomer(CustomerExtraCall.this, lv_arrayarray));

			// A long press offers to copy the row into the customer table; position indexes
			// ar_customerID as it stands when Yes is tapped.
			lv.setOnItemLongClickListener(new OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View view, final int position, long arg3) {

					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							switch (which) {
								case DialogInterface.BUTTON_POSITIVE:

									// A customer that already exists for the same salesman, device
									// and division only produces a toast; nothing is inserted.
									if (checkCustomerExist(ar_customerID.get(position))) {
										Toast.makeText(CustomerExtraCall.this, "Customer sudah ada.", Toast.LENGTH_SHORT)
												.show();

									} else {

										// Declared outside the try so the catch can close the
										// cursor.
										Cursor allrows = null;
										try {

											dotThree = new dotthree();

											mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

											// Reads the full extra-call record for this customer;
											// only the first returned row is copied.
											allrows = mydb.rawQuery(
													"SELECT * FROM customerextracall WHERE customerID='" + ar_customerID.get(position)
															+ "' AND salesmanID = '" + str_temp_salesmanID + "' AND deviceID = '"
															+ str_temp_deviceid + "' AND divisionID = '"
															+ str_temp_salesmanDivision + "' ORDER BY customerID ASC", null);

											// copy the extra-call customer into the customer table
											if (allrows
													.moveToFirst()) {
												// Values follow the order of the column list.
												// deviceID comes from str_deviceID, salesman and
												// division come from tbl_temp, catatan is fixed at 2
												// and sequence at 1, and every other value is read
												// from the extra-call row by column name.
												mydb
														.execSQL(
																"INSERT INTO customer (deviceID,salesmanID,divisionID,customerID,customerName,address,cityName,phone,latitude,longitude,areaName,subareaName,channelName,subchannelName,groupName,categoryName,storeStatusName,storeLocationName,topName,jumlah_faktur_piutang,jumlah_faktur_sudah_jatuh_tempo,saldo_piutang,saldo_piutang_sudah_jatuh_tempo,tanggal_jatuh_tempo_berikutnya,credit_limit,omzet_bulan_lalu,omzet_dua_bulan_lalu,omzet_rata2,jumlah_item_dibeli_bulan_lalu,jumlah_item_dibeli_dua_bulan_lalu,rata2_item_dibeli,kode_barang_paling_banyak_dibeli,rangking_bulan_lalu,rangking_dua_bulan_lalu,catatan,hari_kunjungan,sudah_order,omzet_1,omzet_2,omzet_3,omzet_4,omzet_5,omzet_6,omzet_7,omzet_8,omzet_9,omzet_10,omzet_11,omzet_12,sequence,customersubtypeID) VALUES("
																		+ "'"
																		+ str_deviceID
																		+ "',"
																		+ "'"
																		+ str_temp_salesmanID
																		+ "',"
																		+ "'"
																		+ str_temp_salesmanDivision
																		+ "',"
																		+ "'"
																		+ ar_customerID
																				.get(position)
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("customerName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("address"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("cityName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("phone"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("latitude"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("longitude"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("areaName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("subareaName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("channelName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("subchannelName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("groupName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("categoryName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("storeStatusName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("storeLocationName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("topName"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("jumlah_faktur_piutang"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("saldo_piutang"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("saldo_piutang_sudah_jatuh_tempo"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("tanggal_jatuh_tempo_berikutnya"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("credit_limit"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_bulan_lalu"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_dua_bulan_lalu"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_rata2"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("jumlah_item_dibeli_bulan_lalu"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("rata2_item_dibeli"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("kode_barang_paling_banyak_dibeli"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("rangking_bulan_lalu"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("rangking_dua_bulan_lalu"))
																		+ "',"
																		+ "'2',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("hari_kunjungan"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("sudah_order"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_1"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_2"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_3"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_4"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_5"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_6"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_7"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_8"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_9"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_10"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_11"))
																		+ "',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("omzet_12"))
																		+ "',"
																		+ "'1',"
																		+ "'"
																		+ allrows
																				.getString(allrows
																						.getColumnIndex("customersubtypeID"))
																		+ "')");
											}

											// On success the cursor and database are closed here;
											// in the catch, only the cursor is closed and the
											// stack trace goes to Helper.writeLog.
											allrows.close();
											mydb.close();
											Toast.makeText(CustomerExtraCall.this, "Customer telah ditambahkan", Toast.LENGTH_SHORT)
													.show();
										} catch (Exception e) {

											StringWriter sw = new StringWriter();
											e.printStackTrace(new PrintWriter(sw));
											String stacktrace = sw.toString();
											Helper.writeLog(CustomerExtraCall.this, stacktrace, Nexile.COMPANY_NAME);
											if (allrows != null) {
												allrows.close();
											}

										}
										mydb.close();

									}

									break;

							}
						}
					};

					// The message shows the display string at the same position, taken from the
					// array bound when this listener was created.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CustomerExtraCall.this);
					builder.setTitle("").setIcon(R.drawable.icon)
							.setMessage(
									"Anda Yakin ingin menambahkan customer ini ? \r\n" + lv_arrayarray[position] + " ")
							.setPositiveButton("Yes", dialogClickListener)
							.setNegativeButton("No", dialogClickListener).show();

					// Returning true consumes the long press, so onListItemClick does not also
					// fire for the same touch.
					return true;
				}

			});
		} catch (Exception e) {
			// Errors while binding the list are written to the log file through Helper.writeLog
			// rather than shown to the user.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stacktrace = sw.toString();
			Helper.writeLog(CustomerExtraCall.this, stacktrace, Nexile.COMPANY_NAME);
		}

		// search
		try {
			// Removing the previous watcher keeps exactly one active watcher across repeated
			// resumes, including the onResume call made after a download.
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
				public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
					// Same filter as the watcher in onCreate, but it also narrows ar_customerLat
					// and ar_customerLong, so the arc menu reads coordinates at the same index as
					// the ID.
					textlength = ed.getText().length();

					ar_customerID.clear();
					ar_customerName.clear();
					ar_customerLat.clear();
					ar_customerLong.clear();
					arraytampung.clear();

					for (int i = 0; i < lv_arraycustomerName.length; i++) {

						// The length check comes first: name AB with ID C0012345 and query abc0
						// fails because 4 exceeds the name length 2, even though abc0012345
						// contains abc0.
						if (textlength <= lv_arraycustomerName[i].length()) {

							// Name and ID are joined with no separator, so a query spanning the
							// end of the name and the start of the ID, such as ac0 for Shop A and
							// C001, also matches.
							String tampung = lv_arraycustomerName[i].concat(lv_arraycustomerID[i]);
							if (tampung.toLowerCase().contains(
									ed.getText().toString().toLowerCase())) {
								arraytampung.add(lv_arraycustomerID[i].concat("\r\n" + lv_arraycustomerName[i]));
								ar_customerName.add(lv_arraycustomerName[i]);
								ar_customerID.add(lv_arraycustomerID[i]);
								ar_customerLat.add(lv_arraycustomerLat[i]);
								ar_customerLong.add(lv_arraycustomerLong[i]);
							}
						}
					}

					String[] lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);
					// Each keystroke builds a new adapter, and then a new long-press listener
					// bound to that filtered snapshot.
					lv = findViewById(android.R.id.list);
					lv.setAdapter(new ArrayAdapterCustomer(CustomerExtraCall.this, lv_arrayarray));

					lv.setOnItemLongClickListener(new OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position,
								long arg3) {

							DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											// Same copy flow as the unfiltered listener, except
											// that errors are printed and shown in a toast instead
											// of being logged through Helper.writeLog.
											if (checkCustomerExist(ar_customerID
													.get(position))) {
												Toast.makeText(CustomerExtraCall.this, "Customer sudah ada.", Toast.LENGTH_SHORT)
														.show();

											} else {

												mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
												try {

													dotThree = new dotthree();

													mydb = openOrCreateDatabase(DBNAME,
															Context.MODE_PRIVATE, null);
													Cursor allrows = mydb
															.rawQuery(
																	"SELECT * FROM customerextracall WHERE customerID='" + ar_customerID.get(position)
																			+ "' AND salesmanID = '"
																			+ str_temp_salesmanID
																			+ "' AND deviceID = '"
																			+ str_temp_deviceid
																			+ "' AND divisionID = '"
																			+ str_temp_salesmanDivision
																			+ "' ORDER BY customerID ASC",
																	null);
													// copy the extra-call customer into the customer table
													if (allrows.moveToFirst()) {
														// Same column mapping as the unfiltered copy:
														// catatan 2, sequence 1, salesman and division from
														// tbl_temp.
														mydb
																.execSQL(
																		"INSERT INTO customer (deviceID,salesmanID,divisionID,customerID,customerName,address,cityName,phone,latitude,longitude,areaName,subareaName,channelName,subchannelName,groupName,categoryName,storeStatusName,storeLocationName,topName,jumlah_faktur_piutang,jumlah_faktur_sudah_jatuh_tempo,saldo_piutang,saldo_piutang_sudah_jatuh_tempo,tanggal_jatuh_tempo_berikutnya,credit_limit,omzet_bulan_lalu,omzet_dua_bulan_lalu,omzet_rata2,jumlah_item_dibeli_bulan_lalu,jumlah_item_dibeli_dua_bulan_lalu,rata2_item_dibeli,kode_barang_paling_banyak_dibeli,rangking_bulan_lalu,rangking_dua_bulan_lalu,catatan,hari_kunjungan,sudah_order,omzet_1,omzet_2,omzet_3,omzet_4,omzet_5,omzet_6,omzet_7,omzet_8,omzet_9,omzet_10,omzet_11,omzet_12,sequence,customersubtypeID) VALUES("
																						+ "'"
																						+ str_deviceID
																						+ "',"
																						+ "'"
																						+ str_temp_salesmanID
																						+ "',"
																						+ "'"
																						+ str_temp_salesmanDivision
																						+ "',"
																						+ "'"
																						+ ar_customerID
																								.get(position)
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("customerName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("address"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("cityName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("phone"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("latitude"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("longitude"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("areaName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("subareaName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("channelName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("subchannelName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("groupName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("categoryName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("storeStatusName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("storeLocationName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("topName"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("jumlah_faktur_piutang"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("saldo_piutang"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("saldo_piutang_sudah_jatuh_tempo"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("tanggal_jatuh_tempo_berikutnya"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("credit_limit"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_bulan_lalu"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_dua_bulan_lalu"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_rata2"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("jumlah_item_dibeli_bulan_lalu"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("rata2_item_dibeli"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("kode_barang_paling_banyak_dibeli"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("rangking_bulan_lalu"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("rangking_dua_bulan_lalu"))
																						+ "',"
																						+ "'2',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("hari_kunjungan"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("sudah_order"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_1"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_2"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_3"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_4"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_5"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_6"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_7"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_8"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_9"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_10"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_11"))
																						+ "',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("omzet_12"))
																						+ "',"
																						+ "'1',"
																						+ "'"
																						+ allrows
																								.getString(allrows
																										.getColumnIndex("customersubtypeID"))
																						+ "')");
													}

													allrows.close();
													mydb.close();
													Toast.makeText(CustomerExtraCall.this, "Customer telah ditambahkan", Toast.LENGTH_SHORT)
															.show();
												} catch (Exception e) {
													e.printStackTrace();
													Toast.makeText(CustomerExtraCall.this, "Error encountered.", Toast.LENGTH_LONG).show();
												}
												mydb.close();

											}

											break;

									}
								}
							};

							AlertDialog.Builder builder = new AlertDialog.Builder(
									CustomerExtraCall.this);
							builder.setTitle("")
									.setIcon(R.drawable.icon)
									.setMessage("Anda Yakin ingin menambahkan customer ini ? \r\n" + lv_arrayarray[position] + " ?")
									.setPositiveButton("Yes", dialogClickListener)
									.setNegativeButton("No", dialogClickListener).show();

							// Consumes the long press so no row click follows.
							return true;

						}

					});
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loads the tapped row's details through selectCustomerByID, which also sets customer_ID. It
	 * records the index in posisi and the ID in CUSTOMER_PILIHAN, reveals the signature button and
	 * loads that customer's signature image.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		this.posisi = position;
		// The index comes from the possibly filtered lists, which line up with the rows currently
		// shown.
		selectCustomerByID(ar_customerID.get(position));
		CUSTOMER_PILIHAN = ar_customerID.get(position);
		btn_getSignature.setVisibility(View.VISIBLE);

		path = Environment.getExternalStorageDirectory() + "";
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		// Same decode as in onResume: a missing file makes decodeFile return null, and the catch
		// swaps in noimage.
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(path + "/NX2OUTPUT/SIGN-" + CUSTOMER_PILIHAN + ".jpg", options);
			bitmap.getRowBytes();
			signatureImage.setImageBitmap(bitmap);
		} catch (Exception e) {
			signatureImage.setImageResource(R.drawable.noimage);
		}
	}

	/**
	 * Writes the device's current GPS fix as the selected customer's coordinates in the customer
	 * table, matching only on customer_ID. When no fix is available, selectGPS leaves
	 * latitude_sales and longitude_sales as they were, and those values are written. Errors show a
	 * toast.
	 */
	public void update_customer() {
		selectGPS();
		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			mydb.execSQL("UPDATE customer SET longitude = '" + longitude_sales + "', latitude = '" + latitude_sales
					+ "' where customerID = '" + customer_ID + "' ");
			mydb.close();

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Error encountered.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns true when the customer table already holds this ID for the current salesman, device
	 * and division. On a database error the exception is printed and exist stays false.
	 */
	public boolean checkCustomerExist(String customerID) {
		boolean exist = false;

		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

			Cursor allrows = mydb.rawQuery("SELECT * FROM customer WHERE customerID='" + customerID + "' AND salesmanID = '" + str_temp_salesmanID
					+ "' AND deviceID = '" + str_temp_deviceid + "' AND divisionID = '" + str_temp_salesmanDivision + "' ORDER BY customerID ASC",
					null);

			// Any count above zero gives true, so one match and several duplicate matches are
			// treated the same.
			if ((allrows != null) && (allrows.getCount() > 0)) {
				exist = true;
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return exist;
	}

	/**
	 * Loads one extra-call record into the detail views. It sets customer_ID first, so the arc
	 * menu treats the customer as chosen even when no row is found. If several rows match, each is
	 * written in turn and the last one stays on screen.
	 */
	public void selectCustomerByID(String customerID) {
		customer_ID = customerID;

		try {
			dotThree = new dotthree();

			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

			Cursor allrows = mydb.rawQuery(
					"SELECT * FROM customerextracall WHERE customerID='" + customerID + "' AND salesmanID = '" + str_temp_salesmanID + "' AND deviceID = '"
							+ str_temp_deviceid + "' AND divisionID = '" + str_temp_salesmanDivision + "' ORDER BY customerID ASC", null);

			// Column indexes are looked up once, before iterating the rows.
			Integer idx_city = allrows.getColumnIndex("cityName");
			Integer idx_no_tlp = allrows.getColumnIndex("phone");
			Integer idx_area = allrows.getColumnIndex("areaName");
			Integer idx_subArea = allrows.getColumnIndex("subareaName");
			Integer idx_channel = allrows.getColumnIndex("channelName");
			Integer idx_sub_channel = allrows.getColumnIndex("subchannelName");
			Integer idx_group = allrows.getColumnIndex("groupName");
			Integer idx_category = allrows.getColumnIndex("categoryName");

			Integer idx_cust_name = allrows.getColumnIndex("customerName");
			Integer idx_cust_address = allrows.getColumnIndex("address");

			Integer idx_topname = allrows.getColumnIndex("topName");

			Integer idx_omzet_1 = allrows.getColumnIndex("omzet_1");
			Integer idx_omzet_2 = allrows.getColumnIndex("omzet_2");
			Integer idx_omzet_3 = allrows.getColumnIndex("omzet_3");
			Integer idx_omzet_4 = allrows.getColumnIndex("omzet_4");
			Integer idx_omzet_5 = allrows.getColumnIndex("omzet_5");
			Integer idx_omzet_6 = allrows.getColumnIndex("omzet_6");
			Integer idx_omzet_7 = allrows.getColumnIndex("omzet_7");
			Integer idx_omzet_8 = allrows.getColumnIndex("omzet_8");
			Integer idx_omzet_9 = allrows.getColumnIndex("omzet_9");
			Integer idx_omzet_10 = allrows.getColumnIndex("omzet_10");
			Integer idx_omzet_11 = allrows.getColumnIndex("omzet_11");
			Integer idx_omzet_12 = allrows.getColumnIndex("omzet_12");

			Integer idx_saldo_piutang = allrows.getColumnIndex("saldo_piutang");
			Integer idx_saldo_piutang_jatuh_tempo = allrows.getColumnIndex("saldo_piutang_sudah_jatuh_tempo");
			Integer idx_credit_limit = allrows.getColumnIndex("credit_limit");
			Integer idx_jml_f_piutang = allrows.getColumnIndex("jumlah_faktur_piutang");
			Integer idx_jml_f_jatuh_tempo = allrows.getColumnIndex("jumlah_faktur_sudah_jatuh_tempo");

			Integer idx_tgl_jatuh_tempo = allrows.getColumnIndex("tanggal_jatuh_tempo_berikutnya");

			Integer idx_longitude = allrows.getColumnIndex("longitude");
			Integer idx_latitude = allrows.getColumnIndex("latitude");

			Integer idx_item_dibeli_bln_lalu = allrows.getColumnIndex("jumlah_item_dibeli_bulan_lalu");
			Integer idx_item_dibeli_2_bln_lalu = allrows.getColumnIndex("jumlah_item_dibeli_dua_bulan_lalu");
			Integer idx_rata2_item_dibeli = allrows.getColumnIndex("rata2_item_dibeli");

			Integer idx_ranking_bln_lalu = allrows.getColumnIndex("rangking_bulan_lalu");
			Integer idx_ranking_2_bln_lalu = allrows.getColumnIndex("rangking_dua_bulan_lalu");
			Integer idx_omzet_bln_lalu = allrows.getColumnIndex("omzet_bulan_lalu");
			Integer idx_omzet_2_bln_lalu = allrows.getColumnIndex("omzet_dua_bulan_lalu");
			Integer idx_omzet_rata2 = allrows.getColumnIndex("omzet_rata2");

			Integer idx_len_sequence = allrows.getColumnIndex("sequence");

			if (allrows.moveToFirst()) {
				do {

					customerid.setText(customerID);
					customername.setText(allrows.getString(idx_cust_name));
					cust_address.setText(allrows.getString(idx_cust_address));
					city.setText(allrows.getString(idx_city));
					no_tlp.setText(allrows.getString(idx_no_tlp));

					area.setText(allrows.getString(idx_area));
					subarea.setText(allrows.getString(idx_subArea));
					channel.setText(allrows.getString(idx_channel));
					subchannel.setText(allrows.getString(idx_sub_channel));
					group.setText(allrows.getString(idx_group));
					category.setText(allrows.getString(idx_category));

					lamakredit.setText(allrows.getString(idx_topname));

					// convert receives the stored string for each omzet, saldo and credit_limit
					// column; counts, dates, rankings and coordinates are shown as stored.
					omzet1.setText(dotThree.convert(allrows.getString(idx_omzet_1)));
					omzet2.setText(dotThree.convert(allrows.getString(idx_omzet_2)));
					omzet3.setText(dotThree.convert(allrows.getString(idx_omzet_3)));
					omzet4.setText(dotThree.convert(allrows.getString(idx_omzet_4)));
					omzet5.setText(dotThree.convert(allrows.getString(idx_omzet_5)));
					omzet6.setText(dotThree.convert(allrows.getString(idx_omzet_6)));
					omzet7.setText(dotThree.convert(allrows.getString(idx_omzet_7)));
					omzet8.setText(dotThree.convert(allrows.getString(idx_omzet_8)));
					omzet9.setText(dotThree.convert(allrows.getString(idx_omzet_9)));
					omzet10.setText(dotThree.convert(allrows.getString(idx_omzet_10)));
					omzet11.setText(dotThree.convert(allrows.getString(idx_omzet_11)));
					omzet12.setText(dotThree.convert(allrows.getString(idx_omzet_12)));

					omzet_bln_lalu.setText(dotThree.convert(allrows.getString(idx_omzet_bln_lalu)));
					omzet_2_bln_lalu.setText(dotThree.convert(allrows.getString(idx_omzet_2_bln_lalu)));
					omzet_rata2.setText(dotThree.convert(allrows.getString(idx_omzet_rata2)));

					saldo_piutang.setText(dotThree.convert(allrows.getString(idx_saldo_piutang)));
					jatuh_tempo.setText(dotThree.convert(allrows.getString(idx_saldo_piutang_jatuh_tempo)));
					limit_kredit.setText(dotThree.convert(allrows.getString(idx_credit_limit)));
					jml_f_piutang.setText(allrows.getString(idx_jml_f_piutang));
					jf_jatuh_tempo.setText(allrows.getString(idx_jml_f_jatuh_tempo));

					tgl_jatuh_tempo.setText(allrows.getString(idx_tgl_jatuh_tempo));

					longitude.setText(allrows.getString(idx_longitude));
					// The raw coordinate strings are also kept in fields alongside the displayed
					// text.
					longitude_cust1 = allrows.getString(idx_longitude);
					latitude.setText(allrows.getString(idx_latitude));
					latitude_cust1 = allrows.getString(idx_latitude);

					item_dibeli_bln_lalu.setText(allrows.getString(idx_item_dibeli_bln_lalu));
					item_dibeli_2bln_lalu.setText(allrows.getString(idx_item_dibeli_2_bln_lalu));
					rata2_item_dibeli.setText(allrows.getString(idx_rata2_item_dibeli));

					ranking_bln_lalu.setText(allrows.getString(idx_ranking_bln_lalu));
					ranking_2bln_lalu.setText(allrows.getString(idx_ranking_2_bln_lalu));

				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refills the four parallel lists with every extra-call customer for the current salesman,
	 * device and division, ordered by customerID ascending. The lists are cleared first, so an
	 * empty result leaves them empty; errors are printed.
	 */
	public void selectcustomer() {

		try {

			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery(
					"SELECT * FROM customerextracall where salesmanID = '" + str_temp_salesmanID + "' AND deviceID = '" + str_temp_deviceid
							+ "' AND divisionID = '" + str_temp_salesmanDivision + "' ORDER BY customerID ASC", null);

			Integer idx_customerID = allrows.getColumnIndex("customerID");
			Integer idx_customerName = allrows.getColumnIndex("customerName");
			Integer idx_customerAddress = allrows.getColumnIndex("address");
			Integer idx_longitude = allrows.getColumnIndex("longitude");
			Integer idx_latitude = allrows.getColumnIndex("latitude");

			ar_customerID.clear();
			ar_customerName.clear();
			ar_customerLat.clear();
			ar_customerLong.clear();

			if (allrows.moveToFirst()) {
				do {
					ar_customerID.add(allrows.getString(idx_customerID));
					ar_customerName.add(allrows.getString(idx_customerName));
					// Longitude is added before latitude here, but each goes to its own list, so
					// index i still matches customer i.
					ar_customerLong.add(allrows.getString(idx_longitude));
					ar_customerLat.add(allrows.getString(idx_latitude));
				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one ImageView per drawable to the ArcMenu and gives each one a click handler that
	 * branches on its index in the array.
	 */
	private void initArcMenu(ArcMenu menu, int[] itemDrawables) {
		int itemCount = itemDrawables.length;
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(itemDrawables[i]);

			// Copied to a final local so each anonymous listener keeps its own index.
			final int position = i;
			menu.addItem(item, new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (position == 0) {
						// Records a location only when a customer is chosen and its latitude is
						// empty, 0 or 0.0; any other value, such as -6.2, shows a toast instead.
						// This branch checks latitude alone.
						if (!customer_ID.equals("")) {
							if (ar_customerLat.get(posisi).equals("") ||
									ar_customerLat.get(posisi).equals("0") ||
									ar_customerLat.get(posisi).equals("0.0")) {

								DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												// Stores the GPS fix in the customer table, then
												// reloads the details for the same row.
												update_customer();
												selectCustomerByID(ar_customerID.get(posisi));

												break;
										}
									}
								};

								AlertDialog.Builder builder = new AlertDialog.Builder(CustomerExtraCall.this);
								builder.setTitle("").setIcon(R.drawable.icon).setMessage("Record this Location?")
										.setPositiveButton("Yes", dialogClickListener)
										.setNegativeButton("No", dialogClickListener).show();
							} else {
								// Reached when the stored latitude already holds a value other
								// than empty, 0 or 0.0.
								Toast.makeText(CustomerExtraCall.this,
										"Latitude dan Longitude harus kosong jika ingin direcord", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(CustomerExtraCall.this, "Customer Belum Dipilih", Toast.LENGTH_LONG)
									.show();
						}

						// Shown after every tap on this icon, whichever branch ran.
						Toast.makeText(CustomerExtraCall.this, "Rec.Location", Toast.LENGTH_LONG).show();
					} else if (position == 1) {
						System.out.println("customer_ID :" + customer_ID);
						if (customer_ID.equals("")) {
							Toast.makeText(CustomerExtraCall.this, "Customer Belum Dipilih", Toast.LENGTH_LONG)
									.show();
						} else {

							// The positive button (Order) stores TO and the negative button
							// (Canvass) stores CV in tbl_temp row 1 before opening ViewOrder;
							// dismissing the dialog any other way writes nothing.
							DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent;
									switch (which) {
										case DialogInterface.BUTTON_POSITIVE:

											sales_type = "TO";

											mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
											mydb.execSQL("UPDATE tbl_temp SET " +
													"salesmanType = '" + sales_type + "' where _id_temp = '1' ");
											mydb.close();

											intent = new Intent(CustomerExtraCall.this,
													ViewOrder.class);
											startActivity(intent);
											break;

										case DialogInterface.BUTTON_NEGATIVE:

											sales_type = "CV";

											mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
											mydb.execSQL("UPDATE tbl_temp SET " +
													"salesmanType = '" + sales_type + "' " +
													"where _id_temp = '1' ");
											mydb.close();

											intent = new Intent(CustomerExtraCall.this,
													ViewOrder.class);
											startActivity(intent);
											break;
									}
								}
							};

							AlertDialog.Builder builder = new AlertDialog.Builder(CustomerExtraCall.this);
							builder.setTitle("").setIcon(R.drawable.icon).setMessage("Pilih Tipe Transaksi ")
									.setPositiveButton("Order", dialogClickListener)
									.setNegativeButton("Canvass", dialogClickListener)
									.show();

						}
					} else if (position == 2) {

						// History receives an empty mode plus the chosen row's ID and name, read
						// at index posisi.
						if (!customer_ID.equals("")) {

							Intent intent = new Intent(CustomerExtraCall.this,
									History.class);
							intent.putExtra("mode", "");
							intent.putExtra("extra_CustomerID", "" + ar_customerID.get(posisi));
							intent.putExtra("extra_CustomerName", "" + ar_customerName.get(posisi));
							startActivity(intent);
						} else {
							Toast.makeText(CustomerExtraCall.this, "Customer Belum Dipilih", Toast.LENGTH_LONG)
									.show();
						}
						Toast.makeText(CustomerExtraCall.this, "Inquiry/RCC", Toast.LENGTH_SHORT)
								.show();
					} else if (position == 3) {

						// Here a customer name shorter than two characters counts as no customer
						// chosen, rather than an empty customer_ID.
						if (customername.getText().length() < 2) {
							Toast.makeText(CustomerExtraCall.this, "Anda belum memilih Customer",
									Toast.LENGTH_SHORT).show();

						} else {
							selectGPS();

							// Builds a maps URL with saddr from the device fix and daddr from the
							// displayed customer coordinates, for example
							// saddr=-6.1,106.8&daddr=-6.2,106.9.
							String point = "&daddr=" + latitude.getText().toString() + "," + longitude.getText().toString();

							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse("http://maps.google.com/maps?saddr="
											+ latitude_sales + "," + longitude_sales + point));

							// Targets the Google Maps app class; resolveActivity returns null when
							// no installed app matches, and then nothing is launched.
							intent.setClassName("com.google.android.apps.maps",
									"com.google.android.maps.MapsActivity");

							// check if activity exists
							if (intent.resolveActivity(getPackageManager()) != null) {

								startActivity(intent);
							}

							Toast.makeText(CustomerExtraCall.this, "Get Direction",
									Toast.LENGTH_SHORT).show();
						}
					} else if (position == 4) {

						if (customername.getText().length() < 2) {
							Toast.makeText(CustomerExtraCall.this, "Anda belum memilih Customer",
									Toast.LENGTH_SHORT).show();
						} else {

							// Passes the displayed coordinates, name and address to
							// CustomerGetPath as strings.
							Intent intent = new Intent(CustomerExtraCall.this,
									CustomerGetPath.class);

							intent.putExtra("latitude_intent", "" + latitude.getText().toString());
							intent.putExtra("longitude_intent", "" + longitude.getText().toString());
							intent.putExtra("customername_intent", "" + customername.getText().toString());
							intent.putExtra("address_intent", "" + cust_address.getText().toString());

							startActivity(intent);
							Toast.makeText(CustomerExtraCall.this, "Get Path",
									Toast.LENGTH_SHORT).show();
						}
					} else if (position == 5) {
						// Needs no selected customer; it opens the map of all stores.
						Intent intent = new Intent(CustomerExtraCall.this,
								CustomerAllStore.class);
						startActivity(intent);
						Toast.makeText(CustomerExtraCall.this, "All Store In GoogleMaps",
								Toast.LENGTH_SHORT).show();
					}

				}
			});
		}
	}

	/**
	 * Creates a GPSTracker and copies its fix into the static latitude_sales and longitude_sales
	 * as decimal strings. When no location can be obtained, it asks the user to open the settings
	 * and leaves both fields unchanged.
	 */
	public void selectGPS() {
		gps = new GPSTracker(this);

		// check if GPS enabled
		if (gps.canGetLocation()) {

			latitude_sales = gps.getLatitude() + "";
			longitude_sales = gps.getLongitude() + "";

		} else {
			// can't get location
			// GPS or Network is not enabled
			// Ask user to enable GPS/network in settings
			Helper.showSettingGps(this);
		}

	}

	/**
	 * overridePendingTransition has to follow the finish triggered by super.onBackPressed for the
	 * slide animation to apply to this exit.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
	}

	/**
	 * btn_add asks for confirmation and then starts a DownloadExtraCall; an exception thrown while
	 * starting the task is written with Helper.writeLog.
	 */
	@Override
	public void onClick(View view) {
		if (view == btn_add) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:

							try {

								new DownloadExtraCall().execute();

							} catch (Exception e) {
								StringWriter sw = new StringWriter();
								e.printStackTrace(new PrintWriter(sw));
								String stacktrace = sw.toString();
								Helper.writeLog(CustomerExtraCall.this, stacktrace, Nexile.COMPANY_NAME);
							}

							break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(
					CustomerExtraCall.this);
			builder.setTitle("").setIcon(R.drawable.pause)
					.setMessage("Anda yakin ingin refresh data customer extracall ?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
		} else if (view == btn_getSignature) {

		}

	}

	/**
	 * Handles only SIGNATURE_ACTIVITY with RESULT_OK and a status extra equal to done, ignoring
	 * letter case.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case SIGNATURE_ACTIVITY:
				if (resultCode == RESULT_OK) {
					// Assumes the returning screen put a status string into its extras.
					Bundle bundle = data.getExtras();
					String status = bundle.getString("status");
					if (status.equalsIgnoreCase("done")) {
						Toast toast = Toast.makeText(this, "Signature capture successful!", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP, 105, 50);
						toast.show();

						// Update Koordinat Signature.
						if (ar_customerLat.get(posisi).equals("0") ||
								ar_customerLong.get(posisi).equals("0") ||
								ar_customerLat.get(posisi).equals("") ||
								ar_customerLong.get(posisi).equals("") ||
								ar_customerLat.get(posisi).equals("0.0") ||
								ar_customerLong.get(posisi).equals("0.0")) {
							// Either coordinate being empty, 0 or 0.0 is enough: latitude -6.2
							// with longitude 0 still triggers the GPS write and the reload of the
							// row.
							update_customer();
							selectCustomerByID(ar_customerID.get(posisi));
						}

					}
				}
				break;
		}
	}

	/**
	 * Loads tbl_temp row _id_temp 1 into the temp_* lists after clearing them. On error a toast is
	 * shown and the lists stay as cleared, which makes the get(0) reads in onCreate fail.
	 */
	public void selecttemp() {

		try {
			mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

			// The loop adds every row the filter returns, so each temp_* list holds one entry per
			// row with _id_temp 1.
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
			Toast.makeText(getBaseContext(),
					"Error encountered selecttemp.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Deletes every row of the named table but keeps the table itself. It uses its own local
	 * database handle and prints any error; the table name is placed into the statement as given.
	 */
	public void deleteTable(String namaTbl) {

		try {
			SQLiteDatabase mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

			mydb.execSQL("DELETE FROM " + namaTbl);

			mydb.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error Dropping Table " + namaTbl);
		}
	}

	/**
	 * Loads parameter row _id_parameter 1 into the ap* lists after clearing them. Unlike the other
	 * loaders it has no try block, so a missing table or column error reaches the caller.
	 */
	public void selectparameter() {
		mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

		Cursor allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);

		Integer index_folder_path = allrows.getColumnIndex("folder_path");
		Integer index_ftp_directory_param = allrows.getColumnIndex("ftp_directory");
		Integer index_ftp_username_param = allrows.getColumnIndex("ftp_username");
		Integer index_ftp_password_param = allrows.getColumnIndex("ftp_password");
		Integer index_ftp_url = allrows.getColumnIndex("ftp_url");
		Integer index_gmt = allrows.getColumnIndex("gmt");
		Integer index_checkinmode = allrows.getColumnIndex("checkinmode");

		Integer index_companyID = allrows.getColumnIndex("companyID");
		Integer index_branchID = allrows.getColumnIndex("branchID");
		Integer index_ipserver = allrows.getColumnIndex("ipserver");
		Integer index_musthavelist = allrows.getColumnIndex("musthavelist");
		Integer index_radius = allrows.getColumnIndex("radius");
		Integer index_orderbysequence = allrows.getColumnIndex("orderbysequence");
		Integer index_allcustomermustorder = allrows.getColumnIndex("allcustomermustorder");
		Integer index_devicemode = allrows.getColumnIndex("devicemode");
		Integer index_warningdeviance = allrows.getColumnIndex("warningdeviance");
		Integer index_timeout = allrows.getColumnIndex("timeout");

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
		apmusthavelist.clear();
		apradius.clear();
		aporderbysequence.clear();
		apallcustomermustorder.clear();
		apdevicemode.clear();
		apwarningdeviance.clear();
		aptimeout.clear();

		if (allrows.moveToFirst()) {
			do {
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
				apmusthavelist.add(allrows.getString(index_musthavelist));
				apradius.add(allrows.getString(index_radius));
				aporderbysequence.add(allrows.getString(index_orderbysequence));
				apallcustomermustorder.add(allrows.getString(index_allcustomermustorder));
				apdevicemode.add(allrows.getString(index_devicemode));
				apwarningdeviance.add(allrows.getString(index_warningdeviance));
				aptimeout.add(allrows.getString(index_timeout));
			} while (allrows.moveToNext());
		}
		allrows.close();
		mydb.close();
	}

	/**
	 * Saves the drawer state into the outgoing bundle, which the next onCreate passes back through
	 * withSavedInstance.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//add the values which need to be saved from the drawer to the bundle
		outState = result.saveInstanceState(outState);
		result.setSelection(0, false);
		super.onSaveInstanceState(outState);
	}

	/**
	 * The toolbar's home button behaves like Back, including the slide animation.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Refreshes customerextracall from the server off the main thread. onPreExecute shows a
	 * progress dialog, doInBackground fetches and inserts the records and posts onResume to the
	 * main thread, and onPostExecute dismisses the dialog. The String result is always null.
	 */
	class DownloadExtraCall extends AsyncTask<Integer, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Replaces the dialog created in onCreate; this one is cancelable, so Back closes it
			// while the task keeps running.
			prgDialog = new ProgressDialog(CustomerExtraCall.this);
			prgDialog.setMessage("Downloading data. Please wait...");
			prgDialog.setIndeterminate(false);
			prgDialog.setCancelable(true);
			prgDialog.show();
		}

		@Override
		protected String doInBackground(Integer... integers) {
			try {
				// The query sends companyID, branchID, deviceID and the action name
				// getnxcustomerextracall2 to the server at ipserver.
				String url_nxcustomer = "http://" + ipserver + "/nexdist/NexileDataInterchange?companyID=" + str_companyID + "&branchID=" + str_branchID + "&deviceID=" + str_deviceID + "&action=getnxcustomerextracall2";

				ND6Parser parser = new ND6Parser();

				String dataCustomer = "";
				try {
					// bacadariUrl answers null when the server cannot be reached: that takes the catch below
					dataCustomer = java.util.Objects.requireNonNull(parser.bacadariUrl(url_nxcustomer));
					// Old rows are deleted only after a non-null response arrives, so a failed
					// fetch keeps the existing table contents.
					deleteTable("customerextracall");
				} catch (Exception e) {
					// After a failed fetch, dataCustomer stays empty, so the no-data message below
					// also appears and onResume still reloads the unchanged table.
					CustomerExtraCall.this.runOnUiThread(new Runnable() {
						public void run() {
							Helper.pesan(CustomerExtraCall.this, "Server tidak terhubung");
						}
					});
				}

				System.out.println("isi Customer ExtraCall:" + dataCustomer);

				// Responses of two characters or fewer count as no data.
				if (dataCustomer.length() > 2) {
					// Single quotes and backticks are removed before splitting, because each value
					// is wrapped in single quotes in the INSERT below, and a quote inside a value
					// would end the literal early.
					dataCustomer = dataCustomer.replaceAll("'", "");
					dataCustomer = dataCustomer.replaceAll("\\`", "");
					// Records are separated by ^ and fields within a record by ~.
					arData = dataCustomer.split("\\^");
					System.out.println("length:" + arData.length);
					// Every segment except the last is inserted: with segments r0, r1 and r2, only
					// r0 and r1 become rows.
					for (int i = 0; i < arData.length - 1; i++) {
						String[] arCol = arData[i].split("~");
						// Each record opens and closes its own database handle.
						SQLiteDatabase mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

						// Field 3 goes to deviceID and field 2 to salesmanID; fields 4 to 52 then
						// fill divisionID through customersubtypeID in column order, and fields 0
						// and 1 are not stored. A record with fewer than 53 fields throws, which
						// jumps to the outer catch, stops the remaining inserts and skips the
						// onResume post.
						mydb.execSQL("INSERT INTO customerextracall (deviceID,salesmanID,divisionID,customerID,customerName,address,cityName,phone,latitude,longitude,areaName,subareaName,channelName,subchannelName,groupName,categoryName,storeStatusName,storeLocationName,topName,jumlah_faktur_piutang,jumlah_faktur_sudah_jatuh_tempo,saldo_piutang,saldo_piutang_sudah_jatuh_tempo,tanggal_jatuh_tempo_berikutnya,credit_limit,omzet_bulan_lalu,omzet_dua_bulan_lalu,omzet_rata2,jumlah_item_dibeli_bulan_lalu,jumlah_item_dibeli_dua_bulan_lalu,rata2_item_dibeli,kode_barang_paling_banyak_dibeli,rangking_bulan_lalu,rangking_dua_bulan_lalu,catatan,hari_kunjungan,sudah_order,omzet_1,omzet_2,omzet_3,omzet_4,omzet_5,omzet_6,omzet_7,omzet_8,omzet_9,omzet_10,omzet_11,omzet_12,sequence,customersubtypeID) VALUES("
								+ "'" + arCol[3] + "'," + "'" + arCol[2] + "'," + "'"
								+ arCol[4] + "'," + "'" + arCol[5] + "'," + "'"
								+ arCol[6] + "'," + "'" + arCol[7] + "'," + "'"
								+ arCol[8] + "'," + "'" + arCol[9] + "'," + "'"
								+ arCol[10] + "'," + "'" + arCol[11] + "'," + "'"
								+ arCol[12] + "'," + "'" + arCol[13] + "'," + "'"
								+ arCol[14] + "'," + "'" + arCol[15] + "'," + "'"
								+ arCol[16] + "'," + "'" + arCol[17] + "'," + "'"
								+ arCol[18] + "'," + "'" + arCol[19] + "'," + "'"
								+ arCol[20] + "'," + "'" + arCol[21] + "'," + "'"
								+ arCol[22] + "'," + "'" + arCol[23] + "'," + "'"
								+ arCol[24] + "'," + "'" + arCol[25] + "'," + "'"
								+ arCol[26] + "'," + "'" + arCol[27] + "'," + "'"
								+ arCol[28] + "'," + "'" + arCol[29] + "'," + "'"
								+ arCol[30] + "'," + "'" + arCol[31] + "'," + "'"
								+ arCol[32] + "'," + "'" + arCol[33] + "'," + "'"
								+ arCol[34] + "'," + "'" + arCol[35] + "'," + "'"
								+ arCol[36] + "'," + "'" + arCol[37] + "'," + "'"
								+ arCol[38] + "'," + "'" + arCol[39] + "'," + "'"
								+ arCol[40] + "'," + "'" + arCol[41] + "'," + "'"
								+ arCol[42] + "'," + "'" + arCol[43] + "'," + "'"
								+ arCol[44] + "'," + "'" + arCol[45] + "'," + "'"
								+ arCol[46] + "'," + "'" + arCol[47] + "'," + "'"
								+ arCol[48] + "'," + "'" + arCol[49] + "'," + "'"
								+ arCol[50] + "'," + "'" + arCol[51] + "'," + "'"
								+ arCol[52] + "')");

						mydb.close();

					}
				} else {

					CustomerExtraCall.this.runOnUiThread(new Runnable() {
						public void run() {
							Helper.pesan(CustomerExtraCall.this, "Tidak ada data");
						}

					});
				}

				// onResume runs on the main thread to rebuild the list from the refreshed table;
				// it is called directly here, not through the activity lifecycle.
				CustomerExtraCall.this.runOnUiThread(new Runnable() {
					public void run() {
						onResume();
					}
				});

			} catch (Exception e) {
				// The stack trace goes to the log file through Helper.writeLog, and the onResume
				// reload is skipped on this path.
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				String stacktrace = sw.toString();
				Helper.writeLog(CustomerExtraCall.this, stacktrace, Nexile.COMPANY_NAME);
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread after doInBackground returns, whether or not the download
			// succeeded.
			prgDialog.dismiss();

		}
	}
}
