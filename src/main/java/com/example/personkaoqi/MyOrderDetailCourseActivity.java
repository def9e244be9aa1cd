/*
 * Loads a coaching order's details on a worker thread and lets the user pay again when the order
 * is unpaid. The handler works through three message codes: INFO fills the views from
 * queryOrderInfo; PAY receives a Pay object from payOrderInfo and dispatches on the loaded order's
 * pay_type, "2" to WeChat and anything else to the server status check; RESULT opens
 * Pay_ResultCoach with that check's outcome. orderInfo, pay and res are written on worker threads
 * and each message is sent only after its field is set. The WeChat API object is created and
 * registered in onCreate.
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
import com.example.personkaoqi.utils.WXPayUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 我的订单 找教练订单详情；待支付的订单可以再次支付（按下单时的支付方式）
 */
public class MyOrderDetailCourseActivity extends BaseAct implements View.OnClickListener {
	/**
	 * Handler message codes; they must stay distinct from one another.
	 */
	private static final int INFO = 0;
	private static final int PAY = 1;
	private static final int RESULT = 2;

	private ImageView iv_back;
	private TextView tv_course_orderid, tv_course_status, tv_course_order_name, tv_course_coach_name,
			tv_course_coach_price, tv_course_class_hour, tv_course_time, tv_course_phone,
			tv_course_order_total, tv_course_pay;

