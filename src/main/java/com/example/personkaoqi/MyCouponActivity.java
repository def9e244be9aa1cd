/*
 * Shows the user's coupons on two swipeable pages: MyCouponFragment queries with "1" and
 * MyCouponOverdueFragment with "2", under two tab headers and a sliding indicator. onCreate builds
 * the views. initDatas then creates both fragments, passes the launching intent's SIGN extra to
 * the first one as its clickability, and binds both to the ViewPager through the inner adapter.
 * Tab clicks and page swipes both go through setCurrentTab, which recolors the headers and slides
 * the indicator. currentTab records the shown tab so each change animates only once.
 */
package com.example.personkaoqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends FragmentActivity implements
		OnClickListener {
	private ImageView iv_back;
	private LinearLayout rl_not_used;
	private LinearLayout rl_overdue;
	private TextView tv_not_used;
	private TextView tv_overdue;
	private View indicator;
	private ViewPager viewPager;

	private TranslateAnimation animation;
	/**
	 * Index of the highlighted tab, 0 or 1; setCurrentTab checks it so that selecting the tab
	 * already shown does nothing.
	 */
	private int currentTab;

	private List<Fragment> fragmentList;
	private MyOrderPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_coupon);
		// Registers this activity with SysApplication's shared instance before the views are
		// built.
		SysApplication.getInstance().addActivity(this);
		initViews();
		initDatas();
	}

	private void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		// The back button and all four tab views share this activity as their click listener, and
		// onClick tells them apart by view id.
		iv_back.setOnClickListener(this);

		rl_not_used = (LinearLayout) findViewById(R.id.ll_not_used);
		rl_not_used.setOnClickListener(this);
		rl_overdue = (LinearLayout) findViewById(R.id.ll_overdue);
		rl_overdue.setOnClickListener(this);
		tv_not_used = (TextView) findViewById(R.id.tv_not_used);
		tv_not_used.setOnClickListener(this);
		tv_overdue = (TextView) findViewById(R.id.tv_overdue);
		tv_overdue.setOnClickListener(this);
		indicator = findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewPager_coupon);
	}

	private void initDatas() {
		currentTab = 0;
		fragmentList = new ArrayList<Fragment>();
		MyCouponFragment fragment_not_uses = new MyCouponFragment();
		MyCouponOverdueFragment fragment_overdue = new MyCouponOverdueFragment();

		fragmentList.add(fragment_not_uses);
		fragmentList.add(fragment_overdue);
		// A SIGN extra equal to "MAIN" makes the first page read-only; any other value, or no
		// extra, lets a tapped coupon be returned to the caller. Calling equals on the literal
		// means a missing extra does not throw.
		if("MAIN".equals(getIntent().getStringExtra("SIGN"))){
			fragment_not_uses.setCanClick(false);
		}else{
			fragment_not_uses.setCanClick(true);
		}

		// The adapter holds this same list, so the fragment that received setCanClick is the
		// instance the pager displays.
		pagerAdapter = new MyOrderPagerAdapter(getSupportFragmentManager(),
				fragmentList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Swipes update the headers and indicator only through this call.
				setCurrentTab(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Highlights the header at index and slides the indicator; indexes other than 0 and 1 are
	 * ignored. Example: from tab 0, setCurrentTab(1) recolors both headers and moves the indicator
	 * from 0 to its own width, and a second setCurrentTab(1) is then skipped by the guard.
	 */
	private void setCurrentTab(int index) {
		switch (index) {
		case 0:
			if (currentTab != 0) {
				currentTab = 0;
				tv_not_used.setTextColor(getResources().getColor(
						R.color.train_bg));
				tv_overdue.setTextColor(getResources().getColor(
						R.color.grey_text));
				// The translation is relative to the indicator's laid-out position, and fillAfter
				// keeps it there after the animation. Tab 0 returns to 0 and tab 1 ends at one
				// indicator width, so the two cases must stay paired.
				animation = new TranslateAnimation(indicator.getWidth(),
						0, 0, 0);
				// The slide lasts 100 ms, and bringToFront keeps the indicator drawn above its
				// siblings.
				animation.setDuration(100);
				animation.setFillAfter(true);
				indicator.startAnimation(animation);
				indicator.bringToFront();
			}
			break;
		case 1:
			if (currentTab != 1) {
				currentTab = 1;
				tv_overdue.setTextColor(getResources()
						.getColor(R.color.train_bg));
				tv_not_used.setTextColor(getResources().getColor(
						R.color.grey_text));
				animation = new TranslateAnimation(0, indicator.getWidth(), 0,
						0);
				animation.setDuration(100);
				animation.setFillAfter(true);
				indicator.startAnimation(animation);
				indicator.bringToFront();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.ll_not_used:
		case R.id.tv_not_used:
			setCurrentTab(0);
			// setCurrentTab runs first, so when setCurrentItem triggers onPageSelected, currentTab
			// is already set and the indicator is not animated a second time.
			viewPager.setCurrentItem(0);
			break;
		case R.id.ll_overdue:
		case R.id.tv_overdue:
			setCurrentTab(1);
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Serves the fragments from the given list in list order; the page count is the list's size,
	 * two here.
	 */
	public class MyOrderPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> list;

		public MyOrderPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}

}
