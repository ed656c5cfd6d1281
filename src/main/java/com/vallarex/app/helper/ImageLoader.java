/*
 * Fetches a picture on a new thread for each call and decodes it there. The result is sent to the
 * given handler, so it arrives on that handler's looper, for example the main thread for
 * GridMessageHandler.
 */
package com.vallarex.app.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Fetches and decodes pictures off the main thread. The result goes to the handler as a HashMap
 * with "imageUrl" and "bitmap" (null when the fetch failed): what 200, or what 300 with "position".
 */
public class ImageLoader {

	public static void loadImage(String url, Handler handler) {
		// loadImage and loadBigImage currently do the same thing: a what-200 message with no
		// position.
		load(url, null, 200, handler);
	}

	public static void loadBigImage(String url, Handler handler) {
		load(url, null, 200, handler);
	}

	public static void loadPositionedImage(String url, int position, Handler handler) {
		// The position is added to the map so the receiver can combine it with the URL into a
		// per-card tag.
		load(url, position, 300, handler);
	}

	private static void load(final String url, final Integer position, final int what, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("imageUrl", url);
				// A failed fetch still sends a message, with the bitmap set to null. A stream that
				// cannot be decoded also gives null.
				map.put("bitmap", fetch(url));
				if (position != null) {
					map.put("position", position);
				}
				handler.sendMessage(handler.obtainMessage(what, map));
			}
		}.start();
	}

	private static Bitmap fetch(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
