/*
 * A channel's id, name and icon address. It is Serializable because ChannelOpener passes it as an
 * extra. The click handlers track it by cid.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/**
 * A channel a video belongs to, with its name and icon picture.
 */
public class Channel implements Serializable {
	private Integer cid;
	private String cidName;
	private String img;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getCidName() {
		return cidName;
	}

	public void setCidName(String cidName) {
		this.cidName = cidName;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
