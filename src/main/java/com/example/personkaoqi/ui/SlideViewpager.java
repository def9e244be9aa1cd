/*
 * Reports page changes made by a swipe: the dragging flag turns on at the drag state and stays on
 * until the pager is idle, and a page selected in that time is compared with the last known page
 * to get the direction. setCurrentItem records its item first, so the onPageSelected that follows
 * finds nothing to report. A later setOnPageChangeListener call on this pager replaces the
 * listener set here, which stops these callbacks.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 日视图的 ViewPager：手指滑到下一页报 changeView(true, false)，滑回上一页报 changeView(false, true)；
 * 代码里 setCurrentItem 换页不报
 */
public class SlideViewpager extends ViewPager {

	public interface ChangeViewCallback {
		void changeView(boolean left, boolean right);

		void getCurrentPageIndex(int index);
	}

	private ChangeViewCallback changeViewCallback;
	private boolean dragging = false;
	private int lastPosition = -1;

	public SlideViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (dragging && changeViewCallback != null) {
					// From page 5, a swipe to 6 gives changeView(true, false) and then index 6.
					changeViewCallback.changeView(position > lastPosition,
							position < lastPosition);
					changeViewCallback.getCurrentPageIndex(position);
				}
				// Updated even when nothing is reported, so the next swipe is compared with the
				// page really shown.
				lastPosition = position;
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == SCROLL_STATE_DRAGGING) {
					dragging = true;
				} else if (state == SCROLL_STATE_IDLE) {
					dragging = false;
				}
			}
		});
	}

	@Override
	public void setCurrentItem(int item) {
		lastPosition = item;
		super.setCurrentItem(item);
	}

	public void setChangeViewCallback(ChangeViewCallback callback) {
		this.changeViewCallback = callback;
	}
}
