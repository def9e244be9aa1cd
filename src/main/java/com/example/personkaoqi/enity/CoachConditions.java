/*
 * Carries ten lists of String arrays, one for each coach search filter named in the field
 * comments, such as height, fees or district. Each pair of accessors simply stores and returns the
 * list reference, with no copying, validation or null check, so a list passed to a setter stays
 * shared with the caller. This class does not fix the layout of the arrays inside each list.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only when each assigned List implementation is itself serializable; the
 * String arrays inside always are.
 */
public class CoachConditions implements Serializable {
	/**
	 * 身高范围
	 */
	private List<String []> height_list;
	/**
	 * 职业范围
	 */
	private List<String []> job_list;
	/**
	 * 性别
	 */
	private List<String []> sex_list;
	/**
	 * 陪打水平
	 */
	private List<String []> rank_list;
	/**
	 * 打球习惯
	 */
	private List<String []> play_habit_list;
	/**
	 * 陪打费用
	 */
	private List<String []> fees_list;
	/**
	 * 年龄
	 */
	private List<String []> age_list;
	/**
	 * 星座
	 */
	private List<String []> constellation_list;
	/**
	 * 血型
	 */
	private List<String []> blood_type_list;
	/**
	 * 约球地点
	 */
	private List<String []> district_list;
	
	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this object; it
	 * is null until the matching setter has run.
	 */
	public List<String[]> getHeight_list() {
		return height_list;
	}
	public void setHeight_list(List<String[]> height_list) {
		this.height_list = height_list;
	}
	public List<String[]> getJob_list() {
		return job_list;
	}
	public void setJob_list(List<String[]> job_list) {
		this.job_list = job_list;
	}
	public List<String[]> getSex_list() {
		return sex_list;
	}
	public void setSex_list(List<String[]> sex_list) {
		this.sex_list = sex_list;
	}
	public List<String[]> getRank_list() {
		return rank_list;
	}
	public void setRank_list(List<String[]> rank_list) {
		this.rank_list = rank_list;
	}
	public List<String[]> getPlay_habit_list() {
		return play_habit_list;
	}
	public void setPlay_habit_list(List<String[]> play_habit_list) {
		this.play_habit_list = play_habit_list;
	}
	
	public List<String[]> getFees_list() {
		return fees_list;
	}
	public void setFees_list(List<String[]> fees_list) {
		this.fees_list = fees_list;
	}
	public List<String[]> getAge_list() {
		return age_list;
	}
	public void setAge_list(List<String[]> age_list) {
		this.age_list = age_list;
	}
	public List<String[]> getConstellation_list() {
		return constellation_list;
	}
	public void setConstellation_list(List<String[]> constellation_list) {
		this.constellation_list = constellation_list;
	}
	public List<String[]> getBlood_type_list() {
		return blood_type_list;
	}
	public void setBlood_type_list(List<String[]> blood_type_list) {
		this.blood_type_list = blood_type_list;
	}
	public List<String[]> getDistrict_list() {
		return district_list;
	}
	public void setDistrict_list(List<String[]> district_list) {
		this.district_list = district_list;
	}
	
	
	
}
