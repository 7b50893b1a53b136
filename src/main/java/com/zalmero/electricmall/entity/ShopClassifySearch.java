/*
 * A mutable row holding id, title, sellPrice, imgUrl and num, all strings. Unlike the read-only
 * entities, it has a setter for every field. Because num and sellPrice are strings, any arithmetic
 * on them must parse them first.
 */
package com.zalmero.electricmall.entity;

/** 商品列表、购物车和订单的一行；订单行的 sellPrice 是该行的金额 */
public class ShopClassifySearch {
	private String id;
	private String title;
	private String sellPrice;
	private String imgUrl;
	private String num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
