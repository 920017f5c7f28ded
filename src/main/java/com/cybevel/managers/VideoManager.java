/*
 * Fetches Videos.php and turns each element into a Video; all six fields are required, and updated
 * goes through Util.parseDate.
 */
package com.cybevel.managers;

import com.cybevel.beans.Video;
import com.cybevel.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the videos from the server; null when the server can't be read.
 */
public class VideoManager {

	public static List<Video> getVideos() {
		try {
			JSONArray array = new JSONArray(Util.get("Videos.php"));
			List<Video> videos = new ArrayList<Video>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				Video video = new Video();
				video.setId(json.getString("id"));
				video.setTitle(json.getString("title"));
				video.setUpdated(Util.parseDate(json.getString("updated")));
				video.setViews(json.getInt("views"));
				// views and duration are read with getInt, so a value that isn't a number fails
				// the whole read.
				video.setDuration(json.getInt("duration"));
				video.setThumbnail(json.getString("thumbnail"));
				videos.add(video);
			}
			return videos;
		} catch (Exception e) {
			// One element missing a field, a date that won't parse or a failed request makes the
			// whole result null.
			e.printStackTrace();
			return null;
		}
	}
}
