/*
 * Serializable profile record for a partner search result. It holds a result code and description,
 * personal details, fees, rank, play habit, photo URLs, working and weekend hours, a rest date,
 * and lists of venues and districts. Two nested serializable classes describe one venue (fee, id,
 * name) and one district (id, name). It can be created empty or with all twenty-four values, and
 * toString prints every field.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape. Adding or
 * removing fields changes that value and makes earlier serialized instances unreadable.
 */
public class PartnerFind  implements Serializable{
	public String student_id;
	public String result_code;
	public String result_desc;
	public String sex;//性别
	public String constellation;//星座
	public String blood_type;//血型
	public String job;//职业
	public String fees;//费用
	public String rank;//等级
	public String play_habit;//玩球习惯
	public String head_portrait;//头像
	public String height;//身高
	public String description;//个人说明
	public String real_name;//真实姓名
	public String color_value;
	public String age;
	public String cover_url;
	public List<Venues> venues_List;//场馆
	public List<District> district_list;//区域
	public String start_work_time;//上班时间
	public String end_work_time;//下班时间
	public String start_week_time;//周末开始时间
	public String end_week_time;//周末结束时间
	public String rest_date;//休息日期
	
	public PartnerFind(){};
	
	/**
	 * A static nested class, so it can be created without a PartnerFind. It must stay Serializable
	 * because venues_List is written out with the outer object, and a non-serializable element
	 * would make that fail.
	 */
	public static class Venues implements Serializable{
		public String venues_fee;
		public String venues_id;
		public String venues_name;
		
	}
	
	/**
	 * Serializable for the same reason as Venues, since district_list is written out with the
	 * outer object.
	 */
	public static class District implements Serializable{
		public String district_id;
		public String district_name;
	}

	/**
	 * Arguments are assigned one to one in declaration order. The two lists are stored by
	 * reference, so later changes the caller makes to them show up here.
	 */
	public PartnerFind(String student_id, String result_code,
			String result_desc, String sex, String constellation,
			String blood_type, String job, String fees, String rank,
			String play_habit, String head_portrait, String height,
			String description, String real_name, String color_value,
			String age, String cover_url, List<Venues> venues_List,
			List<District> district_list, String start_work_time,
			String end_work_time, String start_week_time,
			String end_week_time, String rest_date) {
		super();
		this.student_id = student_id;
		this.result_code = result_code;
		this.result_desc = result_desc;
		this.sex = sex;
		this.constellation = constellation;
		this.blood_type = blood_type;
		this.job = job;
		this.fees = fees;
		this.rank = rank;
		this.play_habit = play_habit;
		this.head_portrait = head_portrait;
		this.height = height;
		this.description = description;
		this.real_name = real_name;
		this.color_value = color_value;
		this.age = age;
		this.cover_url = cover_url;
		this.venues_List = venues_List;
		this.district_list = district_list;
		this.start_work_time = start_work_time;
		this.end_work_time = end_work_time;
		this.start_week_time = start_week_time;
		this.end_week_time = end_week_time;
		this.rest_date = rest_date;
	}
	
	
	/**
	 * The nested lists print through each element's toString. Venues and District do not override
	 * it, so they appear as class name and hash.
	 */
	@Override
	public String toString() {
		return "PartnerFind [student_id=" + student_id + ", result_code="
				+ result_code + ", result_desc=" + result_desc + ", sex=" + sex
				+ ", constellation=" + constellation + ", blood_type="
				+ blood_type + ", job=" + job + ", fees=" + fees + ", rank="
				+ rank + ", play_habit=" + play_habit + ", head_portrait="
				+ head_portrait + ", height=" + height + ", description="
				+ description + ", real_name=" + real_name + ", color_value="
				+ color_value + ", age=" + age + ", cover_url=" + cover_url
				+ ", venues_List=" + venues_List + ", district_list="
				+ district_list + ", start_work_time=" + start_work_time
				+ ", end_work_time=" + end_work_time + ", start_week_time="
				+ start_week_time + ", end_week_time=" + end_week_time
				+ ", rest_date=" + rest_date + "]";
	}

}
