/*
 * Shows a certification order passed in as a serialized Order and pays for it through the WeChat
 * SDK. A pay tap, when online and supported, stores the order for the WeChat result page and sends
 * a PayReq. Whether the send worked is kept in paying. The next onResume, which comes when the
 * WeChat screen closes, clears that flag and starts the server sync on a worker thread. The
 * handler then shows a toast and opens the order list.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Order;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.WXPayUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 认证订单支付：显示 "Ability_Type" 传来的订单，用微信支付。支付界面关闭回到这里后，用
 * checkPaymentStatus 向服务器同步这笔订单，再打开认证订单列表（"Pay_Result"，返回时关闭整个支付流程）。
 */
public class Pay_Order extends Activity implements View.OnClickListener {

	/* SysApplication.payType：认证订单 */
	public static final int PAY_TYPE = 7;
	/* 同步时报给服务器的订单状态：已交给微信，支付处理中 */
	private static final String ORDER_PAYING = "4";

	private Order order;
	/**
	 * Created and registered in onCreate; used for the support check and for sending the request.
	 */
	private IWXAPI api;
	/* 已调起支付，回到本页时同步结果 */
	private boolean paying = false;
	/**
	 * Written by the sync thread and read by the handler after the message.
	 */
	private String result;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only "succeed" counts as success; null or any other string shows the failure toast,
			// and the order list opens in both cases.
			if ("succeed".equals(result)) {
				Toast.makeText(Pay_Order.this, "支付成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(Pay_Order.this, "支付失败", Toast.LENGTH_LONG).show();
			}
			Intent intent = new Intent(Pay_Order.this, ApproveOrderList.class);
			intent.putExtra("Pay_Result", "Pay_Result");
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		// The API is registered with the app id before any request is sent through it.
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		// Must be present, since the views below read its fields straight away.
		order = (Order) getIntent().getSerializableExtra("Ability_Type");
		((TextView) findViewById(R.id.pay_order_top)).setText(order.goods_name);
		((TextView) findViewById(R.id.product_description)).setText(order.goods_brief);
		((TextView) findViewById(R.id.product_price)).setText("￥" + order.goods_price);
		((TextView) findViewById(R.id.product_realname)).setText("真实姓名：" + order.approve_name);
		((TextView) findViewById(R.id.product_stadium)).setText("认证场馆：" + order.approve_address);
		((TextView) findViewById(R.id.product_date)).setText("预约日期：" + order.appointment_time);
		((TextView) findViewById(R.id.product_phone)).setText("联系方式：" + order.contact_phone);
		findViewById(R.id.pay_order_back).setOnClickListener(this);
		findViewById(R.id.product_btpay).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_order_back:
			finish();
			break;
		case R.id.product_btpay:
			if (!ScreenUtils.isNetworkConnected(this)) {
				ScreenUtils.ConfigureNetwork(this);
			} else if (WXPayUtil.isSupported(this, api)) {
				// 微信支付结果页（WXPayEntryActivity）读这些值
				WXPayUtil.savePay(this, PAY_TYPE, order.order_num, order.order_num, order.goods_price);
				SPFUtil.setOrder_name(this, order.goods_name);
				// The order number fills both prepayId and transaction.
				PayReq req = new PayReq();
				req.appId = "WX_APP_ID_PLACEHOLDER";
				req.prepayId = order.order_num;
				req.packageValue = "Sign=WXPay";
				req.transaction = order.order_num;
				// paying takes sendReq's boolean result, so onResume syncs only when the request
				// was sent.
				paying = api.sendReq(req);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paying) {
			// Cleared before the thread starts, so a later resume, such as coming back from the
			// order list, does not sync again.
			paying = false;
			// Read on the main thread and captured by the worker thread.
			final String user_id = SPFUtil.getUser_id(this);
			new Thread() {
				public void run() {
					// The order is reported to the server with status "4" (handed to WeChat, in
					// progress), whatever the WeChat outcome was.
					result = Class_Json.checkPaymentStatus(user_id, order.order_num, ORDER_PAYING);
					handler.sendEmptyMessage(0);
				}
			}.start();
		}
	}
}
