/*
 * Shows a grid of ImageItem entries as a multi-select skill picker: each tap flips the item's
 * isSelected flag and redraws the grid. The marker image is visible only for selected items. The
 * label comes from imagePath and is split over two lines with an HTML line break.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.ImageItem;

import java.util.List;

/**
 * 选取发表技能的adapter
 *
 */
public class Skill_Apater extends BaseAdapter {

	private List<ImageItem> mList; // 传递进来的一些图文信息

	private Context mctx;

	private LayoutInflater inflater; // 用inflater得到XML文件下的View

	public Skill_Apater(Context ctx, List<ImageItem> mList) {
		super();
		this.mctx = ctx;
		this.mList = mList;
		this.inflater = (LayoutInflater) mctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 得到服务
	}

	@Override
	public int getCount() {
		// Returns 0 when no list was given.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Hander_Skill holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_skill_grid, null);
			holder = new Hander_Skill();
			holder.iv = (ImageView) convertView.findViewById(R.id.skill_text);
			holder.text = (TextView) convertView.findViewById(R.id.skill_image);
			convertView.setTag(holder);
		} else {
			holder = (Hander_Skill) convertView.getTag();
		}

		final ImageItem item = mList.get(position);
		// Visibility is reset on every bind, so a recycled cell never keeps the previous item's
		// marker.
		if(item.isSelected){
			holder.iv.setVisibility(View.VISIBLE);
		}else{
			holder.iv.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Changes the model item, not the view; notifyDataSetChanged then rebinds so the
				// marker follows the flag.
				item.isSelected = !item.isSelected;
				Skill_Apater.this.notifyDataSetChanged();
			}
		});
		// 超过3个字时在第3个字后换行
		StringBuffer sb = new StringBuffer(item.imagePath);
		// For "abcd" (length 4) the string becomes "abc<br/>d", which Html.fromHtml renders as two
		// lines. Strings of 3 or fewer characters stay unchanged.
		if(item.imagePath.length()>=4){
			sb.insert(3, "<br/>");
		}
		
		holder.text.setText(Html.fromHtml(sb.toString()));
		return convertView;
	}

	class Hander_Skill {
		RelativeLayout s;
		private ImageView iv;
		private TextView text;
	}

}
