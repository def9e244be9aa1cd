/*
 * Lays out one child per adapter item in a row and scrolls by laying the children out again at an
 * offset, without using the view's own scroll position. setAdapter and data changes only mark the
 * children as stale. onMeasure then rebuilds them, and onLayout adds up their widths and places
 * them through scrollToX, which clamps the offset to the range from zero to the content width
 * minus the inner width. Touches reach the children first and then a GestureDetector, whose drags,
 * flings and taps change the offset or fire item clicks.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A list whose items stand side by side and scroll sideways. A tap on an item goes to the
 * OnItemClickListener with the item's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Set by setAdapter and by the data observer. The next onMeasure clears it and rebuilds every
	 * child.
	 */
	private boolean mDataChanged;
	// how far the items are scrolled to the left
	private int mOffsetX;
	/**
	 * Sum of the measured child widths from the last layout, used by getMaxOffset.
	 */
	private int mContentWidth;
	private final Scroller mScroller;
	private final GestureDetector mGesture;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	private final Runnable mFlingRunnable = new Runnable() {
		@Override
		public void run() {
			// Each frame moves to the scroller's current x and posts itself again until the fling
			// ends. The forceFinished call in onDown also stops this chain.
			if (mScroller.computeScrollOffset()) {
				scrollToX(mScroller.getCurrX());
				postOnAnimation(this);
			}
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// A mostly horizontal drag takes the gesture from scrolling parents. distanceX is
				// positive when the finger moves left, which raises the offset.
				if (Math.abs(distanceX) > Math.abs(distanceY)) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				scrollToX(mOffsetX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because the offset grows as content moves left. The min
				// and max x limit the fling to the valid offset range.
				mScroller.fling(mOffsetX, 0, (int) -velocityX, 0, 0, getMaxOffset(), 0, 0);
				postOnAnimation(mFlingRunnable);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Children sit in adapter order, so the child index is the item position. Only the
				// x coordinate is tested.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// A new adapter starts scrolled back to the beginning.
		mOffsetX = 0;
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			mDataChanged = false;
			fillViews();
		}
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			// A fixed width is used exactly; any other width measures the child at its natural
			// width with no limit.
			int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
					getPaddingTop() + getPaddingBottom(), lp.height);
			child.measure(childWidthSpec, childHeightSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		height += getPaddingTop() + getPaddingBottom();
		// The height is the tallest child plus padding. The width just takes what the parent
		// offers.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	/** One child per item; the old children are handed back to the adapter to reuse. */
	private void fillViews() {
		ArrayList<View> old = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			old.add(getChildAt(i));
		}
		// Removing views "in layout" avoids requesting another layout while a measure is in
		// progress.
		removeAllViewsInLayout();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			// Old child i is offered as convertView for item i, and surplus old views are dropped.
			// Every item gets a child, so all of an adapter's views exist at once.
			View child = mAdapter.getView(i, i < old.size() ? old.get(i) : null, this);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				lp = generateDefaultLayoutParams();
			}
			addViewInLayout(child, -1, lp, true);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mContentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			mContentWidth += getChildAt(i).getMeasuredWidth();
		}
		// Lays the children out again at the kept offset, clamping it anew in case the content or
		// the width shrank.
		scrollToX(mOffsetX);
	}

	private int getMaxOffset() {
		// For example, content of 900 px in a 400 px wide list with 20 px padding on each side
		// gives 900 - 360 = 540.
		return Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
	}

	private void scrollToX(int offsetX) {
		mOffsetX = Math.max(0, Math.min(offsetX, getMaxOffset()));
		// Children follow one another from the left padding minus the offset, all aligned to the
		// top padding.
		int x = getPaddingLeft() - mOffsetX;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// the items may take the touch themselves; the gestures still scroll the list
		boolean handled = super.dispatchTouchEvent(ev);
		return mGesture.onTouchEvent(ev) || handled;
	}
}
