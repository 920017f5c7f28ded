package com.cybevel.gold;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.cybevel.beans.Price;
import com.cybevel.beans.Type;
import com.cybevel.managers.PriceManager;
import com.cybevel.managers.TypeManager;
import com.cybevel.util.MonthPricesListAdapter;
import com.cybevel.util.TypesListAdapter;

import java.util.List;

/**
 * Shows one country's prices for the carat type picked in the spinner, and reloads the list
 * whenever the selection changes.
 */
public class TableProgressActivity extends Activity{

	private static int ID_WAIT_DIALOG = 1;
	private long idCountry;
	private Handler handler = null;
	private ListView pricesListView = null;
	List<Price> prices = null;
	private long idType;
	/** Counts the refreshes asked for, so that only the last one's answer is shown. */
	private int refreshes = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_table);
		handler = new Handler();
		// Falls back to 0 when the launching intent carries no "idCountry" extra.
		idCountry = getIntent().getLongExtra("idCountry", 0);
		pricesListView = (ListView) findViewById(R.id.monthList);
		final Spinner typesSpinner = (Spinner) findViewById(R.id.types);
		typesSpinner.setAdapter(new TypesListAdapter(this, TypeManager.getTypes()));
		
		typesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The selected row's type id is kept in a field as well as passed on to
				// refreshPrices.
				idType = ((Type)typesSpinner.getItemAtPosition(position)).getId();
				refreshPrices(idType);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// With no selection, prices are requested with type id 0.
				refreshPrices(0);
			}
		});

	}

	private void refreshPrices(final long idType) {
		// The dialog shows while a worker thread queries the prices; the list update is posted
		// back to the handler created on the UI thread.
		final int refresh = ++refreshes;
		showDialog(ID_WAIT_DIALOG);
		new Thread(new Runnable() {

			@Override
			public void run() {
				final List<Price> prices = PriceManager.getPricesByCountryAndType(idCountry,idType);
				try {
					dismissDialog(ID_WAIT_DIALOG);
				} catch (IllegalArgumentException ex) {
					// The screen was destroyed meanwhile, and its dialogs with it.
				}
				handler.post(new Runnable() {

					@Override
					public void run() {
						// A type chosen since then has its own refresh, whose answer wins.
						if (refresh == refreshes) {
							TableProgressActivity.this.prices = prices;
							setValues();
						}
					}
				});
			}
		}).start();


	}

	private void setValues() {
		// Nothing is shown until a price list has been loaded.
		if (prices != null && pricesListView != null){
			MonthPricesListAdapter pricesListAdapter = new MonthPricesListAdapter(this, R.layout.progress_table_item, prices);
			pricesListView.setAdapter(pricesListAdapter);
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only ID_WAIT_DIALOG gets a custom dialog; any other id goes to the framework.
		if (id == ID_WAIT_DIALOG){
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
