/*
 * Builds one tracking address per event from trackUrl and the event's numbers. It fires that
 * address on a new thread, so the caller never waits on the network, and nothing is returned or
 * retried.
 */
package com.vallarex.app.analytics.tracker;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends each event off the main thread as one GET to trackUrl; a failed send is dropped.
 */
public class AnalyticsTracker {
	/** Set from the track_url string when the app starts. */
	public static String trackUrl;

	/** params is a ready query string, appended as it is. */
	public static void track(int page, int area, int action, Integer cid, Integer itemId, String params, String extra) {
		// trackUrl must already be set, because new StringBuilder(null) throws. Values are
		// appended unencoded in a fixed order: page, area, action, then cid, itemId and extra if
		// present, then params. For example, track(1, 11, 36, 12, null, null, null) gives trackUrl
		// + "?page=1&area=11&action=36&cid=12".
		StringBuilder url = new StringBuilder(trackUrl).append("?page=").append(page)
				.append("&area=").append(area).append("&action=").append(action);
		if (cid != null) {
			url.append("&cid=").append(cid);
		}
		if (itemId != null) {
			url.append("&itemId=").append(itemId);
		}
		if (extra != null) {
			url.append("&extra=").append(extra);
		}
		if (params != null) {
			url.append('&').append(params);
		}
		final String address = url.toString();
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
					// Asking for the response code is what sends the request; the response body is
					// never read.
					connection.getResponseCode();
					connection.disconnect();
				} catch (IOException e) {
					// Dropped.
				}
			}
		}.start();
	}
}
