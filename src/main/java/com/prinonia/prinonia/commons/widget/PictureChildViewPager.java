package com.prinonia.prinonia.commons.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览的ViewPager，可放在另一个ViewPager中：自己处理左右滑动，不让外层pager拦截
 */
public class PictureChildViewPager extends ViewPager {

	public PictureChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The outer pager gets no chance to take a swipe that starts on the pictures.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}
}
