/*
 * Shows one news item's title, content and update date, looked up by the long id the caller puts
 * in the ID extra.
 */
package com.cybevel.gold;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cybevel.beans.News;
import com.cybevel.managers.NewsManager;

public class NewsDocumentActivity extends Activity {
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsdocument);
        
        // A missing extra gives id 0.
        long idNews = getIntent().getLongExtra("ID", 0);
        // The lookup runs during onCreate, before any view is filled.
        final News news = NewsManager.getNewsByID(idNews);
        TextView textView = (TextView)findViewById(R.id.newsTitleDocumentTextVew);
		textView.setText(news.getTitle());
        
        textView = (TextView)findViewById(R.id.newsContentDocumentTextView);
		textView.setText(news.getContent());
		
		textView = (TextView)findViewById(R.id.newsDateDocumentTextView);
		// The date is shown in GMT through the deprecated Date text format.
		textView.setText(news.getUpdateDate().toGMTString());
    }
}
