/*
 * Shows a bottom popup with two wheels for an age range. The start wheel lists the reserve_age
 * resource, and the end wheel lists ages in steps of 10 above the chosen start; retime rebuilds it
 * on each change of start. The popup title comes from the title argument. Confirm writes the two
 * selected item texts, joined by "-", into the given TextView and dismisses the popup; cancel only
 * dismisses it.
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

public class Pop_ReserveOrder_Age extends PopupWindow {
	/**
	 * Start choices from the reserve_age array; the listener indexes it by position, matching the
	 * start adapter.
	 */
	private String[] time = null;
	private WheelView wheelvew_starttime = null;
	private WheelView wheelvew_endtime = null;

	public Pop_ReserveOrder_Age(final Context context, View top, View parent,
			final TextView textView, String title) {
		super();
		time = context.getResources().getStringArray(R.array.reserve_age);

		View view = View.inflate(context, R.layout.pop_syllabus_time, null);
		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.relative);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.pop_in));
		TextView poptite = (TextView) view.findViewById(R.id.poptite);
		poptite.setText(title);
		

		this.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ScreenUtils.getScreenHeight(context)
				- ScreenUtils.getHeight(top)
				- ScreenUtils.getStatusHeight(context));
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();

		Button bt1 = (Button) view.findViewById(R.id.date_yes);
		Button bt2 = (Button) view.findViewById(R.id.date_no);
		wheelvew_starttime = (WheelView) view
				.findViewById(R.id.wheel_starttime);
		wheelvew_endtime = (WheelView) view.findViewById(R.id.wheel_endtime);

		wheelvew_starttime.setScrollCycle(false);
		wheelvew_starttime.setAdapter(new WheelBuildingAdapter(context, time, false,
				100,false));
		wheelvew_endtime.setScrollCycle(false);
		// Seeded from the start wheel's current selection, so the end list matches it when the
		// popup first shows.
		wheelvew_endtime.setAdapter(new WheelBuildingAdapter(context, retime(wheelvew_starttime
				.getSelectedItem().toString()), false, 100,false));

		wheelvew_starttime
				.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {

					@Override
					public void onNothingSelected(TosAdapterView<?> parentView) {

					}

					@Override
					public void onItemSelected(TosAdapterView<?> parentView,
							View itemView, int position, long id) {
						// time here is the field, the array behind the start adapter, so position
						// selects the same item the wheel shows.
						wheelvew_endtime
								.setAdapter(new WheelBuildingAdapter(context, retime(time[position]),
										false,100, false));

					}

				});
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String starttime = wheelvew_starttime.getSelectedItem()
						.toString().trim();
				String endtime = wheelvew_endtime.getSelectedItem().toString()
						.trim();
				// Joins the item texts exactly as the wheels show them, with "-" between them.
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
	 * 根据起始年龄生成可选的结束年龄（每 10 岁一档）
	 */
	private String[] retime(String end) {
		String[] time;
		// Parses the first two characters, so each start item must begin with a two-digit age.
		int s = Integer.parseInt(end.substring(0, 2));
		// Holds (50 - s) / 10 entries under integer division. A start of 18 gives 3 entries, 28岁,
		// 38岁 and 48岁; a start from 41 through 50 gives none.
		time = new String[(50-s)/10];
		for (int i = 0; i < (50-s)/10; i++) {
			// Each entry is s plus a whole multiple of 10, not a rounded decade, and carries the 岁
			// suffix.
			int y = (i + 1)*10 + s;
			String name=String.valueOf(y);
			time[i] = name+"岁";
		}
		return time;
	}
}
