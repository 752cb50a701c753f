/*
 * Shows one customer's current order lines, lets the salesman delete a line, and prints a receipt
 * over Bluetooth. onCreate reads the session row from tbl_temp and builds the order key from sales
 * type, customer, division and salesman. It then loads the joined orderd/product lines into
 * parallel lists, computes line prices and the order total, and binds them to the list view.
 * Deleting a line changes orderd and, for CV sales, the product stock and the receivable row, then
 * reloads the lines in the same order. Printing rebuilds the receipt text from the same lists and
 * sends it through the connector, which has to be paired and connected first with the Bluetooth
 * controls.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obnelio.irsankatan.nexsfa.pockdata.PocketPos;
import com.obnelio.irsankatan.nexsfa.util.DateUtil;
import com.obnelio.irsankatan.nexsfa.util.Printer;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/**
 * State is held mostly in parallel ArrayLists indexed by order line and in static fields that
 * several loaders write and later methods read, so the order in which the loaders run decides what
 * the screen and the receipt show.
 */
public class ViewOrder extends Activity{
    /**
     * tot_pembelian shows the formatted order total and top shows the term-of-payment days; both
     * are static, so they point at the views of whichever instance assigned them last.
     */
    public static TextView tot_pembelian,top;
    public static ListView lv;
    /**
     * Running order total, reset to zero and rebuilt by each perhitunganDiskon call; only lines
     * whose freeGood flag is exactly "N" add to it.
     */
    public static double tot_pembelian1;
    private static dotthree dot3 = new dotthree();
    /**
     * customerID, divisionID and salesmanid are set by get_Tbl_temp and, with cust.sales_type and
     * cust.customer_ID, make up the salesNomorOrder key used by selectOrderd and deleteOrderd.
     * sellingPrice, the three conversion strings and str_stock are written by getProduct and read
     * by deleteOrderd right after that call. term_of_payment is written by selectOrderd.
     */
    public static String QTY,sellingPrice,str_arconversion1to4,str_arconversion2to4,str_arconversion3to4,salesmanid,salesmanType,customerID,divisionID,str_stock,isFreegood,term_of_payment,str_lamakredit;
    LinearLayout linear_top;
    /**
     * Quantities of the orderd row being deleted, as read from the database. deleteOrderd resets
     * them to "" before each read, so when no row matches, nothing is added back to stock.
     */
    public static String str_temp_uom1qty = "",str_temp_uom2qty = "",str_temp_uom3qty = "",str_temp_uom4qty = "";
    private SQLiteDatabase mydb;
    /**
     * str_salesmanType is "TO" when tbl_temp says TO and "CV" for any other value; it starts both
     * the orderh key and the receivable document number.
     */
    String str_temp_salesmanType,str_salesmanType,str_temp_salesmanID,str_temp_salesmanName,str_temp_salesmanDivision,str_temp_customerID,str_temp_customerName,str_temp_productID,str_temp_productName,str_temp_deviceid,str_customerName,str_customerAddress,str_customerPhone,str_customerID;

    /**
     * Receipt header values filled by selectcompanyinformation; they stay "" when
     * companyinformation has no row with id 1.
     */
    public static String companyName = "", branchAddress1 = "", branchPhone = "", companyNPWP = "";

    /**
     * Parallel lists with one entry per joined orderd/product row, all appended in the same loop
     * by selectOrderd, so index x names the same line in every list. ar_prod_freegood holds the
     * raw database flag until GetSearchResults rewrites it.
     */
    ArrayList<String> ar_sales_no_order = new ArrayList<String>();
    ArrayList<String> ar_prod_id = new ArrayList<String>();
    ArrayList<String> ar_prod_name = new ArrayList<String>();
    ArrayList<String> ar_prod_packaging = new ArrayList<String>();
    ArrayList<String> ar_prod_freegood = new ArrayList<String>();
    ArrayList<String> ar_uom1 = new ArrayList<String>();
    ArrayList<String> ar_uom2 = new ArrayList<String>();
    ArrayList<String> ar_uom3 = new ArrayList<String>();
    ArrayList<String> ar_uom4 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom1 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom2 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom3 = new ArrayList<String>();
    ArrayList<String> ar_qtyuom4 = new ArrayList<String>();
    ArrayList<String> ar_selling_price = new ArrayList<String>();
    ArrayList<String> ar_coversetion1to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion2to4 = new ArrayList<String>();
    ArrayList<String> ar_coversetion3to4 = new ArrayList<String>();
    /**
     * Not loaded from the database: perhitunganDiskon derives these per line, in the same order as
     * the lists above, as formatted strings (before-discount amount, after-discount amount,
     * discount amount).
     */
    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<String>();
    ArrayList<String> ar_hrg_sesudah_diskon = new ArrayList<String>();
    ArrayList<String> ar_diskon = new ArrayList<String>();
    ArrayList<String> ar_uomLevel = new ArrayList<String>();
    ArrayList<String> ar_stock = new ArrayList<String>();
    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<String>();
    /**
     * Every query here opens this database name in private mode. appname is printed in the receipt
     * footer and set again in onCreate.
     */
    private String DBNAME = "db_nexsfa",appname = "NexMile";

    private Button mEnableBtn, mConnectBtn, mPrintReceiptBtn;
    private ProgressDialog mProgressDlg;
    private ProgressDialog mConnectingDlg;

    /**
     * Devices behind the device spinner; spinner position i matches index i only after
     * updateDeviceList has run on the current list.
     */
    private ArrayList<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();
    Customer cust = new Customer();
    // Local Bluetooth adapter
    private BluetoothAdapter mBluetoothAdapter;

    // Member object for the printer services
    private P25Connector mConnector;

    private Spinner mDeviceSp;
    Nexile nexile = new Nexile();
    /**
     * Number of lines that are not free goods, counted by the latest GetSearchResults call;
     * printStruk prints it without recounting.
     */
    int countItems = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selecttemp has to run first because the next lines take element 0 of its lists. If
        // tbl_temp has no row with _id_temp '1', those lists are empty, get(0) throws, and the
        // screen does not open.
        setContentView(R.layout.vieworder);
        selecttemp();
        str_temp_salesmanID = temp_salesmanID.get(0);
        str_temp_salesmanName = temp_salesmanName.get(0);
        str_temp_salesmanDivision = temp_salesmanDivision.get(0);
        str_temp_salesmanType = temp_salesmanType.get(0);
        str_temp_customerID = temp_customerID.get(0);
        str_temp_customerName = temp_customerName.get(0);
        str_temp_productID = temp_productID.get(0);
        str_temp_productName = temp_productName.get(0);


        //Ini untuk ID Devicenya Salesnya
        TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is part of the filter for the salesman, customer, product and receivable
        // rows, so rows stored under another device id are not matched.
        str_temp_deviceid = tManager.getDeviceId();

        if(str_temp_salesmanType.equals("TO")){
            str_salesmanType = "TO";
        }else{
            str_salesmanType = "CV";
        }
        Nexile nexle = new Nexile();
        // The principal constant only chooses which app name is printed at the bottom of the
        // receipt.
        if(nexle.PRINCIPAL.equals("PVM")){
            appname = "PV-Pro";
        }else{
            appname = "NexMile";
        }

        //Ini buat get id print nya
        linear_top = (LinearLayout) findViewById(R.id.linear_top);
        mConnectBtn = (Button) findViewById(R.id.btn_connect);
        mEnableBtn = (Button) findViewById(R.id.btn_enable);
        mPrintReceiptBtn = (Button) findViewById(R.id.btn_print_receipt);
        mDeviceSp = (Spinner) findViewById(R.id.sp_device);

        // Init Bluetooth adapter
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, only the unsupported state is shown. The dialogs, the connector and the
        // button listeners below are never created, so the buttons do nothing.
        if (mBluetoothAdapter == null) {
            showUnsupported();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                showDisabled();
            } else {
                showEnabled();

                // List paired devices
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

                if (pairedDevices != null) {
                    mDeviceList.addAll(pairedDevices);

                    updateDeviceList();
                }
            }

            mProgressDlg = new ProgressDialog(this);

