/*
 * Home page and timetable data holder: either one day's date with its Course list, or a date list
 * plus scroll-bar objects and the count of courses not yet evaluated.
 */
package com.example.personkaoqi.enity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//主页课表使用
public class Sysllabus {
	//主页使用，存有课程信息
		public String course_date;// 主页使用,课程日期
		// 主页使用,课程集合
		public List<Course> list;

		//课表中使用，存有课程日期
		public List<String> datelist=new ArrayList<String>();

		//课表滚动条使用
		public Object[] object;
	/**
	 * Kept as a String, like the Course fields.
	 */
	public String no_comment_count;// 未评价课程数量

		/**
		 * Leaves datelist as an empty list, while list and object stay null.
		 */
		public Sysllabus() {
			super();
		}

		public Sysllabus(String course_date, List<Course> list) {
			super();
			this.course_date = course_date;
			this.list = list;
		}

		/**
		 * Replaces the default empty datelist with the caller's list, so a null argument leaves
		 * datelist null.
		 */
		public Sysllabus(List<String> course_datelist,Object[] object, String no_comment_count) {
			super();
			this.datelist = course_datelist;
			this.object= object;
			this.no_comment_count = no_comment_count;
		}

	@Override
	public String toString() {
		return "Sysllabus [course_date=" + course_date + ", no_comment_count=" + no_comment_count + ", list=" + list + ", datelist="
				+ datelist + ", object=" + Arrays.toString(object) + "]";
	}
	/**
	 * Despite the accessor name, this pair reads and writes course_date.
	 */
	public String getCourse_price_count() {
		return course_date;
	}

	public void setCourse_price_count(String course_date) {
		this.course_date = course_date;
	}

	public List<Course> getList() {
		return list;
	}

	public void setList(List<Course> list) {
		this.list = list;
	}
}
