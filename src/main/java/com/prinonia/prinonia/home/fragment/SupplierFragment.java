/*
 * Shows a paged, pull-to-refresh list of SuppliermanagementList entries through
 * PurchasingAgentAdapter, and opens PurchasingAgentDetailActivity for a tapped entry. Nothing
 * loads at creation: updateByMarkId stores the mark and requests page 1, a pull-down does the
 * same, and a pull-up advances currentPage and requests that page. Results arrive later in
 * onHandBack, keyed by taskId. A page 1 response replaces the list, later pages append to it, and
 * totalPage is recomputed from the reported total. onException ends the refresh animation and
 * steps the page back, so a failed load-more is retried as the same page.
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
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.home.PurchasingAgentDetailActivity;
import com.prinonia.prinonia.home.adapter.PurchasingAgentAdapter;
import com.prinonia.prinonia.home.entity.SuppliermanagementList;
import com.prinonia.prinonia.home.message.CommanyListRspMsg;
import com.prinonia.prinonia.home.message.PurchaseListRspMes;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.pulltorefresh.library.PullToRefreshBase;
import com.prinonia.pulltorefresh.library.PullToRefreshListView;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplierFragment extends NongmaiBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private View rootView;
    private PullToRefreshListView mListView;
    private PurchasingAgentAdapter adapter;
    private List<SuppliermanagementList> suppliermanagementLists;

    public static final int LOAD_DATA = 1;
    public static final int LOAD_MORE = 2;
    /**
     * Sent as the third argument of getPurchaseList, and set only through updateByMarkId.
     */
    private int markid;
    private int currentPage = 1;
    /**
     * Zero until the first response arrives, so a pull-up before any data only closes the refresh
     * indicator.
     */
    public int totalPage;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragement_supplier, null);
        initData();
        initSetLiseter();
        return rootView;
    }


    private void initSetLiseter() {
        mListView.setOnItemClickListener(this);
    }

    private void initData() {
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        suppliermanagementLists = new ArrayList<SuppliermanagementList>();
        adapter = new PurchasingAgentAdapter(getActivity(), suppliermanagementLists);

        // BOTH turns on the pull gesture at both ends of the list.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(adapter);
    }


    public void updateByMarkId(int mark) {
        markid = mark;
        requestData(LOAD_DATA);
    }

    private void requestData(int oper) {
        if (oper == LOAD_DATA) {
            currentPage = 1;
        }
        if (NmtxUtils.isNetwork(getActivity())) {
            HomeNewGoodModel.getReleaseModel().getPurchaseList(0, 0, markid, 0, 0, currentPage, mediatorName);
        }
    }


    @Override
    public void onHandBack(Object obj, int taskId) {
        // Closes the refresh indicator for every response, whatever taskId it carries.
        mListView.onRefreshComplete();
        // page count is derived from the total with 10 items per page
        if (taskId == MessageDef.HOME_NET_COMMPANY_LIST) {
            if (obj != null) {
                CommanyListRspMsg msg = (CommanyListRspMsg) obj;
                List<SuppliermanagementList> sls = msg.getSuppliermanagementList();
                // Rounds up: a total of 25 gives 25 / 10 + 1 = 3 pages, 20 gives exactly 2, and 0
                // gives 0.
                totalPage = msg.getTotal() % 10 == 0 ? msg.getTotal() / 10 : msg.getTotal() / 10 + 1;
                // Only a page 1 response clears the old rows; any other page is appended after
                // them.
                if (currentPage == 1) {
                    suppliermanagementLists.clear();
                }
                if (sls != null) {
                    suppliermanagementLists.addAll(sls);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (taskId == MessageDef.HOME_NET_PURCHASER_LIST) {
            if (obj != null) {
                PurchaseListRspMes msg = (PurchaseListRspMes) obj;
                List<SuppliermanagementList> sls = msg.getSuppliermanagementList();
                // Uses the same rounding as above, but the total comes from the message head's
                // count.
                totalPage = msg.getMessageHead().getCountTotal() % 10 == 0 ? msg.getMessageHead().getCountTotal() / 10 : msg.getMessageHead().getCountTotal() / 10 + 1;
                if (currentPage == 1) {
                    suppliermanagementLists.clear();
                }
                if (sls != null) {
                    suppliermanagementLists.addAll(sls);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onException(int taskId, Object mesage) {
        super.onException(taskId, mesage);
        mListView.onRefreshComplete();
        // Undoes the increment made by onPullUpToRefresh, so the failed page is requested again
        // next time. Page 1 never drops below 1.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData(LOAD_DATA);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With totalPage 3 and currentPage 2, the page becomes 3 and is requested as LOAD_MORE,
        // which keeps the existing rows.
        if (currentPage <= totalPage) {
            currentPage++;
            requestData(LOAD_MORE);
        } else {
            // There is nothing to request, so the indicator started by the gesture is closed 500
            // ms later on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 500);
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position includes the pull-to-refresh header row
        SuppliermanagementList sl = suppliermanagementLists.get(position - 1);
        // A null entry is skipped. Otherwise the detail screen gets the entry's id under the key
        // "id".
        if (sl != null) {
            Intent in = new Intent(getActivity(), PurchasingAgentDetailActivity.class);
            String i = sl.getId();
            in.putExtra("id", i);
            startActivity(in);
        }
    }
}
