/*
 * Read-only personal profile with name, phone, three place levels and a street address. There are
 * getters only, so values stay fixed once the object is built.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

/**
 * 个人信息（user/getuserinfo 整个返回体）
 */
public class UserInfo implements Serializable {

	private String UserName;
	private String Tel;
	private String Place1;
	private String Place2;
	private String Place3;
	private String Address;

	public String getUserName() {
		return UserName;
	}

	public String getTel() {
		return Tel;
	}

	public String getPlace1() {
		return Place1;
	}

	public String getPlace2() {
		return Place2;
	}

	public String getPlace3() {
		return Place3;
	}

	public String getAddress() {
		return Address;
	}
}
