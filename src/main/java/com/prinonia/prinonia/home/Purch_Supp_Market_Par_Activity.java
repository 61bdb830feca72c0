/*
 * Filter panel for a list screen, with three tabs (category, supply/demand type and origin) that
 * share three ListViews. A tab click sets CURRENT_STATE and fills its data from memory, then from
 * cached JSON, and only then by a network request whose reply arrives in onHandBack.
 * showFirstListivew then shows the panel. Item clicks walk down the levels; choosing a final row
 * closes the panel and calls requestData(1), which sends the chosen category, type and origin.
 * Subclasses must create the views, lists, adapters, "all" rows and current selections before any
 * click arrives.
 */
package com.prinonia.prinonia.home;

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
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.home.adapter.AreasAdapter;
import com.prinonia.prinonia.home.adapter.GoodAdapter;
import com.prinonia.prinonia.home.adapter.MarketAdapter;
import com.prinonia.prinonia.home.adapter.PurchaeAndSupplyTypeAdapter;
import com.prinonia.prinonia.home.config.HomeModuleConfig;
import com.prinonia.prinonia.home.entity.AllArea;
import com.prinonia.prinonia.home.entity.AllGoodTypes;
import com.prinonia.prinonia.home.entity.Area;
import com.prinonia.prinonia.home.entity.Good;
import com.prinonia.prinonia.home.entity.Market;
import com.prinonia.prinonia.home.entity.PurchaeAndSuppleType;
import com.prinonia.prinonia.home.message.AllAreaRespMsg;
import com.prinonia.prinonia.home.message.AllGoodTypsRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.release.SelectAdapter;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应君等列表的筛选面板：品类（三级）、供求类型、产地（省市县）三个标签共用三个listview。
 * 子类在initData中找到各个控件并建好数据和adapter，提供供求类型的请求与解析以及面板的显示。
 */
public abstract class Purch_Supp_Market_Par_Activity extends NongmaiBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, NetworkLayout.NoNetWorkLayoutCallback {

	/**
	 * The three values CURRENT_STATE can take, one per tab.
	 */
	public final static int STATE_GOOD_TYPE = 1;// 品类
	public final static int STATE_BUSSINESS_TYPE = 2;// 供求类型
	public final static int STATE_PRODUCE_AREA = 3;// 产地

	/**
	 * Panel container: hiding it closes the panel, and a click that reaches it outside the lists
	 * also closes it.
	 */
	protected LinearLayout lin_lv;
	protected NetworkLayout netWork;
	protected RelativeLayout rel_good_type, rel_purchae_supple_type, reL_produce_area;
	protected View noDate;
	protected ListView firstListView, secondListView, thirdListView;
	protected TextView tv_good_type, tv_middle_type, tv_produce_area;// 三个标签
	protected String str_all;

	/** 当前筛选状态，决定三个listview的点击含义 */
	protected int CURRENT_STATE = STATE_GOOD_TYPE;
	/**
	 * Page that requestData sends; a new filter resets it to 1.
	 */
	protected int currentPage = 1;
	protected int totalPage;

	// 品类
	protected List<Good> firstGoodData, secondGoodData, thirdGoodData;
	/**
	 * A non-empty list lets the category tab skip both the cache and the request.
	 */
	protected List<Good> allFirstGoodsData;// 所有的一级品类
	protected GoodAdapter firstGoodsAdapter, secondGoodsAdapter, thirdGoodsAdapter;
	/**
	 * allGood is the "all" row put first in the lower category lists; currentGood supplies the id
	 * that requestData sends.
	 */
	protected Good allGood, currentGood;
	/**
	 * Lets the second-level "all" row fall back to the first-level category.
	 */
	private Good currentFirstGood;// 选中的一级品类
	/** 选中第三级品种时为true，此时按品种id查询，否则按品类id查询 */
	protected boolean flag_type_modle = false;

	// 供求类型
	protected List<PurchaeAndSuppleType> AllpurchaTypes;
	protected PurchaeAndSupplyTypeAdapter purchaeAdapter;
	protected PurchaeAndSuppleType allPurchaeAndSuppleType, currentPurchaeAndSuppleType;

