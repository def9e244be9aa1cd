/*
 * First page of the same paged flow. It checks a phone number and asks
 * Class_Json.SendIdentifyCode_Seek on a worker thread to send a code to it. On success it saves
 * the number through SPFUtil and moves the pager to index 1. Its text watcher sets the static
 * Bimp.is_second and Bimp.is_thiedly flags whenever the number differs from the saved one, and
 * those flags let the later pages accept input again. A close icon ends the hosting activity.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

public class Person_Seek_First extends Fragment implements View.OnClickListener {
	/**
	 * Tag for the send-code result; the handler ignores other values.
	 */
	private static final int TRAINER_SEEK_FIRST = 1;
	private ImageView mseekfirst_pwdimg = null;
	private ImageView mseekfirst_pwdtanhao = null;
	private ImageView mseekfirst_pwdx = null;
	private TextView mseekfirst_phone_error = null;
	private EditTextWithDelete mseekfirst_phonenum = null;
	private String phone_isNotEmpty = null;
	private String phone_isNotcorrect = null;
	private VerticalViewPager pager = null;
	private Button mseekfirst_btcode = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.person_seek_first, container,
				false);
	}
/**
 * Close icon; tapping it finishes the hosting activity.
 */
private ImageView seek_close;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		phone_isNotEmpty = getString(R.string.phone_isNotEmpty);
		phone_isNotcorrect = getString(R.string.phone_isNotcorrect);
		InitView();
		ScreenUtils.FramentHide(getView(), getActivity());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Records this page as number 1 in the shared VerticalViewPager.is_num on every change to
		// this page.
		if (isVisibleToUser) {
			VerticalViewPager.is_num = 1;
		}
	}

	/**
	 * Bound to the looper of the thread that creates the fragment, so the worker's result is
	 * applied to the views there.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TRAINER_SEEK_FIRST:
				if (getActivity() == null) {
					break;
				}
				// If the device is offline when the result arrives, only the network settings
				// prompt is shown.
				if (!ScreenUtils.isNetworkConnected(getActivity())) {
					ScreenUtils.ConfigureNetwork(getActivity());
				} else {
					if (msg.obj != null) {
						// On the exact string "succeed" the handler records step 2, unlocks
						// scrolling, moves to page index 1 and saves the trimmed number. The
						// second page later reads that number back through SPFUtil.getPhone.
						if (msg.obj.toString().equals("succeed")) {
							Bimp.is_se = 2;
							VerticalViewPager.isCanScroll = true;
							pager.setCurrentItem(1);
							SPFUtil.setPhone(
									getActivity(),
									mseekfirst_phonenum.getText().toString()
											.trim());
							Log.i("setPhone",
									SPFUtil.getPhone(getActivity()));
						} else {
							// Two specific result codes get fixed messages under the phone field;
							// any other code is turned into text by ScreenUtils.Error_Desc.
							if ("10101010".equals(msg.obj.toString())) {
								PhoneError("此账号未注册");
							}else if("10101026".equals(msg.obj.toString())){
								PhoneError("手机号码不正确");
							} else {
								PhoneError(ScreenUtils.Error_Desc(msg.obj
										.toString()));
							}
						}
					} else {
						// A null result from the worker gives a generic alert dialog.
						ScreenUtils.createAlertDialog(getActivity(), "网络异常");
					}
				}
				break;

			default:
				break;
			}
		}
	};

	private void InitView() {
		pager = (VerticalViewPager) getActivity().findViewById(R.id.viewpager);
		mseekfirst_pwdimg = (ImageView) getView().findViewById(
				R.id.seekfirst_phoneimg);
		mseekfirst_pwdtanhao = (ImageView) getView().findViewById(
				R.id.seekfirst_phonetanhao);
		mseekfirst_pwdx = (ImageView) getView()
				.findViewById(R.id.seekfirst_phonex);
		mseekfirst_phone_error = (TextView) getView().findViewById(
				R.id.seekfirst_phone_error);
		mseekfirst_btcode = (Button) getView().findViewById(
				R.id.seekfirst_btcode);
		mseekfirst_phonenum = (EditTextWithDelete) getView().findViewById(
				R.id.seekfirst_phonenum);
		mseekfirst_btcode.setOnClickListener(this);
		seek_close = (ImageView)getView().findViewById(R.id.seek_close);
		seek_close.setOnClickListener(this);
		
		// Runs after every edit. Text equal to the saved number leaves the send button
		// unclickable, which blocks resending to that number. Any other text, an empty field
		// included, re-enables the button and sets both Bimp flags so the code and password pages
		// become active again.
		mseekfirst_phonenum.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				if (arg0.toString().equals(SPFUtil.getPhone(getActivity()))) {
					mseekfirst_btcode.setClickable(false);
				} else {
					mseekfirst_btcode.setClickable(true);
					Bimp.is_second = true;
					Bimp.is_thiedly = true;
				}
			}
		});
	}

	/**
	 * Error look for the phone row: shows the message and the warning icon and swaps both icons to
	 * their error versions.
	 */
	public void PhoneError(String phone_error) {
		mseekfirst_phone_error.setText(phone_error);
		mseekfirst_pwdtanhao.setVisibility(View.VISIBLE);
		mseekfirst_phone_error.setVisibility(View.VISIBLE);
		mseekfirst_pwdimg.setImageResource(R.drawable.dl_sjherror);
		mseekfirst_pwdx.setImageResource(R.drawable.dl_xxerror);
	}

	/**
	 * Normal look for the phone row; the error text is made INVISIBLE rather than GONE, so its
	 * space in the layout is kept.
	 */
	public void Phone() {
		mseekfirst_pwdtanhao.setVisibility(View.GONE);
		mseekfirst_phone_error.setVisibility(View.INVISIBLE);
		mseekfirst_pwdimg.setImageResource(R.drawable.dl_sjh);
		mseekfirst_pwdx.setImageResource(R.drawable.dl_xx);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.seek_close:
			getActivity().finish();
			break;
		case R.id.seekfirst_btcode:
			// The empty test uses the raw text, while the number test uses the trimmed text; a
			// request is sent only for a number accepted by ScreenUtils.isElevenPhoneNum.
			if (TextUtils.isEmpty(mseekfirst_phonenum.getText().toString())) {
				PhoneError(phone_isNotEmpty);
			} else if (ScreenUtils.isElevenPhoneNum(mseekfirst_phonenum
					.getText().toString().trim())) {
				Phone();

				SendIdentifCode(mseekfirst_phonenum.getText().toString()
						.trim());
			} else {
				PhoneError(phone_isNotcorrect);
			}
			break;
		}
	}

	/**
	 * Runs the send-code call on a new worker thread and posts its result, possibly null, to the
	 * handler tagged TRAINER_SEEK_FIRST.
	 */
	public void SendIdentifCode(final String cellphone_num) {
		Phone();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = Class_Json.SendIdentifyCode_Seek(cellphone_num);
				handler.sendMessage(handler.obtainMessage(TRAINER_SEEK_FIRST,
						result));
			}
		}).start();
	}
}
