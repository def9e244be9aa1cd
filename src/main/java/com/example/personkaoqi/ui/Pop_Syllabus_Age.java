/*
 * Shows a bottom popup with two cycling wheels, where the first wheel's choice decides what the
 * second wheel offers, and writes the second wheel's value into a caller-supplied TextView. The
 * first wheel lists the chronicle resource array. Each change to it rebuilds the second wheel
 * through retime(), which keeps the first character of the chosen item. On confirm, only the
 * second wheel's value reaches the TextView; cancel just dismisses.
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
import com.example.personkaoqi.wheel.TosAdapterView;
import com.example.personkaoqi.wheel.TosAdapterView.OnItemSelectedListener;
import com.example.personkaoqi.wheel.WheelView;

public class Pop_Syllabus_Age extends PopupWindow{
	
	/**
	 * Items of the first wheel; retime() takes the first character of whichever item is selected.
	 */
	private String[] chronicle = null;
	private WheelView wheel_chronicle = null;
	private WheelView wheel_age = null;
	/**
	 * Kept as a field so the selection listener can read items by position from the same adapter
	 * the wheel shows.
	 */
	private WheelBuildingAdapter chronicle_adapter = null;
	private WheelBuildingAdapter age_adapter = null;
	
	
	public Pop_Syllabus_Age(Context mContext, View parent,final TextView textView) {
		chronicle = mContext.getResources().getStringArray(R.array.chronicle);
		
		View view=View.inflate(mContext, R.layout.pop_syllabus_age, null);
		LinearLayout ll_popup = (LinearLayout)view.findViewById(R.id.relative);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_in));
        
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();
		
		Button bt1 = (Button) view.findViewById(R.id.age_yes);
		Button bt2 = (Button) view.findViewById(R.id.age_no);
		
		wheel_chronicle = (WheelView)view.findViewById(R.id.wheel_chronicle);
		wheel_age = (WheelView)view.findViewById(R.id.wheel_age);
		
		// Both wheels wrap around, so scrolling past the last item returns to the first.
		wheel_chronicle.setScrollCycle(true);
		chronicle_adapter = new WheelBuildingAdapter(mContext, chronicle, false, 0, false);
		wheel_chronicle.setAdapter(chronicle_adapter);
		
		wheel_age.setScrollCycle(true);
		// The first age list comes from the chronicle wheel's initial selection, so the chronicle
		// adapter must already be attached.
		age_adapter = new WheelBuildingAdapter(mContext, retime(wheel_chronicle.
				getSelectedItem().toString()), false, 0, false);
		wheel_age.setAdapter(age_adapter);
		
		wheel_chronicle.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(TosAdapterView<?> parent, View view,
					int position, long id) {
				// Replaces the age adapter on each chronicle change, which resets the age wheel to
				// its first entry.
				age_adapter = new WheelBuildingAdapter(mContext, 
						retime(chronicle_adapter.getItem(position).toString()), false, 0, false);
				wheel_age.setAdapter(age_adapter);
			}
			@Override
			public void onNothingSelected(TosAdapterView<?> parent) {
				
			}
		});
		
		bt1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				@SuppressWarnings("unused")
				String chro = wheel_chronicle.getSelectedItem().toString().trim();
				// The chronicle value is read but not shown; the TextView receives only the age
				// value.
				String age = wheel_age.getSelectedItem().toString().trim();
				textView.setText(age);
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
	 * Returns nine strings made of the input's first character followed by 1 through 9; for
	 * example, an item starting with "3" gives "31" to "39".
	 */
	private String[] retime(String startttime){
		String sttime = startttime.substring(0, 1);
		String[] eeee = new String[9];
		
		for (int i = 0; i < 9; i++) {
			String dd = sttime+(i+1);
			eeee[i]=dd;
		}
		return eeee;
	}
}
