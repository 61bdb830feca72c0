/*
 * Shows a paged, pull-to-refresh list of supply entries for the type and model ids given to
 * newInstance, and opens a detail screen when an entry is tapped. onCreateView builds the list and
 * adapter, wires the views and listeners, then asks for page 1. Every request goes through
 * requestData, which resets mPageIndex for a fresh load, while pull-up advances mPageIndex before
 * calling it. Replies arrive through onHandBack or onException, which end the refresh animation,
 * derive the page count, replace or append rows, and step mPageIndex back when a later page fails.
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
import com.prinonia.prinonia.home.NewGoodsDetialActivity;
import com.prinonia.prinonia.home.adapter.NewGoodsAdapter;
import com.prinonia.prinonia.home.entity.NewGoodSupplyList;
import com.prinonia.prinonia.home.message.GoodNewSupplyListRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionalBuySourceFragment extends NongmaiBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	/**
	 * Set directly by newInstance and also saved in the arguments; init reads them back from the
	 * arguments so they are restored when the system recreates the fragment. Both must parse as
	 * integers, since requestData passes them to Integer.valueOf.
	 */
	private String mTypeId;
	private String mModelId;
    private NewGoodsAdapter mAdapter;
	private List<NewGoodSupplyList> mList;
	private Context mContext;
	private View mView;
	// 上拉刷新,下拉刷新
    private PullToRefreshListView mListView;
    // 当前页
    private int mPageIndex = 1;
    private static final int LOAD_DATA = 1;
    private static final int LOAD_MORE = 2;
    // 总页数
    private int mTotalPage;
    private View noDate;
    private NetworkLayout netWork;
	
	public static OptionalBuySourceFragment newInstance(String typeId, String modelId) {
		OptionalBuySourceFragment f = new OptionalBuySourceFragment();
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
		mView = inflater.inflate(R.layout.optional_detail_buy_source, container, false);
		init();
		findViews();
		setListeners();
		requestData(LOAD_DATA);
		return mView;
	}
	
	private void init() {
		mContext = getActivity();
		if (getArguments() != null) {
			mTypeId = getArguments().getString("typeId");
			mModelId = getArguments().getString("modelId");
		}
		mList = new ArrayList<NewGoodSupplyList>();
		mAdapter = new NewGoodsAdapter(mContext, mList);
	}
	
	private void findViews() {
		mListView = (PullToRefreshListView) mView.findViewById(R.id.optional_detail_buy_source_listview);
		mListView.setAdapter(mAdapter);
		 // 上拉刷新，下拉刷新
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
        // Empty-state view, hidden until a first page comes back with no entries.
        noDate = mView.findViewById(R.id.noDate);
        noDate.setVisibility(View.GONE);
        // 网络加载界面
        netWork = (NetworkLayout) mView.findViewById(R.id.netWork);
        // 重新加载数据
        netWork.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
            @Override
            public void reloadData() {
                // Reloading after a network failure always starts again from page 1.
                requestData(LOAD_DATA);
            }
        });
	}
	
	/**
	 * 请求数据
	 * @param oper
	 */
	private void requestData(final int oper) {
        // Only sends the request; no rows change here, and the list is updated later in onHandBack
        // or onException.
        if (oper == LOAD_DATA) {
            mPageIndex = 1;
        }
        // 求购供应信息列表（新）接口
        HomeNewGoodModel.getReleaseModel().getNewGoodSupplyList(Integer.valueOf(mTypeId), Integer.valueOf(mModelId), 0, 0, mPageIndex, mediatorName, "", "", "");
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
	
	  /**
     * @description 点击单个item跳转到具体详情页面
     */
	private void doListView(int position) {
		// Click positions are one ahead of adapter indices, so position 1 maps to item 0.
		NewGoodSupplyList newgoods = mAdapter.getItem(position - 1);
        Bundle extras = new Bundle();
        extras.putString("PublicSupplyID", newgoods.getPublicSupplyID());
        Intent intent = new Intent(mContext, NewGoodsDetialActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		requestData(LOAD_DATA);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Fetches only while pages remain; with mTotalPage 3, page 2 becomes 3 and loads, while
		// page 3 falls to the else branch.
		if (mPageIndex < mTotalPage) {
            mPageIndex = mPageIndex + 1;
            requestData(LOAD_MORE);
        } else {
            // No request is sent on the last page, so nothing else would end the pull-up
            // animation; doLastPage does it after 500 ms and shows the toast.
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
        // Ends the pull animation for every task, before the task id is checked.
        mListView.onRefreshComplete();
        // 供应信息列表返回
        if (taskId == MessageDef.HOME_NET_NEWGOOD_PUBLIC_SUPPLY) {
            if (obj == null) {
                // A failed later page steps the index back, so the next pull-up asks for the same
                // page again.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                netWork.setVisible();
            } else {
                netWork.setVisibleGone();
                GoodNewSupplyListRspMsg rsp = (GoodNewSupplyListRspMsg) obj;
                List<NewGoodSupplyList> newGoodsLists = rsp.getNewGoodLists();
                // 获取总页数
                mTotalPage = (rsp.getMessageHead().getCountTotal() % 10 == 0) ? (rsp.getMessageHead().getCountTotal() / 10) : (rsp.getMessageHead().getCountTotal() / 10 + 1);
                // Only an empty first page shows the empty-state view; later pages are always
                // appended, even when they bring no rows.
                if ((newGoodsLists != null && !newGoodsLists.isEmpty()) || mPageIndex != 1) {
                	noDate.setVisibility(View.GONE);
                    // A first page replaces the existing rows instead of adding to them.
                    if (mPageIndex == 1) {
                        mList.clear();
                    }
                    mAdapter.addAllData(newGoodsLists);
                } else {
                    noDate.setVisibility(View.VISIBLE);
                }
            }
        }
    }
	
	@Override
    public void onException(int taskId, Object mesage) {
        super.onException(taskId, mesage);
        mListView.onRefreshComplete();
        dimssProgress();
        // As in onHandBack, only a failed supply-list page is rolled back.
        if (taskId == MessageDef.HOME_NET_NEWGOOD_PUBLIC_SUPPLY && mPageIndex > 1) {
            mPageIndex--;
        }
        if (null != mesage) {
            BaseRespMessage message = (BaseRespMessage) mesage;
            if (null != message) {
                NmtxUtils.showToast(getActivity(), message.getMessageHead().getMessage());
            }
            // Error code 2 brings up the network layout so the user can retry.
            if (message.getMessageHead().getErrorCode() == 2) {
                netWork.setVisible();//异常断网处理
            }
        }
    }
}
