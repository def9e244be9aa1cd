/*
 * Shows a bottom popup with start and end hour wheels, writes the chosen pair as "start-end" into
 * the TextView and reports the span in hours to an OnTimePop listener. The start choices come from
 * the caller's timeStart array. The hour of its last entry is stored in endTime while the popup is
 * built, and retime uses it to cap every end list. It must therefore be set before the end wheel's
 * first adapter is made. Each change of start rebuilds the end wheel through retime.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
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

public class Pop_PlayPartner_Time extends PopupWindow {
	private String[] time = null;
	private WheelView wheelvew_starttime = null;
	private WheelView wheelvew_endtime = null;
	/**
	 * Hour of the last timeStart entry; the latest end offered is one hour after it.
	 */
	private int endTime;
	/**
	 * Receives the hour count on confirm; it is set through setOnTimePop.
	 */
	OnTimePop mOnTimePop;

	public Pop_PlayPartner_Time(final Context context, View top, View parent, final TextView textView, final String timeStart[],
		final	String timeEnd[]) {
		super();
		time = context.getResources().getStringArray(R.array.time);

		View view = View.inflate(context, R.layout.pop_syllabus_time, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.relative);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_in));
		
		Log.i("timeStart[timeStart.length - 1]", timeStart[timeStart.length - 1]);
		
		// Needs a non-empty timeStart whose entries begin with a two-digit hour; an empty array or
		// a non-numeric prefix throws here.
		endTime = Integer.parseInt(timeStart[timeStart.length - 1].substring(0, 2));
		
		this.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getHeight(top) - ScreenUtils.getStatusHeight(context));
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
		wheelvew_starttime.setAdapter(new WheelBuildingAdapter(context, timeStart, false, 100, false));
		wheelvew_endtime.setScrollCycle(false);
		wheelvew_endtime.setAdapter(new WheelBuildingAdapter(context, retime(wheelvew_starttime.getSelectedItem().toString()), false, 100, false));

		wheelvew_starttime.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {

			@Override
			public void onNothingSelected(TosAdapterView<?> parentView) {

			}

			@Override
			public void onItemSelected(TosAdapterView<?> parentView, View itemView,
					int position, long id) {
				// position indexes timeStart because that array backs the start adapter.
				wheelvew_endtime.setAdapter(new WheelBuildingAdapter(context, retime(timeStart[position]), false, 100, false));

			}

		});
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String starttime = wheelvew_starttime.getSelectedItem().toString().trim();
				String endtime = wheelvew_endtime.getSelectedItem().toString().trim();
				textView.setText(starttime + "-" + endtime);
				// Subtracts the two-digit hour prefixes, so "15:00" to "18:00" gives 3.
				int hours = Integer.valueOf(endtime.substring(0, 2)) - Integer.valueOf(starttime.substring(0, 2));
				// setOnTimePop must be called before confirm is pressed, since this call has no
				// null check.
				mOnTimePop.getHours(hours);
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

	public void setOnTimePop(OnTimePop onTimePop) {
		this.mOnTimePop = onTimePop;
	}

	public interface OnTimePop {
		public void getHours(int hours);
	}

	public OnTimePop getOnTimePop() {
		return mOnTimePop;
	}

	/**
	 * 根据开始时间选择剩余的时间
	 */
	private String[] retime(String end) {
		Log.i("end------", end + "");
		String[] time;
		// The start must begin with a two-digit hour, as in the start list.
		int s = Integer.parseInt(end.substring(0, 2));
		Log.i("s------", s + "");
		Log.i("endTime", endTime + "");
		// Builds endTime - s + 1 entries, from s + 1 up to endTime + 1. With endTime 20 and a
		// start of "17:00" that is 4 entries, "18:00" through "21:00".
		time = new String[endTime - s + 1];
		for (int i = 0; i <= endTime - s; i++) {
			int y = i + s + 1;
			if (y < 10) {
				// Pads single-digit hours, so 9 becomes "09:00" and keeps the two-character prefix
				// that the hour parsing expects.
				time[i] = "0" + y + ":00";
			} else {
				time[i] = y + ":" + "00";
			}

		}
		return time;
	}
}
