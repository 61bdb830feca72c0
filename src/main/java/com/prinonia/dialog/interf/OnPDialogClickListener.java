/*
 * Callback receiving a PDialog and the clicked item's view id.
 */
package com.prinonia.dialog.interf;

import com.prinonia.dialog.PDialog;

public interface OnPDialogClickListener {
	 
	/** 点击对话框item监听 */
	public void onPItemClick(PDialog dialog, int viewId);
}
