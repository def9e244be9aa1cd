/*
 * Serializable order record whose fields cover several kinds of order: a basic appointment,
 * promoter bookings, and order-list entries that may carry a venue, reserve or partner sub-order.
 * Public fields can be written directly, while private ones change only through their setters.
 * Every field is a nullable reference, so an instance holds only what its source filled in and
 * readers must check for null.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

public class ApproveOrder implements Serializable {
	public String order_name;
	public String approve_address;
	public String appointment_time;
	public String approve_name;
	public String contact_phone;
	public String price;
	public String status;
	public String pay_time;
	public String order_num;
	public String order_desc;
	// for 推广员预约订单
	public String is_appraise;
	/**
	 * Student and coach each have a separate id and name string; nothing here keeps a pair
	 * consistent.
	 */
	public String student_id;
	public String student_name;
	public String coach_id;
	public String coach_name;
	public String goods_num;
	public String contact;
	public String goods_price;
	public String payBakUrl;
	//for 订单列表
	public String order_type;
	/**
	 * These private fields exist only through their accessors and are never set by a constructor.
	 */
	private String order_id;
	private String order_date;
	private VenuesOrder venuesOrder;	
	//for 场馆订单
	private ReserveOrder reserveOrder;
	/**
	 * A Boolean wrapper, so it is null until set; unboxing getHaveReserveOrder() into a boolean
	 * before that throws NullPointerException.
	 */
	private Boolean haveReserveOrder;
	private String user_id;
	
	private String reservation_addr;
	private String reservation_date;
	
	private PartnerOrder partnerOrder;
	/**
	 * Public like order_type and also exposed through accessors.
	 */
	public String derate_price;
	private String coordinate_name;
	
	
	/**
	 * Fills only the ten basic order fields; promoter, list and sub-order fields stay null.
	 */
	public ApproveOrder(String order_name, String approve_address,
			String appointment_time, String approve_name, String contact_phone,
			String price, String status, String pay_time, String order_num,
			String order_desc) {
		super();
		this.order_name = order_name;
		this.approve_address = approve_address;
		this.appointment_time = appointment_time;
		this.approve_name = approve_name;
		this.contact_phone = contact_phone;
		this.price = price;
		this.status = status;
		this.pay_time = pay_time;
		this.order_num = order_num;
		this.order_desc = order_desc;
	}
	/**
	 * Leaves every field null, so callers set what they need through fields or setters.
	 */
	public ApproveOrder() {
		super();
	}

	public String getCoordinate_name() {
		return coordinate_name;
	}
	public void setCoordinate_name(String coordinate_name) {
		this.coordinate_name = coordinate_name;
	}
	
	
	/**
	 * Returns the wrapper itself, which may be null as well as true or false.
	 */
	public Boolean getHaveReserveOrder() {
		return haveReserveOrder;
	}

	public void setHaveReserveOrder(Boolean haveReserveOrder) {
		this.haveReserveOrder = haveReserveOrder;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public ReserveOrder getReserveOrder() {
		return reserveOrder;
	}

	public void setReserveOrder(ReserveOrder reserveOrder) {
		this.reserveOrder = reserveOrder;
	}

	public String getReservation_addr() {
		return reservation_addr;
	}

	public void setReservation_addr(String reservation_addr) {
		this.reservation_addr = reservation_addr;
	}

	public String getReservation_date() {
		return reservation_date;
	}

	public void setReservation_date(String reservation_date) {
		this.reservation_date = reservation_date;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_date() {
		return order_date;
	}

	public void setOrder_date(String order_date) {
		this.order_date = order_date;
	}

	public VenuesOrder getVenuesOrder() {
		return venuesOrder;
	}

	public void setVenuesOrder(VenuesOrder venuesOrder) {
		this.venuesOrder = venuesOrder;
	}
	
	/**
	 * The accessor and direct field access reach the same public order_type.
	 */
	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}
	
	public String getDerate_price() {
		return derate_price;
	}

	public void setDerate_price(String derate_price) {
		this.derate_price = derate_price;
	}

	public PartnerOrder getPartnerOrder() {
		return partnerOrder;
	}

	public void setPartnerOrder(PartnerOrder partnerOrder) {
		this.partnerOrder = partnerOrder;
	}
	
	// for 推广员预约订单
	
	public String getIs_appraise() {
		return is_appraise;
	}

	public void setIs_appraise(String is_appraise) {
		this.is_appraise = is_appraise;
	}

	public String getStudent_id() {
		return student_id;
	}

	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}

	public String getStudent_name() {
		return student_name;
	}

	public void setStudent_name(String student_name) {
		this.student_name = student_name;
	}

	public String getCoach_id() {
		return coach_id;
	}

	public void setCoach_id(String coach_id) {
		this.coach_id = coach_id;
	}

	public String getCoach_name() {
		return coach_name;
	}

	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}

	public String getGoods_num() {
		return goods_num;
	}

	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public String getPayBakUrl() {
		return payBakUrl;
	}

	public void setPayBakUrl(String payBakUrl) {
		this.payBakUrl = payBakUrl;
	}
	
	/**
	 * Accessors for the ten fields the long constructor fills.
	 */
	public String getOrder_name() {
		return order_name;
	}
	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}
	public String getApprove_address() {
		return approve_address;
	}
	public void setApprove_address(String approve_address) {
		this.approve_address = approve_address;
	}
	public String getAppointment_time() {
		return appointment_time;
	}
	public void setAppointment_time(String appointment_time) {
		this.appointment_time = appointment_time;
	}
	public String getApprove_name() {
		return approve_name;
	}
	public void setApprove_name(String approve_name) {
		this.approve_name = approve_name;
	}
	public String getContact_phone() {
		return contact_phone;
	}
	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPay_time() {
		return pay_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public String getOrder_num() {
		return order_num;
	}
	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}
	public String getOrder_desc() {
		return order_desc;
	}
	public void setOrder_desc(String order_desc) {
		this.order_desc = order_desc;
	}
	
}
