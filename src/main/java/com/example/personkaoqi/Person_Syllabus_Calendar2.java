/*
 * Shows course pages one week at a time in a ViewPager of 1000 Person_Syllabus_Coursefragment2
 * pages, opened on page 500 so there is room to swipe both ways. The static date starts as the
 * Monday of today's week. It moves one Monday forward or back each time a page right or left of
 * the last selected one is chosen; that last page is kept in itemCount. Fragments call
 * onArticleSelected to return to page 500, and isgoincan keeps that jump from moving date.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.FragmentAdapter2;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Person_Syllabus_Calendar2 extends FragmentActivity implements
		Person_Syllabus_Coursefragment2.OnArticleSelectedListener {
	/**
	 * Monday of the shown week as produced by ScreenUtils; static, so it is shared by every
	 * instance.
	 */
	static String date = "";
	static String todatDate = "";
	static boolean isMainIn = false;
	static boolean isfirst = false;
	/**
	 * Set only while onArticleSelected jumps the pager, so a selection fired by that jump leaves
	 * date alone.
	 */
	static boolean isgoincan = false;
	Person_Syllabus_Coursefragment2 newfragment;
	ViewPager syllabus_course_viewpager;
	ArrayList<Fragment> listFragment = new ArrayList<Fragment>();
	/**
	 * Last selected page index, compared in onPageSelected to tell a forward swipe from a backward
	 * one.
	 */
	private int itemCount = 500;
	public static String time[];
	public static List<HashMap<String, Integer>> listmap = new ArrayList<HashMap<String, Integer>>();

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// On API levels above 9, relaxes the thread policy so StrictMode does not flag disk or
		// network work on the main thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_person__syllabus__calendar2);
		getIntent();

		todatDate = ScreenUtils.getDate();
		date = ScreenUtils.getCurrentMonday(todatDate);
		findViewById(R.id.syllabus_course_bottom_stuAbility).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent;
						intent = new Intent(Person_Syllabus_Calendar2.this,
								Person_Data_Statistics.class);
						startActivity(intent);
					}
				});

		syllabus_course_viewpager = (ViewPager) findViewById(R.id.syllabus_course_viewpager);
		for (int i = 0; i < 1000; i++) {
			newfragment = new Person_Syllabus_Coursefragment2();
			listFragment.add(newfragment);
		}

		FragmentAdapter2 course = new FragmentAdapter2(
				getSupportFragmentManager(), listFragment);
		syllabus_course_viewpager.setAdapter(course);
		syllabus_course_viewpager.setCurrentItem(itemCount);
		syllabus_course_viewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageScrolled(int position, float arg1,
							int arg2) {
					}

					@Override
					public void onPageSelected(int position) {
						// Only the direction counts: a jump from page 500 to page 503 still moves
						// date by a single week.
						if (itemCount != position) {
							if (position > itemCount) {
								if (!isgoincan) {
									date = ScreenUtils.getNextMonday(date);

								}
							} else if (position < itemCount) {
								if (!isgoincan) {
									date = ScreenUtils.getPreviousMonday(date);
								}

							}

						}
						ScreenUtils.weeks = 0;
						itemCount = position;

					}

				});
		findViewById(R.id.syllabus_course_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		time = getResources().getStringArray(R.array.Cour_Detail_timelist);
		// Reads indices 0 to 15, so the Cour_Detail_timelist array needs at least 16 entries; each
		// map holds one label mapped to its index.
		for (int i = 0; i < 16; i++) {
			HashMap<String, Integer> map = new HashMap<String, Integer>();
			map.put(time[i], i);
			listmap.add(map);
		}
	}

	@Override
	public void onArticleSelected(Fragment fragment) {
		// Also resets itemCount to 500, so the next swipe is measured from the middle page.
		isgoincan = true;
		syllabus_course_viewpager.setCurrentItem(500);
		itemCount = 500;
		isgoincan = false;
	}
}
