/*
 * Shows the trainer level grid and three featured trainers, and routes taps to the level detail or
 * trainer screens. onCreate sizes the tiles from the screen width, starts QueryApproveList on a
 * worker thread, then builds both sections at once without waiting for it. The fetched `orders`
 * list is read by Skip, so level taps do nothing until the query has stored a non-null list. Level
 * tiles use ids 0 to 5 and trainer items 30 to 32, which onClick maps back to an index.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Order;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class Person_LevelStandard extends Activity implements View.OnClickListener {
	private AbsoluteLayout mtrainer_lf_absolute = null;
	private LinearLayout mtrainer_lf_linear = null;
	private String[] mtrainr_leave = null;
	private String[] mtrainr_name = null;
	private int width = 0;
	private int lineawidth = 0;
	private int margins = 0;
	private Bitmap bitmap = null;
	/**
	 * One background per row of two tiles, so three entries cover up to six levels (i / 2 from 0
	 * to 2).
	 */
	private int[] drawble = { R.drawable.rzjb1, R.drawable.rzjb2,
			R.drawable.rzjb3 };
	/**
	 * Matched by index to the first three entries of mtrainr_name in AddTrainer.
	 */
	private int[] portrait = { R.drawable.zhulian, R.drawable.puquan,
			R.drawable.dijiangbo };
	private final static int TRAINER_LEVELSTANDARD = 1;

	private LayoutInflater minflater = null;
	private TextView mtvname = null;
	private ImageView imghead = null;
	private ImageView train_back = null;
	private List<Order> orders = null;// --订单

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_leavestandard);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		train_back = (ImageView) findViewById(R.id.train_back);
		train_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		minflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Column width for two tiles after a 20 dp reduction; for example a 720 px screen at 2x
		// density gives (720 - 40) / 2 = 340 px.
		width = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 20)) / 2;
		// Side length of each of the three square portraits, after a 40 dp reduction.
		lineawidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(
				this, 40)) / 3;
		margins = ScreenUtils.dip2px(this, 5);
		mtrainr_name = getResources().getStringArray(R.array.trainer_name);
		mtrainr_leave = getResources().getStringArray(R.array.trainer_level);
		mtrainer_lf_linear = (LinearLayout) findViewById(R.id.trainer_lf_linear);
		mtrainer_lf_absolute = (AbsoluteLayout) findViewById(R.id.trainer_lf_absolute);
		// Decoded only so that its height can serve as the row pitch in AddLevel.
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.rzjb1);
		// The list query runs asynchronously, so the tiles below exist before any order data does.
		QueryApproveList();
		AddLevel();
		AddTrainer();
	}

	/**
	 * 更新教练等级显示
	 */
	public void AddLevel() {
		mtrainer_lf_absolute.removeAllViews();
		for (int i = 0; i < mtrainr_leave.length; i++) {// --添加等级
			TextView textView = new TextView(this);
			textView.setTextSize(20);
			// The id equals the level index, which onClick passes to Skip.
			textView.setId(i);
			textView.setOnClickListener(this);
			textView.setTextColor(getResources()
					.getColor(R.color.white));
			textView.setText(mtrainr_leave[i]);
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
			// Tile i is placed at column i % 2 and row i / 2; for example i = 3 gives x = width
			// and y = one bitmap height, on the rzjb2 background.
			AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
					width, LinearLayout.LayoutParams.WRAP_CONTENT, i % 2 * width,
					(i / 2) * bitmap.getHeight());
			textView.setBackgroundResource(drawble[i / 2]);
			textView.setLayoutParams(params);
			mtrainer_lf_absolute.addView(textView);

		}
	}

	/**
	 * 
	 * 更新教练以及导师显示
	 */
	public void AddTrainer() {
		mtrainer_lf_linear.removeAllViews();
		for (int i = 0; i < 3; i++) {// --添加最有名的教练
			View view = minflater.inflate(R.layout.person_level_item, null);
			mtvname = (TextView) view.findViewById(R.id.name);
			// Offset by 30 so these ids do not clash with the level tile ids 0 to 5.
			view.setId(i + 30);
			view.setOnClickListener(this);
			mtvname.setText(mtrainr_name[i]);
			imghead = (ImageView) view.findViewById(R.id.headimg);
			Bitmap bit = BitmapFactory
					.decodeResource(this.getResources(), portrait[i]);
			imghead.setImageBitmap(ScreenUtils
					.getRoundedCornerBitmap(bit, 20));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					lineawidth, lineawidth);
			layoutParams.setMargins(margins, margins, margins, margins);
			imghead.setLayoutParams(layoutParams);
			mtrainer_lf_linear.addView(view);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case 0:
			Skip(0);
			break;
		case 1:
			Skip(1);
			break;
		case 2:
			Skip(2);
			break;
		case 3:
			Skip(3);
			break;
		case 4:
			Skip(4);
			break;
		case 5:
			Skip(5);
			break;
		case 30:
			XinZuo(mtrainr_name[0]);
			break;
		case 31:
			XinZuo(mtrainr_name[1]);
			break;
		case 32:
			XinZuo(mtrainr_name[2]);
			break;
		}
	}

	/**
	 * 
	 * @param level
	 *            等级
	 */
	public void Skip(int level) {
		// Ignored until QueryApproveList has stored a non-null list.
		if(orders!=null){
		Intent intent = new Intent(this, Person_LevelGrade.class);
		intent.putExtra("Ability_Id", level);
		// The tile index is used directly as the list position, so the list needs at least level +
		// 1 entries.
		intent.putExtra("Ability_Type", orders.get(level));
		startActivity(intent);
		}
	}

	/**
	 * 
	 * @param title
	 *            教练姓名
	 */
	public void XinZuo(String title) {
		Intent intent = new Intent(this, Constellation.class);
		intent.putExtra("type", title);
		startActivity(intent);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only checks connectivity; the message content and what it carries are never used.
			if(!ScreenUtils.isNetworkConnected(Person_LevelStandard.this)){
				ScreenUtils.ConfigureNetwork(Person_LevelStandard.this);
			}
		}

	};

	/**
	 * 查询教练等级列表
	 */
	public void QueryApproveList() {
		new Thread(new Runnable() {
			public void run() {
				// Replaces `orders` from the worker thread, then signals `handler` on the main
				// thread.
				orders = Class_Json.QueryApproveList();
				handler.sendEmptyMessage(TRAINER_LEVELSTANDARD);
			}
		}).start();
	}
}
