/*
 * Builds and shows a single styled Android dialog in one of three layouts (plain text, text input
 * or list), chosen once at construction by CDialogType. Callers get an instance from Builder,
 * chain add* setters that only record styling and behaviour, then call showContent or showList.
 * Those call the base show and then fill in the title, content and buttons using the recorded
 * values. Button clicks and dismissal go through one OnCDialogActListener. A static field tracks
 * the latest instance so that building a new one dismisses any that is still showing.
 */
package com.prinonia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.dialog.base.CDialogType;
import com.prinonia.dialog.base.IDialog;
import com.prinonia.dialog.interf.OnCDialogActListener;
import com.prinonia.dialog.interf.OnCDialogItemClickListener;

public class CDialog extends IDialog implements View.OnClickListener {
	/**
	 * Latest instance from Builder; cleared by dismissListener only while it still points to the
	 * dismissed instance.
	 */
	private static CDialog dialog = null;
	private CDialogType mType = CDialogType.C_TYPE_TEXT;//dialog类型

	private TextView mTitleView;//标题
	private TextView mContentTv;//内容
	private EditText mInputEt;
	private Button mCancelBtn;//取消按钮
	private Button mOkBtn;//确定按钮
	private OnCDialogActListener mDialogListener;
	private View mDividerView;
	private LinearLayout btnContainer;
	private boolean isShowContainer;//是否显示按钮容器

	private ListView mContList;
	/**
	 * -1 means "not set" for this and the other colour and resource fields. Opaque white is also
	 * -1 as an int, so passing it keeps the default.
	 */
	private int titleBgColor = (-1);
	private int titleTxtColor = (0xff333333);
	private int titleFontSize = (18);
	private int dialogBgColor = -1;
	private int dividerHeight = 2;//分割线高度
	private int dividerColor = 0xfff0f0f0;
	private int listSelectorResId = -1;//列表选择背景
	private boolean hiddenTitleBottomLine = false;//隐藏标题下面的线
	private int okBtnBgResourceId = -1;
	private int cancelBtnBgResourceId = -1;
	/**
	 * Marks "no gravity chosen", so showContent and showList pick a default per case instead.
	 */
	private static final int NULL_GRAVITY = -100;
	private int mContentGravity = NULL_GRAVITY;
	private int mTitleGravity = NULL_GRAVITY;

	private int mTitleBackground = R.drawable.dialog_shape_title_bg_common;

