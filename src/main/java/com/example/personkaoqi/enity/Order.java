/*
 * Serializable order record with public string fields for the product id, price, order number,
 * callback URL, product brief and name, plus approver address, phone, name and appointment time.
 * It can be built empty and filled field by field, or built in one call with all ten values in
 * declaration order.
 */
package com.example.personkaoqi.enity;

import java.io.Serializable;

/**
 * 订单
 * @ClassName: Order ;
 * @Description: 订单Bean;
 */
public class Order implements Serializable{
		/**
		 * A fixed serial version keeps serialized orders readable while the field list does not
		 * change.
		 */
		private static final long serialVersionUID = 1L;
		public String goods_id;//产品ID
		/**
		 * The price is a string, so this class enforces no numeric format or range.
		 */
		public String goods_price;//产品价格
		public String order_num;//订单编号
		public String notify_url;//回调地址
		public String goods_brief;//商品简介
		public String goods_name;//商品名称
		public String approve_address;
		public String contact_phone;
		public String approve_name;
		public String appointment_time;
		public Order(){}
		public Order(String goods_id, String goods_price, String order_num,
				String notify_url, String goods_brief, String goods_name,
				String approve_address, String contact_phone,
				String approve_name, String appointment_time) {
			super();
			this.goods_id = goods_id;
			this.goods_price = goods_price;
			this.order_num = order_num;
			this.notify_url = notify_url;
			this.goods_brief = goods_brief;
			this.goods_name = goods_name;
			this.approve_address = approve_address;
			this.contact_phone = contact_phone;
			this.approve_name = approve_name;
			this.appointment_time = appointment_time;
		}
		/**
		 * Lists all ten fields in declaration order.
		 */
		@Override
		public String toString() {
			return "Order [goods_id=" + goods_id + ", goods_price="
					+ goods_price + ", order_num=" + order_num
					+ ", notify_url=" + notify_url + ", goods_brief="
					+ goods_brief + ", goods_name=" + goods_name
					+ ", approve_address=" + approve_address
					+ ", contact_phone=" + contact_phone + ", approve_name="
					+ approve_name + ", appointment_time=" + appointment_time
					+ "]";
		}
		
}
