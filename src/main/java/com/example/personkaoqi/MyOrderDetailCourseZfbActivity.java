/*
 * Shows one course order loaded by order_id and, for an unpaid order, lets the user pay again. The
 * detail query runs on a worker thread and posts INFO; the handler then fills the views and shows
 * the pay button. A pay tap fetches a Pay record off the main thread (PAY), then asks the server
 * for the status of its trade number (RESULT). The handler then opens the success or failure page.
 * The fields orderInfo, pay and res are written by worker threads and picked up on the main thread
 * through these messages.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.OrderInfo;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 * 我的订单 课程订单详情；待支付的订单用支付宝再次支付，结果页为 CourseZfbPaySuccessActivity / CourseZfbPayFailureActivity
 */
public class MyOrderDetailCourseZfbActivity extends BaseAct implements View.OnClickListener {
	/**
	 * Handler message codes: INFO after the detail query, PAY after the pay request, RESULT after
	 * the status check.
	 */
	private static final int INFO = 0;
	private static final int PAY = 1;
	private static final int RESULT = 2;

	private ImageView iv_back;
	private TextView tv_course_orderid, tv_course_status, tv_course_order_name, tv_course_name,
			tv_course_class_begins, tv_course_class_hour, tv_course_class_price, tv_class_address,
			tv_course_phone, tv_course_order_total, tv_course_pay;

	private String order_id;
	private String order_status;
	private OrderInfo orderInfo;
	private Pay pay;
	/**支付结果同步返回*/
	private String res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_detail_course_zfb);
		SysApplication.getInstance().addActivityPay(this);
		// initViews must run before initDatas, because the handler writes to the views it looks
		// up.
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_course_orderid = (TextView) findViewById(R.id.tv_course_orderid);
		tv_course_status = (TextView) findViewById(R.id.tv_course_status);
		tv_course_order_name = (TextView) findViewById(R.id.tv_course_order_name);
		tv_course_name = (TextView) findViewById(R.id.tv_course_name);
		tv_course_class_begins = (TextView) findViewById(R.id.tv_course_class_begins);
		tv_course_class_hour = (TextView) findViewById(R.id.tv_course_class_hour);
		tv_course_class_price = (TextView) findViewById(R.id.tv_course_class_price);
		tv_class_address = (TextView) findViewById(R.id.tv_class_address);
		tv_course_phone = (TextView) findViewById(R.id.tv_course_phone);
		tv_course_order_total = (TextView) findViewById(R.id.tv_course_order_total);
		tv_course_pay = (TextView) findViewById(R.id.tv_course_pay);
		tv_course_pay.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		// order_status comes from the caller, not from the loaded detail, and alone decides
		// whether the pay button shows.
		order_id = getIntent().getStringExtra("order_id");
		order_status = getIntent().getStringExtra("order_status");
		// Cancelable dialog, dismissed when INFO arrives whatever the outcome.
		ScreenUtils.showProgressDialog(this, "", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A null result or a result_code other than "0" makes the handler show the error
				// dialog instead of the detail.
				orderInfo = Class_Json.queryOrderInfo(SPFUtil.getUser_id(MyOrderDetailCourseZfbActivity.this), order_id);
				handler.sendEmptyMessage(INFO);
			}
		}).start();
	}

	/**
	 * Built in a field initializer on the main thread, so every message is handled on the UI
	 * thread and may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INFO:
				ScreenUtils.dismisProgressDialog();
				if (orderInfo != null && "0".equals(orderInfo.getResult_code())) {
					OrderInfo.Data data = orderInfo.getData();
					tv_course_orderid.setText(data.getOrder_id());
					// The status text combines the passed-in status with the order type from the
					// loaded detail.
					tv_course_status.setText(MyOrderDetailCourseActivity.statusText(order_status, data.getOrder_type()));
					tv_course_order_name.setText(data.getOrder_name());
					tv_course_name.setText(data.getCourse_name());
					tv_course_class_begins.setText(data.getClass_date());
					tv_course_class_hour.setText(data.getClass_hour() + "课时");
					tv_course_class_price.setText("￥" + data.getClass_price());
					tv_class_address.setText(data.getClass_address());
					tv_course_phone.setText(data.getPhone());
					tv_course_order_total.setText("￥" + data.getOrder_total());
					// 只有待支付的订单可以再次支付
					if ("0".equals(order_status) || "2".equals(order_status)) {
						// Status "0" or "2" shows the button; any other value, for example "1",
						// hides it.
						tv_course_pay.setVisibility(View.VISIBLE);
					} else {
						tv_course_pay.setVisibility(View.GONE);
					}
				} else {
					ScreenUtils.createAlertDialog(MyOrderDetailCourseZfbActivity.this, "网络异常");
				}
				break;
			case PAY:
				// pay can be non-null while its data is null, so both are checked before the trade
				// number is read.
				if (pay != null && pay.getData() != null) {
					// 支付宝支付：应用里没有支付宝客户端接口，支付结果以服务端的同步结果为准（订单未付即失败）
					new Thread(new Runnable() {
						@Override
						public void run() {
							// The progress dialog from the pay tap stays open through this second
							// request. The fixed "1" arguments and the loaded order type go with
							// the trade number, and the returned string is compared with "succeed"
							// in RESULT.
							res = Class_Json.checkPaymentStatusSallabus(SPFUtil.getUser_id(MyOrderDetailCourseZfbActivity.this),
									pay.getData().getTrade_no(), "1", orderInfo.getData().getOrder_type(), "1");
							handler.sendEmptyMessage(RESULT);
						}
					}).start();
				} else {
					// RESULT will not arrive on this path, so the dialog and the disabled button
					// are released here.
					ScreenUtils.dismisProgressDialog();
					tv_course_pay.setClickable(true);
					ScreenUtils.createAlertDialog(MyOrderDetailCourseZfbActivity.this, "网络异常");
				}
				break;
			case RESULT:
				ScreenUtils.dismisProgressDialog();
				// Re-enabled in both outcomes so the user can try again. Any res other than
				// "succeed", including null, leads to the failure page.
				tv_course_pay.setClickable(true);
				Intent intent;
				if ("succeed".equals(res)) {
					intent = new Intent(MyOrderDetailCourseZfbActivity.this, CourseZfbPaySuccessActivity.class);
				} else {
					intent = new Intent(MyOrderDetailCourseZfbActivity.this, CourseZfbPayFailureActivity.class);
				}
				// Both result pages get the same extras: the Pay plus the class date and address
				// from the loaded detail.
				intent.putExtra("PAY", pay);
				intent.putExtra("Class_date", orderInfo.getData().getClass_date());
				intent.putExtra("Class_address", orderInfo.getData().getClass_address());
				startActivity(intent);
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_course_pay:
			// Stays disabled until PAY fails or RESULT arrives, so a second tap cannot start a
			// parallel pay request; the dialog here is not cancelable.
			tv_course_pay.setClickable(false);
			ScreenUtils.showProgressDialog(this, "", false);
			new Thread(new Runnable() {
				@Override
				public void run() {
					pay = Class_Json.payOrderInfo(SPFUtil.getUser_id(MyOrderDetailCourseZfbActivity.this), order_id);
					handler.sendEmptyMessage(PAY);
				}
			}).start();
			break;
		}
	}
}
