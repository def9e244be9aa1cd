/*
 * Three-tab screen whose ViewPager pages are the Club, Trainer and Personal fragments, kept in
 * step with a RadioGroup. A page swipe clicks the matching radio button, and checking a button
 * moves the pager, so each one drives the other. onCreate stores this instance in a static field
 * and checks the network. It must run findViewById before initView and setListener, because both
 * use the fields set there.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ScreenUtils;

public class Person_Peakedness extends FragmentActivity {

	private RelativeLayout mtrain_peake_relative;
	private RadioGroup mTrain_peake_rg = null;
	private ViewPager mTrain_peake_vp = null;// viewpager总控件
	private TabFragmentPagerAdapter mAdapter = null;
	/**
	 * Holds the most recently created instance; assigned in onCreate.
	 */
	public static Person_Peakedness trainer_Peakedness=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_peakedness);
		SysApplication.getInstance().addActivity(
				Person_Peakedness.this);
		trainer_Peakedness=this;
		// Without a network, ScreenUtils.ConfigureNetwork is called, but the screen is still
		// built.
		if (ScreenUtils.isNetworkConnected(this)) {

		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
		findViewById();
		initView();
		setListener();

	}

	private void setListener() {
		mTrain_peake_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Assumes the group's children are RadioButtons in page order. The click fires
				// onCheckedChanged, which sets the pager to the page it is already on.
				if (mTrain_peake_rg != null
						&& mTrain_peake_rg.getChildCount() > position) {
					((RadioButton) mTrain_peake_rg.getChildAt(position))
							.performClick();
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		mTrain_peake_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.train_peakedness_rbclub:
							mTrain_peake_vp.setCurrentItem(0);
							break;
						case R.id.train_peakedness_rbtrainer:
							mTrain_peake_vp.setCurrentItem(1);
							// Choosing the trainer tab hides train_peake_relative, and no branch
							// here shows it again.
							mtrain_peake_relative.setVisibility(View.GONE);
							break;
						case R.id.train_peakedness_rbpersonal:
							mTrain_peake_vp.setCurrentItem(2);
							break;
						}
					}
				});

	}

	private void initView() {
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		mTrain_peake_vp.setAdapter(mAdapter);
		// One page on each side stays alive. With FragmentStatePagerAdapter, a page two away is
		// destroyed and its state saved; on page 0, page 2 is removed.
		mTrain_peake_vp.setOffscreenPageLimit(1);

	}

	private void findViewById() {
		mtrain_peake_relative = (RelativeLayout) findViewById(R.id.train_peake_relative);
		findViewById(R.id.trainer_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		mTrain_peake_rg = (RadioGroup) findViewById(R.id.train_peakedness_rg);
		mTrain_peake_vp = (ViewPager) findViewById(R.id.train_peakedness_viewpager);

	}

	public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) { //根据索引创建对应的Fragment
			Fragment ft = null;
			// Positions outside 0 to 2 return null; getCount keeps the pager within that range.
			switch (arg0) {
			case 0:	
				Log.i("ft", "Club");
				ft = new Person_Peakedness_Club();
				break;

			case 1:
				Log.i("ft", "Trainer");
				ft = new Person_Peakedness_Trainer();
				break;

			case 2:
				Log.i("ft", "Personal");
				ft = new Person_Peakedness_Personal();
				
				break;
			}
			return ft;
		}

		@Override
		public Object instantiateItem(ViewGroup arg0, int arg1) {
			return super.instantiateItem(arg0, arg1);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public int getCount() {
			return 3;
		}
	}
}
