/*
 * Lists the user's coupons one page at a time, like MyCouponFragment, but with "2" as the query's
 * second argument, its own row layout and no tap handling. initData builds the adapter and fetches
 * page 1; a pull refresh reloads page 1 and auto-load appends the next page. queryOrderList
 * fetches on a new thread into orderList and posts REFRESH or LOADMORE to handler. handler
 * replaces or appends rows on the main thread and rolls current_page back when a load-more brings
 * nothing.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.CouponInfoList;
import com.example.personkaoqi.enity.CouponInfoList.CouponList;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.ui.XListView.IXListViewListener;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponOverdueFragment extends Fragment implements
		IXListViewListener {

	/**
	 * Message codes passed to queryOrderList and sent back to handler, where they choose between
	 * replacing and appending rows.
	 */
	private static final int REFRESH = 2;
	private static final int LOADMORE = 3;
	private XListView listView_coupon;
	private LinearLayout ll_order_nolist;

	private List<CouponList> order_list;
	/**
	 * Mirrors the adapter's rows: replaced on a non-empty refresh and extended with each appended
	 * page.
	 */
	private List<CouponList> order_listAll;
	private CustomAdapter<CouponList> adapter;
	private CouponInfoList orderList;

	/**
	 * Sent as the page size on every query; current_page is the 1-based page being requested.
	 */
	private String page_size = "10";
	private int current_page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_coupon, container,
				false);
		initView(view);
		initData();
		return view;
	}

	private void initView(View view) {
		ll_order_nolist = (LinearLayout) view
				.findViewById(R.id.ll_order_nolist);
		listView_coupon = (XListView) view.findViewById(R.id.listView_coupon);
		listView_coupon.setXListViewListener(this);
		listView_coupon.setPullLoadEnable(true);
		// Pull-to-load and auto-load are both on from the start; onRefresh turns auto-load off
		// until its reply arrives.
		listView_coupon.setAutoLoadEnable(true);
	}

	private void initData() {
		order_list = new ArrayList<CouponList>();
		order_listAll = new ArrayList<CouponList>();

		adapter = new CustomAdapter<CouponList>(getActivity(), order_list,
				R.layout.item_mycoupon_overdue_list) {

			@Override
			public void convert(CustomHoldView helper, CouponList item,
					final int position) {
				// Type "1" hides the price block and shows the alternative label; type "2" shows
				// the price text instead.
				if ("1".equals(item.getCoupon_type())) {
					helper.getView(R.id.rl_coupon_price).setVisibility(View.GONE);
					helper.getView(R.id.tv_coupon_price_quanmian).setVisibility(View.VISIBLE);
				} else if("2".equals(item.getCoupon_type())){
					helper.getView(R.id.rl_coupon_price).setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_coupon_price, item.getPrice());
					helper.getView(R.id.tv_coupon_price_quanmian).setVisibility(View.GONE);
				}
				helper.setText(R.id.tv_coupon_name, item.getCoupon_name());
				// The validity date is shown after a fixed label.
				helper.setText(R.id.tv_coupon_valid_date, "有效期至"+item.getValidity_period());
				helper.setText(R.id.tv_coupon_note, item.getCoupon_note());

			}
		};
		listView_coupon.setAdapter(adapter);

		current_page = 1;
		queryOrderList(REFRESH);

	}

	private void queryOrderList(final int what) {
		// The fetch runs off the main thread, and handler, created on the main thread with the
		// fragment, applies the result there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// current_page is read when the thread runs, and "2" is passed as the second query
				// argument.
				orderList = Class_Json.queryCouponInfoList(
						SPFUtil.getUser_id(getActivity()), "2", current_page
								+ "", page_size);
				handler.sendEmptyMessage(what);
			}
		}).start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH:
				ScreenUtils.dismisProgressDialog();
				// Only result code "0" counts as success. On a null result or any other code, the list
				// is left as it is and only the refresh ends.
				if (orderList != null && "0".equals(orderList.getResult_code())) {
					if (orderList.getCoupon_list().size() > 0) {
						// A non-empty page 1 replaces both the adapter's rows and order_listAll,
						// dropping any pages loaded earlier.
						adapter.resetData(orderList.getCoupon_list());
						ll_order_nolist.setVisibility(View.GONE);
						listView_coupon.setVisibility(View.VISIBLE);
						order_listAll.clear();
						order_listAll.addAll(orderList.getCoupon_list());
					} else {
						// A successful but empty reply replaces the list with the empty-state
						// layout.
						ll_order_nolist.setVisibility(View.VISIBLE);
						listView_coupon.setVisibility(View.GONE);
					}
				}
				listView_coupon.stopRefresh();
				// Turns back on the auto-load that onRefresh disabled, whether or not the refresh
				// succeeded.
				listView_coupon.setAutoLoadEnable(true);
				break;
			case LOADMORE:
				if (orderList != null && "0".equals(orderList.getResult_code())) {
					// An empty page appends nothing and steps current_page back, as a failed load does.
					if (orderList.getCoupon_list().size() > 0) {
						adapter.addMore(orderList.getCoupon_list());
						order_listAll.addAll(orderList.getCoupon_list());
					} else {
						// Example: at page 2, onLoadMore asks for page 3; if that page is empty,
						// current_page goes back to 2, so the next load asks for page 3 again.
						current_page--;
					}
				} else {
					current_page--;
				}
				listView_coupon.stopLoadMore();
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		current_page = 1;
		queryOrderList(REFRESH);
		// Auto-load stays off until the refresh returns, so a load-more cannot start while page 1
		// is reloading.
		listView_coupon.setAutoLoadEnable(false);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the fetch, and handler undoes this if the load fails or
		// comes back empty.
		current_page++;
		queryOrderList(LOADMORE);
	}
}
