/*
 * Binds videos to youtube_item rows: date, view count, title, formatted duration and a thumbnail
 * loaded by a DownloadImagesTask. The task bound to each row's image view is kept in that view's
 * tag, so rebinding a recycled row can cancel the load started for the item it showed before.
 */
package com.cybevel.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.beans.Video;
import com.cybevel.gold.R;

import java.util.List;

public class YoutubeListAdapter extends ArrayAdapter<Video> {

	private List<Video> videos = null;

	public YoutubeListAdapter(Context context, int textViewResourceId,
			List<Video> objects) {
		super(context, textViewResourceId, objects);
		videos = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as is; only when none is given is a fresh row inflated.
		View v = convertView;

		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.youtube_item, null);

		}

		Video item = videos.get(position);

		if (item != null) {

			TextView dateView = (TextView) v
					.findViewById(R.id.youtubeDateTextView);
			TextView viewsView = (TextView) v
					.findViewById(R.id.youtubeViewsTextView);
			ImageView imageView = (ImageView) v.findViewById(R.id.youtubeImageView);
			TextView titleView = (TextView) v.findViewById(R.id.youtubeTitleTextView);
			TextView durationView = (TextView) v.findViewById(R.id.durationVideo);
			
			if (dateView != null) {
				dateView.setText(Util.formatDate(item.getUpdated()));
			}
			if (viewsView != null) {
				viewsView.setText(item.getViews() + " views");
			}
			if (imageView != null){
				// A new download task starts every time a row is bound, including rebinding a
				// recycled row, and it targets this ImageView. The task of the row's previous item
				// is cancelled, so that its thumbnail can't land after this one.
				DownloadImagesTask previousTask = (DownloadImagesTask) imageView.getTag();
				if (previousTask != null) {
					previousTask.cancel(true);
				}
				DownloadImagesTask downloadTask = new DownloadImagesTask();
				downloadTask.setImageView(imageView);
				// The tag is set before the task starts, so the next bind of this row can find the
				// task and cancel it.
				imageView.setTag(downloadTask);
				downloadTask.execute(item.getThumbnail());
			}
			if (titleView != null) {
				titleView.setText(item.getTitle());
			}
			if (durationView != null){
				// The raw duration becomes display text through Util.formatDuration.
				durationView.setText(Util.formatDuration(item.getDuration()));
			}
		}

		return v;

	}

}
