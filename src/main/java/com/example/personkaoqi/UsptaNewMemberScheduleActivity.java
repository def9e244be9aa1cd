/*
 * Shows a USPTA applicant's application progress in two ways: as a web page and as a row of step
 * icons. onCreate binds the phone, back and home controls and enables JavaScript in the WebView.
 * It then reads the progress URL from SPFUtil and posts its loading onto the WebView's queue.
 * initDatas reads the current step from the "data" extra and turns every step up to it blue, and
 * it writes into the icons that initViews looks up. The home button hands off to SysApplication's
 * exitPay, and back closes only this screen.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 *USPTA ICLICK申请进度
 */

public class UsptaNewMemberScheduleActivity extends BaseAct implements View.OnClickListener {
	private ImageView iv_back;
	private ImageView iv_schedule_step2, iv_schedule_step3, iv_schedule_step4, iv_schedule_step5, iv_schedule_step6;
	private ImageView iv_schedule_line_step2, iv_schedule_line_step3, iv_schedule_line_step4, iv_schedule_line_step5,
			iv_schedule_line_step6;
	private TextView tv_phone, tv_uspta_new_member_home;
	private UsptaEnrollCost.Data data;
	private int apply_step;
	private WebView webview_schedule;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_new_member_schedule1);
		SysApplication.getInstance().addActivityPay(this);
		tv_phone = (TextView)findViewById(R.id.tv_phone);
		tv_phone.setOnClickListener(this);
		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_uspta_new_member_home = (TextView)findViewById(R.id.tv_uspta_new_member_home);
		tv_uspta_new_member_home.setOnClickListener(this);
		webview_schedule = (WebView)findViewById(R.id.webview_schedule);
		webview_schedule.getSettings().setJavaScriptEnabled(true);
		// url is set before the Runnable is posted, and the Runnable reads the field when it runs,
		// so it loads this value.
		url = SPFUtil.getApply_flow_url(this);
		webview_schedule.post(run);
	}
	/**
	 * Field initializers run when the object is constructed, so url and run already exist when
	 * onCreate uses them, even though they are declared below it.
	 */
	String url = "";
	Runnable run = new Runnable(){

		@SuppressLint("NewApi")
		@Override
		public void run() {
			webview_schedule.loadUrl(url);
		}
		
	};

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_uspta_new_member_home = (TextView)findViewById(R.id.tv_uspta_new_member_home);
		tv_uspta_new_member_home.setOnClickListener(this);
		
		iv_schedule_step2 = (ImageView) findViewById(R.id.iv_schedule_step2);
		iv_schedule_step3 = (ImageView) findViewById(R.id.iv_schedule_step3);
		iv_schedule_step4 = (ImageView) findViewById(R.id.iv_schedule_step4);
		iv_schedule_step5 = (ImageView) findViewById(R.id.iv_schedule_step5);
		iv_schedule_step6 = (ImageView) findViewById(R.id.iv_schedule_step6);
		iv_schedule_line_step2 = (ImageView) findViewById(R.id.iv_schedule_line_step2);
		iv_schedule_line_step3 = (ImageView) findViewById(R.id.iv_schedule_line_step3);
		iv_schedule_line_step4 = (ImageView) findViewById(R.id.iv_schedule_line_step4);
		iv_schedule_line_step5 = (ImageView) findViewById(R.id.iv_schedule_line_step5);
		iv_schedule_line_step6 = (ImageView) findViewById(R.id.iv_schedule_line_step6);
	}

	@Override
	protected void initDatas() {
		data = (UsptaEnrollCost.Data) getIntent().getSerializableExtra("data");
		// apply_step arrives as a string, and parseInt throws if it is not a plain integer.
		apply_step = Integer.parseInt(data.getApply_step());
		// The steps build up: each case lights every step from 2 up to its own number. With
		// apply_step 4, for example, it calls setStep2, setStep3 and setStep4. Any value outside 2
		// to 6, including 1, matches no case and leaves every icon at its layout default.
		switch (apply_step) {
		case 2:
			setStep2();
			break;
		case 3:
			setStep2();
			setStep3();
			break;
		case 4:
			setStep2();
			setStep3();
			setStep4();
			break;
		case 5:
			setStep2();
			setStep3();
			setStep4();
			setStep5();
			break;
		case 6:
			setStep2();
			setStep3();
			setStep4();
			setStep5();
			setStep6();
			break;
		}
	}

	private void setStep2() {
		iv_schedule_step2.setImageResource(R.drawable.schedule2_blue);
		iv_schedule_line_step2.setImageResource(R.drawable.xuxian_heng_blue);
	}

	private void setStep3() {
		iv_schedule_step3.setImageResource(R.drawable.schedule3_blue);
		iv_schedule_line_step3.setImageResource(R.drawable.xuxian_heng_blue);
	}

	/**
	 * Step 4 uses the vertical dashed-line image, while the other steps use the horizontal one.
	 */
	private void setStep4() {
		iv_schedule_step4.setImageResource(R.drawable.schedule4_blue);
		iv_schedule_line_step4.setImageResource(R.drawable.xuxian_shu_blue);
	}

	private void setStep5() {
		iv_schedule_step5.setImageResource(R.drawable.schedule5_blue);
		iv_schedule_line_step5.setImageResource(R.drawable.xuxian_heng_blue);
	}

	private void setStep6() {
		iv_schedule_step6.setImageResource(R.drawable.schedule6_blue);
		iv_schedule_line_step6.setImageResource(R.drawable.xuxian_heng_blue);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_phone:
			ScreenUtils.showPhone(this);
			break;
		case R.id.tv_uspta_new_member_home:
			SysApplication.getInstance().exitPay();
			break;
		}
		if (intent != null)
			startActivity(intent);
	}
}
