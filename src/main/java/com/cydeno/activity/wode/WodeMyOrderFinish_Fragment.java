/*
 * Shows the user's completed orders, requested from orders/list.ashx with OrderStatus 4 and
 * fetched page by page into a pull-to-refresh list. Each page's orders are appended to the adapter
 * and to the parallel list field, so positions from clicks and from the delete callback point to
 * the same order. Pulling down clears both and reloads page 1, and pulling up asks for the next
 * page until the count from the last response is reached. A row's delete button removes the order
 * on the server and then locally.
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
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.adapter.MyOrderFinishAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.MyOrderPayMoneyAdapterMode;
import com.torsatix.nmtx.entity.MyOrderPayMoneylGsonMode;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView registers it as its own click, refresh and no-network reload listener.
 */
public class WodeMyOrderFinish_Fragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, NetworkLayout.NoNetWorkLayoutCallback {

    private LinearLayout ll_finish_netword;
    private RelativeLayout wode_finish_nodata;
    private com.prinonia.pulltorefresh.library.PullToRefreshListView clv_finish_list;
    private NetworkLayout finish__network;

    private View layout;

    //页面逻辑参数
    private SharedPreferences sp;
    private String IMEI;
    private String Token;
    private int PageSize = 10; //每页显示数据条数
    /**
     * Page index sent with each request. Pull-up raises it, a failed request lowers it back, and
     * DeleData resets it to 1.
     */
    private int PageNow = 1; //初始化页面Now=1
    /**
     * Total completed-order count from the latest response, which sets the last page for pull-up.
     */
    private int CountTotal; //接口返回参数，数据总条数
    private int num;
    private int isTag;
    private String isMM;

    //适配器Adapter
    private MyOrderFinishAdapter finishAdapter;

    private WoDeMyOrder actiay;

    //Json实体类参数
    private MyOrderPayMoneylGsonMode getFinishMode;

