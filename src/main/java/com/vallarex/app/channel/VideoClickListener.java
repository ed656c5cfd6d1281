/*
 * Logs an analytics event with the clicked video's channel id and item id, then opens the play
 * page with the row's whole video list and the clicked index. The category id is read from the
 * adapter by row position when the click happens.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.framework.util.AppEnum.PlayType;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

class VideoClickListener implements View.OnClickListener {
	final ArrayList<Video> videoList;
	final int index;
	final Context context;
	final ChannelVideoAdapter adapter;
	final int position;

	/**
	 * index is the clicked video's index in videoList; position is the adapter row whose category
	 * is sent.
	 */
	VideoClickListener(ChannelVideoAdapter channelVideoAdapter,ArrayList<Video> videoList, int index, Context context,int position){
		this.adapter =  channelVideoAdapter;
		this.videoList = videoList;
		this.index = index;
		this.context = context;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		AnalyticsTracker.track(
				3,
				2,
				32,
				videoList.get(index)
				.getChannel().getCid(),videoList.get(index).getItemId(),null,null);
		Intent intent = new Intent(context, PlayPageActivity.class);
		intent.putExtra("playType", PlayType.home);
		intent.putExtra("page", 1);
		intent.putExtra("categoryId", adapter.videos.get(position)
				.getCategory().getCategoryId());
		// index counts every entry of videoList, including those skipped on screen, so it points
		// into the same playList sent below.
		intent.putExtra("position", index);
		intent.putExtra("playList", videoList);
		intent.putExtra("referpage", "3.2");
		context.startActivity(intent);
	}

}
