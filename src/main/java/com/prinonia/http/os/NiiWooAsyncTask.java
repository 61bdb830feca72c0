/*
 * Runs one background job per instance on a shared thread pool and reports its outcome through a
 * Handler. execute moves the task from PENDING to RUNNING and calls onPreExecute on the caller's
 * thread. It then stores the params and submits a FutureTask that wraps doInBackground. When the
 * future completes, done posts finish, which calls onPostExecute and marks the task FINISHED; a
 * cancelled future posts onCancelled instead. publishProgress posts onProgressUpdate the same way,
 * so every callback runs on whichever Handler is current when it is posted.
 */
package com.prinonia.http.os;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * http请求异步任务
 */

public abstract class NiiWooAsyncTask<Params, Progress, Result> implements
		ITaskResultCode {

	private static final String LOG_TAG = "NiiWooAsyncTask";

	/**
	 * This pool is static, so every task instance shares it.
	 */
	private static final ThreadPoolExecutor sExecutor = CommonsThreadExecutor
			.getPool();

	/**
	 * Defaults to the main looper, so callbacks run on the UI thread unless setHandler replaces
	 * it; a replacement only affects posts made after the call.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private final WorkerRunnable<Params, Result> mWorker;
	private final FutureTask<Result> mFuture;

	/**
	 * Subclasses pass this id along when they dispatch results, as NiiWooHttpRequestTask does.
	 */
	protected int mTaskId = -1;

	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public NiiWooAsyncTask(int taskId) {
		mTaskId = taskId;
		mWorker = new WorkerRunnable<Params, Result>() {
			public Result call() throws Exception {
				// Lowers the pool thread's priority so the job competes less with the UI thread.
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				return doInBackground(mParams);
			}
		};

		mFuture = new FutureTask<Result>(mWorker) {
			@SuppressWarnings("unchecked")
			@Override
			protected void done() {
				Result result = null;
				try {
					// done runs on the pool thread once the future has completed, so get returns
					// at once here.
					result = get();
				} catch (InterruptedException e) {
					Log.w(LOG_TAG, e);
				} catch (ExecutionException e) {
					// An exception from doInBackground surfaces here and is rethrown on the pool
					// thread, so neither finish nor onCancelled is posted.
					throw new RuntimeException(
							"An error occured while executing doInBackground()"
									, e.getCause());
				} catch (CancellationException e) {
					// Cancellation posts onCancelled and returns early, so onPostExecute is not
					// called for a cancelled task.
					taskCancel(new AsyncTaskResult<Result>(
							NiiWooAsyncTask.this, (Result) null));
					return;
				} catch (Throwable t) {
					throw new RuntimeException(
							"An error occured while executing doInBackground()",
							t);
				}
				taskDone(new AsyncTaskResult<Result>(NiiWooAsyncTask.this,
						result));
			}
		};
	}

	
	
	/**
	 * 任务取消回调
	 * 
	 * @param result
	 */
	private void taskCancel(final AsyncTaskResult<Result> result) {

		mHandler.post(new Runnable() {
			public void run() {
				result.mTask.onCancelled();
			}
		});
	}

	/**
	 * 任务完成回调
	 * 
	 * @param result
	 */
	private void taskDone(final AsyncTaskResult<Result> result) {
		mHandler.post(new Runnable() {
			public void run() {
				// mData holds the single result wrapped by the varargs constructor, so index 0 is
				// the value returned from doInBackground.
				result.mTask.finish(result.mData[0]);
			}
		});
	}

	/**
	 * Indicates the current status of the task. Each status will be set only
	 * once during the lifetime of a task.
	 */
	public enum Status {
		/**
		 * Indicates that the task has not been executed yet.
		 */
		PENDING,
		/**
		 * Indicates that the task is running.
		 */
		RUNNING,
		/**
		 * Indicates that {@link NiiWooAsyncTask#onPostExecute} has finished.
		 */
		FINISHED,
	}

	/**
	 * volatile because execute and finish may run on threads other than the one calling getStatus.
	 */
	private volatile Status mStatus = Status.PENDING;

	protected abstract Result doInBackground(Params... params);

	public final Status getStatus() {
		return mStatus;
	}

	protected void onPreExecute() {
	}

	@SuppressWarnings("unused")
	protected void onPostExecute(Result result) {
	}

	/**
	 * <div>
	 * Runs on the UI thread after {@link #publishProgress} is invoked. The
	 * specified values are the values passed to {@link #publishProgress}.
	 * </div>
	 * 
	 */
	@SuppressWarnings("unused")
	protected void onProgressUpdate(Progress... values) {

	}

	protected void onCancelled() {
	}

	public final boolean isCancelled() {
		return mFuture.isCancelled();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		// Cancelling the future triggers done, which posts onCancelled; with mayInterruptIfRunning
		// true the pool thread is also interrupted.
		return mFuture.cancel(mayInterruptIfRunning);
	}

	public final Result get() throws InterruptedException, ExecutionException {
		return mFuture.get();
	}

	public final Result get(long timeout, TimeUnit unit)
			throws InterruptedException, ExecutionException, TimeoutException {
		return mFuture.get(timeout, unit);
	}

	/**
	 * Executes the task with the specified parameters.
	 */
	public final NiiWooAsyncTask<Params, Progress, Result> execute(
			Params... params) {
		// Both RUNNING and FINISHED throw, so each instance can run only once.
		if (mStatus != Status.PENDING) {
			switch (mStatus) {
			case RUNNING:
				throw new IllegalStateException(
						"Cannot execute task:"
								+ " the task is already running.");
			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task:"
								+ " the task has already been executed "
								+ "(a task can be executed only once)");
			}
		}
		mStatus = Status.RUNNING;
		onPreExecute();
		// The params are stored before submission so the worker sees them when call runs.
		mWorker.mParams = params;
		sExecutor.execute(mFuture);
		return this;
	}

	/**
	 * Posts the given progress values to the handler's thread, where
	 * {@link #onProgressUpdate} is invoked with them.
	 */
	protected final void publishProgress(final Progress... values) {
		mHandler.post(new Runnable() {
			public void run() {
				AsyncTaskResult<Progress> result = new AsyncTaskResult<Progress>(
						NiiWooAsyncTask.this, values);
				result.mTask.onProgressUpdate(result.mData);
			}
		});
	}

	private void finish(Result result) {
		// If cancel raced with completion, onPostExecute receives null instead of the result.
		onPostExecute(isCancelled() ? null : result);
		mStatus = Status.FINISHED;
	}

	/**
	 * Bundles the owning task with a varargs array of results or progress values so a posted
	 * runnable can call back into it.
	 */
	private static class AsyncTaskResult<Data> {
		final NiiWooAsyncTask mTask;
		final Data[] mData;

		@SuppressWarnings("unchecked")
		AsyncTaskResult(NiiWooAsyncTask task, Data... data) {
			mTask = task;
			mData = data;
		}
	}

	private static abstract class WorkerRunnable<Params, Result> implements
			Callable<Result> {
		/**
		 * Set by execute just before the future is submitted, and read when call runs.
		 */
		Params[] mParams;
	}

	/**
	 * 1.返回码说明：1）成功：1 2）不友好：0 3)网络前置：2 4) 解码失败:3
	 * 
	 */
	public interface OnTaskCallBack<Progress, Result> {
		void onProgress(Progress... progress);

		void onFinish(Result result);

		void onCancel();

		void onFailed(Exception exception);
	}

	/**
	 * Fixes progress to Integer and results to byte arrays, with empty onProgress and onCancel, so
	 * implementers only supply onFinish and onFailed.
	 */
	public static abstract class OnCommonTaskCallBack implements
			OnTaskCallBack<Integer, byte[]> {

		public void onProgress(Integer... progress) {

		}

		public void onCancel() {

		}

	}
}
