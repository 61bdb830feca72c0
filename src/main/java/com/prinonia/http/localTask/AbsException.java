package com.prinonia.http.localTask;

/**
 * 本地任务异常：GJBaseTaskPacket.doTask抛出后交给onFail
 */
public class AbsException extends Exception {
}
