/*
 * Receives the WeChat SDK callback when a payment ends and sends the user to a result screen. The
 * IWXAPI created in onCreate, and fed again in onNewIntent, passes each callback intent on to
 * onResp. For pay responses, onResp rebuilds a Pay from values stored through SPFUtil and reports
 * the outcome to the server on a background thread. It then picks the next activity from the error
 * code and the global SysApplication.payType. Success needs a network connection, failure opens a
 * failure screen and closes this one, and cancel either exits the pay activities or just finishes
 * this one.
 */
package com.garnetix.koqeeS.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.Pay_ResultCoach;
import com.example.personkaoqi.SysApplication;
import com.example.personkaoqi.UsptaMemberFeesPayFailureActivity;
import com.example.personkaoqi.UsptaMemberFeesPaySuccessActivity;
import com.example.personkaoqi.UsptaNewMemberPayFailureActivity;
import com.example.personkaoqi.UsptaNewMemberPaySuccessActivity;
import com.example.personkaoqi.UsptaTrainerPayFailureActivity;
import com.example.personkaoqi.UsptaTrainerPaySuccessActivity;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    
	/**
	 * The response errCode as text, sent to the server with the trade number.
	 */
	private String resultStatus;
	private Pay pay;
	private String venues_name;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_weixin);
        //设置一个全局变量（activity生命管理）
        SysApplication.getInstance().addActivityPay(this);
        
    	api = WXAPIFactory.createWXAPI(this,"");
        // handleIntent reads the callback intent and calls onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent keeps getIntent pointing at the newest callback when the activity is reused
		// rather than recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: WeChat pay response
		if (resp.getType() == 5) {
			resultStatus = resp.errCode+"";
			pay = new Pay();
			// Data is an inner class, so it needs an enclosing Pay instance to be created. The
			// data object is then attached to pay. Pay also carries the same order id, total and
			// trade number at its own level, plus need_pay.
			Pay.Data data = new Pay().new Data();
			data.setOrder_id(SPFUtil.getPayOrder_id(this));
			data.setOrder_total(SPFUtil.getPayOrder_total(this));
			data.setTrade_no(SPFUtil.getPayTrade_no(this));
			pay.setData(data);
			pay.setOrder_id(SPFUtil.getPayOrder_id(this));
			pay.setOrder_total(SPFUtil.getPayOrder_total(this));
			pay.setTrade_no(SPFUtil.getPayTrade_no(this));
			pay.setNeed_pay(SPFUtil.getPayNeed_pay(this));
			
			// The status report starts before any navigation and runs on its own thread. It reads
			// pay and resultStatus, both set just above.
			CheckPaymentStatus();
			
			Intent intent = null;
			switch (resp.errCode) {
			case 0:
				// Without a network connection, a successful payment shows only an alert and opens
				// no result screen.
				if (ScreenUtils.isNetworkConnected(this)) {
					//成功
					switch(SysApplication.payType){
					case 1://新用户
						venues_name = "";
						intent = new Intent(this,UsptaNewMemberPaySuccessActivity.class);
						intent.putExtra("venues_name", venues_name);
						intent.putExtra("PAY", pay);
						break;
					case 2://会员
						venues_name = "";
						intent = new Intent(this,UsptaMemberFeesPaySuccessActivity.class);
						intent.putExtra("venues_name", venues_name);
						intent.putExtra("validity_date", SPFUtil.getValidity_date(this));
						intent.putExtra("PAY", pay);
						break;
					case 3://教练
						// Coach and course-table payments share Pay_ResultCoach and pass pay under
						// the key "2". The success and failure paths differ only in Ability_Type,
						// which is "0" here and "1" on failure.
						intent = new Intent(this, Pay_ResultCoach.class);
						intent.putExtra("FROM", "FindCoachDetailsActivity");
						intent.putExtra("2", pay);
						intent.putExtra("Order_name", SPFUtil.getOrder_name(this));
						intent.putExtra("Ability_Type", "0");
						intent.putExtra("paytype", "weixin");
						break;
					case 4://我的课表
						intent = new Intent(this, Pay_ResultCoach.class);
						intent.putExtra("FROM", "MYORDERDETAILCOURSEACTIVITY");
						intent.putExtra("2", pay);
						intent.putExtra("Order_name", SPFUtil.getOrder_name(this));
						intent.putExtra("Ability_Type", "0");
						intent.putExtra("paytype", "weixin");
						break;
					case 5://会员续费
						venues_name = "";
						intent = new Intent(this,UsptaNewMemberPaySuccessActivity.class);
						intent.putExtra("venues_name", venues_name);
						intent.putExtra("PAY", pay);
						intent.putExtra("TYPE", "UsptaUpgrade");
						break;
					case 6://课程
						venues_name = "";
						intent = new Intent(this,UsptaTrainerPaySuccessActivity.class);
						intent.putExtra("venues_name", venues_name);
						intent.putExtra("PAY", pay);
						if ("".equals(pay.getNeed_pay())) {
							intent.putExtra("paytype", "");
						} else {
							intent.putExtra("paytype", "weixin");
						}
						break;
					}
					
					// A payType outside 1 to 6 leaves intent null, so nothing is started and this
					// activity stays open.
					if (null != intent) {
						startActivity(intent);
					}
					
				} else {
					
					ScreenUtils.createAlertDialog(this, "");
				}
				break;
			case -1://错误
				switch(SysApplication.payType){
				case 1://新用户
					venues_name = "";
					intent = new Intent(this,UsptaNewMemberPayFailureActivity.class);
					intent.putExtra("venues_name", venues_name);
					intent.putExtra("PAY", pay);
					break;
				case 2://会员
					venues_name = "";
					intent = new Intent(this,UsptaMemberFeesPayFailureActivity.class);
					intent.putExtra("venues_name", venues_name);
					intent.putExtra("validity_date", SPFUtil.getValidity_date(this));
					intent.putExtra("PAY", pay);
					break;
				case 3://教练
					intent = new Intent(this, Pay_ResultCoach.class);
					intent.putExtra("FROM", "FindCoachDetailsActivity");
					intent.putExtra("2", pay);
					intent.putExtra("Order_name", SPFUtil.getOrder_name(this));
					intent.putExtra("Ability_Type", "1");
					intent.putExtra("paytype", "weixin");
					break;
				case 4://我的课表
					intent = new Intent(this, Pay_ResultCoach.class);
					intent.putExtra("FROM", "MYORDERDETAILCOURSEACTIVITY");
					intent.putExtra("2", pay);
					intent.putExtra("Order_name", SPFUtil.getOrder_name(this));
					intent.putExtra("Ability_Type", "1");
					intent.putExtra("paytype", "weixin");
					break;
				case 5://会员续费
					venues_name = "";
					intent = new Intent(this,UsptaNewMemberPayFailureActivity.class);
					intent.putExtra("venues_name", venues_name);
					intent.putExtra("PAY", pay);
					intent.putExtra("TYPE", "UsptaUpgrade");
					break;
				case 6:
					venues_name = "";
					intent = new Intent(this,UsptaTrainerPayFailureActivity.class);
					intent.putExtra("venues_name", venues_name);
					intent.putExtra("PAY", pay);
					if ("".equals(pay.getNeed_pay())) {
						intent.putExtra("paytype", "");
					} else {
						intent.putExtra("paytype", "weixin");
					}
					break;
				}
				if (null != intent) {
					startActivity(intent);
				}
				// The failure path finishes this activity after starting the failure screen, which
				// the success path does not do.
				finish();
				break;
			case -2://取消
				// On cancel, new-member, member and renewal payments call exitPay on
				// SysApplication. Coach, course-table and course payments only finish this
				// activity.
				switch(SysApplication.payType){
				case 1://新用户
					SysApplication.getInstance().exitPay();
					break;
				case 2://会员
					SysApplication.getInstance().exitPay();
					break;
				case 3://教练
					finish();
					break;
				case 4://我的课表
					finish();
					break;
				case 5://会员续费
					SysApplication.getInstance().exitPay();
					break;
				case 6://课程
					finish();
					break;
				}
				break;
			// Any other error code leaves the activity open and starts nothing.
			default:
				break;
			}
		}
	}
	
	public void CheckPaymentStatus() {
		// The thread starts when either resultStatus or pay is set, and onResp always sets both
		// before calling this. The trade number is read from the nested Data object, so pay must
		// have its data attached first.
		if (!(null == resultStatus && null == pay)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Class_Json.checkPaymentStatusSallabus(SPFUtil.getUser_id(WXPayEntryActivity.this), pay.getData().getTrade_no(), resultStatus,"6","2");
				}
			}).start();
		} 
	}
}
