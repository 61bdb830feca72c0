/*
 * Shows the user's favorited goods in a pull-to-refresh list. Pages are fetched from the server
 * with the IMEI and token kept in shared preferences, and each parsed item is appended to the
 * adapter. Pulling down resets to page 1 and reloads, while pulling up advances PageNow until the
 * page count derived from CountTotal is reached. A swipe on a row posts a deletion and removes the
 * row once the server reports success. Tapping a row opens its goods detail screen, and the
 * network layout is swapped in whenever the device is offline.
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
import com.prinonia.prinonia.home.NewGoodsDetialActivity;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.adapter.FavoriteGoodsAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.FavoriteGoodsAdapterMode;
import com.torsatix.nmtx.entity.Gsfagoods;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myinterface.SwipeCallBack;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 商品收藏
 * 
 */
public class WoDeFavoriteGoods extends BaseActivityJump implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, NetworkLayout.NoNetWorkLayoutCallback {
	
	private PullToRefreshListView clv_favoriteGoods_list;
	private NetworkLayout favoriteGoods_network;
	private FavoriteGoodsAdapter fadapter;
	private List<FavoriteGoodsAdapterMode> list;
	private LinearLayout ll_favoriteGoods_netword;
	private RelativeLayout wode_favgoods_nodata;

	private SharedPreferences sp;
	private String IMEI, Token;
	/**
	 * Sent as the page size with each request and also used to turn CountTotal into a page count.
	 */
	private int PageSize = 20;	//一页多少内容
	/**
	 * A 1-based page index that is set to 1 before each fresh load, raised by pull-up and lowered
	 * again on a failed fetch.
	 */
	private int PageNow;	//第几页
	/**
	 * Total number of favorites reported by the server, which sets how far pull-up may page.
	 */
	private int CountTotal; //总数
	/**
	 * Number of pages, recomputed on every pull-up.
	 */
	private int num;
	private int isTag;
	private Gsfagoods entity;

