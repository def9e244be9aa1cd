/*
 * Plain holder for one venue reservation with getters and setters and no other logic. Unlike the
 * neighbouring beans it does not extend BaseBean, and every field, including the order date and
 * the phone number, is a String left null until set.
 */
package com.example.personkaoqi.enity;

public class VenuesOrder {
	private String field_name;
	private String venues_name;
	private String reservation_phone;
	private String reservation_name;
	private String order_date;

	public String getField_name() {
		return field_name;
	}

	public void setField_name(String field_name) {
		this.field_name = field_name;
	}

	public String getVenues_name() {
		return venues_name;
	}

	public void setVenues_name(String venues_name) {
		this.venues_name = venues_name;
	}

	public String getReservation_name() {
		return reservation_name;
	}

	public void setReservation_name(String reservation_name) {
		this.reservation_name = reservation_name;
	}

	public String getOrder_date() {
		return order_date;
	}

	public void setOrder_date(String order_date) {
		this.order_date = order_date;
	}

	public String getReservation_phone() {
		return reservation_phone;
	}

	public void setReservation_phone(String reservation_phone) {
		this.reservation_phone = reservation_phone;
	}

}
