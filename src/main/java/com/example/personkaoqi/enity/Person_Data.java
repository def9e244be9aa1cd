/*
 * Serializable profile record with public fields for a student's identity, avatar, ability list,
 * rank and experience progress, and class hours, plus coach details such as city, address, type
 * and years played. It is created empty and filled field by field, with class_hour starting at 0.
 * toString covers only the student fields, rank progress, class hours and the ability list,
 * leaving out the coach fields.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

public class Person_Data implements Serializable{
	private static final long serialVersionUID = 1L;
	public String student_id;
	public String student_name;
	public String sex;
	public String head_portrait;
	public List<Ability> ability_list;
	//   品阶
	public String rank;
	//  升级下一品阶
	public String next_rank;
	//  当前累积经验值
	public String current_point;
	//	  升级所需经验值
	public String goup_point;
	//	 课时
	public int class_hour;
	//	 教练个人信息表字段说明
//	 教练类型:是否正式教练
	public String is_official;
//   所在城市
	public String city;
//	 地区
	public String district;
//	 地址描述
	public String address;
//	 备注
	public String description;
//	 教练类型
	public String partner_type;
//	 教练信息
	public PartnerInfo partnerInfo;
//	 教练从事球龄
	public String play_years;
//	 所在省份
	public String  province;
//	 成长等级
	public String  growth_rank;
    public Person_Data(){};
	
	@Override
	public String toString() {
		return "Person_Data [student_id=" + student_id + ", student_name="
				+ student_name + ", sex=" + sex + ", head_portrait="
				+ head_portrait + ", rank=" + rank + ", next_rank="
				+ next_rank + ", current_point=" + current_point
				+ ", goup_point=" + goup_point + ", class_hour=" + class_hour
				+ ", ability_list=" + ability_list + "]";
	}

}
