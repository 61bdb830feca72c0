/*
 * Enumerates dialog kinds (text, edit, list), each carrying a fixed integer code.
 */
package com.prinonia.dialog.base;

public enum CDialogType {
	/**
	 * 文本框
	 */
	C_TYPE_TEXT(0),
	
	/**
	 * 编辑框
	 */
	C_TYPE_EDIT(1),
	
	/**
	 * 列表
	 */
	C_TYPE_LIST(2);
	
	final int value;
	private CDialogType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}

}
