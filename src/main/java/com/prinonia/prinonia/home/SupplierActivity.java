/*
 * Lists suppliers in a pull-to-refresh list, with goods-type, supply-type and area filter panels
 * run by Purch_Supp_Market_Par_Activity. initData binds the views, then creates the lists,
 * adapters and "all" placeholder entries that the filter logic uses, and finally calls
 * requestData(1). Pulling down calls requestData(1). Pulling up increments currentPage and calls
 * requestData(2) while currentPage is below totalPage. onHandBack recomputes totalPage at 10 rows
 * per page and either replaces or appends rows depending on currentPage. onException rolls
 * currentPage back and shows the network layout. Tapping a row opens SupplierDetailActivity with
 * the supplier id.
 */
package com.prinonia.prinonia.home;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydeno.app.R;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.home.adapter.AreasAdapter;
import com.prinonia.prinonia.home.adapter.GoodAdapter;
import com.prinonia.prinonia.home.adapter.MarketAdapter;
import com.prinonia.prinonia.home.adapter.PurchaeAndSupplyTypeAdapter;
import com.prinonia.prinonia.home.adapter.SupplierAdapter;
import com.prinonia.prinonia.home.entity.AllArea;
import com.prinonia.prinonia.home.entity.Area;
import com.prinonia.prinonia.home.entity.Good;
import com.prinonia.prinonia.home.entity.Market;
import com.prinonia.prinonia.home.entity.PurchaeAndSuppleType;
import com.prinonia.prinonia.home.entity.SuppliermanagementList;
import com.prinonia.prinonia.home.message.CommanyListRspMsg;
import com.prinonia.prinonia.home.message.PurchaeTypeMessage;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.prinonia.release.SelectAdapter;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SupplierActivity extends Purch_Supp_Market_Par_Activity implements NetworkLayout.NoNetWorkLayoutCallback, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Pull-to-refresh list of suppliers; Mode.BOTH enables both pull directions, which dispatch to
     * onPullDownToRefresh and onPullUpToRefresh.
     */
    private PullToRefreshListView listView;
    /**
     * Rows backing the adapter. They are replaced when a page-1 reply arrives and appended to for
     * later pages.
     */
    private List<SuppliermanagementList> suppliermanagementLists;
    SupplierAdapter adapter;
    @Override
    protected int setLayoutResID() {

        return R.layout.activity_supplier;
    }

    @Override
    protected void initData() {
        lin_lv = (LinearLayout) findViewById(R.id.lin_lv);
        netWork = (NetworkLayout) findViewById(R.id.netWork);
        rel_good_type = (RelativeLayout) findViewById(R.id.rel_good_type);
        rel_purchae_supple_type = (RelativeLayout) findViewById(R.id.rel_purchae_supple_type);
        reL_produce_area = (RelativeLayout) findViewById(R.id.reL_produce_area);
        noDate = (View) findViewById(R.id.noDate);
        // Both the no-data view and the network-error layout start hidden until a reply or an
        // error arrives.
        noDate.setVisibility(View.GONE);

        netWork.setVisibleGone();
        str_all = getResources().getString(R.string.str_all);

        statusHeigh = findViewById(R.id.statusHeigh);
        setStatusVisibile(statusHeigh);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        suppliermanagementLists = new ArrayList<>();
        adapter = new SupplierAdapter(this, suppliermanagementLists);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        firstListView = (ListView) findViewById(R.id.optional_add_category_listview);
        secondListView = (ListView) findViewById(R.id.optional_add_type_listview);
        thirdListView = (ListView) findViewById(R.id.optional_add_breed_listview);
        tv_good_type = (TextView) findViewById(R.id.tv_good_type);
        tv_middle_type = (TextView) findViewById(R.id.tv_business_type);
        tv_produce_area = (TextView) findViewById(R.id.reL_produce_area_tv);

        lin_lv = (LinearLayout) findViewById(R.id.lin_lv);

        markets = new ArrayList<>();
        marketAdapter = new MarketAdapter(this, markets);
        areas = new ArrayList<>();
        areAdapter = new AreasAdapter(this, areas);
        firstGoodData = new ArrayList<>();
        secondGoodData = new ArrayList<>();
        thirdGoodData = new ArrayList<>();
        allFirstGoodsData = new ArrayList<>();
        firstAreas = new ArrayList<>();
        secondAreas = new ArrayList<>();
        thirdAreas = new ArrayList<>();
        // The "全部" area is the starting selection for all three area levels, and showFirstListivew
        // puts it in front of the first-level areas.
        allAllArea = new AllArea();
        allAllArea.setName("全部");
        currentFirstAllArea = allAllArea;
        currentSecondAllArea = allAllArea;
        currentThirdArea = allAllArea;
        firstAdapter = new SelectAdapter(this, firstAreas);
        secondAdapter = new SelectAdapter(this, secondAreas);
        thirdAdapter = new SelectAdapter(this, thirdAreas);

        AllpurchaTypes = new ArrayList<>();
        firstGoodsAdapter = new GoodAdapter(this, firstGoodData);
        secondGoodsAdapter = new GoodAdapter(this, secondGoodData);
        thirdGoodsAdapter = new GoodAdapter(this, thirdGoodData);
        purchaeAdapter = new PurchaeAndSupplyTypeAdapter(this, AllpurchaTypes);
        // "All" entries labelled with str_all for goods type, purchase/supply type and area.
        // showFirstListivew puts allGood in front of the goods list.
        allGood = new Good();
        allGood.setTypesName(str_all);
        allPurchaeAndSuppleType = new PurchaeAndSuppleType();
        allPurchaeAndSuppleType.setTypesName(str_all);
        allArea = new Area();
        allArea.setAreaName(str_all);
        // Current goods-type, purchase/supply-type and market selections all start with id 0.
        currentGood = new Good();
        currentGood.setTypeId(0);
        currentPurchaeAndSuppleType = new PurchaeAndSuppleType();
        currentPurchaeAndSuppleType.setTypeId(0);
        currentMarket = new Market();
        currentMarket.setMarketId(0);
        // The first page is requested only after every list and adapter above exists, since the
        // reply fills them.
        requestData(1);
    }

    @Override
    protected void initSetLiseter() {
        // The parent registers its own listeners first, then the refresh and row-click listeners
        // are added.
        super.initSetLiseter();
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(list_onitemlistense);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        requestData(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: on page 2 of 3, the page becomes 3 and the next page is requested. On page 3 of
        // 3, a toast appears after 500 ms and the refresh indicator is closed.
        if (currentPage < totalPage) {
            currentPage++;
            requestData(2);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast("已经是最后一页");
                    listView.onRefreshComplete();
                }
            }, 500);
        }
    }

    AdapterView.OnItemClickListener list_onitemlistense = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view,
                                int position, long l) {
            // position - 1 skips the header row that the pull-to-refresh list puts at position 0.
            SuppliermanagementList sl = suppliermanagementLists.get(position - 1);
            if (sl != null) {
                Intent in = new Intent(
                        SupplierActivity.this,
                        SupplierDetailActivity.class);
                String i = sl.getId();
                in.putExtra("id", i);
                startActivity(in);
            }

        }
    };

    @Override
    public void onHandBack(Object obj, int taskId) {

        // Every reply first stops the progress dialog, hides no-data and ends the refresh
        // indicator.
        dimssProgress();
        noDate.setVisibility(View.GONE);
        listView.onRefreshComplete();
        // A null reply shows the network layout and is not passed to the parent.
        if (obj == null) {
            netWork.setVisible();
        } else {
            // The parent sees every non-null reply before the supplier-list task id is checked.
            super.onHandBack(obj, taskId);
            if (taskId == MessageDef.HOME_NET_COMMPANY_LIST) {
                CommanyListRspMsg msg = (CommanyListRspMsg) obj;
                List<SuppliermanagementList> sls = msg.getSuppliermanagementList();
                // Pages of 10, rounded up: CountTotal 25 gives 3, 20 gives 2, and 0 gives 0.
                totalPage = msg.getMessageHead().getCountTotal() % 10 == 0 ? msg.getMessageHead().getCountTotal() / 10 : msg.getMessageHead().getCountTotal() / 10 + 1;
                // Page 1 replaces the rows and shows no-data if it came back empty. A later page
                // appends, and an empty later page leaves the rows unchanged.
                if (currentPage == 1) {
                    suppliermanagementLists.clear();
                    if ((sls == null || sls.size() == 0) && currentPage == 1) {
                        noDate.setVisibility(View.VISIBLE);
                    }
                }
                if (sls != null && sls.size() > 0) {
                    suppliermanagementLists.addAll(sls);
                    noDate.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void doInitData_for_suppy_type(Object obj) {
        PurchaeTypeMessage msg = (PurchaeTypeMessage) obj;
        List<PurchaeAndSuppleType> list = msg.getGoddTypeBeans();
        // An empty or missing type list keeps the previous AllpurchaTypes and shows a toast.
        if (list != null && list.size() > 0) {
            AllpurchaTypes.clear();
            AllpurchaTypes.addAll(list);

        } else {
            Toast.makeText(SupplierActivity.this, "服务器未返回一级数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestData_tv_middle_type() {
        HomeNewGoodModel.getReleaseModel().getSupplyType(mediatorName);
    }

    @Override
    public void showFirstListivew() {

        noDate.setVisibility(View.GONE);
        netWork.setVisibleGone();
        // CURRENT_STATE picks the panel to fill. 1 loads goods types into the first list. 2 shows
        // the purchase/supply types in the second list. 3 loads areas into the first list without
        // changing list visibility. Any other value only shows lin_lv.
        if (CURRENT_STATE == 1) {
            firstGoodData.clear();
            firstGoodData.add(allGood);
            firstGoodData.addAll(allFirstGoodsData);
            firstListView.setAdapter(firstGoodsAdapter);
            firstGoodsAdapter.notifyDataSetChanged();
            firstListView.setVisibility(View.VISIBLE);
            thirdListView.setVisibility(View.INVISIBLE);
            secondListView.setVisibility(View.INVISIBLE);
        } else if (CURRENT_STATE == 2) {
            firstListView.setVisibility(View.INVISIBLE);
            thirdListView.setVisibility(View.INVISIBLE);
            secondListView.setVisibility(View.VISIBLE);
            // A new adapter is built over the same AllpurchaTypes list each time this panel opens.
            purchaeAdapter = new PurchaeAndSupplyTypeAdapter(this, AllpurchaTypes);
            secondListView.setAdapter(purchaeAdapter);
            purchaeAdapter.notifyDataSetChanged();
        } else if (CURRENT_STATE == 3) {

            firstAreas.clear();
            firstAreas.add(allAllArea);
            firstAreas.addAll(firstAll);
            firstListView.setAdapter(firstAdapter);
            firstAdapter.notifyDataSetChanged();
        }

        lin_lv.setVisibility(View.VISIBLE);
    }

    @Override
    public void reloadData() {

        // Retry from the network layout hides it, shows progress and requests page 1 again.
        netWork.setVisibleGone();
        showProgress();
        requestData(1);
    }

    @Override
    public void onException(int taskId, final Object mesage) {
        dimssProgress();
        listView.onRefreshComplete();
        // A failed supplier page rolls back the pull-up increment, so the next pull-up asks for
        // the same page. For example, failing on page 3 returns currentPage to 2, and the next
        // pull-up requests 3 again.
        if (taskId == MessageDef.HOME_NET_COMMPANY_LIST && currentPage > 1) {
            currentPage--;
        }
        // After 500 ms the network layout is shown, the no-data view is hidden, and any server
        // message appears as a toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                netWork.setVisible();
                noDate.setVisibility(View.GONE);
                if (mesage != null) {
                    BaseRespMessage base = (BaseRespMessage) mesage;
                    if (base != null) {
                        showToast(base.getMessageHead().getMessage());
                    }
                }


            }
        }, 500);
    }

    @Override
    public void onHandCommand(int cmdId, Object data) {
        super.onHandCommand(cmdId, data);

    }

}
