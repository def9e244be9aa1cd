/* Stand-in for the WeChat SDK's PayResp (com.tencent.mm.sdk), which no registry serves. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

	@Override
	public int getType() {
		return 5;// 微信支付
	}
}
