/*
 * Picks the first screen from one server lookup keyed by the id that IDFactory stores, then fills
 * a TabHost whose tabs each start their own activity through an Intent. The options menu opens the
 * contact form or closes this screen.
 */
package com.cybevel.gold;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TabHost;

import com.cybevel.beans.Device;
import com.cybevel.managers.DeviceManager;
import com.cybevel.util.IDFactory;
import com.cybevel.util.Util;

/**
 * The start. Without an answer from the server it opens ConnexionActivity; once the 30-day trial
 * is over and no purchase is recorded for this device it opens PurshaseActivity; otherwise it
 * shows the Prices, News and Videos tabs.
 */
public class MainActivity extends TabActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The same stored UUID is sent on every launch, so the server answers with one install
		// date for each installation; null means getDevice failed.
		Device device = DeviceManager.getDevice(new IDFactory(this).getDeviceUuid().toString());
		if (device == null) {
			startActivity(new Intent(this, ConnexionActivity.class));
			// finish and then return, so no layout or tabs are built for a screen that is already
			// closing.
			finish();
			return;
		}
		// Purchase is asked only when no transaction is recorded and the install date is strictly
		// before today's midnight minus 30 days: installed 31 days ago opens PurshaseActivity,
		// exactly 30 days ago still shows the tabs.
		if (device.getIdTransaction() == null
				&& device.getInstallDate().before(Util.getDateMinusDays(Util.getCurrentDate(), 30))) {
			startActivity(new Intent(this, PurshaseActivity.class));
			finish();
			return;
		}
		
		setContentView(R.layout.main);
		TabHost tabHost = getTabHost();
		// Added in this order, so Prices is the tab shown first.
		addTab(tabHost, "prices", "Prices", R.drawable.prices, PricesActivity.class);
		addTab(tabHost, "news", "News", R.drawable.news, NewsActivity.class);
		addTab(tabHost, "videos", "Videos", R.drawable.videos, VideosActivity.class);
	}
	
	/**
	 * The tab's content is an Intent, so the TabHost runs the given activity inside the tab; the
	 * tag names the tab, and the label and icon make its indicator.
	 */
	private void addTab(TabHost tabHost, String tag, String label, int icon, Class<?> activity) {
		tabHost.addTab(tabHost.newTabSpec(tag)
				.setIndicator(label, getResources().getDrawable(icon))
				.setContent(new Intent(this, activity)));
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.main_menu, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.mnuContact:
        	startActivity(new Intent(this, ContactActivity.class));
        	break;
        case R.id.mnuClose:
        	finish();
            break;
        }
    	// Returning true for every item, including any that neither case handles, marks the
    	// selection as consumed.
    	return true;
    }
}
