/*
 * Binds prices to rows showing the date, the price and an icon telling whether the price rose,
 * fell or held against the next list entry.
 */
package com.cybevel.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.beans.Price;
import com.cybevel.gold.R;

import java.util.List;

public class MonthPricesListAdapter extends ArrayAdapter<Price> {

	private List<Price> prices = null;

	public MonthPricesListAdapter(Context context, int textViewResourceId,
			List<Price> objects) {
		super(context, textViewResourceId, objects);
		prices = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Rows are inflated from progress_table_item whatever resource id was given to the
			// constructor.
			v = vi.inflate(R.layout.progress_table_item, null);

		}

		Price item = prices.get(position);
		Price previousItem = null;
		// The entry after this one is the comparison point, so the list is read as newest first,
		// and the last row has none. For 12 at position 0 and 10 at position 1, row 0 shows plus.
		if (position < (prices.size() - 1)){
		 previousItem = prices.get(position+1);
		}

		if (item != null) {

			TextView dateView = (TextView) v
					.findViewById(R.id.type);
			TextView priceView = (TextView) v
					.findViewById(R.id.price);
			ImageView imageView = (ImageView) v.findViewById(R.id.variation);

			if (dateView != null) {
				dateView.setText(Util.formatDate(item.getPriceDate()));
			}
			if (priceView != null) {
				priceView.setText(item.getPrice() + "");
			}
			if (imageView != null && (previousItem != null)){
				if (item.getPrice() > previousItem.getPrice()){
					imageView.setImageResource(R.drawable.plus);
				}else if (item.getPrice() < previousItem.getPrice()){
					imageView.setImageResource(R.drawable.minus);
				}else {
					imageView.setImageResource(R.drawable.equal);
				}
			}else if (imageView != null){
				imageView.setImageDrawable(null);
			}
		}

		return v;

	}

}
