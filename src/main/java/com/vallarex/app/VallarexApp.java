/*
 * Runs once before any screen opens and fills the static settings other classes read: appMode, the
 * tracker's base address, and the screen size that the picture sizes are computed from.
 */
package com.vallarex.app;

import android.app.Application;

import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.framework.util.ScreenUtil;

/**
 * Reads the app's settings and the screen size once, at start.
 */
public class VallarexApp extends Application {
	/** "100" shows the "more" link of the home rows. */
	public static String appMode;

	@Override
	public void onCreate() {
		super.onCreate();
		appMode = getString(R.string.app_mode);
		AnalyticsTracker.trackUrl = getString(R.string.track_url);
		ScreenUtil.init(this);
	}
}
