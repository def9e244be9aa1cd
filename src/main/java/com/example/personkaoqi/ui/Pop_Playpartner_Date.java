/*
 * Shows a bottom popup with year, month and day wheels that opens on today's date and hands a
 * confirmed date to the caller. The day wheel's list comes from redate, which picks a 28-, 29-,
 * 30- or 31-day resource array for the selected year and month. It is rebuilt whenever the year or
 * month wheel changes. selectyear, selectmonth and selectday turn the parts of ScreenUtils.GetDate
 * into wheel positions. On confirm, DateText joins the three selections as year-month-day and
 * refuses, with a toast, the blocked date held in the date field or any day before today;
 * otherwise it notifies OnSelect, fills both TextViews and dismisses.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.WheelBuildingAdapter;
import com.example.personkaoqi.enity.CalendarBean;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.wheel.TosAdapterView;
import com.example.personkaoqi.wheel.WheelView;

import java.sql.Date;

public class Pop_Playpartner_Date extends PopupWindow {
	private String[] year = null;
	private String[] month = null;
	private WheelView wheelvew_year = null;
	private WheelView wheelvew_month = null;
	private WheelView wheelvew_day;
	/**
	 * Optional; DateText checks it for null before use.
	 */
	OnSelect mselect;
	/**
	 * Date the caller passes as already full; a selection whose joined text equals it is refused.
	 * The comparison is between strings, so it must be formatted the same way as the wheel items.
	 */
	String date = "";

	public Pop_Playpartner_Date(final Context context, View top, View parent, String textString, final TextView textView,
			final TextView textViewDate, String Date) {
		super();
		this.date = Date;
		year = context.getResources().getStringArray(R.array.years);
		month = context.getResources().getStringArray(R.array.months);

		View view = View.inflate(context, R.layout.pop_syllabus_date, null);
		((TextView) view.findViewById(R.id.poptite)).setText(textString);

		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.relative);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_in));
		
		this.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// top may be null, in which case only the status bar height is taken off the screen
		// height.
		if(top!=null){
			this.setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getHeight(top) - ScreenUtils.getStatusHeight(context));
		}else {
			this.setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusHeight(context));
		}
		
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();

		Button bt1 = (Button) view.findViewById(R.id.date_yes);
		Button bt2 = (Button) view.findViewById(R.id.date_no);
		wheelvew_year = (WheelView) view.findViewById(R.id.wheel_year);
		wheelvew_month = (WheelView) view.findViewById(R.id.wheel_month);
		wheelvew_day = (WheelView) view.findViewById(R.id.wheel_day);

		wheelvew_year.setAdapter(new WheelBuildingAdapter(context, year, false, 100, false));
		wheelvew_month.setAdapter(new WheelBuildingAdapter(context, month, false, 100, false));
		// Built from the wheels' initial items. It is rebuilt once the year and month wheels are
		// positioned, because the listeners are registered only afterwards.
		wheelvew_day.setAdapter(new WheelBuildingAdapter(context, redate(context, wheelvew_year.getSelectedItem().toString().trim(),
				wheelvew_month.getSelectedItem().toString().trim()), false, 100, false));

		// GetDate is split on "-" and each part is looked up by exact string match. It must
		// therefore format year, month and day like the years, months and day arrays; a part with
		// no match leaves index 0.
		wheelvew_year.setSelection(selectyear(ScreenUtils.GetDate().split("-")[0]));
		wheelvew_month.setSelection(selectmonth(ScreenUtils.GetDate().split("-")[1]));
		wheelvew_day.setAdapter(new WheelBuildingAdapter(context, redate(context, wheelvew_year.getSelectedItem().toString().trim(),
				wheelvew_month.getSelectedItem().toString().trim()), false, 100, false));
		// selectday rebuilds the day list from the wheels just positioned, so its index matches
		// the adapter set on the line before.
		wheelvew_day.setSelection(selectday(context, ScreenUtils.GetDate().split("-")[2]));

		Log.i(selectyear(ScreenUtils.GetDate().split("-")[0]) + "sssssssss", ScreenUtils.GetDate());

		wheelvew_year.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {

			@Override
			public void onNothingSelected(TosAdapterView<?> parentView) {

			}

			@Override
			public void onItemSelected(TosAdapterView<?> parentView, View itemView,
					int position, long id) {
				// Reads both wheels' current items, so switching between a leap and a common year
				// swaps February between the 29-day and 28-day lists.
				wheelvew_day.setAdapter(new WheelBuildingAdapter(context, redate(context, wheelvew_year.getSelectedItem().toString()
						.trim(), wheelvew_month.getSelectedItem().toString().trim()), false, 100, false));


			}

		});

		wheelvew_month.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {

			@Override
			public void onNothingSelected(TosAdapterView<?> parentView) {

			}

			@Override
			public void onItemSelected(TosAdapterView<?> parentView, View itemView,
					int position, long id) {
				// Same rebuild as for the year wheel; here the month decides among the 28/29-, 30-
				// and 31-day lists.
				wheelvew_day.setAdapter(new WheelBuildingAdapter(context, redate(context, wheelvew_year.getSelectedItem().toString()
						.trim(), wheelvew_month.getSelectedItem().toString().trim()), false, 100, false));

			}

		});
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DateText(context, textView, textViewDate);
			}

		});

		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}

		});
	}

	/**
	 * 设置监听器
	 * 
	 * @param select
	 */
	public void setOnSelect(OnSelect select) {
		this.mselect = select;
	}

	public OnSelect getOnSelect() {
		return mselect;
	}

	public interface OnSelect {
		/**
		 * Receives the joined year-month-day text of an accepted date.
		 */
		public void select(String time);
	}

	/**
	 * 日期重新确定
	 */
	public String[] redate(Context context, String year, String month) {

		// Both strings must parse as integers, or parseInt throws NumberFormatException.
		int y = Integer.parseInt(year);
		int m = Integer.parseInt(month);
		String[] day;

		// For example, month 2 gives days_29 when CalendarBean.isLeapYear reports y and days_28
		// otherwise. Months 1, 3, 5, 7, 8, 10 and 12 give days_31, and every other month gives
		// days_30.
		if (CalendarBean.isLeapYear(y)) {
			if (m == 2) {
				day = context.getResources().getStringArray(R.array.days_29);
			} else if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8
					|| m == 10 || m == 12) {
				day = context.getResources().getStringArray(R.array.days_31);
			} else {
				day = context.getResources().getStringArray(R.array.days_30);
			}
		} else {
			if (m == 2) {
				day = context.getResources().getStringArray(R.array.days_28);
			} else if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8
					|| m == 10 || m == 12) {
				day = context.getResources().getStringArray(R.array.days_31);
			} else {
				day = context.getResources().getStringArray(R.array.days_30);
			}
		}
		return day;
	}

	/**
	 * 选择器数据返回
	 */
	public void DateText(Context context, TextView textView, TextView textViewDate) {

		String year = wheelvew_year.getSelectedItem().toString().trim();
		String month = wheelvew_month.getSelectedItem().toString().trim();
		String day = wheelvew_day.getSelectedItem().toString().trim();
		// Joins the raw item texts, so the java.sql.Date.valueOf calls below need them to form a
		// year-month-day string that valueOf accepts.
		String text = year + "-" + month + "-" + day;
		// Checked before the date range, so the blocked date is refused even when it is today or
		// later; the popup stays open.
		if (text.equals(date)) {
			Toast.makeText(context, "已约满", Toast.LENGTH_LONG).show();
			return;
		} else if (Date.valueOf(text).after(Date.valueOf(ScreenUtils.GetDate())) || Date.valueOf(text).equals(Date.valueOf(ScreenUtils.GetDate()))) {
			// The listener is notified before the two TextViews change.
			if (mselect != null) {
				mselect.select(text);
			}
			textView.setText(day + "日");
			// Html.fromHtml turns the &nbsp; entities into non-breaking spaces between the month
			// and the weekday.
			textViewDate.setText(Html.fromHtml(year + "年" + month + "月&nbsp;&nbsp;&nbsp;星期"
					+ ScreenUtils.getWeek(text)));
			dismiss();
		} else {
			// An earlier day shows a toast and leaves the popup open for another choice.
			Toast.makeText(context, "请您选择大于现在日期", Toast.LENGTH_LONG).show();
			return;
		}

	}

	/**
	 * 选择年份匹配
	 */
	public int selectyear(String y) {
		// Returns 0 when y matches no entry, so the wheel falls back to its first year.
		int d = 0;
		for (int i = 0; i < year.length; i++) {
			if (year[i].equals(y)) {
				d = i;
				break;
			}
		}
		return d;
	}

	/**
	 * 选择月份匹配
	 */
	public int selectmonth(String m) {
		// Same search over the months array; returns 0 when nothing matches.
		int d = 0;
		for (int i = 0; i < month.length; i++) {
			if (month[i].equals(m)) {
				d = i;
				break;
			}
		}
		return d;
	}

	/**
	 * 选择日期重新匹配
	 */
	public int selectday(Context content, String d) {

		// Recomputes the list from the current year and month selections, so the index refers to
		// the same items as the day adapter.
		String[] day = redate(content, wheelvew_year.getSelectedItem().toString().trim(),
				wheelvew_month.getSelectedItem().toString().trim());

		int s = 0;
		for (int i = 0; i < day.length; i++) {
			if (day[i].equals(d)) {
				s = i;
				break;
			}
		}
		return s;
	}
}
