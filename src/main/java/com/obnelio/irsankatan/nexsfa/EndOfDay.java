/*
 * Shows an end-of-day check that compares the salesman's local target, actual and effective call
 * counts with the counts the ND6 server reports, and lets the day be closed only when they match.
 * onCreate computes the three SFA counts from the local SQLite database and then starts a chain of
 * AsyncTasks. The chain checks the connection to the main server, falls back to a check against
 * the local server, downloads the ND6 counts, and ends in addRows, which draws the table and
 * decides whether the End of Day button is shown. The chosen host is kept in ipkirim and the
 * tilde-joined counts in isiupload. UploadCall reuses both, and on an OK reply it stamps the
 * endofday row as DONE with a local date and time.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obnelio.irsankatan.nexsfa.helper.Helper;
import com.obnelio.irsankatan.nexsfa.util.ParameterUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * The activity is its own click listener, and onClick reacts only to btn_eod, so other views that
 * use this listener do nothing.
 */
public class EndOfDay extends AppCompatActivity implements View.OnClickListener {

    TableLayout tl;
    /**
     * Holds the row currently being built: rowHeader and rowData append to whichever row lineRow
     * or lineRowH created last, so they must only be called from those two methods.
     */
    TableRow tr;
    TextView txt_info;
    Button btn_eod;

    private SQLiteDatabase mydb;

    private ProgressDialog pDialog;

    /**
     * These fields carry results between threads and tasks. The check tasks write datakoneksi in
     * doInBackground and read it in onPostExecute. ipkirim is set before DownloadCall runs and is
     * reused by UploadCall. isiupload is built by addRows.
     */
    String data_call = "",data_call_nexcloud = "",datakoneksi,isiupload = "",ipkirim;
    private String DBNAME = "db_nexsfa";
    /**
     * SFA values are replaced with numeric strings in onCreate, so an ND6 value left at "NoData"
     * can never equal them and keeps the End of Day button hidden.
     */
    String SFA6TC = "NoData",SFA6AC = "NoData",SFA6EC = "NoData";
    String ND6TC = "NoData",ND6AC = "NoData",ND6EC = "NoData";
    /**
     * Only DownloadCallNexCloud overwrites these; otherwise the literal "NoData" goes into the
     * upload feed.
     */
    String NX6TC = "NoData",NX6AC = "NoData",NX6EC = "NoData";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the views inflated afterwards pick it
        // up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must run before setContentView; Android throws if content has already
        // been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.endofday);

        tl = (TableLayout) findViewById(R.id.main_table);
        txt_info = (TextView) findViewById(R.id.txt_info);
        btn_eod = (Button) findViewById(R.id.btn_eod);
        btn_eod.setOnClickListener(this);

        // Runs before the count queries because every query below filters on the salesman, device
        // and division values read from ParameterUtil.
        ParameterUtil.refreshData(getApplicationContext());

        ArrayList<String> orderh = sorderhwhere();

        SFA6TC = ""+countTargetCall();
        SFA6AC = ""+countActualCall();
        // EC is the number of distinct qualifying order numbers, not the number of order lines.
        SFA6EC = ""+orderh.size();

