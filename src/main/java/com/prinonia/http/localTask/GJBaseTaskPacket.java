package com.prinonia.http.localTask;

import android.content.Context;

/**
 * 本地任务包：doTask在工作线程执行，结果回调在主线程
 */
public abstract class GJBaseTaskPacket<T> {

	/**
	 * The data handed to doTask and then to onSuccess or onFail.
	 */
	protected T mData;

	public GJBaseTaskPacket(T data) {
		mData = data;
	}

	public abstract void onSuccess(int id, T data);

	public abstract void onFail(int id, T data, AbsException e);

	public abstract void doTask(T data, Context ctx) throws AbsException;
}
