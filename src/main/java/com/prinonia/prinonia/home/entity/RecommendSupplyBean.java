/*
 * Read-only card for one recommended supply: id, goods type name, province and city, a recommend
 * flag and its picture. The flag is a primitive boolean, so an absent value reads as false.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * 首页推荐货源（publicsupply/recommend）
 */
public class RecommendSupplyBean implements Serializable {

	private String PublicSupplyID;
	private String TypesName;
	private String Place1;
	private String Place2;
	private boolean recommend;
	private String recommendImg;

	public String getPublicSupplyID() {
		return PublicSupplyID;
	}

	public String getTypesName() {
		return TypesName;
	}

	public String getPlace1() {
		return Place1;
	}

	public String getPlace2() {
		return Place2;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public String getRecommendImg() {
		return recommendImg;
	}
}
