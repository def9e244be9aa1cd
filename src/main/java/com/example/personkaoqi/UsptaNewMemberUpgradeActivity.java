/*
 * Shows the USPTA upgrade page in a JavaScript-enabled WebView and offers a button that opens the
 * upgrade form. initDatas takes the page address from the "upgrade_url" extra and posts the load
 * onto the WebView's queue. The apply button starts UsptaNewMemberUpgradeWriteActivity with no
 * extras. A Handler closes the shared progress dialog when it gets message 1.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 *USPTA升级html页
 */

public class UsptaNewMemberUpgradeActivity extends BaseAct implements View.OnClickListener {
	private ImageView iv_back;
	private TextView tv_uspta_new_member_apply;
	private WebView webview_uspta_new_member;
	private String upgrade_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_new_member_upgrade);
		SysApplication.getInstance().addActivityPay(this);
		// initViews must run first, because the Runnable posted in initDatas uses the WebView it
		// binds.
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_uspta_new_member_apply = (TextView) findViewById(R.id.tv_uspta_new_member_apply);
		tv_uspta_new_member_apply.setOnClickListener(this);
		webview_uspta_new_member = (WebView) findViewById(R.id.webview_uspta_new_member);
		webview_uspta_new_member.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void initDatas() {
		upgrade_url = getIntent().getStringExtra("upgrade_url");
		webview_uspta_new_member.post(new Runnable() {

			@Override
			public void run() {
				webview_uspta_new_member.loadUrl(upgrade_url);
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_uspta_new_member_apply:
			intent = new Intent(this, UsptaNewMemberUpgradeWriteActivity.class);
			break;
		}
		if (intent != null)
			startActivity(intent);
	}

	/**
	 * Message 1 dismisses the dialog through ScreenUtils; any other what value is ignored.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 关闭进度框
				ScreenUtils.dismisProgressDialog();
				break;
			}
		}
	};
}
