/*
 * Mutable bean for one field: an id, a name and a list of BookingFieldPrice entries. The list is
 * stored and returned as the same object, so changes made through the getter reach this bean.
 */
package com.example.personkaoqi.enity;

import java.util.List;

/**
 * One field of a court with its price for each hour.
 */
public class BookingTennisField {

	private String field_id;
	private String field_name;
	private List<BookingFieldPrice> field_price_list;

	public String getField_id() {
		return field_id;
	}

	public void setField_id(String field_id) {
		this.field_id = field_id;
	}

	public String getField_name() {
		return field_name;
	}

	public void setField_name(String field_name) {
		this.field_name = field_name;
	}

	public List<BookingFieldPrice> getField_price_list() {
		return field_price_list;
	}

	public void setField_price_list(List<BookingFieldPrice> field_price_list) {
		this.field_price_list = field_price_list;
	}

}
