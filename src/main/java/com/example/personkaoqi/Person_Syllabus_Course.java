/*
 * Shows a personal course schedule for one day at a time: a row of seven weekday labels, a
 * one-week GridView of dates filled by DateAdapter, and a SlideViewpager of 1000
 * Person_Syllabus_Coursefragment pages opened at page 500. The day arrives as the "data" extra in
 * year-month-day form. Week parses it into currentYear, currentMonth and currentWeek, where a week
 * is a row of the month's calendar, and getCurrent carries those three across month and year
 * edges. A swipe reported through changeView, or a tap on a date, picks a new day, rebuilds the
 * grid, rewrites data and both date labels, and starts a ScreenUtils.PageTask for the shown page's
 * list.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.DateAdapter;
import com.example.personkaoqi.adapter.FragmentAdapter;
import com.example.personkaoqi.enity.CalendarBean;
import com.example.personkaoqi.ui.MyListView;
import com.example.personkaoqi.ui.SlideViewpager;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;

/** 展示课程表 个人版 
 * */
public class Person_Syllabus_Course extends FragmentActivity{

	private String[] weeks;
	private LinearLayout mtrainer_syllabus_linear = null;
	private SlideViewpager pager = null;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private Person_Syllabus_Coursefragment newfragment;
	private GridView gridView = null;
	private DateAdapter dateAdapter;
	private LinearLayout mtrainer_syllabus_grid;
	private String data = null;
	private TextView tvDate,textView ;
	private ImageView imageView;
	/**
	 * Set to 25dp in pixels by initFragment; every PageTask receives twice this value.
	 */
	private int topmargin;

	/**
	 * Width of one weekday label: the screen width less 20dp, split evenly over seven columns.
	 */
	private int indicatorWidth = 0;
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private int week_c = 0;
	private int week_num = 0;
	private int daysOfMonth = 0;
	private int dayOfWeek = 0;

	/**
	 * The week the grid shows: currentNum is the number of calendar rows in currentMonth, and
	 * currentWeek is the 1-based row inside it.
	 */
	private int currentYear = 0;
	private int currentMonth = 0;
	private int currentWeek = 0;
	private int currentDay = 0;
	private int currentNum = 0;
	/**
	 * Column of the chosen day in the week grid, 0 to 6; the swipe handler wraps it at both ends
	 * and moves currentWeek along with it.
	 */
	private int selectPostion = 0;

	private int weeksOfMonth = 0;

	private CalendarBean sc = null;
	private boolean isLeapyear = false;

	/**
	 * Day-of-month strings for the seven grid columns, taken from the current DateAdapter and
	 * indexed by column.
	 */
	private String[] dayNumbers = new String[7];
	private MyListView mtrainer_fragment_list;
	private View getview;
	private ImageView trainer_syallabus_addke;
	private LinearLayout mtrainer_fragment_linear;

	/**
	 * Expects Date as three dash-separated integers, year first; a missing or non-numeric part
	 * throws. Loads the month through getCalendar, then finds which calendar row day_c falls in.
	 */
	public void Week(String Date) {
		year_c = Integer.parseInt(Date.split("-")[0]);
		month_c = Integer.parseInt(Date.split("-")[1]);
		day_c = Integer.parseInt(Date.split("-")[2]);

		currentYear = year_c;
		currentMonth = month_c;
		currentDay = day_c;

		sc = new CalendarBean();
		getCalendar(Integer.parseInt(Date.split("-")[0]),
				Integer.parseInt(Date.split("-")[1]));
		week_num = this.getWeeksOfMonth();
		currentNum = week_num;
		// A first weekday of 7 counts like 0, so rows start on days 1, 8, 15 and so on. Otherwise
		// the first row holds 7 - dayOfWeek days: with dayOfWeek 3, days 1 to 4 give week 1, day
		// 11 gives (11-4)/7+1 = 2, and day 12 gives (12-4)/7+2 = 3.
		if (dayOfWeek == 7) {
			week_c = (day_c - 1) / 7 + 1;
		} else if (day_c <= 7 - dayOfWeek) {
			week_c = 1;
		} else if ((day_c - (7 - dayOfWeek)) % 7 == 0) {
			week_c = (day_c - (7 - dayOfWeek)) / 7 + 1;
		} else {
			week_c = (day_c - (7 - dayOfWeek)) / 7 + 2;
		}
		currentWeek = week_c;
		// Normalises the result, so a day in a last row that getCurrent hands to the next month
		// ends up as week 1 of that month.
		getCurrent();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_syllabus_course);
		

