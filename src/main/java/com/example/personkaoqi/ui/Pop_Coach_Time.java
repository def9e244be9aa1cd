/*
 * Shows a bottom popup with two hour wheels for choosing a start and an end time, then writes the
 * pair into the given TextView as "start-end". The start wheel is filled from the time resource
 * array, or with the remaining whole hours when Time is today. The end wheel always lists the
 * hours after the chosen start, and retime rebuilds it each time the start selection changes.
 * Confirm writes the text and dismisses the popup; cancel only dismisses it.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.WheelBuildingAdapter;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.wheel.TosAdapterView;
import com.example.personkaoqi.wheel.WheelView;

import java.sql.Date;
import java.util.Calendar;

public class Pop_Coach_Time extends PopupWindow {
	/**
	 * Full list from the time string-array resource; the start wheel shows it for any day other
	 * than today.
	 */
	private String[] time = null;
	/**
	 * Items actually shown on the start wheel. The listener indexes it by position, so it must
	 * stay the same array that was given to the start adapter.
	 */
	private String[] timeNew = null;
	private WheelView wheelvew_starttime = null;
	private WheelView wheelvew_endtime = null;

	public Pop_Coach_Time(final Context context, View top, View parent, final TextView textView, String Time) {
		super();
		time = context.getResources().getStringArray(R.array.time);

		// Time must be in the yyyy-mm-dd form that java.sql.Date.valueOf accepts, or it throws.
		// For today, only hours after the current one up to 22:00 are offered. For example, at 14
		// o'clock the 8 entries are 15:00 through 22:00. From 22 o'clock on, only 22:00 is offered.
		if (Date.valueOf(Time).equals(Date.valueOf(ScreenUtils.GetDate()))) {
			Calendar calendar = Calendar.getInstance();

			int hour = Math.min(calendar.get(Calendar.HOUR_OF_DAY), 21); // 当前小时数
			timeNew = new String[22 - hour];
			for (int i = 0; i < 22 - hour; i++) {
				int y = hour + i + 1;
				// Pads single-digit hours, so hour 9 becomes "09:00"; retime relies on this
				// two-character hour prefix.
				timeNew[i] = (y < 10 ? "0" + y : String.valueOf(y)) + ":00";
			}

		} else {
			// Shares the resource array rather than copying it.
			timeNew = time;
		}

		View view = View.inflate(context, R.layout.pop_syllabus_time, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.relative);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_in));

		this.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// Height is the screen height less the values ScreenUtils reports for top and for the
		// status bar.
		this.setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getHeight(top) - ScreenUtils.getStatusHeight(context));
		// setOutsideTouchable can only dismiss the popup on an outside touch when a non-null
		// background is set.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();

		Button bt1 = (Button) view.findViewById(R.id.date_yes);
		Button bt2 = (Button) view.findViewById(R.id.date_no);
		wheelvew_starttime = (WheelView) view.findViewById(R.id.wheel_starttime);
		wheelvew_endtime = (WheelView) view.findViewById(R.id.wheel_endtime);

		wheelvew_starttime.setScrollCycle(false);
		wheelvew_starttime.setAdapter(new WheelBuildingAdapter(context, timeNew, false, 100, false));
		wheelvew_endtime.setScrollCycle(false);
		// Seeded from the start wheel's current selection before any listener exists, so both
		// wheels agree when first shown.
		wheelvew_endtime.setAdapter(new WheelBuildingAdapter(context, retime(wheelvew_starttime.getSelectedItem().toString()), false, 100, false));
		/**
		 * 开始时间变化时刷新结束时间
		 */
		wheelvew_starttime.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {

			@Override
			public void onNothingSelected(TosAdapterView<?> parentView) {

			}

			@Override
			public void onItemSelected(TosAdapterView<?> parentView, View itemView,
					int position, long id) {
				// position indexes timeNew because that array backs the start adapter.
				wheelvew_endtime.setAdapter(new WheelBuildingAdapter(context, retime(timeNew[position]), false, 100, false));

			}

		});
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String starttime = wheelvew_starttime.getSelectedItem().toString().trim();
				String endtime = wheelvew_endtime.getSelectedItem().toString().trim();
				textView.setText(starttime + "-" + endtime);
				dismiss();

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
	 * 根据开始时间选择剩余的时间
	 */
	private String[] retime(String end) {
		String[] time;
		// Reads the hour from the first two characters, so end must begin with a two-digit hour
		// such as "15:00". The result holds 23 - s entries, from s + 1 up to 23 o'clock; for
		// "15:00" that is 8 entries, "16:00" through "23:00".
		int s = Integer.parseInt(end.substring(0, 2));
		time = new String[23 - s];
		for (int i = 0; i < 23 - s; i++) {
			int y = i + s + 1;
			if (y < 10) {
				// Same zero padding as the start list, so 9 becomes "09:00".
				time[i] = "0" + y + ":00";
			} else {
				time[i] = y + ":" + "00";
			}

		}
		return time;
	}
}
