package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.CalendarBean;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 月历：选一天，周课表就回到那一周（Person_Syllabus_Calendar2.date 设为那周的星期一）
 */
public class Person_Syllabus_Calendar extends Activity {

	private TextView tv_calendar;
	private GridView calendar_grid;
	private CalendarBean sc = new CalendarBean();
	private String[] weeks;
	private int year;
	private int month;
	private int dayOfWeek;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_syllabus_calendar);
		SysApplication.getInstance().addActivity(this);
		weeks = getResources().getStringArray(R.array.week);
		tv_calendar = (TextView) findViewById(R.id.tv_calendar);
		calendar_grid = (GridView) findViewById(R.id.calendar_grid);

		// 打开时显示周课表正在看的那个月
		year = Integer.parseInt(Person_Syllabus_Calendar2.date.split("-")[0]);
		month = Integer.parseInt(Person_Syllabus_Calendar2.date.split("-")[1]);
		showMonth();

		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.calendar_prev).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (month == 1) {
					month = 12;
					year--;
				} else {
					month--;
				}
				showMonth();
			}
		});
		findViewById(R.id.calendar_next).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (month == 12) {
					month = 1;
					year++;
				} else {
					month++;
				}
				showMonth();
			}
		});
		calendar_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 前 7 格是星期，再往后 dayOfWeek 格是空的
				int day = position - 7 - dayOfWeek + 1;
				if (day < 1) {
					return;
				}
				String date = ScreenUtils.toDate(year + "-" + month + "-" + day, "yyyy-MM-dd");
				Person_Syllabus_Calendar2.date = ScreenUtils.getCurrentMonday(date);
				// 回到周课表时当前页重新查询，查完跳回第 500 页
				Person_Syllabus_Calendar2.isMainIn = true;
				Person_Syllabus_Calendar2.isfirst = true;
				finish();
			}
		});
	}

	/* 星期一行，1 号之前的空格，再是这个月的每一天 */
	private void showMonth() {
		tv_calendar.setText(year + "年" + month + "月");
		dayOfWeek = sc.getWeekdayOfMonth(year, month);
		int days = sc.getDaysOfMonth(CalendarBean.isLeapYear(year), month);
		List<String> cells = new ArrayList<String>();
		for (int i = 0; i < 7; i++) {
			cells.add(weeks[i]);
		}
		for (int i = 0; i < dayOfWeek; i++) {
			cells.add("");
		}
		for (int i = 1; i <= days; i++) {
			cells.add(String.valueOf(i));
		}
		calendar_grid.setAdapter(new ArrayAdapter<String>(this,
				R.layout.item_syllabus_calendar, cells));
	}
}
