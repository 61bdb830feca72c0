/*
 * Holds one purchase-helper record for a product model: who created it and who last changed it,
 * the product type and model with their names, an amount with its unit, up to three viewing
 * places, a supply date, a specification, a province and a recommend flag. Every value except
 * recommend is a String, so numbers, ids and times are neither parsed nor checked here.
 * OptionalBuyHelperFragment.initViews reads it for display, joining the three places into one line
 * and the amount with its unit name.
 */
package com.prinonia.prinonia.optional.entity;

import java.io.Serializable;

public class OptionalBuyHelperBean implements Serializable{
	/**
	 * Controls the highlighted label in OptionalBuyHelperFragment: true shows it and false hides
	 * it. It is false until setRecommend is called.
	 */
	private boolean recommend;
	private String Id; // 收购助手Id
	private String CreateId; // 创建人用户Id
	private String CreateTime; // 创建时间
	private String Updateid; // 修改人用户Id
	private String Updatetime; // 最后一次修改时间
	private String ProductTypesId; // 品种id
	private String ModelsName;//品名
	private String TypesName;//类名
	private String ProductModelsId; // 品名id
	private String Am_unitid; // 单位Id
	/**
	 * Stored as text and shown directly followed by AmUnitName, so "500" with "kg" displays as
	 * "500kg".
	 */
	private String Amnumber; // 产量数量
	private String AmUnitName;//单位名称
	/**
	 * Place1, Place2 and Place3 are joined without separators for display, and a null part prints
	 * as the text null.
	 */
	private String Place1;//看货地点1
	private String Place2;//看货地点2
	private String Place3;//看货地点3
	private String SupplyDate;//供货时间
	private String Scale;//规格
	private String Province;//产地
	/**
	 * Kept as raw text; nothing in this class filters on it or acts on it.
	 */
	private String Delmark; // 删除标记
	public boolean isRecommend() {
		return recommend;
	}
	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getAm_unitid() {
		return Am_unitid;
	}
	public void setAm_unitid(String am_unitid) {
		Am_unitid = am_unitid;
	}
	public String getAmnumber() {
		return Amnumber;
	}
	public void setAmnumber(String amnumber) {
		Amnumber = amnumber;
	}
	public String getAmUnitName() {
		return AmUnitName;
	}
	public void setAmUnitName(String amUnitName) {
		AmUnitName = amUnitName;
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
	public String getDelmark() {
		return Delmark;
	}
	public void setDelmark(String delmark) {
		Delmark = delmark;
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
	public String getProductModelsId() {
		return ProductModelsId;
	}
	public void setProductModelsId(String productModelsId) {
		ProductModelsId = productModelsId;
	}
	public String getModelsName() {
		return ModelsName;
	}
	public void setModelsName(String modelsName) {
		ModelsName = modelsName;
	}
	public String getProductTypesId() {
		return ProductTypesId;
	}
	public void setProductTypesId(String productTypesId) {
		ProductTypesId = productTypesId;
	}
	public String getTypesName() {
		return TypesName;
	}
	public void setTypesName(String typesName) {
		TypesName = typesName;
	}
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public String getScale() {
		return Scale;
	}
	public void setScale(String scale) {
		Scale = scale;
	}
	public String getSupplyDate() {
		return SupplyDate;
	}
	public void setSupplyDate(String supplyDate) {
		SupplyDate = supplyDate;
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
	
}
