/* Stand-in for the Tencent QQ open SDK's QQToken (com.tencent.connect.auth), which no registry serves. */
package com.tencent.connect.auth;

public class QQToken {

	private String appId;

	public QQToken(String appId) {
		this.appId = appId;
	}
}
