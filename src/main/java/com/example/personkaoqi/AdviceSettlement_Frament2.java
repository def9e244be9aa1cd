/*
 * Shows the current user's settlement bills of type "2" as a paged list with pull-to-refresh and
 * load-more. Becoming visible with pageIndex 1, pulling to refresh and loading more all end in
 * request(). request() queries the server on a new thread, stores the reply in advicesettlement
 * and posts message 0 to handler. handler then updates the list, the empty view and pageIndex. The
 * worker thread and the handler share pageIndex and advicesettlement, and each request overwrites
 * the previous reply.
 */
package com.example.personkaoqi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.Advicesettlement;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.ArrayList;

public class AdviceSettlement_Frament2 extends Fragment implements
		XListView.IXListViewListener {
	/**
	 * 1-based page number sent to the server with a page size of ten. onLoadMore raises it before
	 * requesting, and the handler lowers it again when that page fails or comes back empty, so the
	 * next load-more asks for the same page.
	 */
	int pageIndex = 1;
	/**
	 * Kept across onCreateView calls, so a recreated fragment view reuses the same inflated tree
	 * and the rows already loaded into it.
	 */
	View rootView;
	XListView advice_frament2_list;
	LinearLayout advice_frament_null;
	Context context;
	Advicesettlement advicesettlement;
	/**
	 * Created on the first non-empty reply. While it is null nothing has been shown, and the
	 * failure branch uses that to decide whether to show the empty view.
	 */
	CustomAdapter<Advicesettlement.adviceSettlement> f2_adapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.train_adviceset_frament, null);
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，
		// 要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		advice_frament2_list = (XListView) rootView
				.findViewById(R.id.advice_frament_list);
		advice_frament_null = (LinearLayout) rootView
				.findViewById(R.id.advice_frament_null);
		context = getActivity();
		// Routes pull-to-refresh and load-more gestures to onRefresh and onLoadMore below.
		advice_frament2_list.setXListViewListener(this);
		advice_frament2_list.setPullLoadEnable(true);
		advice_frament2_list.setPullRefreshEnable(true);
		advice_frament2_list.setAutoLoadEnable(true);

		// Starts with an empty bill list unless a result has already arrived. request() replaces
		// the whole object with the server result.
		if (advicesettlement == null) {
			advicesettlement = new Advicesettlement();
			advicesettlement.bill_list = new ArrayList<Advicesettlement.adviceSettlement>();
		}
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		// Loads only while pageIndex is 1. After the user has loaded page 3, showing this tab
		// again does not reload.
		if (isVisibleToUser && pageIndex == 1) {
			request();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void request() {
		new Thread(new Runnable() {
			public void run() {
				// Arguments are the user id, bill type "2", the page number as text (pageIndex 2
				// sends "2") and page size "10". The reply replaces the whole field and may be
				// null, which the handler checks first.
				advicesettlement = Class_Json.querySettlementList(
						SPFUtil.getUser_id(getActivity()), "2",
						String.valueOf(pageIndex), "10");
				handler.sendEmptyMessage(0);
			}

		}).start();
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment, and
	 * handleMessage runs there, which is where the views are changed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (advicesettlement == null
						|| !"0".equals(advicesettlement.result_code)) {
					// On a failed load-more, takes back the increment so pageIndex again names the
					// last page shown. For example, page 3 failing returns it to 2.
					if (pageIndex > 1) {
						pageIndex--;
					}
					Toast.makeText(getActivity(), "查询失败", 200).show();
					// Either a refresh or a load-more may be running, so both indicators are
					// stopped, and auto-load, which onRefresh turned off, is turned back on.
					advice_frament2_list.stopRefresh();
					advice_frament2_list.stopLoadMore();
					advice_frament2_list.setAutoLoadEnable(true);
					// Rows that are already displayed stay visible after a failure. The empty view
					// replaces the list only when nothing has been shown yet.
					if (f2_adapter == null) {
						advice_frament_null.setVisibility(View.VISIBLE);
						advice_frament2_list.setVisibility(View.GONE);
					}
				} else {
					// An empty first page shows the empty view. An empty later page steps
					// pageIndex back and ends the load-more.
					if (advicesettlement.bill_list == null
							|| 0 >= advicesettlement.bill_list.size()) {
						if (pageIndex == 1) {
							advice_frament_null.setVisibility(View.VISIBLE);
							advice_frament2_list.setVisibility(View.GONE);
						} else {
							pageIndex--;
							advice_frament2_list.stopLoadMore();
						}
					} else {
						advice_frament_null.setVisibility(View.GONE);
						advice_frament2_list.setVisibility(View.VISIBLE);
						// The first rows create the adapter over this page's list. Later replies
						// replace the rows on page 1 (refresh) or append them on later pages.
						if (f2_adapter == null) {
							f2_adapter = new CustomAdapter<Advicesettlement.adviceSettlement>(
									context, advicesettlement.bill_list,
									R.layout.adviceset_frament2) {

								@Override
								public void convert(CustomHoldView helper,
										Advicesettlement.adviceSettlement item, int position) {
									// Only types "1" and "2" set a title, and any other value
									// leaves the title text untouched.
									if ("1".equals(item.bill_type)) {
										helper.setText(
												R.id.advice_frament2_title,
												"教练费");
									} else if ("2".equals(item.bill_type)) {
										helper.setText(
												R.id.advice_frament2_title,
												"赔打费");
									}
									helper.setText(
											R.id.advice_frament2_time,
											item.settlement_date);
									helper.setText(
											R.id.advice_frament2_timestar,
											item.start_date);
									helper.setText(
											R.id.advice_frament2_timeend,
											item.end_date);
									helper.setText(
											R.id.advice_frament2_total, "￥"
													+ item.total_price);
									helper.setText(
											R.id.advice_frament2_totalorder, item.total_num);
								}
							};
							advice_frament2_list.setAdapter(f2_adapter);
						} else if (pageIndex == 1) {
							// Finishes a refresh by turning auto-load back on, stopping the
							// indicator and replacing every row with page 1.
							advice_frament2_list.setAutoLoadEnable(true);
							advice_frament2_list.stopRefresh();
							f2_adapter.resetData(advicesettlement.bill_list);
						} else if (pageIndex > 1) {
							advice_frament2_list.stopLoadMore();
							f2_adapter.addMore(advicesettlement.bill_list);
						}
					}
				}
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		// Restarts at page 1 and turns auto-load off until the refresh reply arrives, so a
		// load-more cannot start meanwhile.
		pageIndex = 1;
		advice_frament2_list.setAutoLoadEnable(false);
		request();
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page before requesting. The handler moves back if the page fails or is
		// empty.
		pageIndex++;
		request();
	}

}
