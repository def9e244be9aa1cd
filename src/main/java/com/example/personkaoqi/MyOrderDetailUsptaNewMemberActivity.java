/*
 * Membership-certification version of the USPTA detail screen. It loads AuthenticationInfo for the
 * order and shows the shared order fields plus the applicant's name, sex, ID number, age, phone
 * and mailing address.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.AuthenticationInfo;
import com.example.personkaoqi.utils.Class_Json;

/**
 * 我的USPTA订单 会员认证订单详情
 */
public class MyOrderDetailUsptaNewMemberActivity extends MyOrderDetailUsptaBaseActivity<AuthenticationInfo> {

	private TextView tv_order_newmember_order_real_name, tv_order_newmember_order_sex, tv_order_newmember_order_idnum,
			tv_order_newmember_order_age, tv_order_newmember_order_phone, tv_order_newmember_order_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up both the base and the local
		// views in it.
		setContentView(R.layout.activity_myorder_detail_uspta_new_member);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		// The base lookups run first so showOrder has its views when showDetail runs.
		super.initViews();
		tv_order_newmember_order_real_name = (TextView) findViewById(R.id.tv_order_newmember_order_real_name);
		tv_order_newmember_order_sex = (TextView) findViewById(R.id.tv_order_newmember_order_sex);
		tv_order_newmember_order_idnum = (TextView) findViewById(R.id.tv_order_newmember_order_idnum);
		tv_order_newmember_order_age = (TextView) findViewById(R.id.tv_order_newmember_order_age);
		tv_order_newmember_order_phone = (TextView) findViewById(R.id.tv_order_newmember_order_phone);
		tv_order_newmember_order_address = (TextView) findViewById(R.id.tv_order_newmember_order_address);
	}

	@Override
	protected AuthenticationInfo queryDetail(String user_id, String order_id) {
		// This is the same query the renewal screen uses; the two screens differ only in which
		// fields they show.
		return Class_Json.queryAuthenticationInfo(user_id, order_id);
	}

	@Override
	protected void showDetail(AuthenticationInfo authenticationInfo) {
		AuthenticationInfo.Data data = authenticationInfo.getData();
		showOrder(data.getOrder_id(), data.getOrder_status(), data.getOrder_name(), data.getCreate_date(),
				data.getOrder_total());
		tv_order_newmember_order_real_name.setText(data.getReal_name());
		// Sex "1" shows 女; any other value, including null or empty, shows 男.
		tv_order_newmember_order_sex.setText("1".equals(data.getSex()) ? "女" : "男");
		tv_order_newmember_order_idnum.setText(data.getId_number());
		tv_order_newmember_order_age.setText(data.getAge());
		// The phone view is filled from the contact field.
		tv_order_newmember_order_phone.setText(data.getContact());
		tv_order_newmember_order_address.setText(data.getMailing_address());
	}
}
