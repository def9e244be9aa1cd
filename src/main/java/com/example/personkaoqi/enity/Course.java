/*
 * Serializable record of one course that other code fills in and reads mostly through its public
 * fields, since only the id, title, site and time fields have accessors. Each constructor fills
 * the subset of fields a single use needs: scheduling details, purchase and payment details with
 * coach, price, students and assessment items, or just the date. Every value is held as a String,
 * including flags, times and price, so any parsing or comparison is left to the code that reads
 * them.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable {
	/**
	 * Fixed version id, so a serialized Course keeps matching this class while the field set stays
	 * compatible.
	 */
	private  static final long serialVersionUID = 1L;
	public String course_id;// 课程id
	public String course_title;// 课程名称
	public String course_date;// 课程日期
	public String site_id;// 课程地点id
	public String site_name;// 课程地点
	public String start_time;// 课程开始时间
	public String end_time;// 课程结束时间
	public String is_evaluate;// 课程评价
	public String is_attend;// 是否考勤
	public String warn_time_coach;// 教练签到提前提醒时间
	public String warn_time_stu;// 学员签到提前提醒时间
				
	public String order_id;// 购买课程的订单id
	public String pay_back_url;// 支付状态回调url
	public String pay_type;// 支付方式

	public String coach_id;// 教练的id
	public String coach_name;// 教练的名称
	public String course_price;// 课程价格
	public String is_paid;// 课程是否支付
	/**
	 * Filled only by the purchase constructor; the other constructors leave both lists null.
	 */
	public List<Club_Student > listStudent;// 学生信息
	public List<Ability> listAbility;// 课程考核项目及权重

	public Course() {
	}

	public Course(String course_date) {
		this.course_date = course_date;
	}
	/**
	 * Schedule form: fills the scheduling and reminder fields and leaves order, payment, coach and
	 * list fields null.
	 */
	public Course(String course_id, String course_title, String course_date,
			String site_id, String site_name, String start_time,
			String end_time, String is_evaluate, String is_attend,
			String warn_time_coach, String warn_time_stu) {
		super();
		this.course_id = course_id;
		this.course_title = course_title;
		this.course_date = course_date;
		this.site_id = site_id;
		this.site_name = site_name;
		this.start_time = start_time;
		this.end_time = end_time;
		this.is_evaluate = is_evaluate;
		this.is_attend = is_attend;
		this.warn_time_coach = warn_time_coach;
		this.warn_time_stu = warn_time_stu;
	}

	/**
	 * Purchase form; unlike the schedule form it leaves is_evaluate null and sets the student and
	 * ability lists.
	 */
	public Course(String course_id, String order_id, String pay_back_url,
			String pay_type, String course_title, String course_date,
			String site_id, String site_name, String start_time,
			String end_time, String warn_time_coach, String warn_time_stu,
			String coach_id, String coach_name, String course_price,
			String is_paid, String is_attend,
			List<Club_Student > listStudent, List<Ability> listAbility) {
		super();
		this.course_id = course_id;
		this.order_id = order_id;
		this.pay_back_url = pay_back_url;
		this.pay_type = pay_type;
		this.course_title = course_title;
		this.course_date = course_date;
		this.site_id = site_id;
		this.site_name = site_name;
		this.start_time = start_time;
		this.end_time = end_time;
		this.warn_time_coach = warn_time_coach;
		this.warn_time_stu = warn_time_stu;
		this.coach_id = coach_id;
		this.coach_name = coach_name;
		this.course_price = course_price;
		this.is_paid = is_paid;
		this.listStudent = listStudent;
		this.listAbility = listAbility;
		this.is_attend = is_attend;
	}

	/**
	 * Sets only the id, title, site and time fields; start_date and end_date are not stored, so
	 * course_date and every other field stay null.
	 */
	public Course(String course_id, String course_title, String start_date,
			String end_date, String site_id, String site_name,
			String start_time, String end_time) {
		super();
		this.course_id = course_id;
		this.course_title = course_title;
		this.site_id = site_id;
		this.site_name = site_name;
		this.start_time = start_time;
		this.end_time = end_time;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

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

	public String getSite_id() {
		return site_id;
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

	@Override
	public String toString() {
		// Prints only the scheduling fields; order, payment, coach, price and the two lists are
		// left out.
		return "Course [course_id=" + course_id + ", course_title="
				+ course_title + ", course_date=" + course_date + ", site_id="
				+ site_id + ", site_name=" + site_name + ", start_time="
				+ start_time + ", end_time=" + end_time + ", is_evaluate="
				+ is_evaluate + ", is_attend=" + is_attend
				+ ", warn_time_coach=" + warn_time_coach + ", warn_time_stu="
				+ warn_time_stu + "]";
	}

}
