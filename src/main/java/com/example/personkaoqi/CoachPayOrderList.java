/*
 * Shows the coach's paged order list, fetched with the flag "1", with pull-to-refresh and
 * load-more. Each query runs Class_Json.QueryCoachOrderList on a new thread and posts the list to
 * the handler, and the message's what picks the branch: 0 for the first load, 2 for refresh and 3
 * for load-more. current_page is changed by the list callbacks on the main thread and read by the
 * worker when it runs. The destroyed flag makes the handler drop replies that arrive after
 * onDestroy. When the screen was opened with the Pay_Result extra, back also calls exitPay.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CoachOrderAdapter1;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;

import java.util.List;

public class CoachPayOrderList  extends Activity implements XListView.IXListViewListener{
	/*
	 * 列表
	 */
	XListView order_list ;

	/*
	 * 下单记录数据structure
	 */
	List<ApproveOrder> morderlist = null;
	private CoachOrderAdapter1 adapter;
	/**
	 * 当前的分页数
	 */
	private int current_page=1;
	/**
	 * 显示的长度
	 */
	private String page_size = "10";
	
	 /**
	  * Built as a field while the activity is constructed on the main thread, so replies posted
	  * from worker threads are handled on the main thread and may touch views.
	  */
	 Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			 // A worker can still post after onDestroy has cleared the queue, and this check drops
			 // that late reply.
			 if (destroyed) {
				 return;
			 }
			 // Every reply replaces morderlist, even with null, before any branch reads it.
			 morderlist = (List<ApproveOrder>) msg.obj;
			 
			 switch (msg.what) {
			case 0:
				// On the first load, a non-null list gets a new adapter; a null list shows the
				// empty-list view.
				if(1==msg.what || morderlist!=null)
				{
					adapter = new CoachOrderAdapter1(CoachPayOrderList.this,morderlist);
					order_list.setAdapter(adapter);
				}
				else
				{
					if(morderlist==null)
					findViewById(R.id.approve_order_nolist).setVisibility(View.VISIBLE);
					else
					{
						Toast.makeText(CoachPayOrderList.this,"查询异常！", 200).show();
					}
				}
				
				break;
			case 2:
				// A refresh replaces the rows only when the page has items, so an empty or failed
				// refresh keeps the old rows. Either way the header stops and auto-load, which
				// onRefresh turned off, comes back on.
				if (morderlist != null && morderlist.size() > 0) {
					if (adapter == null) {
						adapter = new CoachOrderAdapter1(CoachPayOrderList.this,morderlist);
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
						adapter = new CoachOrderAdapter1(CoachPayOrderList.this,morderlist);
						order_list.setAdapter(adapter);
					} else {
						// The adapter adds the new page to its rows instead of replacing them.
						adapter.onLoadMore(morderlist);
					}
					order_list.stopLoadMore();
				} else {
					// An empty or failed page still stops the load-more footer, and the same page
					// is asked for again on the next load-more.
					current_page = current_page - 1;
					order_list.stopLoadMore();
				}
				break;

			default:
				break;
			}
		}
		 
	 };
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		// On SDK levels above 9, every StrictMode thread-policy check is lifted for this thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			} 
		setContentView(R.layout.activity_coach_orderlist1);
		order_list = (XListView) findViewById(R.id.order_list);
		order_list.setXListViewListener(this);
		order_list.setPullLoadEnable(true);
		order_list.setPullRefreshEnable(true);
		order_list.setAutoLoadEnable(true);
		// The first page is loaded with what 0, so the handler builds a new adapter.
		queryCoachOrderList(0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is handled only when the Pay_Result extra equals "Pay_Result"; otherwise the
	    // default back runs.
	    if("Pay_Result".equals(getIntent().getStringExtra("Pay_Result"))){
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            //如果是从购买完后跳转过来的
	            SysApplication.getInstance().exitPay();
	            finish(); 
	            return true;
	        }
	    }
	    return super.onKeyDown(keyCode, event);
	}
	 public void back(View v)
	 {
		 if("Pay_Result".equals(getIntent().getStringExtra("Pay_Result"))){
 	            //如果是从购买完后跳转过来的
 	            SysApplication.getInstance().exitPay();
 	            finish(); 
 	        }else
 	        {
 	        	finish();
 	        }
	 }
	 @Override
	 protected void onDestroy() {
		 // The flag is set before the queue is cleared, so a reply that a running worker posts
		 // later is still ignored.
		 destroyed = true;
		 handler.removeCallbacksAndMessages(null);
		 super.onDestroy();
	 }
	 Runnable run;
	 private boolean destroyed = false;
	/**
	 * type becomes msg.what. The list goes in msg.obj and the handler stores it in morderlist
	 * before reading it.
	 */
	public void queryCoachOrderList(final int type)
	 {
		 // The Runnable reads current_page when the thread runs, not when this method is called.
		 run=new Runnable() {
				@Override
				public void run() {
					List<ApproveOrder> list=Class_Json.QueryCoachOrderList(CoachPayOrderList.this,current_page+""
							,page_size,"1");
				
					// type becomes msg.what, and the list, which may be null, becomes msg.obj.
					handler.obtainMessage(type, list).sendToTarget();
				}
			};
			new Thread(run).start();
	 }

		@Override
		public void onRefresh() {
			current_page = 1;
			// Auto-load stays off while the refresh is pending, and case 2 of the handler turns it
			// back on.
			order_list.setAutoLoadEnable(false);
			queryCoachOrderList(2);
		}

		@Override
		public void onLoadMore() {
			// For example, page 1 becomes 2 and is fetched. If page 2 comes back empty, case 3
			// sets it back to 1, so the next load-more asks for page 2 again.
			current_page = current_page + 1;
			queryCoachOrderList(3);
		}
	
}
