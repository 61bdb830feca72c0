/*
 * Wraps a value and a TaskRunnable into a task packet and queues it on one of two shared engine
 * managers: a concurrent one capped at twenty tasks, or a serial one. A lazily created singleton
 * builds both managers once. The static helpers build the packet and hand it over together with
 * the current activity from AppContext.
 */
package com.prinonia.http.localTask;

import android.content.Context;

import com.prinonia.util.AppContext;

public class TaskManager {

	public static final int MAX_CONCURRENTHTTP_TASK = 20;

	private static TaskManager _instance = null;

	/**
	 * Built on the first call; every later call returns the same instance, so each manager exists
	 * only once.
	 */
	public static TaskManager getInstance() {
		if (_instance == null) {
			_instance = new TaskManager();
		}
		return _instance;
	}

	private TaskManager() {
		mGjConcurrentTaskManager = GJBaseTaskManager
				.getConcurrentHttpEngineManager(MAX_CONCURRENTHTTP_TASK);
		mGjSerialTaskManager = GJBaseTaskManager.getSerialHttpEngineManager();
	}

	private GJBaseTaskManager mGjSerialTaskManager;

	private GJBaseTaskManager mGjConcurrentTaskManager;

	public GJBaseTaskManager getSerialEngineManager() {
		return mGjSerialTaskManager;
	}

	public GJBaseTaskManager getConcurrentEngineManager() {
		return mGjConcurrentTaskManager;
	}

	public static <T> Integer runInConcurrentTaskManager(final T t,
			final TaskRunnable<T> taskRunnable) {
		GJBaseTaskPacket<T> taskPacket = getTaskPacket(t, taskRunnable);
		// Returns whatever putHttpEngine yields for the packet, while the serial variant discards
		// that value.
		return TaskManager.getInstance().getConcurrentEngineManager()
				.putHttpEngine(taskPacket, AppContext.getmIntence().getmActivity());
	}

	public static <T> void runInSerialTaskManager(final T t,
			final TaskRunnable<T> taskRunnable) {
		GJBaseTaskPacket<T> taskPacket = getTaskPacket(t, taskRunnable);
		TaskManager.getInstance().getSerialEngineManager()
				.putHttpEngine(taskPacket, AppContext.getmIntence().getmActivity());
	}

	public static abstract class TaskRunnable<T> {
		public abstract void run(T t) throws AbsException;

		public abstract void success(T t);

		public abstract void fail(T t, AbsException e);
	}

	public static <T> GJBaseTaskPacket<T> getTaskPacket(final T t, final TaskRunnable<T> taskRunnable) {
		// The packet forwards its callbacks to the runnable and drops the id and context
		// arguments.
		return new GJBaseTaskPacket<T>(t) {
			@Override
			public void onSuccess(int id, T resultData) {
				taskRunnable.success(resultData);
			}

			@Override
			public void onFail(int id, T returnData, AbsException exception) {
				taskRunnable.fail(returnData, exception);
			}
			@Override
			public void doTask(T taskData, Context mContext)
					throws AbsException {
				// An AbsException thrown by run propagates to the engine manager that called
				// doTask.
				taskRunnable.run(taskData);
			}
		};
	}

}
