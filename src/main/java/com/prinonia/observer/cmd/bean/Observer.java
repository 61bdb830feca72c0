/*
 * Thin wrapper that passes results and exceptions unchanged to the IFunction given at
 * construction; a null function makes either call throw NullPointerException.
 */
package com.prinonia.observer.cmd.bean;

import com.prinonia.observer.IFunction;

public class Observer {

    private IFunction mFunction;

    public Observer(IFunction mFunction) {
        super();
        this.mFunction = mFunction;
    }

    public void excuete( Object obj, int tag) {
        mFunction.excuete(obj, tag);
    }

    public void excuteException(int taskId, Object result) {
        mFunction.excuteException(taskId, result);
    }

}
