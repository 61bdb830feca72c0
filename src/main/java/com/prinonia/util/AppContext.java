package com.prinonia.util;

import android.app.Activity;

/**
 * 全局上下文：保存当前显示的Activity
 */
public class AppContext {

	private static final AppContext mIntence = new AppContext();

	/**
	 * Set by each base activity in onCreate, so it is the most recently created screen.
	 */
	private Activity mActivity;

	private AppContext() {
	}

	public static AppContext getmIntence() {
		return mIntence;
	}

	public Activity getmActivity() {
		return mActivity;
	}

	public void setmActivity(Activity activity) {
		mActivity = activity;
	}
}
