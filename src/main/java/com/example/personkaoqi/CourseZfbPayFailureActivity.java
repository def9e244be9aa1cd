/*
 * Shows a failed course payment: the order number, the total after a ￥ sign, and the class date
 * and address, all from the intent extras. The activity registers with addActivityPay, and both
 * buttons and the back key call exitPay. Pay again also opens MyOrderListActivity, and the phone
 * button calls ScreenUtils.showPhone.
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

public class CourseZfbPayFailureActivity extends BaseAct implements View.OnClickListener{
	private TextView tv_pay_phone;
	private TextView tv_uspta_payagain;
	private TextView tv_uspta_home;
	
	private TextView tv_order_num;
	private TextView tv_order_total;
	private TextView tv_class_date;
	private TextView tv_class_address;
	private Pay pay;
	
	private String class_date;
	private String class_address;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_course_zfb_payfailure);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		tv_pay_phone = (TextView)findViewById(R.id.tv_pay_phone);
		tv_pay_phone.setOnClickListener(this);
		tv_uspta_payagain = (TextView)findViewById(R.id.tv_uspta_payagain);
		tv_uspta_payagain.setOnClickListener(this);
		tv_uspta_home = (TextView)findViewById(R.id.tv_uspta_home);
		tv_uspta_home.setOnClickListener(this);
		tv_order_num = (TextView)findViewById(R.id.tv_order_num);
		tv_order_total = (TextView)findViewById(R.id.tv_order_total);
		tv_class_date = (TextView)findViewById(R.id.tv_class_date);
		tv_class_address = (TextView)findViewById(R.id.tv_class_address);
	}

	@Override
	protected void initDatas() {
		class_date = getIntent().getStringExtra("Class_date");
		class_address = getIntent().getStringExtra("Class_address");
		
		// The PAY extra and its getData() must not be null, or the two lines below throw.
		pay = (Pay) getIntent().getSerializableExtra("PAY");
		tv_order_num.setText(pay.getData().getOrder_id());
		tv_order_total.setText("￥"+pay.getData().getOrder_total());
		// A missing date or address extra sets the field to null.
		tv_class_date.setText(class_date);
		tv_class_address.setText(class_address);
	}

	@Override
	public void onClick(View v) {
		Intent i=null;
		switch (v.getId()) {
		case R.id.tv_pay_phone:
			ScreenUtils.showPhone(this);
			break;
		
		case R.id.tv_uspta_payagain:
			// exitPay runs here, and the order list starts after the switch.
			SysApplication.getInstance().exitPay();
			i=new Intent(this,MyOrderListActivity.class);
			break;
		case R.id.tv_uspta_home:
			SysApplication.getInstance().exitPay();
			break;
		}
		// Only pay again sets i; home just calls exitPay.
		if(i!=null){
			startActivity(i);
		}	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with repeat count 0, calls exitPay. Returning true consumes
		// it, so the default back never runs on this screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {   
            SysApplication.getInstance().exitPay();
            return true;   
        }   
        return super.onKeyDown(keyCode, event);
	}
}
