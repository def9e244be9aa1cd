/*
 * Pops up a two-wheel start/end hour picker whose end choices are the whole hours after the chosen
 * start, then writes "start-end" into a caller's TextView on confirm. The start wheel shows the
 * R.array.time resource. Each time its selection changes, the listener rebuilds the end wheel
 * through retime, using the string at the same position. The popup is sized to sit below the given
 * top view and is shown as soon as it is constructed.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.WheelBuildingAdapter;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.wheel.TosAdapterView;
import com.example.personkaoqi.wheel.TosAdapterView.OnItemSelectedListener;
import com.example.personkaoqi.wheel.WheelView;

public class Pop_Syllabus_Time extends PopupWindow {

	private String[] time = null;
	private WheelView wheelvew_starttime = null;
	private WheelView wheelvew_endtime = null;

	public Pop_Syllabus_Time(final Context mContext, View top, View parent,
			final TextView textView) {

		time = mContext.getResources().getStringArray(R.array.time);

		final View view = View.inflate(mContext, R.layout.pop_syllabus_time,
				null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.relative);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.pop_in));
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// Screen height minus the measured height of the top view and the status bar, so the popup
		// covers only the area below that view.
		setHeight(ScreenUtils.getScreenHeight(mContext) - ScreenUtils.getHeight(top) - ScreenUtils.getStatusHeight(mContext));

		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		/** *********click事件********* */
		Button bt1 = (Button) view.findViewById(R.id.date_yes);
		Button bt2 = (Button) view.findViewById(R.id.date_no);

		wheelvew_starttime = (WheelView) view.findViewById(R.id.wheel_starttime);
		wheelvew_endtime = (WheelView) view.findViewById(R.id.wheel_endtime);

		wheelvew_starttime.setScrollCycle(false);
		wheelvew_starttime.setAdapter(new WheelBuildingAdapter(mContext, time,
				false, 100, false));

		wheelvew_endtime.setScrollCycle(false);
		// The end wheel is seeded from the start wheel's initial selection, so it has choices
		// before the user scrolls the start wheel.
		wheelvew_endtime.setAdapter(new WheelBuildingAdapter(mContext, retime(wheelvew_starttime.getSelectedItem().toString()), false,
				100, false));

		wheelvew_starttime
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(TosAdapterView<?> parent,
							View view, int position, long id) {

						// Looks up the start string by position in the same array the start wheel
						// shows, so the two wheels stay in step.
						wheelvew_endtime
								.setAdapter(new WheelBuildingAdapter(mContext,
										retime(time[position]),
										false, 100, false));
					}

					@Override
					public void onNothingSelected(TosAdapterView<?> parent) {

					}
				});

		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String starttime = wheelvew_starttime.getSelectedItem()
						.toString().trim();
				String endtime = wheelvew_endtime.getSelectedItem().toString()
						.trim();

				// E.g. start 08:00 and end 10:00 give the text 08:00-10:00.
				textView.setText(starttime + "-" + endtime);
				dismiss();
			}
		});

		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	/**
	 * Builds the whole hours after the start hour, up to 23:00, from the first two characters,
	 * which must be a two-digit hour. For "08:00", s is 8, giving 15 entries, 09:00 through 23:00;
	 * a start of 23 yields an empty array.
	 */
	private String[] retime(String end) {

		int s = Integer.parseInt(end.substring(0, 2));
		String[] time = new String[23 - s];
		for (int i = 0; i < 23 - s; i++) {
			int y = s + i + 1;
			// Single-digit hours get a leading zero so every entry keeps the HH:00 form.
			if (y < 10) {
				time[i] = "0" + y + ":00";
			} else {
				time[i] = y + ":00";
			}

		}
	
		return time;
	}
}
