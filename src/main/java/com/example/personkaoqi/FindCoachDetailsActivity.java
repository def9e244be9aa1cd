/*
 * Shows one coach's profile. onCreate starts a background fetch keyed by the "Coach_id" extra. The
 * worker thread stores the result in the shared coach field and posts message 0, and the handler
 * then fills the header, avatar, sex and rank icons, prices and a generated list of info sections
 * on the main thread. The buy button gets its listener only after a successful load, so onClick
 * can read coach fields when it builds the order screen. Other clicks open the evaluation list, a
 * phone call, a login screen when the user is not logged in, or another screen from the broker
 * avatar.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.CoachFind;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.ui.CircleImageView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;

public class FindCoachDetailsActivity extends Activity implements View.OnClickListener {
	// 顶部导航栏
	private TextView coach_detail_headname;
	private ImageView iv_back, iv_broker_phone, iv_coach_evaluate;
	CircleImageView iv_coach_head, iv_broker;

	// 信息
	private LinearLayout coach_details_linear;
	private TextView iv_coach_name;
	private TextView tv_coach_information;
	private TextView coach_detail_rank;
	private TextView tv_coach_price, tv_coach_price_manjian;

	// 底部
	private TextView coach_details_buy;
	private TextView tv_money;

	/**
	 * Written by the worker thread in queryCoachInfo and read on the main thread by the handler
	 * and onClick; it stays null until the fetch returns.
	 */
	private CoachFind coach; // 数据
	
	ImageLoader imageLoader;
	RequestQueue queue;

	/**
	 * Runs on the main thread and acts only on message 0, and only when coach loaded with
	 * result_code "0". A failed fetch leaves the layout's default views and the buy button without
	 * a listener.
	 */
	Handler handler = new Handler() {
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (coach != null && "0".equals(coach.result_code)) {
					coach_detail_headname.setText(coach.real_name);
					
					iv_coach_name.setText(coach.real_name);
					// Sex "0" and "1" each put a different icon to the right of the name; any
					// other value shows no icon.
					if ( "0".equals(coach.sex)) {
						Drawable drawable = getResources().getDrawable(R.drawable.nan);
						// 这一步必须要做,否则不会显示.
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						iv_coach_name.setCompoundDrawables(null, null,drawable, null);
					} else if ( "1".equals(coach.sex)) {
						Drawable drawable = getResources().getDrawable(R.drawable.nv);
						// 这一步必须要做,否则不会显示.
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						iv_coach_name.setCompoundDrawables(null, null,drawable, null);
					}
					
					// The avatar path is appended to a fixed upload prefix; the same default
					// drawable shows while loading and on error.
					imageLoader.get("http://images.coachapp.example/ImagesUpload/upload" + coach.head_portrait,
							ImageLoader.getImageListener(iv_coach_head, R.drawable.mrtp100px, R.drawable.mrtp100px));
					
					tv_coach_information.setText(coach.constellation + "/" + coach.blood_type + "/" + coach.age + "岁");
					
					// Each of the five rank labels maps to its own badge, drawn below the rank
					// text; an unmatched or null label leaves no badge.
					Drawable drawableRander = null;
					if("白金教练".equals(coach.growth_rank)){
						drawableRander = getResources().getDrawable(R.drawable.bjjl);
					}else if("黄金教练".equals(coach.growth_rank)){
						drawableRander = getResources().getDrawable(R.drawable.hjjl);
					}else if("白银教练".equals(coach.growth_rank)){
						drawableRander = getResources().getDrawable(R.drawable.byjl);
					}else if("钻石教练".equals(coach.growth_rank)){
						drawableRander = getResources().getDrawable(R.drawable.zsjl);
					}else if("至尊教练".equals(coach.growth_rank)){
						drawableRander = getResources().getDrawable(R.drawable.zzjl);
					}
					if (drawableRander != null) {
						drawableRander.setBounds(0, 0, drawableRander.getMinimumWidth(), drawableRander.getMinimumHeight());
						coach_detail_rank.setCompoundDrawables(null, null, null, drawableRander);
					}
					
					// For sales_type "1", a discount line shows the spend threshold and the
					// reduction. Null or empty shows only the hourly fee. Any other value leaves
					// the price view as laid out.
					if("1".equals(coach.sales_type)){
						tv_coach_price.setText("￥" + coach.coach_fee + "/小时");
						tv_coach_price_manjian.setVisibility(View.VISIBLE);
						tv_coach_price_manjian.setText("满"+coach.sales_price+"元，减"+ coach.derate_price +"元");
					}else if(coach.sales_type == null || "".equals(coach.sales_type)){
						tv_coach_price.setText("￥" + coach.coach_fee + "/小时");
					}
					
					tv_money.setText("￥" + coach.coach_fee + "/小时");
					
					int length = coach.infoList.size();

					// Clearing first keeps a repeated message 0 from duplicating sections. Each
					// entry then adds a divider, a title and a content view, in that order.
					coach_details_linear.removeAllViews();
					for (int i = 0; i < length; i++) {

						CoachFind.InfoList infor = coach.infoList.get(i);
						coach_details_linear.addView(newLine());
						coach_details_linear.addView(newTitle(infor.title));
						coach_details_linear.addView(newContent(infor.content));
					}
					// This is the only place the buy listener is set, so buying cannot start
					// before coach is loaded.
					coach_details_buy.setOnClickListener(FindCoachDetailsActivity.this);
				}
				break;
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_coach_details);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		// One Volley queue per activity, shared by the image loader and stopped in onDestroy.
		queue = Volley.newRequestQueue(this);
		imageLoader = new ImageLoader(queue, new BitmapCache());
		initView();
		// 0 is the only message code the handler acts on; any other code would fetch but update
		// nothing.
		queryCoachInfo(0);
	}

	@Override
	protected void onDestroy() {
		queue.stop();
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	private View newLine() {
		View ret = new View(this);
		ret.setBackground(getResources().getDrawable(R.drawable.linexuxian));
		return ret;
	}

	private View newTitle(String title) {
		TextView ret = new TextView(this);
		ret.setText(title);
		ret.setTextColor(getResources().getColor(R.color.train_bg));
		ret.setTextSize(18);
		ret.setGravity(Gravity.CENTER_HORIZONTAL);
		// setPadding takes raw pixels, while setTextSize above is in scaled units.
		ret.setPadding(0, 40, 0, 0);
		return ret;
	}

	private View newContent(String content) {
		TextView ret = new TextView(this);
		ret.setText(content);
		ret.setTextColor(getResources().getColor(R.color.hei));
		ret.setTextSize(15);
		ret.setPadding(0, 40, 0, 40);
		return ret;
	}

	// 教练信息
	public void queryCoachInfo(final int type) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				// The network call runs off the main thread, and the result reaches the UI only
				// through the handler message.
				coach = Class_Json.queryCoachInfo(getIntent().getStringExtra("Coach_id"));
				handler.sendEmptyMessage(type);
			}
		}).start();
	}

	// 控件绑定
	public void initView() {
		coach_detail_headname = (TextView) findViewById(R.id.coach_detail_headname);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_broker_phone = (ImageView) findViewById(R.id.iv_broker_phone);
		iv_broker_phone.setOnClickListener(this);
		iv_coach_evaluate = (ImageView) findViewById(R.id.iv_coach_evaluate);
		iv_coach_evaluate.setOnClickListener(this);
		
		iv_coach_head = (CircleImageView) findViewById(R.id.iv_coach_head);
		iv_broker = (CircleImageView) findViewById(R.id.iv_broker);
		iv_broker.setOnClickListener(this);
		iv_coach_name = (TextView) findViewById(R.id.iv_coach_name);

		tv_coach_information = (TextView) findViewById(R.id.tv_coach_information);
		
		coach_detail_rank = (TextView) findViewById(R.id.coach_detail_rank);
		
		tv_coach_price = (TextView) findViewById(R.id.tv_coach_price);

		tv_coach_price_manjian = (TextView) findViewById(R.id.tv_coach_price_manjian);

		coach_details_linear = (LinearLayout) findViewById(R.id.coach_details_linear);

		coach_details_buy = (TextView) findViewById(R.id.coach_details_buy);

		tv_money = (TextView) findViewById(R.id.tv_money);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 后退
			finish();
			break;

		case R.id.iv_broker_phone:
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
			startActivity(intent);
			break;
			
		case R.id.iv_coach_evaluate:
			//教练评论
			intent = new Intent(this, FindCoachEvaluateListActivity.class);
			// The key is lowercase "coach_id", which is what the evaluation list reads, not the
			// incoming "Coach_id".
			intent.putExtra("coach_id", getIntent().getStringExtra("Coach_id"));
			startActivity(intent);
			break;
			
		case R.id.coach_details_buy: 
			// 购买
			if (!SPFUtil.getLoginState(FindCoachDetailsActivity.this) || (SPFUtil.getUser_id(FindCoachDetailsActivity.this).equals(""))) {
			 	intent = new Intent(FindCoachDetailsActivity.this,Person_Login.class);
			 	intent.putExtra("SIGN", "FINDCOACHDETAILS");
				startActivity(intent);
			} else {
				Train train = new Train();
				train.setTrain_id(getIntent().getStringExtra("Coach_id"));
				train.setTrain_name(coach.real_name);
				train.setCoach_fee(coach.coach_fee);
				
				intent = new Intent(FindCoachDetailsActivity.this, Person_CoachAddOrder.class);
				intent.putExtra("FROM", "FindCoachDetailsActivity");
				intent.putExtra("train", train);
				intent.putExtra("sales_type", coach.sales_type);
				intent.putExtra("sales_price", coach.sales_price);
				intent.putExtra("derate_price", coach.derate_price);
				startActivity(intent);
			}
			break;
		case R.id.iv_broker:
			intent = new Intent(this, WaitReview.class);
			intent.putExtra("SIGN", "MAINVIEW");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