	// 市场
	protected List<Market> markets;
	protected MarketAdapter marketAdapter;
	protected List<Area> areas;
	protected AreasAdapter areAdapter;
	protected Area allArea;
	protected Market currentMarket;

	// 产地
	protected List<AllArea> firstAreas, secondAreas, thirdAreas;
	/**
	 * Provinces; a non-empty list lets the origin tab skip both the cache and the request.
	 */
	protected List<AllArea> firstAll = new ArrayList<AllArea>();// 所有的省
	protected SelectAdapter firstAdapter, secondAdapter, thirdAdapter;
	protected AllArea allAllArea, currentFirstAllArea, currentSecondAllArea, currentThirdArea;
	/**
	 * requestData sends area names only down to this level. For example, 2 sends the province and
	 * the city with an empty county.
	 */
	private int state_allArea = 0; // 0 不限 1省 2市 3区

	/** 请求供求类型，回来的数据交给doInitData_for_suppy_type */
	public abstract void requestData_tv_middle_type();

	protected abstract void doInitData_for_suppy_type(Object obj);

	/** 按CURRENT_STATE填充并显示面板 */
	public abstract void showFirstListivew();

	@Override
	protected void initSetLiseter() {
		// All three lists share this activity's onItemClick, which tells them apart by view id.
		firstListView.setOnItemClickListener(this);
		secondListView.setOnItemClickListener(this);
		thirdListView.setOnItemClickListener(this);
		netWork.setOnReloadListeners(this);

		rel_good_type.setOnClickListener(this);
		rel_purchae_supple_type.setOnClickListener(this);
		reL_produce_area.setOnClickListener(this);
		lin_lv.setOnClickListener(this);
	}

	/**
	 * 按当前筛选请求列表；1从第一页开始，2请求currentPage
	 */
	protected void requestData(int oper) {
		if (oper == 1) {
			currentPage = 1;
		}
		// With flag_type_modle set, the id goes in the second slot and 0 in the first; otherwise
		// the other way round.
		int typeId = currentGood.getTypeId();
		// state_allArea决定发送几级地区，"全部"由model置空
		HomeNewGoodModel.getReleaseModel().getCommanyList(flag_type_modle ? 0 : typeId, flag_type_modle ? typeId : 0,
				currentPurchaeAndSuppleType.getTypeId(),
				state_allArea >= 1 ? currentFirstAllArea.getName() : "",
				state_allArea >= 2 ? currentSecondAllArea.getName() : "",
				state_allArea >= 3 ? currentThirdArea.getName() : "", 0, currentPage, mediatorName);
	}

	@Override
	public void onHandBack(Object obj, int taskId) {
		// Each reply fills its data and redraws the panel for whatever tab is current.
		if (taskId == MessageDef.HOME_NET_GEA_ALL_GOOD_TYPES) {
			doInitData(obj);
			showFirstListivew();
		} else if (taskId == MessageDef.HOME_NET_ALL_SUPPLYSHOP_LIST) {
			doInitData_for_suppy_type(obj);
			showFirstListivew();
		} else if (taskId == MessageDef.HOME_NET_ALL_AREA_DATA) {
			List<AllArea> area = ((AllAreaRespMsg) obj).getAreas();
			// A null or empty area reply keeps the provinces already held.
			if (area != null && area.size() > 0) {
				firstAll.clear();
				firstAll.addAll(area);
			}
			showFirstListivew();
		}
	}

	private void doInitData(Object obj) {
		// Each top-level type becomes a Good that carries its sub-items, so the lower levels need
		// no further request.
		List<AllGoodTypes> list = ((AllGoodTypsRspMsg) obj).getGoddModels();
		List<Good> items = new ArrayList<Good>();
		if (list != null) {
			for (AllGoodTypes type : list) {
				Good first = new Good();
				first.setParentId(type.getParentId());
				first.setTypeId(type.getTypeId());
				first.setTypesName(type.getTypesName());
				first.setSubItems(type.getSubItems());
				items.add(first);
			}
		}
		// An empty reply keeps the old list and shows the no-data view.
		if (items.size() > 0) {
			allFirstGoodsData.clear();
			allFirstGoodsData.addAll(items);
		} else {
			noDate.setVisibility(View.VISIBLE);
			Toast.makeText(this, "服务器未返回一级数据", Toast.LENGTH_SHORT).show();
		}
	}

