/*
 * Lets the user type a keyword or pick one from a saved history list, then requests a goods
 * search. When the result is not empty it opens NewGoodsActivity with the goods and a page count,
 * and closes itself. The history is a List<SearchLocal> loaded from the serialized "search_good"
 * file in initView and shown through SearchAdapter, with a footer row that holds a clear control.
 * It is written back to that file on a serial task from onDestroy. A TextWatcher keeps keyWords in
 * step with the edit text, and tapping a history row overwrites it. Replies arrive in onHandBack
 * by task id and errors arrive in onException.
 */
package com.prinonia.prinonia.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.prinonia.http.localTask.AbsException;
import com.prinonia.http.localTask.TaskManager;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.commons.widget.EmojiFilter;
import com.prinonia.prinonia.home.adapter.SearchAdapter;
import com.prinonia.prinonia.home.entity.SearchLocal;
import com.prinonia.prinonia.home.message.SearchGoodRspMsg;
import com.prinonia.prinonia.home.model.HomeNewGoodModel;
import com.prinonia.util.ObjectStorageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchGoodActivity extends NongmaiBaseActivity {

    private EditText et_search;
    private TextView tv_cancle;
    private ListView lv_search;
    private SearchAdapter searchAdapter;
    private ImageView searchIcon;
    private View nodate;
    /**
     * Holds the latest text of the search box, or the tapped history entry. search() reads it, and
     * onHandBack passes it on as the "keyword" extra.
     */
    private String keyWords;
    private String key;
    /**
     * Footer row is inflated without a parent and placed below the history list; its tvClear
     * control wipes the history.
     */
    private View footView;
    private TextView tvClear;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        statusHeigh = findViewById(R.id.statusHeigh);
        setStatusVisibile(statusHeigh);
    }

    @Override
    protected void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        lv_search = (ListView) findViewById(R.id.list_search);
        searchIcon = (ImageView) findViewById(R.id.searchIcon);
        nodate = (View) findViewById(R.id.nodate);

        footView = LayoutInflater.from(this).inflate(R.layout.item_search_footer, null);
        tvClear = (TextView) footView.findViewById(R.id.tv_clear);

        EmojiFilter.addEmojiFilter(et_search);

        // History is read only if the file exists. The unchecked cast assumes the file holds a
        // List<SearchLocal>.
        if (ObjectStorageUtil.existFile(this, "search_good"))
            mStrings = (List<SearchLocal>) ObjectStorageUtil.loadSerializeFile("search_good");
        // A null or empty load is replaced with a new list, so mStrings is non-null from here on
        // for the adapter, add and clear.
        if (mStrings == null || mStrings.size() == 0)
            mStrings = new ArrayList<>();
        // The list and the clear control are shown only when there is history. The same check is
        // repeated after every change to mStrings.
        if (mStrings.size() > 0) {
            lv_search.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.VISIBLE);
        } else {
            lv_search.setVisibility(View.GONE);
            tvClear.setVisibility(View.GONE);
        }
        // The adapter is given the mStrings list itself, so later changes to mStrings followed by
        // notifyDataSetChanged refresh the rows.
        searchAdapter = new SearchAdapter(this, mStrings);
        // Removing first keeps the footer from being added twice to this list view. Any exception
        // from either call is ignored.
        try {
            lv_search.removeFooterView(footView);
        } catch (Exception e) {
        }
        try {
            lv_search.addFooterView(footView);
        } catch (Exception e) {
        }
        // The footer is added before setAdapter, which older ListView versions require.
        lv_search.setAdapter(searchAdapter);
        et_search.requestFocus();
    }

    /**
     * Search history, newest first, capped at 20 entries by search(). The adapter, the clear
     * handler and the save in onDestroy all use this same list.
     */
    List<SearchLocal> mStrings;

    @Override
    protected void initSetLiseter() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (et_search.getText() != null)
                    keyWords = et_search.getText().toString();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action is handled: the soft keyboard is hidden and
                // search() runs. Returning true consumes the action; any other action returns
                // false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) et_search
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                    return true;
                }
                return false;
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether or not the file delete succeeds, both branches clear the in-memory list
                // and hide the list and the clear control.
                if (ObjectStorageUtil.deleteFile(SearchGoodActivity.this, "search_good")) {
                    mStrings.clear();
                    searchAdapter.notifyDataSetChanged();
                    if (mStrings.size() > 0) {
                        lv_search.setVisibility(View.VISIBLE);
                        tvClear.setVisibility(View.VISIBLE);
                    } else {
                        lv_search.setVisibility(View.GONE);
                        tvClear.setVisibility(View.GONE);
                    }
                } else {
                    mStrings.clear();
                    searchAdapter.notifyDataSetChanged();
                    if (mStrings.size() > 0) {
                        lv_search.setVisibility(View.VISIBLE);
                        tvClear.setVisibility(View.VISIBLE);
                    } else {
                        lv_search.setVisibility(View.GONE);
                        tvClear.setVisibility(View.GONE);
                    }
                }
            }
        });

        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past the history size is the footer row, so such clicks are
                // ignored.
                if (position >= mStrings.size())
                    return;
                SearchLocal serch = (SearchLocal) searchAdapter.getItem(position);
                // keyWords takes the tapped entry's name before the null check. Only a non-empty
                // name sends a request, and the entry is not added to the history again.
                keyWords = serch.getUserName();
                if (serch != null && !TextUtils.isEmpty(serch.getUserName())) {

                    requestSearchGood(serch.getUserName(), "", "", "", "");
                }
            }
        });


    }

    /**
     * Page sent with each search request; nothing in this class changes it from 1.
     */
    public int pageIndex = 1;

    private void search() {
        // An empty or null keyword does nothing: no history entry and no request.
        if (!TextUtils.isEmpty(keyWords)) {
            if (mStrings == null)
                mStrings = new ArrayList<>();
            // At 20 or more entries the last (oldest) entry is dropped before the new one is put
            // in front. For example, 20 entries become 19, then 20 again after the insert.
            // Duplicate keywords are not checked, so a repeated search appears twice.
            if (mStrings.size() >= 20) {
                mStrings.remove(mStrings.size() - 1);
            }
            SearchLocal searchLocal = new SearchLocal();
            // Position is the entry count before the insert, not the entry's index, which is 0
            // after add(0, ...).
            searchLocal.setPosition(mStrings.size());
            searchLocal.setUserName(keyWords);

            mStrings.add(0, searchLocal);

            searchAdapter.notifyDataSetChanged();

            if (mStrings.size() > 0) {
                lv_search.setVisibility(View.VISIBLE);
                tvClear.setVisibility(View.VISIBLE);
            } else {
                lv_search.setVisibility(View.GONE);
                tvClear.setVisibility(View.GONE);
            }

            // Every non-empty search is recorded in the history before the request goes out.
            requestSearchGood(keyWords, "", "", "", "");
        }
    }

    /**
     * Only the keyword is forwarded, together with pageIndex and the inherited mediatorName.
     * Replies are handled in onHandBack under HOME_NET_SEARCH_SHOP.
     */
    public void requestSearchGood(String keyWorkds, String Place1, String Place2, String Place3, String ModelsId) {
        HomeNewGoodModel.getReleaseModel().getSearchGood(keyWorkds, "", pageIndex, mediatorName, "", "", "", "");
    }

    @Override
    public void onHandBack(Object obj, int taskId) {

        if (taskId == MessageDef.HOME_NET_SEARCH_SHOP) {
            // A null reply and a reply with total 0 both show the no-data view; only the latter
            // also shows a toast.
            if (obj == null) {
                nodate.setVisibility(View.VISIBLE);
            } else {

                SearchGoodRspMsg searche = (SearchGoodRspMsg) obj;
                if (searche.getMessageHead().getTotal() == 0) {
                    nodate.setVisibility(View.VISIBLE);
                    showToast("暂无数据,换个搜搜");
                } else {
                    Bundle bundler = new Bundle();
                    bundler.putBoolean("from_search", true);
                    bundler.putString("keyword", keyWords);
                    bundler.putSerializable("goods_data", (Serializable) searche.getNewGoodSupplists());
                    // Page count is CountTotal divided by 10, rounded up: 25 gives 2 + 1 = 3, and
                    // 30 gives 3.
                    bundler.putInt("CountTotal", searche.getMessageHead().getCountTotal() % 10 == 0 ? searche.getMessageHead().getCountTotal() / 10 : searche.getMessageHead().getCountTotal() / 10 + 1);
                    // The search screen finishes after opening the results, so it is not left on
                    // the back stack.
                    changeView(NewGoodsActivity.class, bundler);
                    finish();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {

        // History is saved on the serial task queue. An empty list is not written, so after a
        // clear the deleted file stays absent.
        TaskManager.getInstance().runInSerialTaskManager(mStrings, new TaskManager.TaskRunnable<List<SearchLocal>>() {

            @Override
            public void success(List<SearchLocal> data) {

            }

            @Override
            public void run(List<SearchLocal> data) throws AbsException {
                if (data != null && data.size() > 0) {
                    ObjectStorageUtil.serializeToFile(data, "search_good");
                }
            }

            @Override
            public void fail(List<SearchLocal> data, AbsException exception) {

            }
        });

        // super.onDestroy runs only after the save has been queued.
        super.onDestroy();
    }

    @Override
    public void onException(int taskId, Object mesage) {
        super.onException(taskId, mesage);
        // A toast appears only for a non-null message, which is cast to BaseRespMessage to read
        // the server text.
        if (mesage != null) {
            BaseRespMessage res = (BaseRespMessage) mesage;
            showToast(res.getMessageHead().getMessage());
        }
    }

    @Override
    public void onHandCommand(int cmdId, Object data) {
        super.onHandCommand(cmdId, data);
    }
}
