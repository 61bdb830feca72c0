/*
 * Shows a paged, pull-to-refresh list of purchase entries that can be narrowed by goods category
 * (up to three levels), supply/demand type and market (area first, then market). The three filter
 * panels reuse the same three ListViews inside lin_lv, and CURRENT_STATE decides what they show
 * and how a tap on them is read. Each option list comes from memory, then from the URL cache, then
 * from a network request whose reply arrives in onHandBack, routed by task id. A final choice sets
 * the matching current filter object and reloads page 1 through request_data_by_type_modle; list
 * replies then replace or append rows in suppliermanagementLists.
 */
package com.prinonia.prinonia.home;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.prinonia.prinonia.home.adapter.GoodAdapter;
import com.prinonia.prinonia.home.adapter.MarketAdapter;
import com.prinonia.prinonia.home.adapter.PurchaeAndSupplyTypeAdapter;
import com.prinonia.prinonia.home.adapter.PurchasingAgentAdapter;
import com.prinonia.prinonia.home.config.HomeModuleConfig;
import com.prinonia.prinonia.home.entity.AllGoodTypes;
import com.prinonia.prinonia.home.entity.Area;
import com.prinonia.prinonia.home.entity.Good;
import com.prinonia.prinonia.home.entity.Market;
import com.prinonia.prinonia.home.entity.PurchaeAndSuppleType;
import com.prinonia.prinonia.home.entity.SuppliermanagementList;
import com.prinonia.prinonia.home.message.AllGoodTypsRspMsg;
import com.prinonia.prinonia.home.message.GoodAreasRespMessage;
import com.prinonia.prinonia.home.message.MarkDataRespMessage;
import com.prinonia.prinonia.home.message.PurchaeTypeMessage;
import com.prinonia.prinonia.home.message.PurchaseListRspMes;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.json.data.cache.ConfigCacheUtils;
import com.torsatix.nmtx.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购列表
 * 
 */
public class PurchasingAgentActivity extends NongmaiBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener, AdapterView.OnItemClickListener, NetworkLayout.NoNetWorkLayoutCallback {
	private RelativeLayout rel_good_type;// 品类
	private RelativeLayout rel_purchae_supple_type, rel_market_place;
	private LinearLayout lin_lv;

	private PullToRefreshListView listView;
	/**
	 * Backing list of the main adapter, changed in place and followed by notifyDataSetChanged; the
	 * row click listener indexes it with position - 1.
	 */
	private List<SuppliermanagementList> suppliermanagementLists;
	PurchasingAgentAdapter adapter;

	private NetworkLayout netWork;
	/**
	 * LOAD_DATA is also compared with currentPage in onHandBack, where it stands for the first
	 * page.
	 */
	public final static int LOAD_DATA = 1;
	public final static int LOAD_MORE = 2;
	
	private String str_all;
	
 
	/**
	 * Placeholder "all" entries labelled with str_all; the option lists put them at index 0, so
	 * position 0 in any panel means no narrowing at that level.
	 */
	private Area allArea;
	private Good allGood;
	private PurchaeAndSuppleType allPurchaeAndSuppleType;
	private Market AllMarket;
	/**
	 * Category currently sent with the list request; it starts with type id 0.
	 */
	private Good currentGood;
	/**
	 * Remembered so that picking "all" in the second list can fall back to the first-level choice.
	 */
	private Good currentFirstGood;// 选中的一级品类
	private PurchaeAndSuppleType currentPurchaeAndSuppleType;
	private Market currentMarket ;

	private AreasAdapter areAdapter;
	private PurchaeAndSupplyTypeAdapter purchaeAdapter;
	/**
	 * Page count from the last list reply, at 10 rows per page; pull-up stops once currentPage
	 * reaches it.
	 */
	public int totalPage;

	/**
	 * Starts at 1, is reset to 1 on each reload, is raised on pull-up and is lowered again when a
	 * list request fails.
	 */
	private int currentPage = 1;
	private ListView firstListView;
	private ListView secondListView;
	private ListView thirdListView;
	

