/*
 * Serializable entry for one bookable field slot, holding the field id, order time, price string,
 * a booked flag and a time-expired flag, plus its position and whether it is selected. The two
 * flags use the string codes their comments list, so compare them as strings such as
 * "0".equals(...).
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

/**
 * 场地具体价格信息
 */
public class BookingFieldPrice implements Serializable { 
	
	private String field_id;
	/**
	 *0 可以预订 1已经被预订
	 */
	private String is_order;
	/**
	 * Primitive, so it starts at 0 and cannot tell an unset slot from the first position.
	 */
	private int position;
	/**
	 * A Boolean wrapper that is null until setIs_selected runs; unboxing getIs_selected() before
	 * then throws NullPointerException.
	 */
	private Boolean is_selected;
	/**
	 *0 时间不过期 1 时间过期
	 */
	private String is_time_end;
	public String getIs_time_end() {
		return is_time_end;
	}
	public void setIs_time_end(String is_time_end) {
		this.is_time_end = is_time_end;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public Boolean getIs_selected() {
		return is_selected;
	}
	public void setIs_selected(Boolean is_selected) {
		this.is_selected = is_selected;
	}
	public String getField_id() {
		return field_id;
	}
	public void setField_id(String field_id) {
		this.field_id = field_id;
	}
	public String getIs_order() {
		return is_order;
	}
	public void setIs_order(String is_order) {
		this.is_order = is_order;
	}
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
	public String getField_price() {
		return field_price;
	}
	public void setField_price(String field_price) {
		this.field_price = field_price;
	}
	/**
	 * Declared after their accessors; field order in the class body does not change behavior.
	 */
	private String order_time;
	private String field_price;
	
}
