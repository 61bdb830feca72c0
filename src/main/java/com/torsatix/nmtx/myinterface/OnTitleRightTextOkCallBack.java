/*
 * Like the right-image callback, it passes no arguments to the handler.
 */
package com.torsatix.nmtx.myinterface;

/**
 * 标题栏右侧文字点击回调
 */
public interface OnTitleRightTextOkCallBack {
	void onTitleRightTextOkCallBack();
}
