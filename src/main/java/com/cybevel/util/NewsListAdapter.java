/*
 * Binds news items to news_item rows, reusing a recycled row when the list offers one, and fills
 * in date, view count, title and an icon that tells video items from documents.
 */
package com.cybevel.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.beans.News;
import com.cybevel.gold.R;

import java.util.List;

public class NewsListAdapter extends ArrayAdapter<News> {

	private List<News> news = null;

	public NewsListAdapter(Context context, int textViewResourceId,
			List<News> objects) {
		super(context, textViewResourceId, objects);
		news = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.news_item, null);

		}

		News item = news.get(position);

		if (item != null) {

			TextView dateView = (TextView) v
					.findViewById(R.id.newsDateTextView);
			TextView viewsView = (TextView) v
					.findViewById(R.id.newsViewsTextView);
			ImageView imageView = (ImageView) v.findViewById(R.id.newsImageView);
			TextView titleView = (TextView) v.findViewById(R.id.newsTitleTextView);

			// Each view is null-checked, so a layout lacking one of these ids still binds the
			// others.
			if (dateView != null) {
				dateView.setText(Util.formatDate(item.getUpdateDate()));
			}
			if (viewsView != null) {
				// A count of 42 shows as "42 views".
				viewsView.setText(item.getViews() + " views");
			}
			if (imageView != null){
				// Video items get the tv icon; every other item gets the document icon.
				if (item.isVideo()){
					imageView.setImageResource(R.drawable.tv);
				}else{
					imageView.setImageResource(R.drawable.document);
				}
			}
			if (titleView != null) {
				titleView.setText(item.getTitle());
			}

		}

		return v;

	}

}
