/*
 * Shows the list of approve orders fetched by Class_Json.QueryApproveOrder. onCreate registers the
 * activity with SysApplication and starts run on a new thread. run stores the list in morderlist
 * and posts message 0. The handler then sets an adapter, or shows the no-list view when the list
 * is null, unless the activity has been destroyed. When the intent carries the extra "Pay_Result"
 * with that same value, both the back key and back() call exitPay before finishing.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.ApproveOrderAdapter;
import com.example.personkaoqi.enity.ApproveOrder;
import com.example.personkaoqi.utils.Class_Json;

import java.util.List;

public class ApproveOrderList extends Activity {
	ListView approve_order_list;
	List<ApproveOrder> morderlist = null;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		setContentView(R.layout.activity_authentication_management);
		// Registers this activity with the application-wide instance.
		SysApplication.getInstance().addActivity(this);
		approve_order_list = (ListView) findViewById(R.id.approve_order_list);
		// The query runs on a worker thread; its result comes back to the main looper
		// through handler.
		new Thread(run).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The pay exit applies only to the back key with that extra. Every other key, or a launch
		// without the extra, goes to the default handling.
		if ("Pay_Result".equals(getIntent().getStringExtra("Pay_Result"))
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			SysApplication.getInstance().exitPay();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Finishes in both cases, and the "Pay_Result" launch also calls exitPay first, matching the
	 * back key.
	 */
	public void back(View v) {
		if ("Pay_Result".equals(getIntent().getStringExtra("Pay_Result"))) {
			SysApplication.getInstance().exitPay();
			finish();
		} else {
			finish();
		}
	}

	Runnable run = new Runnable() {

		@Override
		public void run() {
			morderlist = Class_Json.QueryApproveOrder(ApproveOrderList.this);
			handler.sendEmptyMessage(0);
		}
	};

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			// run only sends what 0, so morderlist decides the outcome. A null list shows the
			// no-list view. An empty but non-null list gets an adapter with no rows, and the
			// no-list view stays hidden.
			if (1 == msg.what || morderlist != null) {
				approve_order_list
						.setAdapter(new ApproveOrderAdapter(
								ApproveOrderList.this, morderlist));
			} else {
				findViewById(R.id.approve_order_nolist).setVisibility(
						View.VISIBLE);
			}
		}
	};

	@Override
	protected void onDestroy() {
		// A query still running when the activity ends finishes, but its result is ignored.
		destroyed = true;
		super.onDestroy();
	}
	/**
	 * Set in onDestroy and read by the handler, so a reply arriving after destruction does not
	 * touch the views.
	 */
	private boolean destroyed = false;
}
