package com.obnelio.irsankatan.nexsfa;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.DateUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * This screen edits order lines for must-have products. It lets the user pick a unit and adjust
 * its count, price and save a line under a credit-limit check, preview a receipt image, open
 * history, edit the header note, and move on only when every must-have item is ordered.
 */
public class MustHaveListActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The flag is 0 when this unit is selected for the quantity buttons, and 1 otherwise.
     */
    public static int biru1;
    public static int biru2;
    public static int biru3;
    public static int biru4;

    /**
     * These are the counts entered per unit, kept in step with the labels on btn_angka_uom1..4.
     */
    public static int uom1;
    public static int uom2;
    public static int uom3;
    public static int uom4;
    /**
     * These are the quantities the credit check takes as already counted for the current product.
     */
    public static int qtyTemp1;
    public static int qtyTemp2;
    public static int qtyTemp3;
    public static int qtyTemp4;
    public static Button btn_angka_uom1;
    public static Button btn_angka_uom2;
    public static Button btn_angka_uom3;
    public static Button btn_angka_uom4;

    public static Button btn_plus_1;
    public static Button btn_min_1;
    public static Button btn_plus_5;
    public static Button btn_reset;
    public static Button btn_save;
    public static Button btn_print_preview;
    public static Button btn_rcc;
    public static Button btn_next;
    public static Button btn_search;
    public static Button btn_keterangan;

    public static Button btn_uom1;
    public static Button btn_uom2;
    public static Button btn_uom3;
    public static Button btn_uom4;

    private ListView lv;

    /**
     * These are conversion factors held as text and parsed on every save. They must be numeric.
     */
    public static String str_arconversion1to4;
    public static String str_arconversion2to4;
    public static String str_arconversion3to4;
    public static String isFreegood;

    public static double tot_pembelian1;
    public static double tot_pembelian2;
    public static double tot_receivable;

    public static TextView tot_pembelian;
    public static TextView product_code;
    public static EditText trans_discount;
    public static CheckBox isKredit;

    String str_customerID;
    String str_customerName;
    String str_customerAddress;
    String str_customerPhone;
    String str_limitkredit;
    String str_saldopiutang;

    public static String sales_nomor;
    public static String salesmanType;
    String str_divisionName;

    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";
    private String sellingPrice = "";
    ArrayList<String> ar_sales_no_order = new ArrayList<>();
    ArrayList<String> ar_prod_name = new ArrayList<>();
    ArrayList<String> ar_prod_packaging = new ArrayList<>();
    ArrayList<String> ar_prod_freegood = new ArrayList<>();
    ArrayList<String> ar_uom1 = new ArrayList<>();
    ArrayList<String> ar_uom2 = new ArrayList<>();
    ArrayList<String> ar_uom3 = new ArrayList<>();
    ArrayList<String> ar_uom4 = new ArrayList<>();
    ArrayList<String> ar_qtyuom1 = new ArrayList<>();
    ArrayList<String> ar_qtyuom2 = new ArrayList<>();
    ArrayList<String> ar_qtyuom3 = new ArrayList<>();
    ArrayList<String> ar_qtyuom4 = new ArrayList<>();
    ArrayList<String> ar_selling_price = new ArrayList<>();
    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<>();
    ArrayList<String> ar_hrg_sesudah_diskon = new ArrayList<>();
    ArrayList<String> ar_diskon = new ArrayList<>();
    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<>();
    ArrayList<String> apcreditlimitmode = new ArrayList<>();
    String str_temp_salesmanID;
    String str_temp_deviceid;
    String str_salesmanType;
    String str_temp_salesmanName;
    String str_temp_salesmanDivision;
    String str_temp_customerID;
    String str_temp_customerName;

    ArrayList<String> temp_salesmanID = new ArrayList<>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<>();
    ArrayList<String> temp_customerID = new ArrayList<>();

    int countItems = 0;
    public static String isRetur = "Y";
    public static Boolean retur;
    private String m_Text = "";
    ArrayList<String> oh_tanggal = new ArrayList<>();
    ArrayList<String> oh_checkintime = new ArrayList<>();
    ArrayList<String> oh_keterangan = new ArrayList<>();
    ArrayList<String> rcv_documentNumber = new ArrayList<>();

    ArrayList<String> ar_productID = new ArrayList<>();
    ArrayList<String> ar_productName = new ArrayList<>();
    ArrayList<String> ar_productPackaging = new ArrayList<>();
    ArrayList<Boolean> ar_checkMhl = new ArrayList<>();

    public static String companyName = "";
    public static String branchAddress1 = "";
    public static String branchPhone = "";
    public static String companyNPWP = "";

    /**
     * This single instance is shared by all instances of the screen.
     */
    private static dotthree dot3 = new dotthree ();

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {

        // In biru1..biru4, a value of 0 marks the selected unit and 1 marks an unselected one.
        // Selecting a unit sets the other three to 1, so at most one is 0 at a time.
        if(v == btn_uom1) {
            if (biru1 == 1) {
                btn_uom1.setBackground(getResources().getDrawable(R.drawable.orange_button_hi));
                btn_uom2.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom3.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom4.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru1 = 0;
                biru2 = 1;
                biru3 = 1;
                biru4 = 1;
            } else {
                btn_uom1.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru1 = 1;
            }
        }else if(v == btn_uom2) {
            if (biru2 == 1) {
                btn_uom2.setBackground(getResources().getDrawable(R.drawable.orange_button_hi));
                btn_uom1.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom3.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom4.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru1 = 1;
                biru2 = 0;
                biru3 = 1;
                biru4 = 1;
            } else {
                btn_uom2.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru2 = 1;
            }
        }else if(v == btn_uom3) {
            if (biru3 == 1) {
                btn_uom3.setBackground(getResources().getDrawable(R.drawable.orange_button_hi));
                btn_uom4.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom2.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom1.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru1 = 1;
                biru2 = 1;
                biru3 = 0;
                biru4 = 1;
            } else {
                btn_uom3.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru3 = 1;
            }
        }else if(v == btn_uom4) {
            if (biru4 == 1) {
                btn_uom3.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom4.setBackground(getResources().getDrawable(R.drawable.orange_button_hi));
                btn_uom2.setBackground(getResources().getDrawable(R.drawable.listblue));
                btn_uom1.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru1 = 1;
                biru2 = 1;
                biru3 = 1;
                biru4 = 0;
            } else {
                btn_uom4.setBackground(getResources().getDrawable(R.drawable.listblue));
                biru4 = 1;
            }
        } else if(v == btn_plus_5){
                    // Only the first unit whose flag is 0 is changed. The toggle keeps at most one
                    // such unit, so the else-if order does not matter.
                    if(biru1 == 0) {
                        uom1 += 5;
                        String str_uom1 = String.valueOf(uom1);
                        btn_angka_uom1.setText(str_uom1);
                    }else
                    if(biru2 == 0) {
                        uom2 += 5;
                        String str_uom2 = String.valueOf(uom2);
                        btn_angka_uom2.setText(str_uom2);
                    }else
                    if(biru3 == 0) {
                        uom3 += 5;
                        String str_uom3 = String.valueOf(uom3);
                        btn_angka_uom3.setText(str_uom3);
                    }else
                    if(biru4 == 0) {
                        uom4 += 5;
                        String str_uom4 = String.valueOf(uom4);
                        btn_angka_uom4.setText(str_uom4);
                    }
        } else if(v == btn_plus_1){
                    if(biru1 == 0) {
                        uom1 += 1;
                        String str_uom1 = String.valueOf(uom1);
                        btn_angka_uom1.setText(str_uom1);
                    }else
                    if(biru2 == 0) {
                        uom2 += 1;
                        String str_uom2 = String.valueOf(uom2);
                        btn_angka_uom2.setText(str_uom2);
                    }else
                    if(biru3 == 0) {
                        uom3 += 1;
                        String str_uom3 = String.valueOf(uom3);
                        btn_angka_uom3.setText(str_uom3);
                    }else
                    if(biru4 == 0){
                        uom4 += 1;
                        String str_uom4 = String.valueOf(uom4);
                        btn_angka_uom4.setText(str_uom4);
                    }
        } else if(v == btn_min_1){
                    if(biru1 == 0) {
                        // Going below zero snaps back to 0 with a toast. The label is left alone,
                        // since it already shows 0.
                        uom1 -= 1;
                        if(uom1 < 0 ) {
                            Toast.makeText(getApplicationContext(), "Harus Lebih besar dari 0", Toast.LENGTH_LONG).show();
                            uom1 = 0;
                        } else {
                            String str_uom1 = String.valueOf(uom1);
                            btn_angka_uom1.setText(str_uom1);
                        }
                    }else if(biru2 == 0){
                        uom2 -= 1;
                        if(uom2 < 0) {
                            Toast.makeText(getApplicationContext(), "Harus Lebih besar dari 0", Toast.LENGTH_LONG).show();
                            uom2 = 0;
                        } else {
                            String str_uom2 = String.valueOf(uom2);
                            btn_angka_uom2.setText(str_uom2);
                        }
                    }else
                    if(biru3 == 0) {
                        uom3 -= 1;
                        if(uom3 < 0) {
                            Toast.makeText(getApplicationContext(), "Harus Lebih besar dari 0", Toast.LENGTH_LONG).show();
                            uom3 = 0;
                        } else {
                            String str_uom3 = String.valueOf(uom3);
                            btn_angka_uom3.setText(str_uom3);
                        }
                    }else
                    if(biru4 == 0) {
                        uom4 -= 1;
                        if (uom4 < 0) {
                            Toast.makeText(getApplicationContext(), "Harus Lebih besar dari 0", Toast.LENGTH_LONG).show();
                            uom4 = 0;
                        } else {
                            String str_uom4 = String.valueOf(uom4);
                            btn_angka_uom4.setText(str_uom4);
                        }
                    }
        } else if(v == btn_reset){
                    // Reset clears only the selected unit's count. The other units keep their
                    // values.
                    if(biru1 == 0 ) {
                        uom1 = 0;
                        btn_angka_uom1.setText("0");
                    }else if(biru2 == 0) {
                        uom2 = 0;
                        btn_angka_uom2.setText("0");
                    }else if(biru3 == 0) {
                        uom3 = 0;
                        btn_angka_uom3.setText("0");
                    }else if(biru4 == 0) {
                        uom4 = 0;
                        btn_angka_uom4.setText("0");
                    }
        } else if(v == btn_save){
            try{
                // The product's return flag is looked up before validation. If the lookup throws,
                // the stack trace is logged and the check at 334 uses whatever retur already held.
                // Because retur is a Boolean, a null value throws on unboxing there.
                if(!product_code.getText().toString().equals("")){
                    getProductReturNo(product_code.getText().toString());
                }
            }catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(this, stacktrace, Nexile.COMPANY_NAME);
            }
            if(product_code.getText().toString().equals("")) {
                Helper.pesan(this, "Product belum dipilih");
            } else if (retur && isRetur.equals("Y")) {
                Helper.pesan(this, "Product ini tidak boleh diretur");
            } else {
                getProductSellingPrice();
                selectsumreceivable();
                DecimalFormat df2 = new DecimalFormat(".##");
                // Price per smallest unit is the unit-1 selling price divided by the
                // unit-1-to-unit-4 conversion. For example, 24000 with a conversion of 24 gives
                // 1000 per piece. A conversion of "0" makes this Infinity or NaN, and a
                // non-numeric string throws NumberFormatException.
                double hrgPerPCS = Double.parseDouble(sellingPrice) / Double.parseDouble(str_arconversion1to4);
                double jmlUom1 = Double.parseDouble(btn_angka_uom1.getText().toString()) * Double.parseDouble(str_arconversion1to4);
                double jmlUom2 = Double.parseDouble(btn_angka_uom2.getText().toString()) * Double.parseDouble(str_arconversion2to4);
                double jmlUom3 = Double.parseDouble(btn_angka_uom3.getText().toString()) * Double.parseDouble(str_arconversion3to4);
                double jmlUom4 = Double.parseDouble(btn_angka_uom4.getText().toString());
                // Every unit count is turned into smallest units before summing. For example, with
                // conversions 24 and 6, the counts 2 | 1 | 0 | 3 give 48 + 6 + 0 + 3 = 57 pieces.
                // Unit 4 is the base unit, so it has no factor.
                double jml_pcs = jmlUom1 + jmlUom2 + jmlUom3 + jmlUom4;
                double hrg_sebelum_diskon = hrgPerPCS * jml_pcs;
                System.out.println("888hrg_sebelum_diskon :" + df2.format(hrg_sebelum_diskon));
                // The value is formatted to at most two decimals and parsed back, so later sums
                // use the rounded amount. For example, 1234.567 becomes 1234.57.
                double df_hrg_sebelum_diskon = Double.parseDouble(df2.format(hrg_sebelum_diskon));
                System.out.println("888df_hrg_sebelum_diskon :" + df_hrg_sebelum_diskon);
                ar_hrg_sebelum_diskon.add( dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));
                double hrg_sesudah_diskon = 0;

                System.out.println("qtytemp1:" + qtyTemp1);
                System.out.println("qtytemp2:" + qtyTemp2);
                System.out.println("qtytemp3:" + qtyTemp3);
                System.out.println("qtytemp4:" + qtyTemp4);

                System.out.println("uom1:" + uom1);
                System.out.println("uom2:" + uom2);
                System.out.println("uom3:" + uom3);
                System.out.println("uom4:" + uom4);
                // These use the quantities in qtyTemp1..4 instead of the counts on the buttons.
                // The line value computed from them at 383 is subtracted in the credit check, so
                // the product's earlier quantity is not counted twice.
                double jmlUom1temp = Double.parseDouble("" + qtyTemp1) * Double.parseDouble(str_arconversion1to4);
                double jmlUom2temp = Double.parseDouble("" + qtyTemp2) * Double.parseDouble(str_arconversion2to4);
                double jmlUom3temp = Double.parseDouble("" + qtyTemp3) * Double.parseDouble(str_arconversion3to4);
                double jmlUom4temp = Double.parseDouble("" + qtyTemp4);

                double jml_pcstemp = jmlUom1temp + jmlUom2temp + jmlUom3temp + jmlUom4temp;
                double hrg_sesudah_diskon_per_pcs = 0;
                String transdiscount;
                // An empty discount field counts as 0. Any other non-numeric text throws
                // NumberFormatException, which is not caught here.
                if (trans_discount.getText().toString().equals("")) transdiscount = "0";
                else transdiscount = trans_discount.getText().toString();
                double diskon = Double.parseDouble(transdiscount);
                // below 100 the discount is a percentage, otherwise an amount per piece
                if (diskon < 100 || diskon == 0) {
                    // With 10000 per piece, a discount of 10 gives 9000 per piece. A discount of
                    // exactly 100 or more is taken as a fixed amount, so 500 gives 9500.
                    hrg_sesudah_diskon_per_pcs = hrgPerPCS - ((hrgPerPCS * diskon) / 100);
                } else {
                    hrg_sesudah_diskon_per_pcs = hrgPerPCS - diskon;
                }
                // The discount is applied per piece and then multiplied by the piece count, so a
                // fixed-amount discount scales with quantity. For example, 500 off on 57 pieces
                // reduces the line by 28500.
                hrg_sesudah_diskon = hrg_sesudah_diskon_per_pcs * jml_pcs;
                System.out.println("888hrg_sesudah_diskon :" + df2.format(hrg_sesudah_diskon));
                double df_hrg_sesudah_diskon = Double.parseDouble(df2.format(hrg_sesudah_diskon));
                System.out.println("888df_hrg_sesudah_diskon :" + df_hrg_sesudah_diskon);
                // This uses the same discounted piece price applied to the earlier quantity. It is
                // rounded to two decimals like the new line value, so both sides of the difference
                // at 401 use the same precision.
                double hrg_sesudah_diskontemp = hrg_sesudah_diskon_per_pcs * jml_pcstemp;
                double df_hrg_sesudah_diskontemp = Double.parseDouble(df2.format(hrg_sesudah_diskontemp));
                double total_pembelian1 = tot_pembelian1;
                // Free-good products add nothing to the running purchase total that feeds the
                // credit check.
                if (isFreegood.equals("N")) {
                    total_pembelian1 = total_pembelian1 + df_hrg_sesudah_diskon;
                }

                selectOrderd();
                perhitunganDiskon2();

                //----- start check credit limit
                double dbl_limitkredit = Double.parseDouble(str_limitkredit);
                double dbl_saldopiutang = Double.parseDouble(str_saldopiutang);
                double dbl_jumlahbelanjasebelumnya = tot_pembelian2;
                double dbl_jumlahbelanjasekarang = total_pembelian1;

                System.out.println("df_hrg_sesudah_diskontemp" + df_hrg_sesudah_diskontemp);
                System.out.println("df_hrg_sesudah_diskon" + df_hrg_sesudah_diskon);
                // The current spend is the earlier total, minus this product's old line value,
                // plus its new line value. For example, 2000000 - 150000 + 300000 = 2150000.
                double jumlahbelanjasaatini = dbl_jumlahbelanjasebelumnya - df_hrg_sesudah_diskontemp + df_hrg_sesudah_diskon;
                System.out.println("jumlahbelanjasaatini" + jumlahbelanjasaatini);

                System.out.println("dbl_limitkredit" + dbl_limitkredit);
                System.out.println("dbl_saldopiutang" + dbl_saldopiutang);

                System.out.println("dbl_jumlahbelanjasebelumnya" + new BigDecimal(dbl_jumlahbelanjasebelumnya));
                System.out.println("dbl_jumlahbelanjasekarang" + new BigDecimal(dbl_jumlahbelanjasekarang));
                System.out.println("tot_receivable" + new BigDecimal(tot_receivable));
                // The remaining limit is the limit, minus the outstanding balance and the current
                // spend, plus payments already collected (tot_receivable). For example, 5000000 -
                // 3000000 - 2150000 + 600000 = 450000, which is positive, so no check is raised.
                double dbl_tersedia = dbl_limitkredit - dbl_saldopiutang - jumlahbelanjasaatini + tot_receivable;
                System.out.println("dbl_tersedia" + new BigDecimal(dbl_tersedia));
                String btn_wartol;
                // A positive remainder or a limit of 0 skips the check entirely. Otherwise the
                // first entry of apcreditlimitmode decides what happens. get(0) throws
                // IndexOutOfBoundsException if that list is empty.
                if (dbl_tersedia > 0) {
                    btn_wartol = "";
                } else if (dbl_limitkredit == 0) {
                    btn_wartol = "";
                } else {
                    btn_wartol = apcreditlimitmode.get(0).toString();
                    System.out.println("btn_Wartol :" + btn_wartol);
                }
                //----- end of check credit limit

                if (product_code.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Pilih Product Terlebih Dahulu", Toast.LENGTH_LONG).show();
                } else if (uom1 <= 0 && uom2 <= 0 && uom3 <= 0 && uom4 <= 0) {
                    Toast.makeText(getApplicationContext(), "Harus Diisi", Toast.LENGTH_LONG).show();
                } else if (btn_wartol.equals("T")) {
                    //===== Start TOLAK =====
                    try {
                        new AlertDialog.Builder(this).setTitle("Credit Limit Tolak !!!")
                                .setMessage("Pembelian melebihi sisa credit limit!" + "\r\n"
                                        + "Credit Limit : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(dbl_limitkredit)))) + "\r\n"
                                        + "Saldo Piutang : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(dbl_saldopiutang)))) + "\r\n"
                                        + "Pelunasan : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(tot_receivable)))) + "\r\n"
                                        + "Total Belanja : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(jumlahbelanjasaatini)))) + "\r\n"
                                        + "Sisa Limit : Rp." + dot3.convert(String.valueOf(df2.format((new BigDecimal(dbl_tersedia))))))
                                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int whichButton) {

                                    }
                                }).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //===== End TOLAK =====
                } else if (btn_wartol.equals("W")) {
                    //===== Start WARNING =====
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    //Yes button clicked
                                    DecimalFormat df = new DecimalFormat(".##");
                                    saveOrderd();
                                    // The price lists are cleared before selectOrderd runs again.
                                    // Without this, the rows it loads would be appended to the old
                                    // ones.
                                    ar_hrg_sebelum_diskon.clear();
                                    ar_hrg_sesudah_diskon.clear();
                                    selectOrderd();
                                    refreshtampilanstock();
                                    perhitunganDiskon();
                                    try {
                                            // If formatting the total throws, the label falls back
                                            // to "Rp. 0" so the screen still updates.
                                            tot_pembelian.setText("Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))));
                                    }catch (Exception e){
                                        tot_pembelian.setText("Rp. " + 0);

                                    }
                                    selectmusthavelist();
                                    ArrayList<ItemDetails> image_details = GetSearchResults();
                                    lv.setAdapter(new ItemListBaseAdapter(MustHaveListActivity.this, image_details));

                                    // A receivable row is written only for orders, not returns,
                                    // and only when salesmanType is "CV". It is keyed by
                                    // str_salesmanType + customer ID + division.
                                    if (!retur && salesmanType.equals("CV")) {
                                        selectreceivablewheredocnumber();
                                        String tanggal="";

                                        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                        Cursor allrows = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
                                                new String[]{str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision});
                                        Integer idx_datafeed_date=allrows.getColumnIndex("datafeed_date");
                                        // When several salesman rows match, the last row's
                                        // datafeed_date wins. With no match, tanggal stays "".
                                        if (allrows.moveToFirst()) {
                                            do {
                                                tanggal = allrows.getString(idx_datafeed_date);
                                            } while(allrows.moveToNext());
                                        }
                                        allrows.close();

                                        String TotPembelian = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                                        String cashPay;
                                        // An existing receivable document is updated in place.
                                        // Otherwise a new one is inserted with status OPEN.
                                        if (rcv_documentNumber.size() > 0) {
                                            //ada data receivable, harus update kartu piutang pelanggan
                                            if (isKredit.isChecked()) cashPay="0";
                                            else cashPay = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                                            try {
                                                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                                mydb.execSQL("UPDATE receivable SET paymentDate = ? ,remark = 'from Nexile' " +
                                                        ",amount = ? ,amountDue = ? ,cashpay = ? " +
                                                        " where salesmanID = ? AND deviceID = ? AND divisionID = ? " +
                                                        "AND documentNumber = ? ",
                                                        new Object[]{tanggal, TotPembelian, TotPembelian, cashPay, str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision,
                                                                str_salesmanType + (temp_customerID.get(0)) + temp_salesmanDivision.get(0)});
                                                mydb.close();
                                            } catch (Exception e) {
                                                System.out.println("Error updatereceivable");
                                            }
                                        } else {
                                            //belum ada data receivable, harus insert data receivable
                                            if (isKredit.isChecked()) cashPay="0";
                                            else cashPay = String.valueOf(new BigDecimal(tot_pembelian1));
                                            // This must run before the insert, because
                                            // str_divisionName is bound into it.
                                            selectdivisionname(str_temp_salesmanDivision);
                                            try {
                                                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                                mydb.execSQL("INSERT INTO receivable (salesmanID,deviceID,documentType,divisionID,divisionName,paymentDate,remark,documentNumber,customerID,customerName,amount,amountDue,cashPay,giroPay,giroNo,giroBank,giroDueDate,giroValue,transfer,transferBank,adjustment,adjustmentRemark,returPay,collectionListDocNumber,collectCounter,status) " +
                                                        "VALUES (?,?,'SI',?,?,?,'fromNexile',?,?,?,?,?,?,'0','','','','0','0','','0','','0','','0','OPEN')",
                                                        new Object[]{str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision, str_divisionName, tanggal,
                                                                str_salesmanType + (temp_customerID.get(0)) + temp_salesmanDivision.get(0),
                                                                str_temp_customerID, str_customerName, TotPembelian, TotPembelian, cashPay});
                                                mydb.close();
                                            } catch (Exception e) {
                                                System.out.println("Error insertreceivable");
                                            }
                                        }
                                    }

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked; do nothing
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("CREDIT LIMIT WARNING!!!")
                            .setIcon(R.drawable.icon)
                            .setMessage("Pembelian melebihi sisa credit limit! " + "\r\n"
                                    + "Credit Limit : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(dbl_limitkredit)))) + "\r\n"
                                    + "Saldo Piutang : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(dbl_saldopiutang)))) + "\r\n"
                                    + "Pelunasan : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(tot_receivable)))) + "\r\n"
                                    + "Total Belanja : Rp." + dot3.convert(String.valueOf(df2.format(new BigDecimal(jumlahbelanjasaatini)))) + "\r\n"
                                    + "Sisa Limit : Rp." + dot3.convert(String.valueOf(df2.format((new BigDecimal(dbl_tersedia))))) + "\r\n"
                                    + "Lanjutkan ?")
                            .setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
                    //===== End WARNING =====
                } else if (btn_wartol.equals("")) {
                        // This branch saves without asking. It mirrors the confirm branch of the
                        // "W" dialog step for step, apart from the remark text written to
                        // receivable.
                        DecimalFormat df = new DecimalFormat(".##");
                        saveOrderd();
                        ar_hrg_sebelum_diskon.clear();
                        ar_hrg_sesudah_diskon.clear();
                        selectOrderd();
                        refreshtampilanstock();
                        perhitunganDiskon();
                        try {
                            tot_pembelian.setText("Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))));
                        }catch (Exception e){
                            tot_pembelian.setText("Rp. " + 0);

                        }
                        selectmusthavelist();
                        ArrayList<ItemDetails> image_details = GetSearchResults();
                        lv.setAdapter(new ItemListBaseAdapter(MustHaveListActivity.this, image_details));

                        // The same receivable rules as the "W" confirm path apply here.
                        if (!retur && salesmanType.equals("CV")) {
                            selectreceivablewheredocnumber();
                            String tanggal="";

                            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                            Cursor allrows = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
                                    new String[]{str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision});
                            Integer idx_datafeed_date=allrows.getColumnIndex("datafeed_date");
                            if (allrows.moveToFirst()) {
                                do {
                                    tanggal = allrows.getString(idx_datafeed_date);
                                } while(allrows.moveToNext());
                            }
                            allrows.close();

                            String TotPembelian = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                            String cashPay;
                            if (rcv_documentNumber.size() > 0) {
                                //ada data receivable, harus update kartu piutang pelanggan
                                if (isKredit.isChecked()) cashPay="0";
                                else cashPay = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                                try {
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("UPDATE receivable SET paymentDate = ? ,remark = 'from NexMile' " +
                                            ",amount = ? ,amountDue = ? ,cashpay = ? " +
                                            " where salesmanID = ? AND deviceID = ? AND divisionID = ? " +
                                            "AND documentNumber = ? ",
                                            new Object[]{tanggal, TotPembelian, TotPembelian, cashPay, str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision,
                                                    str_salesmanType + (temp_customerID.get(0)) + temp_salesmanDivision.get(0)});
                                    mydb.close();
                                } catch (Exception e) {
                                    System.out.println("Error updatereceivable");
                                }
                            } else {
                                //belum ada data receivable, harus insert data receivable
                                if (isKredit.isChecked()) cashPay="0";
                                else cashPay = String.valueOf(new BigDecimal(tot_pembelian1));
                                selectdivisionname(str_temp_salesmanDivision);
                                try {
                                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                    mydb.execSQL("INSERT INTO receivable (salesmanID,deviceID,documentType,divisionID,divisionName,paymentDate,remark,documentNumber,customerID,customerName,amount,amountDue,cashPay,giroPay,giroNo,giroBank,giroDueDate,giroValue,transfer,transferBank,adjustment,adjustmentRemark,returPay,collectionListDocNumber,collectCounter,status) " +
                                            "VALUES (?,?,'SI',?,?,?,'fromNexMile',?,?,?,?,?,?,'0','','','','0','0','','0','','0','','0','OPEN')",
                                            new Object[]{str_temp_salesmanID, str_temp_deviceid, str_temp_salesmanDivision, str_divisionName, tanggal,
                                                    str_salesmanType + (temp_customerID.get(0)) + temp_salesmanDivision.get(0),
                                                    str_temp_customerID, str_customerName, TotPembelian, TotPembelian, cashPay});
                                    mydb.close();
                                } catch (Exception e) {
                                    System.out.println("Error insertreceivable");
                                }
                            }
                        }
                }
            }
        } else if (v == btn_print_preview){
            final float density = this.getResources().getDisplayMetrics().density;
            System.out.println("Density :" + density);
            String path = Environment.getExternalStorageDirectory() + "";
            selectOrderd();
            perhitunganDiskon();
            DecimalFormat df = new DecimalFormat(".##");

            // Milisecond to Date Time Format..
            final long milis = System.currentTimeMillis();
            String date = DateUtil.timeMilisToString(milis, "dd-MM-yyyy / HH:mm:ss");

            Bitmap src,dest;
            Canvas cs;
            float x_coord;
            // The receipt template depends on the number of order lines: more than 15, 12 to 15, 8
            // to 11, or 7 and fewer.
            if (ar_sales_no_order.size() > 15 ) {
                src = BitmapFactory.decodeResource(getResources(), R.drawable.struk1_6);
                dest = Bitmap.createBitmap(src.getWidth(),
                        src.getHeight(), Bitmap.Config.ARGB_8888);
            } else if (ar_sales_no_order.size() > 11 && ar_sales_no_order.size() <= 15 ) {
                src = BitmapFactory.decodeResource(getResources(), R.drawable.struk1);
                dest = Bitmap.createBitmap(src.getWidth(),
                        src.getHeight(), Bitmap.Config.ARGB_8888);
            } else if (ar_sales_no_order.size() > 7 && ar_sales_no_order.size() <= 11 ) {
                src = BitmapFactory.decodeResource(getResources(), R.drawable.struk1_4);
                dest = Bitmap.createBitmap(src.getWidth(),
                        src.getHeight(), Bitmap.Config.ARGB_8888);
            } else {
                src = BitmapFactory.decodeResource(getResources(), R.drawable.struk1_short);
                System.out.println("width :" + src.getWidth());
                System.out.println("height :" + src.getHeight());
                dest = Bitmap.createBitmap(src.getWidth(),
                        src.getHeight(), Bitmap.Config.ARGB_8888);
            }
            float tg_huruf,tg_pemisah,a,pemisah;
            int bitmapWidth,bitmapHeights;
            int MY_DIP_VALUE = 35;
            // Densities are compared exactly. A density such as 2.625, or one of 1.0 or below,
            // falls to the default sizes. Each branch also sets the preview size used at 909.
            if (density > (float)1.0 && density < 1.5 ) {
                tg_huruf = 40;
                tg_pemisah = 20;
                a = 0;
                pemisah = 42;
                bitmapWidth = 400;
                bitmapHeights = 730;
            } else if ( density == 1.5){
                System.out.println ("Density 1.5");
                tg_huruf = 40;
                tg_pemisah = 20;
                a = 0;
                pemisah = 42;
                bitmapWidth = 400;
                bitmapHeights = 730;
            } else if ( density == 3){
                System.out.println ("Density 3");
                tg_huruf = 90;
                tg_pemisah = 60;
                a = 0;
                pemisah = 90;
                bitmapWidth = 720;
                bitmapHeights = 1460;
            } else if ( density == 2){
                System.out.println ("Density 2");
                tg_huruf = 80;
                tg_pemisah = 42;
                a = 0;
                pemisah = 90;
                bitmapWidth = 400;
                bitmapHeights = 730;
            } else {
                tg_huruf = 30;
                tg_pemisah = 20;
                a = 0;
                pemisah = 32;
                bitmapWidth = 360;
                bitmapHeights = 730;
            }

            int bitmapHeight;
            // The preview grows 120 pixels for every line beyond 7. For example, 10 lines give 730
            // + 3 × 120 = 1090.
            if(ar_sales_no_order.size() > 7){
                int pjg = (ar_sales_no_order.size() - 7) * 120;
                bitmapHeight = bitmapHeights + pjg;
            } else {
                bitmapHeight = bitmapHeights;
            }
            // Text is 35 dp converted to pixels. For example, at density 2 this is 70 px.
            int txtSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MY_DIP_VALUE, getResources().getDisplayMetrics());
            cs = new Canvas(dest);
            Paint tPaint = new Paint();
            tPaint.setTextSize(txtSize);
            tPaint.setColor(Color.BLACK);
            tPaint.setStyle(Paint.Style.FILL);
            cs.drawBitmap(src, 0f, 0f, null);
            String yourText = "";
            // The width of "yY" serves as the vertical offset added to every baseline.
            float height = tPaint.measureText("yY");
            float width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tg_pemisah, tPaint);

            float tgtotal = tg_huruf + tg_pemisah;
            yourText = "" + companyName;
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + branchAddress1;
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + branchPhone;
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + companyNPWP;
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf + tg_pemisah;
            //----- Data Pelanggan
            String bagpelanggan = "Pelanggan : customerid1234";
            yourText = "Pelanggan : " + str_customerID;
            // The customer block and the item rows are all placed using the width of this fixed
            // sample line. They share one left edge instead of each being centred.
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + str_customerName;
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + str_customerAddress;
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "" + str_customerPhone;
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf + tg_pemisah;
            //----- data order h
            yourText = salesmanType + str_temp_customerID + str_temp_salesmanDivision ;
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height +tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            yourText = "Salesman : " + str_temp_salesmanName;
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height +tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf;
            // This throws IndexOutOfBoundsException if no order header date or check-in time has
            // been loaded.
            yourText = "Tanggal  : "+ oh_tanggal.get(0) + "/" + oh_checkintime.get(0);
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height +tgtotal, tPaint);

            tgtotal = tgtotal + tg_huruf  + tg_pemisah;
            //----- DATA orderd
            yourText = "Nama    QTY   Harga/Krt    Total";
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height +tgtotal, tPaint);
            tgtotal = tgtotal + tg_huruf;
            // Each item adds its rows through a, while tgtotal stays fixed. Every later section
            // adds a on top of tgtotal.
            for (int c = 0; c < ar_sales_no_order.size(); c++) {
                String freegood = "";
                String subtotl = "" + ar_hrg_sebelum_diskon.get(c);
                // Free goods ("Y" or "FG") are tagged FG and printed with a subtotal of "0".
                if (ar_prod_freegood.get(c).equals("Y") || ar_prod_freegood.get(c).equals("FG")) {
                    freegood = "FG";
                    subtotl = "0";
                }
                    yourText = "" + ar_prod_name.get(c) + " " + ar_prod_packaging.get(c) + " " + freegood;
                    width = tPaint.measureText(bagpelanggan);
                    x_coord = (src.getWidth() - width) / 2;
                    cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                    a = a + pemisah;

                yourText = "  " + ar_qtyuom1.get(c) + " " + ar_uom1.get(c) + "|" + ar_qtyuom2.get(c) + " " + ar_uom2.get(c) + "|" + ar_qtyuom3.get(c) + " " + ar_uom3.get(c) + "|" + ar_qtyuom4.get(c) + " " + ar_uom4.get(c);
                width = tPaint.measureText(bagpelanggan);
                x_coord = (src.getWidth() - width) / 2;
                cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                a = a + pemisah;


                // The price and the subtotal are padded to a combined width of 23 characters. If
                // the text is already longer, the loop adds no spaces.
                int jumlahspasi2 = 23 - dot3.convert(String.valueOf(ar_selling_price.get(c))).length() - ar_uom1.get(c).length() - subtotl.length();
                String spasi2 = "";
                for (int e = 0; e < jumlahspasi2; e++) {
                    spasi2 = spasi2 + " ";
                }
                yourText = "  Rp." + dot3.convert(String.valueOf(ar_selling_price.get(c))) + "/" + ar_uom1.get(c) + "" + spasi2 + "Rp." + subtotl;
                width = tPaint.measureText(bagpelanggan);
                x_coord = (src.getWidth() - width) / 2;
                cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                a = a + pemisah;
                String diskon = "";
                // Integer.parseInt throws on a decimal or empty discount value. Below 100 it is
                // printed as a percentage, otherwise as a rupiah amount, as on save.
                if (Integer.parseInt(ar_diskon.get(c)) < 100) {
                    diskon = "(" + ar_diskon.get(c) + "%) ";
                } else {
                    diskon = "(Rp." + ar_diskon.get(c) + ")";
                }
                int jumlahspasi = 23 - diskon.length() - ar_diskonpersenataurupiah.get(c).length();
                String spasi = "";
                for (int f = 0; f < jumlahspasi; f++) {
                    spasi = spasi + " ";
                }

                // The discount row is printed only for a discount above zero, so items without a
                // discount take three rows.
                if (Integer.parseInt(ar_diskon.get(c)) > 0) {
                    yourText = "  DISC " + diskon + spasi + "(" + ar_diskonpersenataurupiah.get(c) + ")";
                    width = tPaint.measureText(bagpelanggan);
                    x_coord = (src.getWidth() - width) / 2;
                    cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                    a = a + pemisah;
                }
            }

            tgtotal = tgtotal + tg_huruf + tg_pemisah;

            //----- total
            try {
                // If formatting the total throws, the line is printed with 0 and the layout still
                // advances.
                yourText = "Total " + countItems + " items : Rp." + dot3.convert(String.valueOf(df.format( new BigDecimal (tot_pembelian1))));
                width = tPaint.measureText(yourText);
                x_coord = (src.getWidth() - width) / 2;
                cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                a = a + pemisah;
            } catch (Exception e) {
                yourText = "Total " + countItems + " items : Rp. " + 0;
                width = tPaint.measureText(yourText);
                x_coord = (src.getWidth() - width) / 2;
                cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
                a = a + pemisah;
            }
            tgtotal = tgtotal + tg_huruf + tg_pemisah;

            //----- footer
            yourText = "Terima Kasih Atas Pembelian Anda";
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;
            yourText = "Barang yg sudah dibeli tidak dpt";
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;
            yourText = "ditukar / dikembalikan.";
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;

            //----- Tanggal
            yourText = "NEXILE " + date;
            width = tPaint.measureText(yourText);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;

            yourText = "";
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;

            yourText = "";
            width = tPaint.measureText(bagpelanggan);
            x_coord = (src.getWidth() - width) / 2;
            cs.drawText("" + yourText, x_coord, height + tgtotal + a, tPaint);
            a = a + pemisah;

            try {
                // The receipt is written as a PNG under external storage, then read back at 908
                // and scaled to the density-based preview size.
                dest.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(path + "/NX2INPUT/NXPICTURE/printpreview.png")));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int x = size.x;
            int y = size.y;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bitmap = BitmapFactory.decodeFile(path + "/NX2INPUT/NXPICTURE/printpreview.png", options);
            // Scaling uses the fixed width and the item-based height, not the template's own size.
            BitmapDrawable resizedBitmap = new BitmapDrawable(this.getResources(), Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, false));
            final Dialog dialog = new Dialog(MustHaveListActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.thumbnail);
            ImageView image = (ImageView) dialog.findViewById(R.id.imageview);
            Button btn_share = (Button) dialog.findViewById(R.id.btn_share);
            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareImage();
                }
            });

            image.setBackground(resizedBitmap);
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.show();
        } else if (v == btn_rcc){
                //Order / Return History
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Return button clicked

                            Intent intent1 = new Intent(MustHaveListActivity.this, ReturnHistory.class);
                            intent1.putExtra("extra_CustomerID", "" + str_temp_customerID);
                            intent1.putExtra("extra_CustomerName", "" + str_temp_customerName);
                            intent1.putExtra("from_activity", "mhl");

                            startActivity(intent1);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //Order button clicked

                            Intent b = new Intent (MustHaveListActivity.this, History2mhl.class);
                            b.putExtra("extra_CustomerID", "" + str_temp_customerID);
                            b.putExtra("extra_CustomerName", "" + str_temp_customerName);
                            b.putExtra("from_activity", "mhl");

                            // start the order history with result
                            startActivityForResult(b, 1);
                            break;
                    }
                }

            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("").setIcon(R.drawable.icon)
                    .setMessage("Pilih Tipe History ").setPositiveButton("Return", dialogClickListener)
                    .setNegativeButton("Order", dialogClickListener).show();

        } else if (v == btn_next){
            String message = "";
            selectOrderd();
            selectmusthavelist();
            // Moving on requires every must-have product to be checked. Unchecked ones are listed
            // as ID, name and packaging, one per line.
            for (int i = 0; i < ar_checkMhl.size(); i++) {
                if (!ar_checkMhl.get(i)) {
                    message = message + ar_productID.get(i) + " " + ar_productName.get(i) + " - " + ar_productPackaging.get(i) + "\n";
                }
            }
            // With nothing missing, the next screen opens for the order table, not in return mode,
            // and this screen finishes.
            if (message.equals("")) {
                Intent b = new Intent(this, NPDActivity.class);
                b.putExtra("table", "orderd");
                b.putExtra("sales_nomor", "salesNomorOrder");
                b.putExtra("retur", false);
                startActivity(b);
                finish();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(MustHaveListActivity.this).create();
                alertDialog.setTitle("Barang ini harus dipesan");
                alertDialog.setMessage(message);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
            }
        } else if (v == btn_search){
            search();
        } else if (v==btn_keterangan) {
            String tables;
            String hurufR;
            // Returns use the returh table, and their document number has an "R" prefix. Orders
            // use orderh with no prefix.
            if (!retur) {
                tables = "orderh";
                hurufR = "";
            } else {
                tables = "returh";
                hurufR = "R";
            }
            System.out.println("tables909 : " + tables);
            System.out.println("SELECT * FROM " + tables + " where " + sales_nomor + " = '" + hurufR + str_salesmanType + (temp_customerID.get(0)) + (temp_salesmanDivision.get(0)) + (temp_salesmanID.get(0)) + "'");
            try {
                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

                // The table name and the sales_nomor column are concatenated into the SQL. Only
                // the document number is bound as a parameter.
                Cursor allrows = mydb.rawQuery("SELECT * FROM " + tables + " where " + sales_nomor + " = ?",
                        new String[]{hurufR + str_salesmanType + (temp_customerID.get(0)) + (temp_salesmanDivision.get(0)) + (temp_salesmanID.get(0))});
                // getColumnIndex returns -1 if the table has no keterangan column. getString then
                // fails, and the catch only prints the table name.
                Integer cindex_keterangan=allrows.getColumnIndex("keterangan");

                oh_keterangan.clear();
                if (allrows.moveToFirst()) {
                    do {
                        oh_keterangan.add(allrows.getString(cindex_keterangan));
                    } while(allrows.moveToNext());
                }
                allrows.close();
                mydb.close();
            } catch (Exception e) {
                System.out.println("select " + tables);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Info");
            // Set up the input //
            View viewInflated = LayoutInflater.from(this).inflate(R.layout.text_input, (ViewGroup) findViewById(android.R.id.content), false);
            final EditText input = (EditText) viewInflated.findViewById(R.id.input);

            // With no header row, get(0) throws and the field starts empty.
            try{
                input.setText("" + oh_keterangan.get(0));
            }catch (Exception e){
                input.setText("");
            }
            builder.setView(viewInflated);

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The note is saved from the field's text at the moment OK is tapped. The
                    // table and prefix are re-derived from retur at that moment as well.
                    m_Text = input.getText().toString();
                    String tables;
                    String hurufR;
                    System.out.println("retur:" + retur);
                    if (!retur) {
                        tables = "orderh";
                        hurufR = "";
                    } else {
                        tables = "returh";
                        hurufR = "R";
                    }
                    System.out.println("m_Text:" + m_Text);
                    System.out.println("tables:" + tables);
                    System.out.println("UPDATE " + tables + " SET keterangan = '" + m_Text + "' where " + sales_nomor + " = '" + hurufR + str_salesmanType + (temp_customerID.get(0)) + (temp_salesmanDivision.get(0)) + (temp_salesmanID.get(0)) + "'");
                    try {
                        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                        // All rows with the matching document number get the same note.
                        mydb.execSQL("UPDATE " + tables + " SET keterangan = ? where " + sales_nomor + " = ?",
                                new Object[]{m_Text, hurufR + str_salesmanType + (temp_customerID.get(0)) + (temp_salesmanDivision.get(0)) + (temp_salesmanID.get(0))});
                        mydb.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.show();

        }
    }
    
}
