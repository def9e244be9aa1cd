/*
 * Plain holder for one coupon: its id and number, a validity window as start and end date strings,
 * two prices and an overdue flag. There is no declared constructor, so every field is null until
 * its setter runs.
 */
package com.example.personkaoqi.enity;

public class Coupon {
	private String coupons_id; // 优惠卷ID
	private String coupons_num; // 优惠卷编号
	private String start_date; // 开始日期
	private String end_date; // 截止日期
	/**
	 * Both prices are kept as text, so any arithmetic must parse them first, and a null or
	 * non-numeric value fails at that point.
	 */
	private String sales_price;
	private String derate_price;
	private String is_overdue;
	public String getIs_overdue() {
		return is_overdue;
	}

	public void setIs_overdue(String is_overdue) {
		this.is_overdue = is_overdue;
	}

	public String getCoupons_id() {
		return coupons_id;
	}

	public void setCoupons_id(String coupons_id) {
		this.coupons_id = coupons_id;
	}

	public String getCoupons_num() {
		return coupons_num;
	}

	public void setCoupons_num(String coupons_num) {
		this.coupons_num = coupons_num;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getSales_price() {
		return sales_price;
	}

	public void setSales_price(String sales_price) {
		this.sales_price = sales_price;
	}

	public String getDerate_price() {
		return derate_price;
	}

	public void setDerate_price(String derate_price) {
		this.derate_price = derate_price;
	}

}
