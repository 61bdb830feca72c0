/*
 * Gathers the form of a batch supply publication. Unlike the single supply order form, it holds
 * the quantity as a double and has no purchaser id. SpecPrice starts as an empty ArrayList, so
 * callers can add rows without a null check until a setter replaces it. The spec rows are
 * reachable under two accessor names that share one field, and the image list is stored by
 * reference as given.
 */
package com.prinonia.prinonia.home.entity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布货源（publicsupply/batchadd）要上传的信息；SpecPrice为各行规格报价
 */
public class FabuNewGood implements Serializable {

	//品类id
	private String GoodsTypesId;
	//品种id
	private String GoodsModelsId;
	//省
	private String Place1;
	//市
	private String Place2;
	//县
	private String Place3;
	//描述
	private String Description;
	//供货量
	private double SupplyNumber;
	//上市开始时间
	private String StartTime;
	//上市结束时间
	private String EndTime;
	//手机号
	private String TelNumber;
	//联系人
	private String Contact;
	//规格报价
	private List<FaBuSpeciBean> SpecPrice = new ArrayList<FaBuSpeciBean>();
	//图片
	private List<File> mFiles;

	public String getGoodsTypesId() {
		return GoodsTypesId;
	}

	public void setGoodsTypesId(String goodsTypesId) {
		GoodsTypesId = goodsTypesId;
	}

	public String getGoodsModelsId() {
		return GoodsModelsId;
	}

	public void setGoodsModelsId(String goodsModelsId) {
		GoodsModelsId = goodsModelsId;
	}

	/**
	 * Province, city and county are kept as separate strings, one per level.
	 */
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

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * The field defaults to 0.0 when never set, so a missing quantity cannot be told apart from
	 * zero.
	 */
	public double getSupplyNumber() {
		return SupplyNumber;
	}

	public void setSupplyNumber(double supplyNumber) {
		SupplyNumber = supplyNumber;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getTelNumber() {
		return TelNumber;
	}

	public void setTelNumber(String telNumber) {
		TelNumber = telNumber;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public List<FaBuSpeciBean> getFaBuSpeciBeans() {
		return SpecPrice;
	}

	/**
	 * Replaces the field itself, so after a null argument both getFaBuSpeciBeans and getSpecPrice
	 * return null.
	 */
	public void setFaBuSpeciBeans(List<FaBuSpeciBean> faBuSpeciBeans) {
		SpecPrice = faBuSpeciBeans;
	}

	/**
	 * 与getFaBuSpeciBeans是同一个列表
	 */
	public List<FaBuSpeciBean> getSpecPrice() {
		return SpecPrice;
	}

	public List<File> getmFiles() {
		return mFiles;
	}

	public void setmFiles(List<File> mFiles) {
		this.mFiles = mFiles;
	}
}
