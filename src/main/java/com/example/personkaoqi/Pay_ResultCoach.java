/*
 * Shows the result of buying a coach course. As on the other result screens, onCreate registers
 * with SysApplication and InitView reads Intent extras. Here the payment method label comes from
 * "paytype", and the order number and total come from different Pay fields depending on "FROM".
 * The message line comes from the Train extra or from "Order_name", and the second button's label
 * and action also depend on "FROM". An "Ability_Type" of "0" means success; any other value shows
 * failure and turns the home button into a retry that simply finishes this screen.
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
import com.example.personkaoqi.enity.Train;

/**
 * 购买教练结果页面
 */
public class Pay_ResultCoach extends Activity implements View.OnClickListener {

	
	private ImageView mpay_result_back = null;
	private TextView mpay_result_tvnumber = null;
	private TextView mpay_result_tvmoney = null;
	private TextView mpay_result_tvsite = null;
	private TextView mpay_result_tvmessage = null;
	private TextView mpay_result_type = null;	
	private TextView mpay_result_type_failure;
	
	private Button pay_result_home,pay_result_tomyclub;
	private String type;//0成功 1失败
	private String paytype;//weixin 为微信支付，其余为支付宝支付
	private Pay pay; 
	private TextView tv_title;
	
	private LinearLayout mpay_result_linearsite = null;	//在线支付
	private LinearLayout mpay_result_linearmessage = null;//课程信息
	
	private Train train;
	private String from;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_coach);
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
		
		pay_result_tomyclub = (Button)findViewById(R.id.pay_result_tomyclub);
		pay_result_tomyclub.setOnClickListener(this);
		
		mpay_result_tvsite = (TextView)findViewById(R.id.pay_result_tvsite);
		mpay_result_tvmessage = (TextView)findViewById(R.id.pay_result_tvmessage);
		tv_title = (TextView)findViewById(R.id.tv_title);
		
		type = getIntent().getStringExtra("Ability_Type");
		paytype = getIntent().getStringExtra("paytype");
		from = getIntent().getStringExtra("FROM");
		// The Pay extra is required; both branches below read it without a null check.
		pay = (Pay)getIntent().getSerializableExtra("2");
		
		// Only the exact value "weixin" shows WeChat Pay; null or any other value falls through to
		// Alipay.
		if ("weixin".equals(paytype)) {
			mpay_result_tvsite.setText("微信支付");
		} else {
			mpay_result_tvsite.setText("支付宝支付");
		}
		
		// When the caller is the order detail screen, the number and total are read through
		// pay.getData(), which shows the order id rather than a trade number. Every other source
		// uses the top-level Pay fields.
		if("MyOrderDetailCourseActivity".equals(from)){
			mpay_result_tvnumber.setText(pay.getData().getOrder_id());
			mpay_result_tvmoney.setText("￥"+pay.getData().getOrder_total());
		}else{
			mpay_result_tvnumber.setText(pay.getTrade_no());
			mpay_result_tvmoney.setText("￥"+pay.getOrder_total());
		}
		
		

		// The Train extra is optional; a null value is handled when the message line is filled
		// below.
		train = (Train)getIntent().getSerializableExtra("train");
		if (type.equals("0")) {
			tv_title.setText("支付成功");
			pay_result_home.setText("返回首页");
			mpay_result_type.setVisibility(View.VISIBLE);
			mpay_result_type_failure.setVisibility(View.GONE);
			
			mpay_result_linearsite.setVisibility(View.VISIBLE);
			mpay_result_linearmessage.setVisibility(View.VISIBLE);
		} else {
			tv_title.setText("支付失败");
			// On failure the home button reads 重新支付, and its click handler then only finishes,
			// which returns to the previous screen.
			pay_result_home.setText("重新支付");
			mpay_result_linearsite.setVisibility(View.VISIBLE);
			mpay_result_linearmessage.setVisibility(View.VISIBLE);
			mpay_result_type.setVisibility(View.GONE);
			mpay_result_type_failure.setVisibility(View.VISIBLE);
		}
		
		// A Train whose name is not the empty string shows "<name>的课程". A null Train or an empty
		// name falls back to the "Order_name" extra.
		if (train!=null&&!"".equals(train.getTrain_name())) {
			mpay_result_tvmessage.setText(train.getTrain_name()+"的课程");
		}else {
			mpay_result_tvmessage.setText(getIntent().getStringExtra("Order_name"));
			
		}
		
		// The comparisons are case-sensitive, so "MYORDERDETAILCOURSEACTIVITY" and
		// "MyOrderDetailCourseActivity" are different values. Both of them, and any unmatched
		// source, label the button 返回订单列表.
		if ("myclub".equals(from)) {
			pay_result_tomyclub.setText("我的俱乐部");
		} else if("clubList".equals(from)){
			pay_result_tomyclub.setText("俱乐部");
		} else if("FindCoachDetailsActivity".equals(from)){
			pay_result_tomyclub.setText("教练列表");
		}else if ("MYORDERDETAILCOURSEACTIVITY".equals(from)) {
			pay_result_tomyclub.setText("返回订单列表");
		}else{
			pay_result_tomyclub.setText("返回订单列表");
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed, so default handling does not run after exitPay and finish.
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
		case R.id.iv_back:
			finish();
			break;
			case R.id.pay_result_home:
				// Reuses the type read in InitView. On success it opens the main screen and keeps
				// this one; on failure the retry is just finish().
				if (type.equals("0")) {
					startActivity(new Intent(Pay_ResultCoach.this,Person_Main2.class));
				} else {
					finish();
				}
				break;
			case R.id.pay_result_tomyclub:
				// Each branch calls exitPay and then finishes. Only the two spellings of the
				// order-detail source also open the order list between exitPay and finish.
				// "myclub" has no branch of its own and takes the final else.
				if ("clubList".equals(from)) {
					//结束activity，清空Activitystack
					SysApplication.getInstance().exitPay();
					finish();
				} else if("FindCoachDetailsActivity".equals(from)){
					//结束activity，清空Activitystack
					SysApplication.getInstance().exitPay();
					finish();
				}else if("MyOrderDetailCourseActivity".equals(from)){
					//结束activity，清空Activitystack
					SysApplication.getInstance().exitPay();
					startActivity(new Intent(Pay_ResultCoach.this, MyOrderListActivity.class));
					finish();
				}else if ("MYORDERDETAILCOURSEACTIVITY".equals(from)) {
					//结束activity，清空Activitystack
					SysApplication.getInstance().exitPay();
					startActivity(new Intent(Pay_ResultCoach.this, MyOrderListActivity.class));
					finish();
				}else{
					//结束activity，清空Activitystack
					SysApplication.getInstance().exitPay();
					finish();
				}
				break;
		}
		
	}

}
