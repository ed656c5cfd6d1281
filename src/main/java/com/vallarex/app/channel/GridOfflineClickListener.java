/*
 * Click handler for a card's offline button. Only when DownloadManager allows the item does it
 * track page 1, area 6, action 8 with the cid and item id, queue the download with from set to 1,
 * and set the label.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.helper.DownloadManager;

/**
 * Queues the card's video for offline download and changes its label to the waiting text.
 */
class GridOfflineClickListener implements View.OnClickListener {
    final VideoGridAdapter adapter;
    final int position;
    final Integer cid;
    final Context context;
    final TextView tipView;

    GridOfflineClickListener(VideoGridAdapter videoGridAdapter, int position, Integer cid, Context context, TextView tipView) {
        this.adapter = videoGridAdapter;
        this.position = position;
        this.cid = cid;
        this.context = context;
        this.tipView = tipView;
    }

    @Override
    public void onClick(View view) {
        // A video already queued or done is left as it is.
        if (!DownloadManager.canDownload(this.adapter.videos.get(this.position).getItemId())) {
            // No event is tracked for a refused tap. canDownload returns true again once a
            // download has failed, so a retry goes through.
            return;
        }
        AnalyticsTracker.track(1, 6, 8, this.cid, this.adapter.videos.get(this.position).getItemId(), null, null);
        DownloadManager.addDownload(this.context, this.adapter.videos.get(this.position), 1);
        // The label is set here directly, in addition to the waiting update addDownload sends
        // through the listener. The card changes even if no listener is set.
        this.tipView.setText("等待");
    }
}
