/*
 * Shows one trainer's profile at an exam point. The trainer id and exam point id arrive as intent
 * extras, and Class_Json.queryPointTrainer fetches the profile on a background thread. The result
 * is passed to the main thread through message 1 of the handler. On success the handler loads the
 * portrait, rank and certificate images and fills the text fields; otherwise it shows a
 * network-error alert.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.UsptaPointTrainer;
import com.example.personkaoqi.utils.BlurUtil;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class UsptaApproveCenterTrainerActivity extends BaseAct implements
		View.OnClickListener {
	private UsptaPointTrainer.UsptaPointTrainerData pointTrainerData;
	/**
	 * Written by the worker thread in run and read in handleMessage; pointTrainerData is its data
	 * part, taken only on success.
	 */
	private UsptaPointTrainer pointTrainer;
	private String trainer_id, exam_point_id;
  private int screenWidth;
	private ImageView iv_back, iv_uspta_trainer_certificate, 
	iv_head_bg, iv_head_portrait, iv_rank_pic_url;
	private TextView tv_uspta_trainer_name, tv_rank, tv_member_no, tv_sex,
			tv_age, tv_teaching_years, tv_training_years;
	private DisplayImageOptions options;
	/**
	 * Set in onDestroy so that a late reply only dismisses the progress dialog.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_approve_center_trainer);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		screenWidth = ScreenUtils.getScreenWidth(this);
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();	
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_uspta_trainer_certificate = (ImageView) findViewById(R.id.iv_uspta_trainer_certificate);
		// Certificate height keeps a 640:452 ratio against the width less 20 pixels: on a 1080
		// screen that is 1060*452/640 = 748 after integer division.
		iv_uspta_trainer_certificate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenWidth - 20) * 452 / 640));
		iv_head_portrait = (ImageView) findViewById(R.id.iv_head_portrait);
		iv_head_bg = (ImageView) findViewById(R.id.iv_head_bg);
		iv_rank_pic_url = (ImageView) findViewById(R.id.iv_rank_pic_url);
		tv_uspta_trainer_name = (TextView) findViewById(R.id.tv_uspta_trainer_name);
		tv_rank = (TextView) findViewById(R.id.tv_rank);
		tv_member_no = (TextView) findViewById(R.id.tv_member_no);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_age = (TextView) findViewById(R.id.tv_age);
		tv_teaching_years = (TextView) findViewById(R.id.tv_teaching_years);
		tv_training_years = (TextView) findViewById(R.id.tv_training_years);
	}

	@Override
	protected void initDatas() {
		// Both ids are read as strings and passed unchanged to queryPointTrainer, exam point id
		// first.
		trainer_id = getIntent().getStringExtra("trainer_id");
		exam_point_id = getIntent().getStringExtra("exam_point_id");
		queryPointTrainer();
	}

	/**
	 * Built during activity construction on the main thread, so it handles message 1 there.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ScreenUtils.dismisProgressDialog();
				if (destroyed) {
					break;
				}
				if (pointTrainer != null
						&& TextUtils.equals("0", pointTrainer.getResult_code())) {
					pointTrainerData = pointTrainer.getData();
					// Uses a listener instead of options so the loaded portrait can also be
					// blurred with radius 15 into the header background. A failed or cancelled
					// load sets neither view.
					ImageLoader.getInstance().displayImage("http://images.sportapp.example/ImagesUpload/upload" + pointTrainerData.getHead_portrait(), iv_head_portrait, new ImageLoadingListener() {
						
						@Override
						public void onLoadingStarted(String arg0, View arg1) {
						}
						
						@Override
						public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
						}
						
						@Override
						public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
							iv_head_portrait.setImageBitmap(bitmap);
							Bitmap blurbitmap = BlurUtil.fastblur(UsptaApproveCenterTrainerActivity.this, bitmap, 15);
							iv_head_bg.setImageBitmap(blurbitmap);
						}
						
						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
						}
					});
					ImageLoader.getInstance().displayImage("http://images.sportapp.example/ImagesUpload/upload" + pointTrainerData.getRank_pic_url(), iv_rank_pic_url, options);
					ImageLoader.getInstance().displayImage("http://images.sportapp.example/ImagesUpload/upload" + pointTrainerData.getCertificate_url(), iv_uspta_trainer_certificate, options);	
					tv_uspta_trainer_name.setText(pointTrainerData.getName());
					tv_rank.setText("会员级别：" + pointTrainerData.getRank());
					tv_member_no.setText("会员号：" + pointTrainerData.getMember_no());
					// Sex code "0" shows male and "1" shows female; any other value leaves the
					// text view as laid out.
					if("0".equals(pointTrainerData.getSex())){
						tv_sex.setText("性别：男");
					}else if("1".equals(pointTrainerData.getSex())){
						tv_sex.setText("性别：女");
					}
					tv_age.setText("年龄：" + pointTrainerData.getAge());
					tv_teaching_years.setText("教龄：" + pointTrainerData.getTeaching_years() + "年");
					tv_training_years.setText("球龄：" + pointTrainerData.getTraining_years() + "年");
				} else {
					ScreenUtils.createAlertDialog(
							UsptaApproveCenterTrainerActivity.this, "网络异常，请稍后重试");
				}
				break;
			}
		};
	};

	Runnable run = new Runnable() {

		@Override
		public void run() {
		  // Blocking request; the result is stored before message 1 is sent so the handler sees
		  // it.
		  pointTrainer = Class_Json.queryPointTrainer(exam_point_id, trainer_id);
			handler.sendEmptyMessage(1);
		}
	};

	/**
	 * Without a connection, ConfigureNetwork is called and neither the request nor the progress
	 * dialog starts.
	 */
	private void queryPointTrainer() {
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(run).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		boolean isJump = false;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
		if (isJump) {
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Drops any queued message 1; one sent by the worker thread after this point is stopped by
		// the destroyed check.
		handler.removeCallbacksAndMessages(null);
	}
}
