/*
 * Loads the user's message list on a worker thread into `list`, then the handler shows it on the
 * UI thread. The handler checks the network at the moment the reply arrives. When offline it only
 * shows the settings prompt; otherwise it either sets a News_Adapter or, for an empty list, shows
 * the empty-state view. The top-bar button closes the screen.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.News_Adapter;
import com.example.personkaoqi.enity.News;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

/**
 * 消息中心：我的消息列表，入会申请可在列表里同意
 */
public class Person_Messge extends Activity implements View.OnClickListener {
	private static final int PERSON_MESSGE = 1;
	private ListView mtrainer_message_list = null;
	private View messageNonexistence = null;
	private List<News> list = null;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PERSON_MESSGE:
				// Offline at handling time, the prompt is shown and `list` is not read.
				if (!ScreenUtils.isNetworkConnected(Person_Messge.this)) {
					ScreenUtils.ConfigureNetwork(Person_Messge.this);
				} else if (list.size() > 0) {
					messageNonexistence.setVisibility(View.GONE);
					mtrainer_message_list.setAdapter(new News_Adapter(list, Person_Messge.this));
				} else {
					messageNonexistence.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_messge);
		SysApplication.getInstance().addActivity(this);
		findViewById(R.id.trainer_message_set).setOnClickListener(this);
		mtrainer_message_list = (ListView) findViewById(R.id.trainer_message_list);
		messageNonexistence = findViewById(R.id.messageNonexistence);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// `list` is assigned before the message is sent, so the handler sees the loaded
				// value.
				list = Class_Json.QueryMyMessageList(SPFUtil.getUser_id(Person_Messge.this),
						SPFUtil.getClub_Id(Person_Messge.this));
				handler.sendEmptyMessage(PERSON_MESSGE);
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trainer_message_set:
			finish();
			break;
		}
	}
}
