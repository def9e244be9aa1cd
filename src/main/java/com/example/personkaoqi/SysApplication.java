package com.example.personkaoqi;

import android.app.Activity;
import android.app.Application;

import com.example.personkaoqi.utils.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：初始化图片加载和服务器地址，并记下打开的界面，以便一起关闭
 */
public class SysApplication extends Application {

	private static SysApplication instance;

	private List<Activity> mList = new LinkedList<Activity>();
	/* 支付流程的界面，支付结果页用 exitPay() 关闭 */
	private List<Activity> mPayList = new LinkedList<Activity>();

	/* 微信支付的类型：1 新会员 2 会费 3 教练 4 我的课程 5 续费 6 课程 */
	public static int payType;

	/* 评价成功后置 isseccess，订单列表回来时刷新那一行 */
	public static PayOrderList payorderlist = new PayOrderList();

	public static class PayOrderList {
		public boolean isseccess;
	}

	public static SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		HttpRequest.useServer(System.getProperty(HttpRequest.SERVER));
	}

	public void addActivity(Activity activity) {
		for (Iterator<Activity> it = mList.iterator(); it.hasNext();) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		mList.add(activity);
	}

	public void exit() {
		for (Activity activity : mList) {
			activity.finish();
		}
		mList.clear();
	}

	public void addActivityPay(Activity activity) {
		for (Iterator<Activity> it = mPayList.iterator(); it.hasNext();) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		mPayList.add(activity);
	}

	public void exitPay() {
		for (Activity activity : mPayList) {
			activity.finish();
		}
		mPayList.clear();
	}
}
