/*
 * Third page of a vertically paged flow: the user types a new password twice, and the two entries
 * are checked on the main thread. Then Class_Json.Register runs on a worker thread with the phone
 * saved through SPFUtil and both entries. The worker posts the result string to the handler. On
 * success the handler moves the shared VerticalViewPager to index 3 and saves the password;
 * otherwise it shows an error under the confirm field. The static flag Bimp.is_thiedly decides
 * whether the confirm button is clickable, and this page clears it on success.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Person_Reviser_Thirdly extends Fragment implements
		View.OnClickListener {
	/**
	 * The "what" value the worker thread tags its result with; the handler acts only on this
	 * value.
	 */
	private static final int TRAINER_REVISER_THIRDLY = 1;
	private ImageView mrevthird_pwdimg = null;
	private ImageView mrevthird_pwdtanhao = null;
	private ImageView mrevthird_pwdx = null;
	private ImageView mrevthird_compwdimg = null;
	private ImageView mrevthird_compwdtanhao = null;
	private ImageView mrevthird_compwdx = null;

	private EditTextWithDelete mrevthird_pwd = null;
	private EditTextWithDelete mrevthird_compwd = null;

	private TextView mrevthird_pwd_error = null;
	private TextView mrevthird_compwd_error = null;

	private Button mreviser_btconfirm = null;
	private VerticalViewPager pager = null;

	/**
	 * Localized messages are loaded in onActivityCreated, once the fragment is attached and
	 * getString can resolve resources.
	 */
	private String compwd_isNotcorrect = null;
	private String pwd_isNotEmpty = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.person_reviser_third, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		compwd_isNotcorrect = getString(R.string.compwd_isNotcorrect);
		pwd_isNotEmpty = getString(R.string.pwd_isNotEmpty);

		InitView();
		ScreenUtils.FramentHide(getView(), getActivity());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs on each page change. It records this page as number 3 in VerticalViewPager.is_num
		// and makes the confirm button clickable only while Bimp.is_thiedly is true. The first
		// page sets that flag whenever the phone field changes to a number other than the saved
		// one.
		if (isVisibleToUser) {

			VerticalViewPager.is_num = 3;
			mreviser_btconfirm.setClickable(Bimp.is_thiedly);
		}
	}

	/**
	 * Bound to the looper of the thread that builds the fragment, so results posted from worker
	 * threads are applied to the views there.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TRAINER_REVISER_THIRDLY:
				// The fragment may have been detached while the request ran; nothing is updated
				// then.
				if (getActivity() == null) {
					break;
				}
				// Connectivity is checked when the result arrives; if offline, the network
				// settings prompt replaces any handling of the result.
				if (!ScreenUtils.isNetworkConnected(getActivity())) {
					ScreenUtils.ConfigureNetwork(getActivity());
				} else {
					// A null result gets a generic alert dialog. Only the exact string "succeed"
					// counts as success, and any other string is passed through
					// ScreenUtils.Error_Desc and shown under the confirm field.
					if (msg.obj != null) {

						if (msg.obj.toString().equals("succeed")) {
							// Success unlocks scrolling, clears the flag that enables the confirm
							// button, records step 4 in Bimp.is_se, moves to page index 3 and
							// saves the trimmed password.
							VerticalViewPager.isCanScroll = true;
							Bimp.is_thiedly = false;

							Bimp.is_se = 4;
							pager.setCurrentItem(3);
							SPFUtil.setPwd(getActivity(), mrevthird_pwd
									.getText().toString().trim());
						} else {
							ComPassword_Error(ScreenUtils.Error_Desc(msg.obj
									.toString()));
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
		// The pager is looked up in the activity layout because it hosts every page; all other
		// widgets come from this fragment's view, so this must run after onCreateView.
		pager = (VerticalViewPager) getActivity().findViewById(R.id.viewpager);
		mrevthird_pwdimg = (ImageView) getView().findViewById(
				R.id.revthird_pwdimg);
		mrevthird_pwdtanhao = (ImageView) getView().findViewById(
				R.id.revthird_pwdtanhao);
		mrevthird_pwdx = (ImageView) getView().findViewById(R.id.revthird_pwdx);
		mrevthird_compwdimg = (ImageView) getView().findViewById(
				R.id.revthird_compwdimg);
		mrevthird_compwdtanhao = (ImageView) getView().findViewById(
				R.id.revthird_compwdtanhao);
		mrevthird_compwdx = (ImageView) getView().findViewById(
				R.id.reviser_compwdx);

		mrevthird_pwd = (EditTextWithDelete) getView().findViewById(
				R.id.revthird_edpwd);
		mrevthird_compwd = (EditTextWithDelete) getView().findViewById(
				R.id.revthird_comedpwd);

		mrevthird_compwd_error = (TextView) getView().findViewById(
				R.id.reviser_compwd_error);
		mrevthird_pwd_error = (TextView) getView().findViewById(
				R.id.revthird_pwd_error);

		mreviser_btconfirm = (Button) getView().findViewById(
				R.id.reviser_btconfirm);

		mreviser_btconfirm.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.reviser_btconfirm:
			// The trimmed entries decide the message. Both empty gives pwd_isNotEmpty, and equal
			// entries go on to the format check. Anything else, including one empty and one
			// filled, gives the mismatch message. For example, " abc1 " and "abc1" are equal after
			// trimming and pass.
			if (TextUtils.isEmpty(mrevthird_pwd.getText().toString().trim())
					&& TextUtils.isEmpty(mrevthird_compwd.getText().toString()
							.trim())) {
				ComPassword_Error(pwd_isNotEmpty);
			} else if (mrevthird_pwd.getText().toString().trim()
					.equals(mrevthird_compwd.getText().toString().trim())) {
				// Only equal entries reach here, so checking the second entry checks both.
				if (isPsw(mrevthird_compwd.getText().toString().trim())) {
					ResetUserPassword();
				}else{
					ComPassword_Error("密码格式有误，请输入英文字母或数字");
				}
			} else {
				ComPassword_Error(compwd_isNotcorrect);
			}
			break;
		}
	}

	/**
	 * 验证英文字母与或数字
	 */
	public boolean isPsw(String mobiles) {
		// Matches one or more ASCII letters or digits over the whole string: "abc123" passes,
		// while "abc_1" and the empty string fail.
		Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * Returns the confirm row to its normal look; ResetUserPassword calls it before each request
	 * so an earlier error is cleared.
	 */
	public void ComPassword() {
		mrevthird_compwdimg.setImageResource(R.drawable.dl_ma);
		mrevthird_compwdtanhao.setVisibility(View.GONE);
		mrevthird_compwdx.setImageResource(R.drawable.dl_xx);
		mrevthird_compwd_error.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the text and the warning icon and swaps the confirm row icons to their error versions;
	 * every failure path in this page uses this row.
	 */
	public void ComPassword_Error(String error) {
		mrevthird_compwd_error.setVisibility(View.VISIBLE);
		mrevthird_compwd_error.setText(error);
		mrevthird_compwdtanhao.setVisibility(View.VISIBLE);
		mrevthird_compwdimg.setImageResource(R.drawable.dl_marerror);
		mrevthird_compwdx.setImageResource(R.drawable.dl_xxerror);
	}

	/**
	 * Clears the error look, then runs the network call off the main thread and hands its result
	 * string to the handler; the text fields are read again inside the worker.
	 */
	public void ResetUserPassword() {
		ComPassword();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = Class_Json.Register(
						getActivity(),
						SPFUtil.getPhone(getActivity()),
						mrevthird_pwd.getText().toString().trim(),
						mrevthird_compwd.getText().toString().trim());
				handler.sendMessage(handler.obtainMessage(
						TRAINER_REVISER_THIRDLY, result));
			}
		}).start();
	}
}
