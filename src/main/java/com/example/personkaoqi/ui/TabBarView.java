/*
 * Builds one equal-width text tab per pager page from the adapter's titles and keeps them in step
 * with the pager through a page change listener. Scroll events update the position and offset that
 * onDraw uses to slide the underline, and selecting a page marks its tab and dims the others.
 * setViewPager has to be called after the pager has an adapter, and that adapter has to implement
 * IconTabProvider.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页签栏：ViewPager 每页一个页签（页面标题），点页签翻到那一页，当前页签下面画一条线并随滑动移动。
 */
public class TabBarView extends LinearLayout {

	/** 给页签栏提供页面标题的适配器 */
	public interface IconTabProvider {
		String getPageTitle(int position);
	}

	private ViewPager pager;
	private int currentPosition;
	private float currentOffset;
	private Paint paint = new Paint();
	private int indicatorHeight;

	public TabBarView(Context context) {
		this(context, null);
	}

	public TabBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw by default; without this the underline would not be drawn.
		setWillNotDraw(false);
		indicatorHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
		paint.setColor(Color.WHITE);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		// Takes the pager's single listener slot, replacing any listener set on it the same way.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				currentPosition = position;
				currentOffset = positionOffset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				select(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// The tabs are rebuilt from scratch, so calling this again after the page count changes
		// refreshes them.
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			// The adapter is cast here, so one that does not implement IconTabProvider throws
			// ClassCastException.
			tab.setText(((IconTabProvider) adapter).getPageTitle(i));
			tab.setTextColor(Color.WHITE);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Zero width with weight 1 gives every tab the same share of the bar.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		currentPosition = position;
		currentOffset = 0;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
			// Unselected tabs are drawn at 60% opacity.
			getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		View tab = getChildAt(currentPosition);
		// Slides between tabs: with 200 px tabs, position 1 and offset 0.5, the line starts at 200
		// + 100 = 300.
		float left = tab.getLeft() + tab.getWidth() * currentOffset;
		// The line is as wide as a tab and indicatorHeight tall, along the bottom edge.
		canvas.drawRect(left, getHeight() - indicatorHeight, left + tab.getWidth(), getHeight(), paint);
	}
}
