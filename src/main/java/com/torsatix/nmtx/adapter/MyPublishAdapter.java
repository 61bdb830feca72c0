/*
 * Binds the user's published listings into list rows, each with an edit area that reports its row
 * position to a registered OnEditCallBack. getView reuses the HoldView stored in the row's tag. It
 * then fills in the model and type names, the formatted creation date, the two place parts joined
 * with no separator, the contact, the lowest price with its unit, the description, and an image
 * loaded from the item's image URL.
 */
package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.cydeno.app.R;
import com.torsatix.nmtx.entity.PublishList;
import com.torsatix.nmtx.utils.FormatDateUtils;

/**
 * 功能 我的发布适配器
 */
public class MyPublishAdapter extends Myadapter<PublishList> {

	public MyPublishAdapter(Context mContext) {
		super(mContext);
	}

	/**
	 * Receives edit clicks. It stays null until setOnEditCallBack is called, and clicks are
	 * ignored while it is null.
	 */
	public OnEditCallBack onEditCallBack;
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// New rows are inflated and given a HoldView. Recycled rows keep the holder already in
		// their tag.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_wode_mypublish, null);
			new HoldView(convertView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		holdView.tv_item_wode_mypublish_variety.setText(getItem(position)
				.getModelsName());
		holdView.tv_item_wode_mypublish_fruit.setText("(" + getItem(position).getTypesName()
				+ ")");
		String times = getItem(position).getCreateDate();
		String showTime = FormatDateUtils.getStandardDate(times);
		holdView.tv_item_wode_mypublish_time.setText(showTime);
		// The two place parts are simply concatenated: place1 "A" and place2 "B" show as "AB".
		holdView.tv_item_wode_mypublish_sellAddress.setText(getItem(position)
				.getPlace1() + getItem(position).getPlace2());
		holdView.tv_item_wode_mypublish_seller.setText(getItem(position)
				.getContacts());
		holdView.tv_item_wode_mypublish_price.setText(getItem(position)
				.getLowPrice() + getItem(position).getUnitName());
		holdView.tv_item_wode_mypublish_depict.setText(getItem(position)
				.getDescription());
		// The whole imagesUrl string is passed to the SmartImageView as a single URL, with no
		// splitting.
		holdView.iv_item_wode_mypublish_img.setImageUrl(getItem(position)
				.getImagesUrl());
		// The listener is replaced on every bind, so it reports the row's current position. onOk
		// receives only the index, not the item itself.
		holdView.ll_item_wode_mypublish_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onEditCallBack != null) {
					onEditCallBack.onOk(position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Finds the row's child views once and attaches itself to the row as its tag for later binds.
	 */
	public class HoldView {
		public HoldView(View view) {
			tv_item_wode_mypublish_variety = (TextView) view
					.findViewById(R.id.tv_item_wode_mypublish_variety);
			tv_item_wode_mypublish_fruit = (TextView) view
					.findViewById(R.id.tv_item_wode_mypublish_fruit);
			tv_item_wode_mypublish_time = (TextView) view
					.findViewById(R.id.tv_item_wode_mypublish_time);
			tv_item_wode_mypublish_sellAddress = (TextView) view
					.findViewById(R.id.tv_item_wode_mypublish_sellAddress);
			tv_item_wode_mypublish_seller = (TextView) view
					.findViewById(R.id.tv_item_wode_mypublish_seller);
			tv_item_wode_mypublish_price = (TextView) view
					.findViewById(R.id.tv_item_wode_mypublish_price);
			tv_item_wode_mypublish_depict = (TextView) view
					.findViewById(R.id.tv_item_wode_mypublish_depict);
			iv_item_wode_mypublish_img = (SmartImageView) view
					.findViewById(R.id.iv_item_wode_mypublish_img);
			iv_item_wode_mypublish_edit = (ImageView) view
					.findViewById(R.id.iv_item_wode_mypublish_edit);
			ll_item_wode_mypublish_edit = (LinearLayout) view.findViewById(R.id.ll_item_wode_mypublish_edit);
			view.setTag(this);
		}

		TextView tv_item_wode_mypublish_variety;
		TextView tv_item_wode_mypublish_fruit;
		TextView tv_item_wode_mypublish_time;
		TextView tv_item_wode_mypublish_sellAddress;
		TextView tv_item_wode_mypublish_seller;
		TextView tv_item_wode_mypublish_price;
		TextView tv_item_wode_mypublish_danwei;
		TextView tv_item_wode_mypublish_depict;
		SmartImageView iv_item_wode_mypublish_img;
		ImageView iv_item_wode_mypublish_edit;
		LinearLayout ll_item_wode_mypublish_edit;
	}

	public void setOnEditCallBack(OnEditCallBack onEditCallBack){
		this.onEditCallBack = onEditCallBack;
	}
	
	/**
	 * 功能 编辑接口
	 */
	public interface OnEditCallBack{
		public void onOk(int position);
	}
}
