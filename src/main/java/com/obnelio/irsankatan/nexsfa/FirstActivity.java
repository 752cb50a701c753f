/*
 * Shows the questionnaires stored on the device, refreshes them from a server and uploads the
 * answers recorded locally. onCreate first reads the salesman ID and the company, branch and
 * server settings from local SQLite tables through selecttemp and selectparameter; both click
 * handlers later build their requests from those values. Refresh posts getQuestionList, replaces
 * the local questionnaire rows with the returned JSON array and redraws the list through
 * displayListView. Save turns every stored answer row into a JSON array and posts it as
 * saveAnswer; the local answers are cleared only when the server replies "OK". Tapping a row opens
 * Questionnaire for that document, and a long press shows a count kept in shared preferences.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstActivity extends AppCompatActivity {

    /**
     * Rebuilt on every displayListView call, so it always wraps the cursor from the latest query.
     */
    private SimpleCursorAdapter dataAdapter;
    /**
     * Opened once in onCreate and used by both the refresh handler and displayListView.
     */
    private QuestionnaireDBAdapter dbHelper;
    /**
     * Opened on each Save click rather than in onCreate.
     */
    private AnswerDBAdapter dbHelperA;

    private Button buttonRefresh;

    private SharedPreferences pref;

    /**
     * A single dialog shared by refresh and upload; it is hidden rather than dismissed so the next
     * click can show it again.
     */
    private ProgressDialog prgDialog;

    SQLiteDatabase mydb;
    /**
     * Name of the private SQLite database that selectparameter and selecttemp open and close on
     * each call.
     */
    public static String DBNAME = "db_nexsfa";

    /**
     * Filled by selectparameter with one entry per matching parameter row; onCreate reads only
     * element 0 of the company, branch and server lists.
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
    /**
     * Filled by selecttemp; onCreate reads element 0 as the salesman ID sent with each uploaded
     * answer.
     */
    ArrayList<String> temp_salesmanID = new ArrayList<String>();

    String ipserver = "";
    String str_companyID ="";
    String str_branchID ="";
    String str_deviceID ="";
    String str_temp_salesmanID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen and no title bar; requestFeature has to come before setContentView, or
        // Android throws.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_first);

        prgDialog = new ProgressDialog(this);
        // Set Cancelable as False
        prgDialog.setCancelable(false);

        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        selecttemp();
        str_temp_salesmanID = temp_salesmanID.get(0);

        // Same requirement: with no parameter row the get(0) calls below throw.
        selectparameter();
        str_companyID = "" + apcompanyID.get(0).toString();
        str_branchID = "" + apbranchID.get(0).toString();
        // getDeviceId needs the READ_PHONE_STATE permission on the platform.
        str_deviceID = tManager.getDeviceId();
        ipserver = "" + apipserver.get(0).toString();

        dbHelper = new QuestionnaireDBAdapter(this);
        dbHelper.open();

        dbHelperA = new AnswerDBAdapter(this);

        pref = getSharedPreferences("documentCounter", 0);

        buttonRefresh = (Button) findViewById(R.id.buttonQuestionnaireRefresh);
        buttonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prgDialog.setMessage("Refreshing Questionnaire List");
                prgDialog.show();

                // The "action" parameter tells the server endpoint which operation to run; company
                // and branch narrow the questionnaires returned.
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("action", "getQuestionList");
                params.put("companyId", "" + str_companyID);
                params.put("branchId", "" + str_branchID);
                // AsyncHttpClient delivers the callbacks to the main thread that started the
                // request, which lets them update the dialog, list and toasts directly.
                client.post("http://" + ipserver + "/nexdist/NexileDataInterchange", params, new AsyncHttpResponseHandler(){
                    @Override
                    public void onSuccess(String response) {

                        String result = "Refresh finished";
                        try {
                            // The body must be a JSON array; if it does not parse, the exception
                            // comes before the delete, so the old questionnaire rows stay.
                            JSONArray jArray = new JSONArray(response);
                            // All local questionnaires are removed before any insert. If a later
                            // element lacks a field or has a non-numeric ID, the rows inserted so
                            // far stay and the rest are missing, while the toast reports failure.
                            dbHelper.deleteAllQuestionnaire();

                            for(int i = 0; i < jArray.length(); i++){
                                JSONObject e = jArray.getJSONObject(i);
                                // Each element carries one option together with its question and
                                // document fields, stored as one flat row.
                                dbHelper.insertQuestionnaire(
                                        e.getString("documentNumber"),
                                        e.getString("subject"),
                                        e.getString("remark"),
                                        e.getInt("qrID"),
                                        e.getInt("questionID"),
                                        e.getString("question"),
                                        e.getString("questionType"),
                                        e.getInt("optionID"),
                                        e.getString("option")
                                );
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            result = "Refresh failed";
                        }

                        // Runs on both outcomes, so the list shows whatever rows the database now
                        // holds.
                        displayListView();

                        prgDialog.hide();
                        Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                    }

                    // Called when the request fails or the server returns an error status; only
                    // the message shown depends on the code.
                    @Override
                    public void onFailure(int statusCode, Throwable error, String content) {
                        // Hide ProgressBar
                        prgDialog.hide();

                        // When Http response code is '404'
                        if (statusCode == 404) {
                            Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                        }
                        // When Http response code is '500'
                        else if (statusCode == 500) {
                            Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
                        }
                        // When Http response code other than 404, 500
                        else {
                            Toast.makeText(getApplicationContext(), "Error Occured \n Most Common Error: \n1. Device not connected to Internet" +
                                    "\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
                                    + statusCode, Toast.LENGTH_LONG).show();
                        }
                    }

                });
            }
        });

        final Button buttonSave = (Button) findViewById(R.id.buttonQuestionnaireSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prgDialog.setMessage("Uploading answer to main database");
                prgDialog.show();

                //open the answer database
                dbHelperA.open();

                //Get all answers in dbAnswer
                JSONArray array = new JSONArray();
                Cursor cursor = dbHelperA.fetchAllAnswers();
                // With no stored answers nothing is sent and the dialog is closed straight away.
                if(cursor.getCount() < 1){
                    prgDialog.hide();
                    Toast.makeText(FirstActivity.this, "There are no answers to be uploaded", Toast.LENGTH_SHORT).show();
                }else {

                    String companyId = "" + str_companyID;
                    String branchId = "" + str_branchID;
                    String salesmanId = "" + str_temp_salesmanID;

                    // Columns are read by position, 1 to 4, so this relies on the column order of
                    // the cursor returned by fetchAllAnswers.
                    try {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            JSONObject obj = new JSONObject();
                            obj.put("companyId", companyId);
                            obj.put("branchId", branchId);
                            obj.put("documentNumber", cursor.getString(1));
                            obj.put("qrID", cursor.getInt(2));
                            obj.put("questionID", cursor.getInt(3));
                            obj.put("answer", cursor.getString(4));
                            // Company, branch and salesman come from onCreate and repeat on every
                            // object; only the document, question and answer differ per row.
                            obj.put("salesmanId", salesmanId);

                            array.put(obj);
                            cursor.moveToNext();
                        }
                    } catch (JSONException e) {
                        // On a JSON error the loop stops, yet the objects already added are still
                        // uploaded below.
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed on both paths, since every row has been copied into
                        // the array by then.
                        cursor.close();
                    }

                    // The whole array is sent as one form field string, not as a JSON request
                    // body.
                    String listAnswer = array.toString();

                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("action", "saveAnswer");
                    params.put("listAnswer", listAnswer);
                    client.post("http://" + ipserver + "/nexdist/NexileDataInterchange", params, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(String response) {

                            // Only an exact "OK" body counts as success; any other text, including
                            // extra whitespace, keeps the local answers for a later upload.
                            if (response.equals("OK")) {

                                // Local answers are deleted only after the server confirms, so a
                                // failed upload never loses them.
                                dbHelperA.deleteAllAnswer();

                                dbHelperA.close();

                                Toast.makeText(getApplicationContext(), "All answers successfully uploaded", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "There is a problem while saving the answer", Toast.LENGTH_SHORT).show();
                            }

                            // Reached on both branches, so the dialog closes whatever the server
                            // answered.
                            prgDialog.hide();
                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error, String content) {
                            // Hide ProgressBar
                            prgDialog.hide();

                            // When Http response code is '404'
                            if (statusCode == 404) {
                                Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                            }
                            // When Http response code is '500'
                            else if (statusCode == 500) {
                                Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
                            }
                            // When Http response code other than 404, 500
                            else {
                                Toast.makeText(getApplicationContext(), "Error Occured \n Most Common Error: \n1. Device not connected to Internet" +
                                        "\n2. Web App is not deployed in App server\n3. App server is not running\n HTTP Status code : "
                                        + statusCode, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        });

        // Fills the list from the local database at start-up, before any refresh.
        displayListView();
    }

    /**
     * Queries the main questionnaire rows and binds their documentNumber, remark and subject
     * columns to the row layout, in the same order as the view IDs; it is called again after each
     * refresh to pick up new data.
     */
    private void displayListView() {

        Cursor cursor = dbHelper.fetchMainQuestionnaires();

        // A null cursor only shows a toast, and the list keeps any adapter it had.
        if(cursor != null) {
            // The desired columns to be bound
            String[] columns = new String[] {
                    "documentNumber",
                    "remark",
                    "subject"
            };

            // the XML defined views which the data will be bound to
            int[] to = new int[] {
                    R.id.docNumber,
                    R.id.remark,
                    R.id.subject,
            };

            // create the adapter using the cursor pointing to the desired data
            //as well as the layout information
            dataAdapter = new SimpleCursorAdapter(
                    this, R.layout.listview_questionnaire,
                    cursor,
                    columns,
                    to,
                    0
            );

            ListView listView = (ListView) findViewById(R.id.listViewQuestionnaire);
            // The empty view appears in place of the list when the cursor has no rows.
            listView.setEmptyView(findViewById(R.id.empty));
            // Assign adapter to ListView
            listView.setAdapter(dataAdapter);

            // OnClickListener For List Items
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                    // Get the cursor, positioned to the corresponding row in the result set
                    Cursor cursor = (Cursor) listView.getItemAtPosition(position);

                    // Get the document number from this row in the database.
                    String documentNumber = cursor.getString(cursor.getColumnIndexOrThrow("documentNumber"));

                    //Intent to next page
                    Intent intent = new Intent(FirstActivity.this.getApplicationContext(), Questionnaire.class);
                    // Questionnaire receives only the document number and has to load the
                    // questions for it itself.
                    intent.putExtra("documentNumber", documentNumber);
                    startActivity(intent);
                }
            });

            // OnItemLongClickListener For List Items
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos,
                                               long id) {
                    // Get the cursor, positioned to the corresponding row in the result set
                    Cursor cursor = ((Cursor) listView.getItemAtPosition(pos));

                    // Get the document number from this row in the database.
                    String documentNumber = cursor.getString(cursor.getColumnIndexOrThrow("documentNumber"));

                    // Counts are stored in the "documentCounter" preferences under the document
                    // number as key; a document with no entry shows 0.
                    Toast.makeText(FirstActivity.this, pref.getInt(documentNumber, 0) +" people have filled " + documentNumber, Toast.LENGTH_LONG).show();

                    // Returning true consumes the long press, so the normal tap does not fire
                    // after it.
                    return true;
                }
            });
        }else{
            Toast.makeText(this, "EMPTY", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reads the parameter row with _id_parameter 1 into the parallel lists; clearing them first
     * keeps repeated calls from piling up entries, so one matching row leaves every list with size
     * 1. A missing column gives index -1, and getString(-1) then throws.
     */
    public void selectparameter(){
        mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
        Cursor allrows = mydb.rawQuery("SELECT * FROM parameter where _id_parameter = '1'", null);
        Integer index_folder_path = allrows.getColumnIndex("folder_path");
        Integer index_ftp_directory_param = allrows.getColumnIndex("ftp_directory");
        Integer index_ftp_username_param  = allrows.getColumnIndex("ftp_username");
        Integer index_ftp_password_param  = allrows.getColumnIndex("ftp_password");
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
        // The database is opened and closed within this call, so it is not kept open between
        // reads.
        mydb.close();
    }
    /**
     * Loads salesmanID from the tbl_temp row with _id_temp 1 into temp_salesmanID. Any exception
     * is caught and only reported with a toast, which leaves the list empty for the caller.
     */
    public void selecttemp(){
        try
        {
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_temp where _id_temp = '1' ", null);
            Integer index_salesmanID = allrows.getColumnIndex("salesmanID");
            temp_salesmanID.clear();
            if (allrows.moveToFirst()) {
                do {
                    temp_salesmanID.add(allrows.getString(index_salesmanID));
                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        }
        catch(Exception e){
            Toast.makeText(getBaseContext(),"Error encountered selecttemp.",Toast.LENGTH_LONG).show();

        }
    }
}