		SysApplication.getInstance().addActivity(this);

		Intent i = getIntent();
		// Week and initViewpager split this string, so it must hold a year-month-day date.
		data = i.getStringExtra("data");

		initWeek();
		// Without a connection the pager and week grid are not built, and
		// ScreenUtils.ConfigureNetwork is called instead.
		if(ScreenUtils.isNetworkConnected(this)){
		initFragment();
		initViewpager();
		}
		else{
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilds from the current data, so returning to the screen shows the last day that was
		// picked.
		initWeek();
		if(ScreenUtils.isNetworkConnected(this)){
		initFragment();
		initViewpager();
		}
		else{
			ScreenUtils.ConfigureNetwork(this);
		}
	}
	/** 顶部周一到周天的星期栏、日期标题和返回键
	 * */
	private void initWeek() {
		Week(data);
		pager = (SlideViewpager) findViewById(R.id.viewpager);
		mtrainer_syllabus_linear = (LinearLayout) findViewById(R.id.trainer_syllabus_linear);
		mtrainer_syllabus_grid = (LinearLayout) findViewById(R.id.trainer_syllabus_gird);
		tvDate = (TextView) findViewById(R.id.trainer_syallabus_year);
		textView = (TextView) findViewById(R.id.trainer_syallabus_add);
		imageView = (ImageView) findViewById(R.id.trainer_syallabus_back);
		
		tvDate.setText(data);
		textView.setText(data);

		weeks = getResources().getStringArray(R.array.week);
		indicatorWidth = (ScreenUtils.getScreenWidth(this) - DensityUtil
				.dip2px(this, 20)) / 7;

		mtrainer_syllabus_linear = (LinearLayout) findViewById(R.id.trainer_syllabus_linear);
		// Cleared first because initWeek runs again from onRestart and would otherwise add a
		// second set of seven labels.
		mtrainer_syllabus_linear.removeAllViews();
		for (int i = 0; i < 7; i++) {
			TextView textView = new TextView(this);
			LayoutParams layoutparams = new LayoutParams(indicatorWidth,
					LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(layoutparams);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(getResources().getColor(R.color.train_bg));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(this, 7));
			textView.setText(weeks[i]);
			mtrainer_syllabus_linear.addView(textView);
		}
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initViewpager() {
		String[] da = data.split("-");
		dateAdapter = new DateAdapter(this, this.getResources(),
				currentYear, currentMonth, currentWeek,
				currentNum, selectPostion, currentWeek == 1 ? true : false);
		// Drops any grid added on an earlier pass before a new one is created.
		mtrainer_syllabus_grid.removeView(gridView);
		addGridView();
		dayNumbers = dateAdapter.getDayNumbers();
		gridView.setAdapter(dateAdapter);
		// Stores the column DateAdapter.getTodayPosition returns for the data date as the
		// selection, which the swipe handler then counts from.
		selectPostion = dateAdapter.getTodayPosition(Integer.parseInt(da[0]),
				Integer.parseInt(da[1]), Integer.parseInt(da[2]));
		gridView.setSelection(selectPostion);
		// Index 0 puts the week grid at the top of its container.
		mtrainer_syllabus_grid.addView(gridView, 0);

		pager.setChangeViewCallback(new SlideViewpager.ChangeViewCallback() {

			@Override
			public void getCurrentPageIndex(int selectPostion) {

			}

			@Override
			public void changeView(boolean left, boolean right) {
				int date = 0;
				if (left) {
					addGridView();
					// A swipe reported as left moves one day forward. From column 6, selectPostion
					// wraps to 0 and currentWeek goes up by one, which getCurrent may turn into
					// week 1 of the next month.
					selectPostion++;
					if (selectPostion == 7) {
						selectPostion = 0;
						currentWeek += 1;
					}
					Log.i("left", selectPostion + "");
					getCurrent();

					dateAdapter = new DateAdapter(Person_Syllabus_Course.this,
							getResources(), currentYear, currentMonth,
							currentWeek, currentNum, selectPostion,
							currentWeek == 1 ? true : false);
					dayNumbers = dateAdapter.getDayNumbers();
					gridView.setAdapter(dateAdapter);

					// The year, month and day pieces are joined with dashes and passed through
					// ScreenUtils.toDate with the yyyy-MM-dd pattern before being shown and sent
					// to PageTask.
					data = String.valueOf(dateAdapter
							.getCurrentYear(selectPostion))
							+ "-"
							+ dateAdapter.getCurrentMonth(selectPostion)
							+ "-"
							+ dayNumbers[selectPostion];
					data = ScreenUtils.toDate(data, "yyyy-MM-dd");
					tvDate.setText(data);
					textView.setText(data);

					// With date at 0, the new grid is inserted at index 1 and the old one at index
					// 0 is then removed, so the new grid takes the top slot.
					mtrainer_syllabus_grid.addView(gridView, date + 1);
					dateAdapter.setSeclection(selectPostion);
					mtrainer_syllabus_grid.removeViewAt(date);
					// Takes the list from the page the pager currently shows; that fragment's view
					// has to exist, since getView returns null otherwise.
					mtrainer_fragment_list = (MyListView) fragments.get(pager.getCurrentItem()).getView().findViewById(R.id.trainer_syllabus_list);
					// The date PageTask receives is read back from textView, which was just set to
					// data.
					new ScreenUtils.PageTask(Person_Syllabus_Course.this, mtrainer_fragment_list, SPFUtil.getUser_id(Person_Syllabus_Course.this), textView.getText().toString(),null, topmargin*2)
							.execute();
				} else if (right) {
					addGridView();
					// A swipe reported as right moves one day back. From column 0, selectPostion
					// wraps to 6 and currentWeek drops by one, which getCurrent may turn into the
					// last counted row of the previous month.
					selectPostion--;
					if (selectPostion == -1) {
						selectPostion = 6;
						currentWeek -= 1;
					}
					Log.i("right", selectPostion + "");
					getCurrent();

					dateAdapter = new DateAdapter(Person_Syllabus_Course.this,
							getResources(), currentYear, currentMonth,
							currentWeek, currentNum, selectPostion,
							currentWeek == 1 ? true : false);
					dayNumbers = dateAdapter.getDayNumbers();
					gridView.setAdapter(dateAdapter);
					
					data = String.valueOf(dateAdapter
							.getCurrentYear(selectPostion))
							+ "-"
							+ dateAdapter.getCurrentMonth(selectPostion)
							+ "-"
							+ dayNumbers[selectPostion];
					data = ScreenUtils.toDate(data, "yyyy-MM-dd");
					tvDate.setText(data);
					textView.setText(data);

					mtrainer_syllabus_grid.addView(gridView, date + 1);
					dateAdapter.setSeclection(selectPostion);
					mtrainer_syllabus_grid.removeViewAt(date);
					mtrainer_fragment_list = (MyListView) fragments.get(pager.getCurrentItem()).getView().findViewById(R.id.trainer_syllabus_list);
					new ScreenUtils.PageTask(Person_Syllabus_Course.this, mtrainer_fragment_list, SPFUtil.getUser_id(Person_Syllabus_Course.this), textView.getText().toString(),null, topmargin*2)
							.execute();
				}

			}
		});
	}

	private void initFragment() {
		for (int i = 0; i < 1000; i++) {
			newfragment = new Person_Syllabus_Coursefragment();
			fragments.add(newfragment);
		}
		FragmentAdapter mAdapetr = new FragmentAdapter(
				getSupportFragmentManager(), fragments);
		pager.setAdapter(mAdapetr);
		pager.setCurrentItem(500);
		// ViewPager raises limits below 1 to 1, so one neighbour on each side is still kept.
		pager.setOffscreenPageLimit(0);
		// A stand-in list until a swipe or date tap points it at the shown page's list.
		getview = LayoutInflater.from(this).inflate(
				R.layout.person_syllabus_coursefragment, null);
		mtrainer_fragment_list = (MyListView) getview
				.findViewById(R.id.trainer_syllabus_list);
		topmargin = DensityUtil.dip2px(this, 25);
	}

	/** 创建Gridview **/
	private void addGridView() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		gridView = new GridView(this);
		// Seven columns, one per day of the shown week.
		gridView.setNumColumns(7);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowid) {
				selectPostion = position;
				dateAdapter.setSeclection(position);
				dateAdapter.notifyDataSetChanged();
				data = String.valueOf(dateAdapter.getCurrentYear(selectPostion))
						+ "-"
						+ dateAdapter.getCurrentMonth(selectPostion)
						+ "-"
						+ dayNumbers[position];
				data = ScreenUtils.toDate(data, "yyyy-MM-dd");
				tvDate.setText(data);
				textView.setText(data);
				// Moves the pager forward by the tapped column index, so tapping column 3 while
				// page 500 is shown goes to page 503; the list is then taken from that page.
				pager.setCurrentItem(pager.getCurrentItem() + position);
				mtrainer_fragment_list = (MyListView) fragments.get(pager.getCurrentItem()).getView().findViewById(R.id.trainer_syllabus_list);
				new ScreenUtils.PageTask(Person_Syllabus_Course.this, mtrainer_fragment_list, SPFUtil.getUser_id(Person_Syllabus_Course.this), textView.getText().toString(),null, topmargin*2)
						.execute();
			}
		});
		gridView.setLayoutParams(params);
	}

	public void getCurrent() {
		// Past the last row: go to week 1 of the following month, rolling December over to January
		// of the next year.
		if (currentWeek > currentNum) {
			if (currentMonth + 1 <= 12) {
				currentMonth = currentMonth + 1;
			} else {
				currentMonth = 1;
				currentYear = currentYear + 1;
			}
			currentWeek = 1;
			currentNum = getWeeksOfMonth(currentYear, currentMonth);
		} else if (currentWeek == currentNum) {
			if (getLastDayOfWeek(currentYear, currentMonth) != 6) {
				if (currentMonth + 1 <= 12) {
					currentMonth = currentMonth + 1;
				} else {
					currentMonth = 1;
					currentYear = currentYear + 1;
				}
				currentWeek = 1;
				currentNum = getWeeksOfMonth(currentYear, currentMonth);
			}
		} else if (currentWeek < 1) {
			if (currentMonth - 1 >= 1) {
				currentMonth = currentMonth - 1;
			} else {
				currentMonth = 12;
				currentYear = currentYear - 1;
			}
			currentNum = getWeeksOfMonth(currentYear, currentMonth);
			// Going back lands on the previous month's second-to-last row when its last row is
			// counted as the following month's first week, and on its last row when that row ends on weekday 6.
			currentWeek = getLastDayOfWeek(currentYear, currentMonth) == 6 ? currentNum
					: currentNum - 1;
		}

	}

	/**
	 * Counts calendar rows for any month. The first day's weekday gives the number of leading
	 * cells, with 7 counting as none, and the day count is added to it before dividing by 7 and
	 * rounding up. For example, 31 days starting on weekday 3 fill 34 cells: 4 full rows and a
	 * partial 5th, so 5. Also stores the result in weeksOfMonth.
	 */
	public int getWeeksOfMonth(int y, int m) {
		int dayFirst = this.getWhichDayOfWeek(y, m);
		int last = 0;
		int daysOfMonth = sc
				.getDaysOfMonth(CalendarBean.isLeapYear(y), m);
		if (dayFirst != 7)
			last = dayFirst;
		if ((daysOfMonth + last) % 7 == 0) {
			weeksOfMonth = (daysOfMonth + last) / 7;
		} else {
			weeksOfMonth = (daysOfMonth + last) / 7 + 1;
		}
		return weeksOfMonth;
	}

	/** 某月第一天是星期几 **/
	public int getWhichDayOfWeek(int y, int m) {
		return sc.getWeekdayOfMonth(y, m);
	}

	/** 某月最后一天是星期几 **/
	public int getLastDayOfWeek(int y, int m) {
		return sc.getWeekDayOfLastMonth(y, m,
				sc.getDaysOfMonth(CalendarBean.isLeapYear(y), m));
	}

	/** 计算某月的天数和第一天是星期几 **/
	public void getCalendar(int year, int month) {
		// Sets isLeapyear, daysOfMonth and dayOfWeek for the given month; Week and the no-argument
		// getWeeksOfMonth read them afterwards.
		isLeapyear = CalendarBean.isLeapYear(year);
		daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);
		dayOfWeek = sc.getWeekdayOfMonth(year, month);
	}

	/** 当前月的周数 **/
	public int getWeeksOfMonth() {
		// Same row count as getWeeksOfMonth(y, m), but for the month loaded by getCalendar; a
		// 28-day month starting on weekday 7 gives exactly 4 rows.
		int last = 0;
		if (dayOfWeek != 7)
			last = dayOfWeek;
		if ((daysOfMonth + last) % 7 == 0) {
			weeksOfMonth = (daysOfMonth + last) / 7;
		} else {
			weeksOfMonth = (daysOfMonth + last) / 7 + 1;
		}
		return weeksOfMonth;
	}

	/**
	 * Moves currentWeek by one when selectPostion sits on an edge column: back at column 0,
	 * forward at column 6, unchanged otherwise.
	 */
	public void week(int selectPostion) {
		if (selectPostion == 0) {
			currentWeek--;
		} else if (selectPostion == 6) {
			currentWeek++;
		}
	}

}
