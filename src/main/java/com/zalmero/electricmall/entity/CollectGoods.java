/*
 * Holds a favourite's id and picture url; BaseDB.selectCollect builds it from goodsid and iconurl.
 */
package com.zalmero.electricmall.entity;

/** 一条收藏：收藏的商品(或商家)id 和图片 */
public class CollectGoods {
	private String id;
	private String pic;

	public CollectGoods(String id, String pic) {
		this.id = id;
		this.pic = pic;
	}

	public String getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}
}
