/*
 * Shows a bottom-anchored popup with a single wheel picker, built and displayed entirely inside
 * the constructor. Its confirm button writes the chosen entry into a caller's TextView. Two flags
 * steer that step: isSex adds a right-hand drawable for the entries 男 and 女, and isRank accepts
 * values only up to 3.5, showing a toast for anything higher. The cancel button and taps outside
 * simply dismiss it.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.WheelBuildingAdapter;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.wheel.WheelView;

public class Pop_Syllabus_Sex extends PopupWindow {

	private WheelView wheel_sex=null;
	private WheelBuildingAdapter sex_adapter=null;
	/**
	 * Loaded once in the constructor; the confirm handler attaches one of these to the target
	 * TextView when the picked entry is 男 or 女.
	 */
	Drawable nan=null;
	Drawable nv=null;
/**性别**/
	public Pop_Syllabus_Sex(final String[] sex,final Context mContext, View parent,final TextView textView,String s,int top,final boolean isSex,final boolean isRank) {

    	
		final View view = View.inflate(mContext, R.layout.pop_syllabus_sex, null);
        TextView textView2=(TextView)view.findViewById(R.id.poptite);
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.relative);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_in));
        nan=mContext.getResources().getDrawable(R.drawable.nan);
        nv=mContext.getResources().getDrawable(R.drawable.nv);   
        textView2.setText(s);
      
      
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Fills the screen below the caller's header, e.g. a 1920 px screen with top 200 and a 60
        // px status bar gives 1660 px.
        setHeight(ScreenUtils.getScreenHeight(mContext)-top-ScreenUtils.getStatusHeight(mContext));
        
        // A non-null background, together with the focusable and outside-touchable settings, lets
        // a tap outside the popup close it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        
        /**************click事件**********/
        Button bt1 = (Button) view.findViewById(R.id.sex_yes);
        Button bt2 = (Button) view.findViewById(R.id.sex_no);

        wheel_sex=(WheelView)view.findViewById(R.id.wheel_sex);
        wheel_sex.setScrollCycle(false);
        // The adapter gets 6 for rank lists and 100 otherwise; the other arguments pass through
        // unchanged.
        if (isRank) {
        	sex_adapter=new WheelBuildingAdapter(mContext, sex, isSex, 6,isRank);	
		}else {
			sex_adapter=new WheelBuildingAdapter(mContext, sex, isSex, 100,isRank);	
		}
        
        wheel_sex.setAdapter(sex_adapter);
        bt1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	// Trimmed so surrounding whitespace in the item text cannot stop the 男/女
            	// comparisons or the number parse from matching.
            	String age=wheel_sex.getSelectedItem().toString().trim();
            	if (isSex) {
            		textView.setText(age);
                	
                	if ("男".equals(age)) {
                		// setCompoundDrawables draws nothing without bounds, so the bounds are set
                		// to the drawable's minimum size first.
                		nan.setBounds(0, 0, nan.getMinimumWidth(), nan.getMinimumHeight());
						textView.setCompoundDrawables(null, null, nan, null);
					}else if("女".equals(age)) {
						nv.setBounds(0, 0, nv.getMinimumWidth(), nv.getMinimumHeight());
						textView.setCompoundDrawables(null, null, nv, null);
					}
                	dismiss();
            	} else {
            		if (isRank) {
            			// Rank entries must parse as decimals: picking 3.0 writes it and closes
            			// the popup, while 4.0 shows the toast and leaves the popup open for
            			// another pick.
            			if (Double.parseDouble(age)<=3.5) {
            				textView.setText(age);
            				dismiss();
						}else {
							Toast.makeText(mContext, "暂未开通", Toast.LENGTH_SHORT).show();
						}
						
					}else {
						textView.setText(age);
						dismiss();
					}
            		
				}
            }
        });
        
        bt2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
	}

	private String[] retime(String end){
		String s=end.substring(0, 1);
		String []time=new String[9];
		for (int i = 0; i < 9; i++) {
			String ti=s+(i+1);
			time[i]=ti;
		}
		return time;
	}

}
