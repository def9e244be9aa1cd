/*
 * Supplies string items to a TosGallery wheel, each shown as a centred TextView of fixed height
 * whose text is the array element at that position.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.wheel.TosGallery;

public class PartnerAdapter  extends BaseAdapter{
	
	private Context mContent;
	private String[] mArray;
	/**
	 * Starts at 50 and is passed once through DensityUtil.pixelToDp in the constructor, and the
	 * result sizes every row.
	 */
	private int mHeight=50;
	
	public PartnerAdapter (Context context, String[] array){
		mHeight=(int) DensityUtil.pixelToDp(context, mHeight);
		mContent=context;
		mArray=array;
	}

	@Override
	public int getCount() {
		return mArray.length;
	}

	@Override
	public Object getItem(int arg0) {
		return mArray[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TextView tv = (TextView)view;
		// A recycled view is reused as the TextView; size, text size and gravity are set only when
		// a new one is created.
		if(view == null){
			tv = new TextView(mContent);
			tv.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mHeight));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			tv.setGravity(Gravity.CENTER);
			tv.setText(R.color.green_comment);
			
		}
		
		// The colour is set on every bind, so recycled and new rows look the same.
		tv.setTextColor(mContent.getResources().getColor(R.color.train_title));
		
		view = tv;
		String partnet = String.valueOf(mArray[position]);
		tv.setText(partnet);
		
		return view;
	}
}
