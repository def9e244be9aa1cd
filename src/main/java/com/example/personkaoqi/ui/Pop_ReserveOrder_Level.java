/*
 * Shows a bottom popup with two linked wheels that pick a start level and an end level, then
 * writes the range into a caller-supplied TextView. The start wheel holds the labels from the
 * reserve_level resource array. Each time the start selection changes, retime() builds the end
 * wheel's choices, so the end wheel only offers levels above the chosen start. The start adapter
 * must be set before the end adapter, because the first end list is built from the start wheel's
 * current selection. Confirm writes "start-end" and dismisses; cancel only dismisses.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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

public class Pop_ReserveOrder_Level extends PopupWindow{
	/**
	 * Level labels loaded from resources; the start wheel's positions index straight into this
	 * array, which the selection listener relies on.
	 */
	private String[] time = null;
	private WheelView wheelvew_starttime = null;
	private WheelView wheelvew_endtime = null;
	
	
	
	public Pop_ReserveOrder_Level(Context mContext,View top, View parent,
			final TextView textView,String title) {
		time = mContext.getResources().getStringArray(R.array.reserve_level);
		
		final View view=View.inflate(mContext, R.layout.pop_syllabus_time, null);
		
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout)view.findViewById(R.id.relative);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_in));
        
		TextView poptite = (TextView) view.findViewById(R.id.poptite);
		poptite.setText(title);
		
		this.setWidth(LayoutParams.MATCH_PARENT);
		// The popup fills the screen height minus the top view's height and the status bar, so it
		// covers the area below the top view when anchored at the bottom.
		this.setHeight(ScreenUtils.getScreenHeight(mContext)-
				ScreenUtils.getHeight(top)-ScreenUtils.getStatusHeight(mContext));
		
		// A non-null background lets the popup be dismissed by outside touches and the back key,
		// together with the focusable and outside-touchable flags below.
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
		wheelvew_starttime.setAdapter(new WheelBuildingAdapter(mContext,
				time, false, 100, false));
		
		wheelvew_endtime.setScrollCycle(false);
		// Builds the initial end list from whatever item the start wheel selects right after its
		// adapter is set.
		wheelvew_endtime.setAdapter(new WheelBuildingAdapter(mContext,
				retime(wheelvew_starttime.getSelectedItem().toString()), false, 100, false));
		
		wheelvew_starttime.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(TosAdapterView<?> parent, View view,
					int position, long id) {
				// The end wheel gets a new adapter on every start change, so its position resets
				// and its choices always begin one step above the new start.
				wheelvew_endtime.setAdapter(new WheelBuildingAdapter(mContext,
						retime(time[position]),
						false, 100, false));
				
			}
			@Override
			public void onNothingSelected(TosAdapterView<?> parent) {
				
			}
		});
		bt1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				String starttime = wheelvew_starttime.getSelectedItem().toString().trim();
				String endtime = wheelvew_endtime.getSelectedItem().toString().trim();
				
				// The result is the two trimmed labels joined by a hyphen, for example
				// "1.5级-3.0级".
				textView.setText(starttime+"-"+endtime);
				dismiss();
			}
		});
		
		bt2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * Parses the first three characters of the start label as a number and returns every half step
	 * above it up to 4.5, each suffixed with "级"; for example, "1.5级" gives (4.5-1.5)*2 = 6
	 * entries: "2.0级" through "4.5级".
	 */
	private String[] retime(String startttime){
		Double sttime = Double.parseDouble(startttime.substring(0, 3));
		// The entry count is the number of half steps between the start and 4.5, so a start of 4.5
		// yields an empty array and an empty end wheel.
		String[] eeee = new String[(int) ((4.5-sttime)*2)];
		
		for (int i = 0; i < (int) ((4.5-sttime)*2); i++) {
			Double dd = sttime+0.5*(i+1);
			eeee[i]=dd+"级";
		}
		
		return eeee;
	}
}
