/*
 * Launches HomeActivity with ChannelVideo rows passed in its intent, then checks what
 * ChannelVideoAdapter fills into each row and what each tap sends and starts. row builds one
 * category row whose pictures and channels point at the loopback server. home runs the activity
 * and returns its ListView, and each test reads or taps views by id. For a tap, assertTracked
 * first takes the tracking query the server received, then started and shown take the launched
 * intent and run its activity. The tall screen qualifier keeps every row laid out, so getChildAt
 * finds them all.
 */
package com.vallarex.app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.vallarex.app.R;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.activity.CategoryListActivity;
import com.vallarex.app.activity.ChannelActivity;
import com.vallarex.app.activity.HomeActivity;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.framework.util.AppEnum.PlayType;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.ChannelVideo;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The start and the home rows of ChannelVideoAdapter, as HomeActivity shows them. */
@Config(qualifiers = "w360dp-h2400dp")
public class HomeRowsTest extends LoopbackTest {

	/**
	 * Each video's id is categoryId * 10 + i and its channel is channel(i), so row(2, 3, 0) holds
	 * items 20 to 22 titled title20 to title22, with pictures /pic/20 to /pic/22 and channels 0 to
	 * 2. Ids stay distinct across rows only while videoCount is at most 10.
	 */
	ChannelVideo row(int categoryId, int videoCount, int channelCount) {
		Category category = new Category();
		category.setCategoryId(categoryId);
		category.setCategoryName("category" + categoryId);
		ArrayList<Video> videos = new ArrayList<Video>();
		for (int i = 0; i < videoCount; i++) {
			videos.add(video(categoryId * 10 + i, base + "/pic/" + categoryId + i, channel(i)));
		}
		List<Channel> channels = new ArrayList<Channel>();
		for (int i = 0; i < channelCount; i++) {
			channels.add(channel(i));
		}
		ChannelVideo row = new ChannelVideo();
		row.setCategory(category);
		row.setVideoList(videos);
		row.setChannleList(channels);
		return row;
	}

