/*
 * Lists the user's coupons for an order total and hands the chosen one back to the booking screen
 * through setResult. The list is fetched on a background thread with the stored user id and the
 * "totalPrice" extra, then message 0 either fills the adapter or shows the empty layout. Tapping
 * an unexpired coupon returns its id and derate price; tapping an expired one only shows a toast.
 * The back arrow and the hardware back key both return two empty strings, so the caller always
 * gets RESULT_OK and tells "no coupon" apart only by the empty values.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.Coupon;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约场地 选择优惠券：选中的优惠券以 Coupons_id、Derate_price 返回下单页；
 * 不选直接返回时两者都是空串（下单页每次都会读这两个值）
 */
public class BookingCouponActivity extends Activity {
	private ImageView iv_back;
	private ListView listView_coupon;
	private LinearLayout ll_coupon_nolist;
	/**
	 * Assigned on the worker thread before message 0; the item click listener indexes it by row
	 * position, which lines up with the adapter because resetData is given this same list.
	 */
	private List<Coupon> couponList;
	private CustomAdapter<Coupon> adapter;
	/**订单总价*/
	private String totalPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_coupon);
		SysApplication.getInstance().addActivity(this);
		totalPrice = getIntent().getStringExtra("totalPrice");

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back("", "");
			}
		});
		ll_coupon_nolist = (LinearLayout) findViewById(R.id.ll_coupon_nolist);
		listView_coupon = (ListView) findViewById(R.id.listView_coupon);
		// Starts with an empty list so the ListView already has an adapter while the query runs;
		// resetData later swaps in the fetched rows.
		adapter = new CustomAdapter<Coupon>(this, new ArrayList<Coupon>(), R.layout.item_booking_coupon) {

			@Override
			public void convert(CustomHoldView helper, Coupon item, int position) {
				helper.setText(R.id.tv_derate_price, item.getDerate_price());
				helper.setText(R.id.tv_sales_price, "满" + item.getSales_price() + "元可用");
				helper.setText(R.id.tv_coupons_num, item.getCoupons_num());
				helper.setText(R.id.tv_time, item.getStart_date() + "至" + item.getEnd_date());
				// 过期的优惠券灰色显示并盖上“已过期”
				if ("1".equals(item.getIs_overdue())) {
					helper.getView(R.id.rl_background).setBackgroundResource(R.drawable.coupon_list_item_grey);
					helper.getView(R.id.iv_isgone).setVisibility(View.VISIBLE);
				} else {
					helper.getView(R.id.rl_background).setBackgroundResource(R.drawable.coupon_list_item_blue);
					helper.getView(R.id.iv_isgone).setVisibility(View.GONE);
				}
			}
		};
		listView_coupon.setAdapter(adapter);
		listView_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Coupon coupon = couponList.get(position);
				// is_overdue "1" marks an expired coupon; any other value, including null, counts
				// as usable.
				if ("1".equals(coupon.getIs_overdue())) {
					ToastUtil.show(BookingCouponActivity.this, "该优惠券已过期");
				} else {
					back(coupon.getCoupons_id(), coupon.getDerate_price());
				}
			}
		});

		ScreenUtils.showProgressDialog(this, "", true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				couponList = Class_Json.queryCouponsList(SPFUtil.getUser_id(BookingCouponActivity.this), totalPrice);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ScreenUtils.dismisProgressDialog();
				// An empty result hides the list and shows the no-coupon layout instead of an
				// empty list.
				if (couponList.size() > 0) {
					adapter.resetData(couponList);
					ll_coupon_nolist.setVisibility(View.GONE);
					listView_coupon.setVisibility(View.VISIBLE);
				} else {
					ll_coupon_nolist.setVisibility(View.VISIBLE);
					listView_coupon.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	/**
	 * 把选择结果交给下单页并关闭
	 */
	private void back(String coupons_id, String derate_price) {
		Intent intent = new Intent();
		intent.putExtra("Coupons_id", coupons_id);
		intent.putExtra("Derate_price", derate_price);
		// RESULT_OK is used for every exit, including the empty-string "no selection" case.
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the default finish, which would set no result,
		// does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back("", "");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
