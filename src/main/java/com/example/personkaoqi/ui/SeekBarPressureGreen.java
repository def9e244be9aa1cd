/*
 * Swaps in green drawables and sends every change to its own listener type, which receives the
 * seek bar as a SeekBarPressureGreen.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.garnetix.koqeeS.R;

/**
 * 双滑块区间选择条（绿色）：与 SeekBarPressure 相同，只换了进度条和滑块的图
 */
public class SeekBarPressureGreen extends SeekBarPressure {
	/**
	 * Separate from the parent's listener; because notifyChanged is overridden, a listener set
	 * through the inherited setter is never called.
	 */
	private OnSeekBarChangeListener mBarChangeListener;

	public SeekBarPressureGreen(Context context, AttributeSet attrs) {
		super(context, attrs, R.drawable.seekbarpressure_bg_progress_green, R.drawable.seekbarpressure_thumb_green);
	}

	public interface OnSeekBarChangeListener {
		void onProgressChanged(SeekBarPressureGreen seekBar, int progressLow, int progressHigh, int mprogressLow,
				int mprogressHigh, double max, double min);
	}

	/**
	 * Overloads the parent's setter instead of overriding it, since the listener type differs.
	 */
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
		this.mBarChangeListener = mListener;
	}

	@Override
	protected void notifyChanged(int progressLow, int progressHigh, int mprogressLow, int mprogressHigh, double max,
			double min) {
		if (mBarChangeListener != null) {
			mBarChangeListener.onProgressChanged(this, progressLow, progressHigh, mprogressLow, mprogressHigh, max, min);
		}
	}
}
