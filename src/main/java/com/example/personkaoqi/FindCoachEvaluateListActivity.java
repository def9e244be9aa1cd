/*
 * Lists one coach's evaluations in a pull-to-refresh XListView, ten per page. Every fetch runs
 * queryVenuesInfoList on a worker thread, which overwrites listEvaluate with a single page. It
 * then posts a code that tells the handler how to merge that page: 0 for the first load, 2 for
 * refresh and 3 for load more. mlistEvaluate accumulates the rows shown. current_page is set
 * before each fetch and rolled back when a further page comes back empty.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.FindCoachEvaluateAdapter;
import com.example.personkaoqi.enity.Evaluate;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FindCoachEvaluateListActivity extends Activity implements XListView.IXListViewListener {
	// 顶部导航栏
	private ImageView iv_back;
	private String coach_id;
	private FindCoachEvaluateAdapter adapter;
	private LinearLayout approve_order_nolist;
	/**
	 * Holds only the most recently fetched page; each worker run replaces it.
	 */
	private List<Evaluate> listEvaluate = new ArrayList<Evaluate>();
	/**
	 * All rows shown so far; replaced on refresh, appended on load more.
	 */
	private List<Evaluate> mlistEvaluate = new ArrayList<Evaluate>();
	/**
	 * 1-based page number, sent as a string together with page_size.
	 */
	private int current_page;
	private String page_size = "10";
	private XListView listView_booking;
	Runnable run;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Only the first load checks the network; without a connection the configuration
				// prompt opens and nothing is listed.
				if (ScreenUtils.isNetworkConnected(FindCoachEvaluateListActivity.this)) {
					if (listEvaluate != null && listEvaluate.size() > 0) {
						adapter = new FindCoachEvaluateAdapter(FindCoachEvaluateListActivity.this, listEvaluate);
						listView_booking.setAdapter(adapter);
						mlistEvaluate.addAll(listEvaluate);
					} else if (listEvaluate == null || listEvaluate.size() == 0) {
						// An empty or null first page shows the no-data layout instead of the
						// list.
						approve_order_nolist.setVisibility(View.VISIBLE);
					} else {
						Toast.makeText(FindCoachEvaluateListActivity.this, "查询异常！", 200).show();
					}
				} else {
					ScreenUtils.ConfigureNetwork(FindCoachEvaluateListActivity.this);
				}
				break;
			case 2:
				if (listEvaluate != null && listEvaluate.size() > 0) {
					if (adapter == null) {
						adapter = new FindCoachEvaluateAdapter(FindCoachEvaluateListActivity.this, listEvaluate);
						listView_booking.setAdapter(adapter);
					} else {
						// Refresh replaces the rows instead of appending, because onRefresh reset
						// current_page to 1.
						adapter.clear();
						adapter.onRefresh(listEvaluate);
					}
					mlistEvaluate.clear();
					mlistEvaluate.addAll(listEvaluate);
				}
				listView_booking.stopRefresh();
				// Turns auto-load back on after onRefresh switched it off.
				listView_booking.setAutoLoadEnable(true);
				break;
			case 3:
				if (listEvaluate != null && listEvaluate.size() > 0) {
					Log.i("ld", "上拉加载");
					if (adapter == null) {
						adapter = new FindCoachEvaluateAdapter(FindCoachEvaluateListActivity.this, listEvaluate);
						listView_booking.setAdapter(adapter);
					} else {
						adapter.onLoadMore(listEvaluate);
					}
					listView_booking.stopLoadMore();
					mlistEvaluate.addAll(listEvaluate);
				} else {
					// An empty further page undoes the increment from onLoadMore. For example, if
					// page 3 returns nothing, current_page goes back to 2 and the next load asks
					// for page 3 again.
					current_page -= 1;
					listView_booking.stopLoadMore();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_evaluate_list);
		SysApplication.getInstance().addActivity(this);
		// 接收的教练ID
		coach_id = getIntent().getStringExtra("coach_id");
		current_page = 1;
		approve_order_nolist = (LinearLayout) findViewById(R.id.approve_order_nolist);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView_booking = (XListView) findViewById(R.id.listView_booking);
		listView_booking.setXListViewListener(this);
		listView_booking.setPullLoadEnable(true);
		listView_booking.setPullRefreshEnable(true);
		listView_booking.setAutoLoadEnable(true);
		queryVenuesInfoList(0);

	}

	// 查询教练评价列表
	public void queryVenuesInfoList(final int type) {

		run = new Runnable() {

			@Override
			public void run() {

				// Without a coach id, the current user id is sent in the coach position as well.
				if (coach_id != null && !"".equals(coach_id)) {
					listEvaluate = Class_Json.queryCoachEvaluationList(SPFUtil.getUser_id(FindCoachEvaluateListActivity.this),
							coach_id, current_page + "", page_size);
				} else {
					listEvaluate = Class_Json.queryCoachEvaluationList(SPFUtil.getUser_id(FindCoachEvaluateListActivity.this),
							SPFUtil.getUser_id(FindCoachEvaluateListActivity.this), current_page + "", page_size);
				}
				handler.sendEmptyMessage(type);
			}
		};
		new Thread(run).start();

	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		current_page = 1;
		// Auto-load stays off while refreshing, so a load-more cannot start and change
		// current_page mid-refresh.
		listView_booking.setAutoLoadEnable(false);
		queryVenuesInfoList(2);
	}

	/**
	 * 拉到底部加载更多
	 */
	@Override
	public void onLoadMore() {
		// Advanced before the fetch; message 3 rolls it back if the page comes back empty.
		current_page += 1;
		queryVenuesInfoList(3);
	}
}
