/*
 * Shows filter options as tiles that the user toggles on and off, and records the chosen options
 * as ids and as labels in two parallel lists that callers read through the getters. Options come
 * either from a label array, where each id is the label itself, or from a list of pairs whose
 * element 0 is the id and element 1 is the label. The three-argument constructor also takes labels
 * to preselect, and these are marked when their row is first inflated. A click flips a tile,
 * updates both lists and calls notifyDataSetChanged, so every row is restyled from selectList.
 */
package com.example.personkaoqi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

import java.util.ArrayList;
import java.util.List;

public class FindPlayPartnerFiltrateAdapter extends BaseAdapter {
	private String[] sexs;
	private String[] ids;
	private Resources res;
	private Context mcontext;
	/**
	 * Holds the ids of selected options. selectSexList holds their labels in the same order of
	 * addition, and both lists are changed together.
	 */
	private List<String> selectList;// 选择条件列表
	private ArrayList<String> selectSexList;
	List<String[]> sexList;
	ArrayList<String> districtNameListSelect;

	/**
	 * This constructor sets the labels only, and ids reuse the labels.
	 */
	public FindPlayPartnerFiltrateAdapter(Context context, String[] sexs) {
		mcontext = context;
		this.sexs = sexs;
		this.ids = sexs;
		res = context.getResources();
		selectList = new ArrayList<String>();
		selectSexList = new ArrayList<>();
	}

	public FindPlayPartnerFiltrateAdapter(Context context, List<String[]> sexList) {
		mcontext = context;
		this.sexList = sexList;
		res = context.getResources();
		this.selectList = new ArrayList<String>();
		selectSexList = new ArrayList<>();
		// With a null or empty list, sexs stays null, so getCount returns 0 and no rows are built.
		if (sexList != null && sexList.size() > 0) {
			sexs = new String[sexList.size()];
			ids = new String[sexList.size()];
			for (int i = 0; i < sexList.size(); i++) {
				// Each pair needs at least two elements; for example {"7", "Any"} gives id "7" and
				// the displayed label "Any".
				sexs[i] = sexList.get(i)[1];
				ids[i] = sexList.get(i)[0];
				Log.i("ld--ids[i]", ids[i]);
			}
		}
	}

	public FindPlayPartnerFiltrateAdapter(Context context, List<String[]> sexList, ArrayList<String> districtNameListSelect) {
		mcontext = context;
		this.sexList = sexList;
		res = context.getResources();
		this.selectList = new ArrayList<String>();
		selectSexList = new ArrayList<>();
		this.districtNameListSelect = districtNameListSelect;
		if (sexList != null && sexList.size() > 0) {
			sexs = new String[sexList.size()];
			ids = new String[sexList.size()];
			for (int i = 0; i < sexList.size(); i++) {
				sexs[i] = sexList.get(i)[1];
				ids[i] = sexList.get(i)[0];
				Log.i("ld--ids[i]", ids[i]);
			}
		}
	}

	@Override
	public int getCount() {
		return sexs == null ? 0 : sexs.length;
	}

	@Override
	public Object getItem(int position) {
		return sexs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_find_playpartner_filtrate, null);
			holder.tv_filtrate = (TextView) convertView.findViewById(R.id.tv_filtrate);
			holder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
			// Preselection runs only while a fresh row is inflated, and a recycled convertView
			// skips it. The contains check stops a position from being added twice when it is
			// inflated again.
			if (districtNameListSelect != null) {
				for (int i = 0; i < districtNameListSelect.size(); i++) {
					if (districtNameListSelect.get(i).equals(sexs[position]) && !selectList.contains(ids[position])) {
						holder.tv_filtrate.setTextColor(res.getColor(R.color.title_green));
						holder.tv_filtrate.setBackground(res.getDrawable(R.drawable.filtrate_green));
						holder.tv_select.setVisibility(View.VISIBLE);
						selectList.add(ids[position]);
						selectSexList.add(sexs[position]);
						Log.i("ld--selectList开始", selectList.toString());
						Log.i("ld--selectSexList开始", selectSexList.toString());
					}
				}
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A label of four or more characters whose first character is not a digit gets an HTML
		// break after its second character, so "ABCD" becomes "AB<br/>CD" and shows on two lines.
		// "10km" stays on one line.
		final StringBuffer sb = new StringBuffer(sexs[position]);
		if (sb.length() >= 4 && !("0123456789".contains(sexs[position].substring(0, 1)))) {
			sb.insert(2, "<br/>");
		}
		holder.tv_filtrate.setText(Html.fromHtml(sb.toString()));
		// The style is taken from selectList on every bind, so a recycled view shows the state of
		// its new position and not that of the old one.
		if (selectList.contains(ids[position])) {
			holder.tv_filtrate.setTextColor(res.getColor(R.color.title_green));
			holder.tv_filtrate.setBackground(res.getDrawable(R.drawable.filtrate_green));
			holder.tv_select.setVisibility(View.VISIBLE);
		} else {
			holder.tv_filtrate.setTextColor(res.getColor(R.color.grey));
			holder.tv_filtrate.setBackground(res.getDrawable(R.drawable.filtrate_gray));
			holder.tv_select.setVisibility(View.INVISIBLE);
		}
		final ViewHolder holder1 = holder;
		convertView.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// The visibility of the tick view is the current state here, and the lists are
				// updated to match the flipped state.
				if (holder1.tv_select.getVisibility() == View.VISIBLE) {
					holder1.tv_filtrate.setTextColor(res.getColor(R.color.grey));
					holder1.tv_filtrate.setBackground(res.getDrawable(R.drawable.filtrate_gray));
					holder1.tv_select.setVisibility(View.INVISIBLE);
					// List.remove(Object) drops only the first equal entry, so duplicate ids or
					// labels would leave a copy behind.
					selectList.remove(ids[position]);
					selectSexList.remove(sexs[position]);
					Log.i("ld--selectList删", selectList.toString());
					Log.i("ld--selectSexList删", selectSexList.toString());
				} else {
					holder1.tv_filtrate.setTextColor(res.getColor(R.color.title_green));
					holder1.tv_filtrate.setBackground(res.getDrawable(R.drawable.filtrate_green));
					holder1.tv_select.setVisibility(View.VISIBLE);
					selectList.add(ids[position]);
					selectSexList.add(sexs[position]);
					Log.i("ld--selectList加", selectList.toString());
					Log.i("ld--selectSexList加", selectSexList.toString());
				}
				// Rebinding all rows makes their colours follow the changed selectList.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		private TextView tv_filtrate;
		private TextView tv_select;
	}

	/**
	 * Returns the adapter's own list, so any change a caller makes also changes what the rows show
	 * as selected.
	 */
	public List<String> getSelectList() {
		return selectList;
	}

	public ArrayList<String> getSelectSexList() {
		return selectSexList;
	}

}
