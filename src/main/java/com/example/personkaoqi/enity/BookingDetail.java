/*
 * Mutable bean for a venue: id, name, address, phone, description, a list of picture strings and a
 * list of BookingTennisField entries. venues_id can be set but has no getter here.
 */
package com.example.personkaoqi.enity;

import java.util.List;

/**
 * A court (venue) with its pictures and its fields; tennis_field_list holds each field's prices for one day.
 */
public class BookingDetail {

	private String venues_id;
	private String venues_name;
	private String address;
	private String phone;
	private String venues_desc;
	/**
	 * Both lists are stored and returned as the same objects, so changes made through a getter
	 * reach this bean.
	 */
	private List<String> venues_pic_list;
	private List<BookingTennisField> tennis_field_list;

	public void setVenues_id(String venues_id) {
		this.venues_id = venues_id;
	}

	public String getVenues_name() {
		return venues_name;
	}

	public void setVenues_name(String venues_name) {
		this.venues_name = venues_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getVenues_desc() {
		return venues_desc;
	}

	public void setVenues_desc(String venues_desc) {
		this.venues_desc = venues_desc;
	}

	public List<String> getVenues_pic_list() {
		return venues_pic_list;
	}

	public void setVenues_pic_list(List<String> venues_pic_list) {
		this.venues_pic_list = venues_pic_list;
	}

	public List<BookingTennisField> getTennis_field_list() {
		return tennis_field_list;
	}

	public void setTennis_field_list(List<BookingTennisField> tennis_field_list) {
		// The given list is kept as is, without a copy, and a null here makes the getter return
		// null.
		this.tennis_field_list = tennis_field_list;
	}

}
