/*
 * getNews and getNewsByID both map server JSON through toNews, so a listed item and a single item
 * need the same fields; addView sends one request and ignores its body.
 */
package com.cybevel.managers;

import com.cybevel.beans.News;
import com.cybevel.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the news from the server and counts their views; null when the server can't be read.
 */
public class NewsManager {

	public static List<News> getNews() {
		try {
			JSONArray array = new JSONArray(Util.get("News.php"));
			List<News> news = new ArrayList<News>();
			for (int i = 0; i < array.length(); i++) {
				news.add(toNews(array.getJSONObject(i)));
			}
			return news;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static News getNewsByID(long id) {
		try {
			return toNews(new JSONObject(Util.get("NewsByID.php?id=" + id)));
		} catch (Exception e) {
			// A failed request or an answer lacking a required field gives null, as in getNews.
			e.printStackTrace();
			return null;
		}
	}

	/** Adds one view to the news on the server. */
	public static void addView(long id) {
		try {
			Util.get("AddView.php?id=" + id);
		} catch (Exception e) {
			// The failure is only printed; the caller gets no sign that the view was not counted.
			e.printStackTrace();
		}
	}

	private static News toNews(JSONObject json) throws Exception {
		News news = new News();
		news.setId(json.getLong("id"));
		news.setTitle(json.getString("title"));
		// optString with a null default keeps content and idVideo optional, while getLong,
		// getString, getInt and getBoolean throw on any other missing field.
		news.setContent(json.optString("content", null));
		news.setUpdateDate(Util.parseDate(json.getString("updateDate")));
		news.setViews(json.getInt("views"));
		news.setVideo(json.getBoolean("video"));
		news.setIdVideo(json.optString("idVideo", null));
		return news;
	}
}
