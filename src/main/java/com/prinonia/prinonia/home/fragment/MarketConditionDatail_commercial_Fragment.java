/*
 * Lists buyer and seller entries in a pull-to-refresh list filled from OptionalData, with no
 * request to the model. onCreateView runs setup in a fixed order: create the list and adapter,
 * attach the adapter, register the item listener, fill the list, and then refresh the adapter if
 * anything was loaded. Item clicks on this list are routed to doListView.
 */
package com.prinonia.prinonia.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.optional.OptionalData;
import com.prinonia.prinonia.optional.adapter.OptionalBuySellerAdapter;
import com.prinonia.prinonia.optional.entity.OptionalBuySellerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页市场行情详情==商业 MarketConditionDatail_commercial_Fragment.java
 * 
 */
public class MarketConditionDatail_commercial_Fragment extends NongmaiBaseFragment implements AdapterView.OnItemClickListener {
	private View mView;
	private Context mContext;

	private PullToRefreshListView mListView;
	private List<OptionalBuySellerBean> mSellerList;
	private OptionalBuySellerAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.optional_detail_buy_seller,
				container, false);
		init();
		findViews();
		setListeners();
		initData();
		initViews();
		return mView;
	}

	private void init() {
		mContext = getActivity();
		mSellerList = new ArrayList<OptionalBuySellerBean>();
		// The adapter gets the same list instance that initData later fills, so the list must
		// exist before the adapter is built.
		mAdapter = new OptionalBuySellerAdapter(mContext, mSellerList);
	}

	private void findViews() {
		mListView = (PullToRefreshListView) mView
				.findViewById(R.id.optional_detail_buy_seller_listview);
		mListView.setAdapter(mAdapter);
	}

	private void setListeners() {
		mListView.setOnItemClickListener(this);
	}

	private void initData() {
		// clear followed by addAll keeps the list object the adapter already holds, instead of
		// replacing it.
		mSellerList.clear();
		mSellerList.addAll(OptionalData.getBuySeller());
	}

	private void initViews() {
		// When the source is empty no refresh is issued, and the adapter keeps showing the empty
		// list.
		if (mSellerList.size() > 0) {
			mAdapter.setDataSource(mSellerList);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Switching on the parent's id means only clicks from the buy-seller list view are
		// forwarded.
		switch (parent.getId()) {
		case R.id.optional_detail_buy_seller_listview:
			doListView(position);
			break;
		}
	}

	private void doListView(int position) {

	}

}
