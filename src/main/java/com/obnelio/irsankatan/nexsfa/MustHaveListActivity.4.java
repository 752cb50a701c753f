package com.obnelio.irsankatan.nexsfa;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen for picking and entering a product line of an order. The widgets and quantity fields are
 * static, so any code holding the class can read or overwrite them, and they keep their values
 * across instances of this activity.
 */
public class MustHaveListActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static TextView product_code, product_name, product_packaging, product_stockUOM1, product_stockUOM2, product_stockUOM3, product_stockUOM4;
    public static TextView product_uom1, product_uom2, product_uom3, product_uom4, product_selling_price;
    public static Button btn_uom1, btn_uom2, btn_uom3, btn_uom4;
    public static Button btn_angka_uom1, btn_angka_uom2, btn_angka_uom3, btn_angka_uom4;
    public static int uom1, uom2, uom3, uom4;
    public static int qtyTemp1, qtyTemp2, qtyTemp3, qtyTemp4;
    public static EditText trans_discount;
    public static TextView txtdiscount;
    public static CheckBox isFreeGood, isKredit;
    public static Boolean flag_select = true;
    public static String isFreegood, iskredit;
    private SQLiteDatabase mydb;
    String str_salesmanType, str_lamakredit;
    private String DBNAME = "db_nexsfa";
    private String appname = "NexMile";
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
    ArrayList<String> apcreditlimitmode = new ArrayList<>();
    ArrayList<String> apmusthavelist = new ArrayList<>();
    ArrayList<String> temp_salesmanID = new ArrayList<>();
    ArrayList<String> temp_salesmanName = new ArrayList<>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<>();
    ArrayList<String> temp_salesmanType = new ArrayList<>();
    ArrayList<String> temp_customerID = new ArrayList<>();
    ArrayList<String> temp_customersubType = new ArrayList<>();
    ArrayList<String> temp_customerName = new ArrayList<>();
    ArrayList<String> temp_productID = new ArrayList<>();
    ArrayList<String> temp_productName = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("requestCode " + requestCode);
        System.out.println("resultCode " + resultCode);

        // Only request code 1 with RESULT_OK is handled, and the result is expected to carry every
        // extra read below. A missing or non-numeric trans_uom or trans_qtytemp value makes
        // Integer.parseInt throw and crashes the screen. Text fields only receive null, but a
        // missing value for one of the parsed fields does not fail quietly.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            product_code.setText(data.getStringExtra("trans_product_code"));
            product_name.setText(data.getStringExtra("trans_product_name"));
            product_packaging.setText(data.getStringExtra("trans_product_packaging"));

            product_uom1.setText(data.getStringExtra("trans_product_uom1"));
            product_uom2.setText(data.getStringExtra("trans_product_uom2"));
            product_uom3.setText(data.getStringExtra("trans_product_uom3"));
            product_uom4.setText(data.getStringExtra("trans_product_uom4"));
            product_selling_price.setText(data.getStringExtra("trans_product_selling_price"));

            btn_uom1.setText(data.getStringExtra("trans_product_uom1"));
            btn_uom2.setText(data.getStringExtra("trans_product_uom2"));
            btn_uom3.setText(data.getStringExtra("trans_product_uom3"));
            btn_uom4.setText(data.getStringExtra("trans_product_uom4"));

            btn_angka_uom1.setText(data.getStringExtra("trans_btn_angka_uom1"));
            btn_angka_uom2.setText(data.getStringExtra("trans_btn_angka_uom2"));
            btn_angka_uom3.setText(data.getStringExtra("trans_btn_angka_uom3"));
            btn_angka_uom4.setText(data.getStringExtra("trans_btn_angka_uom4"));

            // uom1 to uom4 hold the integer quantity for each unit of measure. btn_angka_uom1 to
            // btn_angka_uom4 show the same amounts as text, so both sets are written together here
            // and in kosong.
            uom1 = Integer.parseInt(data.getStringExtra("trans_uom1"));
            uom2 = Integer.parseInt(data.getStringExtra("trans_uom2"));
            uom3 = Integer.parseInt(data.getStringExtra("trans_uom3"));
            uom4 = Integer.parseInt(data.getStringExtra("trans_uom4"));

            trans_discount.setText(data.getStringExtra("trans_discount"));

            // qtyTemp1 to qtyTemp4 are carried back from the picking screen next to uom1 to uom4.
            // They are kept separately from the displayed quantities.
            qtyTemp1 = Integer.parseInt(data.getStringExtra("trans_qtytemp1"));
            qtyTemp2 = Integer.parseInt(data.getStringExtra("trans_qtytemp2"));
            qtyTemp3 = Integer.parseInt(data.getStringExtra("trans_qtytemp3"));
            qtyTemp4 = Integer.parseInt(data.getStringExtra("trans_qtytemp4"));

            System.out.println("masuk OnActivityResult");
        }
    }

    //share struk image (printpreview.png)
    private void shareImage(){
        Intent share = new Intent(Intent.ACTION_SEND);

        share.setType("image/*");

        // The receipt image is read from a fixed path under external storage. It must already have
        // been written there before sharing. File URIs passed to other apps are rejected from API
        // 24 on.
        String imagePath = Environment.getExternalStorageDirectory()
                + "/NX2INPUT/NXPICTURE/printpreview.png";

        File imageFileToShare = new File(imagePath);

        Uri uri = Uri.fromFile(imageFileToShare);
        share.putExtra(Intent.EXTRA_STREAM, uri);

        // A chooser is always shown, so the user picks the target app each time. The title
        // includes appname.
        startActivity(Intent.createChooser(share, "Struk " + appname));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == isFreeGood){
            if (isChecked){
                isFreeGood.setText("Is FreeGood? Yes");
                isFreegood = "Y";

                // A free good carries no discount, so the discount field and its label are hidden
                // while the box is checked.
                trans_discount.setVisibility(View.GONE);
                txtdiscount.setVisibility(View.GONE);

                // flag_select decides whether toggling free-good also clears the current product
                // entry. Code that sets the checkbox itself can turn the flag off first so that
                // the entered product is kept.
                if (flag_select){ kosong(); }
            } else {
                isFreeGood.setText("Is FreeGood? No");
                isFreegood = "N";

                txtdiscount.setVisibility(View.VISIBLE);
                trans_discount.setVisibility(View.VISIBLE);

                if (flag_select){ kosong(); }
            }
        } else if (buttonView == isKredit){
            if (isChecked){
                isKredit.setText("Is Kredit? Yes");
                // When credit is chosen, the stored value is the credit term held in
                // str_lamakredit rather than a yes flag. Unchecking stores the literal "TUNAI".
                // The database column therefore holds either a term or that word.
                iskredit = str_lamakredit;
                updateorderhwheresalesnomororder(iskredit);
            } else {
                isKredit.setText("Is Kredit? No");
                iskredit = "TUNAI";
                updateorderhwheresalesnomororder(iskredit);
            }
        }
    }

    private void updateorderhwheresalesnomororder(String iskredit) {
        try {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // The order key is built by joining salesman type, customer ID, division and salesman
            // ID with no separator. It must match the way salesNomorOrder was written elsewhere,
            // or the update touches no row. The lists must already be filled by selecttemp; an
            // empty list throws here, the catch swallows it, and lamakredit is left unchanged
            // without any message.
            mydb.execSQL("UPDATE orderh SET lamakredit = ? where salesNomorOrder = ?", new Object[]{
                    String.valueOf(iskredit),
                    str_salesmanType + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
            mydb.close();
        } catch (Exception e){

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void kosong(){
        btn_uom3.setVisibility(View.VISIBLE);
        btn_angka_uom3.setVisibility(View.VISIBLE);

        btn_uom4.setVisibility(View.VISIBLE);
        btn_angka_uom4.setVisibility(View.VISIBLE);

        // menset background item list
        btn_uom3.setBackground(getResources().getDrawable(R.drawable.listblue));
        btn_uom4.setBackground(getResources().getDrawable(R.drawable.listblue));
        btn_uom2.setBackground(getResources().getDrawable(R.drawable.listblue));
        btn_uom1.setBackground(getResources().getDrawable(R.drawable.listblue));

        // mengkosongkan isi item list
        product_code.setText("");
        product_name.setText("");
        product_packaging.setText("");

        product_uom1.setText("");
        product_uom2.setText("");
        product_uom3.setText("");
        product_uom4.setText("");
        product_selling_price.setText("");

        btn_uom1.setText("UM1");
        btn_angka_uom1.setText("0");
        uom1 = 0;

        btn_uom2.setText("UM2");
        btn_angka_uom2.setText("0");
        uom2 = 0;

        btn_uom3.setText("UM3");
        btn_angka_uom3.setText("0");
        uom3 = 0;

        btn_uom4.setText("UM4");
        btn_angka_uom4.setText("0");
        uom4 = 0;

        trans_discount.setText("");

        product_stockUOM1.setText("");
        product_stockUOM2.setText("");
        product_stockUOM3.setText("");
        product_stockUOM4.setText("");
    }

    /**
     * Loads the parameter row with id 1 into parallel lists, where the same index refers to the
     * same row. The lists are cleared first, so calling this again does not add duplicates. If no
     * row exists, the lists stay empty and callers using get(0) will throw. Unlike selecttemp,
     * this method has no catch around it.
     */
    public void selecttblparameter(){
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
        Integer index_creditlimitmode = allrows.getColumnIndex("creditlimitmode");
        Integer index_musthavelist = allrows.getColumnIndex("musthavelist");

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
        apcreditlimitmode.clear();
        apmusthavelist.clear();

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
                apcreditlimitmode.add(allrows.getString(index_creditlimitmode));
                apmusthavelist.add(allrows.getString(index_musthavelist));
            } while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();
    }

    /**
     * Loads the session row with id 1 from tbl_temp, then looks up the subtype of that customer.
     * The customer is matched on both ID and name, so a renamed customer yields no subtype. Any
     * failure, including an empty tbl_temp causing get(0) to throw, shows a toast and leaves the
     * lists only partly filled.
     */
    public void selecttemp(){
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
            temp_customersubType.clear();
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

            // This depends on the loop above having added at least one row. temp_customersubType
            // is filled only from this query, not from tbl_temp, and it is cleared together with
            // the other lists.
            Cursor customerRows = mydb.rawQuery("SELECT * FROM customer where customerID = ? AND customerName = ? ",
                    new String[]{String.valueOf(temp_customerID.get(0)), String.valueOf(temp_customerName.get(0))});
            Integer index_customerSubType = customerRows.getColumnIndex("customersubtypeID");
            if (customerRows.moveToFirst()){
                do {
                    temp_customersubType.add(customerRows.getString(index_customerSubType));
                } while (customerRows.moveToNext());
            }
            customerRows.close();

            mydb.close();

        } catch (Exception e){
            Toast.makeText(MustHaveListActivity.this.getBaseContext(), "Error encountered selecttemp.", Toast.LENGTH_LONG).show();
        }
    }
}
