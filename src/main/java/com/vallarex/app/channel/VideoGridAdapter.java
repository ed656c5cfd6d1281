/*
 * Binds videos to card rows in a CustomListView. Each card shows a cover image, title, time, memo,
 * an optional channel strip, a hot or new badge and an offline-save control. Images are loaded
 * through ImageLoader, which is handed this adapter's GridMessageHandler, and views are tagged so
 * results can be matched back to them. postDownload sends download updates to the same handler.
 * Taps are passed to three grid listeners, which receive the position, the channel id and a
 * context.
 */
package com.vallarex.app.channel;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.R;
import com.vallarex.app.helper.DownloadManager;
import com.vallarex.app.helper.ImageLoader;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

import org.kymjs.aframe.ui.widget.RoundImageView;

public class VideoGridAdapter extends BaseAdapter {

	ArrayList<Video> videos;
	int page;
	Integer categoryId;

	CustomListView listView;
	Context context;
	/**
	 * Created together with the adapter, so it is bound to the looper of the thread that built it.
	 * It is the handler passed to ImageLoader and the one postDownload sends to.
	 */
	private Handler handler = new GridMessageHandler(this);

	String keyword;

	public VideoGridAdapter(Context context, ArrayList<Video> videos,
			CustomListView listView, String keyword, Integer categoryId,
			int page) {
		super();
		this.videos = videos;
		this.page = page;
		this.listView = listView;
		this.context = context;
		this.keyword = keyword;
		this.categoryId = categoryId;
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * 通知下载对象
	 * 
	 * @param downloadInfo
	 */
	public void postDownload(DownloadInfo downloadInfo) {
		// Uses code 100, the same code that VideoListAdapter's DownloadHandler treats as a
		// download update.
		Message msg = Message.obtain();
		msg.obj = downloadInfo;
		msg.what = 100;
		this.handler.sendMessage(msg);
	}

	@Override
	public int getCount() {
		if (this.videos == null) {
			return 0;
		}
		return this.videos.size();
	}

	@Override
	public Object getItem(int position) {
		return this.videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		VideoGridHolder holder = new VideoGridHolder(this);

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.video_adapter, null);
			holder.imageView = (FilletImageView) convertView
					.findViewById(R.id.tv_image);
			holder.memoView = (TextView) convertView.findViewById(R.id.tv_memo);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.channelNameView = (TextView) convertView
					.findViewById(R.id.channel_name);
			holder.channelImageView = (RoundImageView) convertView
					.findViewById(R.id.channel_image);
			holder.channelImageView.setBorderInsideColor(Color.TRANSPARENT);
			holder.channelImageView.setBorderThickness(0);
			holder.channelLayout = (LinearLayout) convertView
					.findViewById(R.id.channel_layout);
			holder.imageLayout = (RelativeLayout) convertView
					.findViewById(R.id.image_layout);
			holder.offlineLayout = (RelativeLayout) convertView
					.findViewById(R.id.tv_offline_layout);
			holder.offlineImage = (ImageView) convertView
					.findViewById(R.id.channel_offline);
			holder.offlineText = (TextView) convertView
					.findViewById(R.id.channel_offname);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.image_conver);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.loading_offline);
			// The badge height is set once at inflation, since ScreenUtil.getCoverHeight takes no
			// row data.
			holder.coverImage.getLayoutParams().height = ScreenUtil.getCoverHeight();
			convertView.setTag(holder);
		} else {
			holder = (VideoGridHolder) convertView.getTag();
			// Clears the old bitmap of a recycled card before the placeholder is set below, so the
			// previous video's image does not stay on screen.
			holder.imageView.setImageDrawable(null);
		}
		// A null title is shown as empty text, so a recycled card does not keep the previous
		// title.
		if (this.videos.get(position).getTitle() != null) {
			holder.titleView.setText(this.videos.get(position).getTitle());
		} else {
			holder.titleView.setText("");
		}

		holder.timeView.setText(this.videos.get(position).getSeconds());
		holder.memoView.setText(this.videos.get(position).getMemo());
		// Stays 0 when the video has no channel, and that 0 is what the click listeners receive.
		Integer cid = 0;
		if (this.videos.get(position).getChannel() != null) {
			holder.channelLayout.setVisibility(View.VISIBLE);
			holder.channelNameView.setText(this.videos.get(position)
					.getChannel().getCidName());
			// The placeholder is set before the load starts, so a recycled card does not show
			// another channel's avatar while it waits.
			holder.channelImageView.setImageResource(R.drawable.default_image);
			cid = this.videos.get(position).getChannel().getCid();
			String imageUrl = this.videos.get(position).getChannel().getImg();
			if (imageUrl != null) {
				// The tag is the position, an underscore, then the URL. For example, row 4 with
				// URL u gives "4_u", so the same avatar URL in two rows stays distinct.
				holder.channelImageView.setTag(position + "_" + imageUrl);
				ImageLoader.loadPositionedImage(imageUrl, position, handler);
			}
		} else {
			holder.channelLayout.setVisibility(View.GONE);
		}
		holder.imageView.getLayoutParams().height = ScreenUtil.getGridImageHeight();
		holder.imageView.getLayoutParams().width = ScreenUtil.screenWidth;
		holder.imageView.setImageResource(R.drawable.default_image);
		String imageUrl = this.videos.get(position).getHpic();
		if (imageUrl != null) {
			// Tagged with the plain URL so that an arriving bitmap can be matched to this image
			// view.
			holder.imageView.setTag(imageUrl);
			ImageLoader.loadImage(imageUrl, handler);
		}
		// HOT、 new
		if (this.videos.get(position).getType() != null
				&& this.videos.get(position).getType().intValue() > 0) {
			holder.coverImage.setVisibility(View.VISIBLE);
			// Badge by type: 1 shows cover_hot, 2 shows cover_new, and any other positive value
			// hides the badge. Null, zero and negative values also hide it.
			int type = this.videos.get(position).getType().intValue();
			if (type == 1) {
				holder.coverImage.setImageResource(R.drawable.cover_hot);
			} else if (type == 2) {
				holder.coverImage.setImageResource(R.drawable.cover_new);
			} else {
				holder.coverImage.setVisibility(View.GONE);
			}
		} else {
			holder.coverImage.setVisibility(View.GONE);
		}
		// The loading spinner is reset to hidden on each bind.
		holder.progressBar.setVisibility(View.GONE);
		// A finished item shows the finished icon and label; every other state, including a
		// download in progress, shows the cache prompt.
		if (DownloadManager.isFinished(this.videos.get(position).getItemId())) {
			holder.offlineImage.setImageResource(R.drawable.offline_finish);
			holder.offlineText.setText("已完成");
		} else {
			holder.offlineImage.setImageResource(R.drawable.ico_offline);
			holder.offlineText.setText("缓存看");
		}
		// 缓存下载相关
		holder.titleView.setTag("title" + this.videos.get(position).getItemId());
		// These tags join a fixed prefix with the item id; for example, item 57 gives "memo57".
		// Any code that looks these views up must use the same prefixes exactly as written.
		holder.offlineText.setTag("memo"
				+ this.videos.get(position).getItemId());
		holder.offlineImage.setTag("offlienImag"
				+ this.videos.get(position).getItemId());
		holder.offlineLayout.setTag("saveImage"
				+ this.videos.get(position).getItemId());
		holder.progressBar.setTag("progressBar"
				+ this.videos.get(position).getItemId());
		Context context = parent.getContext();
		// Listeners are rebuilt on each bind so that a recycled card acts on its current position
		// and channel id.
		holder.imageLayout.setOnClickListener(new GridPlayClickListener(this, cid, position, context));
		holder.channelLayout.setOnClickListener(new GridChannelClickListener(this, cid, position, context));

		// 缓存
		// The listener gets the card's offline TextView so it can change the label directly.
		holder.offlineLayout.setOnClickListener(new GridOfflineClickListener(this, position, cid, context, holder.offlineText));
		return convertView;
	}

}
