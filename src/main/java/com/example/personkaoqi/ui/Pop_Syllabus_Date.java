/*
 * Shows a bottom popup with year, month and day wheels and writes the picked date as
 * "year-month-day" into a caller-supplied TextView. The year list depends on the birthday flag:
 * the last 150 years up to now, or the years resource array. The wheels first jump to today's date
 * from ScreenUtils.GetDate(). Changing the year or month rebuilds the day list via redate().
 * Confirm runs DateText(), which writes the date and dismisses only if the date falls on the
 * correct side of today; otherwise it shows a toast and keeps the popup open.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.WheelBuildingAdapter;
import com.example.personkaoqi.enity.CalendarBean;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.wheel.TosAdapterView;
import com.example.personkaoqi.wheel.TosAdapterView.OnItemSelectedListener;
import com.example.personkaoqi.wheel.WheelView;

import java.sql.Date;

@SuppressWarnings("deprecation")
public class Pop_Syllabus_Date extends PopupWindow{
		/**
		 * Year labels shown by the year wheel; selectyear() searches this same array, so the two
		 * must stay in step.
		 */
		private String[] year = null;
		private String[] month = null;
		private WheelView wheelvew_year = null;
		private WheelView wheelvew_month = null;
		private WheelView wheelvew_day = null;
		
		/**
		 * Chooses both the year range and which side of today DateText() accepts.
		 */
		private boolean isBirthday;
		
		public Pop_Syllabus_Date(Context mContext,View top, View parent,String poptitle,
				final TextView textView,boolean isBirthday) {
			
			this.isBirthday=isBirthday;
			
			// In birthday mode, the years are computed rather than loaded, ending at the current
			// year taken from the first "-" field of GetDate().
			if(isBirthday){
				year = new String[150];
				int ye = Integer.valueOf(ScreenUtils.GetDate().split("-")[0]);
				for (int i = 0; i < year.length; i++) {
					// Ascending years: with the current year Y, index 0 is Y-149 and index 149 is
					// Y.
					year[i]= (ye-149+i)+"";
				}
			}else{
				year = mContext.getResources().getStringArray(R.array.years);
			}
			
			month = mContext.getResources().getStringArray(R.array.months);
			
			View view=View.inflate(mContext, R.layout.pop_syllabus_date, null);
			
			TextView poptite = (TextView) view.findViewById(R.id.poptite);
			poptite.setText(poptitle);
			view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
			LinearLayout ll_popup = (LinearLayout)view.findViewById(R.id.relative);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_in));
            
            this.setWidth(LayoutParams.MATCH_PARENT);
            // Measures the content with unspecified specs to get its natural height, because the
            // popup needs an explicit height before it is shown.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            ll_popup.measure(w, h);
            int height =ll_popup.getMeasuredHeight();
            ll_popup.getMeasuredWidth();

    		this.setHeight(height);
    		
    		this.setBackgroundDrawable(new BitmapDrawable());
    		this.setFocusable(true);
    		this.setOutsideTouchable(true);
    		this.setContentView(view);
    		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    		this.update();
			
			Button bt1 = (Button) view.findViewById(R.id.date_yes);
			Button bt2 = (Button) view.findViewById(R.id.date_no);			
			wheelvew_year = (WheelView) view
					.findViewById(R.id.wheel_year);
			wheelvew_month = (WheelView) view.findViewById(R.id.wheel_month);
			wheelvew_day = (WheelView) view.findViewById(R.id.wheel_day);
		
			
			wheelvew_year.setAdapter(new WheelBuildingAdapter(mContext,
					year, false, 1000, false));
			wheelvew_month.setAdapter(new WheelBuildingAdapter(mContext,
					month, false, 1000, false));
			// Positions the wheels on the current year and month; if a value is not found by exact
			// string match, the select helpers fall back to position 0.
			wheelvew_year.setSelection(selectyear(ScreenUtils.GetDate().split("-")[0]));
			wheelvew_month.setSelection(selectmonth(ScreenUtils.GetDate().split("-")[1]));
			// Reads the year and month wheels' selections, so both adapters and the current
			// year and month must be in place first.
			wheelvew_day.setAdapter(new WheelBuildingAdapter(mContext,
					redate(mContext,wheelvew_year.getSelectedItem().toString().trim(),
							wheelvew_month.getSelectedItem().toString().trim()), false, 1000, false));
			
			// selectday() rebuilds the day list from the year and month just selected, so it must
			// run after the year and month selections are set.
			wheelvew_day.setSelection(selectday(mContext,ScreenUtils.GetDate().split("-")[2]));
			
			Log.i(selectyear(ScreenUtils.GetDate().split("-")[0])+"sssssssss", ScreenUtils.GetDate());
			
			wheelvew_year.setOnItemSelectedListener(new OnItemSelectedListener(){
				@Override
				public void onItemSelected(TosAdapterView<?> parent, View view,
						int position, long id) {
					// A year change can switch February between the leap and non-leap lists, so
					// the day adapter is replaced, which also resets the day wheel's position.
					wheelvew_day.setAdapter(new WheelBuildingAdapter(mContext,
							redate(mContext,wheelvew_year.getSelectedItem().toString().trim(),
									wheelvew_month.getSelectedItem().toString().trim()),
									false, 100, false));
				}
				
				@Override
				public void onNothingSelected(TosAdapterView<?> parent) {
					
				}
			});
			
			wheelvew_month.setOnItemSelectedListener(new OnItemSelectedListener(){

				@Override
				public void onItemSelected(TosAdapterView<?> parent, View view,
						int position, long id) {
					// A month change needs a day list of the right length, rebuilt the same way as
					// for a year change.
					wheelvew_day.setAdapter(new WheelBuildingAdapter(mContext,
							redate(mContext,wheelvew_year.getSelectedItem().toString().trim(),
									wheelvew_month.getSelectedItem().toString().trim()),
									false, 100, false));
					
				}

				@Override
				public void onNothingSelected(TosAdapterView<?> parent) {
					
				}
			});
			
			// Confirm goes through DateText(), so the popup may stay open when the date is
			// rejected.
			bt1.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					
					DateText(mContext,textView);
				}
				
			});
			
			bt2.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					dismiss();
				}
				
			});
			
			(view.findViewById(R.id.approve_addressbody))
			.setOnClickListener(new android.view.View.OnClickListener() {
				// Tapping the approve_addressbody view closes the popup without writing anything.
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
}
		
		
		
		/**
		 * Parses year and month as integers (a non-numeric label throws NumberFormatException) and
		 * picks one of four day arrays: days_29 or days_28 for month 2, depending on
		 * CalendarBean.isLeapYear; days_31 for months 1, 3, 5, 7, 8, 10 and 12; days_30 otherwise.
		 */
		public String[] redate(Context mContext,String year,String month){
			String[] mdatearray = null;
			int y = Integer.parseInt(year);
			int m = Integer.parseInt(month);
			
			if(CalendarBean.isLeapYear(y)){
			
				if(m == 2){
					mdatearray=mContext.getResources().getStringArray(R.array.days_29);
				}else if(m==1||m==3||m==5||m==7||m==8||m==10||m==12){
					mdatearray=mContext.getResources().getStringArray(R.array.days_31);
				}else{
					mdatearray=mContext.getResources().getStringArray(R.array.days_30);
				}
			}else{
				if(m == 2){
					mdatearray=mContext.getResources().getStringArray(R.array.days_28);
				}else if(m==1||m==3||m==5||m==7||m==8||m==10||m==12){
					mdatearray=mContext.getResources().getStringArray(R.array.days_31);
				}else{
					mdatearray=mContext.getResources().getStringArray(R.array.days_30);
				}
			}
			return mdatearray;
		}
		
		
		
		/**
		 * Builds "year-month-day" from the three trimmed selections and compares it with today
		 * using java.sql.Date.valueOf, which throws IllegalArgumentException if either string is
		 * not in year-month-day form.
		 */
		public void DateText(Context context,TextView textView){			
			String mYear = wheelvew_year.getSelectedItem().toString().trim();
			String mMonth = wheelvew_month.getSelectedItem().toString().trim();
			String mDay = wheelvew_day.getSelectedItem().toString().trim();
			
			String time = mYear+"-"+mMonth+"-"+mDay;
			
			// Birthdays accept today or any earlier date; a later date only triggers the toast.
			if(isBirthday){
				if(Date.valueOf(ScreenUtils.GetDate()).after(Date.valueOf(time))||
					Date.valueOf(time).equals(Date.valueOf(ScreenUtils.GetDate()))){
					
					textView.setText(time);
					dismiss();
				}else{
					Toast.makeText(context, "请您选择小于现在的日期", Toast.LENGTH_LONG).show();
				}
			}else{
				// Other dates accept today or any later date; an earlier date only triggers the
				// toast.
				if(Date.valueOf(time).after(Date.valueOf(ScreenUtils.GetDate()))||
						Date.valueOf(time).equals(Date.valueOf(ScreenUtils.GetDate()))){
					
					textView.setText(time);
					dismiss();
				}else{
					Toast.makeText(context, "请您选择大于现在的日期", Toast.LENGTH_LONG).show();
				}
			}
		}
		
		/**
		 * Linear search by exact string equality; returns the first match, or 0 when there is
		 * none.
		 */
		public int selectyear(String syear){
			int year_position=0;
			for (int i = 0; i < year.length; i++) {
				if(year[i].equals(syear)){
					year_position=i;
					break;
				}
			}		
			return year_position;
		}
		
		public int selectmonth(String smonth){
			int month_position=0;
			for (int i = 0; i < month.length; i++) {
				if(month[i].equals(smonth)){
					month_position=i;
					break;
				}
			}		
			return month_position;
		}
		
		/**
		 * Searches the day list for the wheels' current year and month, not the list the day wheel
		 * may be showing, so it gives the right index only after both selections are set.
		 */
		public int selectday(Context mContext,String sday){
			String[] day_array = redate(mContext,wheelvew_year.getSelectedItem().toString().trim(),
			wheelvew_month.getSelectedItem().toString().trim());						
			int day_position=0;
			for (int i = 0; i < day_array.length; i++) {
				if(day_array[i].equals(sday)){
					day_position=i;
					break;
				}
			}		
			return day_position;
		}
}
