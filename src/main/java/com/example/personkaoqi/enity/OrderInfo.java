/*
 * Holds the result code inherited from BaseBean and a Data object with one order's id, name, type,
 * total and payment type, plus coach, class, address and phone details. Every field is private
 * with a getter only, so values arrive by reflection-based parsing or from within the class.
 */
package com.example.personkaoqi.enity;

/**
 * 一个订单的详情（课程订单、找教练订单），内容在 data 里
 */
public class OrderInfo extends BaseBean {

	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Data is a non-static inner class, so each instance belongs to an enclosing OrderInfo.
	 */
	public class Data {
		private String order_id;
		private String order_name;
		private String order_type;
		/**
		 * Totals, prices and class hours are strings; callers parse them for arithmetic.
		 */
		private String order_total;
		/** "1" 支付宝，"2" 微信 */
		private String pay_type;
		private String course_name;
		private String coach_name;
		private String coach_price;
		private String class_hour;
		private String class_price;
		private String class_date;
		private String class_address;
		private String phone;

		public String getOrder_id() {
			return order_id;
		}

		public String getOrder_name() {
			return order_name;
		}

		public String getOrder_type() {
			return order_type;
		}

		public String getOrder_total() {
			return order_total;
		}

		public String getPay_type() {
			return pay_type;
		}

		public String getCourse_name() {
			return course_name;
		}

		public String getCoach_name() {
			return coach_name;
		}

		public String getCoach_price() {
			return coach_price;
		}

		public String getClass_hour() {
			return class_hour;
		}

		public String getClass_price() {
			return class_price;
		}

		public String getClass_date() {
			return class_date;
		}

		public String getClass_address() {
			return class_address;
		}

		public String getPhone() {
			return phone;
		}
	}
}
