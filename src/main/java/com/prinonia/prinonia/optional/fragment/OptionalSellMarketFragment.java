/*
 * Shows a paged list of GoodsRealTimeQuote entries for one type and model id pair in a
 * pull-to-refresh list. requestData asks HomeNewGoodModel for page mCurrentPage; pulling down
 * restarts at page 1, and pulling up advances only while mCurrentPage is below mTotalPage.
 * onHandBack recomputes mTotalPage from the total count in the response, clears mList for page 1
 * and appends later pages, and onException rolls the page back so a failed page can be requested
 * again. Tapping a row opens the detail screen with the quote attached.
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
import com.prinonia.prinonia.home.MarketConditionDatailActivity;
import com.prinonia.prinonia.home.entity.GoodsRealTimeQuote;
import com.prinonia.prinonia.home.message.QuotationListRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.optional.adapter.OptionalSellMarketAdapter;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionalSellMarketFragment extends NongmaiBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
	private View mView;
	private Context mContext;
	private PullToRefreshListView mListView;
	private OptionalSellMarketAdapter mAdapter;
	private List<GoodsRealTimeQuote> mList;
	private NetworkLayout netWork;
	private View noDate;
	private String mTypeId;
	private String mModelId;
	/**
	 * 1-based index of the last requested page; LOAD_DATA requests reset it to 1.
	 */
	private int mCurrentPage = 1;
	/**
	 * Page count computed from the last response. It stays 0 until a response arrives, so a
	 * pull-up before then only shows the last-page toast.
	 */
	public int mTotalPage;
	public static final int LOAD_DATA = 1;
	public static final int LOAD_MORE = 2;
	
	public static OptionalSellMarketFragment newInstance(String typeId, String modelId){
		OptionalSellMarketFragment fragment = new OptionalSellMarketFragment();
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
		mView = inflater.inflate(R.layout.optional_detail_sell_market, container, false);
		init();
		findViews();
		setListeners();
		requestData(LOAD_DATA);
		return mView;
	}
	
	private void init() {
		mContext = getActivity();
		// Arguments are read without a null check, so this fragment must be created through
		// newInstance.
		mTypeId = getArguments().getString("typeId");
		mModelId = getArguments().getString("modelId");
		mList = new ArrayList<GoodsRealTimeQuote>();
		// The adapter shares mList, so adding to or clearing the list and then calling
		// notifyDataSetChanged updates the rows.
		mAdapter = new OptionalSellMarketAdapter(mContext, mList);
	}
	
	private void findViews() {
		mListView = (PullToRefreshListView) mView.findViewById(R.id.optional_detail_sell_market_listview);
		// BOTH enables pull-down to reload and pull-up to fetch the next page.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		noDate = mView.findViewById(R.id.noDate);
		noDate.setVisibility(View.GONE);
		netWork = (NetworkLayout) mView.findViewById(R.id.netWork);
		mListView.setAdapter(mAdapter);
	}
	
	private void setListeners() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				doListView(position);
			}
		});
		mListView.setOnRefreshListener(this);
		netWork.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
			@Override
			public void reloadData() {
				requestData(LOAD_DATA);
			}
		});
	}
	
	private void doListView(int position) {
		// The list position is one ahead of the adapter index, so the first data row at position 1
		// reads item 0.
		GoodsRealTimeQuote item = (GoodsRealTimeQuote) mAdapter.getItem(position-1);
		if (item != null) {
			Intent intent = new Intent(mContext,MarketConditionDatailActivity.class);
			intent.putExtra("id", item.getGoodsRealTimeQuoteId());
			Bundle value = new Bundle();
			// The whole quote is passed as a Serializable extra alongside its id.
			value.putSerializable("GOODSREALTIMEQUOTE_BUDDLE_KEY", item);
			intent.putExtras(value);
			startActivity(intent);
		}
	}

	private void requestData(int oper) {
		if (oper == LOAD_DATA) {
			mCurrentPage = 1;
		}
		HomeNewGoodModel.getReleaseModel().getQuotationList(Integer.valueOf(mTypeId), Integer.valueOf(mModelId),
				0, mCurrentPage,mediatorName);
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
			// On the last page nothing is requested; after 500 ms the refresh indicator is closed
			// and a last-page toast is shown.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doLastPage();
				}
			}, 500);
		}
	}

	private void doLastPage() {
		mListView.onRefreshComplete();
		Toast.makeText(mContext, "已经是最后一页", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onHandBack(Object obj, int taskId) {
		dimssProgress();
		mListView.onRefreshComplete();
		if (taskId == MessageDef.HOME_NET_GOOD_QUOTATION) {
			if (obj == null) {
				netWork.setVisible();
			} else {
				QuotationListRspMsg msg = (QuotationListRspMsg) obj;
				List<GoodsRealTimeQuote> list = msg.getGoodsRealTime();
				// Pages of ten items are assumed: a total of 25 gives 3 pages, and a total of 20
				// gives 2.
				mTotalPage = msg.getMessageHead().getCountTotal()%10 == 0?
						msg.getMessageHead().getCountTotal()/10:msg.getMessageHead().getCountTotal()/10+1;
				// Page 1 replaces the list contents; later pages append to them.
				if (mCurrentPage==1) {
					mList.clear();
				}
				noDate.setVisibility(View.GONE);
				netWork.setVisibility(View.GONE);
				if (list != null && list.size()>0) {
					mList.addAll(list);
					mAdapter.notifyDataSetChanged();
				} else {
					// An empty later page leaves the list unchanged; only an empty first page
					// shows the no-data view.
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
		dimssProgress();
		mListView.onRefreshComplete();
		// Undoes the increment made in onPullUpToRefresh. For example, a failed page 3 sets the
		// index back to 2, so the next pull-up asks for page 3 again.
		if (taskId == MessageDef.HOME_NET_GOOD_QUOTATION && mCurrentPage > 1) {
			mCurrentPage--;
		}
		if (mesage != null) {
			BaseRespMessage respMes = (BaseRespMessage) mesage;
			if (respMes != null) {
				NmtxUtils.showToast(getActivity(), respMes.getMessageHead().getMessage());
			}
			// An error code of 2 shows the network layout, whose reload callback requests page 1
			// again.
			if (respMes.getMessageHead().getErrorCode() == 2) {
				netWork.setVisible();
			}
		}
	}
	
}
