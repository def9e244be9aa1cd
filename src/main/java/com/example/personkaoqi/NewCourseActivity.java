/*
 * Fetches the address of the beginner-course page on a worker thread and shows it in a WebView
 * with JavaScript turned on. Once the fetch succeeds, the handler records that page's host. Link
 * handling keeps http or https links to that host inside the WebView and sends every other link to
 * ACTION_VIEW. After each page finishes loading, the page's getFromAndroid function is called, and
 * page script can call back through the "injs" object. The destroyed flag and the removal of
 * message 1 keep the handler from touching views after onDestroy.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.NewCourseList;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 * 类描述：新手课程
 */
public class NewCourseActivity extends BaseAct implements View.OnClickListener {

	private ImageView iv_back;
	private NewCourseList courseList;
	private WebView webview_new_course;
	/**
	 * This stays null until a successful reply is handled. While it is null, isCourseUrl returns
	 * false for every link, so all links go to other apps.
	 */
	private String courseHost;
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_course);

		initViews();
		initDatas();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		webview_new_course = (WebView) findViewById(R.id.webview_new_course);

		// 启用JavaScript
		webview_new_course.getSettings().setJavaScriptEnabled(true);

		// 注册JS交互接口
		webview_new_course.addJavascriptInterface(new InJavaScript(), "injs");

		//通过JS给网页传参数
		webview_new_course.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {//课程站点内的链接在当前WebView中打开，其他链接交给系统处理

				Uri uri = Uri.parse(url);
				// The scheme must be http or https and the host must equal courseHost, both
				// compared ignoring case. A link with the same host but another scheme leaves the
				// WebView.
				if (isCourseUrl(uri)) {
					view.loadUrl(url);
					return true;
				}
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				// Both paths return true, so the WebView never navigates by itself.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {//当页面加载完毕后
				super.onPageFinished(view, url);

				// This call is made after every page load, including pages reached through links
				// kept inside the WebView.
				webview_new_course.loadUrl("javascript:getFromAndroid('android')");

			}
		});

	}

	@Override
	protected void initDatas() {
		queryUspta();
	}

	private boolean isCourseUrl(Uri uri) {
		String scheme = uri.getScheme();
		String host = uri.getHost();
		return courseHost != null && host != null
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& courseHost.equalsIgnoreCase(host);
	}

	private void queryUspta() {
		// Without a network the fetch is skipped and no progress dialog is shown; ScreenUtils
		// handles the network prompt instead.
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(NewCourseActivity.this, "", true);
			new Thread(run).start();
		}else {
			ScreenUtils.ConfigureNetwork(NewCourseActivity.this);
		}
	}
	Runnable run = new Runnable() {

		@Override
		public void run() {
			//调用新手课程 接口逻辑
			courseList = Class_Json.queryNewCourseList(SPFUtil.getUser_id(NewCourseActivity.this));
			// courseList is written on the worker thread before message 1 is sent, and the handler
			// reads it on the main thread.
			handler.sendEmptyMessage(1);
		}
	};

	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A worker thread can still post after onDestroy, and removeMessages cannot catch
				// a message that arrives later, so this flag covers that case.
				if (destroyed) {
					break;
				}
				ScreenUtils.dismisProgressDialog();
				if (courseList!=null) {
					if ("0".equals(courseList.getResult_code())) {
						String courseUrl = courseList.getCourse_list_html();
						// The host is taken from the course URL itself. A null URL leaves
						// courseHost null.
						courseHost = courseUrl != null ? Uri.parse(courseUrl).getHost() : null;
						webview_new_course.loadUrl(courseUrl);
					}
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
		if (intent!=null) {startActivity(intent);}
	}
	//JS交互
	private class InJavaScript{
		@JavascriptInterface
		public void runOnAndroidJavaScript(String key,String value){
			if ("tel".equals(key)) {
				ScreenUtils.showPhone(NewCourseActivity.this);
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		destroyed = true;
		// Drops any message 1 that is already queued.
		handler.removeMessages(1);
	}
}
