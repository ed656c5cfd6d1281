/*
 * Binds each ChannelVideo row of a channel home list to one fixed layout. The layout has up to
 * five video slots, up to four channel shortcuts, and a category header with a "more" link.
 * getView inflates the layout only for a new view and caches its children in a ViewHolder. On
 * every call it resets visibility, text and tags, so a recycled view shows nothing from an earlier
 * row. Images load through ImageLoader and reach the shared ImageHandler, which finds the target
 * view in listView by the tag set here, so both sides must use the same tag format. Clicks go to
 * VideoClickListener, ChannelBarClickListener and CategoryMoreClickListener, which read rows back
 * from videos by position.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.R;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.helper.ImageLoader;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.ChannelVideo;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.ui.widget.RoundImageView;
import org.kymjs.aframe.utils.StringUtils;

public class ChannelVideoAdapter extends BaseAdapter {

	/**
	 * The click listeners read this list directly when a click happens. Replacing or reordering it
	 * without a refresh can send a click to the wrong row.
	 */
	List<ChannelVideo> videos;
	/**
	 * ImageHandler searches this view with findViewWithTag to find where a finished bitmap
	 * belongs.
	 */
	CustomListView listView;
	private Handler handler;

	public ChannelVideoAdapter(Context context, List<ChannelVideo> videos,
			CustomListView listView) {
		// The Handler binds to the constructing thread's Looper, so the adapter must be built on a
		// thread that has one. Image results are then applied on that thread.
		this.handler = new ImageHandler(this);
		this.videos = videos;
		this.listView = listView;
	}
	/**
	 * 用来数据刷新
	 */
	public void refresh(){
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list shows as empty, so getItem and getView are never reached for it.
		return videos == null ? 0 : videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay stable when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Lookups and fixed sizes are done only at inflation; a recycled view brings them back
		// through its ViewHolder tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.home_channel_adapter, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.channel_title);
			// Slot 0 is the large picture and slots 1 to 4 are small ones, each height taken from
			// ScreenUtil.
			holder.videoImages[0] = (FilletImageView) convertView
					.findViewById(R.id.channel_video_image_0);
			holder.videoImages[0].getLayoutParams().height = ScreenUtil
					.getBigImageHeight();
			holder.titles[0] = (TextView) convertView.findViewById(R.id.tv_title_0);
			holder.times[0] = (TextView) convertView.findViewById(R.id.tv_time_0);

			holder.covers[0] = (ImageView) convertView
					.findViewById(R.id.image_conver_0);
			holder.covers[0].getLayoutParams().height = ScreenUtil.getCoverHeight();

			holder.videoImages[1] = (FilletImageView) convertView
					.findViewById(R.id.channel_video_image_1);
			holder.videoImages[1].getLayoutParams().height = ScreenUtil
					.getSmallImageHeight();

			holder.titles[1] = (TextView) convertView.findViewById(R.id.tv_title_1);
			holder.times[1] = (TextView) convertView.findViewById(R.id.tv_time_1);
			holder.memos[1] = (TextView) convertView.findViewById(R.id.tv_memo_1);

			holder.covers[1] = (ImageView) convertView
					.findViewById(R.id.image_conver_1);
			holder.covers[1].getLayoutParams().height = ScreenUtil.getCoverHeight();

			holder.videoImages[2] = (FilletImageView) convertView
					.findViewById(R.id.channel_video_image_2);
			holder.videoImages[2].getLayoutParams().height = ScreenUtil
					.getSmallImageHeight();

			holder.titles[2] = (TextView) convertView.findViewById(R.id.tv_title_2);
			holder.times[2] = (TextView) convertView.findViewById(R.id.tv_time_2);
			holder.memos[2] = (TextView) convertView.findViewById(R.id.tv_memo_2);

			holder.covers[2] = (ImageView) convertView
					.findViewById(R.id.image_conver_2);
			holder.covers[2].getLayoutParams().height = ScreenUtil.getCoverHeight();

			holder.videoImages[3] = (FilletImageView) convertView
					.findViewById(R.id.channel_video_image_3);
			holder.videoImages[3].getLayoutParams().height = ScreenUtil
					.getSmallImageHeight();

			holder.titles[3] = (TextView) convertView.findViewById(R.id.tv_title_3);
			holder.times[3] = (TextView) convertView.findViewById(R.id.tv_time_3);
			holder.memos[3] = (TextView) convertView.findViewById(R.id.tv_memo_3);

			holder.covers[3] = (ImageView) convertView
					.findViewById(R.id.image_conver_3);
			holder.covers[3].getLayoutParams().height = ScreenUtil.getCoverHeight();

			holder.videoImages[4] = (FilletImageView) convertView
					.findViewById(R.id.channel_video_image_4);
			holder.videoImages[4].getLayoutParams().height = ScreenUtil
					.getSmallImageHeight();

			holder.titles[4] = (TextView) convertView.findViewById(R.id.tv_title_4);
			holder.times[4] = (TextView) convertView.findViewById(R.id.tv_time_4);
			holder.memos[4] = (TextView) convertView.findViewById(R.id.tv_memo_4);

			holder.covers[4] = (ImageView) convertView
					.findViewById(R.id.image_conver_4);
			holder.covers[4].getLayoutParams().height = ScreenUtil.getCoverHeight();

			holder.channelImages[0] = (RoundImageView) convertView
					.findViewById(R.id.channel_image_0);

			holder.channelNames[0] = (TextView) convertView
					.findViewById(R.id.channel_name_0);
			// Channel icons are drawn with no visible border.
			holder.channelImages[0].setBorderInsideColor(Color.TRANSPARENT);
			holder.channelImages[0].setBorderThickness(0);

			holder.channelImages[1] = (RoundImageView) convertView
					.findViewById(R.id.channel_image_1);
			holder.channelNames[1] = (TextView) convertView
					.findViewById(R.id.channel_name_1);
			holder.channelImages[1].setBorderInsideColor(Color.TRANSPARENT);
			holder.channelImages[1].setBorderThickness(0);

			holder.channelImages[2] = (RoundImageView) convertView
					.findViewById(R.id.channel_image_2);
			holder.channelNames[2] = (TextView) convertView
					.findViewById(R.id.channel_name_2);
			holder.channelImages[2].setBorderInsideColor(Color.TRANSPARENT);
			holder.channelImages[2].setBorderThickness(0);

			holder.channelImages[3] = (RoundImageView) convertView
					.findViewById(R.id.channel_image_3);
			holder.channelNames[3] = (TextView) convertView
					.findViewById(R.id.channel_name_3);
			holder.channelImages[3].setBorderInsideColor(Color.TRANSPARENT);
			holder.channelImages[3].setBorderThickness(0);

			holder.channelLayouts[0] = (LinearLayout) convertView
					.findViewById(R.id.channel_layout_0);
			holder.channelLayouts[1] = (LinearLayout) convertView
					.findViewById(R.id.channel_layout_1);
			holder.channelLayouts[2] = (LinearLayout) convertView
					.findViewById(R.id.channel_layout_2);
			holder.channelLayouts[3] = (LinearLayout) convertView
					.findViewById(R.id.channel_layout_3);
			for (int i = 0; i < 4; i++) {
				// The four channel entries split the screen width equally; for example, 1080 px
				// gives 270 px each.
				holder.channelLayouts[i].getLayoutParams().width = ScreenUtil.screenWidth / 4;
			}

			holder.videoLayouts[0] = (LinearLayout) convertView
					.findViewById(R.id.channel_video_0);
			holder.videoLayouts[1] = (LinearLayout) convertView
					.findViewById(R.id.channel_video_1);
			holder.videoLayouts[2] = (LinearLayout) convertView
					.findViewById(R.id.channel_video_2);
			holder.videoLayouts[3] = (LinearLayout) convertView
					.findViewById(R.id.channel_video_3);
			holder.videoLayouts[4] = (LinearLayout) convertView
					.findViewById(R.id.channel_video_4);

			holder.categoryMoreLayout = (RelativeLayout) convertView
					.findViewById(R.id.category_more_layout);
			holder.channelBar = (LinearLayout) convertView
					.findViewById(R.id.channle_bar);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A row without a category shows no title, so a reused view drops the previous row's.
		if (videos.get(position).getCategory() != null) {
			holder.title.setText(videos.get(position).getCategory()
					.getCategoryName());

		} else {
			holder.title.setText("");
		}
		// Every slot starts hidden and the fill loop shows only slots that receive a video, so a
		// row with two videos leaves slots 2 to 4 hidden.
		for (int i = 0; i < 5; i++) {
			holder.videoLayouts[i].setVisibility(View.GONE);
		}

		// The cast requires getVideoList to return an ArrayList at runtime. VideoClickListener
		// later passes that same list whole as an intent extra.
		ArrayList<Video> videoList = (ArrayList<Video>) videos.get(position)
				.getVideoList();

		// index is the next entry in videoList; videoIndex is the slot it is drawn in. A null or
		// untitled entry is skipped and takes no slot.
		int index = 0;
		int videoIndex = 0;
		// Row 0 hides the large slot 0 and starts filling at slot 1, so 3 videos on row 0 fill
		// slots 1 to 3 with videos 0 to 2.
		if (position == 0) {
			videoIndex =1;
			// A recycled slot 0 may still carry an image URL tag, which ImageHandler would match
			// and draw into. A non-URL tag prevents that.
			holder.videoImages[0].setTag(R.drawable.default_image);
			convertView.findViewById(R.id.videoList_0).setVisibility(View.GONE);
		}else{
			convertView.findViewById(R.id.videoList_0).setVisibility(View.VISIBLE);
		}

		final Context context = parent.getContext();
		if (videoList != null && videoList.size() > 0) {
			// On row 1, the entries [A, null, B without title, C] put A in slot 0 and C in slot 1
			// with index 3, and slots 2 to 4 stay hidden. The loop stops after five slots even if
			// entries remain.
			while (index < videoList.size() && videoIndex < 5) {
				if (videoList.get(index) != null
						&& !StringUtils.isEmpty(videoList.get(index).getTitle())) {
					holder.videoLayouts[videoIndex].setVisibility(View.VISIBLE);
					holder.titles[videoIndex].setText(videoList.get(index)
							.getTitle());
					holder.times[videoIndex].setText(videoList.get(index)
							.getSeconds());
					// memos[0] is never looked up, so slot 0 has no memo to set.
					if(videoIndex>0){
						holder.memos[videoIndex].setText(videoList.get(index)
								.getMemo());
					}

					// The placeholder shows until the bitmap arrives; the tag set next is the key
					// ImageHandler looks this view up by.
					holder.videoImages[videoIndex].setImageResource(R.drawable.default_image);
					// The large slot uses getHpic with loadImage and the small slots use getBpic
					// with loadBigImage. Both are matched in ImageHandler by the bare URL tag.
					if(videoIndex ==0){
						if (videoList.get(index).getHpic() != null) {
							holder.videoImages[videoIndex].setTag(videoList.get(index)
									.getHpic());
							ImageLoader.loadImage(
									videoList.get(index).getHpic(),
									handler);
						}
					}else{
						if (videoList.get(index).getBpic() != null) {
							holder.videoImages[videoIndex].setTag(videoList.get(index)
									.getBpic());
							ImageLoader.loadBigImage(
									videoList.get(index).getBpic(),
									handler);
						}
					}


					// Type 1 shows the hot badge and type 2 the new badge. A null, zero, negative
					// or any other type hides the badge.
					if (videoList.get(index).getType() != null && videoList.get(index).getType().intValue()>0) {
						holder.covers[videoIndex].setVisibility(View.VISIBLE);
						if (videoList.get(index).getType() == 1) {
							holder.covers[videoIndex]
							      .setImageResource(R.drawable.cover_hot);
						} else if (videoList.get(index).getType() == 2) {
							holder.covers[videoIndex]
							      .setImageResource(R.drawable.cover_new);
						}else{
							holder.covers[videoIndex].setVisibility(View.GONE);
						}
					}else{
						holder.covers[videoIndex].setVisibility(View.GONE);
					}

					// Passes the video's index in videoList and this row's position.
					holder.videoImages[videoIndex].setOnClickListener(new VideoClickListener(this,videoList,index,context,position));
					videoIndex++;
				}
				index++;
			}
		} else { // 视频单元

			// Every slot is already hidden here; this only sets a placeholder background.
			for (int i = 0; i < 5; i++) {
				holder.videoImages[i].setBackgroundResource(R.drawable.default_image);
			}
		}


		// 业务频道

		List<Channel> channelList = videos.get(position).getChannleList();
		if (channelList != null && channelList.size() > 0) {
			holder.channelBar.setVisibility(View.VISIBLE);
			// Hide every entry first, so a reused view shows no channel of the previous row.
			for (int i = 0; i < 4; i++) {
				holder.channelLayouts[i].setVisibility(View.GONE);
			}
			// At most four channels are shown; any further entries are ignored.
			for (int i = 0; i < channelList.size() && i < 4; i++) {
				holder.channelLayouts[i].setVisibility(View.VISIBLE);
				holder.channelImages[i].setImageResource(R.drawable.default_image);
				String imageUrl = channelList.get(i).getImg();
				if (imageUrl != null) {
					// The key spaces rows five apart so icons of different rows never share a tag.
					// For example, row 2 entry 3 gives 13 and the tag "13_" plus the URL, the same
					// form ImageHandler rebuilds.
					int key = position * 5 + i;
					holder.channelImages[i].setTag(key + "_" + imageUrl);
					ImageLoader.loadPositionedImage(imageUrl, key,
							handler);
				}

				holder.channelNames[i].setText(channelList.get(i).getCidName());
				holder.channelLayouts[i].setOnClickListener(new ChannelBarClickListener(this,channelList.get(i),context));
			}
		} else {
			// INVISIBLE keeps the bar's space, so the row does not shrink when it has no channels.
			holder.channelBar.setVisibility(View.INVISIBLE);
		}

		// 设置more
		convertView.findViewById(R.id.video_item_lable).getLayoutParams().height = Math.round(ScreenUtil.screenHeight * 0.054F);
		// The more link shows only when VallarexApp.appMode equals "100", but the listener below
		// is attached either way.
		if ("100".equals(VallarexApp.appMode)) {
			holder.categoryMoreLayout.setVisibility(View.VISIBLE);
		} else {
			holder.categoryMoreLayout.setVisibility(View.GONE);
		}

		holder.categoryMoreLayout.setOnClickListener(new CategoryMoreClickListener(this,position,context));
		return convertView;
	}
}
