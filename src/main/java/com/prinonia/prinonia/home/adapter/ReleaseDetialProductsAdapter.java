/*
 * Fills item_newgodd_detail_mai rows with an OtherSupply product: model name, type name, low
 * price, unit name and an image loaded from the item's URL. NongMaiBaseAdapter calls getItemLayout
 * and initItem for each row. When tagBean is null, the five child views are looked up into a new
 * ViewHolder; otherwise the holder is read back from the row view's tag.
 */
package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.home.entity.OtherSupply;
import com.torsatix.nmtx.utils.ImageTools;

import java.util.List;

public class ReleaseDetialProductsAdapter extends NongMaiBaseAdapter<OtherSupply> {

	
	public ReleaseDetialProductsAdapter(Context context, List<OtherSupply> mCarGoods) {
		super(context,mCarGoods);
	}
	
	@Override
	public int getItemLayout(){
		return R.layout.item_newgodd_detail_mai;
	}
	
	/**
	 * Binds from the carGoods argument rather than from dataList, and returns the holder to the
	 * base class.
	 */
	@Override
	public Object initItem(Object tagBean, View convertView, int position, OtherSupply carGoods) {
		ViewHolder holder;
		if(null == tagBean){
			holder = new ViewHolder();
			holder.tv_product_name = ((TextView) convertView.findViewById(R.id.tv_product_name));
			holder.iv_produect_photo = ((ImageView) convertView.findViewById(R.id.iv_produect_photo));

			holder.tv_product_type = ((TextView) convertView.findViewById(R.id.tv_product_type));

			holder.tv_product_price = ((TextView) convertView.findViewById(R.id.tv_product_price));
			
			holder.tv_product_unit = ((TextView) convertView.findViewById(R.id.tv_product_unit));
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_product_name.setText(carGoods.getModelsName());
		holder.tv_product_type.setText(carGoods.getTypesName());
		holder.tv_product_price.setText(carGoods.getLowPrice());
		holder.tv_product_unit.setText(carGoods.getUnitName());
		
		// Runs on every bind, so a recycled row's image view is pointed at the new item's URL
		// instead of keeping the old picture.
		ImageTools.getImageLoader().displayImage(carGoods.getImagesUrl(), holder.iv_produect_photo,ImageTools.getNewGoodDetialDefaults());
		return holder;
	}
	public class ViewHolder{
		private TextView tv_product_name;
		private ImageView iv_produect_photo;
		private TextView tv_product_type;
		private TextView tv_product_price;
		private TextView tv_product_unit;
	}
}
