/*
 * Lists the products a salesman can pick for the current customer, reading everything from a local
 * SQLite database and writing the chosen product's details into the views held by trans.
 * getpglvl2Dan3 loads the salesman, division and customer IDs and the two product-group spinners.
 * selectproduct or search then fill a set of parallel lists, one per product column plus one for
 * stored stock, and GetMustHaveLists turns them into the ListView rows. A tap copies that row's
 * data into trans and loads any existing order line for the product. A long press opens a dialog
 * that edits per-unit stock and saves it to the stock table under today's date. Each method that
 * touches the database opens and closes its own handle, and the click handlers index the parallel
 * lists by row position, so the lists must match the adapter currently on the ListView.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("static-access")
public class TabFragment6 extends Fragment implements AdapterView.OnItemSelectedListener,View.OnClickListener {
	
	/**
	 * Name passed to openOrCreateDatabase in private mode by every query in this class.
	 */
	private String DBNAME = "db_nexsfa";
	/**
	 * Shared handle that each method reassigns when it opens the database and closes before it
	 * returns, so no method can rely on another method's handle still being open.
	 */
	private SQLiteDatabase mydb;
	
	private ListView lv;
	
	/**
	 * These IDs come from the tbl_temp row written elsewhere and are read by getpglvl2Dan3. They
	 * scope every product, group and stock query here and are joined into the order key used
	 * against trans.table.
	 */
	private String salesmanID;
	private String customerID;
	private String divisionID;
	
	Spinner spinner_pglvl2;
	Spinner spinner_pglvl3;
	/**
	 * Name and ID lists for the spinners, kept index-aligned. Index 0 is the "all"/"All" entry
	 * added before any database rows, so a spinner position can be used directly as an ID index.
	 */
	ArrayList<String> arr_pglvl2_name = new ArrayList<String>();
	ArrayList<String> arr_pglvl2_id = new ArrayList<String>();
	ArrayList<String> arr_pglvl3_name = new ArrayList<String>();
	ArrayList<String> arr_pglvl3_id = new ArrayList<String>();
	/**
	 * Current group filters. The value "all" means that level is not filtered, and onClick and
	 * search branch on it.
	 */
	private String pglvl2ID;
	private String pglvl3ID;
	
	Button btn_search;
	EditText txt_search;
	
	/**
	 * Parallel lists: index i in every list describes the same product and the same ListView row.
	 * selectproduct and search clear all of them and refill them in one pass, so they keep the
	 * same length.
	 */
	ArrayList<String> ar_productID = new ArrayList<String>();
	ArrayList<String> ar_productName =  new ArrayList<String>();
	ArrayList<String> ar_productPackaging  = new ArrayList<String>();
	ArrayList<String> ar_productUom1  = new ArrayList<String>();
	ArrayList<String> ar_productUom2  = new ArrayList<String>();
	ArrayList<String> ar_productUom3  = new ArrayList<String>();
	ArrayList<String> ar_productUom4  = new ArrayList<String>();
	ArrayList<String> ar_productSellingPriceUom1  = new ArrayList<String>();
	ArrayList<String> ar_productUomLevel  = new ArrayList<String>();
	/**
	 * ar_productstock holds the product table's stock column and feeds the tap display.
	 * ar_stockQty holds the newest qtyPcs from the stock table for this customer, or "0" when
	 * there is none, and feeds the list rows and the long-press dialog.
	 */
	ArrayList<String> ar_productstock  = new ArrayList<String>();
	ArrayList<String> ar_stockQty  = new ArrayList<String>();
	/**
	 * Factors from units 1, 2 and 3 into unit 4. They are passed to qtyHelper together with
	 * UOMLevel for every conversion.
	 */
	ArrayList<String> ar_productconversion1to4  = new ArrayList<String>();
	ArrayList<String> ar_productconversion2to4  = new ArrayList<String>();
	ArrayList<String> ar_productconversion3to4  = new ArrayList<String>();
	/**
	 * Four-part, dot-separated quantity string set by the tap handler. stock_UOM1_4 and the
	 * uom_lvl methods split it, so it must be set before they run.
	 */
	private String QTY;
	/**
	 * Device ID read in onCreateView. It is one of the key columns of the stock table, so stock
	 * saved on one device is not found on another.
	 */
	String deviceId;
	
	private ArrayAdapterCustomer ArrayAdapterCustomer;
	ArrayList<String> arraytampung = new ArrayList<String>();
	/**
	 * trans supplies both the views that a tap fills and the settings the queries depend on:
	 * table, sales_nomor, salesmanType, isFreegood and retur, which picks whether inactive
	 * products are listed.
	 */
	Transaction trans = new Transaction();
	Camera cam = new Camera();
	qtyHelper qtyhelper = new qtyHelper();
	
	dotthree dot3 = new dotthree();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Chooses the layout. Density is tested first, so a device with a density factor of
		// exactly 1.5 gets the first layout even if its model string matches the second test. Any
		// other device gets the default layout.
		final String PhoneModel = Build.MODEL;
		final float density = getResources().getDisplayMetrics().density;
		View x;
		if (density==1.5) {
			x = inflater.inflate(R.layout.tab_fragment_6vibec, container, false);
		} else if (PhoneModel.equals("SM-P355")) {
			x =  inflater.inflate(R.layout.tab_fragment_6smp355, container, false);
		} else {
			x =  inflater.inflate(R.layout.tab_fragment_6, container, false);
		}
		// The ID read here becomes part of the key of every stock row this fragment reads or
		// writes.
		final TelephonyManager tManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tManager.getDeviceId();
		
		btn_search = (Button) x.findViewById(R.id.btn_search);
		txt_search = (EditText) x.findViewById(R.id.edit_text_searchbar);
		txt_search.setHint("");
		btn_search.setOnClickListener(this);
		
		spinner_pglvl2 = (Spinner) x.findViewById(R.id.spinner_pglvl2);
		spinner_pglvl3 = (Spinner) x.findViewById(R.id.spinner_pglvl3);
		lv = (ListView) x.findViewById(android.R.id.list);
		
		//		Data dasri Database untuk membuat spinner
		getpglvl2Dan3();
		
		//		Setting pglvl ketika pertama kali di buka
		try{
			// Both lists start with the "all" entry, so this normally sets both filters to "all".
			// The catch falls back to the same values.
			pglvl2ID = arr_pglvl2_id.get(0);
			pglvl3ID = arr_pglvl3_id.get(0);
		}catch(Exception e){
			e.printStackTrace();
			pglvl2ID = "all";
			pglvl3ID = "all";
		}
		
        // The spinner adapters are built from arrays copied at this moment, so later changes to
        // the group lists do not reach the spinners.
        String[] spinn_arr_pglvl2_name = arr_pglvl2_name.toArray(new String[arr_pglvl2_name.size()]);
        String[] spinn_arr_pglvl3_name = arr_pglvl3_name.toArray(new String[arr_pglvl3_name.size()]);
        SpinnerAdapter adap = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,spinn_arr_pglvl2_name);
        SpinnerAdapter adap1 = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,spinn_arr_pglvl3_name);
		
		spinner_pglvl2.setAdapter(adap);
		// Registering the listener means the spinner's initial selection, position 0, passes
		// through onItemSelected and sets the "all" IDs again.
		spinner_pglvl2.setOnItemSelectedListener(this);
		spinner_pglvl3.setAdapter(adap1);
		spinner_pglvl3.setOnItemSelectedListener(this);
		
		//		Data diambil dari Database 
		selectproduct();
		System.out.println("ar_productUomLevel :"+ar_productUomLevel);
		
		// position indexes the parallel lists directly. This holds only while the lists are the
		// ones used to build the adapter currently on lv.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    @Override
			public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
		    	
		    	// QTY is built from the product table's stock column, not from the stock table
		    	// that the long-press dialog edits. The display helpers below split the result on
		    	// dots.
		    	QTY = qtyhelper.viewQtyConvertion(Integer.parseInt(ar_productstock.get(position)),
	    									 Integer.parseInt(ar_productconversion1to4.get(position)),
	    									 Integer.parseInt(ar_productconversion2to4.get(position)),
	    									 Integer.parseInt(ar_productconversion3to4.get(position)),
	    									 Integer.parseInt(ar_productUomLevel.get(position))); 
			    		 
		    	
		    	trans.product_code.setText(ar_productID.get(position));
		    	trans.product_name.setText(ar_productName.get(position));
		    	trans.product_packaging.setText(ar_productPackaging.get(position));
		    	trans.product_uom1.setText(ar_productUom1.get(position));
		    	trans.product_uom2.setText(ar_productUom2.get(position));
		    	trans.product_uom3.setText(ar_productUom3.get(position));
		    	trans.product_uom4.setText(ar_productUom4.get(position));
		    	// Shows the unit-1 selling price after passing it through dot3.convert, behind a
		    	// fixed label.
		    	trans.product_selling_price.setText("Harga/krt : Rp. "+dot3.convert(ar_productSellingPriceUom1.get(position)));
		    	
	        	trans.btn_uom1.setText(ar_productUom1.get(position));
	        	trans.btn_uom2.setText(ar_productUom2.get(position));
	        	trans.btn_uom3.setText(ar_productUom3.get(position));
	        	trans.btn_uom4.setText(ar_productUom4.get(position));
		        
	        	System.out.println("ar_productUomLevel.get(position) :"+ar_productUomLevel.get(position));
	        	if(ar_productUomLevel.get(position).toString().equals("3")){
	        		uom_lvl_3();
	        		System.out.println("disini1");
	        	}else if(ar_productUomLevel.get(position).toString().equals("2")){
	        		uom_lvl_2();
	        		System.out.println("disini2");
	        	}else if(ar_productUomLevel.get(position).toString().equals("1")){
	        		uom_lvl_1();
	        		System.out.println("disini3");
	        	}else{
	        		stock_UOM1_4();
	        		Visible();
	        		System.out.println("disini4");
	        	}
	        	
	        	// Runs after the visibility branch. It loads the quantities and discount already
	        	// entered for this product, or zeros if there are none.
	        	getorderOrretur_d(position);
		    }
		});
		
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Unlike the tap handler, this converts the stored stock from ar_stockQty, so the
                // dialog opens with the last saved count for this customer.
                String qtyStock = qtyhelper.viewQtyConvertion(Integer.parseInt(ar_stockQty.get(position)),
                        Integer.parseInt(ar_productconversion1to4.get(position)),
                        Integer.parseInt(ar_productconversion2to4.get(position)),
                        Integer.parseInt(ar_productconversion3to4.get(position)),
                        Integer.parseInt(ar_productUomLevel.get(position)));

                LayoutInflater li = LayoutInflater.from(getActivity());
                View promptsView = li.inflate(R.layout.dialog_edit_stock, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                alertDialogBuilder.setView(promptsView);

                final EditText uom1EditText = (EditText) promptsView.findViewById(R.id.dialogeditstock_edittext_uom1);
                final EditText uom2EditText = (EditText) promptsView.findViewById(R.id.dialogeditstock_edittext_uom2);
                final EditText uom3EditText = (EditText) promptsView.findViewById(R.id.dialogeditstock_edittext_uom3);
                final EditText uom4EditText = (EditText) promptsView.findViewById(R.id.dialogeditstock_edittext_uom4);

                final TextView uom1TextView = (TextView) promptsView.findViewById(R.id.dialogeditstock_uom1);
                final TextView uom2TextView = (TextView) promptsView.findViewById(R.id.dialogeditstock_uom2);
                final TextView uom3TextView = (TextView) promptsView.findViewById(R.id.dialogeditstock_uom3);
                final TextView uom4TextView = (TextView) promptsView.findViewById(R.id.dialogeditstock_uom4);

                uom1TextView.setText(ar_productUom1.get(position));
                uom2TextView.setText(ar_productUom2.get(position));
                uom3TextView.setText(ar_productUom3.get(position));
                uom4TextView.setText(ar_productUom4.get(position));

                // Each field gets one part of the dot-separated string. qtyStock must therefore
                // have at least four parts, or the index access throws.
                uom1EditText.setText(qtyStock.split("\\.")[0]);
                uom2EditText.setText(qtyStock.split("\\.")[1]);
                uom3EditText.setText(qtyStock.split("\\.")[2]);
                uom4EditText.setText(qtyStock.split("\\.")[3]);

                Button plus5Button = (Button) promptsView.findViewById(R.id.dialogeditstock_plus5Button);
                Button min1Button = (Button) promptsView.findViewById(R.id.dialogeditstock_min1Button);
                Button plus1Button = (Button) promptsView.findViewById(R.id.dialogeditstock_plus1Button);
                Button cancelButton = (Button) promptsView.findViewById(R.id.dialogeditstock_cancelButton);

                // A one-element array lets the anonymous listeners change the selected field. The
                // value 0 means no field is selected, so +5, +1, -1 and clear do nothing until one
                // of the four fields is tapped.
                final int[] focus = {0};

                // Tapping a field makes it the target of the buttons and greys its background. The
                // other three are reset to transparent so only one field is highlighted at a time.
                uom1EditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        focus[0] = 1;
                        uom1EditText.setBackgroundColor(Color.LTGRAY);
                        uom2EditText.setBackgroundColor(Color.TRANSPARENT);
                        uom3EditText.setBackgroundColor(Color.TRANSPARENT);
                        uom4EditText.setBackgroundColor(Color.TRANSPARENT);

                    }
                });

                uom2EditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        focus[0] = 2;
                        uom1EditText.setBackgroundColor(Color.TRANSPARENT);
                        uom2EditText.setBackgroundColor(Color.LTGRAY);
                        uom3EditText.setBackgroundColor(Color.TRANSPARENT);
                        uom4EditText.setBackgroundColor(Color.TRANSPARENT);
                    }
                });

                uom3EditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        focus[0] = 3;
                        uom1EditText.setBackgroundColor(Color.TRANSPARENT);
                        uom2EditText.setBackgroundColor(Color.TRANSPARENT);
                        uom3EditText.setBackgroundColor(Color.LTGRAY);
                        uom4EditText.setBackgroundColor(Color.TRANSPARENT);
                    }
                });

                uom4EditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        focus[0] = 4;
                        uom1EditText.setBackgroundColor(Color.TRANSPARENT);
                        uom2EditText.setBackgroundColor(Color.TRANSPARENT);
                        uom3EditText.setBackgroundColor(Color.TRANSPARENT);
                        uom4EditText.setBackgroundColor(Color.LTGRAY);
                    }
                });

                // Adds 5 to the selected field, for example 7 becomes 12. Integer.parseInt throws
                // if the user has left that field empty or typed non-digits.
                plus5Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(focus[0] == 1){
                            int temp = Integer.parseInt(uom1EditText.getText().toString());
                            temp = temp + 5;
                            uom1EditText.setText(""+temp);
                        }else if(focus[0] == 2){
                            int temp = Integer.parseInt(uom2EditText.getText().toString());
                            temp = temp + 5;
                            uom2EditText.setText(""+temp);
                        }else if(focus[0] == 3){
                            int temp = Integer.parseInt(uom3EditText.getText().toString());
                            temp = temp + 5;
                            uom3EditText.setText(""+temp);
                        }else if(focus[0] == 4){
                            int temp = Integer.parseInt(uom4EditText.getText().toString());
                            temp = temp + 5;
                            uom4EditText.setText(""+temp);
                        }
                    }
                });

                // Same as the +5 button, with a step of 1.
                plus1Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(focus[0] == 1){
                            int temp = Integer.parseInt(uom1EditText.getText().toString());
                            temp = temp + 1;
                            uom1EditText.setText(""+temp);
                        }else if(focus[0] == 2){
                            int temp = Integer.parseInt(uom2EditText.getText().toString());
                            temp = temp + 1;
                            uom2EditText.setText(""+temp);
                        }else if(focus[0] == 3){
                            int temp = Integer.parseInt(uom3EditText.getText().toString());
                            temp = temp + 1;
                            uom3EditText.setText(""+temp);
                        }else if(focus[0] == 4){
                            int temp = Integer.parseInt(uom4EditText.getText().toString());
                            temp = temp + 1;
                            uom4EditText.setText(""+temp);
                        }
                    }
                });

                // Subtracts 1 but never goes below 0. For example, 3 becomes 2 and 0 stays 0, and
                // a typed -4 gives -5, which is below zero, so the field is set to 0.
                min1Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(focus[0] == 1){
                            int temp = Integer.parseInt(uom1EditText.getText().toString());
                            if((temp-1) >= 0){
                                temp = temp - 1;
                            }else{
                                temp = 0;
                            }
                            uom1EditText.setText(""+temp);
                        }else if(focus[0] == 2){
                            int temp = Integer.parseInt(uom2EditText.getText().toString());
                            if((temp-1) >= 0){
                                temp = temp - 1;
                            }else{
                                temp = 0;
                            }
                            uom2EditText.setText(""+temp);
                        }else if(focus[0] == 3){
                            int temp = Integer.parseInt(uom3EditText.getText().toString());
                            if((temp-1) >= 0){
                                temp = temp - 1;
                            }else{
                                temp = 0;
                            }
                            uom3EditText.setText(""+temp);
                        }else if(focus[0] == 4){
                            int temp = Integer.parseInt(uom4EditText.getText().toString());
                            if((temp-1) >= 0){
                                temp = temp - 1;
                            }else{
                                temp = 0;
                            }
                            uom4EditText.setText(""+temp);
                        }
                    }
                });

                // Sets only the selected field to "0". The dialog stays open, and other fields
                // keep their values.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(focus[0] == 1){
                            uom1EditText.setText("0");
                        }else if(focus[0] == 2){
                            uom2EditText.setText("0");
                        }else if(focus[0] == 3){
                            uom3EditText.setText("0");
                        }else if(focus[0] == 4){
                            uom4EditText.setText("0");
                        }
                    }
                });

                alertDialogBuilder
                        .setTitle("Edit Stock Toko " + ar_productID.get(position))
                        .setMessage("Produk: " +
                                ar_productName.get(position) + " " + ar_productPackaging.get(position))
                        .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                String conv = uom1EditText.getText().toString()+"."+
                                        uom2EditText.getText().toString()+"."+
                                        uom3EditText.getText().toString()+"."+
                                        uom4EditText.getText().toString();

                                int qtyPcs = qtyhelper.convertionToPsc(conv,
                                        Integer.parseInt(ar_productconversion1to4.get(position)),
                                        Integer.parseInt(ar_productconversion2to4.get(position)),
                                        Integer.parseInt(ar_productconversion3to4.get(position)),
                                        Integer.parseInt(ar_productUomLevel.get(position)));

                                // Today's date as a yyyy-MM-dd string is part of the row's key.
                                // Saving again on the same day updates that row, while saving on a
                                // new day adds another row.
                                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                Date dateobj = new Date();

                                mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                // Looks for today's row for this product, division, customer,
                                // device and salesman.
                                Cursor checkStock = mydb.rawQuery("SELECT * FROM stock where productCode = '" +
                                        ar_productID.get(position) + "' AND divisionID = '" +
                                        divisionID + "' AND customerID = '" + customerID + "' AND deviceID = '" +
                                        deviceId + "' AND salesmanID = '" +
                                        salesmanID + "' AND dateStock ='" + df.format(dateobj) + "' " +
                                        "ORDER BY productCode ASC ",null);

                                // If today's row exists, only its qtyPcs and date are rewritten,
                                // matched by the first row's _id_stock. Otherwise a new row is
                                // inserted with the same key values. selectproduct's newest-first
                                // ordering then finds the row just written.
                                if(checkStock != null && checkStock.getCount()>0){
                                    checkStock.moveToFirst();
                                    ContentValues cv = new ContentValues();
                                    cv.put("qtyPcs",""+qtyPcs);
                                    cv.put("dateStock", df.format(dateobj));
                                    mydb.update("stock", cv,
                                            "_id_stock=" +
                                                    checkStock.getInt(checkStock.getColumnIndex("_id_stock")), null);
                                }else{
                                    // save
                                    String sql = "INSERT INTO stock (deviceID,divisionID,salesmanID,customerID,productCode,dateStock,qtyPcs) VALUES (?,?,?,?,?,?,?)";
                                    mydb.execSQL(sql, new Object[]{deviceId, divisionID, salesmanID, customerID, ar_productID.get(position), df.format(dateobj), "" + qtyPcs});
                                }
                                checkStock.close();
                                mydb.close();

                                // Reloads every product from the database and rebuilds the adapter
                                // so the row shows the saved stock. This uses selectproduct, so a
                                // filter applied through search is no longer in effect afterwards.
                                selectproduct();
                                ArrayList<ItemDetails> musthavelistitems = GetMustHaveLists();
                                lv.setAdapter(new MustHaveListAdapter(getActivity(), musthavelistitems));
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener(){
                            // Does nothing else; the dialog closes as the button's default action.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                return true;
            }
        });
		
        //		must Have
		ArrayList<ItemDetails> musthavelistitems = GetMustHaveLists();
        lv.setAdapter(new MustHaveListAdapter(getActivity(), musthavelistitems));
		
		
		return x;
	}
	
	//	PENGISIAN LIST PROD
	private ArrayList<ItemDetails> GetMustHaveLists(){
        ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();

    	// Opens a new handle and stores it in mydb, then closes it at the end. A caller that needs
    	// its own handle afterwards must keep a separate reference, as search does.
    	mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        
        // The loop length comes from ar_productName, so every other parallel list must be at least
        // that long.
        for(int x=0; x<ar_productName.size(); x++){
            ItemDetails itemDetails = new ItemDetails();
            itemDetails.setproductID(ar_productID.get(x));
            itemDetails.setproductName(ar_productName.get(x));
            itemDetails.setPackaging(ar_productPackaging.get(x));
            itemDetails.setprodUom1(ar_productUom1.get(x));
            itemDetails.setprodUom2(ar_productUom2.get(x));
            itemDetails.setprodUom3(ar_productUom3.get(x));
            itemDetails.setprodUom4(ar_productUom4.get(x));
            
            String qtyStock = qtyhelper.viewQtyConvertion(Integer.parseInt(ar_stockQty.get(x)), 
					   Integer.parseInt(ar_productconversion1to4.get(x)), 
					   Integer.parseInt(ar_productconversion2to4.get(x)), 
					   Integer.parseInt(ar_productconversion3to4.get(x)), 
					   Integer.parseInt(ar_productUomLevel.get(x))); 
        	// Each split part fills one unit's stock value. As in the dialog, the converted string
        	// needs four dot-separated parts.
        	itemDetails.setStr_stock_prod_uom1qty(""+qtyStock.split("\\.")[0]);
			itemDetails.setStr_stock_prod_uom2qty(""+qtyStock.split("\\.")[1]);
			itemDetails.setStr_stock_prod_uom3qty(""+qtyStock.split("\\.")[2]);
			itemDetails.setStr_stock_prod_uom4qty(""+qtyStock.split("\\.")[3]);
        	
	        //membuat path untuk mengambil field berdasarkan uom yang ada
	        String cek = "kosong";
	        Cursor rows = null;
	        try
			{
	            // The order key is salesmanType, customerID, divisionID and salesmanID joined with
	            // no separator. For example, "A", "C1", "D2" and "S3" give "AC1D2S3". Only rows
	            // for this product and the current free-good setting match.
	            rows = mydb.rawQuery("SELECT * FROM " + trans.table + " where " + trans.sales_nomor + " = '" +
	            		trans.salesmanType+customerID+divisionID+salesmanID+ "' AND productID='" + ar_productID.get(x)+ "' AND freeGood='" + trans.isFreegood + "'", null);
	            
	    		Integer idx_sales_no_order = rows.getColumnIndex(trans.sales_nomor);
	            Integer idx_uom1 = rows.getColumnIndex("uom1qty");
	            Integer idx_uom2 = rows.getColumnIndex("uom2qty");
	            Integer idx_uom3 = rows.getColumnIndex("uom3qty");
	            Integer idx_uom4 = rows.getColumnIndex("uom4qty");
	            
	            // If several rows match, each pass overwrites the quantities, so the last row read
	            // wins.
	            if (rows.moveToFirst()) {
	                do {
	                	cek = rows.getString(idx_sales_no_order);
	                	itemDetails.setprodUom1qty(rows.getString(idx_uom1));
	                	itemDetails.setprodUom2qty(rows.getString(idx_uom2));
	                	itemDetails.setprodUom3qty(rows.getString(idx_uom3));
	                	itemDetails.setprodUom4qty(rows.getString(idx_uom4));
	                } while (rows.moveToNext());
	            }
	            
	            // No row matched, so all four ordered quantities are shown as "0" instead of being
	            // left unset.
	            if(cek.equals("kosong")){
	            	itemDetails.setprodUom1qty("0");
	            	itemDetails.setprodUom2qty("0");
	            	itemDetails.setprodUom3qty("0");
	            	itemDetails.setprodUom4qty("0");
	            }
	        } finally {
	            if (rows != null) rows.close();
	        }
	        results.add(itemDetails);
        }
        mydb.close();
        return results;
    }
	
	/**
	 * Fills all four stock fields from QTY. It is used when UOMLevel is not 1, 2 or 3, and it
	 * expects QTY to have four parts.
	 */
	private void stock_UOM1_4() {
		
		trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
		trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
		trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
		trans.product_stockUOM4.setText(QTY.split("\\.")[3]);
		
	}
	
	/**
	 * Visible runs first, so columns hidden for a previously tapped product are shown again before
	 * unit 4 is hidden for this one. Without it, switching from a level-1 product to a level-3
	 * product would leave units 2 and 3 hidden.
	 */
	private void uom_lvl_3() {
		Visible();
		
		trans.product_stockUOM1.setText(QTY.split("\\.")[0]);
		trans.product_stockUOM2.setText(QTY.split("\\.")[1]);
		trans.product_stockUOM3.setText(QTY.split("\\.")[2]);
		// Clears unit 4's stock text so a value left from an earlier product does not stay on
		// screen behind the hidden column.
		trans.product_stockUOM4.setText("");
		
    	trans.btn_uom4.setVisibility(View.GONE);
    	trans.btn_angka_uom4.setVisibility(View.GONE);
    	trans.product_uom4.setVisibility(View.GONE);
	}
	
	/**
	 * Same pattern as uom_lvl_3, but for two units. Units 3 and 4 have their stock cleared and
	 * their button, number button and label hidden.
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
	 * Same pattern for a single unit. Only unit 1's stock is filled, and every control for units 2
	 * to 4 is hidden.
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
	
	//	SETTING VISIBLE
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
	
	//	TAMPILKAN PG LEVEL 2 DAN 3 DARI DATABASE UNTUK MEMBUAT SPINNER
	public void getpglvl2Dan3(){	 
		Cursor allrows = null;
		Cursor pglvl2 = null;
		Cursor pglvl3 = null;
	    try
		{
	        mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
	        
	        // Only the tbl_temp row with _id_temp '1' is read. If it is missing, the three IDs
	        // keep whatever values they had before this call.
	        allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
			Integer idx_sales_id = allrows.getColumnIndex("salesmanID");
	        Integer idx_sales_division_ID = allrows.getColumnIndex("salesmanDivision");
	        Integer idx_cust_id = allrows.getColumnIndex("customerID");
	        
	        if (allrows.moveToFirst()) {
	            do {
	            	salesmanID = allrows.getString(idx_sales_id);
	            	divisionID = allrows.getString(idx_sales_division_ID);
	            	customerID = allrows.getString(idx_cust_id);
	            } while (allrows.moveToNext());
	        }
	        
	        pglvl2 = mydb.rawQuery("SELECT * FROM productgroup2 where salesmanID = '" +
	        		salesmanID + "' AND divisionID = '" +
	                divisionID + "' ORDER BY pgLevel2Name ASC ",null);
	        
	        Integer idx_pglvl2_name = pglvl2.getColumnIndex("pgLevel2Name");
	        Integer idx_pglvl2_id = pglvl2.getColumnIndex("pgLevel2ID");
	        // Clearing and then adding "all"/"All" first means repeated calls still leave the
	        // no-filter entry at index 0, ahead of the rows sorted by name.
	        arr_pglvl2_name.clear();
	        arr_pglvl2_id.clear();
	        
	        arr_pglvl2_id.add("all");
	        arr_pglvl2_name.add("All");
	        if (pglvl2.moveToFirst())
            {
                do {
                    arr_pglvl2_name.add(pglvl2.getString(idx_pglvl2_name));
                    arr_pglvl2_id.add(pglvl2.getString(idx_pglvl2_id));
                } while (pglvl2.moveToNext());
            }
	        
	        // Level 3 groups are loaded for the salesman and division without regard to the level
	        // 2 selection, so the two spinners are independent filters.
	        pglvl3 = mydb.rawQuery("SELECT * FROM productgroup3 where salesmanID = '" +
	        		salesmanID + "' AND divisionID = '" +
	                divisionID + "' ORDER BY pgLevel3Name ASC ",null);
	        Integer idx_pglvl3_name = pglvl3.getColumnIndex("pgLevel3Name");
	        Integer idx_pglvl3_id = pglvl3.getColumnIndex("pgLevel3ID");
	        arr_pglvl3_name.clear();
	        arr_pglvl3_id.clear();
	        arr_pglvl3_id.add("all");
	        arr_pglvl3_name.add("All");
	        if (pglvl3.moveToFirst())
            {
                do {
                    arr_pglvl3_name.add(pglvl3.getString(idx_pglvl3_name));
                    arr_pglvl3_id.add(pglvl3.getString(idx_pglvl3_id));
                } while (pglvl3.moveToNext());
            }
	        
	    } finally {
	        // Cursors and the database are closed in finally even if a query throws. The database
	        // close assumes the open at the top succeeded.
	        if (allrows != null) allrows.close();
	        if (pglvl2 != null) pglvl2.close();
	        if (pglvl3 != null) pglvl3.close();
	        mydb.close();
	    }
	}
	
	//	TAMPILKAN NAMA PRODUK DARI DATABASE
	public void selectproduct() {
		   Cursor allrows = null;
		    try
			{
		        mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

//				agar produk tidak aktif masih bisa retur
		        if(trans.retur)
					allrows = mydb.rawQuery("SELECT productCode,productName,productPackaging,uom1,uom2,uom3,uom4,sellingPriceUom1,UOMLevel,stock,conversion1to4,conversion2to4,conversion3to4 FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +
							divisionID + "' ORDER BY productCode ASC ",null);
				else
					allrows = mydb.rawQuery("SELECT productCode,productName,productPackaging,uom1,uom2,uom3,uom4,sellingPriceUom1,UOMLevel,stock,conversion1to4,conversion2to4,conversion3to4 FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +
							divisionID + "' AND productStatus = 'A' ORDER BY productCode ASC ",null);

		        Integer idx_productID = allrows.getColumnIndex("productCode");
		        Integer idx_productName = allrows.getColumnIndex("productName");
		        Integer idx_packaging = allrows.getColumnIndex("productPackaging");
		        Integer idx_uom1 = allrows.getColumnIndex("uom1");
		        Integer idx_uom2 = allrows.getColumnIndex("uom2");
		        Integer idx_uom3 = allrows.getColumnIndex("uom3");
		        Integer idx_uom4 = allrows.getColumnIndex("uom4");
		        Integer idx_sellingPriceuom1 = allrows.getColumnIndex("sellingPriceUom1");
		        Integer idx_uomlevel = allrows.getColumnIndex("UOMLevel");
		        Integer idx_stock = allrows.getColumnIndex("stock");
		        Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
		        Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
		        Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
		        
		        // All fourteen lists are cleared together. Leaving any one of them with old
		        // entries would shift its indexes against the others.
		        ar_productID.clear();
		        ar_productName.clear();
		        ar_productPackaging.clear();
		        ar_productUom1.clear();
		        ar_productUom2.clear();
		        ar_productUom3.clear();
		        ar_productUom4.clear();
		        ar_productSellingPriceUom1.clear();
		        ar_productUomLevel.clear();
		        ar_productstock.clear();
		        ar_productconversion1to4.clear();
		        ar_productconversion2to4.clear();
		        ar_productconversion3to4.clear();
		        ar_stockQty.clear();
		        
		        // With no products, the lists stay empty and a dialog is shown. Its Refresh button
		        // calls selectproduct again but sets no new adapter, so the rows update only when
		        // a later action rebuilds the adapter.
		        if (allrows != null && allrows.getCount()>0){
			         if (allrows.moveToFirst())
			         {
			          do {
			        	  
			        	  Cursor stockRow = null;
						    try
							{
					        	  // Runs one stock query per product while allrows is still open
					        	  // on the same handle. Ordering by _id_stock DESC after the date
					        	  // means that of two rows with the same date, the one inserted
					        	  // later is used.
					        	  stockRow = mydb.rawQuery("SELECT * FROM stock where productCode = '" +
					        			  allrows.getString(idx_productID) + "' AND divisionID = '" +
							                divisionID + "' AND customerID = '" + customerID + "' AND deviceID = '" + 
							                deviceId + "' AND salesmanID = '" +
							                salesmanID + "' ORDER BY dateStock DESC, _id_stock DESC ",null);
						        
						        if(stockRow != null && stockRow.getCount()>0) {
							        stockRow.moveToFirst();
							        // This lookup has no date filter, so it takes the newest stock
							        // row for this product and customer, ordered by dateStock,
							        // whatever day it was saved. A product with no stock row
							        // counts as "0" so the list stays in step with the others.
							        ar_stockQty.add(stockRow.getString(stockRow.getColumnIndex("qtyPcs")));
						        } else {
						        	ar_stockQty.add("0");
						        }
								        
						        // Every list gets exactly one entry per product in this pass,
						        // alongside the ar_stockQty entry above, which keeps all indexes
						        // aligned.
						        ar_productID.add(allrows.getString(idx_productID));
				                ar_productName.add(allrows.getString(idx_productName));
				                ar_productPackaging.add(allrows.getString(idx_packaging));
				                ar_productUom1.add(allrows.getString(idx_uom1));
				                ar_productUom2.add(allrows.getString(idx_uom2));
				                ar_productUom3.add(allrows.getString(idx_uom3));
				                ar_productUom4.add(allrows.getString(idx_uom4));
				                ar_productSellingPriceUom1.add(allrows.getString(idx_sellingPriceuom1));
				                ar_productUomLevel.add(allrows.getString(idx_uomlevel));
				                ar_productstock.add(allrows.getString(idx_stock));
				                ar_productconversion1to4.add(allrows.getString(idx_conversion1to4));
				                ar_productconversion2to4.add(allrows.getString(idx_conversion2to4));
				                ar_productconversion3to4.add(allrows.getString(idx_conversion3to4));
				            } finally {
					            if (stockRow != null) stockRow.close();
					        }
			           } while (allrows.moveToNext());
			         }
		         }else{
		        	 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		        	 alertDialogBuilder.setMessage("There is a problem in retreiving data, please refresh");
		        	 alertDialogBuilder.setPositiveButton("Refresh",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which) {
                            Toast.makeText(getActivity(), "You clicked yes button",Toast.LENGTH_LONG).show();
                            // Calls selectproduct again from the dialog. It reopens its own
                            // database handle, since the one from the first attempt was closed in
                            // finally.
                            selectproduct();
                        }
					 });

		             alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,int which) {

                        }
					 });

		             AlertDialog alertDialog = alertDialogBuilder.create();

		             alertDialog.show();
		         }

		    } finally
			{
		        if (allrows != null) allrows.close();
		        mydb.close();
		    }
		}
	
	/**
	 * Shows the order line already saved for the tapped product. If found, it sets trans's number
	 * buttons, unit counts, qtyTemp values and discount, and sets flag to true. If nothing is
	 * found, the buttons and unit counts are reset to zero, the discount is cleared and flag is
	 * set to false.
	 */
	private void getorderOrretur_d(int posisi) {
		Cursor rows = null;
		try {
			mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			
			String cek = "kosong";
			// Uses the same key and filters as GetMustHaveLists, so the dialog and the list rows
			// agree on which order line belongs to a product.
			rows = mydb.rawQuery("SELECT * FROM " + trans.table + " where " + trans.sales_nomor + " = '" +
					trans.salesmanType+customerID+divisionID+salesmanID+ "' AND productID='" + ar_productID.get(posisi)+ "' AND freeGood='" + trans.isFreegood + "'", null);
			
			Integer idx_sales_no_order = rows.getColumnIndex(trans.sales_nomor);
			Integer idx_uom1 = rows.getColumnIndex("uom1qty");
			Integer idx_uom2 = rows.getColumnIndex("uom2qty");
			Integer idx_uom3 = rows.getColumnIndex("uom3qty");
			Integer idx_uom4 = rows.getColumnIndex("uom4qty");
			Integer idx_lineDiscount = rows.getColumnIndex("lineDiscount");
            
            if (rows.moveToFirst()) {
                do {
                	cek = rows.getString(idx_sales_no_order);
                	
                	trans.btn_angka_uom1.setText(rows.getString(idx_uom1));
                	trans.btn_angka_uom2.setText(rows.getString(idx_uom2));
                	trans.btn_angka_uom3.setText(rows.getString(idx_uom3));
                	trans.btn_angka_uom4.setText(rows.getString(idx_uom4));
                	// Integer.parseInt throws if a quantity column holds null or non-numeric text.
                	// The button text set above would already have changed by then.
                	trans.uom1 = Integer.parseInt(rows.getString(idx_uom1));
                	trans.uom2 = Integer.parseInt(rows.getString(idx_uom2));
                	trans.uom3 = Integer.parseInt(rows.getString(idx_uom3));
                	trans.uom4 = Integer.parseInt(rows.getString(idx_uom4));
                	trans.trans_discount.setText(rows.getString(idx_lineDiscount));
                	// qtyTemp1 to qtyTemp4 receive the same counts as uom1 to uom4, so both start
                	// equal for a product that already has a line.
                	trans.qtyTemp1 = Integer.parseInt(rows.getString(idx_uom1));
					trans.qtyTemp2 = Integer.parseInt(rows.getString(idx_uom2));
					trans.qtyTemp3 = Integer.parseInt(rows.getString(idx_uom3));
					trans.qtyTemp4 = Integer.parseInt(rows.getString(idx_uom4));
					
					trans.flag = true;
                	
                } while (rows.moveToNext());
            }
            
            // The sentinel is unchanged, so no row was read. This branch clears everything a
            // previous product may have left in trans. It does not reset qtyTemp1 to qtyTemp4.
            if(cek.equals("kosong")){
            	trans.flag = false;
            	
            	trans.btn_angka_uom1.setText("0");
            	trans.btn_angka_uom2.setText("0");
            	trans.btn_angka_uom3.setText("0");
            	trans.btn_angka_uom4.setText("0");
            	trans.uom1 = 0;
            	trans.uom2 = 0;
            	trans.uom3 = 0;
            	trans.uom4 = 0;
            	trans.trans_discount.setText("");
            }
		} finally {
			if (rows != null) {
				rows.close();
			}
			mydb.close();
		}
	}
	
	/**
	 * Chooses one of seven product queries from the two group IDs and the search text, each with
	 * an optional retur variant that drops the productStatus condition. It then refills the
	 * parallel lists as selectproduct does and sets a new adapter.
	 */
	private void search(){
		Cursor search = null;
		Cursor stockRow = null;
		SQLiteDatabase searchDb = null;
		try
		{
			mydb = getActivity().openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
			// GetMustHaveLists, called near the end, reassigns mydb and closes its own handle.
			// Keeping this reference lets finally close the handle opened here.
			searchDb = mydb;
			// search text is bound as a parameter for the LIKE clauses
			String like = "%" + txt_search.getText().toString() + "%";
			String[] likeArgs = new String[]{like, like, like};
			//		tampilkan sesuai yang di search
			if(pglvl3ID.equals("all") && txt_search.getText().toString().equals("") && !pglvl2ID.equals("all")){
				System.out.println("japra = Hanya pglvl2");
//				agar produk tidak aktif masih bisa retur
				if(trans.retur)
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +
							"' AND pgLevel2ID= '"+ pglvl2ID +
							"' ",null);
				else
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +
							"' AND pgLevel2ID= '"+ pglvl2ID +
							"' AND productStatus = 'A' ",null);
			}else if(!pglvl3ID.equals("all") && pglvl2ID.equals("all") && txt_search.getText().toString().equals("")){
				System.out.println("japra = Hanya pglvl3");
//				agar produk tidak aktif masih bisa retur
				if(trans.retur)
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +
							"' AND pgLevel3ID= '"+ pglvl3ID +
							"' ",null);
				else
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +
							"' AND pgLevel3ID= '"+ pglvl3ID +
							"' AND productStatus = 'A' ",null);
			}else if(!pglvl2ID.equals("all") && pglvl3ID.equals("all") && !txt_search.getText().toString().equals("")){
				System.out.println("japra = Hanya pglvl2 dan text");
//				agar produk tidak aktif masih bisa retur
				if(trans.retur)
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +
							"' AND pgLevel2ID= '"+ pglvl2ID +
							"' AND (productName LIKE ?" +
							" OR productCode LIKE ?" +
							" OR productPackaging LIKE ?) ",likeArgs);
				else
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +
							"' AND pgLevel2ID= '"+ pglvl2ID +
							"' AND productStatus = 'A' AND (productName LIKE ?" +
							" OR productCode LIKE ?" +
							" OR productPackaging LIKE ?) ",likeArgs);
			}else if(pglvl2ID.equals("all") && !pglvl3ID.equals("all") && !txt_search.getText().toString().equals("")){
				System.out.println("japra = Hanya pglvl3 dan text");
//				agar produk tidak aktif masih bisa retur
				if(trans.retur)
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +"" +
							"' AND pgLevel3ID= '"+ pglvl3ID +
							"' AND (productName LIKE ?" +
							" OR productCode LIKE ?" +
							" OR productPackaging LIKE ?) ",likeArgs);
				else
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +"" +
							"' AND pgLevel3ID= '"+ pglvl3ID +
							"' AND productStatus = 'A' AND (productName LIKE ?" +
							" OR productCode LIKE ?" +
							" OR productPackaging LIKE ?) ",likeArgs);

			}else if(!pglvl2ID.equals("all") && !pglvl3ID.equals("all") && txt_search.getText().toString().equals("")){
				System.out.println("japra = Hanya pglvl2 dan pglvl3");
//				agar produk tidak aktif masih bisa retur
				if(trans.retur)
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +
							"' AND pgLevel2ID= '"+ pglvl2ID +
							"' AND pgLevel3ID= '"+ pglvl3ID +
							"' ",null);
				else
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +
							"' AND pgLevel2ID= '"+ pglvl2ID +
							"' AND pgLevel3ID= '"+ pglvl3ID +
							"' AND productStatus = 'A' ",null);
			}else if(pglvl2ID.equals("all") && pglvl3ID.equals("all")  && !txt_search.getText().toString().equals("")){
				System.out.println("japra = Hanya text");
//				agar produk tidak aktif masih bisa retur
				if(trans.retur)
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +"" +
							"' AND (productName LIKE ?" +
							" OR productCode LIKE ?" +
							" OR productPackaging LIKE ?) ",likeArgs);
				else
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +"" +
							"' AND productStatus = 'A' AND (productName LIKE ?" +
							" OR productCode LIKE ?" +
							" OR productPackaging LIKE ?) ",likeArgs);
			}else{
				System.out.println("japra = pglvl2 dan pglvl3 dan text");
//				agar produk tidak aktif masih bisa retur
				if(trans.retur)
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +
							"' AND pgLevel2ID= '"+ pglvl2ID +
							"' AND pgLevel3ID= '"+ pglvl3ID +
							"' AND (productName LIKE ?" +
							" OR productCode LIKE ?" +
							" OR productPackaging LIKE ?) ",likeArgs);
				else
					search = mydb.rawQuery("SELECT * FROM product where salesmanID = '" +
							salesmanID + "' AND divisionID = '" +divisionID +
							"' AND pgLevel2ID= '"+ pglvl2ID +
							"' AND pgLevel3ID= '"+ pglvl3ID +
							"' AND productStatus = 'A' AND (productName LIKE ?" +
							" OR productCode LIKE ?" +
							" OR productPackaging LIKE ?) ",likeArgs);
			}
	        // The queries select every column, so all the column names read here are present in
	        // each branch's result.
	        Integer idx_productID = search.getColumnIndex("productCode");
	        Integer idx_productName = search.getColumnIndex("productName");
	        Integer idx_packaging = search.getColumnIndex("productPackaging");
	        Integer idx_uom1 = search.getColumnIndex("uom1");
	        Integer idx_uom2 = search.getColumnIndex("uom2");
	        Integer idx_uom3 = search.getColumnIndex("uom3");
	        Integer idx_uom4 = search.getColumnIndex("uom4");
	        Integer idx_sellingPriceuom1 = search.getColumnIndex("sellingPriceUom1");
	        Integer idx_uomlevel = search.getColumnIndex("UOMLevel");
	        Integer idx_stock = search.getColumnIndex("stock");
	        Integer idx_conversion1to4 = search.getColumnIndex("conversion1to4");
	        Integer idx_conversion2to4 = search.getColumnIndex("conversion2to4");
	        Integer idx_conversion3to4 = search.getColumnIndex("conversion3to4");
	        
	        // Clearing all fourteen lists together keeps them aligned, as in selectproduct.
	        ar_productID.clear();
	        ar_productName.clear();
	        ar_productPackaging.clear();
	        ar_productUom1.clear();
	        ar_productUom2.clear();
	        ar_productUom3.clear();
	        ar_productUom4.clear();
	        ar_productSellingPriceUom1.clear();
	        ar_productUomLevel.clear();
	        ar_productstock.clear();
	        ar_productconversion1to4.clear();
	        ar_productconversion2to4.clear();
	        ar_productconversion3to4.clear();
	        ar_stockQty.clear();
	        
	        // Unlike selectproduct, an empty result shows no dialog. The lists stay empty and the
	        // adapter below produces an empty list.
	        if (search.moveToFirst())
	         {
	          do {
	        	       // The last stockRow cursor is closed in finally. Each earlier one is read
	        	       // and closed before the next query replaces it.
	        	       if (stockRow != null) stockRow.close();
	        	       stockRow = mydb.rawQuery("SELECT * FROM stock where productCode = '" +
	        			  	search.getString(idx_productID) + "' AND divisionID = '" +
	        			  	divisionID + "' AND customerID = '" + customerID + "' AND deviceID = '" +
	        			  	deviceId + "' AND salesmanID = '" +
	        			  	salesmanID + "' ORDER BY dateStock DESC, _id_stock DESC ",null);
			        
			        // Takes the newest stock row, or "0" if there is none, using the same ordering
			        // and rule as selectproduct.
			        if(stockRow != null && stockRow.getCount()>0) {
				        stockRow.moveToFirst();
				        ar_stockQty.add(stockRow.getString(stockRow.getColumnIndex("qtyPcs")));
			        } else {
			        	ar_stockQty.add("0");
			        }
					        
			        ar_productID.add(search.getString(idx_productID));
	                ar_productName.add(search.getString(idx_productName));
	                ar_productPackaging.add(search.getString(idx_packaging));
	                ar_productUom1.add(search.getString(idx_uom1));
	                ar_productUom2.add(search.getString(idx_uom2));
	                ar_productUom3.add(search.getString(idx_uom3));
	                ar_productUom4.add(search.getString(idx_uom4));
	                ar_productSellingPriceUom1.add(search.getString(idx_sellingPriceuom1));
	                ar_productUomLevel.add(search.getString(idx_uomlevel));
	                ar_productstock.add(search.getString(idx_stock));
	                ar_productconversion1to4.add(search.getString(idx_conversion1to4));
	                ar_productconversion2to4.add(search.getString(idx_conversion2to4));
	                ar_productconversion3to4.add(search.getString(idx_conversion3to4));
	           } while (search.moveToNext());
	         }
	    
	        
	        //		must Have
			ArrayList<ItemDetails> musthavelistitems = GetMustHaveLists();
	        lv.setAdapter(new MustHaveListAdapter(getActivity(), musthavelistitems));
	        
		} finally
		{
			// Closes the last stock cursor and the handle opened in this method. The handle from
			// GetMustHaveLists was already closed there.
			if (search != null) search.close();
		    if (stockRow != null) stockRow.close();
		    if (searchDb != null) searchDb.close();
		}
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// There is no break after the level 2 case, so a change in the level 2 spinner also
		// re-reads the level 3 spinner's position. Either way both IDs end up matching what the
		// spinners show.
		switch(parent.getId()){
		case R.id.spinner_pglvl2 :
			int indexs_pg_lvl2 = spinner_pglvl2.getSelectedItemPosition();
			// The spinner adapter was built from the name list in the same order as the ID list,
			// so the selected position maps directly to an ID. Position 0 gives "all".
			pglvl2ID = arr_pglvl2_id.get(indexs_pg_lvl2);
		case R.id.spinner_pglvl3 :
			int indexs_pg_lvl3 = spinner_pglvl3.getSelectedItemPosition();
			pglvl3ID = arr_pglvl3_id.get(indexs_pg_lvl3);
			break;
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	@Override
	public void onClick(View v) {
		// Changing a spinner only updates the filter IDs; the list changes only when this button
		// is pressed. With both groups on "all" and no text, the full list is reloaded through
		// selectproduct and the adapter is rebuilt here. Every other combination goes through
		// search, which rebuilds the adapter itself.
		if(v == btn_search) {
			String abc = txt_search.getText().toString();
			
			if(pglvl2ID.equals("all") && pglvl3ID.equals("all") && abc.equals("")){
				
				selectproduct();
				
                //		must Have
				ArrayList<ItemDetails> musthavelistitems = GetMustHaveLists();
                lv.setAdapter(new MustHaveListAdapter(getActivity(), musthavelistitems));
				
			}else{
				search();
			}
		}
	}

}
