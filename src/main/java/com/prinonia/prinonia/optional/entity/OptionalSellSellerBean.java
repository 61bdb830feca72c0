/*
 * Read-only seller card on the sell side, with the same fields as the buy-side seller card but
 * getters only. Three main products sit in separate fields, prove is a boolean flag, and grade is
 * an int that defaults to 0.
 */
package com.prinonia.prinonia.optional.entity;

/**
 * 销售源信息商家
 */
public class OptionalSellSellerBean {

	//头像
	private String icon;
	//名称
	private String name;
	//类型，如基地、合作社
	private String type;
	//所在市场
	private String market;
	//是否认证
	private boolean prove;
	//评级
	private int grade;
	//主营产品一
	private String productOne;
	//主营产品二
	private String productTwo;
	//主营产品三
	private String productThree;

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getMarket() {
		return market;
	}

	public boolean isProve() {
		return prove;
	}

	public int getGrade() {
		return grade;
	}

	public String getProductOne() {
		return productOne;
	}

	public String getProductTwo() {
		return productTwo;
	}

	public String getProductThree() {
		return productThree;
	}
}
