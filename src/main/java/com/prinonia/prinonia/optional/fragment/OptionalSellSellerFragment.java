/*
 * Shows a paged pull-to-refresh list of SuppliermanagementList entries for one type and model id
 * pair, loaded with HomeNewGoodModel.getPurchaseList. Paging follows mCurrentPage and mTotalPage:
 * pulling down reloads page 1, pulling up requests the next page until the total from the last
 * response is reached, and a failed request rolls the page index back. onHandBack replaces the
 * list on page 1 and appends later pages. Tapping a row opens PurchasingAgentDetailActivity with
 * the entry's id.
 */
package com.prinonia.prinonia.optional.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.home.PurchasingAgentDetailActivity;
import com.prinonia.prinonia.home.adapter.PurchasingAgentAdapter;
import com.prinonia.prinonia.home.entity.SuppliermanagementList;
import com.prinonia.prinonia.home.message.PurchaseListRspMes;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionalSellSellerFragment extends NongmaiBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
	private View mView;
	private Context mContext;
	private PullToRefreshListView mListView;
	private PurchasingAgentAdapter mAdapter;
	private List<SuppliermanagementList> mList;
	private NetworkLayout netWork;
	private View noDate;
	private String mTypeId;
	private String mModelId;
	private int mCurrentPage = 1;
	/**
	 * Stays 0 until the first response arrives, so an early pull-up only shows the last-page
	 * toast.
	 */
	public int mTotalPage;
	public static final int LOAD_DATA = 1;
	public static final int LOAD_MORE = 2;
	
	
	public static OptionalSellSellerFragment newInstance(String typeId, String modelId){
		OptionalSellSellerFragment fragment = new OptionalSellSellerFragment();
		fragment.mTypeId = typeId;
		fragment.mModelId = modelId;
		Bundle args = new Bundle();
		args.putString("typeId", typeId);
		args.putString("modelId", modelId);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		mView = inflater.inflate(R.layout.optional_detail_sell_seller, container, false);
		init();
		findViews();
		setListeners();
		requestData(LOAD_DATA);
		return mView;
	}
	
	private void init() {
		mContext = getActivity();
		// Without arguments the ids keep the values newInstance set; Integer.valueOf in
		// requestData throws if they are null.
		if (getArguments() != null) {
			mTypeId = getArguments().getString("typeId");
			mModelId = getArguments().getString("modelId");
		}
		mList = new ArrayList<SuppliermanagementList>();
		mAdapter = new PurchasingAgentAdapter(mContext,mList);
	}
	
	private void findViews() {
		mListView = (PullToRefreshListView) mView.findViewById(R.id.optional_detail_sell_seller_listview);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter wraps mList directly, so list changes appear after notifyDataSetChanged.
		mListView.setAdapter(mAdapter);
		noDate = mView.findViewById(R.id.noDate);
		noDate.setVisibility(View.GONE);
		netWork = (NetworkLayout) mView.findViewById(R.id.netWork);
		// Reloading from the network layout restarts at page 1.
		netWork.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
			@Override
			public void reloadData() {
				requestData(LOAD_DATA);
			}
		});
	}
	
	private void setListeners() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				doListView(position);
			}
		});
		mListView.setOnRefreshListener(this);
	}
	
	private void doListView(int position) {
		// The click position is one ahead of the adapter index, so position 1 maps to the first
		// entry.
		SuppliermanagementList item = (SuppliermanagementList) mAdapter.getItem(position-1);
		Intent intent = new Intent(mContext,PurchasingAgentDetailActivity.class);
		intent.putExtra("id", item.getId());
		startActivity(intent);
	}

	private void requestData(int oper) {
		// 1 is LOAD_DATA, so a reload resets paging before the request; LOAD_MORE keeps the page
		// that onPullUpToRefresh already advanced.
		if (oper == 1) {
			mCurrentPage = 1;
		}
		HomeNewGoodModel.getReleaseModel().getPurchaseList(Integer.valueOf(mTypeId),Integer.valueOf(mModelId), 
				0,0,0,mCurrentPage,mediatorName);
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		requestData(LOAD_DATA);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (mCurrentPage < mTotalPage) {
			mCurrentPage ++;
			requestData(LOAD_MORE);
		} else {
			// Past the last page no request is sent; the toast and the closing of the refresh
			// indicator run 500 ms later on the current thread's looper.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doLastPage();
				}
			}, 500);
		}
	}

	private void doLastPage() {
		Toast.makeText(mContext, "已经是最后一页", Toast.LENGTH_SHORT).show();
		mListView.onRefreshComplete();
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		dimssProgress(); 
		mListView.onRefreshComplete();
		if (taskId == MessageDef.HOME_NET_PURCHASER_LIST) {
			if (obj == null) {
				netWork.setVisible();
			} else {
				netWork.setVisibleGone();
				PurchaseListRspMes msg = (PurchaseListRspMes) obj;
				List<SuppliermanagementList> list = msg.getSuppliermanagementList();
				// Pages hold ten entries: a total count of 31 gives 4 pages, and a total of 30
				// gives 3.
				mTotalPage = msg.getMessageHead().getCountTotal()%10 == 0?
						msg.getMessageHead().getCountTotal()/10:msg.getMessageHead().getCountTotal()/10+1;
				// Clearing and notifying right away empties the rows even when page 1 comes back
				// empty, which then shows the no-data view.
				if (mCurrentPage==1) {
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
				noDate.setVisibility(View.GONE);
				if (list != null && list.size()>0) {
					mList.addAll(list);
					mAdapter.notifyDataSetChanged();
				} else {
					if (mCurrentPage==1) {
						noDate.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	@Override
	public void onException(int taskId, Object mesage) {
		super.onException(taskId, mesage);
		mListView.onRefreshComplete();
		// A failed page load lowers the index again, for example from 3 to 2, so the next pull-up
		// retries page 3.
		if (taskId == MessageDef.HOME_NET_PURCHASER_LIST && mCurrentPage > 1) {
			mCurrentPage--;
		}
		dimssProgress();
		if (mesage != null) {
			BaseRespMessage respMes = (BaseRespMessage) mesage;
			if (respMes != null) {
				NmtxUtils.showToast(getActivity(), respMes.getMessageHead().getMessage());
			}
			// An error code of 2 shows the network layout so the user can reload manually.
			if (respMes.getMessageHead().getErrorCode() == 2) {
				netWork.setVisible();
			}
		}
	}
}
