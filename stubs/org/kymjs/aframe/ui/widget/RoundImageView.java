/*
 * Stand-in for org.kymjs.aframe's RoundImageView, which no registry serves: an ImageView drawn
 * round, with a border inside its edge. Only what this app calls is here.
 */
package org.kymjs.aframe.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int borderThickness;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setBorderInsideColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	public void setBorderThickness(int thickness) {
		borderThickness = thickness;
		borderPaint.setStrokeWidth(thickness);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		float radius = Math.min(x, y);
		Path circle = new Path();
		circle.addCircle(x, y, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(circle);
		super.onDraw(canvas);
		canvas.restore();
		if (borderThickness > 0) {
			canvas.drawCircle(x, y, radius - borderThickness / 2f, borderPaint);
		}
	}
}
