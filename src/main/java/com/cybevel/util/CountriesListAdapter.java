/*
 * Spinner adapter for countries: ArrayAdapter fills the text view of spinner_item for each
 * country, and getView adds a flag image.
 */
package com.cybevel.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cybevel.beans.Country;
import com.cybevel.gold.R;

import java.util.List;

public class CountriesListAdapter extends ArrayAdapter<Country>{

	List<Country> countries = null;
	
	public CountriesListAdapter(Context context, List<Country> countries) {
		super(context, R.layout.spinner_item, R.id.itemTextView, countries);
		this.countries = countries;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		ImageView imageView = (ImageView) v.findViewById(R.id.itemImageView);
		// Looks up a drawable named after the lower-cased country name in the app package, so a
		// country named Spain uses the drawable spain.
		int id = getContext().getResources().getIdentifier(countries.get(position).getName().toLowerCase(), "drawable", "com.cybevel.gold");
		imageView.setImageResource(id);
		
		return v;
	}

}
