/*
 * Draws the image normally into an offscreen layer. It then paints everything outside a centred
 * circle with a DST_OUT paint, which erases those pixels before the layer is merged back, leaving
 * the largest circle that fits.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView cut to the largest circle that fits in it.
 */
public class CircleImageView extends ImageView {

	private final Path mPath = new Path();
	private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// clears what lies outside the circle
		mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int layer = canvas.saveLayer(0, 0, width, height, null);
		super.onDraw(canvas);
		mPath.reset();
		mPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		// INVERSE_WINDING fills the area outside the circle, so only that area is erased. For
		// example, a 200x100 view keeps a circle of radius 50 centred at (100, 50).
		mPath.setFillType(Path.FillType.INVERSE_WINDING);
		canvas.drawPath(mPath, mMaskPaint);
		canvas.restoreToCount(layer);
	}
}
