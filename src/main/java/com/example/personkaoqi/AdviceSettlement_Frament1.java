/*
 * Lists pending settlement bills page by page in a pull-to-refresh XListView and lets the user
 * confirm a bill, which removes it from the list. request() runs the network call on a new thread
 * and uses the shared type field to choose between loading a page (type 0) and updating one bill's
 * status (type 1). It then sends type as the message code to handler, which updates the views on
 * the thread that built the fragment. The worker writes advicesettlement and result_code and the
 * handler reads them, so type, bill_id and adapterPosition must be set before request() is called;
 * type goes back to 0 when the update reply arrives.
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

//待审核结算单
public class AdviceSettlement_Frament1 extends Fragment implements XListView.IXListViewListener{
		View rootView;
		Context context;
		XListView advice_frament_list;
		LinearLayout advice_frament_null;
		/**
		 * Page number sent with the list query. Page 1 replaces the list and higher pages append
		 * to it. The number is stepped back when a later page fails or comes back empty.
		 */
		int pageIndex = 1;
		Advicesettlement advicesettlement;
		/**
		 * Chooses the job of the next request(): 0 queries a page and 1 updates the bill in
		 * bill_id. It is also used as the handler's message code.
		 */
		int type = 0;
		/**
		 * Row of the bill being confirmed, removed from the adapter once the update succeeds; -1
		 * means no row is selected.
		 */
		int adapterPosition = -1;
		CustomAdapter<Advicesettlement.adviceSettlement> f1_adapter = null;
		String result_code = "";
		String bill_id = "";
		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			// Loads each time the page becomes visible while pageIndex is 1. Once load-more has
			// moved past page 1, becoming visible does not reload.
			if (isVisibleToUser && pageIndex == 1) {
				request();
			}
			super.setUserVisibleHint(isVisibleToUser);
		}
		
		/**
		 * 请求
		 */
		private void request(){
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (type == 0) {
						//type = 1待审核结算单
						advicesettlement = Class_Json.querySettlementList(SPFUtil.getUser_id(SysApplication.getInstance()), "1",String.valueOf(pageIndex),"10");
					} else if (1 == type) {
						result_code = Class_Json.updateSettlementStatus(SPFUtil.getUser_id(getActivity()),bill_id);
					}
					handler.sendEmptyMessage(type);
				}
			}).start();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The view is inflated once and kept across onCreateView calls. It is detached from
			// its old parent because Android raises an error when a view that already has a parent
			// is added again.
			if (rootView == null) {
				rootView = inflater.inflate(R.layout.train_adviceset_frament, null);
			}
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			advice_frament_list = (XListView) rootView.findViewById(R.id.advice_frament_list);
			advice_frament_null = (LinearLayout) rootView.findViewById(R.id.advice_frament_null);
			context = getActivity();
			advice_frament_list.setXListViewListener(this);
			advice_frament_list.setPullLoadEnable(true);
			advice_frament_list.setPullRefreshEnable(true);
			advice_frament_list.setAutoLoadEnable(true);
			// setUserVisibleHint runs before onCreateView: keep what request() may already have stored
			if (advicesettlement == null) {
				advicesettlement = new Advicesettlement();
				advicesettlement.bill_list = new ArrayList<Advicesettlement.adviceSettlement>(); 
			}
			return rootView;
		}

		@Override
		public void onRefresh() {
			// Refresh starts again at page 1 and turns auto-load off until the handler has
			// replaced the list.
			pageIndex = 1;
			advice_frament_list.setAutoLoadEnable(false);
			request();
		}

		@Override
		public void onLoadMore() {
			// Incremented before the request is sent; the handler undoes this if the page fails or
			// comes back empty.
			pageIndex ++;
			request();
		}
		Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if (advicesettlement != null && "0".equals(advicesettlement.result_code)) {
						if (advicesettlement.bill_list != null && advicesettlement.bill_list.size() > 0) {
							advice_frament_null.setVisibility(View.GONE);
							advice_frament_list.setVisibility(View.VISIBLE);
							if (f1_adapter == null) {
								// The first non-empty page creates the adapter over that page's
								// bill_list. Later replies go through resetData or addMore
								// instead.
								f1_adapter = new CustomAdapter<Advicesettlement.adviceSettlement>(context, advicesettlement.bill_list, R.layout.adviceset_frament1) {
									@Override
									public void convert(CustomHoldView helper, final Advicesettlement.adviceSettlement item, final int position) {
										if ("1".equals(item.bill_type)) {
											helper.setText(R.id.advice_frament1_title, "");
										}else if("2".equals(item.bill_type)){
											helper.setText(R.id.advice_frament1_title, "");
										}
										helper.setText(R.id.advice_frament1_time, item.settlement_date);
										helper.setText(R.id.advice_frament1_timestar, item.start_date);
										helper.setText(R.id.advice_frament1_timeend, item.end_date);
										helper.setText(R.id.advice_frament1_total, item.total_price+"");
										helper.setText(R.id.advice_frament1_totalorder, item.total_num);
										helper.getView(R.id.advice_frament1_ok).setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												// Sets the shared state that the worker and the
												// handler read, then reuses request() to send the
												// status update for this bill.
												type = 1;
												bill_id = item.bill_id;
												adapterPosition = position;
												request();
											}
										});
									}
								};
								advice_frament_list.setAdapter(f1_adapter);
							}else{
								if (pageIndex == 1) {
									advice_frament_list.setAutoLoadEnable(true);
									advice_frament_list.stopRefresh();
									f1_adapter.resetData(advicesettlement.bill_list);
								}else if (pageIndex > 1) {
									advice_frament_list.stopLoadMore();
									f1_adapter.addMore(advicesettlement.bill_list);
								}
							}
						}else{
							if (pageIndex == 1) {
								advice_frament_null.setVisibility(View.VISIBLE);
								advice_frament_list.setVisibility(View.GONE);
							}else{
								// An empty later page means there is no more data, so the page
								// number goes back to the last page that loaded.
								pageIndex--;
								advice_frament_list.stopLoadMore();
							}
						}
					} else {
						// On a failed reply or a non-"0" result_code, a page number advanced by
						// load-more is rolled back and both list animations are stopped. The empty
						// view is shown only if no adapter was ever created.
						if (pageIndex > 1) {
							pageIndex--;
						}
						Toast.makeText(getActivity(), "", 200).show();
						advice_frament_list.stopRefresh();
						advice_frament_list.stopLoadMore();
						advice_frament_list.setAutoLoadEnable(true);
						if (f1_adapter == null) {
							advice_frament_null.setVisibility(View.VISIBLE);
							advice_frament_list.setVisibility(View.GONE);
						}
					}
					break;
				case 1:
					// Putting type back to 0 makes the next refresh or load-more query the list
					// again.
					type = 0;
					// A result_code of "0" counts as success, and only then is the confirmed row
					// removed. Otherwise the selection is cleared.
					if ("0".equals(result_code) && adapterPosition != -1) {
						f1_adapter.deletePosition(adapterPosition);
					}else{
						Toast.makeText(getActivity(), "", 200).show();
						bill_id = "";
						adapterPosition = -1;
					}
					break;
				}
			};
		};
}
