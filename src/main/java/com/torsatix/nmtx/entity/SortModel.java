/*
 * Base row of the letter-sorted lists; SortAdapter groups rows by the first char of sortLetters
 * and shows name as the row title.
 */
package com.torsatix.nmtx.entity;

/**
 * 按拼音首字母排序的地区名
 */
public class SortModel {
	private String name;
	private String sortLetters; // 首字母，非字母为 "#"

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
