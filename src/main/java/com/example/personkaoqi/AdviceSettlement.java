/*
 * Shows a swipeable screen of three settlement pages. onCreate inflates the layout, gives the
 * ViewPager a SectionsPagerAdapter built on the support fragment manager, and hands the pager to
 * the TabBarView. A back view finishes the activity. The inner adapter decides which fragment
 * class sits on each page.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.ui.TabBarView;

//建议结算
public class AdviceSettlement extends FragmentActivity{
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager train_adviceSet_content;
	TabBarView train_adviceSet_bar;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice_settlement);
		train_adviceSet_content = (ViewPager) findViewById(R.id.train_adviceSet_content);
		train_adviceSet_bar = (TabBarView) findViewById(R.id.train_adviceSet_bar);
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		train_adviceSet_content.setAdapter(mSectionsPagerAdapter);
		train_adviceSet_bar.setViewPager(train_adviceSet_content);
		findViewById(R.id.train_adviceSet_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AdviceSettlement.this.finish();
			}
		});
	}
	 /**
	  * Maps pages 0, 1 and 2 to the three fragment classes. A position outside that range gets
	  * null from getItem, but getCount keeps the pager to those three pages.
	  */
	 public class SectionsPagerAdapter extends FragmentPagerAdapter implements TabBarView.IconTabProvider {

			public SectionsPagerAdapter(FragmentManager fm) {
				super(fm);
			}

			@Override
			public Fragment getItem(int position) {
				Fragment result = null;
				switch (position) {
				case 0:
					result = new AdviceSettlement_Frament1();
					break;
				case 1:
					result =  new AdviceSettlement_Frament2();
					break;
				case 2:
					result = new AdviceSettlement_Frament3();
					break;
				}
				return result;
			}

			@Override
			public int getCount() {
				// Must match the number of cases in getItem, or the pager would ask for a page
				// that comes back null.
				return 3;
			}

			@Override
			public String getPageTitle(int position) {
				String result = "";
				switch (position) {
				case 0:
					result = "";
					break;
				case 1:
					result = "";
					break;
				case 2:
					result = "";
					break;
				}
				return result;
			}
		}
}
