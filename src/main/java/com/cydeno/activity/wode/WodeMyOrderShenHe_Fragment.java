/*
 * Lists the user's orders requested from orders/list.ashx with OrderStatus 2, page by page, using
 * the IMEI and token stored in the app's shared preferences. Each accepted page is appended both
 * to the local list and to shenHeAdapter, and clicks index the local list. Pull-down and the
 * no-network reload reset to page 1 and refetch, while pull-up moves to the next page until the
 * page count from CountTotal is reached. Adapter callbacks with isShenFen "1" open
 * AddInformaitonActivity for the reported order; other values do nothing.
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
import com.torsatix.nmtx.adapter.MyOrderShenHeAdapter;
import com.torsatix.nmtx.adapter.MyOrderShenHeAdapter.OnShenHeCallBack;
import com.torsatix.nmtx.app.NmtxApp;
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
 * 类描述：审核订单模块实现的功能
 * 
 */
public class WodeMyOrderShenHe_Fragment extends Fragment implements
		OnItemClickListener, OnRefreshListener2<ListView>,
		NoNetWorkLayoutCallback {
	private View layout;
	private LinearLayout ll_shenHe_netword;// 网络
	private NetworkLayout shenHe__network;
	private RelativeLayout wode_shenHe_nodata;// 暂无订单
	private PullToRefreshListView clv_shenHe_list;// 上下拉刷新数据
	private MyOrderShenHeAdapter shenHeAdapter;
	private int PageSize = 10;
	/**
	 * The 1-based page for the next request. Pull-up raises it, while DeleData and a failed
	 * request bring it back down.
	 */
	private int PageNow = 1;
	private String IMEI;
	private String Token;
	/**
	 * Holds the same rows as shenHeAdapter in the same order, because clicks and adapter callbacks
	 * look orders up here by position.
	 */
	private List<MyOrderPayMoneyAdapterMode> list;
	/**
	 * Order total from the last accepted response, turned into a page count on pull-up.
	 */
	private int CountTotal;
	private int num;
	private String isMM;
	private int isTag;
	private SharedPreferences sp;
	/**
	 * The cast requires the host to be WoDeMyOrder; its isTokenOk decides whether a response is
	 * used.
	 */
	private WoDeMyOrder actiay;
	private MyOrderPayMoneylGsonMode getShenHeMode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_wode_myorder_shenhe, null);
		// Runs before initView because initView binds the adapter and sends the first request
		// using the stored IMEI, Token and list.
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
		shenHeAdapter = new MyOrderShenHeAdapter(getActivity());
	}

	/**
	 * Toggles the empty-orders view from the adapter's row count after each accepted page.
	 */
	private void ShowDataView() {
		if (shenHeAdapter.getCount() == 0) {
			wode_shenHe_nodata.setVisibility(View.VISIBLE);
		} else {
			wode_shenHe_nodata.setVisibility(View.GONE);
		}
	}

	private void initView() {
		shenHe__network = (NetworkLayout) layout
				.findViewById(R.id.shenHe__network);
		ll_shenHe_netword = (LinearLayout) layout
				.findViewById(R.id.ll_shenHe_netword);
		wode_shenHe_nodata = (RelativeLayout) layout
				.findViewById(R.id.wode_shenHe_nodata);
		clv_shenHe_list = (PullToRefreshListView) layout
				.findViewById(R.id.clv_shenHe_list);
		// Enables both pull directions, so pull-down and pull-up reach the two refresh callbacks
		// below.
		clv_shenHe_list.setMode(Mode.BOTH);
		clv_shenHe_list.setAdapter(shenHeAdapter);
		clv_shenHe_list.setOnItemClickListener(this);
		clv_shenHe_list.setOnRefreshListener(this);
		shenHe__network.setOnReloadListeners(this);
		getShenHeOrderList();
		shenHeAdapter.setOnShenHeCallBack(new OnShenHeCallBack() {
			
			@Override
			public void onShenHeCallBack(String isShenFen, int position,String Id,String SupplierId) {
				// Only "1" is handled. The order id, supplier id and total price are read from
				// list at the callback's position, not from the Id and SupplierId arguments.
				if(isShenFen.equals("1")){
					System.out.println("-----if--position----"+position);
					Intent intent = new Intent();
					intent.setClass(getActivity(), AddInformaitonActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("orderId", list.get(position).getId());
					bundle.putString("shopId", list.get(position).getSupplierId());
					bundle.putString("PayAamount", list.get(position).getTotPrice());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	private void setOnListener() {

	}

	/**
	 * Shows either the content container or the no-network layout based on NmtxUtils.isNetwork,
	 * and returns that result.
	 */
	private boolean isNetwork() {
		if (NmtxUtils.isNetwork(getActivity())) {
			ll_shenHe_netword.setVisibility(View.VISIBLE);
			shenHe__network.setVisibility(View.GONE);
			return true;
		} else {
			ll_shenHe_netword.setVisibility(View.GONE);
			shenHe__network.setVisibility(View.VISIBLE);
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isNetwork();
	}

	/**
	 * 获取审核中订单列表
	 */
	private void getShenHeOrderList() {
		RequestParams params = new RequestParams();
		params.put("IMEI", IMEI);
		params.put("Token", Token);
		// Status 2 picks the orders shown here from the shared list endpoint.
		params.put("OrderStatus", 2);
		params.put("PageSize", PageSize);
		params.put("PageNow", PageNow);
		AsyncHttpClientUtlis.post(getActivity(), NmtxStr.SEVER_URL + "orders/list.ashx", params,
				new OnAsyncHttpClientCallBack() {
					@Override
					public void onSuccess(String json) {
						System.out.println("--------获取审核订单列表----------" + json);
						try {
							// Parsing happens only after isTokenOk accepts the raw JSON, so a
							// rejected response leaves CountTotal, list and the adapter unchanged.
							if (actiay.isTokenOk(json)) {
								getShenHeMode = new Gson()
										.fromJson(json, MyOrderPayMoneylGsonMode.class);
								isTag = getShenHeMode.getTotal();
								CountTotal = getShenHeMode.getCountTotal();
								// Appends the page to list and the adapter in the same order,
								// keeping their positions aligned.
								list.addAll(getShenHeMode.getData());
								for (int i = 0; i < getShenHeMode.getData().size(); i++) {
									shenHeAdapter.addItem(getShenHeMode.getData().get(i));
								}
								ShowDataView();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(byte[] responseBody) {
						// Rolls back the pull-up increment, so the failed page is requested again
						// on the next pull-up; page 1 is never lowered.
						if (PageNow > 1) {
							PageNow--;
						}

					}
				});
	}

	@Override
	public void reloadData() {
		isNetwork();
		// Clearing first makes the refetched page 1 replace the old rows instead of following
		// them.
		DeleData();
		getShenHeOrderList();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Runs after a 500 ms delay. The refresh indicator is closed as soon as the request is
		// sent, without waiting for its response.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				DeleData();
				getShenHeOrderList();
				clv_shenHe_list.onRefreshComplete();
			}
		}, 500L);
	}

	/**
	* 下拉刷新&重新加载清空数据
	 */
	private void DeleData() {
		// Returns paging to page 1 and empties both the adapter and list, so the next response
		// starts both from position 0.
		PageNow = 1;
		shenHeAdapter.setmList(null);
		list = null;
		list = new ArrayList<MyOrderPayMoneyAdapterMode>();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Rounds CountTotal up to whole pages of 10: 31 orders give 4 pages. If PageNow
				// has reached num, a last-page toast shows instead of a request.
				if (CountTotal % 10 == 0) {
					num = CountTotal / 10;
				} else {
					num = (CountTotal / 10) + 1;
				}
				if (PageNow >= num) {
					NmtxUtils.showToast(getActivity(), "已经是最后一页");
				} else {
					PageNow++;
					getShenHeOrderList();
				}
				clv_shenHe_list.onRefreshComplete();
			}
		}, 500L);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent2 = new Intent(getActivity(), WoDePublishDetails.class);
		// The clicked position is reduced by one before indexing list. IsBuyer "0" sends the label
		// 卖家 and anything else 买家, with the order id passed either way.
		if (list.get(position-1).getIsBuyer().equals("0")) {
			isMM = "卖家";
			intent2.putExtra("WodeGoodsOrderId", list.get(position-1).getId());
			intent2.putExtra("ISMM", isMM);
		} else {
			isMM = "买家";
			intent2.putExtra("WodeGoodsOrderId", list.get(position-1).getId());
			intent2.putExtra("ISMM", isMM);
		}
		startActivity(intent2);
		// The host activity is closed after the details screen is launched.
		getActivity().finish();
	}
}