            mProgressDlg.setMessage("Scanning...");
            mProgressDlg.setCancelable(false);
            // Cancel closes the scan dialog itself and stops the running discovery.
            mProgressDlg.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    mBluetoothAdapter.cancelDiscovery();
                }
            });

            mConnectingDlg = new ProgressDialog(this);

            mConnectingDlg.setMessage("Connecting...");
            mConnectingDlg.setCancelable(false);

            // Connector callbacks drive the UI. The connecting dialog appears when an attempt
            // starts and is dismissed on success, failure or cancel. Success enables the print
            // button and switches the connect button to Disconnect; a disconnect reverses both.
            mConnector = new P25Connector(new P25Connector.P25ConnectionListener() {
                @Override
                public void onStartConnecting() {
                    mConnectingDlg.show();
                }

                @Override
                public void onConnectionSuccess() {
                    mConnectingDlg.dismiss();

                    showConnected();
                }

                @Override
                public void onConnectionFailed(String error) {
                    mConnectingDlg.dismiss();
                }

                @Override
                public void onConnectionCancelled() {
                    mConnectingDlg.dismiss();
                }

                @Override
                public void onDisconnected() {
                    showDisonnected();
                }
            });

            mEnableBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Asks the system to turn Bluetooth on with request code 1000; the
                    // ACTION_STATE_CHANGED broadcast handled by mReceiver then switches the
                    // buttons to the enabled layout.
                    startActivityForResult(intent, 1000);
                }
            });

            mConnectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    connect();
                }
            });

            mPrintReceiptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Printing is refused until orderh has a checkout time. oh_checkouttime is
                    // filled later in onCreate by selectorderhbysalesordernumber, and get(0)
                    // throws when no orderh row matched the key.
                    if(oh_checkouttime.get(0).equals("") || oh_checkouttime.get(0).length()< 1){
                        Toast.makeText(getApplicationContext(), "Tidak bisa di print, Order belum di CheckOut", Toast.LENGTH_SHORT).show();
                    }else{
                        printStruk();
                    }
                }
            });
        }

        // The receiver is registered whether or not an adapter exists and is unregistered in
        // onDestroy, which keeps the two calls paired for every instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        registerReceiver(mReceiver, filter);
        //Disini dia untuk lihat detail vieworder
        tot_pembelian = (TextView)findViewById(R.id.tot_pembelian);
        top = (TextView)findViewById(R.id.top);


        // The term-of-payment row is shown only for CV sales; for any other sales type it takes no
        // space.
        if(cust.sales_type.equals("CV")){
            linear_top.setVisibility(View.VISIBLE);

        }else{
            linear_top.setVisibility(View.GONE);

        }
        // Load order matters: get_Tbl_temp sets divisionID and salesmanid for the orderd key;
        // selectOrderd fills the line lists and the term of payment; perhitunganDiskon needs the
        // raw freeGood flags, which GetSearchResults rewrites, so it has to run before it.
        get_Tbl_temp();
        selectOrderd();
        selectSalesmanByID(str_temp_salesmanID);
        selectCustomerByID(cust.customer_ID);
        selectorderhbysalesordernumber();
        // The receipt's header lines come from companyinformation.
        selectcompanyinformation();

        perhitunganDiskon();
        top.setText(term_of_payment);
        // The ".##" pattern with US symbols rounds to at most two decimals with a dot separator,
        // so 125000.456 becomes "125000.46" and 125000.0 becomes "125000"; the result then goes
        // through dot3.convert before "Rp. " is added.
        tot_pembelian.setText("Rp. " + dot3.convert(String.valueOf(new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US)).format(new BigDecimal(tot_pembelian1)))));
        ArrayList<ItemDetails> image_details = GetSearchResults();
        lv=(ListView) findViewById(android.R.id.list);
        lv.setAdapter(new ItemListBaseAdapter(this, image_details));

        // A long press asks for confirmation before deleting. position indexes the parallel lists
        // as they were when the adapter was last built, and each rebuild below keeps the two in
        // step.
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
                                // The lists are reloaded from the database and the prices
                                // recomputed before the adapter is rebuilt, because
                                // GetSearchResults has to see the raw flags that selectOrderd
                                // loads and perhitunganDiskon reads.
                                deleteOrderd(position);
                                selectOrderd();
                                perhitunganDiskon();

                                try{
                                    tot_pembelian.setText("Rp. " + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))));
                                } catch (Exception e){
                                    tot_pembelian.setText("Rp. 0");
                                }

                                ArrayList<ItemDetails> image_details = GetSearchResults();
                                lv.setAdapter(new ItemListBaseAdapter(ViewOrder.this, image_details));
                                Toast.makeText(getApplicationContext(), "Berhasil Dihapus", Toast.LENGTH_LONG).show();
                                String TotPembelian,cashPay;
                                // For CV sales the receivable row follows the order. While lines
                                // remain, amount and amountDue are set to the new total, and
                                // cashpay equals the total only when the orderh lamakredit is
                                // "TUNAI", otherwise "0". When the last line is gone, the
                                // receivable row is removed.
                                if(cust.sales_type.equals("CV")){
                                    if(ar_prod_id.size() > 0){
                                        TotPembelian = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                                        if(oh_lamakredit.get(0).equals("TUNAI")){
                                            cashPay = String.valueOf(df.format(new BigDecimal(tot_pembelian1)));
                                        }else{
                                            cashPay = "0";
                                        }
                                        try {
                                            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

                                            // The document number is salesman type + customer id +
                                            // division, taken from the tbl_temp lists; the row is
                                            // also matched on salesman, device and division.
                                            mydb.execSQL("UPDATE receivable SET "
                                                    + "  amount = ? ,amountDue = ? ,cashpay = ?"
                                                    + "  where salesmanID = ? AND deviceID = ? AND divisionID = ? AND documentNumber = ? ",
                                                    new Object[]{TotPembelian, TotPembelian, cashPay,
                                                            String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
                                                            String.valueOf(str_temp_salesmanDivision),
                                                            str_salesmanType + temp_customerID.get(0)+temp_salesmanDivision.get(0)});

                                            mydb.close();
                                        } catch (Exception e) {
                                            // A failure here is only printed; the order line has
                                            // already been deleted and the on-screen total
                                            // updated.
                                            System.out.println("Error updatereceivable");
                                        }
                                    }else{
                                        try {
                                            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

                                            mydb.execSQL("DELETE FROM receivable WHERE salesmanID = ? AND deviceID = ? AND divisionID = ? AND documentNumber = ? ",
                                                    new Object[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
                                                            String.valueOf(str_temp_salesmanDivision),
                                                            str_salesmanType + temp_customerID.get(0)+temp_salesmanDivision.get(0)});
                                            mydb.close();
                                        } catch (Exception e) {
                                            System.out.println("Error updatereceivable");
                                        }
                                    }
                                }


                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(ViewOrder.this);
                // The message names the product at the pressed position; Yes and No share one
                // listener, which tells them apart by the button code.
                builder.setTitle("").setIcon(R.drawable.icon).setMessage("Anda Yakin ingin menghapus : \r\n"+ar_prod_name.get(position) +" ?")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();

                return true;
            }
        });
    }


    /**
     * Builds one ItemDetails per loaded line for the list adapter and recounts countItems on the
     * way. It also rewrites ar_prod_freegood in place, so it has to run only on flags freshly
     * loaded by selectOrderd; a second pass without a reload would turn "FG" into "" and count
     * that line as paid.
     */
    private ArrayList<ItemDetails> GetSearchResults(){
        ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();
        countItems = 0;
        System.out.println("ar_sales_no_order.size() :" + ar_sales_no_order.size());
        for (int x = 0; x<ar_sales_no_order.size(); x++){
            ItemDetails itemDetails= new ItemDetails();
            itemDetails.setproductID(ar_prod_id.get(x));
            itemDetails.setproductName(ar_prod_name.get(x)+" ");
            itemDetails.setPackaging(ar_prod_packaging.get(x)+" ");
            System.out.println("ar_prod_freegood.get(x) :" + ar_prod_freegood.get(x));
            // Counting is done before the flag is rewritten, so a raw "N" line, or any other value
            // that is neither "Y" nor "FG", counts as one item.
            if(!ar_prod_freegood.get(x).equals("Y") && !ar_prod_freegood.get(x).equals("FG")){
                System.out.println("countItems");
                countItems = countItems+1;
            }
            // "Y" becomes "FG" and the line shows Rp. 0; every other value, "N" included, becomes
            // "". deleteOrderd later maps "FG" back to "Y" and anything else to "N" to find the
            // database row again.
            if(ar_prod_freegood.get(x).equals("Y")){
                ar_prod_freegood.set(x, "FG");
                itemDetails.setSesudahDiskon("Rp. 0");
            }else{
                ar_prod_freegood.set(x, "");
                itemDetails.setSesudahDiskon("Rp. "+ar_hrg_sesudah_diskon.get(x));
            }
            itemDetails.setFreegood(ar_prod_freegood.get(x));


            // UOMLevel decides how many unit columns appear: "3" shows three, "2" two, "1" one,
            // and any other value, including null-free unexpected text, shows all four. Each shown
            // unit label gets " |" and each quantity a trailing space.
            if(ar_uomLevel.get(x).equals("3")){
                System.out.println("tiga");
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2(ar_uom2.get(x)+" |");
                itemDetails.setprodUom3(ar_uom3.get(x)+" |");
                itemDetails.setprodUom4("");
                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty(ar_qtyuom2.get(x)+" ");
                itemDetails.setprodUom3qty(ar_qtyuom3.get(x)+" ");
                itemDetails.setprodUom4qty("");
            }else if(ar_uomLevel.get(x).equals("2")){
                System.out.println("dua");
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2(ar_uom2.get(x)+" |");
                itemDetails.setprodUom3("");
                itemDetails.setprodUom4("");
                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty(ar_qtyuom2.get(x)+" ");
                itemDetails.setprodUom3qty("");
                itemDetails.setprodUom4qty("");
            }else if(ar_uomLevel.get(x).equals("1")){
                System.out.println("satu");
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2("");
                itemDetails.setprodUom3("");
                itemDetails.setprodUom4("");
                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty("");
                itemDetails.setprodUom3qty("");
                itemDetails.setprodUom4qty("");
            }else{
                itemDetails.setprodUom1(ar_uom1.get(x)+" |");
                itemDetails.setprodUom2(ar_uom2.get(x)+" |");
                itemDetails.setprodUom3(ar_uom3.get(x)+" |");
                itemDetails.setprodUom4(ar_uom4.get(x)+" |");
                itemDetails.setprodUom1qty(ar_qtyuom1.get(x)+" ");
                itemDetails.setprodUom2qty(ar_qtyuom2.get(x)+" ");
                itemDetails.setprodUom3qty(ar_qtyuom3.get(x)+" ");
                itemDetails.setprodUom4qty(ar_qtyuom4.get(x)+" ");
            }
            itemDetails.setSebelumDiskon("Rp. "+ar_hrg_sebelum_diskon.get(x)+" ");
            // Discount values under 100 are labelled as a percentage and values of 100 or more as
            // rupiah, so zero appears as "(Disc 0%)"; Integer.parseInt throws for a lineDiscount
            // that is not an integer string.
            if(Integer.parseInt(ar_diskon.get(x)) < 100){
                itemDetails.setDiskon("(Disc "+ar_diskon.get(x)+"%) ");
            }else{
                itemDetails.setDiskon("(Disc Rp. "+ar_diskon.get(x)+") ");
            }

            results.add(itemDetails);
        }
        return results;
    }

    /**
     * Recomputes the before-discount, after-discount and discount strings for every line, and the
     * order total, from the loaded lists. The three derived lists are cleared first, so their
     * indexes match the line lists after each call.
     */
    private void perhitunganDiskon() {
        tot_pembelian1 = 0;
        ar_hrg_sebelum_diskon.clear();
        ar_hrg_sesudah_diskon.clear();
        ar_diskonpersenataurupiah.clear();
        double hrg_sebelum_diskon = 0,hrg_sesudah_diskon = 0;
        int diskon;
        for(int x = 0; x<ar_sales_no_order.size(); x++){

            DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
            double hrgPerPCS,jmlUom1,jmlUom2,jmlUom3,jmlUom4,hrg_sesudah_diskon_per_pcs,jml_pcs,df_hrg_sebelum_diskon,df_hrg_sesudah_diskon;
            // The per-piece price is the uom1 selling price divided by conversion1to4, and every
            // quantity is turned into pieces. Example: price 120000, conversions 12, 6 and 2, and
            // quantities 2, 1, 0 and 3 give 10000 per piece and 24 + 6 + 0 + 3 = 33 pieces, so
            // 330000 before discount. Because this is double arithmetic, a conversion1to4 of 0
            // gives an infinite or NaN price instead of an exception.
            hrgPerPCS = Double.parseDouble(ar_selling_price.get(x))/Double.parseDouble(ar_coversetion1to4.get(x));
            jmlUom1 = Double.parseDouble(ar_qtyuom1.get(x)) * Double.parseDouble(ar_coversetion1to4.get(x));
            jmlUom2 = Double.parseDouble(ar_qtyuom2.get(x)) * Double.parseDouble(ar_coversetion2to4.get(x));
            jmlUom3 = Double.parseDouble(ar_qtyuom3.get(x)) * Double.parseDouble(ar_coversetion3to4.get(x));
            jmlUom4 = Double.parseDouble(ar_qtyuom4.get(x));
            jml_pcs = jmlUom1+jmlUom2+jmlUom3+jmlUom4;

            hrg_sebelum_diskon = hrgPerPCS*jml_pcs;
            // The amount is rounded to two decimals through df, parsed back, and then fixed to two
            // places with HALF_UP, so 330000 becomes the string "330000.00" before dot3.convert.
            df_hrg_sebelum_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon));
            ar_hrg_sebelum_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));


            diskon = Integer.parseInt(ar_diskon.get(x));
            // Discounts from 1 to 99 are a percentage of the per-piece price; 0 and 100 or more
            // are rupiah taken off each piece. With 10000 per piece and 33 pieces, 10 gives 9000
            // and 297000 (discount 33000), 500 gives 9500 and 313500, and 0 leaves 330000. A
            // negative value falls into the percentage branch.
            if(diskon >= 100 || diskon == 0){
                hrg_sesudah_diskon_per_pcs = hrgPerPCS - diskon;
            }else{
                hrg_sesudah_diskon_per_pcs = hrgPerPCS - (diskon*hrgPerPCS)/100;
            }

            hrg_sesudah_diskon = hrg_sesudah_diskon_per_pcs*jml_pcs;
            df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));
            // The discount amount is the difference between the before and after amounts for the
            // whole line; printStruk prints it on the DISC line and uses its length to pad that
            // line.
            ar_diskonpersenataurupiah.add(dot3.convert(String.valueOf(new BigDecimal(df.format(hrg_sebelum_diskon-hrg_sesudah_diskon)).setScale(2, BigDecimal.ROUND_HALF_UP))));
            ar_hrg_sesudah_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sesudah_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));
            System.out.println("ar_prod_freegood : "+ar_prod_freegood.get(x));
            // Only lines flagged "N" add their rounded after-discount amount, so "Y" free goods
            // and any other flag are left out; this test depends on the raw flags, which is why
            // this method runs before GetSearchResults.
            if(ar_prod_freegood.get(x).equals("N")){
                tot_pembelian1 += df_hrg_sesudah_diskon;
            }

            System.out.println("tot_pembelian1:"+tot_pembelian1);

        }
    }

    /**
     * Removes the line at position from orderd. For CV sales it first adds that line's quantity,
     * converted to pieces, back to the product's stock. position has to index lists whose flags
     * GetSearchResults has already turned into "FG" or "".
     */
    private void deleteOrderd(int position) {
        String freegood;
        // The flag is mapped back to the database value so the query and the delete below find
        // only the paid or only the free-goods row of that product.
        if(ar_prod_freegood.get(position).equals("FG")){
            freegood="Y";
        }else{
            freegood="N";
        }


        // For CV orders the deleted quantity goes back into product stock
        if(cust.sales_type.equals("CV")){

            str_temp_uom1qty = "";
            str_temp_uom2qty = "";
            str_temp_uom3qty = "";
            str_temp_uom4qty = "";

            try {

                // Reads the quantities of the line being deleted; if several rows match, the last
                // one wins. Errors are swallowed, which leaves the quantities at "".
                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                Cursor allrows = mydb
                        .rawQuery("SELECT * FROM orderd where productID = ? AND freeGood = ? AND salesNomorOrder = ? ",
                                new String[]{String.valueOf(ar_prod_id.get(position)), freegood, cust.sales_type+cust.customer_ID +divisionID + salesmanid});

                Integer idx_uom1qty = allrows.getColumnIndex("uom1qty");
                Integer idx_uom2qty = allrows.getColumnIndex("uom2qty");
                Integer idx_uom3qty = allrows.getColumnIndex("uom3qty");
                Integer idx_uom4qty = allrows.getColumnIndex("uom4qty");

                if (allrows.moveToFirst()) {
                    do {
                        str_temp_uom1qty = allrows.getString(idx_uom1qty);
                        System.out.println("str_temp_uom1qtyd:" + str_temp_uom1qty);
                        str_temp_uom2qty = allrows.getString(idx_uom2qty);
                        System.out.println("str_temp_uom2qtyd:" + str_temp_uom2qty);
                        str_temp_uom3qty = allrows.getString(idx_uom3qty);
                        System.out.println("str_temp_uom3qtyd:" + str_temp_uom3qty);
                        str_temp_uom4qty = allrows.getString(idx_uom4qty);
                        System.out.println("str_temp_uom4qtyd:" + str_temp_uom4qty);


                    } while (allrows.moveToNext());
                }
                allrows.close();
                mydb.close();

            } catch (Exception se) {
            }
            int tempangka1a = 0, tempangka2a = 0, tempangka3a = 0, tempangka4a = 0;
            int tempstockBeli2 = 0;
            // An empty quantity counts as 0, while a non-integer value makes Integer.parseInt
            // throw, and nothing in this method catches that.
            if (!str_temp_uom1qty.equals("")) {
                System.out.println("kosongdisini");
                tempangka1a = Integer.parseInt(str_temp_uom1qty);
            }
            if (!str_temp_uom2qty.equals("")) {

                tempangka2a = Integer.parseInt(str_temp_uom2qty);
            }
            if (!str_temp_uom3qty.equals("")) {

                tempangka3a = Integer.parseInt(str_temp_uom3qty);
            }
            if (!str_temp_uom4qty.equals("")) {

                tempangka4a = Integer.parseInt(str_temp_uom4qty);
            }
            // The product's conversions and current stock are loaded for every line. The returned
            // quantity is counted only when a uom1 quantity was found; otherwise nothing is added.
            getProduct(ar_prod_id.get(position));
            if (!str_temp_uom1qty.equals("")) {
                // Example: quantities 2, 1, 0 and 3 with conversions 12, 6 and 2 give 24 + 6 + 0 +
                // 3 = 33 pieces back. The conversions are parsed as integers here, although
                // perhitunganDiskon parses them as doubles.
                tempstockBeli2 = (Integer.parseInt(str_arconversion1to4) * tempangka1a)
                        + (Integer.parseInt(str_arconversion2to4) * tempangka2a)
                        + (Integer.parseInt(str_arconversion3to4) * tempangka3a)
                        + tempangka4a;

            }

            System.out.println("StockGudang = " + str_stock);
            // str_stock comes from getProduct, which overwrites it only when a product row
            // matches; otherwise an earlier value, or null, is used. Example: stock 100 plus 33
            // returned pieces writes 133.
            int totalStock = Integer.parseInt(str_stock) + tempstockBeli2;

            System.out.println("TotalStock = " + totalStock);


            try {
                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

                // The stock update is matched on salesman, device, division and product code,
                // while getProduct looked the product up by code alone.
                mydb.execSQL("UPDATE product SET "
                        + "stock = ?"
                        + "  where salesmanID = ? "
                        + "AND deviceID = ? AND divisionID = ? AND productCode = ? ",
                        new Object[]{String.valueOf(totalStock), String.valueOf(str_temp_salesmanID),
                                String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision),
                                String.valueOf(ar_prod_id.get(position))});

                mydb.close();
            } catch (Exception e) {
                System.out.println("Error updateproductstock");
            }
        }
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // The delete runs for every sales type and removes the orderd rows with this order
            // key, product and flag, so a product ordered both as paid and as free goods loses
            // only the matching row.
            mydb.execSQL("DELETE FROM orderd WHERE salesNomorOrder = ? AND productID = ? AND freeGood = ? ",
                    new Object[]{cust.sales_type+cust.customer_ID +divisionID + salesmanid,
                            String.valueOf(ar_prod_id.get(position)), freegood});
            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Copies customer, division and salesman from session row 1 into the static key fields; if
     * several rows match, the last one wins. On a failure the exception is swallowed and the
     * fields keep their previous values, possibly null, which then end up in the order key as the
     * text "null".
     */
    private void get_Tbl_temp() {
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows1 = mydb.rawQuery(
                    "SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer idx_cust_id = allrows1.getColumnIndex("customerID");
            Integer idx_division_ID = allrows1.getColumnIndex("salesmanDivision");
            Integer idx_salesman_ID = allrows1.getColumnIndex("salesmanID");
            Integer idx_salesman_Type = allrows1.getColumnIndex("salesmanType");

            if (allrows1.moveToFirst()) {
                do {
                    this.customerID = allrows1.getString(idx_cust_id);
                    this.divisionID = allrows1.getString(idx_division_ID);
                    this.salesmanid = allrows1.getString(idx_salesman_ID);
                } while (allrows1.moveToNext());
            }
            allrows1.close();
            mydb.close();
        } catch (Exception se) {
        }


    }

    /**
     * Uses one connection for two reads: the term of payment for this salesman and division (last
     * row wins), then the order lines joined with their products.
     */
    private void selectOrderd() {
        try {

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows5 = mydb
                    .rawQuery("SELECT * FROM termofpayment where salesmanID = ? AND divisionID = ? ",
                            new String[]{String.valueOf(salesmanid), String.valueOf(divisionID)});

            Integer idx_top_days = allrows5.getColumnIndex("topDays");

            if (allrows5.moveToFirst()) {
                do {
                    this.term_of_payment = allrows5.getString(idx_top_days);
                } while (allrows5.moveToNext());
            }
            allrows5.close();


            // The join condition sits in the WHERE clause, so this acts as an inner join and an
            // order line with no matching product row is not listed.
            Cursor allrows = mydb
                    .rawQuery("SELECT *  FROM orderd AS o JOIN product AS p where p.productCode = o.productID AND o.salesNomorOrder = ? ",
                            new String[]{cust.sales_type+cust.customer_ID +divisionID + salesmanid});

            Integer idx_no_order = allrows.getColumnIndex("salesNomorOrder");
            Integer idx_prod_id = allrows.getColumnIndex("productID");
            Integer idx_prod_name = allrows.getColumnIndex("productName");
            Integer idx_uom1qty = allrows.getColumnIndex("uom1qty");
            Integer idx_uom2qty = allrows.getColumnIndex("uom2qty");
            Integer idx_uom3qty = allrows.getColumnIndex("uom3qty");
            Integer idx_uom4qty = allrows.getColumnIndex("uom4qty");
            Integer idx_uom1 = allrows.getColumnIndex("uom1");
            Integer idx_uom2 = allrows.getColumnIndex("uom2");
            Integer idx_uom3 = allrows.getColumnIndex("uom3");
            Integer idx_uom4 = allrows.getColumnIndex("uom4");
            Integer idx_freeGood = allrows.getColumnIndex("freeGood");
            Integer idx_diskon = allrows.getColumnIndex("lineDiscount");
            Integer idx_packaging = allrows.getColumnIndex("productPackaging");
            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_sellingPriceUom1 = allrows
                    .getColumnIndex("sellingPriceUom1");
            Integer idx_uomLevel = allrows.getColumnIndex("UOMLevel");
            Integer idx_stock = allrows.getColumnIndex("stock");

            // The lists are cleared only after both queries have returned, so a failing query
            // leaves the previous contents and the screen keeps the old lines.
            this.ar_diskon.clear();
            this.ar_coversetion1to4.clear();
            this.ar_coversetion2to4.clear();
            this.ar_coversetion3to4.clear();
            this.ar_selling_price.clear();
            this.ar_prod_freegood.clear();
            this.ar_prod_packaging.clear();
            this.ar_sales_no_order.clear();


            this.ar_prod_id.clear();
            this.ar_prod_name.clear();
            this.ar_qtyuom1.clear();
            this.ar_qtyuom2.clear();
            this.ar_qtyuom3.clear();
            this.ar_qtyuom4.clear();
            this.ar_uom1.clear();
            this.ar_uom2.clear();
            this.ar_uom3.clear();
            this.ar_uom4.clear();
            this.ar_uomLevel.clear();
            this.ar_stock.clear();

            if (allrows.moveToFirst()) {
                do {
                    this.ar_coversetion1to4.add(allrows.getString(idx_conversion1to4));
                    this.ar_coversetion2to4.add(allrows.getString(idx_conversion2to4));
                    this.ar_coversetion3to4.add(allrows.getString(idx_conversion3to4));
                    this.ar_selling_price.add(allrows.getString(idx_sellingPriceUom1));
                    this.ar_prod_freegood.add(allrows.getString(idx_freeGood));
                    this.ar_prod_packaging.add(allrows.getString(idx_packaging));
                    this.ar_sales_no_order.add(allrows.getString(idx_no_order));
                    this.ar_prod_id.add(allrows.getString(idx_prod_id));
                    this.ar_prod_name.add(allrows.getString(idx_prod_name));
                    this.ar_qtyuom1.add(allrows.getString(idx_uom1qty));
                    this.ar_qtyuom2.add(allrows.getString(idx_uom2qty));
                    this.ar_qtyuom3.add(allrows.getString(idx_uom3qty));
                    this.ar_qtyuom4.add(allrows.getString(idx_uom4qty));
                    this.ar_uom1.add(allrows.getString(idx_uom1));
                    this.ar_uom2.add(allrows.getString(idx_uom2));
                    this.ar_uom3.add(allrows.getString(idx_uom3));
                    this.ar_uom4.add(allrows.getString(idx_uom4));
                    this.ar_diskon.add(allrows.getString(idx_diskon));

                    this.ar_uomLevel.add(allrows.getString(idx_uomLevel));
                    this.ar_stock.add(allrows.getString(idx_stock));

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception se) {
        }
    }
    /**
     * Builds the receipt text from freshly reloaded lines and sends it through the connector. The
     * connector has to be connected first; a send failure is only printed by sendData2.
     */
    public void printStruk() {
        StringBuilder companyStr = new StringBuilder();
        StringBuilder customerStr = new StringBuilder();
        StringBuilder transactionHeadStr = new StringBuilder();
        StringBuilder transactionDetailStr = new StringBuilder();

        // Receipt layout selector
        String printertype = "1";
        // A single blank line that starts the receipt.
        String titleStr0 = " \n";



        // The reload makes the receipt match the database and restores the raw flags, which is why
        // the loops below accept both "Y" and "FG"; countItems is not recomputed here and comes
        // from the last GetSearchResults call.
        selectOrderd();
        perhitunganDiskon();
        String message2 = "", totalItemStr = "";

        long milis = System.currentTimeMillis();
        // The footer time is the moment of printing; the header date and time come from the orderh
        // row.
        String date = DateUtil.timeMilisToString(milis, "dd-MM-yyyy / HH:mm:ss");

        DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));

        // Branch "0" labels the NPWP and the document number; branch "1" prints them without
        // labels and adds blank lines before the customer block, the document number, the total
        // and the footer. With printertype set to "1" above, the second branch builds the text.
        if (printertype.equals("0")) {
            companyStr.append(companyName + "\n");
            companyStr.append(branchAddress1 + "\n");
            companyStr.append("Tlp. " + branchPhone + "\n");
            companyStr.append("NPWP : " + companyNPWP + "\n");

            customerStr.append("Pelanggan : " + str_customerID + "\n");
            customerStr.append(str_customerName + "\n");
            customerStr.append(str_customerAddress + "\n");
            customerStr.append(str_customerPhone + "\n");
            transactionHeadStr.append("No.Doc   : "
                    + str_salesmanType
                    + str_temp_customerID
                    + str_temp_salesmanDivision + "\n");
            transactionHeadStr.append("Salesman : "
                    + str_temp_salesmanName + "\n");
            transactionHeadStr.append("Tanggal  : "+oh_tanggal.get(0)+"/"+oh_checkintime.get(0)+"\n");
            transactionDetailStr.append("Nama    QTY   Harga/Krt    Total\n");

            for (int c = 0; c < ar_sales_no_order.size(); c++) {
                // Free-goods lines are marked FG and print a subtotal of "0"; other lines print
                // the before-discount amount, and their discount appears on its own line below.
                String freegood="",subtotl = ""+ar_hrg_sebelum_diskon.get(c);
                if(ar_prod_freegood.get(c).equals("Y") || ar_prod_freegood.get(c).equals("FG")){
                    freegood="FG";
                    subtotl="0";
                }
                transactionDetailStr.append(""+ar_prod_name.get(c)+" "+ar_prod_packaging.get(c)+" "+freegood+"\n");
                transactionDetailStr.append("  "+ar_qtyuom1.get(c)+" "+ar_uom1.get(c)+"|"+ar_qtyuom2.get(c)+" "+ar_uom2.get(c)+"|"+ar_qtyuom3.get(c)+" "+ar_uom3.get(c)+"|"+ar_qtyuom4.get(c)+" "+ar_uom4.get(c)+"\n");
                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))) : "+dot3.convert(String.valueOf(ar_selling_price.get(c))));
                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))).length() : "+dot3.convert(String.valueOf(ar_selling_price.get(c))).length());
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))) : "+ar_hrg_sebelum_diskon.get(c));
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))).length() : "+subtotl.length());
                // Padding pushes the subtotal toward a fixed column. Example: a 7-character
                // converted price, a 3-character uom1 and a 9-character subtotal give 23 - 7 - 3 -
                // 9 = 4 spaces; a negative count adds none.
                int jumlahspasi2 = (23 - dot3.convert(String.valueOf(ar_selling_price.get(c))).length()) - (ar_uom1.get(c)).length() - subtotl.length() ;
                System.out.println("jumlahspasi2 : "+jumlahspasi2);
                String spasi2 = "";
                for(int k = 0; k<jumlahspasi2; k++){
                    spasi2 = spasi2+" ";
                }
                transactionDetailStr.append("  Rp."+dot3.convert(String.valueOf(ar_selling_price.get(c)))+"/"+ar_uom1.get(c) +""+spasi2+"Rp."+subtotl+"\n");
                String diskon;
                // The label follows the same rule as the price calculation: under 100 is shown as
                // a percentage, otherwise as rupiah.
                if(Integer.parseInt(ar_diskon.get(c)) < 100){
                    diskon = "("+ar_diskon.get(c)+"%) ";
                }else{
                    diskon = "(Rp."+ar_diskon.get(c)+")";
                }
                // Example: "(10%) " is 6 characters, and an 8-character discount amount leaves 23
                // - 6 - 8 = 9 spaces.
                int jumlahspasi =(23 -diskon.length()) - (ar_diskonpersenataurupiah.get(c)).length();
                String spasi = "";
                for(int j = 0; j<jumlahspasi; j++){
                    spasi = spasi+" ";
                }
                // The DISC line is printed only for discounts above zero, so undiscounted lines
                // take two receipt lines.
                if(Integer.parseInt(ar_diskon.get(c)) > 0){
                    transactionDetailStr.append("  DISC " +diskon+spasi+"("+ar_diskonpersenataurupiah.get(c)+")\n");
                }
            }
            try{
                // The total uses the same rounding as the on-screen total: at most two decimals,
                // then dot3.convert.
                totalItemStr = "Total "+countItems+" items : " + "Rp."
                        + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))) + "\n";
            } catch (Exception e){

                totalItemStr = "Total "+countItems+" items : " + "Rp. 0\n";
            }
            message2 = "Terima Kasih Atas Pembelian Anda\n"
                    + "Barang yg sudah dibeli tidak dpt ditukar / dikembalikan.\n"+appname+" " + date + "\n\n";
        }else if(printertype.equals("1")){
            companyStr.append(companyName + "\n");
            companyStr.append(branchAddress1 + "\n");
            companyStr.append("Tlp. " + branchPhone + "\n");
            companyStr.append(companyNPWP + "\n");

            customerStr.append("\nPelanggan : "+str_customerID+"\n");
            customerStr.append(str_customerName+"\n");
            customerStr.append(str_customerAddress+"\n");
            customerStr.append(str_customerPhone+"\n");
            transactionHeadStr.append("\n"+str_salesmanType+str_temp_customerID+str_temp_salesmanDivision+"\n");
            transactionHeadStr.append("Salesman : "+str_temp_salesmanName+"\n");
            transactionHeadStr.append("Tanggal  : "+oh_tanggal.get(0)+"/"+oh_checkintime.get(0)+"\n");
            transactionDetailStr.append("Nama    QTY   Harga/Krt    Total\n");
            for (int c = 0; c < ar_sales_no_order.size(); c++) {
                String freegood="",subtotl = ""+ar_hrg_sebelum_diskon.get(c);
                if(ar_prod_freegood.get(c).equals("Y") || ar_prod_freegood.get(c).equals("FG")){
                    freegood="FG";
                    subtotl="0";
                }
                transactionDetailStr.append(""+ar_prod_name.get(c)+" "+ar_prod_packaging.get(c)+" "+freegood+"\n");
                transactionDetailStr.append("  "+ar_qtyuom1.get(c)+" "+ar_uom1.get(c)+"|"+ar_qtyuom2.get(c)+" "+ar_uom2.get(c)+"|"+ar_qtyuom3.get(c)+" "+ar_uom3.get(c)+"|"+ar_qtyuom4.get(c)+" "+ar_uom4.get(c)+"\n");

                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))) : "+dot3.convert(String.valueOf(ar_selling_price.get(c))));
                System.out.println("dot3.convert(String.valueOf(ar_selling_price.get(c))).length() : "+dot3.convert(String.valueOf(ar_selling_price.get(c))).length());
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))) : "+ar_hrg_sebelum_diskon.get(c));
                System.out.println("dot3.convert(String.valueOf(ar_hrg_sebelum_diskon.get(c))).length() : "+subtotl.length());
                int jumlahspasi2 = (23 - dot3.convert(String.valueOf(ar_selling_price.get(c))).length()) - (ar_uom1.get(c)).length() - subtotl.length() ;
                System.out.println("jumlahspasi2 : "+jumlahspasi2);
                String spasi2 = "";
                for(int k = 0; k<jumlahspasi2; k++){
                    spasi2 = spasi2+" ";
                }
                transactionDetailStr.append("  Rp."+dot3.convert(String.valueOf(ar_selling_price.get(c)))+"/"+ar_uom1.get(c) +""+spasi2+"Rp."+subtotl+"\n");
                String diskon;
                if(Integer.parseInt(ar_diskon.get(c)) < 100){
                    diskon = "("+ar_diskon.get(c)+"%) ";
                }else{
                    diskon = "(Rp."+ar_diskon.get(c)+")";
                }

                int jumlahspasi =(23 -diskon.length()) - (ar_diskonpersenataurupiah.get(c)).length();
                String spasi = "";
                for(int j = 0; j<jumlahspasi; j++){
                    spasi = spasi+" ";
                }
                if(Integer.parseInt(ar_diskon.get(c)) > 0){
                    transactionDetailStr.append("  DISC " +diskon+spasi+"("+ar_diskonpersenataurupiah.get(c)+")\n");
                }
            }
            try{
                totalItemStr = "\nTotal "+countItems+" items : " + "Rp."
                        + dot3.convert(String.valueOf(df.format(new BigDecimal(tot_pembelian1)))) + "\n";
            } catch (Exception e){
                totalItemStr = "Total "+countItems+" items : " + "Rp. 0\n";
            }
            message2 = "\nTerima Kasih Atas Pembelian Anda\nBarang yg sudah dibeli tidak dpt ditukar / dikembalikan.\n"+appname+" " + date + "\n\n\n";
        }

        // Each section is encoded separately by Printer.printfont with its own argument bytes; the
        // customer block is encoded with a different first argument from the other sections.
        byte[] titleByte0 = Printer.printfont(titleStr0, (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] companyByte = Printer.printfont(companyStr.toString(), (byte) 0, (byte) 1, (byte) 6, (byte) 0);
        byte[] customerByte = Printer.printfont(customerStr.toString(), (byte) -128, (byte) 48, (byte) 6, (byte) 0);
        byte[] transactionHeadByte = Printer.printfont( transactionHeadStr.toString(), (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] transactionDetailByte = Printer.printfont( transactionDetailStr.toString(), (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] totalItemByte = Printer.printfont( totalItemStr, (byte) 0, (byte) 48, (byte) 6, (byte) 0);
        byte[] message2Byte = Printer.printfont(message2, (byte) 0, (byte) 1, (byte) 6, (byte) 0);

        // The encoded sections are copied end to end into one array, with offset advanced by each
        // section's length.
        byte[] totalByte = new byte[titleByte0.length + companyByte.length + customerByte.length + transactionHeadByte.length + transactionDetailByte.length+totalItemByte.length + message2Byte.length];
        int offset = 0;
        System.arraycopy(titleByte0, 0, totalByte, offset, titleByte0.length);
        offset += titleByte0.length;
        System.arraycopy(companyByte, 0, totalByte, offset, companyByte.length);
        offset += companyByte.length;
        System.arraycopy(customerByte, 0, totalByte, offset, customerByte.length);
        offset += customerByte.length;
        System.arraycopy(transactionHeadByte, 0, totalByte, offset,transactionHeadByte.length);
        offset += transactionHeadByte.length;
        System.arraycopy(transactionDetailByte, 0, totalByte, offset,transactionDetailByte.length);
        offset += transactionDetailByte.length;

        System.arraycopy(totalItemByte, 0, totalByte, offset, totalItemByte.length);
        offset += totalItemByte.length;

        System.arraycopy(message2Byte, 0, totalByte, offset, message2Byte.length);

        PocketPos.FramePack((byte) 68, totalByte, 0,totalByte.length);


        // What goes to the connector is the plain concatenation of the same seven sections, in the
        // same order, passed to sendData2.
        String str_senddata=titleStr0+companyStr+""+customerStr+transactionHeadStr+transactionDetailStr+totalItemStr+message2;

        sendData2(str_senddata);

    }


    /**
     * Used when the device has no Bluetooth adapter: connect, print and device choice are all
     * disabled.
     */
    public void showUnsupported() {
        showToast("Bluetooth is unsupported by this device");

        mConnectBtn.setEnabled(false);
        mPrintReceiptBtn.setEnabled(false);
        mDeviceSp.setEnabled(false);
    }

    /**
     * Printing is possible only in this state; the spinner is locked so the selection cannot move
     * away from the connected device.
     */
    public void showConnected() {
        showToast("Connected");

        mConnectBtn.setText("Disconnect");
        mPrintReceiptBtn.setEnabled(true);
        mDeviceSp.setEnabled(false);
    }

    /**
     * Resets the controls so another device can be chosen and connected.
     */
    public void showDisonnected() {
        showToast("Disconnected");

        mConnectBtn.setText("Connect");
        mPrintReceiptBtn.setEnabled(false);
        mDeviceSp.setEnabled(true);
    }

    /**
     * Connects to the device selected in the spinner, pairing it first when needed, or disconnects
     * when the connector is already connected. Does nothing when no devices are listed.
     */
    public void connect() {
        if (mDeviceList == null || mDeviceList.size() == 0) {
            return;
        }

        // The spinner position indexes mDeviceList, which only holds when the adapter was built
        // from the current list.
        BluetoothDevice device = mDeviceList.get(mDeviceSp.getSelectedItemPosition());

        // check if a device needs to be paired
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            try {
                createBond(device);
            } catch (Exception e) {
                showToast("Failed to pair device");

                return;
            }
        }

        try {
            if (!mConnector.isConnected()) {
                mConnector.connect(device);
            } else {
                mConnector.disconnect();

                showDisonnected();
            }
        } catch (P25ConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument createBond method of BluetoothDevice through reflection. Any failure
     * is printed and rethrown so connect can show the pairing error and stop.
     */
    public void createBond(BluetoothDevice device) throws Exception {
        try {
            Class<?> cl = Class.forName("android.bluetooth.BluetoothDevice");
            Class<?>[] par = {};

            Method method = cl.getMethod("createBond", par);
            method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void sendData(byte[] bytes) {
        try {
            mConnector.sendData(bytes);
        } catch (P25ConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the receipt text through the connector; a connection error is only printed, so the
     * user gets no message when a print fails.
     */
    public void sendData2(String msg) {
        try {
            mConnector.sendData2(msg);
        } catch (P25ConnectionException e) {
            e.printStackTrace();
        }
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the spinner from mDeviceList and selects the first entry, which restores the match
     * between spinner positions and list indexes.
     */
    public void updateDeviceList() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, getArray(mDeviceList));

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        mDeviceSp.setAdapter(adapter);
        mDeviceSp.setSelection(0);
    }

    /**
     * Handles adapter state, discovery and bonding broadcasts; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);

                if (state == BluetoothAdapter.STATE_ON) {
                    showEnabled();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    showDisabled();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                // Discovery replaces the list with a new empty one; the spinner keeps showing the
                // old names until discovery finishes and updateDeviceList runs.
                mDeviceList = new ArrayList<BluetoothDevice>();

                mProgressDlg.show();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                mProgressDlg.dismiss();

                updateDeviceList();
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Found devices are added without a duplicate check, so a device reported twice
                // appears twice in the spinner.
                mDeviceList.add(device);

                showToast("Found device " + device.getName());
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);

                // Reaching the bonded state finishes the pairing that connect started, and calling
                // connect again now attempts the actual connection.
                if (state == BluetoothDevice.BOND_BONDED) {
                    showToast("Paired");

                    connect();
                }
            }
        }
    };

    /**
     * With Bluetooth off, only the enable button is shown.
     */
    public void showDisabled() {
        showToast("Bluetooth disabled");

        mEnableBtn.setVisibility(View.VISIBLE);
        mConnectBtn.setVisibility(View.GONE);
        mDeviceSp.setVisibility(View.GONE);
    }

    /**
     * With Bluetooth on, the enable button is hidden and the connect button and device spinner are
     * shown.
     */
    public void showEnabled() {
        showToast("Bluetooth enabled");

        mEnableBtn.setVisibility(View.GONE);
        mConnectBtn.setVisibility(View.VISIBLE);
        mDeviceSp.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_scan) {
            // The scan item starts discovery; the receiver then shows the progress dialog, gathers
            // devices and refreshes the spinner.
            mBluetoothAdapter.startDiscovery();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Leaving the screen stops discovery and drops the printer connection, so the user has to
        // connect again after returning.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }

        if (mConnector != null) {
            try {
                mConnector.disconnect();
            } catch (P25ConnectionException e) {
                e.printStackTrace();
            }
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);

        super.onDestroy();
    }

    /**
     * Turns devices into spinner labels, using the address when a device reports no name; a null
     * list gives an empty array.
     */
    public String[] getArray(ArrayList<BluetoothDevice> data) {
        String[] list = {};

        if (data != null) {
            int size = data.size();

            list = new String[size];

            for (int i = 0; i < size; i++) {
                String name = data.get(i).getName();
                list[i] = (name != null) ? name : data.get(i).getAddress();
            }
        }

        return list;
    }
    /**
     * Loads the customer's name, address and phone for the receipt, matched on customer, salesman,
     * device and division. If no row matches, the fields stay null and the receipt prints the text
     * "null".
     */
    public void selectCustomerByID(String customerID) {
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb
                    .rawQuery("SELECT * FROM customer WHERE customerID= ? AND salesmanID = ?"
                            + " AND deviceID = ? AND divisionID = ?" + " ORDER BY customerID ASC",
                            new String[]{String.valueOf(customerID), String.valueOf(str_temp_salesmanID),
                                    String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});

            Integer idx_no_tlp = allrows.getColumnIndex("phone");
            Integer idx_cust_name = allrows.getColumnIndex("customerName");
            Integer idx_cust_address = allrows.getColumnIndex("address");


            if (allrows.moveToFirst()) {
                do {
                    this.str_customerID =customerID;
                    this.str_customerName = allrows.getString(idx_cust_name);
                    this.str_customerAddress = allrows.getString(idx_cust_address);
                    this.str_customerPhone = allrows.getString(idx_no_tlp);

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception se) {
            se.printStackTrace();
        }
    }
    /**
     * The query binds str_temp_salesmanID rather than its parameter; onCreate passes that same
     * value. A matching row replaces the salesman name read from tbl_temp.
     */
    public void selectSalesmanByID(String salesmanID) {
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM salesman WHERE salesmanID = ?"+" AND deviceID = ? AND divisionID = ?"+ " ORDER BY salesmanID ASC",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
                            String.valueOf(str_temp_salesmanDivision)});

            Integer idx_salesmanname = allrows.getColumnIndex("salesmanName");


            if (allrows.moveToFirst()) {
                do {
                    this.str_temp_salesmanName = allrows.getString(idx_salesmanname);

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception se) {
            se.printStackTrace();
        }
    }


    /**
     * Columns of tbl_temp row 1, filled by selecttemp; only element 0 of each list is read.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<String>();
    ArrayList<String> temp_salesmanName = new ArrayList<String>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<String>();
    ArrayList<String> temp_salesmanType = new ArrayList<String>();
    ArrayList<String> temp_customerID = new ArrayList<String>();
    ArrayList<String> temp_customerName = new ArrayList<String>();
    ArrayList<String> temp_productID = new ArrayList<String>();
    ArrayList<String> temp_productName = new ArrayList<String>();

    /**
     * Reloads the session row into the temp lists, clearing them first. On failure a toast is
     * shown and the lists stay empty, so the get(0) calls in onCreate throw.
     */
    public void selecttemp() {
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery(
                    "SELECT * FROM tbl_temp where _id_temp = '1' ", null);

            Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
            Integer index_salesmanName = allrows.getColumnIndex("salesmanName");
            Integer index_salesmanDivision = allrows.getColumnIndex("salesmanDivision");
            Integer index_salesmanType = allrows.getColumnIndex("salesmanType");
            Integer index_customerID = allrows.getColumnIndex("customerID");
            Integer index_customerName = allrows.getColumnIndex("customerName");
            Integer index_productID = allrows.getColumnIndex("productID");
            Integer index_productName = allrows.getColumnIndex("productName");


            this.temp_salesmanID.clear();
            this.temp_salesmanName.clear();
            this.temp_salesmanDivision.clear();
            this.temp_salesmanType.clear();
            this.temp_customerID.clear();
            this.temp_customerName.clear();
            this.temp_productID.clear();
            this.temp_productName.clear();

            if (allrows.moveToFirst()) {
                do {
                    this.temp_salesmanID.add(allrows.getString(index_salesmanID));
                    this.temp_salesmanName.add(allrows.getString(index_salesmanName));
                    this.temp_salesmanDivision.add(allrows.getString(index_salesmanDivision));
                    this.temp_salesmanType.add(allrows.getString(index_salesmanType));
                    this.temp_customerID.add(allrows.getString(index_customerID));
                    this.temp_customerName.add(allrows.getString(index_customerName));
                    this.temp_productID.add(allrows.getString(index_productID));
                    this.temp_productName.add(allrows.getString(index_productName));


                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception se) {
            Toast.makeText(getBaseContext(), "Error encountered selecttemp.",
                    Toast.LENGTH_LONG).show();
        }

    }



    /**
     * Columns of the orderh row for this order, filled by selectorderhbysalesordernumber; element
     * 0 is read for checkout time, payment term, order date and check-in time.
     */
    ArrayList<String> oh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> oh_customerID = new ArrayList<String>();
    ArrayList<String> oh_salesmanID = new ArrayList<String>();
    ArrayList<String> oh_tanggal = new ArrayList<String>();
    ArrayList<String> oh_checkintime = new ArrayList<String>();
    ArrayList<String> oh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> oh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> oh_checkouttime = new ArrayList<String>();
    ArrayList<String> oh_isHold = new ArrayList<String>();
    ArrayList<String> oh_lamakredit = new ArrayList<String>();
    ArrayList<String> oh_customerName = new ArrayList<String>();
    ArrayList<String> oh_address = new ArrayList<String>();
    ArrayList<String> oh_latitudein = new ArrayList<String>();
    ArrayList<String> oh_longitudein = new ArrayList<String>();
    ArrayList<String> oh_latitudeout = new ArrayList<String>();
    ArrayList<String> oh_longitudeout = new ArrayList<String>();
    ArrayList<String> oh_deviceID = new ArrayList<String>();
    ArrayList<String> oh_sudahPhoto = new ArrayList<String>();
    ArrayList<String> oh_sudahBarcode = new ArrayList<String>();
    ArrayList<String> oh_sudahNFC = new ArrayList<String>();
    ArrayList<String> oh_kodeTC = new ArrayList<String>();
    ArrayList<String> oh_orderType = new ArrayList<String>();
    ArrayList<String> oh_discountNota = new ArrayList<String>();
    ArrayList<String> oh_orderDeviance = new ArrayList<String>();
    ArrayList<String> oh_isNOO = new ArrayList<String>();
    ArrayList<String> oh_isRoutePlan = new ArrayList<String>();
    ArrayList<String> oh_status = new ArrayList<String>();


    /**
     * Loads the order header by a key of salesman type, customer, division and salesman, taken
     * from the tbl_temp lists. The lists are cleared first, so with no match they stay empty and
     * later get(0) calls throw.
     */
    public void selectorderhbysalesordernumber() {
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            Cursor allrows = mydb
                    .rawQuery("SELECT * FROM orderh where salesNomorOrder = ?",
                            new String[]{str_salesmanType+temp_customerID.get(0)+temp_salesmanDivision.get(0)+temp_salesmanID.get(0)});

            Integer cindex_salesnomororder = allrows
                    .getColumnIndex("salesNomorOrder");
            Integer cindex_customerID = allrows.getColumnIndex("customerID");
            Integer cindex_salesmanID = allrows.getColumnIndex("salesmanID");
            Integer cindex_tanggal = allrows.getColumnIndex("tanggal");
            Integer cindex_checkintime = allrows
                    .getColumnIndex("checkintime");
            Integer cindex_holdtimeStart = allrows
                    .getColumnIndex("holdtimeStart");
            Integer cindex_holdtimeStop = allrows.getColumnIndex("holdtimeStop");
            Integer cindex_checkouttime = allrows
                    .getColumnIndex("checkouttime");
            Integer cindex_isHold = allrows.getColumnIndex("isHold");
            Integer cindex_lamakredit = allrows
                    .getColumnIndex("lamakredit");
            Integer cindex_customerName = allrows
                    .getColumnIndex("customerName");
            Integer cindex_address = allrows.getColumnIndex("address");
            Integer cindex_latitudein = allrows.getColumnIndex("latitudein");
            Integer cindex_longitudein = allrows
                    .getColumnIndex("longitudein");
            Integer cindex_latitudeout = allrows.getColumnIndex("latitudeout");
            Integer cindex_longitudeout = allrows
                    .getColumnIndex("longitudeout");
            Integer cindex_deviceID = allrows.getColumnIndex("deviceID");
            Integer cindex_sudahPhoto = allrows
                    .getColumnIndex("sudahPhoto");
            Integer cindex_sudahBarcode = allrows
                    .getColumnIndex("sudahBarcode");
            Integer cindex_sudahNFC = allrows.getColumnIndex("sudahNFC");
            Integer cindex_kodeTC = allrows.getColumnIndex("kodeTC");
            Integer cindex_orderType = allrows.getColumnIndex("orderType");
            Integer cindex_discountNota = allrows
                    .getColumnIndex("discountNota");
            Integer cindex_orderDeviance = allrows
                    .getColumnIndex("orderDeviance");
            Integer cindex_isNOO = allrows.getColumnIndex("isNOO");
            Integer cindex_isRoutePlan = allrows
                    .getColumnIndex("isRoutePlan");
            Integer cindex_status = allrows
                    .getColumnIndex("status");

            this.oh_salesNomorOrder.clear();
            this.oh_customerID.clear();
            this.oh_salesmanID.clear();
            this.oh_tanggal.clear();
            this.oh_checkintime.clear();
            this.oh_holdtimeStart.clear();
            this.oh_holdtimeStop.clear();
            this.oh_checkouttime.clear();
            this.oh_isHold.clear();
            this.oh_lamakredit.clear();
            this.oh_customerName.clear();
            this.oh_address.clear();
            this.oh_latitudein.clear();
            this.oh_longitudein.clear();
            this.oh_latitudeout.clear();
            this.oh_longitudeout.clear();
            this.oh_deviceID.clear();
            this.oh_sudahPhoto.clear();
            this.oh_sudahBarcode.clear();
            this.oh_sudahNFC.clear();
            this.oh_kodeTC.clear();
            this.oh_orderType.clear();
            this.oh_discountNota.clear();
            this.oh_orderDeviance.clear();
            this.oh_isNOO.clear();
            this.oh_isRoutePlan.clear();
            this.oh_status.clear();

            if (allrows.moveToFirst()) {
                do {

                    this.oh_salesNomorOrder
                            .add(allrows.getString(cindex_salesnomororder));
                    this.oh_customerID
                            .add(allrows.getString(cindex_customerID));
                    this.oh_salesmanID
                            .add(allrows.getString(cindex_salesmanID));
                    this.oh_tanggal
                            .add(allrows.getString(cindex_tanggal));
                    this.oh_checkintime
                            .add(allrows.getString(cindex_checkintime));
                    this.oh_holdtimeStart
                            .add(allrows.getString(cindex_holdtimeStart));
                    this.oh_holdtimeStop
                            .add(allrows.getString(cindex_holdtimeStop));
                    this.oh_checkouttime
                            .add(allrows.getString(cindex_checkouttime));
                    this.oh_isHold
                            .add(allrows.getString(cindex_isHold));
                    this.oh_lamakredit
                            .add(allrows.getString(cindex_lamakredit));
                    this.oh_customerName
                            .add(allrows.getString(cindex_customerName));
                    this.oh_address
                            .add(allrows.getString(cindex_address));
                    this.oh_latitudein
                            .add(allrows.getString(cindex_latitudein));
                    this.oh_longitudein
                            .add(allrows.getString(cindex_longitudein));
                    this.oh_latitudeout
                            .add(allrows.getString(cindex_latitudeout));
                    this.oh_longitudeout
                            .add(allrows.getString(cindex_longitudeout));
                    this.oh_deviceID
                            .add(allrows.getString(cindex_deviceID));
                    this.oh_sudahPhoto
                            .add(allrows.getString(cindex_sudahPhoto));
                    this.oh_sudahBarcode
                            .add(allrows.getString(cindex_sudahBarcode));
                    this.oh_sudahNFC
                            .add(allrows.getString(cindex_sudahNFC));
                    this.oh_kodeTC
                            .add(allrows.getString(cindex_kodeTC));
                    this.oh_orderType
                            .add(allrows.getString(cindex_orderType));
                    this.oh_discountNota
                            .add(allrows.getString(cindex_discountNota));
                    this.oh_orderDeviance
                            .add(allrows.getString(cindex_orderDeviance));
                    this.oh_isNOO
                            .add(allrows.getString(cindex_isNOO));
                    this.oh_isRoutePlan
                            .add(allrows.getString(cindex_isRoutePlan));
                    this.oh_status
                            .add(allrows.getString(cindex_status));


                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception se) {
            System.out.println("select OrderH");
        }
    }

    /**
     * Loads price, conversions and stock for a product code into the static fields deleteOrderd
     * reads. If several rows share the code, the last one wins; with no match or an error, the
     * fields keep their previous values.
     */
    private void getProduct(String productID){
        Cursor allrows = null;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            allrows = mydb.rawQuery("SELECT *  FROM product WHERE productCode = ? ",
                    new String[]{String.valueOf(productID)});

            Integer idx_sellingPriceUom1 = allrows.getColumnIndex("sellingPriceUom1");
            Integer idx_conversion1to4 = allrows.getColumnIndex("conversion1to4");
            Integer idx_conversion2to4 = allrows.getColumnIndex("conversion2to4");
            Integer idx_conversion3to4 = allrows.getColumnIndex("conversion3to4");
            Integer idx_stock = allrows.getColumnIndex("stock");




            if (allrows.moveToFirst()) {
                do {
                    this.sellingPrice = allrows.getString(idx_sellingPriceUom1);
                    this.str_arconversion1to4 = allrows.getString(idx_conversion1to4);
                    this.str_arconversion2to4 = allrows.getString(idx_conversion2to4);
                    this.str_arconversion3to4 = allrows.getString(idx_conversion3to4);
                    this.str_stock = allrows.getString(idx_stock);

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception se) {
        }
    }

    /**
     * Loads the receipt header from companyinformation row 1. Unlike the other loaders it has no
     * catch, so a database error propagates out of onCreate; the cursor is closed in finally on
     * both paths.
     */
    private void selectcompanyinformation() {
        Cursor allrows = null;
        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            allrows = mydb.rawQuery("SELECT * FROM companyinformation WHERE _id_companyinformation = '1' " , null);

            Integer idx_companyName = allrows.getColumnIndex("companyName");
            Integer idx_branchAddress1 = allrows.getColumnIndex("branchAddress1");
            Integer idx_branchPhone = allrows.getColumnIndex("branchPhone");
            Integer idx_companyNPWP = allrows.getColumnIndex("companyNPWP");


            if (allrows.moveToFirst()) {
                do {
                    this.companyName = allrows.getString(idx_companyName);
                    this.branchAddress1 = allrows.getString(idx_branchAddress1);
                    this.branchPhone = allrows.getString(idx_branchPhone);
                    this.companyNPWP = allrows.getString(idx_companyNPWP);

                } while (allrows.moveToNext());
            }
            mydb.close();
        } finally {
            if (allrows != null) allrows.close();
        }
    }
}
