/*
 * Holds one order record as plain getters and setters: the outer bean carries a single data
 * object, which holds the order's text fields and a list of item entries, each with a picture and
 * a name. All values, including the total and the date, are kept as Strings, so callers parse them
 * themselves.
 */
package com.example.personkaoqi.enity;

import java.util.List;

public class UsptaUpgradeInfoOrderInfo extends BaseBean {
	private UpgradeInfoOrderInfoData data;

	public UpgradeInfoOrderInfoData getData() {
		return data;
	}

	public void setData(UpgradeInfoOrderInfoData data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so every instance belongs to an enclosing UsptaUpgradeInfoOrderInfo
	 * instance.
	 */
	public class UpgradeInfoOrderInfoData {
		/**
		 * Null until set; the getter returns this same list, so changes made through it show in
		 * this object.
		 */
		private List<ExamItemsList> exam_items_list;
		private String order_id;
		private String order_name;
		private String order_status;
		private String order_total;
		private String create_date;
		private String pay_type;


		public List<ExamItemsList> getExam_items_list() {
			return exam_items_list;
		}

		public void setExam_items_list(List<ExamItemsList> exam_items_list) {
			this.exam_items_list = exam_items_list;
		}

		public String getOrder_id() {
			return order_id;
		}

		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}

		public String getOrder_name() {
			return order_name;
		}

		public void setOrder_name(String order_name) {
			this.order_name = order_name;
		}

		public String getOrder_status() {
			return order_status;
		}

		public void setOrder_status(String order_status) {
			this.order_status = order_status;
		}

		public String getOrder_total() {
			return order_total;
		}

		public void setOrder_total(String order_total) {
			this.order_total = order_total;
		}

		public String getCreate_date() {
			return create_date;
		}

		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}

		public String getPay_type() {
			return pay_type;
		}

		public void setPay_type(String pay_type) {
			this.pay_type = pay_type;
		}

	}

	/**
	 * Also a non-static inner class, so each list entry is tied to an enclosing instance as well.
	 */
	public class ExamItemsList {
		private String items_pic;
		private String items_name;

		public String getItems_pic() {
			return items_pic;
		}

		public void setItems_pic(String items_pic) {
			this.items_pic = items_pic;
		}

		public String getItems_name() {
			return items_name;
		}

		public void setItems_name(String items_name) {
			this.items_name = items_name;
		}
	}
}
