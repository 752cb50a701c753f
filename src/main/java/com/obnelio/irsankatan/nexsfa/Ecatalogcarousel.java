/*
 * onCreate first loads the products into two parallel lists through selectproduct, then attaches a
 * pager whose page index is the shared list index. The adapter builds each page's ImageView on
 * demand by decoding the product's picture. The caption follows page changes through the listener
 * and is set by hand for the first page.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.util.ArrayList;

/**
 * Main2Activity's "E-Catalog": a carousel with one page per product of this salesman, device and
 * division, showing its picture <storage>/NX2INPUT/NXPICTURE/<productCode>.jpg (the folder the
 * datafeed fills, named by ID as consumerpromo's pictures are) or noimage when there is none.
 */
public class Ecatalogcarousel extends AppCompatActivity {

    private String DBNAME = "db_nexsfa";
    /**
     * Set in onCreate before any page exists. Pages are built lazily, so instantiateItem reads the
     * final folder path.
     */
    String path = "";
    ArrayList<String> ar_productCode = new ArrayList<String>();
    ArrayList<String> ar_productName = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView for the theme to apply to this
        // screen.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecatalogcarousel);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("E-Catalog");

        // Reloads the parameters so the salesman, device and division used by selectproduct are
        // current.
        ParameterUtil.refreshData(getApplicationContext());
        selectproduct();
        path = Environment.getExternalStorageDirectory() + "/NX2INPUT/NXPICTURE/";

        final TextView caption = (TextView) findViewById(R.id.txt_ecatalog);
        ViewPager pager = (ViewPager) findViewById(R.id.pager_ecatalog);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ar_productCode.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(Ecatalogcarousel.this);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at half the width and height, a quarter of the pixels; for example, a
                // 1600x1200 photo becomes 800x600.
                options.inSampleSize = 2;
                // decodeFile returns null when the file is missing or cannot be decoded, which
                // selects the noimage fallback.
                Bitmap bitmap = BitmapFactory.decodeFile(path + ar_productCode.get(position) + ".jpg", options);
                if (bitmap != null) {
                    image.setImageBitmap(bitmap);
                } else {
                    image.setImageResource(R.drawable.noimage);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page once the pager drops it from its retained pages.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                caption.setText(ar_productCode.get(position) + " | " + ar_productName.get(position));
            }
        });
        // onPageSelected does not fire for the page shown first, so its caption is set here. With
        // no products, the caption keeps its layout text.
        if (!ar_productCode.isEmpty()) {
            caption.setText(ar_productCode.get(0) + " | " + ar_productName.get(0));
        }
    }

    public void selectproduct() {
        SQLiteDatabase mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT productCode, productName FROM product where salesmanID = ? AND deviceID = ? AND divisionID = ? ORDER BY productCode ASC",
                new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()),
                        String.valueOf(ParameterUtil.getSalesmanDivision())});
        // Clearing first makes a repeated call replace the lists instead of appending to them.
        ar_productCode.clear();
        ar_productName.clear();
        // On an empty result, moveToFirst returns false, the lists stay empty and the pager shows
        // no pages.
        if (allrows.moveToFirst()) {
            do {
                ar_productCode.add(allrows.getString(0));
                ar_productName.add(allrows.getString(1));
            } while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();
    }
}
