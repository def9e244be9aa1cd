/*
 * Loads the photo list for the intent's STUDENT_ID on a worker thread and shows it as a stack of
 * swipeable cards with a current/total counter. The handler shows the empty notice when the list
 * is null and otherwise builds the stack. After each dismissal the card container reports how many
 * cards remain; this drives the counter and, at zero, reveals partner_photo_view. The replay
 * button rebuilds the stack from the same list without querying again.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.ui.CardContainer;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SimpleCardStackAdapter;

import java.util.List;

/**
 * 陪打的相册：照片叠成一摞，一张张划过；看完后可以再看一遍或返回，相册为空时给出提示
 */
public class PartnerPhoto extends Activity implements View.OnClickListener {

	private ImageView partner_photo_back, partner_photo_agaig, partner_photo_backto;
	private TextView partner_photo_num;
	private View partner_photo_relative2, partner_photo_view;
	private CardContainer partner_photo_cardContainer;
	private String student_id;
	/**
	 * Null until the query returns. showCards and showNum read it, and both run only after it is
	 * set.
	 */
	private List<String> piclist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partner_photo);
		SysApplication.getInstance().addActivity(this);
		student_id = getIntent().getStringExtra("STUDENT_ID");
		partner_photo_back = (ImageView) findViewById(R.id.partner_photo_back);
		partner_photo_back.setOnClickListener(this);
		partner_photo_agaig = (ImageView) findViewById(R.id.partner_photo_agaig);
		partner_photo_agaig.setOnClickListener(this);
		partner_photo_backto = (ImageView) findViewById(R.id.partner_photo_backto);
		partner_photo_backto.setOnClickListener(this);
		partner_photo_num = (TextView) findViewById(R.id.partner_photo_num);
		partner_photo_relative2 = findViewById(R.id.partner_photo_relative2);
		partner_photo_view = findViewById(R.id.partner_photo_view);
		partner_photo_cardContainer = (CardContainer) findViewById(R.id.partner_photo_cardContainer);
		partner_photo_cardContainer.setOnCardDismissedListener(new CardContainer.OnCardDismissedListener() {
			@Override
			public void onDismissed(int remaining) {
				// remaining counts cards still in the stack. With 5 photos, dismissing the first
				// gives 4, and the counter reads 5-4+1 = 2, shown as 2/5.
				if (remaining == 0) {
					partner_photo_view.setVisibility(View.VISIBLE);
				} else {
					showNum(remaining);
				}
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Assigned on the worker thread and read by the handler after the message.
				piclist = Class_Json.queryPhoto(student_id);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// 查询失败或没有照片都返回 null
				if (piclist == null) {
					partner_photo_relative2.setVisibility(View.VISIBLE);
				} else {
					showCards();
				}
			}
		}
	};

	private void showCards() {
		// The end view is hidden so a replay starts with only the stack visible.
		partner_photo_view.setVisibility(View.GONE);
		partner_photo_cardContainer.setAdapter(new SimpleCardStackAdapter(this, piclist));
		// With the whole list remaining the counter starts at 1/n, for example 5-5+1 = 1, shown as
		// 1/5.
		showNum(piclist.size());
	}

	/* 当前看的是第几张 / 共几张 */
	private void showNum(int remaining) {
		partner_photo_num.setText((piclist.size() - remaining + 1) + "/" + piclist.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.partner_photo_back:
		// Both back buttons just close the screen.
		case R.id.partner_photo_backto:
			finish();
			break;
		case R.id.partner_photo_agaig:
			showCards();
			break;
		default:
			break;
		}
	}
}
