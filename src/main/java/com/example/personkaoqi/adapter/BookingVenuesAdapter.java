/*
 * Adapts a list of field names to one TextView cell each, using item_booking_venues. A holder is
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
 * 场地价格表左边的一列：第一格是表头“场地/时间”，下面每行一个场地名
 */
public class BookingVenuesAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference, so entries the caller adds, such as a header cell, show up
	 * after notifyDataSetChanged.
	 */
	private List<String> fieldNameList;
	private Context activity;

	public BookingVenuesAdapter(Context context, List<String> fieldNameList) {
		activity = context;
		this.fieldNameList = fieldNameList;
	}

	@Override
	public int getCount() {
		return fieldNameList.size();
	}

	@Override
	public Object getItem(int position) {
		return fieldNameList.get(position);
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
			view = LayoutInflater.from(activity).inflate(R.layout.item_booking_venues, null);
			holder.tv_field_name = (TextView) view.findViewById(R.id.tv_field_name);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.tv_field_name.setText(fieldNameList.get(position));
		return view;
	}

	class Holder {
		TextView tv_field_name;//场地名
	}

}
