/*
 * Shows the order number and total of a failed payment, taken from the "PAY" extra, and relabels
 * the payment type when "TYPE" is "UsptaUpgrade". The buttons let the user call the support
 * number, reopen the order list, or go home, and the order-list and home buttons both first close
 * the payment screens through SysApplication.exitPay. The Back key does the same close.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 * USPTA新会员支付失败页
 */
public class UsptaNewMemberPayFailureActivity extends BaseAct implements OnClickListener {

	private TextView tv_pay_phone;
	private TextView tv_uspta_payagain;
	private TextView tv_uspta_home;
	private TextView tv_order_num;
	private TextView tv_order_total;
	private TextView tv_pay_type;
	private Pay pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_new_member_payfailure);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		tv_pay_phone = (TextView) findViewById(R.id.tv_pay_phone);
		tv_pay_phone.setOnClickListener(this);
		tv_uspta_payagain = (TextView) findViewById(R.id.tv_uspta_payagain);
		tv_uspta_payagain.setOnClickListener(this);
		tv_uspta_home = (TextView) findViewById(R.id.tv_uspta_home);
		tv_uspta_home.setOnClickListener(this);
		tv_order_num = (TextView) findViewById(R.id.tv_order_num);
		tv_order_total = (TextView) findViewById(R.id.tv_order_total);
		tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
	}

	@Override
	protected void initDatas() {
		// The "PAY" extra must be present and must hold data, because both are dereferenced
		// straight away.
		pay = (Pay) getIntent().getSerializableExtra("PAY");
		tv_order_num.setText(pay.getData().getOrder_id());
		tv_order_total.setText("￥"+pay.getData().getOrder_total());
		// For any other type the label keeps the text set by the layout.
		if("UsptaUpgrade".equals(getIntent().getStringExtra("TYPE"))){
			tv_pay_type.setText("USPTA会员升级");
		}
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = null;
		boolean flag = false;
		switch (arg0.getId()) {
		case R.id.tv_pay_phone:
			ScreenUtils.showPhone(this);
			break;
		case R.id.tv_uspta_payagain:
			// The payment screens are closed before the order list is started, so the list opens
			// on its own.
			SysApplication.getInstance().exitPay();
			intent = new Intent(this, MyOrderUsptaListActivity.class);
			flag = true;
			break;
		case R.id.tv_uspta_home:
			SysApplication.getInstance().exitPay();
			break;
		}
		if (flag) {
			startActivity(intent);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDispose = true;
		// 监听到用户点击了 Back 键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			SysApplication.getInstance().exitPay();
		}else{
			isDispose = super.onKeyDown(keyCode,event);
		}

		return isDispose;
	}

}
