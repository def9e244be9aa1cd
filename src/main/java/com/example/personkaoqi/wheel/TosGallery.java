/*
 * Lays adapter items out as rows of one height h. The scroll offset mPos puts row v in the middle
 * exactly when mPos equals v*h. Measuring reads h from item 0 once. After that, every layout,
 * scroll step and selection change recycles all children and rebuilds only the rows in view. A
 * drag moves mPos directly; release starts a fling or a snap on the Scroller, whose frames return
 * through a posted runnable and end in endScroll, which reports a changed selection. With cycling
 * on, row numbers run past both ends and map to items by floorMod; with it off, positions are
 * clamped to the items.
 */
package com.example.personkaoqi.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;

/**
 * A gallery that stacks its items top to bottom. The selected item sits in the middle; a drag or
 * fling scrolls the items, which then snap so that one item is in the middle again, and that item
 * becomes the selection.
 */
public class TosGallery extends TosAdapterView<SpinnerAdapter> {

	// rows shown when the layout leaves the height open
	private static final int VISIBLE_ITEMS = 5;
	/**
	 * Length of a snap animation in milliseconds.
	 */
	private static final int SNAP_DURATION = 300;

	private SpinnerAdapter mAdapter;
	private boolean mScrollCycle;
	private int mItemHeight;
	private int mItemWidth;
	// mCurrent: the item in the middle, counted without wrapping; mPos: scroll position in pixels
	private int mCurrent;
	private int mPos;
	/**
	 * The last position reported to the listener. endScroll compares against it so that only
	 * changes fire.
	 */
	private int mLastSelected;
	private View mSelectedView;
	/**
	 * Detached item views, handed back to the adapter as convert views; the last one added is
	 * reused first.
	 */
	private final ArrayList<View> mRecycler = new ArrayList<View>();

	private final Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private float mDownY;
	private float mLastY;
	private boolean mDragging;
	private final int mTouchSlop;
	private final int mMinFling;
	private final int mMaxFling;

