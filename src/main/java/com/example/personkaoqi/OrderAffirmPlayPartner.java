/*
 * Confirms a play-partner order that arrives with a ready Pay record and display strings as intent
 * extras. The extras and the Pay fill the views once, in initViews. A pay tap, when online, asks
 * the server on a worker thread for the status of the Pay's trade number. The handler then opens
 * Pay_ResultPlayPartner with a success or failure flag, the partner name and the Pay.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 * 确认陪打订单并支付。由预约页（OrderPlayPartner）和订单列表的“付款”进入
 */
public class OrderAffirmPlayPartner extends Activity implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_name, tv_phone, tv_playpertner, tv_date, tv_time, tv_place,
			tv_order_reserva, tv_order_number, tv_order_total, tv_pay;

	/**
	 * Required: initViews reads its trade number and total, so the "PAY" extra must be present.
	 */
	private Pay pay;
	private String partnerName;
	/**支付结果同步返回*/
	private String res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_affirm_play_partner);
		SysApplication.getInstance().addActivity(this);
		// 支付结果页用 exitPay() 关闭整个支付流程
		SysApplication.getInstance().addActivityPay(this);
		// Both fields are read before initViews, which uses them.
		pay = (Pay) getIntent().getSerializableExtra("PAY");
		partnerName = getIntent().getStringExtra("PARTNER_ORDER_PAR_NAME");
		initViews();
	}

	private void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_playpertner = (TextView) findViewById(R.id.tv_playpertner);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_place = (TextView) findViewById(R.id.tv_place);
		tv_order_reserva = (TextView) findViewById(R.id.tv_order_reserva);
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		tv_order_total = (TextView) findViewById(R.id.tv_order_total);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_pay.setOnClickListener(this);

		tv_name.setText(getIntent().getStringExtra("PARTNER_ORDER_NAME"));
		tv_phone.setText(getIntent().getStringExtra("PARTNER_ORDER_PHONE"));
		tv_playpertner.setText(partnerName);
		tv_date.setText(getIntent().getStringExtra("DATE"));
		tv_time.setText(getIntent().getStringExtra("TIME"));
		tv_place.setText(getIntent().getStringExtra("partner_order_venu"));
		// 订单列表传来的是预订类型（1 预约人预订，2 陪打人预订），预约页传来的是文字
		String reserva = getIntent().getStringExtra("PARTNER_ORDER_RESERVA");
		// "1" becomes 预约人预订 and "2" becomes 陪打人预订; text from the booking page matches neither and
		// is shown as is.
		if ("1".equals(reserva)) {
			reserva = "预约人预订";
		} else if ("2".equals(reserva)) {
			reserva = "陪打人预订";
		}
		tv_order_reserva.setText(reserva);
		// 订单号与支付结果页显示的一致
		tv_order_number.setText(pay.getTrade_no());
		tv_order_total.setText("￥" + pay.getOrder_total());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_pay:
			// When offline, a tap opens the network settings prompt instead of starting the check.
			if (ScreenUtils.isNetworkConnected(this)) {
				payZfb();
			} else {
				ScreenUtils.ConfigureNetwork(this);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 陪打订单用支付宝支付（payBakUrl 为通知地址）：应用里没有支付宝客户端接口，支付结果以服务端的
	 * 同步结果为准（订单未付即失败）
	 */
	private void payZfb() {
		// The dialog is not cancelable and is dismissed only when the handler runs.
		ScreenUtils.showProgressDialog(this, "", false);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The third argument is fixed at "1"; the returned string is compared with
				// "succeed".
				res = Class_Json.checkPaymentStatus(SPFUtil.getUser_id(OrderAffirmPlayPartner.this),
						pay.getTrade_no(), "1");
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Field initializer on the main thread, so the result page is started from the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ScreenUtils.dismisProgressDialog();
			Intent intent = new Intent(OrderAffirmPlayPartner.this, Pay_ResultPlayPartner.class);
			// "0" marks success and "1" anything else, including a null result.
			intent.putExtra("Ability_Type", "succeed".equals(res) ? "0" : "1");
			intent.putExtra("partnerName", partnerName);
			// The result page receives the Pay under the key "2".
			intent.putExtra("2", pay);
			startActivity(intent);
		}
	};
}
