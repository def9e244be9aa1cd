/*
 * Holds the result code inherited from BaseBean and a Data object with the order's id, name,
 * status, total and dates, the holder's identity details, and contact fields. The fields are
 * private and have only getters, so values arrive by reflection-based parsing or from within the
 * class.
 */
package com.example.personkaoqi.enity;

/**
 * USPTA 会员认证、续费订单的详情，内容在 data 里
 */
public class AuthenticationInfo extends BaseBean {

	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Data is a non-static inner class, so each instance belongs to an enclosing
	 * AuthenticationInfo.
	 */
	public class Data {
		private String order_id;
		private String order_name;
		private String order_status;
		/**
		 * The amount, dates, age and validity values are all strings; callers must parse them to
		 * get numbers or dates.
		 */
		private String order_total;
		private String create_date;
		private String validity_period;
		private String validity_date;
		private String real_name;
		private String sex;
		private String id_number;
		private String age;
		private String contact;
		private String mailing_address;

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

		public String getValidity_period() {
			return validity_period;
		}

		public String getValidity_date() {
			return validity_date;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getSex() {
			return sex;
		}

		public String getId_number() {
			return id_number;
		}

		public String getAge() {
			return age;
		}

		public String getContact() {
			return contact;
		}

		public String getMailing_address() {
			return mailing_address;
		}
	}
}
