/*
 * Shows a paged grid of sparring partners fetched from the server, filtered by criteria returned
 * from a filter screen, plus an apply button whose image follows the stored login and apply
 * status. TotiPotentGridView drives loading: after initData it calls doInBackGround, which runs
 * objects for the current page, and then hands the rows to callBackListData. objects stores the
 * response in coachListData and playPartnerList, and callBackListData reads both of them, so it
 * depends on that fetch having run first. playPartnerListNew collects every loaded row in the same
 * order as the adapter, so a clicked grid position maps to the right partner.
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
import android.widget.RelativeLayout;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.CoachList;
import com.example.personkaoqi.enity.PlayPartner;
import com.example.personkaoqi.findcoach.FindPlayPartnerAdapter;
import com.example.personkaoqi.findcoach.TotiPotentGridView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 找陪打列表
 */
public class FindPlayPartnerListActivity extends Activity implements
		TotiPotentGridView.ICommViewListener, View.OnClickListener {
	/**
	 * The next page to request, starting at 1; it goes up by one only after a page returns rows.
	 */
	private int mCurrentPage;
	private RelativeLayout rl_nolist;// 暂无数据
	private ImageView iv_back;
	private ImageView iv_filtrate;
	TotiPotentGridView loadDataView = null;
	FindPlayPartnerAdapter playPartnerAdapter = null;
	private CoachList coachListData;
	private ArrayList<Object> playPartnerList;
	private ArrayList<Object> playPartnerListNew;
	GridView gridView = null;
	ImageView apply;
	String defaultTitle = "找陪打";

	// 筛选接收条件
	private String sex;// 性别
	/**
	 * These filter fields stay null until the filter screen returns result code 10, and every page
	 * query sends them as they are.
	 */
	private String rank_list;// 掌握级别列表
	private String play_habit;// 球的打法
	private String district_id;// 地理位置
	private String constellation_list;// 星座
	private String blood_type;// 血型
	private String Job_list;// 职业
	private String fees_end;// 场地费最高消费
	private String fees_start;// 场地费最低消费
	private String age_end;// 最高年龄
	private String age_start;// 最低年龄
	private String height_end;// 最高身高
	private String height_start;// 最低身高
	/**
	 * Each query asks for 10 rows per page.
	 */
	private String page_size = "10";// 页面返回条数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_find_playpartner_list);
		mCurrentPage = 1;
		playPartnerListNew = new ArrayList<Object>();
		rl_nolist = (RelativeLayout) findViewById(R.id.rl_nolist);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_filtrate = (ImageView) findViewById(R.id.iv_filtrate);
		iv_filtrate.setOnClickListener(this);
		loadDataView = (TotiPotentGridView) findViewById(R.id.loaddatagridview);
		loadDataView.setCommViewListener(this);
		gridView = loadDataView.getGridView();
		playPartnerAdapter = new FindPlayPartnerAdapter(this);
		gridView.setAdapter(playPartnerAdapter);
		loadDataView.initData();
		apply = (ImageView) findViewById(R.id.find_playpartner_appaly);
		//查看详情
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes playPartnerListNew, which holds the rows in the adapter's
				// order, so both lists have to be cleared and filled together.
				PlayPartner playPartner = (PlayPartner) playPartnerListNew
						.get(position);
				Intent intent = new Intent(FindPlayPartnerListActivity.this,
						FindPlayPartnerDetailsActivity.class);
				intent.putExtra("STUDENTID", playPartner.getUser_id());
				startActivity(intent);
			}
		});
		initView();
	}

	@Override
	protected void onRestart() {
		// Runs again on return so the button reflects any login or application made on another
		// screen.
		initView();
		super.onRestart();
	}

	/**
	 * 申请按钮初始化
	 */
	private void initView() {
		Log.i("----initView", "---" + SPFUtil.getApply_stuts(this));
		// Logged in with status "1": the button is left as the layout set it. "2" or "" shows the
		// apply image, and "0" or "3" shows the applying image. Logged out always shows the apply
		// image.
		if (SPFUtil.getLoginState(this)) {
			if (!"1".equals(SPFUtil.getApply_stuts(this))) {
				apply.setVisibility(View.VISIBLE);
				apply.setOnClickListener(this);
				if ("2".equals(SPFUtil.getApply_stuts(this))
						|| "".equals(SPFUtil.getApply_stuts(this))) {
					apply.setImageDrawable(getResources().getDrawable(
							R.drawable.apply));
				} else if ("0".equals(SPFUtil.getApply_stuts(this))
						|| "3".equals(SPFUtil.getApply_stuts(this))) {
					apply.setImageDrawable(getResources().getDrawable(
							R.drawable.applying));
				}
			}
		} else {
			apply.setVisibility(View.VISIBLE);
			apply.setOnClickListener(this);
			apply.setImageDrawable(getResources().getDrawable(R.drawable.apply));
		}
	}

	@Override
	public List<Object> doInBackGround(int CurrentPage) {
		try {
			// A short pause before the network query. The page argument is ignored, and the field
			// mCurrentPage is used instead.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return objects(mCurrentPage);
	}

	@Override
	public void callBackListData(List<Object> list) {
		// "0" hides the empty view, and "1" shows it only on the first page, so an empty later
		// page keeps the rows already loaded on screen.
		if ("0".equals(coachListData.getHave_data())) {
			rl_nolist.setVisibility(View.GONE);
		} else if ("1".equals(coachListData.getHave_data())) {
			if (mCurrentPage == 1) {
				rl_nolist.setVisibility(View.VISIBLE);
			}
		}
		// Rows are appended and the page advanced only when the last fetch had rows. For example,
		// page 1 with 10 rows moves mCurrentPage to 2, while an empty result leaves it unchanged.
		if (playPartnerList != null && playPartnerList.size() > 0) {
			playPartnerAdapter.setList(list, true);
			mCurrentPage++;
		}
	}

	@Override
	public void onHeadRefresh() {
		// Pull-to-refresh restarts from page 1 and empties both the lookup list and the adapter so
		// positions stay aligned.
		mCurrentPage = 1;
		playPartnerListNew.clear();
		playPartnerAdapter.clear();
	}

	public List<Object> objects(int currentpage) {
		ArrayList<Object> arrayList = new ArrayList<Object>();
		// Sends the page number, page size and all filter fields. The response also decides the
		// empty-view state in callBackListData.
		coachListData = Class_Json.querySparringPartnerList(
				String.valueOf(currentpage), page_size, sex, rank_list,
				Job_list, height_start, height_end, fees_start, fees_end,
				age_start, age_end, constellation_list, blood_type,
				play_habit, district_id);

		playPartnerList = coachListData.getList_coach();
		// A null row list adds nothing, and the caller gets an empty list.
		if (playPartnerList != null) {
			arrayList.addAll(playPartnerList);
			playPartnerListNew.addAll(playPartnerList);
		}
		return arrayList;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_filtrate:
			intent = new Intent(this, FindPlayPartnerFiltrateActivity.class);
			// The request code is not checked on return; only result code 10 applies the filters.
			startActivityForResult(intent, 1);
			break;
		case R.id.find_playpartner_appaly:
			if (SPFUtil.getLoginState(this)) {
				startActivity(new Intent(this, ApplyPlayPartner.class));
			} else {
				Intent intentLogin = new Intent(this, Person_Login.class);
				// Tags the login request with this screen's name under the SIGN extra.
				intentLogin.putExtra("SIGN", "FindPlayPartnerListActivity");
				startActivity(intentLogin);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 设置筛选条件
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (10 == resultCode) {
			sex = data.getStringExtra("sex");
			Log.i("sex", sex);
			rank_list = data.getStringExtra("level");
			Log.i("rank", rank_list);
			play_habit = data.getStringExtra("playHabit");
			Log.i("play_habit", play_habit);
			district_id = data.getStringExtra("district");
			Log.i("district", district_id);
			constellation_list = data.getStringExtra("constellation");
			Log.i("constellation", constellation_list);
			blood_type = data.getStringExtra("bloodtype");
			Log.i("blood_type", blood_type);
			Job_list = data.getStringExtra("job");
			Log.i("job", Job_list);
			fees_end = data.getStringExtra("max_fees");
			Log.i("max_fees", fees_end);
			fees_start = data.getStringExtra("min_fees");
			Log.i("min_fees", fees_start);
			age_end = data.getStringExtra("max_age");
			Log.i("max_age", age_end);
			age_start = data.getStringExtra("min_age");
			Log.i("min_age", age_start);
			height_start = data.getStringExtra("min_height");
			Log.i("min_height", height_start);
			height_end = data.getStringExtra("max_height");
			Log.i("max_height", height_end);
			// Clears the click-lookup list so the refiltered rows map from position 0, then
			// reloads the grid with the new criteria.
			playPartnerListNew.clear();
			loadDataView.initData();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// What value 2 hides the empty-list view; every other code is ignored.
			switch (msg.what) {
			case 2:
				rl_nolist.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		};
	};
}
