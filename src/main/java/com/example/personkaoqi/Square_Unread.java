package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.SquareEntiy;
import com.example.personkaoqi.enity.SquareReview;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.HttpUrlConnect;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

/**
 * 广场新消息：别人对我的评论和点赞（unreadcount 条未读），点一条看它所在的话题
 */
public class Square_Unread extends Activity {
	private static final int SQUARE_UNREAD = 1;
	private static final int SQUARE_DETAIL = 2;
	private ListView square_unread_list;
	private List<SquareReview> list;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SQUARE_UNREAD:
				if (list == null) {
					ScreenUtils.createAlertDialog(Square_Unread.this, "网络异常");
				} else {
					square_unread_list.setAdapter(new CustomAdapter<SquareReview>(Square_Unread.this, list,
							R.layout.square_unread_item) {
						@Override
						public void convert(CustomHoldView helper, SquareReview item, int position) {
							helper.setRoundImageByUrl(R.id.square_unread_head, item.head_portrait);
							helper.setText(R.id.square_unread_name, item.review_name);
							helper.setText(R.id.square_unread_content, item.status == 1 ? "赞了你" : item.review_content);
							helper.setText(R.id.square_unread_time, item.review_time);
						}
					});
				}
				break;
			case SQUARE_DETAIL:
				SquareEntiy detail = (SquareEntiy) msg.obj;
				if (detail == null) {
					ScreenUtils.createAlertDialog(Square_Unread.this, "该话题已删除");
				} else {
					ScreenUtils.createAlertDialog(Square_Unread.this, detail.nick_name + "：" + detail.topic_info);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.square_unread);
		SysApplication.getInstance().addActivity(this);
		square_unread_list = (ListView) findViewById(R.id.square_unread_list);
		final int unreadcount = getIntent().getIntExtra("unreadcount", 0);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 最新的 unreadcount 条就是未读的
				list = HttpUrlConnect.GetUnread(unreadcount, 1, Square_Unread.this);
				handler.sendEmptyMessage(SQUARE_UNREAD);
			}
		}).start();
		square_unread_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						handler.sendMessage(handler.obtainMessage(SQUARE_DETAIL,
								HttpUrlConnect.GetSquareDetail(Square_Unread.this, list.get(position).topic_id)));
					}
				}).start();
			}
		});
	}

	public void back(View v) {
		finish();
	}
}
