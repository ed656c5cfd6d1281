package com.vallarex.app.channel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.framework.util.AppEnum.PlayType;
import com.vallarex.service.store.model.ChannelVideo;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

/**
 * Opens the player with the row's whole video list, starting at the clicked video.
 */
class VideoClickListener implements View.OnClickListener {
	final ArrayList videoList;
	final int position;
	final Context context;
	final ChannelVideoAdapter outerAdapter;
	final int index;

	/**
	 * position is the clicked video's index in videoList; index is the adapter row whose category
	 * is sent.
	 */
	VideoClickListener(ChannelVideoAdapter channelVideoAdapter,ArrayList videoList, int position, Context context,int index){
		this.outerAdapter =  channelVideoAdapter;
		this.videoList = videoList;
		this.position = position;
		this.context = context;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		AnalyticsTracker.track(
				3,
				2,
				32,
				((Video) videoList.get(position))
				.getChannel().getCid(),((Video) videoList.get(position)).getItemId(),null,null);
		Intent intent = new Intent(context, PlayPageActivity.class);
		intent.putExtra("playType", PlayType.home);
		intent.putExtra("page", 1);
		// The row's category must be non-null here, or this click fails.
		intent.putExtra("categoryId", ((ChannelVideo) outerAdapter.videos.get(index))
				.getCategory().getCategoryId());
		intent.putExtra("position", position);
		intent.putExtra("playList", videoList);
		intent.putExtra("referpage", "3.2");
		context.startActivity(intent);
	}

}
