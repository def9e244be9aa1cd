/*
 * Shows a carnival's result either as an image or as a web page, chosen from the intent extras.
 * When Result_url is null, empty or the text "null", the picture section is shown and Result_pic
 * is fetched through Volley and scaled to the screen width. Otherwise the web section loads the
 * URL with the user and carnival ids added. The back icon finishes the activity, and onDestroy
 * stops the request queue.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class CarnivalResultActivity extends Activity implements View.OnClickListener{
	private WebView web_result;
	private ImageView iv_detail_pic;
	private String picUrl;
	private String webUrl;
	private String carnival_id;
	private ImageView iv_back;
	private RequestQueue mQueue;
	private RelativeLayout rl_detail_pic;
	private RelativeLayout rl_result_web;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carnival_result);
		mQueue = Volley.newRequestQueue(this);
		picUrl = getIntent().getStringExtra("Result_pic");
		webUrl = getIntent().getStringExtra("Result_url");
		carnival_id = getIntent().getStringExtra("carnival_id");
		iv_detail_pic = (ImageView) findViewById(R.id.iv_detail_pic);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		rl_detail_pic = (RelativeLayout) findViewById(R.id.rl_detail_pic);
		rl_result_web = (RelativeLayout) findViewById(R.id.rl_result_web);
		web_result = (WebView) findViewById(R.id.web_result);
		// JavaScript is turned on for the result page loaded in the else branch.
		web_result.getSettings().setJavaScriptEnabled(true);
		if (webUrl == null || "".equals(webUrl) || "null".equals(webUrl)) {
			rl_detail_pic.setVisibility(View.VISIBLE);
			ImageRequest imageRequest = new ImageRequest(
					"http://images.app.example/ImagesUpload/upload" + picUrl,
					new Response.Listener<Bitmap>() {
						@Override
						public void onResponse(Bitmap response) {
							ViewGroup.LayoutParams param = iv_detail_pic.getLayoutParams();
							int w = ScreenUtils.getScreenWidth(CarnivalResultActivity.this);
							param.width = w;
							// Height keeps the bitmap's aspect ratio: a 400x300 image on a
							// 1080-pixel-wide screen gets 1080*300/400 = 810. Multiplying first
							// keeps the integer division precise.
							param.height = (w*response.getHeight() / response.getWidth());
							iv_detail_pic.setLayoutParams(param);
							iv_detail_pic.setImageBitmap(response);
						}
					}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}
					});
			mQueue.add(imageRequest);
		} else {
			rl_result_web.setVisibility(View.VISIBLE);
			// Parameters are added after '?': a webUrl of ".../r" becomes
			// ".../r?user_id=<user>&carnival_id=<id>".
			web_result.loadUrl(webUrl + "?user_id="+SPFUtil.getUser_id(this)+"&carnival_id="+carnival_id);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue on destroy ends an image request that is still pending.
		mQueue.stop();
		super.onDestroy();
	}
}
