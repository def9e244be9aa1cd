/*
 * Lists district names by inflating item_playpartner_district for each row and putting the name at
 * that position into its tv_subtract text.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

import java.util.ArrayList;

public class PersonMessageDistrictAdapter extends BaseAdapter{
	private ArrayList<String>districtNameList;
	private Context context;
	public PersonMessageDistrictAdapter(
			ArrayList<String> districtNameList, Context context) {
		super();
		this.districtNameList = districtNameList;
		this.context = context;
	}
	@Override
	public int getCount() {
		return districtNameList.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the district name string itself.
		return districtNameList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row with no parent.
		View view = LayoutInflater.from(context).inflate(R.layout
				.item_playpartner_district,null);
		TextView tv_subtract=(TextView) view.findViewById(R.id.tv_subtract);
		tv_subtract.setText(districtNameList.get(position));
		return view;
	}

}
