package com.obnelio.irsankatan.nexsfa.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Creates the tables of db_nexsfa listed in assets/db_nexsfa.sql ("create table if not exists", so a
 * later start changes nothing), and the NX2OUTPUT folder in external storage that the export file and
 * the photos go to. Aktivasi runs it at the first start.
 */
public class Schema {

    public static void create(Context context) {
        try {
            InputStream in = context.getAssets().open("db_nexsfa.sql");
            String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            SQLiteDatabase mydb = context.openOrCreateDatabase("db_nexsfa", Context.MODE_PRIVATE, null);
            for (String statement : sql.split(";")) {
                if (statement.trim().length() > 0) {
                    mydb.execSQL(statement);
                }
            }
            mydb.close();
            new File(Environment.getExternalStorageDirectory(), "NX2OUTPUT").mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
