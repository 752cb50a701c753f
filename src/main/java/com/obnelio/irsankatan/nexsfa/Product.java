/*
 * Loads the product rows once into ar_product as three-line strings and shows them through an
 * ArrayAdapter. On each keystroke the screen rebuilds arraytampung from ar_product and swaps in a
 * new adapter over it. ParameterUtil.refreshData runs before the query, which takes its salesman,
 * device and division filter values from ParameterUtil.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.util.ArrayList;

/**
 * The drawer's "Product" screen: the products of table product for this salesman, device and
 * division, one row each with code, name, packaging, price (sellingPriceUom1) and van stock. The
 * search box filters the rows by code or name, as the other list screens do.
 */
public class Product extends AppCompatActivity {

    private String DBNAME = "db_nexsfa";
    /**
     * Every row loaded for this screen; never changed by the search.
     */
    ArrayList<String> ar_product = new ArrayList<String>();
    /**
     * Rows matching the current search text, cleared and refilled on each keystroke.
     */
    ArrayList<String> arraytampung = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Product");

        ParameterUtil.refreshData(getApplicationContext());
        selectproduct();

        final ListView list = (ListView) findViewById(R.id.list_product);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.lv_rows, R.id.item_title, ar_product));
        final EditText search = (EditText) findViewById(R.id.edit_text_searchbar);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                arraytampung.clear();
                for (String row : ar_product) {
                    // The first two lines of a row are the code and the name.
                    String[] line = row.split("\r\n");
                    // Code and name are joined with no separator and compared in lower case. For
                    // example, code "A1" and name "Bread" give "a1bread", so "1b" matches too. An
                    // empty search matches every row and brings back the full list.
                    if ((line[0] + line[1]).toLowerCase().contains(s.toString().toLowerCase())) {
                        arraytampung.add(row);
                    }
                }
                // A fresh adapter is set each time, so the list always shows exactly the current
                // contents of arraytampung.
                list.setAdapter(new ArrayAdapter<String>(Product.this, R.layout.lv_rows, R.id.item_title, arraytampung));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void selectproduct() {
        SQLiteDatabase mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        // String.valueOf turns a null value into the text "null", which is bound as a string and
        // matches no product rows.
        Cursor allrows = mydb.rawQuery("SELECT productCode, productName, productPackaging, sellingPriceUom1, stock FROM product "
                        + "where salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY productCode ASC",
                new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()),
                        String.valueOf(ParameterUtil.getSalesmanDivision())});
        ar_product.clear();
        if (allrows.moveToFirst()) {
            do {
                // A row reads, for example, "P01\r\nName\r\nBox | Rp 12000 | Stock 5". The search
                // splits on the same "\r\n" to get the code and the name back.
                ar_product.add(allrows.getString(0) + "\r\n" + allrows.getString(1) + "\r\n" + allrows.getString(2)
                        + " | Rp " + allrows.getString(3) + " | Stock " + allrows.getString(4));
            } while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();
    }
}
