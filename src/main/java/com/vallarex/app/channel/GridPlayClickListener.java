/*
 * Click handler for a card's picture. It tracks page 1, area 2, action 32 with the tapped video's
 * item id, then starts PlayPageActivity with the adapter's whole list and the search and category
 * context.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.framework.util.AppEnum;

/**
 * Opens the player for the tapped card and passes the whole list, with the position to start from.
 */
class GridPlayClickListener implements View.OnClickListener {
    final VideoGridAdapter adapter;
    final Integer cid;
    final int position;
    final Context context;

    GridPlayClickListener(VideoGridAdapter videoGridAdapter, Integer cid, int position, Context context) {
        this.adapter = videoGridAdapter;
        this.cid = cid;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.track(1, 2, 32, this.cid, this.adapter.videos.get(this.position).getItemId(), null, null);
        Intent intent = new Intent(this.context, PlayPageActivity.class);
        intent.putExtra("playType", AppEnum.PlayType.category);
        // PlayPageActivity reads position as an index into playList, so the two must come from the
        // same list, as they do here.
        intent.putExtra("position", this.position);
        intent.putExtra("referpage", "1.2");
        intent.putExtra("key", this.adapter.keyword);
        intent.putExtra("categoryId", this.adapter.categoryId);
        intent.putExtra("page", this.adapter.page);
        // The adapter's current list is sent, so the player can move through the other cards
        // starting from position.
        intent.putExtra("playList", this.adapter.videos);
        this.context.startActivity(intent);
    }
}
