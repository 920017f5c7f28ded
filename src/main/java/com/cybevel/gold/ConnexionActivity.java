/*
 * Screen shown when the server could not be reached: its try button reopens the main screen and
 * closes this one, its close button ends it, and the options menu offers contact or close. Back is
 * not passed to the default handler here.
 */
package com.cybevel.gold;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class ConnexionActivity extends Activity{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.connexion);
		
		Button tryButton = (Button)findViewById(R.id.serverTryButton);
		tryButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The main screen is started before finish, so the back stack holds it rather than
				// this screen.
				Intent myIntent = new Intent().setClass(getApplicationContext(), MainActivity.class);
	        	startActivity(myIntent);
	        	finish();
			}
		});
		
		//Botones de la aplicación
		Button closeButton = (Button)findViewById(R.id.connexionCloseButton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.main_menu, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	Intent intent = null;
        switch (item.getItemId()) {
        case R.id.mnuContact:
        	intent = new Intent(this, ContactActivity.class);
        	startActivity(intent);
        	break;
        case R.id.mnuClose:
        	finish();
            break;
        }
    	return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false before super runs means the default Back handling is never started, so
		// only the close controls leave this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
