/*
 * Shows one library item's web page in a WebView and, for items with status "0", runs a countdown
 * on a text view. Tapping that text reports the read to the server and closes the screen when the
 * server answers with result code "0". The item arrives as the serializable "DatumList" extra from
 * the list screen. The report runs on a worker thread that stores the reply in baseBean and
 * signals the main-thread handler, which checks destroyed before acting.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.BaseBean;
import com.example.personkaoqi.enity.UsptaDatumList.DatumList;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.TimeCountUsptaData;

import java.lang.reflect.InvocationTargetException;

public class UsptaDataLibraryDetailActivity extends BaseAct implements OnClickListener {

	private ImageView iv_back;
	private WebView webview_uspta_new_member;
	private TextView tv_uspta_data_library_time;
	private TimeCountUsptaData timeCountUsptaData;
	private DatumList datumList;
	private BaseBean baseBean;
	/**
	 * Set in onDestroy; lets the handler skip finishing or showing a dialog once the activity is
	 * gone.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_data_library_detail);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_uspta_data_library_time = (TextView) findViewById(R.id.tv_uspta_data_library_time);
		tv_uspta_data_library_time.setOnClickListener(this);
		webview_uspta_new_member = (WebView) findViewById(R.id.webview_uspta_new_member);
		WebSettings webset = webview_uspta_new_member.getSettings();
		setSettings(webset);
		webview_uspta_new_member.setWebChromeClient(new WebChromeClient());
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing
		// URLs to another app.
		webview_uspta_new_member.setWebViewClient(new WebViewClient());
	}

	@SuppressLint("NewApi")
	private void setSettings(WebSettings setting) {
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(true);
		setting.setDisplayZoomControls(false);
		setting.setSupportZoom(true);
		setting.setDomStorageEnabled(true);
		setting.setDatabaseEnabled(true);
		// Overview mode plus wide viewport fit the page to the screen width; pinch zoom works
		// without on-screen zoom buttons.
		setting.setLoadWithOverviewMode(true);
		setting.setUseWideViewPort(true);
	}

	@Override
	protected void initDatas() {
		// The extra is required: every later step dereferences datumList.
		datumList = (DatumList) getIntent().getSerializableExtra("DatumList");
		
		// Loading is posted to the view's queue; network_type is 1 on Wi-Fi and 2 otherwise,
		// joined with "&", so datum_url is expected to already carry a query string.
		webview_uspta_new_member.post(new Runnable() {
			@Override
			public void run() {
				if (ScreenUtils.isWifi(UsptaDataLibraryDetailActivity.this)) {
					webview_uspta_new_member.loadUrl(datumList.getDatum_url() + "&network_type=1");
				} else {
					webview_uspta_new_member.loadUrl(datumList.getDatum_url() + "&network_type=2");
				}
			}
		});
		if ("0".equals(datumList.getStatus())) {
			// use_time is multiplied by 1000 and passed with a 1000 step, e.g. "30" gives 30000; a
			// non-numeric value throws NumberFormatException.
			timeCountUsptaData = new TimeCountUsptaData(this, Integer.parseInt(datumList.getUse_time()) * 1000, 1000, tv_uspta_data_library_time);
			timeCountUsptaData.start();
		}else if("1".equals(datumList.getStatus())){
			// Status "1" hides the whole timer row, so no read report can be started from it.
			findViewById(R.id.ll_uspta_data_library_time).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// WebView's onPause is looked up and invoked by reflection; any failure is only logged
			// and the activity still pauses.
			webview_uspta_new_member.getClass().getMethod("onPause").invoke(webview_uspta_new_member, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Same reflective call for onResume, with failures likewise only logged.
			webview_uspta_new_member.getClass().getMethod("onResume").invoke(webview_uspta_new_member, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:// 阅读验证
				// The dialog is dismissed before the destroyed check, so it closes even when the
				// screen is already gone.
				ScreenUtils.dismisProgressDialog();
				if (destroyed) {
					break;
				}
				// baseBean is null when the request failed; any result other than "0" shows the
				// network error dialog and keeps the screen open.
				if (baseBean != null && "0".equals(baseBean.getResult_code())) {
					finish();
				} else {
					ScreenUtils.createAlertDialog(UsptaDataLibraryDetailActivity.this, getResources().getString(R.string.network_error));
				}
				break;

			default:
				break;
			}
		};
	};
	
	Runnable run = new Runnable() {

		@Override
		public void run() {
			// Runs off the main thread; the baseBean written here is read by the handler once
			// message 1 arrives.
			baseBean = Class_Json.readUserBank(SPFUtil.getUser_id(UsptaDataLibraryDetailActivity.this), datumList.getBank_id());
			handler.sendEmptyMessage(1);
		}
	};

	private void readUserBank() {
		if (ScreenUtils.isNetworkConnected(this)) {
			// The handler's case 1 closes this dialog; offline, only the network prompt appears
			// and nothing is sent.
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(run).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		boolean startSwitch = false;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_uspta_data_library_time:
			// Each tap starts another request thread.
			readUserBank();
			break;
		default:
			break;
		}
		if (startSwitch) {
			startActivity(intent);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Removes queued messages; the destroyed flag covers a message the worker sends after this
		// point.
		handler.removeCallbacksAndMessages(null);
	}

}
