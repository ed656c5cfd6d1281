/*
 * Computes image sizes from the screen width stored at app start. Every height uses a 16:9 ratio,
 * and the integer maths rounds down.
 */
package com.vallarex.app.framework.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and the picture sizes worked out from its width; pictures are 16:9.
 */
public class ScreenUtil {
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Must run before any getter, otherwise the width is 0 and every size comes out as 0.
	 */
	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/** The large home slot, as wide as the screen. */
	public static int getBigImageHeight() {
		// For example, a width of 1080 gives 1080 * 9 / 16 = 607.
		return screenWidth * 9 / 16;
	}

	/** The small home slots, two to a line. */
	public static int getSmallImageHeight() {
		// The width is halved before scaling: 1080 gives 540 * 9 / 16 = 303. An odd width loses
		// its extra pixel first.
		return screenWidth / 2 * 9 / 16;
	}

	/** The hot or new badge. */
	public static int getCoverHeight() {
		// 1080 gives 90.
		return screenWidth / 12;
	}

	/** A list row's picture takes two fifths of the width. */
	public static int getListImageWidth() {
		return screenWidth * 2 / 5;
	}

	public static int getListItemHeight() {
		// 1080 gives a picture width of 432 and a row height of 432 * 9 / 16 = 243.
		return getListImageWidth() * 9 / 16;
	}

	/** A card picture, as wide as the screen. */
	public static int getGridImageHeight() {
		return getBigImageHeight();
	}
}
