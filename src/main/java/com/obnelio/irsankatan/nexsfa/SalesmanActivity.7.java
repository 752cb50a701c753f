package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SalesmanActivity extends AppCompatActivity {
    private String DBNAME = "db_nexsfa";
    private SQLiteDatabase mydb;

    ArrayList<String> ar_sales_no_order = new ArrayList<String>();


    ArrayList<String> ar_prod_freegood = new ArrayList<String>();

    ArrayList<String> ar_qtyuom1 = new ArrayList<String>();

    ArrayList<String> ar_qtyuom2 = new ArrayList<String>();

    ArrayList<String> ar_qtyuom3 = new ArrayList<String>();

    ArrayList<String> ar_qtyuom4 = new ArrayList<String>();

    ArrayList<String> ar_selling_price = new ArrayList<String>();

    ArrayList<String> ar_coversetion1to4 = new ArrayList<String>();

    ArrayList<String> ar_coversetion2to4 = new ArrayList<String>();

    ArrayList<String> ar_coversetion3to4 = new ArrayList<String>();



    ArrayList<String> ar_hrg_sebelum_diskon = new ArrayList<String>();


    ArrayList<String> ar_hrg_sesudah_diskon = new ArrayList<String>();

    ArrayList<String> ar_diskon = new ArrayList<String>();
    ArrayList<String> ar_diskonpersenataurupiah = new ArrayList<String>();
    ArrayList<String> ar_principalID = new ArrayList<String>();
    ArrayList<String> ar_distributorID = new ArrayList<String>();
    ArrayList<String> ar_salesmanID = new ArrayList<String>();
    ArrayList<String> ar_latitude = new ArrayList<String>();
    ArrayList<String> ar_longitude = new ArrayList<String>();
    ArrayList<String> ar_tanggal = new ArrayList<String>();

    ArrayList<String> ar_principalID2 = new ArrayList<String>();
    ArrayList<String> ar_distributorID2 = new ArrayList<String>();
    ArrayList<String> ar_salesmanID2 = new ArrayList<String>();
    ArrayList<String> ar_latitude2 = new ArrayList<String>();
    ArrayList<String> ar_longitude2 = new ArrayList<String>();
    ArrayList<String> ar_tanggal2 = new ArrayList<String>();

    ArrayList<String> ar_principalID3 = new ArrayList<String>();
    ArrayList<String> ar_distributorID3 = new ArrayList<String>();
    ArrayList<String> ar_salesmanID3 = new ArrayList<String>();
    ArrayList<String> ar_latitude3 = new ArrayList<String>();
    ArrayList<String> ar_longitude3 = new ArrayList<String>();
    ArrayList<String> ar_tanggal3 = new ArrayList<String>();



    private static dotthree dot3 = new dotthree();

    private String suksesnexcloud;

    public static double tot_pembelian1 = 0.0;

    private void perhitunganDiskon() {

        // This is reset on every call, so the total reflects only the current lines. The result
        // lists below are only appended to, so they must be cleared before a repeat call or they
        // grow twice.
        tot_pembelian1 = 0.0;

        for (int x = 0; x < ar_sales_no_order.size(); x++) {

            DecimalFormat df = new DecimalFormat(".##");

            // Each index x is one order line, and every ar_ list read here must hold at least as
            // many entries as ar_sales_no_order. Any value that is not numeric makes parseDouble
            // throw and stops the whole pass.
            double hrgPerPCS = Double.parseDouble(ar_selling_price.get(x)) / Double.parseDouble(ar_coversetion1to4.get(x));
            double jmlUom1 = Double.parseDouble(ar_qtyuom1.get(x)) * Double.parseDouble(ar_coversetion1to4.get(x));
            double jmlUom2 = Double.parseDouble(ar_qtyuom2.get(x))  * Double.parseDouble(ar_coversetion2to4.get(x));
            double jmlUom3 = Double.parseDouble(ar_qtyuom3.get(x))  * Double.parseDouble(ar_coversetion3to4.get(x));
            double jmlUom4 = Double.parseDouble(ar_qtyuom4.get(x));

            // All four quantities are in pieces by this point. For example, 2 UOM1 at 12 each plus
            // 3 UOM4 gives 27 pieces, so the price before discount is 27 * 1000 = 27000.
            double jml_pcs = jmlUom1 + jmlUom2 + jmlUom3 + jmlUom4;
            double hrg_sebelum_diskon = jml_pcs * hrgPerPCS;

            System.out.println("hrg_sebelum_diskon :" + df.format(hrg_sebelum_diskon));
            // The value is reparsed from the two-decimal text so that the stored amount and the
            // running total use the rounded figure rather than the raw double.
            double df_hrg_sebelum_diskon = Double.parseDouble(df.format(hrg_sebelum_diskon));
            System.out.println("df_hrg_sebelum_diskon :" + df_hrg_sebelum_diskon);

            ar_hrg_sebelum_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sebelum_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));


            double hrg_sesudah_diskon_per_pcs;
            double diskon = Double.parseDouble(ar_diskon.get(x));
            // discounts of 100 or more are an amount per piece, smaller ones a percentage
            if (diskon >= 100 && diskon != 0) {
                hrg_sesudah_diskon_per_pcs = hrgPerPCS - diskon;
            } else {
                // With a discount of 10 and 1000 per piece, each piece costs 900 and 27 pieces
                // cost 24300. With a discount of 150, each piece costs 850 instead.
                hrg_sesudah_diskon_per_pcs = hrgPerPCS - ((hrgPerPCS * diskon) / 100);
            }


            double hrg_sesudah_diskon = jml_pcs * hrg_sesudah_diskon_per_pcs;

            System.out.println("hrg_sesudah_diskon :" + df.format(hrg_sesudah_diskon));
            double df_hrg_sesudah_diskon = Double.parseDouble(df.format(hrg_sesudah_diskon));
            System.out.println("df_hrg_sesudah_diskon :" + df_hrg_sesudah_diskon);

            // This is the discount value for the whole line, taken from the unrounded amounts.
            // With the 10 percent example it is 27000 - 24300 = 2700.
            double hasil_pengurangan_hrg_sebelum_diskon_dengan_hrg_sesudah_diskon = hrg_sebelum_diskon - hrg_sesudah_diskon;

            ar_diskonpersenataurupiah.add(dot3.convert(String.valueOf(Double.parseDouble(df.format(hasil_pengurangan_hrg_sebelum_diskon_dengan_hrg_sesudah_diskon)))));

            ar_hrg_sesudah_diskon.add(dot3.convert(String.valueOf(new BigDecimal(df_hrg_sesudah_diskon).setScale(2, BigDecimal.ROUND_HALF_UP))));



            // Only lines flagged "N" count toward the total, and they add the price before
            // discount. Every other flag, including free goods, adds nothing.
            if (ar_prod_freegood.get(x).equals("N")) {
                tot_pembelian1 += df_hrg_sebelum_diskon;
            }


        }
    }

    /**
     * This task uploads today's positions between 160000 and 235959. It shares the suksesnexcloud
     * and mydb fields with the other two upload tasks.
     */
    class NexCloudUploadAllPosition3 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            // This is cleared at the start so that onPostExecute reports only this run's server
            // reply.
            suksesnexcloud = "";
            String feedposition = "";

            SimpleDateFormat tgl = new SimpleDateFormat("ddMMyyyy");
            // Both bounds carry the same ddMMyyyy prefix and a fixed-width HHmmss suffix. That
            // keeps the text comparison in the query within today and in time order.
            String tanggalAwal = tgl.format(new Date()) + "160000";
            String tanggalAkhir =  tgl.format(new Date()) + "235959";

            // Multiplying tanggal by 1 makes SQLite sort numerically. Within one day this orders
            // rows by time.
            String queryCari = "SELECT * FROM positionnexcloud where tanggal >= '"+tanggalAwal+"' AND tanggal <= '"+tanggalAkhir+"'  ORDER BY tanggal * 1 ASC ";

            try {
                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                Cursor allrows = mydb.rawQuery(queryCari,  null);
                Integer idx_principalid              = allrows.getColumnIndex("principalID");
                Integer idx_distributorid               = allrows.getColumnIndex("distributorID");
                Integer idx_salesmanID               = allrows.getColumnIndex("salesmanID");
                Integer idx_latitude               = allrows.getColumnIndex("latitude");
                Integer idx_longitude               = allrows.getColumnIndex("longitude");
                Integer idx_tanggal               = allrows.getColumnIndex("tanggal");

                // The lists are cleared only after the cursor opens. If opening the database or
                // the query throws, they still hold the previous run's rows, and those rows are
                // sent again.
                ar_principalID3.clear();
                ar_distributorID3.clear();
                ar_salesmanID3.clear();
                ar_latitude3.clear();
                ar_longitude3.clear();
                ar_tanggal3.clear();


                if (allrows.moveToFirst()) {
                    do {

                        ar_principalID3.add(allrows.getString(idx_principalid));
                        ar_distributorID3.add(allrows.getString(idx_distributorid));
                        ar_salesmanID3.add(allrows.getString(idx_salesmanID));
                        ar_latitude3.add(allrows.getString(idx_latitude));
                        ar_longitude3.add(allrows.getString(idx_longitude));
                        ar_tanggal3.add(allrows.getString(idx_tanggal));
                    } while (allrows.moveToNext());
                }
                allrows.close();
                mydb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ar_tanggal3.size() > 0) {
                for (int i = 0; i < ar_tanggal3.size(); i++) {

                    // Each row becomes "^latitude~longitude~tanggal", with the rows joined in
                    // query order. When there are no rows, the feed is an empty string and it is
                    // still posted.
                    feedposition = feedposition + "^" + ar_latitude3.get(i) + "~" + ar_longitude3.get(i) + "~" + ar_tanggal3.get(i);
                }
            }

            System.out.println("FeedNexCloud : "+feedposition);
            System.out.println("principalID : "+ParameterUtil.getPrincipalID());
            System.out.println("distributorID : "+ParameterUtil.getDistributorID());
            System.out.println("salesmanID : "+ParameterUtil.getSalesmanId());

            // SyncHttpClient runs the request on this background thread and calls the handler
            // before post returns. That is why suksesnexcloud is filled before onPostExecute reads
            // it.
            SyncHttpClient client = new SyncHttpClient();
            RequestParams param = new RequestParams();
            param.put("action", "sendallpositionnexcloud");
            param.put("principalID", ParameterUtil.getPrincipalID());
            param.put("distributorID", ParameterUtil.getDistributorID());
            param.put("salesmanID", ParameterUtil.getSalesmanId());
            param.put("feed", feedposition);

            client.post("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange",
                    param, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(String response) {
                            // Each non-empty reply is appended after a CRLF, so the text in
                            // suksesnexcloud starts with a line break.
                            if (response.length() > 0) {
                                suksesnexcloud = suksesnexcloud+"\r\n"+response;
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error,
                                              String content) {

                            System.out.println("StatusCode :"+statusCode);


                            // The handler runs on the background thread, so the Toast has to be
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "There is a problem while sending data to NexCloud", Toast.LENGTH_SHORT).show();
                                }
                            });


                        }
                    });

            return null;
        }

        /**
         * This method only logs the reply. Nothing is shown to the user on success.
         */
        protected void onPostExecute(String file_url) {
            String txt = ""+suksesnexcloud;

            System.out.println("Isi suksesnexcloud : "+txt);


        }

    }



    /**
     * This task is the same upload for the window from 080000 to 160000. Both bounds are
     * inclusive, so a row stamped exactly 160000 is also sent by NexCloudUploadAllPosition3.
     */
    class NexCloudUploadAllPosition2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            suksesnexcloud = "";
            String feedposition = "";

            SimpleDateFormat tgl = new SimpleDateFormat("ddMMyyyy");
            // This window uses its own lists with the suffix 2, so it does not overwrite the rows
            // held by the other windows.
            String tanggalAwal = tgl.format(new Date()) + "080000";
            String tanggalAkhir =  tgl.format(new Date()) + "160000";

            String queryCari = "SELECT * FROM positionnexcloud where tanggal >= '"+tanggalAwal+"' AND tanggal <= '"+tanggalAkhir+"'  ORDER BY tanggal * 1 ASC ";

            try {
                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                Cursor allrows = mydb.rawQuery(queryCari,  null);
                Integer idx_principalid              = allrows.getColumnIndex("principalID");
                Integer idx_distributorid               = allrows.getColumnIndex("distributorID");
                Integer idx_salesmanID               = allrows.getColumnIndex("salesmanID");
                Integer idx_latitude               = allrows.getColumnIndex("latitude");
                Integer idx_longitude               = allrows.getColumnIndex("longitude");
                Integer idx_tanggal               = allrows.getColumnIndex("tanggal");

                 ar_principalID2.clear();
                 ar_distributorID2.clear();
                 ar_salesmanID2.clear();
                 ar_latitude2.clear();
                 ar_longitude2.clear();
                 ar_tanggal2.clear();


                if (allrows.moveToFirst()) {
                    do {

                        ar_principalID2.add(allrows.getString(idx_principalid));
                        ar_distributorID2.add(allrows.getString(idx_distributorid));
                        ar_salesmanID2.add(allrows.getString(idx_salesmanID));
                        ar_latitude2.add(allrows.getString(idx_latitude));
                        ar_longitude2.add(allrows.getString(idx_longitude));
                        ar_tanggal2.add(allrows.getString(idx_tanggal));
                    } while (allrows.moveToNext());
                }
                allrows.close();
                mydb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ar_tanggal2.size() > 0) {
                for (int i = 0; i < ar_tanggal2.size(); i++) {

                    feedposition = feedposition + "^" + ar_latitude2.get(i) + "~" + ar_longitude2.get(i) + "~" + ar_tanggal2.get(i);
                }
            }

            System.out.println("FeedNexCloud : "+feedposition);
            System.out.println("principalID : "+ParameterUtil.getPrincipalID());
            System.out.println("distributorID : "+ParameterUtil.getDistributorID());
            System.out.println("salesmanID : "+ParameterUtil.getSalesmanId());

            SyncHttpClient client = new SyncHttpClient();
            RequestParams param = new RequestParams();
            param.put("action", "sendallpositionnexcloud");
            param.put("principalID", ParameterUtil.getPrincipalID());
            param.put("distributorID", ParameterUtil.getDistributorID());
            param.put("salesmanID", ParameterUtil.getSalesmanId());
            param.put("feed", feedposition);

            client.post("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange",
                    param, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(String response) {
                            if (response.length() > 0) {
                                suksesnexcloud = suksesnexcloud+"\r\n"+response;
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error,
                                              String content) {

                            System.out.println("StatusCode :"+statusCode);


                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "There is a problem while sending data to NexCloud", Toast.LENGTH_SHORT).show();
                                }
                            });


                        }
                    });

            return null;
        }

        protected void onPostExecute(String file_url) {
            String txt = ""+suksesnexcloud;

            System.out.println("Isi suksesnexcloud : "+txt);


        }

    }

    /**
     * This task is the same upload for the window from 000000 to 080000. A row stamped exactly
     * 080000 is also sent by NexCloudUploadAllPosition2.
     */
    class NexCloudUploadAllPosition1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            // This field is shared with the other upload tasks. If they run at the same time, each
            // one resets it and may append to another task's result.
            suksesnexcloud = "";
            String feedposition = "";

            SimpleDateFormat tgl = new SimpleDateFormat("ddMMyyyy");
            String tanggalAwal = tgl.format(new Date()) + "000000";
            String tanggalAkhir =  tgl.format(new Date()) + "080000";

            String queryCari = "SELECT * FROM positionnexcloud where tanggal >= '"+tanggalAwal+"' AND tanggal <= '"+tanggalAkhir+"'  ORDER BY tanggal * 1 ASC ";

            try {
                mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                Cursor allrows = mydb.rawQuery(queryCari,  null);
                Integer idx_principalid              = allrows.getColumnIndex("principalID");
                Integer idx_distributorid               = allrows.getColumnIndex("distributorID");
                Integer idx_salesmanID               = allrows.getColumnIndex("salesmanID");
                Integer idx_latitude               = allrows.getColumnIndex("latitude");
                Integer idx_longitude               = allrows.getColumnIndex("longitude");
                Integer idx_tanggal               = allrows.getColumnIndex("tanggal");

                ar_principalID.clear();
                ar_distributorID.clear();
                ar_salesmanID.clear();
                ar_latitude.clear();
                ar_longitude.clear();
                ar_tanggal.clear();


                if (allrows.moveToFirst()) {
                    do {

                        ar_principalID.add(allrows.getString(idx_principalid));
                        ar_distributorID.add(allrows.getString(idx_distributorid));
                        ar_salesmanID.add(allrows.getString(idx_salesmanID));
                        ar_latitude.add(allrows.getString(idx_latitude));
                        ar_longitude.add(allrows.getString(idx_longitude));
                        ar_tanggal.add(allrows.getString(idx_tanggal));


                    } while (allrows.moveToNext());
                }
                allrows.close();
                mydb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ar_tanggal.size() > 0) {
                for (int i = 0; i < ar_tanggal.size(); i++) {

                    feedposition = feedposition + "^" + ar_latitude.get(i) + "~" + ar_longitude.get(i) + "~" + ar_tanggal.get(i);
                }
            }

            System.out.println("FeedNexCloud : "+feedposition);
            System.out.println("principalID : "+ParameterUtil.getPrincipalID());
            System.out.println("distributorID : "+ParameterUtil.getDistributorID());
            System.out.println("salesmanID : "+ParameterUtil.getSalesmanId());

            SyncHttpClient client = new SyncHttpClient();
            RequestParams param = new RequestParams();
            param.put("action", "sendallpositionnexcloud");
            param.put("principalID", ParameterUtil.getPrincipalID());
            param.put("distributorID", ParameterUtil.getDistributorID());
            param.put("salesmanID", ParameterUtil.getSalesmanId());
            param.put("feed", feedposition);

            client.post("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange",
                    param, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(String response) {
                            if (response.length() > 0) {
                                suksesnexcloud = suksesnexcloud+"\r\n"+response;
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error,
                                              String content) {

                            System.out.println("StatusCode :"+statusCode);


                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "There is a problem while sending data to NexCloud", Toast.LENGTH_SHORT).show();
                                }
                            });


                        }
                    });

            return null;
        }

        protected void onPostExecute(String file_url) {
            String txt = ""+suksesnexcloud;

            System.out.println("Isi suksesnexcloud : "+txt);


        }

    }

    class CreateFile extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }
}
