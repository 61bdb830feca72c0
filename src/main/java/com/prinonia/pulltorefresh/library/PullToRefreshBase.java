package com.prinonia.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新/上拉加载基类：一个竖直的LinearLayout包着可刷新的View。
 * 在顶部下拉或在底部上拉超过阈值后松手，回调OnRefreshListener2。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Distance in dip a pull must pass before release starts a refresh.
	 */
	private static final int PULL_THRESHOLD_DIP = 60;

	public enum Mode {
		/**
		 * Pulling does nothing.
		 */
		DISABLED,
		/**
		 * Pull down at the top refreshes, pull up at the bottom loads more.
		 */
		BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private T mRefreshableView;
	private Mode mMode = Mode.BOTH;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private boolean mRefreshing;
	private boolean mPulling;
	private float mInitialY;
	private final int mTouchSlop;
	private final int mThreshold;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (PULL_THRESHOLD_DIP * context.getResources().getDisplayMetrics().density);
		mRefreshableView = createRefreshableView(context);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context);

	/**
	 * True when the content is scrolled to its start, so a pull down may begin.
	 */
	protected abstract boolean isReadyForPullStart();

	/**
	 * True when the content is scrolled to its end, so a pull up may begin.
	 */
	protected abstract boolean isReadyForPullEnd();

	/**
	 * Shows or hides the indicator of a pull down (start) or pull up (not start). text is the
	 * label to show; null hides it.
	 */
	protected abstract void showIndicator(boolean start, String text);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	/**
	 * Hides the indicators and lets the next pull start a refresh.
	 */
	public void onRefreshComplete() {
		mRefreshing = false;
		showIndicator(true, null);
		showIndicator(false, null);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		trackPull(ev);
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		trackPull(ev);
		if (!mPulling) {
			// Keeps the gesture when no child took the down event (e.g. an empty list).
			return ev.getAction() == MotionEvent.ACTION_DOWN && mMode == Mode.BOTH && !mRefreshing;
		}
		float dy = ev.getY() - mInitialY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			showIndicator(dy > 0, Math.abs(dy) > mThreshold ? "松开刷新" : (dy > 0 ? "下拉刷新" : "上拉加载更多"));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPulling = false;
			showIndicator(dy > 0, null);
			if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dy) > mThreshold) {
				startRefresh(dy > 0);
			}
			break;
		}
		return true;
	}

	/**
	 * A down event marks the start point. A move past the touch slop starts a pull when the mode
	 * allows it, no refresh is running and the content is at the start (moving down) or at the
	 * end (moving up).
	 */
	private void trackPull(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mInitialY = ev.getY();
			mPulling = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mPulling) {
			float dy = ev.getY() - mInitialY;
			mPulling = mMode == Mode.BOTH && !mRefreshing && Math.abs(dy) > mTouchSlop
					&& (dy > 0 ? isReadyForPullStart() : isReadyForPullEnd());
		}
	}

	/**
	 * Shows the refreshing label and calls onPullDownToRefresh (start) or onPullUpToRefresh.
	 */
	private void startRefresh(boolean start) {
		mRefreshing = true;
		showIndicator(start, start ? "正在刷新..." : "正在加载...");
		if (mOnRefreshListener2 != null) {
			if (start) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}
}
