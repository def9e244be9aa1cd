/*
 * Serializable bean for a play partner's profile. It holds a fee, age and height, id and name
 * strings for constellation, blood type, play habit and job, work-time and week-time ranges, a
 * rest date, an is_venues string, and two lists of string arrays. Only district_list has a getter;
 * every other field can only be set here.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

/**
 * A play partner's own profile; venues_list items are {venues_fee, venues_name}, district_list items {district_id, district_name}.
 */
public class PartnerInfo implements Serializable {

	private String partner_fee;
	private String age;
	private String height;
	/**
	 * Each id and its name are separate fields, and nothing here keeps a pair consistent.
	 */
	private String constellation_id;
	private String constellation_name;
	private String blood_type_id;
	private String blood_type_name;
	private String play_habit_id;
	private String play_habit_name;
	private String job_id;
	private String job_name;
	/**
	 * Times and the rest date are stored as given; no format or order of start and end is checked.
	 */
	private String start_work_time;
	private String end_work_time;
	private String start_week_time;
	private String end_week_time;
	private String rest_date;
	private String is_venues;
	/**
	 * Each String[] is one list entry. Because the class is Serializable, the lists passed in must
	 * themselves be serializable, as ArrayList is, for Java serialization to succeed.
	 */
	private List<String[]> venues_list;
	/**
	 * The getter returns the stored list itself, so edits made through it change this profile.
	 */
	private List<String[]> district_list;

	public void setPartner_fee(String partner_fee) {
		this.partner_fee = partner_fee;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setConstellation_id(String constellation_id) {
		this.constellation_id = constellation_id;
	}

	public void setConstellation_name(String constellation_name) {
		this.constellation_name = constellation_name;
	}

	public void setBlood_type_id(String blood_type_id) {
		this.blood_type_id = blood_type_id;
	}

	public void setBlood_type_name(String blood_type_name) {
		this.blood_type_name = blood_type_name;
	}

	public void setPlay_habit_id(String play_habit_id) {
		this.play_habit_id = play_habit_id;
	}

	public void setPlay_habit_name(String play_habit_name) {
		this.play_habit_name = play_habit_name;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public void setStart_work_time(String start_work_time) {
		this.start_work_time = start_work_time;
	}

	public void setEnd_work_time(String end_work_time) {
		this.end_work_time = end_work_time;
	}

	public void setStart_week_time(String start_week_time) {
		this.start_week_time = start_week_time;
	}

	public void setEnd_week_time(String end_week_time) {
		this.end_week_time = end_week_time;
	}

	public void setRest_date(String rest_date) {
		this.rest_date = rest_date;
	}

	public void setIs_venues(String is_venues) {
		this.is_venues = is_venues;
	}

	public void setVenues_list(List<String[]> venues_list) {
		this.venues_list = venues_list;
	}

	public List<String[]> getDistrict_list() {
		return district_list;
	}

	public void setDistrict_list(List<String[]> district_list) {
		this.district_list = district_list;
	}

}
