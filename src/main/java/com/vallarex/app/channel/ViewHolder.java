/*
 * Caches the child views of one channel row, so ChannelVideoAdapter looks them up once per
 * inflated view and finds them again through the view's tag.
 */
package com.vallarex.app.channel;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ViewHolder {
		RelativeLayout categoryMoreLayout; // 分类更多
		LinearLayout channelBar; // 业务频道栏

		/**
		 * Index 0 is the large video slot and 1 to 4 are small ones; memos[0] stays null.
		 */
		LinearLayout[] videoLayouts = new LinearLayout[5];
		TextView[] titles = new TextView[5];
		TextView[] times = new TextView[5];
		TextView[] memos = new TextView[5];
		FilletImageView[] videoImages = new FilletImageView[5];
		ImageView[] covers = new ImageView[5];
		TextView title;
		Integer position =-1;

		RoundImageView[] channelImages = new RoundImageView[4];
		TextView[] channelNames = new TextView[4];
		LinearLayout[] channelLayouts = new LinearLayout[4];

	}
