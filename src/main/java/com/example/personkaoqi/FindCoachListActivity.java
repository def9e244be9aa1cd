/*
 * Shows coaches in a paged grid and reloads it with filters chosen in FindCoachFiltrateActivity.
 * TotiPotentGridView drives loading through the listener callbacks. onHeadRefresh resets paging,
 * doInBackGround fetches the current page through objects, and callBackListData appends that page
 * to the adapter, advances mCurrentPage and toggles the two empty-state views. coachListNew
 * mirrors every loaded coach so a tapped grid position maps to its coach. The filter fields start
 * null, are filled from a result with code 10, and the grid is then reloaded.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Coach;
import com.example.personkaoqi.enity.CoachList;
import com.example.personkaoqi.findcoach.FindCoachAdapter;
import com.example.personkaoqi.findcoach.TotiPotentGridView;
import com.example.personkaoqi.utils.Class_Json;

import java.util.ArrayList;
import java.util.List;

/**
 * 找教练列表页面
 */
public class FindCoachListActivity extends Activity implements
		TotiPotentGridView.ICommViewListener, View.OnClickListener {

	private ImageView iv_back;
	private ImageView iv_filtrate;
	private LinearLayout ll_none;
	private RelativeLayout rl_nolist;

	TotiPotentGridView loadDataView = null;
	FindCoachAdapter findCoachAdapter = null;
	GridView gridView = null;
	String defaultTitle = "找教练";
	/**
	 * Next page to request, starting at 1; advanced only when a page returns at least one coach.
	 */
	private int mCurrentPage;
	/**
	 * The page last fetched by objects; callBackListData reads this field rather than its list
	 * argument.
	 */
	private ArrayList<Object> coachList = null;
	private ArrayList<Object> coachListNew = null;
	private String page_size = "10";
	/**
	 * Filter values, all null until a filter result arrives, passed as they stand to every list
	 * query.
	 */
	private String sex, rank, play_habit, max_fees, min_fees, max_age, min_age,
			constellation, blood_type, province, city, district;
	private CoachList coachListData;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				rl_nolist.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_find_coach_list);
		mCurrentPage = 1;
		coachListNew = new ArrayList<Object>();
		ll_none = (LinearLayout) findViewById(R.id.ll_none);

		loadDataView = (TotiPotentGridView) findViewById(R.id.loaddatagridview);
		rl_nolist = (RelativeLayout) findViewById(R.id.rl_nolist);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_filtrate = (ImageView) findViewById(R.id.iv_filtrate);
		iv_filtrate.setOnClickListener(this);
		loadDataView.setCommViewListener(this);
		gridView = loadDataView.getGridView();
		findCoachAdapter = new FindCoachAdapter(FindCoachListActivity.this);
		gridView.setAdapter(findCoachAdapter);
		loadDataView.initData();// 必须被调用 激活逻辑
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// position is looked up in coachListNew, which gathers the coaches of every loaded
				// page in load order and is cleared whenever loading restarts from page 1.
				Coach coach = (Coach) coachListNew.get(position);
				Intent intent = new Intent(FindCoachListActivity.this,
						FindCoachDetailsActivity.class);
				intent.putExtra("Coach_id", coach.getCoach_id());
				startActivity(intent);
			}
		});
	}

	@Override
	public List<Object> doInBackGround(int currentPage) {
		try {
			Log.i("ld", "11doInBackGround");
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return objects(mCurrentPage);
	}

	@Override
	public void callBackListData(List<Object> list) {
		Log.i("ld", "33callBackListData");
		// have_data "0" hides the no-list view; "1" shows it only on page 1, so a later page never
		// turns it on.
		if ("0".equals(coachListData.getHave_data())) {
			rl_nolist.setVisibility(View.GONE);
		} else if ("1".equals(coachListData.getHave_data())) {
			if (mCurrentPage == 1) {
				rl_nolist.setVisibility(View.VISIBLE);
			}
		}

		// A non-empty page is appended to the adapter and advances the page, e.g. page 1 with 10
		// coaches moves mCurrentPage to 2; an empty or null page shows ll_none on page 1 and
		// changes nothing on later pages.
		if (coachList != null && coachList.size() > 0) {
			findCoachAdapter.setList(coachList, true);
			mCurrentPage++;
			ll_none.setVisibility(View.GONE);
		} else {
			if (mCurrentPage == 1) {
				ll_none.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onHeadRefresh() {
		Log.i("ld", "00onHeadRefresh");
		// A pull to refresh restarts paging at 1 and empties the adapter and coachListNew before
		// reloading.
		mCurrentPage = 1;
		findCoachAdapter.clear();
		coachListNew.clear();
	}

	/**
	 * Fetches one page with the current filters and keeps the response in coachListData for
	 * callBackListData. Returns a list whose single element is the whole page, or an empty list
	 * when the page is null.
	 */
	public List<Object> objects(int currentpage) {
		Log.i("ld", "22objects");
		List<Object> objects = new ArrayList<Object>();
		coachListData = Class_Json.queryCoachList(currentpage + "", page_size,
				sex, rank, play_habit, max_fees, min_fees, max_age, min_age,
				constellation, blood_type, province, city, district);
		coachList = coachListData.getList_coach();

		if (coachList != null) {
			objects.add(coachList);
			coachListNew.addAll(coachList);
		}
		return objects;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_filtrate:
			Intent intent = new Intent(FindCoachListActivity.this,
					FindCoachFiltrateActivity.class);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10, the code FindCoachFiltrateActivity sets, applies filters; any other
		// result, such as backing out, leaves the current list and filters as they are.
		if (10 == resultCode) {
			sex = data.getStringExtra("sex");
			rank = data.getStringExtra("level");
			play_habit = data.getStringExtra("playHabit");
			district = data.getStringExtra("district");
			constellation = data.getStringExtra("constellation");
			blood_type = data.getStringExtra("bloodtype");

			max_fees = data.getStringExtra("max_fees");
			min_fees = data.getStringExtra("min_fees");
			max_age = data.getStringExtra("max_age");
			min_age = data.getStringExtra("min_age");
			coachListNew.clear();
			// The filter fields are set before initData restarts loading, so the next query
			// already uses them.
			loadDataView.initData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
