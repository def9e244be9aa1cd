/*
 * Binds a list of ApproveOrder objects to list rows, one row per order, showing a status label
 * chosen from the order's status code, the order number, name, student, contact, pay time, an
 * optional order date and a price prefixed with "￥". getView reuses row views through a HoleView
 * holder kept as each view's tag, and refills one shared SpannableStringBuilder twice per row:
 * first for the status, then for the price. The adapter keeps the caller's list by reference:
 * onLoadMore appends to it, onRefresh prepends to it, and clear empties it without redrawing.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.ApproveOrder;

import java.util.List;

public class CoachOrderAdapter1 extends BaseAdapter {
	Context context;
	List<ApproveOrder> orderlist;
	/**
	 * approveOrder and hold are reassigned on every getView call, so they only hold the most
	 * recently bound row.
	 */
	ApproveOrder approveOrder;
	HoleView hold;
	/**
	 * A single builder serves every row; it is cleared before each use so no earlier text or span
	 * remains.
	 */
	SpannableStringBuilder style;
	ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
	public CoachOrderAdapter1(Context mcontext, List<ApproveOrder> morderlist) {
		this.context = mcontext;
		this.orderlist = morderlist;
		style = new SpannableStringBuilder();
	}
	
	@Override
	public int getCount() {
		// orderlist must be non-null whenever the list view asks for the count.
		return orderlist.size();
	}

	@Override
	public Object getItem(int position) {
		return orderlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and the findViewById lookups happen only for a new row; recycled rows reuse
		// the holder stored in the tag.
		if(convertView == null){
			hold = new HoleView();
			convertView = LayoutInflater.from(context).inflate(R.layout.coach_order_list_item1, null);
			hold.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			hold.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
			hold.tv_order_name = (TextView) convertView.findViewById(R.id.tv_order_name);
			hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			hold.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			hold.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			hold.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			hold.tv_order_date = (TextView) convertView.findViewById(R.id.tv_order_date);
			hold.approveorder_item_order_date = (TextView) convertView.findViewById(R.id.approveorder_item_order_date);
			convertView.setTag(hold);
		}else{
			hold = (HoleView) convertView.getTag();
		}
		approveOrder = orderlist.get(position);
		hold.tv_order_name.setText(approveOrder.getOrder_name());
		style.clear();
		// status must be non-null. Codes "0", "2" and "4" share one label. Any code not matched
		// below leaves the builder empty, so the state view shows blank text.
		String state = approveOrder.status.toString();
		if("1".equals(state)){
			style.append("交易成功");
			// The span end must equal the label length: 4 here and 3 in the other branches. A
			// larger end makes setSpan throw IndexOutOfBoundsException.
			style.setSpan(span, 0,4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}else if("0".equals(state) || "2".equals(state) || "4".equals(state)){
			style.append("待支付");
			style.setSpan(new ForegroundColorSpan(Color.RED), 0,3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}else if("3".equals(state)){
			style.append("处理中");
			style.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}else if("5".equals(state)){
			style.append("已上课");
			style.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		hold.tv_state.setText(style);
		hold.tv_order_number.setText(approveOrder.getOrder_id());
		hold.tv_name.setText(approveOrder.getStudent_name());
		hold.tv_phone.setText(approveOrder.getContact());
		hold.tv_date.setText(approveOrder.pay_time);
		// Only the empty string hides the date views; a null order date is not equal to "" and
		// leaves them visible. Both branches set visibility because a recycled row may still be
		// hidden from an earlier order.
		if("".equals(approveOrder.getOrder_date())){
			hold.tv_order_date.setVisibility(View.GONE);
			hold.approveorder_item_order_date.setVisibility(View.GONE);
		}else{
			hold.tv_order_date.setVisibility(View.VISIBLE);
			hold.approveorder_item_order_date.setVisibility(View.VISIBLE);
		}
		hold.tv_order_date.setText(approveOrder.getOrder_date());
		style.clear();
		// For a price of 150 the text is "￥150", and the span below covers all 4 characters.
		style.append("￥"+approveOrder.price);
		style.setSpan(new ForegroundColorSpan(Color.BLACK), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		hold.tv_price.setText(style);
		return convertView;
	}
    public void onLoadMore(List<ApproveOrder> list) {
        if (orderlist != null) {
        	// Appends the new page after the existing items. A null argument would throw in
        	// addAll.
        	orderlist.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void onRefresh(List<ApproveOrder> list) {
        if (orderlist != null) {
        	// Inserts at index 0, so [A, B] refreshed with [C] becomes [C, A, B].
        	orderlist.addAll(0 ,list);
            notifyDataSetChanged();
        }
    }
    public void clear() {
        if (orderlist != null && !orderlist.isEmpty()) {
        	// No notifyDataSetChanged here; the list view keeps its old rows until the caller or a
        	// later onLoadMore or onRefresh notifies.
        	orderlist.clear();
        }
    }
    public List<ApproveOrder> getlist(){
    	// Returns the adapter's live list, so changes made through it affect the rows directly.
    	return orderlist != null ? orderlist : null;
    }
	class HoleView{
		TextView tv_state,tv_order_number,tv_order_name,tv_name,tv_phone,tv_price,tv_date,tv_order_date,approveorder_item_order_date;
	}
	
	
}
