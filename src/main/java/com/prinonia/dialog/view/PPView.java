/*
 * Shows a list of PItem views as an overlay panel. Items go into a container inflated from
 * R.layout.pviw_root, with optional divider views between them. showFromBottom and showFromTop
 * fade the overlay in and slide the container in from that edge. dismiss fades the overlay out and
 * slides the container back toward the edge it came from; when the fade ends, the view is hidden
 * and every item is removed. Callers therefore re-add items before each show. A click on an item
 * is forwarded to the OnPPViewClickListener with that item's id, and a tap on the overlay
 * background dismisses the panel.
 */
package com.prinonia.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.cydeno.app.R;
import com.prinonia.dialog.interf.OnPPViewClickListener;
import com.prinonia.dialog.util.DensityUtil;

public class PPView extends LinearLayout implements View.OnClickListener, Animation.AnimationListener {

	private static final int TAG_DIVIDER = 1;
	/**
	 * Records the edge of the last show so that dismiss slides the container out the same way; it
	 * starts as TOP.
	 */
	private int gravite = Gravity.TOP;
	private OnPPViewClickListener mListener;
	private View scrollView ,innerView;

	private Animation bgShowAnimation, bgHindenAnimation;
	private Animation viewShowAniamtion ;
	private Animation viewHindenAnimation;
	/**
	 * -1 means no limit: only values above 1 are applied, as the container's height, when the
	 * panel is shown.
	 */
	private int maxHeight = -1;
	/** 时间 */
	private int duration = 300;
	/** 分割线高度 */
	private int divideHeight ;
	private int dividerColor; 	
	/** 隐藏分割线 */
	private boolean hiddenDivider;

	public PPView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PPView(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * The panel starts hidden, and the divider defaults to 0.5dp in the default divider colour.
	 */
	private void initView(Context context){
		setVisibility(View.GONE);
		divideHeight = DensityUtil.dip2px(context, 0.5f);
		dividerColor = context.getResources().getColor(R.color.d_divider_default);
		scrollView = LayoutInflater.from(context).inflate(R.layout.pviw_root, null);
		
		// The container is looked up by resource name at run time; the other methods cast it to
		// ViewGroup when adding or removing items.
		innerView = scrollView.findViewById(getResources().getIdentifier("prtView134", "id", getContext().getPackageName()));
		innerView.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(scrollView, lP);
		scrollView.setVisibility(View.GONE);
		// Item views register their own click listener, so this handler fires only for taps on the
		// overlay outside the items.
		setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 重置 清除已加入item
	 */
	public PPView reset() {
		// Removes both items and dividers and stops running animations; it returns this so calls
		// can be chained.
		if (innerView != null) {
			((ViewGroup) innerView).removeAllViews();
		}
		clearAnimation();
		if(innerView!=null) {
			innerView.clearAnimation();
		}
		return this;
	}

	public PPView addItem(PItem item) {
		return addBottomItem(item);
	}

	/**
	 * The divider goes in at index 0 before the item does, so it ends up between the new item and
	 * the former first one: [A] becomes [div, A] and then [B, div, A].
	 */
	public PPView addTopItem(PItem item) {
		item.pInit(getContext());
		if (innerView != null && ((ViewGroup) innerView).getChildCount() > 0) {
			if(!hiddenDivider)
				((ViewGroup) innerView).addView(getDividerView(), 0);
		}
		((ViewGroup) innerView).addView(initItemView(item), 0);
		return this;
	}

	/**
	 * [A] becomes [A, div, B]; no divider is added when the container is empty.
	 */
	public PPView addBottomItem(PItem item) {
		item.pInit(getContext());
		if (innerView != null && ((ViewGroup) innerView).getChildCount() > 0) {
			if(!hiddenDivider)
				((ViewGroup) innerView).addView(getDividerView());
		}
		((ViewGroup) innerView).addView(initItemView(item));
		return this;
	}

	private View getDividerView() {
		View divideView = new View(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, divideHeight);
		divideView.setBackgroundColor(dividerColor);
		divideView.setLayoutParams(lp);
		divideView.setTag(TAG_DIVIDER);
		return divideView;
	}

	/**
	 * The view's id is set to the item's id, which onClick passes to the listener. The item's data
	 * is bound each time the item is added.
	 */
	private View initItemView(PItem item) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View view = item.getView(getContext()); 
		view.setId(item.getId());
		view.setLayoutParams(lp);
		view.setOnClickListener(this);
		item.performInitView();
		return view;
	}

	/** 得到分割线高度 */
	public int getDivideHeight() {
		return divideHeight;
	}

	/** 设置分割线高度，单位px */
	public void setDivideHeight(int divideHeight) {
		this.divideHeight = divideHeight;
	}
	/** 得到分割线颜色  */
	public int getDividerColor() {
		return dividerColor;
	}
	/** 设置分割线颜色  */
	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
	}
	
