/*
 * Builds one seven-day row of a month view, starting on Sunday. All seven dates are computed once
 * in the constructor and stored as year, month and day arrays. getView gives the selected cell a
 * green background, and gives the cell found by getTodayPosition green text. The caller must call
 * getTodayPosition to mark today, and setSeclection followed by notifyDataSetChanged to move the
 * selection.
 */
package com.example.personkaoqi.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.DensityUtil;

import java.util.Calendar;

/**
 * 日视图顶上的一行日期：某年某月第 week 行（行从星期日开始，第 1 行含 1 号），
 * 跨到上月、下月的日子也照实显示；选中的那天有底色
 */
public class DateAdapter extends BaseAdapter {

	private Activity context;
	private Resources res;
	/**
	 * Parallel arrays indexed 0 to 6 from Sunday; months are 1-based and days are kept as strings.
	 */
	private int[] years = new int[7];
	private int[] months = new int[7];
	private String[] dayNumbers = new String[7];
	private int clickTemp;
	/**
	 * Stays -1 until getTodayPosition finds a match, so no cell gets the today colour before then.
	 */
	private int todayPosition = -1;

	public DateAdapter(Activity context, Resources res, int year, int month,
			int week, int weeksOfMonth, int selectPosition, boolean isStart) {
		this.context = context;
		this.res = res;
		this.clickTemp = selectPosition;
		Calendar c = Calendar.getInstance();
		// Clearing first means that only the year, month and day set next affect the result, not
		// the current time.
		c.clear();
		c.set(year, month - 1, 1);
		// 回到第 1 行的星期日，再往后 week-1 行
		c.add(Calendar.DATE, -(c.get(Calendar.DAY_OF_WEEK) - 1) + (week - 1) * 7);
		for (int i = 0; i < 7; i++) {
			years[i] = c.get(Calendar.YEAR);
			months[i] = c.get(Calendar.MONTH) + 1;
			dayNumbers[i] = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
			c.add(Calendar.DATE, 1);
		}
	}

	public String[] getDayNumbers() {
		return dayNumbers;
	}

	/* 这一行里 y 年 m 月 d 日的位置，不在这一行时为 -1 */
	public int getTodayPosition(int y, int m, int d) {
		for (int i = 0; i < 7; i++) {
			// m must be 1-based to match months[], and the day is compared as text because
			// dayNumbers holds strings.
			if (years[i] == y && months[i] == m && dayNumbers[i].equals(String.valueOf(d))) {
				// Also stores the position for getView; a call that finds nothing returns -1 but
				// keeps any position stored earlier.
				todayPosition = i;
				return i;
			}
		}
		return -1;
	}

	public int getCurrentYear(int position) {
		return years[position];
	}

	public int getCurrentMonth(int position) {
		return months[position];
	}

	/**
	 * Only changes which cell is highlighted; the caller has to refresh the adapter for the change
	 * to show.
	 */
	public void setSeclection(int position) {
		clickTemp = position;
	}

	@Override
	public int getCount() {
		return 7;
	}

	@Override
	public Object getItem(int position) {
		return dayNumbers[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView can be cast safely, because this adapter only ever creates TextViews.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			// 8dp of vertical padding, converted to pixels for this screen.
			int padd = DensityUtil.dip2px(context, 8);
			textView.setPadding(0, padd, 0, padd);
		}
		textView.setText(dayNumbers[position]);
		// The selection colours take precedence, so a selected today shows the green background
		// rather than green text.
		if (position == clickTemp) {
			textView.setBackgroundColor(res.getColor(R.color.Theme_green));
			textView.setTextColor(res.getColor(R.color.white));
		} else {
			textView.setBackgroundColor(res.getColor(R.color.white));
			textView.setTextColor(res.getColor(position == todayPosition ? R.color.Theme_green
					: R.color.hei));
		}
		return textView;
	}
}
