/*
 * Wraps an Android Dialog so that its content is a root ViewGroup inflated from
 * R.layout.dialog_root, 280dp wide, and subclasses place one inner view inside that root. The
 * constructor sets mContext first and then inflates the root through the overridden
 * setContentView, which records the root in mRootView. Callers swap the content with setInnerView
 * and adjust placement, size and animation on the window. Each show() applies the stored gravity
 * and calls the subclass's initView on the root before the dialog appears.
 */
package com.prinonia.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydeno.app.R;

/**
 * 封装Android Dialog
 * 
 */
public abstract class IDialog extends Dialog {
	protected ViewGroup mRootView;
	protected int gravity = Gravity.CENTER ;
	protected Context mContext;

	public IDialog(Context context, int themRes) {
		super(context, themRes);
		// Must be assigned before setContentView on the next line, because that override inflates
		// through mContext.
		mContext = context;
		setContentView(R.layout.dialog_root);

		// Converts 280dp to pixels; at density 2.0 this gives 280 * 2.0 + 0.5 = 560.5, truncated
		// to 560px.
		int width = dip2px(context, 280);
		setWidth(width);
		

	}

	public IDialog(Context context) {
		this(context, 0);
	}

	
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel rather than down; for
		// example, 0.5dp at density 3.0 gives 1.5 + 0.5 = 2.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void setContentView(int layoutResID) {

		mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(layoutResID, null);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(mRootView, lp);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		// Any view passed here becomes the new root, so later setInnerView and getInnerView calls
		// act on it.
		mRootView = (ViewGroup) view;
	}

	@Override
	public void show() {
		// Gravity is read at show time, so setShowGravity only takes effect on the next show().
		getWindow().setGravity(gravity);
		// initView runs on every show, not once, so a subclass must tolerate being called
		// repeatedly on the same root.
		initView(mRootView);
		super.show();
	}

	/** 设置显示时候的位置 */
	public void setShowGravity(int gravity) {
		this.gravity = gravity;
	}

	/** 设置对话框宽度 */
	public void setWidth(int width) {
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** 设置对话框宽度，高度 */
	public void setSize(int width, int height) {
		getWindow().setLayout(width, height);
	}

	public void setInnerView(int resId) {

		setInnerView(LayoutInflater.from(mContext).inflate(resId, null));
	}

	public void setInnerView(View view) {

		// The root holds at most the one inner view: earlier children are removed first.
		mRootView.removeAllViews();
		// The root's padding is read before the child is added and written back afterwards, so the
		// root keeps its inset.
		int pl = mRootView.getPaddingLeft();
		int pt = mRootView.getPaddingTop();
		int pr = mRootView.getPaddingRight();
		int pb = mRootView.getPaddingBottom();
		mRootView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mRootView.setPadding(pl, pt, pr, pb);
	}
	
	public View getInnerView() {
		// Returns null when no inner view has been set or after clearCacheView has cleared the
		// root.
		if(mRootView!=null && mRootView.getChildCount()>0) {
			return mRootView.getChildAt(0);
		}
		return null ;
	}

	public abstract void initView(View rootView);

	/** 设置动画 */
	public void setAnimation(int animationStryle) {
		getWindow().setWindowAnimations(animationStryle);
	}
	
	/**
	 * After this call, methods that use mRootView or mContext, such as setInnerView and
	 * getInnerView's child lookup, must not be relied on.
	 */
	protected void clearCacheView() {
		mContext = null;
		mRootView = null;
	}

}
