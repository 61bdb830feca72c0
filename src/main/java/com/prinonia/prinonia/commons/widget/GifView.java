package com.prinonia.prinonia.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放GIF动画的View（android.graphics.Movie）
 */
public class GifView extends View {

	/**
	 * Length used when the GIF reports none, e.g. a single frame.
	 */
	private static final int DEFAULT_DURATION = 1000;

	private Movie mMovie;
	private long mMovieStart;
	private int mCurrentTime;
	private boolean mPaused;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Movie cannot draw on a hardware-accelerated canvas.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Loads the GIF from a raw or drawable resource. If it does not decode, nothing is drawn.
	 */
	public void setMovieResource(int resId) {
		try (InputStream is = getResources().openRawResource(resId)) {
			mMovie = Movie.decodeStream(is);
		} catch (IOException e) {
			// Closing the stream failed; the decoded movie is still usable.
		}
		requestLayout();
	}

	/**
	 * Pausing keeps the current frame; resuming continues from it.
	 */
	public void setPaused(boolean paused) {
		mPaused = paused;
		if (!paused) {
			mMovieStart = SystemClock.uptimeMillis() - mCurrentTime;
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mMovie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(resolveSize(mMovie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
					resolveSize(mMovie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
		}
	}

	/**
	 * Draws the current frame in the centre and, unless paused, asks for the next one.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (mMovie == null) {
			return;
		}
		if (!mPaused) {
			int duration = mMovie.duration() > 0 ? mMovie.duration() : DEFAULT_DURATION;
			mCurrentTime = (int) ((SystemClock.uptimeMillis() - mMovieStart) % duration);
		}
		mMovie.setTime(mCurrentTime);
		mMovie.draw(canvas, (getWidth() - mMovie.width()) / 2f, (getHeight() - mMovie.height()) / 2f);
		if (!mPaused) {
			postInvalidateOnAnimation();
		}
	}
}
