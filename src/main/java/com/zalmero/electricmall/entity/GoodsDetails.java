/*
 * Goods detail holding id, title and price as strings, the is_tj value, and a list of image urls.
 * It also holds a list of AttributeArray entries, each pairing an attribute title with its values.
 * No setters are shown.
 */
package com.zalmero.electricmall.entity;

import java.util.List;

/** 商品详情；content 是详情页的地址 */
public class GoodsDetails {
	private String id;
	private String title;
	private String price;
	private String content;
	private String is_tj;
	private List<String> img_url;
	private List<AttributeArray> attribute;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getContent() {
		return content;
	}

	public String getIs_tj() {
		return is_tj;
	}

	public List<String> getImg_url() {
		return img_url;
	}

	public List<AttributeArray> getAttribute() {
		return attribute;
	}
}
