/*
 * Lists approval orders in a ListView, building each row from an ApproveOrder: a title, a coloured
 * status line, the applicant's details, an optional payment time and a red price. getView reuses
 * row views through the HoleView holder stored as each view's tag. The spannable builder in the
 * style field is shared by every row, so it is cleared before each piece of styled text is built.
 * For the unpaid status codes a pay button is shown, and clicking it packs the row's fields into
 * an Order and opens Pay_Order with it under the extra key "Ability_Type".
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.Pay_Order;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.enity.Order;

import java.util.List;

public class ApproveOrderAdapter extends BaseAdapter {

	Context context;
	List<ApproveOrder> orderlist;
	/**
	 * Holder for the row currently being bound; it is reassigned on every getView call, so it only
	 * means something during that call.
	 */
	HoleView hold;
	/**
	 * Blue colour span reused for the success, processing and approved labels; the red labels
	 * create a new span each time.
	 */
	ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
	/**
	 * Scratch builder shared by all rows, filled first with the status label and then with the
	 * price label.
	 */
	SpannableStringBuilder style;

	public ApproveOrderAdapter(Context mcontext, List<ApproveOrder> morderlist) {
		context = mcontext;
		orderlist = morderlist;
		style = new SpannableStringBuilder();
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views are looked up once; a recycled row gets the same
		// holder back from its tag.
		if (convertView == null) {
			hold = new HoleView();
			convertView = LayoutInflater.from(context).inflate(R.layout.approve_order_list_item, null);
			hold.approveorder_item_title = (TextView) convertView.findViewById(R.id.approveorder_item_title);
			hold.approveorder_item_state = (TextView) convertView.findViewById(R.id.approveorder_item_state);
			hold.approveorder_item_username = (TextView) convertView.findViewById(R.id.approveorder_item_username);
			hold.approveorder_item_address = (TextView) convertView.findViewById(R.id.approveorder_item_address);
			hold.approveorder_item_phone = (TextView) convertView.findViewById(R.id.approveorder_item_phone);
			hold.approveorder_item_time = (TextView) convertView.findViewById(R.id.approveorder_item_time);
			hold.approveorder_item_date = (TextView) convertView.findViewById(R.id.approveorder_item_date);
			hold.approveorder_item_price = (TextView) convertView.findViewById(R.id.approveorder_item_price);
			hold.approveorder_item_pay = (Button) convertView.findViewById(R.id.approveorder_item_pay);
			convertView.setTag(hold);
		} else {
			hold = (HoleView) convertView.getTag();
		}
		hold.approveorder_item_title.setText(orderlist.get(position).order_name);
		// Clearing drops the previous row's text and spans, so the builder holds only this row's
		// label.
		style.clear();
		String state = orderlist.get(position).status.toString();
		if ("2".equals(state)) {
			style.append("状态：支付成功");
			// The prefix "状态：" is three characters, so 3..7 colours exactly the four-character
			// label after it, for example "支付成功" in a string of length 7.
			style.setSpan(span, 3, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			hold.approveorder_item_pay.setVisibility(View.GONE);
		} else if ("0".equals(state) || "3".equals(state) || "5".equals(state)) {
			style.append("状态：未支付");
			style.setSpan(new ForegroundColorSpan(Color.RED), 3, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			hold.approveorder_item_pay.setVisibility(View.VISIBLE);
			// The listener is replaced each time the row is bound; when clicked, it reads the row
			// from orderlist using the position captured here.
			hold.approveorder_item_pay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, Pay_Order.class);
					// The Order is built from this row's price, number, description, name,
					// address, phone, applicant name and appointment time, with an empty first
					// argument and a fixed payment endpoint.
					intent.putExtra("Ability_Type", new Order("",
							orderlist.get(position).price,
							orderlist.get(position).order_num,
							"http://203.0.113.10:18180/paymanager/improvePaymentOrder.do",
							orderlist.get(position).order_desc,
							orderlist.get(position).order_name,
							orderlist.get(position).approve_address,
							orderlist.get(position).contact_phone,
							orderlist.get(position).approve_name,
							orderlist.get(position).appointment_time));
					context.startActivity(intent);
				}
			});
		} else if ("4".equals(state)) {
			style.append("状态：支付处理中");
			style.setSpan(span, 3, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			hold.approveorder_item_pay.setVisibility(View.GONE);
		} else if ("6".equals(state)) {
			style.append("状态：认证失败");
			style.setSpan(new ForegroundColorSpan(Color.RED), 3, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			hold.approveorder_item_pay.setVisibility(View.GONE);
		} else if ("7".equals(state)) {
			style.append("状态：认证通过");
			style.setSpan(span, 3, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			hold.approveorder_item_pay.setVisibility(View.GONE);
		} else {
			hold.approveorder_item_pay.setVisibility(View.GONE);
		}
		hold.approveorder_item_state.setText(style);
		hold.approveorder_item_username.setText("真实姓名："
				+ orderlist.get(position).approve_name);
		hold.approveorder_item_address.setText("认证场馆："
				+ orderlist.get(position).approve_address);
		hold.approveorder_item_phone.setText("联系方式："
				+ orderlist.get(position).contact_phone);
		hold.approveorder_item_time.setText("预约日期："
				+ orderlist.get(position).appointment_time);
		// The payment time row is hidden when pay_time is the literal text "null" or is empty, and
		// is shown with its label otherwise.
		if ("null".equals(orderlist.get(position).pay_time)
				|| "".equals(orderlist.get(position).pay_time)) {
			hold.approveorder_item_date.setVisibility(View.GONE);
		} else {
			hold.approveorder_item_date.setVisibility(View.VISIBLE);
			hold.approveorder_item_date.setText("支付时间："
					+ orderlist.get(position).pay_time);
		}
		// The builder is cleared again because it still holds the status label set above.
		style.clear();
		style.append("支付金额：￥" + orderlist.get(position).price);
		// The red span starts at index 5, the "￥" after the five-character prefix; for a price of
		// 50 the text is "支付金额：￥50" and the span covers 5..8.
		style.setSpan(new ForegroundColorSpan(Color.RED), 5, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		hold.approveorder_item_price.setText(style);

		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	class HoleView {

		TextView approveorder_item_title; /* 订单标题 */
		TextView approveorder_item_state; /* 订单状态 */
		TextView approveorder_item_username; /* 真实姓名 */
		TextView approveorder_item_address; /* 认证场馆 */
		TextView approveorder_item_phone; /* 联系方式 */
		TextView approveorder_item_time; /* 预约日期 */
		TextView approveorder_item_date; /* 支付时间 */
		TextView approveorder_item_price; /* 订单价格 */
		Button approveorder_item_pay; /* 支付按钮 */
	}
}
