/*
 * A screen where the signed-in user searches for an account by the id they type, sees its details,
 * and binds or unbinds it after SMS code checks. Each network call runs a Runnable on a new
 * Thread. The Runnable stores its result in a field and posts a message id, and handleMessage then
 * updates the views on the main thread. The relieveBound flag decides whether tapping the bound
 * button opens the unbind confirmation or the code panel. Bind, unbind and code requests read
 * data, so a query must have succeeded first.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.BaseBean;
import com.example.personkaoqi.enity.BindingUspta;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.ToastUtil;

/**
 * 绑定 USPTA 账号
 *
 */
public class UsptaBoundIDActivity extends BaseAct implements View.OnClickListener {

	/**
	 * The search text is sent as the query key. The code field must hold exactly six characters
	 * before a bind request is sent.
	 */
	private EditText et_bound_id_search, et_verification_code;

	private TextView tv_uspta_bound, tv_uspta_bound_search, tv_get_verification_code, tv_verification_code_cancel,
			tv_verification_code_ok, tv_verification_code_error, tv_uspta_bound_name, tv_uspta_bound_sex, tv_uspta_bound_idnum, tv_uspta_bound_age,
			tv_uspta_bound_certificate_id, tv_uspta_bound_phone,tv_relieve_no,tv_relieve_yes;

	private ImageView iv_back;

	private LinearLayout ll_verification_code, ll_none,ll_relieve_bound;

	/**
	 * Written by the query thread and read by handleMessage case 1.
	 */
	private BindingUspta bindingUspta;

	/**
	 * The last query result that had a non-empty id. A failed or empty query leaves the previous
	 * value in place.
	 */
	private BindingUspta.Data data;

	/**
	 * The bind result and the unbind result, each written on a worker thread before its message is
	 * posted.
	 */
	private BaseBean baseBean,baseBeanUnbund;

	/**
	 * The result of the SMS code request, read by the SENDUSPTAIDENTIFYCODE branch.
	 */
	private BaseBean mBaseBean;

	/**
	 * A countdown on the get-code button, started only after the server accepts a code request.
	 */
	private TimeCount time;

	/**
	 * True when the shown account is bound to this user: after a query returns status "0" or after
	 * a successful bind.
	 */
	private boolean relieveBound;

	/**
	 * Set in onDestroy; handleMessage drops every message while it is true.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_bound_id);
		initViews();
		initDatas();
	}

	@Override
	@SuppressLint("NewApi")
	protected void initViews() {
		ll_relieve_bound = (LinearLayout) findViewById(R.id.ll_relieve_bound);

		tv_relieve_no = (TextView) findViewById(R.id.tv_relieve_no);
		tv_relieve_no.setOnClickListener(this);

		tv_relieve_yes = (TextView) findViewById(R.id.tv_relieve_yes);
		tv_relieve_yes.setOnClickListener(this);

        ll_verification_code = (LinearLayout) findViewById(R.id.ll_verification_code);
        tv_verification_code_error = (TextView) findViewById(R.id.tv_verification_code_error);

        tv_get_verification_code = (TextView) findViewById(R.id.tv_get_verification_code);
        tv_get_verification_code.setOnClickListener(this);

        tv_verification_code_cancel = (TextView) findViewById(R.id.tv_verification_code_cancel);
        tv_verification_code_cancel.setOnClickListener(this);
        
        tv_verification_code_ok = (TextView) findViewById(R.id.tv_verification_code_ok);
        tv_verification_code_ok.setOnClickListener(this);

        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        et_verification_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Any edit clears the previous error, such as an expired-code message.
				tv_verification_code_error.setText("");
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

        ll_none = (LinearLayout) findViewById(R.id.ll_none);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_uspta_bound_search = (TextView) findViewById(R.id.tv_uspta_bound_search);
        tv_uspta_bound_search.setOnClickListener(this);


		tv_uspta_bound = (TextView) findViewById(R.id.tv_uspta_bound);
		// The bound button starts grey with no click listener; only a query result with status "0"
		// or "1" attaches one.
		tv_uspta_bound.setBackground(getResources().getDrawable(R.drawable.bt_grey_long));
		
		et_bound_id_search = (EditText) findViewById(R.id.et_bound_id_search);
		et_bound_id_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				 // The keyboard search action hides the keyboard and runs the same query as the
				 // search button. Returning true consumes the action.
				 if (actionId == EditorInfo.IME_ACTION_SEARCH){
					 ScreenUtils.Hideimport(UsptaBoundIDActivity.this);
					 queryBindingUspta();
					return true;
				 }
				return false;
			}
		});
		
		tv_uspta_bound_name = (TextView) findViewById(R.id.tv_uspta_bound_name);
		tv_uspta_bound_sex = (TextView) findViewById(R.id.tv_uspta_bound_sex);
		tv_uspta_bound_idnum = (TextView) findViewById(R.id.tv_uspta_bound_idnum);
		tv_uspta_bound_age = (TextView) findViewById(R.id.tv_uspta_bound_age);
		tv_uspta_bound_certificate_id = (TextView) findViewById(R.id.tv_uspta_bound_certificate_id);
		tv_uspta_bound_phone = (TextView) findViewById(R.id.tv_uspta_bound_phone);
		
	}

	@Override
	protected void initDatas() {
		relieveBound = false;
		// One minute counted in one-second ticks.
		time = new TimeCount(60000, 1000, tv_get_verification_code);
	}
	
	/**
	 * 绑定账号
	 */
	Runnable runBindingUsptaInfo = new Runnable() {
		public void run() {
			// Sends the user id, the shown account's id and the typed code.
			baseBean = Class_Json.bindingUsptaInfo(SPFUtil.getUser_id(UsptaBoundIDActivity.this),
					data.getUspta_id(), et_verification_code.getText().toString());
			handler.sendEmptyMessage(BINDINGUSPTAINFO);
		}
	};

