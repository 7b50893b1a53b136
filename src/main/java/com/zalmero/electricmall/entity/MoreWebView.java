/*
 * Holds the camp, micro_marketing and micro_website addresses as strings. WeiEntity extends it
 * without adding fields.
 */
package com.zalmero.electricmall.entity;

public class MoreWebView {
	private String camp;
	private String micro_marketing;
	private String micro_website;

	public String getCamp() {
		return camp;
	}

	public String getMicro_marketing() {
		return micro_marketing;
	}

	public String getMicro_website() {
		return micro_website;
	}
}
