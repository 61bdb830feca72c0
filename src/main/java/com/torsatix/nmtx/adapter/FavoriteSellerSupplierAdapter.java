/*
 * Binds each favorited supplier record (Companylist) from the base adapter's list into a row of
 * item_wode_favoriteseller_suppliers. Each row shows the contact, code name, address, rating, up
 * to three product categories, a verification badge and a head image. Rows are recycled through a
 * HoldView stored as the row view's tag, so findViewById runs once per inflated row. Clicking the
 * row's ll_wode_sjsc_cys layout reports the row position to whatever SwipeCallBack was set. The
 * callback is read at click time, so it can be set after rows are shown.
 */
package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.cydeno.app.R;
import com.torsatix.nmtx.entity.Companylist;
import com.torsatix.nmtx.myinterface.SwipeCallBack;

/**
 * @Description 我的收藏的中间供应商适配器
 *
 */
public class FavoriteSellerSupplierAdapter extends Myadapter<Companylist> {

	public FavoriteSellerSupplierAdapter(Context mContext) {
		super(mContext);
	}
    /**
     * Optional listener; it stays null until setSwipeCallBack is called, and until then row clicks
     * do nothing.
     */
    public SwipeCallBack  swipeCallBack;
    
    
    public void setSwipeCallBack(SwipeCallBack swipeCallBack) {
		this.swipeCallBack = swipeCallBack;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so a new one is inflated.
		// Constructing HoldView stores it as the view's tag, which the next line reads back for
		// both new and recycled rows.
		if (null == convertView) {
			convertView = View.inflate(mContext,
					R.layout.item_wode_favoriteseller_suppliers, null);
			HoldView holdView = new HoldView(convertView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
        
		// 绑定用户名字
		holdView.tv_item_favoriteSeller_suppliers_userName.setText(getItem(position).getContact());
		 
		// 绑定机构职位名字
		holdView.tv_item_favoriteSeller_suppliers_jiGou.setText("（"+getItem(position).getCodeName()+"）");
		

		// 绑定用户地址
		holdView.tv_item_favoriteSeller_suppliers_userAdress
				.setText(""+getItem(position).getPlace1()+getItem(position).getPlace2()+getItem(position).getPlace3());
		// 供应商评价
		 holdView.rBar_item_favoriteSeller_suppliers_pinJia.setRating(getItem(position).getGrade());
		
		// 绑定产品类别
		String brand=getItem(position).getTypesNames();
		// Categories arrive comma-separated: "apple,pear" gives two entries, filling goods1 and
		// goods2, while goods3 gets no new text.
		String[] temp = new String(brand).split(",");
		int len=temp.length;
		if(len>0){
			if(len>=1){
				// 绑定产品类别1
				holdView.tv_item_favoriteSeller_suppliers_goods1
						.setText(temp[0]);
			}
			if(len>=2){
				// 绑定产品类别2
				holdView.tv_item_favoriteSeller_suppliers_goods2
						.setText(temp[1]);
			}
			if(len>=3){
				// 绑定产品类别3
				holdView.tv_item_favoriteSeller_suppliers_goods3
						.setText(temp[2]);
			}
		}
		

		// 实名认证
		if (getItem(position).isAuthentication()) {
			// GONE rather than INVISIBLE, so the badge takes no space for unverified suppliers.
			holdView.iv_item_favoriteSeller_suppliers_renZheng
					.setVisibility(View.VISIBLE);
		} else {
			holdView.iv_item_favoriteSeller_suppliers_renZheng
					.setVisibility(View.GONE);
		}
		
		holdView.iv_item_favoriteSeller_suppliers_userPhoto.setImageUrl(getItem(position).getHeadimg());
        // The listener is set anew on every bind, so the captured position matches the item now
        // shown in this recycled row.
        holdView.ll_wode_sjsc_cys.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(swipeCallBack!=null){
					swipeCallBack.swipeCallBack(position);
				}
				
			}
		});
		
		
		return convertView;
	}

	public class HoldView {
		SmartImageView iv_item_favoriteSeller_suppliers_userPhoto;

		// 用户名字
		TextView tv_item_favoriteSeller_suppliers_userName;
		// 机构名字
		TextView tv_item_favoriteSeller_suppliers_jiGou;
		// 用户地址
		TextView tv_item_favoriteSeller_suppliers_userAdress;
		// 产品类别
		TextView tv_item_favoriteSeller_suppliers_goods1;
		TextView tv_item_favoriteSeller_suppliers_goods2;
		TextView tv_item_favoriteSeller_suppliers_goods3;
		// 实名认证
		ImageView iv_item_favoriteSeller_suppliers_renZheng;
		// 供应商评价
		RatingBar rBar_item_favoriteSeller_suppliers_pinJia;
		
		LinearLayout ll_wode_sjsc_cys;

		/**
		 * Looks up each child view once and registers this holder as the view's tag, which getView
		 * depends on.
		 */
		public HoldView(View view) {
			// 加载图片
			iv_item_favoriteSeller_suppliers_userPhoto = (SmartImageView) view
					.findViewById(R.id.wocaonimamam);
			// 用户名字
			tv_item_favoriteSeller_suppliers_userName = (TextView) view
					.findViewById(R.id.tv_item_favoriteSeller_suppliers_userName);
			// 机构名字
			tv_item_favoriteSeller_suppliers_jiGou = (TextView) view
					.findViewById(R.id.tv_item_favoriteSeller_suppliers_jiGou);
			// 用户地址
			tv_item_favoriteSeller_suppliers_userAdress = (TextView) view
					.findViewById(R.id.tv_item_favoriteSeller_suppliers_userAdress);

			// 产品类别
			tv_item_favoriteSeller_suppliers_goods1 = (TextView) view
					.findViewById(R.id.tv_item_favoriteSeller_suppliers_goods1);
			tv_item_favoriteSeller_suppliers_goods2 = (TextView) view
					.findViewById(R.id.tv_item_favoriteSeller_suppliers_goods2);
			tv_item_favoriteSeller_suppliers_goods3 = (TextView) view
					.findViewById(R.id.tv_item_favoriteSeller_suppliers_goods3);

			// 实名认证
			iv_item_favoriteSeller_suppliers_renZheng = (ImageView) view
					.findViewById(R.id.iv_item_favoriteSeller_suppliers_renZheng);
			// 供应商评价ratingBar
			rBar_item_favoriteSeller_suppliers_pinJia = (RatingBar) view
					.findViewById(R.id.rBar_item_favoriteSeller_suppliers_pinJia);
			ll_wode_sjsc_cys = (LinearLayout) view
					.findViewById(R.id.ll_wode_sjsc_cys);

			view.setTag(this);
		}

	}
	
	
	
	// 接口定义
		public interface OnEditCallBack {
			/**
			 * Receives a row position; the listener is kept in onEditCallBack via
			 * setOnEditCallBack.
			 */
			public void onOk(int position);
		}

		public OnEditCallBack onEditCallBack;
		// 编辑
		public void setOnEditCallBack(OnEditCallBack onEditCallBack) {
			this.onEditCallBack = onEditCallBack;
		}
}
