package com.example.personkaoqi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The comment list inside a square list row: a ListView at its full height.
 */
public class CommentListView extends ListView {

	public CommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge height measures every row, so the whole list shows inside a scrolling parent
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
