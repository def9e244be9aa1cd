/*
 * Makes the list as tall as all of its rows so it never scrolls by itself, which lets it sit
 * inside another scrolling list.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在列表项里的 ListView：量出全部行的高度，自己不滚动
 */
public class NotScrollListview extends ListView {

	public NotScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a MeasureSpec hold the mode, so the largest size it can carry is
		// shifted right by two; AT_MOST with that size lets every row be measured.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
