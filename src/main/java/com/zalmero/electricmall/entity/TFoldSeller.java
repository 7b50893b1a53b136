/*
 * A seller record with many string fields, including location in bLon and bLat. It is Serializable
 * so instances can be written as a whole. Distance is the only field that is not filled from the
 * data, and it is the only one with a setter.
 */
package com.zalmero.electricmall.entity;

import java.io.Serializable;

public class TFoldSeller implements Serializable {
	/**
	 * Kept fixed so a serialized seller can still be read after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String bId;
	private String brandName;
	private String gPic;
	private String bPic;
	private String bDescript;
	/**
	 * bLon and bLat are strings, so any distance calculation must parse them as numbers first.
	 */
	private String bLon;
	private String bLat;
	private String bTel;
	private String bTime;
	private String bName;
	private String is_tj;
	private String landlogin;
	private String isVip;
	private String user_name;
	/** 与当前位置的距离(km)，列表显示时算出 */
	private double distance;

	public String getbId() {
		return bId;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getgPic() {
		return gPic;
	}

	public String getbPic() {
		return bPic;
	}

	public String getbDescript() {
		return bDescript;
	}

	public String getbLon() {
		return bLon;
	}

	public String getbLat() {
		return bLat;
	}

	public String getbTel() {
		return bTel;
	}

	public String getbTime() {
		return bTime;
	}

	public String getbName() {
		return bName;
	}

	public String getIs_tj() {
		return is_tj;
	}

	public String getLandlogin() {
		return landlogin;
	}

	public String getIsVip() {
		return isVip;
	}

	public String getUser_name() {
		return user_name;
	}

	public double getDistance() {
		return distance;
	}

	/**
	 * Until this setter is called, distance stays 0.0, so a seller with no distance set reads as
	 * zero km away.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}
}
