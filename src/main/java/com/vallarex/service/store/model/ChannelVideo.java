/*
 * One home row: a category with its video list and channel list. It is Serializable so that a list
 * of rows can be handed to HomeActivity in the "videos" extra.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.List;

/**
 * One home row: a category with its videos and channels.
 */
public class ChannelVideo implements Serializable {
	private Category category;
	private List<Video> videoList;
	private List<Channel> channleList;

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public List<Video> getVideoList() {
		return videoList;
	}

	public void setVideoList(List<Video> videoList) {
		this.videoList = videoList;
	}

	public List<Channel> getChannleList() {
		return channleList;
	}

	public void setChannleList(List<Channel> channleList) {
		this.channleList = channleList;
	}
}
