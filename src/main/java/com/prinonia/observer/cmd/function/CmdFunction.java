/*
 * Delivers commands to a mediator by posting onHandCommand to the Android main thread, so the
 * mediator's code runs later rather than inside the sender's call.
 */
package com.prinonia.observer.cmd.function;

import android.os.Handler;
import android.os.Looper;

import com.prinonia.observer.IFunction;
import com.prinonia.observer.IMediator;

public class CmdFunction implements IFunction{
	
	public IMediator mediator;
	private Handler handler;

	public CmdFunction(IMediator mediator) {
		this.mediator = mediator;
		handler = new Handler(Looper.getMainLooper());
	}
	
	@Override
	public void excuete(final Object obj, final int taskId) {
		if (mediator != null){
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The int received here arrives as the command id from CommandDispather.
					mediator.onHandCommand(taskId, obj);
				}
			});
		}
	}

	@Override
	public void excuteException(int taskId, Object ex) {
	}
	
	
}
