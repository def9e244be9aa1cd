/*
 * Shows a coach-course order built from the launching intent, lets the user pick Alipay or WeChat,
 * and starts payment. The `train` and `pay` extras plus several string extras fill the labels. The
 * radio group keeps `zfbSelect` in step with the checked button. On pay, with a network
 * connection, WeChat saves the order details and sends a request, and its result is handled
 * outside this screen. Alipay asks the server for the order's payment status on a worker thread,
 * stores it in `res`, and the main-thread handler opens `Pay_ResultCoach` with that outcome.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.WXPayUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 确认教练课程订单并支付。由下单页（Person_CoachAddOrder）和订单列表的“付款”进入
 */
public class Person_CoachAffirmOrder extends Activity {

	private ImageView iv_back;
	private TextView tv_coachname, tv_price, tv_classnum, tv_time, tv_name,
			tv_phone, tv_order_number, tv_totalprice, tv_pay;
	private RadioGroup radiogroup_zhifu;

	private String from;
	private Train train;
	private Pay pay;
	private boolean zfbSelect; // true 支付宝，false 微信
	/**支付结果同步返回*/
	private String res;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__coach__affirmorder);
		SysApplication.getInstance().addActivity(this);
		// 支付结果页用 exitPay() 关闭整个支付流程
		SysApplication.getInstance().addActivityPay(this);

		// The API object is created and registered once here; payWeixin uses this same instance
		// for both the support check and the request.
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.registerApp("WX_APP_ID_PLACEHOLDER");

		from = getIntent().getStringExtra("FROM");
		train = (Train) getIntent().getSerializableExtra("train");
		pay = (Pay) getIntent().getSerializableExtra("pay");
		// 从订单列表进来时没有选过支付方式，默认支付宝
		zfbSelect = getIntent().getBooleanExtra("zfbSelect", true);
		initViews();
	}

	private void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_coachname = (TextView) findViewById(R.id.tv_coachname);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_classnum = (TextView) findViewById(R.id.tv_classnum);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		tv_totalprice = (TextView) findViewById(R.id.tv_totalprice);
		tv_pay = (TextView) findViewById(R.id.tv_pay);

		tv_coachname.setText(train.getTrain_name());
		tv_price.setText(train.getCoach_fee() + "元/小时");
		tv_classnum.setText(getIntent().getStringExtra("classnum") + "小时");
		tv_time.setText(getIntent().getStringExtra("time"));
		tv_name.setText(getIntent().getStringExtra("name"));
		tv_phone.setText(getIntent().getStringExtra("phone"));
		// 订单号与支付结果页显示的一致：createOrder 对调后 getOrder_id() 是交易号
		tv_order_number.setText(pay.getOrder_id());
		tv_totalprice.setText("￥" + getIntent().getStringExtra("totalprice"));

		radiogroup_zhifu = (RadioGroup) findViewById(R.id.radiogroup_zhifu);
		// Checks the button that matches `zfbSelect`, so the visible choice and the field agree
		// before the user touches the group.
		radiogroup_zhifu.check(zfbSelect ? R.id.radiobutton_zfb : R.id.radiobutton_weixin);
		radiogroup_zhifu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the Alipay button counts as WeChat.
				zfbSelect = checkedId == R.id.radiobutton_zfb;
			}
		});

		tv_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a connection neither payment path runs; the user only gets the network
				// settings prompt.
				if (ScreenUtils.isNetworkConnected(Person_CoachAffirmOrder.this)) {
					if (zfbSelect) {
						payZfb();
					} else {
						payWeixin();
					}
				} else {
					ScreenUtils.ConfigureNetwork(Person_CoachAffirmOrder.this);
				}
			}
		});
	}

	/**
	 * 微信支付：结果由微信回到 WXPayEntryActivity，它按 payType 和这里存下的订单信息打开结果页
	 */
	private void payWeixin() {
		// When WeChat is not supported, nothing is saved and no request is sent.
		if (!WXPayUtil.isSupported(this, api)) {
			return;
		}
		// The order details are saved before the request goes out, so they are already stored when
		// WeChat hands control back; 3 is the type code passed through unchanged.
		WXPayUtil.savePay(this, 3, pay.getTrade_no(), pay.getOrder_id(), pay.getOrder_total());
		SPFUtil.setOrder_name(this, train.getTrain_name() + "的课程");
		WXPayUtil.sendPayReq(api, pay);
	}

	/**
	 * 支付宝支付：应用里没有支付宝客户端接口，支付结果以服务端的同步结果为准（订单未付即失败）
	 */
	private void payZfb() {
		// Shown as not cancelable; only the handler dismisses it, after the status query returns.
		ScreenUtils.showProgressDialog(this, "", false);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Blocking network call, hence the worker thread; the "1" argument is passed
				// through as is.
				res = Class_Json.checkPaymentStatus(SPFUtil.getUser_id(Person_CoachAffirmOrder.this),
						pay.getOrder_id(), "1");
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Created on the main thread, so handleMessage runs on the UI thread; any message it receives
	 * opens the result page.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ScreenUtils.dismisProgressDialog();
			Intent intent = new Intent(Person_CoachAffirmOrder.this, Pay_ResultCoach.class);
			intent.putExtra("FROM", from);
			// 结果页显示 getTrade_no()：与微信支付时一样换回交易号
			intent.putExtra("2", new Pay(pay.getOrder_id(), "", pay.getOrder_total(), pay.getTrade_no()));
			intent.putExtra("train", train);
			// Example: `res` equal to "succeed" gives "0"; null or any other reply gives "1".
			intent.putExtra("Ability_Type", "succeed".equals(res) ? "0" : "1");
			intent.putExtra("paytype", "zfb");
			startActivity(intent);
		}
	};
}
