/*
 * Shows the price range and specification picker used when publishing a product. Each
 * Specification becomes a titled grid of options. A tap marks that option and records
 * "name:option|" in a map keyed by the group title, so a later tap in the same group replaces the
 * earlier choice. Both price fields are filtered as typed to at most eight whole digits and two
 * decimals. saveData then checks that every group has a choice and that the prices are valid, and
 * copies the results into the FaBuSpeciBean read through getFaBuSpeciBean.
 */
package com.prinonia.prinonia.release.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.widget.ScrollViewGridView;
import com.prinonia.prinonia.home.entity.FaBuSpeciBean;
import com.prinonia.prinonia.home.entity.Specification;
import com.prinonia.prinonia.release.adapter.ReleaseFruitAdapter;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Description :  商品规格View
 */

public class SpecificationView extends LinearLayout {

    private Context mContext;
    private LinearLayout containers;
    private View rootView;
    /**
     * Option groups to show; the second constructor makes this non-null.
     */
    private List<Specification> specifications;
    private int index;
    private EditText et_price_lower, et_price_high; //输入最低，最高价格
    /**
     * Result holder filled by saveData; the setter can replace it.
     */
    private FaBuSpeciBean faBuSpeciBean;
    /**
     * Chosen option per group title, stored as "name:option|"; only grid taps fill it.
     */
    private Map<String, String> maps;
    /**
     * Group count set in initData; saveData needs one map entry per group.
     */
    private int maxCount;

    public SpecificationView(Context context) {
        super(context);
    }

    /**
     * Only this constructor builds the layout. A null list is replaced by an empty one, which
     * leaves the whole widget hidden.
     */
    public SpecificationView(Context context, List<Specification> specifications, int index) {
        this(context);
        this.mContext = context;
        this.specifications = specifications;
        if (this.specifications == null) {
            this.specifications = new ArrayList<>();
        }
        this.index = index;
        faBuSpeciBean = new FaBuSpeciBean();
        maps = new HashMap<>();
        initViews();
    }

