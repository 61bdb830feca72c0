/*
 * Holds one supplier entry as plain mutable fields: company and market identity, rating,
 * certification and recommendation flags, place ids, category ids and names, and images. It has no
 * logic. Each getter returns exactly what the matching setter last stored, so String fields are
 * null and boolean flags false until set. Every field is a String or a boolean, so the whole
 * object can go through Java serialization as it implements Serializable.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class SuppliermanagementList implements Serializable {

	/**
	 * Read and written through getId and setId. The setter assigns without this because its
	 * parameter, id, differs only in case, and Java names are case-sensitive. PrimaryBusiness,
	 * Place1 to Place3 and the ComType fields use the same pattern.
	 */
	private String Id;
	// 公司名称
	private String companyname;
	// 认证状态
	private boolean authentication;
	// 评级
	private String grade;

	private String legalpersons; // P:个人 C:公司
	// 主营市场
	private String PrimaryBusiness;
	// 省 id
	private String Place1;
	// 市 id
	private String Place2;
	// 县
	private String Place3;

	// 公告时间
	private String crdate;

	// 品种
	private String ComType;
	/**
	 * The names and the second-level type are stored exactly as given. Nothing here keeps a name
	 * consistent with its id, or ComSecondType consistent with ComType.
	 */
	private String ComTypeName;
	private String ComSecondType;
	private String ComSecondTypeName;
	private String TypesNames;

	// 简介
	private String description;

	// 市场名称
	private String marketname;
	// 是否推荐
	private boolean recommend;
	// 推荐图片
	private String recommendImg;

	// 头像
	private String headimg;

	// 市场id
	private String marketId;
	private String stallname;
	private String username;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getLegalpersons() {
		return legalpersons;
	}

	public void setLegalpersons(String legalpersons) {
		this.legalpersons = legalpersons;
	}

	/**
	 * crdate is a plain String, so no parsing or format check happens here; whatever text the
	 * producer supplies is kept and returned.
	 */
	public String getCrdate() {
		return crdate;
	}

	public void setCrdate(String crdate) {
		this.crdate = crdate;
	}

	public String getPrimaryBusiness() {
		return PrimaryBusiness;
	}

	public void setPrimaryBusiness(String primaryBusiness) {
		PrimaryBusiness = primaryBusiness;
	}

	public String getPlace1() {
		return Place1;
	}

	public void setPlace1(String place1) {
		Place1 = place1;
	}

	public String getPlace2() {
		return Place2;
	}

	public void setPlace2(String place2) {
		Place2 = place2;
	}

	public String getPlace3() {
		return Place3;
	}

	public void setPlace3(String place3) {
		Place3 = place3;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * The boolean getters use the is prefix, so bean-style readers see properties named
	 * authentication and recommend.
	 */
	public boolean isAuthentication() {
		return authentication;
	}

	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}

	public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public String getStallname() {
		return stallname;
	}

	public void setStallname(String stallname) {
		this.stallname = stallname;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public String getRecommendImg() {
		return recommendImg;
	}

	public void setRecommendImg(String recommendImg) {
		this.recommendImg = recommendImg;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getComType() {
		return ComType;
	}

	public void setComType(String comType) {
		ComType = comType;
	}

	public String getComTypeName() {
		return ComTypeName;
	}

	public void setComTypeName(String comTypeName) {
		ComTypeName = comTypeName;
	}

	public String getComSecondType() {
		return ComSecondType;
	}

	public void setComSecondType(String comSecondType) {
		ComSecondType = comSecondType;
	}

	public String getComSecondTypeName() {
		return ComSecondTypeName;
	}

	public void setComSecondTypeName(String comSecondTypeName) {
		ComSecondTypeName = comSecondTypeName;
	}

	public String getDescription() {
		return description;
	}

	public String getTypesNames() {
		return TypesNames;
	}

	public void setTypesNames(String typesNames) {
		TypesNames = typesNames;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMarketname() {
		return marketname;
	}

	public void setMarketname(String marketname) {
		this.marketname = marketname;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
