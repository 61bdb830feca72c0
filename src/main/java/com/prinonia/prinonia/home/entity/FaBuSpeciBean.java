/*
 * Prices stay strings, so nothing here checks that either is numeric or that MinPrice is at most
 * MaxPrice.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * 一行规格报价：规格如"颜色:红|大小:大"，最低价、最高价与价格单位
 */
public class FaBuSpeciBean implements Serializable {

	private String SupplySpec;
	private String MinPrice;
	private String MaxPrice;
	private String PriceUnit;

	public String getSupplySpec() {
		return SupplySpec;
	}

	public void setSupplySpec(String supplySpec) {
		SupplySpec = supplySpec;
	}

	public String getMinPrice() {
		return MinPrice;
	}

	public void setMinPrice(String minPrice) {
		MinPrice = minPrice;
	}

	public String getMaxPrice() {
		return MaxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		MaxPrice = maxPrice;
	}

	/**
	 * The unit has a setter only; it is written for upload and never read back in this class.
	 */
	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}
}
