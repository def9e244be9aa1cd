/*
 * Loads a detail of type T for the intent's order_id on a worker thread. Back on the main thread,
 * it either hands a successful result to the subclass or shows an error dialog. The subclass
 * supplies the fetch through queryDetail and the display through showDetail, which normally calls
 * showOrder for the fields every order has. The subclass must call initViews before initDatas,
 * because the handler may reach views found there.
 */
package com.example.personkaoqi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.BaseBean;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 * 我的USPTA订单详情的共同部分：按 order_id 取详情，订单号、状态、名称、时间和总价在这里显示，
 * 其余由子类填。子类在 onCreate 里 setContentView 之后调用 initViews() 和 initDatas()
 */
public abstract class MyOrderDetailUsptaBaseActivity<T extends BaseBean> extends BaseAct implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_order_newmember_orderid, tv_order_newmember_status, tv_order_newmember_ordername,
			tv_order_newmember_order_time, tv_order_newmember_order_total;

	private String order_id;
	/**
	 * Written by the worker thread and read by the handler only after the message that thread
	 * sends.
	 */
	private T orderInfo;

	/* 在工作线程里取订单详情 */
	protected abstract T queryDetail(String user_id, String order_id);

	/* 详情取到了（result_code 为 "0"）：填控件 */
	protected abstract void showDetail(T orderInfo);

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_order_newmember_orderid = (TextView) findViewById(R.id.tv_order_newmember_orderid);
		tv_order_newmember_status = (TextView) findViewById(R.id.tv_order_newmember_status);
		tv_order_newmember_ordername = (TextView) findViewById(R.id.tv_order_newmember_ordername);
		tv_order_newmember_order_time = (TextView) findViewById(R.id.tv_order_newmember_order_time);
		tv_order_newmember_order_total = (TextView) findViewById(R.id.tv_order_newmember_order_total);
	}

	@Override
	protected void initDatas() {
		order_id = getIntent().getStringExtra("order_id");
		ScreenUtils.showProgressDialog(this, "", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				orderInfo = queryDetail(SPFUtil.getUser_id(MyOrderDetailUsptaBaseActivity.this), order_id);
				// The message code is never read; any message ends the load.
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ScreenUtils.dismisProgressDialog();
			// A null result, or any result_code other than "0", counts as failure and showDetail
			// is not called.
			if (orderInfo != null && "0".equals(orderInfo.getResult_code())) {
				showDetail(orderInfo);
			} else {
				ScreenUtils.createAlertDialog(MyOrderDetailUsptaBaseActivity.this, "网络异常");
			}
		};
	};

	/* 各种订单共有的几项 */
	protected void showOrder(String order_id, String order_status, String order_name, String create_date,
			String order_total) {
		tv_order_newmember_orderid.setText(order_id);
		tv_order_newmember_status.setText(statusText(order_status));
		tv_order_newmember_ordername.setText(order_name);
		tv_order_newmember_order_time.setText(create_date);
		// The total gets a yuan sign in front, so "120" shows as "￥120".
		tv_order_newmember_order_total.setText("￥" + order_total);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here; subclasses inherit this listener.
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

	/**
	 * USPTA订单状态的文字，与我的USPTA订单列表一致
	 */
	static String statusText(String order_status) {
		// "0" and "2" both read as unpaid, and 81 to 84 are review and exam stages. Any other
		// code, including null, gives an empty string, so "7" shows nothing.
		if ("0".equals(order_status) || "2".equals(order_status)) {
			return "待支付";
		} else if ("1".equals(order_status)) {
			return "已支付";
		} else if ("3".equals(order_status)) {
			return "支付中";
		} else if ("4".equals(order_status)) {
			return "已取消";
		} else if ("5".equals(order_status)) {
			return "已完成";
		} else if ("81".equals(order_status)) {
			return "审核通过";
		} else if ("82".equals(order_status)) {
			return "资料已经发送";
		} else if ("83".equals(order_status)) {
			return "考试通过";
		} else if ("84".equals(order_status)) {
			return "审核失败";
		}
		return "";
	}
}
