/*
 * Shows the outcome of paying for a course, using the Course in intent extra "2" and the
 * "Ability_Type" extra, where "0" means success. InitView fills the order details and chooses the
 * success or failure layout, then onClick routes the three buttons. The activity registers with
 * SysApplication both as a regular activity and as a payment activity, and the course-list button
 * calls exitPay() before finishing.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Course;

public class Pay_ResultSallabus extends Activity implements OnClickListener{
	private ImageView mpay_result_back=null;
	private TextView mpay_result_tvnumber=null,mpay_result_tvmoney=null,mpay_result_tvsite=null,
					 mpay_result_tvmessage=null,mpay_result_type=null,mpay_result_type_failure=null;
	private LinearLayout mpay_result_linearsite=null,mpay_result_linearmessage=null;
	private TextView tv_title;
	private Button pay_result_home,pay_result_tosallabus;
	private String type;
	private Course course;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_sallabus);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		InitView();
	}
	private void InitView(){
		mpay_result_linearsite=(LinearLayout) findViewById(R.id.pay_result_linearsite);
		mpay_result_linearmessage=(LinearLayout) findViewById(R.id.pay_result_linearmessage);
		mpay_result_back=(ImageView) findViewById(R.id.iv_back);
		mpay_result_back.setOnClickListener(this);
		mpay_result_type=(TextView) findViewById(R.id.pay_result_type_succedd);
		mpay_result_type_failure=(TextView) findViewById(R.id.pay_result_type_failure);
		mpay_result_tvnumber=(TextView) findViewById(R.id.pay_result_tvnumber);
		mpay_result_tvmoney=(TextView) findViewById(R.id.pay_result_tvmoney);
		pay_result_home=(Button) findViewById(R.id.pay_result_home);
		pay_result_home.setOnClickListener(this);
		pay_result_tosallabus=(Button) findViewById(R.id.pay_result_tosallabus);
		pay_result_tosallabus.setOnClickListener(this);
		mpay_result_tvsite=(TextView) findViewById(R.id.pay_result_tvsite);
		mpay_result_tvmessage=(TextView) findViewById(R.id.pay_result_tvmessage);
		tv_title=(TextView) findViewById(R.id.tv_title);
		type=getIntent().getStringExtra("Ability_Type");
		course=(Course) getIntent().getSerializableExtra("2");
		// The number field shows the course's coach_id, and the price is prefixed with the yuan
		// sign.
		mpay_result_tvnumber.setText(course.coach_id);
		mpay_result_tvmoney.setText("￥"+course.course_price);
		// pay_type "1" shows the split-payment label; any other value, null included, shows the
		// full-payment label.
		if("1".equals(course.pay_type)){
			mpay_result_tvsite.setText("AA制付款");
		}else{
			mpay_result_tvsite.setText("全额付款");
		}
		// Any value other than "0" is treated as failure.
		if(type.equals("0")){
			tv_title.setText("支付成功");
			pay_result_home.setText("返回首页");
			mpay_result_type.setVisibility(View.VISIBLE);
			mpay_result_type_failure.setVisibility(View.GONE);
			mpay_result_tvmessage.setText(course.course_title);
			mpay_result_linearsite.setVisibility(View.VISIBLE);
			mpay_result_linearmessage.setVisibility(View.VISIBLE);
		}else{
			// On failure the details rows are hidden and the home button is relabelled to pay
			// again.
			tv_title.setText("支付失败");
			pay_result_home.setText("重新支付");
			mpay_result_linearsite.setVisibility(View.GONE);
			mpay_result_linearmessage.setVisibility(View.GONE);
			mpay_result_type.setVisibility(View.GONE);
			mpay_result_type_failure.setVisibility(View.VISIBLE);
		}
	}
	public void OnClick(View view){
		switch(view.getId()){
		case R.id.iv_back:
			finish();
			startActivity(new Intent(Pay_ResultSallabus.this,
					Person_Main2.class));
			break;
		}
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back:
			finish();
			break;
		case R.id.pay_result_home:
			// After success the main screen opens without finishing this one; after failure this
			// screen finishes and returns to the screen beneath it.
			if(type.equals("0")){
				startActivity(new Intent(Pay_ResultSallabus.this,
						Person_Main2.class));
			}else{
				finish();
			}
			break;
		case R.id.pay_result_tosallabus:
			// exitPay() runs before this screen finishes.
			SysApplication.getInstance().exitPay();
			finish();			
			break;
		}
	}
}
