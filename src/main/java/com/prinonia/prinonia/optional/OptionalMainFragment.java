/*
 * Shows a paged, pull-to-refresh list of followed goods and keeps it in sync with server replies
 * that arrive asynchronously. Requests go out through HomeNewGoodModel.getALLAttention with the
 * page size and mCurrentPage, and the reply comes back in onHandBack or onException, matched by
 * task id. Resume, pull-down and a confirmed add all reload page 1, while pull-up moves to the
 * next page until mTotalPage is reached. mCurrentPage is shared between the request path and the
 * reply path, so the reply decides whether to replace or append based on the page it finds there.
 */
package com.prinonia.prinonia.optional;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.home.entity.AttentionModel;
import com.prinonia.prinonia.home.message.AllAttentionRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.optional.adapter.OptionalAdapter;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OptionalMainFragment extends NongmaiBaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private static final int LOAD_DATA = 1;
	private static final int LOAD_MORE = 2;
	private View mView;
	private Context mContext;
	private ImageView mAdd;
	private RelativeLayout mNotData;
	private PullToRefreshListView mListView;
	private OptionalAdapter mAdapter;
	private List<AttentionModel> mList;
	private int mPageSize = 20;// 默认为20
	private int mCurrentPage = 1;
	private int mTotalPage;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated with no parent, so onCreateView returns it as the fragment's
		// root.
		mView = View.inflate(getActivity(), R.layout.activity_optional, null);
		// init must run before findViews because findViews hands mAdapter to the list view.
		init();
		findViews();
		setListeners();
		// At creation mList is still empty, so this always starts with the empty-state layout
		// shown.
		initMyViews();
		return mView;
	}


	private void init() {
		mContext = getActivity();
		mList = new ArrayList<AttentionModel>();
		mAdapter = new OptionalAdapter(mContext, mList);
	}

	private void findViews() {
		statusHeigh = (View) mView.findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);
		mAdd = (ImageView) mView.findViewById(R.id.optional_add);
		mNotData = (RelativeLayout) mView.findViewById(R.id.optional_not_data);
		mListView = (PullToRefreshListView) mView.findViewById(R.id.optional_listview);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setAdapter(mAdapter);
	}

	private void setListeners() {
		mAdd.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				doListView(position);
			}
		});
		mListView.setOnRefreshListener(this);
	}

	@Override
	public void onResume() {
		// Runs on every resume, including the return from the detail screen, so the list always
		// restarts at page 1.
		requestData(LOAD_DATA);
		super.onResume();
	}
	
	private void doListView(int position) {
		// The pull-to-refresh list puts a header at position 0, so tapping the first item gives
		// position 1 and maps to adapter item 0.
		AttentionModel model = (AttentionModel) mAdapter.getItem(position - 1);  // 下拉刷新默认加1
		Intent intent = new Intent(mContext, OptionalDetailActivity.class);
		intent.putExtra("TypesId", String.valueOf(model.getPTypesId()));
		intent.putExtra("ModelsId", String.valueOf(model.getGoodsTypesId()));
		startActivity(intent);
	}

	private void initMyViews() {
		if (mList.size() > 0) {
			mListView.setVisibility(View.VISIBLE);
			mNotData.setVisibility(View.GONE);
		} else {
			mNotData.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}
	}

	private void requestData(int oper) {
		if (LOAD_DATA == oper) {
			// LOAD_MORE leaves the page alone because onPullUpToRefresh has already incremented
			// it.
			mCurrentPage = 1;
		}
		HomeNewGoodModel.getReleaseModel().getALLAttention(mediatorName, mPageSize, mCurrentPage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.optional_add:
				doAdd();
				break;
				
			default:
				break;
		}	
	}

	@SuppressWarnings("deprecation")
	private void doAdd() {
		Intent intent = new Intent(mContext, OptionalAddActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		requestData(LOAD_DATA);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// mTotalPage stays 0 until the first reply, so a pull-up before any data arrives goes to
		// the last-page branch.
		if (mCurrentPage < mTotalPage) {
			mCurrentPage++;
			requestData(LOAD_MORE);
		} else {
			// The end of the refresh and the toast are posted on a Handler and run after 500 ms
			// instead of right away.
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0: // 结束添加自选活动,刷新数据
			switch (resultCode) {
			case 1:
				// Only result code 1 with a non-null Intent reloads; a cancelled or empty return
				// keeps the current list.
				if (data != null)
					requestData(LOAD_DATA);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onException(int taskId, Object mesage) {
		super.onException(taskId, mesage);
		mListView.onRefreshComplete();
		// A failed later page is asked for again on the next pull-up.
		if (taskId == MessageDef.HOME_NET_ALL_ATTENTION && mCurrentPage > 1) {
			mCurrentPage--;
		}
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		super.onHandBack(obj, taskId);
		mListView.onRefreshComplete();
		// Every reply first ends the refresh animation, and then only this task id changes the
		// list.
		if (taskId == MessageDef.HOME_NET_ALL_ATTENTION) { // 获取自选商品列表数据
			if (obj == null) {
				mListView.setVisibility(View.GONE);
				mNotData.setVisibility(View.VISIBLE);
			} else {
				AllAttentionRspMsg msg = (AllAttentionRspMsg) obj;
				List<AttentionModel> list = msg.getAttentionModels();
				// This is a ceiling division: 45 items at 20 per page give 2 + 1 = 3 pages, 40
				// give exactly 2, and 0 gives 0.
				mTotalPage = (msg.getMessageHead().getCountTotal() % mPageSize == 0) ? (msg.getMessageHead().getCountTotal() / mPageSize) :  (msg.getMessageHead().getCountTotal() / mPageSize +1);
				if (list != null && !list.isEmpty()) {
					// Page 1 replaces the list and later pages are appended to it.
					if (mCurrentPage == 1) {
						mList.clear();
					}
					mList.addAll(list);
					mAdapter.notifyDataSetChanged();		
					mListView.setVisibility(View.VISIBLE);
					mNotData.setVisibility(View.GONE);
				} else {
					// An empty later page keeps the rows already shown, and only an empty page 1
					// switches to the empty-state layout.
					if (mCurrentPage == 1) {
						mList.clear();					
						mAdapter.notifyDataSetChanged();		
						mListView.setVisibility(View.GONE);
						mNotData.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
}
