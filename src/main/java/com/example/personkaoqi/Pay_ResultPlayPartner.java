/*
 * Shows the result of paying for a play-partner (陪打) order. InitView reads "Ability_Type",
 * "partnerName" and the Pay under key "2" from the Intent. It fills in the trade number and total
 * and shows the success or failure status with the message "<partnerName>陪打订单". The home button
 * opens the main screen on success and only finishes on failure. The second button and the
 * hardware back key run SysApplication's exitPay and then finish.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pay;

/**
 * 陪打支付结果页面
 */
public class Pay_ResultPlayPartner extends Activity implements View.OnClickListener {

	
	private TextView mpay_result_tvnumber = null;
	private TextView mpay_result_tvmoney = null;
	private TextView mpay_result_tvsite = null;
	private TextView mpay_result_tvmessage = null;
	private TextView mpay_result_type = null;	
	private TextView mpay_result_type_failure;
	
	private Button pay_result_home,pay_result_tomyclub;
	private String type;//0成功 1失败
	private String partnerName;//陪打对象
	private Pay pay; 
	private TextView tv_title;
	
	private LinearLayout mpay_result_linearsite = null;	//在线支付
	private LinearLayout mpay_result_linearmessage = null;//陪打对象
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_playpartner);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		InitView();
	}

	private void InitView() {
		
		mpay_result_linearsite = (LinearLayout)findViewById(R.id.pay_result_linearsite);
		mpay_result_linearmessage = (LinearLayout)findViewById(R.id.pay_result_linearmessage);;
		mpay_result_type = (TextView)findViewById(R.id.pay_result_type_succedd);
		mpay_result_type_failure  = (TextView)findViewById(R.id.pay_result_type_failure);
		mpay_result_tvnumber = (TextView)findViewById(R.id.pay_result_tvnumber);
		mpay_result_tvmoney = (TextView)findViewById(R.id.pay_result_tvmoney);
		
		pay_result_home = (Button)findViewById(R.id.pay_result_home);
		pay_result_home.setOnClickListener(this);
		
		pay_result_tomyclub = (Button)findViewById(R.id.pay_result_tomyclub);
		pay_result_tomyclub.setOnClickListener(this);
		
		mpay_result_tvsite = (TextView)findViewById(R.id.pay_result_tvsite);
		mpay_result_tvmessage = (TextView)findViewById(R.id.pay_result_tvmessage);
		tv_title = (TextView)findViewById(R.id.tv_title);
		
		type = getIntent().getStringExtra("Ability_Type");
		partnerName = getIntent().getStringExtra("partnerName");
		// The Pay extra is required; its fields are read right away with no null check.
		pay = (Pay)getIntent().getSerializableExtra("2");
		
		
		mpay_result_tvnumber.setText(pay.getTrade_no());
		// Prefixes the yuan sign, so an order_total of 50 shows as ￥50.
		mpay_result_tvmoney.setText("￥"+pay.getOrder_total());
		
		// Only "0" is success; any other value shows the failure status and relabels the home
		// button as a retry.
		if (type.equals("0")) {
			tv_title.setText("支付成功");
			pay_result_home.setText("返回首页");
			mpay_result_type.setVisibility(View.VISIBLE);
			mpay_result_type_failure.setVisibility(View.GONE);
			// Java string concatenation turns a null partnerName into the text null, giving
			// "null陪打订单".
			mpay_result_tvmessage.setText(partnerName+"陪打订单");
			
			mpay_result_linearsite.setVisibility(View.VISIBLE);
			mpay_result_linearmessage.setVisibility(View.VISIBLE);
		} else {
			tv_title.setText("支付失败");
			pay_result_home.setText("重新支付");
			mpay_result_linearsite.setVisibility(View.VISIBLE);
			mpay_result_linearmessage.setVisibility(View.VISIBLE);
			mpay_result_tvmessage.setText(partnerName+"陪打订单");
			mpay_result_type.setVisibility(View.GONE);
			mpay_result_type_failure.setVisibility(View.VISIBLE);
		}
		
	
		
		
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming the back key keeps the default handler from running after exitPay and
			// finish.
			SysApplication.getInstance().exitPay();
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	public void OnClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			//结束activity，清空Activitystack
			SysApplication.getInstance().exitPay();
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// InitView binds no view with this id to the listener, so this case runs only if such a
		// binding is added.
		case R.id.iv_back:
			finish();
			break;
			case R.id.pay_result_home:
				// On success the main screen opens on top of this one; on failure finish() returns
				// to the payment screen.
				if (type.equals("0")) {
					startActivity(new Intent(Pay_ResultPlayPartner.this,Person_Main2.class));
				} else {
					finish();
				}
				break;
			case R.id.pay_result_tomyclub:
				//结束activity，清空Activitystack
				SysApplication.getInstance().exitPay();
				finish();
				break;
		}
		
	}

}
