/*
 * Shows supplier entries as a paged pull-to-refresh list, fetched 20 at a time from
 * collection/companylist.ashx and removed through collection/delete.ashx. Each accepted page is
 * appended to both list and fadapter in the same order, so a list index always names the matching
 * row. DeleData resets to page 1 before pull-down and reload fetch again. Pull-up advances PageNow
 * until the page count derived from CountTotal is reached. Deletes start from a swipe or a
 * confirmed long press, and the row is dropped locally only after the server accepts.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.home.SupplierDetailActivity;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.adapter.FavoriteSellerSupplierAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.Companylist;
import com.torsatix.nmtx.entity.GsCompany;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myinterface.SwipeCallBack;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商fragment
 */
public class WoDeFavoriteSellerSupplier_Fragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, NetworkLayout.NoNetWorkLayoutCallback, AdapterView.OnItemLongClickListener {
	private PullToRefreshListView clv_supplier_buyer_list; // 刷新
	/**
	 * Kept in step with the adapter's rows; onItemClick and DeldeItem look up entries here by
	 * index.
	 */
	private List<Companylist> list; // 总的列表
	private int isTag;
	private View layout; // 引入布局
	private SharedPreferences sp;
	private RelativeLayout wode_suppll_nodata; // 无数据界面
	private LinearLayout ll_supplier_netword;
	private NetworkLayout fav_supplier_buyer_network;
	private GsCompany entity; // 总的json
	private String IMEI;
	private String Token;
	private WoDeFavoriteSeller actiay; // acitvity
	private FavoriteSellerSupplierAdapter fadapter; // 数据适配器

