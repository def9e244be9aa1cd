/*
 * Pages through the user's carnivals in an XListView with pull-to-refresh and load-more.
 * queryMyCarnivalList fetches page current_page on a worker thread and posts the list with the
 * caller's code as what: 0 first load, 2 refresh, 3 load more. mCarnivalList mirrors the adapter's
 * rows so a row tap maps to the right Carnival and opens CarnivalDetailActivity. Each row's detail
 * button runs queryMyCarnivalInfo, whose message 1 opens CarnivalMemberPersonalActivity with the
 * returned Carnival.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.Carnival;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的嘉年华：我报名的嘉年华(个人或随俱乐部)，点击进详情，"参赛名单"进报名人员列表
 */
public class CarnivalListMineActivity extends Activity implements View.OnClickListener,
		XListView.IXListViewListener {
	private ImageView iv_back;
	private XListView carnivalListview;
	private LinearLayout approve_order_nolist;
	private CustomAdapter<Carnival> adapter;
	/** 列表查询结果 */
	private List<Carnival> carnivalList;
	/** 屏幕上的行，点击时按位置取 */
	private List<Carnival> mCarnivalList = new ArrayList<Carnival>();
	/** 我的嘉年华详情 */
	private Carnival carnival;
	/**
	 * 1-based page number; load-more increments it before requesting and case 3 steps it back when
	 * no page could be appended.
	 */
	private int current_page = 1;
	private String page_size = "10";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carnival_list_mine);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		approve_order_nolist = (LinearLayout) findViewById(R.id.approve_order_nolist);
		carnivalListview = (XListView) findViewById(R.id.carnival_list);
		carnivalListview.setXListViewListener(this);
		carnivalListview.setPullLoadEnable(true);
		carnivalListview.setPullRefreshEnable(true);
		carnivalListview.setAutoLoadEnable(true);
		carnivalListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// 列表有一个头，第arg2行是第arg2-1项
				Carnival item = mCarnivalList.get(arg2 - 1);
				Intent intent = new Intent(CarnivalListMineActivity.this, CarnivalDetailActivity.class);
				intent.putExtra("carnival_id", item.getCarnival_id());
				intent.putExtra("detail_type", item.getDetail_type());
				intent.putExtra("share_down_url", item.getShare_down_url());
				intent.putExtra("first_pic", item.getFirst_pic());
				startActivity(intent);
			}
		});
		queryMyCarnivalList(0);
	}

	/**
	 * what：0 首次加载，2 刷新，3 加载更多；报名类型和教练不限
	 */
	public void queryMyCarnivalList(final int type) {
		// The page is captured on the UI thread before the thread starts, so a later change to
		// current_page does not alter this request.
		final String page = current_page + "";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Both filter arguments are empty strings; the page size is fixed at "10".
				List<Carnival> list = Class_Json.queryMyCarnivalList(SPFUtil.getUser_id(CarnivalListMineActivity.this),
						"", "", page, page_size);
				handler.obtainMessage(type, list).sendToTarget();
			}
		}).start();
	}

	/**
	 * 查我在这个嘉年华的报名详情，然后打开报名人员列表
	 */
	private void queryMyCarnivalInfo(final String carnival_id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				carnival = Class_Json.queryMyCarnivalInfo(carnival_id,
						SPFUtil.getUser_id(CarnivalListMineActivity.this));
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Message 1 carries no list, so carnivalList is left as it was; every other code
			// overwrites it, even with null.
			if (msg.what != 1) {
				carnivalList = (List<Carnival>) msg.obj;
			}
			switch (msg.what) {
			case 0:
				// On first load a null list leaves adapter unset and shows the placeholder; a
				// later refresh that returns data then builds the list through showList.
				if (carnivalList != null) {
					showList();
				} else {
					approve_order_nolist.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				// A Carnival with a null carnival_id is treated as a failed query.
				if (carnival.getCarnival_id() != null) {
					Intent intent = new Intent(CarnivalListMineActivity.this, CarnivalMemberPersonalActivity.class);
					intent.putExtra("carnival", carnival);
					startActivity(intent);
				} else {
					Toast.makeText(CarnivalListMineActivity.this, "查询异常！", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				// 刷新：新的第一页换掉原来的行
				if (carnivalList != null) {
					mCarnivalList.clear();
					// A refresh before any list exists builds it from scratch; showList adds
					// carnivalList to the just-cleared mCarnivalList.
					if (adapter == null) {
						showList();
					} else {
						mCarnivalList.addAll(carnivalList);
						adapter.resetData(carnivalList);
					}
				}
				carnivalListview.stopRefresh();
				// Auto-load was switched off in onRefresh so no load-more fires while page one is
				// being replaced; it comes back on here.
				carnivalListview.setAutoLoadEnable(true);
				break;
			case 3:
				// Appending needs both a page and an existing adapter; otherwise nothing is added
				// and the page counter is rolled back.
				if (carnivalList != null && adapter != null) {
					mCarnivalList.addAll(carnivalList);
					adapter.addMore(carnivalList);
				} else {
					// 没有下一页，页码退回
					current_page--;
				}
				carnivalListview.stopLoadMore();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 第一次有数据时建列表
	 */
	private void showList() {
		// Relies on mCarnivalList being empty here (first load, or cleared by refresh) so rows are
		// not duplicated.
		mCarnivalList.addAll(carnivalList);
		approve_order_nolist.setVisibility(View.GONE);
		adapter = new CustomAdapter<Carnival>(this, carnivalList, R.layout.carnival_list_mine_item) {
			@Override
			public void convert(CustomHoldView helper, final Carnival item, int position) {
				helper.setText(R.id.tv_name, item.getCarnival_name());
				helper.setText(R.id.tv_date, item.getStart_date() + "~" + item.getEnd_date());
				// Status "1", "2" and "3" map to enrolling, running and ended; any other value
				// sets no text.
				if ("1".equals(item.getStatus())) {
					helper.setText(R.id.tv_state, "报名中");
				} else if ("2".equals(item.getStatus())) {
					helper.setText(R.id.tv_state, "进行中");
				} else if ("3".equals(item.getStatus())) {
					helper.setText(R.id.tv_state, "已结束");
				}
				helper.setImageByUrl(R.id.iv_background, item.getFirst_pic());
				// The listener is set on each bind so the button queries the carnival of the row
				// being shown.
				helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						queryMyCarnivalInfo(item.getCarnival_id());
					}
				});
			}
		};
		carnivalListview.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		current_page = 1;
		// Disabled until the refresh reply arrives; case 2 re-enables it.
		carnivalListview.setAutoLoadEnable(false);
		queryMyCarnivalList(2);
	}

	@Override
	public void onLoadMore() {
		current_page++;
		queryMyCarnivalList(3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
