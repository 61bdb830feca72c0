/*
 * Shows PrimaryBusinessBean items in a ListView filled by PrimanyBuinessGoodsAdapter, and shows a
 * NetworkLayout placeholder instead when there is no connection. onCreateView inflates the layout,
 * and initData binds the adapter to the fragment's own list. Callers then push data through
 * updateList, which swaps that list's contents and notifies the adapter. On each onResume, and on
 * each reload request from the NetworkLayout, connectivity is checked again to decide which of the
 * two views is visible. updateData must run before onCreateView for its flag to reach the adapter.
 */
package com.prinonia.prinonia.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseFragment;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.prinonia.prinonia.home.adapter.PrimanyBuinessGoodsAdapter;
import com.prinonia.prinonia.home.entity.PrimaryBusinessBean;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首要业务
 */
public class MianProductFragment extends NongmaiBaseFragment implements AdapterView.OnItemClickListener, NetworkLayout.NoNetWorkLayoutCallback {
    private View rootView;

    private ListView clv_wode_primarygoods_list;
    private LinearLayout ll_primaryGoods_netword;
    private NetworkLayout MianProduc_network;

    private List<PrimaryBusinessBean> list;
    private PrimanyBuinessGoodsAdapter pAdapter;
    /**
     * Read only once, when initData builds the adapter, so changing it later has no effect on the
     * existing adapter.
     */
    private int flag=0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragement_primarygoods, container, false);
        initData();
        return rootView;
    }
    public void updateData(int flag){
        this.flag=flag;
    }


    private void initData() {
        // A list given to updateList before onCreateView is dropped here, because this fresh empty
        // list replaces it.
        list = new ArrayList<PrimaryBusinessBean>();
        clv_wode_primarygoods_list = (ListView) rootView.findViewById(R.id.clv_primaryGoods_list);
        MianProduc_network = (NetworkLayout) rootView.findViewById(R.id.primaryGoods__network);
        ll_primaryGoods_netword = (LinearLayout) rootView.findViewById(R.id.ll_primaryGoods_netword);

        pAdapter = new PrimanyBuinessGoodsAdapter(getActivity(), list,flag);
        clv_wode_primarygoods_list.setAdapter(pAdapter);
        MianProduc_network.setOnReloadListeners(this);
    }

    public void updateList(List<PrimaryBusinessBean> list){
        if (this.list == null) {
            this.list = new ArrayList<PrimaryBusinessBean>();
        }
        // Contents are replaced in place, so the field stays the same list object that initData
        // gave the adapter. A null or empty argument leaves the list empty.
        this.list.clear();
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        if (pAdapter != null) {
            pAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reloadData() {
        isNetwork();
    }

    @Override
    public void onResume() {
        super.onResume();
        isNetwork();
    }

    /**
     * Returns true when NmtxUtils reports a connection. The content container and the placeholder
     * are always set to opposite visibility.
     */
    private boolean isNetwork() {
        boolean isNetwork = false;
        if (NmtxUtils.isNetwork(getActivity())) {
            isNetwork = true;
            ll_primaryGoods_netword.setVisibility(View.VISIBLE);
            MianProduc_network.setVisibility(View.GONE);
        } else {
            ll_primaryGoods_netword.setVisibility(View.GONE);
            MianProduc_network.setVisibility(View.VISIBLE);
        }
        return isNetwork;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
