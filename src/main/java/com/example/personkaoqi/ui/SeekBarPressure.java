/*
 * Holds two values in [min, max], maps them to x positions along a track inset by half a thumb at
 * each end, and draws the range between them. A touch picks the nearer thumb and drags it, never
 * past the other one. Every change, by touch or by setter, goes through changed(), which redraws
 * and reports both values rounded to whole numbers plus the tick index (0..SCALE) nearest each.
 * Subclasses supply other drawables and their own listener by overriding notifyChanged.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garnetix.koqeeS.R;

/**
 * 双滑块区间选择条：在 [min, max] 上选最小值和最大值；刻度分 SCALE 格，
 * 每次滑块变化都通知监听者（显示值及其所在刻度索引）
 */
public class SeekBarPressure extends View {
	private static final int SCALE = 4;// 刻度格数，刻度索引 0..SCALE
	private double min = 0, max = 100;
	private double progressLow = 0, progressHigh = 100;
	private boolean lowTouched;
	private Drawable bgNormal, bgProgress, thumbLow, thumbHigh;
	private int thumbWidth, thumbHeight, barHeight;
	private OnSeekBarChangeListener mBarChangeListener;

	public SeekBarPressure(Context context, AttributeSet attrs) {
		this(context, attrs, R.drawable.seekbarpressure_bg_progress, R.drawable.seekbarpressure_thumb);
	}

	/* 子类换进度条和滑块的图 */
	protected SeekBarPressure(Context context, AttributeSet attrs, int progressId, int thumbId) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		bgNormal = getResources().getDrawable(R.drawable.seekbarpressure_bg_normal);
		bgProgress = getResources().getDrawable(progressId);
		thumbLow = getResources().getDrawable(thumbId);
		// Two drawables are loaded from the same id, so setting the bounds of one thumb does not
		// move the other.
		thumbHigh = getResources().getDrawable(thumbId);
		thumbWidth = (int) (24 * density);
		thumbHeight = (int) (24 * density);
		barHeight = (int) (4 * density);
	}

	public interface OnSeekBarChangeListener {
		void onProgressChanged(SeekBarPressure seekBar, int progressLow, int progressHigh, int mprogressLow,
				int mprogressHigh, double max, double min);
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
		this.mBarChangeListener = mListener;
	}

	public void setProgressLow(int progressLow) {
		// Stored as given, without clamping to [min, max] or to the other thumb; xOf clamps it
		// only for drawing.
		this.progressLow = progressLow;
		changed();
	}

	public void setProgressHigh(int progressHigh) {
		this.progressHigh = progressHigh;
		changed();
	}

	/* 按刻度索引放置滑块 */
	public void setProgressLowInt(int index) {
		// Index 3 with min 0 and max 100 gives 0 + 100 * 3 / 4 = 75.
		progressLow = min + (max - min) * index / SCALE;
		changed();
	}

	public void setProgressHighInt(int index) {
		progressHigh = min + (max - min) * index / SCALE;
		changed();
	}

	/* 新的最大值：超出的滑块收回到最大值 */
	public void setMax(double max) {
		this.max = max;
		// Lowering max to 60 with the thumbs at 20 and 80 moves the high thumb to 60 and leaves
		// the low one where it is.
		progressHigh = Math.min(progressHigh, max);
		progressLow = Math.min(progressLow, max);
		changed();
	}

	/* 新的最小值：低于它的滑块推到最小值 */
	public void setMin(double min) {
		this.min = min;
		progressLow = Math.max(progressLow, min);
		progressHigh = Math.max(progressHigh, min);
		changed();
	}

	private int index(double value) {
		// An empty or reversed range has no ticks, so every value maps to index 0 and no division
		// by a zero range happens.
		if (max <= min) {
			return 0;
		}
		// Rounds to the nearest tick: with range 0..100, value 60 gives 60 * 4 / 100 = 2.4, index
		// 2, while value 63 gives 2.52, index 3.
		return (int) Math.round((value - min) * SCALE / (max - min));
	}

	private void changed() {
		invalidate();
		notifyChanged((int) Math.round(progressLow), (int) Math.round(progressHigh), index(progressLow),
				index(progressHigh), max, min);
	}

	/* 通知监听者；子类有自己的监听者类型时覆盖 */
	protected void notifyChanged(int progressLow, int progressHigh, int mprogressLow, int mprogressHigh, double max,
			double min) {
		if (mBarChangeListener != null) {
			mBarChangeListener.onProgressChanged(this, progressLow, progressHigh, mprogressLow, mprogressHigh, max, min);
		}
	}

	private int xOf(double value) {
		int left = getPaddingLeft() + thumbWidth / 2;
		// Usable track length between the thumb centres at each end, so a thumb at min or max
		// still lies fully inside the padding.
		int width = getWidth() - getPaddingRight() - thumbWidth / 2 - left;
		if (max <= min) {
			return left;
		}
		// The value is clamped into [min, max] first and then scaled linearly: with left 30, width
		// 600 and range 0..100, value 25 sits at 30 + 150 = 180.
		return left + (int) ((Math.max(min, Math.min(max, value)) - min) / (max - min) * width);
	}

	private double valueOf(float x) {
		int left = getPaddingLeft() + thumbWidth / 2;
		int width = getWidth() - getPaddingRight() - thumbWidth / 2 - left;
		double v = min + (x - left) / width * (max - min);
		// Clamped and then rounded, so dragging only ever yields whole-number values.
		return Math.round(Math.max(min, Math.min(max, v)));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height fits one thumb plus the vertical padding; the width is whatever the parent
		// offers.
		int h = thumbHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int cy = getPaddingTop() + thumbHeight / 2;
		int low = xOf(progressLow);
		int high = xOf(progressHigh);
		// Draws the full bar from min to max first, then the selected span, then the thumbs so
		// they sit on top of the bar.
		bgNormal.setBounds(xOf(min), cy - barHeight / 2, xOf(max), cy + barHeight / 2);
		bgNormal.draw(canvas);
		bgProgress.setBounds(low, cy - barHeight / 2, high, cy + barHeight / 2);
		bgProgress.draw(canvas);
		thumbLow.setBounds(low - thumbWidth / 2, cy - thumbHeight / 2, low + thumbWidth / 2, cy + thumbHeight / 2);
		thumbLow.draw(canvas);
		thumbHigh.setBounds(high - thumbWidth / 2, cy - thumbHeight / 2, high + thumbWidth / 2, cy + thumbHeight / 2);
		thumbHigh.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		double value = valueOf(event.getX());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 离按下位置近的滑块跟手
			lowTouched = Math.abs(value - progressLow) <= Math.abs(value - progressHigh);
			// Keeps a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		// There is no break above, so the down event falls through and the chosen thumb jumps to
		// the finger at once.
		case MotionEvent.ACTION_MOVE:
			if (lowTouched) {
				// Each thumb is held on its own side of the other, so low never passes high.
				progressLow = Math.min(value, progressHigh);
			} else {
				progressHigh = Math.max(value, progressLow);
			}
			changed();
			return true;
		default:
			// Returns true for every action, so the whole gesture stays with this view.
			return true;
		}
	}
}
