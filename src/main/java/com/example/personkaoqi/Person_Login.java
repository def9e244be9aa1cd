/*
 * Runs the login screen, which signs a user in either with a phone number and password or through
 * a WeChat, QQ or Sina Weibo account via ShareSDK. onClick checks the fields, and after several
 * failed attempts it also checks an image captcha. It then calls Login_state, whose background
 * thread posts the server result to the handler as PERSON_LOGIN. Third-party icons call authorize;
 * the ShareSDK callbacks post MSG_AUTH_* messages, and on MSG_AUTH_COMPLETE the handler fills the
 * third-party fields and calls Login_state. third_party, third_party_id, gender, nick_name and
 * head_portrait are written on the main thread and read later by the login thread, so they must be
 * set before Login_state runs.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.PartnerFind;
import com.example.personkaoqi.ui.BPUtil;
import com.example.personkaoqi.ui.EditTextWithDelete;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.Config;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.SubmitImage;
import com.example.personkaoqi.utils.ToastUtil;

import java.util.HashMap;

public class Person_Login extends Activity implements OnFocusChangeListener,
		OnClickListener,PlatformActionListener {

	/**
	 * Holds which icon was tapped last (QQ_2, SINA or WECHAT); the handler reads it when the
	 * profile arrives to choose the third_party code.
	 */
	private int thirdPlatform = 0;
	private ImageView iv_login_wechat, iv_login_qq;
	protected static final int QQ_2 = 10;
	protected static final int SINA = 11;
	protected static final int WECHAT = 12;
	private ImageView iv_login_sina;
	/**
	 * An empty string means phone login; Login_state then uses the typed phone number as the
	 * account id and sends no avatar.
	 */
	private String third_party = "";

	private ImageView mlogin_phoneimg = null, mlogin_phonetanhao = null,
			mlogin_phonex = null, mlogin_pwdimg = null,
			mlogin_pwdtanhao = null, mlogin_pwdx = null, mlogin_imgcode = null,
			mlonin_close = null;

	private EditTextWithDelete mlogin_phonenum = null, mlogin_edcode = null,
			mlogin_pwd = null;
	private TextView mlogin_pwd_error = null, mlogin_phone_error = null,
			mlogin_code_error = null;

	private String phone_isNotEmpty = null, phone_isNotcorrect = null,
			pwd_isNotEmpty = null, code_isNotEmpty = null,
			code_isNotcorrect = null;

	private LinearLayout mlogin_code_relative = null;
	/**
	 * These become true only after the matching field is found non-empty, by onFocusChange or
	 * onClick; a login request is sent only when both are true.
	 */
	private boolean Is_Phone = false, Is_Pwd = false;
	/**
	 * Counts failed logins and only grows; Defeated reveals the captcha row once it reaches 3.
	 */
	private int num = 0;

	private Button login_bt;
	private String third_party_id;//第三方用户ID
	String gender = "";//第三方性别
	String head_portrait = "";//第三方头像
	String nick_name = "";//第三方昵称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login); // 注册。登录
		SysApplication.getInstance().addActivity(this);
		ShareSDK.initSDK(this);

		phone_isNotEmpty = this.getString(R.string.phone_isNotEmpty);
		phone_isNotcorrect = this.getString(R.string.phone_isNotcorrect);
		pwd_isNotEmpty = this.getString(R.string.pwd_isNotEmpty);
		code_isNotEmpty = this.getString(R.string.code_isNotEmpty);
		code_isNotcorrect = this.getString(R.string.code_isNotcorrect);
		InitView();
		ScreenUtils.Hide(this);
	}

	/**
	 * 点击手机返回键退出
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clears the shared Bimp.is_start flag before closing, as the close icon does, and still
		// passes the key on to the superclass.
		if (keyCode == event.KEYCODE_BACK) {
			Bimp.is_start = false;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void InitView() {
		iv_login_wechat = (ImageView) findViewById(R.id.iv_login_wechat);
		iv_login_wechat.setOnClickListener(this);
		iv_login_qq = (ImageView) findViewById(R.id.iv_login_qq);
		iv_login_qq.setOnClickListener(this);
		iv_login_sina = (ImageView) findViewById(R.id.iv_login_sina);
		iv_login_sina.setOnClickListener(this);

		mlogin_code_relative = (LinearLayout) findViewById(R.id.login_code_linear);
		mlogin_imgcode = (ImageView) findViewById(R.id.login_imgcode);

		mlogin_phoneimg = (ImageView) findViewById(R.id.login_phoneimg);
		mlogin_phonetanhao = (ImageView) findViewById(R.id.login_phonetanhao);
		mlogin_phonex = (ImageView) findViewById(R.id.login_phonex);
		mlogin_pwdimg = (ImageView) findViewById(R.id.login_pwdimg);
		mlogin_pwdtanhao = (ImageView) findViewById(R.id.login_pwdtanhao);
		mlogin_pwdx = (ImageView) findViewById(R.id.login_pwdx);
		mlonin_close = (ImageView) findViewById(R.id.lonin_close);

		mlogin_phonenum = (EditTextWithDelete) findViewById(R.id.login_phonenum);
		mlogin_edcode = (EditTextWithDelete) findViewById(R.id.login_edcode);
		mlogin_pwd = (EditTextWithDelete) findViewById(R.id.login_pwd);
		mlogin_pwd_error = (TextView) findViewById(R.id.login_pwd_error);
		mlogin_phone_error = (TextView) findViewById(R.id.login_phone_error);
		mlogin_code_error = (TextView) findViewById(R.id.login_code_error);
		login_bt = (Button) findViewById(R.id.login_bt);
		login_bt.setOnClickListener(this);
		mlogin_phonenum.setOnFocusChangeListener(this);
		mlogin_pwd.setOnFocusChangeListener(this);

		// Draws the first captcha now; tapping the image draws a new one, and BPUtil.getCode is
		// what onClick compares the typed code against.
		mlogin_imgcode
				.setImageBitmap(BPUtil.getInstance().createBitmap());
		mlogin_imgcode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				mlogin_imgcode.setImageBitmap(BPUtil
						.getInstance().createBitmap());
			}
		});
		// The close icon ends the screen the same way the back key does, resetting Bimp.is_start
		// first.
		mlonin_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Bimp.is_start = false;
				finish();
			}
		});
	}

	/**
	 * Opens the registration screen or the password recovery screen, depending on the id of the
	 * view that was tapped.
	 */
	public void OnClik(View view) {
		switch (view.getId()) {
		case R.id.login_btregister:// 立即注册
			startActivity(new Intent(Person_Login.this, Person_Reviser.class));
			break;
		case R.id.login_btforget:// 忘记密码
			startActivity(new Intent(Person_Login.this, Person_Seek.class));
			break;
		}
	}

	/**
	 * Marks the phone as invalid and switches the phone icons to their error images, so a later
	 * onClick will not send a request.
	 */
	public void PhoneError(String phone_error) {// 错误提示
		Is_Phone = false;
		mlogin_phone_error.setText(phone_error);
		mlogin_phonetanhao.setVisibility(View.VISIBLE);
		mlogin_phone_error.setVisibility(View.VISIBLE);
		mlogin_phoneimg.setImageResource(R.drawable.dl_sjherror);
		mlogin_phonex.setImageResource(R.drawable.dl_xxerror);
	}

	/**
	 * Undoes PhoneError: sets Is_Phone, hides the warning and restores the normal icons.
	 */
	public void Phone() {// 清除提示
		Is_Phone = true;
		mlogin_phonetanhao.setVisibility(View.INVISIBLE);
		mlogin_phone_error.setVisibility(View.INVISIBLE);
		mlogin_phoneimg.setImageResource(R.drawable.dl_sjh);
		mlogin_phonex.setImageResource(R.drawable.dl_xx);
	}

	public void PwdError(String pwd_error) {
		Is_Pwd = false;
		mlogin_pwd_error.setText(pwd_error);
		mlogin_pwdtanhao.setVisibility(View.VISIBLE);
		mlogin_pwd_error.setVisibility(View.VISIBLE);
		mlogin_pwdimg.setImageResource(R.drawable.dl_marerror);
		mlogin_pwdx.setImageResource(R.drawable.dl_xxerror);
	}

	public void Pwd() {
		Is_Pwd = true;
		mlogin_pwd_error.setVisibility(View.INVISIBLE);
		mlogin_pwdtanhao.setVisibility(View.INVISIBLE);
		mlogin_pwdimg.setImageResource(R.drawable.dl_ma);
		mlogin_pwdx.setImageResource(R.drawable.dl_xx);
	}

	public void CodeError(String code_error) {
		mlogin_code_error.setVisibility(View.VISIBLE);
		mlogin_code_error.setText(code_error);
	}

	public void Code() {
		mlogin_code_error.setVisibility(View.INVISIBLE);
	}

	/**
	 * Runs the network call off the main thread. Both login modes call the same Class_Json.Login;
	 * only the id, third_party and avatar differ.
	 */
	public void Login_state() {
		new Thread() {
			public void run() {
				// 手机号登录时以手机号作为账号，第三方登录时上传头像
				String head = "";
				if ("".equals(third_party)) {
					third_party_id = mlogin_phonenum.getText().toString().trim();
				}else{
					// Third-party mode loads the avatar from the address given by the platform and
					// turns it into a string; this runs on the worker thread, so the image work
					// stays off the UI.
					head = SubmitImage.bitmapToString(null, ScreenUtils.getbitmap(head_portrait));
				}
				String result = Class_Json.Login(
								Person_Login.this,
								third_party_id,
								mlogin_pwd.getText().toString().trim(),
								third_party, 
								gender,
								nick_name,
								head
								);
				// The result goes to the handler so the UI is touched only on the main thread, and
				// a null result is shown there as a network error.
				handler.sendMessage(handler.obtainMessage(PERSON_LOGIN, result));
			};
		}.start();
	}

	/**
	 * Records one more failure and shows the server's error text under the phone field when
	 * is_type is true, otherwise under the password field. Example: after the first and second
	 * failures num is 1 and 2 and the captcha row stays GONE; on the third it becomes VISIBLE.
	 */
	public void Defeated(boolean is_type, String s) {
		num++;
		if (num >= 3) {
			mlogin_code_relative.setVisibility(View.VISIBLE);
		} else {
			mlogin_code_relative.setVisibility(View.GONE);
		}
		if (is_type) {
			PhoneError(ScreenUtils.Error_Desc(s));
		} else {
			PwdError(ScreenUtils.Error_Desc(s));
		}
	}

	/**
	 * The handler is created with the activity on the main thread, so every case here may touch
	 * views. Worker and SDK callbacks send their results here instead of changing views
	 * themselves.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:// 未安装微信
				ScreenUtils.createAlertDialog(Person_Login.this, "您还没有安装微信，无法使用此功能");
				break;
			case PERSON_LOGIN:
				// With no connection the server reply is ignored; the button is re-enabled and the
				// network settings prompt is shown.
				if(ScreenUtils.isNetworkConnected(Person_Login.this)){
					if (msg.obj==null) {
						login_bt.setClickable(true);
						ScreenUtils.createAlertDialog(Person_Login.this, "网络异常");
					}else{
					// Any reply containing "succeed" counts as success. Every failure branch
					// re-enables the button that onClick disabled, but success leaves it disabled
					// because the screen finishes.
					if (msg.obj.toString().contains("succeed")) {

						// Saves whatever the phone field holds, even after a third-party login,
						// and marks the user as logged in.
						SPFUtil.setPhone(Person_Login.this, mlogin_phonenum.getText().toString().trim());
						
						SPFUtil.setLoginState(Person_Login.this, true);

						// The caller's "SIGN" extra picks where to go next. Some values open a
						// follow-up screen first; the others and any unknown value simply finish,
						// returning to the screen that asked for login.
						if ("MESSGE".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							startActivity(new Intent(Person_Login.this, Person_Messge.class));
							finish();
						}else if ("LEVELGRADE".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}else if ("APPLY".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}//返回未登录时候的界面
						else if ("FINDPLAYPARTNERDETAILS".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							// The partner object passed to this screen is forwarded unchanged, so
							// the order screen gets the same selection the user made before
							// logging in.
							PartnerFind partner = (PartnerFind) Person_Login.this.getIntent().getSerializableExtra("PARTNERFIND");
							Intent i = new Intent(Person_Login.this,OrderPlayPartner.class);
							i.putExtra("PARTNERFIND", partner);
							startActivity(i);
							finish();
						}else if ("FINDCOACHDETAILS".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}else if ("PAYORDERLIST".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							startActivity(new Intent(Person_Login.this,
									MyOrderListActivity.class));
							finish();
						}else if ("MyResultListActivity".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							startActivity(new Intent(Person_Login.this, MyResultListActivity.class));
							finish();
						}
						else if ("PERSON_PERSINAL_MYACCOUNT".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							startActivity(new Intent(Person_Login.this,Person_Persinal_Myaccount.class));
							finish();
						}else if ("MYBONUS".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							Intent bonus = new Intent(Person_Login.this,MyClubHtml.class);
							bonus.putExtra("SIGN", "TRAINER_PERSINAL_BONUS");
							startActivity(bonus);
							finish();
						}else if ("MYINTEGRAL".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							Intent i = new Intent(Person_Login.this,MyClubHtml.class);
							i.putExtra("SIGN", "TRAINER_PERSINAL_INTEGRA");
							startActivity(i);
							finish();
						}else if ("PERSON_SET".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							startActivity(new Intent(Person_Login.this,Person_Set.class));
							finish();
						}else if ("BookingActivity".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							startActivity(new Intent(Person_Login.this,
									BookingActivity.class));
							finish();
						}else if ("PERSONALHEAD".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							startActivity(new Intent(Person_Login.this,Person_Persinal_Message.class));
							finish();
						} else if ("PERSON_MESSGE".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							startActivity(new Intent(Person_Login.this,
									Person_Messge.class));
							finish();
						} else if ("FindPlayPartnerListActivity".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}else if ("CarnivalDetailActivity".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}else if ("CarnivalListMineActivity".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							startActivity(new Intent(Person_Login.this,
									CarnivalListMineActivity.class));
							finish();
						}else if ("MYCLUBID".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}else if ("ReserveOrderActivity".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}else if ("TRAINER".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}else if ("BOUNDID".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}else if ("UsptaActivity".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}else if ("NewCourseActivity".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}else if ("XIAOXI".equals(Person_Login.this.getIntent().getStringExtra("SIGN"))) {
							finish();
						}//返回未登录时候的界面
						else {
							finish();
						}
						// Set after routing on every successful path, whatever SIGN was.
						Person_Main2.is_need = true;
					}else if (msg.obj.toString().equals("10101001")) {
						login_bt.setClickable(true);
						Defeated(true, msg.obj.toString());
					}else if (msg.obj.toString().equals("10101002")) {
						login_bt.setClickable(true);
						Defeated(false, msg.obj.toString());
					}else if (msg.obj.toString().equals("10101026")) {
						login_bt.setClickable(true);
						Defeated(true, msg.obj.toString());
					}else {
						login_bt.setClickable(true);
						Defeated(true, msg.obj.toString());
					}
					}
				}else{
					login_bt.setClickable(true);
					ScreenUtils.ConfigureNetwork(Person_Login.this);
				}
				break;

			case MSG_AUTH_CANCEL://授权取消
				ToastUtil.show(Person_Login.this, "取消授权");
				break;
			case MSG_AUTH_ERROR://授权失败
				ToastUtil.show(Person_Login.this, "授权失败");
				break;
			case MSG_AUTH_COMPLETE://授权成功
				ToastUtil.show(Person_Login.this, "授权成功");
				// onComplete packs the platform name at index 0 and the SDK's result map at index
				// 1; the profile fields are then read from the platform's stored account data, not
				// from that map.
				Object[] objs = (Object[]) msg.obj;
				String platform1 = (String) objs[0];
				HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
				// 获得平台
				Platform platform = ShareSDK.getPlatform(platform1);
				if (platform != null) {
					// 取得性别
					gender = platform.getDb().getUserGender();					
					// m 转为 0，f 转为 1
					if (gender.equals("m")) {
						gender = "0";// 男
					} else if (gender.equals("f")) {
						gender = "1";
					}
					// The platform's user id becomes the account id sent to the server, replacing
					// the phone number used in phone mode.
					third_party_id = platform.getDb().getUserId();
					// thirdPlatform was set by the icon tapped in onClick and picks the third_party code
					// sent with the login. An unmatched value leaves the previous third_party in
					// place.
					if (thirdPlatform == SINA) {
						// 新浪
						third_party = "5";
					} else if (thirdPlatform == WECHAT) {
						// 微信
						third_party = "7";
					} else if (thirdPlatform == QQ_2) {
						third_party = "6";
					}
					// 取得昵称
					nick_name = platform.getDb().getUserName();
					// 取得头像地址
					head_portrait = platform.getDb().getUserIcon();
					// 基本资料都拿出来了，然后去登录
					Login_state();
				}
				break;
			}
		}
	};
	
	/**
	 * Checks a field when it loses focus, using fixed messages rather than the string resources
	 * onClick uses; gaining focus changes nothing.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.login_phonenum:
			if (!hasFocus) {
				if (TextUtils.isEmpty(mlogin_phonenum.getText().toString()
						.trim())) {
					PhoneError("手机号码不能为空");
				} else {
					Phone();
				}
			}
			break;
		case R.id.login_pwd:
			if (!hasFocus) {
			if (TextUtils.isEmpty(mlogin_pwd.getText().toString().trim())) {
				PwdError("密码不能为空");
			} else {
				Pwd();
			}
			}
			break;
		}
	}

	/**
	 * The login button is disabled at once so a second tap cannot start a second request; every
	 * path that does not reach Login_state turns it back on.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_bt:
			login_bt.setClickable(false);
			if (TextUtils.isEmpty(mlogin_phonenum.getText().toString()
					.trim())) {
				PhoneError(phone_isNotEmpty);
				login_bt.setClickable(true);
			} else {
				Phone();
			}
			if (TextUtils.isEmpty(mlogin_pwd.getText().toString().trim())) {
				PwdError(pwd_isNotEmpty);
				login_bt.setClickable(true);
			} else {
				Pwd();
			}
			// This early pass only updates the captcha hint; whether a code is actually required
			// is decided below by the captcha row's visibility.
			if (num == 2) {
				Code();
			} else {
				if (TextUtils.isEmpty(mlogin_edcode.getText().toString()
						.trim())) {
					CodeError(code_isNotEmpty);
				} else {
					Code();
				}
			}
			// Only after both fields are non-empty is the number checked for eleven digits, and
			// then the captcha row decides whether a code must match.
			if (Is_Phone == true && Is_Pwd == true) {
				if (ScreenUtils.isElevenPhoneNum(mlogin_phonenum
						.getText().toString().trim())) {
					// A GONE row means fewer than three failures, so the request goes out without
					// a code; third_party is reset so the phone path is taken even after an
					// earlier third-party attempt.
					if (mlogin_code_relative.getVisibility() == View.GONE) {
						Phone();
						third_party = "";
						Login_state();
					} else {
						if (TextUtils.isEmpty(mlogin_edcode.getText().toString().trim())) {
							CodeError(code_isNotEmpty);
							login_bt.setClickable(true);
						} else {
							// The code is compared case-insensitively with the one last drawn; a
							// wrong code draws a fresh image, so the user cannot retry against the
							// old one.
							if (mlogin_edcode.getText().toString().trim().toUpperCase()
									.equals(BPUtil.getCode().toUpperCase())) {
								Code();
								third_party = "";
								Login_state();
							} else {
								login_bt.setClickable(true);
								CodeError(code_isNotcorrect);
								mlogin_imgcode
										.setImageBitmap(BPUtil.getInstance()
												.createBitmap());
							}
						}
					}
				} else {
					login_bt.setClickable(true);
					PhoneError(phone_isNotcorrect);
				}
			}
			break;
		// The icon taps set the global third-login flag and record the platform before
		// authorizing, because the platform choice is only read later when the profile arrives.
		case R.id.iv_login_wechat:
			Config.isThirdLogin = true;
			thirdPlatform = WECHAT;
			Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
			wechat.setPlatformActionListener(this);
			authorize(wechat); // 登录
			break;
		case R.id.iv_login_qq:
			Config.isThirdLogin = true;
			thirdPlatform = QQ_2;
			/** qq登录 */
			Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
			authorize(qq); // 登录的时候显示用户信息
			break;
		case R.id.iv_login_sina:
			Config.isThirdLogin = true;
			thirdPlatform = SINA;
			/** 新浪微博登录 */
			Platform sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			authorize(sina); // 登录的时候显示用户信息
			break;
		}
	}

	// 清除旧授权后重新获取用户信息
	private void authorize(Platform plat) {
		// Dropping any stored account forces a fresh authorization, so each tap fetches current
		// profile data instead of reusing an old session.
		if (plat.isValid()) {
			plat.removeAccount();
		}
		// showUser reports back through the callbacks below with Platform.ACTION_USER_INFOR, which
		// is the only action they act on.
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}

	/**
	 * Cancel, complete and error may be delivered off the main thread, so each one only posts a
	 * message to the handler.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_CANCEL);
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = MSG_AUTH_COMPLETE;
			msg.obj = new Object[] {platform.getName(), res};
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_ERROR);
		}
		// For the WeChat client exception names checked here, message 0 also opens the "WeChat not
		// installed" dialog, in addition to the failure toast already posted.
		if (t != null) {
			String expName = t.getClass().getSimpleName();
			if ("WechatClientNotExistException".equals(expName)
					|| "WechatTimelineNotSupportedException".equals(expName)
					|| "WechatFavoriteNotSupportedException".equals(expName)) {
				handler.sendEmptyMessage(0);
			}
			t.printStackTrace();
		}
	}
	/**
	 * Message codes for the handler; 0 is used directly for the missing WeChat client, so these
	 * values must stay distinct from 0 and from each other.
	 */
	private static final int PERSON_LOGIN = 1;
	private static final int MSG_AUTH_CANCEL = 2;
	private static final int MSG_AUTH_ERROR = 3;
	private static final int MSG_AUTH_COMPLETE = 4;
}
