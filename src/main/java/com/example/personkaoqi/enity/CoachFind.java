/*
 * Holds one coach's profile and pricing as public string fields, with infoList carrying free title
 * and content pairs. Callers either fill the fields directly after using the no-argument
 * constructor, or set most of them at once through the twelve-argument one.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class CoachFind {
	public String result_code;
	public String result_desc;
	public String constellation;
	public String sex;
	public String head_portrait;
	public String age;
	public String real_name;
	public String growth_rank;
	public String blood_type;
	public String coach_fee;
	public String sales_type;
	public String sales_price;
	public String derate_price;
	public String user_id;
	public List<InfoList> infoList;
	
	
	/**
	 * Static nested, so an instance needs no enclosing CoachFind; it has no toString, so infoList
	 * prints its entries as default object identifiers.
	 */
	public static class InfoList {
		public String title;
		public String content;
	}

	/**
	 * The fees argument is stored in coach_fee; sales_type, sales_price and derate_price have no
	 * parameter here and stay null.
	 */
	public CoachFind(String result_code, String result_desc, String constellation, String sex,
			String head_portrait, String age, String real_name, String growth_rank, String blood_type,
			String fees, String user_id, List<InfoList> infoList) {
		super();
		this.result_code = result_code;
		this.result_desc = result_desc;
		this.constellation = constellation;
		this.sex = sex;
		this.head_portrait = head_portrait;
		this.age = age;
		this.real_name = real_name;
		this.growth_rank = growth_rank;
		this.blood_type = blood_type;
		this.coach_fee = fees;
		this.user_id = user_id;
		this.infoList = infoList;
	}

	public CoachFind() {
		super();
	}


	@Override
	public String toString() {
		return "CoachFind [result_code=" + result_code + ", result_desc=" + result_desc + ", constellation="
				+ constellation + ", sex=" + sex + ", head_portrait=" + head_portrait + ", age=" + age
				+ ", real_name=" + real_name + ", growth_rank=" + growth_rank + ", blood_type=" + blood_type
				+ ", fees=" + coach_fee + ", user_id=" + user_id + ", infoList=" + infoList + "]";
	}


	

}
