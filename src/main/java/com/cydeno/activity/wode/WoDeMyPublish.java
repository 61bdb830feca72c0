/*
 * Shows the listings returned by the getmy.ashx endpoint in a pull-to-refresh list, fetched page
 * by page with the IMEI and token read from shared preferences. Each resume checks connectivity
 * and either reloads page 1 or shows the no-network layout instead. Pulling down reloads page 1,
 * and pulling up requests the next page until the computed page count is reached. Each response is
 * added both to the adapter and to the local lists field. The edit callback indexes lists by
 * position to pass a listing's fields to WoDeMyPublishEdit.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.adapter.MyPublishAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GsPublish;
import com.torsatix.nmtx.entity.PublishList;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WoDeMyPublish extends BaseActivityJump implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
		NetworkLayout.NoNetWorkLayoutCallback {
	private PullToRefreshListView clv_publish_list;
	private NetworkLayout publish__network;
	private LinearLayout ll_publish_netword;
	private RelativeLayout rl_nodata;
	private MyPublishAdapter pAdapter;
	private SharedPreferences sp;
	private String IMEI;
	private String Token;
	/**
	 * PageNow is 1-based and holds the page last requested; pull-up increments it before fetching,
	 * and a failed fetch steps it back.
	 */
	private int PageSize = 20;
	private int num;
	private GsPublish entity;
	/**
	 * Kept in the same order as the adapter's items, so an adapter position indexes the matching
	 * entry here.
	 */
	private List<PublishList> lists;
	/**
	 * Total record count from the last successful response, used by pull-up to work out how many
	 * pages exist.
	 */
	private int CountTotal;
	private int PageNow = 1;
	private int isTag;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_mypublish;
	}

	@Override
	protected void initData() {
		lists = new ArrayList<PublishList>();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
	}

	@Override
	protected void initView() {
		setTitleCenterText("我的发布");
		rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
		publish__network = (NetworkLayout) view
				.findViewById(R.id.publish__network);
		ll_publish_netword = (LinearLayout) view
				.findViewById(R.id.ll_publish_netword);
		clv_publish_list = (PullToRefreshListView) view
				.findViewById(R.id.clv_publish_list);
		// BOTH enables pull-down for reloading and pull-up for loading the next page.
		clv_publish_list.setMode(PullToRefreshBase.Mode.BOTH);
		pAdapter = new MyPublishAdapter(baseActivityJump);
		clv_publish_list.setAdapter(pAdapter);
		pAdapter.setOnEditCallBack(new MyPublishAdapter.OnEditCallBack() {

			@Override
			public void onOk(int position) {

				// The listing's fields travel as extras under the same keys WoDeMyPublishEdit
				// reads in its initData.
				Intent intent = new Intent(baseActivityJump,
						WoDeMyPublishEdit.class);
				intent.putExtra("TypesName", lists.get(position).getTypesName());
				intent.putExtra("ModelsName",
						lists.get(position).getModelsName());
				intent.putExtra("DLlowPrice", lists.get(position).getLowPrice());
				intent.putExtra("DPrice", lists.get(position).getPrice());
				intent.putExtra("PublicSupplyID",
						lists.get(position).getPublicSupplyID());
				intent.putExtra("UnitName",
						lists.get(position).getUnitName());
				intent.putExtra("SupplyNum",
						lists.get(position).getSupplyNum());
				intent.putExtra("SupplyUnit",
						lists.get(position).getSupplyUnit());
				startActivity(intent);

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the edit screen fetches the list again.
		isNetwork();
	}

	private void getMyPulishList() {
		showProgress();
		RequestParams rp = new RequestParams();
		rp.put("IMEI", IMEI);
		rp.put("Token", Token);
		rp.put("PageSize", PageSize);
		rp.put("PageNow", PageNow);
		AsyncHttpClientUtlis.get(baseActivityJump,
				NmtxStr.SEVER_URL + "publicsupply/getmy.ashx", rp,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						System.out.println("-----------我的发布：" + json);
						try {
							if (isSuccess(json)) {
								Gson gson = new Gson();
								entity = gson.fromJson(json, GsPublish.class);
								CountTotal = entity.getCountTotal();
								// Page 1 replaces the local list, and later pages append to it.
								if (PageNow == 1) {
									lists.clear();
								}
								lists.addAll(entity.getData());
								isTag = entity.getTotal();
								for (int i = 0; i < entity.getData().size(); i++) {
									pAdapter.addItem(entity.getData().get(i));
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs even when isSuccess is false, so the empty-state view follows
						// whatever the adapter currently holds.
						showView();
						dimssProgress();
					}

					@Override
					public void onFailure(byte[] responseBody) {
						// Undoes the increment made by pull-up, so the next pull-up retries the
						// same page; for example, a failed page 3 leaves PageNow at 2.
						if (PageNow > 1) {
							PageNow--;
						}
						dimssProgress();
					}
				});
	}

	private void showView() {
		if (pAdapter.getCount() == 0) {
			rl_nodata.setVisibility(View.VISIBLE);
		} else {
			rl_nodata.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setOnListene() {
		clv_publish_list.setOnItemClickListener(this);
		clv_publish_list.setOnRefreshListener(this);
		publish__network.setOnReloadListeners(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void reloadData() {
		// When connected, isNetwork itself resets to page 1 and fetches, so nothing more is done
		// here.
		if (isNetwork()) {
			return;
		}
		pAdapter.setmList(null);
		PageNow = 1;
		getMyPulishList();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pAdapter.setmList(null);
				PageNow = 1;
				getMyPulishList();
				// Stops the refresh indicator as soon as the request is issued, not when the
				// response arrives.
				clv_publish_list.onRefreshComplete();
			}
		}, 1000);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// number of pages, rounded up
				if (CountTotal % PageSize == 0) {
					num = CountTotal / PageSize;
				} else {
					num = CountTotal / PageSize + 1;
				}

				if (PageNow >= num) {
					NmtxUtils.showToast(baseActivityJump, "已经是最后一页");
					clv_publish_list.onRefreshComplete();
				} else {
					PageNow = PageNow + 1;
					getMyPulishList();
					clv_publish_list.onRefreshComplete();
				}
			}
		}, 500);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Returns true when a network is available, after showing the list container and fetching page
	 * 1. Otherwise it shows the NetworkLayout, whose reload callback is reloadData.
	 */
	private boolean isNetwork() {
		if (NmtxUtils.isNetwork(baseActivityJump)) {
			ll_publish_netword.setVisibility(View.VISIBLE);
			publish__network.setVisibility(View.GONE);
			pAdapter.setmList(null);
			PageNow = 1;
			getMyPulishList();
			return true;
		} else {
			ll_publish_netword.setVisibility(View.GONE);
			publish__network.setVisibility(View.VISIBLE);
			return false;
		}

	}

}
