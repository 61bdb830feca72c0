/*
 * Binds a company's main products into list rows that show the type, model names, first place and
 * scale, plus a marker row when the item's isTagzxs flag is set. A HoldView keeps the children in
 * each row's tag. A click on the row's ll_wode_zhuyingcahnpang area passes the position to the
 * SwipeCallBack set through setSwipeCallBack.
 */
package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.torsatix.nmtx.entity.CompanyproductList;
import com.torsatix.nmtx.myinterface.SwipeCallBack;

/**
 * 功能 主营产品适配器
 */
public class PrimaryGoodsAdapter extends Myadapter<CompanyproductList> {

	public PrimaryGoodsAdapter(Context mContext) {
		super(mContext);
	}

	/**
	 * It is null until setSwipeCallBack is called, and row clicks are ignored while it is null.
	 */
	public SwipeCallBack swipeCallBack;
	
	public void setSwipeCallBack(SwipeCallBack swipeCallBack){
		this.swipeCallBack = swipeCallBack;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and given a HoldView. A recycled row already holds one in its
		// tag.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_wode_primarygoods, null);
			new HoldView(convertView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		holdView.tv_wode_primaryGoods_fruit.setText(getItem(position)
				.getTypesName());
		holdView.tv_wode_primaryGoods_variety.setText(getItem(position)
				.getModelsNames());
		holdView.tv_wode_primaryGoods_sellAddress.setText(getItem(position)
				.getPlace1());
		holdView.tv_wode_primaryGoods_size.setText(getItem(position).getScale());
		// Shows the ll_adapter_zxs marker row when isTagzxs() returns true.
		if (getItem(position).isTagzxs()) {
			holdView.ll_adapter_zxs.setVisibility(View.VISIBLE);
		}
		// The listener is replaced on each bind, so the callback gets the position this row
		// currently shows.
		holdView.ll_wode_zhuyingcahnpang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (swipeCallBack != null) {
					swipeCallBack.swipeCallBack(position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Looks up the row's child views once and stores itself as the view's tag for getView to read
	 * back.
	 */
	public class HoldView {
		public HoldView(View view) {
			tv_wode_primaryGoods_fruit = (TextView) view
					.findViewById(R.id.tv_wode_primaryGoods_fruit);
			tv_wode_primaryGoods_variety = (TextView) view
					.findViewById(R.id.tv_wode_primaryGoods_variety);
			tv_wode_primaryGoods_sellAddress = (TextView) view
					.findViewById(R.id.tv_wode_primaryGoods_sellAddress);
			tv_wode_primaryGoods_size = (TextView) view
					.findViewById(R.id.tv_wode_primaryGoods_size);
			iv_wode_primaryGoods_edit = (ImageView) view
					.findViewById(R.id.iv_wode_primaryGoods_edit);
			ll_wode_zhuyingcahnpang = (LinearLayout) view.findViewById(R.id.ll_wode_zhuyingcahnpang);
			ll_adapter_zxs = (LinearLayout) view.findViewById(R.id.ll_adapter_zxs);
			view.setTag(this);
		}

		TextView tv_wode_primaryGoods_fruit;
		TextView tv_wode_primaryGoods_variety;
		TextView tv_wode_primaryGoods_sellAddress;
		TextView tv_wode_primaryGoods_size;
		ImageView iv_wode_primaryGoods_edit;
		LinearLayout ll_wode_zhuyingcahnpang;
		LinearLayout ll_adapter_zxs;
	}

}
