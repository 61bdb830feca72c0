/*
 * One saved search entry; userName holds the keyword text, and position is written but never read
 * within this class.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * 本地保存的一条搜索记录
 */
public class SearchLocal implements Serializable {

	private int position;
	//搜索关键字
	private String userName;

	public void setPosition(int position) {
		this.position = position;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
