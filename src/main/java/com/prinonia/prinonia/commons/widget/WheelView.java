/*
 * Draws WheelViewBean rows around the selected one, with two lines framing the centre row. Touch
 * moves go to drag, which updates mSelected and mOffset together and reports row changes to
 * selecting. On release the offset is cleared and endSelect reports the final row. setData and
 * setDefault reset the state without callbacks. A listener must be set and the list must be
 * non-empty before the user touches the wheel, because both callbacks are called unconditionally.
 */
package com.prinonia.prinonia.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示5行，中间一行为选中项。上下拖动换选中项，松手后停在最近的一项并回调endSelect。
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;
	private static final int COLOR_SELECTED = 0xFF333333;
	private static final int COLOR_NORMAL = 0xFF999999;
	private static final int COLOR_LINE = 0xFFDDDDDD;

	private List<WheelViewBean> mItems = new ArrayList<WheelViewBean>();
	private int mSelected;
	/**
	 * How far, in pixels, the wheel is dragged past the selected row (positive = towards later
	 * rows). It stays within half a row; crossing that moves the selection.
	 */
	private float mOffset;
	private float mLastY;
	private final float mItemHeight;
	private final float mTextSize;
	private final float mSelectedTextSize;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnSelectListener mListener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
		mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Shows the given rows, each as its showText(), and selects the first one.
	 */
	public void setData(List<? extends WheelViewBean> data) {
		// The list is copied, so later changes to the caller's list do not show until setData is
		// called again.
		mItems = new ArrayList<WheelViewBean>(data);
		mSelected = 0;
		mOffset = 0;
		invalidate();
	}

	/**
	 * Selects the row at index without calling the listener.
	 */
	public void setDefault(int index) {
		mSelected = index;
		mOffset = 0;
		invalidate();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height asks for five rows, e.g. 40dp rows give 200dp unless the parent limits it; width
		// takes what the parent offers.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		mPaint.setColor(COLOR_LINE);
		canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mPaint);
		canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mPaint);
		for (int i = 0; i < mItems.size(); i++) {
			// Row i sits (i - mSelected) rows from the centre, shifted up by the offset. With
			// mSelected 2 and an offset of 10px, row 3 is drawn one row below centre minus 10px.
			float y = centerY + (i - mSelected) * mItemHeight - mOffset;
			// Rows more than one row outside the view are not drawn.
			if (y < -mItemHeight || y > getHeight() + mItemHeight) {
				continue;
			}
			mPaint.setColor(i == mSelected ? COLOR_SELECTED : COLOR_NORMAL);
			mPaint.setTextSize(i == mSelected ? mSelectedTextSize : mTextSize);
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			// Subtracting half of ascent plus descent centres the text's glyphs vertically on y.
			canvas.drawText(mItems.get(i).showText(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			// Stops a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up gives a positive dy, which moves towards later rows.
			drag(mLastY - event.getY());
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// drag has already rounded mSelected to the nearest row, so clearing the offset snaps
			// the wheel to that row.
			mOffset = 0;
			invalidate();
			mListener.endSelect(mSelected, mItems.get(mSelected));
			break;
		}
		return true;
	}

	/**
	 * Moves the wheel by dy pixels (positive = towards later rows), stopping at the first and the
	 * last row, and reports each new selection to selecting.
	 */
	private void drag(float dy) {
		int old = mSelected;
		// Absolute scroll position in pixels, clamped between the first row and the last row.
		float position = Math.max(0, Math.min(mSelected * mItemHeight + mOffset + dy, (mItems.size() - 1) * mItemHeight));
		// Rounds to the nearest row: with 40px rows, position 65 gives row 2 and an offset of -15.
		mSelected = Math.round(position / mItemHeight);
		mOffset = position - mSelected * mItemHeight;
		// Only a change of row calls selecting, so many small moves within one row report nothing.
		if (mSelected != old) {
			mListener.selecting(mSelected, mItems.get(mSelected));
		}
		invalidate();
	}

	/**
	 * 选择监听：id为选中项的下标
	 */
	public interface OnSelectListener {
		/**
		 * 滚动中选中项改变
		 */
		void selecting(int id, WheelViewBean text);

		/**
		 * 松手后的选中项
		 */
		void endSelect(int id, WheelViewBean text);
	}
}
