/*
 * Relays network results and exceptions to a mediator, posting each callback to the Android main
 * thread so mediator code runs there whatever thread reported it.
 */
package com.prinonia.observer.cmd.function;

import android.os.Handler;
import android.os.Looper;

import com.prinonia.observer.IFunction;
import com.prinonia.observer.IMediator;

public class HttpFunction implements IFunction {

    private IMediator mediator;
    private Handler handler;

    public HttpFunction(IMediator mediator) {
        this.mediator = mediator;
        // The handler is bound to the main looper here, so the object can be built on any thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void excuete(final Object obj, final int taskId) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted task runs, so a null mediator turns the callback
                    // into a no-op.
                    if (mediator != null)
                        mediator.onHandBack(obj, taskId);
                }
            });
        }
    }

    @Override
    public void excuteException(final int taskId, final Object ex) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mediator != null)
                        mediator.onException(taskId, ex);

                }
            });
        }
    }
}
