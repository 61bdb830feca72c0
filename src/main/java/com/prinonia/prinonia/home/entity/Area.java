/*
 * A serializable pair of a numeric area code and its display name; the code can be set but is
 * never read back here.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * 市场所在地区（basedata/areas）
 */
public class Area implements Serializable {

	private int AreaCode;
	private String AreaName;

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public void setAreaCode(int areaCode) {
		AreaCode = areaCode;
	}
}
