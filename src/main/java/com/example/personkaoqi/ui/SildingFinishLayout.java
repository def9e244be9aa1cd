/*
 * Moves its parent's content with the finger while a drag on the touch view goes right, by
 * scrolling the parent to a negative x. On release a Scroller animates the content either off to
 * the right, when it has travelled at least half this layout's width, or back to 0. computeScroll
 * applies each step and calls the listener once the exit animation ends. onLayout has to run
 * before touches arrive, since it captures the parent and the width that the scrolling uses.
 */
package com.example.personkaoqi.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 向右滑动关闭界面的根布局：在 setTouchView 给的视图上向右滑过一半宽度时整页滑出，然后回调
 * onSildingFinish；不到一半则滑回原处。
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {

	/**
	 * The view that is actually scrolled; captured in onLayout.
	 */
	private View mParentView;
	private int mTouchSlop;
	/**
	 * downX and downY mark where the finger went down; tempX is the last x seen, which gives the
	 * step between move events.
	 */
	private int downX, downY, tempX;
	private Scroller mScroller;
	private int viewWidth;
	private boolean isSilding;
	/**
	 * True when the release passed the halfway mark, so the listener is called once the animation
	 * stops.
	 */
	private boolean isFinish;
	private OnSildingFinishListener onSildingFinishListener;
	private Activity mActivity;
	private View mBar;

	public interface OnSildingFinishListener {
		void onSildingFinish();
	}

	public SildingFinishLayout(Context context) {
		this(context, null);
	}

	public SildingFinishLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SildingFinishLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);
	}

	public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
		this.onSildingFinishListener = onSildingFinishListener;
	}

	/**
	 * 在 touchView 上滑动关闭；按下时收起软键盘和 bar（评论输入栏）
	 */
	public void setTouchView(Activity activity, View touchView, View bar) {
		mActivity = activity;
		mBar = bar;
		touchView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = tempX = (int) event.getRawX();
			downY = (int) event.getRawY();
			View focus = mActivity.getCurrentFocus();
			// The keyboard is hidden and the bar set to GONE only when some view holds focus and
			// is attached to a window; otherwise the bar keeps its visibility.
			if (focus != null && focus.getWindowToken() != null) {
				((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				mBar.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) event.getRawX();
			// Previous minus current x: a finger moving right gives a negative step, and scrollBy
			// with that step shifts the content right.
			int deltaX = tempX - moveX;
			tempX = moveX;
			// A swipe starts once the finger is more than the touch slop to the right of where it
			// went down while staying within the slop vertically.
			if (moveX - downX > mTouchSlop && Math.abs((int) event.getRawY() - downY) < mTouchSlop) {
				isSilding = true;
			}
			// The content follows only while the finger is right of its start, so it does not
			// follow a drag past the starting point to the left.
			if (moveX - downX >= 0 && isSilding) {
				mParentView.scrollBy(deltaX, 0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean wasSilding = isSilding;
			isSilding = false;
			// Scroll x is negative while the content is moved right; with a width of 1080 the page
			// closes at -540 or beyond.
			if (mParentView.getScrollX() <= -viewWidth / 2) {
				isFinish = true;
				scrollRight();
			} else {
				scrollOrigin();
				isFinish = false;
			}
			// Returns true only after a swipe, so a plain tap still reaches the touch view's own
			// click handling.
			return wasSilding;
		}
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			mParentView = (View) this.getParent();
			viewWidth = this.getWidth();
		}
	}

	/* 滑出屏幕右边 */
	private void scrollRight() {
		// Remaining distance to the right edge: width 1080 at scroll -600 leaves 480, and
		// scrolling by -479 ends at -1079; the duration in ms equals the distance.
		final int delta = viewWidth + mParentView.getScrollX();
		mScroller.startScroll(mParentView.getScrollX(), 0, -delta + 1, 0, Math.abs(delta));
		postInvalidate();
	}

	/* 滑回原处 */
	private void scrollOrigin() {
		int delta = mParentView.getScrollX();
		// Animates back to 0, taking one millisecond per pixel of distance.
		mScroller.startScroll(mParentView.getScrollX(), 0, -delta, 0, Math.abs(delta));
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame moves the parent to the Scroller's current position and asks for another
		// frame until the Scroller is done.
		if (mScroller.computeScrollOffset()) {
			mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
			// computeScrollOffset still returns true on the step that finishes the Scroller, so
			// the listener fires once, on the last frame.
			if (mScroller.isFinished() && isFinish) {
				onSildingFinishListener.onSildingFinish();
			}
		}
	}
}
