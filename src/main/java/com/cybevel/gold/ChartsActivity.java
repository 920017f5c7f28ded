/*
 * Shows a single chart image for one country, downloaded from the server's month-progress page
 * into the layout's image view by a background download task.
 */
package com.cybevel.gold;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.cybevel.util.DownloadImagesTask;
import com.cybevel.util.Util;

public class ChartsActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_chart);
		
		// Callers that send no country id get country 1.
		long idCountry = getIntent().getLongExtra("idCountry", 1);
		DownloadImagesTask downloadTask = new DownloadImagesTask();
		downloadTask.setImageView((ImageView)findViewById(R.id.goldImageView));
		downloadTask.execute(Util.SERVER + "MonthProgress.php?idCountry=" + idCountry);
	}
	
	
}
