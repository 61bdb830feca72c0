/*
 * Lists SupplyBean entries in a ListView through OtherSupplysGoodsAdapter, and opens
 * NewGoodsDetialActivity for a tapped entry. The fragment owns the backing list: initData hands it
 * to the adapter, and updateList replaces its contents from outside before refreshing the adapter.
 * requestData resets to page 1 for LOAD_DATA and, only when a network is available, asks
 * HomeNewGoodModel for the page in currentPage, tagged with mediatorName. onHandBack receives
 * model results and leaves them unhandled.
 */
package com.prinonia.prinonia.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.home.NewGoodsDetialActivity;
import com.prinonia.prinonia.home.adapter.OtherSupplysGoodsAdapter;
import com.prinonia.prinonia.home.entity.SupplyBean;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

public class Supplier02Fragment extends NongmaiBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private View rootView;

    private OtherSupplysGoodsAdapter adapter;
    private List<SupplyBean> otherSupplys;
    private ListView mListView;

    public static final int LOAD_DATA = 1;
    public static final int LOAD_MORE = 2;

    private int currentPage = 1;
    public int totalPage;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout parameters are not resolved against a
        // container.
        rootView = View.inflate(getActivity(), R.layout.fragement_02supplier, null);
        initData();
        initSetLiseter();
        return rootView;
    }


    private void initSetLiseter() {
        mListView.setOnItemClickListener(this);

    }


    /**
     * The argument must not be null, since addAll is called on it directly. An empty list clears
     * the view.
     */
    public void updateList(List<SupplyBean> list) {
        otherSupplys.clear();
        otherSupplys.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        mListView = (ListView) rootView.findViewById(R.id.listView);
        otherSupplys = new ArrayList<SupplyBean>();
        adapter = new OtherSupplysGoodsAdapter(getActivity(), otherSupplys);
        mListView.setAdapter(adapter);
    }

    private void requestData(int oper) {
        if (oper == LOAD_DATA) {
            currentPage = 1;
        }
        if (NmtxUtils.isNetwork(getActivity())) {
            HomeNewGoodModel.getReleaseModel().getCommanyList(0, 0, 0, 0, 0, currentPage,  mediatorName);
        }
    }


    @Override
    public void onHandBack(Object obj, int taskId) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Once currentPage has passed totalPage, an empty task is posted to run 500 ms later on
        // the thread that created the Handler.
        if (currentPage > totalPage) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        {
            // The check keeps get(pos) from running on an empty list. pos is used as the index
            // unchanged.
            if (otherSupplys != null && otherSupplys.size() > 0) {
                SupplyBean s = otherSupplys.get(pos);
                Bundle bundle = new Bundle();
                bundle.putString("PublicSupplyID", s.getPublicSupplyID());
                Intent intent = new Intent(getActivity(), NewGoodsDetialActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // The host activity is closed after the detail screen starts, so going back does
                // not return to this list.
                getActivity().finish();
            }
        }
    }
}
