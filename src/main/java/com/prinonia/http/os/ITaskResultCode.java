/*
 * Integer result codes shared by the HTTP tasks: 1 is success, 0 is failure, 2 is no network and 3
 * is a decode failure. The negative codes cover the token cases and the other named failures.
 */
package com.prinonia.http.os;

/**
 * http任务结果码
 */

public interface ITaskResultCode {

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