	private TextView tv_good_type, tv_business_type, tv_market;// 三个标签
	public final static int STATE_GOOD_TYPE = 1;// 品类
	public final static int STATE_BUSSINESS_TYPE = 2;// 供求智行
	public final static int STATE_MARKET_PALCE = 3;// 市场
	/**
	 * Written by onClick and read by showFirstListivew and the item-click handlers to decide what
	 * each panel holds.
	 */
	public int CURRENT_STATE = 1;// 当前筛选状态
	private List<Good> firstGoodData;// listview 1 数据
	private List<Good> secondGoodData;// listview 2 数据
	private List<Good> thirdGoodData;// listview 3 数据

	private GoodAdapter firstGoodsAdapter;
	private GoodAdapter secondGoodsAdapter;
	private GoodAdapter thirdGoodsAdapter;
	
	/**
	 * Top-level categories; onClick can swap this reference for a list parsed by Gson, so
	 * showFirstListivew copies from it each time rather than keeping it.
	 */
	private List<Good> allFirstGoodsData;// 所有的数据
	private List<PurchaeAndSuppleType> AllpurchaTypes;
	private List<Market> markets;
	private List<Area> areas;
	private MarketAdapter marketAdapter;
	private View noDate;

	Handler mHandler = new Handler();
	private Area currentArea = new Area();
	/**
	 * Markets per area name, filled from replies and read before asking the server again for the
	 * same area.
	 */
	private Map<String, List<Market>> market_map = new HashMap<String, List<Market>>();

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_purchasing_agent;
	}
	/**
	 * False sends currentGood's id in the first category slot of getPurchaseList; true sends it in
	 * the second slot. Only a non-"all" pick in the third list sets it to true.
	 */
	private boolean flag_type_modle = false;

	@Override
	protected void initData() {
		rel_good_type = (RelativeLayout) findViewById(R.id.rel_good_type);
		rel_purchae_supple_type = (RelativeLayout) findViewById(R.id.rel_purchae_supple_type);
		rel_market_place = (RelativeLayout) findViewById(R.id.rel_market_place);
		
		lin_lv = (LinearLayout) findViewById(R.id.lin_lv);
		
		
		str_all = getResources().getString(R.string.str_all);
		netWork = (NetworkLayout) findViewById(R.id.netWork);
		noDate = findViewById(R.id.noDate);
		// The empty view and the network error layout stay hidden until the first reply or failure
		// decides which one applies.
		noDate.setVisibility(View.GONE);
		netWork.setVisibleGone();
		statusHeigh = findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);

		listView = (PullToRefreshListView) findViewById(R.id.listView);

		suppliermanagementLists = new ArrayList<SuppliermanagementList>();
		// Adapters wrap the same list objects that the handlers later clear and refill, so those
		// lists must be changed in place, never replaced.
		adapter = new PurchasingAgentAdapter(this, suppliermanagementLists);

		// BOTH turns on pull-down for reload and pull-up for the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		firstListView = (ListView) findViewById(R.id.optional_add_category_listview);
		secondListView = (ListView) findViewById(R.id.optional_add_type_listview);
		thirdListView = (ListView) findViewById(R.id.optional_add_breed_listview);
		tv_good_type = (TextView) findViewById(R.id.tv_good_type);
		tv_business_type = (TextView) findViewById(R.id.tv_business_type);
		tv_market = (TextView) findViewById(R.id.tv_market_purchase);

		markets = new ArrayList<Market>();
		marketAdapter = new MarketAdapter(this, markets);

		areas = new ArrayList<Area>();
		areAdapter = new AreasAdapter(this, areas);

		firstGoodData = new ArrayList<Good>();
		secondGoodData = new ArrayList<Good>();
		thirdGoodData = new ArrayList<Good>();

		allFirstGoodsData = new ArrayList<Good>();

		AllpurchaTypes = new ArrayList<PurchaeAndSuppleType>();

		firstGoodsAdapter = new GoodAdapter(this, firstGoodData);
		secondGoodsAdapter = new GoodAdapter(this, secondGoodData);
		thirdGoodsAdapter = new GoodAdapter(this, thirdGoodData);
		purchaeAdapter = new PurchaeAndSupplyTypeAdapter(this, AllpurchaTypes);

		// 加载 不限数据
		// 一级分类
		allGood = new Good();
		allGood.setTypesName(str_all);
		allPurchaeAndSuppleType = new PurchaeAndSuppleType();
		allPurchaeAndSuppleType.setTypesName(str_all);
		AllMarket = new Market();
		allArea = new Area();
		allArea.setAreaName(str_all);

		// Current filters start with id 0, so the first list request sends 0 for category, market
		// and type.
		currentGood = new Good();
		currentGood.setTypeId(0);

		currentPurchaeAndSuppleType = new PurchaeAndSuppleType();
		currentPurchaeAndSuppleType.setTypeId(0);

		currentMarket = new Market();
		currentMarket.setMarketId(0);

		// The progress dialog opened here is closed in onHandBack or onException.
		showProgress("加载中...");
		requestData(LOAD_DATA);

	}

	@Override
	protected void initSetLiseter() {

		listView.setOnRefreshListener(this);
		// The main list has its own click listener; the three filter lists share this activity's
		// onItemClick, which tells them apart by view id.
		listView.setOnItemClickListener(onitemListem);

		firstListView.setOnItemClickListener(this);
		secondListView.setOnItemClickListener(this);
		thirdListView.setOnItemClickListener(this);
		
		
		netWork.setOnReloadListeners(this);

		rel_good_type.setOnClickListener(this);
		rel_purchae_supple_type.setOnClickListener(this);
		rel_market_place.setOnClickListener(this);
		// Tapping the panel area itself closes the filter panel.
		lin_lv.setOnClickListener(this);

	}

 
	/**
	 * 隐藏二级三级的listview
	 */

 
	private void hide_lin_lv() {
		lin_lv.setVisibility(View.GONE);
	}

	/***
	 * 请求网络
	 * 
	 * @param oper
	 *            操作
	 */
	private void requestData(int oper) {
		// LOAD_MORE keeps currentPage, which onPullUpToRefresh has already raised.
		if (oper == LOAD_DATA) {
			currentPage = 1;
		}

		// Without a network nothing is sent; the arguments are category, 0, market id,
		// supply/demand type id, 0 and page.
		if (isNet())
			HomeNewGoodModel.getReleaseModel().getPurchaseList(
					currentGood.getTypeId(), 0, currentMarket.getMarketId(),
					currentPurchaeAndSuppleType.getTypeId(), 0, currentPage,
					mediatorName);
	}

	
	
	
	/**
	 * 请求网络数据
	 * 请求 市场
	 */
	private void requestData_Market_place(String place1) {
	 
			// 请求该区域下面的所有市场
			HomeNewGoodModel.getReleaseModel().getMarkData(mediatorName,place1);


	}

	

	/**
	 * 请求网络数据
	 */
	private void requestData_areas_data() {
	 
			// 请求区域模块下面所有区域
			HomeNewGoodModel.getReleaseModel().getGoodArea(0, mediatorName);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always reloads page 1 with the current filters.
		requestData(LOAD_DATA);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Another page is asked for only while pages remain, e.g. 25 rows gives totalPage 3, so
		// the pull on page 3 only shows the last-page toast.
		if (currentPage < totalPage) {
			currentPage++;
			requestData(LOAD_MORE);
		} else {
			// The toast and onRefreshComplete run 500 ms later on a fresh Handler.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showToast("已经是最后一页");
					listView.onRefreshComplete();
				}
			}, 500);
		}
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		// Progress and the refresh spinner are ended for every reply, whatever its task.
		dimssProgress();
		listView.onRefreshComplete();
		// A null reply is treated as a network failure and shows the reload layout.
		if (obj == null) {
			netWork.setVisible();
		} else {
			netWork.setVisibleGone();
			if (taskId == MessageDef.HOME_NET_PURCHASER_LIST) {
				
				PurchaseListRspMes msg = (PurchaseListRspMes) obj;
				List<SuppliermanagementList> sls = msg.getSuppliermanagementList();
				// Rounds the total up to whole pages of 10: 20 gives 2, 21 gives 3, 0 gives 0.
				totalPage = msg.getMessageHead().getCountTotal() % 10 == 0 ? msg.getMessageHead().getCountTotal() / 10 : (msg
						.getMessageHead().getCountTotal() / 10 + 1);

				// On page 1 old rows are cleared first, so a reload replaces the list rather than
				// appending to it; an empty first page shows the no-data view.
				if (currentPage == LOAD_DATA) {
					suppliermanagementLists.clear();
					if (sls == null || sls.size() == 0)
						noDate.setVisibility(View.VISIBLE);
				}
				// A later page with no rows leaves the shown rows untouched.
				if (sls != null && sls.size() > 0) {
					noDate.setVisibility(View.GONE);
					suppliermanagementLists.addAll(sls);
				}
				adapter.notifyDataSetChanged();
			} else if (taskId == MessageDef.HOME_NET_GEA_ALL_GOOD_TYPES) {
				// Category, type and area replies each store their options and then open the
				// matching panel.
				doInitData(obj);
				showFirstListivew();
			} else if (taskId == MessageDef.HOME_NET_PURCHASER_TYPE) {
				doInitData_for_purchase_type(obj);
				showFirstListivew();
			} else if (taskId == MessageDef.HOME_NET_GET_GOOD_AREAS) {
				doAction_AREAS_DATA(obj);
				showFirstListivew();
			} else if (taskId == MessageDef.HOME_NET_MARK_DATA_LIST) {
				doAction_Mark_DATA(obj);
			}

		}
	}

	@Override
	public void onException(int taskId,final Object mesage) {
		dimssProgress();
		listView.onRefreshComplete();
		// Rolls back a failed page so the next pull-up asks for it again, e.g. page 3 fails,
		// currentPage returns to 2 and the next pull-up asks for 3.
		if (taskId == MessageDef.HOME_NET_PURCHASER_LIST && currentPage > 1) {
			currentPage--;
		}
		// After 500 ms the error layout is shown and the server's message is toasted when one came
		// with the failure; the cast assumes a BaseRespMessage.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				netWork.setVisible();
				noDate.setVisibility(View.GONE);
				if(mesage!=null)
				{
					BaseRespMessage base=(BaseRespMessage)mesage;
					showToast(base.getMessageHead().getMessage());
				}
			}
		}, 500);
	}

	@Override
	public void reloadData() {
		// Retry from the network error layout reloads page 1 with the current filters.
		netWork.setVisibleGone();
		showProgress();
		requestData(LOAD_DATA);
	}

	/***
	 * 处理市场模块里面的数据
	 * 
	 * @param obj
	 */
	private void doAction_AREAS_DATA(Object obj) {
		// Rebuilds areas with the "all" entry first, in the same layout as the cached-areas branch
		// of onClick.
		GoodAreasRespMessage areaResp = (GoodAreasRespMessage) obj;
		List<Area> areasList = areaResp.getAreas();
		areas.clear();
		areas.add(allArea);
		areas.addAll(areasList);
	}

	/**
	 * 市场
	 * 
	 * @param obj
	 */
	private void doAction_Mark_DATA(Object obj) {
		MarkDataRespMessage areaResp = (MarkDataRespMessage) obj;
		List<Market> mList = areaResp.getAreas();
		// Markets are cached under the area they were asked for, so choosing the same area again is
		// served from market_map without a request. They are shown only for the current area.
		market_map.put(areaResp.getPlace1(), mList);
		// A reply for an area the user has since left is only cached; TextUtils.equals also treats
		// two nulls as equal.
		if (TextUtils.equals(areaResp.getPlace1(), currentArea.getAreaName())) {
			markets.clear();
			List<Market> marketList = market_map.get(currentArea
					.getAreaName());
			markets.addAll(marketList);
			// The second list may hold another adapter or none at this point, so marketAdapter is
			// bound again before it is notified.
			secondListView.setAdapter(marketAdapter);
			marketAdapter.notifyDataSetChanged();
		}
	}

	private void doInitData_for_purchase_type(Object obj) {
		if (obj == null) {
			netWork.setVisible();
		} else {
			PurchaeTypeMessage msg = (PurchaeTypeMessage) obj;
			List<PurchaeAndSuppleType> list = msg.getGoddTypeBeans();
			// An empty or missing type list keeps the previous options and only shows a toast; 0
			// is Toast.LENGTH_SHORT.
			if (list != null && list.size() > 0) {
				AllpurchaTypes.clear();
				AllpurchaTypes.add(allPurchaeAndSuppleType); // 添加不限数据
				AllpurchaTypes.addAll(list);
			} else {
				Toast.makeText(this, "服务器未返回一级数据", 0).show();
			}
		}
	}

	/**
	 * Copies each server category into a Good, keeping its parent id, type id, name and sub-items
	 * for the later levels.
	 */
	private void doInitData(Object obj) {
		AllGoodTypsRspMsg msg = (AllGoodTypsRspMsg) obj;
		List<AllGoodTypes> list = msg.getGoddModels();
		List<Good> items = new ArrayList<Good>();
		List<Good> subItems = new ArrayList<Good>();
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
		// Only a non-empty reply replaces the categories and opens the panel with the first list
		// alone; otherwise the no-data view and a toast are shown.
		if (items.size() > 0) {
			allFirstGoodsData.clear();
			allFirstGoodsData.addAll(items);

			lin_lv.setVisibility(View.VISIBLE);// 头部linearlayout布局的显示
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.INVISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);

		} else {
			noDate.setVisibility(View.VISIBLE);
			Toast.makeText(this, "服务器未返回一级数据", 0).show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void initView() {

	}

	/**
	 * Fills and binds the panel list for CURRENT_STATE and shows the panel; it also hides the
	 * no-data and error views.
	 */
	private void showFirstListivew() {
		noDate.setVisibility(View.GONE);
		netWork.setVisibleGone();
		// Category mode rebuilds firstGoodData from the placeholder plus allFirstGoodsData on each
		// call, which picks up a list swapped in from the cache.
		if (CURRENT_STATE == STATE_GOOD_TYPE) {
			firstGoodData.clear();
			firstGoodData.add(allGood);// 不限数据
			firstGoodData.addAll(allFirstGoodsData);

			firstListView.setAdapter(firstGoodsAdapter);
			firstGoodsAdapter.notifyDataSetChanged();

			firstListView.setVisibility(View.VISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			secondListView.setVisibility(View.INVISIBLE);

		} else if (CURRENT_STATE == STATE_BUSSINESS_TYPE) {

			// Supply/demand types live in the second list, with a new adapter built over
			// AllpurchaTypes on each call.
			firstListView.setVisibility(View.INVISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			secondListView.setVisibility(View.VISIBLE);

			purchaeAdapter = new PurchaeAndSupplyTypeAdapter(this,
					AllpurchaTypes);
			secondListView.setAdapter(purchaeAdapter);
			purchaeAdapter.notifyDataSetChanged();

		} else if (CURRENT_STATE == STATE_MARKET_PALCE) {// 市场
			// Areas go in the first list; the second list keeps whatever onClick set up for it.
			areAdapter = new AreasAdapter(this, areas);
			firstListView.setAdapter(areAdapter);
			areAdapter.notifyDataSetChanged();
			firstListView.setVisibility(View.VISIBLE);
		}

		lin_lv.setVisibility(View.VISIBLE);// 显示linearyout布局

	}

	// 请求网络数据
	private void requestData_GoodType() {

		// Its reply arrives as HOME_NET_GEA_ALL_GOOD_TYPES and is handled by doInitData.
		HomeNewGoodModel.getReleaseModel()
				.getnoLoginALLGoodTypes(mediatorName);

	}

	// 请求网络数据 供求智行
	private void requestData_PurchaseType() {
		// Its reply arrives as HOME_NET_PURCHASER_TYPE and is handled by
		// doInitData_for_purchase_type.
		HomeNewGoodModel.getReleaseModel().getPurchaeType(mediatorName);

	}

	// 跳转到登陆
	private void gotoLogin() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(PurchasingAgentActivity.this,
						LoginActivity.class));
				finish();
			}
		}, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rel_good_type:// 品类

 
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.INVISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			// Puts the second list back to zero width with weight 1, undoing the weight 2 that
			// market mode sets.
			secondListView.setLayoutParams(new LinearLayout.LayoutParams(0,
							  LinearLayout.LayoutParams.FILL_PARENT, 1));

			CURRENT_STATE = STATE_GOOD_TYPE;

			// Sources are tried in order: data already in memory, then the URL cache, then the
			// server.
			if (allFirstGoodsData != null && allFirstGoodsData.size() > 0) {
				showFirstListivew();
			} else {
				String data = ConfigCacheUtils.getUrlCache(
						HomeModuleConfig.getServerUrl("basedata/goodstypesall.ashx"),
						ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);

				if (TextUtils.isEmpty(data)) {
					requestData_GoodType();
				} else {
					Gson gson = new Gson();
					// Cached JSON is parsed straight into Good objects and becomes the new
					// category list.
					allFirstGoodsData = gson.fromJson(data,
							new TypeToken<List<Good>>() {
							}.getType());
					showFirstListivew();
				}
			}
			break;

		case R.id.rel_market_place:// 市场
 
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.INVISIBLE);
			// In market mode the third list is removed and the second list gets weight 2, so
			// markets take the freed space.
			thirdListView.setVisibility(View.GONE);
			 
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) secondListView.getLayoutParams();
			ll.weight = 2;
			secondListView.setLayoutParams(ll);

			CURRENT_STATE = STATE_MARKET_PALCE;
			// Once loaded, areas also holds the "all" entry, so later taps skip both cache and
			// server.
			if (areas != null && areas.size() > 0) {
				showFirstListivew();
			} else {
				String data = ConfigCacheUtils.getUrlCache(
						HomeModuleConfig.getServerUrl("basedata/areas.ashx"),
						ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);
				if (TextUtils.isEmpty(data)) {
					requestData_areas_data();
				} else {
					Gson gson = new Gson();
					List<Area> ars = gson.fromJson(data,
							new TypeToken<List<Area>>() {
							}.getType());
					// Cached areas get the "all" entry prepended, as server replies do in
					// doAction_AREAS_DATA.
					areas.clear();
					areas.add(allArea);
					areas.addAll(ars);
					showFirstListivew();
				}
			}
			break;

		case R.id.rel_purchae_supple_type:// 供求智行

 
			firstListView.setVisibility(View.INVISIBLE);
			secondListView.setVisibility(View.VISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			
			secondListView.setLayoutParams(new LinearLayout.LayoutParams(0,
							  LinearLayout.LayoutParams.FILL_PARENT, 1));

			CURRENT_STATE = STATE_BUSSINESS_TYPE;

			if (AllpurchaTypes != null && AllpurchaTypes.size() > 0)// 第二次进入就不请求数据了
				showFirstListivew();
			else {
				String data = ConfigCacheUtils.getUrlCache(
						HomeModuleConfig.getServerUrl("basedata/getusertypebuy.ashx"),
						ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);

				if (TextUtils.isEmpty(data)) {
					requestData_PurchaseType();
				} else {
					Gson gson = new Gson();
					List<PurchaeAndSuppleType> At = gson.fromJson(data,
							new TypeToken<List<PurchaeAndSuppleType>>() {
							}.getType());
					// Cached types get the "all" entry prepended, as server replies do in
					// doInitData_for_purchase_type.
					AllpurchaTypes.clear();
					AllpurchaTypes.add(allPurchaeAndSuppleType); // 不限数据
					AllpurchaTypes.addAll(At);
					showFirstListivew();
				}
			}

			break;

		case R.id.lin_lv:// 二级三级listview隐藏（当点击品类时，显示）
			lin_lv.setVisibility(View.GONE);
			break;

		}
	}

	@Override
	public int[] registerReceiveCmdId() {
		// Subscribes to the logout command; onHandCommand only passes commands on to the base
		// class.
		return new int[] { MessageDef.HOME_CMD_LOGIN_OUT };
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch (parent.getId()) {

		// A first-level tap shows the second list before dofirstListView decides what it holds.
		case R.id.optional_add_category_listview:// 一级
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.VISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			dofirstListView(position);
			break;

		case R.id.optional_add_type_listview:// 二级
			if (CURRENT_STATE == STATE_BUSSINESS_TYPE) {
				firstListView.setVisibility(View.INVISIBLE);
				secondListView.setVisibility(View.VISIBLE);
				thirdListView.setVisibility(View.INVISIBLE);

			} else if (CURRENT_STATE == STATE_GOOD_TYPE) {
				firstListView.setVisibility(View.VISIBLE);
				secondListView.setVisibility(View.VISIBLE);
				thirdListView.setVisibility(View.VISIBLE);

			} else if(CURRENT_STATE == STATE_MARKET_PALCE){
            	
				// The second list's adapter is cleared here, but markets itself is untouched, so
				// doSecondListiew can still read the tapped market from it.
				hide_lin_lv();
				
				secondListView.setAdapter(null);
				
            }
			doSecondListiew(position);

			break;

		// A third-level tap always ends the choice and closes the panel.
		case R.id.optional_add_breed_listview:// 三级
			hide_lin_lv();
			doThridListiew(position);
			break;
		}
	}

	private void request_data_by_type_modle(boolean bool) {

		// A filter change always starts again from page 1.
		currentPage = 1;

		if (!bool) {
			HomeNewGoodModel.getReleaseModel().getPurchaseList(
					currentGood.getTypeId(), 0, currentMarket.getMarketId(),
					currentPurchaeAndSuppleType.getTypeId(), 0, currentPage,
					mediatorName);

		} else {
			HomeNewGoodModel.getReleaseModel().getPurchaseList(0,
					currentGood.getTypeId(), currentMarket.getMarketId(),
					currentPurchaeAndSuppleType.getTypeId(), 0, currentPage,
					mediatorName);
		}
	}

	/***
	 * 根据状态以及点击时间分情况处理listview 1 事件
	 * 
	 * @param position
	 */
	private void dofirstListView(int position) {

		// In category mode, position 0 applies "all" at once and closes the panel; any other
		// position lists that category's sub-items, headed by "all", in the second list without
		// sending a request.
		if (CURRENT_STATE == STATE_GOOD_TYPE) {
			// 点击品类后显示的一级listview
			currentGood = firstGoodData.get(position);
			currentFirstGood = currentGood;
			if (position == 0)// 不限数据、
			{
				tv_good_type.setText(currentGood.getTypesName());
				lin_lv.setVisibility(View.GONE);
				flag_type_modle = false;// 一级分类
				request_data_by_type_modle(flag_type_modle);

			} else {// 二级数据
				secondGoodData.clear();
				secondGoodData.add(allGood);// 不限
				secondGoodData.addAll(firstGoodData.get(position)
						.getSubItems());
				secondListView.setAdapter(secondGoodsAdapter);
				secondGoodsAdapter.notifyDataSetChanged();
			}

		} else if (CURRENT_STATE == STATE_BUSSINESS_TYPE) {


		} else if (CURRENT_STATE == STATE_MARKET_PALCE) {
			// In market mode, position 0 clears the market filter to id 0 and reloads; any other
			// area shows its markets from market_map or asks the server for them.
			Area area = areas.get(position);
			currentArea = area;
			if (position == 0)// 不限数据
			{
				tv_market.setText(currentArea.getAreaName());
				currentMarket = new Market();
				currentMarket.setMarketId(0);
				request_data_by_type_modle(flag_type_modle);
				lin_lv.setVisibility(View.GONE);
			} else {
				thirdListView.setVisibility(View.GONE);
				/// 在市场中处理
				// 处理 区域 数据

				if (market_map.containsKey(area.getAreaName())) {
					markets.clear();
					List<Market> marketList = market_map.get(area
							.getAreaName());
					markets.addAll(marketList);

					secondListView.setAdapter(marketAdapter);
					marketAdapter.notifyDataSetChanged();
				} else {
					// 市场
					requestData_Market_place(area.getAreaName());
				}

			}
		}
	}

	private void doSecondListiew(int position) {
		if (CURRENT_STATE == STATE_GOOD_TYPE) {

			// "all" at the second level sends the first-level category that is remembered in
			// currentFirstGood.
			if (position == 0)// 不限
			{
				currentGood = currentFirstGood;
				lin_lv.setVisibility(View.GONE);
				flag_type_modle = false;
				tv_good_type.setText(currentGood.getTypesName());
				request_data_by_type_modle(flag_type_modle);
			} else {
				// A second-level pick becomes currentGood, but no request is sent until the third
				// list is tapped.
				currentGood = secondGoodData.get(position);

				thirdGoodData.clear();
				thirdGoodData.add(allGood);
				thirdGoodData.addAll(secondGoodData.get(position)
						.getSubItems());
				thirdListView.setAdapter(thirdGoodsAdapter);
				thirdGoodsAdapter.notifyDataSetChanged();
			}
		} else if (CURRENT_STATE == STATE_BUSSINESS_TYPE)// 供求智行
		{
			// Supply/demand and market picks keep the current flag_type_modle, so the category
			// slot chosen earlier is kept.
			currentPurchaeAndSuppleType = AllpurchaTypes.get(position);
			request_data_by_type_modle(flag_type_modle);
			tv_business_type
					.setText(currentPurchaeAndSuppleType.getTypesName());
			hide_lin_lv();
		}else if (CURRENT_STATE == STATE_MARKET_PALCE)//市场
		{
			// The chosen market is applied, the list reloads and the panel closes.
			currentMarket = markets.get(position);
			tv_market.setText(currentMarket.getMarketName());
			request_data_by_type_modle(flag_type_modle);
			secondListView.setAdapter(null);
			hide_lin_lv();
		}
	}

	private void doThridListiew(int position) {
		if (CURRENT_STATE == STATE_GOOD_TYPE) {
			// "all" at the third level sends the second-level category in the first slot.
			if (position == 0) {
				flag_type_modle = false;
				request_data_by_type_modle(flag_type_modle);
				tv_good_type.setText(currentGood.getTypesName());
			} else {
				// A third-level category is sent in the second slot, so flag_type_modle is set to
				// true.
				currentGood = thirdGoodData.get(position);
				flag_type_modle = true;
				tv_good_type.setText(currentGood.getTypesName());
				request_data_by_type_modle(flag_type_modle);
			}
		} else if (CURRENT_STATE == STATE_BUSSINESS_TYPE)// 供求智行
		{
		}
	}

	@Override
	public void onHandCommand(int cmdId, Object data) {
		super.onHandCommand(cmdId, data);
	}

	AdapterView.OnItemClickListener onitemListem = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Subtracts one from the position to index suppliermanagementLists, treating position
			// 0 as a row ahead of the data.
			SuppliermanagementList sl = suppliermanagementLists.get(position - 1);

			if (sl != null) {
				Intent in = new Intent(PurchasingAgentActivity.this,
						PurchasingAgentDetailActivity.class);
				String i = sl.getId();
				// The detail screen receives the entry's id as the string extra "id".
				in.putExtra("id", i);
				startActivity(in);
			}

		}
	};

}
