/*
 * Binds videos to list rows, each with a large image, title, time, memo, channel name and avatar,
 * and an offline-save control. Image loads and postDownload messages go to a DownloadHandler,
 * which updates rows in listView by tag, so the tags set here must match the ones it searches for.
 * Each bind builds a tracking string from the keyword, account id, page and position and passes it
 * to the play, offline and channel listeners.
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

public class VideoListAdapter extends BaseAdapter {
	/**
	 * Shared with the click listeners, which read it by position when a tap happens. A null list
	 * gives no rows.
	 */
	ArrayList<Video> videos;
	String keyword;
	int page;
	Context context;
	private String accountId;
	CustomListView listView;
	/**
	 * Built together with the adapter, so it runs on the looper of the thread that built it. It is
	 * the target for both image loads and download updates.
	 */
	private Handler handler = new DownloadHandler(this);
	public VideoListAdapter(Context context, CustomListView listView,
			ArrayList<Video> videos, String keyword, int page,
			String accountId) {
		super();
		this.videos = videos;
		this.keyword = keyword;
		this.page = page;
		this.listView = listView;
		this.context = context;
		this.accountId = accountId;
	}
	public void refresh() {
		this.notifyDataSetChanged();
	}
	/**
	 * Affects rows bound afterwards and the page that VideoPlayClickListener reads on a tap. Rows
	 * already bound keep the old page in their params.
	 */
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * 通知下载对象
	 * @param downloadInfo
	 */
	public void postDownload(DownloadInfo downloadInfo){
		// Code 100 makes DownloadHandler pass the info to DownloadManager.updateDownloadView along
		// with this adapter's list view.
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		VideoListHolder videoListHolder = new VideoListHolder();
		
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.video_list_adapter, null);
			videoListHolder.imageView = (FilletImageView)convertView.findViewById(R.id.tv_image);
			videoListHolder.memoView = (TextView)convertView.findViewById(R.id.tv_memo);
			videoListHolder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			videoListHolder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
			videoListHolder.channelNameView = (TextView)convertView.findViewById(R.id.channel_name);
			videoListHolder.channelImageView = (RoundImageView)convertView.findViewById(R.id.channel_image);
			videoListHolder.channelImageView.setBorderInsideColor(Color.TRANSPARENT);
			videoListHolder.channelImageView.setBorderThickness(0);
			videoListHolder.channelLayout = (LinearLayout)convertView.findViewById(R.id.channel_layout);
			videoListHolder.optLayout = (RelativeLayout)convertView.findViewById(R.id.tv_opt_layout);
			videoListHolder.offlineImage = (ImageView)convertView.findViewById(R.id.iv_img_offline);
			videoListHolder.offlineText = (TextView)convertView.findViewById(R.id.tv_opt_offline);
			videoListHolder.progressBar = (ProgressBar)convertView.findViewById(R.id.loading_offline);
			// The image and title areas are sized once at inflation, and recycled rows keep these
			// sizes.
			convertView.findViewById(R.id.tv_image_layout).getLayoutParams().height = ScreenUtil.getListItemHeight();
			convertView.findViewById(R.id.tv_image_layout).getLayoutParams().width = ScreenUtil.getListImageWidth();
			convertView.findViewById(R.id.tv_title_layout).getLayoutParams().height = ScreenUtil.getListItemHeight();
			convertView.setTag(videoListHolder);
		} else {
			videoListHolder = (VideoListHolder) convertView.getTag();
		}
		videoListHolder.titleView.setText(this.videos.get(position).getTitle());
		videoListHolder.timeView.setText(this.videos.get(position).getSeconds());
		videoListHolder.memoView.setText(this.videos.get(position).getMemo());
		// The placeholder is set first, so a recycled row does not show the previous video's image
		// while the new one loads.
		videoListHolder.imageView.setImageResource(R.drawable.default_image);
		if (this.videos.get(position).getBpic()!=null) {
			String imageUrl = this.videos.get(position).getBpic();
			// This plain URL tag is what DownloadHandler looks up for code 200.
			videoListHolder.imageView.setTag(imageUrl);
			ImageLoader.loadBigImage(imageUrl, handler);
		}
		videoListHolder.channelImageView.setImageResource(R.drawable.default_image);
		if (this.videos.get(position).getChannel()!=null) {
			videoListHolder.channelNameView.setText(this.videos.get(position).getChannel().getCidName());
			String imageUrl = this.videos.get(position).getChannel().getImg();
			if (imageUrl!=null) {
				// The tag is the position, an underscore, then the URL. For example, row 3 with
				// URL u gives "3_u", which matches DownloadHandler's code 300 lookup and keeps the
				// same avatar in two rows apart.
				videoListHolder.channelImageView.setTag(position+"_"+imageUrl);
				ImageLoader.loadPositionedImage(imageUrl, position,handler);
			}
		} else {
			// Clears the name left by a recycled row; the avatar placeholder was already reset
			// above.
			videoListHolder.channelNameView.setText("");
		}
		videoListHolder.progressBar.setVisibility(View.GONE);
		if(DownloadManager.isFinished(this.videos.get(position).getItemId())){
			videoListHolder.offlineImage.setImageResource(R.drawable.offline_finish);
			videoListHolder.offlineText.setText("已完成");
		}else{
			videoListHolder.offlineImage.setImageResource(R.drawable.ic_offline_keep);
			videoListHolder.offlineText.setText("缓存看");
		}
		// Tags join a fixed prefix with the item id; for example, item 57 gives "title57". Lookups
		// must use these prefixes exactly as written.
		videoListHolder.titleView.setTag("title"+this.videos.get(position).getItemId());
		videoListHolder.offlineText.setTag("memo"+this.videos.get(position).getItemId());
		videoListHolder.offlineImage.setTag("offlienImag"+this.videos.get(position).getItemId());
		videoListHolder.optLayout.setTag("saveImage"+this.videos.get(position).getItemId());
		videoListHolder.progressBar.setTag("progressBar"+this.videos.get(position).getItemId());
		// Built at bind time. For example, keyword "cat", account "a1", page 2 and position 5 give
		// "k=cat&aaid=a1&pg=2&pos=5". String concatenation writes a null keyword or account as
		// "null".
		String params = "k="+this.keyword+
				"&aaid="+this.accountId+"&pg="+this.page+
				"&pos="+position;
		// Listeners are rebuilt on each bind so that a recycled row acts on its current position
		// and params.
		convertView.setOnClickListener(new VideoPlayClickListener(this, position, params, parent.getContext()));
		//离线下载
		videoListHolder.optLayout.setOnClickListener(new OfflineSaveClickListener(this, position, params, parent.getContext(), videoListHolder.offlineText));
		//apptracker 频道页
		videoListHolder.channelLayout.setOnClickListener(new ChannelClickListener(this, position, params, parent.getContext()));
		return convertView;
	}
	
}
