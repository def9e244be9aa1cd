/*
 * Extends BaseBean with a single order total field, kept as a string and read through a getter and
 * setter.
 */
package com.example.personkaoqi.enity;

public class OrderTotal extends BaseBean {
	
	private String order_total;

	public String getOrder_total() {
		return order_total;
	}

	public void setOrder_total(String order_total) {
		this.order_total = order_total;
	}

}
