/*
 * Filled by VideoManager.getVideos, where all six fields are required and updated is parsed by
 * Util.parseDate; thumbnail holds an address string, not an image.
 */
package com.cybevel.beans;

import java.util.Date;

/**
 * A video: its YouTube id, the address of its thumbnail and its duration in seconds.
 */
public class Video {
	private String id;
	private String title;
	private Date updated;
	private int views;
	/**
	 * Seconds, the unit Util.formatDuration takes; 61 is shown as 1:01.
	 */
	private int duration;
	private String thumbnail;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Date getUpdated() {
		return updated;
	}
	public void setUpdated(Date updated) {
		this.updated = updated;
	}
	public int getViews() {
		return views;
	}
	public void setViews(int views) {
		this.views = views;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
