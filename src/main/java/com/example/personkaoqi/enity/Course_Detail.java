/*
 * Holds the full details of one course: title, price, a payment flag, venue id and name, separate
 * start and end dates and times, an image list for its content and a student list. The
 * thirteen-argument constructor is the only way to create one, and setters then change single
 * fields. toString is for printing the state.
 */
package com.example.personkaoqi.enity;

import java.util.List;

/**
 * 教练课程详情实体类
 * */
public class Course_Detail {

	private String end_date;
	/**
	 * Both lists are held by reference: the constructor, getters and setters pass the same list
	 * object without copying, so later changes by whoever holds it show up here.
	 */
	private List<ImageItem> course_content;
	private String create_date;
	/**
	 * Each end of the course window is split into two strings, so start_date with start_time and
	 * end_date with end_time must be read together to get a full moment.
	 */
	private String end_time;
	private String course_title;
	private String course_price;
	private String site_id;
	private String start_time;
	private String course_id;
	private String site_name;
	private String start_date;
	private List<Student> stu_list;
	private String is_paid;//是否支付
	
	public String getIs_paid() {
		return is_paid;
	}

	public void setIs_paid(String is_paid) {
		this.is_paid = is_paid;
	}

	/**
	 * Argument order differs from field order: is_paid comes seventh, between course_price and
	 * site_id. Eleven of the arguments are Strings, so swapping is_paid with a neighbouring string
	 * such as site_id still compiles and stores each value in the other's field.
	 */
	public Course_Detail(String end_date,
			List<ImageItem> course_content, String create_date,
			String end_time, String course_title, String course_price,
			String is_paid,String site_id, String start_time,
			String course_id, String site_name, String start_date,
			List<Student> stu_list) {
		super();
		this.end_date = end_date;
		this.course_content = course_content;
		this.create_date = create_date;
		this.end_time = end_time;
		this.course_title = course_title;
		this.course_price = course_price;
		this.site_id = site_id;
		this.start_time = start_time;
		this.course_id = course_id;
		this.site_name = site_name;
		this.start_date = start_date;
		this.is_paid=is_paid;
		this.stu_list = stu_list;
	}

	@Override
	public String toString() {
		return "Course_Detail [end_date=" + end_date + ", course_content="
				+ course_content + ", create_date=" + create_date
				+ ", end_time=" + end_time + ", course_title=" + course_title
				+ ", course_price=" + course_price + ", site_id=" + site_id
				+ ", start_time=" + start_time + ", course_id=" + course_id
				+ ", site_name=" + site_name + ", start_date=" + start_date
				+ ", stu_list=" + stu_list + "]";
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public List<ImageItem> getCourse_content() {
		return course_content;
	}

	public void setCourse_content(List<ImageItem> course_content) {
		this.course_content = course_content;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getCourse_title() {
		return course_title;
	}

	public void setCourse_title(String course_title) {
		this.course_title = course_title;
	}

	public String getCourse_price() {
		return course_price;
	}

	public void setCourse_price(String course_price) {
		this.course_price = course_price;
	}

	public String getSite_id() {
		return site_id;
	}

	public void setSite_id(String site_id) {
		this.site_id = site_id;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getSite_name() {
		return site_name;
	}

	public void setSite_name(String site_name) {
		this.site_name = site_name;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public List<Student> getStu_list() {
		return stu_list;
	}

	public void setStu_list(List<Student> stu_list) {
		this.stu_list = stu_list;
	}
	
}
