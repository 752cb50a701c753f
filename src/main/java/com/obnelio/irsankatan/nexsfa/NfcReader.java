package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Waits for the customer's NFC tag while it is in front (foreground dispatch) and returns the
 * text of the tag's first NDEF record as a scan result (SCAN_RESULT, RESULT_OK), which the NFC
 * screen reads in onActivityResult through IntentIntegrator.parseActivityResult.
 */
public class NfcReader extends Activity {

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nfcreader);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            Toast.makeText(this, "NFC tidak tersedia", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, NfcReader.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0 || ((NdefMessage) messages[0]).getRecords().length == 0) {
            Toast.makeText(this, "Tag NFC kosong", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent scan = new Intent();
        scan.putExtra("SCAN_RESULT", readText(((NdefMessage) messages[0]).getRecords()[0]));
        scan.putExtra("SCAN_RESULT_FORMAT", "NFC");
        setResult(RESULT_OK, scan);
        finish();
    }

    /** A text record (NFC Forum RTD Text): status byte, language code, then the text; any other record: its payload. */
    private static String readText(NdefRecord record) {
        byte[] payload = record.getPayload();
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            int langLength = payload[0] & 0x3f;
            Charset charset = Charset.forName((payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16");
            return new String(payload, 1 + langLength, payload.length - 1 - langLength, charset);
        }
        return new String(payload, Charset.forName("UTF-8"));
    }
}
