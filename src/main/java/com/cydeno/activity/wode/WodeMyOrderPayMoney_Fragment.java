/*
 * Shows the user's orders in one status as a paged pull-to-refresh list fetched from
 * orders/list.ashx, using the IMEI and token read from the app's shared preferences. Each accepted
 * page is appended both to the local list and to payAdapter, and click handlers index the local
 * list. Pulling down or reloading from the no-network layout resets to page 1 and refetches, while
 * pulling up requests the next page until the page count derived from CountTotal is reached. A pay
 * tap reported by the adapter either opens AddInformaitonActivity for that order or looks up the
 * seller's bank cards.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.commons.widget.NetworkLayout.NoNetWorkLayoutCallback;
import com.prinonia.prinonia.home.AddInformaitonActivity;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshBase.Mode;
import com.prinonia.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.adapter.MyOrderPayMoneyAdapter;
import com.torsatix.nmtx.adapter.MyOrderPayMoneyAdapter.OnPayCallBack;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetSupplierBankListGsonMode;
import com.torsatix.nmtx.entity.MyOrderPayMoneyAdapterMode;
import com.torsatix.nmtx.entity.MyOrderPayMoneylGsonMode;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis.OnAsyncHttpClientCallBack;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 
 * 类描述：待付款订单模块实现的功能
 * 
 */
