package com.example.personkaoqi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.AuthenticationInfo;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 * 我的USPTA订单 会员认证订单详情
 */
public class MyOrderDetailUsptaNewMemberActivity extends BaseAct implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_order_newmember_orderid, tv_order_newmember_status, tv_order_newmember_ordername,
			tv_order_newmember_order_time, tv_order_newmember_order_total, tv_order_newmember_order_real_name,
			tv_order_newmember_order_sex, tv_order_newmember_order_idnum, tv_order_newmember_order_age,
			tv_order_newmember_order_phone, tv_order_newmember_order_address;

	private String order_id;
	private AuthenticationInfo authenticationInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_detail_uspta_new_member);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_order_newmember_orderid = (TextView) findViewById(R.id.tv_order_newmember_orderid);
		tv_order_newmember_status = (TextView) findViewById(R.id.tv_order_newmember_status);
		tv_order_newmember_ordername = (TextView) findViewById(R.id.tv_order_newmember_ordername);
		tv_order_newmember_order_time = (TextView) findViewById(R.id.tv_order_newmember_order_time);
		tv_order_newmember_order_total = (TextView) findViewById(R.id.tv_order_newmember_order_total);
		tv_order_newmember_order_real_name = (TextView) findViewById(R.id.tv_order_newmember_order_real_name);
		tv_order_newmember_order_sex = (TextView) findViewById(R.id.tv_order_newmember_order_sex);
		tv_order_newmember_order_idnum = (TextView) findViewById(R.id.tv_order_newmember_order_idnum);
		tv_order_newmember_order_age = (TextView) findViewById(R.id.tv_order_newmember_order_age);
		tv_order_newmember_order_phone = (TextView) findViewById(R.id.tv_order_newmember_order_phone);
		tv_order_newmember_order_address = (TextView) findViewById(R.id.tv_order_newmember_order_address);
	}

	@Override
	protected void initDatas() {
		order_id = getIntent().getStringExtra("order_id");
		ScreenUtils.showProgressDialog(this, "", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				authenticationInfo = Class_Json.queryAuthenticationInfo(SPFUtil.getUser_id(MyOrderDetailUsptaNewMemberActivity.this), order_id);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ScreenUtils.dismisProgressDialog();
			if (authenticationInfo != null && "0".equals(authenticationInfo.getResult_code())) {
				AuthenticationInfo.Data data = authenticationInfo.getData();
				tv_order_newmember_orderid.setText(data.getOrder_id());
				tv_order_newmember_status.setText(statusText(data.getOrder_status()));
				tv_order_newmember_ordername.setText(data.getOrder_name());
				tv_order_newmember_order_time.setText(data.getCreate_date());
				tv_order_newmember_order_total.setText("￥" + data.getOrder_total());
				tv_order_newmember_order_real_name.setText(data.getReal_name());
				tv_order_newmember_order_sex.setText("1".equals(data.getSex()) ? "女" : "男");
				tv_order_newmember_order_idnum.setText(data.getId_number());
				tv_order_newmember_order_age.setText(data.getAge());
				tv_order_newmember_order_phone.setText(data.getContact());
				tv_order_newmember_order_address.setText(data.getMailing_address());
			} else {
				ScreenUtils.createAlertDialog(MyOrderDetailUsptaNewMemberActivity.this, "网络异常");
			}
		};
	};

	@Override
	public void onClick(View v) {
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
