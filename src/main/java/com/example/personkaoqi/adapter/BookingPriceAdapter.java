/*
 * Shows a grid of field price cells, choosing each cell's text, background and currency sign from
 * the flags of its BookingFieldPrice. is_time_end and is_order decide whether a cell reads booked,
 * expired or its price. Only price cells use is_selected, switching between the blue selected look
 * and the normal look. Rows are reused through the Holder tag.
 */
package com.example.personkaoqi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.BookingFieldPrice;

import java.util.List;

public class BookingPriceAdapter extends BaseAdapter {
	
	private List<BookingFieldPrice> fieldPriceList;
	private Context activity;
	
	
	public BookingPriceAdapter(Context context, List<BookingFieldPrice> fieldPriceList) {
		activity = context;
		this.fieldPriceList = fieldPriceList;
	}

	@Override
	public int getCount() {
		return fieldPriceList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		if(view == null) {
			holder = new Holder();
			view = LayoutInflater.from(activity).inflate(R.layout.item_booking_price, null);
			holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
			holder.tv_price_left = (TextView) view.findViewById(R.id.tv_price_left);
			holder.rl_price = (RelativeLayout) view.findViewById(R.id.rl_price);
			view.setTag(holder);
		} else {
			holder = (Holder)view.getTag();
		}
		
		BookingFieldPrice bookingFieldPrice = fieldPriceList.get(position);
		
		//rl_price 的背景颜色
		if ("1".equals(fieldPriceList.get(position).getIs_time_end())) {//当为1的时候，是 过期
			if ("1".equals(fieldPriceList.get(position).getIs_order()) || "2".equals(fieldPriceList.get(position).getIs_order())) {
				holder.tv_price.setText("已预订");
				holder.rl_price.setBackgroundColor(activity.getResources().getColor(R.color.hui6));
				holder.tv_price_left.setVisibility(View.GONE);
				holder.tv_price.setTextColor(activity.getResources().getColor(R.color.white));
			} else {
				holder.tv_price.setText("已过期");
				holder.rl_price.setBackgroundColor(activity.getResources().getColor(R.color.hui6));
				holder.tv_price_left.setVisibility(View.GONE);
				holder.tv_price.setTextColor(activity.getResources().getColor(R.color.white));
			}
		}else {
			// Before the end time, is_order 1 or 2 also gives a grey booked cell; only is_order
			// "0" shows the price.
			if ("1".equals(fieldPriceList.get(position).getIs_order()) || "2".equals(fieldPriceList.get(position).getIs_order())) {
				holder.tv_price.setText("已预订");
				holder.rl_price.setBackgroundColor(activity.getResources().getColor(R.color.hui6));
				holder.tv_price_left.setVisibility(View.GONE);
				holder.tv_price.setTextColor(activity.getResources().getColor(R.color.white));
			}else if ("0".equals(fieldPriceList.get(position).getIs_order())) {//0的时候，正常显示价格
				// The currency sign is made visible again because a recycled view may come from a
				// grey cell that hid it.
				holder.tv_price_left.setVisibility(View.VISIBLE);
				holder.tv_price.setText(bookingFieldPrice.getField_price());//显示房价
				
				//根据is_selected 来设置 背景的颜色，若被选中
				if (fieldPriceList.get(position).getIs_selected()) {
					holder.rl_price.setBackgroundColor(activity.getResources().getColor(R.color.blue_booking_price));
					holder.tv_price_left.setTextColor(activity.getResources().getColor(R.color.white));
					holder.tv_price.setTextColor(activity.getResources().getColor(R.color.white));
				}else {
					holder.rl_price.setBackgroundColor(activity.getResources().getColor(R.color.detail_table));
					holder.tv_price_left.setTextColor(activity.getResources().getColor(R.color.booking_price_seleced));
					holder.tv_price.setTextColor(activity.getResources().getColor(R.color.booking_price_seleced));
				}
			}
		}
		
		return view;
	}
	
	 class Holder {
		RelativeLayout rl_price;
		TextView tv_price;// 房价
		TextView tv_price_left;//￥的颜色
	 }

}
