/*
 * Extends BaseBean and adds a list of coupon entries. Each entry holds an id, name, validity
 * period, note, type and price as strings, reached through plain getters and setters.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;
import java.util.List;

public class CouponInfoList extends BaseBean implements Serializable{
	private List<CouponList> coupon_list;

	/**
	 * Returns the stored list reference without copying; it is null until setCoupon_list runs.
	 */
	public List<CouponList> getCoupon_list() {
		return coupon_list;
	}

	public void setCoupon_list(List<CouponList> coupon_list) {
		this.coupon_list = coupon_list;
	}

	/**
	 * Inner (non-static) class, so each CouponList is bound to an enclosing CouponInfoList, and
	 * code outside must create one as outer.new CouponList(); serializing an entry also serializes
	 * that enclosing instance.
	 */
	public class CouponList implements Serializable{
		private String coupon_id;
		private String coupon_name;
		private String validity_period;
		private String coupon_note;
		private String coupon_type;
		private String price;
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public String getCoupon_id() {
			return coupon_id;
		}
		public void setCoupon_id(String coupon_id) {
			this.coupon_id = coupon_id;
		}
		public String getCoupon_name() {
			return coupon_name;
		}
		public void setCoupon_name(String coupon_name) {
			this.coupon_name = coupon_name;
		}
		public String getValidity_period() {
			return validity_period;
		}
		public void setValidity_period(String validity_period) {
			this.validity_period = validity_period;
		}
		public String getCoupon_note() {
			return coupon_note;
		}
		public void setCoupon_note(String coupon_note) {
			this.coupon_note = coupon_note;
		}
		public String getCoupon_type() {
			return coupon_type;
		}
		public void setCoupon_type(String coupon_type) {
			this.coupon_type = coupon_type;
		}
		
	}
}
