/*
 * Shows PrimaryGoodsAdapterMode items as item_wode_primarygoods_02 rows, using the mContext and
 * getItem that Myadapter provides. getView inflates a row only when no view is recycled. It lets
 * HoldView find the child views and store itself as the row's tag, then writes fruit, variety,
 * sell address and size into four text views on every call.
 */
package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydeno.app.R;
import com.torsatix.nmtx.adapter.Myadapter;
import com.torsatix.nmtx.entity.PrimaryGoodsAdapterMode;

/**
 * 我的-"我的供应信息"
 */
public class PrimaryGoodsAdapter extends Myadapter<PrimaryGoodsAdapterMode> {


    public PrimaryGoodsAdapter(Context mContext) {
        super(mContext);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_wode_primarygoods_02, null);
            // the holder attaches itself to the view as its tag
            new HoldView(convertView);
        }

        // The cast relies on every inflated row having gone through the HoldView constructor,
        // which sets the tag before this point.
        HoldView holdView = (HoldView) convertView.getTag();
        // getItem is called once for each field, and all four calls read the same position.
        holdView.tv_wode_primaryGoods_fruit.setText(getItem(position).getFruit());
        holdView.tv_wode_primaryGoods_variety.setText(getItem(position).getVariety());
        holdView.tv_wode_primaryGoods_sellAddress.setText(getItem(position).getSellAddress());
        holdView.tv_wode_primaryGoods_size.setText(getItem(position).getSize());

        return convertView;
    }

    public class HoldView {
        TextView tv_wode_primaryGoods_fruit;          //水果类型
        TextView tv_wode_primaryGoods_variety;        //品种
        TextView tv_wode_primaryGoods_sellAddress;    //销售地址
        TextView tv_wode_primaryGoods_size;           //规格、大小
        ImageView iv_wode_primaryGoods_edit;          //编辑图标

        /**
         * Must run on each newly inflated row, because getView finds the holder only through the
         * tag set here.
         */
        public HoldView(View view) {
            tv_wode_primaryGoods_fruit = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_fruit);
            tv_wode_primaryGoods_variety = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_variety);
            tv_wode_primaryGoods_sellAddress = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_sellAddress);
            tv_wode_primaryGoods_size = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_size);
            iv_wode_primaryGoods_edit = (ImageView) view.findViewById(R.id.iv_wode_primaryGoods_edit);
            view.setTag(this);
        }
    }
}
