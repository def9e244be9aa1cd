/*
 * Collects the fields of a reservation order as Strings: the order, the user who placed it, the
 * wanted partner's sex, rank and age ranges, the meeting place with coordinates, and a notice's
 * type and content. Only setters are declared, so the values can be read back only through Java
 * serialization or reflection. Setting one field never fills a related one.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

/**
 * A reservation order or notice; the screens fill only the part their service sends.
 */
public class ReserveOrder implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape, and adding,
	 * removing or retyping a field changes it.
	 */
	private String order_id;
	private String order_type;
	private String order_total;
	private String order_status;
	/**
	 * reserve_date and reservation_date, like address and reservation_addr, are separate fields;
	 * setting one leaves the other untouched.
	 */
	private String reserve_date;
	private String address;
	private String is_reserve;
	private String head_portrait;
	private String user_id;
	private String user_type;
	private String user_name;
	private String user_sex;
	private String user_phone;
	/**
	 * The start and end times are free text; nothing checks their format or that the start comes
	 * before the end.
	 */
	private String start_time;
	private String end_time;
	private String week;
	private String sex;
	/**
	 * Each range is two independent Strings; nothing checks that both ends are set or that the
	 * start is not greater than the end.
	 */
	private String start_rank;
	private String end_rank;
	private String start_age;
	private String end_age;
	private String appraise;
	private String is_appraise;
	private String appraise_value;
	/**
	 * Coordinates are kept as text, and distance is stored as given rather than computed from
	 * latitude and longitude.
	 */
	private String latitude;
	private String longitude;
	private String distance;
	private String coordinate_name;
	private String reservation_addr;
	private String reservation_date;
	private String notice_type;
	private String content;

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public void setOrder_total(String order_total) {
		this.order_total = order_total;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setReserve_date(String reserve_date) {
		this.reserve_date = reserve_date;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setIs_reserve(String is_reserve) {
		this.is_reserve = is_reserve;
	}

	public void setHead_portrait(String head_portrait) {
		this.head_portrait = head_portrait;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStart_rank(String start_rank) {
		this.start_rank = start_rank;
	}

	public void setEnd_rank(String end_rank) {
		this.end_rank = end_rank;
	}

	public void setStart_age(String start_age) {
		this.start_age = start_age;
	}

	public void setEnd_age(String end_age) {
		this.end_age = end_age;
	}

	public void setAppraise(String appraise) {
		this.appraise = appraise;
	}

	public void setIs_appraise(String is_appraise) {
		this.is_appraise = is_appraise;
	}

	public void setAppraise_value(String appraise_value) {
		this.appraise_value = appraise_value;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setCoordinate_name(String coordinate_name) {
		this.coordinate_name = coordinate_name;
	}

	public void setReservation_addr(String reservation_addr) {
		this.reservation_addr = reservation_addr;
	}

	public void setReservation_date(String reservation_date) {
		this.reservation_date = reservation_date;
	}

	public void setNotice_type(String notice_type) {
		this.notice_type = notice_type;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
