/*
 * Lets the user pick a province, then a city, then a district from a list sorted by first pinyin
 * letter, and posts the three names to the server. initData reads any cached area JSON. initView
 * parses that JSON with JXjson, or fetches it through getCity when there is none. JXjson flattens
 * the tree into three code/name lists and shows the provinces. Each list tap raises the counter i,
 * appends the tapped name to the header TextView, and shows the next level by matching code
 * prefixes. The third tap splits the header text and sends it through setAdress. The counter and
 * the header text together hold the selection state.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.json.data.cache.ConfigCacheUtils;
import com.torsatix.nmtx.utils.JsonDataCaheStr;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.adapter.UserTypeSortAdapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.AdressItem;
import com.torsatix.nmtx.entity.GetUserInfoUserTypeMode;
import com.torsatix.nmtx.entity.UserTypeAddressSortModel;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myview.ClearEditText;
import com.torsatix.nmtx.myview.SideBar;
import com.torsatix.nmtx.utils.CharacterParser;
import com.torsatix.nmtx.utils.NmtxUtils;
import com.torsatix.nmtx.utils.PinyinComparator_UserType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @type 描述:用户类型地址选择
 *
 */
public class WoDeUserInfoUserTypeAddress extends BaseActivityJump {

    /**
     * The activity itself, used as the adapter context inside anonymous listeners, where this
     * would mean the listener.
     */
    private WoDeUserInfoUserTypeAddress main;
    private CharacterParser characterParser;
    /**
     * Rows of the level now on screen; replaced at each level and sorted with pinyinComparator
     * before it is handed to a new adapter.
     */
    private List<UserTypeAddressSortModel> SourceDateList;

