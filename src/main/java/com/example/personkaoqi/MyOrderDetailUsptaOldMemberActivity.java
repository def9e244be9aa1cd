/*
 * Membership-renewal version of the USPTA detail screen. It loads AuthenticationInfo for the order
 * and shows the shared order fields plus the member's name and the validity period and date.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.AuthenticationInfo;
import com.example.personkaoqi.utils.Class_Json;

/**
 * 我的USPTA订单 会员续费订单详情
 */
public class MyOrderDetailUsptaOldMemberActivity extends MyOrderDetailUsptaBaseActivity<AuthenticationInfo> {

	private TextView tv_order_newmember_order_real_name, tv_order_newmember_order_validity_period,
			tv_order_newmember_order_validity_date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up both the base and the local
		// views in it.
		setContentView(R.layout.activity_myorder_detail_uspta_old_member);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		// The base lookups run first so showOrder has its views when showDetail runs.
		super.initViews();
		tv_order_newmember_order_real_name = (TextView) findViewById(R.id.tv_order_newmember_order_real_name);
		tv_order_newmember_order_validity_period = (TextView) findViewById(R.id.tv_order_newmember_order_validity_period);
		tv_order_newmember_order_validity_date = (TextView) findViewById(R.id.tv_order_newmember_order_validity_date);
	}

	@Override
	protected AuthenticationInfo queryDetail(String user_id, String order_id) {
		// This is the same query the certification screen uses; only the fields shown differ.
		return Class_Json.queryAuthenticationInfo(user_id, order_id);
	}

	@Override
	protected void showDetail(AuthenticationInfo authenticationInfo) {
		AuthenticationInfo.Data data = authenticationInfo.getData();
		showOrder(data.getOrder_id(), data.getOrder_status(), data.getOrder_name(), data.getCreate_date(),
				data.getOrder_total());
		tv_order_newmember_order_real_name.setText(data.getReal_name());
		// Period and date are shown as the server sends them, without formatting.
		tv_order_newmember_order_validity_period.setText(data.getValidity_period());
		tv_order_newmember_order_validity_date.setText(data.getValidity_date());
	}
}
