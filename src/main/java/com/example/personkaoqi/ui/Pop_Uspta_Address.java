/*
 * Shows a single-wheel picker over the screen below the status bar and records the current choice
 * in public fields instead of writing it anywhere. Both buttons are handed the caller's listener.
 * Reading selectItem or selectItemPosition, and any dismissal, are left to that listener, as
 * nothing here dismisses on a button press.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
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

public class Pop_Uspta_Address extends PopupWindow {

	private WheelView wheel_sex = null;
	private WheelBuildingAdapter sex_adapter = null;
	/**
	 * Read by the caller's click listener; it holds the entry the wheel last reported, or the
	 * first entry until the wheel reports one.
	 */
	public String selectItem;
	public int selectItemPosition;

	public Pop_Uspta_Address(final Context mContext, final String[] sex, View parent,
			final TextView textView, String s, android.view.View.OnClickListener listener) {

		final View view = View.inflate(mContext, R.layout.pop_syllabus_sex, null);
		TextView textView2 = (TextView) view.findViewById(R.id.poptite);
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.relative);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.pop_in));
		
		textView2.setText(s);

		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(ScreenUtils.getScreenHeight(mContext)- ScreenUtils.getStatusHeight(mContext));

		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		/** *********click事件********* */
		Button bt1 = (Button) view.findViewById(R.id.sex_yes);
		Button bt2 = (Button) view.findViewById(R.id.sex_no);

		wheel_sex = (WheelView) view.findViewById(R.id.wheel_sex);
		wheel_sex.setScrollCycle(false);
		// Uses the two-argument adapter constructor, without the extra settings the other pickers
		// pass.
		sex_adapter = new WheelBuildingAdapter(mContext, sex);

		wheel_sex.setAdapter(sex_adapter);
		
		// Seeded with the first entry so a confirm before any scroll still has a value; an empty
		// array fails here with an index exception.
		selectItem=sex[0];
		selectItemPosition=0;
		wheel_sex.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(TosAdapterView<?> parent, View view,
					int position, long id) {
				selectItem=(String) wheel_sex.getSelectedItem();
				selectItemPosition=wheel_sex.getSelectedItemPosition();
			}
			
			@Override
			public void onNothingSelected(TosAdapterView<?> parent) {
				
			}
		});
		
		// One listener serves both buttons, so it has to tell confirm from cancel by the clicked
		// view, e.g. its id sex_yes or sex_no.
		bt1.setOnClickListener(listener);

		bt2.setOnClickListener(listener);
	}

}