    private PinyinComparator_UserType pinyinComparator;
    private SideBar sidrbar_userType_address;
    private TextView tv_userType_address_dialog;
    private UserTypeSortAdapter adapter;
    private ClearEditText mClearEditText;
    private ListView lv_userTyep_address;
    private TextView wode_userInfo_userType_address_now;
    /**
     * Number of list taps so far: 1 is the province step, 2 the city step, 3 the district step.
     * setAdress sets it back to 2 when the save is rejected, and onDestroy sets it to 0.
     */
    private int i = 0;
    /**
     * Flat lists of every province, city and district item across the whole tree, filled once by
     * JXjson; the levels are linked only through code prefixes.
     */
    private List<AdressItem> listsheng, listshi, listxian;
    /**
     * stringsheng holds all province names. stringshi and stringxian collect the child names of
     * the tapped province or city and feed filledData.
     */
    private List<String> stringsheng, stringshi, stringxian;
    /**
     * The three chosen names, taken from the header text on the third tap; shengShiQu is that full
     * text.
     */
    private String sheng, shi, qu, shengShiQu;
    /**
     * Header text captured when the user leaves; a non-empty value means a selection has been
     * started.
     */
    private String content;
    /**
     * Raw area response from the long-lived cache; when empty, initView falls back to the network.
     */
    private String cityJson;
    private AsyncHttpClient http;
    private SharedPreferences sp;
    /**
     * Read from shared preferences with an empty default, and sent with both requests.
     */
    private String IMEI, Token;
    /**
     * Shared profile model; updated in place after a successful save, and skipped when null.
     */
    private GetUserInfoUserTypeMode user;
    /**
     * Result of splitting the header on spaces. Each name is appended with a leading space, so if
     * the header starts empty, " 广东省 广州市 天河区" splits into an empty string followed by the three
     * names, which is why indices 1 to 3 are read.
     */
    private String[] address;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_wode_userinfo_usertype_address;
    }

    @Override
    protected void initData() {
        main = this;
        http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
        sp = NmtxApp.getNmtxAppInstance().getSPInstance();
        IMEI = sp.getString("IMEI", "");
        Token = sp.getString("token", "");
        user = NmtxApp.getNmtxAppInstance().getGetUserInfoUserTypeMode();
        listsheng = new ArrayList<>();
        listshi = new ArrayList<>();
        listxian = new ArrayList<>();
        stringsheng = new ArrayList<>();
        stringshi = new ArrayList<>();
        stringxian = new ArrayList<>();
        cityJson = ConfigCacheUtils.getUrlCache(JsonDataCaheStr.CITY_DATA, ConfigCacheUtils.ConfigCacheModel.CONFIG_CACHE_MODEL_LONG);
    }

    @Override
    protected void initView() {
        setTitleCenterText("地区");
        setTitleLeftImg(true);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator_UserType();
        sidrbar_userType_address = (SideBar) findViewById(R.id.sidrbar_userType_address);
        tv_userType_address_dialog = (TextView) findViewById(R.id.tv_userType_address_dialog);
        // The side bar shows the letter being touched in this dialog TextView.
        sidrbar_userType_address.setTextView(tv_userType_address_dialog);
        lv_userTyep_address = (ListView) findViewById(R.id.lv_userTyep_address);
        wode_userInfo_userType_address_now = (TextView) findViewById(R.id.wode_userInfo_userType_address_now);
        //加载城市数据
        if (!TextUtils.isEmpty(cityJson)) {
            JXjson(cityJson);
        } else {
            if (NmtxUtils.isNetwork(this)) {
                getCity();
            } else {
                NmtxUtils.showToast(this, "请检查你的网络");
            }
        }
    }

    @Override
    protected void setOnListene() {
        sidrbar_userType_address.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // adapter is null until JXjson has built the province list, so touches before that
                // are ignored.
                if (adapter == null) {
                    return;
                }
                // getPositionForSection returns -1 when no row has that letter, and the list is
                // then left where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_userTyep_address.setSelection(position);
                }
            }
        });
        lv_userTyep_address.setOnItemClickListener(listener);
        // The title back arrow follows the same rule as the hardware back key in onKeyDown.
        baseActivityJump.setOnTitleLeftImgOkCallBack(new BaseActivityJump.OnTitleLeftImgOkCallBack() {

                    @Override
                    public void onTitleLeftImgOkCallBack() {
                        content = wode_userInfo_userType_address_now.getText()
                                .toString();
                        if (content.length() >= 1) {
                            showDailog();
                        } else {
                            WoDeUserInfoUserTypeAddress.this.finish();
                        }
                    }
                });
    }

    private void showDailog() {
        // The buttons are indexed 0 for cancel and 1 for confirm; only confirm closes the screen,
        // and cancel keeps the partial selection.
        new AlertView("提示", "尚未保存，确认退出？", null, null, new String[]{
                "取消", "确认"}, baseActivityJump, AlertView.Style.Alert,
                new OnItemClickListener() {

                    @Override
                    public void onItemClick(Object arg0, int position) {
                        if (position == 1) {
                            WoDeUserInfoUserTypeAddress.this.finish();
                        }

                    }
                }).show();
    }

    // 返回键：有已选地区时先确认再退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Super is not called for the back key, so the default back handling does not close the
        // screen before the dialog is answered.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            content = wode_userInfo_userType_address_now.getText().toString();
            if (content.length() >= 1) {
                showDailog();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 实现点击按钮
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The counter is raised before the branch, so the first tap always takes the province
            // step, whichever list is showing.
            i++;
            UserTypeAddressSortModel sm = adapter.getItem(position);
            String string = wode_userInfo_userType_address_now.getText()
                    .toString();
            if (i == 1) {
                wode_userInfo_userType_address_now.setText(string + " "
                        + sm.getName());
                // 得到省份代码
                for (int i = 0; i < listsheng.size(); i++) {
                    if (TextUtils.equals(sm.getName(), listsheng.get(i)
                            .getName())) {
                        String code = listsheng.get(i).getCode()
                                .substring(0, 2);
                        for (int j = 0; j < listshi.size(); j++) {
                            if (TextUtils.equals(
                                    code,
                                    listshi.get(j).getCode()
                                            .substring(0, 2))) {
                                stringshi.add(listshi.get(j).getName());
                            }
                        }
                        SourceDateList = filledData(stringshi);
                        Collections.sort(SourceDateList, pinyinComparator);
                        adapter = new UserTypeSortAdapter(main, SourceDateList);
                        lv_userTyep_address.setAdapter(adapter);
                        // Only the first name match is used. If no name matches, the header has
                        // still been extended and the counter advanced, but the list keeps showing
                        // the same level.
                        return;
                    }
                }
            } else if (i == 2) {
                wode_userInfo_userType_address_now.setText(string + " "
                        + sm.getName());
                // 得到市代码
                for (int i = 0; i < listshi.size(); i++) {
                    if (TextUtils.equals(sm.getName(), listshi.get(i).getName())) {
                        String codes = listshi.get(i).getCode()
                                .substring(0, 4);
                        for (int j = 0; j < listxian.size(); j++) {
                            if (TextUtils
                                    .equals(codes,
                                            listxian.get(j).getCode()
                                                    .substring(0, 4))) {

                                stringxian.add(listxian.get(j).getName());
                            }
                        }
                        SourceDateList = filledData(stringxian);
                        Collections.sort(SourceDateList, pinyinComparator);
                        adapter = new UserTypeSortAdapter(main, SourceDateList);
                        lv_userTyep_address.setAdapter(adapter);
                        return;
                    }
                }
            } else if (i == 3) {
                // Third step: the district is appended, and the full text is split back into the
                // three names that setAdress sends.
                wode_userInfo_userType_address_now.setText(string + " "
                        + sm.getName());
                shengShiQu = wode_userInfo_userType_address_now.getText()
                        .toString();
                address = shengShiQu.split(" ");
                sheng = address[1];
                shi = address[2];
                qu = address[3];
                String stringd = wode_userInfo_userType_address_now.getText()
                        .toString();
                setAdress(stringd);
            }

        }

    };

    /**
     * Builds one sort row per name. Its sort letter is the upper-cased first letter of the name's
     * pinyin, or # when that letter is not A to Z. The list order follows the input order; callers
     * sort it afterwards.
     */
    private List<UserTypeAddressSortModel> filledData(List<String> date) {
        List<UserTypeAddressSortModel> mSortList = new ArrayList<UserTypeAddressSortModel>();

        for (int i = 0; i < date.size(); i++) {
            UserTypeAddressSortModel sortModel = new UserTypeAddressSortModel();
            sortModel.setName(date.get(i));
            // 汉字转换成拼音
            String pinyin;
            // This name gets a fixed spelling instead of the parser's output, so it always files
            // under C.
            if (TextUtils.equals("重庆市", date.get(i))) {
                pinyin = "chongqingshi";
            } else {
                pinyin = characterParser.getSelling(date.get(i));
            }
            // An empty pinyin string, for example from an empty name, makes substring throw here.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        default:
            break;
        }
    }

    /**
     * Requests the whole area tree with ParentId 0, passing the stored IMEI and token. On failure
     * nothing happens, and the list stays empty.
     */
    public void getCity() {
        // 创建请求对象
        RequestParams params = new RequestParams();
        params.put("IMEI", IMEI);
        params.put("Token", Token);
        params.put("ParentId", 0);
        AsyncHttpClientUtlis.get(baseActivityJump,
                NmtxStr.SEVER_URL + "basedata/areasall.ashx", params,
                new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

                    @Override
                    public void onSuccess(String json) {
                        // The raw response is cached once it parses into a list, so the next
                        // visit can skip the request.
                        JXjson(json);
                        // adapter becomes non-null only when JXjson reaches its Success == 1
                        // branch, so responses it rejects are not cached.
                        if (adapter != null) {
                            ConfigCacheUtils.setUrlCache(json, JsonDataCaheStr.CITY_DATA);
                        }
                    }

                    @Override
                    public void onFailure(byte[] responseBody) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the step counter as the screen is destroyed.
        i = 0;
    }

    /**
     * Sends the three names taken from the header. On success it returns the full header text to
     * the caller as userTypeAddress with RESULT_OK. On a network failure it closes with no result
     * set, and the selection is lost.
     */
    public void setAdress(final String stringd) {
        // 数据封装
        RequestParams rp = new RequestParams();
        rp.put("IMEI", IMEI);
        rp.put("Token", Token);
        rp.put("Place1", sheng);
        rp.put("Place2", shi);
        rp.put("Place3", qu);
        AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "user/companyinfo.ashx",
                rp, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject obj = new JSONObject(json);
                            String suc = obj.optString("Success");
                            // optString yields an empty string for a missing field, so a reply
                            // without Success takes the failure branch instead of throwing.
                            if (suc.equals("1")) {
                                if (user != null) {
                                    user.setPlace1(sheng);
                                    user.setPlace2(shi);
                                    user.setPlace3(qu);
                                }
                                Intent intent = new Intent(baseActivityJump,
                                        WoDeUserInfoUserType.class);
                                intent.putExtra("userTypeAddress", stringd);
                                setResult(Activity.RESULT_OK, intent);
                                WoDeUserInfoUserTypeAddress.this.finish();
                            } else {
                                // Rolls back only the district. For example, " 广东省 广州市 天河区"
                                // becomes " 广东省 广州市" with the counter at 2, and the district list
                                // still on screen, so the next tap runs the third step again.
                                i = 2;
                                wode_userInfo_userType_address_now.setText(
                                        stringd.substring(0, stringd.lastIndexOf(" ")));
                                NmtxUtils.showToast(baseActivityJump, "保存失败，请重试");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(byte[] responseBody) {
                        WoDeUserInfoUserTypeAddress.this.finish();
                    }

                });
    }

    /**
     * Walks the three nesting levels (Data, then each entry's SubArea, then each city's SubArea)
     * and appends each level to its flat list, then shows only the provinces. A missing Success,
     * Data, SubArea or Name throws and aborts the parse, while a missing Code becomes an empty
     * string.
     */
    private void JXjson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            int success = obj.getInt("Success");
            if (success == 1) {
                JSONArray arry = obj.getJSONArray("Data");
                for (int i = 0; i < arry.length(); i++) {

                    JSONObject oby = arry.getJSONObject(i);
                    String shengfen = oby.optString("Name");
                    String code = oby.optString("Code");
                    listsheng.add(new AdressItem(code, shengfen));
                    stringsheng.add(shengfen);
                    JSONArray arry2 = oby.getJSONArray("SubArea");
                    for (int j = 0; j < arry2.length(); j++) {
                        JSONObject oby2 = arry2.getJSONObject(j);
                        String chengshi = oby2.getString("Name");
                        String code2 = oby2.optString("Code");
                        listshi.add(new AdressItem(code2, chengshi));
                        JSONArray arry3 = oby2.getJSONArray("SubArea");
                        for (int k = 0; k < arry3.length(); k++) {
                            JSONObject oby3 = arry3.getJSONObject(k);
                            String code3 = oby3.optString("Code");
                            String xian = oby3.getString("Name");
                            listxian.add(new AdressItem(code3, xian));
                        }
                    }
                }
                // Only province names reach the screen here; cities and districts wait for taps,
                // which filter them by code prefix.
                SourceDateList = filledData(stringsheng);
                Collections.sort(SourceDateList, pinyinComparator);

                adapter = new UserTypeSortAdapter(main, SourceDateList);
                lv_userTyep_address.setAdapter(adapter);
            }
        } catch (JSONException e) {
            // A parse error only prints. The list stays empty, and adapter stays null, so getCity
            // does not cache the response.
            System.out.println("======JSONException" + e.getMessage());

        }
    }

}
