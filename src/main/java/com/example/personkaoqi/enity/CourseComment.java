/*
 * Mutable bean for a course: id, title, date, site, start and end times, two status strings, and
 * lists of Student, Ability and Evaluate entries. site_id and is_comment can be set but have no
 * getters here.
 */
package com.example.personkaoqi.enity;

import java.util.List;

/**
 * A finished course with its students' comments, the abilities trained and the students' evaluations.
 */
public class CourseComment {

	private String course_id;
	private String course_title;
	/**
	 * Date and times are kept as strings with no format checked; comparing them needs parsing by
	 * the caller.
	 */
	private String start_date;
	private String site_id;
	private String site_name;
	private String start_time;
	private String end_time;
	/**
	 * is_comment and is_evaluate are plain strings; no values for them are defined here.
	 */
	private String is_comment;
	private String is_evaluate;
	private List<Student> student;
	private List<Ability> ability;
	/**
	 * The three list setters keep the given list objects, and the getters return those same
	 * objects, so edits on either side are shared.
	 */
	private List<Evaluate> evaluate;

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCourse_title() {
		return course_title;
	}

	public void setCourse_title(String course_title) {
		this.course_title = course_title;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public void setSite_id(String site_id) {
		this.site_id = site_id;
	}

	public String getSite_name() {
		return site_name;
	}

	public void setSite_name(String site_name) {
		this.site_name = site_name;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setIs_comment(String is_comment) {
		this.is_comment = is_comment;
	}

	public String getIs_evaluate() {
		return is_evaluate;
	}

	public void setIs_evaluate(String is_evaluate) {
		this.is_evaluate = is_evaluate;
	}

	public List<Student> getStudent() {
		return student;
	}

	public void setStudent(List<Student> student) {
		this.student = student;
	}

	public List<Ability> getAbility() {
		return ability;
	}

	public void setAbility(List<Ability> ability) {
		this.ability = ability;
	}

	public List<Evaluate> getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(List<Evaluate> evaluate) {
		this.evaluate = evaluate;
	}

}
