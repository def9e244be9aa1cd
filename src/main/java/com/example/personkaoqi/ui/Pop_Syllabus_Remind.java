/*
 * Shows a bottom popup with a single wheel over a caller-supplied string array. Confirm copies the
 * selection into a TextView and, if a map is given, stores it under the given key. When the array
 * has exactly two items, confirm also sets a gender icon on the TextView's right side. Cancel only
 * dismisses.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import java.util.HashMap;

public class Pop_Syllabus_Remind extends PopupWindow{
	
	/**
	 * A field rather than a local, so it keeps the last icon set across confirm clicks.
	 */
	private Drawable drawable;
	private WheelView wheel = null;
	
	public Pop_Syllabus_Remind(Context mContext,View top, View parent,
			final TextView textView,final String[] repeat,final int key,final HashMap<Integer, String> values) {
		
		View view=View.inflate(mContext, R.layout.pop_syllabus_remind, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout)view.findViewById(R.id.relative);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_in));
        
		this.setWidth(LayoutParams.MATCH_PARENT);
		// The popup covers the screen height minus the top view and the status bar.
		this.setHeight(ScreenUtils.getScreenHeight(mContext)-
				ScreenUtils.getHeight(top)-ScreenUtils.getStatusHeight(mContext));
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();
		
		Button bt1 = (Button) view.findViewById(R.id.date_yes);
		Button bt2 = (Button) view.findViewById(R.id.date_no);
			
		wheel = (WheelView) view.findViewById(R.id.wheel_date);
		wheel.setScrollCycle(false);
		wheel.setAdapter(new WheelBuildingAdapter(mContext,
				repeat, false, 0, false));
		
		
		bt1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// The trimmed selection becomes the TextView text, the map value and the input for
				// icon matching.
				String tvwheel = wheel.getSelectedItem().toString().trim();
				textView.setText(tvwheel);
				// two-item lists are the gender choice: show the matching icon
				if(repeat.length==2){
					if(tvwheel.toString().trim().equals("男"))
			    	{
			    		drawable=mContext.getResources().getDrawable(R.drawable.nan);
			    	}
			    	else if(tvwheel.toString().trim().equals("女"))
			    	{
			    		drawable=mContext.getResources().getDrawable(R.drawable.nv);
			    	}
			    	// An icon is attached only after one of the two labels has matched at least
			    	// once; setBounds is required because setCompoundDrawables uses the drawable's
			    	// current bounds.
			    	if(drawable!=null){
			    		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			    		textView.setCompoundDrawables(null, null, drawable, null);
			    	}
				}
				
				
				// values is optional; when given, the selection is recorded under key, replacing
				// any earlier value for that key.
				if(values!=null){
					values.put(key, tvwheel);
				}
				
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
}
