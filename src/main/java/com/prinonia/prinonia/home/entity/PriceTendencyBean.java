/*
 * One point of a price trend; date and price both stay strings, so callers must parse them.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * 价格走势的一个点（quotation/prices），Date如"2016/5/3 0:00:00"
 */
public class PriceTendencyBean implements Serializable {

	private String Date;
	private String Price;

	public String getDate() {
		return Date;
	}

	public String getPrice() {
		return Price;
	}
}
