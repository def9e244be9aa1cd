/*
 * Extends BaseBean with one string field holding course list HTML, exposed through a plain getter
 * and setter.
 */
package com.example.personkaoqi.enity;

public class NewCourseList extends BaseBean{

	private String course_list_html;

	public String getCourse_list_html() {
		return course_list_html;
	}

	public void setCourse_list_html(String course_list_html) {
		this.course_list_html = course_list_html;
	}

}
