/*
 * Shows a list of videos fetched off the UI thread behind a wait dialog, and opens the tapped one
 * in a video app or, failing that, as a web page. onCreate wires the click handler, starts
 * refreshVideos and loads a banner ad. refreshVideos shows the dialog, fetches into the videos
 * field on a worker thread, dismisses the dialog, then posts setValues to the handler so the
 * adapter is set on the UI thread. onDestroy releases the ad view before the activity goes.
 */
package com.cybevel.gold;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.cybevel.beans.Video;
import com.cybevel.managers.VideoManager;
import com.cybevel.util.YoutubeListAdapter;

import java.util.List;

public class VideosActivity extends Activity {

	private static int ID_WAIT_DIALOG = 1;
	private Handler handler = null;
	private List<Video> videos = null;
	private ListView videosListView = null;
	private AdView adView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here on the UI thread, so the Runnables the worker in refreshVideos posts to it
		// run on the UI thread, where the list may be touched.
		handler = new Handler();
		setContentView(R.layout.youtube);
		videosListView = (ListView) findViewById(R.id.youtubeListView);
		videosListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
				Video selectedVideo = (Video) videosListView.getItemAtPosition(position);
				// The vnd.youtube URI opens only if an installed app handles it; when
				// startActivity throws, the same video id is opened as a mobile web page instead.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + selectedVideo.getId()) );
					startActivity(intent);
				} catch (Exception e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.youtube.com/#/watch?v=" + selectedVideo.getId())));
				}
			}
		});
		refreshVideos();
		
		adView = (AdView) this.findViewById(R.id.newsAdView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}

	private void refreshVideos() {
		showDialog(ID_WAIT_DIALOG);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				videos = VideoManager.getVideos();
				try {
					dismissDialog(ID_WAIT_DIALOG);
				} catch (IllegalArgumentException ex) {
					// The screen was destroyed meanwhile, and its dialogs with it.
				}
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						setValues();
						
					}
				});
			}
		}).start();
	}

	private void setValues() {
		if (videosListView != null){
			YoutubeListAdapter videosListAdapter = new YoutubeListAdapter(this, R.layout.youtube_item, videos);
			videosListView.setAdapter(videosListAdapter);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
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
	
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
}
