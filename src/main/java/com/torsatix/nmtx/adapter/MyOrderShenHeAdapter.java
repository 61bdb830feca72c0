/*
 * Binds orders in the review stage into list rows. A HoldView keeps each inflated row's child
 * views in its tag, and getView fills them from the item at the given position. The pipe-separated
 * spec fills up to four fields, the first of the comma-separated image URLs is loaded, and the
 * status text and action button depend on the order status and the buyer flag. Only a buyer whose
 * order has status 4.3 gets a clickable button, which sends the buyer flag, position, order id and
 * supplier id to the OnShenHeCallBack set through setOnShenHeCallBack.
 */
package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.entity.MyOrderPayMoneyAdapterMode;
import com.torsatix.nmtx.utils.FormatDateUtils;
import com.torsatix.nmtx.utils.ImageTools;

public class MyOrderShenHeAdapter extends Myadapter<MyOrderPayMoneyAdapterMode>{

	public MyOrderShenHeAdapter(Context mContext) {
		super(mContext);
	}

	/**
	 * Receives resubmit clicks. It is null until setOnShenHeCallBack is called, and clicks do
	 * nothing while it is null.
	 */
	public OnShenHeCallBack onShenHeCallBack;
	
	private GetUserInfoMode user = null;
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (NmtxApp.getNmtxAppInstance().isUserInfoNull()) {
			user = NmtxApp.getNmtxAppInstance().getUserInfo();
		}
		// A recycled row is reused with the HoldView its tag already holds. Only a new row is
		// inflated and given a holder.
		if (convertView==null) {
			convertView=View.inflate(mContext, R.layout.item_wode_myorder_shenhe, null);
			new HoldView(convertView);
		}
		HoldView holdView=(HoldView) convertView.getTag();
		holdView.tv_item_myOrder_shenHe_variety.setText(getItem(position).getModelsName());
		holdView.tv_item_myOrder_shenHe_fruit.setText("（"+getItem(position).getTypesName()+"）");
		String times = getItem(position).getCreateTime();
		String showTime = FormatDateUtils.getStandardDate(times);
		holdView.tv_item_myOrder_shenHe_time.setText(showTime);
		
		// 分割字符串规格
		String supplySpec = getItem(position).getSupplySpec();// 1|1|8
		String str = new String(supplySpec);
		// The pipe is escaped because split takes a regular expression. Trailing empty parts are
		// dropped, so "||" gives length 0 and none of the spec fields is touched.
		String[] split = str.split("\\|");
		int length = split.length;
		if (length > 0) {
			if (length >= 1)
				holdView.tv_item_order_shenHe_grade.setText(split[0]);
			// Inside this block length is at least 1, so grade is always written. singleWeight and
			// chang fall back to an empty string when their part is missing. Example: "2|500g"
			// shows grade 2 and singleWeight 500g, leaves chang empty and hides the howLong row.
			holdView.tv_item_order_shenHe_singleWeight.setText(length >= 2 ? split[1] : "");
			holdView.tv_item_order_shenHe_chang.setText(length >= 3 ? split[2] : "");
			if (length >= 4) {
				holdView.ll_item_order_shenHe_howLong.setVisibility(View.VISIBLE);
				holdView.tv_item_order_shenHe_howLong.setText(split[3]);
			}else {
				holdView.ll_item_order_shenHe_howLong.setVisibility(View.GONE);
			}
		}
		holdView.tv_item_myOrder_shenHe_goodsPrice.setText(getItem(position).getPrice()+getItem(position).getPriceUnitName());
		holdView.tv_item_myOrder_shenHe_goodsNum.setText(getItem(position).getPurchaseNumber()+getItem(position).getPurchaseNumberUnitName());
		holdView.tv_item_myOrder_shenHe_totalMoney.setText(getItem(position).getTotPrice()+"元");
		// Only the first comma-separated URL is displayed. A value with no comma is used whole.
		String[] split2 = getItem(position).getImagesUrl().split(",");
		ImageTools.getImageLoader().displayImage(split2[0], holdView.iv_item_myOrder_shenHe_img, ImageTools.getNewGoodDetialDefaults());

