/*
 * Passes a page's file-input request to the host through a callback interface. Each
 * openFileChooser overload, matching a signature the WebView calls, ends in the two-argument one,
 * which passes the upload callback and the accept type on.
 */
package com.example.personkaoqi.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * 网页中选择文件(input type="file")时，把选择交给页面所在的Activity
 */
public class ReWebChomeClient extends WebChromeClient {

	private OpenFileChooserCallBack mOpenFileChooserCallBack;

	public ReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
		mOpenFileChooserCallBack = openFileChooserCallBack;
	}

	// 以下openFileChooser是WebView的隐藏方法，由WebView调用
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		// No accept type is given, so an empty one is passed.
		openFileChooser(uploadMsg, "");
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		// The capture argument is dropped.
		openFileChooser(uploadMsg, acceptType);
	}

	public interface OpenFileChooserCallBack {
		void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
	}
}
