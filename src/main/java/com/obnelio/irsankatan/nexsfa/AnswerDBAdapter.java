/*
 * Wraps a separate SQLite database, AnswerDB, holding one Answer table of document number, qr id,
 * question id and answer, keyed by an autoincrement _id. Callers must call open, which builds the
 * helper and stores a writable handle in mDb, before insertAnswer, deleteAllAnswer or
 * fetchAllAnswers, and call close when done. The nested helper creates the table on first use and,
 * on a version change, drops and recreates it, which loses any stored answers.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AnswerDBAdapter {
	public static final String KEY_documentNumber = "documentNumber";
    public static final String KEY_qrID = "qrID";
    public static final String KEY_questionID = "questionID";
    public static final String KEY_answer="answer";
    public static final String KEY_ROWID = "_id";

    private static final String TAG = "AnswerDbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static final String SQLITE_TABLE = "Answer";

    private static final String  DATABASE_NAME = "AnswerDB";
    private static final int DATABASE_VERSION = 1;
    private final Context mCtx;
    
    /**
     * Columns other than _id declare no type, so SQLite keeps each value in the type it was given;
     * for example, qrID is stored as an integer.
     */
    private static final String DATABASE_CREATE =
            "CREATE TABLE if not exists " + SQLITE_TABLE + " (" +
            KEY_ROWID + " integer PRIMARY KEY autoincrement," +
            KEY_documentNumber + "," +
            KEY_qrID + "," +
            KEY_questionID + "," +
            KEY_answer+
            ");";

    public  AnswerDBAdapter(Context ctx) 
    {
    	this.mCtx = ctx;
    }
    
    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context) 
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) 
        {   
        	Log.w(TAG, DATABASE_CREATE);
        	db.execSQL(DATABASE_CREATE);                     
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + SQLITE_TABLE);
            onCreate(db);
        }       
    }
    /**
     * Returns this so construction and opening can chain. getWritableDatabase runs the helper's
     * onCreate or onUpgrade when the database is new or its version differs.
     */
    public AnswerDBAdapter open() throws SQLException 
    {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }
    /**
     * Closing the helper also closes the handle in mDb. When open was never called, this does
     * nothing.
     */
    public void close() 
    {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }
    public long insertAnswer(String documentNumber,int qrID,int questionID,String answer) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_documentNumber, documentNumber);
        initialValues.put(KEY_qrID, qrID);
        initialValues.put(KEY_questionID, questionID);
        initialValues.put(KEY_answer, answer);
        // insert returns the new row id, or -1 when the insert fails.
        return mDb.insert(SQLITE_TABLE, null, initialValues);
    }
    
    public boolean deleteAllAnswer() 
    {
    	
    	// A null where clause deletes every row and returns the count, so an already empty table
    	// yields false.
    	int doneDelete = mDb.delete(SQLITE_TABLE, null , null);
        Log.w(TAG, Integer.toString(doneDelete));
        return doneDelete > 0;
    	
    }
    public Cursor fetchAllAnswers() 
    {
    	// Distinct is requested, but _id is unique, so no rows collapse. The caller owns the
    	// returned cursor and must close it.
    	Cursor mCursor = mDb.query(true, SQLITE_TABLE,new String[] {
    			KEY_ROWID,
    			KEY_documentNumber,
    		    KEY_qrID ,
    		    KEY_questionID,
    		    KEY_answer
    		    },
                null,
                null,
                null,
                null,
                null, 
                null);
        if (mCursor != null) {
            // Positions the cursor on the first row. On an empty result, moveToFirst returns false
            // and the cursor stays before the first row.
            mCursor.moveToFirst();
        }
        return mCursor;
    }
}