	/**
	 * Updated by each page response and used by onPullUpToRefresh to find the last page.
	 */
	private int CountTotal; // 总条数
	private int PageSize = 20; // 页面显示的个数
	/**
	 * Begins at 1. Pull-up increments it, a failed fetch decrements it, and DeleData sets it back
	 * to 1.
	 */
	private int PageNow = 1; // 现在的页码
	private int num; // 总页数

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_wode_favoriteseller_supplier, null);
		// actiay is read before any fetch, because the response handlers call actiay.isWocainima.
		actiay = (WoDeFavoriteSeller) getActivity();
		initData();
		initView();
		setOnListener();
		return layout;
	}

	/**
	 * Loads the IMEI and token that every request sends, falling back to empty strings.
	 */
	private void initData() {
		list = new ArrayList<Companylist>();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
	}

	/**
	 * Binds the views and creates the adapter before attaching it, then requests page 1 at the
	 * end.
	 */
	private void initView() {
		wode_suppll_nodata = (RelativeLayout) layout.findViewById(R.id.wode_suppll_nodata);
		fav_supplier_buyer_network = (NetworkLayout) layout.findViewById(R.id.fav_supplier_buyer_network);
		ll_supplier_netword = (LinearLayout) layout.findViewById(R.id.ll_supplier_netword);
		clv_supplier_buyer_list = (PullToRefreshListView) layout.findViewById(R.id.clv_buyer_list);
		// BOTH turns on pull-down for reloading and pull-up for the next page.
		clv_supplier_buyer_list.setMode(PullToRefreshBase.Mode.BOTH);
		fadapter = new FavoriteSellerSupplierAdapter(getActivity());
		clv_supplier_buyer_list.setAdapter(fadapter);
		// A swipe hands its position straight to DeldeItem, without the one-row offset the
		// long-press path subtracts.
		fadapter.setSwipeCallBack(new SwipeCallBack() {
			@Override
			public void swipeCallBack(int position) {
				DeldeItem(position);
			}
		});
		getSupplier();
	}

	/**
	 * Runs after initView has already sent the first request; the listeners are in place before
	 * that asynchronous response is handled.
	 */
	private void setOnListener() {
		clv_supplier_buyer_list.setOnItemClickListener(this);
		clv_supplier_buyer_list.getRefreshableView().setOnItemLongClickListener(this);
		clv_supplier_buyer_list.setOnRefreshListener(this);
		fav_supplier_buyer_network.setOnReloadListeners(this);
	}

	/**
	 * Toggles the empty-state layout on the adapter's row count; called after each append and each
	 * delete.
	 */
	private void ShowDataView() {
		if (fadapter.getCount() == 0)
			wode_suppll_nodata.setVisibility(View.VISIBLE);
		else
			wode_suppll_nodata.setVisibility(View.GONE);
	}

	/**
	 * 获取供应商的数据
	 */
	private void getSupplier() {
		// Posts the credentials with the current page. Gson parses the response, and rows are
		// appended to list and fadapter only if actiay.isWocainima(json) returns true.
		String url = NmtxStr.SEVER_URL + "collection/companylist.ashx";
		RequestParams rp = new RequestParams();
		rp.put("IMEI", IMEI);
		rp.put("Token", Token);
		rp.put("PageSize", PageSize);
		rp.put("PageNow", PageNow);
		AsyncHttpClientUtlis.post(getActivity(), url, rp, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
			@Override
			public void onSuccess(String json) {
				System.out.println("------------供应购商json：-" + json);
				entity = new Gson().fromJson(json, GsCompany.class);
				isTag = entity.getTotal();
				CountTotal = entity.getCountTotal();
				entity.getSuccess();
				try {
					if (actiay.isWocainima(json)) {
						list.addAll(entity.getData());
						// 这里是添加数据
						for (int i = 0; i < entity.getData().size(); i++) {
							fadapter.addItem(entity.getData().get(i));
						}
						ShowDataView();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(byte[] responseBody) {
				// Rolls back a pull-up increment after a failed request so the same page is asked
				// for next time; page 1 is kept.
				if (PageNow > 1) {
					PageNow--;
				}
			}
		});
	}

	/**
	 * Sets PageNow to 1, passes null to the adapter's setmList, and swaps in a new empty list so
	 * the next page-1 fetch starts from nothing.
	 */
	private void DeleData() {
		PageNow = 1;
		fadapter.setmList(null);
		list = null;
		list = new ArrayList<Companylist>();
	}

	/**
	 * 重新加载网络数据
	 */
	@Override
	public void reloadData() {
		// Triggered by the no-network layout's reload: it refreshes the visibility and then starts
		// over from page 1.
		isNetwork();
		DeleData();
		getSupplier();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After 500 ms, DeleData runs before getSupplier so the request uses page 1 and fills an
		// empty list.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				DeleData();
				getSupplier();
				clv_supplier_buyer_list.onRefreshComplete();
			}
		}, 500);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page count is rounded up. For example, 41 items give 2 + 1 = 3 pages, 60
				// give exactly 3, and 0 gives 0, so a pull-up on page 1 shows the last-page toast.
				if (CountTotal % PageSize == 0) {
					num = CountTotal / PageSize;
				} else {
					num = (CountTotal / PageSize + 1);
				}
				if (PageNow >= num) {
					NmtxUtils.showToast(getActivity(), "已经是最后一页");
					clv_supplier_buyer_list.onRefreshComplete();
				} else {
					PageNow++;
					getSupplier();
					clv_supplier_buyer_list.onRefreshComplete();
				}
			}
		}, 500);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), SupplierDetailActivity.class);
		// Row positions run one ahead of list, so position - 1 selects the tapped entry.
		intent.putExtra("id", list.get(position - 1).getSellId());
		System.out.println("----------------跳转的ID:" + list.get(position - 1).getSellId());
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Connectivity is checked again on every resume.
		isNetwork();
	}

	/**
	 * Shows the content area when NmtxUtils reports a connection and the no-network layout
	 * otherwise, and returns that result.
	 */
	private boolean isNetwork() {
		if (NmtxUtils.isNetwork(getActivity())) {
			ll_supplier_netword.setVisibility(View.VISIBLE);
			fav_supplier_buyer_network.setVisibility(View.GONE);
			return true;
		} else {
			ll_supplier_netword.setVisibility(View.GONE);
			fav_supplier_buyer_network.setVisibility(View.VISIBLE);
			return false;
		}
	}

	/**
	 * 长按删除
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The click listener is detached while the confirmation dialog opens and then restored;
		// returning true consumes the long press.
		clv_supplier_buyer_list.setOnItemClickListener(null);
		showRromeItem(position);
		clv_supplier_buyer_list.setOnItemClickListener(this);
		return true;
	}

	private void showRromeItem(final int listTag) {
		NmtxUtils.showAlw(1, "消息", "确定要删除吗？", getActivity(), new NmtxUtils.OnshowAlwCallBack() {

			@Override
			public void onshowAlwCallBack(int position) {
				// Deletes only when the callback reports 1, shifting listTag by one to get the
				// list index.
				if (position == 1) {
					DeldeItem(listTag - 1);
				}
			}
		});

	}

	/**
	 * Uses list entry position's Id as CollectionId, so position must index list directly.
	 */
	private void DeldeItem(final int position) {
		String url = NmtxStr.SEVER_URL + "collection/delete.ashx";
		RequestParams params = new RequestParams();
		params.put("IMEI", IMEI);
		params.put("Token", Token);
		params.put("CollectionId", list.get(position).getId());
		AsyncHttpClientUtlis.post(getActivity(), url, params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
			@Override
			public void onSuccess(String json) {
				System.out.println("---------------删除收藏：" + json);
				try {
					JSONObject obj = new JSONObject(json);
					String success = obj.optString("Success");
					// When the response is accepted, the same index is removed from adapter and
					// list, and the empty view is refreshed.
					if (actiay.isWocainima(json)) {
						fadapter.removeItem(position);
						list.remove(position);
						ShowDataView();
						NmtxUtils.showToast(getActivity(), "删除成功");
					}
					// Success "0" shows the server's Message text; a missing field comes back from
					// optString as an empty string.
					if (success.equals("0")) {
						String Message = obj.optString("Message");
						NmtxUtils.showToast(getActivity(), Message);
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// A failed delete does nothing, so the row remains.
			@Override
			public void onFailure(byte[] responseBody) {
			}
		});
	}
}
