/*
 * Mutable bean for one coach, with a getter and setter for each of its six string fields: id, real
 * name, sales type, fees, cover picture and sex. Fees is kept as text, so callers parse it if they
 * need a number.
 */
package com.example.personkaoqi.enity;

/**
 * One coach in the find-coach list.
 */
public class Coach {

	private String coach_id;
	private String real_name;
	private String sales_type;
	private String fees;
	private String cover_url;
	private String sex;

	public String getCoach_id() {
		return coach_id;
	}

	public void setCoach_id(String coach_id) {
		this.coach_id = coach_id;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getSales_type() {
		return sales_type;
	}

	public void setSales_type(String sales_type) {
		this.sales_type = sales_type;
	}

	public String getFees() {
		return fees;
	}

	public void setFees(String fees) {
		this.fees = fees;
	}

	public String getCover_url() {
		return cover_url;
	}

	public void setCover_url(String cover_url) {
		this.cover_url = cover_url;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

}
