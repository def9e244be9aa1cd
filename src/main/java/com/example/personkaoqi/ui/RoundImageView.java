/*
 * Draws the image into an offscreen layer, then erases every pixel outside a rounded rectangle
 * that fills the view, giving corners with a 5 dp radius.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners.
 */
public class RoundImageView extends ImageView {

	private final Path mPath = new Path();
	private final RectF mRect = new RectF();
	private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRadius = 5 * context.getResources().getDisplayMetrics().density;
		// clears what lies outside the rounded rectangle
		mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The offscreen layer makes DST_OUT erase only the image's own pixels; drawn straight onto
		// the canvas it would also clear whatever lies behind the view.
		int layer = canvas.saveLayer(0, 0, width, height, null);
		super.onDraw(canvas);
		mRect.set(0, 0, width, height);
		mPath.reset();
		mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
		// Inverse fill covers the area outside the rounded rectangle, which is exactly the part
		// the mask paint clears.
		mPath.setFillType(Path.FillType.INVERSE_WINDING);
		canvas.drawPath(mPath, mMaskPaint);
		canvas.restoreToCount(layer);
	}
}
