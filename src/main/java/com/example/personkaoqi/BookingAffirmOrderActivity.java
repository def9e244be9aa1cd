/*
 * Shows a venue-booking order built from intent extras and, on a tap of the pay button while the
 * network is up, asks the server on a background thread for the payment status of the order's
 * trade number. The handler then clears the progress dialog, re-enables the button and opens
 * Pay_ResultBooking, forwarding the Pay object under key "2", the venue name, and Ability_Type "0"
 * when the server answered "succeed", else "1". The Pay object is read from the "pay" extra and
 * its trade number and total are used immediately in onCreate.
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
 * 预约场地 确认订单并支付。由下单页（BookingAddorderActivity）和订单列表的“付款”进入
 */
public class BookingAffirmOrderActivity extends Activity {
	private ImageView iv_back;
	private TextView tv_name_venues, tv_play_time, tv_field_name, tv_name, tv_phone,
			tv_order_number, tv_totalprice, tv_pay;
	/**
	 * Deserialized from the "pay" extra; supplies the trade number and total shown here and is
	 * forwarded unchanged to the result screen.
	 */
	private Pay pay;
	private String venues_name;
	/**支付结果同步返回*/
	private String res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_affirm_order);
		SysApplication.getInstance().addActivity(this);
		// 支付结果页用 exitPay() 关闭整个支付流程
		SysApplication.getInstance().addActivityPay(this);

		pay = (Pay) getIntent().getSerializableExtra("pay");
		venues_name = getIntent().getStringExtra("venues_name");

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_name_venues = (TextView) findViewById(R.id.tv_name_venues);
		tv_play_time = (TextView) findViewById(R.id.tv_play_time);
		tv_field_name = (TextView) findViewById(R.id.tv_field_name);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		tv_totalprice = (TextView) findViewById(R.id.tv_totalprice);
		tv_pay = (TextView) findViewById(R.id.tv_pay);

		tv_name_venues.setText(venues_name);
		tv_play_time.setText(getIntent().getStringExtra("selectDate"));
		tv_field_name.setText(getIntent().getStringExtra("field_name"));
		tv_name.setText(getIntent().getStringExtra("name"));
		tv_phone.setText(getIntent().getStringExtra("phone"));
		// 订单号与支付结果页显示的一致
		tv_order_number.setText(pay.getTrade_no());
		tv_totalprice.setText("￥" + pay.getOrder_total());

		tv_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ScreenUtils.isNetworkConnected(BookingAffirmOrderActivity.this)) {
					// Disabled before the request starts so a second tap cannot launch another
					// status check; case 0 of the handler turns it back on.
					tv_pay.setClickable(false);
					payZfb();
				} else {
					ScreenUtils.ConfigureNetwork(BookingAffirmOrderActivity.this);
				}
			}
		});
	}

	/**
	 * 支付宝支付：应用里没有支付宝客户端接口，支付结果以服务端的同步结果为准（订单未付即失败）
	 */
	private void payZfb() {
		ScreenUtils.showProgressDialog(this, "", false);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs off the UI thread; res is assigned before message 0 is sent, which is what
				// lets the handler read it safely afterwards. The literal "1" is passed as given.
				res = Class_Json.checkPaymentStatus(SPFUtil.getUser_id(BookingAffirmOrderActivity.this),
						pay.getTrade_no(), "1");
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ScreenUtils.dismisProgressDialog();
				tv_pay.setClickable(true);
				Intent intent = new Intent(BookingAffirmOrderActivity.this, Pay_ResultBooking.class);
				intent.putExtra("2", pay);
				intent.putExtra("venues_name", venues_name);
				// Only the exact reply "succeed" maps to "0"; any other string, or null, maps to
				// "1".
				intent.putExtra("Ability_Type", "succeed".equals(res) ? "0" : "1");
				startActivity(intent);
				break;
			}
		}
	};
}
