/*
 * Bundles the home page lists in one object. Three lists hold CommonEntity items and circleList
 * holds TFoldSeller sellers. Each list is null until it is filled.
 */
package com.zalmero.electricmall.entity;

import java.util.ArrayList;

/** 首页数据：推荐、热门、商户圈、广告 */
public class MallSearchList {
	private ArrayList<CommonEntity> tuijianList;
	private ArrayList<CommonEntity> hotList;
	private ArrayList<TFoldSeller> circleList;
	private ArrayList<CommonEntity> advertList;

	public ArrayList<CommonEntity> getTuijianList() {
		return tuijianList;
	}

	public ArrayList<CommonEntity> getHotList() {
		return hotList;
	}

	public ArrayList<TFoldSeller> getCircleList() {
		return circleList;
	}

	public ArrayList<CommonEntity> getAdvertList() {
		return advertList;
	}
}
