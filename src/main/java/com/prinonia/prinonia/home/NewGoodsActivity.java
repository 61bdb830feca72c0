/*
 * Shows a paged list of supply entries, opened either as a plain feed or with results already
 * fetched by a keyword search, and lets the user narrow it by a three-level variety tree or a
 * three-level origin tree. Both filters reuse one panel of three cascading list views, and
 * clicking a filter header decides which tree, adapters and operType drive them. Each pick in the
 * panel updates shared filter fields (province, city, area, goodTypeId, modelTypeId) and calls
 * requestData or requestSearchGood. Responses come back through onHandBack or onException, which
 * fill the list in place and keep pageIndex and totalPage in step with paging.
 */
package com.prinonia.prinonia.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.adapter.GoodTypeAdapter;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.home.adapter.NewGoodsAdapter;
import com.prinonia.prinonia.home.config.HomeModuleConfig;
import com.prinonia.prinonia.home.entity.AllArea;
import com.prinonia.prinonia.home.entity.AllGoodTypes;
import com.prinonia.prinonia.home.entity.Good;
import com.prinonia.prinonia.home.entity.NewGoodSupplyList;
import com.prinonia.prinonia.home.message.AllAreaRespMsg;
import com.prinonia.prinonia.home.message.AllGoodTypsRspMsg;
import com.prinonia.prinonia.home.message.GoodNewSupplyListRspMsg;
import com.prinonia.prinonia.home.message.SearchGoodRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.release.SelectAdapter;
import com.prinonia.prinonia.release.widget.TitleView;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.prinonia.util.DisplayUtil;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：供求-商品供应列表
 */
