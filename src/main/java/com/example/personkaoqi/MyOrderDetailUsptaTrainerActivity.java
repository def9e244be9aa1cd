package com.example.personkaoqi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.UsptaTrainerOrderInfo;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 * 我的USPTA订单 考前培训师预约订单详情
 */
public class MyOrderDetailUsptaTrainerActivity extends BaseAct implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_order_newmember_orderid, tv_order_newmember_status, tv_order_newmember_ordername,
			tv_order_newmember_order_time, tv_order_newmember_order_total, tv_order_newmember_order_real_name,
			tv_order_newmember_order_phone, tv_order_newmember_order_course_name, tv_order_newmember_order_trainer_name;

	private String order_id;
	private UsptaTrainerOrderInfo trainerOrderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_detail_uspta_trainer);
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
		tv_order_newmember_order_phone = (TextView) findViewById(R.id.tv_order_newmember_order_phone);
		tv_order_newmember_order_course_name = (TextView) findViewById(R.id.tv_order_newmember_order_course_name);
		tv_order_newmember_order_trainer_name = (TextView) findViewById(R.id.tv_order_newmember_order_trainer_name);
	}

	@Override
	protected void initDatas() {
		order_id = getIntent().getStringExtra("order_id");
		ScreenUtils.showProgressDialog(this, "", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				trainerOrderInfo = Class_Json.queryTrainerOrderInfo(SPFUtil.getUser_id(MyOrderDetailUsptaTrainerActivity.this), order_id);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ScreenUtils.dismisProgressDialog();
			if (trainerOrderInfo != null && "0".equals(trainerOrderInfo.getResult_code())) {
				UsptaTrainerOrderInfo.Data data = trainerOrderInfo.getData();
				tv_order_newmember_orderid.setText(data.getOrder_id());
				tv_order_newmember_status.setText(MyOrderDetailUsptaNewMemberActivity.statusText(data.getOrder_status()));
				tv_order_newmember_ordername.setText(data.getOrder_name());
				tv_order_newmember_order_time.setText(data.getCreate_date());
				tv_order_newmember_order_total.setText("￥" + data.getOrder_total());
				tv_order_newmember_order_real_name.setText(data.getUser_name());
				tv_order_newmember_order_phone.setText(data.getContact());
				tv_order_newmember_order_course_name.setText(data.getCourse_name());
				tv_order_newmember_order_trainer_name.setText(data.getTrainer_name());
			} else {
				ScreenUtils.createAlertDialog(MyOrderDetailUsptaTrainerActivity.this, "网络异常");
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
