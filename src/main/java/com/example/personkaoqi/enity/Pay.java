/*
 * Holds one payment order as plain Strings. The four-argument constructor fills the order id,
 * trade number, total and notify url, and setters fill the WeChat prepay fields and the sign. A
 * parsed reply can carry the same order again inside the nested Data. No field is parsed or
 * checked, so a total keeps whatever text the service sent.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

/**
 * An order to pay: the order's ids and total, Alipay's notify url (payBakUrl) or WeChat's
 * prepay fields. The USPTA and course services answer with the order inside data.
 */
public class Pay implements Serializable {

	private String order_id;
	private String trade_no;
	private String order_total;
	private String derate_count;
	/**
	 * Only a setter is declared for this field and for derate_count, so no code in this class
	 * reads them back.
	 */
	private String payBakUrl;
	private String sign;
	private String timestamp;
	private String partnerid;
	private String noncestr;
	private String prepayid;
	private String package_id;
	private String need_pay;
	/**
	 * Stays null unless setData is called or the field is filled some other way; its three fields
	 * repeat the top-level order id, trade number and total.
	 */
	private Data data;

	public Pay() {
	}

	/**
	 * The argument order is trade_no, payBakUrl, order_total, order_id, which differs from the
	 * field order, so positional callers must follow it. The prepay fields stay null.
	 */
	public Pay(String trade_no, String payBakUrl, String order_total, String order_id) {
		this.trade_no = trade_no;
		this.payBakUrl = payBakUrl;
		this.order_total = order_total;
		this.order_id = order_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public String getOrder_total() {
		return order_total;
	}

	public void setOrder_total(String order_total) {
		this.order_total = order_total;
	}

	public void setDerate_count(String derate_count) {
		this.derate_count = derate_count;
	}

	public void setPayBakUrl(String payBakUrl) {
		this.payBakUrl = payBakUrl;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getPackage_id() {
		return package_id;
	}

	public void setPackage_id(String package_id) {
		this.package_id = package_id;
	}

	public String getNeed_pay() {
		return need_pay;
	}

	public void setNeed_pay(String need_pay) {
		this.need_pay = need_pay;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Data is a non-static inner class, so each Data needs an enclosing Pay (pay.new Data()).
	 * Serializing a Data also writes that hidden Pay reference.
	 */
	public class Data implements Serializable {

		private String order_id;
		private String trade_no;
		private String order_total;

		public String getOrder_id() {
			return order_id;
		}

		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}

		public String getTrade_no() {
			return trade_no;
		}

		public void setTrade_no(String trade_no) {
			this.trade_no = trade_no;
		}

		public String getOrder_total() {
			return order_total;
		}

		public void setOrder_total(String order_total) {
			this.order_total = order_total;
		}
	}

}
