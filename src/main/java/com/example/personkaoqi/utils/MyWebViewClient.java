/*
 * Keeps link navigation inside the app's WebView.
 */
package com.example.personkaoqi.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内的链接在同一个WebView中打开，不跳到浏览器
 */
public class MyWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the load was handled here, so the URL is not handed to
		// another app.
		return true;
	}
}
