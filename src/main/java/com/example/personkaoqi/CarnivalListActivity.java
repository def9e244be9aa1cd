/*
 * Hosts three tabs, each of which swaps a new CarnivalPlayingFragment into the R.id.tv_fragment
 * container with the carnival status "1", "2" or "3" as its "status" argument. onCreate selects
 * the first tab.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

/**
 * USPTA嘉年华：报名中、进行中、已结束三个标签，每个标签是一页该状态的嘉年华列表(CarnivalPlayingFragment)
 */
public class CarnivalListActivity extends FragmentActivity implements View.OnClickListener {
	private ImageView iv_back;
	private TextView tv_left, tv_middle, tv_right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carnival_list);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_middle = (TextView) findViewById(R.id.tv_middle);
		tv_right = (TextView) findViewById(R.id.tv_right);
		iv_back.setOnClickListener(this);
		tv_left.setOnClickListener(this);
		tv_middle.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		showTab(tv_left, "1");
	}

	/**
	 * 选中标签，换上该状态的列表：1 报名中，2 进行中，3 已结束
	 */
	private void showTab(TextView tab, String status) {
		// All three tabs are reset to grey before the chosen one is coloured blue, so exactly one
		// tab is highlighted.
		tv_left.setTextColor(getResources().getColor(R.color.grey_text));
		tv_middle.setTextColor(getResources().getColor(R.color.grey_text));
		tv_right.setTextColor(getResources().getColor(R.color.grey_text));
		tab.setTextColor(getResources().getColor(R.color.blue_text));
		// A new fragment is built on every tap, even for the tab already shown; replace removes
		// whichever fragment was in the container.
		CarnivalPlayingFragment fragment = new CarnivalPlayingFragment();
		Bundle args = new Bundle();
		args.putString("status", status);
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.tv_fragment, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_left:
			showTab(tv_left, "1");
			break;
		case R.id.tv_middle:
			showTab(tv_middle, "2");
			break;
		case R.id.tv_right:
			showTab(tv_right, "3");
			break;
		default:
			break;
		}
	}
}
