/*
 * Shows the title of one video from a play list passed as an extra, such as the list
 * GridPlayClickListener sends with the tapped card's position.
 */
package com.vallarex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.vallarex.service.store.model.Video;

import java.util.List;

/**
 * Shows the title of the video at "position" in "playList"; playback is the device's.
 */
public class PlayPageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Video> playList = (List<Video>) getIntent().getSerializableExtra("playList");
		TextView titleView = new TextView(this);
		// "position" defaults to 0 and must be a valid index into playList. For example, position
		// 2 in a three-video list shows the third video's title.
		titleView.setText(playList.get(getIntent().getIntExtra("position", 0)).getTitle());
		setContentView(titleView);
	}
}
