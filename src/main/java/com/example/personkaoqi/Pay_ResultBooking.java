/*
 * Shows the outcome of a venue booking payment. onCreate inflates the layout, registers the screen
 * with SysApplication twice and then calls InitView, which binds the views and fills them from
 * Intent extras. The Pay object under key "2" supplies the trade number and total, "Ability_Type"
 * picks the success or failure status, and "venues_name" fills the message line. After that, the
 * hardware back key and the buttons drive navigation. The hardware back key and the booking button
 * call SysApplication's exitPay before finishing, while the title-bar back icon only finishes.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pay;

/**
 * 预订场地支付结果页面
 */
public class Pay_ResultBooking extends Activity implements View.OnClickListener {

	
	private ImageView mpay_result_back = null;
	private TextView mpay_result_tvnumber = null;
	private TextView mpay_result_tvmoney = null;
	private TextView mpay_result_tvsite = null;
	private TextView mpay_result_tvmessage = null;
	private TextView mpay_result_type = null;	
	private TextView mpay_result_type_failure;
	
	private Button pay_result_home,pay_result_tobooking;
	private String type;//0成功 1失败
	private Pay pay;
	private String venues_name;
	private TextView tv_title;
	
	
	private LinearLayout mpay_result_linearsite = null;	//在线支付
	private LinearLayout mpay_result_linearmessage = null;//场馆名称
	
	private String from;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_booking);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		InitView();
	}

	private void InitView() {
		
		mpay_result_linearsite = (LinearLayout)findViewById(R.id.pay_result_linearsite);
		mpay_result_linearmessage = (LinearLayout)findViewById(R.id.pay_result_linearmessage);;
		mpay_result_back = (ImageView)findViewById(R.id.iv_back);
		mpay_result_back.setOnClickListener(this);
		mpay_result_type = (TextView)findViewById(R.id.pay_result_type_succedd);
		mpay_result_type_failure  = (TextView)findViewById(R.id.pay_result_type_failure);
		mpay_result_tvnumber = (TextView)findViewById(R.id.pay_result_tvnumber);
		mpay_result_tvmoney = (TextView)findViewById(R.id.pay_result_tvmoney);
		
		pay_result_home = (Button)findViewById(R.id.pay_result_home);
		pay_result_home.setOnClickListener(this);
		
		pay_result_tobooking = (Button)findViewById(R.id.pay_result_tobooking);
		pay_result_tobooking.setOnClickListener(this);
		
		mpay_result_tvsite = (TextView)findViewById(R.id.pay_result_tvsite);
		mpay_result_tvmessage = (TextView)findViewById(R.id.pay_result_tvmessage);
		tv_title = (TextView)findViewById(R.id.tv_title);
		
		type = getIntent().getStringExtra("Ability_Type");
		from = getIntent().getStringExtra("FROM");
		venues_name = getIntent().getStringExtra("venues_name");
		// The Pay extra is required: its trade number and total are read on the next lines with no
		// null check.
		pay = (Pay)getIntent().getSerializableExtra("2");
		
		mpay_result_tvnumber.setText(pay.getTrade_no());
		// The total is prefixed with the yuan sign, so an order_total of 120 shows as ￥120.
		mpay_result_tvmoney.setText("￥"+pay.getOrder_total());
		
		// Only the exact string "0" counts as success; any other value, such as "1", takes the
		// failure branch. Both branches show the payment and venue rows and the venue name. They
		// differ only in the title and in which status text is visible.
		if (type.equals("0")) {
			tv_title.setText("支付成功");
			mpay_result_type.setVisibility(View.VISIBLE);
			mpay_result_type_failure.setVisibility(View.GONE);
			mpay_result_tvmessage.setText(venues_name);
			
			mpay_result_linearsite.setVisibility(View.VISIBLE);
			mpay_result_linearmessage.setVisibility(View.VISIBLE);
		} else {
			tv_title.setText("支付失败");
			mpay_result_linearsite.setVisibility(View.VISIBLE);
			mpay_result_linearmessage.setVisibility(View.VISIBLE);
			mpay_result_tvmessage.setText(venues_name);
			mpay_result_type.setVisibility(View.GONE);
			mpay_result_type_failure.setVisibility(View.VISIBLE);
		}
	
		
		
		
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key is consumed by returning true, so the default back handling does not also
		// run after exitPay and finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		// The title-bar back icon only finishes this screen, unlike the hardware back key, which
		// also calls exitPay.
		case R.id.iv_back:
			finish();
			break;
			// Opens the main screen without finishing this one, so the result page stays
			// underneath it.
			case R.id.pay_result_home:
				startActivity(new Intent(Pay_ResultBooking.this,Person_Main2.class));
				break;
			case R.id.pay_result_tobooking:
				//结束activity，清空Activitystack
				SysApplication.getInstance().exitPay();
				finish();
				break;
		}
		
	}

}
