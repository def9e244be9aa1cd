/*
 * Second page of the flow: the user types the code sent to the phone saved by the first page, and
 * Class_Json.CheckIdentifyCode verifies it on a worker thread. A 60-second TimeCount keeps the
 * resend button locked and shows the remaining seconds. The shared Bimp.is_second flag starts or
 * cancels that countdown each time the page becomes visible. On success the code is saved through
 * SPFUtil, the flag is cleared and the pager moves to index 2.
 */
package com.example.personkaoqi;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.ui.EditTextWithDelete;
import com.example.personkaoqi.ui.VerticalViewPager;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class Person_Seek_Second extends Fragment implements View.OnClickListener {
	private static final int TRAINER_SEEK_SECOND = 1;
	private ImageView mseeksecond_pwdimg = null;
	private ImageView mseeksecond_pwdtanhao = null;
	private ImageView mseeksecond_codex = null;
	private EditTextWithDelete mseeksecond_code = null;
	private TextView mseeksecond_phone_error = null;
	private String code_isNotEmpty = null;
	private String code_isNotcorrect = null;
	private VerticalViewPager pager = null;
	private Button mseeksecond_nextcode = null;
	private Button mseeksecond_btcode = null;
	/**
	 * Countdown for the resend button. It is created in onActivityCreated and cancelled in
	 * onDestroyView so its ticks stop touching the view once it is gone.
	 */
	private TimeCount time = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.person_seek_second, container, false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// While Bimp.is_second is true, showing the page restarts the countdown and enables both
		// buttons. Once the flag is cleared, the countdown stops, the button shows the same label
		// onFinish sets, and both buttons stay unclickable. This relies on time and the buttons
		// being set in onActivityCreated.
		if (isVisibleToUser) {
			VerticalViewPager.is_num = 2;
			if (Bimp.is_second) {
				time.start();
			} else {
				time.cancel();
				mseeksecond_btcode.setText("重新验证");
			}
			mseeksecond_btcode.setClickable(Bimp.is_second);
			mseeksecond_nextcode.setClickable(Bimp.is_second);

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		InitView();
		code_isNotEmpty = getString(R.string.code_isNotEmpty);
		code_isNotcorrect = getString(R.string.code_isNotcorrect);
		// 60000 ms in total with a tick every 1000 ms, so onTick runs about once a second for a
		// minute.
		time = new TimeCount(60000, 1000);
		ScreenUtils.FramentHide(getView(), getActivity());
	}

	@Override
	public void onDestroyView() {
		if (time != null) {
			time.cancel();
		}
		super.onDestroyView();
	}

	/**
	 * Bound to the looper of the thread that creates the fragment, so the check result is applied
	 * to the views there.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TRAINER_SEEK_SECOND:
				if (getActivity() == null) {
					break;
				}
				if (!ScreenUtils.isNetworkConnected(getActivity())) {
					ScreenUtils.ConfigureNetwork(getActivity());
				} else {
					if (msg.obj != null) {

						// On "succeed" the handler saves the trimmed code and records step 3. It
						// clears Bimp.is_second so that returning here leaves the buttons
						// disabled, then unlocks scrolling and moves to page index 2. Any other
						// non-null result shows code_isNotcorrect, whatever its content.
						if (msg.obj.toString().equals("succeed")) {
							SPFUtil.setCode(
									getActivity(),
									mseeksecond_code.getText().toString().trim());

							Bimp.is_se = 3;
							Bimp.is_second = false;
							VerticalViewPager.isCanScroll = true;
							pager.setCurrentItem(2);
						} else {
							CodeError(code_isNotcorrect);
						}
					} else {
						ScreenUtils.createAlertDialog(getActivity(), "网络异常");
					}
				}
				break;
			}
		}
	};

	private void InitView() {
		pager = (VerticalViewPager) getActivity().findViewById(R.id.viewpager);
		mseeksecond_pwdimg = (ImageView) getView().findViewById(
				R.id.seeksecond_codeimg);
		mseeksecond_pwdtanhao = (ImageView) getView().findViewById(
				R.id.seeksecond_codetanhao);
		mseeksecond_codex = (ImageView) getView().findViewById(
				R.id.seeksecond_codex);
		mseeksecond_code = (EditTextWithDelete) getView().findViewById(
				R.id.seeksecond_code);
		mseeksecond_phone_error = (TextView) getView().findViewById(
				R.id.seeksecond_code_error);
		mseeksecond_nextcode = (Button) getView().findViewById(
				R.id.seeksecond_nextcode);
		mseeksecond_btcode = (Button) getView().findViewById(
				R.id.seeksecond_btcode);
		mseeksecond_nextcode.setOnClickListener(this);
		mseeksecond_btcode.setOnClickListener(this);

	}

	public void CodeError(String phone_error) {
		mseeksecond_phone_error.setText(phone_error);
		mseeksecond_pwdtanhao.setVisibility(View.VISIBLE);
		mseeksecond_phone_error.setVisibility(View.VISIBLE);
		mseeksecond_pwdimg.setImageResource(R.drawable.yanzhengmaerror);
		// The clear icon's background turns red here and goes back to white in Code().
		mseeksecond_codex.setBackgroundColor(Color.rgb(243, 90, 90));
	}

	public void Code() {
		mseeksecond_pwdtanhao.setVisibility(View.GONE);
		mseeksecond_phone_error.setVisibility(View.INVISIBLE);
		mseeksecond_pwdimg.setImageResource(R.drawable.yanzhengma);
		mseeksecond_codex.setBackgroundColor(Color.rgb(255, 255, 255));
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		// Resend: the phone comes from SPFUtil and the request runs on a worker thread whose
		// result is ignored. The button stays locked until the countdown's onFinish.
		case R.id.seeksecond_btcode:
			final String phone = SPFUtil.getPhone(getActivity());
			new Thread(new Runnable() {
				@Override
				public void run() {
					Class_Json.SendIdentifyCode_Seek(phone);
				}
			}).start();
			mseeksecond_btcode.setClickable(false);
			time.start();
			break;
		case R.id.seeksecond_nextcode:
			// The trimmed code must be non-empty and exactly 6 characters long before the check is
			// sent; for example, "12345" gets code_isNotcorrect without any request.
			if (TextUtils.isEmpty(mseeksecond_code.getText().toString()
					.trim())) {
				CodeError(code_isNotEmpty);
			} else if (mseeksecond_code.getText().toString().trim().length() == 6) {
				Code();
				IdentifyCode(SPFUtil.getPhone(getActivity()), mseeksecond_code
						.getText().toString().trim());
			} else {
				CodeError(code_isNotcorrect);
			}

			break;
		}
	}

	/**
	 * Posts the raw result, possibly null, to the handler tagged TRAINER_SEEK_SECOND.
	 */
	public void IdentifyCode(final String mobile_phone,
			final String identify_code) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = Class_Json.CheckIdentifyCode(mobile_phone,
						identify_code);
				handler.sendMessage(handler.obtainMessage(
						TRAINER_SEEK_SECOND, result));
			}
		}).start();
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mseeksecond_btcode.setClickable(true);
			mseeksecond_btcode.setText("重新验证");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division floors the seconds, so 59500 ms left shows 59; the number is
			// colored through a font tag that Html.fromHtml parses.
			String s = "<font color=#E61A6B>" + millisUntilFinished / 1000
					+ "</font>秒重新获取";
			mseeksecond_btcode.setText(Html.fromHtml(s));
		}
	}

}
