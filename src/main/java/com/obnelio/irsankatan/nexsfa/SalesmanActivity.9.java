package com.obnelio.irsankatan.nexsfa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;

public class SalesmanActivity extends AppCompatActivity{

    private ProgressDialog pDialog, pDialog2;
    private SQLiteDatabase mydb;
    private String DBNAME = "db_nexsfa";
    private boolean flag = true;
    String datakoneksi = "";
    String ipkirim = "";
    private String suksesnexcloud;

    public static double tot_pembelian1;

    ArrayList<String> array_orderh_salesNomorOrder = new ArrayList<String>();
    ArrayList<String> array_orderh_customerID = new ArrayList<String>();
    ArrayList<String> array_orderh_checkintime = new ArrayList<String>();
    ArrayList<String> array_orderh_checkouttime = new ArrayList<String>();
    ArrayList<String> array_orderh_latitudein = new ArrayList<String>();
    ArrayList<String> array_orderh_longitudein = new ArrayList<String>();

    String datakoneksinexcloud = "";
    String string_lat;
    String string_long;

    class DownloadOrder extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SalesmanActivity.this);
            pDialog.setMessage("Connecting to server. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Downloading orders in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            try {
                delete_Temp_orderH_orderD();
                ND6Parser parser = new ND6Parser();
                String data_order = "";
                try {
                    data_order = parser.bacadariUrl("http://"+ ipkirim +"/nexdist/NexileDataInterchange?companyID="
                            +ParameterUtil.getCompanyId()
                            +"&branchID="+ParameterUtil.getBranchId()
                            +"&deviceID="+ParameterUtil.getDeviceId()
                            +"&action=getnxorder");
                } catch (Exception e1) {
                    Helper.pesan( SalesmanActivity.this, "Tidak berhasil mendownload data");
                }

                mydb = openOrCreateDatabase(DBNAME, 0, null);
                if(!data_order.equals("")){
                    String[] arDataOrder = data_order.split("\\^");
                    for(int x=0; x<arDataOrder.length-1; x++){
                        String[] ar_order = arDataOrder[x].split("#");
                        String[] ar_orderh = ar_order[0].split("\\~"); // orderh
                        String[] ar_orderd = null;
                        try{
                            if(ar_order[1] != null || !ar_order[1].equals("")){
                                ar_orderd = ar_order[1].split("\\;"); // orderd
                            }
                        }catch(Exception e){
                            System.out.println("error di ar_order[1]");
                        }

                        mydb.execSQL("INSERT INTO temporderh (salesNomorOrder," +
                                "customerID,salesmanID,divisionID,tanggal,checkintime,holdtimeStart,holdtimeStop,checkouttime,isHold," +
                                "lamakredit,customerName,address,latitudein,longitudein,latitudeout,longitudeout,deviceID,sudahPhoto,sudahBarcode,sudahNFC,kodeTC,orderType,discountNota) VALUES(" +
                                "?,?,?,?," +
                                "?,?,?,?," +
                                "?,?,?,?," +
                                "?,?,?,?," +
                                "?,?,?,?," +
                                "?,?,?,?)",
                                new Object[]{
                                        ar_orderh[2], ar_orderh[3], ar_orderh[4], ar_orderh[5],
                                        ar_orderh[6], ar_orderh[7], ar_orderh[8], ar_orderh[9],
                                        ar_orderh[10], ar_orderh[11], ar_orderh[12], ar_orderh[13],
                                        ar_orderh[14], ar_orderh[15], ar_orderh[16], ar_orderh[17],
                                        ar_orderh[18], ar_orderh[19], ar_orderh[20], ar_orderh[21],
                                        ar_orderh[22], ar_orderh[23], ar_orderh[24], ar_orderh[25]});

                        if(ar_orderd != null){
                            for(int z=0; z<ar_orderd.length; z++){
                                String[] ar_orderd_details = ar_orderd[z].split("\\~");
                                cekDataOrderd(ar_orderd_details[3],ar_orderd_details[2]);
                                if(flag == true){
                                    mydb.execSQL("INSERT INTO temporderd (salesNomorOrder,productID,productName,uom1,uom2,uom3,uom4,uom1qty,uom2qty,uom3qty,uom4qty,sellingPrice,lineDiscount,freeGood) VALUES" +
                                            "(?,?,?," +
                                            "?,?,?," +
                                            "?,?,?," +
                                            "?,?,?," +
                                            "?,?)",
                                            new Object[]{
                                                    ar_orderd_details[2], ar_orderd_details[3], ar_orderd_details[4],
                                                    ar_orderd_details[5], ar_orderd_details[6], ar_orderd_details[7],
                                                    ar_orderd_details[8], ar_orderd_details[9], ar_orderd_details[10],
                                                    ar_orderd_details[11], ar_orderd_details[12], ar_orderd_details[13],
                                                    ar_orderd_details[14], ar_orderd_details[15]});
                                }

                                flag = true;
                            }
                        }
                    }
                    mydb.close();

                    Intent intent = new Intent(SalesmanActivity.this, downloadOrder.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
            }
            return null;
        }


        /**
         * After completing background task
         * Dismiss the progress dialog after the orders were downloaded
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the orders were downloaded
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

    }

    class UploadDetails extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SalesmanActivity.this);
            pDialog.setMessage("Connecting to server. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            return null;
        }

    }

    class CreateFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
        }

    }

    class NexCloudUploadDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            suksesnexcloud = "";
            String  feedorderh = "", feedactualcall = "",target = "";
            int int_tot_line = 0;

            ArrayList<String> orderh = sorderhwhere();
            for(int x=0; x<orderh.size();x++){
                ArrayList<String> products = sorderdwhere(orderh.get(x));
                int_tot_line += products.size();
            }

            mydb = openOrCreateDatabase(DBNAME, 0, null);
            Cursor c = mydb.rawQuery("SELECT * FROM salesman where salesmanID = ? AND deviceID = ? AND divisionID = ?",
                    new String[]{String.valueOf(ParameterUtil.getSalesmanId()), String.valueOf(ParameterUtil.getDeviceId()),
                            String.valueOf(ParameterUtil.getSalesmanDivision())});
            Integer idx_target = c.getColumnIndex("target");
            if (c.moveToFirst()) {
                do {
                    target = c.getString(idx_target);
                } while (c.moveToNext());
            }
            c.close();

            // target call ~ actual call ~ order count ~ order line count ~ latitude ~ longitude ~ target
            feedactualcall = countTargetCall()+"~"+countActualCall()+"~"+orderh.size()+"~"+int_tot_line+"~"+string_lat+"~"+string_long+"~"+target+"~END";


            selectorderhdivision();
            if(array_orderh_salesNomorOrder.size() > 0){
                for(int i =0; i<array_orderh_salesNomorOrder.size(); i++) {

                    int skuSold = countSkuSold(array_orderh_salesNomorOrder.get(i));
                    selectOrderd2(array_orderh_salesNomorOrder.get(i));
                    perhitunganDiskon();
                    System.out.println("Isi skuSold Nexcloud  :" + skuSold);
                    System.out.println("Isi grossAmount Nexcloud  :" + new BigDecimal(tot_pembelian1 / 1.1));

                    feedorderh = array_orderh_customerID.get(i) + "~" + skuSold + "~" + (new BigDecimal(tot_pembelian1 / 1.1)) + "~" + array_orderh_latitudein.get(i) + "~" + array_orderh_longitudein.get(i) + "~" + array_orderh_checkintime.get(i) + "~" + array_orderh_checkouttime.get(i) + "~END^" + feedorderh;
                }
            }



            String feednxc = feedactualcall+"|"+feedorderh;
            System.out.println("FeedNexCloud : "+feednxc);
            System.out.println("principalID : "+ParameterUtil.getPrincipalID());
            System.out.println("distributorID : "+ParameterUtil.getDistributorID());
            System.out.println("salesmanID : "+ParameterUtil.getSalesmanId());
            System.out.println("datafeeddate : "+ParameterUtil.getDatafeeddate());

            // lanjutkan utk upload ke nex cloud
            SyncHttpClient client = new SyncHttpClient();
            RequestParams param = new RequestParams();
            param.put("action", "sendactualcall");
            param.put("principalID", ParameterUtil.getPrincipalID());
            param.put("distributorID", ParameterUtil.getDistributorID());
            param.put("salesmanID", ParameterUtil.getSalesmanId());
            param.put("datafeeddate", ParameterUtil.getDatafeeddate());
            param.put("feed", feednxc);
            client.post("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange", param,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            Log.d("asdasd", "Response:|" + response + "|");
                            if (response.length() > 0) {
                                suksesnexcloud += "\r\n" +response;
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, Throwable error, String content) {
                            System.out.println("StatusCode :" + statusCode);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(),
                                            "There is a problem while sending data to NexCloud",
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            String txt = "" + suksesnexcloud;
            System.out.println("Isi suksesnexcloud : " + txt);
        }

    }

    class CheckConnectionNexCloud extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            ND6Parser parser = new ND6Parser();
            datakoneksinexcloud = parser.bacadariUrl("http://" + ipkirim + "/DataInterchange?action=checkconnectionnexcloud");
            System.out.println("isi:" + datakoneksinexcloud);
            return null;
        }

        @Override
        protected void onPostExecute(String url) {
            {
                try {


                    if (datakoneksinexcloud.contains("OK")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Helper.pesan(SalesmanActivity.this, "Creating Connection to Server");
                                new NexCloudUploadDetails().execute();
                            }
                        });

                    }
                }catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Helper.pesan(SalesmanActivity.this, "Cannot Connect to Server");
                        }
                    });
                }
            }
        }
    }


    // connection Local

    class CheckConnectionOrder2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(SalesmanActivity.this);
            pDialog2.setMessage("Checking Connection to Local. Please wait...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(true);
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            System.out.println("Ip local:"+ParameterUtil.getIplocal());

            ND6Parser parser = new ND6Parser();
            ipkirim = ParameterUtil.getIplocal();
            datakoneksi = parser.bacadariUrl("http://" + ipkirim + "/nexdist/NexileDataInterchange?action=checkconnection");
            System.out.println("isiKoneksi2:" + datakoneksi);
            return null;
        }

        @Override
        protected void onPostExecute(String url) {

            if (pDialog2 != null && pDialog2.isShowing()) {
                pDialog2.dismiss();
            }

            try {
                if (datakoneksi.contains("OK")) {

                    runOnUiThread(new Runnable() {

                        @Override

                        public void run() {

                            Helper.pesan(SalesmanActivity.this, "Creating Connection to Server Local");
                            ipkirim = ParameterUtil.getIplocal();
                            new DownloadOrder().execute();

                        }

                    });


                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Helper.pesan(SalesmanActivity.this, "Cannot Connect to Server Local");
                    }
                });
            }
        }

    }


    class CheckConnectionOrder extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SalesmanActivity.this);
            pDialog.setMessage("Checking Connection. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            ND6Parser parser = new ND6Parser();
            ipkirim = ParameterUtil.getIpServer();
            datakoneksi = parser.bacadariUrl("http://" + ipkirim + "/nexdist/NexileDataInterchange?action=checkconnection");
            System.out.println("isi:" + datakoneksi);
            return null;
        }

        @Override
        protected void onPostExecute(String url) {

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }


            System.out.println("isi3:" + datakoneksi);
            try {
                if (datakoneksi.contains("OK")) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Helper.pesan(SalesmanActivity.this, "Creating Connection to Server");
                            new DownloadOrder().execute();
                        }
                    });


                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Helper.pesan(SalesmanActivity.this, "Cannot Connect to Server");
                        new CheckConnectionOrder2().execute();

                    }
                });
            }
        }
    }


    class CheckConnection extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SalesmanActivity.this);
            pDialog.setMessage("Checking Connection. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            ND6Parser parser = new ND6Parser();
            ipkirim = ParameterUtil.getIpServer();
            datakoneksi = parser.bacadariUrl("http://" + ipkirim + "/nexdist/NexileDataInterchange?action=checkconnection");
            System.out.println("isi:" + datakoneksi);
            return null;
        }

        @Override
        protected void onPostExecute(String url) {

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }


            System.out.println("isi3:" + datakoneksi);
            try {
                if (datakoneksi.contains("OK")) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Helper.pesan(SalesmanActivity.this, "Creating Connection to Server");
                            new UploadDetails().execute();
                        }
                    });


                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Helper.pesan(SalesmanActivity.this, "Cannot Connect to Server");
                        try{
                            if(!ParameterUtil.getIplocal().equals("")){
                                new CheckConnection2().execute();
                            }
                            else{
                                Helper.pesan(SalesmanActivity.this, "IP Local belum diisi");
                            }
                        }
                        catch(Exception error){
                            StringWriter sw = new StringWriter();
                            error.printStackTrace(new PrintWriter(sw));
                            String stacktrace = sw.toString();
                            Helper.writeLog(SalesmanActivity.this, stacktrace, Nexile.COMPANY_NAME);
                        }
                    }
                });
            }
        }
    }



    class CheckConnection2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(SalesmanActivity.this);
            pDialog2.setMessage("Checking Connection to Local. Please wait...");
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(true);
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            System.out.println("Ip local:"+ParameterUtil.getIplocal());

            ND6Parser parser = new ND6Parser();
            ipkirim = ParameterUtil.getIplocal();
            datakoneksi = parser.bacadariUrl("http://" + ipkirim + "/nexdist/NexileDataInterchange?action=checkconnection");
            System.out.println("isiKoneksi2:" + datakoneksi);
            return null;
        }

        @Override
        protected void onPostExecute(String url) {

            if (pDialog2 != null && pDialog2.isShowing()) {
                pDialog2.dismiss();
            }

            try {
                if (datakoneksi.contains("OK")) {

                    runOnUiThread(new Runnable() {

                        @Override

                        public void run() {

                            Helper.pesan(SalesmanActivity.this, "Creating Connection to Server Local");
                            ipkirim = ParameterUtil.getIplocal();
                            new UploadDetails().execute();

                        }

                    });


                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Helper.pesan(SalesmanActivity.this, "Cannot Connect to Server Local");
                    }
                });
            }
        }

    }

}
