/*
 * Recursive area node: each entry carries a name and a code, and SubArea holds the entries one
 * level down.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区三级地区（basedata/areasall），SubArea为下一级
 */
public class AllArea implements Serializable {

	private String Name;
	private String Code;
	/**
	 * It is only readable here, since no setter fills it.
	 */
	private List<AllArea> SubArea;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public List<AllArea> getSubArea() {
		return SubArea;
	}
}
