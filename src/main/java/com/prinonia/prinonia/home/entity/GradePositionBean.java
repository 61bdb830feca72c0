/*
 * Read-only card data for a recommended origin supplier, with only getters, so nothing in this
 * class changes a value once the object exists. Place1 to Place3 hold the three location levels
 * separately, and recommendImg holds the card picture.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * 首页推荐产地君（company/recommend）
 */
public class GradePositionBean implements Serializable {

	private String Id;
	private String companyname;
	private String headimg;
	private String Place1;
	private String Place2;
	private String Place3;
	private String recommendImg;

	public String getId() {
		return Id;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getHeadimg() {
		return headimg;
	}

	public String getPlace1() {
		return Place1;
	}

	public String getPlace2() {
		return Place2;
	}

	public String getPlace3() {
		return Place3;
	}

	public String getRecommendImg() {
		return recommendImg;
	}
}
