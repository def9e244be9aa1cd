/*
 * Holds two separate lists of ReserveOrder, one named for orders and one for notices, each with a
 * plain getter and setter.
 */
package com.example.personkaoqi.enity;

import java.util.List;

/**
 * 订单列表
 * @ClassName: ReserveOrderList 
 * @Description: 订单列表
 */
public class ReserveOrderList {
	/**
	 * Both lists start null and nothing here creates empty ones, so readers must handle null.
	 */
	private List<ReserveOrder> reserveOrderList;
	private List<ReserveOrder> reserveNoticeList;
	
	public List<ReserveOrder> getReserveOrderList() {
		return reserveOrderList;
	}
	public void setReserveOrderList(List<ReserveOrder> reserveOrderList) {
		this.reserveOrderList = reserveOrderList;
	}
	public List<ReserveOrder> getReserveNoticeList() {
		return reserveNoticeList;
	}
	public void setReserveNoticeList(List<ReserveOrder> reserveNoticeList) {
		this.reserveNoticeList = reserveNoticeList;
	}
	
}
