/*
 * Stores questionnaire rows in a local SQLite database and reads them back. Each row holds one
 * question/option pair tagged with a document number. Callers construct the adapter with a
 * Context, call open() to get the writable database, then insert, delete or fetch, and call
 * close() when done. open() creates the shared helper and database handle that every other method
 * uses. Fetch methods return cursors already moved to the first row, either for one document
 * number or one row per document.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class QuestionnaireDBAdapter {

    public static final String KEY_documentNumber = "documentNumber";
    public static final String KEY_option = "option";
    public static final String KEY_optionID = "optionID";
    public static final String KEY_qrID = "qrID";
    public static final String KEY_questionID = "questionID";
    public static final String KEY_question = "question";
    public static final String KEY_questionType = "questionType";
    public static final String KEY_remark = "remark";
    public static final String KEY_subject = "subject";
    public static final String KEY_ROWID = "_id";

    private static final String TAG = "QuestionnaireDbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * Database creation sql statement
     */
    private static final String DATABASE_CREATE =
            "CREATE TABLE if not exists Questionnaire (_id integer PRIMARY KEY autoincrement," +
                    KEY_documentNumber + "," +
                    KEY_qrID + "," +
                    KEY_questionID + "," +
                    KEY_question + "," +
                    KEY_subject + "," +
                    KEY_remark + "," +
                    KEY_questionType + "," +
                    KEY_optionID + "," +
                    KEY_option+");";

    private static final String DATABASE_NAME = "QuestionnaireDB";
    private static final String SQLITE_TABLE = "Questionnaire";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and
     * onUpgrade drops every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    private final Context mCtx;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            Log.w(TAG, DATABASE_CREATE);
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // There is no migration: any version change drops the table with all its rows and then
            // recreates it empty through onCreate.
            db.execSQL("DROP TABLE IF EXISTS " + SQLITE_TABLE);
            onCreate(db);
        }
    }

    public QuestionnaireDBAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * This must run before any insert, delete or fetch, because mDb stays null until then. The
     * first getWritableDatabase call creates the database file and runs onCreate. Returning this
     * lets callers chain construction and opening in one expression.
     */
    public QuestionnaireDBAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // The null check lets close() be called before open() without throwing.
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    /**
     * Adds one row per question/option pair. SQLiteDatabase.insert returns the new row id, or -1
     * if the insert fails.
     */
    public long insertQuestionnaire(String documentNumber,
                                    String subject,
                                    String remark,
                                    int    qrID,
                                    int    questionID,
                                    String question,
                                    String questionType,
                                    int    optionID,
                                    String option) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_documentNumber, documentNumber);
        initialValues.put(KEY_option, option);
        initialValues.put(KEY_optionID, optionID);
        initialValues.put(KEY_qrID, qrID);
        initialValues.put(KEY_questionID, questionID);
        initialValues.put(KEY_question, question);
        initialValues.put(KEY_questionType, questionType);
        initialValues.put(KEY_remark, remark);
        initialValues.put(KEY_subject, subject);
        return mDb.insert(SQLITE_TABLE, null, initialValues);
    }

    public boolean deleteAllQuestionnaire() {
        int doneDelete = 0;
        // A null where clause deletes every row and returns how many were removed, so this returns
        // false when the table was already empty.
        doneDelete = mDb.delete(SQLITE_TABLE, null, null);
        Log.w(TAG, Integer.toString(doneDelete));
        return doneDelete > 0;
    }

    public Cursor fetchQuestionnaireByDocNumber(String inputText) throws SQLException {
        Log.w(TAG, inputText + "a");
        Cursor mCursor = null;
        // A null or empty document number returns every row. Any other value is bound as a query
        // parameter rather than spliced into the SQL text.
        if (inputText == null || inputText.length() == 0) {
            mCursor = mDb.query(SQLITE_TABLE, new String[]{  KEY_ROWID,
                            KEY_documentNumber,
                            KEY_option,
                            KEY_optionID,
                            KEY_qrID,
                            KEY_questionID,
                            KEY_question,
                            KEY_questionType,
                            KEY_remark,
                            KEY_subject},
                    null, null, null, null, null);
        }
        else {
            mCursor = mDb.query(true, SQLITE_TABLE, new String[]{KEY_ROWID,
                            KEY_documentNumber,
                            KEY_option,
                            KEY_optionID,
                            KEY_qrID,
                            KEY_questionID,
                            KEY_question,
                            KEY_questionType,
                            KEY_remark,
                            KEY_subject
                            },
                    KEY_documentNumber + " = ?",
                    new String[]{inputText}, null, null, null, null);
        }
        if (mCursor != null) {
            // moveToFirst leaves the cursor on the first row. On an empty result it returns false
            // and the cursor stays before the first row, so callers need to check getCount before
            // reading.
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor fetchMainQuestionnaires() {
        Cursor mCursor = null;
        // Grouping by documentNumber yields one row per document. _id, remark and subject are not
        // grouped, so SQLite takes them from one row of each group.
        mCursor = mDb.query(true, SQLITE_TABLE, new String[]{KEY_ROWID,
                        KEY_documentNumber, KEY_remark, KEY_subject},
                null, null, KEY_documentNumber, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
}
