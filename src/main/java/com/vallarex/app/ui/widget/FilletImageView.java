/*
 * An ImageView whose drawing is clipped to a rounded rectangle the size of the view.
 */
package com.vallarex.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
public class FilletImageView extends ImageView {
	private final float radius;

	public FilletImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 6 dp in pixels; for example, a density of 3 gives a radius of 18.
		radius = 6 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Path path = new Path();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		// The clip is set before super.onDraw, so it applies to the picture. A new path is built
		// on every draw so it follows the current size.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
