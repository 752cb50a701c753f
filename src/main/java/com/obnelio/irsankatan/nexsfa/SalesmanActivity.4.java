package com.obnelio.irsankatan.nexsfa;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class SalesmanActivity extends AppCompatActivity {
    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";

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

    ArrayList<String> array_orderd_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> array_orderd_productID = new ArrayList<String>();
    ArrayList<String> array_orderd_productName = new ArrayList<String>();
    ArrayList<String> array_orderd_uom1 = new ArrayList<String>();
    ArrayList<String> array_orderd_uom2 = new ArrayList<String>();
    ArrayList<String> array_orderd_uom3 = new ArrayList<String>();
    ArrayList<String> array_orderd_uom4 = new ArrayList<String>();
    ArrayList<String> array_orderd_uom1qty = new ArrayList<String>();
    ArrayList<String> array_orderd_uom2qty = new ArrayList<String>();
    ArrayList<String> array_orderd_uom3qty = new ArrayList<String>();
    ArrayList<String> array_orderd_uom4qty = new ArrayList<String>();
    ArrayList<String> array_orderd_sellingPrice = new ArrayList<String>();
    ArrayList<String> array_orderd_lineDiscount = new ArrayList<String>();
    ArrayList<String> array_orderd_freeGood = new ArrayList<String>();

    String ipkirim = "";

    public void selectorderhdivision() {
        Cursor allrows;
        mydb = openOrCreateDatabase(DBNAME, 0, null);
        allrows = mydb.rawQuery("SELECT * FROM orderh where checkouttime <> '' " + " AND divisionID = ? AND salesmanID = ? AND isNOO = 'N' AND isRoutePlan = 'Y' ",
                new String[]{String.valueOf(ParameterUtil.getSalesmanDivision()), String.valueOf(ParameterUtil.getSalesmanId())});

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
        allrows.close();
        mydb.close();
    }

    public void selectorderd(String salesNomorOrder) {
        try {
            Cursor allrows;
            mydb = openOrCreateDatabase(DBNAME, 0, null);
            allrows = mydb.rawQuery("SELECT * FROM orderd where salesNomorOrder = ? ", new String[]{String.valueOf(salesNomorOrder)});

            Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
            Integer idx_productID = allrows.getColumnIndex("productID");
            Integer idx_productName = allrows.getColumnIndex("productName");
            Integer idx_uom1 = allrows.getColumnIndex("uom1");
            Integer idx_uom2 = allrows.getColumnIndex("uom2");
            Integer idx_uom3 = allrows.getColumnIndex("uom3");
            Integer idx_uom4 = allrows.getColumnIndex("uom4");
            Integer idx_uom1qty = allrows.getColumnIndex("uom1qty");
            Integer idx_uom2qty = allrows.getColumnIndex("uom2qty");
            Integer idx_uom3qty = allrows.getColumnIndex("uom3qty");
            Integer idx_uom4qty = allrows.getColumnIndex("uom4qty");
            Integer idx_sellingPrice = allrows.getColumnIndex("sellingPrice");
            Integer idx_lineDiscount = allrows.getColumnIndex("lineDiscount");
            Integer idx_freeGood = allrows.getColumnIndex("freeGood");

            array_orderd_salesNomorOrder.clear();
            array_orderd_productID.clear();
            array_orderd_productName.clear();
            array_orderd_uom1.clear();
            array_orderd_uom2.clear();
            array_orderd_uom3.clear();
            array_orderd_uom4.clear();
            array_orderd_uom1qty.clear();
            array_orderd_uom2qty.clear();
            array_orderd_uom3qty.clear();
            array_orderd_uom4qty.clear();
            array_orderd_sellingPrice.clear();
            array_orderd_lineDiscount.clear();
            array_orderd_freeGood.clear();

            if (allrows.moveToFirst()) {
                do {
                    array_orderd_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));
                    array_orderd_productID.add(allrows.getString(idx_productID));
                    array_orderd_productName.add(allrows.getString(idx_productName));
                    array_orderd_uom1.add(allrows.getString(idx_uom1));
                    array_orderd_uom2.add(allrows.getString(idx_uom2));
                    array_orderd_uom3.add(allrows.getString(idx_uom3));
                    array_orderd_uom4.add(allrows.getString(idx_uom4));
                    array_orderd_uom1qty.add(allrows.getString(idx_uom1qty));
                    array_orderd_uom2qty.add(allrows.getString(idx_uom2qty));
                    array_orderd_uom3qty.add(allrows.getString(idx_uom3qty));
                    array_orderd_uom4qty.add(allrows.getString(idx_uom4qty));
                    array_orderd_sellingPrice.add(allrows.getString(idx_sellingPrice));
                    array_orderd_lineDiscount.add(allrows.getString(idx_lineDiscount));
                    array_orderd_freeGood.add(allrows.getString(idx_freeGood));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Error encountered selectorderd.", Toast.LENGTH_LONG).show();
        }
    }

    // Set Image
    private Bitmap bitmap;

    public void encodeImagetoString(final String imgpath, final String filename) {

        new AsyncTask<Void, Void, String>() {
            String encodedString = "";

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 3;
                    bitmap = BitmapFactory.decodeFile(imgpath, options);
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

                    if (imgpath.substring(imgpath.lastIndexOf(".")+1).toLowerCase().equals("png")) {
                        // compress 50%
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteStream);
                    } else if (imgpath.substring(imgpath.lastIndexOf(".")+1).toLowerCase().equals("jpg")) {
                        // compress 50%
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteStream);
                    } else if (imgpath.substring(imgpath.lastIndexOf(".")+1).toLowerCase().equals("jpeg")) {
                        // compress 50%
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteStream);
                    }

                    byte[] b = byteStream.toByteArray();
                    encodedString = Base64.encodeToString(b, Base64.DEFAULT);

                } catch (Exception e) {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    String stacktrace = sw.toString();
                    Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                }
                return "";
            }

            @Override
            protected void onPostExecute(String msg) {
                RequestParams params = new RequestParams();
                params.put("image", encodedString);
                params.put("filename", filename);
                params.put("salesman", ParameterUtil.getSalesmanId());
                params.put("division", ParameterUtil.getSalesmanDivision());
                triggerImageUpload(params);
            }
        }.execute(null, null, null);
    }

    public void triggerImageUpload(RequestParams params) {

        AsyncHttpClient client = new AsyncHttpClient();
        params.put("action", "uploadImage");

        client.post("http://" + ipkirim + "/nexdist/NexileDataInterchange",
                params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(final String response) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        response, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onFailure(final int statusCode, Throwable error,
                                          String content) {

                        // When Http response code is '404'
                        if (statusCode == 404) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(),
                                            "Requested resource not found",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        // When Http response code is '500'
                        else if (statusCode == 500) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(
                                            getApplicationContext(),
                                            "Something went wrong at server end",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        // When Http response code other than 404, 500
                        else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(
                                            getApplicationContext(),
                                            "Error Occured when image upload \n Most Common Error: \n1. Device not connected to Internet\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : " + statusCode,
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });
    }
}
