/*
 * Holds one student's id, name and head image with at most one coach comment (its id, text and
 * time), all as Strings. The six-argument constructor sets every field at once. The no-argument
 * constructor leaves all fields null for the setters to fill one by one.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

/**
 * A student of a course, with the comment the coach wrote for him when there is one.
 */
public class Student implements Serializable {

	private String student_name;
	private String headimg;
	/**
	 * An uncommented student may carry these three as null or empty; nothing here tells the two
	 * apart.
	 */
	private String comment_id;
	private String comment_content;
	private String comment_time;
	private String student_id;

	public Student() {
	}

	/**
	 * The arguments run name, headimg, comment_id, comment_content, comment_time, student_id.
	 * student_id comes last, after the comment fields, so positional calls must keep that order.
	 */
	public Student(String student_name, String headimg, String comment_id,
			String comment_content, String comment_time, String student_id) {
		this.student_name = student_name;
		this.headimg = headimg;
		this.comment_id = comment_id;
		this.comment_content = comment_content;
		this.comment_time = comment_time;
		this.student_id = student_id;
	}

	public String getStudent_name() {
		return student_name;
	}

	public void setStudent_name(String student_name) {
		this.student_name = student_name;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public String getComment_time() {
		return comment_time;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

	public String getStudent_id() {
		return student_id;
	}

	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}

}
