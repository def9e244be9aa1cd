/*
 * One page of the ranking pager; the subclasses reuse it and change only the query type and, for
 * coaches, the own-rank display. onCreateView queries the ranking on a worker thread, and the
 * handler stores `rankList` and renders it. The own rank is drawn only when both conditions hold:
 * data has arrived and the page is current. The handler covers data arriving after the page became
 * current; setMenuVisibility covers the page becoming current after data arrived. ShowMine writes
 * into views owned by the host `Person_Peakedness`, shared by all pages. The Volley queue for the
 * own-rank image is created lazily and stopped in onDestroy.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.Train_PeakeApadter;
import com.example.personkaoqi.enity.Date_list;
import com.example.personkaoqi.enity.RankList;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.List;

/**
 * 排行榜的俱乐部页：前 4 名排在列表上方，第 5 名起在列表里（Train_PeakeApadter 从 5 编号）；
 * 这一页显示时，界面下方的 train_peake_relative 显示自己的名次。教练页、个人页只换榜单类型。
 */
public class Person_Peakedness_Club extends Fragment {

	/**
	 * Number of entries drawn above the list instead of inside it.
	 */
	private static final int TOP = 4;

	private LinearLayout mtrain_peake_top;
	private ListView mtrain_peake_list;
	private RankList rankList;
	/* 是当前页（分页适配器用 setMenuVisibility 标出当前页） */
	private boolean current;
	private RequestQueue queue;
	private ImageLoader imageLoader;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			rankList = (RankList) msg.obj;
			// A null result or a null list leaves the previous views as they were and only shows a
			// toast.
			if (rankList == null || rankList.data_list == null) {
				Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
				return;
			}
			ShowRank();
			if (current) {
				ShowMine();
			}
		}
	};

	/** 榜单类型（query_type）：0 俱乐部，1 教练，2 个人，与页的顺序相同 */
	protected String QueryType() {
		return "0";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.train_peake_fragment, container, false);
		mtrain_peake_top = (LinearLayout) view.findViewById(R.id.train_peake_top);
		mtrain_peake_list = (ListView) view.findViewById(R.id.train_peake_list);
		final String user_id = SPFUtil.getUser_id(getActivity());
		final String query_type = QueryType();
		new Thread() {
			public void run() {
				handler.sendMessage(handler.obtainMessage(0, Class_Json.QueryRankList(user_id, query_type)));
			}
		}.start();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (queue != null) {
			queue.stop();
			queue = null;
			imageLoader = null;
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		current = menuVisible;
		// Redraws the own rank each time this page becomes current, because every page writes into
		// the same host views.
		if (current && rankList != null && rankList.data_list != null) {
			ShowMine();
		}
	}

	/* 前 4 名用列表的行样式，编号 1 到 4；其余交给列表 */
	private void ShowRank() {
		List<Date_list> list = rankList.data_list;
		// Example: 10 entries give 4 top rows numbered 1 to 4 and a list of the remaining 6. 3
		// entries give 3 top rows and an empty list, from subList(3, 3).
		int top = Math.min(TOP, list.size());
		Train_PeakeApadter topAdapter = new Train_PeakeApadter(getActivity(), list.subList(0, top));
		// Cleared first, so a repeated load does not stack rows.
		mtrain_peake_top.removeAllViews();
		for (int i = 0; i < top; i++) {
			View item = topAdapter.getView(i, null, mtrain_peake_top);
			((TextView) item.findViewById(R.id.train_peake_itemnum)).setText(String.valueOf(i + 1));
			mtrain_peake_top.addView(item);
		}
		mtrain_peake_list.setAdapter(new Train_PeakeApadter(getActivity(), list.subList(top, list.size())));
	}

	/* 自己（或自己的俱乐部）的名次 */
	protected void ShowMine() {
		Person_Peakedness peakedness = Person_Peakedness.trainer_Peakedness;
		peakedness.findViewById(R.id.train_peake_relative).setVisibility(View.VISIBLE);
		TextView mynum = (TextView) peakedness.findViewById(R.id.train_peake_mynum);
		TextView myname = (TextView) peakedness.findViewById(R.id.train_peake_myname);
		ImageView myimg = (ImageView) peakedness.findViewById(R.id.train_peake_myimg);
		// Null, empty or the literal text "null" shows the no-rank text and the default image.
		if (rankList.related_rank == null || "".equals(rankList.related_rank) || "null".equals(rankList.related_rank)) {
			mynum.setText("暂无排名");
			myname.setText("");
			myimg.setImageResource(R.drawable.mrtp100px);
			return;
		}
		mynum.setText("第" + rankList.related_rank + "名");
		myname.setText(rankList.related_name);
		// The queue and loader are built once per fragment; onDestroy stops the queue and clears
		// both, so a later call builds them again.
		if (imageLoader == null) {
			queue = Volley.newRequestQueue(getActivity());
			imageLoader = new ImageLoader(queue, new BitmapCache());
		}
		// The default image serves as both the loading image and the error image.
		imageLoader.get(
				"http://203.0.113.10:18180/ImagesUpload/upload" + rankList.related_url,
				ImageLoader.getImageListener(myimg, R.drawable.mrtp100px, R.drawable.mrtp100px));
	}
}
