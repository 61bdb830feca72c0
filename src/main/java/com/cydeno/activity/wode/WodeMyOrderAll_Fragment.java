/*
 * Shows the signed-in user's full order list in a pull-to-refresh list, fetched page by page from
 * orders/list.ashx with the stored IMEI and token. Each page's orders are appended both to the
 * adapter and to the parallel list field, so a row position from a click or an adapter callback
 * points to the same order in list. Pulling down clears both and reloads page 1. Pulling up
 * fetches the next page until the count from the last response is reached. Per-row buttons act by
 * order status: they open a details form, check the supplier's bank cards, or delete the order,
 * and a row tap opens order details.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.home.AddInformaitonActivity;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.torsatix.nmtx.adapter.MyOrderAllAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetSupplierBankListGsonMode;
import com.torsatix.nmtx.entity.MyOrderPayMoneyAdapterMode;
import com.torsatix.nmtx.entity.MyOrderPayMoneylGsonMode;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, refresh and no-network reload listener, and initView registers it for all
 * three.
 */
public class WodeMyOrderAll_Fragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, NetworkLayout.NoNetWorkLayoutCallback {

    private LinearLayout ll_order_netword;
    private RelativeLayout wode_allOrder_nodata;
    private com.prinonia.pulltorefresh.library.PullToRefreshListView clv_order_list;
    private NetworkLayout order__network;

    private View layout;

    //页面逻辑参数
    private SharedPreferences sp;
    private String IMEI;
    private String Token;
    private int PageSize = 10; //每页显示数据条数
    /**
     * Page index sent with each list request. Pull-up raises it, a failed request lowers it again,
     * and DeleData resets it to 1.
     */
    private int PageNow = 1; //初始化页面Now=1
    /**
     * Total order count from the latest list response, which pull-up uses to work out the last
     * page.
     */
    private int CountTotal; //接口返回参数，数据总条数
    private int num;
    private int isTag;
    private String isMM;

    //适配器Adapter
    private MyOrderAllAdapter allAdapter;

    private WoDeMyOrder actiay;

    //Json实体类参数
    private MyOrderPayMoneylGsonMode getAllMode;
    private GetSupplierBankListGsonMode getBankMode;

