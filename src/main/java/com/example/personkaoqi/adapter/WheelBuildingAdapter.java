/*
 * Supplies strings to a TosGallery wheel as centred, fake-bold TextViews. Rows before the num
 * cutoff get one colour and later rows a grey colour. With is_sex set, "男" and "女" items also get
 * a gender icon on the right. The three-argument constructor leaves is_sex false and num at -1, so
 * every row gets the first colour and no icon.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.wheel.TosGallery;

public class WheelBuildingAdapter extends BaseAdapter {
	
	private Context mContent;
	private String[] mArray;
	private int mHeight=50;
	private boolean is_sex;
	private  Drawable drawable;
	/**
	 * -1 means no cutoff, so every row gets the highlight colour.
	 */
	private int num=-1;
	public WheelBuildingAdapter (Context context, String[] array){
		mHeight=(int) DensityUtil.pixelToDp(context, mHeight);
		mContent=context;
		mArray=array;
	}
	/**
	 * is_rank is accepted but not stored; only is_sex and num change how rows are drawn.
	 */
	public WheelBuildingAdapter (Context context, String[] array,boolean is_sex,int num,boolean is_rank){
		mHeight=(int) DensityUtil.pixelToDp(context, mHeight);
		mContent=context;
		mArray=array;
		this.is_sex=is_sex;
		this.num= num;
	}
	
	

	@Override
	public int getCount() {
		return mArray.length;
	}

	@Override
	public Object getItem(int position) {
		return mArray[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TextView tv = (TextView)view;
		if(view == null){
			tv = new TextView(mContent);
			tv.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mHeight));
			
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			tv.setGravity(Gravity.CENTER);
			//获取控件字体
			TextPaint tp = tv.getPaint(); 
			//设置fake加粗
			tp.setFakeBoldText(true); 
			
		}
		view = tv;
		String partnet = String.valueOf(mArray[position]);
		// Items before num are highlighted, the rest greyed out; num == -1 highlights all
		if (num==-1) {
			tv.setTextColor(mContent.getResources().getColor(R.color.train_bg));
		}else if (position<num) {
			tv.setTextColor(mContent.getResources().getColor(R.color.train_bg));
		}else{
			tv.setTextColor(mContent.getResources().getColor(R.color.hui1));
		}
		tv.setText(partnet);
		
		Log.i("is_sex", is_sex+"");
		// drawable is a field, so text other than the two sex labels keeps the icon from the last
		// matching item.
		if (is_sex) {
			if (partnet.equals("男")) {
				drawable=mContent.getResources().getDrawable(R.drawable.nan);
			}else if (partnet.equals("女")) {
				drawable=mContent.getResources().getDrawable(R.drawable.nv);
			}
			
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			// Sets a 30-pixel gap between the text and the icon drawn to its right.
			tv.setCompoundDrawablePadding(30);
			tv.setCompoundDrawables(null, null, drawable, null);
		}
		
		return view;
	}
}
