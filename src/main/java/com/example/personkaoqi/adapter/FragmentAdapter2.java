/*
 * Pages through a list of fragments like FragmentAdapter, but holds back setPrimaryItem for a
 * fragment that has no Activity yet. That page is remembered in pending and pendingPosition, and
 * finishUpdate passes it to the superclass once the page transaction has been committed.
 */
package com.example.personkaoqi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 周课表的页。当前页被告知可见（setUserVisibleHint）时去取这一周的课，要用到 getActivity()，
 * 所以还没挂到 Activity 上的页等 finishUpdate 把它挂上以后再告知
 */
public class FragmentAdapter2 extends FragmentPagerAdapter {

	private ArrayList<Fragment> list;
	/**
	 * This is the page that became current before it had an Activity; it is cleared before it is
	 * handed on.
	 */
	private Object pending;
	private int pendingPosition;

	public FragmentAdapter2(FragmentManager fm, ArrayList<Fragment> list) {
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

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Fragments that are already attached go straight to the superclass.
		if (((Fragment) object).getActivity() != null) {
			super.setPrimaryItem(container, position, object);
		} else {
			pending = object;
			pendingPosition = position;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
		if (pending != null) {
			Object object = pending;
			pending = null;
			// super.finishUpdate runs first and commits the pager's fragment transaction, which
			// attaches the page before it is marked primary.
			super.setPrimaryItem(container, pendingPosition, object);
		}
	}
}
