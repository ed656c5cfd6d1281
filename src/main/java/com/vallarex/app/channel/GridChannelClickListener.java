/*
 * Click handler for the channel part of a video card. It tracks page 1, area 3, action 33 with the
 * cid given at construction, then opens the channel of the video at position.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.view.View;

import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.helper.ChannelOpener;

/**
 * Opens the channel of the tapped card's video.
 */
class GridChannelClickListener implements View.OnClickListener {
    final VideoGridAdapter adapter;
    final Integer cid;
    final int position;
    final Context context;

    GridChannelClickListener(VideoGridAdapter videoGridAdapter, Integer cid, int position, Context context) {
        this.adapter = videoGridAdapter;
        this.cid = cid;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.track(1, 3, 33, this.cid, null, null, null);
        // The channel is looked up in adapter.videos when the click happens, so position must
        // still index the same video in that list.
        ChannelOpener.open(this.context, this.adapter.videos.get(this.position).getChannel(), 1);
    }
}
