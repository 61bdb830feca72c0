/*
 * Shows buyer entries as a paged pull-to-refresh list, fetched 20 at a time from
 * collection/buylist.ashx and removed through collection/delete.ashx. Each accepted page response
 * is appended to both list and fadapter, and the two are kept in the same order so a tapped or
 * deleted row can be looked up in list. Pull-down and reload call DeleData to go back to page 1
 * before fetching again. Pull-up advances PageNow until the page count derived from CountTotal is
 * reached. A delete starts from a swipe or a confirmed long press, and the row is dropped locally
 * only after the server accepts it.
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
import com.prinonia.prinonia.home.PurchasingAgentDetailActivity;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.adapter.FavoriteSellerBuyerAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.FavoriteSellerSupplierMode;
import com.torsatix.nmtx.entity.GsFavoriteSeller;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myinterface.SwipeCallBack;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购商fragment
 */
public class WoDeFavoriteSellerBuyer_Fragment extends Fragment implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, NetworkLayout.NoNetWorkLayoutCallback,
		AdapterView.OnItemLongClickListener {
	private PullToRefreshListView clv_favoriteSeller_buyer_list; // 刷新
	private FavoriteSellerBuyerAdapter fadapter; // 数据适配器
	private GsFavoriteSeller entity; // 总的json外层
	/**
	 * Holds the adapter's rows in the same order; onItemClick and DeldeItem index into it, so
	 * every add or remove must be applied to both.
	 */
	private List<FavoriteSellerSupplierMode> list; // json里面的数据
	private WoDeFavoriteSeller actiay; // acitvity
	private View layout; // 引入布局
	private SharedPreferences sp;
	private String IMEI;
	private String Token;
	private int isTag;
	
	private RelativeLayout wode_buyer_nodata; // 无数据界面
	private LinearLayout ll_buyer_netword;
	private NetworkLayout fav_buyer_network;

	/**
	 * Set from each page response; onPullUpToRefresh divides it by PageSize to find the last page.
	 */
	private int CountTotal; // 总条数
	private int PageSize = 20; // 页面显示的个数
	/**
	 * Starts at 1. Pull-up raises it, a failed request lowers it again, and DeleData resets it to
	 * 1.
	 */
	private int PageNow = 1; // 现在的页码
	private int num; // 总页数

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_wode_favoriteseller_buyer, null);
		initData();
		initView();
		setOnListener();
		return layout;
	}

	/**
	 * Reads the IMEI and token sent with every request from shared preferences, defaulting to
	 * empty strings, and builds the adapter that initView then attaches.
	 */
	private void initData() {
		list = new ArrayList<FavoriteSellerSupplierMode>();
		actiay = (WoDeFavoriteSeller) getActivity();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		fadapter = new FavoriteSellerBuyerAdapter(getActivity());
	}

	/**
	 * Shows the empty-state layout only when the adapter has no rows; called after each append and
	 * each delete.
	 */
	private void ShowDataView() {
		if (fadapter.getCount() == 0)
			wode_buyer_nodata.setVisibility(View.VISIBLE);
		else
			wode_buyer_nodata.setVisibility(View.GONE);
	}

	private void initView() {
		fav_buyer_network = (NetworkLayout) layout.findViewById(R.id.fav_buyer_network);
		ll_buyer_netword = (LinearLayout) layout.findViewById(R.id.ll_buyer_netword);
		wode_buyer_nodata = (RelativeLayout) layout.findViewById(R.id.wode_buyer_nodata);
		clv_favoriteSeller_buyer_list = (PullToRefreshListView) layout
				.findViewById(R.id.clv_favoriteSeller_buyer_list);
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
		// page.
		clv_favoriteSeller_buyer_list.setMode(PullToRefreshBase.Mode.BOTH);
		clv_favoriteSeller_buyer_list.setAdapter(fadapter);
		clv_favoriteSeller_buyer_list.setOnItemClickListener(this);
		clv_favoriteSeller_buyer_list.setOnRefreshListener(this);
		// The long-click listener goes on the inner ListView returned by getRefreshableView.
		clv_favoriteSeller_buyer_list.getRefreshableView().setOnItemLongClickListener(this);
		fav_buyer_network.setOnReloadListeners(this);
		// A swipe passes its position to DeldeItem unchanged, with no one-row offset, unlike the
		// long-press path.
		fadapter.setSwipeCallBack(new SwipeCallBack() {
			@Override
			public void swipeCallBack(int position) {
				DeldeItem(position);
			}
		});
		// The first page is requested as soon as the views are set up.
		getBuyer();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checks connectivity every time the fragment resumes.
		isNetwork();
	}

	/**
	 * 获取采购商数据
	 */
	private void getBuyer() {
		// Posts the credentials with PageNow and PageSize. The JSON is parsed with Gson, and its
		// rows are appended to list and fadapter only when actiay.isWocainima(json) returns true.
		String url = NmtxStr.SEVER_URL + "collection/buylist.ashx";
		RequestParams rp = new RequestParams();
		rp.put("IMEI", IMEI);
		rp.put("Token", Token);
		rp.put("PageSize", PageSize);
		rp.put("PageNow", PageNow);
		AsyncHttpClientUtlis.post(getActivity(), url, rp, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
			@Override
			public void onSuccess(String json) {
				System.out.println("------------采购商json：-" + json);
				entity = new Gson().fromJson(json, GsFavoriteSeller.class);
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
				// Undoes the increment made by onPullUpToRefresh, so a later pull-up asks for the
				// same page again; page 1 is never lowered.
				if (PageNow > 1) {
					PageNow--;
				}
			}
		});
	}

	private void setOnListener() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), PurchasingAgentDetailActivity.class);
		System.out.println();
		// Click positions are one ahead of list, so position 1 maps to list entry 0.
		intent.putExtra("id", list.get(position - 1).getBuyId());
		startActivity(intent);
	}

	/**
	 * 下拉刷新的回调
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After 500 ms, DeleData runs before getBuyer so the request goes out with PageNow 1 and
		// its rows land in an empty list.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				DeleData();
				getBuyer();
				// The refresh indicator is closed right after the request is sent, not when the
				// response arrives.
				clv_favoriteSeller_buyer_list.onRefreshComplete();
			}
		}, 500);
	}

	/**
	 * 上拉刷新的回调
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page count is CountTotal / PageSize rounded up. For example, 45 gives 2 + 1
				// = 3 pages, 40 gives exactly 2, and 0 gives 0, so page 1 already counts as the
				// last.
				if (CountTotal % PageSize == 0) {
					num = CountTotal / PageSize;
				} else {
					num = (CountTotal / PageSize + 1);
				}
				if (PageNow >= num) {
					NmtxUtils.showToast(getActivity(), "已经是最后一页");
					clv_favoriteSeller_buyer_list.onRefreshComplete();
				} else {
					PageNow++;
					getBuyer();
					clv_favoriteSeller_buyer_list.onRefreshComplete();
				}
			}
		}, 500);
	}

	/**
	 * Resets to page 1, passes null to the adapter's setmList, and replaces list with a new empty
	 * list so both start empty for the next fetch.
	 */
	private void DeleData() {
		PageNow = 1;
		fadapter.setmList(null);
		list = null;
		list = new ArrayList<FavoriteSellerSupplierMode>();
	}

	/**
	 * Shows ll_buyer_netword when NmtxUtils reports a connection and fav_buyer_network otherwise,
	 * returning the same result.
	 */
	private boolean isNetwork() {
		if (NmtxUtils.isNetwork(getActivity())) {
			ll_buyer_netword.setVisibility(View.VISIBLE);
			fav_buyer_network.setVisibility(View.GONE);
			return true;
		} else {
			ll_buyer_netword.setVisibility(View.GONE);
			fav_buyer_network.setVisibility(View.VISIBLE);
			return false;
		}
	}

	/**
	 * 重新加载网络数据
	 */
	@Override
	public void reloadData() {
		// Called from the no-network layout's reload action: it updates the visibility, then
		// restarts from page 1.
		isNetwork();
		DeleData();
		getBuyer();
	}

	/**
	 * 长按删除
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The item click listener is removed while the dialog is opened and restored right after;
		// returning true consumes the long press.
		clv_favoriteSeller_buyer_list.setOnItemClickListener(null);
		showRromeItem(position);
		clv_favoriteSeller_buyer_list.setOnItemClickListener(this);
		return true;
	}

	private void showRromeItem(final int listTag) {
		NmtxUtils.showAlw(1, "消息", "确定要删除吗？", getActivity(), new NmtxUtils.OnshowAlwCallBack() {

			@Override
			public void onshowAlwCallBack(int position) {
				// Only a callback value of 1 deletes; listTag - 1 applies the same one-row offset
				// as onItemClick.
				if (position == 1) {
					DeldeItem(listTag - 1);
				}
			}
		});

	}

	/**
	 * Sends the CollectionId of list entry position; position must already be an index into list.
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
					// When the response is accepted, the row is removed from adapter and list at
					// the same index to keep them aligned, and then the empty view is updated.
					if (actiay.isWocainima(json)) {
						fadapter.removeItem(position);
						list.remove(position);
						ShowDataView();
						NmtxUtils.showToast(getActivity(), "删除成功");
					}
					// A Success of "0" shows the server's Message; optString returns an empty
					// string for a missing field, so neither lookup fails.
					if (success.equals("0")) {
						String Message = obj.optString("Message");
						NmtxUtils.showToast(getActivity(), Message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Failures are ignored and the row stays in place.
			@Override
			public void onFailure(byte[] responseBody) {
			}
		});
	}

}
