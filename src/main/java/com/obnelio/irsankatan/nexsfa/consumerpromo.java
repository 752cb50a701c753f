/*
 * Shows a searchable list of consumer promotion IDs read from a local SQLite database, with a
 * detail pane for the selected promo that holds its ID, validity range, remark and a picture
 * loaded from external storage. onCreate builds the toolbar and a navigation drawer whose items
 * depend on the salesman type, reads the parameter row, loads every promo ID, then installs the
 * list adapter and a search filter. The filter and the list click handler share ar_promoid, whose
 * order must match the rows on screen. Tapping the picture opens a dialog with a full-size decode
 * and a share button that hands the same file to a chooser.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * The activity is its own click listener, but onClick reacts only to the promo picture view.
 */
public class consumerpromo extends ListActivity implements View.OnClickListener{
    /**
     * Every query method opens the database by this name, uses it, and closes it before returning
     * on its normal path, so no handle stays open between calls.
     */
    private String DBNAME = "db_nexsfa";


    /**
     * One shared handle that each method and drawer case reassigns, so two of these methods must
     * not overlap on the same handle.
     */
    private SQLiteDatabase mydb;

    /**
     * ipserver comes from the first parameter row; strpromoid holds the ID last tapped in the list
     * and is read later by the picture dialog and the share button; path is the external storage
     * root.
     */
    String ipserver = "";
    String strpromoid = "";
    String path = "";

    private EditText search;
    private TextView promoid;
    private TextView validthrufrom;
    private TextView remark;
    private ImageView image;


    /**
     * Length of the current search text; during filtering, IDs shorter than this are skipped
     * before the substring test.
     */
    int textlength=0;
    /**
     * The IDs currently shown by the list adapter; after each filter pass it holds the same IDs,
     * in the same order, as ar_promoid.
     */
    ArrayList<String> arraytampung = new ArrayList<String>();

    /**
     * IDs in display order; onListItemClick indexes it by row position, so it must be rebuilt
     * whenever the shown list changes.
     */
    ArrayList<String> ar_promoid = new ArrayList<String>();


    private Drawer result = null;
    /**
     * Each list gets one entry per parameter row with _id_parameter '1'; within this class only
     * apipserver is read, and only at index 0.
     */
    ArrayList<String> apfolderpath = new ArrayList<String>();
    ArrayList<String> apftpdirectory = new ArrayList<String>();
    ArrayList<String> apftpusername = new ArrayList<String>();
    ArrayList<String> apftppassword = new ArrayList<String>();
    ArrayList<String> apftpurl = new ArrayList<String>();
    ArrayList<String> apgmt = new ArrayList<String>();
    ArrayList<String> apcheckinmode = new ArrayList<String>();
    ArrayList<String> apcompanyID = new ArrayList<String>();
    ArrayList<String> apbranchID = new ArrayList<String>();
    ArrayList<String> apipserver = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so the views inflated afterwards use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature only works before content is set, so it has to stay ahead of
        // setContentView on the next line.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.consumerpromo);

