/*
 * Wraps the data object of an order-detail reply. It holds the order's id, name, status, total and
 * creation date, the ordering user's name and contact, and the booked course and trainer, all as
 * Strings read through getters.
 */
package com.example.personkaoqi.enity;

/**
 * 考前培训师预约订单的详情，内容在 data 里
 */
public class UsptaTrainerOrderInfo extends BaseBean {

	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Unlike the other Data types in this package, this one is not Serializable, so it cannot go
	 * into an Intent as a Serializable extra.
	 */
	public class Data {
		private String order_id;
		private String order_name;
		private String order_status;
		private String order_total;
		private String create_date;
		private String user_name;
		private String contact;
		private String course_name;
		private String trainer_name;

		public String getOrder_id() {
			return order_id;
		}

		public String getOrder_name() {
			return order_name;
		}

		public String getOrder_status() {
			return order_status;
		}

		public String getOrder_total() {
			return order_total;
		}

		public String getCreate_date() {
			return create_date;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getContact() {
			return contact;
		}

		public String getCourse_name() {
			return course_name;
		}

		public String getTrainer_name() {
			return trainer_name;
		}
	}
}
