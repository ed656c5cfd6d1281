/*
 * Receives results on the looper it was created on and applies them to the adapter's list view.
 * Work started from the download and picture threads reaches the card views this way.
 */
package com.vallarex.app.channel;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.helper.DownloadManager;

import java.util.Map;

/**
 * Handler of one VideoGridAdapter: 100 is a download update, 200 a picture keyed by URL, and 300
 * a channel icon keyed by position and URL.
 */
class GridMessageHandler extends Handler {
    final VideoGridAdapter adapter;

    GridMessageHandler(VideoGridAdapter videoGridAdapter) {
        super();
        this.adapter = videoGridAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 100) {
            // Type 2 is passed through to updateDownloadView, which finds the row by its item-id
            // tags.
            DownloadManager.updateDownloadView(this.adapter.context, (DownloadInfo) message.obj, this.adapter.listView, 2);
        } else if (message.what == 200 || message.what == 300) {
            Map map = (Map) message.obj;
            // For 300 the tag combines position and URL: position 3 with URL u gives "3_u". This
            // keeps two cards that share an icon URL apart. For 200 the tag is the URL alone.
            Object tag = message.what == 300 ? map.get("position") + "_" + map.get("imageUrl") : map.get("imageUrl");
            ImageView imageView = (ImageView) this.adapter.listView.findViewWithTag(tag);
            // Dropped when the card has been rebound or the fetch failed.
            if (imageView != null && map.get("bitmap") != null) {
                imageView.setImageBitmap((Bitmap) map.get("bitmap"));
            }
        }
    }
}
