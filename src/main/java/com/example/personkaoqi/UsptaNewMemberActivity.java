/*
 * Shows an enrollment page in a JavaScript-enabled WebView, loaded from the "enroll_url" extra,
 * and passes the dues values from the launching intent on to the apply screen when the apply text
 * is tapped. It also holds a background enroll-cost lookup: a worker thread stores the result in
 * the shared usptaEnrollCost field and posts message 1, and the main-thread handler reads that
 * field and picks the next screen from it.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class UsptaNewMemberActivity extends BaseAct implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_uspta_new_member_apply;
	private WebView webview_uspta_new_member;
	/**
	 * Read from the launching intent in initDatas; onClick forwards dues, student_dues and
	 * dues_desc_url unchanged.
	 */
	private String enroll_url,dues,student_dues,dues_desc_url;
	private UsptaEnrollCost usptaEnrollCost;
	/**
	 * Payload of the last successful enroll-cost result, handed to the next screen as the "data"
	 * extra.
	 */
	private UsptaEnrollCost.Data data;
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch dialogs and start activities.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ScreenUtils.dismisProgressDialog();
				if (usptaEnrollCost != null) {
					// Only result code "0" counts as success; any other code, or a null result,
					// shows the same network alert.
					if ("0".equals(usptaEnrollCost.getResult_code())) {
						data=usptaEnrollCost.getData();
						Intent intent=null;
						// Cost type "1" routes by is_pay_dues: "0" goes to the apply screen, and
						// "1" or "2" go to the schedule screen. Any other cost type always goes to
						// the schedule screen. For example, cost_type "1" with is_pay_dues "2"
						// opens the schedule screen.
						if ("1".equals(data.getCost_type())) {
							if ("0".equals(data.getIs_pay_dues())) {
								intent=new Intent(UsptaNewMemberActivity.this,UsptaNewMemberApplyActivity.class);
							}else if ("1".equals(data.getIs_pay_dues())) {
								intent=new Intent(UsptaNewMemberActivity.this,UsptaNewMemberScheduleActivity.class);
							}else if ("2".equals(data.getIs_pay_dues())) {
								intent=new Intent(UsptaNewMemberActivity.this,UsptaNewMemberScheduleActivity.class);
							}
							intent.putExtra("data", data);
							startActivity(intent);
						}else {
							intent =new Intent(UsptaNewMemberActivity.this,UsptaNewMemberScheduleActivity.class);
							intent.putExtra("data", data);
							startActivity(intent);
						}
					} else {
						ScreenUtils.createAlertDialog(
								UsptaNewMemberActivity.this, "网络异常，请稍后重试");
					}
				} else {
					ScreenUtils.createAlertDialog(UsptaNewMemberActivity.this,
							"网络异常，请稍后重试");
				}
				break;
			}
		}
	};
	/**
	 * Runs on a worker thread; the blocking query writes usptaEnrollCost before message 1 is sent,
	 * so the handler reads the finished result.
	 */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			usptaEnrollCost = Class_Json.queryUsptaEnrollCost(
					SPFUtil.getUser_id(UsptaNewMemberActivity.this));
			handler.sendEmptyMessage(1);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_new_member);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_uspta_new_member_apply=(TextView) findViewById(R.id.tv_uspta_new_member_apply);
		tv_uspta_new_member_apply.setOnClickListener(this);
		webview_uspta_new_member=(WebView) findViewById(R.id.webview_uspta_new_member);
		WebSettings webSettings = webview_uspta_new_member.getSettings();
		webSettings.setJavaScriptEnabled(true);
	}

	@Override
	protected void initDatas() {
		enroll_url=getIntent().getStringExtra("enroll_url");
		dues=getIntent().getStringExtra("dues");
		student_dues=getIntent().getStringExtra("student_dues");
		dues_desc_url=getIntent().getStringExtra("dues_desc_url");
		// View.post queues the load on the UI thread, so it runs after onCreate has finished.
		webview_uspta_new_member.post(new Runnable() {
			@Override
			public void run() {
				webview_uspta_new_member.loadUrl(enroll_url);
			}
		});
	}

	/**
	 * When offline it calls ConfigureNetwork instead of starting the thread, so no message 1
	 * arrives. The progress dialog shown here is dismissed in handler case 1.
	 */
	private void queryUsptaEnrollCost() {
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(UsptaNewMemberActivity.this, "",
					true);
			new Thread(run).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_uspta_new_member_apply:
			intent=new Intent(this, UsptaNewMemberApplyActivity.class);
			intent.putExtra("dues", dues);
			intent.putExtra("student_dues", student_dues);
			intent.putExtra("dues_desc_url", dues_desc_url);
			break;
		default:
			break;
		}
		// Only the apply tap builds an intent; back finishes the activity without starting another
		// one.
		if (intent != null) {
			startActivity(intent);
		}
	}
}
