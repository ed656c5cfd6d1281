/*
 * Opens the category list screen for one adapter row when its "more" area is tapped, after logging
 * an analytics event with that row's category id. The category is read from the adapter's list
 * when the click happens, so the row must still be at this position by then.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.CategoryListActivity;
import com.vallarex.app.analytics.tracker.AnalyticsTracker;

class CategoryMoreClickListener implements View.OnClickListener {
	final int position;
	final Context context;
	final ChannelVideoAdapter adapter;

	CategoryMoreClickListener(ChannelVideoAdapter channelVideoAdapter,int position,Context context){
		this.adapter = channelVideoAdapter;
		this.position = position;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		// A row without a category has no list to open.
		if (adapter.videos.get(position).getCategory() == null) {
			return;
		}
		// The category id is sent twice: once as a value and once inside the "cateid=" string.
		AnalyticsTracker.track(3,
				5,34,adapter.videos.get(position).getCategory().getCategoryId(),null,"cateid="+adapter.videos.get(position).getCategory().getCategoryId(),null);
		Intent intent = new Intent(context,
				CategoryListActivity.class);
		intent.putExtra("category",adapter.videos.get(position).getCategory());
		context.startActivity(intent);
	}
}
