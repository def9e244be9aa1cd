package com.example.personkaoqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garnetix.koqeeS.R;

/**
 * 注册最后一步：注册成功（已登录），开始按钮关闭注册页
 */
public class Person_Reviser_Fourth extends Fragment implements View.OnClickListener {

	private Button mrevfourth_btstart = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.person_reviser_fourth, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mrevfourth_btstart = (Button) getView().findViewById(R.id.revfourth_btstart);
		mrevfourth_btstart.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.revfourth_btstart:
			getActivity().finish();
			break;
		}
	}
}