		//等待审核
		if (getItem(position).getOrderStatus().equals("4.2")) {
			holdView.tv_item_myOrder_shenHe_orderStatus.setText("等待审核");
			holdView.btn_item_myOrder_shenHe_doing.setVisibility(View.GONE);
		}
		//审核失败
		if (getItem(position).getOrderStatus().equals("4.3")) {
			// Only the buyer side (isBuyer "1") may resubmit. The seller sees the failure text
			// with no button.
			if (getItem(position).getIsBuyer().equals("1")) {
				holdView.tv_item_myOrder_shenHe_orderStatus.setText("审核失败");
				holdView.btn_item_myOrder_shenHe_doing.setText("重新提交");
				holdView.btn_item_myOrder_shenHe_doing.setVisibility(View.VISIBLE);
				// The listener is set only in this branch, so the callback fires only for buyers
				// of failed orders. position is declared final so that the anonymous class can
				// capture it.
				holdView.btn_item_myOrder_shenHe_doing.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (onShenHeCallBack != null) {
							onShenHeCallBack.onShenHeCallBack(getItem(position).getIsBuyer(),position,getItem(position).getId(),getItem(position).getSupplierId());
						}
					}
				});
			}else {
				holdView.tv_item_myOrder_shenHe_orderStatus.setText("审核失败");
				holdView.btn_item_myOrder_shenHe_doing.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	/**
	 * Finds each child view once and stores itself as the row's tag, where getView reads it back.
	 */
	public class HoldView{
		public HoldView(View view){
			tv_item_myOrder_shenHe_variety=(TextView) view.findViewById(R.id.tv_item_myOrder_shenHe_variety);
			tv_item_myOrder_shenHe_fruit=(TextView) view.findViewById(R.id.tv_item_myOrder_shenHe_fruit);
			tv_item_myOrder_shenHe_time=(TextView) view.findViewById(R.id.tv_item_myOrder_shenHe_time);
			tv_item_order_shenHe_grade=(TextView) view.findViewById(R.id.tv_item_order_shenHe_grade);
			tv_item_order_shenHe_singleWeight=(TextView) view.findViewById(R.id.tv_item_order_shenHe_singleWeight);
			tv_item_order_shenHe_chang=(TextView) view.findViewById(R.id.tv_item_order_shenHe_chang);
			tv_item_order_shenHe_howLong=(TextView) view.findViewById(R.id.tv_item_order_shenHe_howLong);
			tv_item_myOrder_shenHe_goodsPrice=(TextView) view.findViewById(R.id.tv_item_myOrder_shenHe_goodsPrice);
			tv_item_myOrder_shenHe_goodsNum=(TextView) view.findViewById(R.id.tv_item_myOrder_shenHe_goodsNum);
			tv_item_myOrder_shenHe_totalMoney=(TextView) view.findViewById(R.id.tv_item_myOrder_shenHe_totalMoney);
			tv_item_myOrder_shenHe_orderStatus=(TextView) view.findViewById(R.id.tv_item_myOrder_shenHe_orderStatus);
			btn_item_myOrder_shenHe_doing = (TextView) view.findViewById(R.id.btn_item_myOrder_shenHe_doing);
			iv_item_myOrder_shenHe_img=(ImageView) view.findViewById(R.id.iv_item_myOrder_shenHe_img);
			ll_item_order_shenHe_howLong = (LinearLayout) view.findViewById(R.id.ll_item_order_shenHe_howLong);
			view.setTag(this);
		}
		TextView tv_item_myOrder_shenHe_variety;
		TextView tv_item_myOrder_shenHe_fruit;
		TextView tv_item_myOrder_shenHe_time;
		TextView tv_item_order_shenHe_grade;
		TextView tv_item_order_shenHe_singleWeight;
		TextView tv_item_order_shenHe_chang;
		TextView tv_item_order_shenHe_howLong;
		TextView tv_item_myOrder_shenHe_goodsPrice;
		TextView tv_item_myOrder_shenHe_goodsNum;
		TextView tv_item_myOrder_shenHe_totalMoney;
		TextView tv_item_myOrder_shenHe_orderStatus;
		TextView btn_item_myOrder_shenHe_doing;
		ImageView iv_item_myOrder_shenHe_img;
		LinearLayout ll_item_order_shenHe_howLong;
	}
	
	public void setOnShenHeCallBack(OnShenHeCallBack onShenHeCallBack){
		this.onShenHeCallBack = onShenHeCallBack;
	}
	
	/**
	 * 功能 审核回调接口
	 */
	public interface OnShenHeCallBack{
		/**
		 * 方法描述：回调方法
		 * @param isBuyer 是否是买家文字标识，0为卖家，1为买家
		 * @param position 条目位置对于list
		 * @param orderId 订单id
		 * @param userId 供应商id
		 */
		public void onShenHeCallBack(String isBuyer, int position,String orderId,String userId);
	}

}
