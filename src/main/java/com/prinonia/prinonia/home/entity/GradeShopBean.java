/*
 * Read-only card data for a recommended purchaser, with stall, company and market names, an avatar
 * and a recommendation picture. Getters only, so no code here alters a value.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * 首页推荐采购君（buyer/recommend）
 */
public class GradeShopBean implements Serializable {

	private String Id;
	private String stallname;
	private String companyname;
	private String marketname;
	private String headimg;
	private String recommendImg;

	public String getId() {
		return Id;
	}

	public String getStallname() {
		return stallname;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getMarketname() {
		return marketname;
	}

	public String getHeadimg() {
		return headimg;
	}

	public String getRecommendImg() {
		return recommendImg;
	}
}
