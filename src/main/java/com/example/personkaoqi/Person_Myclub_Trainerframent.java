/*
 * Shows a paged list of Train records for a club in an XListView with pull-to-refresh and
 * pull-to-load. All loading goes through query_Train, whose message code picks the handler branch:
 * QUERY_TRAIN for the first load, 0 for refresh, 2 for load more. The first load builds the
 * adapter. A refresh clears the adapter and refills it, and a load appends to it. pageIndex and s
 * are written on the main thread and read by the worker threads.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.Myclub_List_Adapter;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.ArrayList;
import java.util.List;

public class Person_Myclub_Trainerframent extends Fragment implements XListView.IXListViewListener {
	private static final int QUERY_TRAIN = 1;
	private XListView mtrain_frament_list = null;
	private List<Train> mlist = null;
	private Myclub_List_Adapter adapter;
	private TextView mtrain_club_item_title = null;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Every message overwrites mlist with the single page it carries, so mlist never holds
			// the whole list.
			mlist = (List<Train>) msg.obj;
			switch (msg.what) {
			case 0:
				if (mlist != null) {
					// A refresh that returns before the first load has created the adapter
					// shows nothing.
					if (adapter != null) {
						adapter.clear();
						adapter.onRefresh(mlist);
					}
				}
				// Refresh always ends and auto-load is re-enabled, with or without data. This
				// undoes the setAutoLoadEnable(false) in onRefresh.
				mtrain_frament_list.stopRefresh();
				mtrain_frament_list.setAutoLoadEnable(true);
				break;

			case QUERY_TRAIN:
				// The adapter is created for every first load. An empty or failed one starts it
				// with no items.
				if (mlist != null && mlist.size() > 0) {
					// The count is the size of the first page returned, not a club total.
					mtrain_club_item_title.setText("教练" + "(" + mlist.size()+")");
				}
				adapter = new Myclub_List_Adapter(getActivity(),
						mlist != null ? mlist : new ArrayList<Train>(),
						false,getArguments().getString("FROM"));
				mtrain_frament_list.setAdapter(adapter);
				break;
			case 2:
				// An empty or null page only stops the footer. pageIndex keeps its incremented
				// value, so the next pull asks for the page after it.
				if (adapter != null && mlist != null && mlist.size() > 0) {
					Log.i("ld", "上拉加载");
					adapter.onLoadMore(mlist);
					mtrain_frament_list.stopLoadMore();
				} else {
					mtrain_frament_list.stopLoadMore();
				}
				break;
			}
		}
	};
	int pageIndex = 1;
	private String s;
	private String page_size = "10"; //每页条数

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.person_listview, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SysApplication.getInstance().addActivityPay(getActivity());
		
		mlist = new ArrayList<Train>();
		// The title view belongs to the host activity's layout.
		mtrain_club_item_title = (TextView) getActivity().findViewById(
				R.id.train_club_item_title);
		mtrain_frament_list = (XListView) getView().findViewById(
				R.id.home_frament_list);
		mtrain_frament_list.setXListViewListener(this);
		mtrain_frament_list.setPullLoadEnable(true);
		mtrain_frament_list.setPullRefreshEnable(true);
		mtrain_frament_list.setAutoLoadEnable(true);
		String  club_id=getArguments().getString("Ability_Id");
		// Only an empty string falls back to the stored club id. If s ends up null, no first load
		// runs and no adapter exists, which is why the refresh and load branches check for a null
		// adapter.
		if ("".equals(club_id)) {
			s = SPFUtil.getClub_Id(getActivity());	
		} else {
			s = club_id;	
		}
		if (s!= null) {
			query_Train(QUERY_TRAIN);
		}
		mtrain_frament_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Train train = (Train) ((Adapter) arg0.getAdapter())
						.getItem(arg2);
				// Only a non-empty URL that is not the literal text "null" opens Constellation;
				// other taps do nothing.
				if (train.constellation_url == null
						|| "".equals(train.constellation_url)
						|| "null".equals(train.constellation_url)) {
				} else {
					Intent intent = new Intent(getActivity(),
							Constellation.class);
					intent.putExtra("isbuy", true);
					intent.putExtra("train", train);
					intent.putExtra("type", train.train_name);
					intent.putExtra("URL", train.constellation_url);
					
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * 打开网络请求
	 */
	public void query_Train(final int i) {
		// Each call starts its own thread and passes i through unchanged as msg.what.
		new Thread(new Runnable() {
			public void run() {
				// pageIndex is read when the thread runs. The message carries only this page; the
				// adapter replaces or appends it.
				List<Train> result = Class_Json.Query_Train(s, pageIndex + "", page_size);
				handler.sendMessage(handler.obtainMessage(i, result));
			}
		}).start();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resets to page 1 and blocks auto-load while the refresh is in flight; the what-0 branch
		// turns it back on.
		pageIndex = 1;
		mtrain_frament_list.setAutoLoadEnable(false);
		query_Train(0);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// Incremented before the query, so the first pull after the initial load asks for page 2.
		pageIndex++;
		query_Train(2);
	}

}