	/**
	 * 解除绑定
	 */
	Runnable runUnbundlingUsptaInfo = new Runnable() {
		public void run() {
			// Needs only the user id and the shown account's id; no code is checked here.
			baseBeanUnbund = Class_Json.unbundlingUsptaInfo(SPFUtil.getUser_id(UsptaBoundIDActivity.this),
					data.getUspta_id());
			handler.sendEmptyMessage(UNBUNDLINGUSPTAINFO);
		}
	};
	/**
	 * Query results use the literal id 1.
	 */
	private static final int BINDINGUSPTAINFO = 2;
	private static final int SENDUSPTAIDENTIFYCODE = 3;
	private static final int UNBUNDLINGUSPTAINFO = 4;
	Handler handler = new Handler() {
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			// Results from threads that finish after onDestroy are ignored, so no views are
			// touched.
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case 1:
				ScreenUtils.dismisProgressDialog();

				if (bindingUspta != null) {
					// Result code "0" means success for every request on this screen.
					if("0".equals(bindingUspta.getResult_code())) {
						BindingUspta.Data result = bindingUspta.getData();
						
						// A missing or empty id counts as not found. data is not overwritten, so
						// later bind or code requests still use the previous account.
						if(result == null || result.getUspta_id() == null || "".equals(result.getUspta_id())) {
							ll_none.setVisibility(View.VISIBLE);
							return;
						}
						data = result;
						
						ll_none.setVisibility(View.GONE);
						tv_uspta_bound_name.setText(data.getUser_name());

						// Only "0" and "1" are mapped. Any other value leaves the sex text from an
						// earlier result.
						if("0".equals(data.getSex())) {
							tv_uspta_bound_sex.setText("男");
						}else if("1".equals(data.getSex())) {
							tv_uspta_bound_sex.setText("女");
						}
						tv_uspta_bound_idnum.setText(data.getId_number());
						tv_uspta_bound_age.setText(data.getAge());
						tv_uspta_bound_certificate_id.setText(data.getCertificate_id());
						tv_uspta_bound_phone.setText(data.getContact());

						// Status "0" means bound here (offer unbind), "1" means free (offer bind),
						// "2" means bound by someone else (button disabled). Any other value
						// leaves the button as it was.
						if("0".equals(data.getUser_status())) {
							tv_uspta_bound.setText("解除绑定");
							tv_uspta_bound.setOnClickListener(UsptaBoundIDActivity.this);
							tv_uspta_bound.setClickable(true);
							tv_uspta_bound.setBackground(getResources().getDrawable(R.drawable.bt_blue_myorder));
							relieveBound = true;
						}else if("1".equals(data.getUser_status())) {
							tv_uspta_bound.setText("立即绑定");
							tv_uspta_bound.setOnClickListener(UsptaBoundIDActivity.this);
							tv_uspta_bound.setClickable(true);
							tv_uspta_bound.setBackground(getResources().getDrawable(R.drawable.bt_blue_myorder));
							relieveBound = false;
						}else if("2".equals(data.getUser_status())) {
							tv_uspta_bound.setText("已被他人绑定");
							tv_uspta_bound.setClickable(false);
							tv_uspta_bound.setBackground(getResources().getDrawable(R.drawable.bt_grey_long));
						}
						// 没有可用的手机号码时无法发送验证码，禁用按钮
						if(data.getContact()==null || "".equals(data.getContact()) || !ScreenUtils.isMobileNum(data.getContact())) {
							// This runs after the status branch, so it overrides the clickable
							// state that setOnClickListener turned on. relieveBound keeps the
							// value set above.
							tv_uspta_bound.setClickable(false);
							tv_uspta_bound.setBackground(getResources().getDrawable(R.drawable.bt_grey_long));
						}

					}else{
						ll_none.setVisibility(View.VISIBLE);
					}
				}else{
					ll_none.setVisibility(View.VISIBLE);
				}
				
				break;
			case BINDINGUSPTAINFO:
				ScreenUtils.dismisProgressDialog();
				
				// A null result only dismisses the progress dialog; no message is shown.
				if(baseBean != null) {
					if("0".equals(baseBean.getResult_code())) {
						// Success closes the code panel and puts the button in unbind mode without
						// a new query.
						ll_verification_code.setVisibility(View.GONE);
						ScreenUtils.createAlertDialog(UsptaBoundIDActivity.this, "账号绑定成功");
						tv_uspta_bound.setText("解除绑定");
						relieveBound = true;
					}else if("10101023".equals(baseBean.getResult_code())) {
						// This and the other error codes leave the code panel open so the user can
						// retry.
						tv_verification_code_error.setText("短信验证码过期");
					}else if("10101003".equals(baseBean.getResult_code())) {
						ScreenUtils.createAlertDialog(UsptaBoundIDActivity.this, "已经被其他用户绑定");
					}else{
						ScreenUtils.createAlertDialog(UsptaBoundIDActivity.this, "账号绑定失败");
					}
					
				}
				
				break;
			case SENDUSPTAIDENTIFYCODE:
				ScreenUtils.dismisProgressDialog();

				if(mBaseBean != null) {
					if("0".equals(mBaseBean.getResult_code())) {
						// The countdown starts only when the server accepted the request. On
						// failure the button stays usable at once.
						time.start();
					}else{
						ToastUtil.show(UsptaBoundIDActivity.this, "发送验证码失败，请重试");
					}
				}else{
					ToastUtil.show(UsptaBoundIDActivity.this, "发送验证码失败，请重试");
				}
				
				break;
			case UNBUNDLINGUSPTAINFO:
				ScreenUtils.dismisProgressDialog();

				if(baseBeanUnbund != null) {
					if("0".equals(baseBeanUnbund.getResult_code())) {
						// Success closes the confirmation and returns the button to bind mode.
						ll_relieve_bound.setVisibility(View.GONE);
						ToastUtil.show(UsptaBoundIDActivity.this, "解除绑定成功");
						tv_uspta_bound.setText("立即绑定");
						relieveBound = false;
					}else{
						ToastUtil.show(UsptaBoundIDActivity.this, "解除绑定失败，请重试");
					}
				}else{
					ToastUtil.show(UsptaBoundIDActivity.this, "网络异常，请稍后重试");
				}
				
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * When offline, no request is made and no progress dialog is shown; control goes to
	 * ScreenUtils.ConfigureNetwork.
	 */
	private void bindingUsptaInfo() {
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(runBindingUsptaInfo).start();
		}else{
			ScreenUtils.ConfigureNetwork(this);
		}
	}


