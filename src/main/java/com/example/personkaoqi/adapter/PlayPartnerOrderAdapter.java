/*
 * Shows ApproveOrder records as order rows with a coloured state label, order number and name,
 * price, date, student name, contact and a pay button. One SpannableStringBuilder is shared by all
 * rows and cleared before each use, first for the state label and then for the price. Child views
 * are cached in a holder stored in each row's tag. onLoadMore appends and onRefresh prepends, and
 * both notify the list; clear empties the list without notifying, so callers must refresh
 * afterwards.
 */
package com.example.personkaoqi.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.Train;

import java.util.List;

public class PlayPartnerOrderAdapter extends BaseAdapter {
    Activity context;
    List<ApproveOrder> orderlist;
    HoleView hold;
    private Train train;
    SpannableStringBuilder style;
    /**
     * Shared black span for the state labels "1" and "3"; state "0", "2" or "4" gets a new red
     * span each time.
     */
    ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
    
    public PlayPartnerOrderAdapter(Activity mcontext,List<ApproveOrder> morderlist){
        this.context=mcontext;
        this.orderlist=morderlist;
        // Reused for every row and every styled field, so each use starts with clear().
        style= new SpannableStringBuilder();
    }

    @Override
    public int getCount() {
        return orderlist.size();
    }

    @Override
    public Object getItem(int arg0) {
        return orderlist.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        if (v==null) {
            hold=new HoleView();
            v=context.getLayoutInflater().inflate(R.layout.coach_order_list_item,null);
            
            hold.tv_state= (TextView) v.findViewById(R.id.tv_state);
            hold.tv_order_number= (TextView) v.findViewById(R.id.tv_order_number);
            hold.tv_order_name= (TextView) v.findViewById(R.id.tv_order_name);
            hold.tv_price= (TextView) v.findViewById(R.id.tv_price);
            hold.tv_date= (TextView) v.findViewById(R.id.tv_date);
            hold.tv_name= (TextView) v.findViewById(R.id.tv_name);
            hold.tv_phone= (TextView) v.findViewById(R.id.tv_phone);
            hold.bt_pay= (TextView) v.findViewById(R.id.bt_pay);
            v.setTag(hold);
        }else {
            hold=(HoleView) v.getTag();
        }
        
        Pay order = new Pay();
        order.setOrder_id(orderlist.get(position).getOrder_num());
        order.setOrder_total(orderlist.get(position).getPrice());
        order.setPayBakUrl(orderlist.get(position).getPayBakUrl());
        
        train=new Train();
        train.setTrain_name(orderlist.get(position).getCoach_name());
        train.setCoach_fee(orderlist.get(position).getGoods_price());
        
        hold.tv_order_name.setText(orderlist.get(position).getOrder_name());
        
//      status==1:交易成功、status==0 or 2 or 4:待支付、status==3:处理中
        style.clear();
        // Shown first so a recycled row hidden for state "3" becomes visible again; only state "3"
        // hides it.
        hold.bt_pay.setVisibility(View.VISIBLE);
        String state = orderlist.get(position).status.toString();
        if ("1".equals(state)) {
            style.append("交易成功");
            // The end index 4 covers the four characters of the success label, and 3 covers each
            // three-character label; changing a label's text means changing its end index too.
            style.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else if("0".equals(state)||("2".equals(state))||("4".equals(state))){
            style.append("待支付");
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else {
            // A state outside 0 to 4 leaves the builder empty, so the label is blank and the
            // button stays visible.
            if ("3".equals(state)) {
                style.append("处理中");
                style.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                hold.bt_pay.setVisibility(View.GONE);
        }
        
        }
        hold.tv_state.setText(style);
        
        hold.tv_order_number.setText(orderlist.get(position).getOrder_id());
        hold.tv_name.setText(orderlist.get(position).getStudent_name());
        hold.tv_phone.setText(orderlist.get(position).getContact());
        
        hold.tv_date.setText(orderlist.get(position).pay_time);
        // Reused for the price: a price of 99 gives "￥99", and the black span covers the whole
        // length, 0 to 3.
        style.clear();
        style.append("￥" + orderlist.get(position).getPrice());
        style.setSpan(new ForegroundColorSpan(Color.BLACK), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hold.tv_price.setText(style);
     return v;
    }
    
    public void onLoadMore(List<ApproveOrder> list) {
        // Does nothing when the list is null; otherwise appends the new page and refreshes.
        if (orderlist != null) {
            orderlist.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void onRefresh(List<ApproveOrder> list) {
        if (orderlist != null) {
            // Inserted at index 0, so refreshed records appear above those already shown.
            orderlist.addAll(0, list);
            notifyDataSetChanged();
        }
    }
    public void clear() {
        // No notifyDataSetChanged here, so the rows stay on screen until the caller refreshes.
        if (orderlist != null && !orderlist.isEmpty()) {
            orderlist.clear();
        }
    }
    public List<ApproveOrder> getlist() {
        // Returns orderlist whether or not it is null.
        return orderlist != null ? orderlist : null;
    }
    
    class HoleView{
        TextView  tv_state,tv_order_number  
        ,tv_order_name  
        ,tv_price  
        ,tv_date  
        ,tv_name  
        ,tv_phone ;
        TextView bt_pay;
    }
    
}
