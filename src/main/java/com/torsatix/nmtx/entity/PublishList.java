/*
 * Carries one published listing as plain values: 25 fields, every one a String except the int
 * PublicSupplyID, each with a getter and setter that store or return the value with no checks or
 * conversion. Prices, dates, quantities and type ids are kept as text, so any parsing or
 * formatting falls to the code that reads them. The only constructor takes all 25 values
 * positionally, in the same order as the field declarations.
 */
package com.torsatix.nmtx.entity;

public class PublishList {
	private String CreateDate;
	/**
	 * The four price fields (DLlowPrice, DPrice, LowPrice, Price) are all String, so nothing here
	 * checks that they are numeric; a caller sorting by price has to parse them first, since as
	 * strings "10" sorts before "9".
	 */
	private String DLlowPrice;
	private String DPrice;
	private String Description;
	private String DrpUnitName;
	private String GPTypesId;
	private String GPTypesName;
	private String ImagesUrl;
	private String LowPrice;
	private String MarketName;
	private String ModelsName;
	private String PTypesId;
	private String PTypesName;
	/**
	 * Place1, Place2 and Place3 are three independent text slots; nothing here ties them together
	 * or requires any of them to be set.
	 */
	private String Place1;
	private String Place2;
	private String Place3;
	private String Price;
	private String Productname;
	/**
	 * The only primitive field: it defaults to 0 rather than null, so reading this object alone
	 * cannot tell a missing id from an id of 0.
	 */
	private int PublicSupplyID;
	private String TypesId;
	private String TypesName;
	private String UnitName;
	private String Contacts;
	/**
	 * SupplyNum and SupplyUnit are kept as two separate strings; nothing here combines a quantity
	 * with its unit.
	 */
	private String SupplyNum;
	private String SupplyUnit;
	public String getSupplyNum() {
		return SupplyNum;
	}
	public void setSupplyNum(String supplyNum) {
		SupplyNum = supplyNum;
	}
	public String getSupplyUnit() {
		return SupplyUnit;
	}
	public void setSupplyUnit(String supplyUnit) {
		SupplyUnit = supplyUnit;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getDLlowPrice() {
		return DLlowPrice;
	}
	public void setDLlowPrice(String dLlowPrice) {
		DLlowPrice = dLlowPrice;
	}
	public String getDPrice() {
		return DPrice;
	}
	public void setDPrice(String dPrice) {
		DPrice = dPrice;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getDrpUnitName() {
		return DrpUnitName;
	}
	public void setDrpUnitName(String drpUnitName) {
		DrpUnitName = drpUnitName;
	}
	public String getGPTypesId() {
		return GPTypesId;
	}
	public void setGPTypesId(String gPTypesId) {
		GPTypesId = gPTypesId;
	}
	public String getGPTypesName() {
		return GPTypesName;
	}
	public void setGPTypesName(String gPTypesName) {
		GPTypesName = gPTypesName;
	}
	public String getImagesUrl() {
		return ImagesUrl;
	}
	public void setImagesUrl(String imagesUrl) {
		ImagesUrl = imagesUrl;
	}
	public String getLowPrice() {
		return LowPrice;
	}
	public void setLowPrice(String lowPrice) {
		LowPrice = lowPrice;
	}
	public String getMarketName() {
		return MarketName;
	}
	public void setMarketName(String marketName) {
		MarketName = marketName;
	}
	public String getModelsName() {
		return ModelsName;
	}
	public void setModelsName(String modelsName) {
		ModelsName = modelsName;
	}
	public String getPTypesId() {
		return PTypesId;
	}
	public void setPTypesId(String pTypesId) {
		PTypesId = pTypesId;
	}
	public String getPTypesName() {
		return PTypesName;
	}
	public void setPTypesName(String pTypesName) {
		PTypesName = pTypesName;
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
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getProductname() {
		return Productname;
	}
	public void setProductname(String productname) {
		Productname = productname;
	}
	public int getPublicSupplyID() {
		return PublicSupplyID;
	}
	public void setPublicSupplyID(int publicSupplyID) {
		PublicSupplyID = publicSupplyID;
	}
	public String getTypesId() {
		return TypesId;
	}
	public void setTypesId(String typesId) {
		TypesId = typesId;
	}
	public String getTypesName() {
		return TypesName;
	}
	public void setTypesName(String typesName) {
		TypesName = typesName;
	}
	public String getUnitName() {
		return UnitName;
	}
	public void setUnitName(String unitName) {
		UnitName = unitName;
	}
	public String getContacts() {
		return Contacts;
	}
	public void setContacts(String contacts) {
		Contacts = contacts;
	}
	/**
	 * There is no no-argument constructor, so every instance is built by passing all 25 values;
	 * because most parameters are Strings in one long run, swapping two neighbouring arguments,
	 * say price and productname, still compiles and puts each value in the other's field.
	 */
	public PublishList(String createDate, String dLlowPrice, String dPrice,
			String description, String drpUnitName, String gPTypesId,
			String gPTypesName, String imagesUrl, String lowPrice,
			String marketName, String modelsName, String pTypesId,
			String pTypesName, String place1, String place2, String place3,
			String price, String productname, int publicSupplyID,
			String typesId, String typesName, String unitName,String contacts,String supplyNum,String supplyUnit) {
		super();
		CreateDate = createDate;
		DLlowPrice = dLlowPrice;
		DPrice = dPrice;
		Description = description;
		DrpUnitName = drpUnitName;
		GPTypesId = gPTypesId;
		GPTypesName = gPTypesName;
		ImagesUrl = imagesUrl;
		LowPrice = lowPrice;
		MarketName = marketName;
		ModelsName = modelsName;
		PTypesId = pTypesId;
		PTypesName = pTypesName;
		Place1 = place1;
		Place2 = place2;
		Place3 = place3;
		Price = price;
		Productname = productname;
		PublicSupplyID = publicSupplyID;
		TypesId = typesId;
		TypesName = typesName;
		UnitName = unitName;
		Contacts = contacts;
		SupplyNum = supplyNum;
		SupplyUnit = supplyUnit;
	}
	
}
