/*
 * Tracks a single offline download. DownloadManager creates one instance per item, keeps it in its
 * map, and updates and passes on that same instance at every step.
 */
package com.vallarex.app.download;

/**
 * A video's offline download: its state and progress in percent.
 */
public class DownloadInfo {
	public enum State {
		waiting, loading, finished, failed
	}

	private Integer itemId;
	private State state;
	/**
	 * A percentage from 0 to 100. It keeps its last value when the state changes to failed.
	 */
	private int progress;

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
