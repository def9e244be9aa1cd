/*
 * Confirms a USPTA reservation by showing the address, address detail and date passed in the
 * launching Intent. onCreate joins SysApplication's pay group, binds the views and then fills
 * them, in that order because initDatas writes into the TextViews. The "my reservations" and
 * "home" buttons and a first Back press all call SysApplication's exitPay. Only "my reservations"
 * then goes on to open the reservation list.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 *USPTA iclick 预约成功
 */

public class UsptaReservationSuccessActivity extends BaseAct implements View.OnClickListener {
	private TextView tv_uspta_myorder;
	private TextView tv_uspta_home;
	private String date;
	private String addressDetail;
	private String address;
	private TextView tv_reservation_date;
	private TextView tv_reservation_address_detail;
	private TextView tv_reservation_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_reservation_success);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		tv_uspta_myorder = (TextView) findViewById(R.id.tv_uspta_myorder);
		tv_uspta_myorder.setOnClickListener(this);
		tv_uspta_home = (TextView) findViewById(R.id.tv_uspta_home);
		tv_uspta_home.setOnClickListener(this);
		tv_reservation_address = (TextView) findViewById(R.id.tv_reservation_address);
		tv_reservation_address_detail = (TextView) findViewById(R.id.tv_reservation_address_detail);
		tv_reservation_date = (TextView) findViewById(R.id.tv_reservation_date);
	}

	@Override
	protected void initDatas() {
		// Each extra is shown as it arrives, with no formatting.
		address = getIntent().getStringExtra("address");
		addressDetail = getIntent().getStringExtra("addressDetail");
		date = getIntent().getStringExtra("date");

		tv_reservation_address.setText(address);
		tv_reservation_address_detail.setText(addressDetail);
		tv_reservation_date.setText(date);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Only tv_uspta_myorder and tv_uspta_home are given this listener in initViews, so they
		// are the cases that run here.
		switch (v.getId()) {
		case R.id.tv_pay_phone:
			ScreenUtils.showPhone(this);
			break;
		case R.id.tv_uspta_myorder:
			// exitPay runs before MyReservationListActivity is started, just as the home button
			// calls it.
			SysApplication.getInstance().exitPay();
			intent = new Intent(this, MyReservationListActivity.class);
			break;
		case R.id.tv_uspta_home:
			SysApplication.getInstance().exitPay();
			break;
		}
		if (intent != null)
			startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press is consumed and goes to exitPay; repeated key events and other keys
		// fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			SysApplication.getInstance().exitPay();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
