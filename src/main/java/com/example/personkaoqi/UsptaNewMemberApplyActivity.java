/*
 * Collects a new member's enrolment form, as an adult or a student, and pays the matching fee
 * through WeChat. The fee amounts and the fee description link arrive as intent extras, and an
 * optional data extra prefills name, sex, ID number and phone. Submit checks the required fields,
 * disables the button and starts a background thread that posts the form and stores the returned
 * Pay in a field. The handler then reads that field on the main thread, saves the order and sends
 * the payment request. The button is made clickable again on failure and on every onResume, so the
 * user can try again after coming back.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.ui.Pop_Syllabus_Sex;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.WXPayUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 新会员报名：填写报名表（成人交 dues，学生交 student_dues），提交后微信支付
 */
public class UsptaNewMemberApplyActivity extends BaseAct implements View.OnClickListener {

	/**
	 * Message code that the enrol thread sends to handler once pay has been assigned.
	 */
	private static final int ENROLLUSPTAINFO = 1;

	private ImageView iv_back;
	private EditText et_uspta_apply_name, et_uspta_apply_id_number, et_uspta_apply_phone, et_uspta_apply_qqnum,
			et_uspta_apply_email, et_uspta_apply_address, et_uspta_apply_postcode, et_uspta_apply_workunit,
			et_uspta_apply_student_school, et_uspta_apply_student_num, et_uspta_apply_training_experience,
			et_uspta_apply_identification_experience;
	private TextView tv_uspta_member_apply_sex, tv_uspta_member_fees_dues, tv_uspta_dues_desc,
			tv_uspta_new_member_submit;
	private RadioGroup rg_uspta_apply_type;
	private RadioButton rb_uspta_apply_student;
	private LinearLayout ll_adult, ll_student;

