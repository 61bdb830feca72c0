/*
 * Shows the signed-in user's primary products in a paged pull-to-refresh list, loaded page by page
 * from the server with the stored IMEI and token. Each onResume checks the network and, when it is
 * up, clears the adapter and reloads from page 1; pull down repeats that reload and pull up asks
 * for the next page until the reported total runs out. The field list and the adapter are filled
 * and trimmed in step, so one index picks the same product in both. Tapping a row opens the edit
 * screen, the title's right button opens the add screen, and a confirmed long press or an adapter
 * swipe sends a delete request by index.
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
import com.torsatix.nmtx.adapter.PrimaryGoodsAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.CompanyproductList;
import com.torsatix.nmtx.entity.GsCompanyproduct;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myinterface.OnTitleRightImgOkCallBack;
import com.torsatix.nmtx.myinterface.SwipeCallBack;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的主营产品 
 *
 */
public class WoDePrimaryGoods extends BaseActivityJump implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, NetworkLayout.NoNetWorkLayoutCallback, AdapterView.OnItemLongClickListener{

	private LinearLayout ll_primaryGoods_netword;		//找不到网络布局
	private NetworkLayout primaryGoods__network;		//刷新网络布局
	
	private PullToRefreshListView clv_primaryGoods_list;	
	private PrimaryGoodsAdapter pAdapter;				//主营产品适配器
	private GsCompanyproduct entity;
	private List<CompanyproductList> list;
	/**
	 * Sent as PageSize and also used as the divisor when working out how many pages CountTotal
	 * spans.
	 */
	private int PageSize=20;							//每页显示的行数
	/**
	 * Goes back to 1 on every full reload, goes up by one per page load, and drops back by one
	 * when a later page fails so the same page is asked for next time.
	 */
	private int PageNow=1;								//当前第几页  默认第一页
	//未发布界面
	private RelativeLayout rl_wode_fabu;
	private String userType;			//种植户[1]  经销商[2]
	private String IMEI;
	private String Token;
	private SharedPreferences sp;
	
	/**
	 * Total row count reported by the server on the last successful load; it stays 0 until the
	 * first load succeeds.
	 */
	private int CountTotal;
	/**
	 * Page count derived from CountTotal in onPullUpToRefresh.
	 */
	private int num;
	
	@Override
	protected int setLayoutResID()
	{
		return R.layout.activity_wode_primarygoods;
	}

	@Override
	protected void initData()
	{
		list = new ArrayList<CompanyproductList>();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		// Defaults to "1" when nothing is stored, so a user with no saved type gets the grower
		// title and row flag.
		userType = sp.getString("usertype", "1");
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		//判断网络
		isNetwork();
	}
	
	@Override
	protected void initView()
	{
		// Only the values "1" and "2" set a centre title; any other userType leaves it unset.
		if(userType.equals("1")){
			setTitleCenterText("种植产品");
		}
		if(userType.equals("2")){
			setTitleCenterText("主营产品");
		}
		
		setTitleRightText("", false, true);
		
		rl_wode_fabu = (RelativeLayout) view.findViewById(R.id.rl_wode_fabu);
		
		primaryGoods__network = (NetworkLayout) view.findViewById(R.id.primaryGoods__network);
		ll_primaryGoods_netword = (LinearLayout) view.findViewById(R.id.ll_primaryGoods_netword);
		
		clv_primaryGoods_list = (PullToRefreshListView) view.findViewById(R.id.clv_primaryGoods_list);
		// BOTH enables pull-down reload and pull-up paging on the same list.
		clv_primaryGoods_list.setMode(PullToRefreshBase.Mode.BOTH);
		
		pAdapter = new PrimaryGoodsAdapter(baseActivityJump);
		clv_primaryGoods_list.setAdapter(pAdapter);
		
		// A swipe passes its position straight to DeldeItem with no offset, unlike the long-press
		// path.
		pAdapter.setSwipeCallBack(new SwipeCallBack() {
			public void swipeCallBack(int position)
			{
				DeldeItem(position);
			}
		});
		
	}

