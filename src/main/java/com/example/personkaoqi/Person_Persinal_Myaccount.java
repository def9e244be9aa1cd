/*
 * Account page with a single withdraw entry, which opens WaitReview with SIGN
 * "TRAINERPERSINALMYACCOUNT"; back closes the page.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnetix.koqeeS.R;

/**
 * 我的账户：提现说明页
 */
public class Person_Persinal_Myaccount extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_persinal_myaccount);
		SysApplication.getInstance().addActivity(this);
		// The only view with a click listener here.
		findViewById(R.id.trainer_withdraw).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trainer_withdraw:// 提现
			Intent intent = new Intent(this, WaitReview.class);
			intent.putExtra("SIGN", "TRAINERPERSINALMYACCOUNT");
			startActivity(intent);
			break;
		}
	}

	public void back(View v) {
		finish();
	}
}
