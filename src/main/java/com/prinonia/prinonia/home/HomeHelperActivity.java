/*
 * Drives a screen with two tabs, each showing a fragment in helper_body, and a filter bar whose
 * two headers open a panel of up to three cascading lists. The left header always offers goods
 * categories in three levels. The right header shows showTips while currentGoodForModel has type
 * id 0; otherwise it offers areas then markets in sale mode, or three levels of produce areas in
 * product mode. Lists are filled from memory, from the URL cache parsed with Gson, or from
 * HomeNewGoodModel requests whose replies arrive in onHandBack by tag. A finished pick calls
 * request_data_by_type_modle, which passes the chosen ids or names to the fragment of the current
 * mode.
 */
package com.prinonia.prinonia.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.home.adapter.AreasAdapter;
import com.prinonia.prinonia.home.adapter.GoodAdapter;
import com.prinonia.prinonia.home.adapter.MarketAdapter;
import com.prinonia.prinonia.home.config.HomeModuleConfig;
import com.prinonia.prinonia.home.entity.AllArea;
import com.prinonia.prinonia.home.entity.AllGoodTypes;
import com.prinonia.prinonia.home.entity.Area;
import com.prinonia.prinonia.home.entity.AttentionModel;
import com.prinonia.prinonia.home.entity.Good;
import com.prinonia.prinonia.home.entity.GoodsRealTimeDetail;
import com.prinonia.prinonia.home.entity.Market;
import com.prinonia.prinonia.home.fragment.HomeProductHelperFragment;
import com.prinonia.prinonia.home.fragment.HomeSalesHelperFragment;
import com.prinonia.prinonia.home.message.AllAreaRespMsg;
import com.prinonia.prinonia.home.message.AllAttentionRspMsg;
import com.prinonia.prinonia.home.message.AllGoodTypsRspMsg;
import com.prinonia.prinonia.home.message.GoodAreasRespMessage;
import com.prinonia.prinonia.home.message.MarkDataRespMessage;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.release.SelectAdapter;
import com.torsatix.json.data.cache.ConfigCacheUtils;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener: onClick handles the tabs, the two filter headers and the panel
 * background, and onItemClick handles all three lists, telling them apart by the parent view id.
 */
