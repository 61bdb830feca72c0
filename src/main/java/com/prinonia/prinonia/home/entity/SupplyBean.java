package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * Serializable holder for one supply listing. All values are Strings, prices included, so any sum,
 * comparison or sort needs parsing first. An unparsable price is not caught here.
 */
public class SupplyBean implements Serializable {

	//物流价格
	private String DLlowPrice;
	//分发价格
	private String DPrice;
	//物流价格
	private String LowPrice;
	//市场价格
	private String Price;
	
	//物流单位
	private String DrpUnitName;
	//市场单位
	private String UnitName;
	
	//主键
	private String PublicSupplyID;
	
	//产品名称
	private String Productname;
	
	//品名
	private String ModelsName;
	//品种
	private String TypesName;

	
	//省
	private String Place1;
	//市
	private String Place2;
	//县
	private String Place3;

	
	//最近更新时间
	private String CreateDate;
	

	//简介
	private String Description;
	

	//主营市场
    private String MarketName;
    //联系人
    private String Contacts;
    //图片src
    private String ImagesUrl;
	
    
	/**
	 * @return the publicSupplyID
	 */
	public String getPublicSupplyID() {
		return PublicSupplyID;
	}

	/**
	 * @param publicSupplyID the publicSupplyID to set
	 */
	public void setPublicSupplyID(String publicSupplyID) {
		PublicSupplyID = publicSupplyID;
	}

	/**
	 * @return the modelsName
	 */
	public String getModelsName() {
		return ModelsName;
	}

	/**
	 * @param modelsName the modelsName to set
	 */
	public void setModelsName(String modelsName) {
		ModelsName = modelsName;
	}

	/**
	 * @return the typesName
	 */
	public String getTypesName() {
		return TypesName;
	}

	/**
	 * @param typesName the typesName to set
	 */
	public void setTypesName(String typesName) {
		TypesName = typesName;
	}

	/**
	 * @return the dPrice
	 */
	public String getDPrice() {
		return DPrice;
	}

	/**
	 * @param dPrice the dPrice to set
	 */
	public void setDPrice(String dPrice) {
		DPrice = dPrice;
	}

	/**
	 * @return the dLlowPrice
	 */
	public String getDLlowPrice() {
		return DLlowPrice;
	}

	/**
	 * @param dLlowPrice the dLlowPrice to set
	 */
	public void setDLlowPrice(String dLlowPrice) {
		DLlowPrice = dLlowPrice;
	}

	/**
	 * @return the lowPrice
	 */
	public String getLowPrice() {
		return LowPrice;
	}

	/**
	 * @param lowPrice the lowPrice to set
	 */
	public void setLowPrice(String lowPrice) {
		LowPrice = lowPrice;
	}

	
	
	/**
	 * @return the price
	 */
	public String getPrice() {
		return Price;
	}
	/**
	 * @return the productname
	 */
	public String getProductname() {
		return Productname;
	}

	/**
	 * @param productname the productname to set
	 */
	public void setProductname(String productname) {
		Productname = productname;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(String price) {
		Price = price;
	}


	public String getUnitName() {
		return UnitName;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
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

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getMarketName() {
		return MarketName;
	}

	public void setMarketName(String marketName) {
		MarketName = marketName;
	}

	public String getDrpUnitName() {
		return DrpUnitName;
	}

	public void setDrpUnitName(String drpUnitName) {
		DrpUnitName = drpUnitName;
	}

	public String getContacts() {
		return Contacts;
	}

	public void setContacts(String contacts) {
		Contacts = contacts;
	}

	public String getImagesUrl() {
		return ImagesUrl;
	}

	public void setImagesUrl(String imagesUrl) {
		ImagesUrl = imagesUrl;
	}

}
