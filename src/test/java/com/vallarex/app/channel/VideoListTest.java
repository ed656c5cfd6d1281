/*
 * Builds VideoListAdapter over a CustomListView and checks its rows' texts, pictures and offline
 * state, how a recycled row is refilled, and what row, channel and offline taps track and start.
 * The offline tap hands the video to the static DownloadManager, which fetches it from the
 * loopback server's /video path. With adapter::postDownload registered as the listener, each
 * change of state comes back to the row. The last two tests follow a download to its end, once to
 * a finished file and once to a 404.
 */
package com.vallarex.app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** VideoListAdapter's rows, their taps and their offline downloads. */
public class VideoListTest extends LoopbackTest {
	/**
	 * The offline icon's colour once a download has finished.
	 */
	static final int FINISHED = Color.parseColor("#1E88E5");

	VideoListAdapter adapter;

	CustomListView list(Video... videos) {
		CustomListView listView = newList();
		// "cat", 2 and "a1" come back in every tracking query as k, pg and aaid. "cat" and 2 also
		// reach the player as key and page.
		adapter = new VideoListAdapter(listView.getContext(), listView, new ArrayList<Video>(List.of(videos)), "cat", 2, "a1");
		listView.setAdapter(adapter);
		show(listView);
		return listView;
	}

	@Test
	public void rowsShowTextsPicturesAndAFinishedDownload() {
		// The /missing picture leaves row 1's default picture in place, while its download still
		// succeeds from /video/102.
		Video done = video(102, base + "/missing", null);
		DownloadManager.addDownload(newList().getContext(), done, 1);
		waitFor(() -> DownloadManager.isFinished(102));
		CustomListView listView = list(video(101, base + "/pic/101", channel(5)), done);
		View row = listView.getChildAt(0);
		assertEquals("title101", text(row, R.id.tv_title).getText().toString());
		assertEquals("0101:00", text(row, R.id.tv_time).getText().toString());
		assertEquals("memo101", text(row, R.id.tv_memo).getText().toString());
		assertEquals("channel5", text(row, R.id.channel_name).getText().toString());
		assertEquals("缓存看", text(row, R.id.tv_opt_offline).getText().toString());
		waitFor(() -> showsPicture(row.findViewById(R.id.tv_image)) && showsPicture(row.findViewById(R.id.channel_image)));
		View finished = listView.getChildAt(1);
		assertFalse(showsPicture(finished.findViewById(R.id.tv_image)));
		assertEquals(FINISHED, colour(finished.findViewById(R.id.iv_img_offline)));
		assertEquals("已完成", text(finished, R.id.tv_opt_offline).getText().toString());
	}

	@Test
	public void reusedRowDropsTheChannelNameOfAVideoWithout() {
		CustomListView listView = list(video(103, null, channel(5)), video(104, null, null));
		// Row 0's view showed channel5; refilled for the video without a channel, it must show an
		// empty name.
		View row = adapter.getView(1, listView.getChildAt(0), listView);
		assertEquals("", text(row, R.id.channel_name).getText().toString());
	}

	@Test
	public void tapOnRowPlaysTheListFromIt() throws Exception {
		View row = list(video(111, null, channel(1)), video(112, null, channel(2))).getChildAt(1);
		row.performClick();
		// pos is the row's index, 1 here, and cid is the video's channel, channel(2).
		assertTracked("page=14&area=2&action=32&cid=2&itemId=112&k=cat&aaid=a1&pg=2&pos=1");
		Intent intent = started(row, PlayPageActivity.class);
		assertEquals(PlayType.search, intent.getSerializableExtra("playType"));
		assertEquals("cat", intent.getStringExtra("key"));
		assertEquals(2, intent.getIntExtra("page", 0));
		assertEquals(1, intent.getIntExtra("position", 0));
		assertEquals("title112", shown(intent).toString());
	}

	@Test
	public void tapOnChannelOpensIt() throws Exception {
		View channel = list(video(121, null, channel(3))).getChildAt(0).findViewById(R.id.channel_layout);
		channel.performClick();
		assertTracked("page=14&area=3&action=33&cid=3&k=cat&aaid=a1&pg=2&pos=0");
		assertEquals("channel3", shown(started(channel, ChannelActivity.class)).toString());
	}

	@Test
	public void offlineTapQueuesTheVideoOnce() throws Exception {
		View row = list(video(131, null, channel(4))).getChildAt(0);
		row.findViewById(R.id.tv_opt_layout).performClick();
		assertTracked("page=14&area=6&action=8&cid=4&itemId=131&k=cat&aaid=a1&pg=2&pos=0");
		assertEquals("等待", text(row, R.id.tv_opt_offline).getText().toString());
		// The video is queued now, so DownloadManager refuses it a second time.
		assertFalse(DownloadManager.canDownload(131));
		// Blanking the label reveals whether the second tap writes to it at all. It must not, and
		// no tracking query may arrive within half a second.
		text(row, R.id.tv_opt_offline).setText("");
		row.findViewById(R.id.tv_opt_layout).performClick();
		assertEquals("", text(row, R.id.tv_opt_offline).getText().toString());
		assertNull(tracks.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	public void downloadFetchesTheFileAndEachChangeReachesTheRow() {
		View row = list(video(141, null, channel(4))).getChildAt(0);
		DownloadManager.setListener(adapter::postDownload);
		row.findViewById(R.id.tv_opt_layout).performClick();
		waitFor(() -> "已完成".equals(text(row, R.id.tv_opt_offline).getText().toString()));
		assertTrue(DownloadManager.isFinished(141));
		// The file lands in the app's files directory under the item id, as 141.mp4, and holds all
		// VIDEO_SIZE bytes the server sent.
		assertEquals(VIDEO_SIZE, new File(row.getContext().getFilesDir(), "141.mp4").length());
		assertEquals(FINISHED, colour(row.findViewById(R.id.iv_img_offline)));
		assertEquals(View.GONE, row.findViewById(R.id.loading_offline).getVisibility());
	}

	@Test
	public void failedDownloadGoesBackToTheOfflineLabelAndMayBeTriedAgain() {
		Video video = video(151, null, channel(4));
		// The server answers /missing with 404, so this download fails.
		video.setUrl(base + "/missing");
		View row = list(video).getChildAt(0);
		DownloadManager.setListener(adapter::postDownload);
		row.findViewById(R.id.tv_opt_layout).performClick();
		// After the failure, DownloadManager accepts the video again and the row goes back to the
		// offline label.
		waitFor(() -> DownloadManager.canDownload(151));
		waitFor(() -> "缓存看".equals(text(row, R.id.tv_opt_offline).getText().toString()));
		assertFalse(DownloadManager.isFinished(151));
	}
}