	/**
	 * The rows travel as an ArrayList under the "videos" extra. The cast assumes the content
	 * view's first child is the ListView.
	 */
	ListView home(ChannelVideo... rows) {
		Intent intent = new Intent().putExtra("videos", new ArrayList<ChannelVideo>(List.of(rows)));
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		return (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startShowsTheRowsHandedInOrAnEmptyList() {
		assertEquals(2, home(row(1, 3, 0), row(2, 5, 0)).getChildCount());
		HomeActivity empty = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(0, ((ListView) ((android.view.ViewGroup) empty.findViewById(android.R.id.content)).getChildAt(0)).getCount());
	}

	@Test
	public void rowsShowTitleSlotsBadgesPicturesAndChannels() {
		// Six videos for slots 0 to 4, and five channels. Video 1 keeps a valid hpic but gets a
		// 404 bpic.
		ChannelVideo second = row(2, 6, 5);
		second.getVideoList().get(0).setType(1);
		second.getVideoList().get(1).setType(2);
		second.getVideoList().get(1).setBpic(base + "/missing");
		ListView listView = home(row(1, 3, 0), second);
		View first = listView.getChildAt(0);
		// Row 0 leaves out the large slot and shows all three videos in slots 1 to 3.
		assertEquals(View.GONE, first.findViewById(R.id.videoList_0).getVisibility());
		assertEquals("title10", text(first, R.id.tv_title_1).getText().toString());
		assertEquals("title12", text(first, R.id.tv_title_3).getText().toString());
		assertEquals(View.GONE, first.findViewById(R.id.channel_video_4).getVisibility());
		assertEquals(View.INVISIBLE, first.findViewById(R.id.channle_bar).getVisibility());

		View row = listView.getChildAt(1);
		// Row 1 uses the large slot, so video i lands in slot i: item 21's seconds give "021:00"
		// in slot 1, and item 24's memo lands in slot 4.
		assertEquals("category2", text(row, R.id.channel_title).getText().toString());
		assertEquals("title20", text(row, R.id.tv_title_0).getText().toString());
		assertEquals("021:00", text(row, R.id.tv_time_1).getText().toString());
		assertEquals("memo24", text(row, R.id.tv_memo_4).getText().toString());
		// The badge follows the type: type 1 draws the #E53935 placeholder and type 2 the #43A047
		// one, while a video whose type was never set, in slot 2, shows no badge.
		assertEquals(Color.parseColor("#E53935"), colour(row.findViewById(R.id.image_conver_0)));
		assertEquals(Color.parseColor("#43A047"), colour(row.findViewById(R.id.image_conver_1)));
		assertEquals(View.GONE, row.findViewById(R.id.image_conver_2).getVisibility());
		assertEquals("channel3", text(row, R.id.channel_name_3).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.category_more_layout).getVisibility());
		// Pictures arrive in the background, so waitFor idles the main looper until these three
		// have loaded. Slot 1 still has a valid hpic, so its missing picture shows that the slots
		// load bpic.
		waitFor(() -> showsPicture(row.findViewById(R.id.channel_video_image_0))
				&& showsPicture(row.findViewById(R.id.channel_video_image_2))
				&& showsPicture(row.findViewById(R.id.channel_image_3)));
		// A picture that cannot be fetched leaves the default in its slot.
		assertFalse(showsPicture(row.findViewById(R.id.channel_video_image_1)));
	}

	@Test
	public void moreLinkIsHiddenUnlessAppModeIs100() {
		VallarexApp.appMode = "200";
		assertEquals(View.GONE, home(row(1, 1, 0)).getChildAt(0).findViewById(R.id.category_more_layout).getVisibility());
	}

	@Test
	public void rowWithoutVideosOrChannelsShowsNoSlots() {
		// Position 0 leaves the large slot out in any case, so only slots 1 to 4 are checked.
		ChannelVideo row = new ChannelVideo();
		View shown = home(row).getChildAt(0);
		for (int id : new int[] {R.id.channel_video_1, R.id.channel_video_2, R.id.channel_video_3, R.id.channel_video_4}) {
			assertEquals(View.GONE, shown.findViewById(id).getVisibility());
		}
		assertEquals(View.INVISIBLE, shown.findViewById(R.id.channle_bar).getVisibility());
	}

	@Test
	public void reusedRowShowsOnlyItsOwnTitleVideosAndChannelsAndMoreWithoutCategoryStaysPut() throws Exception {
		// The null video and the empty-titled one are both skipped, so only items 22 and 23 show,
		// moved up to slots 0 and 1.
		ChannelVideo plain = row(2, 4, 2);
		plain.setCategory(null);
		plain.getVideoList().set(0, null);
		plain.getVideoList().get(1).setTitle("");
		ListView listView = home(row(1, 1, 4), plain);
		// Row 0's view held category1, one video and four channels; refilling it for position 1
		// must reset each of these, for example hiding channel layout 2.
		View reused = listView.getAdapter().getView(1, listView.getChildAt(0), listView);
		assertEquals("", text(reused, R.id.channel_title).getText().toString());
		assertEquals("title22", text(reused, R.id.tv_title_0).getText().toString());
		assertEquals("title23", text(reused, R.id.tv_title_1).getText().toString());
		assertEquals(View.GONE, reused.findViewById(R.id.channel_video_2).getVisibility());
		assertEquals(View.VISIBLE, reused.findViewById(R.id.channel_layout_1).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.channel_layout_2).getVisibility());
		reused.findViewById(R.id.category_more_layout).performClick();
		assertNull(shadowOf((Activity) reused.getContext()).getNextStartedActivity());
	}

	@Test
	public void tapOnVideoPlaysTheRowFromThatVideo() throws Exception {
		View video = home(row(1, 2, 0), row(2, 3, 0)).getChildAt(1).findViewById(R.id.channel_video_image_2);
		video.performClick();
		assertTracked("page=3&area=2&action=32&cid=2&itemId=22");
		Intent intent = started(video, PlayPageActivity.class);
		assertEquals(PlayType.home, intent.getSerializableExtra("playType"));
		assertEquals(1, intent.getIntExtra("page", 0));
		assertEquals(2, intent.getIntExtra("categoryId", 0));
		assertEquals(2, intent.getIntExtra("position", 0));
		assertEquals("3.2", intent.getStringExtra("referpage"));
		assertEquals("title22", shown(intent).toString());
	}

	@Test
	public void tapOnChannelOpensIt() throws Exception {
		// Layout 1 is row 0's second channel, channel(1).
		View entry = home(row(1, 1, 2)).getChildAt(0).findViewById(R.id.channel_layout_1);
		entry.performClick();
		assertTracked("page=3&area=1&action=31&cid=1");
		assertEquals("channel1", shown(started(entry, ChannelActivity.class)).toString());
	}

	@Test
	public void tapOnMoreOpensTheCategoryList() throws Exception {
		// The video's channel here is channel(0), so cid=7 and cateid=7 both come from category 7.
		View more = home(row(7, 1, 0)).getChildAt(0).findViewById(R.id.category_more_layout);
		more.performClick();
		assertTracked("page=3&area=5&action=34&cid=7&cateid=7");
		assertEquals("category7", shown(started(more, CategoryListActivity.class)).toString());
	}
}
