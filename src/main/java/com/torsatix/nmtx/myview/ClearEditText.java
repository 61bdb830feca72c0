package com.torsatix.nmtx.myview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除按钮的输入框: while focused and not empty it shows a clear icon on the right (the
 * drawableRight, else the system's clear icon); a tap on the icon empties the text.
 */
public class ClearEditText extends EditText {
	private Drawable mClearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// also called from the super constructor, before the icon exists
		if (mClearDrawable != null) {
			setClearIconVisible(isFocused() && text.length() > 0);
		}
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null,
				drawables[3]);
	}
}
