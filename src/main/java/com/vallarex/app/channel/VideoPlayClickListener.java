/*
 * Handles a tap on a video row. It logs an analytics event with the channel id, the item id and
 * the row's tracking string, then opens PlayPageActivity in search play mode with the whole video
 * list and the tapped position.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.framework.util.AppEnum;

class VideoPlayClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;
    final String params;
    final Context context;

    VideoPlayClickListener(VideoListAdapter videoListAdapter, int position, String params, Context context) {
        this.adapter = videoListAdapter;
        this.position = position;
        this.params = params;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.track(14, 2, 32, this.adapter.videos.get(this.position).getChannel().getCid(), this.adapter.videos.get(this.position).getItemId(), this.params, null);
        Intent intent = new Intent(this.context, PlayPageActivity.class);
        intent.putExtra("playType", AppEnum.PlayType.search);
        intent.putExtra("position", this.position);
        intent.putExtra("referpage", "14.2");
        // The keyword and page are read from the adapter when the tap happens, unlike params,
        // which holds the values from when the row was bound.
        intent.putExtra("key", this.adapter.keyword);
        intent.putExtra("page", this.adapter.page);
        // The player receives the same list and index that the row was drawn from, passed as a
        // Serializable ArrayList extra.
        intent.putExtra("playList", this.adapter.videos);
        this.context.startActivity(intent);
    }
}