	/**
	 * The progress dialog is shown only until the first successful load, and later refreshes and
	 * pages load without it.
	 */
	private boolean showDH = true;
	
	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_favoritegoods;
	}

	@Override
	protected void initData() {
		// Credentials are read once; a missing key yields an empty string, which is still sent to
		// the server.
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		list = new ArrayList<FavoriteGoodsAdapterMode>();
	}

	@Override
	protected void initView() {
		setTitleCenterText("商品收藏");
		
		favoriteGoods_network = (NetworkLayout) view.findViewById(R.id.favoriteGoods_network);
		ll_favoriteGoods_netword = (LinearLayout) view.findViewById(R.id.ll_favoriteGoods_netword);
		clv_favoriteGoods_list = (PullToRefreshListView) view.findViewById(R.id.clv_favoriteGoods_list);
		wode_favgoods_nodata = (RelativeLayout)view.findViewById(R.id.wode_favgoods_nodata);

		// BOTH makes the list call onPullDownToRefresh and onPullUpToRefresh.
		clv_favoriteGoods_list.setMode(PullToRefreshBase.Mode.BOTH);

		fadapter = new FavoriteGoodsAdapter(baseActivityJump);
		clv_favoriteGoods_list.setAdapter(fadapter);

		// Must be set before the first getFavoriteGoods call so that page 1 is requested.
		PageNow = 1;

		fadapter.setSwipeCallBack(new SwipeCallBack() {
			//删除事件
			@Override
			public void swipeCallBack(int position) {
				DeldeItem(position);
			}
		});
		
		//获取数据
		getFavoriteGoods();

	}

	/**
	 * 显示没有数据页面
	 */
	private void ShowDataView() {
		// The no-data view follows the adapter count and is re-checked after every load and every
		// delete.
		if(fadapter.getCount() == 0){
			wode_favgoods_nodata.setVisibility(View.VISIBLE);
		}else {
			wode_favgoods_nodata.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		// Visibility is re-checked on each resume, so returning online restores the list
		// container.
		isNetwork();
		super.onResume();
	}

	private void getFavoriteGoods() {
		if(showDH) showProgress();
		
		RequestParams rp = new RequestParams();
		rp.put("IMEI", IMEI);
		rp.put("Token", Token);
		rp.put("PageSize", PageSize);
		rp.put("PageNow", PageNow);

		AsyncHttpClientUtlis.get(baseActivityJump, NmtxStr.SEVER_URL + "collection/publicsupplylist.ashx",
				rp, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String response) {
						try {
							System.out.println("--------------商品收藏"+response);
							// Parsed items are appended rather than replacing the list, so a
							// refresh depends on DeleData having cleared the adapter first.
							if(isSuccess(response)){
								entity = new Gson().fromJson(response, Gsfagoods.class);
								isTag = entity.getTotal();
								CountTotal = entity.getCountTotal();
								for (int i = 0; i < entity.getData().size(); i++) {
									fadapter.addItem((FavoriteGoodsAdapterMode)entity.getData().get(i));
								}
								ShowDataView();
								showDH = false;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Reached after success, after a rejected response and after a parse error
						// alike, so the dialog never stays up.
						dimssProgress();
					}

					@Override
					public void onFailure(byte[] response) {
						// This undoes the increment made by pull-up: going from page 2 to 3 and
						// then failing returns to 2, so the next pull-up retries page 3. PageNow
						// never drops below 1.
						if (PageNow > 1) {
							PageNow--;
						}

						dimssProgress();

					}
				});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(baseActivityJump,NewGoodsDetialActivity.class);
		// The click position is offset by one, treating list row 0 as a header, and the item's
		// PublicSupplyId is passed to the detail screen.
		intent.putExtra("PublicSupplyID", fadapter.getItem(position-1).getPublicSupplyId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 下拉刷新事件
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The refresh runs 500 ms later on a main-thread handler, and onRefreshComplete fires at
		// once without waiting for the response.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				DeleData();
				getFavoriteGoods();
				NmtxUtils.showToast(baseActivityJump, "刷新完成");
				clv_favoriteGoods_list.onRefreshComplete();
			}
		}, 500);

	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				
				// This is ceiling division. With CountTotal 45 the page count is 2 + 1 = 3, and
				// with 40 it is exactly 2. With 0, num becomes 0, so PageNow 1 >= 0 shows the
				// last-page message.
				if (CountTotal % PageSize == 0) {
					num = CountTotal/PageSize;
				} else {
					num = CountTotal/PageSize + 1;
				}
				
				if (PageNow >= num) {
					clv_favoriteGoods_list.onRefreshComplete();
					NmtxUtils.showToast(baseActivityJump, "已经是最后一页");
				} else {
					// The increment happens before the request, and onFailure rolls it back.
					PageNow++;
					getFavoriteGoods();
					clv_favoriteGoods_list.onRefreshComplete();
				}
			}
		}, 500);

	}

	@Override
	public void reloadData() {
		// This is called by NetworkLayout's reload callback and repeats the full reset-and-fetch.
		DeleData();
		getFavoriteGoods();
		isNetwork();
	}

	/**
	 * 清空列表数据
	 */
	private void DeleData() {
		// Resets to the first page so the next fetch starts over.
		PageNow = 1;
		fadapter.setmList(null);
		list = null;
		list = new ArrayList<FavoriteGoodsAdapterMode>();
	}

	/**
	 * 判断网络是否OK
	 */
	private boolean isNetwork() {
		boolean tag = false;
		
		// When the network is up, the content container is shown and the offline layout hidden,
		// and when it is down the reverse.
		if(NmtxUtils.isNetwork(baseActivityJump)){
			ll_favoriteGoods_netword.setVisibility(View.VISIBLE);
			favoriteGoods_network.setVisibility(View.GONE);
			tag = true;
		}else {
			ll_favoriteGoods_netword.setVisibility(View.GONE);
			favoriteGoods_network.setVisibility(View.VISIBLE);
		}
		
		return tag;
	}

	/**
	 * 设置监听事件
	 */
	@Override
	protected void setOnListene() {
		clv_favoriteGoods_list.setOnItemClickListener(this);
		clv_favoriteGoods_list.setOnRefreshListener(this);
		// Routes the offline layout's reload action to reloadData.
		favoriteGoods_network.setOnReloadListeners(this);
	}

	/**
	 * 删除收藏
	 */
	private void DeldeItem(final int position) {
		String url = NmtxStr.SEVER_URL + "collection/delete.ashx";
		RequestParams params = new RequestParams();
		params.put("IMEI", IMEI);
		params.put("Token", Token);
		// Deletion uses the item's collection id, not the PublicSupplyId used to open the detail
		// screen.
		params.put("CollectionId", fadapter.getItem(position).getId());

		AsyncHttpClientUtlis.post(baseActivityJump, url, params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
			
			@Override
			public void onSuccess(String response) {
				System.out.println("---------------删除收藏："+response);
				try {
					if(isSuccess(response)){		
						// The row is removed only after the server confirms, using the position
						// captured when the swipe happened.
						fadapter.removeItem(position);
						ShowDataView();
						NmtxUtils.showToast(baseActivityJump, "删除成功");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

					
			}
			
			// A failed request changes nothing, so the row stays in the list.
			@Override
			public void onFailure(byte[] response) {
				
			}
		});
		
	}

}
