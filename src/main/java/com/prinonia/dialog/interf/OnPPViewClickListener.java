package com.prinonia.dialog.interf;

import android.view.View;

/**
 * itemId is the clicked view's id, which PPView sets from PItem.getId.
 */
public interface OnPPViewClickListener {
	
	/**
	 * pDialog 的中item 事件
	 * @param pView
	 * @param onClickView 具体item
	 * @param itemId  id
	 */
	public void onPItemClick(View pView, View onClickView, int itemId);

}
