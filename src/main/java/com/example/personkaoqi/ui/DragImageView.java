/*
 * Shows one bitmap through an image matrix. fit() computes a base scale at which the whole picture
 * fits the screen size given through the setters, and centres the picture. It needs a drawable and
 * both screen sizes, so it runs from each setter and takes effect only once all three are present.
 * Touch then pinch-zooms between the base scale and four times it around the fingers' midpoint, or
 * pans while the picture is enlarged; bound() corrects the position after each change. A tap
 * without movement finishes the activity given to setmActivity.
 */
package com.example.personkaoqi.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片：图片先按屏幕宽高缩放居中（setScreen_W / setScreen_H），放大后可拖动，
 * 拖动不越出屏幕，缩放在原大小和 4 倍之间；轻点一下关闭所在的界面（setmActivity）。
 */
public class DragImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private Activity mActivity;
	private int screen_W, screen_H;
	private Matrix matrix = new Matrix();
	/**
	 * Written by fit(). It is the lower zoom limit, and the picture pans only while the scale is
	 * above it.
	 */
	private float baseScale = 1f;
	private float lastX, lastY;
	private float startDistance;
	private float startScale;
	private boolean zooming;
	private boolean moved;
	private float downX, downY;

	public DragImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setmActivity(Activity activity) {
		mActivity = activity;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
		fit();
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
		fit();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fit();
	}

	/* 按屏幕大小缩放并居中 */
	private void fit() {
		if (getDrawable() == null || screen_W == 0 || screen_H == 0) {
			return;
		}
		float w = getDrawable().getIntrinsicWidth();
		float h = getDrawable().getIntrinsicHeight();
		// The smaller ratio keeps the whole picture on screen. A 2000x1000 picture on a 1000x1600
		// screen gives min(0.5, 1.6) = 0.5, so 1000x500, shifted by (0, 550) to centre it.
		baseScale = Math.min(screen_W / w, screen_H / h);
		matrix.reset();
		matrix.postScale(baseScale, baseScale);
		matrix.postTranslate((screen_W - w * baseScale) / 2, (screen_H - h * baseScale) / 2);
		setImageMatrix(matrix);
	}

	private float currentScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		// Only the x scale is read. Every scale applied in this class is uniform, so it stands for
		// both axes.
		return values[Matrix.MSCALE_X];
	}

	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = downX = event.getX();
			lastY = downY = event.getY();
			moved = false;
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				mActivity.finish();
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			startScale = currentScale();
			// A start distance of 10 px or less is not used as the divisor below, and zooming
			// stays off.
			zooming = startDistance > 10f;
			// A second finger rules out tap-to-close when the gesture ends.
			moved = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - downX) > 10 || Math.abs(event.getY() - downY) > 10) {
				moved = true;
			}
			if (zooming && event.getPointerCount() >= 2) {
				// The scale is relative to the gesture start, not cumulative. Fingers spreading
				// from 100 to 200 px with startScale 0.5 give 1.0, which is then clamped to
				// [baseScale, 4 x baseScale].
				float scale = startScale * distance(event) / startDistance;
				scale = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, scale));
				// postScale multiplies the current scale, so the target absolute scale is turned
				// into a step from it.
				float factor = scale / currentScale();
				matrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				bound();
			} else if (!zooming && currentScale() > baseScale) {
				// Once a pinch ends, zooming is false, so the finger still down pans the enlarged
				// picture.
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				bound();
			}
			lastX = event.getX();
			lastY = event.getY();
			// 放大时由图片处理拖动，不让外层翻页
			getParent().requestDisallowInterceptTouchEvent(currentScale() > baseScale);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			zooming = false;
			// The lifted pointer is skipped: the last position comes from a finger that stays
			// down, so the next move does not jump.
			lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
			lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
			break;
		default:
			break;
		}
		return true;
	}

	/* 图片比屏幕大时不留空边，比屏幕小时居中 */
	private void bound() {
		RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = 0, dy = 0;
		// Each axis is handled the same way. If the picture fits, it is centred. Otherwise an edge
		// that has moved inside the screen is pulled back to the screen edge; for example, width
		// 1500 on a 1000 px screen with left at 20 gives dx = -20.
		if (rect.width() <= screen_W) {
			dx = (screen_W - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < screen_W) {
			dx = screen_W - rect.right;
		}
		if (rect.height() <= screen_H) {
			dy = (screen_H - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < screen_H) {
			dy = screen_H - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}
}
