/*
 * Pages a ViewPager through a caller-supplied list of fragments, one fragment per page. The page
 * count follows the list's current size, and position i returns element i.
 */
package com.example.personkaoqi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 日视图的页：每页一个 Fragment
 */
public class FragmentAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> list;

	public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int i) {
		return list.get(i);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