	/** 是否隐藏分割线 */
	public boolean isHiddenDivider() {
		return hiddenDivider;
	}

	/** 是否隐藏分割线*/
	public void setHiddenDivider(boolean hiddenDivider) {
		this.hiddenDivider = hiddenDivider;
	}

	/** 设置PpView最大高度 */
	public void setMaxHeight(int height) {
		this.maxHeight = height;
	}

	public void addListener(OnPPViewClickListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			mListener.onPItemClick(this, v, v.getId());
		}
	}

	/** 从底部显示 */
	public void showFromBottom() {
		
		// Calling show while the panel is visible acts as a toggle and dismisses it instead.
		if (getVisibility() == VISIBLE) {
			dismiss();
			return;
		}
		setGravity(Gravity.BOTTOM);
		gravite = Gravity.BOTTOM;
		if (innerView != null && maxHeight > 1 && scrollView!=null) {
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) scrollView.getLayoutParams();
			if (lp != null) {
				lp.height = maxHeight;
				scrollView.setLayoutParams(lp);
			}
		}
		// The background fade is created once and reused on later shows.
		if (bgShowAnimation == null) {
			bgShowAnimation = new AlphaAnimation(0, 1);
			bgShowAnimation.setDuration(duration);
			bgShowAnimation.setFillAfter(true);
		}

		
		// The container slides from one of its own heights below its place up to its final
		// position.
		viewShowAniamtion = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f);
		// The view is made visible before the animations start, so they run on a shown view.
		setVisibility(View.VISIBLE);
		viewShowAniamtion.setDuration(duration);
		viewShowAniamtion.setFillAfter(true);
		
		
		startAnimation(bgShowAnimation);
		if (innerView != null && scrollView != null) {
			scrollView.setVisibility(View.VISIBLE);
			innerView.startAnimation(viewShowAniamtion);
		}
	}

	/** 从顶部显示 */
	public void showFromTop() {
		if (getVisibility() == VISIBLE) {
			dismiss();
			return;
		}
		if (innerView != null && maxHeight > 1 && scrollView!=null) {
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) scrollView.getLayoutParams();
			if (lp != null) {
				lp.height = maxHeight;
				scrollView.setLayoutParams(lp);
			}
		}
		setGravity(Gravity.TOP);
		gravite = Gravity.TOP;
		if (bgShowAnimation == null) {
			bgShowAnimation = new AlphaAnimation(0, 1);
			bgShowAnimation.setDuration(duration);
			bgShowAnimation.setFillAfter(true);
		}
		// A start offset of -1 of its own height slides the container down from above.
		viewShowAniamtion = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0f);
		
		setVisibility(View.VISIBLE);
		viewShowAniamtion.setDuration(duration);
		viewShowAniamtion.setFillAfter(true);
		startAnimation(bgShowAnimation);
		if (innerView != null) {
			scrollView.setVisibility(View.VISIBLE);
			innerView.startAnimation(viewShowAniamtion);
		}
	}

	public void dismiss() {
		// Only the fade-out carries this view as its listener, so onAnimationEnd runs when this
		// fade ends.
		if (bgHindenAnimation == null) {
			bgHindenAnimation = new AlphaAnimation(1, 0);
			bgHindenAnimation.setDuration(duration);
			bgHindenAnimation.setFillAfter(true);
			bgHindenAnimation.setAnimationListener(this);
		}
		if(gravite == Gravity.BOTTOM) {
			viewHindenAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
		} else {
			viewHindenAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
		} 
		viewHindenAnimation.setDuration(duration);
		viewHindenAnimation.setFillAfter(true);

		if (innerView != null) {
			innerView.startAnimation(viewHindenAnimation);
		}
		startAnimation(bgHindenAnimation);
		// The callback is told false as soon as dismissal begins, before the animations finish.
		if (showCallBack != null) {
			showCallBack.OnShow(false);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(scrollView!=null) {
			scrollView.setVisibility(View.GONE);
		}
		setVisibility(View.GONE);
		reset() ;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * This stays true from the start of a show until the fade-out ends, including while the
	 * dismiss animation is running.
	 */
	public boolean isShowing() {
		return getVisibility() == VISIBLE;
	}
	
	public int getDuration() {
		return duration;
	}

	public interface ShowCallBack {
		public void OnShow(boolean visibility);
	}

	private ShowCallBack showCallBack;

	public ShowCallBack getShowCallBack() {
		return showCallBack;
	}

	/** 点击 显示隐藏时候监听 */
	public void setShowCallBack(ShowCallBack showCallBack) {
		this.showCallBack = showCallBack;
	}

}
