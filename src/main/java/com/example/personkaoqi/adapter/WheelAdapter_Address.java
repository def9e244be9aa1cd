/*
 * Supplies Province entries to a TosGallery wheel, each shown as a centred, fake-bold TextView of
 * fixed height whose text is the province name.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.personkaoqi.enity.Province;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.wheel.TosGallery;

import java.util.List;

public class WheelAdapter_Address extends BaseAdapter {
	private List<Province> mArray;
	private Context mContent;
	private int mHeight = 50;

	public WheelAdapter_Address(Context context, List<Province> list) {
		// 50 is converted once through DensityUtil.pixelToDp and used as the height of every row.
		mHeight = (int) DensityUtil.pixelToDp(context, mHeight);
		mContent = context;
		mArray = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return mArray == null ? 0 : mArray.size();
	}

	@Override
	public Object getItem(int position) {
		return mArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TextView tv = (TextView) view;
		// Styling happens only when a TextView is created; a recycled view keeps the styling and
		// only its text changes.
		if (view == null) {
			tv = new TextView(mContent);
			// 设置布局属性
			tv.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					mHeight));
			// 设置字体大小
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			// 设置字体颜色
			tv.setTextColor(Color.parseColor("#6982c5"));
			// 设置文字位置
			tv.setGravity(Gravity.CENTER);

			// 获取控件字体
			TextPaint tp = tv.getPaint();
			// 设置fake加粗
			tp.setFakeBoldText(true);

		}

		view = tv;

		// String.valueOf turns a null name into the text "null".
		String b = String.valueOf(mArray.get(position).name);
		tv.setText(b);

		return view;
	}
}
