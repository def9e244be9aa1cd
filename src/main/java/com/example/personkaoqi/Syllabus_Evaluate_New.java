/*
 * Collects a new course evaluation of four RatingBars and a free-text comment, sent to the server
 * when the commit icon is tapped. The course id and session date come from the launching Intent.
 * The submit runs on a background thread and posts its reply to the handler, which closes the
 * screen on success or shows an error dialog. Nothing is loaded first, so the bars start at their
 * layout defaults.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class Syllabus_Evaluate_New extends Activity implements RatingBar.OnRatingBarChangeListener {
	
	//课程评分
	private static final int SYLLABUS_EVALUATE = 0x01;

	/**
	 * Back closes the screen; commit starts the submit.
	 */
	private ImageView iv_back, iv_commit;
	//通信
	private RatingBar msyllabus_evaluate_ratingcomm = null;
	//解决问题
	private RatingBar msyllabus_evaluate_ratingsolve = null;
	//教学态度
	private RatingBar msyllabus_evaluate_ratingmanner = null;
	//时间管理
	private RatingBar msyllabus_evaluate_ratingtime = null;
	//评价内容
	private EditText et_evaluate_content;
	/**
	 * Session date from the Intent extra "course_date", sent as the third key of the submit.
	 */
	private String data = null;
	private String course_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus_evaluate_new);
		msyllabus_evaluate_ratingcomm = (RatingBar) findViewById(R.id.syllabus_evaluate_ratingcomm);
		msyllabus_evaluate_ratingsolve = (RatingBar) findViewById(R.id.syllabus_evaluate_ratingsolve);
		msyllabus_evaluate_ratingmanner = (RatingBar) findViewById(R.id.syllabus_evaluate_ratingmanner);
		msyllabus_evaluate_ratingtime = (RatingBar) findViewById(R.id.syllabus_evaluate_ratingtime);
		et_evaluate_content = (EditText) findViewById(R.id.et_evaluate_content);
		iv_commit = (ImageView) findViewById(R.id.iv_commit);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		msyllabus_evaluate_ratingcomm.setOnRatingBarChangeListener(this);
		msyllabus_evaluate_ratingsolve.setOnRatingBarChangeListener(this);
		msyllabus_evaluate_ratingmanner.setOnRatingBarChangeListener(this);
		msyllabus_evaluate_ratingtime.setOnRatingBarChangeListener(this);
		// Neither extra is checked, so a missing one reaches InsertCourseEvaluate as null.
		course_id = getIntent().getStringExtra("course_id");
		data = getIntent().getStringExtra("course_date");
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						// Ratings are truncated to whole numbers, so 4.5 becomes "4"; the EditText
						// is read on the worker thread at submit time, so the comment sent is
						// whatever was typed when commit was tapped.
						String result = Class_Json.InsertCourseEvaluate(
								String.valueOf((int)msyllabus_evaluate_ratingcomm.getRating()),
								String.valueOf((int)msyllabus_evaluate_ratingsolve.getRating()),
								String.valueOf((int)msyllabus_evaluate_ratingmanner.getRating()),
								String.valueOf((int)msyllabus_evaluate_ratingtime.getRating()),
								course_id, SPFUtil.getUser_id(Syllabus_Evaluate_New.this),data,et_evaluate_content.getText().toString());
						handler.sendMessage(handler.obtainMessage(SYLLABUS_EVALUATE, result));
					}
				}).start();
			}
		});

	}
	
	/**
	 * Bound to the activity's thread, so the dialog and finish run there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// If the network is down when the reply arrives, the reply is discarded and the
			// settings prompt is shown instead.
			if (ScreenUtils.isNetworkConnected(Syllabus_Evaluate_New.this)) {
				switch (msg.what) {
					case SYLLABUS_EVALUATE:
						// Either "succeed" or "0" closes the screen; any other reply is mapped by
						// Error_Desc into the dialog text.
						if (msg.obj.toString().equals("succeed") || msg.obj.toString().equals("0")) {
							finish();
							break;
						}
						ScreenUtils.createAlertDialog(Syllabus_Evaluate_New.this,ScreenUtils.Error_Desc(msg.obj.toString()));
						break;
					default:
						break;
				}
			}else{
				ScreenUtils.ConfigureNetwork(Syllabus_Evaluate_New.this);
			}
		}
	};
	/**
	 * Writes the changed value back to the bar matched by view id.
	 */
	@Override
	public void onRatingChanged(RatingBar arg0, float arg1, boolean arg2) {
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
}
