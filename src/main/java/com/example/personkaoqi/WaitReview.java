/*
 * Shows one of several info pages in a WebView, picked by the Intent's SIGN extra, some with a
 * titled header bar and a custom background. The page can call back into the app through the injs
 * bridge to dial a number, start a QQ chat or open the QRCode screen, and after each load the app
 * calls the page's getFromAndroid function.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ScreenUtils;
import com.tencent.open.wpa.WPA;
import com.tencent.tauth.Tencent;

public class WaitReview extends Activity {
	WebView wait_review_webview;
	RelativeLayout wait_review_relative;
	TextView wait_review_title;
	public Tencent mTencent;
	WPA mWPA = null;
	/**
	 * Address read by run; onCreate sets it from the SIGN extra before run is posted.
	 */
	String url = "";
	
	private LinearLayout ll_webview;

	/**
	 * Posted rather than called directly, so it runs after onCreate returns, by which time the
	 * WebViewClient below is already set.
	 */
	Runnable run = new Runnable() {
		@SuppressLint("NewApi")
		public void run() {
			wait_review_webview.loadUrl(url);
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_review);
		
		SysApplication.getInstance().addActivity(this);
		
		wait_review_webview = (WebView) findViewById(R.id.wait_review_webview);

		// SIGN picks the page: four values use fixed addresses, three take the address from
		// another extra, and any other or missing value falls back to verifybroker; all but
		// MAINVIEW and the fallback also show the title bar.
		if ("MAINVIEW".equals(getIntent().getStringExtra("SIGN"))) {
			url = "http://static.coachapp.example/broker.html";
		} else if ("TRAINERPERSINALMYACCOUNT".equals(getIntent().getStringExtra(
				"SIGN"))) {
			wait_review_relative = (RelativeLayout) findViewById(R.id.wait_review_relative);
			wait_review_relative.setVisibility(View.VISIBLE);
			wait_review_title = (TextView) findViewById(R.id.wait_review_title);
			wait_review_title.setText("提现");
			url = "http://static.coachapp.example/tx.html";
		} else if ("TRAINERLEVELGRADE".equals(getIntent().getStringExtra(
				"SIGN"))) {
			wait_review_relative = (RelativeLayout) findViewById(R.id.wait_review_relative);
			wait_review_relative.setVisibility(View.VISIBLE);
			wait_review_title = (TextView) findViewById(R.id.wait_review_title);
			wait_review_title.setText("评级须知");
			url = "http://static.coachapp.example/pingjixuzhi.html";
		} else if ("ReserveOrderActivity".equals(getIntent().getStringExtra(
				"SIGN"))) {
			wait_review_relative = (RelativeLayout) findViewById(R.id.wait_review_relative);
			wait_review_relative.setVisibility(View.VISIBLE);
			wait_review_title = (TextView) findViewById(R.id.wait_review_title);
			wait_review_title.setText("攻略");
			url = "http://203.0.113.10:18180/coachapp/grap/grap.html";
		}
		//跳转到关于USPTA界面
		else if ("USPTAABOUT".equals(getIntent().getStringExtra(
				"SIGN"))) {
			wait_review_relative = (RelativeLayout) findViewById(R.id.wait_review_relative);
			wait_review_relative.setVisibility(View.VISIBLE);
			wait_review_title = (TextView) findViewById(R.id.wait_review_title);
			wait_review_title.setText("关于USPTA");
			url = getIntent().getStringExtra(
					"USPTAABOUTURL");
		}
		//会费说明
		else if ("USPTADUESDESC".equals(getIntent().getStringExtra(
				"SIGN"))) {
			
			ll_webview=(LinearLayout) findViewById(R.id.ll_webview);
			
			ll_webview.setBackground(getResources().getDrawable(R.drawable.uspta_bg_start));
			// A color of 0 makes the WebView transparent so the uspta_bg_start drawable on
			// ll_webview shows behind the page.
			wait_review_webview.setBackgroundColor(0);
			
			wait_review_relative = (RelativeLayout) findViewById(R.id.wait_review_relative);
			wait_review_relative.setVisibility(View.VISIBLE);
			wait_review_title = (TextView) findViewById(R.id.wait_review_title);
			wait_review_title.setText("会费说明");
			url = getIntent().getStringExtra(
					"Dues_desc_url");
		}
		else if("USPTANEWMEMBERUPGRADEWRITEACTIVITY".equals(getIntent().getStringExtra(
				"SIGN"))){
			
			ll_webview=(LinearLayout) findViewById(R.id.ll_webview);
			
			ll_webview.setBackground(getResources().getDrawable(R.drawable.uspta_bg_start));
			wait_review_webview.setBackgroundColor(0);
			
			wait_review_relative = (RelativeLayout) findViewById(R.id.wait_review_relative);
			wait_review_relative.setVisibility(View.VISIBLE);
			wait_review_title = (TextView) findViewById(R.id.wait_review_title);
			wait_review_title.setText("考试说明");
			url = getIntent().getStringExtra(
					"exam_desc_url");
		}
		else {
			url = "http://static.coachapp.example/verifybroker.html";
		}

		// JavaScript must be on for both the injs bridge and the getFromAndroid call made after
		// each load.
		wait_review_webview.getSettings().setJavaScriptEnabled(true);
		wait_review_webview.addJavascriptInterface(new InJavaScript(), "injs");

		// With no connection nothing is loaded and only an alert appears, so the WebView stays
		// blank.
		if (ScreenUtils.isNetworkConnected(WaitReview.this)) {
			wait_review_webview.post(run);
		} else {
			ScreenUtils.createAlertDialog(this, "网络异常");
		}
		wait_review_webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				wait_review_webview.loadUrl("javascript:getFromAndroid('android')");
			}
		});

	}

	// 页面通过 injs.runOnAndroidJavaScript(key, value) 调用
	private class InJavaScript {
		@JavascriptInterface
		public void runOnAndroidJavaScript(String key, String value) {
			if ("tel".equals(key)) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", value, null)));
			} else if ("qq".equals(key)) {
				mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", WaitReview.this);
				mWPA = new WPA(WaitReview.this, mTencent.getQQToken());
				mWPA.startWPAConversation(WaitReview.this, value, "");
			} else if ("weixin".equals(key)) {
				startActivity(new Intent(WaitReview.this, QRCode.class));
			}
		}
	}

	/**
	 * Closes the screen; the View parameter matches the signature Android needs for a layout
	 * onClick handler.
	 */
	public void back(View v) {
		finish();
	}
}
