/*
 * Collects four star ratings and a text comment for a coach's order and submits them on a worker
 * thread. The commit button is disabled on tap and enabled again on each path that leaves the user
 * on this screen: missing ratings, no network or a failed result. Success sets the shared
 * payorderlist flag, if that object exists, and finishes the activity. coach_id and order_id come
 * from the intent and are sent along with the stored user id.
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
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class CoachEvaluateActivity extends Activity implements
		RatingBar.OnRatingBarChangeListener {

	private RatingBar msyllabus_evaluate_ratingcomm = null;
	private RatingBar msyllabus_evaluate_ratingsolve = null;
	private RatingBar msyllabus_evaluate_ratingmanner = null;
	private RatingBar msyllabus_evaluate_ratingtime = null;
	private EditText et_evaluate_content;
	private ImageView iv_commit;
	private ImageView iv_back;
	private String coach_id;
	private String order_id;
	/**
	 * Message code the worker uses to post the submit result to the handler.
	 */
	private static final int SYLLABUS_EVALUATE = 1;
	private String from;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Network state is checked when the result comes back. If it is offline, the network
			// settings prompt is shown, the result is dropped and the button is enabled again.
			if (!ScreenUtils.isNetworkConnected(CoachEvaluateActivity.this)) {
				ScreenUtils.ConfigureNetwork(CoachEvaluateActivity.this);
				iv_commit.setClickable(true);
				return;
			}
			switch (msg.what) {
			case SYLLABUS_EVALUATE:
				// The result is compared as text, and either "succeed" or "0" counts as success.
				if (msg.obj.toString().equals("succeed") || msg.obj.toString().equals("0")) {
					Toast.makeText(CoachEvaluateActivity.this, "评价成功", 200).show();
					// Marks success on SysApplication.payorderlist only when that shared object
					// exists.
					if (SysApplication.payorderlist!=null) {
						SysApplication.payorderlist.isseccess=true;

					}
					finish();
				} else {
					Toast.makeText(CoachEvaluateActivity.this, "评价失败", 200).show();
					iv_commit.setClickable(true);
				}
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_evaluate);
		msyllabus_evaluate_ratingcomm = (RatingBar) this
				.findViewById(R.id.syllabus_evaluate_ratingcomm);
		msyllabus_evaluate_ratingsolve = (RatingBar) this
				.findViewById(R.id.syllabus_evaluate_ratingsolve);
		msyllabus_evaluate_ratingmanner = (RatingBar) this
				.findViewById(R.id.syllabus_evaluate_ratingmanner);
		msyllabus_evaluate_ratingtime = (RatingBar) this
				.findViewById(R.id.syllabus_evaluate_ratingtime);
		et_evaluate_content = (EditText) this
				.findViewById(R.id.et_evaluate_content);
		iv_commit = (ImageView) this.findViewById(R.id.iv_commit);
		iv_back = (ImageView) this.findViewById(R.id.iv_back);
		msyllabus_evaluate_ratingcomm.setOnRatingBarChangeListener(this);
		msyllabus_evaluate_ratingsolve.setOnRatingBarChangeListener(this);
		msyllabus_evaluate_ratingmanner.setOnRatingBarChangeListener(this);
		msyllabus_evaluate_ratingtime.setOnRatingBarChangeListener(this);
		coach_id = getIntent().getStringExtra("coach_id");
		order_id = getIntent().getStringExtra("order_id");
		from=getIntent().getStringExtra("from");
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The button is disabled first, so repeated taps cannot start a second submission
				// while one is pending.
				iv_commit.setClickable(false);
				// Each rating is cut to an int before the check, so a bar at 0.5 counts as 0 and
				// blocks the submission, just like an untouched bar.
				if (((int) msyllabus_evaluate_ratingcomm.getRating()) != 0
						&& ((int) msyllabus_evaluate_ratingsolve.getRating()) != 0
						&& ((int) msyllabus_evaluate_ratingmanner.getRating()) != 0
						&& ((int) msyllabus_evaluate_ratingtime.getRating()) != 0) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							// The ratings are read again on the worker thread and sent as
							// whole-number strings: a bar at 4.5 sends "4".
							String result = Class_Json.insertCoachEvaluate(
									String.valueOf((int) msyllabus_evaluate_ratingcomm
											.getRating()),
									String.valueOf((int) msyllabus_evaluate_ratingsolve
											.getRating()),
									String.valueOf((int) msyllabus_evaluate_ratingmanner
											.getRating()),
									String.valueOf((int) msyllabus_evaluate_ratingtime
											.getRating()), coach_id, SPFUtil.getUser_id(CoachEvaluateActivity.this), et_evaluate_content
											.getText().toString(), order_id);
							// The server result travels in msg.obj under the SYLLABUS_EVALUATE
							// code.
							handler.sendMessage(handler.obtainMessage(SYLLABUS_EVALUATE,
									result));
						}
					}).start();
				} else {
					ScreenUtils.createAlertDialog(CoachEvaluateActivity.this,
							"请您对教练进行评价");
					iv_commit.setClickable(true);
				}
			}
		});
	}

	@Override
	public void onRatingChanged(RatingBar arg0, float arg1, boolean arg2) {
		// Picks the bar by view id and gives it back the reported rating.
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
		}
	}
}
