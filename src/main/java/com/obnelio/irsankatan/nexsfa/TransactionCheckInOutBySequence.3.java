/*
 * Lists customers with their sequence value and a visit status, and filters that list live from a
 * search box. onResume binds the buttons and views and calls the select helpers. It then copies
 * the customer lists into arrays and builds one display string per customer for
 * ArrayAdapterListCust. The text watcher always filters against those full arrays, while the
 * member lists are cleared and refilled with only the matches.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.ListActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;

/**
 * Registered in onResume as the click listener for the check-in, check-out and pause buttons.
 */
public class TransactionCheckInOutBySequence extends ListActivity implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Search box whose text drives the live filter installed in onResume.
     */
    private EditText ed;
    Button edit_checkin;
    Button edit_checkout;
    TextView txt_pause;
    TextView txt_checkinname;
    Button btn_pause;

    String str_catatan;
    String str_salesmanType;

    //FILTER
    int textlength = 0;
    /**
     * Parallel lists: entry i of each, together with list_sequence, describes the same customer,
     * and the row builders index them together, so a list shorter than list_customerID makes
     * onResume throw ArrayIndexOutOfBoundsException.
     */
    ArrayList<String> list_customerID = new ArrayList<>();
    ArrayList<String> list_customerName = new ArrayList<>();
    ArrayList<String> list_address = new ArrayList<>();
    ArrayList<String> list_sudah_order = new ArrayList<>();
    ArrayList<String> list_tampung = new ArrayList<>();

    ArrayList<String> list_sequence = new ArrayList<>();
    /**
     * Only the first element is read, and an empty list makes get(0) throw.
     */
    ArrayList<String> temp_salesmanType = new ArrayList<>();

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

        // The customer lists and temp_salesmanType are read right after these calls, so they must
        // be populated by the time these return.
        selecttblcustomer();
        selecttemp();
        selectparameter();

        //*** tbl_temp ***//
        if (temp_salesmanType.get(0).equals("TO")) {
            str_salesmanType = "TO";
        } else {
            // Any type other than TO is treated as CV.
            str_salesmanType = "CV";
        }
        //*** tbl_customer ***//
        String[] lv_arraycustomerID = list_customerID.toArray(new String[list_customerID.size()]);
        // These array copies are what the filter reads, not the member lists it clears, so
        // filtering never loses customers.
        String[] lv_arraycustomerName = list_customerName.toArray(new String[list_customerName.size()]);
        String[] lv_arrayaddress = list_address.toArray(new String[list_address.size()]);
        String[] lv_arraysudahorder = list_sudah_order.toArray(new String[list_sudah_order.size()]);
        String[] lv_arraysequence = list_sequence.toArray(new String[list_sequence.size()]);

        list_tampung.clear();
        for (int i = 0; i < lv_arraycustomerID.length; i++) {
            // The checks run in order and later ones overwrite earlier ones, so EF wins over C, C
            // over NC and NC over NV; a customer with both an actual call and an order header ends
            // as EF.
            String status = "NV";

            selectCustomerByID(lv_arraycustomerID[i]);
            // str_catatan is read right after the lookup for this customer, and a null value would
            // throw here.
            if (str_catatan.equals("1")) status = "NC";

            int ac = countActualCall(lv_arraycustomerID[i]);
            if (ac > 0) status = "C";

            ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);
            if (orderh.size() > 0) status = "EF";

            // TO rows append the order field straight after the address with no separator; for CV,
            // sequence 3, ID C01, name Ana, address Main St and status C give "3 - C01 - Ana
            // \r\nMain St~C".
            if (str_salesmanType.equals("TO")) {
                list_tampung.add(lv_arraysequence[i].concat(" - " + lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i])
                        .concat(lv_arraysudahorder[i])).concat("~" + status));
            } else {
                list_tampung.add(lv_arraysequence[i].concat(" - " + lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i])).concat("~" + status));
            }
        }

        String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);
        ArrayAdapter<String> baru = new ArrayAdapterListCust(TransactionCheckInOutBySequence.this, lv_arrayarray);
        setListAdapter(baru);

        //*** filter11 ***//
        try {
            ed.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    textlength = ed.getText().length();
                    list_customerID.clear();
                    list_customerName.clear();
                    list_address.clear();
                    list_sudah_order.clear();
                    list_tampung.clear();
                    list_sequence.clear();
                    // Statuses are recomputed for every customer on each keystroke, which means
                    // one lookup, one call count and one order query per customer.
                    for (int i = 0; i < lv_arraycustomerID.length; i++) {
                        String status = "NV";

                        selectCustomerByID(lv_arraycustomerID[i]);
                        if (str_catatan.equals("1")) status = "NC";

                        int ac = countActualCall(lv_arraycustomerID[i]);
                        if (ac > 0) status = "C";

                        ArrayList<String> orderh = sorderhwhere(lv_arraycustomerID[i]);
                        if (orderh.size() > 0) status = "EF";

                        // A row stays visible only while the query is no longer than that
                        // customer's ID, so ID C01 admits at most three typed characters even when
                        // the name matches.
                        if (textlength <= lv_arraycustomerID[i].length()) {
                            // Case-insensitive substring test over name, ID and address joined
                            // with no separator, so a match may span the boundary between two
                            // fields.
                            if (lv_arraycustomerName[i].concat(lv_arraycustomerID[i]).concat(lv_arrayaddress[i]).toLowerCase()
                                    .contains(ed.getText().toString().toLowerCase())) {
                                if (str_salesmanType.equals("TO")) {
                                    list_tampung.add(lv_arraysequence[i].concat(" - " + lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i])
                                            .concat(lv_arraysudahorder[i])).concat("~" + status));
                                    // Matching customers are pushed back into the member lists,
                                    // leaving them index-aligned with the adapter rows.
                                    list_customerID.add(lv_arraycustomerID[i]);
                                    list_customerName.add(lv_arraycustomerName[i]);
                                    list_address.add(lv_arrayaddress[i]);
                                    list_sudah_order.add(lv_arraysudahorder[i]);
                                } else {
                                    list_tampung.add(lv_arraysequence[i].concat(" - " + lv_arraycustomerID[i].concat(" - " + lv_arraycustomerName[i] + " \r\n").concat(lv_arrayaddress[i])).concat("~" + status));
                                    list_customerID.add(lv_arraycustomerID[i]);
                                    list_customerName.add(lv_arraycustomerName[i]);
                                    list_address.add(lv_arrayaddress[i]);
                                    list_sudah_order.add(lv_arraysudahorder[i]);
                                }
                            }
                        }
                    }

                    // A fresh adapter replaces the old one each time, and an empty query passes
                    // every row, restoring the full list.
                    String[] lv_arrayarray = list_tampung.toArray(new String[list_tampung.size()]);
                    ArrayAdapter<String> baru = new ArrayAdapterListCust(TransactionCheckInOutBySequence.this, lv_arrayarray);
                    setListAdapter(baru);

                }
            });

        } catch (Exception f) {
            // Only exceptions raised while registering the listener reach here, and ones thrown
            // later inside onTextChanged are not caught by this block.
            f.printStackTrace();
        }
    }

}
