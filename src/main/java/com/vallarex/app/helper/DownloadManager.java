/*
 * Manages offline downloads. Each added video gets a DownloadInfo in a shared map keyed by item
 * id, and its file is fetched on a thread of its own. Every state change goes to the single
 * listener. Screens show a download by passing each change to updateDownloadView, which finds the
 * row by its item-id tags. canDownload and isFinished read the map to decide what a tap does.
 */
package com.vallarex.app.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallarex.app.R;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadInfo.State;
import com.vallarex.service.store.model.Video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Offline downloads, keyed by item id. Each change of a download goes to the listener that the
 * screen owning the list has set; the screen hands it to its adapter's postDownload.
 */
public class DownloadManager {

	public interface DownloadListener {
		void onDownload(DownloadInfo downloadInfo);
	}

	/**
	 * A concurrent map, because entries are added on the caller's thread and read from others.
	 * Entries are never removed, so finished and failed downloads stay known.
	 */
	private static final Map<Integer, DownloadInfo> downloads = new ConcurrentHashMap<Integer, DownloadInfo>();
	/**
	 * Only one listener at a time; setting it replaces the previous one. It is called on the
	 * thread that made the change: the caller's thread for waiting, and the download thread for
	 * everything after. It should only post the change on.
	 */
	private static DownloadListener listener;

	public static void setListener(DownloadListener downloadListener) {
		listener = downloadListener;
	}

	/** False once the video is queued or done; a failed download may be tried again. */
	public static boolean canDownload(Integer itemId) {
		DownloadInfo info = downloads.get(itemId);
		// A missing entry or a failed one allows a new download. Waiting, loading and finished
		// block it.
		return info == null || info.getState() == State.failed;
	}

	public static boolean isFinished(Integer itemId) {
		DownloadInfo info = downloads.get(itemId);
		return info != null && info.getState() == State.finished;
	}

	/** Queues the video as waiting, then fetches its file into the app's files folder. */
	public static void addDownload(Context context, final Video video, Integer from) {
		final DownloadInfo info = new DownloadInfo();
		info.setItemId(video.getItemId());
		// The entry is stored before the thread starts, so a second tap sees it and is refused. A
		// retry after a failure replaces the old entry with a new object.
		downloads.put(video.getItemId(), info);
		change(info, State.waiting, 0);
		// Named by item id, so item 42 is saved as 42.mp4 in the files folder. Fetching it again
		// overwrites the file.
		final File file = new File(context.getFilesDir(), video.getItemId() + ".mp4");
		new Thread() {
			@Override
			public void run() {
				fetch(video.getUrl(), file, info);
			}
		}.start();
	}

	private static void fetch(String url, File file, DownloadInfo info) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// This is -1 when the server gives no length. In that case progress stays at 0 until
			// the download finishes.
			long length = connection.getContentLengthLong();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				long done = 0;
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					done += read;
					// The multiplication is done in long to avoid overflow on large files. For
					// example, 8192 bytes of 20000 gives 819200 / 20000 = 40.
					int percent = length > 0 ? (int) (done * 100 / length) : 0;
					// One change a percent, not one a buffer: each reaches the row as a message.
					if (info.getState() != State.loading || percent != info.getProgress()) {
						change(info, State.loading, percent);
					}
				}
			} finally {
				connection.disconnect();
			}
			// Reported only after both streams are closed and the connection released, so the file
			// is complete at this point.
			change(info, State.finished, 100);
		} catch (IOException e) {
			// Any read or write error ends the download as failed at its last percentage.
			// canDownload then allows a retry.
			change(info, State.failed, info.getProgress());
		}
	}

	/**
	 * The same DownloadInfo object is updated and sent every time. A listener that reads it later
	 * may see a newer state.
	 */
	private static void change(DownloadInfo info, State state, int progress) {
		info.setState(state);
		info.setProgress(progress);
		if (listener != null) {
			listener.onDownload(info);
		}
	}

	/**
	 * Shows the download's state in the row whose views carry the item's tags; a row that is not
	 * on screen is left alone.
	 */
	public static void updateDownloadView(Context context, DownloadInfo info, ListView listView, int type) {
		TextView memo = (TextView) listView.findViewWithTag("memo" + info.getItemId());
		ImageView image = (ImageView) listView.findViewWithTag("offlienImag" + info.getItemId());
		ProgressBar bar = (ProgressBar) listView.findViewWithTag("progressBar" + info.getItemId());
		if (memo == null || image == null || bar == null) {
			return;
		}
		// The bar is hidden first so that it is visible only in the loading state, whatever the
		// row showed before.
		bar.setVisibility(View.GONE);
		switch (info.getState()) {
		case waiting:
			memo.setText("等待");
			break;
		case loading:
			bar.setVisibility(View.VISIBLE);
			bar.setProgress(info.getProgress());
			memo.setText(info.getProgress() + "%");
			break;
		case finished:
			image.setImageResource(R.drawable.offline_finish);
			memo.setText("已完成");
			break;
		// Only the failed state reaches this case, and it puts back the text the button started
		// with.
		default:
			memo.setText("缓存看");
		}
	}
}
