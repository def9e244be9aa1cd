/*
 * Serializable carnival record covering identity and dates, organiser type, online or offline
 * form, enrollment window and form, description and status, plus picture and link fields for the
 * detail and result views. Every code field is a String, so the numeric codes in the comments are
 * compared as text. All fields are private and start null.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

public class Carnival implements Serializable {
	/**
	 * Start and end dates are plain strings with no parsing or ordering check, so an end before a
	 * start is accepted.
	 */
	private String carnival_id;
	private String carnival_name;
	private String start_date;
	private String end_date;
	private String first_pic;

	public String getCarnival_id() {
		return carnival_id;
	}

	public void setCarnival_id(String carnival_id) {
		this.carnival_id = carnival_id;
	}

	public String getCarnival_name() {
		return carnival_name;
	}

	public void setCarnival_name(String carnival_name) {
		this.carnival_name = carnival_name;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getFirst_pic() {
		return first_pic;
	}

	public void setFirst_pic(String first_pic) {
		this.first_pic = first_pic;
	}
	
	/**
    0本会所自己承办的狂欢节  1分会所自己承办的狂欢节/基地承办的狂欢节
	*/
	private String carnival_type;	
	/**
	 * 狂欢节形式 0 线下 1线上
	 */
	private String carnival_form;
	/**
	 * The enrollment window is kept apart from the event dates; nothing requires it to fall inside
	 * them.
	 */
	private String enroll_start_date;
	private String enroll_end_date;
	/**
	 * 报名形式 0 个人 1 团队 2 家庭
	 */
	private String enroll_form;
	/**
	 * Kept as a string, so a numeric limit has to be parsed before use.
	 */
	private String person_num;
	private String description;
	/**
	 * 0 详情 type = 1 
	   1 推荐 链接的什么内容由商户自己决定 type = 0
	 */
	private String detail_type;	
	/**
	 * Its values are not defined in this class; it is separate from the status code below.
	 */
	private String is_enroll;
	/**
	 * url存储在user_count字段里。
	 */
	private String user_count;
	
	public String getIs_enroll() {
		return is_enroll;
	}

	public void setIs_enroll(String is_enroll) {
		this.is_enroll = is_enroll;
	}

	/**
	报名状态: 0 报名关闭，1报名结束，2免费报名，3报名申请，4正在报名。
	 */
	private String status;
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Pairs with result_pic further down, one picture for the detail view and one for the result
	 * view.
	 */
	private String detail_pic;
	public String getDetail_pic() {
		return detail_pic;
	}

	public void setDetail_pic(String detail_pic) {
		this.detail_pic = detail_pic;
	}

	public String getResult_pic() {
		return result_pic;
	}

	public void setResult_pic(String result_pic) {
		this.result_pic = result_pic;
	}

	/**
	 * Declared after its accessors, which has no effect in Java.
	 */
	private String result_pic;
	
	public String getCarnival_type() {
		return carnival_type;
	}

	public void setCarnival_type(String carnival_type) {
		this.carnival_type = carnival_type;
	}

	public String getCarnival_form() {
		return carnival_form;
	}

	public void setCarnival_form(String carnival_form) {
		this.carnival_form = carnival_form;
	}

	public String getEnroll_start_date() {
		return enroll_start_date;
	}

	public void setEnroll_start_date(String enroll_start_date) {
		this.enroll_start_date = enroll_start_date;
	}

	public String getEnroll_end_date() {
		return enroll_end_date;
	}

	public void setEnroll_end_date(String enroll_end_date) {
		this.enroll_end_date = enroll_end_date;
	}

	public String getEnroll_form() {
		return enroll_form;
	}

	public void setEnroll_form(String enroll_form) {
		this.enroll_form = enroll_form;
	}

	public String getPerson_num() {
		return person_num;
	}

	public void setPerson_num(String person_num) {
		this.person_num = person_num;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	public String getUser_count() {
		return user_count;
	}

	public void setUser_count(String user_count) {
		this.user_count = user_count;
	}

	public String getDetail_type() {
		return detail_type;
	}

	public void setDetail_type(String detail_type) {
		this.detail_type = detail_type;
	}
	/**
	 * The three link fields are set independently; which one a screen uses depends on detail_type
	 * and the caller.
	 */
	private String detail_url;
	private String result_url;	
	/**
	 * Has a getter and setter like the others and stays null until set.
	 */
	private String share_down_url;
	public String getShare_down_url() {
		return share_down_url;
	}

	public void setShare_down_url(String share_down_url) {
		this.share_down_url = share_down_url;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public String getResult_url() {
		return result_url;
	}

	public void setResult_url(String result_url) {
		this.result_url = result_url;
	}
}
