/*
 * Trainer-booking version of the USPTA detail screen. It loads the trainer order and shows the
 * shared order fields plus the booker's name and phone, the course and the trainer.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.UsptaTrainerOrderInfo;
import com.example.personkaoqi.utils.Class_Json;

/**
 * 我的USPTA订单 考前培训师预约订单详情
 */
public class MyOrderDetailUsptaTrainerActivity extends MyOrderDetailUsptaBaseActivity<UsptaTrainerOrderInfo> {

	private TextView tv_order_newmember_order_real_name, tv_order_newmember_order_phone,
			tv_order_newmember_order_course_name, tv_order_newmember_order_trainer_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up both the base and the local
		// views in it.
		setContentView(R.layout.activity_myorder_detail_uspta_trainer);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		// The base lookups run first so showOrder has its views when showDetail runs.
		super.initViews();
		tv_order_newmember_order_real_name = (TextView) findViewById(R.id.tv_order_newmember_order_real_name);
		tv_order_newmember_order_phone = (TextView) findViewById(R.id.tv_order_newmember_order_phone);
		tv_order_newmember_order_course_name = (TextView) findViewById(R.id.tv_order_newmember_order_course_name);
		tv_order_newmember_order_trainer_name = (TextView) findViewById(R.id.tv_order_newmember_order_trainer_name);
	}

	@Override
	protected UsptaTrainerOrderInfo queryDetail(String user_id, String order_id) {
		// This screen has its own query and result type, unlike the two membership screens that
		// share AuthenticationInfo.
		return Class_Json.queryTrainerOrderInfo(user_id, order_id);
	}

	@Override
	protected void showDetail(UsptaTrainerOrderInfo trainerOrderInfo) {
		UsptaTrainerOrderInfo.Data data = trainerOrderInfo.getData();
		showOrder(data.getOrder_id(), data.getOrder_status(), data.getOrder_name(), data.getCreate_date(),
				data.getOrder_total());
		// The name comes from user_name here, not real_name as on the membership screens, and the
		// phone comes from contact.
		tv_order_newmember_order_real_name.setText(data.getUser_name());
		tv_order_newmember_order_phone.setText(data.getContact());
		tv_order_newmember_order_course_name.setText(data.getCourse_name());
		tv_order_newmember_order_trainer_name.setText(data.getTrainer_name());
	}
}
