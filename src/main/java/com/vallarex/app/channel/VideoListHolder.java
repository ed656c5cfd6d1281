/*
 * Caches the child views of one inflated video list row, so VideoListAdapter looks them up only
 * once per inflation. optLayout is the offline-save area, and tapping it can queue a download.
 */
package com.vallarex.app.channel;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class VideoListHolder {
    FilletImageView imageView;
    TextView titleView;
    TextView memoView;
    TextView timeView;
    TextView channelNameView;
    RoundImageView channelImageView;
    LinearLayout channelLayout;
    RelativeLayout optLayout;
    ImageView offlineImage;
    TextView offlineText;
    ProgressBar progressBar;
}
