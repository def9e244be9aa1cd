/*
 * Shows a bottom popup with one non-cycling wheel that lists the caller's strings. Only the cancel
 * button is wired here. The caller gets the inflated view and the wheel through getView() and
 * getWheelView(), and attaches its own confirm behavior.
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
import com.example.personkaoqi.wheel.WheelView;

public class Pop_Syllabus_Rank extends PopupWindow{

	private WheelView wheel_sex = null;
	private WheelBuildingAdapter sex_adapter = null;
	
	View view;
	
	/**
	 * top is a height in pixels that is subtracted directly, unlike the sibling popups, which
	 * measure a View.
	 */
	public Pop_Syllabus_Rank(String[] text,Context mContext, View parent,final TextView textView,
			String poptitle, int top,final boolean is_sex) {
		
		view=View.inflate(mContext, R.layout.pop_syllabus_rank, null);
		TextView poptite = (TextView) view.findViewById(R.id.poptite);
		LinearLayout ll_popup = (LinearLayout)view.findViewById(R.id.relative);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_in));
        poptite.setText(poptitle);
		
		this.setWidth(LayoutParams.MATCH_PARENT);
		// Popup height is the screen height minus top and the status bar height.
		this.setHeight(ScreenUtils.getScreenHeight(mContext)-
				top-ScreenUtils.getStatusHeight(mContext));
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();
		
		Button button = (Button) view.findViewById(R.id.sex_yes);
		Button bt2 = (Button) view.findViewById(R.id.sex_no);
		
		wheel_sex = (WheelView) view.findViewById(R.id.wheel_sex);
		wheel_sex.setScrollCycle(false);
		// The is_sex flag and the last two arguments are passed through to the adapter unchanged.
		sex_adapter = new WheelBuildingAdapter(mContext, text, is_sex, 6,true);
		wheel_sex.setAdapter(sex_adapter);
		
		// Only cancel is handled here; the sex_yes button has no listener in this class.
		bt2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Lets callers find views such as sex_yes inside the popup content.
	 */
	public View getView() {
		return view;
	}
	
	public WheelView getWheelView() {
		return wheel_sex;
	}

	
}
