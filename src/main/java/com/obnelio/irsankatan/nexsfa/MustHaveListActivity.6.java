package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.mikepenz.materialdrawer.Drawer;
import java.util.ArrayList;

public class MustHaveListActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private P25Connector mConnector;

    private BluetoothAdapter mBluetoothAdapter;
    private SQLiteDatabase mydb;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_scan:
                // Discovery results are delivered as broadcasts to mReceiver. Discovery is stopped
                // again in onPause.
                mBluetoothAdapter.startDiscovery();
                break;
            case R.id.action_next:

                String ar_musthavelist="";

                // selectOrderd runs before selectmusthavelist, and only then are the flags in
                // ar_checkMhl read. Keep this order so the check uses the current order lines and
                // not values left from an earlier press.
                selectOrderd();

                selectmusthavelist();

                // collect the must-have products that were not ordered
                for (int i = 0; i<ar_checkMhl.size(); i++){
                    // Keeps each product whose flag is false. The four ar_ lists are read by the
                    // same index, so ar_productID, ar_productName and ar_productPackaging must
                    // hold at least as many entries as ar_checkMhl, or get(i) throws here.
                    if(ar_checkMhl.get(i).equals(false)){
                        ar_musthavelist  += ar_productID.get(i)+ " " + ar_productName.get(i) + " - " + ar_productPackaging.get(i)+ "\n";
                    }
                }

                // An empty text means every must-have product was ordered, so only then does the
                // flow move on. Otherwise the user stays on this screen and sees the missing items
                // in the dialog.
                if(ar_musthavelist.equals("")){
                    Intent b1 = new Intent(MustHaveListActivity.this, NPDActivity.class);
                    b1.putExtra("table","orderd");
                    // The extra carries the literal text "salesNomorOrder", the column name, and
                    // not an order number.
                    b1.putExtra("sales_nomor","salesNomorOrder");
                    b1.putExtra("retur", false);
                    startActivity(b1);
                    // Closing this activity removes it from the back stack, so pressing back on
                    // the next screen does not return to the must-have check.
                    finish();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(MustHaveListActivity.this).create();
                    alertDialog.setTitle("Barang ini harus dipesan");
                    alertDialog.setMessage(ar_musthavelist);
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The OK button only dismisses the dialog. Nothing is reset, so the
                            // user can change the order and press next again.
                            return;
                        } });
                    alertDialog.show();
                }
        }

        // action_scan and action_next also reach the superclass call here, and the result it
        // returns is passed on to the caller.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // result stays null until a drawer is built, so back only closes an open drawer and
        // otherwise behaves normally.
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        // make sure Bluetooth device discovery has stopped
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }

        // The printer link is dropped on every pause, so it must be connected again after resume.
        // A failure to disconnect is only logged, and the pause still completes.
        if (mConnector != null && mConnector.isConnected()) {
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
        // unregister the BroadcastReceiver
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
    /**
     * All selectors open this same local database file.
     */
    private String DBNAME = "db_nexsfa";

    //qty
    public static TextView product_uom2,  product_uom3,  product_uom4;
    public static TextView product_stockUOM1, product_stockUOM2, product_stockUOM3, product_stockUOM4;
    public static TextView product_code;
    public static Button btn_uom2,btn_uom3,btn_uom4, btn_angka_uom2, btn_angka_uom3, btn_angka_uom4;
    public static String QTY;
    ArrayList<String> arproduct_uomLevel = new ArrayList<>();
    ArrayList<String> arproduct_coversetion1to4 = new ArrayList<>();
    ArrayList<String> arproduct_coversetion2to4 = new ArrayList<>();
    ArrayList<String> arproduct_coversetion3to4 = new ArrayList<>();
    ArrayList<String> arproduct_stock = new ArrayList<>();
    /**
     * The qty helper is static, so every instance of the activity shares it.
     */
    private static qtyHelper qty = new qtyHelper();

    /**
     * Returns one display name per device, in the same order as the input list. A null list gives
     * an empty array and not null. getName can return null for a device, so an entry may be null.
     */
    public String[] getArray(ArrayList<BluetoothDevice> data) {
        String[] list = new String[0];
        if (data != null) {
            int size = data.size();
            list = new String[size];
            for (int i = 0; i < size; i++) {
                list[i] = data.get(i).getName();
            }
        }
        return list;
    }
    String str_customerName,str_lamakredit, str_saldopiutang, str_limitkredit,
            str_customerAddress, str_customerPhone,str_customerID,str_temp_salesmanID,str_temp_deviceid,str_temp_salesmanName, str_divisionName, str_temp_salesmanDivision, str_salesmanType;



    //System
    private Drawer result = null;



    //temp
    ArrayList<String> temp_salesmanID = new ArrayList<>();
    ArrayList<String> temp_salesmanDivision = new ArrayList<>();
    ArrayList<String> temp_customerID = new ArrayList<>();

    //orderh
    ArrayList<String> oh_salesNomorOrder = new ArrayList<>();
    ArrayList<String> oh_customerID = new ArrayList<>();
    ArrayList<String> oh_salesmanID = new ArrayList<>();
    ArrayList<String> oh_tanggal = new ArrayList<>();
    ArrayList<String> oh_checkintime = new ArrayList<>();
    ArrayList<String> oh_holdtimeStart = new ArrayList<>();
    ArrayList<String> oh_holdtimeStop = new ArrayList<>();
    ArrayList<String> oh_checkouttime = new ArrayList<>();
    ArrayList<String> oh_isHold = new ArrayList<>();
    ArrayList<String> oh_lamakredit = new ArrayList<>();
    ArrayList<String> oh_customerName = new ArrayList<>();
    ArrayList<String> oh_address = new ArrayList<>();
    ArrayList<String> oh_latitudein = new ArrayList<>();
    ArrayList<String> oh_longitudein = new ArrayList<>();
    ArrayList<String> oh_latitudeout = new ArrayList<>();
    ArrayList<String> oh_longitudeout = new ArrayList<>();
    ArrayList<String> oh_deviceID = new ArrayList<>();
    ArrayList<String> oh_sudahPhoto = new ArrayList<>();
    ArrayList<String> oh_sudahBarcode = new ArrayList<>();
    ArrayList<String> oh_sudahNFC = new ArrayList<>();
    ArrayList<String> oh_kodeTC = new ArrayList<>();
    ArrayList<String> oh_orderType = new ArrayList<>();
    ArrayList<String> oh_discountNota = new ArrayList<>();
    ArrayList<String> oh_orderDeviance = new ArrayList<>();
    ArrayList<String> oh_isNOO = new ArrayList<>();
    ArrayList<String> oh_isRoutePlan = new ArrayList<>();
    ArrayList<String> oh_status = new ArrayList<>();
    ArrayList<String> oh_keterangan = new ArrayList<>();

    ArrayList<String> rcv_documentNumber = new ArrayList<>();

    ArrayList<String> ar_productID = new ArrayList<>();
    ArrayList<String> ar_productName = new ArrayList<>();
    ArrayList<String> ar_productPackaging = new ArrayList<>();
    ArrayList<Boolean> ar_checkMhl = new ArrayList<>();
    public void selectCustomerByID(String custID){
        try{
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // Every selector opens and closes its own database handle. The catch only logs, so
            // when a query fails, the handle opened just before it is left open.
            Cursor cursor_customerByID = mydb.rawQuery(
                    "SELECT * FROM customer" +
                            " WHERE customerID" + "=?" +
                            " AND salesmanID" + " = ?" +
                            " AND deviceID" + " = ?" +
                            " AND divisionID" + " = ?" +
                            " ORDER BY customerID" + " ASC",
                    new String[]{String.valueOf(custID), String.valueOf(str_temp_salesmanID),
                            String.valueOf(str_temp_deviceid), String.valueOf(str_temp_salesmanDivision)});
            Integer cindex_phone = cursor_customerByID.getColumnIndex("phone");
            Integer cindex_customerName = cursor_customerByID.getColumnIndex("customerName");
            Integer cindex_address = cursor_customerByID.getColumnIndex("address");
            Integer cindex_topName = cursor_customerByID.getColumnIndex("topName");
            Integer cindex_saldopiutang = cursor_customerByID.getColumnIndex("saldo_piutang");
            Integer cindex_creditlimit = cursor_customerByID.getColumnIndex("credit_limit");

            // If several rows match, the last row wins. If no rows match, the customer fields keep
            // their earlier values, so a stale customer can remain.
            if (cursor_customerByID.moveToFirst()) {
                do {
                    str_customerID = custID;
                    str_customerName = cursor_customerByID.getString(cindex_customerName);
                    str_customerAddress = cursor_customerByID.getString(cindex_address);
                    str_customerPhone = cursor_customerByID.getString(cindex_phone);
                    str_lamakredit = cursor_customerByID.getString(cindex_topName);
                    str_saldopiutang = cursor_customerByID.getString(cindex_saldopiutang);
                    str_limitkredit = cursor_customerByID.getString(cindex_creditlimit);
                } while (cursor_customerByID.moveToNext());
            }

            cursor_customerByID.close();
            mydb.close();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void selectSalesmanByID(String salID) {
        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // salID is not used. The query filters on str_temp_salesmanID, so that field must be
            // set before this method is called.
            Cursor cursor_customerByID = mydb.rawQuery(
                    "SELECT * FROM salesman" +
                            " WHERE salesmanID" + " = ?" +
                            " AND deviceID" + " = ?" +
                            " AND divisionID" + " = ?" +
                            " ORDER BY salesmanID" + " ASC",
                    new String[]{String.valueOf(str_temp_salesmanID), String.valueOf(str_temp_deviceid),
                            String.valueOf(str_temp_salesmanDivision)});
            Integer cindex_salesmanname = cursor_customerByID.getColumnIndex("salesmanName");


            // Only the name of the last matching row is kept. With no match, the earlier name
            // stays in place.
            if (cursor_customerByID.moveToFirst()) {
                do {
                    str_temp_salesmanName = cursor_customerByID.getString(cindex_salesmanname);
                } while (cursor_customerByID.moveToNext());
            }

            cursor_customerByID.close();
            mydb.close();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void selectorderhbysalesordernumber(){
        try{
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // The order key is built by joining str_salesmanType, customer ID, division and
            // salesman ID with no separator. The temp_ lists must hold at least one entry each, or
            // get(0) throws and only a message is printed.
            Cursor cursor_orderhbysalesordernumber = mydb.rawQuery("SELECT * FROM orderh where salesNomorOrder = ?", new String[]{str_salesmanType  + temp_customerID.get(0) + temp_salesmanDivision.get(0) + temp_salesmanID.get(0)});
            Integer cindex_salesnomororder = cursor_orderhbysalesordernumber.getColumnIndex("salesNomorOrder");
            Integer cindex_customerID = cursor_orderhbysalesordernumber.getColumnIndex("customerID");
            Integer cindex_salesmanID = cursor_orderhbysalesordernumber.getColumnIndex("salesmanID");
            Integer cindex_tanggal = cursor_orderhbysalesordernumber.getColumnIndex("tanggal");
            Integer cindex_checkintime = cursor_orderhbysalesordernumber.getColumnIndex("checkintime");
            Integer cindex_holdtimeStart = cursor_orderhbysalesordernumber.getColumnIndex("holdtimeStart");
            Integer cindex_holdtimeStop = cursor_orderhbysalesordernumber.getColumnIndex("holdtimeStop");
            Integer cindex_checkouttime = cursor_orderhbysalesordernumber.getColumnIndex("checkouttime");
            Integer cindex_isHold = cursor_orderhbysalesordernumber.getColumnIndex("isHold");
            Integer cindex_lamakredit = cursor_orderhbysalesordernumber.getColumnIndex("lamakredit");
            Integer cindex_customerName = cursor_orderhbysalesordernumber.getColumnIndex("customerName");
            Integer cindex_address = cursor_orderhbysalesordernumber.getColumnIndex("address");
            Integer cindex_latitudein = cursor_orderhbysalesordernumber.getColumnIndex("latitudein");
            Integer cindex_longitudein = cursor_orderhbysalesordernumber.getColumnIndex("longitudein");
            Integer cindex_latitudeout = cursor_orderhbysalesordernumber.getColumnIndex("latitudeout");
            Integer cindex_longitudeout = cursor_orderhbysalesordernumber.getColumnIndex("longitudeout");
            Integer cindex_deviceID = cursor_orderhbysalesordernumber.getColumnIndex("deviceID");
            Integer cindex_sudahPhoto = cursor_orderhbysalesordernumber.getColumnIndex("sudahPhoto");
            Integer cindex_sudahBarcode = cursor_orderhbysalesordernumber.getColumnIndex("sudahBarcode");
            Integer cindex_sudahNFC = cursor_orderhbysalesordernumber.getColumnIndex("sudahNFC");
            Integer cindex_kodeTC = cursor_orderhbysalesordernumber.getColumnIndex("kodeTC");
            Integer cindex_orderType = cursor_orderhbysalesordernumber.getColumnIndex("orderType");
            Integer cindex_discountNota = cursor_orderhbysalesordernumber.getColumnIndex("discountNota");
            Integer cindex_orderDeviance = cursor_orderhbysalesordernumber.getColumnIndex("orderDeviance");
            Integer cindex_isNOO = cursor_orderhbysalesordernumber.getColumnIndex("isNOO");
            Integer cindex_isRoutePlan = cursor_orderhbysalesordernumber.getColumnIndex("isRoutePlan");
            Integer cindex_status = cursor_orderhbysalesordernumber.getColumnIndex("status");
            Integer cindex_keterangan = cursor_orderhbysalesordernumber.getColumnIndex("keterangan");

            // All oh_ lists are cleared together and filled from the same row, so index i refers
            // to the same order header in every list. Keep them in step when adding a column.
            oh_salesNomorOrder.clear();
            oh_customerID.clear();
            oh_salesmanID.clear();
            oh_tanggal.clear();
            oh_checkintime.clear();
            oh_holdtimeStart.clear();
            oh_holdtimeStop.clear();
            oh_checkouttime.clear();
            oh_isHold.clear();
            oh_lamakredit.clear();
            oh_customerName.clear();
            oh_address.clear();
            oh_latitudein.clear();
            oh_longitudein.clear();
            oh_latitudeout.clear();
            oh_longitudeout.clear();
            oh_deviceID.clear();
            oh_sudahPhoto.clear();
            oh_sudahBarcode.clear();
            oh_sudahNFC.clear();
            oh_kodeTC.clear();
            oh_orderType.clear();
            oh_discountNota.clear();
            oh_orderDeviance.clear();
            oh_isNOO.clear();
            oh_isRoutePlan.clear();
            oh_status.clear();
            oh_keterangan.clear();

            if (cursor_orderhbysalesordernumber.moveToFirst()) {
                do {
                    oh_salesNomorOrder.add(cursor_orderhbysalesordernumber.getString(cindex_salesnomororder));
                    oh_customerID.add(cursor_orderhbysalesordernumber.getString(cindex_customerID));
                    oh_salesmanID.add(cursor_orderhbysalesordernumber.getString(cindex_salesmanID));
                    oh_tanggal.add(cursor_orderhbysalesordernumber.getString(cindex_tanggal));
                    oh_checkintime.add(cursor_orderhbysalesordernumber.getString(cindex_checkintime));
                    oh_holdtimeStart.add(cursor_orderhbysalesordernumber.getString(cindex_holdtimeStart));
                    oh_holdtimeStop.add(cursor_orderhbysalesordernumber.getString(cindex_holdtimeStop));
                    oh_checkouttime.add(cursor_orderhbysalesordernumber.getString(cindex_checkouttime));
                    oh_isHold.add(cursor_orderhbysalesordernumber.getString(cindex_isHold));
                    oh_lamakredit.add(cursor_orderhbysalesordernumber.getString(cindex_lamakredit));
                    oh_customerName.add(cursor_orderhbysalesordernumber.getString(cindex_customerName));
                    oh_address.add(cursor_orderhbysalesordernumber.getString(cindex_address));
                    oh_latitudein.add(cursor_orderhbysalesordernumber.getString(cindex_latitudein));
                    oh_longitudein.add(cursor_orderhbysalesordernumber.getString(cindex_longitudein));
                    oh_latitudeout.add(cursor_orderhbysalesordernumber.getString(cindex_latitudeout));
                    oh_longitudeout.add(cursor_orderhbysalesordernumber.getString(cindex_longitudeout));
                    oh_deviceID.add(cursor_orderhbysalesordernumber.getString(cindex_deviceID));
                    oh_sudahPhoto.add(cursor_orderhbysalesordernumber.getString(cindex_sudahPhoto));
                    oh_sudahBarcode.add(cursor_orderhbysalesordernumber.getString(cindex_sudahBarcode));
                    oh_sudahNFC.add(cursor_orderhbysalesordernumber.getString(cindex_sudahNFC));
                    oh_kodeTC.add(cursor_orderhbysalesordernumber.getString(cindex_kodeTC));
                    oh_orderType.add(cursor_orderhbysalesordernumber.getString(cindex_orderType));
                    oh_discountNota.add(cursor_orderhbysalesordernumber.getString(cindex_discountNota));
                    oh_orderDeviance.add(cursor_orderhbysalesordernumber.getString(cindex_orderDeviance));
                    oh_isNOO.add(cursor_orderhbysalesordernumber.getString(cindex_isNOO));
                    oh_isRoutePlan.add(cursor_orderhbysalesordernumber.getString(cindex_isRoutePlan));
                    oh_status.add(cursor_orderhbysalesordernumber.getString(cindex_status));
                    oh_keterangan.add(cursor_orderhbysalesordernumber.getString(cindex_keterangan));

                } while (cursor_orderhbysalesordernumber.moveToNext());
            }

            cursor_orderhbysalesordernumber.close();
            mydb.close();
        }catch(Exception e){
            // On failure the oh_ lists may be left part-filled or cleared, depending on where the
            // error happened.
            System.out.println("select OrderH");
        }
    }

    private void selectreceivablewheredocnumber() {
        try{
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // The document number uses the same joined form as the order key but without the
            // salesman ID. Errors are ignored, so rcv_documentNumber may still hold earlier
            // results.
            Cursor rcv = mydb.rawQuery("SELECT * FROM receivable where documentNumber = ? ", new String[]{str_salesmanType  + temp_customerID.get(0) + temp_salesmanDivision.get(0)});
            Integer cindex_documentNumber = rcv.getColumnIndex("documentNumber");

            rcv_documentNumber.clear();

            if (rcv.moveToFirst()) {
                do {
                    rcv_documentNumber.add(rcv.getString(cindex_documentNumber));
                } while (rcv.moveToNext());
            }

            rcv.close();
            mydb.close();
        }catch(Exception e){}
    }

    private void selectdivisionname(String salesmanDivision) {
        try{
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // Only the last matching division name is kept. With no row, str_divisionName is left
            // unchanged.
            Cursor cursor_cursor_divisionname = mydb.rawQuery("SELECT * FROM salesmandivision where deviceID = ? and divisionID = ? " , new String[]{String.valueOf(str_temp_deviceid), String.valueOf(salesmanDivision)});
            Integer cindex_divisionname = cursor_cursor_divisionname.getColumnIndex("divisionName");

            if (cursor_cursor_divisionname.moveToFirst()) {
                do {
                    str_divisionName = cursor_cursor_divisionname.getString(cindex_divisionname);
                } while (cursor_cursor_divisionname.moveToNext());
            }

            cursor_cursor_divisionname.close();
            mydb.close();
        }catch(Exception e){

        }
    }

    private void refreshtampilanstock() {
        try {
            selectproductbycode(product_code.getText().toString());
            // Stock is converted with the conversion factors of the first matching product. QTY is
            // a dot-separated string with one part per UOM level, and those parts are read below
            // by index.
            QTY = qty.viewQtyConvertion(Integer.parseInt(arproduct_stock.get(0)), Integer.parseInt(arproduct_coversetion1to4.get(0)), Integer.parseInt(arproduct_coversetion2to4.get(0)), Integer.parseInt(arproduct_coversetion3to4.get(0)), Integer.parseInt(arproduct_uomLevel.get(0)));

            // The UOM level decides how many parts of QTY exist and which controls stay visible.
            // Visible() runs first in each branch so that controls hidden for an earlier product
            // come back before the extra ones are hidden again.
            if (arproduct_uomLevel.get(0).equals("3")) {
                Visible();
                product_stockUOM1.setText(QTY.split("\\.")[0]);
                product_stockUOM2.setText(QTY.split("\\.")[1]);
                product_stockUOM3.setText(QTY.split("\\.")[2]);
                product_stockUOM4.setText("");

                btn_uom4.setVisibility(View.GONE);
                btn_angka_uom4.setVisibility(View.GONE);
                product_uom4.setVisibility(View.GONE);

            }
            else if (arproduct_uomLevel.get(0).equals("2")) {
                Visible();
                product_stockUOM1.setText(QTY.split("\\.")[0]);
                product_stockUOM2.setText(QTY.split("\\.")[1]);
                product_stockUOM3.setText("");
                product_stockUOM4.setText("");

                btn_uom3.setVisibility(View.GONE);
                btn_angka_uom3.setVisibility(View.GONE);
                product_uom3.setVisibility(View.GONE);

                btn_uom4.setVisibility(View.GONE);
                btn_angka_uom4.setVisibility(View.GONE);
                product_uom4.setVisibility(View.GONE);
            }
            else if (arproduct_uomLevel.get(0).equals("1")) {
                Visible();
                product_stockUOM1.setText(QTY.split("\\.")[0]);
                product_stockUOM2.setText("");
                product_stockUOM3.setText("");
                product_stockUOM4.setText("");

                btn_uom2.setVisibility(View.GONE);
                btn_angka_uom2.setVisibility(View.GONE);
                product_uom2.setVisibility(View.GONE);

                btn_uom3.setVisibility(View.GONE);
                btn_angka_uom3.setVisibility(View.GONE);
                product_uom3.setVisibility(View.GONE);

                btn_uom4.setVisibility(View.GONE);
                btn_angka_uom4.setVisibility(View.GONE);
                product_uom4.setVisibility(View.GONE);

            } else {
                // Any level other than 1, 2 or 3 is treated as four parts. If QTY has fewer parts,
                // the index throws and the catch only logs, so the earlier values stay on screen.
                product_stockUOM1.setText(QTY.split("\\.")[0]);
                product_stockUOM2.setText(QTY.split("\\.")[1]);
                product_stockUOM3.setText(QTY.split("\\.")[2]);
                product_stockUOM4.setText(QTY.split("\\.")[3]);
                Visible();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
