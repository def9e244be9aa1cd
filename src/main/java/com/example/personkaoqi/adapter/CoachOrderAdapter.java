/*
 * Shows the user's orders: coach lessons, sparring-partner bookings and venue bookings. getView
 * turns each order's status code and order_type into a coloured status label, an optional action
 * button and a time row. The pay button opens one of three confirmation activities. The confirm
 * button opens a dialog whose OK calls request, which runs the status update on a worker thread
 * and posts the result to handler. handler sets the matching order's status to "5" and redraws the
 * list. The evaluate button calls the registered OnAdapterListener and then opens an evaluation
 * screen.
 */
package com.example.personkaoqi.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.BookingAffirmOrderActivity;
import com.example.personkaoqi.CoachEvaluateActivity;
import com.example.personkaoqi.Evaluation;
import com.example.personkaoqi.OrderAffirmPlayPartner;
import com.example.personkaoqi.Person_CoachAffirmOrder;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.enity.PartnerOrder;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.enity.VenuesOrder;
import com.example.personkaoqi.utils.Class_Json;

import java.util.List;

public class CoachOrderAdapter extends BaseAdapter {
	
	Activity context;
    List<ApproveOrder> orderlist;
    /**
     * One builder is reused for every row. getView clears it before building the status label and
     * again before building the price.
     */
    SpannableStringBuilder style;
    /**
     * A single black span reused for the label of each non-red status.
     */
    ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
    String result = "";
    String orderid = "";
    AlertDialog myDialog;
    View view;
    TextView partner_dialog_no;
    TextView partner_dialog_ok;
	public CoachOrderAdapter(Activity mcontext,List<ApproveOrder> morderlist) {
		super();
		context = mcontext;
		orderlist = morderlist;
		style = new SpannableStringBuilder();
	}
	/**
	 * Must be set before any evaluate button is tapped, because those click handlers call it
	 * without a null check.
	 */
	public OnAdapterListener onadapterlistener;
	
	public void setOnAdapterListener(OnAdapterListener onadapterlistener ) {
		this.onadapterlistener = onadapterlistener;
	}

	public OnAdapterListener getOnAdapterListener(OnAdapterListener onadapterlistener) {
		return this.onadapterlistener;
	}

