/*
 * Shows the name of the Channel passed in the "channel" extra as its only view, for example one
 * started by ChannelOpener. The extra must be present.
 */
package com.vallarex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.vallarex.service.store.model.Channel;

/**
 * Shows the name of the "channel" it is started with.
 */
public class ChannelActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Channel channel = (Channel) getIntent().getSerializableExtra("channel");
		TextView nameView = new TextView(this);
		nameView.setText(channel.getCidName());
		setContentView(nameView);
	}
}
