/*
 * Member-service menu screen whose six image tiles each check the stored login state and open
 * either the login screen or a feature screen. The upgrade and fees tiles first run a network
 * query on a new thread. That thread stores its parsed result in a field and signals the
 * main-thread handler, which dismisses the progress dialog and picks the next screen from the
 * response codes. The enroll and upgrade URLs come from the launching intent and are forwarded to
 * the screens opened later. A destroyed flag set in onDestroy makes the handler ignore results
 * that arrive after the screen is finished.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.enity.UsptaUserStatus;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class UsptaMemberServeActivity extends BaseAct implements View.OnClickListener{
	//查询会费基本信息
	private final static int QUERYUSPTAENROLLCOST = 2;
	//查询认证晋升状态
	private final static int QUERYAUTHENTICATIONUPGRADESTATUS = 3;
	
	private ImageView iv_back;
	private UsptaEnrollCost usptaEnrollCost;
	private UsptaUserStatus usptaUserStatus;
	/**
	 * Set to false by the fees tile before its query; the handler uses it to choose between
	 * new-member routing and opening the fee screen.
	 */
	private boolean isNew;
	/**
	 * Checked first in handleMessage, so a worker thread that finishes after onDestroy cannot
	 * start activities or dialogs from a finished screen.
	 */
	private boolean destroyed;
	/**
	 * Holds the data from the last successful fee query; it is passed on as the "data" extra to
	 * the fee screen.
	 */
	private UsptaEnrollCost.Data dataEnrollCost;
	/**
	 * getStringExtra returns null when the launching intent lacks the key, so after initDatas
	 * these may be null despite the empty-string defaults.
	 */
	private String enroll_url = "";
	private String upgrade_url = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_member_serve);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		findViewById(R.id.iv_uspta_serve_upgrade).setOnClickListener(this);
		findViewById(R.id.iv_uspta_serve_fees).setOnClickListener(this);
		findViewById(R.id.iv_uspta_serve_bind).setOnClickListener(this);
		findViewById(R.id.iv_uspta_serve_data).setOnClickListener(this);
		findViewById(R.id.iv_uspta_serve_center).setOnClickListener(this);
		findViewById(R.id.iv_uspta_serve_trainer).setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		enroll_url = getIntent().getStringExtra("enroll_url");
		upgrade_url = getIntent().getStringExtra("upgrade_url");
	}
	/**
	 * Without a network connection no thread starts and no message arrives, so only the
	 * network-setup prompt is shown and no dialog is left open.
	 */
	private void queryUsptaEnrollCost() {
		if (ScreenUtils.isNetworkConnected(UsptaMemberServeActivity.this)) {
			ScreenUtils.showProgressDialog(UsptaMemberServeActivity.this, "", true);
			new Thread(runQueryUsptaEnrollCost).start();
		} else {
			ScreenUtils.ConfigureNetwork(UsptaMemberServeActivity.this);
		}
	}
	private void queryAuthenticationUpgradeStatus() {
		if (ScreenUtils.isNetworkConnected(UsptaMemberServeActivity.this)) {
			ScreenUtils.showProgressDialog(UsptaMemberServeActivity.this, "", true);
			new Thread(runQueryAuthenticationUpgradeStatus).start();
		} else {
			ScreenUtils.ConfigureNetwork(UsptaMemberServeActivity.this);
		}
	}
	@Override
	public void onClick(View v) {
		// Stays null for the back tile and for the two tiles that query first; those screens are
		// started later from the handler.
		Intent intent = null;
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_uspta_serve_upgrade://会员晋升
				//判断是否登录
				if(!SPFUtil.getLoginState(UsptaMemberServeActivity.this) || SPFUtil.getUser_id(UsptaMemberServeActivity.this).equals("")){
					intent = new Intent(UsptaMemberServeActivity.this, Person_Login.class);
					intent.putExtra("SIGN", "UsptaActivity");
				}else{
					queryAuthenticationUpgradeStatus();
				}
				break;
			case R.id.iv_uspta_serve_fees://会员缴费
				//判断是否登录
				if(!SPFUtil.getLoginState(UsptaMemberServeActivity.this) || SPFUtil.getUser_id(UsptaMemberServeActivity.this).equals("")){
					intent = new Intent(UsptaMemberServeActivity.this, Person_Login.class);
					intent.putExtra("SIGN", "UsptaActivity");
				}else{
					isNew = false;
					queryUsptaEnrollCost();
				}
				break;
			case R.id.iv_uspta_serve_bind://绑定会员号
				//判断是否登录
				if(!SPFUtil.getLoginState(UsptaMemberServeActivity.this) || SPFUtil.getUser_id(UsptaMemberServeActivity.this).equals("")){
					intent = new Intent(UsptaMemberServeActivity.this, Person_Login.class);
					// Unlike the other tiles, binding passes "BOUNDID" as the SIGN extra to the
					// login screen.
					intent.putExtra("SIGN", "BOUNDID");
				}else{
					intent = new Intent(UsptaMemberServeActivity.this, UsptaBoundIDActivity.class);
				}
				break;
			case R.id.iv_uspta_serve_data://会员资料库
				//判断是否登录
				if(!SPFUtil.getLoginState(UsptaMemberServeActivity.this) || SPFUtil.getUser_id(UsptaMemberServeActivity.this).equals("")){
					intent = new Intent(UsptaMemberServeActivity.this, Person_Login.class);
					intent.putExtra("SIGN", "UsptaActivity");
				}else{
					intent = new Intent(UsptaMemberServeActivity.this, UsptaDataLibraryActivity.class);
				}
				break;
			case R.id.iv_uspta_serve_center://考级中心
				//判断是否登录
				if(!SPFUtil.getLoginState(UsptaMemberServeActivity.this) || SPFUtil.getUser_id(UsptaMemberServeActivity.this).equals("")){
					intent = new Intent(UsptaMemberServeActivity.this, Person_Login.class);
					intent.putExtra("SIGN", "UsptaActivity");
				}else{
					intent = new Intent(UsptaMemberServeActivity.this, UsptaApproveCenterActivity.class);
				}
				break;
			case R.id.iv_uspta_serve_trainer://培训资料库
				//判断是否登录
				if(!SPFUtil.getLoginState(UsptaMemberServeActivity.this) || SPFUtil.getUser_id(UsptaMemberServeActivity.this).equals("")){
					intent = new Intent(UsptaMemberServeActivity.this, Person_Login.class);
					intent.putExtra("SIGN", "UsptaActivity");
				}else{
					intent = new Intent(UsptaMemberServeActivity.this, UsptaTrainerActivity.class);
				}
				break;

			default:
				break;
		}
		if(intent != null){
			startActivity(intent);
		}
	}
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views and start activities.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			Intent intent = null;
			switch (msg.what) {
				case QUERYUSPTAENROLLCOST:
					ScreenUtils.dismisProgressDialog();
					if (usptaEnrollCost != null) {
						// Only result code "0" continues. A non-zero code and a null parse result
						// both show the same network-error alert.
						if ("0".equals(usptaEnrollCost.getResult_code())) {
							dataEnrollCost = usptaEnrollCost.getData();
							if(isNew){
								// With cost_type "1", is_pay_dues "1" or "2" opens the schedule
								// screen and any other value opens new-member signup with
								// enroll_url. Any other cost_type also opens the schedule screen.
								// For example, cost_type "1" with is_pay_dues "0" leads to signup.
								if("1".equals(dataEnrollCost.getCost_type())){
									if("1".equals(dataEnrollCost.getIs_pay_dues()) || "2".equals(dataEnrollCost.getIs_pay_dues())){
										intent = new Intent(UsptaMemberServeActivity.this,UsptaNewMemberScheduleActivity.class);
										startActivity(intent);
									}else{
										intent = new Intent(UsptaMemberServeActivity.this,UsptaNewMemberActivity.class);
										intent.putExtra("enroll_url", enroll_url);
										startActivity(intent);
									}
								}else{
									intent = new Intent(UsptaMemberServeActivity.this,UsptaNewMemberScheduleActivity.class);
									startActivity(intent);
								}
							}else{
								intent = new Intent(UsptaMemberServeActivity.this,UsptaMemberFeesActivity.class);
								intent.putExtra("enroll_url", enroll_url);
								intent.putExtra("data", dataEnrollCost);
								startActivity(intent);
							}
						}else {
							ScreenUtils.createAlertDialog(UsptaMemberServeActivity.this, "网络异常，请稍后重试");
						}
					}else {
						ScreenUtils.createAlertDialog(UsptaMemberServeActivity.this, "网络异常，请稍后重试");
					}
					break;
				case QUERYAUTHENTICATIONUPGRADESTATUS:
					ScreenUtils.dismisProgressDialog();
					if (usptaUserStatus != null) {
						if ("0".equals(usptaUserStatus.getResult_code())) {
							// Status codes 1–6 map to signup, exam or waiting screens, with
							// canEdit false for the two waiting states. For example, "4" opens
							// upgrade signup with upgrade_url, and 0 or any other value matches no
							// case and opens nothing.
							int user_status = Integer.parseInt(usptaUserStatus.getUser_status());
							switch (user_status) {
								case 1://新会员 0：初始状态 1：新会员报名 2：新会员参加考试 3：新会员等待成绩 4：会员晋升报名 5：会员晋升考试 6：会员晋升等待成绩

									intent = new Intent(UsptaMemberServeActivity.this,UsptaNewMemberActivity.class);
									intent.putExtra("enroll_url", enroll_url);
									intent.putExtra("dues",usptaUserStatus.getDues());
									intent.putExtra("student_dues",usptaUserStatus.getStudent_dues());
									intent.putExtra("dues_desc_url",usptaUserStatus.getDues_desc_url());
									break;
								case 2://新会员 参加考试
									intent = new Intent(UsptaMemberServeActivity.this,UsptaNewMemberExamActivity.class);
									break;
								case 3://新会员 查看等待成绩
									intent = new Intent(UsptaMemberServeActivity.this,UsptaNewMemberExamActivity.class);
									intent.putExtra("canEdit", false);
									break;
								case 4://会员晋升报名
									intent = new Intent(UsptaMemberServeActivity.this,UsptaNewMemberUpgradeActivity.class);
									intent.putExtra("upgrade_url", upgrade_url);
									break;
								case 5://会员晋升 参加考试
									intent = new Intent(UsptaMemberServeActivity.this,UsptaMemberUpgradeExamActivity.class);
									break;
								case 6://会员晋升 查看等待成绩
									intent = new Intent(UsptaMemberServeActivity.this,UsptaMemberUpgradeExamActivity.class);
									intent.putExtra("canEdit", false);
									break;
								default:
									break;
							}
							if(intent != null){
								startActivity(intent);
							}
						}else {
							ScreenUtils.createAlertDialog(UsptaMemberServeActivity.this, "网络异常，请稍后重试");
						}
					}else {
						ScreenUtils.createAlertDialog(UsptaMemberServeActivity.this, "网络异常，请稍后重试");
					}
					break;
				default:
					break;
			}
		}
	};
	
	Runnable runQueryUsptaEnrollCost = new Runnable() {
		
		@Override
		public void run() {
			// Runs off the main thread. The field is written before the message is sent, so the
			// handler reads this query's result.
			usptaEnrollCost =  Class_Json.queryUsptaEnrollCost(SPFUtil.getUser_id(UsptaMemberServeActivity.this));
			handler.sendEmptyMessage(QUERYUSPTAENROLLCOST);
		}
	};
	Runnable runQueryAuthenticationUpgradeStatus = new Runnable() {
		
		@Override
		public void run() {
			usptaUserStatus =  Class_Json.queryAuthenticationUpgradeStatus(SPFUtil.getUser_id(UsptaMemberServeActivity.this));
			handler.sendEmptyMessage(QUERYAUTHENTICATIONUPGRADESTATUS);
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		ScreenUtils.dismisProgressDialog();
		handler.removeCallbacks(runQueryAuthenticationUpgradeStatus);
		handler.removeCallbacks(runQueryUsptaEnrollCost);
		// Drops result messages still queued, and the destroyed flag covers any message sent later
		// by a thread that is still running.
		handler.removeCallbacksAndMessages(null);
	}
}
