/*
 * Holds one day for a date strip: a date string, a weekday string and a selection flag, which is
 * the only value that can change after construction.
 */
package com.example.personkaoqi.enity;

/**
 * 预订日期条的一天：日期（MM月dd日）、星期、是否选中
 */
public class BookingDate {

	private String date;
	private String week;
	/**
	 * The field is boxed, but the constructor and setter take a primitive boolean, so it is never
	 * null.
	 */
	private Boolean isSelected;

	public BookingDate(String date, String week, boolean isSelected) {
		this.date = date;
		this.week = week;
		this.isSelected = isSelected;
	}

	public String getDate() {
		return date;
	}

	public String getWeek() {
		return week;
	}

	public Boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
