/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry serves.
 * Sign-in is not rebuilt: showUser authorizes at once, without network, with a user whose id
 * is derived from the platform name, and reports to the listener on a worker thread.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Locale;

public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	/** 头像地址：应用自己的图片服务器 */
	private static final String ICON_URL = "http://203.0.113.10:18180/ImagesUpload/upload/";

	private String name;
	private String nickName;
	private PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(String name, String nickName) {
		this.name = name;
		this.nickName = nickName;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.getUserId() != null;
	}

	public void removeAccount() {
		db.removeAccount();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** No client to sign in through, so there is nothing to switch. */
	public void SSOSetting(boolean disable) {
	}

	public void showUser(String account) {
		new Thread() {
			public void run() {
				String userId = name.toLowerCase(Locale.US) + "_openid";
				db.put(userId, "m", nickName, ICON_URL + userId + ".png");
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("id", db.getUserId());
				res.put("gender", db.getUserGender());
				res.put("nickname", db.getUserName());
				res.put("icon", db.getUserIcon());
				listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
			}
		}.start();
	}
}
