/*
 * Immutable pair of an area's code and display name, both set once in the constructor.
 */
package com.torsatix.nmtx.entity;

/**
 * 地区（省、市、县）的编码与名称
 */
public class AdressItem {
	private String code;
	private String name;

	public AdressItem(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
