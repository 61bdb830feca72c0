/*
 * Binds supply listings from other suppliers: product name, type, creation date, two place parts,
 * contact, price with a per-jin unit, description and an image. Rows are reused through the holder
 * stored in the view tag. The image is either loaded from its URL through the shared image loader
 * or replaced by a fixed picture. Each text field is rewritten on every bind, so a recycled row
 * does not keep an earlier listing's text.
 */
package com.prinonia.prinonia.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.cydeno.app.R;
import com.prinonia.prinonia.commons.adapter.NongMaiBaseAdapter;
import com.prinonia.prinonia.home.entity.SupplyBean;
import com.torsatix.nmtx.utils.ImageTools;

import java.util.List;

/**
 * 其他供应商的产品适配器
 */
public class OtherSupplysGoodsAdapter extends NongMaiBaseAdapter<SupplyBean> {

	private int[] mColors;
	private Context mContext;

	public OtherSupplysGoodsAdapter(Context context, List<SupplyBean> list) {
		super(context, list);
		mContext=context;
		mColors = new int[] { mContext.getResources().getColor(R.color.optional_add_item_normal), mContext.getResources().getColor(R.color.optional_add_item_checked) };
	}

	@Override
	public int getItemLayout() {
		return R.layout.item_other_supply;
	}
	
	@Override
	public Object initItem(Object tagBean, View convertView, int position, SupplyBean t) {
		ViewHolder holdView = null;
		// A null tag means a fresh row, so the holder is built from its views and stored as the
		// tag; otherwise the tag passed in is used as the holder.
		if (tagBean == null) {
			holdView = new ViewHolder(convertView);
			convertView.setTag(holdView);
		} else {
			holdView = (ViewHolder) tagBean;
		}
		// Reads the item from dataList by position instead of using the passed t; a null entry
		// leaves the row's previous content as it was.
		SupplyBean os = dataList.get(position);
		if (os != null) {
			holdView.tv_item_wode_mypublish_variety.setText(os.getProductname());
			holdView.tv_item_wode_mypublish_fruit.setText(os.getTypesName()); 
			// The date string is shown exactly as received, with no formatting.
			holdView.tv_item_wode_mypublish_time.setText(os.getCreateDate());
			// The two place parts are joined with no separator, and a null part shows as "null".
			holdView.tv_item_wode_mypublish_sellAddress.setText(os.getPlace1() + os.getPlace2());
			holdView.tv_item_wode_mypublish_seller.setText(os.getContacts()); 
			// Example: a price of "2.5" is shown as "2.5元/斤".
			holdView.tv_item_wode_mypublish_price.setText(os.getPrice() + "元/斤");
			holdView.tv_item_wode_mypublish_depict.setText(os.getDescription());
			// The image URL must be non-null. An empty URL skips the load and shows the
			// placeholder image instead.
			if (!os.getImagesUrl().equals("")) {
				ImageTools.getImageLoader().displayImage(os.getImagesUrl(), holdView.iv_item_wode_mypublish_img);
			} else {
				// Cancels any pending load on this view, so a request started for the recycled
				// row's earlier item cannot replace the placeholder afterwards.
				ImageTools.getImageLoader().cancelDisplayTask(holdView.iv_item_wode_mypublish_img);
				holdView.iv_item_wode_mypublish_img.setImageResource(R.drawable.icon_pic);
			}
		}
		return holdView;
	}

	/**
	 * Holds references to the row's views, found once when the row is first bound.
	 */
	public class ViewHolder {
		TextView tv_item_wode_mypublish_variety;// 品种
		TextView tv_item_wode_mypublish_fruit;// 水果
		TextView tv_item_wode_mypublish_time;// 时间
		TextView tv_item_wode_mypublish_sellAddress;// 出售地址
		TextView tv_item_wode_mypublish_seller;//联系人
		TextView tv_item_wode_mypublish_price;// 价格
		TextView tv_item_wode_mypublish_depict;// 描述
		SmartImageView iv_item_wode_mypublish_img;// 图片
		ImageView iv_item_wode_mypublish_edit;// 编辑图片
		LinearLayout ll_item_wode_mypublish_edit;// 编辑布局

		public ViewHolder(View view) {
			tv_item_wode_mypublish_variety = (TextView) view.findViewById(R.id.tv_item_wode_mypublish_variety);
			tv_item_wode_mypublish_fruit = (TextView) view.findViewById(R.id.tv_item_wode_mypublish_fruit);
			tv_item_wode_mypublish_time = (TextView) view.findViewById(R.id.tv_item_wode_mypublish_time);
			tv_item_wode_mypublish_sellAddress = (TextView) view.findViewById(R.id.tv_item_wode_mypublish_sellAddress);
			tv_item_wode_mypublish_seller = (TextView) view.findViewById(R.id.tv_item_wode_mypublish_seller);
			tv_item_wode_mypublish_price = (TextView) view.findViewById(R.id.tv_item_wode_mypublish_price);
			tv_item_wode_mypublish_depict = (TextView) view.findViewById(R.id.tv_item_wode_mypublish_depict);
			iv_item_wode_mypublish_img = (SmartImageView) view.findViewById(R.id.iv_item_wode_mypublish_img);
			iv_item_wode_mypublish_edit = (ImageView) view.findViewById(R.id.iv_item_wode_mypublish_edit);
			ll_item_wode_mypublish_edit = (LinearLayout) view.findViewById(R.id.ll_item_wode_mypublish_edit);
		}
	}

}