    private void initViews() {
        // Inflating with this view as parent attaches the layout to it and returns this view, so
        // hiding rootView hides the whole widget until initData finds groups.
        rootView = inflate(mContext, R.layout.release_price_spec, this);
        containers = (LinearLayout) rootView.findViewById(R.id.containers);
        rootView.setVisibility(View.GONE);
        et_price_lower = (EditText) findViewById(R.id.et_price_lower);
        et_price_high = (EditText) findViewById(R.id.et_price_high);
        et_price_lower.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text stops matching the price pattern, the character before the cursor
                // is removed, e.g. "12.345" typed at the end becomes "12.34". The delete calls this listener again, so the
                // shortened text is checked as well.
                String temp = et_price_lower.getText().toString();
                if (TextUtils.isEmpty(temp)) {//若内容为空则不需要过滤
                    return;
                }
                //进行过滤并改变输入框内容已经光标位置
                if (stringFilter(temp)) {
                    int tempSelection = temp.length();
                    et_price_lower.setSelection(tempSelection);
                } else {
                    // The cursor end picks the character to drop. A cursor at 0, or none reported,
                    // falls back to the last character, so "123456789" with the cursor at 9 loses
                    // its ninth digit.
                    int end = et_price_lower.getSelectionEnd();
                    if (end <= 0) {
                        end = temp.length();
                    }
                    s.delete(end - 1, end);
                }
            }


        });

        et_price_high.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = et_price_high.getText().toString();
                if (TextUtils.isEmpty(temp)) {
                    return;
                }
                //进行过滤并改变输入框内容已经光标位置
                if (stringFilter(temp)) {
                    int tempSelection = temp.length();
                    et_price_high.setSelection(tempSelection);
                } else {
                    // Same trimming rule as the lowest-price field.
                    int end = et_price_high.getSelectionEnd();
                    if (end <= 0) {
                        end = temp.length();
                    }
                    s.delete(end - 1, end);
                }
            }
        });

        initData();
    }


    /**
     * 判断小数点后2位的數字的正则表达式
     */
    private boolean stringFilter(String temp) throws PatternSyntaxException {
        // One to eight digits, then optionally a dot with up to two digits: "12." and "12.3" pass,
        // while ".5", "123456789" and "1.234" fail.
        String regEx = "^\\d{1,8}([.]\\d{0,2})?$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher isValid = pattern.matcher(temp);
        return isValid.matches();
    }


    private void initData() {
        // Old rows are cleared before the list is checked, so an empty list leaves the view hidden
        // and empty.
        containers.removeAllViews();
        if (specifications == null || specifications.size() <= 0) {
            return;
        }
        rootView.setVisibility(VISIBLE);
        maxCount = specifications.size();
        for (int i = 0; i < maxCount; i++) {
            // 向容器添加内容
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.special_item_view, null);
            final TextView tv_fruit_big = (TextView) rootView.findViewById(R.id.tv_fruit_big);
            final ScrollViewGridView gv_fruit_big = (ScrollViewGridView) rootView.findViewById(R.id.gv_fruit_big);
            tv_fruit_big.setText(specifications.get(i).getSpName());
            final ReleaseFruitAdapter releaseFruitAdapter = new ReleaseFruitAdapter(mContext, specifications.get(i).getmDatas());
            // Each grid starts at selection -1, and maps gets no entry for this group until a tap.
            releaseFruitAdapter.setSelectedItem(-1);
            gv_fruit_big.setAdapter(releaseFruitAdapter);
            gv_fruit_big.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (releaseFruitAdapter != null) {
                        releaseFruitAdapter.setSelectedItem(position);
                        releaseFruitAdapter.notifyDataSetChanged();
                        String cont = (String) releaseFruitAdapter.getItem(position);
                        String colum = tv_fruit_big.getText().toString();
                        // The key is the group title, so another tap in the same grid overwrites
                        // the entry; group "Size" with option "Big" stores "Size:Big|".
                        maps.put(tv_fruit_big.getText().toString(), colum + ":" + cont + "|");
                    }
                }
            });

            // Each row carries its Specification as a tag.
            rootView.setTag(specifications.get(i));
            containers.addView(rootView);

        }
    }


    public void upViews(List<Specification> specifications) {

    }

    /**
     * 供保存数据用
     */
    public boolean saveData() {
        boolean back = false;
        // No tap at all gives a different message from the partly chosen case below.
        if (maps == null || maps.size() == 0) {
            NmtxUtils.showToast(mContext, "暂无规格记录");
            return false;
        }

        // Every group must have a choice: with three groups and taps in only two, the map holds 2
        // entries and saving stops.
        if (maps == null || maxCount == 0 || maps.size() != maxCount) {
            NmtxUtils.showToast(mContext, "请选择所有的商品规格");
            return false;
        }

        if (TextUtils.isEmpty(et_price_lower.getText().toString())) {
            NmtxUtils.showToast(mContext, "请输入商品最低价格");
            return false;
        }
        // The input filter leaves only empty text or digits with at most one dot, so parsing
        // succeeds here; "0" and "0.00" are refused because they are not above zero.
        if (Double.parseDouble(et_price_lower.getText().toString()) <= 0) {
            NmtxUtils.showToast(mContext, "请输入合理的价格");
            return false;
        }
        if (TextUtils.isEmpty(et_price_high.getText().toString())) {
            NmtxUtils.showToast(mContext, "请输入商品的最高价格");
            return false;
        }

        if (Double.parseDouble(et_price_high.getText().toString()) <= 0) {
            NmtxUtils.showToast(mContext, "请输入合理的价格");
            return false;
        }

        // The highest price must be strictly greater, so equal bounds such as 5 and 5 are refused.
        if (Double.valueOf(et_price_high.getText().toString()) > Double.valueOf(et_price_lower.getText().toString())) {
            //成立
            back = true;
        } else {
            NmtxUtils.showToast(mContext, "商品的最高价不能低于最低价");
            return false;
        }

        // Values are joined in HashMap order, not group order, and the trailing '|' is cut:
        // "Size:Big|" and "Color:Red|" give, for example, "Size:Big|Color:Red". The map is
        // non-empty here, so there is always a '|' to cut.
        StringBuilder builder = new StringBuilder();
        Set<Map.Entry<String, String>> entrySet = maps.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            builder.append(entry.getValue());
        }

        faBuSpeciBean.setSupplySpec(builder.substring(0, builder.length() - 1).toString());
        faBuSpeciBean.setPriceUnit(String.valueOf(2));
        // Prices are stored as typed text, so "12." stays "12.".
        faBuSpeciBean.setMinPrice(et_price_lower.getText().toString());
        faBuSpeciBean.setMaxPrice(et_price_high.getText().toString());
        return back;
    }


    public FaBuSpeciBean getFaBuSpeciBean() {
        return faBuSpeciBean;
    }

    public void setFaBuSpeciBean(FaBuSpeciBean faBuSpeciBean) {
        this.faBuSpeciBean = faBuSpeciBean;
    }
}