	/**
	 * onClickEva receives the row position just before the evaluation activity is started.
	 */
	public interface OnAdapterListener {
		public void onClickEva(int position);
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
	HoleView hold;
	@Override
	public View getView(final int position,View v, ViewGroup parent) {
		if (v == null) {
			hold = new HoleView();
			v = context.getLayoutInflater().inflate(R.layout.coach_order_list_item,null);
			hold.tv_state = (TextView) v.findViewById(R.id.tv_state);
			hold.tv_order_number = (TextView) v.findViewById(R.id.tv_order_number);
			hold.tv_order_name = (TextView) v.findViewById(R.id.tv_order_name);
			hold.tv_price = (TextView) v.findViewById(R.id.tv_price);
			hold.tv_price_manjian = (TextView) v.findViewById(R.id.tv_price_manjian);
			hold.tv_date = (TextView) v.findViewById(R.id.tv_date);
			hold.tv_name = (TextView) v.findViewById(R.id.tv_name);
			hold.tv_phone = (TextView) v.findViewById(R.id.tv_phone);
			hold.bt_pay = (TextView) v.findViewById(R.id.bt_pay);
			hold.tv_time_name = (TextView) v.findViewById(R.id.tv_time_name);
			hold.tv_time = (TextView) v.findViewById(R.id.tv_time);
			v.setTag(hold);
		} else {
			hold = (HoleView) v.getTag();
		}
		// Built before the status branches so the pay click handler can capture them as finals.
		// The order number becomes Pay's order id, and the order id becomes its trade number.
		final Pay pay = new Pay();
		pay.setOrder_id(orderlist.get(position).getOrder_num());
		pay.setTrade_no(orderlist.get(position).getOrder_id());
		pay.setOrder_total(orderlist.get(position).getPrice());
		pay.setPayBakUrl(orderlist.get(position).getPayBakUrl());
		pay.setDerate_count(orderlist.get(position).getDerate_price());
		final Train train = new Train();
		train.setTrain_name(orderlist.get(position).getCoach_name());
		train.setCoach_fee(orderlist.get(position).getGoods_price());
		hold.tv_order_name.setText(orderlist.get(position).getOrder_name());
		style.clear();
		String state = orderlist.get(position).status.toString();
		// Status "1" is a finished trade. The button is hidden for order_type "2". Otherwise it
		// reads as partnered when a PartnerOrder exists and as lesson-attended when it does not.
		// For example, status "1", type "0" and no partner order gives the lesson-attended text.
		if ("1".equals(state)) {
			style.append("交易成功");
			// The span end of 4 matches the four-character label.
			style.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			hold.bt_pay.setVisibility(View.VISIBLE);
			if ("2".equals(orderlist.get(position).getOrder_type())) {
				hold.bt_pay.setVisibility(View.GONE);
			} else {
				if (orderlist.get(position).getPartnerOrder() != null) {
					hold.bt_pay.setText("已陪打");
				} else {
					hold.bt_pay.setText("已上课");
				}
			}
			hold.bt_pay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The order number and position are saved in fields so the dialog's OK handler
					// and the result handler can find this order later.
					orderid = orderlist.get(position).getOrder_num();
					mposition = position;
					view = View.inflate(context, R.layout.orderlist_dialog, null);
					partner_dialog_no = (TextView) view.findViewById(R.id.orderlist_dialog_no);
					partner_dialog_no.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							myDialog.dismiss();
						}
					});
					partner_dialog_ok = (TextView) view.findViewById(R.id.orderlist_dialog_ok);
					partner_dialog_ok.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// orderid is reset after submitting, so a second OK on the same dialog
							// shows the "no order" toast instead of sending again.
							if (!"".equals(orderid)) {
								request(orderid);
								orderid = "";
							} else {
								Toast.makeText(context, "未获取到订单", 200).show();
							}
							
