/*
 * Shows a two-column grid of Mien_G items for one club and opens Detail_Img when an item is
 * tapped. onActivityCreated picks the club id and starts a worker thread. The worker stores the
 * query result in list_train and posts MINE to the handler. On the main thread, the handler then
 * either installs a Mien_Adapter or shows the person_mien_null view. The worker replaces
 * list_train rather than filling it, so the handler always reads the worker's list.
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
import android.widget.GridView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.Mien_Adapter;
import com.example.personkaoqi.enity.Mien_G;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.ArrayList;
import java.util.List;

public class Person_Myclub_Mienframent extends Fragment {
	/**
	 * Created without a Looper, so the handler is bound to the thread that builds the fragment,
	 * and handleMessage runs where views may be touched.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The query can finish after the fragment's view is gone, and then the result is
			// dropped without touching any view.
			if (getView() == null) {
				return;
			}
			switch (msg.what) {
			case MINE:
				// A null result and an empty list both end in the empty-state view; only a
				// non-empty list gets an adapter.
				if (list_train != null) {
					if (list_train.size() > 0) {
						adapter = new Mien_Adapter(getActivity(),
								list_train);
						mgridview.setAdapter(adapter);
					} else {
						getView().findViewById(R.id.person_mien_null).setVisibility(View.VISIBLE);
					}
				} else {
					getView().findViewById(R.id.person_mien_null).setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};
	private static final int MINE = 1;
	private List<Mien_G> list_train;
	private Mien_Adapter adapter = null;
	private String club_id;
	private GridView mgridview = null;
	TextView person_mien_null;
	/**
	 * 创建view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.person_gridview, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		list_train = new ArrayList<Mien_G>();
		mgridview = (GridView) getView().findViewById(R.id.person_mien_grid);
		mgridview.setNumColumns(2);
		mgridview.setHorizontalSpacing(DensityUtil.dip2px(getActivity(), 10));
		// getArguments() must be non-null. Only the empty string falls back to the stored club id;
		// a missing argument leaves club_id null.
		String club_id_bundle = getArguments().getString("Ability_Id");
		if ("".equals(club_id_bundle)) {
			club_id = SPFUtil.getClub_Id(getActivity());
		} else {
			club_id = club_id_bundle;
		}
		Log.i("ld---clubid", String.valueOf(club_id));
		final String user_id = SPFUtil.getUser_id(getActivity());
		// The query runs when either id is non-null. When both are null, no message is posted and
		// the empty-state view is never shown.
		if (club_id != null || user_id != null) {
			new Thread(new Runnable() {

				public void run() {
					list_train = Class_Json.Query_Mien(club_id, "0", user_id);
					handler.sendEmptyMessage(MINE);
				}
			}).start();
		}
		mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The item comes from the grid's own adapter at the tapped position, so it matches
				// what was drawn there.
				Mien_G mien_g = (Mien_G) ((Adapter) arg0.getAdapter())
						.getItem(arg2);
				Intent intent = new Intent(getActivity(), Detail_Img.class);
				intent.putExtra("mien_g", mien_g);
				startActivity(intent);
			}
		});
	}

}
