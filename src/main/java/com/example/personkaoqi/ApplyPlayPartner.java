/*
 * Lets the user apply to become a play partner and shows how far the application has got. onCreate
 * asks the server for the status through requestNet(0). The handler then shows a waiting panel, a
 * success panel or the application form, and saves the status with SPFUtil. Submitting the form
 * checks the name and phone, sends the application through requestNet(1), and on success stores
 * "3" and shows the waiting panel. Each request runs on a new thread and leaves its answer in a
 * field for the handler to read.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class ApplyPlayPartner extends Activity implements View.OnClickListener {
	ImageView apply_partner_back;
	TextView apply_partner_title, apply_partner_backto, apply_partner_success;
	EditText apply_partner_name, apply_partner_phone;
	TextView apply_partner_submit;
	RelativeLayout apply_partner_relative2, apply_partner_relative3,
			apply_partner_relative_success;
	/**
	 * Hold the server answers for the status query and the submit. The handler treats an empty
	 * string as a failure.
	 */
	String apply_stuts = "", result_code = "";

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_play_partner);
		// permitAll builds a thread policy that flags nothing, so work on this thread is not
		// reported by StrictMode.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		apply_partner_back = (ImageView) findViewById(R.id.apply_partner_back);
		apply_partner_back.setOnClickListener(this);
		apply_partner_title = (TextView) findViewById(R.id.apply_partner_title);
		apply_partner_backto = (TextView) findViewById(R.id.apply_partner_backto);
		apply_partner_backto.setOnClickListener(this);
		apply_partner_success = (TextView) findViewById(R.id.apply_partner_success);
		apply_partner_success.setOnClickListener(this);

		requestNet(0);
	}

	/**
	 * Called only from the handler's form branch. Until the form is shown, the name, phone and
	 * submit fields are null and the submit click cannot happen.
	 */
	private void initView() {
		apply_partner_name = (EditText) findViewById(R.id.apply_partner_name);
		apply_partner_phone = (EditText) findViewById(R.id.apply_partner_phone);
		apply_partner_submit = (TextView) findViewById(R.id.apply_partner_submit);
		apply_partner_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_partner_back:
			finish();
			break;
		case R.id.apply_partner_submit:
			// Checks run in order: name empty, phone empty, then phone format. "123" passes the
			// empty check but fails isMobileNum, and only input that passes all three is
			// submitted.
			if ("".equals(apply_partner_name.getText().toString())) {
				Toast.makeText(ApplyPlayPartner.this, "申请人不能为空", 200).show();
			} else if ("".equals(apply_partner_phone.getText().toString())) {
				Toast.makeText(ApplyPlayPartner.this, "电话不能为空", 200).show();
			} else if (!ScreenUtils.isMobileNum(apply_partner_phone.getText()
					.toString())) {
				Toast.makeText(ApplyPlayPartner.this, "请输入正确的手机号", 200).show();
			} else {
				requestNet(1);
			}
			break;
		case R.id.apply_partner_backto:
			finish();
			break;
		case R.id.apply_partner_success:
			finish();
			break;
		}

	}

	/**
	 * type 0 queries the status and any other value submits the form. The message's what equals
	 * type, so the handler's case 0 or case 1 picks up the matching field.
	 */
	private void requestNet(final int type) {
		new Thread(new Runnable() {
			public void run() {
				if (type == 0) {
					apply_stuts = Class_Json
							.queryApplyPartnerStatus(SPFUtil
									.getUser_id(ApplyPlayPartner.this));
				} else {
					// Reads the form text on the worker thread at the moment of sending.
					result_code = Class_Json.applyPartnerInfo(
							SPFUtil.getUser_id(ApplyPlayPartner.this),
							apply_partner_name.getText().toString(),
							apply_partner_phone.getText().toString());
				}
				handler.sendEmptyMessage(type);
			}
		}).start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Server status "0" shows the waiting panel, "1" shows success, and anything else
				// shows the form. Status "0" is stored locally as "3", and so is a successful
				// submit.
				if ("".equals(apply_stuts)) {
					Toast.makeText(ApplyPlayPartner.this, "获取状态失败", 200)
							.show();
				} else {
					// Saves the raw status first. Status "0" is then overwritten with "3" and
					// status "1" with "1", while any other value such as "2" stays saved as
					// received.
					SPFUtil.setApply_stuts(ApplyPlayPartner.this, apply_stuts);
					if ("0".equals(apply_stuts)) {
						findViewById(R.id.apply_partner_relative3).setVisibility(
								View.VISIBLE);
						apply_partner_title.setText("等待审核");
						SPFUtil.setApply_stuts(ApplyPlayPartner.this, "3");
					} else if ("1".equals(apply_stuts)) {
						findViewById(R.id.apply_partner_signsuccess).setVisibility(
								View.VISIBLE);
						findViewById(R.id.apply_partner_relative_success).setVisibility(
								View.VISIBLE);
						apply_partner_title.setText("申请成功");
						SPFUtil.setApply_stuts(ApplyPlayPartner.this, "1");
					} else {
						apply_partner_title.setText("申请");
						initView();
						findViewById(R.id.apply_partner_relative2).setVisibility(
								View.VISIBLE);
					}
				}
				break;
			case 1:
				// Only result code "0" counts as success, and an empty result means the request
				// returned nothing.
				if ("".equals(result_code) || !"0".equals(result_code)) {
					Toast.makeText(ApplyPlayPartner.this, "申请异常", 200).show();
				} else {
					// Saves the same local "3" as server status "0", so a fresh submit and a
					// pending review read alike. The waiting panel then replaces the form.
					SPFUtil.setApply_stuts(ApplyPlayPartner.this, "3");
					findViewById(R.id.apply_partner_relative3).setVisibility(View.VISIBLE);
					findViewById(R.id.apply_partner_relative2).setVisibility(View.GONE);
				}
				break;
			}
		}
	};
}