	@Override
	protected void setOnListene()
	{
		clv_primaryGoods_list.setOnItemClickListener(this);
		clv_primaryGoods_list.setOnRefreshListener(this);
		primaryGoods__network.setOnReloadListeners(this);
		clv_primaryGoods_list.getRefreshableView().setOnItemLongClickListener(this);
		
		// The right-hand title button opens the add screen in "add" mode; the edit path passes
		// "update" plus the row's fields.
		baseActivityJump.setOnTitleRightImgOkCallBack(new OnTitleRightImgOkCallBack()
		{
			public void onTitleRightImgOkCallBack()
			{
				//跳转到增加我的主营产品
				Intent intent = new Intent(baseActivityJump, WoDePrimaryGoodsAdd.class);
				intent.putExtra("WodeGoods", "add");
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {

	}
	//主营产品 -- 数据请求
		private void getCompanyproduct(){
			
			RequestParams rp = new RequestParams();
			
			rp.put("IMEI", IMEI);
			rp.put("Token", Token);
			rp.put("PageSize", PageSize);
			rp.put("PageNow", PageNow);
			
			AsyncHttpClientUtlis.post(
				baseActivityJump, NmtxStr.SEVER_URL + "companyproduct/list.ashx", rp,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack(){
					
					public void onSuccess(String json)
					{
						System.out.println("------------主营产品：-"+json);
						try
						{
							// Rows are added only when isSuccess accepts the reply; otherwise the
							// list stays as it was and just the empty-state view is re-checked.
							if(isSuccess(json)){
								entity = new Gson().fromJson(json, GsCompanyproduct.class);
								CountTotal = entity.getCountTotal();

								//列表与适配器保持一致，第一页时重新开始
								List<CompanyproductList> data = entity.getData();
								// Page 1 starts the list over so it matches the adapter, which is
								// cleared before each page-1 request; later pages are appended.
								if(PageNow == 1){
									list.clear();
								}
								list.addAll(data);
								
								//userType  种植户[1]  经销商[2]
								for (int i = 0; i < data.size(); i++) {
									if(userType.equals("1")){
										data.get(i).setTagzxs(true);
									}else{
										data.get(i).setTagzxs(false);
									}
									pAdapter.addItem(data.get(i));
								}
							}
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						
						//判断是否显示 空数据页面
						ShowDataView();
						
					}//end onSuccess(json);
					
					
					
					@Override
					public void onFailure(byte[] responseBody) {
						// Undoes the increment from onPullUpToRefresh so the failed page is
						// retried next time; page 1 is never lowered.
						if (PageNow > 1) {
							PageNow--;
						}
						
						NmtxUtils.isNetworkToast(baseActivityJump);
					}
				});
		}
		//判断网络
		private boolean isNetwork(){
			boolean flag=true;
			// With a network this resets paging and loads page 1; without one the reload layout is
			// shown and false is returned.
			if(NmtxUtils.isNetwork(baseActivityJump)){
				ll_primaryGoods_netword.setVisibility(View.VISIBLE);
				primaryGoods__network.setVisibility(View.GONE);
				pAdapter.setmList(null);
				PageNow=1;
				getCompanyproduct();
			}else{
				
				ll_primaryGoods_netword.setVisibility(View.GONE);
				primaryGoods__network.setVisibility(View.VISIBLE);
				flag=false;
			}
			
			return flag;
		}

		@Override
		public void reloadData() {
			
		}
		/**
		* 下拉刷新
		*/
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
		{
			// The 500 ms delay runs the reload on this thread's looper after the pull gesture.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					pAdapter.setmList(null);
					PageNow = 1;
					getCompanyproduct();
					// The spinner is stopped as soon as the request is sent, not when the reply
					// arrives.
					clv_primaryGoods_list.onRefreshComplete();
				}
			}, 500L);
		}
		/**
		 * 上拉加载
		 */
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
		{
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// Rounds up: CountTotal 45 gives 45 % 20 = 5, so num = 2 + 1 = 3, and
					// CountTotal 40 gives exactly 2.
					if(CountTotal%PageSize==0){
						num=CountTotal/PageSize;
					}else{
						num=(CountTotal/PageSize)+1;
					}
					//判断是否已到最后一页
					if(PageNow>=num){
						
						NmtxUtils.showToast(baseActivityJump, "已经是最后一页");
						clv_primaryGoods_list.onRefreshComplete();
					}else{
						
						PageNow += 1;
						getCompanyproduct();
						clv_primaryGoods_list.onRefreshComplete();
		
					}
				}
			}, 500L);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{   
			Intent intent = new Intent(baseActivityJump, WoDePrimaryGoodsAdd.class);
			intent.putExtra("WodeGoods", "update");
			// The code treats the clicked position as one more than the index in list, so each
			// field is read at position - 1.
			intent.putExtra("WodeGoodsId", list.get(position - 1).getProductTypesId());
			intent.putExtra("WodeGoodsUpdateId", list.get(position - 1).getId());
			intent.putExtra("WodeGoodsName", list.get(position - 1).getTypesName());
			intent.putExtra("upcheshi", list.get(position - 1).getPlace1());
			intent.putExtra("uppingzhong", list.get(position - 1).getModelsNames());
			intent.putExtra("upguimo", list.get(position - 1).getScale());
			intent.putExtra("uppzid", list.get(position - 1).getModelsIds());
			startActivity(intent);
		}
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