        // ND6 counts arrive asynchronously, so the table is drawn only at the end of the task
        // chain, not here.
        new CheckConnectionND6().execute();
    }

    /** create table with count ND6,SFA */
    public void addRows() {
        // Header row with a blank corner cell above the row labels.
        lineRowH("", "TC", "AC","EC");
        lineRow("SFA", SFA6TC, SFA6AC,SFA6EC);
        lineRow("ND6", ND6TC, ND6AC,ND6EC);

        // The comparison is on strings, so "12" equals "12" but "NoData" or a reply with spaces
        // never matches a local count.
        if(SFA6TC.equals(ND6TC) && SFA6AC.equals(ND6AC) && SFA6EC.equals(ND6EC))
        {
            txt_info.setText("\r\nData SFA dan ND6 sudah sama, lanjutkan proses End of Day ?");
            btn_eod.setVisibility(View.VISIBLE);
        }
        else
        {
            txt_info.setText("\r\nData SFA dan ND6 berbeda, ulangi proses Send Data !");

            btn_eod.setVisibility(View.GONE);
        }

        // Field order is ND6, then SFA, then NX6, each as TC~AC~EC, closed by ~END; for example
        // "12~10~8~12~10~8~NoData~NoData~NoData~END".
        isiupload = ND6TC+"~"+ND6AC+"~"+ND6EC+"~"+SFA6TC+"~"+SFA6AC+"~"+SFA6EC+"~"+NX6TC+"~"+NX6AC+"~"+NX6EC+"~END";
    }

    /** judul */
    public void rowHeader(String judul)
    {
        // Builds one bold grey label cell with the bordered background and appends it to tr.
        TextView pBlank = new TextView(this);
        pBlank.setText(judul);
        pBlank.setLines(1);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        params1.span = 1;
        pBlank.setLayoutParams(params1);
        pBlank.setTextColor(Color.GRAY);
        pBlank.setBackgroundResource(R.drawable.border);
        pBlank.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        pBlank.setPadding(5, 5, 5, 5);

        pBlank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        tr.addView(pBlank);
    }

    public void rowData(String isi)
    {
        // Same cell layout as rowHeader but with white text, used for the count values.
        TextView pBlank = new TextView(this);
        pBlank.setText(isi);
        pBlank.setLines(1);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        params1.span = 1;
        pBlank.setLayoutParams(params1);
        pBlank.setTextColor(Color.WHITE);
        pBlank.setBackgroundResource(R.drawable.border);
        pBlank.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        pBlank.setPadding(5, 5, 5, 5);
        pBlank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(pBlank);
    }

    public void lineRow(String col1,String col2,String col3,String col4)
    {
        // Starts a fresh row, then adds one label cell followed by three value cells.
        tr = new TableRow(this);	//new row
        tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        rowHeader(col1);
        rowData(col2);
        rowData(col3);
        rowData(col4);

        //add row to table
        tl.addView(tr, new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    public void lineRowH(String col1,String col2,String col3,String col4)
    {
        // Header variant in which all four cells use the grey label style.
        tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        rowHeader(col1);
        rowHeader(col2);
        rowHeader(col3);
        rowHeader(col4);

        //add row to table
        tl.addView(tr, new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        // Compared by reference, since the listener is only registered on this one button.
        if(v == btn_eod)
        {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        // Only the "Ya" button starts the upload; "Tidak" uses the same listener
                        // but matches no case, so the dialog just closes.
                        case DialogInterface.BUTTON_POSITIVE:
                            new UploadCall().execute();
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("").setIcon(R.drawable.icon).setMessage("Anda Yakin ingin Proses Akhir Hari ?").setPositiveButton("Ya", dialogClickListener).setNegativeButton("Tidak", dialogClickListener).show();
        }
    }

    /** Upload ND6,NX6 SFA */
    class UploadCall extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared pDialog; each task dismisses whichever dialog it created last.
            pDialog = new ProgressDialog(EndOfDay.this);
            pDialog.setMessage("Uploading.. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Send the end of day counts to the server
         * */
        protected String doInBackground(String... args) {
            try
            {
                ND6Parser parser = new ND6Parser();

                // Cleared so that the ND6 reply left over from DownloadCall is not mistaken for
                // the upload result.
                data_call = "";

                Log.d("asdasd","getBranchId:"+ParameterUtil.getBranchId());
                Log.d("asdasd","getDeviceId:"+ParameterUtil.getDeviceId());
                Log.d("asdasd","getSalesmanId:"+ParameterUtil.getSalesmanId());
                Log.d("asdasd","getSalesmanDivision:"+ParameterUtil.getSalesmanDivision());
                Log.d("asdasd","getDatafeeddate:"+ParameterUtil.getDatafeeddate());

                try
                {
                    // Sends the counts in isiupload as the feed parameter to the host chosen by
                    // the connection check, with action=sendendofday.
                    data_call = parser.bacadariUrl("http://"+ipkirim+"/nexdist/NexileDataInterchange?companyID="+ParameterUtil.getCompanyId()+"&branchID="+ParameterUtil.getBranchId()+"&deviceID="+ParameterUtil.getDeviceId()+"&salesmanID="+ParameterUtil.getSalesmanId()+"&divisionID="+ParameterUtil.getSalesmanDivision()+"&generatedate="+ParameterUtil.getDatafeeddate()+"&feed="+isiupload+"&action=sendendofday");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // null marks a failed request, which onPostExecute reports as no connection;
                    // an empty string shows no message at all.
                    data_call = null;
                }

            }
            catch(Exception e)
            {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(EndOfDay.this,stacktrace,Nexile.COMPANY_NAME);
            }
            // The outcome travels through data_call, not through the return value.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            Log.d("asdasd",""+data_call);
            if(data_call != null)
            {
                if(data_call.length() > 0)
                {
                    // Only the exact reply "OK" counts as success; any other non-empty text is
                    // reported as a server problem.
                    if(data_call.equals("OK")) {
                        Helper.pesan(EndOfDay.this, "Proses Akhir Hari berhasil");

                        //ambil waktu sekarang ,tambahkan timezone
                        SimpleDateFormat hourFormatGmt = new SimpleDateFormat("HH:mm");
                        // Takes the current hour in GMT and shifts it by the configured offset.
                        // For example, "22:15" with GMT offset 7 gives waktu "22" and waktu2
                        // ":15", total 29, wrapped to 5 and written as "05:15".
                        hourFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                        String jam = ""+hourFormatGmt.format(new Date());
                        String waktu = jam.substring(0,2);
                        String waktu2 = jam.substring(2);

                        int waktu_int = Integer.parseInt(waktu);
                        // getGmt must be a plain integer string; otherwise parseInt throws and the
                        // DONE update is skipped.
                        int gmt_int = Integer.parseInt(ParameterUtil.getGmt());

                        int total_waktu = waktu_int + gmt_int;
                        // Wraps past midnight, so 23 + 2 = 25 becomes hour 1.
                        if(total_waktu >= 24)
                        {
                            total_waktu = total_waktu - 24;
                            // Zero-pads single-digit hours so the stored time keeps the HH:mm
                            // shape.
                            if (total_waktu < 10 ) {
                                jam = "0"+total_waktu+waktu2;
                            } else {
                                jam = total_waktu+waktu2;
                            }
                        }
                        else
                        {
                            if (total_waktu < 10 ) {
                                jam = "0"+total_waktu+waktu2;
                            } else {
                                jam = total_waktu+waktu2;
                            }
                        }

                        SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd");
                        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                        // Shifts the instant by the offset in milliseconds, e.g. 7 × 3600000 =
                        // 25200000, before formatting in GMT, so the date rolls over together with
                        // the hour above.
                        String tanggal = ""+dateFormatGmt.format(new Date(new Date().getTime() + gmt_int * 3600000L));

                        try {
                            // Marks the endofday row for this salesman, division and device as
                            // DONE with the computed date and time; when no row matches, nothing
                            // changes.
                            mydb = EndOfDay.this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                            //update status eod,tanggal,jam
                            mydb.execSQL("UPDATE endofday SET eodStatus = 'DONE' , eodDate = '"+tanggal+"' , eodTime = '"+jam+"' where salesmanID = '"+ParameterUtil.getSalesmanId()+"' and divisionID = '"+ParameterUtil.getSalesmanDivision()+"' and deviceID = '"+ParameterUtil.getDeviceId()+"' ");
                            mydb.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        Helper.pesan(EndOfDay.this,"Gagal disimpan, server bermasalah");
                    }
                }
            }
            else
            {
                Helper.pesan(EndOfDay.this,"Gagal disimpan, tidak terhubung dengan server");
            }
            // Dismissed after the message on every path, including failure.
            pDialog.dismiss();
        }
    }

    /** Download NX6 data from NexCloud */
    class DownloadCallNexCloud extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the same shared pDialog as the other tasks.
            pDialog = new ProgressDialog(EndOfDay.this);
            pDialog.setMessage("Downloading From NexCloud.. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Read the sales call counts from NexCloud
         * */
        protected String doInBackground(String... args) {
            try
            {
                ND6Parser parser = new ND6Parser();

                // Cleared first so that a failed request leaves an empty string, which
                // onPostExecute reports as a failed download.
                data_call_nexcloud = "";

                Log.d("asdasd","getPrincipalID:"+ParameterUtil.getPrincipalID());
                Log.d("asdasd","getDistributorID:"+ParameterUtil.getDistributorID());
                Log.d("asdasd","getSalesmanId:"+ParameterUtil.getSalesmanId());
                Log.d("asdasd","getDatafeeddate:"+ParameterUtil.getDatafeeddate());

                try
                {
                    // Asks NexCloud for the same call counts, keyed by principal, distributor,
                    // salesman and feed date.
                    data_call_nexcloud = parser.bacadariUrl("http://"+ParameterUtil.getIpnexcloud()+"/dataInterchange?principalID="+ParameterUtil.getPrincipalID()+"&distributorID="+ParameterUtil.getDistributorID()+"&salesmanID="+ParameterUtil.getSalesmanId()+"&tanggal="+ParameterUtil.getDatafeeddate()+"&action=ceksalescall");
                }
                catch (Exception e)
                {
                    Helper.pesan(EndOfDay.this,"Tidak berhasil mendownload data dari NexCloud");
                }
            }
            catch(Exception e)
            {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(EndOfDay.this,stacktrace,Nexile.COMPANY_NAME);
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            Log.d("asdasd","NX6Cloud"+data_call_nexcloud);
            if(data_call_nexcloud != null)
            {
                if(data_call_nexcloud.length() > 0) {
                    // Expects a reply such as "12~10~8"; the first three parts become NX6 TC, AC
                    // and EC.
                    String a[] = data_call_nexcloud.split("\\~");
                    NX6TC = a[0];
                    NX6AC = a[1];
                    NX6EC = a[2];
                }
                else
                {
                    Helper.pesan(EndOfDay.this,"Tidak berhasil mendownload data dari NexCloud");
                }
            }
            else
            {
                Helper.pesan(EndOfDay.this,"Tidak berhasil mendownload data dari NexCloud");
            }

            // Draws the table once the NexCloud values are known, so they are included in
            // isiupload.
            addRows();

            pDialog.dismiss();
        }
    }

    /** Download ND6 sent data */
    class DownloadCall extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(EndOfDay.this);
            pDialog.setMessage("Downloading.. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Read the sales call counts from ND6
         * */
        protected String doInBackground(String... args) {
            try
            {
                ND6Parser parser = new ND6Parser();

                // Reset so that onPostExecute sees only this request's reply.
                data_call = "";

                Log.d("asdasd","getBranchId:"+ParameterUtil.getBranchId());
                Log.d("asdasd","getDeviceId:"+ParameterUtil.getDeviceId());
                Log.d("asdasd","getSalesmanId:"+ParameterUtil.getSalesmanId());
                Log.d("asdasd","getSalesmanDivision:"+ParameterUtil.getSalesmanDivision());
                Log.d("asdasd","getDatafeeddate:"+ParameterUtil.getDatafeeddate());

                try {
                    // Requests the counts ND6 holds for this salesman, division, device and date
                    // from the host chosen by the connection check.
                    data_call = parser.bacadariUrl("http://" + ipkirim + "/nexdist/NexileDataInterchange?companyID=" + ParameterUtil.getCompanyId() + "&branchID=" + ParameterUtil.getBranchId() + "&deviceID=" + ParameterUtil.getDeviceId() + "&salesmanID=" + ParameterUtil.getSalesmanId() + "&divisionID=" + ParameterUtil.getSalesmanDivision() + "&date=" + ParameterUtil.getDatafeeddate() + "&action=ceksalescall");
                }
                catch (Exception e)
                {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    String stacktrace = sw.toString();
                    Helper.writeLog(EndOfDay.this,stacktrace,Nexile.COMPANY_NAME);

                    // The toast is posted to the UI thread because doInBackground runs on a worker
                    // thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Helper.pesan(EndOfDay.this,"Tidak berhasil mendownload data dari ND6");
                        }
                    });
                }
            }
            catch(Exception e)
            {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                Helper.writeLog(EndOfDay.this,stacktrace,Nexile.COMPANY_NAME);
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            Log.d("asdasd",""+data_call);
            if(data_call != null && data_call.length() > 0) {
                String a[] = data_call.split("\\~");
                // Replies with fewer than three tilde-separated parts leave the ND6 values at
                // "NoData", which hides the End of Day button.
                if(a.length >= 3) {
                    ND6TC = a[0];
                    ND6AC = a[1];
                    ND6EC = a[2];
                }
            }

            pDialog.dismiss();

            // Runs after every download attempt, so the table is shown even when ND6 could not be
            // reached.
            addRows();
        }
    }

    /** Get Total Target Call from Local DB */
    public int countTargetCall()
    {
        mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        // Target calls are this salesman's customers on this device and division whose
        // hari_kunjungan is not '0' and whose catatan is not '2'; only the row count is used.
        Cursor allrows = mydb.rawQuery("SELECT * FROM customer where salesmanID = '" + ParameterUtil.getSalesmanId() + "' AND deviceID = '" + ParameterUtil.getDeviceId() + "' AND divisionID = '" + ParameterUtil.getSalesmanDivision() + "' AND hari_kunjungan <> '0' AND catatan <> '2' ORDER BY customerID ASC ",null);
        int TargetCall = allrows.getCount();
        allrows.close();
        mydb.close();
        return TargetCall;
    }

    /** Get Actual Call from Local DB */
    public int countActualCall()
    {
        mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        // Actual calls are route-plan orders that are not new outlets (isNOO 'N') and already have
        // a check-out time.
        Cursor allrows = mydb.rawQuery("SELECT * FROM orderh where salesmanID = '" + ParameterUtil.getSalesmanId() + "' AND deviceID = '" + ParameterUtil.getDeviceId() + "' AND divisionID = '" + ParameterUtil.getSalesmanDivision() + "' AND isNOO = 'N' AND isRoutePlan = 'Y' AND checkouttime <> '' ",null);
        int TargetCall = allrows.getCount();
        allrows.close();
        mydb.close();
        return TargetCall;
    }

    /** Get salesNomorOrder */
    public ArrayList<String> sorderhwhere() {
        mydb = this.openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        // Joins order headers with their detail lines and customers, so an order with no detail
        // lines is not counted; DISTINCT collapses the many detail rows of one order into a single
        // number.
        Cursor allrows = mydb.rawQuery("SELECT DISTINCT a.salesNomorOrder FROM orderh AS a , orderd AS b , customer AS c WHERE a.salesNomorOrder = b.salesNomorOrder AND a.customerID = c.customerID AND a.kodeTC IN ('',' ') AND a.divisionID = '" + ParameterUtil.getSalesmanDivision() + "' AND a.salesmanID = '" + ParameterUtil.getSalesmanId() + "' AND c.catatan <> '1' AND a.checkouttime <> '' AND a.isNOO = 'N' AND a.isRoutePlan = 'Y' ", null);
        Integer idx_salesNomorOrder = allrows.getColumnIndex("salesNomorOrder");
        ArrayList<String> ar_orderh_salesNomorOrder = new ArrayList<String>();
        // With no matching rows, moveToFirst returns false and the list stays empty, giving an EC
        // of "0".
        if (allrows.moveToFirst()) {
            do {
                ar_orderh_salesNomorOrder.add(allrows.getString(idx_salesNomorOrder));

            } while (allrows.moveToNext());
        }
        allrows.close();
        mydb.close();
        return ar_orderh_salesNomorOrder;
    }

    /** Check Connection to ND6 */
    class CheckConnectionND6 extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(EndOfDay.this);
            pDialog.setMessage("Checking Connection. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Ask the server whether it is reachable
         * */
        protected String doInBackground(String... args) {

            ND6Parser parser = new ND6Parser();

            // The first attempt goes to the main server address.
            datakoneksi = parser.bacadariUrl("http://" + ParameterUtil.getIpServer() + "/nexdist/NexileDataInterchange?action=checkconnection");
            System.out.println("isi data koneksi:" + datakoneksi);

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String url) {
            pDialog.dismiss();
            try {
                // If the reply is null, contains throws; the catch below then treats it as a
                // failed connection and starts the local-server check.
                if(datakoneksi.contains("OK"))
                {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Helper.pesan(EndOfDay.this,"Creating Connection to Server");
                            // ipkirim is set before DownloadCall starts, because that task and the
                            // later UploadCall build their URLs from it.
                            ipkirim = ParameterUtil.getIpServer();
                            new DownloadCall().execute();
                        }
                    });
                }
                else
                {
                    Helper.pesan(EndOfDay.this,"Cannot Connect to Server");
                    // Falls back to the local server address.
                    new CheckConnectionND6b().execute();
                }
            }catch (Exception e){
                runOnUiThread(new Runnable() {
                    public void run() {
                        Helper.pesan(EndOfDay.this,"Cannot Connect to Server");
                        new CheckConnectionND6b().execute();
                    }
                });
            }
        }
    }

    /** Check Connection to Local */
    class CheckConnectionND6b extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(EndOfDay.this);
            pDialog.setMessage("Checking Connection to Local. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            System.out.println("Ip local:" + ParameterUtil.getIplocal());

            ND6Parser parser = new ND6Parser();

            // Second attempt, against the local server address.
            datakoneksi = parser.bacadariUrl("http://" + ParameterUtil.getIplocal() + "/nexdist/NexileDataInterchange?action=checkconnection");
            System.out.println("isiKoneksi2:" + datakoneksi);

            return null;
        }

        protected void onPostExecute(String url) {
            pDialog.dismiss();
            try {

                if(datakoneksi.contains("OK"))
                {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Helper.pesan(EndOfDay.this,"Creating Connection to Server Local");
                            // From here on, the download and upload both go to the local server.
                            ipkirim = ParameterUtil.getIplocal();
                            new DownloadCall().execute();
                        }
                    });
                }
            }catch (Exception e){
                // A null reply lands here: the user is told the local server is unreachable and
                // the activity closes.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Helper.pesan(EndOfDay.this,"Cannot Connect to Server Local");
                        finish();
                    }
                });
            }
        }
    }
}
