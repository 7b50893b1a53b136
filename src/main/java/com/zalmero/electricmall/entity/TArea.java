/*
 * One area holding aId, aName, pId and isChild as strings. BusFoldAreaAdapter shows only aName.
 */
package com.zalmero.electricmall.entity;

public class TArea {
	private String aId;
	private String aName;
	private String pId;
	private String isChild;

	public String getaId() {
		return aId;
	}

	public String getaName() {
		return aName;
	}

	public String getpId() {
		return pId;
	}

	public String getIsChild() {
		return isChild;
	}
}
