/*
 * Contact form: once subject, email and comment each hold more than spaces, their text is
 * URL-encoded as UTF-8 and sent in one call, and a dialog reports whether sending worked. A blank
 * field only gets a toast, and the screen closes itself when stopped.
 */
package com.cybevel.gold;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cybevel.managers.MessageManager;

import java.net.URLEncoder;

public class ContactActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		
		final EditText subjectText = (EditText)findViewById(R.id.subjectText);
		final EditText emailText = (EditText)findViewById(R.id.emailText);
		final EditText commentText = (EditText)findViewById(R.id.commentText);
		
		//Botones de la aplicación
		Button cancelButton = (Button)findViewById(R.id.cancelContactButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		Button sendButton = (Button)findViewById(R.id.sendButton);
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The blank check uses trimmed text, but the values sent below are encoded
				// untrimmed, so surrounding spaces reach the server.
				if(!TextUtils.isEmpty(subjectText.getText().toString().trim()) &&
				   !TextUtils.isEmpty(emailText.getText().toString().trim()) &&
				   !TextUtils.isEmpty(commentText.getText().toString().trim())){
					try {
						// The boolean result chooses the dialog; any exception from encoding or
						// sending is only printed, so the user then sees no dialog.
						if(MessageManager.sendMessage(
								URLEncoder.encode(subjectText.getText().toString(), "UTF-8"), 
								URLEncoder.encode(emailText.getText().toString(), "UTF-8"), 
								URLEncoder.encode(commentText.getText().toString(), "UTF-8"))){
							AlertDialog alertDialog = new AlertDialog.Builder(ContactActivity.this).create();
					        alertDialog.setMessage(getString(R.string.messageSent));
					        alertDialog.setTitle(getString(R.string.message));
					        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					        	public void onClick(DialogInterface dialog, int which) {
					        		// On success, OK closes the form.
					        		finish();
					        	}
					        });
					        alertDialog.show();
						}
						else{
							AlertDialog alertDialog = new AlertDialog.Builder(ContactActivity.this).create();
					        alertDialog.setMessage(getString(R.string.messageSentProblem));
					        alertDialog.setTitle(getString(R.string.message));
					        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					        	public void onClick(DialogInterface dialog, int which) {
					        		// On failure, OK only dismisses the dialog, keeping the typed
					        		// text for another try.
					        		dialog.dismiss();
					        	}
					        });
					        alertDialog.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else{
					// Shown when any field is empty or holds only whitespace.
					Toast.makeText(ContactActivity.this, getString(R.string.fillFields), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	@Override
    protected void onStop() {
		super.onStop();
		// Finishing on stop means leaving the screen, even briefly, discards what was typed.
		finish();
	}
}
