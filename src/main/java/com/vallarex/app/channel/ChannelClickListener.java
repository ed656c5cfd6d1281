/*
 * Handles a tap on the channel area of a video row: it logs an analytics event with the channel id
 * and the row's tracking parameters, then asks ChannelOpener to open that channel.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.view.View;

import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.helper.ChannelOpener;

class ChannelClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;
    final String params;
    final Context context;

    ChannelClickListener(VideoListAdapter videoListAdapter, int position, String params, Context context) {
        this.adapter = videoListAdapter;
        this.position = position;
        this.params = params;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // params was built when the row was bound, so it keeps the page and position from that
        // moment rather than the current ones.
        AnalyticsTracker.track(14, 3, 33, this.adapter.videos.get(this.position).getChannel().getCid(), null, this.params, null);
        ChannelOpener.open(this.context, this.adapter.videos.get(this.position).getChannel(), 1);
    }
}
