/*
 * Binds favorited seller or buyer records to list rows. For each FavoriteSellerSupplierMode,
 * getView sets the rating, contact name, organisation in full-width parentheses, address and
 * verification badge. It also sets the avatar from a URL and up to three goods labels taken from a
 * comma-separated string. Rows are inflated once with a HoldView kept in the view tag. A tap on
 * the row's container reaches the SwipeCallBack set through setSwipeCallBack, with the row
 * position.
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
import com.torsatix.nmtx.entity.FavoriteSellerSupplierMode;
import com.torsatix.nmtx.myinterface.SwipeCallBack;

public class FavoriteSellerBuyerAdapter extends Myadapter<FavoriteSellerSupplierMode> {

	
	public FavoriteSellerBuyerAdapter(Context mContext) {
		super(mContext);
	}
	/**
	 * Null until setSwipeCallBack is called, and taps do nothing until then.
	 */
	public SwipeCallBack swipeCallBack;
	public void setSwipeCallBack(SwipeCallBack swipeCallBack) {
		this.swipeCallBack = swipeCallBack;
	}
	
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_wode_favoriteseller_buyers, null);
			new HoldView(convertView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		// The grade is passed straight to the RatingBar as its star value.
		holdView.rBar_item_favoriteSeller_buyers_pinJia.setRating(getItem(position).getGrade());
		
		holdView.tv_item_favoriteSeller_buyers_userName.setText(getItem(position).getContact());
		holdView.tv_item_favoriteSeller_buyers_jiGou.setText("（"+getItem(position).getCodeName()+"）");
		holdView.tv_item_favoriteSeller_buyers_userAdress.setText(getItem(position).getPlace1()+getItem(position).getPlace2()+getItem(position).getPlace3());
		// The badge is hidden with GONE when the item is not authenticated, so a recycled row
		// never keeps an earlier row's badge.
		if (getItem(position).isAuthentication()) {
			holdView.iv_item_favoriteSeller_buyers_renZheng.setVisibility(View.VISIBLE);
		}
		else{
			holdView.iv_item_favoriteSeller_buyers_renZheng.setVisibility(View.GONE);
		}
		// SmartImageView fetches and shows the image from this URL itself.
		holdView.iv_item_favoriteSeller_buyers_userPhoto.setImageUrl(getItem(position).getHeadimg());//图片的地址
		
		String typesNames = getItem(position).getTypesNames();
		// Labels are filled in order from the split parts, and parts beyond the third are not
		// shown. For "apple,pear" the first two labels show apple and pear and the third is
		// hidden. String.split yields at least one element for a non-null string, so "" gives one
		// empty first label and hides the other two.
		String[] split = new String(typesNames).split(",");
		int length = split.length;
		if (length >0) {
			if (length >=1) {
				holdView.tv_item_favoriteSeller_buyers_goods1.setText(split[0]);
				holdView.tv_item_favoriteSeller_buyers_goods1.setVisibility(View.VISIBLE);
			}
			if (length >=2) {
				holdView.tv_item_favoriteSeller_buyers_goods2.setText(split[1]);
				holdView.tv_item_favoriteSeller_buyers_goods2.setVisibility(View.VISIBLE);
			} else {
				holdView.tv_item_favoriteSeller_buyers_goods2.setVisibility(View.GONE);
			}
			if (length >=3) {
				holdView.tv_item_favoriteSeller_buyers_goods3.setText(split[2]);
				holdView.tv_item_favoriteSeller_buyers_goods3.setVisibility(View.VISIBLE);
			} else {
				holdView.tv_item_favoriteSeller_buyers_goods3.setVisibility(View.GONE);
			}
		}
		
		
		// Replaced on every bind so the captured position matches the row's current item.
		holdView.ll_wode_sjsc_gys.setOnClickListener(new android.view.View.OnClickListener() {
			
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
		TextView tv_item_favoriteSeller_buyers_userName, tv_item_favoriteSeller_buyers_jiGou, tv_item_favoriteSeller_buyers_userAdress, tv_item_favoriteSeller_buyers_goods1
		,tv_item_favoriteSeller_buyers_goods2,tv_item_favoriteSeller_buyers_goods3;
		SmartImageView iv_item_favoriteSeller_buyers_userPhoto;
		ImageView iv_item_favoriteSeller_buyers_renZheng;
		RatingBar rBar_item_favoriteSeller_buyers_pinJia;
		LinearLayout ll_wode_sjsc_gys;
		public HoldView(View view){
			this.tv_item_favoriteSeller_buyers_userName = (TextView) view.findViewById(R.id.tv_item_favoriteSeller_buyers_userName); //用户名
			this.tv_item_favoriteSeller_buyers_jiGou = (TextView) view.findViewById(R.id.tv_item_favoriteSeller_buyers_jiGou); //机构
			this.tv_item_favoriteSeller_buyers_userAdress = (TextView) view.findViewById(R.id.tv_item_favoriteSeller_buyers_userAdress); //用户地址
			this.tv_item_favoriteSeller_buyers_goods1 = (TextView) view.findViewById(R.id.tv_item_favoriteSeller_buyers_goods1); //商品1
			this.tv_item_favoriteSeller_buyers_goods2 = (TextView) view.findViewById(R.id.tv_item_favoriteSeller_buyers_goods2); //商品2
			this.tv_item_favoriteSeller_buyers_goods3 = (TextView) view.findViewById(R.id.tv_item_favoriteSeller_buyers_goods3); //商品3
			this.iv_item_favoriteSeller_buyers_userPhoto = (SmartImageView) view.findViewById(R.id.nidayeo);// 用户头像
			this.iv_item_favoriteSeller_buyers_renZheng = (ImageView) view.findViewById(R.id.iv_item_favoriteSeller_buyers_renZheng);//认证
			this.rBar_item_favoriteSeller_buyers_pinJia = (RatingBar) view.findViewById(R.id.rBar_item_favoriteSeller_buyers_pinJia);//评价
			this.ll_wode_sjsc_gys = (LinearLayout) view.findViewById(R.id.ll_wode_sjsc_gys);
			view.setTag(this);
		}
	}
	public OnEditCallBack onEditCallBack;
	public void setOnEditCallBack(OnEditCallBack onEditCallBack) {
		this.onEditCallBack = onEditCallBack;
	}
	public interface OnEditCallBack {
		public void onOk(int position);
	}

}
