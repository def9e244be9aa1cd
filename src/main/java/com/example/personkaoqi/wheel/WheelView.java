/*
 * Adds two lines to the vertical gallery, one at the top and one at the bottom edge of the middle
 * row. They are drawn after the children so they sit on top of the items.
 */
package com.example.personkaoqi.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A wheel picker: the vertical gallery with two lines framing the selected row.
 */
public class WheelView extends TosGallery {

	private final Paint mLinePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLinePaint.setColor(Color.LTGRAY);
		// A stroke of one density unit gives lines about 1dp thick on any screen.
		mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Before the first measure there is no row height, so there is nothing to frame.
		if (getItemHeight() == 0) {
			return;
		}
		float top = getCenterTop();
		float bottom = top + getItemHeight();
		canvas.drawLine(0, top, getWidth(), top, mLinePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
	}
}
