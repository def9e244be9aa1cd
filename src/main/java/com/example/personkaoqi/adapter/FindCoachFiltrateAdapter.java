/*
 * Shows filter options as tappable chips. Each position has a display label in sexs and an id in
 * ids, and tapping a row toggles that id in selectList, which getSelectList exposes. The highlight
 * of every row is recomputed from selectList on each bind: a selected row gets the train_bg text
 * color, the filtrate_blue background and a visible tv_select.
 */
package com.example.personkaoqi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

import java.util.ArrayList;
import java.util.List;

public class FindCoachFiltrateAdapter extends BaseAdapter{

	private Context mcontext;
	private String[] sexs;
	private Resources res;
	/**
	 * Holds the selected ids in tap order. Because the toggle checks the row's current highlight,
	 * an id is added only when it is absent.
	 */
	private List<String> selectList;
	
	private String[] ids;
	List<String[]> sexList;

	/**
	 * With labels alone, each label is also its id, which row taps collect.
	 */
	public FindCoachFiltrateAdapter(Context mcontext, String[] sexs) {
		this.mcontext = mcontext;
		this.sexs = sexs;
		this.ids = sexs;
		this.res = mcontext.getResources();
		selectList = new ArrayList<String>();
	}
	
	/**
	 * Each array holds the id at index 0 and the label at index 1. A null or empty list leaves
	 * sexs null, so getCount returns 0.
	 */
	public FindCoachFiltrateAdapter(Context mcontext, List<String[]> sexList) {
		this.mcontext = mcontext;
		this.sexList = sexList;
		this.res = mcontext.getResources();
		selectList = new ArrayList<String>();
		if(sexList != null && sexList.size() > 0){
			sexs = new String[sexList.size()];
			ids  = new String[sexList.size()];
			for (int i = 0; i < sexList.size(); i++) {
				sexs[i] = sexList.get(i)[1];
				ids[i]  = sexList.get(i)[0];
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

	/**
	 * View.setBackground needs API 16, so the NewApi lint warning is suppressed here and on the
	 * click handler.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder ;
		if(convertView == null ){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_find_coach_filtrate, null);
			viewHolder.tv_filtrate = (TextView) convertView.findViewById(R.id.tv_filtrate);
			viewHolder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Labels of four or more characters get a line break after the second character, so "ABCD"
		// becomes "AB<br/>CD", which Html.fromHtml renders on two lines. Label text is parsed as
		// HTML.
		StringBuffer sb = new StringBuffer(sexs[position]);
		if (sexs[position].length() >= 4) {
			
			sb.insert(2, "<br/>");
		}
		viewHolder.tv_filtrate.setText(Html.fromHtml(sb.toString()));
		// Selection is derived from selectList, not from the recycled view, so a reused row never
		// keeps another option's highlight.
		boolean selected = ids != null && selectList.contains(ids[position]);
		viewHolder.tv_filtrate.setTextColor(res.getColor(selected ? R.color.train_bg : R.color.grey));
		viewHolder.tv_filtrate.setBackground(res.getDrawable(selected ? R.drawable.filtrate_blue : R.drawable.filtrate_gray));
		viewHolder.tv_select.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		// A final copy lets the anonymous listener reach this row's views.
		final ViewHolder holder = viewHolder;
		convertView.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// The visibility of tv_select serves as the row's current selected state.
				// Deselecting removes the first matching id from selectList.
				if(holder.tv_select.getVisibility() == View.VISIBLE){
					holder.tv_filtrate.setTextColor(res.getColor(R.color.grey));
					holder.tv_filtrate.setBackground(res.getDrawable(R.drawable.filtrate_gray));
					holder.tv_select.setVisibility(View.INVISIBLE);
					selectList.remove(ids[position]);
					Log.i("ld--selectList", selectList.toString());
				}else {
					holder.tv_filtrate.setTextColor(res.getColor(R.color.train_bg));
					holder.tv_filtrate.setBackground(res.getDrawable(R.drawable.filtrate_blue));
					holder.tv_select.setVisibility(View.VISIBLE);
					selectList.add(ids[position]);
					Log.i("ld--selectList", selectList.toString());
				}
				// Rebinding every row re-derives each highlight from selectList and overwrites the
				// direct view changes above with the same result.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	public List<String> getSelectList() {
		// Returns the live selection list, which further taps keep changing.
		return selectList;
	}

	class ViewHolder{
		TextView tv_filtrate;
		TextView tv_select;
	}
}
