/*
 * Pops up a two-wheel picker whose second wheel depends on the first: mDate fills the first wheel,
 * and mTime holds one array of times per date at the same index. Selecting a date swaps in that
 * date's time list. Confirm writes the date into one TextView and the time into another, notifies
 * an optional listener, then dismisses. The popup is shown in the constructor, so
 * setOnDateSelectedListener has to be called before the user confirms for the callback to fire.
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

import java.util.List;

public class Pop_Uspta_Time extends PopupWindow {

	private String[] mDate = null;
	/**
	 * Indexed in parallel with mDate, so it needs at least as many entries as mDate; retime reads
	 * it by the first wheel's position.
	 */
	private List<String[]> mTime = null;
	private WheelView wheelvew_starttime = null;
	private WheelView wheelvew_endtime = null;
	private OnDateSelectedListener onDateSelectedListener;

	public Pop_Uspta_Time(final Context mContext, View parent,
			final TextView textView, final TextView textViewTime,
			String[] date, List<String[]> time) {

		mDate = date;
		mTime = time;

		final View view = View.inflate(mContext, R.layout.pop_syllabus_time,
				null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.relative);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.pop_in));
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// Covers the full screen minus the status bar, e.g. 1920 minus 60 gives 1860 px.
		setHeight(ScreenUtils.getScreenHeight(mContext)
				- ScreenUtils.getStatusHeight(mContext));

		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		/** *********click事件********* */
		Button bt1 = (Button) view.findViewById(R.id.date_yes);
		Button bt2 = (Button) view.findViewById(R.id.date_no);

		wheelvew_starttime = (WheelView) view
				.findViewById(R.id.wheel_starttime);
		wheelvew_endtime = (WheelView) view.findViewById(R.id.wheel_endtime);

		wheelvew_starttime.setScrollCycle(false);
		wheelvew_starttime.setAdapter(new WheelBuildingAdapter(mContext,
				mDate, false, 100, false));

		wheelvew_endtime.setScrollCycle(false);
		// Starts with the times at index 0 of mTime, to match the first wheel before any selection
		// event.
		wheelvew_endtime.setAdapter(new WheelBuildingAdapter(mContext, retime(0),
				false, 100, false));

		wheelvew_starttime
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(TosAdapterView<?> parent,
							View view, int position, long id) {

						// E.g. picking the third date installs mTime.get(2) as the time list.
						wheelvew_endtime
								.setAdapter(new WheelBuildingAdapter(mContext,
										retime(position), false, 100, false));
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

				// Both texts are written before the callback runs, so the listener can read the
				// new values from the two views.
				textView.setText(starttime);
				textViewTime.setText(endtime);
				// The listener is optional; when it is null the notification is simply skipped.
				if (onDateSelectedListener != null) {
					onDateSelectedListener.dateSelected();
				}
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
	 * Hands back the stored array as it is, so the end wheel shows exactly the strings the caller
	 * supplied; a position outside mTime throws.
	 */
	private String[] retime(int position) {

		return mTime.get(position);

	}

	public void setOnDateSelectedListener(
			OnDateSelectedListener onDateSelectedListener) {
		this.onDateSelectedListener = onDateSelectedListener;
	}

	/**
	 * A callback with no arguments; implementers read the chosen values from the TextViews passed
	 * to the constructor.
	 */
	public interface OnDateSelectedListener {
		public void dateSelected();
	}

}
