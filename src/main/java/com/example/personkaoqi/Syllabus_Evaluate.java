/*
 * Shows a rating screen for one course session, where four RatingBars score communication, problem
 * solving, teaching attitude and time management and a button submits them. onCreate binds the
 * views, reads the course and a session string from the launching Intent, and then starts
 * QueryEvaluateResult to load any earlier scores. The load and the submit each run on a plain
 * background thread and pass their outcome to the handler, which is the only code here that
 * touches views after a request. The fields course, data and evaluateResult are shared between
 * those threads and the handler.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Course;
import com.example.personkaoqi.enity.EvaluateResult;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class Syllabus_Evaluate extends Activity implements RatingBar.OnRatingBarChangeListener {
	
	//课程评分
	private static final int SYLLABUS_EVALUATE = 0x01;
	//查询评分
	private static final int QUERYEVALUATERESULT = 0x02;
		
	//通信
	private RatingBar msyllabus_evaluate_ratingcomm = null;
	//解决问题
	private RatingBar msyllabus_evaluate_ratingsolve = null;
	//教学态度
	private RatingBar msyllabus_evaluate_ratingmanner = null;
	//时间管理
	private RatingBar msyllabus_evaluate_ratingtime = null;
	/**
	 * Submits the four current ratings; the handler hides it once the server reports an existing
	 * evaluation.
	 */
	private Button msyllabus_btevaluate = null;
	
	//教师姓名
	private TextView msyllabus_evaluate_name = null;
	//所属社团
	private TextView msyllabus_evaluate_clubname = null;
	//活动时间
	private TextView msyllabus_evaluate_time = null;
	//活动地址
	private TextView msyllabus_evaluate_address = null;
	private ImageView msyllabus_evaluate_head = null;
	
	private ImageView msyllabus_evaluate_fan = null;
	/**
	 * Course passed in by the caller; its id is a key for both the query and the submit, so it
	 * must be non-null before either thread runs.
	 */
	private Course course = null;

	//voll模块
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	/**
	 * Extra string from the Intent, sent unchanged as the third key of both the query and the
	 * submit.
	 */
	private String data = null;
	
	private Drawable drawable = null;
	
	/**
	 * Written by the query thread before it posts QUERYEVALUATERESULT; the handler reads its score
	 * fields only after that message arrives.
	 */
	private EvaluateResult evaluateResult = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus_evaluate);
		// The queue backs the image loader and is stopped in onDestroy.
		mQueue = Volley.newRequestQueue(this);
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		msyllabus_evaluate_fan = (ImageView) findViewById(R.id.syllabus_evaluate_fan);
		msyllabus_evaluate_head = (ImageView) findViewById(R.id.syllabus_evaluate_head);
		msyllabus_evaluate_ratingcomm = (RatingBar) findViewById(R.id.syllabus_evaluate_ratingcomm);
		msyllabus_evaluate_ratingsolve = (RatingBar) findViewById(R.id.syllabus_evaluate_ratingsolve);
		msyllabus_evaluate_ratingmanner = (RatingBar) findViewById(R.id.syllabus_evaluate_ratingmanner);
		msyllabus_evaluate_ratingtime = (RatingBar) findViewById(R.id.syllabus_evaluate_ratingtime);
		msyllabus_btevaluate = (Button) findViewById(R.id.syllabus_btevaluate);
		msyllabus_evaluate_name = (TextView) findViewById(R.id.syllabus_evaluate_name);
		msyllabus_evaluate_clubname = (TextView) findViewById(R.id.syllabus_evaluate_clubname);
		msyllabus_evaluate_time = (TextView) findViewById(R.id.syllabus_evaluate_time);
		msyllabus_evaluate_address = (TextView) findViewById(R.id.syllabus_evaluate_address);
		msyllabus_evaluate_ratingcomm.setOnRatingBarChangeListener(this);
		msyllabus_evaluate_ratingsolve.setOnRatingBarChangeListener(this);
		msyllabus_evaluate_ratingmanner.setOnRatingBarChangeListener(this);
		msyllabus_evaluate_ratingtime.setOnRatingBarChangeListener(this);
		// Both extras are read here, before QueryEvaluateResult starts, because its thread uses
		// course and data right away.
		course = (Course) getIntent().getSerializableExtra("Ability_Type");
		data = getIntent().getStringExtra("Ability_Id");
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			msyllabus_evaluate_name.setCompoundDrawables(null, null, drawable, null);
		}
		msyllabus_evaluate_fan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		msyllabus_btevaluate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						// getRating returns a float and the cast truncates it, so 3.5 stars is
						// sent as "3"; the last argument is null because this screen has no text
						// comment.
						String result = Class_Json.InsertCourseEvaluate(
								String.valueOf((int)msyllabus_evaluate_ratingcomm.getRating()),
								String.valueOf((int)msyllabus_evaluate_ratingsolve.getRating()),
								String.valueOf((int)msyllabus_evaluate_ratingmanner.getRating()),
								String.valueOf((int)msyllabus_evaluate_ratingtime.getRating()),
								course.getCourse_id(), SPFUtil.getUser_id(Syllabus_Evaluate.this),data,null);
						handler.sendMessage(handler.obtainMessage(SYLLABUS_EVALUATE, result));
					}
				}).start();
			}
		});
		
		// Started last, so the query runs only after course and data are set.
		QueryEvaluateResult();
		
	}
	/**
	 * Fetches this user's earlier scores for the course off the main thread and posts whether a
	 * result exists; the result object itself is left in evaluateResult for the handler.
	 */
	public void QueryEvaluateResult(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				evaluateResult = Class_Json.QueryEvaluateResult(course.getCourse_id(), SPFUtil.getUser_id(Syllabus_Evaluate.this),data);
				handler.sendMessage(handler.obtainMessage(QUERYEVALUATERESULT, evaluateResult.haveresult));
			}
		}).start();
	}
	
	/**
	 * Created in a field initializer, so it is bound to the activity's thread, and handleMessage
	 * may update views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Connectivity is checked when the message arrives, after the request has already run;
			// if the device is offline, the result is dropped and the network settings prompt is
			// shown instead.
			if (ScreenUtils.isNetworkConnected(Syllabus_Evaluate.this)) {
				switch (msg.what) {
					case SYLLABUS_EVALUATE:
						// Either reply string counts as success and closes the screen; any other
						// reply is passed to Error_Desc and shown in a dialog.
						if (msg.obj.toString().equals("succeed") || msg.obj.toString().equals("0")) {
							finish();
							break;
						}
						ScreenUtils.createAlertDialog(Syllabus_Evaluate.this,ScreenUtils.Error_Desc(msg.obj.toString()));
						break;
					case QUERYEVALUATERESULT:
						//评分项
						msyllabus_evaluate_ratingcomm.setRating(Float.parseFloat(evaluateResult.communication));
						msyllabus_evaluate_ratingsolve.setRating(Float.parseFloat(evaluateResult.solve_problem));
						msyllabus_evaluate_ratingmanner.setRating(Float.parseFloat(evaluateResult.teach_attitude));
						msyllabus_evaluate_ratingtime.setRating(Float.parseFloat(evaluateResult.time_manage));
						// Comparing toString with "true" hides the button when an earlier
						// evaluation exists, so submitting is offered only when the server reports
						// none.
						if(msg.obj.toString().equals("true")){
							msyllabus_btevaluate.setVisibility(View.GONE);
						}else{
							msyllabus_btevaluate.setVisibility(View.VISIBLE);
						}
						break;
					default:
						break;
				}
			}else{
				ScreenUtils.ConfigureNetwork(Syllabus_Evaluate.this);
			}
		}
	};
	@Override
	public void onRatingChanged(RatingBar arg0, float arg1, boolean arg2) {
		// Dispatches by view id to the bar that fired the event and stores the new value on it.
		switch (arg0.getId()) {
		case R.id.syllabus_evaluate_ratingcomm:
			msyllabus_evaluate_ratingcomm.setRating(arg1);
			break;
		case R.id.syllabus_evaluate_ratingsolve:
			msyllabus_evaluate_ratingsolve.setRating(arg1);
			break;
		case R.id.syllabus_evaluate_ratingmanner:
			msyllabus_evaluate_ratingmanner.setRating(arg1);
			break;
		case R.id.syllabus_evaluate_ratingtime:
			msyllabus_evaluate_ratingtime.setRating(arg1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the Volley queue so its dispatcher threads do not outlive the activity.
		mQueue.stop();
		super.onDestroy();
	}
}
