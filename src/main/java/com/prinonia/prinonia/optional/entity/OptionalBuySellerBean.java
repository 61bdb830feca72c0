/*
 * Plain mutable holder for one seller card, with a getter and setter per field and no checks. Up
 * to three main products sit in separate fields instead of a list, so a seller with fewer leaves
 * the unused ones null. prove is a primitive flag and grade a primitive int, so unset values read
 * as false and 0.
 */
package com.prinonia.prinonia.optional.entity;

/**
 * 求购商家信息
 */
public class OptionalBuySellerBean {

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

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public boolean isProve() {
		return prove;
	}

	public void setProve(boolean prove) {
		this.prove = prove;
	}

	public int getGrade() {
		return grade;
	}

	/**
	 * No range is enforced; any int is stored as given.
	 */
	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getProductOne() {
		return productOne;
	}

	public void setProductOne(String productOne) {
		this.productOne = productOne;
	}

	public String getProductTwo() {
		return productTwo;
	}

	public void setProductTwo(String productTwo) {
		this.productTwo = productTwo;
	}

	public String getProductThree() {
		return productThree;
	}

	public void setProductThree(String productThree) {
		this.productThree = productThree;
	}
}
