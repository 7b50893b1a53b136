/*
 * Holds one attribute title with its array of values, with no setters.
 */
package com.zalmero.electricmall.entity;

public class AttributeArray {
	private String title;
	private String[] value;

	public String getTitle() {
		return title;
	}

	public String[] getValue() {
		return value;
	}
}
