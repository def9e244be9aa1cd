/*
 * Shows the appraisals of the user named by the STUDENT_ID extra as a paged list, ten per page,
 * with pull to refresh and load-more. Each request runs run on a new thread, which stores the
 * parsed reply in evaluation and sends message 0. handleMessage then builds the adapter on the
 * first non-empty reply, or else replaces its rows for page 1 and appends them for later pages.
 * The list callbacks set pageIndex before each request, and the handler winds it back when a later
 * page is empty or fails.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.Evaluation.Appraise;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;

public class EvaluationList extends Activity implements XListView.IXListViewListener {

	XListView evaluation_list;
	com.example.personkaoqi.enity.Evaluation evaluation;
	CustomAdapter<Appraise> adapter;
	/**
	 * pageIndex counts from 1. onLoadMore raises it before the request, and the handler lowers it
	 * again when that page brings nothing.
	 */
	int pageIndex = 1;
	RelativeLayout evaluation_list_color;
	Resources rel;
	Drawable left_praise, left_assessment, left_badreview, color0, color1,
			color2, color3, color4, color5;
	Drawable ncolor0, ncolor1, ncolor2, ncolor3, ncolor4, ncolor5;
	
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_list);
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		mQueue = Volley.newRequestQueue(this);
		// One Volley queue and image loader serve all rows; the queue is stopped in onDestroy.
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
				
		// user_id must be set before request() below, because run reads it on the worker thread.
		user_id = getIntent().getStringExtra("STUDENT_ID");
		
		evaluation_list = (XListView) findViewById(R.id.evaluation_list);
		evaluation_list_color = (RelativeLayout) findViewById(R.id.evaluation_list_color);
		// The reply is handled on the main thread only after onCreate returns, so the icons and
		// rel assigned further down are ready before any row is bound.
		request();
		evaluation_list.setXListViewListener(this);
		evaluation_list.setPullLoadEnable(true);
		evaluation_list.setPullRefreshEnable(true);
		evaluation_list.setAutoLoadEnable(true);

		rel = getResources();
		left_praise = rel.getDrawable(R.drawable.ball_praise);
		left_praise.setBounds(0, 0, left_praise.getMinimumWidth(),
				left_praise.getMinimumHeight());
		left_assessment = rel.getDrawable(R.drawable.ball_assess);
		left_assessment.setBounds(0, 0, left_assessment.getMinimumWidth(),
				left_assessment.getMinimumHeight());
		left_badreview = rel.getDrawable(R.drawable.ball_bad);
		left_badreview.setBounds(0, 0, left_badreview.getMinimumWidth(),
				left_badreview.getMinimumHeight());
		rel = getResources();
		findViewById(R.id.evaluation_list_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}

	/**
	 * Only "0" gives false. "1", any other value and null give true, which makes updateColor use
	 * the ncolor set.
	 */
	private boolean issex(String sex) {
		if ("0".equals(sex)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the score image for 0 to 5 from the set chosen by sexnv, or null for any other
	 * value.
	 */
	private Drawable updateColor(int colorvalue, boolean sexnv) {
		Drawable colordrawable = null;
		switch (colorvalue) {
		case 0:
			colordrawable = sexnv ? ncolor0 : color0;
			break;
		case 1:
			colordrawable = sexnv ? ncolor1 : color1;
			break;
		case 2:
			colordrawable = sexnv ? ncolor2 : color2;
			break;
		case 3:
			colordrawable = sexnv ? ncolor3 : color3;
			break;
		case 4:
			colordrawable = sexnv ? ncolor4 : color4;
			break;
		case 5:
			colordrawable = sexnv ? ncolor5 : color5;
			break;
		}
		return colordrawable;
	}

	private void request() {
		new Thread(run).start();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(run);
		// stop() halts the Volley queue's dispatchers so it serves no further image requests.
		mQueue.stop();
		super.onDestroy();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {

				// A reply counts only when it parsed to an object whose result_code is "0";
				// anything else goes to the failure branch.
				if (evaluation != null && "0".equals(evaluation.result_code)) {
					if (evaluation.appraise_list != null
							&& evaluation.appraise_list.size() > 0) {

						// The twelve score images load once, on the first non-empty page. The
						// ncolor set is used when issex is true, and the color set otherwise.
						if (color0 == null) {
							color0 = rel.getDrawable(R.drawable.evalu_color1_ist0);
							color1 = rel.getDrawable(R.drawable.evalu_color1_ist1);
							color2 = rel.getDrawable(R.drawable.evalu_color1_ist2);
							color3 = rel.getDrawable(R.drawable.evalu_color1_ist3);
							color4 = rel.getDrawable(R.drawable.evalu_color1_ist4);
							color5 = rel.getDrawable(R.drawable.evalu_color1_ist5);
							ncolor0 = rel.getDrawable(R.drawable.evalu_color_ist0);
							ncolor1 = rel.getDrawable(R.drawable.evalu_color_ist1);
							ncolor2 = rel.getDrawable(R.drawable.evalu_color_ist2);
							ncolor3 = rel.getDrawable(R.drawable.evalu_color_ist3);
							ncolor4 = rel.getDrawable(R.drawable.evalu_color_ist4);
							ncolor5 = rel.getDrawable(R.drawable.evalu_color_ist5);
						}
						// The first non-empty reply creates the adapter with its list whatever
						// pageIndex is, and then both indicators are stopped.
						if (adapter == null) {
							adapter = new CustomAdapter<Appraise>(
									EvaluationList.this,
									evaluation.appraise_list,
									R.layout.evaluationlist_item) {

								@SuppressLint("NewApi")
								@Override
								public void convert(CustomHoldView helper,
										Appraise item, int position) {
									// The default image shows while loading and also on error. The
									// portrait URL is a fixed prefix followed by
									// item.head_portrait.
									ImageLoader.ImageListener listener = ImageLoader.getImageListener(helper.getImageView(R.id.evaluation_list_head),
						            		R.drawable.mrtp100px, R.drawable.mrtp100px);
						            mImageLoader.get("http://images.example/ImagesUpload/upload"+item.head_portrait, listener);

									// color_value arrives as a string; a non-numeric value makes
									// Integer.valueOf throw NumberFormatException while the row is
									// bound.
									helper.getImageView(
											R.id.evaluation_list_color)
											.setImageDrawable(
													updateColor(Integer
															.valueOf(item.color_value),
															issex(item.sex)));
									helper.setText(R.id.evaluation_list_title,
											item.user_name);
									helper.setText(R.id.evaluation_list_date,
											item.date);
									helper.setText(
											R.id.evaluation_list_content,
											item.content);
									TextView ranktv = (TextView) helper
											.getView(R.id.evaluation_list_rank);
									// Ranks 1, 2 and 3 each get their own icon and background; any
									// other value is shown like rank 3.
									if ("1".equals(item.rank)) {
										ranktv.setCompoundDrawables(
												left_praise, null, null, null);
										ranktv.setBackground(rel
												.getDrawable(R.drawable.evaluation_praise_bg));
									} else if ("2".equals(item.rank)) {
										ranktv.setCompoundDrawables(
												left_assessment, null, null,
												null);
										ranktv.setBackground(rel
												.getDrawable(R.drawable.evaluation_assessment_bg));
									} else if ("3".equals(item.rank)) {
										ranktv.setCompoundDrawables(
												left_badreview, null, null,
												null);
										ranktv.setBackground(rel
												.getDrawable(R.drawable.evaluation_bad_bg));
									} else {
										ranktv.setCompoundDrawables(
												left_badreview, null, null,
												null);
										ranktv.setBackground(rel
												.getDrawable(R.drawable.evaluation_bad_bg));
									}
									if ("0".equals(item.sex)) {
									} else if ("1".equals(item.sex)) {
									}
								}
							};
							evaluation_list.setAdapter(adapter);
							// A refresh or load-more after a failed first load builds the adapter here.
							evaluation_list.setAutoLoadEnable(true);
							evaluation_list.stopRefresh();
							evaluation_list.stopLoadMore();
						} else {
							// Page 1 comes from a refresh, so its list replaces the rows; a later
							// page is appended.
							if (pageIndex == 1) {
								evaluation_list.setAutoLoadEnable(true);
								evaluation_list.stopRefresh();
								adapter.resetData(evaluation.appraise_list);
							} else if (pageIndex > 1) {
								evaluation_list.stopLoadMore();
								adapter.addMore(evaluation.appraise_list);
							}
						}
					} else {
						// An empty first page hides the list and shows the empty view. An empty
						// later page undoes the load-more increment: on page 3, pageIndex returns
						// to 2, so the next load-more asks for page 3 again.
						if (pageIndex == 1) {
							evaluation_list.setAutoLoadEnable(true);
							evaluation_list.stopRefresh();
							findViewById(R.id.evaluation_null).setVisibility(
									View.VISIBLE);
							evaluation_list.setVisibility(View.GONE);
						} else {
							pageIndex--;
							evaluation_list.stopLoadMore();
						}
					}
				} else {
					// On failure, a later page is rolled back the same way, both indicators stop,
					// and auto load is turned back on whatever page was asked for.
					if (pageIndex > 1) {
						pageIndex--;
					}
					evaluation_list.setAutoLoadEnable(true);
					evaluation_list.stopRefresh();
					evaluation_list.stopLoadMore();
					Toast.makeText(EvaluationList.this, "查询异常", 200).show();
				}
			}
		}
	};

	String user_id = "";
	/**
	 * 网络请求线程
	 */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			// pageIndex is read when the thread runs, not when request() was called; the page size
			// is fixed at 10.
			evaluation = Class_Json.queryAppraiseList(user_id,
					String.valueOf(pageIndex), "10");
			handler.sendEmptyMessage(0);
		}
	};

	@Override
	public void onRefresh() {
		// A refresh restarts at page 1 and turns auto load off; every page-1 path in handleMessage
		// turns it back on.
		pageIndex = 1;
		evaluation_list.setAutoLoadEnable(false);
		request();
	}

	@Override
	public void onLoadMore() {
		// The page number rises before the request, and handleMessage lowers it again if the page
		// is empty or fails.
		pageIndex++;
		request();
	}
}
