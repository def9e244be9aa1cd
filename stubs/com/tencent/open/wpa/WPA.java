/*
 * Stand-in for the Tencent QQ open SDK's WPA (com.tencent.open.wpa), which no registry serves.
 * QQ is not there, so a conversation is never opened: no intent, no network.
 */
package com.tencent.open.wpa;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class WPA {

	public WPA(Context context, QQToken token) {
	}

	/** Answers -1: QQ is not installed. */
	public int startWPAConversation(Activity activity, String uin, String msg) {
		return -1;
	}
}