public class WodeMyOrderPayMoney_Fragment extends Fragment implements
		OnItemClickListener, OnRefreshListener2<ListView>,
		NoNetWorkLayoutCallback {
	private View layout;
	private LinearLayout ll_payMoney_netword;
	private NetworkLayout payMoney__network;
	private RelativeLayout wode_payMoney_nodata;
	private PullToRefreshListView clv_payMoney_list;
	private MyOrderPayMoneyAdapter payAdapter;
	/**
	 * PageNow is 1-based and is the page sent with the next list request; pull-up raises it, while
	 * DeleData and a failed request lower it.
	 */
	private int PageSize = 10;
	private int PageNow = 1;
	private String IMEI;
	private String Token;
	/**
	 * Mirrors the rows added to payAdapter. Item clicks and pay callbacks read orders from here by
	 * position, so it has to be cleared and filled together with the adapter.
	 */
	private List<MyOrderPayMoneyAdapterMode> list;
	/**
	 * Total order count from the last response, used on pull-up to derive how many pages exist.
	 */
	private int CountTotal;
	private int num;
	private String isMM;
	private int isTag;
	private SharedPreferences sp;
	/**
	 * Host activity. The cast requires this fragment to be attached to WoDeMyOrder, whose
	 * isTokenOk gates both response handlers here.
	 */
	private WoDeMyOrder actiay;
	private MyOrderPayMoneylGsonMode getPayMode;
	private GetSupplierBankListGsonMode getBankMode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_wode_myorder_paymoney,
				null);
		// initData must run first, because initView binds payAdapter and sends the first request,
		// which uses IMEI, Token and list.
		initData();
		initView();
		setOnListener();
		return layout;
	}

	private void initData() {
		list = new ArrayList<MyOrderPayMoneyAdapterMode>();
		actiay = (WoDeMyOrder) getActivity();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		payAdapter = new MyOrderPayMoneyAdapter(getActivity());
	}

	/**
	 * Shows the empty-orders view when the adapter holds no rows; it runs only after a response
	 * passes the token check.
	 */
	private void ShowDataView() {
		if (payAdapter.getCount() == 0) {
			wode_payMoney_nodata.setVisibility(View.VISIBLE);
		} else {
			wode_payMoney_nodata.setVisibility(View.GONE);
		}
	}

	private void initView() {
		payMoney__network = (NetworkLayout) layout
				.findViewById(R.id.payMoney__network);
		ll_payMoney_netword = (LinearLayout) layout
				.findViewById(R.id.ll_payMoney_netword);
		wode_payMoney_nodata = (RelativeLayout) layout
				.findViewById(R.id.wode_payMoney_nodata);
		clv_payMoney_list = (PullToRefreshListView) layout
				.findViewById(R.id.clv_payMoney_list);
		// BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh through the listener set below.
		clv_payMoney_list.setMode(Mode.BOTH);
		clv_payMoney_list.setAdapter(payAdapter);
		clv_payMoney_list.setOnItemClickListener(this);
		clv_payMoney_list.setOnRefreshListener(this);
		payMoney__network.setOnReloadListeners(this);
		getPayOrderList();
		payAdapter.setOnPayCallBack(new OnPayCallBack() {
			@Override
			public void onPayCallBack(String isShenFen, int position, String Id,
					String SupplierId) {
				// isShenFen "1" opens AddInformaitonActivity with the order id, supplier id and
				// total price taken from list at the reported position. Any other value fetches
				// that supplier's bank list instead.
				if(isShenFen.equals("1")){
					Intent intent = new Intent();
					intent.setClass(getActivity(), AddInformaitonActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("orderId", list.get(position).getId());
					bundle.putString("shopId", list.get(position).getSupplierId());
					bundle.putString("PayAamount", list.get(position).getTotPrice());
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					getSupplierBankList(SupplierId);
				}
			}
		});
	}

	private void setOnListener() {

	}

	/**
	 * Shows either the content container or the no-network layout according to
	 * NmtxUtils.isNetwork, and returns the same result; the callers here ignore the return value.
	 */
	private boolean isNetwork() {
		if (NmtxUtils.isNetwork(getActivity())) {
			ll_payMoney_netword.setVisibility(View.VISIBLE);
			payMoney__network.setVisibility(View.GONE);
			return true;
		} else {
			ll_payMoney_netword.setVisibility(View.GONE);
			payMoney__network.setVisibility(View.VISIBLE);
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isNetwork();
	}

	/**
	 * 获取待付款订单列表
	 */
	private void getPayOrderList() {
		RequestParams params = new RequestParams();
		params.put("IMEI", IMEI);
		params.put("Token", Token);
		// OrderStatus 1 selects the orders this fragment lists; the review fragment sends 2 to the
		// same endpoint.
		params.put("OrderStatus", 1);
		params.put("PageSize", PageSize);
		params.put("PageNow", PageNow);
		AsyncHttpClientUtlis.post(getActivity(), NmtxStr.SEVER_URL + "orders/list.ashx", params,
				new OnAsyncHttpClientCallBack() {
					@Override
					public void onSuccess(String json) {
						System.out.println("--------获取待付款订单列表----------" + json);
						// The response is parsed and its totals stored before the token check, so
						// CountTotal updates even when isTokenOk rejects the data.
						getPayMode = new Gson()
								.fromJson(json, MyOrderPayMoneylGsonMode.class);
						isTag = getPayMode.getTotal();
						CountTotal = getPayMode.getCountTotal();
						getPayMode.getSuccess();
						try {
							if (actiay.isTokenOk(json)) {
								// Rows are appended, not replaced, so each page lands after the
								// earlier ones. A fresh list has to go through DeleData first.
								list.addAll(getPayMode.getData());
								for (int i = 0; i < getPayMode.getData().size(); i++) {
									payAdapter.addItem(getPayMode.getData().get(i));
								}
								ShowDataView();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(byte[] responseBody) {
						// Undoes the increment made by pull-up, so the next pull-up asks for the
						// same page again; page 1 stays at 1.
						if (PageNow > 1) {
							PageNow--;
						}
					}
				});
	}
	
	/**
	 * 获取卖家银行卡列表
	 */
	private void getSupplierBankList(final String SupplierId) {
		RequestParams params = new RequestParams();
		params.put("Id", SupplierId);
		AsyncHttpClientUtlis.post(getActivity(), NmtxStr.SEVER_URL + "bank/get.ashx", params,
				new OnAsyncHttpClientCallBack() {
					@Override
					public void onSuccess(String json) {
						System.out.println("--------获取待付款订单中的卖家银行卡列表----------" + json);
						getBankMode = new Gson()
								.fromJson(json, GetSupplierBankListGsonMode.class);
						getBankMode.getSuccess();
						try {
							if (actiay.isTokenOk(json)) {
								// Total is compared as a string. When it is "0", the add-card
								// screen opens and the host activity finishes; any other total
								// changes nothing on screen.
								if (getBankMode.getTotal().equals("0")) {
									startActivity(new Intent(actiay, WoDeUserInfoAddBankCard.class));
									actiay.finish();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(byte[] responseBody) {

					}
				});
	}
	
	@Override
	public void reloadData() {
		isNetwork();
		// Paging and rows are cleared before page 1 is refetched, so the reloaded page does not
		// stack on the old rows.
		DeleData();
		getPayOrderList();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The work runs 500 ms later on the main thread. onRefreshComplete is called right after
		// the request is sent, before its response arrives.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				DeleData();
				getPayOrderList();
				clv_payMoney_list.onRefreshComplete();
			}
		}, 500L);
	}

	/**
	* 下拉刷新&重新加载清空数据
	 */
	private void DeleData() {
		// The page resets to 1, the adapter's rows are replaced with null, and list gets a new
		// empty ArrayList, so both start empty for the next page-1 response.
		PageNow = 1;
		payAdapter.setmList(null);
		list = null;
		list = new ArrayList<MyOrderPayMoneyAdapterMode>();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// The page count is CountTotal divided by 10, rounded up. For example, 25 orders
				// give 3 pages and 20 give 2. With 0 orders num is 0, so PageNow 1 already counts
				// as the last page.
				if (CountTotal % 10 == 0) {
					num = CountTotal / 10;
				} else {
					num = (CountTotal / 10) + 1;
				}
				if (PageNow >= num) {
					NmtxUtils.showToast(getActivity(), "已经是最后一页");
				} else {
					PageNow++;
					getPayOrderList();
				}
				clv_payMoney_list.onRefreshComplete();
			}
		}, 500L);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent2 = new Intent(getActivity(), WoDePublishDetails.class);
		// position is shifted down by one before indexing list, so position 1 maps to the first
		// order. IsBuyer "0" labels the viewer 卖家 and any other value 买家; the same order id is
		// sent either way.
		if (list.get(position - 1).getIsBuyer().equals("0")) {
			isMM = "卖家";
			intent2.putExtra("WodeGoodsOrderId", list.get(position - 1)
					.getId());
			intent2.putExtra("ISMM", isMM);
		} else {
			isMM = "买家";
			intent2.putExtra("WodeGoodsOrderId", list.get(position - 1)
					.getId());
			intent2.putExtra("ISMM", isMM);
		}
		startActivity(intent2);
		// The host activity is finished once the details screen has been started.
		getActivity().finish();
	}
}
