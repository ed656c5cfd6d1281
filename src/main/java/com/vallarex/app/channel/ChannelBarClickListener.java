/*
 * Click handler for a channel bar on a home row. It reports the tap with page 3, area 1 and action
 * 31, using the channel's cid, then opens the channel with from set to 1.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.view.View;

import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.helper.ChannelOpener;
import com.vallarex.service.store.model.Channel;

/**
 * Records the click, then opens the channel through ChannelOpener.
 */
class ChannelBarClickListener implements View.OnClickListener {
	final Channel channel;
	final ChannelVideoAdapter adapter;
	final Context context;

	ChannelBarClickListener(ChannelVideoAdapter adapter,Channel channel, Context context){
		this.adapter = adapter;
		this.channel = channel;
		this.context = context;
	}


	@Override
	public void onClick(View v) {
		// Tracking happens before the channel is opened, so the click is recorded even if opening
		// fails.
		AnalyticsTracker.track(3,
				1,31,channel.getCid(),null,null,null);
		// The Channel stored at construction is the one opened, even if the row has since been
		// rebound.
		ChannelOpener.open(context, channel,
				1);
	}
}
