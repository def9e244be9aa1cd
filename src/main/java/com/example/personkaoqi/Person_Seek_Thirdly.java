/*
 * Third page of a vertical-pager password reset flow: it collects a new password twice and, on the
 * confirm button, either shows an inline error or sends the reset request. The request runs on a
 * worker thread using the phone number saved in preferences, and its string result is posted as a
 * TRAINER_SEEK_THIRDLY message to the main-thread handler. A result of exactly "succeed" unlocks
 * pager scrolling, updates the shared Bimp flags and moves the pager to page index 3; any other
 * text is shown as the error. Views are looked up in InitView, so the UI methods assume
 * onActivityCreated has already run.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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

public class Person_Seek_Thirdly extends Fragment implements View.OnClickListener {

	/**
	 * Message code that ties the worker thread's result to the handler; the handler ignores any
	 * other what value.
	 */
	private static final int TRAINER_SEEK_THIRDLY = 1;

	private ImageView mseekthird_pwdimg = null;
	private ImageView mseekthird_pwdtanhao = null;
	private ImageView mseekthird_pwdx = null;

	private ImageView mseekthird_compwdimg = null;
	private ImageView mseekthird_compwdtanhao = null;
	private ImageView mseekthird_compwdx = null;

	private EditTextWithDelete mseekthird_pwd = null;
	private EditTextWithDelete mseekthird_compwd = null;

	private TextView mseekthird_pwd_error = null;
	private TextView mseekthird_compwd_error = null;

	private Button mseekthird_btconfirm = null;

	/**
	 * Both messages are resolved from string resources in onActivityCreated, so they stay null
	 * until then.
	 */
	private String compwd_isNotcorrect = null;
	private String pwd_isNotEmpty = null;

	/**
	 * The pager belongs to the hosting activity, not to this fragment's view, and is used only to
	 * jump to the next page after success.
	 */
	private VerticalViewPager pager = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.person_seek_third, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		compwd_isNotcorrect = getString(R.string.compwd_isNotcorrect);
		pwd_isNotEmpty = getString(R.string.pwd_isNotEmpty);
		InitView();
		ScreenUtils.FramentHide(getView(), getActivity());

	}

	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Records this page as the pager's current step and lets the shared Bimp.is_thiedly
			// flag decide whether confirm accepts clicks; the success path clears that flag.
			VerticalViewPager.is_num = 3;
			// 如果是提交状态就不能点击
			mseekthird_btconfirm.setClickable(Bimp.is_thiedly);
		}
	}

	private void InitView() {

		pager = (VerticalViewPager) getActivity().findViewById(R.id.viewpager);

		mseekthird_pwdimg = (ImageView) getView().findViewById(
				R.id.seekthird_pwdimg);
		mseekthird_pwdtanhao = (ImageView) getView().findViewById(
				R.id.seekthird_pwdtanhao);
		mseekthird_pwdx = (ImageView) getView()
				.findViewById(R.id.seekthird_pwdx);

		mseekthird_compwdimg = (ImageView) getView().findViewById(
				R.id.seekthird_compwdimg);
		mseekthird_compwdtanhao = (ImageView) getView().findViewById(
				R.id.seekthird_compwdtanhao);
		mseekthird_compwdx = (ImageView) getView().findViewById(
				R.id.seekthird_compwdx);

		mseekthird_pwd = (EditTextWithDelete) getView().findViewById(
				R.id.seekthird_edpwd);
		mseekthird_compwd = (EditTextWithDelete) getView().findViewById(
				R.id.seekthird_comedpwd);

		mseekthird_compwd_error = (TextView) getView().findViewById(
				R.id.seekthird_compwd_error);
		mseekthird_pwd_error = (TextView) getView().findViewById(
				R.id.seekthird_pwd_error);

		mseekthird_btconfirm = (Button) getView().findViewById(
				R.id.seekthird_btconfirm);

		mseekthird_btconfirm.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.seekthird_btconfirm:
			// If both fields are blank, the empty message is shown; if only one is blank, the
			// trimmed strings differ and fall through to the mismatch message. Surrounding spaces
			// are ignored, so "abc" and "abc " count as equal.
			if (TextUtils.isEmpty(mseekthird_pwd.getText().toString().trim())
					&& TextUtils.isEmpty(mseekthird_compwd.getText().toString()
							.trim())) {
				ComPassword_Error(pwd_isNotEmpty);
			} else if (mseekthird_pwd.getText().toString().trim()
					.equals(mseekthird_compwd.getText().toString().trim())) {

				ResetUserPassword();
			} else {
				ComPassword_Error(compwd_isNotcorrect);
			}
			break;

		}
	}

	/**
	 * 密码栏正常
	 */
	public void ComPassword() {
		mseekthird_compwdimg.setImageResource(R.drawable.dl_ma);
		mseekthird_compwdtanhao.setVisibility(View.INVISIBLE);
		mseekthird_compwdx.setImageResource(R.drawable.dl_xx);
		mseekthird_compwd_error.setVisibility(View.GONE);
	}

	/**
	 * 密码栏错误
	 */
	public void ComPassword_Error(String error) {
		mseekthird_compwd_error.setVisibility(View.VISIBLE);
		mseekthird_compwd_error.setText(error);
		mseekthird_compwdtanhao.setVisibility(View.VISIBLE);
		mseekthird_compwdimg.setImageResource(R.drawable.dl_marerror);
		mseekthird_compwdx.setImageResource(R.drawable.dl_xxerror);
	}

	/**
	 * 重置用户密码
	 */
	public void ResetUserPassword() {
		// Resets the confirm row to its normal look before the request, so a previous error
		// doesn't linger while waiting.
		ComPassword();

		new Thread(new Runnable() {
			@Override
			public void run() {

				// Runs off the main thread because the call blocks on the network; both trimmed
				// fields are sent even though they were just checked to be equal.
				String result = Class_Json.ResetUserPassword(
						SPFUtil.getPhone(getActivity()), mseekthird_pwd
								.getText().toString().trim(), mseekthird_compwd
								.getText().toString().trim());
				handler.sendMessage(handler.obtainMessage(TRAINER_SEEK_THIRDLY,
						result));

			}
		}).start();

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case TRAINER_SEEK_THIRDLY:
				// The result can arrive after the fragment is detached, in which case
				// getActivity() is null and the message is dropped.
				if (getActivity() == null) {
					break;
				}
				// Connectivity is checked again here, so a lost connection opens the network
				// prompt instead of showing the result.
				if (!ScreenUtils.isNetworkConnected(getActivity())) {
					ScreenUtils.ConfigureNetwork(getActivity());
				} else if (msg.obj != null) {
					// Only the exact text "succeed" counts as success; any other non-null text,
					// such as a server error message, is shown under the confirm field.
					if (msg.obj.toString().equals("succeed")) {
						VerticalViewPager.isCanScroll = true;
						Bimp.is_thiedly = false;
						Bimp.is_se = 4;
						pager.setCurrentItem(3);
					} else {
						ComPassword_Error(msg.obj.toString());
					}
				} else {
					// A null result is treated as a network failure.
					ScreenUtils.createAlertDialog(getActivity(), "网络异常");
				}
				break;

			}
		};
	};
}
