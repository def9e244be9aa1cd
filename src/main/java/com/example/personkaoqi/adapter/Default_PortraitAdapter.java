/*
 * Offers four fixed drawable portraits as a grid. getView shows each resource directly, while
 * getItem decodes the same resource into a Bitmap through ReadBitMap on every call. Item ids are
 * the positions.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ReadBitMap;

/**
 * 默认头像网格，getItem 返回该头像的 Bitmap
 */
public class Default_PortraitAdapter extends BaseAdapter {
	/**
	 * The order here fixes each portrait's position, so getView and getItem agree on which
	 * drawable a position means.
	 */
	private int[] portraits = { R.drawable.grzx_mrtx, R.drawable.hztx, R.drawable.mrtp100px, R.drawable.wdjlb_mrt };
	private Context mcontext;

	public Default_PortraitAdapter(Context context) {
		this.mcontext = context;
	}

	@Override
	public int getCount() {
		return portraits.length;
	}

	@Override
	public Object getItem(int position) {
		return ReadBitMap.readBitMap(mcontext, portraits[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The view is inflated without a parent, so layout params declared on the item's root
			// are not applied.
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.default_portrait_item, null);
		}
		((ImageView) convertView.findViewById(R.id.default_img)).setImageResource(portraits[position]);
		return convertView;
	}
}
