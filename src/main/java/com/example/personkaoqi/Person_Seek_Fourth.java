/*
 * Last page of the flow: a single button that finishes the hosting activity.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garnetix.koqeeS.R;

public class Person_Seek_Fourth extends Fragment implements View.OnClickListener {

	private Button mseekfourth_btbacklogin = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.person_seek_fourth, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The button is looked up here because getView is already set by this point; it is then
		// wired to onClick.
		super.onActivityCreated(savedInstanceState);
		mseekfourth_btbacklogin = (Button) getView().findViewById(
				R.id.seekfourth_btbacklogin);
		mseekfourth_btbacklogin.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.seekfourth_btbacklogin:
			getActivity().finish();
			break;
		}
	}
}