	/**
	 * The fee strings are copied from intent extras in initDatas and are not changed afterwards;
	 * the label and the amount sent both choose between them by isStudent.
	 */
	private String dues, student_dues, dues_desc_url;
	private UsptaEnrollCost.Data data;
	private String[] sexs;
	/**
	 * Changed only by the radio group listener; false means the adult section, the adult fee and
	 * user_type "1".
	 */
	private boolean isStudent = false;
	/**
	 * Written by the background enrol thread and read by handler after the message arrives; null,
	 * or a Pay without data, is treated as a failed order.
	 */
	private Pay pay;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_new_member_apply);
		SysApplication.getInstance().addActivityPay(this);
		// The WeChat API object is created and registered here, before any payment request,
		// because payWeixin uses it without a null check.
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		et_uspta_apply_name = (EditText) findViewById(R.id.et_uspta_apply_name);
		tv_uspta_member_apply_sex = (TextView) findViewById(R.id.tv_uspta_member_apply_sex);
		tv_uspta_member_apply_sex.setOnClickListener(this);
		et_uspta_apply_id_number = (EditText) findViewById(R.id.et_uspta_apply_id_number);
		et_uspta_apply_phone = (EditText) findViewById(R.id.et_uspta_apply_phone);
		et_uspta_apply_qqnum = (EditText) findViewById(R.id.et_uspta_apply_qqnum);
		et_uspta_apply_email = (EditText) findViewById(R.id.et_uspta_apply_email);
		et_uspta_apply_address = (EditText) findViewById(R.id.et_uspta_apply_address);
		et_uspta_apply_postcode = (EditText) findViewById(R.id.et_uspta_apply_postcode);
		et_uspta_apply_workunit = (EditText) findViewById(R.id.et_uspta_apply_workunit);
		et_uspta_apply_student_school = (EditText) findViewById(R.id.et_uspta_apply_student_school);
		et_uspta_apply_student_num = (EditText) findViewById(R.id.et_uspta_apply_student_num);
		et_uspta_apply_training_experience = (EditText) findViewById(R.id.et_uspta_apply_training_experience);
		et_uspta_apply_identification_experience = (EditText) findViewById(R.id.et_uspta_apply_identification_experience);
		ll_adult = (LinearLayout) findViewById(R.id.ll_adult);
		ll_student = (LinearLayout) findViewById(R.id.ll_student);
		rb_uspta_apply_student = (RadioButton) findViewById(R.id.rb_uspta_apply_student);
		rg_uspta_apply_type = (RadioGroup) findViewById(R.id.rg_uspta_apply_type);
		// The listener reads tv_uspta_member_fees_dues, which is assigned further down; it only
		// runs when the user changes the selection, and by then initViews has finished.
		rg_uspta_apply_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				isStudent = checkedId == R.id.rb_uspta_apply_student;
				ll_adult.setVisibility(isStudent ? View.GONE : View.VISIBLE);
				ll_student.setVisibility(isStudent ? View.VISIBLE : View.GONE);
				// Example: with student_dues "300" and dues "500", choosing student shows "￥300"
				// and switching back shows "￥500".
				tv_uspta_member_fees_dues.setText("￥" + (isStudent ? student_dues : dues));
			}
		});
		tv_uspta_member_fees_dues = (TextView) findViewById(R.id.tv_uspta_member_fees_dues);
		tv_uspta_dues_desc = (TextView) findViewById(R.id.tv_uspta_dues_desc);
		tv_uspta_dues_desc.setOnClickListener(this);
		tv_uspta_new_member_submit = (TextView) findViewById(R.id.tv_uspta_new_member_submit);
		tv_uspta_new_member_submit.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		// The order of this array matters, because runEnrollUsptaInfo sends the index of the
		// matching text as the sex code.
		sexs = getResources().getStringArray(R.array.sex);
		dues = getIntent().getStringExtra("dues");
		student_dues = getIntent().getStringExtra("student_dues");
		dues_desc_url = getIntent().getStringExtra("dues_desc_url");
		tv_uspta_member_fees_dues.setText("￥" + dues);
		// 没有学生会费时只能按成人报名
		if (student_dues == null) {
			rb_uspta_apply_student.setVisibility(View.GONE);
		}
		// 从会费页、培训师页进来时带着已有的会员信息
		data = (UsptaEnrollCost.Data) getIntent().getSerializableExtra("data");
		// Prefill happens only when the caller passed data with member info; a sex value other
		// than "0" or "1" leaves the sex field as it was, so the user still has to pick one.
		if (data != null && data.getUsptaInfo() != null) {
			UsptaEnrollCost.UsptaInfo usptaInfo = data.getUsptaInfo();
			et_uspta_apply_name.setText(usptaInfo.getReal_name());
			if ("0".equals(usptaInfo.getSex())) {
				tv_uspta_member_apply_sex.setText("男");
			} else if ("1".equals(usptaInfo.getSex())) {
				tv_uspta_member_apply_sex.setText("女");
			}
			et_uspta_apply_id_number.setText(usptaInfo.getId_number());
			et_uspta_apply_phone.setText(usptaInfo.getContact());
		}
	}

	/**
	 * Created on the main thread along with the activity, so the UI work that follows the network
	 * call runs here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ENROLLUSPTAINFO:
				ScreenUtils.dismisProgressDialog();
				// Success needs a Pay with data; the order is stored under code 1 before WeChat is
				// opened.
				if (pay != null && pay.getData() != null) {
					WXPayUtil.savePay(UsptaNewMemberApplyActivity.this, 1, pay);
					payWeixin();
				} else {
					// On failure the button is re-enabled so the same form can be sent again.
					tv_uspta_new_member_submit.setClickable(true);
					ScreenUtils.createAlertDialog(UsptaNewMemberApplyActivity.this, "网络异常，请稍后重试");
				}
				break;
			}
		}
	};

	Runnable runEnrollUsptaInfo = new Runnable() {
		@Override
		public void run() {
			// 性别按数组 sex 的下标传 "0" 男 / "1" 女；user_type 1 成人 / 2 学生，学生的工作单位填学校
			String sexCode = "";
			for (int i = 0; i < sexs.length; i++) {
				if (sexs[i].equals(tv_uspta_member_apply_sex.getText().toString())) {
					sexCode = i + "";
				}
			}
			// Empty strings fill the slots that this form does not collect, and the argument order
			// must match the parameter order of Class_Json.enrollUsptaInfo.
			pay = Class_Json.enrollUsptaInfo(SPFUtil.getUser_id(UsptaNewMemberApplyActivity.this),
					et_uspta_apply_name.getText().toString().trim(), sexCode,
					et_uspta_apply_id_number.getText().toString().trim(), "",
					et_uspta_apply_phone.getText().toString().trim(),
					et_uspta_apply_qqnum.getText().toString().trim(),
					et_uspta_apply_email.getText().toString().trim(), "",
					et_uspta_apply_address.getText().toString().trim(),
					et_uspta_apply_postcode.getText().toString().trim(), "", "", "",
					isStudent ? et_uspta_apply_student_school.getText().toString().trim()
							: et_uspta_apply_workunit.getText().toString().trim(),
					et_uspta_apply_training_experience.getText().toString().trim(),
					et_uspta_apply_identification_experience.getText().toString().trim(),
					"USPTA会员认证", isStudent ? student_dues : dues, "2", "1", isStudent ? "2" : "1",
					isStudent ? et_uspta_apply_student_num.getText().toString().trim() : "", "", "");
			// The message is sent even when pay is null, so the handler can still dismiss the
			// progress dialog and restore the button.
			handler.sendEmptyMessage(ENROLLUSPTAINFO);
		}
	};

	/* 按下单返回的预支付信息调起微信支付，结果回到 WXPayEntryActivity */
	private void payWeixin() {
		// If WeChat cannot take the request, this method only re-enables the button and shows no
		// message of its own.
		if (WXPayUtil.isSupported(this, api)) {
			WXPayUtil.sendPayReq(api, pay);
		} else {
			tv_uspta_new_member_submit.setClickable(true);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the dues description case sets intent, and the activity is started after the
		// switch.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_uspta_member_apply_sex:
			ScreenUtils.Hideimport(this);
			new Pop_Syllabus_Sex(sexs, this, findViewById(R.id.main), tv_uspta_member_apply_sex, "性别", 0, false, false);
			break;
		case R.id.tv_uspta_dues_desc:
			// 会费说明页读 Dues_desc_url
			intent = new Intent(this, WaitReview.class);
			intent.putExtra("SIGN", "USPTADUESDESC");
			intent.putExtra("Dues_desc_url", dues_desc_url);
			break;
		case R.id.tv_uspta_new_member_submit:
			// The checks run in order and only the first failure is shown. The phone must pass
			// ScreenUtils.isMobileNum; the other fields only have to be non-blank.
			if (TextUtils.isEmpty(et_uspta_apply_name.getText().toString().trim())) {
				ScreenUtils.createAlertDialog(this, "请输入姓名");
			} else if (TextUtils.isEmpty(tv_uspta_member_apply_sex.getText().toString())) {
				ScreenUtils.createAlertDialog(this, "请选择性别");
			} else if (TextUtils.isEmpty(et_uspta_apply_id_number.getText().toString().trim())) {
				ScreenUtils.createAlertDialog(this, "请输入身份证号");
			} else if (!ScreenUtils.isMobileNum(et_uspta_apply_phone.getText().toString().trim())) {
				ScreenUtils.createAlertDialog(this, "请输入正确的手机号");
			} else if (ScreenUtils.isNetworkConnected(this)) {
				tv_uspta_new_member_submit.setClickable(false);// 防止重复点击
				ScreenUtils.showProgressDialog(this, "", true);
				new Thread(runEnrollUsptaInfo).start();
			} else {
				ScreenUtils.ConfigureNetwork(this);
			}
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Submit becomes clickable on every resume, for example after returning from WeChat or
		// from the description page.
		tv_uspta_new_member_submit.setClickable(true);
	}
}