public class NewGoodsActivity extends NongmaiBaseActivity
        implements AdapterView.OnItemClickListener,
        View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, NetworkLayout.NoNetWorkLayoutCallback {
    /**
     * Passed as the mode argument of requestData and requestSearchGood: the refresh mode resets
     * pageIndex to 1, while the more mode keeps the page the caller has already incremented.
     */
    public static final int LOAD_REFRESH_DATA = 1;
    public static final int LOAD_MORE_DATA = 2;
    /**
     * Intent extra keys read in initData; the goods list arrives as a Serializable list and the
     * CountTotal value is stored directly as totalPage.
     */
    public static final String KEY_GOODS_DATA = "goods_data";
    public static final String KEY_TOTALCOUNT = "CountTotal";
    public static final String KEY_SEARCH_KEYWORD = "keyword";
    public static final String KEY_FROM_SEARCH = "from_search";
    private TitleView titleView; //顶部标题
    private PullToRefreshListView listView; //listView
    /**
     * newGoodLists is the adapter's backing list, so responses clear and append to it in place
     * rather than replacing it.
     */
    private NewGoodsAdapter goodsAdapter;
    private List<NewGoodSupplyList> newGoodLists;
    /**
     * The filter header holds the variety and origin buttons; line is an overlay that closes the
     * panel when tapped; address is the panel that hosts the three cascading lists.
     */
    private View include_new_filter;
    private View il_filter_type;
    private View il_filter_positon;
    private View line;
    private View address;
    /**
     * The same three list views serve both filters; onClick swaps in either SelectAdapter or
     * GoodTypeAdapter instances before any item click can read them.
     */
    private ListView firstListView;
    private ListView secondListView;
    private ListView thirdListView;

    /**
     * Origin adapters are created anew each time the origin header is clicked, always wrapping the
     * long-lived firstAreas, secondAreas and thirdAreas lists.
     */
    private SelectAdapter firstAdapter;
    private SelectAdapter secondAdapter;
    private SelectAdapter threeAdapter;
    /**
     * Each level list starts with the "全部" sentinel from initAllArea, followed by the entries of
     * the chosen parent.
     */
    private List<AllArea> firstAreas;
    private List<AllArea> secondAreas;
    private List<AllArea> thirdAreas;
    private AllArea firstSelectArea;
    private AllArea secondSelectArea;
    private AllArea thirdSelectArea;

    /**
     * Variety adapters, rebuilt on every click of the variety header over firstGoods, secondGoods
     * and thirdGoods.
     */
    private GoodTypeAdapter firstGoddAdapter;
    private GoodTypeAdapter secondGoodAdapter;
    private GoodTypeAdapter thirdGoodAdapter;
    private List<Good> firstGoods;
    private List<Good> secondGoods;
    private List<Good> thirdGoods;
    /**
     * Full variety tree, parsed from the cache or taken from the server response; decodeSecondGood
     * and decodeThirdGood walk it by name.
     */
    private List<AllGoodTypes> allfirstGoods;
    private NetworkLayout netWork;
    /**
     * Page count for paging; both responses compute it from the total count in pages of ten.
     */
    private int totalPage;
    private View noDate;
    private TextView tv_type_name;
    private TextView tv_type_position;

    /**
     * 获取数据类型：品种or产地
     */
    public final int TYPE_POSITION = 1;
    public final int TYPE_GOODTYPES = 2;

    // 是否从搜索跳转的
    private boolean isFromSearch = false;
    // 分页请求页数
    private int pageIndex = 1;

    private String firstpinglei;
    private String secondpinglei;
    private ImageView search;
    private String thirdPingzhong;
    /**
     * Full origin tree, from the cache or the area response; decodeSecondArea and decodeThirdArea
     * walk it by name.
     */
    List<AllArea> allAreas = new ArrayList<AllArea>();
    /**
     * Chosen origin names, sent as place1 to place3; an empty string means that level adds no
     * filter.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private Good selectFirst;
    private Good selectSecond;
    private Good selectThird;
    /**
     * Id of the deepest chosen variety level as text; an empty value reaches the server as 0
     * through requestData.
     */
    private String goodTypeId = "";
    /**
     * Names of the chosen variety levels, read only by update to build the header label.
     */
    private String goodFirstName = "";
    private String goodSecondName = "";
    private String goodModelName = "";

    /**
     * Third-level (model) id, sent alongside goodTypeId; cleared whenever a first or second level
     * is picked.
     */
    private String modelTypeId = "";

    // 根据关键字搜索商品供应信息
    // 搜索关键字
    private String keyWords = "";
    private int searchtypeId;

    /**
     * 操作类型：产地or品种
     */
    private int operType = TYPE_GOODTYPES;

    @Override
    protected int setLayoutResID() {
        return R.layout.home_new_supply_list;
    }

    /**
     * Builds the screen from intent extras: a search caller hands over the first page and its page
     * count, while the plain feed starts empty and requests page 1 itself.
     */
    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            isFromSearch = getIntent().getExtras().getBoolean(KEY_FROM_SEARCH, false);
            keyWords = getIntent().getExtras().getString(KEY_SEARCH_KEYWORD);
            newGoodLists = (List<NewGoodSupplyList>) getIntent().getExtras().getSerializable(KEY_GOODS_DATA);
            totalPage = getIntent().getExtras().getInt(KEY_TOTALCOUNT);
        }
        DisplayUtil.getScreenSize(this);
        // The adapter needs a non-null list it can mutate, so a missing or empty extra is replaced
        // with a new list.
        if (newGoodLists == null || newGoodLists.size() == 0) {
            newGoodLists = new ArrayList<NewGoodSupplyList>();
        }
        netWork = (NetworkLayout) findViewById(R.id.netWork);
        statusHeigh = findViewById(R.id.statusHeigh);
        setStatusVisibile(statusHeigh);
        titleView = (TitleView) findViewById(R.id.titleView);
        include_new_filter = findViewById(R.id.include_new_filter);
        il_filter_type = include_new_filter.findViewById(R.id.il_filter_type);
        il_filter_positon = include_new_filter.findViewById(R.id.il_filter_position);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // The plain feed starts with paging disabled; showData turns on both directions once a
        // non-empty page arrives.
        if (!isFromSearch) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        goodsAdapter = new NewGoodsAdapter(this, newGoodLists);
        listView.setAdapter(goodsAdapter);

        search = (ImageView) titleView.findViewById(R.id.search);

        search.setVisibility(View.VISIBLE);
        titleView.findViewById(R.id.search_word).setVisibility(View.VISIBLE);

        // From search, the first page is already in newGoodLists, so only the plain feed issues an
        // initial request, with no filters.
        if (!isFromSearch) {
            showProgress();
            requestData(LOAD_REFRESH_DATA, "", "", "", "", "");
        }
        line = findViewById(R.id.line);

        address = findViewById(R.id.address);
        address.setVisibility(View.GONE);
        firstListView = (ListView) address.findViewById(R.id.firstListView);
        secondListView = (ListView) address.findViewById(R.id.secondListView);
        thirdListView = (ListView) address.findViewById(R.id.thirdListView);

        // These lists are created once here and shared with every adapter built later, so they
        // must exist before any header click.
        firstAreas = new ArrayList<AllArea>();
        secondAreas = new ArrayList<AllArea>();
        thirdAreas = new ArrayList<AllArea>();
        //商品类型
        firstGoods = new ArrayList<Good>();
        secondGoods = new ArrayList<Good>();
        thirdGoods = new ArrayList<Good>();
        //NoDate
        noDate = findViewById(R.id.noDate);

        tv_type_name = (TextView) findViewById(R.id.tv_type_name);
        tv_type_position = (TextView) findViewById(R.id.tv_type_position);
    }

    /**
     * Sets the two header labels from the current picks; each later check overrides the earlier
     * ones, so the deepest concrete level wins. For example, first "A", second "B", third "C"
     * shows "C", while third "全部" shows "B". If no check matches, the label keeps its previous
     * text.
     */
    private void update(String first, String second, String third, String province, String city, String area) {
        if (tv_type_name != null) {
            if (TextUtils.isEmpty(first)) {
                tv_type_name.setText("品种");
            }
            if ("全部".equals(first)) {
                tv_type_name.setText(first);
            }
            if ("全部".equals(second)) {
                tv_type_name.setText(first);
            }
            if (!TextUtils.isEmpty(third) && "全部".equals(third)) {
                tv_type_name.setText(second);
            }
            if (!TextUtils.isEmpty(third) && !"全部".equals(third)) {
                tv_type_name.setText(third);
            }
        }

        // Origin label follows the same rule: an empty province shows the placeholder, and a
        // concrete area overrides the city and province.
        if (tv_type_position != null) {
            if (TextUtils.isEmpty(province)) {
                tv_type_position.setText("产地");
            }
            if ("全部".equals(province)) {
                tv_type_position.setText(province);
            }
            if ("全部".equals(city)) {
                tv_type_position.setText(province);
            }
            if (!TextUtils.isEmpty(area) && "全部".equals(area)) {
                tv_type_position.setText(city);
            }
            if (!TextUtils.isEmpty(area) && !"全部".equals(area)) {
                tv_type_position.setText(area);
            }
        }
    }

    /**
     * 请求新商品供应数据
     *
     * @param isRefreshData LOAD_REFRESH_DATA:下拉刷新，第一页数据
     *                      LOAD_MORE_DATA:上拉加载，请求第 pageIndex 页
     */
    private void requestData(int isRefreshData, String place1, String place2, String place3, String goodTypesId, String modelID) {
        // A refresh always restarts at page 1; the more mode relies on onPullUpToRefresh having
        // already advanced pageIndex.
        if (isRefreshData == LOAD_REFRESH_DATA) {
            pageIndex = 1;
        }

        // Empty ids become "0" so Integer.parseInt gets a number; the ids themselves come from
        // String.valueOf of int type ids. For example, goodTypesId "" and modelID "7" send 0 and
        // 7.
        String PingZhongID = TextUtils.isEmpty(goodTypesId) ? "0" : goodTypesId;
        String ModelsID = TextUtils.isEmpty(modelID) ? "0" : modelID;
        // Labels are refreshed from the stored names before the request, not from the place
        // arguments.
        update(goodFirstName, goodSecondName, goodModelName, province, city, area);
        // Nothing is returned here; the new page is applied when onHandBack receives the response.
        HomeNewGoodModel.getReleaseModel().getNewGoodSupplyList(Integer.parseInt(PingZhongID), Integer.parseInt(ModelsID), 0, 0, pageIndex, mediatorName, place1, place2, place3);
    }

    /**
     * 根据关键字搜索商品供应信息
     *
     * @param keyWorkds   关键字
     * @param typeId      品种Id
     * @param Place1      产地 第一级
     * @param Place2      产地 第二级
     * @param Place3      产地 第三级
     * @param isRefreshed LOAD_REFRESH_DATA:下拉刷新，第一页数据
     *                    LOAD_MORE_DATA:上拉加载，请求第 pageIndex 页
     */
    public void requestSearchGood(String keyWorkds, String typeId, int isRefreshed, String Place1, String Place2, String Place3, String ModelsId) {
        // Same paging rule as requestData; typeId and ModelsId are passed through as strings, with
        // no conversion to 0.
        if (isRefreshed == LOAD_REFRESH_DATA) {
            pageIndex = 1;
        }
        update(goodFirstName, goodSecondName, goodModelName, province, city, area);
        HomeNewGoodModel.getReleaseModel().getSearchGood(keyWorkds, typeId, pageIndex, mediatorName, Place1, Place2, Place3, ModelsId);
    }

    /**
     * Every list, including the three cascading ones, shares this activity's onItemClick, which
     * tells them apart by the parent view id.
     */
    @Override
    protected void initSetLiseter() {
        search.setOnClickListener(this);
        il_filter_type.setOnClickListener(this);
        il_filter_positon.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        netWork.setOnReloadListeners(this);
        firstListView.setOnItemClickListener(this);
        secondListView.setOnItemClickListener(this);
        thirdListView.setOnItemClickListener(this);
        // Tapping the overlay hides the panel, the overlay itself and all three levels, without
        // changing any filter field.
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                firstListView.setVisibility(View.GONE);
                secondListView.setVisibility(View.GONE);
                thirdListView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.firstListView:
                // Picking a province clears city and area, so a later request never mixes a new
                // province with an old city.
                if (operType == TYPE_POSITION) {//产地
                    firstSelectArea = firstAdapter.getItem(position);

                    if (firstSelectArea == null) {
                        return;
                    }
                    province = firstSelectArea.getName();
                    city = "";
                    area = "";

                    // "全部" at the province level drops every origin filter but keeps the current
                    // variety and model ids.
                    if (firstSelectArea.getName().equals("全部")) {
                        address.setVisibility(View.GONE);

                        if (!isFromSearch) {
                            requestData(LOAD_REFRESH_DATA, "", "", "", goodTypeId, modelTypeId);
                        } else {
                            requestSearchGood(keyWords, goodTypeId, LOAD_REFRESH_DATA, "", "", "", modelTypeId);
                        }
                        return;
                    }

                    // A concrete province is highlighted, and its cities are loaded into the
                    // second list by name lookup in allAreas.
                    firstAdapter.setItemSelected(position);
                    firstAdapter.notifyDataSetChanged();
                    secondListView.setVisibility(View.VISIBLE);
                    decodeSecondArea(allAreas, firstSelectArea);

                } else {//品种
                    // A first-level variety pick clears the deeper names, so update shows this
                    // level until a deeper one is chosen.
                    selectFirst = firstGoddAdapter.getItem(position);

                    if (selectFirst == null) {
                        return;
                    }
                    goodFirstName = selectFirst.getTypesName();
                    goodSecondName = "";
                    goodModelName = "";

                    // "全部" here clears both ids, so the request carries no variety filter while
                    // the origin filter stays.
                    if (selectFirst.getTypesName().equals("全部")) {
                        goodTypeId = "";
                        modelTypeId = "";
                        address.setVisibility(View.GONE);

                        if (!isFromSearch) {
                            requestData(LOAD_REFRESH_DATA, province, city, area, "", "");
                        } else {
                            requestSearchGood(keyWords, "", LOAD_REFRESH_DATA, province, city, area, "");
                        }
                        return;
                    }

                    // The first-level id becomes the filter at once, so the list matches the
                    // chosen level even before deeper picks.
                    goodTypeId = String.valueOf(selectFirst.getTypeId());
                    //更新品种,清空型号
                    modelTypeId = "";
                    firstGoddAdapter.setItemSelected(position);
                    firstGoddAdapter.notifyDataSetChanged();
                    secondListView.setVisibility(View.VISIBLE);
                    decodeSecondGood(allfirstGoods, selectFirst);

                }
                // Hides the third list so entries from an earlier second-level pick are not left
                // visible.
                thirdListView.setVisibility(View.GONE);
                break;
            case R.id.secondListView:
                if (operType == TYPE_POSITION) {//产地
                    // Origin entries at this level are read straight from secondAreas, which the
                    // adapter also displays.
                    secondSelectArea = secondAreas.get(position);
                    thirdListView.setVisibility(View.VISIBLE);
                    if (secondSelectArea != null) {
                        city = secondSelectArea.getName();
                        area = "";

                        // "全部" among cities filters by province alone.
                        if (secondSelectArea.getName().equals("全部")) {
                            address.setVisibility(View.GONE);

                            if (!isFromSearch) {
                                requestData(LOAD_REFRESH_DATA, province, "", "", goodTypeId, modelTypeId);
                            } else {
                                requestSearchGood(keyWords, goodTypeId, LOAD_REFRESH_DATA, province, "", "", modelTypeId);
                            }
                            return;
                        }
                        secondAdapter.setItemSelected(position);
                        secondAdapter.notifyDataSetChanged();
                        // Concrete city: the third list is rebuilt with that city's districts.
                        decodeThirdArea(allAreas, province, city);
                    }
                } else {//品种
                    selectSecond = secondGoodAdapter.getItem(position);
                    thirdListView.setVisibility(View.VISIBLE);
                    if (selectSecond != null) {
                        goodSecondName = selectSecond.getTypesName();
                        goodModelName = "";

                        // "全部" at the second variety level falls back to the first level's id; for
                        // example, a first-level typeId of 12 makes goodTypeId "12".
                        if (selectSecond.getTypesName().equals("全部")) {
                            address.setVisibility(View.GONE);
                            goodTypeId = String.valueOf(selectFirst.getTypeId());
                            modelTypeId = "";

                            if (!isFromSearch) {
                                requestData(LOAD_REFRESH_DATA, province, city, area, goodTypeId, "");
                            } else {
                                requestSearchGood(keyWords, goodTypeId, LOAD_REFRESH_DATA, province, city, area, "");
                            }
                            return;
                        }

                        // The second-level id replaces the first-level one, so requests always
                        // carry only the deepest chosen variety id.
                        goodTypeId = String.valueOf(selectSecond.getTypeId());
                        //更新品种,清空型号
                        modelTypeId = "";
                        secondGoodAdapter.setItemSelected(position);
                        secondGoodAdapter.notifyDataSetChanged();
                        decodeThirdGood(allfirstGoods, selectFirst.getTypesName(), selectSecond);
                    }
                }
                break;
            case R.id.thirdListView:
                if (operType == TYPE_POSITION) {//产地
                    // "全部" among districts filters by province and city; any concrete district
                    // completes the origin pick and reloads.
                    thirdSelectArea = thirdAreas.get(position);

                    if (thirdSelectArea.getName().equals("全部")) {
                        address.setVisibility(View.GONE);

                        if (!isFromSearch) {
                            requestData(LOAD_REFRESH_DATA, province, city, "", goodTypeId, modelTypeId);
                        } else {
                            requestSearchGood(keyWords, goodTypeId, LOAD_REFRESH_DATA, province, city, "", modelTypeId);
                        }
                        return;
                    }

                    area = thirdSelectArea.getName();
                    threeAdapter.setItemSelected(position);
                    threeAdapter.notifyDataSetChanged();
                    address.setVisibility(View.GONE);

                    if (!isFromSearch) {
                        requestData(LOAD_REFRESH_DATA, province, city, area, goodTypeId, modelTypeId);
                    } else {
                        requestSearchGood(keyWords, goodTypeId, LOAD_REFRESH_DATA, province, city, area, modelTypeId);
                    }
                } else {
                    // 品种
                    selectThird = thirdGoodAdapter.getItem(position);
                    goodModelName = selectThird.getTypesName();

                    if (selectThird.getTypesName().equals("全部")) {
                        address.setVisibility(View.GONE);

                        if (!isFromSearch) {
                            requestData(LOAD_REFRESH_DATA, province, city, area, goodTypeId, "");
                        } else {
                            requestSearchGood(keyWords, goodTypeId, LOAD_REFRESH_DATA, province, city, area, "");
                        }
                        return;
                    }

                    // A concrete model sends both ids: goodTypeId keeps the second-level id and
                    // modelTypeId holds the model's id.
                    modelTypeId = String.valueOf(selectThird.getTypeId());
                    thirdGoodAdapter.setItemSelected(position);
                    thirdGoodAdapter.notifyDataSetChanged();
                    address.setVisibility(View.GONE);

                    if (!isFromSearch) {
                        requestData(LOAD_REFRESH_DATA, province, city, area, goodTypeId, modelTypeId);
                    } else {
                        requestSearchGood(keyWords, goodTypeId, LOAD_REFRESH_DATA, province, city, area, modelTypeId);
                    }
                }
                break;
            default:
                // Rows of the main list map to adapter entries at position minus one; the chosen
                // entry's PublicSupplyID is passed to the detail screen.
                NewGoodSupplyList goodSupplyList = goodsAdapter.getItem(position - 1);
                Bundle bundle = new Bundle();
                bundle.putString("PublicSupplyID", goodSupplyList.getPublicSupplyID());
                changeView(NewGoodsDetialActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.il_filter_type:
                // Variety header: new adapters over the shared goods lists, then the cached tree
                // is used if present, or else a request whose result reaches decodeFirstGood
                // through onHandBack.
                operType = TYPE_GOODTYPES;
                firstGoddAdapter = new GoodTypeAdapter(this, firstGoods);
                secondGoodAdapter = new GoodTypeAdapter(this, secondGoods);
                thirdGoodAdapter = new GoodTypeAdapter(this, thirdGoods);
                firstListView.setAdapter(firstGoddAdapter);
                secondListView.setAdapter(secondGoodAdapter);
                thirdListView.setAdapter(thirdGoodAdapter);
                String cacheContent = ConfigCacheUtils.getUrlCache(HomeModuleConfig.getServerUrl("basedata/goodstypesall.ashx"), ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_MEDIUM);
                if (TextUtils.isEmpty(cacheContent)) {
                    HomeNewGoodModel.getReleaseModel().getnoLoginALLGoodTypes(mediatorName);
                } else {
                    allfirstGoods = new Gson().fromJson(cacheContent, new TypeToken<List<AllGoodTypes>>() {
                    }.getType());
                    decodeFirstGood(allfirstGoods);

                }
                break;
            case R.id.il_filter_position:
                // Origin header: same pattern with areas; showAreas opens the panel only when the
                // parsed tree is non-empty.
                firstAdapter = new SelectAdapter(this, firstAreas);
                secondAdapter = new SelectAdapter(this, secondAreas);
                threeAdapter = new SelectAdapter(this, thirdAreas);
                firstListView.setAdapter(firstAdapter);
                secondListView.setAdapter(secondAdapter);
                thirdListView.setAdapter(threeAdapter);
                operType = TYPE_POSITION;
                String cacheContents = ConfigCacheUtils.getUrlCache(HomeModuleConfig.getServerUrl("basedata/areasall.ashx"), ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_ML);
                if (TextUtils.isEmpty(cacheContents)) {
                    HomeNewGoodModel.getReleaseModel().getAllAreaData(mediatorName);
                } else {
                    allAreas = new Gson().fromJson(cacheContents, new TypeToken<List<AllArea>>() {
                    }.getType());
                    showAreas();
                }

                break;
            case R.id.search:
                // The search icon opens the search screen.
                Intent intent = new Intent(this, SearchGoodActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!isFromSearch) {
            requestData(NewGoodsActivity.LOAD_REFRESH_DATA, province, city, area, goodTypeId, modelTypeId);
        } else {
            requestSearchGood(keyWords, goodTypeId, NewGoodsActivity.LOAD_REFRESH_DATA, province, city, area, modelTypeId);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isFromSearch) {//根据关键字搜索商品供应
            if (pageIndex < totalPage) {
                pageIndex++;
                requestSearchGood(keyWords, goodTypeId, NewGoodsActivity.LOAD_MORE_DATA, province, city, area, modelTypeId);
            } else {
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast("已经是最后一页");
                        listView.onRefreshComplete();
                    }
                }, 500L);

            }

        } else {
            if (pageIndex < totalPage) {
                pageIndex++;
                requestData(NewGoodsActivity.LOAD_MORE_DATA, province, city, area, goodTypeId, modelTypeId);
            } else {
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast("已经是最后一页");
                        listView.onRefreshComplete();
                    }
                }, 500L);

            }

        }
    }

    @Override
    public void onHandBack(Object obj, int taskId) {
        dimssProgress();
        listView.onRefreshComplete();
        if (taskId == MessageDef.HOME_NET_NEWGOOD_PUBLIC_SUPPLY) {
            // A null feed response shows the network error layout instead of touching the list.
            if (obj == null) {
                netWork.setVisible();
            } else {
                showData(obj);

            }
        } else if (taskId == MessageDef.HOME_NET_ALL_AREA_DATA) {
            // The area response replaces the cached tree and opens the first origin level.
            AllAreaRespMsg areaResp = (AllAreaRespMsg) obj;
            allAreas = areaResp.getAreas();
            showAreas();
        } else if (taskId == MessageDef.HOME_NET_GEA_ALL_GOOD_TYPES) {
            if (obj != null) {
                AllGoodTypsRspMsg msg = (AllGoodTypsRspMsg) obj;
                allfirstGoods = msg.getGoddModels();
                decodeFirstGood(allfirstGoods);
            }
        } else if (taskId == MessageDef.HOME_NET_SEARCH_SHOP) {//搜索商品信息返回处理
            if (obj == null) {
                netWork.setVisibility(View.VISIBLE);
            } else {
                SearchGoodRspMsg searche = (SearchGoodRspMsg) obj;
                // Pages are ten rows each, rounded up: a count of 25 gives 25 / 10 + 1 = 3, while
                // 30 gives exactly 3.
                totalPage = searche.getMessageHead().getCountTotal() % 10 == 0 ? searche.getMessageHead().getCountTotal() / 10 : (searche.getMessageHead().getCountTotal() / 10) + 1;
                List<NewGoodSupplyList> itemGoodSupplyLists = searche.getNewGoodSupplists();
                // Entries from page 1 replace the list and later pages append; an empty page 1
                // clears the list and shows the no-data view, while an empty later page changes
                // nothing.
                if (itemGoodSupplyLists != null && itemGoodSupplyLists.size() != 0) {
                    if (pageIndex == 1) {
                        newGoodLists.clear();
                    }
                    netWork.setVisibleGone();
                    noDate.setVisibility(View.GONE);
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    newGoodLists.addAll(itemGoodSupplyLists);
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    if (pageIndex == 1) {
                        newGoodLists.clear();
                        goodsAdapter.notifyDataSetChanged();
                        noDate.setVisibility(View.VISIBLE);
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                        showToast("暂无数据");
                    }
                }
            }

        }
    }


    /**
     * The origin panel opens only for a non-empty tree; otherwise it stays hidden.
     */
    private void showAreas() {
        if (allAreas != null && allAreas.size() > 0) {
            address.setVisibility(View.VISIBLE);
            decodefirstArea(allAreas);
        }
    }

    /**
     * Applies a feed response: totalPage is recomputed each time, page 1 replaces the list, and
     * later pages are appended through the adapter.
     */
    private void showData(Object data) {
        GoodNewSupplyListRspMsg supplyMsg = (GoodNewSupplyListRspMsg) data;
        List<NewGoodSupplyList> supplyList = supplyMsg.getNewGoodLists();
        totalPage = supplyMsg.getMessageHead().getCountTotal() % 10 == 0 ? supplyMsg.getMessageHead().getCountTotal() / 10 : (supplyMsg.getMessageHead().getCountTotal()) / 10 + 1;

        // Only an empty first page counts as no data; it also disables paging so the user cannot
        // pull for more.
        if ((supplyList == null || supplyList.isEmpty()) && pageIndex == 1) {
            noDate.setVisibility(View.VISIBLE);
            newGoodLists.clear();
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            goodsAdapter.notifyDataSetChanged();
            showToast("暂无数据");
        } else {
            netWork.setVisibleGone();
            noDate.setVisibility(View.GONE);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            if (pageIndex == 1) {
                newGoodLists.clear();
            }
            goodsAdapter.addAllData(supplyList);
        }
    }


    @Override
    public void onException(int taskId, Object mesage) {
        dimssProgress();
        listView.onRefreshComplete();
        if ((taskId == MessageDef.HOME_NET_NEWGOOD_PUBLIC_SUPPLY || taskId == MessageDef.HOME_NET_SEARCH_SHOP) && pageIndex > 1) {
            pageIndex--;
        }
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                netWork.setVisible();
            }
        }, 500L);
    }

    @Override
    public void reloadData() {
        netWork.setVisibleGone();
        showProgress();

        requestData(LOAD_REFRESH_DATA, "", "", "", "", "");
    }

    /**
     * Sentinel leading each origin level, coded "-1"; clicks detect it by its name, not by its
     * code.
     */
    private AllArea initAllArea() {
        AllArea allArea = new AllArea();
        allArea.setName("全部");
        allArea.setCode("-1");
        return allArea;
    }

    /**
     * The first level copies only code and name from the tree, so deeper levels are found again by
     * matching names in allAreas. Opening the panel also enables paging on the main list and hides
     * the two lower levels.
     */
    private void decodefirstArea(List<AllArea> areas) {
        firstAreas.clear();
        firstAreas.add(initAllArea());
        for (AllArea item : areas) {
            AllArea firstTemp = new AllArea();
            firstTemp.setCode(item.getCode());
            firstTemp.setName(item.getName());
            firstAreas.add(firstTemp);
        }
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        firstListView.setVisibility(View.VISIBLE);
        firstAdapter.notifyDataSetChanged();
        secondListView.setVisibility(View.GONE);
        thirdListView.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);

    }

    /**
     * Rebuilds the cities only for a concrete province: the sentinel is added first, then the
     * first tree entry whose name matches. The adapter's data is then replaced with the list.
     */
    private void decodeSecondArea(List<AllArea> areas, AllArea firstArea) {
        if (firstArea != null && !firstArea.getName().equals("全部")) {
            secondAreas.clear();
            secondAreas.add(initAllArea());
            List<AllArea> subItems = null;
            for (AllArea item : areas) {
                if (item.getName().equals(firstArea.getName())) {
                    subItems = item.getSubArea();
                    break;
                }
            }

            if (subItems != null && subItems.size() > 0) {
                for (AllArea allArea : subItems) {
                    secondAreas.add(allArea);
                }
            }
        }
        secondAdapter.replaceAllData(secondAreas);
    }

    /**
     * Finds the province, then the city, by name and rebuilds the districts; when either is "全部"
     * or the province has no cities, thirdAreas is left unchanged before the refresh.
     */
    private void decodeThirdArea(List<AllArea> areas, String province, String city) {
        List<AllArea> cityes = null;
        if (!province.equals("全部")) {
            for (AllArea item : areas) {
                if (item.getName().equals(province)) {
                    cityes = item.getSubArea();
                    break;
                }
            }

            if (cityes != null && cityes.size() > 0 && !city.equals("全部")) {
                thirdAreas.clear();
                thirdAreas.add(initAllArea());
                List<AllArea> subItems = null;
                for (AllArea item : cityes) {
                    if (item.getName().equals(city)) {
                        subItems = item.getSubArea();
                        break;
                    }
                }

                if (subItems != null && subItems.size() > 0) {
                    for (AllArea allArea : subItems) {
                        thirdAreas.add(allArea);
                    }
                }
            }
        }

        threeAdapter.notifyDataSetChanged();
    }


    /**
     * Sentinel leading each variety level, with typeId -1; handlers detect it by name.
     */
    private Good initAllGood() {
        Good good = new Good();
        good.setTypeId(-1);
        good.setTypesName("全部");
        return good;
    }

    /**
     * Opens the panel with the first variety level, copying id, name and parent id from the tree;
     * the two lower levels are hidden until a pick is made.
     */
    private void decodeFirstGood(List<AllGoodTypes> goddTypes) {
        address.setVisibility(View.VISIBLE);
        firstGoods.clear();
        firstGoods.add(initAllGood());
        for (AllGoodTypes item : goddTypes) {
            Good good = new Good();
            good.setTypeId(item.getTypeId());
            good.setTypesName(item.getTypesName());
            good.setParentId(item.getParentId());
            firstGoods.add(good);
        }
        firstListView.setVisibility(View.VISIBLE);
        firstGoddAdapter.notifyDataSetChanged();
        secondListView.setVisibility(View.GONE);
        thirdListView.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);

    }

    /**
     * The name search does not stop at a match, so if names repeat, the sub items of the last
     * matching entry fill the second level.
     */
    private void decodeSecondGood(List<AllGoodTypes> goods, Good firstData) {
        if (firstData != null && !firstData.getTypesName().equals("全部")) {
            secondGoods.clear();
            secondGoods.add(initAllGood());
            List<Good> subItems = null;
            for (AllGoodTypes item : goods) {
                if (item.getTypesName().equals(firstData.getTypesName())) {
                    subItems = item.getSubItems();
                }
            }
            if (subItems != null && subItems.size() > 0) {
                for (Good good : subItems) {
                    secondGoods.add(good);
                }
            }
        }
        secondGoodAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the tree twice by name: first to the first level's children, then to the chosen second
     * level's children, where the last matching name wins. A "全部" at either level leaves
     * thirdGoods unchanged.
     */
    private void decodeThirdGood(List<AllGoodTypes> goods, String typeName, Good secondData) {
        List<Good> sendGood = null;
        if (!typeName.equals("全部")) {
            for (AllGoodTypes item : goods) {
                if (item.getTypesName().equals(typeName)) {
                    sendGood = item.getSubItems();
                    break;
                }
            }
            if (sendGood != null && sendGood.size() > 0) {
                if (!secondData.getTypesName().equals("全部")) {
                    thirdGoods.clear();
                    thirdGoods.add(initAllGood());
                    List<Good> subItems = null;
                    for (Good item : sendGood) {
                        if (item.getTypesName().equals(secondData.getTypesName())) {
                            subItems = item.getSubItems();
                        }
                    }
                    if (subItems != null && subItems.size() > 0) {
                        for (Good allArea : subItems) {
                            thirdGoods.add(allArea);
                        }
                    }
                }
            }
        }
        thirdGoodAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHandCommand(int cmdId, Object data) {
        super.onHandCommand(cmdId, data);
    }

}
