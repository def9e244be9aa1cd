/*
 * Pairs one Pay with one ReserveOrder through plain getters and setters; both start null until
 * set.
 */
package com.example.personkaoqi.enity;

public class ReserveOrderInfo {
	private Pay pay;
	private ReserveOrder reserveOrder;
	public Pay getPay() {
		return pay;
	}
	public void setPay(Pay pay) {
		this.pay = pay;
	}
	public ReserveOrder getReserveOrder() {
		return reserveOrder;
	}
	public void setReserveOrder(ReserveOrder reserveOrder) {
		this.reserveOrder = reserveOrder;
	}
	
}
