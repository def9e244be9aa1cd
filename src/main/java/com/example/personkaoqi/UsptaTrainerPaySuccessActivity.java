/*
 * Shows the screen after a successful payment, mirroring the failure screen: it reads a serialized
 * Pay order and a pay-type string from the Intent, fills the order number, total and method
 * labels, and offers phone, my-order and home buttons. It registers with
 * SysApplication.addActivityPay on creation, and the my-order button, the home button and the back
 * key each call SysApplication.exitPay first.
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
 * 支付成功
 *
 */
public class UsptaTrainerPaySuccessActivity extends BaseAct implements View.OnClickListener {
	
	private TextView tv_pay_phone;
	
	private TextView tv_uspta_myorder,tv_uspta_home;
	
	private TextView tv_order_num,tv_order_total,tv_pay_type;
	
	private Pay pay;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_trainer_paysuccess);
		
		SysApplication.getInstance().addActivityPay(this);
		
		// Views are looked up before initDatas fills them, so this order must be kept.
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

		// The PAY extra is required; the total gets a yuan sign in front, e.g. 58 is shown as ￥58.
		pay = (Pay) getIntent().getSerializableExtra("PAY");
		
		tv_order_num.setText(pay.getData().getOrder_id());
		tv_order_total.setText("￥"+pay.getData().getOrder_total());
		
		// "weixin" and "youhuiquan" each set their own label; any other or missing paytype keeps
		// the text from the layout.
		if("weixin".equals(getIntent().getStringExtra("paytype"))){
			
			tv_pay_type.setText("微信");
				
		}
		else if("youhuiquan".equals(getIntent().getStringExtra("paytype"))){
			
			tv_pay_type.setText("优惠券");
			
		}
	}

	
	@Override
	public void onClick(View v) {
		
		// Only the my-order case assigns intent, so only it opens MyOrderUsptaListActivity, after
		// exitPay has returned; home starts nothing new.
		Intent intent=null;
		
		switch (v.getId()) {
		case R.id.tv_pay_phone:
			
			ScreenUtils.showPhone(UsptaTrainerPaySuccessActivity.this);
			break;
			
		case R.id.tv_uspta_myorder:
			
			SysApplication.getInstance().exitPay();
			
			intent=new Intent(UsptaTrainerPaySuccessActivity.this, MyOrderUsptaListActivity.class);
			break;
			
		case R.id.tv_uspta_home:
			
			SysApplication.getInstance().exitPay();
			
			break;

		default:
			break;
		}
		
		if (intent!=null) {
			
			startActivity(intent);
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean key;
		
		// Returning true for the first back press stops the default finish, leaving exitPay to
		// handle leaving; held-key repeats and other keys fall through to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			SysApplication.getInstance().exitPay();
			
			key=true;
			
		} else {
			
			key= super.onKeyDown(keyCode, event);
			
		}
		
		return key;
	}

}
