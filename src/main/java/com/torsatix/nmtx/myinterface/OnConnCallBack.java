package com.torsatix.nmtx.myinterface;

/**
 * NSURLRequest 请求结果回调（IsExist 或 Success 的值）
 */
public interface OnConnCallBack {
	void GetRegisterCallBack(String IsExist);
}
