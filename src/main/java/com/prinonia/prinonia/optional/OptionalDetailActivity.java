/*
 * Shows a sell fragment or a buy fragment for the type and model ids passed in the Intent,
 * switched by two tab-like TextViews. doLoadView adds each fragment under the tag "sell" or "buy"
 * into optional_detail_body the first time it is needed. After that it only hides or shows them,
 * so each keeps its state while the other is visible. The starting tab depends on the logged-in
 * user's type.
 */
package com.prinonia.prinonia.optional;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.prinonia.commons.model.AppUserModel;
import com.prinonia.prinonia.optional.fragment.OptionalDetailBuyFragment;
import com.prinonia.prinonia.optional.fragment.OptionalDetailSellFragment;

public class OptionalDetailActivity extends NongmaiBaseActivity implements
		View.OnClickListener {

	private TextView mSell,mBuy;
	private TextView mBack;
	private OptionalDetailSellFragment mSellView;
	private OptionalDetailBuyFragment mBuyView;
	
	/**
	 * 0 selects the sell tab and 1 the buy tab; other values style and show neither.
	 */
	private int mViewIndex;
	
	private int mFragmentId;
	
	
	private Resources mRes;
	private int[] mColorRes;
	private Context mContext;
	private FragmentManager mFragmentManager;
	
	private String mTypeId;
	private String mModelId;
	
	@Override
	protected int setLayoutResID() {
		return R.layout.optional_detail;
	}

	@Override
	protected void initData() {
		statusHeigh = findViewById(R.id.statusHeigh);
	    setStatusVisibile(statusHeigh);
		init();
		findViews();
		setListeners();
		doLoadView();
	}
	
	private void init(){
		mContext = this;
		mRes = mContext.getResources();
		// Index 0 is the text color of the checked tab and index 1 that of the unchecked tab.
		mColorRes = new int[]{mRes.getColor(R.color.optional_title_bg),mRes.getColor(R.color.optional_white)};
		mFragmentManager = getSupportFragmentManager();
		mFragmentId = R.id.optional_detail_body;
		boolean flag = !TextUtils.isEmpty(AppUserModel.getMIntance().getUserToken());
		if(flag){
			// With a token, user type 1 opens on buy and any other type opens on sell; without a
			// token mViewIndex stays 0 (sell).
			int state= Integer.parseInt(AppUserModel.getMIntance().getUserType());
			if(state == 1){
				mViewIndex = 1;
			}else{
				mViewIndex = 0;
			}
		}
		mTypeId = getIntent().getStringExtra("TypesId");
		mModelId = getIntent().getStringExtra("ModelsId");
		Log.e("dragon","mTypeId:"+mTypeId);
		Log.e("dragon","mModelId:"+mModelId);
	}
	
	private void findViews(){
		mBack = (TextView) findViewById(R.id.optional_detail_back);
		mSell = (TextView) findViewById(R.id.optional_detail_sell);
		mBuy = (TextView) findViewById(R.id.optional_detail_buy);
	}
	
	private void setListeners(){
		mBack.setOnClickListener(this);
		mSell.setOnClickListener(this);
		mBuy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.optional_detail_back:
			doBack();
			break;
		case R.id.optional_detail_sell:
			// Tapping the tab that is already active does nothing, so no redundant transaction is
			// made.
			if(mViewIndex!=0){
				mViewIndex = 0;
				doLoadView();
			}
			break;
		case R.id.optional_detail_buy:
			if(mViewIndex !=1){
				mViewIndex = 1;
				doLoadView();
			}
			break;
		default:
			break;
		}
	}
	
	private void doBack(){
		finish();
	}
	
	private void doLoadView(){
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// Fragments are looked up by tag first, so ones already held by the FragmentManager, as
		// after the activity is recreated, are reused instead of added a second time.
		if(mSellView == null){
			mSellView = (OptionalDetailSellFragment) mFragmentManager.findFragmentByTag("sell");
		}
		if(mBuyView == null){
			mBuyView = (OptionalDetailBuyFragment) mFragmentManager.findFragmentByTag("buy");
		}
		// Both are hidden first; then only the chosen one is shown or added.
		if(mSellView!=null){
			ft.hide(mSellView);
		}
		if(mBuyView!=null){
			ft.hide(mBuyView);
		}
		if(mViewIndex == 0){
			mSell.setBackgroundResource(R.drawable.optional_detail_sell_checked);
			mSell.setTextColor(mColorRes[0]);
			mBuy.setBackgroundResource(R.drawable.optional_detail_buy_normal);
			mBuy.setTextColor(mColorRes[1]);
			if(mSellView == null){
				mSellView = OptionalDetailSellFragment.newInstance(mTypeId, mModelId);
				ft.add(mFragmentId, mSellView, "sell");
			}else{
				ft.show(mSellView);
			}
		}else if(mViewIndex == 1){
			mBuy.setBackgroundResource(R.drawable.optional_detail_buy_checked);
			mBuy.setTextColor(mColorRes[0]);
			mSell.setBackgroundResource(R.drawable.optional_detail_sell_normal);
			mSell.setTextColor(mColorRes[1]);
			if(mBuyView == null){
				mBuyView = OptionalDetailBuyFragment.newInstance(mTypeId, mModelId);
				ft.add(mFragmentId, mBuyView, "buy");
			}else{
				ft.show(mBuyView);
			}
		}
		// commit schedules the transaction to run later on the main thread, not immediately.
		ft.commit();
	}
}
