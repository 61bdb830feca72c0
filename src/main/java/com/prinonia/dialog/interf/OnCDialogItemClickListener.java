package com.prinonia.dialog.interf;

import android.view.View;

import com.prinonia.dialog.CDialog;

/**
 * 列表Dialog item监听事件
 * 
 */
public interface OnCDialogItemClickListener {
	
	/**
	 * 
	 * @param dialog 对话框
	 * @param view item view
	 * @param point item index
	 */
	public void onItemClick(CDialog dialog, View view, int point);
	
}
