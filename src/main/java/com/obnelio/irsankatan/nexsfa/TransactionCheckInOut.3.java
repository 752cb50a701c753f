package com.obnelio.irsankatan.nexsfa;

import android.app.ListActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;

/**
 * Customer list screen for check-in/out; each row string is built here and handed to
 * ArrayAdapterListCust, which receives the status after the last "~".
 */
public class TransactionCheckInOut extends ListActivity implements View.OnClickListener, View.OnLongClickListener {

    int textlength = 0;
    Button edit_checkin, edit_checkout, btn_pause;
    private EditText ed;
    TextView txt_checkinname,txt_pause;

    ArrayList<String> list_customerID = new ArrayList<String>();
    ArrayList<String> list_customerName = new ArrayList<String>();
    ArrayList<String> list_address = new ArrayList<String>();
    ArrayList<String> list_sudah_order = new ArrayList<String>();
    ArrayList<String> list_tampung = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();

    String  str_salesmanType, str_catatan;


    @Override
    protected void onResume() {
        super.onResume();
        edit_checkin = (Button) findViewById(R.id.edit_checkin);
        edit_checkin.setOnClickListener(this);
        edit_checkout = (Button) findViewById(R.id.edit_checkout);
        edit_checkout.setOnClickListener(this);
        ed = (EditText) findViewById(R.id.edit_text_searchbar);
        ed.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        txt_checkinname = (TextView) findViewById(R.id.txt_checkinname);
        txt_pause = (TextView) findViewById(R.id.txt_pause);
        btn_pause = (Button) findViewById(R.id.btn_pause);
        btn_pause.setOnClickListener(this);

        selecttblcustomer();

        selecttemp();
        selectparameter();
        // Assumes selecttemp() or selectparameter() filled temp_salesmanType; an empty list throws
        // IndexOutOfBoundsException here. Any value other than "TO" is treated as "CV".
        if(temp_salesmanType.get(0).equals("TO")) {
            str_salesmanType = "TO";
        }else{
            str_salesmanType = "CV";
        }

        // Snapshots of the full customer lists, captured by the search watcher. The watcher clears
        // and refills the list fields, so filtering must read these arrays to always search the
        // whole set.
        final     String[] lv_arraycustomerID = list_customerID.toArray(new String[list_customerID.size()]);
        final    String[] lv_arraycustomerName = list_customerName.toArray(new String[list_customerName.size()]);
        final   String[] lv_arrayaddress = list_address.toArray(new String[list_address.size()]);
        final   String[] lv_arraysudahorder = list_sudah_order.toArray(new String[list_sudah_order.size()]);
        // onResume can run many times; clearing avoids appending the rows again on every return to
        // the screen.
        list_tampung.clear();
        for (int i=0;i<lv_arraycustomerID.length;i++){
            // Status checks run in rising priority and each later hit overwrites the earlier one:
            // NV, then NC, then C, then EF. A customer with an order header shows EF even when it
            // also has calls.
            String status = "NV";
            selectCustomerByID(lv_arraycustomerID[i]);
            // Relies on selectCustomerByID setting str_catatan as a side effect; if it leaves it
            // null this line throws NullPointerException.
            if(str_catatan.equals("1")){ // udah namun tidak closing
                status = "NC";

            }
            int ac = countActualCall(lv_arraycustomerID[i]);
            if(ac >0){
                status = "C";
            }
            ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);
            if(orderh.size() >0){
                status = "EF";
            }
            // Only "TO" salesmen get the sudah_order text appended after the address. For example
            // "C01 - Toko A \r\nJl. X" plus "Y~EF".
            if(str_salesmanType.equals("TO")){
                list_tampung.add(lv_arraycustomerID[i].concat(" - "+lv_arraycustomerName[i]+" \r\n").concat(lv_arrayaddress[i]).concat(lv_arraysudahorder[i]).concat("~"+status));
            }else {
                list_tampung.add(lv_arraycustomerID[i].concat(" - "+lv_arraycustomerName[i]+" \r\n").concat(lv_arrayaddress[i]).concat("~"+status));
            }
        }

        String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);

        setListAdapter(new ArrayAdapterListCust(this, lv_arrayarray));


        try {
            ed.addTextChangedListener(new TextWatcher() {

                // rebuilds the customer list filtered by the search text
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    textlength = ed.getText().length();
                    list_customerID.clear();
                    list_customerName.clear();
                    list_address.clear();
                    list_sudah_order.clear();
                    list_tampung.clear();

                    for (int i = 0; i < lv_arraycustomerID.length; i++) {
                        // Customers whose ID is shorter than the typed text are skipped even if
                        // the name or address would match.
                        if (textlength <= lv_arraycustomerID[i].length()) {

                            // Match text is name, ID and address joined with no separator, so a
                            // query may match across the boundary between two fields.
                            final String search = lv_arraycustomerName[i].concat(lv_arraycustomerID[i]).concat(lv_arrayaddress[i]);
                            String status = "NV";
                            // Status is recomputed with database lookups for every customer on
                            // every keystroke, before the match test.
                            selectCustomerByID(lv_arraycustomerID[i]);
                            if(str_catatan.equals("1")){ // udah namun tidak closing
                                status = "NC";

                            }
                            int ac = countActualCall(lv_arraycustomerID[i]);
                            if(ac >0){
                                status = "C";
                                }

                            ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);
                            if(orderh.size() >0){
                                status = "EF";
                            }

                           // Case-insensitive substring match. An empty query matches every
                           // customer whose ID passes the length check.
                           if(search.toLowerCase().contains(ed.getText().toString().toLowerCase())) {
                                if(str_salesmanType.equals("TO")){
                                    list_tampung.add(lv_arraycustomerID[i].concat(" - "+lv_arraycustomerName[i]+" \r\n").concat(lv_arrayaddress[i]).concat(lv_arraysudahorder[i]).concat("~"+status));
                                    // Both branches keep the four list fields parallel to
                                    // list_tampung so a row index maps back to the same customer.
                                    list_customerID.add(lv_arraycustomerID[i]);
                                    list_customerName.add(lv_arraycustomerName[i]);
                                    list_address.add(lv_arrayaddress[i]);
                                    list_sudah_order.add(lv_arraysudahorder[i]);
                                }else {
                                    list_tampung.add(lv_arraycustomerID[i].concat(" - "+lv_arraycustomerName[i]+" \r\n").concat(lv_arrayaddress[i]).concat("~"+status));
                                    list_customerID.add(lv_arraycustomerID[i]);
                                    list_customerName.add(lv_arraycustomerName[i]);
                                    list_address.add(lv_arrayaddress[i]);
                                    list_sudah_order.add(lv_arraysudahorder[i]);
                                }
                            }

                        }
                    }

                    String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);
                    setListAdapter(new ArrayAdapterListCust(TransactionCheckInOut.this, lv_arrayarray));

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
