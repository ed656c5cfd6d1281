/*
 * Holds the views of one video card so that binding does not search the layout each time. The
 * fields are filled by whoever inflates the card and are read back from its tag.
 */
package com.vallarex.app.channel;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

/**
 * Card views looked up once at inflation and stored as the card's tag.
 */
class VideoGridHolder {
    final VideoGridAdapter adapter;
    FilletImageView imageView;
    TextView titleView;
    TextView memoView;
    TextView timeView;
    TextView channelNameView;
    RoundImageView channelImageView;
    LinearLayout channelLayout;
    RelativeLayout imageLayout;
    RelativeLayout offlineLayout;
    ImageView offlineImage;
    TextView offlineText;
    ImageView coverImage;
    ProgressBar progressBar;

    VideoGridHolder(VideoGridAdapter videoGridAdapter) {
        this.adapter = videoGridAdapter;
    }
}