    /**
     * Mirrors the adapter's rows in order. onItemClick and removeOrder read it by position, so it
     * must change together with finishAdapter.
     */
    private List<MyOrderPayMoneyAdapterMode> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_wode_myorder_finish, null);
        initData();
        // initView depends on initData having created the adapter and read IMEI, Token and actiay,
        // because it binds the list and starts the first request.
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
        finishAdapter = new MyOrderFinishAdapter(getActivity());
    }

    //判断显示内容页面
    private void ShowDataView() {
        // Shows the empty-state layout whenever the adapter has no rows, for example after
        // deleting the last order.
        if (finishAdapter.getCount() == 0) {
            wode_finish_nodata.setVisibility(View.VISIBLE);
        } else {
            wode_finish_nodata.setVisibility(View.GONE);
        }
    }

    private void initView() {
        finish__network = (NetworkLayout) layout.findViewById(R.id.finish__network);
        ll_finish_netword = (LinearLayout) layout.findViewById(R.id.ll_finish_netword);
        wode_finish_nodata = (RelativeLayout) layout.findViewById(R.id.wode_finish_nodata);
        clv_finish_list = (PullToRefreshListView) layout.findViewById(R.id.clv_finish_list);
        clv_finish_list.setMode(PullToRefreshBase.Mode.BOTH);
        clv_finish_list.setAdapter(finishAdapter);
        clv_finish_list.setOnItemClickListener(this);
        clv_finish_list.setOnRefreshListener(this);
        finish__network.setOnReloadListeners(this);

        // Requests page 1 as soon as the views are bound; the rows arrive later in onSuccess.
        getFinishOrderList();

        finishAdapter.setOnFinishRemoveOrderCallBack(new MyOrderFinishAdapter.OnFinishRemoveOrderCallBack() {
            @Override
            public void onFinishRemoveOrderCallBack(String isShenFen, int position, String Id) {
                // The adapter reports a delete tap with the row position and order id, and
                // removeOrder uses the position once the server replies.
                removeOrder(isShenFen, position, Id);
            }
        });
    }

    private void setOnListener() {

    }

    /** 检查网络 */
    private boolean isNetwork() {
        boolean isNetwork = false;
        // Shows the list container when connected; otherwise shows the no-network layout, whose
        // reload calls reloadData.
        if (NmtxUtils.isNetwork(getActivity())) {
            ll_finish_netword.setVisibility(View.VISIBLE);
            finish__network.setVisibility(View.GONE);
            isNetwork = true;
        } else {
            ll_finish_netword.setVisibility(View.GONE);
            finish__network.setVisibility(View.VISIBLE);
        }
        return isNetwork;
    }

    @Override
    public void onResume() {
        super.onResume();
        isNetwork();
    }

    /** 获取我的已完成订单列表 */
    private void getFinishOrderList() {
        RequestParams params = new RequestParams();
        params.put("IMEI", IMEI);
        params.put("Token", Token);
        // Limits the shared list endpoint to status 4 orders.
        params.put("OrderStatus", 4); //订单状态，4为已完成
        params.put("PageSize", PageSize); //每页显示的数据条数，默认为10
        params.put("PageNow", PageNow);//当前页码

        AsyncHttpClientUtlis.post(getActivity(), NmtxStr.SEVER_URL + "orders/list.ashx", params, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
            @Override
            public void onSuccess(String json) {
                System.out.println("--------获取已完成订单列表----------" + json);
                getFinishMode = new Gson().fromJson(json, MyOrderPayMoneylGsonMode.class);

                isTag = getFinishMode.getTotal();
                // CountTotal is stored before the token check, so paging follows the newest
                // response.
                CountTotal = getFinishMode.getCountTotal();
                getFinishMode.getSuccess();
                try {
                    // isTokenOk can throw JSONException. In that case nothing is added and the
                    // error is only logged.
                    if (actiay.isTokenOk(json)) {
                        //在请求成功之后改变适配器数据进行界面更新
                        list.addAll(getFinishMode.getData());
                        for (int i = 0; i < getFinishMode.getData().size(); i++) {
                            finishAdapter.addItem(getFinishMode.getData().get(i));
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
                    // Undoes pull-up's increment, so the same page is requested on the next
                    // pull-up. Page 1 is never lowered.
                    PageNow--;
                }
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
                System.out.println("-----已完成页面---删除订单----------" + json);
                try {
                    JSONObject obj = new JSONObject(json);
                    obj.optString("Success");
                    String Message = obj.optString("Message");
                    // With a valid token, the row and the list entry at the same position are
                    // removed together. Otherwise the server's Message is shown.
                    if (actiay.isTokenOk(json)) {
                        finishAdapter.removeItem(position);
                        list.remove(position);
                        finishAdapter.notifyDataSetChanged();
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
        getFinishOrderList();
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Runs 500 ms after the gesture. onRefreshComplete is called once the request is sent,
        // before its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeleData();
                getFinishOrderList();
                clv_finish_list.onRefreshComplete();
            }
        }, 500);
    }

    private void DeleData() {
        // Empties the adapter and list together and resets paging, so the next response starts a
        // new list.
        PageNow = 1;
        finishAdapter.setmList(null);
        list = null;
        list = new ArrayList<MyOrderPayMoneyAdapterMode>();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rounds CountTotal up to pages of 10. For example, 41 orders gives 41 / 10 + 1 =
                // 5 pages, 40 gives 4, and 0 gives 0, so pull-up on an empty list always shows the
                // last-page toast.
                if (CountTotal % 10 == 0) {
                    num = CountTotal / 10;
                } else {
                    num = CountTotal / 10 + 1;
                }
                // At or past the last page only a toast appears. For example, with 5 pages and
                // PageNow at 5, no request is sent.
                if (PageNow >= num) {
                    NmtxUtils.showToast(getActivity(), "已经是最后一页");
                } else {
                    PageNow++;
                    getFinishOrderList();
                }
                clv_finish_list.onRefreshComplete();
            }
        }, 500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent2 = new Intent(actiay, WoDePublishDetails.class);
        // The tapped position is reduced by one before indexing list, so row position 1 reads
        // index 0. When IsBuyer is "0", ISMM is sent as 卖家, otherwise as 买家.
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
        // Closes the host activity once the details screen is started.
        actiay.finish();
    }

}
