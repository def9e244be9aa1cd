/*
 * A splash screen waits 2 seconds and then routes by the boolean "first" in the private "user"
 * preferences. When it is set, the app opens Person_Main2; otherwise the screen sets the flag and
 * opens WelcomeGuideActivity, so the guide appears only on the first launch. The timer is
 * cancelled on destroy so that leaving early stops the delayed navigation.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.garnetix.koqeeS.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class GuidanceAcitity extends Activity {
	private SharedPreferences sp = null;
	private boolean ff = false;
	private Timer timer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guidance);
		SysApplication.getInstance().addActivity(this);
		// 得到SharedPreferences
		sp = getSharedPreferences("user", MODE_PRIVATE);
		// 从SharedPreferences读取是否已启动过
		ff = sp.getBoolean("first", false);
		instance = this;
		timer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				if (ff == true) {
					Intent i = new Intent(GuidanceAcitity.this, Person_Main2.class);
					startActivity(i);
					finish();
				} else {
					// commit writes the flag synchronously before the guide opens, so the next
					// launch goes straight to the main screen.
					sp.edit().putBoolean("first", true).commit();
					Intent i = new Intent(GuidanceAcitity.this, WelcomeGuideActivity.class);
					startActivity(i);
					finish();
				}
			}
		};
		// The task runs on the Timer's own thread after 2000 ms.
		timer.schedule(task, 2000);
	}

	@Override
	protected void onDestroy() {

		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
		this.finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Holds the most recently created instance; this class never clears it.
	 */
	public static GuidanceAcitity instance = null;
}
