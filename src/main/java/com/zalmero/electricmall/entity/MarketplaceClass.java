/*
 * One market seller holding id, user_name, picture url and address; MarketplaceListAdapter shows
 * the picture, name and address.
 */
package com.zalmero.electricmall.entity;

public class MarketplaceClass {
	private String id;
	private String user_name;
	private String pic;
	private String address;

	public String getId() {
		return id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getPic() {
		return pic;
	}

	public String getAddress() {
		return address;
	}
}
