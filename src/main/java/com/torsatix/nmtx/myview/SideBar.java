/*
 * Draws the 27 index labels in equal-height rows and maps touches back to a row: onTouchEvent
 * turns the touch's y into an index, reports each change of index once to the listener and the
 * popup TextView, and clears the highlight on lift or cancel. choose holds the highlighted index,
 * -1 for none, and is shared by onDraw, which colours that row, and onTouchEvent. Both setTextView
 * and setOnTouchingLetterChangedListener must be called before the first touch.
 */
package com.torsatix.nmtx.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引栏: A-Z and #, top to bottom. Touching or sliding over a letter reports it to the
 * listener and shows it big in the TextView given by setTextView until the finger lifts.
 */
public class SideBar extends View {
	private static final String[] b = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView mTextDialog;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 12 sp converted to pixels, so the labels follow the user's font scale.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float singleHeight = getHeight() / (float) b.length;
		for (int i = 0; i < b.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399FF")
					: Color.parseColor("#666666"));
			float x = getWidth() / 2f - paint.measureText(b[i]) / 2;
			// 每个字母在其格子中垂直居中
			float y = singleHeight * i + singleHeight / 2
					- (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(b[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Row under the finger, e.g. y = 150 on a 540 px bar gives 150 / 540 * 27 = 7.5, so c = 7
		// and letter H; a touch at or below the bottom gives 27 or more, which the range check
		// below skips.
		int c = (int) (event.getY() / getHeight() * b.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			mTextDialog.setVisibility(View.INVISIBLE);
			break;
		default:
			setBackgroundColor(Color.parseColor("#22000000"));
			if (c != choose && c >= 0 && c < b.length) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
				mTextDialog.setText(b[c]);
				mTextDialog.setVisibility(View.VISIBLE);
				choose = c;
			}
			break;
		}
		invalidate();
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
