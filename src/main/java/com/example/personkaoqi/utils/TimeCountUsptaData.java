/*
 * Runs a countdown on a TextView, showing minutes and seconds in dark text on one background while
 * clicks are ignored. On finish it switches to white text on another background, shows "完成" and
 * makes the view clickable again.
 */
package com.example.personkaoqi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

/**
 * 倒计时按钮，按分秒显示剩余时间，结束时显示 完成
 */
public class TimeCountUsptaData extends CountDownTimer {

	TextView tv;
	Context context;

	public TimeCountUsptaData(Context context, long millisInFuture,
			long countDownInterval, TextView mtv) {
		// millisInFuture 总时长,countDownInterval :多长时间走一次onTick()方法
		super(millisInFuture, countDownInterval);
		this.context = context;
		tv = mtv;
	}

	@SuppressLint("NewApi")
	@Override
	/**
	 * 当倒计时结束时调用
	 */
	public void onFinish() {
		tv.setBackground(context.getResources().getDrawable(
				R.drawable.dlh2x));
		tv.setTextColor(context.getResources().getColor(R.color.white));
		tv.setText("完成");
		tv.setClickable(true);
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		tv.setBackground(context.getResources().getDrawable(
				R.drawable.dlz2x));

		tv.setTextColor(context.getResources().getColor(R.color.hei));
		// Whole seconds are split into minutes and remainder: 125,000 ms gives 125 s, shown as
		// "2分5秒".
		tv.setText(millisUntilFinished / 1000 / 60 + "分"
				+ millisUntilFinished / 1000 % 60 + "秒");
		tv.setClickable(false);
	}

}
