/*
 * Serializable holder for a chosen place of origin. It stores province, city and area names, each
 * read and set through plain accessors with no checks.
 */
package com.prinonia.prinonia.commons.entity;

import java.io.Serializable;

/**
 * 选中的产地：省、市、区
 */
public class Address implements Serializable {

	private String Province;
	private String City;
	private String Area;

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}
}
