/*
 * Holds one followed supply entry for a purchase-side list: product, three place parts, contacts,
 * description, images, model, spec, three levels of type name, price and unit. The only
 * constructor takes all nineteen values, so every instance is built in one call, and later changes
 * go through setters. Only Id is an int; every other field, price included, is a String.
 */
package com.torsatix.nmtx.entity;

/**
 * 我的采购关注列表实体类
 * 
 * @ClassName: FavoriteGoodsAdapterMode
 * 
 */
public class FavoriteGoodsAdapterMode {
	private int Id;
	private String UserId;
	/**
	 * CTime and CreateTime are independent fields, and setting one leaves the other unchanged.
	 */
	private String CTime;
	private String PublicSupplyId;
	private String ProductName;
	private String Place1;
	private String Place2;
	private String Place3;
	private String Contacts;
	private String Description;
	private String CreateTime;
	/**
	 * Images is one String, so several images, if present, stay in whatever text form the caller
	 * supplied.
	 */
	private String Images;
	private String ModelsName;
	private String SupplySpec;
	/**
	 * TypesName, PTypesName and GPTypesName are three separate names, and the class does not link
	 * them to one another.
	 */
	private String TypesName;
	private String PTypesName;
	private String GPTypesName;
	/**
	 * Price stays text, so arithmetic or numeric sorting needs the caller to parse it and to
	 * handle a null or non-numeric value.
	 */
	private String Price;
	private String UnitName;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getCTime() {
		return CTime;
	}

	public void setCTime(String cTime) {
		CTime = cTime;
	}

	public String getPublicSupplyId() {
		return PublicSupplyId;
	}

	public void setPublicSupplyId(String publicSupplyId) {
		PublicSupplyId = publicSupplyId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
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

	public String getContacts() {
		return Contacts;
	}

	public void setContacts(String contacts) {
		Contacts = contacts;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getImages() {
		return Images;
	}

	public void setImages(String images) {
		Images = images;
	}

	public String getModelsName() {
		return ModelsName;
	}

	public void setModelsName(String modelsName) {
		ModelsName = modelsName;
	}

	public String getSupplySpec() {
		return SupplySpec;
	}

	public void setSupplySpec(String supplySpec) {
		SupplySpec = supplySpec;
	}

	public String getTypesName() {
		return TypesName;
	}

	public void setTypesName(String typesName) {
		TypesName = typesName;
	}

	public String getPTypesName() {
		return PTypesName;
	}

	public void setPTypesName(String pTypesName) {
		PTypesName = pTypesName;
	}

	public String getGPTypesName() {
		return GPTypesName;
	}

	public void setGPTypesName(String gPTypesName) {
		GPTypesName = gPTypesName;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getUnitName() {
		return UnitName;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	/**
	 * After the single int id, the eighteen String parameters follow field order. A swapped pair
	 * of Strings still compiles and fills the wrong fields.
	 */
	public FavoriteGoodsAdapterMode(int id, String userId, String cTime,
			String publicSupplyId, String productName, String place1,
			String place2, String place3, String contacts, String description,
			String createTime, String images, String modelsName,
			String supplySpec, String typesName, String pTypesName,
			String gPTypesName, String price, String unitName) {
		super();
		Id = id;
		UserId = userId;
		CTime = cTime;
		PublicSupplyId = publicSupplyId;
		ProductName = productName;
		Place1 = place1;
		Place2 = place2;
		Place3 = place3;
		Contacts = contacts;
		Description = description;
		CreateTime = createTime;
		Images = images;
		ModelsName = modelsName;
		SupplySpec = supplySpec;
		TypesName = typesName;
		PTypesName = pTypesName;
		GPTypesName = gPTypesName;
		Price = price;
		UnitName = unitName;
	}
}
