/*
 * Lists news items fetched on a worker thread while a progress dialog shows, then binds them to
 * the list on the UI thread. Tapping a video item counts a view in the background and opens the
 * video, first through the YouTube app scheme and else the mobile site; other items open a
 * document screen by id. A banner ad loads on create and is destroyed with the activity.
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
import com.cybevel.beans.News;
import com.cybevel.managers.NewsManager;
import com.cybevel.util.NewsListAdapter;

import java.util.List;

public class NewsActivity extends Activity {
	private static int ID_WAIT_DIALOG = 1;
    private Handler handler = null;    
    private ListView newsListView = null;
    /**
     * Written by the loading thread and read by setValues after the handler posts it to the UI
     * thread.
     */
    private List<News> news = null;
    private AdView adView = null;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
    	handler = new Handler();
    	newsListView = (ListView)findViewById(R.id.newsListView);
    	
    	newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
            	final News selectedNews = (News)newsListView.getItemAtPosition(position);
            	if(selectedNews.isVideo()){
            		//Updating the counter
            		new Thread(
		    				new Runnable() {
								public void run() {
									NewsManager.addView(selectedNews.getId());
								}
            				}
            		).start();
            		
            		// If no app handles the vnd.youtube scheme, startActivity throws and the catch
            		// opens the same video id as a web page.
            		try {
            			Intent intent = new Intent(Intent.ACTION_VIEW,
            					Uri.parse("vnd.youtube://"+selectedNews.getIdVideo()));
            			startActivity(intent);
            		} catch (Exception e) {
            			startActivity(new Intent(Intent.ACTION_VIEW, 
            					Uri.parse("http://m.youtube.com/#/watch?v=" + selectedNews.getIdVideo())));
            		}
            	}
            	else{
            		Intent newsIntent = new Intent(NewsActivity.this, NewsDocumentActivity.class);
            		// Read back as a long extra under the same key by the document screen.
            		newsIntent.putExtra("ID", selectedNews.getId());
    				startActivity(newsIntent);
            	}
            }
        });
    	
    	refreshNews();
    	
    	adView = (AdView)this.findViewById(R.id.newsAdView);
    	adView.loadAd(new AdRequest());
    }
	
	private void refreshNews(){
		showDialog(ID_WAIT_DIALOG);
	    new Thread(
	    		new Runnable() {
	    			public void run() {					
	    				
	    				news = NewsManager.getNews();
	    				
	    				try {
	    					// Dismissed from the worker thread before the list is filled.
	    					dismissDialog(ID_WAIT_DIALOG);
	    				} catch (IllegalArgumentException ex) {
	    					// The screen was destroyed meanwhile, and its dialogs with it.
	    				}
	    				// Views may only be changed on the UI thread, so the adapter is set
	    				// through the handler created in onCreate.
	    				handler.post(new Runnable() { 
	    					public void run() { 
	    						setValues();
	    					} 
	    				}); 
	    			}
	    		}
	    	).start();
	}
	
	private void setValues(){
		if(newsListView != null){
			NewsListAdapter adapter = new NewsListAdapter(this, R.layout.news_item, news);
			newsListView.setAdapter(adapter);
		}
	}
	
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
	
	@Override
    protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
}
