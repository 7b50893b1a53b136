/*
 * One category holding sId, sName and a picture url. BaseDB.insertFoot stores all three.
 */
package com.zalmero.electricmall.entity;

public class TClassify {
	private String sId;
	private String sName;
	private String pic;

	public String getsId() {
		return sId;
	}

	public String getsName() {
		return sName;
	}

	public String getPic() {
		return pic;
	}
}