			// The click listener is taken off while the delete dialog is set up and put back right
			// after.
			clv_primaryGoods_list.setOnItemClickListener(null);

			showRromeItem(position);

			clv_primaryGoods_list.setOnItemClickListener(this);

			// Returning true consumes the long press.
			return true;
		}

		private void showRromeItem(final int listTag) {
			NmtxUtils.showAlw(1, "消息", "确定要删除吗？", baseActivityJump, new NmtxUtils.OnshowAlwCallBack() {
				@Override
				public void onshowAlwCallBack(int isShow) {
					if (isShow == 1)
					{
						//确认删除
						DeldeItem(listTag -1);
					}
				}
			});
		}
		

		private void ShowDataView()
		{
			// The empty-state view appears only when the adapter holds no rows.
			if (pAdapter.getCount() == 0)
			{
				rl_wode_fabu.setVisibility(View.VISIBLE);
			}else{
				rl_wode_fabu.setVisibility(View.GONE);
			}
		}

		private void DeldeItem(final int position) {
			String url=NmtxStr.SEVER_URL + "companyproduct/delete.ashx";
			RequestParams params = new RequestParams();
			params.put("IMEI", IMEI);
			params.put("Token", Token);
			// position must be a valid index into list, which holds the same rows in the same
			// order as the adapter.
			params.put("CompanyProductId", list.get(position).getId());
			
			AsyncHttpClientUtlis.post(baseActivityJump, url, params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
				
				@Override
				public void onSuccess(String json) {
					System.out.println("---------------删除收藏："+json);
					
					try {
						JSONObject obj = new JSONObject(json);
						String success = obj.optString("Success");
						if(isSuccess(json)){
							// The same index is removed from the adapter and the list so later
							// positions still line up.
							pAdapter.removeItem(position);
							list.remove(position);
							//判断是否有数据显示
							ShowDataView();
							NmtxUtils.showToast(baseActivityJump, "删除成功");
						}
						// A Success value of "0" shows the server's Message as a toast; this is
						// checked apart from isSuccess.
						if(success.equals("0")){
							String Message = obj.optString("Message");
							NmtxUtils.showToast(baseActivityJump, Message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
					
				
				
				@Override
				public void onFailure(byte[] responseBody) {
					NmtxUtils.isNetworkToast(baseActivityJump);
					
				}
			});
			
		}
}
