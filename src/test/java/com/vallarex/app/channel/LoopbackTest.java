/*
 * Runs each test under Robolectric against a loopback HttpServer that is started before every test
 * and stopped after it. The server answers by path prefix and queues each tracking query;
 * AnalyticsTracker.trackUrl is pointed at it so the app's tracking calls land there. The helpers
 * build Video and Channel objects whose URLs lead back to that server, lay out lists, and idle the
 * main looper until background work arrives. They also read or launch what a tap started. base is
 * set only in startServer, so the model helpers work only inside a test.
 */
package com.vallarex.app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.vallarex.app.analytics.tracker.AnalyticsTracker;
import com.vallarex.app.helper.DownloadManager;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Serves the tests' pictures (16x9 under /pic, 404 under /missing) and video files (/video), and
 * takes the tracking calls (/track) on a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LoopbackTest {
	static final int VIDEO_SIZE = 200000;
	/**
	 * Filled on the server's thread and drained by assertTracked on the test thread, one raw query
	 * per /track request, in arrival order.
	 */
	final BlockingQueue<String> tracks = new LinkedBlockingQueue<String>();
	HttpServer server;
	String base;

	@Before
	public void startServer() throws IOException {
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		// The PNG is encoded once per test; its width of 16 is what showsPicture looks for.
		ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", picture);
		// Port 0 lets the system pick a free port. With no executor set, requests are handled one
		// at a time on the server's own thread.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// /pic gets the PNG, /video gets VIDEO_SIZE zero bytes, and every other path gets an
			// empty body.
			byte[] body = path.startsWith("/pic") ? picture.toByteArray() : new byte[path.startsWith("/video") ? VIDEO_SIZE : 0];
			if (path.startsWith("/track")) {
				tracks.add(exchange.getRequestURI().getRawQuery());
			}
			// -1 tells HttpServer there is no body, since 0 would mean a chunked reply. /missing
			// answers 404, so picture loads and downloads fail there.
			exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The real port is known only once the server is bound.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		AnalyticsTracker.trackUrl = base + "/track";
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Clearing the listener keeps one test's adapter from receiving later download events.
		DownloadManager.setListener(null);
	}

	/** Idles the main looper until the background work has delivered what the condition waits for. */
	static void waitFor(BooleanSupplier condition) {
		// Background work gets ten seconds. The looper is idled before every check so that results
		// posted to the main thread are delivered first.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	void assertTracked(String query) throws InterruptedException {
		// poll gives null after ten seconds with no query, which fails the comparison. Each call
		// consumes one entry, so successive calls check successive tracking calls.
		assertEquals(query, tracks.poll(10, TimeUnit.SECONDS));
	}

	/** A video whose pictures are at picture; its file is served under /video. */
	Video video(int itemId, String picture, Channel channel) {
		Video video = new Video();
		video.setItemId(itemId);
		video.setTitle("title" + itemId);
		// The "0" prefix makes item 101 show "0101:00".
		video.setSeconds("0" + itemId + ":00");
		video.setMemo("memo" + itemId);
		video.setHpic(picture);
		video.setBpic(picture);
		video.setChannel(channel);
		video.setUrl(base + "/video/" + itemId);
		return video;
	}

	Channel channel(int cid) {
		Channel channel = new Channel();
		channel.setCid(cid);
		channel.setCidName("channel" + cid);
		channel.setImg(base + "/pic/channel" + cid);
		return channel;
	}

	/** An activity showing the list, laid out. */
	static CustomListView newList() {
		return new CustomListView(Robolectric.buildActivity(Activity.class).setup().get());
	}

	static void show(CustomListView listView) {
		((Activity) listView.getContext()).setContentView(listView);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	/** The pixel of the picture an ImageView shows: the placeholders are solid colours. */
	static int colour(View imageView) {
		// A view holding anything but a BitmapDrawable throws ClassCastException here.
		return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap().getPixel(0, 0);
	}

	static boolean showsPicture(View imageView) {
		// Only the served PNG is 16 pixels wide, so a bitmap of any other width counts as not
		// loaded.
		return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap().getWidth() == 16;
	}

	/** The activity that the tap started, launched: the text it shows. */
	static Intent started(View tapped, Class<? extends Activity> expected) {
		// Reading the next started activity removes it from the activity's queue, so each tap's
		// intent can be checked only once.
		Intent intent = shadowOf((Activity) tapped.getContext()).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static CharSequence shown(Intent intent) throws ClassNotFoundException {
		// Starts the activity named in the intent, with that same intent, and returns the text of
		// its content's first child, which must be a TextView.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		return ((TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText();
	}
}
