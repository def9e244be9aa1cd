package com.example.personkaoqi;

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

/**
 * 注册第二步：填 6 位验证码并校验，成功后翻到设密码的第三步；60 秒后可重新发送验证码
 */
public class Person_Reviser_Second extends Fragment implements View.OnClickListener {
	private static final int TRAINER_REVISER_SECOND = 1;
	private static final int TRAINER_REVISER_SEND = 2;
	private ImageView mrevsecond_codeimg = null;
	private ImageView mrevsecond_codetanhao = null;
	private ImageView mrevsecond_codex = null;
	private EditTextWithDelete mrevsecond_edcode = null;
	private TextView mreviser_phone_error = null;
	private Button mreviser_nextcode = null;
	private Button mrevsecond_btcode = null;
	private String code_isNotEmpty = null;
	private String code_isNotcorrect = null;
	private VerticalViewPager pager = null;
	private TimeCount time = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.person_reviser_second, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		code_isNotEmpty = getString(R.string.code_isNotEmpty);
		code_isNotcorrect = getString(R.string.code_isNotcorrect);
		time = new TimeCount(60000, 1000);
		InitView();
		ScreenUtils.FramentHide(getView(), getActivity());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			VerticalViewPager.is_num = 2;
			// 刚发过验证码时倒计时，倒计时结束才能重发
			if (Bimp.is_second) {
				mrevsecond_btcode.setClickable(false);
				time.start();
			}
			mreviser_nextcode.setClickable(Bimp.is_second);
		}
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}
			if (!ScreenUtils.isNetworkConnected(getActivity())) {
				ScreenUtils.ConfigureNetwork(getActivity());
			} else if (msg.obj == null) {
				ScreenUtils.createAlertDialog(getActivity(), "网络异常");
			} else {
				switch (msg.what) {
				case TRAINER_REVISER_SECOND:
					if (msg.obj.toString().equals("succeed")) {
						time.cancel();
						Bimp.is_second = false;
						Bimp.is_thiedly = true;
						VerticalViewPager.isCanScroll = true;
						pager.setCurrentItem(2);
					} else {
						CodeError(code_isNotcorrect);
					}
					break;
				case TRAINER_REVISER_SEND:
					if (msg.obj.toString().equals("succeed")) {
						time.start();
					} else {
						mrevsecond_btcode.setClickable(true);
						CodeError(ScreenUtils.Error_Desc(msg.obj.toString()));
					}
					break;
				}
			}
		}
	};

	private void InitView() {
		pager = (VerticalViewPager) getActivity().findViewById(R.id.viewpager);
		mrevsecond_codeimg = (ImageView) getView().findViewById(R.id.revsecond_codeimg);
		mrevsecond_codetanhao = (ImageView) getView().findViewById(R.id.revsecond_codetanhao);
		mrevsecond_codex = (ImageView) getView().findViewById(R.id.revsecond_codex);
		mrevsecond_edcode = (EditTextWithDelete) getView().findViewById(R.id.revsecond_edcode);
		mreviser_phone_error = (TextView) getView().findViewById(R.id.reviser_phone_error);
		mreviser_nextcode = (Button) getView().findViewById(R.id.reviser_nextcode);
		mrevsecond_btcode = (Button) getView().findViewById(R.id.revsecond_btcode);
		mreviser_nextcode.setOnClickListener(this);
		mrevsecond_btcode.setOnClickListener(this);
	}

	public void CodeError(String code_error) {
		mreviser_phone_error.setText(code_error);
		mrevsecond_codetanhao.setVisibility(View.VISIBLE);
		mreviser_phone_error.setVisibility(View.VISIBLE);
		mrevsecond_codeimg.setImageResource(R.drawable.yanzhengmaerror);
		mrevsecond_codex.setImageResource(R.drawable.dl_xxerror);
	}

	public void Code() {
		mrevsecond_codetanhao.setVisibility(View.GONE);
		mreviser_phone_error.setVisibility(View.INVISIBLE);
		mrevsecond_codeimg.setImageResource(R.drawable.yanzhengma);
		mrevsecond_codex.setImageResource(R.drawable.dl_xx);
	}

	@Override
	public void onClick(View v) {
		final String phone = SPFUtil.getPhone(getActivity());
		switch (v.getId()) {
		case R.id.revsecond_btcode:// 重新发送
			mrevsecond_btcode.setClickable(false);
			new Thread(new Runnable() {
				@Override
				public void run() {
					handler.sendMessage(handler.obtainMessage(TRAINER_REVISER_SEND,
							Class_Json.SendIdentifyCode(phone)));
				}
			}).start();
			break;
		case R.id.reviser_nextcode:
			final String code = mrevsecond_edcode.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				CodeError(code_isNotEmpty);
			} else if (code.length() == 6) {
				Code();
				new Thread(new Runnable() {
					@Override
					public void run() {
						handler.sendMessage(handler.obtainMessage(TRAINER_REVISER_SECOND,
								Class_Json.CheckIdentifyCode(phone, code)));
					}
				}).start();
			} else {
				CodeError(code_isNotcorrect);
			}
			break;
		}
	}

	/* 重发验证码的倒计时 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mrevsecond_btcode.setClickable(true);
			mrevsecond_btcode.setText("重新验证");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			mrevsecond_btcode.setText(Html.fromHtml("<font color=#E61A6B>" + millisUntilFinished / 1000
					+ "</font>秒重新获取"));
		}
	}
}
