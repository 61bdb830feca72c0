/*
 * Callback target that receives a result, or an exception, with an int id.
 */
package com.prinonia.observer;

public interface IFunction {
	/**
	 * 处理返回信息
	 * @tag 可以用来区分返回信息
	 */
	public void excuete(Object obj, int tag);
	
	public void excuteException(int taskId, Object ex);
}
