/*
 * Holds the result code inherited from BaseBean and a list of Order_list rows. Each row has id,
 * name, total, creation date, status and type strings, readable only through getters.
 */
package com.example.personkaoqi.enity;

import java.util.List;

/**
 * A page of the user's orders.
 */
public class OrderList extends BaseBean {

	/**
	 * The getter returns this list as stored, so it is null when nothing filled it.
	 */
	private List<Order_list> order_list;

	public List<Order_list> getOrder_list() {
		return order_list;
	}

	public class Order_list {

		private String order_id;
		private String order_name;
		private String order_total;
		private String create_date;
		private String order_status;
		private String order_type;

		public String getOrder_id() {
			return order_id;
		}

		public String getOrder_name() {
			return order_name;
		}

		public String getOrder_total() {
			return order_total;
		}

		public String getCreate_date() {
			return create_date;
		}

		public String getOrder_status() {
			return order_status;
		}

		public String getOrder_type() {
			return order_type;
		}
	}

}
