/*
 * Holds the shared WeChat pay steps. savePay records the pay type in a static field and the order
 * fields through SPFUtil. isSupported checks the installed WeChat's API level. sendPayReq copies
 * the prepay fields of a Pay into a PayReq and sends it. savePay has to run before sendPayReq,
 * because the result screen reads what savePay wrote.
 */
package com.example.personkaoqi.utils;

import android.content.Context;

import com.example.personkaoqi.SysApplication;
import com.example.personkaoqi.enity.Pay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 微信支付的共同步骤：记下结果页（WXPayEntryActivity）要读的支付类型和订单信息，按下单返回的预支付信息调起支付
 */
public class WXPayUtil {

	/* 支付类型见 SysApplication.payType */
	public static void savePay(Context context, int payType, String order_id, String trade_no, String order_total) {
		SysApplication.payType = payType;
		SPFUtil.setPayOrder_id(context, order_id);
		SPFUtil.setPayTrade_no(context, trade_no);
		SPFUtil.setPayOrder_total(context, order_total);
	}

	/* USPTA 下单：订单号、交易号、金额在 data 里，另记是否还要付钱 */
	public static void savePay(Context context, int payType, Pay pay) {
		// Unpacks the order fields from pay.getData() and reuses the first overload. It then adds
		// need_pay, which only this overload stores.
		savePay(context, payType, pay.getData().getOrder_id(), pay.getData().getTrade_no(), pay.getData().getOrder_total());
		SPFUtil.setPayNeed_pay(context, pay.getNeed_pay());
	}

	/* 没装微信或版本过低时提示并返回 false */
	public static boolean isSupported(Context context, IWXAPI api) {
		// The threshold is the lowest API level accepted. Below it, the toast appears and no
		// request should be sent.
		if (api.getWXAppSupportAPI() < 0x22000001) {
			ToastUtil.show(context, "您未安装微信或微信版本过低");
			return false;
		}
		return true;
	}

	/* 结果回到 WXPayEntryActivity */
	public static void sendPayReq(IWXAPI api, Pay pay) {
		PayReq req = new PayReq();
		req.appId = "WX_APP_ID_PLACEHOLDER";
		// All signing fields come unchanged from the order answer. sendReq only hands the request
		// to WeChat; the outcome arrives later, not as a return value.
		req.partnerId = pay.getPartnerid();
		req.prepayId = pay.getPrepayid();
		req.nonceStr = pay.getNoncestr();
		req.timeStamp = pay.getTimestamp();
		req.packageValue = pay.getPackage_id();
		req.sign = pay.getSign();
		api.sendReq(req);
	}
}
