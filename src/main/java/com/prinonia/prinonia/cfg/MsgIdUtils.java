/*
 * Hands out ids from one static counter shared by every id interface.
 */
package com.prinonia.prinonia.cfg;

import android.util.Log;

/**
 * 消息标记工具类
 *
 */
public class MsgIdUtils {
    public static int taskId = 0;

    public static int generatorMsgId() {
        if (taskId > Integer.MAX_VALUE) {
            try {
                throw new IllegalAccessException("taskId is max value");
            } catch (IllegalAccessException e) {
                Log.i(MsgIdUtils.class.getSimpleName(), e.getMessage());
            }
        }
        // The counter is incremented before it is returned, so with the counter at 0 the first id
        // is 1.
        return ++taskId;
    }
}
