/*
 * Stand-in for PayPal's checkout screen (PayPal MEP): it always answers unpaid, finishing at once
 * with PayPal's failure result code and its error extras.
 */
package com.paypal.android.MEP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayPalActivity extends Activity {
	public static final int RESULT_FAILURE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_FAILURE, new Intent()
				.putExtra("com.paypal.android.ERROR_ID", "stand-in")
				.putExtra("com.paypal.android.ERROR_MESSAGE", "PayPal is not available in this build"));
		finish();
	}
}
