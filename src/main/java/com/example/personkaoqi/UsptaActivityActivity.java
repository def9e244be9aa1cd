/*
 * Shows a static layout whose only wired control is a back button that finishes the activity;
 * initDatas loads nothing.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;

public class UsptaActivityActivity extends BaseAct implements View.OnClickListener{
	private ImageView iv_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_activity);
		initViews();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
	}
	@Override
	protected void initDatas() {
		
	}

	@Override
	public void onClick(View v) {
		// Only the back button has a listener here, so no case sets intent and no screen is
		// started from this method.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
		if(intent != null)
			startActivity(intent);
	}
}