							myDialog.dismiss();
						}
					});
					// setContentView is called after show because the dialog's window is only
					// ready to take custom content once it has been shown.
					myDialog = new AlertDialog.Builder(context).create();  
					myDialog.show();   
					myDialog.setContentView(view);
				}
			});
		} else if ("0".equals(state) || "2".equals(state) || "4".equals(state)) {
			style.append("待支付");
			style.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			hold.bt_pay.setText("付款");
			hold.bt_pay.setVisibility(View.VISIBLE);
			hold.bt_pay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					hold.bt_pay.setClickable(false);
					PartnerOrder partnerOrder = orderlist.get(position).getPartnerOrder();
					// order_type "2" is a venue booking and needs a non-null VenuesOrder. The time
					// row below assumes the same.
					if ("2".equals(orderlist.get(position).getOrder_type())) {
						Intent intent = new Intent(context,BookingAffirmOrderActivity.class);
						intent.putExtra("pay", pay);
						intent.putExtra("name", orderlist.get(position).getStudent_name());
						intent.putExtra("phone", orderlist.get(position).getContact());
						intent.putExtra("venues_name", orderlist.get(position).getOrder_name());
						VenuesOrder venuesOrder = orderlist.get(position).getVenuesOrder();
						intent.putExtra("selectDate", venuesOrder.getOrder_date());
						intent.putExtra("field_name", venuesOrder.getField_name());
						context.startActivity(intent);
					} else {
						// With a partner order the partner confirmation screen opens; otherwise
						// the coach confirmation screen gets the Pay and Train parcels.
						if (partnerOrder != null && !"{}".equals(partnerOrder) && !"".equals(partnerOrder)) {
							Intent intent = new Intent(context, OrderAffirmPlayPartner.class);
							intent.putExtra("PAY", pay);
							intent.putExtra("PARTNER_ORDER_NAME", partnerOrder.getReservation_name());
							intent.putExtra("PARTNER_ORDER_PHONE", partnerOrder.getReservation_phone());
							intent.putExtra("DATE", partnerOrder.getPartner_date());
							intent.putExtra("TIME", partnerOrder.getPartner_time());
							intent.putExtra("PARTNER_ORDER_PAR_NAME", partnerOrder.getPartner_name());
							intent.putExtra("partner_order_venu", partnerOrder.getVenues_addr());
							intent.putExtra("PARTNER_ORDER_RESERVA", partnerOrder.getReservation_type());
							context.startActivity(intent);
						} else {
							Intent intent = new Intent(context, Person_CoachAffirmOrder.class);
							intent.putExtra("pay", pay);
							intent.putExtra("train", train);
							intent.putExtra("classnum", orderlist.get(position).getGoods_num());
							intent.putExtra("name", orderlist.get(position).getStudent_name());
							intent.putExtra("phone", orderlist.get(position).getContact());
							intent.putExtra("totalprice", orderlist.get(position).getPrice());
							intent.putExtra("time", orderlist.get(position).getOrder_date());
							context.startActivity(intent);
						}
					}
					hold.bt_pay.setClickable(true);
				}
			});
		} else if ("3".equals(state)) {
			style.append("处理中");
			style.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			hold.bt_pay.setVisibility(View.GONE);
		} else if ("5".equals(state)) {
//			is_appraise	int	是否评价(0:否,1:是)
			if (orderlist.get(position).getPartnerOrder() != null) {
				if ("0".equals(orderlist.get(position).getIs_appraise())) {
					hold.bt_pay.setVisibility(View.VISIBLE);
					hold.bt_pay.setText("评价");
					hold.bt_pay.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The listener is called before the activity starts, with the same row
							// position.
							onadapterlistener.onClickEva(position);
							PartnerOrder partnerOrder = orderlist.get(position).getPartnerOrder();
							Intent intent = new Intent(context, Evaluation.class);
							intent.putExtra("APPRAISE_ID", partnerOrder.getPartner_id());
							intent.putExtra("TRADE_NO", orderlist.get(position).getOrder_num());
							intent.putExtra("SEX", partnerOrder.getSex());
							intent.putExtra("order_id", orderlist.get(position).getOrder_id());
							context.startActivity(intent);
							
						}
					});
				} else {
					hold.bt_pay.setVisibility(View.GONE);
					style.append("已评价");
					style.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			} else {
				// For non-partner orders, only order_type "0" gets the evaluate button or the
				// appraised label. Other types hide the button and leave the label empty.
				if ("0".equals(orderlist.get(position).getOrder_type())) {
					if ("0".equals(orderlist.get(position).getIs_appraise()))  {
						hold.bt_pay.setVisibility(View.VISIBLE);
						hold.bt_pay.setText("评价");
						hold.bt_pay.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								onadapterlistener.onClickEva(position);
								Intent intent = new Intent(context, CoachEvaluateActivity.class);
								intent.putExtra("coach_id", orderlist.get(position).getCoach_id());
								intent.putExtra("order_id", orderlist.get(position).getOrder_id());
								context.startActivity(intent);
							}
						});
						style.append("已上课");
						style.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					} else {
						hold.bt_pay.setVisibility(View.GONE);
						style.append("已评价");
						style.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					} 
				} else {
					hold.bt_pay.setVisibility(View.GONE);
				}
			}
		}
		
		// The builder is cleared right after this, so the status and price labels are built one
		// after the other in the same object.
		hold.tv_state.setText(style);
		hold.tv_order_number.setText(orderlist.get(position).getOrder_id());
		hold.tv_name.setText(orderlist.get(position).getStudent_name());
		hold.tv_phone.setText(orderlist.get(position).getContact());
		hold.tv_date.setText(orderlist.get(position).pay_time);
		style.clear();
		style.append("￥" + orderlist.get(position).getPrice());
		// The red span covers the whole price string, e.g. "￥120" spans 0 to 4.
		style.setSpan(new ForegroundColorSpan(Color.RED), 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		hold.tv_price.setText(style);
		// The discount line is hidden when the derate price is null or empty.
		if (orderlist.get(position).getDerate_price() == null || "".equals(orderlist.get(position).getDerate_price())) {
			hold.tv_price_manjian.setVisibility(View.GONE);
		} else {
			hold.tv_price_manjian.setVisibility(View.VISIBLE);
			hold.tv_price_manjian.setText("已减" + orderlist.get(position).getDerate_price() + "元");
		}
		// The time row shows the venue date for type "2", the partner date and time joined by two
		// spaces for partner orders, and otherwise the lesson date, unless that date is empty.
		if ("2".equals(orderlist.get(position).getOrder_type())) {
			hold.tv_time_name.setVisibility(View.VISIBLE);
			hold.tv_time.setVisibility(View.VISIBLE);
			hold.tv_time_name.setText("打球时间:");
			hold.tv_time.setText(orderlist.get(position).getVenuesOrder().getOrder_date());
		} else {
			if (orderlist.get(position).getPartnerOrder() != null) {
				hold.tv_time_name.setVisibility(View.VISIBLE);
				hold.tv_time.setVisibility(View.VISIBLE);
				hold.tv_time_name.setText("陪打时间:");
				hold.tv_time.setText(orderlist.get(position).getPartnerOrder().getPartner_date() + "  " +orderlist.get(position).getPartnerOrder().getPartner_time());
			} else {
				if ("".equals(orderlist.get(position).getOrder_date())) {
					hold.tv_time_name.setVisibility(View.GONE);
					hold.tv_time.setVisibility(View.GONE);
				} else {
					hold.tv_time_name.setVisibility(View.VISIBLE);
					hold.tv_time.setVisibility(View.VISIBLE);
					hold.tv_time_name.setText("上课时间:");
					hold.tv_time.setText(orderlist.get(position).getOrder_date());
				}
			}
		}
		return v;
	}
	
	class HoleView {
		TextView tv_state;
		TextView tv_order_number;
		TextView tv_order_name;
		TextView tv_price;
		TextView tv_price_manjian;
		TextView tv_date;
		TextView tv_name;
		TextView tv_phone;
		TextView bt_pay;
		TextView tv_time_name;
		TextView tv_time;
	}

	/**
	 * Appends the page and redraws; nothing happens when the adapter was built with a null list.
	 */
	public void onLoadMore(List<ApproveOrder> list) {
		if (orderlist != null) {
			orderlist.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Inserts the new items at the top of the list, before the existing ones.
	 */
	public void onRefresh(List<ApproveOrder> list) {
		if (orderlist != null) {
			orderlist.addAll(0, list);
			notifyDataSetChanged();
		}
	}
	
	public void clear() {
		if (orderlist != null && !orderlist.isEmpty()) 
			orderlist.clear();
	}
	public List<ApproveOrder> getlist() {
		return orderlist != null ? orderlist : null;
	}
	/**
	 * -1 means no confirmation is pending. A confirm tap sets it, and both result messages reset
	 * it.
	 */
	int mposition = -1;
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the adapter. The
	 * adapter must therefore be built on the UI thread for the toasts and notifyDataSetChanged
	 * here to work.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(context, "提交成功", 200).show();
				Log.i("---mposition", "_" + mposition);
				if (mposition != -1) {
					if (orderlist != null && orderlist.size() > 0) {
						Log.i("---sss1", "---" + mposition);
						for (ApproveOrder order : orderlist) {
							// msg.obj holds the trade_no passed to request, which is the saved
							// order number. Every order with that number is set to status "5", so
							// it redraws with the evaluate or appraised state.
							if (msg.obj != null && msg.obj.equals(order.getOrder_num())) {
								order.setStatus("5");
							}
						}
						Log.i("---sss2", "---" + mposition);
						notifyDataSetChanged();
						Log.i("---sss3", "---" + mposition);
					}
					
				}
				mposition = -1;
				break;
			case 1:
				Toast.makeText(context, "提交失败", 200).show();
				mposition = -1;
				break;
			default:
				break;
			}
		};
	};
	
	/*
	 * Updates the order status in a background thread and reports the result to the handler.
	 */
	public void request(final String trade_no) {
		// The network call runs off the UI thread, and only the handler touches views.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				result = Class_Json.updateOrderStatus(trade_no);
				// A result of "0" counts as success and sends message 0 carrying trade_no. Any
				// other result sends message 1.
				if ("0".equals(result)) {
					handler.sendMessage(handler.obtainMessage(0, trade_no));
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

}
