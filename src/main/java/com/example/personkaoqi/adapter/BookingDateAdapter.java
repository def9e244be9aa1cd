/*
 * Shows a row of booking dates, each with its date and weekday, coloured by whether its
 * BookingDate is selected. Rows are reused through the Holder tag. Selection is read from the data
 * on every bind, so changing isSelected and calling notifyDataSetChanged recolours the rows.
 */
package com.example.personkaoqi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.BookingDate;

import java.util.List;

public class BookingDateAdapter extends BaseAdapter {
	
	private List<BookingDate> bookingDateList;
	private Context activity;
	
	
	public BookingDateAdapter(Context context, List<BookingDate> bookingDateList) {
		activity = context;
		this.bookingDateList = bookingDateList;
	}

	@Override
	public int getCount() {
		return bookingDateList.size();
	}

	@Override
	public Object getItem(int position) {
		return bookingDateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		if(view == null) {
			holder = new Holder();
			view = LayoutInflater.from(activity).inflate(R.layout.item_booking_detail_date, null);
			holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
			holder.tv_week = (TextView) view.findViewById(R.id.tv_week);
			view.setTag(holder);
		} else {
			holder = (Holder)view.getTag();
		}
		
		holder.tv_date.setText(bookingDateList.get(position).getDate());
		holder.tv_week.setText(bookingDateList.get(position).getWeek());
		
		// Logs the selected flag of each position as it is bound, tagged with that position.
		Log.i("-----" + position, bookingDateList.get(position).getIsSelected().toString());
		
		//根据isSelected 来设置 文字的颜色，若被选中
		if (bookingDateList.get(position).getIsSelected()) {
			holder.tv_date.setTextColor(activity.getResources().getColor(R.color.booking_date_seleced));
			holder.tv_week.setTextColor(activity.getResources().getColor(R.color.booking_date_seleced));
		}else {
			holder.tv_date.setTextColor(activity.getResources().getColor(R.color.white));
			holder.tv_week.setTextColor(activity.getResources().getColor(R.color.white));
		}
		return view;
	}
	
	class Holder {
		TextView tv_date;//日期
		TextView tv_week;//星期
	}

}
