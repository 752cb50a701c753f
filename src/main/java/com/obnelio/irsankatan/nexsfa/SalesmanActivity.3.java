package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;
import com.mikepenz.materialdrawer.Drawer;
import com.obnelio.irsankatan.nexsfa.helper.GPSTracker;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Main salesman screen. Its options menu opens the map, end-of-day and receivable screens, and
 * runs the checks that gate sending all local data to the server.
 */
public class SalesmanActivity extends AppCompatActivity {

    /**
     * A single field is reused for every open. Each block opens the database, reads, and closes it
     * before the next block opens it again, so no connection is held between queries.
     */
    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";

    String string_lat,string_long;
    /**
     * Both lists are cleared and refilled on every send attempt. They hold customerID values as
     * text and are used only to build the information message.
     */
    private ArrayList<String> array_customerID_belumorder = new ArrayList<>();
    private ArrayList<String> array_customerID_belumcheckout = new ArrayList<>();

    private  Drawer result = null;

    /**
     * Parallel lists, one per orderh column. Index i in every list refers to the same row, so all
     * of them must be cleared and appended together.
     */
    ArrayList<String> array_orderh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> array_orderh_customerID = new ArrayList<String>();
    ArrayList<String> array_orderh_salesmanID = new ArrayList<String>();
    ArrayList<String> array_orderh_divisionID = new ArrayList<String>();
    ArrayList<String> array_orderh_tanggal = new ArrayList<String>();
    ArrayList<String> array_orderh_checkintime = new ArrayList<String>();
    ArrayList<String> array_orderh_holdtimeStart = new ArrayList<String>();
    ArrayList<String> array_orderh_holdtimeStop = new ArrayList<String>();
    ArrayList<String> array_orderh_checkouttime = new ArrayList<String>();
    ArrayList<String> array_orderh_isHold = new ArrayList<String>();
    ArrayList<String> array_orderh_lamakredit = new ArrayList<String>();
    ArrayList<String> array_orderh_customerName = new ArrayList<String>();
    ArrayList<String> array_orderh_address = new ArrayList<String>();
    ArrayList<String> array_orderh_latitudein = new ArrayList<String>();
    ArrayList<String> array_orderh_longitudein = new ArrayList<String>();
    ArrayList<String> array_orderh_latitudeout = new ArrayList<String>();
    ArrayList<String> array_orderh_longitudeout = new ArrayList<String>();
    ArrayList<String> array_orderh_deviceID = new ArrayList<String>();
    ArrayList<String> array_orderh_sudahPhoto = new ArrayList<String>();
    ArrayList<String> array_orderh_sudahBarcode = new ArrayList<String>();
    ArrayList<String> array_orderh_sudahNFC = new ArrayList<String>();
    ArrayList<String> array_orderh_kodeTC = new ArrayList<String>();
    ArrayList<String> array_orderh_orderType = new ArrayList<String>();
    ArrayList<String> array_orderh_discountNota = new ArrayList<String>();
    ArrayList<String> array_orderh_orderDeviance = new ArrayList<String>();
    ArrayList<String> array_orderh_isNOO = new ArrayList<String>();
    ArrayList<String> array_orderh_isRoutePlan = new ArrayList<String>();
    ArrayList<String> array_orderh_status = new ArrayList<String>();
    ArrayList<String> array_orderh_keterangan = new ArrayList<String>();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event. Unknown ids go to the superclass at
        // the end of the method.
        switch (item.getItemId()){


            case R.id.action_refreshstock:

                Intent customerDirection= new Intent(SalesmanActivity.this, CustomerDirection.class);
                startActivity(customerDirection);

                return true;
            case R.id.action_downloadorder:
                Toast.makeText(SalesmanActivity.this, "Download Order", Toast.LENGTH_LONG).show();

                try {

                    DialogInterface.OnClickListener dialogClickListener1 = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button acts. "No" shares this listener and falls
                            // through the switch, which just dismisses the dialog.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Yes button clicked
                                    new CheckConnectionOrder().execute();
                                    break;
                            }
                        }
                    };

                    // "this" here is the activity itself, because this code is in
                    // onOptionsItemSelected and not inside a listener. The listeners further down
                    // therefore name SalesmanActivity.this explicitly.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    builder1.setTitle("").setIcon(R.drawable.icon).setMessage("Download Order ?")
                            .setPositiveButton("Yes", dialogClickListener1)
                            .setNegativeButton("No", dialogClickListener1)
                            .show();

                } catch (Exception e) {

                    // The full stack trace is turned into a string so Helper.writeLog can store
                    // it. The exception is not rethrown, and the menu item still reports itself as
                    // handled.
                    java.io.StringWriter sw = new java.io.StringWriter();
                    e.printStackTrace(new java.io.PrintWriter(sw));
                    String stacktrace = sw.toString();
                    Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);

                }
                return true;
            case R.id.action_endofday:
                Intent c = new Intent(SalesmanActivity.this, EndOfDay.class);
                startActivity(c);
                return true;
            case R.id.action_allstoreingooglemap:
                Toast.makeText(SalesmanActivity.this, "All Store In GoogleMaps", Toast.LENGTH_SHORT).show();
                Intent b = new Intent(SalesmanActivity.this, CustomerAllStore.class);
                startActivity(b);
                return true;

            case R.id.action_salesmancallplanmaps:
                Toast.makeText(getApplicationContext(), "Salesman Callplan Maps", Toast.LENGTH_LONG).show();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                Intent b = new Intent(SalesmanActivity.this, MapsActivity.class);
                                startActivity(b);
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("").setIcon(R.drawable.icon).setMessage("View Salesman Callplan Maps")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener)
                        .show();

                return true;

            case R.id.action_downloadreceivable:

                Toast.makeText(SalesmanActivity.this, "Download Receivable", Toast.LENGTH_LONG).show();
                DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                Intent b = new Intent(SalesmanActivity.this, downloadReceivable.class);
                                startActivity(b);
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("").setIcon(R.drawable.icon).setMessage("Download Receivable ?")
                        .setPositiveButton("Yes", dialogClickListener2)
                        .setNegativeButton("No", dialogClickListener2)
                        .show();
                return true;

            case R.id.action_senddata:

                try {

                    Toast.makeText(SalesmanActivity.this, "send by http", Toast.LENGTH_LONG).show();

                    //cari customer tidak ada di order

                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                    // With SQL NOT IN, if any orderh.customerID is NULL the condition is never
                    // true and no customer is returned. The check then passes as if every customer
                    // had ordered.
                    Cursor allrows2 = mydb.rawQuery("SELECT * from customer where customerID NOT IN (SELECT customerID FROM orderh) ", null);
                    Integer idx_customerID = allrows2.getColumnIndex("customerID");
                    array_customerID_belumorder.clear();
                    if (allrows2.moveToFirst()) {

                        do {
                            array_customerID_belumorder.add(allrows2.getString(idx_customerID));
                        } while (allrows2.moveToNext());
                    }
                    allrows2.close();
                    mydb.close();

                    //cek apakah semua customer sudah order

                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                    // Runs the same query as the block above and clears the same list before
                    // filling it, so the list ends up holding this query's result only.
                    Cursor allrows = mydb.rawQuery("SELECT * from customer where customerID NOT IN (SELECT customerID FROM orderh) ", null);
                    Integer idx_customerID0 = allrows.getColumnIndex("customerID");
                    array_customerID_belumorder.clear();
                    if (allrows.moveToFirst()) {

                        do {
                            array_customerID_belumorder.add(allrows.getString(idx_customerID0));
                        } while (allrows.moveToNext());
                    }
                    allrows.close();
                    mydb.close();

                    //cek semua customer sudah selesai checkout

                    mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                    // A row counts as not checked out only when checkouttime is exactly the empty
                    // string. A NULL checkouttime matches neither this query nor the "<> ''"
                    // filter in selectorderh, so such a row is neither reported nor selected.
                    Cursor allrows3 = mydb.rawQuery("SELECT customerID FROM orderh where checkouttime = '' ", null);
                    Integer idx_customerID2 = allrows3.getColumnIndex("customerID");
                    array_customerID_belumcheckout.clear();
                    if (allrows3.moveToFirst()) {

                        do {
                            array_customerID_belumcheckout.add(allrows3.getString(idx_customerID2));
                        } while (allrows3.moveToNext());
                    }
                    allrows3.close();
                    mydb.close();

                    // Order in the message is fixed: first all customers with no order, then all
                    // customers without checkout. A customer with an open order appears only in
                    // the second group, since it already has an orderh row.
                    String isibelumorder = "";
                    // Builds the text with repeated string concatenation. Each line ends with
                    // CRLF, so an empty list adds nothing.
                    for (int i = 0; i < array_customerID_belumorder.size(); i++) {
                        isibelumorder = isibelumorder + "Customer  " + array_customerID_belumorder.get(i) + " belum order \r\n";
                    }
                    for (int i = 0; i < array_customerID_belumcheckout.size(); i++) {
                        isibelumorder = isibelumorder + "Customer  " + array_customerID_belumcheckout.get(i) + " belum checkout \r\n";
                    }

                    // The anonymous OK listener can only capture a final or effectively final
                    // local. isibelumorder is reassigned in the loops above, so it is copied here
                    // and the copy is what the listener tests.
                    final String finalIsibelumorder = isibelumorder;
                    new AlertDialog.Builder(SalesmanActivity.this)
                            .setTitle("Information")
                            .setMessage(isibelumorder)
                            .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // An empty text means both checks found nothing: every
                                    // customer has an orderh row and every orderh row has a
                                    // non-empty checkouttime. Only then does the send confirmation
                                    // show without consulting the AllCustomerMustOrder parameter.
                                    if (finalIsibelumorder.equals("")){
                                        //proses send data
                                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which){
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        //Yes button clicked
                                                        try {

                                                            // The file creation and connection check are only
                                                            // started here; this handler does not wait for
                                                            // either to finish before the NexCloud uploads below
                                                            // are started.
                                                            new CreateFile().execute();
                                                            new CheckConnection().execute();

                                                            System.out.println("Sync NexCloud :" + ParameterUtil.getSyncNexcloud());

                                                            // The NexCloud uploads run only when the parameter
                                                            // equals "Y" exactly. Any other value, including a
                                                            // lower-case "y", skips them.
                                                            if (ParameterUtil.getSyncNexcloud().equals("Y")) {
                                                                new NexCloudUploadDetails().execute();
                                                                new NexCloudUploadAllPosition1().execute();
                                                                new NexCloudUploadAllPosition2().execute();
                                                                new NexCloudUploadAllPosition3().execute();
                                                            }

                                                            break;
                                                        }catch (Exception e){

                                                            java.io.StringWriter sw = new java.io.StringWriter();
                                                            e.printStackTrace(new java.io.PrintWriter(sw));
                                                            String stacktrace = sw.toString();
                                                            Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                                                        }
                                                }
                                            }
                                        };
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SalesmanActivity.this);
                                        builder.setTitle("").setIcon(R.drawable.ic_launcher).setMessage("Mengirim Semua Data ke Server ?")
                                                .setPositiveButton("Yes", dialogClickListener)
                                                .setNegativeButton("No", dialogClickListener)
                                                .show();

                                    }else{

                                        //chek allcustomermustorder

                                        if (ParameterUtil.getAllCustomerMustOrder().equals("W")){

                                            //proses send data
                                            DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    switch (which){
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            //Yes button clicked
                                                            try{

                                                                // Only this path, sending while customers are still
                                                                // pending, reads the GPS position into string_lat
                                                                // and string_long before the send tasks start. The
                                                                // other send path leaves these fields unchanged.
                                                                GPSTracker gps = new GPSTracker(SalesmanActivity.this);
                                                                string_lat = String.valueOf(gps.getLatitude());
                                                                string_long = String.valueOf(gps.getLongitude());

                                                                new CreateFile().execute();
                                                                new CheckConnection().execute();

                                                                System.out.println("Sync NexCloud :" + ParameterUtil.getSyncNexcloud());

                                                                // Same NexCloud gate as on the direct send path.
                                                                // Keep the two paths in step when changing either
                                                                // one.
                                                                if (ParameterUtil.getSyncNexcloud().equals("Y")) {
                                                                    new NexCloudUploadDetails().execute();
                                                                    new NexCloudUploadAllPosition1().execute();
                                                                    new NexCloudUploadAllPosition2().execute();
                                                                    new NexCloudUploadAllPosition3().execute();
                                                                }

                                                                break;

                                                            }catch (Exception e){

                                                                java.io.StringWriter sw = new java.io.StringWriter();
                                                                e.printStackTrace(new java.io.PrintWriter(sw));
                                                                String stacktrace = sw.toString();
                                                                Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                                                            }
                                                    }
                                                }
                                            };
                                            // Reached only when some customer is still listed and
                                            // AllCustomerMustOrder equals "W". The salesman is
                                            // warned in the information dialog but may still send.
                                            // Any other value falls through to the blocking dialog
                                            // below.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(SalesmanActivity.this);
                                            builder.setTitle("").setIcon(R.drawable.ic_launcher).setMessage("Mengirim Semua Data ke Server ?")
                                                    .setPositiveButton("Yes", dialogClickListener2)
                                                    .setNegativeButton("No", dialogClickListener2)
                                                    .show();
                                        }else {
                                            // This dialog's OK does nothing, so the send is
                                            // abandoned. Nothing is written to the database or
                                            // uploaded on this path.
                                            new AlertDialog.Builder(SalesmanActivity.this)
                                                    .setTitle("Information")
                                                    .setMessage("Tidak bisa mengirim data karena masih ada customer yang belum order atau selesai checkout")
                                                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //berhentilah sampai disini
                                                        }
                                                    }).show();
                                        }


                                    }
                                }
                            }).show();


                }catch (Exception e){

                    java.io.StringWriter sw = new java.io.StringWriter();
                    e.printStackTrace(new java.io.PrintWriter(sw));
                    String stacktrace = sw.toString();
                    Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                }
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open navigation drawer first and only leaves the screen when no drawer is
        // open. result stays null until a drawer is assigned.
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_salesman, menu);
        return true;
    }

    public void selectorderh() {

        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        // Selects only checked-out orders, the complement of the not-checked-out query in the send
        // flow. Rows with a NULL checkouttime are excluded by both queries.
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where checkouttime <> '' ", null);

        // getColumnIndex returns -1 for a column missing from orderh, and getString(-1) then fails
        // inside the loop. Every column named here must exist in the table.
        Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
        Integer idx_customerID = allrows.getColumnIndex("customerID");
        Integer idx_salesmanID = allrows.getColumnIndex("salesmanID");
        Integer idx_divisionID = allrows.getColumnIndex("divisionID");
        Integer idx_tanggal = allrows.getColumnIndex("tanggal");
        Integer idx_checkintime = allrows.getColumnIndex("checkintime");
        Integer idx_holdtimeStart = allrows.getColumnIndex("holdtimeStart");
        Integer idx_holdtimeStop = allrows.getColumnIndex("holdtimeStop");
        Integer idx_checkouttime = allrows.getColumnIndex("checkouttime");
        Integer idx_isHold = allrows.getColumnIndex("isHold");
        Integer idx_lamakredit = allrows.getColumnIndex("lamakredit");
        Integer idx_customerName = allrows.getColumnIndex("customerName");
        Integer idx_address = allrows.getColumnIndex("address");
        Integer idx_latitudein = allrows.getColumnIndex("latitudein");
        Integer idx_longitudein = allrows.getColumnIndex("longitudein");
        Integer idx_latitudeout = allrows.getColumnIndex("latitudeout");
        Integer idx_longitudeout = allrows.getColumnIndex("longitudeout");
        Integer idx_deviceID = allrows.getColumnIndex("deviceID");
        Integer idx_sudahPhoto = allrows.getColumnIndex("sudahPhoto");
        Integer idx_sudahBarcode = allrows.getColumnIndex("sudahBarcode");
        Integer idx_sudahNFC = allrows.getColumnIndex("sudahNFC");
        Integer idx_kodeTC = allrows.getColumnIndex("kodeTC");
        Integer idx_orderType = allrows.getColumnIndex("orderType");
        Integer idx_discountNota = allrows.getColumnIndex("discountNota");
        Integer idx_orderDeviance = allrows.getColumnIndex("orderDeviance");
        Integer idx_isNOO = allrows.getColumnIndex("isNOO");
        Integer idx_isRoutePlan = allrows.getColumnIndex("isRoutePlan");
        Integer idx_status = allrows.getColumnIndex("status");
        Integer idx_keterangan = allrows.getColumnIndex("keterangan");


        // Clearing before filling keeps repeated calls from adding rows twice and keeps the
        // parallel lists at equal length.
        array_orderh_salesNomorOrder.clear();
        array_orderh_customerID.clear();
        array_orderh_salesmanID.clear();
        array_orderh_divisionID.clear();
        array_orderh_tanggal.clear();
        array_orderh_checkintime.clear();
        array_orderh_holdtimeStart.clear();
        array_orderh_holdtimeStop.clear();
        array_orderh_checkouttime.clear();
        array_orderh_isHold.clear();
        array_orderh_lamakredit.clear();
        array_orderh_customerName.clear();
        array_orderh_address.clear();
        array_orderh_latitudein.clear();
        array_orderh_longitudein.clear();
        array_orderh_latitudeout.clear();
        array_orderh_longitudeout.clear();
        array_orderh_deviceID.clear();
        array_orderh_sudahPhoto.clear();
        array_orderh_sudahBarcode.clear();
        array_orderh_sudahNFC.clear();
        array_orderh_kodeTC.clear();
        array_orderh_orderType.clear();
        array_orderh_discountNota.clear();
        array_orderh_orderDeviance.clear();
        array_orderh_isNOO.clear();
        array_orderh_isRoutePlan.clear();
        array_orderh_status.clear();
        array_orderh_keterangan.clear();


        // moveToFirst is false on an empty result, so every list stays empty. The cursor and
        // database are still closed below.
        if (allrows.moveToFirst()) {

            do {
                array_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
                array_orderh_customerID.add(allrows.getString(idx_customerID));
                array_orderh_salesmanID.add(allrows.getString(idx_salesmanID));
                array_orderh_divisionID.add(allrows.getString(idx_divisionID));
                array_orderh_tanggal.add(allrows.getString(idx_tanggal));
                array_orderh_checkintime.add(allrows.getString(idx_checkintime));
                array_orderh_holdtimeStart.add(allrows.getString(idx_holdtimeStart));
                array_orderh_holdtimeStop.add(allrows.getString(idx_holdtimeStop));
                array_orderh_checkouttime.add(allrows.getString(idx_checkouttime));
                array_orderh_isHold.add(allrows.getString(idx_isHold));
                array_orderh_lamakredit.add(allrows.getString(idx_lamakredit));
                array_orderh_customerName.add(allrows.getString(idx_customerName));
                array_orderh_address.add(allrows.getString(idx_address));
                array_orderh_latitudein.add(allrows.getString(idx_latitudein));
                array_orderh_longitudein.add(allrows.getString(idx_longitudein));
                array_orderh_latitudeout.add(allrows.getString(idx_latitudeout));
                array_orderh_longitudeout.add(allrows.getString(idx_longitudeout));
                array_orderh_deviceID.add(allrows.getString(idx_deviceID));
                array_orderh_sudahPhoto.add(allrows.getString(idx_sudahPhoto));
                array_orderh_sudahBarcode.add(allrows.getString(idx_sudahBarcode));
                array_orderh_sudahNFC.add(allrows.getString(idx_sudahNFC));
                array_orderh_kodeTC.add(allrows.getString(idx_kodeTC));
                array_orderh_orderType.add(allrows.getString(idx_orderType));
                array_orderh_discountNota.add(allrows.getString(idx_discountNota));
                array_orderh_orderDeviance.add(allrows.getString(idx_orderDeviance));
                array_orderh_isNOO.add(allrows.getString(idx_isNOO));
                array_orderh_isRoutePlan.add(allrows.getString(idx_isRoutePlan));
                array_orderh_status.add(allrows.getString(idx_status));
                array_orderh_keterangan.add(allrows.getString(idx_keterangan));

            } while (allrows.moveToNext());
        }
        // Closing the cursor before the database releases its resources in that order. The lists
        // keep the copied strings after both are closed.
        allrows.close();
        mydb.close();
    }

}
