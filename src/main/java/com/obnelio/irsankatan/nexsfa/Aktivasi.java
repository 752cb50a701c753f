/*
 * Registers the device: it reads the telephony device id, falling back to "00000000" when none is
 * reported, and shows it both as text and as a 512x512 QR code. onCreate itself then runs
 * Schema.create, stores the id in tbl_device, ensures the parameter table exists, inserts a
 * default parameter row, starts Nexile and finishes. onClick holds a second path that checks a
 * typed activation code built from the first and last four characters of the id plus the current
 * month and day, passed through cryptograph.convert and compared without regard to case; a match
 * runs the same database steps and start. goBarcode and onActivityResult let a scanned code fill
 * the code field, and generateQrCode renders text as a 256x256 QR bitmap with high error
 * correction.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class Aktivasi extends Activity implements View.OnClickListener {

    ImageView imageView;
    TextView txt_serial_number;
    EditText password_aktivasi;
    Button btn_enter_aktivasi;
    public String deviceId;
    public String input_aktivasi;

    public String depan_dua;
    public String belakang_dua;
    public String depanbelakang;


    private Vibrator vibra;

    /**
     * Captured at construction, so the month and day in the activation string are those of when
     * this instance was created.
     */
    Calendar cal = new GregorianCalendar();

    SQLiteDatabase mydb;
    public static String DBNAME = "db_nexsfa";


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aktivasi);

        btn_enter_aktivasi = (Button)findViewById(R.id.btn_enter_aktivasi);
        btn_enter_aktivasi.setOnClickListener(this);

        password_aktivasi = (EditText)findViewById(R.id.password_aktivasi);
        password_aktivasi.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);


        imageView = (ImageView) findViewById(R.id.imageView);
        TelephonyManager tManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId may return null, for example on devices without telephony. The
        // eight-character fallback keeps the later four-character substrings within range.
        deviceId = tManager.getDeviceId();
        try{
            if(deviceId==null)
            {
                deviceId = "00000000";
            }
        }catch(Exception e)
        {

        }


        vibra = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);

        txt_serial_number = (TextView)findViewById(R.id.txt_serial_number);
        txt_serial_number.setText(""+deviceId);

        // The device id is encoded into a 512x512 module matrix, which is then copied into a
        // bitmap one pixel per cell.
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode(deviceId, BarcodeFormat.QR_CODE, 512, 512);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 has no alpha channel, which is enough for a black-and-white code.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // A set cell becomes a black pixel and a clear cell a white one.
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            imageView.setImageBitmap(bmp);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Setup order: create the schema, add the device row, ensure the parameter table, insert
        // its default row, then start Nexile. The final finish closes this screen straight after
        // setup.
        com.obnelio.irsankatan.nexsfa.util.Schema.create(this);
        inserttbldevice();
        createtblparameter();
        inserttblparameter();
        Intent ndAndroidIntent = new Intent(this, Nexile.class);
        startActivity(ndAndroidIntent);
        finish();

    }
    public void onClick(View v)
    {
        vibra.vibrate(50);



        input_aktivasi = password_aktivasi.getText().toString();

        TelephonyManager tManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tManager.getDeviceId();

        try{
            if(deviceId==null)
            {
                deviceId = "00000000";
            }
        }catch(Exception e)
        {

        }

        int date = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        month = month+1;

        String dates = ""+date;
        if(dates.length()<2)dates = "0"+date;
        String months = ""+month;
        if(months.length()<2)months = "0"+month;
        String years = ""+year;

        // first four and last four digits of the device id plus month and day
        depan_dua = deviceId.substring(0, 4);
        belakang_dua = deviceId.substring(deviceId.length()-4, deviceId.length());
        depanbelakang = depan_dua+belakang_dua+months+dates;


        // The expected code is whatever convert returns for this string; the same string is also
        // passed to the constructor.
        cryptograph cryptograph = new cryptograph(depanbelakang);

        cryptograph.convert(depanbelakang);
        System.out.println("Depanbelakang : "+depanbelakang);
        System.out.println("Crypto Depanbelakang : "+cryptograph.convert(depanbelakang));


        // The listener is registered only on this button, and this check keeps any other view from
        // running the activation.
        if(v==btn_enter_aktivasi)
        {
            // Both sides are lowercased, so the match ignores case. The uppercasing of scanned
            // input in onActivityResult therefore does not affect the result.
            if(input_aktivasi.toString().toLowerCase().equals(cryptograph.convert(depanbelakang).toString().toLowerCase()))
            {
                inserttbldevice();
                createtblparameter();
                inserttblparameter();
                Intent ndAndroidIntent = new Intent(this, Nexile.class);
                startActivity(ndAndroidIntent);
                finish();

            }
            else
            {
                Toast.makeText(this, "Maaf Kode Aktivasi Anda salah",Toast.LENGTH_LONG).show();
                // A wrong code closes the screen after the toast instead of leaving it open for
                // another try.
                finish();
            }



        }
    }

    /**
     * Each call adds one tbl_device row with the id placed directly in the SQL text. Errors are
     * only printed, and finally closes the database whether or not execSQL threw.
     */
    public void inserttbldevice(){
        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            mydb.execSQL("INSERT INTO tbl_device (device_number)VALUES ('"+deviceId+"')");
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(mydb!=null && mydb.isOpen()) mydb.close();
        }
    }

    /**
     * Inserts one row of fixed default settings. Nothing checks for existing rows, so each call
     * adds another row; under autoincrement the first insert into a new table gets _id_parameter
     * 1.
     */
    public void inserttblparameter(){
        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            mydb.execSQL("INSERT INTO parameter (folder_path,ftp_url,ftp_username,ftp_password,ftp_directory,gmt,checkinmode,companyID,branchID,ipserver,creditlimitmode,musthavelist,radius,orderbysequence,allcustomermustorder,devicemode,warningdeviance,timeout)"+
                    "VALUES ('','','','','','7','2','NS6011080000875','1442895236962','10.10.8.113:8080','W','N','50','N','W',"
                    +"'0','N','600000')");
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(mydb!=null && mydb.isOpen()) mydb.close();
        }
    }

    /**
     * "if not exists" makes repeated calls harmless. Only SQLException is caught, and close is
     * skipped when execSQL throws.
     */
    public void createtblparameter(){

        try{

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            mydb.execSQL("create table if not exists parameter(_id_parameter integer primary key autoincrement," +
                    " folder_path text not null,"
                    + " ftp_url text not null,"
                    + " ftp_username text not null,"
                    + " ftp_password text not null,"
                    + " ftp_directory text not null,"
                    + " gmt text not null,"
                    + " checkinmode text not null,"
                    + " companyID text not null,"
                    + " branchID text not null,"
                    + " ipserver text not null,"
                    + " creditlimitmode text not null,"
                    + " musthavelist text not null,"
                    + " radius text not null,"
                    + " orderbysequence text not null,"
                    + " allcustomermustorder text not null,"
                    + " devicemode text not null,"
                    + " warningdeviance text not null,"
                    + " timeout text not null"
                    + ");");
            mydb.close();

        }catch(SQLException e){

            e.printStackTrace();
        }

    }


    //QR CODE
    public static Bitmap generateQrCode(String myCodeText) throws WriterException {


        // Encode hints travel in a map keyed by hint type; only the error-correction level is set
        // here.
        Hashtable<EncodeHintType,ErrorCorrectionLevel> hintMap = new Hashtable<EncodeHintType,ErrorCorrectionLevel>();
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // H = 30% damage
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix bitMatrix = qrCodeWriter.encode(myCodeText, BarcodeFormat.QR_CODE,256,256, hintMap);
        // The width serves as both dimensions because the requested output is square (256x256).
        int CrunchifyWidth = bitMatrix.getWidth();
        Bitmap bmp = Bitmap.createBitmap(CrunchifyWidth, CrunchifyWidth,
                Bitmap.Config.RGB_565);
        for (int x = 0; x < CrunchifyWidth; x++) {
            for (int y = 0; y < CrunchifyWidth; y++) {
                bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        return bmp;

    }


    //Scan Barcode
    public void goBarcode(View v){
        //instantiate ZXing integration class
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        //start scanning
        scanIntegrator.initiateScan();
    }
    /**
     * parseActivityResult returns null for results that did not come from a scan, which leads to
     * the toast. A null contents value makes toUpperCase throw, and the catch then only prints a
     * message.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            //retrieve scan result
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanningResult != null) {
                //we have a result
                String scanContent = scanningResult.getContents();

                // Uppercased for display; the comparison in onClick ignores case, so this does not
                // affect matching.
                password_aktivasi.setText(scanContent.toUpperCase());
            } else{
                Toast toast = Toast.makeText(getApplicationContext(), "No scan data received!", Toast.LENGTH_SHORT);
                toast.show();
            }
        }catch(Exception e){
            System.out.println("Error di barcode");
        }

    }


}
