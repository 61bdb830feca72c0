/*
 * Binds the newest supply listings: model, type, lowest price, unit, description, the three place
 * parts joined together, and a formatted creation date. The type label gets a picture icon on its
 * right only when the listing has an image id. That way the list marks which rows carry pictures.
 */
package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.home.entity.NewGoodSupplyList;
import com.prinonia.util.FormatUtils;

import java.util.List;

/**
 * 最新Adapter
 */
public class NewGoodsAdapter extends NongMaiBaseAdapter<NewGoodSupplyList> {
	private Context mContext;
	public NewGoodsAdapter(Context context, List<NewGoodSupplyList> list) {
		super(context, list);
		this.mContext=context;
	}

	@Override
	public int getItemLayout() {
		return R.layout.item_new_supply;
	}

	@Override
	public Object initItem(Object tagBean, View convertView, int position, NewGoodSupplyList item) {
		ViewHolder viewHolder;
		// With no tag, a holder is built by finding the row's views; otherwise the holder is read
		// back from the row's own tag.
		if (tagBean == null) {
			viewHolder = new ViewHolder(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_product_name.setText(item.getModelsName());
		viewHolder.tv_product_type.setText(item.getTypesName());
		viewHolder.tv_product_price.setText(item.getLowPrice());
		viewHolder.tv_product_unit.setText(item.getUnitName());
		viewHolder.tv_product_des.setText(item.getDescription());
		// The three place parts are joined with no separator, and a null part appears as the text
		// "null" through string concatenation.
		viewHolder.tv_product_position.setText(item.getPlace1()+item.getPlace2()+item.getPlace3());
		viewHolder.tv_product_date.setText(FormatUtils.getStandardDate(item.getCreateDate()));
		
		// TextUtils.isEmpty is true for both null and "", and either one clears the icon; the
		// clearing is needed because a recycled row may still show the icon from another listing.
		if (TextUtils.isEmpty(item.getImagesId())) {
			viewHolder.tv_product_type.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}else{
			// The icon goes in the right-hand slot of the compound drawables, after the type text.
			viewHolder.tv_product_type.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_pic), null);
		}
		
		return viewHolder;

	}

	/**
	 * Keeps direct references to the row's seven text views, so binding needs no view lookups once
	 * the holder exists.
	 */
	public class ViewHolder {
		private TextView tv_product_name;// 产品名字
		private TextView tv_product_type;// 产品type
		private TextView tv_product_unit;// 产品单位
		private TextView tv_product_price;// 产品价格
		private TextView tv_product_des;// 产品描述
		private TextView tv_product_position;// 地区
		private TextView tv_product_date;// 创建时间

		public ViewHolder(View rootView) {
			this.tv_product_name = (TextView) rootView.findViewById(R.id.tv_product_name);
			this.tv_product_type = (TextView) rootView.findViewById(R.id.tv_product_type);
			this.tv_product_unit = (TextView) rootView.findViewById(R.id.tv_product_unit);
			this.tv_product_price = (TextView) rootView.findViewById(R.id.tv_product_price);
			this.tv_product_des = (TextView) rootView.findViewById(R.id.tv_product_des);
			this.tv_product_position = (TextView) rootView.findViewById(R.id.tv_product_position);
			this.tv_product_date = (TextView) rootView.findViewById(R.id.tv_product_date);
		}
	}
}
