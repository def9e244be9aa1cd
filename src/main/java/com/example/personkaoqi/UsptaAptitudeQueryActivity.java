/*
 * Looks up records by the text typed into a search box and shows the matches as a list, or an
 * empty-state panel when there are none. Tapping the search view or pressing the keyboard's search
 * action calls queryUsptaAptitude. That method checks the input and the network, shows a progress
 * dialog and starts a thread running run. The thread stores the parsed reply in usptaAptitude and
 * posts message 1 to handler, which builds the list on the main thread. onCreate builds the image
 * options before initViews, so that every row's image loads use them.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaAptitude;
import com.example.personkaoqi.ui.CircleImageView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class UsptaAptitudeQueryActivity extends BaseAct implements View.OnClickListener{
	private EditText et_uspta_aptitude_search;
	private TextView tv_uspta_aptitude_search;
	private ImageView iv_back;
	private CustomAdapter<UsptaAptitude.UserList> adapter;
	private ListView listview_aptitude;
	int width;
	private List<UsptaAptitude.UserList> user_list;
	private LinearLayout ll_none;
	private DisplayImageOptions options;
	/**
	 * Set in onDestroy and checked by the handler, so a reply that arrives after teardown leaves
	 * the views and the dialog alone.
	 */
	private boolean destroyed;
	/**
	 * Built on the thread that creates the activity, so handleMessage runs on the main thread,
	 * where the views may be changed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (destroyed) break;
				ScreenUtils.dismisProgressDialog();
				// The list is shown only when the reply exists, its result code is "0" and it
				// holds at least one user. Any other case, including a null reply, shows ll_none
				// instead.
				if (usptaAptitude != null) {
					if ("0".equals(usptaAptitude.getResult_code())&&
							usptaAptitude.getUser_list().size()>0) {
						listview_aptitude.setVisibility(View.VISIBLE);
						ll_none.setVisibility(View.GONE);
						user_list=usptaAptitude.getUser_list();
						// Each reply gets a new adapter over its own user list, so a second search
						// fully replaces the rows of the first.
						adapter = new CustomAdapter<UsptaAptitude.UserList>(
								UsptaAptitudeQueryActivity.this, user_list,
								R.layout.item_uspta_aptitude_query) {
							@SuppressLint("NewApi")
							@Override
							public void convert(CustomHoldView helper,
									UsptaAptitude.UserList item, int position) {
								LinearLayout ll_item_aptitude = helper
										.getView(R.id.ll_item_aptitude);
								TextView tv_uspta_aptitude_idnum = helper
										.getView(R.id.tv_uspta_aptitude_idnum);
								TextView tv_uspta_aptitude_name = helper
										.getView(R.id.tv_uspta_aptitude_name);
								// vertical golden gradient over the text height
								Shader shaderidnum = new LinearGradient(0, 0, 0, ScreenUtils.getHeight(tv_uspta_aptitude_idnum), getResources().getColor(R.color.golden_top), getResources().getColor(R.color.golden_bottom), Shader.TileMode.CLAMP);
								// The gradient runs from the view's own top (0) to its height, e.g.
								// height 40 gives 0 to 40; CLAMP holds the end colours
								// outside that range.
								tv_uspta_aptitude_idnum.getPaint().setShader(shaderidnum);
								// The name text gets the same vertical gradient as the ID text,
								// sized to its own height.
								Shader shader_name = new LinearGradient(0, 0, 0, ScreenUtils.getHeight(tv_uspta_aptitude_name), getResources().getColor(R.color.golden_top), getResources().getColor(R.color.golden_bottom), Shader.TileMode.CLAMP);
								tv_uspta_aptitude_name.getPaint().setShader(shader_name);
								tv_uspta_aptitude_idnum.setText("ID:"+item.getCertificate_id());
								CircleImageView iv_uspta_aptitude_head = helper
										.getView(R.id.iv_uspta_aptitude_head);
								// The image path is the fixed prefix plus the item's head_portrait
								// value. It is decoded with the options from onCreate, which use
								// in-sample scaling and RGB_565 to reduce memory.
								ImageLoader.getInstance().displayImage("http://images.sample-app.example/ImagesUpload/upload"+item.getHead_portrait(), iv_uspta_aptitude_head, options);
								tv_uspta_aptitude_name.setText(item.getUser_name());
								helper.setText(R.id.tv_uspta_aptitude_validity_date, "有效期限："+item.getValidity_date()+"年");
								// A status of exactly "0" selects the first label. Any other
								// value, null included, selects the second.
								if ("0".equals(item.getUser_status())) {
									helper.setText(R.id.tv_uspta_aptitude_user_status, "会员状态：已认证");
								}else {
									helper.setText(R.id.tv_uspta_aptitude_user_status, "会员状态：已失效");
								}
								// The rank picture is loaded as a bitmap with no target view, and
								// on success it becomes this row's background. A progress dialog
								// is shown while it loads and is dismissed on failure or on
								// completion.
								ImageLoader.getInstance().loadImage("http://images.sample-app.example/ImagesUpload/upload"+item.getRank_pic_url(), new ImageLoadingListener() {

									@Override
									public void onLoadingStarted(
											String arg0, View arg1) {
										ScreenUtils.showProgressDialog(
												UsptaAptitudeQueryActivity.this, "", true);
									}

									@Override
									public void onLoadingFailed(
											String arg0, View arg1,
											FailReason arg2) {
										ScreenUtils.dismisProgressDialog();
									}

									@Override
									public void onLoadingComplete(String arg0,
											View arg1, Bitmap arg2) {
										ScreenUtils.dismisProgressDialog();
										ll_item_aptitude.setBackground(new BitmapDrawable(arg2));
									}

									@Override
									public void onLoadingCancelled(String arg0,
											View arg1) {
									}
								});
							}
						};
						listview_aptitude.setAdapter(adapter);
					} else {
						ll_none.setVisibility(View.VISIBLE);
						listview_aptitude.setVisibility(View.GONE);
					}
				} else {
					ll_none.setVisibility(View.VISIBLE);
					listview_aptitude.setVisibility(View.GONE);
				}
				break;
			}
		}
	};
	/**
	 * The options must exist before initViews, because the rows built later by the handler pass
	 * options to the image loader.
	 */
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_aptitude_query);
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT) 
				.showImageForEmptyUri(R.drawable.uspta_bg)
				.bitmapConfig(Bitmap.Config.RGB_565).build(); 
		initViews();
	}
	@Override
	protected void initViews() {
		ll_none=(LinearLayout) findViewById(R.id.ll_none);
		 iv_back=(ImageView) findViewById(R.id.iv_back);
		 iv_back.setOnClickListener(this);
		tv_uspta_aptitude_search=(TextView) findViewById(R.id.tv_uspta_aptitude_search);
		tv_uspta_aptitude_search.setOnClickListener(this);
		et_uspta_aptitude_search=(EditText) findViewById(R.id.et_uspta_aptitude_search);
		// The keyboard's search action does the same as tapping the search view, after first
		// hiding the keyboard. Returning true consumes that action, while other actions return
		// false and keep their default handling.
		et_uspta_aptitude_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) { 
					ScreenUtils.Hideimport(UsptaAptitudeQueryActivity.this);
					queryUsptaAptitude();
					return true; 
				}
				return false; 
			}
		});
		listview_aptitude=(ListView) findViewById(R.id.listview_aptitude);
		width=ScreenUtils.getScreenWidth(this);
	};

	@Override
	protected void initDatas() {

	}
	/**
	 * Written on the worker thread in run and read in the handler once message 1 arrives.
	 */
	private UsptaAptitude usptaAptitude;
	Runnable run = new Runnable() {
		@Override
		public void run() {
			// Uses whatever the search box holds at the moment the thread runs, which may differ
			// from the text checked in queryUsptaAptitude.
			usptaAptitude = Class_Json.queryUsptaAptitude(et_uspta_aptitude_search.getText().toString());
			handler.sendEmptyMessage(1);
		}
	};
	/**
	 * Empty input shows a prompt and sends no request. If there is no connection, the network
	 * setup helper runs. Only when both checks pass are the dialog shown and a new thread started.
	 */
	private void queryUsptaAptitude() {
		if (TextUtils.isEmpty(et_uspta_aptitude_search.getText())) {
			ToastUtil.show(this, "请输入查询内容");
		}else if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			// Every accepted query starts its own thread running the shared run instance.
			new Thread(run).start();
		}else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}
	@Override
	public void onClick(View v) {
		Intent itent = null;
		boolean isStart = false;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_uspta_aptitude_search:
			queryUsptaAptitude();
			break;
		}
		if (isStart) {
			startActivity(itent);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Drops any message 1 already queued. The destroyed flag covers a message the worker posts
		// after this point.
		handler.removeMessages(1);
	}
}
