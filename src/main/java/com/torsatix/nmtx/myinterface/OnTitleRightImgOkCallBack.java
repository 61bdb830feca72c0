/*
 * No arguments are passed; the implementing screen handles the tap itself.
 */
package com.torsatix.nmtx.myinterface;

/**
 * 标题栏右侧图片点击回调
 */
public interface OnTitleRightImgOkCallBack {
	void onTitleRightImgOkCallBack();
}
