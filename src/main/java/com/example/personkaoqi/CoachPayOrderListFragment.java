/*
 * Shows the coach's paged order list, fetched with the flag "0", in a fragment with
 * pull-to-refresh and load-more. queryCoachOrderList runs the fetch on a new thread and posts the
 * list to the handler, with what 0 for the first load, 2 for refresh and 3 for load-more.
 * onCreateView finds the views and onActivityCreated wires the list and starts the first load, so
 * the views must exist first. The adapter reports the tapped evaluation row through onClickEva.
 * When SysApplication.payorderlist.isseccess is set, onResume marks that row evaluated and clears
 * the flag.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CoachOrderAdapter;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;

import java.util.List;

/*
 * 教练的订单列表。
 */
public class CoachPayOrderListFragment extends Fragment implements XListView.IXListViewListener ,CoachOrderAdapter.OnAdapterListener{
	/*
	 * 列表
	 */
	XListView order_list ;
	 
	/*
	 * 下单记录数据structure
	 */
	 
	List<ApproveOrder> morderlist = null;
	private CoachOrderAdapter adapter ;
	/**
	 * 当前的分页数
	 */
	private int current_page=1;
	/**
	 * 显示的长度
	 */
	private String page_size = "10";
	private LinearLayout approve_order_nolist;
	
	
	 
	 
	 
	 /**
	  * Every reply replaces morderlist, even with null. Refresh replaces the rows and load-more
	  * adds to them, only when the page has items.
	  */
	 Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			 morderlist = (List<ApproveOrder>) msg.obj;
			 
			 switch (msg.what) {
			case 0:
				if(1==msg.what || morderlist!=null)
				{
					adapter = new CoachOrderAdapter(getActivity(),morderlist);
					// Each new adapter gets this fragment as its listener, so onClickEva keeps
					// receiving taps after the adapter is rebuilt.
					adapter.setOnAdapterListener(CoachPayOrderListFragment.this);
					order_list.setAdapter(adapter);
				}
				else
				{
					if(morderlist==null)
					approve_order_nolist.setVisibility(View.VISIBLE);
					else
					{
						Toast.makeText(getActivity(),"查询异常！", 200).show();
					}
				}
				
				break;
			case 2:
				if (morderlist != null && morderlist.size() > 0) {
					if (adapter == null) {
						adapter = new CoachOrderAdapter(getActivity(),morderlist);
						adapter.setOnAdapterListener(CoachPayOrderListFragment.this);
						order_list.setAdapter(adapter);
					} else {
					adapter.clear();
					adapter.onRefresh(morderlist);
					}
				}
				order_list.stopRefresh();
				order_list.setAutoLoadEnable(true);
				break;
			case 3:
				if (morderlist != null && morderlist.size() > 0) {
					Log.i("ld", "上拉加载");
					if (adapter == null) {
						adapter = new CoachOrderAdapter(getActivity(),morderlist);
						adapter.setOnAdapterListener(CoachPayOrderListFragment.this);
						order_list.setAdapter(adapter);
					} else {
						adapter.onLoadMore(morderlist);
					}
					order_list.stopLoadMore();
				} else {
					// An empty or failed page moves current_page back, so the next load-more asks
					// for the same page again.
					current_page = current_page - 1;
					order_list.stopLoadMore();
				}
				break;

			default:
				break;
			}
		}
		 
	 };
	  

	 @Override
	public void onResume() {
		 super.onResume();
		 // The row at id, taken from the last onClickEva, gets is_appraise "1" and is redrawn, and
		 // the shared flag is cleared so it is applied once.
		 if(SysApplication.payorderlist.isseccess){
			adapter.getlist().get( id).is_appraise="1";
			adapter.notifyDataSetChanged();
			
			SysApplication.payorderlist.isseccess=false;
		 }
	}
	private RelativeLayout view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent and becomes the fragment's root view.
		view = (RelativeLayout)LayoutInflater.from(getActivity()).inflate(R.layout.activity_coach_orderlist, null);
		order_list = (XListView) view.findViewById(R.id.order_list);
		approve_order_nolist= (LinearLayout) view.findViewById(R.id.approve_order_nolist);
		return view;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		order_list.setXListViewListener(this);
		order_list.setPullLoadEnable(true);
		order_list.setPullRefreshEnable(true);
		order_list.setAutoLoadEnable(true);
		// The first load uses what 0, so the handler builds a new adapter.
		queryCoachOrderList(0);
	}
	Runnable run;
	public void queryCoachOrderList(final int type)
	 {
		 run=new Runnable() {
				@Override
				public void run() {
					// current_page is read when the worker thread runs, not when the query is
					// started.
					List<ApproveOrder> list=Class_Json.QueryCoachOrderList(getActivity(),current_page+""
							,page_size,"0");
				
					handler.obtainMessage(type, list).sendToTarget();
				}
			};
			new Thread(run).start();
	 }

		@Override
		public void onRefresh() {
			current_page = 1;
			// Auto-load stays off until case 2 of the handler handles the refresh reply.
			order_list.setAutoLoadEnable(false);
			queryCoachOrderList(2);
		}

		@Override
		public void onLoadMore() {
			current_page = current_page + 1;
			queryCoachOrderList(3);
		}
		/**
		 * Position last passed to onClickEva; it is -1 until then.
		 */
		int id=-1;
		@Override
		public void onClickEva(int position) {
			 id=position;
		}
}
