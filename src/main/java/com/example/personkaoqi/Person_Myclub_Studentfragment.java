/*
 * Loads the Train records of the club named by the "Ability_Id" argument on a worker thread and
 * shows them in a three-column grid. The handler, running on the creating thread, reads the
 * list_train the worker replaced. It then sets the count title, the empty text or a failure
 * dialog. Tapping a student opens Person_Center_Check.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.MyGird_Adapter;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class Person_Myclub_Studentfragment extends Fragment {

	private GridView student_frament_grid = null;
	private List<Train> list_train = null;
	private String club_id = null;
	private static final int QUERY_CLUB = 1;
	/**
	 * The handler distinguishes three outcomes of the query: a non-empty list, an empty list, and
	 * null, which is treated as a network failure.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case QUERY_CLUB:
					if (list_train != null) {//网络请求成功
						if (list_train.size() > 0) {//网络请求有数据
							textView.setVisibility(View.GONE);
							// With 7 students returned, the title reads "学员(7)".
							mtrain_club_item_title.setText("学员" + "("
									+ list_train.size() + ")");
							student_frament_grid
									.setAdapter(new MyGird_Adapter(getActivity(),
											list_train));
						} else {//无数据
							textView.setVisibility(View.VISIBLE);
							textView.setText("暂无学员");
						}
					} else {//网络请求失败
						ScreenUtils.createAlertDialog(getActivity(),
								"网络异常");
					}
					break;
			}
		}
	};
	private TextView mtrain_club_item_title;
	private TextView textView;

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

		list_train = new ArrayList<Train>();//学员列表数据初始化
		// Looked up in the host activity's layout, not the fragment's, so the activity must
		// contain train_club_item_title.
		mtrain_club_item_title = (TextView) getActivity().findViewById(R.id.train_club_item_title);//上面的学员数目标题
		textView = (TextView) getView().findViewById(R.id.mien_textnull);//暂无学员

		student_frament_grid = (GridView) getView().findViewById(
				R.id.person_mien_grid);//总的girdview
		student_frament_grid.setHorizontalSpacing(DensityUtil
				.dip2px(getActivity(), 10));//girdview的分割距离
		student_frament_grid.setNumColumns(3);//可以几列

		club_id = getArguments().getString("Ability_Id");
		// No fallback to a stored club id here. A null argument means no query, so neither the
		// grid nor the empty text is filled.
		if (club_id!= null) {
			new Thread(new Runnable() {
				public void run() {
					// A single request with the fixed arguments "1" and "50"; no further pages are
					// loaded.
					list_train = Class_Json.Query_Student(club_id, null,
							"1", "50");
					handler.sendEmptyMessage(QUERY_CLUB);
				}
			}).start();
		}

		student_frament_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				Train train = (Train) ((Adapter) arg0.getAdapter())
						.getItem(arg2);
				Intent intent = new Intent(getActivity(),
						Person_Center_Check.class);
				// The "Ability_Id" key here carries the whole Train object, not an id string.
				intent.putExtra("Ability_Id", train);
				startActivity(intent);
			}

		});
	}

}
