/*
 * Declares a serializable decoder that fills itself from a raw response of type E. It repeats the
 * result codes of ITaskResultCode with the same values, so a decoder's success code can be
 * compared against either set.
 */
package com.prinonia.http.request;

import java.io.Serializable;

/**
 * http结果解码回调基础类
 */

public interface IDecodeable<E> extends Serializable {
	
	
	
	/**
	 * http结果解码
	 * 
	 * @param e
	 * @throws Exception
	 */
	public void decode(E e) throws Exception;

	/**
	 * 1.返回码说明：<br>
	 *           1）成功：1<br>
	 *          2）不友好：0<br />
	 *          3)网络前置：2<br />
	 *          4) 解码失败:3
	 */
	 public static final int RESULT_FAIL = 0;
    public static final int RESULT_SUCCESS = 1;
     public static final int RESULT_LACK_TOKEN = -1;
     public static final int RESULT_LACK_IMIE = -2;
     public static final int RESULT_TOKEN_ASYNC = -3;
     public static final int RESULT_NO_TOKEN = -4;

     public static final int RESULT_NO_NET = 2;
     public static final int RESULT_DECODE_FAIL = 3;
     public static final int RESULT_NO_TOKEN_IVALID = -5;
    

	

}
