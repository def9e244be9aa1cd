/*
 * Turns a Gallery into a banner that advances by itself. start() installs an adapter of image
 * views, filled either through the shared ImageLoader from URLs or through showLocal. It also
 * builds one indicator dot per picture, which the selection listener lights for the current item,
 * and then starts a timer. The timer runnable steps right, wraps to the first picture after the
 * last, and posts itself again every switchTime ms. restartSwitch and stopSwitch let subclasses
 * control the timer, and detaching from the window cancels it.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A picture banner: shows the pictures one at a time, moves on by itself every few seconds and
 * marks the current one with a dot.
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery {

	/**
	 * Delay in ms between automatic steps, set by start() before the first post.
	 */
	private int mSwitchTime;

	private final Runnable mSwitchRunnable = new Runnable() {
		@Override
		public void run() {
			// Stepping with a right key press animates like a user scroll. After the last picture,
			// setSelection(0) jumps back, so with 3 pictures the order is 0, 1, 2, 0.
			if (getSelectedItemPosition() < getCount() - 1) {
				onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
			} else {
				setSelection(0);
			}
			// The runnable posts itself again, so one post keeps it running until removeCallbacks.
			postDelayed(this, mSwitchTime);
		}
	};

	public MyAdGallery(Context context) {
		super(context);
	}

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyAdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shows the pictures at imageUrls (or, when that is null, the drawables imageIds), switching
	 * every switchTime ms, with one dot per picture in ovalLayout. The last flag is always passed
	 * false by the callers and changes nothing here.
	 */
	public void start(final Context context, final String[] imageUrls, final int[] imageIds, int switchTime,
			final LinearLayout ovalLayout, final int focusedId, final int normalId, boolean isShowTitle) {
		mSwitchTime = switchTime;
		// imageUrls takes priority when it is non-null; otherwise imageIds must be given, and its
		// length sets the count.
		final int count = imageUrls != null ? imageUrls.length : imageIds.length;
		// Unselected items are drawn fully opaque, so pictures sliding in are not dimmed.
		setUnselectedAlpha(1f);
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The passed view is reused; this adapter creates each of its views as an
				// ImageView.
				ImageView imageView = (ImageView) convertView;
				if (imageView == null) {
					imageView = new ImageView(context);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
				}
				if (imageUrls != null) {
					ImageLoader.getInstance().displayImage(imageUrls[position], imageView);
				} else {
					showLocal(context, imageView, position, imageIds[position]);
				}
				return imageView;
			}
		});

		// Dots from an earlier start() are removed, so the dots match the current count.
		ovalLayout.removeAllViews();
		int margin = (int) (3 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(context);
			// Dot 0 starts focused to match the initial selection.
			dot.setImageResource(i == 0 ? focusedId : normalId);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, 0, margin, 0);
			ovalLayout.addView(dot, lp);
		}
		setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Every dot is redrawn, so only the one at position shows focusedId.
				for (int i = 0; i < ovalLayout.getChildCount(); i++) {
					((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? focusedId : normalId);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// The first step comes after switchTime, not at once, and any pending earlier step is
		// dropped.
		restartSwitch();
	}

	/* 本地图片：直接用资源；子类可以换成别的读法 */
	protected void showLocal(Context context, ImageView imageView, int position, int imageId) {
		imageView.setImageResource(imageId);
	}

	/* 停止切换 */
	protected void stopSwitch() {
		removeCallbacks(mSwitchRunnable);
	}

	/* 从头等 switchTime 再切换 */
	protected void restartSwitch() {
		removeCallbacks(mSwitchRunnable);
		// Removing first keeps a single runnable queued even when this is called repeatedly.
		postDelayed(mSwitchRunnable, mSwitchTime);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// one picture per fling
		int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Without this, the self-posting runnable would keep stepping the view after it leaves the
		// window.
		removeCallbacks(mSwitchRunnable);
	}
}
