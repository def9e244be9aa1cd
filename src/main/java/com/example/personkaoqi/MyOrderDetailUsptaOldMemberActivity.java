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
 * 我的USPTA订单 会员续费订单详情
 */
public class MyOrderDetailUsptaOldMemberActivity extends BaseAct implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_order_newmember_orderid, tv_order_newmember_status, tv_order_newmember_ordername,
			tv_order_newmember_order_time, tv_order_newmember_order_total, tv_order_newmember_order_real_name,
			tv_order_newmember_order_validity_period, tv_order_newmember_order_validity_date;

	private String order_id;
	private AuthenticationInfo authenticationInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_detail_uspta_old_member);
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
		tv_order_newmember_order_validity_period = (TextView) findViewById(R.id.tv_order_newmember_order_validity_period);
		tv_order_newmember_order_validity_date = (TextView) findViewById(R.id.tv_order_newmember_order_validity_date);
	}

	@Override
	protected void initDatas() {
		order_id = getIntent().getStringExtra("order_id");
		ScreenUtils.showProgressDialog(this, "", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				authenticationInfo = Class_Json.queryAuthenticationInfo(SPFUtil.getUser_id(MyOrderDetailUsptaOldMemberActivity.this), order_id);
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
				tv_order_newmember_status.setText(MyOrderDetailUsptaNewMemberActivity.statusText(data.getOrder_status()));
				tv_order_newmember_ordername.setText(data.getOrder_name());
				tv_order_newmember_order_time.setText(data.getCreate_date());
				tv_order_newmember_order_total.setText("￥" + data.getOrder_total());
				tv_order_newmember_order_real_name.setText(data.getReal_name());
				tv_order_newmember_order_validity_period.setText(data.getValidity_period());
				tv_order_newmember_order_validity_date.setText(data.getValidity_date());
			} else {
				ScreenUtils.createAlertDialog(MyOrderDetailUsptaOldMemberActivity.this, "网络异常");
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
}
