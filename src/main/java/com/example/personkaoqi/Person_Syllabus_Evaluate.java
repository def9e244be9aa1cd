/*
 * Shows a course's comments in a pull-to-refresh list, five per page, for the course id passed as
 * the "COURSERID" extra. Every fetch runs Class_Json.QueryCourseEvaluationList on a new worker
 * thread and posts the result to the handler with a code saying where it came from: the first load
 * and onResume, pull-to-refresh, or load-more. The handler, on the main thread, builds, replaces
 * or extends the adapter and stops the list's refresh or load-more indicator. current_page is the
 * state shared by all fetches: refresh and resume reset it to 1, load-more raises it, and the
 * handler lowers it again when a load-more brings nothing.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.SyllabusEvaluateAdapter;
import com.example.personkaoqi.enity.CourseComment;
import com.example.personkaoqi.ui.XListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class Person_Syllabus_Evaluate extends Activity implements View.OnClickListener,XListView.IXListViewListener{
	
	private XListView lv_evaluate;
	private ImageView iv_back;
	private TextView tv_null;
	private SyllabusEvaluateAdapter adapter;
	private static final int CourseEvaluationList =                         0x0001;//获取评论列表
	private static final int CourseEvaluationListNew =                         0x0002;//获取新评论列表
	private static final int REFRESH = 0x0003 ;
	private static final int LOADMORE = 0x0004 ;
	/**
	 * Sent as text with every query, so each page holds at most five comments.
	 */
	private String page_size = "5";
	private String courserId = "";
	/**
	 * 1-based page sent with each query. For example, on page 2 a load-more raises it to 3; if
	 * page 3 comes back empty or the device is offline, the handler puts it back to 2, so the next
	 * pull asks for page 3 again.
	 */
	private int current_page = 1;
	/**
	 * Set in onDestroy so that results reaching the handler after the activity is gone are
	 * dropped.
	 */
	private boolean destroyed;
	/**
	 * Worker threads post one of these codes with the fetched page. The handler stores it in
	 * courseEvaluationList on the main thread. Each code treats it differently:
	 * first load builds a new adapter, REFRESH replaces the rows, LOADMORE appends.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			courseEvaluationList = (List<CourseComment>) msg.obj;
			switch (msg.what) {
			case CourseEvaluationList:
				// Connectivity is checked when the result arrives, not when it was fetched.
				// Offline shows an alert and leaves the list as it is, and a null result shows the
				// empty-list text.
				if (ScreenUtils.isNetworkConnected(Person_Syllabus_Evaluate.this)) {

					if(courseEvaluationList!=null){
					   loadData();	
					}else{
						tv_null.setVisibility(View.VISIBLE);
					}
				} else {
					ScreenUtils
							.createAlertDialog(Person_Syllabus_Evaluate.this, "网络异常");
				}
				break;
			case CourseEvaluationListNew:
				break;
			case REFRESH:
				if (ScreenUtils.isNetworkConnected(Person_Syllabus_Evaluate.this)) {
					// With no adapter yet, because the first load brought nothing, a refresh
					// builds it. Otherwise the rows are replaced in place. A null result leaves
					// the rows untouched, but the spinner is still stopped below.
					if(courseEvaluationList!=null&&adapter==null){
						loadData();
					}else if(courseEvaluationList!=null){
						adapter.clear();
						adapter.onRefresh(courseEvaluationList);
					}
				} else {
					ScreenUtils.createAlertDialog(Person_Syllabus_Evaluate.this, "网络异常");
				}
				lv_evaluate.stopRefresh();
				break;
			case LOADMORE:
				if (ScreenUtils.isNetworkConnected(Person_Syllabus_Evaluate.this)) {
					
					if(courseEvaluationList!=null&&courseEvaluationList.size()>0){
						Log.i("ld", "上拉加载");
						if(adapter==null){
							loadData();
						}else{
							adapter.onLoadMore(courseEvaluationList);
						}
						lv_evaluate.stopLoadMore();
					}else{
						// Undoes the increment made in onLoadMore so the same page is requested
						// again next time.
						current_page--;
						lv_evaluate.stopLoadMore();
					}
				} else {
					ScreenUtils.createAlertDialog(Person_Syllabus_Evaluate.this, "网络异常");
					current_page--;
					lv_evaluate.stopLoadMore();
				}
				break;
			}
		}
	};
	List<CourseComment>courseEvaluationList;
	List<CourseComment>newCourseEvaluationList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trainer_syllabus_evaluate);
		SysApplication.getInstance().addActivity(this);
		courserId =getIntent().getStringExtra("COURSERID");
		initView();
		getdata();
	}

	private void initView() {
		tv_null = (TextView)findViewById(R.id.tv_null);
		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		lv_evaluate = (XListView)findViewById(R.id.lv_evaluate);
		lv_evaluate.setXListViewListener(this);
		lv_evaluate.setPullLoadEnable(true);
		lv_evaluate.setPullRefreshEnable(true);
		lv_evaluate.setAutoLoadEnable(true);
		}
	private void getdata(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The query runs on the worker, and its result is handed to the main thread
				// through the handler, which alone touches the views.
				List<CourseComment> list = Class_Json.QueryCourseEvaluationList(SPFUtil.getUser_id(Person_Syllabus_Evaluate.this),
						courserId, current_page+"", page_size);
				handler.obtainMessage(CourseEvaluationList, list).sendToTarget();
				
			}
		}).start();
	}
	
	private void loadData(){
		// Replaces any earlier adapter, so the list then shows exactly the fetched page.
		adapter = new SyllabusEvaluateAdapter(this, courseEvaluationList);
		lv_evaluate.setAdapter(adapter);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back://返回
			finish();
			break;
	
		}
	}
	@Override
	protected void onResume() {
		// Reloads only once an adapter exists, so the first resume right after onCreate normally
		// does nothing. Later resumes reload page 1 through the first-load code, which rebuilds
		// the adapter.
		if(null != adapter){
			Log.i("ld---onResume", "刷新");
			current_page = 1;
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					
					List<CourseComment> list = Class_Json.QueryCourseEvaluationList(SPFUtil.getUser_id(Person_Syllabus_Evaluate.this),
							courserId, current_page+"", page_size);
					handler.obtainMessage(CourseEvaluationList, list).sendToTarget();
						
				}
			}).start();
			
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// Drops results already queued; results posted later are still stopped by the destroyed
		// flag.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		current_page = 1;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Log.i("ld", "下拉刷新");
				List<CourseComment> list = Class_Json.QueryCourseEvaluationList(SPFUtil.getUser_id(Person_Syllabus_Evaluate.this),
						courserId, current_page+"", page_size);
				
				handler.obtainMessage(REFRESH, list).sendToTarget();
			}
		}).start();
		
	}

	@Override
	public void onLoadMore() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Log.i("ld", "上拉加载");
				// The page is raised inside the worker, before the query reads it.
				current_page++;
				 
				List<CourseComment> list = Class_Json.QueryCourseEvaluationList(SPFUtil.getUser_id(Person_Syllabus_Evaluate.this),
						courserId, current_page+"", page_size);
				handler.obtainMessage(LOADMORE, list).sendToTarget();
			}
		}).start();
	}
}
