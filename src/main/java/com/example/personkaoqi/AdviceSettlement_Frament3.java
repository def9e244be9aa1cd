/*
 * Shows the user's settlement bills of type "3" as a paged list with pull-to-refresh and
 * load-more. Becoming visible at page 1, refreshing and loading more all call request(). request()
 * fetches one page of ten on a new thread, stores the reply in advicesettlement and posts message
 * 0. handler then adjusts pageIndex, the empty view and the adapter on the thread that built the
 * fragment. The worker and the handler share advicesettlement and pageIndex.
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

public class AdviceSettlement_Frament3 extends Fragment implements
		XListView.IXListViewListener {
	/**
	 * Page sent to the server. Load-more raises it first, and a failed or empty reply lowers it
	 * back to the last page displayed.
	 */
	int pageIndex = 1;
	/**
	 * Reused when the view is recreated, so rows already loaded persist.
	 */
	View rootView;
	XListView advice_frament3_list;
	LinearLayout advice_frament_null;
	Context context;
	Advicesettlement advicesettlement;
	/**
	 * Null until the first reply that has rows, and the failure branch reads that as "nothing
	 * shown yet".
	 */
	CustomAdapter<Advicesettlement.adviceSettlement> f3_adapter = null;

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
		advice_frament3_list = (XListView) rootView
				.findViewById(R.id.advice_frament_list);
		advice_frament_null = (LinearLayout) rootView
				.findViewById(R.id.advice_frament_null);
		context = getActivity();
		advice_frament3_list.setXListViewListener(this);
		advice_frament3_list.setPullLoadEnable(true);
		advice_frament3_list.setPullRefreshEnable(true);
		advice_frament3_list.setAutoLoadEnable(true);

		// Gives the fragment an empty bill list until the first server reply replaces the whole
		// object.
		if (advicesettlement == null) {
			advicesettlement = new Advicesettlement();
			advicesettlement.bill_list = new ArrayList<Advicesettlement.adviceSettlement>();
		}
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		// A request starts only while still on page 1. Once more pages are loaded, revisiting the
		// tab keeps them without a reload.
		if (isVisibleToUser && pageIndex == 1) {
			request();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void request() {
		new Thread(new Runnable() {
			public void run() {
				// The user id is read through the application instance rather than the activity.
				// Bill type "3", the page number as text and page size "10" follow. A null reply
				// is handled as a failure.
				advicesettlement = Class_Json.querySettlementList(SPFUtil.getUser_id(SysApplication.getInstance()), "3", String.valueOf(pageIndex), "10");
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * handleMessage runs on the looper of the thread that created the fragment, so the views are
	 * changed there and not on the worker.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (advicesettlement == null
						|| !"0".equals(advicesettlement.result_code)) {
					// Undoes the increment made by onLoadMore. A failed page 4 sets pageIndex back
					// to 3.
					if (pageIndex > 1) {
						pageIndex--;
					}
					Toast.makeText(getActivity(), "查询失败", 200).show();
					// Stops whichever indicator is active and turns auto-load back on after
					// onRefresh had turned it off.
					advice_frament3_list.stopRefresh();
					advice_frament3_list.stopLoadMore();
					advice_frament3_list.setAutoLoadEnable(true);
					// Keeps rows that are already displayed. Only a failure before any data swaps
					// in the empty view.
					if (f3_adapter == null) {
						advice_frament_null.setVisibility(View.VISIBLE);
						advice_frament3_list.setVisibility(View.GONE);
					}
				} else {
					// No rows on page 1 shows the empty view. No rows on a later page undoes the
					// page increment and ends the load-more.
					if (advicesettlement.bill_list == null
							|| 0 >= advicesettlement.bill_list.size()) {
						if (pageIndex == 1) {
							advice_frament_null.setVisibility(View.VISIBLE);
							advice_frament3_list.setVisibility(View.GONE);
						} else {
							pageIndex--;
							advice_frament3_list.stopLoadMore();
						}
					} else {
						advice_frament_null.setVisibility(View.GONE);
						advice_frament3_list.setVisibility(View.VISIBLE);
						// The adapter is built once over the first page's list. Later replies go
						// through resetData or addMore according to pageIndex.
						if (f3_adapter == null) {
							f3_adapter = new CustomAdapter<Advicesettlement.adviceSettlement>(
									context, advicesettlement.bill_list,
									R.layout.adviceset_frament3) {

								@Override
								public void convert(CustomHoldView helper,
										Advicesettlement.adviceSettlement item, int position) {
									// Titles are set only for types "1" and "2", and other types
									// leave the title as it was.
									if ("1".equals(item.bill_type)) {
										helper.setText(
												R.id.advice_frament3_title,
												"教练费");
									} else if ("2".equals(item.bill_type)) {
										helper.setText(
												R.id.advice_frament3_title,
												"赔打费");
									}
									helper.setText(
											R.id.advice_frament3_time,
											item.settlement_date);
									helper.setText(
											R.id.advice_frament3_timestar,
											item.start_date);
									helper.setText(
											R.id.advice_frament3_timeend,
											item.end_date);
									helper.setText(
											R.id.advice_frament3_total, "￥"
													+ item.total_price);
									helper.setText(
											R.id.advice_frament3_totalorder, item.total_num);
								}
							};
							advice_frament3_list.setAdapter(f3_adapter);
						} else if (pageIndex == 1) {
							// Ends a refresh by turning auto-load back on, stopping the indicator
							// and swapping in page 1's rows.
							advice_frament3_list.setAutoLoadEnable(true);
							advice_frament3_list.stopRefresh();
							f3_adapter.resetData(advicesettlement.bill_list);
						} else if (pageIndex > 1) {
							advice_frament3_list.stopLoadMore();
							f3_adapter.addMore(advicesettlement.bill_list);
						}
					}
				}
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		// Goes back to page 1 and blocks auto-load-more until the handler sees the refresh reply.
		pageIndex = 1;
		advice_frament3_list.setAutoLoadEnable(false);
		request();
	}

	@Override
	public void onLoadMore() {
		// Requests the next page, and the handler reverts this if the page is empty or fails.
		pageIndex++;
		request();
	}
}
