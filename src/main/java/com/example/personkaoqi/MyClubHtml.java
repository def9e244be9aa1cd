/*
 * Opens a WebView page chosen by the SIGN extra, with a matching title, JavaScript enabled and a
 * "injs" bridge object. Pages can request an image file through ReWebChomeClient, which calls
 * openFileChooserCallBack. The pending ValueCallback is stored in mUploadMsg and answered in
 * onActivityResult, or with null when the pick is cancelled. Camera and gallery pickers started
 * from showOptions use mSourceIntent to resolve the chosen file's path.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ImageUtil;
import com.example.personkaoqi.utils.MyWebViewClient;
import com.example.personkaoqi.utils.ReWebChomeClient;
import com.example.personkaoqi.utils.SPFUtil;

import java.io.File;

public class MyClubHtml extends Activity implements ReWebChomeClient.OpenFileChooserCallBack {
	private static final String TAG = "MyClubHtml";
	/**
	 * Codes 0 and 1 are used by the showOptions pickers, and code 2 by the chooser the page opens.
	 */
	private static final int REQUEST_CODE_PICK_IMAGE = 0;
	private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
	private static final int FILECHOOSER_RESULTCODE = 2;

	private Intent mSourceIntent;
	private ValueCallback<Uri> mUploadMsg;

	WebView myclub_html_webview;
	TextView myclub_html_title;
	String sign = "";
	String url = "";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_club_html);
		SysApplication.getInstance().addActivity(this);
		sign = getIntent().getStringExtra("SIGN");
		myclub_html_webview = (WebView) findViewById(R.id.myclub_html_webview);
		myclub_html_title = (TextView) findViewById(R.id.myclub_html_title);
		myclub_html_webview.getSettings().setJavaScriptEnabled(true);
		myclub_html_webview.addJavascriptInterface(new InJavaScript(), "injs");
		myclub_html_webview.setWebViewClient(new MyWebViewClient());
		myclub_html_webview.setWebChromeClient(new ReWebChomeClient(this));
		fixDirPath();
		// The load is posted and runs after onCreate returns, so it sees the url assigned by the
		// branches below. An unmatched SIGN leaves url as "".
		myclub_html_webview.post(run);
		if ("CLUBACTIVITY".equals(sign)) {
			myclub_html_title.setText("俱乐部活动");
			url = "http://static.tennisclub.example/hd.html";
		} else if ("HONOR".equals(sign)) {
			myclub_html_title.setText("荣誉展示");
			url = "http://static.tennisclub.example/ry.html";
		}else if ("TRAINER_PERSINAL_INTEGRA".equals(sign)) {
			myclub_html_title.setText("我的积分");
			// Appends the stored user id as student_id.
			url = "http://203.0.113.10:18180/"+"Integral/queryIntegral.do?"+"user_type=0&student_id="+SPFUtil.getUser_id(this);
		}else if ("TRAINER_PERSINAL_BONUS".equals(sign)) {
			myclub_html_title.setText("我的奖金");
			url = "http://203.0.113.10:18180/"+"integral/bonus.jsp";
		}else if ("ZWURL".equals(sign)){
			myclub_html_title.setText("中网青少年巡回赛");
			// Takes the base address from the "zwUrl" extra and appends the stored user id.
			url = getIntent().getStringExtra("zwUrl")+"&user_id="+SPFUtil.getUser_id(this);
		}
	}

	@SuppressLint("NewApi")
	Runnable run = new Runnable() {
		@Override
		public void run() {
			myclub_html_webview.loadUrl(url);
		}
	};

	public void back(View v) {
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For the camera and gallery codes, a cancelled result returns without answering
		// mUploadMsg.
		if (resultCode != Activity.RESULT_OK) {
			// 取消选择时也要回调，否则网页无法再次选择文件
			if (requestCode == FILECHOOSER_RESULTCODE && mUploadMsg != null) {
				mUploadMsg.onReceiveValue(null);
				mUploadMsg = null;
			}
			return;
		}

		// Resolves a file path from the picker result using the intent that started it, and passes
		// a file URI to the page only if that file exists. mUploadMsg is not cleared on this path.
		switch (requestCode) {
		case REQUEST_CODE_IMAGE_CAPTURE:
		case REQUEST_CODE_PICK_IMAGE:
			try {
				if (mUploadMsg != null) {
					String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);

					if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
						Uri uri = Uri.fromFile(new File(sourcePath));
						mUploadMsg.onReceiveValue(uri);
					} else {
						Log.w(TAG, "sourcePath empty or not exists.");
					}
				} else {
					// No pending callback means the method returns without calling super.
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Reached only with RESULT_OK, so the chooser result is the returned data URI, or null
		// when data is null. The callback is then cleared so each request is answered once.
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMsg) {
				return;
			}
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			mUploadMsg.onReceiveValue(result);
			mUploadMsg = null;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private class ReOnCancelListener implements DialogInterface.OnCancelListener {
		@Override
		public void onCancel(DialogInterface dialogInterface) {
			// Dismissing the options dialog answers the pending request with null, which lets the
			// page request a file again.
			if (mUploadMsg != null) {
				mUploadMsg.onReceiveValue(null);
				mUploadMsg = null;
			}
		}
	}

	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
		// Keeps the callback until a result arrives. The chooser is limited to openable image
		// content, whatever acceptType asks for.
		mUploadMsg = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i, "图片选择"), FILECHOOSER_RESULTCODE);
	}

	public void showOptions() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setOnCancelListener(new ReOnCancelListener());
		alertDialog.setTitle("标题");
		alertDialog.setItems(new String[] { "1", "2", "3" }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 picks from the gallery, and any other item takes a camera picture.
				// mSourceIntent is kept for path resolution in onActivityResult.
				if (which == 0) {
					mSourceIntent = ImageUtil.choosePicture();
					startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
				} else {
					mSourceIntent = ImageUtil.takeBigPicture();
					startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
				}
			}
		});
		alertDialog.show();
	}

	private class InJavaScript {
		/**
		 * Exposed to page scripts as injs.runOnAndroidJavaScript; its body is empty.
		 */
		@JavascriptInterface
		public void runOnAndroidJavaScript() {
		}
	}

	private void fixDirPath() {
		// Called from onCreate so the directory from ImageUtil.getDirPath exists before any
		// picture flow starts. The result of mkdirs is ignored.
		String path = ImageUtil.getDirPath();
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
}
