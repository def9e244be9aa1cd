/*
 * Shows a trainer's skill syllabus, one row per category: a title turned from a type code into a
 * label, and beneath it the category's items as text labels, three per line. The constructor first
 * removes empty categories from the caller's list. Each getView then clears the row's
 * AbsoluteLayout and rebuilds every label at a fixed position from the screen width. getItem
 * returns the position, not the category.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Syllabus_Kill;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class Trainer_Syllabus_Adapter extends BaseAdapter {
	private Context mcontent = null;
	private List<Syllabus_Kill> kills = null;
	private LayoutInflater inflater;

	public Trainer_Syllabus_Adapter(Context context, List<Syllabus_Kill> arrayList) {
		this.mcontent = context;
		inflater = (LayoutInflater) mcontent
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE); // 根据上下文动态取LayoutInflater
		this.kills = arrayList;
		// Categories with no items leave the caller's list here, before any row is laid out.
		for (int i = kills == null ? -1 : kills.size() - 1; i >= 0; i--) {
			// Walking from the end means a removal never shifts an entry not yet checked; null
			// entries stay in the list.
			if (kills.get(i) != null && kills.get(i).items.size() == 0) {
				kills.remove(i);
			}
		}
	}

	public int getCount() {
		return kills == null ? 0 : kills.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		//控件的宽度
		  int width=ScreenUtils.getScreenWidth(mcontent)/3;
		 Handler_Syllbus handler = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.trainer_syllabus_skill_item, null);// 通过View的inflate得到相应的布局
			handler = new Handler_Syllbus();
			handler.textView = (TextView) convertView.findViewById(R.id.title);
			handler.absoluteLayout = (AbsoluteLayout) convertView.findViewById(R.id.absolute);
			convertView.setTag(handler);
		} else {
			handler = (Handler_Syllbus) convertView.getTag();
		}
		// Each bind, a recycled row included, rebuilds the title and labels for its position.
		handler.absoluteLayout.removeAllViews();
		Syllabus_Kill syllabus_Kill = kills.get(position);
		if(syllabus_Kill !=null)
		{
			if(syllabus_Kill.items.size()>0)
			{
				// An unknown type code gives a null label.
				handler.textView.setText(Type(kills.get(position).type));
				handler.textView.setVisibility(View.VISIBLE);
				handler.absoluteLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < syllabus_Kill.items.size(); i++) {
					TextView textView=new TextView(mcontent);
					textView.setTextSize(15);
					textView.setTextColor(mcontent.getResources().getColor(R.color.hei));
					textView.setText(syllabus_Kill.items.get(i).imagePath);
					int n=i/3;
					AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,i % 3 * width, DensityUtil.dip2px(mcontent, 20) * n);
					textView.setLayoutParams(param);
					handler.absoluteLayout.addView(textView);
				}
			}else
			{
				// The constructor already took categories with no items out of the caller's
				// list; one emptied since is removed too, and its row is hidden.
				kills.remove(position);
				handler.absoluteLayout.setVisibility(View.GONE);
			    handler.textView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
	/**
	 * Matches five fixed codes, 10001 to 10005, to technique, fitness, match, psychology and
	 * etiquette labels; any other code returns null.
	 */
	public String Type(String str){
		String type = null;
		if(str.equals("10001")){
			type="技术";
		}else if(str.equals("10002")){
			type="体能";
		}else if(str.equals("10003")){
			type="比赛";
		}else if(str.equals("10004")){
			type="心理";
		}else if(str.equals("10005")){
			type="礼仪";
		}
		return type;
	}
	class Handler_Syllbus {

		AbsoluteLayout absoluteLayout;
		TextView textView;
	}
}
