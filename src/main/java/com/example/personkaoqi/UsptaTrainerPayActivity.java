/*
 * Books a paid trainer course. It shows the course, trainer and price from the trainerList extra,
 * prefills name and phone from saved preferences, and lets the user apply one coupon picked on
 * MyCouponActivity. A coupon lowers order_total, and that value is sent with the order. After the
 * background order request, the handler saves the Pay and then either opens the success screen
 * directly, when the server reports that nothing is due, or sends a WeChat payment request.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.CouponInfoList;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.UsptaTrainerInfoList;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.WXPayUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

/**
 * 考前培训师课程支付：填姓名电话，可选优惠券，下单后微信支付
 */
public class UsptaTrainerPayActivity extends BaseAct implements View.OnClickListener {

	private static final int RESERVETRAINER = 1;

	private ImageView iv_back;
	private TextView tv_uspta_trainer_course_name, tv_uspta_trainer_name, tv_uspta_trainer_price,
			tv_uspta_trainer_coupon, tv_uspta_trainer_total, tv_uspta_new_member_submit;
	private EditText et_uspta_trainer_name, et_uspta_trainer_phone;
	private RelativeLayout rl_coupon;

	/**
	 * This extra must be present, because initDatas uses it without a null check.
	 */
	private UsptaTrainerInfoList.TrainerList trainerList;
	/**
	 * Null until a coupon comes back; while it is null an empty coupon id is sent.
	 */
	private CouponInfoList.CouponList couponList;
	/**
	 * Starts as the full price and is recomputed only when a coupon returns.
	 */
	private String order_total;
	private Pay pay;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_trainer_pay);
		SysApplication.getInstance().addActivityPay(this);
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_uspta_trainer_course_name = (TextView) findViewById(R.id.tv_uspta_trainer_course_name);
		tv_uspta_trainer_name = (TextView) findViewById(R.id.tv_uspta_trainer_name);
		tv_uspta_trainer_price = (TextView) findViewById(R.id.tv_uspta_trainer_price);
		tv_uspta_trainer_coupon = (TextView) findViewById(R.id.tv_uspta_trainer_coupon);
		tv_uspta_trainer_total = (TextView) findViewById(R.id.tv_uspta_trainer_total);
		tv_uspta_new_member_submit = (TextView) findViewById(R.id.tv_uspta_new_member_submit);
		tv_uspta_new_member_submit.setOnClickListener(this);
		et_uspta_trainer_name = (EditText) findViewById(R.id.et_uspta_trainer_name);
		et_uspta_trainer_phone = (EditText) findViewById(R.id.et_uspta_trainer_phone);
		rl_coupon = (RelativeLayout) findViewById(R.id.rl_coupon);
		rl_coupon.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		trainerList = (UsptaTrainerInfoList.TrainerList) getIntent().getSerializableExtra("trainerList");
		tv_uspta_trainer_course_name.setText(trainerList.getCourse_name());
		tv_uspta_trainer_name.setText(trainerList.getTrainer_name());
		tv_uspta_trainer_price.setText("￥" + trainerList.getPrice());
		order_total = trainerList.getPrice();
		tv_uspta_trainer_total.setText("￥" + order_total);
		// The saved value can be the literal text "null", so both a null reference and that string
		// are skipped.
		if (SPFUtil.getReal_name(this) != null && !"null".equals(SPFUtil.getReal_name(this))) {
			et_uspta_trainer_name.setText(SPFUtil.getReal_name(this));
		}
		if (SPFUtil.getPhone(this) != null && !"null".equals(SPFUtil.getPhone(this))) {
			et_uspta_trainer_phone.setText(SPFUtil.getPhone(this));
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESERVETRAINER:
				ScreenUtils.dismisProgressDialog();
				// 下单成功才有 data（订单号、交易号、金额）
				if (pay != null && pay.getData() != null) {
					// The order is stored under code 6 before either the free or the WeChat path
					// is taken.
					WXPayUtil.savePay(UsptaTrainerPayActivity.this, 6, pay);
					if ("0".equals(pay.getNeed_pay())) {
						// 优惠券抵扣全部金额，不用微信支付
						Intent intent = new Intent(UsptaTrainerPayActivity.this, UsptaTrainerPaySuccessActivity.class);
						intent.putExtra("PAY", pay);
						intent.putExtra("paytype", "youhuiquan");
						startActivity(intent);
					} else {
						payWeixin();
					}
				} else {
					tv_uspta_new_member_submit.setClickable(true);
					ScreenUtils.createAlertDialog(UsptaTrainerPayActivity.this, "网络异常，请稍后重试");
				}
				break;
			}
		}
	};

	Runnable runReserveTrainer = new Runnable() {
		@Override
		public void run() {
			// The name and phone are read at send time, after validation in onClick; the amount is
			// order_total after any coupon.
			pay = Class_Json.reserveTrainer(SPFUtil.getUser_id(UsptaTrainerPayActivity.this),
					et_uspta_trainer_name.getText().toString().trim(),
					et_uspta_trainer_phone.getText().toString().trim(),
					trainerList.getTrainer_id(),
					couponList == null ? "" : couponList.getCoupon_id(),
					trainerList.getCourse_name(),
					order_total, "2");
			handler.sendEmptyMessage(RESERVETRAINER);
		}
	};

	/* 按下单返回的预支付信息调起微信支付，结果回到 WXPayEntryActivity */
	private void payWeixin() {
		if (WXPayUtil.isSupported(this, api)) {
			WXPayUtil.sendPayReq(api, pay);
		} else {
			tv_uspta_new_member_submit.setClickable(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_coupon:
			// Request code 0; onActivityResult checks neither the request code nor the result
			// code, only whether the returned intent carries a CouponList.
			startActivityForResult(new Intent(this, MyCouponActivity.class), 0);
			break;
		case R.id.tv_uspta_new_member_submit:
			if (TextUtils.isEmpty(et_uspta_trainer_name.getText().toString().trim())) {
				ScreenUtils.createAlertDialog(this, "请输入姓名");
			} else if (!ScreenUtils.isMobileNum(et_uspta_trainer_phone.getText().toString().trim())) {
				ScreenUtils.createAlertDialog(this, "请输入正确的手机号");
			} else if (ScreenUtils.isNetworkConnected(this)) {
				tv_uspta_new_member_submit.setClickable(false);// 防止重复点击
				ScreenUtils.showProgressDialog(this, "", true);
				new Thread(runReserveTrainer).start();
			} else {
				ScreenUtils.ConfigureNetwork(this);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 优惠券页选中一张时带回 CouponList（结果码为 0）
		if (data != null && data.getSerializableExtra("CouponList") != null) {
			couponList = (CouponInfoList.CouponList) data.getSerializableExtra("CouponList");
			tv_uspta_trainer_coupon.setText(couponList.getCoupon_name() + "  -￥" + couponList.getPrice());
			// BigDecimal keeps decimal prices exact. Example: price "199.00" with coupon "50"
			// gives "149.00"; a coupon of "250" goes below zero, so order_total becomes "0". The
			// total is always computed from the full price, so a second coupon replaces the first
			// rather than stacking.
			BigDecimal total = new BigDecimal(trainerList.getPrice().trim()).subtract(new BigDecimal(couponList.getPrice().trim()));
			order_total = total.signum() < 0 ? "0" : total.toPlainString();
			tv_uspta_trainer_total.setText("￥" + order_total);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从微信或结果页回来后可以再次支付
		tv_uspta_new_member_submit.setClickable(true);
	}
}
