/*
 * Hosts three child pages, market, helper and seller in that order, in a ViewPager, with three
 * text tabs and an underline image that slides as the pages are swiped. Both tab clicks and swipes
 * store the page in mViewIndex and call doLoadView, which colours the chosen tab and shows its
 * page. onCreateView runs init first, since findViews attaches the adapter init creates and
 * onInitLine divides the screen width by that adapter's page count. The type and model ids go
 * unchanged to every child page.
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
import com.prinonia.prinonia.optional.adapter.OptionalDetailSellAdapter;

import java.util.ArrayList;
import java.util.List;

public class OptionalDetailSellFragment extends NongmaiBaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener{

	private String mTypeId;
	// 品种ID
	private String mModelId;
	private Context mContext;
	private View mView;
	private ViewPager mViewPager;
	private TextView mHelper;
	private TextView mSeller;
	private TextView mMarket;
	private int mViewIndex;
	private ImageView mLine;
	/**
	 * Index 0 holds the normal tab text colour, index 1 the selected tab colour.
	 */
	private int[] mColorRes;
	/**
	 * The width is the screen width split evenly across the pages; the offset is a fixed 20 px
	 * image shift.
	 */
	private int mAnimImageWidth, mAnimImageOffset;
	/**
	 * Null until onInitLine, so scroll callbacks before that leave the underline alone.
	 */
	private RelativeLayout.LayoutParams mAnimParams;
	// 屏幕宽度
	private int mScreenWidth;
	
	private List<Fragment> mFragmentList;
	private OptionalDetailSellAdapter mAdapter;
	private OptionalSellMarketFragment mMarketView;
	private OptionalSellHelperFragment mHelperView;
	private OptionalSellSellerFragment mSellerView;
	
	
	public static OptionalDetailSellFragment newInstance(String typeId, String modelId) {
		OptionalDetailSellFragment f = new OptionalDetailSellFragment();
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
		mView = inflater.inflate(R.layout.optional_detail_sell, container, false);
		init();
		findViews();
		setListeners();
		doLoadView();
		onInitLine();
		return mView;
	}
	
	/**
	 * Pages are added as market, helper, seller, matching indices 0, 1 and 2 in onClick and
	 * doLoadView.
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
		mMarketView = OptionalSellMarketFragment.newInstance(mTypeId, mModelId);
		mFragmentList.add(mMarketView);
		mHelperView = OptionalSellHelperFragment.newInstance(mTypeId, mModelId);
		mFragmentList.add(mHelperView);
		mSellerView = OptionalSellSellerFragment.newInstance(mTypeId, mModelId);
		mFragmentList.add(mSellerView);
		
		// Uses the child fragment manager so the pages belong to this fragment rather than the
		// activity.
		mAdapter = new OptionalDetailSellAdapter(getChildFragmentManager(), mFragmentList);
	}
	
	private void findViews() {
		mMarket = (TextView) mView.findViewById(R.id.optional_detail_sell_market);
		mHelper = (TextView) mView.findViewById(R.id.optional_detail_sell_helper);
		mSeller = (TextView) mView.findViewById(R.id.optional_detail_sell_seller);
		mLine = (ImageView) mView.findViewById(R.id.optional_detail_sell_line);
		
		mViewPager = (ViewPager) mView.findViewById(R.id.optional_detail_sell_viewpager);
		mViewPager.setAdapter(mAdapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.optional_detail_sell_market:
				// A click on the tab already showing is ignored.
				if (mViewIndex != 0) {
					mViewIndex = 0;
					doLoadView();
				}
				break;
				
			case R.id.optional_detail_sell_helper:
				if (mViewIndex != 1) {
					mViewIndex = 1;
					doLoadView();
				}
				break;
				
			case R.id.optional_detail_sell_seller:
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
		mMarket.setOnClickListener(this);
		mHelper.setOnClickListener(this);
		mSeller.setOnClickListener(this);
		mViewPager.setOnPageChangeListener(this);
	}
	
	private void doLoadView() {
		// All tabs are reset to the normal colour before the selected one is highlighted.
		mMarket.setTextColor(mColorRes[0]);
		mHelper.setTextColor(mColorRes[0]);
		mSeller.setTextColor(mColorRes[0]);
		
		if (mViewIndex == 0) {
			mMarket.setTextColor(mColorRes[1]);
		} 
		else if (mViewIndex == 1) {
			mHelper.setTextColor(mColorRes[1]);
		} 
		else if (mViewIndex == 2) {
			mSeller.setTextColor(mColorRes[1]);
		}
		
        // Switching to a different page triggers onPageSelected, which re-enters doLoadView once;
        // that second call asks for the current page and ends there.
        mViewPager.setCurrentItem(mViewIndex);
	}
	
	private void onInitLine() {
		// Three pages on a 720 px screen give an underline 240 px wide.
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
			// The margin follows the swipe: page 1 at 0.25 of the way with a 240 px width gives
			// 300.
			float left = (position + positionOffset) * (mAnimImageWidth);
			mAnimParams.leftMargin = (int) left;
			mLine.setLayoutParams(mAnimParams);
		}
	}


	@Override
	public void onPageSelected(int position) {
		// Swipes update the index so a later tab click on the same page is recognised as a no-op.
		mViewIndex = position;
		doLoadView();
	}
}