	/**
	 * Runs once per animation frame while the Scroller moves. When the Scroller stops, endScroll
	 * settles the selection.
	 */
	private final Runnable mScrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				setPos(mScroller.getCurrY());
				postOnAnimation(this);
			} else {
				endScroll();
			}
		}
	};

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinFling = configuration.getScaledMinimumFlingVelocity();
		mMaxFling = configuration.getScaledMaximumFlingVelocity();
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	/** When true the items go round: after the last comes the first again. */
	public void setScrollCycle(boolean scrollCycle) {
		mScrollCycle = scrollCycle;
	}

	@Override
	public SpinnerAdapter getAdapter() {
		return mAdapter;
	}

	/** A new adapter starts at its first item. */
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		// Pending scroll frames would otherwise keep moving over the new adapter.
		stopScroll();
		mAdapter = adapter;
		mRecycler.clear();
		removeAllViewsInLayout();
		mSelectedView = null;
		// A zero height makes the next onMeasure measure the new adapter's item 0.
		mItemHeight = 0;
		mCurrent = 0;
		mPos = 0;
		mLastSelected = 0;
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return mSelectedView;
	}

	@Override
	public int getSelectedItemPosition() {
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		if (count == 0) {
			return INVALID_POSITION;
		}
		// In cycle mode mCurrent is unbounded and wraps: mCurrent -3 with 10 items gives 7.
		return mScrollCycle ? Math.floorMod(mCurrent, count) : mCurrent;
	}

	@Override
	public void setSelection(int position) {
		// setSelection calls neither the listener nor endScroll. Because mLastSelected moves with
		// it, a later scroll that ends on this same position does not fire either.
		stopScroll();
		mCurrent = position;
		mLastSelected = position;
		// Before the first measure h is 0, so this gives 0. onMeasure then recomputes mPos from
		// mCurrent.
		mPos = position * mItemHeight;
		layoutItems();
		invalidate();
	}

	int getItemHeight() {
		return mItemHeight;
	}

	/** Top edge of the middle row. */
	int getCenterTop() {
		int inner = getHeight() - getPaddingTop() - getPaddingBottom();
		// With height 250, no padding and h 50, the middle row starts at y 100.
		return getPaddingTop() + (inner - mItemHeight) / 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mItemHeight == 0 && mAdapter != null && mAdapter.getCount() > 0) {
			// the first item gives the row height (all rows are alike)
			View child = mAdapter.getView(0, null, this);
			measureItem(child, widthMeasureSpec);
			mItemHeight = child.getMeasuredHeight();
			mItemWidth = child.getMeasuredWidth();
			// Fixes mPos for any setSelection made before h was known.
			mPos = mCurrent * mItemHeight;
			// The measured view is kept and reused as a convert view for the first row laid out.
			mRecycler.add(child);
		}
		int width = mItemWidth + getPaddingLeft() + getPaddingRight();
		// Asks for room for five rows. resolveSize still lets the parent's spec cap or fix the
		// size.
		int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	private void measureItem(View child, int widthMeasureSpec) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = generateDefaultLayoutParams();
			child.setLayoutParams(lp);
		}
		int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
				getPaddingLeft() + getPaddingRight(), lp.width);
		// An explicit height is kept exactly. match_parent and wrap_content are measured
		// unbounded, so they get their natural height.
		int childHeightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutItems();
	}

	/** Puts a child on every row that shows at the current scroll position. */
	private void layoutItems() {
		// All children go to the recycler first, so every layout starts from an empty group.
		for (int i = 0; i < getChildCount(); i++) {
			mRecycler.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		mSelectedView = null;
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		int h = mItemHeight;
		if (count == 0 || h == 0) {
			return;
		}
		int centerTop = getCenterTop();
		// Rows from first to last cover the view. With mPos 0, centerTop 100, h 50 and height 250,
		// first is -2 and last is 3.
		int first = Math.floorDiv(mPos - centerTop, h);
		int last = Math.floorDiv(mPos + getHeight() - centerTop, h);
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
		for (int v = first; v <= last; v++) {
			// Without cycling, rows before item 0 or past the last item stay empty.
			if (!mScrollCycle && (v < 0 || v >= count)) {
				continue;
			}
			View convert = mRecycler.isEmpty() ? null : mRecycler.remove(mRecycler.size() - 1);
			View child = mAdapter.getView(Math.floorMod(v, count), convert, this);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				lp = generateDefaultLayoutParams();
			}
			addViewInLayout(child, -1, lp, true);
			measureItem(child, widthSpec);
			// For the example above, row 0 lands at y 100, row -2 at y 0, and row 3 at y 250, just
			// below the view.
			int top = centerTop + v * h - mPos;
			int left = getPaddingLeft()
					+ (getWidth() - getPaddingLeft() - getPaddingRight() - child.getMeasuredWidth()) / 2;
			// Rows are centered horizontally. Each is given height h whatever it measured.
			child.layout(left, top, left + child.getMeasuredWidth(), top + h);
			if (v == mCurrent) {
				mSelectedView = child;
			}
		}
	}

	private void setPos(int pos) {
		if (!mScrollCycle) {
			// Clamps to the range from item 0 to the last item: 10 items with h 50 allow mPos 0 to
			// 450.
			int max = (mAdapter.getCount() - 1) * mItemHeight;
			pos = Math.max(0, Math.min(pos, max));
		}
		mPos = pos;
		// Picks the row nearest the middle. With h 50, pos 74 gives 1 and pos 76 gives 2.
		mCurrent = Math.floorDiv(pos + mItemHeight / 2, mItemHeight);
		layoutItems();
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves touches to the parent until there are rows to scroll.
		if (mAdapter == null || mAdapter.getCount() == 0 || mItemHeight == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A touch stops any running snap or fling, and endScroll is not called.
			stopScroll();
			mDownY = ev.getY();
			mLastY = mDownY;
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
				mDragging = true;
				mLastY = y;
				// Once dragging, the parent may no longer take the gesture, for example to scroll
				// itself.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (mDragging) {
				// A finger moving up makes dy positive and shows later rows. mLastY advances by
				// the whole-pixel dy only, so the remainder carries over: from 100 to 97.6, dy is
				// 2, mLastY becomes 98, and 0.4 is kept.
				int dy = (int) (mLastY - y);
				mLastY -= dy;
				setPos(mPos + dy);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				// Measured in pixels per second and capped at the system maximum.
				mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
				int velocity = (int) mVelocityTracker.getYVelocity();
				if (Math.abs(velocity) > mMinFling) {
					// Negated because an upward flick has negative velocity but must raise mPos.
					fling(-velocity);
				} else {
					snapTo(mCurrent);
				}
			} else {
				// a tap on a row above or below the middle brings that row to the middle
				snapTo(mCurrent + Math.round((ev.getY() - getCenterTop() - mItemHeight / 2f) / mItemHeight));
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			snapTo(mCurrent);
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		return true;
	}

	private void fling(int velocity) {
		int min = Integer.MIN_VALUE / 2;
		// Halved bounds act as an open range when cycling.
		int max = Integer.MAX_VALUE / 2;
		if (!mScrollCycle) {
			min = 0;
			max = (mAdapter.getCount() - 1) * mItemHeight;
		}
		mScroller.fling(0, mPos, 0, velocity, 0, 0, min, max);
		// end on a whole row
		int end = Math.floorDiv(mScroller.getFinalY() + mItemHeight / 2, mItemHeight) * mItemHeight;
		mScroller.setFinalY(end);
		postOnAnimation(mScrollRunnable);
	}

	private void snapTo(int v) {
		if (!mScrollCycle) {
			v = Math.max(0, Math.min(v, mAdapter.getCount() - 1));
		}
		int target = v * mItemHeight;
		// Already in place, so there is no animation. Settling and the listener still run at once.
		if (target == mPos) {
			setPos(target);
			endScroll();
			return;
		}
		// Scrolls by the distance to the target row over SNAP_DURATION; mScrollRunnable then
		// applies each frame.
		mScroller.startScroll(0, mPos, 0, target - mPos, SNAP_DURATION);
		postOnAnimation(mScrollRunnable);
	}

	private void stopScroll() {
		mScroller.forceFinished(true);
		// Removes any frame already posted, so a stale frame cannot move the new position.
		removeCallbacks(mScrollRunnable);
	}

	/** Tells the listener when the scroll came to rest on another item. */
	private void endScroll() {
		int selection = getSelectedItemPosition();
		// Compares the wrapped position. In cycle mode, landing on the same item one lap away does
		// not fire.
		if (selection != mLastSelected) {
			mLastSelected = selection;
			fireOnSelected();
		}
	}
}
