/* Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), which no registry serves. */
package cn.sharesdk.framework;

public class PlatformDb {

	/**
	 * These fields are held only in memory here, whereas ShareSDK's PlatformDb keeps them stored
	 * on the device.
	 */
	private String userId;
	private String userGender;
	private String userName;
	private String userIcon;

	void put(String userId, String userGender, String userName, String userIcon) {
		this.userId = userId;
		this.userGender = userGender;
		this.userName = userName;
		this.userIcon = userIcon;
	}

	void removeAccount() {
		put(null, null, null, null);
	}

	public String getUserId() {
		return userId;
	}

	/** "m" or "f". */
	public String getUserGender() {
		return userGender;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}
}
