/*
 * Shows an admin login form and, on a button press, opens AdminManager when the typed username and
 * password equal the Nexile.ADMIN_USERNAME and Nexile.ADMIN_PASSWORD constants; otherwise it shows
 * a failure toast. On each creation it drops tbl_user, and checktbluser then finds the table
 * missing, recreates it and seeds it with three fixed rows, so the table contents are reset
 * whenever this screen opens. Each click also looks up the typed pair in tbl_user, keeping a match
 * count in arrayuser and the matching rows' level and permission in two parallel lists; the login
 * decision itself reads only the constants. Every database helper opens db_nexsfa through the
 * shared mydb field and closes it once its SQL succeeds.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Admin_Login extends Activity implements View.OnClickListener {


    EditText usernames_admin_login,passwords_admin_login;
    Button btn_enter_admin_login;
    String username,code,password;

    /**
     * Created with the activity, so the date stamp built in onCreate reflects when this instance
     * was constructed, not when the button is pressed.
     */
    Calendar cal = new GregorianCalendar();

    SQLiteDatabase mydb;
    public static String DBNAME = "db_nexsfa";

    private static Nexile nexile = new Nexile();
    private Vibrator vibra;

    String nama = "jane doe";
    ArrayList<String> arrayuser = new ArrayList<String>();
    ArrayList<String> arrayuserlevel = new ArrayList<String>();
    ArrayList<String> arrayuserpermission = new ArrayList<String>();

    private String encrypt;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_login);


        usernames_admin_login = (EditText)findViewById(R.id.username_admin_login);
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from covering the screen with a full-screen
        // extract editor in landscape, so the form stays visible while typing.
        usernames_admin_login.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passwords_admin_login = (EditText)findViewById(R.id.password_admin_login);
        passwords_admin_login.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);


        btn_enter_admin_login = (Button)findViewById(R.id.btn_enter_admin_login);
        btn_enter_admin_login.setOnClickListener(this);
        vibra = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        int date = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January (0) becomes 1 here.
        month = month+1;

        String dates = ""+date;
        String months = ""+month;
        String years = ""+year;
        // Pads to two digits so the stamp keeps a fixed width: month 3 becomes "03", while month
        // 11 stays "11"; the day is padded the same way.
        if(months.length()<2)months = "0"+month;
        if(dates.length()<2)dates = "0"+date;

        // date stamp in yyyyMMdd form
        encrypt = years +months+dates;
        cryptograph cryptograph = new cryptograph(encrypt);

        // The order matters: dropping first makes checktbluser's probe fail, which triggers a
        // fresh create and seed. On a first launch the drop fails because the table is absent,
        // shows its toast, and the check still builds the table.
        droptbluser();
        checktbluser();

        nama.substring(0,3);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClick(View v)
    {
        // A 50 ms vibration on every press serves as haptic feedback.
        vibra.vibrate(50);

        username = usernames_admin_login.getText().toString();
        password = passwords_admin_login.getText().toString();




        // Both lookups bind the username and password read just above as query parameters, so they
        // must run after those fields are set.
        selecttbluser();
        selectlvluser();
        cryptograph cryptograph = new cryptograph(encrypt);

        // The outcome depends only on these constants, not on the lists that the two lookups just
        // filled.
        if(username.equals(Nexile.ADMIN_USERNAME) && password.equals(Nexile.ADMIN_PASSWORD))
        {

            Toast.makeText(this, "Selamat "+username+","+"Anda berhasil Login",Toast.LENGTH_SHORT).show();
            Intent menuIntent = new Intent(this, AdminManager.class);

            startActivity(menuIntent);
            // finish removes the login screen from the back stack, so pressing Back in
            // AdminManager does not return here.
            finish();


        }

        else{

            Toast.makeText(this, "Maaf Username dan Password Anda salah",Toast.LENGTH_LONG).show();

        }


    }



    /**
     * Uses a plain create table without "if not exists", so it fails with a toast when tbl_user
     * already exists; checktbluser calls it only after its probe select has failed.
     */
    public void createtbluser(){

        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            mydb.execSQL("create table tbl_user(_id_user integer primary key autoincrement, user_name text not null, user_password text not null, user_level text not null, user_permission text not null, user_flag1 text not null, user_flag2 text not null, user_flag3 text not null);");

            mydb.close();
        }catch(Exception e){
            // A duration of 1 is the value of Toast.LENGTH_LONG.
            Toast.makeText(getApplicationContext(), "Error in creating table" ,1).show();
        }

    }



    public void droptbluser(){

        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Has no IF EXISTS, so it throws when the table is absent, for example on the first
            // launch, and that case ends in the catch toast.
            mydb.execSQL("DROP TABLE tbl_user");

            mydb.close();
        }catch(Exception e){
            Toast.makeText(getApplicationContext(), "Error encountered while dropping." ,1).show();
        }

    }

    public void inserttbluser(){


        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);


            // Seeds three rows. The first two have user_level and user_permission '1', the third
            // has '2', and every flag is '0'.
            mydb.execSQL("INSERT INTO tbl_user (user_name, user_password,user_level,user_permission,user_flag1,user_flag2,user_flag3) VALUES ('admin', 'abcde','1','1','0','0','0') ");
            mydb.execSQL("INSERT INTO tbl_user (user_name, user_password,user_level,user_permission,user_flag1,user_flag2,user_flag3) VALUES ('jane', 'doe','1','1','0','0','0') ");
            mydb.execSQL("INSERT INTO tbl_user (user_name, user_password,user_level,user_permission,user_flag1,user_flag2,user_flag3) VALUES ('sales', '12345','2','2','0','0','0') ");

            mydb.close();
        }catch(Exception e){
            Toast.makeText(getApplicationContext(), "Error encountered while inserting." ,1).show();
        }

    }

    /**
     * Probes tbl_user with a select and rebuilds and seeds the table only when that probe throws,
     * so an existing table is left unchanged.
     */
    public void checktbluser(){

        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // a failing select means the table is missing, so it is created and seeded
            try {
                // Selecting from a missing table throws, which sends control to the inner catch.
                Cursor allrows = mydb.rawQuery("SELECT * FROM 'tbl_user' ", null);
                allrows.close();
                mydb.close();
            }catch(Exception e){
                // Closes before rebuilding because createtbluser and inserttbluser each reopen the
                // database into the same mydb field.
                mydb.close();
                createtbluser();
                inserttbluser();
                mydb.close();
            }

            mydb.close();
        }catch(Exception e){
            Toast.makeText(getApplicationContext(), "Error encountered while dropping." ,1).show();
        }

    }

    public void selecttbluser(){

        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

            // COUNT always returns exactly one row, so arrayuser ends with one element: "1" when a
            // single seeded row matches, "0" when none does, and a higher number if several rows
            // share the pair.
            Cursor allrows = mydb.rawQuery("SELECT COUNT(user_name)AS user FROM tbl_user where user_name = ? AND user_password=?", new String[]{username, password});

            // The alias "user" is what makes this column lookup by name work.
            Integer cindex_user = allrows.getColumnIndex("user");



            arrayuser.clear();


            if(allrows.moveToFirst())
            {
                do{
                    arrayuser.add(allrows.getString(cindex_user));
                }while(allrows.moveToNext());

            }

            allrows.close();


            mydb.close();
        }

        catch(Exception e){
            Toast.makeText(getApplicationContext(), "Error encountered." ,1).show();
        }
    }

    public void selectlvluser(){

        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Unlike the count query, this returns one row per match, so both lists stay empty
            // when nothing matches. Level and permission are added together, so the same index in
            // both lists refers to the same row.
            Cursor allrows = mydb.rawQuery("SELECT * FROM tbl_user where user_name = ? AND user_password=?", new String[]{username, password});

            Integer cindex_user_level = allrows.getColumnIndex("user_level");
            Integer cindex_user_permission = allrows.getColumnIndex("user_permission");


            arrayuserlevel.clear();
            arrayuserpermission.clear();


            if(allrows.moveToFirst())
            {
                do{
                    arrayuserlevel.add(allrows.getString(cindex_user_level));
                    arrayuserpermission.add(allrows.getString(cindex_user_permission));
                }while(allrows.moveToNext());

            }

            allrows.close();


            mydb.close();
        }

        catch(Exception e){
            Toast.makeText(getApplicationContext(), "Error encountered." ,1).show();
        }
    }



}
