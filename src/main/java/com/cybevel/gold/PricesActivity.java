/*
 * Shows the latest and previous prices for the country picked in a spinner, with the percentage
 * change for each of five entries. Each selection starts a refresh that fetches both price lists
 * on a worker thread behind a progress dialog and posts the answer to the UI thread, where a
 * counter discards answers from older refreshes. The chosen country id is kept in a field that the
 * table and chart buttons pass on.
 */
package com.cybevel.gold;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.cybevel.beans.Country;
import com.cybevel.beans.Price;
import com.cybevel.managers.CountryManager;
import com.cybevel.managers.PriceManager;
import com.cybevel.util.CountriesListAdapter;
import com.cybevel.util.MonthProgressChart;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class PricesActivity extends Activity {
	/**
	 * The same id is passed to showDialog and dismissDialog and matched in onCreateDialog.
	 */
	private static int ID_WAIT_DIALOG = 1;
	private Handler handler = null;	
	/**
	 * Last country chosen in the spinner; 0 until the first selection, and left unchanged when
	 * nothing is selected.
	 */
	private long idCountry;
	/** Counts the refreshes asked for, so that only the last one's answer is shown. */
	private int refreshes = 0;
	/**
	 * Both lists are set on the UI thread from the last refresh's answer and read in setValues.
	 */
	List<Price> todayPrices = null;
	List<Price> yesterdayPrices = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	handler = new Handler();
    	setContentView(R.layout.prices);
    	
    	final Spinner countriesSpinner = (Spinner) findViewById(R.id.countries);
    	// Countries are fetched on the UI thread before the spinner is filled.
    	List<Country> countries = CountryManager.getCountries();
    	
        countriesSpinner.setAdapter(new CountriesListAdapter(this, countries));
        
        countriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				idCountry = ((Country)countriesSpinner.getItemAtPosition(position)).getId();
				refreshPrices(idCountry);
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// With nothing selected, prices are refreshed for id 0 while the stored country id
				// keeps its earlier value.
				refreshPrices(0);
			}
		});
        
        //Botones para mostrar el progreso
        Button tableButton = (Button)findViewById(R.id.progressTableButton);
        tableButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PricesActivity.this, TableProgressActivity.class);
				intent.putExtra("idCountry", idCountry);
	        	startActivity(intent);
			}
        });
        Button chartButton = (Button)findViewById(R.id.progressChatButton);
        chartButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The chart helper builds the intent for the current country id, and this screen
				// starts it.
				Intent intent = new MonthProgressChart(idCountry).execute(PricesActivity.this);
	        	startActivity(intent);
			}
        });
    }
	
	private void refreshPrices(final long idCountry){
		// Called only from spinner callbacks on the UI thread, so the counter needs no locking.
		// Example: choosing A gives refresh 1, then B gives 2; when A's answer arrives, 1 differs
		// from 2 and it is dropped.
		final int refresh = ++refreshes;
		showDialog(ID_WAIT_DIALOG);
	    new Thread(
	    		new Runnable() {
	    			public void run() {					
	    				
	    				// Both fetches run one after the other off the UI thread; the second
	    				// starts only after the first returns.
	    				final List<Price> today = PriceManager.getLastPricesByCountry(idCountry);
	    				final List<Price> yesterday = PriceManager.getBeforeLastPricesByCountry(idCountry);
	    				
	    				try{
			    			// Any exception, such as the activity having gone with its dialogs, is
			    			// ignored so the answer is still posted.
			    			dismissDialog(ID_WAIT_DIALOG);
			    		}
			    		catch(Exception ex){
			    			
			    		}
	    				
	    				handler.post(new Runnable() { 
	    					public void run() { 
	    						// A country chosen since then has its own refresh, whose answer wins.
	    						if (refresh == refreshes) {
	    							todayPrices = today;
	    							yesterdayPrices = yesterday;
	    							setValues();
	    						}
	    					} 
	    				}); 
	    			}
	    		}
	    	).start();
	}
	
	private void setValues(){
		// Null lists, or lists of fewer than five entries, leave the previous values on screen.
		// Indexes 0 to 4 feed the views named 14, 18, 21, 22 and 24, in that order.
		if(todayPrices != null && todayPrices.size() > 4 
				&& yesterdayPrices != null && yesterdayPrices.size() > 4){

			TextView textView = (TextView)findViewById(R.id.dateTextView);
			// The pattern gives weekday, abbreviated month, day and four-digit year in the
			// device's default locale.
			SimpleDateFormat dateFormat = new SimpleDateFormat ("EEE MMM d, yyyy");
			textView.setText(getString(R.string.last_update) + " " + dateFormat.format(todayPrices.get(0).getPriceDate()));
			textView = (TextView)findViewById(R.id.today14TextView);
			// Appending an empty string turns the price into text.
			textView.setText(todayPrices.get(0).getPrice() + "");
			textView = (TextView)findViewById(R.id.today18TextView);
			textView.setText(todayPrices.get(1).getPrice() + "");
			textView = (TextView)findViewById(R.id.today21TextView);
			textView.setText(todayPrices.get(2).getPrice() + "");
			textView = (TextView)findViewById(R.id.today22TextView);
			textView.setText(todayPrices.get(3).getPrice() + "");
			textView = (TextView)findViewById(R.id.today24TextView);
			textView.setText(todayPrices.get(4).getPrice() + "");
			textView = (TextView)findViewById(R.id.yesterday14TextView);
			textView.setText(yesterdayPrices.get(0).getPrice() + "");
			textView = (TextView)findViewById(R.id.yesterday18TextView);
			textView.setText(yesterdayPrices.get(1).getPrice() + "");
			textView = (TextView)findViewById(R.id.yesterday21TextView);
			textView.setText(yesterdayPrices.get(2).getPrice() + "");
			textView = (TextView)findViewById(R.id.yesterday22TextView);
			textView.setText(yesterdayPrices.get(3).getPrice() + "");
			textView = (TextView)findViewById(R.id.yesterday24TextView);
			textView.setText(yesterdayPrices.get(4).getPrice() + "");
			
			double change = 0.0;
			// The pattern keeps at least two integer digits and exactly two decimals, so 5.5 shows
			// as 05.50 and -5 as -05.00.
			DecimalFormat df = new DecimalFormat("00.00");

			textView = (TextView)findViewById(R.id.percent14TextView);
			// Change is relative to yesterday in percent: today 110 against yesterday 100 gives
			// (10 * 100) / 100 = 10.0, shown as 10.00.
			change = ((todayPrices.get(0).getPrice() - yesterdayPrices.get(0).getPrice()) * 100d) / yesterdayPrices.get(0).getPrice();
			// Red is set first and replaced by green when the change is zero or more, so an
			// unchanged price shows green.
			textView.setTextColor(Color.RED);
			if(change >= 0){
				textView.setTextColor(Color.GREEN);
			}
			textView.setText(df.format(change));
			textView = (TextView)findViewById(R.id.percent18TextView);
			change = ((todayPrices.get(1).getPrice() - yesterdayPrices.get(1).getPrice()) * 100d) / yesterdayPrices.get(1).getPrice();
			textView.setTextColor(Color.RED);
			if(change >= 0){
				textView.setTextColor(Color.GREEN);
			}
			textView.setText(df.format(change));
			textView = (TextView)findViewById(R.id.percent21TextView);
			change = ((todayPrices.get(2).getPrice() - yesterdayPrices.get(2).getPrice()) * 100d) / yesterdayPrices.get(2).getPrice();
			textView.setTextColor(Color.RED);
			if(change >= 0){
				textView.setTextColor(Color.GREEN);
			}
			textView.setText(df.format(change));
			textView = (TextView)findViewById(R.id.percent22TextView);
			change = ((todayPrices.get(3).getPrice() - yesterdayPrices.get(3).getPrice()) * 100d) / yesterdayPrices.get(3).getPrice();
			textView.setTextColor(Color.RED);
			if(change >= 0){
				textView.setTextColor(Color.GREEN);
			}
			textView.setText(df.format(change));
			textView = (TextView)findViewById(R.id.percent24TextView);
			change = ((todayPrices.get(4).getPrice() - yesterdayPrices.get(4).getPrice()) * 100d) / yesterdayPrices.get(4).getPrice();
			textView.setTextColor(Color.RED);
			if(change >= 0){
				textView.setTextColor(Color.GREEN);
			}
			textView.setText(df.format(change));
    	}
	}
	
	/**
	 * Builds the cancelable, indeterminate loading dialog for the wait id; other ids are left to
	 * the superclass.
	 */
	protected Dialog onCreateDialog(int id) {  
        Dialog dialog = null;  
        if (id == ID_WAIT_DIALOG) {  
            ProgressDialog loadingDialog = new ProgressDialog(this);  
            loadingDialog.setMessage("Loading data...");  
            loadingDialog.setIndeterminate(true);  
            loadingDialog.setCancelable(true);  
            dialog = loadingDialog;  
        } else {  
            dialog = super.onCreateDialog(id);  
        }  
      
        return dialog;  
    }
}
