/*
 * Shows the summary of a pending venue booking from the values passed in the starting intent and
 * lets the user pick a coupon through BookingCouponActivity. It then checks the contact name and
 * phone and creates the order on a worker thread. The worker stores the resulting Pay in a field
 * and signals a main-thread Handler, which opens BookingAffirmOrderActivity. The pay button stays
 * unclickable from a tap until validation fails or order creation fails. totalPriceO keeps the
 * undiscounted price, while totalPrice holds the possibly discounted amount sent with the order.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.BookingFieldPrice;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

/**
 * 预约场地 立即支付订单页面
 */
public class BookingAddorderActivity extends Activity implements View.OnClickListener{
	private ImageView iv_back;
	private TextView tv_pay,tv_name,tv_totalprice,tv_venues_date,tv_venues_time,
	tv_venues_hours,tv_venues_name,tv_venues_totalprice,tv_venues_adrress,tv_coupon;
	/**
	场馆id
	 */
	private String venues_id;
	/**
	场地名称、预约小时数
	 */
	private String field_name,num;
	/**
	总共的费用
	 */
	private String totalPrice,totalPriceO;
	/**
	 * 优惠价格
	 */
	private String derate_price;
	/**
	场馆名称
	 */
	private String venues_name;
	/**
	比赛日期
	 */
	private String selectDate;
	/**
	时间段
	 */
	private String minTime;
	/**
	时间段
	 */
	private String maxTime;
	/**
	场馆地址
	 */
	private String address;
	private EditText et_name,et_phone;
	/**
	 * An empty string means no coupon is chosen and is sent as-is with the order.
	 */
	private String coupons_id="";
	/**选中的场地价格集合*/
	private List<BookingFieldPrice> fieldPriceSelectList;
	/**订单对象*/
	private Pay pay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_addorder);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);

		venues_id=getIntent().getStringExtra("venues_id");
		venues_name=getIntent().getStringExtra("venues_name");
		// Both start from the same extra; only totalPrice changes when a coupon is applied.
		totalPriceO=totalPrice=getIntent().getStringExtra("totalPrice");
		selectDate=getIntent().getStringExtra("selectDate");
		address=getIntent().getStringExtra("address");
		maxTime=getIntent().getStringExtra("maxTime");
		minTime=getIntent().getStringExtra("minTime");
		num=getIntent().getStringExtra("num");
		field_name=getIntent().getStringExtra("field_name");

		//获取到已经选中的场地
		fieldPriceSelectList=(List<BookingFieldPrice>) getIntent().getSerializableExtra("fieldPriceSelectList");
		tv_name=(TextView) findViewById(R.id.tv_name);
		tv_totalprice=(TextView) findViewById(R.id.tv_totalprice);
		tv_venues_date=(TextView) findViewById(R.id.tv_venues_date);
		tv_venues_time=(TextView) findViewById(R.id.tv_venues_time);
		tv_venues_hours=(TextView) findViewById(R.id.tv_venues_hours);
		tv_venues_name=(TextView) findViewById(R.id.tv_venues_name);
		tv_venues_adrress=(TextView) findViewById(R.id.tv_venues_adrress);
		tv_venues_totalprice=(TextView) findViewById(R.id.tv_venues_totalprice);
		tv_coupon=(TextView) findViewById(R.id.tv_coupon);
		tv_coupon.setOnClickListener(this);
		tv_pay=(TextView) findViewById(R.id.tv_pay);
		et_name=(EditText) findViewById(R.id.et_name);
		et_phone=(EditText) findViewById(R.id.et_phone);
		tv_name.setText(venues_name);
		tv_totalprice.setText(totalPrice);
		tv_venues_totalprice.setText("￥"+totalPrice);
		tv_venues_adrress.setText(address);
		// Takes characters 5–6 and 8–9 of the date string as month and day, so selectDate must
		// have at least 10 characters or substring throws.
		tv_venues_date.setText(selectDate.substring(5, 7)+"月"+selectDate.substring(8, 10)+"日");
		// The end time shown is maxTime's hour plus one, so maxTime "20:00" displays as ending
		// "21:00"; a non-numeric hour throws NumberFormatException.
		tv_venues_time.setText(minTime+"-"+(Integer.parseInt(maxTime.split(":")[0])+1)+":00");
		tv_venues_hours.setText("共"+num+"小时");
		tv_venues_name.setText(field_name);
		et_name.setText(SPFUtil.getReal_name(BookingAddorderActivity.this));
		et_phone.setText(SPFUtil.getPhone(BookingAddorderActivity.this));
		iv_back=(ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		tv_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Further taps are ignored from here on; every failing check below makes the
				// button clickable again.
				tv_pay.setClickable(false);
				if (TextUtils.isEmpty(et_name.getText())) {
					Toast.makeText(BookingAddorderActivity.this, "请填写预约人姓名", Toast.LENGTH_SHORT).show();
					tv_pay.setClickable(true);
				}else if (TextUtils.isEmpty(et_phone.getText())) {
					Toast.makeText(BookingAddorderActivity.this, "请填写预约人电话", Toast.LENGTH_SHORT).show();
					tv_pay.setClickable(true);
				}else if (!ScreenUtils.isMobileNum(et_phone.getText().toString())) {
					Toast.makeText(BookingAddorderActivity.this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
					tv_pay.setClickable(true);
				}
				else
				{
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							// Only the first selected field supplies the field id, while the whole
							// list is also passed along; an empty list throws on this worker
							// thread.
							BookingFieldPrice fieldPrice=fieldPriceSelectList.get(0);
							//创建订单
							pay=Class_Json.createVenuesOrder(SPFUtil.getUser_id(BookingAddorderActivity.this),
									  venues_id, 
									  selectDate, 
									  venues_name,
									  totalPrice, 
									  num, 
									  et_name.getText().toString(), 
									  et_phone.getText().toString(), fieldPrice.getField_id(),coupons_id,fieldPriceSelectList);
							// pay is written on this thread before the message is sent, so the
							// handler reads the value this request produced.
							handler.sendEmptyMessage(0);
							
						}
					}).start();
					
				}
			}
		});

	}
	Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			case 0:
				//创建订单返回
				if(ScreenUtils.isNetworkConnected(BookingAddorderActivity.this))
				{
					if(pay!=null)
					{
						Intent intent=new Intent(BookingAddorderActivity.this, BookingAffirmOrderActivity.class);
						intent.putExtra("pay", pay);
						intent.putExtra("name", et_name.getText().toString());
						intent.putExtra("phone", et_phone.getText().toString());
						intent.putExtra("venues_name", venues_name);
						// Same end-hour rule as the time label in onCreate, with the date and time
						// range joined by two spaces.
						intent.putExtra("selectDate",selectDate+"  "+minTime+"-"+(Integer.parseInt(maxTime.split(":")[0])+1)+":00");
						intent.putExtra("field_name", field_name);
						startActivity(intent);
					}
					else
					{
						ScreenUtils.createAlertDialog(BookingAddorderActivity.this, "网络异常");
						tv_pay.setClickable(true);
					}
				}
				else
				{
					ScreenUtils.ConfigureNetwork(BookingAddorderActivity.this);
					tv_pay.setClickable(true);
				}
				break;
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.tv_coupon:
			Intent intent=new Intent(this, BookingCouponActivity.class);
			// Sends the original price so the coupon screen always works from the undiscounted
			// total, even after a coupon was applied.
			intent.putExtra("totalPrice", totalPriceO);
			startActivityForResult(intent,0);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Backing out or returning no discount keeps the current coupon and price; requestCode and
		// resultCode are not checked.
		if(data==null||data.getStringExtra("Derate_price")==null)
		{
			return;
		}
		// Stored before the empty check, so clearing the coupon also replaces coupons_id with
		// whatever the coupon screen returned.
		coupons_id=data.getStringExtra("Coupons_id");
		derate_price=data.getStringExtra("Derate_price");
		// An empty discount means the coupon was removed, so the original price is restored.
		if(!"".equals(derate_price))
		{
			tv_coupon.setText("优惠"+derate_price+"元");
			// Whole-number subtraction: totalPriceO "100" with derate "20" gives "80"; a decimal
			// string in either throws NumberFormatException.
			totalPrice=Integer.parseInt(totalPriceO)-Integer.parseInt(derate_price)+"";
			tv_totalprice.setText(totalPrice);
		}
		else
		{
			tv_coupon.setText("选择优惠券");
			totalPrice=totalPriceO;
			tv_totalprice.setText(totalPrice);
		}
	}
}
