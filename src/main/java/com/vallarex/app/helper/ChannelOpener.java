/*
 * Opens a channel screen from the bar and card click handlers, passing the channel and the screen
 * it was tapped from as extras.
 */
package com.vallarex.app.helper;

import android.content.Context;
import android.content.Intent;

import com.vallarex.app.activity.ChannelActivity;
import com.vallarex.service.store.model.Channel;

public class ChannelOpener {
	/** Starts ChannelActivity with the channel and the screen it is opened from. */
	public static void open(Context context, Channel channel, int from) {
		Intent intent = new Intent(context, ChannelActivity.class);
		intent.putExtra("channel", channel);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}
}
