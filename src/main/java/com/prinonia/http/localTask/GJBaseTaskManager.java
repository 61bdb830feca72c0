package com.prinonia.http.localTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 本地任务管理：串行（单线程按序执行）或并发（最多maxCount个同时执行）
 */
public class GJBaseTaskManager {

	/**
	 * Ids are shared by all managers, so every queued packet gets its own id.
	 */
	private static final AtomicInteger sTaskId = new AtomicInteger();

	private final ExecutorService mExecutor;

	private GJBaseTaskManager(ExecutorService executor) {
		mExecutor = executor;
	}

	/**
	 * At most maxCount packets run at once; the others wait in order.
	 */
	public static GJBaseTaskManager getConcurrentHttpEngineManager(int maxCount) {
		return new GJBaseTaskManager(Executors.newFixedThreadPool(maxCount));
	}

	/**
	 * One worker thread, so packets run one after another in the order they were put.
	 */
	public static GJBaseTaskManager getSerialHttpEngineManager() {
		return new GJBaseTaskManager(Executors.newSingleThreadExecutor());
	}

	/**
	 * Queues the packet and returns its id. doTask runs on a worker; onSuccess, or onFail when
	 * doTask throws an AbsException, is then posted to the main looper with the same id.
	 */
	public <T> Integer putHttpEngine(final GJBaseTaskPacket<T> packet, final Context context) {
		final int id = sTaskId.incrementAndGet();
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				AbsException error = null;
				try {
					packet.doTask(packet.mData, context);
				} catch (AbsException e) {
					error = e;
				}
				final AbsException result = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							packet.onSuccess(id, packet.mData);
						} else {
							packet.onFail(id, packet.mData, result);
						}
					}
				});
			}
		});
		return id;
	}
}
