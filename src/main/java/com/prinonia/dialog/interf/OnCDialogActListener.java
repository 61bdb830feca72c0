/*
 * Base callbacks for CDialog buttons and dismissal; defaults return true or do nothing.
 */
package com.prinonia.dialog.interf;

import com.prinonia.dialog.CDialog;

/**
 * 监听Dialog
 *
 */
public abstract class OnCDialogActListener {
	

	public boolean okBtnClick(CDialog dialog) {
		return true ;
	}
	
	/** 
	 * 点击取消 
	 */
	public boolean cancelBtnClick(CDialog dialog) {
		return true ;
	}
	

	public void dismissed(CDialog dialog) {
	}

}
