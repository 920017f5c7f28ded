/*
 * Built by NewsManager.toNews, where content and idVideo are read with optString and a null
 * default, so either stays null when the server leaves it out; every other field is required, and
 * one missing field fails the whole read.
 */
package com.cybevel.beans;

import java.util.Date;

/**
 * A news item: either a document with its content, or a video named by its YouTube id.
 */
public class News {
	private long id;
	private String title;
	private String content;
	private Date updateDate;
	/**
	 * The count as the server last reported it; NewsManager.addView raises it on the server only,
	 * never in this object.
	 */
	private int views;
	private boolean video;
	private String idVideo;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
	public int getViews() {
		return views;
	}
	public void setViews(int views) {
		this.views = views;
	}
	public boolean isVideo() {
		return video;
	}
	public void setVideo(boolean video) {
		this.video = video;
	}
	public String getIdVideo() {
		return idVideo;
	}
	public void setIdVideo(String idVideo) {
		this.idVideo = idVideo;
	}
}
