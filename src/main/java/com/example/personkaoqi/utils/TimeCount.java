/*
 * Counts down on a TextView, showing whole seconds left and ignoring clicks until the end, then
 * showing "重新验证" and making it clickable again.
 */
package com.example.personkaoqi.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 用于获取验证码的计时功能
 */
public class TimeCount extends CountDownTimer {

	TextView tv;

	public TimeCount(long millisInFuture, long countDownInterval,TextView mtv) {
		// millisInFuture 总时长,countDownInterval :多长时间走一次onTick()方法
		super(millisInFuture, countDownInterval);
		tv = mtv;
	}

	@Override
	/**
	 * 当倒计时结束时调用
	 */
	public void onFinish() {
		tv.setText("重新验证");
		tv.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction: 59,400 ms shows "59秒".
		tv.setText(millisUntilFinished / 1000 + "秒");
		tv.setClickable(false);
	}

}
