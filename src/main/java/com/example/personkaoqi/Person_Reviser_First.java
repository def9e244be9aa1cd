/*
 * First registration step. Views are looked up in onActivityCreated, after the layout exists. The
 * code button checks the number in order: empty, then not eleven digits. Only a valid number
 * clears the error state and sends the code request on a worker thread. The handler, on the UI
 * thread, stores the phone, unlocks the pager and moves to page 1 when the reply is "succeed"; it
 * maps any other reply to an error under the field, and a null reply to an alert.
 */
package com.example.personkaoqi;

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

/**
 * 注册第一步：填手机号，发送注册验证码，成功后记下手机号并翻到第二步
 */
public class Person_Reviser_First extends Fragment implements View.OnClickListener {
	private static final int TRAINER_REVISER_FIRST = 1;
	private ImageView mrevfirst_phoneimg = null;
	private ImageView mrevfirst_phonetanhao = null;
	private ImageView mrevfirst_phonex = null;
	private ImageView mrevfirst_close = null;
	private TextView mrevfirst_phone_error = null;
	private EditTextWithDelete mrevfirst_phonenum = null;
	private Button mrevfirst_btcode = null;
	/**
	 * Loaded once from string resources in onActivityCreated.
	 */
	private String phone_isNotEmpty = null;
	private String phone_isNotcorrect = null;
	/**
	 * The host activity's pager, the one this step advances on success.
	 */
	private VerticalViewPager pager = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.person_reviser_first, container, false);
	}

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
		if (isVisibleToUser) {
			// Marks page 1 in the pager's shared static field each time this step becomes visible.
			VerticalViewPager.is_num = 1;
		}
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TRAINER_REVISER_FIRST:
				// The reply can arrive after the fragment has been detached; it is then dropped.
				if (getActivity() == null) {
					break;
				}
				if (!ScreenUtils.isNetworkConnected(getActivity())) {
					ScreenUtils.ConfigureNetwork(getActivity());
				} else if (msg.obj != null) {
					if (msg.obj.toString().equals("succeed")) {
						// The phone is re-read from the field when the reply arrives, not taken
						// from the value that was sent.
						SPFUtil.setPhone(getActivity(), mrevfirst_phonenum.getText().toString().trim());
						Bimp.is_second = true;
						// Swiping must be unlocked first, because Person_Reviser locked it.
						VerticalViewPager.isCanScroll = true;
						pager.setCurrentItem(1);
					} else if ("10101026".equals(msg.obj.toString())) {
						PhoneError(phone_isNotcorrect);
					} else {
						PhoneError(ScreenUtils.Error_Desc(msg.obj.toString()));
					}
				} else {
					ScreenUtils.createAlertDialog(getActivity(), "网络异常");
				}
				break;
			}
		}
	};

	private void InitView() {
		pager = (VerticalViewPager) getActivity().findViewById(R.id.viewpager);
		mrevfirst_phoneimg = (ImageView) getView().findViewById(R.id.revfirst_phoneimg);
		mrevfirst_phonetanhao = (ImageView) getView().findViewById(R.id.revfirst_phonetanhao);
		mrevfirst_phonex = (ImageView) getView().findViewById(R.id.revfirst_phonex);
		mrevfirst_close = (ImageView) getView().findViewById(R.id.revfirst_close);
		mrevfirst_phone_error = (TextView) getView().findViewById(R.id.revfirst_phone_error);
		mrevfirst_phonenum = (EditTextWithDelete) getView().findViewById(R.id.revfirst_phonenum);
		mrevfirst_btcode = (Button) getView().findViewById(R.id.revfirst_btcode);
		mrevfirst_btcode.setOnClickListener(this);
		mrevfirst_close.setOnClickListener(this);
	}

	/**
	 * Error state: shows the warning icon and text and switches both images to their error
	 * versions; Phone() undoes each of these.
	 */
	public void PhoneError(String phone_error) {
		mrevfirst_phone_error.setText(phone_error);
		mrevfirst_phonetanhao.setVisibility(View.VISIBLE);
		mrevfirst_phone_error.setVisibility(View.VISIBLE);
		mrevfirst_phoneimg.setImageResource(R.drawable.dl_sjherror);
		mrevfirst_phonex.setImageResource(R.drawable.dl_xxerror);
	}

	public void Phone() {
		mrevfirst_phonetanhao.setVisibility(View.GONE);
		// INVISIBLE rather than GONE, so the error line keeps its space and the layout does not
		// shift.
		mrevfirst_phone_error.setVisibility(View.INVISIBLE);
		mrevfirst_phoneimg.setImageResource(R.drawable.dl_sjh);
		mrevfirst_phonex.setImageResource(R.drawable.dl_xx);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.revfirst_close:
			getActivity().finish();
			break;
		case R.id.revfirst_btcode:
			final String phone = mrevfirst_phonenum.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				PhoneError(phone_isNotEmpty);
			} else if (ScreenUtils.isElevenPhoneNum(phone)) {
				// Clears any earlier error before the request goes out.
				Phone();
				new Thread(new Runnable() {
					@Override
					public void run() {
						String result = Class_Json.SendIdentifyCode(phone);
						handler.sendMessage(handler.obtainMessage(TRAINER_REVISER_FIRST, result));
					}
				}).start();
			} else {
				PhoneError(phone_isNotcorrect);
			}
			break;
		}
	}
}
