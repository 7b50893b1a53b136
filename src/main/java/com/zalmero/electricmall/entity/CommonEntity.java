/*
 * Holds an item's id, title, small image url and advert url; MallSearchList uses it for three of
 * its lists.
 */
package com.zalmero.electricmall.entity;

public class CommonEntity {
	private String id;
	private String title;
	private String img_small;
	private String adv_url;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImg_small() {
		return img_small;
	}

	public String getAdv_url() {
		return adv_url;
	}
}
