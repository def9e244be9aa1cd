package com.example.personkaoqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.ui.VerticalViewPager;
import com.example.personkaoqi.utils.Bimp;

/**
 * 找回密码：四步竖向翻页（手机号发验证码、填验证码、设新密码、完成），每步成功后由该步翻到下一页
 */
public class Person_Seek extends FragmentActivity {
	private VerticalViewPager viewpager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_seek);
		SysApplication.getInstance().addActivity(this);
		// 只能通过每一步的按钮翻页
		VerticalViewPager.isCanScroll = false;
		Bimp.is_second = false;
		Bimp.is_thiedly = false;
		viewpager = (VerticalViewPager) findViewById(R.id.viewpager);
		viewpager.setAdapter(new SeekPagerAdapter(getSupportFragmentManager()));
	}

	class SeekPagerAdapter extends FragmentPagerAdapter {

		public SeekPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment result = null;
			switch (position) {
			case 0:
				result = new Person_Seek_First();
				break;
			case 1:
				result = new Person_Seek_Second();
				break;
			case 2:
				result = new Person_Seek_Thirdly();
				break;
			case 3:
				result = new Person_Seek_Fourth();
				break;
			}
			return result;
		}

		@Override
		public int getCount() {
			return 4;
		}
	}
}
