/*
 * Shows a paged list of bookable venues, fetching each page on a new background thread and handing
 * the result to a main-thread Handler whose message code says what kind of request it was.
 * onCreate wires up the list and asks for page 1 with code 0. Pull-to-refresh resets to page 1
 * with code 2, and load-more advances current_page and uses code 3. The handler then builds the
 * adapter, replaces its rows or appends to them, and keeps mlistBooking equal to what is shown,
 * because item clicks read the venue id from it.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.BookingAdapter;
import com.example.personkaoqi.enity.Booking;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约场地页面
 */
public class BookingActivity extends Activity implements XListView.IXListViewListener{
	/**
	 * Holds only the most recent page delivered to the handler and is overwritten by every
	 * message.
	 */
	private List<Booking> listBooking=new ArrayList<Booking>();
	private ImageView iv_back;
	private BookingAdapter adapter;
	/**
	 * 1-based page number sent with the next query; worker threads read it when they run.
	 */
	private int current_page;
	private XListView listView_booking;
	private LinearLayout approve_order_nolist;
	/**
	 * Every row currently displayed, in list order; cleared on a successful refresh and appended
	 * to on each load.
	 */
	private List<Booking> mlistBooking=new ArrayList<Booking>();
	/**表示每页显示的数量*/
	private String page_size="10";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking);
		SysApplication.getInstance().addActivity(this);
		current_page=1;
		approve_order_nolist = (LinearLayout) findViewById(R.id.approve_order_nolist);

		iv_back=(ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		listView_booking=(XListView) findViewById(R.id.listView_booking);
		listView_booking.setXListViewListener(this);//设置刷新的接口
		listView_booking.setPullLoadEnable(true);//设置可以上拉加载
		listView_booking.setPullRefreshEnable(true);//设置可以下拉刷新
		listView_booking.setAutoLoadEnable(true);//当滚动到最后可以自动实现加载
		listView_booking.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent  intent=new Intent(BookingActivity.this, BookingDetailActivity.class);
				// The clicked position is one greater than the index into mlistBooking, so
				// position 1 opens the first loaded booking.
				intent.putExtra("venues_id", mlistBooking.get(position-1).getVenues_id());
				startActivity(intent);
			}
		});

		queryVenuesInfoList(0);
	}
	Runnable run;
	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs on the UI
	 * thread and may touch views.
	 */
	Handler handler=new Handler()
	{

		@Override
		public void handleMessage(final Message msg) {
			listBooking=(List<Booking>) msg.obj;
			switch(msg.what)
			{
			case 0:
				//第一次进入
				if(ScreenUtils.isNetworkConnected(BookingActivity.this))
				{
					// On first load a null result shows the empty-state layout; any non-null list,
					// even an empty one, gets a new adapter.
					if (1!=msg.what&&listBooking==null) {
						if(listBooking==null)
						{
							approve_order_nolist.setVisibility(View.VISIBLE);
						}
						else
						{
							Toast.makeText(BookingActivity.this, "查询异常！",200).show();
						}
					}
					else {
					adapter=new BookingAdapter(BookingActivity.this, listBooking);
					listView_booking.setAdapter(adapter);
					mlistBooking.addAll(listBooking);
					}
				}
				else
				{
					ScreenUtils.ConfigureNetwork(BookingActivity.this);
				}
				break;
			case 2:
				//刷新
				if (listBooking!=null&&listBooking.size()>0) {
					if (adapter==null) {
						adapter=new BookingAdapter(BookingActivity.this, listBooking);
						listView_booking.setAdapter(adapter);
					} else {
						adapter.clear();
						adapter.onRefresh(listBooking);
					}
					mlistBooking.clear();//刷新之后先清空
					mlistBooking.addAll(listBooking);
				}
				listView_booking.stopRefresh();
				// Turns auto-loading back on after onRefresh switched it off.
				listView_booking.setAutoLoadEnable(true);//当滚动到最后可以自动实现加载
				break;
			case 3:
				if (listBooking!=null&&listBooking.size()>0) {
					Log.i("ld","上拉加载");
					if (adapter==null) {
						adapter=new BookingAdapter(BookingActivity.this, listBooking);
						listView_booking.setAdapter(adapter);
					} else {
						adapter.onLoadMore(listBooking);
					}
					listView_booking.stopLoadMore();
					mlistBooking.addAll(listBooking);
				}else{
					// Undoes the increment from onLoadMore when the page is null or empty, so the
					// next pull asks for the same page again.
					current_page--;
					listView_booking.stopLoadMore();
				}
				break;
			}

		}
	};
	

	public void queryVenuesInfoList(final int type)
	{
		run=new Runnable() {
			
			@Override
			public void run() {

				List<Booking> result=Class_Json.queryVenuesInfoList(SPFUtil.getUser_id(BookingActivity.this), current_page+"", page_size);

				// type becomes msg.what: 0 for the first load, 2 for refresh, 3 for load-more.
				handler.obtainMessage(type, result).sendToTarget();
			}
		};
		new Thread(run).start();
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		this.current_page=1;
		listView_booking.setAutoLoadEnable(false);//刷新时关闭自动加载
		  queryVenuesInfoList(2);
	}


	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Advances the page before the query is built, so the worker requests the next page.
		this.current_page++;
		  queryVenuesInfoList(3);
	}

}
