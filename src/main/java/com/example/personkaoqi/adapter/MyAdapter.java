/*
 * Pages through a fixed array of views, adding the view at the page's position to the ViewPager
 * and returning that view itself as the page key.
 */
package com.example.personkaoqi.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class MyAdapter extends PagerAdapter{
	private View[] drawers=null;
	public MyAdapter(View[] drawers){
		this.drawers=drawers;
	}
	
	@Override
	public int getCount() {
		return drawers.length;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(drawers[position]);
		return drawers[position];
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
		
		((ViewPager)container).removeView(drawers[position]);
		
	}

	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key is the page view, so identity is the whole check.
		return view == object;
	}
}
