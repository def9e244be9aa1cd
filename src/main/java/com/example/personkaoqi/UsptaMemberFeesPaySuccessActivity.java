/*
 * Shows the order number, total and membership validity date after a successful payment. It reads
 * the Pay object from the "PAY" extra and, when present, the enrollment data from "data". The date
 * comes from data when that extra exists, otherwise from the plain "validity_date" string extra.
 * The buttons and first Back press call exitPay on the shared application object, and "my orders"
 * then opens the order list.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.utils.ScreenUtils;

//(Business specialty name : new user payment success activity)
public class UsptaMemberFeesPaySuccessActivity extends BaseAct implements View.OnClickListener {
	private TextView tv_order_num;
	private TextView tv_order_total;
	private TextView tv_pay_phone;
	private TextView tv_uspta_member_fees_validity_data;
	private TextView tv_uspta_myorder;
	private TextView tv_uspta_home;
	/**
	 * Starts empty but is overwritten by getStringExtra in initDatas, which yields null when the
	 * extra is absent.
	 */
	private String validity_date="";
	private UsptaEnrollCost.Data data;
	private Pay pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_member_fees_paysuccess);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();

	}

	protected void initViews() {
		tv_pay_phone = (TextView) findViewById(R.id.tv_pay_phone);
		tv_pay_phone.setOnClickListener(this);
		tv_uspta_myorder = (TextView) findViewById(R.id.tv_uspta_myorder);
		tv_uspta_myorder.setOnClickListener(this);
		tv_uspta_home = (TextView) findViewById(R.id.tv_uspta_home);
		tv_uspta_home.setOnClickListener(this);
		tv_order_num=(TextView) findViewById(R.id.tv_order_num);
		tv_order_total=(TextView) findViewById(R.id.tv_order_total);
		tv_uspta_member_fees_validity_data = (TextView) findViewById(R.id.tv_uspta_member_fees_validity_data);
	}

	protected void initDatas() {
		validity_date=getIntent().getStringExtra("validity_date");
		
		data = (UsptaEnrollCost.Data) getIntent().getSerializableExtra("data");
		// The "PAY" extra is required here, since its data is read without a null check.
		pay=(Pay) getIntent().getSerializableExtra("PAY");
		tv_order_num.setText(pay.getData().getOrder_id());
		tv_order_total.setText("￥"+pay.getData().getOrder_total());
		// The date from data takes precedence; the "validity_date" extra is only shown when no
		// data was passed.
		if(data!=null){
			tv_uspta_member_fees_validity_data.setText(data.getValidity_date());
		}else{
			tv_uspta_member_fees_validity_data.setText(validity_date);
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
			SysApplication.getInstance().exitPay();
			// Same sequence as retry on the failure screen: exitPay first, then open the order
			// list.
			intent = new Intent(this, MyOrderUsptaListActivity.class);
			break;
		case R.id.tv_uspta_home:
			SysApplication.getInstance().exitPay();
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A fresh Back press is consumed after calling exitPay; repeats and other keys fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			SysApplication.getInstance().exitPay();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
