/*
 * Binds orders awaiting payment into rows of an Android list, reusing each inflated row through a
 * HoldView that keeps its child views in the row's tag. For the item at a position, getView fills
 * the labels, splits the pipe-separated spec into up to four fields, loads the first of the
 * comma-separated image URLs, and picks the action button's text from the order status, the buyer
 * flag and the seller's card flag. A click on that button sends the item's buyer flag, position,
 * id and supplier id to the OnPayCallBack set through setOnPayCallBack. If no callback has been
 * set, the click does nothing.
 */
package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.cydeno.app.R;
import com.torsatix.nmtx.entity.MyOrderPayMoneyAdapterMode;
import com.torsatix.nmtx.utils.FormatDateUtils;
import com.torsatix.nmtx.utils.ImageTools;

public class MyOrderPayMoneyAdapter extends Myadapter<MyOrderPayMoneyAdapterMode> {

	public MyOrderPayMoneyAdapter(Context mContext) {
		super(mContext);
	}

	/**
	 * Listener for the row action button. It stays null until setOnPayCallBack is called, and
	 * clicks are ignored while it is null.
	 */
	public OnPayCallBack onPayCallBack;
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated row gets a new HoldView. A recycled convertView already carries
		// one in its tag from an earlier bind.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_wode_myorder_paymoney, null);
			// The HoldView constructor stores itself as the view's tag, so no reference needs to
			// be kept here.
			new HoldView(convertView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		holdView.tv_item_myOrder_payMoney_variety.setText(getItem(position)
				.getModelsName());
		holdView.tv_item_myOrder_payMoney_fruit.setText("（"
				+ getItem(position).getTypesName() + "）");
		String times = getItem(position).getCreateTime();
		String showTime = FormatDateUtils.getStandardDate(times);
		holdView.tv_item_myOrder_payMoney_time.setText(showTime);

		// 分割字符串规格
		String supplySpec = getItem(position).getSupplySpec();// 1|1|8
		String str = new String(supplySpec);
		// String.split takes a regular expression, so the pipe must be escaped. Trailing empty
		// parts are dropped, so "A|B|" yields two parts and "|" yields none.
		String[] split = str.split("\\|");
		int length = split.length;
		// The four spec fields are cleared and the howLong row is hidden first. A recycled row
		// still shows the previous item's values, and the branches below only write the parts that
		// exist.
		holdView.tv_item_order_payMoney_grade.setText("");
		holdView.tv_item_order_payMoney_singleWeight.setText("");
		holdView.tv_item_order_payMoney_chang.setText("");
		holdView.ll_item_order_payMoney_howLong.setVisibility(View.GONE);
		// Example: "1|1|8" gives three parts, so grade shows 1, singleWeight 1 and chang 8, and
		// the howLong row stays hidden. A fourth part would make that row visible with its text.
		if (length > 0) {
			if (length >= 1)
				holdView.tv_item_order_payMoney_grade.setText(split[0]);
			if (length >= 2)
				holdView.tv_item_order_payMoney_singleWeight.setText(split[1]);
			if (length >= 3)
				holdView.tv_item_order_payMoney_chang.setText(split[2]);
			if (length >= 4) {
				holdView.ll_item_order_payMoney_howLong.setVisibility(View.VISIBLE);
				holdView.tv_item_order_payMoney_howLong.setText(split[3]);
			}else {
				holdView.ll_item_order_payMoney_howLong.setVisibility(View.GONE);
			}
		}

		holdView.tv_item_myOrder_payMoney_goodsPrice
				.setText(getItem(position).getPrice()
						+ getItem(position).getPriceUnitName());
		holdView.tv_item_myOrder_payMoney_goodsNum
				.setText(getItem(position).getPurchaseNumber()
						+ getItem(position).getPurchaseNumberUnitName());
		holdView.tv_item_myOrder_payMoney_totalMoney
				.setText(getItem(position).getTotPrice() + "元");
		// Only the first URL is shown. A value with no comma is used whole.
		String[] split2 = getItem(position).getImagesUrl().split(",");
		ImageTools.getImageLoader().displayImage(split2[0],
				holdView.iv_item_myOrder_payMoney_img,
				ImageTools.getNewGoodDetialDefaults());
		//等待付款
		if (getItem(position).getOrderStatus().equals("4.1")) {
			holdView.tv_item_myOrder_payMoney_orderStatus.setText("等待付款");
		}
		// For status 4.1 the buyer (isBuyer "1") gets a button to submit payment details. A seller
		// with sellerBindCard "0" is asked to bind a bank card, and any other seller gets no
		// button.
		if (getItem(position).getOrderStatus().equals("4.1")) {
			holdView.btn_item_myOrder_payMoney_doing.setVisibility(View.VISIBLE);
			if (getItem(position).getIsBuyer().equals("1")) {
				holdView.btn_item_myOrder_payMoney_doing.setText("提交付款信息");
			}else {
				if (getItem(position).getSellerBindCard().equals("0")) {
					holdView.btn_item_myOrder_payMoney_doing.setText("请绑定银行卡");
				} else {
					holdView.btn_item_myOrder_payMoney_doing.setVisibility(View.GONE);
				}
			}
		}
		
		// A new listener replaces the old one on every bind, so a recycled row reports the
		// position it now shows rather than the one it was created for.
		holdView.btn_item_myOrder_payMoney_doing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onPayCallBack != null) {
					onPayCallBack.onPayCallBack(getItem(position).getIsBuyer(),position,getItem(position).getId(),getItem(position).getSupplierId());

				}
			}
		});
		return convertView;
	}

	/**
	 * Looks up the row's child views once per inflated row, so later binds skip findViewById.
	 */
	public class HoldView {
		public HoldView(View view) {
			tv_item_myOrder_payMoney_variety = (TextView) view
					.findViewById(R.id.tv_item_myOrder_payMoney_variety);
			tv_item_myOrder_payMoney_fruit = (TextView) view
					.findViewById(R.id.tv_item_myOrder_payMoney_fruit);
			tv_item_myOrder_payMoney_time = (TextView) view
					.findViewById(R.id.tv_item_myOrder_payMoney_time);
			tv_item_order_payMoney_grade = (TextView) view
					.findViewById(R.id.tv_item_order_payMoney_grade);
			tv_item_order_payMoney_singleWeight = (TextView) view
					.findViewById(R.id.tv_item_order_payMoney_singleWeight);
			tv_item_order_payMoney_chang = (TextView) view
					.findViewById(R.id.tv_item_order_payMoney_chang);
			tv_item_order_payMoney_howLong = (TextView) view
					.findViewById(R.id.tv_item_order_payMoney_howLong);
			tv_item_myOrder_payMoney_goodsPrice = (TextView) view
					.findViewById(R.id.tv_item_myOrder_payMoney_goodsPrice);
			tv_item_myOrder_payMoney_goodsNum = (TextView) view
					.findViewById(R.id.tv_item_myOrder_payMoney_goodsNum);
			tv_item_myOrder_payMoney_totalMoney = (TextView) view
					.findViewById(R.id.tv_item_myOrder_payMoney_totalMoney);
			tv_item_myOrder_payMoney_orderStatus = (TextView) view
					.findViewById(R.id.tv_item_myOrder_payMoney_orderStatus);
			btn_item_myOrder_payMoney_doing = (TextView) view.findViewById(R.id.btn_item_myOrder_payMoney_doing);
			iv_item_myOrder_payMoney_img = (SmartImageView) view
					.findViewById(R.id.iv_item_myOrder_payMoney_img);
			ll_item_order_payMoney_howLong = (LinearLayout) view.findViewById(R.id.ll_item_order_payMoney_howLong);
			view.setTag(this);
		}

		TextView tv_item_myOrder_payMoney_variety;
		TextView tv_item_myOrder_payMoney_fruit;
		TextView tv_item_myOrder_payMoney_time;
		TextView tv_item_order_payMoney_grade;
		TextView tv_item_order_payMoney_singleWeight;
		TextView tv_item_order_payMoney_chang;
		TextView tv_item_order_payMoney_howLong;
		TextView tv_item_myOrder_payMoney_goodsPrice;
		TextView tv_item_myOrder_payMoney_goodsNum;
		TextView tv_item_myOrder_payMoney_totalMoney;
		TextView tv_item_myOrder_payMoney_orderStatus;
		TextView btn_item_myOrder_payMoney_doing;
		LinearLayout ll_item_order_payMoney_howLong;
		SmartImageView iv_item_myOrder_payMoney_img;
	}
	
	/**
	 * 提交付款信息回调
	 * @param onPayCallBack
	 */
	public void setOnPayCallBack(OnPayCallBack onPayCallBack){
		this.onPayCallBack = onPayCallBack;
	}
	
	/**
	 * 功能 提交付款信息回调接口
	 */
	public interface OnPayCallBack{
		/**
		 * 方法描述：回调方法
		 * @param isBuyer 是否是买家文字标识，0为卖家，1为买家
		 * @param position  条目位置对于list
		 * @param orderId 订单id
		 * @param userId 供应商id
		 */
		public void onPayCallBack(String isBuyer, int position,String orderId,String userId);
	}

}