	private void unbundlingUsptaInfo() {
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(runUnbundlingUsptaInfo).start();
		}else{
			ScreenUtils.ConfigureNetwork(this);
		}
	}
	
	
	Runnable run = new Runnable() {
		public void run() {
			// Reads the search text when the thread runs and stores the reply for handler case 1.
			bindingUspta = Class_Json.queryBindingUspta(SPFUtil.getUser_id(UsptaBoundIDActivity.this), 
					et_bound_id_search.getText().toString());
			handler.sendEmptyMessage(1);
		}
	};
	
	private void queryBindingUspta() {

		// Empty search text is rejected before any network check or request.
		if (TextUtils.isEmpty(et_bound_id_search.getText().toString())) {
			ToastUtil.show(this, "请输入查询内容");
			return;
		}
		
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(run).start();
		}else{
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	/**
	 * 获取验证码
	 */
	Runnable runVerificationCode = new Runnable() {
		public void run() {
			// The code goes to the shown account's contact number. This is why the bound button is
			// disabled when the contact is not a mobile number.
			mBaseBean = Class_Json.sendUsptaIdentifyCode(SPFUtil.getUser_id(UsptaBoundIDActivity.this), 
					data.getContact());
			handler.sendEmptyMessage(SENDUSPTAIDENTIFYCODE);
		}
	};

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Intent intent = null;
		boolean isClick = false;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_uspta_bound_search:  //查询
			queryBindingUspta();
			break;

		case R.id.tv_uspta_bound:  //绑定
			// The flag picks the panel: in bind mode the code panel opens, and in unbind mode the
			// confirmation opens.
			if(relieveBound) {   //解除绑定
				ll_relieve_bound.setVisibility(View.VISIBLE);
			}else{
				ll_verification_code.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.tv_get_verification_code:
			if (ScreenUtils.isNetworkConnected(this)) {
				ScreenUtils.showProgressDialog(this, "", true);
				new Thread(runVerificationCode).start();
			}else{
				ScreenUtils.ConfigureNetwork(this);
			}
			
			break;
		case R.id.tv_verification_code_cancel:
			ll_verification_code.setVisibility(View.GONE);
			// Cancelling stops the countdown and restores the button so a new code can be
			// requested right away.
			time.cancel();
			tv_get_verification_code.setBackground(getResources().getDrawable(R.drawable.bt_blue_dark));
			tv_get_verification_code.setText("获取验证码");
			tv_get_verification_code.setClickable(true);

			break;
		case R.id.tv_verification_code_ok:
			// Checked in order: empty gives "请输入验证码", and a length other than six gives a format
			// error. For example, "12345" is rejected and "123456" is sent.
			if(TextUtils.isEmpty(et_verification_code.getText())) {
				tv_verification_code_error.setText("请输入验证码");
			}else if(et_verification_code.getText().length() != 6) {
				tv_verification_code_error.setText("验证码格式有误");
			}else{
				bindingUsptaInfo();
			}

			break;

		case R.id.tv_relieve_no:
			ll_relieve_bound.setVisibility(View.GONE);
			break;
		case R.id.tv_relieve_yes:
			// The confirmation panel stays open until the unbind succeeds.
			unbundlingUsptaInfo();
			break;

		default:
			break;
		}

		if (isClick)
			startActivity(intent);
	}

	/**
	 * Drives the get-code button: grey and unclickable with the seconds left while running, then
	 * re-enabled with retry text when finished.
	 */
	class TimeCount extends CountDownTimer {
		
		TextView tv;

		public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
			super(millisInFuture, countDownInterval);
			this.tv = tv;
		}

		@SuppressLint("NewApi") 
		@Override
		public void onFinish() {//计时完毕时触发
			 tv.setBackground(getResources().getDrawable(R.drawable.bt_blue_dark));
			 tv.setText("重新验证");
			 tv.setClickable(true);
		}

		@SuppressLint("NewApi") 
		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			tv.setBackground(getResources().getDrawable(R.drawable.bt_grey_code));
			// Integer division drops the remainder, so 45300 ms left shows 45.
			tv.setText(millisUntilFinished / 1000 + "秒重新获取");
			tv.setClickable(false);
		}
	}

	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		handler.removeCallbacks(run);
		handler.removeCallbacks(runBindingUsptaInfo);
		handler.removeCallbacks(runUnbundlingUsptaInfo);
		handler.removeCallbacks(runVerificationCode);
		// Clearing all queued messages and setting the flag means results from worker threads that
		// are still running are discarded.
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}
}
