/*
 * Shows the result screen after a USPTA payment, filling in the order number, amount and payment
 * type from the launching Intent. onCreate registers the screen with SysApplication's pay group,
 * then binds views before reading data, because initDatas writes into the TextViews that initViews
 * looks up. The "my orders" and "home" buttons and a first Back press all call SysApplication's
 * exitPay. Only "my orders" then goes on to open the order list.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 *USPTAICLICK新用户提交申请成功
 */

public class UsptaNewMemberPaySuccessActivity extends BaseAct implements View.OnClickListener {
	private TextView tv_pay_phone, tv_uspta_myorder, tv_uspta_home;
	private Pay pay;
	private TextView tv_order_num, tv_order_total, tv_pay_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_new_member_paysuccess);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		tv_pay_phone = (TextView) findViewById(R.id.tv_pay_phone);
		tv_pay_phone.setOnClickListener(this);
		tv_uspta_myorder = (TextView) findViewById(R.id.tv_uspta_myorder);
		tv_uspta_myorder.setOnClickListener(this);
		tv_uspta_home = (TextView) findViewById(R.id.tv_uspta_home);
		tv_uspta_home.setOnClickListener(this);
		tv_order_num = (TextView) findViewById(R.id.tv_order_num);
		tv_order_total = (TextView) findViewById(R.id.tv_order_total);
		tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
	}

	@Override
	protected void initDatas() {
		// The "PAY" extra must be present and carry data, because its order id and total are read
		// without a null check.
		pay = (Pay) getIntent().getSerializableExtra("PAY");
		tv_order_num.setText(pay.getData().getOrder_id());
		// The total is shown with a ￥ prefix, so a total of 120 displays as "￥120".
		tv_order_total.setText("￥" + pay.getData().getOrder_total());
		// Calling equals on the literal means a missing TYPE extra just keeps the layout's default
		// label.
		if ("UsptaUpgrade".equals(getIntent().getStringExtra("TYPE"))) {
			tv_pay_type.setText("USPTA会员升级");
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_pay_phone:
			ScreenUtils.showPhone(this);
			break;
		case R.id.tv_uspta_myorder:
			// exitPay is called before the order list is started, so the new screen is launched
			// after the pay group has been handed to SysApplication.
			SysApplication.getInstance().exitPay();
			intent = new Intent(this, MyOrderUsptaListActivity.class);
			break;
		case R.id.tv_uspta_home:
			SysApplication.getInstance().exitPay();
			break;
		}
		if (intent != null)
			startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event is handled; repeats from a held key fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			SysApplication.getInstance().exitPay();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
