/*
 * Opens the app with a list of home rows read from the "videos" extra. Each ChannelVideo in the
 * extra becomes one row in a CustomListView that ChannelVideoAdapter fills.
 */
package com.vallarex.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.vallarex.app.channel.ChannelVideoAdapter;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.model.ChannelVideo;

import java.util.ArrayList;

/**
 * The start: the home rows handed in the "videos" extra.
 */
public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<ChannelVideo> videos = (ArrayList<ChannelVideo>) getIntent().getSerializableExtra("videos");
		// A missing extra gives an empty list rather than a null one, so the adapter always gets a
		// list.
		if (videos == null) {
			videos = new ArrayList<ChannelVideo>();
		}
		CustomListView listView = new CustomListView(this);
		// The adapter also receives the list view it is filling, along with the rows.
		listView.setAdapter(new ChannelVideoAdapter(this, videos, listView));
		setContentView(listView);
	}
}
