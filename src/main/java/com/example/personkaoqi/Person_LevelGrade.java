/*
 * Shows the details of one trainer level and submits an application for it. onCreate reads a level
 * index and an Order from the Intent, and InitView binds the views and posts `run`, which loads an
 * HTML page for that level into the WebView. A TextWatcher caps the real-name field at a weighted
 * length. On submit, AddOrder checks the form, posts the order on a worker thread into the shared
 * `order` field, and signals `handler`, which opens Pay_Order on the main thread.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Order;
import com.example.personkaoqi.ui.Pop_Syllabus_Date;
import com.example.personkaoqi.ui.Pop_Syllabus_Sex;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

@TargetApi(7)
public class Person_LevelGrade extends Activity implements View.OnClickListener {
	private EditText mtrainer_lg_edrealname = null;// --真实姓名
	private EditText mtrainer_lg_edphone = null;// --手机号
	private TextView mtrainer_lg_edstadium = null;// --选择场馆
	private TextView trainer_lg_eddate = null;// --选择日期
	private TextView mtrainer_lg_title = null;// --等级名称
	private TextView mtrainer_lg_price = null;// --价格
	private TextView mtrainer_lg_priceexplain = null;// --报名流程
	private TextView mtrainer_lg_reimburse = null;// --报销流程
	private Button mtrainer_bt = null;// --提交
	private Pop_Syllabus_Sex pop_stadium = null;// --场馆
	private Pop_Syllabus_Date pop_date = null;// --日期
	private final static int TRAINER_LEVELGRADE = 0;
	private String[] stadium = null;
	/**
	 * Filled in InitView from the trainer_level array and indexed by `level` for both the title
	 * and the page name.
	 */
	private String[] mtrainr_leave = null;
	/**
	 * Index into mtrainr_leave taken from the "Ability_Id" extra; it defaults to 0 and must be
	 * inside the array bounds.
	 */
	private int level = 0;// --等级
	private WebView trainer_lg_web = null;
	private String url = null;
	/**
	 * Limit in the units of calculateLength, so ASCII counts as half: about 30 ASCII characters or
	 * 15 others.
	 */
	private static final int MAX_COUNT = 15;

	private ImageView mtrain_back = null;// 返回
	/**
	 * Written by the worker thread in AddOrder and read by `handler`; null there means the request
	 * produced no order.
	 */
	private Order order = null;
	/**
	 * Item passed in under "Ability_Type"; InitView reads its price, so the extra must be present.
	 */
	private Order orders = null;// --订单

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_levelgrade);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		ScreenUtils.Message(this);
		ScreenUtils.Hide(this);
		stadium = getResources().getStringArray(R.array.stadium);
		level = getIntent().getIntExtra("Ability_Id", 0);
		orders = (Order) getIntent().getSerializableExtra("Ability_Type");
		InitView();
		// Only valid after InitView, which is what loads mtrainr_leave.
		mtrainer_lg_title.setText(mtrainr_leave[level]);
		// The posted `run` reads url, but it runs only after onCreate returns, so url is already
		// set. The level name must have at least three characters or substring throws.
		url = "http://static.levels.example/" + mtrainr_leave[level].substring(0, 3)
				+ "level.html";

	}

	@SuppressWarnings("deprecation")
	private void InitView() {
		mtrainr_leave = getResources().getStringArray(R.array.trainer_level);
		mtrainer_bt = (Button) findViewById(R.id.trainer_bt);
		mtrainer_lg_reimburse = (TextView) findViewById(R.id.trainer_lg_reimburse);
		mtrainer_lg_priceexplain = (TextView) findViewById(R.id.trainer_lg_priceexplain);
		mtrainer_lg_price = (TextView) findViewById(R.id.trainer_lg_price);
		mtrainer_lg_title = (TextView) findViewById(R.id.trainer_lg_title);
		mtrainer_lg_edstadium = (TextView) findViewById(R.id.trainer_lg_edstadium);
		mtrainer_lg_edrealname = (EditText) findViewById(R.id.trainer_lg_edrealname);
		mtrainer_lg_edrealname.addTextChangedListener(mTextWatcher);
		mtrainer_lg_edrealname.setSelection(mtrainer_lg_edrealname.length());
		mtrainer_lg_edphone = (EditText) findViewById(R.id.trainer_lg_edphone);
		trainer_lg_eddate = (TextView) findViewById(R.id.trainer_lg_eddate);
		mtrainer_bt.setOnClickListener(this);
		mtrainer_lg_edstadium.setOnClickListener(this);
		trainer_lg_eddate.setOnClickListener(this);
		mtrainer_lg_priceexplain.setOnClickListener(this);
		trainer_lg_web = (WebView) findViewById(R.id.trainer_lg_web);
		// When offline the page is never loaded here; the user is only sent to network settings.
		if (ScreenUtils.isNetworkConnected(this)) {
			trainer_lg_web.post(run);
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
		mtrainer_lg_price.setText("￥" + orders.goods_price.toString());
		mtrain_back = (ImageView) findViewById(R.id.train_back);
		mtrain_back.setOnClickListener(this);
		mtrainer_lg_reimburse.setOnClickListener(this);
	}

	/**
	 * Configures the WebView for page-fit display without zoom, then loads url.
	 */
	Runnable run = new Runnable() {

		@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
		@Override
		public void run() {

			trainer_lg_web.setBackgroundColor(0x00000002);
			trainer_lg_web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			trainer_lg_web.getSettings().setSupportMultipleWindows(true);
			trainer_lg_web.getSettings().setBuiltInZoomControls(false);
			trainer_lg_web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
			trainer_lg_web.getSettings().setUseWideViewPort(true);
			trainer_lg_web.getSettings().setLoadWithOverviewMode(true);
			trainer_lg_web.loadUrl(url);
			trainer_lg_web.getSettings().setSupportZoom(false);// 是否放大缩小
		}
	};

	private TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Cursor range saved before editing so the deletion below works back from where the
			// user typed.
			editStart = mtrainer_lg_edrealname.getSelectionStart();
			editEnd = mtrainer_lg_edrealname.getSelectionEnd();
			// Detached so that setText below does not re-enter afterTextChanged.
			mtrainer_lg_edrealname.removeTextChangedListener(mTextWatcher);

			// 超出长度时从光标处向前删除
			while (calculateLength(s.toString()) > MAX_COUNT) {
				// Removes the character before the cursor, together with any selected text, then
				// moves both ends back one.
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
			}

			// Writes the trimmed text back and restores the cursor to the adjusted start before
			// reattaching the watcher.
			mtrainer_lg_edrealname.setText(s);
			mtrainer_lg_edrealname.setSelection(editStart);

			mtrainer_lg_edrealname.addTextChangedListener(mTextWatcher);

		}

		/**
		 * ASCII 字符计半个长度，其余字符计一个
		 */
		private long calculateLength(CharSequence c) {
			double len = 0;
			for (int i = 0; i < c.length(); i++) {
				int tmp = (int) c.charAt(i);
				if (tmp > 0 && tmp < 127) {
					len += 0.5;
				} else {
					len++;
				}
			}
			// Math.round rounds halves up, so an odd count of ASCII characters costs an extra half
			// unit.
			return Math.round(len);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.train_back:// --返回
			finish();
			break;
		case R.id.trainer_lg_edstadium:
			popupsex(stadium, mtrainer_lg_edstadium, "场馆", false);
			break;
		case R.id.trainer_lg_eddate:// --日期
			Pop_Date();
			break;
		case R.id.trainer_lg_priceexplain:// --报名流程
			Intent flow = new Intent(this, Person_LevelFlow.class);
			flow.putExtra("Ability_Type", "2");
			startActivity(flow);
			break;
		case R.id.trainer_bt:// --报名
			/**
			 * 判断是否登陆
			 */
			if (SPFUtil.getLoginState(this)) {
				AddOrder();
			} else {
				Intent intent = new Intent(this, Person_Login.class);
				intent.putExtra("SIGN", "LEVELGRADE");
				startActivity(intent);
			}

			break;
		case R.id.trainer_lg_reimburse:// --报销流程
			Intent i = new Intent(this, WaitReview.class);
			i.putExtra("SIGN", "TRAINERLEVELGRADE");
			startActivity(i);
			break;
		}
	}

	/**
	 * 弹出选择面板
	 * 
	 * @param s
	 * @param textView
	 * @param ss
	 * @param is_sex
	 */
	public void popupsex(final String[] s, TextView textView, String ss,
			boolean is_sex) {

		ScreenUtils.Hideimport(this);
		// The height of trainer_level_rela is passed to the picker as its top offset.
		int top = ScreenUtils.getHeight(findViewById(R.id.trainer_level_rela));
		pop_stadium = new Pop_Syllabus_Sex(s, this,
				findViewById(R.id.scroll_view), textView, ss, top, is_sex, false);
	}

	@SuppressWarnings("deprecation")
	public void Pop_Date() {
		ScreenUtils.Hideimport(this);
		pop_date = new Pop_Syllabus_Date(this,
				findViewById(R.id.trainer_level_rela),
				findViewById(R.id.scroll_view), "年--月--日", trainer_lg_eddate, false);
	}

	public void AddOrder() {
		// Each flag is true when the trimmed field is non-empty.
		boolean is_address = TextUtils.isEmpty(mtrainer_lg_edstadium.getText()
				.toString().trim()) ? false : true;
		boolean is_phone = TextUtils
				.isEmpty(mtrainer_lg_edphone.getText().toString().trim()) ? false
				: true;
		Log.i("mtrainer_lg_edphone", mtrainer_lg_edphone.getText().toString().trim());
		boolean is_time = TextUtils
				.isEmpty(trainer_lg_eddate.getText().toString().trim()) ? false
				: true;
		boolean is_name = TextUtils.isEmpty(mtrainer_lg_edrealname.getText()
				.toString().trim()) ? false : true;
		// An order is sent only when all four fields are filled and the phone passes isMobileNum.
		if (is_address
				&& is_phone
				&& is_time
				&& is_name
				&& ScreenUtils.isMobileNum(mtrainer_lg_edphone.getText()
						.toString().trim())) {
			// The server call runs off the main thread; its result is passed back through the
			// `order` field, and the message only signals that it finished.
			new Thread(new Runnable() {
				public void run() {
					order = Class_Json.AddApproveOrder(SPFUtil
							.getUser_id(Person_LevelGrade.this), orders.goods_id,
							mtrainer_lg_edrealname.getText().toString().trim(),
							mtrainer_lg_edstadium.getText().toString().trim(),
							mtrainer_lg_edphone.getText().toString().trim(),
							trainer_lg_eddate.getText().toString().trim());
					handler.sendEmptyMessage(TRAINER_LEVELGRADE);
				}
			}).start();
		} else {
			// Only the first failing check is reported, in the order name, venue, date, phone,
			// then phone format.
			if (!is_name) {
				ScreenUtils.createAlertDialog(this, "请输入真实姓名");
			} else if (!is_address) {
				ScreenUtils.createAlertDialog(this, "请选择场馆");
			} else if (!is_time) {
				ScreenUtils.createAlertDialog(this, "请选择日期");
			} else if (!is_phone) {
				ScreenUtils.createAlertDialog(this, "请输入手机号");
			} else if (is_phone
					&& !ScreenUtils.isMobileNum(mtrainer_lg_edphone.getText()
							.toString().trim())) {
				ScreenUtils.createAlertDialog(this, "请输入正确的手机号");
			}
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Connectivity is checked first; if it is down, the network prompt replaces any
			// result, even a non-null order.
			if(ScreenUtils.isNetworkConnected(Person_LevelGrade.this)){
			switch (msg.what) {
			case TRAINER_LEVELGRADE:
				// A null result is reported as a network error and does not open payment.
				if (order != null) {
					Intent intent = new Intent(Person_LevelGrade.this,
							Pay_Order.class);
					intent.putExtra("Ability_Type", order);
					startActivity(intent);
				} else {
					ScreenUtils
							.createAlertDialog(Person_LevelGrade.this, "网络异常");
				}
				break;
			}
			}else{
				ScreenUtils.ConfigureNetwork(Person_LevelGrade.this);
			}
		}
	};

}
