/*
 * Shows live goods quotes in a pull-to-refresh list and lets the user narrow them with three
 * filter tabs: goods type, producing area and market place. A tab click sets CURRENT_STATE and
 * fills the first of three shared ListViews. The data comes from memory, else from a URL-keyed
 * JSON cache, else from a network request whose reply reaches onHandBack by task id. Clicks in the
 * cascade update the current* selection fields, state_allArea and flag_type_modle, and
 * request_data_by_type_modle turns those fields into a page-1 quotation request. Paging uses
 * currentPage and totalPage, with 10 rows per page.
 */
package com.prinonia.prinonia.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.home.adapter.AreasAdapter;
import com.prinonia.prinonia.home.adapter.GoodTypeAdapter;
import com.prinonia.prinonia.home.adapter.MarketAdapter;
import com.prinonia.prinonia.home.adapter.MarketConditionAdapter;
import com.prinonia.prinonia.home.config.HomeModuleConfig;
import com.prinonia.prinonia.home.entity.AllArea;
import com.prinonia.prinonia.home.entity.AllGoodTypes;
import com.prinonia.prinonia.home.entity.Area;
import com.prinonia.prinonia.home.entity.Good;
import com.prinonia.prinonia.home.entity.GoodsRealTimeQuote;
import com.prinonia.prinonia.home.entity.Market;
import com.prinonia.prinonia.home.message.AllAreaRespMsg;
import com.prinonia.prinonia.home.message.AllGoodTypsRspMsg;
import com.prinonia.prinonia.home.message.GoodAreasRespMessage;
import com.prinonia.prinonia.home.message.MarkDataRespMessage;
import com.prinonia.prinonia.home.message.QuotationListRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.release.SelectAdapter;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.json.data.cache.ConfigCacheUtils;
import com.torsatix.nmtx.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketConditionActivity extends NongmaiBaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, NetworkLayout.NoNetWorkLayoutCallback,
		AdapterView.OnItemClickListener, View.OnClickListener {
	
	private static final int STATE_NO_AREA =0;
	private static final int STATE_FIRST_AREA =1;
	private static final int STATE_SECOND_AREA =2;
	private static final int STATE_THIRD_AREA =3;
	public static final String KEY_PROVINCE = "province";
	public static final String KEY_CITY = "city";
	public static final String KEY_AREA = "area";
	/**
	 * Top-level goods types kept across tab switches; showFirstListivew rebuilds mFirstData from
	 * this list, because a final goods pick clears mFirstData.
	 */
	private List<Good> allfirstGoods;
	/**
	 * The oper values: LOAD_DATA resets currentPage to 1, while LOAD_MORE keeps the page already
	 * advanced by onPullUpToRefresh; callers pass the literals 1 and 2.
	 */
	public static final int LOAD_DATA = 1;
	public static final int LOAD_MORE = 2;
	/**
	 * One-based page of quotes; it is advanced before a load-more request and stepped back in
	 * onException if that request fails.
	 */
	private int currentPage = 1;
	/**
	 * Derived in onHandBack from the server's total count at 10 rows per page; 0 when there are no
	 * rows.
	 */
	public int totalPage;
	/**
	 * The same three lists serve every tab; their adapters are swapped according to CURRENT_STATE.
	 */
	private ListView mFirstListView, mSecondListView, mThridListView;
	private PullToRefreshListView listView;
	private NetworkLayout netWork;
	/**
	 * Container of the cascade lists; showFirstListivew shows it, and a final pick or a tap on it
	 * hides it.
	 */
	private LinearLayout lin_lv;

	/**
	 * Backing list of adapter; page 1 replaces its content and later pages append to it.
	 */
	private List<GoodsRealTimeQuote> GoodsRealTimes;
	/**
	 * Backing lists of the three goods-type levels, each starting with the allGood placeholder
	 * when built by a click handler.
	 */
	private List<Good> mFirstData;
	private List<Good> mSecondData;
	private List<Good> mThirdData;

	MarketConditionAdapter adapter;

	private GoodTypeAdapter mFirstAdapter;
	private GoodTypeAdapter mSecondAdapter;
	private GoodTypeAdapter mThreeAdapter;

	private RelativeLayout rel_good_type;
	private RelativeLayout rel_produce_area;
	private RelativeLayout rel_market_place;

	private ImageView rel_good_type_iv;
	private ImageView rel_prduce_area_iv;
	private ImageView rel_market_place_iv;

	private TextView rel_good_type_tv;
	private TextView rel_produce_are_tv;
	private TextView rel_market_palce_tv;
	private View noDate;

	/**
	 * CURRENT_STATE takes these same values 1 to 3, but the handlers compare it against the
	 * literal numbers.
	 */
	public static final int STATE_GOOD_TYPE = 1;
	public static final int STATE_PRODUCING_AREA = 2;
	public static final int STATE_MARKET_PALCE = 3;

	Handler mHandler = new Handler();
	
	private SelectAdapter firstAdapter;
	private SelectAdapter secondAdapter;
	private SelectAdapter thirdAdapter;
	
	private int mFristPosition;
	private int mSecondPosition;
	
	/**
	 * What the producing-area cascade shows; firstAreas is rebuilt from firstAll, which holds the
	 * full province list from the server or the cache.
	 */
	private List<AllArea> firstAreas;
	private List<AllArea> secondAreas;
	private List<AllArea> thirdAreas;
	
	List<AllArea> firstAll = new ArrayList<>();
	List<AllArea> secondAll = new ArrayList<>();
	List<AllArea> thirdAll = new ArrayList<>();
	
	/**
	 * Chosen province, city and district; all start on the "全部" placeholder and are read by
	 * request_data_by_type_modle according to state_allArea.
	 */
	private AllArea currentFirstAllArea;
	private AllArea currentSecondAllArea;
	private AllArea currentThirdArea;
	/**
	 * Area picked in the market tab; market replies are shown only when their area name equals
	 * this one's name.
	 */
	private Area currentArea = new Area();
	
	/**
	 * Placeholder entries named "全部" put at index 0 of every cascade list, so position 0 always
	 * means "no narrower choice at this level".
	 */
	private AllArea allAllArea;
	private Area allArea;
	private Good allGood;
	
	/**
	 * The good whose type id is sent, as type id or as model id depending on flag_type_modle; it
	 * starts with id 0.
	 */
	private Good currentGood;
	private Good currentFirstGood;// 选中的一级品类
	/**
	 * Market id 0 is sent when no market is picked; picking a new area resets it to 0.
	 */
	private Market currentMarket;
	private AreasAdapter areAdapter;
	private List<Area> areas;
	/**
	 * Markets per area name, so reopening an area shows earlier results at once while a fresh
	 * request still goes out.
	 */
	private Map<String, List<Market>> market_map = new HashMap<>();
	/**
	 * 1 = goods type, 2 = producing area, 3 = market place; set in onClick and read by every
	 * cascade handler.
	 */
	public int CURRENT_STATE = 1;
	private List<Market> markets;
	private MarketAdapter marketAdapter;
	
	private Map<String,Integer>  mMap = new HashMap<>();
	
	
	/**
	 * Becomes true only after a real third-level goods pick; the good's id then goes out as the
	 * model id and the type id is sent as 0.
	 */
	private boolean flag_type_modle = false;
	private int state_allArea = 0;   // 0 不限    1省   2市  3区

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_market_condition;
	}

	@Override
	protected void initData() {
		GoodsRealTimes = new ArrayList<GoodsRealTimeQuote>();
		adapter = new MarketConditionAdapter(this, GoodsRealTimes);

		statusHeigh =  findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);
		
		mFirstListView = (ListView) findViewById(R.id.optional_add_category_listview);
		mSecondListView = (ListView) findViewById(R.id.optional_add_type_listview);
		mThridListView = (ListView) findViewById(R.id.optional_add_breed_listview);
		
		netWork = (NetworkLayout) findViewById(R.id.netWork);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		rel_good_type = (RelativeLayout) findViewById(R.id.rel_good_type);
		rel_produce_area = (RelativeLayout) findViewById(R.id.rel_produce_area);
		rel_market_place = (RelativeLayout) findViewById(R.id.rel_market_place);

		rel_good_type_iv = (ImageView) findViewById(R.id.rel_good_type_iv);
		rel_prduce_area_iv = (ImageView) findViewById(R.id.rel_produce_area_iv);
		rel_market_place_iv = (ImageView) findViewById(R.id.iv_market_place);

		rel_good_type_tv = (TextView) findViewById(R.id.rel_good_type_iv_tv);
		rel_produce_are_tv = (TextView) findViewById(R.id.reL_produce_area_tv);
		rel_market_palce_tv = (TextView) findViewById(R.id.rel_market_place_tv);

		lin_lv = (LinearLayout) findViewById(R.id.lin_lv);
		noDate = (View) findViewById(R.id.noDate);
		
		mFristPosition = 0;
		mSecondPosition = 0;
		mFirstData = new ArrayList<Good>();
		mFirstAdapter = new GoodTypeAdapter(this, mFirstData);

		mSecondData = new ArrayList<Good>();
		mSecondAdapter = new GoodTypeAdapter(this, mSecondData);

		mThirdData = new ArrayList<Good>();
		mThreeAdapter = new GoodTypeAdapter(this, mThirdData);
		
		allfirstGoods = new ArrayList<>();
		
		firstAreas = new ArrayList<>();
		secondAreas = new ArrayList<>();
		thirdAreas = new ArrayList<>();
		
		firstAdapter = new SelectAdapter(this, firstAreas);
		secondAdapter = new SelectAdapter(this, secondAreas);
		thirdAdapter = new SelectAdapter(this, thirdAreas);
		
		mFirstListView = (ListView) findViewById(R.id.optional_add_category_listview);
		mFirstListView.setAdapter(mFirstAdapter);
		
		mSecondListView = (ListView) findViewById(R.id.optional_add_type_listview);
		mSecondListView.setAdapter(mSecondAdapter);

		mThridListView = (ListView) findViewById(R.id.optional_add_breed_listview);
		
		markets = new ArrayList<>();
		marketAdapter = new MarketAdapter(this, markets);
		
		areas = new ArrayList<>();
		areAdapter = new AreasAdapter(this, areas);
		
		allAllArea = new AllArea();
		allGood = new Good();
		allArea = new Area();
		
		allAllArea.setName("全部");
		allGood.setTypesName("全部");
		allArea.setAreaName("全部");
		
		// Every area level starts on the placeholder, so an early request sends nothing narrower
		// than what state_allArea selects.
		currentFirstAllArea = allAllArea;  
		currentSecondAllArea = allAllArea;
		currentThirdArea = allAllArea;
		
		currentGood = new Good();
		currentGood.setTypeId(0);
		
		currentMarket = new Market();
		currentMarket.setMarketId(0);
		
		
		mThridListView.setAdapter(mThreeAdapter);

		// BOTH turns on pull-down refresh and pull-up load-more, which arrive in
		// onPullDownToRefresh and onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);

		showProgress();
		requestData(1);
	}
	@Override
	protected void initView() {
	}

	@Override
	public void onException(final int taskId, final Object mesage) {
		Log.e("hhz05", "onException1");
		dimssProgress();
		listView.onRefreshComplete();
		// Example: if loading page 3 fails, currentPage returns to 2, so the next pull-up asks for
		// page 3 again.
		if (taskId == MessageDef.HOME_NET_GOOD_QUOTATION && currentPage > 1) {
			--currentPage;
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				netWork.setVisible();
				noDate.setVisibility(View.GONE);
				if (mesage != null) {
					// The failure object is expected to be a BaseRespMessage carrying a message
					// head.
					BaseRespMessage base = (BaseRespMessage) mesage;
					if (base != null) {
						showToast(base.getMessageHead().getMessage());
					}
				}
			}
		}, 500);
	}

	/**
	 * 
	 * @param goodTypeIdF
	 *            商品类型Id
	 * @param goodModeIdF
	 *            商品品种Id
	 * @param areaIdF2S
	 *            市场id
	 * @param Provence
	 *            省
	 * @param City
	 *            市
	 * @param County
	 *            县
	 */
	private void requestData(int oper, int goodTypeIdF, int goodModeIdF,
			int areaIdF2S, String Provence, String City, String County) {
		// For LOAD_DATA the page goes back to 1; otherwise currentPage was already raised by
		// onPullUpToRefresh and is sent as it is.
		if (oper == LOAD_DATA) {
			currentPage = 1;
		}
		HomeNewGoodModel.getReleaseModel().getQuotationList(goodTypeIdF,
				goodModeIdF, areaIdF2S, currentPage, mediatorName, Provence,
				City, County);
	}

	/**
	 * Entry point for refresh, reload and load-more; it goes through request_data_by_type_modle so
	 * later pages keep the same filters as page 1.
	 */
	private void requestData(int oper) {
		Log.e("hhz05", "requestData");
		if (oper == LOAD_DATA) {
			currentPage = 1;
		}

		// The current type, model, market and area picks are sent. Zeros and empty strings mean no filter.
		request_data_by_type_modle(oper, flag_type_modle);
	}

	/***
	 * 延迟跳转到登录页面并关闭当前页面
	 */
	private void gotoLogin() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(MarketConditionActivity.this,
						LoginActivity.class));
				finish();
			}
		}, 1000);
	}


	/**
	 * Called only when allfirstGoods is empty and no cached JSON exists for the goods-type tree.
	 */
	private void requestData_GoodType() {
		HomeNewGoodModel.getReleaseModel().getnoLoginALLGoodTypes(mediatorName);
	}
	
	/**
	 * Called only when the market tab has no area list in memory and no cached JSON.
	 */
	private void requestData_areas_data(){
		HomeNewGoodModel.getReleaseModel().getGoodArea(0,mediatorName);
	}
	
	/**
	 * Called only when firstAll is empty and no cached province JSON exists.
	 */
	private  void requestData_Produce_area(){
		HomeNewGoodModel.getReleaseModel().getAllAreaData(mediatorName);
	}
	
	/**
	 * Asks for the markets of one area; doAction_Mark_DATA files the reply by the area name the
	 * reply carries.
	 */
	private   void  requestData_Market_place(String areaname){
		HomeNewGoodModel.getReleaseModel().getMarkData(mediatorName,areaname);
	}

	@Override
	protected void initSetLiseter() {
		// The quote list uses item_click, while the three cascade lists share this activity's
		// onItemClick, which switches on the list's id.
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(item_click);

		mFirstListView.setOnItemClickListener(this);
		mSecondListView.setOnItemClickListener(this);
		mThridListView.setOnItemClickListener(this);
		netWork.setOnReloadListeners(this);

		rel_good_type.setOnClickListener(this);
		rel_produce_area.setOnClickListener(this);
		rel_market_place.setOnClickListener(this);
		lin_lv.setOnClickListener(this);
	}

	/** item的点击监听事件 */
	AdapterView.OnItemClickListener item_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			adapter.getItem(position - 1);
			/**
			 * 获取到对应的GoodsRealTimeQuote数据
			 */
			GoodsRealTimeQuote grq =  GoodsRealTimes.get(position - 1);

			if (grq != null) {
				Intent intent = new Intent(MarketConditionActivity.this,
						MarketConditionDatailActivity.class);
				// The detail screen gets both the quote's id and the whole quote as a serializable
				// extra.
				intent.putExtra("id", grq.getGoodsRealTimeQuoteId());
				Bundle value = new Bundle();
				value.putSerializable("GOODSREALTIMEQUOTE_BUDDLE_KEY",grq);
				intent.putExtras(value);
				startActivity(intent);
			}
		}
	};

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Reloads from page 1 with the current filters.
		requestData(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: with totalPage 3 and currentPage 2, page 3 is requested; at page 3 no request
		// is sent, so the toast is shown and the refresh state ended by hand.
		if (currentPage < totalPage) {
			++currentPage;
			requestData(2);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					showToast("已经是最后一页");
					listView.onRefreshComplete();

				}
			}, 500);
		}
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		Log.e("hhz05", "onHandBack");
		dimssProgress();
		listView.onRefreshComplete();
		if (taskId == MessageDef.HOME_NET_GOOD_QUOTATION) {
			// A null quotation reply counts as no data and shows the empty view.
			if (obj == null) {
				noDate.setVisibility(View.VISIBLE);
				netWork.setVisibleGone();
			} else {
				QuotationListRspMsg msg = (QuotationListRspMsg) obj;
				List<GoodsRealTimeQuote> goods = msg.getGoodsRealTime();
				/** 计算总页数 */
				totalPage = (msg.getMessageHead().getCountTotal() % 10 == 0 ? msg
						.getMessageHead().getCountTotal() / 10 : msg
						.getMessageHead().getCountTotal() / 10 + 1);
				if (currentPage == 1) {
					// 如果是第一页，先将数据数据清空，然后加载
					GoodsRealTimes.clear();
				}

				// A later page that comes back empty just refreshes the list; only an empty first
				// page shows the empty view.
				if ((goods != null && !goods.isEmpty()) || currentPage != 1) {
					noDate.setVisibility(View.GONE);
					netWork.setVisibleGone();
					if (goods != null) {
						GoodsRealTimes.addAll(goods);
					}
					adapter.notifyDataSetChanged();
				} else {
					adapter.notifyDataSetChanged();
					noDate.setVisibility(View.VISIBLE);
					netWork.setVisibleGone();
				}

			}
		} else if (taskId == MessageDef.HOME_NET_GEA_ALL_GOOD_TYPES) {
			// showFirstListivew fills the first list for whichever tab is current when the reply
			// arrives, not for the tab that asked.
			if (obj != null) {
				doInitData(obj);
				showFirstListivew();
			}

			/** 所有地区返回 */
		} else if (taskId == MessageDef.HOME_NET_ALL_AREA_DATA) {
			if (obj != null) {
				doAction_AREA_DATA(obj);
				showFirstListivew();
			}
		} 
		
		/** 所有市场返回 */
		else if (taskId == MessageDef.HOME_NET_MARK_DATA_LIST) {
			// Markets go to the second list, so the first list is not rebuilt here.
			if (obj != null) {
				doAction_Mark_DATA(obj);
			}
		} 
		
		/** 市场所在地区返回 */
		else if (taskId == MessageDef.HOME_NET_GET_GOOD_AREAS) {
			if (obj != null) {
				doAction_AREAS_DATA(obj);
				showFirstListivew();
			}
		} 
	}
	
	/**
	 * Rebuilds the market-tab area list with the placeholder first, so position 0 there means all
	 * areas.
	 */
	private  void doAction_AREAS_DATA(Object obj){
		GoodAreasRespMessage areaResp = (GoodAreasRespMessage) obj;
		List<Area> areasList = areaResp.getAreas();

		areas.clear();
		areas.add(allArea);
		areas.addAll(areasList);
	}
	
	private  void  doAction_Mark_DATA(Object obj){
		MarkDataRespMessage areaResp = (MarkDataRespMessage) obj;
		List<Market> mList = areaResp.getAreas();
		
		// The response is stored under the area it was asked for, then copied into the list behind
		// marketAdapter if that area is still the current one.
		market_map.put(areaResp.getPlace1(), mList);
		
		// A reply for an area the user has since left is only cached, not shown.
		if (TextUtils.equals(areaResp.getPlace1(), currentArea.getAreaName())) {
			markets.clear();
			List<Market> marketList = market_map.get(currentArea.getAreaName());
			markets.addAll(marketList);
			mSecondListView.setAdapter(marketAdapter);
			marketAdapter.notifyDataSetChanged();
		}
		
	}
	

	/**
	 * Fills the first list for the active tab with the placeholder ahead of the full top level,
	 * then opens the cascade and hides the empty view.
	 */
	private  void  showFirstListivew(){
		if (CURRENT_STATE == 1) {
			mFirstData.clear();
			mFirstData.add(allGood);
			mFirstData.addAll(allfirstGoods);
			mFirstListView.setAdapter(mFirstAdapter);
			mFirstAdapter.notifyDataSetChanged();
		}else if(CURRENT_STATE == 2){
			firstAreas.clear();
			firstAreas.add(allAllArea);
			firstAreas.addAll(firstAll);
			mFirstListView.setAdapter(firstAdapter);
			firstAdapter.notifyDataSetChanged();
		}else if (CURRENT_STATE == 3) {
			Log.e("hhz", "areas.size="+areas.size());
			// A new adapter is made because onClick may replace areas with a list parsed from the
			// cache, and an older adapter would still hold the previous list.
			areAdapter = new AreasAdapter(this, areas);
			mFirstListView.setAdapter(areAdapter);
			areAdapter.notifyDataSetChanged();
		}
		lin_lv.setVisibility(View.VISIBLE);
		noDate.setVisibility(View.GONE);
	}
	
	/**
	 * An empty or null reply leaves firstAll as it was.
	 */
	private  void doAction_AREA_DATA(Object obj){
		AllAreaRespMsg areaResp = (AllAreaRespMsg) obj;
		List<AllArea> area = areaResp.getAreas();
		if (area != null && area.size() > 0) {
			decodeArea(area);
		}
	}
	
	private void getThirdArea(List<AllArea> alls) {
		for (int i = 0; i < alls.size(); i++) {
			AllArea area = alls.get(i);
		}
	}
	
	/**
	 * Replaces firstAll with the reply; the placeholder is added later by showFirstListivew, not
	 * stored here.
	 */
	private   void decodeArea(List<AllArea> areas){
		firstAll.clear();
		for (AllArea allArea : areas) {
			firstAll.add(allArea);
		}
	}

	/**
	 * Copies each AllGoodTypes into a Good, sub items included; a non-empty result replaces the
	 * stored top level, and an empty one only shows a toast.
	 */
	private void doInitData(Object obj) {
		AllGoodTypsRspMsg msg = (AllGoodTypsRspMsg) obj;
		List<AllGoodTypes> list = msg.getGoddModels();
		List<Good> items = new ArrayList<Good>();
		List<Good> sub = new ArrayList<Good>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Good first = new Good();
				first.setParentId(list.get(i).getParentId());
				first.setTypeId(list.get(i).getTypeId());
				first.setTypesName(list.get(i).getTypesName());
				first.setSubItems(list.get(i).getSubItems());
				items.add(first);
			}
		}
		
		if (items.size() > 0) {
			allfirstGoods.clear();
			allfirstGoods.addAll(items);
			
			// mFirstData is set without the placeholder here, but onHandBack then calls
			// showFirstListivew, which rebuilds it with allGood first.
			mFirstData.clear();
			mFirstData.addAll(items);
		} else {
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this, "服务器未返回一级数据", 0).show();
			return;
		}
	}
	

	@Override
	public void reloadData() {
		// Retry from the network layout: hides it, shows progress and reloads page 1.
		netWork.setVisibleGone();
		showProgress();
		requestData(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Routes by which cascade list was tapped; the tab-specific work happens in
		// dofirstListiew, doSecondListiew and doThridListiew.
		switch (parent.getId()) {
		/** 第一个ListView的Item点击监听 */
		case R.id.optional_add_category_listview:
			mFirstListView.setVisibility(View.VISIBLE);
			mSecondListView.setVisibility(View.VISIBLE);
			mThridListView.setVisibility(View.INVISIBLE);
			
			dofirstListiew(position);
			
			Log.e("hhz05", "optional_add_category_listview");
			break;

		/** 第二个ListView的Item点击监听 */
		case R.id.optional_add_type_listview:

			mFirstListView.setVisibility(View.VISIBLE);
			mSecondListView.setVisibility(View.VISIBLE);
			
			// The market tab has only two levels, so the third list stays GONE.
			if (CURRENT_STATE == 3) {
				mThridListView.setVisibility(View.GONE);
			}else{
				mThridListView.setVisibility(View.VISIBLE);
			}
			
			doSecondListiew(position);
			
			Log.e("hhz05", "optional_add_type_listview");
			break;

		/** 第三个ListView的Item点击监听 */
		case R.id.optional_add_breed_listview:
			// A third-level pick is always final, so the whole cascade closes.
			mFirstListView.setVisibility(View.INVISIBLE);
			mSecondListView.setVisibility(View.INVISIBLE);
			mThridListView.setVisibility(View.INVISIBLE);
			lin_lv.setVisibility(View.GONE);
			
			
			doThridListiew(position);
			break;

		/** 默认情况下什么也不做 */
		default:
			break;
		}

	}

	@Override
	public int[] registerReceiveCmdId() {
		// Registers this screen for the logout command, which onHandCommand passes to the base
		// class.
		return new int[] { MessageDef.HOME_CMD_LOGIN_OUT };
	}

	/**
	 * Handles a first-level pick for the current tab: position 0 applies the "全部" choice at once,
	 * while other positions fill the next level and wait for a deeper pick.
	 */
	private  void   dofirstListiew(int position){
		if (CURRENT_STATE == 1) {
			currentGood =  mFirstData.get(position);
			currentFirstGood = currentGood;
			flag_type_modle = false;
			if (position == 0) {
				rel_good_type_tv.setText(currentGood.getTypesName());
				lin_lv.setVisibility(View.GONE);
				request_data_by_type_modle(flag_type_modle);
			}else{
				mFirstAdapter.setItemSelected(position);
				mFirstAdapter.notifyDataSetChanged();

				mSecondData.clear();
				mSecondData.add(allGood);
				// The second level is the placeholder followed by the sub items of the picked
				// top-level type.
				mSecondData.addAll(mFirstData.get(position).getSubItems());
				mSecondListView.setAdapter(mSecondAdapter);
				mSecondAdapter.notifyDataSetChanged();
			}
		}else if(CURRENT_STATE == 2){
			doFirstListview_produce_area(position);
		}else if (CURRENT_STATE == 3) {
			
			mThridListView.setVisibility(View.GONE);
			
			// Picking an area resets the market to id 0, so the previous area's market is never
			// sent with the new area.
			Area area = areas.get(position);
			currentArea = area;
			currentMarket = new Market();
			currentMarket.setMarketId(0);
			
			if (position  == 0) {
				rel_market_palce_tv.setText(currentArea.getAreaName());
				lin_lv.setVisibility(View.GONE);
				request_data_by_type_modle(flag_type_modle);
			}
			else{
				areAdapter.setItemSelected(position);
				areAdapter.notifyDataSetChanged();
				// Cached markets are shown at once; the request below still goes out and its reply
				// replaces them if this area is still current.
				if (market_map.containsKey(area.getAreaName())) {
					markets.clear();
					List<Market> marketList = market_map.get(area.getAreaName());
					markets.addAll(marketList);
					mSecondListView.setAdapter(marketAdapter);
					mSecondAdapter.notifyDataSetChanged();
				}
				
				if (area != null) {
					requestData_Market_place(area.getAreaName());
				}
				
			}
			
		}
	}

	/**
	 * Second-level pick. In the goods tab, position 0 falls back to the first-level good chosen
	 * before; in the area tab, position 0 means the whole province.
	 */
	private   void   doSecondListiew(int position){
		if (CURRENT_STATE == 1) {
			
			if (position == 0) {
				currentGood = currentFirstGood;
				flag_type_modle = false;
				rel_good_type_tv.setText(currentGood.getTypesName());
				lin_lv.setVisibility(View.GONE);
				request_data_by_type_modle(flag_type_modle);
			}else {
				currentGood = mSecondData.get(position);
				mSecondAdapter.setItemSelected(position);
				mSecondAdapter.notifyDataSetChanged();

				mThirdData.clear();
				mThirdData.add(allGood);
				mThirdData.addAll(mSecondData.get(position).getSubItems());
				mThridListView.setAdapter(mThreeAdapter);
				mThreeAdapter.notifyDataSetChanged();
			}
			
		}else if (CURRENT_STATE == 2) {
			currentSecondAllArea = secondAreas.get(position);
			
			if (position == 0)  {
				rel_produce_are_tv.setText(currentFirstAllArea.getName());
				lin_lv.setVisibility(View.GONE);
				// Level 1 sends only the province name; the city and district are sent empty.
				state_allArea = 1;
				request_data_by_type_modle(flag_type_modle);
			}
			else{
				secondAdapter.setItemSelected(position);
				secondAdapter.notifyDataSetChanged();
				AllArea tempAllArea = secondAreas.get(position);
				thirdAreas.clear();
				thirdAreas.add(allAllArea);
				// The third list shows the placeholder and then the districts of the picked city.
				thirdAreas.addAll(tempAllArea.getSubArea());
				mThridListView.setAdapter(thirdAdapter);
				thirdAdapter.notifyDataSetChanged();
			}
			
			
		}else if (CURRENT_STATE == 3) {
			
			// The markets list has no placeholder, so position 0 here is a real market.
			rel_market_palce_tv.setText(markets.get(position).getMarketName());
			hide_lin_lv();
			
			currentMarket = markets.get(position);
			request_data_by_type_modle(flag_type_modle);
		}
	}
	

	/**
	 * Third-level pick, which always ends the cascade. Goods position 0 keeps the second-level
	 * good as a type filter; other positions switch to a model filter. In the area tab it narrows
	 * to the city or the district.
	 */
	private  void  doThridListiew(int position){
		
		if (CURRENT_STATE == 1) {
			
				if (position  == 0) {
					flag_type_modle = false;
					rel_good_type_tv.setText(currentGood.getTypesName());
					lin_lv.setVisibility(View.GONE);
					request_data_by_type_modle(flag_type_modle);
				}else {
					flag_type_modle = true;
					currentGood =  mThirdData.get(position);
					rel_good_type_tv.setText(currentGood.getTypesName());
					// Clearing the cascade lists means the next tab open rebuilds them from
					// allfirstGoods.
					mFirstData.clear();
					mSecondData.clear();
					mThirdData.clear();
					
					mFirstAdapter.notifyDataSetChanged();
					mSecondAdapter.notifyDataSetChanged();
					mThreeAdapter.notifyDataSetChanged();
					
					request_data_by_type_modle(flag_type_modle);
					
				}
			
		}else if(CURRENT_STATE == 2){
			currentThirdArea = thirdAreas.get(position);
			if (position  == 0) {
				rel_produce_are_tv.setText(currentSecondAllArea.getName());
				lin_lv.setVisibility(View.GONE);
				// Level 2 sends the province and city names with an empty district.
				state_allArea = 2;
				request_data_by_type_modle(flag_type_modle);
			}else{
				rel_produce_are_tv.setText(currentThirdArea.getName());
				// firstAll keeps the provinces, so showFirstListivew can rebuild these lists the
				// next time the tab is opened.
				firstAreas.clear();
				secondAreas.clear();
				thirdAreas.clear();
				
				firstAdapter.notifyDataSetChanged();
				secondAdapter.notifyDataSetChanged();
				thirdAdapter.notifyDataSetChanged();
				state_allArea = 3;
				request_data_by_type_modle(flag_type_modle);
			}
		} 
	}


	
	/**
	 * 
	 * @param bool
	 *    false 按商品类型查询，true 按商品品种查询
	 */
	private  void request_data_by_type_modle(boolean bool){
		// A new filter always reloads from page 1.
		request_data_by_type_modle(LOAD_DATA, bool);
	}

	/**
	 * Builds the quotation request from the current selections. Example: flag false with
	 * state_allArea 2 sends the good's id as type id, model 0, the market id, the province and
	 * city names and an empty district; state 0 sends all three names empty.
	 */
	private  void request_data_by_type_modle(int oper, boolean bool){
		if (!bool) {
			switch (state_allArea) {
			case 1:
				requestData(oper,currentGood.getTypeId(),0,currentMarket.getMarketId(), currentFirstAllArea.getName(), "", "");
				break;
				
			case 2:
				requestData(oper,currentGood.getTypeId(),0,currentMarket.getMarketId(), currentFirstAllArea.getName(), currentSecondAllArea.getName(),"");
				break;
				
			case 3:
				requestData(oper,currentGood.getTypeId(),0,currentMarket.getMarketId(), currentFirstAllArea.getName(), currentSecondAllArea.getName(),currentThirdArea.getName());
				break;
			default:
				requestData(oper,currentGood.getTypeId(),0,currentMarket.getMarketId(), "", "","");
				break;
			}
		}
		
		else {
			
			switch (state_allArea) {
			case 1:
				requestData(oper,0,currentGood.getTypeId(),currentMarket.getMarketId(), currentFirstAllArea.getName(), "", "");
				break;
				
			case 2:
				requestData(oper,0,currentGood.getTypeId(),currentMarket.getMarketId(), currentFirstAllArea.getName(), currentSecondAllArea.getName(),"");
				break;
				
			case 3:
				requestData(oper,0,currentGood.getTypeId(),currentMarket.getMarketId(), currentFirstAllArea.getName(), currentSecondAllArea.getName(),currentThirdArea.getName());
				break;
			default:
				requestData(oper,0,currentGood.getTypeId(),currentMarket.getMarketId(),"", "","");
				break;
			}
			
		}
	}

	
	private  void  hide_lin_lv(){
		lin_lv.setVisibility(View.GONE);
	}
	
	
	/**
	 * Province pick: position 0 clears the area filter (state 0) and reloads; other positions list
	 * the placeholder and that province's cities in the second list.
	 */
	private   void doFirstListview_produce_area(int position){
		
		firstAreas.size();
		currentFirstAllArea = firstAreas.get(position);
		if (position == 0) {
			rel_produce_are_tv.setText(currentFirstAllArea.getName());
			lin_lv.setVisibility(View.GONE);
			state_allArea = 0;
			request_data_by_type_modle(flag_type_modle);
		}else {
			
			firstAdapter.setItemSelected(position);
			firstAdapter.notifyDataSetChanged();
			AllArea currentAllArea = firstAreas.get(position);
			secondAreas.clear();
			secondAreas.add(allAllArea);
			secondAreas.addAll(currentAllArea.getSubArea());
			mSecondListView.setAdapter(secondAdapter);
			secondAdapter.notifyDataSetChanged();
		}
		
	}
	
	
	/**
	 * Shows the first two lists and fills the second with the given good's sub items.
	 */
	private void doFirstListView_01(Good first_item_good) {
		mThridListView.setVisibility(View.INVISIBLE);
		mSecondListView.setVisibility(View.VISIBLE);
		mFirstListView.setVisibility(View.VISIBLE);
		
		mSecondData.clear();
		mSecondData.addAll(getSecondData(first_item_good));
		Log.e("hhz05", ""+mSecondData.size());
		mSecondAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows all three lists and fills the third with the given good's sub items.
	 */
	private void doSrcondListView_01(Good second_item_good) {
		mThridListView.setVisibility(View.VISIBLE);
		mSecondListView.setVisibility(View.VISIBLE);
		mFirstListView.setVisibility(View.VISIBLE);
		
		mThirdData.clear();
		mThirdData.addAll(getThridData(second_item_good));
		Log.e("hhz05", ""+mThirdData.size());
		mThreeAdapter.notifyDataSetChanged();
	}

	private List<Good> getSecondData(Good first_item_good) {
		List<Good> second_goods = first_item_good.getSubItems();
		return second_goods;
	}

	private List<Good> getThridData(Good second_item_good) {
		List<Good> second_goods = second_item_good.getSubItems();
		return second_goods;
	}

	@Override
	public void onClick(View v) {
		Log.e("hhz05", "onClick1");
		switch (v.getId()) {
		case R.id.rel_good_type:
			mFirstListView.setVisibility(View.VISIBLE);
			mSecondListView.setVisibility(View.INVISIBLE );
			mThridListView.setVisibility(View.INVISIBLE );
			
			// The goods tab gets a new layout with weight 1, so its second column is as wide as
			// the others.
			mSecondListView.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			
			CURRENT_STATE = 1;
			
			allfirstGoods.size();
			if (allfirstGoods != null && allfirstGoods.size() > 0 ) {
				showFirstListivew();
			}else{
				String  json=ConfigCacheUtils.getUrlCache(HomeModuleConfig.getServerUrl("basedata/goodstypesall.ashx"), ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);
				if (TextUtils.isEmpty(json)) {
					requestData_GoodType();
				}else{
					// Cached goods JSON is read straight as a list of Good; the placeholder is
					// added by showFirstListivew.
					allfirstGoods = new Gson().fromJson(json, new TypeToken<List<Good>>(){}.getType());
					showFirstListivew();
				}
			}
			break;

			
			
		case R.id.rel_produce_area:
			
			
			mFirstListView.setVisibility(View.VISIBLE);
			mSecondListView.setVisibility(View.INVISIBLE);
			mThridListView.setVisibility(View.INVISIBLE);
			
			LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) mSecondListView.getLayoutParams();
			ll2.weight = 1;
			mSecondListView.setLayoutParams(ll2);
			
			CURRENT_STATE = 2;
			if (firstAll != null && firstAll.size() > 0) {
				showFirstListivew();
			}else{
				String  json=ConfigCacheUtils.getUrlCache(HomeModuleConfig.getServerUrl("basedata/areasall.ashx"), ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);
				if (!TextUtils.isEmpty(json)) {
					firstAll = new Gson().fromJson(json, new TypeToken<List<AllArea>>(){}.getType());
					showFirstListivew();
				}else{
					requestData_Produce_area();
				}
			}
			break;

		case R.id.rel_market_place:
			
			
			mFirstListView.setVisibility(View.VISIBLE);
			mSecondListView.setVisibility(View.INVISIBLE);
			mThridListView.setVisibility(View.GONE);
			
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mSecondListView.getLayoutParams();
			// Weight 2 widens the market column, since the third list is GONE in this tab.
			ll.weight = 2;
			mSecondListView.setLayoutParams(ll);
			
			CURRENT_STATE = 3;
			if (areas != null && areas.size() > 0) {
				showFirstListivew();
			}else{
				String  json=ConfigCacheUtils.getUrlCache(HomeModuleConfig.getServerUrl("basedata/areas.ashx"), ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);
				if (!TextUtils.isEmpty(json)) {
					areas = new Gson().fromJson(json, new TypeToken<List<Area>>(){}.getType());
					// Cached area JSON lacks the placeholder, so it is put at index 0 to match the
					// list built by doAction_AREAS_DATA.
					areas.add(0, allArea);
					showFirstListivew();
				}else{
					requestData_areas_data();
				}
			}
			break;
			
		case R.id.lin_lv:
			
			lin_lv.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onHandCommand(int cmdId, Object data) {
		// Nothing is added for the registered logout command; the base class handles it.
		super.onHandCommand(cmdId, data);
	}

}
