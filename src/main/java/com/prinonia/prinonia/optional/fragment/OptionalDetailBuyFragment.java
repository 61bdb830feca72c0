/*
 * Hosts three child pages, helper, seller and source in that order, in a ViewPager, with three
 * text tabs and an underline image that follows the swipe. Tab clicks and page swipes both set
 * mViewIndex and call doLoadView, which colours the selected tab and moves the pager to that page.
 * onCreateView must run init before findViews, because the adapter built in init is attached in
 * findViews, and onInitLine needs that adapter to size the underline. The type and model ids are
 * handed unchanged to each child page.
 */
package com.prinonia.prinonia.optional.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.optional.adapter.OptionalDetailBuyAdapter;

import java.util.ArrayList;
import java.util.List;

public class OptionalDetailBuyFragment extends NongmaiBaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener{

	private String mTypeId;
	// 品种ID
	private String mModelId;
	private Context mContext;
	private View mView;
	private ViewPager mViewPager;
	private TextView mHelper;
	private TextView mSeller;
	private TextView mSource;
	private int mViewIndex;
	private ImageView mLine;
	/**
	 * Index 0 is the normal tab text colour, index 1 the selected one.
	 */
	private int[] mColorRes;
	/**
	 * The width is one tab's share of the screen; the offset is a fixed 20 px shift of the
	 * underline image.
	 */
	private int mAnimImageWidth, mAnimImageOffset;
	/**
	 * Null until onInitLine runs, which is why onPageScrolled checks it.
	 */
	private RelativeLayout.LayoutParams mAnimParams;
	// 屏幕宽度
	private int mScreenWidth;
	
	private List<Fragment> mFragmentList;
	private OptionalDetailBuyAdapter mAdapter;
	private OptionalBuyHelperFragment mHelperView;
	private OptionalBuySellerFragment mSellerView;
	private OptionalBuySourceFragment mSourceView;
	
	public static OptionalDetailBuyFragment newInstance(String typeId, String modelId) {
		OptionalDetailBuyFragment f = new OptionalDetailBuyFragment();
		f.mTypeId = typeId;
		f.mModelId = modelId;
		Bundle args = new Bundle();
		args.putString("typeId", typeId);
		args.putString("modelId", modelId);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.optional_detail_buy, container, false);
		init();
		findViews();
		setListeners();
		doLoadView();
		onInitLine();
		return mView;
	}
	
	/**
	 * The order fragments are added to mFragmentList defines the page indices that onClick and
	 * doLoadView use.
	 */
	private void init() {
		mContext = getActivity();
		if (getArguments() != null) {
			mTypeId = getArguments().getString("typeId");
			mModelId = getArguments().getString("modelId");
		}
		
		Resources res = mContext.getResources();
		mColorRes = new int[2];
		mColorRes[0] = res.getColor(R.color.optional_item_type);
		mColorRes[1] = res.getColor(R.color.optional_detail_sell_hepler_item_submit);
		
		mViewIndex = 0;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		// Fragment
		mFragmentList = new ArrayList<Fragment>();
		mHelperView = OptionalBuyHelperFragment.newInstance(mTypeId, mModelId);
		mFragmentList.add(mHelperView);
		mSellerView = OptionalBuySellerFragment.newInstance(mTypeId, mModelId);
		mFragmentList.add(mSellerView);
		mSourceView = OptionalBuySourceFragment.newInstance(mTypeId, mModelId);
		mFragmentList.add(mSourceView);
		
		// The child fragment manager keeps the pages nested in this fragment's own lifecycle.
		mAdapter = new OptionalDetailBuyAdapter(getChildFragmentManager(), mFragmentList);
	}
	
	private void findViews() {
		mSource = (TextView) mView.findViewById(R.id.optional_detail_buy_source);
		mHelper = (TextView) mView.findViewById(R.id.optional_detail_buy_helper);
		mSeller = (TextView) mView.findViewById(R.id.optional_detail_buy_seller);
		mLine = (ImageView) mView.findViewById(R.id.optional_detail_buy_line);
		
		mViewPager = (ViewPager) mView.findViewById(R.id.optional_detail_buy_viewpager);
		mViewPager.setAdapter(mAdapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.optional_detail_buy_helper:
				// Clicking the tab that is already selected does nothing.
				if (mViewIndex != 0) {
					mViewIndex = 0;
					doLoadView();
				}
				break;
				
			case R.id.optional_detail_buy_seller:
				if (mViewIndex != 1) {
					mViewIndex = 1;
					doLoadView();
				}
				break;
				
			case R.id.optional_detail_buy_source:
				if (mViewIndex != 2) {
					mViewIndex = 2;
					doLoadView();
				}
				break;
	
			default:
				break;
		}
	}
	
	private void setListeners() {
		mSource.setOnClickListener(this);
		mHelper.setOnClickListener(this);
		mSeller.setOnClickListener(this);
		mViewPager.setOnPageChangeListener(this);
	}
	
	private void doLoadView() {
		mViewPager.setCurrentItem(mViewIndex);
		mHelper.setTextColor(mColorRes[0]);
		mSeller.setTextColor(mColorRes[0]);
		mSource.setTextColor(mColorRes[0]);
		
		// Resets all three tabs to the normal colour first, so only the current one ends up
		// highlighted.
		if (mViewIndex == 0) {
			mHelper.setTextColor(mColorRes[1]);
		} 
		else if (mViewIndex == 1) {
			mSeller.setTextColor(mColorRes[1]);
		} 
		else if (mViewIndex == 2) {
			mSource.setTextColor(mColorRes[1]);
		}
		
        // Moving to a new page fires onPageSelected, which calls doLoadView once more; that pass
        // targets the page already shown, so no further callback follows.
        mViewPager.setCurrentItem(mViewIndex);
	}
	
	private void onInitLine() {
		// With a 1080 px wide screen and three pages the underline is 360 px wide.
		mAnimImageWidth = mScreenWidth / mAdapter.getCount();
		mAnimImageOffset = 20;
		
		Matrix matrix = new Matrix();
		matrix.postTranslate(mAnimImageOffset, 0);
		mLine.setImageMatrix(matrix);
		
		mAnimParams = (RelativeLayout.LayoutParams) mLine.getLayoutParams();
		mAnimParams.width = mAnimImageWidth;
		mLine.setLayoutParams(mAnimParams);
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mAnimParams != null) {
			// The underline tracks the swipe fraction: page 0 swiped halfway with a 360 px width
			// gives a left margin of 180.
			float left = (position + positionOffset) * (mAnimImageWidth);
			mAnimParams.leftMargin = (int) left;
			mLine.setLayoutParams(mAnimParams);
		}
	}


	@Override
	public void onPageSelected(int position) {
		// Keeping the index in step with swipes lets later tab clicks compare against the page
		// actually shown.
		mViewIndex = position;
		doLoadView();
	}
}
