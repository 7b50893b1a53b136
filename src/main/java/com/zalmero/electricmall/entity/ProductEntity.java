/*
 * One product holding id, title, picture url and price, all strings. The price is shown
 * unformatted.
 */
package com.zalmero.electricmall.entity;

public class ProductEntity {
	private String id;
	private String title;
	private String pic;
	private String price;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}
}
