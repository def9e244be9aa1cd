/*
 * Stand-in for the WeChat SDK's IWXAPI implementation (com.tencent.mm.sdk), which no registry
 * serves. Billing is not rebuilt: a pay request is answered, as WeChat would answer it, by
 * starting <package>.wxapi.WXPayEntryActivity with a response that is not paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXApiImpl implements IWXAPI {

	/** errCode every pay request is answered with; only tests set it (ERR_OK = paid). */
	public static int payErrCode = BaseResp.ErrCode.ERR_COMM;

	/** Version the stand-in reports: the first that supports pay (0x22000001). */
	private static final int SUPPORT_API = 0x22000001;

	private static final String COMMAND_TYPE = "_wxapi_command_type";
	private static final String ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String TRANSACTION = "_wxapi_baseresp_transaction";

	private Context context;
	private String appId;

	WXApiImpl(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	@Override
	public int getWXAppSupportAPI() {
		return SUPPORT_API;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent.getIntExtra(COMMAND_TYPE, 0) != 5) {
			return false;
		}
		PayResp resp = new PayResp();
		resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
		resp.transaction = intent.getStringExtra(TRANSACTION);
		handler.onResp(resp);
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (!(req instanceof PayReq)) {
			return false;
		}
		// 支付结果回到 <包名>.wxapi.WXPayEntryActivity
		String packageName = context.getPackageName();
		Intent intent = new Intent();
		intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(COMMAND_TYPE, req.getType());
		intent.putExtra(ERR_CODE, payErrCode);
		intent.putExtra(TRANSACTION, req.transaction);
		context.startActivity(intent);
		return true;
	}
}