	private String order_id;
	/**
	 * Taken from the intent, not the fetched data; it decides the status text and whether the pay
	 * button shows.
	 */
	private String order_status;
	private OrderInfo orderInfo;
	private Pay pay;
	/**支付结果同步返回*/
	private String res;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_detail_course);
		SysApplication.getInstance().addActivityPay(this);
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		// initViews runs first so the views exist when the INFO message fills them.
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
		tv_course_coach_name = (TextView) findViewById(R.id.tv_course_coach_name);
		tv_course_coach_price = (TextView) findViewById(R.id.tv_course_coach_price);
		tv_course_class_hour = (TextView) findViewById(R.id.tv_course_class_hour);
		tv_course_time = (TextView) findViewById(R.id.tv_course_time);
		tv_course_phone = (TextView) findViewById(R.id.tv_course_phone);
		tv_course_order_total = (TextView) findViewById(R.id.tv_course_order_total);
		tv_course_pay = (TextView) findViewById(R.id.tv_course_pay);
		tv_course_pay.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		order_id = getIntent().getStringExtra("order_id");
		order_status = getIntent().getStringExtra("order_status");
		ScreenUtils.showProgressDialog(this, "", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				orderInfo = Class_Json.queryOrderInfo(SPFUtil.getUser_id(MyOrderDetailCourseActivity.this), order_id);
				handler.sendEmptyMessage(INFO);
			}
		}).start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INFO:
				ScreenUtils.dismisProgressDialog();
				// A null reply or any result_code other than "0" shows a network error and leaves
				// the views as laid out.
				if (orderInfo != null && "0".equals(orderInfo.getResult_code())) {
					OrderInfo.Data data = orderInfo.getData();
					tv_course_orderid.setText(data.getOrder_id());
					tv_course_status.setText(statusText(order_status, data.getOrder_type()));
					tv_course_order_name.setText(data.getOrder_name());
					tv_course_coach_name.setText(data.getCoach_name());
					tv_course_coach_price.setText(data.getCoach_price() + "元/小时");
					tv_course_class_hour.setText(data.getClass_hour() + "小时");
					tv_course_time.setText(data.getClass_date());
					tv_course_phone.setText(data.getPhone());
					tv_course_order_total.setText("￥" + data.getOrder_total());
					// 只有待支付的订单可以再次支付
					if ("0".equals(order_status) || "2".equals(order_status)) {
						tv_course_pay.setVisibility(View.VISIBLE);
					} else {
						tv_course_pay.setVisibility(View.GONE);
					}
				} else {
					ScreenUtils.createAlertDialog(MyOrderDetailCourseActivity.this, "网络异常");
				}
				break;
			case PAY:
				if (pay != null && pay.getData() != null) {
					// The route comes from the order's pay_type, not from the Pay reply: "2" means
					// WeChat, anything else the server check.
					if ("2".equals(orderInfo.getData().getPay_type())) {
						payWeixin();
					} else {
						payZfb();
					}
				} else {
					// On this failure path the dialog opened in onClick is closed and the button
					// re-enabled here; the success paths do it later, in payWeixin or in RESULT.
					ScreenUtils.dismisProgressDialog();
					tv_course_pay.setClickable(true);
					ScreenUtils.createAlertDialog(MyOrderDetailCourseActivity.this, "网络异常");
				}
				break;
			case RESULT:
				ScreenUtils.dismisProgressDialog();
				tv_course_pay.setClickable(true);
				Intent intent = new Intent(MyOrderDetailCourseActivity.this, Pay_ResultCoach.class);
				intent.putExtra("FROM", "MyOrderDetailCourseActivity");
				intent.putExtra("2", pay);
				intent.putExtra("Order_name", orderInfo.getData().getOrder_name());
				intent.putExtra("Ability_Type", "succeed".equals(res) ? "0" : "1");
				// Fixed to "zfb" because RESULT is only sent from payZfb.
				intent.putExtra("paytype", "zfb");
				startActivity(intent);
				break;
			}
		};
	};

	/**
	 * 微信支付：结果由微信回到 WXPayEntryActivity，它按 payType 4 和这里存下的订单信息打开结果页
	 */
	private void payWeixin() {
		// The dialog is closed before handing off, since the WeChat result comes back through
		// another activity.
		ScreenUtils.dismisProgressDialog();
		tv_course_pay.setClickable(true);
		// When WXPayUtil.isSupported returns false, nothing is saved or sent.
		if (!WXPayUtil.isSupported(this, api)) {
			return;
		}
		// Saved before the request is sent so WXPayEntryActivity finds the order data when the
		// reply comes back; 4 is the payType the doc comment refers to.
		WXPayUtil.savePay(this, 4, pay.getData().getOrder_id(), pay.getData().getTrade_no(), pay.getData().getOrder_total());
		SPFUtil.setOrder_name(this, orderInfo.getData().getOrder_name());
		WXPayUtil.sendPayReq(api, pay);
	}

	/**
	 * 支付宝支付：应用里没有支付宝客户端接口，支付结果以服务端的同步结果为准（订单未付即失败）
	 */
	private void payZfb() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The literal "1" arguments and the order type are passed as given; the result
				// string goes to res before RESULT is sent.
				res = Class_Json.checkPaymentStatusSallabus(SPFUtil.getUser_id(MyOrderDetailCourseActivity.this),
						pay.getData().getTrade_no(), "1", orderInfo.getData().getOrder_type(), "1");
				handler.sendEmptyMessage(RESULT);
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_course_pay:
			// Blocks repeat taps; every outcome of PAY or RESULT re-enables it.
			tv_course_pay.setClickable(false);
			ScreenUtils.showProgressDialog(this, "", false);
			new Thread(new Runnable() {
				@Override
				public void run() {
					pay = Class_Json.payOrderInfo(SPFUtil.getUser_id(MyOrderDetailCourseActivity.this), order_id);
					handler.sendEmptyMessage(PAY);
				}
			}).start();
			break;
		}
	}

	/**
	 * 订单状态的文字，与订单列表一致
	 */
	static String statusText(String order_status, String order_type) {
		// Status "5" depends on order_type: "0" gives 已上课, any other type 已完成; a status outside
		// "0" to "6" returns an empty string.
		if ("0".equals(order_status) || "2".equals(order_status)) {
			return "待支付";
		} else if ("1".equals(order_status)) {
			return "已支付";
		} else if ("3".equals(order_status)) {
			return "支付中";
		} else if ("4".equals(order_status)) {
			return "已取消";
		} else if ("5".equals(order_status)) {
			return "0".equals(order_type) ? "已上课" : "已完成";
		} else if ("6".equals(order_status)) {
			return "已评价";
		}
		return "";
	}
}
