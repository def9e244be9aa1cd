/*
 * Holds one club student's profile as public fields, plus two flags, is_check and is_lastone. Four
 * constructors each fill a different subset: a full profile, a summary without location or club
 * data, a minimal name, id and portrait entry, and a placeholder that carries only is_lastone. Any
 * field a constructor skips stays null or false, and toString prints all eighteen fields.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

public class Club_Student implements Serializable {
	public String student_name;
	public String student_id;
	public String real_name;
	public String sex;
	public String rank;
	public String play_years;
	public String head_portrait;
	public String nick_name;
	public String province_name;
	public String city_name;
	public String district_name;
	public String play_style;
	public String description;
	public String club_id;
	public boolean is_official;
	public String class_hour;

	/**
	 * Full form: sets every profile field but leaves both flags at their false defaults.
	 */
	public Club_Student(String student_name, String student_id,
			String real_name, String sex, String rank, String play_years,
			String head_portrait, String nick_name, String province_name,
			String city_name, String district_name, String play_style,
			String description, String club_id, boolean is_official,String class_hour) {
		this.student_name = student_name;
		this.student_id = student_id;
		this.real_name = real_name;
		this.sex = sex;
		this.rank = rank;
		this.play_years = play_years;
		this.head_portrait = head_portrait;
		this.nick_name = nick_name;
		this.province_name = province_name;
		this.city_name = city_name;
		this.district_name = district_name;
		this.play_style = play_style;
		this.description = description;
		this.club_id = club_id;
		this.is_official = is_official;
		this.class_hour=class_hour;
	}

	/**
	 * Summary form: student_name, the three location names, play_style, description, club_id and
	 * class_hour stay null.
	 */
	public Club_Student(String student_id, String real_name,
			String sex, String rank, String play_years, String head_portrait,
			String nick_name, boolean is_official,boolean is_check) {
		super();
		this.student_id = student_id;
		this.real_name = real_name;
		this.sex = sex;
		this.rank = rank;
		this.play_years = play_years;
		this.head_portrait = head_portrait;
		this.nick_name = nick_name;
		this.is_official = is_official;
		this.is_check=is_check;
	}

	/**
	 * Minimal form: sex, rank and the other profile strings stay null, and is_official stays
	 * false.
	 */
	public Club_Student(String student_name, String student_id,String head_portrait,boolean is_check) {
		this.student_name = student_name;
		this.student_id = student_id;
		this.head_portrait = head_portrait;
		this.is_check=is_check;
	}
	
	
	/**
	 * Java runs field initializers before every constructor body, wherever they sit in the class,
	 * so the is_check assignments in the constructors above override this default.
	 */
	public boolean is_check=false; // 是否被选中
	
	/**是否为最后一个item*/
	public boolean is_lastone=false;
	
	/**
	 * Placeholder entry: every string is null and is_check is false, so only is_lastone tells it
	 * apart from a real student.
	 */
	public Club_Student(boolean is_lastone) {
		super();
		this.is_lastone = is_lastone;
	}

	@Override
	public String toString() {
		return "Club_Student [student_name=" + student_name + ", student_id="
				+ student_id + ", real_name=" + real_name + ", sex=" + sex
				+ ", rank=" + rank + ", play_years=" + play_years
				+ ", head_portrait=" + head_portrait + ", nick_name="
				+ nick_name + ", province_name=" + province_name
				+ ", city_name=" + city_name + ", district_name="
				+ district_name + ", play_style=" + play_style
				+ ", description=" + description + ", club_id=" + club_id
				+ ", is_official=" + is_official + ", class_hour=" + class_hour
				+ ", is_check=" + is_check + ", is_lastone=" + is_lastone + "]";
	}
	
	
	
	
}
