/*
 * Holds one purchasing-helper record: creator and last-editor ids with their times, product type
 * and model ids and names, a market id and name, a quantity with its unit, up to three viewing
 * places, the required purchase date and specification, entrance and parking details, a
 * personal-buyer marker, a deletion mark and a recommend flag. It has no behavior beyond getters
 * and setters. Every field except recommend is a String, so ids, dates and amounts reach callers
 * unparsed.
 */
package com.prinonia.prinonia.optional.entity;

import java.io.Serializable;

public class OptionalSellHelperBean implements Serializable {

	/**
	 * The only non-String field. Being a primitive, it reads false until setRecommend is called,
	 * while the String fields start as null.
	 */
	private boolean recommend;

	public boolean isRecommend() {
		return recommend;
	}

	private String Id; // 采购助手Id
	private String CreateId; // 创建人用户Id
	private String CreateTime; // 创建时间
	private String Updateid; // 修改人用户Id
	private String Updatetime; // 最后一次修改时间
	private String ProductTypesId; // 品种id
	private String ProductModelsId; // 品名id
	/**
	 * MarketId and marketname are set independently, and nothing here keeps the name in step with
	 * the id.
	 */
	private String MarketId; // 市场id
	private String Amnumber; // 产量数量
	private String Am_unitid; // 单位Id
	private String AmUnitName;// 单位名称
	private String Place1;// 看货地点1
	private String Place2;// 看货地点2
	private String Place3;// 看货地点3
	private String PurchaseDate;// 采购需求时间
	private String AmpruchaseSpec;// 采购需求规格
	private String Entrance;// 门岗
	private String Parking;// 停车场
	/**
	 * Holds a yes/no meaning but is a String, and this class defines no accepted values for it, so
	 * compare it against the values the data source actually sends.
	 */
	private String Buy;// 是否是个人买手
	private String ModelsName;// 品名
	private String TypesName;// 类名
	/**
	 * Spelled in lower case, unlike the other fields, so its accessors are getMarketname and
	 * setMarketname.
	 */
	private String marketname;// 市场名称
	/**
	 * Kept as raw text; the class never acts on it, so deleted records are excluded only if
	 * callers check this value.
	 */
	private String Delmark; // 删除标记

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getCreateId() {
		return CreateId;
	}

	public void setCreateId(String createId) {
		CreateId = createId;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUpdateid() {
		return Updateid;
	}

	public void setUpdateid(String updateid) {
		Updateid = updateid;
	}

	public String getUpdatetime() {
		return Updatetime;
	}

	public void setUpdatetime(String updatetime) {
		Updatetime = updatetime;
	}

	public String getProductTypesId() {
		return ProductTypesId;
	}

	public void setProductTypesId(String productTypesId) {
		ProductTypesId = productTypesId;
	}

	public String getProductModelsId() {
		return ProductModelsId;
	}

	public void setProductModelsId(String productModelsId) {
		ProductModelsId = productModelsId;
	}

	public String getMarketId() {
		return MarketId;
	}

	public void setMarketId(String marketId) {
		MarketId = marketId;
	}

	public String getAmnumber() {
		return Amnumber;
	}

	public void setAmnumber(String amnumber) {
		Amnumber = amnumber;
	}

	public String getAm_unitid() {
		return Am_unitid;
	}

	public void setAm_unitid(String am_unitid) {
		Am_unitid = am_unitid;
	}

	public String getAmUnitName() {
		return AmUnitName;
	}

	public void setAmUnitName(String amUnitName) {
		AmUnitName = amUnitName;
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

	public String getPurchaseDate() {
		return PurchaseDate;
	}

	public void setPurchaseDate(String purchaseDate) {
		PurchaseDate = purchaseDate;
	}

	public String getAmpruchaseSpec() {
		return AmpruchaseSpec;
	}

	public void setAmpruchaseSpec(String ampruchaseSpec) {
		AmpruchaseSpec = ampruchaseSpec;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public String getEntrance() {
		return Entrance;
	}

	public void setEntrance(String entrance) {
		Entrance = entrance;
	}

	public String getParking() {
		return Parking;
	}

	public void setParking(String parking) {
		Parking = parking;
	}

	public String getBuy() {
		return Buy;
	}

	public void setBuy(String buy) {
		Buy = buy;
	}

	public String getModelsName() {
		return ModelsName;
	}

	public void setModelsName(String modelsName) {
		ModelsName = modelsName;
	}

	public String getTypesName() {
		return TypesName;
	}

	public void setTypesName(String typesName) {
		TypesName = typesName;
	}

	public String getMarketname() {
		return marketname;
	}

	public void setMarketname(String marketname) {
		this.marketname = marketname;
	}

	public String getDelmark() {
		return Delmark;
	}

	public void setDelmark(String delmark) {
		Delmark = delmark;
	}

}
