/*
 * Plain Gregorian helpers: a static leap-year test, days in a month, and the weekday of a date as
 * 0 for Sunday through 6 for Saturday.
 */
package com.example.personkaoqi.enity;

import java.util.Calendar;

/**
 * 公历计算：闰年、某月天数、某天是星期几（0=星期日 … 6=星期六）
 */
public class CalendarBean {

	public static boolean isLeapYear(int year) {
		// Example: 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is
		// divisible by 400, so it is.
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	public int getDaysOfMonth(boolean isLeapyear, int month) {
		// Any month outside 2, 4, 6, 9 and 11, including 0 or 13, gets 31 days.
		switch (month) {
		case 2:
			return isLeapyear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}

	/* 某月第一天是星期几 */
	public int getWeekdayOfMonth(int year, int month) {
		return getWeekDayOfLastMonth(year, month, 1);
	}

	/* 某月某天是星期几 */
	public int getWeekDayOfLastMonth(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		// Calendar months start at 0, hence month - 1. DAY_OF_WEEK runs from 1 for Sunday to 7, so
		// subtracting one gives 0 to 6.
		cal.set(year, month - 1, day);
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
