/*
 * Puts bitmaps that ImageLoader has finished into the row views of the adapter's list, on the
 * Looper thread it was created on. Each message carries a map holding the URL and the bitmap. The
 * target is found with findViewWithTag, so if the view has since been recycled to another image,
 * no view matches and the bitmap is dropped.
 */
package com.vallarex.app.channel;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.vallarex.app.ui.widget.FilletImageView;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ImageHandler extends Handler {
	final ChannelVideoAdapter adapter;

	ImageHandler(ChannelVideoAdapter channelVideoAdapter){
		this.adapter =channelVideoAdapter;

	}
	@Override
	public void handleMessage(Message msg) {
		Map<String, Object> map = null;
		FilletImageView filletImageView = null;
		RoundImageView roundImageView = null;
		switch (msg.what) {
		// Video pictures, which the adapter tags with the bare URL.
		case 200:
			map = (HashMap<String, Object>) msg.obj;
			String imageUrl = (String) map.get("imageUrl");
			Bitmap bitmap = (Bitmap) map.get("bitmap");
			filletImageView = (FilletImageView) adapter.listView.findViewWithTag(imageUrl);
			if (filletImageView != null && bitmap != null) {
				if (filletImageView instanceof ImageView) {
					filletImageView.setImageBitmap(bitmap);
				} else {
					filletImageView
							.setBackgroundDrawable(new BitmapDrawable(
									bitmap));
				}
			}
			break;
		// Channel icons, which the adapter tags as position, underscore, URL; the key is rebuilt
		// here from the message's position.
		case 300:
			map = (HashMap<String, Object>) msg.obj;
			imageUrl = (String) map.get("imageUrl");
			bitmap = (Bitmap) map.get("bitmap");
			Integer position = (Integer) map.get("position");
			roundImageView = (RoundImageView) adapter.listView.findViewWithTag(position + "_"
					+ imageUrl);
			if (roundImageView != null && bitmap != null) {
				if (roundImageView instanceof ImageView) {
					roundImageView.setImageBitmap(bitmap);
				} else {
					roundImageView
							.setBackgroundDrawable(new BitmapDrawable(
									bitmap));
				}
			}
			break;

		// Other message codes are ignored.
		default:
			break;
		}
	}

}
