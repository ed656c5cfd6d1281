/*
 * Applies results to a VideoListAdapter's list view on the thread whose looper the handler was
 * built on. Code 100 carries a DownloadInfo, which is passed on to DownloadManager. Codes 200 and
 * 300 carry a map holding the image URL and a decoded bitmap; the handler finds the matching view
 * by the tag getView gave it and shows the bitmap there.
 */
package com.vallarex.app.channel;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.vallarex.app.helper.DownloadManager;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.ui.widget.FilletImageView;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.ui.widget.RoundImageView;

class DownloadHandler extends Handler {
    final VideoListAdapter adapter;

    DownloadHandler(VideoListAdapter videoListAdapter) {
        // The no-argument Handler constructor binds to the looper of the current thread, and the
        // adapter builds this handler in a field initializer, so messages run on the thread that
        // created the adapter.
        super();
        this.adapter = videoListAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        FilletImageView filletImageView;
        switch (message.what) {
            case 100:
                DownloadInfo downloadInfo = (DownloadInfo) message.obj;
                DownloadManager.updateDownloadView(this.adapter.context, downloadInfo, this.adapter.listView, 2);
                return;
            case 200:
                Map map = (HashMap) message.obj;
                String imageUrl = (String) map.get("imageUrl");
                Bitmap bitmap = (Bitmap) map.get("bitmap");
                // getView tags the main image with its plain URL. If the row has since been
                // rebound to another URL, no view matches and the bitmap is dropped.
                filletImageView = (FilletImageView) this.adapter.listView.findViewWithTag(imageUrl);
                if (filletImageView != null && bitmap != null) {
                    if (filletImageView instanceof ImageView) {
                        filletImageView.setImageBitmap(bitmap);
                        return;
                    } else {
                        filletImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        return;
                    }
                }
                break;
            case 300:
                Map channelMap = (HashMap) message.obj;
                String channelImageUrl = (String) channelMap.get("imageUrl");
                Bitmap channelBitmap = (Bitmap) channelMap.get("bitmap");
                // Matches the channel tag that getView sets: the position, an underscore, then the
                // URL. For example, position 3 with URL u gives "3_u", so when two rows show the
                // same avatar URL, only the row that asked is updated.
                RoundImageView roundImageView = (RoundImageView) this.adapter.listView.findViewWithTag(channelMap.get("position") + "_" + channelImageUrl);
                if (roundImageView != null && channelBitmap != null) {
                    if (roundImageView instanceof ImageView) {
                        roundImageView.setImageBitmap(channelBitmap);
                        return;
                    } else {
                        roundImageView.setBackgroundDrawable(new BitmapDrawable(channelBitmap));
                        return;
                    }
                }
                break;
            default:
        }
    }
}
