/*
 * Lets the user rate a session with a level and a 0–5 appearance score, then submits the rating.
 * Each level button fills the text box with a preset sentence, sets rank to 1, 2 or 3 and marks
 * its own icon. The reduce and add buttons step color_value and swap the image from a set chosen
 * by the SEX extra. Commit posts run to handler, and run checks rank and color_value on the main
 * thread. A worker thread then calls Class_Json.addAppraiseInfo, stores the reply in result and
 * sends message 0, which handleMessage turns into a toast and, on success, a closed screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;

public class Evaluation extends Activity implements View.OnClickListener {

	ImageView evaluation_color, evaluation_commit, evaluation_back;
	TextView evaluation_reduce, evaluation_add;
	RadioButton evaluation_praise, evaluation_assessment, evaluation_badreview;
	EditText evaluation_word;
	Drawable color_bg0, color_bg1, color_bg2, color_bg3, color_bg4, color_bg5;
	Resources rel;
	Drawable left_praise, left_assessment, left_badreview, ball_green;
	/**
	 * result carries the reply from the worker thread to handleMessage, and only the exact string
	 * "0" counts as success. The other strings come from the launching intent's extras.
	 */
	String result = "", appraise_id = "", sex = "", trade_no = "",order_id="";
	String from;
	/**
	 * rank is 0 until a level button is pressed, then 1 to 3. color_value starts at 0 and onClick
	 * keeps it within 0 to 5. run refuses to submit while either is 0.
	 */
	int rank = 0, color_value = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		// permitAll lifts every StrictMode thread check on the main thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// initView must run before the drawable loading below, because initView is what assigns
		// rel.
		initView();
		appraise_id = getIntent().getStringExtra("APPRAISE_ID");
		from = getIntent().getStringExtra("from");
		sex = getIntent().getStringExtra("SEX");
		trade_no = getIntent().getStringExtra("TRADE_NO");
		order_id=getIntent().getStringExtra("order_id");
		// With a SEX extra other than "0" or "1", or with none, the six color drawables stay null
		// and no starting image is set here.
		if ("0".equals(sex)) {
			color_bg0 = rel.getDrawable(R.drawable.color_bg0);
			color_bg1 = rel.getDrawable(R.drawable.color_bg1);
			color_bg2 = rel.getDrawable(R.drawable.color_bg2);
			color_bg3 = rel.getDrawable(R.drawable.color_bg3);
			color_bg4 = rel.getDrawable(R.drawable.color_bg4);
			color_bg5 = rel.getDrawable(R.drawable.color_bg5);
			evaluation_color.setImageDrawable(color_bg0);
		} else if ("1".equals(sex)) {
			color_bg0 = rel.getDrawable(R.drawable.color1_bg0);
			color_bg1 = rel.getDrawable(R.drawable.color1_bg1);
			color_bg2 = rel.getDrawable(R.drawable.color1_bg2);
			color_bg3 = rel.getDrawable(R.drawable.color1_bg3);
			color_bg4 = rel.getDrawable(R.drawable.color1_bg4);
			color_bg5 = rel.getDrawable(R.drawable.color1_bg5);
			evaluation_color.setImageDrawable(color_bg0);
		}
	}

	private void initView() {
		evaluation_color = (ImageView) findViewById(R.id.evaluation_color);
		evaluation_commit = (ImageView) findViewById(R.id.evaluation_commit);
		evaluation_commit.setOnClickListener(this);
		evaluation_back = (ImageView) findViewById(R.id.evaluation_back);
		evaluation_back.setOnClickListener(this);
		evaluation_reduce = (TextView) findViewById(R.id.evaluation_reduce);
		evaluation_reduce.setOnClickListener(this);
		evaluation_add = (TextView) findViewById(R.id.evaluation_add);
		evaluation_add.setOnClickListener(this);
		evaluation_praise = (RadioButton) findViewById(R.id.evaluation_praise);
		evaluation_praise.setOnClickListener(this);
		evaluation_assessment = (RadioButton) findViewById(R.id.evaluation_assessment);
		evaluation_assessment.setOnClickListener(this);
		evaluation_badreview = (RadioButton) findViewById(R.id.evaluation_badreview);
		evaluation_badreview.setOnClickListener(this);
		evaluation_word = (EditText) findViewById(R.id.evaluation_word);

		rel = getResources();
		left_praise = rel.getDrawable(R.drawable.ball_praise);
		// setCompoundDrawables draws with the drawable's own bounds, so each icon gets its minimum
		// size as bounds here; without bounds the icons would not show.
		left_praise.setBounds(0, 0, left_praise.getMinimumWidth(),
				left_praise.getMinimumHeight());
		left_assessment = rel.getDrawable(R.drawable.ball_assess);
		left_assessment.setBounds(0, 0, left_assessment.getMinimumWidth(),
				left_assessment.getMinimumHeight());
		left_badreview = rel.getDrawable(R.drawable.ball_bad);
		left_badreview.setBounds(0, 0, left_badreview.getMinimumWidth(),
				left_badreview.getMinimumHeight());

		ball_green = rel.getDrawable(R.drawable.ball_green);
		ball_green.setBounds(0, 0, ball_green.getMinimumWidth(),
				ball_green.getMinimumHeight());
	}

	/**
	 * Maps 0 to 5 onto color_bg0 to color_bg5; any other value leaves the image as it is.
	 */
	private void updateColor(int colorvalue) {
		switch (colorvalue) {
		case 0:
			evaluation_color.setImageDrawable(color_bg0);
			break;
		case 1:
			evaluation_color.setImageDrawable(color_bg1);
			break;
		case 2:
			evaluation_color.setImageDrawable(color_bg2);
			break;
		case 3:
			evaluation_color.setImageDrawable(color_bg3);
			break;
		case 4:
			evaluation_color.setImageDrawable(color_bg4);
			break;
		case 5:
			evaluation_color.setImageDrawable(color_bg5);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluation_back:
			finish();
			break;
		case R.id.evaluation_commit:
			// The checks run on the main thread through the handler's looper, after this click
			// returns; the request itself runs on a worker thread.
			handler.post(run);
			break;
		case R.id.evaluation_reduce:
			// The step buttons clamp at the ends: at 0 reduce does nothing, and at 5 add does
			// nothing, so updateColor only ever sees 0 to 5.
			if (color_value > 0) {
				color_value--;
				updateColor(color_value);
			}
			break;
		case R.id.evaluation_add:
			if (color_value < 5) {
				color_value++;
				updateColor(color_value);
			}
			break;
		case R.id.evaluation_praise:
			// Picking a level replaces whatever the user typed with that level's preset sentence.
			evaluation_word.setText("颜值很高，技术不错，态度很好，给一万个赞。");
			updatRadioButton(evaluation_praise, evaluation_assessment,
					evaluation_badreview, left_praise);
			rank = 1;
			break;
		case R.id.evaluation_assessment:
			evaluation_word.setText("球风、态度，都很不错，期待下一次的球局。");
			updatRadioButton(evaluation_assessment, evaluation_praise,
					evaluation_badreview, left_assessment);
			rank = 2;
			break;
		case R.id.evaluation_badreview:
			evaluation_word.setText("态度好，聊天风趣，不错！");
			updatRadioButton(evaluation_badreview, evaluation_assessment,
					evaluation_praise, left_badreview);
			rank = 3;
			break;
		}
	}

	/**
	 * r1 gets the given icon and the other two get the neutral green ball, so the first argument
	 * must be the button just chosen.
	 */
	private void updatRadioButton(RadioButton r1, RadioButton r2,
			RadioButton r3, Drawable d) {
		r1.setCompoundDrawables(d, null, null, null);
		r2.setCompoundDrawables(ball_green, null, null, null);
		r3.setCompoundDrawables(ball_green, null, null, null);
	}

	@Override
	protected void onDestroy() {
		// Drops run if it is still queued on the handler; this does not stop a worker thread that
		// run already started.
		handler.removeCallbacks(run);
		super.onDestroy();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// A null reply, an empty string or any other value takes the failure branch.
				if (!"".equals(result) && "0".equals(result)) {
					Toast.makeText(Evaluation.this, "评价成功", 200).show();
					// When SysApplication holds a pay-order object, it is flagged as succeeded
					// before the screen closes.
					if(SysApplication.payorderlist!=null)
						SysApplication.payorderlist.isseccess=true;
					finish();
				} else {
					Toast.makeText(Evaluation.this, "评价失败", 200).show();
				}
			}
		}
	};
	Runnable run = new Runnable() {

		@Override
		public void run() {
			// The checks run in order. With no level, the level toast shows first; with rank 2 and
			// color_value 0, the appearance toast shows instead. Only when both are set does the
			// request go out.
			if (rank == 0) {
				Toast.makeText(Evaluation.this, "请选择级别", 200).show();
			} else if (color_value == 0) {
				Toast.makeText(Evaluation.this, "请您对陪打人的颜值进行评价", 200)
						.show();
			} else {
				// Values are read from the fields and the text box here on the main thread, so the
				// worker thread below never touches the views.
				final String colorText = String.valueOf(color_value);
				final String rankText = String.valueOf(rank);
				final String word = evaluation_word.getText().toString();
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The call blocks on this worker thread. result is written before the
						// message is sent, so handleMessage reads the new reply.
						result = Class_Json.addAppraiseInfo(SPFUtil
								.getUser_id(Evaluation.this), appraise_id,
								colorText, rankText,
								word, trade_no,order_id);
						handler.sendEmptyMessage(0);
					}
				}).start();
			}
		}
	};
}
