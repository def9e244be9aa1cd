/*
 * Shows the members of the carnival passed in the intent. The list is fetched once for the current
 * user on a background thread and drawn on the main thread. onCreate builds the Volley queue and
 * image loader, reads the Carnival extra, turns off every list gesture and calls
 * queryCarnivalInfoForUser(0). The worker stores the rows in carnivalList and posts the type as
 * the message code. The handler then builds an adapter that loads each head portrait through the
 * shared ImageLoader, and onDestroy stops the queue.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.Carnival;
import com.example.personkaoqi.enity.CarnivalMemberPersonal;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.ArrayList;
import java.util.List;

public class CarnivalMemberPersonalActivity extends Activity implements
		View.OnClickListener, XListView.IXListViewListener {
	private XListView carnivalListview;
	private List<CarnivalMemberPersonal> carnivalList;
	private Carnival carnival;
	CustomAdapter adapter1;
	Runnable run;
	/**
	 * Gets every row the handler has shown, appended after the adapter is set.
	 */
	private List<CarnivalMemberPersonal> mCarnivalList = new ArrayList<CarnivalMemberPersonal>();
	/**
	 * Only read in this class, so each request asks for page "1" with page_size "10".
	 */
	private int current_page = 1;
	private String page_size = "10";
	private ImageLoader mImageLoader;
	private RequestQueue mQueue;
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carnival_member_personal);
		mQueue = Volley.newRequestQueue(this);
		// Portraits go through mQueue, and BitmapCache serves as the loader's in-memory bitmap
		// cache.
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		// Must be present, because the worker calls getCarnival_id on it.
		carnival = (Carnival) getIntent().getSerializableExtra("carnival");
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		carnivalListview = (XListView) findViewById(R.id.carnival_list);
		carnivalListview.setXListViewListener(this);
		// Load-more, refresh and auto-load are all off, which matches the empty onRefresh and
		// onLoadMore below.
		carnivalListview.setPullLoadEnable(false);
		carnivalListview.setPullRefreshEnable(false);
		carnivalListview.setAutoLoadEnable(false);
		queryCarnivalInfoForUser(0);

	}

	public void queryCarnivalInfoForUser(final int type) {
		run = new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread. The result goes into the shared carnivalList field,
				// which the handler reads only after the message arrives.
				carnivalList = Class_Json.queryCarnivalInfoForUser(
						carnival.getCarnival_id(),
						SPFUtil.getUser_id(CarnivalMemberPersonalActivity.this),
						current_page + "", page_size);
				// type becomes msg.what, and the handler acts only on 0.
				handler.sendEmptyMessage(type);
			}
		};
		new Thread(run).start();
	}

	/**
	 * Built on the main thread when the activity is constructed, so handleMessage runs on the UI
	 * thread and may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (1 == msg.what || carnivalList != null) {
					adapter1 = new CustomAdapter<CarnivalMemberPersonal>(
							CarnivalMemberPersonalActivity.this, carnivalList,
							R.layout.carnival_member_personal_item) {
						@Override
						public void convert(CustomHoldView helper,
								CarnivalMemberPersonal item, int position) {
							helper.setText(R.id.tv_name, item.getUser_name());
							helper.setText(R.id.tv_brief, item.getSignature());
							ImageView headimg = (ImageView) helper.getView(R.id.iv_head);
							// The URL is the fixed upload prefix followed by head_portrait.
							// mrtp100px shows while the image loads and again if it fails.
							mImageLoader.get("http://images.app.example/ImagesUpload/upload"
									+ item.getHead_portrait(), ImageLoader
									.getImageListener(headimg,
											R.drawable.mrtp100px,
											R.drawable.mrtp100px));
						}
					};
					carnivalListview.setAdapter(adapter1);
					mCarnivalList.addAll(carnivalList);
					break;
				}
				Toast.makeText(CarnivalMemberPersonalActivity.this, "查询异常！", 200)
						.show();
			default:
				break;
			}
		};
	};

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue ends pending portrait requests when the activity is destroyed.
		mQueue.stop();
		super.onDestroy();
	}
}
