/*
 * Handles a tap on a row's offline-save control. If DownloadManager allows the item, it logs an
 * analytics event, queues the video for download and sets the row's label to "等待".
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.helper.DownloadManager;

class OfflineSaveClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;
    final String params;
    final Context context;
    final TextView tipView;

    OfflineSaveClickListener(VideoListAdapter videoListAdapter, int position, String params, Context context, TextView tipView) {
        this.adapter = videoListAdapter;
        this.position = position;
        this.params = params;
        this.context = context;
        this.tipView = tipView;
    }

    @Override
    public void onClick(View view) {
        // When the item cannot be downloaded, the tap does nothing at all: no event is logged,
        // nothing is queued and the label does not change.
        if (!DownloadManager.canDownload(this.adapter.videos.get(this.position).getItemId())) {
            return;
        }
        AnalyticsTracker.track(14, 6, 8, this.adapter.videos.get(this.position).getChannel().getCid(), this.adapter.videos.get(this.position).getItemId(), this.params, null);
        DownloadManager.addDownload(this.context, this.adapter.videos.get(this.position), 1);
        // tipView is the row's label as captured when the row was bound.
        this.tipView.setText("等待");
    }
}
