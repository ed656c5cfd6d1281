/*
 * A video with its texts, pictures, badge type, channel and file address. It is Serializable so
 * that whole play lists can be passed in extras.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/**
 * A video: its texts, pictures (hpic, bpic), badge type, channel and file address.
 */
public class Video implements Serializable {
	/**
	 * Identifies the video everywhere: it is the download map key, the saved file name, and part
	 * of the row's view tags.
	 */
	private Integer itemId;
	private String title;
	private String seconds;
	private String memo;
	private String hpic;
	private String bpic;
	private Integer type;
	private Channel channel;
	/**
	 * The address the offline download fetches.
	 */
	private String url;

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSeconds() {
		return seconds;
	}

	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getHpic() {
		return hpic;
	}

	public void setHpic(String hpic) {
		this.hpic = hpic;
	}

	public String getBpic() {
		return bpic;
	}

	public void setBpic(String bpic) {
		this.bpic = bpic;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
