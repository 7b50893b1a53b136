/*
 * One order holding order_id, title, total and add_time as strings. FormAdapter shows the total
 * after a yen sign.
 */
package com.zalmero.electricmall.entity;

public class Order {
	private String order_id;
	private String title;
	private String total;
	private String add_time;

	public String getOrder_id() {
		return order_id;
	}

	public String getTitle() {
		return title;
	}

	public String getTotal() {
		return total;
	}

	public String getAdd_time() {
		return add_time;
	}
}
