/*
 * Shows a fixed warning text with a continue button; pressing it shows a welcome toast, opens
 * Menu_Login and closes this screen.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Warning extends Activity implements View.OnClickListener {
    Button btn_continue;
    TextView txt_warning;
    Calendar cal = new GregorianCalendar();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warning);
        btn_continue = (Button)findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);
        txt_warning = (TextView)findViewById(R.id.txt_warning);
        txt_warning.setText("Masa aktif Anda kurang dari 14 hari !");
    }

    public void onClick(View v) {
        if (v == btn_continue){
            Toast.makeText(this,"Welcome", Toast.LENGTH_SHORT).show();
            Intent varmainmenu = new Intent(this,Menu_Login.class);
            startActivity(varmainmenu);
            // Finishing this activity keeps it off the back stack, so pressing back from the login
            // screen does not return here.
            finish();
        }
    }

}
