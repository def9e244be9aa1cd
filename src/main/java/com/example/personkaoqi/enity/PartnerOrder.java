/*
 * Serializable play-partner order whose fields are all public strings. The full constructor fills
 * twenty-one of them in one step, and the setters and getters cover a subset used to show or
 * change the partner, date, contact and fee parts. partner_time and sex are filled only through
 * their setters or by direct assignment.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

/**
 * A play-partner order. The public fields are what createOrder sends; the list of orders
 * fills the partner part through the setters.
 */
public class PartnerOrder implements Serializable {

	/**
	 * The public fields can be written directly as well as through the constructor and setters;
	 * both routes change the same fields.
	 */
	public String student_id;
	public String student_name;
	public String order_type;
	public String order_name;
	public String order_total;
	public String goods_num;
	public String reservation_type;
	public String reservation_name;
	public String reservation_phone;
	public String venues_addr;
	public String district_id;
	public String district_name;
	public String partner_id;
	public String partner_name;
	public String partner_date;
	public String start_time;
	public String end_time;
	public String partner_fees;
	public String venues_id;
	public String venues_free;
	public String desc;
	/**
	 * The full constructor does not set these two fields, so they stay null unless assigned
	 * separately.
	 */
	public String partner_time;
	public String sex;

	/**
	 * This constructor leaves every field null, for filling through the setters or by direct
	 * assignment.
	 */
	public PartnerOrder() {
	}

	/**
	 * The twenty-one parameters are assigned in order to fields of the same names. Since all of
	 * them are strings, swapping two arguments still compiles and stores the values in the wrong
	 * fields.
	 */
	public PartnerOrder(String student_id, String student_name,
			String order_type, String order_name, String order_total,
			String goods_num, String reservation_type, String reservation_name,
			String reservation_phone, String venues_addr, String district_id,
			String district_name, String partner_id, String partner_name,
			String partner_date, String start_time, String end_time,
			String partner_fees, String venues_id, String venues_free,
			String desc) {
		this.student_id = student_id;
		this.student_name = student_name;
		this.order_type = order_type;
		this.order_name = order_name;
		this.order_total = order_total;
		this.goods_num = goods_num;
		this.reservation_type = reservation_type;
		this.reservation_name = reservation_name;
		this.reservation_phone = reservation_phone;
		this.venues_addr = venues_addr;
		this.district_id = district_id;
		this.district_name = district_name;
		this.partner_id = partner_id;
		this.partner_name = partner_name;
		this.partner_date = partner_date;
		this.start_time = start_time;
		this.end_time = end_time;
		this.partner_fees = partner_fees;
		this.venues_id = venues_id;
		this.venues_free = venues_free;
		this.desc = desc;
	}

	public String getPartner_date() {
		return partner_date;
	}

	public void setPartner_date(String partner_date) {
		this.partner_date = partner_date;
	}

	public String getPartner_time() {
		return partner_time;
	}

	public void setPartner_time(String partner_time) {
		this.partner_time = partner_time;
	}

	public String getVenues_addr() {
		return venues_addr;
	}

	public void setVenues_addr(String venues_addr) {
		this.venues_addr = venues_addr;
	}

	/**
	 * partner_fees and venues_free have setters but no getters; they are read through the public
	 * fields.
	 */
	public void setPartner_fees(String partner_fees) {
		this.partner_fees = partner_fees;
	}

	public void setVenues_free(String venues_free) {
		this.venues_free = venues_free;
	}

	public String getReservation_name() {
		return reservation_name;
	}

	public void setReservation_name(String reservation_name) {
		this.reservation_name = reservation_name;
	}

	public String getPartner_name() {
		return partner_name;
	}

	public void setPartner_name(String partner_name) {
		this.partner_name = partner_name;
	}

	public String getReservation_phone() {
		return reservation_phone;
	}

	public void setReservation_phone(String reservation_phone) {
		this.reservation_phone = reservation_phone;
	}

	public String getReservation_type() {
		return reservation_type;
	}

	public void setReservation_type(String reservation_type) {
		this.reservation_type = reservation_type;
	}

	public String getPartner_id() {
		return partner_id;
	}

	public void setPartner_id(String partner_id) {
		this.partner_id = partner_id;
	}

	/**
	 * sex is outside the full constructor, so this returns null until setSex or a direct
	 * assignment fills it.
	 */
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

}
