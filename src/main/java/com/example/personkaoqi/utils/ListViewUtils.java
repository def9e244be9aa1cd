/*
 * Sets a ListView to the full height of all its rows by inflating and measuring each one.
 */
package com.example.personkaoqi.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

	/* 按所有行量出来的高度（加分隔线）设置 ListView 的高度 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// The list must already have an adapter and layout params.
		ListAdapter adapter = listView.getAdapter();
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// A spec of 0 is UNSPECIFIED, so each row reports its natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so 3 rows of 100 px with a 2 px divider give 304.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
