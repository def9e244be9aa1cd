/* Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework), which no registry serves. No network. */
package cn.sharesdk.framework;

import java.util.HashMap;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

	/** One platform per name, so a later getPlatform(name) sees the same db. */
	private static HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	static {
		add(new Wechat());
		add(new QQ());
		add(new SinaWeibo());
	}

	private static void add(Platform platform) {
		platforms.put(platform.getName(), platform);
	}

	/** No configuration to read. */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	public static Platform getPlatform(String name) {
		return platforms.get(name);
	}
}
