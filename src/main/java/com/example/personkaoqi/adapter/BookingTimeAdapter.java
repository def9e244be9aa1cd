/*
 * Adapts a list of time strings to one TextView cell each, using item_booking_time. A holder is
 * kept in the view tag, so recycled cells skip findViewById and only get new text.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

import java.util.List;

/**
 * 场地价格表的表头：一行时间（order_time），每格一个时间
 */
public class BookingTimeAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference, so changes made by the caller show up after
	 * notifyDataSetChanged; a null list fails in getCount.
	 */
	private List<String> timeList;
	private Context activity;

	public BookingTimeAdapter(Context context, List<String> timeList) {
		activity = context;
		this.timeList = timeList;
	}

	@Override
	public int getCount() {
		return timeList.size();
	}

	@Override
	public Object getItem(int position) {
		return timeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		if (view == null) {
			holder = new Holder();
			// Inflated with a null parent, so layout parameters set on the item layout's root are
			// not applied.
			view = LayoutInflater.from(activity).inflate(R.layout.item_booking_time, null);
			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.tv_time.setText(timeList.get(position));
		return view;
	}

	class Holder {
		TextView tv_time;//时间
	}

}
