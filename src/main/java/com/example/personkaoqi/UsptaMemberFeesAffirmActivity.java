package com.example.personkaoqi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.WXPayUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 会员续费确认：核对会员信息、会员期限、有效期和会费，下单后微信支付
 */
public class UsptaMemberFeesAffirmActivity extends BaseAct implements View.OnClickListener {

	private static final int ENROLLUSPTAUSER = 1;

	private ImageView iv_back;
	private TextView tv_uspta_affirm_name, tv_uspta_affirm_sex, tv_uspta_affirm_idnum, tv_uspta_affirm_age,
			tv_uspta_affirm_phone;
	private TextView tv_uspta_member_fees_validity_period, tv_uspta_member_fees_validity_data,
			tv_uspta_member_fees_dues, tv_uspta_new_member_submit;

	private UsptaEnrollCost.Data data;
	private String name, sex, idnum, age, phone;
	private Pay pay;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_member_fees_affirm);
		SysApplication.getInstance().addActivityPay(this);
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_uspta_affirm_name = (TextView) findViewById(R.id.tv_uspta_affirm_name);
		tv_uspta_affirm_sex = (TextView) findViewById(R.id.tv_uspta_affirm_sex);
		tv_uspta_affirm_idnum = (TextView) findViewById(R.id.tv_uspta_affirm_idnum);
		tv_uspta_affirm_age = (TextView) findViewById(R.id.tv_uspta_affirm_age);
		tv_uspta_affirm_phone = (TextView) findViewById(R.id.tv_uspta_affirm_phone);
		tv_uspta_member_fees_validity_period = (TextView) findViewById(R.id.tv_uspta_member_fees_validity_period);
		tv_uspta_member_fees_validity_data = (TextView) findViewById(R.id.tv_uspta_member_fees_validity_data);
		tv_uspta_member_fees_dues = (TextView) findViewById(R.id.tv_uspta_member_fees_dues);
		tv_uspta_new_member_submit = (TextView) findViewById(R.id.tv_uspta_new_member_submit);
		tv_uspta_new_member_submit.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		data = (UsptaEnrollCost.Data) getIntent().getSerializableExtra("data");
		name = getIntent().getStringExtra("name");
		sex = getIntent().getStringExtra("sex");
		idnum = getIntent().getStringExtra("idnum");
		age = getIntent().getStringExtra("age");
		phone = getIntent().getStringExtra("phone");
		tv_uspta_affirm_name.setText(name);
		tv_uspta_affirm_sex.setText(sex);
		tv_uspta_affirm_idnum.setText(idnum);
		tv_uspta_affirm_age.setText(age);
		tv_uspta_affirm_phone.setText(phone);
		// 会员期限按月数给出，如 24 显示 2年，30 显示 2年6月
		int validity_period = Integer.parseInt(data.getValidity_period());
		if (validity_period % 12 == 0) {
			tv_uspta_member_fees_validity_period.setText(validity_period / 12 + "年");
		} else {
			tv_uspta_member_fees_validity_period.setText(validity_period / 12 + "年" + validity_period % 12 + "月");
		}
		tv_uspta_member_fees_validity_data.setText(data.getValidity_date());
		tv_uspta_member_fees_dues.setText("￥" + data.getDues());
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ENROLLUSPTAUSER:
				ScreenUtils.dismisProgressDialog();
				if (pay != null && pay.getData() != null) {
					WXPayUtil.savePay(UsptaMemberFeesAffirmActivity.this, 2, pay);
					SPFUtil.setValidity_date(UsptaMemberFeesAffirmActivity.this, data.getValidity_date());
					payWeixin();
				} else {
					tv_uspta_new_member_submit.setClickable(true);
					ScreenUtils.createAlertDialog(UsptaMemberFeesAffirmActivity.this, "网络异常，请稍后重试");
				}
				break;
			}
		}
	};

	Runnable runEnrollUsptaUser = new Runnable() {
		@Override
		public void run() {
			// enroll_type 2：老会员续费；性别按数组 sex 的下标传 "0" 男 / "1" 女
			String sexCode = "";
			String[] sexs = getResources().getStringArray(R.array.sex);
			for (int i = 0; i < sexs.length; i++) {
				if (sexs[i].equals(sex)) {
					sexCode = i + "";
				}
			}
			pay = Class_Json.enrollUsptaUser(SPFUtil.getUser_id(UsptaMemberFeesAffirmActivity.this), "2", name,
					sexCode, idnum, age, phone, "", "USPTA会员续费", data.getDues(), "2");
			handler.sendEmptyMessage(ENROLLUSPTAUSER);
		}
	};

	/* 按下单返回的预支付信息调起微信支付，结果回到 WXPayEntryActivity */
	private void payWeixin() {
		if (WXPayUtil.isSupported(this, api)) {
			WXPayUtil.sendPayReq(api, pay);
		} else {
			tv_uspta_new_member_submit.setClickable(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_uspta_new_member_submit:
			if (ScreenUtils.isNetworkConnected(this)) {
				tv_uspta_new_member_submit.setClickable(false);// 防止重复点击
				ScreenUtils.showProgressDialog(this, "", true);
				new Thread(runEnrollUsptaUser).start();
			} else {
				ScreenUtils.ConfigureNetwork(this);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		tv_uspta_new_member_submit.setClickable(true);
	}
}
