/*
 * Shows the play-partner's orders in a list with pull-to-refresh and load-more, or an apply prompt
 * when the stored apply status is not "1". Each load fetches page current_page from
 * Class_Json.queryPartnerOrderList on a new thread and posts the list to the handler, with a what
 * code giving the kind of load: 0 for the first load, 2 for refresh, 3 for load more. The handler
 * builds or updates the adapter and ends the list's refresh or load-more state. current_page is
 * the only paging state; onRefresh and onLoadMore change it before they query.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.PlayPartnerOrderAdapter;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.List;

public class PlaypartnerPayOrderListFragment extends Fragment implements  XListView.IXListViewListener  {
	XListView order_list;
	 private PlayPartnerOrderAdapter adapter;
	 private RelativeLayout view;	
	 private LinearLayout approve_order_nolist,approve_order_isnotplaypartner,approve_order_ischecking;
     private ImageView approve_order_appaly;	 
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = (RelativeLayout)LayoutInflater.from(getActivity()).inflate(R.layout.activity_coach_orderlist, null);   
		
		order_list= (XListView)view.findViewById(R.id.order_list);
		approve_order_nolist=(LinearLayout) view.findViewById(R.id.approve_order_nolist);
		approve_order_isnotplaypartner=(LinearLayout) view.findViewById(R.id.approve_order_isnotplaypartner);
		approve_order_ischecking=(LinearLayout) view.findViewById(R.id.approve_order_ischecking);		
        approve_order_appaly=(ImageView) view.findViewById(R.id.approve_order_appaly);
        approve_order_appaly.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The apply button is visible only in the two not-approved states set up in
				// onActivityCreated.
				startActivity(new Intent(getActivity(),ApplyPlayPartner.class));				
			}
		});		
		return view;
	}
	
	  @SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		order_list.setXListViewListener(this);
		order_list.setPullLoadEnable(true);
		order_list.setPullRefreshEnable(true);
		order_list.setAutoLoadEnable(true);
	
		// Status "1" loads orders; "3" shows the under-review panel with the applying image; any
		// other value, including null, shows the never-applied panel with the apply image.
		if("1".equals(SPFUtil.getApply_stuts(getActivity()))){
			queryCoachOrderList(0);
		}else if("3".equals(SPFUtil.getApply_stuts(getActivity()))){//审核中
			approve_order_ischecking.setVisibility(View.VISIBLE);
			approve_order_appaly.setBackground(getActivity().getResources().getDrawable(R.drawable.applying));
			approve_order_appaly.setVisibility(View.VISIBLE);
		}else{//从没申请
			approve_order_isnotplaypartner.setVisibility(View.VISIBLE);
			approve_order_appaly.setBackground(getActivity().getResources().getDrawable(R.drawable.apply));
			approve_order_appaly.setVisibility(View.VISIBLE);						
		}
	}  

	
	
	
	 List<ApproveOrder> morderlist=null;
	 /**
	  * 1-based page index; onRefresh resets it to 1, onLoadMore raises it before the request, and
	  * an empty load-more lowers it again.
	  */
	 private int current_page = 1;	 
	 private String page_size = "10";
	 Runnable run;
	 public void queryCoachOrderList(final int type){
		 run = new Runnable(){
				@Override
				public void run() {
					List<ApproveOrder> list = Class_Json.queryPartnerOrderList(getActivity(), current_page +"", page_size);
					// The what code is the load type passed in, so one handler serves all three
					// kinds of load; the list may be null.
					handler.obtainMessage(type, list).sendToTarget();
                }
			};
			new Thread(run).start();		
		}

	 Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				morderlist = (List<ApproveOrder>) msg.obj;
				switch(msg.what){
					case 0:
						// On the first load any non-null list, even an empty one, gets a new
						// adapter; a null list shows the no-orders panel instead.
						if(1 == msg.what || morderlist != null){
							adapter = new PlayPartnerOrderAdapter(getActivity(),morderlist);
							order_list.setAdapter(adapter);
						}else if(morderlist == null){
							approve_order_nolist.setVisibility(View.VISIBLE);
						}else{
							Toast.makeText(getActivity(), "查询异常！", 200).show();
						}								
						break;
				case 2:
					// A refresh that returns nothing keeps the old rows; either way the refresh
					// indicator stops and auto-load, switched off in onRefresh, is turned back on.
					if(morderlist != null && morderlist.size() > 0){
						if(adapter == null){
							adapter = new PlayPartnerOrderAdapter(getActivity(),morderlist);
							order_list.setAdapter(adapter);
						}else{
							adapter.clear();
							adapter.onRefresh(morderlist);
						}
					}
					order_list.stopRefresh();					
					order_list.setAutoLoadEnable(true);
						break;
				case 3:
					if(morderlist != null && morderlist.size() > 0){
						Log.i("ld", "上拉加载");
						if(adapter == null){
							adapter = new PlayPartnerOrderAdapter(getActivity(),morderlist);
							order_list.setAdapter(adapter);
						}else{
							adapter.onLoadMore(morderlist);
						}
						order_list.stopLoadMore();
					}else{
						// Nothing came back, so the page number rolls back: if page 3 is empty it
						// returns to 2, and the next load-more asks for page 3 again.
						current_page--;
						order_list.stopLoadMore();
					}
					break;
				}
			}
		};	 
	 @Override
		public void onRefresh() {
			current_page = 1;
			order_list.setAutoLoadEnable(false);//防止 onLoadMore和onRefresh同时进行
			queryCoachOrderList(2);
		}	

		public void onLoadMore() {
				current_page++;
				queryCoachOrderList(3);
		}	
	
}
