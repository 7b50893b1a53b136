/*
 * One comment holding the poster's user_name, content and add_time as strings;
 * MarketplaceCommentsAdapter shows all three.
 */
package com.zalmero.electricmall.entity;

public class MarketPlaceComments {
	private String user_name;
	private String content;
	private String add_time;

	public String getUser_name() {
		return user_name;
	}

	public String getContent() {
		return content;
	}

	public String getAdd_time() {
		return add_time;
	}
}
