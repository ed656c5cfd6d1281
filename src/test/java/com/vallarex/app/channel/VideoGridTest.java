/*
 * Builds VideoGridAdapter over a CustomListView in a plain activity and checks each card's texts,
 * badge, channel and download state. It also checks how a recycled card is refilled and what the
 * picture, channel and offline taps track and start. cards keeps the adapter in a field so tests
 * can call getView and postDownload on it directly. Downloads go through the static
 * DownloadManager and fetch /video files from the loopback server.
 */
package com.vallarex.app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.vallarex.app.R;
import com.vallarex.app.activity.ChannelActivity;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.framework.util.AppEnum.PlayType;
import com.vallarex.app.helper.DownloadManager;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** VideoGridAdapter's cards and their taps. */
@Config(qualifiers = "w360dp-h2400dp")
public class VideoGridTest extends LoopbackTest {
	VideoGridAdapter adapter;

	CustomListView cards(Video... videos) {
		CustomListView listView = newList();
		adapter = new VideoGridAdapter(listView.getContext(), new ArrayList<Video>(List.of(videos)), listView, "cat", 9, 3);
		listView.setAdapter(adapter);
		show(listView);
		return listView;
	}

	@Test
	public void cardsShowTextsChannelPictureBadgeAndOfflineState() {
		Video hot = video(201, base + "/pic/201", channel(6));
		hot.setType(1);
		// Item 202 has no picture or channel and is downloaded to the end before the list is
		// built, so its card starts out finished.
		Video done = video(202, null, null);
		done.setType(2);
		DownloadManager.addDownload(newList().getContext(), done, 1);
		waitFor(() -> DownloadManager.isFinished(202));
		// Type 5 gets no badge, as the third card shows.
		Video other = video(203, null, channel(7));
		other.setType(5);
		CustomListView listView = cards(hot, done, other);

		View card = listView.getChildAt(0);
		assertEquals("title201", text(card, R.id.tv_title).getText().toString());
		assertEquals("0201:00", text(card, R.id.tv_time).getText().toString());
		assertEquals("memo201", text(card, R.id.tv_memo).getText().toString());
		assertEquals("channel6", text(card, R.id.channel_name).getText().toString());
		assertEquals(Color.parseColor("#E53935"), colour(card.findViewById(R.id.image_conver)));
		// A video that is not downloaded shows the #FB8C00 icon with the offline label. The
		// finished one shows the #1E88E5 icon with the finished label.
		assertEquals(Color.parseColor("#FB8C00"), colour(card.findViewById(R.id.channel_offline)));
		assertEquals("缓存看", text(card, R.id.channel_offname).getText().toString());
		waitFor(() -> showsPicture(card.findViewById(R.id.tv_image)) && showsPicture(card.findViewById(R.id.channel_image)));

		View noChannel = listView.getChildAt(1);
		assertEquals(View.GONE, noChannel.findViewById(R.id.channel_layout).getVisibility());
		assertEquals(Color.parseColor("#43A047"), colour(noChannel.findViewById(R.id.image_conver)));
		assertEquals(Color.parseColor("#1E88E5"), colour(noChannel.findViewById(R.id.channel_offline)));
		assertEquals("已完成", text(noChannel, R.id.channel_offname).getText().toString());
		assertEquals(View.GONE, listView.getChildAt(2).findViewById(R.id.image_conver).getVisibility());
	}

	@Test
	public void reusedCardShowsOnlyItsOwnTitleAndChannel() {
		Video untitled = video(205, null, null);
		untitled.setTitle(null);
		CustomListView listView = cards(video(204, null, channel(6)), untitled);
		// Card 0's view, refilled for the untitled video, must drop title204. Refilled again for
		// card 0, it must bring back the channel row that the channel-less video hid.
		View card = adapter.getView(1, listView.getChildAt(0), listView);
		assertEquals("", text(card, R.id.tv_title).getText().toString());
		adapter.getView(0, card, listView);
		assertEquals(View.VISIBLE, card.findViewById(R.id.channel_layout).getVisibility());
	}

	@Test
	public void pictureTapPlaysAndChannelTapOpensTheChannel() throws Exception {
		View card = cards(video(211, null, channel(8)), video(212, null, channel(9))).getChildAt(1);
		View picture = card.findViewById(R.id.image_layout);
		picture.performClick();
		// cid 9 comes from the tapped video's channel, channel(9).
		assertTracked("page=1&area=2&action=32&cid=9&itemId=212");
		Intent intent = started(picture, PlayPageActivity.class);
		assertEquals(PlayType.category, intent.getSerializableExtra("playType"));
		assertEquals("1.2", intent.getStringExtra("referpage"));
		// position is the card's index in the adapter's list.
		assertEquals(1, intent.getIntExtra("position", 0));
		assertEquals("title212", shown(intent).toString());

		card.findViewById(R.id.channel_layout).performClick();
		assertTracked("page=1&area=3&action=33&cid=9");
		assertEquals("channel9", shown(started(card, ChannelActivity.class)).toString());
	}

	@Test
	public void offlineTapQueuesTheVideoAndPostDownloadUpdatesTheCard() throws Exception {
		View card = cards(video(221, null, channel(8))).getChildAt(0);
		// Set before the tap so that each download change DownloadManager reports reaches this
		// adapter's postDownload.
		DownloadManager.setListener(adapter::postDownload);
		card.findViewById(R.id.tv_offline_layout).performClick();
		assertTracked("page=1&area=6&action=8&cid=8&itemId=221");
		// The waiting label is set during the click itself, before any download progress.
		assertEquals("等待", text(card, R.id.channel_offname).getText().toString());
		waitFor(() -> "已完成".equals(text(card, R.id.channel_offname).getText().toString()));
		assertTrue(DownloadManager.isFinished(221));
	}
}