	/**
	 * Calls the listener's dismissed before clearCacheView, because clearCacheView nulls
	 * mDialogListener. The identity check stops an older dialog dismissed late from clearing a
	 * newer instance made by Builder.
	 */
	private OnDismissListener dismissListener = new OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			if (mDialogListener != null) {
				mDialogListener.dismissed(CDialog.this);
			}
			CDialog.this.clearCacheView();
			if (CDialog.dialog == CDialog.this) {
				CDialog.dialog = null;
			}
		}
	};

	@Override
	protected void clearCacheView() {
		super.clearCacheView();
		mDialogListener = null;
	}

	/**
	 * Registers through super.setOnDismissListener because this class's own override does nothing,
	 * which keeps outside code from replacing dismissListener.
	 */
	private CDialog(Context context, CDialogType type) {
		super(context, R.style.mydialog);
		mType = type;
		initInner();
		super.setOnDismissListener(dismissListener);
	}

	/**
	 * An IllegalArgumentException from dismissing the previous dialog is ignored, so the new
	 * instance is still created and stored.
	 */
	public static CDialog Builder(Activity context, CDialogType type) {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
			}
		}
		dialog = new CDialog(context, type);
		return dialog;
	}

	private void initInner() {
		// Only the layout differs per type; the matching view lookups happen later in initView.
		if (mType.getValue() == CDialogType.C_TYPE_LIST.getValue()) {
			titleTxtColor = (0xff333333);
			setInnerView(R.layout.c_dialog_list);
		} else if (mType.getValue() == CDialogType.C_TYPE_EDIT.getValue()) {
			setInnerView(R.layout.c_dialog_edit);
		} else {
			setInnerView(R.layout.c_dialog_text);
		}
	}

	@Override
	public void initView(View rootView) {
		// The background colour goes on the root's first child, and only when a colour was set and
		// a child exists.
		if (dialogBgColor != (-1) && ((ViewGroup) rootView).getChildCount() > 0) {
			((ViewGroup) rootView).getChildAt(0).setBackgroundColor(dialogBgColor);
		}
		// All three layouts must provide titleView and btnContainer, because both are used here
		// without null checks.
		mTitleView = (TextView) rootView.findViewById(R.id.titleView);
		mTitleView.setBackgroundResource(mTitleBackground);
		mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleFontSize);
		mTitleView.setTextColor(titleTxtColor);

		btnContainer = (LinearLayout) rootView.findViewById(R.id.btnContainer);
		// Only makes the container visible; with the flag false the layout's own visibility is
		// left as is.
		if (isShowContainer) {
			btnContainer.setVisibility(View.VISIBLE);
		}

		if (mType.getValue() == CDialogType.C_TYPE_LIST.getValue()) {
			// Left padding is read before the background swap, because a new background can bring
			// its own padding. Afterwards the left value is restored and the other sides are set
			// to 0.
			int leftPadding = mTitleView.getPaddingLeft();//读取已经定义的padding到底左边还是右边
			if (titleBgColor != (-1)) {
				mTitleView.setBackgroundColor(titleBgColor);
			} else {
				mTitleView.setBackgroundResource(R.drawable.dialog_shape_list_title_bg);
			}
			mTitleView.setPadding(leftPadding, 0, 0, 0);
			mContList = (ListView) rootView.findViewById(R.id.list);
			mContList.setDivider(new ColorDrawable(dividerColor));
			// A list whose divider height is 0 keeps it, so a layout without dividers stays that
			// way; otherwise dividerHeight is applied.
			if (mContList.getDividerHeight() != 0) {
				if (dividerHeight != mContList.getDividerHeight()) {
					mContList.setDividerHeight(dividerHeight);
				}
			}
			if (listSelectorResId != -1) {
				mContList.setSelector(listSelectorResId);
			}
			// In the list type the buttons get no click listener here, so onClick is not reached
			// from them.
			mCancelBtn = (Button) (rootView.findViewById(R.id.cancelBtn));
			mOkBtn = (Button) (rootView.findViewById(R.id.okBtn));
		} else if (mType.getValue() == CDialogType.C_TYPE_EDIT.getValue()) {
			mInputEt = (EditText) (rootView.findViewById(R.id.contentEv));
			mCancelBtn = (Button) (rootView.findViewById(R.id.cancelBtn));
			mOkBtn = (Button) (rootView.findViewById(R.id.okBtn));
			mDividerView = rootView.findViewById(R.id.dividerV);
			mOkBtn.setOnClickListener(this);
			mCancelBtn.setOnClickListener(this);
			if (titleBgColor != (-1)) {
				mTitleView.setBackgroundColor(titleBgColor);
			}
		} else {
			mContentTv = (TextView) (rootView.findViewById(R.id.contentTv));
			mCancelBtn = (Button) (rootView.findViewById(R.id.cancelBtn));
			mOkBtn = (Button) (rootView.findViewById(R.id.okBtn));
			mDividerView = rootView.findViewById(R.id.dividerV);
			mOkBtn.setOnClickListener(this);
			mCancelBtn.setOnClickListener(this);
			if (titleBgColor != (-1)) {
				mTitleView.setBackgroundColor(titleBgColor);
			}
		}
	}

	public CDialog setTitleBackground(int res) {
		mTitleBackground = res;
		return this;
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 1.5 gives 15.5,
	 * which becomes 15.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Must be used instead of show. The views used below are read right after super.show(), so
	 * initView's lookups must have run by then.
	 */
	public CDialog showContent(String title, CharSequence content, String okBtredInText,
	                                String cancelBtredInText) {

		super.show();

		if (!TextUtils.isEmpty(title)) {
			mTitleView.setText(title);
			// Without a bottom line the title defaults to sitting at the bottom centre; otherwise
			// it defaults to full centre. A chosen mTitleGravity overrides both.
			if (hiddenTitleBottomLine) {
				mTitleView.setBackgroundResource(R.drawable.dialog_shape_title_bg_common_nobottom);
				if (mTitleGravity != NULL_GRAVITY) {
					mTitleView.setGravity(mTitleGravity);
				} else {
					mTitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				}
			} else {
				if (mTitleGravity != NULL_GRAVITY) {
					mTitleView.setGravity(mTitleGravity);
				} else {
					mTitleView.setGravity(Gravity.CENTER);
				}
			}
			if (mContentTv != null) {
				if (mContentGravity != NULL_GRAVITY) {
					mContentTv.setGravity(mContentGravity);
				} else {
					mContentTv.setGravity(Gravity.CENTER);
				}
			}
		} else {
			// With no title, the text content gets a minimum height of 60dp so the dialog does not
			// collapse to just the buttons.
			mTitleView.setVisibility(View.GONE);
			if (mContentTv != null) {
				mContentTv.setMinHeight(dip2px(mContext, 60));
				if (mContentGravity != NULL_GRAVITY) {
					mContentTv.setGravity(mContentGravity);
				} else {
					mContentTv.setGravity(Gravity.CENTER);
				}
			}
		}

		// For the list type, content and button texts are ignored here.
		if (mType.getValue() != CDialogType.C_TYPE_LIST.getValue()) {
			if (content != null && (mType.getValue() == CDialogType.C_TYPE_TEXT.getValue())
					&& mContentTv != null) {
				mContentTv.setText(content);
			} else if (content != null && mType.getValue() == CDialogType.C_TYPE_EDIT.getValue() && mInputEt != null) {
				mInputEt.setText(content);
			}

			// Each button branch may change the other button's background. The cancel branch runs
			// last, so with only ok text the ok button ends with the single-button background.
			if (!TextUtils.isEmpty(okBtredInText)) {
				mOkBtn.setVisibility(View.VISIBLE);
				mOkBtn.setText(okBtredInText);
				if (okBtnBgResourceId != (-1)) {
					mOkBtn.setBackgroundResource(okBtnBgResourceId);
				} else {
					mOkBtn.setBackgroundResource(R.drawable.dialog_selector_dialog_right_button);
				}
			} else {
				mOkBtn.setVisibility(View.GONE);
				mCancelBtn.setBackgroundResource(R.drawable.dialog_selector_dialog_single_button);
				if (mDividerView != null) {
					mDividerView.setVisibility(View.GONE);
				}

			}
			if (!TextUtils.isEmpty(cancelBtredInText)) {
				mCancelBtn.setVisibility(View.VISIBLE);
				mCancelBtn.setText(cancelBtredInText);
				if (cancelBtnBgResourceId != (-1)) {
					mCancelBtn.setBackgroundResource(cancelBtnBgResourceId);
				} else {
					// With no custom background and ok hidden, cancel keeps the single-button
					// background set in the ok branch above.
					if (mOkBtn.getVisibility() == View.VISIBLE) {
						mCancelBtn.setBackgroundResource(R.drawable.dialog_selector_dialog_left_button);
					}
				}
			} else {
				mCancelBtn.setVisibility(View.GONE);
				mOkBtn.setBackgroundResource(R.drawable.dialog_selector_dialog_single_button);
				if (mDividerView != null) {
					mDividerView.setVisibility(View.GONE);
				}
			}

			// Example: ok "OK" and cancel "Back" give right and left backgrounds with the divider
			// shown; if either text is empty, the divider stays hidden.
			if (!TextUtils.isEmpty(cancelBtredInText)
					&& !TextUtils.isEmpty(okBtredInText)) {
				mDividerView.setVisibility(View.VISIBLE);
			}
		}
		return this;
	}

	/**
	 * Returns trimmed text for the text and edit types; the list type, or a view not yet looked
	 * up, gives "".
	 */
	public String getContent() {
		String result = "";
		if (mType.getValue() == CDialogType.C_TYPE_TEXT.getValue() && mContentTv != null) {
			result = mContentTv.getText().toString().trim();
		} else if (mType.getValue() == CDialogType.C_TYPE_EDIT.getValue() && mInputEt != null) {
			result = mInputEt.getText().toString().trim();
		}
		return result;
	}

	/**
	 * Must be used instead of show for the list type. The adapter and item listener are attached
	 * only when the type is list, the list was found and an adapter is given.
	 */
	public CDialog showList(String title, BaseAdapter adapater, OnCDialogItemClickListener listener) {
		super.show();
		if (mType.getValue() == CDialogType.C_TYPE_LIST.getValue() && mContList != null && adapater != null) {
			mContList.setAdapter(adapater);
			mContList.setOnItemClickListener(new OnListItemClickListener(listener));
		}
		if (mCancelBtn != null) {
			if (cancelBtnBgResourceId != (-1)) {
				mCancelBtn.setBackgroundResource(cancelBtnBgResourceId);
			} else {
				mCancelBtn.setBackgroundResource(R.drawable.dialog_selector_dialog_left_button);
			}
		}

		if (mOkBtn != null) {
			if (okBtnBgResourceId != (-1)) {
				mOkBtn.setBackgroundResource(okBtnBgResourceId);
			} else {
				mOkBtn.setBackgroundResource(R.drawable.dialog_selector_dialog_right_button);
			}
		}
		if (!TextUtils.isEmpty(title)) {
			mTitleView.setText(title);
			if (mTitleGravity != NULL_GRAVITY) {
				mTitleView.setGravity(mTitleGravity);
			} else {
				mTitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			}
		} else {
			mTitleView.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * Wraps the caller's listener so that each item click reports this dialog along with the row
	 * view and position.
	 */
	private class OnListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

		private OnCDialogItemClickListener mDialogItemClickListener;

		OnListItemClickListener(OnCDialogItemClickListener listener) {
			mDialogItemClickListener = listener;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mDialogItemClickListener.onItemClick(CDialog.this, view, position);
		}
	}

	/**
	 * Does nothing; showing only happens through showContent and showList, which call
	 * super.show().
	 */
	@Deprecated
	@Override
	public void show() {

	}

	/**
	 * Cancel dismisses when there is no listener or the listener returns true. Ok dismisses only
	 * when a listener exists and returns true.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancelBtn) {
			if (mDialogListener != null) {
				if (mDialogListener.cancelBtnClick(this)) {
					dismiss();
				}
			} else {
				dismiss();
			}
		} else if (v.getId() == R.id.okBtn) {
			if (mDialogListener != null) {
				if (mDialogListener.okBtnClick(this)) {
					dismiss();
				}
			}
		}
	}

	public CDialog addDialogListener(OnCDialogActListener listener) {
		this.mDialogListener = listener;
		return this;
	}

	public CDialog addDialogWidth(int with) {
		super.setWidth(with);
		return this;
	}

	public CDialog addIsHiddenTitleBottomLine(boolean res) {
		hiddenTitleBottomLine = res;
		return this;
	}

	public CDialog addAnimation(int animationStryle) {
		super.setAnimation(animationStryle);
		return this;
	}

	public CDialog addBgColor(int color) {
		dialogBgColor = color;
		return this;
	}

	public CDialog addTitleBgColor(int color) {
		this.titleBgColor = color;
		return this;
	}

	public CDialog addTitleTextColor(int color) {
		this.titleTxtColor = color;
		return this;
	}

	public CDialog addTitleFontSize(int size) {
		this.titleFontSize = size;
		return this;
	}

	public CDialog addListDividerHeight(int size) {
		this.dividerHeight = size;
		return this;
	}

	/**
	 * Returns Dialog rather than CDialog, so a chain that continues with CDialog methods needs a
	 * cast.
	 */
	public Dialog addOkButBgResoureceId(int resoureceId) {
		this.okBtnBgResourceId = resoureceId;
		return this;
	}

	public Dialog addCancleButBgResoureceId(int resoureceId) {
		this.cancelBtnBgResourceId = resoureceId;
		return this;
	}

	/**
	 * @param contentGravity Gravity.CENTER ...
	 */
	public CDialog addContentGravity(int contentGravity) {
		this.mContentGravity = contentGravity;
		return this;
	}

	/**
	 * @param titleGravity Gravity.CENTER ...
	 */
	public CDialog addTitleGravity(int titleGravity) {
		this.mTitleGravity = titleGravity;
		return this;
	}

	public CDialog addListDividerColor(int color) {
		this.dividerColor = color;
		return this;
	}

	public CDialog addListSelector(int res) {
		this.listSelectorResId = res;
		return this;
	}

	public CDialog addDialogSize(int width, int height) {
		super.setSize(width, height);
		return this;
	}

	public CDialog addCancelable(boolean flag) {
		super.setCancelable(flag);
		return this;
	}

	public CDialog addCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * This and the other empty overrides below disable the public setters. The add* methods reach
	 * the real behaviour through super.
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

	/**
	 * Read in initView, so it has an effect only when set before the dialog is shown.
	 */
	public CDialog setContainerVisibile(boolean isShow) {
		isShowContainer = isShow;
		return this;
	}
}
