/*
 * Closes immediately with RESULT_CANCELED, so any caller waiting for a result sees a cancel.
 */
package com.obnelio.irsankatan.nexsfa;

import android.app.Activity;
import android.os.Bundle;

public class Exit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setResult(RESULT_CANCELED);
		finish();
	}
}
