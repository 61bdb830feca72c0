/*
 * Builds a dialog of PItem rows, stacked in order inside one inner view group and separated by
 * optional divider views, and shows it sliding in from the bottom or top edge. As in CDialog, a
 * static field tracks the latest instance, and each Builder dismisses a still-showing one first.
 * Rows are added with addTopItem or addBottomItem, and a click on any row reports that row's id to
 * one OnPDialogClickListener. Showing happens only through showFromBottom or showFromTop, which
 * set gravity and animation before calling the base show.
 */
package com.prinonia.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydeno.app.R;
import com.prinonia.dialog.base.IDialog;
import com.prinonia.dialog.interf.OnPDialogClickListener;
import com.prinonia.dialog.util.DensityUtil;
import com.prinonia.dialog.view.PItem;

public class PDialog extends IDialog implements View.OnClickListener {
	private static PDialog dialog;
	private OnPDialogClickListener mListener;
	private boolean hiddenDivider = false;
	private static final int TAG_DIVIDER = 1;

	private int divideHeight;
	private int dividerColor;

	/**
	 * Clears the static reference only when it still points to this instance, so a late dismissal
	 * of an old dialog does not drop a newer one.
	 */
	private OnDismissListener dismissListener = new OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			PDialog.this.clearCacheView();
			if (PDialog.dialog == PDialog.this) {
				PDialog.dialog = null;
			}
		}
	};

	/**
	 * Divider defaults are 1dp in the d_divider_default colour. The window is set to full width
	 * and content height.
	 */
	private PDialog(Context context) {
		super(context, R.style.mydialog);
		initInner();
		divideHeight = DensityUtil.dip2px(context, 1);
		dividerColor = context.getResources().getColor(R.color.d_divider_default);
		super.setOnDismissListener(dismissListener);
		getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
				android.view.WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private void initInner() {
		setInnerView(R.layout.p_dialog_cont);
	}

	@Override
	public void initView(View rootView) {
		rootView.setPadding(0, 0, 0, 0);
	}

	public static PDialog Builder(Activity ctx, int divideHeight, int divideColor) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new PDialog(ctx);
		// Applied after construction, so they replace the constructor's defaults.
		dialog.divideHeight = divideHeight;
		dialog.dividerColor = divideColor;
		return dialog;
	}

		public static PDialog Builder(Activity ctx, int horizontalMargin) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = new PDialog(ctx);
			return dialog;
		}

	public static PDialog Builder(Context ctx, boolean hidddenDivider) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new PDialog(ctx);
		dialog.hiddenDivider = !hidddenDivider;
		return dialog;
	}

	public static PDialog Builder(Context ctx) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new PDialog(ctx);
		return dialog;
	}

	/**
	 * Each divider is a fresh view with the current height and colour, tagged TAG_DIVIDER.
	 */
	private View getDividerView() {
		View divideView = new View(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, divideHeight);
		divideView.setBackgroundColor(dividerColor);
		divideView.setLayoutParams(lp);
		divideView.setTag(TAG_DIVIDER);
		return divideView;
	}

	/**
	 * The view's id is taken from the item and later passed to the click listener, so items need
	 * distinct ids to be told apart.
	 */
	private View initItemView(PItem p) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = p.getView(mContext);
		view.setId(p.getId());
		view.setLayoutParams(lp);
		view.setOnClickListener(this);
		p.performInitView();
		return view;
	}

	public PDialog addItem(PItem p) {
		return addBottomItem(p);
	}

	public PDialog addTopItem(PItem p) {
		p.pInit(mContext);
		// A divider is inserted only when rows already exist, so no divider ever sits above the
		// first row. Both views go in at index 0, divider first, so the new item ends up above it.
		if (getInnerView() != null && ((ViewGroup) getInnerView()).getChildCount() > 0 && !hiddenDivider) {
			((ViewGroup) getInnerView()).addView(getDividerView(), 0);
		}
		((ViewGroup) getInnerView()).addView(initItemView(p), 0);
		return this;
	}

	public PDialog addBottomItem(PItem p) {
		p.pInit(mContext);
		// Example: adding A then B gives A, divider, B; a later addTopItem(C) gives C, divider, A,
		// divider, B.
		if (getInnerView() != null && ((ViewGroup) getInnerView()).getChildCount() > 0 && !hiddenDivider) {
			((ViewGroup) getInnerView()).addView(getDividerView());
		}
		((ViewGroup) getInnerView()).addView(initItemView(p));
		return this;
	}

	public PDialog addCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public PDialog addItemClickListener(OnPDialogClickListener listener) {
		mListener = listener;
		return this;
	}

	/**
	 * Gravity and animation must be set before super.show(), because this class's own setAnimation
	 * does nothing.
	 */
	public PDialog showFromBottom() {
		this.setShowGravity(Gravity.BOTTOM);
		super.setAnimation(R.style.bottom_show_animation);
		super.show();
		return this;
	}

	public PDialog showFromTop() {
		this.setShowGravity(Gravity.TOP);
		super.setAnimation(R.style.top_show_animation);
		super.show();
		return this;
	}

	/**
	 * Does nothing; the dialog only appears through showFromBottom or showFromTop.
	 */
	@Deprecated
	@Override
	public void show() {

	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			mListener.onPItemClick(this, v.getId());
		}
	}

	/**
	 * This and the following empty overrides block the public setters; the class itself uses the
	 * super versions.
	 */
	@Deprecated
	@Override
	public void setCancelable(boolean flag) {

	}

	@Deprecated
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {

	}

	@Deprecated
	@Override
	public void setSize(int width, int heght) {

	}

	@Deprecated
	@Override
	public void setWidth(int width) {

	}

	@Deprecated
	@Override
	public void setAnimation(int animationStryle) {

	}

	@Deprecated
	@Override
	public void setOnDismissListener(OnDismissListener listener) {

	}
}
