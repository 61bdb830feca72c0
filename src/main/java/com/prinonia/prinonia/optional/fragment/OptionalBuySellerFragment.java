/*
 * Lists suppliers for a product type and model in a list that can be pulled from both ends.
 * Pulling down reloads page 1. Pulling up requests the next page while mCurrentPage is below
 * mTotalPage, which each reply recomputes from the server's total count. Replies arrive in
 * onHandBack, which clears the list for page 1 and otherwise appends. A failure rolls the page
 * counter back and can show the network layout, whose reload action repeats the first-page load.
 * Tapping a row opens SupplierDetailActivity with that supplier's id.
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
import com.prinonia.prinonia.home.SupplierDetailActivity;
import com.prinonia.prinonia.home.adapter.SupplierAdapter;
import com.prinonia.prinonia.home.entity.SuppliermanagementList;
import com.prinonia.prinonia.home.message.CommanyListRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商
 */
public class OptionalBuySellerFragment extends NongmaiBaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	public static final int LOAD_DATA = 1;
	public static final int LOAD_MORE = 2;
	/**
	 * Starts at 1 and is advanced before a load-more request. It is rolled back by one when that
	 * request fails, so the next pull retries the same page.
	 */
	private int mCurrentPage = 1;// 当前页数
	/**
	 * Stays 0 until the first reply arrives, so a pull-up before then takes the last-page path.
	 */
	public int mTotalPage;// 页数
	private View mView, noDate;
	private PullToRefreshListView mListView;
	private List<SuppliermanagementList> mList;// listView 集合
	private Context mContext;
	private String mTypeId, mModelId;
	private SupplierAdapter mAdapter;// 适配器
	private NetworkLayout netWork;

	public static OptionalBuySellerFragment newInstance(String typeID,
			String modelID) {
		OptionalBuySellerFragment page = new OptionalBuySellerFragment();
		page.mTypeId = typeID;
		page.mModelId = modelID;
		Bundle args = new Bundle();
		args.putString("typeId", typeID);
		args.putString("modelId", modelID);
		page.setArguments(args);
		return page;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.optional_detail_buy_seller, container, false);
		init();
		findViews();
		setListeners();
		showProgress();
		requestData(LOAD_DATA);
		return mView;
	}

	private void init() {
		mContext = getActivity();
		if (getArguments() != null) {
			mTypeId = getArguments().getString("typeId");
			mModelId = getArguments().getString("modelId");
		}
		mList = new ArrayList<SuppliermanagementList>();
		mAdapter = new SupplierAdapter(mContext, mList);
	}

	private void findViews() {
		mListView = (PullToRefreshListView) mView
				.findViewById(R.id.optional_detail_buy_seller_listview);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);// 下拉刷新，上拉加载更多
		mListView.setAdapter(mAdapter);

		noDate = mView.findViewById(R.id.noDate);
		noDate.setVisibility(View.GONE);

		netWork = (NetworkLayout) mView.findViewById(R.id.netWork);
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				doListView(position);
			}

		});
		mListView.setOnRefreshListener(this);
	}

	private void doListView(int position) {
		// Click positions run one ahead of the adapter index, so position 1 maps to the first
		// supplier in mList.
		SuppliermanagementList home = (SuppliermanagementList) mAdapter
				.getItem(position - 1);
		// 供应商具体筛选内容的页面
		Intent intent = new Intent(mContext, SupplierDetailActivity.class);
		intent.putExtra("id", home.getId());
		startActivity(intent);
	}

	private void requestData(int option) {
		if (option == LOAD_DATA) {
			mCurrentPage = 1;
		}
		// The three zeros are passed unchanged on every request. Both ID strings must parse as
		// integers, or Integer.valueOf throws NumberFormatException.
		HomeNewGoodModel.getReleaseModel()
				.getCommanyList(Integer.valueOf(mTypeId).intValue(),
						Integer.valueOf(mModelId).intValue(), 0, 0, 0,
						mCurrentPage, mediatorName);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉刷新
		requestData(LOAD_DATA);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉加载更多
		// 当前页数小于总页数
		if (mCurrentPage < mTotalPage) {
			this.mCurrentPage += 1;
			requestData(LOAD_MORE);
		} else {
			// 已是最后一页
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doLastPage();
				}
			}, 500);
		}
	}

	protected void doLastPage() {
		mListView.onRefreshComplete();
		Toast.makeText(mContext, "已经是最后一页", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		dimssProgress();
		mListView.onRefreshComplete();
		if (taskId == MessageDef.HOME_NET_COMMPANY_LIST) {
			// A null reply is handled like a network failure: the page counter steps back and the
			// network layout is shown.
			if (obj == null) {
				if (mCurrentPage > 1) {
					mCurrentPage -= 1;
				}
				netWork.setVisible();
			} else {
				netWork.setVisibleGone();
				CommanyListRspMsg cRspMsg = (CommanyListRspMsg) obj;
				List<SuppliermanagementList> mlist = cRspMsg
						.getSuppliermanagementList();
				// Rounds the total count up to whole pages of 10. A total of 25 gives 25 % 10 = 5,
				// so 25 / 10 + 1 = 3 pages, and a total of 30 gives exactly 3.
				mTotalPage = cRspMsg.getMessageHead().getCountTotal() % 10 == 0 ? cRspMsg
						.getMessageHead().getCountTotal() / 10
						: cRspMsg.getMessageHead().getCountTotal() / 10 + 1;
				// A first-page reply replaces the list, so a pull-down refresh does not append
				// copies of rows already shown.
				if (mCurrentPage == 1) {
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
				noDate.setVisibility(View.GONE);
				if (null != mlist && mlist.size() > 0) {
					mList.addAll(mlist);
					mAdapter.notifyDataSetChanged();
				} else {
					// An empty later page keeps the existing rows and leaves the no-data view
					// hidden.
					if (mCurrentPage == 1) {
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
		// Only a failed page beyond the first is rolled back; page 1 stays at 1.
		if (taskId == MessageDef.HOME_NET_COMMPANY_LIST && mCurrentPage > 1) {
			mCurrentPage -= 1;
		}
		dimssProgress();
		// 上拉下拉复位
		if (mesage != null) {
			BaseRespMessage responseMessage = (BaseRespMessage) mesage;
			if (responseMessage != null) {
				NmtxUtils.showToast(getActivity(), responseMessage
						.getMessageHead().getMessage());
			}
			if (responseMessage.getMessageHead().getErrorCode() == 2) {
				// 网络错误
				netWork.setVisible();
			}
		}
	}
}