        // The callback methods do nothing, and returning null from
        // onWindowStartingSupportActionMode supplies no custom action mode.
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
        // The delegate lets this plain ListActivity host a support Toolbar as its action bar; its
        // content view is set so the toolbar lookup below finds the view tree the delegate
        // installed.
        AppCompatDelegate delegate = AppCompatDelegate.create(this,  callback);
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.consumerpromo);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        delegate.setSupportActionBar(toolbar);
        delegate.getSupportActionBar().setTitle("Consumer Promo");
        // refreshData has to run before getSalesmanType and getOrderBySequence are read, both here
        // and later in the drawer handlers.
        ParameterUtil.refreshData(getApplicationContext());

        // Salesman type "TO" gets a drawer without the Transaction Canvas item (identifier 11);
        // any other type gets the second builder, which adds it.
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
                            new PrimaryDrawerItem().withName("Customer").withIcon(FontAwesome.Icon.faw_users).withIdentifier(0),
                            new PrimaryDrawerItem().withName("Transaction TO").withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(1),
                            new PrimaryDrawerItem().withName("Product").withIcon(FontAwesome.Icon.faw_shopping_cart).withIdentifier(2),
                            new PrimaryDrawerItem().withName("Salesman").withIcon(FontAwesome.Icon.faw_user).withIdentifier(3),
                            new PrimaryDrawerItem().withName("Receivables").withIcon(FontAwesome.Icon.faw_briefcase).withIdentifier(4),
                            new PrimaryDrawerItem().withName("Promotion").withIcon(FontAwesome.Icon.faw_percent).withIdentifier(5),
                            new PrimaryDrawerItem().withName("Questionnaire").withIcon(FontAwesome.Icon.faw_question).withIdentifier(6),
                            new PrimaryDrawerItem().withName("Consumer Promo").withIcon(FontAwesome.Icon.faw_comments_o).withIdentifier(7),

                            new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off).withIdentifier(98)
                    )
                    .addStickyDrawerItems(
                            new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
                            new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false)
                    )
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            // Most cases start the target screen and then finish this one, so it
                            // is not left beneath it. Returning false after a handled case lets
                            // the drawer react to the click as usual.
                            switch((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent a = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(a);
                                    finish();
                                    break;
                                case 0:
                                    Intent b = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(b);
                                    finish();
                                    break;
                                case 1:

                                    // Only the exact value "Y" picks the sequenced check-in
                                    // screen; any other value opens TransactionCheckInOut.
                                    if(ParameterUtil.getOrderBySequence().equals("Y"))
                                    {
                                        Intent c = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(c);
                                    }else
                                    {
                                        Intent c = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(c);
                                    }


                                    // startActivity only queues the launch, so this update to row
                                    // 1 of tbl_temp finishes before the new screen is created.
                                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    finish();
                                    break;
                                case 2:
                                    Intent e = new Intent(getApplicationContext(), Product.class);
                                    startActivity(e);
                                    finish();
                                    break;
                                case 3:
                                    Intent f = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(f);
                                    finish();
                                    break;
                                case 4:
                                    Intent iA = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(iA);
                                    finish();
                                    break;
                                case 5:
                                    Intent g = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(g);
                                    finish();
                                    break;
                                case 6:
                                    Intent h = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(h);
                                    finish();
                                    break;
                                // Selecting Consumer Promo again starts a fresh instance of this
                                // activity and finishes the current one.
                                case 7:
                                    Intent i = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(i);
                                    finish();
                                    break;
                                case 100:
                                    Intent iz = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(iz);
                                    finish();
                                    break;
                                // Contact Information opens a dialog over this screen without
                                // leaving it. The item is not selectable, so the highlight stays
                                // on Consumer Promo.
                                case 101:
                                    Dialog dialog = new Dialog(consumerpromo.this);
                                    dialog.setContentView(com.obnelio.irsankatan.nexsfa.R.layout.dialog_contactinformation);
                                    dialog.show();
                                    break;
                                case 98:
                                    // finishAffinity closes this activity and every activity below
                                    // it with the same affinity.
                                    finishAffinity();
                                    break;
                                default:
                                    // Identifiers with no case return true straight away, skipping
                                    // the shared return false.
                                    return true;
                            }

                            return false;
                        }
                    })
                    .build();
        } else {
            // Same drawer as the "TO" branch, plus Transaction Canvas (identifier 11), which has
            // its own case.
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withSavedInstance(savedInstanceState)
                    .withDisplayBelowStatusBar(true)
                    .withTranslucentStatusBar(false)
                    .withToolbar(toolbar)
                    .withDrawerLayout(R.layout.material_drawer_fits_not)
                    .addDrawerItems(
                            new PrimaryDrawerItem().withName("Home").withIcon(FontAwesome.Icon.faw_home).withIdentifier(99),
                            new PrimaryDrawerItem().withName("Customer").withIcon(FontAwesome.Icon.faw_users).withIdentifier(0),
                            new PrimaryDrawerItem().withName("Transaction TO").withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(1),
                            new PrimaryDrawerItem().withName("Transaction Canvas").withIcon(FontAwesome.Icon.faw_pencil_square_o).withIdentifier(11),
                            new PrimaryDrawerItem().withName("Product").withIcon(FontAwesome.Icon.faw_shopping_cart).withIdentifier(2),
                            new PrimaryDrawerItem().withName("Salesman").withIcon(FontAwesome.Icon.faw_user).withIdentifier(3),
                            new PrimaryDrawerItem().withName("Receivables").withIcon(FontAwesome.Icon.faw_briefcase).withIdentifier(4),
                            new PrimaryDrawerItem().withName("Promotion").withIcon(FontAwesome.Icon.faw_percent).withIdentifier(5),
                            new PrimaryDrawerItem().withName("Questionnaire").withIcon(FontAwesome.Icon.faw_question).withIdentifier(6),
                            new PrimaryDrawerItem().withName("Consumer Promo").withIcon(FontAwesome.Icon.faw_comments_o).withIdentifier(7),
                            new PrimaryDrawerItem().withName("Exit").withIcon(FontAwesome.Icon.faw_power_off).withIdentifier(98)
                    )
                    .addStickyDrawerItems(
                            new SecondaryDrawerItem().withName("System Parameter").withIcon(FontAwesome.Icon.faw_cog).withIdentifier(100),
                            new SecondaryDrawerItem().withName("Contact Information").withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(101).withSelectable(false)
                    )
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            switch((int) drawerItem.getIdentifier()) {
                                case 99:
                                    Intent a = new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(a);
                                    finish();
                                    break;
                                case 0:
                                    Intent b = new Intent(getApplicationContext(), Customer.class);
                                    startActivity(b);
                                    finish();
                                    break;
                                case 1:

                                    if(ParameterUtil.getOrderBySequence().equals("Y"))
                                    {
                                        Intent c = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(c);
                                    }else
                                    {
                                        Intent c = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(c);
                                    }

                                    mydb = openOrCreateDatabase(DBNAME,MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'TO' where _id_temp = '1' ");
                                    mydb.close();

                                    finish();
                                    break;
                                // Opens the same check-in screen as case 1, chosen by the same
                                // order-by-sequence flag, but stores 'CV' in tbl_temp instead of
                                // 'TO'.
                                case 11:

                                    if(ParameterUtil.getOrderBySequence().equals("Y"))
                                    {
                                        Intent j = new Intent(getApplicationContext(), TransactionCheckInOutBySequence.class);
                                        startActivity(j);
                                    }else
                                    {
                                        Intent j = new Intent(getApplicationContext(), TransactionCheckInOut.class);
                                        startActivity(j);
                                    }


                                    mydb = openOrCreateDatabase(DBNAME,MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE tbl_temp SET salesmanType = 'CV' where _id_temp = '1' ");
                                    mydb.close();

                                    finish();
                                    break;
                                case 2:
                                    Intent e = new Intent(getApplicationContext(), Product.class);
                                    startActivity(e);
                                    finish();
                                    break;
                                case 3:
                                    Intent f = new Intent(getApplicationContext(), SalesmanActivity.class);
                                    startActivity(f);
                                    finish();
                                    break;
                                case 4:
                                    Intent iA = new Intent(getApplicationContext(), AccountReceivable.class);
                                    startActivity(iA);
                                    finish();
                                    break;
                                case 5:
                                    Intent g = new Intent(getApplicationContext(), Promotion.class);
                                    startActivity(g);
                                    finish();
                                    break;
                                case 6:
                                    Intent h = new Intent(getApplicationContext(), FirstActivity.class);
                                    startActivity(h);
                                    finish();
                                    break;
                                case 7:
                                    Intent i = new Intent(getApplicationContext(), consumerpromo.class);
                                    startActivity(i);
                                    finish();
                                    break;
                                case 100:
                                    Intent iz = new Intent(getApplicationContext(), Admin_Login.class);
                                    startActivity(iz);
                                    finish();
                                    break;
                                case 101:
                                    Dialog dialog = new Dialog(consumerpromo.this);
                                    dialog.setContentView(com.obnelio.irsankatan.nexsfa.R.layout.dialog_contactinformation);
                                    dialog.show();
                                    break;
                                case 98:
                                    finishAffinity();
                                    break;
                                default:
                                    return true;
                            }

                            return false;
                        }
                    })
                    .build();
        }


        // Highlights Consumer Promo (identifier 7) with the listener flag off; firing it would run
        // case 7 and restart this activity.
        result.setSelection(7L, false);

        // This must run before the next line reads apipserver.get(0). If no parameter row has
        // _id_parameter '1', the list is empty and get(0) throws.
        selectparameter();


        ipserver = "" +apipserver.get(0).toString();
        // Concatenating with "" turns the File returned by getExternalStorageDirectory into its
        // path string.
        path = "" +Environment.getExternalStorageDirectory();

        search = (EditText)findViewById(R.id.edit_text_searchbar);
        promoid = (TextView)findViewById(R.id.promoid_Form);
        validthrufrom = (TextView)findViewById(R.id.ValidThruConsumerPromo_Form);
        remark = (TextView)findViewById(R.id.remark_Form);
        image = (ImageView)findViewById(R.id.imagecp);
        // Picture clicks go to this activity's onClick, which opens the full-size dialog.
        image.setOnClickListener(this);


        // lv_arraypromoid is a final snapshot of the full ID list, so the text watcher can capture
        // it. Every filter pass starts from this unfiltered copy, not from the lists it rewrites.
        selectdataconsumerpromo();
        final String[] lv_arraypromoid = ar_promoid.toArray(new String[ar_promoid.size()]);

        arraytampung.clear();

        // Copies the snapshot into arraytampung so the shown list starts with every ID, in query
        // order.
        for(int i=0; i < lv_arraypromoid.length; i++) {

            arraytampung.add(lv_arraypromoid[i]);
        }


        final String[] lv_arrayarray = arraytampung.toArray(new String[arraytampung.size()]);
        // The first adapter is ArrayAdapterListcunsomerpromo built over an array copy; the filter
        // later swaps in a plain ArrayAdapter over arraytampung itself.
        setListAdapter(new ArrayAdapterListcunsomerpromo(this, lv_arrayarray));

        try {
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The filter is a case-insensitive substring match. With "cp1" typed (length
                    // 3), "CP10" is kept, "CP2" fails the contains test, and "C1" is skipped by
                    // the length check. An empty box has length 0, and contains("") is true, so
                    // every ID comes back.
                    textlength = search.getText().length();
                    // Both lists are cleared and refilled together, so ar_promoid positions keep
                    // matching the rows the new adapter shows.
                    ar_promoid.clear();
                    arraytampung.clear();
                    for (int i = 0; i < lv_arraypromoid.length; i++) {
                        if (textlength <= lv_arraypromoid[i].length()) {
                            if (lv_arraypromoid[i].toLowerCase().contains(search.getText().toString().toLowerCase())) {
                                arraytampung.add(lv_arraypromoid[i]);
                                ar_promoid.add(lv_arraypromoid[i]);
                            }
                        }

                    }
                    // A new adapter is set on each text change, built from arraytampung as filled
                    // just above.
                    setListAdapter(new ArrayAdapter<String>(consumerpromo.this,R.layout.list_cunsomerpromo,R.id.label,arraytampung ));


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        } catch (Exception e) {
            // Only listener registration sits inside this try; exceptions thrown later while
            // filtering are not caught here.
            e.printStackTrace();
        }



    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The row position indexes ar_promoid, which the filter keeps in the shown order. Saving
        // the ID lets the picture dialog and the share button find the same file later.
        strpromoid = ar_promoid.get(position);
        selectconsumerpromo(ar_promoid.get(position));



    }



    /**
     * Builds a file URI to the promo's jpg under NX2INPUT/NXPICTURE in external storage and offers
     * it through an ACTION_SEND chooser titled with the promo ID. The file is not checked for
     * existence before sending.
     */
    private void shareImage(String promoid)
    {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        String imagePath = Environment.getExternalStorageDirectory() + "/NX2INPUT/NXPICTURE/" + promoid +".jpg";
        File imageFileToShare = new File(imagePath);
        Uri uri = Uri.fromFile(imageFileToShare);
        share.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(share, "consumer promo " + promoid));
    }

    /**
     * Looks up the promo with a bound parameter. If several rows match, the loop leaves the last
     * row's values on screen; if none match, the text fields keep their earlier contents, but the
     * picture is still decoded for the new ID.
     */
    private void selectconsumerpromo(String promoID)
    {
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM consumerpromo where consumerpromoID = ? ", new String[]{promoID});
            Integer idx_consumerpromoID = allrows.getColumnIndex("consumerpromoID");
            Integer idx_validityFrom = allrows.getColumnIndex("validityFrom");
            Integer idx_validityThrough = allrows.getColumnIndex("validityThrough");
            Integer idx_remark = allrows.getColumnIndex("remark");

            if (allrows.moveToFirst()) {
                do {
                    // The validity range is shown as "from - through"; for example, "2020-01-01"
                    // and "2020-01-31" become "2020-01-01 - 2020-01-31".
                    String fromthru = allrows.getString(idx_validityFrom) + " - " + allrows.getString(idx_validityThrough);
                    promoid.setText(allrows.getString(idx_consumerpromoID));
                    validthrufrom.setText(fromthru);
                    remark.setText(allrows.getString(idx_remark));


                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each side when decoding, so an 800x600 file gives a 400x300
            // bitmap with a quarter of the pixels.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(path + "/NX2INPUT/NXPICTURE/" + promoID + ".jpg", options);

            try {
                // throws when the picture could not be decoded, falling back to the placeholder
                bitmap.getRowBytes();
                image.setImageBitmap(bitmap);

            }catch(Exception e)
            {
                image.setImageResource(R.drawable.noimage);
            }


        } catch (Exception e) {
            // A failure in the query or the decode is only logged, and the views keep whatever
            // they showed before.
            e.printStackTrace();
        }

    }




    /**
     * Clears every ap list before refilling, so repeated calls replace the values rather than
     * append to them. Each list gets one entry per matching row, in cursor order.
     */
    public void selectparameter()
    {
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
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




            } while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();
    }


    /**
     * Reloads ar_promoid with every consumerpromoID in the order SQLite returns them, since the
     * query has no ORDER BY. Duplicate IDs are kept, and an empty table leaves the list empty.
     */
    private void selectdataconsumerpromo()
    {

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM consumerpromo", null);
        Integer index_consumerpromoid = allrows.getColumnIndex("consumerpromoID");

        // Clearing first means a reload replaces the IDs rather than appending to them.
        ar_promoid.clear();

        if (allrows.moveToFirst()) {
            do {
                ar_promoid.add(allrows.getString(index_consumerpromoid));

            } while (allrows.moveToNext());
        }

        allrows.close();
        mydb.close();

    }



    @Override
    public void onClick(View v) {
            // Only the promo picture is handled; any other view routed here does nothing.
            if(v == image) {
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int x = size.x;
                    int y = size.y;

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // Decodes at full resolution in ARGB_8888. If no row has been tapped yet,
                    // strpromoid is empty, so the decode returns null and the getHeight call below
                    // throws into the catch.
                    Bitmap b = BitmapFactory.decodeFile(path + "/NX2INPUT/NXPICTURE/" + strpromoid + ".jpg", options);


                    int nh = b.getHeight();
                    int nw = b.getWidth();

                    // The bitmap is scaled to its own width and height, so its size is unchanged.
                    Bitmap scaled = Bitmap.createScaledBitmap(b, nw, nh, false);
                    BitmapDrawable d = new BitmapDrawable(getResources(), scaled);
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.thumbnail);

                    ImageView Iv = (ImageView) dialog.findViewById(R.id.imageview);


                    // The share button reads strpromoid when it is clicked, so it shares the promo
                    // whose picture opened this dialog.
                    final Button btn_share = (Button) dialog.findViewById(R.id.btn_share);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareImage(strpromoid);
                        }
                    });
                    // The picture is set as the ImageView background rather than its image
                    // drawable.
                    Iv.setBackground(d);

                    // A null background drawable removes the dialog window's default background,
                    // leaving only the thumbnail layout visible.
                    dialog.getWindow().setBackgroundDrawable(null);
                    dialog.show();
                }catch (Exception e)
                {
                    // Any failure, such as a missing file or a layout view not found, shows the
                    // "no picture" text through Helper.pesan instead of the dialog.
                    Helper.pesan(this,"no picture");
                }
            }

    }

    /**
     * The drawer writes its state into the outgoing bundle, and that returned bundle is what the
     * activity saves. Consumer Promo is then selected again without firing the listener.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Bundle bundle = result.saveInstanceState(outState);
        result.setSelection(7L, false);
        super.onSaveInstanceState(bundle);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button goes through onBackPressed, so an open drawer is closed
            // first.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when it is already closed, or was never built,
        // does the default back handling finish the activity.
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

}
