/*
 * Collects a lesson count, buyer name, phone, lesson date and time, and payment method for a
 * coaching course, then creates an order and opens Person_CoachAffirmOrder. A text watcher on the
 * lesson-count field recomputes the total price and applies a spend-threshold discount. The pay
 * button validates the form and calls Class_Json.createOrder on a worker thread, which stores the
 * result in the pay field and signals the main-thread handler with message 0. The handler saves
 * the order identifiers through SPFUtil and forwards the form values and total. The pay button
 * stays disabled from submission until onResume or a failed order.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pay;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.ui.Pop_Coach_Time;
import com.example.personkaoqi.ui.Pop_Syllabus_Date;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 创建教练课程订单界面
 */
public class Person_CoachAddOrder extends Activity {

	private Pop_Coach_Time pop_Coach_Time;
	private ImageView iv_back;
	private TextView tv_coachname, tv_price, tv_totalprice, tv_classnum,
			 tv_pay, tv_time, tv_date, tv_price_manjian;
	private EditText et_classnum, et_name, et_phone;

	// Trade_no 交易号，order_total 应付款，order_id 订单号
	private Train train;
	private Pay pay;
	private RadioGroup radiogroup_zhifu;

	private String totalPrice, sales_type, sales_price, derate_price;
	private Pop_Syllabus_Date pop_PlayPartner_Date;
	private String order_date; // 创建订单时间
	private String pay_type; // 支付方式 1:支付宝支付（默认值）；2 微信支付
	private boolean zfbSelect = true;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__coach__addorder);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);

		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.registerApp("WX_APP_ID_PLACEHOLDER");

		// A "train" extra is required: later code dereferences train without checking for null.
		// Each discount field comes from its own intent extra when one is present, otherwise from
		// the train.
		train = (Train) getIntent().getSerializableExtra("train");
		// The club and constellation screens pass only the train, which carries the offer itself.
		sales_type = getIntent().hasExtra("sales_type") ? getIntent().getStringExtra("sales_type") : train.sales_type;
		sales_price = getIntent().hasExtra("sales_price") ? getIntent().getStringExtra("sales_price") : train.sales_price;
		derate_price = getIntent().hasExtra("derate_price") ? getIntent().getStringExtra("derate_price") : train.derate_price;
		initViews();

		et_classnum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the field resets the total to "0" and hides the lesson-count label.
				if ("".equals(et_classnum.getText().toString().trim())) {
					tv_classnum.setVisibility(View.GONE);
					totalPrice = "0";
				} else {
					// A leading "0" or "." clears the field. That setText("") fires this watcher
					// again, and the second pass takes the empty branch, so the total also becomes
					// "0".
					if ("0".equals(s.toString().trim().substring(0, 1)) || ".".equals(s.toString().trim().substring(0, 1))) {
						tv_classnum.setVisibility(View.GONE);
						et_classnum.setText("");
						ScreenUtils.createAlertDialog(
								Person_CoachAddOrder.this, 
								"请输入大于等于1的数字");
					} else if (train.getCoach_fee() == null || "null".equals(train.getCoach_fee())) {
						tv_classnum.setVisibility(View.VISIBLE);
						totalPrice = "0";
					} else {
						tv_classnum.setVisibility(View.VISIBLE);
						// Clears the discount label on every recompute so an earlier "已减" text
						// does not stay after the count drops below the threshold.
						tv_price_manjian.setText("");
						// Lessons may be fractional. For example, fee "99.5" times "3" gives
						// 298.5, and the int cast truncates it to "298".
						String totalPriceDouble = String.valueOf(Double
								.parseDouble(train.getCoach_fee())
								* Double.parseDouble(et_classnum.getText()
										.toString().trim()));

						totalPrice = String.valueOf((int) Double
								.parseDouble(totalPriceDouble));

						// The discount applies only for sales_type "1" when the truncated total
						// reaches sales_price. For example, fee 150 times 2.5 gives 375; with
						// sales_price "300" and derate_price "50" the total becomes 325 and the
						// label reads "已减50元". Integer.valueOf needs both values to be integer
						// strings.
						if ("1".equals(sales_type)
								&& ((int) Double
										.parseDouble(totalPriceDouble) >= Integer
										.valueOf(sales_price))) {
							totalPrice = String.valueOf((int) Double
									.parseDouble(totalPriceDouble)
									- Integer.valueOf(derate_price));
							tv_price_manjian.setText("已减" + derate_price + "元");
						}
					}
				}
				tv_totalprice.setText(totalPrice);
			}
		});

		ScreenUtils.setPricePoint(et_classnum);

		tv_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ScreenUtils.isNetworkConnected(Person_CoachAddOrder.this)) {
					if (zfbSelect) {
						pay_type = "1";
					} else {
						pay_type = "2";
						// 检测是否支持微信支付
						boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
						if (!isPaySupported) {
							ToastUtil.show(Person_CoachAddOrder.this,
									"您未安装微信或微信版本过低");
						}
					}

					// The checks run in order and stop at the first failure, so only one message
					// is shown per click.
					if (TextUtils.isEmpty(et_classnum.getText())) {
						Toast.makeText(Person_CoachAddOrder.this, "请输入课时",
								Toast.LENGTH_LONG).show();
					} else if (TextUtils.isEmpty(et_name.getText())) {
						Toast.makeText(Person_CoachAddOrder.this, "请输入购买人姓名",
								Toast.LENGTH_LONG).show();
					} else if (!ScreenUtils.isMobileNum(et_phone.getText()
							.toString().trim())) {
						Toast.makeText(Person_CoachAddOrder.this, "请输入正确的手机号",
								Toast.LENGTH_LONG).show();
					} else {
						tv_pay.setClickable(false);//防止重复点击

						// With no time chosen, order_date is just the date. Otherwise it is the
						// date, two spaces, then the time.
						if ("".equals(tv_time.getText().toString())) {
							order_date = tv_date.getText().toString();
						} else {
							order_date = tv_date.getText().toString() + "  "
									+ tv_time.getText().toString();
						}

						// The order request runs off the main thread. Its only output is the pay
						// field, which the handler reads after message 0 arrives.
						new Thread(new Runnable() {

							@Override
							public void run() {
								// The fifth argument is always "0", and the description is the
								// train name with "网球课程" appended.
								pay = Class_Json.createOrder(train.getTrain_id(),
										train.getTrain_name(),
										SPFUtil.getUser_id(Person_CoachAddOrder.this),
										et_name.getText().toString().trim(),
										"0",
										et_classnum.getText().toString().trim(),
										train.getTrain_name() + "网球课程",
										et_phone.getText().toString().trim(),
										order_date, pay_type);

								handler.sendEmptyMessage(0);
							}
						}).start();

					}
				} else {
					ScreenUtils.ConfigureNetwork(Person_CoachAddOrder.this);
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		// Re-enables payment when the user returns, for example from the confirmation screen, so a
		// new order can be submitted.
		tv_pay.setClickable(true);
		super.onResume();
	}

	private void initViews() {
		// Alipay ("1") is the default, matching zfbSelect's initial true. The click handler sets
		// pay_type again from zfbSelect each time.
		pay_type = "1";
		radiogroup_zhifu = (RadioGroup) findViewById(R.id.radiogroup_zhifu);
		radiogroup_zhifu
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Only zfbSelect is tracked here. pay_type is decided when the pay button
						// is clicked.
						switch (checkedId) {
						case R.id.radiobutton_zfb:
							zfbSelect = true;
							break;
						case R.id.radiobutton_weixin:
							zfbSelect = false;
							break;
						}
					}
				});
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_classnum = (TextView) findViewById(R.id.tv_classnum);
		tv_coachname = (TextView) findViewById(R.id.tv_coachname);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_totalprice = (TextView) findViewById(R.id.tv_totalprice);
		tv_price_manjian = (TextView) findViewById(R.id.tv_price_manjian);
		et_classnum = (EditText) findViewById(R.id.et_classnum);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Showpopup_date();
				// Choosing a new date clears the time, because Showpopup_time builds its picker
				// from the current date text.
				tv_time.setText("");
			}
		});

		tv_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A date must be chosen before the time picker opens.
				if (TextUtils.isEmpty(tv_date.getText())) {
					Toast.makeText(Person_CoachAddOrder.this, "请先选择日期",
							Toast.LENGTH_SHORT).show();
				} else {
					Showpopup_time();
				}
			}
		});

		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_coachname.setText(train.train_name);
		// The coach fee may be null or the literal string "null". In either case no unit price is
		// shown, and the watcher keeps the total at "0".
		if (train.getCoach_fee() != null && !"null".equals(train.getCoach_fee())) {
			tv_price.setText(train.getCoach_fee() + "元/小时");
		}

		// Prefills the buyer's name and phone from stored preferences, skipping null or literal
		// "null" values.
		if (SPFUtil.getReal_name(Person_CoachAddOrder.this) != null
				&& !"null".equals(SPFUtil.getReal_name(Person_CoachAddOrder.this))) {
			et_name.setText(SPFUtil.getReal_name(Person_CoachAddOrder.this));
		}

		if (SPFUtil.getPhone(Person_CoachAddOrder.this) != null
				&& !"null".equals(SPFUtil.getPhone(Person_CoachAddOrder.this))) {
			et_phone.setText(SPFUtil.getPhone(Person_CoachAddOrder.this));
		}
	}

	/**
	 * 创建订单号成功后的消息传递
	 */
	Handler handler = new Handler() {
		// Runs on the main thread because the Handler is created in a field initializer during
		// construction on the UI thread. It reads pay only after the worker thread has assigned
		// it.
		public void handleMessage(Message msg) {
			if (ScreenUtils.isNetworkConnected(Person_CoachAddOrder.this)) {
				// The order counts as created only when pay and a non-empty order id exist.
				// Otherwise the pay button is re-enabled and a network error dialog appears.
				if (pay != null && pay.getOrder_id() != null && !"".equals(pay.getOrder_id())) {
					SPFUtil.setPayOrder_id(Person_CoachAddOrder.this, pay.getTrade_no());
					SPFUtil.setPayOrder_total(Person_CoachAddOrder.this, pay.getOrder_total());
					SPFUtil.setPayTrade_no(Person_CoachAddOrder.this, pay.getOrder_id());

					Intent intent = new Intent(Person_CoachAddOrder.this,
							Person_CoachAffirmOrder.class);
					// Passes on whatever "FROM" extra this screen received.
					intent.putExtra("FROM", getIntent().getStringExtra("FROM"));
					intent.putExtra("train", train);
					intent.putExtra("pay", pay);
					intent.putExtra("classnum", et_classnum.getText()
							.toString().trim());
					intent.putExtra("time", order_date);
					intent.putExtra("name", et_name.getText().toString().trim());
					intent.putExtra("phone", et_phone.getText().toString()
							.trim());
					// The total comes from the displayed text, so it is the watcher's last result,
					// including any discount.
					intent.putExtra("totalprice", tv_totalprice.getText()
							.toString().trim());
					intent.putExtra("zfbSelect", zfbSelect);

					startActivity(intent);
				} else {
					// Only this failure branch re-enables the button. When the network is down at
					// this point, the button stays disabled until onResume.
					tv_pay.setClickable(true);
					ScreenUtils.createAlertDialog(
							Person_CoachAddOrder.this, "网络异常");
				}
			} else {
				ScreenUtils.ConfigureNetwork(Person_CoachAddOrder.this);
			}
		}
	};

	/**
	 * A new time popup is built on each call. It is anchored to the header and scroll views,
	 * writes into tv_time, and receives the chosen date.
	 */
	public void Showpopup_time() {
		pop_Coach_Time = new Pop_Coach_Time(
				Person_CoachAddOrder.this, 
				findViewById(R.id.syllabus_successCre_head),
				findViewById(R.id.syllabus_successCre_scroll), tv_time, tv_date.getText().toString());
	}

	// -----------------日期----------------------------
	public void Showpopup_date() {
		// A new date popup is built on each call and writes the chosen date into tv_date.
		pop_PlayPartner_Date = new Pop_Syllabus_Date(
				Person_CoachAddOrder.this, 
				findViewById(R.id.syllabus_successCre_head),
				findViewById(R.id.syllabus_successCre_scroll), "年--月--日", 
				tv_date, false);
	}
}
