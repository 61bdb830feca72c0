package com.prinonia.http.os;

import com.prinonia.http.util.HardwareUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * http请求共用的线程池
 */
public class CommonsThreadExecutor {

	private static ThreadPoolExecutor sPool;

	/**
	 * Built on first call with two threads per CPU core plus one. The queue is unbounded, so a
	 * task is never rejected: it waits until a thread is free.
	 */
	public static synchronized ThreadPoolExecutor getPool() {
		if (sPool == null) {
			int size = HardwareUtil.getCpuCoreCount() * 2 + 1;
			sPool = new ThreadPoolExecutor(size, size, 60L, TimeUnit.SECONDS,
					new LinkedBlockingQueue<Runnable>());
		}
		return sPool;
	}
}
