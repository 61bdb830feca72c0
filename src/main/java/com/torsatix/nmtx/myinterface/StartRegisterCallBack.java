/*
 * Both values arrive as plain strings, in two separate methods.
 */
package com.torsatix.nmtx.myinterface;

/**
 * 注册请求回调：Success 的值与服务器返回的 Message
 */
public interface StartRegisterCallBack {
	void StratRegisterCallBack(String Success);

	void RegisterMessageCallBack(String Message);
}
