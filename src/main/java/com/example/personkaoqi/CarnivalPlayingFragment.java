/*
 * Lists carnivals of one status for the current user, ten per page. onCreateView inflates the
 * layout and wires item taps, and onActivityCreated resets the page, enables the list gestures and
 * starts the first fetch. Each fetch runs on its own thread and hands its page to the handler. The
 * handler replaces the rows on a first load or refresh and appends them on load-more.
 * mCarnivalList mirrors the rows the adapter shows, and item taps index into it.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CarnivalAllAdapter;
import com.example.personkaoqi.enity.Carnival;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged carnival list of the status given in the "status" argument (1 sign-up, 2 running,
 * 3 ended). Supports pull-to-refresh and load-more.
 */
public class CarnivalPlayingFragment extends Fragment implements XListView.IXListViewListener{

	XListView carnivalListview;
	private LinearLayout approve_order_nolist;
	Runnable run;
	List<Carnival> carnivalList = null;
	List<Carnival> mCarnivalList = new ArrayList<Carnival>();
	private CarnivalAllAdapter adapter;
	/**
	 * Shared by the gesture callbacks and the worker threads. It is read when run() executes, not
	 * when the fetch is queued: onLoadMore from page 1 makes it 2, and the request sends "2".
	 */
	private int current_page;
	private String page_size = "10";
	private RelativeLayout view;
	int id=-1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){

		view=(RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.carnival_all, null);
		carnivalListview=(XListView) view.findViewById(R.id.carnival_list);
		approve_order_nolist=(LinearLayout) view.findViewById(R.id.approve_order_nolist);
		carnivalListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A logged-in user opens the detail screen. Anyone else is sent to the login
				// screen with the SIGN marker.
				if (SPFUtil.getLoginState(getActivity())) {
					Intent intent = new Intent(getActivity(),
							CarnivalDetailActivity.class);
					// The tap position is lowered by one before indexing mCarnivalList, so
					// position 1 reads the first row.
					intent.putExtra("carnival_id", mCarnivalList.get(arg2 - 1)
							.getCarnival_id());
					intent.putExtra("detail_type", mCarnivalList.get(arg2 - 1)
							.getDetail_type());
					intent.putExtra("share_down_url", mCarnivalList.get(arg2 - 1)
							.getShare_down_url());
					intent.putExtra("first_pic", mCarnivalList.get(arg2 - 1)
							.getFirst_pic());
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), Person_Login.class);
					intent.putExtra("SIGN", "CarnivalDetailActivity");
					startActivity(intent);
				}
			}
		});
	    return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The page is reset to 1 before the first query, so a recreated view starts from the top
		// again.
		current_page = 1;
		carnivalListview.setXListViewListener(this);
		carnivalListview.setPullLoadEnable(true);
		carnivalListview.setPullRefreshEnable(true);
		carnivalListview.setAutoLoadEnable(true);
		queryCoachOrderList(0);

	}
	/**
	 * Message what values: 0 is the first load, 2 a refresh, 3 a load-more. The result travels
	 * in msg.obj, so a refresh and a load-more running together keep their own rows.
	 */
	public void queryCoachOrderList(final int type) {
		run = new Runnable() {
			@Override
			public void run() {
				// getArguments() must hold "status". getActivity() is called here on the worker
				// thread to read the user id.
				List<Carnival> list = Class_Json.queryCarnivalList(SPFUtil.getUser_id(getActivity()), getArguments().getString("status"), current_page+"" , page_size);
				handler.obtainMessage(type, list).sendToTarget();
			}
		};
		new Thread(run).start();
	}
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Every message overwrites carnivalList, whatever its type.
			carnivalList = (List<Carnival>) msg.obj;
			switch (msg.what) {
			case 0:
				// The mirror is emptied before a first load, so it holds only the rows of the new
				// adapter.
				mCarnivalList.clear();
				if (1 == msg.what || carnivalList != null) {
					adapter = new CarnivalAllAdapter(getActivity(), carnivalList);
					carnivalListview.setAdapter(adapter);
					mCarnivalList.addAll(carnivalList);
					break;

				}
				// With no data the empty-state view is shown and an empty adapter is still set, so
				// later refresh and load-more messages have an adapter to update.
				if (carnivalList == null) {
					approve_order_nolist.setVisibility(View.VISIBLE);
					adapter = new CarnivalAllAdapter(getActivity(), new ArrayList<Carnival>());
					carnivalListview.setAdapter(adapter);
					break;
				}
				Toast.makeText(getActivity(), "查询异常！", 200).show();
				break;
			case 2:
				// A null or empty refresh keeps the old rows, but the header spinner still stops.
				if (carnivalList != null && carnivalList.size() > 0) {
					adapter.clear();
					adapter.onRefresh(carnivalList);
					mCarnivalList.clear();
					mCarnivalList.addAll(carnivalList);
				}
				carnivalListview.stopRefresh();
				// Turns back on the auto-load that onRefresh switched off.
				carnivalListview.setAutoLoadEnable(true);
				break;
			case 3:
				// An empty or null page only stops the footer spinner. current_page keeps its
				// advanced value only for an empty page.
				if (carnivalList != null && carnivalList.size() > 0) {
					Log.i("ld", "上拉加载");
					// Rows are appended to the adapter and to the mirror in the same order, so tap
					// positions keep matching.
					adapter.onLoadMore(carnivalList);
					carnivalListview.stopLoadMore();
					mCarnivalList.addAll(carnivalList);
				} else {
					if (carnivalList == null) {
						current_page--;
					}
					carnivalListview.stopLoadMore();
				}

				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onRefresh() {
		current_page = 1;
		// Auto-load stays off while the refresh runs and comes back on in case 2.
		carnivalListview.setAutoLoadEnable(false);
		queryCoachOrderList(2);

	}

	@Override
	public void onLoadMore() {
		// The page advances before the fetch, and case 3 moves it back when the result is null.
		current_page++;
		queryCoachOrderList(3);
	}
}
