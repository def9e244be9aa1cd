package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The step pager of the Seek/Reviser screens. Its pages stand one below the other and it moves
 * only when a step calls setCurrentItem; swipes are blocked unless isCanScroll is set.
 */
public class VerticalViewPager extends ViewPager {

	/** The step now shown (1..3), set by the step pages when they become visible. */
	public static int is_num;
	/** Set just before a step calls setCurrentItem; cleared again after the call. */
	public static boolean isCanScroll;

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
		isCanScroll = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isCanScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isCanScroll && super.onTouchEvent(ev);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// the pager lays its pages side by side; each is drawn moved so that they stack top to bottom
		int offset = child.getLeft() - getScrollX();
		canvas.save();
		canvas.translate(-offset, offset * getHeight() / (float) getWidth());
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return more;
	}
}
