/*
 * Holds one partner's listing fields as Strings, each with a getter and a setter and no
 * validation. Numeric-looking values such as fees and rank stay text, so any sorting, comparison
 * or arithmetic on them must parse them first.
 */
package com.example.personkaoqi.enity;

/**
 * One play partner in the find-partner list; pic_url holds the cover picture.
 */
public class PlayPartner {

	private String real_name;
	private String rank;
	private String sex;
	private String fees;
	private String pic_url;
	private String constellation;
	private String color_value;
	private String user_id;
	/**
	 * This is a String flag, not a boolean, and nothing here gives its values a meaning; a check
	 * like "1".equals(...) treats null as false.
	 */
	private String is_official;

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getFees() {
		return fees;
	}

	public void setFees(String fees) {
		this.fees = fees;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getColor_value() {
		return color_value;
	}

	public void setColor_value(String color_value) {
		this.color_value = color_value;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getIs_official() {
		return is_official;
	}

	public void setIs_official(String is_official) {
		this.is_official = is_official;
	}

}
