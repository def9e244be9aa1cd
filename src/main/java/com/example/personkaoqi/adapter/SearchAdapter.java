/*
 * Lists one string per row and reuses row views through a ViewHolder kept in the view's tag.
 * getItem returns the string, and ids are positions. The list reference itself is kept, so edits
 * to it show after notifyDataSetChanged.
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
 * 地址查询窗口的列表：每行一个地名
 */
public class SearchAdapter extends BaseAdapter {
	/**
	 * This must be non-null before the list asks for its count, since getCount calls size() on it.
	 */
	private List<String> list = null;
	private LayoutInflater inflater = null;

	public SearchAdapter(Context context, List<String> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only newly inflated rows look up the TextView; recycled rows take it from the tag, so
		// setTag must stay next to the inflation.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_address_list_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.search_address_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every row sets its text, because a recycled row still shows the previous item's name.
		holder.name.setText(list.get(position));
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