	private String getCache(String path) {
		// Callers treat an empty or null result as "not cached" and fall back to the network.
		return ConfigCacheUtils.getUrlCache(HomeModuleConfig.getServerUrl(path),
				ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_good_type:// 品类
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.INVISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			CURRENT_STATE = STATE_GOOD_TYPE;
			// Categories already loaded are reused; otherwise the cache is tried, and only then a
			// request answered in onHandBack.
			if (allFirstGoodsData.size() > 0) {
				showFirstListivew();
			} else {
				String data = getCache("basedata/goodstypesall.ashx");
				if (TextUtils.isEmpty(data)) {
					HomeNewGoodModel.getReleaseModel().getnoLoginALLGoodTypes(mediatorName);
				} else {
					// Cached JSON is parsed straight into Good objects, while the reply path
					// copies them from AllGoodTypes.
					allFirstGoodsData = new Gson().fromJson(data, new TypeToken<List<Good>>() {
					}.getType());
					showFirstListivew();
				}
			}
			break;

		case R.id.rel_purchae_supple_type:// 供求类型，只用第二个listview
			firstListView.setVisibility(View.INVISIBLE);
			secondListView.setVisibility(View.VISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			CURRENT_STATE = STATE_BUSSINESS_TYPE;
			// The type tab uses only the second list, so the first and third lists stay hidden.
			if (AllpurchaTypes.size() > 0) {
				showFirstListivew();
			} else {
				String data = getCache("basedata/getusertypecompany.ashx");
				if (TextUtils.isEmpty(data)) {
					requestData_tv_middle_type();
				} else {
					List<PurchaeAndSuppleType> types = new Gson().fromJson(data,
							new TypeToken<List<PurchaeAndSuppleType>>() {
							}.getType());
					// The "all" row is put at position 0, ahead of the cached types.
					AllpurchaTypes.add(allPurchaeAndSuppleType);
					AllpurchaTypes.addAll(types);
					showFirstListivew();
				}
			}
			break;

		case R.id.reL_produce_area:// 产地
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.INVISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			CURRENT_STATE = STATE_PRODUCE_AREA;
			if (firstAll.size() > 0) {
				showFirstListivew();
			} else {
				String data = getCache("basedata/areasall.ashx");
				if (TextUtils.isEmpty(data)) {
					HomeNewGoodModel.getReleaseModel().getAllAreaData(mediatorName);
				} else {
					// Cached provinces are parsed straight into AllArea objects, including their
					// sub-areas.
					firstAll = new Gson().fromJson(data, new TypeToken<List<AllArea>>() {
					}.getType());
					showFirstListivew();
				}
			}
			break;

		case R.id.lin_lv:// 点击空白处隐藏面板
			lin_lv.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		// The second list is shown before it is filled; the third stays hidden until a
		// second-level row is chosen.
		case R.id.optional_add_category_listview:// 一级
			firstListView.setVisibility(View.VISIBLE);
			secondListView.setVisibility(View.VISIBLE);
			thirdListView.setVisibility(View.INVISIBLE);
			doFirstListView(position);
			break;

		case R.id.optional_add_type_listview:// 二级
			// The type tab has one level, so the third list must stay hidden.
			if (CURRENT_STATE != STATE_BUSSINESS_TYPE) {
				thirdListView.setVisibility(View.VISIBLE);
			}
			doSecondListView(position);
			break;

		case R.id.optional_add_breed_listview:// 三级
			// Any third-level row ends the selection, so the panel closes first.
			lin_lv.setVisibility(View.GONE);
			doThirdListView(position);
			break;
		}
	}

	/** 第0项是"全部"：选中即按上一级查询，否则展开下一级 */
	private void doFirstListView(int position) {
		if (CURRENT_STATE == STATE_GOOD_TYPE) {
			currentGood = firstGoodData.get(position);
			currentFirstGood = currentGood;
			// Position 0 sends the first-level category itself and closes the panel; any other row
			// fills the second list with an "all" row plus its sub-items.
			if (position == 0) {
				tv_good_type.setText(currentGood.getTypesName());
				lin_lv.setVisibility(View.GONE);
				flag_type_modle = false;
				requestData(1);
			} else {
				secondGoodData.clear();
				secondGoodData.add(allGood);
				secondGoodData.addAll(currentGood.getSubItems());
				// The second list is shared with the type tab, so its adapter is set again each
				// time.
				secondListView.setAdapter(secondGoodsAdapter);
				secondGoodsAdapter.notifyDataSetChanged();
			}
		} else if (CURRENT_STATE == STATE_PRODUCE_AREA) {
			currentFirstAllArea = firstAreas.get(position);
			if (position == 0) {
				tv_produce_area.setText(currentFirstAllArea.getName());
				lin_lv.setVisibility(View.GONE);
				// Level 0 sends no area names.
				state_allArea = 0;
				requestData(1);
			} else {
				firstAdapter.setItemSelected(position);
				firstAdapter.notifyDataSetChanged();
				secondAreas.clear();
				secondAreas.add(allAllArea);
				secondAreas.addAll(currentFirstAllArea.getSubArea());
				secondListView.setAdapter(secondAdapter);
				secondAdapter.notifyDataSetChanged();
			}
		}
	}

	private void doSecondListView(int position) {
		if (CURRENT_STATE == STATE_GOOD_TYPE) {
			if (position == 0) {
				// The "all" row goes back to the first-level category chosen before.
				currentGood = currentFirstGood;
				tv_good_type.setText(currentGood.getTypesName());
				lin_lv.setVisibility(View.GONE);
				flag_type_modle = false;
				requestData(1);
			} else {
				// A real second-level row becomes currentGood and opens its sub-items as the third
				// level.
				currentGood = secondGoodData.get(position);
				thirdGoodData.clear();
				thirdGoodData.add(allGood);
				thirdGoodData.addAll(currentGood.getSubItems());
				thirdListView.setAdapter(thirdGoodsAdapter);
				thirdGoodsAdapter.notifyDataSetChanged();
			}
		} else if (CURRENT_STATE == STATE_BUSSINESS_TYPE) {
			// Any row, the "all" row included, is the final choice for the type tab.
			currentPurchaeAndSuppleType = AllpurchaTypes.get(position);
			tv_middle_type.setText(currentPurchaeAndSuppleType.getTypesName());
			lin_lv.setVisibility(View.GONE);
			requestData(1);
		} else if (CURRENT_STATE == STATE_PRODUCE_AREA) {
			currentSecondAllArea = secondAreas.get(position);
			if (position == 0) {
				// The "all" row of a province labels and sends the province only.
				tv_produce_area.setText(currentFirstAllArea.getName());
				lin_lv.setVisibility(View.GONE);
				state_allArea = 1;
				requestData(1);
			} else {
				secondAdapter.setItemSelected(position);
				secondAdapter.notifyDataSetChanged();
				thirdAreas.clear();
				thirdAreas.add(allAllArea);
				thirdAreas.addAll(currentSecondAllArea.getSubArea());
				thirdListView.setAdapter(thirdAdapter);
				thirdAdapter.notifyDataSetChanged();
			}
		}
	}

	private void doThirdListView(int position) {
		if (CURRENT_STATE == STATE_GOOD_TYPE) {
			// 第0项按第二级品类查询，其余按品种查询
			if (position != 0) {
				// At position 0, currentGood stays as the second-level category chosen earlier.
				currentGood = thirdGoodData.get(position);
			}
			// Only a real variety moves the id to the variety slot in requestData.
			flag_type_modle = position != 0;
			tv_good_type.setText(currentGood.getTypesName());
			requestData(1);
		} else if (CURRENT_STATE == STATE_PRODUCE_AREA) {
			currentThirdArea = thirdAreas.get(position);
			if (position == 0) {
				tv_produce_area.setText(currentSecondAllArea.getName());
				// The county "all" row sends the province and city with no county, and the label
				// shows the city.
				state_allArea = 2;
			} else {
				tv_produce_area.setText(currentThirdArea.getName());
				state_allArea = 3;
			}
			requestData(1);
		}
	}
}
