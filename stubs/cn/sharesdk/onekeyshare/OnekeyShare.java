/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry serves.
 * No share panel and no network: show() shares to the panel's first entry (WeChat friends),
 * and the share reports onComplete on a worker thread; the callback shows the result.
 */
package cn.sharesdk.onekeyshare;

import java.util.HashMap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

	private String title;
	private String text;
	private String imageUrl;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void show(final Context context) {
		final Platform platform = ShareSDK.getPlatform(context, Wechat.NAME);
		final PlatformActionListener callback = new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				toast(context, "分享成功");
			}

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				toast(context, "分享失败");
			}

			@Override
			public void onCancel(Platform platform, int action) {
				toast(context, "取消分享");
			}
		};
		new Thread() {
			public void run() {
				callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
			}
		}.start();
	}

	private static void toast(final Context context, final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
