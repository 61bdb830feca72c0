/*
 * Binds favorited goods records to list rows, one FavoriteGoodsAdapterMode per row. getView
 * inflates a row once and caches its views in a HoldView stored as the row's tag. It then fills
 * variety, product name, price, unit, spec, origin and a formatted time from the row's item. A tap
 * on the row's container is forwarded, with the row position, to the SwipeCallBack set through
 * setSwipeCallBack.
 */
package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.torsatix.nmtx.entity.FavoriteGoodsAdapterMode;
import com.torsatix.nmtx.myinterface.SwipeCallBack;
import com.torsatix.nmtx.utils.FormatDateUtils;

public class FavoriteGoodsAdapter extends Myadapter<FavoriteGoodsAdapterMode> {

	public FavoriteGoodsAdapter(Context mContext) {
		super(mContext);
	}
	
	/**
	 * Stays null until setSwipeCallBack is called, and clicks are ignored until then.
	 */
	public SwipeCallBack swipeCallBack;
	public void setSwipeCallBack(SwipeCallBack swipeCallBack) {
		this.swipeCallBack = swipeCallBack;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_wode_favoritegoods_goods, null);
			// The HoldView constructor tags the view with itself, which the getTag cast on the
			// next line relies on.
			new HoldView(convertView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		// TextUtils.isEmpty is true for both null and "", so an item with no image string hides
		// the picture with GONE. Otherwise the picture is made visible again, which matters when a
		// hidden row is recycled.
		if (TextUtils.isEmpty(getItem(position).getImages())) {
			holdView.iv_shangping_tu.setVisibility(View.GONE);
		}else {
			holdView.iv_shangping_tu.setVisibility(View.VISIBLE);
		}
		
		holdView.tv_wode_favoritegoods_goods_variety.setText(getItem(position).getTypesName());
		holdView.tv_wode_favoritegoods_goods_fruit.setText("("+getItem(position).getProductName()+")");
		holdView.tv_wode_favoritegoods_goods_price.setText(getItem(position).getPrice());
		holdView.tv_danwei.setText(getItem(position).getUnitName());
		holdView.tv_wode_favoritegoods_goods_color.setText(getItem(position).getSupplySpec());
		// Origin is the three place parts joined with no separator; for example, "A", "B" and "C"
		// give "ABC".
		holdView.tv_wode_favoritegoods_goods_sellAddress.setText(getItem(position).getPlace1()+getItem(position).getPlace2()+getItem(position).getPlace3());
		String times = getItem(position).getCTime() ;
		// The raw creation time string is converted by FormatDateUtils.getStandardDate before
		// display.
		String showTime = FormatDateUtils.getStandardDate(times);
		holdView.tv_wode_favoritegoods_goods_time.setText(showTime);
		
		// The listener is replaced on each bind, so a recycled row reports its current position
		// rather than the one it was first built for.
		holdView.ll_wode_shangjiashouchangliebiao.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (swipeCallBack != null) {
					swipeCallBack.swipeCallBack(position);
				}
			}
		});
		return convertView;
	}
	
	public class HoldView{
		TextView tv_wode_favoritegoods_goods_variety, tv_wode_favoritegoods_goods_fruit, tv_wode_favoritegoods_goods_price, tv_wode_favoritegoods_goods_color
		,tv_wode_favoritegoods_goods_sellAddress,tv_wode_favoritegoods_goods_time,tv_danwei;
		LinearLayout ll_userInfo_bank_item,ll_wode_shangjiashouchangliebiao;
		ImageView iv_shangping_tu;//商品图片
		public HoldView(View view){
			this.tv_wode_favoritegoods_goods_variety = (TextView) view.findViewById(R.id.tv_wode_favoritegoods_goods_variety); //品种
			this.tv_wode_favoritegoods_goods_fruit = (TextView) view.findViewById(R.id.tv_wode_favoritegoods_goods_fruit); //果品种类
			this.tv_wode_favoritegoods_goods_price = (TextView) view.findViewById(R.id.tv_wode_favoritegoods_goods_price); //价格
			this.tv_wode_favoritegoods_goods_color = (TextView) view.findViewById(R.id.tv_wode_favoritegoods_goods_color); //颜色
			this.tv_wode_favoritegoods_goods_sellAddress = (TextView) view.findViewById(R.id.tv_wode_favoritegoods_goods_sellAddress); //产地
			this.tv_wode_favoritegoods_goods_time = (TextView) view.findViewById(R.id.tv_wode_favoritegoods_goods_time);
			this.tv_danwei = (TextView) view.findViewById(R.id.tv_danwei);
			this.ll_userInfo_bank_item = (LinearLayout) view.findViewById(R.id.ll_userInfo_bank_item);
			this.ll_wode_shangjiashouchangliebiao = (LinearLayout) view.findViewById(R.id.ll_wode_shangjiashouchangliebiao);
			
			this.iv_shangping_tu = (ImageView) view.findViewById(R.id.iv_shangping_tu);
			
			
			view.setTag(this);
		}
	}

}