public class HomeHelperActivity extends NongmaiBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	// State Variables for Current Fragment Content
	public static final int STATE_GOOD_TYPE = 1;
	public static final int STATE_BUSSINESS_TYPE = 2;
	public static final int STATE_MARKET_PALCE = 3;
	/**
	 * These are the values of CURRENT_STATE. It is set by the header tapped: STATE_GOOD_TYPE by
	 * the left one, and STATE_MARKET_PALCE or STATE_PRODUCE_AREA by the right one, depending on
	 * the mode.
	 */
	public static final int STATE_PRODUCE_AREA = 11;

	private static String str_market;
	private static int STATE_SHOW_LIN = 0;
	private static final int SHOW_HELPER_BODY = 0;

	/**
	 * Container id used by doLoadView when adding either fragment; set to R.id.helper_body in
	 * initData.
	 */
	private int mFragmentId;
	// which filter list is currently shown
	public int CURRENT_STATE = 1;

	// View & Layout Widgets
	private ListView firstListView;
	private ListView secondListView;
	private ListView thirdListView;
	private LinearLayout lin_lv;
	private FrameLayout helper_body;
	// Adapter List
	private GoodAdapter firstGoodsAdapter;
	private GoodAdapter secondGoodsAdapter;
	private GoodAdapter thirdGoodsAdapter;
	private MarketAdapter marketAdapter;
	private AreasAdapter areAdapter;
	// Sales & Product Current State For show and other Function Way
	private static final int STATE_SALE = 1;
	private static final int STATE_PRODUCT = 2;
	/**
	 * Being static, this value is shared by every instance of the activity. initData sets it to
	 * STATE_SALE before the first doLoadView, so the sales fragment is the one added first.
	 */
	private static int CURRENT_STATE_SALE_PRODUCT = 0;

	// Data List
	private List<Good> allFirstGoodsData;
	/**
	 * allFirstGoodsData keeps the full first level; firstGoodData is the copy bound to the first
	 * column. The second and third lists get the sub items of the entry picked one level up.
	 */
	private List<Good> firstGoodData;
	private List<Good> secondGoodData;
	private List<Good> thirdGoodData;
	private List<Market> markets;

	private List<Area> areas;

	// Data Internal Variavble
	private Good allGood;
	// last data selected by user
	private Good currentGoodForType;
	/**
	 * currentGoodForType is the second-level pick and currentGoodForModel the third-level pick. A
	 * type id of 0 means no pick yet, which blocks the right filter and any data request.
	 */
	private Good currentGoodForModel;
	// all Area of all market place default to show.
	private Area allArea;
	/**
	 * Area last tapped in the market-place column; doAction_Mark_DATA compares its name with the
	 * area a market reply was for.
	 */
	private Area currentArea = new Area();

	protected static final int STATE_NO_AREA = 0;
	protected static final int STATE_FIRST_AREA = 1;
	protected static final int STATE_SECOND_AREA = 2;
	protected static final int STATE_THIRD_AREA = 3;
	/**
	 * Set to STATE_THIRD_AREA once a third-level produce area is picked.
	 */
	protected int state_allArea = STATE_NO_AREA;

	protected List<AllArea> firstAreas;
	protected List<AllArea> secondAreas;
	/**
	 * Produce areas in three levels: each list holds the getSubArea() of the entry picked in the
	 * column to its left.
	 */
	protected List<AllArea> thirdAreas;
	protected SelectAdapter firstAdapter;
	protected SelectAdapter secondAdapter;
	protected SelectAdapter thirdAdapter;
	private Market JMarket;
	// the current market place selected by user.
	private Market currentMarket;
	private TextView mBack;
	private TextView mSales;
	private TextView mProduct;
	private TextView mFiltesSalesTitle;
	private TextView mFiltesProductTitle;
	private RelativeLayout rel_filter_left;
	protected AllArea currentFirstAllArea;
	protected AllArea currentThirdArea;
	protected AllArea currentSecondAllArea;
	/**
	 * Full first level of produce areas. firstAreas is emptied after a third-level pick, so
	 * showFirstListivew copies this list back into it each time the panel opens.
	 */
	protected List<AllArea> firstAll = new ArrayList<AllArea>();
	/**
	 * Market lists keyed by area name, so an area already fetched is shown again without a new
	 * request.
	 */
	private Map<String, List<Market>> market_map = new HashMap<String, List<Market>>();
	private Context mContext;
	private Resources mRes;
	private HomeProductHelperFragment mProductView;
	private HomeSalesHelperFragment mSalesView;
	private FragmentManager mFragmentManager;
	/**
	 * Index 0 is the text colour of the checked tab, index 1 that of the unchecked tab, as applied
	 * in doLoadView.
	 */
	private int[] mColorRes;
	/**
	 * Optional intent extra. When present, onResume forces sales mode and filters by its goods ids
	 * each time the activity resumes.
	 */
	private GoodsRealTimeDetail currentGoodsRealTimeDetail;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_helper;
	}

	@Override
	protected void initData() {
		statusHeigh = (View) findViewById(R.id.statusHeigh);
		setStatusVisibile(statusHeigh);
		mContext = this;
		mRes = mContext.getResources();
		// Built once here so that doLoadView can recolour the tabs without looking the colours up
		// again.
		mColorRes = new int[] { mRes.getColor(R.color.optional_title_bg),
				mRes.getColor(R.color.optional_white) };
		mFragmentManager = getSupportFragmentManager();
		mFragmentId = R.id.helper_body;
		str_area = getResources().getString(R.string.str_area);
		str_goodtype = getResources().getString(R.string.str_goodtype);
		str_market = getResources().getString(R.string.str_market);

		mBack = (TextView) findViewById(R.id.helper_back);
		mSales = (TextView) findViewById(R.id.helper_sales);
		mProduct = (TextView) findViewById(R.id.helper_product);
		rel_filter_left = (RelativeLayout) findViewById(R.id.rel_filter_left);
		mFiltesSalesTitle = (TextView) findViewById(R.id.home_helper_filter_sales_title);
		rel_filter_right = (RelativeLayout) findViewById(R.id.rel_filter_right);
		mFiltesProductTitle = (TextView) findViewById(R.id.home_helper_filter_product_title);

		helper_body = (FrameLayout) findViewById(R.id.helper_body);

		// In sale mode displayFilter later replaces the right title with str_market.
		mFiltesSalesTitle.setText(this.str_goodtype);
		mFiltesProductTitle.setText(this.str_area);

		str_all = getResources().getString(R.string.str_all);
		lin_lv = (LinearLayout) findViewById(R.id.lin_lv);

		firstListView = (ListView) findViewById(R.id.optional_add_category_listview);
		secondListView = (ListView) findViewById(R.id.optional_add_type_listview);
		thirdListView = (ListView) findViewById(R.id.optional_add_breed_listview);

		firstGoodData = new ArrayList<Good>();
		secondGoodData = new ArrayList<Good>();
		thirdGoodData = new ArrayList<Good>();
		allFirstGoodsData = new ArrayList<Good>();

		firstGoodsAdapter = new GoodAdapter(this, firstGoodData);
		secondGoodsAdapter = new GoodAdapter(this, secondGoodData);
		thirdGoodsAdapter = new GoodAdapter(this, thirdGoodData);

		allGood = new Good();
		allGood.setTypesName(str_all);

		currentGoodForType = new Good();
		// Zero marks "nothing chosen" for both goods picks; onClick and request_data_by_type_modle
		// test for it.
		currentGoodForType.setTypeId(0);

		currentGoodForModel = new Good();
		currentGoodForModel.setTypeId(0);

		allArea = new Area();
		allArea.setAreaName(str_all);

		// market place relate variable
		markets = new ArrayList<Market>();
		marketAdapter = new MarketAdapter(this, markets);

		areas = new ArrayList<Area>();
		areAdapter = new AreasAdapter(this, areas);

		JMarket = new Market();
		currentMarket = new Market();
		// Market id 0 is what request_data_by_type_modle sends in sale mode until a market is
		// picked.
		currentMarket.setMarketId(0);
		firstAreas = new ArrayList<AllArea>();
		secondAreas = new ArrayList<AllArea>();
		thirdAreas = new ArrayList<AllArea>();

		firstAdapter = new SelectAdapter(this, firstAreas);
		secondAdapter = new SelectAdapter(this, secondAreas);
		thirdAdapter = new SelectAdapter(this, thirdAreas);

		CURRENT_STATE_SALE_PRODUCT = STATE_SALE;

		// Attaches the sales fragment and sets the filter titles for the mode set just above.
		doLoadView();
		displayFilter();
		currentGoodsRealTimeDetail = (GoodsRealTimeDetail) getIntent()
				.getSerializableExtra("currentGoodsRealTimeDetail");
		// Without the extra, the logged-in user's parent code name picks the mode: "采购商" gives
		// product mode and "供应商" gives sale mode. The fragments and titles are then refreshed, and
		// the attention list is requested so its first entry can pre-filter the fragment.
		if (currentGoodsRealTimeDetail == null) {
			GetUserInfoMode user = NmtxApp.getNmtxAppInstance().getUserInfo();
			if (user != null) {
				if (user.getParentCodeName().equals("采购商")) {
					CURRENT_STATE_SALE_PRODUCT = STATE_PRODUCT;
				} else if (user.getParentCodeName().equals("供应商")) {
					CURRENT_STATE_SALE_PRODUCT = STATE_SALE;

				}
				// The mode may have changed from sale to product, so titles and the visible
				// fragment are applied again.
				displayFilter();
				doLoadView();
				requestData_ALLAttention();
			}
		
			requestData();
			
		}
	}

	private void requestData_ALLAttention() {
		HomeNewGoodModel mod = HomeNewGoodModel.getReleaseModel();
		// The reply is handled in onHandBack under MessageDef.HOME_NET_ALL_ATTENTION.
		mod.getALLAttention(this.mediatorName, 20, 1);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not only the first. mSalesView exists here because initData
		// already added it while the mode was STATE_SALE, and market 0 leaves the market
		// unfiltered.
		if (currentGoodsRealTimeDetail != null) {
			CURRENT_STATE_SALE_PRODUCT = STATE_SALE;
			displayFilter();
			doLoadView();
			if (currentGoodsRealTimeDetail != null) {
				mSalesView.requeqtData_by_filter(
						Integer.valueOf(currentGoodsRealTimeDetail.getGoodsTypesId()),
						Integer.valueOf(currentGoodsRealTimeDetail.getGoodsModelsId()), 0);
			}
		}
	}
	

	@Override
	protected void initSetLiseter() {
		// A single listener instance serves every view. onItemClick routes list taps by the id of
		// the parent list.
		mBack.setOnClickListener(this);
		mSales.setOnClickListener(this);
		mProduct.setOnClickListener(this);
		rel_filter_left.setOnClickListener(this);
		rel_filter_right.setOnClickListener(this);
		lin_lv.setOnClickListener(this);
		firstListView.setOnItemClickListener(this);
		secondListView.setOnItemClickListener(this);
		thirdListView.setOnItemClickListener(this);
	}

	private void init() {

	}

	private void findViews() {
		mBack = (TextView) findViewById(R.id.helper_back);
		mSales = (TextView) findViewById(R.id.helper_sales);
		mProduct = (TextView) findViewById(R.id.helper_product);
		rel_filter_left = (RelativeLayout) findViewById(R.id.rel_filter_left);

		mFiltesSalesTitle = (TextView) findViewById(R.id.home_helper_filter_sales_title);
		rel_filter_right = (RelativeLayout) findViewById(R.id.rel_filter_right);
		mFiltesProductTitle = (TextView) findViewById(R.id.home_helper_filter_product_title);

		helper_body = (FrameLayout) findViewById(R.id.helper_body);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	private void setListeners() {
		mBack.setOnClickListener(this);
		mSales.setOnClickListener(this);
		mProduct.setOnClickListener(this);
		rel_filter_left.setOnClickListener(this);
		rel_filter_right.setOnClickListener(this);
	}

	/**
	 * Fills the first column for the current filter, then shows the panel in place of the fragment
	 * body.
	 */
	private void showFirstListivew() {
		if (CURRENT_STATE == STATE_GOOD_TYPE) {
			firstGoodData.clear();
			firstGoodData.addAll(this.allFirstGoodsData);
			// A new adapter is built each time, and dofirstListView highlights rows through this
			// field, so it must refer to the adapter now on screen.
			this.firstGoodsAdapter = new GoodAdapter(this, this.firstGoodData);
			this.firstListView.setAdapter(this.firstGoodsAdapter);
			firstGoodsAdapter.notifyDataSetChanged();
			firstListView.setVisibility(View.VISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			secondListView.setVisibility(View.INVISIBLE);
		} else if (CURRENT_STATE == STATE_BUSSINESS_TYPE) {

		} else if (CURRENT_STATE == STATE_MARKET_PALCE) {
			// Rebuilt because do_rel_filter_right_by_sale may have replaced the areas list with
			// one parsed by Gson; an older adapter would still hold the previous list.
			areAdapter = new AreasAdapter(this, this.areas);
			firstListView.setAdapter(areAdapter);
			areAdapter.notifyDataSetChanged();
		} else if (CURRENT_STATE == STATE_PRODUCE_AREA) {
			// doThridListiew empties firstAreas after a complete pick, so it is refilled from
			// firstAll. firstAdapter wraps firstAreas itself and needs no rebuild.
			firstAreas.clear();
			firstAreas.addAll(firstAll);
			firstListView.setAdapter(this.firstAdapter);
			firstAdapter.notifyDataSetChanged();
		}
		// Any value other than 0 hides the fragment body and shows the list panel.
		showLin(22);
	}

	/**
	 * request data for get All area data of produce place.
	 */
	protected void requestData_Produce_area() {
		HomeNewGoodModel mod = HomeNewGoodModel.getReleaseModel();
		// The reply is handled in onHandBack under HOME_NET_ALL_AREA_DATA and stored in firstAll.
		mod.getAllAreaData(this.mediatorName);
	}

	/**
	 * request data for get All type of goods.
	 */
	private void requestData_GoodType() {
		HomeNewGoodModel mod = HomeNewGoodModel.getReleaseModel();
		// The reply is handled in onHandBack under HOME_NET_GEA_ALL_GOOD_TYPES by doInitData.
		mod.getnoLoginALLGoodTypes(this.mediatorName);
	}

	/**
	 * request data for get All area data of market place.
	 */
	private void requestData_areas_data() {
		HomeNewGoodModel mod = HomeNewGoodModel.getReleaseModel();
		// The reply is handled in onHandBack under HOME_NET_GET_GOOD_AREAS and copied into areas.
		mod.getGoodArea(0, this.mediatorName);

	}

	/**
	 * request data for get all data of market place.
	 * 
	 * @param string
	 *            the name of the area of the market places.
	 */
	private void requestData_Market_place(String string) {
		HomeNewGoodModel mod = HomeNewGoodModel.getReleaseModel();
		// The reply is handled under HOME_NET_MARK_DATA_LIST and cached in market_map under the
		// area it names.
		mod.getMarkData(this.mediatorName, string);
	}

	/**
	 * Shown when the right filter is tapped before a third-level goods category is picked.
	 */
	public void showTips() {
		AlertView alertView = new AlertView("提示", "请先选择品种", null, null,
				new String[] { "确定" }, this, AlertView.Style.Alert, null);
		alertView.show();

	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.helper_back:
			this.doBack();
			break;
		case R.id.helper_sales:
			// A tap on the tab that is already active does nothing. Switching clears every pick,
			// so filters from one mode are never sent to the other fragment.
			if (CURRENT_STATE_SALE_PRODUCT != STATE_SALE) {
				CURRENT_STATE_SALE_PRODUCT = STATE_SALE;
				clearCurrentData();

				displayFilter();
				showLin(0);
				doLoadView();

			}
			break;
		case R.id.helper_product:
			if (CURRENT_STATE_SALE_PRODUCT != STATE_PRODUCT) {
				CURRENT_STATE_SALE_PRODUCT = STATE_PRODUCT;
				clearCurrentData();
				displayFilter();
				showLin(0);
				doLoadView();
			}
			break;
		case R.id.rel_filter_left://品种 
			lin_lv.setVisibility(View.VISIBLE);
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.INVISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			// Fresh params restore weight 1 on the second column, because the market filter gives
			// it weight 2.
			LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

			secondListView.setLayoutParams(ll2);
			CURRENT_STATE = STATE_GOOD_TYPE;
			// Order of sources: the list already in memory, then the URL cache, then the network.
			if (allFirstGoodsData != null && allFirstGoodsData.size() > 0) {
				showFirstListivew();

			} else {
				String url = HomeModuleConfig
						.getServerUrl("basedata/goodstypesall.ashx");
				String data = ConfigCacheUtils.getUrlCache(url,
						ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);
				if (TextUtils.isEmpty(data)) {

					requestData_GoodType();
				} else {
					Gson gson = new Gson();
					allFirstGoodsData = gson.fromJson(data,
							new TypeToken<List<Good>>() {
							}.getType());
					showFirstListivew();
				}
                // Sent in both branches, so a cache hit is still followed by a network request
                // whose reply rebuilds the first column in onHandBack.
                requestData_GoodType();
			}
			break;
		case R.id.rel_filter_right:
			// The area and market filters only make sense once a full goods pick has been made.
			if (currentGoodForModel.getTypeId() == 0) {
				showTips();
			} else {
				if (CURRENT_STATE_SALE_PRODUCT == STATE_SALE) {
					do_rel_filter_right_by_sale();
				} else {
					do_rel_filter_right_by_product();
				}
			}
			break;
		case R.id.lin_lv:
			// Tapping the panel background closes it and shows the fragment again.
			showLin(0);
			break;
		default:
			break;
		}
	}

	private void clearCurrentData() {
		// Fresh objects replace the picked goods and market, so the entries of secondGoodData,
		// thirdGoodData and markets they pointed to keep their ids. Zero is the "nothing chosen"
		// value tested in onClick and request_data_by_type_modle.
		currentGoodForType = new Good();
		currentGoodForModel = new Good();
		currentMarket = new Market();
		// Unlike the fields above, currentArea is changed in place. After a market-place pick it
		// refers to an entry of areas, so that entry's area code becomes 0 while its name stays
		// the same.
		currentArea.setAreaCode(0);

		// With these null, request_data_by_type_modle sends empty area names in product mode.
		currentFirstAllArea = null;
		currentSecondAllArea =null;
		currentThirdArea = null;
	
	}

	private void do_rel_filter_right_by_product() {
		firstListView.setVisibility(View.VISIBLE);
		secondListView.setVisibility(View.INVISIBLE);
		thirdListView.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) secondListView
				.getLayoutParams();
		// Weight 1 gives the three produce-area columns equal widths.
		ll2.weight = 1;
		secondListView.setLayoutParams(ll2);

		CURRENT_STATE = STATE_PRODUCE_AREA;
		if (firstAll == null || firstAll.size() <= 0) {
			String url = HomeModuleConfig
					.getServerUrl("basedata/areasall.ashx");
			String data = ConfigCacheUtils.getUrlCache(url,
					ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);
			if (TextUtils.isEmpty(data)) {
				requestData_Produce_area();
			} else {
				Gson gson = new Gson();
				// Gson returns a new list here. showFirstListivew copies it into firstAreas, so
				// firstAdapter stays valid.
				firstAll = gson.fromJson(data, new TypeToken<List<AllArea>>() {
				}.getType());
				showFirstListivew();
			}
		} else {
			showFirstListivew();
		}
	}

	private void do_rel_filter_right_by_sale() {
		firstListView.setVisibility(View.VISIBLE);
		secondListView.setVisibility(View.INVISIBLE);
		// The third column is removed from the layout, and weight 2 below lets the market column
		// take its space.
		thirdListView.setVisibility(View.GONE);
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) secondListView
				.getLayoutParams();
		ll.weight = 2;
		secondListView.setLayoutParams(ll);
		CURRENT_STATE = STATE_MARKET_PALCE;
		if (areas != null && areas.size() > 0) {
			showFirstListivew();
		} else {
			String url = HomeModuleConfig
					.getServerUrl("basedata/areas.ashx");

			String data = ConfigCacheUtils.getUrlCache(url,
					ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);
			if (TextUtils.isEmpty(data)) {
				requestData_areas_data();

			} else {
				Gson gson = new Gson();
				// This replaces the areas object, which is why showFirstListivew builds a new
				// AreasAdapter for the market-place state.
				areas = gson.fromJson(data, new TypeToken<List<Area>>() {
				}.getType());
				showFirstListivew();
			}
		}
	}

	private void doBack() {
		finish();
	}

	/**
	 * 0 shows the fragment body and hides the panel; callers pass 0 to close the panel and 22 to
	 * open it.
	 */
	private void showLin(int tag_x) {
		switch (tag_x) {
		case 0:
			helper_body.setVisibility(View.VISIBLE);
			lin_lv.setVisibility(View.GONE);
			break;
		default:
			helper_body.setVisibility(View.GONE);
			lin_lv.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void dorRel_filter_left() {
		if (CURRENT_STATE_SALE_PRODUCT == STATE_SALE) {

		} else if (CURRENT_STATE_SALE_PRODUCT == STATE_PRODUCT) {

		}
	}

	private void dorRel_filter_right() {
		if (CURRENT_STATE_SALE_PRODUCT == STATE_SALE) {

		} else if (CURRENT_STATE_SALE_PRODUCT == STATE_PRODUCT) {

		}

	}

	private void displayFilter() {
		if (CURRENT_STATE_SALE_PRODUCT == STATE_SALE) {
			// left & right view display by sales
			// in sales mode ,the title of left is goods type ,
			// the title of right is market place
			mFiltesSalesTitle.setText(this.str_goodtype); // title of sales
															// module left
															// filter(goods type)
			mFiltesProductTitle.setText(this.str_market); // title of sales
															// module right
															// filter(market
															// palce)
		} else if (CURRENT_STATE_SALE_PRODUCT == STATE_PRODUCT) {
			// left & right view display by product
			// in product mode ,the title of left is goods type ,
			// the title of right is produce area
			mFiltesSalesTitle.setText(this.str_goodtype);
			mFiltesProductTitle.setText(this.str_area);

		}
	}

	private void doLoadView() {
		FragmentTransaction ft = this.mFragmentManager.beginTransaction();
		// Looking the fragments up by tag first reuses fragments already in the FragmentManager,
		// such as after the activity is recreated, instead of adding a second copy.
		if (mSalesView == null)
			mSalesView = (HomeSalesHelperFragment) mFragmentManager.findFragmentByTag("sales");
		if (mProductView == null)
			mProductView = (HomeProductHelperFragment) mFragmentManager.findFragmentByTag("product");
		// Both are hidden first, so only the one for the current mode is visible once the
		// transaction runs.
		if (mSalesView != null)
			ft.hide(mSalesView);
		if (mProductView != null)
			ft.hide(mProductView);
		if (CURRENT_STATE_SALE_PRODUCT == STATE_SALE) {
			mSales.setBackgroundResource(R.drawable.optional_detail_sell_checked);
			mSales.setTextColor(mColorRes[0]);
			mProduct.setBackgroundResource(R.drawable.optional_detail_buy_normal);
			mProduct.setTextColor(mColorRes[1]);
			// The tag must match the one used in findFragmentByTag above, or later calls would add
			// another copy.
			if (mSalesView == null) {
				mSalesView = HomeSalesHelperFragment.newInstance("", "");
				ft.add(mFragmentId, mSalesView, "sales");

			} else {
				ft.show(mSalesView);
			}
		} else if (CURRENT_STATE_SALE_PRODUCT == STATE_PRODUCT) {
			mProduct.setBackgroundResource(R.drawable.optional_detail_buy_checked);
			mProduct.setTextColor(mColorRes[0]);
			mSales.setBackgroundResource(R.drawable.optional_detail_sell_normal);
			mSales.setTextColor(mColorRes[1]);
			if (mProductView == null) {
				mProductView = HomeProductHelperFragment.newInstance("", "");
				ft.add(mFragmentId, mProductView, "product");

			} else {
				ft.show(mProductView);

			}
		}
		ft.commit();
	}

	private void requestData() {
	}

	@Override
	public void onHandBack(Object obj, int tag) {
		super.onHandBack(obj, tag);
		// The progress indicator is dismissed for every reply, whatever its tag.
		super.dimssProgress();
		if (tag == MessageDef.HOME_NET_GEA_ALL_GOOD_TYPES) {
			if (obj != null) {
				doInitData(obj);
				showFirstListivew();
			}
		} else if (tag == MessageDef.HOME_NET_GET_GOOD_AREAS) {
			if (obj != null) {
				doAction_AREAS_DATA(obj);
				showFirstListivew();
			}
		} else if (tag == MessageDef.HOME_NET_MARK_DATA_LIST) {
			if (obj != null) {
				doAction_Mark_DATA(obj);
			}
		} else if (tag == MessageDef.HOME_NET_ALL_AREA_DATA) {
			if (obj != null) {
				doAction_AREA_DATA(obj);
				showFirstListivew();
			}
		} else if (CURRENT_STATE == STATE_PRODUCE_AREA) {
			firstAreas.clear();
			firstAreas.addAll(firstAll);
			firstListView.setAdapter(this.firstAdapter);
			firstAdapter.notifyDataSetChanged();
		}else if(tag == MessageDef.HOME_NET_ALL_ATTENTION){
			if (obj != null) {
				AllAttentionRspMsg msg = (AllAttentionRspMsg) obj;
				List<AttentionModel> list = msg.getAttentionModels();
				if(list!=null&&!list.isEmpty()){
					AttentionModel attentionModel = list.get(0);
					if(CURRENT_STATE_SALE_PRODUCT == STATE_SALE){
						mSalesView.requeqtData_by_filter(
								Integer.valueOf(attentionModel.getGPTypesId()),
								Integer.valueOf(attentionModel.getGoodsTypesId()), 0);
					}else{
						mProductView.requesData_by_filter(
								Integer.valueOf(attentionModel.getGPTypesId()),
								Integer.valueOf(attentionModel.getGoodsTypesId()), "", "", "");
					}
				}
			}
		}
	}

	/**
	 * Each first-level category keeps its sub items, so the second and third columns are filled
	 * from them without further requests.
	 */
	private void doInitData(Object obj) {
		AllGoodTypsRspMsg msg = (AllGoodTypsRspMsg) obj;
		// 一级
		List<AllGoodTypes> list = msg.getGoddModels();
		List<Good> items = new ArrayList<Good>();
		List<Good> subs = new ArrayList<Good>();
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
		// An empty reply leaves the earlier list in place and only shows a toast.
		if (items.size() > 0) {
			allFirstGoodsData.clear();
			allFirstGoodsData.addAll(items);
			lin_lv.setVisibility(View.VISIBLE);
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.INVISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
		} else {
			Toast.makeText(this, "服务器未返回一级数据", Toast.LENGTH_SHORT).show();
		}
	}

	private void doAction_AREAS_DATA(Object obj) {
		GoodAreasRespMessage areaResp = (GoodAreasRespMessage) obj;
		List<Area> areasList = areaResp.getAreas();
		// The list is refilled in place, so the adapter already bound to areas sees the new rows.
		areas.clear();
		areas.addAll(areasList);
	}

	private void doAction_AREA_DATA(Object obj) {
		AllAreaRespMsg areaResp = (AllAreaRespMsg) obj;
		List<AllArea> area = areaResp.getAreas();
		// A null or empty reply keeps the earlier produce areas.
		if (area != null && area.size() > 0) {
			decodeArea(area);
		}
	}

	/**
	 * The parameter areas hides the field of the same name; only firstAll is changed, in place.
	 */
	private void decodeArea(List<AllArea> areas) {
		firstAll.clear();
		for (AllArea item : areas) {
			firstAll.add(item);
		}
	}

	private void doAction_Mark_DATA(Object obj) {
		MarkDataRespMessage areaResp = (MarkDataRespMessage) obj;
		List<Market> mList = areaResp.getAreas();
		// The reply is stored under the area it was asked for, so later clicks on that area are
		// served from market_map; it is shown only if that area is still the current one.
		this.market_map.put(areaResp.getPlace1(), mList);
		// TextUtils.equals treats two nulls as equal. A reply for an area the user has since left
		// is cached but not shown.
		if (TextUtils.equals(areaResp.getPlace1(), this.currentArea.getAreaName())) {
			markets.clear();
			List<Market> marketList = market_map.get(this.currentArea
					.getAreaName());
			markets.addAll(marketList);
			// The adapter is set again because picking a market in onItemClick detaches the second
			// column's adapter.
			secondListView.setAdapter(marketAdapter);
			marketAdapter.notifyDataSetChanged();
		}
	}

	private void request_data_by_type_modle() {
		// Both modes need a second- and third-level goods pick. For example, type 12 and model 34
		// with no market give requeqtData_by_filter(12, 34, 0).
		switch (CURRENT_STATE_SALE_PRODUCT) {
		case STATE_SALE:
			if (currentGoodForType.getTypeId() == 0
					|| currentGoodForModel.getTypeId() == 0) {
				this.showToast("需要选择品种");

			} else {
				mSalesView.requeqtData_by_filter(
						currentGoodForType.getTypeId(),
						currentGoodForModel.getTypeId(),
						currentMarket.getMarketId());
			}

			break;
		case STATE_PRODUCT:
			if (currentGoodForType.getTypeId() == 0
					|| currentGoodForModel.getTypeId() == 0) {
				this.showToast("需要选择品种");

			} else {
				// Area names are sent only when all three levels are picked; any missing level
				// sends three empty strings.
				if (currentThirdArea == null || currentSecondAllArea == null
						|| currentFirstAllArea == null) {
					mProductView.requesData_by_filter(
							currentGoodForType.getTypeId(),
							currentGoodForModel.getTypeId(), "", "", "");
				} else {
					mProductView.requesData_by_filter(
							currentGoodForType.getTypeId(),
							currentGoodForModel.getTypeId(),
							currentFirstAllArea.getName(),
							currentSecondAllArea.getName(),
							currentThirdArea.getName());
				}
			}
			break;
		default:
			break;
		}
	}

	private void dofirstListView(int position) {
		if (CURRENT_STATE == STATE_GOOD_TYPE) {
			firstGoodsAdapter.setItemSelected(position);
			firstGoodsAdapter.notifyDataSetChanged();
			// 赋值
			secondGoodData.clear();
			// In this state the first column shows firstGoodData, so the position indexes that
			// list.
			secondGoodData.addAll(this.firstGoodData.get(position).getSubItems());
			secondListView.setAdapter(secondGoodsAdapter);
			secondGoodsAdapter.notifyDataSetChanged();
		} else if (CURRENT_STATE == STATE_BUSSINESS_TYPE) {

		} else if (CURRENT_STATE == STATE_MARKET_PALCE) {
			thirdListView.setVisibility(View.GONE);
			areAdapter.setItemSelected(position);
			areAdapter.notifyDataSetChanged();
			Area area = areas.get(position);
			this.currentArea = area;
			if (this.market_map.containsKey(area.getAreaName())) {
				markets.clear();
				List<Market> marketList = market_map.get(area.getAreaName());
				markets.addAll(marketList);
				this.secondListView.setAdapter(marketAdapter);
				marketAdapter.notifyDataSetChanged();
			} else {
				// The reply may arrive after another area is tapped; doAction_Mark_DATA then
				// stores it without showing it.
				requestData_Market_place(area.getAreaName());
			}
		} else if (CURRENT_STATE == STATE_PRODUCE_AREA) {
			this.doFirstListview_produce_area(position);
		}
	}

	protected void doFirstListview_produce_area(int position) {
		int len = firstAreas.size();
		// Records the first-level produce area and fills the second column with its sub areas.
		currentFirstAllArea = firstAreas.get(position);
		firstAdapter.setItemSelected(position);
		firstAdapter.notifyDataSetChanged();
		AllArea currentAllArea = firstAreas.get(position);
		secondAreas.clear();
		secondAreas.addAll(currentAllArea.getSubArea());
		secondListView.setAdapter(secondAdapter);
		secondAdapter.notifyDataSetChanged();
	}

	private void doSecondListiew(int position) {
		if (CURRENT_STATE == STATE_GOOD_TYPE) {
			secondGoodsAdapter.setItemSelected(position);
			secondGoodsAdapter.notifyDataSetChanged();
			// The second-level pick is kept as the type filter, and its sub items fill the third
			// column.
			currentGoodForType = secondGoodData.get(position);
			// 赋值
			thirdGoodData.clear();
			thirdGoodData.addAll(secondGoodData.get(position).getSubItems());
			thirdListView.setAdapter(thirdGoodsAdapter);
			thirdGoodsAdapter.notifyDataSetChanged();
		} else if (CURRENT_STATE == STATE_BUSSINESS_TYPE) {

		} else if (CURRENT_STATE == STATE_MARKET_PALCE) {
			// onItemClick has already closed the panel and detached the second column's adapter;
			// markets itself is untouched, so the position still indexes it.
			currentMarket = markets.get(position);
			mFiltesProductTitle.setText(currentMarket.getMarketName());
			request_data_by_type_modle();

			// The first column is cleared; showFirstListivew gives it a new AreasAdapter the next
			// time the market filter opens.
			firstListView.setAdapter(null);
		} else if (CURRENT_STATE == STATE_PRODUCE_AREA) {
			currentSecondAllArea = secondAreas.get(position);
			secondAdapter.setItemSelected(position);
			secondAdapter.notifyDataSetChanged();
			AllArea tempAllArea = secondAreas.get(position);
			thirdAreas.clear();
			thirdAreas.addAll(tempAllArea.getSubArea());
			thirdListView.setAdapter(thirdAdapter);
			thirdListView.setVisibility(View.VISIBLE);
			thirdAdapter.notifyDataSetChanged();
		}
	}

	private void doThridListiew(int position) {
		if (CURRENT_STATE == STATE_GOOD_TYPE) {
			thirdGoodsAdapter.setItemSelected(position);
			thirdGoodsAdapter.notifyDataSetChanged();
			// The third-level pick completes the goods filter, and its name replaces the left
			// header title.
			currentGoodForModel = thirdGoodData.get(position);
			mFiltesSalesTitle.setText(currentGoodForModel.getTypesName());
			request_data_by_type_modle();

		} else if (CURRENT_STATE == STATE_BUSSINESS_TYPE) {

		} else if (CURRENT_STATE == STATE_MARKET_PALCE) {

		} else if (CURRENT_STATE == STATE_PRODUCE_AREA) {
			currentThirdArea = thirdAreas.get(position);
			mFiltesProductTitle.setText(currentThirdArea.getName());
			// All three area columns are emptied after a complete pick; showFirstListivew restores
			// the first level from firstAll.
			firstAreas.clear();
			secondAreas.clear();
			thirdAreas.clear();
			this.firstAdapter.notifyDataSetChanged();
			secondAdapter.notifyDataSetChanged();
			thirdAdapter.notifyDataSetChanged();
			state_allArea = STATE_THIRD_AREA;
			request_data_by_type_modle();

		}
	}

	/**
	 * Loaded from string resources in initData; str_all also names allGood and allArea.
	 */
	private String str_area;
	private String str_goodtype;
	private String str_all;
	private RelativeLayout rel_filter_right;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch (parent.getId()) {
		// A first-column tap reveals the second column and hides the third until a second-level
		// pick is made.
		case R.id.optional_add_category_listview:
		    
			this.firstListView.setVisibility(View.VISIBLE);
			this.secondListView.setVisibility(View.VISIBLE);
			this.thirdListView.setVisibility(View.INVISIBLE);
			dofirstListView(position);
			break;
		case R.id.optional_add_type_listview:
			// In goods mode the third column is revealed. In market mode a market pick ends the
			// filter, so the panel closes and the list is detached.
			if (CURRENT_STATE != STATE_BUSSINESS_TYPE) {
				if (CURRENT_STATE == STATE_GOOD_TYPE) {
					this.firstListView.setVisibility(View.VISIBLE);
					this.secondListView.setVisibility(View.VISIBLE);
					this.thirdListView.setVisibility(View.VISIBLE);
				} else if (CURRENT_STATE == STATE_MARKET_PALCE) {
					showLin(0);
					secondListView.setAdapter(null);
				}
			}
			doSecondListiew(position);
			break;
		case R.id.optional_add_breed_listview:
			// A third-column tap always finishes a filter, so the panel closes before the pick is
			// handled.
			showLin(0);
			doThridListiew(position);
			break;
		default:
			break;
		}

	}

}
