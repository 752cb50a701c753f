/*
 * Places a Signature view inside signature_pad and sends the save, clear and cancel buttons
 * through one onClick. The view collects every stroke into one Path and sets signed once the
 * finger has drawn. Save refuses an unsigned pad, draws the path on a white bitmap the size of the
 * view, and writes it as a JPEG. A write failure logs the stack trace through Helper.writeLog,
 * shows a toast and keeps the screen open.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obnelio.irsankatan.nexsfa.helper.Helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The customer chosen on Customer (Customer.CUSTOMER_PILIHAN) signs on the pad. Save writes the
 * signature as NX2OUTPUT/SIGN-<customer>.jpg under external storage, where Customer shows it and
 * the day's upload sends it, and returns RESULT_OK with status "done"; Cancel returns
 * RESULT_CANCELED.
 */
public class CaptureSignature extends Activity implements View.OnClickListener {

	private Signature pad;
	private Button btn_save, btn_clear, btn_cancel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capturesignature);
		pad = new Signature(this);
		((LinearLayout) findViewById(R.id.signature_pad)).addView(pad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		btn_save = (Button) findViewById(R.id.btn_sign_save);
		btn_save.setOnClickListener(this);
		btn_clear = (Button) findViewById(R.id.btn_sign_clear);
		btn_clear.setOnClickListener(this);
		btn_cancel = (Button) findViewById(R.id.btn_sign_cancel);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_clear) {
			pad.clear();
		} else if (v == btn_cancel) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (v == btn_save) {
			// signed is set by any MOVE or UP event, so even a single tap counts as signed.
			if (!pad.signed) {
				Toast.makeText(this, "Customer belum tanda tangan", Toast.LENGTH_SHORT).show();
				return;
			}
			File dir = new File(Environment.getExternalStorageDirectory() + "/NX2OUTPUT");
			// The return value of mkdirs is ignored. If the folder cannot be made, the
			// FileOutputStream constructor throws and the catch below handles it.
			dir.mkdirs();
			// The file name depends only on the customer, so signing again for the same customer
			// overwrites the earlier file. try-with-resources closes the stream before the result
			// is set.
			try (FileOutputStream out = new FileOutputStream(new File(dir, "SIGN-" + Customer.CUSTOMER_PILIHAN + ".jpg"))) {
				pad.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
			} catch (Exception e) {
				// Turns the stack trace into a string so it can be written to the log file.
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				Helper.writeLog(this, sw.toString(), Nexile.COMPANY_NAME);
				Toast.makeText(this, "Tanda tangan gagal disimpan", Toast.LENGTH_LONG).show();
				return;
			}
			Intent data = new Intent();
			data.putExtra("status", "done");
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/** The pad: each stroke of the finger is added to one path, drawn black on white. */
	static class Signature extends View {

		/**
		 * DOWN starts a new subpath with moveTo, so separate strokes share one path without being
		 * joined by a line.
		 */
		private final Path path = new Path();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		boolean signed;

		Signature(Context context) {
			super(context);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5f);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Other actions, such as CANCEL, add nothing to the path and only cause a redraw.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				path.moveTo(event.getX(), event.getY());
			} else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
				path.lineTo(event.getX(), event.getY());
				signed = true;
			}
			invalidate();
			// Returning true claims the gesture, so the MOVE and UP events that follow a DOWN keep
			// arriving here.
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}

		void clear() {
			// Removes all strokes at once, and signed goes back to false so save is blocked again.
			path.reset();
			signed = false;
			invalidate();
		}

		Bitmap getBitmap() {
			Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// JPEG has no transparency, so the path is drawn over a white fill. The saved image
			// then matches the black-on-white pad.
			canvas.drawColor(Color.WHITE);
			canvas.drawPath(path, paint);
			return bitmap;
		}
	}
}