    /**
     * Holds the orders in the same order as the adapter's rows. onItemClick and the row callbacks
     * read it by position, so it must change together with the adapter.
     */
    private List<MyOrderPayMoneyAdapterMode> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_wode_myorder_all, null);
        // initData must run before initView, because initView binds allAdapter and starts the
        // first request, which needs IMEI, Token and actiay.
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
        allAdapter = new MyOrderAllAdapter(getActivity());
    }

    //判断显示内容页面
    private void ShowDataView() {
        // Shows the empty-state layout when the adapter holds no rows, for example when the first
        // page returns nothing or the last order is deleted.
        if (allAdapter.getCount() == 0) {
            wode_allOrder_nodata.setVisibility(View.VISIBLE);
        } else {
            wode_allOrder_nodata.setVisibility(View.GONE);
        }
    }

    private void initView() {
        order__network = (NetworkLayout) layout.findViewById(R.id.order__network);
        ll_order_netword = (LinearLayout) layout.findViewById(R.id.ll_order_netword);
        wode_allOrder_nodata = (RelativeLayout) layout.findViewById(R.id.wode_allOrder_nodata);
        clv_order_list = (com.prinonia.pulltorefresh.library.PullToRefreshListView) layout.findViewById(R.id.clv_order_list);
        // BOTH enables the pull-down gesture, which reloads from page 1, and the pull-up gesture,
        // which loads the next page.
        clv_order_list.setMode(PullToRefreshBase.Mode.BOTH);
        clv_order_list.setAdapter(allAdapter);
        clv_order_list.setOnItemClickListener(this);
        clv_order_list.setOnRefreshListener(this);
        order__network.setOnReloadListeners(this);

        // Requests the first page as soon as the views are bound; its rows arrive later in
        // onSuccess.
        getAllOrderList();

        allAdapter.setOnAllOrderBtnCallBack(new MyOrderAllAdapter.OnAllOrderBtnCallBack() {
            @Override
            public void onAllOrderBtnCallBack(String isShenFen, int position, String Id, String SupplierId) {
                // For status 4.1, when isShenFen is "1" this opens the information form with the
                // order id, supplier id and total price; otherwise it checks the supplier's bank
                // cards.
                if (list.get(position).getOrderStatus().equals("4.1")) {
                    if (isShenFen.equals("1")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AddInformaitonActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", list.get(position).getId());
                        bundle.putString("shopId", list.get(position).getSupplierId());
                        bundle.putString("PayAamount", list.get(position).getTotPrice());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {                                    /** 获取供应商的银行卡列表信息 */
                        getSupplierBankList(SupplierId);
                    }
                }

                // Status 4.3 opens the same form when isShenFen is "1" and does nothing otherwise.
                if (list.get(position).getOrderStatus().equals("4.3")) {
                    if (isShenFen.equals("1")) {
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
                // Status 4.4 deletes the order and passes the same position, so the row can be
                // removed once the server confirms.
                if (list.get(position).getOrderStatus().equals("4.4")) {
                    removeOrder(isShenFen, position, Id);
                }
            }
        });
    }

    private void setOnListener() {

    }

    /** 检查网络 */
    private boolean isNetwork() {
        boolean isNetwork = false;
        // Shows the list container when connected; otherwise shows the no-network layout, whose
        // reload button calls reloadData.
        if (NmtxUtils.isNetwork(getActivity())) {
            ll_order_netword.setVisibility(View.VISIBLE);
            order__network.setVisibility(View.GONE);
            isNetwork = true;
        } else {
            ll_order_netword.setVisibility(View.GONE);
            order__network.setVisibility(View.VISIBLE);
        }
        return isNetwork;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks connectivity each time the fragment resumes. It only toggles the layouts and
        // does not refetch.
        isNetwork();
    }

    /** 获取我的全部订单列表 */
    private void getAllOrderList() {
        RequestParams params = new RequestParams();
        params.put("IMEI", IMEI);
        params.put("Token", Token);
        params.put("PageSize", PageSize); //每页显示的数据条数，默认为10
        params.put("PageNow", PageNow);//当前页码

        // Posts the page request. Rows are added only in the asynchronous onSuccess, so callers
        // must not expect list to be filled when this returns.
        AsyncHttpClientUtlis.post(getActivity(), NmtxStr.SEVER_URL + "orders/list.ashx", params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
            @Override
            public void onSuccess(String json) {
                getAllMode = new Gson().fromJson(json, MyOrderPayMoneylGsonMode.class);

                isTag = getAllMode.getTotal();
                // CountTotal is updated before the token check, so pull-up paging follows the
                // latest response even when its rows are not shown.
                CountTotal = getAllMode.getCountTotal();
                getAllMode.getSuccess();
                try {
                    // isTokenOk can throw JSONException. In that case the error is only logged and
                    // no rows are added.
                    if (actiay.isTokenOk(json)) {
                        //在请求成功之后改变适配器数据进行界面更新
                        list.addAll(getAllMode.getData());
                        for (int i = 0; i < getAllMode.getData().size(); i++) {
                            allAdapter.addItem(getAllMode.getData().get(i));
                        }
                        ShowDataView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(byte[] responseBody) {
                //fail callBack
                if (PageNow > 1) {
                    PageNow--;
                }
            }
        });
    }

    /** 获取供应商的银行卡列表信息 */
    private void getSupplierBankList(String SupplierId) {
        RequestParams params = new RequestParams();
        params.put("Id", SupplierId);

        AsyncHttpClientUtlis.post(getActivity(), NmtxStr.SEVER_URL + "bank/get.ashx", params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
            @Override
            public void onSuccess(String json) {
                getBankMode = new Gson().fromJson(json, GetSupplierBankListGsonMode.class);

                getBankMode.getSuccess();
                try {
                    if (actiay.isTokenOk(json)) {
                        // A Total of "0" sends the user to add a bank card and closes the host
                        // activity. Any other total does nothing here.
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
                //fail callBack
            }
        });
    }

    /** 删除己方订单 */
    private void removeOrder(String isShenFen, int position, String Id) {
        RequestParams params = new RequestParams();
        params.put("IMEI", IMEI);
        params.put("Token", Token);//必备参数
        params.put("OrderId", Id);//订单Id

        AsyncHttpClientUtlis.post(getActivity(), NmtxStr.SEVER_URL + "orders/delete.ashx", params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    obj.optString("Success");
                    String Message = obj.optString("Message");
                    // Only with a valid token are the row and the list entry at the same position
                    // removed, which keeps both aligned. Otherwise the server's Message is shown.
                    if (actiay.isTokenOk(json)) {
                        allAdapter.removeItem(position);
                        list.remove(position);
                        allAdapter.notifyDataSetChanged();
                        ShowDataView();
                        NmtxUtils.showToast(actiay, "删除成功");
                    } else {
                        NmtxUtils.showToast(actiay, Message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(byte[] responseBody) {
                //fail callBack
            }
        });
    }

    @Override
    public void reloadData() {
        // Called from the no-network layout. It rechecks the connection, clears the data and
        // fetches page 1 again.
        isNetwork();
        DeleData();
        getAllOrderList();
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // The reload runs 500 ms after the gesture. onRefreshComplete is called right after the
        // request is sent, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeleData();
                getAllOrderList();
                clv_order_list.onRefreshComplete();
            }
        }, 500);
    }

    private void DeleData() {
        // Resets paging and empties the adapter and list together, so the next response starts a
        // fresh list.
        PageNow = 1;
        allAdapter.setmList(null);
        list = null;
        list = new ArrayList<MyOrderPayMoneyAdapterMode>();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rounds CountTotal up to whole pages of 10. For example, 23 orders gives 23 / 10
                // + 1 = 3 pages, 20 gives 2, and 0 gives 0, so pull-up on an empty list always
                // shows the last-page toast.
                if (CountTotal % 10 == 0) {
                    num = CountTotal / 10;
                } else {
                    num = CountTotal / 10 + 1;
                }
                // At or past the last page only a toast is shown. For example, with 3 pages and
                // PageNow at 3, no request is made.
                if (PageNow >= num) {
                    NmtxUtils.showToast(getActivity(), "已经是最后一页");
                } else {
                    PageNow++;
                    getAllOrderList();
                }
                clv_order_list.onRefreshComplete();
            }
        }, 500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent2 = new Intent(getActivity(), WoDePublishDetails.class);
        // position is reduced by one before indexing list, so the tapped row at position 1 reads
        // list index 0. When IsBuyer is "0", ISMM is sent as 卖家; anything else sends 买家.
        if (list.get(position - 1).getIsBuyer().equals("0")) {
            isMM = "卖家";
            intent2.putExtra("WodeGoodsOrderId", list.get(position - 1).getId());
            intent2.putExtra("ISMM", isMM);
        } else {
            isMM = "买家";
            intent2.putExtra("WodeGoodsOrderId", list.get(position - 1).getId());
            intent2.putExtra("ISMM", isMM);
        }
        startActivity(intent2);
        // Closes the host activity after launching the details screen.
        getActivity().finish();
    }
}
