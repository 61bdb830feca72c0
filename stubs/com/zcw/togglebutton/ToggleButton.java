// Stand-in for the zcw ToggleButton library's ToggleButton: an on/off switch drawn as a rounded
// track with a knob in the app's colours. A tap flips it and tells the listener; setToggleOn/Off only set the state.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cydeno.app.R;

public class ToggleButton extends View {

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	private boolean toggleOn;
	private OnToggleChanged listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleOn = !toggleOn;
				invalidate();
				if (listener != null) {
					listener.onToggle(toggleOn);
				}
			}
		});
	}

	public void setToggleOn() {
		toggleOn = true;
		invalidate();
	}

	public void setToggleOff() {
		toggleOn = false;
		invalidate();
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		paint.setColor(getResources().getColor(toggleOn ? R.color.title_my_backgroud : R.color.button_bg_gray));
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(toggleOn ? getWidth() - radius : radius, getHeight() / 2f, radius * 0.85f, paint);
	}
}
