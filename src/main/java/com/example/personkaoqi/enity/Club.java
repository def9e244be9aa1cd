/*
 * Club record mixing club data (logo, name, description, counts, address, growth rank, id) with
 * fields describing one person (real name, age, sex, description, head portrait) and a member
 * list. All fields are public and also have accessors. It does not implement Serializable.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class Club {

	/**
	 * Public fields can be written directly as well as through the setters, with the same effect.
	 */
	public String logo;
	public String mien_url;
	public String getMien_url() {
		return mien_url;
	}

	public void setMien_url(String mien_url) {
		this.mien_url = mien_url;
	}

	public String club_name;
	/**
	 * Stored as a string, like every other count here.
	 */
	public String students_count;
	public String getClub_name() {
		return club_name;
	}

	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}

	public String getStudents_count() {
		return students_count;
	}

	public void setStudents_count(String students_count) {
		this.students_count = students_count;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}


	/**
	 * Declared after their accessors, which has no effect in Java.
	 */
	public String create_date;
	public String integral;
	public String getClub_desc() {
		return club_desc;
	}

	public void setClub_desc(String club_desc) {
		this.club_desc = club_desc;
	}

	public String club_desc;
	/**
	 * The person fields sit flat on the club object; nothing links them to an entry in user_list.
	 */
	public String president_id;
	public String real_name;
	public String age;
	public String sex;
	public String description;
	public String head_portrait;
	/**
	 * total_count, students_count and user_count are three separate strings; nothing keeps them
	 * consistent with one another or with user_list.size().
	 */
	public String total_count;
	public String address;
	public String growth_rank;
	public String club_id;
	
	public String getPresident_id() {
		return president_id;
	}

	public void setPresident_id(String president_id) {
		this.president_id = president_id;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
 
	public String getHead_portrait() {
		return head_portrait;
	}

	public void setHead_portrait(String head_portrait) {
		this.head_portrait = head_portrait;
	}

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGrowth_rank() {
		return growth_rank;
	}

	public void setGrowth_rank(String growth_rank) {
		this.growth_rank = growth_rank;
	}

	public String getClub_id() {
		return club_id;
	}

	public void setClub_id(String club_id) {
		this.club_id = club_id;
	}

	public String getUser_count() {
		return user_count;
	}

	public void setUser_count(String user_count) {
		this.user_count = user_count;
	}

	public String user_count;
	/**
	 * Null until set, so callers should check before iterating.
	 */
	public List<CarnivalMemberPersonal> user_list;

	public List<CarnivalMemberPersonal> getUser_list() {
		return user_list;
	}

	public void setUser_list(List<CarnivalMemberPersonal> user_list) {
		this.user_list = user_list;
	}

}
