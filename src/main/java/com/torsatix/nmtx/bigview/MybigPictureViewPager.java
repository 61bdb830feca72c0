/*
 * Wraps ViewPager so that an IllegalArgumentException thrown during touch handling or interception
 * is caught and printed instead of crashing. After such an exception it reports the event as not
 * handled.
 */
package com.torsatix.nmtx.bigview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

@SuppressLint("ClickableViewAccessibility")
public class MybigPictureViewPager extends ViewPager {


	public MybigPictureViewPager(Context context) {
        super(context);
    }

    public MybigPictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // False tells the parent the event was not consumed.
        return false;
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // False means not intercepted, so child views keep receiving the gesture.
        return false;
	}
}
