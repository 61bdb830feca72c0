/*
 * Binds PrimaryBusinessBean entries to item_primany_business rows through NongMaiBaseAdapter,
 * which holds dataList and calls getItemLayout and initItem. initItem builds or reuses a
 * ViewHolder, then fills type name, model names, place and scale from the entry at the given
 * position. The constructor's flag decides for every row whether the lin_wode_favoritegoods block
 * is shown.
 */
package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.home.entity.PrimaryBusinessBean;

import java.util.List;

/**
 * 我的-"我的供应信息"
 */
public class PrimanyBuinessGoodsAdapter extends NongMaiBaseAdapter<PrimaryBusinessBean> {


    /**
     * Two text colors read once from resources in the constructor: index 0 is the normal color and
     * index 1 the checked color.
     */
    private int[] mColors;
    private Context mContext;

    /**
     * Fixed for the adapter's life: 0 shows the lin_wode_favoritegoods block on every row, and any
     * other value hides it.
     */
    private int flag;

    public PrimanyBuinessGoodsAdapter(Context context, List<PrimaryBusinessBean> sortArry, int flag) {
        super(context, sortArry);
        this.mContext = context;
        this.flag = flag;
        mColors = new int[]{
                mContext.getResources().getColor(R.color.optional_add_item_normal),
                mContext.getResources().getColor(R.color.optional_add_item_checked)};
    }

    @Override public int getItemLayout() {
        return R.layout.item_primany_business;
    }

    /**
     * A null tagBean means the row view has no holder yet, so a new ViewHolder is built and
     * attached as the view's tag. Otherwise tagBean is cast and reused. The holder is returned to
     * the base class.
     */
    @Override public Object initItem(Object tagBean, View convertView, int position, PrimaryBusinessBean bean) {

        ViewHolder holdView = null;
        if (null == tagBean) {
            holdView = new ViewHolder(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) tagBean;
        }
        // The entry is read from dataList by position rather than taken from the bean argument. A
        // null entry leaves the row's views as they were last bound.
        PrimaryBusinessBean pbb = dataList.get(position);

        if (pbb != null) {
            holdView.tv_wode_primaryGoods_fruit.setText(pbb.getTypesName());
            holdView.tv_wode_primaryGoods_variety.setText(pbb.getModelsNames());

            // A null place clears the address view, so a recycled row does not keep the previous
            // item's address.
            if (pbb.getPlace1() != null) {
                holdView.tv_wode_primaryGoods_sellAddress.setText(pbb.getPlace1());
            } else {
                holdView.tv_wode_primaryGoods_sellAddress.setText("");
            }
            // GONE rather than INVISIBLE, so the hidden block takes no space in the row.
            if (flag == 0) {
                holdView.lin_wode_favoritegoods.setVisibility(View.VISIBLE);
            } else {
                holdView.lin_wode_favoritegoods.setVisibility(View.GONE);
            }
            holdView.tv_wode_primaryGoods_size.setText(pbb.getScale());
        }
        return holdView;
    }

    public class ViewHolder {
        TextView tv_wode_primaryGoods_fruit;          //水果类型
        TextView tv_wode_primaryGoods_variety;        //品种
        TextView tv_wode_primaryGoods_sellAddress;    //销售地址
        TextView tv_wode_primaryGoods_size;           //规格、大小
        ImageView iv_wode_primaryGoods_edit;          //编辑图标
        LinearLayout lin_wode_favoritegoods;

        /**
         * Each child view is looked up once per inflated row, so rebinding a recycled row skips
         * the findViewById calls.
         */
        public ViewHolder(View view) {
            tv_wode_primaryGoods_fruit = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_fruit);
            tv_wode_primaryGoods_variety = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_variety);
            tv_wode_primaryGoods_sellAddress = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_sellAddress);
            tv_wode_primaryGoods_size = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_size);
            iv_wode_primaryGoods_edit = (ImageView) view.findViewById(R.id.iv_wode_primaryGoods_edit);
            lin_wode_favoritegoods = (LinearLayout) view.findViewById(R.id.lin_wode_favoritegoods);
        }
    }
}
